/*
 * Binds a JDK HttpServer on the app's port, taken from the server.port property with 8089 as
 * default. The server decodes each form body into a sorted map, records the sign header, and
 * answers with the status and text the test set. A Receiver registered on TourEvent collects
 * events on the main thread, and waitFor idles the main looper until the expected tag shows up.
 * The tests then check the sent fields and sign, the failure messages, currency preferences and
 * date helpers.
 */
package com.bravaria.gulltour.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravaria.gulltour.app.config.NetworkClient;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.comment.mvp.presenter.CommentPresenter;
import com.bravaria.gulltour.product.mvp.model.CommentEntity;
import com.bravaria.gulltour.product.mvp.post.CommentBody;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.tool.SPUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the jobs' requests rest on: the form fields and sign of a request as a presenter sends
 * it, TourSubscriber's success rule, the typed preferences and the date helpers of the hotel and
 * ticket screens. A small recording server on the app's port stands in for the server here, so
 * that the test sees what was sent and chooses what is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    public static class Receiver {
        final List<TourEventEntity<?>> events = new ArrayList<>();

        /**
         * MAIN delivery means events only arrive while the test idles the main looper, so events
         * is only touched on that thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(TourEventEntity<?> event) {
            events.add(event);
        }

        /**
         * Returns the payloads of one tag in arrival order; three show_message events give their
         * three messages in the order posted.
         */
        List<Object> data(String tag) {
            List<Object> out = new ArrayList<>();
            for (TourEventEntity<?> e : events) {
                if (e.tag.equals(tag)) {
                    out.add(e.data);
                }
            }
            return out;
        }
    }

    private final Receiver receiver = new Receiver();
    private HttpServer http;
    /**
     * Written on the test thread and read on the server's handler thread, and the reverse for sign
     * and form, hence volatile.
     */
    private volatile int status = 200;
    /**
     * Must be set before a request reaches the server, since the handler reads it without a check.
     */
    private volatile String answer;
    private volatile String sign;
    private volatile Map<String, String> form;

    @Before
    public void setUp() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1",
                Integer.parseInt(System.getProperty("server.port", "8089"))), 0);
        http.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[4096];
                // read returns -1 at end of stream, which also fails the > 0 test and ends the
                // loop.
                for (int n; (n = in.read(b)) > 0; ) {
                    body.write(b, 0, n);
                }
            }
            // A TreeMap, so form.values() later yields the values in key order, the same order the
            // sign is built from.
            Map<String, String> fields = new TreeMap<>();
            for (String pair : body.toString("UTF-8").split("&")) {
                if (!pair.isEmpty()) {
                    // A limit of 2 keeps any '=' inside a value: "a=b%3Dc" gives the key a and the
                    // value b=c.
                    String[] kv = pair.split("=", 2);
                    fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            // HttpServer header lookup ignores case, so a "Sign" header is found too.
            sign = ex.getRequestHeaders().getFirst("sign");
            form = fields;
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length is the UTF-8 byte count, not the character count; each Chinese character
            // in a message takes three bytes.
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        // Registered on the shared bus before any request, and unregistered in tearDown so a later
        // test does not also feed this receiver.
        TourEvent.getInstance().regist(receiver);
    }

    @After
    public void tearDown() {
        TourEvent.getInstance().unregist(receiver);
        // Stopping with no delay frees the port for the next test's server.
        http.stop(0);
    }

    @Test
    public void commentListIsSentAsTheBodysFieldsSignedAndReachesTheScreen() throws Exception {
        // code 0 with a data object: the success case.
        answer = "{\"code\":0,\"message\":\"ok\",\"data\":{\"page\":1,\"dataCount\":\"0\",\"data\":[]}}";
        CommentBody body = new CommentBody();
        body.categoryId = "3";
        body.objectId = "12";
        new CommentPresenter(SharedRulesTest.class).actionComments(body);
        waitFor(() -> !receiver.data("loadComment").isEmpty());

        // public instance fields that are set; null ones (type, commentType) and CREATOR left out
        assertEquals(new HashSet<>(Arrays.asList("categoryId", "objectId", "page", "pageSize", "device")),
                form.keySet());
        // page, pageSize and device arrive though the test never set them, so they come from the
        // body's defaults or the request builder.
        assertEquals("12", form.get("objectId"));
        assertEquals("10", form.get("pageSize"));
        // sign = lower-case hex md5 of the values joined in the order of their keys
        StringBuilder joined = new StringBuilder();
        // Iterates in key order: categoryId, device, objectId, page, pageSize.
        for (String value : form.values()) {
            joined.append(value);
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
        // %032x pads the positive BigInteger to 32 hex digits, so a digest that starts with a zero
        // byte still matches per-byte hex.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);

        CommentEntity entity = (CommentEntity) receiver.data("loadComment").get(0);
        assertNotNull(entity);
        assertEquals(1, entity.getPage());
        // A successful answer with data must not post any message.
        assertTrue(receiver.data("show_message").toString(), receiver.data("show_message").isEmpty());
    }

    @Test
    public void failedAnswersShowTheServersMessage() throws Exception {
        CommentBody body = new CommentBody();
        body.objectId = "12";

        // A nonzero code is a failure, and the server's message is posted.
        answer = "{\"code\":3,\"message\":\"评论已关闭\",\"data\":null}";
        new CommentPresenter(SharedRulesTest.class).actionComments(body);
        waitFor(() -> receiver.data("show_message").size() == 1);

        // code 0 with null data also counts as failure, and its message is shown.
        answer = "{\"code\":0,\"message\":\"暂无评论\",\"data\":null}";
        new CommentPresenter(SharedRulesTest.class).actionComments(body);
        waitFor(() -> receiver.data("show_message").size() == 2);

        // With HTTP 500, the message from the error body is still expected, so the body is read
        // despite the status.
        status = 500;
        answer = "{\"code\":500,\"message\":\"服务器错误\",\"data\":null}";
        new CommentPresenter(SharedRulesTest.class).actionComments(body);
        waitFor(() -> receiver.data("show_message").size() == 3);

        assertEquals(Arrays.asList("评论已关闭", "暂无评论", "服务器错误"), receiver.data("show_message"));
    }

    @Test
    public void chosenCurrencyIsReadBackByTheRequestsAndPrices() {
        TourApp app = TourApp.getInstance();
        // With nothing stored, the currency header is "1" and the name is the default string
        // resource.
        assertEquals("1", NetworkClient.getInstance().generalHeaders().get("currency"));
        assertEquals(app.getString(cn.gulltour.Android.global.R.string.currency_default), Utils.getCurrency());

        // as the currency screen stores a choice: the id as a Long, the name as a String
        SPUtils.put(app, "currency", 5L);
        // SPUtils keeps 5L as a long, so whatever reads "currency" must pass a Long default to get
        // it back.
        SPUtils.put(app, "currencyName", "美元");
        assertEquals("5", NetworkClient.getInstance().generalHeaders().get("currency"));
        assertEquals("美元", Utils.getCurrency());
    }

    @Test
    public void formattedDatesParseBackToTheSameDay() {
        Calendar late = Calendar.getInstance();
        // Just before midnight, to check that formatting keeps the calendar day.
        late.set(2023, Calendar.DECEMBER, 30, 23, 59, 59);
        String text = Utils.formatDate(late.getTime());
        assertEquals("2023-12-30", text);
        Calendar back = Utils.string2Calendar(text);
        // Hour 0 means the text is parsed back to the start of that day.
        assertEquals(Arrays.asList(2023, Calendar.DECEMBER, 30, 0),
                Arrays.asList(back.get(Calendar.YEAR), back.get(Calendar.MONTH),
                        back.get(Calendar.DAY_OF_MONTH), back.get(Calendar.HOUR_OF_DAY)));
        // the ticket screen's start day plus days, across a year end; the hotel screen's weekday
        assertEquals("2024-01-02", Utils.formatDate(text, 3));
        // 2023-12-30 fell on a Saturday.
        assertEquals("周六", Utils.dateToWeek(text));
    }

    /**
     * The same polling as AppTestBase.waitFor; this class does not extend that base.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
