// Stand-in for the SMS verification SDK's OnSendMessageHandler (the app only keeps one;
// the stand-in sends no SMS, so it asks nothing of it).
package cn.smssdk;

public interface OnSendMessageHandler {
}
