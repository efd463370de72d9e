package com.meta.android.sdk.realname.game.mix.init;

import com.meta.android.sdk.realname.game.mix.init2.InitHandler;

/**
 * Empty base for init handlers; adds nothing beyond InitHandler.
 */
public abstract class BaseInitHandler implements InitHandler {
}
