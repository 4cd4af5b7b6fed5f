/* A dialog listing choices; a tap reports the position. */
package com.yuntongxun.plugin.common.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Hides the window title and uses its own TextView as a title, shown only after setTitle, above a
 * list of plain text rows.
 */
public class ECListDialog extends Dialog {
    public interface OnDialogItemClickListener {
        void onDialogItemClick(Dialog d, int position);
    }

    private final TextView mTitle;
    private OnDialogItemClickListener mListener;

    public ECListDialog(Context context, List<String> items) {
        // Copies the list into an array for the main constructor; a null list throws
        // NullPointerException.
        this(context, items.toArray(new String[0]));
    }

    public ECListDialog(Context context, String[] items) {
        super(context);
        // Must come before setContentView, and it keeps the window's own title bar from showing.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(context);
        // Padding is in raw pixels, not dp.
        mTitle.setPadding(30, 30, 30, 30);
        mTitle.setVisibility(View.GONE);
        root.addView(mTitle);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works without a listener; the tap still closes the dialog.
                if (mListener != null) {
                    mListener.onDialogItemClick(ECListDialog.this, position);
                }
                // Every tap closes the dialog, after the listener has run.
                dismiss();
            }
        });
        root.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Lets callers hide the title again after setTitle, or show it while it is empty.
     */
    public void setTitleVisibility(int visibility) {
        mTitle.setVisibility(visibility);
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener l) {
        mListener = l;
    }
}
