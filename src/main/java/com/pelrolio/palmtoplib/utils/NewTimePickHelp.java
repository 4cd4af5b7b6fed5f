/*
 * Builds two preconfigured pickers from the bigkoo pickerview library that write the user's choice
 * straight into a TextView the caller passes in. getPickView shows year, month, day, hour and
 * minute wheels limited to a date range, and on confirm it puts the date formatted by getTime into
 * the field. getOptionPicker shows a one-level list of DataDiscKey items and copies the chosen
 * item's name into the text and its id into the view's tag. Both return the built picker for the
 * caller to display.
 */
package com.pelrolio.palmtoplib.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NewTimePickHelp {
    public static TimePickerView getPickView(Context context, Calendar dateStart, Calendar dateEnd, final TextView editText) {
        return new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Runs only when the user confirms a time; each confirm overwrites the field's
                // text and nothing else is stored.
                editText.setText(getTime(date));
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCyclic(false)
                .setRangDate(dateStart, dateEnd)
                .setLabel("年","月","日","时","分","")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    //格式化time
    private static String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats the date with the hour and minute picked on the wheel, as "yyyy-MM-dd HH:mm",
        // the form the end-time field gets from the screens' other time picker.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }
    public static OptionsPickerView getOptionPicker(Context context, final ArrayList<DataDiscKey> list, final TextView textView) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                textView.setText(list.get(options1).getName());
                // The id goes into the tag so later code can read the selected key from the view;
                // options1 indexes the list directly, so the list must still match what was passed
                // to setPicker when the user chooses.
                textView.setTag(list.get(options1).getId());
                LogUtils.e("name:",list.get(options1).getName());
                LogUtils.e("id:",list.get(options1).getId());
            }
        }).setSelectOptions(0).build();
        // Only one level of data is supplied, so option2 and options3 in the listener carry no
        // meaning here.
        pvOptions.setPicker(list);//添加数据源
        return pvOptions;
    }
}
