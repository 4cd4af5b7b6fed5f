/*
 * Inflates the picture menu layout into a focusable, full-width PopupWindow and wires each option
 * so that a tap runs the caller's listener and then closes the window. The optional reset row is
 * hidden when no listener is given, and cancel has no listener, so it only closes.
 */
package com.pelrolio.palmtop.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelrolio.palmtop.R;

/**
 * Bottom menu for choosing a picture: from the album, from the camera, and (when a listener is given)
 * back to the default. A choice runs its listener and closes the menu; cancel only closes it.
 */
public class PhotoPopupView {
    private final PopupWindow window;

    /**
     * Passes no reset listener, so the default-picture row is hidden.
     */
    public PhotoPopupView(Activity context, View.OnClickListener album, View.OnClickListener camera) {
        this(context, album, camera, null);
    }

    public PhotoPopupView(Activity context, View.OnClickListener album, View.OnClickListener camera,
                          View.OnClickListener reset) {
        View root = LayoutInflater.from(context).inflate(R.layout.popup_photo_select, null);
        // Focusable, so the popup takes key and touch focus while it is shown.
        window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bind(root.findViewById(R.id.photo_popup_album), album);
        bind(root.findViewById(R.id.photo_popup_camera), camera);
        View resetView = root.findViewById(R.id.photo_popup_default);
        if (reset == null) resetView.setVisibility(View.GONE);
        else bind(resetView, reset);
        bind(root.findViewById(R.id.photo_popup_cancel), null);
        // A transparent background, together with outside-touchable, lets taps outside the menu
        // close it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }

    /**
     * Wraps the listener so that dismiss runs after it on every tap; with a null listener a tap
     * only closes the menu.
     */
    private void bind(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                dismiss();
            }
        });
    }
}
