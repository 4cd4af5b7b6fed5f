/*
 * Builds one LinearLayout row or column, fills it with the given child views, and can put thin
 * gray separators between them; the horizontal-with-arrow variant also ends the row with a
 * right-arrow image. create() must run first, because it makes root and the methods that touch
 * root check it through throwException. setCreateLine must come before any composite call, since a
 * separator is added only when both isCreateLine and that call's hasSeperateLine are true. The
 * arrow gets the id R.id.arrow so that isShowArrow and isHideArrow can find it again through
 * findViewById.
 */
package track.com.ccpgccuifactory.builder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.R;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseBuilder;

/**
 *         线性层级构建器
 *         垂直，水平，Gravity布局方式
 *         根据需求构建
 */
public class LinearListBuilder extends BaseBuilder {

    /**
     * Stays null until create() assigns it; later this is also the view handed to setRootView.
     */
    private LinearLayout root;
    /**
     * 是否创建Line
     */
    private boolean isCreateLine = false;

    public LinearListBuilder(Context context) {
        super(context);
    }

    /**
     * 是否创建分割线
     *
     * @param isCreateLine
     * @return
     */
    public LinearListBuilder setCreateLine(boolean isCreateLine) {
        // The flag is read only when a composite method runs, so changing it afterwards neither
        // adds nor removes separators.
        this.isCreateLine = isCreateLine;
        return this;
    }

    @Override
    public LinearListBuilder create() {
        // Starts vertical. Each composite method sets the orientation again before adding
        // children.
        root = ui.gLinearLayout(mContext, CommonUI.VERTICAL,
                Color.WHITE, Gravity.CENTER_VERTICAL);
        setRootView(root);
        return this;
    }

    /**
     * 是否显示root
     *
     * @param show
     * @return
     */
    public LinearListBuilder setRootVisiable(boolean show) {
        throwException(root);
        ui.setViewDisplay(root, show);
        return this;
    }

    /**
     * 设置root容器的LayoutParams属性。
     *
     * @param width
     * @param height
     * @return
     */
    public LinearListBuilder setRootLayoutParams(int width,
                                                 int height,
                                                 Rect margin,
                                                 int gravity) {
        throwException(root);
        // Replaces root's layout params as a whole with new LinearLayout params, so width, height,
        // margin or gravity set earlier are dropped.
        ui.setParams(root, ui.gLinearLayoutParams(width, height, margin, gravity));
        return this;
    }

    /**
     * 设置root容器的Padding属性。
     *
     * @param rect
     * @return
     */
    public LinearListBuilder setRootLayoutPadding(Rect rect) {
        throwException(root);
        ui.setPadding(root, rect);
        return this;
    }

    /**
     * 复合垂直的线性布局。
     *
     * @param hasSeperateLine 是否在子View之间添加分割线
     * @param childViews      创建页面所需要添加到垂直布局上的ChildViews
     */
    public LinearListBuilder compositeVerticalList(boolean hasSeperateLine, View... childViews) {
        throwException(root);
        root.setOrientation(LinearLayout.VERTICAL);
        // An empty childViews adds nothing. Views are added in the order given.
        for (int i = 0; i < childViews.length; i++) {
            root.addView(childViews[i]);
            // The i != length - 1 check puts lines only between children: with A, B, C and both
            // flags true, root holds A, line, B, line, C.
            if (isCreateLine && hasSeperateLine && i != childViews.length - 1) {
                // A horizontal line of height 0.0018 times the width ratio, full width, inset by
                // 0.037 of the width ratio on the left and right.
                LinearLayout.LayoutParams layoutParams =
                        ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                UIUtils.getWR(mContext, 0.0018f),
                                new Rect(UIUtils.getWR(mContext, 0.037f),
                                        0,
                                        UIUtils.getWR(mContext, 0.037f),
                                        0));
                root.addView(ui.gLineView(mContext, layoutParams, 0xffcccccc));
            }
        }
        return this;
    }

    /**
     * 复合水平的线性布局。
     */
    public LinearListBuilder compositeHorizontalListHasArrow(boolean isShowArrow,
                                                             boolean hasSeperateLine,
                                                             Rect lineMargin,
                                                             View... childViews) {
        throwException(root);
        root.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < childViews.length; i++) {
            View view = childViews[i];
            root.addView(view);
            if (isCreateLine && hasSeperateLine && i != childViews.length - 1) {
                // Vertical divider of width 0.0018 times the width ratio, full height, with its
                // margins taken from lineMargin.
                root.addView(ui.gLineView(mContext,
                        ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f),
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                lineMargin), 0xffcccccc));
            }
        }

        // Appended after all children and separators, so the arrow is always the last child of the
        // row.
        ImageView imageView = ui.gImageView(mContext, null, ui.gLinearLayoutParams(LinearLayout.
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null,
                Gravity.CENTER_VERTICAL),
                R.mipmap.arrow_right_gray, null);
        // This id is the only link isShowArrow and isHideArrow have to this view.
        imageView.setId(R.id.arrow);
        root.addView(imageView);
        // Even when isShowArrow is false the arrow is still added, so it can be turned on later
        // through isShowArrow or isHideArrow.
        if (!isShowArrow) {
            ui.setViewInVisibe(imageView);
        }
        return this;
    }

    /**
     * 复合水平的线性布局。
     */
    public LinearListBuilder compositeHorizontalList(boolean hasSeperateLine, Rect lineMargin, View... childViews) {
        // Same loop as compositeHorizontalListHasArrow but with no arrow, so the arrow toggles
        // find no R.id.arrow view in a row built this way.
        throwException(root);
        root.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < childViews.length; i++) {
            View view = childViews[i];
            root.addView(view);
            if (isCreateLine && hasSeperateLine && i != childViews.length - 1) {
                root.addView(ui.gLineView(mContext,
                        ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f),
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                lineMargin), 0xffcccccc));
            }
        }
        return this;
    }

    /**
     * 设置root容器的背景颜色属性。
     *
     * @param color
     * @return
     */
    public LinearListBuilder
    setRootBackgroundColor(int color) {
        throwException(root);
        root.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置root容器的背景属性。
     *
     * @param drawable
     * @return
     */
    public LinearListBuilder
    setRootBackgroundColor(Drawable drawable) {
        throwException(root);
        // Despite the method name, this overload takes any Drawable rather than a color.
        root.setBackgroundDrawable(drawable);
        return this;
    }

    /**
     * 展示arrow图标
     *
     * @param isShowArrow
     * @return
     */
    @Override
    public LinearListBuilder isShowArrow(boolean isShowArrow) {
        // Needs compositeHorizontalListHasArrow to have added the arrow first; false uses GONE, so
        // the arrow gives up its width to the other children.
        throwException(root);
        ((ImageView) root.findViewById(R.id.arrow)).setVisibility(isShowArrow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 隐藏arrow图标
     *
     * @param isHideArrow
     * @return
     */
    public LinearListBuilder isHideArrow(boolean isHideArrow) {
        // The inverse of isShowArrow: isHideArrow(true) has the same effect as isShowArrow(false).
        throwException(root);
        ((ImageView) root.findViewById(R.id.arrow)).setVisibility(isHideArrow ? View.GONE : View.VISIBLE);
        return this;
    }

}
