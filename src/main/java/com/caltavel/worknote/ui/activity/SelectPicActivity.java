/*
 * Lets the user pick up to three photos of a note and opens AddWorkActivity with the note narrowed
 * to those photos. onCreate parses the note from the "noteJsonData" JSON extra, and initData turns
 * each of its photo URLs into an unselected SelectPhotoBean shown in a three-column grid. The
 * adapter keeps the selection flag on each bean and counts selections. The finish button collects
 * the selected URLs in grid order, writes them back into the note and sends the note on as JSON
 * with noteType 1.
 */
package com.caltavel.worknote.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caltavel.worknote.R;
import com.caltavel.worknote.config.OperationConstant;
import com.caltavel.worknote.data.bean.NoteScheduleDataBean;
import com.caltavel.worknote.data.bean.SelectPhotoBean;
import com.caltavel.worknote.ui.adapter.NoteItemDecoration;
import com.caltavel.worknote.uitls.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**选择图片*/
public class SelectPicActivity extends BaseActivity{
    private Toolbar toolbar;
    private TextView toolbarTitle,cancel;
    private RecyclerView rv;
    private Button finish;
    private NoteScheduleDataBean mNoteSData;
    private SelectPicAdapter mAdapter;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectpic);
        OperationConstant.activity = this;
        //取出intent数据
        Intent intent = getIntent();
        intent.getIntExtra("noteType", -1);
        String noteJsonData = intent.getStringExtra("noteJsonData");
        Gson gson = new Gson();
        // The note must arrive as JSON in "noteJsonData"; initData iterates its photo list, so
        // that list must be non-null.
        mNoteSData = gson.fromJson(noteJsonData, NoteScheduleDataBean.class);
        initView();
        setupBackToolbar(toolbar, toolbarTitle, "选择图片");
        initData();
    }

    private void initData() {
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.addItemDecoration(new NoteItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.x5), 0, getResources().getDimensionPixelSize(R.dimen.x5)));
        mAdapter = new SelectPicAdapter(this);
        ArrayList<SelectPhotoBean> bean = new ArrayList<>();
        // Every photo starts unselected, which matches the adapter's selection count starting at
        // zero.
        for (String photoUrl : mNoteSData.getPhotos()) {
            bean.add(new SelectPhotoBean(photoUrl,false));
        }
        mAdapter.setData(bean);
        rv.setAdapter(mAdapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the screen without passing anything on.
                finish();
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> photoUrls = new ArrayList<>();
                // Selected URLs are gathered in grid order, not in the order they were tapped;
                // e.g. tapping the third photo and then the first yields [first, third].
                for (SelectPhotoBean photoBean : mAdapter.getData()) {
                    if (photoBean.isSelected()) {
                        photoUrls.add(photoBean.getUrl());
                    }
                }
                // The photo list on the parsed note is replaced, so the note sent on holds only
                // the chosen photos; choosing none sends an empty list.
                mNoteSData.setPhotos(photoUrls);
                Intent intent = new Intent(SelectPicActivity.this,AddWorkActivity.class);
                intent.putExtra("noteType",1);
                intent.putExtra("noteJsonData",new Gson().toJson(mNoteSData));
                // Opens AddWorkActivity as a new screen without finishing this one, so it stays on
                // the back stack.
                startActivity(intent);
            }
        });
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        cancel = (TextView) findViewById(R.id.cancel);
        rv = (RecyclerView) findViewById(R.id.rv);
        finish = (Button) findViewById(R.id.finish);

    }

    /** 图片选择适配器 */
    private static class SelectPicAdapter extends RecyclerView.Adapter {
        private final SelectPicActivity context;
        private ArrayList<SelectPhotoBean> mData = new ArrayList<>();
        /**
         * Number of beans currently selected. It stays in step with the flags only because every
         * bean starts unselected and every toggle goes through the row click below.
         */
        int selectCont = 0;
        public SelectPicAdapter(SelectPicActivity context) {
            this.context = context;
        }

        public ArrayList<SelectPhotoBean> getData() {
            return mData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = context.getLayoutInflater().inflate(R.layout.item_select_pic, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ItemHolder holder1 = (ItemHolder) holder;
            final SelectPhotoBean bean = mData.get(position);
            holder1.itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selecting is refused once three beans are selected: with three checked, a
                    // fourth tap shows the toast and changes nothing, while tapping a checked
                    // photo unselects it and frees a slot.
                    if (!bean.isSelected()) {
                        if (selectCont >= 3) {
                            ToastUtils.show(context, "最多选择三张");
                            return;
                        } else {
                            selectCont++;
                        }
                    } else {
                        selectCont--;
                    }
                    bean.setSelected(!bean.isSelected());
                    // Rebinding the row sets its check box from the new flag.
                    notifyItemChanged(position);
                }
            });
            holder1.cb.setChecked(bean.isSelected());
            RequestOptions requestOptions = new RequestOptions().circleCrop()
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Each photo is loaded with Glide as a circular crop, with the default image shown
            // while loading or on failure.
            Glide.with(context).load(bean.getUrl()).apply(requestOptions).into(holder1.iv);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public void setData(ArrayList<SelectPhotoBean> data) {
            // Keeps the given list itself, so getData returns the same beans the activity built.
            this.mData = data;
            notifyDataSetChanged();
        }

        private class ItemHolder extends RecyclerView.ViewHolder {
            RelativeLayout itemClick;
            CheckBox cb;
            ImageView iv;

            public ItemHolder(View itemView) {
                super(itemView);
                itemClick = (RelativeLayout) itemView.findViewById(R.id.item_click);
                cb = (CheckBox) itemView.findViewById(R.id.cb);
                iv = (ImageView) itemView.findViewById(R.id.iv);
            }
        }
    }
}
