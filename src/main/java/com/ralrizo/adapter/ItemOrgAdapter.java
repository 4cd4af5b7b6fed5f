/*
 * Shows a mixed list of organizations and people from BnAddress entries, and each entry's type
 * decides the row kind. getItemViewType returns that type, onCreateViewHolder inflates the
 * organization layout for 0 and the person layout for 1, and onBindViewHolder then branches on the
 * holder's class. Organization rows open AddressItemAct for the tapped entry, and person rows pass
 * the entry to NActivityUtils.skipOwerAndSteward. setDatas only replaces the list reference, so
 * the RecyclerView sees the new rows only after the caller notifies it.
 */
package com.ralrizo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.actvity.AddressItemAct;
import com.ralrizo.bean.BnAddress;
import com.ralrizo.utils.NActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.glide.MyGlide;

import java.util.List;

/**
 * ItemOrgAdapter 二级组织的适配器
 */
public class ItemOrgAdapter extends RecyclerView.Adapter<ItemOrgAdapter.NViewHolder> {
    private Context context;
    private List<BnAddress> datas;

    public List<BnAddress> getDatas() {
        return datas;
    }

    public void setDatas(List<BnAddress> datas) {
        this.datas = datas;
    }

    public ItemOrgAdapter(Context context, List<BnAddress> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public NViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 maps to the organization holder and type 1 to the person holder; both set their
        // layout params explicitly because inflating without a parent leaves none.
        if (viewType == 0) {
            View view = View.inflate(context, R.layout.item_recyclerview, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        }else if (viewType == 1) {
            View view = View.inflate(context, R.layout.itemsub_recyclerview, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ViewSubHolder(view);
        }
        return null;
    }

    /**
     * 根据holder类型分别绑定组织item或人员item
     */
    @Override
    public void onBindViewHolder(NViewHolder holder, int position) {
        // The final local lets the click listeners below capture the entry bound at this moment,
        // and rebinding the holder replaces those listeners.
        final BnAddress bnAddress = datas.get(position);
        if (holder instanceof ItemOrgAdapter.MyViewHolder)
        {
            ItemOrgAdapter.MyViewHolder  myHolder=(ItemOrgAdapter.MyViewHolder)holder;
            myHolder.tvTitle.setText(bnAddress.getName());
            myHolder.recyimg.setImageResource(R.drawable.zuzhijiagou);
            myHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemUtil.isFastDoubleClick())return;
                    if (null != bnAddress) {
                        Intent intent = new Intent(context, AddressItemAct.class);
                        Bundle bundle = new Bundle();
                        // The entry goes as a flat Serializable extra under "ADDRESSITEMDATA", not
                        // in the nested "dataBundle" form that AddressRecycleAdp uses for the same
                        // activity.
                        bundle.putSerializable("ADDRESSITEMDATA", bnAddress);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof ItemOrgAdapter.ViewSubHolder) {
            ItemOrgAdapter.ViewSubHolder subHolder=(ItemOrgAdapter.ViewSubHolder)holder;
            subHolder.recyName.setText(bnAddress.getName());
            // Person rows show the department in a second text view, and the avatar falls back to
            // the default user icon.
            subHolder.recyDet.setText(bnAddress.getDepartment());
            MyGlide.displayCircleImage(context, subHolder.recyimg, datas.get(position).getImgurl(), R.mipmap.icon_user_default);
            subHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemUtil.isFastDoubleClick())return;
                    // Taps that SystemUtil.isFastDoubleClick reports as too fast return before the
                    // entry is handed to NActivityUtils.
                    NActivityUtils.skipOwerAndSteward(context,1,bnAddress);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value must be 0 or 1, the two types onCreateViewHolder creates holders for.
        return datas.get(position).getType();
    }

    /**
     * 组织holder
     */
    class  MyViewHolder extends NViewHolder {
        LinearLayout linearLayout;
        TextView tvTitle;
        ImageView recyimg;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.recyTvaddr);
            recyimg = (ImageView) view.findViewById(R.id.recyimg);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        }
    }
    /**
     * 人员holder
     */
    class ViewSubHolder extends NViewHolder {
        LinearLayout linearLayout;
        TextView recyName;
        TextView recyDet;
        ImageView recyimg;

        public ViewSubHolder(View view) {
            super(view);
            recyName = (TextView) view.findViewById(R.id.recyName);
            recyDet = (TextView) view.findViewById(R.id.recyDet);
            recyimg = (ImageView) view.findViewById(R.id.recyimg);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        }
    }

    /**
     * Common base type so the one adapter can return either row holder; it adds nothing to
     * RecyclerView.ViewHolder.
     */
    class NViewHolder extends RecyclerView.ViewHolder {
        public NViewHolder(View view) {
            super(view);
        }
    }
}
