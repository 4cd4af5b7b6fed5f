/*
 * Shows the signed-in user's profile (phone, nickname, signature, gender, company, department,
 * duty and avatar) and sends edits back to the server. onCreate binds the views and fills them
 * through initData from UserManager's cached RXClientInfo. Tapping nickname or signature opens
 * SettingModifyActivity with request code 10, password opens a separate screen, and the avatar
 * opens a photo picker whose pick is handed to CameraUtils for cropping. onActivityResult takes
 * the record from the returned intent or the local database and posts it with
 * RequestUtils.setUserInfo, with PNG bytes for avatar changes. On a success status it updates
 * UserManager and redraws.
 */
package com.yuntongxun.plugin.login.pcenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.dialog.ECListDialog;
import com.yuntongxun.plugin.common.common.utils.CameraUtils;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.FileAccessor;
import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;
import com.yuntongxun.plugin.common.view.SettingItem;
import com.yuntongxun.plugin.login.R;
import com.yuntongxun.plugin.login.common.UserManager;
import com.yuntongxun.plugin.login.dao.DBRXClientInfoTools;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.login.retrofit.SimpleCallBack;
import com.yuntongxun.plugin.login.retrofit.model.UpdateClientInfo;
import com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead;
import com.yuntongxun.plugin.photopicker.photopicker.PhotoPickerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The activity is its own click listener, so the top bar and every bound item end up in onClick,
 * which tells them apart by view id.
 */
public class SettingAccountInfoActivity extends ECSuperActivity implements
        View.OnClickListener {

    /**
     * Intent extra key read in onActivityResult for a returned RXClientInfo; when it is absent,
     * the record is loaded from the database instead.
     */
    public static final String Extra_ClientInfo = "clientInfo";
    private String TAG = LogUtil.getLogUtilsTag(SettingAccountInfoActivity.class);

    /**
     * Mode and flag strings for the edit screens; this class sends only MODIFY_NICK and
     * MODIFY_SIGNATURE under "mEditMode" and MODIFY_PASSWORD under "flag".
     */
    public static String MODIFY_NICK = "modify_nick";
    public static String MODIFY_MOBILE = "modify_mobile";
    public static String MODIFY_SIGNATURE = "modify_signature";
    public static String MODIFY_PASSWORD = "modify_password";
    public static String SET_NEW_PASSWORD = "set_new_password";
    public static String FIND_PASSWORD = "find_password";
    public static String REGISTER = "register";
    /**
     * Set just before each launch of SettingModifyActivity with request code 10.
     */
    private String mEditMode;

    private SettingItem nick;

    private SettingItem mobile;

    private SettingItem signature;

    private SettingItem sexView;

    private SettingItem modifyPwd;

    private SettingItem enterpriseName;

    private SettingItem infoDepartment;

    private SettingItem position;

    private ImageView avatar;

    /**
     * Gender code that picks the avatar placeholder and the label: "1" shows female and any other
     * value shows male. It stays "0" unless a loaded record has a non-empty sex.
     */
    private String sex = "0";

    private String mobileNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        mobileNum = AppMgr.getUserId();
        getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1,
                R.string.str_account_info, this);
        // initView has to run first because initData writes into the SettingItem fields it
        // assigns. A null cached record only shows a toast and leaves every item at its layout
        // default.
        initData(UserManager.getClientInfo());
    }

    private void initView() {
        nick = (SettingItem) findViewById(R.id.nick);
        nick.setOnClickListener(this);
        // The mobile item gets no click listener, so the phone number is read-only on this screen.
        mobile = (SettingItem) findViewById(R.id.mobile);

        sexView = (SettingItem) findViewById(R.id.gender);
        sexView.setOnClickListener(this);

        signature = (SettingItem) findViewById(R.id.signature);
        signature.setOnClickListener(this);

        modifyPwd = (SettingItem) findViewById(R.id.modify_pwd);
        modifyPwd.setOnClickListener(this);

        // Company, department and position get no listener either, which matches their empty
        // branches in onClick.
        enterpriseName = (SettingItem) findViewById(R.id.enterprise_name);
        infoDepartment = (SettingItem) findViewById(R.id.department);
        position = (SettingItem) findViewById(R.id.position);

        avatar =(ImageView)findViewById(R.id.avatar);
        avatar.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_info;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 加载头像、昵称等数据
     */
    private void initData(RXClientInfo info) {

        if (info == null) {
            ToastUtil.showMessage("个人信息加载失败");
            return;
        }

        mobile.setCheckText("" + info.getPhonenum());
        // Username and signature are trimmed only for the emptiness test, and the untrimmed value
        // is what gets shown. A nickname of "  " shows the placeholder, while a blank signature
        // shows nothing.
        nick.setCheckText(TextUtils.isEmpty(info.getUsername().trim()) ? "未填写" : info.getUsername());
        signature.setCheckText(TextUtils.isEmpty(info.getSignature().trim()) ? "" : info.getSignature());
        // A null company name and a blank one get different placeholder texts.
        if (info.getCompanyname() != null) {
            enterpriseName.setCheckText(TextUtils.isEmpty(info.getCompanyname().trim()) ? "未加入企业" : info.getCompanyname());
        } else {
            enterpriseName.setCheckText("未加入任何企业");
        }

        String photomd5 = info.getPhotomd5();
        infoDepartment.setCheckText(TextUtils.isEmpty(info.getDepart_name()) ? "未填写" : info.getDepart_name());
        position.setCheckText(TextUtils.isEmpty(info.getDuty()) ? "未填写" : info.getDuty());

        // The avatar and the gender label are refreshed only when sex is non-empty; otherwise
        // both, and this.sex, keep their earlier values.
        if (!TextUtils.isEmpty(info.getSex())) {
            this.sex = info.getSex();
            if (TextUtils.isEmpty(photomd5)) {
                photomd5 = info.getPhotomd5();
            }

            ImageLoaderUtils.displayChattingAvatarWithSex(photomd5, info.getPhotourl(), avatar, sex);
            if ("1".equals(sex)) {
                sexView.setCheckText(getString(R.string.str_female));
            } else {
                sexView.setCheckText(getString(R.string.str_male));
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The intent is built on every click, but only the nickname and signature branches start
        // it. Both use request code 10 so that onActivityResult handles them in one case.
        Intent intent = new Intent(SettingAccountInfoActivity.this, SettingModifyActivity.class);
        // A click on R.id.btn_left closes the screen.
        if (v.getId() == R.id.btn_left) {
            finish();
        } else if (v.getId() == R.id.nick) {
            mEditMode = MODIFY_NICK;
            intent.putExtra("mEditMode", mEditMode);
            startActivityForResult(intent, 10);
        } else if (v.getId() == R.id.mobile) {
            // mobile number is not editable here
        } else if (v.getId() == R.id.gender) {
            displaySexChooseDialog();
        } else if (v.getId() == R.id.signature) {
            mEditMode = MODIFY_SIGNATURE;
            intent.putExtra("mEditMode", mEditMode);
            startActivityForResult(intent, 10);
        } else if (v.getId() == R.id.modify_pwd) {
            Intent pwdIntent = new Intent(this, SettingModifyOrSetPwdActivity.class);
            // Started without a result, so password changes never come back through
            // onActivityResult.
            pwdIntent.putExtra("flag", MODIFY_PASSWORD);
            startActivity(pwdIntent);
        } else if (v.getId() == R.id.enterprise_name) {


        } else if (v.getId() == R.id.department) {


        } else if (v.getId() == R.id.position) {

        } else if (v.getId() == R.id.avatar) {
            Intent pickerIntent = new Intent(this, PhotoPickerActivity.class);
            // The picker shows a camera option with select_mode 0. Its result comes back as
            // request 2, with the paths under "picker_result".
            pickerIntent.putExtra("is_show_camera", true);
            pickerIntent.putExtra("select_mode", 0);
            startActivityForResult(pickerIntent, 2);
        }
    }


    /**
     * Offers male at index 0 and female at index 1. Choosing one changes only the gender label,
     * not this.sex or the stored record.
     */
    private void displaySexChooseDialog() {
        ECListDialog dialog = new ECListDialog(this, new String[]{getString(R.string.str_male), getString(R.string.str_female)});
        dialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(Dialog d, int position) {
                if (position == 0) {
                    sexView.setCheckText(getString(R.string.str_male));
                } else if (position == 1) {
                    sexView.setCheckText(getString(R.string.str_female));
                }


            }
        });
        dialog.setTitle("请选择");
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 continues whenever data is present, whatever the result code; every other
        // request needs RESULT_OK.
        if(requestCode == 10){
            if(data == null){
                return;
            }
        }else if (resultCode != RESULT_OK) {
            LogUtil.d("onActivityResult: bail due to resultCode=" + resultCode);
            return;
        }

        // The edit screen may return the changed record under Extra_ClientInfo; otherwise the
        // current user's row is read through DBRXClientInfoTools. The final copy lets the
        // callbacks below update it.
        Serializable serializable = data == null ? null : data.getSerializableExtra(Extra_ClientInfo);
        RXClientInfo info = null;
        if(serializable == null){
            info = DBRXClientInfoTools
                    .getInstance().queryClientInfo(AppMgr.getUserId());
        }else{
            info = (RXClientInfo) serializable;
        }
        final RXClientInfo clientInfo = info;
        switch (requestCode) {
            case 10:
                // Sends the record with no image bytes. On the success code the cache is updated
                // and initData redraws every item; any other status leaves the screen unchanged.
                RequestUtils.setUserInfo(clientInfo,null,new SimpleCallBack<Object>(){
                    @Override
                    public void onGetResult(ResponseHead head, Object o) {
                        if(ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())){
                            ToastUtil.showMessage("更新成功");
                            UserManager.updateClientInfo(clientInfo);
                            initData(clientInfo);
                        }
                    }
                });

                break;
            case 2:
                if (data != null) {
                    // Only the first picked path is used, and only if that file exists; an empty
                    // list or a missing file ends here with no upload.
                    ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                    if (result != null && !result.isEmpty()) {
                        String mFilePath = result.get(0);
                        File file = new File(mFilePath);
                        if(file.exists()) {
                            CameraUtils.doCropPhoto(this, file, data);
                        }
                    }
                }
                break;
            // Cases 3022 and 3024 both crop the file at FileAccessor.getTackPicFilePath(); only
            // 3022 also passes the result intent to the crop call.
            case 3022:
                File f = FileAccessor.getTackPicFilePath();
                CameraUtils.doCropPhoto(this, f, data);
                break;
            case 3023:
                FileAccessor.getTackPicFilePath();
                // The image taken from data is scaled to 96 by 96 and encoded as PNG before it is
                // uploaded with the record.
                Bitmap bitmap = CameraUtils.checkImage(this, data);
                bitmap = Bitmap.createScaledBitmap(bitmap, 96, 96, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                final byte[] byteArray = baos.toByteArray();

                RequestUtils.setUserInfo(clientInfo,byteArray,new SimpleCallBack<RXClientInfo>(){
                    @Override
                    public void onGetResult(ResponseHead head, RXClientInfo o) {
                        if(ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())){
                            ToastUtil.showMessage("更新成功");
                            // The returned md5 and url replace the local values only when they are
                            // non-empty, so a reply without them keeps the old avatar fields,
                            // which are then cached and redrawn.
                            if(o != null){
                                if(!TextUtils.isEmpty(o.getPhotomd5())){
                                    clientInfo.setPhotomd5(o.getPhotomd5());
                                }
                                if(!TextUtils.isEmpty(o.getPhotourl())){
                                    clientInfo.setPhotourl(o.getPhotourl());
                                }
                            }
                            UserManager.updateClientInfo(clientInfo);
                            ImageLoaderUtils.displayChattingAvatarWithSex(clientInfo.getPhotomd5(), clientInfo.getPhotourl(), avatar, sex);
                        }
                    }
                });

                break;
            case 3021:
                final byte[] byteArray1;

                // Here the image arrives as a file path under the "data" extra. A blank path or a
                // bitmap that cannot be decoded ends the case without a request.
                String pathName = data.getStringExtra("data");
                //压缩图片
                if (!TextUtils.isEmpty(pathName)) {
                    Bitmap photo = DemoUtils.getSuitableBitmap(pathName);
                    if (photo != null) {
                        photo = Bitmap.createScaledBitmap(photo, 96, 96, true);
                        ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.PNG, 70, baos1);
                        byteArray1 = baos1.toByteArray();
                        if (byteArray1 != null) {
                            // Same update flow as case 3023, but the reply is an UpdateClientInfo,
                            // read through getPhotoMd5 and getPhotoUrl.
                            RequestUtils.setUserInfo(clientInfo,byteArray1,new SimpleCallBack<UpdateClientInfo>(){
                                @Override
                                public void onGetResult(ResponseHead head, UpdateClientInfo o) {
                                    if(ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())){
                                        ToastUtil.showMessage("更新成功");
                                        if(o != null){
                                            if(!TextUtils.isEmpty(o.getPhotoMd5())){
                                                clientInfo.setPhotomd5(o.getPhotoMd5());
                                            }
                                            if(!TextUtils.isEmpty(o.getPhotoUrl())){
                                                clientInfo.setPhotourl(o.getPhotoUrl());
                                            }
                                        }
                                        UserManager.updateClientInfo(clientInfo);
                                        ImageLoaderUtils.displayChattingAvatarWithSex(clientInfo.getPhotomd5(), clientInfo.getPhotourl(), avatar, sex);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            case 3024:
                CameraUtils.doCropPhoto(this, FileAccessor.getTackPicFilePath());
                break;
            default:
                break;
        }
    }

}
