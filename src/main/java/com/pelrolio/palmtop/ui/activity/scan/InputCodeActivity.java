/*
 * Lets the user type a code by hand and routes it the same way as a scanned one. The button
 * handler trims the input, rejects empty text with a toast and passes the rest to setNext. setNext
 * tries the two-digit prefixes, then a JSON payload with a codeParameter field, and reports
 * anything else that is not an http or https URL as an invalid barcode. Matching routes open a
 * screen through ARouter and finish this one.
 */
package com.pelrolio.palmtop.ui.activity.scan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

@Route(path = "/scan/InputCodeActivity")
public class InputCodeActivity extends BaseSwipeBackActivity {
    /**
     * Read and trimmed on each tap, so leading and trailing spaces never reach setNext.
     */
    private EditText edt_input;

    public static void startActivity(Context activity) {
        ActivityUtils.startActivity(activity, InputCodeActivity.class);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.layout_input_code_view);
        initTitleBar();
        edt_input = (EditText) findViewById(R.id.edt_input);
        TextView input_btn = (TextView) findViewById(R.id.input_btn);
        input_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonTextUtils.isEmpty(edt_input.getText().toString().trim())) {
                    setNext(edt_input.getText().toString().trim());
                } else {
                    YSToast.showToast(mActivity, "条码为空");
                }

            }
        });
    }

    private void initTitleBar() {
        // The left area of the title bar acts as back and simply finishes the screen.
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.text_input));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Prefix checks come first: 1100123 opens the order plan screen with the full text as qrCode,
     * and 12, 21, 22 and 23 select the other code screens. Only text that starts with none of
     * these reaches the JSON branch.
     */
    private void setNext(String result) {
        // 按条码前缀跳转到对应的业务页面
        if (result.startsWith("11")) {
            ARouter.getInstance().build("/code/CodeOrderPlanActivity").withString("qrCode", result).navigation();
            finish();
        } else if (result.startsWith("12")) {
            ARouter.getInstance().build("/code/CodeDataCollectActivity").withString("qrCode", result).navigation();
            finish();
        } else if (result.startsWith("21")) {
            ARouter.getInstance().build("/code/CodeEmptyHouseActivity").withString("qrCode", result).navigation();
            finish();
        } else if (result.startsWith("22")) {
            ARouter.getInstance().build("/code/CodeDecorationCheckActivity").withString("qrCode", result).navigation();
            finish();
        } else if (result.startsWith("23")) {
            ARouter.getInstance().build("/code/CodeVisitorCheckActivity").withString("qrCode", result).navigation();
            finish();
        } else if (result.contains("codeParameter")) {
            JSONObject object;
            try {
                // A parse failure is caught and turned into null, so malformed JSON and a missing
                // codeParameter both end in the same invalid-barcode toast.
                object = JSONObject.parseObject(result);
            } catch (Exception e) {
                object = null;
            }
            if (object == null || object.getString("codeParameter") == null) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.invalid_barcode));
                return;
            }
            object.getString("businessCode");
            String code;
            String projectCode;
            String codeParameter = object.getString("codeParameter");
            // ObjectService payloads are cut with the BarCode= marker and the others with ID=. The
            // project code is taken with the ProjectCode= marker in both cases.
            if (codeParameter.startsWith("ObjectService?")) {

                code = PrineroStringUtils.getBetweenText(codeParameter, "BarCode=", "&ProjectCode=");


            } else {
                code = PrineroStringUtils.getBetweenText(codeParameter, "ID=", "&ProjectCode=");
            }
            projectCode = PrineroStringUtils.getLastText(codeParameter, "ProjectCode=");

            LogUtils.e("code", code);
            LogUtils.e("projectCode", projectCode);

            // ObjectService sends only the code, as qrCode; the other three send ProjectCode and
            // qrcode. A codeParameter with none of these four prefixes does nothing, and the
            // screen stays open.
            if (codeParameter.startsWith("ObjectService?")) {
                ARouter.getInstance().build("/code/CodeOrderPlanActivity").withString("qrCode", code).navigation();
                finish();
            } else if (codeParameter.startsWith("MovingHouse?")) {
                ARouter.getInstance().build("/mhouseregist/MoveHouseRegistDetailActivity")
                        .withString("ProjectCode", projectCode)
                        .withString("qrcode", code).navigation();
                finish();
            } else if (codeParameter.startsWith("MovingOutInfo?")) {
                ARouter.getInstance().build("/articlemregist/ArticleMoveRegistDetailActivity")
                        .withString("ProjectCode", projectCode)
                        .withString("qrcode", code).navigation();
                finish();
            } else if (codeParameter.startsWith("VisitorAccess?")) {
                ARouter.getInstance().build("/visitorlet/VisitorLetDetailActivity")
                        .withString("ProjectCode", projectCode)
                        .withString("qrcode", code).navigation();
                finish();
            }
        } else if (!result.startsWith("http:") && !result.startsWith("https:")) {
            // Reached for text with no known prefix and no codeParameter. An http or https URL
            // matches no branch and gets no message.
            YSToast.showToast(mActivity, mActivity.getString(R.string.invalid_barcode));
        }
    }


}
