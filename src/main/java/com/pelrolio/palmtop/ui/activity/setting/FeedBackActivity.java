/*
 * Collects a feedback type, title and content and submits them. onCreate opens a Realm instance,
 * which initView uses to load the feedback types and preselect the first one. The type field opens
 * a picker that updates both the shown name and typeId. Submitting checks title and content,
 * builds the request with the stored userId and an empty attachment list, shows a loading
 * indicator and calls SettingBiz.feedback. The action0 subscriber hides the indicator and either
 * finishes on success or shows the server message, and onDestroy closes the Realm.
 */
package com.pelrolio.palmtop.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.FeedBackParam;
import com.pelrolio.palmtop.bean.model.FeedBackReqParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.SettingBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtop.view.materialedittext.MaterialEditText;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/setting/FeedBackActivity")
public class FeedBackActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    private MaterialEditText feedback_type;
    private MaterialEditText feedback_title;
    private EditText feedback_content;
    private CheckPopupWindow checkPopupWindow;
    /**
     * Feedback types read from Realm; the picker's selected index maps straight into this list.
     */
    private List<DataDiscKey> list;
    /**
     * Id of the selected type. It stays null when the list is null or empty and nothing has been
     * picked, and is then sent as it is.
     */
    private String typeId;
    /**
     * Opened in onCreate and closed in onDestroy; the type list is read through it.
     */
    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, FeedBackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_feed_back);
        realm = Realm.getDefaultInstance();
        initView();
    }

    private void initView() {
        initTitleBar();
        feedback_type = (MaterialEditText) findViewById(R.id.feedback_type);
        feedback_type.setOnClickListener(this);
        feedback_title = (MaterialEditText) findViewById(R.id.feedback_title);
        feedback_content = (EditText) findViewById(R.id.feedback_content);

        Button feedback_submit = (Button) findViewById(R.id.feedback_submit);
        feedback_submit.setOnClickListener(this);
        list = CcpgRealmUtil.getFeedBackTypeList(realm);

        // Created once and reused for every tap on the type field.
        checkPopupWindow = new CheckPopupWindow(mActivity);
        if (list != null && list.size() > 0) {
            feedback_type.setText(list.get(0).getName());
            typeId = list.get(0).getId();
        }
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(this);
        mTitleBar.mTitle.setText(getString(R.string.feed_back));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_type:

                // With a null list, tapping the type field does nothing. Otherwise the listener is
                // set again on each tap, and options1 is the index of the chosen entry in list.
                if (list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            feedback_type.setText(list.get(options1).getName());
                            typeId = list.get(options1).getId();
                        }
                    });
                }
                break;
            case R.id.feedback_submit:
                // judgeEmpty returns true after showing a toast when a field is missing, so the
                // request is built only when both title and content have text.
                if (!judgeEmpty()) {
                    FeedBackReqParam reqParam = new FeedBackReqParam();
                    reqParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                    reqParam.setQuestionType(typeId);
                    reqParam.setTitle(feedback_title.getText().toString());
                    reqParam.setContent(feedback_content.getText().toString());
                    FeedBackParam param = new FeedBackParam();
                    // No attachments are sent; the list is empty but not null.
                    param.setAttachFiles(new ArrayList<>());
                    param.setRequestInfo(reqParam);
                    // The loading indicator shown here is hidden by action0 when the response
                    // arrives.
                    LoadingUtils.showLoading(mActivity);
                    SettingBiz.feedback(mActivity, param);

                }
                break;
            default:
                break;
        }
    }
    /**
     * Receives responses posted under the eventTagsQuestionFeedback tag on the main thread. A
     * result of true, in any letter case, counts as success and closes the screen.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsQuestionFeedback")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                finish();
            } else {

                // Concatenating with an empty string turns a null message into the text null
                // instead of passing null on.
                YSToast.showToast(mActivity, "" + responseObj.getMessage());
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * The title is checked before the content, so when both are empty only the title toast
     * appears.
     */
    private boolean judgeEmpty() {
        boolean isEmpty = true;
        if (CommonTextUtils.isEmpty(feedback_title.getText().toString())) {
            YSToast.showToast(mActivity, "反馈标题不能为空");
        } else if (CommonTextUtils.isEmpty(feedback_content.getText().toString())) {
            YSToast.showToast(mActivity, "反馈内容不能为空");
        } else {
            isEmpty = false;
        }
        return isEmpty;
    }
}
