/*
 * Exposes a LifecycleDelegate, whose onDestroy detaches every part registered through it.
 */
package com.meta.android.sdk.realname.game.mix.lifecycle;

public interface LifecycleProvider {
    LifecycleDelegate getDelegate();
}
