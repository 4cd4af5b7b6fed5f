/*
 * Checks that tapping each supplier entry in the main screen's service grid opens StaffRnActivity
 * with the expected module name. Each test runs a BackendServer and a ChatServer built on top of
 * it. The test logs in, opens the service grid, taps an entry and then reads the screen that the
 * tap requested, once per entry and in that order.
 */
package com.pelrolio.palmtop.activity;

import static com.pelrolio.palmtop.activity.MainScreenTest.shown;
import static com.pelrolio.palmtop.activity.MainScreenTest.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtop.R;
import com.ralrizo.rnmould.StaffRnActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;
import standin.ChatServer;

/** The work menu's supplier modules (供方签到, 供方审核) through the "/reactnative/StaffRnActivity" route. */
@RunWith(RobolectricTestRunner.class)
public class SupplierModulesTest {

    private BackendServer backend;
    private ChatServer chat;

    @Before
    public void servers() throws Exception {
        // The backend starts first because the chat server is built from it, and stop() shuts the
        // two down in the reverse order.
        backend = new BackendServer().start();
        chat = new ChatServer(backend).start();
    }

    @After
    public void stop() {
        chat.stop();
        backend.stop();
    }

    /** The module the supplier screen the app opened next shows. */
    private static String openedModule() {
        // Takes the screen the last tap asked for and checks that it targets StaffRnActivity. It
        // then starts that activity with the same intent so the moduleName extra reaches it.
        Intent next = Host.nextScreen();
        assertEquals(StaffRnActivity.class.getName(), next.getComponent().getClassName());
        StaffRnActivity screen = Robolectric.buildActivity(StaffRnActivity.class, next).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The screen is expected to show the unavailable message, formatted with the module name,
        // as the first child of its content view.
        assertEquals(screen.getString(R.string.staff_rn_unavailable, next.getStringExtra("moduleName")),
                ((TextView) content.getChildAt(0)).getText().toString());
        return next.getStringExtra("moduleName");
    }

    @Test
    public void supplierSignInAndReviewOpenTheirModules() {
        MainActivity main = Host.login("13800000001", "123456");
        main.findViewById(R.id.btn_service).performClick();
        GridView grid = shown(main, R.id.gv_modular);

        // Each tap is followed by its own openedModule call, so each module name is read from the
        // screen that tap started and not from an earlier one.
        tap(grid, "供方签到");
        assertEquals("NamedSign", openedModule());
        tap(grid, "供方审核");
        assertEquals("StaffEnterVerify", openedModule());
    }
}
