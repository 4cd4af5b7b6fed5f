/* Full-screen preview of a text message (opened by double-tapping a text bubble); a tap closes it. */
package com.yuntongxun.plugin.im.ui.chatting;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows one piece of text in a dialog fragment. It must be made through newInstance, because
 * onCreate and onCreateView read the style, theme and text back from getArguments() and a fragment
 * made with the bare constructor has no arguments.
 */
public class MyDialogFragment extends DialogFragment {

    /**
     * Argument keys: newInstance writes them and onCreate and onCreateView read them, so both
     * sides must use the same constant.
     */
    private static final String KEY_STYLE = "style";
    private static final String KEY_THEME = "theme";
    private static final String KEY_TEXT = "text";

    /** DialogFragment style and theme the preview is shown with. */
    public static class Style {
        /**
         * Passed unchanged to setStyle in onCreate, style first and theme second.
         */
        final int style;
        final int theme;

        public Style(int style, int theme) {
            this.style = style;
            this.theme = theme;
        }
    }

    public static MyDialogFragment newInstance(Style style, String text) {
        MyDialogFragment fragment = new MyDialogFragment();
        // Keeping the values in the arguments Bundle lets the framework rebuild the fragment with
        // the same style and text after it has been destroyed and recreated.
        Bundle args = new Bundle();
        args.putInt(KEY_STYLE, style.style);
        args.putInt(KEY_THEME, style.theme);
        args.putString(KEY_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it is called here in onCreate and
        // not in onCreateView.
        setStyle(getArguments().getInt(KEY_STYLE), getArguments().getInt(KEY_THEME));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ScrollView lets text taller than the screen be scrolled; the TextView fills its
        // width and is as tall as its text.
        ScrollView scrollView = new ScrollView(inflater.getContext());
        TextView textView = new TextView(inflater.getContext());
        textView.setText(getArguments().getString(KEY_TEXT));
        // setTextSize(float) is in sp and setPadding in pixels.
        textView.setTextSize(24);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(32, 32, 32, 32);
        scrollView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Tapping the text closes the dialog.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return scrollView;
    }
}
