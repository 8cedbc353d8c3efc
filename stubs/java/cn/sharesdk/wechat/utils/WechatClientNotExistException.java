// Stand-in for cn.sharesdk.wechat.utils.WechatClientNotExistException (ShareSDK): the error of a WeChat share or sign-in when no WeChat client is installed (the app tests for it with instanceof; this stand-in never fails a share).
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
