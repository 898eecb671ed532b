// Stand-in for the app framework's input matching helper (not served by any registry).
package com.and.yzy.frame.util;

import java.util.regex.Pattern;

public class MatchStingUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
