/*
 * Binds a list of goods orders to a ListView, picking one of three row layouts by how many
 * pictures an order has: at most one, exactly two, or three or more. getItemViewType makes that
 * choice, and getView uses it twice: first to inflate a layout or recover the matching holder from
 * a recycled view's tag, then to fill that holder's views. Every layout shows the order number,
 * price, short time, a joined address and a status icon; only the picture views differ. The
 * adapter stores the list reference passed to its constructor and does not copy the list.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GoodsImgObject;
import com.pelrolio.palmtoplib.bean.model.GoodsListItemObject;
import com.pelrolio.palmtoplib.domain.FrescoHelper;
import com.pelrolio.palmtoplib.utils.MethodUtil;

import java.util.ArrayList;

public class ZGGoodsOrderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Holds the caller's own list, so getCount and every bind read whatever that list contains at
	 * the time.
	 */
	private ArrayList<GoodsListItemObject> lists;

	public ZGGoodsOrderAdapter(Context context, ArrayList<GoodsListItemObject> lists) {
		this.lists = lists;
		this.context = context;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not tied to an order and change if the list
		// is reordered.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// This count matches the three values getItemViewType returns (0, 1, 2), so ListView keeps
		// a separate recycle pool per layout and only passes getView a convertView of the same
		// layout.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Maps picture count to layout: a null list or 0–1 pictures gives 0, exactly 2 gives 1,
		// and 3 or more gives 2; for example, an order with 5 pictures uses the three-picture row.
		if(lists.get(position).getPicList()==null){
			return 0;
		}else{
			if(lists.get(position).getPicList().size() <= 1)
				return 0;
			else if(lists.get(position).getPicList().size() == 2)
				return 1;
			else
				return 2;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type is computed once and drives all three switches below, so the holder created or
		// recovered here is always the one the binding switch reads.
		int type = getItemViewType(position);
		SingleViewHolder singleViewHolder = null;
		TwoViewHolder twoViewHolder = null;
		MultiViewHolder multiViewHolder = null;
		// With no recycled view, inflate the layout for this type, look up its child views once,
		// and store the holder in the view's tag so later reuse skips findViewById.
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			switch (type) {
			// Single图
			case 0:
				convertView = mInflater.inflate(R.layout.goods_list_item, null);
				singleViewHolder = new SingleViewHolder();
				singleViewHolder.goodsNo_tv = (TextView) convertView
						.findViewById(R.id.goods_order_id);
				singleViewHolder.goods_iv = (SimpleDraweeView) convertView
						.findViewById(R.id.goods_order_iv);
				singleViewHolder.goodsInfo_tv = (TextView) convertView
						.findViewById(R.id.goods_info_tv);
				singleViewHolder.price_tv = (TextView) convertView
						.findViewById(R.id.goods_price_tv);
				singleViewHolder.time_tv = (TextView) convertView
						.findViewById(R.id.goods_single_time_tv);
				singleViewHolder.address_tv = (TextView) convertView
						.findViewById(R.id.goods_address_tv);
				singleViewHolder.state_iv = (ImageView) convertView.findViewById(R.id.goods_state_iv);
				convertView.setTag(singleViewHolder);
				break;
			// 2图
			case 1:
				convertView = mInflater.inflate(R.layout.goods_list_two_img_item,
						null);
				twoViewHolder = new TwoViewHolder();
				twoViewHolder.goodsNo_tv = (TextView) convertView
						.findViewById(R.id.goods_order_two_id);
				twoViewHolder.goods1_iv = (SimpleDraweeView) convertView
						.findViewById(R.id.goods_two_iv1);
				twoViewHolder.goods2_iv = (SimpleDraweeView) convertView
						.findViewById(R.id.goods_two_iv2);
				twoViewHolder.price_tv = (TextView) convertView
						.findViewById(R.id.goods_two_price_tv);
				twoViewHolder.time_tv = (TextView) convertView
						.findViewById(R.id.goods_two_single_time);
				twoViewHolder.address_tv = (TextView) convertView
						.findViewById(R.id.goods_two_address_tv);
				twoViewHolder.state_iv = (ImageView) convertView.findViewById(R.id.goods_two_state_iv);
				convertView.setTag(twoViewHolder);
				break;
			// 3图
			case 2:
				convertView = mInflater.inflate(
						R.layout.goods_list_multi_img_item, null);
				multiViewHolder = new MultiViewHolder();
				multiViewHolder.goodsNo_tv = (TextView) convertView
						.findViewById(R.id.goods_order_multi_id);
				multiViewHolder.goods1_iv = (SimpleDraweeView) convertView
						.findViewById(R.id.goods_multi_iv1);
				multiViewHolder.goods2_iv = (SimpleDraweeView) convertView
						.findViewById(R.id.goods_multi_iv2);
				multiViewHolder.goods3_iv = (SimpleDraweeView) convertView
						.findViewById(R.id.goods_multi_iv3);
				multiViewHolder.price_tv = (TextView) convertView
						.findViewById(R.id.goods_multi_price_tv);
				multiViewHolder.time_tv = (TextView) convertView
						.findViewById(R.id.goods_multi_single_time);
				multiViewHolder.address_tv = (TextView) convertView
						.findViewById(R.id.goods_multi_address_tv);
				multiViewHolder.state_iv = (ImageView) convertView.findViewById(R.id.goods_multi_state_iv);
				convertView.setTag(multiViewHolder);
				break;
			default:
				break;
			}
		} else {
			// A recycled view comes from this type's pool, so its tag holds this type's holder and
			// the cast matches.
			switch (type) {
			// Single图
			case 0:
				singleViewHolder = (SingleViewHolder) convertView.getTag();
				break;
			// 2图
			case 1:
				twoViewHolder = (TwoViewHolder) convertView.getTag();
				break;
			// 3图
			case 2:
				multiViewHolder = (MultiViewHolder) convertView.getTag();
				break;
			default:
				break;
			}
		}
		switch (type) {
		// Single图
		case 0:
			GoodsListItemObject singleObject = lists.get(position);
			// A null or empty picture list binds no picture, but the order's own fields are still
			// bound.
			singleViewHolder.goodsNo_tv.setText(singleObject.getOrderNum());
			// Type 0 can still hold a one-picture list, and only then are the image and its title
			// taken from element 0.
			if(singleObject.getPicList()!=null && !singleObject.getPicList().isEmpty()) {
				FrescoHelper.displayImage(singleViewHolder.goods_iv,
						singleObject.getPicList().get(0).getImgUrl(),
						R.mipmap.prinero_store_icon);
				singleViewHolder.goodsInfo_tv.setText(singleObject
						.getPicList().get(0).getTitle());
			} else {
				singleViewHolder.goodsInfo_tv.setText("");
			}
			// Whatever getOrderFee returns is appended to a yuan sign with no formatting, so a fee
			// of 25.5 shows as ¥25.5.
			singleViewHolder.price_tv.setText("¥" + singleObject.getOrderFee());
			singleViewHolder.time_tv.setText(MethodUtil.getShortDateTime(singleObject.getOrderTime()));
			String province = singleObject.getProvinceName();
			String city = singleObject.getCityName();
			String district = singleObject.getDistrictName();
			String community = singleObject.getCommunityName();
			String address = singleObject
					.getAddress();
			// The address joins province, city, district, community and street address with no
			// separator, dropping each part that MethodUtil.judgeEmpty reports as empty; for
			// example, province "P", an empty city and address "X" give "PX".
			singleViewHolder.address_tv.setText((MethodUtil
					.judgeEmpty(province) ? "" : province)
					+ (MethodUtil.judgeEmpty(city) ? "" : city)
					+ (MethodUtil.judgeEmpty(district) ? "" : district)
					+ (MethodUtil.judgeEmpty(community) ? "" : community)
					+ (MethodUtil.judgeEmpty(address) ? "" : address));
			// Exact matches against six fixed status strings pick the status icon; a status
			// matching none of them leaves state_iv unchanged, so a recycled row keeps its
			// previous icon.
			if(singleObject.getOrderStatus().equalsIgnoreCase("待发货")){
				singleViewHolder.state_iv.setImageResource(R.mipmap.pending_ship_icon);
			}else if(singleObject.getOrderStatus().equalsIgnoreCase("待收货")){
				singleViewHolder.state_iv.setImageResource(R.mipmap.pending_delivery_icon);
			}else if(singleObject.getOrderStatus().equalsIgnoreCase("待确认")){
				singleViewHolder.state_iv.setImageResource(R.mipmap.pending_confirm_icon);
			}else if(singleObject.getOrderStatus().equalsIgnoreCase("已完成")){
				singleViewHolder.state_iv.setImageResource(R.mipmap.finished_icon);
			}else if(singleObject.getOrderStatus().equalsIgnoreCase("已关闭")){
				singleViewHolder.state_iv.setImageResource(R.mipmap.closed_icon);
			}else if(singleObject.getOrderStatus().equalsIgnoreCase("已取消")){
				singleViewHolder.state_iv.setImageResource(R.mipmap.cancelled_icon);
			}
			break;
		// 2图
		case 1:
			GoodsListItemObject twoObject = lists.get(position);
			twoViewHolder.goodsNo_tv.setText(twoObject.getOrderNum());
			// Type 1 is chosen only when the picture list has exactly two entries, so indexes 0
			// and 1 are in range; this layout has no title view.
			FrescoHelper.displayImage(twoViewHolder.goods1_iv, twoObject
					.getPicList().get(0).getImgUrl(), R.mipmap.prinero_store_icon);
			FrescoHelper.displayImage(twoViewHolder.goods2_iv, twoObject
					.getPicList().get(1).getImgUrl(), R.mipmap.prinero_store_icon);
			twoViewHolder.price_tv.setText("¥" + twoObject.getOrderFee());
			twoViewHolder.time_tv.setText(MethodUtil.getShortDateTime(twoObject
					.getOrderTime()));
			String twoProvince = twoObject.getProvinceName();
			String twoCity = twoObject.getCityName();
			String twoDistrict = twoObject.getDistrictName();
			String twoCommunity = twoObject.getCommunityName();
			String twoAddress = twoObject.getAddress();
			// This is the same separator-free address join as in the single-picture row.
			twoViewHolder.address_tv.setText((MethodUtil.judgeEmpty(twoProvince) ? ""
					: twoProvince)
					+ (MethodUtil.judgeEmpty(twoCity) ? "" : twoCity)
					+ (MethodUtil.judgeEmpty(twoDistrict) ? "" : twoDistrict)
					+ (MethodUtil.judgeEmpty(twoCommunity) ? ""
							: twoCommunity)
					+ (MethodUtil.judgeEmpty(twoAddress) ? "" : twoAddress));
			// This is the same status-to-icon mapping as in the single-picture row, including
			// keeping the old icon when no status matches.
			if(twoObject.getOrderStatus().equalsIgnoreCase("待发货")){
				twoViewHolder.state_iv.setImageResource(R.mipmap.pending_ship_icon);
			}else if(twoObject.getOrderStatus().equalsIgnoreCase("待收货")){
				twoViewHolder.state_iv.setImageResource(R.mipmap.pending_delivery_icon);
			}else if(twoObject.getOrderStatus().equalsIgnoreCase("待确认")){
				twoViewHolder.state_iv.setImageResource(R.mipmap.pending_confirm_icon);
			}else if(twoObject.getOrderStatus().equalsIgnoreCase("已完成")){
				twoViewHolder.state_iv.setImageResource(R.mipmap.finished_icon);
			}else if(twoObject.getOrderStatus().equalsIgnoreCase("已关闭")){
				twoViewHolder.state_iv.setImageResource(R.mipmap.closed_icon);
			}else if(twoObject.getOrderStatus().equalsIgnoreCase("已取消")){
				twoViewHolder.state_iv.setImageResource(R.mipmap.cancelled_icon);
			}
			break;
		// 3图
		case 2:
			GoodsListItemObject multiObject = lists.get(position);
			multiViewHolder.goodsNo_tv.setText(multiObject.getOrderNum());
			multiViewHolder.time_tv.setText(MethodUtil.getShortDateTime(multiObject
					.getOrderTime()));
			// Type 2 means the list has at least three pictures, so indexes 0 to 2 exist; any
			// pictures after the third are not shown.
			FrescoHelper.displayImage(multiViewHolder.goods1_iv, multiObject
					.getPicList().get(0).getImgUrl(), R.mipmap.prinero_store_icon);
			FrescoHelper.displayImage(multiViewHolder.goods2_iv, multiObject
					.getPicList().get(1).getImgUrl(), R.mipmap.prinero_store_icon);
			FrescoHelper.displayImage(multiViewHolder.goods3_iv, multiObject
					.getPicList().get(2).getImgUrl(), R.mipmap.prinero_store_icon);
			multiViewHolder.price_tv.setText("¥" + multiObject.getOrderFee());
			String multiProvince = multiObject.getProvinceName();
			String multiCity = multiObject.getCityName();
			String multiDistrict = multiObject.getDistrictName();
			String multiCommunity = multiObject.getCommunityName();
			String multiAddress = multiObject.getAddress();
			// This is the same separator-free address join as in the other two rows.
			multiViewHolder.address_tv.setText((MethodUtil.judgeEmpty(multiProvince) ? ""
					: multiProvince)
					+ (MethodUtil.judgeEmpty(multiCity) ? "" : multiCity)
					+ (MethodUtil.judgeEmpty(multiDistrict) ? ""
							: multiDistrict)
					+ (MethodUtil.judgeEmpty(multiCommunity) ? ""
							: multiCommunity)
					+ (MethodUtil.judgeEmpty(multiAddress) ? "" : multiAddress));
			// This is the same six-way status-to-icon mapping as in the other two rows.
			if(multiObject.getOrderStatus().equalsIgnoreCase("待发货")){
				multiViewHolder.state_iv.setImageResource(R.mipmap.pending_ship_icon);
			}else if(multiObject.getOrderStatus().equalsIgnoreCase("待收货")){
				multiViewHolder.state_iv.setImageResource(R.mipmap.pending_delivery_icon);
			}else if(multiObject.getOrderStatus().equalsIgnoreCase("待确认")){
				multiViewHolder.state_iv.setImageResource(R.mipmap.pending_confirm_icon);
			}else if(multiObject.getOrderStatus().equalsIgnoreCase("已完成")){
				multiViewHolder.state_iv.setImageResource(R.mipmap.finished_icon);
			}else if(multiObject.getOrderStatus().equalsIgnoreCase("已关闭")){
				multiViewHolder.state_iv.setImageResource(R.mipmap.closed_icon);
			}else if(multiObject.getOrderStatus().equalsIgnoreCase("已取消")){
				multiViewHolder.state_iv.setImageResource(R.mipmap.cancelled_icon);
			}
			break;
		default:
			break;
		}
		return convertView;
	}
	/**
	 * Holder for the single-picture row; goodsInfo_tv shows the first picture's title and is the
	 * only view the other two holders lack.
	 */
	class SingleViewHolder{
		TextView goodsNo_tv;
		SimpleDraweeView goods_iv;
		TextView goodsInfo_tv;
		TextView time_tv;
		TextView price_tv;
		TextView address_tv;
		ImageView state_iv;
	}
	/**
	 * Holder for the two-picture row, with one image view for each picture and no title view.
	 */
	class TwoViewHolder{
		TextView goodsNo_tv;
		SimpleDraweeView goods1_iv;
		SimpleDraweeView goods2_iv;
		TextView time_tv;
		TextView price_tv;
		TextView address_tv;
		ImageView state_iv;
	}
	/**
	 * Holder for the row with three or more pictures, with one image view for each of the first
	 * three.
	 */
	class MultiViewHolder{
		TextView goodsNo_tv;
		SimpleDraweeView goods1_iv;
		SimpleDraweeView goods2_iv;
		SimpleDraweeView goods3_iv;
		TextView time_tv;
		TextView price_tv;
		TextView address_tv;
		ImageView state_iv;
	}

}
