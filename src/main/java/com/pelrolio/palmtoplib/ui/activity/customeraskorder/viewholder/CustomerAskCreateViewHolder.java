/*
 * Builds a scrollable form for creating an inquiry order, with a fixed submit bar under it, and
 * hands the filled CreateInquiryOrderParam to ICustomerAskCreateImpl.submit. Pick rows such as
 * project, building, house and owner open a CheckPopupWindow. Each picker exists only after the
 * matching setX method receives a non-empty list, so tapping a row before then does nothing.
 * Project, building, house and main type form cascades: each setter preselects item 0 and asks
 * impl for the dependent level's data. The chosen ids live in shared fields that the submit
 * handler reads. initView must run before any setter, because the setters write into the views and
 * builders it creates.
 */
package com.pelrolio.palmtoplib.ui.activity.customeraskorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateInquiryOrderParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightEditHavStarBuilder;

/**
 * Holds the inquiry-creation form. The current choice of each picker is kept as a label on its row
 * plus an id field, and the two are always set together.
 */
public class CustomerAskCreateViewHolder extends BaseViewHolder {
    /**
     * Rows created by getItemFix. Each shows its selected name in a child TextView with id
     * R.id.btn, which findLabel looks up.
     */
    private View projectView,buildingView,houseView,ownerObjectView,inquiryTypeView,sourceView,inquiryMainTypeView,
            inquirySubTypeView;
    private View selectRoleView;//选择执行人
    /**
     * Each picker stays null until its setter gets a non-empty list, and some setters null it
     * again on an empty list. Every row click handler checks for null, so a row with no picker
     * ignores taps.
     */
    private CheckPopupWindow projectPopupWindow,buildingPopupWindow,housePopupWindow,
            ownerObjectPopupWindow,inquiryTypePopupWindow,sourcePopupWindow,
            inquiryMainTypePopupWindow,inquirySubTypePopupWindow;
    /**
     * Free-text inputs whose EditText contents are checked by checkStatus and copied into the
     * request on submit. phoneBuilder is also overwritten by setOwnerObjects.
     */
    LeftTextRightEditHavStarBuilder phoneBuilder,titleBuilder;
    LeftTextBottomEditHavStarBuilder contentBuilder,replyBuilder;
    /**
     * Container for the main type, sub type and reply rows. The online-answer switch shows or
     * hides it as a whole.
     */
    LinearLayout isMyselfLL;
    /**
     * Mirrors the switch. When true, the reply is required by checkStatus, and main type, sub type
     * and reply are sent. When false, they are neither required nor sent.
     */
    boolean isMyself = true;

    //save add param
    String projectId,buildingId,houseId,ownerObjectId,inquiryTypeId,sourceId,inquiryMainTypeId,inquirySubTypeId;

    public CustomerAskCreateViewHolder(Context mContext, IBaseViewImpl iBaseViewImpl) {
        super(mContext, iBaseViewImpl);
        // The passed IBaseViewImpl must also implement ICustomerAskCreateImpl. Otherwise the cast
        // fails here, at construction.
        impl = (ICustomerAskCreateImpl) iBaseViewImpl;
    }

    ICustomerAskCreateImpl impl;

    @Override
    protected View initView() {
        // The root stacks two parts vertically: a scroll area, then the fixed divider and bottom
        // bar added at the end of this method.
        LinearLayout rootLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView scrollview = new NestedScrollView(mContext);
        // The scroll area gets a computed fixed height instead of a weight: full height rate minus
        // a width-based amount minus the status bar. This leaves room for the bottom bar that
        // follows it in rootLayout.
        ui.setParams(scrollview,ui.gLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext,1f)-Util.getWidthRate(mContext,0.266f)-getStatusBarHeight(mContext),0,null,0));
        rootLayout.addView(scrollview);

        LinearLayout content = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        scrollview.addView(content);

        projectView = getItemFix(ui,"物业项目","",R.id.popLayoutId
                ,R.mipmap.arrow_right_gray,true,true);
        content.addView(projectView);
        // The picker is shown at the bottom of the activity's decor view. The isShowing check
        // keeps a second tap from showing it again while it is open.
        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectPopupWindow!=null&&!projectPopupWindow.isShowing()){
                    projectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Thin divider inset on both sides by the same width-based margin. The same divider
        // pattern separates every pair of rows below.
        content.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xffcccccc));

        buildingView = getItemFix(ui,"建筑结构","",R.id.popLayoutId
                ,R.mipmap.arrow_right_gray,true,true);
        // Same guard as the project row: no picker yet means nothing happens. The building picker
        // appears only after setBuildings gets data.
        buildingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildingPopupWindow!=null&& !buildingPopupWindow.isShowing()){
                    buildingPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        content.addView(buildingView);

        content.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xffcccccc));

        houseView = getItemFix(ui,"房产信息","",R.id.popLayoutId
                ,R.mipmap.arrow_right_gray,true,true);
        // The house picker is created by setHouses. It is nulled again when the building or house
        // level is cleared.
        houseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (housePopupWindow!=null&&!housePopupWindow.isShowing()){
                    housePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        content.addView(houseView);

        content.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xffcccccc));

        ownerObjectView = getItemFix(ui,"问询人","",R.id.popLayoutId
                ,R.mipmap.arrow_right_gray,true,true);
        // The owner picker is created by setOwnerObjects. Choosing an owner also fills the phone
        // field.
        ownerObjectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ownerObjectPopupWindow!=null&&!ownerObjectPopupWindow.isShowing()){
                    ownerObjectPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        content.addView(ownerObjectView);

        content.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xffcccccc));

        // Phone input row with a phone keyboard and a required-field star. checkStatus rejects
        // submission when it is empty.
        phoneBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        content.addView(phoneBuilder.create()
                .setLabelText("联系电话")
                .setEditType(InputType.TYPE_CLASS_PHONE)
                .setEditHint("请输入联系电话")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());

        // Taller gray spacer that ends the location and contact group and starts the inquiry
        // details group.
        content.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.037f),null),0xfff3f3f3));

        // Uses the shorter getItemFix overload. The inquiry type and source lists have no cascade;
        // their pickers come from setInquiryTypes and setSources.
        inquiryTypeView = getItemFix(ui,"问询类型","",R.id.popLayoutId
                ,R.mipmap.arrow_right_gray);
        inquiryTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inquiryTypePopupWindow!=null&&!inquiryTypePopupWindow.isShowing()){
                    inquiryTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        content.addView(inquiryTypeView);

        content.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xffcccccc));

        sourceView = getItemFix(ui,"服务来源","",R.id.popLayoutId
                ,R.mipmap.arrow_right_gray);
        sourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sourcePopupWindow!=null&&!sourcePopupWindow.isShowing()){
                    sourcePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        content.addView(sourceView);

        content.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xffcccccc));

        // Title input. Together with phone and content, it is one of the three texts that
        // checkStatus always requires.
        titleBuilder = new LeftTextRightEditHavStarBuilder(mContext);
        content.addView(titleBuilder.create()
                .setLabelText("问询主题")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .setEditHint("请输入问询主题")
                .isShowStar(true)
                .isShowArrow(false)
                .requestFocus(true)
                .build());

        content.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xffcccccc));

        // Multi-line content input, label above the edit box. Its text goes into setContent on
        // submit.
        contentBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        content.addView(contentBuilder.create()
                .isShowStar(true)
                .setLabelText("问询内容")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff282828)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入问询内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());

        content.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.037f),null),0xfff3f3f3));

        // Final because the click listener below reads it. Its state drives isMyself and the
        // visibility of isMyselfLL.
        final SwitchView checkBox = new SwitchView(mContext);
        content.addView(getItemCheckBoxFix(ui,"是否在线解答",checkBox));

        content.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xffcccccc));

        // The flag and the switch start in the same state, open and true. isMyselfLL is left at
        // its default visibility, so the reply section shows at first.
        isMyself = true;
        checkBox.setOpened(isMyself);
        // Both branches hide selectRoleView. The flag changes with the section's visibility, so a
        // hidden reply box is also no longer required by checkStatus.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isOpened()){
                    selectRoleView.setVisibility(View.GONE);
                    isMyselfLL.setVisibility(View.VISIBLE);
                    isMyself = true;
                }else{
                    selectRoleView.setVisibility(View.GONE);
                    isMyselfLL.setVisibility(View.GONE);
                    isMyself = false;
                }
            }
        });

        // Created after the listener above refers to it. That works because the listener only runs
        // on a tap, after initView has finished.
        isMyselfLL = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);

        inquiryMainTypeView = getItemFix(ui,"问询大类","",R.id.popLayoutId
                ,R.mipmap.arrow_right_gray);
        // The main type picker comes from setInquiryMainTypes. Each pick there also requests the
        // sub types.
        inquiryMainTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inquiryMainTypePopupWindow!=null&&!inquiryMainTypePopupWindow.isShowing()){
                    inquiryMainTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        isMyselfLL.addView(inquiryMainTypeView);

        isMyselfLL.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xffcccccc));

        inquirySubTypeView = getItemFix(ui,"问询小类","",R.id.popLayoutId
                ,R.mipmap.arrow_right_gray);
        // The sub type picker is replaced on each new sub type list, and removed when that list is
        // empty.
        inquirySubTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inquirySubTypePopupWindow!=null&&!inquirySubTypePopupWindow.isShowing()){
                    inquirySubTypePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        isMyselfLL.addView(inquirySubTypeView);

        isMyselfLL.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xffcccccc));

        isMyselfLL.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f), new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0)),0xffcccccc));

        // Reply input inside the togglable section. Its text is required and sent only while
        // isMyself is true.
        replyBuilder = new LeftTextBottomEditHavStarBuilder(mContext);
        isMyselfLL.addView(replyBuilder.create()
                .isShowStar(true)
                .setLabelText("回复内容")
                .setLabelTextSize(15f)
                .setLabelTextColor(0xff282828)
                .setTextLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(0,UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f)),0)
                .setEditHintText("请输入回复内容")
                .setEditMargin(new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)))
                .build());

        // Added after the switch row, so the section sits directly below the switch it depends on.
        content.addView(isMyselfLL);

        // Hidden at creation and never given a click listener in this class. The switch handler
        // keeps it hidden in both states.
        selectRoleView = getItemFix(ui,"选择执行人","",R.id.popLayoutId
                ,R.mipmap.arrow_right_gray);
        content.addView(selectRoleView);
        selectRoleView.setVisibility(View.GONE);

        //space
        content.addView(ui.gPaddingView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                ,UIUtils.getWR(mContext,0.037f),null),0xfff3f3f3));

        //bottom item
        LinearLayout complateLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0xff56bbed,Gravity.CENTER_VERTICAL);
        // Zero width with weight 1, so the submit area takes all the bar's width left after the
        // divider.
        ui.setParams(complateLayout,ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1,null,Gravity.LEFT));
        TextView report = ui.gTextView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0,null,Gravity.CENTER),"完成",Gravity.CENTER,0xffffffff);
        ui.setTextSie(16.0f,report);
        complateLayout.addView(report);
        // On each accepted tap the form is validated, then a fresh param is built from the id
        // fields, the labels and the edit texts. A failed validation shows only a generic toast.
        complateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission goes ahead only when Util.isNotFastClick() returns true. This guards the
                // button against repeated taps.
                if (Util.isNotFastClick()){
                    // checkStatus only tests that the text fields are non-empty. Ids such as
                    // projectId or houseId can still be null here, and are sent as null.
                    if (checkStatus()){
                        CreateInquiryOrderParam param = new CreateInquiryOrderParam();
                        param.setProjectId(projectId);
                        param.setCustomerId(ownerObjectId);
                        // The customer name is taken from the label text, not looked up by
                        // ownerObjectId. After setOwnerObjects clears the owner, it is an empty
                        // string.
                        param.setCustomerName(findLabel(ownerObjectView).getText().toString());
                        // The phone is read from the edit box, not from the owner's code. A number
                        // the user changed after picking an owner is what gets sent.
                        param.setCustomerPhoneNumber(phoneBuilder.getEditText().getText().toString());
                        param.setHouseInfoId(houseId);
                        param.setInquiryType(inquiryTypeId);
                        param.setSource(sourceId);

                        param.setTitle(titleBuilder.getEditText().getText().toString());
                        param.setContent(contentBuilder.getEditText().getText().toString());

                        // The receptor time is stamped at the moment of submission, not when the
                        // form was opened.
                        param.setReceptorTime(CommonUtils.getStringDate());
                        // The switch state picks which fields go out. When on, main type, sub type
                        // and reply are sent. When off, they are left unset and the receiver is
                        // set to an empty string. Both branches use the same receptor value read
                        // from preferences under the key userId.
                        if (isMyself){
                            param.setMainType(inquiryMainTypeId);
                            param.setSubType(inquirySubTypeId);
                            param.setReply(replyBuilder.getEditText().getText().toString());
                            param.setReceptor(PreferencesUtils.getFieldStringValue("userId"));
                        }else{
                            param.setReceiver("");
                            param.setReceptor(PreferencesUtils.getFieldStringValue("userId"));
                        }

                        // Only reached after both the fast-click guard and checkStatus pass.
                        impl.submit(param);
                    }else{
                        // Shown when any required text is blank. The message does not say which
                        // field failed.
                        YSToast.showToast(mContext,R.string.not_check_success);
                    }
                }
            }

        });

        // Vertical divider: thin width and full height, as opposed to the horizontal dividers
        // above. The bar builder places it next to the submit area.
        View bottomLine = ui.gLineView(mContext,ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.0018f), LinearLayout.LayoutParams.MATCH_PARENT,null),
                0xffcccccc);

        LeftTextRightAnyViewBuilder builder = new LeftTextRightAnyViewBuilder(mContext);
        // Bar height comes from UIUtils.getWR with 0.1333, and padding is zeroed so the colored
        // submit area fills the bar edge to edge.
        View bottomBar = builder.create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f),null,0)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(bottomLine,complateLayout)
                .build();

        // The divider and the bar are added to rootLayout, not to the scroll content, so they stay
        // fixed below the scroll area.
        rootLayout.addView(ui.gLineView(mContext,ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UIUtils.getWR(mContext,0.0018f),null),0xffcccccc));
        rootLayout.addView(bottomBar);
        return rootLayout;
    }

    /**
     * Returns false at the first blank field, checked in this order: phone, title, content, then
     * reply when isMyself is true. Example: isMyself false, reply empty, the other three filled
     * gives true.
     */
    private boolean checkStatus(){
        if (CommonTextUtils.isEmpty(phoneBuilder.getEditText().getText().toString()))return false;

        if (CommonTextUtils.isEmpty(titleBuilder.getEditText().getText().toString()))return false;

        if (CommonTextUtils.isEmpty(contentBuilder.getEditText().getText().toString()))return false;

        // The reply counts only while the switch is on. With it off, whatever is left in the
        // hidden reply box is neither checked nor sent.
        if (isMyself)if (CommonTextUtils.isEmpty(replyBuilder.getEditText().getText().toString()))return false;

        return true;
    }

    /**
     * Rows built by getItemFix keep their value label under R.id.btn. Every setter and the submit
     * handler go through this helper to read or write a row's shown name.
     */
    private TextView findLabel(View view){
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * The title bar action and a tap on titleLeftRL both finish the activity. castAct treats
     * mContext as the hosting activity.
     */
    @Override
    protected void initToolBar(View topBar) {
        TitleBarHolder holder = new TitleBarHolder(topBar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText(mContext.getString(R.string.customerask_create));
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Top of the location cascade. A non-empty list replaces the picker, shows item 0, stores its
     * id and requests that project's buildings at once, so dependent rows fill without a tap.
     */
    public void setProjects(final List<DataDiscKey> datas){
        if (datas != null&&datas.size()>0){
            projectPopupWindow = new CheckPopupWindow(mContext);
            projectPopupWindow.setPicker(datas);
            projectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only the first index is used, so each picker works as a single-column list.
                    // Example: choosing the third entry gives options1 = 2, and both name and id
                    // come from datas.get(2).
                    findLabel(projectView).setText(datas.get(options1).getName());
                    projectId = datas.get(options1).getId();
                    // Each new pick requests buildings again, and that in turn reaches houses and
                    // owners through the setters below.
                    impl.getBuildings(projectId);
                }
            });
            findLabel(projectView).setText(datas.get(0).getName());
            projectId =datas.get(0).getId();
            impl.getBuildings(projectId);
        }else{
            // An empty or null list blanks the labels down the chain and the phone text. This
            // branch changes no id field or picker.
            findLabel(projectView).setText("");
            findLabel(buildingView).setText("");
            findLabel(houseView).setText("");
            findLabel(ownerObjectView).setText("");
            phoneBuilder.getEditText().setText("");
        }
    }

    /**
     * Same pattern one level down. A new building list preselects item 0 and requests that
     * building's houses. An empty list clears building, house, owner and phone, with their ids
     * and pickers.
     */
    public void setBuildings(final List<DataDiscKey> datas){
        if (datas != null&&datas.size()>0){
            buildingPopupWindow = new CheckPopupWindow(mContext);
            buildingPopupWindow.setPicker(datas);
            buildingPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(buildingView).setText(datas.get(options1).getName());

                    buildingId = datas.get(options1).getId();

                    impl.getHouses(buildingId);
                }
            });
            findLabel(buildingView).setText(datas.get(0).getName());
            buildingId = datas.get(0).getId();
            impl.getHouses(buildingId);
        }else{
            // Nulling the dependent pickers makes their rows ignore taps until new lists arrive.
            // The null ids make a submit send no building, house or owner.
            buildingPopupWindow = null;
            housePopupWindow = null;
            ownerObjectPopupWindow = null;
            buildingId = null;
            houseId = null;
            ownerObjectId = null;
            findLabel(buildingView).setText("");
            findLabel(houseView).setText("");
            findLabel(ownerObjectView).setText("");
            phoneBuilder.getEditText().setText("");
        }
    }

    /**
     * Houses preselect item 0 and request owners. An empty list clears house, owner and phone,
     * with their ids and pickers.
     */
    public void setHouses(final List<DataDiscKey> datas){
        if (datas != null&&datas.size()>0){
            housePopupWindow = new CheckPopupWindow(mContext);
            housePopupWindow.setPicker(datas);
            housePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(houseView).setText(datas.get(options1).getName());

                    houseId = datas.get(options1).getId();
                    // The owner lookup needs both ids, so projectId must already be set.
                    // setProjects sets it before it requests buildings.
                    impl.getOwnersByHouseId(projectId,houseId);
                }
            });
            findLabel(houseView).setText(datas.get(0).getName());
            houseId = datas.get(0).getId();
            impl.getOwnersByHouseId(projectId,houseId);
        }else{
            housePopupWindow = null;
            ownerObjectPopupWindow = null;
            houseId = null;
            ownerObjectId = null;
            findLabel(houseView).setText("");
            findLabel(ownerObjectView).setText("");
            phoneBuilder.getEditText().setText("");
        }
    }

    /**
     * A standalone list with no cascade. A null or empty list leaves the previous picker, label
     * and inquiryTypeId as they were.
     */
    public void setInquiryTypes(final List<DataDiscKey> datas){
        if (datas != null&&datas.size()>0){
            inquiryTypePopupWindow = new CheckPopupWindow(mContext);
            inquiryTypePopupWindow.setPicker(datas);
            inquiryTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(inquiryTypeView).setText(datas.get(options1).getName());
                    inquiryTypeId = datas.get(options1).getId();
                }
            });
            findLabel(inquiryTypeView).setText(datas.get(0).getName());
            inquiryTypeId = datas.get(0).getId();
        }
    }

    /**
     * Same pattern as setInquiryTypes for the source row. An empty list also leaves the earlier
     * picker and sourceId in place.
     */
    public void setSources(final List<DataDiscKey> datas){
        if (datas != null&&datas.size()>0){
            sourcePopupWindow = new CheckPopupWindow(mContext);
            sourcePopupWindow.setPicker(datas);
            sourcePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(sourceView).setText(datas.get(options1).getName());
                    sourceId = datas.get(options1).getId();
                }
            });
            findLabel(sourceView).setText(datas.get(0).getName());
            sourceId = datas.get(0).getId();
        }
    }

    /**
     * The main type drives the sub types. Preselecting item 0 and each later pick both call
     * impl.getInquirySubTypes with the new id.
     */
    public void setInquiryMainTypes(final List<DataDiscKey> datas){
        if (datas != null&&datas.size()>0){
            inquiryMainTypePopupWindow = new CheckPopupWindow(mContext);
            inquiryMainTypePopupWindow.setPicker(datas);
            inquiryMainTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(inquiryMainTypeView).setText(datas.get(options1).getName());
                    inquiryMainTypeId = datas.get(options1).getId();

                    impl.getInquirySubTypes(inquiryMainTypeId);
                }
            });
            findLabel(inquiryMainTypeView).setText(datas.get(0).getName());
            inquiryMainTypeId = datas.get(0).getId();
            impl.getInquirySubTypes(inquiryMainTypeId);
        }
    }

    public void setInquirySubTypes(final List<DataDiscKey> datas){
        if (datas != null&&datas.size()>0){
            inquirySubTypePopupWindow = new CheckPopupWindow(mContext);
            inquirySubTypePopupWindow.setPicker(datas);
            inquirySubTypePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(inquirySubTypeView).setText(datas.get(options1).getName());
                    inquirySubTypeId = datas.get(options1).getId();
                }
            });
            findLabel(inquirySubTypeView).setText(datas.get(0).getName());
            inquirySubTypeId = datas.get(0).getId();
        }else {
            // Clearing on an empty list keeps a sub type of the previous main type from being
            // submitted with the new main type.
            inquirySubTypePopupWindow = null;
            findLabel(inquirySubTypeView).setText("");
            inquirySubTypeId = null;
        }
    }

    /**
     * Selecting an owner, including the automatic item 0, overwrites the phone field with that
     * item's code. Anything typed earlier is lost on every owner change. An empty list clears the
     * owner label, id and picker and the phone.
     */
    public void setOwnerObjects(final List<DataDiscKey> datas){
        // The last level of the location cascade. It requests nothing further and only fills the
        // owner row, ownerObjectId and the phone box.
        if (datas != null&&datas.size()>0){
            ownerObjectPopupWindow = new CheckPopupWindow(mContext);
            ownerObjectPopupWindow.setPicker(datas);
            ownerObjectPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    findLabel(ownerObjectView).setText(datas.get(options1).getName());
                    ownerObjectId = datas.get(options1).getId();
                    phoneBuilder.getEditText().setText(datas.get(options1).getCode());
                }
            });
            findLabel(ownerObjectView).setText(datas.get(0).getName());
            ownerObjectId = datas.get(0).getId();
            phoneBuilder.getEditText().setText(datas.get(0).getCode());
        }else{
            ownerObjectPopupWindow = null;
            ownerObjectId = null;
            findLabel(ownerObjectView).setText("");
            phoneBuilder.getEditText().setText("");
        }
    }
}
