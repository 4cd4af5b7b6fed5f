package track.com.ccpgccuifactory.builder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseBuilder;

/**
 *         左边titile，右边info 组合UI
 */
public class LeftTextRightTextBuilder extends BaseBuilder {
    /**
     * Assigned only in create(). Every method that touches root, label, label2 or starTV needs
     * create() to have run first.
     */
    private LinearLayout root;
    /**
     * 左边title
     */
    private TextView label;
    /**
     * 右边信息
     */
    private TextView label2;
    /**
     * 采用默认的父容器横向容器组合
     */
    private LinearListBuilder builder;

    /**
     * 是否创建Line
     */
    private boolean isCreateLine = false;
    /**
     * Red asterisk placed before label. It starts hidden, and hasStart is the only method here
     * that changes it.
     */
    private TextView starTV;


    public TextView getLabel() {
        return label;
    }

    public TextView getLabe2() {
        return label2;
    }

    public LeftTextRightTextBuilder(Context context) {
        super(context);
    }

    /**
     * 是否创建分割线
     *
     * @param isCreateLine
     * @return
     */
    public LeftTextRightTextBuilder setCreateLine(boolean isCreateLine) {
        // Read only inside create(), where it is handed to the inner LinearListBuilder, so it must
        // be set before create().
        this.isCreateLine = isCreateLine;
        return this;
    }

    /**
     * 整个层级关系不可用的时候隐藏掉整个root容器
     */
    public LeftTextRightTextBuilder setRootDisable() {
        // Only valid after create(), because root is null before it.
        root.setVisibility(View.GONE);
        return this;
    }

    /**
     * Toggles the asterisk that create() builds hidden. Call it after create().
     */
    public LeftTextRightTextBuilder hasStart(boolean has) {
        throwException(starTV);
        ui.setViewDisplay(starTV, has);
        return this;
    }

    @Override
    public LeftTextRightTextBuilder create() {

        // Square marker: width and height are the same 0.037 width ratio from UIUtils.getWR.
        starTV = ui.gTextView(mContext,
                ui.gLinearLayoutParams(
                        UIUtils.getWR(mContext, 0.037f),
                        UIUtils.getWR(mContext, 0.037f),
                        new Rect(0, 0, 0, 5), Gravity.CENTER),
                "*", Gravity.CENTER_HORIZONTAL, Color.RED);

        starTV.setVisibility(View.GONE);
        //Label1
        label = ui.gTextView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.296f), ViewGroup.LayoutParams.WRAP_CONTENT,
                        null, Gravity.CENTER_VERTICAL),
                "保修单位",
                Gravity.CENTER_VERTICAL, 0xff666666);

        //Label2
        label2 = ui.gTextView(mContext,
                ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f,
                        new Rect(0, 0, UIUtils.getWR(mContext, 0.0259f), 0),
                        Gravity.CENTER),
                "保修结果",
                Gravity.RIGHT, 0xff666666);

        ui.setTextSie(15f, label, label2);

        // Child order is star, label, label2, then the arrow the helper appends. label has a fixed
        // 0.296 width ratio. label2 has width 0 with weight 1, so it takes all space left after the
        // star, label and arrow. Separators need hasSeperateLine as well as isCreateLine, and it
        // is false here.
        builder = new LinearListBuilder(mContext)
                .setCreateLine(isCreateLine)
                .create()
                .setRootBackgroundColor(Color.WHITE)
                .setRootLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        UIUtils.getWR(mContext, 0.1333f), null, 0)
                .compositeHorizontalListHasArrow(true, false, null,
                        starTV,
                        label, label2);

        // The cast relies on build() returning the LinearLayout that LinearListBuilder.create()
        // registers with setRootView.
        root = (LinearLayout) builder.build();

        setRootView(root);
        return this;
    }

    /**
     * 设置root容器的pading属性。
     *
     * @param rect
     * @return
     */
    public LeftTextRightTextBuilder
    setRootLayoutPadding(Rect rect) {
        throwException(root);
        ui.setPadding(root, rect);
        return this;
    }

    /**
     * 设置root容器的背景颜色属性。
     *
     * @param color
     * @return
     */
    public LeftTextRightTextBuilder
    setRootBackgroundColor(int color) {
        throwException(root);
        root.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置root容器的LayoutParams属性。
     *
     * @param width
     * @param height
     * @return
     */
    public LeftTextRightTextBuilder
    setRootLayoutParams(int width, int height) {
        throwException(root);
        // The cast relies on root still holding the LinearLayout.LayoutParams set in create().
        // Only width and height change; margins and gravity are kept.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) root.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        ui.setParams(root, layoutParams);
        return this;
    }

    /**
     * 设置label2的margin属性。
     *
     * @param leftPercent  左边margin相对于width占比
     * @param rightPercent 右边margin相对于width占比
     * @return
     */
    public LeftTextRightTextBuilder
    setLabel2MarginLeftRight(float leftPercent, float rightPercent) {
        throwException(this.label2);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) this.label2.getLayoutParams();
        // Both values are width ratios for UIUtils.getWR, not pixels. This replaces the 0.0259
        // right margin that create() gave label2.
        layoutParams.leftMargin = UIUtils.getWR(mContext, leftPercent);
        layoutParams.rightMargin = UIUtils.getWR(mContext, rightPercent);
        ui.setParams(this.label2, layoutParams);
        return this;
    }

    /**
     * 设置label2的padding属性。
     *
     * @param rect 设置label2的padding属性。
     * @return
     */
    public LeftTextRightTextBuilder
    setLabel2PaddingRight(Rect rect) {
        throwException(this.label2);

        // All four sides of rect are applied, not only the right one.
        ui.setPadding(this.label2, rect);
        return this;
    }

    /**
     * 分别设置label1的text和text Color属性。
     *
     * @param text
     * @param color
     * @return
     */
    public LeftTextRightTextBuilder
    setLabel1TextAndColor(String text, int color) {
        throwException(this.label);
        this.label.setText(text);
        this.label.setTextColor(color);
        return this;
    }

    /**
     * 设置Label1的 weight 属性。给父容器用。
     *
     * @param weight
     * @return
     */
    public LeftTextRightTextBuilder
    setLabel1LayoutParamsWidget(float weight) {
        throwException(this.label);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) this.label.getLayoutParams();
        // Width 0 hands sizing to weight and discards the fixed 0.296 ratio from create(). label2
        // keeps weight 1, so weight 1 here splits the free space evenly, and weight 2 gives label
        // two thirds.
        layoutParams.width = 0;
        layoutParams.weight = weight;
        this.label.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 设置Label2的Gravity属性。
     *
     * @param gravity
     * @return
     */
    public LeftTextRightTextBuilder
    setLabel2Gravity(int gravity) {
        throwException(this.label2);
        this.label2.setGravity(gravity);
        return this;
    }

    /**
     * 设置Label2的Max line属性。
     *
     * @param line
     * @return
     */
    public LeftTextRightTextBuilder
    setLabel2MaxLine(int line) {
        throwException(this.label2);
        this.label2.setMaxLines(line);
        // With END, text beyond the line limit ends in an ellipsis instead of being cut off
        // without a mark.
        this.label2.setEllipsize(TextUtils.TruncateAt.END);
        return this;
    }


    /**
     * 设置root容器的Margin属性。
     *
     * @param leftPercent   左边margin相对于width占比
     * @param topPercent    上边margin相对于height占比
     * @param rightPercent  右边margin相对于width占比
     * @param bottomPercent 下边margin相对于height占比
     * @return
     */
    public LeftTextRightTextBuilder
    setMargin(float leftPercent,
              float topPercent,
              float rightPercent,
              float bottomPercent) {
        throwException(root);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) root.getLayoutParams();
        // Top and bottom also go through getWR, so all four margins use the same scale as left and
        // right.
        layoutParams.topMargin = UIUtils.getWR(mContext, topPercent);
        layoutParams.leftMargin = UIUtils.getWR(mContext, leftPercent);
        layoutParams.rightMargin = UIUtils.getWR(mContext, rightPercent);
        layoutParams.bottomMargin = UIUtils.getWR(mContext, bottomPercent);
        ui.setParams(root, layoutParams);
        return this;
    }

    /**
     * 设置label2的text和color属性。
     *
     * @param text
     * @param color
     * @return
     */
    public LeftTextRightTextBuilder
    setLabel2TextAndColor(String text, int color) {
        throwException(this.label2);
        this.label2.setText(text);
        this.label2.setTextColor(color);
        return this;
    }

    /**
     * 设置label2的属性。
     *
     * @param width
     * @param height
     * @param topPercent
     * @param bottomPercent
     * @return
     */
    public LeftTextRightTextBuilder
    setLabel2Params(int width, int height,
                    float topPercent,
                    float bottomPercent) {
        throwException(label2);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) this.label2.getLayoutParams();
        // width and height are pixels or LayoutParams constants. The weight 1 from create() is
        // kept, so leftover row space is still added on top of this width.
        layoutParams.width = width;
        layoutParams.height = height;
        // This is label2's gravity inside the row. setLabel2Gravity is different: it aligns the
        // text inside label2.
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        layoutParams.topMargin = UIUtils.getWR(mContext, topPercent);
        layoutParams.bottomMargin = UIUtils.getWR(mContext, bottomPercent);
        ui.setParams(this.label2, layoutParams);
        return this;
    }

    /**
     * 设置label2的属性
     *
     * @param width
     * @param height
     * @return
     */
    public LeftTextRightTextBuilder
    setLabel2Params(int width, int height) {
        throwException(label2);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) this.label2.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        return this;
    }

    /**
     * 展示arrow图标
     *
     * @param isShowArrow
     * @return
     */
    @Override
    public LeftTextRightTextBuilder isShowArrow(boolean isShowArrow) {
        throwException(root);
        // Delegates to the inner builder, which finds the arrow by R.id.arrow. false makes it
        // GONE, so label2 grows into its space.
        builder.isShowArrow(isShowArrow);
        return this;
    }

    /**
     * 隐藏arrow图标
     *
     * @param isHideArrow
     * @return
     */
    public LeftTextRightTextBuilder isHideArrow(boolean isHideArrow) {
        throwException(root);
        builder.isHideArrow(isHideArrow);
        return this;
    }

}
