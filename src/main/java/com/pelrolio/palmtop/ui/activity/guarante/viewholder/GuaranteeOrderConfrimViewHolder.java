/*
 * Builds and drives the order confirmation form: a fixed-height scroll area of read-only order
 * fields, a question-list row, a result field, a required description field and an image strip,
 * above a bottom bar with a save button and a finish button. The host view is cast to
 * IGOrderConfrimImpl and plays both roles. It pushes data in through fillData, fillImageList,
 * setAttachFileData and fillCacheData. It receives outgoing work through commitImg,
 * commitStringInfo and cacheData. fillData must run before the image row, finish or save is
 * clicked, because each of them reads the order ID from jsonDataObject, which only fillData sets.
 * The image adapter is the shared store of picked image paths, used by commit, by caching and by
 * the camera button's remaining-slot check.
 */
package com.pelrolio.palmtop.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.MD5;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.GuaranteeOrderConfirmCache;
import com.pelrolio.palmtop.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.guarante.IGOrderConfrimImpl;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class GuaranteeOrderConfrimViewHolder extends BaseViewHolder {
    /**
     * The same object as the base view, cast in the constructor; the cast throws
     * ClassCastException if the host does not implement IGOrderConfrimImpl.
     */
    private IGOrderConfrimImpl igoImpl;
    private TextView tv_OwnerUnitName;
    private TextView tv_Address;
    private TextView tv_Contact;
    private TextView tv_ContactPhone;
    private TextView tv_Follower;
    private TextView tv_MaUnitName;
    private TextView tv_MaConfirmer;
    private EditText et_Comments;
    private TextView tv_MaintainLevelName;
    private TextView tv_CustomerConfirmTime;
    /**
     * Raw order JSON parsed in fillData and read for the "ID" and "ResultsProcessing" keys; it
     * stays null until fillData runs.
     */
    private JSONObject jsonDataObject;
    private LeftTextRightTextBuilder builder11;
    LeftTextBottomEditHavStarBuilder builder12;
    /**
     * The unparsed PMSPreChecks string from the last fillData, handed unchanged to the question
     * list screen.
     */
    private String questionJSON;
    private LeftTextRightTextBuilder imageBuilder;
    private RecyclerView imgRecyclerView;
    private View recyclerViewLine;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Request code given to the image picker; the host's result handling must use the same value
     * to receive the picked paths.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    private EditText et_build_desc;
    /**
     * Attachment list supplied by setAttachFileData and sent with commitStringInfo, which replaces
     * null with an empty list.
     */
    private ArrayList<AttachFile> attachFiles;

    /************
     * 图片列表初始化
     * @param context
     * @param baseView
     */
    public GuaranteeOrderConfrimViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseView) {
        super(context, baseView);
        // The cast happens before any view exists, so a host of the wrong type fails at
        // construction rather than at the first click.
        igoImpl = (IGOrderConfrimImpl) baseView;
        //创建列表Adapter
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The null check covers the listener firing before initView has created the strip
                // and its divider; once the last image is deleted, both collapse exactly as
                // fillImageList does for an empty list.
                if (imgRecyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imgRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        base.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height rather than a weight: height rate 1, minus width
        // rate 0.266, minus the status bar height. This keeps the divider and action bar, added to
        // base after it, visible at the bottom.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext,1) - Util.getWidthRate(mContext,0.266F) - getStatusBarHeight(mContext),0,null,0));
        base.addView(nestedScrollView);
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        nestedScrollView.addView(root);

        LeftTextRightTextBuilder builder1 = new LeftTextRightTextBuilder(mContext).create();
        // Each row's second label is captured before build so that fillData can later write the
        // order value into it.
        tv_OwnerUnitName = builder1.getLabe2();
        root.addView(builder1.setMargin(0.037F, 0, 0.037F, 0
        ).setLabel2Gravity(Gravity.LEFT
        ).setLabel1TextAndColor("物业项目", -10066330
        ).setLabel2TextAndColor("", Color.parseColor("#999999")
        ).isShowArrow(false
        ).build());

        addLine(root);

        // Kept as a field because fillData rewrites its second label with the real count; the
        // initial text is only shown until then.
        builder11 = new LeftTextRightTextBuilder(mContext).create();
        View view11 = builder11.setLabel1TextAndColor("问题列表", -10066330
        ).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)
        ).setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333F)
        ).setLabel2Gravity(Gravity.LEFT
        ).setLabel2TextAndColor("已选择0个,共10个,点击修改", Color.parseColor("#999999")
        ).build();

        view11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the question list with the questionJSON from the most recent fillData,
                // which is null if fillData has not run.
                ARouter.getInstance().build("/guarantee/GuaranteeOrderQuestionListActivity")
                        .withString("questionJSON", questionJSON)
                        .navigation();
            }
        });

        root.addView(view11);

        addLine(root);

        LeftTextRightTextBuilder builder2 = new LeftTextRightTextBuilder(mContext).create();
        tv_Address = builder2.getLabe2();
        root.addView(builder2.setMargin(0.037F, 0, 0.037F, 0
        ).setLabel2Gravity(Gravity.LEFT
        ).setLabel1TextAndColor("请修地址", -10066330
        ).setLabel2TextAndColor("", Color.parseColor("#999999")
        ).isShowArrow(false
        ).build());

        addLine(root);

        LeftTextRightTextBuilder builder3 = new LeftTextRightTextBuilder(mContext).create();
        tv_Contact = builder3.getLabe2();
        root.addView(builder3.setMargin(0.037F, 0, 0.037F, 0
        ).setLabel2Gravity(Gravity.LEFT
        ).setLabel1TextAndColor("物业方负责人", -10066330
        ).setLabel2TextAndColor("", Color.parseColor("#999999")
        ).isShowArrow(false
        ).build());

        addLine(root);

        LeftTextRightTextBuilder builder4 = new LeftTextRightTextBuilder(mContext).create();
        tv_ContactPhone = builder4.getLabe2();
        root.addView(builder4.setMargin(0.037F, 0, 0.037F, 0
        ).setLabel2Gravity(Gravity.LEFT
        ).setLabel1TextAndColor("联系电话", -10066330
        ).setLabel2TextAndColor("", Color.parseColor("#999999")
        ).isShowArrow(false
        ).build());

        addLine(root);

        LeftTextRightTextBuilder builder5 = new LeftTextRightTextBuilder(mContext).create();
        tv_Follower = builder5.getLabe2();
        root.addView(builder5.setMargin(0.037F, 0, 0.037F, 0
        ).setLabel2Gravity(Gravity.LEFT
        ).setLabel1TextAndColor("跟进人", -10066330
        ).setLabel2TextAndColor("", Color.parseColor("#999999")
        ).isShowArrow(false
        ).build());

        // A padding block instead of a line separates the owner-side fields from the
        // maintenance-unit fields.
        addPadding(root);

        LeftTextRightTextBuilder builder6 = new LeftTextRightTextBuilder(mContext).create();
        tv_MaUnitName = builder6.getLabe2();
        root.addView(builder6.setMargin(0.037F, 0, 0.037F, 0
        ).setLabel2Gravity(Gravity.LEFT
        ).setLabel1TextAndColor("保修单位", -10066330
        ).setLabel2TextAndColor("", Color.parseColor("#999999")
        ).isShowArrow(false
        ).build());

        addLine(root);

        LeftTextRightTextBuilder builder7 = new LeftTextRightTextBuilder(mContext).create();
        tv_MaConfirmer = builder7.getLabe2();
        root.addView(builder7.setMargin(0.037F, 0, 0.037F, 0
        ).setLabel2Gravity(Gravity.LEFT
        ).setLabel1TextAndColor("保修单位负责人", -10066330
        ).setLabel2TextAndColor("", Color.parseColor("#999999")
        ).isShowArrow(false
        ).build());

        addLine(root);

        LeftTextBottomEditHavStarBuilder edittextbuilder8 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        // Captured so fillData can put the order's comments into this edit field.
        et_Comments = edittextbuilder8.getEditText();
        root.addView(edittextbuilder8.isShowStar(false
        ).setLabelText("维保意见"
        ).setLabelTextSize(15
        ).setLabelTextColor(-10066330
        ).setEditHintDisabled(
        ).setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.0092F)), 0
        ).setEditText("").setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.0462F))
        ).resetEditextAndEnable(
        ).build());

        addLine(root);

        LeftTextRightTextBuilder builder9 = new LeftTextRightTextBuilder(mContext).create();
        tv_MaintainLevelName = builder9.getLabe2();
        root.addView(builder9.setMargin(0.037F, 0, 0.037F, 0
        ).setLabel2Gravity(Gravity.LEFT
        ).setLabel1TextAndColor("维保定级", -10066330
        ).setLabel2TextAndColor("", Color.parseColor("#999999")
        ).isShowArrow(false
        ).build());

        addLine(root);

        LeftTextRightTextBuilder builder10 = new LeftTextRightTextBuilder(mContext).create();
        tv_CustomerConfirmTime = builder10.getLabe2();
        root.addView(builder10.setMargin(0.037F, 0, 0.037F, 0
        ).setLabel2Gravity(Gravity.LEFT
        ).setLabel1TextAndColor("截止时间", -10066330
        ).setLabel2TextAndColor("", Color.parseColor("#999999")
        ).isShowArrow(false
        ).build());

        addLine(root);

        // Kept as a field because fillData fills its edit text with "ResultsProcessing" and then
        // turns focus off, so the field only displays the value.
        builder12 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        View builder12View = builder12.isShowStar(false
        ).setLabelText("处理结果"
        ).setLabelTextSize(15
        ).setLabelTextColor(-10066330
        ).setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F)), 0
        ).setEditHintText("请输入处理结果"
        ).setEditHintTextColor(Color.LTGRAY
        ).setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F))
        ).build();
        root.addView(builder12View);

        addPadding(root);

        LeftTextBottomEditHavStarBuilder edittextbuilder12 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        // This is the only field the user must fill: checkAbleCommit blocks both finish and save
        // while it is empty, and its text becomes coUnitDescription and the cached desc.
        et_build_desc = edittextbuilder12.getEditText();
        root.addView(edittextbuilder12.isShowStar(false
        ).setLabelText("建设单位说明"
        ).setLabelTextSize(15
        ).setLabelTextColor(-10066330
        ).setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F)), 0
        ).setEditHintText("请输入建设单位说明"
        ).setEditHintTextColor(Color.LTGRAY
        ).setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F))
        ).build());

        root.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037F), null),
                -789517));

        // Kept as a field so fillData can rewrite the row title with the image count, for example
        // "查看图片(4)" when getImageCount returns 4.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View imageBuilderView = imageBuilder.create().setLabel1TextAndColor("查看图片", -10066330
        ).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)
        ).setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333F)
        ).setLabel2TextAndColor("更多", Color.parseColor("#999999")
        ).build();

        recyclerViewLine = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), null),
                Color.LTGRAY);
        // The divider and the strip start hidden and appear only when fillImageList receives a
        // non-empty list.
        recyclerViewLine.setVisibility(View.GONE);

        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // A grid with one span and horizontal orientation lays the images out as a single row that
        // scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
        imgRecyclerView.setLayoutManager(layoutManager);
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());

        root.addView(new LinearListBuilder(mContext).create()
                .compositeVerticalList(false, imageBuilderView, recyclerViewLine, imgRecyclerView)
                .build());

        root.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037F), null),
                -789517));

        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        // piece1 (save) and piece3 (finish) both use width 0 with weight 1, so each takes half of
        // the bar on either side of the vertical line.
        ui.setParams(piece1, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        View buttonSave = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092F));
        piece1.addView(buttonSave);
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018F), ViewGroup.LayoutParams.MATCH_PARENT, null),
                Color.LTGRAY);

        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, -11093011, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView tv1 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15, tv1);
        piece3.addView(tv1);

        LeftTextRightAnyViewBuilder builder = new LeftTextRightAnyViewBuilder(mContext).create();

        View build = builder.setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333F), null, 0
        ).setRootLayoutPadding(new Rect(0, 0, 0, 0)
        ).addHorizontalListItemViewhasLine(piece1, line, piece3)
                .build();

        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish validates first, then branches. If there are picked images, the upload
                // goes through commitImg and the text payload is not sent here. With no images,
                // the text payload is sent directly through commitStringInfo.
                if (checkAbleCommit()) {
                    ArrayList<String> imgList = getImageList();
                    // getImageList returns null when the adapter is null, so both null and an
                    // empty list take the text-only path.
                    if (imgList != null && imgList.size() > 0) {
                        igoImpl.commitImg(imgList);
                    } else {
                        commitStringInfo();
                    }
                }
            }
        });

        imageBuilderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the order ID from jsonDataObject, so this click throws
                // NullPointerException if fillData has not run.
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", jsonDataObject.getString("ID")).navigation();
            }
        });

        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving uses the same validation as finishing, so a draft can't be cached without
                // a description.
                if (checkAbleCommit()) {
                    cacheData();
                }
            }
        });
        // The divider and the action bar are added to base after the scroll view, which places
        // them under it, outside the scrolling content.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), null), Color.LTGRAY));
        base.addView(build);

        return base;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's action callback and the left area's click finish the activity; no
        // draft is saved on leaving.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.guarantee_create_confrim));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter reports how many more images it can accept. At 0 a toast is shown
                // instead of opening the picker. Otherwise the picker's maximum is set to that
                // remainder, so with 3 free slots at most 3 images can be chosen. The result
                // returns to the activity under REQUEST_CODE_IMAGE.
                int canInsertSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    SImagePicker.from(castAct(mContext))
                            .maxCount(canInsertSize)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }


    /**
     * Takes the order in two forms: data as raw JSON for the ID and result-processing keys, and
     * object as the typed detail for the displayed fields.
     */
    public void fillData(String data, GuaranteeOrderDetail object) {
        jsonDataObject = JSONObject.parseObject(data);
        imageBuilder.setLabel1TextAndColor("查看图片(" + object.getImageCount() + ")", -10066330);
        tv_OwnerUnitName.setText(object.getOwnerUnitName());
        tv_Address.setText(object.getAddress());
        tv_Contact.setText(object.getContact());
        tv_ContactPhone.setText(object.getContactPhone());
        tv_Follower.setText(object.getFollower());
        tv_MaUnitName.setText(object.getMaUnitName());
        tv_MaConfirmer.setText(object.getMaConfirmer());
        et_Comments.setText(object.getComments());
        tv_MaintainLevelName.setText(object.getMaintainLevelName());
        tv_CustomerConfirmTime.setText(object.getCustomerConfirmTime());
        questionJSON = object.getPMSPreChecks();
        // fastjson returns null for null or empty text, which the ternary counts as 0. A
        // three-element array shows "已选择3个".
        JSONArray questionArray = JSONArray.parseArray(questionJSON);
        builder11.getLabe2().setText("已选择" + (questionArray == null ? 0 : questionArray.size()) + "个");
        builder12.getEditText().setText(jsonDataObject.getString("ResultsProcessing"));
        // Both focus flags are turned off so the filled result can't be edited or given keyboard
        // focus.
        builder12.getEditText().setFocusable(false);
        builder12.getEditText().setFocusableInTouchMode(false);
    }

    /**
     * The adapter is attached on every call. A null or empty list clears the adapter and hides the
     * strip and divider. Otherwise the list replaces the adapter's data and both become visible.
     */
    public void fillImageList(List<String> list) {
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (list == null || list.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            imgRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
        } else {
            recyclerViewLine.setVisibility(View.VISIBLE);
            imgRecyclerView.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(list);
        }
    }

    /**
     * Returns the adapter's current image paths, or null when there is no adapter; callers must
     * handle both null and empty.
     */
    public ArrayList<String> getImageList() {
        ArrayList<String> imgList = null;
        if (imageListRecyclerViewAdapter != null) {
            imgList = imageListRecyclerViewAdapter.getDatas();
        }
        return imgList;
    }

    public void setAttachFileData(ArrayList<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

    /**
     * TextUtils.isEmpty only checks for null or zero length, so a description of only spaces
     * passes.
     */
    private Boolean checkAbleCommit() {
        if (TextUtils.isEmpty(et_build_desc.getText().toString())) {
            YSToast.showToast(mContext, "建设单位说明不能为空!");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a payload of the form {"requestInfo":{"UserId":…},"id":order
     * ID,"coUnitDescription":description,"attachFiles":[…]} and hands it to the host. It is
     * public, so the host can call it directly.
     */
    public void commitStringInfo() {
        JSONObject object = new JSONObject();
        JSONObject requestInfoObject = new JSONObject();
        // The user ID comes from stored preferences under the "userId" key, not from the order
        // JSON.
        String urserId = PreferencesUtils.getFieldStringValue("userId");
        requestInfoObject.put("UserId", urserId);
        object.put("requestInfo", requestInfoObject);
        object.put("id", jsonDataObject.getString("ID"));
        object.put("coUnitDescription", et_build_desc.getText().toString());
        // Replacing null with an empty list makes attachFiles always serialize as an array.
        if (attachFiles == null) {
            attachFiles = new ArrayList<AttachFile>();
        }
        object.put("attachFiles", attachFiles);
        igoImpl.commitStringInfo(object);
    }


    private void cacheData() {
        GuaranteeOrderConfirmCache obj = new GuaranteeOrderConfirmCache();
        String curTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        // The cache ID is the MD5 of the current time formatted to the second, and the draft is
        // tied to the order by the separate orderId.
        obj.setCacheId(MD5.md5(curTime));
        obj.setOrderId(jsonDataObject.getString("ID"));
        obj.setDesc(et_build_desc.getText().toString());
        // The image paths are stored as one JSON string; fillCacheData parses it back with
        // JSON.parseArray.
        String imagesJson = imageListRecyclerViewAdapter.getDatasJson();
        obj.setImageList(imagesJson);
        igoImpl.cacheData(obj);
    }

    /**
     * Restores the description unconditionally, but replaces the image strip only when the stored
     * image JSON is non-empty, so a draft saved without images leaves the current strip unchanged.
     */
    public void fillCacheData(GuaranteeOrderConfirmCache cacheObject) {
        et_build_desc.setText(cacheObject.getDesc());
        if (!CommonTextUtils.isEmpty(cacheObject.getImageList())) {
            List<String> imagePaths = JSON.parseArray(cacheObject.getImageList(), String.class);
            fillImageList(imagePaths);
        }
    }
}
