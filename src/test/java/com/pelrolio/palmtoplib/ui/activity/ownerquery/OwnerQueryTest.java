/*
 * Exercises the owner-query and payment-code screens against backend and chat servers started
 * before each test, launching from the main screen returned by login. search() drives the office
 * picker: it builds CommunitySwitchActivity from the intent the query screen started, taps the
 * first office and hands the result back to the query screen by hand. It then searches by name and
 * returns the single matching row. paymentCodes() opens the payment-code list from the work menu.
 * shows() and find() look for a TextView whose whole text equals a given string anywhere in a
 * screen.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.field;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.open;
import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.CustomerRepairCreateActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;

/**
 * 业主查询 (work menu): pick the management office, search an owner by name, open the owner's details (a person's or a
 * company's) and the owner's work orders; 缴费码查询 from the work menu: the houses' payment codes (over HTTPS).
 */
@RunWith(RobolectricTestRunner.class)
public class OwnerQueryTest {
    private BackendServer backend;
    private ChatServer chat;
    private MainActivity main;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        // main is the screen that the starter and payment-code tests launch from.
        main = Host.login("13800000001", "123456");
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    @Test
    public void anOwnerOfTheChosenOfficeIsFoundAndShown() {
        // The owners live in two different houses, and search() asserts that only one row comes
        // back, so the name search must narrow to the matching owner.
        backend.addOwner("P1001-B1-H1", "张三", "13912345678");
        backend.addOwner("P1001-B1-H2", "李四", "13912345679");
        search("张三").performClick();
        PersonalOwnerQueryActivity owner = Screens.next(PersonalOwnerQueryActivity.class);
        Host.until(() -> shows(owner, "13912345678"));
        // Besides the phone, the details show the owner's house by its room number.
        assertEquals(true, shows(owner, "101室"));
    }

    @Test
    public void ownersOpenedThroughTheScreensStartersAreShown() {
        BackendServer.Owner zhang = backend.addOwner("P1001-B1-H1", "张三", "13912345678");
        // Starting the screen through its static starter, with the owner's id and the type string,
        // must reach the same details as a search does.
        PersonalOwnerQueryActivity.startActivity(main, zhang.id, "Personal");
        PersonalOwnerQueryActivity owner = Screens.next(PersonalOwnerQueryActivity.class);
        Host.until(() -> shows(owner, "13912345678"));
        BackendServer.Owner company = backend.addOwner("P1001-B2-H1", "星河科技有限公司", "075526001234");
        // industry is set on the owner object after addOwner returns, and the company screen is
        // awaited on it.
        company.industry = "软件和信息技术服务业";
        EnterPeriseOwnerQueryActivity.startActivity(main, company.id, "Enterprise");
        EnterPeriseOwnerQueryActivity companyScreen = Screens.next(EnterPeriseOwnerQueryActivity.class);
        Host.until(() -> shows(companyScreen, "软件和信息技术服务业"));
    }

    @Test
    public void aCompanyOwnerIsShownWithItsIndustry() {
        backend.addOwner("P1001-B2-H1", "星河科技有限公司", "075526001234").industry = "软件和信息技术服务业";
        search("星河科技").performClick();
        EnterPeriseOwnerQueryActivity owner = Screens.next(EnterPeriseOwnerQueryActivity.class);
        Host.until(() -> shows(owner, "软件和信息技术服务业"));
        assertEquals(true, shows(owner, "企业业主"));
    }

    @Test
    public void aCompanyOwnersMobileRowShowsItsMobileNotItsLandline() {
        // The screen is built directly and the reply is fed into action0 by hand, so no server
        // call is involved. The data has a landline in Telephone and a default mobile in
        // PhoneNumbers.
        EnterPeriseOwnerQueryActivity owner = Robolectric.buildActivity(EnterPeriseOwnerQueryActivity.class).setup().get();
        ZnResponseObject reply = new ZnResponseObject();
        reply.setResult("true");
        reply.setData("{\"Name\":\"星河科技有限公司\",\"Telephone\":\"075526001234\",\"PhoneNumbers\":[{\"Phone\":\"13912345678\",\"Isdefault\":true}]}");
        owner.action0.call(reply); // the owner's details as CRM_GetAllOwnersInfo answers them
        // 固定电话 takes Telephone and 手机号 takes the default entry of PhoneNumbers, so the two rows
        // must show different numbers.
        assertEquals("075526001234", Screens.label(owner, "固定电话"));
        assertEquals("13912345678", Screens.label(owner, "手机号"));
    }

    @Test
    public void theWorkOrderButtonWaitsForTheOwnersDetails() {
        // Opens the screen through the router with the same extras the starters pass, OwnerID and
        // ownerType.
        ARouter.getInstance().build("/ownerquery/PersonalOwnerQueryActivity").withString("OwnerID", "P1001-B1-H1-O1")
                .withString("ownerType", "Personal").navigation();
        PersonalOwnerQueryActivity owner = Screens.next(PersonalOwnerQueryActivity.class);
        // Waiting for the details request ensures that the tap below comes after the screen's load
        // attempt, not before it.
        Host.until(() -> backend.calls().contains("int.vendor.example/OCRM/BasicData/CRM_GetAllOwnersInfo"));
        tap(owner, "查看业主工单"); // the server knows no such owner, so no details came
        // No started activity means the work-order screen stayed closed without the owner's
        // details.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRepairTheOwnerFiledIsAmongTheOwnersOrders() {
        // The repair-creation screen needs the sync, and it picks the owner added next as 报修人.
        Screens.sync();
        backend.addOwner("P1001-B1-H1", "张三", "13912345678");
        CustomerRepairCreateActivity create = open("/customerrepair/CustomerRepairCreateActivity", CustomerRepairCreateActivity.class);
        Host.until(() -> "张三".equals(Screens.label(create, "报修人")));
        field(create, "请输入联系电话").setText("13912345678");
        field(create, "请输入报修主题").setText("阳台门关不严");
        field(create, "请输入报修内容").setText("阳台推拉门漏风");
        tap(create, "完成");
        Host.until(create::isFinishing);

        search("张三").performClick();
        PersonalOwnerQueryActivity owner = Screens.next(PersonalOwnerQueryActivity.class);
        Host.until(() -> shows(owner, "13912345678"));
        tap(owner, "查看业主工单");
        OwnerWorkOrderActivity orders = Screens.next(OwnerWorkOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recyclerView);
        // The list starts at 装修申报, which the owner has none of; then the user picks 顾客报修.
        Host.until(() -> backend.calls().contains("int.vendor.example/OCRM/BasicData/CRM_GetOwnerOrders"));
        // The sort control opens a popup with a NumberPicker of order types. The test sets index
        // 5, which the last assertion checks reads 顾客报修.
        orders.findViewById(R.id.quality_did_status_sort).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((NumberPicker) types.getContentView().findViewById(R.id.check_picker)).setValue(5);
        types.getContentView().findViewById(R.id.check_submit).performClick();
        // Only the repair filed above is listed, with its subject as the row's content.
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("阳台门关不严", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quality_content)).getText().toString());
        assertEquals("顾客报修", ((TextView) orders.findViewById(R.id.quality_did_status_sort_tv)).getText().toString());
    }

    @Test
    public void thePaymentCodesOfTheUsersHousesAreListedAndCopied() {
        RecyclerView rows = paymentCodes().findViewById(R.id.recyclerView);
        // the houses of the user's two projects (two buildings of two houses each), not those of the other organisation's
        Host.until(() -> rows.getAdapter().getItemCount() == 8 && rows.findViewHolderForAdapterPosition(1) != null);
        // The first two rows are the first building's two houses.
        assertEquals("1栋101室", row(rows, 0, R.id.item_house));
        assertEquals("1栋201室", row(rows, 1, R.id.item_house));
        String code = row(rows, 1, R.id.item_code);
        // The code must be all digits and must differ between the two houses; its exact value is
        // not checked.
        assertEquals(true, code.matches("\\d+") && !code.equals(row(rows, 0, R.id.item_code)));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_copy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the code on the system clipboard and shows it in a toast followed by
        // 已经复制成功.
        assertEquals(code, clip.getText().toString());
        assertEquals(code + "已经复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHouseNumberNoHouseHasFindsNothing() {
        CodeHouseListActivity codes = paymentCodes();
        RecyclerView rows = codes.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 8);
        ((EditText) codes.findViewById(R.id.et_search)).setText("9-909");
        codes.findViewById(R.id.query_search_pll).performClick();
        LoadFrameLayout frame = codes.findViewById(R.id.owner_loadFrameLayout);
        Host.until(() -> frame.getEmptyTv().isShown() && "没有相关信息".equals(frame.getEmptyTv().getText().toString()));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void pullingThePaymentCodesDownListsEachHouseOnce() {
        CodeHouseListActivity codes = paymentCodes();
        RecyclerView rows = codes.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 8);
        ((PullToRefreshLayout) codes.findViewById(R.id.owner_refresh)).autoRefresh();
        Host.until(() -> shows(codes, "刷新成功"));
        assertEquals(8, rows.getAdapter().getItemCount());
    }

    /** 缴费码查询 from the work menu. */
    private CodeHouseListActivity paymentCodes() {
        Screens.menu(main, "缴费码查询");
        return Screens.next(CodeHouseListActivity.class);
    }

    private static String row(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Opens 业主查询, picks the user's first project and searches the owner; returns the first row found. */
    private android.view.View search(String name) {
        // The first project of ORG1. The text at index 1 is what the query screen's top label must
        // show once the office is picked.
        String[] project = backend.projectsOf("ORG1").get(0);
        OwnerQueryActivity query = open("/ownerquery/OwnerQueryActivity", OwnerQueryActivity.class);

        query.findViewById(R.id.ll_all).performClick();
        // Host.nextScreen gives the intent the tap started. The office picker is built from it,
        // and the same intent goes back to receiveResult as the request it answers.
        Intent toSwitch = Host.nextScreen();
        CommunitySwitchActivity offices = Robolectric.buildActivity(CommunitySwitchActivity.class, toSwitch).setup().get();
        RecyclerView officeRows = offices.findViewById(R.id.community_recyclerView);
        Host.until(() -> officeRows.getAdapter().getItemCount() > 0 && officeRows.findViewHolderForAdapterPosition(0) != null);
        officeRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker must finish with RESULT_OK. Its result intent is passed through
        // Host.delivered before the query screen receives it.
        assertEquals(Activity.RESULT_OK, shadowOf(offices).getResultCode());
        shadowOf(query).receiveResult(toSwitch, Activity.RESULT_OK, Host.delivered(shadowOf(offices).getResultIntent()));
        assertEquals(project[1], ((TextView) query.findViewById(R.id.top_community_tv)).getText().toString());

        ((EditText) query.findViewById(R.id.et_search)).setText(name);
        query.findViewById(R.id.query_search_pll).performClick();
        RecyclerView rows = query.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        TextView shown = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ownername);
        // The shown name only has to start with the searched text, which lets a partial name
        // match, as in the company search.
        assertEquals(true, shown.getText().toString().startsWith(name));
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void searchingAsksForTheOfficeFirst() {
        OwnerQueryActivity query = open("/ownerquery/OwnerQueryActivity", OwnerQueryActivity.class);
        ((EditText) query.findViewById(R.id.et_search)).setText("张三");
        query.findViewById(R.id.query_search_pll).performClick();
        assertEquals("请先选择管理处", ShadowToast.getTextOfLatestToast());
    }

    /**
     * True when any TextView in the activity's window has exactly this text; a partial match does
     * not count.
     */
    private static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /**
     * A depth-first walk that stops at the first TextView whose whole text equals text.
     */
    private static boolean find(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (find(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
