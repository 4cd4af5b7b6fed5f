/*
 * Shows a single order's details as read-only rows, collects the maintainer's opinion, level,
 * deadline, processing result and photos, and hands the result to the host through
 * IGOrderConfrimImpl. The base class calls initView and initToolBar to build the screen. The host
 * then feeds it through fillData, fillRepairType, fillImageList and setAttachFileData, which write
 * into the views and fields that initView stored. Pressing the finish button validates the form.
 * If photos are present it passes them to igoImpl.commitImg; otherwise it calls commitStringInfo
 * directly, which reads the shared fields to build the request. Because of this order, initView
 * must run before any fill method, and fillData must run before either submit path.
 */
package com.pelrolio.palmtop.ui.activity.guarante.viewholder;

import android.app.Activity;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.guarante.IGOrderConfrimImpl;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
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

public class GuaranteeOrderProcessViewHolder extends BaseViewHolder {

    /**
     * Request code given to SImagePicker.forResult; the host's result handling must compare
     * against this same value to recognise the picked images.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    private TextView tv_OwnerUnitName;

    private TextView tv_Address;

    private TextView tv_Contact;

    private TextView tv_ContactPhone;

    private TextView tv_Follower;

    private TextView tv_MaConUnitName;

    private TextView tv_ConAccepter;

    private TextView tv_ConAccepterPhone;

    private EditText et_build_desc;

    private EditText et_Comments;

    private EditText et_deal_result;

    private TextView tv_MaintainLevelName;

    private TextView tv_CustomerConfirmTime;

    private RecyclerView imgRecyclerView;

    /**
     * Parsed form of the JSON passed to fillData; only its "ID" key is read, by the image-list row
     * and by commitStringInfo, so fillData must run before either is used.
     */
    private JSONObject jsonDataObject;

    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    private View line1;

    private View line2;

    private View line3;

    private View line4;

    /**
     * view1 to view4 are the construction-unit rows and line1 to line4 their dividers; fillData
     * hides all eight together when the construction notice is "false".
     */
    private View view1;

    private View view2;

    private View view3;

    private View view4;

    /**
     * Created only in fillRepairType; while it is still null, tapping the level row shows the "no
     * data" toast instead of a picker.
     */
    private CheckPopupWindow repairTypePopupWindow;

    private ViewTrans guarantee_level;

    private ViewTrans guarantee_date;

    private View recyclerViewLine;

    private LeftTextRightTextBuilder imageBuilder;

    private TimePopupWindow timePopupWindow;

    /**
     * Attachment list sent with the commit; commitStringInfo replaces a null value with an empty
     * list so the request always carries the key.
     */
    private ArrayList<AttachFile> attachFiles;

    private LeftTextRightTextBuilder builder11;

    /**
     * Raw pre-check JSON from the order detail; it is forwarded unchanged to the question list
     * screen and counted in fillData.
     */
    private String questionJSON;

    /**
     * Same object as iBaseView, cast here, so the host view passed to the constructor must
     * implement IGOrderConfrimImpl or construction throws ClassCastException.
     */
    private IGOrderConfrimImpl igoImpl;

    public GuaranteeOrderProcessViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        this.igoImpl = (IGOrderConfrimImpl) iBaseView;
        // The adapter is created here rather than in initView, so getImageList and the camera
        // button can query it at any time after construction.
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The callback may fire while the views are not yet built, hence the null checks;
                // when the last image is removed, the strip and its divider collapse again.
                if (imgRecyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imgRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        FrameLayout.LayoutParams rootLP = new FrameLayout.LayoutParams(-1, -1);
        root.setLayoutParams(rootLP);

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed pixel height instead of a weight: screen height, minus a
        // band equal to 0.266 of the screen width, minus the status bar. The bottom button bar is
        // added after it in the same root.
        LinearLayout.LayoutParams scrollViewLP = ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1) -
                Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0);
        ui.setParams(scrollView, scrollViewLP);
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        LeftTextRightTextBuilder builder = new LeftTextRightTextBuilder(mContext).create();
        base.addView(builder
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业项目", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());
        // Each read-only row keeps only its right-hand label; fillData writes the order values
        // into these TextViews.
        tv_OwnerUnitName = builder.getLabe2();

        addLine(base);

        builder11 = new LeftTextRightTextBuilder(mContext).create();
        // The question row's right label shows the pre-check count that fillData sets; tapping it
        // opens the question list with whatever questionJSON holds at that moment.
        View item11 = builder11
                .setLabel1TextAndColor("问题列表", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel2TextAndColor("已选择0个", 0xFF999999)
                .build();
        item11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/guarantee/GuaranteeOrderQuestionListActivity").withString("questionJSON", questionJSON).navigation();
            }
        });
        base.addView(item11);

        addLine(base);

        builder = new LeftTextRightTextBuilder(mContext).create();
        base.addView(builder
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("请修地址", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());
        tv_Address = builder.getLabe2();

        addLine(base);

        builder = new LeftTextRightTextBuilder(mContext).create();
        base.addView(builder
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业方负责人", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());
        tv_Contact = builder.getLabe2();

        addLine(base);

        builder = new LeftTextRightTextBuilder(mContext).create();
        base.addView(builder
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("联系电话", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());
        tv_ContactPhone = builder.getLabe2();

        addLine(base);

        builder = new LeftTextRightTextBuilder(mContext).create();
        base.addView(builder
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("跟进人", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build());
        tv_Follower = builder.getLabe2();

        addPadding(base);

        builder = new LeftTextRightTextBuilder(mContext).create();
        view1 = builder
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("建设单位", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        base.addView(view1);
        tv_MaConUnitName = builder.getLabe2();
        // addLine returns the divider it adds, which lets fillData hide each divider together with
        // its row.
        line1 = addLine(base);

        builder = new LeftTextRightTextBuilder(mContext).create();
        view2 = builder
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("建设单位受理人", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        base.addView(view2);
        tv_ConAccepter = builder.getLabe2();
        line2 = addLine(base);

        builder = new LeftTextRightTextBuilder(mContext).create();
        view3 = builder
                .setMargin(0.037f, 0f, 0.037f, 0f)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("受理人联系电话", 0xFF666666)
                .setLabel2TextAndColor("", 0xFF999999)
                .isShowArrow(false)
                .build();
        base.addView(view3);
        tv_ConAccepterPhone = builder.getLabe2();
        line3 = addLine(base);

        LeftTextBottomEditHavStarBuilder ledit11 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        view4 = ledit11.isShowStar(false)
                .setLabelText("建设单位说明").setLabelTextSize(15).setLabelTextColor(0xFF666666)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入建设单位说明").setEditHintTextColor(0xFFcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        base.addView(view4);
        et_build_desc = ledit11.getEditText();
        // Focus is turned off in both modes, so the construction-unit description is display-only
        // and never opens the keyboard.
        et_build_desc.setFocusableInTouchMode(false);
        et_build_desc.setFocusable(false);
        line4 = addPadding(base);

        LeftTextBottomEditHavStarBuilder ledit1 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        base.addView(ledit1.isShowStar(true)
                .setLabelText("维保意见").setLabelTextSize(15).setLabelTextColor(0xFF666666)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入维保意见").setEditHintTextColor(0xFFcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build()
        );
        et_Comments = ledit1.getEditText();

        addLine(base);

        // getItemFix builds a tappable row; later code reaches its value text through ViewTrans
        // and R.id.btn, using the text as the shown choice and the tag as the chosen id.
        View item = getItemFix(ui, "维保定级", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(item);

        addLine(base);

        guarantee_level = new ViewTrans(item);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when it has been built and is not already open; in every
                // other case, including a second tap while it is showing, the toast appears.
                if (repairTypePopupWindow != null && !repairTypePopupWindow.isShowing()) {
                    repairTypePopupWindow.showAtLocation(
                            castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0,
                            0);
                } else {
                    YSToast.showToast(mContext, "暂无数据");
                }
            }
        });

        item = getItemFix(ui, "截止时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(item);

        addLine(base);
        guarantee_date = new ViewTrans(item);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh time popup is created on every tap, so each opening starts at the
                // current time.
                ShowSelectTimePopWindow();
            }
        });

        LeftTextBottomEditHavStarBuilder ledit3 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        base.addView(ledit3.isShowStar(true)
                .setLabelText("处理结果").setLabelTextSize(15).setLabelTextColor(0xFF666666)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理结果").setEditHintTextColor(0xFFcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build()
        );
        et_deal_result = ledit3.getEditText();

        addPadding(base);

        // The image strip and its divider start hidden and are shown only by fillImageList with a
        // non-empty list. A horizontal grid with a span count of 1 gives a single scrolling row of
        // thumbnails.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        recyclerViewLine.setVisibility(View.GONE);
        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        ViewGroup.LayoutParams lp = getImageRecyclerViewHeightFixLP();
        imgRecyclerView.setLayoutParams(lp);

        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View item2 = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xFF999999).build();
        // The "view images" header, the divider and the strip are stacked into one vertical block;
        // fillData later rewrites the header label to include the server's image count.
        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false, item2, recyclerViewLine, imgRecyclerView).build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);       //保存草稿布局
        ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        // Left half of the bottom bar: the cache button.
        View btn_ = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        piece1.addView(btn_);

        // Right half of the bottom bar: the finish button on a blue background.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xFF56BBED, Gravity.CENTER_VERTICAL);       //完成按钮
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, 0XFFFFFFFF);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);

        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission takes one of two paths. With local images, only commitImg is called
                // here, and commitStringInfo stays public so it can be called once the upload is
                // done. With no images, the text form is sent at once.
                if (checkAbleCommit()) {
                    ArrayList<String> imageList = getImageList();
                    if (imageList != null && imageList.size() > 0) {
                        igoImpl.commitImg(imageList);
                    } else {
                        commitStringInfo();
                    }
                }
            }
        });

        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the server-side image list for this order, keyed by the order's "ID"
                // field.
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", jsonDataObject.getString("ID")).navigation();
            }
        });

        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache button runs the same validation as finish, then shows a success toast
                // and closes the activity.
                if (checkAbleCommit()) {
                    YSToast.showToast(mContext, "缓存成功");
                    Activity activity = (Activity) mContext;
                    activity.finish();
                }
            }
        });

        // A thin vertical divider separates the two halves; both halves use weight 1 with zero
        // width, so they split the bar equally.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.LTGRAY);
        View bottom = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line, piece3)
                .build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(bottom);

        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The title bar's own back callback and the left area's click listener both simply finish
        // the activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.guarantee_create_process));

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
                // The adapter reports how many more images it can take. Zero shows the ten-image
                // limit toast; otherwise the picker's maximum is capped to that number, so with 3
                // free slots at most 3 can be picked.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    SImagePicker
                            .from(castAct(mContext))
                            .maxCount(size)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    /**
     * Fills every read-only field from the order detail and stores the raw JSON for later use. The
     * construction notice string decides the construction-unit block: "true" fills it, "false"
     * hides it, and any other value leaves the rows visible but empty. The deadline is pre-filled
     * with CommonUtils.getStringDate, so that check normally passes unless the user somehow clears
     * it.
     */
    public void fillData(String jsonData, GuaranteeOrderDetail guaranteeOrderDetail) {
        this.jsonDataObject = JSONObject.parseObject(jsonData);

        imageBuilder.setLabel1TextAndColor("查看图片(" + guaranteeOrderDetail.getImageCount() + ")", 0xFF666666);

        tv_OwnerUnitName.setText(guaranteeOrderDetail.getOwnerUnitName());
        tv_Address.setText(guaranteeOrderDetail.getAddress());
        tv_Contact.setText(guaranteeOrderDetail.getContact());
        tv_ContactPhone.setText(guaranteeOrderDetail.getContactPhone());
        tv_Follower.setText(guaranteeOrderDetail.getFollower());

        if (guaranteeOrderDetail.getConstructionNotice().equals("true")) {
            tv_MaConUnitName.setText(guaranteeOrderDetail.getMaConUnitName());
            tv_ConAccepter.setText(guaranteeOrderDetail.getConAccepter());
            tv_ConAccepterPhone.setText(guaranteeOrderDetail.getConAccepterPhone());
            et_build_desc.setText(guaranteeOrderDetail.getCoUnitDescription());
        } else if (guaranteeOrderDetail.getConstructionNotice().equals("false")) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);

            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
        }

        guarantee_date.castTextView(R.id.btn).setText(CommonUtils.getStringDate());

        questionJSON = guaranteeOrderDetail.getPMSPreChecks();
        JSONArray checksArray = JSONArray.parseArray(questionJSON);
        // A null parse result counts as zero. An array with two entries, for example, produces the
        // label "已选择2个".
        builder11.getLabe2().setText("已选择" + (checksArray == null ? 0 : checksArray.size()) + "个");
    }

    /**
     * The adapter is attached on every call. A null or empty list clears the adapter and collapses
     * the strip. Otherwise the strip is shown and the adapter's data is replaced with the given
     * paths.
     */
    public void fillImageList(ArrayList<String> pathList) {
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);

        if (pathList == null || pathList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            imgRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
        } else {
            recyclerViewLine.setVisibility(View.VISIBLE);
            imgRecyclerView.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(pathList);
        }
    }

    /**
     * Returns whatever the adapter holds; the null branch applies only if the adapter is missing,
     * which the constructor prevents.
     */
    public ArrayList<String> getImageList() {
        ArrayList<String> resultList = null;
        if (imageListRecyclerViewAdapter != null) {
            resultList = imageListRecyclerViewAdapter.getDatas();
        }
        return resultList;
    }

    /**
     * Builds a new level picker each time it is called and preselects the first entry, so the list
     * needs at least one item. A selection stores the name as the row's text and the id as its
     * tag; commitStringInfo sends the tag, so the level must come through here.
     */
    public void fillRepairType(final List<DataDiscKey> repairType) {
        repairTypePopupWindow = new CheckPopupWindow(mContext);
        repairTypePopupWindow.setPicker(repairType);
        repairTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                guarantee_level.castTextView(R.id.btn).setText(repairType.get(options1).getName());
                guarantee_level.castTextView(R.id.btn).setTag(repairType.get(options1).getId());
            }
        });
        guarantee_level.castTextView(R.id.btn).setText(repairType.get(0).getName());
        guarantee_level.castTextView(R.id.btn).setTag(repairType.get(0).getId());
    }

    /**
     * Stores the attachment list by reference; commitStringInfo puts it into the request as given.
     */
    public void setAttachFileData(ArrayList<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

    /**
     * Checks the required fields in a fixed order: deadline, opinion, processing result, then
     * level. Only the first empty field gets a toast. Whitespace-only text passes, because
     * TextUtils.isEmpty checks length only.
     */
    private Boolean checkAbleCommit() {
        if (TextUtils.isEmpty(guarantee_date.castTextView(R.id.btn).getText().toString())) {
            YSToast.showToast(mContext, "截止时间不能为空！");
            return false;
        } else if (TextUtils.isEmpty(et_Comments.getText().toString())) {
            YSToast.showToast(mContext, "维保意见不能为空！");
            return false;
        } else if (TextUtils.isEmpty(et_deal_result.getText().toString())) {
            YSToast.showToast(mContext, "处理结果不能为空！");
            return false;
        } else if (TextUtils.isEmpty(guarantee_level.castTextView(R.id.btn).getText().toString())) {
            YSToast.showToast(mContext, "维保等级不能为空！");
            return false;
        }
        return true;
    }

    /**
     * Builds the submit request. It holds a nested requestInfo with the stored userId, plus the
     * order id, the opinion, the level id taken from the row's tag, the processing result and the
     * deadline text. isCommit is the string "true", not a boolean. The finished object is handed
     * to igoImpl.commitStringInfo.
     */
    public void commitStringInfo() {
        JSONObject params = new JSONObject();

        JSONObject requestInfo = new JSONObject();
        String urserId = PreferencesUtils.getFieldStringValue("userId");
        requestInfo.put("UserId", urserId);
        params.put("requestInfo", requestInfo);

        params.put("id", jsonDataObject.getString("ID"));
        params.put("comments", et_Comments.getText().toString());
        params.put("maintainLevel", guarantee_level.castTextView(R.id.btn).getTag().toString());
        params.put("resultsProcessing", et_deal_result.getText().toString());
        params.put("appointDate", guarantee_date.castTextView(R.id.btn).getText().toString());
        params.put("isCommit", "true");
        if (attachFiles == null) {
            attachFiles = new ArrayList<>();
        }
        params.put("attachFiles", attachFiles);

        igoImpl.commitStringInfo(params);
    }

    /**
     * Creates and shows the date-time picker at the bottom of the window, starting at the current
     * moment.
     */
    private void ShowSelectTimePopWindow() {
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The year range runs from the current year Y through Y + 100, so past years cannot be
        // chosen.
        timePopupWindow.setRange(year, year + 100);
        timePopupWindow.setTime(new Date());
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is formatted as "yyyy-MM-dd HH:mm:ss" and replaces the default
                // deadline text that fillData set.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                guarantee_date.castTextView(R.id.btn).setText(time);
            }
        });
        timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
