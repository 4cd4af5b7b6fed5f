/*
 * Hosts a camera QR-code scanner and routes each decoded result to a business screen. onCreate
 * puts a CaptureFragment into the container with a custom layout and the analyze callback, wires
 * the back and torch buttons, and reads whether the caller came from an H5 page. A successful
 * decode calls setNext, which checks fixed two-digit prefixes first, then JSON payloads carrying a
 * codeParameter field, then plain text. Most routes navigate through ARouter and finish this
 * screen. The isFromH5 flag, set through the static starter, decides whether plain text is shown
 * in a dialog or the screen closes silently.
 */
package com.pelrolio.palmtop.ui.activity.scan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.DialogUtil;
import com.pelrolio.palmtop.utils.PrineroStringUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

/**
 * 主页的扫一扫
 */
@Route(path = "/scan/HomepageScannerActivity")
public class HomepageScannerActivity extends AppCompatActivity {

    /**
     * Created in onCreate and kept so the analyze callback can be attached before the fragment is
     * added.
     */
    private CaptureFragment captureFragment;
    /**
     * Torch state as last set by the light button; it starts off, so the first tap turns the light
     * on.
     */
    private boolean isLight = false;
    /**
     * Read from the launch intent in onCreate; false when the extra is absent.
     */
    private boolean isFromH5;
    /**
     * Passed to the CaptureFragment. Only success does anything; a failed analysis leaves the
     * screen as it is, with no message.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            setNext(result);
        }

        @Override
        public void onAnalyzeFailed() {
        }
    };


    /**
     * Puts isFromH5 in the bundle under the same key that onCreate reads back, so the two strings
     * must stay in step.
     */
    public static void startActivity(Context activity, boolean isFromH5) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromH5", isFromH5);
        ActivityUtils.startActivity(activity, HomepageScannerActivity.class, bundle);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_homepage_scanner);
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.scanner_camera);
        // The callback is attached before the transaction commits so that the first decode already
        // reaches setNext.
        captureFragment.setAnalyzeCallback(analyzeCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        initView();
        isFromH5 = getIntent().getBooleanExtra("isFromH5",false);
        // Registered here and unregistered in onDestroy, so the RxBus registration spans the
        // activity's lifetime.
        RxBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unRegister(this);
    }

    private void initView() {
        ImageView backImg = (ImageView) findViewById(R.id.iv_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView lightImg = (ImageView) findViewById(R.id.iv_button);
        lightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the light through CodeUtils and records the new state so that the next
                // tap reverses it.
                if (!isLight) {
                    CodeUtils.isLightEnable(true);
                    isLight = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    isLight = false;
                }
            }
        });
    }

    private void setNext(String result) {
        // An empty decode shows a failure toast and keeps the scanner screen open.
        if (CommonTextUtils.isEmpty(result)) {
            YSToast.showToast(HomepageScannerActivity.this, "扫描失败");
        } else {
            // Prefix checks run before the JSON check, so a result such as 1100123 goes straight
            // to the order plan screen with the whole text as qrCode. The prefixes 12, 21, 22 and
            // 23 pick the other four code screens the same way.
            LogUtils.i("HomepageScannerActivity", "result" + result);
            // 按二维码前缀跳转到对应的业务页面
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
                // Reached only when no numeric prefix matched and the text mentions codeParameter,
                // for example a JSON object whose codeParameter starts with MovingHouse?. Text
                // that is not valid JSON makes parseObject throw, and the method returns with no
                // message.
                JSONObject object;
                try {
                    object = JSONObject.parseObject(result);
                } catch (RuntimeException e) {
                    return;
                }
                object.getString("businessCode");
                String code;
                String projectCode;
                String codeParameter = object.getString("codeParameter");
                // A JSON object without a codeParameter value also ends silently, with the screen
                // left open.
                if (codeParameter == null) {
                    return;
                }
                // ObjectService payloads are cut with the BarCode= and &ProjectCode= markers, the
                // others with ID= and &ProjectCode=. In both cases the project code is taken with
                // the ProjectCode= marker.
                if (codeParameter.startsWith("ObjectService?")) {

                    code = PrineroStringUtils.getBetweenText(codeParameter, "BarCode=", "&ProjectCode=");


                } else {
                    code = PrineroStringUtils.getBetweenText(codeParameter, "ID=", "&ProjectCode=");
                }
                projectCode = PrineroStringUtils.getLastText(codeParameter, "ProjectCode=");


                LogUtils.e("code", code);
                LogUtils.e("projectCode", projectCode);


                // Only the ObjectService route passes just the extracted code, as qrCode. The
                // other three pass both ProjectCode and qrcode (lower case). A codeParameter
                // matching none of the four prefixes leaves this screen open.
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
                // Plain text that is not an http or https URL ends up here. When opened from an H5
                // page the screen just closes; otherwise the text is shown in a dialog whose
                // button and dismissal both finish the screen. An http or https result matches no
                // branch, so nothing happens and the screen stays open.
                if (isFromH5) {
                    finish();
                } else {
                    DialogUtil.showMessageDialog(HomepageScannerActivity.this, result, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            finish();
                        }
                    });
                }
            }
        }
    }

    /**
     * An "prinero:" URL is launched only if some activity resolves it; otherwise the page stays.
     * http(s) always closes. Anything else closes only when opened from H5.
     */
    private void startActivityByAdObj(String urlValue) {
        // queryIntentActivities confirms that some activity resolves the prinero: URI before
        // startActivity is called, so an intent that nothing handles is never started.
        if (urlValue.startsWith("prinero:")) {
            boolean isValid = false;
            PackageManager pm = getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlValue));
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            isValid = !activities.isEmpty();
            if (isValid) {
                startActivity(intent);
                finish();
            }
        } else if (urlValue.startsWith("http:") || urlValue.startsWith("https:")) {
            finish();
        } else {
            if (isFromH5) {
                finish();
            }
        }
    }
}
