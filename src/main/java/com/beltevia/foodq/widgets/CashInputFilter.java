package com.beltevia.foodq.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a money field to a plain amount: digits, at most one point and two decimals, no leading
 * zero before another digit. A typed "." at the start becomes "0.". A whole text set at once
 * (setText) is trimmed to a valid amount instead of being refused.
 */
public class CashInputFilter implements InputFilter {

    private static final int POINTER_LENGTH = 2;
    private static final String VALID = "^\\d*(\\.\\d{0," + POINTER_LENGTH + "})?$";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (isValid(result)) {
            if (result.startsWith(".") && dstart == 0 && input.startsWith(".")) {
                return "0" + input;
            }
            return null;
        }
        if (dstart == 0 && dend == dest.length()) {
            return sanitize(input);
        }
        // Refuse the edit: the replaced part stays as it was.
        return dest.subSequence(dstart, dend);
    }

    private static boolean isValid(String text) {
        return text.matches(VALID) && !text.matches("^0\\d.*");
    }

    private static String sanitize(String text) {
        StringBuilder sb = new StringBuilder();
        int decimals = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.' && decimals < 0) {
                decimals = 0;
                sb.append(c);
            } else if (c >= '0' && c <= '9') {
                if (decimals >= 0) {
                    if (decimals == POINTER_LENGTH) {
                        continue;
                    }
                    decimals++;
                }
                sb.append(c);
            }
        }
        String s = sb.toString();
        while (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
            s = s.substring(1);
        }
        if (s.startsWith(".")) {
            s = "0" + s;
        }
        return s;
    }
}
