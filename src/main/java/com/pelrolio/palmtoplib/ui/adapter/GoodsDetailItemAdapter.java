/*
 * Fills an AdapterView list with the goods lines of one order, drawing each GoodsItemListObject
 * with the goods_detail_item layout. The list and the order status string are fixed when the
 * adapter is built. The list reference is kept as given, so changes the caller makes to it are
 * seen on the next getView. getView reuses a recycled row through the holder stored in its tag. It
 * then loads the product image, shows up to three specification rows, the price and the quantity,
 * and colours the quantity by the order status.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GoodsItemListObject;
import com.pelrolio.palmtoplib.bean.model.GoodsItemSpecifsObject;
import com.pelrolio.palmtoplib.domain.FrescoHelper;

import java.util.ArrayList;

public class GoodsDetailItemAdapter extends BaseAdapter {
	
	private ArrayList<GoodsItemListObject> lists;
	private Context context;
	/**
	 * Order status text that getView compares to pick the quantity background; it is the same for
	 * every row.
	 */
	private String goodsStatus;
	
	public GoodsDetailItemAdapter(Context context, ArrayList<GoodsItemListObject> list, String goodsStatus) {
        this.lists = list;
        this.context = context;
        this.goodsStatus = goodsStatus;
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
		// Row ids are plain positions, so an id follows the slot in the list, not the goods item
		// in it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A fresh row is inflated and its views are looked up only once; the holder kept in the
		// row's tag lets a recycled convertView skip every findViewById call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.goods_detail_item, null);
			mHolder = new ViewHolder();
			mHolder.goods_detail_item_ol = (LinearLayout) convertView.findViewById(R.id.goods_detail_item_ol);
			mHolder.goods_detail_item_iv = (SimpleDraweeView) convertView.findViewById(R.id.goods_detail_item_iv);
			mHolder.goods_detail_item_name = (TextView) convertView.findViewById(R.id.goods_detail_item_name);
			mHolder.goods_detail_item_ll1 = (LinearLayout) convertView.findViewById(R.id.goods_detail_item_ll1);
			mHolder.goods_detail_item_spe1 = (TextView) convertView.findViewById(R.id.goods_detail_item_spe1);
			mHolder.goods_detail_item_spe1_val = (TextView) convertView.findViewById(R.id.goods_detail_item_spe1_val);
			mHolder.goods_detail_item_ll2 = (LinearLayout) convertView.findViewById(R.id.goods_detail_item_ll2);
			mHolder.goods_detail_item_spe2 = (TextView) convertView.findViewById(R.id.goods_detail_item_spe2);
			mHolder.goods_detail_item_spe2_val = (TextView) convertView.findViewById(R.id.goods_detail_item_spe2_val);
			mHolder.goods_detail_item_ll3 = (LinearLayout) convertView.findViewById(R.id.goods_detail_item_ll3);
			mHolder.goods_detail_item_spe3 = (TextView) convertView.findViewById(R.id.goods_detail_item_spe3);
			mHolder.goods_detail_item_spe3_val = (TextView) convertView.findViewById(R.id.goods_detail_item_spe3_val);
			mHolder.goods_detail_item_price = (TextView) convertView.findViewById(R.id.goods_detail_item_price);
			mHolder.goods_detail_item_qty = (TextView) convertView.findViewById(R.id.goods_detail_item_qty);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		GoodsItemListObject goodsItemListObject = lists.get(position);
		Log.e("devtag", "url:"+goodsItemListObject.getImgUrl());
		// The item's image path is appended to a fixed base address, and the store icon resource
		// is passed along to the Fresco helper with it.
		FrescoHelper.displayImage(mHolder.goods_detail_item_iv, "http://mall.example"+goodsItemListObject.getImgUrl(), R.mipmap.prinero_store_icon);
		mHolder.goods_detail_item_name.setText(goodsItemListObject.getProductName());
		ArrayList<GoodsItemSpecifsObject> goodsItemSpecifsObjects = goodsItemListObject.getSpecifs();
		// The layout has three specification rows. A null or empty list hides all three, and each
		// visible row shows the spec name with a colon followed by its value. For example, two
		// specs fill rows one and two and hide row three, while five specs show only the first
		// three. Every branch sets the visibility of all three rows, so a recycled row never keeps
		// specification rows from its previous item.
		if (goodsItemSpecifsObjects == null) {
			mHolder.goods_detail_item_ll1.setVisibility(View.GONE);			
			mHolder.goods_detail_item_ll2.setVisibility(View.GONE);			
			mHolder.goods_detail_item_ll3.setVisibility(View.GONE);			
		} else if (goodsItemSpecifsObjects != null && goodsItemSpecifsObjects.size() == 0) {
			mHolder.goods_detail_item_ll1.setVisibility(View.GONE);			
			mHolder.goods_detail_item_ll2.setVisibility(View.GONE);			
			mHolder.goods_detail_item_ll3.setVisibility(View.GONE);
		} else if (goodsItemSpecifsObjects != null && goodsItemSpecifsObjects.size() == 1) {
			mHolder.goods_detail_item_ll1.setVisibility(View.VISIBLE);
			mHolder.goods_detail_item_spe1.setText(goodsItemSpecifsObjects.get(0).getSpecifName()+":");
			mHolder.goods_detail_item_spe1_val.setText(goodsItemSpecifsObjects.get(0).getAttributeValue());
			mHolder.goods_detail_item_ll2.setVisibility(View.GONE);			
			mHolder.goods_detail_item_ll3.setVisibility(View.GONE);
		} else if (goodsItemSpecifsObjects != null && goodsItemSpecifsObjects.size() == 2) {
			mHolder.goods_detail_item_ll1.setVisibility(View.VISIBLE);
			mHolder.goods_detail_item_spe1.setText(goodsItemSpecifsObjects.get(0).getSpecifName()+":");
			mHolder.goods_detail_item_spe1_val.setText(goodsItemSpecifsObjects.get(0).getAttributeValue());
			mHolder.goods_detail_item_ll2.setVisibility(View.VISIBLE);
			mHolder.goods_detail_item_spe2.setText(goodsItemSpecifsObjects.get(1).getSpecifName()+":");
			mHolder.goods_detail_item_spe2_val.setText(goodsItemSpecifsObjects.get(1).getAttributeValue());
			mHolder.goods_detail_item_ll3.setVisibility(View.GONE);
		} else if (goodsItemSpecifsObjects != null && goodsItemSpecifsObjects.size() > 2) {
			mHolder.goods_detail_item_ll1.setVisibility(View.VISIBLE);
			mHolder.goods_detail_item_spe1.setText(goodsItemSpecifsObjects.get(0).getSpecifName()+":");
			mHolder.goods_detail_item_spe1_val.setText(goodsItemSpecifsObjects.get(0).getAttributeValue());
			mHolder.goods_detail_item_ll2.setVisibility(View.VISIBLE);
			mHolder.goods_detail_item_spe2.setText(goodsItemSpecifsObjects.get(1).getSpecifName()+":");
			mHolder.goods_detail_item_spe2_val.setText(goodsItemSpecifsObjects.get(1).getAttributeValue());
			mHolder.goods_detail_item_ll3.setVisibility(View.VISIBLE);
			mHolder.goods_detail_item_spe3.setText(goodsItemSpecifsObjects.get(2).getSpecifName()+":");
			mHolder.goods_detail_item_spe3_val.setText(goodsItemSpecifsObjects.get(2).getAttributeValue());
		}
		
		// The price gets a yuan sign in front and the quantity an asterisk, so a quantity of 3
		// reads as *3.
		mHolder.goods_detail_item_price.setText("¥"+goodsItemListObject.getUnitPrice());
		mHolder.goods_detail_item_qty.setText("*"+goodsItemListObject.getQty());
		
		// Six status strings map to three colours: awaiting confirmation and completed use green,
		// awaiting shipment and closed use yellow, and awaiting receipt and cancelled use blue.
		// Any other status leaves the quantity background as it is.
		if (goodsStatus.equalsIgnoreCase("待确认")) {
			mHolder.goods_detail_item_qty.setBackgroundColor(context.getResources().getColor(R.color.confirm_green));
		} else 	if (goodsStatus.equalsIgnoreCase("待发货")) {
			mHolder.goods_detail_item_qty.setBackgroundColor(context.getResources().getColor(R.color.ship_yellow));
		} else 	if (goodsStatus.equalsIgnoreCase("待收货")) {
			mHolder.goods_detail_item_qty.setBackgroundColor(context.getResources().getColor(R.color.delivery_blue));
		} else 	if (goodsStatus.equalsIgnoreCase("已完成")) {
			mHolder.goods_detail_item_qty.setBackgroundColor(context.getResources().getColor(R.color.confirm_green));
		} else 	if (goodsStatus.equalsIgnoreCase("已取消")) {
			mHolder.goods_detail_item_qty.setBackgroundColor(context.getResources().getColor(R.color.delivery_blue));
		} else 	if (goodsStatus.equalsIgnoreCase("已关闭")) {
			mHolder.goods_detail_item_qty.setBackgroundColor(context.getResources().getColor(R.color.ship_yellow));
		}
		
		return convertView;
	}
	
	/**
	 * Holds one row's child views so they are found once per inflated row and then reused through
	 * the row's tag.
	 */
	class ViewHolder {
		LinearLayout goods_detail_item_ol,goods_detail_item_ll1, goods_detail_item_ll2, goods_detail_item_ll3;
		SimpleDraweeView goods_detail_item_iv;
		TextView goods_detail_item_name, 
		goods_detail_item_spe1, goods_detail_item_spe1_val,
		goods_detail_item_spe2, goods_detail_item_spe2_val,
		goods_detail_item_spe3, goods_detail_item_spe3_val,
		goods_detail_item_price, goods_detail_item_qty;
	}
}
