/*
 * Builds a move-in audit detail screen, fills it from a JSON record and sends an approve or refuse
 * decision. initView lays out a fixed-height scroll column of read-only label rows, two hidden
 * photo strips, an interests field and an audit-comment field, with a two-button bar pinned below
 * the scroll area. fillData relies on the views and builders created there, so initView must run
 * first. setFrom has to be called before fillData for history mode to hide the bar and lock the
 * comment. setArguments must be called before a button click, or OrderID is sent as null.
 * commitData hands the request to the IntakeDetailImpl given to the constructor.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachImageObj;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.AttachImageAdapter;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

import io.realm.Realm;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * Holds references to every value row so that fillData can write into them after initView has
 * built the layout. There is no reading back from the rows: only the audit comment in builder3 is
 * ever sent.
 */
public class IntakeDetailViewHolder extends BaseViewHolder {
    /**
     * Both lists are assigned only when the matching JSON array is non-empty, so they keep an
     * earlier record's value if fillData is called again with an empty array.
     */
    ArrayList<AttachImageObj> credentialAttachIds;
    ArrayList<AttachImageObj> contractAttachIds;
    /**
     * The cast to IntakeDetailImpl throws a ClassCastException at construction if the view passed
     * in is any other IBaseViewImpl, so commitData can never reach a missing callback.
     */
    public IntakeDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView)
    {
        super(context,iBaseView);
        impl= (IntakeDetailImpl) iBaseView;
    }
    private View projectView;
    private View buildView;
    private View bottomBarView;
    private View houseView;
    private View ownerNameView;
    private View phoneView1;
    private View phoneView2;
    private View didDateView;
    private View sexView;
    private View birthdayView;
    private View birthdayPositionView;
    private View peopleTypeView;
    private View cardTypeView;
    private View cardIdView;
    private View wechatView;
    private View hurryupManView;
    private View hurryupManPhoneView;
    private View checkStatusView;
    /**
     * Compared case-insensitively with "history" in fillData, so "History" also switches the
     * screen to read-only; null or empty keeps the audit bar.
     */
    private String from;
    RecyclerView cardRecyclerView,contractRecyclerView;
    View tv_cardPhoto,tv_contractPhoto;

    @Override
    protected View initView() {
        // The root holds only the scroll view, a divider and the bottom bar, so the bar stays
        // fixed while the record scrolls.
        final LinearLayout root = ui.gLinearLayout(mContext,0,0,0);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView=new NestedScrollView(mContext);
        // The scroll view gets a fixed height: the full-height value minus a width-proportional
        // amount and the status bar height. The bar added to root later then fits on screen
        // instead of being pushed below the scroll content.
        ui.setParams(scrollView,ui.gLinearLayoutParams(-1,Util.getHeightRate(mContext,1)-Util.getWidthRate(mContext,0.266f)-getStatusBarHeight(mContext),0,null,0));
        root.addView(scrollView);
        LinearLayout base = ui.gLinearLayout(mContext,0,0,0);
        scrollView.addView(base);
        // Each row starts with empty text. findLabel later reaches its value through the R.id.btn
        // TextView inside it, so any new row must be built with getItemFix in the same way.
        projectView =getItemFix(ui,"物业项目","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(projectView);
        // Each divider is a light-gray line a width-scaled hair thick, inset by the same width
        // factor on both sides. The same call repeats between all rows.
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        buildView =getItemFix(ui,"建筑结构","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(buildView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        houseView =getItemFix(ui,"房产信息","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(houseView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        ownerNameView =getItemFix(ui,"业主姓名","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(ownerNameView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        phoneView1 =getItemFix(ui,"手机号","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(phoneView1);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        phoneView2 =getItemFix(ui,"手机号2","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(phoneView2);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        didDateView =getItemFix(ui,"入住办理日期","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(didDateView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        sexView =getItemFix(ui,"性别","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(sexView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        birthdayView =getItemFix(ui,"出生日期","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(birthdayView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        birthdayPositionView =getItemFix(ui,"户口所在地","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(birthdayPositionView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        peopleTypeView =getItemFix(ui,"民族","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(peopleTypeView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        cardTypeView =getItemFix(ui,"证件类型","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(cardTypeView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        cardIdView =getItemFix(ui,"证件号码","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(cardIdView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        tv_cardPhoto =getItemFix(ui,"证件照片","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        // The photo label and its strip start GONE, and fillData shows them only when the record
        // has credential attachments. A record without photos leaves no empty gap.
        tv_cardPhoto.setVisibility(View.GONE);
        base.addView(tv_cardPhoto);
        cardRecyclerView=new RecyclerView(mContext);
        // A GridLayoutManager with span count 1 and horizontal orientation lays the images out as
        // one horizontal row. It can be typed as LinearLayoutManager because GridLayoutManager
        // extends it.
        LinearLayoutManager layoutManage2=new GridLayoutManager(mContext,1,LinearLayout.HORIZONTAL,false);
        cardRecyclerView.setLayoutManager(layoutManage2);
        cardRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        cardRecyclerView.setVisibility(View.GONE);
        base.addView(cardRecyclerView);
        tv_contractPhoto =getItemFix(ui,"买卖合同首页及签约页照片","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        tv_contractPhoto.setVisibility(View.GONE);
        base.addView(tv_contractPhoto);
        contractRecyclerView=new RecyclerView(mContext);
        LinearLayoutManager layoutManage3=new GridLayoutManager(mContext,1,LinearLayout.HORIZONTAL,false);
        contractRecyclerView.setLayoutManager(layoutManage3);
        contractRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        contractRecyclerView.setVisibility(View.GONE);
        base.addView(contractRecyclerView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        // The interests field is made non-focusable so the keyboard never opens and the value from
        // fillData can't be edited. It is also never read back on submit.
        builder1=new LeftTextBottomEditHavStarBuilder(mContext).create();
        builder1.getEditText().setFocusable(false);
        builder1.getEditText().setFocusableInTouchMode(false);
        base.addView(builder1
                .isShowStar(false)
                .setLabelText("兴趣爱好")
                .setLabelTextSize(15)
                .setTextLayoutParams(-1,-2,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        wechatView =getItemFix(ui,"微信号","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(wechatView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        hurryupManView =getItemFix(ui,"紧急联系人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(hurryupManView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        hurryupManPhoneView =getItemFix(ui,"联系人电话","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(hurryupManPhoneView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        checkStatusView =getItemFix(ui,"审核状态","",R.id.popLayoutId,R.mipmap.arrow_right_gray,false,false);
        base.addView(checkStatusView);
        base.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),Color.LTGRAY));
        // builder3 holds the audit comment, the only field the user types into. checkStatus
        // requires it and commitData sends it as AuditeDesc, so both buttons depend on this
        // builder existing.
        builder3=new LeftTextBottomEditHavStarBuilder(mContext).create();
        base.addView(builder3
                .isShowStar(false)
                .setLabelText("审核意见")
                .setLabelTextSize(15)
                .isShowStar(true)
                .setTextLayoutParams(-1,-2,new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入审核意见")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());
        base.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.037F), null), 0xFFF3F3F3));
        // piece1 refuses and piece3 passes. Both come from getMenuItem with zero colors, so they
        // share the default blue background and white text.
        LinearLayout piece1 = getMenuItem("审核不通过",0,0);
        LinearLayout piece3 = getMenuItem("审核通过",0,0);
        // Approval is sent only when checkStatus finds a non-empty comment; otherwise a toast
        // shows and nothing is committed.
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkStatus())
                {
                    commitData("Pass");
                }
                else
                {
                    YSToast.showToast(mContext,mContext.getString(R.string.not_check_success));
                }

            }
        });
        // Refusal has the same comment guard as approval and differs only in the state string
        // "Refuse", so the server always receives a reason for either decision.
        piece1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkStatus())
                {
                    commitData("Refuse");
                }
                else
                {
                    YSToast.showToast(mContext,mContext.getString(R.string.not_check_success));
                }
            }
        });
        // A vertical divider one hair-line wide and full bar height, placed between the two
        // buttons by addHorizontalListItemViewhasLine.
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.LTGRAY);
        // Stored in a field so fillData can hide the whole decision bar in history mode. The bar
        // height is a fixed fraction of screen width.
        bottomBarView  = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext,0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece1,line,piece3).build();
        // The top divider and the bar are added to root, not base, so they sit outside the
        // NestedScrollView and never scroll away.
        root.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),null),Color.LTGRAY));
        root.addView(bottomBarView);
        return root;
    }

    /**
     * Builds a one-button bar labelled 完成 that commits the state "pass" straight away, with no
     * comment check. Its local bottomBarView shadows the field, so fillData's history mode never
     * hides this bar.
     */
    private void gBottomMenu(LinearLayout root) {
        LinearLayout piece3 = getMenuItem("完成",0,0);
        piece3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitData("pass");
            }
        });
        View line = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), -1, null), Color.LTGRAY);
        View bottomBarView = new LeftTextRightAnyViewBuilder(mContext).create()
                .setRootLayoutParams(-1, UIUtils.getWR(mContext,0.1333f), null, 0)
                .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                .addHorizontalListItemViewhasLine(piece3).build();
        root.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext,0.0018f),null),Color.LTGRAY));
        root.addView(bottomBarView);
    }

    @NonNull
    private LinearLayout getMenuItem(String piece, int bgColor, int fontColor) {
        LinearLayout piece3 = ui.gLinearLayout(mContext, 0, bgColor == 0 ? 0xFF56BBED : bgColor, Gravity.CENTER_VERTICAL);
        ui.setParams(piece3, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT));
        TextView piece3_tv = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -2, 0, null, Gravity.CENTER), piece, Gravity.CENTER, fontColor == 0 ? Color.WHITE :fontColor);
        ui.setTextSie(15, piece3_tv);
        piece3.addView(piece3_tv);
        return piece3;
    }

    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("入住审核");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }

    LeftTextBottomEditHavStarBuilder builder1,builder3;

    /**
     * Expects views from initView and an open Realm for the credential-type lookup. In history
     * mode the stored audit comment is shown and locked, and the bar is hidden so no second
     * decision can be sent.
     */
    public void fillData(JSONObject object, Realm realm) {
        if(!CommonTextUtils.isEmpty(from)&&from.equalsIgnoreCase("history"))
        {
            bottomBarView.setVisibility(View.GONE);
            builder3.getEditText().setText(object.getString("AuditeDesc"));
            builder3.getEditText().setFocusable(false);
            builder3.getEditText().setFocusableInTouchMode(false);
        }
        findLabel(projectView).setText(object.getString("ProjectName"));
         findLabel(buildView).setText(object.getString("BuildName"));
         findLabel(houseView).setText(object.getString("HouseNum"));
         findLabel(ownerNameView).setText(object.getString("Name"));
         findLabel(phoneView1).setText(object.getString("Telephone"));
         findLabel(phoneView2).setText(object.getString("Telephone2"));
         findLabel(didDateView).setText(PrineroStringUtils.getFirstText(object.getString("CheckIn_Time")," "));
         // The "Sex" value is dereferenced directly, so a record without it throws here. "true" in
         // any case shows 女, and every other value shows 男.
         findLabel(sexView).setText(object.getString("Sex").equalsIgnoreCase("true")?"女":"男");
         findLabel(birthdayView).setText(PrineroStringUtils.getFirstText(object.getString("BirthDay")," "));
         findLabel(birthdayPositionView).setText(object.getString("RegisterPlace"));
         findLabel(peopleTypeView).setText(object.getString("Nation"));
         // The credential type arrives as an id and is turned into display text through the given
         // Realm, so the realm must still be open when fillData runs.
         findLabel(cardTypeView).setText(CcpgRealmUtil.getDataText(realm,
                 object.getString("CredentialTypeID")));
         findLabel(cardIdView).setText(object.getString("CredentialNumber"));
         findLabel(wechatView).setText(object.getString("WeChat"));
         findLabel(hurryupManView).setText(object.getString("EmergencyContactPerson"));
         findLabel(hurryupManPhoneView).setText(object.getString("EmergencyContactPhone"));
        findLabel(checkStatusView).setText(object.getString("StateText"));
        builder1.getEditText().setText(object.getString("Interests"));
        // Missing attachment keys give null arrays, which are treated like empty ones: no list or
        // adapter is built for that kind.
        JSONArray creAttachIds=object.getJSONArray("CredentialAttachIds");
        JSONArray  conAttachIds=object.getJSONArray("ContractAttachIds");
        AttachImageAdapter creAdapter=null,conAdapter=null;
        if(creAttachIds!=null&&creAttachIds.size()>0)
        {
            credentialAttachIds= (ArrayList<AttachImageObj>) creAttachIds.toJavaList(AttachImageObj.class);
            creAdapter=new AttachImageAdapter(mContext,credentialAttachIds);
        }
        // Visibility is decided by the field, not the new array. If a previous call set the field
        // and this record has none, the strip is shown with creAdapter still null.
        if(credentialAttachIds!=null&&credentialAttachIds.size()>0)
        {
            tv_cardPhoto.setVisibility(View.VISIBLE);
            cardRecyclerView.setVisibility(View.VISIBLE);
            cardRecyclerView.setAdapter(creAdapter);
        }
        if(conAttachIds!=null&&conAttachIds.size()>0)
        {
            contractAttachIds= (ArrayList<AttachImageObj>) conAttachIds.toJavaList(AttachImageObj.class);
            conAdapter=new AttachImageAdapter(mContext,contractAttachIds);
        }
        // Mirrors the credential block for contract photos: label and strip become visible
        // together, and the strip gets the adapter built from this record's array.
        if(contractAttachIds!=null&&contractAttachIds.size()>0)
        {
            tv_contractPhoto.setVisibility(View.VISIBLE);
            contractRecyclerView.setVisibility(View.VISIBLE);
            contractRecyclerView.setAdapter(conAdapter);
        }
    }
    /**
     * Set by setArguments and sent as OrderID on every commit. It is never checked for null.
     */
    private String orderId;

    public void setArguments(String mParam1) {
        this.orderId=mParam1;
    }

    /**
     * Builds a request shaped like {"requestInfo":{"AuditeDesc":comment,"Auditer":stored
     * userId,"OrderID":orderId,"State":"Pass"}}. For example, a refusal with comment "缺证件" sends
     * State "Refuse" and that text. The result goes to impl.commitData without waiting.
     */
    private void commitData(String statusState) {
        JSONObject params=new JSONObject();
        JSONObject params0=new JSONObject();
        params0.put("AuditeDesc",builder3.getEditText().getText().toString());
        params0.put("Auditer", PreferencesUtils.getFieldStringValue("userId"));
        params0.put("OrderID",orderId);
        params0.put("State",statusState);
        params.put("requestInfo",params0);
        impl.commitData(params);
    }
    private IntakeDetailImpl impl;
    /**
     * Returns the R.id.btn TextView inside a row built by getItemFix. A view without that id makes
     * the call fail with a NullPointerException when its text is set.
     */
    private TextView findLabel(View parent)
    {
        return ((TextView)parent.findViewById(R.id.btn));
    }

    /**
     * Returns true only when the audit comment text is non-empty under CommonTextUtils.isEmpty.
     * Both decision buttons check it before committing.
     */
    private boolean checkStatus()
    {
        if(CommonTextUtils.isEmpty(builder3.getEditText().getText().toString()))
        {
            return false;
        }
        return true;
    }

    /**
     * Must be called before fillData, because the history check reads this value only there.
     */
    public void setFrom(String string) {
        this.from=string;
    }
}
