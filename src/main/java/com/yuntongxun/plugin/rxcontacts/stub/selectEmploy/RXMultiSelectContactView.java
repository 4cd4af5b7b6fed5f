/*
 * Shows a horizontal strip of chosen contacts' avatars followed by a search field, for a contact
 * picker. Callers add or remove avatars by account through addOrRemoveFixedUser, bindFixUserView
 * and removeFixUserNoAnimation. Each avatar view carries its account as its tag, which is how
 * lookups and the deselect callback identify it. Every add or synchronous remove recomputes the
 * strip width in invalidateContactView so the search field keeps a minimum width. Pressing delete
 * at the start of the search field takes two steps through the shared mRemoveFixUser flag: the
 * first press masks the last avatar, and the second removes it and reports it to the deselect
 * listener.
 */
package com.yuntongxun.plugin.rxcontacts.stub.selectEmploy;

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
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;

import java.util.LinkedList;
import java.util.List;

public class RXMultiSelectContactView extends LinearLayout {
    private static final String TAG = "RongXin.RXMultiSelectContactView";

    private HorizontalScrollView mHorizontalScrollView;
    public EditText mEditText;
    private LinearLayout mLinearLayout;
    private View mSearchView;
    /**
     * Accounts locked by setFixedUserList; addOrRemoveFixedUser refuses to toggle them. Duplicates
     * are kept.
     */
    private List<String> mFixUsers;
    private OnContactLoadAvatarListener mOnContactLoadAvatarListener;
    /**
     * One fade-in animation instance, reused for every avatar added with animation.
     */
    private Animation mAnimation;
    /**
     * Lazily computed once in invalidateContactView; zero means not yet computed.
     */
    private int minInputAreaWidth = 0;
    /**
     * True while the last avatar shows its delete mask, so the next delete press removes it
     * instead of masking it.
     */
    boolean mRemoveFixUser = false;
    private View mRootView;
    public boolean mAlwaysShowIcon;
    private LayoutInflater mLayoutInflater;
    /**
     * Field initializers run after the super constructor, so getResources is already usable here.
     */
    private int mPadding = Math.round(getResources().getDimension(R.dimen.BasicPaddingSize));

    public RXMultiSelectContactView(Context context) {
        this(context, null);
    }

    public RXMultiSelectContactView(Context context, AttributeSet attsSet) {
        super(context, attsSet);
        mLayoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can find them.
        mLayoutInflater.inflate(R.layout.rx_muti_select_contact_view, this, true);
        mHorizontalScrollView = ((HorizontalScrollView) findViewById(R.id.multi_select_contact_scroll));
        mEditText = ((EditText) findViewById(R.id.multi_select_contact_edittext));
        mLinearLayout = ((LinearLayout) findViewById(R.id.multi_select_contact_avatar_ll));
        this.mSearchView = findViewById(R.id.multi_select_contact_searchicon);
        this.mFixUsers = new LinkedList<>();
        this.mAnimation = AnimationUtils.loadAnimation(context, R.anim.fast_faded_in);
        this.mRootView = findViewById(R.id.root);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete key pressed with the cursor at the start: mark or remove the last selected contact
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN) && (RXMultiSelectContactView.this.mEditText.getSelectionStart() == 0) && (RXMultiSelectContactView.this.mEditText.getSelectionEnd() == 0))
                    RXMultiSelectContactView.this.doOnDeleteKeyClick();
                return false;
            }
        });
        this.mEditText.clearFocus();
        this.mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    // Only losing focus resets the background; gaining focus leaves whatever
                    // background is set.
                    RXMultiSelectContactView.this.mRootView.setBackgroundResource(com.yuntongxun.plugin.rxcontacts.R.drawable.input_bar_bg_normal);
                }
                // Padding is set again after the background change because a drawable background
                // can replace the view's padding.
                RXMultiSelectContactView.this.mRootView.setPadding(mPadding, mPadding, mPadding, mPadding);
                if (RXMultiSelectContactView.this.mOnSearchTextFocusChangeListener != null)
                    RXMultiSelectContactView.this.mOnSearchTextFocusChangeListener.onSearchTextFocusChange(hasFocus);
            }
        });
        // ARGB colour: white with alpha 0xF3, so slightly translucent.
        setBackgroundColor(0xF3FFFFFF);
        // An empty click listener makes this view clickable, so taps on it are consumed here
        // rather than reaching views beneath it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Removes one avatar view. notify reports its tag (the account) to the deselect listener
     * before removal. With animation the view fades out and is removed later on its own post, and
     * that path also clears mRemoveFixUser. Without animation removal is immediate and the search
     * icon and strip width are refreshed at once.
     */
    private void deleteFixedUserView(final View view, boolean notify, boolean animation) {
        if ((notify) && (this.mOnContactDeselectListener != null)) {
            this.mOnContactDeselectListener.onContactDeselect((String) view.getTag());
        }
        if (animation) {
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fast_faded_out);
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    view.post(new Runnable() {
                        public void run() {
                            mLinearLayout.removeView(view);
                            mRemoveFixUser = false;
                            invalidateContactView(RXMultiSelectContactView.this.mLinearLayout.getChildCount());
                        }
                    });
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            view.startAnimation(fadeOutAnimation);
        } else {
            this.mLinearLayout.removeView(view);
            switchSearchView();
            invalidateContactView(mLinearLayout.getChildCount());
        }
    }

    @TargetApi(11)
    private void hideDelMask() {
        // Runs only when the mask could be showing: avatars exist and the flag is set.
        if ((mLinearLayout.getChildCount() != 0) && (mRemoveFixUser)) {
            View lastView = mLinearLayout.getChildAt(mLinearLayout.getChildCount() - 1);
            mRemoveFixUser = false;
            lastView.findViewById(R.id.mask).setVisibility(View.GONE);
        }
    }

    /**
     * Two-step delete: the first call shows the mask on the last avatar. The second hides the mask
     * and removes that avatar with notification and no animation. Nothing happens when the strip
     * is empty.
     */
    private void doOnDeleteKeyClick() {
        if (mLinearLayout.getChildCount() != 0) {
            View lastView = mLinearLayout.getChildAt(mLinearLayout.getChildCount() - 1);
            if (!mRemoveFixUser) {
                lastView.findViewById(com.yuntongxun.plugin.rxcontacts.R.id.mask).setVisibility(View.VISIBLE);
                mRemoveFixUser = true;
            } else {
                hideDelMask();
                deleteFixedUserView(lastView, true, false);
            }
        }
    }

    private void scrollToLast() {
        // Posted so it runs after layout has measured the newly added avatar. Scrolling to the
        // strip's full width lands at its end, because HorizontalScrollView clamps the offset.
        this.mLinearLayout.post(new Runnable() {
            public void run() {
                RXMultiSelectContactView.this.mHorizontalScrollView.scrollTo(RXMultiSelectContactView.this.mLinearLayout.getMeasuredWidth(), 0);
            }
        });
    }

    private void switchSearchView() {
        // The search icon shows only when there are no avatars and mAlwaysShowIcon is set.
        if ((this.mLinearLayout.getChildCount() == 0) && (this.mAlwaysShowIcon)) {
            this.mSearchView.setVisibility(View.VISIBLE);
        } else {
            this.mSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears only the avatar views; mFixUsers and mRemoveFixUser are not touched.
     */
    public void removeAllUsers() {
        if (mLinearLayout.getChildCount() != 0) {
            mLinearLayout.removeAllViews();
        }
    }

    /**
     * count is the number of avatars to size for. The minimum input width is LargerPadding plus
     * the larger of px2dip(40) and the measured width of the app_search string. Each avatar takes
     * ContactAvatarSize plus BasicPaddingSize. Example: root 1000 px, avatar step 110, 8 avatars
     * give 880; if the minimum is 150, then 1000 - 880 = 120 is not above 150, so the strip width
     * becomes 1000 - 150 = 850 and scrolls instead of squeezing the input.
     */
    private void invalidateContactView(int count) {
        if (this.minInputAreaWidth <= 0) {
            this.minInputAreaWidth = (this.minInputAreaWidth + getResources().getDimensionPixelOffset(R.dimen.LargerPadding));
            int minWidth = BackwardSupportUtil.px2dip(getContext(), 40.0F);
            int inputDefaultWidth = (int) this.mEditText.getPaint().measureText(getContext().getString(com.yuntongxun.plugin.rxcontacts.R.string.app_search));
            this.minInputAreaWidth = (this.minInputAreaWidth + Math.max(minWidth, inputDefaultWidth));
        }
        if (this.minInputAreaWidth > 0) {
            int parentWidth = this.mRootView.getWidth();
            int avatarWidth = count * (getResources().getDimensionPixelSize(R.dimen.ContactAvatarSize) + getResources().getDimensionPixelSize(R.dimen.BasicPaddingSize));
            LogUtil.d("RongXin.RXMultiSelectContactView", "parentWidth: " + parentWidth + ", avatarWidth: " + avatarWidth + ", minInputAreaWidth: " + this.minInputAreaWidth);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mHorizontalScrollView.getLayoutParams();
            if (parentWidth <= 0 || parentWidth - avatarWidth > this.minInputAreaWidth) {
                // -2 is WRAP_CONTENT: the strip sizes to its avatars while they still fit, or
                // while the root has not been laid out yet and its width is unknown.
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = (parentWidth - this.minInputAreaWidth);
            }
        }
    }

    @Override
    public void clearFocus() {
        this.mEditText.clearFocus();
        hideDelMask();
    }

    public void clearText() {
        this.mEditText.setText("");
    }

    public String getSearchContent() {
        return mEditText.getText().toString();
    }

    /**
     * Counts every avatar in the strip, fixed accounts included.
     */
    public int getSelectedCount() {
        return mLinearLayout.getChildCount();
    }

    public void setFixedUserList(List<String> fixedusers) {
        // Appends to the list and ignores null; it does not create avatar views for these
        // accounts.
        if (fixedusers != null) {
            mFixUsers.addAll(fixedusers);
        }
    }

    /**
     * Told the account of an avatar removed through the delete key.
     */
    private OnContactDeselectListener mOnContactDeselectListener;

    public void setOnContactDeselectListener(OnContactDeselectListener onContactDeselectListener) {
        this.mOnContactDeselectListener = onContactDeselectListener;
    }

    private OnSearchTextChangeListener mOnSearchTextChangeListener;

    public void setOnSearchTextChangeListener(OnSearchTextChangeListener onSearchTextChangeListener) {
        this.mOnSearchTextChangeListener = onSearchTextChangeListener;
    }

    private OnSearchTextFocusChangeListener mOnSearchTextFocusChangeListener;

    public void setOnSearchTextFocusChangeListener(OnSearchTextFocusChangeListener onSearchTextFocusChangeListener) {
        this.mOnSearchTextFocusChangeListener = onSearchTextFocusChangeListener;
    }

    public void setOnContactLoadAvatarListener(OnContactLoadAvatarListener onContactLoadAvatarListener) {
        this.mOnContactLoadAvatarListener = onContactLoadAvatarListener;
    }

    /**
     * Toggles an avatar: an existing one is removed without notification or animation, and a
     * missing one is added with fade-in. Empty input and locked accounts are ignored. The mask is
     * hidden first so a pending delete press is not left on another avatar.
     */
    public void addOrRemoveFixedUser(String fixUser) {
        if (BackwardSupportUtil.isNullOrNil(fixUser)) {
            return;
        }
        if (this.mFixUsers.contains(fixUser)) {
            LogUtil.e("RongXin.RXMultiSelectContactView", "fixed user [" + fixUser + "] cant change ");
            return;
        }

        hideDelMask();
        View fixUserView = getFixUserView(fixUser);
        if (fixUserView != null) {
            deleteFixedUserView(fixUserView, false, false);
        } else {
            bindFixUserView(fixUser, true);
        }
    }

    /**
     * Removes without the locked-account check, without notification and without hiding the mask;
     * an unknown account does nothing.
     */
    public void removeFixUserNoAnimation(String fixUser) {
        View fixView = getFixUserView(fixUser);
        if (fixView != null)
            deleteFixedUserView(fixView, false, false);
    }

    /**
     * Linear scan returning the first child whose tag equals fixUser. fixUser must not be null,
     * since equals is called on it.
     */
    private View getFixUserView(String fixUser) {
        int childCount = this.mLinearLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childView = this.mLinearLayout.getChildAt(index);
            if ((childView != null) && (fixUser.equals(childView.getTag())))
                return childView;
        }
        return null;
    }

    /**
     * Adds a new avatar for the account, with no check for an existing one, so calling it twice
     * shows the account twice. Width is recomputed for count + 1 before adding, so the strip is
     * already sized for the new avatar.
     */
    public void bindFixUserView(final String account, boolean anim) {

        invalidateContactView(mLinearLayout.getChildCount() + 1);
        // With a null parent the inflated view has no layout params until addView supplies
        // defaults. The size is therefore set after addView.
        final View fixView = mLayoutInflater.inflate(R.layout.select_contact_avatar, null, true);
        ImageView avatarIv = (ImageView) fixView.findViewById(R.id.avatar);
        if (this.mOnContactLoadAvatarListener != null)
            this.mOnContactLoadAvatarListener.onContactLoadAvatar(account, avatarIv);
        // 无障碍化
        String name = DBRXEmployeeTools.getInstance().getDisplayNameByAccount(account);
        fixView.setContentDescription(name);
        // The tag is the key used by getFixUserView and passed to the deselect listener.
        fixView.setTag(account);
        fixView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnContactLoadAvatarListener != null)
                    RXMultiSelectContactView.this.mOnContactLoadAvatarListener.onContactAvatarClicked(account);
            }
        });
        if (anim) {
            // Started before addView so the shared fade-in plays as the view first draws.
            fixView.startAnimation(this.mAnimation);
        }
        mLinearLayout.addView(fixView);
        switchSearchView();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fixView.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.ContactAvatarSize);
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.ContactAvatarSize);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.BasicPaddingSize);
        fixView.setLayoutParams(layoutParams);
        scrollToLast();
    }

    /**
     * Receives the account whose avatar was removed by the delete key.
     */
    public interface OnContactDeselectListener {
        void onContactDeselect(String account);
    }

    /**
     * Loads each new avatar's image and handles taps on avatars.
     */
    public interface OnContactLoadAvatarListener {
        void onContactLoadAvatar(String account, ImageView avatarView);

        void onContactAvatarClicked(String account);
    }

    public interface OnSearchTextChangeListener {
        void onSearchTextChange(String text);
    }

    public interface OnSearchTextFocusChangeListener {
        void onSearchTextFocusChange(boolean hasFocus);
    }
}
