package com.yuntongxun.plugin.im.ui.chatting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECReadMessageMember;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息已读未读列表
 */
public class ReadMemberListActivity extends BaseECSuperActivity implements View.OnClickListener {

    private static String[] TITLES = new String[0];
    private TabLayout mTabLayout;
    private ViewPager mCustomViewPager;
    private ReadListPagerAdapter mReadListPagerAdapter;

    List<ECReadMessageMember> readList = new ArrayList<>();
    List<ECReadMessageMember> unReadList = new ArrayList<>();

    public static ReadMemberListActivity memberListActivity;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_read_members;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (memberListActivity != null) {
            LogUtil.i(LogUtil.getLogUtilsTag(ReadMemberListActivity.class), "finish last ReadMemberListActivity");
            memberListActivity.finish();
        }
        memberListActivity = this;
        initView();
        initActivityState(savedInstanceState);
        getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1,
                R.string.msg_read_members, this);
        ECMessage msg = getIntent().getParcelableExtra("msg");
        if (msg != null) {
            IMChattingHelper.getInstance()
                    .queryMessageReadStatus(msg, new ECChatManager.OnQueryMessageReadStatusListener() {
                        @SuppressLint("StringFormatMatches")
                        @Override
                        public void onQueryMessageReadStatusResult(ECError ecError,
                                                                   ArrayList<ECReadMessageMember> readMembers,
                                                                   ArrayList<ECReadMessageMember> unreadMembers) {
                            if (readMembers != null) readList = readMembers;
                            if (unreadMembers != null) unReadList = unreadMembers;
                            TITLES = new String[]{getResources().getString(R.string.msg_unread_count, unReadList.size()),
                                    getResources().getString(R.string.msg_read_count, readList.size())};

                            mReadListPagerAdapter = new ReadListPagerAdapter(ReadMemberListActivity.this, mCustomViewPager, TITLES);
                            mCustomViewPager.setAdapter(mReadListPagerAdapter);
                            mTabLayout.setupWithViewPager(mCustomViewPager);
                            mTabLayout.setTabsFromPagerAdapter(mReadListPagerAdapter);
                            mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mCustomViewPager));
                        }
                    });
        }
    }

    @Override
    protected boolean isEnableSwipe() {
        return false;
    }

    private void initActivityState(Bundle savedInstanceState) {

    }

    private void initView() {
        mTabLayout = findViewById(R.id.tabs);
        mCustomViewPager = findViewById(R.id.contact_detail_pager);
        mCustomViewPager.setOffscreenPageLimit(1);
    }

    public static class ReadListFragment extends ListFragment {
        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            int emptyRes = getArguments().getInt("emptyIcon");
            ListView listView = getListView();
            ImageView emptyView = new ImageView(getActivity());
            emptyView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (emptyRes > 0) {
                emptyView.setImageResource(emptyRes);
            }
            ((ViewGroup) listView.getParent()).addView(emptyView);
            listView.setEmptyView(emptyView);
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            try {
                ECReadMessageMember member = (ECReadMessageMember) l.getAdapter().getItem(position);
                IMPluginHelper.initAvatarClickListener(getActivity(), member.getAccount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class EnterpriseContactApapter extends ArrayAdapter<ECReadMessageMember> {
        private static final String TAG = "EnterpriseContactApapter";
        private final LayoutInflater mInflater;
        private Context mContext;

        public EnterpriseContactApapter(Context context) {
            super(context, 0);
            mContext = context;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setData(List<ECReadMessageMember> list) {
            setNotifyOnChange(false);
            clear();
            setNotifyOnChange(true);

            if (list != null) {
                for (ECReadMessageMember appEntry : list) {
                    add(appEntry);
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder mViewHolder = null;
            if (convertView == null || convertView.getTag() == null) {
                view = mInflater.inflate(R.layout.mobile_contact_list_item, parent, false);
                mViewHolder = new ViewHolder();
                mViewHolder.mAvatar = view.findViewById(R.id.avatar_iv);
                mViewHolder.name_tv = view.findViewById(R.id.name_tv);
                mViewHolder.pemission = view.findViewById(R.id.pemission);
                mViewHolder.account = view.findViewById(R.id.account);
                mViewHolder.checkBox = view.findViewById(R.id.contactitem_select_cb);
                mViewHolder.tvCatalog = view.findViewById(R.id.contactitem_catalog);
                view.setTag(mViewHolder);
            } else {
                view = convertView;
                mViewHolder = (ViewHolder) view.getTag();
            }

            ECReadMessageMember item = getItem(position);
            if (item != null) {
                IMPluginHelper.initAvatarBindCallBack(mContext, mViewHolder.mAvatar,
                        item.getAccount());
                mViewHolder.name_tv.setText(IMPluginHelper.initNickName(
                        mContext, item.getAccount()));
                mViewHolder.pemission.setVisibility(View.GONE);
                mViewHolder.checkBox.setVisibility(View.GONE);
            }


            return view;
        }

        public void release() {
        }

        class ViewHolder {
            ImageView mAvatar;
            TextView name_tv;
            TextView pemission;
            TextView account;
            CheckBox checkBox;
            TextView tvCatalog;
        }
    }

    private class ReadListPagerAdapter extends FragmentStatePagerAdapter {
        private final HashMap<Integer, ListFragment> mTabViewCache = new HashMap<>();
        private final ViewPager mViewPager;
        private String[] titles = new String[0];
        private FragmentActivity context;

        public ReadListPagerAdapter(FragmentActivity fActivity, ViewPager pager, String[] array) {
            super(fActivity.getSupportFragmentManager());
            this.context = fActivity;
            this.mViewPager = pager;
            mViewPager.setAdapter(this);
            this.titles = array;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return getTabView(position);
        }

        private Fragment getTabView(int position) {
            Fragment fragment;
            if (mTabViewCache.containsKey(position)) {
                fragment = mTabViewCache.get(position);
            } else {
                ReadListFragment mFragment = new ReadListFragment();
                EnterpriseContactApapter contactAdapter = new EnterpriseContactApapter(context);
                Bundle bundle = new Bundle();
                if (position == 0) {
                    bundle.putInt("emptyIcon", R.drawable.icon_unreadlist_emptyview);
                    contactAdapter.setData(unReadList);
                } else {
                    bundle.putInt("emptyIcon", R.drawable.icon_readlist_emptyview);
                    contactAdapter.setData(readList);
                }
                mFragment.setArguments(bundle);

                mFragment.setListAdapter(contactAdapter);
                mTabViewCache.put(position, mFragment);
                fragment = mFragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof ListFragment && ((ListFragment) item).getListAdapter() == null) {
                EnterpriseContactApapter contactAdapter = new EnterpriseContactApapter(context);
                contactAdapter.setData(position == 0 ? unReadList : readList);
                ((ListFragment) item).setListAdapter(contactAdapter);
                mTabViewCache.put(position, (ListFragment) item);
            }
            return item;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            hideSoftKeyboard();
            finish();
        }
    }
}
