/*
 * Turns a Unix timestamp, given in seconds or milliseconds, into display text measured against the
 * device clock. getTimeAgo returns phrases such as "3 hours later" for future times, and "Today",
 * "Yesterday" or a formatted date for past times. covertTimeToText returns "N Units Ago" text
 * built from truncated minute, hour and day counts. Both methods first scale second-based input up
 * to milliseconds, and they share nothing except the unit constants.
 */
package com.evderio.modicare.newnotificication;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class UnixToHuman {

    /**
     * Unit sizes in milliseconds; the largest, WEEK_MILLIS = 604,800,000, still fits in an int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final int WEEK_MILLIS = 7 * DAY_MILLIS;

    /**
     * Picks the first matching bucket from smallest to largest, so each threshold only has to
     * bound its own bucket from above.
     */
    public static String getTimeAgo(long time) {
        // Any value below 10^12 is taken as seconds, so 1,700,000,000 becomes 1,700,000,000,000
        // ms; a millisecond value is left as it is.
        if (time < 1000000000000L) {
            time = time * 1000;
        }

        long now = System.currentTimeMillis();
        if (time >= now) {
            // now is reused here to hold how far ahead the timestamp is.
            now = time - now;
            if (now < MINUTE_MILLIS) {
                return "this minute";
            } else if (now < 2 * MINUTE_MILLIS) {
                return "a minute later";
            } else if (now < 50 * MINUTE_MILLIS) {
                // Integer division truncates, so 125 minutes ahead falls in the next bucket, while
                // 30 minutes ahead gives "30 minutes later".
                return now / MINUTE_MILLIS + " minutes later";
            } else if (now < 90 * MINUTE_MILLIS) {
                return "an hour later";
            } else if (now < 24 * HOUR_MILLIS) {
                return now / HOUR_MILLIS + " hours later";
            } else if (now < 48 * HOUR_MILLIS) {
                return "tomorrow";
            } else if (now < 7 * DAY_MILLIS) {
                return now / DAY_MILLIS + " days later";
            } else if (now < 2 * WEEK_MILLIS) {
                return "a week later";
            } else if (now < 3 * WEEK_MILLIS) {
                return now / WEEK_MILLIS + " weeks later";
            } else {
                // Three weeks or more ahead falls back to Date.toString in the default time zone.
                return new Date(time).toString();
            }
        }

        // Past timestamps resolve only to the day: 30 hours ago gives "Yesterday", and 50 hours
        // ago gives a full date.
        long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "Today";
        } else if (diff < DAY_MILLIS) {
            return "Today";
        } else if (diff < 2 * DAY_MILLIS) {
            return "Yesterday";
        } else {
            // Formatted in the default locale and time zone as an abbreviated month, a two-digit
            // day and a four-digit year.
            return new SimpleDateFormat("MMM dd, yyyy").format(new Date(time));
        }
    }

    public static String covertTimeToText(long dataDate) {

        if (dataDate < 1000000000000L) {
            dataDate = dataDate * 1000;
        }
        // Stays null if an exception is thrown before a branch assigns it, and the caller receives
        // that null.
        String convTime = null;

        String suffix = "Ago";

        try {

            Date date = new Date();
            long timeDiff = date.getTime() - dataDate;

            // TimeUnit conversions truncate, so 90 minutes gives second 5400, minute 90 and hour
            // 1, which produces "1 Hours Ago".
            long second = TimeUnit.MILLISECONDS.toSeconds(timeDiff);
            long minute = TimeUnit.MILLISECONDS.toMinutes(timeDiff);
            long hour = TimeUnit.MILLISECONDS.toHours(timeDiff);
            long day = TimeUnit.MILLISECONDS.toDays(timeDiff);

            if (second < 60) {

                convTime = second + " Seconds " + suffix;

            } else if (minute < 60) {

                convTime = minute + " Minutes " + suffix;

            } else if (hour < 24) {

                convTime = hour + " Hours " + suffix;

            } else if (day >= 7) {

                // A year counts as 360 days and a month as 30 days: 400 days gives "1 Years Ago",
                // 45 days gives "1 Months Ago" and 10 days gives "1 Week Ago".
                if (day > 360) {

                    convTime = (day / 360) + " Years " + suffix;

                } else if (day > 30) {

                    convTime = (day / 30) + " Months " + suffix;

                } else {

                    convTime = (day / 7) + " Week " + suffix;

                }

            } else if (day < 7) {
                convTime = day + " Days " + suffix;
            }

        } catch (Exception j) {
            // The failure is logged under the "ConvTimeE" tag, and the method still returns
            // convTime.
            j.printStackTrace();
            Log.e("ConvTimeE", j.getMessage());

        }

        return convTime;
    }
}
