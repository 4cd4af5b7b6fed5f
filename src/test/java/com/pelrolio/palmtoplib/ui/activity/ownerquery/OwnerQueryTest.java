package com.pelrolio.palmtoplib.ui.activity.ownerquery;

import static com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.CustomerDesk;

/** 业主查询 (work menu): pick the management office, search an owner by name, open the owner's details. */
@RunWith(RobolectricTestRunner.class)
public class OwnerQueryTest {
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

    @Test
    public void anOwnerOfTheChosenOfficeIsFoundAndShown() {
        String[] project = backend.projectsOf("ORG1").get(0);
        CustomerDesk.current().addOwner(project[0], project[1], "张三", "3-201", "13912345678");
        CustomerDesk.current().addOwner(project[0], project[1], "李四", "3-202", "13912345679");
        OwnerQueryActivity query = open("/ownerquery/OwnerQueryActivity", OwnerQueryActivity.class);

        query.findViewById(R.id.ll_all).performClick();
        Intent toSwitch = Host.nextScreen();
        CommunitySwitchActivity offices = Robolectric.buildActivity(CommunitySwitchActivity.class, toSwitch).setup().get();
        RecyclerView officeRows = offices.findViewById(R.id.community_recyclerView);
        Host.until(() -> officeRows.getAdapter().getItemCount() > 0 && officeRows.findViewHolderForAdapterPosition(0) != null);
        officeRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(offices).getResultCode());
        shadowOf(query).receiveResult(toSwitch, Activity.RESULT_OK, Host.delivered(shadowOf(offices).getResultIntent()));
        assertEquals(project[1], ((TextView) query.findViewById(R.id.top_community_tv)).getText().toString());

        ((EditText) query.findViewById(R.id.et_search)).setText("张三");
        query.findViewById(R.id.query_search_pll).performClick();
        RecyclerView rows = query.findViewById(R.id.recyclerView);
        Host.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        TextView name = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ownername);
        assertEquals("张三", name.getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        PersonalOwnerQueryActivity owner = Screens.next(PersonalOwnerQueryActivity.class);
        Host.until(() -> shows(owner, "13912345678"));
        assertEquals(true, shows(owner, "3-201"));
    }

    @Test
    public void searchingAsksForTheOfficeFirst() {
        OwnerQueryActivity query = open("/ownerquery/OwnerQueryActivity", OwnerQueryActivity.class);
        ((EditText) query.findViewById(R.id.et_search)).setText("张三");
        query.findViewById(R.id.query_search_pll).performClick();
        assertEquals("请先选择管理处", ShadowToast.getTextOfLatestToast());
    }

    private static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    private static boolean find(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (find(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
