/*
 * Renders a read-only detail page for one PreCheck record. initView builds a fixed-height scroll
 * view holding eight label/value rows with empty values, a description box and an image section
 * whose divider and horizontal strip start hidden. The builders are kept in fields so fillData can
 * write into them later. fillData must run after initView. It copies the record's fields into the
 * value labels, stops the description from being edited, and, when the attachment JSON parses to
 * an array, shows the strip and fills it with each entry's FileUrl.
 */
package com.pelrolio.palmtop.ui.activity.guarante.viewholder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.PreCheck;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

public class GuaranteeOrderQuestionDetailViewHolder extends BaseViewHolder {
    private RecyclerView imgRecyclerView;
    private Button btn_complete;
    /**
     * Each row builder is kept because fillData writes the record's values into its second label
     * through getLabe2.
     */
    private LeftTextRightTextBuilder orgProject_build;
    private LeftTextRightTextBuilder system_build;
    private LeftTextRightTextBuilder relateObject_build;
    private LeftTextRightTextBuilder address_build;
    private LeftTextRightTextBuilder problem_category_build;
    private LeftTextRightTextBuilder problem_build;
    private LeftTextRightTextBuilder check_date_build;
    private LeftTextRightTextBuilder check_person_build;
    private LeftTextBottomEditHavStarBuilder problem_des;
    /**
     * Created again on every fillData call that finds attachments; the strip has no adapter before
     * that.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * Divider above the image strip. It stays hidden together with the strip until attachment data
     * is present.
     */
    private View recyclerViewLine;

    public GuaranteeOrderQuestionDetailViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
    }

    @Override
    protected View initView() {
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        // Uses the same fixed-height calculation as the list screen but subtracts 26.6% of the
        // width rate instead of 13.33%. For example, 1920 - 287 - 72 is about 1561 pixels.
        ui.setParams(nestedScrollView, ui.gLinearLayoutParams(MATCH_PARENT, Util.getHeightRate(mContext, 1.0f) - Util.getWidthRate(mContext, 0.266f) - getStatusBarHeight(mContext), 0.0f, null, 0));
        root.addView(nestedScrollView);

        // White content column on the grey root, so the grey spacer views added below show as
        // bands between the white sections.
        LinearLayout linearLayout = ui.gLinearLayout(mContext, 0, 0xffffffff, 0);
        nestedScrollView.addView(linearLayout);



//物业项目
        orgProject_build = new LeftTextRightTextBuilder(mContext).create();
        // Every row uses the same 3.7% side margins, left-aligned value text and no arrow. Its
        // value starts empty and is set only by fillData.
        View sorgProject = orgProject_build.setMargin(0.037f,0.0f,0.037f,0.0f).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("物业项目", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build();
        linearLayout.addView(sorgProject);
        addLine(linearLayout);


//        部位/系统
        system_build = new LeftTextRightTextBuilder(mContext).create();
        View ssystem = system_build.setMargin(0.037f,0.0f,0.037f,0.0f).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("部位/系统", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build();
        linearLayout.addView(ssystem);
        addLine(linearLayout);


//         关联对象
        relateObject_build = new LeftTextRightTextBuilder(mContext).create();
        View srelateObject = relateObject_build.setMargin(0.037f,0.0f,0.037f,0.0f).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("关联对象", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build();
        linearLayout.addView(srelateObject);
        addLine(linearLayout);

//        请修地址
        address_build = new LeftTextRightTextBuilder(mContext).create();
        View saddress_build = address_build.setMargin(0.037f,0.0f,0.037f,0.0f).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("请修地址", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build();
        linearLayout.addView(saddress_build);
        addLine(linearLayout);

        //          故障类型
        problem_category_build = new LeftTextRightTextBuilder(mContext).create();
        View sproblem_category = problem_category_build.setMargin(0.037f,0.0f,0.037f,0.0f).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("故障类型", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build();
        linearLayout.addView(sproblem_category);
        addLine(linearLayout);


        //         故障症状
        problem_build = new LeftTextRightTextBuilder(mContext).create();
        View sproblem = problem_build.setMargin(0.037f,0.0f,0.037f,0.0f).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("故障症状", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build();
        linearLayout.addView(sproblem);
        addLine(linearLayout);

        //检查日期
        check_date_build = new LeftTextRightTextBuilder(mContext).create();
        View scheck_date = check_date_build.setMargin(0.037f,0.0f,0.037f,0.0f).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("检查日期", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build();
        linearLayout.addView(scheck_date);
        addLine(linearLayout);

        // 查验人
        check_person_build = new LeftTextRightTextBuilder(mContext).create();
        View scheck_person = check_person_build.setMargin(0.037f,0.0f,0.037f,0.0f).setLabel2Gravity(Gravity.LEFT)
                .setLabel1TextAndColor("查验人", 0xff666666)
                .setLabel2TextAndColor("", 0xff999999).isShowArrow(false).build();
        linearLayout.addView(scheck_person);

        // The last row gets no divider line because this grey band, 3.7% of the width high,
        // separates the rows from the description section.
        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, (int) (UIUtils.getWR(mContext, 0.037f)), null), 0xfff3f3f3));



//         问题描述
        problem_des = new LeftTextBottomEditHavStarBuilder(mContext).create();
        // Built as an editable box with a required star and a hint. fillData later turns off its
        // focus so it behaves as read-only text.
        linearLayout.addView(problem_des
                .isShowStar(true)
                .setLabelText("问题描述")
                .setLabelTextSize(15.0f)
                .setLabelTextColor(0xff666666)
                .setTextLayoutParams(MATCH_PARENT, WRAP_CONTENT, new Rect(0,UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f)),0)
                .setEditHintText("请输入问题描述")
                .setEditHintTextColor(0xffcccccc)
                .setEditMargin(new Rect(UIUtils.getWR(mContext, 0.037f),0,UIUtils.getWR(mContext, 0.037f),UIUtils.getWR(mContext, 0.037f)))
                .build());



        linearLayout.addView(ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, (int) (UIUtils.getWR(mContext, 0.037f)), null), 0xfff3f3f3));


        // Header row for the image section, 13.33% of the width tall, with 3.7% side padding and
        // its arrow hidden.
        View viewImagesView = new LeftTextRightTextBuilder(mContext).create()
                .setLabel1TextAndColor("查看图片", 0xff666666)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0))
                .setRootLayoutParams((int) (MATCH_PARENT), (int) (UIUtils.getWR(mContext, 0.1333f)))
                .setLabel2TextAndColor("更多", 0xff999999)
                .isHideArrow(true).build();
        recyclerViewLine = ui.gPaddingView(mContext, ui.gLinearLayoutParams(MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), 0xffcccccc);
        // Starts GONE, like the strip below, so the section shows only its header until fillData
        // finds attachment data.
        recyclerViewLine.setVisibility(View.GONE);

        imgRecyclerView = new RecyclerView(mContext);
        imgRecyclerView.setVisibility(View.GONE);
        // single-row horizontal image strip
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext,1,GridLayoutManager.HORIZONTAL,false));
        imgRecyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());
        linearLayout.addView(new LinearListBuilder(mContext)
                .create()
                .compositeVerticalList(false,viewImagesView,recyclerViewLine,imgRecyclerView)
                .build()
        );
        return root;
    }


    @Override
    protected void initToolBar(View toolbar) {
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText(mContext.getString(R.string.guarantee_qeustion_detail_title));

        // The left area also finishes the activity, matching the TitleBarHolder callback.
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }
    /**
     * preCheck must be non-null, and initView must have run already because every builder field is
     * assigned there. The check date is passed through getFirstText with a single-space separator
     * instead of being shown whole.
     */
    public void fillData(PreCheck preCheck) {

//物业项目

        orgProject_build.getLabe2().setText(preCheck.getOwnerUnitName());


//        部位/系统

        system_build.getLabe2().setText(preCheck.getObjectTypeName());



//         关联对象

        relateObject_build.getLabe2().setText(preCheck.getObjectText());


//        请修地址

        address_build.getLabe2().setText(preCheck.getPosition());


//         故障类型
        problem_category_build.getLabe2().setText(preCheck.getFaultTypeName());


        //         故障症状

        problem_build.getLabe2().setText(preCheck.getFaultPhenomenonName());


        //检查日期

        check_date_build.getLabe2().setText(PrineroStringUtils.getFirstText(preCheck.getCheckDate()," "));

        // 查验人

        check_person_build.getLabe2().setText(preCheck.getChecker());

//         问题描述
        problem_des.getEditText().setText(preCheck.getDescription());
        // Turning off both focus modes keeps the field from taking focus, so the description text
        // set above can be read but not edited.
        problem_des.getEditText().setFocusable(false);
        problem_des.getEditText().setFocusableInTouchMode(false);

        // attachFiles holds JSON array text. When it is null, parseArray returns null and the
        // image section stays hidden.
        String attachFiles = preCheck.getAttachFiles();
        JSONArray jsonArray = JSONArray.parseArray(attachFiles);
        if (jsonArray != null) {
            // An empty array such as [] still passes the check, so the strip and divider become
            // visible with no images. Visibility is only ever raised here and never set back to
            // GONE.
            imgRecyclerView.setVisibility(View.VISIBLE);
            recyclerViewLine.setVisibility(View.VISIBLE);
            ArrayList<String> filePaths = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                // Each element must be a JSON object, and its FileUrl string is collected in
                // order. For example, [{"FileUrl":"a.jpg"},{"FileUrl":"b.jpg"}] gives [a.jpg,
                // b.jpg]. An element without FileUrl adds null.
                filePaths.add(jsonArray.getJSONObject(i).getString("FileUrl"));
            }
            // A new adapter replaces any earlier one, so calling fillData again shows only the new
            // paths.
            imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mContext);
            imageListRecyclerViewAdapter.setDatas(filePaths);
            imgRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        }
    }
}
