package com.prinero.life.lib.autoScroll;

/**
 * Contract for a position indicator: initView receives the total count and the current index, and
 * setCurrent moves the current index.
 */
public interface HintView {

    /**
     *
     * @param nums  总数
     * @param current  当前
     */
    void initView(int nums, int current);

    /**
     *
     * @param position  设置当前
     */
    void setCurrent(int position);
}
