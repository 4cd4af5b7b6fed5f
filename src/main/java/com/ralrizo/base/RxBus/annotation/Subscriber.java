package com.ralrizo.base.RxBus.annotation;

import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an rx.functions.Action1 field that RxBus calls for events posted
 * under {@link #tag()}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Subscriber {
    String tag() default RxBus.DEFAULT_TAG;

    ThreadMode mode() default ThreadMode.MAIN;
}
