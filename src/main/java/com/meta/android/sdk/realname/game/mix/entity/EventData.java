/*
 * Holds one cached event record: a numeric id, its serialized data string and a timestamp, with
 * getters for id and data and a readable string form.
 */
package com.meta.android.sdk.realname.game.mix.entity;

public class EventData {
    public long id;
    public String data;
    public long timeStamp;

    public EventData(long id, String data, long timeStamp) {
        this.id = id;
        this.data = data;
        this.timeStamp = timeStamp;
    }
    /**
     * Leaves id and timeStamp at 0.
     */
    public EventData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "EventDataEntity{" +
                "id=" + id +
                ", data='" + data + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
