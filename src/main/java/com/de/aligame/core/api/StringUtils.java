package com.de.aligame.core.api;

import java.util.Locale;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Baodian amounts are counted in fen (100 to the yuan), e.g. 150 gives "1.50".
     */
    public static String convertBaodian2Yuan(long baodian) {
        // Locale.US keeps the decimal point a dot whatever the device's language.
        return String.format(Locale.US, "%.2f", baodian / 100.0);
    }
}
