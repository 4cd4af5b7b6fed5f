/*
 * Builds a form block with a top row holding a red star and a gray label, and below it a
 * multi-line EditText on a light gray rounded background. create() uses one LinearListBuilder to
 * lay the star and label side by side and a second to stack that row over the EditText. The
 * stacked result becomes the root view. Each setter passes the view it changes to throwException
 * before touching it and returns this for chaining, so the setters depend on create() having
 * assigned the fields.
 */
package track.com.ccpgccuifactory.builder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseBuilder;

/**
 * Description: 左上文本，底部editText，带*号标记
 */

public class LeftTextBottomEditHavStarBuilder extends BaseBuilder {

    private TextView starTV;
    private TextView label;
    private EditText editText;
    private LinearLayout textViewLayout;

    public LeftTextBottomEditHavStarBuilder(Context context) {
        super(context);
    }

    public TextView getLabel() {
        return label;
    }

    public TextView getStarTV() {
        return starTV;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public LeftTextBottomEditHavStarBuilder create() {
        LinearListBuilder builder = new LinearListBuilder(mContext).create();
        // Separate builder for the star-and-label row, built before the vertical list so its
        // layout can be placed as that list's first child.
        LinearListBuilder labelRowBuilder = new LinearListBuilder(mContext).create();

        starTV = ui.gTextView(mContext,
                ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.037F), UIUtils.getWR(mContext, 0.0411F), null, Gravity.CENTER),
                "*", Gravity.CENTER, Color.RED);
        label = ui.gTextView(mContext,
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER),
                "保修单位", 0, 0xff666666);
        labelRowBuilder.compositeHorizontalListHasArrow(false, false, null, starTV, label);

        editText = ui.gEditText(mContext, new Rect(UIUtils.getWR(mContext, 0.0277F), UIUtils.getWR(mContext, 0.0277F), UIUtils.getWR(mContext, 0.0277F), UIUtils.getWR(mContext, 0.0277F)),
                ui.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, 0), 0,
                "", 0xff999999, "", 0xffcccccc, null);
        resetEdittextCursor(editText);
        // Five minimum lines give an empty field a tall box to type into; resetEditextAndEnable()
        // later drops this back to one.
        ui.setTextViewMinLine(editText, 5);
        ui.setBackgroundDrawable(editText, ui.gGradientDrawable(GradientDrawable.RECTANGLE, 0xfff3f3f3, 0, 0, 5));
        ui.setTextSie(15, editText);

        // Kept as a field so setTextLayoutParams() can re-apply layout params to the whole label
        // row after create().
        textViewLayout = (LinearLayout) labelRowBuilder.build();

        builder.compositeVerticalList(false, textViewLayout, editText);

        setRootView((LinearLayout) builder.build());
        return this;
    }

    /**
     * 设置LabelLayout的params属性
     */
    public LeftTextBottomEditHavStarBuilder setTextLayoutParams(int width, int height, Rect rect, int grav) {
        throwException(textViewLayout);
        ui.setParams(textViewLayout, ui.gLinearLayoutParams(width, height, rect, grav));
        return this;
    }

    /**
     * 设置EditText提示语
     */
    public LeftTextBottomEditHavStarBuilder setEditHintText(String hintText) {
        throwException(editText);
        editText.setHint(hintText);
        return this;
    }

    /**
     * 设置EditText提示语和颜色
     */
    public LeftTextBottomEditHavStarBuilder setEditHintTextAndColor(String hintText, int color) {
        throwException(editText);
        editText.setHint(hintText);
        // Sets the color through setEditHintTextColor(), which repeats the throwException check
        // and then calls setHintTextColor.
        setEditHintTextColor(color);
        return this;
    }

    /**
     * 设置EditText文字
     */
    public LeftTextBottomEditHavStarBuilder setEditText(String charSequence) {
        throwException(editText);
        editText.setText(charSequence);
        return this;
    }

    /**
     * 设置EditText提示语颜色
     */
    public LeftTextBottomEditHavStarBuilder setEditHintTextColor(int color) {
        throwException(editText);
        editText.setHintTextColor(color);
        return this;
    }

    /**
     * 设置EditText禁止点击和编辑
     */
    public LeftTextBottomEditHavStarBuilder setEditHintDisabled() {
        throwException(editText);
        // setEnabled(false) turns off the whole field, not only the hint: it no longer takes focus
        // or input and shows its disabled state.
        editText.setEnabled(false);
        return this;
    }

    /**
     * 设置rect EditText的边距
     */
    public LeftTextBottomEditHavStarBuilder setEditMargin(Rect rect) {
        throwException(editText);
        // The cast relies on the params from create() being LinearLayout.LayoutParams; only the
        // four margins change, and width and height stay as they were.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText.getLayoutParams();
        params.leftMargin = rect.left;
        params.rightMargin = rect.right;
        params.topMargin = rect.top;
        params.bottomMargin = rect.bottom;
        ui.setParams(editText, params);
        return this;
    }

    /**
     * 设置LabelText
     */
    public LeftTextBottomEditHavStarBuilder setLabelText(String charSequence) {
        throwException(label);
        label.setText(charSequence);
        return this;
    }

    /**
     * 设置LabelText字体大小
     */
    public LeftTextBottomEditHavStarBuilder setLabelTextSize(float size) {
        throwException(label);
        ui.setTextSie(size, label);
        return this;
    }

    /**
     * 设置LabelText字体颜色
     */
    public LeftTextBottomEditHavStarBuilder setLabelTextColor(int color) {
        throwException(label);
        ui.setTextColor(color, label);
        return this;
    }

    /**
     * 是否显示*号
     */
    public LeftTextBottomEditHavStarBuilder isShowStar(boolean isShow) {
        throwException(starTV);
        // INVISIBLE, not GONE, so the star keeps its width and the label does not shift left when
        // the star is hidden.
        starTV.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * 重置EditText，置为不可编辑，不可点击
     */
    public LeftTextBottomEditHavStarBuilder resetEditextAndEnable() {
        throwException(editText);
        // Undoes the input styling of create(): a transparent background instead of the gray box,
        // gray text, one minimum line instead of five, and input disabled.
        editText.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        editText.setTextColor(0xff999999);
        editText.setMinLines(1);
        editText.setEnabled(false);
        return this;
    }

    /**
     * 设置EditText只读并可在父布局中滚动
     */
    public LeftTextBottomEditHavStarBuilder setCanScroll(int maxline) {
        throwException(editText);
        // A null key listener blocks typing while enabled stays true, so the text remains
        // touchable and scrollable within maxline visible lines.
        editText.setMaxLines(maxline);
        editText.setEnabled(true);
        editText.setKeyListener(null);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the field the parent is told not to intercept, so a
                // scrolling parent does not take the drag. ACTION_MASK strips the pointer index
                // bits, and on ACTION_UP interception is allowed again. Returning false lets the
                // EditText itself still handle the event and scroll its text.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        return this;
    }
}
