/*
 * Inflates fragment_service once and reuses it for later onCreateView calls. It hides the goBack
 * control, sets the header title to "服务", and shows list in a vertical RecyclerView through
 * ServiceAdapter. When created, it opens the default Realm and wraps it in a BaseRealmDao kept in
 * fields. It registers with RxBus on the first view build and unregisters on destroy.
 */
package com.pelrolio.palmtop.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrizo.base.RxBus.RxBus;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.service.ServiceAdapter;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.model.service.ServiceModel;
import com.pelrolio.palmtop.utils.SPUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment {

    private static final String TAG = "ServiceFragment";
    private View view;
    RecyclerView recyclerView;
    BaseRealmDao baseRealmDao;
    Realm realm;
    /**
     * Starts empty and is handed by reference to ServiceAdapter, so the rows shown are whatever
     * this list holds when the adapter is next notified.
     */
    List<ServiceModel> list = new ArrayList<>();

    public static ServiceFragment newInstance( ) {
        return new ServiceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        baseRealmDao = new BaseRealmDao(realm);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching the view keeps view setup, RxBus registration and initData to one run per
        // fragment instance.
        if (view == null) {
            view=inflater.inflate(R.layout.fragment_service,container,false);
            initViews();
            RxBus.getInstance().register(this);
            initData();
        }
        return view;
    }

    private void initViews() {
        // initViews looks up every widget through view, so it returns early if the layout has not
        // been inflated yet.
        if (view == null) {
            return;
        }
        new SPUtil(getContext());
        view.findViewById(R.id.goBack).setVisibility(View.GONE);//返回
        TextView titleTvTitle= (TextView) view.findViewById(R.id.head_tvTitle);
        titleTvTitle.setText("服务");
        recyclerView = (RecyclerView)view.findViewById(R.id.service_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is kept only by the RecyclerView, so later refreshes must go through
        // recyclerView.getAdapter().
        ServiceAdapter serviceAdapter = new ServiceAdapter(getContext(),list);
        recyclerView.setAdapter(serviceAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unRegister(this);
    }

    private void initData() {
    }
}
