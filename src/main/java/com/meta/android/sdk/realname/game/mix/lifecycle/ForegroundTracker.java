/*
 * Counts started and resumed activities to tell listeners when the whole app comes to the
 * foreground or goes to the background. Foreground fires on the first start while
 * foregroundPending is set; background fires once nothing is started and nothing has resumed
 * within 700 ms of the last pause. That delay runs on a private handler thread, and a resume
 * inside it cancels the check, so switching between activities reports nothing.
 */
package com.meta.android.sdk.realname.game.mix.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meta.android.sdk.realname.game.mix.util.LogUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Activity lifecycle tracker that notifies listeners when the app enters the foreground or the background.
 */
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Lazy singleton holder: the tracker, and with it its worker thread, is created when this
     * class is first used.
     */
    public static class Holder {
        public static final ForegroundTracker instance = new ForegroundTracker();

        public static ForegroundTracker getInstance() {
            return Holder.instance;
        }
    }

    /**
     * Listener interface for state change.
     */
    public interface Listener {
        void onForeground();

        void onBackground();
    }

    public int startedCount = 0;
    public int resumedCount = 0;
    /**
     * True at startup and after the delayed check found nothing resumed; it gates notifyBackground
     * and tells the first resume whether a check is pending.
     */
    public boolean resumeAllowed = true;
    public boolean foregroundPending = true;
    public final Set<Listener> listeners = new CopyOnWriteArraySet<>();

    public static ForegroundTracker getInstance() {
        return Holder.getInstance();
    }

    public HandlerThread workerThread;
    public Handler handler;

    /**
     * Runs on the worker thread 700 ms after the resumed count reached zero: marks resume as
     * allowed if still nothing is resumed, then reports background if nothing is started.
     */
    public Runnable backgroundCheck = new Runnable() {
        @Override
        public void run() {
            checkBackground(ForegroundTracker.this);
            dispatchBackground(ForegroundTracker.this);
        }
    };

    private ForegroundTracker() {
        workerThread = new HandlerThread("RealNameSDK.Looper");
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    public static void checkBackground(ForegroundTracker tracker) {
        tracker.allowResume();
    }

    public final void allowResume() {
        if (resumedCount == 0) {
            resumeAllowed = true;
        }
    }

    /**
     * Add a listener for state change.
     *
     * @param listener {@link Listener}
     */
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public static void dispatchBackground(ForegroundTracker tracker) {
        tracker.notifyBackground();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        LogUtils.info("-onActivityCreated-", activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        LogUtils.info("-onActivityDestroyed-", activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (startedCount == 0) {
            foregroundPending = false;
        }
        if (resumedCount == 0) {
            resumeAllowed = false;
        }
        // Decrement clamped at zero, so an unmatched pause leaves 0 rather than -1.
        resumedCount = Math.max(--resumedCount, 0);

        if (resumedCount == 0) {
            handler.postDelayed(backgroundCheck, 700);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumedCount++;

        // On the first resume, resumeAllowed false means a background check is pending from the
        // last pause, so it is cancelled; true means none is pending and the flag is just
        // consumed.
        if (resumedCount == 1) {
            if (resumeAllowed) {
                resumeAllowed = false;
            } else {
                handler.removeCallbacks(backgroundCheck);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;


        if (startedCount == 1 && foregroundPending) {
            for (Listener listener : listeners) {
                listener.onForeground();
            }
            foregroundPending = false;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        LogUtils.info("-onActivityStopped-", activity);
        // After the last stop nothing is reported yet while a background check is pending, because
        // resumeAllowed stays false until that check runs.
        startedCount = Math.max(--startedCount, 0);
        notifyBackground();
    }

    public final void notifyBackground() {
        if (startedCount == 0 && resumeAllowed) {
            for (Listener listener : listeners) {
                listener.onBackground();
            }
            foregroundPending = true;
        }
    }
}
