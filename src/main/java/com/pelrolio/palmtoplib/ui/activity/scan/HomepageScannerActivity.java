/*
 * Hosts a zxing camera scanner and sends each decoded text to the screen that handles it. onCreate
 * puts a CaptureFragment with a custom camera layout into the container and gives it
 * analyzeCallback, whose success path calls setNext. setNext tries two-character prefixes first,
 * then a JSON payload carrying codeParameter, and finally shows other non-link text in a dialog.
 * The isFromH5 extra, written by startActivity and read in onCreate, decides whether that leftover
 * text closes the screen silently instead. RxBus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.scan;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.DialogUtil;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

/**
 * des: 首页扫描二维码
 */

public class HomepageScannerActivity extends AppCompatActivity {
    /**
     * Tracks the torch state only on this side. It starts false, so the first tap on the light
     * button turns the light on, and each later tap flips it.
     */
    private boolean isLight = false;
    /**
     * Set from the intent in onCreate. It falls back to false when the activity is started without
     * the extra.
     */
    private boolean isFromH5;

    /**
     * The "isFromH5" key must match the one onCreate reads, or the flag silently falls back to
     * false.
     */
    public static void startActivity(Context context, boolean isFromH5) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromH5", isFromH5);
        ActivityUtils.startActivity(context, HomepageScannerActivity.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage_scanner);
        CaptureFragment captureFragment = new CaptureFragment();

        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.scanner_camera);
        // analyzeCallback is a field initialised when the instance is built, before onCreate runs,
        // so it is already non-null here.
        captureFragment.setAnalyzeCallback(analyzeCallback);

        // replace swaps out any fragment already in fl_my_container, and the transaction is
        // committed asynchronously by the fragment manager.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        initView();

        isFromH5 = getIntent().getBooleanExtra("isFromH5", false);
        // Must stay paired with the unRegister call in onDestroy so the bus drops its reference to
        // this activity when it ends.
        RxBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unRegister(this);
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView lightBtn = (ImageView) findViewById(R.id.iv_button);
        lightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap tells CodeUtils the opposite of the recorded state and then records it,
                // so the two stay in step only if nothing else switches the light.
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

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        // Only the decoded text is used; the bitmap is not passed on.
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            setNext(result);
        }

        @Override
        public void onAnalyzeFailed() {
        }
    };


    //扫码成功后的响应事件
    private void setNext(String result) {
        // On null or empty text the user sees a toast and the scanner screen stays open.
        if(CommonTextUtils.isEmpty(result)){
            YSToast.showToast(this,"扫描失败");
            return;
        }
        LogUtils.i("HomepageScannerActivity", "result" + result);
        // Branches run in order and the first match wins. For example, "11ABC" opens
        // CodeOrderPlanActivity with qrCode "11ABC". Each routed branch calls finish so the
        // scanner leaves the back stack.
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

        } else if (result.startsWith("22")) {
            //智能合约 装修创建带快照
            ARouter.getInstance().build("/code/CodeDecorationCheckActivity").withString("qrCode", result).navigation();
            finish();
        } else if (result.startsWith("23")) {
            //智能合约 访客进出
            ARouter.getInstance().build("/code/CodeVisitorCheckActivity").withString("qrCode", result).navigation();
            finish();

        } else if (result.contains("codeParameter")) {
            //对指定业务使用指定二维码
            // Text that is not a JSON object, or has no top-level codeParameter, opens nothing, as
            // an unknown prefix below does.
            JSONObject json;
            // fastjson reports malformed text as a RuntimeException, so catching it makes the
            // method quit quietly without routing.
            try {
                json = JSONObject.parseObject(result);
            } catch (RuntimeException e) {
                return;
            }
            json.getString("businessCode");
            String codeParameter = json.getString("codeParameter");
            if (codeParameter == null) {
                return;
            }
            String code;
            // ObjectService codes carry their value after "BarCode=" while the other types use
            // "ID=". Both are cut at "&ProjectCode=".
            if (codeParameter.startsWith("ObjectService?")) {
                code = PrineroStringUtils.getBetweenText(codeParameter, "BarCode=", "&ProjectCode=");
            } else {
                code = PrineroStringUtils.getBetweenText(codeParameter, "ID=", "&ProjectCode=");
            }
            // The project code is extracted for every type, but the ObjectService route below
            // sends only the code.
            String projectCode = PrineroStringUtils.getLastText(codeParameter, "ProjectCode=");
            LogUtils.e("code",code);
            LogUtils.e("projectCode",projectCode);
            // A codeParameter that matches none of these four prefixes opens nothing, and the
            // scanner stays open.
            if (codeParameter.startsWith("ObjectService?")) {
                //工单编码(收费一体化)
                ARouter.getInstance().build("/code/CodeOrderPlanActivity").withString("qrCode", code).navigation();
                finish();
            } else if (codeParameter.startsWith("MovingHouse?")) {
                //搬家登记
                ARouter.getInstance().build("/mhouseregist/MoveHouseRegistDetailActivity").withString("ProjectCode", projectCode).withString("qrcode", code).navigation();
                finish();
            } else if (codeParameter.startsWith("MovingOutInfo?")) {
                //物品放行审批
                ARouter.getInstance().build("/articlemregist/ArticleMoveRegistDetailActivity").withString("ProjectCode", projectCode).withString("qrcode", code).navigation();
                finish();
            } else if (codeParameter.startsWith("VisitorAccess?")) {
                //访客进出
                ARouter.getInstance().build("/visitorlet/VisitorLetDetailActivity").withString("ProjectCode", projectCode).withString("qrcode", code).navigation();
                finish();
            }
        } else if (!result.startsWith("http:") && !result.startsWith("https:")) {
            // 链接不处理，其余内容弹窗显示
            if (isFromH5) {
                // From H5 the text is not shown; the screen simply closes. Text starting with
                // http: or https: reaches no branch at all, so nothing happens.
                finish();
            } else {
                // Both the button and any dismissal call finish, so the screen closes whichever
                // way the dialog ends.
                DialogUtil.showMessageDialog(this, result, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        },
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                finish();
                            }
                        });
            }
        }
    }

    /**
     * An "prinero:" URI is started only when some activity can handle it. Otherwise the screen stays
     * open.
     */
    private void startActivityByAdObj(String result) {
        if (result.startsWith("prinero:")) {
            PackageManager packageManager = this.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result));
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
            // Checking that at least one activity matches means startActivity is only called when
            // some activity can take the intent.
            boolean isIntentSafe = !activities.isEmpty();

            if (isIntentSafe) {
                startActivity(intent);
                finish();
            }
        } else if (result.startsWith("http:") || result.startsWith("https:")) {
            // Web links only close the screen; they are not opened.
            finish();
        } else {
            // Any other text closes the screen only when it came from H5; otherwise the screen
            // stays open.
            if (isFromH5) {
                finish();
            }
        }
    }


}
