/*
 * Shows one building approval request and lets the user approve or reject it. initView builds a
 * scrolling column of read-only label/value rows, an attachment row with download progress, a list
 * of process steps and an opinion editor, with a two-button bar fixed below the scroll area. It
 * keeps its views in package-private fields. setDetailObj fills those views from a
 * BuildingApplyObject and stores that object in detailObj. The two button handlers read detailObj
 * and the opinion text and send them to ApprovalBiz.buildingApproval. initView must have run
 * before setDetailObj, hideBottomView or setAttachmentMaterialProgress are called, because the
 * fields those methods use are assigned only there.
 */
package com.pelrolio.palmtoplib.ui.activity.approval.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.FileUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.BuildingApplyObject;
import com.pelrolio.palmtoplib.bean.model.BuildingApplyTempData;
import com.pelrolio.palmtoplib.biz.ApprovalBiz;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.ApplyProcessAdapter;
import com.pelrolio.palmtoplib.utils.LinearAutofitLayoutManager;
import com.pelrolio.palmtoplib.utils.OpenFileUtil;
import com.pelrolio.palmtoplib.utils.Util;

import io.realm.Realm;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * View holder for the single building-approval screen. BaseViewHolder supplies mContext, the ui
 * factory and the initView/initToolBar hooks that this class fills in.
 */
public class BuildingApprovalSingleDealViewHolder extends BaseViewHolder{
    /**
     * Set in initToolBar; it is kept so the title text and the back area can be reached after
     * construction.
     */
    private TitleBarHolder mTitleBar;

    public BuildingApprovalSingleDealViewHolder(Context context, IBaseViewImpl iBaseViewImpl) {
        super(context, iBaseViewImpl);
    }

    @Override
    protected View initView() {
        // The vertical root holds two children: the scroll area sized in pixels below, and the
        // button bar after it. The root fills its parent in both directions.
        LinearLayout rootView = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        scrollView = new NestedScrollView(mContext);
        // The height is computed, not weighted. From the full-height value it subtracts 0.2666f of
        // the width, which is twice the 0.1333f used for the bottom bar's height, and then the
        // status bar height. hideBottomView recomputes this same height when the bar is removed.
        ui.setParams(scrollView,ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext,1)-Util.getWidthRate(mContext,0.2666f)-getStatusBarHeight(mContext),0,null,0));
        rootView.addView(scrollView);

        // All rows, the list and the editor are stacked in this single column, because a
        // NestedScrollView takes only one direct child.
        LinearLayout scrollLinearLayout = ui.gLinearLayout(mContext,CommonUI.VERTICAL,0,Gravity.NO_GRAVITY);
        scrollView.addView(scrollLinearLayout);

        // Each value row starts with an empty grey value, 0xff999999, next to a darker label,
        // 0xff666666. setDetailObj later replaces only the value text, keeping the same colour.
        builder_line1 = new LeftTextRightTextBuilder(mContext);
        scrollLinearLayout.addView(builder_line1.create()
                .setMargin(0.037f,0,0.037f,0)
                .setLabel1TextAndColor("单据号",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .setLabel2Gravity(Gravity.LEFT)
                .isShowArrow(false)
                .build());
        // A divider follows each row, except the last row of a group, which is followed by a grey
        // padding band instead.
        addLine(scrollLinearLayout);

        builder_line13 = new LeftTextRightTextBuilder(mContext);
        scrollLinearLayout.addView(builder_line13.create()
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("创建人",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());
        addLine(scrollLinearLayout);

        builder_line14 = new LeftTextRightTextBuilder(mContext);
        scrollLinearLayout.addView(builder_line14.create()
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("创建时间",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());
        addLine(scrollLinearLayout);

        builder_line2 = new LeftTextRightTextBuilder(mContext);
        scrollLinearLayout.addView(builder_line2.create().setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("社区名称",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());
        addLine(scrollLinearLayout);

        builder_line3 = new LeftTextRightTextBuilder(mContext);
        scrollLinearLayout.addView(builder_line3.create()
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("房屋本体编号",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());
        addLine(scrollLinearLayout);

        builder_line4 = new LeftTextRightTextBuilder(mContext);
        scrollLinearLayout.addView(builder_line4.create().setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("房屋本体",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());
        addLine(scrollLinearLayout);

        builder_line5 = new LeftTextRightTextBuilder(mContext);
        scrollLinearLayout.addView(builder_line5.create().setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("楼层",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());
        addLine(scrollLinearLayout);

        builder_line6 = new LeftTextRightTextBuilder(mContext);
        scrollLinearLayout.addView(builder_line6.create().setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("本体类型",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());
        addLine(scrollLinearLayout);

        builder_line7 = new LeftTextRightTextBuilder(mContext);
        scrollLinearLayout.addView(builder_line7.create()
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("建筑结构",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());
        addLine(scrollLinearLayout);

        builder_line8 = new LeftTextRightTextBuilder(mContext);
        scrollLinearLayout.addView(builder_line8.create()
                .setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("楼高",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .isShowArrow(false)
                .build());
        // A grey band 0.037f of the width tall separates the building facts from the description
        // and attachment section.
        View padding = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),
                0xfff3f3f3);
        scrollLinearLayout.addView(padding);

        // The description row differs from the others. Its value label is given MATCH_PARENT
        // width, WRAP_CONTENT height and margins, so a long description grows the row downward
        // instead of being cut to one line.
        builder_line9 = new LeftTextRightTextBuilder(mContext);
        scrollLinearLayout.addView(builder_line9.create().setMargin(0.037f,0,0.037f,0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("修改说明",0xff666666)
                .setLabel2TextAndColor("",0xff999999)
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                .setLabel2Params(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,0.037f,0.037f)
                .isShowArrow(false)
                .build());
        addLine(scrollLinearLayout);

        // The attachment caption has a fixed width of 0.296f of the screen width, so the file name
        // beside it starts at a constant x position.
        TextView label1 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.296f),ViewGroup.LayoutParams.WRAP_CONTENT,null,Gravity.CENTER_VERTICAL),
                "证明材料",Gravity.CENTER_VERTICAL,0xff666666);

        // This view shows the attachment file name in blue, 0xff0000ff, and is the tap target for
        // opening or downloading the file.
        labe2 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.4f),ViewGroup.LayoutParams.WRAP_CONTENT,1,null,Gravity.CENTER),"",Gravity.LEFT,0xff666666);

        // Starts hidden with placeholder text. setAttachmentMaterialProgress reveals it and
        // overwrites the text. No shown code hides it again.
        progressTv = ui.gTextView(mContext,
                ui.gLinearLayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1,new Rect(UIUtils.getWR(mContext,0.0092f),0,0,0),Gravity.CENTER),
                "100%",Gravity.LEFT,0xff666666);
        progressTv.setVisibility(View.GONE);

        ui.setTextSie(15,label1,labe2);
        ui.setTextSie(12,progressTv);
        ui.setTextColor(0xff0000ff,labe2);
        ui.setTextColor(0xffcccccc,progressTv);

        // The caption, file name and progress views are placed side by side in one white row,
        // 0.1333f of the width tall, with no arrow.
        LinearListBuilder linearListBuilder = new LinearListBuilder(mContext);
        scrollLinearLayout.addView(linearListBuilder.create().setRootBackgroundColor(0xffffffff).setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333f),
                new Rect(UIUtils.getWR(mContext,0.037f),0,UIUtils.getWR(mContext,0.037f),0),0).compositeHorizontalListHasArrow(false,false,null,label1,labe2,progressTv).build());
        labe2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless the attachment has both a URL and a name. detailObj is
                // assigned only in setDetailObj, and nothing happens before that.
                if (detailObj != null && !CommonTextUtils.isEmpty(detailObj.getAttachmentMaterialUrl()) && !CommonTextUtils.isEmpty(detailObj.getAttachmentMaterialName())){
                    // The local path is FileUtils.FAMILYSAFER plus record ID plus file name. The
                    // download call gets the same ID-plus-name string, for example ID 12 and name
                    // a.pdf give 12a.pdf, so an existing copy is opened directly instead of being
                    // fetched again.
                    if (FileUtils.exists(FileUtils.FAMILYSAFER+detailObj.getID()+detailObj.getAttachmentMaterialName())){
                        OpenFileUtil.openFiles(mContext,FileUtils.FAMILYSAFER+detailObj.getID()+detailObj.getAttachmentMaterialName());
                    }else {
                        ApprovalBiz.downloadApprovalMaterialFile(mContext,detailObj.getAttachmentMaterialUrl(),detailObj.getID()+detailObj.getAttachmentMaterialName());
                    }
                }
            }
        });

        // Hidden until setDetailObj attaches an adapter. It sits inside the scroll column, and
        // LinearAutofitLayoutManager is used for its vertical layout.
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearAutofitLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        scrollLinearLayout.addView(mRecyclerView);

        padding = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),
                0xfff3f3f3);
        scrollLinearLayout.addView(padding);
        // Groups the node heading, the required-marker line and the opinion editor. hideBottomView
        // hides them all together by hiding this container.
        bottomEdit = ui.gLinearLayout(mContext,CommonUI.VERTICAL,Color.WHITE,Gravity.NO_GRAVITY);
        // Empty here. setDetailObj sets it to the approval node text followed by 审批信息, so node
        // text X shows as X审批信息.
        builder_line11 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,0, new Rect(UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f),10,0),Gravity.CENTER), "", Gravity.LEFT,0xffd5d52b);
        ui.setTextSie(17, builder_line11);
        bottomEdit.addView(builder_line11);

        // The red asterisk only marks the opinion as required. The rule is enforced in the two
        // button handlers, which refuse an empty opinion.
        TextView label2_1 = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext,0.037f), UIUtils.getWR(mContext,0.0411f), null,Gravity.CENTER), "*",
                Gravity.CENTER, 0xffff0000);
        TextView label2_2 = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,0,null,Gravity.CENTER), "审批意见",
                Gravity.LEFT, 0xff666666);
        ui.setTextSie(16, label2_2);
        LinearLayout approve2 = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, Color.WHITE, Gravity.NO_GRAVITY);
        approve2.addView(label2_1);
        approve2.addView(label2_2);

        bottomEdit.addView(approve2);

        // The opinion typed here is read directly by both button handlers at click time. It is
        // never cleared or prefilled by the shown code.
        builder_line12 = ui.gEditText(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.2222f),0,
                new Rect(UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f),UIUtils.getWR(mContext,0.037f)),Gravity.CENTER),
                "","",ui.getDrawableByResId(mContext,R.drawable.edit_gray_shape));
        ui.setTextSie(16, builder_line12);
        bottomEdit.addView(builder_line12);
        scrollLinearLayout.addView(bottomEdit);

        padding = ui.gPaddingView(mContext,
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UIUtils.getWR(mContext,0.037f),null),
                0xfff3f3f3);
        scrollLinearLayout.addView(padding);

        /***************************************************************  底部按钮  *************************************************************/

            LinearLayout ll_pass = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
            // Width 0 with weight 1, on this button and on the approve button, splits the bar into
            // two equal halves.
            ui.setParams(ll_pass, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
            TextView txt_pass = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    , 0, null, Gravity.CENTER), "审批不通过", Gravity.CENTER, 0xff666666);
            ui.setTextSie(16, txt_pass);
            ll_pass.addView(txt_pass);

            ll_pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before setDetailObj has received a non-null object there is no node or ID to
                    // submit, so the tap is ignored.
                    if (detailObj == null) return;
                    // If the opinion is empty, only a toast is shown and no request is made.
                    // Rejecting with an empty opinion is therefore impossible here, and the same
                    // holds for approving.
                    if (CommonTextUtils.isEmpty(builder_line12.getEditableText().toString())) {
                        YSToast.showToast(mContext,"请输入审批意见");
                    } else {
                        // The pass flag is sent as the string "false", not as a boolean. The other
                        // arguments are the node from detailObj, the opinion text and the record
                        // ID.
                        ApprovalBiz.buildingApproval(mContext,detailObj.getApprovalNode(),builder_line12.getEditableText().toString(),"false",detailObj.getID());
                    }
                }
            });

            // The approve button is filled blue, 0xff56bbed, with white text. The reject button
            // has no background colour and grey text.
            LinearLayout ll_press = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xff56bbed, Gravity.CENTER_VERTICAL);
            ui.setParams(ll_press, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
            TextView txt_press = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    , 0, null, Gravity.CENTER), "审批通过", Gravity.CENTER, 0xffffffff);
            ui.setTextSie(16, txt_press);
            ll_press.addView(txt_press);
            ll_press.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailObj == null) return;
                    if (CommonTextUtils.isEmpty(builder_line12.getEditableText().toString())) {
                        YSToast.showToast(mContext,"请输入审批意见");
                    } else {
                        // This handler is the same as the reject handler except that the string
                        // "true" is passed as the pass flag.
                        ApprovalBiz.buildingApproval(mContext,detailObj.getApprovalNode(),builder_line12.getEditableText().toString(),"true",detailObj.getID());
                    }
                }
            });

            // The bar is added to rootView, not to the scroll column, so it stays below the scroll
            // area while the content scrolls. Its height of 0.1333f of the width matches the value
            // subtracted in the scroll height.
            bottomView = new LeftTextRightAnyViewBuilder(mContext)
                    .create()
                    .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext,0.1333f), null, 0)
                    .setRootLayoutPadding(new Rect(0, 0, 0, 0))
                    .addHorizontalListItemViewhasLine(ll_pass, ll_press)
                    .build();
            rootView.addView(bottomView);

            return rootView;
        }

        /**
         * These view references are package-private and are assigned in initView. setDetailObj,
         * hideBottomView and setAttachmentMaterialProgress write through them afterwards.
         */
        LeftTextRightTextBuilder builder_line1;//单据号
        LeftTextRightTextBuilder builder_line2;//社区名称
        LeftTextRightTextBuilder builder_line3;//房屋本体编号
        LeftTextRightTextBuilder builder_line4;//房屋本体
        LeftTextRightTextBuilder builder_line5;//楼层
        LeftTextRightTextBuilder builder_line6;//本体类型
        LeftTextRightTextBuilder builder_line7;//建筑结构
        LeftTextRightTextBuilder builder_line8;//楼高
        LeftTextRightTextBuilder builder_line9;//修改说明
        LeftTextRightTextBuilder builder_line13;//创建人
        LeftTextRightTextBuilder builder_line14;//创建时间
        TextView labe2;//附件材料类
        TextView progressTv;
        TextView builder_line11;//审批意见填写的text
        EditText builder_line12;//审批意见填写的edittext

        LinearLayout bottomEdit;//审批意见填写的合集
        RecyclerView mRecyclerView;//工作项
        NestedScrollView scrollView;
        /**
         * Stays null until setDetailObj receives a non-null object. Every click handler checks it
         * first, and a later call with null keeps the previous object.
         */
        BuildingApplyObject detailObj;
        View bottomView;

    /**
     * The Action1 callback and the left title area both finish the hosting activity, so either
     * back path closes the screen.
     */
    @Override
    protected void initToolBar(View view) {
        mTitleBar = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("楼栋审批");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Hides the opinion group and the button bar, which leaves no way to submit a decision from
     * this screen. It must be called after initView, since bottomEdit, bottomView and scrollView
     * are dereferenced here.
     */
    public void hideBottomView(){
        bottomEdit.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        // With the button bar gone, only the title bar and status bar heights are subtracted, so
        // the scroll area grows to fill the freed space.
        ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Util.getHeightRate(mContext,1)-Util.getWidthRate(mContext,0.1333f)-getStatusBarHeight(mContext),0,null,0));
    }

    /**
     * The string is shown as given with a percent sign appended, so "45" becomes 45%. No range
     * check is made, and each call makes the view visible.
     */
    public void setAttachmentMaterialProgress(String progress){
        progressTv.setVisibility(View.VISIBLE);
        progressTv.setText(progress+"%");
    }

    /**
     * A null objs changes no field and leaves detailObj and every row as they were; only the
     * scroll reset at the end still runs. A non-null objs replaces detailObj and refreshes all
     * views from it.
     */
    public void setDetailObj(BuildingApplyObject objs,Realm realm){
        if (null != objs){
            detailObj = objs;
            builder_line1.setLabel2TextAndColor(detailObj.getApplyNum(),0xff999999);
            builder_line13.setLabel2TextAndColor(detailObj.getCreatedUser(),0xff999999);
            builder_line14.setLabel2TextAndColor(detailObj.getCreatedTime(),0xff999999);
            // When the nested data is null, the community, building number, building, floors,
            // type, structure and height rows keep their earlier text, which is empty on the first
            // call.
            BuildingApplyTempData buildingApplyTempData = detailObj.getBuildingApplyTempData();
            if (null != buildingApplyTempData){
                builder_line2.setLabel2TextAndColor(buildingApplyTempData.getProjectName(),0xff999999);
                builder_line3.setLabel2TextAndColor(buildingApplyTempData.getBuildingNum(),0xff999999);
                builder_line4.setLabel2TextAndColor(buildingApplyTempData.getBuildingName(),0xff999999);
                builder_line5.setLabel2TextAndColor(buildingApplyTempData.getFloors(),0xff999999);
                builder_line6.setLabel2TextAndColor(buildingApplyTempData.getBuildingTypeText(),0xff999999);
                builder_line7.setLabel2TextAndColor(buildingApplyTempData.getBuildingStructureText(),0xff999999);
                builder_line8.setLabel2TextAndColor(buildingApplyTempData.getBuildingHight(),0xff999999);
            }

            builder_line9.setLabel2TextAndColor(detailObj.getDescribe(),0xff999999);

            // Showing the name here does not enable opening the file. The click handler also needs
            // a non-empty URL before it acts.
            labe2.setText(detailObj.getAttachmentMaterialName());

            builder_line11.setText(detailObj.getApprovalNodeText()+"审批信息");

            // A new ApplyProcessAdapter is built and attached on every non-null call, so repeated
            // calls replace the list instead of adding to it.
            mRecyclerView.setVisibility(View.VISIBLE);
            ApplyProcessAdapter adapter = new ApplyProcessAdapter(mContext);
            adapter.setData(detailObj.getBuildingProcesses());
            mRecyclerView.setAdapter(adapter);
        }
        // Runs whether or not objs was null, so every call returns the view to the top of the
        // form.
        scrollView.smoothScrollTo(0,0);
    }
}
