/*
 * Shows a list of goods orders in a RecyclerView and picks one of three row layouts by how many
 * pictures each order has. getItemViewType maps every order to type 0, 1 or 2. onCreateViewHolder
 * inflates the matching layout into its holder. onBindViewHolder fills that holder with the order
 * number, images, price, time, a joined address and a status icon. The backing list is held by
 * reference and refilled in place by setData, which then asks for a full rebind. A click listener
 * set through setOnItemClickLitener is attached to rows only while they are bound, so rows bound
 * before it is set have no click handler until they are bound again.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GoodsListItemObject;
import com.pelrolio.palmtop.domain.FrescoHelper;
import com.pelrolio.palmtop.utils.MethodUtil;

import java.util.ArrayList;

public class GoodsOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private  Context context;
    /**
     * Held by reference, not copied: setData clears and refills this same object, so the list the
     * caller passed to the constructor changes with it.
     */
    private ArrayList<GoodsListItemObject> lists;
    /**
     * Overwritten on every onBindViewHolder call, so it only ever holds the order bound last; the
     * click handlers take their position from the holder instead of from this field.
     */
    private GoodsListItemObject goodsItem;
    /**
     * lists must be non-null, because getItemCount calls size() on it and setData calls clear() on
     * it.
     */
    public GoodsOrderAdapter(Context context , ArrayList<GoodsListItemObject> lists) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than 0, 1 or 2; getItemViewType returns only those
        // three values.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0){
            // Inflating with parent and attachToRoot false takes the layout params from the
            // RecyclerView but leaves attaching the view to the RecyclerView itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_list_item, parent, false);
            holder  = new SingleViewHolder(view);
        }else if (viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_list_two_img_item, parent, false);
            holder  = new TwoViewHolder(view);
        }else if (viewType == 2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_list_multi_img_item, parent, false);
            holder  = new MultiViewHolder(view);
        }

        return holder;
    }

    /**
     * A null argument leaves the list unchanged but still refreshes. The identity check matters:
     * if data were the adapter's own list, clear() would empty it before addAll read from it, and
     * every row would be lost. Passing the same list after editing it therefore only triggers the
     * refresh.
     */
    public void setData(ArrayList<GoodsListItemObject> data){
        if (data != null && data != lists){
            lists.clear();
            lists.addAll(data);
        }
        // Rebinds every visible row and asks getItemViewType again, so a row whose picture count
        // changed can move to a different layout.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A null entry at this position skips all binding; getItemViewType gives such entries type
        // 0.
        goodsItem = lists.get(position);
        if (goodsItem != null ){
            if (holder instanceof SingleViewHolder){

                // Type 0 is also used for a null or empty picture list. In that case nothing in this
                // row is bound or given a click listener. Otherwise the first picture supplies both the
                // image and the title.
                if (goodsItem.getPicList() != null && !goodsItem.getPicList().isEmpty()){
                    ((SingleViewHolder) holder).goodsNo_tv.setText(goodsItem.getOrderNum());
                    // Every image call passes the same mipmap resource as its third argument,
                    // together with the picture URL.
                    FrescoHelper.displayImage(((SingleViewHolder) holder).goods_iv,goodsItem.getPicList().get(0).getImgUrl(),R.mipmap.prinero_store_icon);
                    ((SingleViewHolder) holder).goodsInfo_tv.setText(goodsItem.getPicList().get(0).getTitle());
                    ((SingleViewHolder) holder).price_tv.setText("¥" + goodsItem.getOrderFee());
                    ((SingleViewHolder) holder).time_tv.setText(MethodUtil.getShortDateTime(goodsItem.getOrderTime()));

                    // The five address parts are joined with no separator, and any part for which
                    // judgeEmpty is true becomes "". For example, province "A", city null and
                    // address "B" give "AB".
                    String provinceName = goodsItem.getProvinceName();
                    String cityName = goodsItem.getCityName();
                    String districtName = goodsItem.getDistrictName();
                    String communityName = goodsItem.getCommunityName();
                    String address = goodsItem.getAddress();
                    ((SingleViewHolder) holder).address_tv.setText((MethodUtil.judgeEmpty(provinceName) ? "":provinceName)
                            + (MethodUtil.judgeEmpty(cityName) ? "":cityName)
                            + (MethodUtil.judgeEmpty(districtName) ? "":districtName)
                            + (MethodUtil.judgeEmpty(communityName) ? "":communityName)
                            + (MethodUtil.judgeEmpty(address) ? "":address));

                    // The status is compared, ignoring case, against six fixed strings in turn,
                    // and each has its own icon. A status that matches none of them leaves
                    // state_iv showing whatever image it already had.
                    if (goodsItem.getOrderStatus().equalsIgnoreCase("待发货")) {
                        ((SingleViewHolder) holder).state_iv.setImageResource(R.mipmap.pending_ship_icon);
                    }else if (goodsItem.getOrderStatus().equalsIgnoreCase("待收货")) {
                        ((SingleViewHolder) holder).state_iv.setImageResource(R.mipmap.pending_delivery_icon);
                    }else if (goodsItem.getOrderStatus().equalsIgnoreCase("待确认")) {
                        ((SingleViewHolder) holder).state_iv.setImageResource(R.mipmap.pending_confirm_icon);
                    }else if (goodsItem.getOrderStatus().equalsIgnoreCase("已完成")) {
                        ((SingleViewHolder) holder).state_iv.setImageResource(R.mipmap.finished_icon);
                    }else if (goodsItem.getOrderStatus().equalsIgnoreCase("已关闭")) {
                        ((SingleViewHolder) holder).state_iv.setImageResource(R.mipmap.closed_icon);
                    }else if (goodsItem.getOrderStatus().equalsIgnoreCase("已取消")) {
                        ((SingleViewHolder) holder).state_iv.setImageResource(R.mipmap.cancelled_icon);
                    }

                    // The listener is read when the click happens, so a listener replaced later is
                    // still reached. A row bound while no listener was set gets no click handler.
                    if (mOnItemClickLitener != null) {
                        ((SingleViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // getLayoutPosition reads the holder's position at click time
                                // rather than a position captured at bind time, so the index stays
                                // current if items shift without this row being rebound.
                                int pos = ((SingleViewHolder) holder).getLayoutPosition();
                                mOnItemClickLitener.onItemClick(((SingleViewHolder) holder).itemView, pos);
                            }
                        });
                    }
                }

            }else if (holder instanceof TwoViewHolder){

                ((TwoViewHolder) holder).goodsNo_tv.setText(goodsItem.getOrderNum());
                // Type 1 is chosen only for exactly two pictures, so indices 0 and 1 both exist
                // here. Unlike the single-picture row, this layout shows no title.
                FrescoHelper.displayImage(((TwoViewHolder) holder).goods1_iv,goodsItem.getPicList().get(0).getImgUrl(),R.mipmap.prinero_store_icon);
                FrescoHelper.displayImage(((TwoViewHolder) holder).goods2_iv,goodsItem.getPicList().get(1).getImgUrl(),R.mipmap.prinero_store_icon);
                ((TwoViewHolder) holder).price_tv.setText("¥" + goodsItem.getOrderFee());
                ((TwoViewHolder) holder).time_tv.setText(MethodUtil.getShortDateTime(goodsItem.getOrderTime()));

                // Same five-part address join as the single-picture row, with empty parts dropped
                // and no separator.
                String provinceName = goodsItem.getProvinceName();
                String cityName = goodsItem.getCityName();
                String districtName = goodsItem.getDistrictName();
                String communityName = goodsItem.getCommunityName();
                String address = goodsItem.getAddress();
                ((TwoViewHolder) holder).address_tv.setText((MethodUtil.judgeEmpty(provinceName) ? "":provinceName)
                        + (MethodUtil.judgeEmpty(cityName) ? "":cityName)
                        + (MethodUtil.judgeEmpty(districtName) ? "":districtName)
                        + (MethodUtil.judgeEmpty(communityName) ? "":communityName)
                        + (MethodUtil.judgeEmpty(address) ? "":address));

                // Same status-to-icon mapping as the single-picture row; an unmatched status keeps
                // the previous icon.
                if (goodsItem.getOrderStatus().equalsIgnoreCase("待发货")) {
                    ((TwoViewHolder) holder).state_iv.setImageResource(R.mipmap.pending_ship_icon);
                }else if (goodsItem.getOrderStatus().equalsIgnoreCase("待收货")) {
                    ((TwoViewHolder) holder).state_iv.setImageResource(R.mipmap.pending_delivery_icon);
                }else if (goodsItem.getOrderStatus().equalsIgnoreCase("待确认")) {
                    ((TwoViewHolder) holder).state_iv.setImageResource(R.mipmap.pending_confirm_icon);
                }else if (goodsItem.getOrderStatus().equalsIgnoreCase("已完成")) {
                    ((TwoViewHolder) holder).state_iv.setImageResource(R.mipmap.finished_icon);
                }else if (goodsItem.getOrderStatus().equalsIgnoreCase("已关闭")) {
                    ((TwoViewHolder) holder).state_iv.setImageResource(R.mipmap.closed_icon);
                }else if (goodsItem.getOrderStatus().equalsIgnoreCase("已取消")) {
                    ((TwoViewHolder) holder).state_iv.setImageResource(R.mipmap.cancelled_icon);
                }

                // As in the single-picture row, this handler is only attached if a listener exists
                // at bind time.
                if (mOnItemClickLitener != null) {
                    ((TwoViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Position is read at click time, which keeps it correct after the
                            // list shifts.
                            int pos = ((TwoViewHolder) holder).getLayoutPosition();
                            mOnItemClickLitener.onItemClick(((TwoViewHolder) holder).itemView, pos);
                        }
                    });
                }

            }else if (holder instanceof MultiViewHolder){

                ((MultiViewHolder) holder).goodsNo_tv.setText(goodsItem.getOrderNum());
                ((MultiViewHolder) holder).time_tv.setText(MethodUtil.getShortDateTime(goodsItem.getOrderTime()));

                // Type 2 means at least three pictures, so indices 0 to 2 are safe here, and only
                // those three are shown. With five pictures, for example, the fourth and fifth are
                // not displayed.
                FrescoHelper.displayImage(((MultiViewHolder) holder).goods1_iv,goodsItem.getPicList().get(0).getImgUrl(),R.mipmap.prinero_store_icon);
                FrescoHelper.displayImage(((MultiViewHolder) holder).goods2_iv,goodsItem.getPicList().get(1).getImgUrl(),R.mipmap.prinero_store_icon);
                FrescoHelper.displayImage(((MultiViewHolder) holder).goods3_iv,goodsItem.getPicList().get(2).getImgUrl(),R.mipmap.prinero_store_icon);
                ((MultiViewHolder) holder).price_tv.setText("¥" + goodsItem.getOrderFee());


                // Same address join as the other two row types.
                String provinceName = goodsItem.getProvinceName();
                String cityName = goodsItem.getCityName();
                String districtName = goodsItem.getDistrictName();
                String communityName = goodsItem.getCommunityName();
                String address = goodsItem.getAddress();
                ((MultiViewHolder) holder).address_tv.setText((MethodUtil.judgeEmpty(provinceName) ? "":provinceName)
                        + (MethodUtil.judgeEmpty(cityName) ? "":cityName)
                        + (MethodUtil.judgeEmpty(districtName) ? "":districtName)
                        + (MethodUtil.judgeEmpty(communityName) ? "":communityName)
                        + (MethodUtil.judgeEmpty(address) ? "":address));

                // Same six-string status mapping; an unmatched status keeps the previous icon.
                if (goodsItem.getOrderStatus().equalsIgnoreCase("待发货")) {
                    ((MultiViewHolder) holder).state_iv.setImageResource(R.mipmap.pending_ship_icon);
                }else if (goodsItem.getOrderStatus().equalsIgnoreCase("待收货")) {
                    ((MultiViewHolder) holder).state_iv.setImageResource(R.mipmap.pending_delivery_icon);
                }else if (goodsItem.getOrderStatus().equalsIgnoreCase("待确认")) {
                    ((MultiViewHolder) holder).state_iv.setImageResource(R.mipmap.pending_confirm_icon);
                }else if (goodsItem.getOrderStatus().equalsIgnoreCase("已完成")) {
                    ((MultiViewHolder) holder).state_iv.setImageResource(R.mipmap.finished_icon);
                }else if (goodsItem.getOrderStatus().equalsIgnoreCase("已关闭")) {
                    ((MultiViewHolder) holder).state_iv.setImageResource(R.mipmap.closed_icon);
                }else if (goodsItem.getOrderStatus().equalsIgnoreCase("已取消")) {
                    ((MultiViewHolder) holder).state_iv.setImageResource(R.mipmap.cancelled_icon);
                }

                // Attached only when a listener exists at bind time, as in the other branches.
                if (mOnItemClickLitener != null) {
                    ((MultiViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the current layout position, as the other two click handlers
                            // do.
                            int pos = ((MultiViewHolder) holder).getLayoutPosition();
                            mOnItemClickLitener.onItemClick(((MultiViewHolder) holder).itemView, pos);
                        }
                    });
                }

            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Picks the layout from the picture count. A null entry, a null list, zero or one picture gives 0,
        // exactly two gives 1, and three or more gives 2. For example, five pictures give type 2.
        // These numbers must match the branches in onCreateViewHolder, and the bind branches rely
        // on them for how many pictures they can read.
        return lists.get(position) == null || lists.get(position).getPicList() == null ? 0 :
                (lists.get(position).getPicList().size() > 1 ? (lists.get(position).getPicList().size() == 2 ? 1 : 2) : 0);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an order's id changes whenever the order moves in the
        // list.
        return position;
    }

    @Override
    public int getItemCount() {
        // Read from the shared list, so changes made to it outside setData only reach the view
        // after a notify call.
        return lists.size();
    }


    /**
     * Looks up the single-picture layout's views once, when the holder is created, so binding does
     * not repeat findViewById. The ids must exist in goods_list_item; findViewById returns null
     * for an id the layout lacks, and binding would then fail on that view.
     */
    class SingleViewHolder extends RecyclerView.ViewHolder {
        TextView goodsNo_tv;
        SimpleDraweeView goods_iv;
        TextView goodsInfo_tv;
        TextView price_tv;
        TextView time_tv;
        TextView address_tv;
        ImageView state_iv;

        public SingleViewHolder(View view) {
            super(view);
            goodsNo_tv = (TextView) view.findViewById(R.id.goods_order_id);
            goods_iv = (SimpleDraweeView) view.findViewById(R.id.goods_order_iv);
            goodsInfo_tv = (TextView) view.findViewById(R.id.goods_info_tv);
            price_tv = (TextView) view.findViewById(R.id.goods_price_tv);
            time_tv = (TextView) view.findViewById(R.id.goods_single_time_tv);
            address_tv = (TextView) view.findViewById(R.id.goods_address_tv);
            state_iv = (ImageView) view.findViewById(R.id.goods_state_iv);
        }
    }
    /**
     * Holds the views of the two-picture layout, looked up by their own ids, which must exist in
     * goods_list_two_img_item. This holder has no title field.
     */
    class TwoViewHolder extends RecyclerView.ViewHolder {
        TextView goodsNo_tv;
        SimpleDraweeView goods1_iv;
        SimpleDraweeView goods2_iv;
        TextView price_tv;
        TextView time_tv;
        TextView address_tv;
        ImageView state_iv;
        public TwoViewHolder(View view) {
            super(view);
            goodsNo_tv = (TextView) view.findViewById(R.id.goods_order_two_id);
            goods1_iv = (SimpleDraweeView) view.findViewById(R.id.goods_two_iv1);
            goods2_iv = (SimpleDraweeView) view.findViewById(R.id.goods_two_iv2);
            price_tv = (TextView) view.findViewById(R.id.goods_two_price_tv);
            time_tv = (TextView) view.findViewById(R.id.goods_two_single_time);
            address_tv = (TextView) view.findViewById(R.id.goods_two_address_tv);
            state_iv = (ImageView) view.findViewById(R.id.goods_two_state_iv);
        }
    }
    /**
     * Holds the views of the three-picture layout, which is used for three or more pictures. The
     * ids must exist in goods_list_multi_img_item.
     */
    class MultiViewHolder extends RecyclerView.ViewHolder {
        TextView goodsNo_tv;
        SimpleDraweeView goods1_iv;
        SimpleDraweeView goods2_iv;
        SimpleDraweeView goods3_iv;
        TextView price_tv;
        TextView time_tv;
        TextView address_tv;
        ImageView state_iv;
        public MultiViewHolder(View itemView) {
            super(itemView);
            goodsNo_tv = (TextView) itemView.findViewById(R.id.goods_order_multi_id);
            goods1_iv = (SimpleDraweeView) itemView.findViewById(R.id.goods_multi_iv1);
            goods2_iv = (SimpleDraweeView) itemView.findViewById(R.id.goods_multi_iv2);
            goods3_iv = (SimpleDraweeView) itemView.findViewById(R.id.goods_multi_iv3);
            price_tv = (TextView) itemView.findViewById(R.id.goods_multi_price_tv);
            time_tv = (TextView) itemView.findViewById(R.id.goods_multi_single_time);
            address_tv = (TextView) itemView.findViewById(R.id.goods_multi_address_tv);
            state_iv = (ImageView) itemView.findViewById(R.id.goods_multi_state_iv);
        }
    }

    //define a interface
    public interface OnItemClickLitener{
        /**
         * view is the row's itemView and position is its layout position when the click happened.
         */
        void onItemClick(View view, int position);
    }
    /**
     * Stays null until a listener is set; each bind branch checks it before attaching a click
     * handler.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Does not trigger a rebind. Rows bound while the listener was null keep having no click
     * handler until they are bound again, for example after setData.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }




}
