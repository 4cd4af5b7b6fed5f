/*
 * Drives a form screen that shows one failed-order notice and collects feedback on it. initView
 * builds a scrolling column of read-only detail rows, two starred text inputs (reason analysis and
 * corrective measures) and an image strip, with a cache/submit bar fixed beneath the scroll area.
 * The host fills the form in one of two ways: it passes a notice to fillFailNoticeData, or it
 * passes a cached draft to fillcacheFailNoticeData, which restores the inputs and then calls
 * fillFailNoticeData; picked or cached images arrive through fillImageList. Submit checks both
 * inputs, then either hands the image paths to impl.commitImg or calls failOrderDeal at once,
 * which builds a FailOrderParam for impl.failOrderFeedBackDeal. The stored notice, the image
 * adapter and the two ViewTrans wrappers are the state that the click handlers and the fill
 * methods share.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtoplib.bean.model.FailOrderDetailCacheObject;
import com.pelrolio.palmtoplib.bean.model.FailOrderParam;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class FailedOrderFeekBackViewHolder extends BaseViewHolder {

    /**
     * Scrollable column that holds every form row; fillFailNoticeData also removes from it when
     * the penalty row does not apply.
     */
    LinearLayout base;
    /**
     * Null until fillFailNoticeData receives non-null data; the image-list click, cache and submit
     * handlers all do nothing while it is null.
     */
    private FailNoticeNewObject failNoticeNewObject;
    /**
     * Each of these row builders is kept after initView so that fillFailNoticeData can later write
     * the notice values into its second label.
     */
    private LeftTextRightTextBuilder orgBuilder;
    private LeftTextRightTextBuilder categoryBuilder;
    private LeftTextRightTextBuilder checkBuilder;
    private LeftTextRightTextBuilder checkedBuilder;
    private LeftTextRightTextBuilder severityBuilder;
    private LeftTextRightTextBuilder problemBuilder;
    private LeftTextRightTextBuilder penaltyBuilder;
    private LeftTextRightTextBuilder checkDateBuilder;
    private LeftTextRightTextBuilder endDateBuilder;
    /**
     * Kept so that fillFailNoticeData can put the notice's image count into the row title.
     */
    private LeftTextRightTextBuilder imageBuilder;
    /**
     * Compared with the notice's own order type to decide whether the penalty row is shown.
     */
    String orderType;
    private RecyclerView recyclerView;
    /**
     * Holds the image paths for the strip; the submit and cache handlers read them back from it,
     * and the toolbar camera asks it how many more images fit.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    /**
     * Snapshot of the adapter's paths taken when submit is pressed.
     */
    private ArrayList<String> imgList;
    /**
     * These wrappers let the handlers look up each block's edit field by R.id.edtext1; both blocks
     * use that same id, so the wrapper chosen decides which field is read.
     */
    private ViewTrans reasonTrans;
    private ViewTrans dealTrans;
    /**
     * Host callbacks for caching, image upload and the final feedback request.
     */
    private IFailedOrderFeedBackImpl impl;
    /**
     * Last draft passed to fillcacheFailNoticeData; the cache button builds its own separate local
     * object.
     */
    private FailOrderDetailCacheObject cacheObject;
    /**
     * Request code passed to the image picker, so the activity can tell which result holds the
     * picked images.
     */
    public static final int REQUEST_CODE_IMAGE = 103;
    /**
     * Divider above the image strip; it is shown and hidden together with recyclerView.
     */
    private View recyclerView_line;

    public FailedOrderFeekBackViewHolder(Context mContext, IBaseViewImpl impl) {
        super(mContext, impl);
        // When the adapter reports that its last image was deleted, the strip and its divider
        // collapse; the null checks cover a call that comes before initView has created them.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if(recyclerView!=null&&recyclerView_line!=null) {
                    recyclerView.setVisibility(View.GONE);
                    recyclerView_line.setVisibility(View.GONE);
                }
            }
        });
        // The host passed in must implement IFailedOrderFeedBackImpl; otherwise this cast throws
        // ClassCastException.
        this.impl=(IFailedOrderFeedBackImpl)impl;
    }

    /**
     * Builds the whole tree and returns the outer column F, which holds the scroll view and then
     * the divider and button bar that sit below it.
     */
    @Override
    protected View initView() {
        LinearLayout F = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        FrameLayout.LayoutParams parentLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        F.setLayoutParams(parentLp);

        // The scroll view gets a fixed height instead of MATCH_PARENT: the full getHeightRate(1)
        // value minus getWidthRate(0.266f) and the status bar height. This keeps it from taking
        // all of F and pushing the button bar off screen.
        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(MATCH_PARENT,
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f)-getStatusBarHeight(mContext), 0, null, Gravity.NO_GRAVITY));
        F.addView(nestedScrollView);

        base = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        nestedScrollView.addView(base);
        // Making the container focusable in touch mode lets it hold focus itself, so the focus
        // does not land on one of its edit fields first.
        base.setFocusable(true);
        base.setFocusableInTouchMode(true);


        // Each detail row has a fixed title on the left and a value that starts empty, is
        // left-aligned and has no arrow; the values come from fillFailNoticeData.
        orgBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("物业项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        base.addView(orgBuilder.build());
        // Thin divider of height getWR(0.0018f), inset by getWR(0.037f) on each side to line up
        // with the row margins; the last row, the end date, has none because a gray strip follows
        // it.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        categoryBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("专业分类", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        base.addView(categoryBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        checkBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("检查人", 0xff666666).setLabel2Gravity(Gravity.LEFT)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        base.addView(checkBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        checkedBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("被处理人", 0xff666666).setLabel2Gravity(Gravity.LEFT)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        base.addView(checkedBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        severityBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("严重程度", 0xff666666).setLabel2Gravity(Gravity.LEFT)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        base.addView(severityBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        problemBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("问题描述", 0xff666666).setLabel2Gravity(Gravity.LEFT)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        base.addView(problemBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        penaltyBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("罚款金额", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999).setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false);
        base.addView(penaltyBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        checkDateBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("检查日期", 0xff666666).setLabel2Gravity(Gravity.LEFT)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        base.addView(checkDateBuilder.build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));

        endDateBuilder = new LeftTextRightTextBuilder(mContext).create().setMargin(0.037f, 0, 0.037f, 0)
                .setLabel1TextAndColor("截止日期", 0xff666666).setLabel2Gravity(Gravity.LEFT)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false);
        base.addView(endDateBuilder.build());


        // The light gray strips of height getWR(0.037f) separate the detail block, the two inputs,
        // the image section and the end of the list.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // The reason input shows a required star; submit also refuses blank or whitespace-only
        // text here, and the cache button stores the text as typed.
        LeftTextBottomEditHavStarBuilder reasonBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("原因分析")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f))
                        , Gravity.NO_GRAVITY)
                .setEditHintText("请输入问题描述")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)));
        View reasonview = reasonBuilder.build();
        // The wrapper is created before the view is added, and it is the only handle later code
        // keeps to this block.
        reasonTrans = new ViewTrans(reasonview);
        base.addView(reasonview);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Corrective-measure input, built the same way as the reason block and checked by submit
        // right after it.
        LeftTextBottomEditHavStarBuilder dealBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create()
                .isShowStar(true)
                .setLabelText("纠正预防措施")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f))
                        , Gravity.NO_GRAVITY)
                .setEditHintText("请输入问题描述")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.0462f)));
        View dealview = dealBuilder.build();
        dealTrans = new ViewTrans(dealview);
        base.addView(dealview);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        // The builder is kept in a field, and its view is attached to the list below instead of
        // being added to base directly.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View imageView = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        // Opens the route "/common/WorkOrderImageListActivity" with the notice ID as "orderId"; it
        // does nothing until a notice with a non-empty ID is loaded.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(failNoticeNewObject == null || CommonTextUtils.isEmpty(failNoticeNewObject.getID())){
                    return;
                }
                //工单图片列表
                ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                        .withString("orderId",failNoticeNewObject.getID()).navigation();
            }
        });
        // The divider and the strip below both start hidden; fillImageList shows them for a
        // non-empty list.
        recyclerView_line= ui.gLineView(mContext,
                ui.gLinearLayoutParams(MATCH_PARENT,UIUtils.getWR(mContext, 0.0018f), null)
                , 0xffcccccc);
        recyclerView_line.setVisibility(View.GONE);

        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        // A GridLayoutManager with one span and horizontal orientation lays the images out as a
        // single row that scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());

        // The title row, the divider and the strip are stacked into one block so they share a
        // section between the gray strips.
        View fromBuildView = new LinearListBuilder(mContext).create().compositeVerticalList(false,
                imageView
                ,recyclerView_line
                ,recyclerView)
                .build();
        base.addView(fromBuildView);

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));


        // The cache and submit buttons each get width 0 and weight 1, so the bar is split into two
        // equal halves.
        LinearLayout cacheButton = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.CENTER_VERTICAL);
        ui.setParams(cacheButton, ui.gLinearLayoutParams(0, MATCH_PARENT, 1, null, Gravity.LEFT));
        View rightButton = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext,0.0092f));
        cacheButton.addView(rightButton);
        // Saves a draft: the notice ID, the whole notice as JSON, the stored "userId" preference,
        // the image list JSON and both texts untrimmed. Where it is kept is up to impl.cacheObj.
        cacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(failNoticeNewObject !=null){
                    FailOrderDetailCacheObject cacheObject=new FailOrderDetailCacheObject();
                    cacheObject.setId(failNoticeNewObject.getID());
                    cacheObject.setDetailObj(JSON.toJSONString(failNoticeNewObject));
                    cacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    // The image list is set only when the adapter returns non-empty JSON, so a
                    // draft with no images leaves that field unset, and fillcacheFailNoticeData
                    // then skips the image restore.
                    String imgJsonList=imageListRecyclerViewAdapter.getDatasJson();
                    if(!CommonTextUtils.isEmpty(imgJsonList)){
                        cacheObject.setImgList(imgJsonList);
                    }
                    cacheObject.setReason(reasonTrans.castEditText(R.id.edtext1).getText().toString());
                    cacheObject.setMeasure(dealTrans.castEditText(R.id.edtext1).getText().toString());
                    impl.cacheObj(cacheObject);
                }
            }
        });

        LinearLayout submitButton = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(submitButton, ui.gLinearLayoutParams(0, MATCH_PARENT, 1, null, Gravity.LEFT));
        TextView submitText = ui.gTextView(mContext, ui.gLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT, 0, null, Gravity.CENTER)
                , "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15f, submitText);
        submitButton.addView(submitText);
        // Checks run in this order: reason, then measure, then a loaded notice. Only the first
        // failure shows a toast, and for the first two the text is trimmed first, so "  " counts
        // as empty.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(reasonTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
                    YSToast.showToast(mContext, mContext.getString(R.string.reason_null));
                    return;
                }
                if (TextUtils.isEmpty(dealTrans.castEditText(R.id.edtext1).getText().toString().trim())) {
                    YSToast.showToast(mContext, mContext.getString(R.string.deal_null));
                    return;
                }
                // Nothing is submitted before fillFailNoticeData has stored the notice.
                if (failNoticeNewObject == null) {
                    return;
                }

                // The adapter's current paths are read only now, so images added or deleted up to
                // this moment are counted.
                imgList=imageListRecyclerViewAdapter.getDatas();

                // With images, the paths go to impl.commitImg and failOrderDeal is not called
                // here; with none, or a null list, failOrderDeal runs at once with an empty
                // attachment list.
                if (imgList != null&&imgList.size()>0) {

                    impl.commitImg(imgList);

                } else {
                    failOrderDeal(new ArrayList<AttachFile>());
                }

            }
        });


        // Vertical divider of width getWR(0.0018f) between the two buttons.
        View buttonLine = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), MATCH_PARENT, null), 0xffcccccc);
        View buttonBar = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, Gravity.NO_GRAVITY)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(cacheButton, buttonLine
                        , submitButton)
                .build();

        // The top divider and the button bar are added to F, not to the scroll content, so they
        // stay in place while the form scrolls.
        F.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        F.addView(buttonBar);
        return F;
    }

    /**
     * Both the title bar's back action and a tap on its left area finish the activity; the right
     * icon becomes a camera button that starts the image picker.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder holder = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        holder.mTitle.setText(mContext.getString(R.string.failedorder_feekback_title));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter reports how many more images it can take. At zero a toast says the
                // limit is 10; otherwise the picker is capped at what is left, so 4 free slots
                // allow at most 4 picks.
                final int canInsertDataSize =  imageListRecyclerViewAdapter.getCanInsertDataSize();
                if(canInsertDataSize==0){
                    YSToast.showToast(mContext,"最多只能上传"+10+"张图片");
                }
                else{
                    // The picked images come back to the activity under REQUEST_CODE_IMAGE, and
                    // the camera option is shown in the picker.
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
     * Must be called before fillFailNoticeData or fillcacheFailNoticeData, because those call
     * equals on this value.
     */
    public void setOrderType(String type) {
        orderType = type;
    }


    /**
     * Null data is ignored and leaves the earlier notice and labels as they were; otherwise the
     * notice is stored first so that the click handlers can use it.
     */
    public void fillFailNoticeData(FailNoticeNewObject data) {
        if (data != null) {
            failNoticeNewObject = data;
            orgBuilder.getLabe2().setText(failNoticeNewObject.getOwnerUnit());
            categoryBuilder.getLabe2().setText(failNoticeNewObject.getCategory());
            checkBuilder.getLabe2().setText(failNoticeNewObject.getCheckUser());
            checkedBuilder.getLabe2().setText(failNoticeNewObject.getToCheckUser());
            severityBuilder.getLabe2().setText(failNoticeNewObject.getSeverityName());
            problemBuilder.getLabe2().setText(failNoticeNewObject.getProblemDesc());
            // The penalty is shown only when the notice's order type matches the one given to
            // setOrderType; in any other case the else branch takes the penalty row out of base.
            if (orderType.equals(data.getOrderType())) {
                penaltyBuilder.getLabe2().setText(failNoticeNewObject.getPenalty());
            } else {
                base.removeView(penaltyBuilder.build());
            }
            checkDateBuilder.getLabe2().setText(failNoticeNewObject.getCheckDate());
            endDateBuilder.getLabe2().setText(failNoticeNewObject.getEndDate());
            // The image count is placed in the title text, so a count of 3 gives "查看图片(3)".
            imageBuilder.setLabel1TextAndColor("查看图片("+failNoticeNewObject.getImageCount()+")",0xff666666);

        }
    }

    /**
     * The adapter is attached on every call. A non-empty list replaces the adapter's data and
     * shows the strip and its divider; null or empty clears the data and hides both, so passing
     * null resets the strip.
     */
    public void fillImageList(ArrayList<String> imageList) {
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if(imageList!=null&&imageList.size()!=0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView_line.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(imageList);
        }
        else {
            recyclerView.setVisibility(View.GONE);
            recyclerView_line.setVisibility(View.GONE);
            imageListRecyclerViewAdapter.clearData();
        }

    }

    /**
     * Requires loaded details, since failNoticeNewObject.getID() is read here; the submit button
     * checks for them.
     * Both texts are sent trimmed.
     */
    public void failOrderDeal(ArrayList<AttachFile> attachFiles) {
        FailOrderParam param=new FailOrderParam();
        param.setAnalyzeReason(reasonTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setDealStep(dealTrans.castEditText(R.id.edtext1).getText().toString().trim());
        param.setId(failNoticeNewObject.getID());
        param.setAttachFiles(attachFiles);
        impl.failOrderFeedBackDeal(param);
    }

    /**
     * Restores a draft: it stores it, fills each input only when the cached text is non-empty so
     * blanks do not overwrite typed text, restores the images, and then loads the cached notice
     * JSON through fillFailNoticeData.
     */
    public void fillcacheFailNoticeData(FailOrderDetailCacheObject data) {
        if (data != null) {
            cacheObject = data;
            if(!CommonTextUtils.isEmpty(data.getReason())){
                reasonTrans.castEditText(R.id.edtext1).setText(data.getReason());

            }
            if(!CommonTextUtils.isEmpty(data.getMeasure())){
                dealTrans.castEditText(R.id.edtext1).setText(data.getMeasure());
            }
            // The image list is cached as a JSON array of path strings, which is the same form the
            // cache button gets from getDatasJson.
            String imgJsonStr=data.getImgList();
            if(!CommonTextUtils.isEmpty(imgJsonStr)){
                ArrayList<String> imageList = (ArrayList<String>)JSON.parseArray(imgJsonStr,String.class);
                if (imageListRecyclerViewAdapter != null) {
                    // An empty array such as "[]" only hides the strip and leaves the adapter's
                    // data as it was.
                    if (imageList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        fillImageList(imageList);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
            // Loading the notice last means that setOrderType has to have been called by now too;
            // if the JSON yields null, fillFailNoticeData leaves the detail rows unchanged.
            fillFailNoticeData(JSONObject.parseObject(data.getDetailObj(), FailNoticeNewObject.class));
        }
    }
}
