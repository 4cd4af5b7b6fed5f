/*
 * Collects a feedback type, title and content and submits them. Type choices come from a Realm
 * data dictionary opened in onCreate and closed in onDestroy; the first entry is preselected and a
 * popup picker can change it. Submitting checks that the title and content are filled in, shows a
 * loading indicator and calls SettingBiz.feedback. The reply arrives on the main thread through
 * the RxBus subscriber field tagged eventTagsQuestionFeedback, which hides the indicator and
 * either closes the screen or shows the server message.
 */
package com.pelrolio.palmtoplib.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.FeedBackParam;
import com.pelrolio.palmtoplib.bean.model.FeedBackReqParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SettingBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.materialedittext.MaterialEditText;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/*
 *  反馈建议Activity
 *
 * */
public class FeedBackActivity extends BaseSwipeBackActivity implements View.OnClickListener{
    private MaterialEditText feedback_type,feedback_title;//反馈类型,标题
    private EditText feedback_content;//反馈内容
    /**
     * Opened in onCreate and closed in onDestroy; the type list is read from it while it is open.
     */
    private Realm realm;
    /**
     * When null or empty there are no types to choose from, so a tap on the type field only shows
     * a toast.
     */
    private List<DataDiscKey> list;
    private CheckPopupWindow checkPopupWindow;
    /**
     * Id of the type shown in feedback_type. It is set together with that text, first from entry 0
     * and then from each pick, and stays null if the list is empty.
     */
    private String typeId;

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context, FeedBackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_feed_back);
        // Must come before initView, which reads the feedback type list from this instance.
        realm=Realm.getDefaultInstance();//数据字典
        initView();
    }
    private void initView(){
        initTitleBar();//标题栏
        feedback_type=(MaterialEditText)findViewById(R.id.feedback_type);
        feedback_type.setOnClickListener(this);
        feedback_title=(MaterialEditText)findViewById(R.id.feedback_title);
        feedback_content=(EditText) findViewById(R.id.feedback_content);
        Button feedback_submit=(Button)findViewById(R.id.feedback_submit);
        feedback_submit.setOnClickListener(this);
        //反馈类型,来自数据字典
        list= CcpgRealmUtil.getFeedBackTypeList(realm);
        checkPopupWindow=new CheckPopupWindow(mActivity);
        // With no dictionary entries the type field keeps its layout text and typeId stays null.
        if (list!=null && list.size()>0){
            feedback_type.setText(list.get(0).getName());
            typeId = list.get(0).getId();
        }
    }
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.mTitle.setText(getString(R.string.feed_back));

        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.feedback_type) {
            if (list!=null && list.size()>0){
                //弹窗
                Log.e("s",""+list.size());
                // The same list is handed to the picker on every tap, and a new selection listener
                // replaces the old one each time.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Only the first index is used, as a position in list; the other two
                        // picker indices are ignored.
                        feedback_type.setText(list.get(options1).getName());
                        typeId = list.get(options1).getId();
                    }
                });
            }else {
                Toast.makeText(this,"请确定你是否已同步数据字典",Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.feedback_submit && !judgeEmpty()) {//非空,调用接口
                FeedBackReqParam feedBackReqParam=new FeedBackReqParam();
                // The user id is read from stored preferences at submit time.
                feedBackReqParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                feedBackReqParam.setQuestionType(typeId);
                feedBackReqParam.setTitle(feedback_title.getText().toString());
                feedBackReqParam.setContent(feedback_content.getText().toString());
                FeedBackParam feedBackParam=new FeedBackParam();
                // The request always goes out with an empty attachment list.
                feedBackParam.setAttachFiles(new ArrayList<>());
                feedBackParam.setRequestInfo(feedBackReqParam);
                // The indicator shown here is hidden only by the subscriber's call method when the
                // reply arrives.
                LoadingUtils.showLoading(mActivity);
                SettingBiz.feedback(mActivity,feedBackParam);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm!=null){
            realm.close();
        }
    }
    //反馈提交接口
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsQuestionFeedback")
    public Action1 action0 =new Action1<ZnResponseObject>(){
        // Hides the loading indicator before checking the result, so it is cleared on both success
        // and failure.
        @Override
        public void call(ZnResponseObject responseResult) {
            LoadingUtils.hidengLoading();
            // Success means a result equal to "true" ignoring case. Any other result keeps the
            // screen open, and ""+ turns a null message into the text "null".
            if (responseResult.getResult().equalsIgnoreCase("true")){
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                finish();
            }else {
                YSToast.showToast(mActivity, ""+responseResult.getMessage());
            }
        }
    };
    //判断不能为空
    private boolean judgeEmpty(){
        // The title is checked before the content, so only the first empty field is reported per
        // tap.
        if (CommonTextUtils.isEmpty(feedback_title.getText().toString())){
            YSToast.showToast(mActivity,"反馈标题不能为空");
            return true;
        }else if (CommonTextUtils.isEmpty(feedback_content.getText().toString())) {
            YSToast.showToast(mActivity,"反馈内容不能为空");
            return true;
        }
        return false;
    }
}
