// Stand-in for cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException (ShareSDK): the error of a WeChat Moments share that the WeChat client cannot do (the app tests for it with instanceof; this stand-in never fails a share).
package cn.sharesdk.wechat.utils;

public class WechatTimelineNotSupportedException extends Exception {
}
