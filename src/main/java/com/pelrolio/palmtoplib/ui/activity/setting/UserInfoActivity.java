/*
 * Shows the signed-in user's profile and lets them replace their avatar. On creation it asks
 * SettingBiz for the person record and the butler detail, both keyed by the stored userId. Those
 * answers come back through the RxBus subscribers action0 and action1, which fill the views.
 * Tapping the avatar opens ChangeIconHelper's popup, and the photo it yields is cropped and saved
 * to the file field in onActivityResult. The save button uploads that file; the upload reply
 * chains into a second request that links the returned attachment ID to the user, after which the
 * local files are removed.
 */
package com.pelrolio.palmtoplib.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.ButlerDetailObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SettingBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.domain.FrescoHelper;
import com.pelrolio.palmtoplib.utils.ChangeIconHelper;
import com.pelrolio.palmtoplib.utils.FitVirtualUtils;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 个人信息页面
 */
public class UserInfoActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Root view handed to ChangeIconHelper as the parent for its popup window.
     */
    private View rl_parent;
    private SimpleDraweeView mRoundImageView;
    private TextView userinfo_account;
    private TextView userinfo_office;
    private TextView userinfo_name;
    private TextView userinfo_sex;
    private TextView userinfo_phone;
    private RatingBar star_ratingbar;
    private TextView userinfo_service_content;
    /**
     * Cropped avatar waiting to be uploaded. saveBitmap sets it, and it is null when no crop has
     * been saved or the last write failed, which makes the save button do nothing.
     */
    private File file = null;
    private File temFile = null;
    /**
     * Created anew on each avatar tap and null before the first one; onActivityResult reads its
     * camera URI for request code 2.
     */
    private ChangeIconHelper changeIconHelper;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, UserInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccpg_user_info);
        //采用布局内容适应虚拟键盘
        FitVirtualUtils.assistActivity(findViewById(android.R.id.content));
        initView();
        // initView runs first so that the views are assigned before the subscriber callbacks that
        // fill them can run.
        initData();
    }

    private void initView() {
        initTitleBar();
        rl_parent = findViewById(R.id.rl_parent);
        mRoundImageView = findViewById(R.id.userinfo_image);
        mRoundImageView.setOnClickListener(this);
        userinfo_account = findViewById(R.id.userinfo_account);
        userinfo_office = findViewById(R.id.userinfo_office);
        userinfo_name = findViewById(R.id.userinfo_name);
        userinfo_sex = findViewById(R.id.userinfo_sex);
        TextView userinfo_rank = findViewById(R.id.userinfo_rank);
        userinfo_phone = findViewById(R.id.userinfo_phone);
        star_ratingbar = findViewById(R.id.star_ratingbar);
        userinfo_service_content = findViewById(R.id.userinfo_service_content);
        PercentRelativeLayout userinfo_change_pwd = findViewById(R.id.userinfo_change_pwd);
        PercentRelativeLayout userinfo_service_area = findViewById(R.id.userinfo_service_area);
        PercentRelativeLayout userinfo_phonell = findViewById(R.id.userinfo_phonell);
        Button userinfo_save = findViewById(R.id.userinfo_save);

        userinfo_save.setOnClickListener(this);
        userinfo_change_pwd.setOnClickListener(this);
        userinfo_service_area.setOnClickListener(this);
        userinfo_phonell.setOnClickListener(this);
    }

    private void initTitleBar() {
        TitleBarHolder titleBar = new TitleBarHolder(this);
        titleBar.mTitle.setText(getString(R.string.ccpg_userinfo));
        titleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void initData() {
        // Both calls only send requests; nothing is returned here, and the data arrives later
        // through the subscribers tagged eventTagsGetPersonInfo and eventTagsGetButlerDetail.
        SettingBiz.getPersonInfo(mActivity, PreferencesUtils.getFieldStringValue("userId"));
        SettingBiz.getButlerDetail(mActivity, PreferencesUtils.getFieldStringValue("userId"));
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.userinfo_change_pwd) {
            ARouter.getInstance().build("/setting/VerifyPasswordActivity").navigation();
        } else if (id == R.id.userinfo_service_area) {
            ARouter.getInstance().build("/setting/ServiceAreaActivity").navigation();
        } else if (id == R.id.userinfo_save) {
            // Saving needs a cropped image from saveBitmap; without one the tap is ignored with no
            // message.
            if (file != null)
                commitHeadIcon(file.getPath());
        } else if (id == R.id.userinfo_phonell) {
            ARouter.getInstance().build("/setting/ChangePhoneActivity").navigation();
        } else if (id == R.id.userinfo_image) {
            // A fresh helper replaces any earlier one, so a camera result is read from the helper
            // of the latest tap.
            changeIconHelper = new ChangeIconHelper(rl_parent, this);
            changeIconHelper.showPopWindow();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetPersonInfo")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject scObject) {
            // Accepts "true" in any letter case; any other result leaves the views unchanged.
            if (scObject.getResult().equalsIgnoreCase("true")) {
                JSONObject person = (JSONObject) JSON.parse(scObject.getData());
                JSONArray orgs = person.getJSONArray("Orgs");
                String office = "";
                // Each org Name is appended with a trailing comma. For example, orgs A and B give
                // "A,B,", and the trim below shows "A,B". With no orgs the string stays empty, so
                // the office text is not set.
                for (int i = 0; i < orgs.size(); i++) {
                    office = office + orgs.getJSONObject(i).getString("Name") + ",";
                }
                if (office.endsWith(",")) {
                    userinfo_office.setText(office.substring(0, office.length() - 1));
                }
                userinfo_account.setText(person.getString("Username"));
                userinfo_name.setText(person.getString("Nickname"));
                userinfo_sex.setText(person.getString("Sex"));
                userinfo_phone.setText(person.getString("CellPhone"));
                // An empty AvatarUrl keeps whatever image the view already shows; otherwise Fresco
                // loads the URL with the logo as placeholder.
                if (!CommonTextUtils.isEmpty(person.getString("AvatarUrl")))
                    FrescoHelper.displayImage(mRoundImageView, person.getString("AvatarUrl"), R.mipmap.prinero_logo);
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetButlerDetail")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject scObject) {
            if (scObject.getResult().equalsIgnoreCase("true")) {
                ButlerDetailObject ButlerDetail = JSONObject.parseObject(scObject.getData(), ButlerDetailObject.class);
                if (!CommonTextUtils.isEmpty(ButlerDetail.getLevel())) {
                    // Level is a numeric string, so "3.5" gives three and a half stars; an empty
                    // level leaves the bar as it was.
                    star_ratingbar.setRating(Float.parseFloat(ButlerDetail.getLevel()));
                }
                // Remax is shown as the service description text.
                userinfo_service_content.setText(ButlerDetail.getRemax());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 carries the chosen gallery image URI in data, 2 marks a finished camera
        // capture, and 3 carries the cropped bitmap from cropPhoto. Codes 1 and 2 both hand their
        // image to cropPhoto, so a successful pick or capture leads on to case 3.
        switch (requestCode) {
            // 如果是直接从相册获取
            case 1:
                if (resultCode == RESULT_OK)
                    cropPhoto(data.getData());
                break;
            // 如果是调用相机拍照时
            case 2:
                if (resultCode == RESULT_OK && changeIconHelper != null) {
                    // The camera wrote its picture to the MediaStore entry the helper made for it.
                    cropPhoto(changeIconHelper.getCameraImageUri());
                }
                break;
            // 取得裁剪后的图片
            case 3:
                // Runs whenever data is present, without checking resultCode. saveBitmap must come
                // first because it assigns file, which the preview and the save button both use;
                // file is left set only when the write succeeded.
                if (data != null) {
                    // The bitmap is in the "data" extra because cropPhoto asks for return-data.
                    Bitmap bitmap = data.getExtras().getParcelable("data");
                    saveBitmap(bitmap);
                    if (file != null)
                        FrescoHelper.displayImage(mRoundImageView, "file://" + file.getPath(), R.mipmap.icon_user_default);
                }
                break;
        }
        // Results go on to the superclass after local handling, including codes not matched above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the loading indicator, which action7 hides when the upload reply arrives. The path is
     * sent as a one-item list together with the stored userId.
     */
    private void commitHeadIcon(String image) {
        ArrayList<String> fileArray = new ArrayList<>();
        fileArray.add(image);
        LoadingUtils.showLoading(this);
        SystemBiz.addAttachmentInfo(this, fileArray, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            // Unlike the profile reply, this check is case sensitive.
            if (znResponseObject.getResult().equals("true")) {//图片上传成功
                List<QualityListObject> imgList = JSON.parseArray(znResponseObject.getData(), QualityListObject.class);
                // Only the first uploaded item's ID is used; an empty or missing list ends the
                // flow with no message. The local AttachFile named file shadows the field of the
                // same name.
                if (imgList != null && imgList.size() > 0) {
                    AttachFile file = new AttachFile();
                    file.setFileGuid(imgList.get(0).getID());
                    commitImgId(file);
                }
            } else {
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    private void commitImgId(AttachFile imgId) {
        // Builds a body of the form {"requestInfo":{"PhotoGuid":id,"UserId":userId}}; the reply
        // arrives on eventTagsPMSModifyUserIcon.
        JSONObject object = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("PhotoGuid",imgId.getFileGuid());
        requestInfo.put("UserId",PreferencesUtils.getFieldStringValue("userId"));
        object.put("requestInfo",requestInfo);
        SystemBiz.ModifyUserIcon(this, object);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPMSModifyUserIcon")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject resultObjectObject) {
            LoadingUtils.hidengLoading();
            if (resultObjectObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "头像修改成功！");

            } else {
                YSToast.showToast(mActivity, "头像修改失败,无法提交!");
            }
            // Runs on both success and failure, so the cropped file is removed from storage once
            // the icon change has been answered.
            deleteTempFile();
        }
    };

    /**
     * Asks a crop activity for a square 1:1 area scaled to 150 by 150 pixels and returned inline
     * as a bitmap. The result comes back to onActivityResult under request code 3.
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // aspectX aspectY 是宽高的比例
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    public void saveBitmap(Bitmap mBitmap) {
        // The name carries a 14-digit yyyyMMddHHmmss stamp, so two saves within one second reuse a
        // name; the existing file is deleted first. If the write fails, the file is deleted and
        // file is set back to null.
        file = new File(Environment.getExternalStorageDirectory(), "head_crop_bitmap" + getCurrentTime() + ".jpg");
        if (file.exists())
            file.delete();
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            file = null;
        }
    }

    /**
     * Deletes the saved crop and temFile when they exist; the file field itself keeps its
     * reference.
     */
    private void deleteTempFile() {
        if (file != null && file.exists())
            file.delete();
        if (temFile != null) {
            if (temFile.exists())
                temFile.delete();
        }
    }

    //获取当前时间
    private String getCurrentTime() {
        // Formats the time in the device's default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        return df.format(new Date());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
