/*
 * Base for screens built in code rather than from XML. The constructor stores the context, takes
 * the CommonUI singleton and asks the subclass for its content through initView(). A toolbar can
 * be attached later, and getContentView() stacks that toolbar above the content in a vertical
 * LinearLayout. The other methods build labelled list rows through LeftTextRightAnyViewBuilder,
 * plus divider lines and spacer blocks, and give fixed ids to the child views. The inner ViewTrans
 * class then finds those children again by id.
 */
package track.com.ccpgccuifactory.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.R;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.action.ActionView;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

/**
 * Subclasses must implement initView() for the content and initToolBar() to set up the attached
 * toolbar.
 */
public abstract class BaseViewHolder {

    protected Context mContext;
    protected CommonUI ui;
    /**
     * Stays null until attchToolBar() is called. getContentView() leaves it out while it is null.
     */
    private View toolbar;
    private View contentView;
    /**
     * getIdentifier() returns 0 when the platform has no dimension with this name. The check then
     * skips the lookup, and the height falls back to 0.
     */
    public int getStatusBarHeight(Context p_context) {
        int result = 0;
        Resources resources = p_context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = p_context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    /**
     * Looks up the platform dimension by name in the "android" package and returns its size in
     * pixels.
     */
    public int getNavigationBarHeight(Context p_context) {
        Resources resources = p_context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * initView() runs inside this constructor. A subclass override therefore runs before that
     * subclass's field initializers and constructor body, and it can rely only on mContext and ui.
     */
    public BaseViewHolder(Context context, IBaseViewImpl impl) {
        this.mContext = context;
        ui = CommonUI.getInstance();
        contentView = initView();
    }
    public Context getContext() {
        return mContext;
    }
    /**
     * The toolbar is stored first and then handed to initToolBar(). Only content layouts built by
     * getContentView() after this call include it.
     */
    public void attchToolBar(View toolbar) {
        this.toolbar = toolbar;
        initToolBar(this.toolbar);
    }

    /**
     * The cast throws ClassCastException when the context is not an Activity, for example an
     * application context.
     */
    public Activity castAct(Context context) {
        return (Activity) context;
    }

    public Activity castSupAct(Context context) {
        return (Activity) context;
    }

    /**
     * Every call creates a new container and adds the same toolbar and content views to it. An
     * Android view can have only one parent, so a second call fails unless the views were first
     * removed from the earlier container.
     */
    public View getContentView() {
        LinearLayout contentLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.NO_GRAVITY);
        if (toolbar != null)
            contentLayout.addView(toolbar);
        if (contentView != null)
            contentLayout.addView(contentView);
        return contentLayout;
    }

    /**
     * Uses the defaults of no star and a visible arrow.
     */
    public View getItemFix(CommonUI ui, String left, String right, int closeID, int arrowResource) {
        return getItemFix(ui, left, right, closeID, arrowResource, false, true);
    }

    /**
     * Builds one row from left to right: a red asterisk, a label, a weighted area holding the
     * value button, and an arrow. Sizes are set with UIUtils.getWR fractions. The label width is
     * 0.296, or 0.37 when the label has 7 or more characters. So "Name" (4 characters) gets 0.296
     * and "Address1" (8 characters) gets 0.37.
     */
    public View getItemFix(CommonUI ui, String left, String right, int closeID, int arrowResource, boolean isShowStar, boolean isShowArrow) {
        TextView star = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), new Rect(0, 0, 0, 5), Gravity.CENTER), "*", Gravity.CENTER_HORIZONTAL, Color.RED);
        // When the star is shown, the row's left padding below becomes 0, so the star takes the
        // space the padding would otherwise hold.
        ui.setViewDisplay(star, isShowStar);
        int leftWidth = UIUtils.getWR(mContext, 0.296f);
        if (left.length() >= 7) {
            leftWidth = UIUtils.getWR(mContext, 0.37f);
        }
        TextView mTvLeft = ui.gTextView(mContext, ui.gLinearLayoutParams(leftWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL), left, Gravity.CENTER_VERTICAL, 0xFF666666);
        // The fixed id label1 lets callers find the label inside the returned row, for example
        // with ViewTrans.castTextView(R.id.label1).
        mTvLeft.setId(R.id.label1);
        ui.setTextSie(15, mTvLeft);
        LinearLayout right_LinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(right_LinearLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.RIGHT));
        View buttonCenter = ui.gButtonHasRightDrawCustom(mContext, Gravity.LEFT, 0xff999999, null, right, false, false);
        right_LinearLayout.addView(buttonCenter);
        ImageView arrow = new ImageView(mContext);
        // INVISIBLE keeps the arrow's space in the layout, so rows with and without an arrow line
        // up.
        arrow.setVisibility(isShowArrow ? View.VISIBLE : View.INVISIBLE);
        arrow.setImageResource(arrowResource);
        // The row's id becomes closeID, so the caller can find the whole row or attach a click
        // listener to it.
        return new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).setRootLayoutPadding(new Rect(isShowStar ? 0 : UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).addHorizontalListItemView(star, mTvLeft, right_LinearLayout, arrow).setRootID(closeID).build();
    }

    /**
     * Builds the same row as getItemFix with the same parameters, but with a row height of getWR
     * 0.1851 instead of 0.1333.
     */
    public View getNewItemFix(CommonUI ui, String left, String right, int closeID, int arrowResource, boolean isShowStar, boolean isShowArrow) {
        TextView star = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.037f), UIUtils.getWR(mContext, 0.037f), new Rect(0, 0, 0, 5), Gravity.CENTER), "*", Gravity.CENTER_HORIZONTAL, Color.RED);
        ui.setViewDisplay(star, isShowStar);
        int leftWidth = UIUtils.getWR(mContext, 0.296f);
        if (left.length() >= 7) {
            leftWidth = UIUtils.getWR(mContext, 0.37f);
        }
        TextView mTvLeft = ui.gTextView(mContext, ui.gLinearLayoutParams(leftWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL), left, Gravity.CENTER_VERTICAL, 0xFF666666);
        mTvLeft.setId(R.id.label1);
        ui.setTextSie(15, mTvLeft);
        LinearLayout right_LinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(right_LinearLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.RIGHT));
        View buttonCenter = ui.gButtonHasRightDrawCustom(mContext, Gravity.LEFT, 0xff999999, null, right, false, false);
        right_LinearLayout.addView(buttonCenter);
        ImageView arrow = new ImageView(mContext);
        arrow.setVisibility(isShowArrow ? View.VISIBLE : View.INVISIBLE);
        arrow.setImageResource(arrowResource);
        return new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1851f), null, 0).setRootLayoutPadding(new Rect(isShowStar ? 0 : UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)).addHorizontalListItemView(star, mTvLeft, right_LinearLayout, arrow).setRootID(closeID).build();
    }

    public View getItemCheckBoxFix(CommonUI ui, String left, View right) {
        return getItemCheckBoxFix(ui, left, right, null);
    }

    /**
     * The passed view's id is replaced with R.id.checkbox and its layout params are replaced too.
     * It must not already have a parent, because it is added to a new layout here.
     */
    public View getItemCheckBoxFix(CommonUI ui, String left, View right, LinearLayout.LayoutParams lp) {
        TextView mTvLeft = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.296f), LinearLayout.LayoutParams.WRAP_CONTENT, 0, null, Gravity.CENTER_VERTICAL), left, Gravity.CENTER_VERTICAL, 0xFF666666);
        ui.setTextSie(15, mTvLeft);
        LinearLayout right_LinearLayout = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0, Gravity.CENTER_VERTICAL);
        ui.setParams(right_LinearLayout, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT));
        right.setId(R.id.checkbox);
        // When lp is null, the right view becomes a square with both sides set to getWR 0.1333,
        // the same as the row height.
        right.setLayoutParams(lp == null ? ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1333f), UIUtils.getWR(mContext, 0.1333f), null, Gravity.RIGHT) : lp);
        right_LinearLayout.addView(right);
        return new LeftTextRightAnyViewBuilder(mContext).create().setRootLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333f), null, 0).addHorizontalListItemView(mTvLeft, right_LinearLayout).build();
    }

    /**
     * Adds three children to linearTool in order. The first is a blue header row with the label1
     * text and the close_btn image. The second is a row with the label2 text and the other_image
     * image. The third is a right-aligned label3 caption. Both text rows start empty, and callers
     * fill them through these ids.
     */
    public void gCommonListItem(LinearLayout linearTool, int DrawableLeftR, int otherImageViewDrawable) {
        TextView mCloseTextView = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT), "", Gravity.CENTER_VERTICAL, Color.WHITE);
        mCloseTextView.setId(R.id.label1);
        ui.setTextSie(14, mCloseTextView);
        ImageView imageView = ui.gImageView(mContext, null, null, DrawableLeftR, null);
        imageView.setId(R.id.close_btn);
        View contentTop = new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(mCloseTextView, imageView).build();
        contentTop.setBackgroundColor(0xFF56BBED);
        linearTool.addView(contentTop);
        TextView textView2 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1, null, Gravity.LEFT), "", Gravity.CENTER_VERTICAL, 0xFF666666);
        textView2.setId(R.id.label2);
        ui.setTextSie(17, textView2);
        ImageView animateImageView = ui.gImageView(mContext, null, null, otherImageViewDrawable, null);
        animateImageView.setId(R.id.other_image);
        View contentCenter = new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(textView2, animateImageView).build();
        linearTool.addView(contentCenter);
        // The caption's right and bottom margins keep the text away from the edge of the
        // container.
        TextView tvC = ui.gTextView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, new Rect(0, 0, UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0277f)), Gravity.CENTER), "缓存日期:", Gravity.RIGHT, 0xff666666);
        tvC.setId(R.id.label3);
        ui.setTextSie(12.5f, tvC);
        linearTool.addView(tvC);
    }

    /**
     * The height is the sum of two getWR values, 0.25 plus 0.037 (0.287 in total). The width fills
     * the parent.
     */
    public LinearLayout.LayoutParams getImageRecyclerViewHeightFixLP() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.25f) + UIUtils.getWR(mContext, 0.037f));
    }

    /**
     * Adds a light gray line with a height of getWR 0.0018 and an inset of 0.037 on each side. The
     * line is returned, so the caller can hide it later.
     */
    public View addLine(LinearLayout rootLayout) {
        View mLine = ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0)), Color.LTGRAY);
        rootLayout.addView(mLine);
        return mLine;
    }

    /**
     * Spans the full width without insets and returns nothing.
     */
    public void addLineMatch(LinearLayout rootLayout) {
        rootLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null), Color.LTGRAY));
    }

    /**
     * Adds a light gray spacer with a height of getWR 0.037 between groups of rows, and returns it
     * so the caller can change it.
     */
    public View addPadding(LinearLayout rootLayout) {
        View mPadding = ui.gPaddingView(mContext, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.037f), null), 0xFFF3F3F3);
        rootLayout.addView(mPadding);
        return mPadding;
    }

    /**
     * Called once from the constructor, and the result becomes the content view. A null result is
     * allowed, and getContentView() then adds only the toolbar.
     */
    protected abstract View initView();

    /**
     * Receives exactly the view passed to attchToolBar().
     */
    protected abstract void initToolBar(View view);

    /**
     * An inner class, so an instance needs an enclosing BaseViewHolder. Every lookup searches only
     * below parentView.
     */
    public class ViewTrans {
        public View parentView;
        private ActionView actionView;
        public ViewTrans(View view) {
            parentView = view;
        }
        /**
         * findViewById returns null for an id it does not find, so the cast methods return null in
         * that case. A view of another type throws ClassCastException.
         */
        public TextView castTextView(int id) {
            return (TextView) parentView.findViewById(id);
        }

        public EditText castEditText(int id) {
            return (EditText) parentView.findViewById(id);
        }

        public CheckBox castCheckBox(int id) {
            return (CheckBox) parentView.findViewById(id);
        }

        /**
         * Calls setOnClickListener directly on the lookup result, so an id that is not present
         * under parentView throws NullPointerException.
         */
        public void setOnClick(int id, View.OnClickListener listener) {
            parentView.findViewById(id).setOnClickListener(listener);
        }

        public void setOnClick(View view, View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }

        public Button castButton(int id) {
            return (Button) parentView.findViewById(id);
        }

        public LinearLayout castLinearLayout(int id) {
            return (LinearLayout) parentView.findViewById(id);
        }

        public RelativeLayout castRelativeLayout(int id) {
            return (RelativeLayout) parentView.findViewById(id);
        }

        public ImageView castImageView(int id) {
            return (ImageView) parentView.findViewById(id);
        }

        /**
         * T is inferred from the Class argument's type and findViewById's generic return. A wrong
         * type shows up as ClassCastException at the place where the result is assigned.
         */
        public <T extends View> T castEveryType(int id, Class<T> cast) {
            return parentView.findViewById(id);
        }
    }
}
