/*
 * Header bar for choosing several contacts: a horizontal strip of avatar chips, one per chosen
 * RXEmployee, followed by a search box. The host must pass in the strip's LinearLayout and
 * HorizontalScrollView through initLinearLayout before any chip is added or removed. Chips are
 * then toggled with addOrRemoveFixUser or added with bindFixUserView. Each chip's tag holds its
 * employee, and the static list tracks the chips so a tap on any chip can open
 * SelectedContactListActivity with the whole selection. A backspace with the caret at the start
 * marks the last chip and a second one removes it. Text, focus, deselection and avatar loading are
 * reported through four listener interfaces.
 */
package com.yuntongxun.plugin.rxcontacts.phone;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.yuntongxun.plugin.rxcontacts.selectcontacts.SelectedContactListActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 选人头部view
 */

public class PhoneMultiSelectContactView extends LinearLayout
{
    private static final String TAG = "RongXin.MultiSelectContactView";

    private EditText mEditText;
    private View mSearchView;
    private View mRootView;

    private Context context;

    /**
     * Employees that addOrRemoveFixUser refuses to toggle; isContains matches against it by
     * getMtel.
     */
    private ArrayList<RXEmployee> mFixUsers;


    /**
     * Chip strip supplied by initLinearLayout; null until that call.
     */
    private LinearLayout mLinearLayout;
    /**
     * Scroller around the strip, also supplied by initLinearLayout; its width is capped by
     * invalidateContactView.
     */
    private HorizontalScrollView mHorizontalScrollView;
    /**
     * Fade-in played on a chip added with animation.
     */
    private Animation mAnimation;

    /**
     * Narrowest width kept for the search box; computed on the first call to
     * invalidateContactView.
     */
    private int minInputAreaWidth = 0;
    private LayoutInflater mLayoutInflater;

    private OnContactDeselectListener mOnContactDeselectListener;
    private OnSearchTextChangeListener mOnSearchTextChangeListener;
    private OnSearchTextFocusChangeListener mOnSearchTextFocusChangeListener;
    private OnContactLoadAvatarListener mOnContactLoadAvatarListener;
    /**
     * Static, so one selection list is shared by every instance, and each constructor replaces it
     * with a new empty list. bindFixUserView appends to it, the non-animated delete paths remove
     * from it, and chip taps pass it to SelectedContactListActivity.
     */
    public static ArrayList<RXEmployee> list;

    /**
     * BasicPaddingSize rounded to whole pixels, reapplied to the root after each background
     * change.
     */
    private int mPadding;

    public PhoneMultiSelectContactView(Context context)
    {
        this(context, null);
    }

    public PhoneMultiSelectContactView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context=context;
        mPadding = Math.round(getResources().getDimension(R.dimen.BasicPaddingSize));
        this.mLayoutInflater = LayoutInflater.from(context);
        // Inflates with this view as parent and attaches the result, so the findViewById calls
        // below search the inflated children.
        this.mLayoutInflater.inflate(R.layout.rx_muti_select_contact_view2, this, true);


        this.mEditText = ((EditText) findViewById(R.id.multi_select_contact_edittext));
        this.mSearchView = findViewById(R.id.multi_select_contact_searchicon);

        this.mFixUsers = new ArrayList<RXEmployee>();
        // Resets the shared static selection, dropping any employees recorded by an earlier
        // instance.
        list=new ArrayList<>();
        this.mAnimation = AnimationUtils.loadAnimation(context, R.anim.fast_faded_in);

        this.mRootView = findViewById(R.id.root);

        this.mEditText.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            // Forwards every edit to the search listener, including programmatic ones such as
            // clearText.
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (mOnSearchTextChangeListener != null)
                    mOnSearchTextChangeListener.onSearchTextChange(s.toString());

            }

            public void afterTextChanged(Editable s)
            {
            }
        });
        this.mEditText.setOnKeyListener(new OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Backspace with the caret at the very start of the box acts on the chips instead of
                // the text.
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN) && (mEditText.getSelectionStart() == 0) && (mEditText.getSelectionEnd() == 0))
                    doOnDeleteKeyClick();
                // Returning false leaves the key to the EditText, so it still processes the event.
                return false;
            }
        });
        this.mEditText.clearFocus();
        this.mEditText.setOnFocusChangeListener(new OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus) {
                    mRootView.setBackgroundResource(R.drawable.input_bar_bg_active);
                } else {
                    mRootView.setBackgroundResource(R.drawable.input_bar_bg_normal);
                }

                // setBackgroundResource replaces the padding with the new drawable's own, so the
                // uniform padding is set again afterwards.
                mRootView.setPadding(mPadding, mPadding, mPadding, mPadding);
                if (mOnSearchTextFocusChangeListener != null)
                    mOnSearchTextFocusChangeListener.onSearchTextFocusChange();
            }
        });
        //消费掉事件  不然点击ui  会穿透到下层ui
        this.setBackgroundColor(0xF3FFFFFF);
        this.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
    }

    /**
     * Must run before clearFocus or any chip method, because they use both views without null
     * checks.
     */
    public void initLinearLayout(LinearLayout linearLayout, HorizontalScrollView horizontalScrollView)
    {
        this.mLinearLayout = linearLayout;
        this.mHorizontalScrollView = horizontalScrollView;
    }

    /**
     * True while the last chip shows its delete mask, meaning the next backspace removes it.
     */
    boolean mRemoveFixUser = false;

    /**
     * Cancels a pending backspace delete by hiding the mask on the last chip and clearing the
     * flag. Does nothing when there are no chips or nothing is marked.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void hideDelMask()
    {

        if (mLinearLayout.getChildCount() == 0)
        {
            return;
        }

        if (mRemoveFixUser)
        {
            View removeView = mLinearLayout.getChildAt(mLinearLayout
                    .getChildCount() - 1);
            mRemoveFixUser = false;
            removeView.findViewById(R.id.mask).setVisibility(View.GONE);
            return;
        }

    }

    /**
     * Two-step delete. With chips A, B and C, the first backspace masks C. The second backspace
     * unmasks C, removes it without animation, tells the deselect listener and drops C from list.
     */
    private void doOnDeleteKeyClick()
    {

        if (mLinearLayout.getChildCount() != 0)// 如果有联系人，首先把联系人赋值为选中状态
        {
            View beRemoveView = mLinearLayout.getChildAt(mLinearLayout
                    .getChildCount() - 1);

            if (!mRemoveFixUser)
            {
                beRemoveView.findViewById(R.id.mask).setVisibility(View.VISIBLE);
                mRemoveFixUser = true;
            }
            else
            {
                // This must run before the removal: hideDelMask acts on the last child, which is
                // still beRemoveView here, and it also resets the flag.
                hideDelMask();
                deleteFixedUserView(beRemoveView, true, false);
                list.remove((RXEmployee) beRemoveView.getTag());
            }
        }

    }

    /**
     * Removes a chip, first passing its tagged employee to the deselect listener when notify is
     * set. With animation the chip fades out and is removed in a post after the animation ends,
     * with no width update. Without animation the removal and the strip width update happen at
     * once.
     */
    private void deleteFixedUserView(final View view, boolean notify, boolean animation)
    {
        if ((notify) && (this.mOnContactDeselectListener != null))
            this.mOnContactDeselectListener.onContactDeselect((RXEmployee)view.getTag());
        if (animation)
        {
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fast_faded_out);
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener()
            {
                public void onAnimationEnd(Animation anim)
                {
                    // Deferred with post so the view is removed after the animation callback
                    // returns, and the mark flag is then cleared.
                    mLinearLayout.post(new Runnable()
                    {
                        public void run()
                        {
                            mLinearLayout.removeView(view);
                            mRemoveFixUser = false;
                        }
                    });
                }

                public void onAnimationRepeat(Animation anim)
                {
                }

                public void onAnimationStart(Animation anim)
                {
                }
            });
            view.startAnimation(fadeOutAnimation);
        }
        else
        {
            this.mLinearLayout.removeView(view);
            switchSearchView();
            invalidateContactView(this.mLinearLayout.getChildCount());
        }
    }

    /**
     * Caps the chip strip so the search box keeps at least minInputAreaWidth. Each chip counts as
     * BasicPaddingSize plus ContactAvatarSize, matching the right margin and width that
     * bindFixUserView gives it. Example with parentWidth 1000, 100 per chip and minInputAreaWidth
     * 300: four chips leave 600, which is more than 300, so the strip wraps its content. Eight
     * chips leave 200, so the strip is fixed at 700 and scrolls.
     */
    private void invalidateContactView(int count)
    {
        // First call only: LargerPadding plus the larger of BackwardSupportUtil.px2dip(40) and the
        // width of the app_search string measured in the box's paint.
        if (this.minInputAreaWidth <= 0)
        {
            this.minInputAreaWidth += getResources().getDimensionPixelOffset(R.dimen.LargerPadding);
            int minWidth = BackwardSupportUtil.px2dip(getContext(), 40.0F);
            int inputDefaultWidth = (int)this.mEditText.getPaint().measureText(getContext().getString(R.string.app_search));
            this.minInputAreaWidth += Math.max(minWidth, inputDefaultWidth);
        }
        if (this.minInputAreaWidth > 0)
        {
            int parentWidth = this.mRootView.getWidth();
            int avatarWidth = count * (getResources().getDimensionPixelSize(R.dimen.BasicPaddingSize) + getResources().getDimensionPixelSize(R.dimen.ContactAvatarSize));
            LogUtil.d(TAG, "parentWidth: " + parentWidth + ", avatarWidth: " + avatarWidth + ", minInputAreaWidth: " + this.minInputAreaWidth);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.mHorizontalScrollView.getLayoutParams();
            // Before the root is laid out its width is 0, so the strip wraps its content.
            if (parentWidth <= 0 || parentWidth - avatarWidth > this.minInputAreaWidth)
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            else
                layoutParams.width = (parentWidth - this.minInputAreaWidth);
        }
    }

    /**
     * Posted so it runs after the new chip is laid out. Scrolling to the strip's full measured
     * width lands at the end, because HorizontalScrollView clamps the offset to its range.
     */
    private void scrollToLast()
    {
        this.mLinearLayout.post(new Runnable()
        {
            public void run()
            {
                mHorizontalScrollView.scrollTo(mLinearLayout.getMeasuredWidth(), 0);
            }
        });
    }

    private void switchSearchView()
    {
        if (this.mLinearLayout.getChildCount() == 0) {
            this.mSearchView.setVisibility(View.VISIBLE);
        } else {
            this.mSearchView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overrides View.clearFocus: takes focus from the search box and cancels any marked chip.
     */
    public void clearFocus()
    {
        this.mEditText.clearFocus();
        hideDelMask();
    }

    /**
     * Also reports an empty string to the search listener through the TextWatcher.
     */
    public void clearText()
    {
        this.mEditText.setText("");
    }

    public void setOnContactDeselectListener(OnContactDeselectListener listener)
    {
        this.mOnContactDeselectListener = listener;
    }

    public void setOnSearchTextChangeListener(OnSearchTextChangeListener listener)
    {
        this.mOnSearchTextChangeListener = listener;
    }

    public void setOnSearchTextFocusChangeListener(OnSearchTextFocusChangeListener listener)
    {
        mOnSearchTextFocusChangeListener = listener;
    }

    public void setOnContactLoadAvatarListener(OnContactLoadAvatarListener listener)
    {
        this.mOnContactLoadAvatarListener = listener;
    }

    /**
     * Reports whether some non-null fixed user matches contact by the getMtel comparison. An empty
     * list or a null contact gives false.
     */
    private boolean isContains(RXEmployee contact) {
        boolean found = false;
        if ((this.mFixUsers == null) || (this.mFixUsers.size() == 0)) {
            return false;
        }
        Iterator<RXEmployee> iterator = this.mFixUsers.iterator();
        RXEmployee fixUser;
        do
        {
            if(!iterator.hasNext()){
                return found;
            }
            fixUser=iterator.next();
        }while ((fixUser == null) || (contact == null) || (fixUser.getMtel()!=contact.getMtel()));
        return true;
    }

    /**
     * Toggles a chip. A null employee, an empty getMtel string and members of mFixUsers are
     * ignored. Otherwise any pending backspace mark is cleared first. The employee's chip is then
     * removed with a deselect notice if it exists, or added with the fade-in if it does not.
     */
    public void addOrRemoveFixUser(RXEmployee fixUser)
    {

        if ((fixUser == null) || (BackwardSupportUtil.isNullOrNil(fixUser.getMtel()+"")))
        {
            return;
        }

        if (this.mFixUsers.contains(fixUser))
        {
            LogUtil.e(TAG, "fixed user [" + fixUser.getMtel() + "] cant change ");
            return;
        }
        hideDelMask();
        View oldUserView = getFixUserView(fixUser);
        if (oldUserView != null) {
            deleteFixedUserView(oldUserView, true, false);
            list.remove(fixUser);
        } else {
            bindFixUserView(fixUser, true);
        }

    }

    /**
     * Finds the chip whose tag equals contact by a linear scan over the strip; contact must not be
     * null.
     */
    private View getFixUserView(RXEmployee contact)
    {
        int childCount = this.mLinearLayout.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View childView = this.mLinearLayout.getChildAt(i);
            if ((childView != null) && (contact.equals(childView.getTag())))
                return childView;
        }
        return null;
    }

    /**
     * Appends a chip for fixUser to the strip and to list without checking for an existing chip,
     * so toggling belongs to addOrRemoveFixUser.
     */
    public void bindFixUserView(RXEmployee fixUser, boolean animation)
    {
        // Inflated without a parent, so the chip has no layout params until addView supplies
        // LinearLayout defaults. That is why size and margin are set only after addView below.
        View fixView = this.mLayoutInflater.inflate(R.layout.select_contact_avatar, null, true);
        ImageView avatarView = (ImageView)fixView.findViewById(R.id.avatar);
        if (this.mOnContactLoadAvatarListener != null)
            this.mOnContactLoadAvatarListener.onContactLoadAvatar(fixUser, avatarView);
        fixView.setContentDescription(fixUser.getMtel()+"");
        fixView.setTag(fixUser);
        fixView.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                // Any chip opens SelectedContactListActivity with the whole shared list under the
                // key list, not just this chip's employee.
                Intent intent=new Intent(context, SelectedContactListActivity.class);
                intent.putParcelableArrayListExtra("list",list);
                context.startActivity(intent);
            }
        });
        if (animation)
            fixView.startAnimation(this.mAnimation);
        this.mLinearLayout.addView(fixView);
        list.add(fixUser);
        switchSearchView();
        // Runs before this chip's size is set below; only the child count feeds the calculation.
        invalidateContactView(this.mLinearLayout.getChildCount());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)fixView.getLayoutParams();
        layoutParams.height = this.getResources().getDimensionPixelSize(R.dimen.ContactAvatarSize);
        layoutParams.width = this.getResources().getDimensionPixelSize(R.dimen.ContactAvatarSize);
        layoutParams.rightMargin = this.getResources().getDimensionPixelSize(R.dimen.BasicPaddingSize);
        fixView.setLayoutParams(layoutParams);
        scrollToLast();
    }
    /**
     * Receives the box's full text on every change.
     */
    public static abstract interface OnSearchTextChangeListener
    {
        public abstract void onSearchTextChange(String text);
    }


    /**
     * Called whenever the search box gains or loses focus, after the root background has been
     * swapped.
     */
    public static abstract interface OnSearchTextFocusChangeListener
    {
        public abstract void onSearchTextFocusChange();
    }

    /**
     * Receives the employee whose chip was removed by backspace or by addOrRemoveFixUser.
     */
    public static abstract interface OnContactDeselectListener
    {
        public abstract void onContactDeselect(RXEmployee employee);
    }

    /**
     * Lets the host load an employee's avatar into a new chip's ImageView; without it the avatar
     * stays as inflated.
     */
    public static abstract interface OnContactLoadAvatarListener
    {
        public abstract void onContactLoadAvatar(RXEmployee employee, ImageView imageView);
    }
}
