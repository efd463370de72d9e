package com.meta.android.sdk.realname.game.mix.lifecycle;

import com.meta.android.sdk.realname.game.mix.rEEraalar.LifecycleDelegate;

/**
 * Implemented by objects that hand out their LifecycleDelegate.
 */
public interface LifecycleProvider {
    LifecycleDelegate getDelegate();
}
