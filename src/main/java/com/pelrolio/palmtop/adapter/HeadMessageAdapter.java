/*
 * Shows TopMessageBean entries as message rows with a name, a description and a head icon chosen
 * by the bean's status type. Rows are reused through a ViewHolder kept in the row's tag. getCount
 * treats a null list as empty.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.model.chat.TopMessageBean;

import java.util.List;

/**
 * 消息列表的Adapter
 */
public class HeadMessageAdapter extends BaseAdapter{
	private static final String TAG = "HeadMessageAdapter";
	private Context context;
	private List<TopMessageBean> beanList;

	public HeadMessageAdapter(Context context,List<TopMessageBean> beanList) {
		this.context = context;
		this.beanList = beanList;
	}

	@Override
	public int getCount() {
		return beanList !=null ?beanList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_message_new, null);
			holder.head = (ImageView) convertView.findViewById(R.id.item_message_ivHead);
			holder.tvName = (TextView) convertView.findViewById(R.id.item_message_tvName);
			holder.tvContent = (TextView) convertView.findViewById(R.id.item_message_tvMessage);
			holder.tvTime = (TextView) convertView.findViewById(R.id.item_message_tvTime);
			// The unread badge is hidden once at inflation and is not shown again, so every row,
			// new or recycled, keeps it hidden.
			convertView.findViewById(R.id.item_message_tvUnReadMessage).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TopMessageBean bean = (TopMessageBean) getItem(position);
		if (bean != null) {
			// Concatenating with "" turns a null value into the text "null" instead of passing
			// null to setText.
			holder.tvName.setText(""+bean.getInformationName());
			holder.tvContent.setText(""+bean.getDescribe());

			String type = bean.getStatusType();
			// Only "open", "yuehelp" and "sunshine" set an icon. Any other or empty type leaves
			// the image the view last had: the layout default on a new row, or the previous item's
			// icon on a recycled one.
			if(!TextUtils.isEmpty(type)){
				if(type.equals("open")){
					holder.head.setImageResource(R.drawable.kaimen);
				}else if(type.equals("yuehelp")){
					holder.head.setImageResource(R.drawable.yuebang);
				}else if(type.equals("sunshine")){
					holder.head.setImageResource(R.drawable.yangguangwuye);
				}
			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView head;
		TextView tvName;
		TextView tvContent;
		TextView tvTime;
	}
}
