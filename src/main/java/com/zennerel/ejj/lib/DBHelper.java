/*
 * Opens yxc_exam.db at version 1 and fills it from an assets SQL script. Callers must call
 * createDataBase before querying, because onCreate and onUpgrade do nothing. The script runs only
 * while no table named yxc_exam exists, and every statement runs inside one transaction.
 */
package com.zennerel.ejj.lib;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 题库：第一次使用时由 assets 里的 yxc_exam.sql 建表并写入题目。
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "yxc_exam.db";
	private static final String DB_SCRIPT = "yxc_exam.sql";
	private Context context;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	public void createDataBase() throws IOException {
		SQLiteDatabase db = getWritableDatabase();
		// The script must create a table named exactly yxc_exam; otherwise this check fails on
		// every call and the whole script runs again.
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { "yxc_exam" });
		boolean exists = c.moveToFirst();
		c.close();
		if (exists) {
			return;
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(DB_SCRIPT), "UTF-8"));
		db.beginTransaction();
		try {
			StringBuilder statement = new StringBuilder();
			// Lines are kept with their newlines, and a statement ends only at a line whose
			// trimmed text ends in ';'. A statement may therefore span lines, and a semicolon in
			// the middle of a line does not split it.
			for (String line; (line = in.readLine()) != null;) {
				statement.append(line).append('\n');
				if (line.trim().endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
			// Reached only if every statement ran. On an exception, endTransaction rolls back, the
			// table stays absent, and the next call retries the whole script.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			in.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
