// Stand-in for cn.sharesdk.framework.Platform (ShareSDK): one share / sign-in platform. No
// platform client or server can be reached, so:
// - share(ShareParams) keeps a copy of what the app handed it (in the package-private field
//   lastShare, for tests) and reports completion to the PlatformActionListener;
// - showUser(null) authorizes as an account of this platform made on this device (an id and a
//   nickname made from the platform's name, a fresh token) kept in its PlatformDb, and reports
//   the user's info, so that the app's own login code runs on.
// Answers arrive on the main thread after the call returns, as a client's answer would.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean ssoDisabled;
    ShareParams lastShare;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Kept only: with no platform client here, there is no single sign-on to turn off. */
    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Forgets the authorized account, so the next showUser authorizes again. */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** Authorizes if needed, then reports the account's info (account null: the user's own). */
    public void showUser(String account) {
        if (!db.isValid()) {
            db.set(UUID.randomUUID().toString(), "local_" + name, name + "用户", null, "");
        }
        final HashMap<String, Object> user = userInfo();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, user);
                }
            }
        });
    }

    /** The user's info as this platform reports it; the platform classes add their own keys. */
    protected HashMap<String, Object> userInfo() {
        HashMap<String, Object> user = new HashMap<>();
        user.put("nickname", db.getUserName());
        user.put("gender", "");
        user.put("city", "");
        user.put("province", "");
        return user;
    }

    public void share(ShareParams params) {
        lastShare = new ShareParams(params);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private String titleUrl;
        private String site;
        private String siteUrl;
        private int shareType;

        public ShareParams() {
        }

        ShareParams(ShareParams other) {
            title = other.title;
            text = other.text;
            url = other.url;
            imageUrl = other.imageUrl;
            titleUrl = other.titleUrl;
            site = other.site;
            siteUrl = other.siteUrl;
            shareType = other.shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getSite() {
            return site;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public int getShareType() {
            return shareType;
        }
    }
}
