/*
 * Shows a form for writing a work log entry, checks it, and sends it with its photos as one
 * multipart POST. onCreate reads a note type and a JSON schedule payload from the intent, binds
 * the views, sets up the image grid, and wires every listener in initDate. The selected images
 * live in selImageList, which the grid adapter, the picker callbacks and the submit handler all
 * share. Items with a url are photos already on the server and go into the JSON body. Items with
 * only a local path are compressed into the cache directory and sent as file parts. communityId
 * and communityName start as "-1", and submit refuses to send until a community replaces them.
 */
package com.caltavel.worknote.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltavel.worknote.R;
import com.caltavel.worknote.config.GlideImageLoader;
import com.caltavel.worknote.config.GlobalInit;
import com.caltavel.worknote.config.HttpConstant;
import com.caltavel.worknote.config.OperationConstant;
import com.caltavel.worknote.config.SysConstant;
import com.caltavel.worknote.data.bean.CommunityBean;
import com.caltavel.worknote.data.bean.NoteScheduleDataBean;
import com.caltavel.worknote.data.bean.RequestAddNoteBean;
import com.caltavel.worknote.event.OperateEvent;
import com.caltavel.worknote.http.OkHttpUtilsByArray;
import com.caltavel.worknote.ui.adapter.ImagePickerAdapter;
import com.caltavel.worknote.uitls.BitmapUtils;
import com.caltavel.worknote.uitls.PrineroSPUtils;
import com.caltavel.worknote.uitls.LogUtils;
import com.caltavel.worknote.uitls.SharedPUtils;
import com.caltavel.worknote.uitls.StrUtils;
import com.caltavel.worknote.uitls.ToastUtils;
import com.caltavel.worknote.widget.SelectDialog;
import com.caltavel.worknote.widget.WheelView;
import com.google.gson.Gson;
import com.imnjh.imagepicker.SImagePicker;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's click listener, so taps on the grid's add tile and delete buttons
 * arrive in onItemClick and onItemDelClick below.
 */
public class AddWorkActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Position value the adapter reports for the add tile; onItemClick opens the picker only when
     * it sees this value.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code passed to forResult when the multi-image picker is opened.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private Toolbar toolbar;
    private EditText content;
    private RelativeLayout noteCommunity;
    private TextView notedCommunityType;
    private CheckBox protocolCb;
    private TextView protocolName;
    private Button submit;

    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList;
    /**
     * Upper bound on photos. It is handed to the adapter, and onItemClick subtracts the current
     * count from it to get how many more may be picked.
     */
    private int maxImgCount = 3;

    /**
     * 1 means scheduled log and 2 means random log, per the intent comment below. It decides the
     * prefill, the type label and which order fields go into the request.
     */
    private int mNoteType;
    private NoteScheduleDataBean mNoteSData;
    private TextView notedSetupType;
    /**
     * "-1" is the no-community-chosen marker; submit checks communityName against it before
     * sending.
     */
    private String communityId = "-1";
    private String communityName = "-1";
    /**
     * Shows the remaining character allowance, and also serves as the counter's only stored state.
     */
    private TextView cont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnote);

        Intent intent = getIntent();
        mNoteType = intent.getIntExtra("noteType", -1);//-1没有类型 1计划日志 2随机日志
        String dateJson = intent.getStringExtra("noteJsonData");
        Gson gson = new Gson();
        // For a missing extra Gson returns null, and only note type 1 reads mNoteSData afterwards.
        mNoteSData = gson.fromJson(dateJson, NoteScheduleDataBean.class);
        // initView must run first because every later step uses the view fields. initWidget must
        // run before initDate, which fills selImageList and calls the adapter.
        initView();
        setupBackToolbar(toolbar, (TextView) findViewById(R.id.toolbar_title), "新增工作日志");
        initImagePicker();
        initWidget();
        initDate();

    }

    /**
     * Configures the shared ImagePicker singleton for three images with an 800 by 800 rectangular
     * crop frame saved at 1000 by 1000 pixels.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(3);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Creates selImageList and hands that same list object to the adapter. Later code mutates the
     * list and then calls setImages to refresh the four-column grid.
     */
    private void initWidget() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void initDate() {
        // The counter starts at the full limit. The text is set even when limiting is off, but it
        // stays visible only when limiting is on.
        cont.setText(SysConstant.LIMITE_NOTE_TEXT_LENGTH + "");
        if (SysConstant.IS_LIMITE_NOTE_TEXT_LENGTH) {
            cont.setVisibility(View.VISIBLE);
            content.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The remaining count is parsed back from the TextView on every edit. count is
                    // the number of characters about to be replaced and after is the number of
                    // their replacements. Typing one character at 200 gives 200 - 1 = 199;
                    // deleting one gives 199 + 1 = 200; pasting 5 characters over 3 gives 200 - 5
                    // + 3 = 198.
                    int temp = Integer.parseInt(cont.getText() + "");
                    if (after != 0) {
                        temp = temp - after;
                    }
                    if (count != 0) {
                        temp = temp + count;
                    }
                    // Only warns: the edit still goes through, and the counter may go negative.
                    if (temp <= 0) {
                        ToastUtils.show(AddWorkActivity.this, "输入的太长了");
                    }
                    cont.setText("" + temp);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        // With no communities the label says so and the "-1" marker stays, so submit will stop. A
        // single community is chosen at once. Two or more get a wheel picker on tap.
        if (GlobalInit.communityList.size() == 0) {
            notedCommunityType.setText("无小区可选");
        } else if (GlobalInit.communityList.size() == 1) {
            CommunityBean bean = GlobalInit.communityList.get(0);
            notedCommunityType.setText(StrUtils.stringEllipsis(bean.getCommunitynaName(), SysConstant.LIMITE_COMMUNITY_NAME_LENGTH));
            communityId = bean.getCommunityId();
            communityName = bean.getCommunitynaName();
        } else {
            noteCommunity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is disabled while the picker is open so a second tap cannot stack
                    // another dialog; onDismiss turns it back on.
                    noteCommunity.setEnabled(false);
                    noteCommunity.setClickable(false);
                    LayoutInflater inflater = LayoutInflater.from(AddWorkActivity.this);
                    final View outerView = inflater.inflate(R.layout.wheel_view, null);
                    WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                    wv.setOffset(1);
                    // Holds the wheel's latest selection. It is final so the inner callbacks can
                    // write and read it, and each onSelected replaces its content.
                    final StringBuilder sb0 = new StringBuilder();
                    ArrayList<String> items = new ArrayList<>();
                    for (CommunityBean cb0 : GlobalInit.communityList) {
                        items.add(cb0.getCommunitynaName());
                    }
                    wv.setItems(items);
                    wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {
                            LogUtils.d(selectedIndex + ":" + item);
                            sb0.delete(0, sb0.length());
                            sb0.append(item);
                        }
                    });
                    // Starts the wheel on the first community.
                    wv.setSeletion(0);
                    AddWorkActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // AlertDialog.Builder.setOnDismissListener needs API 17, so the dialog
                            // is only built on that level or higher.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                new AlertDialog.Builder(AddWorkActivity.this)
                                        .setTitle("请选择小区")
                                        .setView(outerView)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The label is shortened for display, but the full
                                                // name is what gets stored and sent.
                                                notedCommunityType.setText(StrUtils.stringEllipsis(sb0.toString(), SysConstant.LIMITE_COMMUNITY_NAME_LENGTH));
                                                communityName = sb0.toString();
                                                // The id is found by matching the name and the loop
                                                // does not break, so when two communities share a
                                                // name the last one's id wins.
                                                for (CommunityBean cb1 : GlobalInit.communityList) {
                                                    if (cb1.getCommunitynaName().equals(communityName)) {
                                                        communityId = cb1.getCommunityId();
                                                    }
                                                }
                                            }
                                        })
                                        .setNegativeButton("取消", null)
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                LogUtils.d("onDismiss");
                                                noteCommunity.setEnabled(true);
                                                noteCommunity.setClickable(true);
                                            }
                                        })
                                        .show();
                            }
                        }
                    });
                }
            });
        }

        protocolCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the agreement flag under "protocol_isRead"; submit reads the same key
                // back instead of the checkbox.
                SharedPUtils.instance(AddWorkActivity.this).setBoolConfig("protocol_isRead", isChecked);
            }
        });
        // The listener is attached first, so if the box starts unchecked this call also stores
        // true.
        protocolCb.setChecked(true);

        protocolName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddWorkActivity.this, ProtocolActivity.class));
            }
        });

        // A scheduled log starts with the schedule's text and photos.
        if (mNoteType == 1) {
            content.setText(mNoteSData.getContent());
            List<String> urs = mNoteSData.getPhotos();

            // z is the smaller of the URL count and 3; with 5 URLs only the first 3 are added.
            // Each item carries only the URL, which marks it as a server photo for submit.
            for (int i = 0, z = urs.size() <= 3 ? urs.size() : 3; i < z; i++) {
                selImageList.add(new ImageItem("", "", 0L, 0, 0, "", 0L, urs.get(i)));
            }
            adapter.setImages(selImageList);
            notedSetupType.setText("计划工作日志");
        } else if (mNoteType == 2) {
            notedSetupType.setText("随机工作日志");
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("文件系统的路径分割符:" + File.separator);
                LogUtils.d("系统的换行符:" + System.getProperty("line.separator") + ">换行符");
                // Checks run in order: content, then community, then the stored agreement flag;
                // the first one that fails shows its toast and stops.
                if (TextUtils.isEmpty(content.getText())) {
                    ToastUtils.show(AddWorkActivity.this, "请输入日志内容！");
                    return;
                }
                if (communityName.equals("-1")) {
                    ToastUtils.show(AddWorkActivity.this, "请选择小区！");
                    return;
                }
                if (!SharedPUtils.instance(AddWorkActivity.this).getBoolConfig("protocol_isRead")) {
                    ToastUtils.show(AddWorkActivity.this, "请阅读工作日志协议！");
                    return;
                }
                // User identity comes from static SysConstant values plus a token read from
                // preferences.
                RequestAddNoteBean.UserInfoBean userInfoBean =
                        new RequestAddNoteBean.UserInfoBean(
                                SysConstant.businessId,
                                SysConstant.userCount,
                                SysConstant.password,
                                PrineroSPUtils.instance(AddWorkActivity.this).getStrConfig("token")
                        );
                List<RequestAddNoteBean.DailyLogFullInfoBean.PhotosBean> photos = new ArrayList<>();
                for (int i = 0; i < selImageList.size(); i++) {
                    // Only server photos go into the JSON. Their sort value is the position in the
                    // whole list plus one, so for [local, server] the server photo gets 2.
                    if (!TextUtils.isEmpty(selImageList.get(i).url)) {
                        photos.add(new RequestAddNoteBean.DailyLogFullInfoBean.PhotosBean(selImageList.get(i).url, 1, i + 1, -1));
                    }
                }
                RequestAddNoteBean.DailyLogFullInfoBean dailyLogFullInfoBean = null;
                // A scheduled log carries the schedule's order id, number and type. Any other type
                // sends empty strings and -1 for those fields.
                if (mNoteType == 1) {
                    dailyLogFullInfoBean =
                            new RequestAddNoteBean.DailyLogFullInfoBean(
                                    communityId,
                                    communityName,
                                    SysConstant.userId,
                                    content.getText().toString(),
                                    "",
                                    SysConstant.userId,
                                    SysConstant.userName,
                                    SysConstant.userCount,
                                    SysConstant.userHeadIcon,
                                    mNoteSData.getOrderId(),
                                    mNoteSData.getOrderNum(),
                                    mNoteType,
                                    mNoteSData.getOrderType(),
                                    photos
                            );
                } else {
                    dailyLogFullInfoBean =
                            new RequestAddNoteBean.DailyLogFullInfoBean(
                                    communityId,
                                    communityName,
                                    SysConstant.userId,
                                    content.getText().toString(),
                                    "",
                                    SysConstant.userId,
                                    SysConstant.userName,
                                    SysConstant.userCount,
                                    SysConstant.userHeadIcon,
                                    "", "",
                                    mNoteType,
                                    -1,
                                    photos
                            );
                }

                RequestAddNoteBean requestAddNoteBean = new RequestAddNoteBean(dailyLogFullInfoBean, userInfoBean);
                Gson gson = new Gson();
                // Serialized on the UI thread before the worker starts, so the body reflects the
                // form at the moment of the tap.
                final String json0 = gson.toJson(requestAddNoteBean);
                // Both the error and response callbacks hide this progress indicator.
                showProgress();
                // Compression and the upload run on a new thread so file work stays off the UI
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, File> files = new LinkedHashMap<>();
                        HashMap<String, String> types = new LinkedHashMap<>();
                        HashMap<String, String> displayIndex = new LinkedHashMap<>();
                        // Only local items, those with an empty url, are compressed and uploaded
                        // as files.
                        for (int i = 0, z = selImageList.size(); i < z; i++) {
                            if (TextUtils.isEmpty(selImageList.get(i).url)) {
                                ImageItem img = selImageList.get(i);
                                LogUtils.d(img.name + ":" + img.path);
                                // 这个是缓存目录，只能自己的应用访问
                                String dirs = AddWorkActivity.this.getCacheDir().getPath();
                                // 是否存在，不存在则创建
                                File dirFile = new File(dirs + File.separator + "a" + i + ".jpg");
                                if (!dirFile.exists()) {
                                    try {
                                        // A creation failure is only printed, and compression is
                                        // still attempted on the path.
                                        dirFile.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                LogUtils.d("压缩图片的缓存路径", dirFile.getAbsolutePath());
                                BitmapUtils.compressPicture(img.path, dirFile.getAbsolutePath(),
                                        Bitmap.CompressFormat.JPEG);
                                //去压缩后的图片上传
                                files.put(dirFile.getName(), dirFile);
                                // The type key uses the same list position as the file name, for
                                // example type[0] for a0.jpg.
                                types.put("type[" + i + "]", "img");
                                displayIndex.put("displayIndex[" + i + "]", "" + (i + 10));
                            }
                        }

                        LogUtils.d("新建日志url:" + HttpConstant.TEST_SERVER + "/dailylog/full");
                        LogUtils.d("新建日志参数files:" + files.toString());
                        LogUtils.d("新建日志参数types:" + types.toString());
                        // Builds the form: types as array parameters, the compressed files under
                        // the field "file", the serialized bean under "json", and token, os and
                        // app key headers.
                        PostFormBuilder postFormBuilder = OkHttpUtilsByArray
                                .postArrayString(types)
                                .files("file", files)
                                .addParams("json", json0)
                                .url(HttpConstant.TEST_SERVER + "/dailylog/full")
                                .addHeader("token", SysConstant.TokenI.accessToken())
                                .addHeader("os", SysConstant.os)
                                .addHeader("x-app-key", "YOUR_APP_KEY");
                        // Both callbacks move to the UI thread with runOnUiThread before they
                        // touch the progress indicator or show toasts.
                        postFormBuilder.build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, final Exception e, final int id) {
                                        AddWorkActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LogUtils.d("id:" + id);
                                                LogUtils.d("onError:" + e.toString());
                                                AddWorkActivity.this.hideProgress();
                                                ToastUtils.show(AddWorkActivity.this, "请检查手机网络");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResponse(final String response, final int id) {
                                        AddWorkActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LogUtils.d("id:" + id);
                                                LogUtils.d("onResponse:" + "loadData:" + response);
                                                AddWorkActivity.this.hideProgress();
                                                JSONObject jsob = null;
                                                try {
                                                    jsob = new JSONObject(response);
                                                    int code = jsob.getInt("code");
                                                    // Success needs both the top-level code to match
                                                    // HTTP_CODE_SUCCESS and data.result to be 0. Each
                                                    // failing level shows its own toast.
                                                    if (code == HttpConstant.HTTP_CODE_SUCCESS) {
                                                        JSONObject dataObj = jsob.getJSONObject("data");
                                                        int result = dataObj.getInt("result");
                                                        if (result == 0) {
                                                            LogUtils.d("提交成功");
                                                            ToastUtils.show(AddWorkActivity.this, "发表成功");
                                                            // Closes the activity held in the static
                                                            // OperationConstant.activity and clears that
                                                            // reference, so it is finished only once.
                                                            if (OperationConstant.activity != null) {
                                                                OperationConstant.activity.finish();
                                                                OperationConstant.activity = null;
                                                            }
                                                            // Tells EventBus subscribers that a note was added
                                                            // before this screen closes.
                                                            EventBus.getDefault().post(new OperateEvent(OperateEvent.Event.ADDNOTE, "", 10));
                                                            finish();
                                                        } else {
                                                            ToastUtils.show(AddWorkActivity.this, "日志发表失败");
                                                        }
                                                    } else {
                                                        ToastUtils.show(AddWorkActivity.this, "发表失败");
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                });
                    }
                }).start();
            }
        });
    }

    /**
     * Stores the views that later steps use in fields. The remaining lookups are kept only as
     * locals.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        content = (EditText) findViewById(R.id.content);//日志内容
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);//图片选择列表
        RelativeLayout noteSetup = (RelativeLayout) findViewById(R.id.note_setup);
        ImageView noteSetupIcon = (ImageView) findViewById(R.id.note_setup_icon);
        TextView noteSetupName = (TextView) findViewById(R.id.note_setup_name);
        notedSetupType = (TextView) findViewById(R.id.noted_setup_type);
        noteCommunity = (RelativeLayout) findViewById(R.id.note_community);
        ImageView noteCommunityIcon = (ImageView) findViewById(R.id.note_community_icon);
        TextView noteCommunityName = (TextView) findViewById(R.id.note_community_name);
        notedCommunityType = (TextView) findViewById(R.id.noted_community_type);
        protocolCb = (CheckBox) findViewById(R.id.protocol_cb);
        protocolName = (TextView) findViewById(R.id.protocol_name);
        submit = (Button) findViewById(R.id.submit);
        cont = (TextView) findViewById(R.id.cont);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the multi-image picker with the remaining slots. With 1 image already chosen and a
        // cap of 3, it allows 2 more.
        if (position == IMAGE_ITEM_ADD) {
            SImagePicker
                    .from(this)
                    .maxCount(maxImgCount - selImageList.size())
                    .rowCount(3)
                    .pickMode(1)
                    .showCamera(true)
                    .forResult(REQUEST_CODE_SELECT);
        }
    }

    @Override
    public void onItemDelClick(View view, int position) {
        LogUtils.d("删除图片:" + position);
        //删除图片
        selImageList.remove(position);
        adapter.setImages(selImageList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result is read. The new paths are appended as path-only items, which
        // submit will compress and upload.
        if (resultCode == RESULT_OK) {
            ArrayList<String> imagePaths = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (adapter != null && imagePaths.size() > 0) {
                for (String path0 : imagePaths) {
                    ImageItem imageItem0 = new ImageItem();
                    imageItem0.path = path0;
                    selImageList.add(imageItem0);
                }
                adapter.setImages(selImageList);
            }
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned in both
     * cases so the caller can still hold or dismiss it.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
