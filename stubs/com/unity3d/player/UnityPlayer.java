/*
 * Stand-in for the Unity engine's UnityPlayer (not shipped): the members MetaAdBridge calls.
 * UnitySendMessage prints each message and keeps it for a run or test to read.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {

    public static Activity currentActivity;

    /** Each message as {gameObject, method, message}, oldest first. */
    public static final List<String[]> messages = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("Unity <- " + gameObject + "." + method + "(" + message + ")");
        messages.add(new String[]{gameObject, method, message});
    }
}
