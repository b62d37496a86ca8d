package function.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process notifications by key: a post calls, at once and in the order they were added, the
 * listeners added for that key, until one of them answers true.
 */
public class NotificationCenter {

    public static final NotificationCenter defaultCenter = new NotificationCenter();

    /**
     * Neither the map nor the lists are locked, so adding, removing and posting must all happen on
     * one thread.
     */
    private final Map<String, List<NotificationListener>> listeners = new HashMap<>();

    public void addListener(String key, NotificationListener listener) {
        List<NotificationListener> list = listeners.get(key);
        // A key's list is made on its first add and kept even after removeListener empties it.
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        // A listener added twice under one key is called only once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * Removes the listener from every key.
     */
    public void removeListener(NotificationListener listener) {
        for (List<NotificationListener> list : listeners.values()) {
            // Does nothing for keys the listener was never added to.
            list.remove(listener);
        }
    }

    public void postNotification(String key) {
        NotificationListener.Notification notification = new NotificationListener.Notification();
        notification.key = key;
        post(notification);
    }

    public void postNotification(String key, int arg1) {
        NotificationListener.Notification notification = new NotificationListener.Notification();
        // arg1 is left unset by the key-only overload.
        notification.key = key;
        notification.arg1 = arg1;
        post(notification);
    }

    private void post(NotificationListener.Notification notification) {
        List<NotificationListener> list = listeners.get(notification.key);
        if (list == null) {
            // With no listener for the key, the notification is dropped, not kept for later.
            return;
        }
        // A copy: a listener may add or remove listeners while it handles the notification.
        for (NotificationListener listener : new ArrayList<>(list)) {
            // true stops delivery: later listeners for the key are not called.
            if (listener.onNotification(notification)) {
                break;
            }
        }
    }
}
