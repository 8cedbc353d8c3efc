// Stand-in for cn.sharesdk.framework.PlatformActionListener (ShareSDK): how a Platform reports
// the end of an action (a share, or an authorization with the user's info).
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
