// Stand-in for AndroidEventBus (org.simple.eventbus), not served by any registry: only the members this app calls.
package org.simple.eventbus;

/** The thread a subscriber runs on: the main thread, the posting thread, or a background thread. */
public enum ThreadMode {
    MAIN, POST, ASYNC
}
