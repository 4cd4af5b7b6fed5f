/*
 * Settings screen for one team, shown in group mode (fromType 0) or community mode (fromType 1),
 * covering three settings: join check, add method and member limit. Each user choice stores which
 * setting changed in myUpdateType and the chosen value in a field, then sends the update on a
 * worker pool. Group updates go through updateTeamInfo; community updates send a JSON body through
 * updateCommunityTeamInfoById. The reply comes back on an event-bus tag, and only a reply with
 * code 0 writes the pending value into info. finish() hands info back to the caller.
 */
package com.pelrolio.palmtop.activity.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.pelrolio.palmtop.widget.dialog.CustomDialog;
import com.pelrolio.palmtoplib.utils.DialogUtil;

import rx.functions.Action1;

/**
 * Needs the started intent to carry a non-null "team" extra, because initView reads info without a
 * null check.
 */
public class TeamManageActivity extends BaseActivity implements View.OnClickListener {

    private TeamInfo info;
    private TextView validateType;
    private TextView addType;
    private TextView limit;
    private TextView tvTitle, tvAddCheckTitle, tvAddMethodTitle, tvLimitTitle;
    /**
     * Names the setting last opened, 1 join check, 2 add method, 3 limit, so the success handlers
     * know which pending value to copy into info.
     */
    private int myUpdateType;
    /**
     * Pending join-check code (1 to 3) picked in the dialog; kept here until the server confirms
     * it.
     */
    private int teamCheck;
    /**
     * Pending add-method code (0 or 1) picked in the dialog.
     */
    private int teamAddType;
    /**
     * 0 selects group wording and the group endpoint, 1 selects community wording and the
     * community endpoint; other values send no updates.
     */
    private int fromType;

    /**
     * Kept as a field so the option listeners can index the labels after addMethod has returned.
     */
    String[] items1 = null;

    /**
     * 跳转详情界面
     *
     * @param activity
     * @param teamInfo 当前群组信息
     * @param fromType    0-群组管理 1-社团管理
     */
    public static void skipActivityFroResult(Activity activity, TeamInfo teamInfo, int fromType) {
        Intent intent = new Intent();
        intent.setClass(activity, TeamManageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("team", teamInfo);
        bundle.putInt("fromType", fromType);
        intent.putExtras(bundle);
        // Request code 2 identifies this screen's result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teaminfo_setting);
        info = (TeamInfo) getIntent().getSerializableExtra("team");
        // A missing extra defaults to 0, so the screen falls back to group mode.
        fromType = getIntent().getIntExtra("fromType", 0);
        if (info != null) {
            Log.i("群设置", "onCreate: " + info.toString());
        }
        initView();
    }

    /**
     * Binds the three setting rows to this listener and fills their current values from info.
     */
    private void initView() {
        findViewById(R.id.goBack).setOnClickListener(this);
        findViewById(R.id.add_validate_set).setOnClickListener(this);
        findViewById(R.id.add_type_set).setOnClickListener(this);
        findViewById(R.id.team_limit_set).setOnClickListener(this);
        validateType = (TextView) findViewById(R.id.add_validate_value);
        addType = (TextView) findViewById(R.id.add_type_value);
        limit = (TextView) findViewById(R.id.team_limit_value);
        tvTitle = findViewById(R.id.head_tvTitle);
        tvAddCheckTitle = findViewById(R.id.add_validate_title);
        tvAddMethodTitle = findViewById(R.id.add_type_title);
        tvLimitTitle = findViewById(R.id.team_limit_title);
        limit.setText(info.getLimit() + "");
        // Community mode keeps the titles from the layout; any other mode swaps in group titles.
        if (fromType != 1) {
            tvTitle.setText("群管理");
            tvAddCheckTitle.setText("群验证");
            tvAddMethodTitle.setText("群方式");
            tvLimitTitle.setText("群上限");
        }
        // Join-check codes 1, 2 and 3 map to the three labels; any other code leaves the layout's
        // default text.
        if (info.getAddCheck() == 1) {
            validateType.setText("需要身份验证");
        } else if (info.getAddCheck() == 2) {
            validateType.setText("允许任何人加入");
        } else if (info.getAddCheck() == 3) {
            validateType.setText("不允许任何人加入");
        }
        // The add-method label is only written in group mode, so in community mode the layout's
        // text stays until the user picks an option.
        if (info.getAddMethod() == 0) {
            if (fromType != 1) {
                addType.setText("不允许成员拉人进群");
            }
        } else if (info.getAddMethod() == 1) {
            if (fromType != 1) {
                addType.setText("允许成员拉人进群");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.add_validate_set:
                // Set before the dialog opens, so it records the last setting opened even if the
                // user then cancels.
                myUpdateType = 1;
                String[] items = getResources().getStringArray(R.array.team_add_check);
                // Option index i sends check code i+1, so items[0] gives 1 and items[2] gives 3,
                // matching the codes that initView displays.
                DialogUtil.showImagePickerDialog1(this, items, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        validateType.setText(items[0]);
                        teamCheck = 1;
                        updateTeamCheck(teamCheck);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        validateType.setText(items[1]);
                        teamCheck = 2;
                        updateTeamCheck(teamCheck);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        validateType.setText(items[2]);
                        teamCheck = 3;
                        updateTeamCheck(teamCheck);
                    }
                });
                break;
            case R.id.add_type_set:
                myUpdateType = 2;
                addMethod();
                break;
            case R.id.team_limit_set:
                myUpdateType = 3;
                teamLimit();
                break;
        }
    }

    private void teamLimit() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dlgView = inflater.inflate(R.layout.custom_alert_edit, null);
        // The dialog takes 80% of the display width, e.g. 1080 px gives 864.
        double W = getWindowManager().getDefaultDisplay().getWidth();
        CustomDialog ad = new CustomDialog(this, (int) (W * 0.8), dlgView);
        if (fromType == 0) {
            ad.setTitle("群组上限");
        } else {
            ad.setTitle("社团上限");
        }
        EditText editText = (EditText) dlgView.findViewById(R.id.edit_value);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Prefills the edit box with the limit currently shown.
        ad.setEditValue(limit.getText().toString());
        // The third argument marks the button kind (1 cancel, 0 confirm) and the fourth marks this
        // as the limit edit (2); only confirm with 2 runs the limit check.
        ad.setNegativeButton(getString(R.string.cancel), new CustomOnClickListener(ad, dlgView, 1, 2));
        ad.setPositiveButton(getString(R.string.sure), new CustomOnClickListener(ad, dlgView, 0, 2));
    }

    private void addMethod() {
        // The option labels differ by mode; for a mode other than 0 or 1 items1 keeps its last
        // value.
        if (fromType == 0) {
            items1 = getResources().getStringArray(R.array.team_add_mothod);
        } else if (fromType == 1) {
            items1 = getResources().getStringArray(R.array.community_team_add_mothod);
        }

        DialogUtil.showImagePickerDialog(this, items1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addType.setText(items1[0]);
                teamAddType = 0;
                updateAddType(teamAddType);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addType.setText(items1[1]);
                teamAddType = 1;
                updateAddType(teamAddType);
            }
        });
    }


    /**
     * Option index equals the method code sent: items1[0] sends 0, items1[1] sends 1.
     */
    private void updateAddType(final int addTeamType) {
        if (fromType == 0) {
            ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    // In the group call only the add-method slot carries a new value; the limit
                    // and check slots get 0, the same values the sibling methods pass when they
                    // leave those slots unchanged.
                    HttpUrlHelper.updateTeamInfo(mActivity, info.getImTeamId(), info.getTeamName(), currentUser.getImId(), info.getTeamDesc(), 0, 0, addTeamType);
                }
            });
        } else if (fromType == 1) {
            ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    // The community body names the team by id and imTeamId and carries only the
                    // one changed field.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", info.getId());
                    jsonObject.put("imTeamId", info.getImTeamId());
                    jsonObject.put("societyAddMethod", addTeamType);//0-不允许拉人　　1-允许拉人进群
                    HttpUrlHelper.updateCommunityTeamInfoById(mActivity, jsonObject);
                }
            });
        }
    }

    /**
     * Sends the join-check code in the mode's format; it reaches info only when the success event
     * arrives.
     */
    private void updateTeamCheck(final int teamCheck) {
        if (fromType == 0) {
            ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    // Here the check slot carries the new code, while limit gets 0 and add type
                    // gets -1, as in updateTopNumbers.
                    HttpUrlHelper.updateTeamInfo(mActivity, info.getImTeamId(), info.getTeamName(), currentUser.getImId(), info.getTeamDesc(), 0, teamCheck, -1);
                }
            });
        } else if (fromType == 1) {
            ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", info.getId());
                    jsonObject.put("imTeamId", info.getImTeamId());
                    jsonObject.put("societyAddCheck", teamCheck);//1-需要身份验证 2-允许任何人 3-不允许任何人
                    HttpUrlHelper.updateCommunityTeamInfoById(mActivity, jsonObject);
                }
            });
        }
    }

    /**
     * Called only with a limit that onClick has already checked against the member count and 500.
     */
    private void updateTopNumbers(final int limit) {
        if (fromType == 0) {
            ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    HttpUrlHelper.updateTeamInfo(mActivity, info.getImTeamId(), info.getTeamName(), currentUser.getImId(), info.getTeamDesc(), limit, 0, -1);
                }
            });
        } else if (fromType == 1) {
            ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", info.getId());
                    jsonObject.put("imTeamId", info.getImTeamId());
                    jsonObject.put("limit", limit);
                    HttpUrlHelper.updateCommunityTeamInfoById(mActivity, jsonObject);
                }
            });
        }
    }

    /**
     * info holds only changes the server has confirmed, because the success handlers are the only
     * places that call its setters.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("team", info);
        // The team is returned on every exit, including back.
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * 自定义对话框动作监听类
     */
    class CustomOnClickListener implements View.OnClickListener {

        /**
         * 自定义消息对话框
         */
        private CustomDialog ad;
        /**
         * 与自定义消息对话框相对应的视图
         */
        private View view;
        /**
         * 对话框监听类型。包括确定监听和取消监听
         */
        private int type;
        /**
         * edittext修改类型。
         */
        private int updateType;

        /**
         * 构造函数
         *
         * @param ad     自定义消息对话框
         * @param view   与自定义消息对话框相对应的视图
         * @param type   对话框监听类型。包括确定监听和取消监听
         * @param isEdit edittext修改类型
         */
        public CustomOnClickListener(CustomDialog ad, View view, int type, int isEdit) {
            this.ad = ad;
            this.view = view;
            this.type = type;
            this.updateType = isEdit;
        }

        /**
         * Cancel (type 1) falls straight through to dismiss; confirm on the limit edit validates
         * the number first.
         */
        @Override
        public void onClick(View v) {
            if (this.type == 0 && this.updateType == 2) {//修改群人数上限
                EditText editText = view.findViewById(R.id.edit_value);
                String topNumInputstr = editText.getText().toString();
                // The label is written before validation, and the success handlers later parse
                // this label to get the new limit.
                limit.setText(topNumInputstr);
                //设置最大群人数限制
                int limit = 0;
                // Empty input leaves limit at 0, which the next check rejects.
                if (!TextUtils.isEmpty(topNumInputstr)) {
                    try {
                        limit = Integer.parseInt(topNumInputstr);
                    } catch (NumberFormatException e) {
                        // Too many digits for an int: treat as above the maximum.
                        limit = Integer.MAX_VALUE;
                    }
                }
                // With 30 members, input 20 is rejected here, 600 is rejected by the 500 cap, and
                // 250 is sent.
                if (limit == 0 || info.getUserCount() > limit) {//未填写，或填写的群上限小于当前群成员的人数，无法设置
                    T.showShort(mActivity, "不能小于当前群成员人数");
                    editText.setText("");
                    // Returning before dismiss keeps the dialog open with a cleared field so the
                    // user can retry.
                    return;
                } else if (limit > 500) {//如果填写数字超过500给提示，最大设置500人
                    T.showShort(mActivity, "已达群上限，最高设置500人");
                    editText.setText("");
                    return;
                } else {
                    updateTopNumbers(limit);
                }
            }
            // Reached for cancel or for an accepted limit.
            ad.dismiss();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_UPDATE_TEAM_INFO")
    Action1<String> stringAction1 = new Action1<String>() {
        @Override
        public void call(String s) {
            Log.i("team", "call: 修改群信息" + s);
            if (!TextUtils.isEmpty(s)) {
                ResponseBean responseBean = JSON.parseObject(s, ResponseBean.class);
                if (responseBean != null) {
                    // Code 0 means success; myUpdateType decides which pending value is copied
                    // into info.
                    if (responseBean.getCode() == 0) {
                        T.showShort(TeamManageActivity.this, "修改成功！");
                        if (myUpdateType == 1) {
                            info.setAddCheck(teamCheck);
                        } else if (myUpdateType == 2) {
                            info.setAddMethod(teamAddType);
                        } else if (myUpdateType == 3) {
                            // The new limit is taken from the label that the dialog's confirm step
                            // filled in.
                            long myNumbers = Integer.parseInt(limit.getText().toString());
                            info.setLimit(myNumbers);
                        }
                    }
                }
            }
        }
    };
    /**
     * 社团信息修改成功之后
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "UPDATE_COMMUNITY_INFO_BY_ID")
    Action1<String> stringAction2 = new Action1<String>() {
        @Override
        public void call(String s) {
            Log.i("team", "call: 修改社团信息" + s);
            if (!TextUtils.isEmpty(s)) {
                ResponseBean responseBean = JSON.parseObject(s, ResponseBean.class);
                if (responseBean != null) {
                    if (responseBean.getCode() == 0) {
                        T.showShort(mActivity, "修改成功");
                        if (myUpdateType == 1) {
                            info.setAddCheck(teamCheck);
                        } else if (myUpdateType == 2) {
                            info.setAddMethod(teamAddType);
                        } else if (myUpdateType == 3) {
                            long myNumbers = Integer.parseInt(limit.getText().toString());
                            info.setLimit(myNumbers);
                        }
                    }
                }
            }
        }
    };
}
