package com.pelrolio.palmtop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.pelrolio.palmtop.component.MessageService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What Android itself does for the app on a phone: permissions the user granted, bound services. */
final class Host {

    private Host() {
    }

    static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Intent intent = new Intent(app, MessageService.class);
        MessageService service = Robolectric.buildService(MessageService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MessageService.class), service.onBind(intent));
        return app;
    }
}
