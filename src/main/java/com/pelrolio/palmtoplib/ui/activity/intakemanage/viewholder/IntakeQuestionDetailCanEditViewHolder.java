/*
 * Builds and drives an editable screen for one recorded house-inspection problem: fixed info rows,
 * house type, site and problem pickers, two required text fields, an image strip and a commit bar.
 * fillData must run after initView, since it writes into the edit fields, and before
 * fillhouseType, which reads the root type name and id that fillData stores. Each fill method ends
 * by asking impl for the next level of data, and the next fill method takes that level as input.
 * The rootPartFirst and problemFirst flags, set by fillData, make only the first site and problem
 * loads reuse the record's saved values. IDs travel as tags on the row labels, and
 * commitStringInfo reads them back into the request it hands to impl.questionRemake.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.adapter.ViolationTypeListAdapter;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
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
 * View holder for the edit screen; its state is spread across the fields below and filled in by
 * host callbacks in the order described above.
 */
public class IntakeQuestionDetailCanEditViewHolder extends BaseViewHolder {

    /*打开图片选择页面的请求码*/
    public static final int REQUEST_CODE_IMAGE = 0x66;

    /**
     * Each row view holds a value label with id R.id.btn that findLabel returns; the label's tag
     * carries the matching ID.
     */
    private View projectView;
    private View buildView;
    private View houseView;
    private View recodeCodeView;
    private View houseTypeView;
    private View questionSiteView;
    private View questionView;
    /**
     * Remark field, found inside its own built layout because both text rows use the same inner id
     * R.id.edtext1.
     */
    private EditText et_desc;

    private EditText et_request;

    private View recyclerViewLine;

    /**
     * Candidate problems for the current site; each item's description string "true" or "false"
     * serves as its selection flag in the popup.
     */
    private List<DataDiscKey> violationTypeList;
    /**
     * Confirmed problem selection; checkAbleCommit requires it non-empty and commitStringInfo
     * sends its IDs.
     */
    private List<DataDiscKey> selectTypeData;

    private PopupWindow mViolationPopup;
    private ViolationTypeListAdapter adapter;

    private CheckPopupWindow houseTypePopWindow;
    private CheckPopupWindow questionSitePopWindow;
    /**
     * Record id sent as "ID" on commit and passed as "orderId" when opening the image list.
     */
    private String id_2;
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * When it equals "refuseadd" (any case), fillData takes id_2 from CheckRoomUserPartProblemID
     * instead of ID, so setFrom must be called before fillData.
     */
    private String from;




    /**
     * Host callbacks, obtained by casting the view implementation in the constructor.
     */
    private QuestionRemakeImpl impl;
    /**
     * Attachment ids given through setImgList and sent as AttachmentIDs; replaced by an empty list
     * at commit if still null.
     */
    private ArrayList<String> imgIdList;
    private String rootTypeName;
    /**
     * Problems already saved on the record, used once by fillQuestionData to pre-mark matching
     * candidates.
     */
    private List<DataDiscKey> questionList;
    private String rootTypeId;
    private String rootPartName;
    private String rootPartId;
    /*是否加载过rootpart*/
    private boolean rootPartFirst;
    /*是否是第一次进入*/
    private boolean problemFirst;

    /**
     * The host passed in must implement QuestionRemakeImpl, or the cast on the next line throws
     * ClassCastException.
     */
    public IntakeQuestionDetailCanEditViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
        impl = (QuestionRemakeImpl) iBaseViewImpl;
        // The image adapter is built here, and initView wires it into imgRecyclerView only when
        // fillImageList is called.
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // When the last image is deleted, the strip and its divider are hidden again; the
                // null checks cover the callback arriving before initView has built those views.
                if (null != imgRecyclerView && null != recyclerViewLine) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imgRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        LinearLayout rootLayout1 = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootLayout1.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //1 信息填写部分获取父容器
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area's height is the screen height value minus 0.266 of the width value minus
        // the status bar, leaving room for the title and commit bar; for example, values 1920, 287
        // and 72 give 1561 px.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0));
        rootLayout1.addView(scrollView);
        LinearLayout rootInfoListLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        //1.1 竖向列表添加项目－项目名称
        scrollView.addView(rootInfoListLayout);

        // Rows built with false as the last flag get no click listener here and only display
        // values from fillData.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        rootInfoListLayout.addView(projectView);
        rootInfoListLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        rootInfoListLayout.addView(buildView);
        rootInfoListLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        rootInfoListLayout.addView(houseView);
        rootInfoListLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        recodeCodeView = getItemFix(ui, "记录编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        rootInfoListLayout.addView(recodeCodeView);
        rootInfoListLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        houseTypeView = getItemFix(ui, "房屋类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        rootInfoListLayout.addView(houseTypeView);
        houseTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup exists only after fillhouseType received a non-empty list, so taps
                // before that do nothing; the isShowing check stops a second show on a double tap.
                if (houseTypePopWindow != null && !houseTypePopWindow.isShowing()) {
                    houseTypePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        rootInfoListLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        questionSiteView = getItemFix(ui, "问题部位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        rootInfoListLayout.addView(questionSiteView);
        questionSiteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as for house type; the site popup is created by fillQuestionSiteData.
                if (questionSitePopWindow != null && !questionSitePopWindow.isShowing()) {
                    questionSitePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        rootInfoListLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));


        questionView = getItemFix(ui, "问题名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        rootInfoListLayout.addView(questionView);
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The problem popup is built on the first tap and then reused; its adapter binds
                // to whatever violationTypeList holds at that moment, and later lists reach it
                // through adapter.refreshData in fillQuestionData.
                if (mViolationPopup == null) {
                    mViolationPopup = new PopupWindow(gAddViolationPopup(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // The 0x8c alpha gives a semi-transparent black backdrop over the activity.
                    mViolationPopup.setBackgroundDrawable(new ColorDrawable(0x8c000000));
                    mViolationPopup.setOutsideTouchable(true);
                }
                mViolationPopup.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, Gravity.CENTER);
            }
        });
        rootInfoListLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        //备注
        View descPositionLy = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("备注")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请填写备注")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        ViewTrans descViewTrans = new ViewTrans(descPositionLy);
        // Making the container focusable in touch mode lets it take focus itself, so the screen
        // can open without the remark field grabbing focus.
        descPositionLy.setFocusable(true);
        descPositionLy.setFocusableInTouchMode(true);
        rootInfoListLayout.addView(descPositionLy);
        // Looked up inside descPositionLy only, since the requirement row below reuses the same
        // id.
        et_desc = descViewTrans.castEditText(R.id.edtext1);


        //保修要求
        View priorityPositionLy = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("保修要求")
                .setLabelTextSize(15)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build();
        ViewTrans priorityViewTrans = new ViewTrans(priorityPositionLy);
        rootInfoListLayout.addView(priorityPositionLy);
        // Same focus handling as the remark row.
        priorityPositionLy.setFocusable(true);
        priorityPositionLy.setFocusableInTouchMode(true);
        et_request = priorityViewTrans.castEditText(R.id.edtext1);


        //待整改图片
        rootInfoListLayout.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // Tapping this "view images / more" row opens the full image list for the record (listener
        // below).
        View imageLabelLayout = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();

        // Divider and strip both start hidden and are shown only when fillImageList gets a
        // non-empty list.
        recyclerViewLine = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        recyclerViewLine.setVisibility(View.GONE);
        //这里开头的imgRecyclerView没有被初始化,在initView()中被初始化
        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // A grid with span count 1 in horizontal orientation lays the images out as one
        // horizontally scrolling row.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        View imageIntakeRecyclerView = new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false, imageLabelLayout, recyclerViewLine, imgRecyclerView)
                .build();
        rootInfoListLayout.addView(imageIntakeRecyclerView);

        rootInfoListLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        //完成
        LinearLayout commitLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets the commit button fill the whole bottom row.
        ui.setParams(commitLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView tvCommit = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15, tvCommit);
        commitLayout.addView(tvCommit);
        View eatLayout = new LeftTextRightAnyViewBuilder(mContext).
                create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(commitLayout)
                .build();
        rootLayout1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0036f), null), Color.LTGRAY));
        rootLayout1.addView(eatLayout);

        commitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit needs a problem, a remark and a requirement; with images in the adapter
                // only impl.commitImg is called and the text request is not sent in that branch,
                // otherwise commitStringInfo sends it at once.
                if (checkAbleCommit()) {
                    ArrayList<String> imageUrls = getImageList();
                    if (imageUrls != null && imageUrls.size() > 0) {
                        impl.commitImg(imageUrls);
                    } else {
                        commitStringInfo();
                    }
                }
            }
        });

        imageLabelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id_2 is empty before fillData or when the record has no id, and then the tap is
                // ignored.
                if (TextUtils.isEmpty(id_2)) {
                    return;
                }
                ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", id_2).navigation();
            }
        });
        return rootLayout1;
    }


    @Override
    protected void initToolBar(View rootView) {
        // Both the title bar's own action and the left area's click finish the activity.
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText("问题详情");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCanInsertDataSize returns how many more images the adapter accepts; at 0 a
                // toast says at most 10 may be uploaded.
                int leftCount = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (leftCount == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                // The picker's maximum is the remaining count, so with 3 slots left at most 3 can
                // be chosen; the result comes back to the activity under REQUEST_CODE_IMAGE.
                SImagePicker.from(castAct(mContext))
                        .maxCount(leftCount)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }


    //问题部分
    private RelativeLayout gAddViolationPopup() {
        // The full-screen transparent root catches taps outside the list so they close the popup.
        RelativeLayout rootLayout = ui.gRelativeLayout(mContext, Color.TRANSPARENT, Gravity.BOTTOM);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViolationPopup != null) {
                    mViolationPopup.dismiss();
                }
            }
        });

        LinearLayout firstLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.BOTTOM);
        ui.setParams(firstLayout, ui.gRelativeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, null));
        rootLayout.addView(firstLayout);

        RecyclerView typeRecyclerView = new RecyclerView(mContext);
        typeRecyclerView.setBackgroundColor(Color.WHITE);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        typeRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.5f), 0f, null, 0));
        // The adapter works on the list reference it is given, so flag changes below affect the
        // items in violationTypeList directly.
        adapter = new ViolationTypeListAdapter(mContext, violationTypeList);
        typeRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new ViolationTypeListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (violationTypeList != null) {
                    // Tapping toggles the item's flag: "true" in any case becomes "false", and any
                    // other value becomes "true".
                    if (violationTypeList.get(position).getDescription().equalsIgnoreCase("true")) {
                        violationTypeList.get(position).setDescription("false");
                    } else {
                        violationTypeList.get(position).setDescription("true");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        firstLayout.addView(typeRecyclerView);
        firstLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));

        TextView mCancelBtn = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.CENTER_VERTICAL), "确认", Gravity.CENTER, Color.WHITE);
        mCancelBtn.setBackgroundColor(0xFF47A8EF);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button replaces selectTypeData with the adapter's selection and
                // writes the names into the problem label, each followed by a comma, so picks A
                // and B show "A,B,".
                selectTypeData = adapter.returnSelect();
                StringBuilder builder = new StringBuilder();
                if (selectTypeData.size() != 0) {
                    for (int i = 0; i < selectTypeData.size(); i++) {
                        builder.append(selectTypeData.get(i).getName()).append(",");
                    }
                }
                findLabel(questionView).setText("");
                findLabel(questionView).setText(builder.toString());

                if (mViolationPopup != null) {
                    mViolationPopup.dismiss();
                }

            }
        });
        mCancelBtn.setId(R.id.btn_done);
        TextView mDoneBtn = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.CENTER_VERTICAL), "取消", Gravity.CENTER, 0xff999999);
        // Cancel only dismisses; flags toggled in the list stay on the items, but selectTypeData
        // keeps its previous content.
        mDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViolationPopup != null) {
                    mViolationPopup.dismiss();

                }
            }
        });
        mDoneBtn.setId(R.id.btn_cancel);
        ui.setTextSie(15, mCancelBtn, mDoneBtn);
        // The horizontal row places the cancel button before the confirm button, with a line
        // between them.
        View tuiBuKuanView = new LinearListBuilder(mContext).create()
                .setCreateLine(true)
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .compositeHorizontalList(true, null, mDoneBtn, mCancelBtn)
                .build();
        firstLayout.addView(tuiBuKuanView);

        return rootLayout;
    }


    /**
     * 填充数据
     */
    public void fillData(JSONObject itemObject) {
        // A null record leaves every field as it was.
        if (itemObject != null) {
            questionList = new ArrayList<>();
            // Each label shows the name while its tag stores the ID that commitStringInfo later
            // reads.
            findLabel(projectView).setText(itemObject.getString("ProjectName"));
            findLabel(projectView).setTag(itemObject.getString("ProjectID"));
            findLabel(buildView).setText(itemObject.getString("BuildName"));
            findLabel(buildView).setTag(itemObject.getString("BuildID"));
            findLabel(houseView).setText(itemObject.getString("Housenum"));
            findLabel(houseView).setTag(itemObject.getString("HouseID"));
            findLabel(recodeCodeView).setText(itemObject.getString("CheckRoomUserPartProblemCode"));
            id_2 = itemObject.getString("ID");
            // For example, from set to "RefuseAdd" takes the id from CheckRoomUserPartProblemID;
            // any other value, or none, keeps ID.
            if (!CommonTextUtils.isEmpty(from) && from.equalsIgnoreCase("refuseadd")) {
                id_2 = itemObject.getString("CheckRoomUserPartProblemID");
            } else {
                id_2 = itemObject.getString("ID");
            }
            rootTypeName = itemObject.getString("RootTypeName");
            rootTypeId = itemObject.getString("RootTypeID");
            rootPartName = itemObject.getString("RootPartName");
            rootPartId = itemObject.getString("RootPartID");
            JSONArray array = itemObject.getJSONArray("ProblemList");
            // Resetting both flags makes the next site and problem loads start from the record's
            // saved root part and saved problems.
            rootPartFirst = true;
            problemFirst = true;
            StringBuilder sb = new StringBuilder();
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    DataDiscKey dataDisckey = new DataDiscKey();
                    dataDisckey.setId(object.getString("CheckRoomProblemID"));
                    dataDisckey.setName(object.getString("CheckRoomProblemName"));
                    // The label text ends with a trailing comma, e.g. two saved problems X and Y
                    // show "X,Y,".
                    sb.append(object.getString("CheckRoomProblemName") + ",");
                    questionList.add(dataDisckey);
                }
            }
            findLabel(questionView).setText(sb.toString());

            // These fill the two required fields that checkAbleCommit checks.
            et_desc.setText(itemObject.getString("Remark"));
            et_request.setText(itemObject.getString("Requirement"));
        }
    }

    public void fillhouseType(final List<DataDiscKey> houseTypeList) {
        // On a null or empty list only a toast is shown, no popup is created, and taps on the
        // house type row do nothing.
        if (houseTypeList == null || houseTypeList.size() == 0) {
            YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
        } else {
            houseTypePopWindow = new CheckPopupWindow(mContext);
            houseTypePopWindow.setPicker(houseTypeList);
            houseTypePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Picking another type clears the problem label and selection, stores the
                    // chosen name and ID on the row, and requests the sites for that type.
                    findLabel(questionView).setText("");
                    selectTypeData = new ArrayList<>();
                    findLabel(houseTypeView).setText(houseTypeList.get(options1).getName());
                    findLabel(houseTypeView).setTag(houseTypeList.get(options1).getId());
                    impl.getQuestionSiteList(houseTypeList.get(options1).getId());
                }
            });
            // The initial value comes from the record's root type stored by fillData, and sites
            // are requested for it right away.
            findLabel(houseTypeView).setText(rootTypeName);
            findLabel(houseTypeView).setTag(rootTypeId);
            impl.getQuestionSiteList(rootTypeId);
        }
    }

    public void fillQuestionSiteData(final List<DataDiscKey> questionSiteList) {
        // Empty site list: a toast only, and any earlier site popup object is kept.
        if (questionSiteList == null || questionSiteList.size() == 0) {
            YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
        } else {
            questionSitePopWindow = new CheckPopupWindow(mContext);
            questionSitePopWindow.setPicker(questionSiteList);
            questionSitePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Same as for house type: a site pick clears the problem label and selection
                    // and reloads the problems for that site.
                    findLabel(questionView).setText("");
                    selectTypeData = new ArrayList<>();
                    findLabel(questionSiteView).setText(questionSiteList.get(options1).getName());
                    findLabel(questionSiteView).setTag(questionSiteList.get(options1).getID());
                    impl.getQuestionList(questionSiteList.get(options1).getID());
                }
            });
            // The first load after fillData shows the record's saved root part and clears the
            // flag; later loads, such as after a new type pick, default to the first site in the
            // list and request its problems.
            if (rootPartFirst) {
                findLabel(questionSiteView).setText(rootPartName);
                findLabel(questionSiteView).setTag(rootPartId);
                rootPartFirst = false;
                impl.getQuestionList(rootPartId);
            } else {
                findLabel(questionSiteView).setText(questionSiteList.get(0).getName());
                findLabel(questionSiteView).setTag(questionSiteList.get(0).getID());
                impl.getQuestionList(questionSiteList.get(0).getID());
            }
        }

    }

    /**
     * Loads the candidate problems for the current site. Only the first call after fillData
     * pre-marks the problems saved on the record. An item whose ID equals a stored id gets
     * description "true" and is added to selectTypeData. Later calls leave selectTypeData as it
     * is; a house type or site pick empties it, and the popup's confirm button replaces it.
     */
    public void fillQuestionData(List<DataDiscKey> questionList) {
        // The previous candidate list is emptied before the reference is swapped for the new one.
        if (violationTypeList != null) {
            violationTypeList.clear();
        }
        if (problemFirst) {
            selectTypeData = new ArrayList<>();
            // Each saved id is compared case-insensitively with each candidate's ID, so a saved id
            // listed twice adds the matching candidate twice.
            if (this.questionList != null && this.questionList.size() > 0 && questionList != null) {
                for (int i = 0; i < this.questionList.size(); i++) {
                    for (int j = 0; j < questionList.size(); j++) {
                        if (this.questionList.get(i).getId().equalsIgnoreCase(questionList.get(j).getID())) {
                            questionList.get(j).setDescription("true");
                            selectTypeData.add(questionList.get(j));
                        }
                    }
                }
            }
        }
        problemFirst = false;
        // The new list is shown through refreshData if the popup already exists; otherwise the
        // adapter picks it up when the popup is first built.
        violationTypeList = questionList;
        if (adapter != null) {
            adapter.refreshData(violationTypeList);
        }
        // An empty or null list still replaces the candidates; only a toast reports that there are
        // no problems.
        if (questionList == null || questionList.size() == 0) {
            YSToast.showToast(mContext, "问题为空");
        }
    }

    /**
     * 上传图片列表
     */
    private RecyclerView imgRecyclerView;
    /*图片列表适配器*/
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * 将图片加载到列表和布局中
     */
    public void fillImageList(List<String> imgUrls) {
        // The adapter is attached on every call; an empty or null list clears it and hides the
        // strip and divider, while a non-empty list shows both and replaces the data.
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (null == imgUrls || imgUrls.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            imgRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
        } else {
            recyclerViewLine.setVisibility(View.VISIBLE);
            imgRecyclerView.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(imgUrls);
        }
    }

    public ArrayList<String> getImageList() {
        // The adapter is created in the constructor, so the null branch only applies if that field
        // is cleared.
        return imageListRecyclerViewAdapter != null ? imageListRecyclerViewAdapter.getDatas() : null;
    }

    /**
     * Checks run in order problem, remark, requirement; the first failure shows its toast and
     * returns false, and text made only of spaces passes since TextUtils.isEmpty checks length.
     */
    private boolean checkAbleCommit() {
        if (selectTypeData == null || selectTypeData.size() == 0) {
            YSToast.showToast(mContext, "问题不能为空");
            return false;
        }
        if (TextUtils.isEmpty(et_desc.getText().toString())) {
            YSToast.showToast(mContext, "备注信息不能为空");
            return false;
        }
        if (TextUtils.isEmpty(et_request.getText().toString())) {
            YSToast.showToast(mContext, "保修要求不能为空");
            return false;
        }
        return true;
    }


    public void setImgList(ArrayList<String> imgList) {
        this.imgIdList = imgList;
    }


    public void commitStringInfo() {
        // The request is wrapped as {"requestInfo": {...}} before going to impl.questionRemake.
        JSONObject jsonObj = new JSONObject();
        JSONObject requestObj = new JSONObject();
        // Each toString here needs its tag already set: project, build and house come from
        // fillData, site and type from the fill methods or pickers.
        requestObj.put("BuildID", findLabel(buildView).getTag().toString());
        requestObj.put("HouseID", findLabel(houseView).getTag().toString());
        requestObj.put("ProjectID", findLabel(projectView).getTag().toString());
        requestObj.put("Remark", et_desc.getText().toString());
        requestObj.put("Requirement", et_request.getText().toString());
        requestObj.put("RootPartID", findLabel(questionSiteView).getTag().toString());
        requestObj.put("RootTypeID", findLabel(houseTypeView).getTag().toString());
        if (imgIdList == null) {
            imgIdList = new ArrayList<>();
        }
        requestObj.put("AttachmentIDs", imgIdList);

        // Only the IDs of the confirmed problems are sent, in selection order.
        List<String> stringIDs = new ArrayList<>();
        for (int i = 0; i < selectTypeData.size(); i++) {
            stringIDs.add(((selectTypeData.get(i)).getID()));
        }
        requestObj.put("ID", id_2);
        requestObj.put("ProblemList", stringIDs);
        jsonObj.put("requestInfo", requestObj);
        impl.questionRemake(jsonObj);
    }

    /**
     * Every row built by getItemFix is expected to hold its value TextView under R.id.btn.
     */
    private TextView findLabel(View root) {
        return (TextView) root.findViewById(R.id.btn);
    }


    /**
     * Inner holder for one problem's code, ID, name and type ID, with plain getters and setters.
     */
    class TemDiscKey {
        private String CheckRoomProblemCode;//问题编码
        private String CheckRoomProblemID;//问题ID
        private String CheckRoomProblemName;//问题名称
        private String CheckRoomProblemTypeID;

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

}
