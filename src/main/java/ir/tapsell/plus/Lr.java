/*
 * Holds a jalali date in three public ints, filled by converting a GregorianCalendar through
 * AppUtil.gregorianToJalali, and maps the month to its Persian name.
 */
package ir.tapsell.plus;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ir.almelix.mpapp.libraries.AppUtil;

/**
 * A date of the jalali (Persian solar) calendar: {@link #a} is the year, {@link #b} the month
 * (1 to 12) and {@link #c} the day. The three start at the value given to the constructor until
 * {@link #a(GregorianCalendar)} converts a gregorian date into them.
 */
public final class Lr {
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    public int a;
    public int b;
    public int c;

    /**
     * The constructor's value goes into year, month and day alike; a value outside 1 to 12 makes
     * c() return "" until a() runs.
     */
    public Lr(int initial) {
        this.a = initial;
        this.b = initial;
        this.c = initial;
    }

    /** Sets this date to the jalali day of the given gregorian date. */
    public void a(GregorianCalendar gregorian) {
        int[] jalali = AppUtil.gregorianToJalali(gregorian.get(Calendar.YEAR),
                gregorian.get(Calendar.MONTH) + 1, gregorian.get(Calendar.DAY_OF_MONTH));
        this.a = jalali[0];
        this.b = jalali[1];
        this.c = jalali[2];
    }

    /** The Persian name of this date's month, or "" before a date was set. */
    public String c() {
        if (b < 1 || b > 12) {
            return "";
        }
        // Index b - 1, because months run 1 to 12 and the array from 0.
        return MONTHS[b - 1];
    }
}
