/*
 * Presents four test buttons under a "跳转" title bar. Each button builds a fixed dashboard URL and
 * opens the route "/urltest/CollectionrateWebActivity" through ARouter, passing the URL as the
 * "efos_url" string extra. The activity is reachable both by its ARouter path and by the static
 * startActivity helper.
 */
package com.pelrolio.palmtop.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

/**
 * Path under which ARouter registers this screen, so navigating to this exact string lands here.
 */
@Route(path = "/urltest/UrlTestActivity")
public class UrlTestActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, UrlTestActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_test);
        initView();
    }

    /**
     * All four buttons share this activity as their click listener, so onClick has to tell them
     * apart by view id.
     */
    private void initView() {
        initTitleBar();
        Button btn1 = (Button) findViewById(R.id.test_btn1);
        Button btn2 = (Button) findViewById(R.id.test_btn2);
        Button btn3 = (Button) findViewById(R.id.test_btn3);
        Button btn4 = (Button) findViewById(R.id.test_btn4);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
    }

    /**
     * TitleBarHolder supplies the title text view and the left area, and tapping the left area
     * closes this screen.
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(this);
        mTitleBar.mTitle.setText("跳转");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Starts empty and is only replaced by one of the four URLs; a click from any other view
        // id matches no case and nothing is navigated.
        String efos_url = "";
        switch (v.getId()) {
            case R.id.test_btn1:
                // The four URLs differ only in the dashboard path and the phone and organisation
                // query values; in this first one the organisation name is already percent-encoded
                // in the literal itself.
                efos_url = "http://203.0.113.10:8080/dashboard/mytest?p_cellphone=13800000001&p_OrgName=%EF%BC%88RegionA%EF%BC%89SalesOfficeA&fullscreen";
                ARouter.getInstance().build("/urltest/CollectionrateWebActivity").withString("efos_url",efos_url).navigation();
                break;
            case R.id.test_btn2:
                efos_url = "http://203.0.113.10:8080/dashboard/mytest?p_cellphone=13800000001&p_OrgName=RegionA&fullscreen";
                ARouter.getInstance().build("/urltest/CollectionrateWebActivity").withString("efos_url",efos_url).navigation();
                break;
            case R.id.test_btn3:
                efos_url = "http://203.0.113.10:8080/dashboard/test1?p_cellphone=13800000002&p_OrgName=RegionB&fullscreen";
                ARouter.getInstance().build("/urltest/CollectionrateWebActivity").withString("efos_url",efos_url).navigation();
                break;
            case R.id.test_btn4:
                efos_url = "http://203.0.113.10:8080/dashboard/allregion?p_cellphone=13800000002&p_OrgName=GroupA1&fullscreen";
                ARouter.getInstance().build("/urltest/CollectionrateWebActivity").withString("efos_url",efos_url).navigation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
