/*
 * Shows a contact list screen. onCreate places a ContactFragment in the frgmet container and
 * registers content observers with this activity. onResume sets a title bar with a back button and
 * hides the fragment's own top bar, so only one bar shows.
 */
package com.renvevex.plugin.warp.changcheng;

import android.os.Bundle;
import android.view.View;

import com.renvevex.plugin.warp.R;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;
import com.yuntongxun.plugin.rxcontacts.ContactFragment;

public class ConstansListActivity extends ECSuperActivity {

    private ContactFragment mContactFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showConstansList();
        ECContentObservers.getInstance().initContentObserver(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_constans_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getTopBarView().setTopBarToStatus(1, R.drawable.cc_title_bar_back, -1, "通讯录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_left) {
                    finish();
                }
            }
        });
        // The fragment is added by an asynchronous commit, so its top bar may not exist yet on the
        // first resume.
        if(mContactFragment.getTopBarView()!=null){
            mContactFragment.getTopBarView().setVisibility(View.GONE);
        }
    }
    /**
     * 显示通讯录列表
     */

    private void showConstansList() {
        // After recreation the fragment manager restores the fragment, so it is reused here rather
        // than adding a second copy.
        if(getSupportFragmentManager().findFragmentById(R.id.frgmet) instanceof ContactFragment) {
            mContactFragment = (ContactFragment) getSupportFragmentManager().findFragmentById(R.id.frgmet);
            return;
        }
        if(mContactFragment==null) {
            mContactFragment = new ContactFragment();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.frgmet,mContactFragment).commit();

    }
}
