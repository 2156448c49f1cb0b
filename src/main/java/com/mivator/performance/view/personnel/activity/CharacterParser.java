package com.mivator.performance.view.personnel.activity;

import java.nio.charset.Charset;

/**
 * Chinese to pinyin for the letter-sorted person lists: each GB2312 level-1 character becomes the
 * lower-case initial of its pinyin (those characters are ordered by pinyin, so the initial follows
 * from the character's area and position); every other character is kept as it is.
 */
public class CharacterParser {
    /** Area-position codes at which each initial starts (the last entry ends the level-1 block). */
    private static final int[] BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static final CharacterParser INSTANCE = new CharacterParser();
    private final Charset gb2312 = Charset.forName("GB2312");

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** The pinyin initials of a text, e.g. "张三" gives "zs" and "Tom" stays "Tom". */
    public String getSelling(String chs) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            out.append(convert(chs.charAt(i)));
        }
        return out.toString();
    }

    private char convert(char c) {
        if (c < 128) {
            return c;
        }
        byte[] b = String.valueOf(c).getBytes(gb2312);
        if (b.length != 2) {
            return c;
        }
        int code = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                return LETTERS.charAt(i);
            }
        }
        return c;
    }
}
