/*
 * Shows an AlertDialog whose window content is replaced by a caller-supplied view holding a title,
 * an edit field, a remaining-length label and a button row, and opens the soft keyboard on the
 * field. The constructor shows the dialog before it swaps the content, so AlertDialog has already
 * installed its own layout and does not overwrite contentView. Callers add buttons afterwards and
 * may attach a limit measured in UTF-8 bytes through addTextChangedListener. The inner watcher
 * then reverts any edit that goes over the limit and otherwise shows the bytes left. When the
 * field loses focus, the keyboard is hidden.
 */
package com.pelrolio.palmtop.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.component.FocusTouchListener;
import com.pelrolio.palmtop.utils.KeyBoardUtil;
import com.pelrolio.palmtop.utils.T;

import java.io.UnsupportedEncodingException;

public class CustomDialog {
    Context context;
    AlertDialog ad;
    TextView title;
    EditText edit;
    TextView editLength;
    LinearLayout buttonLayout;
    /**
     * contentView must contain the ids title, edit_value, edit_length and buttonLayout. The edit
     * field is used right away here, so a missing edit_value fails in the constructor. width sets
     * the content width in pixels, and the height wraps the content.
     */
    public CustomDialog(Context context, int width, View contentView) {
        this.context = context;
        ad = new AlertDialog.Builder(context,R.style.MyDialogStyle).create();
        // Setting an editable view before show() lets AlertDialog treat the window as one that
        // takes text input, so the soft keyboard can appear for the field in contentView. The
        // placeholder itself is replaced by setContentView below.
        EditText et = new EditText(context);
        ad.setView(et);
        ad.show();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        Window window = ad.getWindow();
        window.setContentView(contentView, layoutParams);
        window.setGravity(Gravity.CENTER);
        // A ColorDrawable with no color is transparent, so only contentView's own background is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable());

        title=(TextView) window.findViewById(R.id.title);
        edit = (EditText) window.findViewById(R.id.edit_value);
        editLength = (TextView) window.findViewById(R.id.edit_length);
        buttonLayout=(LinearLayout) window.findViewById(R.id.buttonLayout);

        //输入框失去焦点时隐藏键盘
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(!hasFocus){
                    InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        contentView.setOnTouchListener(new FocusTouchListener());
        showKeyboard();
    }

    public void setTitle(String text){
        this.title.setText(text);
    }

    public void setEditValue(String editValue){
       if(editValue!=null){
           this.edit.setText(editValue);
           this.edit.setSelection(editValue.length());
       }
    }
    public String getEditValue(){
       return this.edit.getText()!=null?this.edit.getText().toString():"";
    }

    /**
     * Buttons split the row equally through zero width and weight 1, and the 10-pixel left margin
     * applies in both branches because it is set before the if. When the row already has a child,
     * the button goes in at index 1. Example: if a negative button was added first, the row reads
     * negative, then positive.
     */
    public void setPositiveButton(String text, View.OnClickListener clickListener){
        Button btn = new Button(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1);
        btn.setLayoutParams(layoutParams);
        btn.setBackgroundResource(R.drawable.rounded_btn);
        btn.setText(text);
        btn.setTextColor(0xFFFFFFFF);
        btn.setTextSize(16f);
        btn.setOnClickListener(clickListener);
        layoutParams.setMargins(10, 0, 0, 0);
        if(buttonLayout.getChildCount()>0){
            btn.setLayoutParams(layoutParams);
            buttonLayout.addView(btn,1);
        }else{
            btn.setLayoutParams(layoutParams);
            buttonLayout.addView(btn);
        }
    }

    /**
     * Always appended at the end with no margin, so calling it after setPositiveButton places it
     * after the positive button.
     */
    public void setNegativeButton(String text, View.OnClickListener clickListener){
        Button btn = new Button(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1);
        btn.setLayoutParams(layoutParams);
        btn.setBackgroundResource(R.drawable.rounded_btn_white_b);
        btn.setText(text);
        btn.setTextColor(0xFF888888);
        btn.setTextSize(16f);
        btn.setOnClickListener(clickListener);
        buttonLayout.addView(btn);
    }
    /**
     * Moving focus to the button row takes it away from the edit field. That fires the focus
     * listener set in the constructor, which hides the keyboard before the dialog closes.
     */
    public void dismiss(){
        buttonLayout.setFocusable(true);
        buttonLayout.setFocusableInTouchMode(true);
        buttonLayout.requestFocus();

        ad.dismiss();
    }

    /**
     * Enforces a maximum size in UTF-8 bytes, not characters. oldStr keeps the text as it was
     * before each change so that an edit that is too long can be undone. isEnd is raised while the
     * watcher writes oldStr back, so the nested beforeTextChanged from that setText does not save
     * the over-long text in place of oldStr.
     */
    class CostomTextWatcher implements TextWatcher {
        private EditText editView;
        private int strLength;
        private boolean isEnd = false;
        private String oldStr;
        private String newStr;

        public CostomTextWatcher(EditText editView, int strLength) {
            this.editView = editView;
            this.strLength = strLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            if (!isEnd) {
                oldStr = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int length = 0;
            try {
                // Example with strLength 10: "abcd" is 4 bytes and leaves 6. Each CJK character
                // takes 3 bytes, so four of them make 12 bytes, which is over the limit and gets
                // reverted.
                length = editable.toString().getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if(length>strLength){
                isEnd = true;
                editView.setText(oldStr);
                editView.setSelection(editView.getText().toString().length());
                T.showShort(context, context.getString(R.string.your_enter_is_out_of_length)+strLength);
                isEnd = false;
            }else {
                if(editLength!=null){
                    // Shows the bytes still free, for example 10 - 4 = 6.
                    editLength.setText((strLength-length)+"");
                }
            }
        }
    }

    /**
     * The field must be focusable and hold focus before KeyBoardUtil.openKeybord is called, so
     * that typed input reaches it.
     */
    public void showKeyboard() {
        if(edit!=null){
            edit.setFocusable(true);
            edit.setFocusableInTouchMode(true);
            edit.requestFocus();
            KeyBoardUtil.openKeybord(context, edit);
        }
    }
    /**
     * Adds the caller's watcher next to any length watcher; existing watchers are kept, not
     * replaced.
     */
    public void setOnChangeValue(TextWatcher mTextWatcher){
        edit.addTextChangedListener(mTextWatcher);
    }

    /**
     * Installs the byte-limit watcher and at once shows the remaining count for the text already
     * in the field, because the watcher updates the label only on later edits. Text that is
     * already over the limit is not trimmed here, so the label can show a negative number.
     */
    public void addTextChangedListener(int length){
        edit.addTextChangedListener(new CostomTextWatcher(edit, length));
        int oldLength = 0;
        try {
            oldLength = edit.getText().toString()
                    .getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if(editLength!=null){
            editLength.setText((length-oldLength)+"");
        }
    }
}
