/*
 * Lists owners with name, sex and phone, one item_owner_info row per OwnerObject, filled from the
 * adapter's own list that setData replaces. A row tap goes to an optional OnItemClickLitener that
 * is attached during binding.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.OwnerObject;

import java.util.ArrayList;

public class OwnerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    ArrayList<OwnerObject> list ;
    Context mContext;
    public OwnerListAdapter(Context mContext) {
        list = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * Holds the three text views, found once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView owner_info_name;
        public final TextView owner_info_sex;
        public final TextView owner_info_phone;

        public ViewHolder(View view) {
            super(view);
            owner_info_name = (TextView) view.findViewById(R.id.owner_info_name);
            owner_info_sex = (TextView) view.findViewById(R.id.owner_info_sex);
            owner_info_phone = (TextView) view.findViewById(R.id.owner_info_phone);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_owner_info, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Items are copied into the adapter's list. Null keeps the rows but still triggers a full
     * redraw.
     */
    public void setData(ArrayList<OwnerObject> items){
        if(null !=items){
            list.clear();
            list.addAll(items);
        }

        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OwnerObject item = list.get(i);
        if (item ==null) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;

        // Empty fields are set to empty text rather than skipped, because a recycled holder would
        // otherwise still show the previous owner's values.
        if(!CommonTextUtils.isEmpty(item.getOwnerName())){
            holder.owner_info_name.setText(item.getOwnerName());
        }else{
            holder.owner_info_name.setText("");
        }
        if(!CommonTextUtils.isEmpty(item.getOwnerSex())){
            // The sex code "0" shows the female string. Any other non-empty value, such as "1" or
            // "M", shows the male string, and an empty code shows nothing.
            if(item.getOwnerSex().equals("0")){
                holder.owner_info_sex.setText(mContext.getString(R.string.gender_female));
            }else{
                holder.owner_info_sex.setText(mContext.getString(R.string.gender_male));
            }

        }else{
            holder.owner_info_sex.setText("");
        }
        if(!CommonTextUtils.isEmpty(item.getOwnerPhone())){
            holder.owner_info_phone.setText(item.getOwnerPhone());
        }else{
            holder.owner_info_phone.setText("");
        }


        // Without a listener at bind time the row gets no click handler. Set the listener before
        // data arrives, or call setData afterwards so the rows are bound again.
        if (mOnItemClickLitener!=null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken when the row is tapped, so it matches the row's
                    // current place in the layout.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //define interface
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
