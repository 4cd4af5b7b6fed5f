/*
 * Draws a SeekBar whose thumb is a bitmap image with a percentage label over it, both placed by
 * the current progress. The constructor reads styled attributes, decodes the bitmap and sets the
 * padding and paint. Each onDraw then calls setTextLocation to rebuild the label text, its width
 * and its baseline, and draws the image and the text at the same horizontal offset. Touches are
 * not handled, so the thumb moves only when progress is set in code.
 */
package com.pelrolio.palmtop.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.pelrolio.palmtop.R;


public class MySeekBar extends SeekBar {


    private String mTitleText;//百分比标签文本

    private int mTitleTextColor;//百分比标签文本颜色

    private float mTitleTextSize;//百分比标签文本大小

    /**
     * 文本对齐方式
     */
    public static final int TEXT_ALIGN_LEFT = 0x01;
    /**
     * Each flag uses its own bit, so OR-ing one horizontal and one vertical flag (including
     * TEXT_ALIGN_LEFT) gives a distinct value that setTextLocation switches on.
     */
    public static final int TEXT_ALIGN_RIGHT = 0x10;
    public static final int TEXT_ALIGN_CENTER_HORIZONTAL = 0x1000;
    public static final int TEXT_ALIGN_CENTER_VERTICAL = 0x100;
    public static final int TEXT_ALIGN_TOP = 0x10000;
    public static final int TEXT_ALIGN_BOTTOM = 0x100000;

    Paint paint ;//画笔
    private int imageResId = R.drawable.ic_launcher;//图片默认图片
    private Bitmap bitmap;//可移动的图片
    private float img_width, img_height;//可移动的图片的 宽高
    /**
     * Set only once in the constructor, to centre-horizontal with centre-vertical.
     */
    private int textAlign;//文字位置
    private float numTextWidth;//标签宽度 需要手动测量 因为需要实时变化
    private float textBaselineY;//标签文本的基准线Y坐标

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MySeekBar, defStyleAttr, 0);
        // Only attributes that are actually set are visited, so unset ones keep their field
        // defaults: colour and size stay 0 when absent.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.MySeekBar_thumb:
                    imageResId = a.getResourceId(attr, R.drawable.ic_launcher);//图片默认图片
                    break;
                case R.styleable.MySeekBar_mTitleTextColor:
                    mTitleTextColor = a.getColor(attr, 0xffffffff);
                    break;
                case R.styleable.MySeekBar_mTitleTextSize:
                    //此处的15是默认值
                    mTitleTextSize = a.getDimension(attr, 15);
                    break;
            }
        }
        // Returns the array to the pool, so it must not be read after this line.
        a.recycle();
        // Must run before setPadding, which sizes the padding from the image dimensions.
        getImgWH();//宽高
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setTextSize(mTitleTextSize);//字体大小
        paint.setColor(mTitleTextColor);//字体颜色
        // Top padding is the image height plus 30, which leaves room above the track for the
        // bitmap and label. The right padding uses half the image height.
        setPadding((int) Math.ceil(img_width) / 2, (int) Math.ceil(img_height) + 30, (int) Math.ceil(img_height) / 2, 0);//padding top 加大，留出图片的位置

        //合并对齐标签 使用时请注意设置合理的padding

        textAlign = TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_CENTER_HORIZONTAL;

    }

    private void getImgWH() {
        bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
        img_width = bitmap.getWidth();//这图片的宽高
        img_height = bitmap.getHeight();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        setTextLocation();//设置标签文本位置

        Rect bounds = getProgressDrawable().getBounds();

        //绘制可移动的图片
        float imgx = bounds.width() * getProgress() / getMax();//这个是图片 需要在seekbar上的 左边移动位置 = 那条绿色的*移动比例

        // The image top is placed at the progress drawable's height.
        float imgY = bounds.height();//这个是图片的 上面起始Y位置 和 那条绿色的高  一样

        // Centres the label over the image: with an image 60 wide and text 30 wide, the text
        // starts 15 to the right of imgx.
        float textX = bounds.width() * getProgress() / getMax() + (img_width - numTextWidth) / 2;//图片的 X 位置 + (img_width-numTextWidth)/2 就是文本开始位置

        canvas.drawBitmap(bitmap, imgx, imgY, paint);



        // The centred baseline from setTextLocation is shifted down by imgY, then by fixed
        // offsets.
        canvas.drawText(mTitleText, textX, (float) (textBaselineY + imgY + img_height * 0.16 / 2 - 15), paint);
    }



    /**
     * 设置标签文本位置
     */
    private void setTextLocation() {

        Paint.FontMetrics fm = paint.getFontMetrics();//获取字体属性

        // Other values are scaled by 2.5 and appended as a double, so progress 10 shows "25.0%".
        // This branch gives progress 40 a plain "100%" instead of "100.0%".
        if (getProgress() == 40) {
            mTitleText = "100" + "%";
        } else {
            mTitleText = getProgress() * 2.5 + "%";
        }
        numTextWidth = paint.measureText(mTitleText);//标签宽

        // Centres the text vertically inside the image height: the baseline goes to mid-height
        // plus half the text height, less the descent.
        float baseline = img_height / 2 - fm.descent + (fm.descent - fm.ascent) / 2 ;
        // Only the centre/centre case is reached while textAlign keeps its constructor value.
        switch (textAlign) {
            case TEXT_ALIGN_LEFT | TEXT_ALIGN_TOP:
                textBaselineY = -fm.ascent;
                break;
            case TEXT_ALIGN_LEFT | TEXT_ALIGN_CENTER_VERTICAL:
                textBaselineY = baseline;
                break;
            case TEXT_ALIGN_LEFT | TEXT_ALIGN_BOTTOM:
                textBaselineY = img_height - fm.bottom;
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_TOP:
                textBaselineY = -fm.ascent;
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_BOTTOM:
                textBaselineY = img_height - fm.bottom;
                break;
            case TEXT_ALIGN_RIGHT | TEXT_ALIGN_CENTER_VERTICAL:
                textBaselineY = baseline;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_TOP:
                textBaselineY = -fm.ascent;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_CENTER_VERTICAL://居中对齐
                textBaselineY = baseline;
                break;
            case TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_BOTTOM:
                textBaselineY = img_height - fm.bottom;
                break;

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Skips SeekBar's own touch handling, so dragging does not change progress.
        return false;
    }
}
