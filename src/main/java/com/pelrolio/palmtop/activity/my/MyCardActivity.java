/*
 * Shows the card list screen: a back button, a title and a vertical RecyclerView backed by
 * MyCardListAdapter. initView runs once from onCreate, fills the list with ten placeholder strings
 * and sets the adapter. onClick forwards each click to the base class and finishes the activity
 * for the back button.
 */
package com.pelrolio.palmtop.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.adapter.MyCardListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCardActivity extends BaseActivity {
    RecyclerView recyclerView ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        initView();
    }

    private void initView() {
        // Made visible and routed to onClick, which closes the screen.
        findViewById(R.id.goBack).setVisibility(View.VISIBLE);
        findViewById(R.id.goBack).setOnClickListener(this);
        ((TextView)findViewById(R.id.head_tvTitle)).setText("卡券");
        recyclerView = (RecyclerView) findViewById(R.id.myCard_recyclerView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // Ten copies of the same placeholder string give the adapter its data.
        List<String> strings = new ArrayList<>();
        for (int i=0 ;i<10;i++){
            strings.add("111");
        }
        MyCardListAdapter myCardListAdapter =new MyCardListAdapter(this,strings);
        recyclerView.setAdapter(myCardListAdapter);
        myCardListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Lets the base class handle the click before this screen checks for goBack.
        super.onClick(view);
        switch (view.getId()){
            case R.id.goBack:
                finish();
                break;
        }
    }
}
