/*
 * Builds and fills a detail screen for one failed-order history record (a nonconformance notice).
 * initView builds a scrolling column of labelled rows and keeps each row's builder in a field. The
 * rows are label/value rows for number, project, category, source work order, deadline, problem
 * and verifier; edit-style rows for cause analysis, corrective measures and verification notes; a
 * verification-date item; and an image entry row. fillFailNoticeData later writes a
 * FailNoticeNewObject into those rows and stores it, and the image row's click handler reads it to
 * open the image list screen. initToolBar sets the title and makes both back paths finish the
 * activity.
 */
package com.pelrolio.palmtop.ui.activity.failedorder.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextBottomEditHavStarBuilder;
import track.com.ccpgccuifactory.builder.LeftTextRightTextBuilder;
import track.com.ccpgccuifactory.builder.LinearListBuilder;

/**
 * View holder whose views come from initView; the host is expected to call fillFailNoticeData only
 * after that, because every builder field stays null until initView has run.
 */
public class FailedOrderHistoryDetailHolder extends BaseViewHolder {

  private ViewTrans bottomBtnTrans;

  private LeftTextRightTextBuilder failNoBuilder;

  private LeftTextRightTextBuilder orgBuilder;

  private LeftTextRightTextBuilder categoryBuilder;

  private LeftTextRightTextBuilder orgOrderBuilder;

  private LeftTextBottomEditHavStarBuilder reasonBuilder;

  private LeftTextRightTextBuilder problemBuilder;

  private LeftTextBottomEditHavStarBuilder dealBuilder;

  private LeftTextBottomEditHavStarBuilder verifyEdtBuilder;

  private LeftTextRightTextBuilder endDateBuilder;

  private LeftTextRightTextBuilder verifyerBuilder;

  private ViewTrans verifyDateTrans;

  private LeftTextRightTextBuilder imageBuilder;

  private RecyclerView recyclerView;

  private ArrayList<String> imgList;

  /**
   * Last record passed to fillFailNoticeData; null until then, which makes the image row's click
   * handler do nothing.
   */
  private FailNoticeNewObject failNoticeNewObject;

  /**
   * Instantiates a new failed order history detail holder.
   *
   * @param context the context
   * @param iView   the I view
   */
  public FailedOrderHistoryDetailHolder(@NonNull Context context, @NonNull IBaseViewImpl iView) {
    super(context, iView);
  }

  @Override
  protected View initView() {
    // Transparent vertical root that fills its parent; it holds only the scroll view, so the whole
    // form scrolls as one unit.
    LinearLayout LLRoot = ui.gLinearLayout(mContext, 0x00000000, 0,
      0);
    FrameLayout.LayoutParams LPLLRoot =
      new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    LLRoot.setLayoutParams(LPLLRoot);

    NestedScrollView scrollView = new NestedScrollView(mContext);
    // The scroll view height is the full getHeightRate figure minus a 0.1333 width-rate figure
    // (the same factor used for the image row height below) and the status bar height. The scroll
    // view therefore takes a fixed size rather than wrapping its content.
    ui.setParams(scrollView, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
      Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.1333F) - getStatusBarHeight(mContext),
      0, null, 0));
    LLRoot.addView(scrollView);

    // NestedScrollView accepts a single direct child, so every row is added to this inner column
    // instead of to the scroll view.
    LinearLayout body = ui.gLinearLayout(mContext, 0x00000000, 0,
      0);
    scrollView.addView(body);

    // Each label/value row starts with an empty, left-aligned grey value and no arrow;
    // fillFailNoticeData later writes into it through getLabe2(), so its builder must be kept in a
    // field.
    failNoBuilder = new LeftTextRightTextBuilder(mContext).create()
      .setMargin(0.037F, 0, 0.037F, 0)
      .setLabel1TextAndColor("不合格单编号", 0xFF666666)
      .setLabel2TextAndColor("", 0xFF999999)
      .setLabel2Gravity(Gravity.LEFT)
      .isShowArrow(false);
    body.addView(failNoBuilder.build());
    // Thin grey divider inset by the same 0.037 side margin as the rows; the same divider follows
    // each row down to the verifier row.
    body.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      UIUtils.getWR(mContext, 0.0018F),
      new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)
    ), 0xFFCCCCCC));

    orgBuilder = new LeftTextRightTextBuilder(mContext).create()
      .setMargin(0.037F, 0, 0.037F, 0)
      .setLabel1TextAndColor("物业项目", 0xFF666666)
      .setLabel2TextAndColor("", 0xFF999999)
      .setLabel2Gravity(Gravity.LEFT)
      .isShowArrow(false);
    body.addView(orgBuilder.build());
    body.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      UIUtils.getWR(mContext, 0.0018F),
      new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)
    ), 0xFFCCCCCC));

    categoryBuilder = new LeftTextRightTextBuilder(mContext).create()
      .setMargin(0.037F, 0, 0.037F, 0)
      .setLabel1TextAndColor("专业分类", 0xFF666666)
      .setLabel2TextAndColor("", 0xFF999999)
      .setLabel2Gravity(Gravity.LEFT)
      .isShowArrow(false);
    body.addView(categoryBuilder.build());
    body.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      UIUtils.getWR(mContext, 0.0018F),
      new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)
    ), 0xFFCCCCCC));

    orgOrderBuilder = new LeftTextRightTextBuilder(mContext).create()
      .setMargin(0.037F, 0, 0.037F, 0)
      .setLabel1TextAndColor("源工单", 0xFF666666)
      .setLabel2Gravity(Gravity.LEFT)
      .setLabel2TextAndColor("", 0xFF999999)
      .isShowArrow(false);
    body.addView(orgOrderBuilder.build());
    body.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      UIUtils.getWR(mContext, 0.0018F),
      new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)
    ), 0xFFCCCCCC));

    // Deadline row, placed between source work order and problem description, so the screen order
    // differs from the order in which fillFailNoticeData sets fields.
    endDateBuilder = new LeftTextRightTextBuilder(mContext).create()
      .setMargin(0.037F, 0, 0.037F, 0)
      .setLabel1TextAndColor("截止时间", 0xFF666666)
      .setLabel2Gravity(Gravity.LEFT)
      .setLabel2TextAndColor("", 0xFF999999)
      .isShowArrow(false);
    body.addView(endDateBuilder.build());
    body.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      UIUtils.getWR(mContext, 0.0018F),
      new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)
    ), 0xFFCCCCCC));

    problemBuilder = new LeftTextRightTextBuilder(mContext).create()
      .setMargin(0.037F, 0, 0.037F, 0)
      .setLabel1TextAndColor("问题描述", 0xFF666666)
      .setLabel2TextAndColor("", 0xFF999999)
      .setLabel2Gravity(Gravity.LEFT)
      .isShowArrow(false);
    body.addView(problemBuilder.build());
    body.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      UIUtils.getWR(mContext, 0.0018F),
      new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)
    ), 0xFFCCCCCC));

    // Cause-analysis row uses the label-above, edit-box-below builder with its star hidden and an
    // empty hint; its text is set through getEditText() rather than a value label.
    reasonBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create()
      .isShowStar(false)
      .setLabelText("原因分析")
      .setLabelTextSize(15F)
      .setLabelTextColor(0xFF666666)
      .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.0092F)), 0)
      .setEditHintTextAndColor("", 0xFF999999)
      .setEditHintDisabled()
      .setEditMargin((new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.0462F))))
      .resetEditextAndEnable();
    body.addView((reasonBuilder.build()));
    body.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      UIUtils.getWR(mContext, 0.0018F),
      new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)
    ), 0xFFCCCCCC));

    // Corrective and preventive measures row, built with the same settings as the cause-analysis
    // row.
    dealBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create()
      .isShowStar(false)
      .setLabelText("纠正预防措施")
      .setLabelTextSize(15F)
      .setLabelTextColor(0xFF666666)
      .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.0092F)), 0)
      .setEditHintTextAndColor("", 0xFF999999)
      .setEditHintDisabled()
      .setEditMargin((new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.0462F))))
      .resetEditextAndEnable();
    body.addView((dealBuilder.build()));
    body.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      UIUtils.getWR(mContext, 0.0018F),
      new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)
    ), 0xFFCCCCCC));

    // Verification-notes row; the chain calls the same setters as the two rows above, with
    // setEditHintDisabled placed earlier in the chain.
    verifyEdtBuilder = new LeftTextBottomEditHavStarBuilder(mContext).create()
      .isShowStar(false)
      .setLabelText("验证情况")
      .setLabelTextSize(15F)
      .setEditHintDisabled()
      .setLabelTextColor(0xFF666666)
      .setTextLayoutParams(-1, -2, new Rect(0, UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.0092F)), 0)
      .setEditHintTextAndColor("", 0xFF999999)
      .setEditMargin((new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.0462F))))
      .resetEditextAndEnable();
    body.addView((verifyEdtBuilder.build()));
    body.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      UIUtils.getWR(mContext, 0.0018F),
      new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)
    ), 0xFFCCCCCC));

    verifyerBuilder = new LeftTextRightTextBuilder(mContext).create()
      .setMargin(0.037F, 0, 0.037F, 0)
      .setLabel1TextAndColor("验证人", 0xFF666666)
      .setLabel2Gravity(Gravity.LEFT)
      .setLabel2TextAndColor("", 0xFF999999)
      .isShowArrow(false);
    body.addView(verifyerBuilder.build());
    body.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      UIUtils.getWR(mContext, 0.0018F),
      new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0)
    ), 0xFFCCCCCC));

    // The verification-date item comes from getItemFix and is wrapped in ViewTrans;
    // fillFailNoticeData reaches its text view by R.id.btn through that wrapper. It has no divider
    // after it because a padding band follows.
    View vertifyDateView = getItemFix(ui, "验证日期", "", R.id.popLayoutId, R.mipmap.setting_arr_right_gray, false, false);
    verifyDateTrans = new ViewTrans(vertifyDateView);
    body.addView(vertifyDateView);

    // Light grey band of 0.037 width-rate height separates the text fields from the image section.
    body.addView(ui.gPaddingView(mContext,
      ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null),
      0xFFF3F3F3));
    // Builder kept in a field so fillFailNoticeData can put the image count into the "查看图片" label.
    imageBuilder = new LeftTextRightTextBuilder(mContext);
    View imageView = imageBuilder.create()
      .setLabel1TextAndColor("查看图片", 0xFF666666)
      .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0))
      .setRootLayoutParams(-1, UIUtils.getWR(mContext, 0.1333F))
      .setLabel2TextAndColor("更多", 0xFF999999)
      .build();
    recyclerView = new RecyclerView(mContext);
    recyclerView.setVisibility(View.GONE);
    // A GridLayoutManager with one span and horizontal orientation lays items out in a single row
    // that scrolls sideways.
    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false
    ));
    recyclerView.setLayoutParams(getImageRecyclerViewHeightFixLP());

    // LinearListBuilder stacks the image entry row above the hidden RecyclerView.
    body.addView(new LinearListBuilder(mContext).create()
      .compositeVerticalList(false, imageView, recyclerView)
      .build());
    // Tapping the image row opens the work-order image list screen. It needs a filled record with
    // a non-empty ID, so a tap before fillFailNoticeData or on a record without an ID is ignored;
    // the ID is passed under the key "orderId".
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (failNoticeNewObject != null && !CommonTextUtils.isEmpty(failNoticeNewObject.getID())) {
          ARouter.getInstance().build("/common/WorkOrderImageListActivity")
            .withString("orderId", failNoticeNewObject.getID())
            .navigation();
        }
      }
    });
    body.addView(ui.gPaddingView(mContext,
      ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037F), null),
      0xFFF3F3F3));
    // The root column is returned, with the scroll view as its only child.
    return LLRoot;
  }

  @Override
  protected void initToolBar(View rootView) {
    // The title-bar action and the left title area both finish the activity obtained from
    // mContext, so either back path closes the screen.
    TitleBarHolder mTitleBar = new TitleBarHolder(rootView, new Action1() {
      @Override
      public void call(Object o) {
        castAct(mContext).finish();
      }
    });
    mTitleBar.mTitle.setText(mContext.getString(R.string.failedorder_history_title));
    mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        castAct(mContext).finish();
      }
    });
  }

  /**
   * Copies one record's fields into the views built by initView; it must not be called before
   * initView, or the builder fields are still null and the first setText throws
   * NullPointerException.
   */
  public void fillFailNoticeData(FailNoticeNewObject object) {
    // A null record is ignored, so the screen keeps whatever it showed before and
    // failNoticeNewObject is not cleared.
    if (object != null) {
      // Stored first so the image-row click handler uses this record's ID from now on.
      failNoticeNewObject = object;
      failNoBuilder.getLabe2().setText(object.getCode());
      orgBuilder.getLabe2().setText(object.getOwnerUnit());
      categoryBuilder.getLabe2().setText(object.getCategory());
      orgOrderBuilder.getLabe2().setText(object.getSouceOrder());
      problemBuilder.getLabe2().setText(object.getProblemDesc());
      endDateBuilder.getLabe2().setText(object.getEndDate());
      // The three multi-line fields go into edit boxes through getEditText(), while the other text
      // fields go into value labels.
      reasonBuilder.getEditText().setText(object.getAnalyzeReason());
      dealBuilder.getEditText().setText(object.getDealStep());
      verifyEdtBuilder.getEditText().setText(object.getVerificationDesc());
      verifyerBuilder.getLabe2().setText(object.getVerificationUser());
      // Verification date is the only field written through the ViewTrans wrapper, looked up by
      // R.id.btn inside the item from getItemFix.
      verifyDateTrans.castTextView(R.id.btn).setText(object.getVerificationDate());
      // The image count is added in brackets to the label, so a count of 3 gives "查看图片(3)"; the
      // text colour is passed again with the same grey as in initView.
      imageBuilder.setLabel1TextAndColor("查看图片(" + object.getImageCount() + ")", 0xFF666666);
    }
  }
}
