package com.meta.android.sdk.realname.game.mix.lifecycle;

/**
 * A part bound to a screen's lifecycle; detached when the screen is destroyed.
 */
public interface Detachable {
    void attach();

    void detach();
}
