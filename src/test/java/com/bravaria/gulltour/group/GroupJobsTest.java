package com.bravaria.gulltour.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.AppTestBase;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.group.ui.ConversationActivity;
import com.bravaria.gulltour.group.ui.OutGroupActivity;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.bravaria.gulltour.member.ui.LoginActivity;
import com.bravaria.gulltour.member.ui.MemberActivity;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.push.notification.PushMessageReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The group tab's jobs from the launcher: my groups (logged out, logged in, after a logout),
 * finding groups with the filters, joining a group (the chat opens with the welcome message), the
 * group settings screen (notifications off and on, leaving the group), push notifications. The seed member 1 (海鸥旅人) is in groups 1001
 * and 1004.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupJobsTest extends AppTestBase {

    Activity home;
    /** The screens this test started, ended after it so that none stays on the event bus. */
    final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void endScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** Starts the screen as the system does for the intent, ended after the test. */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        settle();
        return controller.get();
    }

    /** Launches the launcher activity from the launch intent, as AppTestBase.launch does, ended after the test. */
    private Activity launchHome() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Launches the app and taps the 群组 tab. */
    private View openGroupTab() throws Exception {
        home = launchHome();
        TabLayout tabs = home.findViewById(R.id.homeTab);
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        settle();
        return home.findViewById(R.id.fm_content);
    }

    /** What my groups shows in its list container. */
    private Fragment myGroupsList() {
        return top(home, R.id.fm_content).getChildFragmentManager().findFragmentById(R.id.fl_my_group);
    }

    /** Logs the seed member in as the login screen does. */
    private void login() throws Exception {
        new MemberPresenter(GroupJobsTest.class).actionLogin("demo@gulltour.cn", "123456");
        waitFor("the login", () -> TourApp.getInstance().isLogin());
        settle();
    }

    /** Taps 查找群 and waits for the grid to show the group named name. */
    private View findGroups(String name) throws Exception {
        click(home.findViewById(R.id.find_group));
        final View content = home.findViewById(R.id.fm_content);
        waitFor("the groups", () -> texts(content).contains(name));
        return content;
    }

    /** The grid tile of the group named name. */
    private static View tile(View content, String name) {
        ViewGroup grid = content.findViewById(R.id.xv_find_group);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the group's tile in the 查找群 grid; the screen it starts. */
    private Intent tapGroup(View content, String name) throws Exception {
        click(tile(content, name));
        return started(home);
    }

    /** The next screen the activity starts, past the permission requests screens make as they start. */
    private static Intent started(Activity from) throws Exception {
        final Intent[] intent = new Intent[1];
        waitFor("a started screen", () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && !String.valueOf(next.getAction()).endsWith("REQUEST_PERMISSIONS")) {
                intent[0] = next;
            }
            return intent[0] != null;
        });
        return intent[0];
    }

    /** Opens the chat from the rong:// intent the app starts (RongIM.startGroupChat). */
    private Activity openChat(Intent intent) {
        assertTrue(intent.toString(), String.valueOf(intent.getData()).startsWith("rong://"));
        return start(ConversationActivity.class, intent);
    }

    /** Taps the chat's settings icon and opens the group settings screen. */
    private Activity openSettings(Activity chat) throws Exception {
        click(chat.findViewById(R.id.search));
        Intent intent = started(chat);
        assertEquals(OutGroupActivity.class.getName(), intent.getComponent().getClassName());
        return start(OutGroupActivity.class, intent);
    }

    @Test
    public void loggedOutMyGroupsShowsThePlaceholderWithoutALoginToast() throws Exception {
        View content = openGroupTab();
        assertTrue(texts(content).toString(), texts(content).contains("暂无群消息"));
        assertFalse("请先登录".equals(ShadowToast.getTextOfLatestToast()));

        // a group tapped in 查找群 asks for a login first
        Intent login = tapGroup(findGroups("东京美食探店"), "东京美食探店");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("loginType", 0));
    }

    @Test
    public void pushNotificationsShowOnlyWhileLoggedIn() throws Exception {
        launchHome();
        Context app = RuntimeEnvironment.getApplication();
        // what the push service broadcasts to the app's receiver when a message arrives
        Intent push = new Intent(PushMessageReceiver.ACTION_ARRIVED).setPackage(app.getPackageName())
                .putExtra("pushTitle", "东京美食探店").putExtra("pushContent", "新消息");
        app.sendBroadcast(push);
        settle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
        login();
        app.sendBroadcast(push);
        settle();
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void loggedInMyGroupsShowsTheConversationListAndCachesTheGroups() throws Exception {
        View content = openGroupTab();
        login();
        waitFor("the conversation list", () -> myGroupsList() instanceof ConversationListFragment);
        assertFalse(texts(content).toString(), texts(content).contains("暂无群消息"));
        waitFor("the member's groups", () -> TourApp.getInstance().getGroupList() != null);
        assertEquals(2, TourApp.getInstance().getDaoSession().getGroupsListDao().loadAll().size());
    }

    @Test
    public void loggingOutOnTheMemberTabPutsThePlaceholderBack() throws Exception {
        View content = openGroupTab();
        login();
        waitFor("the conversation list", () -> myGroupsList() instanceof ConversationListFragment);

        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.homeTab)).getChildAt(0);
        click(tabs.getChildAt(2));
        click(home.findViewById(R.id.userLayout));
        screens.get(0).pause();
        Activity profile = start(MemberActivity.class, started(home));
        click(top(profile, R.id.container).getView().findViewById(R.id.loginout));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        screens.get(0).resume();
        click(tabs.getChildAt(1));
        assertFalse(myGroupsList() instanceof ConversationListFragment);
        assertTrue(texts(content).toString(), texts(content).contains("暂无群消息"));
    }

    /** The view under root that shows text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void findGroupsFiltersByDestinationAndInterest() throws Exception {
        openGroupTab();
        final View content = findGroups("澳洲自驾群");

        click(content.findViewById(R.id.tv_group_bourn));
        click(chip("泰国"));
        waitFor("the Thai groups", () -> !texts(content).contains("澳洲自驾群"));
        assertTrue(texts(content).toString(), texts(content).contains("泰国海岛亲子游"));
        assertFalse(texts(content).contains("东京美食探店"));

        click(content.findViewById(R.id.tv_group_interest));
        click(chip("全部"));
        // all interests keeps the destination: still only the Thai groups
        waitFor("the reloaded groups", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(texts(content).contains("澳洲自驾群"));
        assertTrue(texts(content).toString(), texts(content).contains("泰国海岛亲子游"));
        click(content.findViewById(R.id.tv_group_bourn));
        click(chip("全部"));
        waitFor("all groups", () -> texts(content).contains("澳洲自驾群"));
        click(content.findViewById(R.id.tv_group_interest));
        click(chip("摄影"));
        waitFor("the photo groups", () -> !texts(content).contains("澳洲自驾群"));
        assertTrue(texts(content).toString(), texts(content).contains("京都摄影爱好者"));
        assertTrue(texts(content).contains("巴黎艺术之旅"));
        assertFalse(texts(content).contains("泰国海岛亲子游"));
    }

    /** The chip named name in the filter popup now showing. */
    private static View chip(String name) {
        ViewGroup chips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.fl_group_im);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (name.equals(((TextView) chips.getChildAt(i)).getText().toString())) {
                return chips.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + name);
    }

    @Test
    public void joiningAGroupOpensItsChatWithTheWelcomeMessage() throws Exception {
        openGroupTab();
        login();
        final View content = findGroups("东京美食探店");
        assertTrue(texts(tile(content, "东京美食探店")).contains("加入"));

        Activity chat = openChat(tapGroup(content, "东京美食探店"));
        assertTrue(screenTexts(chat).toString(), screenTexts(chat).contains("东京美食探店(1人)"));
        waitFor("the welcome message", () -> screenTexts(chat).contains("欢迎您(海鸥旅人)加入群组"));
        // the server holds the membership: the reloaded grid marks the group joined, with 2 people
        waitFor("the joined tile", () -> texts(tile(content, "东京美食探店")).contains("已加入"));
        assertTrue(texts(tile(content, "东京美食探店")).contains("(2人)"));
        // and my groups lists its conversation
        click(home.findViewById(R.id.my_group));
        waitFor("the conversation row", () -> texts(content).contains("东京美食探店\n欢迎您(海鸥旅人)加入群组"));
        View row = content.findViewById(R.id.fl_my_group);
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = ((ViewGroup) row).getChildAt(0);
        }
        click(row);
        assertEquals("东京美食探店(2人)", started(home).getData().getQueryParameter("title"));
    }

    @Test
    public void groupSettingsTurnNotificationsOffAndOn() throws Exception {
        openGroupTab();
        login();
        Activity chat = openChat(tapGroup(findGroups("日本自由行交流群"), "日本自由行交流群"));
        CheckedTextView box = openSettings(chat).findViewById(R.id.ctv_shield_group_message);
        assertTrue(box.isChecked());
        click(box);
        assertFalse(box.isChecked());

        // the IM client holds the choice: the settings opened again show it, and turn it back on
        box = openSettings(chat).findViewById(R.id.ctv_shield_group_message);
        assertFalse(box.isChecked());
        click(box);
        box = openSettings(chat).findViewById(R.id.ctv_shield_group_message);
        assertTrue(box.isChecked());
    }

    @Test
    public void leavingAGroupRemovesTheMembershipAndClosesTheChat() throws Exception {
        openGroupTab();
        login();
        View content = findGroups("日本自由行交流群");
        assertTrue(texts(tile(content, "日本自由行交流群")).contains("已加入"));
        Activity chat = openChat(tapGroup(content, "日本自由行交流群"));
        Activity settings = openSettings(chat);

        click(settings.findViewById(R.id.tv_out_group));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(popup).contains("确定退出该群吗？"));
        click(popup.findViewById(R.id.outGroupSure));
        waitFor("the settings to close", settings::isFinishing);
        assertTrue(chat.isFinishing());

        // the server no longer lists member 1 in the group
        click(home.findViewById(R.id.my_group));
        final View again = findGroups("日本自由行交流群");
        waitFor("the tile to offer joining", () -> texts(tile(again, "日本自由行交流群")).contains("加入"));
        assertTrue(texts(tile(again, "日本自由行交流群")).contains("(2人)"));
    }
}
