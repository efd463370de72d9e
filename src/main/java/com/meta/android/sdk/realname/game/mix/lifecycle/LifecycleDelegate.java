package com.meta.android.sdk.realname.game.mix.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the parts registered with an activity and detaches them when it is destroyed, so a late
 * result no longer reaches a closed screen.
 */
public class LifecycleDelegate {

    public final List<Detachable> parts = new CopyOnWriteArrayList<>();

    public void onCreate() {
    }

    public void register(Detachable part) {
        parts.add(part);
        part.attach();
    }

    public void onDestroy() {
        for (Detachable part : parts) {
            part.detach();
        }
        parts.clear();
    }
}
