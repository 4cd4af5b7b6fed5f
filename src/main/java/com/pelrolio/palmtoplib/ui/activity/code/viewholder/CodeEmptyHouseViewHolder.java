/*
 * Builds and drives a screen for handling a scanned vacant house: six read-only rows and a
 * read-only text box are filled from a CodeEmptyHouseDetailObject, the user types a maintenance
 * record, may pick photos, and taps the bottom button to submit. initView must run before
 * setDetailObj or fillSubImageList, because those write into the rows, edit boxes and image strip
 * it creates. Photos are picked through the title-bar camera icon with REQUEST_CODE_IMAGE, and
 * fillSubImageList shows a list of image paths in a strip whose adapter also feeds the submit
 * step. Submitting without photos builds a CodeEmptyHouseDealParam and hands it to impl.submit.
 * With photos it first calls impl.commitImg with the local paths, and commitOrderWithImg builds
 * the same param plus attachment ids.
 */
package com.pelrolio.palmtoplib.ui.activity.code.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CodeEmptyHouseDealParam;
import com.pelrolio.palmtoplib.bean.model.CodeEmptyHouseDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * 扫码空置房处理
 */
public class CodeEmptyHouseViewHolder extends BaseViewHolder {

    /**
     * Request code handed to the image picker so that the picked result can be matched when it
     * returns to the activity.
     */
    public static final int REQUEST_CODE_IMAGE = 0x66;
    private      RecyclerView mRecyclerView;
    private      View         mRecyclerViewLine;
    /**
     * The same host passed to the constructor, cast to IEmptyHouseDealImpl; it receives both the
     * image upload and the final submit.
     */
    private IEmptyHouseDealImpl  impl;
    /**
     * Holds the picked image paths, feeds both the horizontal strip and the submit click, and
     * reports how many more images may still be added.
     */
    private      SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Editable maintenance record box; its text becomes the question description of every submit.
     */
    private LeftTextBottomEditHavStarBuilder maintainEditext;
    /**
     * Maintenance content box, made non-focusable in initView and filled only by setDetailObj, so
     * it acts as a read-only display.
     */
    private LeftTextBottomEditHavStarBuilder manageEditext;
    /**
     * Rows created in initView; setDetailObj writes into the TextView with id btn inside each one,
     * so these stay null until initView has run.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    private View mItem6;
    /**
     * Starts as an empty object, so commitOrder can still read an id when setDetailObj was never
     * called or only received null.
     */
    private CodeEmptyHouseDetailObject detailObject = new CodeEmptyHouseDetailObject();

    public CodeEmptyHouseViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        // Throws ClassCastException if the host does not implement IEmptyHouseDealImpl.
        this.impl = (IEmptyHouseDealImpl) impl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // Guards against the callback arriving before initView has created the strip and
                // its divider. Once the last image is removed, both are hidden again, which
                // matches the empty case of fillSubImageList.
                if (mRecyclerView != null && mRecyclerViewLine != null) {
                    mRecyclerViewLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected View initView() {
        //最外层布局
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        //中部布局
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll height is the height-rate at 1 minus the width-rate at 0.266 minus the status
        // bar. 0.266 is about twice the 0.1333 width-rate used for the bottom menu row, so space
        // for two such rows is left outside the scroll area.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , Util.getHeightRate(mContext,1f) -Util.getWidthRate(mContext,0.266f) -this.getStatusBarHeight
                (mContext), 0f, null, 0));
        rootLayout.addView(scrollView);
        LinearLayout midLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        scrollView.addView(midLayout);


        // Each info row is followed by a thin light-gray divider inset by the 0.037 width-rate on
        // both sides; the row text starts empty and is set later by setDetailObj.
        mItem1 = getItemFix(ui, "项目名称", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        midLayout.addView(mItem1);
        midLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,
                0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem2 = getItemFix(ui, "房产", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        midLayout.addView(mItem2);
        midLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,
                0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        mItem3 = getItemFix(ui, "维护人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        midLayout.addView(mItem3);
        midLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,
                0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem4 = getItemFix(ui, "维护日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        midLayout.addView(mItem4);
        midLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,
                0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem5 = getItemFix(ui, "登记人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        midLayout.addView(mItem5);
        midLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,
                0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));
        mItem6 = getItemFix(ui, "登记日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        midLayout.addView(mItem6);
        midLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,
                0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY));

        // Added before maintainEditext, so the read-only maintenance content appears above the
        // editable record.
        manageEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        midLayout.addView(manageEditext.create()
                .isShowStar(false).setLabelText("管理措施").setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new
                        Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils
                        .getWR(mContext, 0.037f)))
                .build());
        //将EditText设置为不可获取焦点
        manageEditext.getEditText().setFocusable(false);
        // This is the only editable field. Its text is read at submit time as it stands, empty
        // text included.
        maintainEditext = new LeftTextBottomEditHavStarBuilder(mContext);
        midLayout.addView(maintainEditext.create()
                .isShowStar(false).setLabelText("维护记录").setLabelTextSize(15f)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new
                        Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入维护记录")
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils
                        .getWR(mContext, 0.037f)))
                .build());

        // Label row above the image strip; the strip below it stays hidden until images exist.
        View lookPic = getItemFix(ui, "查看图片", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false,
                false);
        midLayout.addView(lookPic);

        mRecyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY);
        // The divider and the strip both start GONE and are shown only by fillSubImageList with a
        // non-empty list.
        mRecyclerViewLine.setVisibility(View.GONE);
        midLayout.addView(mRecyclerViewLine);

        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(0xfff3f3f3);
        mRecyclerView.setVisibility(View.GONE);
        // Horizontal layout with a 0.25 width-rate height, so thumbnails scroll sideways in one
        // line.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f)));
        midLayout.addView(mRecyclerView);

        //初始化底部菜单
        gBottomMenu(rootLayout);

        return rootLayout;
    }

    /**
     * 初始化底部菜单
     *
     * @param rootLayout
     */
    private void gBottomMenu(LinearLayout rootLayout) {
        // Passing 0 for both colors selects the default background and white text in getMenuItem.
        LinearLayout submitLayout = getMenuItem("完成", 0, 0);
        ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f),
                LinearLayout.LayoutParams.MATCH_PARENT, null), Color.LTGRAY);
        // The single submit item is wrapped in a full-width row of 0.1333 width-rate height with
        // no padding.
        View view = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f),
                        null, 0).setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(submitLayout).build();
        // The divider is added before the row, so it sits between the scroll area and the menu.
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
        rootLayout.addView(view);
    }

    /**
     * 获取按钮
     *
     * @param title 按钮文字
     * @param bGColor
     * @param fontColor
     * @return
     */
    private LinearLayout getMenuItem(String title, int bGColor, int fontColor) {
        // A color argument of 0 means use the default, so a fully transparent background or text
        // cannot be requested through these arguments.
        LinearLayout all = ui.gLinearLayout(mContext, CommonUI.VERTICAL, bGColor == 0 ? 0xFF56bbed : bGColor,
                Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets several such items share the menu row equally.
        ui.setParams(all, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER), title, Gravity.CENTER, fontColor
                == 0 ? Color.WHITE : fontColor);
        ui.setTextSie(15, textView);
        all.addView(textView);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有图片时先提交图片的本地地址，否则直接提交
                ArrayList<String> datas = imageListRecyclerViewAdapter.getDatas();
                if (datas != null && datas.size() > 0) {
                    // With images, the submit is handed to impl.commitImg with the local paths;
                    // commitOrderWithImg is the entry that submits with attachment ids.
                    impl.commitImg(datas);
                } else {
                    commitOrder();
                }
            }
        });
        return all;
    }

    /**
     * Must run after initView, since it writes into the row views created there. A null argument
     * is ignored, and the earlier object (at first the empty default) is kept for submit.
     */
    public void setDetailObj(CodeEmptyHouseDetailObject detailObject){
        if(detailObject!=null){
            this.detailObject = detailObject;
            findLabel(mItem1).setText(this.detailObject.getMaintenanceProjectName());
            findLabel(mItem2).setText(this.detailObject.getHouseFullName());
            findLabel(mItem3).setText(this.detailObject.getMaintenanceUser());
            findLabel(mItem4).setText(this.detailObject.getMaintenanceDate());
            findLabel(mItem5).setText(this.detailObject.getRegister());
            findLabel(mItem6).setText(this.detailObject.getRegisterTime());
            manageEditext.getEditText().setText(this.detailObject.getMaintenanceContent());
        }
    }

    private TextView findLabel(View view) {
        // Relies on each getItemFix row holding a TextView with id btn; any other view type there
        // would throw ClassCastException.
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * Text-only submit path: it shows a loading dialog, then passes the plan id, the typed record
     * and the stored userId preference to impl.submit.
     */
    private void commitOrder() {
        //提交文本数据
        //这里第一个状态是加载框
        LoadingUtils.showLoading(mContext);
        //包装bean类
        CodeEmptyHouseDealParam pojo = new CodeEmptyHouseDealParam();
        // The id comes from the last non-null object given to setDetailObj, or from the empty
        // default.
        pojo.setId(detailObject.getEmptyHousePlanId());
        pojo.setQuestionDescription(maintainEditext.getEditText().getText().toString());
        pojo.setRegister(PreferencesUtils.getFieldStringValue("userId"));
        impl.submit(pojo);
    }

    /**
     * 带入附件的id提交
     * @param attachIdList
     */
    public void commitOrderWithImg( ArrayList<String> attachIdList) {
        //包装bean类
        CodeEmptyHouseDealParam pojo = new CodeEmptyHouseDealParam();
        // Fills the same fields as commitOrder and adds the attachment ids; unlike commitOrder it
        // does not show a loading dialog itself.
        pojo.setId(detailObject.getEmptyHousePlanId());
        pojo.setQuestionDescription(maintainEditext.getEditText().getText().toString());
        pojo.setRegister(PreferencesUtils.getFieldStringValue("userId"));
        //带入附件id参数
        pojo.setAttachIds(attachIdList);
        impl.submit(pojo);

    }



    @Override
    protected void initToolBar(View view) {
        // Both the title-bar callback and a click on the left area close the hosting activity.
        TitleBarHolder holder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText("扫码空置房处理");
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        //右侧上传图片
        holder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        holder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行上传图片功能
                int canInsertSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                // The adapter reports the remaining slots; at 0 a toast says the limit is 10
                // images, and the picker is not opened.
                if (canInsertSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                // The picker is capped at the remaining slots; for example, 4 free slots allow at
                // most 4 selections. It shows 3 images per row with a camera entry and returns
                // under REQUEST_CODE_IMAGE.
                SImagePicker
                        .from(castAct(mContext))
                        .maxCount(canInsertSize)//最多可选择的剩余图片数
                        .rowCount(3)//每行展示3个图片
                        .pickMode(1)
                        .showCamera(true)//显示相机
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });

    }

    /**
     * 填充图片列表
     *
     * @param imgList
     */
    public void fillSubImageList(List<String> imgList) {
        // The adapter is attached on every call, so the strip has it only after a first fill. Null
        // or empty input clears the adapter and hides the strip and divider; otherwise both are
        // shown and the list is handed to setDatas.
        mRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (imgList == null || imgList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewLine.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewLine.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(imgList);
        }
    }

}
