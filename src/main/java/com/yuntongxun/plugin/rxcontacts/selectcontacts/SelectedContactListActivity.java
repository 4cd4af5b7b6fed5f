/*
 * Lists the selected members passed in the intent under LIST and lets the user remove them by
 * tapping. Each tap removes that row from the shown list and appends its position to mRemoveList.
 * It then sets an OK result that carries all recorded positions under "list". Positions are
 * relative to the list at the moment of each tap: removing position 0 twice from [A, B, C] records
 * [0, 0] and removes A, then B.
 */
package com.yuntongxun.plugin.rxcontacts.selectcontacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

import java.util.ArrayList;

public class SelectedContactListActivity extends BaseECSuperActivity implements View.OnClickListener {

    private ListView mListView;

    public static final String LIST = "list";

    private TextView mCountTv;

    private ArrayList<RXEmployee> mCurrentList;

    private ArrayList<Integer> mRemoveList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1, null, null, "已选成员", null, this);
        // Stays null when the extra is missing. The adapter then reports zero rows.
        mCurrentList = getIntent().getParcelableArrayListExtra(LIST);

        mCountTv = (TextView) findViewById(R.id.phone_tv_num);
        mListView = (ListView) findViewById(R.id.phone_lv);
        // The count label is set only when both the list view and the passed list exist.
        if (mListView != null && mCurrentList != null) {
            mCountTv.setText("已选" + mCurrentList.size() + "人");
        }
        final SelectedContactAdapter adapter = new SelectedContactAdapter(this, mCurrentList);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removing shifts later rows up, so the recorded position matches the list as it
                // stood at this tap.
                mCurrentList.remove(position);
                mRemoveList.add(position);
                adapter.notifyDataSetChanged();
                mCountTv.setText("已选" + mCurrentList.size() + "人");
                Intent intent = new Intent();
                intent.putIntegerArrayListExtra("list", mRemoveList);
                // The result is replaced on every tap. Leaving without a tap keeps Android's
                // default RESULT_CANCELED.
                setResult(RESULT_OK, intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_delete;
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen uses no presenter.
        return null;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // This activity is registered as the top bar's listener, and only the back button id is
        // handled.
        if (viewId == R.id.btn_left) {
            finish();
        }
    }
}
