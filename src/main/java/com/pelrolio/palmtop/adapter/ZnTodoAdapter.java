/*
 * Backs a grid of to-do counters built from a JSON array whose elements give an order type name
 * and a count. getView shows both, colours the count badge by position and stores the name as the
 * tile's tag. A tap reads the tag back and passes it to the static judgeIntent, which maps known
 * labels to ARouter routes, some with extras, and ignores the rest.
 */
package com.pelrolio.palmtop.adapter;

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

/**
**     代办事项 adapter
 */
public class ZnTodoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each element is read as a JSON object with "OrderTypeName" and "Count" keys; getItem hands
     * back the element itself.
     */
    private JSONArray dataArray;
    public ZnTodoAdapter(Context context, JSONArray dataArray) {
        this.context = context;
        this.dataArray = dataArray;
    }
    @Override
    public int getCount() {
        return dataArray.size();
    }

    @Override
    public Object getItem(int i) {
        return dataArray.getJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final JSONObject jsonObject = dataArray.getJSONObject(i);
        // A new tile is inflated with a null parent on every call, so the layout_* attributes on
        // the XML root are not applied by a parent, and the passed-in view is never reused.
        View itemView = LayoutInflater.from(context).inflate(R.layout.zngv_todo_item, null);
        final PercentLinearLayout ll_item = itemView.findViewById(R.id.ll_item);
        // The listener reads the name back from this tag rather than from jsonObject, so a changed
        // tag changes where the tile leads.
        ll_item.setTag(jsonObject.getString("OrderTypeName"));
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                judgeIntent(ll_item.getTag().toString());
            }
        });
        TextView tvName = itemView.findViewById(R.id.tv_name);
        TextView tvNum = itemView.findViewById(R.id.tv_num);
        tvName.setText(jsonObject.getString("OrderTypeName"));
        // Count is shown as the text fastjson returns, without number formatting.
        tvNum.setText(jsonObject.getString("Count"));
        // The badge background cycles every four positions: 0 gives circle_bg, 1 gives
        // circle_bg_1, 2 gives circle_bg and 3 gives circle_bg_2, so positions 4 to 7 repeat the
        // same pattern.
        int per = i % 4;
        if (per == 1) {
            tvNum.setBackground(context.getResources().getDrawable(R.drawable.circle_bg_1));
        }else if (per == 3) {
            tvNum.setBackground(context.getResources().getDrawable(R.drawable.circle_bg_2));
        }else {
            tvNum.setBackground(context.getResources().getDrawable(R.drawable.circle_bg));
        }
        return itemView;
    }

    /**
     * Static, so other classes can route a label without an adapter. It checks two separate
     * if-chains whose labels do not overlap, so at most one route opens per call. An unlisted
     * label does nothing.
     */
    public static void judgeIntent(String item) {
        if (item.equals("综合巡查")){
            ARouter.getInstance().build("/comprehensive/ComprehensiveSearchActivity").navigation();
        }else if (item.equals("品质检验")){
            ARouter.getInstance().build("/qualityInspection/QualityInspectionActivity").navigation();
        }else if (item.equals("保修管理")){
            ARouter.getInstance().build("/guarantee/GuaranteeManageActivity").navigation();
        }else if (item.equals("顾客问询")){
            ARouter.getInstance().build("/customerask/CustomerAskOrderListActivity").navigation();
        }else if (item.equals("顾客投诉")){
            ARouter.getInstance().build("/customercomplain/CustomerComplainOrderListActivity").navigation();
        }else if (item.equals("顾客报修")){
            ARouter.getInstance().build("/customerrepair/CustomerRepairOrderListActivity").navigation();
        }
        else if (item.equals("违规整改")){
            ARouter.getInstance().build("/violationrectification/ViolationSearchActivity").navigation();
        }
        else if (item.equals("装修申报")){
            ARouter.getInstance().build("/decorationappointment/DecorationAppointmentListActivity").navigation();
        }
        else if (item.equals("装修验收")){
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptListActivity").navigation();
        }
        else if (item.equals("专业检查")){
            ARouter.getInstance().build("/specialityCheck/SpecialityCheckActivity").navigation();
        }
        else if (item.equals("动火申报")){
            // This module is entered with judgeIntent set to "wait_todo", while the reservation
            // label below opens a different screen in the same module with "reservation_todo".
            ARouter.getInstance().build("/flaredeclaration/FireWaitToDoListActivity")
                    .withString("judgeIntent","wait_todo")
                    .navigation();
        }
        else if (item.equals("装修申报预约")){
            ARouter.getInstance().build("/decorationappointment/DecorationReservationListActivity").navigation();
        }
        else if (item.equals("装修验收预约")){
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptReservationListActivity").navigation();
        }
        else if (item.equals("动火申报预约")){
            ARouter.getInstance().build("/flaredeclaration/FireReservationListActivity")
                    .withString("judgeIntent","reservation_todo")
                    .navigation();
        }
        else if (item.equals("物品搬出预约")){
            ARouter.getInstance().build("/articlemregist/ArticleMoveRegistListActivity").navigation();
        }
        else if (item.equals("搬家登记预约")){
            ARouter.getInstance().build("/mhouseregist/MoveHouseRegistListActivity").navigation();
        }

        // A new if and not an else-if, so this chain runs whether or not the first one matched; it
        // is safe only while the two chains share no label.
        if (item.equals("定期工作")){
            ARouter.getInstance().build("/planOrder/PlanOrderActivity").navigation();
        }else if (item.equals("纠正工单") || item.equals("纠正派工单")){
            ARouter.getInstance().build("/distributeOrder/DistributeOrderActivity").navigation();
        }else if (item.equals("不合格单")){
            ARouter.getInstance().build("/failedOrder/FailedOrderActivity").navigation();
        }else if (item.equals("扫一扫")){
            // The scanner is told that it was not opened from a web page.
            ARouter.getInstance().build("/scan/HomepageScannerActivity")
                    .withBoolean("isFromH5", false)
                    .navigation();
        }else if (item.equals("设置")){
            ARouter.getInstance().build("/setting/SettingActivity").navigation();
        }else if (item.equals("入住审核")){
            ARouter.getInstance().build("/intakemanage/IntakeManageListActivity").navigation();
        }else if (item.equals("验房保修单")){
            ARouter.getInstance().build("/intakemanage/CheckHouseRepairOrderListActivity").navigation();
        }else if (item.equals("未通过验房单")){
            ARouter.getInstance().build("/intakemanage/NotpassIntakeListActivity").navigation();
        }
        else if (item.equals("装修暂停")){
            ARouter.getInstance().build("/decorationappointment/DecorationStopRecordListActivity").navigation();
        }
        else if (item.equals("装修重启")){
            ARouter.getInstance().build("/decorationappointment/DecorationRestartRecordListActivity").navigation();
        }
    }
}
