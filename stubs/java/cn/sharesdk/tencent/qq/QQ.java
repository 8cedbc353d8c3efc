// Stand-in for cn.sharesdk.tencent.qq.QQ (ShareSDK): the QQ platform, named "QQ". QQ reports the
// user's avatar in its info map under "figureurl_qq_2" (the app reads it there).
package cn.sharesdk.tencent.qq;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }

    @Override
    protected HashMap<String, Object> userInfo() {
        HashMap<String, Object> user = super.userInfo();
        user.put("figureurl_qq_2", getDb().getUserIcon());
        return user;
    }
}
