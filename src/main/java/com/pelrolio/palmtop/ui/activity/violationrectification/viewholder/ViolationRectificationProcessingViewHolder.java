/*
 * Builds the detail screen where one violation record is rectified, fills it from a fastjson
 * response, and sends the rectification back through the hosting ViolationDetailImpl. initView
 * lays out a fixed-height scroll area of read-only rows, a type grid, two text blocks and an image
 * strip, then appends a two-item bottom menu. fillData must run before anything reads order_id,
 * because both the "更多" image link and commitDetailInfo use it. The title-bar camera opens an
 * image picker with REQUEST_CODE_IMAGE, and fillImageList shows the picked paths. "完成" validates,
 * then either passes the picks to impl.commitImg or calls commitDetailInfo, which sends whatever
 * ids setImgList stored as AttachIds.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification.viewholder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.violationrectification.adapter.OptionListAdapter;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * Relies on the inherited mContext and ui fields and the inherited getItemFix and castAct helpers,
 * since none of them is declared here.
 */
public class ViolationRectificationProcessingViewHolder extends BaseViewHolder {

    /**
     * Kept as a field so fillData can write the Content value into its EditText after the layout
     * exists.
     */
    private LeftTextBottomEditHavStarBuilder content_builder;
    /**
     * Each of these row views comes from getItemFix and starts with empty text; fillData writes
     * into them through findLabel, and commitDetailInfo later reads the two date rows back.
     */
    private View projectView;
    private View houseInfoView;
    private View decorationView;
    private View violationManView;
    private View violationDateView;
    private View registerManView;
    private View registerDeteView;
    private View confirmManView;
    private View confirmDeteView;
    private View confirmRegisterManView;
    private View confirmRegisterDeteView;
    /**
     * The only field the user is expected to type into; checkData rejects an empty value and
     * commitDetailInfo sends it as CorrectSituation.
     */
    private LeftTextBottomEditHavStarBuilder confirm_builder;
    private View statusView;
    /**
     * Null until setImgList is called; commitDetailInfo swaps null for an empty list, so AttachIds
     * is always sent as an array.
     */
    private List<String> imgList;
    /**
     * Kept so fillData can rewrite the "查看图片" label with the image count after the row has been
     * built.
     */
    private LeftTextRightTextBuilder imageBuilder;

    RecyclerView violationRecyclerView;
    /**
     * Comes from splitting TypeName on commas, for example "A,B" gives {"A","B"}, which the
     * two-column grid shows as two cells.
     */
    String[] selectType;
    /**
     * Record id taken from the response's Id; it stays null until fillData runs, and the
     * image-list navigation and the commit payload both use it.
     */
    String order_id;
    private RecyclerView imgRecyclerView;

    /**
     * Holds the picked image paths; getCanInsertDataSize on it limits the picker, and getImageList
     * reads its data on submit.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Receives the image upload and the final detail submission; it is the same object that was
     * passed in as IBaseView.
     */
    private ViolationDetailImpl impl;


    public ViolationRectificationProcessingViewHolder(@NonNull Context context, @NonNull IBaseViewImpl IBaseView) {
        super(context, IBaseView);
        // The cast throws ClassCastException if the view passed in is not a ViolationDetailImpl,
        // so this holder only works with that host.
        impl = (ViolationDetailImpl) IBaseView;

        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);

    }

    @Override
    protected View initView() {
        // Root holds the scroll area first and the bottom menu second; gBottomMenu appends the
        // menu at the end of this method.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        NestedScrollView childroot = new NestedScrollView(mContext);
        // The scroll area gets an explicit height so the menu added below it stays on screen. For
        // example, if the two rate calls returned 1920 and 287 and the status bar were 72 px, the
        // scroll view would be 1920 - 287 - 72 = 1561 px tall.
        ui.setParams(childroot, ui.gLinearLayoutParams(MATCH_PARENT, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        root.addView(childroot);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        // A NestedScrollView takes a single child, so every row below goes into base rather than
        // into childroot.
        childroot.addView(base);
        //---------------------项目详情-------------------------
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(projectView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //----------------------------------------------------------
        //---------------------房产信息-------------------------
        houseInfoView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(houseInfoView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //----------------------------------------------------------
        //-------------------装修申报------------------------
        decorationView = getItemFix(ui, "装修申报", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(decorationView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //----------------------------------------------------------
        //------------------------违规发现人-----------------------------
        violationManView = getItemFix(ui, "违规发现人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(violationManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //----------------------------------------------------------
        //-------------------违规发现日期------------------------
        violationDateView = getItemFix(ui, "违规发现日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(violationDateView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //---------------------------------------------------------------
        //-------------------状态------------------------
        statusView = getItemFix(ui, "状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(statusView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //---------------------------------------------------------------
        //-------------------违规类别----------------------------
        View m1 = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("违规类别", -10066330)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", -6710887)
                .isShowArrow(false)
                .build();
        base.addView(m1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //---------------------------------------------------------------
        //------------------违规列表----------------------------
        violationRecyclerView = new RecyclerView(mContext);
        violationRecyclerView.setBackgroundColor(-789517);
        violationRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        violationRecyclerView.setHasFixedSize(true);
        base.addView(violationRecyclerView);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));
        //---------------------------------------------------------------
        //---------------------违规内容------------------------------
        content_builder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        base.addView(content_builder
                .isShowStar(false)
                .setLabelText("违规内容")
                .setLabelTextSize(15f)
                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditHintDisabled()
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build()
        );
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //---------------------------------------------------------------
        //--------------------违规登记人----------------------------
        registerManView = getItemFix(ui, "违规登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(registerManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //---------------------------------------------------------------
        //---------------------违规登记日期-----------------------------
        registerDeteView = getItemFix(ui, "违规登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(registerDeteView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //------------------------------------------------------------
        //------------------整改确认人-----------------------------
        confirmManView = getItemFix(ui, "整改确认人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(confirmManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //------------------------------------------------------------
        //--------------------整改确认日期------------------------
        confirmDeteView = getItemFix(ui, "整改确认日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(confirmDeteView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //-------------------------------------------------------------
        //------------------整改登记人----------------------
        confirmRegisterManView = getItemFix(ui, "整改登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(confirmRegisterManView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //------------------------------------------------------
        //--------------整改登记日期---------------------------
        confirmRegisterDeteView = getItemFix(ui, "整改登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(confirmRegisterDeteView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        //-------------------------------------------------------
        //------------------整改情况-------------------------------
        confirm_builder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        base.addView(confirm_builder
                .isShowStar(true)
                .setLabelText("整改情况")
                .setLabelTextSize(15f)
                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build()
        );
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));
        //-------------------------------------------------------
        //------------------查看图片-------------------------------
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View m3 = imageBuilder.create().setLabel1TextAndColor("查看图片", -10066330)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", -6710887)
                .build();
        // Opens the image list route for this record; order_id is null if the row is tapped before
        // fillData has run.
        m3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/common/WorkOrderImageListActivity")
                        .withString("orderId", order_id)
                        .navigation();

            }
        });
        // Hidden until fillImageList has picked paths to show, then scrolls horizontally at a
        // height of 0.25 of the width-rate.
        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setBackgroundColor(-789517);
        imgRecyclerView.setVisibility(View.GONE);
        imgRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        imgRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        base.addView(new LinearListBuilder(mContext).create().
                compositeVerticalList(false,
                        m3,
                        imgRecyclerView
                )
                .build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), -789517));


        //---------------------菜单-------------------------------
        gBottomMenu(root);
        //---------------------------------------------------------
        return root;
    }

    /**
     * Both menu items get width 0 and weight 1f, so they split the row evenly; the bar goes below
     * the scroll view, under a separator line.
     */
    private void gBottomMenu(LinearLayout root) {
        //---------------------缓存------------------------
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, 16);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, MATCH_PARENT, 1f, null, 3));
        piece1.addView(ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f)));
        // The handler only shows a toast and finishes the host; mContext must be an Activity, or
        // the cast throws ClassCastException.
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YSToast.showToast(mContext, "缓存成功");
                Activity activity = (Activity) mContext;
                activity.finish();
            }
        });
        //------------------------------------------------
        //----------------------完成----------------------------
        LinearLayout piece3 = getMenuItem("完成", Color.TRANSPARENT, 0);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless the rectification text is non-empty; checkData shows its
                // own toast when it fails.
                if (checkData()) {

                    // Upload picked images first; otherwise submit the details directly
                    ArrayList<String> imgList = getImageList();
                    // With picked images, submission is handed to impl.commitImg and
                    // commitDetailInfo is not called here. Without images, the details go out at
                    // once with whatever imgList holds.
                    if (imgList != null && imgList.size() > 0) {
                        impl.commitImg(imgList);
                    } else {
                        commitDetailInfo();
                    }

                }
            }
        });
        //-------------------------------------------------

        View lineV = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), MATCH_PARENT, null), Color.LTGRAY);
        // Places the cache item and the completion item side by side in one row that is 0.1333 of
        // the width-rate tall.
        View m4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, piece3)
                .build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(m4);
    }

    @NonNull
    private LinearLayout getMenuItem(String text, int bg, int textC) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bg == 0 ? -11093011 : bg, 16);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, MATCH_PARENT, 1f, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT, 0f, null, 17), text, 17, textC == 0 ? Color.WHITE : textC);
        ui.setTextSie(15f, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    @Override
    protected void initToolBar(View toolbar) {

        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.violatonrectification_title));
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

                // Remaining picker slots come from the adapter; at 0 the method only shows a toast
                // and returns. If the adapter reports 3 free slots, the picker allows at most 3
                // picks.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                // The picker result comes back tagged with REQUEST_CODE_IMAGE; this holder does
                // not handle it itself, it only offers fillImageList for showing the picks.
                SImagePicker.from(castAct(mContext)).maxCount(size).rowCount(3).pickMode(1).showCamera(true).forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * fastjson's getString returns null for a missing key, so a response without TypeName makes
     * the split throw NullPointerException. Missing display fields just leave their labels empty.
     */
    public void fillData(JSONObject response) {

        // Updates the label through the kept builder; for example an ImageCount of "4" shows as
        // "查看图片(4)".
        imageBuilder.setLabel1TextAndColor("查看图片(" + response.getString("ImageCount") + ")", -10066330);
        findLabel(projectView).setText(response.getString("ProjectName"));//物业项目
        findLabel(houseInfoView).setText(response.getString("HouseFullName"));//房产信息
        findLabel(decorationView).setText(response.getString("DecorationProjectName"));//装修申报
        // Tags keep the record ids next to the displayed names on the same label views.
        findLabel(decorationView).setTag(response.getString("DecorationApplicationId"));
        findLabel(violationManView).setText(response.getString("Discoverer"));//违规发现人
        findLabel(violationManView).setTag(response.getString("DiscovererID"));
        // The raw value goes through PrineroStringUtils.getFirstText with a space as the separator
        // before it is shown.
        findLabel(violationDateView).setText(PrineroStringUtils.getFirstText(response.getString("DiscoverDate"), " "));//违规发现日期
        findLabel(statusView).setText(response.getString("StatusText"));//状态
        content_builder.getEditText().setText(response.getString("Content"));//违规内容
        findLabel(registerManView).setText(response.getString("IllegalRegister"));//违规登记人
        findLabel(registerDeteView).setText(PrineroStringUtils.getFirstText(response.getString("IllegalRegTime"), " "));//违规登记日期
        // Confirmer and registrar both show the stored nickName, and both dates come from
        // CommonUtils.getStringDate; commitDetailInfo reads those dates back from these labels.
        findLabel(confirmManView).setText(PreferencesUtils.getFieldStringValue("nickName"));//整改确认人
        findLabel(confirmDeteView).setText(CommonUtils.getStringDate());//整改确认日期
        findLabel(confirmRegisterManView).setText(PreferencesUtils.getFieldStringValue("nickName"));//整改登记人
        findLabel(confirmRegisterDeteView).setText(CommonUtils.getStringDate());//整改登记日期
        // Split on commas; a TypeName with no commas gives a one-element array and a single grid
        // cell.
        selectType = response.getString("TypeName").split(",");
        OptionListAdapter optionListAdapter = new OptionListAdapter(mContext, selectType);
        violationRecyclerView.setAdapter(optionListAdapter);
        // Stored last; until this runs, the image link and the commit both carry a null id.
        order_id = response.getString("Id");

    }

    /**
     * Each getItemFix row holds its value TextView under R.id.btn; this returns that view, cast to
     * TextView.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * Wraps the fields in {"requestInfo": {...}} and hands the result to impl.commitDetailInfo.
     * ConfirmorID and RegisterID both take the stored userId, and both dates are the label texts
     * that fillData set.
     */
    public void commitDetailInfo() {
        JSONObject item = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        // Replacing null here ensures AttachIds is an empty array, not a missing value, when no
        // ids were set.
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        requestInfo.put("AttachIds", imgList);
        requestInfo.put("ConfirmDate", findLabel(confirmDeteView).getText().toString());
        requestInfo.put("ConfirmorID", PreferencesUtils.getFieldStringValue("userId"));
        requestInfo.put("CorrectSituation", confirm_builder.getEditText().getText().toString());
        requestInfo.put("Id", order_id);
        requestInfo.put("RegTime", findLabel(confirmRegisterDeteView).getText().toString());
        requestInfo.put("RegisterID", PreferencesUtils.getFieldStringValue("userId"));
        item.put("requestInfo", requestInfo);
        impl.commitDetailInfo(item);

    }


    /**
     * Passed to SImagePicker.forResult, so the picker's result is tagged with this value.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    /**
     * Shows the strip and re-attaches the adapter each time, so every call replaces the displayed
     * paths with mSelected.
     */
    public void fillImageList(ArrayList<String> mSelected) {

        imgRecyclerView.setVisibility(View.VISIBLE);
        imageListRecyclerViewAdapter.setDatas(mSelected);
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
    }

    /**
     * Returns the adapter's current data. The "完成" handler checks it for both null and empty
     * before choosing how to submit.
     */
    public ArrayList<String> getImageList() {
        ArrayList<String> mSelected = null;
        if (imageListRecyclerViewAdapter != null) {
            mSelected = imageListRecyclerViewAdapter.getDatas();
        }
        return mSelected;
    }

    /**
     * Stores the ids sent as AttachIds; it must be called before commitDetailInfo for the
     * attachments to go with the submission.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * Checks only the rectification text, shows a toast when it is empty, and returns a non-null
     * Boolean.
     */
    private Boolean checkData() {
        Boolean ret = true;

        if (CommonTextUtils.isEmpty(confirm_builder.getEditText().getText().toString())) {
            YSToast.showToast(mContext, "整改情况不能为空！");
            ret = false;
        }

        return ret;
    }
}
