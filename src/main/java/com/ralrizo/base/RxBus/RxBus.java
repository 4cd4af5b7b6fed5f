/*
 * Delivers posted events to Action1 fields annotated with Subscriber on registered objects.
 * register reads those fields once by reflection and subscribes each one to a shared serialized
 * PublishSubject. Each subscription is filtered by tag and by the element type read from the
 * action's class, and is observed on the scheduler its ThreadMode names. The subscriptions are
 * grouped per registered object, so unRegister can end them together. Only objects registered at
 * the time of a post receive its event, because nothing is replayed.
 */
package com.ralrizo.base.RxBus;

import android.util.Log;

import com.ralrizo.base.RxBus.annotation.Subscriber;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.IdentityHashMap;
import java.util.Map;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Event bus on a RxJava subject. post(event, tag) reaches every registered object's
 * {@link Subscriber} members with the same tag whose parameter type accepts the event.
 */
public class RxBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "RxBus";

    private static volatile RxBus instance;

    /**
     * Serialized so that post may be called from several threads at once without breaking the
     * subject's one-call-at-a-time rule.
     */
    private final Subject<Event, Event> bus = new SerializedSubject<>(PublishSubject.<Event>create());
    /**
     * Keyed by identity, so two equal but distinct objects each get their own group; access is
     * guarded by synchronizing on the map itself.
     */
    private final Map<Object, CompositeSubscription> subscriptions = new IdentityHashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event, String tag) {
        bus.onNext(new Event(event, tag));
    }

    /**
     * A second register of the same object is ignored. Field values are read now, so an action
     * assigned after this call is never subscribed, and a field that is still null is skipped.
     */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscriptions) {
            if (subscriptions.containsKey(subscriber)) {
                return;
            }
            CompositeSubscription group = new CompositeSubscription();
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                String name = c.getName();
                // Stops at the first framework class, so only the app's own classes up the chain
                // are scanned.
                if (name.startsWith("android.") || name.startsWith("java.")) {
                    break;
                }
                for (Field field : c.getDeclaredFields()) {
                    Subscriber sub = field.getAnnotation(Subscriber.class);
                    if (sub == null || !Action1.class.isAssignableFrom(field.getType())) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        Action1<?> action = (Action1<?>) field.get(subscriber);
                        if (action != null) {
                            group.add(subscribe(sub, actionType(action), new ActionTarget(action)));
                        }
                    } catch (IllegalAccessException e) {
                        Log.e(TAG, "register " + field, e);
                    }
                }
            }
            // The group is stored even when no field matched, and that still blocks later register
            // calls for this object.
            subscriptions.put(subscriber, group);
        }
    }

    public void unRegister(Object subscriber) {
        CompositeSubscription group;
        synchronized (subscriptions) {
            group = subscriptions.remove(subscriber);
        }
        if (group != null) {
            group.unsubscribe();
        }
    }

    private rx.Subscription subscribe(final Subscriber sub, final Class<?> type, final Action1<Object> target) {
        Observable<Event> events = bus.filter(new Func1<Event, Boolean>() {
            @Override
            public Boolean call(Event e) {
                // An event passes when its tag equals the annotation's tag and its value is null,
                // the action's type is unknown, or the value is an instance of that type, with
                // primitives boxed.
                return sub.tag().equals(e.tag) && (e.value == null || type == null || box(type).isInstance(e.value));
            }
        });
        // onBackpressureBuffer queues events while the chosen scheduler falls behind. An exception
        // from the action is logged here, so one failing call, including a ClassCastException when
        // the type was unknown, does not end the subscription.
        return events.onBackpressureBuffer().observeOn(scheduler(sub.mode())).subscribe(new Action1<Event>() {
            @Override
            public void call(Event e) {
                try {
                    target.call(e.value);
                } catch (Exception ex) {
                    Log.e(TAG, "subscriber for tag " + e.tag + " failed", ex);
                }
            }
        });
    }

    private static Scheduler scheduler(ThreadMode mode) {
        switch (mode) {
            case MAIN:
                return AndroidSchedulers.mainThread();
            case IO:
                return Schedulers.io();
            default:
                return Schedulers.newThread();
        }
    }

    /** The event type an anonymous Action1 class declares, or null when it can't be read (raw, lambda). */
    private static Class<?> actionType(Action1<?> action) {
        for (Class<?> c = action.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Action1.class) {
                    // For new Action1<String>() this is String, for Action1<List<String>> it is
                    // List, and a type variable or wildcard argument gives null.
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof Class) {
                        return (Class<?>) arg;
                    }
                    if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                        return (Class<?>) ((ParameterizedType) arg).getRawType();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Class.isInstance returns false for every value when called on a primitive class, so
     * int.class is mapped to Integer.class and so on.
     */
    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private static class Event {
        final Object value;
        final String tag;

        Event(Object value, String tag) {
            this.value = value;
            // A null tag becomes DEFAULT_TAG, so post(event, null) reaches subscribers with the
            // default tag.
            this.tag = tag == null ? DEFAULT_TAG : tag;
        }
    }

    /**
     * Lets an action of any element type be called with an Object through a raw call; a value of
     * the wrong type fails inside the action and is caught in subscribe.
     */
    private static class ActionTarget implements Action1<Object> {
        private final Action1 action;

        ActionTarget(Action1<?> action) {
            this.action = action;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void call(Object value) {
            action.call(value);
        }
    }
}
