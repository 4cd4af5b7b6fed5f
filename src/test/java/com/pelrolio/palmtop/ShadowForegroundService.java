package com.pelrolio.palmtop;

import android.app.Notification;
import android.app.Service;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

/**
 * Android treats startForeground(0, null) as "not in the foreground" (MessageService calls it so);
 * Robolectric's shadow throws on the null notification instead. Registered in robolectric.properties.
 */
@Implements(Service.class)
public class ShadowForegroundService extends ShadowService {

    @Implementation
    protected void startForeground(int id, Notification notification) throws Exception {
        if (id == 0 && notification == null) {
            stopForeground(true);
        } else {
            super.startForeground(id, notification);
        }
    }
}
