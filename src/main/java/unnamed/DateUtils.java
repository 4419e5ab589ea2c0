/*
 * Formats timestamps and Date objects as strings and checks whether two calendars fall on the same
 * day. The default format is a single SimpleDateFormat built from a fixed pattern and SdkVersion's
 * locale. Overloads that take milliseconds wrap them in a Date before formatting.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    /**
     * Built once at class load and shared by formatDate and formatMillisDefault.
     */
    private static final DateFormat defaultFormat = new SimpleDateFormat(NaVqFF.Shkqas(""), SdkVersion.getLocale());

    // The results of these calls are discarded.
    static {
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
    }

    public static Date toDate(long j) {
        return new Date(j);
    }

    public static String formatMillis(long j, DateFormat dateFormat) {
        return dateFormat.format(new Date(j));
    }

    public static String formatDate(Date date) {
        return formatDateWith(date, defaultFormat);
    }

    public static String formatDateWith(Date date, DateFormat dateFormat) {
        return dateFormat.format(date);
    }

    /**
     * The milliseconds are placed in a calendar that uses the default time zone and locale.
     */
    public static boolean isToday(long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        return isToday(instance);
    }

    public static boolean isToday(Calendar calendar) {
        // Calendar.getInstance() is the current moment in the default time zone.
        return isSameDay(Calendar.getInstance(), calendar);
    }

    public static boolean isSameDay(Calendar calendar, Calendar calendar2) {
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so the time of day is
        // ignored. Each calendar reads these fields in its own time zone.
        if (calendar.get(1) == calendar2.get(1) && calendar.get(2) == calendar2.get(2) && calendar.get(5) == calendar2.get(5)) {
            return true;
        }
        return false;
    }

    public static String formatMillisDefault(long j) {
        return formatMillis(j, defaultFormat);
    }
}
