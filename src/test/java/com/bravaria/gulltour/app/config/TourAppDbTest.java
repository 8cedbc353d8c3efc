/*
 * Calls TourApp's own store methods and then reads the greenDAO tables directly to see what those
 * calls left behind. The tests cover user upserts by id, passengers filtered by the logged-in
 * member, nations ordered by their order field, logout clearing the user and auto-login rows, and
 * hotel search history kept once per name. The last test builds HotelSearchActivity with the
 * extras it reads and drives its item clicks.
 */
package com.bravaria.gulltour.app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import com.bravaria.greendao.bean.AutoLogin;
import com.bravaria.greendao.bean.DaoSession;
import com.bravaria.greendao.bean.Nation;
import com.bravaria.greendao.bean.Passenger;
import com.bravaria.greendao.bean.SearchRecord;
import com.bravaria.greendao.bean.SearchRecordDao;
import com.bravaria.greendao.bean.UserInfo;
import com.bravaria.gulltour.hotel.mvp.model.CitySearch;
import com.bravaria.gulltour.hotel.mvp.model.HotelParam;
import com.bravaria.gulltour.hotel.ui.HotelSearchActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local store through TourApp's own methods and the hotel search history, as the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class TourAppDbTest {

    /**
     * JUnit makes a new test instance per method, so these fields pick up the application and
     * session of that method's run.
     */
    private final TourApp app = (TourApp) RuntimeEnvironment.getApplication();
    private final DaoSession db = app.getDaoSession();

    private static UserInfo user(long id, String nickname) {
        // Only the id (first argument) and the nickname vary; the other fields are fixed filler.
        return new UserInfo(id, nickname, "a@b.cn", "13800000000", "http://127.0.0.1/a.png", false, false, "t", "a@b.cn");
    }

    @Test
    public void updateUserInsertsThenUpdatesTheSameMember() {
        app.updateUser(user(7, "小明"));
        // Same id 7 a second time; the single row that results, carrying the later nickname, shows
        // updateUser updates rather than inserting again.
        app.updateUser(user(7, "小红"));
        List<UserInfo> rows = db.getUserInfoDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("小红", rows.get(0).getNickname());
        // With the cached user cleared, the test expects getUserInfo to return the stored row
        // rather than null.
        app.setUserInfo(null);
        assertEquals("小红", app.getUserInfo().getNickname());
    }

    @Test
    public void passengersAreTheLoggedInMembers() {
        // The second argument is the owning member id: passenger 1 belongs to member 7 and
        // passenger 2 to member 8.
        db.getPassengerDao().insert(new Passenger(1L, 7L, "San", "Zhang", "三", "张", null, null, null, null, null, null, 1, null, null));
        db.getPassengerDao().insert(new Passenger(2L, 8L, "Si", "Li", "四", "李", null, null, null, null, null, null, 0, null, null));
        app.updateUser(user(7, "小明"));
        List<Passenger> passengers = app.getPassengers();
        assertEquals(1, passengers.size());
        assertEquals("张", passengers.get(0).getLast_name_native());
    }

    @Test
    public void nationsComeBackWithTheirOrder() {
        db.getNationDao().insert(new Nation(86L, "中国", "cn", "^1\\d{10}$", 1));
        db.getNationDao().insert(new Nation(81L, "日本", "jp", null, 2));
        Nation japan = db.getNationDao().load(81L);
        // order is a public field, so it is set directly and then written back with update.
        japan.order = 3;
        db.getNationDao().update(japan);
        StringBuilder shown = new StringBuilder();
        for (Nation nation : app.getNations()) {
            shown.append(nation.getName()).append(nation.order).append(nation.getPattern()).append(' ');
        }
        // Japan, with order 3, comes before China, with order 1, so getNations is expected to sort
        // by order from high to low. The null pattern is appended as the text "null".
        assertEquals("日本3null 中国1^1\\d{10}$ ", shown.toString());
    }

    @Test
    public void logoutClearsTheUserAndAutoLogin() {
        app.updateUser(user(7, "小明"));
        app.setLogin(true);
        // A null id lets save insert a new row; logout must then leave both the user table and the
        // auto-login table empty.
        db.getAutoLoginDao().save(new AutoLogin(null, true, "13800000000", "7", null, null, null, "小明", "pw", null));
        app.logout();
        assertFalse(app.isLogin());
        assertNull(app.getUserInfo());
        assertEquals(0, db.getUserInfoDao().count());
        assertEquals(0, db.getAutoLoginDao().count());
    }

    @Test
    public void hotelSearchKeepsOneHistoryRowPerName() {
        Bundle bundle = new Bundle();
        // The activity reads its extras from the Bundle stored under "bundle", so the keys are
        // nested there rather than put on the intent.
        bundle.putParcelable("data", new HotelParam());
        bundle.putString("nation_id", "86");
        bundle.putString("type", "1");
        bundle.putInt("titleId", 0);
        Intent intent = new Intent(app, HotelSearchActivity.class).putExtra("bundle", bundle);
        HotelSearchActivity search = Robolectric.buildActivity(HotelSearchActivity.class, intent).setup().get();

        // Ids 11 and 12 share a name. Keeping the row with id 11 shows the second click does not
        // replace the first record; 大阪 adds the second row, for two in all.
        search.onItemClick(city("11", "东京"));
        search.onItemClick(city("12", "东京"));
        search.onItemClick(city("13", "大阪"));

        List<SearchRecord> tokyo = db.getSearchRecordDao().queryBuilder()
                .where(SearchRecordDao.Properties.Name.eq("东京")).list();
        assertEquals(1, tokyo.size());
        assertEquals(Long.valueOf(11), tokyo.get(0).getId());
        assertEquals(2, db.getSearchRecordDao().count());
    }

    private static CitySearch city(String id, String name) {
        CitySearch c = new CitySearch();
        c.setId(id);
        c.setName(name);
        c.setType("1");
        return c;
    }
}
