/*
 * Lets the user pick contacts from a friend list the caller passes in, with a live search box, and
 * hands the whole list back as the activity result. The list arrives as a serializable extra and
 * is copied into myFriends, which the adapter shows at first, and into allFriends, which is both
 * the search source and the returned list. Both lists hold the same FriendInfo objects, so a
 * checked flag changed through one is seen in the other. Typing filters allFriends into
 * searchLists and swaps the adapter's data. An item click flips that friend's checked flag,
 * returns allFriends and closes the screen.
 */
package com.pelrolio.palmtop.activity.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.adapter.team.TeamSelectAdapter;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class AddUserToTeamActivity extends BaseActivity implements TeamSelectAdapter.OnItemClick, TextWatcher {

    public static final String TAG = AddUserToTeamActivity.class.getSimpleName();
    /**
     * Passed to setResult as the result code, so the caller's onActivityResult sees 10 as
     * resultCode, whatever request code it used.
     */
    public static final int REQUEST_CODE = 10;
    TeamSelectAdapter adapter;
    User user;
    ListView recyclerView;
    EditText input;
    /**
     * onItemClick looks click positions up in myFriends, while allFriends keeps every friend for
     * searching and for the result; searchLists is reused on each search and cleared before it is
     * refilled.
     */
    ArrayList<FriendInfo> myFriends = new ArrayList<>();
    ArrayList<FriendInfo> allFriends = new ArrayList<>();
    ArrayList<FriendInfo> searchLists = new ArrayList<>();
    LinearLayout inputIcon;

    /**
     * Sends the list under the "myFriends" key that initData reads; the given requestCode is what
     * the caller gets back in onActivityResult.
     */
    public static void startActivity(Activity activity, ArrayList<FriendInfo> users, int requestCode) {
        Intent intent = new Intent(activity, AddUserToTeamActivity.class);
        intent.putExtra("myFriends", users);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_to_team);
        // Views must exist first, because initData notifies the adapter that initViews creates.
        initViews();
        initData();
    }

    private void initData() {
        myFriends.clear();
        // Expects the extra to be present: without it users is null and addAll throws a
        // NullPointerException.
        ArrayList<FriendInfo> users = (ArrayList<FriendInfo>) getIntent().getSerializableExtra("myFriends");
        // Both lists receive the same object references, so checked flags stay in step between
        // them.
        myFriends.addAll(users);
        allFriends.addAll(users);
        Log.i(TAG, "initData: " + myFriends.toString());
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        TextView head_tvTitle = findViewById(R.id.head_tvTitle);
        head_tvTitle.setText("搜索联系人");

        findViewById(R.id.goBack).setOnClickListener(this);

        recyclerView = findViewById(R.id.add_user_to_team_recyclerView);
        input = findViewById(R.id.add_user_to_team_input);
        input.addTextChangedListener(this);
        inputIcon = findViewById(R.id.add_user_to_team_searchICON);
        // The adapter starts out bound to myFriends; afterTextChanged later replaces its data with
        // allFriends or searchLists.
        adapter = new TeamSelectAdapter(this, myFriends, 1);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(this);
        // Swallow editor actions so the IME action key does nothing
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        ImageButton iv = (ImageButton) view;
        // This FriendInfo is also in allFriends as the same object, so flipping its flag here
        // already updates the list that is returned.
        FriendInfo friendInfo = myFriends.get(position);
        if (friendInfo.getChecked() == 1) {
            friendInfo.setChecked(0);
            iv.setImageResource(R.drawable.list_checkbox);
        } else {
            iv.setImageResource(R.drawable.list_checkbox_selected);
            friendInfo.setChecked(1);
        }
        for (int i = 0; i < allFriends.size(); i++) {
            FriendInfo info = allFriends.get(i);
            if (info.getFriendImid() == friendInfo.getFriendImid()) {
                allFriends.set(i, info);
            }
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The whole allFriends list, with every friend's checked flag, goes back under
        // "myFriends", the same key the screen is started with, so the caller can pass the
        // returned list straight back in.
        Intent intent = new Intent();
        intent.putExtra("myFriends", allFriends);

        setResult(REQUEST_CODE, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goBack:
                finish();
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = s.toString();
        // Clearing the box shows every friend again and brings back the search icon.
        if (TextUtils.isEmpty(key)) {
            adapter.setData(allFriends);
            adapter.notifyDataSetChanged();
            inputIcon.setVisibility(View.VISIBLE);
        } else {
            inputIcon.setVisibility(View.GONE);
            getmDataSub(key, allFriends);
        }
    }

    // Filters by number (case-insensitive), name, note or name pinyin
    private void getmDataSub(String key, List<FriendInfo> mDatas) {
        if (key != null && !key.equals("")) {
            searchLists.clear();
            for (int i = 0; i < mDatas.size(); i++) {
                FriendInfo oU = mDatas.get(i);
                String friendName = oU.getFriendName();
                String note = oU.getFriendNote();
                String no = oU.getFriendNo();
                // Pinyin is worked out on each keystroke for every friend with a non-empty name,
                // even when the number already matches.
                String pinYin = "";
                if (!TextUtils.isEmpty(friendName)) {
                    pinYin = SystemUtil.getPinYin(friendName);
                }
                // Checks run in the order number, name, note, pinyin, and the first hit wins, so a
                // friend is added at most once. For key "ab", a friend numbered "AB12" matches
                // through the upper-cased number, while name, note and pinyin are compared
                // case-sensitively.
                if (no != null && !"".equals(no) && no.toUpperCase().indexOf(key.toUpperCase()) != -1) {
                    searchLists.add(oU);
                } else if (friendName != null && !"".equals(friendName) && (friendName.indexOf(key) != -1)) {
                    searchLists.add(oU);
                } else if (note != null && !"".equals(note) && (note.indexOf(key) != -1)) {
                    searchLists.add(oU);
                } else if (pinYin != null && !"".equals(pinYin) && (pinYin.indexOf(key) != -1)) {
                    searchLists.add(oU);
                }
            }
            // The adapter now shows only the matches; with no matches it shows no rows.
            adapter.setData(searchLists);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SystemUtil.cancleKeyBoard(this);
    }
}
