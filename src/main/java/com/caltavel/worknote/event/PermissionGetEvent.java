/*
 * Wraps one permission outcome; PERMISSION_RECEIVE_OK is the only value it can carry.
 */
package com.caltavel.worknote.event;

/**
 * 权限接口返回后（sticky）发送，列表页收到成功结果后才加载数据。
 */
public class PermissionGetEvent extends BaseEvent {

    public enum Event {
        PERMISSION_RECEIVE_OK
    }

    private final Event event;

    public PermissionGetEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
