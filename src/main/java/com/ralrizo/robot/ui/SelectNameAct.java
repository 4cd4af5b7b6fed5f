/*
 * Lists the contacts that RobotActivity passes on when a spoken name matches several people, and
 * performs the chosen action on the tapped row. onCreate reads the list from the nameact extra,
 * titles the screen by the first entry's type and gives the list to MBaseAdapter. Each row acts on
 * its own entry's type: 1 opens a chat, 2 dials the number, and anything else opens the person's
 * detail screen.
 */
package com.ralrizo.robot.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.bean.BnAddress;
import com.ralrizo.robot.RobotUtils;
import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.NActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.utils.glide.MyGlide;

import java.util.ArrayList;

public class SelectNameAct extends BaseActivity {
    RecyclerView nlistname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectnameact);
        TextView textView = (TextView) findViewById(R.id.head_tvTitle);
        findViewById(R.id.goBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.head_tvBeizhu).setVisibility(View.GONE);
        Intent intent = getIntent();
        ArrayList<BnAddress> gets = (ArrayList<BnAddress>) intent.getSerializableExtra("nameact");
        // Index 0 exists because RobotActivity starts this screen only with two or more matches.
        // For type 1 the title asks the user to pick a chat partner, for type 2 a person to call,
        // and otherwise it asks them to tap a person's details.
        if (gets.get(0).getType() == 1) {
            textView.setText("请选择聊天对象");
        } else if (gets.get(0).getType() == 2) {
            textView.setText("请选择拨打电话对象");
        } else {
            textView.setText("请点击人员详情");
        }

        Mlog.logshow(gets.size());
        nlistname = (RecyclerView) findViewById(R.id.nlistname);
        mBaseAdapter = new MBaseAdapter(this, gets);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        nlistname.setLayoutManager(linearLayoutManager);
        nlistname.setAdapter(mBaseAdapter);
    }

    MBaseAdapter mBaseAdapter;


    /**
     * Holds the list by reference and binds one row per entry; the list is never changed here.
     */
    class MBaseAdapter extends RecyclerView.Adapter<SelectNameAct.ViewHolder> {
        private Context context;
        ArrayList<BnAddress> bnGets;

        public MBaseAdapter(Context context, ArrayList<BnAddress> bnGets) {
            this.bnGets = bnGets;
            this.context = context;
        }

        @Override
        public SelectNameAct.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.itemsub_recyclerview, null, false);
            return new SelectNameAct.ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return bnGets.size();
        }

        @Override
        public void onBindViewHolder(SelectNameAct.ViewHolder holder, int position) {
            // The entry is final, so the click listener, which is set again on every bind, acts on
            // the entry shown in this row.
            final BnAddress bnGetUser = bnGets.get(position);
            holder.recyName.setText(bnGetUser.getName());
            holder.recyDet.setText(bnGetUser.getSecondTitle());
            MyGlide.displayCircleImage(context,
                    holder.recyimg,bnGetUser.getImgurl(), R.mipmap.icon_user_default);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bnGetUser.getType()==1){
                        // Chat always passes 1 as the type, which matches the branch taken.
                        NActivityUtils.startChat(SelectNameAct.this, bnGetUser, 1);
                    } else if (bnGetUser.getType() == 2) {
                        RobotUtils.callPhone(SelectNameAct.this,bnGetUser.getPhoneNumber());
                    }else{
                        NActivityUtils.skipOwerAndSteward(SelectNameAct.this,1,bnGetUser);
                    }
                }
            });


        }


        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so RecyclerView never
            // reuses one position's views for another position.
            return position;
        }


    }

    /**
     * Looks up the row's image, name, detail text and clickable container once per holder, so
     * binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView recyimg;
        TextView recyName;
        TextView recyDet;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            recyName = (TextView) itemView.findViewById(R.id.recyName);
            recyDet = (TextView) itemView.findViewById(R.id.recyDet);
            recyimg = (ImageView) itemView.findViewById(R.id.recyimg);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
        }


    }
}
