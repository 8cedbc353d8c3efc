/*
 * Holds a destination's name and English name together with its nested weather report. The report
 * is split into the current condition with the forecast, humidity, wind, units, and sunrise and
 * sunset classes. The outer class is Parcelable and every nested class is Serializable.
 * writeToParcel writes the two names as strings and the whole Weather tree as one serialized
 * object, and the Parcel constructor reads them back in that same order. CREATOR is what Android
 * uses to rebuild each entry of a list sent with putParcelableArrayListExtra.
 */
package com.bravaria.gulltour.home.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 目的地天气: a destination's name and its weather report. Parcelable so a list of them can be
 * passed to HomeWeratherActivity; the nested report goes through Java serialization.
 */
public class WeatherEntity implements Parcelable {

    private String name;
    private String english_name;
    /**
     * The root of the report; writeSerializable and readSerializable also carry null, so an entity
     * without a report survives the parcel.
     */
    private Weather weather;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    public Weather getWeather() {
        return weather;
    }

    /**
     * The destination picker of HomeWeratherActivity shows each entry by this text.
     */
    @Override
    public String toString() {
        // Returns the name as is, so an entity whose name was never set gives null here.
        return name;
    }

    /**
     * 天气报告
     */
    public static class Weather implements Serializable {
        /**
         * writeToParcel serializes this whole object graph, so each nested type must be
         * Serializable; a field of any other type would make writing the parcel fail at run time.
         */
        private Item item;
        private Atmosphere atmosphere;
        private Wind wind;
        private Units units;
        private Astronomy astronomy;

        public Item getItem() {
            return item;
        }

        public void setItem(Item item) {
            this.item = item;
        }

        public Atmosphere getAtmosphere() {
            return atmosphere;
        }

        public void setAtmosphere(Atmosphere atmosphere) {
            this.atmosphere = atmosphere;
        }

        public Wind getWind() {
            return wind;
        }

        public void setWind(Wind wind) {
            this.wind = wind;
        }

        public Units getUnits() {
            return units;
        }

        public void setUnits(Units units) {
            this.units = units;
        }

        public Astronomy getAstronomy() {
            return astronomy;
        }

        public void setAstronomy(Astronomy astronomy) {
            this.astronomy = astronomy;
        }
    }

    /**
     * 当前天气和预报
     */
    public static class Item implements Serializable {
        private Condition condition;
        /**
         * The days are in the order received; the list is serialized together with the Forecast
         * objects inside it.
         */
        private List<Forecast> forecast;

        public Condition getCondition() {
            return condition;
        }

        public void setCondition(Condition condition) {
            this.condition = condition;
        }

        public List<Forecast> getForecast() {
            return forecast;
        }

        public void setForecast(List<Forecast> forecast) {
            this.forecast = forecast;
        }
    }

    /**
     * 当前天气; code is a numeric weather code.
     */
    public static class Condition implements Serializable {
        /**
         * Code, description and temperature all stay strings; any numeric use has to parse them.
         */
        private String code;
        private String text;
        private String temp;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }
    }

    /**
     * 湿度
     */
    public static class Atmosphere implements Serializable {
        private String humidity;

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }
    }

    /**
     * 风速
     */
    public static class Wind implements Serializable {
        private String speed;

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }
    }

    /**
     * 单位, e.g. the unit of the wind speed
     */
    public static class Units implements Serializable {
        /**
         * This holds the unit for Wind.speed, while the value lives in Wind, so the two have to be
         * joined to display a speed.
         */
        private String speed;

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }
    }

    /**
     * 日出日落
     */
    public static class Astronomy implements Serializable {
        private String sunrise;
        private String sunset;

        public String getSunrise() {
            return sunrise;
        }

        public void setSunrise(String sunrise) {
            this.sunrise = sunrise;
        }

        public String getSunset() {
            return sunset;
        }

        public void setSunset(String sunset) {
            this.sunset = sunset;
        }
    }

    /**
     * An empty constructor, so an instance can be filled through the setters; rebuilding from a
     * parcel uses the protected constructor below instead.
     */
    public WeatherEntity() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is name, english_name, then weather; the Parcel constructor reads in
        // exactly this order, so the two must change together.
        dest.writeString(this.name);
        dest.writeString(this.english_name);
        // The report goes into the parcel as one Java-serialized block rather than field by field.
        dest.writeSerializable(this.weather);
    }

    protected WeatherEntity(Parcel in) {
        this.name = in.readString();
        this.english_name = in.readString();
        // Cast back to Weather, the type that was written above.
        this.weather = (Weather) in.readSerializable();
    }

    /**
     * Android requires this public static CREATOR to rebuild instances from a Parcel, for example
     * the list extra read by the weather screen.
     */
    public static final Parcelable.Creator<WeatherEntity> CREATOR = new Parcelable.Creator<WeatherEntity>() {
        @Override
        public WeatherEntity createFromParcel(Parcel source) {
            return new WeatherEntity(source);
        }

        @Override
        public WeatherEntity[] newArray(int size) {
            // Used when a parcel holds an array of these; the slots start out null.
            return new WeatherEntity[size];
        }
    };
}
