package com.meta.android.sdk.realname.game.mix.rEEraalar;

/**
 * Implemented by objects that hand out their LifecycleDelegate.
 */
public interface Detachable {
    LifecycleDelegate getDelegate();
}
