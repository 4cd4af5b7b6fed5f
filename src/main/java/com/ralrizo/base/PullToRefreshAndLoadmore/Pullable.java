package com.ralrizo.base.PullToRefreshAndLoadmore;

/**
 * A content view inside PullToRefreshLayout says here whether it is at its top (pull down to
 * refresh) or at its bottom (pull up to load more).
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
