/*
 * Fills the work-module grid: each object in the module array becomes a cell with a name and an
 * icon. getView builds the cell and loads the icon either from IconPath through Glide or from the
 * name-to-drawable map. A tap first reports the name to the optional CallBack. It then either
 * opens the object's Url in a web route or, when ModuleType is "1", lets judgeIntent pick a screen
 * by name. The four sub-module arrays from setDataArray are passed as JSON strings to some of
 * those screens.
 */
package com.pelrolio.palmtoplib.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.caltavel.worknote.ui.activity.NoteMainActivity;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.MethodUtil;

import java.util.HashMap;

/**
 * 我的工作(模块)
 */
public class ModularAdapter extends BaseAdapter {

    private Context context;
    /**
     * Module objects read by key: ModuleType, Name, Url and IconPath. Its size is the cell count.
     */
    private JSONArray zmkArray;
    /**
     * These four start as empty arrays, so a tap made before setDataArray is called sends "[]"
     * rather than failing.
     */
    JSONArray gdcxArray = new JSONArray();
    JSONArray gdcjArray = new JSONArray();
    JSONArray gzylArray = new JSONArray();
    JSONArray gdyyArray = new JSONArray();
    /**
     * Optional; when null, taps still navigate but nothing is reported.
     */
    CallBack callBack;
    /**
     * Only the "运行监控" module uses this; that tap does nothing until setIntentImpl is called.
     */
    private IntentImpl impl;
    /**
     * Maps a module name to a bundled image. Only modules without an IconPath use it.
     */
    private HashMap<String, Integer> map = new HashMap<>();

    public ModularAdapter(Context context, JSONArray zmkArray) {
        this.context = context;
        this.zmkArray = zmkArray;
        initData();
    }

    /**
     * Call this before the user taps a cell: judgeIntent reads these fields when it runs, not when
     * the view is built.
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
        // Returns no item; callers must read zmkArray directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final JSONObject item = zmkArray.getJSONObject(position);
        // Passing parent with attach false gives the cell the grid's layout params without adding
        // it twice.
        View itemView = LayoutInflater.from(context).inflate(R.layout.gv_modual_item, parent, false);
        PercentLinearLayout llItem = (PercentLinearLayout) itemView.findViewById(R.id.ll_item);
        ImageView ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
        TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
        // The handler captures this cell's JSON object, so each cell reads its own ModuleType,
        // Name and Url when tapped.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String moduleType = item.getString("ModuleType");//模块类型 0地址类型 1api接口类型
                String name = item.getString("Name");
                if (callBack != null) {
                    // The reported label is the name with a "服务/" prefix, for example "服务/记事本" for
                    // that module.
                    String n = "服务/" + name;
                    callBack.callback(n);
                }
                String url = item.getString("Url");

                // Only "1" goes through the name switch; every other ModuleType, including an
                // empty one, opens Url in the web route with the name as title.
                if (moduleType.equals("1")) {
                    judgeIntent(name);
                } else {
                    ARouter.getInstance().build("/collectionrate/CollectionrateWebActivity")
                            .withString("colrate_url", url)
                            .withString("title", name).navigation();
                }
            }
        });
        String name = item.getString("Name");
        String iconPath = item.getString("IconPath");
        tvName.setText(name);
        // The name is kept in the tag so code holding only the view can tell which module it is.
        llItem.setTag(name);
        if (!CommonTextUtils.isEmpty(iconPath)) {
            // Icons are cropped to a circle and never cached on disk, so a changed server image
            // shows on the next load; the bundled image is shown while loading and when loading
            // fails.
            RequestOptions options = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.shoujiaolv)
                    .error(R.drawable.shoujiaolv)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide
                    .with(context)
                    .load(iconPath)
                    .apply(options)
                    .into(ivImg);

        } else {
            // Without a remote icon, the image comes from the map by exact name; names not in the
            // map keep whatever image the layout defines.
            if (map.get(name) != null) ivImg.setImageResource(map.get(name));
        }
        return itemView;
    }

    /**
     * 初始化数据的方法
     */
    private void initData() {
        // Keys must match the Name strings exactly, because getView looks icons up by the raw
        // name.
        map.put("工单查询", R.drawable.gongdanchaxun);
        map.put("工单创建", R.drawable.gongdanchuangjian);
        map.put("运行监控", R.drawable.yunxingjiankong);
        map.put("事件告警", R.drawable.shijianjinggao);
        map.put("设施巡检", R.drawable.sheshixunjian);
        map.put("查验问题", R.drawable.chayanwentiluru);
        map.put("工作预览", R.drawable.gongzuoyulan);
        map.put("预约查询", R.drawable.yuyuechaxun);
        map.put("商品订单", R.drawable.shangpindingdan);
        map.put("收银台", R.drawable.shouyingtai);
        map.put("入住管理", R.mipmap.live_manage_icon);
        map.put("业主查询", R.drawable.yezhuchaxun);
        map.put("记事本", R.drawable.jishiben);
        map.put("验房问题", R.drawable.yanfangwentiluru);
        map.put("验房保修单", R.mipmap.notebook_icon);
        map.put("未通过验房单", R.mipmap.notebook_icon);
        map.put("工作日志", R.mipmap.icon_gzrz);
        map.put("销售易", R.mipmap.icon_xsy);
        map.put("收缴率", R.mipmap.icon_sjl);
        map.put("现金收缴", R.mipmap.icon_sjl);
        map.put("应收净值", R.mipmap.icon_sjl);
        map.put("供方签到", R.mipmap.icon_signin);//签到 签批
        map.put("供方审核", R.mipmap.icon_approve);//签到 签批
        map.put("个人调动申报", R.mipmap.icon_appddsb);
    }

    /**
     * Compares the name with each known module name in turn; the first match opens its screen.
     * Names with no match, including those the map knows but this chain lacks, do nothing.
     */
    private void judgeIntent(String moduleName) {
        if (moduleName.equals("工单查询")) {
            // Sub-module arrays go as JSON text under "SubAppModulesArray"; the four list screens
            // each get their own array.
            ARouter.getInstance().build("/secondmain/SearchOrderActivity")
                    .withString("SubAppModulesArray", gdcxArray.toString())
                    .navigation();
        } else if (moduleName.equals("工单创建")) {
            ARouter.getInstance().build("/secondmain/CreateOrderActivity")
                    .withString("SubAppModulesArray", gdcjArray.toString())
                    .navigation();
        } else if (moduleName.equals("运行监控")) {
            // Opening is left to the host, and only happens when a hook has been set.
            if (impl != null) impl.intentMonitorWebActivity();
        } else if (moduleName.equals("事件告警")) {
            ARouter.getInstance().build("/eventalarm/EfosWarnActivity").navigation();
        } else if (moduleName.equals("设施巡检")) {
            ARouter.getInstance().build("/facilitie/FacilitieLoopListActivity").navigation();
        } else if (moduleName.equals("查验问题录入")) {
            ARouter.getInstance().build("/checkverify/CheckVerifyQuestionLocalListActivity").navigation();
        } else if (moduleName.equals("查验问题")) {
            ARouter.getInstance().build("/checkverify/CheckVerifyQuestionLocalListActivity").navigation();
        } else if (moduleName.equals("工作预览")) {
            ARouter.getInstance().build("/workpreview/WorkPreviewMaintActivity")
                    .withString("SubAppModulesArray", gzylArray.toString())
                    .navigation();
        } else if (moduleName.equals("预约查询")) {
            ARouter.getInstance().build("/secondmain/ReservationSearchActivity")
                    .withString("SubAppModulesArray", gdyyArray.toString())
                    .navigation();
        } else if (moduleName.equals("商品订单")) {
            //表示商品订单
            ARouter.getInstance().build("/eningdispensers/GoodsOrderActivity").navigation();
        } else if (moduleName.equals("收银台")) {
            //表示收银台
            ARouter.getInstance().build("/eningdispensers/PrineroCountActivity").navigation();
        } else if (moduleName.equals("入住管理")) {
            //表示入住管理
            ARouter.getInstance().build("/intakemanage/IntakeManageListActivity").navigation();
        } else if (moduleName.equals("业主查询")) {
            //表示业主查询
            ARouter.getInstance().build("/ownerquery/OwnerQueryActivity").navigation();
        } else if (moduleName.equals("缴费码查询")) {
            ARouter.getInstance().build("/ownerquery/CodeHouseListActivity").navigation();
        } else if (moduleName.equals("记事本")) {
            ARouter.getInstance().build("/notepad/NotepadLocalListActivity").navigation();
        } else if (moduleName.equals("验房问题录入")) {
            ARouter.getInstance().build("/intakemanage/IntakeManageLocalListActivity").navigation();
        } else if (moduleName.equals("验房问题")) {
            ARouter.getInstance().build("/intakemanage/IntakeManageLocalListActivity").navigation();
        } else if (moduleName.equals("验房保修单")) {
            ARouter.getInstance().build("/intakemanage/CheckHouseRepairOrderListActivity").navigation();
        } else if (moduleName.equals("未通过验房单")) {
            ARouter.getInstance().build("/intakemanage/NotpassIntakeListActivity").navigation();
        } else if (moduleName.equals("工作日志")) {
            // Unlike the other modules, this one opens a fixed Activity class through a plain
            // Intent, not a route.
            Intent intent = new Intent(context, NoteMainActivity.class);
            context.startActivity(intent);
        } else if (moduleName.equals("销售易")) {
            // Starts another installed app by its package name, clearing its back stack. When
            // MethodUtil.checkApkExist reports it missing, only a toast is shown.
            if (MethodUtil.checkApkExist(context, "com.rkhd.ingage.app")) {

                Intent intent = new Intent();
                Intent launchAppIntent = context.getPackageManager().getLaunchIntentForPackage("com.rkhd.ingage.app");
                launchAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(launchAppIntent);
            } else {
                YSToast.showToast(context, "请安装销售易");
            }
        } else if (moduleName.equals("供方签到")) {
            // Both supplier modules open the same React Native host; the "moduleName" extra
            // chooses which screen it shows.
            ARouter.getInstance().build("/reactnative/StaffRnActivity")
                    .withString("moduleName", "NamedSign")
                    .navigation();
        } else if (moduleName.equals("供方审核")) {
            ARouter.getInstance().build("/reactnative/StaffRnActivity")
                    .withString("moduleName", "StaffEnterVerify")
                    .navigation();
        }
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setIntentImpl(IntentImpl intentImpl) {
        this.impl = intentImpl;
    }


    /**
     * Receives the prefixed module label on every tap, before navigation.
     */
    public interface CallBack {
        void callback(String name);
    }
}
