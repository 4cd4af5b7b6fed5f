/*
 * A search bar widget that inflates its own layout, themes itself by the owner flag from
 * CustomserviceManger, and hands user actions to one OnSearchViewActionListener set through
 * setCallBack. A text watcher keeps the clear button and the search button in step with whether
 * the field holds any text. A search is reported only when the search button is pressed or the
 * keyboard's search action fires, never on each keystroke. Each callback is skipped while no
 * listener is set.
 */
package com.yuntongxun.plugin.im.ui.location;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.im.R;

public class SearchViewNotRealTimeHelper extends LinearLayout {
    public static final String TAG = "RongXin.SearchViewNotRealTimeHelper";
    private  Button mSearchButton;
    public  EditText mSearchView;
    private  ImageButton mClearButton;
    private  OnSearchViewActionListener mOnSearchViewActionListener;

    private View mBackView;
    private ImageView cc_title_bar_back;

    public SearchViewNotRealTimeHelper(Context context) {
        super(context);
        initView();
    }
    public SearchViewNotRealTimeHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.rx_actionbar_searchview_with_searchbtn, this, true);
        LinearLayout topbar_serachview = (LinearLayout)this.findViewById(R.id.topbar_serachview);
        mSearchView = (EditText) this.findViewById(R.id.edittext);
        mClearButton = (ImageButton) findViewById(R.id.status_btn);
        mSearchButton = (Button)findViewById(R.id.button);
        mBackView = this.findViewById(R.id.title_search_back);
        this.cc_title_bar_back = (ImageView)findViewById(R.id.cc_title_bar_back);
        // The field starts empty, so the button starts disabled; from then on the text watcher
        // below is what turns it on and off.
        mSearchButton.setEnabled(false);

        // The owner flag picks one of two themes: owner gets a white bar with its own back arrow,
        // search icon, hint colour and delete icon, anyone else gets only a blue bar background.
        boolean isOwner = CustomserviceManger.getInstance().isOwner();
        if(isOwner){
            mSearchButton.setTextColor(this.getResources().getColor(R.color.cc_font_color));
            cc_title_bar_back.setImageResource(R.drawable.cc_atitle_bar_back);
            Drawable icon =this.getResources().getDrawable(R.drawable.cc_search_input_box_icon);
            // setCompoundDrawables draws nothing useful without bounds, so the icon is sized to
            // its intrinsic width and height first.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            mSearchView.setCompoundDrawables(icon,null,null,null);
            mSearchView.setHintTextColor(this.getResources().getColor(R.color.cc_font_color));
            mClearButton.setBackgroundResource(R.drawable.cc_adeletetext_icon);

            topbar_serachview.setBackgroundResource(R.color.white);
        }else{
            topbar_serachview.setBackgroundResource(R.color.cc_desk_bule);
        }



        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the programmatic ones from the clear button and
                // setSearchContent, so the buttons always match the current text.
                if(mSearchView != null && mSearchView.length() > 0) {
                    mClearButton.setVisibility(View.VISIBLE);
                    mSearchButton.setEnabled(true);
                } else {
                    mClearButton.setVisibility(View.GONE);
                    mSearchButton.setEnabled(false);
                }
            }
        });
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId 3 is EditorInfo.IME_ACTION_SEARCH; the listener's boolean is returned
                // as "consumed", while any other action, or no listener, returns false and leaves
                // default handling to the framework.
                if(3 == actionId && mOnSearchViewActionListener != null) {
                    return mOnSearchViewActionListener.onSearchViewChange(getSearchContent());
                }
                return false;
            }
        });
        mClearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text first runs the watcher, so the clear button is already hidden
                // and the search button disabled when onSearchClear is called.
                mSearchView.setText("");
                if(mOnSearchViewActionListener != null) {
                    mOnSearchViewActionListener.onSearchClear();
                }
            }
        });
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "home btn click");
                if(mOnSearchViewActionListener != null) {
                    mOnSearchViewActionListener.onHomeActionClick();
                }
            }
        });
        mSearchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnSearchViewActionListener != null) {
                    mOnSearchViewActionListener.onSearchAction(getSearchContent());
                }
            }
        });
    }

    /**
     * Reads the live editable and returns an empty string, not null, when there is none, so
     * listeners always get a non-null query.
     */
    public String getSearchContent() {
        Editable editable = mSearchView.getEditableText();
        if(editable == null) {
            return "";
        }
        return editable.toString();
    }

    public void clearSearchViewFocus() {
        mSearchView.clearFocus();
    }
    /**
     * Same as setSearchHint.
     */
    public void setHint(CharSequence hint) {
        setSearchHint(hint);
    }

    public void setSearchBtnText(CharSequence text) {
        mSearchButton.setText(text);
    }

    public void setSearchColor(int color) {
        mSearchView.setTextColor(color);
    }

    /**
     * The text is cleared and then appended; both edits go through the text watcher, so the button
     * states follow the new content.
     */
    public void setSearchContent(CharSequence text) {
        mSearchView.setText("");
        mSearchView.append(text);
    }

    /**
     * The cast sends the call to the CharSequence overload rather than back into this method.
     */
    public void setSearchContent(String text) {
        setSearchContent((CharSequence) text);
    }

    public void setSearchHint(CharSequence hint) {
        mSearchView.setHint(hint);
    }

    public void setSearchHintColor(int color) {
        mSearchView.setHintTextColor(color);
    }

    /**
     * leftIcon is a drawable resource id; the zeros leave the top, right and bottom slots without
     * a drawable.
     */
    public void setSearchIcon(int leftIcon) {
        mSearchView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
    }

    /**
     * Replaces any earlier listener; passing null turns all callbacks off, since every caller
     * checks for null.
     */
    public void setCallBack(OnSearchViewActionListener mOnSearchViewActionListener) {
        this.mOnSearchViewActionListener = mOnSearchViewActionListener;
    }

    /**
     * Callbacks from the bar: onSearchAction for the search button, onSearchViewChange for the
     * keyboard search action (its return value says whether the action was consumed),
     * onSearchClear after the field is emptied, and onHomeActionClick for the back view.
     */
    public static interface OnSearchViewActionListener {
        public void onSearchAction(String searchView);
        public boolean onSearchViewChange(String searchView);
        public void onSearchClear();
        public void onHomeActionClick();
    }


}
