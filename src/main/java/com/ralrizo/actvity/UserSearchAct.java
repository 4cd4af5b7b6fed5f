/*
 * Lists the stewards stored in the local Realm table and filters them as the user types. onCreate
 * shows a blocking loading state and loads on a worker thread through initData and setValue, which
 * copies NStewards rows into BnAddress items and passes them to the UI thread. loadingFinish then
 * binds userAll to the adapter and clears isLoading. The adapter switches between the full list
 * userAll and the filtered list userAll3 by reference, and tapping a row opens the matching detail
 * screen through NActivityUtils. While loading, back presses and touches reaching the activity are
 * ignored.
 */
package com.ralrizo.actvity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.bean.BnAddress;
import com.ralrizo.biz.BizImRequest;
import com.ralrizo.biz.NbizCallBack;
import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.NActivityUtils;
import com.ralrizo.utils.Nutils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class UserSearchAct extends BaseActivity {

    private TextView head_tvTitle;
    private MbaseAdapter nbaseAdapter;
    /**
     * Holds the full loaded list. userAll3 is reused for search hits and cleared on each search.
     */
    private List<BnAddress> userAll = new ArrayList<>();
    private List<BnAddress> userAll3 = new ArrayList<>();
    private RecyclerView recyclerViewuser;
    private TextView head_tvBeizhu;

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs first; goBack then closes the screen.
        super.onClick(v);
        if (v.getId()==R.id.goBack){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usersearch_act);
        initView();
        // The loading state is set before the thread starts, so back and touch stay blocked until
        // loadingFinish runs on the UI thread.
        loadingStart();
        // The Realm read runs off the main thread. setValue opens and closes its own Realm
        // instance, because a Realm instance belongs to the thread that opened it.
        new Thread() {
            @Override
            public void run() {
                initData();
            }
        }.start();
    }

    public void initView() {

        head_tvTitle = (TextView) findViewById(R.id.head_tvTitle);

        findViewById(R.id.goBack).setOnClickListener(this);

        recyclerViewuser = (RecyclerView) findViewById(R.id.recyclerViewuser);
        final View add_user_to_team_searchICON = findViewById(R.id.add_user_to_team_searchICON);
        EditText et_name = (EditText) findViewById(R.id.add_user_to_team_input);
        /**
         * 搜索功能
         */
        et_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Clearing the text brings back the full list and the search icon. Any other text
                // hides the icon and filters.
                if (TextUtils.isEmpty(text)) {
                    add_user_to_team_searchICON.setVisibility(View.VISIBLE);
                    nbaseAdapter.setBnGetUserxs(userAll);
                    nbaseAdapter.notifyDataSetChanged();
                } else {
                    add_user_to_team_searchICON.setVisibility(View.GONE);
                    searchKeyWords(text);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewuser.setLayoutManager(layoutManager);
        // The adapter starts with userAll, which stays empty until setValue fills it.
        nbaseAdapter = new MbaseAdapter(UserSearchAct.this, userAll);
        recyclerViewuser.setAdapter(nbaseAdapter);
        recyclerViewuser.setItemAnimator(new DefaultItemAnimator());

        head_tvTitle.setText("搜索联系人");

        head_tvBeizhu = (TextView) findViewById(R.id.head_tvBeizhu);
        head_tvBeizhu.setVisibility(View.GONE);

    }

    /**
     *  搜索功能
     */
    private void searchKeyWords(String keywords) {

        // With nothing loaded, typing leaves the displayed list as it is.
        if (userAll.size() == 0) {
            return;
        }

        userAll3.clear();
        // A contact matches when its name or phone contains the keywords as a case-sensitive
        // substring; for example, "12" matches phone "5120". A name hit uses continue, so one item
        // is never added twice.
        for (int i = 0; i < userAll.size(); i++) {
        	 BnAddress a = userAll.get(i);
            String name = userAll.get(i).getName();

            if (!TextUtils.isEmpty(name)) {
            if (name.contains(keywords)) {
                    userAll3.add(a);
                    continue;
                }
            }
            String p = userAll.get(i).getPhoneNumber();
            if (!TextUtils.isEmpty(p)) {
                if (p.contains(keywords)) {
                    userAll3.add(a);
                }
            }
        }
        nbaseAdapter.setBnGetUserxs(userAll3);
        nbaseAdapter.notifyDataSetChanged();
    }


    class MbaseAdapter extends RecyclerView.Adapter<ViewHolder> {
        List<BnAddress> bnGets;
        private Context context;

        public MbaseAdapter(Context mContext, List<BnAddress> bnGets) {
           this.bnGets=bnGets;
            this.context = mContext;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives each row its own type, so holders are not
            // reused across positions.
            return position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the root layout params from the XML are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.itemsub_recyclerview, null, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final BnAddress bnGetUser = bnGets.get(position);
            holder.recyName.setText(bnGetUser.getName());
            holder.recyDet.setText(bnGetUser.getSecondTitle());
            MyGlide.displayCircleImage(context,holder.recyimg,bnGetUser.getImgurl(),R.mipmap.icon_user_default);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped before navigation.
                    if (SystemUtil.isFastDoubleClick()) {
                        return;
                    }

                    int type = bnGetUser.getType();
                    NActivityUtils.skipOwerAndSteward(UserSearchAct.this,type,bnGetUser);
                }
            });
        }

        /**
         * Passes the item as a Serializable under "data" inside the "dataBundle" extra.
         * FLAG_ACTIVITY_NEW_TASK is added.
         */
        public void startNextAct(Class activityClass, BnAddress bnGetUser) {
            Intent intent = new Intent(UserSearchAct.this, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bnGetUser);
            intent.putExtra("dataBundle", bundle);
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            return bnGets.size();
        }

        /**
         * Only swaps the list reference, so callers must call notifyDataSetChanged afterwards.
         */
        public void setBnGetUserxs(List<BnAddress> bnGets) {
            this.bnGets=bnGets;
        }

        private void setAddvalue() {
            notifyDataSetChanged();
        }

    }


    @Override
    protected void onDestroy() {
        if (userAll != null) {
            userAll.clear();
        }
        super.onDestroy();
    }


    public void initData() {
        // A null argument is harmless, because setValue never reads json.
        setValue(null);
    }

    public void loadingStart() {
        isLoading = true;
        LoadingUtils.showLoading(this);
    }

    public void loadingFinish() {
        // Posted to the UI thread because it touches the adapter and the loading views. It is
        // queued after setValue's refill runnable, so userAll is already filled when it is bound.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nbaseAdapter.setBnGetUserxs(userAll);
                nbaseAdapter.notifyDataSetChanged();
                isLoading = false;
                LoadingUtils.hidengLoading();
            }
        });
    }

    boolean isLoading = false;

    @Override
    public void onBackPressed() {
        if (isLoading) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false affects only touches that reach the activity itself, not those consumed
        // by child views.
        if (isLoading) {
            return false;
        }
        return super.onTouchEvent(event);
    }


    public void netRequestOwer() {
        // Both callbacks end in setValue, which reloads from Realm; a failure passes an empty
        // string.
        BizImRequest.requestOwers(getBaseContext(), new NbizCallBack() {

            @Override
            public void ok(String json) {
                setValue(json);
            }

            @Override
            public void fail() {
                setValue("");
            }
        });
    }

    /**
     * synchronized keeps concurrent callers from interleaving their reads; userAll is refilled on the UI thread.
     * The source is always the local NStewards table, sorted by name descending.
     */
    public synchronized void setValue(String json) {
        // Rows are copied into plain BnAddress objects inside the try, because RealmResults cannot
        // be read after the Realm is closed.
        final List<BnAddress> loaded = new ArrayList<>();
            Realm mRealm = Realm.getDefaultInstance();
            try {
            BaseRealmDao dao = new BaseRealmDao(mRealm);
            RealmResults<NStewards> r = dao.findAll(NStewards.class);
            r = r.sort("name", Sort.DESCENDING);
            Mlog.logshow("BnSteward" + r.size());
            if (r != null && r.size() > 0) {
                for (NStewards nstewards : r) {
                    loaded.add(Nutils.nstewardsBnAddress(nstewards));
                }
            }
            } finally {
                mRealm.close();
            }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // userAll changes only on the UI thread, so the adapter never sees it change
                // during layout.
                userAll.clear();
                userAll.addAll(loaded);
            }
        });
        loadingFinish();
    }


    /**
     * Caches the four row views found in itemsub_recyclerview for onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView recyName, recyDet;
        ImageView recyimg;
        LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            recyName = (TextView) view.findViewById(R.id.recyName);
            recyDet = (TextView) view.findViewById(R.id.recyDet);
            recyimg = (ImageView) view.findViewById(R.id.recyimg);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        }
    }

}
