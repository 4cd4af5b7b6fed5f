/*
 * Builds a single form row: a red star, a fixed-width gray label, a single-line EditText that
 * takes the remaining width, a hidden unit tag, and an arrow supplied by the row builder. create()
 * passes these views to LinearListBuilder.compositeHorizontalListHasArrow, sets the built row to
 * full width and a fixed height, and looks the arrow up by R.id.arrow inside it. The setters
 * restyle those views and return this for chaining. Each first passes root or the view it changes
 * to throwException, so they rely on create() having run, and the getters return null before it.
 */
package track.com.ccpgccuifactory.builder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import track.com.ccpgccuifactory.R;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseBuilder;

/**
 * Description: 左边文本，右边editText,带*号
 */

public class LeftTextRightEditHavStarBuilder extends BaseBuilder {

    private TextView starTV;
    private TextView labelTag;
    private TextView label;
    private EditText editText;
    private ImageView arrow;
    private LinearLayout root;

    public LeftTextRightEditHavStarBuilder(Context context) {
        super(context);
    }

    public TextView getLabel() {
        return label;
    }

    public EditText getEditText() {
        return editText;
    }

    public ImageView getArrow() {
        return arrow;
    }

    @Override
    public LeftTextRightEditHavStarBuilder create() {
        LinearListBuilder builder = new LinearListBuilder(mContext).create();

        starTV = ui.gTextView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.037F),
                        UIUtils.getWR(mContext, 0.037F), new Rect(0, 0, 0, 5), Gravity.CENTER),
                "*", Gravity.CENTER_HORIZONTAL, Color.RED);
        label = ui.gTextView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.296F), LinearLayout.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER),
                "保修单位", 0, 0xff666666);
        // Width 0 with weight 1 makes the EditText fill whatever width the star, label and tag
        // leave, with a right margin from getWR(mContext, 0.037F).
        editText = ui.gEditText(mContext, null,
                ui.gLinearLayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F, new Rect(0, 0, UIUtils.getWR(mContext, 0.037F), 0), 0),
                Gravity.CENTER_VERTICAL | Gravity.LEFT, "", 0xff999999, "", 0xffcccccc, null);

        resetEdittextCursor(editText);
        editText.setSingleLine();

        ui.setTextSie(15, starTV, label, editText);

        // Weight 0 keeps the tag at its fixed width; it starts GONE so it takes no room until
        // setLabelTag() shows it.
        labelTag = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.085F), LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F, null, Gravity.CENTER), "%", Gravity.LEFT | Gravity.CENTER_VERTICAL, 0xff666666);
        labelTag.setVisibility(View.GONE);
        builder.compositeHorizontalListHasArrow(true, false,
                null,
                starTV, label, editText, labelTag);

        root = (LinearLayout) builder.build();
        // Replaces the row's layout params so it spans the parent width with a height from
        // UIUtils.getWR(mContext, 0.1333F), centered vertically.
        ui.setParams(root, ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1333F), null, Gravity.CENTER_VERTICAL));

        // The arrow is not made here but found inside the built row, so getArrow(), isShowArrow()
        // and setArrowMargin() depend on the row containing R.id.arrow.
        arrow = (ImageView) root.findViewById(R.id.arrow);

        setRootView(root);
        return this;
    }

    /**
     * 设置labelTag
     */
    public LeftTextRightEditHavStarBuilder setLabelTag(String tag) {
        throwException(labelTag);
        ui.setViewDisplay(labelTag, true);
        labelTag.setText(tag);
        return this;
    }

    /**
     * 设置label的文字，长度不少于7则标签占用EditText的部分空间
     */
    public LeftTextRightEditHavStarBuilder setLabelText(String charsequences) {
        throwException(label);
        label.setText(charsequences);
        // charsequences must be non-null since its length is read. The default four-character
        // label keeps the base width getWR(mContext, 0.296F); a label of seven or more characters
        // gets getWR(mContext, 0.37F), and the weighted EditText shrinks by the difference.
        int minwidth = UIUtils.getWR(mContext, 0.296F);//原始宽度

        int realwidth = charsequences.length() >= 7 ? UIUtils.getWR(mContext, 0.37F) : minwidth;//不少于7字时的宽度

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) label.getLayoutParams();
        params.width = realwidth;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        label.setLayoutParams(params);
        return this;
    }

    /**
     * 置EditText为不可编辑
     */
    public LeftTextRightEditHavStarBuilder setEditTextEnable() {
        throwException(editText);
        editText.setEnabled(false);
        return this;
    }

    /**
     * 设置editText提示语
     */
    public LeftTextRightEditHavStarBuilder setEditHint(String hint) {
        throwException(editText);
        editText.setHint(hint);
        return this;
    }

    /**
     * 设置editText默认值
     */
    public LeftTextRightEditHavStarBuilder setEditText(String str) {
        throwException(editText);
        editText.setText(str);
        return this;
    }

    /**
     * 设置EditText内容格式
     */
    public LeftTextRightEditHavStarBuilder setEditType(int type) {
        throwException(editText);
        editText.setInputType(type);
        return this;
    }

    /**
     * 设置EditText数字长度限制
     */
    public LeftTextRightEditHavStarBuilder setEditInputLength(int size) {
        throwException(editText);
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(size);
        // setFilters replaces every filter on the field, so this leaves only a length filter
        // capping input at size characters; calling it twice keeps only the last limit.
        editText.setFilters(new InputFilter[]{filter});
        return this;
    }

    /**
     * 设置EditText对齐方式
     * Gravity.RIGHT | Gravity.CENTER_VERTICAL
     */
    public LeftTextRightEditHavStarBuilder setEditGravity(int grav) {
        throwException(editText);
        editText.setGravity(grav);
        return this;
    }

    /**
     * 只在一行显示
     */
    public LeftTextRightEditHavStarBuilder setEditSingle() {
        throwException(editText);
        editText.setSingleLine();
        return this;
    }

    /**
     * label按比例设置宽度
     */
    public LeftTextRightEditHavStarBuilder setLabelParams(float w) {
        throwException(label);
        // Width 0 plus a weight makes LinearLayout size the label by its share of leftover space,
        // e.g. weight 1 beside the EditText's weight 1 splits that space evenly.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) label.getLayoutParams();
        params.weight = w;
        params.width = 0;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        label.setLayoutParams(params);
        return this;
    }

    /**
     * label直接设置宽高
     */
    public LeftTextRightEditHavStarBuilder setLabelParams(int width, int height) {
        // Overwrites width and height but keeps any weight set earlier by setLabelParams(float); a
        // nonzero weight still adds leftover space on top of this width.
        throwException(label);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) label.getLayoutParams();
        params.width = width;
        params.height = height;
        label.setLayoutParams(params);
        return this;
    }

    /**
     * EditText背景色
     */
    @SuppressWarnings("deprecation")
    public LeftTextRightEditHavStarBuilder setEditTextBackgroupDrawable() {
        throwException(editText);
        // Pads the text 10 on each side so it clears the border drawn by the new background.
        ui.setPadding(editText, new Rect(10, 10, 10, 10));
        editText.setBackgroundDrawable(ui.gGradientDrawable(GradientDrawable.RECTANGLE, Color.WHITE, 1, 0xff666666, 10));
        return this;
    }

    /**
     * 设置父View的内边距
     */
    public LeftTextRightEditHavStarBuilder setParentPadding(int lefttop, int righttop, int leftbottom, int rightbottom) {
        throwException(root);
        // The four arguments fill Rect in left, top, right, bottom order, so righttop sets the top
        // padding and leftbottom the right padding.
        ui.setPadding(root, new Rect(lefttop, righttop, leftbottom, rightbottom));
        return this;
    }

    /**
     * 是否显示*号
     */
    public LeftTextRightEditHavStarBuilder isShowStar(boolean isShow) {
        throwException(root);
        // INVISIBLE keeps the star's width, so the label stays at the same position whether or not
        // the star shows.
        starTV.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * 是否可以获取焦点
     */
    public LeftTextRightEditHavStarBuilder requestFocus(boolean focusable) {
        throwException(root);
        // Only focusability follows the argument. The cursor is made visible either way.
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
        editText.setCursorVisible(true);
        return this;
    }

    /**
     * 是否显示右边的箭头图标
     */
    @Override
    public LeftTextRightEditHavStarBuilder isShowArrow(boolean isShow) {
        throwException(root);
        // INVISIBLE, not GONE, so the arrow still occupies its space in the row when hidden.
        arrow.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * 设置*字体大小
     */
    public LeftTextRightEditHavStarBuilder setStarTextSize(float sp) {
        throwException(root);
        ui.setTextSie(sp, starTV);
        return this;
    }

    /**
     * 设置Label字体大小
     */
    public LeftTextRightEditHavStarBuilder setLabelSize(float sp) {
        throwException(root);
        ui.setTextSie(sp, label);
        return this;
    }

    /**
     * 设置editText字体大小
     */
    public LeftTextRightEditHavStarBuilder setEditTextSize(float sp) {
        throwException(root);
        ui.setTextSie(sp, editText);
        return this;
    }

    /**
     * 设置editText左右margin
     */
    public LeftTextRightEditHavStarBuilder setEditTextLRMargin(float left, float right) {
        throwException(editText);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText.getLayoutParams();
        // left and right are fractions converted by UIUtils.getWR, the same way create() sizes the
        // star and label; top and bottom margins are untouched.
        params.leftMargin = UIUtils.getWR(mContext, left);
        params.rightMargin = UIUtils.getWR(mContext, right);
        ui.setParams(editText, params);
        return this;
    }

    /**
     * 设置图标左右margin
     */
    public LeftTextRightEditHavStarBuilder setArrowMargin(float left, float right) {
        throwException(arrow);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrow.getLayoutParams();
        // Same fraction scaling as setEditTextLRMargin(); the cast relies on the arrow carrying
        // LinearLayout.LayoutParams.
        params.leftMargin = UIUtils.getWR(mContext, left);
        params.rightMargin = UIUtils.getWR(mContext, right);
        ui.setParams(arrow, params);
        return this;
    }

    /**
     * 设置条目是否可用，并改变label颜色
     */
    public LeftTextRightEditHavStarBuilder setItemEnable(boolean enable) {
        throwException(root);
        // Disabled rows show the label in 0xffcccccc and enabled ones restore the 0xff666666 it
        // was created with; only the EditText is enabled or disabled, the label itself stays
        // enabled.
        ui.setTextColor(enable ? 0xff666666 : 0xffcccccc, label);
        ui.setViewEnable(enable, editText);
        return this;
    }

    /**
     * 设置editText输入框背景色
     */
    public LeftTextRightEditHavStarBuilder setEditBg() {
        throwException(editText);
        // Replaces whatever background the EditText had, including one from
        // setEditTextBackgroupDrawable(), with a 0xfff3f3f3 rectangle drawable.
        editText.setBackgroundDrawable(ui.gGradientDrawable(GradientDrawable.RECTANGLE, 0xfff3f3f3, 0, 0, 15f));
        return this;
    }
}
