/*
 * Backs a grid of module tiles built from a JSON array in which each element supplies a display
 * name, an icon URL and an optional web URL. getView inflates a tile, loads its icon with Glide
 * and attaches a click listener. A tap stores the element's Url in the shared url field, writes a
 * usage log when imid is nonzero, then hands the name to judgeIntent. judgeIntent matches the name
 * against fixed labels to pick an ARouter route, a direct activity, an external app launch or an
 * overlay-permission check. For a name with no branch it opens the stored url as a web page, or
 * shows a toast when there is none; setImid and setIntentImpl must be called before taps for
 * logging and the monitor tile to work.
 */
package com.pelrolio.palmtop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.ralrizo.rnmould.StaffRnActivity;
import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.Nutils;
import com.caltavel.worknote.ui.activity.NoteMainActivity;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.main.adapter.IntentImpl;
import com.pelrolio.palmtoplib.utils.MethodUtil;

import io.realm.Realm;

/**
**     主体空间adapter
 */
public class ZnModularAdapter extends BaseAdapter {
    /**
     * Used for inflating, Glide, starting activities and toasts; the overlay branches cast it to
     * Activity, so it must be an Activity whenever those tiles are tapped.
     */
    private Context context;
    /**
     * Each element is read as a JSON object with "Name", "IconPath" and "Url" keys; its size is
     * the tile count.
     */
    private JSONArray zmkArray;
    /**
     * Zero turns click logging off; any other value is sent as a string with each log entry.
     */
    private long imid = 0;
    /**
     * Shared by all tiles: the tapped tile's listener writes it just before calling judgeIntent,
     * which reads it only in its fallback branch, so it holds the last tapped tile's Url.
     */
    String url = null;
    private IntentImpl impl;

    public ZnModularAdapter(Context context, JSONArray zmkArray) {
        this.context = context;
        this.zmkArray = zmkArray;
    }

    public long getImid() {
        return imid;
    }

    public void setImid(long imid) {
        this.imid = imid;
    }

    @Override
    public int getCount() {
        return zmkArray.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final JSONObject object = zmkArray.getJSONObject(i);
        // A new tile is inflated on every call and the passed-in view is not reused; giving
        // viewGroup with false applies the parent's layout params without attaching the view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.gv_modual_item, viewGroup, false);
        PercentLinearLayout llItem = inflate.findViewById(R.id.ll_item);
        ImageView ivImg = inflate.findViewById(R.id.iv_img);
        TextView tvName = inflate.findViewById(R.id.tv_name);
        // The name is at once the label, the tag and the key judgeIntent matches, so renaming a
        // module in the data changes where its tile leads.
        final String name = object.getString("Name");
        String iconPath = object.getString("IconPath");
        llItem.setTag(name);
        tvName.setText(name);
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time from this tile's own object; fastjson returns null when the key
                // is absent, which sends the fallback branch to the toast.
                url = object.getString("Url");
                // 条目埋点
                if (imid != 0) {
                    // The entry is the name prefixed with "办公/", e.g. 记事本 becomes "办公/记事本", logged
                    // against imid through the default Realm instance.
                    Nutils.writeLogToDb(context, Realm.getDefaultInstance(),"办公/"+name, String.valueOf(imid));
                }

                // Must come after url is set, because the fallback branch reads that field.
                judgeIntent(name);
            }
        });

        // The icon is cropped to a circle, and the same drawable serves while loading and on
        // failure. DiskCacheStrategy.NONE keeps icons off the disk cache, so an icon not held in
        // memory is fetched again.
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.shoujiaolv)
                .error(R.drawable.shoujiaolv)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
             .load(iconPath)
             .apply(requestOptions).into(ivImg);
        return inflate;
    }

    /**
     * Labels must match exactly and the first equal branch wins; labels with empty branches do
     * nothing. Only a label with no branch at all reaches the web-url fallback.
     */
    private void judgeIntent(String item) {

        if (item.equals("工单查询")){
        }else   if (item.equals("工单创建")){
        }
        else if (item.equals("运行监控")) {
            // impl is assigned only through setIntentImpl; without it the row does nothing.
            if (impl != null) impl.intentMonitorWebActivity();
        }else if (item.equals("事件告警")) {
            // Each ARouter path names a screen in another module; a path with no registered target
            // does not open any screen.
            ARouter.getInstance().build("/eventalarm/EfosWarnActivity").navigation();
        }else if (item.equals("设施巡检")) {
            ARouter.getInstance().build("/facilitie/FacilitieLoopListActivity").navigation();
        }else if (item.equals("查验问题")) {
            ARouter.getInstance().build("/checkverify/CheckVerifyQuestionLocalListActivity").navigation();
        }else if (item.equals("查验问题录入")) {
            ARouter.getInstance().build("/checkverify/CheckVerifyQuestionLocalListActivity").navigation();
        }else if (item.equals("工作预览")) {
        }else if (item.equals("预约查询")) {
        }else if (item.equals("商品订单")) {
            ARouter.getInstance().build("/eningdispensers/GoodsOrderActivity").navigation();
        }else if (item.equals("收银台")) {
            ARouter.getInstance().build("/eningdispensers/PrineroCountActivity").navigation();
        }else if (item.equals("入住管理")) {
            ARouter.getInstance().build("/intakemanage/IntakeManageListActivity").navigation();
        }else if (item.equals("业主查询")){
            ARouter.getInstance().build("/ownerquery/OwnerQueryActivity").navigation();
        }else if (item.equals("记事本")){
            ARouter.getInstance().build("/notepad/NotepadLocalListActivity").navigation();
        }else if (item.equals("验房问题")){
            ARouter.getInstance().build("/intakemanage/IntakeManageLocalListActivity").navigation();
        }else if (item.equals("验房问题录入")){
            ARouter.getInstance().build("/intakemanage/IntakeManageLocalListActivity").navigation();
        }else if (item.equals("验房保修单")){
            ARouter.getInstance().build("/intakemanage/CheckHouseRepairOrderListActivity").navigation();
        }else if (item.equals("未通过验房单")){
            ARouter.getInstance().build("/intakemanage/NotpassIntakeListActivity").navigation();
        }else if (item.equals("工作日志")){

            Intent intent=new Intent(context, NoteMainActivity.class);
            context.startActivity(intent);
        }else if (item.equals("销售易")){
            // This label and the next one run identical code: if the package is installed, its
            // launch intent is started in a new task with clear-top and reset-if-needed flags,
            // otherwise a toast asks the user to install it.
            boolean flag = MethodUtil.checkApkExist(context, "com.rkhd.ingage.app");
            if (flag) {
                // 如果已安装销售易，则直接启动销售易
                Intent shouyoubao = new Intent();
                shouyoubao = context.getPackageManager().getLaunchIntentForPackage("com.rkhd.ingage.app");
                shouyoubao.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(shouyoubao);
            } else {
                YSToast.showToast(context, "请安装销售易");
            }

        }else if (item.equals("易销售")){
            boolean flag = MethodUtil.checkApkExist(context, "com.rkhd.ingage.app");
            if (flag) {
                // 如果已安装销售易，则直接启动销售易
                Intent shouyoubao = new Intent();
                shouyoubao = context.getPackageManager().getLaunchIntentForPackage("com.rkhd.ingage.app");
                shouyoubao.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(shouyoubao);
            } else {
                YSToast.showToast(context, "请安装销售易");
            }
        }else if (item.equals("供方签到")){
            // On API 23 and above without overlay permission, the tap only opens the system
            // overlay settings for this package, with request code 10, and the user has to tap
            // again after granting it. Below API 23 no check is made. The moduleName extra is the
            // only difference from the next branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName()));
                    ((Activity)context).startActivityForResult(intent, 10);
                }else{
                    Intent intent = new Intent(context, StaffRnActivity.class);
                    intent.putExtra("moduleName", "NamedSign");
                    context.startActivity(intent);
                }
            }else{
                Intent intent = new Intent(context, StaffRnActivity.class);
                intent.putExtra("moduleName", "NamedSign");
                context.startActivity(intent);
            }
        }else if (item.equals("供方审核")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName()));
                    ((Activity)context).startActivityForResult(intent, 10);
                }else{
                    Intent intent = new Intent(context, StaffRnActivity.class);
                    intent.putExtra("moduleName", "StaffEnterVerify");
                    context.startActivity(intent);
                }
            }else{
                Intent intent = new Intent(context, StaffRnActivity.class);
                intent.putExtra("moduleName", "StaffEnterVerify");
                context.startActivity(intent);
            }
        }
        else{
            // Labels not listed above: a non-empty url opens the web route with the label as its
            // title, while a null or empty one shows a toast.
            Mlog.logshow("url"+url);
            if (!TextUtils.isEmpty(url)) {
                ARouter.getInstance().build("/collectionrate/NWebs")
                        .withString("url", url)
                        .withString("title", item)
                        .navigation();
            }else {
                YSToast.showToast(context,"功能开发中");

            }
        }

    }

    /**
     * Without this call impl stays null and the monitor tile does nothing.
     */
    public void setIntentImpl(IntentImpl impl) {
        this.impl = impl;
    }
}
