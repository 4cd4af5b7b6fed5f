/*
 * Builds the screen where a maintenance unit processes a repair work order. It shows a scrollable
 * form of read-only detail rows, required opinion and result inputs, a rating picker, a deadline
 * picker, a strip of attached images and a bottom bar with cache and finish actions. The host
 * passed in as IBaseViewImpl is cast to ICheckHouseRepairOrderImpl and receives the cache,
 * image-upload and submit calls. Data arrives through setDetailObj, or through setCacheData, which
 * parses a cached draft and then calls setDetailObj. setCacheData must run before setQusetionType
 * for a cached rating to win over the first option, because setQusetionType reads cacheData when
 * it builds the rating popup. The public getters expose the current form values in the formats
 * that setCacheData reads back.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderCacheObj;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.CheckHouseRepairOrderParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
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

/**
 * 保修单位处理
 */

public class NewRepairOrderDealViewHolder extends BaseViewHolder {
    /**
     * Horizontal strip of picked images. It starts hidden and becomes visible only when
     * fillSubImageList gets a non-empty list. It is hidden again by fillSubImageList with an empty
     * list, or by the adapter callback when the last image is deleted.
     */
    private RecyclerView mRecyclerView;
    /**
     * Divider above the image strip, always shown and hidden together with mRecyclerView.
     */
    private View mRecyclerViewLine;
    /**
     * Holds the picked image paths. Whether its data is empty decides whether the finish action
     * uploads images first or submits directly, and its JSON form is what getImgString returns for
     * caching.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    private LinearLayout mPiece3;

    /**
     * 物业项目
     */
    private View mItem1;
    /**
     * 问题列表
     */
    private View mItem2;
    /**
     * 报修地址
     */
    private View mItem3;
    /**
     * 物业方负责人
     */
    private View mItem4;
    /**
     * 联系电话
     */
    private View mItem5;
    /**
     * 工单状态
     */
    private View mItem6;


    /**
     * 维保定级
     */
    private View mItem7;
    /**
     * 截止时间
     */
    private View mItem8;
    /**
     * 查看图片
     */
    private View mItem9;
    /**
     * 底部操作栏
     */
    private View mM4;


    /**
     * Required maintenance-opinion input; checkStatus rejects it when it is empty after trimming.
     */
    private LeftTextBottomEditHavStarBuilder opinionEditext;
    /**
     * Required processing-result input, checked by checkStatus only after the opinion input
     * passes.
     */
    private LeftTextBottomEditHavStarBuilder resultEditext;


    /**
     * Request code passed to SImagePicker.forResult, so the picker's result comes back tagged with
     * this value.
     */
    public static final int REQUEST_CODE_IMAGE = 0x66;
    /**
     * 图文布局
     */
    private LeftTextRightTextBuilder imageBuilder;
    // 维保单位处理订单id
    private String mOrderId = "";
    // 维保定级 ID
    private String mQuestionLv = "";
    /**
     * Recreated on every tap of the deadline row rather than reused.
     */
    private TimePopupWindow timePopupWindow;
    // 接口实现
    private ICheckHouseRepairOrderImpl impl;
    // 时间初始化
    private String mTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
    /**
     * Replaced by the detail object's parts list in setDetailObj. Only its size is used, to write
     * the summary on the problem-list row.
     */
    private ArrayList<CheckHouseRepairOrderDetailObject.MaintenanceOrderPart> questionList = new ArrayList<>();
    // 维保定级列表
    private CheckPopupWindow QuestionLvPopupWindow;

    /**
     * Cached draft stored by setCacheData. setQusetionType reads it to restore the previously
     * chosen rating instead of defaulting to the first option.
     */
    private CheckHouseRepairOrderCacheObj cacheData;
    /**
     * The cast throws ClassCastException if the host view does not implement
     * ICheckHouseRepairOrderImpl. The delete callback checks both views for null because it is
     * registered here, before the views are guaranteed to exist.
     */
    public NewRepairOrderDealViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (ICheckHouseRepairOrderImpl) iBaseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if (mRecyclerView != null && mRecyclerViewLine != null) {
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Raw JSON of the problem parts, forwarded as a string extra to the problem-list screen. While
     * it is null, tapping that row does nothing.
     */
    private JSONArray dataArray;
    private CheckHouseRepairOrderDetailObject detailObject;

    @Override
    protected View initView() {
        // Vertical root holding the scroll area on top and, below it, a divider and the bottom
        // action bar.
        LinearLayout root = ui.gLinearLayout(mContext, 0, -1, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll view gets an explicit height: the full screen height minus 0.266 of the
        // screen width and minus the status bar height. The bar added to root after it therefore
        // has room below.
        LinearLayout.LayoutParams params = ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0f, null, 0);
        ui.setParams(scrollView, params);
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
        scrollView.addView(base);


        // Rows built by getItemFix carry a value label with id btn, which findLabel later fills.
        // Items 2, 7 and 8 pass true as the last argument, and they are the rows given click
        // listeners further down.
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem1);
        // Thin gray divider inset by 0.037 of the screen width on each side, repeated between
        // rows.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem2 = getItemFix(ui, "问题列表", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem3 = getItemFix(ui, "请修地址", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem3);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem4 = getItemFix(ui, "物业方负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem4);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem5 = getItemFix(ui, "联系电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem5);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem6 = getItemFix(ui, "工单状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        base.addView(mItem6);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // Opinion input shown with a star; the same builder instance is read later by checkStatus,
        // the commit methods and getMaintenanceAdvice.
        opinionEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(opinionEditext.create().isShowStar(true).setLabelText("维保意见").setLabelTextSize(15f)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入维保意见")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        // Rating row whose value label is filled by setQusetionType or by a popup selection.
        mItem7 = getItemFix(ui, "维保定级", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem7);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Deadline row. Its label text, not the mTime field, is what commitOrder,
        // commitOrderWithImg and getEndTime read.
        mItem8 = getItemFix(ui, "截止时间", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem8);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        resultEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(resultEditext.create().isShowStar(true).setLabelText("处理结果").setLabelTextSize(15f)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入处理结果")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f))).build());
        // Image row builder kept in a field so setDetailObj can later rewrite its label with the
        // image count.
        imageBuilder = new LeftTextRightTextBuilder(mContext);
        mItem9 = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999).build();
        base.addView(mItem9);
        mItem9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation to the order's image list happens only once mOrderId is non-empty,
                // that is, after setDetailObj or setCacheData has supplied an id.
                if (!CommonTextUtils.isEmpty(mOrderId)) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", mOrderId).navigation();
                }
            }
        });
        // pic

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        // Divider and strip are added hidden, so an order with no picked images shows no empty
        // gap.
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        mRecyclerViewLine.setVisibility(View.GONE);
        base.addView(mRecyclerViewLine);
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        // Horizontal list, with its height set to a quarter of the screen width.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        base.addView(mRecyclerView);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // 底部菜单
        LinearLayout piece1 = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, 0, Gravity.CENTER_VERTICAL);
        // Weight 1 on each of the two buttons splits the bar evenly around the vertical divider.
        ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 1f, null, 3));
        View btn_ = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        piece1.addView(btn_);
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caching is delegated entirely to the host, which can gather the current values
                // through the public getters below.
                impl.cacheData();
            }
        });
        LinearLayout piece3 = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1f, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xffffffff);
        ui.setTextSie(15f, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish flow: validate both required texts first. If images were picked, hand
                // them to the host for upload; otherwise submit straight away through commitOrder.
                // commitOrderWithImg takes attachment ids and submits the same fields with them.
                if (checkStatus()){
                    ArrayList<String> imageList = imageListRecyclerViewAdapter
                            .getDatas();
                    if (imageList != null && imageList.size() > 0) {
                        impl.commitImg(imageList);
                    } else {
                        commitOrder();
                    }
                }
            }
        });
        // Vertical one-line divider placed between the cache and finish buttons.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.LTGRAY);

        View m4 = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, LinearLayout.HORIZONTAL)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(piece1, line, piece3).build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        root.addView(m4);
        // 问题列表
        mItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The problem array is passed as a JSON string extra, because navigation extras
                // here are strings.
                if (dataArray != null)
                    ARouter.getInstance().build("/intakemanage/RepairOrderQuestionListActivity")
                            .withString("dataArray", dataArray.toJSONString()).navigation();
            }
        });
        // 第七项\第八项，点击后选择数据提交
        mItem7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays null until setQusetionType receives a non-empty list, so tapping
                // the row before that does nothing.
                if (QuestionLvPopupWindow != null && !QuestionLvPopupWindow.isShowing()) {
                    QuestionLvPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });

        mItem8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker's year range runs from 100 years before to 100 years after the
                // current year Y, that is, Y-100 to Y+100. It always opens at the current moment,
                // not at the previously chosen time.
                timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.ALL);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                timePopupWindow.setRange(year - 100, year + 100);//控制时间范围
                timePopupWindow.setTime(new Date());
                timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The chosen date is formatted as yyyy-MM-dd HH:mm:ss and written to the
                        // row label, which is where the submit and getter methods read it from.
                        mTime = CommonUtils.getTime(date, "yyyy-MM-dd HH:mm:ss");
                        findLabel(mItem8).setText(mTime);
                    }
                });


                // The popup is shown at the bottom of the activity's decor view only when it is
                // not already showing.
                if (timePopupWindow != null && !timePopupWindow.isShowing()) {
                    timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });
        return root;
    }

    /**
     * Builds a bottom bar with the same cache and finish behaviour as the one in initView. Both
     * buttons come from getMenuItem with default colours and are separated by a white divider. The
     * bar is stored in mM4 and appended to root after a gray line.
     */
    private void gBottomMenu(LinearLayout root) {


        LinearLayout piece2 = getMenuItem("缓存本地", 0, 0);
        LinearLayout piece3 = getMenuItem("完成", 0, 0);
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.WHITE);
        mM4 = new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, LinearLayout.HORIZONTAL)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0)).addHorizontalListItemViewhasLine(piece2, line, piece3).build();

        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                impl.cacheData();
            }
        });
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStatus()) {
                    ArrayList<String> imageList = imageListRecyclerViewAdapter
                            .getDatas();
                    if (imageList != null && imageList.size() > 0) {
                        impl.commitImg(imageList);
                    } else {
                        commitOrder();
                    }
                }
            }
        });
        root.addView(mM4);


    }

    /**
     * Only the first missing field is reported: the opinion is checked before the result.
     * Whitespace-only input counts as empty because of trim. It returns true only when both are
     * non-blank.
     */
    private boolean checkStatus() {
        boolean result = false;
        if (CommonTextUtils.isEmpty(opinionEditext.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "维保意见不能为空");
        } else if (CommonTextUtils.isEmpty(resultEditext.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "处理结果不能为空");
        } else {
            result = true;
        }
        return result;
    }

    @NonNull
    private LinearLayout getMenuItem(String color, int backColor, int textRColor) {
        LinearLayout pieceTemp = ui.gLinearLayout(mContext, LinearLayout.HORIZONTAL, backColor == 0 ? 0xff56bbed : backColor, Gravity.CENTER_VERTICAL);
        ui.setParams(pieceTemp, ui.gLinearLayoutParams(0, -1, 1f, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0f, null, Gravity.CENTER), color, Gravity.CENTER, textRColor == 0 ? 0xffffffff : textRColor);
        ui.setTextSie(15f, piece3_tv);
        pieceTemp.addView(piece3_tv);
        return pieceTemp;
    }

    /**
     * 维保定级内容
     *
     * @param datas
     */
    public void setQusetionType(List<DataDiscKey> datas) {
        // A null or empty list leaves the popup unchanged, so the rating row stays inert if it was
        // never built. A selection stores both the display name and the id of the picked entry by
        // its first index.
        if (datas != null && datas.size() > 0) {
            QuestionLvPopupWindow = new CheckPopupWindow(mContext);
            QuestionLvPopupWindow.setPicker(datas);
            QuestionLvPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(mItem7).setText(datas.get(options1).getName());
                    mQuestionLv = datas.get(options1).getId();
                }
            });
            // A cached rating id takes priority over the list. For example, with options [A(id1),
            // B(id2)] and no cached id, the row shows A and mQuestionLv becomes id1.
            if (cacheData != null && !CommonTextUtils.isEmpty(cacheData.getMaintenanceRatingId())){
                findLabel(mItem7).setText(cacheData.getMaintenanceRatingText());
                mQuestionLv = cacheData.getMaintenanceRatingId();
            }else {
                findLabel(mItem7).setText(datas.get(0).getName());
                mQuestionLv = datas.get(0).getId();
            }

        }
    }

    /**
     * The order id and problem array are stored even when object is null, in which case no label
     * changes. The deadline label is reset to mTime, which is the construction time unless the
     * picker has changed it.
     */
    public void setDetailObj(CheckHouseRepairOrderDetailObject object, String orderId, JSONArray array) {
        mOrderId = orderId;
        dataArray = array;
        if (object != null) {
            detailObject = object;
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xff666666);
            findLabel(mItem1).setText(detailObject.getProjectName());
            findLabel(mItem3).setText(detailObject.getAddress());
            findLabel(mItem4).setText(detailObject.getPropertyPrincipalName());
            findLabel(mItem5).setText(detailObject.getPropertyPrincipalPhone());
            findLabel(mItem6).setText(detailObject.getStatusText());
            findLabel(mItem8).setText(mTime);


            // 问题列表
            questionList = detailObject.getMaintenanceOrderParts();
            // An empty parts list leaves the problem-list label as it was; with 3 parts it reads
            // 共3个,点击查看.
            if (questionList.size() > 0)
                findLabel(mItem2).setText("共" + questionList.size() + "个,点击查看");


        }

    }

    /**
     * Every view passed here must contain a TextView with id btn. All callers pass rows built by
     * getItemFix.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);

    }

    //提交数据
    private void commitOrder() {
        // The loading indicator is shown here before submitting, while commitOrderWithImg does not
        // show it.
        LoadingUtils.showLoading(mContext);
        CheckHouseRepairOrderParam param = new CheckHouseRepairOrderParam();
        // The deadline comes from the label text, so a cached end time restored by setCacheData is
        // what gets submitted.
        param.setDeadlineTime(findLabel(mItem8).getText().toString());
        param.setMaintenanceLevelID(mQuestionLv);
        param.setMaintenanceOpinion(opinionEditext.getEditText().getText().toString().trim());
        param.setMaintenanceResult(resultEditext.getEditText().getText().toString().trim());
        param.setOrderId(mOrderId);
        // The user id is read from stored preferences under the userId key at submit time.
        param.setUserID(PreferencesUtils.getFieldStringValue("userId"));
        impl.submit(param);
    }

    /**
     * Builds the same parameters as commitOrder, plus the attachment ids of the uploaded images,
     * and submits them without showing the loading indicator.
     */
    public void commitOrderWithImg(ArrayList<String> attachIds) {
        CheckHouseRepairOrderParam param = new CheckHouseRepairOrderParam();
        param.setDeadlineTime(findLabel(mItem8).getText().toString());
        param.setMaintenanceLevelID(mQuestionLv);
        param.setMaintenanceOpinion(opinionEditext.getEditText().getText().toString().trim());
        param.setMaintenanceResult(resultEditext.getEditText().getText().toString().trim());
        param.setOrderId(mOrderId);
        param.setUserID(PreferencesUtils.getFieldStringValue("userId"));
        param.setAttachIds(attachIds);
        impl.submit(param);
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's back action and a tap on its left area finish the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("保修单位处理");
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
                // The adapter reports how many more images fit. At zero a limit message is shown.
                // Otherwise the picker is capped at that remaining count, laid out three per row
                // and offers the camera.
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
     * 图片渲染
     */
    public void fillSubImageList(List<String> pathList) {
        // The adapter is attached on every call. A null or empty list clears the data and hides
        // both strip and divider; otherwise both are shown with the new paths.
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList == null || pathList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(pathList);
        }
    }

    // 维保意见
    public String getMaintenanceAdvice() {
        // The getters return the current form state for caching. The texts are trimmed, except the
        // deadline, which is returned as shown.
        return opinionEditext.getEditText().getText().toString().trim();
    }

    // 维保定级
    public String getMainRatingId() {
        // Holds either the id picked in the popup, the cached id, or the first option's id; it is
        // empty until setQusetionType or a selection runs.
        return mQuestionLv;
    }

    public String getMainRatingText() {
        // Returns the displayed rating name, which setQusetionType restores from the cache
        // alongside the id.
        return findLabel(mItem7).getText().toString().trim();
    }

    // 截止时间
    public String getEndTime() {
        return findLabel(mItem8).getText().toString();
    }

    // 处理结果
    public String getResult() {
        return resultEditext.getEditText().getText().toString().trim();
    }

    // 获取图片列表
    public String getImgString() {
        // The adapter's JSON form of the image paths, which setCacheData parses back with
        // JSON.parseArray into a list of strings.
        return imageListRecyclerViewAdapter.getDatasJson();
    }

    public void setCacheData(CheckHouseRepairOrderCacheObj cacheObj) {
        cacheData = cacheObj;
        // The cached detail string is parsed twice: once into the detail object, and once to pull
        // out the raw MaintenanceOrderParts array for the problem-list screen.
        CheckHouseRepairOrderDetailObject object = JSON.parseObject(cacheObj.getDetailString(), CheckHouseRepairOrderDetailObject.class);
        JSONArray jsonArray = JSON.parseArray(JSON.parseObject(cacheObj.getDetailString()).getString("MaintenanceOrderParts"));
        // 填充数据
        setDetailObj(object, cacheObj.getOrderId(), jsonArray);
        opinionEditext.getEditText().setText(cacheObj.getMaintenanceAdvice());
        findLabel(mItem8).setText(cacheObj.getEndTime());
        resultEditext.getEditText().setText(cacheObj.getResult());
        // Images are restored only when the cached list string is non-empty; otherwise the strip
        // keeps its current state.
        if (!CommonTextUtils.isEmpty(cacheObj.getImgList())) {
            List<String> imagePaths = JSON.parseArray(cacheObj.getImgList(), String.class);
            fillSubImageList(imagePaths);
        }


    }
}
