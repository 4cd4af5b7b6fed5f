/*
 * Builds a bottom action bar as one horizontal row: a gray label at the left, a weighted middle
 * container holding a button with a right-side drawable, and a bordered button at the right.
 * create() makes the views and hands them in that order to a LinearListBuilder. It stores the
 * built row as root and as the root view. The getters return the views that create() stored, so
 * they give null until it has run.
 */
package track.com.ccpgccuifactory.builder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.R;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseBuilder;

/**
 * Description: 底部操作栏，左边文本，中间按钮，右边按钮
 */
public class BottomOpearLayoutBuilder extends BaseBuilder {

    private LinearLayout root;
    private TextView label;
    private TextView midtv;
    private LinearLayout btn_lieanr;
    private Button btn_2;

    public BottomOpearLayoutBuilder(Context context) {
        super(context);
    }

    public TextView getLabel() {
        return label;
    }

    public Button getButton() {
        return btn_2;
    }

    public TextView getTvMid() {
        return midtv;
    }

    public LinearLayout getBtnMid() {
        return btn_lieanr;
    }

    @Override
    public BottomOpearLayoutBuilder create() {
        setRootView(root);
        label = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER), ("验收结果"), 0, 0xff666666);

        btn_lieanr = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER);
        // Width 0 with weight 1 lets the middle container take all the width the label and right
        // button leave, which places its button between them.
        ui.setParams(btn_lieanr, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F, null, Gravity.CENTER));

        View view = ui.gButtonHasRightDrawCustom(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER), 0xff999999, null, "满意", true, false);
        // The text view inside the compound button is found by R.id.btn, so getTvMid() exposes
        // that inner text rather than the whole button view.
        midtv = (TextView) view.findViewById(R.id.btn);

        btn_lieanr.addView(view);

        btn_2 = ui.gButton(mContext,
                new Rect(UIUtils.getWR(mContext, 0.0185F), UIUtils.getWR(mContext, 0.0185F),
                        UIUtils.getWR(mContext, 0.0185F), UIUtils.getWR(mContext, 0.0185F)),
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER),
                "创建派工单", 0xff666666, ui.gGradientDrawable(GradientDrawable.RECTANGLE, Color.WHITE, 1, Color.LTGRAY, 5));

        LinearListBuilder builder = new LinearListBuilder(mContext).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F), null, 0)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0));
        ui.setTextSie(15, label, midtv, btn_2);
        // Runs after the buttons are made, so 0xff999999 overrides the 0xff666666 given to btn_2
        // when it was created, while label keeps 0xff666666.
        ui.setTextColor(0xff999999, midtv, btn_2);

        builder.compositeHorizontalList(false, null, label, btn_lieanr, btn_2);

        root = (LinearLayout) builder.build();
        setRootView(root);
        return this;
    }
}
