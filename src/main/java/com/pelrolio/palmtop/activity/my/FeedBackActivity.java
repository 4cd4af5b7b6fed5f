/*
 * Shows a feedback screen with a title, a back button and a vertical list filled with ten
 * placeholder entries. initViews wires the views once from onCreate, and clicks on the back and
 * submit views are routed to this activity's onClick. That method passes each click to the base
 * class and finishes only for the back button. The inner adapter inflates one item layout per row
 * and binds no data, so every row looks the same.
 */
package com.pelrolio.palmtop.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
    RecyclerView recyclerView ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initViews();
    }

    private void initViews() {
        TextView head_tvTitle = (TextView) findViewById(R.id.head_tvTitle);
        head_tvTitle.setText("反馈");
        // Both click listeners are this activity; onClick tells them apart by view id.
        findViewById(R.id.goBack).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.feed_recyclerView);
        findViewById(R.id.feed_tvSubmit).setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // Ten identical placeholders; only their count matters, since onBindViewHolder reads
        // nothing from the list.
        List<String> strings = new ArrayList<>();
        for (int i=0 ;i < 10;i++){
            strings.add("1");
        }
        FeedAdapter feedAdapter = new FeedAdapter(this, strings);
        recyclerView.setAdapter(feedAdapter);
        feedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; only goBack is handled here, so a submit tap gets
        // no further handling in this method.
        super.onClick(view);
        switch (view.getId()){
            case R.id.goBack:
                finish();
                break;
        }
    }

    class FeedViewHolder extends RecyclerView.ViewHolder{
        public FeedViewHolder(View itemView) {
            super(itemView);
        }
    }
    class FeedAdapter extends RecyclerView.Adapter<FeedViewHolder>{
        private Context context ;
        /**
         * Kept by reference, so later changes to the caller's list show after a notify call.
         */
        private List<String> strings ;
        public FeedAdapter(Context context, List<String> strings){
            this.context = context ;
            this.strings = strings ;
        }
        @Override
        public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is passed so that layout params from the item XML still apply.
            View view = LayoutInflater.from(context).inflate(R.layout.item_feed_back_,parent,false);
            FeedViewHolder holder = new FeedViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(FeedViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of throwing.
            return strings!=null?strings.size():0;
        }
    }
}
