package com.mivator.performance.utils;

/**
 * Text helpers.
 */
public class StringUtils {

    /**
     * Turns full-width characters (the ideographic space and U+FF01 to U+FF5E) into their
     * half-width (DBC) forms; everything else stays as it is.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
