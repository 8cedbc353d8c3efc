// Stand-in for cn.sharesdk.wechat.friends.Wechat (ShareSDK): the WeChat friends platform, named "Wechat".
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
