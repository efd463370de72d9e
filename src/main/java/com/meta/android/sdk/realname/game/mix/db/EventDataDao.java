/*
 * Reads and writes the t_events table that EventDbHelper creates: counting, inserting, reading the
 * oldest N or all rows in id order, and deleting a batch by id. Each method that opens the
 * database locks on the DAO instance, so calls from different threads run one at a time. Each of
 * these methods opens its own handle from the helper and closes it before returning. cursorToList
 * turns query rows into EventData objects and closes the cursor.
 */
package com.meta.android.sdk.realname.game.mix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meta.android.sdk.realname.game.mix.entity.EventData;
import com.meta.android.sdk.realname.game.mix.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EventDataDao {

	public EventDbHelper dbHelper;

	/**
	 * 构造方法
	 * @param context Context
	 */
	public EventDataDao(Context context) {
		dbHelper = new EventDbHelper(context);
	}

	public static EventDataDao instance;

	/**
	 * The first context passed creates the shared instance, and the contexts passed later are
	 * ignored.
	 */
	public static EventDataDao getInstance(Context context) {
		if (instance == null) {
			instance = new EventDataDao(context);
		}
		return instance;
	}

	public synchronized long count() {
		long count = 0L;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// count(*) returns exactly one row, which is why the code reads column 0 right after
		// moveToFirst.
		final Cursor cursor = database.rawQuery(String.format("SELECT count(*) FROM %s", "t_events"), null);
		if (cursor != null) {
			cursor.moveToFirst();
			count = cursor.getLong(0);
			cursor.close();
		}
		database.close();
		return count;
	}

	/**
	 * 向数据库插入一条记录
	 *
	 * @param eventData 记录
	 * @return 返回一个新行的主键ID
	 */
	public synchronized long insert(EventData eventData) {
		long rowId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("data", eventData.getData());
		// The stored timestamp is the insert time in milliseconds and is not the time the event
		// happened.
		values.put("timestamp", System.currentTimeMillis());
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, and that value
		// replaces the initial 0.
		rowId = db.insert("t_events", null, values);
		LogUtils.error("EventDataDao","insert db ===" + rowId);
		db.close();
		return rowId;
	}


	/**
	 * 按ID升序查询最早的指定数目的记录
	 * @param limit 查询的记录数量
	 */
	public synchronized List<EventData> queryOldest(int limit) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Because _id is AUTOINCREMENT, ascending _id is insertion order, so LIMIT 30 gives the 30
		// earliest stored events.
		Cursor cursor = db.rawQuery(String.format("SELECT * FROM %s ORDER BY %s ASC LIMIT %d",
				"t_events", "_id", limit), null);
		List<EventData> eventList = cursorToList(cursor);
		db.close();
		return eventList;
	}

	/**
	 * Looks up each column by name. A null cursor gives an empty list.
	 */
	public final List<EventData> cursorToList(Cursor cursor) {
		List<EventData> events = new ArrayList<>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex("_id"));
				String data = cursor.getString(cursor.getColumnIndex("data"));
				long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
				events.add(new EventData(id, data, timestamp));
			}
			cursor.close();
		}
		return events;
	}

	public boolean deleteEvents(List<EventData> events) {
		synchronized (EventDataDao.this) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			long startTime = System.currentTimeMillis();
			String sql = String.format("DELETE FROM %s WHERE %s = ? ", "t_events", "_id");
			int successDelete = 0;
			// Every delete runs in one transaction with a single compiled statement rebound for
			// each id, and an id that is no longer present adds 0 to the total.
			db.beginTransaction();
			SQLiteStatement statement = db.compileStatement(sql);
			try {
				for (EventData event : events) {
					statement.bindLong(1, event.getId());
					successDelete += statement.executeUpdateDelete();
				}
				db.setTransactionSuccessful();
			} finally {
				statement.close();
				db.endTransaction();
			}
			LogUtils.debug(new Object[]{"批量删除数据,执行了" + (System.currentTimeMillis() - startTime) + "ms,删除-" + successDelete});
			db.close();

			// True if at least one row was removed; an empty list, or ids that are already gone,
			// give false.
			return successDelete > 0;
		}
	}


	public synchronized List<EventData> queryAll() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(String.format("SELECT * FROM %s ORDER BY %s ASC",
				"t_events", "_id"), null);
		List<EventData> eventList = cursorToList(cursor);
		db.close();
		return eventList;
	}

}
