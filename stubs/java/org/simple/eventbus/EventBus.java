// Stand-in for AndroidEventBus (org.simple.eventbus), not served by any registry: only the members this app calls.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Delivers an event to the @Subscriber methods whose tag equals the post's tag and whose parameter
 * type (boxed) takes the event. Sticky events are kept per (class, tag) and handed to each later
 * registerSticky until removed.
 */
public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus INSTANCE = new EventBus();

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private final List<Object[]> stickyEvents = new ArrayList<>(); // {event, tag}
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService async = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || subscribers.containsKey(subscriber)) return;
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public void registerSticky(Object subscriber) {
        register(subscriber);
        List<Object[]> sticky;
        synchronized (this) {
            sticky = new ArrayList<>(stickyEvents);
        }
        for (Object[] e : sticky) {
            synchronized (this) {
                if (!stickyEvents.contains(e)) continue; // removed by an earlier delivery
            }
            deliver(subscriber, e[0], (String) e[1]);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers.keySet());
        }
        for (Object s : targets) deliver(s, event, tag);
    }

    public void postSticky(Object event) {
        postSticky(event, DEFAULT_TAG);
    }

    public void postSticky(Object event, String tag) {
        synchronized (this) {
            stickyEvents.add(new Object[]{event, tag});
        }
        post(event, tag);
    }

    public void removeStickyEvent(Class<?> eventClass) {
        removeStickyEvent(eventClass, DEFAULT_TAG);
    }

    public synchronized void removeStickyEvent(Class<?> eventClass, String tag) {
        for (int i = stickyEvents.size() - 1; i >= 0; i--) {
            Object[] e = stickyEvents.get(i);
            if (boxed(eventClass).isInstance(e[0]) && equal(tag, (String) e[1])) stickyEvents.remove(i);
        }
    }

    private void deliver(final Object subscriber, final Object event, String tag) {
        List<Method> methods;
        synchronized (this) {
            methods = subscribers.get(subscriber);
        }
        if (methods == null || event == null) return;
        for (final Method m : methods) {
            Subscriber a = m.getAnnotation(Subscriber.class);
            if (!equal(a.tag(), tag) || !boxed(m.getParameterTypes()[0]).isInstance(event)) continue;
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    try {
                        m.invoke(subscriber, event);
                    } catch (Exception e) {
                        throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                    }
                }
            };
            if (a.mode() == ThreadMode.ASYNC) async.execute(call);
            else if (a.mode() == ThreadMode.POST || Looper.myLooper() == Looper.getMainLooper()) call.run();
            else mainHandler.post(call);
        }
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static Class<?> boxed(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == boolean.class) return Boolean.class;
        if (c == long.class) return Long.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }
}
