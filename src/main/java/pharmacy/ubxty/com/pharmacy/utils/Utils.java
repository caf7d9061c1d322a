/*
 * Maps status codes, held as numeric strings, to display text, and reformats timestamp strings for
 * the pharmacy screens. Each status method switches on one code and falls back to an empty string
 * when no case matches. Some return fixed English text, while the client and agent variants look
 * up Android string resources through the static MainMenuActivity.activity, which must hold a
 * context before they run. The three date helpers parse the pattern yyyy-MM-dd HH:mm:ss and,
 * instead of throwing on text that does not parse, return the input or an empty string. Every
 * member is static and nothing is kept between calls.
 */
package pharmacy.ubxty.com.pharmacy.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import pharmacy.ubxty.com.pharmacy.MainMenuActivity;
import pharmacy.ubxty.com.pharmacy.R;

public class Utils {

    /**
     * Four codes, 10 through 40 in steps of ten, give fixed English labels, and any other code
     * leaves the empty string. A null code throws NullPointerException, because a switch on a
     * String calls its hashCode.
     */
    public static String smartStatus(String code) {
        String status = "";

        switch (code) {
            case "10":
                status = "Sent";

                break;
            case "20":
                status = "Opened";

                break;
            case "30":
                status = "Available";

                break;
            case "40":
                status = "Not Available";

                break;
        }
        return status;
    }

    /**
     * Client-side labels for prescription codes 10 to 110 in steps of ten, plus 44. Only 10 is
     * fixed English text; the rest come from string resources, so they follow the app's language.
     * Unknown codes give an empty string.
     */
    public static String pharmacyStatusClient(String statusPresription) {
        String status = "";

        switch (statusPresription) {
            case "10":
                status = "Draft";

                break;
            case "20":
                status =   MainMenuActivity.activity.getString(R.string.sts_sent);
                break;
            case "30":
                status =   MainMenuActivity.activity.getString(R.string.in_processing);
                break;
            case "40":
                status = MainMenuActivity.activity.getString(R.string.estimate_ready);
                break;
            case "50":
                status =  MainMenuActivity.activity.getString(R.string.odered);
                break;
            case "60":
                status =  MainMenuActivity.activity.getString(R.string.in_preparation);
                break;
            case "70":
                status =   MainMenuActivity.activity.getString(R.string.ready_for_pickup);
                break;
            case "80":
                status =  MainMenuActivity.activity.getString(R.string.deleivered);
                break;
            case "90":
                status =  MainMenuActivity.activity.getString(R.string.cancel_sts);
                break;
            case "100":
                status =  MainMenuActivity.activity.getString(R.string.rejected_by_pharmacy);
                break;
            case "110":
                status =  MainMenuActivity.activity.getString(R.string.expired);
                break;
            case "44":
                status =  MainMenuActivity.activity.getString(R.string.shared);
                break;

        }
        return status;
    }


    /**
     * Agent-side counterpart of pharmacyStatusClient with the same codes, but several resolve to
     * different resources: 20 reads as a new prescription rather than sent, and 90 as cancelled by
     * the client. Here every label, 10 included, comes from resources.
     */
    public static String pharmacyStatusAgent(String statusPresription) {
        String status = "";

        switch (statusPresription) {
            case "10":
                status =  MainMenuActivity.activity.getString(R.string.non_existent);

                break;
            case "20":
                status =   MainMenuActivity.activity.getString(R.string.new_prescription);

                    break;
            case "30":
                status =   MainMenuActivity.activity.getString(R.string.in_processing);
                break;
            case "40":
                status =   MainMenuActivity.activity.getString(R.string.estimate_send);
                break;
            case "50":
                status =   MainMenuActivity.activity.getString(R.string.new_order);
                break;
            case "60":
                status =   MainMenuActivity.activity.getString(R.string.in_pre);
                break;
            case "70":
                status =   MainMenuActivity.activity.getString(R.string.ready_for_pickup);
               break;
            case "80":
                status =   MainMenuActivity.activity.getString(R.string.delivered);
                break;
            case "90":
                status =   MainMenuActivity.activity.getString(R.string.cancel_by_client);
                break;
            case "100":
                status =   MainMenuActivity.activity.getString(R.string.rejected_by_pharmacy);
                break;
            case "110":
                status =   MainMenuActivity.activity.getString(R.string.expired);
                break;
            case "44":
                status =   MainMenuActivity.activity.getString(R.string.shareedd);
                break;

        }
        return status;
    }

    public static String returnDay(String date) {

        try {
            Date currentDate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // parse throws ParseException on text that does not match the pattern, and the catch
            // below then returns the input unchanged.
            Date enteredDate = sdf.parse(date);
            // compare whole calendar days, not only the day of the month
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            String enteredDay = dayFormat.format(enteredDate);
            Calendar yesterday = Calendar.getInstance();
            yesterday.setTime(currentDate);
            // Subtracting one DAY_OF_YEAR on the first day of a year rolls back into the previous
            // year. The yyyyMMdd comparison still works across that boundary because the year is
            // part of the compared text.
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            // Today is checked before yesterday. Any other day, including one in the future,
            // matches neither check, and the original string is returned as given.
            if (dayFormat.format(currentDate).equals(enteredDay))
                return MainMenuActivity.activity.getString(R.string.today);
            else if (dayFormat.format(yesterday.getTime()).equals(enteredDay))
                return MainMenuActivity.activity.getString(R.string.yesterday);
            else
                return date;
        }catch (Exception e){
            return date;
        }
    }

    /**
     * True when the hour is within a place's hours: from the opening hour until, not including,
     * the closing hour, past midnight when the closing hour comes first (22 to 6 holds 22 to 5).
     * Each must parse as a whole number, or parseInt throws NumberFormatException.
     */
    public static boolean isOpenAt(String opening, String closing, String hour) {
        int open = Integer.parseInt(opening), close = Integer.parseInt(closing), now = Integer.parseInt(hour);
        // Worked case with open 9 and close 17: hour 16 gives true and hour 17 gives false. With
        // equal open and close, for example 8 and 8, the first branch requires 8 <= now < 8, so
        // the result is always false.
        return open <= close ? open <= now && now < close : open <= now || now < close;
    }

    public static String getTime(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            Date parsed = sdf.parse(date);
            // The parts are joined without zero padding, so a parsed 09:05:03 comes back as 9:5:3.
            // Any parse failure, or a null input, lands in the catch and yields an empty string.
            return parsed.getHours() + ":" + parsed.getMinutes() + ":" + parsed.getSeconds();
        }catch (Exception e){
            return "";
        }
    }


    public static String getDate(String date) {
        try {
            // Unlike returnDay and getTime, this parser uses the device's default locale rather
            // than Locale.ENGLISH.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            Date parsed = sdf.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(parsed);
            // Calendar.MONTH counts from zero, hence the +1. Month index 2 with day 5 becomes
            // year-3-5, with no zero padding on month or day.
            return c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.DAY_OF_MONTH);
        }catch (Exception e){
            return "";
        }

    }

    /**
     * Returns a new map with the keys title and msg, holding fixed English text for codes 10 to
     * 110 in steps of ten. Code 44, which the label methods above handle, has no case here and
     * gets empty strings.
     */
    public static Map<String,String> notificationSattus(String code) {
        Map<String,String> result = new HashMap<>();

        String title = "";
        String masseg = "";


        switch (code) {
            case "10":
                title = "Non Existent";
                masseg = "Presription  " + "" + "Non Existent" + "In Any Pharmacy";
                break;
            case "20":
                title = "New Presription";

                masseg = "You have Recivied New Presription";
                break;
            case "30":
                title = " In Processing";

                masseg = "Presription  " + "" + " In Processing" + " Send Response to  Client";
                break;
            case "40":
                title = "Estimate Send ";

                masseg = "Presription  " + "" + "Estimate Send " ;
                break;
            case "50":
                title = "New Order";

                masseg = "You have Recived New Order " ;
                break;
            case "60":
                title = "In Preparation";

                masseg = "Presription  " + "" + "In Preparation" ;
                break;

            case "70":
                title = "Ready for Pickup";

                masseg = "Presription  " + "" + "Ready for Pickup" ;
                break;
            case "80":
                title = "Delivered";

                masseg = "Presription  " + "" + "Delivered" ;
                break;
            case "90":
                title = "Cancel by Client";

                masseg = "Presription  " + "" + "Cancel by Client" ;
                break;
            case "100":
                title = "Rejected by Pharmacy";

                masseg = "Presription  " + "" + "Rejected by Pharmacy" ;
                break;
            case "110":
                title = "Expired";

                masseg = "Presription  " + "" + "Expired" ;
                break;


        }
        // Both keys are put after the switch whatever the code, so callers always find title and
        // msg present, as empty strings for unmatched codes, never missing.
        result.put("title",title);
        result.put("msg",masseg);

        return result ;
    }

    /**
     * Builds the same title and msg text as notificationSattus for each code, with the same
     * empty-string result for codes outside 10 to 110.
     */
    public static Map<String,String> notificationSattusUser(String code) {
        Map<String,String> result = new HashMap<>();

        String title = "";
        String masseg = "";


        switch (code) {
            case "10":
                title = "Non Existent";
                masseg = "Presription  " + "" + "Non Existent" + "In Any Pharmacy";
                break;
            case "20":
                title = "New Presription";

                masseg = "You have Recivied New Presription";
                break;
            case "30":
                title = " In Processing";

                masseg = "Presription  " + "" + " In Processing" + " Send Response to  Client";
                break;
            case "40":
                title = "Estimate Send ";

                masseg = "Presription  " + "" + "Estimate Send " ;
                break;
            case "50":
                title = "New Order";

                masseg = "You have Recived New Order " ;
                break;
            case "60":
                title = "In Preparation";

                masseg = "Presription  " + "" + "In Preparation" ;
                break;

            case "70":
                title = "Ready for Pickup";

                masseg = "Presription  " + "" + "Ready for Pickup" ;
                break;
            case "80":
                title = "Delivered";

                masseg = "Presription  " + "" + "Delivered" ;
                break;
            case "90":
                title = "Cancel by Client";

                masseg = "Presription  " + "" + "Cancel by Client" ;
                break;
            case "100":
                title = "Rejected by Pharmacy";

                masseg = "Presription  " + "" + "Rejected by Pharmacy" ;
                break;
            case "110":
                title = "Expired";

                masseg = "Presription  " + "" + "Expired" ;
                break;


        }
        result.put("title",title);
        result.put("msg",masseg);

        return result ;
    }

    /**
     * Search progress labels for codes 1, 2 and 3. Anything else, including codes like 10 used by
     * the other methods, yields an empty string.
     */
    public static String smartSearchStatus(String code) {
        String status = "";
        //2 Searching  1 Found
        switch(code) {
            case "1":
                status = "Found";

                break;
            case "2":
                status = "Searching";
                break;
            case "3":
                status = "No one responded / accpted";
                break;

        }
        return status ;
    }
}
