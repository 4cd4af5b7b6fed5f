package com.pelrolio.palmtoplib.view.hourpick;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with one wheel to pick an entry of a list (DataDiscKey entries show their name,
 * anything else its toString()). An optional search box narrows the wheel; the index handed to the
 * listener is always the index in the list given to setPicker.
 */
public class CheckPopupWindow extends PopupWindow implements View.OnClickListener {

    private final NumberPicker picker;
    private final EditText edtSearch;
    private final List<String> labels = new ArrayList<>();
    /** Indexes into labels of the entries the wheel shows now. */
    private final List<Integer> shown = new ArrayList<>();
    private OnOptionsSelectListener optionsSelectListener;
    private DataTrans dataTrans;

    public CheckPopupWindow(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.pw_check_options, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popwin_anim_style);
        picker = (NumberPicker) root.findViewById(R.id.check_picker);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        edtSearch = (EditText) root.findViewById(R.id.check_search);
        edtSearch.setVisibility(View.GONE);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
        root.findViewById(R.id.check_cancel).setOnClickListener(this);
        root.findViewById(R.id.check_submit).setOnClickListener(this);
    }

    public void setPicker(List<?> items) {
        labels.clear();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof DataDiscKey) {
                    labels.add(String.valueOf(((DataDiscKey) item).getName()));
                } else {
                    labels.add(String.valueOf(item));
                }
            }
        }
        edtSearch.setText("");
        filter("");
    }

    /** Shows the search box that filters the entries by the typed text. */
    public void setEdtSearchVisible(boolean visible) {
        edtSearch.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.optionsSelectListener = listener;
    }

    public void setDataTrans(DataTrans dataTrans) {
        this.dataTrans = dataTrans;
    }

    public DataTrans getDataTrans() {
        return dataTrans;
    }

    private void filter(String key) {
        shown.clear();
        List<String> values = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            if (key.length() == 0 || labels.get(i).contains(key)) {
                shown.add(i);
                values.add(labels.get(i));
            }
        }
        // NumberPicker needs at least one value; an empty match shows a single blank row.
        String[] display = values.isEmpty() ? new String[]{""} : values.toArray(new String[values.size()]);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(display.length - 1);
        picker.setDisplayedValues(display);
        picker.setValue(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check_submit && optionsSelectListener != null && !shown.isEmpty()) {
            optionsSelectListener.onOptionsSelect(shown.get(picker.getValue()), 0, 0);
        }
        dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    /** The row (its view and position) a shared popup is currently picking for. */
    public static class DataTrans {
        public View view;
        public int pos;

        public DataTrans(View view, int pos) {
            this.view = view;
            this.pos = pos;
        }
    }
}
