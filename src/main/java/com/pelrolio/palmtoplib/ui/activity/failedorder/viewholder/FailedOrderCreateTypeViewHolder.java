/*
 * Builds the form for creating a failed order: a scrolling area with a management-unit row, a
 * check-date row and an order-type row, then a swappable section and a bottom bar with a
 * cache-locally button and a commit button. Choosing an order type puts one of three sub view
 * holders (levels 1, 2, 3) into the swappable section. The fill* methods keep the lists the host
 * supplies and forward them to whichever sub holder is current, so a later switch can replay them.
 * fillOrgFromQuality, fillOrgFromSpecial, fillOrgFromFailVerfy and fillCache preset the unit, the
 * source tag in from and cached values. Commit either asks the executor to upload images, with
 * CommitWithImg then taking the attachments, or sends at once with an empty attachment list;
 * caching instead builds a FailedOrderCacheObject from the screen and hands it to the executor.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.MD5;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AloneCreateFailNoticeParam;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.bean.model.ContractTypeObject;
import com.pelrolio.palmtoplib.bean.model.CreateFailOrderInfo;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtoplib.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.GetSuppliersParam;
import com.pelrolio.palmtoplib.bean.model.OrderDealerObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailWorkSuppliersObject;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtoplib.bean.model.SupplierUnitObject;
import com.pelrolio.palmtoplib.bean.model.UserIdObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.type.CreateFailedProcessOrderViewHolder;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.type.CreateFailedRecityPreventOrderViewHolder;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.type.CreateFailedWarnOrderViewHolder;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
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
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * Keeps the state shared by all order types, while subHolder owns the type-specific inputs. Every
 * cast of subHolder in this class assumes currentSub matches its class: 1 is
 * CreateFailedWarnOrderViewHolder, 2 is CreateFailedProcessOrderViewHolder and 3 is
 * CreateFailedRecityPreventOrderViewHolder.
 */
public class FailedOrderCreateTypeViewHolder extends BaseViewHolder {
    /**
     * Container that changeSubViewHolder empties and refills with the current sub holder's content
     * view.
     */
    private LinearLayout subParentLL;
    /**
     * The management-unit row. fillCache makes it non-clickable when the draft came from another
     * order.
     */
    private View view1;

    /**
     * Last severity list given to fillSeverityData. It is replayed each time a warn sub holder is
     * built.
     */
    List<DataDiscKey> severityData;
    /**
     * Picker behind the check-date row. Every fillTimeData call replaces it, so it stays null
     * until a sub holder has been built, and the date row's click handler checks for that.
     */
    private TimePopupWindow timePopupWindow;
    private List<DataDiscKey> supplierData;
    private SpecialityCheckDetailListItemContents specialCheckContentData;

    private CheckContentData checkContentData;

    private List<DataDiscKey> categoryData;

    /**
     * Draft being edited, set only by fillCache. While it is non-null, most fill* calls pass it on
     * to the sub holder, and saving again reuses its cache id.
     */
    private FailedOrderCacheObject cacheObject;

    /**
     * Period list set by setPunishDateData and replayed into a process sub holder when one is
     * built.
     */
    private List<DataDiscKey> punishDateData;

    /**
     * Question list set by setQuestionData and replayed into a process sub holder when one is
     * built.
     */
    private List<DataDiscKey> questionData;

    /**
     * Order-type list from the last initOrderTypeSelector call with a non-null list. fillCache and
     * fromFailVerfy reuse it to rebuild the form for a given type.
     */
    private List<DataDiscKey> orderTypeData;

    /**
     * Supplier users mapped by fillUsersBySupplier. An empty or null input keeps the previous
     * list.
     */
    private List<DataDiscKey> supplierUnitData;

    /**
     * Picker for the management unit. fillOrgData creates it only when it gets a non-empty list,
     * so until then the row's click does nothing.
     */
    private CheckPopupWindow orgPopupWindow;

    /**
     * Wraps the order-type row. The text of its btn view shows the chosen type name.
     */
    private ViewTrans orderTypeTrans;
    /**
     * Level of the sub holder on screen: -1 before any is built, then 1, 2 or 3. Both bottom
     * buttons switch on it, so while it is -1 neither does anything.
     */
    private int currentSub = -1;
    /**
     * Name of the selected order type. It is copied into cache objects along with orderTypeSubId.
     */
    private String orderTypeSub;
    private String orderTypeSubId;
    /**
     * Order-type picker, rebuilt by every initOrderTypeSelector call that receives a non-null
     * list.
     */
    private CheckPopupWindow commonPopupWindow;
    /**
     * orderTypeTrans1 wraps the management-unit row and orderTypeTrans2 wraps the check-date row.
     * Commit and cache read the unit name and check date straight from their btn text.
     */
    private ViewTrans orderTypeTrans1;
    private ViewTrans orderTypeTrans2;
    /**
     * Raw dealer list kept so that a rebuilt sub holder can be filled again. dealerList holds the
     * same entries as DataDiscKey name/id pairs.
     */
    private List<OrderDealerObject> warnDealerObjects;
    private List<DataDiscKey> dealerList;

    /**
     * Host callbacks for uploads, requests and local caching. The constructor casts baseViewImpl
     * to this type, so the host must implement it.
     */
    private IFailedOrderCreateTypeExecutorImpl impl;
    /**
     * Image paths taken from the sub holder at commit time, or parsed from a cached draft in
     * fillCache.
     */
    private ArrayList<String> imgList;
    /**
     * One image adapter shared by all sub holders. Its delete listener is replaced on every type
     * switch so that it hides the current holder's list.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * Request code passed to the image picker. The host's activity result for it carries the
     * chosen images.
     */
    public static final int REQUEST_CODE_IMAGE = 102;

    private List<DataDiscKey> contractTypeList;

    private List<DataDiscKey> deductionTypeList;

    private ArrayList<AttachFile> commitedImg;

    private List<DataDiscKey> punishGradeData;

    /**
     * Current sub view holder, replaced on every type switch. It is null until changeSubViewHolder
     * first runs with level 1, 2 or 3.
     */
    private BaseViewHolder subHolder;


    /**
     * Declared but not read or written by the code shown here.
     */
    private String subjectId;

    /**
     * Source tag: empty for a new order, otherwise Quality, Special, FailVerfy or whatever a
     * cached draft stored. A non-empty value makes caching copy the check content and plan name,
     * and Quality or Special change how a rebuilt sub holder is filled.
     */
    private String from = "";

    /**
     * Id of the selected management unit. It goes into every submitted order and cached draft and
     * keys the supplier request. orgName holds its display name.
     */
    private String orgId;
    private String orgName;


    /**
     * The image adapter is created once here and outlives every sub holder, so images survive as
     * long as this holder does.
     */
    public FailedOrderCreateTypeViewHolder(Context context, IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
        this.impl = (IFailedOrderCreateTypeExecutorImpl) baseViewImpl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
    }

    @Override
    protected View initView() {
        // Root column: the scroll area with the fixed rows and the sub section, then a divider and
        // the two-button bottom bar.
        LinearLayout linearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height of screen height minus 0.266 of screen width minus
        // the status bar, leaving room for the bottom bar, which is 0.1333 of width. If the
        // helpers return the screen size times the rate, a 1080×1920 screen with a 72 px status
        // bar gives 1920 − 287 − 72 = 1561 px.
        int i = Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext);
        LinearLayout.LayoutParams linearLayoutParams = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, i, 0f, null, 0);
        ui.setParams(nestedScrollView, linearLayoutParams);
        linearLayout.addView(nestedScrollView);

        LinearLayout container = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        nestedScrollView.addView(container);

        // Management-unit row. It starts empty; fillOrgData, a cached draft or a source order
        // fills its btn text.
        view1 = getItemFix(ui, "管理处", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        orderTypeTrans1 = new ViewTrans(view1);
        container.addView(view1);
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        container.addView(line);

        // Check-date row. fillTimeData sets its text, and its popup writes the date back as
        // yyyy-MM-dd.
        View view13 = getItemFix(ui, "检查日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        container.addView(view13);
        View line1 = ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xffcccccc);
        container.addView(line1);
        orderTypeTrans2 = new ViewTrans(view13);

        // Order-type row, filled by initOrderTypeSelector. The padding view after it separates the
        // fixed rows from the sub section.
        View view2 = getItemFix(ui, "工单类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, true, true);
        container.addView(view2);
        container.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xfff3f3f3));
        orderTypeTrans = new ViewTrans(view2);


        //change sub
        subParentLL = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        // The sub section wraps its content, so its height follows whichever sub holder
        // changeSubViewHolder puts in it.
        subParentLL.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0));
        container.addView(subParentLL);

        //bottom button
        LinearLayout bottom = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        // Both buttons take weight 1 in the horizontal bar, so each gets half the width.
        ui.setParams(bottom, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        bottom.addView(ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f)));
        // Cache-locally handler. It checks the fields the matching commit path requires, copies
        // the visible values into a new FailedOrderCacheObject and hands it to impl.cacheToLocal.
        // Nothing is saved while currentSub is -1.
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentSub) {
                    case 1:
                        // The warn type needs only a problem description; without one a toast is
                        // shown and nothing is saved.
                        if (TextUtils.isEmpty(((CreateFailedWarnOrderViewHolder) subHolder).getProblemDesc())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
                            return;
                        }

                        // This local shadows the cacheObject field, which is why the loaded draft
                        // is reached through FailedOrderCreateTypeViewHolder.this below.
                        FailedOrderCacheObject cacheObject = new FailedOrderCacheObject();
                        cacheObject.setFrom(from);

                        // Check content and plan name are copied only when the form came from
                        // another order, because only then does the sub holder carry them.
                        if (!CommonTextUtils.isEmpty(from)) {
                            cacheObject.setCheckContent(((CreateFailedWarnOrderViewHolder) subHolder).getCheckContent());
                            cacheObject.setPlanName(((CreateFailedWarnOrderViewHolder) subHolder).getPlanName());
                        }

                        cacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                        cacheObject.setOrgId(orgId);
                        // Unit name and check date come from the on-screen text rather than the
                        // orgName field, so the draft matches what the user saw.
                        cacheObject.setOrgName(orderTypeTrans1.castTextView(R.id.btn).getText().toString());
                        cacheObject.setCheckDate(orderTypeTrans2.castTextView(R.id.btn).getText().toString());
                        cacheObject.setOrderType(orderTypeSub);
                        cacheObject.setOrderTypeId(orderTypeSubId);
                        cacheObject.setProblemDes(((CreateFailedWarnOrderViewHolder) subHolder).getProblemDesc());
                        cacheObject.setCategoryId(((CreateFailedWarnOrderViewHolder) subHolder).getCategoryId());
                        cacheObject.setSeverityId(((CreateFailedWarnOrderViewHolder) subHolder).getSeverityId());
                        cacheObject.setSeverityText(((CreateFailedWarnOrderViewHolder) subHolder).getSeverityText());
                        cacheObject.setCategoryName(((CreateFailedWarnOrderViewHolder) subHolder).getCategoryText());
                        cacheObject.setEndDate(((CreateFailedWarnOrderViewHolder) subHolder).getEndDate());

                        cacheObject.setBeTreated(((CreateFailedWarnOrderViewHolder) subHolder).getDealerText());
                        cacheObject.setBeTreatedId(((CreateFailedWarnOrderViewHolder) subHolder).getDealerId());

                        // The image list arrives as one string from the sub holder and is stored
                        // only when it is non-empty, so a draft without images keeps no image
                        // value.
                        String imgString = ((CreateFailedWarnOrderViewHolder) subHolder).getImageString();
                        if (!TextUtils.isEmpty(imgString)) {
                            cacheObject.setImgList(imgString);
                        }

                        // Re-saving a loaded draft reuses its cache id so it is stored under the
                        // same key. Unlike the two branches below, this branch checks only that a
                        // draft is loaded, not that its id is non-empty.
                        if (FailedOrderCreateTypeViewHolder.this.cacheObject != null) {
                            cacheObject.setCacheId(FailedOrderCreateTypeViewHolder.this.cacheObject.getCacheId());
                        } else {
                            // A new draft's id is the MD5 of the current time formatted to the
                            // second, so two new drafts saved within the same second get the same
                            // id.
                            cacheObject.setCacheId(MD5.md5(CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss")));
                        }
                        impl.cacheToLocal(cacheObject);
                        break;
                    case 2:
                        if (TextUtils.isEmpty(((CreateFailedProcessOrderViewHolder) subHolder).getProblemDesc())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
                            return;
                        }

                        // The process type also needs a handling suggestion, matching the check in
                        // the commit handler.
                        if (TextUtils.isEmpty(((CreateFailedProcessOrderViewHolder) subHolder).getHandingSuggestion())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.handling_suggest_null));
                            return;
                        }

                        FailedOrderCacheObject cacheObject1 = new FailedOrderCacheObject();
                        cacheObject1.setFrom(from);

                        if (!CommonTextUtils.isEmpty(from)) {
                            cacheObject1.setCheckContent(((CreateFailedProcessOrderViewHolder) subHolder).getCheckContent());
                            cacheObject1.setPlanName(((CreateFailedProcessOrderViewHolder) subHolder).getPlanName());
                        }
                        cacheObject1.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                        cacheObject1.setOrgId(orgId);
                        cacheObject1.setOrgName(orderTypeTrans1.castTextView(R.id.btn).getText().toString());
                        cacheObject1.setCheckDate(orderTypeTrans2.castTextView(R.id.btn).getText().toString());
                        cacheObject1.setOrderType(orderTypeSub);
                        cacheObject1.setOrderTypeId(orderTypeSubId);
                        cacheObject1.setProblemDes(((CreateFailedProcessOrderViewHolder) subHolder).getProblemDesc());
                        cacheObject1.setCategoryId(((CreateFailedProcessOrderViewHolder) subHolder).getCategoryId());
                        cacheObject1.setCategoryName(((CreateFailedProcessOrderViewHolder) subHolder).getCategoryText());
                        cacheObject1.setDealCheckDate(((CreateFailedProcessOrderViewHolder) subHolder).getCheckDate());
                        cacheObject1.setBeTreated(((CreateFailedProcessOrderViewHolder) subHolder).getDealerText());
                        cacheObject1.setBeTreatedId(((CreateFailedProcessOrderViewHolder) subHolder).getDealerId());
                        cacheObject1.setQuestQualitativeId(((CreateFailedProcessOrderViewHolder) subHolder).getQuestionId());
                        cacheObject1.setQuestQualitativeText(((CreateFailedProcessOrderViewHolder) subHolder).getQuestionText());
                        cacheObject1.setRepeat(((CreateFailedProcessOrderViewHolder) subHolder).getRepeat());
                        cacheObject1.setHandingSuggestion(((CreateFailedProcessOrderViewHolder) subHolder).getHandingSuggestion());
                        cacheObject1.setDeduct(((CreateFailedProcessOrderViewHolder) subHolder).getDeductEdt());
                        cacheObject1.setDevDeduct(((CreateFailedProcessOrderViewHolder) subHolder).getDevDeductEdt());
                        cacheObject1.setPunishId(((CreateFailedProcessOrderViewHolder) subHolder).getPunishGradeId());
                        cacheObject1.setPunishText(((CreateFailedProcessOrderViewHolder) subHolder).getPunishGradeText());
                        cacheObject1.setCriticism(((CreateFailedProcessOrderViewHolder) subHolder).isCriticism());
                        cacheObject1.setTraining(((CreateFailedProcessOrderViewHolder) subHolder).getTrainingDay());
                        cacheObject1.setSalary(((CreateFailedProcessOrderViewHolder) subHolder).isSalary());
                        cacheObject1.setPeriodId(((CreateFailedProcessOrderViewHolder) subHolder).getPeriodId());
                        cacheObject1.setPeriodText(((CreateFailedProcessOrderViewHolder) subHolder).getPeriodText());
                        cacheObject1.setSalaryCut(((CreateFailedProcessOrderViewHolder) subHolder).getSalaryCutpercent());
                        cacheObject1.setNopaidDay(((CreateFailedProcessOrderViewHolder) subHolder).getNopaidDay());
                        cacheObject1.setWatchDate(((CreateFailedProcessOrderViewHolder) subHolder).getWatchDate());
                        cacheObject1.setDemotion(((CreateFailedProcessOrderViewHolder) subHolder).getDemotion());
                        cacheObject1.setSuggestResign(((CreateFailedProcessOrderViewHolder) subHolder).isSuggestResign());
                        cacheObject1.setResign(((CreateFailedProcessOrderViewHolder) subHolder).isResign());
                        cacheObject1.setDismissal(((CreateFailedProcessOrderViewHolder) subHolder).isDismissal());

                        cacheObject1.setTerminateContract(((CreateFailedProcessOrderViewHolder) subHolder).isTerminateContract());

                        // The issuer is the stored nickName preference, not a value from the form.
                        cacheObject1.setIssuer(PreferencesUtils.getFieldStringValue("nickName"));

                        String imgString1 = ((CreateFailedProcessOrderViewHolder) subHolder).getImageString();
                        if (!TextUtils.isEmpty(imgString1)) {
                            cacheObject1.setImgList(imgString1);
                        }

                        // A loaded draft's id is reused only when it is non-empty; otherwise a
                        // fresh time-based id is made as in the warn branch.
                        if (FailedOrderCreateTypeViewHolder.this.cacheObject != null && !CommonTextUtils.isEmpty(FailedOrderCreateTypeViewHolder.this.cacheObject.getCacheId())) {
                            cacheObject1.setCacheId(FailedOrderCreateTypeViewHolder.this.cacheObject.getCacheId());
                        } else {
                            cacheObject1.setCacheId(MD5.md5(CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss")));
                        }
                        impl.cacheToLocal(cacheObject1);
                        break;
                    case 3:
                        if (TextUtils.isEmpty(((CreateFailedRecityPreventOrderViewHolder) subHolder).getProblemDesc())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
                            return;
                        }

                        FailedOrderCacheObject cacheObject2 = new FailedOrderCacheObject();
                        cacheObject2.setFrom(from);

                        if (!CommonTextUtils.isEmpty(from)) {
                            cacheObject2.setCheckContent(((CreateFailedRecityPreventOrderViewHolder) subHolder).getCheckContent());
                            cacheObject2.setPlanName(((CreateFailedRecityPreventOrderViewHolder) subHolder).getPlanName());
                        }

                        cacheObject2.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                        cacheObject2.setOrgId(orgId);
                        cacheObject2.setOrgName(orderTypeTrans1.castTextView(R.id.btn).getText().toString());
                        cacheObject2.setCheckDate(orderTypeTrans2.castTextView(R.id.btn).getText().toString());
                        cacheObject2.setOrderType(orderTypeSub);
                        cacheObject2.setOrderTypeId(orderTypeSubId);
                        cacheObject2.setProblemDes(((CreateFailedRecityPreventOrderViewHolder) subHolder).getProblemDesc());
                        cacheObject2.setCategoryId(((CreateFailedRecityPreventOrderViewHolder) subHolder).getCategoryId());
                        cacheObject2.setCategoryName(((CreateFailedRecityPreventOrderViewHolder) subHolder).getCategoryName());
                        cacheObject2.setEndDate(((CreateFailedRecityPreventOrderViewHolder) subHolder).getEndDate());
                        // Supplier, contract type, penalty and deduction type exist only on this
                        // type and are saved with both ids and display texts so the pickers can be
                        // restored.
                        cacheObject2.setSupplierId(((CreateFailedRecityPreventOrderViewHolder) subHolder).getSupplierId());
                        cacheObject2.setSupplierText(((CreateFailedRecityPreventOrderViewHolder) subHolder).getSupplierText());
                        cacheObject2.setContractTypeId(((CreateFailedRecityPreventOrderViewHolder) subHolder).getContractId());
                        cacheObject2.setContractTypeText(((CreateFailedRecityPreventOrderViewHolder) subHolder).getContractText());
                        cacheObject2.setPenalty(((CreateFailedRecityPreventOrderViewHolder) subHolder).getPenalty());
                        cacheObject2.setDeductionTypeId(((CreateFailedRecityPreventOrderViewHolder) subHolder).getDeductionId());
                        cacheObject2.setDeductionTypeText(((CreateFailedRecityPreventOrderViewHolder) subHolder).getDeductionText());


                        // For this type the party to be treated is the selected supplier user,
                        // stored in the same beTreated fields the other types use for the dealer.
                        cacheObject2.setBeTreatedId(((CreateFailedRecityPreventOrderViewHolder) subHolder).getSupplierUnitId());
                        cacheObject2.setBeTreated(((CreateFailedRecityPreventOrderViewHolder) subHolder).getSupplierUnitText());


                        String imgString2 = ((CreateFailedRecityPreventOrderViewHolder) subHolder).getImageString();
                        if (!TextUtils.isEmpty(imgString2)) {
                            cacheObject2.setImgList(imgString2);
                        }

                        if (FailedOrderCreateTypeViewHolder.this.cacheObject != null && !CommonTextUtils.isEmpty(FailedOrderCreateTypeViewHolder.this.cacheObject.getCacheId())) {
                            cacheObject2.setCacheId(FailedOrderCreateTypeViewHolder.this.cacheObject.getCacheId());
                        } else {
                            cacheObject2.setCacheId(MD5.md5(CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss")));
                        }

                        impl.cacheToLocal(cacheObject2);
                        break;
                }
            }
        });
        // Commit button: a coloured half of the bottom bar holding a centred white label.
        LinearLayout commit = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(commit, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView completeTv = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER), "完成", Gravity.CENTER, 0xFFFFFFFF);
        ui.setTextSie(15, completeTv);
        commit.addView(completeTv);
        // Commit handler. It checks the same required fields as caching, then either asks impl to
        // upload the sub holder's images, tagging the request with currentSub, or submits at once
        // with an empty attachment list.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentSub) {
                    case 1:
                        if (TextUtils.isEmpty(((CreateFailedWarnOrderViewHolder) subHolder).getProblemDesc())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
                            return;
                        }
                        // imgList is refreshed from the sub holder on every commit, replacing any
                        // list parsed from a draft.
                        imgList = ((CreateFailedWarnOrderViewHolder) subHolder).getImageList();
                        if (imgList != null && imgList.size() > 0) {
                            // With images present nothing is submitted here. CommitWithImg takes
                            // the uploaded AttachFile list together with the same type number and
                            // sends the order then.
                            impl.commitImg(imgList, currentSub);
                        } else {
                            // With no images the warn order is sent at once with an empty,
                            // non-null attachment list.
                            commitWarnData(new ArrayList<AttachFile>());
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(((CreateFailedProcessOrderViewHolder) subHolder).getProblemDesc())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
                            return;
                        }
                        if (TextUtils.isEmpty(((CreateFailedProcessOrderViewHolder) subHolder).getHandingSuggestion())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.handling_suggest_null));
                            return;
                        }
                        imgList = ((CreateFailedProcessOrderViewHolder) subHolder).getImageList();
                        if (imgList != null && imgList.size() > 0) {
                            impl.commitImg(imgList, currentSub);
                        } else {
                            commitDealData(new ArrayList<AttachFile>());
                        }
                        break;
                    case 3:
                        if (TextUtils.isEmpty(((CreateFailedRecityPreventOrderViewHolder) subHolder).getProblemDesc())) {
                            YSToast.showToast(mContext, mContext.getString(R.string.problem_desc_null));
                            return;
                        }


                        imgList = ((CreateFailedRecityPreventOrderViewHolder) subHolder).getImageList();
                        if (imgList != null && imgList.size() > 0) {
                            impl.commitImg(imgList, currentSub);
                        } else {
                            commitCorrectNotice(new ArrayList<AttachFile>());
                        }
                        break;
                }
            }
        });
        View line2 = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018F), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xffcccccc);
        // The two button halves sit in one horizontal row with a thin vertical divider between
        // them; its height, 0.1333 of screen width, is part of what the scroll height subtracts.
        View v = new LeftTextRightAnyViewBuilder(mContext)
                .create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(bottom, line2, commit)
                .build();
        // A full-width hairline separates the scroll area from the bottom bar.
        LinearLayout.LayoutParams lineParams1 = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null);
        View line3 = ui.gLineView(mContext, lineParams1, 0xffcccccc);
        linearLayout.addView(line3);
        linearLayout.addView(v);


        return linearLayout;
    }

    /**
     * Sets up the order-type picker and the click handlers of all three fixed rows, then builds
     * the sub holder for the given zero-based position. With a null list the picker and row text
     * are skipped, but the handlers and the sub holder switch still run.
     */
    public void initOrderTypeSelector(final List<DataDiscKey> orderTypeDisc, int currentSub) {
        if (orderTypeDisc != null) {
            orderTypeData = orderTypeDisc;
            commonPopupWindow = new CheckPopupWindow(mContext);
            commonPopupWindow.setPicker(orderTypeDisc);
            // The index must be within the list, or get throws; callers pass 0, 1 or 2.
            orderTypeTrans.castTextView(R.id.btn).setText(orderTypeDisc.get(currentSub).getName());
            orderTypeSub = orderTypeDisc.get(currentSub).getName();
            orderTypeSubId = orderTypeDisc.get(currentSub).getId();
            // The field briefly holds the zero-based index, one less than the level built below,
            // so changeSubViewHolder never returns early here. For example index 1 stores 1, then
            // changeSubViewHolder(2) sees 1 != 2 and rebuilds.
            this.currentSub = currentSub;
            commonPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    DataDiscKey dataDiscKey = orderTypeDisc.get(options1);
                    orderTypeTrans.castTextView(R.id.btn).setText(dataDiscKey.getName());
                    orderTypeSub = dataDiscKey.getName();
                    orderTypeSubId = dataDiscKey.getId();


                    // The chosen entry's level string, parsed as an int, decides the sub holder; a
                    // non-numeric level throws NumberFormatException. Picking the type already
                    // shown returns early and keeps the user's input.
                    changeSubViewHolder(Integer.parseInt(dataDiscKey.getLevel()));


                }
            });

        }

        // These handlers are attached on every call, replacing earlier ones. Each only shows a
        // popup that exists, so rows tapped before their data arrives do nothing.
        orderTypeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonPopupWindow != null) {
                    commonPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });

        orderTypeTrans1.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit and date popups are shown only when not already open, so repeated taps
                // do not stack them.
                if (orgPopupWindow != null && !orgPopupWindow.isShowing()) {
                    orgPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        orderTypeTrans2.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePopupWindow != null && !timePopupWindow.isShowing()) {
                    timePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Builds the sub holder for the level one above the given index, for example index 2 gives
        // level 3.
        changeSubViewHolder(currentSub + 1);

    }

    public BaseViewHolder getSubHolder() {
        return subHolder;
    }

    /**
     * Swaps the sub section for the holder of the given level and replays every stored list and
     * the loaded draft into it, so data that arrived earlier is not lost. Level 1 is warn, 2
     * process, 3 recity/prevent. Asking for the current level does nothing.
     */
    public void changeSubViewHolder(int sub) {
        if (currentSub == sub) {
            return;
        }
        // The old views are removed before the switch, so a level outside 1 to 3 leaves the
        // section empty while currentSub and subHolder keep their old values.
        subParentLL.removeAllViews();
        switch (sub) {
            case 1:
                currentSub = 1;
                subHolder = new CreateFailedWarnOrderViewHolder(mContext, impl);
                subParentLL.addView(subHolder.getContentView());

                // Quality forms get the source content and then categories; Special forms get only
                // the source content, with the cached draft used when none is stored; other forms
                // get just categories for the current unit and draft.
                if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("Quality")) {
                    fromOtherOrder(from, checkContentData);
                    fillCategoryData(this, orgId, categoryData, cacheObject);
                } else if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("Special")) {
                    fromSpecialOrder(from, specialCheckContentData);
                } else {
                    fillCategoryData(this, orgId, categoryData, cacheObject);
                }


                fillSeverityData(severityData);


                // Recreates the date picker with today's date. The row text is still taken from
                // the draft's check date when one exists.
                fillTimeData(new Date());

                fillEndTimeDate(cacheObject);

                fillOrderDealer(warnDealerObjects);


                final CreateFailedWarnOrderViewHolder viewholder = (CreateFailedWarnOrderViewHolder) subHolder;

                // The last-image-deleted callback captures this holder, so deleting every image
                // hides its image list and the line with it.
                imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
                    @Override
                    public void whenLastImgDelete() {
                        if (viewholder.getRecyclerView() != null && viewholder.getRecyclerViewLine() != null) {
                            viewholder.getRecyclerView().setVisibility(View.GONE);
                            viewholder.getRecyclerViewLine().setVisibility(View.GONE);
                        }
                    }
                });


                break;
            case 2:
                currentSub = 2;
                subHolder = new CreateFailedProcessOrderViewHolder(mContext, impl);
                subParentLL.addView(subHolder.getContentView());

                // The process type gets end date, check date, dealers, questions, periods,
                // categories, watch date and punish grades, each read from the fields and the
                // loaded draft.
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

                final CreateFailedProcessOrderViewHolder viewholder2 = (CreateFailedProcessOrderViewHolder) subHolder;

                imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
                    @Override
                    public void whenLastImgDelete() {
                        if (viewholder2.getRecyclerView() != null && viewholder2.getRecyclerViewLine() != null) {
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

                // The recity/prevent type needs suppliers for the unit, so a request is made. It
                // is skipped when orgId is still empty.
                getSuppliers(orgId);

                final CreateFailedRecityPreventOrderViewHolder viewholder3 = (CreateFailedRecityPreventOrderViewHolder) subHolder;

                imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
                    @Override
                    public void whenLastImgDelete() {
                        if (viewholder3.getRecyclerView() != null && viewholder3.getRecyclerViewLine() != null) {
                            viewholder3.getRecyclerView().setVisibility(View.GONE);
                            viewholder3.getRecyclerViewLine().setVisibility(View.GONE);
                        }
                    }
                });

                break;
        }
    }

    @Override
    protected void initToolBar(View parent) {
        // The title bar's back action and its left area both finish the activity without saving.
        TitleBarHolder holder = new TitleBarHolder(parent, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.create_failedorder_title));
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
                // The adapter reports how many more images it can hold. At zero a toast is shown
                // and the picker is not opened.
                int canInsertDataSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertDataSize == 0) {
                    YSToast.showToast(mContext, "最多只能上传10张图片");
                    return;
                }
                // The picker is limited to the remaining slots, shows a camera entry and returns
                // its result to the activity under REQUEST_CODE_IMAGE.
                SImagePicker.from(castAct(mContext))
                        .maxCount(canInsertDataSize)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * Builds the unit picker and picks the starting unit: the draft's unit when a draft is loaded,
     * otherwise the first entry. It then reloads categories and, for type 3, suppliers. A null or
     * empty list changes nothing.
     */
    public void fillOrgData(final List<DataDiscKey> datas) {
        if (datas != null && datas.size() != 0) {
            orgPopupWindow = new CheckPopupWindow(mContext);
            orgPopupWindow.setPicker(datas);
            orgPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Picking a unit updates the row text, orgId and orgName together, since later
                    // requests and submissions read orgId.
                    orderTypeTrans1.castTextView(R.id.btn).setText(datas.get(options1).getName());
                    orgId = datas.get(options1).getId();
                    orgName = datas.get(options1).getName();

                    // After a manual unit change the draft is passed as null, so the draft's
                    // category is not applied to the new unit's list.
                    fillCategoryData(FailedOrderCreateTypeViewHolder.this, orgId, categoryData, null);

                    if (currentSub == 3) {
                        getSuppliers(orgId);
                    }

                }
            });

            if (cacheObject != null) {
                orderTypeTrans1.castTextView(R.id.btn).setText(cacheObject.getOrgName());
                orgId = cacheObject.getOrgId();
                orgName = cacheObject.getOrgName();
            } else {
                orderTypeTrans1.castTextView(R.id.btn).setText(datas.get(0).getName());
                orgId = datas.get(0).getId();
                orgName = datas.get(0).getName();
            }


            // The starting unit's categories are filled with the draft, so a loaded draft keeps
            // its category.
            fillCategoryData(this, orgId, categoryData, cacheObject);

            if (currentSub == 3) {
                getSuppliers(orgId);
            }
        }

    }


    /**
     * Passes the Quality source content to whichever sub holder is current, with this holder and
     * orgId for callbacks; nothing happens before a sub holder exists.
     */
    public void fromOtherOrder(String from, CheckContentData contentData) {
        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            ((CreateFailedWarnOrderViewHolder) subHolder).fillUi(FailedOrderCreateTypeViewHolder.this, orgId, from, contentData);
        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            ((CreateFailedProcessOrderViewHolder) subHolder).fillUi(FailedOrderCreateTypeViewHolder.this, orgId, from, contentData);

        } else if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillUi(FailedOrderCreateTypeViewHolder.this, orgId, from, contentData);

        }
    }

    /**
     * Passes the Special source content to the current sub holder. When contentData is null the
     * loaded draft is passed instead, which is how fillCache restores a draft that came from
     * another order.
     */
    public void fromSpecialOrder(String from, SpecialityCheckDetailListItemContents contentData) {
        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {

            if (contentData != null) {
                ((CreateFailedWarnOrderViewHolder) subHolder).fillUi(FailedOrderCreateTypeViewHolder.this, orgId, from, contentData);
            } else {
                ((CreateFailedWarnOrderViewHolder) subHolder).fillUi(FailedOrderCreateTypeViewHolder.this, orgId, from, cacheObject);
            }
        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {

            if (contentData != null) {
                ((CreateFailedProcessOrderViewHolder) subHolder).fillUi(FailedOrderCreateTypeViewHolder.this, orgId, from, contentData);
            } else {
                ((CreateFailedProcessOrderViewHolder) subHolder).fillUi(FailedOrderCreateTypeViewHolder.this, orgId, from, cacheObject);
            }


        } else if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {

            if (contentData != null) {
                ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillUi(FailedOrderCreateTypeViewHolder.this, orgId, from, contentData);
            } else {
                ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillUi(FailedOrderCreateTypeViewHolder.this, orgId, from, cacheObject);
            }
        }
    }

    /**
     * Stores the category list first, so a later type switch can replay it, and then forwards it
     * with the unit and draft to the current sub holder.
     */
    public void fillCategoryData(FailedOrderCreateTypeViewHolder holder, String orgId, List<DataDiscKey> datas, FailedOrderCacheObject cacheObject) {
        categoryData = datas;
        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            ((CreateFailedWarnOrderViewHolder) subHolder).fillCategoryData(holder, orgId, datas, cacheObject);
        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            ((CreateFailedProcessOrderViewHolder) subHolder).fillCategoryData(holder, orgId, datas, cacheObject);
        } else if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillCategoryData(holder, orgId, datas, cacheObject);
        }

    }

    /**
     * Only the warn type has a severity picker, so other holders get nothing, although the list is
     * still kept.
     */
    public void fillSeverityData(List<DataDiscKey> datas) {
        severityData = datas;
        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            ((CreateFailedWarnOrderViewHolder) subHolder).fillSeverity(datas, cacheObject);
        }
    }

    /**
     * Every sub holder gets today's date as the default end date along with the given draft, which
     * may restore a saved end date.
     */
    public void fillEndTimeDate(FailedOrderCacheObject obj) {
        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            ((CreateFailedWarnOrderViewHolder) subHolder).fillEndTimeData(new Date(), obj);
        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            ((CreateFailedProcessOrderViewHolder) subHolder).fillEndTimeData(new Date(), obj);
        } else if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillEndTimeData(new Date(), obj);
        }
    }

    /**
     * Creates a new year-month-day picker starting this year and sets the check-date row text. The
     * row shows the draft's check date when present, otherwise the given date as yyyy-MM-dd.
     */
    public void fillTimeData(Date date) {
        timePopupWindow = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
        int year_s = Calendar.getInstance().get(Calendar.YEAR);
        // The picker spans this year to 100 years on, so no earlier year can be picked; in 2030
        // the range would be 2030 to 2130.
        int year_e = year_s + 100;
        timePopupWindow.setRange(year_s, year_e);
        timePopupWindow.setTime(date == null ? new Date() : date);
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String dataStr = CommonUtils.getTime(date, "yyyy-MM-dd");
                orderTypeTrans2.castTextView(R.id.btn).setText(dataStr);
            }
        });

        if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getCheckDate())) {
            orderTypeTrans2.castTextView(R.id.btn).setText(cacheObject.getCheckDate());

        } else {
            orderTypeTrans2.castTextView(R.id.btn).setText(CommonUtils.getTime(date, "yyyy-MM-dd"));

        }

    }


    /**
     * Keeps the raw dealers and maps each to a DataDiscKey named by user name with the user id.
     * Only the warn and process holders take dealers.
     */
    public void fillOrderDealer(List<OrderDealerObject> datas) {

        warnDealerObjects = datas;
        // A null or empty list leaves dealerList as it was, possibly null, so the holder gets the
        // previous entries.
        if (datas != null && datas.size() > 0) {
            dealerList = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                DataDiscKey disc = new DataDiscKey();
                disc.setName(datas.get(i).getUserName());
                disc.setId(datas.get(i).getUserID());
                dealerList.add(disc);
            }
        }

        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            ((CreateFailedWarnOrderViewHolder) subHolder).fillDealerData(dealerList, cacheObject);
        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            ((CreateFailedProcessOrderViewHolder) subHolder).fillDealerData(dealerList, cacheObject);
        }
    }


    /**
     * Hands the paths to the current sub holder together with the shared adapter; the paths are
     * not stored here, so a later type switch does not re-add them.
     */
    public void fillImageList(ArrayList<String> imgList) {

        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            ((CreateFailedWarnOrderViewHolder) subHolder).fillSubImageList(imageListRecyclerViewAdapter, imgList);
        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            ((CreateFailedProcessOrderViewHolder) subHolder).fillSubImageList(imageListRecyclerViewAdapter, imgList);
        } else if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillSubImageList(imageListRecyclerViewAdapter, imgList);
        }


    }

    public IFailedOrderCreateTypeExecutorImpl getImpl() {
        return impl;
    }

    /**
     * Takes the uploaded attachments and sends the order for the given type; a type other than 1
     * to 3 sends nothing.
     */
    public void CommitWithImg(ArrayList<AttachFile> imgs, int currentSub) {
        switch (currentSub) {
            case 1:
                commitWarnData(imgs);
                break;
            case 2:
                commitDealData(imgs);
                break;
            case 3:
                commitCorrectNotice(imgs);
                break;
        }
    }

    /**
     * Builds and submits a warn notice through impl.aloneCreateFailNotice. The request and checker
     * ids are the logged-in user, the dealer becomes the user to check, and the check date is read
     * from the row text.
     */
    public void commitWarnData(ArrayList<AttachFile> attachFiles) {
        AloneCreateFailNoticeParam param = new AloneCreateFailNoticeParam();

        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));

        CreateFailOrderInfo orderInfo = new CreateFailOrderInfo();
        orderInfo.setToCheckUserID(((CreateFailedWarnOrderViewHolder) subHolder).getDealerId());
        orderInfo.setOwnerUnitID(orgId);
        orderInfo.setProblemDesc(((CreateFailedWarnOrderViewHolder) subHolder).getProblemDesc());
        orderInfo.setCheckUserID(PreferencesUtils.getFieldStringValue("userId"));
        orderInfo.setEndDate(((CreateFailedWarnOrderViewHolder) subHolder).getEndDate());
        orderInfo.setCheckDate(orderTypeTrans2.castTextView(R.id.btn).getText().toString());
        orderInfo.setCategoryID(((CreateFailedWarnOrderViewHolder) subHolder).getCategoryId());
        orderInfo.setSeverityID(((CreateFailedWarnOrderViewHolder) subHolder).getSeverityId());

        param.setOrderInfo(orderInfo);
        param.setAttachFiles(attachFiles);
        param.setRequestInfo(userIdObject);
        impl.aloneCreateFailNotice(param);
    }

    public void setPunishDateData(List<DataDiscKey> punishDateData) {
        this.punishDateData = punishDateData;
    }

    public void setQuestionData(List<DataDiscKey> questionData) {
        this.questionData = questionData;
    }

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

    public void fillWatchDate(Date date) {
        if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            ((CreateFailedProcessOrderViewHolder) subHolder).fillWatchDate(date, cacheObject);
        }
    }

    public void setPunishGradeData(List<DataDiscKey> punishGradeData) {
        this.punishGradeData = punishGradeData;
    }

    public void fillPunishGrade(List<DataDiscKey> datas) {
        if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            ((CreateFailedProcessOrderViewHolder) subHolder).fillPunishGrade(datas, cacheObject);
        }
    }

    /**
     * Builds and submits a process order through impl.aloneCreateFailDeal from the process
     * holder's inputs, with the logged-in user as signer.
     */
    public void commitDealData(ArrayList<AttachFile> attachFiles) {
        AloneCreateFailNoticeParam param = new AloneCreateFailNoticeParam();

        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));

        CreateFailOrderInfo orderInfo = new CreateFailOrderInfo();
        orderInfo.setDemotion(((CreateFailedProcessOrderViewHolder) subHolder).getDemotion());
        orderInfo.setRetentionEndDate(((CreateFailedProcessOrderViewHolder) subHolder).getWatchDate());
        orderInfo.setProblemDesc(((CreateFailedProcessOrderViewHolder) subHolder).getProblemDesc());
        orderInfo.setToDealUserID(((CreateFailedProcessOrderViewHolder) subHolder).getDealerId());
        // The same deduct value fills both DeductNXC and DeductJXXC, while DeductYXC takes the
        // separate dev deduct value.
        orderInfo.setDeductNXC(((CreateFailedProcessOrderViewHolder) subHolder).getDeductEdt());
        orderInfo.setDealOption(((CreateFailedProcessOrderViewHolder) subHolder).getHandingSuggestion());
        // CancelAwards is always false here; the salary flag goes to CancelAdjustment instead.
        orderInfo.setCancelAwards(false);
        orderInfo.setNotice(((CreateFailedProcessOrderViewHolder) subHolder).isCriticism());
        orderInfo.setDeductJXXC(((CreateFailedProcessOrderViewHolder) subHolder).getDeductEdt());
        orderInfo.setTerminateContract(((CreateFailedProcessOrderViewHolder) subHolder).isTerminateContract());
        orderInfo.setDismiss(((CreateFailedProcessOrderViewHolder) subHolder).isDismissal());
        orderInfo.setSignerID(PreferencesUtils.getFieldStringValue("userId"));
        orderInfo.setOwnerUnitID(orgId);
        // The unpaid-day value goes to SelfExamNum and the period id to AwardsUnit, so changing
        // either input changes these request fields.
        orderInfo.setSelfExamNum(((CreateFailedProcessOrderViewHolder) subHolder).getNopaidDay());
        orderInfo.setAwardsUnit(((CreateFailedProcessOrderViewHolder) subHolder).getPeriodId());
        orderInfo.setCategoryID(((CreateFailedProcessOrderViewHolder) subHolder).getCategoryId());

        orderInfo.setDealGrade(((CreateFailedProcessOrderViewHolder) subHolder).getPunishGradeId());
        orderInfo.setAskQuit(((CreateFailedProcessOrderViewHolder) subHolder).isResign());
        orderInfo.setCheckDate(orderTypeTrans2.castTextView(R.id.btn).getText().toString());
        orderInfo.setProblemType(((CreateFailedProcessOrderViewHolder) subHolder).getQuestionId());
        orderInfo.setAdviceQuit(((CreateFailedProcessOrderViewHolder) subHolder).isSuggestResign());
        orderInfo.setRepeat(((CreateFailedProcessOrderViewHolder) subHolder).getRepeat());
        orderInfo.setCancelAdjustment(((CreateFailedProcessOrderViewHolder) subHolder).isSalary());
        orderInfo.setTrainingNum(((CreateFailedProcessOrderViewHolder) subHolder).getTrainingDay());
        orderInfo.setDeductYXC(((CreateFailedProcessOrderViewHolder) subHolder).getDevDeductEdt());

        param.setOrderInfo(orderInfo);
        param.setAttachFiles(attachFiles);
        param.setRequestInfo(userIdObject);
        impl.aloneCreateFailDeal(param);
    }

    /**
     * Maps suppliers to name/id keys and gives them to a recity/prevent holder only. A null or
     * empty reply keeps the previous supplier list.
     */
    public void fillSupplier(List<PlanorderDetailWorkSuppliersObject> datas) {

        if (datas != null && datas.size() > 0) {
            supplierData = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                DataDiscKey disc = new DataDiscKey();
                disc.setName(datas.get(i).getName());
                disc.setId(datas.get(i).getID());
                supplierData.add(disc);
            }
        }

        if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillSupplerData(FailedOrderCreateTypeViewHolder.this, orgId, supplierData, cacheObject);
        }
    }


    /**
     * Requests the unit's suppliers with the logged-in user id; nothing is sent for an empty or
     * null unit id.
     */
    public void getSuppliers(String orgId) {

        if (!CommonTextUtils.isEmpty(orgId)) {
            UserIdObject userIdObject = new UserIdObject();
            userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));

            GetSuppliersParam param = new GetSuppliersParam();
            param.setRequestInfo(userIdObject);
            param.setUnitID(orgId);
            impl.getSuppliers(param);
        }


    }

    /**
     * Maps contract types by text and id and gives them to a recity/prevent holder only; an empty
     * input keeps the previous list.
     */
    public void fillContractType(List<ContractTypeObject> list) {
        if (list != null && list.size() > 0) {
            contractTypeList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                DataDiscKey disc = new DataDiscKey();
                disc.setName(list.get(i).getText());
                disc.setId(list.get(i).getID());
                contractTypeList.add(disc);
            }
        }

        if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillContractTypeData(contractTypeList);
        }


    }

    /**
     * Same mapping as fillContractType, for the deduction list, which is passed with the draft so
     * a saved choice can be restored.
     */
    public void fillDeductionLevel(List<ContractTypeObject> list) {
        if (list != null && list.size() > 0) {
            deductionTypeList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                DataDiscKey disc = new DataDiscKey();
                disc.setName(list.get(i).getText());
                disc.setId(list.get(i).getID());
                deductionTypeList.add(disc);
            }
        }

        if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillDeductionLevel(deductionTypeList, cacheObject);

        }
    }

    /**
     * Maps supplier users by nickname and user id for a recity/prevent holder; an empty input
     * keeps the previous list.
     */
    public void fillUsersBySupplier(List<SupplierUnitObject> list) {

        if (list != null && list.size() > 0) {
            supplierUnitData = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                DataDiscKey disc = new DataDiscKey();
                disc.setName(list.get(i).getNickname());
                disc.setId(list.get(i).getUserID());
                supplierUnitData.add(disc);
            }
        }

        if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillSupplerUnitData(supplierUnitData, cacheObject);
        }

    }

    /**
     * Builds and submits a correct notice through impl.aloneCreateCorrectNotice, with the
     * logged-in user as checker and the unit from orgId.
     */
    public void commitCorrectNotice(ArrayList<AttachFile> attachFiles) {
        AloneCreateFailNoticeParam param = new AloneCreateFailNoticeParam();
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        CreateFailOrderInfo orderInfo = new CreateFailOrderInfo();

        orderInfo.setOwnerUnitID(orgId);
        orderInfo.setProblemDesc(((CreateFailedRecityPreventOrderViewHolder) subHolder).getProblemDesc());
        orderInfo.setCheckUserID(PreferencesUtils.getFieldStringValue("userId"));
        orderInfo.setEndDate(((CreateFailedRecityPreventOrderViewHolder) subHolder).getEndDate());
        orderInfo.setCategoryID(((CreateFailedRecityPreventOrderViewHolder) subHolder).getCategoryId());

        orderInfo.setContractTypeID(((CreateFailedRecityPreventOrderViewHolder) subHolder).getContractId());
        // The user to check is the chosen supplier user, and ProblemType below takes the deduction
        // id.
        orderInfo.setToCheckUserID(((CreateFailedRecityPreventOrderViewHolder) subHolder).getSupplierUnitId());

        orderInfo.setCheckDate(orderTypeTrans2.castTextView(R.id.btn).getText().toString());
        orderInfo.setProblemType(((CreateFailedRecityPreventOrderViewHolder) subHolder).getDeductionId());
        orderInfo.setSupplierID(((CreateFailedRecityPreventOrderViewHolder) subHolder).getSupplierId());
        orderInfo.setPenalty(((CreateFailedRecityPreventOrderViewHolder) subHolder).getPenalty());

        param.setOrderInfo(orderInfo);
        param.setAttachFiles(attachFiles);
        param.setRequestInfo(userIdObject);
        impl.aloneCreateCorrectNotice(param);
    }


    /**
     * Presets the form from a Quality check: tags from, stores the content for later type
     * switches, takes the unit id and name from it, and disables the unit and date text. It must
     * run before any type switch that should replay this content.
     */
    public void fillOrgFromQuality(CheckContentData checkContentData) {
        if (checkContentData != null) {

            FailedOrderCreateTypeViewHolder.this.from = "Quality";

            this.checkContentData = checkContentData;
            orgId = checkContentData.getOwnerUnitId();

            // For type 3 the suppliers of the source unit are requested, since the unit picker
            // will not be used.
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
     * Same as fillOrgFromQuality for a Special source; the content is stored in
     * specialCheckContentData for replay on type switches.
     */
    public void fillOrgFromSpecial(SpecialityCheckDetailListItemContents contentData) {
        if (contentData != null) {

            FailedOrderCreateTypeViewHolder.this.from = "Special";

            this.specialCheckContentData = contentData;
            orgId = contentData.getOwnerUnitId();

            if (currentSub == 3) {
                getSuppliers(orgId);
            }

            orderTypeTrans1.castTextView(R.id.btn).setText(contentData.getOwnerUnitName());
            orderTypeTrans1.castTextView(R.id.btn).setEnabled(false);
            orderTypeTrans2.castTextView(R.id.btn).setEnabled(false);
            fromSpecialOrder(from, contentData);
        }
    }

    /**
     * Presets the unit from a failed order under review, locks the unit and date text, and lets
     * fromFailVerfy pick the order type.
     */
    public void fillOrgFromFailVerfy(FailNoticeNewObject contentData, String failType) {
        if (contentData != null) {

            FailedOrderCreateTypeViewHolder.this.from = "FailVerfy";
            orgId = contentData.getOwnerUnitID();
            orderTypeTrans1.castTextView(R.id.btn).setText(contentData.getOwnerUnit());
            orderTypeTrans1.castTextView(R.id.btn).setEnabled(false);
            orderTypeTrans2.castTextView(R.id.btn).setEnabled(false);
            fromFailVerfy(from, contentData, failType);
        }
    }

    /**
     * Rebuilds the form for the given type from the stored orderTypeData and then fills the new
     * holder from the order. FailNotice gives the warn type, FailDeal the process type and
     * FailCorrect the third type with no further fill; any other value changes nothing.
     */
    public void fromFailVerfy(String from, FailNoticeNewObject contentData, String failType) {
        if (failType.equalsIgnoreCase("FailNotice")) {
            initOrderTypeSelector(orderTypeData, 0);

            ((CreateFailedWarnOrderViewHolder) subHolder).fillUi(FailedOrderCreateTypeViewHolder.this, orgId, from, contentData);
        } else if (failType.equalsIgnoreCase("FailDeal")) {
            initOrderTypeSelector(orderTypeData, 1);

            ((CreateFailedProcessOrderViewHolder) subHolder).fillUi(FailedOrderCreateTypeViewHolder.this, orgId, from, contentData);
        } else if (failType.equalsIgnoreCase("FailCorrect")) {
            initOrderTypeSelector(orderTypeData, 2);
        }
    }

    /**
     * Restores a saved draft. The draft and its source tag are stored before the form is rebuilt,
     * so every fill call during the rebuild can read them; then images, locked source fields and
     * the holder's own values are applied.
     */
    public void fillCache(FailedOrderCacheObject cacheObject) {
        if (cacheObject != null) {
            this.cacheObject = cacheObject;
            from = cacheObject.getFrom();

            // The draft's order-type id is compared, ignoring case, with three fixed ids to choose
            // positions 0, 1 and 2 of orderTypeData. An id matching none leaves the current sub
            // holder in place.
            if (cacheObject.getOrderTypeId().equalsIgnoreCase("90dc4692-bdc1-4145-ad58-46ce103bf690")) {
                initOrderTypeSelector(orderTypeData, 0);
            } else if (cacheObject.getOrderTypeId().equalsIgnoreCase("60c0ec6f-5bd8-4ab7-ba95-5125afcca66a")) {
                initOrderTypeSelector(orderTypeData, 1);
            } else if (cacheObject.getOrderTypeId().equalsIgnoreCase("85017e3c-42b6-420e-82e0-4c94fef42e08")) {
                initOrderTypeSelector(orderTypeData, 2);
            }

            if (!CommonTextUtils.isEmpty(cacheObject.getImgList())) {
                // Images are stored as a JSON array of strings and parsed back into paths for the
                // shared adapter.
                imgList = (ArrayList<String>) JSON.parseArray(cacheObject.getImgList(), String.class);
                fillImageList(imgList);
            }

            // Drafts from another order keep the unit and date locked and restore the source
            // content from the draft itself, since no source content object exists here.
            if (!CommonTextUtils.isEmpty(from)) {
                orderTypeTrans1.castTextView(R.id.btn).setText(cacheObject.getOrgName());
                view1.setClickable(false);
                orderTypeTrans2.castTextView(R.id.btn).setEnabled(false);
                fromSpecialOrder(from, null);
            }
            fillSubWithCachce(this, cacheObject);
        }

    }


    /**
     * Hands the draft to the current sub holder to restore its own inputs; without a sub holder
     * nothing happens.
     */
    public void fillSubWithCachce(FailedOrderCreateTypeViewHolder holder, FailedOrderCacheObject object) {
        if (subHolder != null && subHolder instanceof CreateFailedWarnOrderViewHolder) {
            ((CreateFailedWarnOrderViewHolder) subHolder).fillSubWithCache(object);
        } else if (subHolder != null && subHolder instanceof CreateFailedProcessOrderViewHolder) {
            ((CreateFailedProcessOrderViewHolder) subHolder).fillSubWithCache(object);
        } else if (subHolder != null && subHolder instanceof CreateFailedRecityPreventOrderViewHolder) {
            ((CreateFailedRecityPreventOrderViewHolder) subHolder).fillSubWithCache(object);
        }
    }

    /**
     * Only stores the list; unlike fillCategoryData it does not reach the current sub holder until
     * the next fill or type switch.
     */
    public void setCategoryList(List<DataDiscKey> categoryData) {
        this.categoryData = categoryData;
    }
}
