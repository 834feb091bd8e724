package com.talrivel.neixun;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads the server's date-times ("yyyy-MM-dd HH:mm:ss", or a bare "yyyy-MM-dd").
 */
public class NewDateUtil {

    /**
     * The Date of a server time string. A string in neither form counts as now, so a report with
     * an unreadable publish time is not held back.
     */
    public static Date getDateTimeFormat(String time) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            Date date = new SimpleDateFormat(pattern).parse(time, new ParsePosition(0));
            if (date != null) {
                return date;
            }
        }
        return new Date();
    }
}
