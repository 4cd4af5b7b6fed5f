package com.ralrizo.base.RxBus;

/**
 * Thread on which an {@link com.ralrizo.base.RxBus.annotation.Subscriber} action is called.
 */
public enum ThreadMode {
    /** the Android main thread */
    MAIN,
    /** RxJava's io scheduler */
    IO,
    /** a new thread per event */
    NEW_THREAD
}
