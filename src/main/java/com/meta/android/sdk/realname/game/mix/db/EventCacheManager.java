/*
 * Keeps event strings in a local SQLite table and uploads them in batches. addEvent stores each
 * string through EventDataDao on the AppExecutors IO executor. flushEvents runs from init and from
 * each foreground or background callback of ForegroundTracker; it reads at most 30 of the oldest
 * rows, wraps their JSON in a "log" array and POSTs it. On success the same rows are removed with
 * deleteEvents, so rows from a failed send stay for a later flush.
 */
package com.meta.android.sdk.realname.game.mix.db;

import android.app.Application;
import android.content.Context;

import com.meta.android.sdk.realname.game.mix.executor.AppExecutors;
import com.meta.android.sdk.realname.game.mix.http.HttpCallback;
import com.meta.android.sdk.realname.game.mix.http.HttpMethod;
import com.meta.android.sdk.realname.game.mix.http.HttpRequest;
import com.meta.android.sdk.realname.game.mix.lifecycle.ForegroundTracker;
import com.meta.android.sdk.realname.game.mix.entity.EventData;
import com.meta.android.sdk.realname.game.mix.util.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCacheManager implements ForegroundTracker.Listener {

	private static final String TAG = "EventDataCacheManager";

	/**
	 * Created in init and shared by addEvent, deleteEvents and flushEvents, so every queued
	 * database task runs on the same IO executor.
	 */
	public AppExecutors executor;
	public EventDataDao dao;

	/**
	 * The JVM builds INSTANCE when this holder class is first loaded, which is the first
	 * getInstance call, so one manager is created without explicit locking.
	 */
	public static class SingletonHolder {
		public static final EventCacheManager INSTANCE = new EventCacheManager();

		public static EventCacheManager getInstance() {
			return INSTANCE;
		}
	}

	public static EventCacheManager getInstance() {
		return SingletonHolder.getInstance();
	}

	@Override
	public void onBackground() {
		LogUtils.debug(TAG, "onApplicationEnterBackground.");
		flushEvents();
	}

	/**
	 * 初始化事件缓存队列
	 * @param context
	 */
	public void init(Context context) {
		// init must run before addEvent, deleteEvents or flushEvents, because executor and dao stay
		// null until here.
		this.dao = EventDataDao.getInstance(context);
		this.executor = new AppExecutors();
		ForegroundTracker.getInstance().addListener(this);
		// Registered once with the application: a repeated init first takes the earlier one off.
		Application application = (Application) context.getApplicationContext();
		application.unregisterActivityLifecycleCallbacks(ForegroundTracker.getInstance());
		application.registerActivityLifecycleCallbacks(ForegroundTracker.getInstance());
		flushEvents();
	}

	public void addEvent(final String data) {
		// The insert runs on the IO thread and nothing waits for it, so the caller returns before
		// the row exists.
		executor.getIoExecutor().execute(new Runnable() {
			@Override
			public void run() {
				dao.insert(new EventData(data));
			}
		});

	}

	public void deleteEvents(final List<EventData> events) {
		executor.getIoExecutor().execute(new Runnable() {
			@Override
			public void run() {
				dao.deleteEvents(events);
			}
		});
	}

	/**
	 * The lock covers only handing the task to the executor; counting, reading and sending happen
	 * later on the IO thread.
	 */
	public final synchronized void flushEvents() {
		LogUtils.debug(new Object[]{"execute cache event log."});
		executor.getIoExecutor().execute(new Runnable() {
			@Override
			public void run() {
				final long eventCount = dao.count();
				LogUtils.debug(new Object[]{"database event log count=" + eventCount});
				// An empty table sends no request at all.
				if (eventCount == 0) {
					return;
				}
				List<EventData> events;
				// With 45 stored rows, queryOldest(30) returns ids in ascending order up to the
				// 30th and the other 15 wait for the next flush; with 12 rows, queryAll returns
				// all 12.
				if (eventCount > 30) {
					events = dao.queryOldest(30);
				} else {
					events = dao.queryAll();
				}
				try {
					JSONObject body = new JSONObject();

					JSONArray jsonArray = new JSONArray();
					for (EventData event : events) {
						// A row whose data is not a JSON object string is left out of the body,
						// but stays in the batch, so it is deleted with the others once sent.
						try {
							jsonArray.put(new JSONObject(event.getData()));
						} catch (JSONException e) {
							continue;
						}
					}
					body.put("log", jsonArray);

					// The system property "realname.track.cache.url" overrides the default
					// endpoint when it is set.
					new HttpRequest.Builder(HttpMethod.POST, System.getProperty("realname.track.cache.url",
							"https://cp-push.events.example/in_purchase/intermodal"))
							.setRetryTimes(1)
							.setCallback(new HttpCallback.Listener() {
								@Override
								public void onStart() {

								}

								@Override
								public void onFail(int code, String msg) {
									// Nothing is deleted here, so the same rows are read and sent
									// again on the next flush.
									LogUtils.error(new Object[]{"track cache  send event fail fail="+body.toString()});
								}

								@Override
								public void onSuccess(Object o) {
									sendSuccess((String) o);
								}

								public void sendSuccess(String result) {
									LogUtils.error(new Object[]{"send cache success=="+Thread.currentThread().getName()});
									// Deletes by id exactly the rows read for this batch; rows
									// added after the query keep their place in the table.
									deleteEvents(events);
								}
							}).setBody(body.toString()).execute();


				} catch (JSONException e) {
					// Reached only if putting the array into the body fails; the batch is then
					// neither sent nor deleted.
					LogUtils.error("error ---",e);
				}
			}
		});
	}


	@Override
	public void onForeground() {
		LogUtils.debug(TAG, "onApplicationEnterForeground.");
		flushEvents();
	}

}
