package com.bravaria.gulltour.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.hotel.ui.HotelProductFragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A hotel's detail page, opened from a destination's recommended hotels. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HotelDetailTest extends HotelTestBase {

    Activity hotel;

    View openDetail() throws Exception {
        hotel = openHotelDetail();
        waitFor("the detail", () -> top(hotel, R.id.container) instanceof HotelProductFragment
                && find(top(hotel, R.id.container).getView(), "东京新宿华盛顿酒店/") != null);
        return top(hotel, R.id.container).getView();
    }

    /** The rooms list of the room view. */
    static RecyclerView rooms(View detail) {
        return (RecyclerView) detail.findViewById(R.id.roomView).findViewById(R.id.bedDataView);
    }

    @Test
    public void roomRowShowsItsBedsPricedForTheStay() throws Exception {
        View detail = openDetail();
        final RecyclerView rooms = rooms(detail);
        waitFor("the rooms", () -> find(rooms, "标准大床房") != null);
        settle();
        click(rooms.getChildAt(0));
        settle();
        RecyclerView beds = (RecyclerView) rooms.getChildAt(0).findViewById(R.id.bedDataView);
        System.out.println("BEDS " + beds.getVisibility() + " " + beds.getAdapter() + " " + (beds.getAdapter() == null ? -1 : beds.getAdapter().getItemCount()) + " h=" + beds.getHeight() + " ch=" + beds.getChildCount() + " rooms h=" + rooms.getHeight());
        System.out.println("ROOMS " + texts(detail.findViewById(R.id.roomView)).toString().replace("\n", "/"));
    }
}
