/*
 * Horizontal strip that shows picked BnAddress entries as square icon chips followed by an inline
 * edit field. A LinearLayout inside the scroll view holds the chips in insertion order with the
 * edit field last. The list field mirrors the chips, and add and remove keep both in step and
 * report every change through CallBack. add rebuilds the edit field each time but keeps its text,
 * and pressing delete in an empty field removes the last chip.
 */
package com.ralrizo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.bean.BnAddress;
import com.ralrizo.utils.Mlog;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class MyScrollLayout extends HorizontalScrollView {

    private Context context;
    private LinearLayout linearLayout;

    /**
     * Side of a chip in pixels, one eighth of the screen width, which also sets the edit field's
     * width and text size.
     */
    private int size;

    /**
     * The edit field currently in the layout. removeText replaces it, so the listeners read it
     * through MyScrollLayout.this.text.
     */
    private TextView text;
    private CallBack callBack;

    public MyScrollLayout(Context context) {
        this(context,null);
    }

    /**
     * Mirrors the chip order, and its last element is the one the delete key removes.
     */
    private List<BnAddress> list = new ArrayList<>();

    public MyScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //一行8个数字
        size = context.getResources().getDisplayMetrics().widthPixels / 8;
        linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout);
        text = getTextView();
        linearLayout.addView(text);
    }
    private void clear(){
        list.clear();
    }

    /**
     * Tapping a chip removes the BnAddress stored as its tag.
     */
    View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            BnAddress address = (BnAddress) v.getTag();
            remove(address);
        }
    };

    private TextView getTextView() {
        int width = 0;
        // The width takes the free part of the row: with 2 items it is 6 chips wide, and from 7
        // items on it stays at 2 chips so the strip scrolls.
        if(list.size()<7){
            width = size * 8 - size * list.size();
        }else {
            width = size *2;
        }
        EditText text = new EditText(context);
        text.setLayoutParams(new ViewGroup.LayoutParams(width,size));
        text.setHint("");
        //SDK在6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            text.setTextColor(getResources().getColor(R.color.item_select_bg, null));
        else
            text.setTextColor(getResources().getColor(R.color.item_select_bg));
        text.setBackground(null);
        text.setHintTextColor(Color.parseColor("#81858E"));
        text.setTextColor(Color.BLACK);

        // setTextSize takes sp, so on a 1080 px wide screen the 135 px chip gives about 16.9 sp.
        text.setTextSize(size * 1.f /8);
        // The String tag lets remove skip this view, because casting it to BnAddress throws and
        // the exception is caught.
        text.setTag("text");
        text.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key events that arrive within SystemUtil's fast-repeat window are ignored.
                if(SystemUtil.isFastDoubleClick()) return false;
                //输入框为空时按删除键，移除最后一个条目
                if(keyCode == KeyEvent.KEYCODE_DEL){
                    // Only an empty field with at least one chip removes the last chip, and only
                    // when a callBack is set; returning false lets the EditText handle the key as
                    // usual.
                    if(list.size()>0) {
                        BnAddress address = list.get(list.size() - 1);
                        if(MyScrollLayout.this.text!=null){
                            if(TextUtils.isEmpty(MyScrollLayout.this.text.getText().toString())){
                                if(callBack!=null){
                                        remove(address);
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });
        text.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(callBack!=null){
                    callBack.afterTextChanged(s);
                }
            }
        });

        return text;
    }

    public List<BnAddress> getList() {
        return list;
    }
    public void setList(List<BnAddress> list) {
        // Replaces the backing list only; the chip views already in the layout are not rebuilt.
        this.list = list;
    }
    public void removeText(){
        // The field is dropped from the layout and a new one is created without being added, so
        // the caller must add text back, as add does.
        linearLayout.removeView(text);
        text = getTextView();
    }

    public  void add(Drawable drawable,BnAddress address){
        // The typed text is read before the field is replaced and is then restored into the new
        // one.
        String result = text.getText().toString().trim();//获取数据

        //设置绘制的item，然后数据，用对象保存
        removeText();
        ImagView tv = new ImagView(context);
        tv.setLayoutParams(new ViewGroup.LayoutParams(size,size));
        tv.setDraw(drawable);
        tv.setOnClickListener(clickListener);
        tv.setTag(address);
        list.add(address);
        linearLayout.addView(tv);
        text.setHint("搜索");
        if(result!=null)
            text.setText(result);
        linearLayout.addView(text);
        Mlog.logshow(getClass().getName(),"size="+linearLayout.getWidth());
        int scrollEditListSize = 7;
        // From the eighth chip on, the strip scrolls toward its right end so the edit field stays
        // in view.
        if(list.size()>scrollEditListSize){
            scrollTo(linearLayout.getWidth()-size*2 ,0);
        }
        if(callBack!=null){
            callBack.addBnAddress();
        }
    }
    public void remove(BnAddress address){
        int childCount = linearLayout.getChildCount();
        for(int i=0;i<childCount;i++){
            try {
                // For the edit field this cast throws; the exception is caught and the loop moves
                // on, so only chips can match, and only the first match is removed.
                BnAddress ts = (BnAddress)linearLayout.getChildAt(i).getTag();
                if(ts !=null && ts.equals(address)){
                    linearLayout.removeViewAt(i);
                    break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // equals decides the match, so when entries are duplicated only the first equal one leaves
        // the list.
        for(int j=0;j<list.size();j++){
            BnAddress address1 = list.get(j);
            if(address1.equals(address)){
                list.remove(address1);
                break;
            }
        }
        // With no chips left, the hint is cleared again.
        if(list.size() == 0){
            text.setHint("");
        }
        if(callBack!=null){
            // moveBnaddress is called for every remove, whether or not a match was found.
            callBack.moveBnaddress(address);
        }
    }
    public boolean getTextNull(){
        // Returns true only when there are no chips and the field is empty.
        if(list.size() == 0 && text!=null&&TextUtils.isEmpty(text.getText().toString())){
            return true;
        }
        return false;
    }
    public CallBack getCallBack() {
        return callBack;
    }
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private class ImagView extends View {

        private int padding = 5;

        public int getPadding() {
            return padding;
        }

        public void setPadding(int padding) {
            this.padding = padding;
        }

        public ImagView(Context context) {
            super(context);
        }


        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            int width = getWidth();
            if(draw !=null){
                // The bounds are inset by padding on each side, so a 135 px chip draws from 5,5 to
                // 130,130; the right edge uses height and the bottom uses width, which agree for
                // square chips.
                draw.setBounds(padding,padding,height-padding,width-padding);
                draw.draw(canvas);
            }
        }
        Drawable draw;

        public Drawable getDraw() {
            return draw;
        }

        public void setDraw(Drawable draw) {
            this.draw = draw;
            // invalidate makes the new drawable appear without waiting for another draw.
            invalidate();//强制绘制一次
        }
    }

    public interface CallBack{
        void afterTextChanged(Editable s);
        void addBnAddress();
        void moveBnaddress(BnAddress address);
    }
}
