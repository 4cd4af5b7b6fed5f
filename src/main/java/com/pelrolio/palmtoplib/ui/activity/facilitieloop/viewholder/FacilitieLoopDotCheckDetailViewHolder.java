/*
 * Builds and drives a screen for one facility loop spot-check order: a scrolling form with
 * project, item and object labels, a list of check items, a remark box and a horizontal image
 * strip, above a fixed bottom bar with cache, corrective-order and finish actions. setDetail fills
 * the labels and creates the item adapter, setJudgeBool supplies the options for judge-type items,
 * and fillCacheData and fillSubImageList restore saved input. Finishing runs commitCheck, which
 * reads values from the laid-out rows and checks them against ranges or standard answers. It may
 * then list failing items in a dialog, and finally either passes images to impl.commitImg
 * (fillImgIds later submits with the returned ids) or calls commitOrder, which builds the request
 * JSON for impl.submit. The shared checkItems list backs the row adapter and is written by row
 * pickers, by cacheData and by the value readers.
 */
package com.pelrolio.palmtoplib.ui.activity.facilitieloop.viewholder;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.EquipmentCheckDetailObject;
import com.pelrolio.palmtoplib.bean.model.EquipmentCheckItemObject;
import com.pelrolio.palmtoplib.bean.model.FacLoopCache;
import com.pelrolio.palmtoplib.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.DividerLine;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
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
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class FacilitieLoopDotCheckDetailViewHolder extends BaseViewHolder {


    /**
     * builder1 to builder3 are label rows whose right-hand text starts empty and is filled by
     * setDetail; builder4 is a fixed header row over the check list.
     */
    LeftTextRightTextBuilder builder1,builder2,builder3,builder4;
    EquipmentCheckDetailObject detailObject;
    /**
     * checkListRecyclerView shows the check items; recyclerView is the image strip, hidden until
     * fillSubImageList first runs.
     */
    RecyclerView checkListRecyclerView,recyclerView;
    /**
     * Remark input; its text is read by cacheData and commitOrder.
     */
    LeftTextBottomEditHavStarBuilder builder5;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;


    /**
     * Request code handed to the image picker, so the picked images come back to the activity's
     * result under this code.
     */
    public final static int REQUEST_CODE_IMAGE = 102;

    /**
     * Host callbacks used here: cacheToLocal for saving, commitImg for uploading images and submit
     * for the final request.
     */
    ICheckDetailImpl impl;

    /**
     * Single list that backs every CheckListItemRecyclerViewAdapter; setData replaces its contents
     * in place rather than the reference. commitCheck and commitOrder walk
     * detailObject.getCheckItems() but read values by the same index from this list and its rows,
     * so both must hold the items in the same order.
     */
    ArrayList<EquipmentCheckItemObject> checkItems = new ArrayList<>();

    /**
     * Set by setFrom; only the text "true", compared ignoring case, makes commitOrder send IsScan
     * as true.
     */
    private String from;

    /**
     * Attachment ids given to fillImgIds after an image upload; while null, commitOrder sends an
     * empty AttachIds array.
     */
    private ArrayList<String> attachFiles;

    /**
     * One map per check item, built by commitCheck and read by checkCommitData and
     * ShowLoginDialog; it is created on first use and cleared at the start of every check.
     */
    private ArrayList<HashMap<String,String>> check_content_lists_commit = null;

    public FacilitieLoopDotCheckDetailViewHolder(Context context, IBaseViewImpl impl) {
        super(context, impl);
        // The cast means the impl passed in must implement ICheckDetailImpl, otherwise
        // construction throws ClassCastException.
        this.impl = (ICheckDetailImpl) impl;
        // One image adapter is kept for the whole screen and shared by fillSubImageList, the
        // camera button, cacheData and both submission paths.
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    }

    @Override
    protected View initView() {

        LinearLayout mContainerLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        mContainerLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        NestedScrollView mNestedScrollView = new NestedScrollView(mContext);
        // The scroll area's height is the getHeightRate value for 1.0 minus the 0.2666 width-rate
        // value and the status bar height; 0.2666 is twice the 0.1333 width-rate height used for
        // the bottom bar. For example, with values of 1920, 288 and 72 the scroll area would be
        // 1560 pixels tall.
        LinearLayout.LayoutParams params = ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext,1.0f)-Util.getWidthRate(mContext,0.2666f)-getStatusBarHeight(mContext),
                0, null, Gravity.NO_GRAVITY);
        ui.setParams(mNestedScrollView,params);
        mContainerLinearLayout.addView(mNestedScrollView);

        LinearLayout descAndMaterialLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        mNestedScrollView.addView(descAndMaterialLinearLayout);
        // The project, item and object rows start with empty values; setDetail later writes into
        // the same builders, so they must be kept as fields.
        builder1 = new LeftTextRightTextBuilder(mContext);
        descAndMaterialLinearLayout.addView(builder1.create()
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2MarginLeftRight(0.037f,0)
                .setLabel1TextAndColor("物业项目",0XFF666666)
                .setLabel2TextAndColor("",0XFF999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false).build());
        // Thin divider 0.0018 of the width-rate tall, inset by 0.037 on both sides to line up with
        // the row margins.
        descAndMaterialLinearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)), 0XFFcccccc));
        builder2 = new LeftTextRightTextBuilder(mContext);
        descAndMaterialLinearLayout.addView(builder2.create()
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2MarginLeftRight(0.037f,0)
                .setLabel1TextAndColor("点检项目",0XFF666666)
                .setLabel2TextAndColor("",0XFF999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false).build());
        descAndMaterialLinearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)), 0XFFcccccc));
        builder3 = new LeftTextRightTextBuilder(mContext);
        descAndMaterialLinearLayout.addView(builder3.create()
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2MarginLeftRight(0.037f,0)
                .setLabel1TextAndColor("点检对象",0XFF666666)
                .setLabel2TextAndColor("",0XFF999999).setLabel2Gravity(Gravity.LEFT).isShowArrow(false).build());
        // Gray padding block separating the header section from the check list.
        descAndMaterialLinearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0XFFF3F3F3));

        // Header row with fixed column titles; its larger 0.111 right margin differs from the
        // 0.037 margin of the rows above.
        builder4 = new LeftTextRightTextBuilder(mContext);
        descAndMaterialLinearLayout.addView(builder4.create()
                .setMargin(0.037f,0,0.111f,0)
                .setLabel2MarginLeftRight(0.037f,0)
                .setLabel1TextAndColor("检查内容",0XFF666666)
                .setLabel2TextAndColor("检查结果",0XFF666666)
                .isShowArrow(false).build());
        descAndMaterialLinearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)), 0XFFcccccc));
        // The check list sits inside the NestedScrollView; its adapter is set only by setDetail.
        checkListRecyclerView = new RecyclerView(mContext);
        checkListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false));
        checkListRecyclerView.addItemDecoration(new DividerLine(1));
        descAndMaterialLinearLayout.addView(checkListRecyclerView);

        descAndMaterialLinearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0XFFF3F3F3));
        // Remark input with no required star; its EditText is what cacheData, fillCacheData and
        // commitOrder read or write.
        builder5 = new LeftTextBottomEditHavStarBuilder(mContext);
        descAndMaterialLinearLayout.addView(builder5.create()
                .isShowStar(false)
                .setLabelText("说明备注")
                .setLabelTextSize(15.0f)
                .setLabelTextColor(0XFF282828)
                .setTextLayoutParams(  LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),Gravity.NO_GRAVITY)
                .setEditHintText("请输入说明备注").setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.037f))).build());
        descAndMaterialLinearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0XFFF3F3F3));



        // Title row of the image section; tapping anywhere on it opens the image list route for
        // this order.
        View imageTitleView = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0XFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext,0.037f), 0, UIUtils.getWR(mContext,0.037f), 0))
                .setRootLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333f))
                .setLabel2TextAndColor("更多", 0XFF999999).build();
        imageTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 进入更多界面
                        if (detailObject!=null){
                            // Navigation only happens once setDetail has stored an order, because
                            // the order id is taken from detailObject.
                            ARouter.getInstance().build("/common/WorkOrderImageListActivity")
                                    .withString("orderId",detailObject.getId())
                                    .navigation();
                        }
                    }
                }
        );

        //图片列表
        recyclerView = new RecyclerView(mContext);
        // Kept hidden so an empty strip takes no space until images are filled in.
        recyclerView.setVisibility(View.GONE);
        // A horizontal GridLayoutManager with one span lays the images out as a single scrolling
        // row, 0.25 of the width-rate tall.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.25f)));

        //加入到主界面
        LinearListBuilder linearListBuilder = new LinearListBuilder(mContext);
        // The title row and the image strip are stacked vertically as one block.
        descAndMaterialLinearLayout.addView(linearListBuilder.create().compositeVerticalList(false,imageTitleView, recyclerView).build());

        descAndMaterialLinearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0XFFF3F3F3));


        //下面的布局
        LinearLayout bootomLinearLayout           = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(bootomLinearLayout,ui.gLinearLayoutParams(0,FrameLayout.LayoutParams.MATCH_PARENT,1,null,Gravity.LEFT));

        bootomLinearLayout.addView(ui.gButtonHasLeftDraw(mContext, "缓存本地",R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext,0.0092f)));

        LinearLayout bootomMdLinearLayout     = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(bootomMdLinearLayout,ui.gLinearLayoutParams(0,FrameLayout.LayoutParams.MATCH_PARENT,1,null,Gravity.LEFT));
        TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "生成纠正派工单", Gravity.CENTER, 0XFF666666);
        ui.setTextSie(15.0f,tv);
        bootomMdLinearLayout.addView(tv);

        // The right cell has a blue background and white text and holds the finish action.
        LinearLayout bootomRtLinearLayout     = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0XFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(bootomRtLinearLayout,ui.gLinearLayoutParams(0,FrameLayout.LayoutParams.MATCH_PARENT,1,null,Gravity.LEFT));
        TextView tv2 = ui.gTextView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER), "完成", Gravity.CENTER,Color.WHITE);
        ui.setTextSie(15.0f,tv2);
        bootomRtLinearLayout.addView(tv2);

        bootomRtLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 完成
               if(!commitCheck()){
                   YSToast.showToast(mContext,"请输入检查值");
               }

            }
        });
        bootomLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current form through impl.cacheToLocal without validation.
                cacheData();
            }
        });
        bootomMdLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //生成纠正派工单
                jumpDisOder();

            }
        });

        // Vertical divider, 0.0018 width-rate wide, placed between the first and second cells.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.0018f), FrameLayout.LayoutParams.MATCH_PARENT, null), 0XFFcccccc);


        LeftTextRightAnyViewBuilder leftTextRightAnyViewBuilder = new LeftTextRightAnyViewBuilder(mContext);
        // Bottom bar 0.1333 width-rate tall with no padding, so the three cells fill it edge to
        // edge.
        View   bootomView = leftTextRightAnyViewBuilder.create()
                .setRootLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, Gravity.NO_GRAVITY)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine( bootomLinearLayout,line, bootomMdLinearLayout,bootomRtLinearLayout ).build();
        // The divider and the bar go into the outer container, not the scroll view, so they stay
        // fixed under the scrolling content.
        mContainerLinearLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0XFFcccccc));
        mContainerLinearLayout.addView(bootomView);

       return mContainerLinearLayout;
    }

    /**
     * 初始化标题
     */
    @Override
    protected void initToolBar(View titleContainer) {
        // Both the callback and the left area click close the activity, so either back control
        // ends the screen.
        TitleBarHolder titleBarHolder = new TitleBarHolder(titleContainer, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.loopcheck_detail));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remaining image slots; zero means the limit stated in the toast is reached. The
                // picker is capped at this count, so with 7 images and a limit of 10, at most 3
                // more can be picked.
                int canInsertDataSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertDataSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                // The picker returns its result to the activity under REQUEST_CODE_IMAGE, shown
                // three per row, with the camera offered.
                SImagePicker
                        .from(castAct(mContext))
                        .maxCount(canInsertDataSize)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);

            }
        });
    }

    /**
     * Shows the strip and attaches the shared adapter on every call; a null or empty list clears
     * the images instead of leaving old ones.
     */
    public void fillSubImageList(List<String> subImgDatas) {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (subImgDatas == null || subImgDatas.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
        } else {
            imageListRecyclerViewAdapter.setDatas(subImgDatas);
        }
    }

    /**
     * Stores the uploaded attachment ids and submits at once, so commitOrder sends them as
     * AttachIds.
     */
    public void fillImgIds(ArrayList<String> result) {

        attachFiles = result;
        commitOrder();
    }

    /**
     * Both are set only by setJudgeBool; while judgeList is null or empty, tapping a judge row's
     * button does nothing, which also keeps the popup from being used before it exists.
     */
    List<DataDiscKey> judgeList;
    private CheckPopupWindow judgePopupWindow;
    /**
     * Each row holds both a judge view (label plus picker button) and a numeric input view, and
     * onBindViewHolder shows one of them per item. The divider is appended after both so it always
     * sits at the bottom of the row.
     */
    public class CheckListViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private View lineView;
        private View judgeTypeView;
        private View writeTypeView;

        LeftTextRightEditHavStarBuilder builder;

        public View getLineView() {
            return lineView;
        }

        public CheckListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // 初始化View
            initConvertView((LinearLayout) this.itemView);

            // Added last so it follows whichever view is visible; the adapter hides it on the
            // final row.
            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)), 0XFFcccccc);
            ((LinearLayout) this.itemView).addView(lineView);
        }

        private void initConvertView(LinearLayout linearLayout) {

            // The labels given here are placeholders; binding replaces the title with the item's
            // content.
            judgeTypeView      = getItem(ui,"巡视水泵房", "合格");
            linearLayout.addView(judgeTypeView);

            builder = new LeftTextRightEditHavStarBuilder(mContext);
            // Numeric input that accepts signed decimals, with the label 0.67 of the width-rate
            // wide; binding replaces the label and text for each item.
            writeTypeView      =  builder.create()
                    .setLabelText("巡视水泵房")
                    .requestFocus(true)
                    .isShowStar(false)
                    .isShowArrow(true)
                    .setEditHint("")
                    .setEditGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL)
                    .setEditSingle()
                    .setEditBg()
                    .setEditType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    .setLabelParams(UIUtils.getWR(mContext, 0.67f), FrameLayout.LayoutParams.WRAP_CONTENT)
                    .setParentPadding(0, 0, UIUtils.getWR(mContext, 0.037f), 0)
                    .requestFocus(true)
                    .build();
            linearLayout.addView(writeTypeView);

        }

        public View getView() {
            return itemView;
        }



        /**
         * Builds the judge row: a weighted label that takes the spare width, a fixed-size box
         * holding the answer button, then a gray arrow. The label gets R.id.label1, which
         * onBindViewHolder uses to find it, so that id must stay.
         */
        private View getItem(CommonUI ui, String label1, String label2) {
            TextView label1View = ui.gTextView(mContext,ui.gLinearLayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT, 1, null,Gravity.CENTER_VERTICAL), label1, Gravity.CENTER_VERTICAL, 0XFF666666);
            label1View.setId(R.id.label1);
            ui.setTextSie(15.0f,label1View);
            LinearLayout label2View           = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
            ui.setParams(label2View,ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.2129f),UIUtils.getWR(mContext,0.0833f),0,new Rect(UIUtils.getWR(mContext,0.037f),0,0, 0),Gravity.CENTER_VERTICAL));

            //右侧TextView
            View rightTV = ui.gButtonHasRightDrawCustom(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.2129f),UIUtils.getWR(mContext,0.0833f), null), 0xFF666666, null, label2, true,true);
            rightTV.setId(R.id.popLayoutId);
            ui.setPadding(rightTV,new Rect(UIUtils.getWR(mContext,0.0185f), 0 , UIUtils.getWR(mContext,0.0185f), 0));

            label2View.addView(rightTV);
            ImageView arrowImageView = new ImageView(mContext);
            ui.setParams(arrowImageView,ui.gLinearLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext,0.037f), 0, 0, 0),Gravity.CENTER_VERTICAL));
            arrowImageView.setId(R.id.arrow);
            arrowImageView.setImageResource(R.mipmap.arrow_right_gray);

            LeftTextRightAnyViewBuilder leftTextRightAnyViewBuilder = new LeftTextRightAnyViewBuilder(mContext);
            return leftTextRightAnyViewBuilder.create().addHorizontalListItemView(label1View,label2View,arrowImageView).build();
        }
    }


    /**
     * Declared as an inner class so it reads the outer checkItems, judgeList and judgePopupWindow;
     * setDetail creates a fresh instance for each order.
     */
    public class CheckListItemRecyclerViewAdapter extends RecyclerView.Adapter<CheckListViewHolder> {

        private Context mContext;
        private CommonUI ui;


        /**
         * 设置检查项数据
         */
        public void setData(List<EquipmentCheckItemObject> data) {
            // A null list leaves the current items and display unchanged; otherwise the shared
            // list is replaced and the whole list is redrawn.
            if (data != null) {
                checkItems.clear();
                checkItems.addAll(data);
                notifyDataSetChanged();
            }
        }

        public CheckListItemRecyclerViewAdapter(Context mContext) {
            this.mContext = mContext;
            this.ui = CommonUI.getInstance();
        }
        @Override
        public CheckListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row starts as an empty white vertical layout with wrapped height;
            // CheckListViewHolder fills it with both item views.
            LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            ui.setParams(root, ui.gRecyclerViewLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, null));
            return new CheckListViewHolder(root);
        }

        @Override
        public void onBindViewHolder(CheckListViewHolder holder, int position) {
            EquipmentCheckItemObject checkItemObject = checkItems.get(position);
            // The type code must not be null here, since equalsIgnoreCase is called on it.
            if(checkItemObject.getTypeCode().equalsIgnoreCase("JudgeBool")){//JudgeBool 是判断题，其它是填空题
                holder.writeTypeView.setVisibility(View.GONE);
                holder.judgeTypeView.setVisibility(View.VISIBLE);
                TextView judgeTitle = (TextView) holder.judgeTypeView.findViewById(R.id.label1);
                judgeTitle.setText(checkItemObject.getContent());

                TextView tv_btn =  new ViewTrans(holder.judgeTypeView).castTextView(R.id.btn);

                // An item without a result takes the standard answer and its id, so an untouched
                // judge item counts as normal in commitCheck. For example, with standardId "S" the
                // result becomes "S", and the equality check in commitCheck passes.
                if (CommonTextUtils.isEmpty(checkItemObject.getResult())){
                    checkItemObject.setResultText(checkItemObject.getStandard());
                    checkItemObject.setResult(checkItemObject.getStandardId());
                }
                tv_btn.setText(checkItemObject.getResultText());

                // The listener is set again on each bind and captures this position's item, so a
                // recycled row writes its choice to the item it currently shows.
                tv_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (judgeList!=null&&judgeList.size()>0) {
                            // The same popup is shared by all rows; the options and the select
                            // listener are set again on every tap, so the last tapped row receives
                            // the choice.
                            judgePopupWindow.setPicker(judgeList);
                            judgePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                            judgePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int option1, int option2, int option3) {
                                    // option1 indexes judgeList; the chosen name goes to both the
                                    // button and the item's result text, and its id becomes the
                                    // result that getItemCheckId returns.
                                    tv_btn.setText( judgeList.get(option1).getName());
                                    checkItemObject.setResultText(judgeList.get(option1).getName());
                                    checkItemObject.setResult(judgeList.get(option1).getId());
                                }
                            });
                        }

                    }
                });


            }else{
                holder.judgeTypeView.setVisibility(View.GONE);
                holder.writeTypeView.setVisibility(View.VISIBLE);
                holder.builder.setLabelText(checkItemObject.getContent());
                // A saved input is restored; without one the edit text is emptied, so a reused
                // row does not keep another item's value.
                EditText edit = (EditText) holder.getView().findViewById(R.id.edtext1);
                if (!CommonTextUtils.isEmpty(checkItemObject.getInputNum())){
                    edit.setText(checkItemObject.getInputNum());
                }else{
                    edit.setText("");
                }

            }


            // Tapping the row opens the remark spec route with this item attached as a
            // serializable extra.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (checkItemObject!=null){
                            ARouter.getInstance().build("/facilitie/FacilitieLoopRemarkSpecActivity")
                                    .withSerializable("item",checkItemObject)
                                    .navigation();
                        }
                }
            });
            // Visibility is set in both branches because rows are recycled; only the final item's
            // divider is hidden.
            if (position == checkItems.size()-1 ){
                holder.getLineView().setVisibility(View.GONE);
            }else{
                holder.getLineView().setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return checkItems.size();
        }


    }


    /**
     * A null detail is ignored. Otherwise the order and its id are stored, the three labels are
     * filled, and a new adapter copies the items into checkItems. cacheData, fillCacheData,
     * jumpDisOder and the finish action all rely on this having run, fillCacheData because it
     * calls the adapter.
     */
    public void setDetail(EquipmentCheckDetailObject detail) {
        if (detail!=null){
            this.detailObject = detail;
            orderId = detailObject.getId();
            builder1.setLabel2TextAndColor(detail.getProjectName(),0XFF999999);
            builder2.setLabel2TextAndColor(detail.getName(),0XFF999999);
            builder3.setLabel2TextAndColor(detail.getObjectName(),0XFF999999);
            adapter = new CheckListItemRecyclerViewAdapter(mContext);
            adapter.setData(detail.getCheckItems());
            checkListRecyclerView.setAdapter(adapter);


        }
    }

    private CheckListItemRecyclerViewAdapter adapter;

    private String orderId;
    /**
     * For each ReadValue item, getItemCheckEdit first copies the row's text into the item's
     * inputNum, so typed values are saved. That lookup relies on the row being attached to the
     * list. Each item is then turned into a fastjson object, and the items and image list are
     * stored as JSON strings with the order id and remark.
     */
    private void cacheData() {
        FacLoopCache cache = new FacLoopCache();
        cache.setDesc(builder5.getEditText().getText().toString());
        cache.setImgList(imageListRecyclerViewAdapter.getDatasJson());
        JSONArray array = new JSONArray();
        for (int i=0;i<checkItems.size();i++){
            if(checkItems.get(i).getTypeCode().equalsIgnoreCase("ReadValue")){
                //缓存填写类型
                getItemCheckEdit(i);
            }
            array.add((JSONObject)JSONObject.toJSON( checkItems.get(i)));


        }

        cache.setOrderId(orderId);

        cache.setCheckItems(array.toJSONString());

        impl.cacheToLocal(cache);



    }

    /**
     * Restores the remark, then the images when their JSON is non-empty, then the items; setData
     * rebinds the rows, so saved inputNum values and judge results show again. Requires setDetail
     * to have created the adapter.
     */
    public void fillCacheData(FacLoopCache cache) {
       builder5.getEditText().setText(cache.getDesc());
       if (!CommonTextUtils.isEmpty(cache.getImgList())){
           fillSubImageList( JSON.parseArray(cache.getImgList(),String.class));
       }
       if (!CommonTextUtils.isEmpty(cache.getCheckItems())){
          List<EquipmentCheckItemObject> lists = JSON.parseArray(cache.getCheckItems(),EquipmentCheckItemObject.class);
           adapter.setData(lists);
       }
    }

    /**
     * Reads the text from the edit field of the row laid out at this position and also stores it
     * in the item's inputNum as a side effect; commitCheck calls it twice per value item.
     */
    public String getItemCheckEdit(int position){
        EquipmentCheckItemObject checkItem  = checkItems.get(position);
        EditText numberText = (EditText) ((LinearLayoutManager) checkListRecyclerView.getLayoutManager()).findViewByPosition(position).findViewById(R.id.edtext1);
        checkItem.setInputNum(numberText.getText().toString());
        return numberText.getText().toString();
    }

    /**
     * Returns the result id stored on the item, not anything read from the row; that id comes from
     * the picker listener or the standard-answer default set during binding.
     */
    public String getItemCheckId(int position){
        TextView tv = (TextView) ((LinearLayoutManager) checkListRecyclerView.getLayoutManager()).findViewByPosition(position).findViewById(R.id.btn);
        LogUtils.e("getItemCheckId:",position+"---"+checkItems.get(position).getResult());
        return checkItems.get(position).getResult();
    }

    /**
     * Returns the answer text shown on the row's button, which is read from the laid-out row at
     * this position.
     */
    public String getItemCheckText(int position){
        TextView tv = (TextView) ((LinearLayoutManager) checkListRecyclerView.getLayoutManager()).findViewByPosition(position).findViewById(R.id.btn);
        return tv.getText().toString();
    }

    /**
     * Builds {"requestInfo": {UserId, Id, IsScan, Remark, CheckItems, AttachIds}} and hands it to
     * impl.submit. Each entry of CheckItems has Id, ResultValue and ResultId; value items fill
     * ResultValue and judge items fill ResultId, and the other field is an empty string. Requires
     * detailObject to be set.
     */
    private void commitOrder() {

        //检查：物业名称  点检项目 点检对象 检查值
        JSONObject jsonObject      = new JSONObject();
        JSONObject requestInfoJSON = new JSONObject();
        JSONArray  checkItemsJSON  = new JSONArray();

        requestInfoJSON.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        requestInfoJSON.put("Id",detailObject.getId());//点检单的ID
        // The null check comes first so a missing from simply yields false.
        if(!CommonTextUtils.isEmpty(from)&&from.equalsIgnoreCase("true")){
            //从扫一扫列表跳转过来
            requestInfoJSON.put("IsScan",true);
        }else {
            requestInfoJSON.put("IsScan",false);

        }
        requestInfoJSON.put("Remark",builder5.getEditText().getText().toString());
        // Values are read by index from the list rows, so the loop relies on the detail items and
        // the rows being in the same order.
        for (int i=0;i<detailObject.getCheckItems().size();i++){
            JSONObject checkItemsObjectJSON = new JSONObject();
            EquipmentCheckItemObject checkItemObject = detailObject.getCheckItems().get(i);
            checkItemsObjectJSON.put("Id",checkItemObject.getId());
            if (checkItemObject.getTypeCode().equalsIgnoreCase("ReadValue")){
                checkItemsObjectJSON.put("ResultValue",getItemCheckEdit(i));
                checkItemsObjectJSON.put("ResultId","");
            }else{
                checkItemsObjectJSON.put("ResultValue","");

                checkItemsObjectJSON.put("ResultId",getItemCheckId(i));

            }
            checkItemsJSON.add(checkItemsObjectJSON);
        }
        requestInfoJSON.put("CheckItems",checkItemsJSON);
            //附件列表
        if (attachFiles==null){//空数组
            attachFiles = new ArrayList<>();
            requestInfoJSON.put("AttachIds",attachFiles);//附件列表
        }else{
            // Reassigning the local only points it at a new array; the CheckItems array already
            // stored in the request is unchanged.
            checkItemsJSON  = new JSONArray();
            for (int i=0;i<attachFiles.size();i++){
                JSONObject attachObject = new JSONObject();
                attachObject.put("FileGuid",attachFiles.get(i));
                checkItemsJSON.add(attachObject);
            }
            requestInfoJSON.put("AttachIds",checkItemsJSON);//附件列表
        }

        jsonObject.put("requestInfo", requestInfoJSON);

        //最后提交请求
        impl.submit(jsonObject);

    }

    /**
     * True only when the remark, trimmed, is not empty.
     */
    private boolean checkStatus() {
        if (CommonTextUtils.isEmpty(builder5.getEditText().getText().toString().trim())){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Copies the order id, project, object and position into the distribute object with "facLoop"
     * as its source and opens the create route; nothing happens before setDetail.
     */
    private void jumpDisOder() {
// 生成纠正派工单
        if(detailObject!=null){
            OrderToDistributeObject obj = new OrderToDistributeObject();
            obj.setOrderId(detailObject.getId());
            obj.setOwnerUnitId(detailObject.getProjectId());
            obj.setOwnerUnitName(detailObject.getProjectName());
            obj.setAboutObjId(detailObject.getObjectId());
            obj.setAboutObjName(detailObject.getObjectName());
            obj.setAboutObjPos(detailObject.getPosition());
            obj.setOrderFrom("facLoop");
            //跳到派工单那
            ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity").withSerializable("OrderToDistributeObject", obj).navigation();
        }
    }

    /**
     * Stores the flag as given; only "true", ignoring case, later sets IsScan.
     */
    public void setFrom(String isFromListCode) {

        from = isFromListCode;
    }


    /**
     * Validates every item before deciding anything: an empty value, an unparseable number or a
     * missing order or item list returns false. Once every item passes, it returns true whether it
     * submits directly or first shows the dialog of failing items. An early return leaves
     * check_content_lists_commit partly filled, but the next call clears it first.
     */
    private boolean commitCheck() {

        if(detailObject==null){

            return false;
        }
        //进行提交判断操作
        // 1.检查巡视内容是否缺省(是否检查)
        // 2.检查值是否合格，不合格进行标记
        // 3.将值进行判断
        if(check_content_lists_commit==null){
            check_content_lists_commit = new ArrayList<HashMap<String,String>>();
        }
        check_content_lists_commit.clear();
        if(detailObject!=null && detailObject.getCheckItems()!=null){
            for (int i=0;i<detailObject.getCheckItems().size();i++){
                HashMap<String, String> content_map_commit;
                List<EquipmentCheckItemObject> check_Item_lists_commit;
                EquipmentCheckItemObject check_item_commit;
                check_Item_lists_commit = detailObject.getCheckItems();
                check_item_commit = check_Item_lists_commit.get(i);
                content_map_commit = new HashMap<String, String>();
                content_map_commit.put("id", check_item_commit.getId());
                content_map_commit.put("content", check_item_commit.getContent());
                content_map_commit.put("typecode", check_item_commit.getTypeCode());
                content_map_commit.put("typeid", check_item_commit.getTypeId());
                // A value item must be non-empty and parse as a float, and max and min must parse
                // too; a null or non-numeric bound also ends in the catch with the same toast. The
                // range is inclusive: with min "0" and max "10", an input of "10" is normal and
                // "10.5" is not.
                if(check_item_commit.getTypeCode().equalsIgnoreCase("ReadValue")){
                    if(CommonTextUtils.isEmpty(getItemCheckEdit(i))){
                        return false;
                    }else{
                        String  s    = getItemCheckEdit(i);
                        String max = check_item_commit.getMax();
                        String min = check_item_commit.getMin();
                        try {
                            float sf = Float.parseFloat(s.trim());
                            content_map_commit.put("resultvalue", s);
                            content_map_commit.put("max", max);
                            content_map_commit.put("min", min);
                            float maxf = Float.parseFloat(max);
                            float minf = Float.parseFloat(min);
                            // checkCommitData and ShowLoginDialog only test for "false", so any
                            // other marker stored here counts as within range.
                            if (sf <= maxf && minf <= sf) {
                                content_map_commit.put("normal", "ture");
                            } else {
                                content_map_commit.put("normal", "false");
                            }
                        } catch (Exception e) {
                            YSToast.showToast(mContext,"输入框不能为空且必须为数字");
                            return false;
                        }
                    }

                }else{
                    // A judge item is normal when its result id equals the standard id, ignoring
                    // case; its shown text and the standard are kept for the dialog.
                    content_map_commit.put("resultvalue", getItemCheckId(i));
                    content_map_commit.put("resultvalue_text", getItemCheckText(i));
                    content_map_commit.put("standard", check_item_commit.getStandard());
                    content_map_commit.put("standardid", check_item_commit.getStandardId());
                    if(getItemCheckId(i).equalsIgnoreCase(check_item_commit.getStandardId())){
                        content_map_commit.put("normal", "true");
                    }else{
                        content_map_commit.put("normal", "false");
                    }
                }
                check_content_lists_commit.add(content_map_commit);
            }
            // All normal leads straight to the upload or submit step; otherwise the dialog lists
            // the failures and offers the same step.
            if(!checkCommitData()){
                //判断不合格 就显示dialog
                ShowLoginDialog();
            }else{
                //上传图片
                ArrayList<String> datas = imageListRecyclerViewAdapter.getDatas();
                // With images, impl.commitImg is called and commitOrder runs later through
                // fillImgIds with the returned ids; without images the order is submitted now with
                // whatever attachFiles holds.
                if (datas != null && datas.size() > 0) {
                    impl.commitImg(datas);
                } else {
                    commitOrder();
                }

            }
            return true;
        }else{
            return false;
        }

    }

    /**
     * Returns false for a missing or empty list, or as soon as any map's normal marker is "false"
     * ignoring case; every map stored by commitCheck carries that key, so get never returns null
     * here.
     */
    private boolean checkCommitData() {
        if (check_content_lists_commit != null && check_content_lists_commit.size() > 0) {

            for (int i = 0; i < check_content_lists_commit.size(); i++) {
                if(check_content_lists_commit.get(i).get("normal").equalsIgnoreCase("false")){
                    return false;

                }

            }
            return true;

        } else {
            return false;
        }

    }

    /**
     * Shows a dialog with one red row per failing item: value items show "min~max" (for example
     * "0~10") and the entered value, judge items show the standard and the chosen text. The
     * continue button repeats the upload-or-submit step of commitCheck; cancel only closes the
     * dialog, leaving the form editable.
     */
    private void ShowLoginDialog() {

        // 点检结果不合格进行提示
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // Only the buttons close the dialog, so the user must either continue or cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set on the window after show(), replacing the default dialog
        // content.
        window.setContentView(R.layout.commit_dialog_view);
        LinearLayout ll_main = (LinearLayout) window.findViewById(R.id.pms_check_pro_dialog_ll);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        for (int i = 0; i < check_content_lists_commit.size(); i++) {
            if(check_content_lists_commit.get(i).get("normal").equalsIgnoreCase("false")){
                View view1 = layoutInflater.inflate(R.layout.pms_check_project_dialog_item, null);
                TextView content = (TextView) view1.findViewById(R.id.pms_check_project_dialog_item_tva);
                TextView tv1 = (TextView) view1.findViewById(R.id.pms_check_project_dialog_item_tvb);
                TextView tv2 = (TextView) view1.findViewById(R.id.pms_check_project_dialog_item_tvc);
                //内容
                content.setText(check_content_lists_commit.get(i).get("content"));
                //标准值区间
                if (check_content_lists_commit.get(i).get("typecode").equalsIgnoreCase("ReadValue")) {
                    String value = check_content_lists_commit.get(i).get("min") + "~" + check_content_lists_commit.get(i).get("max");
                    tv1.setText(value);
                    //检查值
                    tv2.setText(check_content_lists_commit.get(i).get("resultvalue"));
                } else {
                    tv1.setText(check_content_lists_commit.get(i).get("standard"));
                    //检查值
                    tv2.setText(check_content_lists_commit.get(i).get("resultvalue_text"));
                }

                content.setTextColor(mContext.getResources().getColor(R.color.red));
                tv1.setTextColor(mContext.getResources().getColor(R.color.red));
                tv2.setTextColor(mContext.getResources().getColor(R.color.red));
                ll_main.addView(view1);
            }

        }
        // Continuing submits the failing values unchanged; the dialog is closed before the upload
        // or submit starts.
        Button btn_commit_goon = (Button) window.findViewById(R.id.check_commit_dialog_btn);
        btn_commit_goon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //上传图片
                ArrayList<String> datas = imageListRecyclerViewAdapter.getDatas();
                if (datas != null && datas.size() > 0) {
                    impl.commitImg(datas);
                } else {
                    commitOrder();
                }
            }
        });
        Button btn_commit_cancel = (Button) window.findViewById(R.id.check_commit_dialog_cancel_btn);
        btn_commit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }

    /**
     * 设置判断list
     */
    public void setJudgeBool(List<DataDiscKey> judgeList) {
        // A null or empty list is ignored, leaving any earlier list and popup in place. Each
        // accepted list creates a new popup that all judge rows share.
        if (judgeList != null && judgeList.size() > 0) {
            this.judgeList = judgeList;

            judgePopupWindow = new CheckPopupWindow(mContext);

        }
    }

}
