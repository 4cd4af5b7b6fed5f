/* A host activity that gives its fragments a custom top bar. */
package com.yuntongxun.plugin.common.ui;

public interface OnGetViewListener {
    int getTitleLayoutId(CCPFragment fragment);

    void initCustomTopBar(CCPFragment fragment);
}
