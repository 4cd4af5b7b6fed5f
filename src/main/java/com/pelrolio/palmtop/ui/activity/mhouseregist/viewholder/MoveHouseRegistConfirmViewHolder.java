/*
 * Builds a scrollable confirmation form for a house-move registration. Read-only details come from
 * a MoveHouseDetailObject, and there are editable fields, date and move-type pickers, an
 * attached-image strip and a bottom "完成" button. setDetailObj fills the views built in initView
 * and collects the attachment IDs and URLs that fillSubImageList and confirmOrder later read. So
 * the views must exist before setDetailObj runs, and setDetailObj must run before fillSubImageList
 * or the button press. Pressing the button runs checkStatus, then confirmOrder, which packs every
 * field into a MoveHouseRegistConfirmParam and passes it to the host through
 * IMoveHouseConfirmImpl.confirm.
 */
package com.pelrolio.palmtop.ui.activity.mhouseregist.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.MoveHouseDetailObject;
import com.pelrolio.palmtop.bean.model.MoveHouseRegistConfirmParam;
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
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * The form's state lives in these fields. Pickers write into the value labels of the fixed rows,
 * and the submit path reads those labels back rather than the mTime and MoveType fields.
 */
public class MoveHouseRegistConfirmViewHolder extends BaseViewHolder {

    /**
     * A new popup is created on every click of its row, so this field only holds the most recent
     * one.
     */
    private CheckPopupWindow MoveTypePopupWindow;
    private TimePopupWindow datePopupWindow;

    /**
     * Set by the date picker or by setDetailObj; confirmOrder reads the row label instead, so this
     * only mirrors what the label shows.
     */
    private String mTime;
    private String MoveType;

    /**
     * Rebuilt with the two fixed options on each click of mItem6; the picker's selected index is
     * looked up in this list.
     */
    private List<DataDiscKey> mTypeList;
    /**
     * Assigned only by setDetailObj with a non-null object; the image-list click and confirmOrder
     * read its ID.
     */
    private MoveHouseDetailObject detailObject;

    /**
     * Rows built by getItemFix; their displayed value is reached through findLabel.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;
    private View mM3;
    private View mM4;
    private View mRecyclerViewLine;
    private LinearLayout mPiece3;
    private RecyclerView mRecyclerView;

    /**
     * mV1, mV2 and mV4 are made non-focusable in initView so they only display data; mV7 and mV8
     * are the required fields that checkStatus enforces.
     */
    private LeftTextRightEditHavStarBuilder mV1;
    private LeftTextRightEditHavStarBuilder mV2;
    private LeftTextRightEditHavStarBuilder mV4;
    private LeftTextRightEditHavStarBuilder mV5;
    private LeftTextRightEditHavStarBuilder mV6;
    private LeftTextRightEditHavStarBuilder mV7;
    private LeftTextRightEditHavStarBuilder mV8;

    private LeftTextBottomEditHavStarBuilder mLtbeV1;
    private LeftTextBottomEditHavStarBuilder mLtbeV2;
    private LeftTextBottomEditHavStarBuilder mLtbeV3;

    private LeftTextRightTextBuilder imageBuilder;

    /**
     * Filled in the same loop as mUrlList, so index i of both lists refers to the same attachment;
     * these IDs are sent as AttachIds on confirm.
     */
    private ArrayList<String> mGuidList = new ArrayList<>();
    private ArrayList<MoveHouseDetailObject.ImageBean> imageBeen = new ArrayList<>();
    private ArrayList<String> mUrlList = new ArrayList<>();

    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;


    /**
     * The same object as iBaseView, cast in the constructor, so the host must implement
     * IMoveHouseConfirmImpl or construction throws ClassCastException.
     */
    private IMoveHouseConfirmImpl impl;

    public MoveHouseRegistConfirmViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        this.impl = (IMoveHouseConfirmImpl) iBaseView;
        // When the adapter reports that its last image was removed, the strip and its divider are
        // hidden; the null checks cover the case where initView has not yet created them.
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

    @Override
    protected View initView() {
        // -1, -1 make the root fill its parent in both directions.
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(-1, -1);
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(rootParams);

        NestedScrollView mScrollView = new NestedScrollView(mContext);
        // Scroll height is the screen height minus 0.266 of the screen width and the status bar,
        // which leaves room below it for the bottom menu; e.g. 1920 high, 1080 wide, 60 status bar
        // gives about 1920 − 287 − 60 = 1573.
        LinearLayout.LayoutParams mParams = ui.gLinearLayoutParams(-1, Util
                .getHeightRate(mContext, 1.0F) - Util.getWidthRate(mContext, 0.266F) - getStatusBarHeight(mContext), 0.0F, null, 0);
        ui.setParams(mScrollView, mParams);
        root.addView(mScrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0); // 0代表竖直方向
        mScrollView.addView(base);

        //工单编号
        mV1 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV1.create().setLabelText("工单编号")
                .setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入工单标号").isShowStar(false)
                .isShowArrow(false).requestFocus(true).build());
        // Made non-focusable so the work order number, filled by setDetailObj, cannot be edited.
        mV1.getEditText().setFocusable(false);
        // Thin divider 0.0018 of screen width tall, inset 0.037 of width on each side; the same
        // pattern separates the rows below.
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), 0xffcccccc));

        //物业项目
        mItem1 = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), 0xffcccccc));

        //建筑结构
        mItem2 = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), 0xffcccccc));

        //房产信息
        mItem3 = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem3);
        // A taller grey band (0.037 of width) separates field groups, unlike the thin dividers.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));

        //顾客姓名
        mItem4 = getItemFix(ui, "顾客姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem4);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), 0xffcccccc));

        //顾客电话
        mV2 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV2.create().setLabelText("顾客电话")
                .setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入顾客电话").isShowStar(false)
                .isShowArrow(false).requestFocus(true).build());
        mV2.getEditText().setFocusable(false);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), 0xffcccccc));

        //身份证号
        mV4 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV4.create().setLabelText("身份证号")
                .setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入身份证号").isShowStar(false)
                .isShowArrow(false).requestFocus(true).build());
        mV4.getEditText().setFocusable(false);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), 0xffcccccc));

        //搬迁日期
        mItem5 = getItemFix(ui, "搬迁日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem5);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), 0xffcccccc));

        //搬迁车牌号
        mV5 = new LeftTextRightEditHavStarBuilder(mContext);
        // Car plate and fee status stay focusable, so the user may edit the values setDetailObj
        // put there.
        base.addView(mV5.create().setLabelText("搬迁车牌号")
                .setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入车牌号").isShowStar(false)
                .isShowArrow(false).requestFocus(true).build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), 0xffcccccc));

        //是否欠费
        mV6 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV6.create().setLabelText("是否欠费")
                .setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入缴费情况").isShowStar(false)
                .isShowArrow(false).requestFocus(true).build());
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), 0xffcccccc));

        //搬迁类型
        mItem6 = getItemFix(ui, "搬迁类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, true);
        base.addView(mItem6);
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));

        //协助事宜
        mLtbeV1 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(mLtbeV1.create().isShowStar(false).setLabelText("协助事宜").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F)), 0)
                .setEditHintText("请输入协助事宜")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F))).build());

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), 0xffcccccc));

        //负责人
        mV7 = new LeftTextRightEditHavStarBuilder(mContext);
        // The star marks this field as required; checkStatus blocks submission while it is blank.
        base.addView(mV7.create().setLabelText("负责人")
                .setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入负责人").isShowStar(true)
                .isShowArrow(false).requestFocus(true).build());

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), 0xffcccccc));

        //负责人电话
        mV8 = new LeftTextRightEditHavStarBuilder(mContext);
        base.addView(mV8.create().setLabelText("负责人电话")
                .setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入负责人电话").isShowStar(true)
                .isShowArrow(false).requestFocus(true).build());

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), 0xffcccccc));

        //物品清单
        mLtbeV2 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(mLtbeV2.create().isShowStar(false).setLabelText("物品清单").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F)), 0)
                .setEditHintText("请输入物品清单")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F))).build());

        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)), 0xffcccccc));

        //特殊说明
        mLtbeV3 = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(mLtbeV3.create().isShowStar(false).setLabelText("特殊说明").setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F)), 0)
                .setEditHintText("请输入特殊说明")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.037F))).build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));

        //图片集合
        imageBuilder = new LeftTextRightTextBuilder(mContext);

        // The "查看图片" label is later rewritten with the image count by setDetailObj.
        mM3 = imageBuilder.create().setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333F))
                .setLabel2TextAndColor("更多", 0xff999999).build();
        base.addView(mM3);

        mM3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only once a detail object with a non-null, non-empty ID is
                // present; otherwise the click does nothing.
                if (detailObject != null && detailObject.getID() != null && !"".equals(detailObject.getID())) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObject.getID()).navigation();
                }
            }
        });

        // Divider and image strip start hidden and become visible only when fillSubImageList finds
        // at least one URL.
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), null), 0xffcccccc);
        mRecyclerViewLine.setVisibility(View.GONE);
        base.addView(mRecyclerViewLine);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        // Horizontal strip of thumbnails, 0.25 of screen width tall.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25F)));
        base.addView(mRecyclerView);

        // Two stacked grey bands give 0.074 of screen width of bottom spacing inside the scroll
        // view.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037F), null), 0xfff3f3f3));

        //底部按钮
        gBottomMenu(root);

        // Date row: each click builds a year-month-day picker limited to the current year through
        // 100 years later; the chosen date is formatted as yyyy-MM-dd into mTime and the row
        // label.
        mItem5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
                Calendar calendar = Calendar.getInstance();
                int startYear = calendar.get(Calendar.YEAR);
                datePopupWindow.setRange(startYear, startYear + 100);
                datePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        mTime = CommonUtils.getTime(date, "yyyy-MM-dd");
                        findLabel(mItem5).setText(mTime);
                    }
                });
                if (datePopupWindow != null && !datePopupWindow.isShowing()) {
                    // Shown anchored to the bottom of the activity's decor view, so the picker
                    // slides over the whole screen.
                    datePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        mItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both options use the same text as ID and name; options1 of 0 gives 搬入 and 1
                // gives 搬出, and the other two picker indices are ignored.
                mTypeList = new ArrayList<DataDiscKey>();
                DataDiscKey itemIn = new DataDiscKey();
                DataDiscKey itemOut = new DataDiscKey();
                itemIn.setId("搬入");
                itemIn.setName("搬入");
                itemOut.setId("搬出");
                itemOut.setName("搬出");
                mTypeList.add(itemIn);
                mTypeList.add(itemOut);

                MoveTypePopupWindow = new CheckPopupWindow(mContext);
                MoveTypePopupWindow.setPicker(mTypeList);
                MoveTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        MoveType = mTypeList.get(options1).getName();
                        findLabel(mItem6).setText(MoveType);
                    }
                });
                if (MoveTypePopupWindow != null && !MoveTypePopupWindow.isShowing()) {
                    MoveTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        return root;
    }

    /**
     * Builds the bottom row holding the single "完成" item, 0.1333 of screen width tall. It is added
     * to root after the scroll view with a full-width divider above it, so it stays outside the
     * scrolling area.
     */
    private void gBottomMenu(LinearLayout root) {
        mPiece3 = getMenuItem("完成", 0, 0);
        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018F), -1, null), 0xffcccccc);
        mM4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333F), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(mPiece3)
                .build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), null), 0xffcccccc));
        root.addView(mM4);
    }

    @NonNull
    private LinearLayout getMenuItem(String btn, int bgColor, int textColor) {

        // A colour argument of 0 means "use the default", blue for the background and white for
        // the text; for example getMenuItem("完成", 0, 0) gives white text on 0xff56bbed.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bgColor == 0 ? 0xff56bbed : bgColor, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets the item share the row's width equally with any siblings.
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1.0f, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), btn, Gravity.CENTER,
                textColor == 0 ? 0xffffffff : textColor);
        ui.setTextSie(15.0F, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submission only proceeds when both required fields pass validation.
                if (checkStatus()) {
                    confirmOrder();
                }
            }
        });

        return piece3;
    }

    /**
     * Returns false at the first blank required field after showing its toast, so when both are
     * blank only the person-in-charge message appears. Values are trimmed first, so
     * whitespace-only input counts as blank.
     */
    private boolean checkStatus() {
        boolean check = false;

        if (CommonTextUtils.isEmpty(mV7.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.owner_is_null));
            return check;
        }

        if (CommonTextUtils.isEmpty(mV8.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.owner_phone_is_null));
            return check;
        }

        check = true;

        return check;
    }

    private void confirmOrder() {
        // The loading indicator is shown here and never hidden by this method.
        LoadingUtils.showLoading(mContext);

        MoveHouseRegistConfirmParam mInfo = new MoveHouseRegistConfirmParam();

        mInfo.setAssist(mLtbeV1.getEditText().getText().toString().trim());
        mInfo.setAttachIds(mGuidList);
        mInfo.setCarNumber(mV5.getEditText().getText().toString().trim());
        mInfo.setComment(mLtbeV3.getEditText().getText().toString().trim());
        mInfo.setFeeMemo(mV6.getEditText().getText().toString().trim());
        mInfo.setGoodsList(mLtbeV2.getEditText().getText().toString().trim());
        // detailObject must already have been set by setDetailObj; otherwise this line throws
        // NullPointerException after the loading indicator is already showing.
        mInfo.setID(detailObject.getID());
        mInfo.setMoveOwner(mV7.getEditText().getText().toString().trim());
        // Move time and type are taken from the row labels, which show either the picker's choice
        // or the value from setDetailObj, or an empty string if neither set them.
        mInfo.setMoveTime(findLabel(mItem5).getText().toString().trim());
        mInfo.setMoveType(findLabel(mItem6).getText().toString().trim());
        mInfo.setOwnerPhone(mV8.getEditText().getText().toString().trim());
        // The registering user is read from stored preferences under "userId", not from the form.
        mInfo.setRegister(PreferencesUtils.getFieldStringValue("userId"));

        impl.confirm(mInfo);
    }

    @Override
    protected void initToolBar(View toolbar) {
        // Both the title bar's callback and a tap on its left area finish the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.mhourseregist_appointment));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * A null object is ignored and leaves the form unchanged. The views are dereferenced directly,
     * so this must run after initView.
     */
    public void setDetailObj(MoveHouseDetailObject object) {
        if (object != null) {
            detailObject = object;

            // The image count is appended to the label, e.g. a count of 3 shows "查看图片(3)".
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xff666666);
            //业务编号
            mV1.getEditText().setText(detailObject.getBusinessId());
            //物业项目
            findLabel(mItem1).setText(detailObject.getProjectName());
            //建筑结构
            findLabel(mItem2).setText(detailObject.getBuildingName());
            //房产信息
            findLabel(mItem3).setText(detailObject.getHouseNum());
            //顾客姓名
            findLabel(mItem4).setText(detailObject.getCustomerName());
            //顾客电话
            mV2.getEditText().setText(detailObject.getCustomerPhoneNumber());
            //身份证号
            mV4.getEditText().setText(detailObject.getIdentityCard());
            //车牌号
            mV5.getEditText().setText(detailObject.getCarNumber());
            //是否欠费
            mV6.getEditText().setText(detailObject.getFeeMemo());
            //搬迁时间
            findLabel(mItem5).setText(detailObject.getMoveTime());
            //搬迁类型
            findLabel(mItem6).setText(detailObject.getMoveType());
            //协助事宜
            mLtbeV1.getEditText().setText(detailObject.getAssist());
            //负责人
            mV7.getEditText().setText(detailObject.getMoveOwner());
            //负责人电话
            mV8.getEditText().setText(detailObject.getOwnerPhone());
            //物品清单
            mLtbeV2.getEditText().setText(detailObject.getGoodsList());
            //特殊说明
            mLtbeV3.getEditText().setText(detailObject.getComment());

            // Keeps the mirror fields in step with the labels just set.
            mTime = detailObject.getMoveTime();
            MoveType = detailObject.getMoveType();

            // imageBeen is replaced, but mGuidList and mUrlList are appended to without clearing,
            // so each call adds to what earlier calls stored; a null or empty attachment list adds
            // nothing.
            imageBeen = detailObject.getAttachIds();

            if (imageBeen != null && imageBeen.size() > 0) {
                for (MoveHouseDetailObject.ImageBean item : imageBeen) {
                    mGuidList.add(item.getAttachmentID());
                    mUrlList.add(item.getAttachmentUrl());
                }
            }
        }
    }

    /**
     * Re-attaches the adapter on each call and shows the URLs collected by setDetailObj. With no
     * URLs it clears the adapter and hides the strip and divider; otherwise it shows both and
     * hands the URL list over.
     */
    public void fillSubImageList() {
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        // 如果新数据为空，则直接清空
        if (mUrlList == null || mUrlList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();

            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
            return;
        }

        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerViewLine.setVisibility(View.VISIBLE);

        imageListRecyclerViewAdapter.setDatas(mUrlList);
    }

    /**
     * Rows from getItemFix expose their value text as a TextView with id R.id.btn; calling this on
     * a view without that child returns null, which the callers would then dereference.
     */
    private TextView findLabel(View parent) {
        return (TextView) parent.findViewById(R.id.btn);
    }
}
