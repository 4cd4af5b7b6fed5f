/*
 * Shows a horizontal strip of selected contact avatars with an optional search box, and adds or
 * removes one contact per call. bindFixUserView inflates an avatar, tags it with its RXEmployee,
 * appends it and scrolls to the end. addOrRemoveFixUser finds an existing avatar by its tag and
 * removes it, or adds a new one. A delete key press with the caret at the start works in two
 * steps: the first press masks the last avatar and the second removes it. The mRemoveFixUser flag
 * carries that state between presses, and hideDelMask clears it. Callers supply listeners for
 * search text changes, focus changes, avatar loading and clicks, and deselection.
 */
package com.yuntongxun.plugin.rxcontacts.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

import java.util.LinkedList;
import java.util.List;

public class MultiSelectContactView extends LinearLayout {
    private static final String TAG = "RongXin.MultiSelectContactView";
    private LayoutInflater mLayoutInflater;
    private HorizontalScrollView mHorizontalScrollView;
    private LinearLayout mLinearLayout;
    private EditText mEditText;
    private View mSearchView;
    /**
     * While false, the constructor hides the edit text and search icon, and switchSearchView
     * changes nothing.
     */
    private boolean mOpenSearchView = false;
    /**
     * When true, tapping an avatar removes it and fires the deselect callback before the
     * avatar-click callback.
     */
    private boolean mOpenAvatarDelete = false;
    /**
     * Contacts that addOrRemoveFixUser refuses to add or remove; setFixedUserList appends to this
     * list and never replaces it.
     */
    private List<RXEmployee> mFixUsers;

    private OnContactDeselectListener mOnContactDeselectListener;
    private OnSearchTextChangeListener mOnSearchTextChangeListener;
    private OnSearchTextFocusChangeListener mOnSearchTextFocusChangeListener;
    private OnContactLoadAvatarListener mOnContactLoadAvatarListener;
    private Animation mAnimation;
    /**
     * Computed on the first invalidateContactView call and then reused; zero means it has not been
     * computed yet.
     */
    private int minInputAreaWidth = 0;

    private View mRootView;
    /**
     * True between the first and second delete key press, while the last avatar shows its mask.
     */
    boolean mRemoveFixUser = false;
    /**
     * Evaluated during field initialisation, before the constructor body runs, and rounded to
     * whole pixels.
     */
    private int mPadding = Math.round(getResources().getDimension(R.dimen.BasicPaddingSize));


    public MultiSelectContactView(Context context) {
        this(context, null);
    }

    public MultiSelectContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, the inflated views become children of this view, so the
        // findViewById calls below search this view.
        mLayoutInflater.inflate(R.layout.rx_muti_select_contact_view3, this, true);

        mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.multi_select_contact_scroll);
        mEditText = (EditText) findViewById(R.id.multi_select_contact_edittext);
        mLinearLayout = (LinearLayout) findViewById(R.id.multi_select_contact_avatar_ll);
        mSearchView = findViewById(R.id.multi_select_contact_searchicon);
        mFixUsers = new LinkedList<RXEmployee>();
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.fast_faded_in);
        mRootView = findViewById(R.id.root);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Receives the full current text on every change, not only the inserted part.
                if (mOnSearchTextChangeListener != null) {
                    mOnSearchTextChangeListener.onSearchTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mEditText.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Checking ACTION_DOWN makes one key press act once instead of on both down and
                // up.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Acts only when the caret is at position 0 with no selection, so backspace
                    // inside typed text still edits the text. Returning false lets the EditText
                    // handle the key as usual.
                    if (mEditText.getSelectionStart() == 0 && mEditText.getSelectionEnd() == 0) {
                        doOnDeleteKeyClick();
                    }
                }
                return false;
            }
        });

        mEditText.clearFocus();
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRootView.setBackgroundResource(R.drawable.input_bar_bg_active);
                } else {
                    mRootView.setBackgroundResource(R.drawable.input_bar_bg_normal);
                }
                // Padding is set again after each background swap because setBackgroundResource
                // can replace padding with the drawable's own.
                mRootView.setPadding(mPadding, mPadding, mPadding, mPadding);
                if (mOnSearchTextFocusChangeListener != null) {
                    mOnSearchTextFocusChangeListener.onSearchTextFocusChange();
                }
            }
        });
        setBackgroundColor(0xf3ffffff);
        // Setting a click listener makes this view clickable, so taps on empty areas are consumed
        // here rather than reaching views behind it.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        if (!mOpenSearchView) {
            mEditText.setVisibility(GONE);
            mSearchView.setVisibility(GONE);
        }

    }

    /**
     * feedBack decides whether the deselect listener hears about the removal. anim decides between
     * a fade-out followed by removal and an immediate removal.
     */
    private void deleteFixedUserView(final View view, boolean feedBack, boolean anim) {
        if (feedBack && mOnContactDeselectListener != null) {
            mOnContactDeselectListener.onContactDeselect((RXEmployee) view.getTag());
        }

        if (anim) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fast_faded_out);

            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The removal is posted instead of being done inside the animation callback
                    // itself.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            mLinearLayout.removeView(view);
                            // Clears the mask flag, because the removed view may be the avatar
                            // that carried the mask.
                            mRemoveFixUser = false;
                            invalidateContactView(mLinearLayout.getChildCount());
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            view.startAnimation(animation);
        } else {
            mLinearLayout.removeView(view);
            // Brings the search icon back once no avatars remain, but only when mOpenSearchView is
            // true.
            switchSearchView();
            invalidateContactView(mLinearLayout.getChildCount());
        }
    }

    @TargetApi(11)
	private void hideDelMask() {
        if (mLinearLayout.getChildCount() == 0) {
            return;
        }
        if (mRemoveFixUser) {
            View remove = mLinearLayout.getChildAt(mLinearLayout.getChildCount() - 1);
            mRemoveFixUser = false;
            remove.findViewById(R.id.mask).setVisibility(View.GONE);
        }
    }

    /**
     * Runs the two-step delete: the first call masks the last avatar, and the next call removes
     * it.
     */
    private void doOnDeleteKeyClick() {
        if (mLinearLayout.getChildCount() == 0)
            return;
        View remove = mLinearLayout.getChildAt(mLinearLayout.getChildCount() - 1);
        // first press: cover the last avatar with the delete mask
        if (!mRemoveFixUser) {
            remove.findViewById(R.id.mask).setVisibility(View.VISIBLE);
            mRemoveFixUser = true;
        } else {
            // Clears the flag before removal, so the next press starts a fresh two-step cycle on
            // the new last avatar.
            hideDelMask();
            // second press: delete it
            deleteFixedUserView(remove, true, false);
        }
    }

    private void scrollToLast() {
        // Posted so the scroll runs after layout has measured the newly added avatar; an immediate
        // call would read a stale width.
        mLinearLayout.post(new Runnable() {
            @Override
            public void run() {
                // Scrolling to the full content width lands at the end, because
                // HorizontalScrollView clamps to its maximum scroll.
                mHorizontalScrollView.scrollTo(mLinearLayout.getMeasuredWidth(), 0);
            }
        });
    }

    private void switchSearchView() {

        if (mOpenSearchView) {
            if (mLinearLayout.getChildCount() == 0) {
                mSearchView.setVisibility(View.VISIBLE);
            } else {
                mSearchView.setVisibility(View.GONE);
            }
        }
    }

    public void removeAllUsers() {
        if (mLinearLayout.getChildCount() == 0) {
            return;
        }
        mLinearLayout.removeAllViews();
    }

    /**
     * count is the number of avatars to plan for. For example, with parentWidth 1000, an avatar
     * size of 120 and padding of 20, count 3 gives avatarWidth 420. The free width is then 580,
     * and if that exceeds minInputAreaWidth, say 300, the scroll view is set to WRAP_CONTENT.
     */
    private void invalidateContactView(int count) {
        if (minInputAreaWidth <= 0) {
            // The cached minimum is LargerPadding plus the larger of the px2dip value and the
            // pixel width of the search hint text.
            minInputAreaWidth += getResources().getDimensionPixelOffset(R.dimen.LargerPadding);
            int dp40 = BackwardSupportUtil.px2dip(getContext(), 40);
            int hintWidth = (int) (mEditText.getPaint().
                    measureText(getContext().getString(R.string.app_search)));
            minInputAreaWidth += Math.max(dp40, hintWidth);
        }

        if (minInputAreaWidth > 0) {
            // getWidth returns 0 before the root has been laid out, so the difference is then
            // negative and nothing changes.
            int parentWidth = mRootView.getWidth();
            int avatarWidth = count * (getResources().getDimensionPixelSize(R.dimen.ContactAvatarSize)
                    + getResources().getDimensionPixelSize(R.dimen.BasicPaddingSize));

            LogUtil.d(TAG, "parentWidth: " + parentWidth + ", avatarWidth: " + avatarWidth + ", minInputAreaWidth: " + minInputAreaWidth);
            LayoutParams layoutParams = (LayoutParams) mHorizontalScrollView.getLayoutParams();
            if ((parentWidth - avatarWidth) > minInputAreaWidth) {
                layoutParams.width = LayoutParams.WRAP_CONTENT;
            }
        }
    }

    @Override
    public void clearFocus() {
        mEditText.clearFocus();
        // Also drops a pending delete mask, so losing focus cancels a half-finished delete.
        hideDelMask();
    }

    public void clearText() {
        mEditText.setText("");
    }

    public String getSearchContent() {
        return mEditText.getText().toString();
    }

    public int getSelectedCount() {
        return mLinearLayout.getChildCount();
    }

    /**
     * A null argument is ignored, and repeated calls accumulate entries.
     */
    public void setFixedUserList(List<RXEmployee> data) {
        if (data != null) {
            mFixUsers.addAll(data);
        }
    }

    public void setOnContactDeselectListener(OnContactDeselectListener l) {
        mOnContactDeselectListener = l;
    }

    public void setOnSearchTextChangeListener(OnSearchTextChangeListener l) {
        mOnSearchTextChangeListener = l;
    }

    public void setOnSearchTextFocusChangeListener(OnSearchTextFocusChangeListener l) {
        mOnSearchTextFocusChangeListener = l;
    }

    public void setOnContactLoadAvatarListener(OnContactLoadAvatarListener l) {
        mOnContactLoadAvatarListener = l;
    }

    public static interface OnSearchTextChangeListener {
        public void onSearchTextChange(String text);
    }

    public static interface OnSearchTextFocusChangeListener {
        public void onSearchTextFocusChange();
    }

    public static interface OnContactDeselectListener {
        public void onContactDeselect(RXEmployee contact);
    }

    public static interface OnContactLoadAvatarListener {
        public void onContactLoadAvatar(RXEmployee contact, ImageView avatarView);

        public void onContactAvatarClicked(RXEmployee contact);
    }

    /**
     * Matches by getMtel rather than equals. It returns false for an empty list or a null
     * employee.
     */
    private boolean isContains(RXEmployee employee) {
        boolean contain = false;
        if (mFixUsers == null || mFixUsers.size() == 0) {
            return contain;
        }
        for (RXEmployee contact : mFixUsers) {
            if (contact != null && employee != null) {
                if (contact.getMtel().equals(employee.getMtel())) {
                    return true;
                }
            }
        }
        return contain;
    }

    public void addOrRemoveFixUser(RXEmployee rxEmployee) {
        // Ignores null contacts and contacts whose getMtel text is empty.
        if (rxEmployee == null || BackwardSupportUtil.isNullOrNil("" + rxEmployee.getMtel())) {
            return;
        }
        // This lookup uses RXEmployee.equals, not the getMtel comparison done in isContains.
        if (mFixUsers.contains(rxEmployee)) {
            LogUtil.e(TAG, "fixed user [" + rxEmployee.getMtel() + "] cant change ");
            return;
        }
        // if the contact was selected before, remove it; otherwise add it
        hideDelMask();
        View fixUserView = getFixUserView(rxEmployee);
        if (fixUserView != null) {
            // feedBack is false because the caller started this change and needs no deselect
            // callback.
            deleteFixedUserView(fixUserView, false, false);
        } else {
            bindFixUserView(rxEmployee, true);
        }
    }

    /**
     * Scans the avatars in order and returns the first whose tag equals the contact, or null if
     * none does.
     */
    private View getFixUserView(RXEmployee rxEmployee) {
        int count = mLinearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View viewWithTag = mLinearLayout.getChildAt(i);
            if (viewWithTag != null && rxEmployee.equals(viewWithTag.getTag())) {
                return viewWithTag;
            }
        }
        return null;
    }

    public void bindFixUserView(final RXEmployee contact, boolean addAnim) {
        // Passes the count plus one, so the width check accounts for the avatar about to be added.
        invalidateContactView(mLinearLayout.getChildCount() + 1);
        // With a null root, attachToRoot has no effect and the layout's own root params are
        // dropped. addView supplies default params, which are overwritten below.
        final View fixView = mLayoutInflater.inflate(R.layout.select_contact_avatar, null, true);
        final ImageView imageView = (ImageView) fixView.findViewById(R.id.avatar);

        if (mOnContactLoadAvatarListener != null) {
            mOnContactLoadAvatarListener.onContactLoadAvatar(contact, imageView);
        }

        // The content description uses the contact's mobile number.
        fixView.setContentDescription("" + contact.getMtel());
        fixView.setTag(contact);
        fixView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOpenAvatarDelete) {
                    deleteFixedUserView(fixView, true, false);
                }
                if (mOnContactLoadAvatarListener != null) {
                    mOnContactLoadAvatarListener.onContactAvatarClicked(contact);

                }
            }
        });

        if (addAnim) {

            // One Animation instance is shared by every avatar added with animation.
            fixView.startAnimation(mAnimation);
        }

        mLinearLayout.addView(fixView);
        switchSearchView();

        // The cast holds because the parent is a LinearLayout, whose addView assigned LinearLayout
        // params.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) fixView.getLayoutParams();

        // Square size plus a right margin, the same per-avatar width that invalidateContactView
        // assumes.
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.ContactAvatarSize);
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.ContactAvatarSize);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.BasicPaddingSize);
        fixView.setLayoutParams(layoutParams);
        scrollToLast();
    }


}
