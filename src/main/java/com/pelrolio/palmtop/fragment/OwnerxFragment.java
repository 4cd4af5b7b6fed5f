/*
 * Inflates owner_fra_menu once and reuses it for later onCreateView calls, wiring the score_prl
 * block to open NotepadDetailActivity. When created, it opens the default Realm and wraps it in a
 * BaseRealmDao kept in fields. It registers with RxBus on the first view build and unregisters on
 * destroy.
 */
package com.pelrolio.palmtop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtoplib.ui.activity.notepad.NotepadDetailActivity;

import io.realm.Realm;

public class OwnerxFragment extends BaseFragment {

    private static final String TAG = "OwnerxFragment";
    private View view;
    BaseRealmDao baseRealmDao;
    Realm realm;



    public static OwnerxFragment newInstance( ) {
        return new OwnerxFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        baseRealmDao = new BaseRealmDao(realm);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the view is cached, view setup, registration and initData run only on the first
        // onCreateView of an instance.
        if (view == null) {
            view=inflater.inflate(R.layout.owner_fra_menu,container,false);
            initViews();
            RxBus.getInstance().register(this);
            initData();
        }
        return view;
    }

    private void initViews() {
        // initViews reads from view, so it does nothing until the layout has been inflated.
        if (view == null) {
            return;
        }
        ((PercentRelativeLayout) view.findViewById(R.id.score_prl)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new NotepadDetailActivity from the host activity.
                startActivity(new Intent(getActivity(), NotepadDetailActivity.class));
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unRegister(this);
    }

    private void initData() {

    }
}
