package com.melvonix.android.framework.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * A helper class to retrieve and create <code>Date</code> object.
 */
public class DateUtils {

    /**
     * Get the <code>Date</code> object from given <code>dateString</code>.
     *
     * @param dateString  string value of date to get from
     * @param format      format of <code>dateString</code>
     * @param locale      time zone of the given date
     * @return <code>Date</code> object of the given <code>dateString</code>.
     * <code>null</code> if it cannot be parsed with the format.
     */
    @Nullable
    public static Date dateFromString(@NonNull String dateString, @NonNull String format,
                                      @Nullable TimeZone locale) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        if (locale != null) {
            formatter.setTimeZone(locale);
        }
        try {
            return formatter.parse(dateString);
        } catch (ParseException ignored) {
            return null;
        }
    }

    /**
     * Convert a <code>Date</code> into a <code>Date</code> based on given raw time.
     *
     * @param date        date to be converted
     * @param hourOfDay   hour of day to be used. The range is from 0 to 23.
     * @param minute      minute to be used. The range is from 0 to 59.
     * @param second      second to be used. The range is from 0 to 59.
     * @return an instance of <code>Date</code>
     */
    public static Date dateWithTime(@NonNull Date date, int hourOfDay, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    /**
     * Get the next upcoming specified days from given <code>date</code>.
     * <pre>
     * {@code
     * DateUtils.datesAfter(new Date(), 8);
     * }
     * </pre>
     * <p>
     * The above code will return a list contain 8 days starting from today.
     * </p>
     *
     * @param date    reference date
     * @param maxDays maximum list of days calculate from reference date
     * @return specified list of upcoming date
     */
    public static List<Date> datesAfter(@NonNull Date date, int maxDays) {
        List<Date> data = new ArrayList<>();
        for (int i = 0; i < maxDays; i++) {
            long fistDayTimeMillis = date.getTime();
            long nextDayTimeMillis = fistDayTimeMillis + TimeUnit.DAYS.toMillis(i);
            data.add(new Date(nextDayTimeMillis));
        }
        return data;
    }

    /**
     * Check if the given date has same day and month with the old date.
     *
     * @param date    new date to compare
     * @param oldData old date to compare
     * @return <code>true</code> if the date and month are same. Otherwise, <code>false</code>
     */
    public static boolean isSameDayAndMonthWith(@NonNull Date date, Date oldData) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMM");
        return dateFormat.format(date).equals(dateFormat.format(oldData));
    }

    /**
     * Check if the given date falls on the same calendar day as the old date.
     *
     * @param date    new date to compare
     * @param oldData old date to compare
     * @return <code>true</code> if same day, month and year, otherwise <code>false</code>
     */
    public static boolean isSameDayWith(@NonNull Date date, Date oldData) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
        return dateFormat.format(date).equals(dateFormat.format(oldData));
    }

    /**
     * Get number of months between two different <code>Date</code> object.
     *
     * @param start start date to compare
     * @param end   end date to compare
     * @return numbers of month between two date
     */
    public static int monthsBetween(@NonNull Date start, @NonNull Date end) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(start.getTime() < end.getTime() ? start : end);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(start.getTime() > end.getTime() ? start : end);
        return (endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR)) * 12 + endDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH);
    }

    /**
     * Get relative date after <code>relativeDays</code> of given <code>date</code>.
     * <pre>
     * {@code
     * DateUtils.relativeDateAfter(new Date(), 7);
     * }
     * </pre>
     * The above code will return a date it will occur 7 days from today with approximately the
     * same time.
     *
     * @param date         date to compare from
     * @param relativeDays number of days to be calculates
     * @return the new <code>Date</code> which is <code>relativeDays</code> days after
     * <code>date</code>
     */
    public static Date relativeDateAfter(@NonNull Date date, int relativeDays) {
        long referenceTimeMillis = date.getTime();
        long deltaRelativeDaysTimeMillis = referenceTimeMillis + TimeUnit.DAYS.toMillis(relativeDays);
        return new Date(deltaRelativeDaysTimeMillis);
    }

    /**
     * Get relative date from <code>relativeDays</code> before given <code>date</code>.
     * <pre>
     * {@code
     * DateUtils.relativeDateFrom(new Date(), 7);
     * }
     * </pre>
     * The above code will return a date it occurred 7 days before today with approximately the
     * same time.
     *
     * @param date         date to compare from
     * @param relativeDays number of days to be calculates
     * @return the new <code>Date</code> which is <code>relativeDays</code> days before
     * <code>date</code>
     */
    public static Date relativeDateFrom(@NonNull Date date, int relativeDays) {
        long referenceTimeMillis = date.getTime();
        long deltaRelativeDaysTimeMillis = referenceTimeMillis - TimeUnit.DAYS.toMillis(relativeDays);
        Date targetDate = new Date(deltaRelativeDaysTimeMillis);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(targetDate);

        return calendar.getTime();
    }

    /**
     * Get a date relative to given <code>date</code> with some hour difference
     *
     * @param date        datetime to reference
     * @param deltaHours  amount of hours before given <code>date</code>
     * @return instance of <code>Date</code>
     */
    public static Date relativeDateFromHours(@NonNull Date date, int deltaHours) {
        long referenceTimeMillis = date.getTime();
        long deltaRelativeHoursTimeMillis = referenceTimeMillis - TimeUnit.HOURS.toMillis(deltaHours);
        return new Date(deltaRelativeHoursTimeMillis);
    }

    /**
     * Get formatted date <code>String</code> value.
     *
     * @param date         date to be formatted
     * @param format       date format to generate
     * @return date formatted based on given format
     */
    public static String stringFromDate(@NonNull Date date, @NonNull String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * Get formatted date <code>String</code> value.
     *
     * @param date display date
     * @param format date format to generate
     * @param locale time zone used to format the given <code>date</code>
     * @return date formatted based on given format
     */
    public static String stringFromDate(@NonNull Date date, @NonNull String format,
                                        @NonNull TimeZone locale) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(locale);
        return formatter.format(date);
    }

    /**
     * Get time range based on given <code>start</code> and <code>end</code> date. Default format
     * for time range is "h:mm a" (12 hours).
     * <p>
     * If provided with the format. Make sure it is a valid <code>SimpleDateFormat</code> pattern.
     * <p/>
     * <i>*Use only if the given <code>start</code> and <code>end</code> has the same dates.</i>
     *
     * @param start start date
     * @param end end date
     * @param format the format to output
     * @return date range from <code>start</code> to <code>end</code>
     */
    @Nullable
    public static String timeStringWithDateRange(@NonNull Date start, @NonNull Date end,
                                                 @Nullable String format) {
        String formatCriteria = format == null ? "h:mm a" : format;
        SimpleDateFormat timeFormat = new SimpleDateFormat(formatCriteria);

        return String.format("%s - %s", timeFormat.format(start), timeFormat.format(end));
    }
}
