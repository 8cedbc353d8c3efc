package com.bravaria.gulltour.app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.base.IFloatOptionCallback;
import com.bravaria.gulltour.app.config.TourApp;
import com.bravaria.gulltour.hotel.ui.WebViewActivity;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.qualevel.functional.tool.SPUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide static helpers. The action* methods post the tags that BaseActivity.onBaseEvent
 * handles, so the resumed screen shows the loading, message, picker or screen asked for.
 */
public class Utils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private static void post(String tag, Object data) {
        TourEvent.getInstance().post(new TourEventEntity<>(tag, data, null));
    }

    public static void actionShowLoading() {
        post("show_loading", null);
    }

    public static void actionHideLoading() {
        post("dismiss_loading", null);
    }

    public static void actionShowProgress() {
        post("showProgress", null);
    }

    public static void actionHideProgress() {
        post("dismissProgress", null);
    }

    public static void actionShowDataLoading() {
        post("showDataLoading", null);
    }

    public static void actionHideDataLoading() {
        post("hideDataLoading", null);
    }

    public static void actionHideOrderLoading() {
        post("dismiss_order_loading", null);
    }

    /**
     * A short toast.
     */
    public static void actionShowMessage(String message) {
        post("show_message", message);
    }

    /**
     * A long toast.
     */
    public static void actionShowToast(String message) {
        post("showToast", message);
    }

    public static void actionShowPicker(PickerTool.OptionCallback callback) {
        post("showPicker", callback);
    }

    public static void actionShowFloat(IFloatOptionCallback callback) {
        post("showFloat", callback);
    }

    /**
     * Opens the search screen; the bundle's extras (may be null) go with it.
     */
    public static void actionSearch(Bundle bundle) {
        post("search", bundle);
    }

    /**
     * Back to the home screen on its default tab.
     */
    public static void home() {
        post("goHome", null);
    }

    /**
     * Back to the home screen on the tab flag.
     */
    public static void home(int flag) {
        post("goHome", flag);
    }

    public static void share(PickerTool.ShareOptionCallback callback) {
        post("share", callback);
    }

    /**
     * Opens url in the app's web page screen.
     */
    public static void actionUrl(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data", url);
        context.startActivity(intent);
    }

    /**
     * A fragment comes in from the right and goes back out to the right.
     */
    public static void animTransaction(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.fm_enter, R.anim.fm_exit, R.anim.fm_pop_enter, R.anim.fm_pop_exit);
    }

    /**
     * True when the top activity of the app's task is className.
     */
    public static boolean isForeground(Activity activity, String className) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }

    // ----- dates, all as "yyyy-MM-dd" -----

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * The date addDays days after date.
     */
    public static String formatDate(String date, int addDays) {
        return formatDate(formatDate2Calendar(date, addDays).getTime());
    }

    /**
     * The day days after date, as a Calendar.
     */
    public static Calendar formatDate2Calendar(String date, int days) {
        Calendar calendar = string2Calendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }

    /**
     * The day of date, at midnight. A text that is not a date gives today.
     */
    public static Calendar string2Calendar(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * The weekday of date, e.g. "周一".
     */
    public static String dateToWeek(String date) {
        String[] weekDays = TourApp.getInstance().getResources().getStringArray(R.array.week_days);
        return weekDays[string2Calendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * {year, month, day} of date.
     */
    public static String[] splitString(String date) {
        return date.split("-");
    }

    // ----- texts -----

    /**
     * whole with part coloured color.
     */
    public static SpannableString generalColorText(String whole, String part, int color) {
        SpannableString ss = new SpannableString(whole);
        int index = part == null ? -1 : whole.indexOf(part);
        if (index >= 0) {
            ss.setSpan(new ForegroundColorSpan(color), index, index + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * prefix (a currency or a label) small, then price in bold.
     */
    public static CharSequence generalPrice(String prefix, String price) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        append(sb, prefix, new RelativeSizeSpan(0.8f));
        append(sb, price, new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(1.2f));
        return sb;
    }

    /**
     * prefix small, then price (which may end in a unit such as "起") in plain larger text.
     */
    public static CharSequence generalPrice1(String prefix, String price) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        append(sb, prefix, new RelativeSizeSpan(0.8f));
        append(sb, price, new RelativeSizeSpan(1.2f));
        return sb;
    }

    /**
     * The reverse order of the arguments: value large and bold, then unit small, e.g. ("分",
     * "4.5") gives "4.5分".
     */
    public static CharSequence generalPriceReverse(String unit, String value) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        append(sb, value, new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(1.2f));
        append(sb, unit, new RelativeSizeSpan(0.8f));
        return sb;
    }

    /**
     * Three label/value lines, each label in bold before its value; newLine puts each value on
     * the line under its label.
     */
    public static CharSequence generalPriceReverse(String label1, String value1, String label2, String value2,
                                                   String label3, String value3, boolean newLine) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String[][] pairs = {{label1, value1}, {label2, value2}, {label3, value3}};
        for (int i = 0; i < pairs.length; i++) {
            if (i > 0) {
                sb.append("\n");
            }
            append(sb, pairs[i][0], new StyleSpan(Typeface.BOLD));
            sb.append(newLine ? "\n" : " ");
            sb.append(pairs[i][1] == null ? "" : pairs[i][1]);
        }
        return sb;
    }

    /**
     * text with the part from symbol to the price after it coloured and larger.
     */
    public static CharSequence generalPayOnlineString(Context context, String text, String symbol, String price) {
        SpannableString ss = new SpannableString(text);
        int start = text.indexOf(symbol);
        int priceIndex = start < 0 ? -1 : text.indexOf(price, start);
        if (priceIndex >= 0) {
            int end = priceIndex + price.length();
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.2f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * "symbol price × count", the price coloured.
     */
    public static CharSequence generalPayOnlineString(Context context, String symbol, String price, int count) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        append(sb, symbol + price, new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)));
        sb.append(" × ").append(String.valueOf(count));
        return sb;
    }

    private static void append(SpannableStringBuilder sb, String text, Object... spans) {
        if (text == null) {
            return;
        }
        int start = sb.length();
        sb.append(text);
        for (Object span : spans) {
            sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * text broken into lines of n characters.
     */
    public static CharSequence TextToLine(String text, int n) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i += n) {
            if (i > 0) {
                sb.append("\n");
            }
            sb.append(text, i, Math.min(text.length(), i + n));
        }
        return sb;
    }

    /**
     * text without any space, tab, line break or full-width space.
     */
    public static String removeAllSpace(String text) {
        return text == null ? "" : text.replaceAll("[\\s\\u3000]+", "");
    }

    /**
     * Full-width characters turned to their half-width (DBC) forms, e.g. "ＡＢ，" gives "AB,".
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * The http(s) links in content, in order.
     */
    public static List<String> getUrlsInContent(String content) {
        List<String> urls = new ArrayList<>();
        Matcher matcher = Pattern.compile("https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]").matcher(content);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    /**
     * The icon of a weather condition code (the codes of Yahoo weather, 0 to 47).
     */
    public static int getWeatherIcon(String code) {
        int c = Integer.parseInt(code);
        if (c <= 4 || (c >= 37 && c <= 39) || c == 45 || c == 47) {
            return R.mipmap.weather_thunder;
        } else if (c <= 12 || c == 35 || c == 40) {
            return R.mipmap.weather_rain;
        } else if (c <= 18 || (c >= 41 && c <= 43) || c == 46) {
            return R.mipmap.weather_snow;
        } else if (c <= 22) {
            return R.mipmap.weather_fog;
        } else if (c <= 24) {
            return R.mipmap.weather_wind;
        } else if ((c >= 26 && c <= 30) || c == 44) {
            return R.mipmap.weather_cloudy;
        }
        return R.mipmap.weather_sunny;
    }

    // ----- requests -----

    /**
     * The value of the form field "device".
     */
    public static String getDevice() {
        return "android";
    }

    /**
     * The name of the currency chosen on the currency screen, the default one before any choice.
     */
    public static String getCurrency() {
        TourApp app = TourApp.getInstance();
        return (String) SPUtils.get(app, "currencyName", app.getString(R.string.currency_default));
    }

    /**
     * The public instance fields of body as form fields, by field name; null fields are left out.
     */
    public static Map<String, String> packParam(Object body) {
        Map<String, String> map = new HashMap<>();
        for (Field field : body.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(body);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    // ----- validation -----

    /**
     * "label is required".
     */
    public static String getEmptyAlertMessage(Context context, String label) {
        return context.getString(R.string.emptyAlert, label);
    }

    /**
     * "label is not valid".
     */
    public static String getErrorAlertMessage(Context context, String label) {
        return context.getString(R.string.errorAlert, label);
    }

    public static boolean validateEmail(String email) {
        return Pattern.compile("^\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}$").matcher(email).matches();
    }

    /**
     * 6 to 15 digits.
     */
    public static boolean validateMobile(String mobile) {
        return Pattern.compile("^[0-9]{6,15}$").matcher(mobile).matches();
    }
}
