/*
 * Runs the screen that creates a failed-order notice. A scrolling form has fixed rows for the
 * managing unit, the check date and the order type, then a sub-form that the order type swaps, and
 * a bottom bar that saves a local draft or submits. The host passed in as IBaseViewImpl must also
 * implement IFailedOrderCreateTypeExecutorImpl: it receives every cache, upload, supplier and
 * create request, and lookup lists come back in through the fill and set methods. currentSub
 * selects the sub-holder type that every dispatch and commit method casts to: 1
 * CreateFailedWarnOrderViewHolder, 2 CreateFailedProcessOrderViewHolder, 3
 * CreateFailedRecityPreventOrderViewHolder. Drafts, quality checks, special checks and fail-verify
 * records pre-fill the form by setting from, orgId and a source object that later sub-form
 * switches replay.
 */
package com.pelrolio.palmtop.ui.activity.failedorder.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.MD5;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AloneCreateFailNoticeParam;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.CheckContentData;
import com.pelrolio.palmtop.bean.model.ContractTypeObject;
import com.pelrolio.palmtop.bean.model.CreateFailOrderInfo;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtop.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtop.bean.model.GetSuppliersParam;
import com.pelrolio.palmtop.bean.model.OrderDealerObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkSuppliersObject;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtop.bean.model.SupplierUnitObject;
import com.pelrolio.palmtop.bean.model.UserIdObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.type.CreateFailedProcessOrderViewHolder;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.type.CreateFailedRecityPreventOrderViewHolder;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.type.CreateFailedWarnOrderViewHolder;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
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
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * <p>创建失败通知单</p>
 */

public class FailedOrderCreateTypeViewHolder extends BaseViewHolder {

    /**
     * Request code handed to the image picker's forResult by the camera button, so the activity
     * result carrying the picked images arrives under this value.
     */
    public static final int REQUEST_CODE_IMAGE = 102;
    /**
     * The host view cast to the executor interface. Every draft save, image upload, supplier
     * lookup and create request goes through it, and each sub-holder is also built with it.
     */
    private IFailedOrderCreateTypeExecutorImpl impl;
    /**
     * The sub-form currently placed in subParentLL. The click handlers and commit methods cast it
     * by the value of currentSub, so the two must stay in step.
     */
    private BaseViewHolder subHolder;
    /**
     * One image adapter shared by whichever sub-form is shown. Its free capacity limits the
     * picker, and changeSubViewHolder rebinds its last-delete listener to each new sub-form.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Unit picker. It stays null until fillOrgData receives a non-empty list, and the unit row's
     * click handler checks for that.
     */
    private CheckPopupWindow orgPopupWindow;
    /**
     * Order-type picker. It stays null until initOrderTypeSelector receives a non-null list.
     */
    private CheckPopupWindow commonPopupWindow;
    /**
     * Wraps the order-type row. Its R.id.btn text shows the chosen type.
     */
    private ViewTrans orderTypeTrans;
    /**
     * Wraps the managing-unit row. Draft saves read its R.id.btn text back as the org name.
     */
    private ViewTrans orderTypeTrans1;
    /**
     * Wraps the check-date row. Its R.id.btn text is the check date sent in drafts and in all
     * three create requests.
     */
    private ViewTrans orderTypeTrans2;
    private View view1;
    private View view2;
    private LinearLayout subParentLL;
    /**
     * Holds -1 until a sub-form is built, then 1, 2 or 3. initOrderTypeSelector stores the
     * zero-based index here first, so the changeSubViewHolder(sub + 1) that follows always sees a
     * different value and rebuilds.
     */
    private int currentSub = -1;
    private List<DataDiscKey> orgData;
    /**
     * Kept so that fillCache and fromFailVerfy can run initOrderTypeSelector again with only an
     * index.
     */
    private List<DataDiscKey> orderTypeData;
    /**
     * Last category list delivered. It is replayed into every newly built sub-form and into each
     * unit change.
     */
    private List<DataDiscKey> categoryData;
    /**
     * Image paths last taken from the form on submit, or parsed from a loaded draft.
     */
    private ArrayList<String> imgList;
    /**
     * Raw dealer list. It is kept so that building form 1 or 2 later can call fillOrderDealer
     * again with it.
     */
    private List<OrderDealerObject> warnDealerObjects;
    private ArrayList<AttachFile> commitedImg;
    /**
     * Dealers converted to picker entries. A later null or empty input does not clear it, so it
     * may hold an older list.
     */
    private List<DataDiscKey> dealerList;
    /**
     * Question list stored by setQuestionData and only applied when form 2 is built.
     */
    private List<DataDiscKey> questionData;
    /**
     * Period list stored by setPunishDateData and applied through fillPeriod when form 2 is built.
     */
    private List<DataDiscKey> punishDateData;
    /**
     * Punishment grade list stored by setPunishGradeData and applied through fillPunishGrade when
     * form 2 is built.
     */
    private List<DataDiscKey> punishGradeData;
    private List<DataDiscKey> supplierData;
    /**
     * Id of the selected managing unit. It is set by fillOrgData, a picker choice, a draft or a
     * source record, and it drives category fills, supplier requests and OwnerUnitID in every
     * request.
     */
    private String orgId;
    private String subjectId;
    /**
     * Id of the chosen order type, copied into drafts so that fillCache can pick the same type
     * again.
     */
    private String orderTypeSubId;
    private String orgName;
    /**
     * Name of the chosen order type, copied into drafts.
     */
    private String orderTypeSub;
    /**
     * Quality-check record. changeSubViewHolder replays it through fromOtherOrder while from is
     * "Quality".
     */
    private CheckContentData checkContentData;
    /**
     * Empty for a form started from scratch. Otherwise it holds "Quality", "Special" or
     * "FailVerfy", or the value stored in a loaded draft. A non-empty value makes drafts also
     * carry the check content and plan name.
     */
    private String from = "";
    /**
     * Check-date picker. Each fillTimeData call replaces it.
     */
    private TimePopupWindow timePopupWindow;
    private List<PlanorderDetailWorkSuppliersObject> supplierObjects;
    private List<DataDiscKey> contractTypeList;
    private List<DataDiscKey> deductionTypeList;
    /**
     * Special-check record. changeSubViewHolder replays it through fromSpecialOrder while from is
     * "Special".
     */
    private SpecialityCheckDetailListItemContents specialCheckContentData;
    private List<DataDiscKey> supplierUnitData;
    private List<SupplierUnitObject> supplierUnitObjects;
    /**
     * The loaded draft, or null. When set, the fill calls pass it on so sub-forms can restore
     * saved values, and saving reuses its cache id.
     */
    private FailedOrderCacheObject cacheObject;
    /**
     * Fail-verify record. While it is non-null, fillOrderDealer passes no dealer list to the
     * sub-forms.
     */
    private FailNoticeNewObject failNoticeNewObject;

    /**
     * The cast throws ClassCastException unless the host also implements
     * IFailedOrderCreateTypeExecutorImpl. The image adapter is created once here and outlives
     * every sub-form switch.
     */
    public FailedOrderCreateTypeViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
        this.impl = (IFailedOrderCreateTypeExecutorImpl) iBaseView;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    }

    /**
     * Builds only the static parts: a scroll area holding the three fixed rows and an empty
     * subParentLL, and under it a fixed two-button bar. The sub-form is added later by
     * changeSubViewHolder.
     */
    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // Scroll height is the full screen height minus Util.getWidthRate of 0.266 and the status
        // bar height. 0.266 is twice the 0.1333 of the width used for the bottom bar's height,
        // which leaves room outside the scroll area.
        ui.setParams(scrollView, ui.gLinearLayoutParams(-1,
                Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0, null, 0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext, 0, 0, 0);
        scrollView.addView(base);
        // Managing-unit row. Its R.id.popLayoutId child opens the unit picker once
        // initOrderTypeSelector has attached the listener.
        view1 = getItemFix(ui, "管理处", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        orderTypeTrans1 = new ViewTrans(view1);
        base.addView(view1);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        // Check-date row. Its popup child opens the date picker that fillTimeData creates.
        view2 = getItemFix(ui, "检查日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(view2);
        base.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
                UIUtils.getWR(mContext, 0.0018f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), -3355444));
        orderTypeTrans2 = new ViewTrans(view2);
        // Order-type row. A choice here swaps the sub-form below.
        View _orderType = getItemFix(ui, "工单类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        base.addView(_orderType);
        // Grey padding band between the fixed rows and the sub-form.
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037f), null), -789517));
        orderTypeTrans = new ViewTrans(_orderType);
        // Container for the sub-form. changeSubViewHolder empties and refills it.
        subParentLL = ui.gLinearLayout(mContext, 0, 0, 0);
        subParentLL.setLayoutParams(ui.gLinearLayoutParams(-1, -2, null, 0));
        base.addView(subParentLL);
        // Left half of the bottom bar (weight 1), the local-save button.
        LinearLayout piece1 = ui.gLinearLayout(mContext, 0, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(piece1,
                ui.gLinearLayoutParams(0, -1, 1f, null, 3));
        View btn_ = ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save,
                UIUtils.getWR(mContext, 0.0092f));
        piece1.addView(btn_);
        // Saves the shown form as a FailedOrderCacheObject through impl.cacheToLocal after the
        // same required-field checks that submit uses. Common fields come from this holder: orgId,
        // the unit and date row texts, and the order type name and id. Every other field is read
        // from the sub-form cast by currentSub. With currentSub at -1 or 0, nothing happens.
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentSub) {
                    case 1:
                        // Form 1 needs only a problem description. When it is empty, a toast is
                        // shown and no draft is written.
                        if (TextUtils.isEmpty(((CreateFailedWarnOrderViewHolder) subHolder).getProblemDesc())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
                        } else {
                            FailedOrderCacheObject object = new FailedOrderCacheObject();
                            object.setFrom(from);

                            // Check content and plan name are only copied for drafts that started
                            // from another record, that is when from is non-empty.
                            if (!CommonTextUtils.isEmpty(from)) {
                                object.setCheckContent(((CreateFailedWarnOrderViewHolder) subHolder).getCheckContent());
                                object.setPlanName(((CreateFailedWarnOrderViewHolder) subHolder).getPlanName());
                            }
                            // The logged-in user id from preferences is stored with the draft.
                            object.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                            object.setOrgId(orgId);
                            // The org name is read from the row text rather than from orgName, so
                            // a name shown from a draft or source record is saved too.
                            object.setOrgName(orderTypeTrans1.castTextView(R.id.btn).getText().toString());
                            object.setCheckDate(orderTypeTrans2.castTextView(R.id.btn).getText().toString());
                            object.setOrderType(orderTypeSub);
                            object.setOrderTypeId(orderTypeSubId);
                            object.setProblemDes(((CreateFailedWarnOrderViewHolder) subHolder).getProblemDesc());
                            object.setCategoryId(((CreateFailedWarnOrderViewHolder) subHolder).getCategoryId());
                            object.setCategoryName(((CreateFailedWarnOrderViewHolder) subHolder).getCategoryText());
                            object.setEndDate(((CreateFailedWarnOrderViewHolder) subHolder).getEndDate());
                            object.setBeTreated(((CreateFailedWarnOrderViewHolder) subHolder).getDealerText());
                            object.setBeTreatedId(((CreateFailedWarnOrderViewHolder) subHolder).getDealerId());
                            // The image string is stored only when non-empty. fillCache later
                            // parses this field as a JSON array of path strings.
                            String imgstr = ((CreateFailedWarnOrderViewHolder) subHolder).getImageString();
                            if (!TextUtils.isEmpty(imgstr)) {
                                object.setImgList(imgstr);
                            }
                            // A reloaded draft keeps its cache id. A new draft gets the MD5 of the
                            // current time formatted to the second.
                            if (cacheObject != null) {
                                object.setCacheId(cacheObject.getCacheId());
                            } else {
                                String time = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
                                object.setCacheId(MD5.md5(time));
                            }
                            impl.cacheToLocal(object);
                        }

                        break;
                    case 2:
                        // Form 2 needs both a problem description and a handling suggestion. Only
                        // the first one that is missing is reported.
                        if (TextUtils.isEmpty(((CreateFailedProcessOrderViewHolder) subHolder).getProblemDesc())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
                        } else if (TextUtils.isEmpty(((CreateFailedProcessOrderViewHolder) subHolder).getHandingSuggestion())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.handling_suggest_null));
                        } else {
                            FailedOrderCacheObject object = new FailedOrderCacheObject();
                            object.setFrom(from);
                            if (!CommonTextUtils.isEmpty(from)) {
                                object.setCheckContent(((CreateFailedProcessOrderViewHolder) subHolder).getCheckContent());
                                object.setPlanName(((CreateFailedProcessOrderViewHolder) subHolder).getPlanName());
                            }
                            object.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                            object.setOrgId(orgId);
                            object.setOrgName(orderTypeTrans1.castTextView(R.id.btn).getText().toString());
                            object.setCheckDate(orderTypeTrans2.castTextView(R.id.btn).getText().toString());
                            object.setOrderType(orderTypeSub);
                            object.setOrderTypeId(orderTypeSubId);
                            object.setProblemDes(((CreateFailedProcessOrderViewHolder) subHolder).getProblemDesc());
                            object.setCategoryId(((CreateFailedProcessOrderViewHolder) subHolder).getCategoryId());
                            object.setCategoryName(((CreateFailedProcessOrderViewHolder) subHolder).getCategoryText());
                            object.setDealCheckDate(((CreateFailedProcessOrderViewHolder) subHolder).getCheckDate());
                            object.setBeTreated(((CreateFailedProcessOrderViewHolder) subHolder).getDealerText());
                            object.setBeTreatedId(((CreateFailedProcessOrderViewHolder) subHolder).getDealerId());
                            object.setQuestQualitativeId(((CreateFailedProcessOrderViewHolder) subHolder).getQuestionId());
                            object.setQuestQualitativeText(((CreateFailedProcessOrderViewHolder) subHolder).getQuestionText());
                            object.setRepeat(((CreateFailedProcessOrderViewHolder) subHolder).getRepeat());
                            object.setHandingSuggestion(((CreateFailedProcessOrderViewHolder) subHolder).getHandingSuggestion());
                            object.setDeduct(((CreateFailedProcessOrderViewHolder) subHolder).getDeductEdt());
                            object.setDevDeduct(((CreateFailedProcessOrderViewHolder) subHolder).getDevDeductEdt());
                            object.setPunishId(((CreateFailedProcessOrderViewHolder) subHolder).getPunishGradeId());
                            object.setPunishText(((CreateFailedProcessOrderViewHolder) subHolder).getPunishGradeText());
                            object.setCriticism(((CreateFailedProcessOrderViewHolder) subHolder).isCriticism());
                            object.setTraining(((CreateFailedProcessOrderViewHolder) subHolder).getTrainingDay());
                            object.setSalary(((CreateFailedProcessOrderViewHolder) subHolder).isSalary());
                            object.setPeriodId(((CreateFailedProcessOrderViewHolder) subHolder).getPeriodId());
                            object.setPeriodText(((CreateFailedProcessOrderViewHolder) subHolder).getPeriodText());
                            object.setSalaryCut(((CreateFailedProcessOrderViewHolder) subHolder).getSalaryCutpercent());
                            object.setNopaidDay(((CreateFailedProcessOrderViewHolder) subHolder).getNopaidDay());

                            object.setWatchDate(((CreateFailedProcessOrderViewHolder) subHolder).getWatchDate());
                            object.setDemotion(((CreateFailedProcessOrderViewHolder) subHolder).getDemotion());
                            object.setSuggestResign(((CreateFailedProcessOrderViewHolder) subHolder).isSuggestResign());
                            object.setResign(((CreateFailedProcessOrderViewHolder) subHolder).isResign());
                            object.setDismissal(((CreateFailedProcessOrderViewHolder) subHolder).isDismissal());
                            object.setTerminateContract(((CreateFailedProcessOrderViewHolder) subHolder).isTerminateContract());
                            // Only process drafts record an issuer, which is the logged-in user's
                            // nickname from preferences.
                            object.setIssuer(PreferencesUtils.getFieldStringValue("nickName"));
                            String imgstr = ((CreateFailedProcessOrderViewHolder) subHolder).getImageString();
                            if (!TextUtils.isEmpty(imgstr)) {
                                object.setImgList(imgstr);
                            }
                            // Here the loaded draft's id is reused only when it is non-empty.
                            // Otherwise a time-based id is made as for a new draft.
                            if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getCacheId())) {
                                object.setCacheId(cacheObject.getCacheId());
                            } else {
                                String time = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
                                object.setCacheId(MD5.md5(time));
                            }

                            impl.cacheToLocal(object);
                        }


                        break;
                    case 3:
                        // Form 3, like form 1, needs only a problem description before saving.
                        if (TextUtils.isEmpty(((CreateFailedRecityPreventOrderViewHolder) subHolder).getProblemDesc())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
                        } else {
                            FailedOrderCacheObject object = new FailedOrderCacheObject();
                            object.setFrom(from);
                            if (!CommonTextUtils.isEmpty(from)) {
                                object.setCheckContent(((CreateFailedRecityPreventOrderViewHolder) subHolder).getCheckContent());
                                object.setPlanName(((CreateFailedRecityPreventOrderViewHolder) subHolder).getPlanName());
                            }
                            object.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                            object.setOrgId(orgId);
                            object.setOrgName(orderTypeTrans1.castTextView(R.id.btn).getText().toString());
                            object.setCheckDate(orderTypeTrans2.castTextView(R.id.btn).getText().toString());
                            object.setOrderType(orderTypeSub);
                            object.setOrderTypeId(orderTypeSubId);
                            object.setProblemDes(((CreateFailedRecityPreventOrderViewHolder) subHolder).getProblemDesc());
                            object.setCategoryId(((CreateFailedRecityPreventOrderViewHolder) subHolder).getCategoryId());
                            object.setCategoryName(((CreateFailedRecityPreventOrderViewHolder) subHolder).getCategoryName());
                            object.setEndDate(((CreateFailedRecityPreventOrderViewHolder) subHolder).getEndDate());
                            object.setSupplierId(((CreateFailedRecityPreventOrderViewHolder) subHolder).getSupplierId());
                            object.setSupplierText(((CreateFailedRecityPreventOrderViewHolder) subHolder).getSupplierText());
                            object.setContractTypeId(((CreateFailedRecityPreventOrderViewHolder) subHolder).getContractId());
                            object.setContractTypeText(((CreateFailedRecityPreventOrderViewHolder) subHolder).getContractText());
                            object.setDeductionTypeId(((CreateFailedRecityPreventOrderViewHolder) subHolder).getDeductionId());
                            object.setDeductionTypeText(((CreateFailedRecityPreventOrderViewHolder) subHolder).getDeductionText());

                            // In form 3 the handled party is the supplier-unit user. It goes into
                            // the same beTreated fields that forms 1 and 2 fill from the dealer.
                            object.setBeTreatedId(((CreateFailedRecityPreventOrderViewHolder) subHolder).getSupplierUnitId());
                            object.setBeTreated(((CreateFailedRecityPreventOrderViewHolder) subHolder).getSupplierUnitText());

                            String imgstr = ((CreateFailedRecityPreventOrderViewHolder) subHolder).getImageString();
                            if (!TextUtils.isEmpty(imgstr)) {
                                object.setImgList(imgstr);
                            }
                            if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getCacheId())) {
                                object.setCacheId(cacheObject.getCacheId());
                            } else {
                                String time = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
                                object.setCacheId(MD5.md5(time));
                            }
                            impl.cacheToLocal(object);
                        }


                        break;
                }


            }
        });
        // Right half of the bottom bar on a blue background, the submit button.
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, 0xff56bbed, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3,
                ui.gLinearLayoutParams(0, -1, 1f, null, 3));
        TextView piece3_tv =
                ui.gTextView(mContext,
                        ui.gLinearLayoutParams(-2, -2, 0, null,
                                Gravity.CENTER), "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);

        // Submits the shown sub-form. After validation, any image paths on the form are first
        // uploaded through impl.commitImg together with currentSub. With no images, the matching
        // commit method runs at once with an empty attachment list. CommitWithImg switches on the
        // same values 1 to 3 to finish a submission once uploaded files exist.
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (currentSub) {
                    case 1:

                        if (TextUtils.isEmpty(((CreateFailedWarnOrderViewHolder) subHolder).getProblemDesc())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
                        } else

                        {
                            // imgList is overwritten with the form's paths, so the field holds the
                            // last list that was submitted.
                            imgList = ((CreateFailedWarnOrderViewHolder) subHolder).getImageList();
                            if (imgList != null && imgList.size() > 0) {
                                impl.commitImg(imgList, currentSub);
                            } else {
                                ArrayList<AttachFile> array = new ArrayList<>();
                                commitWarnData(array);
                            }
                        }

                        break;
                    case 2:
                        if (TextUtils.isEmpty(((CreateFailedProcessOrderViewHolder) subHolder).getProblemDesc())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
                        } else if (TextUtils.isEmpty(((CreateFailedProcessOrderViewHolder) subHolder).getHandingSuggestion())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.handling_suggest_null));
                        } else

                        {
                            // Form 2 uses the same two checks as its draft save before any upload
                            // starts.
                            imgList = ((CreateFailedProcessOrderViewHolder) subHolder).getImageList();
                            if (imgList != null && imgList.size() > 0) {
                                impl.commitImg(imgList, currentSub);
                            } else {
                                ArrayList<AttachFile> array = new ArrayList<>();
                                commitDealData(array);
                            }
                        }

                        break;
                    case 3:

                        if (TextUtils.isEmpty(((CreateFailedRecityPreventOrderViewHolder) subHolder).getProblemDesc())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
                        } else

                        {
                            imgList = ((CreateFailedRecityPreventOrderViewHolder) subHolder).getImageList();
                            // Form 3 goes on to commitCorrectNotice directly when it has no
                            // images.
                            if (imgList != null && imgList.size() > 0) {
                                impl.commitImg(imgList, currentSub);
                            } else {
                                ArrayList<AttachFile> array = new ArrayList<>();
                                commitCorrectNotice(array);
                            }
                        }

                        break;
                }

            }
        });
        // Vertical divider between the two buttons.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(
                UIUtils.getWR(mContext, 0.0018f), -1, null), -3355444);
        // Bottom bar row with a height of 0.1333 of the screen width, holding save, divider and
        // submit.
        View m4 = new LeftTextRightAnyViewBuilder(mContext)
                .create().setRootLayoutParams(-1,
                        UIUtils.getWR(mContext, 0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1, line, piece3)
                .build();
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1,
                UIUtils.getWR(mContext, 0.0018f),
                null), -3355444));
        root.addView(m4);
        return root;
    }

    /**
     * Sets up the order-type picker and shows the sub-form for list index sub, which must be a
     * valid index of a non-null list. Example: with sub 1, entry 1 is shown, currentSub becomes 1,
     * and changeSubViewHolder(2) builds the process form because 1 differs from 2. With a null
     * list, only the row listeners are attached again and changeSubViewHolder(sub + 1) still runs.
     */
    public void initOrderTypeSelector(final List<DataDiscKey> orderTypeDisc, int sub) {
        if (orderTypeDisc != null) {
            orderTypeData = orderTypeDisc;
            commonPopupWindow = new CheckPopupWindow(mContext);
            commonPopupWindow.setPicker(orderTypeDisc);
            orderTypeTrans.castTextView(R.id.btn).setText(orderTypeDisc.get(sub).getName());
            orderTypeSub = orderTypeDisc.get(sub).getName();
            orderTypeSubId = orderTypeDisc.get(sub).getId();
            currentSub = sub;
            commonPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    DataDiscKey d = orderTypeDisc.get(options1);
                    orderTypeTrans.castTextView(R.id.btn).setText(d.getName());
                    orderTypeSub = d.getName();
                    orderTypeSubId = d.getId();
                    // A later choice uses the entry's level as the sub-form type, so levels must
                    // be numeric strings or parseInt throws. A level outside 1 to 3 empties the
                    // form area without building a replacement.
                    changeSubViewHolder(Integer.parseInt(d.getLevel()));
                }
            });
        }
        // Row listeners are attached again on every call. The unit and date popups open only once
        // they exist and are not already showing.
        orderTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commonPopupWindow != null) {
                    commonPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });
        orderTypeTrans1.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orgPopupWindow != null && !orgPopupWindow.isShowing()) {
                    orgPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });
        orderTypeTrans2.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timePopupWindow != null && !timePopupWindow.isShowing()) {
                    timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Index sub maps to sub-form type sub + 1, so the order-type list must be ordered to match
        // types 1, 2 and 3.
        changeSubViewHolder(sub + 1);
    }

    public BaseViewHolder getSubHolder() {
        return subHolder;
    }

    /**
     * Rebuilds the sub-form only when subType differs from currentSub, which discards the old
     * sub-holder and anything typed into it. Each branch creates the new holder and replays every
     * stored list and source into it. A Quality source gets fromOtherOrder and then categories, a
     * Special source gets only fromSpecialOrder, and any other source gets categories. The
     * check-date picker is rebuilt from today, and the shared image adapter's last-delete listener
     * is rebound to the new holder.
     */
    public void changeSubViewHolder(int subType) {
        if (currentSub != subType) {
            subParentLL.removeAllViews();
            switch (subType) {
                case 1:
                    currentSub = 1;
                    subHolder = new CreateFailedWarnOrderViewHolder(mContext, impl);
                    subParentLL.addView(subHolder.getContentView());

                    if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("Quality")) {
                        fromOtherOrder(from, checkContentData);
                        fillCategoryData(this, orgId, categoryData, cacheObject);
                    } else if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("Special")) {
                        fromSpecialOrder(from, specialCheckContentData);
                    } else {

                        fillCategoryData(this, orgId, categoryData, cacheObject);
                    }

                    // Rebuilding the date picker also rewrites the check-date row with today's
                    // date, unless the loaded draft has a check date.
                    fillTimeData(new Date());
                    fillEndTimeDate(cacheObject);
                    fillOrderDealer(warnDealerObjects);
                    final CreateFailedWarnOrderViewHolder viewholder = ((CreateFailedWarnOrderViewHolder) subHolder);
                    // When the last picture is deleted, this form's picture list and its divider
                    // are hidden. Both getters are null-checked first.
                    imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
                        @Override
                        public void whenLastImgDelete() {
                            if (viewholder.getRecyclerView() != null
                                    && viewholder.getRecyclerViewLine() != null) {
                                viewholder.getRecyclerView().setVisibility(View.GONE);
                                viewholder.getRecyclerViewLine().setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
                case 2:
                    currentSub = 2;
                    // Form 2 also receives the question, period, watch-date and punishment data
                    // that the setters stored earlier.
                    subHolder = new CreateFailedProcessOrderViewHolder(mContext, impl);
                    subParentLL.addView(subHolder.getContentView());
                    fillEndTimeDate(cacheObject);
                    fillTimeData(new Date());
                    fillOrderDealer(warnDealerObjects);
                    fillQuestionList(questionData);
                    fillPeriod(punishDateData);

                    if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("Quality")) {
                        fromOtherOrder(from, checkContentData);
                        fillCategoryData(this, orgId, categoryData, cacheObject);
                    } else if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("Special")) {
                        fromSpecialOrder(from, specialCheckContentData);
                    } else {
                        fillCategoryData(this, orgId, categoryData, cacheObject);
                    }
                    fillWatchDate(new Date());
                    fillPunishGrade(punishGradeData);
                    final CreateFailedProcessOrderViewHolder viewholder2 = ((CreateFailedProcessOrderViewHolder) subHolder);
                    imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
                        @Override
                        public void whenLastImgDelete() {
                            if (viewholder2.getRecyclerView() != null
                                    && viewholder2.getRecyclerViewLine() != null) {
                                viewholder2.getRecyclerView().setVisibility(View.GONE);
                                viewholder2.getRecyclerViewLine().setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
                case 3:
                    currentSub = 3;
                    subHolder = new CreateFailedRecityPreventOrderViewHolder(mContext, impl);
                    subParentLL.addView(subHolder.getContentView());
                    if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("Quality")) {
                        fromOtherOrder(from, checkContentData);
                        fillCategoryData(this, orgId, categoryData, cacheObject);
                    } else if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("Special")) {
                        fromSpecialOrder(from, specialCheckContentData);
                    } else {

                        fillCategoryData(this, orgId, categoryData, cacheObject);
                    }

                    fillTimeData(new Date());
                    fillEndTimeDate(cacheObject);
                    // Form 3 asks for the current unit's suppliers. getSuppliers sends nothing
                    // while orgId is empty, and fillSupplier is the method that hands a supplier
                    // list to this form.
                    getSuppliers(orgId);

                    final CreateFailedRecityPreventOrderViewHolder viewholder3 = ((CreateFailedRecityPreventOrderViewHolder) subHolder);
                    imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
                        @Override
                        public void whenLastImgDelete() {
                            if (viewholder3.getRecyclerView() != null
                                    && viewholder3.getRecyclerViewLine() != null) {
                                viewholder3.getRecyclerView().setVisibility(View.GONE);
                                viewholder3.getRecyclerViewLine().setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Both the title bar's action and the left area finish the activity. The right image opens the
     * picture picker.
     */
    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.create_failedorder_title));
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
                // getCanInsertDataSize is the adapter's free capacity. At 0 the toast reports the
                // limit. Otherwise the picker allows at most that many pictures, three per row,
                // with the camera shown, and returns under REQUEST_CODE_IMAGE.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                } else {
                    SImagePicker.from(castAct(mContext))
                            .maxCount(size) // 最大选择图片数量
                            .rowCount(3)// 每行显示个数
                            .pickMode(1) // 选择图片模式
                            .showCamera(true)// 显示拍摄
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    /**
     * Null or empty lists are ignored. Builds the unit picker, shows the loaded draft's unit if
     * there is a draft or the first entry otherwise, and fills categories for that unit. When form
     * 3 is shown, it also requests suppliers. fillCache must run before this method for the
     * draft's unit to be the one shown.
     */
    public void fillOrgData(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() != 0) {
            orgData = datas;
            orgPopupWindow = new CheckPopupWindow(mContext);
            orgPopupWindow.setPicker(datas);
            orgPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    orderTypeTrans1.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    orgId = datas.get(options1).getId();
                    orgName = datas.get(options1).getName();
                    // A manual choice passes null as the draft, unlike the initial fill at the end
                    // of this method, so the draft is not handed to the category fill for the new
                    // unit.
                    fillCategoryData(FailedOrderCreateTypeViewHolder.this, orgId, categoryData, null);
                    if (currentSub == 3) {
                        getSuppliers(orgId);
                    }
                }
            });
            if (cacheObject != null) {
                // The draft's unit id and name replace any default, even when they differ from
                // every entry in datas.
                orderTypeTrans1.castTextView(R.id.btn).setText(cacheObject.getOrgName());
                orgId = cacheObject.getOrgId();
                orgName = cacheObject.getOrgName();
            } else {
                orderTypeTrans1.castTextView(R.id.btn).setText(datas.get(0).getName());
                orgId = datas.get(0).getId();
                orgName = datas.get(0).getName();
            }
            // categoryData is whatever list was last stored through setCategoryList or an earlier
            // fill.
            fillCategoryData(this, orgId, categoryData, cacheObject);
            if (currentSub == 3) {
                getSuppliers(orgId);
            }
        }

    }


    /**
     * Hands a quality-check record and orgId to the shown sub-form's fillUi. Before any sub-form
     * exists, nothing happens.
     */
    public void fromOtherOrder(String fromOrder, CheckContentData checkContentData) {

        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            ((CreateFailedWarnOrderViewHolder) subHolder).fillUi(this, orgId, fromOrder, checkContentData);

        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {

            ((CreateFailedProcessOrderViewHolder) subHolder).fillUi(this, orgId, fromOrder, checkContentData);
        } else if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {

            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillUi(this, orgId, fromOrder, checkContentData);
        }
    }

    /**
     * With a null record, the loaded draft is passed to fillUi instead. fillCache relies on this
     * to restore drafts that started from another record.
     */
    public void fromSpecialOrder(String fromOrder, SpecialityCheckDetailListItemContents specialContentData) {
        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            if (specialContentData != null) {
                ((CreateFailedWarnOrderViewHolder) subHolder).fillUi(this, orgId, fromOrder, specialContentData);
            } else {
                ((CreateFailedWarnOrderViewHolder) subHolder).fillUi(this, orgId, fromOrder, cacheObject);
            }

        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            if (specialContentData != null) {
                ((CreateFailedProcessOrderViewHolder) subHolder).fillUi(this, orgId, fromOrder, specialContentData);
            } else {
                ((CreateFailedProcessOrderViewHolder) subHolder).fillUi(this, orgId, fromOrder, cacheObject);
            }

        } else if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            if (specialContentData != null) {
                ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillUi(this, orgId, fromOrder, specialContentData);
            } else {
                ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillUi(this, orgId, fromOrder, cacheObject);
            }

        }
    }

    /**
     * Stores datas as categoryData before dispatching, so later sub-form switches replay the same
     * list. A null list also replaces the stored one. The cacheObject parameter hides the field of
     * the same name and may be null.
     */
    public void fillCategoryData(FailedOrderCreateTypeViewHolder createTypeViewHolder, String orgId, List<DataDiscKey> datas, FailedOrderCacheObject cacheObject) {
        categoryData = datas;
        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            ((CreateFailedWarnOrderViewHolder) subHolder).fillCategoryData(createTypeViewHolder, orgId, datas, cacheObject);

        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {

            ((CreateFailedProcessOrderViewHolder) subHolder).fillCategoryData(createTypeViewHolder, orgId, datas, cacheObject);
        } else if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {

            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillCategoryData(createTypeViewHolder, orgId, datas, cacheObject);
        }

    }

    /**
     * Passes today as the base date, together with the draft, to whichever sub-form is shown.
     */
    public void fillEndTimeDate(FailedOrderCacheObject cacheObject) {
        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            ((CreateFailedWarnOrderViewHolder) subHolder).fillEndTimeData(new Date(), cacheObject);

        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {

            ((CreateFailedProcessOrderViewHolder) subHolder).fillEndTimeData(new Date(), cacheObject);
        } else if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {

            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillEndTimeData(new Date(), cacheObject);
        }
    }


    /**
     * Replaces the check-date picker. It covers years from the current one up to 100 years later
     * and starts at enddate, or at now when enddate is null.
     */
    public void fillTimeData(Date enddate) {
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        timePopupWindow.setRange(year, year + 100);
        timePopupWindow.setTime(enddate == null ? new Date() : enddate);
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A choice is written as yyyy-MM-dd into the check-date row, which the save and
                // commit code read back as the check date.
                String time = CommonUtils.getTime(date, "yyyy-MM-dd");
                orderTypeTrans2.castTextView(R.id.btn).setText(time);
            }
        });

        // A draft's saved check date takes precedence over enddate for the row text.
        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getCheckDate())) {
            orderTypeTrans2.castTextView(R.id.btn).setText(cacheObject.getCheckDate());
        } else {
            orderTypeTrans2.castTextView(R.id.btn).setText(CommonUtils.getTime(enddate, "yyyy-MM-dd"));
        }
    }

    /**
     * Keeps the raw list and converts each entry to a DataDiscKey, with the name from the user
     * name and the id from the user id. The result goes to form 1 or 2 only. A null or empty list
     * leaves the previous dealerList in place.
     */
    public void fillOrderDealer(List<OrderDealerObject> datas) {
        warnDealerObjects = datas;
        if (datas != null && datas.size() > 0) {
            dealerList = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                DataDiscKey dataDiscKey = new DataDiscKey();
                dataDiscKey.setName(datas.get(i).getUserName());
                dataDiscKey.setId(datas.get(i).getUserID());
                dealerList.add(dataDiscKey);
            }
        }
        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            // While a fail-verify record is loaded, dealers are not passed on to the form.
            if (failNoticeNewObject == null) {
                ((CreateFailedWarnOrderViewHolder) subHolder).fillDealerData(dealerList, cacheObject);
            }


        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            if (failNoticeNewObject == null) {
                ((CreateFailedProcessOrderViewHolder) subHolder).fillDealerData(dealerList, cacheObject);
            }

        }

    }

    /**
     * Loads image paths into the shared adapter through the shown sub-form. Before any sub-form
     * exists, nothing happens.
     */
    public void fillImageList(ArrayList<String> pathList) {
        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            ((CreateFailedWarnOrderViewHolder) subHolder).fillSubImageList(imageListRecyclerViewAdapter, pathList);
        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            ((CreateFailedProcessOrderViewHolder) subHolder).fillSubImageList(imageListRecyclerViewAdapter, pathList);
        } else if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillSubImageList(imageListRecyclerViewAdapter, pathList);
        }

    }

    public IFailedOrderCreateTypeExecutorImpl getImpl() {
        return impl;
    }

    /**
     * Finishes a submission once uploaded attachments exist. cur selects the create call using the
     * same numbers as currentSub, and any other value does nothing.
     */
    public void CommitWithImg(ArrayList<AttachFile> commitedImg, int cur) {
        switch (cur) {

            case 1:
                commitWarnData(commitedImg);
                break;
            case 2:
                commitDealData(commitedImg);
                break;
            case 3:
                commitCorrectNotice(commitedImg);
                break;
        }


    }

    /**
     * Builds the create request for form 1 and sends it through impl.aloneCreateFailNotice. The
     * chosen dealer becomes the user to check, the logged-in user is the checking user, and the
     * check date comes from the row text. subHolder must be the warn form, or the cast throws
     * ClassCastException.
     */
    public void commitWarnData(ArrayList<AttachFile> attachFiles) {
        AloneCreateFailNoticeParam aloneCreateFailNoticeParam = new AloneCreateFailNoticeParam();
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        CreateFailOrderInfo createFailOrderInfo = new CreateFailOrderInfo();
        createFailOrderInfo.setToCheckUserID(((CreateFailedWarnOrderViewHolder) subHolder).getDealerId());
        createFailOrderInfo.setOwnerUnitID(orgId);
        createFailOrderInfo.setProblemDesc(((CreateFailedWarnOrderViewHolder) subHolder).getProblemDesc());
        createFailOrderInfo.setCheckUserID(PreferencesUtils.getFieldStringValue("userId"));
        createFailOrderInfo.setEndDate(((CreateFailedWarnOrderViewHolder) subHolder).getEndDate());
        createFailOrderInfo.setCheckDate(orderTypeTrans2.castTextView(R.id.btn).getText().toString());
        createFailOrderInfo.setCategoryID(((CreateFailedWarnOrderViewHolder) subHolder).getCategoryId());
        aloneCreateFailNoticeParam.setOrderInfo(createFailOrderInfo);
        aloneCreateFailNoticeParam.setAttachFiles(attachFiles);
        aloneCreateFailNoticeParam.setRequestInfo(userIdObject);
        impl.aloneCreateFailNotice(aloneCreateFailNoticeParam);
    }

    /**
     * Stored only. It takes effect the next time changeSubViewHolder builds form 2.
     */
    public void setQuestionData(List<DataDiscKey> questionData) {
        this.questionData = questionData;
    }

    /**
     * Stored only, like the question list. It reaches form 2 through fillPeriod when that form is
     * built.
     */
    public void setPunishDateData(List<DataDiscKey> punishDateData) {
        this.punishDateData = punishDateData;
    }

    /**
     * Only the process form takes question, period, watch-date and punishment data. Calls made
     * while another form is shown are ignored.
     */
    public void fillQuestionList(List<DataDiscKey> datas) {
        if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            ((CreateFailedProcessOrderViewHolder) subHolder).fillQuestionList(datas, cacheObject);
        }
    }

    public void fillPeriod(List<DataDiscKey> datas) {
        if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            ((CreateFailedProcessOrderViewHolder) subHolder).fillPeriod(datas, cacheObject);
        }
    }

    /**
     * Passes the date and the loaded draft to the process form's watch-date field.
     */
    public void fillWatchDate(Date date) {
        if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            ((CreateFailedProcessOrderViewHolder) subHolder).fillWatchDate(date, cacheObject);
        }
    }


    /**
     * Stored only. It is applied through fillPunishGrade when form 2 is next built.
     */
    public void setPunishGradeData(List<DataDiscKey> punishGradeData) {
        this.punishGradeData = punishGradeData;
    }

    public void fillPunishGrade(List<DataDiscKey> datas) {
        if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            ((CreateFailedProcessOrderViewHolder) subHolder).fillPunishGrade(datas, cacheObject);
        }
    }

    /**
     * Maps form 2's fields onto the request and sends it through impl.aloneCreateFailDeal. The
     * logged-in user is both the request user and the signer, and the check date comes from the
     * row text. subHolder must be the process form, or the cast throws ClassCastException.
     */
    public void commitDealData(ArrayList<AttachFile> attachFiles) {
        AloneCreateFailNoticeParam aloneCreateFailNoticeParam = new AloneCreateFailNoticeParam();
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        CreateFailOrderInfo createFailOrderInfo = new CreateFailOrderInfo();
        createFailOrderInfo.setDemotion(((CreateFailedProcessOrderViewHolder) subHolder).getDemotion());
        createFailOrderInfo.setRetentionEndDate(((CreateFailedProcessOrderViewHolder) subHolder).getWatchDate());
        createFailOrderInfo.setProblemDesc(((CreateFailedProcessOrderViewHolder) subHolder).getProblemDesc());
        createFailOrderInfo.setToDealUserID(((CreateFailedProcessOrderViewHolder) subHolder).getDealerId());
        createFailOrderInfo.setDeductNXC(((CreateFailedProcessOrderViewHolder) subHolder).getDeductEdt());
        createFailOrderInfo.setDealOption(((CreateFailedProcessOrderViewHolder) subHolder).getHandingSuggestion());
        // The cancel-awards flag is sent as false for every process request.
        createFailOrderInfo.setCancelAwards(false);
        createFailOrderInfo.setNotice(((CreateFailedProcessOrderViewHolder) subHolder).isCriticism());
        createFailOrderInfo.setDeductJXXC(((CreateFailedProcessOrderViewHolder) subHolder).getDeductEdt());
        createFailOrderInfo.setTerminateContract(((CreateFailedProcessOrderViewHolder) subHolder).isTerminateContract());
        createFailOrderInfo.setDismiss(((CreateFailedProcessOrderViewHolder) subHolder).isDismissal());
        createFailOrderInfo.setSignerID(PreferencesUtils.getFieldStringValue("userId"));
        createFailOrderInfo.setOwnerUnitID(orgId);
        createFailOrderInfo.setSelfExamNum(((CreateFailedProcessOrderViewHolder) subHolder).getNopaidDay());
        createFailOrderInfo.setAwardsUnit(((CreateFailedProcessOrderViewHolder) subHolder).getPeriodId());
        createFailOrderInfo.setCategoryID(((CreateFailedProcessOrderViewHolder) subHolder).getCategoryId());
        createFailOrderInfo.setDealGrade(((CreateFailedProcessOrderViewHolder) subHolder).getPunishGradeId());
        createFailOrderInfo.setAskQuit(((CreateFailedProcessOrderViewHolder) subHolder).isResign());
        createFailOrderInfo.setCheckDate(orderTypeTrans2.castTextView(R.id.btn).getText().toString());
        createFailOrderInfo.setProblemType(((CreateFailedProcessOrderViewHolder) subHolder).getQuestionId());
        createFailOrderInfo.setAdviceQuit(((CreateFailedProcessOrderViewHolder) subHolder).isSuggestResign());
        createFailOrderInfo.setRepeat(((CreateFailedProcessOrderViewHolder) subHolder).getRepeat());
        createFailOrderInfo.setCancelAdjustment(((CreateFailedProcessOrderViewHolder) subHolder).isSalary());
        createFailOrderInfo.setTrainingNum(((CreateFailedProcessOrderViewHolder) subHolder).getTrainingDay());
        createFailOrderInfo.setDeductYXC(((CreateFailedProcessOrderViewHolder) subHolder).getDevDeductEdt());
        aloneCreateFailNoticeParam.setOrderInfo(createFailOrderInfo);
        aloneCreateFailNoticeParam.setAttachFiles(attachFiles);
        aloneCreateFailNoticeParam.setRequestInfo(userIdObject);
        impl.aloneCreateFailDeal(aloneCreateFailNoticeParam);
    }

    /**
     * Keeps the raw list and converts each supplier by name and ID. The result goes only to form
     * 3, together with orgId and the loaded draft. A null or empty list keeps the previously
     * converted list.
     */
    public void fillSupplier(List<PlanorderDetailWorkSuppliersObject> datas) {
        supplierObjects = datas;
        if (datas != null && datas.size() > 0) {
            supplierData = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                DataDiscKey discKey = new DataDiscKey();
                discKey.setName(datas.get(i).getName());
                discKey.setId(datas.get(i).getID());
                supplierData.add(discKey);
            }
        }
        if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillSupplerData(this, orgId, supplierData, cacheObject);

        }
    }

    /**
     * Requests the suppliers of the given unit on behalf of the logged-in user. Nothing is sent
     * when CommonTextUtils reports the id as empty.
     */
    public void getSuppliers(String orgId) {
        if (!CommonTextUtils.isEmpty(orgId)) {
            UserIdObject userIdObject = new UserIdObject();
            userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            GetSuppliersParam getSuppliersParam = new GetSuppliersParam();
            getSuppliersParam.setRequestInfo(userIdObject);
            getSuppliersParam.setUnitID(orgId);
            impl.getSuppliers(getSuppliersParam);
        }

    }

    /**
     * Converts contract types by text and ID for form 3. A null or empty list keeps the earlier
     * converted list, which may still be null.
     */
    public void fillContractType(List<ContractTypeObject> datas) {
        if (datas != null && datas.size() > 0) {
            contractTypeList = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                DataDiscKey discKey = new DataDiscKey();
                discKey.setName(datas.get(i).getText());
                discKey.setId(datas.get(i).getID());
                contractTypeList.add(discKey);
            }
        }
        if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillContractTypeData(contractTypeList);

        }

    }

    /**
     * Converts deduction levels by text and ID and passes them to form 3 together with the loaded
     * draft. An empty input keeps the earlier list.
     */
    public void fillDeductionLevel(List<ContractTypeObject> datas) {
        if (datas != null && datas.size() > 0) {
            deductionTypeList = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                DataDiscKey discKey = new DataDiscKey();
                discKey.setName(datas.get(i).getText());
                discKey.setId(datas.get(i).getID());
                deductionTypeList.add(discKey);
            }
        }
        if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillDeductionLevel(deductionTypeList, cacheObject);

        }
    }

    /**
     * Converts the supplier's users by nickname and user ID for form 3's supplier-unit picker,
     * together with the loaded draft.
     */
    public void fillUsersBySupplier(List<SupplierUnitObject> datas) {
        supplierUnitObjects = datas;
        if (datas != null && datas.size() > 0) {
            supplierUnitData = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                DataDiscKey discKey = new DataDiscKey();
                discKey.setName(datas.get(i).getNickname());
                discKey.setId(datas.get(i).getUserID());
                supplierUnitData.add(discKey);
            }
        }
        if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillSupplerUnitData(supplierUnitData, cacheObject);

        }

    }

    /**
     * Builds the create request for form 3 and sends it through impl.aloneCreateCorrectNotice.
     * subHolder must be the rectify form, or the cast throws ClassCastException.
     */
    public void commitCorrectNotice(ArrayList<AttachFile> attachFiles) {
        AloneCreateFailNoticeParam aloneCreateFailNoticeParam = new AloneCreateFailNoticeParam();
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        CreateFailOrderInfo createFailOrderInfo = new CreateFailOrderInfo();
        createFailOrderInfo.setOwnerUnitID(orgId);
        createFailOrderInfo.setProblemDesc(((CreateFailedRecityPreventOrderViewHolder) subHolder).getProblemDesc());
        createFailOrderInfo.setCheckUserID(PreferencesUtils.getFieldStringValue("userId"));
        createFailOrderInfo.setEndDate(((CreateFailedRecityPreventOrderViewHolder) subHolder).getEndDate());
        createFailOrderInfo.setCategoryID(((CreateFailedRecityPreventOrderViewHolder) subHolder).getCategoryId());
        createFailOrderInfo.setContractTypeID(((CreateFailedRecityPreventOrderViewHolder) subHolder).getContractId());
        // The chosen supplier-unit user becomes the user to check, and the deduction choice is
        // sent as the problem type.
        createFailOrderInfo.setToCheckUserID(((CreateFailedRecityPreventOrderViewHolder) subHolder).getSupplierUnitId());
        createFailOrderInfo.setCheckDate(orderTypeTrans2.castTextView(R.id.btn).getText().toString());
        createFailOrderInfo.setProblemType(((CreateFailedRecityPreventOrderViewHolder) subHolder).getDeductionId());
        createFailOrderInfo.setSupplierID(((CreateFailedRecityPreventOrderViewHolder) subHolder).getSupplierId());
        aloneCreateFailNoticeParam.setOrderInfo(createFailOrderInfo);
        aloneCreateFailNoticeParam.setAttachFiles(attachFiles);
        aloneCreateFailNoticeParam.setRequestInfo(userIdObject);
        impl.aloneCreateCorrectNotice(aloneCreateFailNoticeParam);
    }

    /**
     * Pre-fills from a quality-check record. from becomes "Quality", the record's unit replaces
     * orgId and the unit row text, and both row texts are disabled. If form 3 is shown, suppliers
     * are fetched for the new unit. The record is then pushed into the shown form, and
     * changeSubViewHolder replays it on later switches.
     */
    public void fillOrgFromQuality(CheckContentData checkContentData) {
        if (checkContentData != null) {
            from = "Quality";
            this.checkContentData = checkContentData;
            orgId = checkContentData.getOwnerUnitId();
            if (currentSub == 3) {
                getSuppliers(orgId);
            }
            orderTypeTrans1.castTextView(R.id.btn).setText(checkContentData.getOwnerUnitName());
            orderTypeTrans1.castTextView(R.id.btn).setEnabled(false);
            orderTypeTrans2.castTextView(R.id.btn).setEnabled(false);
            fromOtherOrder(from, checkContentData);

        }

    }

    /**
     * Same as the quality path, but for a special-check record. from becomes "Special", and
     * fromSpecialOrder fills the shown form.
     */
    public void fillOrgFromSpecial(SpecialityCheckDetailListItemContents specialCheckContentData) {
        if (specialCheckContentData != null) {
            from = "Special";
            this.specialCheckContentData = specialCheckContentData;
            orgId = specialCheckContentData.getOwnerUnitId();
            if (currentSub == 3) {
                getSuppliers(orgId);
            }
            orderTypeTrans1.castTextView(R.id.btn).setText(specialCheckContentData.getOwnerUnitName());
            orderTypeTrans1.castTextView(R.id.btn).setEnabled(false);
            orderTypeTrans2.castTextView(R.id.btn).setEnabled(false);
            fromSpecialOrder(from, specialCheckContentData);

        }

    }

    /**
     * from becomes "FailVerfy". changeSubViewHolder handles that value like a fresh form. Storing
     * the record also stops fillOrderDealer from passing dealers on.
     */
    public void fillOrgFromFailVerfy(FailNoticeNewObject failObject, String typeSub) {
        if (failObject != null) {
            from = "FailVerfy";
            this.failNoticeNewObject = failObject;
            orgId = failObject.getOwnerUnitID();
            orderTypeTrans1.castTextView(R.id.btn).setText(failObject.getOwnerUnit());
            orderTypeTrans1.castTextView(R.id.btn).setEnabled(false);
            orderTypeTrans2.castTextView(R.id.btn).setEnabled(false);
            fromFailVerfy(from, failObject, typeSub);

        }

    }

    /**
     * typeSub picks the order-type index: "FailNotice" gives 0, "FailDeal" gives 1 and
     * "FailCorrect" gives 2. The first two also hand the record to the rebuilt form's fillUi.
     * orderTypeData must already be set for the selector to work. typeSub must be non-null,
     * because equalsIgnoreCase is called on it.
     */
    public void fromFailVerfy(String fromOrder, FailNoticeNewObject fromObj, String typeSub) {
        if (typeSub.equalsIgnoreCase("FailNotice")) {
            initOrderTypeSelector(orderTypeData, 0);
            ((CreateFailedWarnOrderViewHolder) subHolder).fillUi(this, orgId, fromOrder, fromObj);
        } else if (typeSub.equalsIgnoreCase("FailDeal")) {
            initOrderTypeSelector(orderTypeData, 1);
            ((CreateFailedProcessOrderViewHolder) subHolder).fillUi(this, orgId, fromOrder, fromObj);
        } else if (typeSub.equalsIgnoreCase("FailCorrect")) {
            initOrderTypeSelector(orderTypeData, 2);
        }
    }

    /**
     * Restores a draft. The draft and its from are stored before the order-type selector runs, so
     * the sub-form built there already sees them. The saved order-type id is compared with three
     * fixed ids to choose index 0, 1 or 2, and an id matching none leaves the current form in
     * place. Saved image paths are then loaded. A draft that started from another record locks the
     * unit and date rows. Finally the form's own fields are restored.
     */
    public void fillCache(FailedOrderCacheObject object) {
        if (object != null) {
            this.cacheObject = object;
            from = object.getFrom();
            if (object.getOrderTypeId().equalsIgnoreCase("90dc4692-bdc1-4145-ad58-46ce103bf690")) {
                initOrderTypeSelector(orderTypeData, 0);

            } else if (object.getOrderTypeId().equalsIgnoreCase("60c0ec6f-5bd8-4ab7-ba95-5125afcca66a")) {
                initOrderTypeSelector(orderTypeData, 1);
            } else if (object.getOrderTypeId().equalsIgnoreCase("85017e3c-42b6-420e-82e0-4c94fef42e08")) {
                initOrderTypeSelector(orderTypeData, 2);
            }
            if (!CommonTextUtils.isEmpty(object.getImgList())) {
                // The stored string is parsed with fastjson as a JSON array of strings and shown
                // through the shared adapter.
                imgList = (ArrayList<String>) JSON.parseArray(object.getImgList(), String.class);
                fillImageList(imgList);
            }
            if (!CommonTextUtils.isEmpty(from)) {
                orderTypeTrans1.castTextView(R.id.btn).setText(object.getOrgName());
                // Here view1 itself is made unclickable, while the source-record paths disable
                // only the row text.
                view1.setClickable(false);
                orderTypeTrans2.castTextView(R.id.btn).setEnabled(false);
                // Passing null makes fromSpecialOrder hand cacheObject to the form's fillUi.
                fromSpecialOrder(from, null);
            }

            // Runs last, so the draft's saved field values are applied after all the fills above.
            fillSubWithCachce(this, object);
        }
    }

    /**
     * Hands the draft to the shown sub-form's fillSubWithCache so it restores its own fields.
     * Before any sub-form exists, nothing happens.
     */
    public void fillSubWithCachce(FailedOrderCreateTypeViewHolder createTypeViewHolder, FailedOrderCacheObject cacheObject) {
        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            ((CreateFailedWarnOrderViewHolder) subHolder).fillSubWithCache(cacheObject);

        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {

            ((CreateFailedProcessOrderViewHolder) subHolder).fillSubWithCache(cacheObject);
        } else if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {

            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillSubWithCache(cacheObject);
        }
    }

    /**
     * Stores the list only. It reaches a form on the next fillOrgData, unit choice or sub-form
     * switch.
     */
    public void setCategoryList(List<DataDiscKey> categoryList) {
        categoryData = categoryList;
    }


}
