/*
 * Shows employee search results in a list and hands row clicks and selection state to the host
 * activity, which must implement OnEnterpriseAttachListener; otherwise onAttach throws. The host
 * pushes each result set through notifyChange. That call refills the inner adapter, dropping
 * entries with an empty getUnm, and stores the keyword. getView then colours the first keyword
 * match in the name and phone text. It also asks the listener whether to show a checkbox and what
 * its state should be. Clicks go to the listener in select mode; otherwise they open the employee
 * detail and clear the search.
 */
package com.yuntongxun.plugin.rxcontacts.stub.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.base.CCPListFragment;
import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.stub.OnEnterpriseAttachListener;

import java.util.List;

public class SearchContactFragment extends CCPListFragment {

    private static final String TAG = "RongXin.SearchContactFragment";
    private SearchContactAdapter mSearchAdapter;
    private OnEnterpriseAttachListener mAttachListener;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The cast fails for any host that does not implement the listener; the exception is
            // rethrown with the host's description so the cause is visible.
            mAttachListener = (OnEnterpriseAttachListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnEnterpriseAttachListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list starts hidden and is shown once the adapter is set; the reveal is animated only
        // if the fragment is already resumed.
        setListShown(false);
        setEmptyText(getString(R.string.enterprise_contact_empty));
        // The adapter exists only from here on, so notifyChange calls made before
        // onActivityCreated drop their results.
        mSearchAdapter = new SearchContactAdapter(getActivity());
        setListAdapter(mSearchAdapter);

        if (isResumed()) {
            setListShown(true);
        } else {
            setListShownNoAnimation(true);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter backs this fragment; results arrive only through notifyChange.
        return null;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        RXEmployee employee = mSearchAdapter.getItem(position);
        if (employee != null) {
            if (isSelectMode()) {
                // In select mode the listener does the selecting; its return value has no effect
                // here.
                if (mAttachListener != null && mAttachListener.onEmployeeClick(employee)) {
                }
            } else {
                // 员工详情界面, 并且进行操作反馈
                EnterpriseManager.doViewContactDetail(getContext(), employee);
                // After opening the detail screen, the host is told to clear its search.
                if (mAttachListener != null) {
                    mAttachListener.clearSearch();
                }
            }
        }
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    /**
     * Replaces the whole list rather than appending, so each call should carry the full result set
     * for that keyword.
     */
    public void notifyChange(List<RXEmployee> result, String keyword) {
        if (mSearchAdapter != null) {
            mSearchAdapter.setData(result, keyword);
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    private class SearchContactAdapter extends ArrayAdapter<RXEmployee> {
        private String keyword;


        SearchContactAdapter(@NonNull Context context) {
            super(context, 0);
        }

        /**
         * Clears first, so a null result leaves an empty list. The keyword is stored for getView,
         * which makes the later notifyDataSetChanged necessary to repaint highlights.
         */
        public void setData(List<RXEmployee> result, String keyword) {
            clear();
            if (result != null) {
                for (RXEmployee appEntry : result) {
                    if (TextUtil.isEmpty(appEntry.getUnm())) {
                        continue;
                    }
                    add(appEntry);
                }
            }
            this.keyword = keyword;
        }

        @Override
        public @NonNull View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view = convertView;
            final ViewHolder mViewHolder;
            // A recycled view is reused only when it carries a ViewHolder tag; otherwise a new row
            // is inflated and tagged.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.ytx_employee_list_item, parent, false);
                mViewHolder = new ViewHolder();
                mViewHolder.rootView = view.findViewById(R.id.ytx_employee_root);
                mViewHolder.mAvatar = (ImageView) view.findViewById(R.id.ytx_avatar_iv);

                mViewHolder.name_tv = (TextView) view.findViewById(R.id.ytx_name_tv);
                mViewHolder.post = (TextView) view.findViewById(R.id.ytx_post);
                mViewHolder.account = (TextView) view.findViewById(R.id.ytx_account);
                mViewHolder.checkBox = (CheckBox) view.findViewById(R.id.ytx_select_cb);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }

            RXEmployee employee = getItem(position);

            // The listener is replaced on every bind, so a recycled row never keeps one set for an
            // earlier position before the setChecked calls below.
            mViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });

            if (employee != null) {
                ImageLoaderUtils.loadImage(R.drawable.personal_center_head_portrait, employee.getUrl(), mViewHolder.mAvatar);
                mViewHolder.name_tv.setText(setHighLight(employee.getUnm()));
                String tel = employee.getTel();
                // If getTel is empty the mobile number is shown instead; string concatenation
                // turns a null mobile into the text "null".
                mViewHolder.account.setText(setHighLight(TextUtils.isEmpty(tel) ? (employee.getMtel() + "") : tel));

                // Level "1" or "2" hides both post and account lines. Both branches set
                // visibility, because a recycled row keeps whatever its last position set.
                if ("1".equals(employee.getLevel()) || "2".equals(employee.getLevel())) {
                    mViewHolder.post.setVisibility(View.GONE);
                    mViewHolder.account.setVisibility(View.GONE);
                } else {
                    mViewHolder.post.setVisibility(View.VISIBLE);
                    mViewHolder.account.setVisibility(View.VISIBLE);
                }

                OnEnterpriseAttachListener mCallback = mAttachListener;
                // Without a listener the row returns before any checkbox state is applied.
                if (mCallback == null) {
                    return view;
                }
                if (mCallback.isMultiSelect()) {
                    // The selection key is the mobile number or the account, depending on
                    // isFiltrateMobile; it must match the keys the host stores.
                    String selectKey = (mCallback.isFiltrateMobile() ? employee.getMtel() : employee.getAccount());
                    mViewHolder.checkBox.setVisibility(mCallback.isSelectMode() ? View.VISIBLE : View.GONE);
                    // Always-selected contacts are shown checked and disabled so they cannot be
                    // toggled off.
                    if (mCallback.isAlwaysSelect(selectKey)) {
                        mViewHolder.checkBox.setChecked(true);
                        mViewHolder.checkBox.setEnabled(false);
                    } else {
                        mViewHolder.checkBox.setChecked(mCallback.isAlreadySelect(selectKey));
                        mViewHolder.checkBox.setEnabled(true);
                    }
                } else {
                    mViewHolder.checkBox.setVisibility(View.GONE);
                }
            }
            return view;
        }

        /**
         * Colours only the first match. For example, str "Zhang San" and keyword "San" give start
         * 6, end 9, colouring "San". A null keyword or no match returns the plain text.
         */
        private SpannableStringBuilder setHighLight(String str) {
            // 高亮展示关键词部分
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(str);
            if (keyword == null || !str.contains(keyword)) {     //没有关键词时直接返回
                return style;
            }
            int start = str.indexOf(keyword);
            int end = start + keyword.length();

            style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.highlight)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return style;
        }

        /**
         * Caches the row's child views so getView avoids repeated findViewById calls on recycled
         * rows.
         */
        class ViewHolder {
            View rootView;
            ImageView mAvatar;

            TextView name_tv;
            TextView post;
            TextView account;
            CheckBox checkBox;
        }
    }

    /**
     * These helpers answer false when no listener is attached.
     */
    public boolean isSelectMode() {
        return mAttachListener != null && mAttachListener.isSelectMode();
    }
    public boolean isAlreadySelect(String contact) {
        return mAttachListener != null && mAttachListener.isAlreadySelect(contact);
    }

    public boolean isAlwaysSelect(String contact) {
        return mAttachListener != null && mAttachListener.isAlwaysSelect(contact);
    }

}
