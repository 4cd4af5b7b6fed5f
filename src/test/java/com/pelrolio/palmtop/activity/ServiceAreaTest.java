/*
 * Walks from the main screen's owner tab through the personal info page to the service area list,
 * checking the class of each intent on the way. The test then checks which houses the list shows,
 * how its search handles hits and misses, and the owners screen opened from a house. A fresh
 * backend and chat server are started for each test, with two owners seeded on one house. The rows
 * helper reads only attached child views, so the tests wait for children as well as the adapter
 * count.
 */
package com.pelrolio.palmtop.activity;

import static com.pelrolio.palmtop.activity.MainScreenTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.setting.OwnerInformationActivity;
import com.pelrolio.palmtoplib.ui.activity.setting.ServiceAreaActivity;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.ralrizo.actvity.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;
import standin.ChatServer;

/** 我的 → 个人信息 → 服务区域: the houses of the butler's projects, and the owners of one of them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAreaTest {

    private BackendServer backend;
    private ChatServer chat;
    /**
     * The id of the first house listed; the owners screen must receive it as PropertyID.
     */
    private String flat;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
        flat = "P1001-B1-H1";
        // sex 0 is expected to show as 女 and 1 as 男 in the owner rows.
        backend.addOwner(flat, "陈静", "13912345678").sex = "0";
        backend.addOwner(flat, "刘洋", "13987654321").sex = "1";
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /**
     * Each hop asserts the target class before the activity is built, so a wrong navigation fails
     * at that hop and not later.
     */
    private static ServiceAreaActivity serviceArea() {
        MainActivity main = Host.login("13800000001", "123456");
        main.findViewById(R.id.btn_owner).performClick();
        shown(main, R.id.mineuserinfo).performClick();
        Intent toInfo = Host.nextScreen();
        assertEquals(UserInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, toInfo).setup().get();
        info.findViewById(R.id.mineserverarea).performClick();
        Intent toArea = Host.nextScreen();
        assertEquals(ServiceAreaActivity.class.getName(), toArea.getComponent().getClassName());
        return Robolectric.buildActivity(ServiceAreaActivity.class, toArea).setup().get();
    }

    /** Each row's texts, joined by spaces, top to bottom. */
    private static List<String> rows(RecyclerView list, int... ids) {
        List<String> rows = new ArrayList<>();
        // getChildCount counts only rows already laid out, which can be fewer than the adapter's
        // item count.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            // The separator is skipped before the first text, so three ids give, for example, 滨江花园
            // 1栋 101室.
            for (int id : ids) row.append(row.length() == 0 ? "" : " ").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            rows.add(row.toString());
        }
        return rows;
    }

    @Test
    public void theServiceAreaListsTheButlersHousesAndOpensAHousesOwners() {
        ServiceAreaActivity area = serviceArea();
        RecyclerView list = area.findViewById(R.id.area_recyclerView);
        // the houses of the butler's two projects (two buildings of two houses each), not those of the other organisation's
        Host.until(() -> list.getAdapter().getItemCount() == 8 && list.getChildCount() > 1);
        assertEquals(List.of("滨江花园 1栋 101室", "滨江花园 1栋 201室"),
                rows(list, R.id.area_project, R.id.area_building, R.id.area_house).subList(0, 2));

        list.getChildAt(0).performClick();
        Intent toOwners = Host.nextScreen();
        // Clicking the first row passes that house's id on to the owners screen.
        assertEquals(flat, toOwners.getStringExtra("PropertyID"));
        OwnerInformationActivity owners = Robolectric.buildActivity(OwnerInformationActivity.class, toOwners).setup().get();
        RecyclerView people = owners.findViewById(R.id.custom_list);
        Host.until(() -> people.getChildCount() == 2);
        // The header repeats the project, building and house of the row clicked.
        assertEquals("滨江花园 1栋 101室", ((TextView) owners.findViewById(R.id.owner_info_project)).getText() + " "
                + ((TextView) owners.findViewById(R.id.owner_info_structure)).getText() + " "
                + ((TextView) owners.findViewById(R.id.owner_info_property)).getText());
        assertEquals(List.of("陈静 女 13912345678", "刘洋 男 13987654321"),
                rows(people, R.id.owner_info_name, R.id.owner_info_sex, R.id.owner_info_phone));
    }

    @Test
    public void aSearchMatchingNoHouseOfTheAreaSaysSoInPlaceOfTheList() {
        ServiceAreaActivity area = serviceArea();
        RecyclerView list = area.findViewById(R.id.area_recyclerView);
        // Waiting for the full list first keeps the first load from overwriting the search result.
        Host.until(() -> list.getAdapter().getItemCount() == 8);
        EditText search = area.findViewById(R.id.serviceArea_searchTV);
        search.setText("城南"); // a project of another organisation
        area.findViewById(R.id.serviceArea_topSearchTV).performClick();
        TextView empty = ((LoadFrameLayout) area.findViewById(R.id.area_loadFrameLayout)).getEmptyTv();
        // The empty text lives inside the LoadFrameLayout and is shown in place of the list, which
        // the next assertion checks is hidden.
        Host.until(empty::isShown);
        assertEquals("没有相关信息", empty.getText().toString());
        assertFalse(list.isShown());

        search.setText("壹号");
        area.findViewById(R.id.serviceArea_topSearchTV).performClick();
        // 壹号 matches only one project, so 4 of the 8 houses remain, and the list is shown again.
        Host.until(() -> list.isShown() && list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        assertEquals("滨江壹号 1栋 101室", rows(list, R.id.area_project, R.id.area_building, R.id.area_house).get(0));
    }
}
