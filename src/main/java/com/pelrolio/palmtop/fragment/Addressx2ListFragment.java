/*
 * Shows an address list for one organisation node: its child organisations come first, then its
 * staff, all read from the local Realm database into bns and displayed by ItemOrgAdapter. The node
 * id comes from a stored preference. initOrg rebuilds the list whenever the fragment becomes
 * visible to the user or a "userdataloadRx" event arrives on RxBus, and the list is emptied again
 * when the fragment is hidden. On each build, findImid first climbs from the signed-in user's
 * organisation through its parents to produce orgMeUser, which decides which child organisation is
 * pinned to the top. Taps on address_list_search, gongzhonghao, group_chat and owers open their
 * screens.
 */
package com.pelrolio.palmtop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.actvity.OwersListAct;
import com.ralrizo.actvity.UserSearchAct;
import com.ralrizo.adapter.ItemOrgAdapter;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.bean.BnAddress;
import com.ralrizo.other.ChineseCharComp;
import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.Nutils;
import com.prinero.life.lib.utils.PreferencesUtil;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.publicNumber.MyPublicNumberListActivity;
import com.pelrolio.palmtop.activity.team.MyTeamListActivity;
import com.pelrolio.palmtop.adapter.service.DividerItemDecoration;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtoplib.bean.jsdb.NOrgs;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class Addressx2ListFragment extends BaseFragment {
    /**
     * Single shared instance handed out by newInstance; the second null check inside the lock
     * stops two threads that both saw null from each creating one.
     */
    private static Addressx2ListFragment fragment;
    RecyclerView recyclerView;
    /**
     * Backing list owned by this fragment and shared with orgAdapter by reference, so every change
     * to it needs a notifyDataSetChanged call before the screen reflects it.
     */
    List<BnAddress>  bns=new ArrayList<>();//配置列表
    private TextView orgTitle;
    ItemOrgAdapter  orgAdapter;
    private boolean isRun=false;

    public Addressx2ListFragment(){

    }
    public static Addressx2ListFragment newInstance( ){
        if (fragment == null) {
            /**加同步安全**/
            synchronized (Addressx2ListFragment.class) {
                if (fragment == null) {
                    fragment=new Addressx2ListFragment();
                }
            }
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_list_x, container,false);
        view.findViewById(R.id.address_list_search).setOnClickListener(this);
        view.findViewById(R.id.gongzhonghao).setOnClickListener(this);
        view.findViewById(R.id.group_chat).setOnClickListener(this);
        view.findViewById(R.id.owers).setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.addrlist1);
        final LinearLayout topMessage=(LinearLayout) view.findViewById(R.id.topmessage);
        orgTitle = (TextView) view.findViewById(R.id.orgTitle1);
        orgTitle.setOnClickListener(this);
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(manager);
        orgAdapter = new ItemOrgAdapter(getContext(),bns);
        recyclerView.setAdapter(orgAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //如果是第一行,显示title
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The topmessage block is visible only while row 0 is the first visible row; the
                // check runs when the scroll state changes, not on every scrolled pixel.
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                if (firstItem==0){
                    topMessage.setVisibility(View.VISIBLE);
                }else {
                    topMessage.setVisibility(View.GONE);
                }

            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initOrg();
        }else{
            // orgAdapter is null until onCreateView runs, and this callback can arrive before
            // that, so the clear is skipped in that case.
            if(orgAdapter!=null){
                bns.clear();
                orgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isRun=true;
    }




    /**
     * 加载全部组织用户数据：根据全局的底部组织通知值来读取本地数据库：某个底部组织数据
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "userdataloadRx")
    Action1 userdataloadrx = new Action1() {
        @Override
        public void call(Object o) {
            // Delivered on the main thread because of the Subscriber mode, so initOrg can touch
            // orgTitle and the adapter directly.
            initOrg();
        }
    };


    /**
     *  加载组织列表数据-nstewards列表数据-转换为临时列表
     */
    public void initOrg() {
        // Cleared first so a rebuilt list never keeps rows from an earlier load.
        bns.clear();
        BaseRealmDao baseRealmDao = new BaseRealmDao(Realm.getDefaultInstance());
        if(getActivity()==null){
            return;
        }
        // This is computed after the activity check, since findImid needs the user onCreate
        // sets, and stored in a static field shared by all instances.
        orgMeUser= findImid(baseRealmDao);
        // The int 1 is appended to the string, so the key read is
        // "GetFullDoseAndIncrementtopNode21"; its value is used as the orgId of the node to show.
        String nodes=     PreferencesUtil.getFieldStringValue(getActivity(),"GetFullDoseAndIncrementtopNode2"+1);
        if(!TextUtils.isEmpty(nodes)) {
            // The node's own record supplies the title; a missing record or an empty name leaves
            // the current title unchanged.
            NOrgs nOrgs = (NOrgs) baseRealmDao.queryStringValue(NOrgs.class, "orgId", nodes);
            if (nOrgs != null && !TextUtils.isEmpty(nOrgs.getOrgName())) {
                orgTitle.setText(nOrgs.getOrgName());
            }
            List<NOrgs> norgList1 = baseRealmDao.queryAllValue(NOrgs.class, "orgParentId", nodes);
            if (norgList1!=null && norgList1.size()>0) {
                List<BnAddress>  bn1=new ArrayList<>();
                // Only the first child whose id occurs in orgMeUser goes to the front, outside the
                // sort; every other child goes into bn1 and is sorted with ChineseCharComp.
                // contains is a substring test, so an id matches wherever it appears in the chain.
                // Example: children X, Y, Z with orgMeUser "AB##Y##" give bns = [Y], followed by X
                // and Z in sorted order.
                boolean isFirst=true;
                for (int i=0;i<norgList1.size();i++) {
                    BnAddress bnAddress=Nutils.norgsToBnAddress(norgList1.get(i));
                    if(isFirst){
                        if(bnAddress!=null && bnAddress.getId()!=null && orgMeUser.contains(bnAddress.getId())){
                            bns.add(bnAddress);
                            isFirst=false;
                        }else {
                            bn1.add(bnAddress);
                        }
                    }else{
                        bn1.add(bnAddress);
                    }
                }
                Collections.sort(bn1, new ChineseCharComp());//设置汉字排序
                bns.addAll(bn1);
            }
            // Staff rows are appended after all organisation rows and are sorted only among
            // themselves.
            List<NStewards> stewardsList = baseRealmDao.queryCondition(NStewards.class, "orgId", nodes);//查询（登录者/选用户）的相同组织id的用户列表
            if (stewardsList!=null&&stewardsList.size()>0){
                List<BnAddress> addressFriends=new ArrayList<BnAddress>();
                for (NStewards n:stewardsList){
                    addressFriends.add(Nutils.nstewardsBnAddress(n));
                }
                Collections.sort(addressFriends, new ChineseCharComp());//设置汉字排序
                bns.addAll(addressFriends);
            }

        }else{
            // With no stored node the title is blanked, and the list stays empty from the clear
            // above.
            orgTitle.setText("");
            Mlog.logshow(tag,"orgnull");
        }
        // LoadNStewardsSuccess is posted only when at least one row was found; the adapter is
        // refreshed either way, since bns was cleared above.
        if(!bns.isEmpty()) {
            RxBus.getInstance().post("load", "LoadNStewardsSuccess");
        }
        orgAdapter.notifyDataSetChanged();
    }
    /**
     * Holds the chain built by findImid and is read by the pinning test in initOrg; it is "" when
     * the user has no staff record or that record has no org id.
     */
    public static String orgMeUser;//登录者所属orgs

    public static final String postSte="jasonpostStewardIdByOwnerId";
    /**
     * 查找登录者所属的部门，返回：最后的儿子id，后面是父id##
     */
    public String findImid(BaseRealmDao baseRealmDao){
        // Finds the staff record whose imId is the signed-in user's, then climbs parent links
        // until findParentOrg returns null. The user's own orgId is written bare and each parent
        // id is followed by "##". Example: org A with parent B, whose parent C has no parent,
        // gives "AB##C##".
        NStewards nStewards= (NStewards)baseRealmDao.findFirst(NStewards.class,"imId",user.getImId().toString());
        if (nStewards!=null) {
            if(nStewards.getOrgId()!=null){
                String orgSon=nStewards.getOrgId();
                String folder =  nStewards.getOrgId();
                while(true){
                    orgSon=findParentOrg(baseRealmDao,orgSon);
                    if(orgSon==null){
                        break;
                    }
                    folder=folder+orgSon+"##";
                }
                return folder;
            }else{
                return "";
            }
        }
        return "";
    }
    /**
     * 找到父组id
     */
    public String findParentOrg(BaseRealmDao baseRealmDao,String orgId){
        // Returns the orgParentId of the record with this orgId, or null when that record or its
        // parent id is missing; null is what ends the climb in findImid.
        NOrgs orgParent=(NOrgs)baseRealmDao.findFirst(NOrgs.class,"orgId",orgId);
        if(orgParent!=null){
            if(orgParent.getOrgParentId()!=null){
                return orgParent.getOrgParentId();
            }else{
                return null;
            }

        }else{
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.address_list_search:
                intent = new Intent(getActivity(), UserSearchAct.class);
                startActivity(intent);
                break;
            // The two team-list cases differ only in the nMyTeamListActivity extra they pass, 4
            // here and 3 below.
            case R.id.group_chat:
                intent = new Intent(getActivity(), MyTeamListActivity.class);
                intent.putExtra("nMyTeamListActivity", 4);
                startActivity(intent);
                break;

            case R.id.gongzhonghao:
                MyPublicNumberListActivity.startActivity(getActivity());
                break;

            case R.id.group_chat2:
                //群聊
                intent = new Intent(getActivity(), MyTeamListActivity.class);
                intent.putExtra("nMyTeamListActivity", 3);
                startActivity(intent);
                break;
            case R.id.owers://业主
                OwersListAct.startActivity(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        bns.clear();
        super.onDestroy();
    }
}
