/*
 * Shows the user's notes in a pull-to-refresh list and offers a shortcut to create a new note.
 * Loads and deletes run on worker threads. Their raw responses reach handleListResult through the
 * listJson field and handleDeleteResult as a message object. Notes are parsed into ButlerNote
 * objects in noteList, which is given to NoteListAdapter. pageIndex decides whether a parse clears
 * the list first. Both a successful delete and a return with request code 1 and RESULT_OK reset it
 * to 1 and reload.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.model.ButlerNote;
import com.pelrolio.palmtop.adapter.NoteListAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建便签 便签 列表
 */
public class ButlerCreateNoteAndListActivity extends BaseActivity {

    private ImageView backImage;
    private RelativeLayout createNoteLayout;
    private PullToRefreshListView refreshListView;

    /**
     * When pageIndex is 1, the next list parse clears noteList before adding. pageSize is fixed at
     * 10.
     */
    int pageIndex = 1, pageSize = 10;
    private NoteListAdapter noteAdapter;

    /**
     * Holds the created time of the last note after each parse. It is not updated when the list
     * ends up empty, so it keeps the previous value.
     */
    String lastCreatedTime;

    private LoadingHelper loadingDialog = null;

    /**
     * Read by handleListResult; null or empty means a network-error toast.
     */
    String listJson = null;

    String userId = null;

    /**
     * Passed to NoteListAdapter in initData; every change here is followed by
     * notifyDataSetChanged.
     */
    List noteList = new ArrayList<>();

    Handler handler = new NoteListHandler(this);

    private void initViews() {
        // 设置标题文字
        TextView headTitleText = (TextView) findViewById(R.id.util_title_tv);
        headTitleText.setText(getString(R.string.butler_create_new_note));
        // 获取返回按钮ImageView，并显示
        backImage = (ImageView) findViewById(R.id.util_title_back_iv);
        backImage.setVisibility(View.VISIBLE);
        // 新建便签
        createNoteLayout = (RelativeLayout) findViewById(R.id.butler_create_note_ll);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
    }

    /**
     * 删除便签返回的数据处理
     */
    final void handleDeleteResult(Object msg) {
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (null == msg) {
            CommonUtils.showToast(this, getString(R.string.network_error));
        } else {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(msg.toString());
                boolean success = jsonObject.getBoolean("Result");

                if (success) {
                    pageIndex = 1;
                    loadNotes("");
                } else {
                    CommonUtils.showToast(this, "删除失败, 请重试");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The adapter is attached before the first load, so parsed notes appear as they are added.
     * userId may be null if preferences lack "UserId".
     */
    private void initData() {
        noteAdapter = new NoteListAdapter(this, noteList);
        refreshListView.getRefreshableView().setAdapter(noteAdapter);
        loadingDialog = new LoadingHelper(this);
        loadingDialog.show();
        SharedPreferences preferences = getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
        userId = preferences.getString("UserId", null);
        loadNotes("");
    }

    private void initListeners() {
        backImage.setOnClickListener(new NoteBackClickListener(this));

        createNoteLayout.setOnClickListener(new CreateNoteClickListener(this));

        refreshListView.setOnRefreshListener(new NoteRefreshListener(this));

        refreshListView.getRefreshableView().setOnItemClickListener(
                new NoteItemClickListener(this));
    }

    /**
     * 加载便签列表
     */
    final void loadNotes(String tag) {
        Runnable getData = new LoadNotesTask(this, tag);
        new Thread(getData).start();
    }

    /**
     * 解析便签列表 Json
     */
    final void handleListResult() throws JSONException {
        if (refreshListView.isRefreshing()) {
            refreshListView.onRefreshComplete();
        }
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (CommonUtils.isEmpty(listJson)) {
            CommonUtils.showToast(this, getResources().getString(
                    R.string.network_error));
        } else {
            // With pageIndex 1, any old notes are cleared and replaced by this response; with any
            // other value, the new notes are appended.
            if (1 == pageIndex) {
                noteList.clear();
                noteAdapter.notifyDataSetChanged();
            }
            JSONObject jsonObject = new JSONObject(listJson);
            boolean success = jsonObject.getBoolean("Result");
            if (success) {
                // A null Data with a true Result shows "暂无数据" and leaves the list as cleared or as
                // it was.
                if (jsonObject.isNull("Data")) {
                    CommonUtils.showToast(this, "暂无数据");
                } else {
                    // 获取其中的data数据
                    JSONObject dataObject = jsonObject.getJSONObject("Data");
                    JSONArray itemArray = dataObject.getJSONArray("Items");

                    // 循环获取数据
                    for (int i = 0; i < itemArray.length(); i++) {
                        // A missing field throws JSONException partway through the loop. Notes
                        // added before that point stay in the list.
                        JSONObject object = itemArray.getJSONObject(i);

                        ButlerNote note = new ButlerNote();
                        note.setBuildingId(object.getString("BuildingID"));
                        note.setBuildingName(object.getString("BuildingName"));
                        note.setContact(object.getString("Contact"));
                        note.setContent(object.getString("Content"));
                        note.setCreatedTime(object.getString("Created_Time"));
                        note.setHouseNum(object.getString("HouseNum"));
                        note.setNoteId(object.getString("NotepadID"));
                        note.setOwnerId(object.getString("OwnerID"));
                        note.setOwnerName(object.getString("OwnerName"));
                        note.setProjectId(object.getString("ProjectID"));
                        note.setProjectName(object.getString("ProjectName"));
                        note.setPropertyId(object.getString("PropertyID"));
                        note.setState(object.getString("State"));
                        noteList.add(note);
                        noteAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                CommonUtils.showToast(this, jsonObject.getString("Message"));
            }
            if (noteList.size() > 0) {
                lastCreatedTime = ((ButlerNote) noteList.get(noteList.size() - 1))
                        .getCreatedTime();
            }
        }
    }

    /**
     * 删除便签
     */
    public void deleteNote(String id) {
        loadingDialog.show();
        Runnable getData = new DeleteNoteTask(this, id);
        new Thread(getData).start();
    }

    /**
     * Only request code 1 with RESULT_OK reloads from page 1; any other result leaves the list
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadingDialog.show();
            pageIndex = 1;
            loadNotes("");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_butler_create_note_with_list);

        initViews();
        initData();
        initListeners();
    }
}
