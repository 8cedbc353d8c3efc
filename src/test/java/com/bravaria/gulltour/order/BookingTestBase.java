package com.bravaria.gulltour.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.AppTestBase;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.home.mvp.model.Recommendation;
import com.bravaria.gulltour.member.ui.LoginActivity;
import com.bravaria.gulltour.order.ui.Order4TicketFragment;
import com.bravaria.gulltour.order.ui.OrderFragment;
import com.bravaria.gulltour.order.ui.OrderPayFragment;
import com.bravaria.gulltour.product.ui.ProductActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ticket booking as a user goes through it: the product detail opened with the intent
 * DestinationDetailFragment builds, "reserve" on a series, the pay button of the ticket panel,
 * the ticket picker (an option, the count), the order form filled in, submit. Activities started
 * here are paused, resumed and destroyed as Android would when one opens over another.
 */
abstract class BookingTestBase extends AppTestBase {

    /** Product 1's first series (迪士尼乐园一日票). */
    static final String SERIES = "迪士尼乐园一日票";

    Activity product;

    /** The activities started here, the last one in front; the ones beneath are paused. */
    private final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

    /** Starts an activity from the intent the app built, over the one in front. */
    <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (!shown.isEmpty()) {
            shown.get(shown.size() - 1).pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shown.add(controller);
        return controller.get();
    }

    /** The front activity has finished itself: it goes, and the one beneath comes back. */
    void finished() {
        shown.remove(shown.size() - 1).pause().stop().destroy();
        if (!shown.isEmpty()) {
            shown.get(shown.size() - 1).resume();
        }
    }

    @After
    public void closeActivities() {
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (i == shown.size() - 1) {
                shown.get(i).pause();
            }
            shown.get(i).stop().destroy();
        }
    }

    /** Opens product 1's detail as a recommendation tap does, and its first series' order form. */
    View openOrderForm() throws Exception {
        return openOrderForm(1, SERIES);
    }

    /** Opens product id's detail as a recommendation tap does, and the order form of its series. */
    View openOrderForm(int id, String seriesTitle) throws Exception {
        Recommendation recommendation = new Recommendation();
        recommendation.setId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("data", recommendation);
        product = start(ProductActivity.class, intent);
        final RecyclerView series = (RecyclerView) product.findViewById(R.id.productSeries);
        waitFor("the series", () -> series != null && texts(series).contains(seriesTitle));
        // Reserving needs the product's detail too, which comes by its own request.
        final TextView title = (TextView) product.findViewById(R.id.productBriefTitle);
        waitFor("the product's detail", () -> title.getText().length() > 0);
        for (int i = 0; i < series.getChildCount(); i++) {
            if (texts(series.getChildAt(i)).contains(seriesTitle)) {
                click(series.getChildAt(i).findViewById(R.id.reserve));
            }
        }
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(panel.findViewById(R.id.reverse));
        waitFor("the order form", () -> top(product, R.id.container) instanceof OrderFragment);
        return top(product, R.id.container).getView();
    }

    /** Logs in on the LoginActivity the intent opens, with seed member demo@gulltour.cn. */
    void login(Intent intent) throws Exception {
        final Activity login = start(LoginActivity.class, intent);
        type(login.findViewById(R.id.userInput), "demo@gulltour.cn");
        type(login.findViewById(R.id.passwordInput), "123456");
        click(login.findViewById(R.id.loginOption));
        waitFor("the login", () -> TourApp.getInstance().isLogin() && login.isFinishing());
        finished();
    }

    /** On the order form: picks count tickets of the option named option, on the preset date. */
    void pickTickets(View form, String option, int count) throws Exception {
        click(form.findViewById(R.id.selected));
        waitFor("the ticket picker", () -> top(product, R.id.container) instanceof Order4TicketFragment);
        final View picker = top(product, R.id.container).getView();
        waitFor("the options", () -> option(picker, option) != null);
        click(option(picker, option));
        for (int i = 1; i < count; i++) {
            click(picker.findViewById(R.id.plus));
        }
        click(picker.findViewById(com.bravaria.share.R.id.add));
        click(picker.findViewById(R.id.sure));
        waitFor("the order form again", () -> top(product, R.id.container) instanceof OrderFragment);
    }

    /** Types a name into the form block's name_en field, and mobile and email where the block has them. */
    static void fill(LinearLayout block, String first, String last, String mobile, String email) {
        View name = block.findViewWithTag("name_en");
        type(name.findViewById(R.id.editTop), first);
        type(name.findViewById(R.id.editBottom), last);
        View phone = block.findViewWithTag("nation_mobile");
        if (phone != null) {
            type(phone.findViewById(R.id.input), mobile);
        }
        View mail = block.findViewWithTag("email");
        if (mail != null) {
            type(mail.findViewById(R.id.input), email);
        }
    }

    /** Fills the guest and contact blocks, submits, and waits for the pay screen. */
    View submit(View form, String email) throws Exception {
        fill((LinearLayout) form.findViewById(R.id.guestLayout), "Ming", "Wang", null, null);
        fill((LinearLayout) form.findViewById(R.id.contactLayout), "Ming", "Wang", "13912345678", email);
        return submit(form);
    }

    /** Submits the filled form and waits for the pay screen. */
    View submit(View form) throws Exception {
        click(form.findViewById(R.id.reverse));
        waitFor("the pay screen", () -> top(product, R.id.container) instanceof OrderPayFragment);
        View pay = top(product, R.id.container).getView();
        assertNotNull(pay);
        return pay;
    }

    /** Types text into the EditText at or under view. */
    static void type(View view, String text) {
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof EditText || group.getChildAt(i) instanceof ViewGroup) {
                    type(group.getChildAt(i), text);
                }
            }
        }
    }

    static RadioButton option(View picker, String name) {
        return find(picker, RadioButton.class, name);
    }

    /** In the picker now shown: turns its first wheel to the value shown as text (if any), then 完成. */
    static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class, null);
        if (text != null) {
            wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(text));
        }
        click(find(root, TextView.class, "完成"));
    }

    static <T extends View> T find(View view, Class<T> cls, String text) {
        if (cls.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
