/*
 * Shows to-do counts in a grid: each object gives its OrderTypeName and Count to a cell. Tapping a
 * cell sends the name to judgeIntent, which opens the matching screen through ARouter. judgeIntent
 * is static, so other code can reuse the same routing with just a name.
 */
package com.pelrolio.palmtoplib.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.pelrolio.palmtoplib.R;

public class TodoAdapter extends BaseAdapter {
    private Context context;
    private JSONArray dataArray;

    public TodoAdapter(Context context, JSONArray dataArray) {
        this.context = context;
        this.dataArray = dataArray;
    }

    @Override
    public int getCount() {
        return dataArray.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike ModularAdapter, this returns the backing JSON object.
        return dataArray.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject object = dataArray.getJSONObject(position);
        // Inflated with no parent, so the cell's root size comes from the layout alone.
        View itemView = LayoutInflater.from(context).inflate(R.layout.gv_todo_item, null);
        final PercentLinearLayout ll_item = (PercentLinearLayout) itemView.findViewById(R.id.ll_item);
        // The name is stored in the tag, and the click handler reads the tag rather than the
        // position.
        ll_item.setTag(object.getString("OrderTypeName"));
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeIntent(ll_item.getTag().toString());
            }
        });
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        tv_name.setText(object.getString("OrderTypeName"));
        // Count is read as a string, so a numeric field appears as its text.
        tv_num.setText(object.getString("Count"));
        return itemView;
    }

    /**
     * The name has to match one of the literals exactly; any other name does nothing. There are
     * two separate chains. The first covers order, decoration, fire and move screens; the second
     * covers plan, correction, scan and approval screens. The two sets of names do not overlap, so
     * at most one route opens.
     */
    public static void judgeIntent(String name) {
        if (name.equals("综合巡查")) {
            ARouter.getInstance().build("/comprehensive/ComprehensiveSearchActivity").navigation();
        } else if (name.equals("品质检验")) {
            ARouter.getInstance().build("/qualityInspection/QualityInspectionActivity").navigation();
        } else if (name.equals("保修管理")) {
            ARouter.getInstance().build("/guarantee/GuaranteeManageActivity").navigation();
        } else if (name.equals("顾客问询")) {
            ARouter.getInstance().build("/customerask/CustomerAskOrderListActivity").navigation();
        } else if (name.equals("顾客投诉")) {
            ARouter.getInstance().build("/customercomplain/CustomerComplainOrderListActivity").navigation();
        } else if (name.equals("顾客报修")) {
            ARouter.getInstance().build("/customerrepair/CustomerRepairOrderListActivity").navigation();
        } else if (name.equals("违规整改")) {
            ARouter.getInstance().build("/violationrectification/ViolationSearchActivity").navigation();
        } else if (name.equals("装修申报")) {
            ARouter.getInstance().build("/decorationappointment/DecorationAppointmentListActivity").navigation();
        } else if (name.equals("装修验收")) {
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptListActivity").navigation();
        } else if (name.equals("专业检查")) {
            ARouter.getInstance().build("/specialityCheck/SpecialityCheckActivity").navigation();
        } else if (name.equals("动火申报")) {
            // The "judgeIntent" extra tells the shared fire screens apart: "wait_todo" here and
            // "reservation_todo" for the reservation entry.
            ARouter.getInstance().build("/flaredeclaration/FireWaitToDoListActivity")
                    .withString("judgeIntent", "wait_todo")
                    .navigation();
        } else if (name.equals("装修申报预约")) {
            ARouter.getInstance().build("/decorationappointment/DecorationReservationListActivity").navigation();
        } else if (name.equals("装修验收预约")) {
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptReservationListActivity").navigation();
        } else if (name.equals("动火申报预约")) {
            ARouter.getInstance().build("/flaredeclaration/FireReservationListActivity")
                    .withString("judgeIntent", "reservation_todo")
                    .navigation();
        } else if (name.equals("物品搬出预约")) {
            ARouter.getInstance().build("/articlemregist/ArticleMoveRegistListActivity").navigation();
        } else if (name.equals("搬家登记预约")) {
            ARouter.getInstance().build("/mhouseregist/MoveHouseRegistListActivity").navigation();
        }

        // This chain starts with its own if, so it runs whether or not the chain above matched.
        if (name.equals("定期工作")) {
            ARouter.getInstance().build("/planOrder/PlanOrderActivity").navigation();
        } else if (name.equals("纠正工单") || name.equals("纠正派工单")) {
            ARouter.getInstance().build("/distributeOrder/DistributeOrderActivity").navigation();
        } else if (name.equals("不合格单")) {
            ARouter.getInstance().build("/failedOrder/FailedOrderActivity").navigation();
        } else if (name.equals("扫一扫")) {
            ARouter.getInstance().build("/scan/HomepageScannerActivity")
                    .withBoolean("isFromH5",false).navigation();
        } else if (name.equals("设置")) {
            //设置不在此处跳转
        } else if (name.equals("入住审核")) {
            // These three entries open the same intakemanage routes that the module grid uses.
            ARouter.getInstance().build("/intakemanage/IntakeManageListActivity").navigation();
        } else if (name.equals("验房保修单")) {
            ARouter.getInstance().build("/intakemanage/CheckHouseRepairOrderListActivity").navigation();
        } else if (name.equals("未通过验房单")) {
            ARouter.getInstance().build("/intakemanage/NotpassIntakeListActivity").navigation();
        } else if (name.equals("房产审批")) {
            ARouter.getInstance().build("/approval/HouseApprovalListActivity").navigation();
        } else if (name.equals("楼栋审批")) {
            ARouter.getInstance().build("/approval/BuildingApprovalListActivity").navigation();
        } else if (name.equals("装修暂停")) {
            ARouter.getInstance().build("/decorationappointment/DecorationStopRecordListActivity").navigation();
        } else if (name.equals("装修重启")) {
            ARouter.getInstance().build("/decorationappointment/DecorationRestartRecordListActivity").navigation();
        }
    }

}
