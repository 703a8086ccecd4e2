package com.tapsdk.tapad.internal.download.l.i.g;

/**
 * Whether callbacks for a task that has no model, such as when the listener was attached
 * mid-download, still go on.
 */
public interface d {
    void a(boolean isEnabled);

    boolean a();

    void b(boolean isEnabled);
}
