package com.bravaria.gulltour.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.hotel.ui.HotelProductFragment;
import com.bravaria.gulltour.hotel.ui.PassengerAmountFragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A hotel's detail page, opened from a destination's recommended hotels (东京新宿华盛顿酒店): its
 * rooms and their beds priced for the stay, and the re-pricing after new dates or guests.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HotelDetailTest extends HotelTestBase {

    /** Seed day prices (Sunday first) of room 1's plans: RP1 大床单早, RP2 大床无早; 150 per extra adult. */
    static final int[] RP1 = {860, 720, 720, 720, 720, 720, 860};
    static final int[] RP2 = {800, 650, 650, 650, 650, 650, 800};

    Activity hotel;
    View detail;

    View openDetail() throws Exception {
        hotel = openHotelDetail();
        waitFor("the detail", () -> top(hotel, R.id.container) instanceof HotelProductFragment
                && find(top(hotel, R.id.container).getView(), "东京新宿华盛顿酒店/") != null);
        detail = top(hotel, R.id.container).getView();
        return detail;
    }

    /** The rooms list of the room view. */
    RecyclerView rooms() {
        return (RecyclerView) detail.findViewById(R.id.roomView).findViewById(R.id.bedDataView);
    }

    /** Taps the first room (标准大床房) and returns the prices of the beds it shows, in order. */
    List<String> expandFirstRoom() throws Exception {
        waitFor("the rooms and beds", () -> rooms().getChildCount() > 0 && find(rooms(), "标准大床房") != null);
        settle();
        click(rooms().getChildAt(0));
        final RecyclerView beds = (RecyclerView) rooms().getChildAt(0).findViewById(R.id.bedDataView);
        waitFor("the beds", () -> beds.getVisibility() == View.VISIBLE && beds.getChildCount() > 0);
        List<String> prices = new ArrayList<>();
        for (int i = 0; i < beds.getChildCount(); i++) {
            String price = ((TextView) beds.getChildAt(i).findViewById(R.id.price)).getText().toString();
            prices.add(price.substring(price.indexOf('\n') + 1));
        }
        return prices;
    }

    /** The average night (without tax) of a plan for [in, out), with extra paying adults. */
    static String average(int[] week, LocalDate in, LocalDate out, int extraAdults) {
        double total = 0;
        for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
            total += week[d.getDayOfWeek().getValue() % 7] + 150 * extraAdults;
        }
        return String.valueOf(Math.round(total / (out.toEpochDay() - in.toEpochDay())));
    }

    @Test
    public void roomRowShowsItsBedsPricedForTheStay() throws Exception {
        openDetail();
        LocalDate today = LocalDate.now();
        List<String> texts = texts(detail.findViewById(R.id.roomView));
        assertTrue(texts.toString(), texts.contains("共1晚 2成人 0儿童"));
        // cheapest first; the room's area from the server with the app's unit
        assertEquals(java.util.Arrays.asList(average(RP2, today, today.plusDays(1), 0), average(RP1, today, today.plusDays(1), 0)),
                expandFirstRoom());
        texts = texts(detail.findViewById(R.id.roomView));
        assertTrue(texts.toString(), texts.contains("18㎡\n不可加床"));
        assertTrue(texts.toString(), texts.contains("标准大床房（大床，单早）"));
    }

    @Test
    public void freeCancellationLeavesOnlyTheCancellableBed() throws Exception {
        openDetail();
        LocalDate today = LocalDate.now();
        expandFirstRoom();
        click(detail.findViewById(R.id.freeCancel));
        assertEquals(java.util.Arrays.asList(average(RP1, today, today.plusDays(1), 0)), expandFirstRoom());
    }

    @Test
    public void changingGuestsRepricesTheBeds() throws Exception {
        openDetail();
        LocalDate today = LocalDate.now();
        expandFirstRoom();
        click(detail.findViewById(R.id.changepassenger));
        waitFor("the guests screen", () -> top(hotel, R.id.container) instanceof PassengerAmountFragment);
        View guests = top(hotel, R.id.container).getView();
        click(guests.findViewById(R.id.plus));
        click(guests.findViewById(R.id.rightText));
        waitFor("the detail again", () -> top(hotel, R.id.container) instanceof HotelProductFragment);
        assertTrue(texts(detail).contains("共1晚 3成人 0儿童"));
        // a third adult pays 150 a night more; the new prices replace the old ones
        assertEquals(java.util.Arrays.asList(average(RP2, today, today.plusDays(1), 1), average(RP1, today, today.plusDays(1), 1)),
                expandFirstRoom());
    }

    @Test
    public void changingDatesRepricesTheBeds() throws Exception {
        openDetail();
        expandFirstRoom();
        // three nights over New Year
        LocalDate in = LocalDate.now().withMonth(12).withDayOfMonth(30);
        if (in.isBefore(LocalDate.now().plusDays(1))) {
            in = in.plusYears(1);
        }
        LocalDate out = in.plusDays(3);
        changeDates(hotel, detail, in, out);
        List<String> texts = texts(detail.findViewById(R.id.roomView));
        assertTrue(texts.toString(), texts.contains(in + " 至 " + out));
        assertTrue(texts.toString(), texts.contains("共3晚 2成人 0儿童"));
        assertEquals(java.util.Arrays.asList(average(RP2, in, out, 0), average(RP1, in, out, 0)), expandFirstRoom());
    }
}
