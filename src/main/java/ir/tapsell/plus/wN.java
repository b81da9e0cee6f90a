/*
 * Converts a gregorian date to the tabular hijri calendar with integer arithmetic only. The
 * conversion runs once in setTime, and the result is cached in year, month and day. Reads are
 * plain field lookups, so those fields change only when setTime is called again. The gregorian
 * calendar keeps the time and answers every other field.
 */
package ir.tapsell.plus;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A day of the tabular hijri (Islamic) calendar, read like a {@link Calendar}: set a time, then ask
 * for {@link Calendar#YEAR}, {@link Calendar#MONTH} (0 to 11) or {@link Calendar#DAY_OF_MONTH};
 * other fields come from the gregorian time itself. Month names are the Arabic ones.
 */
public final class wN {
    private static final String[] MONTHS = {"محرم", "صفر", "ربيع الأول", "ربيع الآخر",
            "جمادى الأولى", "جمادى الآخرة", "رجب", "شعبان", "رمضان", "شوال", "ذو القعدة", "ذو الحجة"};

    /**
     * Uses the default time zone, so the same Date can fall on a different gregorian day, and so a
     * different hijri day, on devices in different zones.
     */
    private final GregorianCalendar time = new GregorianCalendar();
    private int year;
    private int month;
    private int day;

    public wN() {
        setTime(new Date());
    }

    public void setTime(Date date) {
        time.setTime(date);
        int gy = time.get(Calendar.YEAR);
        int gm = time.get(Calendar.MONTH) + 1;
        int gd = time.get(Calendar.DAY_OF_MONTH);
        // gregorian day -> julian day number -> tabular hijri date
        int a = (14 - gm) / 12;
        int y = gy + 4800 - a;
        int m = gm + 12 * a - 3;
        // Worked example: 1 January 2000 gives a=1, y=6799, m=10 and julianDay 2451545.
        int julianDay = gd + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
        int l = julianDay - 1948440 + 10632;
        int n = (l - 1) / 10631;
        l = l - 10631 * n + 354;
        int j = ((10985 - l) / 5316) * ((50 * l) / 17719) + (l / 5670) * ((43 * l) / 15238);
        l = l - ((30 - j) / 15) * ((17719 * j) / 50) - (j / 16) * ((15238 * j) / 43) + 29;
        // Continuing the example: l starts at 513737, n=48, l becomes 3803, j=10, and l ends at
        // 289, giving month 9, day 24 and year 1420. This month is 1-based.
        month = (24 * l) / 709;
        day = l - (709 * month) / 24;
        year = 30 * n + j - 30;
    }

    /** The hijri year, month (0-based, as in Calendar) or day; any other field of the time itself. */
    public int get(int field) {
        switch (field) {
            case Calendar.YEAR:
                return year;
            case Calendar.MONTH:
                // Shifts the 1-based month to Calendar's 0-based form, so the example above reads
                // 8.
                return month - 1;
            case Calendar.DAY_OF_MONTH:
                return day;
            default:
                return time.get(field);
        }
    }

    /** The Arabic name of the hijri month for {@link Calendar#MONTH}; other fields as the time gives them. */
    public String getDisplayName(int field, int style, Locale locale) {
        if (field == Calendar.MONTH) {
            // The 1-based month indexes the 0-based array after subtracting one, so month 9 picks
            // the ninth name; style and locale are ignored for this field.
            return MONTHS[month - 1];
        }
        return time.getDisplayName(field, style, locale);
    }
}
