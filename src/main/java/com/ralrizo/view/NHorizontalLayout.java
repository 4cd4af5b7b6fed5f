/*
 * Shows a horizontally scrolling breadcrumb trail of organisations kept in a stack. Each entry
 * becomes a TextView reading its name followed by ">", tagged with its org id, with the first
 * entry blue and the rest grey. add pushes an entry and redraws. Clicking an entry pops every
 * entry above it, redraws, and passes the clicked id to the registered CallBack. clear removes
 * both views and entries.
 */
package com.ralrizo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.bean.BnOrgUpdata;

import java.util.List;
import java.util.Stack;

public class NHorizontalLayout extends HorizontalScrollView implements View.OnClickListener {

    /**
     * The bottom of the stack is the root shown first; getUpdata returns this live stack, so
     * changes made through it appear on the next updataUi.
     */
    Stack<BnOrgUpdata> updata = new Stack<>();
    private Context context;
    private int size = 14;
    public int black = 0xFFCDD1CC;
    public int blue = 0xFF5BAAFF;

    private LinearLayout linearLayout;

    public NHorizontalLayout(Context context) {
        this(context, null);
    }

    public NHorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Text size scales with screen width, replacing the default of 14: a 1080-pixel-wide
        // screen gives 1080 / 80 = 13 after integer division, which setTextSize treats as sp.
        size = getResources().getDisplayMetrics().widthPixels / 80;
        addView(linearLayout);
        updataUi();
    }

    public void clear() {
        try{
            linearLayout.removeAllViews();
            updata.removeAllElements();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<BnOrgUpdata> getUpdata() {
        return updata;
    }

    public void add(BnOrgUpdata e) {
        updata.push(e);
        updataUi();
    }

    /**
     * Rebuilds every view from scratch; Stack.get(i) walks from the bottom, so entries appear left
     * to right in push order.
     */
    public void updataUi() {
        TextView textView;
        linearLayout.removeAllViews();
        for (int i = 0; i < updata.size(); i++) {
            if (i == 0) {
                textView = getTextView(updata.get(i).getOrgName(), updata.get(i).getOrgId(), blue);
            } else {
                textView = getTextView(updata.get(i).getOrgName(), updata.get(i).getOrgId(), black);
            }
            linearLayout.addView(textView);
        }
    }

    private TextView getTextView(String s, String id, int color) {
        TextView textView = new TextView(context);
        textView.setBackground(null);
        textView.setText(s + ">");
        textView.setTextColor(color);
        textView.setTextSize(size);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The org id is stored as the tag so onClick can match the clicked view back to its stack
        // entry.
        textView.setTag(id);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(this);
        return textView;
    }

    public NHorizontalLayout.CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(NHorizontalLayout.CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * setCallBack must be called before the first click, because onClick invokes it without a
     * check.
     */
    CallBack callBack;

    @Override
    public void onClick(View v) {
        String tag = null;
        try {
            tag = (String) v.getTag();
            int len = updata.size();
            String currId = "";
            // pop entries above the clicked one
            for (int i = 0; i < len; i++) {
                currId = updata.peek().getOrgId();
                if (currId.equals(tag))
                    break;
                else updata.pop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updataUi();
        callBack.callback(tag);
    }

    public interface CallBack {
        void callback(String orgId);
    }
}
