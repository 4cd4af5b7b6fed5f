/* The smiley panel under the chatting input: a grid of emoji; a tap hands the emoji to the listener. */
package com.yuntongxun.plugin.im.ui.chatting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.yuntongxun.plugin.im.common.utils.EmoticonUtil;

import java.util.ArrayList;

public class SmileyPanel extends GridView {

    /** name of the panel the footer shows when nothing else was chosen */
    public static final String APP_PANEL_NAME_DEFAULT = "default";

    public interface OnEmojiItemClickListener {
        void onEmojiClick(String emoji);
    }

    private final ArrayAdapter<String> mAdapter;
    private OnEmojiItemClickListener mListener;

    public SmileyPanel(Context context) {
        this(context, null);
    }

    public SmileyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(8);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        setAdapter(mAdapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onEmojiClick(mAdapter.getItem(position));
                }
            }
        });
    }

    public void setOnEmojiItemClickListener(OnEmojiItemClickListener l) {
        mListener = l;
    }

    /** Fills the grid once the emoji are loaded. */
    public void init() {
        if (mAdapter.getCount() == 0) {
            EmoticonUtil.initEmoji();
            mAdapter.addAll(EmoticonUtil.getEmojis());
        }
    }
}
