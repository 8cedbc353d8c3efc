// Stand-in for cn.sharesdk.wechat.favorite.WechatFavorite (ShareSDK): the WeChat favourites platform, named "WechatFavorite".
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {
    public static final String NAME = "WechatFavorite";

    public WechatFavorite() {
        super(NAME);
    }
}
