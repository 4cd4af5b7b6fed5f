/*
 * Holds two public string constants, each whose value equals its own field name.
 */
package com.ralrizo.bean;

public class EventRxTag {
    public EventRxTag() {
    }

    public static final String EventRxTag_getUser = "EventRxTag_getUser";
    public static final String EventRxTagE_getUser = "EventRxTagE_getUser";
}
