/*
 * Lists a team's members read from TeamMemberDB, with any member whose imId equals the team's imId
 * placed at the top, and filters them as the user types. Tapping a member does one of two things.
 * With select_user "Y", it returns the member's name to the caller. Otherwise it opens
 * FriendInfoActivity with request 77, and a reply of OUT_TEAM_CODE with friendId removes that
 * member. The adapter is switched by setData between three lists: allDatas (full), datas (initial
 * backing) and finalDatas (search hits).
 */
package com.pelrolio.palmtop.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.friend.FriendInfoActivity;
import com.pelrolio.palmtop.adapter.TeamUserListAdapter;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 群组成员列表界面，点击成员可查看详情或选择该成员
 */
public class TeamUserListActivity extends BaseActivity implements View.OnClickListener {

    private TeamUserListAdapter adapter;

    private TeamInfo teamInfo;
    
    private View localView;

    private QEApp app;

    /**
     * First backing list of the adapter; onActivityResult removes a departed member from it and
     * from allDatas together.
     */
    private List<User> datas = new ArrayList<User>();

    /**
     * Reused buffer for search hits, cleared at the start of each non-empty search.
     */
    private List<User> finalDatas = new ArrayList<User> ();

    /**
     * Unfiltered member list, searched on each keystroke and restored to the adapter when the
     * query is empty.
     */
    private List<User> allDatas = new ArrayList<User> ();

    private EditText mSearchText;

    private TextView mTopTitle;

    private ImageButton mSearchBtn;

    /** 是否选择用户 */
    private boolean selectUser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_user_list);
        app = (QEApp) getApplication();
        Intent intent = this.getIntent();
        ListView listView = null;
        teamInfo = (TeamInfo) intent.getSerializableExtra("team");
        selectUser = "Y".equals(intent.getStringExtra("select_user"));
        TeamMemberDB tmdb = new TeamMemberDB(this);
        tmdb.open();
        // The team id is passed to fetchByTeamId as a string, together with 0.
        ArrayList<User> temp = tmdb.fetchByTeamId(teamInfo.getImTeamId() + "",0);
        tmdb.close();
        if(temp != null && temp.size() >0 ){
            for (int i = 0; i < temp.size(); i++) {
                try{
                    User u = temp.get(i);
                    // Entries with a null user or null ids are skipped, and each entry's exception
                    // is caught so one bad row does not stop the loop.
                    if(u == null || u.getImId() == null || teamInfo.getImId() == null){
                        continue;
                    }
                    // Inserting at index 0 keeps the team-imId match ahead of everyone else in
                    // both lists.
                    if(u.getImId().equals(teamInfo.getImId())){
                        datas.add(0,u);
                        allDatas.add(0,u);
                    }else {
                        datas.add(u);
                        allDatas.add(u);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        View returnView = findViewById(R.id.topReturn);

        adapter = new TeamUserListAdapter(this, datas, app, teamInfo);
        listView = (ListView) findViewById(R.id.userList);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        returnView.setOnClickListener(this);
        initView();
        initData();
        initEvent();
    }
    private void initView() {
        mSearchBtn = (ImageButton) findViewById(R.id.TeamUser_search);
        mSearchText = (EditText) findViewById(R.id.TeamUser_search_edit);
        mTopTitle = (TextView) findViewById(R.id.topTitle_teamUser);
    }

    private void initData() {
    }

    private void initEvent() {
        // 设置点击监听事件
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTopTitle.setVisibility(View.GONE);
                mSearchText.setVisibility(View.VISIBLE);
                // 设置焦点
                mSearchText.requestFocus();
                // 打开软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // 设置输入框监听事件
        mSearchText.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable arg0) {
                // Reads the field rather than arg0 and trims it, so a query of only spaces counts
                // as empty and restores allDatas.
                String s = mSearchText.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    adapter.setData(allDatas);
                    adapter.notifyDataSetChanged();
                } else {
                    getmDataSub(s,allDatas);
                }
            }
        });
    }
    /**
     * searching
     * 
     * @param tvSearch
     */
    private void getmDataSub(String tvSearch,List<User> ld) {
        int count = ld.size();
        if (tvSearch == null || tvSearch.equals(""))
            return;
        finalDatas.clear();
        for (int i = 0; i < count; i++) {
            User user = ld.get(i);
            String userIm = user.getEmpName();
            String userNote = user.getEmpNote();
            String usercommon = user.getEmpNo();
            String spell = "";
            Boolean isuseful = false;
            if(!TextUtils.isEmpty(userIm))
                spell = getPinYin(userIm);
            // 如果是数组类型（1234567890）
            if (usercommon != null && !"".equals(usercommon)) {
                if (usercommon.toUpperCase().contains(tvSearch.toUpperCase())) {
                    isuseful = true;
                }
            }
            if (userIm != null && !"".equals(userIm)) {
                if (userIm.contains(tvSearch)) {
                    isuseful = true;
                }
            }
            if (userNote != null && !"".equals(userNote)) {
                if (userNote.contains(tvSearch)) {
                    isuseful = true;
                }
            }
            if (spell != null && !"".equals(spell)) {
                if (spell.contains(tvSearch)) {
                    isuseful = true;
                }
            }
            if (isuseful) {
                finalDatas.add(user);
            }
        }
        // After this the adapter shares finalDatas, which the next search clears and refills in
        // place.
        adapter.setData(finalDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * 汉子转拼音
     * 
     * @param comString
     *            source string
     * @return
     */
    private String getPinYin(String comString) {
        // Lowercase pinyin without tone marks, one syllable per character appended with no
        // separator.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        char[] input = comString.toCharArray();
        StringBuilder output = new StringBuilder();
        for (char curchar : input) {
            try {
                String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                // For a character with several readings, the array prints as "[a, b]"; stripping
                // brackets and splitting on commas keeps only the first reading.
                output.append(Arrays.toString(temp).replace("[", "").replace("]", "").split(",")[0]);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        return output.toString();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 77 with OUT_TEAM_CODE is the round trip from FriendInfoActivity started in itemOnClick.
        if(requestCode == 77 && resultCode == FriendInfoActivity.OUT_TEAM_CODE){
            // The id defaults to 0 when the extra is absent, which matches no member.
            Long friendImId = data.getLongExtra("friendId", 0);
            try{
                for(int i= 0;i<datas.size();i++){
                    if(datas.get(i).getImId().equals(friendImId)){
                        // datas.remove(i) returns the removed User, which is then removed from
                        // allDatas by equality; only the first match is handled.
                        allDatas.remove(datas.remove(i));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the User stored under R.id.tag_child on the tapped view. It copies the User into a
     * FriendInfo owned by the current user, taking the phone from empMPhone.
     */
    public void itemOnClick(View v) {
        User user = (User) v.getTag(R.id.tag_child);
        if (user != null) {
            FriendInfo friend = new FriendInfo();
            friend.setImId(app.getCurrentUser().getImId());
            friend.setFriendAddr(user.getEmpAddr());
            friend.setFriendDept(user.getEmpDept());
            friend.setFriendHead(user.getEmpHead());
            friend.setFriendImid(user.getImId());
            friend.setFriendMail(user.getEmpMail());
            friend.setFriendName(user.getEmpName());
            friend.setFriendNo(user.getEmpNo());
            friend.setFriendNote(user.getEmpNote());
            friend.setFriendSex(user.getEmpSex());
            friend.setFriendTel(user.getEmpMPhone());
            // 选择成员返回
            if (selectUser) {
                Intent intent = new Intent();
                intent.putExtra("username", friend.getFriendName());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, FriendInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("friend", friend);
                bundle.putSerializable("team", teamInfo);
                LogUtils.i("","itemOnClick: "+friend.getFriendImid()+"\n  "+ app.getCurrentUser().getImId());
                // isMe is added only when the tapped member is the current user; otherwise the key
                // is absent.
                if (friend.getFriendImid().equals(app.getCurrentUser().getImId())) {
                    bundle.putBoolean("isMe", true);
                }
                intent.putExtras(bundle);
                // fromType 1, together with request code 77, is how this screen opens
                // FriendInfoActivity.
                intent.putExtra("fromType", 1);
                startActivityForResult(intent, 77);
            }
        }
    }
    @Override
    public void finish() {
        // Outside select mode every finish, including the back button, reports result 1. In select
        // mode, the RESULT_OK set by itemOnClick is left in place.
        if (!selectUser) {
            setResult(1);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.topReturn:
                finish();
                break;
            default:
                break;
        }
    }
}
