/*
 * Renders RXEmployee entries as contact rows, with optional alphabet section headers, highlighting
 * of a search keyword and selection checkboxes. setData replaces the contents, dropping entries
 * with no name, and stores the section indexer and keyword that getView later reads. getView
 * reuses rows through a ViewHolder and shows a catalog letter only on the first row of each
 * section. In checkbox mode it asks a hosting BaseEnterpiserActivity for the current selection
 * each time a row is bound.
 */
package com.yuntongxun.plugin.rxcontacts.enterprise;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.localcontacts.CustomSectionIndexer;
import com.yuntongxun.plugin.rxcontacts.selectcontacts.BaseEnterpiserActivity;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseContactApapter extends ArrayAdapter<RXEmployee> {

    private static final String TAG = "EnterpriseContactApapter";

    private final LayoutInflater mInflater;
    private Context mContext;
    CustomSectionIndexer mIndexer;
    private String searchContent;

    /**
     * Set only by the first constructor; the value 1 hides the permission text on every row.
     */
    private int flag = 0;

    /**
     * Shows the selection checkbox on each row; set by the second constructor or setChecked.
     */
    private boolean checked;
    /**
     * Re-read from the hosting activity on every getView, so it reflects the selection at bind
     * time.
     */
    private ArrayList<RXEmployee> selectContacts;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public EnterpriseContactApapter(Context context,int flag) {
        super(context, 0);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.flag = flag;
    }
    public EnterpriseContactApapter(Context context , boolean checked) {
        super(context, 0);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.checked = checked;
    }

    public void setData(List<RXEmployee> data) {
        // Passes no indexer and no keyword, so rows get no section headers and no highlighting.
        setData(data, null,null);
    }

    public void setData(List<RXEmployee> data , CustomSectionIndexer index , String keyWord) {
        mIndexer = index;

        // Notification is off only for clear, so the list is not redrawn empty; once it is back
        // on, each add below triggers a notify.
        setNotifyOnChange(false);
        clear();
        setNotifyOnChange(true);

        if(data != null){
            for (RXEmployee e : data) {
                // Null entries and entries whose name TextUtil reports empty are skipped, so
                // adapter positions can differ from positions in data.
                if(e == null || TextUtil.isEmpty(e.getUnm())){
                    continue;
                }
                add(e);
            }
        }
        searchContent = keyWord;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder mViewHolder;
        // A recycled view is reused only if it carries a ViewHolder tag; otherwise the row layout
        // is inflated and its child views are looked up once.
        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
            mViewHolder = (ViewHolder) view.getTag();
        } else {
            view = mInflater.inflate(R.layout.mobile_contact_list_item, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.mAvatar = (ImageView) view.findViewById(R.id.avatar_iv);
            mViewHolder.name_tv = (TextView) view.findViewById(R.id.name_tv);
            mViewHolder.pemission = (TextView) view.findViewById(R.id.pemission);
            mViewHolder.account = (TextView) view.findViewById(R.id.account);
            mViewHolder.checkBox = (CheckBox) view.findViewById(R.id.contactitem_select_cb);
            mViewHolder.tvCatalog = (TextView) view.findViewById(R.id.contactitem_catalog);
            view.setTag(mViewHolder);
        }
        RXEmployee entry = getItem(position);
        if (entry != null) {
            int section = 0;
            // Without an indexer the section is -1, and the short-circuit in the next test keeps
            // mIndexer from being dereferenced.
            if (mIndexer == null) {
                section = -1;
            } else {
                section = mIndexer.getSectionForPosition(position);
            }
            // The header shows only on the row that starts its section: if section 2 starts at
            // position 7, row 7 shows the letter and rows 8 onward do not.
            if (section == -1 || mIndexer.getPositionForSection(section) != position) {
                mViewHolder.tvCatalog.setVisibility(View.GONE);
            } else {
                mViewHolder.tvCatalog.setVisibility(View.VISIBLE);
                // The header text is the first character of getPy(), or empty when that is empty
                // or null.
                mViewHolder.tvCatalog.setText(TextUtils.isEmpty(entry.getPy()) ? "" : "" + entry.getPy().charAt(0));
            }
            ImageLoaderUtils.displayContactAvatarWithSex(entry.getMd5() , entry.getUrl() , mViewHolder.mAvatar , entry.getSex());
            mViewHolder.name_tv.setText(setHighLight(entry.getUnm()));
            //增加权限
            mViewHolder.pemission.setText("(" + entry.getUp() + ")");
            // Nothing here makes the label visible again, but flag cannot change after
            // construction, so all rows of one adapter behave alike.
            if(flag == 1){
                mViewHolder.pemission.setVisibility(View.GONE);
            }
            mViewHolder.account.setText(setHighLight(entry.getMtel()+""));

            if(mContext instanceof BaseEnterpiserActivity){
                BaseEnterpiserActivity activity = ((BaseEnterpiserActivity) mContext);
                selectContacts = activity.getSelectContacts();
            }

            // The checkbox state is set on every bind, so a recycled row never keeps an old tick;
            // a disabled checkbox or a missing selection list shows unchecked.
            if(this.checked){
                mViewHolder.checkBox.setVisibility(View.VISIBLE);
                if(mViewHolder.checkBox.isEnabled() && selectContacts != null){
                    mViewHolder.checkBox.setChecked(selectContacts.contains(getItem(position)));
                }else{
                    mViewHolder.checkBox.setChecked(false);
                }

            }else{
                mViewHolder.checkBox.setVisibility(View.GONE);
            }

        }

        return view;
    }

    public void release(){

    }

    class ViewHolder {
        ImageView mAvatar;
        TextView name_tv;
        TextView pemission;
        TextView tvCatalog;
        TextView account;
        CheckBox checkBox;
    }

    /**
     * Only the first match gets the highlight colour: for "13800138000" with keyword "800",
     * indexOf gives 2 and end 5, so characters 2 to 4 are coloured while the second match at 7
     * stays plain.
     */
    private SpannableStringBuilder setHighLight(String str){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(str);
        if(searchContent != null && str.contains(searchContent) ){
            int start = str.indexOf(searchContent);
            int end = start + searchContent.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.highlight)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

}
