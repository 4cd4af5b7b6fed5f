/*
 * Builds a read-only screen of five labelled rows inside a scroll view and fills them from a
 * visitor pass record. The rows are name, ID card number, pass number, effective date and expiry
 * date. initView creates each row with empty text and keeps a reference to it in a field.
 * setDetailObj later writes into those rows through findLabel, so it has to be called after the
 * view has been built. initToolBar sets the title to the visitor check text, and both the title
 * bar callback and its left area finish the hosting activity.
 */
package com.pelrolio.palmtoplib.ui.activity.code.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CodeVisitorLetDetailObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.utils.Util;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class CodeVisitorCheckViewHolder extends BaseViewHolder {

    /**
     * Row views in display order (name, ID number, pass number, effective date, expiry date).
     * setDetailObj writes each record value into the label inside the matching row.
     */
    private View  mItem1;
    private View  mItem2;
    private View  mItem3;
    private View  mItem4;
    private View  mItem5;

    public CodeVisitorCheckViewHolder(Context context , IBaseViewImpl module) {
        super(context , module);
    }
    @Override
    protected View initView() {
        // The root is a white vertical layout that fills its parent. Its only child is the
        // fixed-height scroll view built below.
        LinearLayout mRoot = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
        mRoot.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT));

        NestedScrollView nsv = new NestedScrollView(mContext);
        // screen height minus title bar and status bar
        LinearLayout.LayoutParams params = ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getHeightRate(mContext, 1f) - Util.getWidthRate(mContext, 0.1333f) - getStatusBarHeight(mContext), 0f, null, 0);
        // The scroll view gets a fixed pixel height rather than MATCH_PARENT, and it has zero
        // weight, so that height alone decides how much of the root it takes.
        ui.setParams(nsv, params);
        mRoot.addView(nsv);

        // NestedScrollView accepts a single direct child, so every row and divider goes into this
        // column rather than into nsv itself.
        LinearLayout  mContent = ui.gLinearLayout(mContext, CommonUI.VERTICAL, -789517, Gravity.NO_GRAVITY);
        nsv.addView(mContent);

        // Each row starts with an empty value that setDetailObj fills in later. Every row is given
        // the same ids and the same arrow icon, so a row's label can only be told apart by
        // searching inside that row's own view.
        mItem1 = getItemFix(ui, "姓名", "" , R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        mContent.addView(mItem1);

        // Divider under each row, the last one included. It is 0.0018 of the width tall, inset
        // 0.037 of the width on both sides, and uses the colour -3355444 as given.
        mContent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext , 0.0018f), new Rect(UIUtils.getWR(mContext , 0.037f) , 0 , UIUtils.getWR(mContext , 0.037f) , 0)), -3355444));

        mItem2 = getItemFix(ui, "身份证号", "" , R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        mContent.addView(mItem2);

        mContent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext , 0.0018f), new Rect(UIUtils.getWR(mContext , 0.037f) , 0 , UIUtils.getWR(mContext , 0.037f) , 0)), -3355444));

        mItem3 = getItemFix(ui, "出入证号", "" , R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        mContent.addView(mItem3);

        mContent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext , 0.0018f), new Rect(UIUtils.getWR(mContext , 0.037f) , 0 , UIUtils.getWR(mContext , 0.037f) , 0)), -3355444));

        mItem4 = getItemFix(ui, "生效日期", "" , R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        mContent.addView(mItem4);

        mContent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext , 0.0018f), new Rect(UIUtils.getWR(mContext , 0.037f) , 0 , UIUtils.getWR(mContext , 0.037f) , 0)), -3355444));

        mItem5 = getItemFix(ui, "失效日期", "" , R.id.popLayoutId, R.mipmap.arrow_right_gray, false,false);
        mContent.addView(mItem5);

        mContent.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext , 0.0018f), new Rect(UIUtils.getWR(mContext , 0.037f) , 0 , UIUtils.getWR(mContext , 0.037f) , 0)), -3355444));

        return mRoot;
    }

    public void setDetailObj(CodeVisitorLetDetailObject obj) {
        // When the record or its pass register is null, nothing is written and the rows keep their
        // earlier text, which is empty on first display.
        if (obj != null && obj.getPassRegister() != null) {
            CodeVisitorLetDetailObject.PassRegister passRegister = obj.getPassRegister();

            // Record fields map to rows in the same order the rows were added: name,
            // identification, pass id, effective date, expiry date.
            findLabel(mItem1).setText(passRegister.getName());
            findLabel(mItem2).setText(passRegister.getIdentification());
            findLabel(mItem3).setText(passRegister.getPassId());
            findLabel(mItem4).setText(passRegister.getEffectiveDate());
            findLabel(mItem5).setText(passRegister.getExpiryDate());
        }
    }

    /**
     * Searches for the btn id only within the given row and casts the result to TextView. This
     * keeps the five rows' labels separate even though they share ids.
     */
    private TextView findLabel(View view) {
        return (TextView) view.findViewById(R.id.btn );
    }

    @Override
    protected void initToolBar(View view) {
        // Both the title bar callback and the left area below finish the activity that castAct
        // obtains from mContext.
        TitleBarHolder titleBarHolder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });

        titleBarHolder.mTitle.setText("扫码来访核对");

        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });

    }
}
