/*
 * Immutable year, month and day-of-month triple with static helpers comparing two values part by
 * part; both arguments must be non-null.
 */
package kudo.mobile.app.entity;

public class DateFraction {

    public DateFraction(int year, int month, int date) {
        mYear = year;
        mMonth = month;
        mDate = date;
    }

    private int mYear;
    private int mMonth;
    private int mDate;

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getDate() {
        return mDate;
    }

    public static boolean isSameDate(DateFraction currentDate, DateFraction selectedDate) {
        return  (currentDate.getDate() == selectedDate.getDate()) &&
                (currentDate.getMonth() == selectedDate.getMonth()) &&
                (currentDate.getYear() == selectedDate.getYear());
    }

    /**
     * True when year and month match but the day differs, e.g. days 3 and 9 of one month; the same
     * day or a different month gives false.
     */
    public static boolean isOnlyDateDifferent(DateFraction currentDate, DateFraction selectedDate) {
        return  (currentDate.getDate() != selectedDate.getDate()) &&
                (currentDate.getMonth() == selectedDate.getMonth()) &&
                (currentDate.getYear() == selectedDate.getYear());
    }

    /**
     * Ignores the day: a different year gives false even when the months also differ.
     */
    public static boolean isMonthDifferent(DateFraction currentDate, DateFraction selectedDate) {
        return  (currentDate.getMonth() != selectedDate.getMonth()) &&
                (currentDate.getYear() == selectedDate.getYear());
    }
}
