/*
 * Feeds a RecyclerView with AddressManagerBean entries. Each is shown as a steward row with a
 * fixed icon and the label "管家", plus building name and house number when a house number is
 * present. The adapter is the click listener of every row it creates. Binding stores the row
 * position as a string tag, and onClick parses that tag and passes it to the listener given to
 * setOnItemClickListener.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtoplib.bean.im_db.AddressManagerBean;

import java.util.List;

public class AddressRecyclerAdapter extends RecyclerView.Adapter<AddressRecyclerAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<AddressManagerBean> mList;
    private OnItemClickListener mOnItemClickListener = null;

    public AddressRecyclerAdapter(Context context, List<AddressManagerBean> list) {
        mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_address_list, null, false);
        // The listener is attached once per created view. The position comes from the tag
        // refreshed on each bind, so a recycled view reports the row it now shows.
        layout.setOnClickListener(this);
        ViewHolder holder = new ViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AddressManagerBean info = mList.get(position);
        // For a null entry, binding stops and the recycled row keeps its previous content and tag.
        if (info == null) {
            return;
        }
        holder.itemView.setTag(position + "");
        // Only position 0 shows the section title. Other rows hide it explicitly because views are
        // recycled.
        if (position == 0) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText("管家");
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }
        holder.ivHead.setImageResource(R.drawable.guanjia);
        holder.tvHouseName.setVisibility(View.VISIBLE);
        // An empty or null house number leaves the previous text of a recycled row, although the
        // field is visible. For example, building "A" with house "101" shows "(A101)".
        if (!TextUtils.isEmpty(info.getHouseNum())) {
            holder.tvHouseName.setText("(" + info.getBuildingName() + info.getHouseNum() + ")");
        }
        holder.tvName.setText("管家");
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onClick(View view) {
        //注意这里使用getTag方法获取数据
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, Integer.parseInt((String) view.getTag()));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvTitle, tvHouseName;
        ImageView ivHead;

        public ViewHolder(View itemView) {
            super(itemView);
            //在Holder里面找到item布局中的id
            tvName = (TextView) itemView.findViewById(R.id.item_address_list_tvName);
            ivHead = (ImageView) itemView.findViewById(R.id.item_address_list_ivHead);
            tvTitle = (TextView) itemView.findViewById(R.id.item_address_list_tvTitle);
            // The layout's phone field is reused here to show the house label.
            tvHouseName = (TextView) itemView.findViewById(R.id.item_address_list_tvPhone);
        }
    }

    //define interface
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
