/*
 * Opens the SQLite file "RealNameSdk.db" at schema version 1 and creates the t_events table on
 * first use. Each row holds an autoincrement _id, a non-null data text and a non-null integer
 * timestamp. An upgrade drops the table and creates it again, which discards every stored event.
 */
package com.meta.android.sdk.realname.game.mix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import com.meta.android.sdk.realname.game.mix.util.LogUtils;

public class EventDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "RealNameSdk.db";
	private static final String TAG = "RealNameSdkDbHelper";

	/**
	 * AUTOINCREMENT keeps ids from being reused, so EventDataDao can order rows by _id to get
	 * insertion order.
	 */
	public static final String CREATE_TABLE_SQL = String.format(
			"CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT NOT NULL,%s INTEGER NOT NULL)",
					"t_events",
					"_id",
					"data",
					"timestamp");

	public static final String DROP_TABLE_SQL = String.format("DROP TABLE IF EXISTS %s", "t_events");


	public EventDbHelper(@Nullable Context context) {
		super(context, DB_NAME, null,1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtils.debug(TAG, "onCreate table =>" + CREATE_TABLE_SQL);
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtils.debug(TAG, "onUpgrade table =>" + CREATE_TABLE_SQL);
		db.execSQL(DROP_TABLE_SQL);
		db.execSQL(CREATE_TABLE_SQL);
	}
}
