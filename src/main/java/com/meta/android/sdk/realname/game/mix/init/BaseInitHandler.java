/*
 * Abstract base for init handlers that adds nothing to InitHandler.
 */
package com.meta.android.sdk.realname.game.mix.init;

public abstract class BaseInitHandler implements InitHandler {
}
