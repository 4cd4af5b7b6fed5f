/*
 * Builds the screen for auditing a check-in application and submits the auditor's decision.
 * initView lays out a fixed-height scrolling list of read-only labelled rows, two photo strips and
 * an audit-opinion field, with a two-button audit bar pinned below it. The caller sets from
 * (setFrom) and the order id (setArguments), then calls fillData, which copies fields of the order
 * JSON into the rows and shows the photo strips when attachments exist. When "history" is set,
 * fillData hides the audit bar and shows the saved opinion read-only. Otherwise a tap on either
 * button checks for a non-empty opinion and then sends the decision through commitData to the
 * IntakeDetailImpl passed to the constructor.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachImageObj;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.AttachImageAdapter;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import io.realm.Realm;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

import static track.com.ccpgccuifactory.UIUtils.getWR;

/**
 * Builds the check-in audit view and keeps references to its rows, the two text-field builders and
 * the photo lists, so fillData and commitData can reach them after initView has run.
 */
public class IntakeDetailViewHolder extends BaseViewHolder {

    /**
     * Row views from getItemFix. fillData writes each value into the row's R.id.btn TextView
     * through findLabel, so every row must contain a view with that id.
     */
    private View projectView, buildView, houseView, ownerNameView, phoneView1, phoneView2,
    didDateView,sexView,birthdayPositionView,peopleTypeView,cardTypeView,cardIdView,wechatView,hurryupManView,hurryupManPhoneView,checkStatusView,checkBarView,birthdayView;
    /**
     * The object that receives the request built by commitData. It is the same object the base
     * class gets as baseViewImpl.
     */
    private IntakeDetailImpl impl;
    /**
     * builder1 holds the interests field, which is made non-focusable so it only displays data.
     * builder3 holds the audit-opinion field that checkStatus validates and commitData reads.
     */
    LeftTextBottomEditHavStarBuilder builder1,builder3;
    /**
     * The baseViewImpl argument must be an IntakeDetailImpl, or the cast below throws
     * ClassCastException when the holder is constructed.
     */
    public IntakeDetailViewHolder(Context mC, IBaseViewImpl baseViewImpl) {
        super(mC, baseViewImpl);
        this.impl = (IntakeDetailImpl) baseViewImpl;
    }

    @Override
    protected View initView() {
        // The root holds three children in order: the scroll view, a separator and the audit bar.
        // Because the bar sits outside the scroll view, it stays at the bottom while the rows
        // scroll.
        LinearLayout rootLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The height is fixed, not weighted, so the check bar added after it still fits on screen.
        // The subtraction reserves 0.266 of the width-based rate plus the status bar. For example,
        // if the height rate gives 1920, the width rate gives 287 (Util.getWidthRate truncates 287.3)
        // and the status bar is 72, the result is 1561.
        ui.setParams(scrollView, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f)-Util.getWidthRate(mContext, 0.266f)-getStatusBarHeight(mContext),
                0, null, 0));
        rootLayout.addView(scrollView);

        // All rows go into this single vertical layout, because a NestedScrollView can host only
        // one direct child.
        LinearLayout mLinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(mLinearLayout);

        // Each field row is followed by a separator whose thickness is getWR(mContext, 0.0018f)
        // and whose left and right margins are getWR(mContext, 0.037f). The same block repeats
        // after every row, so a change to the separator style has to be made in each copy.
        projectView = getItemFix(ui, "物业项目", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(projectView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        buildView = getItemFix(ui, "建筑结构", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(buildView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        houseView = getItemFix(ui, "房产信息", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(houseView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        ownerNameView = getItemFix(ui, "业主姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(ownerNameView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));
        
        phoneView1 = getItemFix(ui, "手机号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(phoneView1);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        phoneView2 = getItemFix(ui, "手机号2", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(phoneView2);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        didDateView = getItemFix(ui, "入住办理日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(didDateView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        sexView = getItemFix(ui, "性别", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(sexView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        birthdayView = getItemFix(ui, "出生日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(birthdayView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        birthdayPositionView = getItemFix(ui, "户口所在地", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(birthdayPositionView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        peopleTypeView = getItemFix(ui, "民族", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(peopleTypeView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        cardTypeView = getItemFix(ui, "证件类型", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(cardTypeView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        cardIdView = getItemFix(ui, "证件号码", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(cardIdView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        // The ID-photo label and its list start GONE. fillData makes them visible only when the
        // order carries a non-empty CredentialAttachIds array, so an application without photos
        // shows no empty section.
        tv_cardPhoto = getItemFix(ui, "证件照片", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        tv_cardPhoto.setVisibility(View.GONE);
        mLinearLayout.addView( tv_cardPhoto);
        cardRecyclerView = new RecyclerView(mContext);
        // A GridLayoutManager with a span count of 1 and HORIZONTAL orientation lays the
        // attachment images out as one sideways-scrolling row.
        cardRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        cardRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        cardRecyclerView.setVisibility(View.GONE);
        mLinearLayout.addView(cardRecyclerView);

        // The contract-photo section follows the same hidden-until-filled rule as the ID photos,
        // driven by ContractAttachIds.
        tv_contractPhoto = getItemFix(ui, "买卖合同首页及签约页照片", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        tv_contractPhoto.setVisibility(View.GONE);
        mLinearLayout.addView( tv_contractPhoto);
        contractRecyclerView = new RecyclerView(mContext);
        contractRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        contractRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        contractRecyclerView.setVisibility(View.GONE);
        mLinearLayout.addView(contractRecyclerView);

        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));
        // Clearing both focus flags keeps the keyboard from opening on the interests field. The
        // field only shows the Interests value that fillData writes into it.
        builder1 = new LeftTextBottomEditHavStarBuilder(mContext).create();
        builder1.getEditText().setFocusable(false);
        builder1.getEditText().setFocusableInTouchMode(false);
        mLinearLayout.addView(builder1
                .isShowStar(false)
                .setLabelText("兴趣爱好")
                .setLabelTextSize(15)
                .setTextLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                        , new Rect(0, getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f)),0)
                .setEditHintText("")
                .setEditMargin(new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), getWR(mContext, 0.037f)))
                .build());
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        wechatView = getItemFix(ui, "微信号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(wechatView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        hurryupManView = getItemFix(ui, "紧急联系人", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(hurryupManView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        hurryupManPhoneView = getItemFix(ui, "联系人电话", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(hurryupManPhoneView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        checkStatusView = getItemFix(ui, "审核状态", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
        mLinearLayout.addView(checkStatusView);
        mLinearLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        new Rect(getWR(mContext, 0.037f), 0,getWR(mContext, 0.037f),0)) ,
                Color.LTGRAY));

        // The opinion field stays editable for a live audit. fillData turns off its focus only in
        // history mode.
        builder3 = new LeftTextBottomEditHavStarBuilder(mContext).create();

        mLinearLayout.addView(builder3
                .isShowStar(false)
                .setLabelText("审核意见")
                .setLabelTextSize(15)
                .isShowStar(true)
                .setTextLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                        , new Rect(0, getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f)),0)
                .setEditHintText("请输入审核意见")
                .setEditMargin(new Rect(getWR(mContext, 0.037f), 0, getWR(mContext, 0.037f), getWR(mContext, 0.037f)))
                .build());


        // A spacer one getWR(mContext, 0.037f) tall, so the last field does not touch the bottom
        // edge of the scroll area.
        mLinearLayout.addView(ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.037f),
                        null
                ),
                -789517
        ));

        // Left half of the audit bar; it submits "Refuse". The width is 0 with weight 1f, as for
        // the right half, so the two buttons split the bar width equally.
        LinearLayout agees = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -11093011,
                Gravity.CENTER_VERTICAL);
        ui.setParams(agees, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView agree = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER),
                "审核不通过", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15f, agree);
        agees.addView(agree);
        // Right half of the audit bar; it submits "Pass".
        LinearLayout agweens= ui.gLinearLayout(mContext, CommonUI.VERTICAL, -11093011,
                Gravity.CENTER_VERTICAL);
        ui.setParams(agweens, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView agreen = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER),
                "审核通过", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15f, agreen);
        agweens.addView(agreen);

        // Both buttons share one rule: the decision is sent only when checkStatus finds the
        // opinion non-empty. Otherwise the not_check_success toast appears and nothing is sent.
        agweens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkStatus()){
                    commitData("Pass");
                }else{
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }
            }
        });
        agees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkStatus()){
                    commitData("Refuse");
                }else{
                    YSToast.showToast(mContext, mContext.getString(R.string.not_check_success));
                }
            }
        });
        // Vertical divider that addHorizontalListItemViewhasLine places between the two buttons.
        View t3EncloseView = ui.gLineView(mContext
                ,ui.gLinearLayoutParams(getWR(mContext,0.0018f),ViewGroup.LayoutParams.MATCH_PARENT,null)
                ,Color.LTGRAY) ;
        // The bar height is getWR(mContext, 0.1333f). The scroll view's fixed height subtracts
        // Util.getWidthRate(mContext, 0.266f), so these two sizes must be kept in step for the bar
        // to fit on screen.
        checkBarView= new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.1333f), null,0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(agees, t3EncloseView, agweens)
                .build();

        // This separator and the bar are added to rootLayout, not to mLinearLayout, which keeps
        // them out of the scrolling content.
        rootLayout.addView(ui.gLineView(mContext,
                ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getWR(mContext, 0.0018f),
                        null) ,
                Color.LTGRAY));
        rootLayout.addView(checkBarView);
        return rootLayout;
    }
    /**
     * Appends a separator and a one-button bar to the given layout. Its button calls commitData
     * with "pass" directly, without the opinion check the audit bar applies.
     */
    private void gBottomMenu(LinearLayout rootLayout){

        LinearLayout sendToMine = getMenuItem("完成", 0, 0);
        sendToMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData("pass");
            }
        });

        View tViewEnclose = ui.gLineView(mContext
                ,ui.gLinearLayoutParams(getWR(mContext,0.0018f),ViewGroup.LayoutParams.MATCH_PARENT,null)
                ,Color.LTGRAY) ;

        View view= new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getWR(mContext, 0.1333f), null,0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(sendToMine)
                .build();
        rootLayout.addView(ui.gLineView(mContext
                ,ui.gLinearLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,getWR(mContext,0.0018f),null)
                ,Color.LTGRAY));
        rootLayout.addView(view);
    }

    /**
     * Builds one equal-width bar cell. A value of 0 in bgColor or txtColor selects the default:
     * -11093011 for the background and white for the text. Because of this, a colour whose int
     * value is 0 cannot be passed in.
     */
    private LinearLayout getMenuItem(String titleStr, int bgColor, int txtColor) {

        LinearLayout rootLin = ui.gLinearLayout(mContext, CommonUI.VERTICAL, (bgColor == 0 ? -11093011 : bgColor), Gravity.CENTER_VERTICAL);
        ui.setParams(rootLin, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, null, Gravity.LEFT));
        TextView textView = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, null, Gravity.CENTER),
                titleStr, Gravity.CENTER, (txtColor == 0 ? Color.WHITE : txtColor));
        ui.setTextSie(15f, textView);
        rootLin.addView(textView);
        return rootLin;
    }


    /**
     * Both the title-bar callback and a tap on the left title area finish the activity that
     * castAct obtains from mContext.
     */
    @Override
    protected void initToolBar(View rootView) {
        TitleBarHolder titleBarHolder = new TitleBarHolder(rootView, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText("入住审核");
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
    /**
     * Screen mode set through setFrom. Only a case-insensitive "history" changes fillData's
     * behaviour, and it must be set before fillData runs, or the audit bar stays visible.
     */
    private String from;
    /**
     * Returns the R.id.btn child of a row, cast to TextView. If a row has no such child, the
     * result is null and fillData's setText call on it fails.
     */
    private TextView findLabel(View itemLabelView){
        return (TextView) itemLabelView.findViewById(R.id.btn);
    }

    RecyclerView cardRecyclerView,contractRecyclerView;
    View tv_cardPhoto,tv_contractPhoto;
    private String orderId;
    /**
     * Attachment lists parsed in fillData. They are fields, so they keep their values across later
     * fillData calls on the same holder.
     */
    ArrayList<AttachImageObj> credentialAttachIds, contractAttachIds;

    /**
     * Copies the order JSON into the form. The realm must be open, because it is used to turn
     * CredentialTypeID into display text.
     */
    public void fillData(JSONObject order, Realm realm) {
        // History records are read-only: hide the audit buttons and show the saved opinion
        if(!CommonTextUtils.isEmpty(from)&& from.equalsIgnoreCase("history")){
            // Hiding the bar leaves no way to submit from a history record. The saved AuditeDesc
            // is shown in the opinion field, which is then made non-focusable.
            checkBarView.setVisibility(View.GONE);
            builder3.getEditText().setText(order.getString("AuditeDesc"));
            builder3.getEditText().setFocusable(false);
            builder3.getEditText().setFocusableInTouchMode(false);
        }

        findLabel(projectView).setText(order.getString("ProjectName"));
        findLabel(buildView).setText(order.getString("BuildName"));
        findLabel(houseView).setText(order.getString("HouseNum"));
        findLabel(ownerNameView).setText(order.getString("Name"));
        findLabel(phoneView1).setText(order.getString("Telephone"));
        findLabel(phoneView2).setText(order.getString("Telephone2"));
        findLabel(didDateView).setText(PrineroStringUtils.getFirstText(order.getString("CheckIn_Time"), " "));
        // Sex must be present in the order. A value of "true", in any letter case, shows the
        // female label and any other value shows the male label; for example, "TRUE" gives the
        // female label and "false" gives the male label.
        findLabel(sexView).setText(order.getString("Sex").equalsIgnoreCase("true")?"女":"男");
        findLabel(birthdayView).setText(PrineroStringUtils.getFirstText(order.getString("BirthDay"), " "));
        findLabel(birthdayPositionView).setText(order.getString("RegisterPlace"));
        findLabel(peopleTypeView).setText(order.getString("Nation"));
        // The credential type comes in as an ID and is shown as the text CcpgRealmUtil.getDataText
        // finds for it in the realm.
        findLabel(cardTypeView).setText(CcpgRealmUtil.getDataText(realm,order.getString("CredentialTypeID")));
        findLabel(cardIdView).setText(order.getString("CredentialNumber"));
        findLabel(wechatView).setText(order.getString("WeChat"));
        findLabel(hurryupManView).setText(order.getString("EmergencyContactPerson"));
        findLabel(hurryupManPhoneView).setText(order.getString("EmergencyContactPhone"));
        findLabel(checkStatusView).setText(order.getString("StateText"));
        builder1.getEditText().setText(order.getString("Interests"));
        // The adapters stay null unless their arrays are non-empty, and each is then attached only
        // inside the matching visibility branch.
        AttachImageAdapter adapter = null,contractAdapter= null;
        JSONArray credentialBenrollAttachObj = order.getJSONArray("CredentialAttachIds");
        JSONArray contractBenrollAttachObj   = order.getJSONArray("ContractAttachIds");



        // A missing array (null) and an empty array are handled the same way: no list is parsed
        // and no adapter is created. For example, two entries in CredentialAttachIds produce a
        // two-item AttachImageAdapter, and the ID-photo label and strip are then shown.
        if (credentialBenrollAttachObj != null && credentialBenrollAttachObj.size() > 0) {
            credentialAttachIds = (ArrayList<AttachImageObj>) credentialBenrollAttachObj.toJavaList(AttachImageObj.class);

            adapter = new AttachImageAdapter(mContext, credentialAttachIds);
        }
        // Visibility depends on the field, not on the local array. On the first fillData call the
        // two checks agree, and the section appears only when the array had entries.
        if (credentialAttachIds != null && credentialAttachIds.size() > 0) {
            tv_cardPhoto.setVisibility(View.VISIBLE);
            cardRecyclerView.setVisibility(View.VISIBLE);
            cardRecyclerView.setAdapter(adapter);
        }



        // Same parsing as for the credential photos, applied to ContractAttachIds for the
        // contract-photo strip.
        if (contractBenrollAttachObj != null && contractBenrollAttachObj.size() > 0) {
            contractAttachIds = (ArrayList<AttachImageObj>) contractBenrollAttachObj.toJavaList(AttachImageObj.class);

            contractAdapter = new AttachImageAdapter(mContext, contractAttachIds);
        }

        if (contractAttachIds != null && contractAttachIds.size() > 0) {
            tv_contractPhoto.setVisibility(View.VISIBLE);
            contractRecyclerView.setVisibility(View.VISIBLE);
            contractRecyclerView.setAdapter(contractAdapter);
        }

    }

    /**
     * Stores the order id that commitData sends as OrderID. It must be set before a button is
     * tapped, or the request carries a null id.
     */
    public void setArguments(String orderId) {
        this.orderId = orderId;
    }
    /**
     * Wraps the decision in a requestInfo object and hands it to impl. For example, tapping the
     * right button with the opinion "ok" sends {"requestInfo":{"AuditeDesc":"ok","Auditer":<stored
     * userId>,"OrderID":orderId,"State":"Pass"}}.
     */
    private void commitData(String state){
        JSONObject fullData = new JSONObject();
        JSONObject dataJsonObj = new JSONObject();
        dataJsonObj.put("AuditeDesc",builder3.getEditText().getText().toString());
        // The auditor is the userId string stored in preferences, so a user must be stored before
        // a submission can name one.
        dataJsonObj.put("Auditer", PreferencesUtils.getFieldStringValue("userId"));

        dataJsonObj.put("OrderID",orderId);
        dataJsonObj.put("State",state);

        fullData.put("requestInfo", dataJsonObj);


        impl.commitData(fullData);
    }
    /**
     * Returns false only when CommonTextUtils.isEmpty reports the opinion text as empty. Both
     * audit buttons call this before they submit.
     */
    private boolean checkStatus(){
        boolean check = true;

        if(CommonTextUtils.isEmpty(builder3.getEditText().getText().toString())){
            check = false;
        }

        return check;
    }

    /**
     * Stores the mode read by fillData. Passing "history" makes the screen read-only.
     */
    public void setFrom(String from) {
        this.from = from;
    }
}
