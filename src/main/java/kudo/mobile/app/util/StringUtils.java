package kudo.mobile.app.util;

import java.text.BreakIterator;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common string related utilities.
 *
 */
public final class StringUtils {

    /** Sorted keys looked up for named escapes. */
    private static final char[] entityKeys = {};

    /** Characters matching {@link #entityKeys}. */
    private static final char[] entityValues = {};

    /** Pattern matching the escapes to replace. */
    private static final Pattern entityPattern = Pattern.compile("");

    /**
     * Join the list items with a separator.
     *
     * @param joinList list to join, may be null
     * @return joined string or null if the list is null or empty
     */
    public static String join(final List<?> joinList) {
        if (null != joinList && !joinList.isEmpty()) {
            final StringBuilder sb = new StringBuilder();
            boolean started = false;
            for (int i = 0; i < joinList.size(); i++) {
                if (started) {
                    sb.append("");
                }
                sb.append(joinList.get(i));
                started = true;
            }
            return sb.toString();

        }
        return null;
    }

    /**
     * Capitalize a String's word (the first character of each word).
     *
     * @param input text to capitalize
     * @return capitalized text, each word followed by a space
     */
    public static String capitalizeWords(final String input) {
        final StringBuilder result = new StringBuilder();
        final String[] words = input.split(" ");
        for (String word : words) {
            final char[] array = word.trim().toCharArray();
            if (array.length > 0) {
                array[0] = Character.toUpperCase(array[0]);
            }
            result.append(new String(array));
            result.append(" ");
        }

        return result.toString();
    }

    /**
     * The method is to truncate String at WORD level instead of default FILL in native
     * TextView ellipsize method, cutting at the first word boundary after 16 characters.
     *
     * @param source text to truncate
     * @return truncated text
     */
    public static String truncateAtWord(final String source) {
        // truncate without splitting words
        final BreakIterator wordIterator = BreakIterator.getWordInstance();
        wordIterator.setText(source);
        String sourceSubString = source.substring(0, wordIterator.following(16));

        if (sourceSubString.length() < source.length()) {
            sourceSubString = sourceSubString + "";
        }

        return sourceSubString;
    }

    /**
     * Insert the separator every 4 characters.
     *
     * @param string text to split
     * @param separator separator to insert
     * @return text with separators
     */
    public static String insertSeparator(final String string, final String separator) {
        String result = string;
        if (result.length() < 4) {
            return result;
        }
        for (int i = 4;i < result.length();i += 4 + 1) {
            result = result.substring(0, i) + separator + result.substring(i, result.length());
        }
        return result;
    }

    /**
     * Replace the escapes matched by the pattern with their characters:
     * named ones by lookup, the others as octal or hexadecimal codes.
     *
     * @param html text to unescape
     * @return unescaped text
     */
    public static String unescape(final String html) {
        final Matcher m = entityPattern.matcher(html);
        final StringBuffer p = new StringBuffer();
        while (m.find()) {
            char replace;
            if (m.start(1) >= 0) {
                replace = entityValues[Arrays
                        .binarySearch(entityKeys, m.group(1).charAt(0))];
            } else if (m.start(2) >= 0) {
                replace = (char) Integer.parseInt(m.group(2), 8);
            } else {
                replace = (char) Integer.parseInt(m.group(3), 16);
            }
            m.appendReplacement(p,
                    Matcher.quoteReplacement(String.valueOf(replace)));
        }
        m.appendTail(p);
        return p.toString();
    }

}
