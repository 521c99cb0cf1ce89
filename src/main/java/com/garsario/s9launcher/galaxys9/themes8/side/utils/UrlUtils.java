/*
 * Percent-encodes a value for a URL query using form rules, so a space becomes a plus: "a b&c"
 * gives "a+b%26c".
 */
package com.garsario.s9launcher.galaxys9.themes8.side.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes query values as UTF-8 form data.
 */
public final class UrlUtils {
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
