/*
 * Shows OrderInfoObject work orders with a type tag, number, status label and header colour,
 * title, creation date and a saved icon. The icon shows when Realm holds a
 * ComprenhensiveLocalObject with the same id. setList keeps the caller's list reference and
 * redraws, so the caller and the adapter share that list. Realm may be null; then no lookup runs
 * and the saved icon's visibility is left as it is. The click callback from setOnItemClickLitener
 * is attached while each row is bound.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ComprenhensiveLocalObject;
import com.pelrolio.palmtoplib.bean.model.OrderInfoObject;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

import io.realm.Realm;

import java.util.List;

public class ComprehensiveAdapter extends RecyclerView.Adapter<ComprehensiveAdapter.CompreViewHolder> {

    /**
     * Stays null until setList is called; until then getItemCount reports 0 and nothing binds.
     */
    private List<OrderInfoObject> list = null;//列表数据
    private Context context;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private final LayoutInflater mLayoutInflater;
    private OnItemClickLitener mOnItemClickLitener;
    private Realm realm;

    public ComprehensiveAdapter(Context context, Realm realm) {
        this.context = context;
        this.realm = realm;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<OrderInfoObject> list) {
        // The reference is stored, not copied; later changes to it appear only after a notify
        // call.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public CompreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_item_comprenhensive, parent, false);
        CompreViewHolder vh = new CompreViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final CompreViewHolder holder, int position) {
        if (list != null && list.size() > 0) {
            OrderInfoObject dealOrderInfo = list.get(position);
            // Returning here also skips the click wiring below, so a null entry gets no new
            // listener from this bind.
            if (dealOrderInfo == null) {
                return;
            }
            //标签
            if(!CommonTextUtils.isEmpty(dealOrderInfo.getOrderType())){
                holder.orderType.setText(dealOrderInfo.getOrderType());
            }
            //工单号
            holder.orderNo.setText(dealOrderInfo.getWorkOrderNo());

            //状态
            if ("Finished".equals(dealOrderInfo.getStatus())){
                holder.status.setText("处理完成");
                holder.above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color4));
            }else if ("New".equals(dealOrderInfo.getStatus())){
                holder.status.setText("新生成");
                holder.above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color1));
            }else {
                holder.status.setText("进行中");
                holder.above_pl.setBackgroundColor(context.getResources().getColor(R.color.list_color2));
            }
            //标题
            holder.title.setText(dealOrderInfo.getWorkOrderTitle());
            holder.tv_date.setText(context.getString(R.string.create_date) + PrineroStringUtils.getFirstText(dealOrderInfo.getCreateTime(), " "));
            // With no Realm the icon's visibility is not touched, so a recycled row keeps its old
            // state.
            if (realm != null){
                ComprenhensiveLocalObject localObject = realm.where(ComprenhensiveLocalObject.class).equalTo("id",dealOrderInfo.getID()).findFirst();
                // Besides the query match, the found record's id must equal the order's ID
                // ignoring case before the icon shows.
                if (localObject != null && localObject.getId().equalsIgnoreCase(dealOrderInfo.getID())){
                    holder.iv_save.setVisibility(View.VISIBLE);
                }else {
                    holder.iv_save.setVisibility(View.GONE);
                }
            }
        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // This sits outside the data guard, so it runs for every bind that did not return
            // early.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position at click time so the index stays right after inserts or
                    // removals.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }


    /**
     * The fields are private, but the enclosing adapter can still read them because this is a
     * nested class.
     */
    public static class CompreViewHolder extends RecyclerView.ViewHolder {

        private TextView orderType;
        private PercentLinearLayout above_pl;
        private TextView title;
        private TextView tv_date;
        private TextView orderNo;
        private TextView status;
        private View view;
        private ImageView iv_save;

        public CompreViewHolder(View itemView) {
            super(itemView);
            // Keeps the root view so callers can reach it through getView.
            view = itemView;
            orderType = (TextView) itemView.findViewById(R.id.orderType);
            above_pl = (PercentLinearLayout)itemView. findViewById(R.id.above_pl);
            title = (TextView) itemView.findViewById(R.id.title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            orderNo = (TextView)itemView.findViewById(R.id.orderNo);
            status = (TextView)itemView. findViewById(R.id.status);
            iv_save = (ImageView)itemView.findViewById(R.id.iv_save);
        }

        public View getView() {
            return view;
        }
    }
}
