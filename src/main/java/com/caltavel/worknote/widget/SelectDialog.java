/*
 * Builds its layout in code: a list of the given names above a centred cancel row, in a white
 * column pinned to the bottom of the window at full width. Picking a row first calls the listener,
 * if there is one, with the row's position and then dismisses. The cancel row and a touch outside
 * only dismiss.
 */
package com.caltavel.worknote.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 从底部弹出的选项列表，末尾带“取消”；点击某项后回调并关闭。
 */
public class SelectDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, final SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ListView listView = new ListView(activity);
        // The list has no header, so the position the listener gets is the index into names:
        // tapping the second name gives 1.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
                dismiss();
            }
        });
        root.addView(listView);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        // Raw 30 pixels, not dp, so the cancel row's height changes with screen density.
        cancel.setPadding(0, 30, 0, 30);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        // If there is no window, the bottom gravity and full width are not applied.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }
}
