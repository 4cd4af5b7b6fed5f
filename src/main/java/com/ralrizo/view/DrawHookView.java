/*
 * Custom view that animates a white check mark with a caption on a black background and then
 * notifies a listener. Each onDraw paints one frame and schedules the next one with
 * postInvalidateDelayed, advancing counters kept in fields, so the animation is a chain of delayed
 * invalidations. start2, the variant onDraw uses, steps through eight frames 200 ms apart, while
 * start grows both strokes by speed pixels per frame. Each variant calls CallData.Calldata once
 * its end state is reached.
 */
package com.ralrizo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.prinero.life.lib.R;

public class DrawHookView extends View {
    private int line1_x = 0; //直线一的终点x偏移
    private int line1_y = 0; //直线一的终点y偏移

    private int line2_x = 0; //直线二的终点x
    private int line2_y = 0; //直线二的终点y

    private String strValue = "value";//文字

    /**
     * Pixels added per frame in start, also used as the redraw delay in milliseconds.
     */
    private int speed = 1;
    public DrawHookView(Context context) {
        this(context,null);
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context,attrs);

    }

    public DrawHookView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
    }
    /**
     * Only this constructor sets the caption and listener; the others keep the placeholder text
     * and a null listener.
     */
    public DrawHookView(Context context, String str,final  CallData callData) {
        super(context);
        this.strValue = str;
        this.callData = callData;
    }
    public interface CallData{
         void Calldata();
     }
     /**
      * Null unless it is given through the constructor above, so it is checked before each call.
      */
     CallData callData;
    /**
     * A fresh white anti-aliased paint with a 6 px stroke is built on every call.
     */
    public Paint getPain(){
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white));
        paint.setStrokeWidth(6.0f);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }
    public Paint getTextPain(int size){
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white));
        paint.setTextSize(size);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        start2(canvas);
    }
     public void start(Canvas canvas){
         // Geometry derives from the width: with width 300, top is 150, the start x is 90 and bo
         // is 145, so the first stroke stops at 48.
         int top = getWidth() / 2; //白色线开始的y
         int whethet = top - getWidth() / 5; //白色线开始的x
         int bo = getWidth() / 2 - 5; //画布的宽度
         if(line2_x<bo){//第二天线的长度
             if(line1_x<bo/3){
                 line1_x = line1_x+speed;
                 line1_y = line1_y+speed;
             }
             canvas.drawLine(whethet,top,whethet+line1_x,top+line1_y, getPain());

             // When the first stroke reaches bo/3, the second starts from its end point and the
             // first is pushed one step past, so this branch runs once.
             if(line1_x == bo/3){
                 line2_x = line1_x;
                 line2_y = line1_y;
                 line1_x = line1_x+speed;
                 line1_y = line1_y+speed;
             }
             // The second stroke's y falls as its x grows, which draws the rising arm until x
             // passes bo.
             if(line1_x>=bo/3 && line2_x<=bo){
                 line2_x = line2_x+speed;
                 line2_y = line2_y-speed;
             }

             Paint paint = getTextPain(bo/6);
             int x = (int) (bo- paint.measureText(strValue)/2);
             canvas.drawText(strValue, x, bo + bo-bo/4, paint);
             canvas. drawLine(whethet + line1_x-1, top + line1_y,
                     whethet + line2_x, top + line2_y, getPain());
             // The view redraws after speed milliseconds; once line2_x reaches bo no redraw is
             // scheduled and the listener is called instead.
             postInvalidateDelayed(speed);
         }else {
             if(callData !=null){
                 callData.Calldata();
             }
         }
     }

    int frameIndex = 0;//第几次的动画
    int speend2 = 200;//速率
     public void start2(Canvas canvas){
         // With width 210, bo is 100 and temp is 50: the long arm runs from (50,100) to (100,150),
         // frame 1 adds a short arm to (150,100), and frames 2 to 7 draw the full arm to (200,50).
         int bo = getWidth() / 2 - 5; //画布的宽度
         if(frameIndex<8){//第二天线的长度--大线就是bo 小线 bo/2
             int temp = bo/2;
             canvas.drawLine(temp,bo,bo,bo+temp, getPain());//画大线
             if(frameIndex>0){
                 if(frameIndex ==1 ){
                     canvas.drawLine(bo,bo+temp,bo+temp,bo, getPain());//画小线
                 }else {
                     canvas.drawLine(bo,bo+temp,2*bo,temp, getPain());//画小线
                 }
             }
                 // The caption is a quarter of bo high and centred on x = bo, with its baseline
                 // textSize above 2*bo; for example, size 25 sits at y 175.
                 int textSize = bo / 4;
                 Paint paint = getTextPain(textSize);
                 int x = (int) (bo- paint.measureText(strValue)/2);
                 canvas.drawText(strValue, x, bo*2 -textSize, paint);

             // Once frameIndex reaches 8, after about 1.6 s, no further redraw is scheduled, and
             // any later draw paints only the background and calls the listener.
             frameIndex++;
             postInvalidateDelayed(speend2);
         }else {
             if(callData !=null){
                 callData.Calldata();
             }
         }
     }
}
