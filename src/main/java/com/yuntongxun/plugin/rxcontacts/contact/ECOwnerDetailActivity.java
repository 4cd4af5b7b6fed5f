/*
 * Shows one owner's profile and tags, looked up by the "ownerAccount" intent extra, and lets the
 * user add tags the owner lacks. onCreate first draws from the local database. It then starts two
 * requests: one refreshes the owner record in the database, and one caches the whole tag catalog
 * as JSON in shared preferences. Each successful reply calls updateView again. updateView reads
 * the stored record, splits the cached catalog into owned tags and not-yet-owned tags by label id,
 * and rebuilds two tag layouts. Tapping a not-yet-owned tag saves it to the server, and on success
 * its view moves to the owned layout.
 */
package com.yuntongxun.plugin.rxcontacts.contact;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.login.retrofit.SimpleCallBack;
import com.yuntongxun.plugin.login.retrofit.model.OwnerTagInfo;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.base.TayLayout;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXOnweInfoTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfo;
import com.yuntongxun.plugin.rxcontacts.net.EnterpriseRequestUtils;
import com.yuntongxun.plugin.rxcontacts.net.EnterpriseSimpleCallBack;
import com.yuntongxun.plugin.rxcontacts.net.model.CResponseOwner;
import com.yuntongxun.plugin.rxcontacts.net.model.base.ResponseHead;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 业主详情页面。展示业主的基本信息，以及业主拥有的标签。
 * <p>
 * 点击未拥有的标签，则为当前业主添加该标签。
 */
public class ECOwnerDetailActivity extends ECSuperActivity implements View.OnClickListener {
    /**
     * 所有标签的缓存key
     */
    private static final String OWNERLABLEVOS = "ownerlablevos";

    /**
     * Shows the owner's current tags, and newtayLayout shows the tags the owner can still add.
     */
    private TayLayout tayLayout;
    private TayLayout newtayLayout;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_brithday;
    private TextView tv_sex;
    private TextView tv_nation;
    private ImageView owner_imagehead;
    public ArrayList<String> list = new ArrayList<>();
    // 业主已有标签的 id
    public ArrayList<String> taglist = new ArrayList<>();
    /**
     * Catalog entries whose label id is in taglist, drawn by initChildViews.
     */
    public ArrayList<OwnerTagInfo.OwnerLableVOsBean> havelist = new ArrayList<>();
    //    还没有被选中的集合
    public ArrayList<OwnerTagInfo.OwnerLableVOsBean> allList = new ArrayList<>();
    /**
     * Shared by every tag view added to either layout: wrap-content size, 20 px right margin and
     * 15 px top margin.
     */
    private ViewGroup.MarginLayoutParams lp;

    private String ownerAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because updateView writes into the views it finds. initData only
        // starts requests, so updateView then draws whatever is already stored locally before any
        // reply arrives.
        initView();
        initData();
        updateView();
    }

    private void initView() {
        // Passes this activity as the listener, so the back button's click reaches onClick and its
        // btn_left check.
        getTopBarView().setTopBarToStatus(1, R.drawable.cc_title_bar_back, -1, "业主资料", this);
        tv_name = (TextView) findViewById(R.id.ytx_owner_name);
        newtayLayout = (TayLayout) findViewById(R.id.ytx_tag_layout_new);
        tayLayout = (TayLayout) findViewById(R.id.ytx_tag_layout);
        tv_address = (TextView) findViewById(R.id.ytx_owner_address_desc);
        tv_sex = (TextView) findViewById(R.id.ytx_owner_name_sex);
        tv_brithday = (TextView) findViewById(R.id.ytx_owner_brithday_desc);
        tv_nation = (TextView) findViewById(R.id.ytx_owner_nation_desc);
        owner_imagehead = (ImageView) findViewById(R.id.ytx_owner_imagehead);
        lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 0;
        lp.rightMargin = 20;
        lp.topMargin = 15;
        lp.bottomMargin = 0;
        // havelist is still empty at this point, so the call only clears the owned-tag layout.
        initChildViews();
    }


    private void initData() {
        ownerAccount = getIntent().getStringExtra("ownerAccount");
        EnterpriseRequestUtils.getOwnerInfo(ownerAccount, new EnterpriseSimpleCallBack<CResponseOwner>() {
            @Override
            public void onGetResult(ResponseHead head, CResponseOwner ownerInfo) {
                if (com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead.SUCCESS_CODE.equals(head.getStatusCode()) && ownerInfo != null) {
                    // Only the first owner in the reply is used.
                    RXOwnerInfo rxOwnerInfo = ownerInfo.getOwneInfo().get(0);
                    RXOwnerInfo storedOwner = DBRXOnweInfoTools.getInstance().queryOwnerInfoByAccountOrMTel(ownerAccount);
                    // The id and owner flag come from the locally stored record, so the update
                    // keeps them. With no stored record there is no row to update.
                    if (storedOwner == null) {
                        return;
                    }
                    rxOwnerInfo.setId(storedOwner.getId());
                    rxOwnerInfo.setOwnerflag(storedOwner.getOwnerflag());
                    // Stores the label ids as a JSON array string, the form that splitData later
                    // parses back into taglist.
                    rxOwnerInfo.setLabelIdStrs(new JSONArray(rxOwnerInfo.getLabelIds()).toString());
                    rxOwnerInfo.setAccount(ownerAccount);
                    // The record keeps the local row's id, so this writes over the existing row
                    // instead of adding one.
                    DBRXOnweInfoTools.getInstance().update(rxOwnerInfo);

                    updateView();
                }
            }
        });

        RequestUtils.getAllOwnerLable(AppMgr.getUserId(), new SimpleCallBack<OwnerTagInfo>() {
            @Override
            public void onGetResult(com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead head, OwnerTagInfo allOwnerInfo) {
                if (com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead.SUCCESS_CODE.equals(head.getStatusCode()) && allOwnerInfo != null) {
                    Gson gson = new Gson();
                    // Caches the whole reply as JSON under OWNERLABLEVOS, and getOwnerLableVOsData
                    // reads it back. commit writes before returning, so the updateView call below
                    // already sees the new catalog.
                    ECPreferences.getSharedPreferences().edit().putString(OWNERLABLEVOS,gson.toJson(allOwnerInfo)).commit();
                    updateView();
                }
            }
        });
    }

    private void updateView() {
        RXOwnerInfo rxOwnerInfo = DBRXOnweInfoTools.getInstance().queryOwnerInfoByAccountOrMTel(ownerAccount);
        // Without a stored record or a username, the method returns and leaves every view as it
        // was.
        if (rxOwnerInfo == null || rxOwnerInfo.getUsername() == null) return;
        tv_name.setText(rxOwnerInfo.getUsername());
        tv_address.setText(TextUtil.isEmpty(rxOwnerInfo.getAddr()) ? "某单元某号某东动动懂得" : rxOwnerInfo.getAddr());
        // An empty sex value shows "女", "0" shows "男" and any other number shows "女".
        tv_sex.setText(TextUtil.isEmpty(rxOwnerInfo.getSex()) ? "女" : Integer.parseInt(rxOwnerInfo.getSex()) == 0 ? "男" : "女");
        tv_nation.setText(TextUtil.isEmpty(rxOwnerInfo.getNation()) ? "汉" : rxOwnerInfo.getNation());
        String brithday = rxOwnerInfo.getBrithday();
        if (!TextUtil.isEmpty(brithday)) {
            // 去掉时间部分，只显示日期
            int substring = brithday.indexOf(" ");
            // Cuts at the first space, so "1990-05-12 00:00:00" shows "1990-05-12". With no space
            // the whole string is kept.
            if (substring < 0) {
                substring = brithday.length();
            }
            tv_brithday.setText("出生日期 " + brithday.substring(0, substring));
        }
        String photourl = rxOwnerInfo.getPhotourl();
        // A null photo URL skips the load, so the head image keeps its layout default.
        if (photourl != null) {
            ImageLoaderUtils.loadImage(R.drawable.head_toshizil, photourl, owner_imagehead);
        }
        // splitData must fill the lists before the two view builders below read them.
        splitData(rxOwnerInfo);
        initChildViews();
        initNewViews();
    }

    private void splitData(RXOwnerInfo rxOwnerInfo) {
        // All three lists are cleared first, so repeated updateView calls never stack duplicate
        // tags.
        havelist.clear();
        allList.clear();
        taglist.clear();
        String labelIdStrs = rxOwnerInfo.getLabelIdStrs();
        List<OwnerTagInfo.OwnerLableVOsBean> ownerLableVOsData = getOwnerLableVOsData();
        // If no catalog has been cached yet, both tag lists stay empty and neither layout shows
        // any tags.
        if (ownerLableVOsData != null) {
            try {
                JSONArray jsonArray = new JSONArray(labelIdStrs);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String labelId = jsonArray.getString(i);
                    taglist.add(labelId);
                }
                // For example, stored ids ["3","5"] against catalog ids 3, 4 and 5 put 3 and 5 in
                // havelist and 4 in allList.
                for (OwnerTagInfo.OwnerLableVOsBean osben : ownerLableVOsData) {
                    if (taglist.contains(osben.getLabelId())) {
                        havelist.add(osben);
                    } else {
                        allList.add(osben);
                    }
                }
            } catch (JSONException e) {
                // If the JSON fails to parse, the error is printed and the method returns with
                // both tag lists still empty.
                e.printStackTrace();
            }
        }

    }

    /**
     * Parses the cached JSON on every call and returns null when nothing has been cached.
     */
    private List<OwnerTagInfo.OwnerLableVOsBean> getOwnerLableVOsData() {
        List<OwnerTagInfo.OwnerLableVOsBean> list = null;
        String string = ECPreferences.getSharedPreferences().getString(OWNERLABLEVOS, null);
        if (string != null) {
            Gson gson = new Gson();
            OwnerTagInfo ownerTagInfo = gson.fromJson(string, OwnerTagInfo.class);
            list = ownerTagInfo.getOwnerLableVOs();
        }
        return list;
    }

    /**
     * Rebuilds the owned-tag layout from scratch. Color "1" uses background3, "2" uses
     * background2, and any other value keeps the plain TextView background.
     */
    private void initChildViews() {
        tayLayout.removeAllViews();
        for (int i = 0; i < havelist.size(); i++) {
            final OwnerTagInfo.OwnerLableVOsBean ownerLableVOsBean = havelist.get(i);
            final TextView textView = new TextView(this);
            textView.setText(ownerLableVOsBean.getLableContent());
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(16);
            textView.setPadding(25, 23, 25, 23);
            if (ownerLableVOsBean.getLableColor().equals("1")) {
                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_owner_background3));
            } else if (ownerLableVOsBean.getLableColor().equals("2")) {
                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_owner_background2));
            }
            tayLayout.addView(textView, lp);
        }
    }

    private void initNewViews() {
        // One list shared by every listener built in this pass. Each click clears it and puts in
        // only the tapped tag's id.
        final ArrayList<String> list = new ArrayList<>();
        newtayLayout.removeAllViews();
        for (int i = 0; i < allList.size(); i++) {
            final OwnerTagInfo.OwnerLableVOsBean ownerLableVOsBean = allList.get(i);
            TextView textView = new TextView(this);
            textView.setText(ownerLableVOsBean.getLableContent());
            textView.setTextColor(getResources().getColor(R.color.dialog_desk_color));
            textView.setTextSize(16);
            textView.setPadding(25, 23, 25, 23);
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_owner_background));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    list.clear();
                    list.add(ownerLableVOsBean.getLabelId());
                    // The view is taken off before the request is sent. After a failed reply it is
                    // not put back, so the tag stays hidden until the next updateView rebuilds
                    // both layouts.
                    newtayLayout.removeView(v);
                    RequestUtils.saveOwnerLable(ownerAccount, list, new SimpleCallBack() {

                        @Override
                        public void onGetResult(com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead head, Object o) {
                            // On success the view is restyled like an owned tag and moved to
                            // tayLayout. Its listener is removed so it cannot be saved again.
                            // havelist, allList and the database are not changed here.
                            if (com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())) {
                                TextView t = (TextView) v;
                                t.setTextColor(getResources().getColor(R.color.white));
                                if (ownerLableVOsBean.getLableColor().equals("1")) {
                                    t.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_owner_background3));
                                } else if (ownerLableVOsBean.getLableColor().equals("2")) {
                                    t.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_owner_background2));
                                }
                                t.setOnClickListener(null);
                                tayLayout.addView(t, lp);
                            }
                        }
                    });
                }
            });
            newtayLayout.addView(textView, lp);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout holding every view that initView looks up by id.
        return R.layout.activity_ecowner_detail;
    }

    @Override
    public void onClick(View v) {
        // Only the top-bar back button is handled. It hides the soft keyboard and then finishes
        // the activity.
        if (v.getId() == R.id.btn_left) {
            hideSoftKeyboard();
            finish();
        }
    }
}
