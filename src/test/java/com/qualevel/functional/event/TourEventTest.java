/*
 * Checks that a TourEventEntity posted through the TourEvent singleton reaches a registered
 * subscriber at once, and that a delayed post reaches it only after its delay has passed on the
 * main looper. The receiver is registered before each test and unregistered after it, so it only
 * collects what that test posts.
 */
package com.qualevel.functional.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bus that every screen posts through, and the delayed post that the payment result uses. */
@RunWith(RobolectricTestRunner.class)
public class TourEventTest {

    public static class Receiver {
        final List<String> tags = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(TourEventEntity<?> event) {
            // Tag and data are joined as "tag:data", so one string check covers both; tag
            // showLoading with data 1 is recorded as "showLoading:1".
            tags.add(event.tag + ":" + event.data);
        }
    }

    private final Receiver receiver = new Receiver();

    @Before
    public void register() {
        TourEvent.getInstance().regist(receiver);
    }

    @After
    public void unregister() {
        TourEvent.getInstance().unregist(receiver);
    }

    @Test
    public void postReachesSubscriberAndDelayedPostWaitsItsTime() {
        TourEvent.getInstance().post(new TourEventEntity<>("showLoading", 1, "Test"));
        assertEquals("[showLoading:1]", receiver.tags.toString());

        TourEvent.getInstance().postDelay(new TourEventEntity<>("payResult", "9000", "Test"), 1500);
        // After 1000 of the 1500 ms only the earlier showLoading entry is recorded; 600 ms more
        // makes 1600 ms, past the delay, so payResult arrives.
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        assertEquals(1, receiver.tags.size());
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        assertTrue(receiver.tags.contains("payResult:9000"));
    }
}
