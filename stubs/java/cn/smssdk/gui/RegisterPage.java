// Stand-in for the SMS verification SDK's RegisterPage (the phone-number verification screen).
// show(Context) opens a plain AlertDialog with a phone-number field (id android.R.id.edit) and
// an OK button. OK with a number reports it as verified to the callback:
// afterEvent(SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE, SMSSDK.RESULT_COMPLETE,
//            HashMap {"country": "86", "phone": <number>}).
package cn.smssdk.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import java.util.HashMap;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

public class RegisterPage {

	private EventHandler callback;

	public void setRegisterCallback(EventHandler callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		final EditText phoneField = new EditText(context);
		phoneField.setId(android.R.id.edit);
		phoneField.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneField.setHint("手机号码");
		new AlertDialog.Builder(context)
				.setTitle("验证手机号码")
				.setView(phoneField)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String phone = phoneField.getText().toString().trim();
						if (phone.length() == 0 || callback == null) {
							return;
						}
						HashMap<String, Object> data = new HashMap<String, Object>();
						data.put("country", "86");
						data.put("phone", phone);
						callback.afterEvent(SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE, SMSSDK.RESULT_COMPLETE, data);
					}
				})
				.show();
	}
}
