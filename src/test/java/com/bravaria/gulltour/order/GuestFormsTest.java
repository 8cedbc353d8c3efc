package com.bravaria.gulltour.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.member.ui.MemberActivity;
import com.bravaria.gulltour.order.ui.OrderDetailFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A series whose guest form is per traveller (guest_form_type 1): one block per ticket. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GuestFormsTest extends BookingTestBase {

    @Test
    public void eachTravellerFillsOwnBlockWithThePickersAndTheOrderHoldsThem() throws Exception {
        View form = openOrderForm(4, "和服体验套餐");
        pickTickets(form, "成人", 2);
        LinearLayout guests = (LinearLayout) form.findViewById(R.id.guestLayout);
        assertEquals(2, guests.getChildCount());
        String[] names = {"Hana", "Taro"};
        for (int i = 0; i < 2; i++) {
            LinearLayout block = (LinearLayout) guests.getChildAt(i);
            fill(block, names[i], "Sato", null, null);
            click(block.findViewWithTag("gender").findViewById(i == 0 ? R.id.female : R.id.male));
            click(block.findViewWithTag("birthday").findViewById(R.id.dateViewInput));
            choose(null);
            click(block.findViewWithTag("nationality").findViewById(R.id.areaViewInput));
            choose("日本");
        }
        fill((LinearLayout) form.findViewById(R.id.contactLayout), "Hana", "Sato", "13912345678", "sato@example.com");
        submit(form);

        // "view order" opens the detail with this intent (BaseActivity, on "viewOrder")
        Intent intent = new Intent(product, MemberActivity.class);
        intent.putExtra("flag", 9);
        intent.putExtra("data", ((BaseActivity) product).orderInfo);
        final Activity member = start(MemberActivity.class, intent);
        waitFor("the guests in the detail", () -> top(member, R.id.container) instanceof OrderDetailFragment
                && texts(top(member, R.id.container).getView()).contains("Taro"));
        List<String> detail = texts(top(member, R.id.container).getView());
        assertTrue(detail.toString(), detail.contains("Hana") && detail.contains("日本"));
        assertTrue(detail.toString(), detail.contains("1") && detail.contains("2"));
    }

    /** In the picker now shown: turns its first wheel to the value shown as text (if any), then 完成. */
    private static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class, null);
        if (text != null) {
            wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(text));
        }
        click(find(root, TextView.class, "完成"));
    }

    private static <T extends View> T find(View view, Class<T> cls, String text) {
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
