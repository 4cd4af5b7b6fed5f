package com.pelrolio.palmtop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application starts as on a phone: Tinker's start, its delegate, the library init. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsThroughTinkerDelegateAndInitializesTheLibrary() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof QEApp);
        assertSame(app, App.getInstance().getApplication());
        assertSame(app, com.pelrolio.palmtoplib.App.getContext());
        assertNotNull(ARouter.getInstance());
    }
}
