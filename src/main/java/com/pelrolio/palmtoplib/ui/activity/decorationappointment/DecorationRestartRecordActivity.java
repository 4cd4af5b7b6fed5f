/*
 * Lets the user ask for a decoration record to be restarted. The record id and a current end date
 * arrive in the launch extras, the date is shown and can be replaced with a new one, and an
 * explanation is required before submitting. Submitting passes the text, record id and chosen end
 * date to DecorationBiz. The reply arrives in action0, which closes the screen on success and
 * otherwise shows the server message so the user can retry.
 */
package com.pelrolio.palmtoplib.ui.activity.decorationappointment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DecorationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

/**
 * 装修重启申请
 */
public class DecorationRestartRecordActivity extends BaseSwipeBackActivity{

    /**
     * Both come from the launch extras; endTime is replaced when a valid date is picked, and its
     * current value is what gets submitted.
     */
    String recordId;
    String endTime;

    TextView restartEndTimeTv;
    TimePopupWindow timePW;
    EditText restartEdt;

    /**
     * The keys id and endTime must match the ones read back in initView.
     */
    public static void startActivity(Context context, String id, String endTime) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("endTime", endTime);
        ActivityUtils.startActivity(context, DecorationRestartRecordActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_restart);
        initView();
        initData();
    }

    private void initView() {

        initTitleBar();

        recordId = getIntent().getStringExtra("id");
        endTime = getIntent().getStringExtra("endTime");
        PercentRelativeLayout endTimeLayout = (PercentRelativeLayout) findViewById(R.id.decoration_restartEndTimeRL);
        restartEndTimeTv = (TextView) findViewById(R.id.decoration_restartEndTime);
        restartEndTimeTv.setText(endTime);

        Button restartRecordBt = (Button) findViewById(R.id.decoration_restart);
        restartEdt = (EditText) findViewById(R.id.decoration_restartEdit);

        restartRecordBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty explanation blocks submission with a toast.
                if (CommonTextUtils.isEmpty(restartEdt.getEditableText().toString())){
                    YSToast.showToast(mActivity, "请输入说明");
                    return;
                } else {
                    DecorationBiz.creatDecorationRestartRecord(mActivity, restartEdt.getEditableText().toString(), recordId, endTime);
                }
            }
        });

        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current endTime, parsed as yyyy-MM-dd, preselects the picker; timePW is
                // assigned below, before any tap can reach this listener.
                Date date = CommonUtils.getDate(endTime, "yyyy-MM-dd");
                timePW.showAtLocation(v, Gravity.BOTTOM, 0, 0, date);
            }
        });

        timePW = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        //设置时间的起始和终止
        int year =  Calendar.getInstance().get(Calendar.YEAR);
        // The picker spans 100 years before and after the current year.
        timePW.setRange(year - 100, year + 100);
        //设置允许循环的选项
        timePW.setCyclic(true);
        //设置监听
        timePW.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A date earlier than the present moment is rejected and endTime stays unchanged;
                // an accepted date is stored as yyyy-MM-dd and shown.
                if (date.before(new Date())) {
                    YSToast.showToast(mActivity, "请选择正确的时间");
                } else {
                    endTime = CommonUtils.getTime(date, "yyyy-MM-dd");
                    restartEndTimeTv.setText(endTime);
                }
            }
        });

    }

    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(this);
        holder.mTitle.setText("装修重启申请");
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
    }

    /**
     * Handles the restart reply on the main thread: success shows a toast and closes the screen,
     * and failure shows the server message while keeping the input for another try.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCreatDecorationRestartRecord")
    public Action1 action0= new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject res) {
            LoadingUtils.hidengLoading();
            if(res.getResult().equalsIgnoreCase("true")){
                YSToast.showToast(mActivity, "申请重启成功");
                finish();
            } else {
                YSToast.showToast(mActivity, res.getMessage());
            }
        }
    };
}
