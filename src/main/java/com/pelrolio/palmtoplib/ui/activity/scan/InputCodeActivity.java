/*
 * Lets the user type a code by hand and routes it with the same prefix table, codeParameter
 * handling and route paths as the camera scanner. The button trims the input and refuses empty
 * text before calling setNext. Unlike the scanner, bad JSON, a missing codeParameter and other
 * non-link text each show the invalid_barcode toast, and the screen stays open so the user can
 * correct the entry.
 */
package com.pelrolio.palmtoplib.ui.activity.scan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

/**
 * des:手动输入条码
 */
public class InputCodeActivity extends BaseSwipeBackActivity{
    /**
     * Looked up in onCreate before the button listener exists, so it is always set when the
     * listener reads it.
     */
    private EditText edt_input;
    public static void startActivity(Context context){
        ActivityUtils.startActivity(context, InputCodeActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_code_view);
        initTitleBar();

        edt_input = (EditText) findViewById(R.id.edt_input);



        TextView input_btn = (TextView) findViewById(R.id.input_btn);
        input_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both reads trim the text, so input made only of spaces counts as empty and gets
                // the "条码为空" toast.
                if (!CommonTextUtils.isEmpty(edt_input.getText().toString().trim())) {
                    setNext(edt_input.getText().toString().trim());
                } else {
                    YSToast.showToast(mActivity, "条码为空");
                }

            }
        });
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.text_input));

        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /**
     * Called only with non-empty trimmed text. Text starting with http: or https: that matches no
     * earlier branch gets no response.
     */
    private void setNext(String result){
        // Checked in order and the first match wins; for example, "23X" opens
        // CodeVisitorCheckActivity with qrCode "23X" and closes this screen.
        if (result.startsWith("11")) {   //智能合约 派工单
            ARouter.getInstance().build("/code/CodeOrderPlanActivity").withString("qrCode", result).navigation();
            finish();

        } else if (result.startsWith("12")) {
            //智能合约 数据采集
            ARouter.getInstance().build("/code/CodeDataCollectActivity").withString("qrCode", result).navigation();
            finish();

        } else if (result.startsWith("21")) {
            //智能合约 空房创建不带快照
            ARouter.getInstance().build("/code/CodeEmptyHouseActivity").withString("qrCode", result).navigation();
            finish();

        }else if (result.startsWith("22")) {
            //智能合约 装修创建带快照
            ARouter.getInstance().build("/code/CodeDecorationCheckActivity").withString("qrCode", result).navigation();
            finish();

        } else if (result.startsWith("23")) {
            //智能合约 访客进出
            ARouter.getInstance().build("/code/CodeVisitorCheckActivity").withString("qrCode", result).navigation();
            finish();

        } else if (result.contains("codeParameter")){
            //对指定业务使用指定二维码
            // Text that is not a JSON object with a top-level codeParameter is an invalid code.
            JSONObject json;
            // Any parse failure becomes null, so the single check below covers both malformed text
            // and a missing codeParameter key.
            try {
                json = JSONObject.parseObject(result);
            } catch (Exception e) {
                json = null;
            }
            if (json == null || json.getString("codeParameter") == null) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.invalid_barcode));
                return;
            }
            json.getString("businessCode");
            String codeParameter = json.getString("codeParameter");
            String code;
            // Same markers as the scanner: "BarCode=" for ObjectService codes and "ID=" for the
            // rest, each ending at "&ProjectCode=".
            if (codeParameter.startsWith("ObjectService?")) {
                 code = PrineroStringUtils.getBetweenText(codeParameter, "BarCode=", "&ProjectCode=");
            }else {
                code = PrineroStringUtils.getBetweenText(codeParameter, "ID=", "&ProjectCode=");
            }
            String projectCode = PrineroStringUtils.getLastText(codeParameter, "ProjectCode=");
            LogUtils.e("code",code);
            LogUtils.e("projectCode",projectCode);
            // A codeParameter with an unlisted prefix does nothing, shows no toast, and leaves the
            // screen open.
            if (codeParameter.startsWith("ObjectService?")){
                //工单编码(收费一体化)
                ARouter.getInstance().build("/code/CodeOrderPlanActivity").withString("qrCode", code).navigation();
                finish();
            }else if (codeParameter.startsWith("MovingHouse?")){
                //搬家登记
                ARouter.getInstance().build("/mhouseregist/MoveHouseRegistDetailActivity").withString("ProjectCode", projectCode).withString("qrcode", code).navigation();
                finish();
            }else if (codeParameter.startsWith("MovingOutInfo?")){
                //物品放行审批
                ARouter.getInstance().build("/articlemregist/ArticleMoveRegistDetailActivity").withString("ProjectCode", projectCode).withString("qrcode", code).navigation();
                finish();
            }else if (codeParameter.startsWith("VisitorAccess?")){
                //访客进出
                ARouter.getInstance().build("/visitorlet/VisitorLetDetailActivity").withString("ProjectCode", projectCode).withString("qrcode", code).navigation();
                finish();
            }

        }else if (!result.startsWith("http:") && !result.startsWith("https:")) {
            // 链接不处理，其余为无效条码
            YSToast.showToast(mActivity, mActivity.getString(R.string.invalid_barcode));
        }
    }

}
