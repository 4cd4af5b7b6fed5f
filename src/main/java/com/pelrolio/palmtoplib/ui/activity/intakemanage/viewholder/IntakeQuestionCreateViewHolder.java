/*
 * Builds the house-inspection problem entry screen and keeps its state. The screen is a scrolling
 * form of picker rows (project, building, house, house type, problem site and problems), a remark
 * field, a requirement field, an image strip and a bottom bar with cache, continue and finish
 * actions. The public fill methods each receive one level's list, choose the cached or the first
 * entry, and ask impl to load the next level through getBuildList, getHouseList,
 * getQuestionSiteList or getQuestionList. Each picker row keeps the shown name as the text and the
 * id as the tag of its R.id.btn TextView, and caching and submitting read those tags. initView
 * must run before any fill or restore call, because those calls write into the views it creates.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.InspectionQuestCacheObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.adapter.ViolationTypeListAdapter;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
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
 * 验房问题录入
 */
public class IntakeQuestionCreateViewHolder extends BaseViewHolder {

    /**
     * Problem-choice popup. It is created on the first tap of the problem row and reused
     * afterwards, so its content and adapter are built only once.
     */
    private android.widget.PopupWindow mViolationPopup;
    /**
     * Adapter for the problem list. It is created either by fillQuestionData or by
     * gAddViolationPopup; the popup replaces any earlier instance with one bound to
     * violationTypeList. The cache button reads the ticked ids from it.
     */
    private ViolationTypeListAdapter adapter;
    /**
     * The same list object that was last passed to fillQuestionData. Each item's tick state is
     * stored as the string "true" or "false" in its description, so ticks survive closing and
     * reopening the popup.
     */
    private List<DataDiscKey> violationTypeList;
    /**
     * The confirmed problem selection. It is replaced by the popup's confirm button and by a cache
     * restore, and emptied when the house type or problem site changes and by continueCreate.
     * checkAbleCommit allows a submit only when this list has items.
     */
    private List<DataDiscKey> selectTypeData = new ArrayList<>();
    /**
     * Bottom pickers, one per row. Each stays null until its fill method receives a non-empty
     * list, and a tap on the row does nothing while its picker is null.
     */
    private CheckPopupWindow projectPopWindow, buildPopWindow, housePopWindow, houseTypePopWindow, questionSitePopWindow;
    /**
     * Form rows. For the picker rows, a null tag on the inner R.id.btn TextView means no choice
     * has been made yet, and the cache and submit handlers check for that.
     */
    private View projectView, buildView, houseView, houseTypeView, questionSiteView, questionView, recyclerViewLine;
    private EditText et_desc, et_request;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private RecyclerView imgRecyclerView;
    /**
     * Request code given to the image picker's forResult, so the hosting activity receives the
     * picked images under this code.
     */
    public static final int REQUEST_CODE_IMAGE = 0x00000066;
    /**
     * The view implementation cast to QuestionCreateImpl. Data loading, caching, image upload and
     * the final submit are all delegated to it.
     */
    private QuestionCreateImpl impl;
    /**
     * Restored draft set by setCacheObj. While it is non-null, the fill methods prefer its ids
     * over the first entries, and the cache button reuses its cacheId instead of making a new one.
     */
    private InspectionQuestCacheObject cacheObject;
    /**
     * Attachment ids sent as AttachmentIDs by commitStringInfo. A null value is replaced there by
     * an empty list.
     */
    private ArrayList<String> imgIdList;

    /**
     * The cast on the next line throws ClassCastException unless the given implementation is a
     * QuestionCreateImpl.
     */
    public IntakeQuestionCreateViewHolder(Context mContexts, IBaseViewImpl mBaseViewImpl) {
        super(mContexts, mBaseViewImpl);
        impl = (QuestionCreateImpl) mBaseViewImpl;

        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        // When the user deletes the last image, the strip and its separator are hidden again,
        // which brings the section back to its empty look. The null check covers a callback that
        // arrives before initView has created both views.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if (null != imgRecyclerView && null != recyclerViewLine) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imgRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        // Root column with two children: the scrolling form on top and, below it, a separator plus
        // the three-button bottom bar.
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 中间内容布局
        NestedScrollView listScrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: the height measure minus a 0.266 width-rate amount
        // minus the status bar height. The 0.266 is about two of the 0.1333 width-rate rows the
        // bottom bar uses, which leaves room for the bar under the form.
        int layoutH = (Util.getHeightRate(mContext, 1.0f) * 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);
        ui.setParams(listScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutH, 0, null, 0));
        rootLayout.addView(listScrollView);

        // 列表
        LinearLayout listMainLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        listScrollView.addView(listMainLayout);
        // 项目
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);

        // findLabel later looks for the R.id.btn TextView inside each row produced by getItemFix.
        // Its text and tag carry the choice.
        listMainLayout.addView(projectView);

        // The picker opens at the bottom of the window only after fillOrgData has created it, and
        // only if it is not already showing, so repeated taps do not stack it.
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != projectPopWindow) {
                    if (!projectPopWindow.isShowing()) {
                        projectPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });

        // Thin grey separator, inset by 0.037 of the width rate on both sides. The same line
        // follows each picker row.
        listMainLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // 建筑
        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        listMainLayout.addView(buildView);

        buildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != buildPopWindow) {
                    if (!buildPopWindow.isShowing()) {
                        buildPopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });

        listMainLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // 房屋
        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        listMainLayout.addView(houseView);

        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != housePopWindow) {
                    if (!housePopWindow.isShowing()) {
                        housePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });

        listMainLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // 房屋类型
        houseTypeView = getItemFix(ui, "房屋类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        listMainLayout.addView(houseTypeView);

        houseTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != houseTypePopWindow) {
                    if (!houseTypePopWindow.isShowing()) {
                        houseTypePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });

        listMainLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // 问题部位
        questionSiteView = getItemFix(ui, "问题部位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        listMainLayout.addView(questionSiteView);

        questionSiteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != questionSitePopWindow) {
                    if (!questionSitePopWindow.isShowing()) {
                        questionSitePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });

        listMainLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        // 问题
        questionView = getItemFix(ui, "问题", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        listMainLayout.addView(questionView);

        // Unlike the other rows, this one opens the custom problem popup rather than a
        // CheckPopupWindow. Because the popup is reused, the list shown is whatever
        // fillQuestionData last loaded.
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mViolationPopup) {
                    mViolationPopup = new PopupWindow(gAddViolationPopup(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    // The translucent black background dims the screen. The popup content fills
                    // the whole window, and taps on the dimmed area reach the content's own click
                    // listener, which dismisses the popup.
                    mViolationPopup.setBackgroundDrawable(new ColorDrawable(0x8c000000));
                    mViolationPopup.setOutsideTouchable(true);
                }
                mViolationPopup.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 17);
            }
        });

        listMainLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        View mline = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(false)
                .setLabelText("备注")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请填写备注")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        // Both text rows expose their edit field under the same id, R.id.edtext1. Each lookup runs
        // on its own row view, so the two fields are found separately.
        ViewTrans vTrans = new ViewTrans(mline);
        listMainLayout.addView(mline);
        et_desc = vTrans.castEditText(R.id.edtext1);

        mline = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(false)
                .setLabelText("保修要求")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        vTrans = new ViewTrans(mline);
        listMainLayout.addView(mline);
        et_request = vTrans.castEditText(R.id.edtext1);

        // 查看图片
        listMainLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Header row of the image section. Its arrow is hidden and its right-hand text is empty,
        // so it only labels the strip below it.
        mline = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xff999999)
                .isHideArrow(true)
                .build();
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        // The separator and the strip start hidden. fillImageList shows them once there are
        // images, and the adapter listener hides them after the last one is deleted.
        recyclerViewLine.setVisibility(View.GONE);

        //图片列表
        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // A horizontal grid with a span count of 1 gives a single image strip that scrolls
        // sideways.
        GridLayoutManager gm = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
        imgRecyclerView.setLayoutManager(gm);
        //设置列表高度
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        View ll = new LinearListBuilder(mContext).create()
                .compositeVerticalList(false, mline, recyclerViewLine, imgRecyclerView)
                .build();

        listMainLayout.addView(ll);
        listMainLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        // The bottom bar is three equal-weight cells (cache, continue, finish), each with weight 1
        // and zero width.
        LinearLayout cacheLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(cacheLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        View cacheButton = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        cacheLayout.addView(cacheButton);

        cacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The project, house, building, house type and problem site tags are all checked
                // here, since each is read below.
                if (null == findLabel(projectView).getTag() || null == findLabel(houseView).getTag() || null == findLabel(buildView).getTag()
                        || null == findLabel(houseTypeView).getTag() || null == findLabel(questionSiteView).getTag()) {
                    YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
                } else {
                    // The cached record copies every picker row's id (tag) and shown name (text),
                    // so a restore can show the names without reloading them first.
                    InspectionQuestCacheObject iqco = new InspectionQuestCacheObject();
                    iqco.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    iqco.setOrgId(findLabel(projectView).getTag().toString());
                    iqco.setOrgName(findLabel(projectView).getText().toString());
                    iqco.setStructId(findLabel(buildView).getTag().toString());
                    iqco.setStructText(findLabel(buildView).getText().toString());
                    iqco.setHouseId(findLabel(houseView).getTag().toString());
                    iqco.setHouseNum(findLabel(houseView).getText().toString());
                    iqco.setHouseTypeId(findLabel(houseTypeView).getTag().toString());
                    iqco.setHouseTypeText(findLabel(houseTypeView).getText().toString());
                    iqco.setProblemSiteId(findLabel(questionSiteView).getTag().toString());
                    iqco.setProblemSiteName(findLabel(questionSiteView).getText().toString());

                    // The problem ids come from the adapter's own selection rather than from
                    // selectTypeData. A null result is stored as an empty string, which
                    // fillQuestionData treats as "no cached problems".
                    List<String> qidList = adapter.returnSelectIds();
                    if (null != qidList) {
                        iqco.setProblemList(JSON.toJSONString(qidList));
                    } else {
                        iqco.setProblemList("");
                    }
                    iqco.setRemark(et_desc.getText().toString());
                    iqco.setRequireText(et_request.getText().toString());
                    // The images are stored as a JSON string. setCacheObj turns it back into a
                    // list with JSON.parseArray.
                    iqco.setImgList(imageListRecyclerViewAdapter.getDatasJson());

                    if (null != cacheObject) {
                        //重复缓存同一条记录，使用相同的cacheId
                        iqco.setCacheId(cacheObject.getCacheId());
                    } else {
                        // A new draft gets an id made by hashing the current time, formatted to
                        // the second.
                        iqco.setCacheId(MD5.md5(CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss")));
                    }
                    iqco.setCreatDate(CommonUtils.getStringDate());
                    // impl stores the record; nothing on the screen is reset here.
                    impl.cacheToLocal(iqco);
                }
            }
        });

        LinearLayout continueLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(continueLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView continueText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成继续录入", Gravity.CENTER, 0xff666666);
        ui.setTextSie(15f, continueText);
        continueLayout.addView(continueText);
        continueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A commit needs at least one confirmed problem. When images are present, they are
                // handed to impl.commitImg together with the action tag. Otherwise the text data
                // is submitted directly. The "_continue" tag tells this path apart from "finish
                // and close". Like finishing, it refuses to submit while no building is selected.
                if (null == findLabel(buildView).getTag()) {
                    YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
                } else if (checkAbleCommit()) {
                    // impl.commitImg uploads the picked images first, and the tag travels with
                    // them. Without images, the text data is sent at once through
                    // commitStringInfo.
                    ArrayList<String> imgList = getImageList();
                    if (null != imgList && imgList.size() > 0) {
                        impl.commitImg(imgList, "eventTagsCRMCommitQuestionCreate_continue");
                    } else {
                        commitStringInfo("eventTagsCRMCommitQuestionCreate_continue");
                    }
                }
            }
        });

        // The finish cell alone has a blue background and white text, which makes it the main
        // action.
        LinearLayout finishLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56baed, Gravity.CENTER_VERTICAL);
        ui.setParams(finishLayout, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView finishText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成并关闭", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15f, finishText);
        finishLayout.addView(finishText);
        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing also refuses to submit while no building has been selected.
                if (null == findLabel(buildView).getTag()) {
                    YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
                } else {
                    if (checkAbleCommit()) {
                        ArrayList<String> imgList = getImageList();
                        if (null != imgList && imgList.size() > 0) {
                            // Same two paths as the continue button, but the tag has no
                            // "_continue" suffix, so impl can tell finishing and closing apart
                            // from continuing.
                            impl.commitImg(imgList, "eventTagsCRMCommitQuestionCreate");
                        } else {
                            commitStringInfo("eventTagsCRMCommitQuestionCreate");
                        }
                    }
                }
            }
        });

        // 底部栏
        View line1 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        // The separator line is passed together with the three cells, and the builder arranges
        // them in one horizontal row of 0.1333 width-rate height.
        View bbItem = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(cacheLayout, line1, continueLayout, finishLayout)
                .build();

        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        rootLayout.addView(line);
        rootLayout.addView(bbItem);
        return rootLayout;
    }

    /**
     * Returns true only when at least one problem has been confirmed through the popup's confirm
     * button. Ticks in the popup that were never confirmed do not count. When it returns false it
     * shows the "problem cannot be empty" toast.
     */
    private boolean checkAbleCommit() {
        if (null != selectTypeData && selectTypeData.size() != 0) {
            return true;
        } else {
            YSToast.showToast(mContext, "问题不能为空");
            return false;
        }
    }

    /**
     * Every picker row must contain a TextView with id R.id.btn. Otherwise the cast or the later
     * getTag calls fail.
     */
    private TextView findLabel(View v) {
        return (TextView) v.findViewById(R.id.btn);
    }

    @Override
    protected void initToolBar(View view) {
        // The title bar's callback and the left back area both close the hosting activity.
        TitleBarHolder titleHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleHolder.mTitle.setText("验房问题录入");
        titleHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        titleHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is limited to the number of free slots the adapter reports. For
                // example, with 6 free slots the user may pick at most 6. With none left, a toast
                // says at most 10 images may be uploaded and the picker is not opened.
                int canInsertDataSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertDataSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    SImagePicker.from(castAct(mContext))
                            .maxCount(canInsertDataSize)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }

            }
        });
    }


    /**
     * 选择问题类型POP
     *
     * @return
     */
    private RelativeLayout gAddViolationPopup() {
        //整个
        RelativeLayout content = ui.gRelativeLayout(mContext, 0, Gravity.BOTTOM);
        // The outer layout fills the screen, so a click that lands outside the bottom panel
        // reaches this listener and closes the popup.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViolationPopup != null) mViolationPopup.dismiss();
            }
        });

        //根布局
        LinearLayout rootView = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.BOTTOM);
        ui.setParams(rootView, ui.gRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, null));

        content.addView(rootView);
        //创建RecyclerView
        RecyclerView rv_popup = new RecyclerView(mContext);
        rv_popup.setBackgroundColor(0xffffffff);
        rv_popup.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The list height is fixed at half the width-rate measure, so a long problem list scrolls
        // inside the panel instead of pushing the buttons off the screen.
        rv_popup.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.5f), 0, null, 0));
        // The adapter is built on the list that exists at this moment. Later loads reach it
        // through refreshData in fillQuestionData.
        adapter = new ViolationTypeListAdapter(mContext, violationTypeList);
        rv_popup.setAdapter(adapter);
        adapter.setOnItemClickLitener(new ViolationTypeListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (null != violationTypeList) {
                    // A tap only flips that item's description between "true" and "false" and
                    // redraws the list. selectTypeData is not touched until the confirm button is
                    // pressed.
                    if (violationTypeList.get(position).getDescription().equalsIgnoreCase("true")) {
                        violationTypeList.get(position).setDescription("false");
                    } else {
                        violationTypeList.get(position).setDescription("true");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        rootView.addView(rv_popup);

        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        rootView.addView(line);

        //创建底部Button
        TextView btn_done = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.CENTER_VERTICAL), "确认", Gravity.CENTER, 0xffffffff);
        btn_done.setBackgroundColor(0xff47a8ef);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming copies the adapter's ticked items into selectTypeData and writes
                // their names into the problem row, each followed by a comma. For example, ticked
                // A and B show "A,B,", and no ticks show an empty label.
                selectTypeData = adapter.returnSelect();
                StringBuilder sb = new StringBuilder();
                if (selectTypeData.size() == 0) {
                    findLabel(questionView).setText("");
                } else {
                    for (int i = 0; i < selectTypeData.size(); i++) {
                        sb.append(selectTypeData.get(i).getName());
                        sb.append(",");
                    }
                    findLabel(questionView).setText(sb.toString());
                }
                if (null != mViolationPopup) {
                    mViolationPopup.dismiss();
                }
            }
        });
        btn_done.setId(R.id.btn_done);
        TextView btn_cancel = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.CENTER_VERTICAL), "取消", Gravity.CENTER, 0xff999999);
        // Cancel only closes the popup. Ticks made before cancelling stay on the items and appear
        // again on the next open, while selectTypeData keeps the last confirmed choice.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mViolationPopup) {
                    mViolationPopup.dismiss();
                }
            }
        });
        btn_cancel.setId(R.id.btn_cancel);
        ui.setTextSie(15, btn_done, btn_cancel);
        View btnsLayout = new LinearListBuilder(mContext).create()
                .setCreateLine(true)
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .compositeHorizontalList(true, null, btn_cancel, btn_done)
                .build();
        rootView.addView(btnsLayout);

        return content;
    }

    /**
     * 填充项目菜单
     */
    public void fillOrgData(List<DataDiscKey> projectList) {
        // The first branch covers the case where the project dictionary has not been synced, and
        // the toast asks the user to sync the data dictionary.
        if (null == projectList || projectList.size() == 0) {
            YSToast.showToast(mContext, "请选同步数据字典");
        } else {
            // Each fill method works the same way. An empty or null list only shows a toast,
            // leaving the earlier popup and the label's text and tag as they were (an empty
            // building list also clears the building and house, which belonged to the previous
            // project). Otherwise a new popup replaces the old one, and a selection triggers the
            // next level of the chain: project, then building, then house.
            projectPopWindow = new CheckPopupWindow(mContext);
            projectPopWindow.setPicker(projectList);
            projectPopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(projectView).setText(projectList.get(options1).getName());
                    findLabel(projectView).setTag(projectList.get(options1).getId());
                    impl.getBuildList(projectList.get(options1).getId());
                }
            });
            //对于缓存新建，模拟选择第一个的过程
            if (null != cacheObject && !CommonTextUtils.isEmpty(cacheObject.getOrgId())) {
                findLabel(projectView).setText(cacheObject.getOrgName());
                findLabel(projectView).setTag(cacheObject.getOrgId());
                impl.getBuildList(cacheObject.getOrgId());
            } else {
                findLabel(projectView).setText(projectList.get(0).getName());
                findLabel(projectView).setTag(projectList.get(0).getId());
                impl.getBuildList(projectList.get(0).getId());
            }

        }
    }

    /**
     * 填充建筑菜单
     */
    public void fillBuildData(List<DataDiscKey> buildingList) {
        // Clearing the building and house tags here makes the cache, continue and finish handlers
        // refuse to proceed until a project with buildings is chosen.
        if (null == buildingList || buildingList.size() == 0) {
            YSToast.showToast(mContext, "请选同步数据字典");
            findLabel(buildView).setText("");
            findLabel(buildView).setTag(null);
            buildPopWindow = null;
            findLabel(houseView).setText("");
            findLabel(houseView).setTag(null);
            housePopWindow = null;
        } else {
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
            //对于缓存新建，模拟选择第一个的过程
            // The cached building is used only while the cached project is shown.
            if (null != cacheObject && !CommonTextUtils.isEmpty(cacheObject.getStructId())
                    && String.valueOf(findLabel(projectView).getTag()).equals(cacheObject.getOrgId())) {
                findLabel(buildView).setText(cacheObject.getStructText());
                findLabel(buildView).setTag(cacheObject.getStructId());
                impl.getHouseList(cacheObject.getStructId());
            } else {
                findLabel(buildView).setText(buildingList.get(0).getName());
                findLabel(buildView).setTag(buildingList.get(0).getId());
                impl.getHouseList(buildingList.get(0).getId());
            }

        }
    }

    /**
     * 填充房产菜单
     */
    public void fillHouseData(List<DataDiscKey> houseList) {
        if (null == houseList || houseList.size() == 0) {
            YSToast.showToast(mContext, "请选同步数据字典");
        } else {
            housePopWindow = new CheckPopupWindow(mContext);
            housePopWindow.setPicker(houseList);
            housePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(houseView).setText(houseList.get(options1).getName());
                    findLabel(houseView).setTag(houseList.get(options1).getId());
                }
            });
            //对于缓存新建，模拟选择第一个的过程
            // The cached house is used only while the cached building is shown.
            if (null != cacheObject && !CommonTextUtils.isEmpty(cacheObject.getHouseId())
                    && String.valueOf(findLabel(buildView).getTag()).equals(cacheObject.getStructId())) {
                findLabel(houseView).setText(cacheObject.getHouseNum());
                findLabel(houseView).setTag(cacheObject.getHouseId());
            } else {
                findLabel(houseView).setText(houseList.get(0).getName());
                findLabel(houseView).setTag(houseList.get(0).getId());
            }

        }
    }

    /**
     * 填充房屋类型
     */
    public void fillhouseType(List<DataDiscKey> houseTypeList) {
        if (null == houseTypeList || houseTypeList.size() == 0) {
            YSToast.showToast(mContext, "请选同步数据字典");
        } else {
            houseTypePopWindow = new CheckPopupWindow(mContext);
            houseTypePopWindow.setPicker(houseTypeList);
            // Changing the house type clears the question label and selection and reloads the
            // problem sites. That reload in turn reloads the questions, so a selection from the
            // previous type does not stay.
            houseTypePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(houseTypeView).setText(houseTypeList.get(options1).getName());
                    findLabel(houseTypeView).setTag(houseTypeList.get(options1).getId());
                    findLabel(questionView).setText("");
                    selectTypeData = new ArrayList<>();
                    impl.getQuestionSiteList(houseTypeList.get(options1).getId());
                }
            });
            //对于缓存新建，模拟选择第一个的过程
            if (null != cacheObject && !CommonTextUtils.isEmpty(cacheObject.getHouseTypeId())) {
                findLabel(houseTypeView).setText(cacheObject.getHouseTypeText());
                findLabel(houseTypeView).setTag(cacheObject.getHouseTypeId());
                impl.getQuestionSiteList(cacheObject.getHouseTypeId());
            } else {
                findLabel(houseTypeView).setText(houseTypeList.get(0).getName());
                findLabel(houseTypeView).setTag(houseTypeList.get(0).getId());
                impl.getQuestionSiteList(houseTypeList.get(0).getId());
            }
        }
    }

    /**
     * 填充问题部位
     */
    public void fillQuestionSiteData(List<DataDiscKey> questionSiteList) {
        if (null == questionSiteList || questionSiteList.size() == 0) {
            YSToast.showToast(mContext, "问题部位为空");
        } else {
            questionSitePopWindow = new CheckPopupWindow(mContext);
            questionSitePopWindow.setPicker(questionSiteList);
            // Changing the problem site clears the question label and selection and reloads the
            // question list for that site.
            questionSitePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(questionSiteView).setText(questionSiteList.get(options1).getName());
                    findLabel(questionSiteView).setTag(questionSiteList.get(options1).getID());
                    findLabel(questionView).setText("");
                    selectTypeData = new ArrayList<>();
                    impl.getQuestionList(questionSiteList.get(options1).getID());
                }
            });
            //对于缓存新建，模拟选择第一个的过程
            if (null != cacheObject && !CommonTextUtils.isEmpty(cacheObject.getProblemSiteId())) {
                findLabel(questionSiteView).setText(cacheObject.getProblemSiteName());
                findLabel(questionSiteView).setTag(cacheObject.getProblemSiteId());
                impl.getQuestionList(cacheObject.getProblemSiteId());
            } else {
                findLabel(questionSiteView).setText(questionSiteList.get(0).getName());
                findLabel(questionSiteView).setTag(questionSiteList.get(0).getID());
                impl.getQuestionList(questionSiteList.get(0).getID());
            }
        }
    }

    /**
     * 填充问题
     */
    public void fillQuestionData(List<DataDiscKey> qlist) {
        // The previous list is emptied in place. The adapter may hold that same list object, so it
        // stops showing the old problems.
        if (this.violationTypeList != null) {
            this.violationTypeList.clear();
        }
        // While a draft is loaded, each call ticks the listed problems whose IDs match the cached
        // ids, ignoring case, rebuilds selectTypeData from them and relabels the row. For example,
        // cached ["a1","b2"] against a list holding "A1" and "C3" selects only A1 and shows "its
        // name,".
        if (null != cacheObject && !CommonTextUtils.isEmpty(cacheObject.getProblemList())) {
            LogUtils.e("缓存问题列表：", cacheObject.getProblemList());
            StringBuilder sb = new StringBuilder();
            List<String> tempIdList = JSON.parseArray(cacheObject.getProblemList(), String.class);
            if (null != tempIdList && tempIdList.size() > 0 && null != qlist && qlist.size() > 0) {
                selectTypeData = new ArrayList<>();
                for (int i = 0; i < tempIdList.size(); i++) {
                    for (int j = 0; j < qlist.size(); j++) {
                        if (tempIdList.get(i).equalsIgnoreCase(qlist.get(j).getID())) {
                            qlist.get(j).setDescription("true");
                            selectTypeData.add(qlist.get(j));
                            sb.append(qlist.get(j).getName() + ",");
                        }
                    }
                }
                findLabel(questionView).setText(sb.toString());
            }
        }
        // From here on, ticks made in the popup are written straight onto the items of qlist.
        this.violationTypeList = qlist;
        if (null != adapter) {
            adapter.refreshData(qlist);
        } else {
            // Creating the adapter here gives the cache button an adapter to read before the popup
            // has ever been opened. gAddViolationPopup later replaces it with one bound to
            // violationTypeList.
            adapter = new ViolationTypeListAdapter(mContext, qlist);
            adapter.notifyDataSetChanged();
        }
        // The toast comes after the list has been replaced, so an empty result still clears the
        // previous problems.
        if (null == qlist || qlist.size() == 0) {
            YSToast.showToast(mContext, "问题为空");
        }
    }

    /**
     * 填充图片数据
     */
    public void fillImageList(final List<String> datasList) {
        // The adapter is attached to the strip again on every call. With a non-empty list the
        // strip and separator are shown and filled; with null or an empty list the adapter is
        // emptied and both are hidden.
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);

        if (datasList != null && datasList.size() != 0) {
            recyclerViewLine.setVisibility(View.VISIBLE);
            imgRecyclerView.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(datasList);
        } else {
            imageListRecyclerViewAdapter.clearData();
            imgRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Callers treat both null and an empty list as "no images" and take the text-only submit path.
     */
    public ArrayList<String> getImageList() {
        if (null != imageListRecyclerViewAdapter) {
            return imageListRecyclerViewAdapter.getDatas();
        } else {
            return null;
        }
    }

    /**
     * 提交
     */
    public void commitStringInfo(String actionTag) {
        // Builds {"requestInfo": {...}}, which holds the picker ids, both text fields, the
        // attachment ids and the confirmed problem ids. The building, house, project, problem site
        // and house type tags must all be set, because toString is called on each of them.
        JSONObject jo = new JSONObject();
        JSONObject mRequestInfo = new JSONObject();

        mRequestInfo.put("BuildID", findLabel(buildView).getTag().toString());
        mRequestInfo.put("HouseID", findLabel(houseView).getTag().toString());
        mRequestInfo.put("ProjectID", findLabel(projectView).getTag().toString());
        mRequestInfo.put("Remark", et_desc.getText().toString());
        mRequestInfo.put("Requirement", et_request.getText().toString());
        mRequestInfo.put("RootPartID", findLabel(questionSiteView).getTag().toString());
        mRequestInfo.put("RootTypeID", findLabel(houseTypeView).getTag().toString());


        // The empty list is stored back into the field, so later submits reuse it until setImgList
        // or continueCreate replaces it.
        if (null == imgIdList) {
            imgIdList = new ArrayList<>();
        }
        mRequestInfo.put("AttachmentIDs", imgIdList);
        // Only the IDs of the confirmed problems are sent. For example, two confirmed items
        // produce a two-element ProblemList, in confirm order.
        List<String> problemList = new ArrayList<String>();
        for (int i = 0; i < selectTypeData.size(); i++) {
            problemList.add(selectTypeData.get(i).getID());
        }
        mRequestInfo.put("ProblemList", problemList);
        jo.put("requestInfo", mRequestInfo);
        // The action tag is passed through unchanged, so impl can tell "continue" apart from
        // "finish and close".
        impl.commitQuestionCreate(jo, actionTag);
    }

    /**
     * These are the attachment ids used by commitStringInfo. They stay in place until replaced by
     * the next call or dropped by continueCreate.
     */
    public void setImgList(ArrayList<String> datas) {
        imgIdList = datas;
    }

    /**
     * 已缓存数据恢复
     */
    public void setCacheObj(InspectionQuestCacheObject cacheObj) {
        // The fill methods read cacheObject only when they run, so cached picker choices are
        // restored only for fills that come after this call. The edit fields must already exist,
        // so initView has to run first.
        cacheObject = cacheObj;
        // Empty cached text leaves the field as it is instead of clearing it.
        if (!CommonTextUtils.isEmpty(cacheObj.getRemark())) {
            et_desc.setText(cacheObj.getRemark());
        }
        if (!CommonTextUtils.isEmpty(cacheObj.getRequireText())) {
            et_request.setText(cacheObj.getRequireText());
        }
        // The stored JSON image list is parsed and shown through fillImageList, which also makes
        // the strip visible when the list is non-empty.
        if (!CommonTextUtils.isEmpty(cacheObj.getImgList())) {
            List<String> datas = JSON.parseArray(cacheObj.getImgList(), String.class);
            fillImageList(datas);
        }
    }

    /**
     * 继续录入：清空大部分数据恢复到原始状态
     */
    public void continueCreate() {
        // Clearing cacheObject makes the next cache get a new id, and later refills go back to the
        // first entry. The project, building, house, house type and problem site selections stay.
        // The loaded problems stay in the popup, all unticked.
        cacheObject = null;
        // The remark hint is set again along with the text.
        et_desc.setText("");
        et_desc.setHint("请填写备注");
        et_request.setText("");
        imageListRecyclerViewAdapter.clearData();
        imageListRecyclerViewAdapter.notifyDataSetChanged();
        // Dropping the attachment ids means the next submit without images sends an empty
        // AttachmentIDs list.
        imgIdList = null;
        if (violationTypeList != null) {
            // Every loaded problem is unticked through its description, and the adapter is told to
            // redraw, so a reopened popup starts with no ticks.
            for (DataDiscKey key : violationTypeList) {
                key.setDescription("false");
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectTypeData.clear();
        findLabel(questionView).setText("");
    }

    /**
     * Plain holder for four problem fields (code, ID, name and type ID), each with a getter and a
     * setter that stores its argument unchanged.
     */
    class TemDiscKey {

        private String CheckRoomProblemCode;

        private String CheckRoomProblemID;

        private String CheckRoomProblemName;

        private String CheckRoomProblemTypeID;


        public String getCheckRoomProblemCode() {
            return CheckRoomProblemCode;
        }

        public void setCheckRoomProblemCode(String CheckRoomProblemCode) {
            this.CheckRoomProblemCode = CheckRoomProblemCode;
        }

        public String getCheckRoomProblemID() {
            return CheckRoomProblemID;
        }

        public void setCheckRoomProblemID(String CheckRoomProblemID) {
            this.CheckRoomProblemID = CheckRoomProblemID;
        }

        public String getCheckRoomProblemName() {
            return CheckRoomProblemName;
        }

        public void setCheckRoomProblemName(String CheckRoomProblemName) {
            this.CheckRoomProblemName = CheckRoomProblemName;
        }

        public String getCheckRoomProblemTypeID() {
            return CheckRoomProblemTypeID;
        }

        public void setCheckRoomProblemTypeID(String CheckRoomProblemTypeID) {
            this.CheckRoomProblemTypeID = CheckRoomProblemTypeID;
        }


    }
}
