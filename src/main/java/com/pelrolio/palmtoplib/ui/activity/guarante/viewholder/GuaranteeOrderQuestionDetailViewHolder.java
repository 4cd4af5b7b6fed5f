/*
 * Shows one PreCheck's details on a read-only screen. initView builds a white scrolling form:
 * eight label rows, a description box and an image section. Each row builder is kept in a field so
 * that fillData can write the value side of the row later. fillData therefore needs initView to
 * have run first. The image strip and the line above it start hidden and appear only when the
 * item's attachment text parses to a JSON array.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PreCheck;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * 保障项目--订单管理--问题查询--问题详情viewholder
 */
public class GuaranteeOrderQuestionDetailViewHolder extends BaseViewHolder {

    /**
     * Each builder holds one label row. fillData reaches the row's value text through getLabe2, so
     * each field must match the row whose left label describes it.
     */
    private LeftTextRightTextBuilder orgProject_build;
    private LeftTextRightTextBuilder system_build;
    private LeftTextRightTextBuilder relateObject_build;
    private LeftTextRightTextBuilder address_build;
    private LeftTextRightTextBuilder problem_category_build;
    private LeftTextRightTextBuilder problem_build;
    private LeftTextRightTextBuilder check_date_build;
    private LeftTextRightTextBuilder check_person_build;
    /**
     * The description box is created as an editable field with a required-star, and fillData then
     * makes it unfocusable so it can only be read.
     */
    private LeftTextBottomEditHavStarBuilder problem_des;

    /**
     * Both start GONE in initView and are shown together by fillData when attachments are present.
     */
    private RecyclerView imgRecyclerView;
    private View recyclerViewLine;

    private Button btn_complete;

    public GuaranteeOrderQuestionDetailViewHolder(Context context, IBaseViewImpl ui) {
        super(context, ui);
    }


    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xFFF3F3F3, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        //滚动视图
        NestedScrollView scrollRoot = new NestedScrollView(mContext);
        // Same formula as the list screen but with a 0.266 width share taken off. For example,
        // 1920 from the height call, 287 from the width call and a 72 status bar give 1561 px.
        ui.setParams(scrollRoot, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext),
                0.0f, null, 0));
        root.addView(scrollRoot);

        //滚动内容
        LinearLayout scrollContentRoot = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        scrollRoot.addView(scrollContentRoot);

        //创建物业项目
        orgProject_build = new LeftTextRightTextBuilder(mContext).create();
        // Every label row uses this pattern: 0.037 side margins, a grey left label, an empty
        // left-aligned value in a lighter grey and no arrow. The empty value stays blank until
        // fillData sets it.
        scrollContentRoot.addView(orgProject_build.setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());

        //横线
        addLine(scrollContentRoot);

        //创建系统
        system_build = new LeftTextRightTextBuilder(mContext).create();
        scrollContentRoot.addView(system_build.setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("部位/系统", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());

        //横线
        addLine(scrollContentRoot);

        //关联对象
        relateObject_build = new LeftTextRightTextBuilder(mContext).create();
        scrollContentRoot.addView(relateObject_build.setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("关联对象", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());

        //横线
        addLine(scrollContentRoot);


        //请修地址
        address_build = new LeftTextRightTextBuilder(mContext).create();
        scrollContentRoot.addView(address_build.setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("请修地址", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());

        //横线
        addLine(scrollContentRoot);

        //故障类型
        problem_category_build = new LeftTextRightTextBuilder(mContext).create();
        scrollContentRoot.addView(problem_category_build.setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("故障类型", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());

        //横线
        addLine(scrollContentRoot);

        //故障症状
        problem_build = new LeftTextRightTextBuilder(mContext).create();
        scrollContentRoot.addView(problem_build.setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("故障症状", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());

        //横线
        addLine(scrollContentRoot);

        //检查日期
        check_date_build = new LeftTextRightTextBuilder(mContext).create();
        scrollContentRoot.addView(check_date_build.setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("检查日期", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());

        //横线
        addLine(scrollContentRoot);

        //查验人
        check_person_build = new LeftTextRightTextBuilder(mContext).create();
        scrollContentRoot.addView(check_person_build.setMargin(0.037f, 0, 0.037f, 0)
                .setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("查验人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999)
                .isShowArrow(false)
                .build());

        //间隔
        View line1 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3);
        // A 0.037-width-high strip in the page grey, which marks the end of the label rows and the
        // start of the description block.
        scrollContentRoot.addView(line1);

        problem_des = new LeftTextBottomEditHavStarBuilder(mContext).create();
        // The text padding and the edit margins are all 0.037 of the width, so the box lines up
        // with the label rows above it.
        scrollContentRoot.addView(problem_des.isShowStar(true)
                .setLabelText("问题描述")
                .setLabelTextSize(15)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new Rect(0, UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f)), 0)
                .setEditHintText("请输入问题描述")
                .setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f)))
                .build());

        //间隔
        View line2 = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3);
        // A second grey strip that separates the description from the image section.
        scrollContentRoot.addView(line2);

        //图片
        View imgView = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.1333f))
                .setLabel2TextAndColor("更多", 0xff999999)
                .isHideArrow(true)
                .build();

        // A thin grey rule under the image header, hidden until fillData finds attachments.
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        recyclerViewLine.setVisibility(View.GONE);

        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // One span with horizontal orientation lays the images out in a single row that scrolls
        // sideways.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
        // The size comes from getImageRecyclerViewHeightFixLP instead of wrapping its content.
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());

        LinearListBuilder listBuilder = new LinearListBuilder(mContext);
        // Stacks the header, the rule and the image strip in that order. Because the last two
        // start GONE, only the header shows at first.
        View v = listBuilder.create().compositeVerticalList(false, imgView, recyclerViewLine, imgRecyclerView)
                .build();
        scrollContentRoot.addView(v);

        return root;
    }

    @Override
    protected void initToolBar(View view) {
        // Both the title-bar callback and the left-area click finish the activity.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        titleBarHolder.mTitle.setText(mContext.getString(R.string.guarantee_qeustion_detail_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Copies the PreCheck's fields into the value side of each row. It then turns off both focus
     * modes on the description so the user cannot edit it.
     */
    public void fillData(PreCheck value) {
        orgProject_build.getLabe2().setText(value.getOwnerUnitName());
        system_build.getLabe2().setText(value.getObjectTypeName());
        relateObject_build.getLabe2().setText(value.getObjectText());
        address_build.getLabe2().setText(value.getPosition());
        problem_category_build.getLabe2().setText(value.getFaultTypeName());
        problem_build.getLabe2().setText(value.getFaultPhenomenonName());
        check_date_build.getLabe2().setText(PrineroStringUtils.getFirstText(value.getCheckDate(), " "));
        check_person_build.getLabe2().setText(value.getChecker());
        problem_des.getEditText().setText(value.getDescription());
        problem_des.getEditText().setFocusable(false);
        problem_des.getEditText().setFocusableInTouchMode(false);

        // When parsing gives null, the block below is skipped and the image section stays hidden.
        JSONArray jsonArray = JSONArray.parseArray(value.getAttachFiles());
        // A present but empty array still makes the strip and rule visible, with no images in
        // them.
        if (jsonArray != null) {
            imgRecyclerView.setVisibility(View.VISIBLE);
            recyclerViewLine.setVisibility(View.VISIBLE);
            ArrayList<String> imglist = new ArrayList<>();
            // Each element must be a JSON object. Its "FileUrl" string is added in array order, so
            // the images appear in the order the attachment text lists them.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                imglist.add(jsonObject.getString("FileUrl"));
            }
            // A new adapter is created on each call, so calling fillData again replaces the
            // previous image list rather than adding to it.
            SpecialityDetailUploadImageListRecyclerViewAdapter adapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
            adapter.setDatas(imglist);
            imgRecyclerView.setAdapter(adapter);
        }
    }
}
