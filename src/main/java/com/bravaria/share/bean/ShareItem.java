/*
 * One share-grid entry: a drawable id, a display name and the ShareSDK platform.
 */
package com.bravaria.share.bean;

import cn.sharesdk.framework.Platform;

public class ShareItem {
    public int icon;
    public String name;
    public Platform platform;
}
