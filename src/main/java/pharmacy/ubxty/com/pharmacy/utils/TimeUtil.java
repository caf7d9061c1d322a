package pharmacy.ubxty.com.pharmacy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a timestamp into the "x ago" text shown in the lists.
 */
public class TimeUtil {

    /**
     * Accepts the server's "yyyy-MM-dd HH:mm:ss" and the blog's "yyyy-MM-ddTHH:mm:ss", both in
     * local time, and returns e.g. "just now", "5 minutes ago", "1 hour ago", "3 days ago".
     * Text in another form is returned unchanged.
     */
    public String dateCalculate(String date) {
        if (date == null) {
            return "";
        }
        Date then;
        try {
            then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date.replace('T', ' '));
        } catch (ParseException e) {
            return date;
        }
        long seconds = (System.currentTimeMillis() - then.getTime()) / 1000;
        if (seconds < 60) {
            return "just now";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return ago(minutes, "minute");
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return ago(hours, "hour");
        }
        long days = hours / 24;
        if (days < 30) {
            return ago(days, "day");
        }
        if (days < 365) {
            return ago(days / 30, "month");
        }
        return ago(days / 365, "year");
    }

    private String ago(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }
}
