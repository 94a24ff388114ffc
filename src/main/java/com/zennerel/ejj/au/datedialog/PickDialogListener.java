package com.zennerel.ejj.au.datedialog;

/**
 * PickDialog 的回调：条目点击、长按、按钮与取消。
 */
public interface PickDialogListener {

	/** 左侧按钮 */
	public void onLeftBtnClick();

	/** 右侧按钮 */
	public void onRightBtnClick();

	/** 点击列表条目，position 为条目位置，string 为条目文字 */
	public void onListItemClick(int position, String string);

	/** 长按列表条目 */
	public void onListItemLongClick(int position, String string);

	/** 对话框被取消（取消按钮、返回键或点击外部） */
	public void onCancel();
}
