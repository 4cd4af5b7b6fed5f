/*
 * Builds Android views, layout params and drawables in code, so screens can be put together
 * without XML layouts. Callers reach every method through the single INSTANCE returned by
 * getInstance, and the object holds no fields, so calls share no state. Most builders read zero or
 * null as "use the default". A zero color becomes TRANSPARENT, WHITE, BLACK666 or LINE_COLOR
 * depending on the method, and null layout params become WRAP_CONTENT both ways. The compound
 * button builders call the simpler builders here (gRelativeLayout, gLinearLayoutParams,
 * gRelativeLayoutParams, gTextView and gGradientDrawable). They then add a text child with id
 * R.id.btn and, when asked, an icon with id R.id.imageview.
 */
package track.com.ccpgccuifactory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * @CommonUI 常用UI元素封装
 */
public class CommonUI {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns the
     * same object.
     */
    private static CommonUI INSTANCE = new CommonUI();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private CommonUI() {
    }

    public static CommonUI getInstance() {
        return INSTANCE;
    }


    /**
     * 一般横向的线性布局,子标签数量及且权重相同,因此不需要设置gravity
     *
     * @param w
     * @param h
     * @param rect ,默认(0,0,0,0)
     * @return
     */
    public android.widget.LinearLayout.LayoutParams gLinearLayoutParams(int w, int h, Rect rect) {

        // Delegates with Gravity.NO_GRAVITY as the child's layout gravity.
        return this.gLinearLayoutParams(w, h, rect, Gravity.NO_GRAVITY);

    }

    public android.widget.LinearLayout.LayoutParams gLinearLayoutParams(int w, int h, Rect rect, int gravity)

    {

        // Weight 0f here means the full overload skips its weight line.
        return this.gLinearLayoutParams(w, h, 0f, rect, gravity);
    }

    /**
     * The Rect is read only as four margin values (left, top, right, bottom), not as a rectangle,
     * and null leaves all margins at 0. Example: new Rect(5, 0, 5, 0) gives 5 on the left and
     * right and none above or below.
     */
    public android.widget.LinearLayout.LayoutParams gLinearLayoutParams(int w, int h, float weight, Rect rect, int gravity)

    {
        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(w, h);

        // Sets the child's own position inside a LinearLayout (its layout gravity), not the
        // gravity of its content.
        lp.gravity = gravity;

        // A zero weight is skipped, which keeps the params' default weight of 0, so both paths
        // give the same value.
        if (weight != 0)
            lp.weight = weight;


        if (rect != null) {
            lp.leftMargin = rect.left;

            lp.topMargin = rect.top;

            lp.rightMargin = rect.right;

            lp.bottomMargin = rect.bottom;
        }
        return lp;
    }


    /**
     * @param rect ,默认(0,0,0,0)
     * @param :例如：new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,150)
     * @return
     */
    public android.support.v7.widget.RecyclerView.LayoutParams gRecyclerViewLayoutParams(int w,
                                                                                         int h,
                                                                                         Rect rect) {

        // Same margin mapping as gLinearLayoutParams, for children of the support-library
        // RecyclerView; null leaves margins at 0.
        android.support.v7.widget.RecyclerView.LayoutParams lp = new android.support.v7.widget.RecyclerView.LayoutParams(w, h);

        if (rect != null) {
            lp.leftMargin = rect.left;

            lp.topMargin = rect.top;

            lp.rightMargin = rect.right;

            lp.bottomMargin = rect.bottom;
        }

        return lp;

    }


    /**
     * @param w
     * @param h
     * @param rect
     * @param rules :key 为基准兄弟id（0 或 -1 表示没有基准，规则相对父容器），value 为布局规则<br>
     *              例如：(0, ALIGN_PARENT_LEFT),<br>
     *              (R.id.imageview, RIGHT_OF),<br>
     * @return :例如：new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,150)
     */
    public android.widget.RelativeLayout.LayoutParams gRelativeLayoutParams(int w,
                                                                            int h,
                                                                            Rect rect,
                                                                            Map<Integer, Integer> rules) {

        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(w, h);

        if (rect != null) {
            lp.leftMargin = rect.left;

            lp.topMargin = rect.top;

            lp.rightMargin = rect.right;

            lp.bottomMargin = rect.bottom;
        }

        // The map's key is the anchor, so it holds one rule per anchor. Two parent-relative rules
        // need the keys 0 and -1, because a second put with the same key replaces the first. A
        // HashMap has no fixed order, so the rules must not depend on the order they are added.
        if (rules != null)
            for (Map.Entry<Integer, Integer> entry : rules.entrySet()) {
                int anchor = entry.getKey();
                int verb = entry.getValue();
                // Keys 0 and -1 add a verb with no subject, such as ALIGN_PARENT_LEFT or
                // CENTER_VERTICAL. Any other key is the sibling id the verb refers to: (R.id.btn,
                // RIGHT_OF) places the view right of the view with id R.id.btn. View.NO_ID is -1,
                // so a sibling that never got an id counts as no anchor.
                if (anchor == 0 || anchor == -1) {
                    lp.addRule(verb);
                } else {
                    lp.addRule(verb, anchor);
                }
            }

        return lp;
    }


    /**
     * @param minLine
     */
    public void setTextViewMinLine(TextView tv, int minLine) {

        // Zero is raised to one line; other values, negatives included, pass through unchanged.
        tv.setMinLines(minLine == 0 ? 1 : minLine);

    }

    /**
     * @param tv
     * @param maxLine
     * @param TextUtils.TruncateAt#END 末尾显示...
     */
    public void setTextViewMultLine(TextView tv, int maxLine, TextUtils.TruncateAt TruncateAt) {

        // setLines fixes both the minimum and the maximum line count, so the view keeps this
        // height even for shorter text, and zero counts as one line. The ellipsize mode decides
        // where overflowing text is cut, and null turns ellipsizing off.
        tv.setLines(maxLine == 0 ? 1 : maxLine);

        tv.setEllipsize(TruncateAt);

    }

    public void setAnimationClear(View v) {

        v.clearAnimation();

    }

    /**
     * @param v
     * @param colorId 0 表示透明
     */
    public void setBackgroundColor(View v, int colorId) {
        // TRANSPARENT is itself 0, so zero and TRANSPARENT both give a fully transparent
        // background.
        v.setBackgroundColor(colorId == 0 ? TRANSPARENT : colorId);
    }

    public void setBackgroundDrawable(View v, Drawable drawable) {
        v.setBackgroundDrawable(drawable);
    }

    public void setViewID(View v, int id) {
        v.setId(id);
    }

    /**
     * 设置控件是否被选中
     *
     * @param view
     * @param select
     */
    public void setViewSelected(View view, boolean select) {
        view.setSelected(select);
    }

    /**
     * A null view is ignored. False uses GONE, so the view also gives up its layout space, unlike
     * INVISIBLE in setViewInVisibe.
     */
    public void setViewDisplay(View v, boolean display) {
        if (v != null) {
            v.setVisibility(display ? View.VISIBLE : View.GONE);
        }
    }

    public void setViewInVisibe(View v) {
        v.setVisibility(View.INVISIBLE);
    }

    /**
     * Same VISIBLE/GONE mapping as setViewDisplay; v must not be null here.
     */
    public void setView(View v, boolean isBusy) {

        v.setVisibility(isBusy ? View.VISIBLE : View.GONE);

    }

    /**
     * rect must be non-null; its fields become padding in the same left, top, right, bottom order
     * used for margins elsewhere.
     */
    public void setPadding(View v, Rect rect) {

        v.setPadding(rect.left, rect.top, rect.right, rect.bottom);

    }

    /**
     * @param v
     * @param lp
     * @see android.widget.LinearLayout.LayoutParams<br>
     * @see :RelativeLayout.LayoutParams<br>
     * @see :FrameLayout.LayoutParams<br>
     */
    public void setMargin(View v, ViewGroup.LayoutParams lp) {
        // Replaces the view's params with lp as a whole. Margins come only from what lp already
        // carries, for example params built by gLinearLayoutParams.
        v.setLayoutParams(lp);
    }

    public void setParams(View v, ViewGroup.LayoutParams lp) {

        // Alias for setMargin.
        this.setMargin(v, lp);

    }

    /**
     * @param textSize sp
     * @param tvs
     */
    public void setTextSie(float textSize, TextView... tvs) {

        // Sizes are in sp, so they scale with the user's font setting; an empty varargs call
        // changes nothing.
        for (TextView tv : tvs) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

    }

    public void setViewEnable(boolean enable, TextView... tvs) {

        for (TextView tv : tvs) {
            tv.setEnabled(enable);
        }

    }

    /**
     * colorId is an ARGB value, not a resource id, and unlike in the builders, zero is applied as
     * is.
     */
    public void setTextColor(int colorId, TextView... tvs) {

        for (TextView tv : tvs) {
            tv.setTextColor(colorId);
        }

    }


    /**
     * @param mContext
     * @param orientation   :<br>
     * @param bgColor       ,0 表示透明<br>
     * @param Gravity<br>   Gravity.CENTER|Gravity.CENTER_VERTICAL<br>
     *                      Gravity.CENTER|Gravity.CENTER_HORIZONTAL
     * @return
     * @see : {@link #VERTICAL  竖直方向，从顶部开始 } <br>
     * @see : {@link #HORIZONTAL  水平方向，从左边开始 } <br>
     * @see : {@link #TRANSPARENT } <br>
     * @see : {@link #LINE_COLOR  } <br>
     */
    public LinearLayout gLinearLayout(Context mContext, int orientation, int bgColor, int Gravity) {

        // The parameter named Gravity hides android.view.Gravity inside this method; it carries
        // the content gravity passed to setGravity.
        LinearLayout layout = new LinearLayout(mContext);

        layout.setBackgroundColor(bgColor == 0 ? TRANSPARENT : bgColor);

        // The class's VERTICAL (0) and HORIZONTAL (1) are the reverse of LinearLayout's own
        // values, so they are translated here rather than passed through. Any other value matches
        // neither case and leaves the LinearLayout default, horizontal.
        switch (orientation) {

            case VERTICAL:
                layout.setOrientation(LinearLayout.VERTICAL);
                break;

            case HORIZONTAL:
                layout.setOrientation(LinearLayout.HORIZONTAL);
                break;
        }

        layout.setGravity(Gravity);
        return layout;
    }


    /**
     * @param mContext
     * @param bgColor                   0 表示透明<br>
     * @param Gravity<br>               Gravity.CENTER|Gravity.CENTER_VERTICAL<br>
     *                                  Gravity.CENTER|Gravity.CENTER_HORIZONTAL
     * @see : {@link #TRANSPARENT } <br>
     * @see : {@link #LINE_COLOR  } <br>
     */
    public RelativeLayout gRelativeLayout(Context mContext, int bgColor, int Gravity) {

        // Gravity is the layout's content gravity, and a zero bgColor gives a transparent
        // background as in gLinearLayout.
        RelativeLayout layout = new RelativeLayout(mContext);

        layout.setBackgroundColor(bgColor == 0 ? TRANSPARENT : bgColor);


        layout.setGravity(Gravity);
        return layout;
    }


    /**
     * @param mContext
     * @param layoutParams ,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 48),<br>
     *                     new LinearLayout.LayoutParams(width, height),<br>
     *                     或者子类的layoutParams ,AbsListView.LayoutParams,LinearLayout.LayoutParams,默认WRAP_CONTENT
     * @param Gravity                 :   Gravity.CENTER|Gravity.CENTER_VERTICAL<br>
     *                                Gravity.CENTER|Gravity.CENTER_HORIZONTAL<br> Gravity.LEFT<br>
     * @param mEmsMaxSize            : 最大字数限制，0 表示不限制<br>
     * @param padding                 ：例如 new Rect(5,5,5,5)
     * @param textColor              : 0 时使用白色<br>
     * @param mLineSpacingMultiplier ：行间距（额外距离及倍数）
     * @see : {@link #TRANSPARENT } <br>
     * @see : {@link #LINE_COLOR  } <br>
     */
    public TextView gTextView(Context mContext, ViewGroup.LayoutParams layoutParams, String mText, int Gravity, int mEmsMaxSize, Rect padding, int textColor, LineSpacing mLineSpacingMultiplier) {

        // The most general TextView builder; the overloads below pass maxEms 0, null padding or
        // null line spacing where they lack the argument.
        TextView tv = new TextView(mContext);

        // Null params become WRAP_CONTENT in both directions.
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tv.setLayoutParams(layoutParams);

        // Null or empty text is replaced by an empty string.
        if (TextUtils.isEmpty(mText))
            mText = "";

        tv.setText(mText);

        // Zero means no ems limit; any other value caps the width at that many ems.
        if (mEmsMaxSize != 0)
            tv.setMaxEms(mEmsMaxSize);


        if (padding != null)
            tv.setPadding(padding.left, padding.top, padding.right, padding.bottom);

        // A zero text color becomes WHITE, so fully transparent text cannot be requested through
        // this parameter.
        tv.setTextColor(textColor == 0 ? WHITE : textColor);

        // Null keeps the platform's default spacing; otherwise add is extra space and mult the
        // multiplier, as held in LineSpacing.
        if (mLineSpacingMultiplier != null)
            tv.setLineSpacing(mLineSpacingMultiplier.getAdd(), mLineSpacingMultiplier.getMult());

        // Gravity is the parameter here, placing the text inside the view.
        tv.setGravity(Gravity);


        return tv;

    }


    /**
     * @param padding                 ：例如 new Rect(5,5,5,5)
     * @param layoutParams :ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 48),<br>
     *                     ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height),<br>
     *                     或者子类的layoutParams ,AbsListView.LayoutParams,LinearLayout.LayoutParams
     * @param Gravity                 :   Gravity.CENTER|Gravity.CENTER_VERTICAL<br>
     *                                Gravity.CENTER|Gravity.CENTER_HORIZONTAL<br>
     * @param textColor               0 时使用白色<br>
     */
    public TextView gTextView(Context mContext, ViewGroup.LayoutParams layoutParams, String mText, int Gravity, int textColor, Rect padding) {

        // No ems limit and no extra line spacing.
        return this.gTextView(mContext, layoutParams, mText, Gravity, 0, padding, textColor, null);

    }


    /**
     * @param mContext
     * @param layoutParams :ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 48),<br>
     *                     ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height),<br>
     *                     或者子类的layoutParams ,AbsListView.LayoutParams,LinearLayout.LayoutParams<br>
     * @param Gravity                 :   Gravity.CENTER|Gravity.CENTER_VERTICAL<br>
     *                                Gravity.CENTER|Gravity.CENTER_HORIZONTAL<br>
     * @param textColor               0 时使用白色<br>
     */
    public TextView gTextView(Context mContext, ViewGroup.LayoutParams layoutParams, String mText, int Gravity, int textColor) {

        return this.gTextView(mContext, layoutParams, mText, Gravity, 0, null, textColor, null);

    }


    /**
     * @param mContext
     * @param Gravity                 :   Gravity.CENTER|Gravity.CENTER_VERTICAL<br>
     *                                Gravity.CENTER|Gravity.CENTER_HORIZONTAL<br>
     * @param textColor               , 0 时使用白色<br>
     */
    public TextView gTextView(Context mContext, String mText, int Gravity, int textColor) {

        // No layout params, so the text view wraps its content.
        return this.gTextView(mContext, null, mText, Gravity, 0, null, textColor, null);

    }

    /**
     * @param mContext
     * @param layoutParams           :ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 48),<br>
     *                               ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height),<br>
     *                               或者子类的layoutParams ,AbsListView.LayoutParams,LinearLayout.LayoutParams<br>
     * @param Gravity                 :   Gravity.CENTER|Gravity.CENTER_VERTICAL<br>
     *                                Gravity.CENTER|Gravity.CENTER_HORIZONTAL<br>
     * @param textColor               ,0 时使用白色<br>
     * @param mLineSpacingMultiplier , 行间距
     */
    public TextView gTextView(Context mContext, ViewGroup.LayoutParams layoutParams, String mText, int Gravity, int textColor, LineSpacing mLineSpacingMultiplier) {

        return this.gTextView(mContext, layoutParams, mText, Gravity, 0, null, textColor, mLineSpacingMultiplier);

    }


    /**
     * @param layoutParams ,new ViewGroup.LayoutParams(20,1),<br>
     *                     new LinearLayout.LayoutParams(width, height),<br>
     *                     或者子类的layoutParams ,AbsListView.LayoutParams,LinearLayout.LayoutParams<br>
     * @param colourId     ,0 时使用 {@link #LINE_COLOR }<br>
     */
    public View gLineView(Context mContext, ViewGroup.LayoutParams layoutParams, int colourId) {

        // Draws nothing but its background color, so its size comes only from layoutParams: new
        // ViewGroup.LayoutParams(20, 1) gives a divider 20 by 1 pixels.
        View v = new View(mContext);

        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        v.setLayoutParams(layoutParams);
        // A zero color becomes LINE_COLOR.
        v.setBackgroundColor(colourId == 0 ? LINE_COLOR : colourId);
        return v;

    }

    public View gPaddingView(Context mContext, ViewGroup.LayoutParams layoutParams, int colourId) {

        // Builds exactly what gLineView builds.
        return gLineView(mContext, layoutParams, colourId);

    }


    /**
     * @param shape ,GradientDrawable.OVAL<br>
     * @param colorId  ,0 时使用白色<br>
     * @param stroke :  ,边框宽度  例如：,1,<br>
     * @param strokeId :,  ,边框颜色   例如：LINE_COLOR,<br>
     * @param radii :一个值为统一圆角，否则按顺时针 左上，右上，右下，左下<br>
     */
    public GradientDrawable gGradientDrawable(int shape, int colorId, int stroke, int strokeId, float... radii) {

        GradientDrawable drawable = new GradientDrawable();    // 边框背景

        // Zero is RECTANGLE; other values such as GradientDrawable.OVAL pass through.
        drawable.setShape(shape == 0 ? GradientDrawable.RECTANGLE : shape);                                // 容器形状  GradientDrawable.OVAL
        // A zero color, TRANSPARENT included since it equals 0, becomes WHITE.
        drawable.setColor(colorId == 0 ? WHITE : colorId);                                            // 容器背景色
        // A single value rounds all corners equally. Four values, one per corner, become the eight
        // floats setCornerRadii reads, an x/y pair per corner, clockwise from top-left. No value
        // leaves the corners square.
        if (radii.length == 1)
            drawable.setCornerRadius(radii[0]);
        else if (radii.length == 4)
            drawable.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1],
                    radii[2], radii[2], radii[3], radii[3]});
        else if (radii.length > 0)
            drawable.setCornerRadii(radii);

        // A zero stroke width draws no border, and strokeId is then ignored.
        if (stroke != 0)
            drawable.setStroke(stroke, strokeId);                            // 边框宽及颜色

        return drawable;
    }


    /**
     * 设置控件的圆角背景
     *
     * @param pressColor color 颜色
     * @param roundCorner 圆角大小
     * @return
     */
    public GradientDrawable gGradientDrawableRectangle(int pressColor, int roundCorner) {
        // Rectangle with no border and one radius for all four corners. The int radius widens into
        // a one-element float array, so gGradientDrawable takes its single-value branch. A zero
        // pressColor gives white.
        return gGradientDrawable(0, pressColor, 0, 0, roundCorner);
    }


    /**
     * 获取StateListDrawable 对象
     *
     * @param firstStateSet 状态 1
     * @param secondStateSet 状态 2
     * @param firstStateDrawable 状态 1 对应的背景
     * @param secondStateDrawable 状态 2 对应的背景
     * @return
     */
    public StateListDrawable getStateListDrawable(int[] firstStateSet, int[] secondStateSet, Drawable firstStateDrawable, Drawable secondStateDrawable) {
        // StateListDrawable uses the first added state set that matches the view's state, so the
        // order of the two addState calls decides the result.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(firstStateSet, firstStateDrawable);
        drawable.addState(secondStateSet, secondStateDrawable);
        return drawable;
    }

    /**
     * 获取当控件处于按下状态和其他状态时的 drawable 对象
     *
     * @return
     */
    public StateListDrawable getItemPressedStateListDrawable() {

        // This array holds minus state_pressed, so it matches when the view is not pressed, and it
        // goes in first with the white drawable. The second array matches only while pressed and
        // gets the 0x33ADADAD drawable: grey ADADAD at alpha 0x33.
        int[] pressedStateSet = new int[]{
                -android.R.attr.state_pressed // 非按下状态

        };

        int[] normalStateSet = new int[]{

                android.R.attr.state_pressed // 按下状态
        };

        // Both drawables are square-cornered rectangles with no border: white when not pressed,
        // translucent grey while pressed.
        return getStateListDrawable(pressedStateSet, normalStateSet, gGradientDrawableRectangle(WHITE, 0), gGradientDrawableRectangle(0x33ADADAD, 0));
    }

    /**
     * 获取 resId 对应的 Drawable
     *
     * @param ctx 上下文
     * @param resId 资源id
     * @return
     */
    public Drawable getDrawableByResId(Context ctx, int resId) {
        return ctx.getResources().getDrawable(resId);
    }


    /**
     * 获取文本设置状态的 selector
     *
     * @param firstStateColor 状态 1 文本颜色
     * @param secondStateColor 状态 2 文本颜色
     * @param firstState 状态 1 数组
     * @param secondState 状态 2 数组
     * @return
     */
    public ColorStateList gTextColorStateList(int firstStateColor, int secondStateColor, int[] firstState, int[] secondState) {
        // Colors and states pair by index, so firstStateColor applies when firstState matches.
        // ColorStateList takes the first matching entry, so an empty state array, which matches
        // every state, belongs in the second position.
        int[] colors = new int[]{firstStateColor, secondStateColor};
        int[][] states = new int[2][];
        states[0] = firstState;
        states[1] = secondState;
        return new ColorStateList(states, colors);
    }

    /**
     * @param paddingRect, 例如：new Rect(5, 5, 5, 5),<br>
     * @param layoutParams :ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 48),<br>
     *                     ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height),<br>
     *                     或者子类的layoutParams ,AbsListView.LayoutParams,LinearLayout.LayoutParams
     * @param scaleType    ,例如：ImageView.ScaleType.CENTER_INSIDE,<br>
     *                     ImageView.ScaleType.CENTER_CROP,<br>
     *                     ImageView.ScaleType.FIT_CENTER,<br>
     *                     ImageView.ScaleType.FIT_END,<br>
     *                     ImageView.ScaleType.FIT_START,<br>
     *                     ImageView.ScaleType.FIT_XY,<br>
     *                     ImageView.ScaleType.MATRIX.<br>
     *                     @see ImageView.ScaleType#CENTER_INSIDE<br>
     *                     @see ImageView.ScaleType#CENTER_CROP<br>
     */
    public ImageView gImageView(Context mContext, Rect paddingRect, ViewGroup.LayoutParams layoutParams, int resid, ImageView.ScaleType scaleType) {

        ImageView v = new ImageView(mContext);

        // Every ImageView made by this class gets R.id.imageview, so views sharing a parent need
        // their own ids set afterwards if they are looked up by id.
        v.setId(R.id.imageview);

        if (paddingRect != null)
            v.setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);

        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        v.setLayoutParams(layoutParams);

        // A zero resid leaves the image empty; a null scaleType keeps the ImageView default.
        if (resid != 0)
            v.setImageResource(resid);

        if (scaleType != null)
            v.setScaleType(scaleType);

        return v;

    }


    /**
     * @param paddingRect,         例如：new Rect(5, 5, 5, 5)
     * @param layoutParams:        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 48),<br>
     *                             ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height),<br>
     *                             或者子类的layoutParams ,AbsListView.LayoutParams,LinearLayout.LayoutParams<br>
     * @param Gravity:             0 时左对齐 Gravity.LEFT
     * @param textColor            0 时使用 {@link #BLACK666 }<br>
     * @param textHintColorId <br> 0 时使用 {@link #BLACK999 }<br>
     * @param background,例如：new ColorDrawable(WHITE),默认透明<br>
     *                             @see : {@link #TRANSPARENT } <br>
     *                             @see : {@link #WHITE } <br>
     */
    public EditText gEditText(Context mContext, Rect paddingRect, ViewGroup.LayoutParams layoutParams, int Gravity, String mText, int textColor, String mTextHint, int textHintColorId, Drawable background) {

        EditText et = new EditText(mContext);
        // Edit fields built here always take R.id.edtext1.
        et.setId(R.id.edtext1);

        if (paddingRect != null)
            et.setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);

        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        et.setLayoutParams(layoutParams);

        // The parameter named Gravity hides the android.view.Gravity class, so the class is
        // written out in full. Zero gravity becomes LEFT.
        et.setGravity(Gravity == 0 ? android.view.Gravity.LEFT : Gravity);

        if (TextUtils.isEmpty(mText))
            mText = "";

        et.setText(mText);

        // Zero colors become BLACK666 for the text and, below, BLACK999 for the hint.
        et.setTextColor(textColor == 0 ? BLACK666 : textColor);

        if (TextUtils.isEmpty(mTextHint))
            mTextHint = "";

        et.setHint(mTextHint);


        et.setHintTextColor(textHintColorId == 0 ? BLACK999 : textHintColorId);

        // A null background becomes a transparent ColorDrawable, which replaces the platform's
        // default EditText background rather than keeping it.
        et.setBackgroundDrawable(background == null ? new ColorDrawable(TRANSPARENT) : background);

        return et;

    }


    /**
     * @param layoutParams :ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 48),<br>
     *                     ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height),<br>
     *                     或者子类的layoutParams ,AbsListView.LayoutParams,LinearLayout.LayoutParams
     * @param background,例如：new ColorDrawable(WHITE),<br>
     *                             @see : {@link #TRANSPARENT } <br>
     */
    public EditText gEditText(Context mContext, ViewGroup.LayoutParams layoutParams, String mText, String mTextHint, Drawable background) {

        // Fixed padding of 5 pixels on each side, left gravity, and the default text and hint
        // colors.
        return this.gEditText(mContext, new Rect(5, 5, 5, 5), layoutParams, 0, mText, 0, mTextHint, 0, background);
    }


    /**
     * @param padding,      例如：new Rect(5, 5, 5, 5),<br>
     * @param layoutParams :ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 48),<br>
     *                     ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height),<br>
     *                     或者子类的layoutParams ,AbsListView.LayoutParams,LinearLayout.LayoutParams
     * @param background,例如：new ColorDrawable(WHITE),默认透明<br>
     *                             @see : {@link #TRANSPARENT } <br>
     * @param textColor,0 时使用白色<br>
     */
    public Button gButton(Context mContext, Rect padding, ViewGroup.LayoutParams layoutParams, String mText, int textColor, Drawable background) {

        Button btn = new Button(mContext);

        // Buttons and text buttons share the id R.id.btn, as do the text children of the compound
        // builders.
        btn.setId(R.id.btn);

        if (padding != null)
            btn.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btn.setLayoutParams(layoutParams);

        if (TextUtils.isEmpty(mText))
            mText = "";
        btn.setText(mText);
        btn.setTextColor(textColor == 0 ? WHITE : textColor);
        // Clears both the TextView minimum size and the View minimum size, so the button can
        // shrink to its text plus padding instead of the theme's minimum.
        btn.setMinWidth(0);
        btn.setMinHeight(0);
        btn.setMinimumHeight(0);
        btn.setMinimumWidth(0);
        btn.setGravity(Gravity.CENTER);
        // A null background becomes transparent, replacing the theme's button background.
        btn.setBackgroundDrawable(background == null ? new ColorDrawable(TRANSPARENT) : background);

        return btn;
    }

    /**
     * 文字按钮
     *
     * @param padding,      例如：new Rect(5, 5, 5, 5),<br>
     * @param layoutParams :ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 48),<br>
     *                     ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height),<br>
     *                     或者子类的layoutParams ,AbsListView.LayoutParams,LinearLayout.LayoutParams
     * @param background,例如：new ColorDrawable(WHITE),默认透明<br>
     *                             @see : {@link #TRANSPARENT } <br>
     * @param textColor,0 时使用白色<br>
     */
    public TextView gTextButton(Context mContext, Rect padding, ViewGroup.LayoutParams layoutParams, String mText, int textColor, Drawable background) {

        // Same setup as gButton, but on a plain TextView, so the result carries no Button styling.
        TextView btn = new TextView(mContext);

        btn.setId(R.id.btn);

        if (padding != null)
            btn.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btn.setLayoutParams(layoutParams);

        if (TextUtils.isEmpty(mText))
            mText = "";
        btn.setText(mText);
        btn.setTextColor(textColor == 0 ? WHITE : textColor);
        btn.setMinWidth(0);
        btn.setMinHeight(0);
        btn.setMinimumHeight(0);
        btn.setMinimumWidth(0);
        btn.setGravity(Gravity.CENTER);
        btn.setBackgroundDrawable(background == null ? new ColorDrawable(TRANSPARENT) : background);

        return btn;
    }


    /**
     * @param gravity          :Gravity.CENTER
     * @param textColor        :0 时使用 {@link #BLACK666 }<br>
     * @param rightPading,     外边距，例如：new Rect(5,0,5,0),<br>
     * @param equalizingOffset 右侧图标的位置微调<br>
     * @param needDraw         是否显示右侧图标<br>
     * @param myShowBorder     是否显示边框<br>
     */
    public View gButtonHasRightDraw(Context mContext, int gravity, int textColor, Rect rightPading, String mText, int equalizingOffset, boolean needDraw, boolean myShowBorder) {

        RelativeLayout rel = this.gRelativeLayout(mContext, TRANSPARENT, Gravity.CENTER);

        // Width and height come from UIUtils.getWR with the ratios 0.1472F and PX_90_RATE.
        // rightPading becomes the container's margins and gravity its position in a LinearLayout
        // parent.
        LinearLayout.LayoutParams lParams = this.gLinearLayoutParams(UIUtils.getWR(mContext, 0.1472F), UIUtils.getWR(mContext, PX_90_RATE), rightPading, gravity);

        rel.setLayoutParams(lParams);

        // The border is a LINE_COLOR stroke of width 1 with corner radius 5. Its fill color
        // TRANSPARENT is 0, which gGradientDrawable turns into WHITE, so the bordered box is
        // filled white.
        if (myShowBorder)
            rel.setBackgroundDrawable(this.gGradientDrawable(GradientDrawable.RECTANGLE, TRANSPARENT, 1, LINE_COLOR, 5));

        // A zero text color is replaced by BLACK666 here, before gTextView, which would otherwise
        // turn 0 into WHITE.
        TextView tv = this.gTextView(mContext,
                this.gRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT, null, null),
                mText, Gravity.NO_GRAVITY, textColor == 0 ? BLACK666 : textColor);

        this.setTextSie(15, tv);
        // The text takes R.id.btn so callers can find it inside the returned layout.
        tv.setId(R.id.btn);
        rel.addView(tv);
        if (needDraw) {
            // The icon has no layout rules, so only its margins position it: left getWR(0.0416F)
            // plus equalizingOffset, top getWR(0.025F). A larger equalizingOffset moves the icon
            // further right.
            ImageView iv2 = new ImageView(mContext);
            iv2.setId(R.id.imageview);
            iv2.setImageResource(R.mipmap.icon_speciality_sort_status_defalut);
            iv2.setLayoutParams(this.gRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(mContext, 0.0416F) + equalizingOffset, UIUtils.getWR(mContext, 0.025F), 0, 0), null));
            rel.addView(iv2);
        }
        return rel;
    }


    /**
     * @param rightPading, 例如：new Rect(5,0,5,0),<br>
     * @param equalizingOffset:0  控件位置微调使用<br>
     */
    public View gButtonHasRightDraw(Context mContext, Rect rightPading, String mText, int equalizingOffset, boolean needDraw, boolean myShowBorder) {

        return this.gButtonHasRightDraw(mContext, Gravity.CENTER, 0, rightPading, mText, equalizingOffset, needDraw, myShowBorder);


    }

    /**
     * Forwards to the four-argument overload with icon 0, the default, and equalizingOffset as the
     * text's left margin.
     */
    public View gButtonHasLeftDraw(Context mContext, String mText, int equalizingOffset) {

        return this.gButtonHasLeftDraw(mContext, mText, 0, equalizingOffset);


    }


    /**
     * @param layoutParams :例如：new LinearLayout.LayoutParams(needDrawRightWidth,needDrawRightHeight,weight),<br>
     *                     或者new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)<br>
     * @param textColor    :0 时使用 {@link #BLACK666 }<br>
     * @param rightPading, 文本外边距，例如：new Rect(5,0,5,0),<br>
     */
    public View gButtonHasRightDrawCustom(Context mContext, LinearLayout.LayoutParams layoutParams, int textColor, Rect rightPading, String mText, boolean needDraw, boolean myShowBorder) {

        // layoutParams goes onto the container unchanged and may be null; its height also decides
        // below how the icon is placed.
        RelativeLayout rel = this.gRelativeLayout(mContext, TRANSPARENT, Gravity.CENTER);

        rel.setLayoutParams(layoutParams);
        if (myShowBorder)
            rel.setBackgroundDrawable(this.gGradientDrawable(GradientDrawable.RECTANGLE, TRANSPARENT, 1, LINE_COLOR, 5));

        TextView tv = this.gTextView(mContext,
                this.gRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        rightPading, null),
                mText, android.view.Gravity.NO_GRAVITY, textColor == 0 ? BLACK666 : textColor);
        // Must come before tv.getId() below. Without it getId returns View.NO_ID (-1), which
        // gRelativeLayoutParams treats as no anchor, so RIGHT_OF would be added without its
        // sibling.
        tv.setId(R.id.btn);
        this.setTextSie(15, tv);
        rel.addView(tv);
        if (needDraw) {
            ImageView iv2 = new ImageView(mContext);
            iv2.setId(R.id.imageview);
            iv2.setImageResource(R.mipmap.icon_speciality_sort_status_defalut);
            Map<Integer, Integer> rules = new HashMap<>();
            // Places the icon to the right of the text.
            rules.put(tv.getId(), android.widget.RelativeLayout.RIGHT_OF);
            // With a positive height the icon is pushed down by a third of it, so a height of 90
            // gives a top margin of 30. Null params and negative heights such as WRAP_CONTENT or
            // MATCH_PARENT take the else branch, which centers the icon vertically instead.
            if (layoutParams != null && layoutParams.height > 0)
                iv2.setLayoutParams(this.gRelativeLayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(UIUtils.getWR(mContext, PX_20_RATE), layoutParams.height / 3, 0, 0), rules));
            else {

                // Key 0 adds CENTER_VERTICAL as a parent rule next to the RIGHT_OF rule keyed by
                // the text's id, and the keys differ, so both rules stay. The right margin of 10
                // keeps the icon off the container's edge.
                rules.put(0, android.widget.RelativeLayout.CENTER_VERTICAL);
                iv2.setLayoutParams(this.gRelativeLayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
                        new Rect(UIUtils.getWR(mContext, PX_20_RATE), 0, 10, 0), rules));
            }
            rel.addView(iv2);
        }
        return rel;
    }

    /**
     * @param gravity      :Gravity.CENTER
     * @param textColor    :0 时使用 {@link #BLACK666 }<br>
     * @param rightPading, 例如：new Rect(5,0,5,0),<br>
     */
    public View gButtonHasRightDrawCustom(Context mContext, int gravity, int textColor, Rect rightPading, String mText, boolean needDraw, boolean myShowBorder) {

        // The WRAP_CONTENT height is negative, so the icon always takes the vertically centered
        // branch of the main overload.
        return this.gButtonHasRightDrawCustom(
                mContext,
                this.gLinearLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, null, gravity),
                textColor,
                rightPading, mText, needDraw, myShowBorder);

    }


    /**
     * @param gravity      :Gravity.CENTER
     * @param margin       , 例如：new Rect(5,0,5,0),<br>
     * @param textColor    :0 时使用 {@link #BLACK666 }<br>
     * @param rightPading, 例如：new Rect(5,0,5,0),<br>
     * @param drawId       右侧图标资源，0 时使用默认图标<br>
     */
    public View gButtonHasRightDrawMatchWidth(Context mContext, int gravity, Rect margin, int textColor, Rect rightPading, String mText, boolean needDraw, boolean myShowBorder, int drawId) {

        // Unlike gButtonHasRightDraw, the container fills the parent's width, with margin as its
        // margins.
        RelativeLayout rel2 = this.gRelativeLayout(mContext, TRANSPARENT, Gravity.CENTER);
        LinearLayout.LayoutParams lParams = this.gLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, margin, gravity);
        rel2.setLayoutParams(lParams);
        if (myShowBorder)
            rel2.setBackgroundDrawable(this.gGradientDrawable(GradientDrawable.RECTANGLE, TRANSPARENT, 1, LINE_COLOR, 5));

        TextView tv = this.gTextView(mContext,
                this.gRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT, rightPading, null),
                mText, Gravity.NO_GRAVITY, textColor == 0 ? BLACK666 : textColor);
        tv.setId(R.id.btn);
        this.setTextSie(15, tv);
        rel2.addView(tv);
        if (needDraw) {
            ImageView iv2 = new ImageView(mContext);
            iv2.setId(R.id.imageview);
            // A zero drawId falls back to R.mipmap.icon_speciality_sort_status_defalut.
            iv2.setImageResource(drawId == 0 ? R.mipmap.icon_speciality_sort_status_defalut : drawId);
            Map<Integer, Integer> rules = new HashMap<>();
            // ALIGN_PARENT_RIGHT (key 0) pins the icon to the right edge. CENTER_IN_PARENT is
            // added with the text's id as its subject, since the map key is the anchor; its left
            // margin is getWR(PX_40_RATE) and its right margin 10.
            rules.put(0, android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
            rules.put(tv.getId(), android.widget.RelativeLayout.CENTER_IN_PARENT);
            iv2.setLayoutParams(this.gRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, new Rect(UIUtils.getWR(mContext, PX_40_RATE), 0, 10, 0), rules));
            rel2.addView(iv2);
        }
        return rel2;
    }


    /**
     * 左图右文的横向布局
     *
     * @param mContext
     * @param mText
     * @param iconDrawableId 图标资源，0 时使用默认图标
     * @param margin         文本左边距
     * @return
     */
    public View gButtonHasLeftDraw(Context mContext, String mText, int iconDrawableId, int margin) {

        // Icon first, then text, in a horizontal row centered both ways; margin is the gap to the
        // left of the text.
        LinearLayout leaveMore = this.gLinearLayout(mContext, HORIZONTAL, TRANSPARENT, Gravity.CENTER);


        ImageView iv = new ImageView(mContext);
        iv.setId(R.id.imageview);
        iv.setImageResource(iconDrawableId == 0 ? R.mipmap.icon_speciality_sort_status_defalut : iconDrawableId);
        leaveMore.addView(iv);

        TextView mCountTypeNameTV = this.gTextView(mContext, this.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new Rect(margin, 0, 0, 0)), mText, Gravity.NO_GRAVITY, BLACK666);
        mCountTypeNameTV.setId(R.id.btn);
        this.setTextSie(15, mCountTypeNameTV);

        leaveMore.addView(mCountTypeNameTV);

        return leaveMore;
    }


    /**
     * Mirror of gButtonHasLeftDraw: the text comes first with margin on its right, then the icon.
     * The text color is BLACKBC instead of BLACK666.
     */
    public View gButtonHasRightDraw(Context mContext, String mText, int iconDrawableId, int margin) {

        LinearLayout leaveMore = this.gLinearLayout(mContext, HORIZONTAL, TRANSPARENT, Gravity.CENTER);


        TextView mCountTypeNameTV = this.gTextView(mContext, this.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new Rect(0, 0, margin, 0)), mText, Gravity.NO_GRAVITY, BLACKBC);
        mCountTypeNameTV.setId(R.id.btn);
        this.setTextSie(15, mCountTypeNameTV);

        leaveMore.addView(mCountTypeNameTV);

        ImageView iv = new ImageView(mContext);
        iv.setId(R.id.imageview);
        iv.setImageResource(iconDrawableId == 0 ? R.mipmap.icon_speciality_sort_status_defalut : iconDrawableId);
        leaveMore.addView(iv);


        return leaveMore;

    }


    /**
     * Orientation codes for gLinearLayout; they are not LinearLayout's constants and are
     * translated there.
     */
    public static final int VERTICAL = 0; //竖直方向
    public static final int HORIZONTAL = 1; //水平方向

    /**
     * Colors are ARGB ints with alpha FF, fully opaque; pass them as color values, not resource
     * ids.
     */
    public static final int BLACK28 = 0xFF282828;
    public static final int BLACK333 = 0xFF333333;
    public static final int BLACK666 = 0xFF666666;
    public static final int BLACK999 = 0xFF999999;
    public static final int BLACKBC = 0xFFBCBCBC;
    public static final int BLACKCCC = 0xFFCCCCCC;
    public static final int BLACKF3 = 0xFFF3F3F3;
    public static final int COMMON_BGCOLOR = 0xFF47A8EF;
    /**
     * Same value as BLACKCCC; gLineView and the bordered buttons use it as the default line color.
     */
    public static final int LINE_COLOR = 0xFFCCCCCC;

    /**
     * Fractions passed to UIUtils.getWR by the builders here: PX_20_RATE and PX_40_RATE for icon
     * margins, PX_90_RATE for a button height.
     */
    public static final float PX_1_RATE = 0.0018F;
    public static final float PX_2_RATE = 0.0036F;
    public static final float PX_5_RATE = 0.0046F;
    public static final float PX_10_RATE = 0.0092F;
    public static final float PX_20_RATE = 0.0185F;
    public static final float PX_28_RATE = 0.0259F;
    public static final float PX_30_RATE = 0.0277F;
    public static final float PX_40_RATE = 0.037F;
    public static final float PX_45_RATE = 0.0411F;
    public static final float PX_50_RATE = 0.0462F;
    public static final float PX_52_RATE = 0.0481F;
    public static final float PX_60_RATE = 0.0555F;
    public static final float PX_70_RATE = 0.0648F;
    public static final float PX_90_RATE = 0.0833F;
    public static final float PX_96_RATE = 0.0888F;
    public static final float PX_132_RATE = 0.1222F;
    public static final float PX_144_RATE = 0.1333F;
    public static final float PX_200_RATE = 0.1851F;
    public static final float PX_240_RATE = 0.2222F;

    /**
     * Zero, so every "0 means default" check also catches TRANSPARENT. It stays transparent in
     * setBackgroundColor and the layout builders, but turns WHITE as a text color in gTextView and
     * gButton and as a fill in gGradientDrawable.
     */
    public static final int TRANSPARENT = 0x00000000; //透明
    public static final int WHITE = 0xFFFFFFFF;//白色


}
