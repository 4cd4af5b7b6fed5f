package com.pelrolio.palmtoplib.ui.activity.eningdispensers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GoodsListItemObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import standin.BackendServer;
import standin.ChatServer;
import standin.ScanDesk;

/** 商品订单 and 收银台: a customer's shop order is accepted or closed; the cashier QR is paid. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    private static <T extends Activity> T opened(Class<T> cls) {
        Intent next = Host.nextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The order list as the menu opens it, then the order's row tapped. */
    private static ConfirmGoodsDetailActivity openOrder(String orderNum) {
        ARouter.getInstance().build("/eningdispensers/GoodsOrderActivity").navigation();
        GoodsOrderActivity list = opened(GoodsOrderActivity.class);
        ListView lv = list.findViewById(R.id.pull_refresh_listview);
        int[] at = {-1};
        Host.until(() -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++)
                if (orderNum.equals(((GoodsListItemObject) lv.getAdapter().getItem(i)).getOrderNum())) at[0] = i;
            return at[0] >= 0;
        });
        View row = lv.getAdapter().getView(at[0], null, lv);
        assertEquals(true, hasText(row, orderNum));
        lv.performItemClick(row, at[0], at[0]);
        ConfirmGoodsDetailActivity detail = opened(ConfirmGoodsDetailActivity.class);
        Host.until(() -> "李先生".contentEquals(((TextView) detail.findViewById(R.id.confirm_goods_detail_name)).getText()));
        return detail;
    }

    @Test
    public void anOrderIsAcceptedFromTheList() {
        String id = ScanDesk.current().addGoodsOrder("ORG1", "李先生", "13900000009", "矿泉水 550ml", 2, "12.50", "货到付款");
        ConfirmGoodsDetailActivity detail = openOrder((String) ScanDesk.current().goodsOrder(id).get("orderNum"));
        assertEquals("¥25.00", ((TextView) detail.findViewById(R.id.confirm_goods_detail_orderfee)).getText().toString());
        ((EditText) detail.findViewById(R.id.confirm_goods_detail_remark_edt)).setText("下午送达");
        detail.findViewById(R.id.confirm_goods_detail_accept).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.getWindow().getDecorView(), "确认");
        Intent next = Host.nextScreen();
        assertEquals(ShipGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("orderId"));
        assertEquals("待发货", ScanDesk.current().goodsOrder(id).get("orderStatus"));
        assertEquals("U1001", ScanDesk.current().goodsOrder(id).get("handlerId"));
        assertEquals("下午送达", ScanDesk.current().goodsOrder(id).get("note"));
    }

    @Test
    public void closingAnOrderNeedsAReason() {
        String id = ScanDesk.current().addGoodsOrder("ORG1", "李先生", "13900000009", "大米 5kg", 1, "39.90", "在线支付");
        ConfirmGoodsDetailActivity detail = openOrder((String) ScanDesk.current().goodsOrder(id).get("orderNum"));
        detail.findViewById(R.id.confirm_goods_detail_refuse).performClick();
        assertEquals("请在订单备注填写关闭理由", ShadowToast.getTextOfLatestToast());
        assertEquals("待确认", ScanDesk.current().goodsOrder(id).get("orderStatus"));
        ((EditText) detail.findViewById(R.id.confirm_goods_detail_remark_edt)).setText("缺货");
        detail.findViewById(R.id.confirm_goods_detail_refuse).performClick();
        Host.until(() -> "关闭订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关闭", ScanDesk.current().goodsOrder(id).get("orderStatus"));
        assertEquals(true, detail.isFinishing());
    }

    @Test
    public void theCashierQrIsPaidByTheCustomer() throws Exception {
        ARouter.getInstance().build("/eningdispensers/PrineroCountActivity").navigation();
        PrineroCountActivity cashier = opened(PrineroCountActivity.class);
        ((EditText) cashier.findViewById(R.id.prinero_count_money)).setText("12.34");
        ((EditText) cashier.findViewById(R.id.prinero_count_note)).setText("停车费");
        cashier.findViewById(R.id.prinero_count_make_code).performClick();
        ImageView img = cashier.findViewById(R.id.prinero_count_img);
        Host.until(() -> img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap() != null);
        String payUrl = decode(((BitmapDrawable) img.getDrawable()).getBitmap());

        HttpURLConnection pay = (HttpURLConnection) new URL(payUrl).openConnection();
        assertEquals(200, pay.getResponseCode());
        pay.disconnect();

        Intent next = Host.nextScreen();
        assertEquals(CollectionSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1234", next.getStringExtra("orderFee"));
        assertEquals("count", next.getStringExtra("from"));
    }

    @Test
    public void theCashierRefusesAnEmptyOrZeroAmount() {
        ARouter.getInstance().build("/eningdispensers/PrineroCountActivity").navigation();
        PrineroCountActivity cashier = opened(PrineroCountActivity.class);
        cashier.findViewById(R.id.prinero_count_make_code).performClick();
        assertEquals("请填写应收金额", ShadowToast.getTextOfLatestToast());
        ((EditText) cashier.findViewById(R.id.prinero_count_money)).setText("0");
        cashier.findViewById(R.id.prinero_count_make_code).performClick();
        assertEquals("应收金额为0.00元，不能使用扫码收款", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.calls().stream().anyMatch(c -> c.contains("GeneratePayUrl")));
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps the view showing text (or its nearest clickable parent). */
    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
