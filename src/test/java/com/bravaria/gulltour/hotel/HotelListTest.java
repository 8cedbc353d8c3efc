package com.bravaria.gulltour.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.hotel.ui.HotelFragment;
import com.bravaria.gulltour.hotel.ui.HotelSearchListFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HotelListTest extends HotelTestBase {

    @Test
    public void searchFormListsTheHotelsOfTheFirstHotCity() throws Exception {
        final Activity hotel = openHotelSearch();
        waitFor("the form", () -> top(hotel, R.id.container) instanceof HotelFragment
                && find(top(hotel, R.id.container).getView(), "东京") != null);
        System.out.println("FORM " + screenTexts(hotel));
        click(hotel.findViewById(R.id.btnSearch));
        waitFor("the list", () -> top(hotel, R.id.container) instanceof HotelSearchListFragment
                && find(top(hotel, R.id.container).getView(), "东京新宿华盛顿酒店") != null);
        System.out.println("LIST " + texts(top(hotel, R.id.container).getView()));
    }
}
