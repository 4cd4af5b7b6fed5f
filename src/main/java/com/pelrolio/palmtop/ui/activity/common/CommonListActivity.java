/*
 * Thin host that hands the whole screen to `CommonListViewHolder`, passing itself as both the
 * context and the `IBaseViewImpl` callback. `initView` creates the holder, attaches an inflated
 * `comm_title_bar` as its toolbar, and shows the holder's content view. `onDestroy` asks the
 * holder to release its animator.
 */
package com.pelrolio.palmtop.ui.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.common.viewholder.CommonListViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/common/CommonListActivity")
public class CommonListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private CommonListViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context,CommonListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void didOnResume() {
    }

    private void initView() {
        viewHolder = new CommonListViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this,R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after `super.onDestroy()`, so the holder's animator is released only when the
        // activity is being torn down.
        viewHolder.relaseAnimator();
    }
}
