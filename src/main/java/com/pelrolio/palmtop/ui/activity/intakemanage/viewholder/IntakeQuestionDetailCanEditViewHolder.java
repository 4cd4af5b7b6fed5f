/*
 * Shows a repair-question record as an editable form: read-only project, building, house and
 * record-number rows, pickers for house type, problem part and problem names, two required text
 * fields, and an image strip. The host screen feeds it in stages. fillData stores the saved
 * record, fillhouseType shows the saved house type and asks impl for parts, fillQuestionSiteData
 * shows a part and asks impl for problems, and fillQuestionData preselects the saved problems.
 * Each value row's label holds the display name as text and the server ID as its tag.
 * commitStringInfo reads those tags back when it builds the request sent through
 * impl.questionRemake.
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.violationrectification.adapter.ViolationTypeListAdapter;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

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
 * Every picker and popup callback writes into the shared fields below. The boolean flags make the
 * first pass after fillData reuse the saved part and problems, while later passes follow the
 * user's picks.
 */
public class IntakeQuestionDetailCanEditViewHolder extends BaseViewHolder {
    /**
     * Full-screen problem-name chooser, built lazily on the first tap of questionView. Until then
     * the adapter is null too.
     */
    private PopupWindow mViolationPopup;
    private QuestionRemakeImpl impl;
    private String from;
    /**
     * Form rows from getItemFix. findLabel(row) returns the TextView whose text is the shown value
     * and whose tag is the ID sent on commit.
     */
    private View projectView, buildView, houseView, recodeCodeView, houseTypeView, questionSiteView, questionView;
    private EditText et_desc, et_request;
    /**
     * Created only when fillhouseType or fillQuestionSiteData receives a non-empty list. While
     * null, tapping the matching row does nothing.
     */
    private CheckPopupWindow houseTypePopWindow, questionSitePopWindow;
    /**
     * Problems saved on the record, rebuilt by each fillData. fillQuestionData matches them
     * against the loaded problem list once, to preselect them.
     */
    private List<DataDiscKey> questionList;
    private ViolationTypeListAdapter adapter;
    private RecyclerView typeRecyclerView;
    /**
     * Attachment IDs sent as AttachmentIDs, set through setImgList. commitStringInfo turns null
     * into an empty list.
     */
    private ArrayList<String> imgIdList;
    private String mOrderId;
    /**
     * Record ID sent as "ID" on commit and passed to the image-list screen. It comes from a
     * different JSON key when from is "refuseadd".
     */
    private String id;
    /**
     * Problems currently chosen, read by checkAbleCommit and commitStringInfo. Picking a new house
     * type or part empties it, and the popup's confirm button fills it.
     */
    private List<DataDiscKey> selectTypeData;
    private View recyclerViewLine;//图片和标签之间的分割线
    private RecyclerView imgRecyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Problem options for the current part. An item's description string "true" or "false" marks
     * it as selected.
     */
    private List<DataDiscKey> violationTypeList;
    /**
     * Saved part and house-type names and IDs from fillData, used as the first values shown by the
     * pickers.
     */
    private String rootPartId, rootPartName, rootTypeName, rootTypeId;
    /**
     * Both set true by fillData. rootPartFirst is cleared by the next fillQuestionSiteData and
     * problemFirst by the next fillQuestionData.
     */
    private boolean rootPartFirst, problemFirst;
    //问题列表
    private JSONArray problemList;

    /**
     * The view interface must also be a QuestionRemakeImpl, or the cast throws ClassCastException.
     * The image adapter exists from construction, so the camera button and getImageList can use it
     * before any images are loaded.
     */
    public IntakeQuestionDetailCanEditViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (QuestionRemakeImpl) iBaseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The views are created later in initView, so the guard covers a delete callback
                // that arrives before the layout exists.
                if (imgRecyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imgRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds a fixed-height scroll area holding the form, with the "完成" bar added to the root
     * below it so the bar stays visible while the form scrolls.
     */
    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The height is the getHeightRate(1) value minus a 0.266 width share and the status bar
        // height. Changing this can push the bottom bar off screen.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1,
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, (float) 0.266) - getStatusBarHeight(mContext),
                0, null, 0));
        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);

        // These four rows only display data from fillData and get no click listener.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(projectView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
                UIUtils.getWR(mContext, (float) 0.0018),
                new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)
        ), Color.LTGRAY));
        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(buildView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
                UIUtils.getWR(mContext, (float) 0.0018),
                new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)
        ), Color.LTGRAY));
        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(houseView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
                UIUtils.getWR(mContext, (float) 0.0018),
                new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)
        ), Color.LTGRAY));
        recodeCodeView = getItemFix(ui, "记录编号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(recodeCodeView);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
                UIUtils.getWR(mContext, (float) 0.0018),
                new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)
        ), Color.LTGRAY));

        // Unlike the four rows above, these three rows open a picker. A picker exists only after
        // its fill method has received a non-empty list.
        houseTypeView = getItemFix(ui, "房屋类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(houseTypeView);
        houseTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check stops a second tap from showing the same window again.
                if (houseTypePopWindow != null && !houseTypePopWindow.isShowing()) {
                    houseTypePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
                UIUtils.getWR(mContext, (float) 0.0018),
                new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)
        ), Color.LTGRAY));
        questionSiteView = getItemFix(ui, "问题部位", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(questionSiteView);
        questionSiteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (questionSitePopWindow != null && !questionSitePopWindow.isShowing()) {
                    questionSitePopWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
                UIUtils.getWR(mContext, (float) 0.0018),
                new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)
        ), Color.LTGRAY));
        questionView = getItemFix(ui, "问题名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(questionView);
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup reads violationTypeList only when it is first built. Later lists reach
                // the adapter through fillQuestionData's refreshData call.
                if (mViolationPopup == null) {
                    mViolationPopup = new PopupWindow(gAddViolationPopup(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Semi-transparent backdrop. Because the popup is full screen, outside taps
                    // land on contentView, whose click handler dismisses it.
                    mViolationPopup.setBackgroundDrawable(new ColorDrawable(0x8c000000));
                    mViolationPopup.setOutsideTouchable(true);
                }
                mViolationPopup.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 17);
            }
        });
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
                UIUtils.getWR(mContext, (float) 0.0018),
                new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0)
        ), Color.LTGRAY));
        // Remark field, required by checkAbleCommit. Its EditText is found by R.id.edtext1 inside
        // the built row.
        View view5 = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(true)
                .setLabelText("备注")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037)), 0)
                .setEditHintText("请填写备注")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.037)))
                .build();
        ViewTrans viewTrans5 = new ViewTrans(view5);
        view5.setFocusable(true);
        view5.setFocusableInTouchMode(true);
        base.addView(view5);
        et_desc = viewTrans5.castEditText(R.id.edtext1);

        // Requirement field. It has an empty hint but is required the same way as the remark.
        View view6 = new LeftTextBottomEditHavStarBuilder(mContext)
                .create()
                .isShowStar(true)
                .setLabelText("保修要求")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037)), 0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), UIUtils.getWR(mContext, (float) 0.037)))
                .build();
        ViewTrans viewTrans6 = new ViewTrans(view6);
        base.addView(view6);
        view6.setFocusable(true);
        view6.setFocusableInTouchMode(true);
        et_request = viewTrans6.castEditText(R.id.edtext1);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(
                -1, UIUtils.getWR(mContext, (float) 0.037), null
        ), 0xfff3f3f3));

        // Header of the image section. A tap opens the server-side image list for id. Images
        // picked on this screen go into imgRecyclerView below.
        View imgHead = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, (float) 0.037), 0, UIUtils.getWR(mContext, (float) 0.037), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, (float) 0.1333))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        //recyclerview线
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1,
                UIUtils.getWR(mContext, (float) 0.0018),
                null
        ), Color.LTGRAY);
        // The divider and strip start hidden. fillImageList shows them when paths arrive, and the
        // adapter listener hides them after the last delete.
        recyclerViewLine.setVisibility(View.GONE);
        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // One-row horizontal grid, so thumbnails scroll sideways.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        base.addView(new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false, imgHead, recyclerViewLine, imgRecyclerView)
                .build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(
                -1, UIUtils.getWR(mContext, (float) 0.037), null
        ), 0xfff3f3f3));

        LinearLayout piece4 = ui.gLinearLayout(mContext, 0, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(piece4, ui.gLinearLayoutParams(0, -1, 1, null, 3));
        TextView piece4_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2,
                (float) 0, null, Gravity.CENTER), "完成", 17, 0xffffffff);
        ui.setTextSie(15, piece4_tv);
        piece4.addView(piece4_tv);
        View m5 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, (float) 0.1333), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece4)
                .build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
                UIUtils.getWR(mContext, (float) 0.0036),
                null
        ), Color.LTGRAY));
        root.addView(m5);

        // Validation runs first. With local images, only impl.commitImg is called here. Without
        // images, the text request is sent straight away with whatever IDs setImgList stored.
        piece4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAbleCommit()) {
                    ArrayList<String> imgList = getImageList();
                    if (imgList != null && imgList.size() > 0) {
                        impl.commitImg(imgList);
                    } else {
                        commitStringInfo();
                    }
                }
            }
        });
        //点击图片列表
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is empty until fillData runs, so the navigation is skipped.
                if (!TextUtils.isEmpty(id)) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity").withString("orderId", id).navigation();
                }
            }
        });


        return root;
    }

    /**
     * Sets the title, makes the back actions finish the host activity, and turns the right icon
     * into the image picker entry.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("问题详情");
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
                // The adapter reports how many more images it can take. Zero shows the limit
                // toast. Any other count becomes the picker's maxCount, so the total cannot go
                // past the adapter's limit.
                int stillCanInsert = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (stillCanInsert == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    // Three-column picker with a camera tile, started for result with
                    // REQUEST_CODE_IMAGE (102).
                    SImagePicker.from(castAct(mContext))
                            .maxCount(stillCanInsert)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });

    }

    /**
     * Builds the multi-select problem list for mViolationPopup: a list 0.5 of the screen width
     * tall, a divider, and a cancel/confirm bar, all aligned to the bottom.
     */
    private RelativeLayout gAddViolationPopup() {
        // 最外层布局

        RelativeLayout contentView = ui.gRelativeLayout(mContext, 0,
                Gravity.BOTTOM);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViolationPopup != null) {
                    mViolationPopup.dismiss();
                }
            }
        });

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0,
                Gravity.BOTTOM);
        ui.setParams(base, ui.gRelativeLayoutParams(-1,
                -2, null, null));
        contentView.addView(base);
        typeRecyclerView = new RecyclerView(mContext);
        typeRecyclerView.setBackgroundColor(0xffFFFFFF);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        typeRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, (float) 0.5), (float) 0, null, 0));
        // The adapter is bound to the list held at build time. That may be null if
        // fillQuestionData has not run yet.
        adapter = new ViolationTypeListAdapter(mContext, violationTypeList);
        typeRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new ViolationTypeListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (violationTypeList != null) {
                    // Tapping a row flips its selection flag, e.g. "true" becomes "false".
                    // notifyDataSetChanged then redraws every row. Nothing is committed until
                    // confirm.
                    if (violationTypeList.get(position).getDescription().equalsIgnoreCase("true")) {
                        violationTypeList.get(position).setDescription("false");
                    } else {
                        violationTypeList.get(position).setDescription("true");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        base.addView(typeRecyclerView);

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
                -1, UIUtils.getWR(mContext, (float) 0.0018), null
        ), Color.LTGRAY));


        TextView confirmBtn = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -1, 1.0f, null, Gravity.CENTER_VERTICAL), "确认", 17, 0xFFFFFFFF);
        confirmBtn.setBackgroundColor(0xFF47A8EF);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection comes from the adapter's returnSelect. Each chosen name is
                // followed by a comma, e.g. [A, B] shows "A,B," and none shows an empty label.
                selectTypeData = adapter.returnSelect();
                StringBuilder builderName = new StringBuilder();
                if (selectTypeData.size() != 0){
                    for (int i = 0; i < selectTypeData.size(); i++) {
                        builderName.append(selectTypeData.get(i).getName());
                        builderName.append(",");
                    }
                }
                findLabel(questionView).setText("");
                findLabel(questionView).setText(builderName.toString());
                if (mViolationPopup != null){
                    mViolationPopup.dismiss();
                }

            }
        });
        confirmBtn.setId(R.id.btn_done);
        // Cancel only dismisses. Toggled flags stay in violationTypeList and are seen by the next
        // confirm.
        TextView cancelBtn = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -1, 1.0f, null, Gravity.CENTER_VERTICAL), "取消", 17, 0xff999999);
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
        base.addView(new LinearListBuilder(mContext)
                .create()
                .setCreateLine(true)
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, (float) 0.1333), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .compositeHorizontalList(true, null, cancelBtn, confirmBtn)
                .build());

        return contentView;
    }


    /**
     * Copies one saved record into the form. Call setFrom first, because it decides which key
     * supplies id. It resets both first-pass flags, so the next part and problem loads reuse the
     * saved values. A null object leaves the form unchanged.
     */
    public void fillData(JSONObject object) {
        if (object != null) {
            questionList = new ArrayList<>();
            // The text is the name and the tag is the ID. commitStringInfo later calls toString on
            // these tags.
            findLabel(projectView).setText(object.getString("ProjectName"));
            findLabel(projectView).setTag(object.getString("ProjectID"));
            findLabel(buildView).setText(object.getString("BuildName"));
            findLabel(buildView).setTag(object.getString("BuildID"));
            findLabel(houseView).setText(object.getString("Housenum"));
            findLabel(houseView).setTag(object.getString("HouseID"));
            findLabel(recodeCodeView).setText(object.getString("CheckRoomUserPartProblemCode"));
            mOrderId = object.getString("ID");
            // For "refuseadd" the record is edited through CheckRoomUserPartProblemID. Otherwise
            // its own ID is used, so mOrderId and id are then equal.
            if (!CommonTextUtils.isEmpty(from) && from.equalsIgnoreCase("refuseadd")) {
                id = object.getString("CheckRoomUserPartProblemID");
            } else {
                id = object.getString("ID");
            }

            rootTypeName = object.getString("RootTypeName");
            rootTypeId = object.getString("RootTypeID");
            rootPartName = object.getString("RootPartName");
            rootPartId = object.getString("RootPartID");
            problemList = object.getJSONArray("ProblemList");
            rootPartFirst = true;
            problemFirst = true;
            StringBuilder problemText = new StringBuilder();
            // Each saved problem becomes a DataDiscKey (ID and name) for later preselection. The
            // label shows the names joined with trailing commas, e.g. "Crack,Leak,". A missing
            // ProblemList leaves questionList empty and the label blank.
            if (problemList != null) {
                for (int i = 0; i < problemList.size(); i++) {
                    JSONObject obj = problemList.getJSONObject(i);
                    DataDiscKey discKey = new DataDiscKey();
                    discKey.setId(obj.getString("CheckRoomProblemID"));
                    discKey.setName(obj.getString("CheckRoomProblemName"));
                    problemText.append(obj.getString("CheckRoomProblemName") + ",");
                    questionList.add(discKey);
                }
            }
            findLabel(questionView).setText(problemText.toString());
            et_desc.setText(object.getString("Remark"));
            et_request.setText(object.getString("Requirement"));


        }
    }

    /**
     * Needs fillData to have run first, since the initial label and request use rootTypeName and
     * rootTypeId. An empty or null list only shows the sync toast and creates no picker.
     */
    public void fillhouseType(List<DataDiscKey> houseTypeList) {
        if (houseTypeList != null && houseTypeList.size() != 0) {
            houseTypePopWindow = new CheckPopupWindow(mContext);
            houseTypePopWindow.setPicker(houseTypeList);
            houseTypePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // A new house type invalidates the chosen problems: the label is blanked and
                    // the selection emptied before parts are requested for the new type.
                    findLabel(questionView).setText("");
                    selectTypeData = new ArrayList<>();
                    findLabel(houseTypeView).setText(houseTypeList.get(options1).getName());
                    findLabel(houseTypeView).setTag(houseTypeList.get(options1).getId());
                    //请求接口
                    impl.getQuestionSiteList(houseTypeList.get(options1).getId());
                }
            });
            // The saved type is shown and its parts requested right away, without waiting for a
            // pick.
            findLabel(houseTypeView).setText(rootTypeName);
            findLabel(houseTypeView).setTag(rootTypeId);
            impl.getQuestionSiteList(rootTypeId);
        } else {
            YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
        }

    }

    /**
     * The first call after fillData shows the saved part and requests its problems. Later calls
     * default to the first entry in the list, e.g. after a house-type change, entry 0 is labelled
     * and its problems requested. An empty list only shows the sync toast.
     */
    public void fillQuestionSiteData(List<DataDiscKey> questionSiteList) {
        if (questionSiteList != null && questionSiteList.size() != 0) {
            questionSitePopWindow = new CheckPopupWindow(mContext);
            questionSitePopWindow.setPicker(questionSiteList);
            questionSitePopWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置
                    findLabel(questionView).setText("");
                    selectTypeData = new ArrayList<>();
                    findLabel(questionSiteView).setText(questionSiteList.get(options1).getName());
                    findLabel(questionSiteView).setTag(questionSiteList.get(options1).getID());
                    //请求接口
                    impl.getQuestionList(questionSiteList.get(options1).getID());
                }
            });
            // The first pass does not clear questionView, so the names written by fillData stay
            // visible until the problems load.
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
        } else {
            YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
        }
    }

    /**
     * Replaces the problem options. The first call after fillData marks the saved problems as
     * selected. For example, saved [P1, P3] against loaded [P1, P2, P3] flags P1 and P3 "true" and
     * makes them selectTypeData. IDs are compared without case. Later calls leave selectTypeData
     * as the pickers or popup last set it.
     */
    public void fillQuestionData(List<DataDiscKey> violationTypeList) {
        // Empties the previous list before the field is pointed at the new one.
        if (this.violationTypeList != null){
            this.violationTypeList.clear();
        }
        if (problemFirst){
            selectTypeData = new ArrayList<>();
            if (questionList != null && questionList.size() > 0 && violationTypeList != null){
                for (int i = 0; i < questionList.size(); i++) {
                    for (int j = 0; j < violationTypeList.size(); j++) {
                        if (questionList.get(i).getId().equalsIgnoreCase(violationTypeList.get(j).getID())){
                            violationTypeList.get(j).setDescription("true");
                            selectTypeData.add(violationTypeList.get(j));
                        }
                    }
                }
            }
        }
        problemFirst = false;
        this.violationTypeList = violationTypeList;
        // The adapter is null until the popup has been opened once. In that case the popup picks
        // up this list when it is built.
        if (adapter != null) {
            adapter.refreshData(violationTypeList);
        }
        // A null or empty result still replaces the field, so the popup will show no rows.
        if (violationTypeList == null || violationTypeList.size() == 0) {
            YSToast.showToast(mContext, "问题为空");
        }

    }

    /**
     * Attaches the adapter on each call, then either clears the strip and hides it with its
     * divider, or shows both with the given paths.
     */
    public void fillImageList(List<String> pathList) {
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
     * Returns the adapter's current paths, which the "完成" handler uses to choose between uploading
     * images and sending text only.
     */
    public ArrayList<String> getImageList() {
        ArrayList<String> imageList = null;
        if (imageListRecyclerViewAdapter != null) {
            imageList = imageListRecyclerViewAdapter.getDatas();
        }
        return imageList;
    }

    /**
     * Stores the attachment IDs that commitStringInfo sends as AttachmentIDs.
     */
    public void setImgList(ArrayList<String> imgList) {
        this.imgIdList = imgList;
    }

    /**
     * Request code passed to the image picker in initToolBar.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    /**
     * Checks in order (problems, remark, requirement) and stops at the first failure with its own
     * toast. A remark that is only spaces passes, because TextUtils.isEmpty checks length only.
     */
    private boolean checkAbleCommit() {

        if (selectTypeData == null || selectTypeData.size() == 0){
            YSToast.showToast(mContext,"问题不能为空");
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

    /**
     * Assumes checkAbleCommit passed and that fillData and the pickers have set tags on the
     * project, building, house, part and type labels. A null tag throws at toString. The body is
     * wrapped as {"requestInfo": {...}} before impl.questionRemake sends it.
     */
    public void commitStringInfo() {


        JSONObject params = new JSONObject();
        JSONObject obj = new JSONObject();
        obj.put("BuildID", findLabel(buildView).getTag().toString());
        obj.put("HouseID", findLabel(houseView).getTag().toString());
        obj.put("ProjectID", findLabel(projectView).getTag().toString());
        obj.put("Remark", et_desc.getText().toString());
        obj.put("Requirement", et_request.getText().toString());
        obj.put("RootPartID", findLabel(questionSiteView).getTag().toString());
        obj.put("RootTypeID", findLabel(houseTypeView).getTag().toString());
        if (imgIdList == null) {
            imgIdList = new ArrayList<>();
        }
        obj.put("AttachmentIDs", imgIdList);
        // Only the IDs of the chosen problems are sent, taken from selectTypeData rather than from
        // the label text.
        ArrayList<String> temList = new ArrayList<>();
        for (int i = 0; i < selectTypeData.size(); i++) {
            DataDiscKey disckey = selectTypeData.get(i);
            temList.add(disckey.getID());
        }
        obj.put("ID", id);
        obj.put("ProblemList", temList);
        params.put("requestInfo", obj);
        impl.questionRemake(params);


    }

    /**
     * Plain holder for a problem's code, ID, name and type ID, with one getter and setter per
     * field.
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

    /**
     * Every row built by getItemFix keeps its value TextView under R.id.btn. This lookup is how
     * text and tags are read and written.
     */
    private TextView findLabel(View parent) {
        return parent.findViewById(R.id.btn);
    }

    /**
     * Must be set before fillData. Only "refuseadd", in any letter case, switches id to
     * CheckRoomUserPartProblemID.
     */
    public void setFrom(String from) {
        this.from = from;
    }
}
