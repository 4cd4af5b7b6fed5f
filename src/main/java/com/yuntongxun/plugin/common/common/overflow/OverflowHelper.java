/* A drop-down menu shown under a view (a PopupWindow with a list). */
package com.yuntongxun.plugin.common.common.overflow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Wraps a single PopupWindow around a single ListView. Callers set items and a listener, then show
 * the menu under an anchor. Each tap is forwarded to the listener, and then the menu closes.
 */
public class OverflowHelper {
    private final Context mContext;
    private final PopupWindow mPopup;
    private final ListView mList;
    private AdapterView.OnItemClickListener mListener;

    public OverflowHelper(Context context) {
        this(context, false);
    }

    public OverflowHelper(Context context, boolean fromWeb) {
        mContext = context;
        mList = new ListView(context);
        mList.setBackgroundColor(0xFFFFFFFF);
        // Width is fixed at 160 dp (320 px at density 2.0) and height wraps the list; the final
        // true makes the popup focusable.
        mPopup = new PopupWindow(mList, (int) (160 * context.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Fully transparent background; the list paints its own white.
        mPopup.setBackgroundDrawable(new ColorDrawable(0));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onItemClick(parent, view, position, id);
                }
                // Closes the menu after every tap, whether or not a listener is set.
                dismiss();
            }
        });
    }

    /**
     * Builds a new adapter on each call; if this was never called, the menu opens with no rows.
     */
    public void setOverflowItems(OverflowAdapter.OverflowItem[] items) {
        mList.setAdapter(new OverflowAdapter(mContext, items));
    }

    public void setOnOverflowItemClickListener(AdapterView.OnItemClickListener l) {
        mListener = l;
    }

    /**
     * Same behaviour as showAsDropDown; both place the popup below the anchor.
     */
    public void showAsDrop(View anchor) {
        mPopup.showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor) {
        mPopup.showAsDropDown(anchor);
    }

    public boolean isOverflowShowing() {
        return mPopup.isShowing();
    }

    public void dismiss() {
        mPopup.dismiss();
    }
}
