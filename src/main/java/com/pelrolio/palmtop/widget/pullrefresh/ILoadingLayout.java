/*
 * Contract for a pull-to-refresh loading view: the host reports how far it has been pulled through
 * onPull, moves it between the State values with setState, reads the current state back, and asks
 * for its content size.
 */
package com.pelrolio.palmtop.widget.pullrefresh;

public interface ILoadingLayout {
    /**
     * 拉动时调用
     *
     * @param scale 拉动的比例
     */
    void onPull(float scale);

    void setState(State state);

    /**
     * @return 内容的大小
     */
    int getContentSize();

    /**
     * 状态
     */
    enum State {

        /**
         * 无状态
         */
        NONE,
        /**
         * 重置状态
         */
        RESET,

        /**
         * 下拉刷新
         */
        PULL_TO_REFRESH,

        /**
         * 释放刷新
         */
        RELEASE_TO_REFRESH,

        /**
         * 正在刷新
         */
        REFRESHING,

        @Deprecated
        LOADING,

        //没有更多数据
        NO_MORE_DATA,
        ;

    }

    State getState();
}
