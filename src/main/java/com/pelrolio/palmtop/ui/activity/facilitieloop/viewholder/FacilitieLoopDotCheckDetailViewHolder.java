/*
 * Drives the detail screen of one facility loop check: it builds the whole layout in code, shows
 * the order's header fields, a list of check items, a remark box and picked images, and turns the
 * user's answers into a submission. setDetail copies the order's items into checkItems, which the
 * inner adapter binds and the read-back methods later read by position; setJudgeBool supplies the
 * choices for the choice picker. The finish button runs commitCheck, which validates every item
 * and may show a dialog of out-of-standard items. It then either asks the host (ICheckDetailImpl)
 * to upload images or calls commitOrder directly; after an upload the host returns file ids
 * through fillImgIds, which also ends in commitOrder. cacheData and fillCacheData save and restore
 * the entered state through the same host.
 */
package com.pelrolio.palmtop.ui.activity.facilitieloop.viewholder;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.EquipmentCheckDetailObject;
import com.pelrolio.palmtop.bean.model.EquipmentCheckItemObject;
import com.pelrolio.palmtop.bean.model.FacLoopCache;
import com.pelrolio.palmtop.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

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
     * Set through setFrom; commitOrder sends IsScan true only when this equals "true" ignoring
     * case, and false for null, empty or any other text.
     */
    private String from;

    /**
     * Header rows whose right-hand text setDetail fills with the project name, item name and
     * object name; builder4 is the fixed column heading above the item list.
     */
    LeftTextRightTextBuilder builder1;
    LeftTextRightTextBuilder builder2;
    LeftTextRightTextBuilder builder3;
    LeftTextRightTextBuilder builder4;

    /**
     * Remark box; its text goes into the cache as Desc and into the submission as Remark.
     */
    LeftTextBottomEditHavStarBuilder builder5;

    /**
     * checkListRecyclerView lists the check items; recyclerView is the single horizontal row of
     * picked images, hidden until fillSubImageList runs.
     */
    RecyclerView checkListRecyclerView;
    RecyclerView recyclerView;


    /**
     * Order being shown, set by setDetail; while it is null the image and dispatch clicks do
     * nothing and commitCheck returns false.
     */
    EquipmentCheckDetailObject detailObject;

    /**
     * Working list of the items shown, shared by the adapter and the read-back methods. The
     * adapter's setData clears and refills it; after setDetail it holds the same item objects as
     * detailObject's list, while after fillCacheData it holds freshly parsed ones.
     */
    ArrayList<EquipmentCheckItemObject> checkItems=new ArrayList<>();

    private CheckListItemRecyclerViewAdapter adapter;

    /**
     * Host screen, cast from the constructor's iBaseView; it performs caching, image upload and
     * the final submit.
     */
    ICheckDetailImpl impl;

    /**
     * Adapter for picked images; created in the constructor so the camera button can ask it for
     * free slots before any image list is shown.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * Created only by setJudgeBool when there is at least one choice, so the click guard on
     * judgeList also keeps this from being used while null.
     */
    private CheckPopupWindow judgePopupWindow;//popupWindow

    /**
     * One map per check item built by commitCheck, cleared on each run and read by checkCommitData
     * and the dialog; the normal key holds "false" for an out-of-standard item.
     */
    private ArrayList<HashMap<String, String>> check_content_lists_commit = null;

    List<DataDiscKey> judgeList;

    /**
     * Id of the shown order, copied in setDetail and written into the cache entry.
     */
    private String orderId;

    /**
     * Uploaded file ids handed back by fillImgIds; commitOrder wraps each one as a FileGuid
     * object.
     */
    private ArrayList<String> attachFiles;
    /**
     * Request code passed to SImagePicker.forResult so the picker's result can be matched when it
     * returns to the activity.
     */
    public static final int REQUEST_CODE_IMAGE=102;

    /**
     * Casts iBaseView to ICheckDetailImpl, so the host must implement that interface or
     * construction fails with a ClassCastException.
     */
    public FacilitieLoopDotCheckDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        impl = (ICheckDetailImpl) iBaseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    }

    /**
     * Builds the page in code: a fixed-height scroll area holding the header rows, the item list,
     * the remark box and the image section, then a divider and a three-part action bar below it
     * inside root. Gray padding views separate the sections.
     */
    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));

        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets an explicit height, the full height rate minus a width-based rate
        // minus the status bar, so the divider and action bar appended to root afterwards stay on
        // screen instead of being pushed below it.
        ui.setParams(scrollView,ui.gLinearLayoutParams(-1,Util.getHeightRate(mContext,1.0f) - Util.getWidthRate(mContext,0.2666f) - getStatusBarHeight(mContext),0.0f,null,Gravity.NO_GRAVITY));

        root.addView(scrollView);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);

        // A NestedScrollView takes a single direct child, so every section is added to base
        // instead.
        scrollView.addView(base);

        builder1 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder1
                .create()
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2MarginLeftRight(0.037f,0)
                .setLabel1TextAndColor("物业项目", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false).build());
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),-3355444));

        builder2 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder2
                .create()
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2MarginLeftRight(0.037f,0)
                .setLabel1TextAndColor("点检项目", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false).build());
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),-3355444));

        builder3 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder3
                .create()
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2MarginLeftRight(0.037f,0)
                .setLabel1TextAndColor("点检对象", -10066330)
                .setLabel2TextAndColor("", -6710887)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false).build());

        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null), Color.parseColor("#f3f3f3")));

        builder4 = new LeftTextRightTextBuilder(mContext);
        base.addView(builder4
                .create()
                .setMargin(0.037f,0,0.111f,0)
                .setLabel2MarginLeftRight(0.037f,0)
                .setLabel1TextAndColor("检查内容", -10066330)
                .setLabel2TextAndColor("检查结果", -10066330)
                .isShowArrow(false).build());
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),-3355444));

        // Items are read back from this list by position through its LinearLayoutManager, which is
        // the type getItemCheckEdit, getItemCheckId and getItemCheckText cast to.
        checkListRecyclerView = new RecyclerView(mContext);
        checkListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        checkListRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        base.addView(checkListRecyclerView);

        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null), Color.parseColor("#f3f3f3")));

        builder5= new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(builder5
                .create()
                .isShowStar(false)
                .setLabelText("说明备注")
                .setLabelTextSize(15.0f)
                .setLabelTextColor(-14145496)
                .setTextLayoutParams(-1,-2, new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入说明备注")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build()
        );

        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null), Color.parseColor("#f3f3f3")));

        // Image header row with a link on the right; it and the thumbnail row are stacked as one
        // vertical group below.
        View m3 = new LeftTextRightTextBuilder(mContext)
                .create()
                .setLabel1TextAndColor("查看图片", -10066330)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(-1, UIUtils.getWR(mContext,0.1333f))
                .setLabel2TextAndColor("更多", -6710887)
                .build();
        // Opens the order's image list screen with the order id; before setDetail has run the
        // click does nothing.
        m3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailObject!=null){
                    ARouter.getInstance()
                            .build("/common/WorkOrderImageListActivity")
                            .withString("orderId",detailObject.getId())
                            .navigation();
                }
            }
        });
        // Hidden until fillSubImageList; a GridLayoutManager with one span and horizontal
        // orientation lays the thumbnails out as a single scrolling row.
        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,1,GridLayoutManager.HORIZONTAL,false));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, UIUtils.getWR(mContext,0.25f)));


        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(false,m3,recyclerView).build());

        base.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.037f),null), Color.parseColor("#f3f3f3")));

        // Action bar of three equal-weight parts: local cache, corrective dispatch order and
        // finish.
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1,ui.gLinearLayoutParams(0,-1,1.0f,null,Gravity.LEFT));
        View btn_ = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        piece1.addView(btn_);
        LinearLayout piece2 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece2,ui.gLinearLayoutParams(0,-1,1.0f,null,Gravity.LEFT));
        TextView piece2_tv = ui.gTextView(mContext,ui.gLinearLayoutParams(-2,-2,0,null,Gravity.CENTER),"生成纠正派工单",Gravity.CENTER,-10066330);
        ui.setTextSie(15.0f,piece2_tv);
        piece2.addView(piece2_tv);
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, Color.parseColor("#56BBED"), Gravity.CENTER_VERTICAL);
        ui.setParams(piece3,ui.gLinearLayoutParams(0,-1,1.0f,null,Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext,ui.gLinearLayoutParams(-2,-2,0,null,Gravity.CENTER),"完成",Gravity.CENTER,Color.WHITE);
        ui.setTextSie(15.0f,piece3_tv);
        piece3.addView(piece3_tv);
        // commitCheck does the validation and submission; this toast covers any false result,
        // which includes no loaded detail and an empty input. When a number fails to parse,
        // commitCheck shows its own toast as well, so both appear.
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!commitCheck()){
                    YSToast.showToast(mContext,"请输入检查值");
                }

            }
        });

        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cacheData();
            }
        });

        piece2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDisOder();
            }
        });


        View line = ui.gLineView(mContext,ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.0018f),-1,null),-3355444);


        View m4 = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(-1,UIUtils.getWR(mContext,0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(piece1, line,piece2, piece3)
                .build();

        root.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1,UIUtils.getWR(mContext,0.0018f),null),-3355444));

        root.addView(m4);

        return root;
    }

    /**
     * The title bar's back callback and its left area both finish the activity; the right camera
     * icon opens the image picker limited to the image adapter's free slots.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.loopcheck_detail));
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
                // Free slots, e.g. if the adapter reports 3, the picker lets the user choose at
                // most 3; 0 means the list is full and only a toast appears.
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
     * Shows the image row and attaches the adapter on each call; a null or empty list clears it,
     * otherwise the adapter takes the given paths.
     */
    public void fillSubImageList(List<String> pathList) {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList == null || pathList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
        } else {
            imageListRecyclerViewAdapter.setDatas(pathList);
        }
    }

    /**
     * Called once the host has uploaded the images; stores the returned ids and finishes the
     * submission, so with images commitOrder runs here rather than in commitCheck.
     */
    public void fillImgIds(ArrayList<String> attachFiles){
        this.attachFiles=attachFiles;

        commitOrder();

    }

    /**
     * Row for one check item holding both input styles, a choice row and a numeric edit row, plus
     * a divider at the bottom. onBindViewHolder shows one and hides the other per item type, since
     * a recycled row may have shown the other style before.
     */
    public class CheckListViewHolder extends RecyclerView.ViewHolder {

        private View itemView;

        private View judgeTypeView;
        private View writeTypeView;

        private View lineView;

        public View getLineView() {
            return lineView;
        }


        LeftTextRightEditHavStarBuilder builder;

        /**
         * initConvertView adds the two input views first, so the divider ends up as the last child
         * of the row.
         */
        public CheckListViewHolder(View view) {
            super(view);
            itemView = view;
            initConvertView((LinearLayout) itemView);

            lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444);
            ((LinearLayout) itemView).addView(lineView);

        }

        /**
         * 初始化
         *
         * @param base
         */
        private void initConvertView(LinearLayout base) {
            // The label texts set here are overwritten by setLabelText or the label1 text in
            // onBindViewHolder.
            judgeTypeView = getItem(ui, "巡视水泵房", "合格");
            base.addView(judgeTypeView);

            builder = new LeftTextRightEditHavStarBuilder(mContext);
            // Numeric edit row; the signed and decimal flags let readings such as -3.5 be typed,
            // which commitCheck later parses as a float. Other methods find its field by
            // R.id.edtext1.
            writeTypeView = builder
                    .create()
                    .setLabelText("巡视水泵房")
                    .requestFocus(true)
                    .isShowStar(false)
                    .isShowArrow(true)
                    .setEditHint("")
                    .setEditGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL)
                    .setEditSingle()
                    .setEditBg()
                    .setEditType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    .setLabelParams(UIUtils.getWR(mContext,0.67f),-2)
                    .setParentPadding(0,0,UIUtils.getWR(mContext, 0.037f),0)
                    .requestFocus(true)
                    .build();
            base.addView(writeTypeView);
        }

        public View getView() {
            return itemView;
        }

        /**
         * Builds the choice row: a label with weight 1 taking the free width, a fixed-size box
         * holding the result button, and a right arrow. label1 is the id onBindViewHolder uses to
         * set the item text.
         */
        private View getItem(CommonUI ui, String text, String btn) {

            TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -2, 1.0f, null, Gravity.CENTER_VERTICAL), text,Gravity.CENTER_VERTICAL, -10066330);
            label1.setId(R.id.label1);
            ui.setTextSie(15.0f, label1);

            LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
            ui.setParams(btn_result, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.2129f), UIUtils.getWR(mContext, 0.0833f), 0, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.CENTER_VERTICAL));

            View btn_1 = ui.gButtonHasRightDrawCustom(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.2129f), UIUtils.getWR(mContext, 0.0833f), null), -10066330, null, btn, true, true);

            btn_1.setId(R.id.popLayoutId);
            ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));

            btn_result.addView(btn_1);

            ImageView arrow = new ImageView(mContext);
            ui.setParams(arrow, ui.gLinearLayoutParams(-2, -2, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), Gravity.CENTER_VERTICAL));
            arrow.setId(R.id.arrow);
            arrow.setImageResource(R.mipmap.arrow_right_gray);


            return new LeftTextRightAnyViewBuilder(mContext)
                    .create()
                    .addHorizontalListItemView(label1, btn_result, arrow)
                    .build();
        }
    }

    /**
     * Binds checkItems, the outer class's list, so setData here also changes what the read-back
     * methods and cacheData see.
     */
    public class CheckListItemRecyclerViewAdapter extends RecyclerView.Adapter<CheckListViewHolder> {

        private Context mContext;

        private CommonUI ui;

        public CheckListItemRecyclerViewAdapter(Context context) {
            mContext = context;
            ui = CommonUI.getInstance();
        }

        /**
         * A null input is ignored and leaves the list as it was; otherwise the list is replaced
         * and the whole RecyclerView rebinds.
         */
        public void setData(List<EquipmentCheckItemObject> data) {
            if (data != null) {
                checkItems.clear();
                checkItems.addAll(data);
                notifyDataSetChanged();
            }
        }

        /**
         * Each row root is a white LinearLayout, which the LinearLayout casts in
         * CheckListViewHolder rely on.
         */
        @Override
        public CheckListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout base = ui.gLinearLayout(mContext, 0, Color.WHITE, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2, null));
            return new CheckListViewHolder(base);
        }

        @Override
        public void onBindViewHolder(CheckListViewHolder holder, int position) {


            final EquipmentCheckItemObject checkItemObject = checkItems.get(position);
            // JudgeBool items use the choice row; every other type code, ReadValue included, uses
            // the numeric edit row.
            if (checkItemObject.getTypeCode().equalsIgnoreCase("JudgeBool")) {
                holder.writeTypeView.setVisibility(View.GONE);
                holder.judgeTypeView.setVisibility(View.VISIBLE);
                TextView tv = holder.judgeTypeView.findViewById(R.id.label1);
                tv.setText(checkItemObject.getContent());

                final TextView tv_btn = new ViewTrans(holder.judgeTypeView).castTextView(R.id.btn);
                // An item with no result yet takes its standard answer, the standard text and id
                // copied into result text and result, so an untouched bound choice item counts as
                // normal in commitCheck.
                if (CommonTextUtils.isEmpty(checkItemObject.getResult())) {
                    checkItemObject.setResultText(checkItemObject.getStandard());
                    checkItemObject.setResult(checkItemObject.getStandardId());
                }
                tv_btn.setText(checkItemObject.getResultText());
                // The select listener is attached each time the shared popup is shown, so the most
                // recently clicked row receives the choice; the chosen entry's name is shown and
                // its id becomes the item's result.
                tv_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (judgeList != null && judgeList.size() > 0) {
                            judgePopupWindow.setPicker(judgeList);
                            judgePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                            judgePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    tv_btn.setText(judgeList.get(options1).getName());
                                    checkItemObject.setResultText(judgeList.get(options1).getName());
                                    checkItemObject.setResult(judgeList.get(options1).getId());
                                }
                            });
                        }
                    }
                });

            } else {
                holder.judgeTypeView.setVisibility(View.GONE);
                holder.writeTypeView.setVisibility(View.VISIBLE);
                holder.builder.setLabelText(checkItemObject.getContent());
                // The edit text is always reset from inputNum, and cleared when that is empty, so
                // a recycled row never shows another item's number. Typed text reaches inputNum
                // only when getItemCheckEdit reads it.
                if (!CommonTextUtils.isEmpty(checkItemObject.getInputNum())) {
                    EditText et = holder.getView().findViewById(R.id.edtext1);
                    et.setText(checkItemObject.getInputNum());
                } else {
                    EditText et = holder.getView().findViewById(R.id.edtext1);
                    et.setText("");
                }
            }
            // Tapping the row opens the remark screen with this item serialized under the key
            // "item".
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(checkItemObject!=null){
                        ARouter.getInstance()
                                .build("/facilitie/FacilitieLoopRemarkSpecActivity")
                                .withSerializable("item",checkItemObject)
                                .navigation();
                    }

                }
            });

            // The last row hides its divider; other rows show it again in case they were recycled
            // from a last row.
            if (position == checkItems.size() - 1) {
                holder.getLineView().setVisibility(View.GONE);
            } else {
                holder.getLineView().setVisibility(View.VISIBLE);
            }


        }

        /**
         * Counts checkItems, so it is 0 until setDetail or fillCacheData supplies items.
         */
        @Override
        public int getItemCount() {
            return checkItems.size();
        }
    }


    /**
     * 读取输入框中的检查值，并保存到对应的检查项
     * @param position
     * @return
     */
    public String getItemCheckEdit(int position) {

        // Reads the edit text of the row at position and also stores it on the item as inputNum,
        // so the value survives rebinding and caching. It needs that row to be laid out, since
        // findViewByPosition returns null for a position with no view.
        EquipmentCheckItemObject checkItemObject=checkItems.get(position);

        LinearLayoutManager manager = (LinearLayoutManager) checkListRecyclerView.getLayoutManager();
        EditText et = manager.findViewByPosition(position).findViewById(R.id.edtext1);

        checkItemObject.setInputNum(et.getText().toString());

        return et.getText().toString();
    }

    /**
     * Returns the result id stored on the item, which the bind default or the picker set; the log
     * line traces the position and that id.
     */
    public String getItemCheckId(int position) {

        LinearLayoutManager manager = (LinearLayoutManager) checkListRecyclerView.getLayoutManager();
        TextView view = manager.findViewByPosition(position).findViewById(R.id.btn);

        LogUtils.e("getItemCheckId:",position+"---"+checkItems.get(position).getResult());

        return checkItems.get(position).getResult();
    }

    /**
     * Returns the result text as currently shown on the row's button, so it also depends on the
     * row being laid out.
     */
    public String getItemCheckText(int position) {

        LinearLayoutManager manager = (LinearLayoutManager) checkListRecyclerView.getLayoutManager();
        TextView tv_btn = manager.findViewByPosition(position).findViewById(R.id.btn);

        return tv_btn.getText().toString();
    }


    /**
     * Ignores null. Shows the header values and builds a fresh adapter over the order's items;
     * fillCacheData uses that adapter, so this has to run first.
     */
    public void setDetail(EquipmentCheckDetailObject detailObject){
        if(detailObject!=null){
            this.detailObject=detailObject;
            orderId=detailObject.getId();
            builder1.setLabel2TextAndColor(detailObject.getProjectName(), -6710887);
            builder2.setLabel2TextAndColor(detailObject.getName(), -6710887);
            builder3.setLabel2TextAndColor(detailObject.getObjectName(), -6710887);

            // A new adapter per call drops the previous binding; setData fills checkItems before
            // the adapter is attached.
            adapter = new CheckListItemRecyclerViewAdapter(mContext);
            adapter.setData(detailObject.getCheckItems());
            checkListRecyclerView.setAdapter(adapter);
        }
    }



    /**
     * Saves the remark, the image paths as JSON and every item as a JSON object. ReadValue items
     * first go through getItemCheckEdit so their typed number is copied into inputNum and
     * included; choice items already hold their result.
     */
    private void cacheData(){

        FacLoopCache cacheObj=new FacLoopCache();

        cacheObj.setDesc(builder5.getEditText().getText().toString());
        cacheObj.setImgList(imageListRecyclerViewAdapter.getDatasJson());
        JSONArray array = new JSONArray();
        for (int i = 0; i < checkItems.size(); i++) {
            EquipmentCheckItemObject itemObject=checkItems.get(i);
            if (itemObject.getTypeCode().equalsIgnoreCase("ReadValue")) {

                 getItemCheckEdit(i);
            }
            EquipmentCheckItemObject checkItemObject=checkItems.get(i);
            JSONObject obj= (JSONObject) JSON.toJSON(checkItemObject);

            array.add(obj);
        }

        cacheObj.setOrderId(orderId);
        cacheObj.setCheckItems(array.toJSONString());

        // The host decides where the cache entry is stored.
        impl.cacheToLocal(cacheObj);
    }


    /**
     * Restores a saved entry: the remark text, the image list when its JSON is not empty, and the
     * items when present. The parsed items replace checkItems through the adapter, and their
     * stored result and inputNum values drive the rebinding.
     */
    public void fillCacheData(FacLoopCache cacheObject){
        builder5.getEditText().setText(cacheObject.getDesc());
        if(!CommonTextUtils.isEmpty(cacheObject.getImgList())){
            List<String> imagePaths= JSON.parseArray(cacheObject.getImgList(),String.class);
            fillSubImageList(imagePaths);
        }
        if(!CommonTextUtils.isEmpty(cacheObject.getCheckItems())){
            List<EquipmentCheckItemObject> equipmentCheckItemObjects=JSON.parseArray(cacheObject.getCheckItems(),EquipmentCheckItemObject.class);
            adapter.setData(equipmentCheckItemObjects);
        }
    }


    /**
     * 组装并提交点检结果
     */
    private void commitOrder() {
        // Builds {"requestInfo": {UserId, Id, IsScan, Remark, CheckItems, AttachIds}} and passes
        // it to the host. It walks detailObject's items by index and reads answers from checkItems
        // and the list rows at the same index, so both lists must be in the same order.
        JSONObject params=new JSONObject();
        JSONObject param1=new JSONObject();

        JSONArray itemsArray=new JSONArray();

        // UserId comes from stored preferences and Id from the loaded order, so detailObject must
        // be set before this runs.
        param1.put("UserId",PreferencesUtils.getFieldStringValue("userId"));
        param1.put("Id",detailObject.getId());
        if(!CommonTextUtils.isEmpty(from)&&from.equalsIgnoreCase("true")){
            param1.put("IsScan",true);
        }else {
            param1.put("IsScan",false);
        }
        param1.put("Remark",builder5.getEditText().getText().toString());

        for (int i = 0; i < detailObject.getCheckItems().size(); i++) {
            JSONObject check_item=new JSONObject();
            EquipmentCheckItemObject itemObject=detailObject.getCheckItems().get(i);
            check_item.put("Id",itemObject.getId());
            // ReadValue items send the typed number and an empty ResultId; all other items send an
            // empty ResultValue and the chosen id.
            if (itemObject.getTypeCode().equalsIgnoreCase("ReadValue")) {
                check_item.put("ResultValue",getItemCheckEdit(i));
                check_item.put("ResultId","");
            }else {
                check_item.put("ResultValue","");
                check_item.put("ResultId",getItemCheckId(i));
            }

            itemsArray.add(check_item);
        }
        param1.put("CheckItems",itemsArray);
        // With no uploaded ids an empty list is sent; otherwise each id is wrapped, e.g. ids a and
        // b become [{FileGuid:a},{FileGuid:b}].
        if(attachFiles==null){
            attachFiles=new ArrayList<>();
            param1.put("AttachIds",attachFiles);
        }else {
            JSONArray array=new JSONArray();
            for (int i = 0; i < attachFiles.size(); i++) {
                JSONObject obj=new JSONObject();
                obj.put("FileGuid",attachFiles.get(i));
                array.add(obj);
            }
            param1.put("AttachIds",array);
        }

        params.put("requestInfo",param1);

        impl.submit(params);
    }


    /**
     * True when the remark has any text after trimming; whitespace alone counts as empty.
     */
    private boolean checkStatus(){

        return !CommonTextUtils.isEmpty(builder5.getEditText().getText().toString().trim());
    }


    /**
     * 跳转到下派页面
     */
    private void jumpDisOder(){
        // Without a loaded order nothing happens. The dispatch screen receives the order id, its
        // project as owner unit and its check object, tagged with the origin facLoop.
        if (detailObject!=null){
            OrderToDistributeObject orderToDistributeObject=new OrderToDistributeObject();
            orderToDistributeObject.setOrderId(detailObject.getId());
            orderToDistributeObject.setOwnerUnitId(detailObject.getProjectId());
            orderToDistributeObject.setOwnerUnitName(detailObject.getProjectName());
            orderToDistributeObject.setAboutObjId(detailObject.getObjectId());
            orderToDistributeObject.setAboutObjName(detailObject.getObjectName());
            orderToDistributeObject.setOrderFrom("facLoop");
            ARouter.getInstance()
                    .build("/distributeOrder/DistributeOrderCreateActivity")
                    .withSerializable("OrderToDistributeObject",orderToDistributeObject)
                    .navigation();
        }
    }

    /**
     * Has to be called before the finish press for IsScan to reflect it.
     */
    public void setFrom(String from){
        this.from=from;
    }


    /**
     * Validates every item into check_content_lists_commit and starts the submission. Returns
     * false without submitting when no detail or item list is loaded, a ReadValue input is empty,
     * or a number fails to parse; otherwise it returns true once the dialog is shown or the upload
     * or commit has started.
     */
    private boolean commitCheck() {
        boolean isChecked=false;
        if(detailObject!=null){


            if (check_content_lists_commit == null) {
                check_content_lists_commit = new ArrayList<HashMap<String, String>>();
            }
            // Cleared so a repeated press does not keep maps from an earlier attempt.
            check_content_lists_commit.clear();

            if (detailObject != null) {
                if (detailObject.getCheckItems() != null) {
                    for (int i = 0; i < detailObject.getCheckItems().size(); i++) {
                        EquipmentCheckItemObject itemObject = detailObject.getCheckItems().get(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("id", itemObject.getId());
                        map.put("content", itemObject.getContent());
                        map.put("typecode", itemObject.getTypeCode());
                        map.put("typeid", itemObject.getTypeId());

                        if (itemObject.getTypeCode().equalsIgnoreCase("ReadValue")) {

                            // An empty reading stops the whole check at once; items after it are
                            // not examined.
                            if (CommonTextUtils.isEmpty(getItemCheckEdit(i))) {

                                return isChecked;
                            }
                            String input_value = getItemCheckEdit(i);
                            String max = itemObject.getMax();

                            String min = itemObject.getMin();
                            try {
                                // The range check is inclusive on both ends: with min 10 and max
                                // 20, inputs 10 and 20 pass while 20.5 gets normal "false". A
                                // non-numeric input, or a max or min that cannot be parsed, throws
                                // and ends the check with a toast.
                                float input_data = Float.parseFloat(input_value.trim());
                                map.put("resultvalue", input_value);
                                map.put("max", max);
                                map.put("min", min);
                                float max_data = Float.parseFloat(max);
                                float min_data = Float.parseFloat(min);
                                if (input_data <= max_data && min_data <= input_data) {
                                    map.put("normal", "ture");
                                } else {
                                    map.put("normal", "false");
                                }
                            } catch (Exception e) {
                                YSToast.showToast(mContext, "输入框不能为空且必须为数字");
                                return isChecked;
                            }
                        } else {
                            map.put("resultvalue", getItemCheckId(i));
                            map.put("resultvalue_text", getItemCheckText(i));
                            map.put("standard", itemObject.getStandard());
                            map.put("standardid", itemObject.getStandardId());
                            // A choice item is normal when its result id equals the standard id
                            // ignoring case; since binding defaults untouched items to the
                            // standard, only changed choices can turn out abnormal.
                            if (getItemCheckId(i).equalsIgnoreCase(itemObject.getStandardId())) {
                                map.put("normal", "true");
                            } else {
                                map.put("normal", "false");
                            }
                        }

                        check_content_lists_commit.add(map);
                    }

                    // Any abnormal item, or an empty item list, leads to the confirmation dialog;
                    // otherwise images go to the host for upload when there are any, with
                    // commitOrder following through fillImgIds, and without images commitOrder
                    // runs now.
                    if (!checkCommitData()) {
                        ShowLoginDialog();
                    }else {
                        final ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                        if(imageList!=null&&imageList.size()>0){
                            impl.commitImg(imageList);
                        }else {
                            commitOrder();
                        }
                    }
                    isChecked=true;

                }

            }
        }





        return isChecked;
    }


    /**
     * 检查提交数据，如果有不正常项，则false
     * @return
     */
    private boolean checkCommitData(){
        // Returns false for a null or empty list as well, so an order with no items always goes
        // through the dialog. Every map commitCheck adds has a normal key, so the lookup finds a
        // value.
        if(check_content_lists_commit!=null&&check_content_lists_commit.size()>0){
            for (int i = 0; i < check_content_lists_commit.size(); i++) {
                if (check_content_lists_commit.get(i).get("normal").equalsIgnoreCase("false")) {
                    return false;
                }
            }
            return true;
        }else {
            return false;
        }

    }


    /**
     * 显示确认dialog
     */
    private void ShowLoginDialog() {

        // The custom layout is set on the window after show(), replacing the content AlertDialog
        // creates when shown; touching outside does not dismiss it.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.commit_dialog_view);
        LinearLayout pms_check_pro_dialog_ll = (LinearLayout) window
                .findViewById(R.id.pms_check_pro_dialog_ll);
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // One red row per abnormal item: reading items show the min~max range and the typed value,
        // choice items the standard and the chosen text.
        for (int i = 0; i < check_content_lists_commit.size(); i++) {
            if (check_content_lists_commit.get(i).get("normal")
                    .equalsIgnoreCase("false")) {
                final View convertView = mInflater.inflate(
                        R.layout.pms_check_project_dialog_item, null);
                TextView tva = (TextView) convertView
                        .findViewById(R.id.pms_check_project_dialog_item_tva);
                TextView tvb = (TextView) convertView
                        .findViewById(R.id.pms_check_project_dialog_item_tvb);
                TextView tvc = (TextView) convertView
                        .findViewById(R.id.pms_check_project_dialog_item_tvc);
                tva.setText(check_content_lists_commit.get(i).get("content"));
                if (check_content_lists_commit.get(i).get("typecode")
                        .equalsIgnoreCase("ReadValue")) {
                    tvb.setText(check_content_lists_commit.get(i).get("min")
                            + "~"
                            + check_content_lists_commit.get(i).get("max"));
                    tvc.setText(check_content_lists_commit.get(i).get(
                            "resultvalue"));

                } else {
                    tvb.setText(check_content_lists_commit.get(i).get(
                            "standard"));
                    tvc.setText(check_content_lists_commit.get(i).get(
                            "resultvalue_text"));
                }
                tva.setTextColor(mContext.getResources().getColor(
                        R.color.red));
                tvb.setTextColor(mContext.getResources().getColor(
                        R.color.red));
                tvc.setTextColor(mContext.getResources().getColor(
                        R.color.red));
                pms_check_pro_dialog_ll.addView(convertView);
            }
        }

        Button btn = (Button) window.findViewById(R.id.check_commit_dialog_btn);
        // Confirming submits anyway by the same path as an all-normal check; cancel only closes
        // the dialog, so the user can change values and press finish again.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                final ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                if(imageList!=null&&imageList.size()>0){
                    impl.commitImg(imageList);
                }else {
                    commitOrder();
                }
            }
        });

        Button btn_cancel = (Button) window
                .findViewById(R.id.check_commit_dialog_cancel_btn);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });

    }




    /**
     * A null or empty list is ignored, leaving judgeList and the popup as before, so choice
     * buttons stay inert until a non-empty list arrives. A new popup is made on each accepted
     * call.
     */
    public void setJudgeBool(List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            judgeList = datas;
            judgePopupWindow = new CheckPopupWindow(mContext);
        }
    }


}
