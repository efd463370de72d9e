/*
 * Plain mutable holder for four account fields, with getters and setters that do no checks. A
 * field that was never set keeps the Java default: uid and nickName are null, age is 0 and
 * realName is false.
 */
package com.meta.android.internal.sdk.realname.model;

/**
 * The account handed to the game by InitCallback.onInitSuccess.
 */
public class UserInfo {

    private String uid;
    private String nickName;
    private int age;
    private boolean realName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isRealName() {
        return realName;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

}
