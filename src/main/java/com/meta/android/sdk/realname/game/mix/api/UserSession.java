/*
 * Holds the current account and profile for the whole process, created when getInstance is first
 * called. updateAccount stores the id and session strings and ignores empty ones, so an empty
 * reply keeps the earlier values. updateFromJson overwrites realname, age and nickname, falling
 * back to defaults for missing keys, and reports the visitor flag and age to Tracker. toUserInfo
 * copies the fields into a new UserInfo.
 */
package com.meta.android.sdk.realname.game.mix.api;

import android.text.TextUtils;

import com.meta.android.internal.sdk.realname.model.UserInfo;
import com.meta.android.sdk.realname.game.mix.storage.Tracker;

import org.json.JSONObject;

public final class UserSession {

    public String uid = "";

    public String sessionId = "";

    public String nickName = "";

    public boolean realNameVerified = false;

    public int age = 0;

    /**
     * The JVM initializes INSTANCE once, on the first access to this class, which makes creation
     * lazy and thread-safe.
     */
    public static class Holder {
        public static final UserSession INSTANCE = new UserSession();

        public static UserSession getInstance() {
            return INSTANCE;
        }
    }

    public static UserSession getInstance() {
        return Holder.getInstance();
    }

    public void updateAccount(String uid, String sessionId) {
        if (!TextUtils.isEmpty(uid)) {
            this.uid = uid;
        }
        if (!TextUtils.isEmpty(sessionId)) {
            this.sessionId = sessionId;
        }
    }

    public void updateFromJson(JSONObject object) {
        // Unlike updateAccount, missing keys overwrite the stored values with defaults: not
        // verified, visitor, age 0 and an empty nickname.
        boolean realnameAuth = object.optBoolean("realname", false);
        boolean visitor = object.optBoolean("visitor", true);
        int age = object.optInt("age", 0);
        String nickName = object.optString("nickname", "");
        this.realNameVerified = realnameAuth;
        this.age = age;
        this.nickName = nickName;
        Tracker.trackUserState(visitor, age);
    }

    public UserInfo toUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(this.uid);
        userInfo.setNickName(this.nickName);
        userInfo.setAge(this.age);
        userInfo.setRealName(this.realNameVerified);
        return userInfo;
    }
}
