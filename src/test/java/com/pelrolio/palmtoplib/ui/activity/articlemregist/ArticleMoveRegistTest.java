/*
 * Exercises article move-out registration: creating a record on the create screen, how the
 * customer and project pickers change what is sent, validation toasts, and the confirm and history
 * screens. Setup starts backend and chat, logs in, syncs a DistributeOrderStatus dictionary, gives
 * house P1001-B1-H1 one owner, and clears Util.lastClickTime. fill() opens the create screen,
 * waits for the owner to load, and types every field the form needs; each test then taps 完成 and
 * checks either what DecorationDesk stored or the latest toast. Some tests first delete Realm rows
 * to reach the cases where local data is missing.
 */
package com.pelrolio.palmtoplib.ui.activity.articlemregist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.BuildingInfoObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.main.adapter.TodoAdapter;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.Office;

import java.util.Map;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendServer;
import standin.ChatServer;
import standin.DecorationDesk;

/** 物品搬出: registering an article move-out from 工单创建 and finding it among the to-do reservations. */
@RunWith(RobolectricTestRunner.class)
public class ArticleMoveRegistTest {
    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        Host.login("13800000001", "123456");
        // Gives the history status filter a DistributeOrderStatus dictionary to read; one test
        // deletes it to check the missing case.
        Office.sync(new String[]{"DistributeOrderStatus", "待处理", "已处理"});
        // The house's first owner; theHousesSecondOwnerIsPickedFromTheCustomerName adds a second.
        backend.addOwner("P1001-B1-H1", "刘洋", "13900000011");
        // A new app process: the submit button's double-tap guard remembers no earlier tap (of a previous test).
        ReflectionHelpers.setStaticField(Util.class, "lastClickTime", 0L);
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    private ArticleMoveRegistCreateActivity fill() {
        ArticleMoveRegistCreateActivity create = Office.open("/articlemregist/ArticleMoveRegistCreateActivity", ArticleMoveRegistCreateActivity.class);
        // The owner's name appearing shows the house and customer have loaded, so typing cannot be
        // overwritten by late data.
        Host.until(() -> Office.text(create.getWindow().getDecorView()).contains("刘洋"));
        Office.type(create, "车牌号", "京A12345");
        Office.type(create, "搬迁负责人", "赵师傅");
        Office.type(create, "负责人电话", "13700000001");
        Office.type(create, "负责人身份证", "110101199001011234");
        Office.type(create, "物品清单", "旧书柜一个");
        return create;
    }

    @Test
    public void aRegisteredMoveOutWaitsInTheReservationList() {
        ArticleMoveRegistCreateActivity create = fill();
        Office.tap(create, "完成");
        // Waits for the stored record and for the screen to finish, in that order, because the
        // toast is asserted only after both.
        Host.until(() -> DecorationDesk.get().articles().size() == 1);
        Host.until(create::isFinishing);
        assertEquals(create.getString(R.string.order_create_success), ShadowToast.getTextOfLatestToast());
        Map<String, Object> article = DecorationDesk.get().articles().get(0);
        assertEquals("P1001-B1-H1", article.get("EstateId"));
        assertEquals("赵师傅", article.get("MoveOwner"));

        // Opens the reservation list the way the to-do entry with this title does.
        TodoAdapter.judgeIntent("物品搬出预约");
        ArticleMoveRegistListActivity list = Office.screen(ArticleMoveRegistListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1);
        // The row is matched by the work order number the server assigned to the stored record.
        assertTrue(Office.text(Office.rows(rows).get(0)).contains((String) article.get("WorkOrderNo")));
    }

    @Test
    public void theConfirmScreenOpenedThroughItsHelperShowsThatMoveOut() {
        ArticleMoveRegistCreateActivity create = fill();
        Office.tap(create, "完成");
        Host.until(() -> DecorationDesk.get().articles().size() == 1);
        // The helper is given only the record's ID, so the screen has to load the plate number
        // itself.
        ArticleMoveRegistConfirmActivity.startActivity(RuntimeEnvironment.getApplication(),
                (String) DecorationDesk.get().articles().get(0).get("ID"));
        ArticleMoveRegistConfirmActivity confirm = Office.screen(ArticleMoveRegistConfirmActivity.class);
        Host.until(() -> Office.text(confirm.getWindow().getDecorView()).contains("京A12345"));
    }

    @Test
    public void theHousesSecondOwnerIsPickedFromTheCustomerName() {
        backend.addOwner("P1001-B1-H1", "王芳", "13900000012");
        ArticleMoveRegistCreateActivity create = fill();
        Office.tap(create, "刘洋");
        // Tapping the shown customer name opens a popup with a NumberPicker over the house's
        // owners; value 1 selects the second owner.
        PopupWindow owners = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((NumberPicker) owners.getContentView().findViewById(R.id.check_picker)).setValue(1);
        owners.getContentView().findViewById(R.id.check_submit).performClick();
        Office.tap(create, "完成");
        Host.until(() -> DecorationDesk.get().articles().size() == 1);
        Map<String, Object> article = DecorationDesk.get().articles().get(0);
        assertEquals("王芳", article.get("CustomerName"));
        // The second owner's ID is the house key with -O2 appended, while EstateId stays the house
        // key.
        assertEquals("P1001-B1-H1-O2", article.get("CustomerID"));
        assertEquals("P1001-B1-H1", article.get("EstateId"));
    }

    @Test
    public void aProjectWithoutBuildingsKeepsNoHouseOfTheProjectBefore() {
        Realm realm = Realm.getDefaultInstance();
        // Removing project P1002's buildings from Realm leaves that project with no house to
        // select.
        realm.executeTransaction(r -> r.where(BuildingInfoObject.class).equalTo("ProjectId", "P1002").findAll().deleteAllFromRealm());
        realm.close();
        ArticleMoveRegistCreateActivity create = fill();
        Office.tap(create, "滨江花园");
        PopupWindow projects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((NumberPicker) projects.getContentView().findViewById(R.id.check_picker)).setValue(1); // 滨江壹号, without buildings
        // Confirming the project switch without buildings must clear the customer rather than keep
        // the earlier project's house and owner.
        projects.getContentView().findViewById(R.id.check_submit).performClick();
        Office.tap(create, "完成");
        // The empty customer is what blocks the submit, and nothing reaches the server.
        assertEquals("顾客姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DecorationDesk.get().articles().size());
    }

    @Test
    public void beforeTheStatusDictionaryIsSyncedTheHistoryFilterAsksForASync() {
        Realm realm = Realm.getDefaultInstance();
        // Deletes the status dictionary so the filter has nothing to offer.
        realm.executeTransaction(r -> r.where(DataDiscKey.class).equalTo("Code", "DistributeOrderStatus").findFirst().deleteFromRealm());
        realm.close();
        ArticleMoveRegistListHistoryActivity history = Office.open("/articlemregist/ArticleMoveRegistListHistoryActivity",
                ArticleMoveRegistListHistoryActivity.class);
        // Reset so the asserted toast can only come from the click, not from any toast shown while
        // the screen opened.
        ShadowToast.reset();
        history.findViewById(R.id.distributeorder_did_status_sort).performClick();
        assertEquals("请先同步数据库字典!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHistorySearchWhileOfflineDoesNotStayLoading() {
        ArticleMoveRegistListHistoryActivity history = Office.open("/articlemregist/ArticleMoveRegistListHistoryActivity",
                ArticleMoveRegistListHistoryActivity.class);
        // loadingView is a private field of the load frame, reached by reflection; the first wait
        // lets the initial load finish so the later check sees only the search.
        View loading = ReflectionHelpers.getField(history.findViewById(R.id.distributeorder_loadFrameLayout), "loadingView");
        Host.until(() -> loading.getVisibility() == View.GONE);
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) history.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        history.findViewById(R.id.distributeorder_did_search).performClick();
        assertEquals(history.getString(R.string.networkError_tip1), ShadowToast.getTextOfLatestToast());
        // The refused search must leave the loading view hidden rather than stuck on screen.
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void aMoveOutWithoutTheCarNumberIsNotSent() {
        ArticleMoveRegistCreateActivity create = fill();
        // A single space is treated as an empty plate number, so blank input is refused as well.
        Office.type(create, "车牌号", " ");
        Office.tap(create, "完成");
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DecorationDesk.get().articles().size());
    }
}
