package com.bravaria.gulltour.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps in the form payment requests take.
 */
public class Format {
    private static final Format ourInstance = new Format();

    public static Format getInstance() {
        return ourInstance;
    }

    private Format() {
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public String getCurrent() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
