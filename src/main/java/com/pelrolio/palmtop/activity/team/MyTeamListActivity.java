/*
 * Shows the current user's team chats of one status, fetched from the server and cached in a local
 * TeamDB. onCreate builds the views and shows a loading indicator. Each onResume runs initData,
 * which reads the status type from the intent, binds a fresh adapter to myTeamLists and requests
 * the list for the user's IM id. The reply string reaches the getMyTeamList subscriber on the main
 * thread. It rewrites this user's database rows, passes every team to app.setTeams, keeps only
 * teams whose status equals type, and then shows either the list or the NNetdataLayout
 * placeholder.
 */
package com.pelrolio.palmtop.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.actvity.MoreChatact;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.immessage.actvity.ChatTeamActivity;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.widget.CircleImageView;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.json.NNetdataLayout;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MyTeamListActivity extends BaseActivity {

    private static final String TAG = MyTeamListActivity.class.getSimpleName();
    public static final int REQUEST_CODE = 10;
    /**
     * Intent extra keys: the first carries the team status to list; when the second is false or
     * missing, head_ivAdd is made visible.
     */
    public static final String nMyTeamListActivity = "nMyTeamListActivity";
    public static final String nMyTeamListActivityisHide = "nMyTeamListActivityisHide";
    MyTeamListAdapter adapter;
    RecyclerView recyclerView;
    List<TeamInfo> myTeamLists = new ArrayList<>();
    User user;
    /**
     * Status to list; it stays 3 when the extra is absent, and it also picks the row icon in the
     * adapter.
     */
    int type = 3;
    private TeamDB tDb;
    private NNetdataLayout nNetdataLayout = null;

    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyTeamListActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team_list);
        initViews();
        // The indicator is shown only here, once; loadingFinish in the subscriber hides it.
        loadingStart();

    }

    boolean isLoading = false;

    private void initViews() {
        TextView head_tvTitle = findViewById(R.id.head_tvTitle);
        head_tvTitle.setText(getString(R.string.getchatlist));

        findViewById(R.id.goBack).setOnClickListener(this);
        findViewById(R.id.heav_naddLogo).setOnClickListener(this);
        if (!getIntent().getBooleanExtra(MyTeamListActivity.nMyTeamListActivityisHide, false)) {
            findViewById(R.id.head_ivAdd).setVisibility(View.VISIBLE);
        }
        recyclerView = findViewById(R.id.my_team_list_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Runs on every resume, so the database helper and adapter are rebuilt and the list is fetched
     * again each time the screen comes back.
     */
    private void initData() {
        tDb = new TeamDB(this);
        user = app.getCurrentUser();
        Intent tmpIntent = getIntent();

        type = tmpIntent.getIntExtra(nMyTeamListActivity, 3);
        adapter = new MyTeamListAdapter(this, myTeamLists, type);
        recyclerView.setAdapter(adapter);
        // Nothing is returned here; the list is filled only when a reply string reaches
        // getMyTeamList.
        HttpUrlHelper.getMyTeamList(this, user.getImId(), -1);

    }


    // 273 marks a failed load, 274 an empty result
    public void initlayoutStatus(int state) {
        // Only a failed load with CommonUtils.getNetworkType returning 0 also shows the network
        // error toast; both states then hide the list and show the placeholder initialised with
        // the state.
        if (state == 273) {
            if (CommonUtils.getNetworkType(this) == 0) {
                YSToast.showToast(this, R.string.networkError_tip1);
            }
        }
        // Looked up once and kept, and shared with hidelayoutStatus.
        if (nNetdataLayout == null) {
            nNetdataLayout = findViewById(R.id.nnetdata);
        }

        nNetdataLayout.init(state);


        nNetdataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

    }

    public void loadingStart() {
        isLoading = true;

        LoadingUtils.showLoading(this);
    }

    public void loadingFinish() {
        // Posted to the UI thread so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isLoading = false;
                LoadingUtils.hidengLoading();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Registered under the tag EVENT_TEAM_LIST and run on the main thread. The list is cleared
     * first, so each reply replaces what is shown instead of adding to it. An empty reply counts
     * as no teams (274) and the literal "error" as a failed load (273).
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_TEAM_LIST")
    Action1<String> getMyTeamList = new Action1<String>() {
        @Override
        public void call(String res) {
            myTeamLists.clear();
            if (TextUtils.isEmpty(res)) {
                adapter.notifyDataSetChanged();
                initlayoutStatus(274);
                loadingFinish();
                return;
            }
            if (res.equals("error")) {
                adapter.notifyDataSetChanged();
                initlayoutStatus(273);
                loadingFinish();
                return;
            }
            // From here on, the indicator is hidden before parsing, so the later empty and failure
            // paths don't hide it again.
            loadingFinish();
            try {
                ResponseBean responseBean = JSON.parseObject(res, ResponseBean.class);
                // A null bean or a non-zero code shows the empty state (274); an exception thrown
                // while parsing shows 273 through the catch.
                if (responseBean != null && responseBean.getCode() == 0) {
                    tDb.open();
                    TeamInfo teamInfo = new TeamInfo();
                    teamInfo.setUserImId(user.getImId());
                    // Removes every cached team for this user (only userImId is set on the key
                    // object) before the fresh rows are written, so the table mirrors the reply.
                    tDb.delTeamAll(teamInfo);
                    List<TeamInfo> myJoinTeams = JSON.parseArray(responseBean.getData(), TeamInfo.class);
                    if (myJoinTeams != null && myJoinTeams.size() > 0) {
                        Log.i(TAG, "call: 获取我的群组列表：" + myJoinTeams.toString());
                        for (int i = 0; i < myJoinTeams.size(); i++) {
                            // Each team is stamped with the user's IM id and stored whatever its
                            // status; only teams whose status equals type are listed. With type 3
                            // and statuses 3, 5, 3, all three go to the database and to
                            // app.setTeams, and two are shown.
                            myJoinTeams.get(i).setUserImId(user.getImId());
                            tDb.createTeam(myJoinTeams.get(i));
                            if (myJoinTeams.get(i).getTeamStatus() == type) {
                                myTeamLists.add(myJoinTeams.get(i));
                            }
                        }
                        app.setTeams(myJoinTeams);
                        tDb.close();
                        adapter.notifyDataSetChanged();
                        // Teams can arrive with none matching type, so the empty state is decided
                        // from the filtered count.
                        if (adapter.getItemCount() == 0) {
                            initlayoutStatus(274);
                        } else {
                            hidelayoutStatus();
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                        initlayoutStatus(274);
                    }
                } else {
                    initlayoutStatus(274);
                }
            } catch (Exception e) {
                e.printStackTrace();
                initlayoutStatus(273);
            }
        }
    };

    public void hidelayoutStatus() {
        if (nNetdataLayout == null) {

            nNetdataLayout = findViewById(R.id.nnetdata);

        }
        nNetdataLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.menu_createTeam:
                finish();
                break;
            case R.id.menu_addTeam:
                break;
            // Passes the current status type on as nmoreChatactType.
            case R.id.heav_naddLogo:
                Intent nlIntent = new Intent(mActivity, MoreChatact.class);
                nlIntent.putExtra("nmoreChatactType", type);
                startActivity(nlIntent);
                break;
        }
    }

    /**
     * Holds the same list object as myTeamLists, so clearing and adding there shows up after
     * notifyDataSetChanged; teamType fixes the row icon for the adapter's lifetime.
     */
    class MyTeamListAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<TeamInfo> teamInfos;
        private int teamType;
        private Context context;

        public MyTeamListAdapter(Context context, List<TeamInfo> teamInfos, int teamType) {
            this.context = context;
            this.teamInfos = teamInfos;
            this.teamType = teamType;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_my_team_list, null, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final TeamInfo info = teamInfos.get(position);
            // Only the first row shows its line view; both branches set visibility because holders
            // are recycled between positions.
            if (position == 0) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
            if (info != null) {
                holder.tvName.setText(info.getTeamName() + "");
                if (teamType == 3) {
                    holder.ivHead.setImageResource(R.drawable.yezhuqun);
                } else {
                    holder.ivHead.setImageResource(R.drawable.qiyequnliao);
                }
            }
            holder.rootView.requestFocus();
            // info is final, so the listener opens the chat for the team bound at this position,
            // passed to ChatTeamActivity as a serializable under "team".
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(MyTeamListActivity.this, ChatTeamActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("team", info);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return teamInfos != null ? teamInfos.size() : 0;
        }
    }

    /**
     * Keeps the four row views, looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView ivHead;
        TextView tvName;
        LinearLayout rootView;
        View line;

        public ViewHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.item_my_team_ivHead);
            tvName = view.findViewById(R.id.item_my_team_tvName);
            rootView = view.findViewById(R.id.item_my_team_root);
            line = view.findViewById(R.id.item_my_team_line);
        }
    }

    public void notity() {

    }
}
