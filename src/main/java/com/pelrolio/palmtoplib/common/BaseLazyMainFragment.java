/*
 * Fragment base that requires its host to implement OnBackToFirstListener, and holds that host
 * between onAttach and onDetach. It consumes every back press by returning true from
 * onBackPressedSupport.
 */
package com.pelrolio.palmtoplib.common;

import android.content.Context;

import me.yokeyword.fragmentation.SupportFragment;

public  abstract  class BaseLazyMainFragment extends SupportFragment {
  protected OnBackToFirstListener _mBackToFirstListener;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to a host that doesn't implement the listener fails at once with a
    // RuntimeException.
    if (context instanceof OnBackToFirstListener) {
      _mBackToFirstListener = (OnBackToFirstListener) context;
    } else {
      throw new RuntimeException(context.toString()
              + " must implement OnBackToFirstListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    _mBackToFirstListener = null;
  }

  @Override
  public boolean onBackPressedSupport() {
    return true;
  }

  /**
   * 处理回退事件
   */
  public interface OnBackToFirstListener {
    void onBackToFirstFragment();
  }
}
