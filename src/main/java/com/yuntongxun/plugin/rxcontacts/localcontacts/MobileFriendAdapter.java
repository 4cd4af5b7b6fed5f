/*
 * ArrayAdapter that shows contacts with a section letter header, search highlighting and an
 * optional checkbox column. setData keeps only contacts that have a non-null first phone number
 * and stores the indexer and the search text used by getView. getView shows the letter header on
 * the row where the indexer's first position for that row's section equals the row. In check mode,
 * it ticks rows found in selectContacts and reports checkbox changes to the context when it
 * implements OnClickInFragmentListener.
 */
package com.yuntongxun.plugin.rxcontacts.localcontacts;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.selectcontacts.OnClickInFragmentListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:mobile通讯录展示适配器
 */
public class MobileFriendAdapter extends ArrayAdapter<ECContacts> {
    /**
     * Set only when the context implements the listener; otherwise checkbox changes are not
     * reported anywhere.
     */
    OnClickInFragmentListener mOnClickInFragmentListener;

    /**
     * Text to highlight in names and numbers; null disables highlighting.
     */
    String searchContent;

    /**
     * Replaced by the constructor argument, which the one-argument constructor passes as null;
     * getView checks for null before using it.
     */
    public ArrayList<RXEmployee> selectContacts = new ArrayList<>();

    /**
     * When false, the checkbox area is hidden on every row.
     */
    boolean checked = false;
    
    Context mContext;

    public MobileFriendAdapter(Context context, boolean checked, ArrayList<RXEmployee> selectContacts) {
        super(context, 0);
        if (context instanceof OnClickInFragmentListener) {
            mOnClickInFragmentListener = (OnClickInFragmentListener) context;
        }
        this.mContext = context;
        this.checked = checked;
        this.selectContacts = selectContacts;
    }
    public MobileFriendAdapter(Context context) {
        this(context, false, null);
    }
    CustomSectionIndexer mIndexer;
    public void setData(List<ECContacts> data, CustomSectionIndexer indexer) {
        setData(data, indexer, null);
    }
    /**
     * Notifications are off during clear so the emptied list is not redrawn, and back on so each
     * add notifies. The skip rules (null contact, no phones, null first number) match the
     * activity's counting, so the section counts line up with adapter positions.
     */
    public void setData(List<ECContacts> data, CustomSectionIndexer indexer, String searchContent) {
        this.mIndexer = indexer;
        setNotifyOnChange(false);
        clear();
        setNotifyOnChange(true);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                ECContacts detail = data.get(i);
                if (detail == null) {
                    continue;
                }
                List<Phone> tel = detail.getPhoneList();
                if (tel == null || tel.size() <= 0) {
                    continue;
                }
                String itemTel = tel.get(0).getPhoneNum();
                if (itemTel == null) {
                    continue;
                }
                // Only without a search is tel reset to the first number; during a search it keeps
                // the number queryByName matched.
                if (TextUtils.isEmpty(searchContent)) {
                    data.get(i).setTel(itemTel);
                }
                add(data.get(i));
            }
        }
        this.searchContent = searchContent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Inflates a new row when there is no recycled view or the recycled view carries no
        // holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(mContext, R.layout.mobile_contact_list_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.mAvatar = (ImageView) convertView.findViewById(R.id.avatar_iv);
            mViewHolder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            mViewHolder.account = (TextView) convertView.findViewById(R.id.account);
            mViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.contactitem_select_cb);
            mViewHolder.ll_cb = convertView.findViewById(R.id.ll_cb);
            mViewHolder.tvCatalog = (TextView) convertView.findViewById(R.id.contactitem_catalog);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder holder = mViewHolder;
        // Tapping the checkbox area toggles the box, which fires the change listener below.
        mViewHolder.ll_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            }
        });

        ECContacts contacts = getItem(position);

        // Re-set on every bind so a recycled checkbox reports this row's contact, which is stored
        // as the button's tag before the listener is called.
        mViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setTag(contacts);
                if (mOnClickInFragmentListener != null) {
                    mOnClickInFragmentListener.OnClickInFragment(buttonView, false);
                }
            }
        });

        // A null item leaves the row as it was, with the listeners already attached.
        if (contacts == null) {
            return convertView;
        }
        
        int section = -1;

        if (mIndexer == null) {
            section = -1;
        } else {
            section = mIndexer.getSectionForPosition(position);
        }

        // With no indexer, the header is always hidden.
        if (mIndexer != null && mIndexer.getPositionForSection(section) == position) {
            mViewHolder.tvCatalog.setVisibility(View.VISIBLE);
            mViewHolder.tvCatalog.setText(contacts.getSortKey());
        } else {
            mViewHolder.tvCatalog.setVisibility(View.GONE);
        }
        mViewHolder.name_tv.setText(setHighLight(contacts.getUnm()));

        // Shows tel when set, otherwise the contact id.
        String showNumber = TextUtils.isEmpty(contacts.getTel()) ? contacts.getContactid() : contacts.getTel();

        mViewHolder.account.setText(setHighLight(showNumber));
        // In check mode, the box state comes from whether selectContacts contains this contact, so
        // recycled rows do not keep a stale tick.
        if(checked){
            mViewHolder.ll_cb.setVisibility(View.VISIBLE);
            if(selectContacts !=null && selectContacts.contains(contacts)){
                mViewHolder.checkBox.setChecked(true);
            }else{
                mViewHolder.checkBox.setChecked(false);
            }
        }else{
            mViewHolder.ll_cb.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Colors only the first occurrence, and the match is case-sensitive. For example, s "13812"
     * with search "38" colors characters 1 to 3.
     */
    private SpannableStringBuilder setHighLight(String s) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(s);
        if (searchContent != null && s.contains(searchContent)) {
            int start = s.indexOf(searchContent);
            int end = start + searchContent.length();
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.highlight)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Row views cached in the row's tag so findViewById runs only when a row is inflated.
     */
    class ViewHolder {
        ImageView mAvatar;
        TextView account;
        TextView name_tv;
        CheckBox checkBox;
        TextView tvCatalog;
        View     ll_cb;
    }
}
