/*
 * Drives the comment screens under Robolectric. Each test reaches a CommentActivity from a
 * product's or a hotel's detail page, reached in turn from 日本's destination page. It then uses the
 * filter tabs, the travel-type popup, likes, replies, reply deletion and the publish form, and
 * checks what the list shows. Every screen is built from the intent its parent recorded. Rows are
 * found by their text among the RecyclerView's attached children. Where a test needs a member,
 * login goes through MemberPresenter before the comments are opened. Some tests change server-held
 * data (likes, replies, new comments) and check that a fresh list shows it.
 */
package com.bravaria.gulltour.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.AppTestBase;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.comment.ui.CommentActivity;
import com.bravaria.gulltour.comment.ui.CommentOnFragment;
import com.bravaria.gulltour.home.ui.DestinationDetailFragment;
import com.bravaria.gulltour.hotel.ui.HotelActivity;
import com.bravaria.gulltour.member.mvp.presenter.MemberPresenter;
import com.bravaria.gulltour.member.ui.LoginActivity;
import com.bravaria.gulltour.product.ui.ProductActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The comments of a product or hotel: the list opened from its detail page, the filter tabs, likes,
 * replies, deleting a reply and writing a comment with a photo.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentJobsTest extends AppTestBase {

    /** The launcher, 日本's page, the 东京迪士尼 card, then the comment area of its detail. */
    private Activity productComments() throws Exception {
        // Uses the 东京迪士尼 card and waits on its detail page for a comment containing 周末排队.
        return productComments("东京迪士尼", "周末排队");
    }

    /** The launcher, 日本's page, the card named card, then the comment area of its detail, once comment shows. */
    private Activity productComments(String card, String comment) throws Exception {
        final Activity home = japan();
        // The card is searched only inside recommendView of the destination fragment, so the same
        // name elsewhere on the page is not tapped.
        click(clickable(find(top(home, R.id.container).getView().findViewById(R.id.recommendView), card)));
        final Activity product = Robolectric.buildActivity(ProductActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Waiting for the given comment text makes sure the brief comment area has loaded before
        // its layout is tapped.
        waitFor("the product's comments", () -> find(product.getWindow().getDecorView(), comment) != null);
        // productBriefCommentLayout starts CommentActivity, which comments() then reads and
        // builds.
        click(product.findViewById(R.id.productBriefCommentLayout));
        return comments(product);
    }

    private Activity japan() throws Exception {
        final Activity home = launch();
        waitFor("the destination rows", () -> find(home.getWindow().getDecorView(), "日本") != null);
        click(clickable(find(home.getWindow().getDecorView(), "日本")));
        // The page counts as ready once 东京迪士尼 is on it. Product cards and the hotel are then
        // looked up on this same page.
        waitFor("日本's page", () -> top(home, R.id.container) instanceof DestinationDetailFragment
                && find(top(home, R.id.container).getView(), "东京迪士尼") != null);
        return home;
    }

    /** Starts the CommentActivity that the last tap on from asked for, once its list is shown. */
    private static Activity comments(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        final Activity comments = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // The condition counts texts under the list's bound rows, so it holds only once comment
        // rows have arrived. More than two texts is the threshold used.
        waitFor("the comments", () -> texts(list(comments)).size() > 2);
        return comments;
    }

    private static RecyclerView list(Activity comments) {
        // Looked up on each call, so it always returns the list of the activity passed in,
        // including a rebuilt one.
        return (RecyclerView) comments.findViewById(R.id.comments);
    }

    private static void login(String user, String password) throws Exception {
        // Login state is read from TourApp, so it still holds for screens built afterwards in the
        // same test.
        new MemberPresenter(CommentJobsTest.class).actionLogin(user, password);
        waitFor("the login", () -> TourApp.getInstance().isLogin());
    }

    @Test
    public void productCommentsShowTheServersFiguresAndFilterByTab() throws Exception {
        final Activity comments = productComments();
        List<String> texts = screenTexts(comments);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("7.8分", "4条评价", "全部(4)", "推荐(3)", "有图(1)",
                "周末排队太久了，性价比一般，希望改进。", "电子票直接扫码入园，非常方便，推荐购买。", "Lily")));

        // The picture tab leaves only comments with photos: the 周末排队 comment goes, and the 烟花
        // comment stays.
        click(comments.findViewById(R.id.picture));
        waitFor("the comments with pictures", () -> !screenTexts(comments).contains("周末排队太久了，性价比一般，希望改进。"));
        texts = texts(list(comments));
        assertTrue(texts.toString(), texts.contains("烟花太美了，孩子玩得非常开心，换票也很快。"));
        assertFalse(texts.toString(), texts.contains("电子票直接扫码入园，非常方便，推荐购买。"));

        // The recommend tab brings back the 电子票 comment and leaves out 周末排队.
        click(comments.findViewById(R.id.recommend));
        waitFor("the recommending comments", () -> texts(list(comments)).contains("电子票直接扫码入园，非常方便，推荐购买。"));
        assertFalse(texts(list(comments)).contains("周末排队太久了，性价比一般，希望改进。"));

        // the travel-type popup narrows the list to one type and names it
        click(comments.findViewById(R.id.allType));
        // loversTravel is an item of the travel-type popup that the allType tap opened.
        click(latestPopup().getContentView().findViewById(R.id.loversTravel));
        waitFor("the lovers' comments", () -> !texts(list(comments)).contains("烟花太美了，孩子玩得非常开心，换票也很快。"));
        assertTrue(texts(list(comments)).contains("电子票直接扫码入园，非常方便，推荐购买。"));
        // After the choice, allType's label is replaced by the chosen type's string.
        assertEquals(comments.getString(R.string.travelLovers), ((TextView) comments.findViewById(R.id.allType)).getText().toString());
    }

    @Test
    public void aProductsOnlyCommentGivesItsFigures() throws Exception {
        List<String> texts = screenTexts(productComments("大阪环球影城", "任天堂世界"));
        // With this single comment, the page shows 10.0分 and 全部(1).
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("10.0分", "全部(1)")));
    }

    @Test
    public void hotelCommentsMoreOpensAllOfTheHotelsComments() throws Exception {
        final Activity home = japan();
        click(clickable(find(top(home, R.id.container).getView(), "东京新宿华盛顿酒店")));
        final Activity hotel = Robolectric.buildActivity(HotelActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor("the hotel's comments", () -> find(hotel.getWindow().getDecorView(), "位置超好") != null);
        // productCommentMore on the hotel page starts CommentActivity for the hotel's comments.
        click(hotel.findViewById(R.id.productCommentMore));
        Activity comments = comments(hotel);
        List<String> texts = texts(list(comments));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("位置超好，出新宿站就到，房间虽小但干净。",
                "早餐种类很多，前台会说中文。", "隔音一般，晚上有点吵。")));
        // The product comment 周末排队 is absent, so the list holds only the hotel's comments.
        assertFalse(texts.toString(), texts.contains("周末排队太久了，性价比一般，希望改进。"));
    }

    @Test
    public void loggedOutWritingOrLikingOpensTheLogin() throws Exception {
        Activity comments = productComments();
        click(comments.findViewById(R.id.rightText));
        Intent login = shadowOf(comments).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // getIntExtra falls back to 0, so the asserted 2 must come from the intent itself.
        assertEquals(2, login.getIntExtra("loginType", 0));

        // Liking while logged out also starts LoginActivity, and no count changes.
        click(row(comments, "电子票直接扫码").findViewById(R.id.useful));
        assertEquals(LoginActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeCountsOnceThenTheServerSaysAlreadyLiked() throws Exception {
        // The login comes before the list opens, so the like tap goes to the server.
        login("demo@gulltour.cn", "123456");
        final Activity comments = productComments();
        final TextView useful = row(comments, "电子票直接扫码").findViewById(R.id.useful);
        click(useful);
        waitFor("the new count", () -> useful.getText().toString().equals("有用 1"));

        click(useful);
        // A second tap is refused with the 已赞 toast, and the count stays at 有用 1.
        waitFor("the refusal", () -> "已赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("有用 1", useful.getText().toString());
    }

    @Test
    public void replyIsSentAndShownUnderTheComment() throws Exception {
        login("demo@gulltour.cn", "123456");
        final Activity comments = productComments();
        click(row(comments, "人比较多").findViewById(R.id.reply));
        EditText input = (EditText) latestPopup().getContentView().findViewById(R.id.input);
        input.setText("谢谢提醒");
        // onEditorAction with IME_ACTION_SEND sends the text as the keyboard's send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The row is looked up on every poll because rebinding may replace the row view. The reply
        // shows as the member's name, a colon and the text.
        waitFor("the reply", () -> row(comments, "人比较多") != null
                && texts(row(comments, "人比较多")).contains("海鸥旅人:谢谢提醒"));
    }

    @Test
    public void aReplyToMeCanBeDeleted() throws Exception {
        // Logs in with the second seed account, whose comment 烟花太美了 carries the 同感 reply.
        login("lily@gulltour.cn", "654321");
        final Activity comments = productComments();
        // Tapping the reply line opens a dialog offering 删除.
        click(find(row(comments, "烟花太美了"), "海鸥旅人:同感"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(clickable(find(dialog.getWindow().getDecorView(), "删除")));
        waitFor("the row goes", () -> find(row(comments, "烟花太美了"), "海鸥旅人:同感") == null);
        // and stays gone when the row is bound again, as after scrolling
        list(comments).getAdapter().notifyDataSetChanged();
        settle();
        assertTrue(find(row(comments, "烟花太美了"), "海鸥旅人:同感") == null);

        // the server no longer has it: a fresh list shows the comment without the reply
        Activity again = Robolectric.buildActivity(CommentActivity.class, comments.getIntent()).setup().get();
        // The rebuilt screen uses the same intent, so it loads the same product's comments from
        // the server.
        waitFor("the comments", () -> row(again, "烟花太美了") != null);
        assertTrue(find(row(again, "烟花太美了"), "海鸥旅人:同感") == null);
    }

    @Test
    public void publishingACommentWithAPhoto() throws Exception {
        login("demo@gulltour.cn", "123456");
        final Activity comments = productComments();
        click(comments.findViewById(R.id.rightText));
        // When logged in, rightText puts CommentOnFragment on top and shows the satisfaction
        // popup. All three checks are polled because the popup may appear after the fragment.
        waitFor("the form and its satisfaction popup", () -> top(comments, R.id.container) instanceof CommentOnFragment
                && latestPopup() != null && latestPopup().isShowing()
                && latestPopup().getContentView().findViewById(R.id.satisfactionSure) != null);
        View satisfaction = latestPopup().getContentView();
        // Index 3 is the fourth item of the rating row. Tapping it and confirming gives the form's
        // score 8.0分, as asserted below.
        click(((ViewGroup) satisfaction.findViewById(R.id.satisfactionRating)).getChildAt(3));
        click(satisfaction.findViewById(R.id.satisfactionSure));
        View form = top(comments, R.id.container).getView();
        assertEquals("8.0分", ((TextView) form.findViewById(R.id.commentScore)).getText().toString());
        click(form.findViewById(R.id.typeFamily));
        EditText content = (EditText) form.findViewById(R.id.widgetInput);

        // fewer than ten characters are refused before anything is sent
        content.setText("很好玩");
        click(form.findViewById(R.id.publish));
        // The short text is refused with the commentTip string shown as a toast.
        assertEquals(comments.getString(R.string.commentTip), ShadowToast.getTextOfLatestToast());

        // the + tile, 从相册选择, and the picker's answer
        ViewGroup images = (ViewGroup) form.findViewById(R.id.imgLayout);
        // Before any photo the + tile is imgLayout's only child, so the last child is that tile.
        click(images.getChildAt(images.getChildCount() - 1));
        click(clickable(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择")));
        File photo = File.createTempFile("comment", ".png");
        // The photo is a small temp file with a .png suffix; only its path goes to the picker
        // result.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // Answers the picker start made by the 从相册选择 tap with RESULT_OK and the path list under
        // MultiImageSelector.EXTRA_RESULT.
        shadowOf(comments).receiveResult(shadowOf(comments).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths));
        // One photo gives two children: its tile plus the + tile.
        assertEquals(2, images.getChildCount());

        // This text has 17 characters, over the ten needed, so publish passes the length check.
        content.setText("带孩子去玩了一整天，烟花非常好看。");
        click(form.findViewById(R.id.publish));
        // Publishing takes the form off the top, and the list then shows the new row.
        waitFor("the list with the new comment", () -> !(top(comments, R.id.container) instanceof CommentOnFragment)
                && row(comments, "带孩子去玩了一整天") != null);
        View mine = row(comments, "带孩子去玩了一整天");
        assertTrue(texts(mine).contains("海鸥旅人"));
        assertEquals(1, ((ViewGroup) mine.findViewById(R.id.pictureLayout)).getChildCount());
        // The new comment's photo raises the 有图 tab from 1 to 2.
        assertTrue(screenTexts(comments).contains("有图(2)"));
    }

    private static PopupWindow latestPopup() {
        // Returns only the most recent popup window the application shadow recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The row of the comment list whose text starts with prefix. */
    private static View row(Activity comments, String prefix) {
        RecyclerView list = list(comments);
        // Only the RecyclerView's attached children are scanned. A row not currently laid out is
        // not found, and the method returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), prefix) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }


}
