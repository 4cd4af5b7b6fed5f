package com.yuntongxun.plugin.im.ui.chatting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.yuntongxun.plugin.biaoqingmm.CCPEditText;
import com.yuntongxun.plugin.common.common.dialog.ECAlertDialog;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.FileAccessor;
import com.yuntongxun.plugin.common.common.utils.FileUtils;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.circle.adapter.NewCircleImageGridAdapter;
import com.yuntongxun.plugin.im.ui.circle.model.CircleImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendRichPhotoActivity extends BaseECSuperActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private GridView imageGridView;
    private CCPEditText shareContent;
    private TextView countWords;
    private ArrayList<CircleImageInfo> mSelectedPhoto = new ArrayList<CircleImageInfo>();
    private NewCircleImageGridAdapter mAdapter;
    private String mFilePath;
    public static final String PATH = "path";
    public static final String CONTENT = "content";
    private List<String> mUploadImageSuccessUrls = new ArrayList<String>();
    private List<String> mUploadImageFailPaths = new ArrayList<String>();

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_circle_log;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarView()
                .setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1, null, "发送", "发表文字", null, this);
        initView();
    }


    private View textRight;
    private String mType;

    private int shareContentTotalCount = 150;

    private int maxSelectPhoto = 9;

    private int selectIndex = 0;

    private void initView() {
        shareContent = ((CCPEditText) findViewById(R.id.shareContent));
        shareContent.addTextChangedListener(mShareContentTextWatcher);
        InputFilter[] filters = {
                new InputFilter.LengthFilter(shareContentTotalCount)};
        shareContent.setFilters(filters);
        countWords = ((TextView) findViewById(R.id.countWords));
        countWords.setText(shareContentTotalCount + "");
        textRight = findViewById(R.id.text_right);
        imageGridView = (GridView) findViewById(R.id.imageGridView);
        imageGridView.setOnItemClickListener(this);
        mAdapter = new NewCircleImageGridAdapter(this, mSelectedPhoto, maxSelectPhoto);
        imageGridView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_left || view.getId() == R.id.btn_left) {
            hideSoftKeyboard();
            doQuitEdit();
        } else if (view.getId() == R.id.text_right) {
            hideSoftKeyboard();
            if (!checkSendCondition()) {
                try {
                    ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_CROPIMAGE_OUTPUTPATH, path, true);
                    ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_PREVIEW_SELECTED, Boolean.TRUE, true);
                    Intent intent = new Intent();
                    intent.putExtra(PATH, path);
                    intent.putExtra(CONTENT, shareContent.getText().toString());
                    setResult(9, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.finish();
            }

        }
    }

    private boolean checkSendCondition() {
        boolean missingContent = false;
        if (TextUtils.isEmpty(shareContent.getText().toString().trim()) || mSelectedPhoto.size() <= 0) {
            ToastUtil.showMessage("请填写文字内容和添加图片");
            missingContent = true;
        }
        return missingContent;
    }


    private void doSendFcNews() {
        ToastUtil.showMessage("doSendFcNews");
    }


    private void doQuitEdit() {
        if (TextUtils.isEmpty(shareContent.getText()) && mSelectedPhoto.size() <= 0) {
            this.finish();
        } else {
            ECAlertDialog dialog = ECAlertDialog.buildAlert(this, "退出此次编辑？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    SendRichPhotoActivity.this.finish();
                }
            });
            dialog.setTitle("提示");
            dialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0 && mSelectedPhoto.size() < 9) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.yuntongxun.plugin.photopicker.photopicker.PhotoPickerActivity");
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 0);
            //最大可选择图片数量
            intent.putExtra("max_num", maxSelectPhoto - mSelectedPhoto.size());
            startActivityForResult(intent, SEND_SPORT_NEWS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SEND_SPORT_NEWS) {
            if (data != null) {
                ArrayList<String> selectedPhotos = data.getStringArrayListExtra("picker_result");
                for (String photoPaths : selectedPhotos) {
                    path = photoPaths;
                    CircleImageInfo circleImageInfo = new CircleImageInfo(photoPaths, "", selectIndex);
                    if (mSelectedPhoto.size() > 0) {
                        mSelectedPhoto.clear();
                        selectIndex = 0;
                    }
                    mSelectedPhoto.add(circleImageInfo);
                    selectIndex++;
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 3023) {
            if (new File(mFilePath).exists()) {
                int angle = DemoUtils.getBitmapDegrees(mFilePath);
                String photoName = DemoUtils.md5(System.currentTimeMillis() + mFilePath);
                String tmpFileName = photoName + ".jpg";
                String path = FileAccessor.getImagePathName().getAbsolutePath();
                byte[] pictrue = FileUtils.readFlieToByte(mFilePath, 0, FileUtils.decodeFileLength(mFilePath));
                FileUtils.copyFile(path, photoName, ".jpg", pictrue);

                if (angle != 0) {
                    if (!DemoUtils.rotateCreateBitmap(path + File.separator + tmpFileName, angle, Bitmap.CompressFormat.JPEG, path, tmpFileName)) {
                        return;
                    }
                }
                mFilePath = path + File.separator + tmpFileName;
                this.path = mFilePath;
                CircleImageInfo circleImageInfo = new CircleImageInfo(mFilePath, "", selectIndex);
                if (mSelectedPhoto.size() > 0) {
                    mSelectedPhoto.clear();
                    selectIndex = 0;
                }
                mSelectedPhoto.add(circleImageInfo);
                selectIndex++;
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    private TextWatcher mShareContentTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int number = shareContentTotalCount - s.length();
            countWords.setText(number + "");
        }
    };


    private static final int SEND_SPORT_NEWS = 1;

    private static final int UPLOAD_FILE = 0;
    private static final int REUPLOAD_FILE = 3;


    private boolean isAllFileUploadSuccess = true;

    private int reUploadCounts = 0;

    private ECProgressDialog mPostingdialog;

    private void showPostingdialog() {
        if (mPostingdialog == null) {
            mPostingdialog = new ECProgressDialog(this, "正在发送");
            mPostingdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean isConsume = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismissPostingdialog();
                        textRight.setEnabled(true);
                        isConsume = true;

                    }
                    return isConsume;
                }
            });

        }
        mPostingdialog.show();
    }

    private void dismissPostingdialog() {
        if (mPostingdialog != null && mPostingdialog.isShowing()) {
            mPostingdialog.dismiss();
            mPostingdialog = null;
        }
    }

    private String path;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doQuitEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
