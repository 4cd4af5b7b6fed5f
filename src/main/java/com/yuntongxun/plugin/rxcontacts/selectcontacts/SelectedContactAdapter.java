/*
 * Binds a list of RXEmployee to rows showing an avatar, a name, a permission label in parentheses,
 * the mobile number and a delete icon. getCount treats a null list as empty. Rows reuse the
 * ViewHolder kept in the view's tag.
 */
package com.yuntongxun.plugin.rxcontacts.selectcontacts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

import java.util.ArrayList;

public class SelectedContactAdapter extends BaseAdapter {

    private ArrayList<RXEmployee> list;
    private Context context;
    /**
     * A field rather than a local variable. It holds only the holder of the row bound most
     * recently.
     */
    private ViewHolder mContactViewHolder;

    class ViewHolder {
        TextView account;//账号名

        TextView pemission;//权限

        TextView name_tv; //联系人名字

        ImageView mAvatar;

        ImageView delete_iv;

    }

    public SelectedContactAdapter(Context context, ArrayList<RXEmployee> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RXEmployee getItem(int position) {
        // Unlike getCount, this reads the list directly, so it expects a non-null list and a valid
        // position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it carries a holder tag. Otherwise a new row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            mContactViewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.mobile_contact_list_delete_item, null);
            mContactViewHolder = new ViewHolder();
            mContactViewHolder.mAvatar = (ImageView) convertView.findViewById(R.id.avatar_iv);
            mContactViewHolder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            mContactViewHolder.account = (TextView) convertView.findViewById(R.id.account);
            mContactViewHolder.pemission = (TextView) convertView.findViewById(R.id.pemission);
            mContactViewHolder.delete_iv = (ImageView) convertView.findViewById(R.id.contactitem_select_iv);
            convertView.setTag(mContactViewHolder);
        }

        RXEmployee mRXEmployee = list.get(position);

        // The delete icon is set on every bind, including on recycled rows.
        mContactViewHolder.delete_iv.setImageResource(R.drawable.ld_phone_delete);

        ImageLoaderUtils.displayContactAvatarWithSex(mRXEmployee.getMd5(),
                mRXEmployee.getUrl(),  mContactViewHolder.mAvatar, mRXEmployee.getSex());

        // Falls back to the mobile number only when the name is null. An empty name is still shown
        // as is.
        if (mRXEmployee.getUnm() != null) {
            mContactViewHolder.name_tv.setText(mRXEmployee.getUnm());
        } else {
            mContactViewHolder.name_tv.setText(mRXEmployee.getMtel());
        }
        // The permission value is wrapped in parentheses, for example "(admin)".
        mContactViewHolder.pemission.setText("(" + mRXEmployee.getUp() + ")");
        mContactViewHolder.account.setText(mRXEmployee.getMtel() + "");


        return convertView;
    }
}
