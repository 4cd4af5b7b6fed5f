/*
 * Hosts a decoration acceptance detail screen whose content comes entirely from
 * DecorationAcceptDetailViewHolder. The activity only creates the holder, attaches the shared
 * title bar and sets the holder's view as its content.
 */
package com.pelrolio.palmtop.ui.activity.decorationaccept;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.decorationaccept.viewholder.DecorationAcceptDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/decorationaccept/DecorationAcceptDetailActivity")
public class DecorationAcceptDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private DecorationAcceptDetailViewHolder viewHolder;

    public static void startActivity(Context context) {

        ActivityUtils.startActivity(context, DecorationAcceptDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

        // Passed this activity twice, as the context and as the IBaseViewImpl callback; the
        // activity itself loads no data.
        viewHolder = new DecorationAcceptDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        // The activity holds no resources of its own, so only the superclass cleanup runs.
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }
}
