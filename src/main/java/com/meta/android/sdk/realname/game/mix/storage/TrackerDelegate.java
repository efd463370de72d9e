/*
 * Pluggable back end for Tracker: init prepares it with a context, track delivers each event with
 * its params.
 */
package com.meta.android.sdk.realname.game.mix.storage;

import android.content.Context;

import java.util.Map;

public interface TrackerDelegate {

    void init(Context context);

    void track(TrackEvent event, Map<String, Object> params);

}
