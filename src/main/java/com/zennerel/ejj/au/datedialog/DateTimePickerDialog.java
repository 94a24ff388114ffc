/*
 * Lets the user pick a moment within 90 days of a start time. A wheel of day labels gives a day
 * offset and a 24-hour TimePicker gives hour and minute. On confirm, the offset and time are
 * applied to a copy of the start Calendar and reported in milliseconds, so the listener must be
 * set before the user confirms.
 */
package com.zennerel.ejj.au.datedialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.zennerel.ejj.au.R;

/**
 * 日期时间选择框：左边滚动选日期（从传入的那天起），右边选时分（24小时制）。
 * 点“确定”后把选中的时间（毫秒）交给 OnDateTimeSetListener。
 */
public class DateTimePickerDialog extends AlertDialog implements
		DialogInterface.OnClickListener {

	/** 可选的天数 */
	private static final int DAYS = 90;

	/**
	 * Holds the passed time, and wheel index 0 is this day. Only clones of it are ever modified,
	 * so it keeps the start for every confirm.
	 */
	private Calendar mStartDay;
	private NumberPicker mDatePicker;
	private TimePicker mTimePicker;
	private OnDateTimeSetListener mOnDateTimeSetListener;

	public interface OnDateTimeSetListener {
		void OnDateTimeSet(AlertDialog dialog, long date);
	}

	public DateTimePickerDialog(Context context, long date) {
		super(context);
		mStartDay = Calendar.getInstance();
		mStartDay.setTimeInMillis(date);

		View view = LayoutInflater.from(context).inflate(R.layout.time_show, null);
		// 日期列表：MM月dd日 星期
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA);
		String[] days = new String[DAYS];
		// Labels are built on a clone so they can advance one day at a time while mStartDay keeps
		// the start. Adding to DAY_OF_YEAR also rolls over month and year ends.
		Calendar day = (Calendar) mStartDay.clone();
		for (int i = 0; i < DAYS; i++) {
			days[i] = sdf.format(day.getTime());
			day.add(Calendar.DAY_OF_YEAR, 1);
		}
		mDatePicker = (NumberPicker) view.findViewById(R.id.np_date);
		mDatePicker.setMinValue(0);
		mDatePicker.setMaxValue(DAYS - 1);
		mDatePicker.setDisplayedValues(days);
		mDatePicker.setValue(0);
		mDatePicker.setWrapSelectorWheel(false);
		// Blocking descendant focus stops the wheel's text field from taking focus and opening an
		// editor.
		mDatePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		mTimePicker = (TimePicker) view.findViewById(R.id.time_picker);
		mTimePicker.setIs24HourView(true);
		mTimePicker.setCurrentHour(mStartDay.get(Calendar.HOUR_OF_DAY));
		mTimePicker.setCurrentMinute(mStartDay.get(Calendar.MINUTE));

		setView(view);
		setTitle("请选择日期和时间");
		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
	}

	public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
		mOnDateTimeSetListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Clearing focus first commits a time still being typed into the picker before it is read.
		mTimePicker.clearFocus();
		Calendar c = (Calendar) mStartDay.clone();
		// Example: wheel index 2 with 09:05 picked gives the start day plus two days at
		// 09:05:00.000, whatever hour and seconds the start had.
		c.add(Calendar.DAY_OF_YEAR, mDatePicker.getValue());
		c.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
		c.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		mOnDateTimeSetListener.OnDateTimeSet(this, c.getTimeInMillis());
	}
}
