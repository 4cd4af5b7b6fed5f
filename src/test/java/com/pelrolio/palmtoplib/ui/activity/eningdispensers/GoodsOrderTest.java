/*
 * Drives the shop-order and cashier screens end to end under Robolectric, against a backend and
 * chat server started fresh for each test. Each test seeds orders through ScanDesk, opens a screen
 * by route, taps and types as a user would, then checks the intent of the next screen and the
 * order state recorded in ScanDesk. Screens built through opened are kept in the static screens
 * list, so stop can tear them down before the servers go away. Host.until waits out the
 * asynchronous loads. The text helpers differ: hasText matches a substring, while click and find
 * need the exact text.
 */
package com.pelrolio.palmtoplib.ui.activity.eningdispensers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GoodsListItemObject;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.Office;
import com.ralrizo.base.pickerview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.BackendServer;
import standin.ChatServer;
import standin.Json;
import standin.ScanDesk;

/** 商品订单 and 收银台: a customer's shop order is accepted or closed; the cashier QR is paid. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderTest {
    /**
     * Its calls() log is counted by the cashier tests to tell whether the screen has sent a status
     * query (ReceiptOrderQuery) or asked for a pay URL (GeneratePayUrl).
     */
    private BackendServer backend;
    /**
     * Built on the backend, so stop shuts it down before the backend.
     */
    private ChatServer chat;

    /**
     * The order matters: chat needs backend already built, and the login runs only after both
     * servers are up.
     */
    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
    }

    @After
    public void stop() {
        // Controllers built directly with Robolectric.buildActivity, as in
        // theOrderListShowsItsFirstPageAgainAfterAnOrdersDetail, are not in this list and are not
        // torn down here.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy(); // a cashier left open keeps polling
        // The list is static, so without this a later test would call destroy again on this test's
        // controllers.
        screens.clear();
        chat.stop();
        backend.stop();
    }

    /**
     * Static because the static helper opened adds to it; stop drains it after every test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Like Screens.next, but it keeps the controller for teardown. setup takes the screen through
     * create, start and resume. The assert fails the test if the app started some other screen.
     */
    private static <T extends Activity> T opened(Class<T> cls) {
        Intent next = Host.nextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(cls, next).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The order list as the menu opens it, then the order's row tapped. */
    private static ConfirmGoodsDetailActivity openOrder(String orderNum) {
        // Navigation only starts the screen; opened then builds the activity from that intent.
        ARouter.getInstance().build("/eningdispensers/GoodsOrderActivity").navigation();
        GoodsOrderActivity list = opened(GoodsOrderActivity.class);
        ListView lv = list.findViewById(R.id.pull_refresh_listview);
        // A one-element array, because the lambda can only capture effectively final locals; -1
        // means the order has not been found. Each poll rescans and keeps the last matching index.
        int[] at = {-1};
        // The rows arrive from the server after the screen opens, so this polls until the adapter
        // holds the order.
        Host.until(() -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++)
                if (orderNum.equals(((GoodsListItemObject) lv.getAdapter().getItem(i)).getOrderNum())) at[0] = i;
            return at[0] >= 0;
        });
        // The row view comes from the adapter rather than from a laid-out child of the list; the
        // assert checks that the row shows the order number.
        View row = lv.getAdapter().getView(at[0], null, lv);
        assertEquals(true, hasText(row, orderNum));
        // Position and id are both passed as the adapter index.
        lv.performItemClick(row, at[0], at[0]);
        ConfirmGoodsDetailActivity detail = opened(ConfirmGoodsDetailActivity.class);
        // The detail counts as loaded once the name shows. Every order opened through openOrder in
        // this class is seeded for 李先生.
        Host.until(() -> "李先生".contentEquals(((TextView) detail.findViewById(R.id.confirm_goods_detail_name)).getText()));
        return detail;
    }

    @Test
    public void anOrderIsAcceptedFromTheList() {
        // The expected fee is quantity times unit price: 2 × 12.50 = 25.00, shown as ¥25.00.
        String id = ScanDesk.current().addGoodsOrder("ORG1", "李先生", "13900000009", "矿泉水 550ml", 2, "12.50", "货到付款");
        ConfirmGoodsDetailActivity detail = openOrder((String) ScanDesk.current().goodsOrder(id).get("orderNum"));
        assertEquals("¥25.00", ((TextView) detail.findViewById(R.id.confirm_goods_detail_orderfee)).getText().toString());
        ((EditText) detail.findViewById(R.id.confirm_goods_detail_remark_edt)).setText("下午送达");
        detail.findViewById(R.id.confirm_goods_detail_accept).performClick();
        // The accept tap puts up a confirm dialog, and the order only changes once 确认 in that
        // dialog is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.getWindow().getDecorView(), "确认");
        Intent next = Host.nextScreen();
        assertEquals(ShipGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The ship screen receives the order id under "orderId", not the order number that the
        // list matched on.
        assertEquals(id, next.getStringExtra("orderId"));
        assertEquals("待发货", ScanDesk.current().goodsOrder(id).get("orderStatus"));
        assertEquals("U1001", ScanDesk.current().goodsOrder(id).get("handlerId"));
        // The remark typed before accepting is stored on the order as its note.
        assertEquals("下午送达", ScanDesk.current().goodsOrder(id).get("note"));
    }

    @Test
    public void theOrderListShowsItsFirstPageAgainAfterAnOrdersDetail() {
        // 21 orders is one more than the 20 that the first page holds, so a pull-up loads a second
        // page of exactly one row.
        for (int i = 0; i < 21; i++)
            ScanDesk.current().addGoodsOrder("ORG1", "李先生", "13900000009", "矿泉水 550ml", 1, "2.00", "货到付款");
        ARouter.getInstance().build("/eningdispensers/GoodsOrderActivity").navigation();
        ActivityController<GoodsOrderActivity> list = Robolectric.buildActivity(GoodsOrderActivity.class, Host.nextScreen()).setup();
        ListView lv = list.get().findViewById(R.id.pull_refresh_listview);
        Host.until(() -> lv.getAdapter().getCount() == 20);
        // One drag may not start a load, so the drag repeats until the 21st row has arrived.
        Host.until(() -> {
            pullUp(lv);
            return lv.getAdapter().getCount() == 21;
        });
        // Position 20 is the single row from the second page.
        lv.performItemClick(lv.getAdapter().getView(20, null, lv), 20, 20);
        assertEquals(ConfirmGoodsDetailActivity.class.getName(), Host.nextScreen().getComponent().getClassName());
        // This takes the list through the lifecycle of returning from the detail. The count of 20
        // asserted below shows that the list reloaded page one instead of keeping all 21 rows.
        list.pause().stop().restart().start().resume(); // back from the detail
        Host.until(() -> lv.getAdapter().getCount() > 0);
        assertEquals(20, lv.getAdapter().getCount());
    }

    @Test
    public void aNewSearchShowsTheFirstPageOfItsOrders() {
        for (int i = 0; i < 21; i++)
            ScanDesk.current().addGoodsOrder("ORG1", "李先生", "13900000009", "矿泉水 550ml", 1, "2.00", "货到付款");
        // The only order for this name, so it must be the sole result of the second search.
        String wang = ScanDesk.current().addGoodsOrder("ORG1", "王女士", "13900000008", "大米 5kg", 1, "39.90", "货到付款");
        ARouter.getInstance().build("/eningdispensers/GoodsOrderActivity").navigation();
        opened(GoodsOrderActivity.class).findViewById(R.id.main_head_search).performClick();
        SearchGoodsActivity search = opened(SearchGoodsActivity.class);
        ListView rows = search.findViewById(R.id.search_pull_refresh_listview);
        ((EditText) search.findViewById(R.id.search_edt)).setText("李先生");
        search.findViewById(R.id.main_head_search).performClick();
        // The first search matches the 21 orders, and its first page shows 20 of them.
        Host.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 20);
        Host.until(() -> {
            pullUp(rows);
            return rows.getAdapter().getCount() == 21;
        });
        ((EditText) search.findViewById(R.id.search_edt)).setText("王女士");
        search.findViewById(R.id.main_head_search).performClick();
        View noData = search.findViewById(R.id.no_data_ll);
        // Waits for either rows or the empty view, so a search that finds nothing fails on the
        // assertion instead of timing out.
        Host.until(() -> rows.getAdapter().getCount() > 0 || noData.getVisibility() == View.VISIBLE);
        // Exactly 1 shows that the new search replaced the earlier 21 rows rather than adding to
        // them.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(wang, ((GoodsListItemObject) rows.getAdapter().getItem(0)).getOrderId());
    }

    /** The user drags the list up past its last row and lets go. */
    private static void pullUp(ListView rows) {
        // The drag goes to the list's parent container, not to the list.
        View refresh = (View) rows.getParent();
        // Moves the list to its last row before the upward drag.
        rows.setSelection(rows.getAdapter().getCount() - 1);
        // Gives the container a fixed 1080×1920 size and position, which the drag coordinates are
        // measured against.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1920);
        Office.drag(refresh, 540, 1500, 500);
    }

    @Test
    public void anOrderWithoutPicturesIsListedWithItsNumber() {
        String id = ScanDesk.current().addGoodsOrder("ORG1", "李先生", "13900000009", "散装大米", 1, "20.00", "货到付款");
        // Replaces the order's pictures with an empty list. The test passes if openOrder reaches
        // the detail and sees the name.
        ScanDesk.current().goodsOrder(id).put("picList", new ArrayList<>());
        openOrder((String) ScanDesk.current().goodsOrder(id).get("orderNum"));
    }

    /** The order accepted from its detail: the ship screen it opens, loaded. */
    private static ShipGoodsDetailActivity accepted(String id) {
        // Runs the accept flow of anOrderIsAcceptedFromTheList without a remark, then waits until
        // the ship screen has loaded the name.
        ConfirmGoodsDetailActivity detail = openOrder((String) ScanDesk.current().goodsOrder(id).get("orderNum"));
        detail.findViewById(R.id.confirm_goods_detail_accept).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        ShipGoodsDetailActivity ship = opened(ShipGoodsDetailActivity.class);
        Host.until(() -> "李先生".contentEquals(((TextView) ship.findViewById(R.id.ship_goods_detail_name)).getText()));
        return ship;
    }

    /** The latest dialog once it shows text. */
    private static View dialogShowing(String text) {
        // An array for lambda capture. root[0] is set inside the condition, so it holds the decor
        // view from the poll that succeeded.
        View[] root = new View[1];
        Host.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // d.isShowing is checked before the window is read; the assignment happens only when
            // both earlier checks pass.
            return d != null && d.isShowing() && hasText(root[0] = d.getWindow().getDecorView(), text);
        });
        return root[0];
    }

    @Test
    public void anExpressShipmentPicksTheCourierFromTheServersList() {
        // Seeds one courier. The picker is expected to list it next to 顺丰速运 and 其他 (checked
        // below).
        ScanDesk.current().addCourier("京东物流");
        String id = ScanDesk.current().addGoodsOrder("ORG1", "李先生", "13900000009", "电饭煲", 1, "199.00", "在线支付");
        ShipGoodsDetailActivity ship = accepted(id);
        ship.findViewById(R.id.ship_goods_detail_ship).performClick();
        // dialogShowing accepts a substring, but click needs a view whose text is exactly 快递发货.
        click(dialogShowing("快递发货"), "快递发货");
        ExpressDeliveryActivity express = opened(ExpressDeliveryActivity.class);
        express.findViewById(R.id.express_delivery_name_tv).performClick();
        View picker = dialogShowing("京东物流");
        assertEquals(true, hasText(picker, "顺丰速运") && hasText(picker, "其他"));
        click(picker, "京东物流");
        ((EditText) express.findViewById(R.id.express_delivery_tel)).setText("JD0012345");
        express.findViewById(R.id.express_delivery_sure_btn).performClick();
        click(dialogShowing("确定货品已发出？确认后将变为待配送订单"), "确认");
        opened(DeliveryGoodsDetailActivity.class);
        // The courier name and number are stored on the first entry of itemList, not on the order
        // itself.
        Map<String, Object> item = Json.obj(((List<?>) ScanDesk.current().goodsOrder(id).get("itemList")).get(0));
        assertEquals("京东物流", item.get("logisticsName"));
        assertEquals("JD0012345", item.get("logisticsNo"));
        // After an express shipment the order moves to 待收货.
        assertEquals("待收货", ScanDesk.current().goodsOrder(id).get("orderStatus"));
    }

    @Test
    public void anExpressShipmentsTimeIsPickedInHoursAndMinutes() {
        String id = ScanDesk.current().addGoodsOrder("ORG1", "李先生", "13900000009", "电饭煲", 1, "199.00", "在线支付");
        ShipGoodsDetailActivity ship = accepted(id);
        ship.findViewById(R.id.ship_goods_detail_ship).performClick();
        click(dialogShowing("快递发货"), "快递发货");
        ExpressDeliveryActivity express = opened(ExpressDeliveryActivity.class);
        express.findViewById(R.id.express_delivery_time).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Child 1 of the popup's content holds the wheels: wheel 0 sets the hours and wheel 1 the
        // minutes. Index 9 and index 5 give 09:05, so each wheel's index equals its value.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(1);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(9);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(5);
        // The confirm button is found by the picker library's own submit string.
        click(picker.getContentView(), express.getString(R.string.pickerview_submit));
        assertEquals("09:05", ((TextView) express.findViewById(R.id.express_delivery_time)).getText().toString());
    }

    @Test
    public void aDeliveredOrdersCollectionQrIsPaidInTheCustomersApp() throws Exception {
        // Quantity 3 at 18.00 gives the 54.00 asserted on the delivery and collection screens.
        String id = ScanDesk.current().addGoodsOrder("ORG1", "李先生", "13900000009", "桶装水", 3, "18.00", "货到付款");
        ShipGoodsDetailActivity ship = accepted(id);
        ship.findViewById(R.id.ship_goods_detail_ship).performClick();
        click(dialogShowing("自营配送"), "自营配送");
        SelfDistributionActivity self = opened(SelfDistributionActivity.class);
        ((EditText) self.findViewById(R.id.self_distribution_name)).setText("张伟");
        ((EditText) self.findViewById(R.id.self_distribution_tel)).setText("13800000001");
        self.findViewById(R.id.self_distribution_sure_btn).performClick();
        click(dialogShowing("确定货品已发出？确认后将变为待配送订单"), "确认");
        DeliveryGoodsDetailActivity delivery = opened(DeliveryGoodsDetailActivity.class);
        View scan = delivery.findViewById(R.id.delivery_goods_detail_scan_btn);
        // The scan button and the fee can show at different moments, so the wait covers both.
        Host.until(() -> scan.getVisibility() == View.VISIBLE && "¥54.00".contentEquals(
                ((TextView) delivery.findViewById(R.id.delivery_goods_detail_orderfee)).getText()));
        scan.performClick();
        SweepCodeCollectionActivity sweep = opened(SweepCodeCollectionActivity.class);
        assertEquals("¥54.00", ((TextView) sweep.findViewById(R.id.sweep_code_collection_money)).getText().toString());
        android.support.v4.view.ViewPager pages = sweep.findViewById(R.id.sweep_code_collection_vp);
        // The WeChat code image is on page 1 of the pager. Its QR text is decoded and paid through
        // ScanDesk as QRCodeWeChat, and payGoodsCode must return true.
        pages.setCurrentItem(1);
        ImageView wechat = pages.findViewById(R.id.wx_code_img);
        assertEquals(true, ScanDesk.current().payGoodsCode(decode(((BitmapDrawable) wechat.getDrawable()).getBitmap()), "QRCodeWeChat"));

        Intent next = Host.nextScreen();
        assertEquals(CollectionSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success screen receives the fee as 54.00, without the ¥ shown on screen.
        assertEquals("54.00", next.getStringExtra("orderFee"));
        assertEquals("QRCodeWeChat", next.getStringExtra("payType"));
        assertEquals("已完成", ScanDesk.current().goodsOrder(id).get("orderStatus"));
    }

    @Test
    public void closingAnOrderNeedsAReason() {
        String id = ScanDesk.current().addGoodsOrder("ORG1", "李先生", "13900000009", "大米 5kg", 1, "39.90", "在线支付");
        ConfirmGoodsDetailActivity detail = openOrder((String) ScanDesk.current().goodsOrder(id).get("orderNum"));
        detail.findViewById(R.id.confirm_goods_detail_refuse).performClick();
        // With the remark empty, the refuse tap only shows a toast, and the order stays 待确认.
        assertEquals("请在订单备注填写关闭理由", ShadowToast.getTextOfLatestToast());
        assertEquals("待确认", ScanDesk.current().goodsOrder(id).get("orderStatus"));
        ((EditText) detail.findViewById(R.id.confirm_goods_detail_remark_edt)).setText("缺货");
        detail.findViewById(R.id.confirm_goods_detail_refuse).performClick();
        // The close answer is asynchronous, so this waits for the success toast before checking
        // the status.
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
        // The code comes back from the server, so the next step waits until the image view holds a
        // bitmap.
        cashier.findViewById(R.id.prinero_count_make_code).performClick();
        ImageView img = cashier.findViewById(R.id.prinero_count_img);
        Host.until(() -> img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap() != null);
        String payUrl = decode(((BitmapDrawable) img.getDrawable()).getBitmap());

        // The decoded pay URL is opened as the payer would, and it must answer 200.
        HttpURLConnection pay = (HttpURLConnection) new URL(payUrl).openConnection();
        assertEquals(200, pay.getResponseCode());
        pay.disconnect();

        Intent next = Host.nextScreen();
        assertEquals(CollectionSuccessActivity.class.getName(), next.getComponent().getClassName());
        // For the 12.34 typed, orderFee is 1234, in hundredths, unlike the goods flow's 54.00.
        assertEquals("1234", next.getStringExtra("orderFee"));
        assertEquals("count", next.getStringExtra("from"));
    }

    @Test
    public void aNewCashierCodeIsNotTakenAsPaidByTheLastPayment() throws Exception {
        ARouter.getInstance().build("/eningdispensers/PrineroCountActivity").navigation();
        PrineroCountActivity cashier = opened(PrineroCountActivity.class);
        ((EditText) cashier.findViewById(R.id.prinero_count_money)).setText("12.34");
        cashier.findViewById(R.id.prinero_count_make_code).performClick();
        ImageView img = cashier.findViewById(R.id.prinero_count_img);
        Host.until(() -> img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap() != null);
        HttpURLConnection pay = (HttpURLConnection) new URL(decode(((BitmapDrawable) img.getDrawable()).getBitmap())).openConnection();
        assertEquals(200, pay.getResponseCode());
        pay.disconnect();
        assertEquals(CollectionSuccessActivity.class.getName(), Host.nextScreen().getComponent().getClassName());

        // The next bill's code reaches the screen only after the first status check (3 s).
        ((EditText) cashier.findViewById(R.id.prinero_count_money)).setText("8.00");
        // Counts the status queries made so far. A larger count after the second tap means a check
        // has run for the new code.
        long queries = backend.calls().stream().filter(c -> c.endsWith("ReceiptOrderQuery")).count();
        cashier.findViewById(R.id.prinero_count_make_code).performClick();
        // Sleeps past the 3 s noted above, waits for a new query, then allows 1 s for its answer
        // to be handled. A null next activity means the earlier payment did not complete the new
        // bill.
        Thread.sleep(3500);
        Host.until(() -> backend.calls().stream().filter(c -> c.endsWith("ReceiptOrderQuery")).count() > queries);
        long answered = System.currentTimeMillis() + 1000;
        Host.until(() -> System.currentTimeMillis() > answered);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCashierCodeTappedTwiceIsReportedPaidOnce() throws Exception {
        ARouter.getInstance().build("/eningdispensers/PrineroCountActivity").navigation();
        PrineroCountActivity cashier = opened(PrineroCountActivity.class);
        ((EditText) cashier.findViewById(R.id.prinero_count_money)).setText("12.34");
        cashier.findViewById(R.id.prinero_count_make_code).performClick();
        // Two make-code taps in a row, so two codes are requested before either shows.
        cashier.findViewById(R.id.prinero_count_make_code).performClick(); // tapped again before the code shows
        ImageView img = cashier.findViewById(R.id.prinero_count_img);
        // Both codes have come back by the first status check, 3 s after the taps; the last one shows.
        Host.until(() -> backend.calls().stream().anyMatch(c -> c.endsWith("ReceiptOrderQuery")));
        Host.until(() -> img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap() != null);
        HttpURLConnection pay = (HttpURLConnection) new URL(decode(((BitmapDrawable) img.getDrawable()).getBitmap())).openConnection();
        assertEquals(200, pay.getResponseCode());
        pay.disconnect();
        assertEquals(CollectionSuccessActivity.class.getName(), Host.nextScreen().getComponent().getClassName());

        // No further status check reports the payment again (one check every 5 s).
        long checked = System.currentTimeMillis() + 5500;
        Host.until(() -> System.currentTimeMillis() > checked);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anAmountTypedOverTheSelectedAmountReplacesIt() {
        ARouter.getInstance().build("/eningdispensers/PrineroCountActivity").navigation();
        PrineroCountActivity cashier = opened(PrineroCountActivity.class);
        EditText money = cashier.findViewById(R.id.prinero_count_money);
        money.setText("12");
        // Replacing the whole text stands for typing over a selection, and the field must end up
        // holding only 5.
        money.getText().replace(0, money.length(), "5"); // the amount selected, then 5 typed over it
        assertEquals("5", money.getText().toString());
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

    /**
     * Copies the pixels row by row (stride w) into ZXing's RGBLuminanceSource, binarizes them and
     * reads the QR. decode throws if no code is found, which fails the test.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    /**
     * A depth-first search that is true if any TextView under v contains the text as a substring.
     */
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

    /**
     * Exact match through contentEquals. The search is depth-first, and it returns the first match
     * in child order or null.
     */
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
