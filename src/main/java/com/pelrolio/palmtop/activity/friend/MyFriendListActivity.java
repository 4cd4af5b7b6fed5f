/*
 * Shows the current user's friends from the local friend database in a vertical list, with a
 * search box that filters it. onCreate builds the views and adapter first, then initData loads the
 * rows into friendInfos, the list the adapter was built on, and into allList, which keeps the full
 * set for searches. Each edit of the search box either hands allList back to the adapter when the
 * box is empty or filters allList by name or by its pinyin. Tapping a row opens FriendInfoActivity
 * with that friend, and the title bar can go back or open the add-friend screen.
 */
package com.pelrolio.palmtop.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.adapter.friend.MyFriendRecyclerAdapter;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.indexbar.IndexBar.widget.IndexBar;
import com.pelrolio.palmtop.utils.indexbar.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyFriendListActivity extends BaseActivity {

    RecyclerView recyclerView;
    MyFriendRecyclerAdapter adapter;

    EditText input;
    LinearLayout searchICON;


    List<FriendInfo> friendInfos = new ArrayList<>();
    List<FriendInfo> searchList = new ArrayList<>();
    List<FriendInfo> allList = new ArrayList<>();
    private IndexBar mIndexBar;
    private SuspensionDecoration mDecoration;

    /**
     * Plain launcher that passes no extras, so the screen always loads the list for the user
     * returned by app.getCurrentUser().
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, MyFriendListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend_list);
        // initViews must run first because it creates the adapter that initData notifies at its
        // end.
        initViews();
        initData();
    }

    private void initViews() {
        //标题栏设置
        TextView tvTitle = findViewById(R.id.head_tvTitle);
        tvTitle.setText("邻居们");
        findViewById(R.id.goBack).setOnClickListener(this);
        ImageView head_ivAdd = findViewById(R.id.head_ivAdd);
        head_ivAdd.setVisibility(View.VISIBLE);
        head_ivAdd.setOnClickListener(this);

        input = findViewById(R.id.my_public_number_input);
        searchICON = findViewById(R.id.my_public_number_searchICON);
        // Filtering runs only in afterTextChanged, once each edit is complete; the other two
        // callbacks are left empty.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyWords = editable.toString();
                // An empty box, including after the text is cleared, restores the full list and
                // shows the search icon again; any other text hides the icon and filters.
                if (TextUtils.isEmpty(keyWords)) {
                    searchICON.setVisibility(View.VISIBLE);
                    adapter.setData(allList);
                } else {
                    searchICON.setVisibility(View.GONE);
                    searchKeyWords(keyWords);
                }
            }
        });

        recyclerView = findViewById(R.id.my_friend_list_Recycler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyFriendListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // initData later fills friendInfos in place with clear and addAll and then only calls
        // notifyDataSetChanged, so the adapter keeps this same list object.
        adapter = new MyFriendRecyclerAdapter(this, friendInfos);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyFriendRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes friendInfos, the list the adapter was created with. The
                // extras carry the tapped friend as a Serializable together with isMe=false and
                // isView="N", and the screen is started with request code 0.
                FriendInfo friend = friendInfos.get(position);
                Intent intent = new Intent();
                intent.setClass(MyFriendListActivity.this, FriendInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("friend", friend);
                bundle.putBoolean("isMe", false);
                bundle.putString("isView", "N");
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        });

    }

    /**
     * Checks each friend against the keyword in two steps: first the pinyin of the name, then the
     * raw name, both with case-sensitive String.contains. With nothing loaded it returns without
     * calling the adapter, so the list on screen stays as it was.
     */
    private void searchKeyWords(String keyWords) {
        if (allList.size() == 0) {
            return;
        }
        searchList.clear();
        for (int i = 0; i < allList.size(); i++) {
            FriendInfo friendInfo = allList.get(i);
            String friendName = friendInfo.getFriendName();
            // pinYin stays empty for a friend with no name, so that friend can never match.
            String pinYin = "";
            if (!TextUtils.isEmpty(friendName)) {
                pinYin = SystemUtil.getPinYin(friendName);
            }

            if (pinYin != null && !"".equals(pinYin)) {
                if (pinYin.contains(keyWords)) {
                    searchList.add(friendInfo);
                    // The continue skips the name check, so a friend whose pinyin and name both
                    // contain the keyword is added only once.
                    continue;
                }
            }
            if (friendName != null && !"".equals(friendName)) {
                if (friendName.contains(keyWords)) {
                    searchList.add(friendInfo);
                }
            }
        }
        // searchList is reused across calls and cleared above, so it holds only the matches for
        // the latest keyword.
        adapter.setData(searchList);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The database is opened only for this one fetch, keyed by app.getCurrentUser().
        FriendDB dao = new FriendDB();
        dao.open();
        List<FriendInfo> friends = dao.fetchAllByImId(app.getCurrentUser());
        dao.close();
        // A null or empty result leaves both lists untouched; on the first load they are still
        // empty, so the list shows nothing.
        if (friends != null && friends.size() > 0) {
            friendInfos.clear();
            friendInfos.addAll(friends);
            allList.clear();
            allList.addAll(friendInfos);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first. Only the back and add views are given this listener in
        // initViews.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goBack:
                finish();
                break;
            //添加好友
            case R.id.head_ivAdd:
                AddFriendNewActivity.startActivity(this);
                break;
        }
    }
}
