/*
 * Binds CodeAddressObject entries from the inherited list into item_community_local rows. Each row
 * shows the name and, in the address field, the organisation type. Row clicks go to an optional
 * ItemClick callback as the object's organisation info id and name.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentLinearLayout;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.CodeAddressObject;
import com.pelrolio.palmtoplib.utils.BaseAdapter;

public class CodeAddressAdapter extends BaseAdapter<CodeAddressObject> {

    private ItemClick itemClick;


    public CodeAddressAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_community_local;
    }

    @Override
    protected void setItemView(View contentView, BaseHolder holder, int position) {
        // The object is held in a final local, so the click listener reports the entry this row
        // was bound with.
        final CodeAddressObject object = list.get(position);
        PercentLinearLayout item_view = (PercentLinearLayout) contentView.findViewById(R.id.item_view);
        TextView name = (TextView) contentView.findViewById(R.id.item_community_name);
        TextView address = (TextView) contentView.findViewById(R.id.item_community_address);
        name.setText(object.getName());
        address.setText(object.getOrgType());
        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read when the click happens, so setItemClick can be called after
                // rows are bound. With no callback set, clicks do nothing.
                if (itemClick != null) {
                    itemClick.OnItemClick(object.getMDMOrganizationInfoId(), object.getName());
                }
            }
        });
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        void OnItemClick(String id, String name);
    }

}
