/*
 * Shows the logged-in user's profile and lets them replace their avatar. On create it sends two
 * requests keyed by the stored userId, and the RxBus-annotated Action1 fields fill the views on
 * the main thread when the answers arrive. Tapping the avatar opens ChangeIconHelper's popup.
 * Gallery (1) and camera (2) results both go to the system crop (3), and the cropped bitmap is
 * written to the shared field file. Save uploads that file, the attachment callback passes the
 * returned ID to the icon-change request, and that request's callback deletes the local images.
 */
package com.pelrolio.palmtop.ui.activity.setting;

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

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.ButlerDetailObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.SettingBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.domain.FrescoHelper;
import com.pelrolio.palmtop.utils.ChangeIconHelper;
import com.pelrolio.palmtop.utils.FitVirtualUtils;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * The route path lets ARouter open this screen by string, the same way onClick opens the other
 * setting screens.
 */
@Route(path = "/setting/UserInfoActivity")
public class UserInfoActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Avatar view: it shows the server AvatarUrl, or the local crop once one exists, and tapping
     * it opens the change-icon popup.
     */
    private SimpleDraweeView mRoundImageView;
    private TextView userinfo_account, userinfo_office, userinfo_name, userinfo_sex, userinfo_rank, userinfo_phone,
            userinfo_service_content;
    private RatingBar star_ratingbar;
    /**
     * Cropped avatar written by saveBitmap. It is null until a crop is saved, and saveBitmap sets
     * it back to null when the write fails, so save and the preview both skip it.
     */
    private File file = null;
    /**
     * Camera photo location, set only for request code 2, and deleted together with file after the
     * icon-change answer.
     */
    private File temFile = null;
    /**
     * Passed with this activity to ChangeIconHelper when the avatar is tapped.
     */
    private View rl_parent;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, UserInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccpg_user_info);
        FitVirtualUtils.assistActivity(findViewById(android.R.id.content));
        initView();
        // Runs after initView because the callbacks fed by these requests write into the views
        // looked up there.
        initData();
    }

    private void initView() {
        initTitleBar();
        rl_parent = findViewById(R.id.rl_parent);
        mRoundImageView = (SimpleDraweeView) findViewById(R.id.userinfo_image);
        mRoundImageView.setOnClickListener(this);
        userinfo_account = (TextView) findViewById(R.id.userinfo_account);
        userinfo_office = (TextView) findViewById(R.id.userinfo_office);
        userinfo_name = (TextView) findViewById(R.id.userinfo_name);
        userinfo_sex = (TextView) findViewById(R.id.userinfo_sex);
        userinfo_rank = (TextView) findViewById(R.id.userinfo_rank);
        userinfo_phone = (TextView) findViewById(R.id.userinfo_phone);
        star_ratingbar = (RatingBar) findViewById(R.id.star_ratingbar);
        userinfo_service_content = (TextView) findViewById(R.id.userinfo_service_content);
        PercentRelativeLayout userinfo_change_pwd = (PercentRelativeLayout) findViewById(R.id.userinfo_change_pwd);
        PercentRelativeLayout userinfo_service_area = (PercentRelativeLayout) findViewById(R.id.userinfo_service_area);
        PercentRelativeLayout userinfo_phonell = (PercentRelativeLayout) findViewById(R.id.userinfo_phonell);
        Button userinfo_save = (Button) findViewById(R.id.userinfo_save);
        userinfo_save.setOnClickListener(this);
        userinfo_change_pwd.setOnClickListener(this);
        userinfo_service_area.setOnClickListener(this);
        userinfo_phonell.setOnClickListener(this);
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(this);
        mTitleBar.mTitle.setText(getString(R.string.ccpg_userinfo));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both requests use the same stored userId. Their answers arrive on action0 and action1, in no
     * fixed order.
     */
    private void initData() {
        //获取个人基本信息。
        SettingBiz.getPersonInfo(mActivity, PreferencesUtils.getFieldStringValue("userId"));
        //获取管家详情（评分与服务内容）。
        SettingBiz.getButlerDetail(mActivity, PreferencesUtils.getFieldStringValue("userId"));
    }


    /**
     * Fires for eventTagsGetPersonInfo on the main thread; a result other than "true" (case
     * ignored) leaves the views untouched.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetPersonInfo")
    public Action1 action0 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                JSONObject jsonObject = (JSONObject) JSON.parse(responseObj.getData());
                JSONArray manageArray = jsonObject.getJSONArray("Orgs");
                String manage = "";
                // Joins every org name with a trailing comma, for example names A and B give
                // "A,B,", which the next step trims to "A,B".
                for (int i = 0; i < manageArray.size(); i++) {
                    manage += manageArray.getJSONObject(i).getString("Name") + ",";
                }
                // The string ends with a comma only if at least one org was appended. An empty
                // Orgs array therefore leaves the office text as it was.
                if (manage != null && manage.endsWith(",")) {
                    manage = manage.substring(0, manage.length() - 1);
                    userinfo_office.setText(manage);
                }
                userinfo_account.setText(jsonObject.getString("Username"));// 设置个人账号。
                userinfo_name.setText(jsonObject.getString("Nickname"));// 设置个人姓名。
                userinfo_phone.setText(jsonObject.getString("CellPhone"));// 设置个人手机号码。
                userinfo_sex.setText(jsonObject.getString("Sex"));// 设置个人性别。
                // action1 also writes this view from Remax, so whichever callback arrives last
                // decides the shown service content.
                userinfo_service_content.setText(jsonObject.getString("Memo"));// 设置个人服务内容。
                // The avatar is loaded only for a non-empty URL, with prinero_logo as the
                // placeholder.
                if (!CommonTextUtils.isEmpty(jsonObject.getString("AvatarUrl")))
                    FrescoHelper.displayImage(mRoundImageView,jsonObject.getString("AvatarUrl"),R.mipmap.prinero_logo);
            }
        }
    };

    /**
     * Fires for eventTagsGetButlerDetail. Level arrives as a string and is parsed to a float, so
     * "4.5" shows four and a half stars; an empty level keeps the current rating.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetButlerDetail")
    public Action1 action1 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                ButlerDetailObject jsonObject = JSONObject.parseObject(responseObj.getData(), ButlerDetailObject.class);
                if (!CommonTextUtils.isEmpty(jsonObject.getLevel()))
                    star_ratingbar.setRating(Float.parseFloat(jsonObject.getLevel()));

                userinfo_service_content.setText(jsonObject.getRemax());
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_image:
                ChangeIconHelper helper = new ChangeIconHelper(rl_parent, UserInfoActivity.this);
                helper.showPopWindow();
                break;
            case R.id.userinfo_save:
                // Save does nothing until a crop has produced file; the upload then runs through
                // commitHeadIcon and action7.
                if (file != null)
                    commitHeadIcon(file.getPath());
                break;
            case R.id.userinfo_phonell:
                ARouter.getInstance().build("/setting/ChangePhoneActivity").navigation();
                break;
            case R.id.userinfo_change_pwd:
                ARouter.getInstance().build("/setting/VerifyPasswordActivity").navigation();
                break;
            case R.id.userinfo_service_area:
                ARouter.getInstance().build("/setting/ServiceAreaActivity").navigation();
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 are the gallery and camera results, which both lead into cropPhoto; code 3
        // is the crop started there.
        switch (requestCode) {
            // 如果是直接从相册获取
            case 1:
                if (resultCode == RESULT_OK) {
                    // The gallery result's content URI goes straight to the crop.
                    cropPhoto(data.getData());
                }
                break;
            // 如果是调用相机拍照时
            case 2:
                if (resultCode == RESULT_OK) {
                    // The camera result is not read from the intent. The photo is taken from
                    // head.jpg on external storage and kept in temFile for deletion later.
                    temFile = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    cropPhoto(Uri.fromFile(temFile));
                }
                break;
            // 取得裁剪后的图片
            case 3:
                if (data != null) {
                    // The crop returns its bitmap inline in the "data" extra because cropPhoto
                    // sets return-data to true.
                    Bitmap head_crop_bitmap = data.getExtras().getParcelable("data");
                    saveBitmap(head_crop_bitmap);
                    // file is left set by saveBitmap only when the write succeeded, so the preview
                    // shows the local crop before anything is uploaded.
                    if (file != null)
                        FrescoHelper.displayImage(mRoundImageView, "file://" + file.getPath(), R.mipmap.icon_user_default);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 提交头像
     *
     * @param path
     */
    private void commitHeadIcon(String path) {
        //调用附件保存到图片服务器。
        ArrayList<String> imgList = new ArrayList<>();
        // The upload takes a list, so the single path is wrapped in one. The loader shown here is
        // hidden by action7 when eventTagsAddAttachmentInfo arrives.
        imgList.add(path);
        LoadingUtils.showLoading(this);
        SystemBiz.addAttachmentInfo(this, imgList, PreferencesUtils.getFieldStringValue("userId"));
    }

    /**
     * 提交头像ID
     *
     * @param attachFile
     */
    private void commitImgId(AttachFile attachFile) {
        // Builds a nested body {"requestInfo": {"PhotoGuid": ..., "UserId": ...}}, whose answer
        // comes back to action5 under eventTagsPMSModifyUserIcon.
        JSONObject params = new JSONObject();
        JSONObject params1 = new JSONObject();
        params1.put("PhotoGuid", attachFile.getFileGuid());
        params1.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        params.put("requestInfo", params1);
        SystemBiz.ModifyUserIcon(this, params);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void cropPhoto(Uri uri) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Asks for a square 1:1 crop scaled to 150 by 150 pixels and returned inline, with the
        // result delivered to onActivityResult as code 3.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 设置裁剪的宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置裁剪图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    public void saveBitmap(Bitmap bm) {
        // The name carries a 14-digit stamp accurate to the second. Two crops in the same second
        // share a name, which is why an existing file is deleted first.
        file = new File(Environment.getExternalStorageDirectory(), "head_crop_bitmap" + getCurrentTime() + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            file = null;
        }
    }

    /**
     * 删除图片
     */
    private void deleteTempFile() {
        // file may be null here if a crop failed while the upload was under way.
        if (file != null && file.exists()) {
            file.delete();
        }
        if (temFile != null && temFile.exists()) {
            temFile.delete();
        }
    }

    private String getCurrentTime() {
        // Produces a local-time stamp such as four-digit year, month, day, hour, minute and second
        // run together with no separators.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String t = format.format(new Date());
        return t;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 增加图片的回调函数。
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObj) {
            // The loader from commitHeadIcon is hidden on every answer. Only an exact "true"
            // result counts as success.
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(),
                        QualityListObject.class);
                // Only the first returned item's ID becomes the photo GUID. An empty list ends the
                // flow silently, with no toast and no icon change.
                if (items != null && items.size() > 0) {
                    AttachFile attachFile = new AttachFile();
                    attachFile.setFileGuid(items.get(0).getID());
                    commitImgId(attachFile);
                }
            } else {
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    /**
     * 更换头像的回调函数
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPMSModifyUserIcon")
    public Action1 action5 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject responseObj) {
            // The loader is hidden again here. The local files are deleted whether or not the
            // change succeeded, so a failed change needs a new crop before retrying.
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, "头像修改成功！");
            } else {
                YSToast.showToast(mActivity, "头像修改失败,无法提交!");
            }
            //删除图片。
            deleteTempFile();
        }
    };
}
