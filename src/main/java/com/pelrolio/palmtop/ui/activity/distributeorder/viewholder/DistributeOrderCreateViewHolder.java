/*
 * Builds and drives a form for creating a distribution order, covering the property project,
 * speciality, person in charge, linked object, position, description and attached images, with a
 * bottom bar to cache a local draft or submit. Picker data arrives through fillOrgData and
 * fillCategoryData; once both orgId and categoryId are known, impl.getDealers is asked for
 * dealers, and fillDealerData then builds the dealer picker. The setFrom* methods and setCacheObj
 * prefill the form from another screen or a saved draft, sharing the same id fields. Submitting
 * validates with checkStatus, then either uploads images through impl.commitImg or submits at once
 * with commitOrder.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.MD5;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.AvaliableObject;
import com.pelrolio.palmtop.bean.model.CodeObjectDetailObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DistributeCacheObject;
import com.pelrolio.palmtop.bean.model.DistributeOrderCreateParam;
import com.pelrolio.palmtop.bean.model.OrderDealerObject;
import com.pelrolio.palmtop.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkObjObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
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
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class DistributeOrderCreateViewHolder extends BaseViewHolder {

    /**
     * Request code handed to the image picker's forResult; the host's result handling must compare
     * against this same value to receive the picked paths.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    /**
     * Stays null until fillDealerData receives a non-empty list, and while it is null a tap on the
     * person-in-charge row does nothing.
     */
    private CheckPopupWindow dealerPopupWindow;
    /**
     * Selected project id, set by fillOrgData, setCacheObj and the setFrom* methods; it is sent to
     * getDealers, stored in drafts and submitted as OwnerUnitID.
     */
    String orgId;
    /**
     * Selected speciality id; it is submitted as Subject, and dealers are only requested from the
     * picker once it and orgId are both non-empty.
     */
    private String categoryId;
    /**
     * Id of the linked object; only the setter methods fill it, never the text field, so typed
     * text alone leaves it unchanged.
     */
    String aboutObjId;
    /**
     * Dealer id and name are kept apart from the row label so that drafts store them directly;
     * both are set together, either from the picker or from a restored draft.
     */
    String dealerId;
    String dealerText;
    /**
     * Draft being edited; when non-null the fill methods prefer its values over the first list
     * entry, and caching reuses its cacheId so the draft is overwritten rather than duplicated.
     */
    DistributeCacheObject cacheObject;
    private CheckPopupWindow orgPopupWindow;
    private CheckPopupWindow categoryPopupWindow;

    LeftTextRightEditHavStarBuilder aboutObjEdit;
    LeftTextBottomEditHavStarBuilder addressEdit;
    LeftTextBottomEditHavStarBuilder descEdit;
    /**
     * Last object given to setAvaliableObject; its id, name and position are copied into the form
     * when it is set.
     */
    AvaliableObject avaliableObject;

    /**
     * Handles on the project, speciality and person-in-charge rows; their text views with id btn
     * show the current selection, and the project and speciality labels are read back when
     * caching.
     */
    ViewTrans protrans;
    ViewTrans majortrans;
    ViewTrans chargetrans;
    /**
     * The host view, cast in the constructor; the host must implement IDistributeorderCreateImpl
     * or construction throws ClassCastException.
     */
    private IDistributeorderCreateImpl impl;
    // 内部图片
    RecyclerView recyclerView;
    private View recyclerViewLine;// recyclerView 上面的横线
    /**
     * Holds the picked image paths; it is the source for the remaining-slot count, the cached JSON
     * and the upload list.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    //是来自哪个，来自计划工单时关联对象从 linkPlanObjList 中选择
    String from = "";

    /**
     * Set only by setFromOrder and passed to the selection screen when from is "PlanOrder".
     */
    List<PlanorderDetailWorkObjObject> linkPlanObjList;

    /**
     * Registers the adapter listener before initView runs, so the callback checks that the image
     * strip and its divider exist before hiding them once the last image is deleted.
     */
    public DistributeOrderCreateViewHolder(@NonNull Context context, @NonNull IBaseViewImpl view) {
        super(context, view);
        this.impl = (IDistributeorderCreateImpl) view;

        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if (recyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected View initView() {
        // The root holds the scroll area and then the fixed bottom bar, so only the form scrolls.
        LinearLayout rootLayout = ui.gLinearLayout(mContext, 0, 0, 0);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        NestedScrollView base_sc = new NestedScrollView(mContext);
        // The scroll height is the screen height minus 0.266 of the screen width and the status
        // bar height, which keeps the bottom action bar that is added after it on screen.
        ui.setParams(base_sc, ui.gLinearLayoutParams(-1, Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        rootLayout.addView(base_sc);

        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);

        base_sc.addView(base);

        // Tapping the row opens the project picker from the bottom of the window, but only after
        // fillOrgData has built it and only when it is not already showing.
        View org_item = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        protrans = new ViewTrans(org_item);
        base.addView(org_item);
        addLine(base);
        org_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orgPopupWindow != null && !orgPopupWindow.isShowing()) {
                    orgPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Same pattern for the speciality picker, which is built by fillCategoryData.
        View category_item = getItemFix(ui, "专业", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        majortrans = new ViewTrans(category_item);
        base.addView(category_item);
        addLine(base);
        category_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryPopupWindow != null && !categoryPopupWindow.isShowing()) {
                    categoryPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // The person-in-charge picker exists only after fillDealerData has received dealers for
        // the current project and speciality.
        View dealer_item = getItemFix(ui, "负责人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        chargetrans = new ViewTrans(dealer_item);
        base.addView(dealer_item);
        addLine(base);
        dealer_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealerPopupWindow != null && !dealerPopupWindow.isShowing()) {
                    dealerPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        //关联对象
        aboutObjEdit = new LeftTextRightEditHavStarBuilder(mContext);
        View about_obj_item = aboutObjEdit.create().setLabelText("关联对象").requestFocus(true)
                .isShowStar(true).isShowArrow(false).setEditHint("请选择关联对象").setEditType(EditorInfo.TYPE_CLASS_TEXT).requestFocus(false).build();
        base.addView(about_obj_item);
        addLine(base);
        // A tap opens the linked-object selection screen; from a plan order it passes the plan's
        // own object list, otherwise it passes orgId. setFromDistributeVerify and
        // setFromCodeObject remove this listener to lock the field.
        aboutObjEdit.getEditText().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (from.equalsIgnoreCase("PlanOrder")) {
                    ARouter.getInstance().build("/common/SelectedLinkObjListActivity")
                            .withSerializable("linkPlanObjList", (Serializable) linkPlanObjList)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/common/SelectedLinkObjListActivity")
                            .withString("orgId", orgId)
                            .navigation();
                }
            }
        });

        //位置和问题描述
        addressEdit = new LeftTextBottomEditHavStarBuilder(mContext);
        // The position field is required by checkStatus and is prefilled from a linked object's
        // position where one is available.
        base.addView(addressEdit.create().isShowStar(true).setLabelText("位置").setLabelTextSize(15).setLabelTextColor(0xFF666666).setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入位置").setEditHintTextColor(0xFFcccccc).
                setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        addLine(base);

        descEdit = new LeftTextBottomEditHavStarBuilder(mContext);
        base.addView(descEdit.create().isShowStar(true).setLabelText("问题描述").setLabelTextSize(15).setLabelTextColor(0xFF666666).setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0).setEditHintText("请输入问题描述").setEditHintTextColor(0xFFcccccc).
                setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));

        // Header row for the image strip; isShowArrow(!true) hides the arrow because the row
        // itself opens nothing.
        View pop_item = new LeftTextRightTextBuilder(mContext).create().setLabel1TextAndColor("查看图片", 0xFF666666).setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f)).setLabel2TextAndColor("", 0xff999999).isShowArrow(!true).build();

        // The divider and the strip start hidden; fillSubImageList shows them when paths exist,
        // and the adapter listener hides them again.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xFFcccccc);
        recyclerViewLine.setVisibility(View.GONE);

        recyclerView = new RecyclerView(mContext);
        recyclerView.setVisibility(View.GONE);
        // Images scroll horizontally in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());

        base.addView(new LinearListBuilder(mContext).create().compositeVerticalList(!true, pop_item, recyclerViewLine, recyclerView).build());

        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));


        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1, ui.gLinearLayoutParams(0, -1, 1, null, 3));
        // The left half of the bottom bar saves the form as a local draft.
        View btn_ = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f));
        piece1.addView(btn_);
        piece1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A draft is saved only when the same checks as submitting pass. The local
                // cacheObject shadows the field, which is why the existing draft is reached
                // through the qualified DistributeOrderCreateViewHolder.this.
                if (checkStatus()) {
                    DistributeCacheObject cacheObject = new DistributeCacheObject();
                    cacheObject.setOrgId(orgId);
                    // Project and speciality names are read from the row labels rather than kept
                    // in fields, so they are stored exactly as displayed.
                    cacheObject.setOrgName(protrans.castTextView(R.id.btn).getText().toString());
                    cacheObject.setCategoryId(categoryId);
                    cacheObject.setCategoryName(majortrans.castTextView(R.id.btn).getText().toString());
                    cacheObject.setDealerId(dealerId);
                    cacheObject.setDealerName(dealerText);
                    cacheObject.setAboutObj(aboutObjEdit.getEditText().getText().toString());
                    cacheObject.setAddress(addressEdit.getEditText().getText().toString());
                    cacheObject.setAboutObjId(aboutObjId);
                    // The draft is tagged with the user id from preferences.
                    cacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    cacheObject.setDescription(descEdit.getEditText().getText().toString());
                    cacheObject.setCreatDate(CommonUtils.getStringDate());
                    // Image paths are stored as a JSON string, which setCacheObj parses back with
                    // JSON.parseArray into a list of strings.
                    String imagesJson = imageListRecyclerViewAdapter.getDatasJson();
                    cacheObject.setImgList(imagesJson);

                    // 已有缓存时沿用原缓存 id，否则用当前时间生成新 id
                    if (DistributeOrderCreateViewHolder.this.cacheObject != null) {
                        cacheObject.setCacheId(DistributeOrderCreateViewHolder.this.cacheObject.getCacheId());
                    } else {
                        String curTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
                        // A new draft id is the MD5 of the current time formatted to the second.
                        cacheObject.setCacheId(MD5.md5(curTime));
                    }
                    impl.cacheToLocal(cacheObject);
                }
            }
        });

        // The right half of the bottom bar, in blue, submits the order.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, 3));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), "完成", 17, 0xFFFFFFFF);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        piece3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // 有图片时先上传图片再提交
                if (checkStatus()) {
                    // With images, only impl.commitImg is called here, and submission goes through
                    // commitOrderWithImg once the attachment records are passed in. Without
                    // images, commitOrder submits at once.
                    ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                    if (imageList != null && imageList.size() > 0) {
                        impl.commitImg(imageList);
                    } else {
                        commitOrder();
                    }
                }
            }
        });

        // Vertical divider between the two bottom buttons.
        View line_ = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), 0xFFcccccc);

        View piece_bottom = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line_, piece3).build();
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), null), 0xFFcccccc));
        rootLayout.addView(piece_bottom);
        return rootLayout;
    }

    /**
     * Checks the fields in this order: person in charge, linked object, problem description,
     * position. The first empty one shows its toast and returns false. Text is trimmed, so
     * whitespace-only input fails. Project and speciality are not checked.
     */
    private boolean checkStatus() {
        boolean isPass = false;
        if (CommonTextUtils.isEmpty(chargetrans.castTextView(R.id.btn).getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.charge_is_null));
        } else if (CommonTextUtils.isEmpty(aboutObjEdit.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.aboutObj_is_null));
        } else if (CommonTextUtils.isEmpty(descEdit.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
        } else if (CommonTextUtils.isEmpty(addressEdit.getEditText().getText().toString().trim())) {
            YSToast.showToast(mContext, "位置不能为空");
        } else {
            isPass = true;
        }
        return isPass;
    }

    /**
     * Shows the loading indicator, then submits without attachments; categoryId travels as Subject
     * and dealerId as PrincipalID.
     */
    private void commitOrder() {
        LoadingUtils.showLoading(mContext);

        DistributeOrderCreateParam param = new DistributeOrderCreateParam();
        param.setOwnerUnitID(orgId);
        param.setSubject(categoryId);
        param.setPrincipalID(dealerId);
        param.setQuestionDesc(descEdit.getEditText().getText().toString());
        param.setObjectID(aboutObjId);
        param.setPosition(addressEdit.getEditText().getText().toString());
        impl.submit(param);
    }

    /**
     * Builds the same parameter as commitOrder plus the uploaded attachment records; unlike
     * commitOrder it does not show the loading indicator itself.
     */
    public void commitOrderWithImg(ArrayList<AttachFile> attachFiles) {
        DistributeOrderCreateParam param = new DistributeOrderCreateParam();
        param.setOwnerUnitID(orgId);
        param.setSubject(categoryId);
        param.setPrincipalID(dealerId);
        param.setQuestionDesc(descEdit.getEditText().getText().toString());
        param.setObjectID(aboutObjId);
        param.setPosition(addressEdit.getEditText().getText().toString());
        param.setAttachFiles(attachFiles);
        impl.submit(param);
    }


    /**
     * Builds a label-plus-button row whose button gets id popLayoutId, placed to the right with
     * weight 1 and a left margin of 0.037 of the screen width.
     */
    private View getItem(CommonUI ui, String title, String name) {
        TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER_VERTICAL), title, 16, 0xff666666);
        ui.setTextSie(15, label1);
        LinearLayout btn_result = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btn_result, ui.gLinearLayoutParams(0, -1, 1, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0), 5));
        View btn_1 = ui.gButtonHasRightDrawCustom(mContext, 5, 0xff666666, new Rect(UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0092f), UIUtils.getWR(mContext, 0.0185f)), name, true, true);
        btn_1.setId(R.id.popLayoutId);
        ui.setPadding(btn_1, new Rect(UIUtils.getWR(mContext, 0.0185f), 0, UIUtils.getWR(mContext, 0.0185f), 0));
        btn_result.addView(btn_1);
        return new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(label1, btn_result).build();

    }


    /**
     * The back action and the left title area both finish the activity, and the right camera icon
     * starts image picking.
     */
    @Override
    protected void initToolBar(View toolBar) {
        final TitleBarHolder mTitleBar = new TitleBarHolder(toolBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        mTitleBar.mTitle.setText(mContext.getString(R.string.disdorder_create_title));


        mTitleBar.titleLeftRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });


        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        mTitleBar.mRightImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter reports how many more images fit; at 0 the toast gives the limit of
                // 10. Otherwise the picker is capped at that count, so with 7 images already
                // chosen, at most 3 more can be picked.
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
     * The adapter is attached on each call. A null or empty list clears the adapter and hides the
     * strip and divider, while any other list is passed to the adapter and both are shown.
     */
    public void fillSubImageList(List<String> pathList) {

        recyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (pathList == null || pathList.size() == 0) {
            imageListRecyclerViewAdapter.clearData();
            recyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
        } else {
            recyclerViewLine.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            imageListRecyclerViewAdapter.setDatas(pathList);
        }
    }


    /**
     * A null or empty list leaves orgPopupWindow null, so the project row stays inert. Choosing an
     * option sets the label and orgId and requests dealers even if categoryId is still unset. The
     * initial value comes from the draft if there is one, otherwise from the first entry; with [A,
     * B] and no draft, the label shows A and orgId is A's id. No dealers are requested here on the
     * initial fill.
     */
    public void fillOrgData(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            orgPopupWindow = new CheckPopupWindow(mContext);
            orgPopupWindow.setPicker(datas);
            orgPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    protrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    orgId = datas.get(options1).getId();
                    impl.getDealers(orgId, categoryId);
                }
            });
            if (cacheObject != null) {
                protrans.castTextView(R.id.btn).setText(cacheObject.getOrgName());
                orgId = cacheObject.getOrgId();
            } else {
                protrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                orgId = datas.get(0).getId();
            }
        }

    }

    /**
     * Same flow as fillOrgData, except that dealers are requested only when orgId and categoryId
     * are both non-empty, both after a pick and after the initial fill. This makes it the call
     * that usually triggers the first dealer load.
     */
    public void fillCategoryData(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() > 0) {
            categoryPopupWindow = new CheckPopupWindow(mContext);
            categoryPopupWindow.setPicker(datas);
            categoryPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    majortrans.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    categoryId = datas.get(options1).getId();

                    if (!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(categoryId)) {
                        impl.getDealers(orgId, categoryId);
                    }
                }
            });
            if (cacheObject != null) {
                majortrans.castTextView(R.id.btn).setText(cacheObject.getCategoryName());
                categoryId = cacheObject.getCategoryId();
            } else {
                majortrans.castTextView(R.id.btn).setText(datas.get(0).getName());
                categoryId = datas.get(0).getId();
            }
            if (!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(categoryId)) {
                impl.getDealers(orgId, categoryId);
            }
        } else {
            // With no categories the picker is still built, holding the given null or empty list,
            // so the row opens an empty picker instead of doing nothing.
            categoryPopupWindow = new CheckPopupWindow(mContext);
            categoryPopupWindow.setPicker(datas);
        }
    }

    /**
     * Converts each dealer into a DataDiscKey with name userName and id userID, in the same order,
     * so a picker index can be looked up in datas directly. A null or empty list keeps the
     * previous picker and dealer values.
     */
    public void fillDealerData(final List<OrderDealerObject> datas) {
        if (datas != null && datas.size() > 0) {
            final List<DataDiscKey> dealerList = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                DataDiscKey dataDiscKey = new DataDiscKey();
                dataDiscKey.setName(datas.get(i).getUserName());
                dataDiscKey.setId(datas.get(i).getUserID());
                dealerList.add(dataDiscKey);
            }

            dealerPopupWindow = new CheckPopupWindow(mContext);
            dealerPopupWindow.setPicker(dealerList);
            dealerPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    chargetrans.castTextView(R.id.btn).setText(datas.get(options1).getUserName());
                    dealerText = datas.get(options1).getUserName();
                    dealerId = datas.get(options1).getUserID();

                }
            });
            // A cached draft restores its dealer while its org and category are still selected.
            // Otherwise the first dealer returned is preselected.
            if (cacheObject != null && TextUtils.equals(orgId, cacheObject.getOrgId())
                    && TextUtils.equals(categoryId, cacheObject.getCategoryId())) {
                chargetrans.castTextView(R.id.btn).setText(cacheObject.getDealerName());
                dealerText = cacheObject.getDealerName();
                dealerId = cacheObject.getDealerId();
            } else {
                chargetrans.castTextView(R.id.btn).setText(datas.get(0).getUserName());
                dealerText = datas.get(0).getUserName();
                dealerId = datas.get(0).getUserID();
            }

        }
    }

    /**
     * Restores every field from a draft and then requests dealers, so that fillDealerData can put
     * back the cached dealer while the project and speciality still match. It needs initView to
     * have run and a non-null draft.
     */
    public void setCacheObj(DistributeCacheObject cacheObject) {

        this.cacheObject = cacheObject;
        orgId = cacheObject.getOrgId();
        protrans.castTextView(R.id.btn).setText(cacheObject.getOrgName());
        aboutObjId = cacheObject.getAboutObjId();
        aboutObjEdit.getEditText().setText(cacheObject.getAboutObj());
        addressEdit.getEditText().setText(cacheObject.getAddress());
        descEdit.getEditText().setText(cacheObject.getDescription());
        if (!CommonTextUtils.isEmpty(cacheObject.getImgList())) {
            // The stored image JSON must be an array of path strings; an empty value leaves the
            // current image strip untouched.
            List<String> imagePaths = JSON.parseArray(cacheObject.getImgList(),String.class);
            fillSubImageList(imagePaths);
        }
        majortrans.castTextView(R.id.btn).setText(cacheObject.getCategoryName());
        categoryId = cacheObject.getCategoryId();
        impl.getDealers(orgId, categoryId);
    }

    /**
     * Copies the chosen linked object's id, name and position into the form; obj must be non-null.
     */
    public void setAvaliableObject(AvaliableObject obj) {


        this.avaliableObject = obj;
        aboutObjId = avaliableObject.getId();
        aboutObjEdit.getEditText().setText(avaliableObject.getName());
        addressEdit.getEditText().setText(avaliableObject.getPosition());

    }

    /**
     * Only the value "PlanOrder" changes behaviour, switching the linked-object screen to the
     * plan's own object list.
     */
    public void setFrom(String from) {
        this.from = from;
    }


    /**
     * Prefills project and speciality from a plan order, keeps its object list for the
     * linked-object screen, and requests dealers. A null order changes nothing.
     */
    public void setFromOrder(PlanorderDetailObject obj) {
        if (obj != null) {
            orgId = obj.getOwnerUnitID();
            protrans.castTextView(R.id.btn).setText(obj.getOwnerUnitName());
            categoryId = obj.getCategoryID();
            majortrans.castTextView(R.id.btn).setText(obj.getCategoryName());
            linkPlanObjList = obj.getObjects();
            impl.getDealers(orgId, categoryId);
        }
    }

    /**
     * Prefills project and speciality and requests dealers; the linked object is left for the user
     * to pick.
     */
    public void setFromSpecialDirectCommit(OrderToDistributeObject obj) {
        if (obj != null) {
            orgId = obj.getOwnerUnitId();
            protrans.castTextView(R.id.btn).setText(obj.getOwnerUnitName());
            categoryId = obj.getCategoryId();
            majortrans.castTextView(R.id.btn).setText(obj.getCategoryName());
            impl.getDealers(orgId, categoryId);
        }
    }

    /**
     * Sets only the project, so no dealers are requested here; that happens once a speciality is
     * set through fillCategoryData or its picker.
     */
    public void setFromQualityDirectCommit(OrderToDistributeObject obj) {
        if (obj != null) {
            orgId = obj.getOwnerUnitId();
            protrans.castTextView(R.id.btn).setText(obj.getOwnerUnitName());
        }
    }

    /**
     * Prefills project, speciality, linked object and position, then locks the linked object and
     * position by making them unfocusable and removing the selection listener, so neither can be
     * typed or reselected. It then requests dealers.
     */
    public void setFromDistributeVerify(OrderToDistributeObject obj) {
        if (obj != null) {
            orgId = obj.getOwnerUnitId();
            protrans.castTextView(R.id.btn).setText(obj.getOwnerUnitName());
            categoryId = obj.getCategoryId();
            majortrans.castTextView(R.id.btn).setText(obj.getCategoryName());
            aboutObjId = obj.getAboutObjId();
            aboutObjEdit.getEditText().setText(obj.getAboutObjName());
            addressEdit.getEditText().setText(obj.getAboutObjPos());

            //锁死对象选择
            aboutObjEdit.getEditText().setFocusable(false);
            aboutObjEdit.getEditText().setOnClickListener(null);
            addressEdit.getEditText().setFocusable(false);
            impl.getDealers(orgId, categoryId);
        }
    }

    public void setFromComprehensiveCommit(OrderToDistributeObject obj) {
        if (obj != null) {
            orgId = obj.getOwnerUnitId();
            protrans.castTextView(R.id.btn).setText(obj.getOwnerUnitName());
            categoryId = obj.getCategoryId();
            majortrans.castTextView(R.id.btn).setText(obj.getCategoryName());
            impl.getDealers(orgId, categoryId);
        }
    }

    /**
     * Sets the project and the linked object's displayed name through the builder, but leaves
     * aboutObjId as it was and requests no dealers.
     */
    public void setFromFacLoopCommit(OrderToDistributeObject obj) {
        if (obj != null) {
            orgId = obj.getOwnerUnitId();
            protrans.castTextView(R.id.btn).setText(obj.getOwnerUnitName());
            aboutObjEdit.setEditText(obj.getAboutObjName());
        }
    }

    /**
     * An empty ownerUnitId only shows the no-permission toast and fills nothing. Otherwise it
     * fills the project, linked object and position and locks the object and position, like
     * setFromDistributeVerify, but it sets no speciality and requests no dealers.
     */
    public void setFromCodeObject(CodeObjectDetailObject obj, String ownerUnitId) {
        if (obj != null) {
            if (CommonTextUtils.isEmpty(ownerUnitId)) {
                YSToast.showToast(mContext, "没有该物业项目权限");
            } else {
                this.orgId = ownerUnitId;
                protrans.castTextView(R.id.btn).setText(obj.getOrganization());
                aboutObjId = obj.getObjectID();
                aboutObjEdit.getEditText().setText(obj.getName());
                addressEdit.getEditText().setText(obj.getPosition());

                //锁死对象选择
                aboutObjEdit.getEditText().setFocusable(false);
                aboutObjEdit.getEditText().setOnClickListener(null);
                addressEdit.getEditText().setFocusable(false);
            }
        }
    }
}
