/*
 * Shows to-do counts per order type as grid tiles and opens the matching list screen when a tile
 * is tapped. Each JSON object supplies the tile label from "OrderTypeName" and the number from
 * "Count". getView stores the label in the tile's tag, and the click handler passes it to
 * judgeIntent, which maps exact labels to router paths. judgeIntent is public and static, so a
 * label can be routed through it without an adapter instance.
 */
package com.pelrolio.palmtop.main.adapter;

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
import com.pelrolio.palmtop.R;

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
        // Returns the object at that position, so a caller can read its "OrderTypeName" or "Count"
        // directly.
        return dataArray.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject jsonObject = dataArray.getJSONObject(position);
        // Inflated anew for each call with no parent and without reusing convertView, so every
        // tile gets its own listener tied to its own label.
        View view = LayoutInflater.from(context).inflate(R.layout.gv_todo_item, null);
        final PercentLinearLayout ll_item = (PercentLinearLayout) view.findViewById(R.id.ll_item);
        // The label is kept on the tile itself, so the click handler reads it at tap time instead
        // of capturing jsonObject.
        ll_item.setTag(jsonObject.getString("OrderTypeName"));
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeIntent(ll_item.getTag().toString());
            }
        });
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_num);
        tv_name.setText(jsonObject.getString("OrderTypeName"));
        // getString on "Count" yields text, so a numeric count is shown as its decimal string.
        tv_number.setText(jsonObject.getString("Count"));
        return view;
    }

    /**
     * Runs two separate if-else chains one after the other. The labels in the two chains do not
     * overlap, so a tag opens at most one screen, and an unmatched tag opens none.
     */
    public static void judgeIntent(String tag) {
        if (tag.equals("综合巡查")) {
            ARouter.getInstance().build("/comprehensive/ComprehensiveSearchActivity").navigation();
        } else if (tag.equals("品质检验")) {
            ARouter.getInstance().build("/qualityInspection/QualityInspectionActivity").navigation();
        } else if (tag.equals("保修管理")) {
            ARouter.getInstance().build("/guarantee/GuaranteeManageActivity").navigation();
        } else if (tag.equals("顾客问询")) {
            ARouter.getInstance().build("/customerask/CustomerAskOrderListActivity").navigation();
        } else if (tag.equals("顾客投诉")) {
            ARouter.getInstance().build("/customercomplain/CustomerComplainOrderListActivity").navigation();
        } else if(tag.equals("顾客报修")){
            ARouter.getInstance().build("/customerrepair/CustomerRepairOrderListActivity").navigation();
        }else if(tag.equals("违规整改")){
            ARouter.getInstance().build("/violationrectification/ViolationSearchActivity").navigation();
        }else if(tag.equals("装修申报")){
            ARouter.getInstance().build("/decorationappointment/DecorationAppointmentListActivity").navigation();
        }else if(tag.equals("装修验收")){
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptListActivity").navigation();
        }else if(tag.equals("专业检查")){
            ARouter.getInstance().build("/specialityCheck/SpecialityCheckActivity").navigation();
        }else if(tag.equals("动火申报")){
            // The two 动火申报 routes both pass the key "judgeIntent", here with "wait_todo" and below
            // with "reservation_todo", each to its own list screen.
            ARouter.getInstance().build("/flaredeclaration/FireWaitToDoListActivity")
                    .withString("judgeIntent","wait_todo").navigation();
        }else if(tag.equals("装修申报预约")){
            ARouter.getInstance().build("/decorationappointment/DecorationReservationListActivity").navigation();
        }else if(tag.equals("装修验收预约")){
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptReservationListActivity").navigation();
        }else if(tag.equals("动火申报预约")){
            ARouter.getInstance().build("/flaredeclaration/FireReservationListActivity")
                    .withString("judgeIntent","reservation_todo").navigation();
        }else if(tag.equals("物品搬出预约")){
            ARouter.getInstance().build("/articlemregist/ArticleMoveRegistListActivity").navigation();
        }else if(tag.equals("搬家登记预约")){
            ARouter.getInstance().build("/mhouseregist/MoveHouseRegistListActivity").navigation();
        }




        // This second chain is evaluated for every tag, including tags the first chain already
        // handled. That is why no label may appear in both chains.
        if (tag.equals("定期工作")) {
            ARouter.getInstance().build("/planOrder/PlanOrderActivity").navigation();
        } else if (tag.equals("纠正工单") || tag.equals("纠正派工单")) {
            ARouter.getInstance().build("/distributeOrder/DistributeOrderActivity").navigation();
        } else if (tag.equals("不合格单")) {
            ARouter.getInstance().build("/failedOrder/FailedOrderActivity").navigation();
        } else if (tag.equals("扫一扫")) {
            ARouter.getInstance().build("/scan/HomepageScannerActivity").withBoolean("isFromH5",false).navigation();
        } else if (tag.equals("设置")) {
            ARouter.getInstance().build("/setting/SettingActivity").navigation();
        } else if(tag.equals("入住审核")){
            ARouter.getInstance().build("/intakemanage/IntakeManageListActivity").navigation();
        }else if(tag.equals("验房保修单")){
            ARouter.getInstance().build("/intakemanage/CheckHouseRepairOrderListActivity").navigation();
        }else if(tag.equals("未通过验房单")){
            ARouter.getInstance().build("/intakemanage/NotpassIntakeListActivity").navigation();
        }
    }
}
