/*
 * Lists service entries as icon-and-name tiles in an AdapterView and routes each tap by the
 * entry's display name. Known names lead to a native screen, an ARouter route or the launch of
 * another installed app. If the tap builds no intent, the entry's URL opens in WebActivity, or a
 * toast appears when there is no URL. Each row keeps its child views in a TextViewHold stored in
 * its tag so recycled rows reuse them.
 */
package com.ralrizo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.bean.BnOffices;
import com.ralrizo.rnmould.StaffRnActivity;
import com.caltavel.worknote.ui.activity.NoteMainActivity;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.WebActivity;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.MethodUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.List;

public class ServerBasebExAdapter extends BaseAdapter {

    private Context context;
    List<BnOffices.ImServicesListBean> mnOffices;

    public ServerBasebExAdapter(Context context, List<BnOffices.ImServicesListBean> mnOffices) {
        this.context = context;
        this.mnOffices = mnOffices;
    }

    @Override
    public int getCount() {
        return mnOffices.size();
    }

    @Override
    public Object getItem(int position) {
        return mnOffices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextViewHold hold;
        // Child views are looked up and cached only when a row is first inflated; a recycled
        // convertView already holds its TextViewHold in the tag, so the lookups are skipped.
        if (convertView == null) {
            hold = new TextViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.sub_textview, null, false);
            hold.textView = (TextView) convertView.findViewById(R.id.sub_tv1);
            hold.image = (ImageView) convertView.findViewById(R.id.sub_img);
            hold.onclickX = convertView.findViewById(R.id.onclickX);
            convertView.setTag(hold);
        } else {
            hold = (TextViewHold) convertView.getTag();
        }
        final BnOffices.ImServicesListBean mnnOffices=mnOffices.get(position);
        hold.textView.setText(mnnOffices.getSName());
        MyGlide.displayCircleImage(context, hold.image,mnnOffices.getSImage());
        // A new listener is attached on every bind, so a recycled row always acts on the entry it
        // currently shows.
        hold.onclickX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=null;
                // A switch on a String compares with equals, and getSName must not be null,
                // because a switch on a null String throws NullPointerException.
                switch (mnnOffices.getSName())
                {
                    case "工作日志"://工作日志

                        intent = new Intent(context, NoteMainActivity.class);

                        break;
                    case  "销售易":

                        // When the app with this package is installed, it is launched with
                        // new-task, clear-top and reset flags, and the method returns at once,
                        // skipping the fallback below. Otherwise a toast is shown, and the break
                        // still leads to the URL or in-development fallback.
                        if (MethodUtil.checkApkExist(context, "com.rkhd.ingage.app")) {
                            intent = context.getPackageManager().getLaunchIntentForPackage("com.rkhd.ingage.app");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                             context.startActivity(intent);
                             return;
                       } else {
                            YSToast.showToast(context, "请安装销售易");
                        }

                        break;
                    case "收缴率" :
                        String rateurl;
                        // The stored userName is appended as the cellphone query parameter and
                        // "&fullscreen" is added, then the page opens through the ARouter path
                        // with the URL and title as extras.
                        String name=  PreferencesUtils.getFieldStringValue("userName");
                        String demoUrl="http://kpi.example:18080/pcr?p_cellphone="+name;
                        rateurl=demoUrl+"&fullscreen";

                        LogUtils.e("rateurl:",rateurl);
                        ARouter.getInstance().build("/collectionrate/CollectionrateWebActivity")
                                .withString("colrate_url", rateurl)
                                .withString("title","收缴率" )
                                .navigation();
                        // intent is still null here, so after this break the URL fallback or the
                        // in-development toast below also runs.
                        break;
                    case  "供方审核"://供方审核
                        // Both supplier entries open StaffRnActivity and differ only in their
                        // moduleName extra.
                        intent = new Intent(context, StaffRnActivity.class);
                        intent.putExtra("moduleName","StaffEnterVerify");
                        break;
                    case "供方签到"://供方签到
                        intent = new Intent(context, StaffRnActivity.class);
                        intent.putExtra("moduleName","NamedSign");
                        break;
                }
                // Only a case that built an intent starts it here; with no match, or with intent
                // still null, the entry's URL decides what happens next.
                if (intent !=null)
                {
                    context.startActivity(intent);
                }
                //判断是否有url，如果有跳往H5页面
                else if (mnnOffices.getSUrl() !=null)
                {
                    // The cast requires the adapter's context to be an Activity, and the entry's
                    // image is passed along with its URL.
                    WebActivity.startActivity((Activity) context,mnnOffices.getSUrl(),mnnOffices.getSImage());
                }
                else

                {
                    T.show(context,"功能模块正在开发中",Toast.LENGTH_LONG);
                }

            }
        });
        return convertView;
    }
    /**
     * Row cache kept in the view tag; onclickX is the tappable area, so taps elsewhere in the row
     * do nothing.
     */
    class TextViewHold {
        TextView textView;
        ImageView image;
        View onclickX;
    }
}
