/* What a screen frame asks of the screen that uses it. */
package com.yuntongxun.plugin.common.ui;

import android.view.View;

public interface ViewInterface {
    void onInit();

    int getLayoutId();

    View getContentLayoutView();

    void onBaseContentViewAttach(View view);
}
