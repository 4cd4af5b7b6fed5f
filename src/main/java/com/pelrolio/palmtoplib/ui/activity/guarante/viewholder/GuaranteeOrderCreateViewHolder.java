/*
 * Builds and runs the repair-order creation form: a scrolling column of picker rows and text
 * fields above a two-button bar that either caches a draft or submits the order. Data arrives from
 * igoImpl through the public fill methods. Those for a project, repair unit or construction unit
 * build a picker, preset its first entry and ask igoImpl for the list that depends on it: users,
 * repair-unit contacts or construction-unit contacts. Each picker row shows a name as its text and
 * keeps the matching id as its tag. commitStringInfo and cacheLocal read those tags back into a
 * CreateMaintenanceRecordParam or a GuaranteeCreateCacheObject, and fillCacheData and
 * fillRestartGuaranteeOrder load a saved draft or an existing order into the same rows.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.MD5;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.CreateMaintenanceRecordParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.GuaranteeCreateCacheObject;
import com.pelrolio.palmtoplib.bean.model.GuaranteeCreateChargeUser;
import com.pelrolio.palmtoplib.bean.model.PreCheck;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.guarante.GuaranteeOrderCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.IGuaranteeOrderCreateExecutorImpl;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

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

public class GuaranteeOrderCreateViewHolder extends BaseViewHolder{
    /**
     * The same object passed to the base class, cast to the order-create executor so this holder
     * can request users, unit contacts, image upload, commit and local caching.
     */
    private IGuaranteeOrderCreateExecutorImpl igoImpl;
    /**
     * Project list from fillOrgData; the project picker indexes into it with the selected
     * position, so it must not change between opening the picker and the selection callback.
     */
    private List<DataDiscKey> orgDataDisKeys;
    private CheckPopupWindow orgPopupWindow;//项目
    private CheckPopupWindow chargePopupWindow;//负责人
    /**
     * Users from fillChargePerson converted for the pickers, with the phone number carried in the
     * description. It is shared by the contact and follower pickers and stays null until
     * fillChargePerson runs, so both rows ignore taps before then.
     */
    private List<DataDiscKey> chargeUserList;
    private CheckPopupWindow followPopupWindow;//跟进人
    private CheckPopupWindow unitPopupWindow;//保修单位
    private CheckPopupWindow unitChargePopupWindow;//报修单位负责人
    private CheckPopupWindow buildPopupWindow;//建设单位
    private CheckPopupWindow buildChargePopupWindow;//建设单位受理人

    /**
     * Id of the project chosen last, either the default from fillOrgData or a picker selection; it
     * is the argument passed to igoImpl.didgetUsers.
     */
    private String orgId;
    private LeftTextRightTextBuilder questionBuilder;//问题列表
    private LeftTextBottomEditHavStarBuilder questionDescBuilder;//问题描述
    private View recyclerViewLine;//查看图片底部线

    public static final int REQUEST_CODE_IMAGE = 102;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * Each ViewTrans wraps one form row. Picker rows show the name in R.id.btn and keep the id as
     * that view's tag, and input rows hold their value in R.id.edtext1.
     */
    private ViewTrans gOrgTrans;//项目
    private ViewTrans gChargeTrans;//负责人
    private ViewTrans gChargeCellPhoneTrans;//负责人电话
    private ViewTrans gFollowTrans;//跟进人
    private ViewTrans etAddressTrans;//请修地址
    private ViewTrans gUnitTrans;//保修单位
    private ViewTrans gUnitChargeTrans;//保修单位负责人
    private ViewTrans gUnitChargeTransPhoneTrans;//保修单位负责人电话
    private ViewTrans gBuildUnitTrans;//建设单位
    private ViewTrans gBuildUnitChargeTrans;//建设单位受理人
    private ViewTrans gBuildUnitChargePhoneTrans;//建设单位受理人电话
    private ViewTrans viewCheckBoxTrans;//知会建设单位checkbox
    private SwitchView switchView;//知会建设单位开关
    private RecyclerView imgRecyclerView;//图片

    /**
     * view4, view5 and view6 are the construction-unit, construction contact and contact phone
     * rows, each followed by its separator lineView1, lineView2 or lineView3; setBuildUnitCanEdit
     * shows or hides all six together.
     */
    private View view4,lineView1;
    private View view5,lineView2;
    private View view6,lineView3;

    /**
     * Chosen problem items, set by setPreQuestionData or fillCacheData. commitStringInfo refuses
     * to submit while it is null or empty, and cacheLocal stores it as a JSON string.
     */
    private JSONArray preArray;
    /**
     * Attachment records set through setAttachFileData; commitStringInfo passes whatever is
     * stored, which is null if nothing has set it.
     */
    private ArrayList<AttachFile> attachFiles;
    private List<PreCheck> preCheckList;//预处理类型
    /**
     * Question data from fillQuestionListData, handed unchanged to the question list screen when
     * the question row is tapped.
     */
    private String questionJSON;
    private List<GuaranteeCreateChargeUser> temChargeUserList;
    /**
     * Creates the image adapter before any view exists and hooks its last-delete callback, so
     * fillImageList can attach the adapter later.
     */
    public GuaranteeOrderCreateViewHolder(Context context, IBaseViewImpl ebImpl) {
        super(context, ebImpl);
        igoImpl = (IGuaranteeOrderCreateExecutorImpl) ebImpl;
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // The null check covers a callback that comes before initView has built these
                // views. Hiding both keeps the same state as fillImageList's empty branch.
                if (imgRecyclerView != null && recyclerViewLine != null){
                    recyclerViewLine.setVisibility(View.GONE);
                    imgRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View initView() {
        // Root column: the scroll area with the form on top and a divider plus the button bar at
        // the bottom.
        LinearLayout out = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        out.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NestedScrollView scrollView = new NestedScrollView(mContext);
        // The scroll area gets a fixed height: the height-rate term minus a width-rate term minus
        // the status bar height. For example, if the helpers return 1920 and 287 and the status
        // bar is 72 pixels, the area is 1561 pixels tall, leaving the rest for the button bar.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext,1.0f) - Util.getWidthRate(mContext,0.266f) -getStatusBarHeight(mContext) , 0, null, Gravity.NO_GRAVITY));
        out.addView(scrollView);

        LinearLayout content = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        scrollView.addView(content);
        // Project picker row; its click handler is attached later in initOrderTypeSelector.
        View view1 = getItemFix(ui, "物业项目","",R.id.popLayoutId,R.mipmap.arrow_right_gray,true,true);
        gOrgTrans = new ViewTrans(view1);
        content.addView(view1);

        addLine(content);


        LeftTextRightTextBuilder builder = new LeftTextRightTextBuilder(mContext).create();
        // Kept in a field so setPreQuestionData, fillCacheData and fillQuestionListData can
        // rewrite the counter text in the second label.
        questionBuilder = builder;
        View view2 = builder.hasStart(true)
                .setLabel1TextAndColor("问题列表", 0xFF666666)
                .setRootLayoutPadding(new Rect(0, 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("已选择0个,共10个,点击修改", 0xFF999999)
                .setLabel2Gravity(Gravity.LEFT)
                .build();
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the question list screen by route path and passes the stored questionJSON,
                // which is null until fillQuestionListData has run.
                ARouter.getInstance().build("/guarantee/GuaranteeOrderQuestionListActivity").withString("questionJSON",questionJSON).navigation();
            }
        });
        content.addView(view2);

        addLine(content);
        LeftTextRightEditHavStarBuilder builder1 = new LeftTextRightEditHavStarBuilder(mContext).create();

        // Address input row; commitStringInfo rejects an empty value, and cacheLocal saves
        // whatever text is present.
        View view3 = builder1
                .setLabelText("请修地址")
                .setEditHint("请输入请修地址")
                .setEditType(InputType.TYPE_CLASS_TEXT)
                .requestFocus(true)
                .isShowStar(true).isShowArrow(false).requestFocus(true).build();
        etAddressTrans = new ViewTrans(view3);
        content.addView(view3);

        addLine(content);
        // Property-side contact picker; fillChargePerson presets it to the first user, and its
        // picker also fills the phone row below.
        View chargeView = getItemFix(ui, "物业方负责人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,true,true);
        content.addView(chargeView);
        gChargeTrans = new ViewTrans(chargeView);

        addLine(content);
        // Contact phone input; it is filled from the description of the chosen user, and the user
        // can still edit it before submit.
        View phoneView = new LeftTextRightEditHavStarBuilder(mContext).create().setLabelText("联系电话")
                .setEditHint("请输入联系电话").setEditType(InputType.TYPE_CLASS_PHONE)
                .requestFocus(true)
                .isShowStar(true).isShowArrow(false).requestFocus(true).build();
        content.addView(phoneView);
        gChargeCellPhoneTrans = new ViewTrans(phoneView);

        addLine(content);
        // Follower picker; it uses the same user list as the contact row and is preset to the same
        // first user.
        View followView = getItemFix(ui, "跟进人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,true,true);
        content.addView(followView);
        gFollowTrans = new ViewTrans(followView);

        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        // Row with the switch that controls whether the construction unit rows are shown and
        // submitted.
        View noticeBuild = getItemCheckBox(ui,"知会建设单位",false);
        viewCheckBoxTrans = new ViewTrans(noticeBuild);
        SwitchView checkBut = viewCheckBoxTrans.castEveryType(R.id.checkbox, SwitchView.class);
        content.addView(noticeBuild);

        addLine(content);
        view4 = getItemFix(ui, "建设单位","",R.id.popLayoutId,R.mipmap.arrow_right_gray,true,true);
        content.addView(view4);
        lineView1 = addLine(content);
        gBuildUnitTrans = new ViewTrans(view4);
        view4.setVisibility(View.GONE);
        lineView1.setVisibility(View.GONE);

        view5 = getItemFix(ui, "建设单位受理人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,true,true);
        content.addView(view5);
        lineView2 = addLine(content);
        gBuildUnitChargeTrans = new ViewTrans(view5);
        view5.setVisibility(View.GONE);
        lineView2.setVisibility(View.GONE);

        view6 = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("受理人电话")
                .setEditHint("请输入受理人电话").setEditType(InputType.TYPE_CLASS_PHONE)
                .requestFocus(true)
                .isShowStar(true).isShowArrow(false).requestFocus(true).build();
        content.addView(view6);
        // The separator under the phone row is a padding block rather than a thin line, but it is
        // hidden and shown with the other construction rows.
        lineView3 = addPadding(content);
        view6.setVisibility(View.GONE);
        lineView3.setVisibility(View.GONE);
        gBuildUnitChargePhoneTrans = new ViewTrans(view6);

        // Repair unit picker row; its tag is the id sent as MaUnitID.
        View unitView = getItemFix(ui, "保修单位","",R.id.popLayoutId,R.mipmap.arrow_right_gray,true,true);
        content.addView(unitView);
        addLine(content);
        gUnitTrans = new ViewTrans(unitView);

        // Repair unit contact picker. Its tag is the gate both bottom buttons check before caching
        // or submitting.
        View unitChargeView = getItemFix(ui, "保修单位负责人","",R.id.popLayoutId,R.mipmap.arrow_right_gray,true,true);
        content.addView(unitChargeView);
        addLine(content);
        gUnitChargeTrans = new ViewTrans(unitChargeView);

        View unitChargePhoneView = new LeftTextRightEditHavStarBuilder(mContext).create()
                .setLabelText("负责人电话")
                .setEditHint("请输入负责人电话").setEditType(InputType.TYPE_CLASS_PHONE)
                .requestFocus(true)
                .isShowStar(true).isShowArrow(false).requestFocus(true).build();
        content.addView(unitChargePhoneView);
        addPadding(content);
        gUnitChargeTransPhoneTrans = new ViewTrans(unitChargePhoneView);

        // Kept as a field because commitStringInfo, cacheLocal and both restore methods read or
        // write its edit text.
        questionDescBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create();
        content.addView(questionDescBuilder.isShowStar(true).setLabelText("问题描述").setLabelTextSize(15.0f)
                .setLabelTextColor(0xFF666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), Gravity.NO_GRAVITY)
                .setEditHintText("请输入问题描述").setEditHintTextColor(0xFFCCCCCC)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());
        addPadding(content);
        LeftTextRightTextBuilder builder2 = new LeftTextRightTextBuilder(mContext).create();
        View addImgText = builder2.setLabel1TextAndColor("查看图片", 0xFF666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("", 0xFF999999).isShowArrow(false)
                .build();
        // Thin line between the image header and the image strip; like the strip it stays hidden
        // until fillImageList gets a non-empty list.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC);
        recyclerViewLine.setVisibility(View.GONE);
        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // A horizontal grid with a span count of one lays the picked images out in a single row
        // that scrolls sideways.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext,1,GridLayoutManager.HORIZONTAL,false));
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        // Must run after every ViewTrans above exists and the switch row is built, because it
        // attaches listeners to those rows and reads the switch out of viewCheckBoxTrans.
        initOrderTypeSelector();
        //内容面板
        View contentPanel = new LinearListBuilder(mContext).create().compositeVerticalList(false, addImgText, recyclerViewLine, imgRecyclerView).build();

        content.addView(contentPanel);
        content.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3));
        //-----底部按钮
        //保存本地按钮
        LinearLayout saveLocalBtn = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        // Both buttons get a weight of 1 with zero width, so they split the bar evenly on each
        // side of the divider.
        ui.setParams(saveLocalBtn, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        saveLocalBtn.addView(ui.gButtonHasLeftDraw(mContext, "缓存本地", R.mipmap.icon_speciality_list_save, UIUtils.getWR(mContext, 0.0092f)));
        saveLocalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tag on the repair-unit contact is the gate for caching. That tag is set only
                // by fillGuaranteeUnitCharge, its picker, fillCacheData, fillRestartGuaranteeOrder
                // or, empty, by reSetBtnText.
                if(gUnitChargeTrans.castTextView(R.id.btn).getTag()!=null){
                    cacheLocal();
                }else{
                    YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
                }
            }
        });

        //提交完成按钮
        LinearLayout taskCreatedBtn = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFF56BBED, Gravity.CENTER_VERTICAL);
        ui.setParams(taskCreatedBtn, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT));
        TextView completionText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f, null, Gravity.CENTER), "完成", Gravity.CENTER, Color.WHITE);
        ui.setTextSie(15.0f,completionText);
        taskCreatedBtn.addView(completionText);
        taskCreatedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submit path runs only when Util.isNotFastClick() returns true.
                if (Util.isNotFastClick()) {
                    // Same tag gate as the cache button: without a repair-unit contact tag the
                    // user sees the sync prompt and nothing is sent.
                    if(gUnitChargeTrans.castTextView(R.id.btn).getTag()!=null){
                        ArrayList<String> imgList = getImageList();
                        // With images, submission goes through igoImpl.commitImg; otherwise the
                        // text fields are committed straight away.
                        if(imgList!=null && imgList.size()>0){
                            igoImpl.commitImg(imgList);
                        }else{
                            commitStringInfo();
                        }

                    }else{
                        YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
                    }
                }
            }
        });

        // Vertical divider placed between the two bottom buttons.
        View lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0xFFCCCCCC);

        LeftTextRightAnyViewBuilder listItem = new LeftTextRightAnyViewBuilder(mContext).create();
        View bottomBtn = listItem.setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f),null, Gravity.NO_GRAVITY)
                .setRootLayoutPadding(new Rect(0,0,0,0))
                .addHorizontalListItemViewhasLine(saveLocalBtn,lineView,taskCreatedBtn).build();
        out.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xFFCCCCCC));
        out.addView(bottomBtn);
        // Applies the hidden state once more after the whole layout is built, matching the
        // switch's initial off state.
        setBuildUnitCanEdit(false);
        return out;
    }

    /**
     * Attaches the picker and switch listeners. The project, contact and follower pickers are
     * rebuilt on each tap from the current lists, while the unit pickers are created by the fill
     * methods and only shown here.
     */
    private void initOrderTypeSelector(){
        gOrgTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup per tap, so it always reflects the latest orgDataDisKeys.
                orgPopupWindow = new CheckPopupWindow(mContext);
                orgPopupWindow.setPicker(orgDataDisKeys);
                orgPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // reSetBtnText clears texts and ids, so no id of the old project remains
                        // until the matching fill method sets new ones.
                        reSetBtnText();
                        gOrgTrans.castTextView(R.id.btn).setText(orgDataDisKeys.get(options1).getName());
                        gOrgTrans.castTextView(R.id.btn).setTag(orgDataDisKeys.get(options1).getId());
                        orgId = orgDataDisKeys.get(options1).getId();
                        // Loads users for the new project; the dependent rows stay blank until the
                        // fill methods write new values.
                        igoImpl.didgetUsers(orgId);
                    }
                });
                if (orgPopupWindow != null && !orgPopupWindow.isShowing()) {
                    orgPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        gChargeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No user list yet means fillChargePerson has not delivered data, so the tap does
                // nothing.
                if (chargeUserList == null) {
                    return;
                }
                chargePopupWindow = new CheckPopupWindow(mContext);
                chargePopupWindow.setPicker(chargeUserList);
                chargePopupWindow.setEdtSearchVisible(true);
                chargePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        gChargeTrans.castTextView(R.id.btn).setText(chargeUserList.get(options1).getName());
                        // The phone comes from the description, where fillChargePerson stored the
                        // user's cell phone.
                        gChargeCellPhoneTrans.castEditText(R.id.edtext1).setText(chargeUserList.get(options1).getDescription());
                        gChargeTrans.castTextView(R.id.btn).setTag(chargeUserList.get(options1).getId());

                    }
                });
                if (chargePopupWindow != null && !chargePopupWindow.isShowing()) {
                    chargePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        gFollowTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follower picker shares chargeUserList with the contact picker, so the same
                // guard applies.
                if (chargeUserList == null) {
                    return;
                }
                followPopupWindow = new CheckPopupWindow(mContext);
                followPopupWindow.setPicker(chargeUserList);
                followPopupWindow.setEdtSearchVisible(true);
                followPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        gFollowTrans.castTextView(R.id.btn).setText(chargeUserList.get(options1).getName());
                        gFollowTrans.castTextView(R.id.btn).setTag(chargeUserList.get(options1).getId());
                    }
                });
                if (followPopupWindow != null && !followPopupWindow.isShowing()) {
                    followPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        gUnitTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the activity's static isClick flag on every tap, even when no repair-unit
                // picker exists yet.
                GuaranteeOrderCreateActivity.isClick=true;
                // unitPopupWindow exists only after fillGuaranteeUnit has run; before that, a tap
                // shows nothing.
                if (unitPopupWindow != null && !unitPopupWindow.isShowing()) {
                    unitPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        gUnitChargeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This picker is built in fillGuaranteeUnitCharge, so a tap before that data
                // arrives does nothing.
                if (unitChargePopupWindow != null && !unitChargePopupWindow.isShowing()) {
                    unitChargePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });

        gBuildUnitTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the repair-unit rows, the construction rows show a "no data" toast when
                // the picker does not exist yet or is already showing.
                if (buildPopupWindow != null && !buildPopupWindow.isShowing()) {
                    buildPopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }else{
                    YSToast.showToast(mContext,"暂无数据");
                }
            }
        });

        gBuildUnitChargeTrans.setOnClick(R.id.popLayoutId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buildChargePopupWindow != null && !buildChargePopupWindow.isShowing()) {
                    buildChargePopupWindow.showAtLocation(castAct(mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }else{
                    YSToast.showToast(mContext,"暂无数据");
                }
            }
        });
        // The switch is fetched again here and stored in a field, because commitStringInfo,
        // cacheLocal and both restore methods read or set its state.
        switchView = viewCheckBoxTrans.castEveryType(R.id.checkbox, SwitchView.class);
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The switch state is set in the callback so that isOpened, which the commit and
                // cache paths read, matches what the user toggled.
                view.setOpened(true);
                setBuildUnitCanEdit(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                setBuildUnitCanEdit(false);
            }
        });
    }

    /**
     * Only changes visibility; hidden rows keep their text and tags, so commitStringInfo checks
     * the switch and sends empty construction values when it is off.
     */
    private void setBuildUnitCanEdit(boolean canEdit){
        if(canEdit){
            view4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            view6.setVisibility(View.VISIBLE);
            lineView1.setVisibility(View.VISIBLE);
            lineView2.setVisibility(View.VISIBLE);
            lineView3.setVisibility(View.VISIBLE);
        }else{
            view4.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            view6.setVisibility(View.GONE);
            lineView1.setVisibility(View.GONE);
            lineView2.setVisibility(View.GONE);
            lineView3.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a title on the left and a square switch on the right, each weighted 1. The switch
     * gets the R.id.checkbox id so ViewTrans can look it up by that id.
     */
    private View getItemCheckBox(CommonUI ui,String title, boolean isChecked){
        TextView titleTxt = ui.gTextView(mContext, ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f,null,Gravity.CENTER_VERTICAL),
                title, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15.0f,titleTxt);
        LinearLayout btnLinear = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(btnLinear, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, new Rect(UIUtils.getWR(mContext, 0.037f),0, 0, 0), Gravity.LEFT));
        SwitchView sw =
                new SwitchView(mContext);
        sw.setId(R.id.checkbox);
        sw.setLayoutParams(ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT));
        btnLinear.addView(sw);
        return new LeftTextRightAnyViewBuilder(mContext).create()
                .addHorizontalListItemView(titleTxt, btnLinear).build();
    }

    @Override
    protected void initToolBar(View v) {
        TitleBarHolder tbh = new TitleBarHolder(v, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        tbh.mTitle.setText(mContext.getString(R.string.guarantee_create_title));
        tbh.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });

        tbh.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        tbh.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter's free image slots set the picker limit. For example, if 3 slots are
                // left the picker allows 3 picks, and at 0 the toast says the limit is 10 images.
                int remainCount = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (remainCount == 0){
                    YSToast.showToast(mContext,"最多只能上传10张图片");
                    return;
                }
                // Opens the picker in a three-column grid with a camera entry. The result returns
                // to the activity from castAct under REQUEST_CODE_IMAGE.
                SImagePicker
                        .from(castAct(mContext))
                        .maxCount(remainCount)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    /**
     * A null or empty list is ignored and the previous list and selection stay in place. Otherwise
     * the first project becomes the default, its id goes into the tag and orgId, and users for it
     * are requested.
     */
    public void fillOrgData(List<DataDiscKey> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        orgDataDisKeys = data;
        gOrgTrans.castTextView(R.id.btn).setText(data.get(0).getName());
        gOrgTrans.castTextView(R.id.btn).setTag(data.get(0).getId());
        orgId = data.get(0).getId();
        igoImpl.didgetUsers(orgId);
    }

    /**
     * Converts the users into picker entries (ID, nickname, cell phone as description) and presets
     * the first user as both contact and follower, with that user's phone in the contact phone
     * row. Null or empty input changes nothing.
     */
    public void fillChargePerson(List<GuaranteeCreateChargeUser> data){
        if(data == null || data.size() ==0){
            return;
        }
        temChargeUserList = data;
        chargeUserList = new ArrayList<>();
        for(int j = 0;j<data.size();j++){
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setId(data.get(j).getID());
            dataDiscKey.setName(data.get(j).getNickname());
            dataDiscKey.setDescription(data.get(j).getCellPhone());
            chargeUserList.add(dataDiscKey);
        }
        gChargeTrans.castTextView(R.id.btn).setText(data.get(0).getNickname());
        gChargeTrans.castTextView(R.id.btn).setTag(data.get(0).getID());
        gChargeCellPhoneTrans.castEditText(R.id.edtext1).setText(data.get(0).getCellPhone());

        gFollowTrans.castTextView(R.id.btn).setText(data.get(0).getNickname());
        gFollowTrans.castTextView(R.id.btn).setTag(data.get(0).getID());
    }

    /**
     * Builds the repair-unit picker from ID/Name pairs in array order, so a picker position
     * indexes the same element of gUnitArray. The first unit is preset and its contacts requested.
     * The array must have at least one element, since index 0 is read without a check.
     */
    public void fillGuaranteeUnit(final JSONArray gUnitArray){
        List<DataDiscKey> list = new ArrayList<>();
        for(int i=0;i<gUnitArray.size();i++){
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setId(gUnitArray.getJSONObject(i).getString("ID"));
            dataDiscKey.setName(gUnitArray.getJSONObject(i).getString("Name"));
            list.add(dataDiscKey);
        }
        // Each call replaces the previous picker, so the row's click handler always opens the one
        // for the latest list.
        unitPopupWindow = new CheckPopupWindow(mContext);
        unitPopupWindow.setPicker(list);
        unitPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                gUnitTrans.castTextView(R.id.btn).setText(gUnitArray.getJSONObject(options1).getString("Name"));
                gUnitTrans.castTextView(R.id.btn).setTag(gUnitArray.getJSONObject(options1).getString("ID"));
                igoImpl.getGuaranteeUnitCharge(gUnitArray.getJSONObject(options1).getString("ID"));
            }
        });
        gUnitTrans.castTextView(R.id.btn).setText(gUnitArray.getJSONObject(0).getString("Name"));
        gUnitTrans.castTextView(R.id.btn).setTag(gUnitArray.getJSONObject(0).getString("ID"));
        igoImpl.getGuaranteeUnitCharge(gUnitArray.getJSONObject(0).getString("ID"));
    }

    /**
     * Builds the repair-unit contact picker from UserID/Nickname pairs and presets the first
     * contact, including its CellPhone in the phone row. Setting the tag here opens the gate for
     * both bottom buttons.
     */
    public void fillGuaranteeUnitCharge(final JSONArray gUnitChargeArray){
        List<DataDiscKey> list = new ArrayList<>();
        for(int i=0;i<gUnitChargeArray.size();i++){
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setId(gUnitChargeArray.getJSONObject(i).getString("UserID"));
            dataDiscKey.setName(gUnitChargeArray.getJSONObject(i).getString("Nickname"));
            list.add(dataDiscKey);
        }
        unitChargePopupWindow = new CheckPopupWindow(mContext);
        unitChargePopupWindow.setPicker(list);
        unitChargePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                gUnitChargeTrans.castTextView(R.id.btn).setText(gUnitChargeArray.getJSONObject(options1).getString("Nickname"));
                gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).setText(gUnitChargeArray.getJSONObject(options1).getString("CellPhone"));
                gUnitChargeTrans.castTextView(R.id.btn).setTag(gUnitChargeArray.getJSONObject(options1).getString("UserID"));
            }
        });
        gUnitChargeTrans.castTextView(R.id.btn).setText(gUnitChargeArray.getJSONObject(0).getString("Nickname"));
        gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).setText(gUnitChargeArray.getJSONObject(0).getString("CellPhone"));
        gUnitChargeTrans.castTextView(R.id.btn).setTag(gUnitChargeArray.getJSONObject(0).getString("UserID"));
    }

    /**
     * Construction-unit counterpart of fillGuaranteeUnit: the picker and array share order, the
     * first entry is preset and its contacts are requested through getBuildUnitCharge. It needs at
     * least one element.
     */
    public void fillBuildUnit(final JSONArray gBuildArray){
        List<DataDiscKey> list = new ArrayList<>();
        for(int i=0;i<gBuildArray.size();i++){
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setId(gBuildArray.getJSONObject(i).getString("ID"));
            dataDiscKey.setName(gBuildArray.getJSONObject(i).getString("Name"));
            list.add(dataDiscKey);
        }
        buildPopupWindow = new CheckPopupWindow(mContext);
        buildPopupWindow.setPicker(list);
        buildPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                gBuildUnitTrans.castTextView(R.id.btn).setText(gBuildArray.getJSONObject(options1).getString("Name"));
                gBuildUnitTrans.castTextView(R.id.btn).setTag(gBuildArray.getJSONObject(options1).getString("ID"));
                igoImpl.getBuildUnitCharge(gBuildArray.getJSONObject(options1).getString("ID"));
            }
        });
        gBuildUnitTrans.castTextView(R.id.btn).setText(gBuildArray.getJSONObject(0).getString("Name"));
        gBuildUnitTrans.castTextView(R.id.btn).setTag(gBuildArray.getJSONObject(0).getString("ID"));
        igoImpl.getBuildUnitCharge(gBuildArray.getJSONObject(0).getString("ID"));
    }

    /**
     * Construction contact counterpart of fillGuaranteeUnitCharge: it presets the first contact's
     * name, UserID tag and CellPhone. It does not call igoImpl.
     */
    public void fillBuilUnitCharge(final JSONArray gBuildChargeArray){
        List<DataDiscKey> list = new ArrayList<>();
        for(int i=0;i<gBuildChargeArray.size();i++){
            DataDiscKey dataDiscKey = new DataDiscKey();
            dataDiscKey.setId(gBuildChargeArray.getJSONObject(i).getString("UserID"));
            dataDiscKey.setName(gBuildChargeArray.getJSONObject(i).getString("Nickname"));
            list.add(dataDiscKey);
        }
        buildChargePopupWindow = new CheckPopupWindow(mContext);
        buildChargePopupWindow.setPicker(list);
        buildChargePopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                gBuildUnitChargeTrans.castTextView(R.id.btn).setText(gBuildChargeArray.getJSONObject(options1).getString("Nickname"));
                gBuildUnitChargeTrans.castTextView(R.id.btn).setTag(gBuildChargeArray.getJSONObject(options1).getString("UserID"));
                gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).setText(gBuildChargeArray.getJSONObject(options1).getString("CellPhone"));
            }
        });
        gBuildUnitChargeTrans.castTextView(R.id.btn).setText(gBuildChargeArray.getJSONObject(0).getString("Nickname"));
        gBuildUnitChargeTrans.castTextView(R.id.btn).setTag(gBuildChargeArray.getJSONObject(0).getString("UserID"));
        gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).setText(gBuildChargeArray.getJSONObject(0).getString("CellPhone"));
    }

    /**
     * Clears every field that depends on the chosen project, text and id: contact, phone,
     * follower, repair unit, construction unit and their contacts.
     */
    private void reSetBtnText(){
        // Tags are reset to an empty string rather than null, so the bottom buttons' non-null gate
        // still passes after a project change, and commitStringInfo would send empty ids.
        gChargeTrans.castTextView(R.id.btn).setText("");
        gChargeTrans.castTextView(R.id.btn).setTag("");
        gChargeCellPhoneTrans.castEditText(R.id.edtext1).setText("");
        gFollowTrans.castTextView(R.id.btn).setText("");
        gFollowTrans.castTextView(R.id.btn).setTag("");
        gChargeTrans.castTextView(R.id.btn).setText("");
        gUnitTrans.castTextView(R.id.btn).setText("");
        gUnitTrans.castTextView(R.id.btn).setTag("");
        gUnitChargeTrans.castTextView(R.id.btn).setText("");
        gUnitChargeTrans.castTextView(R.id.btn).setTag("");
        gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).setText("");
        gBuildUnitTrans.castTextView(R.id.btn).setText("");
        gBuildUnitTrans.castTextView(R.id.btn).setTag("");
        gBuildUnitChargeTrans.castTextView(R.id.btn).setText("");
        gBuildUnitChargeTrans.castTextView(R.id.btn).setTag("");
        gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).setText("");
    }

    /**
     * The adapter is attached on every call. An empty or null list clears the adapter and hides
     * the strip and its line; otherwise both are shown and the list replaces the adapter's data.
     */
    public void fillImageList(List<String> imgList){
        imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        if (imgList == null || imgList.size() == 0){
            imageListRecyclerViewAdapter.clearData();
            imgRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
            return;
        }
        recyclerViewLine.setVisibility(View.VISIBLE);
        imgRecyclerView.setVisibility(View.VISIBLE);
        imageListRecyclerViewAdapter.setDatas(imgList);
    }

    /**
     * Returns null only when there is no adapter, which the constructor rules out, so callers get
     * the adapter's current list.
     */
    public ArrayList<String> getImageList(){
        ArrayList<String> imgDatas = null;
        if (imageListRecyclerViewAdapter != null){
            imgDatas = imageListRecyclerViewAdapter.getDatas();
        }
        return imgDatas;
    }


    /**
     * Builds the submit parameters. The address, description and problem list are checked in that
     * order, each with its own toast and early return, and only a fully filled parameter reaches
     * igoImpl.commitData.
     */
    public void commitStringInfo(){
        try {
            CreateMaintenanceRecordParam recordParam = new CreateMaintenanceRecordParam();
            // Every tag read here must be non-null. A missing tag makes toString throw, and the
            // catch below ends the method with a toast and no commit.
            recordParam.setAccepterID(gUnitChargeTrans.castTextView(R.id.btn).getTag().toString());

            // Phone values are read from the edit fields as typed, not from the picker data, so
            // user edits are what get submitted.
            recordParam.setAccepterPhone(gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).getText().toString());
            String address = etAddressTrans.castEditText(R.id.edtext1).getText().toString();
            if(TextUtils.isEmpty(address)){
                YSToast.showToast(getContext(),"请修地址不能为空");
                return;
            }
            recordParam.setAddress(address);
            // When the switch is on, the construction tags must be non-null; if they are missing,
            // toString throws and the catch shows the sync prompt.
            if(switchView.isOpened()){
                recordParam.setConstructionNotice(true);
                recordParam.setMaConUnitID(gBuildUnitTrans.castTextView(R.id.btn).getTag().toString());
                recordParam.setConAccepterID(gBuildUnitChargeTrans.castTextView(R.id.btn).getTag().toString());
                recordParam.setConAccepterPhone(gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).getText().toString());
            }else{
                recordParam.setConstructionNotice(false);
                recordParam.setMaConUnitID("");
                recordParam.setConAccepterID("");
                recordParam.setConAccepterPhone("");
            }
            // The contact, follower, repair unit and project ids all come from row tags, so each
            // of those rows must have been filled by a picker, a fill method or a restore.
            recordParam.setContactID(gChargeTrans.castTextView(R.id.btn).getTag().toString());
            recordParam.setContactPhone(gChargeCellPhoneTrans.castEditText(R.id.edtext1).getText().toString());
            recordParam.setFollowerID(gFollowTrans.castTextView(R.id.btn).getTag().toString());
            recordParam.setMaUnitID(gUnitTrans.castTextView(R.id.btn).getTag().toString());
            recordParam.setOwnerUnitID(gOrgTrans.castTextView(R.id.btn).getTag().toString());

            String remark = questionDescBuilder.getEditText().getText().toString();
            if(TextUtils.isEmpty(remark)){
                YSToast.showToast(getContext(),"问题描述不能为空");
                return;
            }
            recordParam.setRemark(remark);
            // A user who picked no problems gets a toast; a cleared description or address is also
            // caught above.
            if(preArray == null || preArray.size()==0){
                YSToast.showToast(getContext(),"问题不能为空");
                return;
            }
            recordParam.setPres(preArray);
            recordParam.setAttachFiles(attachFiles);
            igoImpl.commitData(recordParam);
        } catch (Exception e) {
            e.printStackTrace();
            YSToast.showToast(mContext, mContext.getString(R.string.sync_pls));
        }
    }

    /**
     * Stores the attachment records that commitStringInfo sends with the order.
     */
    public void setAttachFileData(ArrayList<AttachFile> data){
        this.attachFiles = data;
    }

    /**
     * Requires fillQuestionListData to have run first, because the total comes from
     * preCheckList.size(). For example, 3 chosen out of 12 shows "已选择3个,共12个,点击修改".
     */
    public void setPreQuestionData(JSONArray preArray) {
        questionBuilder.getLabe2().setText("已选择"+preArray.size()+"个,共"+preCheckList.size()+"个,点击修改");
        this.preArray = preArray;
    }


    /**
     * Collects every row into a cache object and hands it to igoImpl.cacheLocal. The project tag
     * is read without a text check, so it must be set before saving.
     */
    private void cacheLocal() {
        GuaranteeCreateCacheObject cacheObject = new GuaranteeCreateCacheObject();
        // The cache id is MD5.md5 of the current time formatted to the second, so two saves within
        // the same second get the same id.
        String ids = CommonUtils.getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        String cacheId = MD5.md5(ids);
        cacheObject.setCacheId(cacheId);
        String userId = PreferencesUtils.getFieldStringValue("userId");
        cacheObject.setUserId(userId);
        cacheObject.setOrgName(gOrgTrans.castTextView(R.id.btn).getText().toString());
        cacheObject.setOrgId(gOrgTrans.castTextView(R.id.btn).getTag().toString());
        // A null problem list is stored as an empty string, which fillCacheData later parses back
        // to null.
        String quesJson = "";
        if(preArray == null){
            quesJson="";
        }else{
            quesJson = preArray.toString();
        }
        cacheObject.setQuestionList(quesJson);
        cacheObject.setAddress(etAddressTrans.castEditText(R.id.edtext1).getText().toString());
        cacheObject.setgChargeName(gChargeTrans.castTextView(R.id.btn).getText().toString());
        cacheObject.setgChargeId(gChargeTrans.castTextView(R.id.btn).getTag().toString());
        cacheObject.setgChargeCellPhone(gChargeCellPhoneTrans.castEditText(R.id.edtext1).getText().toString());
        cacheObject.setgFollowName(gFollowTrans.castTextView(R.id.btn).getText().toString());
        cacheObject.setgFollowId(gFollowTrans.castTextView(R.id.btn).getTag().toString());
        // Stores the switch as the string "true" or "false"; fillCacheData turns it back with
        // Boolean.valueOf.
        cacheObject.setNoticeBuild(switchView.isOpened()+"");
        if(switchView.isOpened()){
            cacheObject.setBuildName(gBuildUnitTrans.castTextView(R.id.btn).getText().toString());
            // A tag is read only when the row shows text, which skips fields blanked by
            // reSetBtnText.
            if(!CommonTextUtils.isEmpty(gBuildUnitTrans.castTextView(R.id.btn).getText()))
            cacheObject.setBuildChargeUnitId(gBuildUnitTrans.castTextView(R.id.btn).getTag().toString());
            cacheObject.setBuildChargeName(gBuildUnitChargeTrans.castTextView(R.id.btn).getText().toString());
            if(!CommonTextUtils.isEmpty(gBuildUnitChargeTrans.castTextView(R.id.btn).getText()))
            cacheObject.setBuildChargeId(gBuildUnitChargeTrans.castTextView(R.id.btn).getTag().toString());
        }
        // The construction phone is stored even when the switch is off, unlike the construction
        // names and ids above.
        cacheObject.setBuildChargeCellPhone(gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).getText().toString());
        cacheObject.setGuaranteeUnitName(gUnitTrans.castTextView(R.id.btn).getText().toString());
        if(!CommonTextUtils.isEmpty(gUnitTrans.castTextView(R.id.btn).getText()))
        cacheObject.setGuaranteeUnitId(gUnitTrans.castTextView(R.id.btn).getTag().toString());
        cacheObject.setGuaranteeChargeName(gUnitChargeTrans.castTextView(R.id.btn).getText().toString());
        if(!CommonTextUtils.isEmpty(gUnitChargeTrans.castTextView(R.id.btn).getText()))
        cacheObject.setGuaranteeChargeId(gUnitChargeTrans.castTextView(R.id.btn).getTag().toString());
        cacheObject.setGuaranteeChargeCellPhone(gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).getText().toString());
        cacheObject.setQuestionDesc(questionDescBuilder.getEditText().getText().toString());
        // Images are stored as the adapter's JSON string, which fillCacheData parses back into a
        // list of strings.
        cacheObject.setImageList(imageListRecyclerViewAdapter.getDatasJson());
        cacheObject.setCreatDate(CommonUtils.getStringDate());
        igoImpl.cacheLocal(cacheObject);
    }

    /**
     * Restores a draft into the rows, tags included, then shows or hides the construction rows to
     * match the stored switch value. Boolean.valueOf yields true only for "true" in any case, so a
     * null or other value leaves the switch off.
     */
    public void fillCacheData(GuaranteeCreateCacheObject cacheData){
        gOrgTrans.castTextView(R.id.btn).setText(cacheData.getOrgName());
        gOrgTrans.castTextView(R.id.btn).setTag(cacheData.getOrgId());
        etAddressTrans.castEditText(R.id.edtext1).setText(cacheData.getAddress());
        gChargeTrans.castTextView(R.id.btn).setText(cacheData.getgChargeName());
        gChargeTrans.castTextView(R.id.btn).setTag(cacheData.getgChargeId());
        gChargeCellPhoneTrans.castEditText(R.id.edtext1).setText(cacheData.getgChargeCellPhone());
        gFollowTrans.castTextView(R.id.btn).setText(cacheData.getgFollowName());
        gFollowTrans.castTextView(R.id.btn).setTag(cacheData.getgFollowId());
        gUnitTrans.castTextView(R.id.btn).setText(cacheData.getGuaranteeUnitName());
        gUnitTrans.castTextView(R.id.btn).setTag(cacheData.getGuaranteeUnitId());
        gUnitChargeTrans.castTextView(R.id.btn).setText(cacheData.getGuaranteeChargeName());
        gUnitChargeTrans.castTextView(R.id.btn).setTag(cacheData.getGuaranteeChargeId());
        gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).setText(cacheData.getGuaranteeChargeCellPhone());
        gBuildUnitTrans.castTextView(R.id.btn).setText(cacheData.getBuildName());
        gBuildUnitTrans.castTextView(R.id.btn).setTag(cacheData.getBuildChargeUnitId());
        gBuildUnitChargeTrans.castTextView(R.id.btn).setText(cacheData.getBuildChargeName());
        gBuildUnitChargeTrans.castTextView(R.id.btn).setTag(cacheData.getBuildChargeId());
        gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).setText(cacheData.getBuildChargeCellPhone());
        questionDescBuilder.getEditText().setText(cacheData.getQuestionDesc());
        switchView.setOpened(Boolean.valueOf(cacheData.getNoticeBuild()));
        if(switchView.isOpened()){
            setBuildUnitCanEdit(true);
        }else{
            setBuildUnitCanEdit(false);
        }
        // Images are restored only when the stored JSON is non-empty; otherwise the strip keeps
        // its current state.
        if(!CommonTextUtils.isEmpty(cacheData.getImageList()))
        fillImageList(JSON.parseArray(cacheData.getImageList(), String.class));
        // preArray is replaced from the cache, but questionJSON and preCheckList are not, so the
        // question row still depends on fillQuestionListData.
        preArray = JSONArray.parseArray(cacheData.getQuestionList());
        // an empty cached question list parses to null
        questionBuilder.getLabe2().setText("已选择"+(preArray == null ? 0 : preArray.size())+"点击修改");
    }

    /**
     * Fills the form from an existing order object using its server field names. The
     * construction rows are shown or hidden to match the switch.
     */
    public void fillRestartGuaranteeOrder(JSONObject data1){
        // fastjson's getString returns null for a missing key. For example, if MaConfirmerID is
        // absent, the repair-unit contact tag becomes null and both bottom buttons show the sync
        // prompt.
        gOrgTrans.castTextView(R.id.btn).setText(data1.getString("OwnerUnitName"));
        gOrgTrans.castTextView(R.id.btn).setTag(data1.getString("OwnerUnitID"));
        etAddressTrans.castEditText(R.id.edtext1).setText(data1.getString("Address"));
        gChargeTrans.castTextView(R.id.btn).setText(data1.getString("Contact"));
        gChargeTrans.castTextView(R.id.btn).setTag(data1.getString("ContactID"));
        gChargeCellPhoneTrans.castEditText(R.id.edtext1).setText(data1.getString("ContactPhone"));
        gFollowTrans.castTextView(R.id.btn).setText(data1.getString("Follower"));
        gFollowTrans.castTextView(R.id.btn).setTag(data1.getString("FollowerID"));
        gUnitTrans.castTextView(R.id.btn).setText(data1.getString("MaUnitName"));
        gUnitTrans.castTextView(R.id.btn).setTag(data1.getString("MaUnitID"));
        gUnitChargeTrans.castTextView(R.id.btn).setText(data1.getString("MaConfirmer"));
        gUnitChargeTrans.castTextView(R.id.btn).setTag(data1.getString("MaConfirmerID"));
        gUnitChargeTransPhoneTrans.castEditText(R.id.edtext1).setText(data1.getString("AccepterPhone"));
        gBuildUnitTrans.castTextView(R.id.btn).setText(data1.getString("MaConUnitName"));
        gBuildUnitTrans.castTextView(R.id.btn).setTag(data1.getString("MaConUnitID"));
        gBuildUnitChargeTrans.castTextView(R.id.btn).setText(data1.getString("ConAccepter"));
        gBuildUnitChargeTrans.castTextView(R.id.btn).setTag(data1.getString("ConAccepterID"));
        gBuildUnitChargePhoneTrans.castEditText(R.id.edtext1).setText(data1.getString("ConAccepterPhone"));
        // Problem list and images are not restored here, so preArray must be set again through
        // setPreQuestionData before commitStringInfo will submit.
        questionDescBuilder.getEditText().setText(data1.getString("Remark"));
        switchView.setOpened(Boolean.valueOf(data1.getString("ConstructionNotice")));
        setBuildUnitCanEdit(switchView.isOpened());
    }

    /**
     * Stores the question data for the question screen and preCheckList for the total in
     * setPreQuestionData. The label shows zero chosen out of the list size until a selection
     * arrives.
     */
    public void fillQuestionListData(String questionJSON,List<PreCheck> preCheckList){
        questionBuilder.getLabe2().setText("已选择0个，共"+preCheckList.size()+"个问题点击修改");
        this.questionJSON = questionJSON;
        this.preCheckList=preCheckList;
    }
}
