package ir.tapsell.plus;

import com.google.android.exoplayer2.ParserException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public final class NptTimeRange {

    /** Default {@code NptTimeRange} with a start time of zero and an unset end time. */
    public static final NptTimeRange DEFAULT_RANGE = new NptTimeRange(0, -9223372036854775807L);

    /** Regex matching the 'npt' range attribute. Captures two groups (start and end), both in secs. */
    public static final Pattern NPT_PATTERN = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    /** The start time in milliseconds. */
    public final long startUs;

    /** The end time in milliseconds. */
    public final long endUs;

    public NptTimeRange(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }

    /**
     * Parse the attribute from the value expected to be in the 'npt' format, with the group
     * capture indices as defined by {@link #NPT_PATTERN}.
     *
     * @param value The value.
     * @return The parsed {@code NptTimeRange}
     * @throws ParserException If the provided {@code value} does not match the expected format.
     */
    public static NptTimeRange parse(String value) throws ParserException {
        // matches() requires the whole value to fit the pattern, so any text before or after it
        // fails.
        Matcher matcher = NPT_PATTERN.matcher(value);
        boolean matches = matcher.matches();
        Pattern rtspPattern = com.google.android.exoplayer2.source.rtsp.h.a;
        if (!matches) {
            throw ParserException.b(value, null);
        }
        String startTime = matcher.group(1);
        if (startTime == null) {
            throw ParserException.b(value, null);
        }
        int sdkInt = SampleIndexSearch.SDK_INT;
        long startUs;
        // "now" maps to 0, the same start as DEFAULT_RANGE.
        if (startTime.equals("now")) {
            startUs = 0;
        } else {
            // Seconds are scaled by 1000 through a float, so "1.5" gives 1500 and large values
            // lose precision.
            startUs = (long) (1_000 * Float.parseFloat(startTime));
        }
        String endTime = matcher.group(2);
        long endUs;
        if (endTime != null) {
            // The regex admits strings such as "1.2.3", which is why the parse failure is caught
            // and rethrown as a ParserException.
            try {
                endUs = (long) (1_000 * Float.parseFloat(endTime));
            } catch (NumberFormatException e) {
                throw ParserException.b(endTime, e);
            }
            // A range that ends before it starts is rejected; an equal start and end is allowed.
            if (endUs < startUs) {
                throw ParserException.b(value, null);
            }
        } else {
            // With no end given, the end gets the same unset marker as DEFAULT_RANGE.
            endUs = -9223372036854775807L;
        }
        return new NptTimeRange(startUs, endUs);
    }
}
