/*
 * Builds a read-only screen that shows one visitor's pass details for checking. `initView` creates
 * a white vertical root holding a scroll view, and inside it a light-grey column of five label
 * rows, each followed by a grey divider. `setDetailObj` later copies the pass register's name,
 * identification, pass id, effective date and expiry date into those rows. It finds each row's
 * text through `R.id.btn`, so it only works after `initView` has created the rows. Both back
 * actions on the title bar finish the hosting activity.
 */
package com.pelrolio.palmtop.ui.activity.code.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CodeVisitorLetDetailObject;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class CodeVisitorCheckViewHolder
        extends BaseViewHolder {

    /**
     * Each row view is null until `initView` runs; `setDetailObj` reads these fields to reach the
     * rows' text labels.
     */
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private View mItem4;
    private View mItem5;
    /**
     * Holds the last object that passed the null checks in `setDetailObj`; a rejected call leaves
     * the earlier object in place.
     */
    private CodeVisitorLetDetailObject detailObject;

    public CodeVisitorCheckViewHolder(@NonNull Context context, @NonNull IBaseViewImpl baseViewImpl) {
        super(context, baseViewImpl);
    }


    @Override
    protected View initView() {
        // The 0xFFFFFFFF argument is opaque white in ARGB form, so the root is white behind the
        // scroll area.
        LinearLayout contentV = ui.gLinearLayout(mContext, 0, 0xFFFFFFFF, 0);

        // -1 equals `MATCH_PARENT`, so the root fills its parent in both directions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        contentV.setLayoutParams(params);

        {
            NestedScrollView scrollView = new NestedScrollView(mContext);
            // The scroll height is the full height rate, minus a band of 0.1333 of the width rate,
            // minus the status bar. For example, results of 1920, 144 and 72 give 1704 px for the
            // list area.
            LinearLayout.LayoutParams srllParams = ui.gLinearLayoutParams(-1, (Util.getHeightRate(mContext, 1) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext)), 0, null, 0);
            ui.setParams(scrollView, srllParams);

            {
                contentV.addView(scrollView);
            }

            // 0xFFF3F3F3 is an opaque light grey, which shows behind the rows and between them.
            LinearLayout mItemLayout = ui.gLinearLayout(mContext, 0, 0xFFF3F3F3, 0);
            // A `NestedScrollView` accepts only one direct child, so every row and divider goes
            // into this column rather than into the scroll view itself.
            scrollView.addView(mItemLayout);

            {
                //item
                mItem1 = getItemFix(ui, "姓名", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
                // Each row starts with empty value text; `setDetailObj` fills it in later through
                // `findLabel`.
                mItemLayout.addView(mItem1);

                // The divider is 0.0018 of the width rate tall, with equal insets of 0.037 of the
                // width rate on the left and right, in opaque 0xFFCCCCCC grey.
                mItemLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

                mItem2 = getItemFix(ui, "身份证号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
                mItemLayout.addView(mItem2);

                mItemLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

                mItem3 = getItemFix(ui, "出入证号", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
                mItemLayout.addView(mItem3);

                mItemLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

                mItem4 = getItemFix(ui, "生效日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
                mItemLayout.addView(mItem4);

                mItemLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

                mItem5 = getItemFix(ui, "失效日期", "", R.id.popLayoutId, R.mipmap.arrow_right_gray, false, false);
                mItemLayout.addView(mItem5);

                // A divider also follows the last row, so the column ends with a line.
                mItemLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), 0xFFCCCCCC));

            }
        }
        return contentV;
    }

    /**
     * Both the object and its pass register must be non-null; otherwise no row text changes and
     * `detailObject` is kept as it was.
     */
    public void setDetailObj(CodeVisitorLetDetailObject detailObject) {
        if (detailObject != null && detailObject.getPassRegister() != null) {
            this.detailObject = detailObject;
            CodeVisitorLetDetailObject.PassRegister register = this.detailObject.getPassRegister();
            findLabel(mItem1).setText(register.getName());
            findLabel(mItem2).setText(register.getIdentification());
            findLabel(mItem3).setText(register.getPassId());
            findLabel(mItem4).setText(register.getEffectiveDate());
            findLabel(mItem5).setText(register.getExpiryDate());
        }
    }

    /**
     * Every row passed here must contain a `TextView` with id `btn`, because the result is cast
     * and then used directly.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn);
    }

    /**
     * Both the holder's `Action1` callback and a click on the left title area finish the activity
     * obtained by `castAct`.
     */
    @Override
    protected void initToolBar(View view) {
        TitleBarHolder mTitleBar = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("扫码来访核对");
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castAct(mContext).finish();
            }
        });
    }
}
