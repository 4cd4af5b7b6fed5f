/*
 * Lists property owners in a RecyclerView, grouped by the first pinyin letter of their building
 * name, with a letter sidebar for jumping and a text box that filters by name. initOwers first
 * shows any JSON cached under the postSte key, then requests fresh data through BizImRequest.
 * Either result goes through setOwers, which parses the data, tags each owner with pinyin and a
 * group letter, sorts, and refills the list field that the adapter was built on. Typing in the
 * search box copies matches into searchList and points the adapter at it, and clearing the box
 * points it back at list. initlayoutStatus and hidelayoutStatus swap between the list area and a
 * status layout, which is shown when no owners load or the request fails.
 */
package com.ralrizo.actvity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.bean.BnAddress;
import com.ralrizo.bean.BnOwers;
import com.ralrizo.biz.BizImRequest;
import com.ralrizo.biz.NbizCallBack;
import com.ralrizo.other.PinyinComparatorOwners;
import com.ralrizo.utils.ACache;
import com.ralrizo.utils.NActivityUtils;
import com.ralrizo.utils.Nutils;
import com.ralrizo.utils.PinyinUtils;
import com.ralrizo.widget.SideBar;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.json.NNetdataLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OwersListAct extends BaseActivity {

    RecyclerView recyclerView;
    EditText input;
    LinearLayout searchICON;
    PublicNumberAdapter adapter;
    /**
     * ACache key from which owner JSON is read; in this class it is only read, never written.
     */
    public static final String postSte = "jasonpostStewardIdByOwnerId";
    /**
     * The full sorted owner list. The adapter starts out holding this same instance, so setOwers
     * refills it in place instead of replacing it.
     */
    List<BnOwers> list = new ArrayList<>();
    /**
     * Rebuilt by searchKeyWords, and the adapter points at it while the search box is non-empty.
     */
    List<BnOwers> searchList = new ArrayList<>();
    private NNetdataLayout nNetdataLayout;


    public void initSidebar() {
        final SideBar sideBar = (SideBar) findViewById(R.id.sidebar);
        TextView dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Scrolls to the first row whose group letter is the touched letter. The search
                // runs over the adapter's current list, which may be search results. -1 means
                // there is no such row, so nothing scrolls.
                int firstVisableLetterPosition = adapter.getPositionForSelection(s.charAt(0));
                if (firstVisableLetterPosition != -1) {
                    recyclerView.scrollToPosition(firstVisableLetterPosition);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (list != null) {
            list.clear();
        }
        if (searchList != null) {
            searchList.clear();
        }
    }

    public static void startActivity(Activity context) {
        context.startActivity(new Intent(context, OwersListAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_public_number_list);
        initViews();
        initOwers();
    }

    /**
     * Hides the sidebar and the list area and lets NNetdataLayout.init render the given status.
     * Status 273 also shows a network-error toast when CommonUtils reports no connection. setOwers
     * passes 274 for an empty or unparsable list, and a failed request passes 273.
     */
    public void initlayoutStatus(int stutas) {
        if (stutas == 273 && CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
            YSToast.showToast(this, R.string.networkError_tip1);
        }
        // Looked up on first use and then cached, because either status method may run first.
        if (nNetdataLayout == null) {
            nNetdataLayout = (NNetdataLayout) findViewById(R.id.nnetdata);
        }
        nNetdataLayout.init(stutas);
        SideBar sideBar = (SideBar) findViewById(R.id.sidebar);
        sideBar.setVisibility(View.GONE);
        nNetdataLayout.setVisibility(View.VISIBLE);
        relativelayout.setVisibility(View.GONE);
    }

    /**
     * Shows the list area again but leaves the sidebar's visibility as it is.
     */
    public void hidelayoutStatus() {
        if (nNetdataLayout == null) {
            nNetdataLayout = (NNetdataLayout) findViewById(R.id.nnetdata);
        }
        nNetdataLayout.setVisibility(View.GONE);
        relativelayout.setVisibility(View.VISIBLE);
    }

    /**
     * Set in initViews, which onCreate runs before initOwers, whose paths call both status
     * methods.
     */
    private RelativeLayout relativelayout;

    private void initViews() {
        relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);
        TextView tvTitle = (TextView) findViewById(R.id.head_tvTitle);
        tvTitle.setText(getString(R.string.owerlist));
        findViewById(R.id.goBack).setOnClickListener(this);
        input = (EditText) findViewById(R.id.my_public_number_input);
        searchICON = (LinearLayout) findViewById(R.id.my_public_number_searchICON);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // An empty box puts the full list back on the adapter. A non-empty box filters
                // again on every change, always starting from the full list.
                if (TextUtils.isEmpty(keyword)) {
                    searchICON.setVisibility(View.VISIBLE);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                } else {
                    searchICON.setVisibility(View.GONE);
                    searchKeyWords(keyword);
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.public_number_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is given the list field itself, so changes that setOwers makes to it appear
        // after notifyDataSetChanged.
        adapter = new PublicNumberAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initSidebar();
    }

    /**
     * 搜索
     */
    private void searchKeyWords(String keyword) {
        // With nothing loaded, the search returns early and the adapter stays on whatever list it
        // had.
        if (list.size() == 0) return;
        searchList.clear();

        for (int i = 0; i < list.size(); i++) {
            BnOwers owers = list.get(i);
            String nickname = owers.getName();
            if (nickname != null && !"".equals(nickname)) {
                // Case-sensitive substring match on the name only; for example, keyword "ab"
                // matches "xaby" but not "xAby". Null or empty names never match.
                if (nickname.contains(keyword)) {
                    searchList.add(owers);
                }
            }
        }
        // setData calls notifyDataSetChanged itself, so no separate refresh is needed here.
        adapter.setData(searchList);
    }

    public void initOwers() {
        // Cached data is shown at once, and the network result replaces it when it arrives.
        String cache = ACache.get(app).getAsString(postSte);
        setOwers(cache);
        BizImRequest.requestOwers(this, new NbizCallBack() {
            @Override
            public void ok(String product) {
                setOwers(product);

            }

            @Override
            public void fail() {
                // On failure the list is emptied, and the 273 status then replaces the 274 status
                // that setOwers shows for the empty list.
                setOwers("");
                initlayoutStatus(273);


            }
        });
    }

    /**
     * Declared synchronized, so two calls never run their clear-and-refill of list at the same
     * time.
     */
    public synchronized void setOwers(String cache) {
        // Clearing first means that empty, failed or unparsable input leaves no rows at all.
        list.clear();
        try {
            if (TextUtils.isEmpty(cache) == false) {
                List<BnOwers> owerslist = JSON.parseArray(cache, BnOwers.class);
                if (!(owerslist.isEmpty()) && owerslist.size() > 0) {
                    for (int i = 0; i < owerslist.size(); i++) {
                        BnOwers mBnOwers = owerslist.get(i);
                        //处理group名称
                        String groupName = mBnOwers.getBuildingName();
                        // Only the building name's first character is converted. If getPingYin
                        // returns "dong", the pinyin is "dong" and the group is "D", while
                        // anything outside A–Z goes to group "#". A null or empty building name
                        // throws here, and the catch shows status 274.
                        String pingYin = PinyinUtils.getPingYin(groupName.charAt(0));
                        String firstLetter = pingYin.substring(0, 1).toUpperCase();
                        mBnOwers.setPinyin(pingYin);
                        if (firstLetter.matches("[A-Z]")) {
                            mBnOwers.setFirstPinyin(firstLetter); // 已经为大写
                        } else {
                            mBnOwers.setFirstPinyin("#");
                        }
                    }
                    // Sorted before being copied into list; the section headers in
                    // onBindViewHolder assume that rows sharing a letter sit together.
                    Collections.sort(owerslist, new PinyinComparatorOwners());
                    list.addAll(owerslist);
                }
            }
            if (list.size() > 0) {
                hidelayoutStatus();
            } else {
                initlayoutStatus(274);
            }
        } catch (Exception e) {
            e.printStackTrace();
            initlayoutStatus(274);
        }
        // Runs on every path, including after an exception, because the adapter may be bound to
        // list.
        adapter.notifyDataSetChanged();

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

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView recyName;
        TextView recyDet;
        ImageView recyimg;
        LinearLayout linearLayout;
        /**
         * Group-letter header, shown only on the first row of each group.
         */
        TextView tagTv;

        public ViewHolder(View view) {
            super(view);
            recyName = (TextView) view.findViewById(R.id.recyName);
            recyDet = (TextView) view.findViewById(R.id.recyDet);
            recyimg = (ImageView) view.findViewById(R.id.recyimg);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
            tagTv = (TextView) view.findViewById(R.id.tagTv);
        }
    }

    /**
     * Never copies its data: setData swaps its reference between the activity's list and
     * searchList.
     */
    class PublicNumberAdapter extends RecyclerView.Adapter<ViewHolder> {
        private Context context;
        private List<BnOwers> list;


        public PublicNumberAdapter(Context context, List<BnOwers> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public OwersListAct.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.itemsub3_recyclerview, parent, false);
            OwersListAct.ViewHolder viewHolder = new OwersListAct.ViewHolder(view);
            return viewHolder;
        }

        /**
         * Linear scan for the first row whose group letter equals nextChar. Returns -1
         * if none matches.
         */
        public int getPositionForSelection(int nextChar) {
            for (int i = 0; i < list.size(); i++) {
                String sortStr = list.get(i).getFirstPinyin();
                // Assumes every row has a non-empty group letter, which setOwers sets for each
                // parsed owner.
                char firstChar = sortStr.charAt(0);
                if (firstChar == nextChar) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void onBindViewHolder(OwersListAct.ViewHolder holder, int position) {

            final BnOwers publicNumberBean = list.get(position);

            // A row shows its letter only when it is the first row with that letter. For rows A,
            // A, B, headers appear at positions 0 and 2. Each bind costs a linear scan.
            int section = getPositionForSelection(publicNumberBean.getFirstPinyin().charAt(0));

            if (position == section) {
                holder.tagTv.setVisibility(View.VISIBLE);
                holder.tagTv.setText(publicNumberBean.getFirstPinyin());
            } else {
                holder.tagTv.setVisibility(View.GONE);
            }
            // With no nickname, the name falls back to the building name followed by the house
            // number.
            if (!TextUtils.isEmpty(publicNumberBean.getNickName())) {
                holder.recyName.setText("" + publicNumberBean.getNickName());
            } else {
                holder.recyName.setText(publicNumberBean.getBuildingName() + publicNumberBean.getHouseNum());
            }
            if (!TextUtils.isEmpty(publicNumberBean.getHead())) {
                MyGlide.displayCircleImage(context, holder.recyimg, publicNumberBean.getHead().toString(), R.mipmap.icon_user_default);
            } else {
                // Activity.getDrawable(int) needs API 21, so on older versions the image is left
                // unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.recyimg.setImageDrawable(getDrawable(R.mipmap.icon_user_default));
                }
            }
            // Project, building and house number are joined with no separator.
            holder.recyDet.setText(publicNumberBean.getProjectName() + publicNumberBean.getBuildingName() + publicNumberBean.getHouseNum());
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result from SystemUtil.isFastDoubleClick drops the tap. Otherwise the
                    // owner is converted by Nutils.nstewardsBnAddress and passed to
                    // skipOwerAndSteward with mode 2.
                    if (SystemUtil.isFastDoubleClick()) {
                        return;
                    }
                    BnAddress bnAddress = Nutils.nstewardsBnAddress(publicNumberBean);
                    NActivityUtils.skipOwerAndSteward(context, 2, bnAddress);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Callers pass either list or searchList; the reference is swapped and the view is redrawn
         * at once.
         */
        public void setData(List<BnOwers> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
