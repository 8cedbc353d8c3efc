// Stand-in for cn.sharesdk.tencent.qzone.QZone (ShareSDK): the QQ Zone platform, named "QZone".
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
