/*
 * Lists OwnerObject records as rows inflated from item_owner_info, showing each owner's name, sex
 * and phone. setData replaces the adapter's own list with a copy of the given records and
 * refreshes the view. onBindViewHolder reads that list by position and clears any field that is
 * empty, so recycled rows show no stale text. Row clicks go to an optional OnItemClickLitener,
 * with the position read at click time.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.OwnerObject;

import java.util.ArrayList;

public class OwnerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * Initialized at declaration, so getItemCount returns 0 before setData is first called.
     */
    ArrayList<OwnerObject> list = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;

    public OwnerListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_owner_info, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A null argument keeps the current rows but still refreshes. Otherwise the records are
     * copied, so changes to the caller's list appear only after the next call.
     */
    public void setData(ArrayList<OwnerObject> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final OwnerObject object = list.get(position);

        if (object != null) {
            // The cast holds because onCreateViewHolder only returns this class's ViewHolder.
            final ViewHolder viewHolder = ((ViewHolder) holder);

            if (CommonTextUtils.isEmpty(object.getOwnerName()) == false) {
                viewHolder.owner_info_name.setText(object.getOwnerName());
            } else {
                viewHolder.owner_info_name.setText("");
            }

            if (CommonTextUtils.isEmpty(object.getOwnerSex()) == false) {
                // Only the exact value "0" shows the female label. Any other non-empty value, such
                // as "1" or "M", shows the male label.
                if (object.getOwnerSex().equals("0")) {
                    viewHolder.owner_info_sex.setText(mContext.getString(R.string.gender_female));
                } else {
                    viewHolder.owner_info_sex.setText(mContext.getString(R.string.gender_male));
                }
            } else {
                viewHolder.owner_info_sex.setText("");
            }

            if (CommonTextUtils.isEmpty(object.getOwnerPhone()) == false) {
                viewHolder.owner_info_phone.setText(object.getOwnerPhone());
            } else {
                viewHolder.owner_info_phone.setText("");
            }

            // A row gets the listener that is registered when the row is bound. Rows bound while
            // it was null get no click handler until they are rebound.
            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it stays correct after items move
                        // without a rebind.
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three text views once per inflated layout, so binding reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView owner_info_name;
        public final TextView owner_info_sex;
        public final TextView owner_info_phone;

        public ViewHolder(View view) {
            super(view);
            this.owner_info_name = (TextView) view.findViewById(R.id.owner_info_name);
            this.owner_info_sex = (TextView) view.findViewById(R.id.owner_info_sex);
            this.owner_info_phone = (TextView) view.findViewById(R.id.owner_info_phone);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
