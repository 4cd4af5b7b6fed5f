/*
 * Fills a grid of module tiles from a JSON array of objects with a "Name" key, and turns a tap on
 * a tile into navigation to that module's screen. The constructor runs initData to build a
 * label-to-icon table. getView shows only labels found in that table and stores the label in the
 * tile's tag. The click handler passes that tag to judgeIntent, which matches the exact label and
 * then uses a router path, an explicit Intent, an installed app or the IntentImpl callback. The
 * sub-module arrays from setDataArray and the callback from setIntentImpl are read only at tap
 * time, so they can be set after the grid is shown.
 */
package com.pelrolio.palmtop.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.caltavel.worknote.ui.activity.NoteMainActivity;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.MethodUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.HashMap;

public class ModularAdapter extends BaseAdapter {

    private Context context;
    private JSONArray zmkArray;
    /**
     * Sub-module lists forwarded as JSON text to four of the screens. They start empty, so a tap
     * before setDataArray passes an empty array instead of failing on null.
     */
    JSONArray gdcxArray = new JSONArray();
    JSONArray gdcjArray = new JSONArray();
    JSONArray gzylArray = new JSONArray();
    JSONArray gdyyArray = new JSONArray();

    /**
     * Maps a label to a drawable resource id. A label missing here gets no text, no icon and no
     * tag.
     */
    private HashMap<String, Integer> map = new HashMap<String, Integer>();

    public ModularAdapter(Context context, JSONArray zmkArray) {
        this.context = context;
        this.zmkArray = zmkArray;
        initData();
    }

    /**
     * No redraw is requested here because these arrays matter only when a tile is tapped.
     */
    public void setDataArray(JSONArray gdcxArray, JSONArray gdcjArray, JSONArray gzylArray, JSONArray gdyyArray) {
        this.gdcxArray = gdcxArray;
        this.gdcjArray = gdcjArray;
        this.gzylArray = gzylArray;
        this.gdyyArray = gdyyArray;
    }

    @Override
    public int getCount() {
        return zmkArray.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject object = zmkArray.getJSONObject(position);
        // A fresh view is inflated on every call and convertView is not reused, so no tag from an
        // earlier label carries over to this tile.
        View view = LayoutInflater.from(context).inflate(R.layout.gv_modual_item, parent, false);
        final PercentLinearLayout ll_item = (PercentLinearLayout) view.findViewById(R.id.ll_item);
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set only for labels found in map. A tile with an unknown label
                // therefore shows the toast instead of calling judgeIntent.
                if (ll_item.getTag() != null) {
                    judgeIntent(ll_item.getTag().toString());
                } else {
                    YSToast.showToast(context, "功能开发中");
                }
            }
        });
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        String name = object.getString("Name");
        if (map.containsKey(name)) {
            tv_name.setText(name);
            ll_item.setTag(name);
            iv_img.setImageResource(map.get(name));
        }
        return view;
    }

    /**
     * Several labels share the notebook icon. Every key here has a matching branch in judgeIntent.
     */
    private void initData() {
        map.put("工单查询", R.mipmap.inquire_wo_icon);
        map.put("工单创建", R.mipmap.create_wo_icon);
        map.put("运行监控", R.mipmap.run_watch_icon);
        map.put("事件告警", R.mipmap.event_alarm_icon);
        map.put("设施巡检", R.mipmap.equipment_check_icon);
        map.put("查验问题录入", R.mipmap.check_question_icon);
        map.put("工作预览", R.mipmap.work_preview_icon);
        map.put("预约查询", R.mipmap.service_inquire_icon);
        map.put("商品订单", R.mipmap.good_order_icon);
        map.put("收银台", R.mipmap.counter_icon);
        map.put("入住管理", R.mipmap.live_manage_icon);
        map.put("业主查询", R.mipmap.owner_inquire_icon);
        map.put("记事本", R.mipmap.notebook_icon);
        map.put("验房问题录入", R.mipmap.notebook_icon);
        map.put("验房保修单", R.mipmap.notebook_icon);
        map.put("未通过验房单", R.mipmap.notebook_icon);
        map.put("工作日志", R.mipmap.icon_gzrz);
        map.put("销售易", R.mipmap.icon_xsy);
        map.put("收缴率", R.mipmap.icon_sjl);
    }

    /**
     * Compares the tag against each label in turn; the first equal label wins, and an unmatched
     * tag does nothing. Four branches attach their sub-module array as JSON text under the key
     * "SubAppModulesArray".
     */
    private void judgeIntent(String tag) {
        if (tag.equals("工单查询")) {
            ARouter.getInstance().build("/secondmain/SearchOrderActivity")
                    .withString("SubAppModulesArray",gdcxArray.toString()).navigation();
        }else if(tag.equals("工单创建")){
            ARouter.getInstance().build("/secondmain/CreateOrderActivity")
                    .withString("SubAppModulesArray",gdcjArray.toString()).navigation();
        }else if(tag.equals("运行监控")){
            // Opening this screen is left to the IntentImpl object, so setIntentImpl must be
            // called before this tile is tapped.
            impl.intentMonitorWebActivity();
        }else if(tag.equals("事件告警")){
            ARouter.getInstance().build("/eventalarm/EfosWarnActivity").navigation();
        }else if(tag.equals("设施巡检")){
            ARouter.getInstance().build("/facilitie/FacilitieLoopListActivity").navigation();
        }else if(tag.equals("查验问题录入")){
            ARouter.getInstance().build("/checkverify/CheckVerifyQuestionLocalListActivity").navigation();
        }else if(tag.equals("工作预览")){
            ARouter.getInstance().build("/workpreview/WorkPreviewMaintActivity")
                    .withString("SubAppModulesArray",gzylArray.toString()).navigation();
        }else if(tag.equals("预约查询")){
            ARouter.getInstance().build("/secondmain/ReservationSearchActivity")
                    .withString("SubAppModulesArray",gdyyArray.toString()).navigation();
        }else if(tag.equals("商品订单")){
            ARouter.getInstance().build("/eningdispensers/GoodsOrderActivity").navigation();
        }else if(tag.equals("收银台")){
            ARouter.getInstance().build("/eningdispensers/PrineroCountActivity").navigation();
        }else if(tag.equals("入住管理")){
            ARouter.getInstance().build("/intakemanage/IntakeManageListActivity").navigation();
        }else if(tag.equals("业主查询")){
            ARouter.getInstance().build("/ownerquery/OwnerQueryActivity").navigation();
        }else if(tag.equals("记事本")){
            ARouter.getInstance().build("/notepad/NotepadLocalListActivity").navigation();
        }else if(tag.equals("验房问题录入")){
            ARouter.getInstance().build("/intakemanage/IntakeManageLocalListActivity").navigation();
        }else if(tag.equals("验房保修单")){
            ARouter.getInstance().build("/intakemanage/CheckHouseRepairOrderListActivity").navigation();
        }else if(tag.equals("未通过验房单")){
            ARouter.getInstance().build("/intakemanage/NotpassIntakeListActivity").navigation();
        }else if(tag.equals("工作日志")){
            // Unlike the other tiles, this one opens an activity class directly instead of going
            // through a router path.
            Intent intent = new Intent(context, NoteMainActivity.class);
            context.startActivity(intent);
        }else if(tag.equals("销售易")){
            // Launch the external CRM app if it is installed
            if(MethodUtil.checkApkExist(context,"com.rkhd.ingage.app")){
                Intent intent = new Intent();
                PackageManager packageManager = context.getPackageManager();
                intent = packageManager.getLaunchIntentForPackage("com.rkhd.ingage.app");
                // NEW_TASK lets the launch work from a non-Activity context. The other two flags
                // reuse and reset that app's existing task instead of stacking a new launch on top
                // of it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
            }else{
                YSToast.showToast(context,"请安装销售易");
            }
        }else if(tag.equals("收缴率")){
            // The stored userName value is appended as the p_cellphone query parameter. The whole
            // address is then logged and handed to the web screen under "colrate_url".
            String rateurl = "http://portal.example/redash/pcr?p_cellphone="+PreferencesUtils.getFieldStringValue("userName");
            LogUtils.e("rateurl:",rateurl);
            ARouter.getInstance().build("/collectionrate/CollectionrateWebActivity")
                    .withString("colrate_url",rateurl).navigation();
        }
    }

    /**
     * Set through setIntentImpl and used only by the 运行监控 branch.
     */
    private IntentImpl impl;

    public void setIntentImpl(IntentImpl impl) {
        this.impl = impl;
    }

}
