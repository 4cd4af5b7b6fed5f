/*
 * Builds and runs a form screen for handling one empty-house maintenance record. The screen is a
 * scrolling column of read-only rows, a display-only measures field, an editable record field and
 * a horizontal image strip, with a fixed bottom bar below that holds a single action button. The
 * host view passed to the constructor is also the callback target, so it must implement
 * IEmptyHouseDealImpl. The host fills the form through setDetailObj and fillSubImageList once
 * initView has created the views. The toolbar camera button opens the image picker. The bottom
 * button either hands the picked images to the host through commitImg or submits the form
 * directly, and commitOrderWithImg submits the form together with attachment names.
 */
package com.pelrolio.palmtop.ui.activity.code.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CodeEmptyHouseDealParam;
import com.pelrolio.palmtop.bean.model.CodeEmptyHouseDetailObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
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

public class CodeEmptyHouseViewHolder extends BaseViewHolder {
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;
    private View mItem7;
    private View mRecyclerViewLine;
    private RecyclerView mRecyclerView;
    /**
     * Host view cast to the callback interface; it receives commitImg for pending images and
     * submit for the finished parameters.
     */
    private IEmptyHouseDealImpl impl;
    /**
     * Request code given to the image picker; whatever handles the picker result has to match this
     * value.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    /**
     * Holds the image paths shown in the strip. Its list decides which submit path the bottom
     * button takes, and its remaining capacity limits how many images the picker offers.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Starts as an empty object rather than null, so a submit before setDetailObj reads the plan
     * id from this empty object instead of throwing a NullPointerException.
     */
    private CodeEmptyHouseDetailObject detailObject = new CodeEmptyHouseDetailObject();

    public CodeEmptyHouseViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseView) {
        super(context, baseView);
        // The cast throws ClassCastException if the host view does not implement
        // IEmptyHouseDealImpl.
        impl = (IEmptyHouseDealImpl) baseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The listener is registered in the constructor, before initView assigns these
                // views, so both are checked. Removing the last image hides the strip and its
                // divider.
                if (mRecyclerView!=null&&mRecyclerViewLine!=null) {

                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
        base.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView baseSc = new NestedScrollView(mContext);
        // The scroll height is the screen height minus twice 0.133 width units and minus the
        // status bar. One share matches the 0.1333-unit bottom menu built in gBottomMenu, so that
        // menu, added after the scroll view, stays on screen.
        ui.setParams(baseSc, ui.gLinearLayoutParams(-1, (int) (Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.133f * 2) - getStatusBarHeight(mContext)), 0, null, 0));
        base.addView(baseSc);
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, -1, 0);
        baseSc.addView(piece1);
        mItem1 = getItemFix(ui, "项目名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem1);
        piece1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem2 = getItemFix(ui, "房产", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem2);
        piece1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem3 = getItemFix(ui, "维护人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem3);
        piece1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem4 = getItemFix(ui, "维护日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem4);
        piece1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem5 = getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem5);
        piece1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        mItem6 = getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem6);
        piece1.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc));
        manageEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        piece1.addView(manageEditext.create()
                .isShowStar(false)
                .setLabelText("管理措施")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        // Not focusable, so the measures text filled by setDetailObj can be read but not typed
        // over; only the record field below takes input.
        manageEditext.getEditText().setFocusable(false);
        maintainEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        piece1.addView(maintainEditext.create()
                .isShowStar(false)
                .setLabelText("维护记录")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入维护记录")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        mItem7 = getItemFix(ui, "查看图片", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        piece1.addView(mItem7);
        // The divider and the image strip both start hidden; fillSubImageList shows them when it
        // receives images.
        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        mRecyclerViewLine.setVisibility(View.GONE);
        piece1.addView(mRecyclerViewLine);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        //默认不显示
        mRecyclerView.setVisibility(View.GONE);
        // Images scroll sideways in a strip whose height uses the same width-based factor, 0.25
        // units.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        piece1.addView(mRecyclerView);

        // Added to base after the scroll view, so the menu sits below the scrolled content rather
        // than inside it.
        gBottomMenu(base);
        return base;
    }

    private LeftTextBottomEditHavStarBuilder manageEditext;
    private LeftTextBottomEditHavStarBuilder maintainEditext;
    private LinearLayout mPiece3;
    private View mM4;

    private void gBottomMenu(LinearLayout base) {
        mPiece3 = getMenuItem("完成", 0, 0);
        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xffcccccc);
        // Wraps the single menu item in a full-width row 0.1333 width units tall. The divider
        // added just after goes into base above this row.
        mM4 = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(mPiece3)
                .build();
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc));
        base.addView(mM4);
    }

    @NonNull
    private LinearLayout getMenuItem(String msg, int bgColor, int textColor) {
        // A colour of 0 means default here: a background of 0 becomes 0xff56bbed and a text colour
        // of 0 becomes white, so a fully transparent colour cannot be chosen.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bgColor == 0 ? 0xff56bbed : bgColor, Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets the item take the whole row width.
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        TextView pipce3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), msg, Gravity.CENTER, textColor == 0 ? 0xffffffff : textColor);
        ui.setTextSie(15, pipce3_tv);
        piece3.addView(pipce3_tv);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With at least one image, only the paths go to the host through commitImg and no
                // form is submitted here. With a null or empty list, commitOrder submits at once.
                ArrayList<String> datas = imageListRecyclerViewAdapter.getDatas();
                if (datas != null && datas.size() > 0) {
                    impl.commitImg(datas);
                } else {
                    commitOrder();
                }
            }
        });
        return piece3;
    }

    /**
     * Must run after initView, because the row fields are null before it. A null object is
     * ignored, and the previous data stays, including the plan id used on submit.
     */
    public void setDetailObj(CodeEmptyHouseDetailObject obj) {
        if (obj != null) {
            detailObject = obj;
            findLabel(mItem1).setText(detailObject.getMaintenanceProjectName());
            findLabel(mItem2).setText(detailObject.getHouseFullName());
            findLabel(mItem3).setText(detailObject.getMaintenanceUser());
            findLabel(mItem4).setText(detailObject.getMaintenanceDate());
            findLabel(mItem5).setText(detailObject.getRegister());
            findLabel(mItem6).setText(detailObject.getRegisterTime());
            manageEditext.getEditText().setText(detailObject.getMaintenanceContent());

        }
    }

    /**
     * Each row from getItemFix is expected to hold its value TextView under R.id.btn; a missing
     * view or a different type fails at the cast or at setText.
     */
    private TextView findLabel(View view) {
        return ((TextView) view.findViewById(R.id.btn));
    }

    /**
     * Shows the loading indicator, then builds the parameters from the plan id, the record text
     * and the stored userId preference, and passes them to impl.submit; nothing in this method
     * hides the indicator.
     */
    private void commitOrder() {
        LoadingUtils.showLoading(mContext);
        CodeEmptyHouseDealParam param = new CodeEmptyHouseDealParam();
        param.setId(detailObject.getEmptyHousePlanId());
        param.setQuestionDescription(maintainEditext.getEditText().getText().toString());
        param.setRegister(PreferencesUtils.getFieldStringValue("userId"));
        impl.submit(param);
    }

    /**
     * Builds the same parameters as commitOrder plus attachName as the attachment ids, and passes
     * them to impl.submit. Unlike commitOrder, it does not show the loading indicator.
     */
    public void commitOrderWithImg(ArrayList<String> attachName) {
        CodeEmptyHouseDealParam param = new CodeEmptyHouseDealParam();
        param.setId(detailObject.getEmptyHousePlanId());
        param.setQuestionDescription(maintainEditext.getEditText().getText().toString());
        param.setRegister(PreferencesUtils.getFieldStringValue("userId"));
        param.setAttachIds(attachName);
        impl.submit(param);
    }

    @Override
    protected void initToolBar(View subViewById) {
        // Both the title bar's action and a tap on its left area finish the hosting activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(subViewById, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("扫码空置房处理");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View v) {


             // The adapter reports how many more images it accepts. The picker is capped at that
             // count, with three per row and a camera entry, and returns under REQUEST_CODE_IMAGE.
             // At zero only a toast appears, and its text names a ten-image cap.
             int canInsertDataSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
             if(canInsertDataSize!=0)
             SImagePicker.from(castAct(mContext))
             .maxCount(canInsertDataSize)
             .rowCount(3)
             .pickMode(1)
             .showCamera(true)
             .forResult(REQUEST_CODE_IMAGE);
             else
                 {
             // 最多只能上传10张图片
                 YSToast.showToast(mContext, "最多只能上传10张图片");
                 }
             }

        });
    }


    public void fillSubImageList(List<String> subImageUrlList) {
        // Attaches the adapter on every call, because initView leaves the strip without one.
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        // A null or empty list clears the adapter and hides the strip and its divider; otherwise
        // both are shown and the list goes to setDatas.
        if (subImageUrlList == null || subImageUrlList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(subImageUrlList);
        }
    }

}
