/*
 * Loads exam questions from the local SQLite table yxc_exam into M_MQ objects. The subject code
 * and practice mode decide three things: the chapter filter, whether rows are shuffled or sorted,
 * and how many rows come back. getMQs opens its own DBHelper and database for each call and closes
 * both before returning. The returned list is therefore detached from the database.
 */
package com.zennerel.ejj.dao;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennerel.ejj.au.model.M_MQ;
import com.zennerel.ejj.lib.DBHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DQ {
	/**
	 * 根据参数返回不同数目的题
	 * @param eType 科目 如 K1
	 * @param eWay 做题类型 如 qs
	 */
	public List<M_MQ> getMQs(Activity activity, String eType, String eWay){
		// Database setup failure is only printed. The query still runs on whatever
		// getWritableDatabase opens.
		DBHelper dbHelper = new DBHelper(activity);
		try {
			dbHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		System.out.println("数据路径"+db);
		//查询子句
		String orderBy = " RANDOM() ";
		// A null limit means no LIMIT clause, so every matching row is returned.
		String limits = null;
		switch (eWay){
			// Quick practice: ten random rows. "K1"/"K4" become "1"/"2", and "All" becomes "0",
			// which falls to the unfiltered query below.
			case "qs":
				limits = "10";
				switch (eType){
					case "K1":
						eType = "1";
						break;
					case "K4":
						eType = "2";
						break;
					case "All":
						eType = "0";
						break;
				}
				break;
			// Exam mode: K1 gives 100 random rows and K4 gives 50. Any other subject keeps its
			// original text and no limit. "All" therefore returns every row in random order.
			case "ks":
				switch (eType){
					case "K1":
						limits = "100";
						eType = "1";
						break;
					case "K4":
						limits = "50";
						eType = "2";
						break;
				}
				break;
			// Sorted newest-first by yxc_id with no limit, instead of shuffled.
			case "ls":
				orderBy = "yxc_id DESC";
				switch (eType){
					case "K1":
						eType = "1";
						break;
					case "K4":
						eType = "2";
						break;
				}
				break;
		}
		//从数据库里查到的对象
		Cursor c = null;
		// A subject code that reached this point unmapped is matched as-is, so passing "1" or "2"
		// directly behaves like K1 or K4.
		switch (eType){
			case "1":
				// Only chapters below 125 are returned here, and the K4 branch takes only chapters
				// above 126. Rows in chapters 125 and 126 appear only in the unfiltered default
				// query.
				c = db.query( "yxc_exam", new String[] {
								"yxc_e_id","yxc_answer","yxc_chapterId","yxc_difficulty","yxc_explain","yxc_id","yxc_label",
								"yxc_mediaHeight","yxc_mediaType","yxc_mediaWidth","yxc_optionA","yxc_optionB","yxc_optionC",
								"yxc_optionD","yxc_optionE","yxc_optionF","yxc_optionG","yxc_optionH","yxc_optionType","yxc_question",
								"yxc_questionId","yxc_mediaContent","yxc_falseCount","yxc_trueCount","yxc_wrongRate",
								"yxc_s","yxc_addtime","yxc_collection","yxc_isWrong"
						}, "yxc_chapterId < ?",
						new String[] { "125" }, null, null, orderBy, limits);
				break;
			case "2":
				System.out.println("科目4");
				c = db.query( "yxc_exam", new String[] {
								"yxc_e_id","yxc_answer","yxc_chapterId","yxc_difficulty","yxc_explain","yxc_id","yxc_label",
								"yxc_mediaHeight","yxc_mediaType","yxc_mediaWidth","yxc_optionA","yxc_optionB","yxc_optionC",
								"yxc_optionD","yxc_optionE","yxc_optionF","yxc_optionG","yxc_optionH","yxc_optionType","yxc_question",
								"yxc_questionId","yxc_mediaContent","yxc_falseCount","yxc_trueCount","yxc_wrongRate",
								"yxc_s","yxc_addtime","yxc_collection","yxc_isWrong"
						}, "yxc_chapterId > ?",
						new String[] { "126" }, null, null, orderBy, limits);
				break;
			// Covers "0" and every unrecognised subject. It applies no WHERE clause, so it draws
			// from the whole table.
			default:
				c = db.query( "yxc_exam", new String[] {
								"yxc_e_id","yxc_answer","yxc_chapterId","yxc_difficulty","yxc_explain","yxc_id","yxc_label",
								"yxc_mediaHeight","yxc_mediaType","yxc_mediaWidth","yxc_optionA","yxc_optionB","yxc_optionC",
								"yxc_optionD","yxc_optionE","yxc_optionF","yxc_optionG","yxc_optionH","yxc_optionType","yxc_question",
								"yxc_questionId","yxc_mediaContent","yxc_falseCount","yxc_trueCount","yxc_wrongRate",
								"yxc_s","yxc_addtime","yxc_collection","yxc_isWrong"
						}, null,
						null, null, null, orderBy, limits);
		}

		List<M_MQ> mQs = new ArrayList<M_MQ>();

		// An empty result leaves the list empty rather than null.
		while (c.moveToNext()) {
			M_MQ r = new M_MQ();
			// Each index lookup succeeds because every column read here is listed in the
			// projection. yxc_e_id is the only value read as an int; the rest are read as strings.
			int yxc_e_id = c.getInt(c.getColumnIndex("yxc_e_id"));
			String yxc_answer = c.getString(c.getColumnIndex("yxc_answer"));

			String yxc_chapterId = c.getString(c.getColumnIndex("yxc_chapterId"));
			String yxc_difficulty = c.getString(c.getColumnIndex("yxc_difficulty"));
			String yxc_explain = c.getString(c.getColumnIndex("yxc_explain"));
			String yxc_id = c.getString(c.getColumnIndex("yxc_id"));
			String yxc_label = c.getString(c.getColumnIndex("yxc_label"));
			String yxc_mediaHeight = c.getString(c.getColumnIndex("yxc_mediaHeight"));
			String yxc_mediaType = c.getString(c.getColumnIndex("yxc_mediaType"));
			String yxc_mediaWidth = c.getString(c.getColumnIndex("yxc_mediaWidth"));
			String yxc_optionA = c.getString(c.getColumnIndex("yxc_optionA"));
			String yxc_optionB = c.getString(c.getColumnIndex("yxc_optionB"));
			String yxc_optionC = c.getString(c.getColumnIndex("yxc_optionC"));
			String yxc_optionD = c.getString(c.getColumnIndex("yxc_optionD"));
			String yxc_optionE = c.getString(c.getColumnIndex("yxc_optionE"));
			String yxc_optionF = c.getString(c.getColumnIndex("yxc_optionF"));
			String yxc_optionG = c.getString(c.getColumnIndex("yxc_optionG"));
			String yxc_optionH = c.getString(c.getColumnIndex("yxc_optionH"));
			String yxc_optionType = c.getString(c.getColumnIndex("yxc_optionType"));
			String yxc_question = c.getString(c.getColumnIndex("yxc_question"));
			String yxc_questionId = c.getString(c.getColumnIndex("yxc_questionId"));
			String yxc_mediaContent = c.getString(c.getColumnIndex("yxc_mediaContent"));
			String yxc_falseCount = c.getString(c.getColumnIndex("yxc_falseCount"));
			String yxc_trueCount = c.getString(c.getColumnIndex("yxc_trueCount"));
			String yxc_wrongRate = c.getString(c.getColumnIndex("yxc_wrongRate"));
			String yxc_s = c.getString(c.getColumnIndex("yxc_s"));
			String yxc_addtime = c.getString(c.getColumnIndex("yxc_addtime"));
			String yxc_collection = c.getString(c.getColumnIndex("yxc_collection"));
			String yxc_isWrong = c.getString(c.getColumnIndex("yxc_isWrong"));



			r.setYxc_e_id(yxc_e_id);
			r.setYxc_answer(yxc_answer);
			r.setYxc_chapterId(yxc_chapterId);
			r.setYxc_difficulty(yxc_difficulty);
			r.setYxc_explain(yxc_explain);
			r.setYxc_id(yxc_id);
			r.setYxc_label(yxc_label);
			r.setYxc_mediaHeight(yxc_mediaHeight);
			r.setYxc_mediaType(yxc_mediaType);
			r.setYxc_mediaWidth(yxc_mediaWidth);
			r.setYxc_optionA(yxc_optionA);
			r.setYxc_optionB(yxc_optionB);
			r.setYxc_optionC(yxc_optionC);
			r.setYxc_optionD(yxc_optionD);
			r.setYxc_optionE(yxc_optionE);
			r.setYxc_optionF(yxc_optionF);
			r.setYxc_optionG(yxc_optionG);
			r.setYxc_optionH(yxc_optionH);
			r.setYxc_optionType(yxc_optionType);
			r.setYxc_question(yxc_question);
			r.setYxc_questionId(yxc_questionId);
			r.setYxc_mediaContent(yxc_mediaContent);
			r.setYxc_falseCount(yxc_falseCount);
			r.setYxc_trueCount(yxc_trueCount);
			r.setYxc_wrongRate(yxc_wrongRate);
			r.setYxc_s(yxc_s);
			r.setYxc_addtime(yxc_addtime);
			r.setYxc_collection(yxc_collection);
			r.setYxc_isWrong(yxc_isWrong);
			mQs.add(r);
		}
		// The cursor is closed before the database, and both are closed before returning. Callers
		// receive only the copied M_MQ objects.
		c.close();
		db.close();
		return mQs;
	}

}
