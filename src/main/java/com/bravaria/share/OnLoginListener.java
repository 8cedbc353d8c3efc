/*
 * Callback for third-party login; success passes one of the three platform flags below.
 */
package com.bravaria.share;

public interface OnLoginListener {
    int QQ = 1;
    int WX = 2;
    int SINA = 3;

    void success(int flag, String accountName, String thumbUrl, String openId);

    void error(String errorMsg);
}
