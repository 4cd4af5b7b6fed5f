/*
 * Shows one level of an organisation directory kept in the local Realm database and lets the user
 * walk down it or filter it by name. onCreate reads the starting BnAddress from the intent, seeds
 * the NHorizontalLayout path with it and calls setLocalValue, which refills bnAddresses with that
 * org's child orgs and then its stewards. Tapping an org row pushes it onto the path and reloads.
 * A path callback reloads the org whose id it reports. Typing in the search box swaps the adapter
 * over to the filtered list bnAddresses3, and clearing the box swaps it back. Both lists are owned
 * by the activity and shared with the adapter by reference, so changing them changes what the
 * RecyclerView shows.
 */
package com.ralrizo.actvity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.bean.BnAddress;
import com.ralrizo.other.ChineseCharComp;
import com.ralrizo.utils.NActivityUtils;
import com.ralrizo.utils.Nutils;
import com.ralrizo.view.NHorizontalLayout;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.fragment.Addressx2ListFragment;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtoplib.bean.jsdb.NOrgs;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.json.NNetdataLayout;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressItemAct extends BaseActivity{

    RecyclerView recyclerView;
    AddressRecycleAdp addressRecycleAdp;
    BnAddress bnAddress=null;//当前的数据
    private List<BnAddress> bnAddresses=new ArrayList<>();//二级数据
    private List<BnAddress> bnAddresses3=new ArrayList<>();//搜索结果
    /**
     * Status panel for empty or error states; it is looked up on first use by initlayoutStatus or
     * hidelayoutStatus rather than in onCreate.
     */
    private NNetdataLayout nNetdataLayout=null;

    @Override
    protected void onDestroy() {
        // The lists and the path are emptied here before the superclass teardown.
        if(bnAddresses!=null){
            bnAddresses.clear();
        }

        if(bnAddresses3!=null){
            bnAddresses3.clear();
        }

        if(nhorizon!=null){

            nhorizon.clear();
        }
        super.onDestroy();

    }


    /**
     * Swaps the RecyclerView for the status panel, which is set up by the given type code. Only
     * type 273 also checks connectivity and shows a network toast when there is no network.
     * setLocalValue passes 274 when the list comes out empty.
     */
    public void initlayoutStatus(int type){
        if (type==273) {
            if (CommonUtils.getNetworkType(this)==CommonUtils.NETWORK_NONE) {
                YSToast.showToast(this, R.string.networkError_tip1);
            }
        }

        if (nNetdataLayout== null) {
            nNetdataLayout  = (NNetdataLayout) findViewById(R.id.nnetdata);
        }

        nNetdataLayout.init(type);

        nNetdataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }


    /**
     * Reverses initlayoutStatus: hides the status panel and shows the list again.
     */
    public void hidelayoutStatus(){

        if (nNetdataLayout== null) {
            nNetdataLayout  = (NNetdataLayout) findViewById(R.id.nnetdata);
        }

        nNetdataLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addressitemact);

        // The watcher is added before the adapter exists. That works only because it fires on text
        // changes, and none happen before onCreate finishes.
        input= (EditText) findViewById(R.id.my_public_number_input);
        final LinearLayout searchICON= (LinearLayout) findViewById(R.id.my_public_number_searchICON);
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
                // An empty box points the adapter back at the full list bnAddresses. Clearing
                // input with setText("") elsewhere also comes through here, which is how a search
                // ends before a reload.
                if (TextUtils.isEmpty(keyword)) {
                    searchICON.setVisibility(View.VISIBLE);
                    addressRecycleAdp.setDatas(bnAddresses);
                        addressRecycleAdp.notifyDataSetChanged();
                } else {
                    searchICON.setVisibility(View.GONE);
                    searchKeyWords(keyword);
                }
            }
        });


        bnAddress = (BnAddress)getIntent().getSerializableExtra(ADDRESSITEMDATA);

        nhorizon = (NHorizontalLayout) findViewById(R.id.nhorizon);
        nhorizon.setCallBack(new NHorizontalLayout.CallBack() {
            @Override
            public void callback(String orgid) {
                // Clearing the search first puts the adapter back on bnAddresses before
                // setLocalValue refills it. Without this, the screen would keep showing stale
                // search results.
                if(input!=null){
                    input.setText("");
                }
                setLocalValue(orgid);
            }
        });

        // The starting org becomes the first entry of the path.
        nhorizon.add(bnAddress.toOrg());



        recyclerView= (RecyclerView) findViewById(R.id.recycview);

        TextView commtitle = (TextView) findViewById(R.id.comm_title);
        String id=bnAddress.getId();
        String name=bnAddress.getName();
        commtitle.setText(name);

        // The adapter is created on the same bnAddresses instance that setLocalValue clears and
        // refills. That is why a plain notifyDataSetChanged is enough there.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressRecycleAdp = new AddressRecycleAdp(getBaseContext(),bnAddresses);
        recyclerView.setAdapter(addressRecycleAdp);

        // This must run last, because it uses both addressRecycleAdp and recyclerView, which are
        // assigned above.
        setLocalValue(id);//设置值
    }


    /**
     * Rebuilds bnAddresses for the given parent org id: first its child orgs, then the stewards
     * whose orgId equals it. The adapter is then refreshed, and the status panel is shown only
     * when the result is empty.
     */
    public void setLocalValue(String orgid) {
        final List<NOrgs> allbuildingsAddress;//数据库中的下级组织
        final List<NStewards> allstewars;
        String depid=orgid;//父id

        bnAddresses.clear();//先清除二级数据

        BaseRealmDao realmDao = new BaseRealmDao(getRealm());//数据查询dao
        allbuildingsAddress = realmDao.findAll(NOrgs.class,"orgParentId",depid);//获取数据库中二级组织架构

        if (allbuildingsAddress!=null&&allbuildingsAddress.size() > 0) {//如果数据库有二级组织架构

            //绑定数据到bnaddress对象
            List<BnAddress> temp = new ArrayList<>();//暂存取下来的数据
            // Only the first child org whose id is in Addressx2ListFragment.orgMeUser is moved to
            // the front. Later matches are sorted with the rest. For children A, B and C where B
            // matches, the list becomes B, A, C.
            boolean flage=true;
            for (NOrgs norgs : allbuildingsAddress) {
                //数据库表模型转换
                BnAddress bnAddress = Nutils.norgsToBnAddress(norgs);

                //是否包含当前登录的人的org
                try {
                    if (flage&&bnAddress!=null&&bnAddress.getId()!=null&&Addressx2ListFragment.orgMeUser.contains(bnAddress.getId())) {//并且如果包含当前人所在的通讯录
                        bnAddresses.add(bnAddress);//优先跑到前面
                        flage=false;
                    }else{
                        temp.add(bnAddress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    temp.add(bnAddress);
                }

            }

            Collections.sort(temp, new ChineseCharComp());//拼音进行排序
            bnAddresses.addAll(temp);
        }

        // Stewards are sorted separately and appended after all orgs. Org rows therefore always
        // come before person rows.
        allstewars = realmDao.findAll(NStewards.class, "orgId", depid);
        if (allstewars!=null&&allstewars.size() > 0) {
            List<BnAddress> temp2 = new ArrayList<>();
            for (NStewards nStewards : allstewars) {
                BnAddress bnAddress2 = Nutils.nstewardsBnAddress(nStewards);

                temp2.add(bnAddress2);
            }

            Collections.sort(temp2, new ChineseCharComp());
            bnAddresses.addAll(temp2);
        }


        addressRecycleAdp.notifyDataSetChanged();
        // The count is read through the adapter, which normally holds bnAddresses here. A reload
        // reached by a tap or the path callback clears the search box first.
        if(addressRecycleAdp.getDatas().size()==0){
            initlayoutStatus(274);
        }else{
            hidelayoutStatus();
        }

    }





    /**
     * Keeps the entries of bnAddresses whose name contains the keyword (a case-sensitive substring
     * match) and shows them from bnAddresses3. For "Li" over the names "Li Ming" and "Wang", only
     * "Li Ming" is shown. An empty bnAddresses returns early and leaves the adapter as it was.
     */
    private void searchKeyWords(String keyword) {

        if (bnAddresses.size() == 0) {
            return;
        }

        bnAddresses3.clear();
        for (int i = 0; i < bnAddresses.size(); i++) {
            BnAddress bnAddress = bnAddresses.get(i);
            String name = bnAddress.getName();
            Boolean a = name != null && !"".equals(name) && name.contains(keyword);
            if (a ) {
                bnAddresses3.add(bnAddress);
            }
        }
        addressRecycleAdp.setDatas(bnAddresses3);
        addressRecycleAdp.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading indicator left open when the screen goes to the background.
        LoadingUtils.hidengLoading();
    }


    /**
     * Shows BnAddress entries in two row layouts chosen by each item's getType(): 0 for an org row
     * and 1 for a person row. datas is swapped between the activity's full and filtered lists
     * through setDatas.
     */
    public class AddressRecycleAdp extends RecyclerView.Adapter<AddressRecycleAdp.NViewHolder>{
        private Context context;
        private List<BnAddress> datas;

        public List<BnAddress> getDatas() {
            return datas;
        }

        public void setDatas(List<BnAddress> datas) {
            this.datas = datas;
        }

        public AddressRecycleAdp(Context context, List<BnAddress> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public NViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            NViewHolder viewHolder =null;
            // i is the value returned by getItemViewType, so only types 0 and 1 get a holder.
            switch (i){
                case 0:
                    View view = View.inflate(context,R.layout.item_recyclerview, null);
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    view.setLayoutParams(params);
                    viewHolder=new MyViewHolder(view);
                    break;

                case 1:
                    View viewSub = View.inflate(context,R.layout.itemsub_recyclerview, null);
                    RecyclerView.LayoutParams paramsSub = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    viewSub.setLayoutParams(paramsSub);
                    viewHolder=new ViewSubHolder(viewSub);
                    break;

            }


            return viewHolder;
        }

        //在这里给我们的子view赋值
        @Override
        public void onBindViewHolder(NViewHolder nViewHolder, int position) {

            final BnAddress   bnAddress=datas.get(position);
            // Org row: tapping it clears the search, extends the path and loads that org's
            // children into the same screen.
            if (nViewHolder instanceof  MyViewHolder){
                MyViewHolder myViewHolder= (MyViewHolder) nViewHolder;
                myViewHolder.tvTitle.setText(bnAddress.getName());
                myViewHolder.recyimg.setImageResource(R.drawable.zuzhijiagou);

                myViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       if(input!=null){
                           input.setText("");
                       }
                        nhorizon.add(bnAddress.toOrg());
                        setLocalValue(bnAddress.getId());
                    }
                });
            }else  if (nViewHolder instanceof  ViewSubHolder){
                ViewSubHolder viewSubHolder= (ViewSubHolder) nViewHolder;
                viewSubHolder.recyName.setText(bnAddress.getName());
                viewSubHolder.recyDet.setText(bnAddress.getDepartment());
                MyGlide.displayCircleImage(context, viewSubHolder.recyimg,datas.get(position).getImgurl(), R.mipmap.icon_user_default);//设置图片

                viewSubHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NActivityUtils. skipOwerAndSteward(context,1,bnAddress);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public int getItemViewType(int position) {
            return datas.get(position).getType();
        }

        //定义我们子view的viewHolder

        class ViewSubHolder extends NViewHolder {

            TextView recyName,recyDet;
            LinearLayout linearLayout;
            ImageView recyimg;

            public ViewSubHolder(View itemView) {
                super(itemView);
                recyName= (TextView) itemView.findViewById(R.id.recyName);
                recyDet= (TextView) itemView.findViewById(R.id.recyDet);
                recyimg= (ImageView) itemView.findViewById(R.id.recyimg);
                linearLayout=(LinearLayout)itemView.findViewById(R.id.linearLayout);
            }
        }

        class  MyViewHolder extends  NViewHolder{
            TextView tvTitle;
            ImageView recyimg;
            LinearLayout linearLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvTitle= (TextView) itemView.findViewById(R.id.recyTvaddr);
                recyimg= (ImageView) itemView.findViewById(R.id.recyimg);
                linearLayout=(LinearLayout)itemView.findViewById(R.id.linearLayout);
            }
        }


        /**
         * Common base class, so the adapter can declare a single holder type for both row kinds.
         */
        class NViewHolder extends RecyclerView.ViewHolder {
            public NViewHolder(View itemView) {
                super(itemView);

            }
        }

    }

    /**
     * Intent extra key under which onCreate reads the starting BnAddress.
     */
    public static final String ADDRESSITEMDATA="ADDRESSITEMDATA";
    /**
     * The search box; it is cleared before every reload so the adapter returns to the full list.
     */
    EditText input;

    /**
     * The path of visited orgs; the rows and onCreate append to it, and its callback triggers
     * reloads.
     */
    private NHorizontalLayout nhorizon;
}
