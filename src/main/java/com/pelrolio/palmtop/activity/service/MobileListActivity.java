/*
 * Lists emergency phone numbers, keeps them in shared storage and lets the user dial one or add
 * one. Each entry is a single string of a name and a number joined by #*#*. initView seeds four
 * defaults, then either saves them on first use or replaces them with the list read back through
 * SPUtil. The add icon opens MobileAddActivity for a result, and onActivityResult appends the
 * returned entry, refreshes the adapter and rewrites the stored text. The inner MobileAdapter
 * renders each entry and opens a confirm dialog that hands the number to the dialer.
 */
package com.pelrolio.palmtop.activity.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtop.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class MobileListActivity extends BaseActivity {

    RecyclerView recyclerView;
    MobileAdapter adapter;
    /**
     * The adapter holds this same list object, so adding here and calling notifyDataSetChanged is
     * enough to show a new row.
     */
    List<String> strings;
    private SPUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_list);
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.head_tvTitle);
        tvTitle.setText("紧急电话");

        findViewById(R.id.goBack).setOnClickListener(this);
        ImageView ivAdd = findViewById(R.id.head_ivAdd);
        ivAdd.setVisibility(View.VISIBLE);
        ivAdd.setOnClickListener(this);

        recyclerView = findViewById(R.id.mobile_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        strings = new ArrayList<>();
        strings.add("报警电话#*#*110");
        strings.add("急救中心#*#*120");
        strings.add("火警报警电话#*#*119");
        strings.add("交通事故#*#*122");

        spUtil = new SPUtil(this);
        // The stored value is plain List.toString text, for example "[A#*#*110, B#*#*120]"; an
        // empty or missing value means nothing has been saved yet.
        String list_json = spUtil.getString("phone_list_json", "");
        if (TextUtils.isEmpty(list_json)) {
            // First use: the four defaults are saved in the same form they are shown.
            spUtil.putString("phone_list_json", strings.toString());
        } else {
            strings.clear();
            // Removes the enclosing brackets, then splits on the ", " that toString puts between
            // entries. Pieces without "#*#*" belong to a name that contains ", " and are joined
            // back onto the following piece.
            list_json = list_json.substring(1, list_json.length() - 1);
            String[] lis = list_json.split(", ");
            String entry = null;
            for (String s : lis) {
                // Example: stored pieces "A, B#*#*1" and "C#*#*2" split into "A", "B#*#*1" and
                // "C#*#*2"; "A" has no separator so it is held, joined into "A, B#*#*1" and added,
                // then "C#*#*2" is added alone.
                entry = entry == null ? s : entry + ", " + s;
                if (entry.contains("#*#*")) {
                    strings.add(entry);
                    entry = null;
                }
            }
            // A trailing piece that never met a separator is still kept as its own entry rather
            // than dropped.
            if (entry != null) {
                strings.add(entry);
            }
        }

        adapter = new MobileAdapter(this, strings);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.head_ivAdd:
                // Request code 10 is checked in onActivityResult together with MobileAddActivity's
                // result code 10.
                startActivityForResult(new Intent(this, MobileAddActivity.class), 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10. Backing out of the add screen sets no result, so the check fails
        // before data is read and the list is left unchanged.
        if (requestCode == 10 && resultCode == 10) {
            String string = data.getStringExtra("content");
            if (!TextUtils.isEmpty(string)) {
                strings.add(string);
                adapter.notifyDataSetChanged();
                // The whole list is rewritten after each add, so the stored text matches the
                // displayed list, including the new entry.
                spUtil.putString("phone_list_json", strings.toString());
            }
        }
    }

    public class MobileAdapter extends RecyclerView.Adapter<ViewHolder> {
        private Context context;
        private List<String> stringList;

        public MobileAdapter(Context context, List<String> stringList) {
            this.context = context;
            this.stringList = stringList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mobile_list_, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int i) {
            if (stringList == null) {
                return;
            }
            // Only the first row shows its line view; every other position sets it back to GONE,
            // which matters because holders are recycled.
            if (i == 0) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
            String string = stringList.get(i);
            // The separator is swapped for three spaces for display, so "A#*#*110" shows as "A
            // 110".
            String name = string.replace("#*#*", "   ");
            holder.tvName.setText(name + "");

            // The number is everything after the last '*', which is the final character of the
            // separator; for "A#*#*110" that is "110".
            String phone = string.substring(string.lastIndexOf("*") + 1, string.length());
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(phone);
                }
            });
        }

        /**
         * Asks for confirmation first. ACTION_DIAL only opens the dialer with the number filled in
         * and does not place the call. Both buttons cancel the dialog.
         */
        private void showDialog(String mobile) {
            CommonDialog dialog = new CommonDialog(context, 0.7f).builder();
            dialog.setTitle("确定拨打 " + mobile);
            dialog.setPosTextColor("#FF6702");
            dialog.setPositiveButton("拨打", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = mobile;
                    // Removes the spaces between digit groups so the whole number is kept.
                    str = str.replace(" ", "");
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + str);
                    intent.setData(data);
                    startActivity(intent);
                    dialog.cancel();
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialog.show();
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, which matches the early return in onBindViewHolder.
            return stringList != null ? stringList.size() : 0;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View line;
        TextView tvName;
        LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            line = view.findViewById(R.id.item_mobile_line);
            tvName = view.findViewById(R.id.item_mobile_tvMobile);
            linearLayout = view.findViewById(R.id.item_mobile_ll);
        }
    }
}
