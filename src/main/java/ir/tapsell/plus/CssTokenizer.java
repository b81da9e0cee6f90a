/*
 * Splits a byte buffer of CSS text into tokens, each an identifier run or a single other
 * character, skipping whitespace and block comments in between. readToken drives the work: it
 * calls skipWhitespaceAndComments, then readIdent, and every step advances the shared buffer
 * position. The two fields give a reusable buffer and scratch builder, and the two patterns match
 * a bracketed voice attribute and a length with a px, em or % unit.
 */
package ir.tapsell.plus;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

@Deprecated
public final class CssTokenizer {

    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Captures the number and the unit, e.g. "1.5em" gives "1.5" and "em"; ".5px" also matches,
     * while "5.px" does not.
     */
    public static final Pattern LENGTH_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final ParsableByteArray input = new ParsableByteArray();

    public final StringBuilder builder = new StringBuilder();

    /**
     * Collects the longest run of letters, digits, '#', '-', '.' and '_' starting at the current
     * position and returns it; an empty string means the first byte is outside that set. The
     * builder is cleared first so one instance can serve every call.
     */
    public static String readIdent(ParsableByteArray input, StringBuilder builder) {
        builder.setLength(0);
        int position = input.position;
        int limit = input.limit;
        boolean identEnded = false;
        while (position < limit && !identEnded) {
            char c = (char) input.data[position];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '#' || c == '-' || c == '.' || c == '_') {
                position++;
                builder.append(c);
            } else {
                identEnded = true;
            }
        }
        // Scanning uses a local copy of the position, so the buffer moves once, by exactly the
        // length of the run.
        input.skipBytes(position - input.position);
        return builder.toString();
    }
    @Nullable
    public static String readToken(ParsableByteArray input, StringBuilder builder) {
        skipWhitespaceAndComments(input);
        // Null means only whitespace and comments were left, or nothing at all.
        if (input.bytesLeft() == 0) {
            return null;
        }
        String token = readIdent(input, builder);
        if (!"".equals(token)) {
            return token;
        }
        // No identifier character here, so the next single byte becomes its own token, e.g. "{" or
        // ":".
        return "" + (char) input.readUnsignedByte();
    }
    public static void skipWhitespaceAndComments(ParsableByteArray input) {
        // Stops once a pass skips neither whitespace nor a comment, or input.bytesLeft() reaches 0.
        boolean commentEnded = true;
        while (input.bytesLeft() > 0 && commentEnded) {
            if (maybeSkipWhitespace(input)) {
                continue;
            }
            commentEnded = maybeSkipComment(input);
        }
    }
    private static boolean maybeSkipWhitespace(ParsableByteArray input) {
        // No bound check; only called while input.bytesLeft() is positive.
        char c = (char) input.data[input.position];
        if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
            input.skipBytes(1);
            return true;
        }
        return false;
    }
    private static boolean maybeSkipComment(ParsableByteArray input) {
        int position = input.position;
        int limit = input.limit;
        byte[] data = input.data;
        // Both '/' and '*' must be present; on failure the method returns false without moving the
        // buffer, so the advanced local position does not matter.
        if (position + 2 <= limit && data[position++] == '/' && data[position++] == '*') {
            while (position + 1 < limit) {
                char skippedChar = (char) data[position++];
                if (skippedChar == '*' && (char) data[position] == '/') {
                    position++;
                    // limit is reused as the end point, which now lies just past the closing '/'.
                    limit = position;
                    break;
                }
            }
            input.skipBytes(limit - input.position);
            return true;
        } else {
            return false;
        }
    }
}
