/*
 * Picasso transformation that resizes a loaded chat image by rules tied to the screen width and
 * then shapes it. transform scales the source into newSource, then does one of two things. It
 * either wraps the image in a nine-patch bubble through getRoundCornerImage followed by
 * getShardImage, using send_round when isMe() is true and get_round otherwise, or it clips the
 * image to a rounded rectangle. The bubble is used only while isOnlyImg is set and exactly one of
 * the two messages is non-null.
 */
package com.pelrolio.palmtop.utils.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.WindowManager;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {
    private EmpMessage empMessage;
    private TeamMessage teamMessage;
    /**
     * transform clears this for originals narrower than 20% of the screen, and the cleared value
     * stays on the instance for later calls.
     */
    private boolean isOnlyImg;
    private Context context;
    public CircleTransform(EmpMessage empMessage,TeamMessage teamMessage,boolean isOnlyImg,Context context){
        this.empMessage=empMessage;
        this.teamMessage=teamMessage;
        this.isOnlyImg=isOnlyImg;
        this.context=context;
    }

    /**
     * 获取圆角 截图
     * @return
     */
    @Override
    public Bitmap transform(Bitmap source) {

        /**
         * 获取屏幕宽度
         */
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Every size below is a fraction of this width; a 1080 px screen gives a 324 px maximum
        // and a 216 px minimum.
        double width = wm.getDefaultDisplay().getWidth();

        /**
         * 图片最大默认宽度
         */
        int imgDefaultMaxWidth=(int)(width*0.3);

        /**
         * 图片最小默认宽度
         */
        double imgDefaultMinWidth=width*0.2;

        int mNewWidth;
        int mNewHeigth;

        Bitmap newSource;

        // Wide strip: height below the minimum and an integer width/height ratio of 2 or more; on
        // a 1080 px screen 600x100 becomes 432x108 whatever the real ratio.
        if(source.getHeight()<imgDefaultMinWidth&&source.getWidth()/source.getHeight()>=2){
            /**
             * 图片高度比较小，且原始图片的宽是高的两倍时，定死一个宽度，高度随之缩小
             */
            mNewWidth=(int)(width*0.4);
            mNewHeigth=(int)(width*0.1);
            newSource = Bitmap.createScaledBitmap(source, mNewWidth, mNewHeigth, false);//压缩图片尺寸

        }else if(source.getWidth()<imgDefaultMaxWidth&&source.getWidth()>(int)imgDefaultMinWidth){

            // A width strictly between minimum and maximum becomes a maximum-width square, e.g.
            // 300x200 to 324x324; a width exactly at the minimum fits neither this rule nor the
            // next and falls to the last one.
            mNewWidth=imgDefaultMaxWidth;
            mNewHeigth=imgDefaultMaxWidth;
            newSource = Bitmap.createScaledBitmap(source, mNewWidth, mNewHeigth, false);//压缩图片尺寸


        }else if(source.getWidth()<(int)imgDefaultMinWidth){

            // Narrower than the minimum: a square of 10% of the screen width, 108x108 on a 1080 px
            // screen.
            mNewWidth=(int)(width*0.1);
            mNewHeigth=mNewWidth;
            newSource = Bitmap.createScaledBitmap(source, mNewWidth, mNewHeigth, false);//压缩图片尺寸


        }else {

        /* 缩放原图 这里把图片按最大宽度压缩，并同进按宽高比例缩放 */
            mNewHeigth = (int)(imgDefaultMaxWidth * ((double)source.getHeight() / (double)source.getWidth()));
            // Keeps the aspect ratio at the maximum width, e.g. 800x600 gives 324x243; if the
            // height rounds to 0 the source is used unscaled.
            mNewWidth=imgDefaultMaxWidth;

            // 尺寸为0时不缩放，直接使用原图
            if (mNewHeigth != 0 && mNewWidth != 0) {
                newSource = Bitmap.createScaledBitmap(source, mNewWidth, mNewHeigth, false);//压缩图片尺寸
                // createScaledBitmap can return the source itself, and recycling it then would
                // also recycle newSource.
                if (newSource != source)
                    source.recycle();
            } else {
                newSource = source;
            }

        }

        /**
         * 说明图片的最大边框的基础判定为 图片最大宽度是屏幕宽度的0.3倍。
         */
        Bitmap output = Bitmap.createBitmap(newSource.getWidth(), newSource
                .getHeight(), Bitmap.Config.ARGB_8888);
        // Tests the original width, so small originals get the rounded rectangle instead of the
        // bubble.
        if(source.getWidth()<imgDefaultMinWidth&&isOnlyImg)
        {
            isOnlyImg=!isOnlyImg;
        }
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        Paint pain=new Paint();
        pain.setColor(Color.GRAY);
        pain.setAntiAlias(true);

        pain.setStyle(Paint.Style.STROKE);
        pain.setStrokeWidth(1);

        // 只有单条人员消息时，按气泡形状绘制
        if(isOnlyImg&&empMessage!=null&&teamMessage==null){
            if(empMessage!=null&&empMessage.isMe()){
                // 当是自己的消息时
                Bitmap bp= BitmapFactory.decodeResource(context.getResources(), R.drawable.send_round);
                // The image is first cut to the bubble's shape, then laid over a fresh bubble so
                // the bubble's edge shows around it.
                Bitmap imgs=getRoundCornerImage(bp, newSource);
                source.recycle();

                return getShardImage(bp, imgs);

            }else if(empMessage!=null&&!empMessage.isMe()){
                // 当是对方的消息时
                Bitmap bp= BitmapFactory.decodeResource(context.getResources(), R.drawable.get_round);
                Bitmap imgs=getRoundCornerImage(bp, newSource);
                source.recycle();

                return getShardImage(bp, imgs);

            }
        }else if(isOnlyImg&&empMessage==null&&teamMessage!=null){
            if(teamMessage!=null&&teamMessage.isMe()){
                // 当是自己的消息时
                Bitmap bp= BitmapFactory.decodeResource(context.getResources(), R.drawable.send_round);
                Bitmap imgs=getRoundCornerImage(bp, newSource);
                source.recycle();

                return getShardImage(bp, imgs);

            }else if(teamMessage!=null&&!teamMessage.isMe()){
                // 当是对方的消息时
                Bitmap bp= BitmapFactory.decodeResource(context.getResources(), R.drawable.get_round);
                Bitmap imgs=getRoundCornerImage(bp, newSource);
                source.recycle();

                return getShardImage(bp, imgs);

            }
        }
        final Rect rect = new Rect(0, 0, newSource.getWidth(), newSource.getHeight());

        // The radius-12 rounded rectangle is drawn with the default opaque paint; SRC_IN below
        // then keeps image pixels only inside it, which cuts the corners.
        if (!isOnlyImg) {
            canvas.drawRoundRect(new RectF(rect), 12, 12, paint);
        }
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(newSource, rect, rect, paint);

        source.recycle();
        return output;
    }

    /*
    * @Desciption 按照定本的NinePatch图来构造出一个代表气泡的图片
    * @param src NinePatch图
    * @param dst 需要按照NinePatch图构造的气泡图
    * @return 返回代表气泡的图片
    * */
    private Bitmap getRoundCornerImage(Bitmap src,Bitmap dst){

        Bitmap output = Bitmap.createBitmap(dst.getWidth(), dst
                .getHeight(), Bitmap.Config.ARGB_8888);

        Canvas mcanvas = new Canvas(output);

        Paint mPaint=new Paint();

        /**
         * 按照dst的长宽去创建
         */
        Rect rectFf=new Rect(0,0,dst.getWidth(),dst.getHeight());
        Rect rectwd=new Rect(0,0,dst.getWidth(),dst.getHeight());

        mPaint.setAntiAlias(true);

        // The nine-patch is stretched to dst's full size, so its opaque area becomes the mask.
        NinePatch np = new NinePatch(src,
                src.getNinePatchChunk(), null);

        np.draw(mcanvas,rectFf);


        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps dst pixels only where the bubble is opaque, taking the bubble's alpha.
        mcanvas.drawBitmap(dst, rectwd, rectFf, mPaint);

        return output;

    }

    private Bitmap getShardImage(Bitmap src,Bitmap dst){

        Bitmap output = Bitmap.createBitmap(dst.getWidth(), dst
                .getHeight(), Bitmap.Config.ARGB_8888);

        Canvas mcanvas = new Canvas(output);

        Paint mPaint=new Paint();

        /**
         * 按照dst的长宽去创建，绘制时上下左右各留出1像素
         */
        Rect rectFf=new Rect(0,0,dst.getWidth(),dst.getHeight());

        mPaint.setAntiAlias(true);

        NinePatch np = new NinePatch(src,
                src.getNinePatchChunk(), null);

        np.draw(mcanvas,rectFf);


        // Drawn over the bubble with the default mode, scaled 2 px smaller in each direction and
        // inset by 1 px, leaving a 1 px rim of bubble on every side.
        mcanvas.drawBitmap(dst, rectFf, new Rect(1,
                1,dst.getWidth()-1,
                dst.getHeight()-1), mPaint);

        return output;


    }
    @Override
    public String key() {
        // Picasso builds its cache key from this, so all instances report the same key whatever
        // their message or isOnlyImg.
        return "Circle";
    }

}
