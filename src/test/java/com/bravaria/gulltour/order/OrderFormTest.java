/*
 * Drives the order form under Robolectric through BookingTestBase helpers that open it, pick
 * tickets, fill blocks and submit, then checks the toasts, field values and the order that
 * results. One test follows the form's checks in order by fixing one field at a time. One logs in,
 * changes a saved passenger's mobile country, and fills the guest and contact blocks from that
 * passenger. One books two adults and checks that each gets its own block and that both travellers
 * reach the order detail.
 */
package com.bravaria.gulltour.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.home.ui.HomeActivity;
import com.bravaria.gulltour.member.ui.LoginActivity;
import com.bravaria.gulltour.member.ui.MemberActivity;
import com.bravaria.gulltour.member.ui.PassengerFragment;
import com.bravaria.gulltour.order.ui.OrderDetailFragment;
import com.bravaria.gulltour.order.ui.OrderFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The order form's fields: their pickers, their checks, and per-traveller blocks (guest_form_type 1). */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderFormTest extends BookingTestBase {

    @Test
    public void theFormSaysWhatIsMissingOrMalformedAndTheMobileFollowsThePickedCountry() throws Exception {
        // Each step taps reverse and reads only the latest toast, so the assertions follow the
        // form's checking order: English name, then mobile format, then email.
        View form = openOrderForm();
        pickTickets(form, "成人", 1);
        LinearLayout contact = (LinearLayout) form.findViewById(R.id.contactLayout);
        // Nothing is filled yet, so the first failing check is the missing English name.
        click(form.findViewById(R.id.reverse));
        assertEquals("请填写英文姓名", ShadowToast.getTextOfLatestToast());

        // The guest block takes names only; the two nulls sit where the contact call passes mobile
        // and email.
        fill((LinearLayout) form.findViewById(R.id.guestLayout), "Ming", "Wang", null, null);
        // This mobile is refused under the default country code but accepted once the Japanese
        // code is picked below. The email has no domain ending, so it is left to fail the last
        // check.
        fill(contact, "Ming", "Wang", "9012345678", "wang@example");
        click(form.findViewById(R.id.reverse));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        // The country picker is the spinner inside the view tagged nation_mobile. After the
        // Japanese code is chosen, the same mobile passes and the email check becomes the failing
        // one.
        click(contact.findViewWithTag("nation_mobile").findViewById(R.id.spinner));
        choose("日本 +81");
        click(form.findViewById(R.id.reverse));
        assertEquals("电子邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the order form on top instead of moving on to the pay screen.
        assertTrue(top(product, R.id.container) instanceof OrderFragment);

        type(contact.findViewWithTag("email").findViewById(R.id.input), "wang@example.com");
        submit(form);
    }

    @Test
    public void aSavedPassengerFillsTheGuestAndContactForms() throws Exception {
        // from the launcher (which loads the nations), logged in (as BaseFragment.startLogin opens it)
        Context app = RuntimeEnvironment.getApplication();
        // Starting through the launcher intent lets HomeActivity load the nation list that the
        // country pickers need, and the wait holds until TourApp has it.
        start(HomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        waitFor("the nations", () -> !TourApp.getInstance().getNations().isEmpty());
        Intent intent = new Intent(app, LoginActivity.class);
        intent.putExtra("loginType", 2);
        login(intent);
        // the saved passenger's mobile changed to a Japanese one on the passenger form
        Intent passengers = new Intent(app, MemberActivity.class);
        // With flag 8 the member screen lists the saved passengers, which the next wait finds by
        // their display text.
        passengers.putExtra("flag", 8);
        final Activity list = start(MemberActivity.class, passengers);
        waitFor("the saved passenger", () -> find(list.getWindow().getDecorView(), "小明王 XIAOMINGWANG") != null);
        click(clickable(find(list.getWindow().getDecorView(), "小明王 XIAOMINGWANG")));
        waitFor("the passenger form", () -> top(list, R.id.container) instanceof PassengerFragment);
        View edit = top(list, R.id.container).getView();
        click(edit.findViewById(R.id.mobile).findViewById(R.id.spinner));
        choose("日本 +81");
        type(edit.findViewById(R.id.mobile), "9012345678");
        click(edit.findViewById(R.id.save));
        // The save is confirmed through TourApp's cached list: its first passenger must now carry
        // nation_flag 81, which the order form later reads.
        waitFor("the change saved", () -> "81".equals(TourApp.getInstance().getPassengers().get(0).nation_flag));

        View form = openOrderForm(4, "和服体验套餐");
        pickTickets(form, "成人", 1);
        // guestLayout holds one block per ticket, so with one adult ticket the only block is child
        // 0.
        LinearLayout guest = (LinearLayout) ((LinearLayout) form.findViewById(R.id.guestLayout)).getChildAt(0);
        LinearLayout contact = (LinearLayout) form.findViewById(R.id.contactLayout);
        // The passenger radio buttons show the names without the space used in the passenger list.
        click(find(guest, RadioButton.class, "小明王XIAOMINGWANG"));
        click(find(contact, RadioButton.class, "小明王XIAOMINGWANG"));
        // the seed passenger is 女 (gender 2, as the passenger form saves it)
        assertTrue(((RadioButton) guest.findViewWithTag("gender").findViewById(R.id.female)).isChecked());
        // The contact block must show the pinyin names, the +81 code saved above, the mobile and
        // the member's email. The list of texts is printed if the check fails.
        assertTrue(texts(contact).toString(), texts(contact).containsAll(Arrays.asList("XIAOMING", "WANG", "+ 81", "9012345678", "demo@gulltour.cn")));
        submit(form);
    }

    @Test
    public void eachTravellerFillsOwnBlockWithThePickersAndTheOrderHoldsThem() throws Exception {
        // Product 4 with this series gives the per-traveller guest form, as in the saved-passenger
        // test.
        View form = openOrderForm(4, "和服体验套餐");
        pickTickets(form, "成人", 2);
        LinearLayout guests = (LinearLayout) form.findViewById(R.id.guestLayout);
        // Two adult tickets give two blocks, labelled by traveller number.
        assertEquals(2, guests.getChildCount());
        assertTrue(texts(guests).toString(), texts(guests).containsAll(Arrays.asList("出行人1", "出行人2")));
        String[] names = {"Hana", "Taro"};
        for (int i = 0; i < 2; i++) {
            LinearLayout block = (LinearLayout) guests.getChildAt(i);
            fill(block, names[i], "Sato", null, null);
            // The first traveller is set female and the second male, so the two blocks differ.
            click(block.findViewWithTag("gender").findViewById(i == 0 ? R.id.female : R.id.male));
            click(block.findViewWithTag("birthday").findViewById(R.id.dateViewInput));
            // A null choice accepts the birthday picker's preset value.
            choose(null);
            click(block.findViewWithTag("nationality").findViewById(R.id.areaViewInput));
            choose("日本");
        }
        fill((LinearLayout) form.findViewById(R.id.contactLayout), "Hana", "Sato", "13912345678", "sato@example.com");
        submit(form);

        // "view order" opens the detail with this intent (BaseActivity, on "viewOrder")
        Intent intent = new Intent(product, MemberActivity.class);
        intent.putExtra("flag", 9);
        // The orderInfo the product activity holds after submitting is passed as data with flag 9,
        // so the detail shows the order just made.
        intent.putExtra("data", ((BaseActivity) product).orderInfo);
        final Activity member = start(MemberActivity.class, intent);
        // Waiting for the second traveller's name makes sure the whole guest list has loaded, not
        // only the first row.
        waitFor("the guests in the detail", () -> top(member, R.id.container) instanceof OrderDetailFragment
                && texts(top(member, R.id.container).getView()).contains("Taro"));
        List<String> detail = texts(top(member, R.id.container).getView());
        assertTrue(detail.toString(), detail.contains("Hana") && detail.contains("日本"));
        assertTrue(detail.toString(), detail.contains("1") && detail.contains("2"));
    }
}
