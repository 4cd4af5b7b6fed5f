/*
 * Shows goods orders in a RecyclerView and picks one of three row layouts by how many pictures an
 * order has. getItemViewType turns the picture count into a type, and onCreateViewHolder inflates
 * the matching layout into a SingleViewHolder, TwoViewHolder or MultiViewHolder. onBindViewHolder
 * then fills that holder from the order at the same position. The adapter keeps a single list,
 * which setData clears and refills in place. It also keeps one optional click callback, which is
 * attached only to rows bound after it is set.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GoodsImgObject;
import com.pelrolio.palmtoplib.bean.model.GoodsListItemObject;
import com.pelrolio.palmtoplib.domain.FrescoHelper;
import com.pelrolio.palmtoplib.utils.MethodUtil;

import java.util.ArrayList;

public class GoodsOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Click callback, read during binding. A row bound while this is null gets no listener until
     * it is bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Backing list, held by reference. It is the very list given to the constructor, so setData
     * also changes the caller's list. It must not be null, because getItemCount calls size on it.
     */
    private ArrayList<GoodsListItemObject> lists;
    public GoodsOrderAdapter(Context context,ArrayList<GoodsListItemObject> list){
        this.lists = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_list_item,parent,false);
            return new SingleViewHolder(view);
        }else if(viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_list_two_img_item,parent,false);
            return new TwoViewHolder(view);
        }else if(viewType == 2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_list_multi_img_item,parent,false);
            return new MultiViewHolder(view);
        }
        return null;
    }

    /**
     * Copies the new items into the existing list instead of swapping the reference. When the
     * adapter's own list is passed in, the copy is skipped, because clearing it would empty the
     * source before addAll. A null argument also skips the copy. In every case
     * notifyDataSetChanged redraws all rows.
     */
    public void setData(ArrayList<GoodsListItemObject> list){
        if (list != null && list != lists){
            lists.clear();
            lists.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder was created for the type that getItemViewType gave this same position, so the
        // picture indexes below stay in range. A TwoViewHolder row has exactly two pictures and a
        // MultiViewHolder row has at least three. A null entry gets type 0 and is skipped by the
        // null check.
        GoodsListItemObject object = lists.get(position);
        if(object != null){
            if(holder instanceof SingleViewHolder){
                // Type 0 also covers a null or empty picture list. Such a row returns here and
                // gets no text, image or click listener from this call.
                if(object.getPicList() == null || object.getPicList().isEmpty()){
                    return;
                }
                ((SingleViewHolder)holder).goodsNo_tv.setText(object.getOrderNum());

                // Only the first picture and its title are shown. The mipmap is the placeholder
                // passed to FrescoHelper.
                FrescoHelper.displayImage(((SingleViewHolder)holder).goods_iv, object.getPicList().get(0).getImgUrl(), R.mipmap.prinero_store_icon);
                    ((SingleViewHolder)holder).goodsInfo_tv.setText(object.getPicList().get(0).getTitle());
                    ((SingleViewHolder)holder).price_tv.setText("¥"+object.getOrderFee());
                    ((SingleViewHolder)holder).time_tv.setText(MethodUtil.getShortDateTime(object.getOrderTime()));
                    // The address text joins province, city, district, community and street
                    // address with no separator, leaving out any part that judgeEmpty flags.
                    // Example: with parts "A", "B", "C", "D", "E" and none flagged the text is
                    // "ABCDE"; if the city is flagged it becomes "ACDE".
                    String provinceName = object.getProvinceName();
                    String cityName = object.getCityName();
                    String districtName = object.getDistrictName();
                    String communityName = object.getCommunityName();
                    String address = object.getAddress();
                    ((SingleViewHolder)holder).address_tv.setText((MethodUtil.judgeEmpty(provinceName) ?
                            "":provinceName)+(MethodUtil.judgeEmpty(cityName)?"":cityName)+
                            (MethodUtil.judgeEmpty(districtName)?"":districtName)+
                            (MethodUtil.judgeEmpty(communityName)?"":communityName)+(MethodUtil.judgeEmpty(address)?"":address));
                    // The status is compared, ignoring case, against six fixed strings, each with
                    // its own icon. Any other status leaves state_iv showing the image it already
                    // had. getOrderStatus must not return null here.
                    if(object.getOrderStatus().equalsIgnoreCase("待发货")){
                        ((SingleViewHolder)holder).state_iv.setImageResource(R.mipmap.pending_ship_icon);
                    }else if(object.getOrderStatus().equalsIgnoreCase("待收货")){
                        ((SingleViewHolder)holder).state_iv.setImageResource(R.mipmap.pending_delivery_icon);
                    }else if(object.getOrderStatus().equalsIgnoreCase("待确认")){
                        ((SingleViewHolder)holder).state_iv.setImageResource(R.mipmap.pending_confirm_icon);
                    }else if(object.getOrderStatus().equalsIgnoreCase("已完成")){
                        ((SingleViewHolder)holder).state_iv.setImageResource(R.mipmap.finished_icon);
                    }else if(object.getOrderStatus().equalsIgnoreCase("已关闭")){
                        ((SingleViewHolder)holder).state_iv.setImageResource(R.mipmap.closed_icon);
                    }else if(object.getOrderStatus().equalsIgnoreCase("已取消")){
                        ((SingleViewHolder)holder).state_iv.setImageResource(R.mipmap.cancelled_icon);

                    }
                    // 如果设置了回调
                    if (mOnItemClickLitener != null) {
                        // 为ItemView设置监听器
                        ((SingleViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read when the click happens, so it reflects
                                // where the row sits now, not where it was when bound.
                                int pos = ((SingleViewHolder)holder).getLayoutPosition();
                                mOnItemClickLitener.onItemClick(((SingleViewHolder)holder).itemView,pos);
                            }
                        });
                }
            }else if(holder instanceof TwoViewHolder){
                 ((TwoViewHolder)holder).goodsNo_tv.setText(object.getOrderNum());

                // Indexes 0 and 1 both exist, because type 1 is given only to lists of exactly two
                // pictures. Unlike the single layout, this one shows no picture title.
                FrescoHelper.displayImage(((TwoViewHolder)holder).goods1_iv, object.getPicList().get(0).getImgUrl(), R.mipmap.prinero_store_icon);


                FrescoHelper.displayImage(((TwoViewHolder)holder).goods2_iv, object.getPicList().get(1).getImgUrl(), R.mipmap.prinero_store_icon);
                 ((TwoViewHolder)holder).price_tv.setText("¥"+object.getOrderFee());
                 ((TwoViewHolder)holder).time_tv.setText(MethodUtil.getShortDateTime(object.getOrderTime()));
                 // Same five-part address join as the one-picture row.
                 String provinceName = object.getProvinceName();
                 String cityName = object.getCityName();
                 String districtName = object.getDistrictName();
                 String communityName = object.getCommunityName();
                 String address = object.getAddress();
                 ((TwoViewHolder)holder).address_tv.setText((MethodUtil.judgeEmpty(provinceName) ?
                         "":provinceName)+(MethodUtil.judgeEmpty(cityName)?"":cityName)+
                         (MethodUtil.judgeEmpty(districtName)?"":districtName)+
                         (MethodUtil.judgeEmpty(communityName)?"":communityName)+(MethodUtil.judgeEmpty(address)?"":address));
                 // Same six-status icon mapping as the one-picture row.
                 if(object.getOrderStatus().equalsIgnoreCase("待发货")){
                     ((TwoViewHolder)holder).state_iv.setImageResource(R.mipmap.pending_ship_icon);
                 }else if(object.getOrderStatus().equalsIgnoreCase("待收货")){
                     ((TwoViewHolder)holder).state_iv.setImageResource(R.mipmap.pending_delivery_icon);
                 }else if(object.getOrderStatus().equalsIgnoreCase("待确认")){
                     ((TwoViewHolder)holder).state_iv.setImageResource(R.mipmap.pending_confirm_icon);
                 }else if(object.getOrderStatus().equalsIgnoreCase("已完成")){
                     ((TwoViewHolder)holder).state_iv.setImageResource(R.mipmap.finished_icon);
                 }else if(object.getOrderStatus().equalsIgnoreCase("已关闭")){
                     ((TwoViewHolder)holder).state_iv.setImageResource(R.mipmap.closed_icon);
                 }else if(object.getOrderStatus().equalsIgnoreCase("已取消")){
                     ((TwoViewHolder)holder).state_iv.setImageResource(R.mipmap.cancelled_icon);

                 }
                 // 如果设置了回调
                 if (mOnItemClickLitener != null) {
                     // 为ItemView设置监听器
                     ((TwoViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             // Same click-time position lookup as the one-picture row.
                             int pos = ((TwoViewHolder)holder).getLayoutPosition();
                             mOnItemClickLitener.onItemClick(((TwoViewHolder)holder).itemView,pos);
                         }
                     });
                 }
    	    }else if(holder instanceof MultiViewHolder){
                  ((MultiViewHolder)holder).goodsNo_tv.setText(object.getOrderNum());
                  ((MultiViewHolder)holder).time_tv.setText(MethodUtil.getShortDateTime(object.getOrderTime()));

                  // Only pictures 0, 1 and 2 are shown. Example: an order with five pictures shows
                  // the first three and ignores the other two.
                  FrescoHelper.displayImage(((MultiViewHolder)holder).goods1_iv, object.getPicList().get(0).getImgUrl(), R.mipmap.prinero_store_icon);

                  FrescoHelper.displayImage(((MultiViewHolder)holder).goods2_iv, object.getPicList().get(1).getImgUrl(), R.mipmap.prinero_store_icon);

                  FrescoHelper.displayImage(((MultiViewHolder)holder).goods3_iv, object.getPicList().get(2).getImgUrl(), R.mipmap.prinero_store_icon);

                  ((MultiViewHolder)holder).price_tv.setText("¥"+object.getOrderFee());
                  // Same five-part address join as the other rows.
                  String provinceName = object.getProvinceName();
                  String cityName = object.getCityName();
                  String districtName = object.getDistrictName();
                  String communityName = object.getCommunityName();
                  String address = object.getAddress();
                  ((MultiViewHolder)holder).address_tv.setText((MethodUtil.judgeEmpty(provinceName) ?
                          "":provinceName)+(MethodUtil.judgeEmpty(cityName)?"":cityName)+
                          (MethodUtil.judgeEmpty(districtName)?"":districtName)+
                          (MethodUtil.judgeEmpty(communityName)?"":communityName)+(MethodUtil.judgeEmpty(address)?"":address));
                  // Same six-status icon mapping as the other rows.
                  if(object.getOrderStatus().equalsIgnoreCase("待发货")){
                      ((MultiViewHolder)holder).state_iv.setImageResource(R.mipmap.pending_ship_icon);
                  }else if(object.getOrderStatus().equalsIgnoreCase("待收货")){
                      ((MultiViewHolder)holder).state_iv.setImageResource(R.mipmap.pending_delivery_icon);
                  }else if(object.getOrderStatus().equalsIgnoreCase("待确认")){
                      ((MultiViewHolder)holder).state_iv.setImageResource(R.mipmap.pending_confirm_icon);
                  }else if(object.getOrderStatus().equalsIgnoreCase("已完成")){
                      ((MultiViewHolder)holder).state_iv.setImageResource(R.mipmap.finished_icon);
                  }else if(object.getOrderStatus().equalsIgnoreCase("已关闭")){
                      ((MultiViewHolder)holder).state_iv.setImageResource(R.mipmap.closed_icon);
                  }else if(object.getOrderStatus().equalsIgnoreCase("已取消")){
                      ((MultiViewHolder)holder).state_iv.setImageResource(R.mipmap.cancelled_icon);

                  }
                  // 如果设置了回调
                  if (mOnItemClickLitener != null) {
                      // 为ItemView设置监听器
                      ((MultiViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              // The position is again read at click time, not captured at bind
                              // time.
                              int pos = ((MultiViewHolder)holder).getLayoutPosition();
                              mOnItemClickLitener.onItemClick(((MultiViewHolder)holder).itemView,pos);
                          }
                      });
                  }
    	    }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry, a null or one-picture list maps to type 0, exactly two pictures to type 1,
        // and three or more to type 2. Example: sizes 0, 1, 2 and 5 give types 0, 0, 1 and 2.
        if(lists.get(position) == null || lists.get(position).getPicList() == null){
            return 0;
        }else if(lists.get(position).getPicList().size() > 1){
            if( lists.get(position).getPicList().size() == 2){
                return  1;
            }else {
                return 2;
            }
        }else {
            return 0;
        }

    }


    @Override
    public int getItemCount() {
        // Null entries count too; each takes a type 0 row that binding leaves unfilled.
        return lists.size();
    }
    
    /**
     * Affects only rows bound after this call. Rows already on screen get the listener once they
     * are rebound, for example after setData.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Holds the views of the one-picture layout, looked up once per inflated row so binding needs
     * no findViewById. It is the only holder with a title view, goodsInfo_tv.
     */
    class SingleViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView goods_iv;
        TextView goodsNo_tv,goodsInfo_tv,price_tv,time_tv,address_tv;
        ImageView state_iv;

        public SingleViewHolder(View view ) {
            super(view);
            goodsNo_tv = (TextView)view.findViewById(R.id.goods_order_id);
            goods_iv = (SimpleDraweeView)view.findViewById(R.id.goods_order_iv);
            goodsInfo_tv = (TextView)view.findViewById(R.id.goods_info_tv);
            price_tv = (TextView)view.findViewById(R.id.goods_price_tv);
            time_tv = (TextView)view.findViewById(R.id.goods_single_time_tv);
            address_tv = (TextView)view.findViewById(R.id.goods_address_tv);
            state_iv = (ImageView)view.findViewById(R.id.goods_state_iv);
        }
    }


   /**
    * Holds the views of the two-picture layout, including one image view per picture.
    */
   class TwoViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView goods1_iv,goods2_iv;
        TextView goodsNo_tv,price_tv,time_tv,address_tv;
        ImageView state_iv;
        public TwoViewHolder(View view) {
            super(view);
            goodsNo_tv = (TextView)view.findViewById(R.id.goods_order_two_id);
            goods1_iv = (SimpleDraweeView)view.findViewById(R.id.goods_two_iv1);
            goods2_iv = (SimpleDraweeView)view.findViewById(R.id.goods_two_iv2);
            price_tv = (TextView)view.findViewById(R.id.goods_two_price_tv);
            time_tv = (TextView)view.findViewById(R.id.goods_two_single_time);
            address_tv = (TextView)view.findViewById(R.id.goods_two_address_tv);
            state_iv = (ImageView)view.findViewById(R.id.goods_two_state_iv);
        }
    }

   /**
    * Holds the views of the three-picture layout; its three image views take pictures 0 to 2.
    */
   class MultiViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView goods1_iv,goods2_iv,goods3_iv;
       TextView goodsNo_tv,price_tv,time_tv,address_tv;
       ImageView state_iv;
        public MultiViewHolder(View view) {
            super(view);
            goodsNo_tv = (TextView)view.findViewById(R.id.goods_order_multi_id);
            goods1_iv = (SimpleDraweeView)view.findViewById(R.id.goods_multi_iv1);
            goods2_iv = (SimpleDraweeView)view.findViewById(R.id.goods_multi_iv2);
            goods3_iv = (SimpleDraweeView)view.findViewById(R.id.goods_multi_iv3);
            price_tv = (TextView)view.findViewById(R.id.goods_multi_price_tv);
            time_tv = (TextView)view.findViewById(R.id.goods_multi_single_time);
            address_tv = (TextView)view.findViewById(R.id.goods_multi_address_tv);
            state_iv = (ImageView)view.findViewById(R.id.goods_multi_state_iv);

        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it names a slot, not an order. After setData the same id can
        // stand for a different order.
        return position;
    }

    /**
     * Receives the clicked row's itemView and its layout position at the time of the click.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
