/*
 * Shows the detail of a butler pending move-out (物品搬出) work item and submits it, on top of the
 * form built by ButlerBaseActivity. onCreate sets the layout and reads the pending work before
 * calling the base onCreate. The overridden initViews disables the project, building, house and
 * customer pickers and shows the work code row. initData shows the loading indicator and starts
 * MoveOutDetailLoader, and fillDetail turns the detail JSON into field values. submit starts
 * MoveOutSubmitter on its own thread.
 */
package com.pelrolio.palmtop.activity.butler;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.model.ButlerPendingWork;
import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 管家中 物品搬出
public class ButlerPendingMoveOutActivity extends ButlerBaseActivity {
    /**
     * Read from the "butlerPendingWork" intent extra before the base onCreate runs.
     */
    ButlerPendingWork pendingWork;

    private LinearLayout workCodeLayout; // 工单号
    private TextView workCodeTv;

    /**
     * Built during field initialization with this activity, so it exists before onCreate runs.
     */
    Handler handler = new MoveOutHandler(this);

    // 获取数据结果后填充数据
    final void fillDetail(Object detail) {
        // A null detail shows a failure toast; a JSONException is printed and leaves any later
        // fields unfilled.
        if (detail != null) {
            try {
                JSONObject response = new JSONObject(detail.toString());
                if (response.getBoolean("Result")) {
                    JSONObject data = response.getJSONObject("Data");

                    // 工单号
                    if (!CommonUtils.isEmpty(data.getString("BusinessId"))) {
                        workCodeTv.setText(data.getString("BusinessId"));
                    }

                    // One gray Drawable instance is passed to all four fixed views.
                    Drawable background = getResources().getDrawable(R.drawable.set_gray_side_select);

                    // 项目
                    projectView.setValue(data.getString("ProjectId"),
                            data.getString("ProjectName"));
                    projectView.setBackground(background);

                    // 楼栋
                    buildingView.setValue(data.getString("BuildingId"),
                            data.getString("BuildingName"));
                    buildingView.setBackground(background);

                    // 房号
                    houseView.setValue(data.getString("HouseInfoId"),
                            data.getString("HouseNum"));
                    houseView.setBackground(background);

                    // 客户
                    customerView.setValue(data.getString("CustomerId"),
                            data.getString("CustomerName"));
                    customerView.setEditTextBackGround(background);
                    // Customer editing is turned off again here, as in initViews.
                    customerView.setEditable(false);

                    // 搬迁户
                    if (!CommonUtils.isEmpty(data.getString("MoveOwner"))) {
                        moveOwnerView.setText(data.getString("MoveOwner"));
                    }

                    //联系电话
                    if (!CommonUtils.isEmpty(data.getString("OwnerContact"))) {
                        ownerContactView.setText(data.getString("OwnerContact"));
                    }

                    //证件号码
                    if (!CommonUtils.isEmpty(data.getString("OwnerID"))) {
                        ownerIdView.setText(data.getString("OwnerID"));
                    }

                    //时间
                    if (!CommonUtils.isEmpty(data.getString("MoveTime"))) {
                        moveTimeView.setText(data.getString("MoveTime"));
                    }

                    // 车牌号
                    if (!CommonUtils.isEmpty(data.getString("CarNumber"))) {
                        carNumberView.setText(data.getString("CarNumber"));
                    }

                    // 收费情况
                    if (!CommonUtils.isEmpty(data.getString("FeeMemo"))) {
                        feeMemoView.setText(data.getString("FeeMemo"));
                    }

                    // 物品清单
                    if (!CommonUtils.isEmpty(data.getString("GoodsList"))) {
                        goodsListView.setText(data.getString("GoodsList"));
                    }
                } else {
                    CommonUtils.showToast(this, response.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CommonUtils.showToast(this, "物品搬出数据获取失败");
        }
    }

    // 加载详情
    private void loadDetail() {
        // The detail request runs on a new thread; its result arrives through fillDetail.
        new Thread(new MoveOutDetailLoader(this)).start();
    }

    @Override
    public void initViews() {
        // super.initViews runs first, because it assigns projectView, submitButton and the other
        // views used below.
        super.initViews();
        projectView.setEnabled(false);
        buildingView.setEnabled(false);
        houseView.setEnabled(false);
        customerView.setEditable(false);

        // 显示工单号
        workCodeLayout = (LinearLayout) findViewById(R.id.butler_move_out_code_ll);
        workCodeLayout.setVisibility(View.VISIBLE);
        workCodeTv = (TextView) findViewById(R.id.butler_move_out_work_code);

        // The base form's submit button text is replaced with the commit string.
        submitButton.setText(getResources().getString(R.string.commit));
    }

    @Override
    public void initData() {
        super.initData();
        // The indicator is shown before the detail thread starts, and onDestroy dismisses it if it
        // is still showing.
        loadingHelper.show();
        loadDetail();
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void submit() {
        // The submission runs on a new thread instead of the UI thread.
        new Thread(new MoveOutSubmitter(this)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is in place when the base class's
        // onCreate runs.
        setContentView(R.layout.activity_butler_moveout);

        pendingWork = (ButlerPendingWork) getIntent().getSerializableExtra("butlerPendingWork");
        if (pendingWork == null) {
            // finish() only schedules closing, so super.onCreate below still runs with a null
            // pendingWork.
            finish();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // If the indicator is still showing when the activity is destroyed, for example on leaving
        // mid-load, it is dismissed here so it does not outlive the activity.
        if (loadingHelper != null && loadingHelper.isShowing()) {
            loadingHelper.dismiss();
        }
    }
}
