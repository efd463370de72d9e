/*
 * Pairs an event name with a readable description; DefaultTracker sends the name as kind and the
 * description as desc.
 */
package com.meta.android.sdk.realname.game.mix.storage;

public class TrackEvent {

    public String name;
    public String description;

    public TrackEvent(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }
}
