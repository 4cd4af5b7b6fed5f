/*
 * Shows OrderInfoObject work orders in list_item_comprenhensive rows, with a status label, a
 * status colour on the header layout, and a saved icon when Realm holds a
 * ComprenhensiveLocalObject with the same id. setList swaps in the caller's list by reference and
 * refreshes the rows. onBindViewHolder fills each row and attaches the listener registered through
 * setOnItemClickLitener. getItemCount and binding both treat a null list as empty.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ComprenhensiveLocalObject;
import com.pelrolio.palmtop.bean.model.OrderInfoObject;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

import io.realm.Realm;

import java.util.List;

public class ComprehensiveAdapter extends RecyclerView.Adapter<ComprehensiveAdapter.CompreViewHolder> {

    /**
     * The list is held by reference, not copied. Changes the caller makes to it appear at the next
     * bind, but RecyclerView learns of them only through setList or another notify call.
     */
    private List<OrderInfoObject> list = null;

    private final LayoutInflater mLayoutInflater;
    private Context context;
    private Realm realm;

    public ComprehensiveAdapter(Context context,Realm realm) {
        this.context = context;
        this.realm = realm;
        // The inflater is created once from the constructor's context and reused for every row.
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<OrderInfoObject> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public static class CompreViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView orderType;
        private PercentLinearLayout above_pl;
        private TextView title;
        private TextView tv_date;
        private TextView orderNo;
        private TextView status;
        private ImageView iv_save;

        public CompreViewHolder(View view) {
            super(view);
            this.view = view;

            orderType = (TextView) view.findViewById(R.id.orderType);
            above_pl = (PercentLinearLayout) view.findViewById(R.id.above_pl);
            title = (TextView) view.findViewById(R.id.title);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            orderNo = (TextView) view.findViewById(R.id.orderNo);
            status = (TextView) view.findViewById(R.id.status);
            iv_save = (ImageView)view.findViewById(R.id.iv_save);

        }

        public View getView() {
            return this.view;
        }
    }


    @Override
    public CompreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_item_comprenhensive, parent, false);
        return new CompreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CompreViewHolder holder, int position) {
        if (list != null && list.size() > 0) {

            OrderInfoObject orderInfoObject = list.get(position);

            if (orderInfoObject == null) {
                return;
            }

            if (!CommonTextUtils.isEmpty(orderInfoObject.getOrderType())) {
                holder.orderType.setText(orderInfoObject.getOrderType());
            }

            holder.orderNo.setText(orderInfoObject.getWorkOrderNo());

            // Each status is compared exactly and case-sensitively, with the constant on the left,
            // so a null status falls to the last branch. For example, "Finished" gets the finished
            // label and list_color4, while lower-case "new" gets the in-progress label and
            // list_color2.
            if ("Finished".equals(orderInfoObject.getStatus())) {
                holder.status.setText("处理完成");
                holder.above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color4));
            } else if ("New".equals(orderInfoObject.getStatus())) {
                holder.status.setText("新生成");
                holder.above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color1));
            } else {
                holder.status.setText("进行中");
                holder.above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color2));
            }

            holder.title.setText(orderInfoObject.getWorkOrderTitle());

            holder.tv_date.setText( context.getString(R.string.create_date) + PrineroStringUtils.getFirstText(orderInfoObject.getCreateTime(), " "));


            //查询图标
            if (realm != null) {
                // This lookup is skipped when no Realm was given, and the icon's visibility then
                // stays as the layout or an earlier bind left it.
                ComprenhensiveLocalObject sc = realm.where(ComprenhensiveLocalObject.class).equalTo("id", orderInfoObject.getID()).findFirst();

                // findFirst returns either null or a row whose id equals the order's ID, so in
                // practice the icon shows exactly when a local copy exists.
                if (sc != null && sc.getId().equalsIgnoreCase(orderInfoObject.getID())) {
                    holder.iv_save.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_save.setVisibility(View.GONE);
                }
            }
        }
        // A null item returns before this point and gets no listener. Every other row gets one,
        // and it reads the layout position at click time.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 :list.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
