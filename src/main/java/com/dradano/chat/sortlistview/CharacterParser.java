/*
 * getSelling keeps ASCII characters and maps every other character through convert. convert
 * encodes the character as GB2312 and looks its two-byte code up in AREA_CODES, a list of range
 * starts, returning the LETTERS entry of the range the code falls in. A character that is not
 * encoded as two bytes, lies outside every range or fails to encode is returned unchanged.
 */
package com.dradano.chat.sortlistview;

/**
 * Turns Chinese text into its pinyin initials (GB2312 level-one characters), so lists can be
 * sorted and indexed by letter. Other characters are kept as they are.
 */
public class CharacterParser {
    private static final int[] AREA_CODES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062,
            49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
            'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        if (chs == null) {
            // A null input gives an empty string, not null.
            return "";
        }
        for (char c : chs.toCharArray()) {
            buffer.append(c < 128 ? c : convert(c));
        }
        return buffer.toString();
    }

    private char convert(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                // High byte times 256 plus low byte; both are masked because Java bytes are
                // signed. A code between the second and third entries of AREA_CODES gives 'b'.
                int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
                for (int i = 0; i < LETTERS.length; i++) {
                    // AREA_CODES has one more entry than LETTERS, so i + 1 stays in bounds.
                    if (code >= AREA_CODES[i] && code < AREA_CODES[i + 1]) {
                        return LETTERS[i];
                    }
                }
            }
        } catch (Exception e) {
            return c;
        }
        return c;
    }
}
