/*
 * Search box view that inflates search_layout and pairs a text field with a side label that acts
 * as a clear button. While the field holds text, the label reads "取消" and clicking it empties the
 * field. When the text is deleted down to empty, the label goes back to "搜索". Each text change is
 * passed on to an optional SearchContentChangeListener.
 */
package com.yuntongxun.plugin.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.common.R;

/**
 * 搜索输入框
 *
 */
public class SearchView extends RelativeLayout {

    private TextView searchContent;

    /**
     * Side label whose text doubles as state: only when it reads "取消" does a click clear the
     * field.
     */
    private TextView search_selcte;

    private Context mContext;

    private View mRootView;

    private SearchContentChangeListener listener;

    private int mPadding;

    private ImageView clear;

    public TextView getSearchContent() {
        return searchContent;
    }

    public SearchView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }


    private void init() {
        inflate(getContext(), R.layout.search_layout, this);
        // Holds the dimension resource id itself, not a resolved pixel size.
        mPadding = R.dimen.BasicPaddingSize;
        searchContent = (TextView) findViewById(R.id.tv_contact_search);
        search_selcte = (TextView) findViewById(R.id.search_selcte);
        mRootView = findViewById(R.id.search_root);
        search_selcte.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks while the label reads "搜索" do nothing.
                if ("取消".equals(search_selcte.getText().toString())) {
                    setText("");
                }
            }
        });
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s)) {
                    search_selcte.setText("取消");
                } else {
                    // The label returns to "搜索" only when characters were removed. For example,
                    // deleting the last character gives before=1 and an empty text.
                    if (before > 0) {
                        search_selcte.setText("搜索");
                    }
                }

                // The listener is called for every change, including the one caused by the clear
                // click.
                if (listener != null) {
                    listener.OnSearchContentChange(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

    }

    public void setTextChangeListener(SearchContentChangeListener listener) {
        this.listener = listener;
    }

    public void setHintText(String str) {
        searchContent.setHint(str);
    }

    public void setHintText(int strId) {
        searchContent.setHint(strId);
    }

    public void setText(String str) {
        // Skips the call when both the current and the new text are empty, so a no-op produces no
        // text change event or listener call.
        if (!TextUtils.isEmpty(searchContent.getText()) || !TextUtils.isEmpty(str)) {
            searchContent.setText(str);
        }
    }

    public void setText(int strId) {
        searchContent.setText(strId);
    }

    public interface SearchContentChangeListener {
        void OnSearchContentChange(CharSequence text, int start, int before, int count);
    }
}
