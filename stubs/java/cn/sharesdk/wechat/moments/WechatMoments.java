// Stand-in for cn.sharesdk.wechat.moments.WechatMoments (ShareSDK): the WeChat Moments platform, named "WechatMoments".
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
