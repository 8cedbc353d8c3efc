// Stand-in for cn.sharesdk.sina.weibo.SinaWeibo (ShareSDK): the Sina Weibo platform, named "SinaWeibo" (the app's R.string.sinaweibo).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
