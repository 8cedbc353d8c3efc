// Stand-in for cn.sharesdk.tencent.qzone.QQClientNotExistException (ShareSDK): the error of a QQ share when no QQ client is installed (the app tests for it with instanceof; this stand-in never fails a share).
package cn.sharesdk.tencent.qzone;

public class QQClientNotExistException extends Exception {
}
