/*
 * An Android activity where the user picks members of a group, loaded from a local member table
 * through a cursor, for a multi-party talk and hands the picks back to the caller. The group id,
 * panel name and count limit come from the launching Intent. The nested adapter keeps the chosen
 * account ids. Tapping a row toggles an id within the limit and refreshes the top-bar counter. The
 * confirm button returns the ids with the current user placed first, while the back key and the
 * left button end without a selection.
 */
package com.yuntongxun.plugin.im.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.plugin.biaoqingmm.EmojiconTextView;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.adapter.AbsAdapter;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.common.view.SearchView;
import com.yuntongxun.plugin.common.view.TopBarView;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupMemberTools;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;

import java.util.ArrayList;
import java.util.List;

public class MultiTalkSelectContactUI extends BaseECSuperActivity implements View.OnClickListener {

    private ListView mListView;
    private MultiSelectAdapter mAdapter;
    private SearchView mSearchView;
    private String mGroupId;
    private String mPanelName;
    private int mMaxCount = -1;

    /**
     * Counts the current user as already chosen, so the label is the selected size plus one; with
     * two others picked and a limit of 5 it reads "确定(3/5)". With no positive limit the right text
     * keeps the plain confirm string set in onCreate.
     */
    private void updateTopBarViewCount() {
        if(mMaxCount > 0) {
            TopBarView topBarView = getTopBarView();
            if(topBarView != null) {
                topBarView.getRightText().setText("确定(" + (mAdapter.getContacts().size() + 1) +"/"+mMaxCount + ")");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGroupId = getIntent().getStringExtra("multi_group_id");
        mPanelName = getIntent().getStringExtra("panel_event_name");
        // The default of -1, like any non-positive value, turns off both the limit check in
        // addOrRemove and the counter label.
        mMaxCount = getIntent().getIntExtra("multi_count_limit", -1);

        TopBarView topBarView = getTopBarView();
        if(topBarView != null) {
            // Passing this routes the left and right top-bar clicks to onClick.
            topBarView.setTopBarToStatus(1,
                  R.drawable.ytx_topbar_back_bt,
                  R.drawable.btn_style_green,
                  null,
                    getString(R.string.app_ok),
                    getString(R.string.app_title_multi_talk_select_contact),
                    null,
                    this);
            topBarView.getRightText().setTextColor(Color.WHITE);
        }

        initView();
        // Must run after initView, because updateTopBarViewCount reads mAdapter and would fail on
        // null when a positive limit is set.
        updateTopBarViewCount();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.chatroom_member_lv);
        mListView.setOnItemClickListener(onItemClickListener);
        // The adapter gets an empty ECGroupMember as its entity, and rows are built from cursor
        // columns in getItem.
        mListView.setAdapter(mAdapter = new MultiSelectAdapter(this, new ECGroupMember(), mGroupId));
        mSearchView = (SearchView) findViewById(R.id.search_ll);
        mSearchView.setTextChangeListener(new SearchView.SearchContentChangeListener() {
            @Override
            public void OnSearchContentChange(CharSequence s, int start, int before, int count) {
            }
        });
    }


    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(mAdapter != null) {
                ECGroupMember contacts = (ECGroupMember) mAdapter.getItem(position);
                // The current user's row is ignored here, so that account is never put into the
                // selection by a tap; goBack adds it instead.
                if (contacts != null && !AppMgr.getUserId().equals(contacts.getVoipAccount())) {
                    // A rejected add only shows a toast and leaves the list unchanged, yet the
                    // redraw and counter refresh still run.
                    mAdapter.addOrRemove(contacts.getVoipAccount(), mMaxCount);
                    mAdapter.notifyDataSetChanged();
                    updateTopBarViewCount();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.multi_talk_select_contact_ui;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit = false;
        switch (keyCode) {
            // The back key counts as a cancel and is consumed by returning true, so the default
            // back handling does not also run.
            case KeyEvent.KEYCODE_BACK:
                goBack(false);
                isExit = true;
                break;

            default:
                isExit = super.onKeyDown(keyCode, event);
        }

        return isExit;
    }

    /**
     * canUse is true only from the confirm button. Confirming with nothing selected still gives
     * RESULT_CANCELED.
     */
    private void goBack(boolean canUse) {
        if(canUse) {
            if(mAdapter == null)
                return;
            List<String> contacts = mAdapter.getContacts();
            if (contacts == null || contacts.isEmpty()) {
                setResult(RESULT_CANCELED);
                
            } else {
                Intent intent = new Intent();

                // This mutates the adapter's own list, which is harmless only because finish
                // follows. Picking "a" then "b" returns the current user, "a", "b" in that order.
                if(!contacts.contains(AppMgr.getUserId())) {
                    contacts.add(0, AppMgr.getUserId());
                }
                intent.putExtra("Select_Contact", contacts.toArray(new String[0]));
                intent.putExtra("panel_event_name", mPanelName);
                setResult(RESULT_OK, intent);
            }
        }else{
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The activity finishes without calling setResult, so the caller receives Android's
        // default RESULT_CANCELED.
        if(id == com.yuntongxun.plugin.im.R.id.btn_left) {
            hideSoftKeyboard();
            finish();
        } else if(id == com.yuntongxun.plugin.im.R.id.text_right) {
            goBack(true);
        }
    }


    public static class MultiSelectAdapter extends AbsAdapter<ECGroupMember> {
        /**
         * Holds the selected voip accounts in tap order, with no duplicates, because addOrRemove
         * removes an id that is already present.
         */
        private List<String> mContacts = new ArrayList<String>();
        private String mGroupId;

        MultiSelectAdapter(Context context, ECGroupMember contacts, String groupId) {
            super(context, contacts);
            this.mGroupId = groupId;
        }

        protected void notifyChange() {
            notifyChange(false);
        }

        /**
         * Re-queries the group's members with the given text passed to the query, swaps the cursor
         * and redraws.
         */
        public void notifyChange(String contents){
            Cursor c = DBECGroupMemberTools.getInstance().querySubAll(false, mGroupId, contents, -1);
            setCursor(c);
            super.notifyDataSetChanged();
        }

        @Override
        public void notifyChange(boolean sync) {
            // Reloads every member row of the group into the adapter's cursor.
            Cursor c = DBECGroupMemberTools.getInstance().querySubAll(mGroupId, -1);
            setCursor(c);
            super.notifyDataSetChanged();
        }

        public List<String> getContacts() {
            return mContacts;
        }

        /**
         * Toggles one account. Adding fails once the list already holds maxCount - 1 entries; with
         * maxCount 3, two others can be picked and a third tap shows the toast.
         */
        public void addOrRemove(String contactElement, int maxCount) {

            if (mContacts.contains(contactElement)) {
                mContacts.remove(contactElement);
            } else {
                // a non-positive limit means no limit; the current user counts as one selected
                if(maxCount > 0 && mContacts.size() >= maxCount - 1) {
                    ToastUtil.showMessage("选择人数超过限制");
                } else {
                    mContacts.add(contactElement);
                }

            }
        }

        @Override
        protected void initCursor() {
            notifyChange();
        }

        @Override
        protected ECGroupMember getItem(ECGroupMember entity, Cursor cursor) {
            ECGroupMember member = new ECGroupMember();
            member.setBelong(this.mGroupId);
            member.setVoipAccount(cursor.getString(0));
            member.setDisplayName(cursor.getString(0));
            return member;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder mViewHolder;
            // A recycled view without a holder tag is inflated afresh, so the cast in the else
            // branch always finds a ViewHolder.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(mContext, R.layout.ytx_multi_select_contact_item, null);
                mViewHolder = new ViewHolder();
                mViewHolder.mAvatar = (ImageView) convertView.findViewById(R.id.content);
                mViewHolder.name_tv = (EmojiconTextView) convertView.findViewById(R.id.item_nick);
                mViewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb_contact);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            ECGroupMember info = (ECGroupMember) getItem(position);


            if (null != info) {
                mViewHolder.mAvatar.setImageResource(R.drawable.personal_center_head_portrait);
                // The current user's box is forced on and disabled whatever mContacts holds.
                if(AppMgr.getUserId().equals(info.getVoipAccount())) {
                    mViewHolder.mCheckBox.setEnabled(false);
                    mViewHolder.mCheckBox.setChecked(true);
                } else {
                    // Re-enabling matters because a recycled view may have come from the current
                    // user's disabled row.
                    mViewHolder.mCheckBox.setChecked(mContacts.contains(info.getVoipAccount()));
                    mViewHolder.mCheckBox.setEnabled(true);
                }

                // Both avatar and nickname use the display name and fall back to the voip account
                // when it is empty.
                IMPluginHelper.initAvatarBindCallBack(mContext, mViewHolder.mAvatar,
                        TextUtils.isEmpty(info.getDisplayName())?info.getVoipAccount() : info.getDisplayName());
                mViewHolder.name_tv.setText(IMPluginHelper.initNickName(mContext,
                        TextUtils.isEmpty(info.getDisplayName())?info.getVoipAccount() : info.getDisplayName()));
            }
            return convertView;
        }


        /**
         * Caches the row's child views so recycled rows skip findViewById.
         */
        static class ViewHolder {
            ImageView mAvatar;
            EmojiconTextView name_tv;
            CheckBox mCheckBox;
        }
    }
}
