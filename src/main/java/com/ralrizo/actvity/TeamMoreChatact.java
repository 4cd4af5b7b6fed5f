/*
 * Lets the user pick contacts to add to an existing team, starting from the TeamInfo passed in the
 * launching intent. Candidates load on a worker thread, from a cached JSON string when type is 3
 * or from the Realm steward table otherwise, and people already in the team are marked
 * unselectable. Tapping a row toggles it in the MyScrollLayout strip, whose callback also drives
 * search filtering between the full list userAll and the filtered list userAll3. Confirming saves
 * the team locally, sends one socket message per selected member, writes member rows and finishes
 * with the selected names as the result.
 */
package com.ralrizo.actvity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.bean.BnAddress;
import com.ralrizo.bean.BnOwers;
import com.ralrizo.utils.ACache;
import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.Nutils;
import com.ralrizo.view.MyScrollLayout;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.team.MyTeamListActivity;
import com.pelrolio.palmtop.adapter.service.DividerItemDecoration;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.TeamMembers;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.socket.TeamPojo;
import com.pelrolio.palmtop.widget.dialog.DialogUtil;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class TeamMoreChatact extends BaseActivity{
    /**
     * Intent extra key for the list source type; startActivity writes it and initData reads it.
     */
    public static final String nTeamMoreChatActivity= "nTeamMoreChatActivity";
    private final String TAG = this.getClass().getName();
    private RecyclerView recyclerViewuser;
    private View team_select_teamChat;
    private TextView head_tvBeizhu;
    private MyScrollLayout morechart;
    private List<BnAddress> userAll = new ArrayList<>();
    private List<BnAddress> userAll3 = new ArrayList<>();
    private  MbaseAdapter nbaseAdapter;
    /**
     * Serves both as the request code in startActivity and as the result code passed to setResult
     * before finishing.
     */
    public static final int RESULT_CODE = 34;
    /**
     * Opaque green ARGB colour for the confirm label while at least one person is selected.
     */
    private int color=0xFF5ED13B;
    private int receiveNum;
    /**
     * A value of 3 loads candidates from the cached JSON and any other value loads them from
     * Realm; it defaults to 3 when the extra is missing.
     */
    int type=3;
    private TeamInfo teamInfo;
    /**
     * Holds the team's current member im ids, parsed from listF in initValue and used to mark
     * those people unselectable.
     */
    List<String> imids = new ArrayList<>();

    /**
     * Registered for the MY_CREATE_TEAM_ACK action in bindService and unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action;
            if (null == context || null == intent) {
                return;
            }
            action = intent.getAction();
        }
    };

    @Override
    protected void onDestroy() {
        if (userAll != null) {
            userAll.clear();
        }
        if (userAll3 != null) {
            userAll3.clear();
        }
        unbindService();
        super.onDestroy();
    }


    /**
     * Uses startActivityForResult so the caller receives the selectNames list when the confirm
     * flow finishes.
     */
    public static void startActivity(Activity activity,TeamInfo teamInfo,int type) {
        Intent intent = new Intent(activity, TeamMoreChatact.class);
        Mlog.logshow(teamInfo);
        intent.putExtra("team", teamInfo);
        intent.putExtra(nTeamMoreChatActivity,type);
        activity.startActivityForResult(intent, RESULT_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.morecharact);
        // initView must run before initData because it reads teamInfo and creates nbaseAdapter,
        // and the worker thread started by initData uses both.
        initView();
        initData();
        bindService();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
            super.onClick(view);

        int id = view.getId();
        if (id == R.id.goBack) {
            finish();
        } else if (id == R.id.head_tvBeizhu) {
            // Confirm does nothing while the strip is empty.
            if (morechart.getList().size()>0){
                startChat(teamInfo);
            }
        } else if (id == R.id.team_select_teamChat) {
            Intent intent = new Intent(this, MyTeamListActivity.class);
            intent.putExtra("nMyTeamListActivity",type);
            startActivity(intent);
        }
    }
    /**
     * The label is reset to the bare text first, so size 0 gives black plain text, while size 3
     * gives the text followed by "(3)" in the green colour.
     */
    public void setText(int size){
        head_tvBeizhu.setText("确定");
        if(size==0){
            head_tvBeizhu.setTextColor(Color.BLACK);
        }else{
            head_tvBeizhu.setText("确定("+size+")");
            head_tvBeizhu.setTextColor(color);
        }
    }
    public void initView() {
        // Precondition: the activity must be launched with a "team" extra, otherwise the toString
        // call below throws.
        teamInfo = (TeamInfo) getIntent().getSerializableExtra("team");
        Mlog.logshow(TAG,"initView: 群信息对象："+teamInfo.toString());
        findViewById(R.id.goBack).setOnClickListener(this);
        recyclerViewuser = (RecyclerView) findViewById(R.id.chatcycler);
        head_tvBeizhu = (TextView) findViewById(R.id.head_tvBeizhu);
        TextView head_tvTitle = (TextView) findViewById(R.id.head_tvTitle);
        head_tvTitle.setText("增加群成员");
        head_tvBeizhu.setOnClickListener(this);
        final LinearLayout add_user_to_team_searchICON = (LinearLayout) findViewById(R.id.add_user_to_team_searchICON);

        morechart = (MyScrollLayout) findViewById(R.id.morechart);
        // The strip calls back after adding an entry, after removing one, and whenever its search
        // text changes.
        morechart.setCallBack(new MyScrollLayout.CallBack() {
            @Override
            public void addBnAddress() {
                add_user_to_team_searchICON.setVisibility(View.GONE);
                setText(morechart.getList().size());
            }

            @Override
            public void moveBnaddress(BnAddress bnAddress) {

                // Finds the removed person in whichever list the adapter currently shows, unchecks
                // them and redraws only that row, stopping at the first equal entry.
                int size = nbaseAdapter.getBnGetUserxs().size();
                for (int i = 0; i < size; i++) {
                    BnAddress bnGetUser1 = nbaseAdapter.getBnGetUserxs().get(i);
                    if (bnGetUser1.equals(bnAddress)) {
                        nbaseAdapter.getBnGetUserxs().get(i).setCheckType(0);
                        nbaseAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                setText(morechart.getList().size());

                // The search icon is shown only when the strip reports that its text is empty.
                if (morechart.getTextNull()) {
                    add_user_to_team_searchICON.setVisibility(View.VISIBLE);

                }else{
                    add_user_to_team_searchICON.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable searchTV) {
                // An empty query restores the full list, and the icon stays hidden while anyone is
                // selected; any other query filters and hides the icon.
                if (TextUtils.isEmpty(searchTV.toString())) {
                    if (morechart.getList().size() == 0) {
                        add_user_to_team_searchICON.setVisibility(View.VISIBLE);
                    } else {
                        add_user_to_team_searchICON.setVisibility(View.GONE);
                    }
                    nbaseAdapter.setBnGetUserxs(userAll);
                    nbaseAdapter.notifyDataSetChanged();
                } else {
                    add_user_to_team_searchICON.setVisibility(View.GONE);
                    seachSteward(searchTV.toString().trim());
                }
                setText(morechart.getList().size());
            }
        });

        team_select_teamChat = findViewById(R.id.team_select_teamChat);
        team_select_teamChat.setVisibility(View.GONE);
        recyclerViewuser.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewuser.addItemDecoration(new DividerItemDecoration(
                this, 1));
        // The adapter starts on userAll itself, so filling that list on the worker thread and
        // notifying on the UI thread is enough to show the data.
        nbaseAdapter = new MbaseAdapter(userAll);
        recyclerViewuser.setAdapter(nbaseAdapter);


    }


    public void seachSteward(String steward) {

        // Does nothing before candidates have loaded.
        if (userAll.size()==0)return;

        Mlog.logshow("membersmembers:size=" + userAll.size());

        userAll3.clear();
        for (int i = 0; i < userAll.size(); i++) {
            BnAddress bnAddress = userAll.get(i);
            String name = userAll.get(i).getName();
            String phone = userAll.get(i).getPhoneNumber();
            // Matches on name first and checks the phone only when the name fails, so each person
            // is added at most once. String.contains is case-sensitive, and a query of "138"
            // matches phone "13800001111".
            if (!TextUtils.isEmpty(name) && name.contains(steward)) {
                userAll3.add(bnAddress);
            } else {
                if (!TextUtils.isEmpty(phone) && phone.contains(steward)) {
                    userAll3.add(bnAddress);
                }
            }
        }

        // setBnGetUserxs re-checks the entries already in the strip before the refresh.
        nbaseAdapter.setBnGetUserxs(userAll3);
        nbaseAdapter.notifyDataSetChanged();
    }
    public void initData() {
         type = getIntent().getIntExtra(nTeamMoreChatActivity, 3);
        loadingStart();
        // Reads the cache off the UI thread; initValue posts the adapter refresh back to the UI
        // thread.
        new Thread(){
            @Override
            public void run() {
                ACache aCache = ACache.get(mActivity);
                String jsonStr = aCache.getAsString("jasonpostStewardIdByOwnerId");
                initValue(jsonStr);
            }
        }.start();

    }


    /**
     * Row check states: 0 is unchecked, 1 is checked, and -1 is an existing member, which the
     * click handler ignores.
     */
    class MbaseAdapter extends RecyclerView.Adapter<NmHolder> {

        List<BnAddress> bnGetUserxs;

        public List<BnAddress> getBnGetUserxs() {
            return bnGetUserxs;
        }

        public MbaseAdapter(List<BnAddress> bnGetUserxs) {
            this.bnGetUserxs = bnGetUserxs;
        }

        @Override
        public NmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(TeamMoreChatact.this).inflate(R.layout.item_xrecyclerview_chat, null);

            NmHolder mHolder = new NmHolder(inflate);
            return mHolder;
        }

        /**
         * Returning the position gives every row its own view type, so a recycled holder is only
         * reused at the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(final NmHolder holder, int position) {
            // The captured item is the same object stored in userAll, so toggling it here also
            // changes the state in the full list.
            final BnAddress bnGetUser =bnGetUserxs.get(position);

            holder.tvTitle.setText(bnGetUser.getName());
            holder.tvSecond.setText(bnGetUser.getSecondTitle());

            String imgurl = bnGetUser.getImgurl();
            MyGlide.displayCircleImage(TeamMoreChatact.this, holder.recyimg, imgurl,R.mipmap.icon_user_default);
            if (bnGetUser.getCheckType()==0){
                holder.imgCheck.setBackgroundResource(R.drawable.xuanze);
            }
            if (bnGetUser.getCheckType()==1){
                holder.imgCheck.setBackgroundResource(R.drawable.xuanzhong);
            }
            if (bnGetUser.getCheckType()==-1){
                holder.imgCheck.setBackgroundResource(R.drawable.bukexuan);
            }

           holder.checkbox.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   // Taps within 300 ms of the previous one are ignored.
                   if (SystemUtil.isFastDoubleClick(300L))
                       return;

                   if (bnGetUser.getCheckType() == 1) {
                       bnGetUser.setCheckType(0);
                       morechart.remove(bnGetUser);
                       holder.imgCheck.setBackgroundResource(R.drawable.xuanze);
                   } else if ( bnGetUser.getCheckType() == 0){

                       // At most 50 people can be added at once.
                       if(morechart.getList().size() >= 50) {
                           T.showShort(mActivity, "单次最多添加50人");
                           return;
                       }

                       // With userCount 98, limit 100 and one already selected, 98+1=99 passes,
                       // but the next tap gives 98+2=100 and is refused. At most limit minus
                       // userCount people can be selected.
                       if ((teamInfo.getUserCount() + morechart.getList().size()) >= teamInfo.getLimit()) {
                           T.showShort(mActivity, "已达到该群最大人数上限");
                           return;
                       }


                       holder.imgCheck.setBackgroundResource(R.drawable.xuanzhong);
                       bnGetUser.setCheckType(1);
                       // Passes the row's current avatar drawable to the strip together with the
                       // person.
                       morechart.add(holder.recyimg.getDrawable(), bnGetUser);

                   }


               }
           });


        }


        @Override
        public int getItemCount() {
            return bnGetUserxs.size();
        }

        /**
         * Only sets entries found in the strip (compared with equals) to checked; unchecking
         * happens in the click handler and in moveBnaddress.
         */
        public void setBnGetUserxs(List<BnAddress> bnGetUserxs) {
            this.bnGetUserxs = bnGetUserxs;

            if (morechart == null) return;
            List<BnAddress> sharePrefertureList = morechart.getList();
            if (!sharePrefertureList.isEmpty()) {
                for (int i = 0; i < bnGetUserxs.size(); i++) {
                    if (sharePrefertureList.contains(bnGetUserxs.get(i))) {
                        bnGetUserxs.get(i).setCheckType(1);
                    }
                }
            }

        }
    }
    class NmHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView recyimg;
        LinearLayout linearLayout;
        LinearLayout checkbox;
        ImageView imgCheck;
        TextView tvSecond;

        public NmHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.recyTvaddr);
            recyimg = (ImageView) itemView.findViewById(R.id.recyimg);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            // This id comes from the com.ralrizo.base R class rather than the app's R.
            checkbox = (LinearLayout) itemView.findViewById(com.ralrizo.base.R.id.checkbox);
            imgCheck = (ImageView) itemView.findViewById(R.id.imgCheck);
            tvSecond = (TextView) itemView.findViewById(R.id.tvSecond);
        }
    }


    /**
     * Set while the initial load runs; back presses are swallowed until loadFinish clears it.
     */
    boolean isLoading = false;

    public void loadingStart() {
        isLoading = true;
        LoadingUtils.showLoading(this);
    }

    public void loadFinish() {
        isLoading = false;
        LoadingUtils.hidengLoading();
    }

    @Override
    public void onBackPressed() {
        if (isLoading)
            return;
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (isLoading)
            return false;

        return super.onTouchEvent(event);
    }
    public void initValue(String jsonStr) {
        // Runs on the worker thread started by initData.
        userAll.clear();
        String listF = teamInfo.getListF();

        // Tokens longer than four characters count as member im ids. With listF "#12345#ab", the
        // split gives "", "12345" and "ab", and only "12345" is kept. A null listF would throw
        // here.
        String[] split = listF.split("#");
        for (int i = 0; i < split.length; i++) {
            if(split[i].length()>4){

                imids.add(split[i]);

            }


        }


        if (type == 3) {
            // Cached strings of ten characters or fewer are skipped, which leaves the list empty.
            if (jsonStr != null && jsonStr.length() > 10) {
                List<BnOwers> model1 = JSON.parseArray(jsonStr,
                        BnOwers.class);
                if (model1!= null && model1.size()>0) {
                    for (BnOwers nStewards : model1) {
                        BnAddress bnAddress = Nutils.nstewardsBnAddress(nStewards);
                        userAll.add(bnAddress);

                    }
                }

            }

        } else {
            // Opens the default Realm instance on this worker thread.
            BaseRealmDao realmDb = new BaseRealmDao(Realm.getDefaultInstance());
            RealmResults<NStewards> stewardList = realmDb.findAll(NStewards.class).sort("name", Sort.DESCENDING);
            String orgId = getMyOrgid(realmDb);
            List<BnAddress> tongshi = new ArrayList<>();
            List<BnAddress> Noneed = new ArrayList<>();

        // Entries whose id equals the current user's org id go first, then all the rest, each
        // group keeping the descending name order. A null org id or null entry id sends the entry
        // to the second group.
        if(stewardList!=null && stewardList.size()>0) {
            for (NStewards nStewards : stewardList) {

                BnAddress bnAddress = Nutils.nstewardsBnAddress(nStewards);

                if(orgId==null||bnAddress.getId()==null){
                    Noneed.add(bnAddress);
                }else {

                    if (orgId.equals(bnAddress.getId())) {

                        tongshi.add(bnAddress);
                    } else {
                        Noneed.add(bnAddress);
                    }
                }
            }


        }
        userAll.addAll(tongshi);
        userAll.addAll(Noneed);



        }

        // Marks every candidate whose imId equals one of the team's member ids as -1 (not
        // selectable). A null imId never matches.
        for (int i = 0; i <userAll.size() ; i++) {
           String imid = userAll.get(i).getImId();
            for (String s : imids) {
                if (s.equals(imid)){
                    userAll.get(i).setCheckType(-1);
                }

            }
        }


        // The adapter refresh and hiding the loading view must happen on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nbaseAdapter.notifyDataSetChanged();
                loadFinish();

            }
        });



        }
    /**
     * Returns the org id of the steward whose imId matches the current user. It returns null when
     * the lookup throws, no record exists or the record has no org id.
     */
    public String getMyOrgid(BaseRealmDao baseRealmDao){

        NStewards steward=null;
        try {
            steward = (NStewards) baseRealmDao.findFirst(NStewards.class, "imId", app.getCurrentUser().getImId().toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (steward!=null){
            String orgId = steward.getOrgId();
            if (orgId!=null){
                return  orgId;
            }
        }



        return null;
    }
    /**
     * Uses the app-wide local broadcast manager, so only in-process broadcasts reach the receiver.
     */
    private  void bindService() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(app);
        IntentFilter filter = new IntentFilter();
        filter.addAction("MY_CREATE_TEAM_ACK");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
    }

    private  void unbindService() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null)
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Raises userCount by the number selected and stores the team in TeamDB and in the app's team
     * list. It then shows a loading dialog and sends the member messages; addUserToTeamNumberDBBn
     * closes the dialog and finishes.
     */
    private void startChat(TeamInfo teamInfo) {
        if (teamInfo != null) {
            teamInfo.setUserCount(morechart.getList().size()+(teamInfo.getUserCount()));
            Mlog.logshow(TAG,"startChat: 开始聊天："+teamInfo.toString());
            TeamDB db = new TeamDB(this);
            db.open();
            teamInfo.setUserImId(currentUser.getImId());
            // 将群信息保存到群表中
            db.createTeam(teamInfo);
            db.close();
            app.getTeams().add(teamInfo);
            Mlog.logshow("----------------------------------------------");
            // 显示加载等待框
            DialogUtil.showLoadingDialog(mActivity, "加载中..");
            //发送创建群的指令

                TeamPojo pojo = new TeamPojo();
                pojo.setSzMasterName("" + currentUser.getEmpName().trim());
                pojo.setUiMasterId(teamInfo.getImId().intValue());
                pojo.setUiGroupID(teamInfo.getImTeamId().intValue());
                pojo.setnMembers((short) morechart.getList().size());
                pojo.setSzTeamName(""+teamInfo.getTeamName().trim());
                pojo.setSzPic(""+currentUser.getEmpName().trim());
                List<BnAddress> list = morechart.getList();
                int listSize = list.size();
                pojo.setnMembers((short) listSize);
                // Reuses one pojo, changing only the name and user id for each member, and sends
                // it as message 520. The 80 ms sleep after each send runs on the calling thread,
                // and a RemoteException is logged before the loop continues.
                for (int i=0;i<listSize;i++){
                    BnAddress bnAddress =  list.get(i);
                    pojo.setUiType(1);

                    // Empty names and the literal string "null" are replaced with a placeholder
                    // name.
                    if (!TextUtils.isEmpty(bnAddress.getName()) && !"null".equals(bnAddress.getName())) {
                        pojo.setSzName("" + bnAddress.getName().trim());
                    } else {
                        pojo.setSzName("未命名");
                    }
                    Mlog.logshow(bnAddress.getImId() + "imid");
                    // Integer.valueOf throws NumberFormatException if the imId is not numeric.
                    pojo.setUiUserID(Integer.valueOf(bnAddress.getImId()));

                    try {
                        messageService.sendMessage(pojo, 520);
                        SystemClock.sleep(80);
                    } catch (RemoteException e) {
                        Log.i(TAG, "发送创建群消息失败: "+e);
                        e.printStackTrace();
                    }
                }

                // 将之前保存好的联系人的数据库中,成员表
                List<BnAddress> morechartList = morechart.getList();
                // A copy of the strip's list is handed to the database writer.
                List<BnAddress> mlist=  new ArrayList<>();
                for (BnAddress bnAddress:morechartList){
                    mlist.add(bnAddress);
                }
                addUserToTeamNumberDBBn(mlist);

            }

    }


    /**
     * Writes one TeamMembers row per selected person under the team's imTeamId and collects their
     * names for the result intent.
     */
    private void addUserToTeamNumberDBBn(List<BnAddress> bnGetUsers) {

          List<String> selectUserName=  new ArrayList<>();
            TeamMemberDB db = new TeamMemberDB(this);
            db.open();


            if (bnGetUsers != null && bnGetUsers.size() > 0) {
                for (int i = 0; i < bnGetUsers.size(); i++) {
                    BnAddress bnGetUser = bnGetUsers.get(i);


                    TeamMembers teamMember = new TeamMembers();
                    teamMember.setEmpHead(bnGetUser.getImgurl());
                    teamMember.setImId(Long.valueOf((bnGetUser.getImId())));
                    teamMember.setEmpName(bnGetUser.getName());
                    teamMember.setEmpAddr(bnGetUser.getAddress());
                    teamMember.setEmpDept(bnGetUser.getDepartment());
                    teamMember.setEmpSex(bnGetUser.getSex());

                    teamMember.setImTeamId(teamInfo.getImTeamId());

                    db.createUser(teamMember);
                    // Each name is wrapped in double quotes, so Li becomes "Li" in the returned
                    // list.
                    selectUserName.add("\"" +bnGetUser.getName()+ "\"") ;
                }
            }



            db.close();
            DialogUtil.cancelDialog();
            Intent intentData = new Intent();
            intentData.putStringArrayListExtra("selectNames",(ArrayList<String>) selectUserName);
            // The caller receives selectNames under RESULT_CODE, and the screen closes right
            // after.
            setResult(RESULT_CODE,intentData);
            finish();
    }


}
