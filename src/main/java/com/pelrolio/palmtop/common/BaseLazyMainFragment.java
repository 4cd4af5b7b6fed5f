/*
 * Base fragment for the Fragmentation library that requires its host to implement
 * OnBackToFirstListener, keeping that reference only between attach and detach.
 */
package com.pelrolio.palmtop.common;

import android.content.Context;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseLazyMainFragment extends SupportFragment {
    /**
     * 一个接口
     */
    protected OnBackToFirstListener _mBackToFirstListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the listener fails at attach with a RuntimeException naming the
        // context.
        if (context instanceof OnBackToFirstListener) {
            _mBackToFirstListener = (OnBackToFirstListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnBackToFirstListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        _mBackToFirstListener = null;
    }

    /**
     * Returning true reports every back press as handled, so a subclass must override this to let
     * the press go further.
     */
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }

    /**
     * 开发者可根据自己的情况, 是否要使用 接口OnBackToFirstListener
     */
    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }


}
