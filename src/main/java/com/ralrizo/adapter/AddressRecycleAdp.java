/*
 * Binds a list of BnAddress entries to rows of one shared layout, and each entry's type code
 * decides the text, the icon and what a tap does. Type 1 and type 2 rows show a circular image and
 * pass the entry to NActivityUtils.skipOwerAndSteward. Type 0 rows show a fixed organization icon
 * and open AddressItemAct with the entry nested in a bundle. Type 10 rows are styled as group
 * headers and get no click listener. The constructor stores the caller's list itself, so callers
 * change rows by changing that list and then notifying the adapter.
 */
package com.ralrizo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
 * 通讯录列表项适配器，按类型显示人员、组织或分组标题
 */
public class AddressRecycleAdp extends RecyclerView.Adapter<AddressRecycleAdp.ViewHolder> {
    private Context context;
    int sliderOffset=0;
    private List<BnAddress> datas;
    private int value = 20;

    public AddressRecycleAdp(Context context, List<BnAddress> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public AddressRecycleAdp.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the view without layout params, so a match-parent
        // width and wrap-content height are set explicitly.
        View view = View.inflate(context, R.layout.item_recyclerview, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new AddressRecycleAdp.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressRecycleAdp.ViewHolder holder, int position) {
        String s = datas.get(position).getName();
        final BnAddress bnAddress = datas.get(position);
        if (bnAddress.getType() == 1) //业主
        {
            holder.tvTitle.setText(s);
            MyGlide.displayCircleImage(context, holder.recyimg, bnAddress.getImgurl(), R.mipmap.icon_user_default);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that SystemUtil.isFastDoubleClick reports as too fast returns before
                    // any navigation.
                    if (SystemUtil.isFastDoubleClick())return;
                    NActivityUtils.skipOwerAndSteward(context,1,bnAddress);
                }
            });
        } else if (bnAddress.getType() == 0)//职能
        {
            holder.tvTitle.setText(s);
            holder.recyimg.setImageResource(R.drawable.zuzhijiagou);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemUtil.isFastDoubleClick())return;
                    Intent intent = new Intent(context, AddressItemAct.class);
                    Bundle bundle = new Bundle();
                    // AddressItemAct gets the entry as a Serializable under "data", inside a
                    // bundle stored as the "dataBundle" extra; ItemOrgAdapter sends a flat
                    // "ADDRESSITEMDATA" extra to the same activity instead.
                    bundle.putSerializable("data", bnAddress);
                    intent.putExtra("dataBundle", bundle);
                    context.startActivity(intent);
                }
            });
        } else if (bnAddress.getType() == 2)//当前管家的业主、物业服务
        {
            // The room number is appended in parentheses when it is non-empty: for example, name
            // "A" with room "3-101" shows "A(3-101)", while a null or empty room shows the name
            // alone.
            if (!TextUtils.isEmpty(bnAddress.getRoomNumber()))
            {
                holder.tvTitle.setText(s + "("+bnAddress.getRoomNumber()+")");
            } else
            {
                holder.tvTitle.setText(s);
            }

            MyGlide.displayCircleImage(context, holder.recyimg, bnAddress.getImgurl(), R.drawable.nan);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemUtil.isFastDoubleClick())return;
                    NActivityUtils.skipOwerAndSteward(context,1,bnAddress);
                }

            });
        }
        else if (bnAddress.getType() == 10)//分组标题
        {
            // Header rows recolor the text, tint the row background and hide the image, and none
            // of the other branches resets these.
            holder.tvTitle.setTextColor(context.getResources().getColor(com.example.library.R.color.btn_select));
            holder.tvTitle.setText(s);
            holder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.ui_bg));
            holder.recyimg.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setsliter() {

        sliderOffset += 5;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only recycled for the same position,
        // and header styling never carries over to a person or organization row.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        TextView tvTitle;
        ImageView recyimg;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.recyTvaddr);
            recyimg = (ImageView) view.findViewById(R.id.recyimg);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        }
    }
}
