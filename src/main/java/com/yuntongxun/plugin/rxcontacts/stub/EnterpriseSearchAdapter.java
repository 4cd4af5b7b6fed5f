/*
 * Lists employees matching a search keyword straight from a database cursor. query swaps in a new
 * cursor for the keyword, closes the previous one, reports the result count to an optional
 * OnSearchCallBack and refreshes the list. getItem builds a fresh RXEmployee from the cursor row
 * on each call, and getView binds it with the keyword highlighted in the name and number. Check
 * box state follows the same OnEnterpriseAttachListener rules as the hierarchy rows, and onDestroy
 * closes the cursor and drops the inflater and context.
 */
package com.yuntongxun.plugin.rxcontacts.stub;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartmentDao;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

public class EnterpriseSearchAdapter extends BaseAdapter {

    OnEnterpriseAttachListener mAttachListener;
    private LayoutInflater mInflater;
    private Context mContext;
    private String mKeywords;
    /**
     * Owned by the adapter: replaced on each query and closed on the next query or in onDestroy.
     */
    private Cursor mCursor;

    public EnterpriseSearchAdapter(Context context, OnEnterpriseAttachListener attachListener) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mAttachListener = attachListener;
    }

    OnSearchCallBack mCallback;

    public void setOnSearchCallBack(OnSearchCallBack listener) {
        this.mCallback = listener;
    }

    public void query(String keywords) {
        this.mKeywords = keywords;
        Cursor oldCursor = mCursor;
        mCursor = DBRXEmployeeTools.getInstance().queryCursor(mKeywords, false, true);
        // The old cursor is closed only when the query returned a different object, so a cursor
        // handed back again stays open.
        if (oldCursor != null && oldCursor != mCursor) {
            oldCursor.close();
        }
        // No count is reported when the query returned null.
        if (mCursor != null && mCallback != null) {
            mCallback.onSearchEnd(keywords, getCount());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCursor != null ? mCursor.getCount() : 0;
    }

    public void onDestroy() {
        if (mCursor != null) {
            mCursor.close();
            mCursor = null;
        }
        this.mInflater = null;
        this.mContext = null;
    }

    @Override
    public Object getItem(int position) {
        RXEmployee employee = null;
        // Returns null when the cursor can't move to the position. The department name comes from
        // a department column that the cursor carries next to the employee columns.
        if (mCursor.moveToPosition(position)) {
            employee = new RXEmployee();
            employee.setCursor(mCursor, 0);
            String departmentName = mCursor.getString(mCursor.getColumnIndex(
                    RXDepartmentDao.Properties.Dnm.columnName));
            employee.setDepartmentName(departmentName);
        }
        return employee;
    }

    @Override
    public long getItemId(int position) {
        // Ids are not used; every row reports 0.
        return 0;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView,
                        @NonNull ViewGroup parent) {
        final ViewHolder mViewHolder;
        View view;
        // A recycled view without a ViewHolder tag is inflated afresh.
        if (convertView == null || convertView.getTag() == null) {
            view = mInflater.inflate(R.layout.ytx_employee_list_item, parent, false);
            mViewHolder = new ViewHolder();

            mViewHolder.rootView = view.findViewById(R.id.ytx_employee_root);
            mViewHolder.mAvatar = (ImageView) view.findViewById(R.id.ytx_avatar_iv);
            mViewHolder.name_tv = (TextView) view.findViewById(R.id.ytx_name_tv);
            mViewHolder.post = (TextView) view.findViewById(R.id.ytx_post);
            mViewHolder.account = (TextView) view.findViewById(R.id.ytx_account);
            mViewHolder.checkBox = (CheckBox) view.findViewById(R.id.ytx_select_cb);
            mViewHolder.liner = view.findViewById(R.id.employee_liner);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        final RXEmployee employee = (RXEmployee) getItem(position);
        // A blank listener replaces any earlier one before the box's checked state is set below.
        mViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        if (employee != null) {
            ImageLoaderUtils.loadImage(R.drawable.personal_center_head_portrait, employee.getUrl(), mViewHolder.mAvatar);
            mViewHolder.name_tv.setText(setHighLight(employee.getUnm()));

            String num = employee.getTel();
            // The getTel value is shown when present; an empty one falls back to getMtel.
            num = TextUtils.isEmpty(num) ? "" + employee.getMtel() : num;
            mViewHolder.account.setText(setHighLight(num));
            // Levels "1" and "2" hide both the title and the number lines.
            if ("1".equals(employee.getLevel())
                    || "2".equals(employee.getLevel())) {
                mViewHolder.post.setVisibility(View.GONE);
                mViewHolder.account.setVisibility(View.GONE);
            } else {
                mViewHolder.post.setVisibility(View.VISIBLE);
                mViewHolder.account.setVisibility(View.VISIBLE);
            }

            // The last row hides its divider: with 5 results, only position 4 does.
            if(position == getCount() -1){
                mViewHolder.liner.setVisibility(View.GONE);
            }else{
                mViewHolder.liner.setVisibility(View.VISIBLE);
            }

            OnEnterpriseAttachListener mCallback = this.mAttachListener;
            if (mCallback != null) {
                boolean isMultiSelect = mCallback.isMultiSelect();
                // As in employee rows, the key is the mobile number under isFiltrateMobile and the
                // account otherwise. Always-selected entries are checked and locked, and other
                // entries mirror isAlreadySelect.
                if (isMultiSelect) {
                    String selectMode = mCallback.isFiltrateMobile()
                            ? employee.getMtel() : employee.getAccount();
                    mViewHolder.checkBox.setVisibility(mCallback.isSelectMode() ?
                            View.VISIBLE : View.GONE);
                    if (mCallback.isAlwaysSelect(selectMode)) {
                        mViewHolder.checkBox.setChecked(true);
                        mViewHolder.checkBox.setEnabled(false);
                    } else {
                        mViewHolder.checkBox.setChecked(mCallback.isAlreadySelect(selectMode));
                        mViewHolder.checkBox.setEnabled(true);
                    }
                } else {
                    mViewHolder.checkBox.setVisibility(View.GONE);
                }
            }

        }
        return view;
    }

    /**
     * Colours only the first, case-sensitive match of the keyword. For content "13800" and keyword
     * "80", indexOf gives 3, so characters 3 up to 5 are coloured; a null keyword leaves the text
     * plain.
     */
    private SpannableStringBuilder setHighLight(String content) {
        SpannableStringBuilder mSpan = new SpannableStringBuilder();
        mSpan.append(content);
        if (mKeywords == null) {
            return mSpan;
        }
        if (content.contains(mKeywords)) {
            int start = content.indexOf(mKeywords);
            int end = start + mKeywords.length();
            mSpan.setSpan(new ForegroundColorSpan(mContext.getResources().
                            getColor(R.color.highlight)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mSpan;
    }

    class ViewHolder {
        TextView name_tv;
        TextView account;
        TextView post;
        ImageView mAvatar;
        CheckBox checkBox;
        View rootView;
        View liner;
    }

    /**
     * Lets a caller learn how many rows a search produced.
     */
    public interface OnSearchCallBack {
        void onSearchEnd(String keywords, int resultSize);
    }

}
