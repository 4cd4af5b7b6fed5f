/*
 * Lets the user edit one text value of a group and hands the new text back to the calling screen.
 * The value is an IM team name or notice, or a society name or description. skipActivityForResult
 * packs the team, the current text and a type number into the intent. initView reads them back to
 * choose the title and length limit and to pre-fill the field. The finish button compares the
 * edited text with the original and starts a background request. The server reply arrives through
 * one of the two bus subscribers, which set result CODE with the type and the text and close the
 * screen when the reply code is 0.
 */
package com.prinero.life.activity.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.pool.ThreadManager;

import rx.functions.Action1;

/**
 * 修改群信息，修改群名称、修改群公告
 */

public class TeamInfoUpdateActivity extends BaseActivity {

    TextView tvFinish;
    TextView tvTitle;
    EditText editText;
    TeamInfo teamInfo;

    /**
     * Stays -1 when the extra is missing, which matches no branch in initView or onClick.
     */
    int fromType = -1;  //  0：修改群名称  1：修改群公告  2：修改社团名称  3：修改社团公告
    /**
     * This is the result code given to setResult on success, not the request code, so callers must
     * compare resultCode against it to know the edit was saved.
     */
    public static final int CODE = 11;
    /**
     * Bus tag that stringAction2 listens on for society update replies; stringAction1 uses its own
     * literal tag.
     */
    public static final String UPDATE_COMMUNITY_INFO_BY_ID = "UPDATE_COMMUNITY_INFO_BY_ID";

    /**
     * The extras are read back in initView. fromType picks the title, the length limit and which
     * request runs. A value outside 0–3 keeps the default title and no limit, and the finish
     * button then does nothing. team must not be null: every request reads its IM team id, and
     * types 2 and 3 also its society id.
     */
    public static void skipActivityForResult(Activity activity, TeamInfo team, String msg, int requestCode, int fromType) {
        Intent intent = new Intent(activity, TeamInfoUpdateActivity.class);
        intent.putExtra("teamInfo", team);
        intent.putExtra("msg", msg);
        intent.putExtra("fromType", fromType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_update);
        initView();
    }

    private void initView() {
        findViewById(R.id.goBack).setOnClickListener(this);
        tvFinish = (TextView) findViewById(R.id.head_tvBeizhu);
        tvFinish.setText("完成");
        tvFinish.setVisibility(View.VISIBLE);
        tvFinish.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.head_tvTitle);
        editText = (EditText) findViewById(R.id.team_info_update_et);
        // Kept as the original text so onClick can tell whether anything changed.
        msg = getIntent().getStringExtra("msg");
        fromType = getIntent().getIntExtra("fromType", -1);
        teamInfo = (TeamInfo) getIntent().getSerializableExtra("teamInfo");
        if (fromType == 0) {
            tvTitle.setText("修改群名称");
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else if (fromType == 1) {
            tvTitle.setText("修改群公告");
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        } else if (fromType == 2) {
            tvTitle.setText("修改社团名称");
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else if (fromType == 3) {
            tvTitle.setText("修改社团公告");
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        }
        editText.setText("" + msg);
        // Puts the cursor after the pre-filled text so typing continues at the end.
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.goBack) {
            finish();
        } else if (vId == R.id.head_tvBeizhu) {
            String str = editText.getText().toString();
            // Names (types 0 and 2) must be non-empty, while notices (types 1 and 3) may be
            // cleared to an empty string. Unchanged text closes the screen with no request and no
            // CODE result, so the caller sees nothing saved.
            if (fromType == 0) {
                if (str.equals(msg)) {
                    finish();
                } else if (TextUtils.isEmpty(str)) {
                    T.showShort(mActivity, "名字不能为空");
                } else {
                    updateName(str);
                }
            } else if (fromType == 1) {
                if (str.equals(msg)) {
                    finish();
                } else {
                    updateContent(str);
                }
            } else if (fromType == 2) {
                if (str.equals(msg)) {
                    finish();
                } else if (TextUtils.isEmpty(str)) {
                    T.showShort(mActivity, "名字不能为空");
                } else {
                    updateCommunityName(str);
                }
            } else if (fromType == 3) {
                if (str.equals(msg)) {
                    finish();
                } else {
                    updateCommunityContent(str);
                }
            }
        }
    }

    /**
     * Original text from the intent; read by onClick for the unchanged check.
     */
    String msg;

    /**
     * 修改社团的群名字
     */
    private void updateCommunityName(final String name) {
        updateCommunity("name", name);
    }

    /**
     * 修改社团的群内容
     */
    private void updateCommunityContent(final String str) {
        updateCommunity("description", str);
    }

    /**
     * The society record is named by its id and IM team id; its reply arrives through the
     * UPDATE_COMMUNITY_INFO_BY_ID subscriber.
     */
    private void updateCommunity(final String field, final String value) {
        // The request runs on a pooled worker thread, so the network call stays off the main
        // thread and its reply comes back only through the subscriber.
        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                // id and imTeamId identify the society record, and field is either "name" or
                // "description", so each request carries exactly one changed value.
                jsonObject.put("id", teamInfo.getId());
                jsonObject.put("imTeamId", teamInfo.getImTeamId());
                jsonObject.put(field, value);
                HttpUrlHelper.updateCommunityTeamInfoById(mActivity, jsonObject);
            }
        });
    }

    /**
     * http修改		名字
     */
    private void updateName(final String name) {
        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                // Sends the new name with an empty notice; updateContent makes the same call with
                // the roles swapped. Both IM ids are unboxed here, so a null id throws on the
                // worker thread and no reply follows.
                HttpUrlHelper.updateTeamInfo(mActivity, teamInfo.getImTeamId().intValue(), name, app.getCurrentUser()
                        .getImId().intValue(), "", 0, 0, -1);
            }
        });
    }

    /**
     * http修改群公告
     */
    private void updateContent(final String str) {

        ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                // Sends the new notice with an empty name, the mirror of updateName.
                HttpUrlHelper.updateTeamInfo(mActivity, teamInfo.getImTeamId().intValue(), "", app.getCurrentUser()
                        .getImId().intValue(), str, 0, 0, -1);
            }
        });
    }

    /**
     * 修改群信息返回
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_UPDATE_TEAM_INFO")
    Action1<String> stringAction1 = new Action1<String>() {
        @Override
        public void call(String s) {
            // Runs on the main thread. An empty reply or a non-zero code leaves the screen open
            // with no message, so the user can press finish again.
            Log.i("team", "call: 修改群信息" + s);
            if (!TextUtils.isEmpty(s)) {
                ResponseBean responseBean = JSON.parseObject(s, ResponseBean.class);
                if (responseBean != null && responseBean.getCode() == 0) {
                    T.showShort(mActivity, "修改成功");
                    Intent intent = new Intent();
                    // The text is read from the field when the reply arrives, not taken from the
                    // string that was sent; the two match unless the user typed while waiting.
                    intent.putExtra("fromType", fromType);
                    intent.putExtra("msg", editText.getText().toString());
                    setResult(CODE, intent);
                    finish();
                }
            }
        }
    };

    /**
     * 修改社团群信息返回
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = UPDATE_COMMUNITY_INFO_BY_ID)
    Action1<String> stringAction2 = new Action1<String>() {
        @Override
        public void call(String s) {
            // Same handling as stringAction1, for replies to the society requests sent by
            // updateCommunity.
            Log.i("team", "call: 修改社团信息" + s);
            if (!TextUtils.isEmpty(s)) {
                ResponseBean responseBean = JSON.parseObject(s, ResponseBean.class);
                if (responseBean != null && responseBean.getCode() == 0) {
                    T.showShort(mActivity, "修改成功");
                    Intent intent = new Intent();
                    intent.putExtra("fromType", fromType);
                    intent.putExtra("msg", editText.getText().toString());
                    setResult(CODE, intent);
                    finish();
                }
            }
        }
    };

}
