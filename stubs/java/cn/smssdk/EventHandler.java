// Stand-in for the SMS verification SDK's EventHandler: told the outcome of a verification.
// result is SMSSDK.RESULT_COMPLETE on success; data depends on the event.
package cn.smssdk;

public class EventHandler {

	public void afterEvent(int event, int result, Object data) {
	}
}
