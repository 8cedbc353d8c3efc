/*
 * Shows weather for a list of destinations passed in the launching intent: the "data" extra holds
 * WeatherEntity items and "data1" holds the background image URL. At start the first entry fills
 * every text field, and its forecast list goes to a RecommendationWeatherAdapter. Tapping the
 * destination name posts a "showPicker" event that carries this activity as a
 * PickerTool.OptionCallback. getOption1 supplies the destination list as the choices, and option
 * receives the chosen index and repaints the screen through setEntitie.
 */
package com.bravaria.gulltour.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.image.ImageUtils;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.util.PickerTool;
import com.bravaria.gulltour.app.widget.TourToolBar;
import com.bravaria.gulltour.home.adapter.RecommendationWeatherAdapter;
import com.bravaria.gulltour.home.mvp.model.WeatherEntity;
import com.bravaria.gulltour.home.widget.RecommendationWeatherView;

import java.util.ArrayList;

/**
 * 目的地天气
 */
public class HomeWeratherActivity extends BaseActivity implements PickerTool.OptionCallback<ArrayList<WeatherEntity>> {
    /**
     * All view fields are assigned by ButterKnife.bind in onCreate, so they must stay non-private.
     */
    @BindView(R.id.toolBar)
    TourToolBar toolBar;
    @BindView(R.id.iv_background)
    ImageView iv_background;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_low_hight)
    TextView tvLowHight;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    @BindView(R.id.tv_sunup)
    TextView tvSunup;
    @BindView(R.id.tv_sunset)
    TextView tvSunset;
    @BindView(R.id.rwv_home_weather)
    RecommendationWeatherView rwvHomeWeather;
    /**
     * Background image URL from the "data1" extra; it is loaded once in setUp.
     */
    String imageUrl;
    /**
     * Destinations from the "data" extra; picker indices passed to option index into this list.
     */
    ArrayList<WeatherEntity> weatherEntities;
    /**
     * Created in setUp only when the list is present; setEntitie reuses it.
     */
    RecommendationWeatherAdapter weatherAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_weather_layout);
        // Views must be bound before setUp writes to them.
        ButterKnife.bind(this);
        // Null when the extra is missing, in which case setUp leaves the screen unfilled and sets
        // no toolbar listener.
        weatherEntities = this.getIntent().getParcelableArrayListExtra("data");
        imageUrl = this.getIntent().getStringExtra("data1");
        setUp();
    }

    private void setUp() {
        // The list is expected to be non-empty: every field reads index 0, and an empty list would
        // throw IndexOutOfBoundsException.
        if (weatherEntities != null) {
            toolBar.setToolBarLinstener(this);
            //目的地图片
            ImageUtils.getInstance().intoImageWithCache(
                    this,
                    iv_background,
                    imageUrl);
            //目的地名称
            tvDestination.setText(weatherEntities.get(0).getName());
            //目的地天气类型
            tvWeather.setText(weatherEntities.get(0).getWeather().getItem().getCondition().getText());
            //目的地温度
            tvTemperature.setText(weatherEntities.get(0).getWeather().getItem().getCondition().getTemp() + getString(R.string.limit_symbol));
            //目的地星期N
            if (weatherEntities.get(0).getWeather().getItem().getForecast().size() > 0) {
                // Day, date and temperature range come from the first forecast entry; the whole
                // section is skipped if the forecast is empty.
                tvDay.setText(weatherEntities.get(0).getWeather().getItem().getForecast().get(0).getDay());
                tvData.setText(weatherEntities.get(0).getWeather().getItem().getForecast().get(0).getDate());
                //目的地高低温度
                tvLowHight.setText(weatherEntities.get(0).getWeather().getItem().getForecast().get(0).getLow() + getString(R.string.centigrade_symbol) + getString(R.string.connect_symbol) + weatherEntities.get(0).getWeather().getItem().getForecast().get(0).getHigh() + getString(R.string.centigrade_symbol));
            }
            //目的地湿度
            tvHumidity.setText(getString(R.string.humidity) + "  " + weatherEntities.get(0).getWeather().getAtmosphere().getHumidity() + getString(R.string.percent));
            //目的地风向速度
            tvWind.setText(getString(R.string.wind) + "  " + weatherEntities.get(0).getWeather().getWind().getSpeed() + weatherEntities.get(0).getWeather().getUnits().getSpeed());
            //目的地日照时间
            tvSunup.setText(getString(R.string.sunup) + "  " + weatherEntities.get(0).getWeather().getAstronomy().getSunrise());
            //目的地日落时间
            tvSunset.setText(getString(R.string.sunset) + "  " + weatherEntities.get(0).getWeather().getAstronomy().getSunset());
            // The adapter is attached before it receives data, so the list view shows the forecast
            // as soon as it is set.
            weatherAdapter = new RecommendationWeatherAdapter(this);
            rwvHomeWeather.setAdapter(weatherAdapter);
            // Receives the full forecast list, not only the first day shown above.
            weatherAdapter.setmRecommendations(weatherEntities.get(0).getWeather().getItem().getForecast());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ArrayList<WeatherEntity> getOption1() {
        // The picker's only column of choices is the destination list itself.
        return weatherEntities;
    }

    @Override
    public ArrayList<WeatherEntity> getOption2() {
        // There is no data for the second or third option level.
        return null;
    }

    @Override
    public ArrayList<WeatherEntity> getOption3() {
        return null;
    }

    @Override
    public void option(int option1, int option2, int option3) {
        // Only option1 is used, as an index into weatherEntities; option2 and option3 are ignored.
        WeatherEntity weatherEntity = weatherEntities.get(option1);
        setEntitie(weatherEntity);
    }

    private void setEntitie(WeatherEntity weatherEntity) {
        // Fills the same fields as setUp for the chosen destination, but the background image is
        // left unchanged.
        tvDestination.setText(weatherEntity.getName());
        tvWeather.setText(weatherEntity.getWeather().getItem().getCondition().getText());
        // The adapter is refreshed only inside this check, so an empty forecast keeps the previous
        // destination's list on screen.
        if (weatherEntity.getWeather().getItem().getForecast().size() > 0) {
            tvDay.setText(weatherEntity.getWeather().getItem().getForecast().get(0).getDay());
            tvData.setText(weatherEntity.getWeather().getItem().getForecast().get(0).getDate());
            tvLowHight.setText(weatherEntity.getWeather().getItem().getForecast().get(0).getLow() + getString(R.string.centigrade_symbol) + getString(R.string.connect_symbol) + weatherEntity.getWeather().getItem().getForecast().get(0).getHigh() + getString(R.string.centigrade_symbol));
            weatherAdapter.setmRecommendations(weatherEntity.getWeather().getItem().getForecast());
        }
        // These fields sit outside the forecast check, so they are always updated.
        tvTemperature.setText(weatherEntity.getWeather().getItem().getCondition().getTemp() + getString(R.string.limit_symbol));
        tvHumidity.setText(getString(R.string.humidity) + "  " + weatherEntity.getWeather().getAtmosphere().getHumidity() + getString(R.string.percent));
        tvWind.setText(getString(R.string.wind) + "  " + weatherEntity.getWeather().getWind().getSpeed() + weatherEntity.getWeather().getUnits().getSpeed());
        tvSunup.setText(getString(R.string.sunup) + "  " + weatherEntity.getWeather().getAstronomy().getSunrise());
        tvSunset.setText(getString(R.string.sunset) + "  " + weatherEntity.getWeather().getAstronomy().getSunset());
    }

    @OnClick(R.id.tv_destination)
    public void onViewClicked() {
        // Posts this activity under the tag "showPicker", so a subscriber can read the choices
        // from getOption1 and report the selection back through option.
        TourEventEntity<PickerTool.OptionCallback> eventEntity = new TourEventEntity<>("showPicker", this, null);
        TourEvent.getInstance().post(eventEntity);
    }
}
