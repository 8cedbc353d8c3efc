/*
 * Application subclass that keeps one static instance and wires up the app's services at startup:
 * sharing, a greenDAO database, a JSON label asset, push, customer service, event tracking,
 * RongIM, group context and preferences, then the UI locale. Logged-in user data and the group
 * list are cached in memory and loaded lazily from the database on first read. updateUser writes
 * through to the database and to RongIM's user cache, and logout clears the user and auto-login
 * tables. Labels and hints come from the parsed asset, looked up by key.
 */
package com.bravaria.gulltour.app.config;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import com.qualevel.functional.tool.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.bravaria.greendao.bean.DaoMaster;
import com.bravaria.greendao.bean.DaoSession;
import com.bravaria.greendao.bean.GroupsList;
import com.bravaria.greendao.bean.Nation;
import com.bravaria.greendao.bean.Passenger;
import com.bravaria.greendao.bean.UserInfo;
import com.bravaria.gulltour.app.bean.Native;
import com.bravaria.gulltour.app.util.SharedPreferencesContext;
import com.bravaria.integration.Buried;
import com.bravaria.gulltour.group.GullAppContext;
import com.bravaria.push.TourPush;
import com.bravaria.share.tool.ShareTool;
import com.bravaria.xiaoneng.CustomService;

import io.rong.imkit.RongIM;

import java.util.List;
import java.util.Locale;

public class TourApp extends MultiDexApplication {

    /**
     * Set in onCreate, so getInstance returns null before the Application is created.
     */
    private static TourApp mApp;
    private DaoSession daoSession;
    /**
     * Parsed tree of the dynamic/message asset, held statically and shared by every getNative
     * call.
     */
    private static JsonElement mElements;

    public static TourApp getInstance(){
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initializers below, so getInstance already returns this app while
        // they run.
        mApp = this;
        ShareTool.getInstance().init(this);
        // Opened early because getNations, updateUser, logout and getPassengers use daoSession
        // directly rather than through getDaoSession's lazy setup.
        setupDatabase();
        loadMessage();
        TourPush.getInstance().init(this);
        CustomService.getInstance().init(this);
        Buried.getInstance().init(this);
        RongIM.init(this, "YOUR_RONGCLOUD_APP_KEY");
        //融云
        GullAppContext.init(this);

        SharedPreferencesContext.init(this);
        // The stored long under "site" (default 0L) becomes its decimal string; for example 4
        // gives "4" and selects zh-HK, while an unset value gives "0" and falls to the device
        // default.
        String language = String.valueOf((long)SPUtils.get(this,"site",0L));
        getLanguage(language);
    }

    /**
     * Maps the code to a Locale and pushes it into this app's Resources with updateConfiguration,
     * keeping the current display metrics.
     */
    private void getLanguage(String language) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        //app 设置语言种类
        if (language.equals("1")) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language.equals("4")) {
            Locale locale = new Locale("zh", "HK");
            config.locale = locale;
        } else if (language.equals("en")) {
            config.locale = Locale.ENGLISH;
        } else {
            config.locale = Locale.getDefault();
        }
        resources.updateConfiguration(config, dm);
    }

    private void loadMessage(){
        String message = com.qualevel.functional.tool.Utils.openAsset(this, "dynamic/message");
        // Parsed as a generic JsonElement; getNative later treats the root as an object keyed by
        // label key.
        mElements = new Gson().fromJson(message, JsonElement.class);
    }

    /**
     * In-memory copy of the current user; null means not yet loaded or cleared by logout.
     */
    private UserInfo userInfo;
    public void setUserInfo(UserInfo user){
        userInfo = user;
    }

    public UserInfo getUserInfo(){
        // On a cache miss, all UserInfo rows are loaded and the first is kept; if the table is
        // empty the field stays null, so each later call queries again.
        if (userInfo == null){
            List<UserInfo> userInfos = getDaoSession().getUserInfoDao().loadAll();
            if (userInfos != null && userInfos.size() > 0) {
                userInfo = userInfos.get(0);
            }
        }
        return userInfo;
    }
    public void updateUser(UserInfo user){

        // Upsert by primary key: the load on userid decides between update and insert. The cache
        // is then replaced, and RongIM gets the id as a decimal string, the nickname, and the
        // avatar URI, or null when there is none.
        UserInfo oldUser = daoSession.getUserInfoDao().load(user.userid);
        if (oldUser != null) {
            daoSession.getUserInfoDao().update(user);
        } else {
            daoSession.getUserInfoDao().insert(user);
        }
        userInfo = user;
        //融云
        RongIM.getInstance().refreshUserInfoCache(
                new io.rong.imlib.model.UserInfo(String.valueOf(user.getUserid()),user.getNickname(), user.getAvatar() != null ? Uri.parse(user.getAvatar()) : null));
    }

    private List<GroupsList> groupLists;
    public void setGroupList(List<GroupsList> groupList){
        groupLists = groupList;
    }
    public List<GroupsList> getGroupList(){
        // Same lazy pattern as getUserInfo: an empty table leaves null, so the query repeats on
        // the next call.
        if (groupLists == null){
            List<GroupsList> lists = getDaoSession().getGroupsListDao().loadAll();
            if (lists != null && lists.size() > 0) {
                groupLists = lists;
            }
        }
        return groupLists;
    }

    /**
     * 初始化数据库
     */
    private void setupDatabase() {
        //创建数据库gulltour.db
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "gulltour.db", null);
        //获取可写数据库
        SQLiteDatabase db = helper.getWritableDatabase();
        //获取数据库对象
        DaoMaster daoMaster = new DaoMaster(db);
        //获取Dao对象管理者
        daoSession = daoMaster.newSession();

    }

    public DaoSession getDaoSession(){
        // Rebuilds the session if it is missing.
        if (daoSession == null){
            setupDatabase();
        }
        return daoSession;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }



    public List<Nation> getNations(){
        return daoSession.getNationDao().loadAll();
    }

    /**
     * Returns an empty string when the key has no entry; getHint does the same.
     */
    public String getLable(String key){
        Native nv = getNative(key);
        return nv != null ? nv.lable : "";
    }
    public String getHint(String key){
        Native nv = getNative(key);
        return nv != null ? nv.hint : "";
    }
    public Native getNative(String key){
        // Reloads the asset if the static tree is null. Each call deserializes a new Native from
        // the element, and a missing key gives null.
        if (mElements == null) loadMessage();
        JsonElement element = mElements.getAsJsonObject().get(key);
        return element != null ? new Gson().fromJson(element,Native.class) : null;
    }

    /**
     * Memory-only flag; nothing here persists it, and logout resets it.
     */
    private boolean isLogin;

    public boolean isLogin(){
        return isLogin;
    }
    public void setLogin(boolean isLogin){
        this.isLogin = isLogin;
    }

    public void logout(){
        daoSession.getUserInfoDao().deleteAll();
        userInfo = null;
        isLogin = false;
        // Clearing the auto-login table alongside the user table means no stored user or login
        // record remains.
        daoSession.getAutoLoginDao().deleteAll();
    }


    public List<Passenger> getPassengers() {
        // The member id is appended as a raw WHERE clause. The userInfo field is read directly, so
        // a user must already be set, or loaded through getUserInfo.
        List<Passenger> passengers = daoSession.getPassengerDao().queryRaw("where member_id=" + userInfo.getUserid());
        return passengers;
    }
}
