/*
 * Walks the first run in one test, from the launcher to the guide and then to the login form. At
 * each step it reads the intent recorded by the application's shadow and builds the next activity
 * from that intent. It asserts the class the intent names and then what the new screen shows.
 */
package com.pelrolio.palmtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelrolio.palmtop.activity.NewLoginActivity;
import com.pelrolio.palmtop.activity.WelcomeActivity;
import com.pelrolio.palmtoplib.ui.activity.login.GlideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's start as a phone runs it: Application, launcher, first-run guide, login form. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunGoesFromWelcomeThroughTheGuideToTheLoginForm() {
        Application app = Host.start();
        // Before any screen is built, these checks confirm that Host.start wired the application
        // into both App singletons.
        assertTrue(app instanceof QEApp);
        assertSame(app, App.getInstance().getApplication());
        assertNotNull(com.pelrolio.palmtoplib.App.getContext());

        // The pause and resume run onResume a second time. The empty queue checked below shows
        // that this extra resume does not start the guide again.
        Robolectric.buildActivity(WelcomeActivity.class).setup().pause().resume(); // as after the permission dialog
        // The guide is started by posted main-thread work, so the looper is idled before the
        // intent is read.
        ShadowLooper.idleMainLooper();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GlideActivity.class.getName(), guide.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity()); // opened once

        GlideActivity glide = Robolectric.buildActivity(GlideActivity.class, guide).setup().get();
        ViewPager pager = glide.findViewById(com.pelrolio.palmtoplib.R.id.glide_viewpager);
        View enter = glide.findViewById(com.pelrolio.palmtoplib.R.id.glideBtn);
        // The item count minus one is the index of the last page, and the enter button is expected
        // to be visible only once that page is current.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // No idle is needed here, because the click records the login start directly.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());

        // Building from the login intent passes that intent's extras on to the form.
        NewLoginActivity form = Robolectric.buildActivity(NewLoginActivity.class, login).setup().get();
        assertTrue(form.findViewById(R.id.et_user_name).isShown());
        assertTrue(form.findViewById(R.id.et_company_pwd).isShown());
        assertTrue(form.findViewById(R.id.login_btn).isShown());
    }
}
