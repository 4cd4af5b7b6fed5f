/*
 * Checks the visitor release flow. A visit pass is added on the decoration desk, and its code is
 * typed into the scan screen's manual entry. The release is then confirmed for a pass dated today,
 * and refused for one dated the day before. Cancel on the confirm screen is checked too.
 */
package com.pelrolio.palmtoplib.ui.activity.visitorlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelrolio.palmtop.Host;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.decorationappointment.Office;
import com.pelrolio.palmtoplib.ui.activity.scan.InputCodeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.ChatServer;
import standin.DecorationDesk;

/** 访客放行: the guard enters the code of an owner's visitor pass and lets the visitor through. */
@RunWith(RobolectricTestRunner.class)
public class VisitorLetTest {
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

    private static String day(int offset) {
        // Formats today plus offset days as yyyy-MM-dd in the default time zone. The long literal
        // keeps the multiplication in long arithmetic; day(-1) gives yesterday.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** The guard types the pass's code in 扫一扫's manual entry; the pass's screen opens and loads it. */
    private VisitorLetDetailActivity enter(String id) {
        InputCodeActivity input = Office.open("/scan/InputCodeActivity", InputCodeActivity.class);
        ((EditText) input.findViewById(R.id.edt_input)).setText(
                "{\"businessCode\":\"FK\",\"codeParameter\":\"VisitorAccess?ID=" + id + "&ProjectCode=P1001\"}");
        input.findViewById(R.id.input_btn).performClick();
        VisitorLetDetailActivity pass = Office.screen(VisitorLetDetailActivity.class);
        // The pass screen is ready once the visitor's name has loaded.
        Host.until(() -> Office.text(pass.getWindow().getDecorView()).contains("陈静"));
        return pass;
    }

    @Test
    public void todaysVisitorIsLetThrough() {
        String id = DecorationDesk.get().addVisit("陈静", "13600000001", day(0), "刘洋", "滨江花园", "1栋", "101室");
        VisitorLetDetailActivity pass = enter(id);
        Office.tap(pass, "确认放行");
        Host.until(pass::isFinishing);
        assertEquals("放行成功", ShadowToast.getTextOfLatestToast());
        // A successful release raises the pass's VisitCount from "0" to "1".
        assertEquals("1", DecorationDesk.get().visits().get(0).get("VisitCount"));
    }

    @Test
    public void anExpiredPassIsRefused() {
        String id = DecorationDesk.get().addVisit("陈静", "13600000001", day(-1), "刘洋", "滨江花园", "1栋", "101室");
        VisitorLetDetailActivity pass = enter(id);
        // The expiry toast appears as soon as the pass loads, before any tap.
        assertEquals("二维码已过期", ShadowToast.getTextOfLatestToast());
        Office.tap(pass, "确认放行");
        Host.until(() -> "放行失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refused release leaves VisitCount at "0".
        assertEquals("0", DecorationDesk.get().visits().get(0).get("VisitCount"));
    }

    @Test
    public void cancelClosesTheConfirmScreen() {
        VisitorLetConfirmActivity confirm = Office.open("/visitorlet/VisitorLetConfirmActivity", VisitorLetConfirmActivity.class);
        Office.tap(confirm, "取消");
        // Cancel finishes the confirm screen directly.
        assertTrue(confirm.isFinishing());
    }
}
