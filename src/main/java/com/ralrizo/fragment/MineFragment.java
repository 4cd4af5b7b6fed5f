/*
 * Shows the signed-in user's profile summary (name, department, avatar) and a menu for profile,
 * settings, sharing and feedback. The profile JSON is cached in ACache under the useinfo key, and
 * onCreateView renders the cached copy first. onResume asks SettingBiz for fresh data only while
 * the static MainActivity.request flag is false. The RxBus subscriber on tag
 * eventTagsGetPersonInfo caches and renders any response it receives. The share entry builds a QR
 * code from a stored URL merged with a logo and shows it in a dialog, where a long press shares
 * the image.
 */
package com.ralrizo.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrizo.actvity.SetTuiSong;
import com.ralrizo.actvity.UserInfoActivity;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.utils.ACache;
import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.Nqrcode;
import com.ralrizo.utils.Nutils;
import com.prinero.life.share.UMShareUtil;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtop.fragment.BaseFragment;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.widget.CircleImageView;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SettingBiz;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class MineFragment extends BaseFragment {
    private TextView mine_name;
    private TextView mine_department;
    private CircleImageView imgUrl;
    /**
     * Filled by newInstance; onDestroy unregisters this static instance from RxBus.
     */
    private static MineFragment fragment;
    /**
     * Cache key for the profile JSON: action0 writes it and onCreateView reads it.
     */
    public static String useinfo = "jsonuseinfo";
    private final String me = "我的/";
    /**
     * Request code for the profile screen, matched again in onActivityResult.
     */
    private int nrequestCode = 200;

    public static MineFragment newInstance() {
        if (fragment == null) {
            synchronized (MineFragment.class) {
                if (fragment == null)
                    fragment = new MineFragment();
            }
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unRegister(fragment);
    }

    private boolean requestNet = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新个人信息
        if (!MainActivity.request) {
            MainActivity.request = true;
            SettingBiz.getPersonInfo(getActivity(),PreferencesUtils.getFieldStringValue("userId"));
        }
    }

    /**
     * Delivery is requested on the main thread, which matters because setValue writes to views.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetPersonInfo")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            Mlog.logshow("-------ZnResponseObject------------");
            // A null response or one with an empty code is dropped; any non-empty code is
            // accepted, whatever its value.
            if (obj==null||TextUtils.isEmpty(obj.getCode())){
                return;
            }
            String jsonMessage = obj.getData();
            if (jsonMessage != null) {
                // Cached before rendering, so the next onCreateView can show this data before any
                // new fetch.
                ACache.get(getContext()).put(useinfo, obj.getData());
                setValue(jsonMessage);
            }
        }
    };

    public void setValue(String jsonMessage) {
        if (jsonMessage == null)
            return;
        // Text without a Nickname key leaves the current views unchanged.
        if (!jsonMessage.contains("Nickname"))
            return;
        Mlog.logshow(jsonMessage + "mine");
        try {
            JSONObject json = new JSONObject(jsonMessage);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_user_default);
            // Fields are applied one at a time, so a missing key throws after earlier fields were
            // already set. For example, a body with no Orgs updates the name and avatar but leaves
            // the department as it was.
            mine_name.setText(json.getString("Nickname"));
            Glide.with(this).load(json.getString("AvatarUrl")).apply(options).into(imgUrl);
            // Also stores the avatar URL on the app's current user; app is inherited.
            app.getCurrentUser().setEmpHead(json.getString("AvatarUrl"));
            // Only the first organization's Name is shown.
            mine_department.setText(json.getJSONArray("Orgs").getJSONObject(0).getString("Name"));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_mine_modify, container, false);
        initView(view);
        String str = ACache.get(getContext()).getAsString(useinfo);
        // Runs after initView so the views exist; a null from the cache makes setValue return at
        // once.
        setValue(str);
        return view;
    }

    public void initView(View view) {
        view.findViewById(R.id.mineuserinfo).setOnClickListener(this);
        view.findViewById(R.id.setting).setOnClickListener(this);
        view.findViewById(R.id.myshare).setOnClickListener(this);
        view.findViewById(R.id.feedback).setOnClickListener(this);//意见反馈
        imgUrl = (CircleImageView) view.findViewById(R.id.imgUrl);
        mine_name = (TextView) view.findViewById(R.id.mine_name);
        mine_department = (TextView) view.findViewById(R.id.mine_department);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every entry is blocked with a toast while the user has no IM id, since each one logs
        // that id.
        if (user.getImId() == null) {
            T.showShort(getContext(), getString(R.string.extremlyquestion));
            return;
        }
        switch (v.getId()) {
            case R.id.mineuserinfo:
                Nutils.writeLogToDb(getContext(), Realm.getDefaultInstance(), me + "个人信息", String.valueOf(user.getImId()));//写入数据库
                startActivityForResult(new Intent(getContext(), UserInfoActivity.class), nrequestCode);
                break;
            case R.id.setting:
                Nutils.writeLogToDb(getContext(), Realm.getDefaultInstance(), me + "设置", String.valueOf(user.getImId()));//写入数据库
                startActivity(new Intent(getContext(), SetTuiSong.class));
                break;
            case R.id.myshare:
                Nutils.writeLogToDb(getContext(), Realm.getDefaultInstance(), me + "分享", String.valueOf(user.getImId()));//写入数据库

                // The QR side is two thirds of the screen width; for example, 1080 px gives 720.
                float nsize = (float) getResources().getDisplayMetrics().widthPixels;
                nsize = nsize * 1 * 2 / 3;
                Bitmap mBitmap = null;
                try {
                    String jsonurl = PreferencesUtils.getFieldStringValue("nversionUrl");
                    // Any failure while building or merging leaves mBitmap null, which falls
                    // through to the toast below instead of the dialog.
                    mBitmap = Nqrcode.bitmapMerge(Nqrcode.createBitmap(jsonurl, (int) (nsize), (int) (nsize)), BitmapFactory.decodeResource(getResources(), R.mipmap.prinero_logo));
                } catch (Exception e) {
                    e.printStackTrace();
                    Mlog.logshow("发生错误");
                }
                if (mBitmap != null) {
                    showQrCode(mBitmap);
                } else {
                    T.showShort(getContext(), "分享地址正在准备中...");
                }
                break;
            case R.id.feedback:
                Nutils.writeLogToDb(getContext(), Realm.getDefaultInstance(), me + "意见反馈", String.valueOf(user.getImId()));//写入数据库
                // Opens the feedback page through the NWebs route, passing its address as the url
                // extra.
                ARouter.getInstance().build("/collectionrate/NWebs")
                        .withString("url", "http://portal.example/feedback/#/")
                        .navigation();

                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fetches again only when the profile screen returns RESULT_OK under this fragment's
        // request code.
        if (requestCode == nrequestCode && resultCode == Activity.RESULT_OK) {
             SettingBiz.getPersonInfo(getActivity(),PreferencesUtils.getFieldStringValue("userId"));
        }
    }





    /**
     * 显示二维码
     */
    public void showQrCode() {
        final Dialog dia = new Dialog(getContext(), R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.qrcode_dialog);
        ImageView qrcodeimg = (ImageView) dia.findViewById(R.id.qrcodeimg);
        qrcodeimg.setBackgroundResource(R.mipmap.qrcode);
        dia.setCanceledOnTouchOutside(true);

        Window dialogWindow = dia.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;//窗口X位置，与Gravity.LEFT 或 Gravity.RIGHT 组合使用，是相对于它们的位移
        lp.y = 40;//窗口Y位置
        dia.onWindowAttributesChanged(lp);
        qrcodeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        dia.show();
    }

    /**
     * 使用生成的二维码显示
     *
     * @param mBitmap
     */
    public void showQrCode(final Bitmap mBitmap) {
        final Dialog dia = new Dialog(getContext(), R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.qrcode_dialog);
        ImageView qrcodeimg = (ImageView) dia.findViewById(R.id.qrcodeimg);
        qrcodeimg.setImageBitmap(mBitmap);
        dia.setCanceledOnTouchOutside(true);


        Window dialogWindow = dia.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = 600;
        lp.height = 600;
        // The width and height only reach the window once written back through setAttributes.
        dia.getWindow().setAttributes(lp);
        qrcodeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        qrcodeimg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mBitmap != null) {
                    // Shares through UMShareUtil; only a result or an error shows a toast, while
                    // start and cancel do nothing.
                    UMShareUtil.shareImage(getActivity(), mBitmap, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            T.showShort(getActivity(), "分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            T.showShort(getActivity(), "分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    });
                }
                return false;
            }
        });
        dia.show();
    }

    private String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }
}
