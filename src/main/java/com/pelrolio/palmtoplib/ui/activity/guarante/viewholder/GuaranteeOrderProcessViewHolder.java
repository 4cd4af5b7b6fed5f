/*
 * Builds and runs the maintenance work order processing screen. It is a scrolling form of
 * read-only order details, editable opinion and result fields, level and deadline pickers and an
 * image strip, with a fixed bar of cache and finish buttons below it. fillData, fillRepairType,
 * fillImageList and setAttachFileData push server data into the views and into shared fields:
 * jsonDataObject, questionJSON, attachFiles and the level tag. On finish, checkAbleCommit
 * validates the form. Then either the image paths go to igoImpl.commitImg, or commitStringInfo
 * builds the JSON request and passes it to igoImpl.commitStringInfo. fillData and fillRepairType
 * must run before the finish button or the image-list row is used, because those paths read the
 * order ID and level id that those calls store.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.guarante.IGOrderConfrimImpl;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * 维保工单处理页面
 */

public class GuaranteeOrderProcessViewHolder extends BaseViewHolder {

    /**
     * Right-hand value labels of the read-only detail rows, taken from each row builder through
     * getLabe2 and filled by fillData.
     */
    private TextView tv_OwnerUnitName;//物业项目
    private TextView tv_Address;//请修地址
    private TextView tv_Contact;//物业方负责人
    private TextView tv_ContactPhone;//联系电话
    private TextView tv_Follower;//跟进人
    private TextView tv_MaConUnitName;//建设单位
    private TextView tv_ConAccepter;//建设单位受理人
    private TextView tv_ConAccepterPhone;//受理人联系电话
    private TextView tv_CustomerConfirmTime;
    private TextView tv_MaintainLevelName;//维保定级
    /**
     * Wrapper around the level row. castTextView(R.id.btn) gives its value TextView, whose text is
     * the chosen level name and whose tag is the matching id submitted as maintainLevel.
     */
    private BaseViewHolder.ViewTrans guarantee_level;//维保定级
    /**
     * Wrapper around the deadline row. The text of its R.id.btn view is both the shown deadline
     * and the appointDate value submitted, which is why checkAbleCommit rejects it when empty.
     */
    private BaseViewHolder.ViewTrans guarantee_date;//截止时间

    /**
     * Level picker, null until fillRepairType runs; while it is null, tapping the level row shows
     * a toast instead of a popup.
     */
    private CheckPopupWindow repairTypePopupWindow;


    /**
     * Construction-unit description, made non-focusable in initView so it only displays the value
     * that fillData sets.
     */
    private EditText et_build_desc;
    private EditText et_Comments;//维保意见
    private EditText et_deal_result;//处理结果

    /**
     * Created in the constructor, so the camera button and getImageList can use it before
     * fillImageList attaches it to imgRecyclerView.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private RecyclerView imgRecyclerView;
    private View recyclerViewLine;

    /**
     * The same object handed to the base constructor, cast once here; construction throws
     * ClassCastException if it does not implement IGOrderConfrimImpl.
     */
    private IGOrderConfrimImpl igoImpl;

    /**
     * Parsed from the projectClass string in fillData; its ID entry is the order id used by the
     * image-list route and by commitStringInfo.
     */
    private JSONObject jsonDataObject;

    /**
     * Kept exactly as received from PMSPreChecks and forwarded unchanged to the question list
     * screen.
     */
    private String questionJSON; //问题列表 拼接的JSON字符串

    /**
     * Null until setAttachFileData runs; commitStringInfo replaces null with an empty list, so the
     * request always carries an array.
     */
    private ArrayList<AttachFile> attachFiles;//附件列表

    /**
     * Problem-list row; its right label shows how many entries fillData parsed from questionJSON.
     */
    private LeftTextRightTextBuilder builder11;
    /**
     * Image title row builder, kept so fillData can write the image count into its left label.
     */
    private LeftTextRightTextBuilder imageBuilder;
    /**
     * The three construction-unit rows and the description block; fillData hides all four together
     * when ConstructionNotice is false.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    /**
     * Separators after those rows. line4 is the padding view that addPadding returns after the
     * description, so it is hidden along with them.
     */
    private View line1;
    private View line2;
    private View line3;
    private View line4;

    public GuaranteeOrderProcessViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
        igoImpl = (IGOrderConfrimImpl) iBaseViewImpl;

        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // The adapter reports when its last image is removed, and the strip and its divider are
        // then hidden. The null checks keep this callback from failing if it fires before initView
        // has created those two views.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.
                UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if (imgRecyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imgRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {

        //////////////////////////////////////////// 基本控件 布局 //////////////////////////////////////////
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll area's height is the full height rate minus a width-proportional amount and
        // the status bar height. Its weight is 0, so it keeps this fixed height, and the top line
        // and button bar added to root after it sit beneath it instead of scrolling.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1f)
                - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        root.addView(nestedScrollView);
        LinearLayout contentLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        nestedScrollView.addView(contentLayout);

        //////////////////////////////////////////// 基本布局 //////////////////////////////////////////
        //物业项目
        LeftTextRightTextBuilder projectBuilder = new LeftTextRightTextBuilder(mContext).create();
        // Each read-only detail row is built the same way: 0.037 side margins, label on the left,
        // no arrow, and an empty right label that fillData fills later.
        contentLayout.addView(projectBuilder
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        tv_OwnerUnitName = projectBuilder.getLabe2();

        addLine(contentLayout);

        //问题列表
        builder11 = new LeftTextRightTextBuilder(mContext).create();
        // Starts at 已选择0个, so the count reads zero until fillData parses the question JSON.
        View view = builder11.setLabel1TextAndColor(("问题列表"), 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2Gravity(Gravity.LEFT).setLabel2TextAndColor("已选择0个", 0xff999999).build();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw questionJSON string to the question list screen; before fillData
                // runs, the extra is null.
                ARouter.getInstance().build("/guarantee/GuaranteeOrderQuestionListActivity").withString("questionJSON", questionJSON).navigation();
            }
        });
        contentLayout.addView(view);
        addLine(contentLayout);

        //请修地址
        LeftTextRightTextBuilder address = new LeftTextRightTextBuilder(mContext).create();
        contentLayout.addView(address
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("请修地址", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        tv_Address = address.getLabe2();

        addLine(contentLayout);

        //物业方负责人
        LeftTextRightTextBuilder director = new LeftTextRightTextBuilder(mContext).create();
        contentLayout.addView(director
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业方负责人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        tv_Contact = director.getLabe2();

        addLine(contentLayout);

        //联系电话
        LeftTextRightTextBuilder phone = new LeftTextRightTextBuilder(mContext).create();
        contentLayout.addView(phone
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("联系电话", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        tv_ContactPhone = phone.getLabe2();

        addLine(contentLayout);

        //跟进人
        LeftTextRightTextBuilder follower = new LeftTextRightTextBuilder(mContext).create();
        contentLayout.addView(follower
                .setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("跟进人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());
        tv_Follower = follower.getLabe2();

        //添加间隔
        addPadding(contentLayout);

        //建设单位
        LeftTextRightTextBuilder constructionUnit = new LeftTextRightTextBuilder(mContext).create();
        // The built view is kept, not only added, so fillData can hide this row.
        view1 = constructionUnit.setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("建设单位", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        contentLayout.addView(view1);
        tv_MaConUnitName = constructionUnit.getLabe2();

        // addLine returns the separator it adds; keeping it lets fillData hide the separator along
        // with the row above it.
        line1 = addLine(contentLayout);

        //建设单位受理人
        LeftTextRightTextBuilder builder4 = new LeftTextRightTextBuilder(mContext).create();
        view2 = builder4.setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("建设单位受理人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        contentLayout.addView(view2);
        tv_ConAccepter = builder4.getLabe2();

        line2 = addLine(contentLayout);

        //受理人联系电话
        LeftTextRightTextBuilder builder5 = new LeftTextRightTextBuilder(mContext).create();
        view3 = builder5.setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("受理人联系电话", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build();
        contentLayout.addView(view3);
        tv_ConAccepterPhone = builder5.getLabe2();

        line3 = addLine(contentLayout);

        //建设单位说明
        LeftTextBottomEditHavStarBuilder buildUnitBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        view4 = buildUnitBuilder.isShowStar(false)
                .setLabelText("建设单位说明")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        , new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入建设单位说明")
                .setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        contentLayout.addView(view4);
        et_build_desc = buildUnitBuilder.getEditText();
        // Both focus flags are cleared so the field takes no keyboard input; its text comes only
        // from CoUnitDescription in fillData.
        et_build_desc.setFocusableInTouchMode(false);
        et_build_desc.setFocusable(false);

        line4 = addPadding(contentLayout);

        //维保意见
        LeftTextBottomEditHavStarBuilder comment = new LeftTextBottomEditHavStarBuilder(mContext).create();
        // Starred field. checkAbleCommit rejects it when empty, and commitStringInfo sends it as
        // comments.
        contentLayout.addView(comment
                .isShowStar(true)
                .setLabelText("维保意见")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        , new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入维保意见")
                .setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        et_Comments = comment.getEditText();

        addLine(contentLayout);

        //维保定级
        View guarantee_levelView = getItemFix(ui, "维保定级", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        contentLayout.addView(guarantee_levelView);

        addLine(contentLayout);
        guarantee_level = new BaseViewHolder.ViewTrans(guarantee_levelView);

        guarantee_levelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the level picker built by fillRepairType at the bottom of the activity
                // window.
                if (repairTypePopupWindow != null && !repairTypePopupWindow.isShowing()) {
                    repairTypePopupWindow.showAtLocation(castAct(mContext).
                            getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    YSToast.showToast(mContext, "暂无数据");
                }
            }
        });

        //截止时间
        View guarantee_timeView = getItemFix(ui, "截止时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        contentLayout.addView(guarantee_timeView);

        addLine(contentLayout);
        guarantee_date = new BaseViewHolder.ViewTrans(guarantee_timeView);

        guarantee_timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new time picker on every tap, so no picker state carries over between
                // taps.
                ShowSelectTimePopWindow();//选择截止时间的pop
            }
        });


        //处理结果
        LeftTextBottomEditHavStarBuilder deal_result = new LeftTextBottomEditHavStarBuilder(mContext).create();
        // Starred field. checkAbleCommit rejects it when empty, and commitStringInfo sends it as
        // resultsProcessing.
        contentLayout.addView(deal_result
                .isShowStar(true)
                .setLabelText("处理结果")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        , new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入处理结果")
                .setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        et_deal_result = deal_result.getEditText();

        addPadding(contentLayout);

        ///////////////////////////////////// 图片显示//////////////////////////////////////////////
        //分割线
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.
                MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        // The divider and the strip both start hidden; fillImageList and the adapter's last-delete
        // callback always change their visibility together.
        recyclerViewLine.setVisibility(View.GONE);

        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // A one-row horizontal grid, so the images scroll sideways in a single line.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());

        //查看图片
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        // Tapping this row opens the full image list for the order; fillData later rewrites its
        // left label to include the image count.
        View imgTitleView = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999).build();

        LinearListBuilder imgListBuilder = new LinearListBuilder(mContext).create();
        View imgListView = imgListBuilder.compositeVerticalList(false, imgTitleView, recyclerViewLine, imgRecyclerView).build();
        contentLayout.addView(imgListView);
        contentLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        ///////////////////////////////////// 底部功能按钮 ////////////////////////////////////////////////
        //底部功能按钮layout 按钮普通
        LinearLayout functionLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        // Both halves of the bar get width 0 and weight 1, so they split the bar evenly around the
        // divider placed between them.
        ui.setParams(functionLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                1f, null, Gravity.LEFT));

        //缓存本地
        functionLayout.addView(ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save,
                UIUtils.getWR(mContext, 0.0092f)));

        LinearLayout submitLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(submitLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView try_ok = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15f, try_ok);
        submitLayout.addView(try_ok);
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first; on failure checkAbleCommit has already shown a toast, and
                // nothing is sent.
                if (!checkAbleCommit())
                    return;

                //即将要提交的图片
                ArrayList<String> imgStringss = getImageList();

                // A null or empty path list skips uploading and submits the form at once.
                // Otherwise only commitImg is called here, and this branch does not call
                // commitStringInfo itself.
                if (imgStringss == null || imgStringss.size() <= 0) {
                    commitStringInfo();
                } else {
                    igoImpl.commitImg(imgStringss);
                }
            }
        });

        imgTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads ID from jsonDataObject, so fillData must have run before this row is
                // tapped.
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", jsonDataObject.getString("ID")).navigation();
            }
        });

        functionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示成功，关闭页面
                if (!checkAbleCommit())
                    return;
                YSToast.showToast(mContext, "缓存成功");
                ((Activity) mContext).finish();
            }
        });


        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f),
                ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);

        //完成按钮总Layout
        LeftTextRightAnyViewBuilder builder = new LeftTextRightAnyViewBuilder(mContext).create();
        // The bar uses the same 0.1333 height as the list rows and zero padding, so the two halves
        // fill it edge to edge.
        View expandView = builder.setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(functionLayout, line, submitLayout).build();
        View topLine = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null),
                0xffcccccc);
        // Added after the scroll view, so the line and the button bar stay fixed at the bottom of
        // root.
        root.addView(topLine);
        root.addView(expandView);
        return root;
    }

    @Override
    protected void initToolBar(View parentView) {
        // The title bar action and the left area both just finish the activity.
        TitleBarHolder toolbarHolder = new TitleBarHolder(parentView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        toolbarHolder.mTitle.setText(mContext.getString(R.string.guarantee_create_process));
        toolbarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        toolbarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        toolbarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number of images the adapter can still take. A value of 0 means the limit
                // named in the toast has been reached; a value of 4 lets the picker select at most
                // 4.
                int maxCount = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (maxCount == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                // Opens the picker with a three-column grid and the camera option; the request is
                // tagged with REQUEST_CODE_IMAGE so its result can be matched.
                SImagePicker.from(castAct(mContext))
                        .maxCount(maxCount)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * Request code for the image picker, 0x66, which is 102 in decimal.
     */
    public static final int REQUEST_CODE_IMAGE = 0x66;//选择图片

    //填充数据
    public void fillData(String projectClass, GuaranteeOrderDetail entity) {
        // Must run before submission or the image-list row is used, since both read ID from this
        // object.
        jsonDataObject = JSONObject.parseObject(projectClass);
        //查看图片
        imageBuilder.setLabel1TextAndColor("查看图片(" + entity.getImageCount() + ")", 0xff666666);
        tv_OwnerUnitName.setText(entity.getOwnerUnitName());
        tv_Address.setText(entity.getAddress());
        tv_Contact.setText(entity.getContact().trim());//物业方负责人
        tv_ContactPhone.setText(entity.getContactPhone());
        tv_Follower.setText(entity.getFollower());
        // Only the exact strings true and false are handled. true fills the construction-unit
        // rows, false hides them with their separators, and any other value leaves the rows
        // visible with empty labels.
        if (entity.getConstructionNotice().equals("true")) {
            tv_MaConUnitName.setText(entity.getMaConUnitName());
            tv_ConAccepter.setText(entity.getConAccepter());
            tv_ConAccepterPhone.setText(entity.getConAccepterPhone());
            et_build_desc.setText(entity.getCoUnitDescription());
        } else if (entity.getConstructionNotice().equals("false")) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
        }

        guarantee_date.castTextView(R.id.btn).setText(CommonUtils.getStringDate());//默认设置当前时间

        questionJSON = entity.getPMSPreChecks();
        // PMSPreChecks holds a JSON array; its element count (0 when missing) becomes the
        // "已选择N个" label, and the raw string is passed on to the question list.
        JSONArray jsonArray = JSONArray.parseArray(questionJSON);
        // A PMSPreChecks array of three elements gives the label 已选择3个.
        builder11.getLabe2().setText("已选择" + (jsonArray == null ? 0 : jsonArray.size()) + "个");
    }

    /**
     * 设置图片显示  （接口数据）
     *
     * @param imgStrings
     */
    public void fillImageList(ArrayList<String> imgStrings) {

        // The adapter is attached here on every call rather than in initView, so the strip shows
        // nothing until this method runs.
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);

        // A null or empty list clears the adapter and hides the strip and its divider together; a
        // non-empty list shows both and replaces the adapter's data.
        if (imgStrings == null || imgStrings.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            imgRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
        } else {
            recyclerViewLine.setVisibility(View.VISIBLE);
            imgRecyclerView.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(imgStrings);
        }
    }

    /**
     * 获取显示的所有图片的路径
     *
     * @return
     */
    public ArrayList<String> getImageList() {
        // The adapter is set in the constructor, so this returns whatever getDatas holds; the
        // finish button treats a null result and an empty one the same way.
        ArrayList<String> imgStrings = imageListRecyclerViewAdapter != null ? imageListRecyclerViewAdapter.getDatas() : null;
        return imgStrings;
    }

    /**
     * Builds a new picker on each call, replacing any earlier one, and binds it to this list.
     */
    public void fillRepairType(final List<DataDiscKey> repairType) {
        repairTypePopupWindow = new CheckPopupWindow(mContext);
        repairTypePopupWindow.setPicker(repairType);
        repairTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Only option1 is used, as an index into repairType; the name becomes the row text
                // and the id becomes its tag.
                guarantee_level.castTextView(R.id.btn).setText(repairType.get(option1).getName());
                guarantee_level.castTextView(R.id.btn).setTag(repairType.get(option1).getId());
            }
        });
        // Preselects the first entry, so the list must hold at least one item. After this, the
        // level check in checkAbleCommit passes and maintainLevel has a tag to send.
        guarantee_level.castTextView(R.id.btn).setText(repairType.get(0).getName());
        guarantee_level.castTextView(R.id.btn).setTag(repairType.get(0).getId());
    }

    /**
     * Stores the list reference as given; commitStringInfo sends it as attachFiles.
     */
    public void setAttachFileData(ArrayList<AttachFile> attachFileData) {
        this.attachFiles = attachFileData;
    }

    /**
     * @return true: 可以提交, false:不能提交
     */
    private Boolean checkAbleCommit() {

        if (TextUtils.isEmpty(guarantee_date.castTextView(R.id.btn).getText().toString())) {
            YSToast.showToast(mContext, "截止时间不能为空！");
            return false;
        }

        if (TextUtils.isEmpty(et_Comments.getText().toString())) {
            YSToast.showToast(mContext, "维保意见不能为空！");
            return false;
        }

        if (TextUtils.isEmpty(et_deal_result.getText().toString())) {
            YSToast.showToast(mContext, "处理结果不能为空！");
            return false;
        }

        // The level text comes from fillRepairType, so this fails only if that method never ran or
        // set an empty name.
        if (TextUtils.isEmpty(guarantee_level.castTextView(R.id.btn).getText().toString())) {
            YSToast.showToast(mContext, "维保等级不能为空！");
            return false;
        }

        return true;
    }

    //提交信息
    public void commitStringInfo() {

        // The request carries a nested requestInfo object with the user id, plus the form fields
        // at the top level.
        JSONObject object = new JSONObject();
        JSONObject requestInfo = new JSONObject();

        //请求信息中带上当前用户的userId
        requestInfo.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        object.put("requestInfo", requestInfo);

        object.put("id", jsonDataObject.getString("ID"));
        object.put("comments", et_Comments.getText().toString());
        // getTag() holds the id set by fillRepairType; without that call the tag is null and
        // toString throws.
        object.put("maintainLevel", guarantee_level.castTextView(R.id.btn).getTag().toString());
        object.put("resultsProcessing", et_deal_result.getText().toString());
        object.put("appointDate", guarantee_date.castTextView(R.id.btn).getText().toString());
        // Sent as the string true, not a boolean.
        object.put("isCommit", "true");
        if (attachFiles == null) {
            attachFiles = new ArrayList<>();
        }
        object.put("attachFiles", attachFiles);

        // The finished request is handed to the implementation; this class builds it but does not
        // send it.
        igoImpl.commitStringInfo(object);
    }

    //选择截止时间
    private void ShowSelectTimePopWindow() {
        TimePopupWindow pwTime = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
        Calendar startDate = Calendar.getInstance();

        int year = startDate.get(Calendar.YEAR);

        // The range starts at the current year and spans 100 more; a current year Y allows years Y
        // to Y+100.
        pwTime.setRange(year, year + 100);
        // The picker opens on the current moment, not on the deadline already shown in the row.
        pwTime.setTime(new Date());

        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is formatted as yyyy-MM-dd HH:mm:ss, and this text is what
                // appointDate later submits.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                guarantee_date.castTextView(R.id.btn).setText(time);
            }
        });
        pwTime.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
