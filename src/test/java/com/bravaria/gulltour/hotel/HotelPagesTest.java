/*
 * Opens 东京新宿华盛顿酒店's detail page through openDetail and follows three links from it. The
 * facilities' show-more opens the more-detail pager, the photo frame opens the grid and its viewer
 * dialog, and a nearby hotel opens a second detail page on the same container. Each test waits on
 * the container's top fragment and then reads its texts. picture and findCards serve the card
 * check: findCards finds the logos' layout, and picture reads the resource each logo was given
 * from the image request held in the view's tag.
 */
package com.bravaria.gulltour.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.hotel.ui.HotelActivity;
import com.bravaria.gulltour.hotel.ui.HotelDetailFragment;
import com.bravaria.gulltour.hotel.ui.HotelProductFragment;
import com.bravaria.gulltour.hotel.ui.ImageFragemnt;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The pages a hotel's detail opens: the more-detail tabs, the photos, a nearby hotel. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HotelPagesTest extends HotelTestBase {

    Activity hotel;
    View detail;

    void openDetail() throws Exception {
        hotel = openHotelDetail();
        waitFor("the detail", () -> top(hotel, R.id.container) instanceof HotelProductFragment
                && find(top(hotel, R.id.container).getView(), "东京新宿华盛顿酒店/") != null);
        detail = top(hotel, R.id.container).getView();
    }

    @Test
    public void facilitiesShowMoreOpensTheFacilitiesTabWithTheCards() throws Exception {
        openDetail();
        // the page opens only in the activity the system reports in front
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(hotel, HotelActivity.class);
        // The shadow ActivityManager reports this single task, so any check of the running tasks
        // sees HotelActivity as the top activity.
        shadowOf((ActivityManager) hotel.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        click(detail.findViewById(R.id.facilityShowMore));
        waitFor("the more-detail page", () -> top(hotel, R.id.container) instanceof HotelDetailFragment);
        View page = top(hotel, R.id.container).getView();
        ViewPager pager = (ViewPager) page.findViewById(R.id.hotelPager);
        // Index 2 is the facilities tab. The pager opens straight on it rather than on its first
        // page.
        assertEquals(2, pager.getCurrentItem());
        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.contains("免费 WiFi") && texts.contains("客房 WiFi") && texts.contains("健身房"));
        assertTrue(texts.toString(), texts.contains("提供自助早餐") && texts.contains("步行至地铁站约 5 分钟"));
        // the cards the hotel takes, each its picture
        final com.google.android.flexbox.FlexboxLayout cards = findCards(page);
        assertEquals(3, cards.getChildCount());
        assertEquals("card_visa", picture(cards.getChildAt(0)));
        assertEquals("card_master", picture(cards.getChildAt(1)));
        assertEquals("card_unionpay", picture(cards.getChildAt(2)));
    }

    /** The name of the picture resource the image view was given to load (Glide's request model). */
    static String picture(View image) throws Exception {
        Object request = image.getTag();
        // getDeclaredField only looks at the request's own class. If model were declared on a
        // superclass, NoSuchFieldException would fail the test.
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        // A resource id of 0 is reported as "none", so getResourceEntryName is never called with
        // it.
        int id = (Integer) model.get(request);
        return id == 0 ? "none" : image.getResources().getResourceEntryName(id);
    }

    static com.google.android.flexbox.FlexboxLayout findCards(View root) {
        // A depth-first search that returns the first FlexboxLayout it meets, the root itself
        // included. The card assertions rely on the cards' layout being the first one in that
        // order.
        if (root instanceof com.google.android.flexbox.FlexboxLayout) {
            return (com.google.android.flexbox.FlexboxLayout) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                com.google.android.flexbox.FlexboxLayout found = findCards(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // null for a leaf, or for a subtree without a FlexboxLayout. The caller's loop then moves
        // on to the next sibling.
        return null;
    }

    @Test
    public void photosOpenTheViewerAtTheTappedPhoto() throws Exception {
        openDetail();
        assertTrue(texts(detail).contains("2张"));
        click(detail.findViewById(R.id.imageFrame));
        waitFor("the photo grid", () -> top(hotel, R.id.container) instanceof ImageFragemnt);
        final RecyclerView grid = (RecyclerView) top(hotel, R.id.container).getView().findViewById(R.id.dateView);
        waitFor("the photos", () -> grid.getChildCount() == 2);
        // Child 1 is the second of the two photos, so the viewer's counter should read 2/2.
        click(grid.getChildAt(1));
        // The viewer is a dialog, not a fragment in the container, so it is read from
        // ShadowDialog's latest dialog.
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertTrue(texts(viewer.getWindow().getDecorView()).contains("2/2"));
    }

    @Test
    public void nearbyHotelOpensItsDetailOverThisOne() throws Exception {
        openDetail();
        final RecyclerView nearby = (RecyclerView) detail.findViewById(R.id.nearbyRecycler);
        waitFor("the nearby hotels", () -> find(nearby, "东京银座半岛酒店") != null);
        click(clickable(find(nearby, "东京银座半岛酒店")));
        // Comparing with detail makes sure the top view is a new page, not the first page with its
        // text changed.
        waitFor("the other detail", () -> top(hotel, R.id.container) != null && top(hotel, R.id.container).getView() != detail
                && find(top(hotel, R.id.container).getView(), "东京银座半岛酒店/") != null);
        final View other = top(hotel, R.id.container).getView();
        waitFor("its rooms", () -> find(other.findViewById(R.id.roomView), "豪华客房") != null);
        // the page beneath keeps its own hotel's rooms
        assertTrue(find(detail.findViewById(R.id.roomView), "标准大床房") != null);
        // The second page's rooms must not show up in the first page's room view.
        assertTrue(find(detail.findViewById(R.id.roomView), "豪华客房") == null);
    }
}
