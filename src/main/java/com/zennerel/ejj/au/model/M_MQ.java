/*
 * Carries one question record as a flat set of fields: an int key, the question text, up to eight
 * option strings, the answer, the explanation and further metadata. Every value except yxc_e_id is
 * a String, so counts, rates, sizes and flags arrive unparsed, and the class never converts or
 * validates them. Getters and setters only hand references in and out, and nothing links one field
 * to another, so keeping them consistent is up to the caller.
 */
package com.zennerel.ejj.au.model;

public class M_MQ {

	
	
	/**
	 * Returns 0 rather than null when never set, because yxc_e_id is a primitive int; callers
	 * cannot tell an unset key from a real zero.
	 */
	public int getYxc_e_id() {
		return yxc_e_id;
	}
	public void setYxc_e_id(int yxc_e_id) {
		this.yxc_e_id = yxc_e_id;
	}
	/**
	 * The answer is a free String with no tie to the option fields; nothing checks that it names
	 * one of the options A to H.
	 */
	public String getYxc_answer() {
		return yxc_answer;
	}
	public void setYxc_answer(String yxc_answer) {
		this.yxc_answer = yxc_answer;
	}
	public String getYxc_chapterId() {
		return yxc_chapterId;
	}
	public void setYxc_chapterId(String yxc_chapterId) {
		this.yxc_chapterId = yxc_chapterId;
	}
	public String getYxc_difficulty() {
		return yxc_difficulty;
	}
	public void setYxc_difficulty(String yxc_difficulty) {
		this.yxc_difficulty = yxc_difficulty;
	}
	public String getYxc_explain() {
		return yxc_explain;
	}
	public void setYxc_explain(String yxc_explain) {
		this.yxc_explain = yxc_explain;
	}
	public String getYxc_id() {
		return yxc_id;
	}
	public void setYxc_id(String yxc_id) {
		this.yxc_id = yxc_id;
	}
	public String getYxc_label() {
		return yxc_label;
	}
	public void setYxc_label(String yxc_label) {
		this.yxc_label = yxc_label;
	}
	/**
	 * Width and height are kept as Strings, so any numeric use needs parsing by the caller, and a
	 * null or non-numeric value will fail there, not here.
	 */
	public String getYxc_mediaHeight() {
		return yxc_mediaHeight;
	}
	public void setYxc_mediaHeight(String yxc_mediaHeight) {
		this.yxc_mediaHeight = yxc_mediaHeight;
	}
	public String getYxc_mediaType() {
		return yxc_mediaType;
	}
	public void setYxc_mediaType(String yxc_mediaType) {
		this.yxc_mediaType = yxc_mediaType;
	}
	public String getYxc_mediaWidth() {
		return yxc_mediaWidth;
	}
	public void setYxc_mediaWidth(String yxc_mediaWidth) {
		this.yxc_mediaWidth = yxc_mediaWidth;
	}
	/**
	 * Each of the eight option accessors reads or writes its own field; there is no list or count,
	 * so an unused option is simply left null.
	 */
	public String getYxc_optionA() {
		return yxc_optionA;
	}
	public void setYxc_optionA(String yxc_optionA) {
		this.yxc_optionA = yxc_optionA;
	}
	public String getYxc_optionB() {
		return yxc_optionB;
	}
	public void setYxc_optionB(String yxc_optionB) {
		this.yxc_optionB = yxc_optionB;
	}
	public String getYxc_optionC() {
		return yxc_optionC;
	}
	public void setYxc_optionC(String yxc_optionC) {
		this.yxc_optionC = yxc_optionC;
	}
	public String getYxc_optionD() {
		return yxc_optionD;
	}
	public void setYxc_optionD(String yxc_optionD) {
		this.yxc_optionD = yxc_optionD;
	}
	public String getYxc_optionE() {
		return yxc_optionE;
	}
	public void setYxc_optionE(String yxc_optionE) {
		this.yxc_optionE = yxc_optionE;
	}
	public String getYxc_optionF() {
		return yxc_optionF;
	}
	public void setYxc_optionF(String yxc_optionF) {
		this.yxc_optionF = yxc_optionF;
	}
	public String getYxc_optionG() {
		return yxc_optionG;
	}
	public void setYxc_optionG(String yxc_optionG) {
		this.yxc_optionG = yxc_optionG;
	}
	public String getYxc_optionH() {
		return yxc_optionH;
	}
	public void setYxc_optionH(String yxc_optionH) {
		this.yxc_optionH = yxc_optionH;
	}
	public String getYxc_optionType() {
		return yxc_optionType;
	}
	public void setYxc_optionType(String yxc_optionType) {
		this.yxc_optionType = yxc_optionType;
	}
	public String getYxc_question() {
		return yxc_question;
	}
	public void setYxc_question(String yxc_question) {
		this.yxc_question = yxc_question;
	}
	public String getYxc_questionId() {
		return yxc_questionId;
	}
	public void setYxc_questionId(String yxc_questionId) {
		this.yxc_questionId = yxc_questionId;
	}
	public String getYxc_mediaContent() {
		return yxc_mediaContent;
	}
	public void setYxc_mediaContent(String yxc_mediaContent) {
		this.yxc_mediaContent = yxc_mediaContent;
	}
	/**
	 * The false and true counts are Strings set independently, so incrementing one means parsing
	 * it, adding, and storing the result back as text.
	 */
	public String getYxc_falseCount() {
		return yxc_falseCount;
	}
	public void setYxc_falseCount(String yxc_falseCount) {
		this.yxc_falseCount = yxc_falseCount;
	}
	public String getYxc_trueCount() {
		return yxc_trueCount;
	}
	public void setYxc_trueCount(String yxc_trueCount) {
		this.yxc_trueCount = yxc_trueCount;
	}
	/**
	 * The wrong rate is stored as given and is not derived from the false and true counts, so it
	 * can disagree with them if only one side is updated.
	 */
	public String getYxc_wrongRate() {
		return yxc_wrongRate;
	}
	public void setYxc_wrongRate(String yxc_wrongRate) {
		this.yxc_wrongRate = yxc_wrongRate;
	}
	public String getYxc_s() {
		return yxc_s;
	}
	public void setYxc_s(String yxc_s) {
		this.yxc_s = yxc_s;
	}
	
	public String getYxc_addtime() {
		return yxc_addtime;
	}
	public void setYxc_addtime(String yxc_addtime) {
		this.yxc_addtime = yxc_addtime;
	}
	public String getYxc_collection() {
		return yxc_collection;
	}
	public void setYxc_collection(String yxc_collection) {
		this.yxc_collection = yxc_collection;
	}
	public String getYxc_isWrong() {
		return yxc_isWrong;
	}
	public void setYxc_isWrong(String yxc_isWrong) {
		this.yxc_isWrong = yxc_isWrong;
	}
	private int yxc_e_id;
	
	// id
	private String yxc_id;
	// 题目
	private String yxc_question;
	// 题目类型
	private String yxc_optionType;
	// 选择项
	private String yxc_optionA;
	/**
	 * Options B to H follow the same pattern as A; a question with fewer choices leaves the later
	 * ones null.
	 */
	private String yxc_optionB;
	private String yxc_optionC;
	private String yxc_optionD;
	private String yxc_optionE;
	private String yxc_optionF;
	private String yxc_optionG;
	private String yxc_optionH;
	// 答案
	private String yxc_answer;
	// 解释
	private String yxc_explain;
	// 难易程度
	private String yxc_difficulty;
	// 章节
	private String yxc_chapterId;
	private String yxc_label;
	private String yxc_mediaContent;
	private String yxc_mediaType;
	private String yxc_mediaWidth;
	private String yxc_mediaHeight;
	private String yxc_questionId;
	private String yxc_falseCount;
	private String yxc_trueCount;
	private String yxc_wrongRate;
	private String yxc_s;
	private String yxc_addtime;
	private String yxc_collection;
	private String yxc_isWrong;
}
