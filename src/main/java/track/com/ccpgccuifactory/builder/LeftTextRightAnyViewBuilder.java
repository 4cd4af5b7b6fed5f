/*
 * Builds an empty list row that callers fill with their own views. create() makes a
 * LinearListBuilder with full width, a height from UIUtils.getWR(mContext, 0.1333F) and equal left
 * and right padding. It stores the built layout as root and keeps the builder so the add methods
 * can compose views into it later. The isCreateLine flag reaches that builder only inside
 * create(), so setCreateLine() has to be called first.
 */
package track.com.ccpgccuifactory.builder;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseBuilder;

/**
 * Description: 可添加任意View的列表项
 */
public class LeftTextRightAnyViewBuilder extends BaseBuilder {

    private LinearLayout root;
    private LinearListBuilder builder;
    private boolean isCreateLine;

    public LeftTextRightAnyViewBuilder(Context context) {
        super(context);
        isCreateLine = false;
    }

    @Override
    public LeftTextRightAnyViewBuilder create() {
        setRootView(root);

        TextView label = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER), "保修单位",
                0, 0xff666666);
        TextView classTV = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F, new Rect(0, 0, UIUtils.getWR(mContext, 0.037F), 0), Gravity.CENTER), "保修结果",
                Gravity.RIGHT, 0xff666666);
        ui.setTextSie(15, label, classTV);

        builder = new LinearListBuilder(mContext).setCreateLine(isCreateLine).create()
                .setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F), null, 0)
                .setRootLayoutPadding(new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0));

        root = (LinearLayout) builder.build();
        setRootView(root);

        return this;
    }

    /**
     * Only read in create(), so calling this after create() leaves the existing row unchanged.
     */
    public LeftTextRightAnyViewBuilder setCreateLine(boolean createLine) {
        isCreateLine = createLine;
        return this;
    }

    public LeftTextRightAnyViewBuilder setRootID(int rootID) {
        throwException(root);
        root.setId(rootID);
        return this;
    }

    /**
     * Forwards to the builder stored by create() without a throwException check, so it needs
     * create() to have run.
     */
    public LeftTextRightAnyViewBuilder setRootLayoutParams(int width, int height, Rect rect, int grav) {
        builder.setRootLayoutParams(width, height, rect, grav);
        return this;
    }

    public LeftTextRightAnyViewBuilder setRootLayoutPadding(Rect rect) {
        throwException(root);
        ui.setPadding(root, rect);
        return this;
    }

    public LeftTextRightAnyViewBuilder addHorizontalListItemView(View... views) {
        builder.compositeHorizontalList(false, null, views);
        return this;
    }

    /**
     * Same as addHorizontalListItemView() except that true is passed as the first argument of
     * compositeHorizontalList.
     */
    public LeftTextRightAnyViewBuilder addHorizontalListItemViewhasLine(View... views) {
        builder.compositeHorizontalList(true, null, views);
        return this;
    }

    /**
     * Composes the views into the same row builder through compositeVerticalList instead of the
     * horizontal variant.
     */
    public LeftTextRightAnyViewBuilder addVerticalListItemView(View... views) {
        builder.compositeVerticalList(false, views);
        return this;
    }

}
