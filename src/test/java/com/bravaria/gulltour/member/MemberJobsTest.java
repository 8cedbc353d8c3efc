/*
 * Runs member tasks end to end against the stub server. The home activity is built from the
 * package's launch intent, and the member tab is found as the visible PersonalFragment. Each
 * screen the tab starts is built from the recorded intent by open, which pauses home, and ended by
 * close, which waits for the screen to finish and resumes home. Assertions check what the screens
 * show and also the members the stub server stores, reached by reflection into its store. Every
 * controller is kept in started so that endScreens can destroy whatever a test left running.
 */
package com.bravaria.gulltour.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.AppTestBase;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.bravaria.gulltour.member.ui.AddressFragment;
import com.bravaria.gulltour.member.ui.LoginActivity;
import com.bravaria.gulltour.member.ui.MemberActivity;
import com.bravaria.gulltour.member.ui.ModifyFragment;
import com.bravaria.gulltour.member.ui.PassengerFragment;
import com.bravaria.gulltour.member.ui.PersonalFragment;
import com.bravaria.gulltour.member.ui.RelationshipFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qualevel.functional.tool.SPUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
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

import stubserver.StubServer;

/**
 * The member part's jobs, as a user does them from the launcher's member tab: login, register,
 * third-party login, logout, the profile, the password, passengers, addresses, the currency and
 * the favourites.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MemberJobsTest extends AppTestBase {

    /** The seed's member (stubs/server/seed.json). */
    static final String EMAIL = "demo@gulltour.cn";
    /**
     * The seed member's password. The password test checks that the server still stores it after a
     * rejected change.
     */
    static final String PASSWORD = "123456";
    static final String NICKNAME = "海鸥旅人";

    /**
     * The controller is kept beside home because open pauses it, close resumes it and one test
     * delivers a new intent through it.
     */
    ActivityController<? extends Activity> homeController;
    Activity home;
    /** Every screen this test started, ended after it so none stays on the event bus. */
    final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @After
    public void endScreens() {
        for (ActivityController<? extends Activity> controller : started) {
            // Screens that close already destroyed are skipped, so no controller is taken through
            // destroy twice.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        openMemberTab();
        ActivityController<LoginActivity> login = login(EMAIL, "654321");
        // The wait polls because the server's answer arrives after the click. The toast text is
        // the server's message.
        waitFor("the server's message", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the rejection the login screen stays open and the app's login flag stays off.
        assertFalse(login.get().isFinishing());
        assertFalse(TourApp.getInstance().isLogin());
    }

    @Test
    public void floatMenuMemberBringsTheHomeScreenBackOnTheMemberTab() throws Exception {
        startHome();
        // what the float menu's "Member" item does (HotelSearchListFragment)
        Utils.home(3);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getClass().getName(), intent.getComponent().getClassName());
        homeController.newIntent(intent);
        settle();
        // tab fails unless a visible PersonalFragment exists, so this line also proves the intent
        // switched home to the member tab.
        assertEquals(View.VISIBLE, tab().findViewById(R.id.login).getVisibility());
    }

    @Test
    public void loggedOutRowsAskForALoginAndOrdersOpenTheGuestList() throws Exception {
        openMemberTab();
        click(tab().findViewById(R.id.passenger));
        // When logged out, the passenger row starts LoginActivity instead of the passengers
        // screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(tab().findViewById(R.id.order));
        // The order row's intent carries flag 5. getIntExtra's default of 0 makes a missing extra
        // fail the check.
        assertEquals(5, shadowOf(home).getNextStartedActivity().getIntExtra("flag", 0));
    }

    @Test
    public void loginShowsTheUserOnTheMemberTab() throws Exception {
        openMemberTab();
        assertEquals(View.VISIBLE, tab().findViewById(R.id.login).getVisibility());
        // close waits until the login screen finishes, which happens only on success, and then
        // resumes home so the tab can show the user.
        close(login(EMAIL, PASSWORD));
        assertEquals(View.GONE, tab().findViewById(R.id.login).getVisibility());
        assertEquals(NICKNAME, text(tab(), R.id.nickname));
    }

    @Test
    public void registerCreatesTheAccountAndLogsIn() throws Exception {
        openMemberTab();
        click(tab().findViewById(R.id.login));
        ActivityController<LoginActivity> login = open(LoginActivity.class);
        // registOption swaps the login container to the register form, which is why the form is
        // looked up again on the next line.
        click(top(login.get(), R.id.container).getView().findViewById(R.id.registOption));
        View form = top(login.get(), R.id.container).getView();
        type(form.findViewById(R.id.userInput), "新旅人");
        type(form.findViewById(R.id.emailInput), "new@gulltour.cn");
        type(form.findViewById(R.id.passwordInput), "abc12345");
        type(form.findViewById(R.id.performPasswordInput), "abc12345");
        click(form.findViewById(R.id.loginOption));
        close(login);
        assertEquals("新旅人", text(tab(), R.id.nickname));
        // The account is checked in the stub server's member store, by the email just typed.
        assertEquals("abc12345", member("new@gulltour.cn").get("password").getAsString());
    }

    /** The member tab's login, then the QQ button: the third-party login runs on to the server. */
    private void loginWithQQ() throws Exception {
        openMemberTab();
        click(tab().findViewById(R.id.login));
        ActivityController<LoginActivity> login = open(LoginActivity.class);
        // The button's id comes from the share module's R class.
        click(top(login.get(), R.id.container).getView().findViewById(com.bravaria.share.R.id.loginQQ));
        // close only returns once the login screen finishes, so the third-party login has to
        // complete within the wait.
        close(login);
    }

    @Test
    public void qqLoginRunsOnToTheServersOauth() throws Exception {
        loginWithQQ();
        assertEquals(View.GONE, tab().findViewById(R.id.login).getVisibility());
        String nickname = text(tab(), R.id.nickname);
        // QQ用户 is the nickname the new account gets. The loop below finds it on the server by that
        // nickname, and because it never breaks it keeps the last match.
        assertEquals("QQ用户", nickname);
        JsonObject member = null;
        for (JsonElement e : members()) {
            if (nickname.equals(e.getAsJsonObject().get("nickname").getAsString())) {
                member = e.getAsJsonObject();
            }
        }
        assertNotNull(member);
        // The server's member carries a qq entry under oauth.
        assertTrue(member.getAsJsonObject("oauth").has("qq"));
    }

    @Test
    public void qqAccountWithAnEmailShowsItsLinkAndUnlinksIt() throws Exception {
        loginWithQQ();
        click(tab().findViewById(R.id.userLayout));
        final ActivityController<MemberActivity> profile = open(MemberActivity.class);
        // bindEmail opens a ModifyFragment that asks for an email, a password and its
        // confirmation.
        click(top(profile.get(), R.id.container).getView().findViewById(R.id.bindEmail));
        waitFor("the bind form", () -> top(profile.get(), R.id.container) instanceof ModifyFragment);
        View bind = top(profile.get(), R.id.container).getView();
        type(bind.findViewById(R.id.input), "qq@gulltour.cn");
        type(bind.findViewById(R.id.newInput), "qq1234");
        type(bind.findViewById(R.id.confirmInput), "qq1234");
        click(bind.findViewById(R.id.confirm));
        // The form leaves the container only once the binding is done, so the wait also marks the
        // server's answer.
        waitFor("the profile again", () -> !(top(profile.get(), R.id.container) instanceof ModifyFragment));
        click(top(profile.get(), R.id.container).getView().findViewById(R.id.loginout));
        // Logging out asks for confirmation in a dialog, and 确定 confirms it.
        click(tappable(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")));
        close(profile);

        // Logging in with the bound email and password shows the binding gave the same account an
        // email login.
        close(login("qq@gulltour.cn", "qq1234"));
        click(tab().findViewById(R.id.userLayout));
        final ActivityController<MemberActivity> linked = open(MemberActivity.class);
        View info = top(linked.get(), R.id.container).getView();
        // relationInfo names the linked third-party accounts, here only QQ.
        assertEquals("QQ", text(info, R.id.relationInfo));
        click(info.findViewById(R.id.relationLayout));
        waitFor("the linked accounts", () -> top(linked.get(), R.id.container) instanceof RelationshipFragment);
        final View relation = top(linked.get(), R.id.container).getView();
        assertEquals("解除绑定", text(relation, R.id.qqState));
        assertEquals("未绑定", text(relation, R.id.wechatState));
        click(relation.findViewById(R.id.qq));
        // The state label changes only after the server answers, hence the wait.
        waitFor("QQ unlinked", () -> "未绑定".equals(text(relation, R.id.qqState)));
        assertFalse(member("qq@gulltour.cn").getAsJsonObject("oauth").has("qq"));
        // The profile's info view beneath is still held, and it must now show no linked account.
        assertEquals("", text(info, R.id.relationInfo));
    }

    @Test
    public void logoutShowsTheLoginButtonAgain() throws Exception {
        ActivityController<MemberActivity> profile = openProfile();
        click(top(profile.get(), R.id.container).getView().findViewById(R.id.loginout));
        click(tappable(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")));
        close(profile);
        assertFalse(TourApp.getInstance().isLogin());
        assertEquals(View.VISIBLE, tab().findViewById(R.id.login).getVisibility());
        // The user header hides while the login button shows again.
        assertEquals(View.GONE, tab().findViewById(R.id.userLayout).getVisibility());
    }

    @Test
    public void profileRebuiltFromTheTablePrefillsTheUsernameAndANewNicknameReachesTheServer() throws Exception {
        final ActivityController<MemberActivity> profile = openProfile();
        // the process ended: the system rebuilds the profile, and the user is read from the table
        TourApp.getInstance().getDaoSession().clear();
        TourApp.getInstance().setUserInfo(null);
        // recreate takes the same controller's activity through destroy and create again, as after
        // the process ended.
        profile.recreate();
        settle();
        assertEquals(EMAIL, text(top(profile.get(), R.id.container).getView(), R.id.username));
        click(top(profile.get(), R.id.container).getView().findViewById(R.id.userLayout));
        waitFor("the username form", () -> top(profile.get(), R.id.container) instanceof ModifyFragment);
        // The username form is prefilled with the current email.
        assertEquals(EMAIL, editText(top(profile.get(), R.id.container).getView().findViewById(R.id.input)).getText().toString());
        // Back returns to the profile without saving anything, so the next tap starts from the
        // profile.
        profile.get().onBackPressed();
        settle();
        click(top(profile.get(), R.id.container).getView().findViewById(R.id.nickLayout));
        waitFor("the nickname form", () -> top(profile.get(), R.id.container) instanceof ModifyFragment);
        View modify = top(profile.get(), R.id.container).getView();
        type(modify.findViewById(R.id.input), "海鸥新名");
        click(modify.findViewById(R.id.confirm));
        waitFor("the profile again", () -> !(top(profile.get(), R.id.container) instanceof ModifyFragment));
        assertEquals("海鸥新名", member(EMAIL).get("nickname").getAsString());
        assertEquals("海鸥新名", text(top(profile.get(), R.id.container).getView(), R.id.nickname));
        // The member tab beneath already shows the new nickname, without the profile being closed.
        assertEquals("海鸥新名", text(tab(), R.id.nickname));
    }

    @Test
    public void passwordChangeAsksForTheCurrentOneAndReachesTheServer() throws Exception {
        final ActivityController<MemberActivity> profile = openProfile();
        click(top(profile.get(), R.id.container).getView().findViewById(R.id.password));
        waitFor("the password form", () -> top(profile.get(), R.id.container) instanceof ModifyFragment);
        View modify = top(profile.get(), R.id.container).getView();
        // the account has a password, so the current one is asked for
        assertEquals(View.VISIBLE, modify.findViewById(R.id.currentLayout).getVisibility());
        type(modify.findViewById(R.id.newInput), "abcdef");
        type(modify.findViewById(R.id.confirmInput), "abcdeg");
        // A wrong current password (000000) is typed together with the mismatched pair. The first
        // confirm has to stop at the app's own check before any server call.
        type(modify.findViewById(R.id.currentInput), "000000");
        click(modify.findViewById(R.id.confirm));
        // The mismatch is caught in the app, so the toast is read without waiting.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(modify.findViewById(R.id.confirmInput), "abcdef");
        click(modify.findViewById(R.id.confirm));
        // With the confirmation fixed, the server rejects the wrong current password, and the
        // stored password stays the seed's.
        waitFor("the server's message", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PASSWORD, member(EMAIL).get("password").getAsString());

        type(modify.findViewById(R.id.currentInput), PASSWORD);
        click(modify.findViewById(R.id.confirm));
        waitFor("the profile again", () -> !(top(profile.get(), R.id.container) instanceof ModifyFragment));
        // With the right current password the change is stored on the server.
        assertEquals("abcdef", member(EMAIL).get("password").getAsString());
    }

    @Test
    public void passengerAddedWithAPassportReachesTheServerAndTheList() throws Exception {
        final ActivityController<MemberActivity> list = openRow(R.id.passenger);
        // A passenger shows as the native name and then the English name, in one text.
        waitFor("the seed passenger", () -> texts(list.get().getWindow().getDecorView()).contains("小明王 XIAOMINGWANG"));
        click(top(list.get(), R.id.container).getView().findViewById(R.id.header));
        waitFor("the passenger form", () -> top(list.get(), R.id.container) instanceof PassengerFragment);
        View form = top(list.get(), R.id.container).getView();
        type(form.findViewById(R.id.firstNameNative), "李");
        type(form.findViewById(R.id.lastNameNative), "雷");
        type(form.findViewById(R.id.firstNameEn), "LI");
        type(form.findViewById(R.id.lastNameEn), "LEI");
        // areaViewInput opens the certificate-type picker. submitPicker keeps its first row, which
        // the server stores as 护照.
        click(form.findViewById(R.id.certType).findViewById(R.id.areaViewInput));
        submitPicker();
        type(form.findViewById(R.id.certCode), "E7654321");
        type(form.findViewById(R.id.mobile), "13900000002");
        type(form.findViewById(R.id.email), "lilei@gulltour.cn");
        click(form.findViewById(R.id.save));
        waitFor("the new passenger in the list", () -> texts(list.get().getWindow().getDecorView()).contains("李雷 LILEI"));
        // Index 1 because the new passenger follows the seed's one in the server's array.
        JsonObject passenger = member(EMAIL).getAsJsonArray("passengers").get(1).getAsJsonObject();
        assertEquals("护照", passenger.get("cert_type").getAsString());
        assertEquals("E7654321", passenger.get("cert_value").getAsString());
        assertEquals("13900000002", passenger.get("mobile").getAsString());
    }

    @Test
    public void passengerEditedKeepsItsValuesAndSendsTheChange() throws Exception {
        final ActivityController<MemberActivity> list = openRow(R.id.passenger);
        waitFor("the seed passenger", () -> row(list, "小明王 XIAOMINGWANG") != null);
        click(row(list, "小明王 XIAOMINGWANG"));
        waitFor("the passenger form", () -> top(list.get(), R.id.container) instanceof PassengerFragment);
        View form = top(list.get(), R.id.container).getView();
        type(form.findViewById(R.id.mobile), "13900000009");
        click(form.findViewById(R.id.save));
        waitFor("the list again", () -> !(top(list.get(), R.id.container) instanceof PassengerFragment));
        // Index 0 is the seed passenger. The fields left untouched must keep their seed values
        // through the save.
        JsonObject passenger = member(EMAIL).getAsJsonArray("passengers").get(0).getAsJsonObject();
        assertEquals("13900000009", passenger.get("mobile").getAsString());
        assertEquals("护照", passenger.get("cert_type").getAsString());
        assertEquals("E12345678", passenger.get("cert_value").getAsString());
        assertEquals("1990-01-15", passenger.get("birthday").getAsString());
    }

    @Test
    public void passengerDeletedLeavesTheServerAndTheList() throws Exception {
        final ActivityController<MemberActivity> list = openRow(R.id.passenger);
        waitFor("the seed passenger", () -> row(list, "小明王 XIAOMINGWANG") != null);
        // The row's own delete control is tapped, and the row leaves once the server has answered.
        click(row(list, "小明王 XIAOMINGWANG").findViewById(R.id.delete));
        waitFor("the row to go", () -> row(list, "小明王 XIAOMINGWANG") == null);
        // The seed had one passenger, so the server's array ends empty.
        assertEquals(0, member(EMAIL).getAsJsonArray("passengers").size());
    }

    @Test
    public void addressAddedReachesTheServerAndTheList() throws Exception {
        final ActivityController<MemberActivity> list = openRow(R.id.address);
        // The country picker reads the nation list the app loads at start, so the list must be
        // filled before the form opens.
        waitFor("the nations loaded at start", () -> !TourApp.getInstance().getNations().isEmpty());
        waitFor("the seed address", () -> row(list, "王小明") != null);
        click(top(list.get(), R.id.container).getView().findViewById(R.id.header));
        waitFor("the address form", () -> top(list.get(), R.id.container) instanceof AddressFragment);
        View form = top(list.get(), R.id.container).getView();
        type(form.findViewById(R.id.address), "公司");
        type(form.findViewById(R.id.reciever), "李雷");
        type(form.findViewById(R.id.mobile), "13900000002");
        click(form.findViewById(R.id.country).findViewById(R.id.areaViewInput));
        // The picker's first country is saved as 中国, with nation_flag 86, as the assertions below
        // check.
        submitPicker();
        type(form.findViewById(R.id.addressDetail), "北京市朝阳区建国路 1 号");
        type(form.findViewById(R.id.postCode), "100020");
        click(form.findViewById(R.id.save));
        waitFor("the new address in the list", () -> row(list, "李雷") != null);
        // Index 1, behind the seed address.
        JsonObject address = member(EMAIL).getAsJsonArray("addresses").get(1).getAsJsonObject();
        assertEquals("公司", address.get("alias").getAsString());
        assertEquals("中国", address.get("country").getAsString());
        assertEquals("86", address.get("nation_flag").getAsString());
    }

    @Test
    public void addressEditedSendsTheChange() throws Exception {
        final ActivityController<MemberActivity> list = openRow(R.id.address);
        waitFor("the seed address", () -> row(list, "王小明") != null);
        click(row(list, "王小明"));
        waitFor("the address form", () -> top(list.get(), R.id.container) instanceof AddressFragment);
        View form = top(list.get(), R.id.container).getView();
        type(form.findViewById(R.id.addressDetail), "上海市浦东新区世纪大道 200 号");
        click(form.findViewById(R.id.save));
        waitFor("the changed row", () -> row(list, "上海市浦东新区世纪大道 200 号") != null);
        JsonObject address = member(EMAIL).getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("上海市浦东新区世纪大道 200 号", address.get("address").getAsString());
        // The alias keeps the seed's 家, because only the detail line changed.
        assertEquals("家", address.get("alias").getAsString());
    }

    @Test
    public void currencyPickedIsSavedAndShownOnTheMemberTabAndPricesFollowIt() throws Exception {
        openMemberTab();
        // 人民币 is shown before any currency is chosen.
        assertEquals("人民币", text(tab(), R.id.currencyName));
        click(tab().findViewById(R.id.currency));
        final ActivityController<MemberActivity> currency = open(MemberActivity.class);
        // The row's text, spacing included, because findText compares the trimmed text exactly.
        final String usd = "美元    USD    $";
        waitFor("the server's currencies", () -> findText(currency.get().getWindow().getDecorView(), usd) != null);
        click(tappable(findText(currency.get().getWindow().getDecorView(), usd)));
        // The toolbar's rightText confirms the choice and finishes the screen.
        click(top(currency.get(), R.id.container).getView().findViewById(R.id.rightText));
        close(currency);
        // The chosen currency's id, 3, is saved under currency. 1L is only the default that
        // SPUtils returns when nothing is saved.
        assertEquals(3L, SPUtils.get(RuntimeEnvironment.getApplication(), "currency", 1L));
        assertEquals("美元", text(tab(), R.id.currencyName));

        // a destination page's product cards, in dollars
        click(tappable(findText(home.findViewById(R.id.homeTab), "首页")));
        waitFor("the destination rows", () -> find(home.getWindow().getDecorView(), "日本") != null);
        click(clickable(find(home.getWindow().getDecorView(), "日本")));
        waitFor("the product cards", () -> findText(home.getWindow().getDecorView(), "东京迪士尼乐园一日门票") != null);
        // its lowest price, 300 人民币 (340 at weekends), at 7.2 人民币 a dollar
        List<String> texts = texts(home.getWindow().getDecorView());
        // 300 / 7.2 = 41.666… shows as $41.67, and 340 / 7.2 = 47.222… as $47.22. Either is
        // accepted because the day decides which price applies.
        assertTrue(texts.toString(), texts.contains("$41.67") || texts.contains("$47.22"));
    }

    @Test
    public void siteChosenOnTheMemberTabIsStoredForTheLanguageAndTheChat() throws Exception {
        openMemberTab();
        click(tab().findViewById(R.id.site));
        // The wait polls until a dialog exists and lists 繁體中文站, which comes from the server.
        waitFor("the server's sites", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "繁體中文站") != null);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "繁體中文站"));
        // Site 4 and chat id kf_1001_hk are stored. The defaults 0L and "" come back only when the
        // keys are missing.
        assertEquals(4L, SPUtils.get(RuntimeEnvironment.getApplication(), "site", 0L));
        assertEquals("kf_1001_hk", SPUtils.get(RuntimeEnvironment.getApplication(), "siteKeFuId", ""));
    }

    @Test
    public void favouritesListShowsWhatTheUserCollected() throws Exception {
        openMemberTab();
        close(login(EMAIL, PASSWORD));
        // the collect button of a product detail page makes this call
        new MemberPresenter(MemberJobsTest.class).addFavorite(1, "product", false);
        // The server's favourites array is polled until the one entry appears.
        waitFor("the favourite on the server", () -> member(EMAIL).getAsJsonArray("favorites").size() == 1);
        click(tab().findViewById(R.id.collect));
        final ActivityController<MemberActivity> collect = open(MemberActivity.class);
        // The favourites screen shows product 1 by its name.
        waitFor("the favourite", () -> findText(collect.get().getWindow().getDecorView(), "东京迪士尼乐园一日门票") != null);
    }

    // ---- acting as the user ----

    /** Starts the app from the launcher intent and taps the member tab's button. */
    private void openMemberTab() throws Exception {
        startHome();
        // tappable climbs from the 会员中心 label to its clickable parent, the tab button.
        click(tappable(findText(home.findViewById(R.id.homeTab), "会员中心")));
        // tab is called only for its check: it fails the test unless the member tab shows.
        tab();
    }

    /** Starts the app from the launcher intent. */
    private void startHome() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The launcher intent names the app's start activity, so the test does not hard-code its
        // class.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        homeController = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // settle runs the start-up work before the first look-up.
        settle();
        started.add(homeController);
        home = homeController.get();
    }

    /** The member tab's view. */
    private View tab() {
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            // isVisible skips a PersonalFragment that exists while another tab is shown.
            if (fragment instanceof PersonalFragment && fragment.isVisible()) {
                return fragment.getView();
            }
        }
        // fail throws an AssertionError, so the null return is never reached.
        fail("the member tab is not shown");
        return null;
    }

    /** Taps login on the member tab and sends the login form; returns the login screen. */
    private ActivityController<LoginActivity> login(String user, String password) throws Exception {
        click(tab().findViewById(R.id.login));
        ActivityController<LoginActivity> login = open(LoginActivity.class);
        View form = top(login.get(), R.id.container).getView();
        type(form.findViewById(R.id.userInput), user);
        type(form.findViewById(R.id.passwordInput), password);
        click(form.findViewById(R.id.loginOption));
        // The screen is returned without waiting, so the caller either closes it on success or
        // checks that it stays open.
        return login;
    }

    /** Logs in and taps the member tab's user header: the profile screen. */
    private ActivityController<MemberActivity> openProfile() throws Exception {
        return openRow(R.id.userLayout);
    }

    /** Logs in and taps a row of the member tab. */
    private ActivityController<MemberActivity> openRow(int id) throws Exception {
        openMemberTab();
        close(login(EMAIL, PASSWORD));
        click(tab().findViewById(id));
        // open checks that the tapped row started MemberActivity.
        return open(MemberActivity.class);
    }

    /** Starts the screen the home screen asked for, as the system does: home pauses. */
    private <T extends Activity> ActivityController<T> open(Class<T> cls) {
        // Reads and consumes home's next recorded intent. A tap that started nothing fails at the
        // null check.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Pausing home as the system would means close's resume is a real pause and resume of the
        // home screen.
        homeController.pause();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        settle();
        return controller;
    }

    /** Waits for the screen to finish, and brings the home screen back. */
    private void close(final ActivityController<? extends Activity> controller) throws Exception {
        waitFor("the screen to close", () -> controller.get().isFinishing());
        // The finished screen is destroyed here, and endScreens later skips it because it is
        // already destroyed.
        controller.pause().stop().destroy();
        // Resuming home lets the member tab show what the closed screen changed.
        homeController.resume();
        settle();
    }

    /** Chooses the picker's current rows (the first ones) and submits. */
    private static void submitPicker() {
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // 完成 submits the picker's current rows, which are the first ones because nothing was
        // scrolled.
        click(findText(picker.getWindow().getDecorView(), "完成"));
    }

    private static void type(View view, String text) {
        // The text goes into the first EditText under the view, so a wrapper layout can be passed
        // in directly.
        editText(view).setText(text);
    }

    private static EditText editText(View view) {
        // A depth-first search. When the subtree holds no EditText it returns null, and setText in
        // type then throws.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list row showing that text, or null. */
    private static View row(ActivityController<MemberActivity> list, String text) {
        RecyclerView recycler = (RecyclerView) top(list.get(), R.id.container).getView().findViewById(R.id.recyclerView);
        // recycler is null while a form without a recyclerView is on top, and row then returns
        // null. The waits for "the list again" rely on that.
        for (int i = 0; recycler != null && i < recycler.getChildCount(); i++) {
            // Only rows laid out as children are searched, so a row scrolled out of view counts as
            // absent.
            if (findText(recycler.getChildAt(i), text) != null) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    /** The visible TextView under root whose text is text, or null. */
    private static View findText(View root, String text) {
        // Invisible or gone subtrees are skipped, so hidden copies of a label never match.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text is trimmed before the exact comparison, so padding spaces around a label do not
        // matter.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View tappable(View view) {
        // Climbs the parents until it reaches a clickable view. The assertion fails the test when
        // the climb ends on null.
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        assertNotNull(view);
        return view;
    }

    // ---- the server's state ----

    private Iterable<JsonElement> members() throws Exception {
        // server is the stub server held by the base class. Its private store field is read by
        // reflection.
        Field field = StubServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        // arr is a private method of the store that takes a collection name. Its result is cast to
        // an Iterable without a check.
        Method arr = store.getClass().getDeclaredMethod("arr", String.class);
        arr.setAccessible(true);
        return (Iterable<JsonElement>) arr.invoke(store, "members");
    }

    private JsonObject member(String email) throws Exception {
        for (JsonElement e : members()) {
            if (email.equals(e.getAsJsonObject().get("email").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // null when no member has that email. Callers then fail when they call get on it.
        return null;
    }
}
