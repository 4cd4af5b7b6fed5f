/*
 * A LinearLayout that tracks which CCPRadioButton child is checked by storing its id. A hierarchy
 * listener gives each added radio button an id if it has none and attaches the shared radio button
 * listener, then detaches it when the button is removed. addView notices children that arrive
 * already checked: it unchecks the previous one, records the new id and notifies the navigation
 * listener. onFinishInflate re-applies that checked state once inflation ends. Size changes go to
 * a separate listener, which gets only the new width.
 */
package com.yuntongxun.plugin.rxcontacts.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CCPNavigationView extends LinearLayout {

    public interface OnCCPNavigationViewLinstener {
        void onChildViewChecked(CCPNavigationView ccpNavigationView, int id);
    }

    public interface OnCCPNavigationViewSizeChangeLinstener {
        void onNavigationViewSizeChanged(int width);
    }

    private Context mContext;
    /**
     * -1 means no child is checked.
     */
    private int mCheckedId;
    /**
     * Updated only in addView, when a child that is already checked is added.
     */
    private CCPRadioButton mLastRadioButton;
    private OnCCPNavigationViewLinstener mNavigationViewLinstener;
    private OnCCPNavigationViewSizeChangeLinstener mNavigationViewSizeChangeLinstener;
    private CCPRadioButton.OnCCPRadioButtonListener mRadioButtonListener;
    /**
     * Installed through super.setOnHierarchyChangeListener in the constructor, which keeps the id
     * and listener wiring below in place.
     */
    private OnHierarchyChangeListener mOnHierarchyChangeListener;

    public CCPNavigationView(Context context) {
        this(context, null);
    }

    public CCPNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyle is accepted but not passed to super.
     */
    public CCPNavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        mCheckedId = -1;
        this.mOnHierarchyChangeListener = new OnHierarchyChangeListener() {
            public void onChildViewRemoved(View parent, View child) {
                // Only direct children of this view are handled; events from nested groups are
                // ignored.
                if (parent != CCPNavigationView.this) {
                    return;
                }
                if ((child instanceof CCPRadioButton)) {
                    ((CCPRadioButton) child).setOnCCPRadioButtonListener(null);
                }

            }

            public void onChildViewAdded(View parent, View child) {
                if (parent != CCPNavigationView.this) {
                    return;
                }
                if ((child instanceof CCPRadioButton)) {
                    CCPRadioButton radioButton = (CCPRadioButton) child;
                    // give children without an id a non-negative generated one
                    if (child.getId() == View.NO_ID) {
                        // Masking clears the sign bit, so ids stay non-negative: a hash of -5
                        // becomes -5 & 0x7FFFFFFF = 2147483643, and a positive hash is used
                        // unchanged.
                        int hashCode = child.hashCode();
                        if (hashCode < 0)
                            hashCode = hashCode & 0x7FFFFFFF;
                        child.setId(hashCode);
                    }
                    // Takes the listener set at the moment the child is added, so
                    // setOnCCPRadioButtonListener only reaches children added after it is called.
                    radioButton.setOnCCPRadioButtonListener(mRadioButtonListener);
                }
            }
        };
        mCheckedId = -1;
        this.mContext = context;
        super.setOnHierarchyChangeListener(this.mOnHierarchyChangeListener);
    }

    public final void setOnCCPRadioButtonListener(CCPRadioButton.OnCCPRadioButtonListener radioButtonListner) {
        this.mRadioButtonListener = radioButtonListner;
    }

    public final void setOnCCPNavigationViewLinstener(OnCCPNavigationViewLinstener navigationViewLinstener) {
        this.mNavigationViewLinstener = navigationViewLinstener;
    }

    public final void setOnCCPNavigationViewSizeChangeLinstener(OnCCPNavigationViewSizeChangeLinstener navigationViewSizeChangeLinstener) {
        this.mNavigationViewSizeChangeLinstener = navigationViewSizeChangeLinstener;
    }

    /**
     * The id is stored before the listener is called, so getCheckedRadioButtonId already returns
     * the new id inside the callback.
     */
    private void onChildViewSelect(int id) {
        mCheckedId = id;
        if (this.mNavigationViewLinstener != null)
            this.mNavigationViewLinstener.onChildViewChecked(this, id);
    }

    /**
     * findViewById searches this view and its descendants; an id that matches nothing, or a view
     * that is not a CCPRadioButton, is ignored.
     */
    private void resetRadioButton(int id, boolean isCheck) {
        View view = findViewById(id);
        if ((view == null) || (!(view instanceof CCPRadioButton)))
            return;
        ((CCPRadioButton) view).setChecked(isCheck);
    }

    public final CCPRadioButton getLastRadioButton() {
        return this.mLastRadioButton;
    }

    public final int getCheckedRadioButtonId() {
        return this.mCheckedId;
    }

    /**
     * Runs before super.addView, so the hierarchy listener has not yet generated an id; the id
     * recorded is whatever the child carries at this point.
     */
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if ((child instanceof CCPRadioButton)) {
            CCPRadioButton rb = (CCPRadioButton) child;
            if (rb.isChecked()) {
                // The earlier checked button is unchecked, so the most recently added checked
                // child is the one left checked.
                if (this.mCheckedId != -1)
                    resetRadioButton(this.mCheckedId, false);
                onChildViewSelect(rb.getId());
                this.mLastRadioButton = rb;
            }
        }
        super.addView(child, index, params);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // After inflation, checks the recorded child again and repeats the notification to the
        // navigation listener.
        if (this.mCheckedId != -1) {
            resetRadioButton(mCheckedId, true);
            onChildViewSelect(this.mCheckedId);
        }
    }

    protected void onSizeChanged(int width, int height, int wOld, int hOld) {
        super.onSizeChanged(width, height, wOld, hOld);
        // Skips the report when both dimensions are zero, and passes only the width on.
        if (((width > 0) || (height > 0)) && (mNavigationViewSizeChangeLinstener != null))
            mNavigationViewSizeChangeLinstener.onNavigationViewSizeChanged(width);
    }
}
