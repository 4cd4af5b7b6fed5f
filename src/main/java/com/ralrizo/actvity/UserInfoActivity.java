/*
 * Shows the user profile held in a cached JSON string and lets the user replace the avatar through
 * a chain of pick, crop, upload and register steps. onCreate fills the profile fields from the
 * ACache entry, and tapping the avatar row opens a picker dialog whose listeners start either the
 * camera through Snapshot or the system image picker. onActivityResult sends both kinds of result
 * into a square crop, and the crop output goes to setAvatar, which shows a preview with Glide and
 * uploads the file. The upload reply arrives on the RxBus subscriber action7, which passes the
 * returned attachment ID to the icon-modify request; that reply arrives on action5. action1
 * handles a separate detail reply that sets the star image and a text view.
 */
package com.ralrizo.actvity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.utils.ACache;
import com.ralrizo.utils.Mlog;
import com.prinero.life.lib.crop.Crop;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.FileUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.widget.CircleImageView;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.ButlerDetailObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.DialogUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Snapshot;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleDialog;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

import rx.functions.Action1;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, PermissionListener {
    /**
     * Receives the reply to addAttachmentInfo on the main thread and hides the loading indicator
     * shown by commitHeadIcon. Only the ID of the first parsed QualityListObject becomes the photo
     * GUID. A null or empty list ends silently, with no toast. The "true" check here is
     * case-sensitive, unlike the one in action1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            if (result.getResult().equals("true")) {

                List<QualityListObject> qualityListObjects = JSON.parseArray(result.getData(), QualityListObject.class);
                if (qualityListObjects!=null&&qualityListObjects.size()>0) {
                    AttachFile attachFile = new AttachFile();
                    attachFile.setFileGuid(qualityListObjects.get(0).getID());
                    commitImgId(attachFile);
                }
            } else {
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    /**
     * Builds {"requestInfo":{"PhotoGuid":..., "UserId":...}} with the user ID read from
     * preferences and sends it through SystemBiz.ModifyUserIcon. The reply is delivered to
     * action5.
     */
    private void commitImgId(AttachFile mAttachFile) {
        JSONObject obj = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("PhotoGuid", mAttachFile.getFileGuid());
        requestInfo.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        obj.put("requestInfo", requestInfo);
        SystemBiz.ModifyUserIcon(this, obj);
    }

    /**
     * Wraps the single cropped path in a one-item list, because addAttachmentInfo takes a list. It
     * shows the loading indicator, which action7 hides again when the upload reply comes back.
     */
    private void commitHeadIcon(String filePath) {

        ArrayList<String> listPath = new ArrayList<>();
        listPath.add(filePath);
        LoadingUtils.showLoading(this);
        SystemBiz.addAttachmentInfo(UserInfoActivity.this, listPath, PreferencesUtils.getFieldStringValue("userId"));
    }

    /**
     * Accepts "true" in any letter case, then parses ButlerDetailObject. A non-empty level goes to
     * setStar, and Integer.valueOf throws if that level is not digit text. The remark text is
     * written to userinfo_service_content.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetButlerDetail")
    public Action1 action1 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject result) {
            Mlog.logshow(tag, "EVENTTAGS_GetButlerDetail" + result);
            if (result.getResult().equalsIgnoreCase("true")) {
                ButlerDetailObject o = JSONObject.parseObject(result.getData(), ButlerDetailObject.class);
                if (!CommonTextUtils.isEmpty(o.getLevel())) {
                    setStar(Integer.valueOf(o.getLevel()));
                }
                userinfo_service_content.setText(o.getRemax());
            }
        }
    };
    private TextView userinfo_service_content;
    private ImageView star;
    /**
     * Created in initData. onCreate returns before initData when the cached JSON is missing, so
     * mSnapshot can stay null; startTakePhoto then does nothing and the camera branch in
     * onActivityResult gets an empty path.
     */
    private Snapshot mSnapshot;

    /**
     * Shared by both avatar loads: the default user icon shows while loading and on error, and
     * circleCrop trims the image to a circle.
     */
    public RequestOptions getRequestOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_user_default);
        options.error(R.mipmap.icon_user_default);
        options.circleCrop();
        return options;
    }

    @Override
    public void onBackPressed() {
        setFinishValue();
        super.onBackPressed();
    }

    /**
     * Sets RESULT_OK with an empty Intent and finishes, so a caller sees success even when nothing
     * changed. Both the back press and the goBack button use this.
     */
    private void setFinishValue() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Last step of the avatar chain: hides loading and shows a success or failure toast based on a
     * case-sensitive "true". The preview set in setAvatar stays either way.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPMSModifyUserIcon")
    public Action1 action5 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            if (result.getResult().equals("true")) {

                YSToast.showToast(mActivity, "头像修改成功！");
            } else {
                YSToast.showToast(mActivity, "头像修改失败,无法提交!");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_mine_person);
        // The profile comes from the ACache key "jsonuseinfo". When it is absent, the views stay
        // unfilled and the method returns before initData.
        String jsonStr = ACache.get(this).getAsString("jsonuseinfo");
        TextView perAcc = (TextView) findViewById(R.id.person_accout);
        TextView perNum = (TextView) findViewById(R.id.person_place);
        TextView perPhone = (TextView) findViewById(R.id.person_phone);
        TextView perSex = (TextView) findViewById(R.id.person_sex);
        TextView perName = (TextView) findViewById(R.id.person_name);
        TextView tv_title = (TextView) findViewById(R.id.head_tvTitle);
        findViewById(R.id.goBack).setOnClickListener(this);
        tv_title.setText(getString(R.string.ccpg_userinfo));
        userinfo_service_content = (TextView) findViewById(R.id.person_name);
        star = (ImageView) findViewById(R.id.star);
        circleImageView = (CircleImageView) findViewById(R.id.imgUrl);
        findViewById(R.id.minephonemum).setOnClickListener(this);
        findViewById(R.id.mineserverarea).setOnClickListener(this);
        findViewById(R.id.imgPerson).setOnClickListener(this);
        if (jsonStr == null)
            return;
        // A missing Username, Sex, CellPhone or Nickname, or an empty Orgs array, throws
        // JSONException, which is only printed, so the fields after the failing read stay blank.
        // AvatarUrl has its own try, so a missing avatar does not stop the remaining fields.
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonStr);
            perAcc.setText(jsonObject.getString("Username"));
            String uriString = null;
            String sex = jsonObject.getString("Sex");
            try {
                uriString = jsonObject.getString("AvatarUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            Mlog.logshow(tag, uriString);
            if(!TextUtils.isEmpty(uriString)) {
                Glide.with(this).load(uriString).apply(getRequestOptions()).into(circleImageView);
            }
            perSex.setText(sex);
            org.json.JSONObject sonObj = jsonObject;
            perPhone.setText(sonObj.getString("CellPhone"));
            perName.setText(sonObj.getString("Nickname"));
            // The place label shows the Name of the first Orgs entry only.
            sonObj = sonObj.getJSONArray("Orgs").getJSONObject(0);
            perNum.setText(sonObj.getString("Name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after a caught JSONException too, because the catch falls through.
        initData();
    }

    public void initData() {
        mSnapshot = new Snapshot();
    }

    /**
     * Request codes for the camera and the album. The crop result is the Crop.REQUEST_CROP branch in
     * onActivityResult, which reads Crop.getOutput.
     */
    private int Snapshot_Action_Id = 10087;
    private int Photos_Action_Id = 10088;
    /**
     * Starts true. Cancelling the permission rationale dialog sets it to false, after which the
     * camera listener calls check() instead of startTakePhoto.
     */
    protected boolean isPass = true;

    /**
     * REQUEST_CODE_PERMISSIONS is a final instance field, so it is assigned here; check() passes
     * 101 to AndPermission.
     */
    public UserInfoActivity() {
        REQUEST_CODE_PERMISSIONS = 101;
    }

    @Override
    public void onClick(View vid) {

        switch (vid.getId()) {
            case R.id.goBack:
                setFinishValue();
                break;
            case R.id.mineserverarea:
                // Opens the service area screen by its ARouter path and expects no result back.
                ARouter.getInstance().build("/setting/ServiceAreaActivity").navigation();
                break;

            case R.id.imgPerson:

                // The user's choice in this dialog decides whether onActivityResult later receives
                // Snapshot_Action_Id or Photos_Action_Id.
                DialogUtil.showImagePickerDialog(mActivity, snapshotClick, albumClick);

                break;

            default:
                break;
        }
    }

    // 拍照
    View.OnClickListener snapshotClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if(isPass) {
                startTakePhoto();
            }else{
                check();
            }

        }
    };

    // 相册
    View.OnClickListener albumClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // ACTION_PICK over the external image collection returns a content Uri in
            // data.getData(). onActivityResult passes that Uri straight to beginCrop without
            // resolving a path.
            Intent infoAdd = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            infoAdd.setType("image/*");
            startActivityForResult(infoAdd, Photos_Action_Id);
        }
    };

    /**
     * Passed to the settings dialog that onFailed shows when CAMERA is denied permanently.
     */
    public static final int REQUEST_CODE_SETTING = 300;
    public final int REQUEST_CODE_PERMISSIONS;
    /**
     * The only permission that check() requests.
     */
    static String[] PERMISSIONS = {Manifest.permission.CAMERA};
    private static final int REQUEST_SMALL_IMAGE_CUTTING = 2;
    private CircleImageView circleImageView;

    /**
     * 返回图片的高度
     */
    public int getHeight() {
        // Returns 5% of the screen height in pixels, truncated; for example, a 1920 px screen
        // gives 96.
        return (int) (getResources().getDisplayMetrics().heightPixels * 0.05f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are routed. A Crop.RESULT_ERROR result shows the crop library's
        // error message, and any other code, such as a cancel, is ignored.
        String fileName = null;
        if (resultCode == RESULT_OK) {

            if (requestCode == Snapshot_Action_Id) {
                fileName = mSnapshot != null ? mSnapshot.getmImgPath1() : "";
                // The crop starts only if the camera actually wrote the file at the path Snapshot
                // chose.
                if (FileUtils.exists(fileName)) {
                    Uri uri = Uri.fromFile(new File(fileName));
                    beginCrop(uri);
                }

            } else if (requestCode == Photos_Action_Id) {
                if (data != null) {
                    Uri uri = data.getData();
                    //返回选中图片
                    beginCrop(uri);
                }
            } else if (requestCode == Crop.REQUEST_CROP) {
                if (data != null) {
                    // The crop path is stored in the field before setAvatar runs, because
                    // setAvatar decides whether to upload from the field, not from its parameter.
                    // The local fileName shadows the field, hence this.fileName.
                    this.fileName = Crop.getOutput(data).getPath();
                    fileName = this.fileName;
                    if (fileName != null) {
                        setAvatar(fileName);
                    }
                }
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            YSToast.showToast(this, Crop.getError(data).getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to AndPermission, which then calls onSucceed or onFailed on this
        // listener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // Only a permanent denial ("never ask again") opens AndPermission's default dialog leading
        // to app settings. An ordinary denial shows nothing.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING).show();
        }
    }

    /**
     * Turns a picked image Uri into a file path and back into a Uri. From KitKat on, media
     * documents are looked up by the part of docId after ':' (for example "image:42" gives
     * selection "_id=42"), download documents by appending docId to the public downloads Uri,
     * other content Uris by a direct query, and file Uris by their path. Older versions query
     * data.getData() directly.
     */
    public Uri getImageUri(Context mContext, Intent data) {
        //确定是android版本是不是4.4以上，不是的话就不用进行解析了，直接使用路径就好
        String imageUrl = null;
        Uri uri = data.getData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            if (DocumentsContract.isDocumentUri(mContext, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imageUrl = getImagePath(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imageUrl = getImagePath(mContext, contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                imageUrl = getImagePath(mContext, uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                imageUrl = uri.getPath();
            }
        } else {
            imageUrl = getImagePath(mContext, data.getData(), null);
        }

        // If no branch found a path, imageUrl is null and new File(null) throws
        // NullPointerException.
        File imageFile = new File(imageUrl);
        Uri outputUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputUri = FileProvider.getUriForFile(mContext, "com.pelrolio.palmtop.fileprovider", imageFile);
        } else {
            outputUri = Uri.fromFile(imageFile);
        }
        return outputUri;
    }

    //此处是通过Content provider的方式来获取的路径
    private String getImagePath(Context mContext, Uri uri, String selection) {
        String path = null;
        Cursor cursor = mContext.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Creates the FileUtils.COVER directory if needed, then names the photo by appending a
     * 14-digit yyyyMMddHHmmss timestamp to that directory string, with no separator or extension
     * added here.
     */
    private void startTakePhoto() {
        String PHOTO_DIR = FileUtils.COVER;
        File bitmapDirectoryFile = new File(PHOTO_DIR);
        if (!bitmapDirectoryFile.exists()) {
            bitmapDirectoryFile.mkdirs();
        }
        String photoFileName = PHOTO_DIR + "" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        if (mSnapshot != null)
            mSnapshot.takePhoto(mActivity, photoFileName, Snapshot_Action_Id, 100);

    }

    /**
     * Requests CAMERA under REQUEST_CODE_PERMISSIONS. If the system asks for a rationale, an
     * AndPermission dialog appears whose cancel button sets isPass to false. The outcome returns
     * through onRequestPermissionsResult.
     */
    protected void check() {
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSIONS)
                .permission(PERMISSIONS)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        RationaleDialog dialog = AndPermission.rationaleDialog(mActivity, rationale);
                        dialog.setNegativeButton(com.caltavel.worknote.R.string.general_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isPass=false;
                            }
                        });
                        dialog.show();
                    }
                }).send();
    }

    /**
     * The crop target is a new timestamp-named JPEG in the app cache directory, so two crops in
     * the same second share a file name. asSquare fixes a 1:1 frame, and the result returns with
     * Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri uri) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Uri destination = Uri.fromFile(new File(getCacheDir(), sdf.format(new Date()) + ".jpg"));
        Crop.of(uri, destination).asSquare().start(this);
    }

    /**
     * Written from the crop output in onActivityResult and read by setAvatar to decide whether to
     * upload.
     */
    String fileName = null;

    /**
     * Always previews fileName2, but the upload depends on the field fileName. The "please upload"
     * toast shows only when that field is null.
     */
    private void setAvatar(String fileName2) {
        Glide.with(this).load(fileName2).apply(getRequestOptions()).into(circleImageView);
        if (fileName != null) {
            commitHeadIcon(fileName);
        } else {
            T.show(this, "请上传图片", Toast.LENGTH_SHORT);
        }

    }

    /**
     * Maps levels 1 to 5 to star drawables; for example, 3 gives xingxing3. Any other value, such
     * as 0 or 6, keeps the one-star default from the initial resourceId.
     */
    public void setStar(int level) {
        int resourceId = R.drawable.xingxing1;
        switch (level) {
            case 1:
                resourceId = R.drawable.xingxing1;
                break;
            case 2:
                resourceId = R.drawable.xingxing2;
                break;
            case 3:
                resourceId = R.drawable.xingxing3;
                break;
            case 4:
                resourceId = R.drawable.xingxing4;
                break;
            case 5:
                resourceId = R.drawable.xingxing5;
                break;
        }
        star.setBackgroundResource(resourceId);
    }
}
