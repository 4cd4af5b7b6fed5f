/*
 * Lists CodeHouseObject entries as rows that show the house label and its digit code. Each row has
 * a copy control that puts the code on the system clipboard and confirms with a toast.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.CodeHouseObject;
import com.pelrolio.palmtoplib.utils.BaseAdapter;

public class CodeHouseAdapter extends BaseAdapter<CodeHouseObject> {



    public CodeHouseAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_code_hose;
    }

    @Override
    protected void setItemView(View contentView, BaseHolder holder, int position) {
        final CodeHouseObject object = list.get(position);
        // A null entry returns before any view is looked up or changed.
        if (object == null) {
            return;
        }
        TextView house = (TextView) contentView.findViewById(R.id.item_house);
        TextView code = (TextView) contentView.findViewById(R.id.item_code);
        TextView copy = (TextView) contentView.findViewById(R.id.item_copy);
        // Building name and house number are joined with no separator; for example, "A" and "101"
        // give "A101".
        house.setText(object.getBuildingName() + object.getHouseNum());
        // Held in a final local, so the copy listener copies the code this row was bound with.
        final String houseDigitNum = object.getHouseDigitNum();
        code.setText(houseDigitNum);

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(houseDigitNum);
                // The toast repeats the copied code followed by a confirmation message, using the
                // inherited context that also supplied the clipboard service.
                YSToast.showToast(context, houseDigitNum + "已经复制成功");

            }
        });


    }
}
