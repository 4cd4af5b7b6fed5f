/*
 * Builds and drives the form for recording a house-inspection problem. It has cascading pickers
 * for project, building and house, a second chain for house type, problem site and problems,
 * remark and requirement fields, a photo strip and a bottom bar of actions. Each picker row's
 * label shows the chosen name, and its tag holds the chosen id. Every fill method builds its
 * picker from the list it is given, sets a default (the resumed draft's value or the first entry)
 * and then asks impl for the next level's list by that id. Submitting either uploads photos
 * through impl.commitImg first or goes straight to commitStringInfo, whose payload carries the
 * image ids handed in through setImgList.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.prinero.life.lib.utils.MD5;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.InspectionQuestCacheObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.violationrectification.adapter.ViolationTypeListAdapter;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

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

/**
 * mContext and ui are inherited from BaseViewHolder, whose initView and initToolBar hooks are
 * overridden here to build the page.
 */
public class IntakeQuestionCreateViewHolder extends BaseViewHolder {

    /**
     * Picker rows built in initView. findLabel reaches each row's R.id.btn TextView, whose text is
     * the shown name and whose tag is the chosen id. A null tag means the row has not been filled
     * yet.
     */
    private View projectView, buildView, houseView, houseTypeView, questionSiteView, questionView;
    /**
     * Remark and requirement inputs. Their text goes both into the local draft and into the commit
     * payload, and continueCreate empties them.
     */
    private EditText et_desc, et_request;
    /**
     * The host, cast from the constructor's IBaseViewImpl. Data loads, photo uploads, commits and
     * local saves are all delegated to it.
     */
    private QuestionCreateImpl impl;
    /**
     * Each is built by its fill method only when that method receives a non-empty list. Until then
     * it stays null and tapping its row does nothing. Every later fill call replaces the previous
     * popup.
     */
    private CheckPopupWindow projectPopWindow, buildPopWindow, housePopWindow, houseTypePopWindow, questionSitePopWindow;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Request code given to the image picker, so the picked images can be matched to this request
     * when the result comes back.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    /**
     * Horizontal photo strip, shown or hidden together with recyclerViewLine.
     */
    private RecyclerView imgRecyclerView;
    private View recyclerViewLine;
    /**
     * Created on the first tap of the problem row and reused afterwards, so its content view and
     * adapter are built only once.
     */
    private PopupWindow mViolationPopup;
    /**
     * Current problem list. Each item's description is used as a selection flag holding "true" or
     * "false". It is toggled in the popup, set from a draft and reset by continueCreate.
     */
    private List<DataDiscKey> violationTypeList;
    //上传之后图片 Id 列表，传给后台
    private ArrayList<String> imgIdList;
    /**
     * Adapter for the problem list. fillQuestionData may create one, but the first opening of the
     * problem popup replaces it with one bound to violationTypeList.
     */
    private ViolationTypeListAdapter adapter;
    /**
     * Problems confirmed in the popup or restored from a draft. checkAbleCommit requires it to be
     * non-empty and commitStringInfo sends its ids. A user pick of house type or problem site
     * resets it.
     */
    private List<DataDiscKey> selectTypeData = new ArrayList<>();
    private RecyclerView typeRecyclerView;
    /**
     * Draft being resumed, or null for a new entry. The fill methods prefer its values as
     * defaults, and the cache button reuses its cache id.
     */
    private InspectionQuestCacheObject cacheObject;

    /**
     * The host must implement QuestionCreateImpl, or the cast throws ClassCastException. The image
     * adapter is made here, so it exists before any photos are picked or filled in.
     */
    public IntakeQuestionCreateViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (QuestionCreateImpl) iBaseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The callback may arrive before initView has made these views; in that case it
                // returns quietly instead of failing.
                if (imgRecyclerView == null || recyclerViewLine == null)
                    return;
                // Deleting the last photo hides the strip and its divider, the same state
                // fillImageList sets for an empty list.
                recyclerViewLine.setVisibility(View.GONE);
                imgRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected View initView() {
        // Root column: a fixed-height scroll area on top and the bottom button bar below it.
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The height is the full-height measure minus a 0.266 width share and the status bar
        // height. This fixed size leaves room for the bottom bar instead of letting the form push
        // it off screen.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1,
                (int) (Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext)),
                0,
                null,
                0));
        root.addView(scrollView);

        // Column holding every form row inside the scroll view.
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        //物业项目
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(projectView);
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only once fillOrgData has built this picker, and never shows a second copy
                // while it is already showing.
                if (projectPopWindow != null && !projectPopWindow.isShowing()) {
                    projectPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Thin grey divider, inset on both sides by a 0.037 width share. The same divider follows
        // each picker row.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffCCCCCC));

        //建筑结构
        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(buildView);
        buildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only after fillBuildData has built the picker for the current project.
                if (buildPopWindow != null && !buildPopWindow.isShowing()) {
                    buildPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffCCCCCC));

        //房产信息
        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(houseView);
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only after fillHouseData has built the picker for the current building.
                if (housePopWindow != null && !housePopWindow.isShowing()) {
                    housePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffCCCCCC));

        //房屋类型
        houseTypeView = getItemFix(ui, "房屋类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(houseTypeView);
        houseTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only after fillhouseType has built its picker.
                if (houseTypePopWindow != null && !houseTypePopWindow.isShowing()) {
                    houseTypePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffCCCCCC));

        //问题部位
        questionSiteView = getItemFix(ui, "问题部位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(questionSiteView);
        questionSiteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only after fillQuestionSiteData has built the picker for the current house
                // type.
                if (questionSitePopWindow != null && !questionSitePopWindow.isShowing()) {
                    questionSitePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffCCCCCC));

        //问题
        questionView = getItemFix(ui, "问题", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(questionView);

        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other rows, this popup is built on first use, from whatever
                // violationTypeList holds at that moment.
                if (mViolationPopup == null) {
                    mViolationPopup = new PopupWindow(gAddViolationPopup(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // A background drawable is set so outside touches can dismiss the popup.
                    // 0x8c000000 is a semi-transparent black shown behind the sheet.
                    mViolationPopup.setBackgroundDrawable(new ColorDrawable(0x8c000000));
                    mViolationPopup.setOutsideTouchable(true);
                }
                // Shown again on every tap. The sheet is kept at the bottom by its own content
                // layout.
                mViolationPopup.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 17);
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffCCCCCC));

        //备注描述
        View descView = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(false)
                .setLabelText("备注").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请填写备注")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        // ViewTrans wraps the built row so its edit text (R.id.edtext1) can be fetched. The
        // requirement row below uses the same id inside its own row, so each lookup stays within
        // its own row.
        BaseViewHolder.ViewTrans trans = new BaseViewHolder.ViewTrans(descView);
        base.addView(descView);
        et_desc = trans.castEditText(R.id.edtext1);
        //保修要求
        View others = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(false)
                .setLabelText("保修要求").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build();
        BaseViewHolder.ViewTrans trans1 = new BaseViewHolder.ViewTrans(others);
        base.addView(others);
        et_request = trans1.castEditText(R.id.edtext1);

        // Light grey gap that separates the text inputs from the photo section.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Header row for the photos. It has no arrow because tapping it opens nothing.
        View imagesRowView = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("", 0xff999999).isHideArrow(true).build();
        // The divider and the strip both start hidden. fillImageList shows them once there are
        // photos.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffCCCCCC);
        recyclerViewLine.setVisibility(View.GONE);
        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // One span with horizontal orientation gives a single row of photos that scrolls sideways.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        // The strip gets a fixed height from the base holder, so it does not grow with its
        // content.
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());

        // Header, divider and strip are stacked into one vertical block.
        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false
                , imagesRowView
                , recyclerViewLine
                , imgRecyclerView).build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        //底部按钮
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        // Each of the three bottom pieces gets width 0 and weight 1, so they share the bar
        // equally.
        ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        // Saves the current form as a local draft without uploading anything.
        View cacheBtn = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        piece1.addView(cacheBtn);
        cacheBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The project, house, building, house type and problem site tags are all checked
                // here, since each is read below.
                if (findLabel(projectView).getTag() == null || findLabel(houseView).getTag() == null || findLabel(buildView).getTag() == null
                        || findLabel(houseTypeView).getTag() == null || findLabel(questionSiteView).getTag() == null) {
                    // Stops with a "please sync" toast if any of the required pickers is still
                    // unset.
                    YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
                    return;
                }
                // A new draft object is built from the current form on every tap.
                InspectionQuestCacheObject docacheObject = new InspectionQuestCacheObject();
                // The user id comes from stored preferences under the key userId.
                docacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                docacheObject.setOrgId(findLabel(projectView).getTag().toString());
                docacheObject.setOrgName(findLabel(projectView).getText().toString());
                docacheObject.setStructId(findLabel(buildView).getTag().toString());
                docacheObject.setStructText(findLabel(buildView).getText().toString());
                docacheObject.setHouseId(findLabel(houseView).getTag().toString());
                docacheObject.setHouseNum(findLabel(houseView).getText().toString());
                docacheObject.setHouseTypeId(findLabel(houseTypeView).getTag().toString());
                docacheObject.setHouseTypeText(findLabel(houseTypeView).getText().toString());
                docacheObject.setProblemSiteId(findLabel(questionSiteView).getTag().toString());
                docacheObject.setProblemSiteName(findLabel(questionSiteView).getText().toString());
                // Problem ids come from the adapter and are stored as a JSON array string, which
                // fillQuestionData later parses back. If the adapter returns null, the draft's
                // problem list is left unset.
                List<String> selectIds = adapter.returnSelectIds();
                if (selectIds != null) {
                    docacheObject.setProblemList(JSON.toJSONString(selectIds));
                }
                docacheObject.setRemark(et_desc.getText().toString());
                docacheObject.setRequireText(et_request.getText().toString());
                // Photo paths are stored as JSON, which setCacheObj reads back with
                // JSON.parseArray.
                docacheObject.setImgList(imageListRecyclerViewAdapter.getDatasJson());
                // Resaving a resumed draft keeps its id. A new draft gets the MD5 of the current
                // time formatted to the second, so two new drafts saved within the same second
                // receive the same id.
                if (cacheObject != null) {
                    docacheObject.setCacheId(cacheObject.getCacheId());
                } else {
                    String curTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
                    docacheObject.setCacheId(MD5.md5(curTime));
                }
                docacheObject.setCreatDate(CommonUtils.getStringDate());
                // The host decides how and where the draft is stored.
                impl.cacheToLocal(docacheObject);
            }
        });

        LinearLayout piece2 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece2, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        // Text button that submits the problem and keeps the page open for the next entry.
        TextView piece2_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "完成继续录入", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15, piece2_tv);
        piece2.addView(piece2_tv);
        piece2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the building tag is checked here. checkAbleCommit then requires at least
                // one confirmed problem.
                if (findLabel(buildView).getTag() == null) {
                    YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
                } else if (checkAbleCommit()) {
                    // With photos, impl.commitImg uploads them first and receives the tag. Without
                    // photos, the form data is sent at once. The "_continue" suffix tells this
                    // button apart from the closing one.
                    ArrayList<String> imageList = getImageList();
                    if (imageList != null && imageList.size() > 0) {
                        impl.commitImg(imageList, "eventTagsCRMCommitQuestionCreate_continue");
                    } else {
                        commitStringInfo("eventTagsCRMCommitQuestionCreate_continue");
                    }

                }
            }
        });

        // Blue piece (0xFF56BBED) holding the button that submits the problem and closes the page.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "完成并关闭", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        piece3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same checks and flow as the continue button, but it uses the tag without the
                // "_continue" suffix.
                if (findLabel(buildView).getTag() != null) {
                    if (checkAbleCommit()) {
                        ArrayList<String> imageList = getImageList();
                        if (imageList != null && imageList.size() > 0) {
                            impl.commitImg(imageList, "eventTagsCRMCommitQuestionCreate");
                        } else {
                            commitStringInfo("eventTagsCRMCommitQuestionCreate");
                        }
                    }
                } else {
                    YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
                }
            }
        });

        // Vertical divider, one 0.0018 width share wide, placed between the cache piece and the
        // two text buttons.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xffCCCCCC);
        // Bottom bar row with a height of a 0.1333 width share and no padding. It holds the cache
        // piece, the divider and the two submit pieces.
        View bottomBarView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line, piece2, piece3).build();

        // Top border of the bottom bar. It sits outside the scroll area, so it does not scroll.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffCCCCCC));
        root.addView(bottomBarView);
        return root;
    }

    @Override
    protected void initToolBar(View toolbar) {
        // The title bar's own action and the left area both close the activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("验房问题录入");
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
                // Remaining photo slots in the adapter. Zero means the strip is full, so the
                // picker is not opened.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    // The picker's limit is the remaining slot count, so one pick cannot overfill
                    // the adapter. It shows three thumbnails per row, offers the camera and
                    // returns under REQUEST_CODE_IMAGE.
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
     * Builds the problem sheet. Tapping the full-screen layout dismisses the popup, and the list
     * and a cancel/confirm row are pinned to its bottom.
     */
    private RelativeLayout gAddViolationPopup() {
        RelativeLayout contentView = ui.gRelativeLayout(mContext, 0, Gravity.BOTTOM);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViolationPopup != null) {
                    mViolationPopup.dismiss();
                }
            }
        });
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, Gravity.BOTTOM);
        ui.setParams(base, ui.gRelativeLayoutParams(-1, -2, null, null));
        contentView.addView(base);
        // The list height is fixed at a 0.5 width share, and the list scrolls within it.
        typeRecyclerView = new RecyclerView(mContext);
        typeRecyclerView.setBackgroundColor(0xffffffff);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        typeRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.5f), 0, null, 0));
        // Replaces any adapter fillQuestionData made, binding this one to the current
        // violationTypeList.
        adapter = new ViolationTypeListAdapter(mContext, violationTypeList);
        typeRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new ViolationTypeListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggles the tapped item's flag. "true" (any case) becomes "false", and any other
                // value becomes "true"; for example, "false" becomes "true" and "TRUE" becomes
                // "false".
                if (violationTypeList != null) {
                    if (violationTypeList.get(position).getDescription().equalsIgnoreCase("true")) {
                        violationTypeList.get(position).setDescription("false");
                    } else {
                        violationTypeList.get(position).setDescription("true");
                    }
                    // The whole list is refreshed so the toggled item redraws.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        base.addView(typeRecyclerView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        TextView confirmBtn = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.CENTER_VERTICAL), "确认", Gravity.CENTER, 0xffffffff);
        confirmBtn.setBackgroundColor(0xff47A8EF);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only confirm copies the marks into selectTypeData and the label. Cancel and
                // outside taps close the sheet without doing so, although toggled flags stay on
                // the items.
                selectTypeData = adapter.returnSelect();
                StringBuilder builderName = new StringBuilder();
                if (selectTypeData.size() == 0) {
                    findLabel(questionView).setText("");
                } else {
                    // Each name is followed by a comma, so confirming "A" and "B" shows "A,B,".
                    for (int i = 0; i < selectTypeData.size(); i++) {
                        builderName.append(selectTypeData.get(i).getName());
                        builderName.append(",");
                    }
                    findLabel(questionView).setText(builderName.toString());
                }

                if (mViolationPopup != null) {
                    mViolationPopup.dismiss();
                }
            }
        });
        confirmBtn.setId(R.id.btn_done);
        TextView cancelBtn = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.CENTER_VERTICAL), "取消", Gravity.CENTER, 0xff999999);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViolationPopup != null) {
                    mViolationPopup.dismiss();
                }
            }
        });
        cancelBtn.setId(R.id.btn_cancel);
        ui.setTextSie(15, confirmBtn, cancelBtn);
        LinearListBuilder builder = new LinearListBuilder(mContext);
        // Action row with a height of a 0.1333 width share and lines enabled, holding cancel on
        // the left and confirm on the right.
        base.addView(builder.create()
                .setCreateLine(true)
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .compositeHorizontalList(true, null, cancelBtn, confirmBtn).build());
        return contentView;
    }

    /**
     * 刷新数据
     */
    public void fillOrgData(List<DataDiscKey> projectList) {
        // A null or empty list gets a toast asking to sync the data dictionary and returns,
        // leaving the previous picker and labels as they were.
        if (projectList == null || projectList.size() == 0) {
            YSToast.showToast(mContext, "请选同步数据字典");
            return;
        }
        // A new picker is made on every call, so it always shows the latest list.
        projectPopWindow = new CheckPopupWindow(mContext);
        projectPopWindow.setPicker(projectList);
        projectPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Picking a project sets its name and id, then requests that project's buildings.
                findLabel(projectView).setText(projectList.get(options1).getName());
                findLabel(projectView).setTag(projectList.get(options1).getId());
                impl.getBuildList(projectList.get(options1).getId());
            }
        });
        // Defaults to the draft's project if it has one, else the first entry. Either way the
        // building list is requested, which starts the project chain.
        if (cacheObject == null || CommonTextUtils.isEmpty(cacheObject.getOrgId())) {
            findLabel(projectView).setText(projectList.get(0).getName());
            findLabel(projectView).setTag(projectList.get(0).getId());
            impl.getBuildList(projectList.get(0).getId());
        } else {
            findLabel(projectView).setText(cacheObject.getOrgName());
            findLabel(projectView).setTag(cacheObject.getOrgId());
            impl.getBuildList(cacheObject.getOrgId());
        }

    }

    /**
     * Same pattern as fillOrgData, one level down: picking a building requests its houses.
     */
    public void fillBuildData(List<DataDiscKey> buildingList) {
        if (buildingList == null || buildingList.size() == 0) {
            YSToast.showToast(mContext, "请选同步数据字典");
            return;
        }
        buildPopWindow = new CheckPopupWindow(mContext);
        buildPopWindow.setPicker(buildingList);
        buildPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(buildView).setText(buildingList.get(options1).getName());
                findLabel(buildView).setTag(buildingList.get(options1).getId());
                impl.getHouseList(buildingList.get(options1).getId());
            }
        });
        // The cached building wins over the first entry while the cached project is shown. After
        // a different project is picked, the defaults apply again.
        if (cacheObject == null || CommonTextUtils.isEmpty(cacheObject.getStructId())
                || !String.valueOf(findLabel(projectView).getTag()).equals(cacheObject.getOrgId())) {
            // In the check above, String.valueOf turns a null project tag into the string "null"
            // instead of throwing. For example, with a draft orgId of P1 and project P2 picked,
            // the tags differ, so the first building is used.
            findLabel(buildView).setText(buildingList.get(0).getName());
            findLabel(buildView).setTag(buildingList.get(0).getId());
            impl.getHouseList(buildingList.get(0).getId());
        } else {
            findLabel(buildView).setText(cacheObject.getStructText());
            findLabel(buildView).setTag(cacheObject.getStructId());
            impl.getHouseList(cacheObject.getStructId());
        }

    }

    /**
     * Last level of the project chain. Picking a house only sets the label and requests nothing
     * further.
     */
    public void fillHouseData(List<DataDiscKey> houseList) {
        if (houseList == null || houseList.size() == 0) {
            YSToast.showToast(mContext, "请选同步数据字典");
            return;
        }
        housePopWindow = new CheckPopupWindow(mContext);
        housePopWindow.setPicker(houseList);
        housePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(houseView).setText(houseList.get(options1).getName());
                findLabel(houseView).setTag(houseList.get(options1).getId());
            }
        });
        // The cached house is used if it has one and its building is shown; otherwise the first
        // house is used.
        if (cacheObject == null || CommonTextUtils.isEmpty(cacheObject.getHouseId())
                || !String.valueOf(findLabel(buildView).getTag()).equals(cacheObject.getStructId())) {
            // For example, with a draft structId of B1 and building B2 shown, the tags differ, so
            // the first house is shown instead of the draft's house.
            findLabel(houseView).setText(houseList.get(0).getName());
            findLabel(houseView).setTag(houseList.get(0).getId());
        } else {
            findLabel(houseView).setText(cacheObject.getHouseNum());
            findLabel(houseView).setTag(cacheObject.getHouseId());
        }

    }

    /**
     * Starts the house-type chain. Unlike buildings and houses, the draft's house type is used
     * whenever it has one, without checking any parent level.
     */
    public void fillhouseType(List<DataDiscKey> houseTypeList) {
        if (houseTypeList == null || houseTypeList.size() == 0) {
            YSToast.showToast(mContext, "请选同步数据字典");
            return;
        }
        houseTypePopWindow = new CheckPopupWindow(mContext);
        houseTypePopWindow.setPicker(houseTypeList);
        houseTypePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(houseTypeView).setText(houseTypeList.get(options1).getName());
                findLabel(houseTypeView).setTag(houseTypeList.get(options1).getId());
                // A new house type makes the shown problems stale, so the label and selectTypeData
                // are cleared before the problem sites reload.
                findLabel(questionView).setText("");
                selectTypeData = new ArrayList<>();
                impl.getQuestionSiteList(houseTypeList.get(options1).getId());
            }
        });

        // The default path requests problem sites without clearing selectTypeData, unlike a user
        // pick above.
        if (cacheObject == null || CommonTextUtils.isEmpty(cacheObject.getHouseTypeId())) {
            findLabel(houseTypeView).setText(houseTypeList.get(0).getName());
            findLabel(houseTypeView).setTag(houseTypeList.get(0).getId());
            impl.getQuestionSiteList(houseTypeList.get(0).getId());
        } else {
            findLabel(houseTypeView).setText(cacheObject.getHouseTypeText());
            findLabel(houseTypeView).setTag(cacheObject.getHouseTypeId());
            impl.getQuestionSiteList(cacheObject.getHouseTypeId());
        }

    }

    /**
     * Same flow one level below house type. Problem-site ids are read with getID rather than
     * getId.
     */
    public void fillQuestionSiteData(List<DataDiscKey> questionSiteList) {
        if (questionSiteList == null || questionSiteList.size() == 0) {
            YSToast.showToast(mContext, "问题部位为空");
            return;
        }
        questionSitePopWindow = new CheckPopupWindow(mContext);
        questionSitePopWindow.setPicker(questionSiteList);
        questionSitePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                findLabel(questionSiteView).setText(questionSiteList.get(options1).getName());
                findLabel(questionSiteView).setTag(questionSiteList.get(options1).getID());
                // As with house type, picking a new site clears the confirmed problems and the
                // label before the problem list reloads.
                findLabel(questionView).setText("");
                selectTypeData = new ArrayList<>();
                impl.getQuestionList(questionSiteList.get(options1).getID());
            }
        });
        // The draft's problem site is used whenever it has one, with no check against the house
        // type shown.
        if (cacheObject == null || CommonTextUtils.isEmpty(cacheObject.getProblemSiteId())) {
            findLabel(questionSiteView).setText(questionSiteList.get(0).getName());
            findLabel(questionSiteView).setTag(questionSiteList.get(0).getID());
            impl.getQuestionList(questionSiteList.get(0).getID());
        } else {
            findLabel(questionSiteView).setText(cacheObject.getProblemSiteName());
            findLabel(questionSiteView).setTag(cacheObject.getProblemSiteId());
            impl.getQuestionList(cacheObject.getProblemSiteId());
        }

    }

    /**
     * Installs a new problem list and, while a draft is loaded, marks the draft's saved problems
     * as selected.
     */
    public void fillQuestionData(List<DataDiscKey> violationTypeList) {
        // The previous list is emptied in place before the reference is replaced.
        if (this.violationTypeList != null) {
            this.violationTypeList.clear();
        }
        // Runs on every call while a draft is loaded, including after the user picks another site,
        // until continueCreate sets cacheObject to null.
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getProblemList())) {
            LogUtils.e("缓存问题列表：", cacheObject.getProblemList());
            List<String> selectIdlist = JSON.parseArray(cacheObject.getProblemList(), String.class);
            StringBuilder selectQuest = new StringBuilder();
            // Every saved id is matched against every item's getID, ignoring case. For example,
            // saved ["a1"] and an item with ID "A1" named "Leak" marks that item "true", adds it
            // to selectTypeData and shows "Leak,". Unmatched ids are skipped, so if none match,
            // the label and selectTypeData both end up empty.
            if (selectIdlist != null && selectIdlist.size() > 0 && violationTypeList != null && violationTypeList.size() > 0) {
                selectTypeData = new ArrayList<>();
                for (int i = 0; i < selectIdlist.size(); i++) {
                    for (int j = 0; j < violationTypeList.size(); j++) {
                        if (selectIdlist.get(i).equalsIgnoreCase(violationTypeList.get(j).getID())) {
                            violationTypeList.get(j).setDescription("true");
                            selectTypeData.add(violationTypeList.get(j));
                            selectQuest.append(violationTypeList.get(j).getName() + ",");
                        }
                    }
                }
                findLabel(questionView).setText(selectQuest.toString());
            }

        }
        // An existing adapter is refreshed in place. Otherwise a new one is created here, and
        // gAddViolationPopup later replaces it.
        this.violationTypeList = violationTypeList;
        if (adapter != null) {
            adapter.refreshData(violationTypeList);
        } else {
            adapter = new ViolationTypeListAdapter(mContext, violationTypeList);
            adapter.notifyDataSetChanged();
        }
        // The empty-list toast comes after the adapter update, so an empty list still clears what
        // the popup shows.
        if (violationTypeList == null || violationTypeList.size() == 0) {
            YSToast.showToast(mContext, "问题为空");
            return;
        }

    }

    /**
     * The adapter is attached here, on every call, rather than in initView.
     */
    public void fillImageList(List<String> pathList) {
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        // A null or empty list clears the adapter and hides the strip and divider. Otherwise the
        // given paths replace the shown set and both are made visible.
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
     * Returns the adapter's paths, or null only if the adapter does not exist. Both submit buttons
     * treat null and empty alike as no photos.
     */
    public ArrayList<String> getImageList() {
        ArrayList<String> imageList = null;
        if (imageListRecyclerViewAdapter != null) {
            imageList = imageListRecyclerViewAdapter.getDatas();
        }
        return imageList;
    }

    /**
     * The only rule is at least one confirmed problem. Otherwise it shows a toast and returns
     * false.
     */
    private boolean checkAbleCommit() {
        boolean z = true;
        if (selectTypeData == null || selectTypeData.size() == 0) {
            YSToast.showToast(mContext, "问题不能为空");
            z = false;
        }
        return z;
    }

    /**
     * Builds {"requestInfo": {...}} from the five picker tags, the two texts, the uploaded image
     * ids and the confirmed problem ids. It passes the result to impl.commitQuestionCreate, with
     * the tag naming which button started it.
     */
    public void commitStringInfo(String tag) {
        JSONObject params = new JSONObject();
        JSONObject obj = new JSONObject();
        obj.put("BuildID", findLabel(buildView).getTag().toString());
        obj.put("HouseID", findLabel(houseView).getTag().toString());
        obj.put("ProjectID", findLabel(projectView).getTag().toString());
        obj.put("Remark", et_desc.getText().toString());
        obj.put("Requirement", et_request.getText().toString());
        obj.put("RootPartID", findLabel(questionSiteView).getTag().toString());
        obj.put("RootTypeID", findLabel(houseTypeView).getTag().toString());
        // If no images were uploaded, AttachmentIDs is sent as an empty list rather than left out.
        if (imgIdList == null) {
            imgIdList = new ArrayList<String>();
        }
        obj.put("AttachmentIDs", imgIdList);
        // ProblemList is built from selectTypeData, the confirmed selection, not from the items'
        // flags.
        ArrayList<String> temList = new ArrayList<>();
        for (int i = 0; i < selectTypeData.size(); i++) {
            DataDiscKey disckey = selectTypeData.get(i);
            temList.add(disckey.getID());
        }
        obj.put("ProblemList", temList);
        params.put("requestInfo", obj);
        impl.commitQuestionCreate(params, tag);
    }


    /**
     * Plain holder of four string fields with getters and setters. Being a non-static inner class,
     * each instance needs an enclosing IntakeQuestionCreateViewHolder.
     */
    class TemDiscKey {
        private String CheckRoomProblemID;
        private String CheckRoomProblemTypeID;
        private String CheckRoomProblemCode;
        private String CheckRoomProblemName;

        public String getCheckRoomProblemCode() {
            return CheckRoomProblemCode;
        }

        public void setCheckRoomProblemCode(String checkRoomProblemCode) {
            CheckRoomProblemCode = checkRoomProblemCode;
        }

        public String getCheckRoomProblemID() {
            return CheckRoomProblemID;
        }

        public void setCheckRoomProblemID(String checkRoomProblemID) {
            CheckRoomProblemID = checkRoomProblemID;
        }

        public String getCheckRoomProblemName() {
            return CheckRoomProblemName;
        }

        public void setCheckRoomProblemName(String checkRoomProblemName) {
            CheckRoomProblemName = checkRoomProblemName;
        }

        public String getCheckRoomProblemTypeID() {
            return CheckRoomProblemTypeID;
        }

        public void setCheckRoomProblemTypeID(String checkRoomProblemTypeID) {
            CheckRoomProblemTypeID = checkRoomProblemTypeID;
        }
    }

    /**
     * Receives the ids of uploaded images. commitStringInfo sends them as AttachmentIDs, and
     * continueCreate drops them.
     */
    public void setImgList(ArrayList<String> imgIdList) {
        this.imgIdList = imgIdList;
    }


    /**
     * Returns the value label inside a picker row, looked up by R.id.btn. Its text is the name and
     * its tag is the id.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }

    /**
     * cacheObject must be non-null and initView must have run, since both are used directly. Only
     * a non-empty remark, requirement and image list are restored here. The picker defaults come
     * later from the fill methods, so this must be called before them to take effect.
     */
    public void setCacheObj(InspectionQuestCacheObject cacheObject) {
        this.cacheObject = cacheObject;
        if (!CommonTextUtils.isEmpty(cacheObject.getRemark())) {
            et_desc.setText(cacheObject.getRemark());
        }
        if (!CommonTextUtils.isEmpty(cacheObject.getRequireText())) {
            et_request.setText(cacheObject.getRequireText());
        }
        // Photo paths that the cache button saved as JSON are parsed and shown in the strip.
        if (!CommonTextUtils.isEmpty(cacheObject.getImgList())) {
            List<String> imagePaths = JSON.parseArray(cacheObject.getImgList(), String.class);
            fillImageList(imagePaths);
        }
    }

    /**
     * Clears the per-problem inputs for the next entry. The picker labels and their tags are kept,
     * so the next entry starts at the same project, house, house type and site.
     */
    public void continueCreate() {
        // Without the draft, later fill calls default to first entries, and the next local save
        // gets a new cache id.
        cacheObject = null;
        et_desc.setText("");
        et_desc.setHint("请填写备注");
        et_request.setText("");
        imageListRecyclerViewAdapter.clearData();
        imageListRecyclerViewAdapter.notifyDataSetChanged();
        // Drops the uploaded image ids so they are not attached to the next problem.
        imgIdList = null;
        // Resets every item's flag so the popup shows nothing selected.
        if (violationTypeList != null) {
            for (DataDiscKey key : violationTypeList) {
                key.setDescription("false");
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The confirmed selection and its label are emptied, so checkAbleCommit blocks submitting
        // until new problems are confirmed.
        selectTypeData.clear();
        findLabel(questionView).setText("");
    }
}
