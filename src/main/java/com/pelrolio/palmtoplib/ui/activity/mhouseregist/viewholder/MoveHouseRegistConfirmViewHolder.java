/*
 * Builds a scrolling form for confirming a move-in or move-out registration, fills it from a
 * detail object, and submits the edited values. initView creates every row in code, wires the date
 * and move-type pickers, and adds a fixed "完成" button below the scroll area. setDetailObj copies a
 * MoveHouseDetailObject into the rows and collects its attachment ids and URLs; fillSubImageList
 * then shows or hides the thumbnail strip from those URLs. Pressing the button runs checkStatus
 * and then confirmOrder, which reads the rows back into a MoveHouseRegistConfirmParam and hands it
 * to the IMoveHouseConfirmImpl. setDetailObj and fillSubImageList use views created in initView,
 * so they rely on initView having run first.
 */
package com.pelrolio.palmtoplib.ui.activity.mhouseregist.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.MoveHouseDetailObject;
import com.pelrolio.palmtoplib.bean.model.MoveHouseRegistConfirmParam;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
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
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;

/**
 * Holds the builder objects and row views so that later calls (setDetailObj, checkStatus,
 * confirmOrder) can read and write the same widgets that initView placed on screen.
 */
public class MoveHouseRegistConfirmViewHolder extends BaseViewHolder {

    /**
     * Image row whose first label is rewritten with the attachment count in setDetailObj; clicking
     * it opens the work-order image list.
     */
    private LeftTextRightTextBuilder imageBuilder;

    /**
     * Single-line label and edit rows; mV1, mV2 and mV4 are made non-focusable in initView so they
     * only display values, while mV5 to mV8 stay editable.
     */
    private LeftTextRightEditHavStarBuilder mV1;
    private LeftTextRightEditHavStarBuilder mV2;
    private LeftTextRightEditHavStarBuilder mV4;
    private LeftTextRightEditHavStarBuilder mV5;
    private LeftTextRightEditHavStarBuilder mV6;

    private LeftTextRightEditHavStarBuilder mV7;
    private LeftTextRightEditHavStarBuilder mV8;
    /**
     * Multi-line rows with the label above the edit box; their text goes into the assist, goods
     * list and comment fields on submit.
     */
    private LeftTextBottomEditHavStarBuilder mLtbeV1;
    private LeftTextBottomEditHavStarBuilder mLtbeV2;
    private LeftTextBottomEditHavStarBuilder mLtbeV3;

    /**
     * Rows built by getItemFix whose value text is read and written through findLabel; mItem5 and
     * mItem6 also open pickers.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;

    private RecyclerView mRecyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    //传递图片列表
    private ArrayList<String> mGuidList=new ArrayList<>();
    //本地展示url地址
    private ArrayList<String> mUrlList=new ArrayList<>();
    /**
     * Divider shown and hidden together with mRecyclerView, so the line never appears without the
     * thumbnail strip.
     */
    private View mRecyclerViewLine;
    /**
     * Receives the finished parameter object in confirmOrder; it is the same object as the
     * constructor's IBaseViewImpl argument.
     */
    private IMoveHouseConfirmImpl impl;
    /**
     * Stays null until setDetailObj gets a non-null object; confirmOrder returns early and the
     * image row click does nothing while it is null.
     */
    private MoveHouseDetailObject detailObject; //详情类

    private TimePopupWindow datePopupWindow;
    /**
     * These mirror the chosen date and type, but confirmOrder reads the row labels instead, so the
     * submitted value is whatever the label shows.
     */
    private String mTime;
    private String MoveType;
    /**
     * Rebuilt on every move-type click, so the picker index in the selection callback always
     * refers to this fresh two-item list.
     */
    private List<DataDiscKey> mTypeList;
    private CheckPopupWindow MoveTypePopupWindow;

    /**
     * The cast throws ClassCastException unless the caller implements IMoveHouseConfirmImpl. The
     * adapter is created here, before initView, so the delete listener already exists when
     * thumbnails are later bound.
     */
    public MoveHouseRegistConfirmViewHolder(Context context, IBaseViewImpl i) {
        super(context, i);
        this.impl = (IMoveHouseConfirmImpl)i;
        imageListRecyclerViewAdapter=new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The null check covers a callback that arrives before initView has created the
                // strip and its divider.
                if(mRecyclerView!=null&&mRecyclerViewLine!=null){
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        // Root column: the scroll area is added first and gBottomMenu appends the button row after
        // it, so the button stays outside the scrolling part.
        LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        ll.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView mScrollView = new NestedScrollView(mContext);
        // Scroll height is screen height minus 0.266 of the screen width minus the status bar; for
        // example, 1920 − about 287 (for a width of 1080) − 60 leaves about 1573 px.
        ui.setParams(mScrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f)
                        - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext),
                0, null, 0));
        ll.addView(mScrollView);

        LinearLayout contentLL = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.TRANSPARENT, Gravity.NO_GRAVITY);
        mScrollView.addView(contentLL);

        mV1 = new LeftTextRightEditHavStarBuilder(mContext);
        // The work order number is display-only: focus is removed right after building, and the
        // text comes from setDetailObj.
        contentLL.addView(mV1.create().setLabelText("工单编号").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入工单标号").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        mV1.getEditText().setFocusable(false);
        // Thin divider 0.0018 of the screen width high, inset 0.037 of the width on each side; the
        // same divider separates most rows below.
        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Value rows start empty and are filled by setDetailObj through findLabel.
        mItem1 = getItemFix(ui,"物业项目","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        contentLL.addView(mItem1);
        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem2 = getItemFix(ui,"建筑结构","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        contentLL.addView(mItem2);
        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem3 = getItemFix(ui,"房产信息","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        contentLL.addView(mItem3);
        // Wider gray band, 0.037 of the screen width high, that separates the property group from
        // the customer group.
        contentLL.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xfff3f3f3));

        mItem4 = getItemFix(ui,"顾客姓名","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        contentLL.addView(mItem4);
        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mV2 = new LeftTextRightEditHavStarBuilder(mContext);
        contentLL.addView(mV2.create().setLabelText("顾客电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入顾客电话").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        mV2.getEditText().setFocusable(false);
        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mV4 = new LeftTextRightEditHavStarBuilder(mContext);
        contentLL.addView(mV4.create().setLabelText("身份证号").setEditType(InputType.TYPE_CLASS_NUMBER).setEditHint("请输入身份证号").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        mV4.getEditText().setFocusable(false);
        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Move date row; its click handler further down opens the date picker and writes the
        // result into this row's label.
        mItem5 = getItemFix(ui,"搬迁日期","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        contentLL.addView(mItem5);
        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mV5 = new LeftTextRightEditHavStarBuilder(mContext);
        // Car number and fee rows keep their focus, so the user can edit these values before
        // submitting.
        contentLL.addView(mV5.create().setLabelText("搬迁车牌号").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入车牌号").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mV6 = new LeftTextRightEditHavStarBuilder(mContext);
        contentLL.addView(mV6.create().setLabelText("是否欠费").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入缴费情况").isShowStar(false).isShowArrow(false).requestFocus(true).build());
        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem6 = getItemFix(ui,"搬迁类型","",R.id.popLayoutId, R.mipmap.arrow_right_gray,false,true);
        contentLL.addView(mItem6);
        contentLL.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),0xfff3f3f3));

        // The label is padded vertically and the edit box is inset on three sides, both by 0.037
        // of the screen width.
        mLtbeV1 = new LeftTextBottomEditHavStarBuilder(mContext);
        contentLL.addView(mLtbeV1.create().isShowStar(false).setLabelText("协助事宜").setLabelTextSize(15).
                setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)),0)
                .setEditHintText("请输入协助事宜")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mV7 = new LeftTextRightEditHavStarBuilder(mContext);
        // Only mV7 and mV8 show the star, and they are the two rows that checkStatus requires.
        contentLL.addView(mV7.create().setLabelText("负责人").setEditType(InputType.TYPE_CLASS_TEXT).setEditHint("请输入负责人").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mV8 = new LeftTextRightEditHavStarBuilder(mContext);
        contentLL.addView(mV8.create().setLabelText("负责人电话").setEditType(InputType.TYPE_CLASS_PHONE).setEditHint("请输入负责人电话").isShowStar(true).isShowArrow(false).requestFocus(true).build());
        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mLtbeV2 = new LeftTextBottomEditHavStarBuilder(mContext);
        contentLL.addView(mLtbeV2.create().isShowStar(false).setLabelText("物品清单").setLabelTextSize(15).
                setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)),0)
                .setEditHintText("请输入物品清单")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        contentLL.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mLtbeV3 = new LeftTextBottomEditHavStarBuilder(mContext);
        contentLL.addView(mLtbeV3.create().isShowStar(false).setLabelText("特殊说明").setLabelTextSize(15).
                setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)),0)
                .setEditHintText("请输入特殊说明")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        //图片的部分
        contentLL.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        imageBuilder = new LeftTextRightTextBuilder(mContext);
        View item = imageBuilder.create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .build();
        contentLL.addView(item);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates only when the detail has a non-empty ID, which is passed as "orderId".
                if (detailObject != null && detailObject.getID() != null && !"".equals(detailObject.getID())) {
                    ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                            .withString("orderId", detailObject.getID())
                            .navigation();
                }
            }
        });

        //RecyclerView
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        contentLL.addView(mRecyclerViewLine);
        mRecyclerViewLine.setVisibility(View.GONE);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        // Horizontal, non-reversed thumbnail strip whose height is a quarter of the screen width.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.25f)));
        contentLL.addView(mRecyclerView);

        //底部留白
        contentLL.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        contentLL.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));

        // Adding the menu to ll rather than contentLL keeps the button fixed below the scroll
        // view.
        this.gBottomMenu(ll);

        mItem5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is made on each click, limited to the years from the current year
                // through current year + 100.
                datePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
                int mCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
                datePopupWindow.setRange(mCurrentYear,mCurrentYear+100);
                datePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // A date is formatted as, for example, "2024-03-05" and shown in the row
                        // label, which confirmOrder later submits as the move time.
                        mTime = CommonUtils.getTime(date, "yyyy-MM-dd");
                        findLabel(mItem5).setText(mTime);
                    }
                });
                // 弹出底部选择器
                if(datePopupWindow != null && !datePopupWindow.isShowing()) {
                    datePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        this.mItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt with two entries whose id and name are the same string, so
                // the name shown is also the value sent.
                mTypeList = new ArrayList<>();

                DataDiscKey local = new DataDiscKey();
                DataDiscKey common = new DataDiscKey();
                local.setId("搬入");
                local.setName("搬入");
                common.setId("搬出");
                common.setName("搬出");
                mTypeList.add(local);
                mTypeList.add(common);

                MoveTypePopupWindow = new CheckPopupWindow(mContext);
                MoveTypePopupWindow.setPicker(mTypeList);
                MoveTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes mTypeList, so 0 gives "搬入" and 1 gives "搬出"; the name
                        // goes into the label that is submitted as the move type.
                        MoveType = mTypeList.get(options1).getName();
                        findLabel(mItem6).setText(MoveType);
                    }
                });

                // 弹出底部选择器
                if(MoveTypePopupWindow != null && !MoveTypePopupWindow.isShowing()) {
                    MoveTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        return ll;
    }

    //Bottom Menu
    private void gBottomMenu(LinearLayout contentView) {
        // Passing 0 for both colors makes getMenuItem use its defaults, a blue background and
        // white text.
        LinearLayout menuItem = getMenuItem("完成", 0, 0);
        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), LinearLayout.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);

        LeftTextRightAnyViewBuilder buider = new LeftTextRightAnyViewBuilder(mContext);
        // Wraps the menu item in a full-width row 0.1333 of the screen width high, with no
        // padding.
        View last = buider.create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(menuItem)
                .build();

        // Divider between the scroll area and the button row.
        contentView.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext, 0.0018f),null),Color.LTGRAY));
        contentView.addView(last);
    }

    /**
     * Builds one equal-weight menu cell. A color argument of 0 means "use the default": 0xFF56BBED
     * for the background and white for the title. A click submits only after checkStatus passes.
     */
    private LinearLayout getMenuItem(String title, int bgColor, int menuTitleColor) {
        LinearLayout ll = ui.gLinearLayout(mContext, CommonUI.VERTICAL, bgColor == 0?0xFF56BBED:bgColor, Gravity.CENTER_VERTICAL);
        ui.setParams(ll, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));

        TextView tv = ui.gTextView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER),
                title, Gravity.CENTER, menuTitleColor == 0?Color.WHITE:menuTitleColor);
        ui.setTextSie(15.0f, tv);

        ll.addView(tv);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkStatus()){//判空
                    confirmOrder();//提交需要的东西
                }
            }
        });
        return ll;
    }

    //判断必填
    private boolean checkStatus(){
        // Trimmed before the check, so a field containing only spaces counts as empty. The
        // responsible person is checked before the phone, and only the first missing one is shown
        // in a toast.
        if(CommonTextUtils.isEmpty(mV7.getEditText().getText().toString().trim())){
            YSToast.showToast(mContext, mContext.getString(R.string.owner_is_null));
            return false;
        }
        if(CommonTextUtils.isEmpty(mV8.getEditText().getText().toString().trim())){
            YSToast.showToast(mContext, mContext.getString(R.string.owner_phone_is_null));
            return false;
        }
        return true;
    }

    //提交数据
    private void confirmOrder(){
        // Without a detail object there is no ID to confirm, so nothing is shown or sent.
        if (detailObject == null) {
            return;
        }
        // The loading indicator appears before the parameter is built; this method does not
        // dismiss it.
        LoadingUtils.showLoading(mContext);
        MoveHouseRegistConfirmParam param = new MoveHouseRegistConfirmParam();
        param.setAssist(mLtbeV1.getEditText().getText().toString().trim());
        // Attachment ids come only from setDetailObj; this form has no other way to add them.
        param.setAttachIds(mGuidList);
        param.setCarNumber(mV5.getEditText().getText().toString().trim());
        param.setComment(mLtbeV3.getEditText().getText().toString().trim());
        param.setFeeMemo(mV6.getEditText().getText().toString().trim());
        param.setGoodsList(mLtbeV2.getEditText().getText().toString().trim());
        param.setID(detailObject.getID());
        param.setMoveOwner(mV7.getEditText().getText().toString().trim());
        // Time and type are read from the row labels, so they carry either the loaded detail value
        // or the last picker choice.
        param.setMoveTime(findLabel(mItem5).getText().toString().trim());
        param.setMoveType(findLabel(mItem6).getText().toString().trim());
        param.setOwnerPhone(mV8.getEditText().getText().toString().trim());//负责人电话手机号
        // The registering user's id is read from the stored preference "userId".
        param.setRegister(PreferencesUtils.getFieldStringValue("userId"));//登记人Id
        impl.confirm(param);
    }

    //设置Header
    @Override
    protected void initToolBar(View titleBar){
        // The Action1 callback and the left title area both finish the hosting activity.
        TitleBarHolder toolbarHolder = new TitleBarHolder(titleBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        toolbarHolder.mTitle.setText(mContext.getString(R.string.mhourseregist_appointment));
        toolbarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * A null object is ignored and the form is left unchanged. The attachment lists are only
     * appended to, so each call adds the object's images again after any earlier ones.
     */
    public void setDetailObj(MoveHouseDetailObject Obj){
        if(Obj!=null){
            this.detailObject = Obj;//为了点击查看图片
            // With 3 images the label reads "查看图片(3)".
            imageBuilder.setLabel1TextAndColor("查看图片(" + detailObject.getImageCount() + ")", 0xff666666);
            mV1.getEditText().setText(detailObject.getBusinessId());
            findLabel(mItem1).setText(detailObject.getProjectName());
            findLabel(mItem2).setText(detailObject.getBuildingName());
            findLabel(mItem3).setText(detailObject.getHouseNum());
            findLabel(mItem4).setText(detailObject.getCustomerName());
            mV2.getEditText().setText(detailObject.getCustomerPhoneNumber());
            mV4.getEditText().setText(detailObject.getIdentityCard());
            mV5.getEditText().setText(detailObject.getCarNumber());
            mV6.getEditText().setText(detailObject.getFeeMemo());
            findLabel(mItem5).setText(detailObject.getMoveTime());
            findLabel(mItem6).setText(detailObject.getMoveType());
            mLtbeV1.getEditText().setText(detailObject.getAssist());
            mV7.getEditText().setText(detailObject.getMoveOwner());
            mV8.getEditText().setText(detailObject.getOwnerPhone());
            mLtbeV2.getEditText().setText(detailObject.getGoodsList());
            mLtbeV3.getEditText().setText(detailObject.getComment());

            //时间搬迁类型设置
            this.mTime = detailObject.getMoveTime();
            // Keeps the mirror fields in step with the labels just written above.
            this.MoveType = detailObject.getMoveType();

            //判断是否有图片：有图片则赋值
            ArrayList<MoveHouseDetailObject.ImageBean> images= detailObject.getAttachIds();
            // A null or empty attachment list leaves both lists unchanged, and fillSubImageList
            // then hides the strip.
            if(images != null&&images.size()>0){
                for(MoveHouseDetailObject.ImageBean imageUri:images){
                    mGuidList.add(imageUri.getAttachmentID());
                    mUrlList.add(imageUri.getAttachmentUrl());
                }
            }
        }
    }


    /**
     * Binds the adapter again on each call. With URLs it shows the strip and divider; otherwise it
     * clears the adapter and hides both. It should be called after setDetailObj so that mUrlList
     * is filled.
     */
    public void fillSubImageList() {
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (mUrlList != null && mUrlList.size() != 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(mUrlList);
        } else {
            imageListRecyclerViewAdapter.clearData();
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        }
    }

    private TextView findLabel(View item) {
        // Relies on each getItemFix row containing a TextView with id R.id.btn; the cast fails if
        // the row's layout changes.
        return (TextView) item.findViewById(R.id.btn);
    }

}
