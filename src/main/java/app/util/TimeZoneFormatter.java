/*
 * Formats the default time zone's raw UTC offset as a decoded prefix, a sign, the hours, a
 * separator and the minutes.
 */
package app.util;

import java.util.TimeZone;

import strings.StringDecoder;

public final class TimeZoneFormatter {

    public static final String offsetPattern = StringDecoder.decode("", "");

    public static String getUtcOffset() {
        TimeZone currentTimeZone = TimeZone.getDefault();
        // getRawOffset leaves out daylight saving, so the text does not change with seasonal clock
        // shifts.
        int offset = currentTimeZone.getRawOffset();
        String sign = StringDecoder.decode("", "");
        if (offset < 0) {
            sign = StringDecoder.decode("", "");
        }

        // Example: -12600000 ms selects the second sign, abs gives 12600000, hours are 12600000 /
        // 3600000 = 3, and minutes are (12600000 % 3600000) / 60000 = 30.
        offset = Math.abs(offset);
        int hours = offset / 3600000;
        int minutes = (offset % 3600000) / 60000;

        String formattedHours = String.format(StringDecoder.decode("", ""), hours);
        String formattedMinutes = String.format(StringDecoder.decode("", ""), minutes);
        return StringDecoder.decode("", "") + sign + formattedHours + StringDecoder.decode("", "") + formattedMinutes;
    }
}
