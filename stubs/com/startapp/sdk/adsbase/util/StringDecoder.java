// Stand-in for the StartApp ad SDK (ad service, not rebuilt here): see README.
package com.startapp.sdk.adsbase.util;

import java.util.Arrays;

/**
 * Decodes nothing: the key it returns is made from the numbers as they are given, so a string
 * that the code hides stays hidden and callers name it by its constant.
 */
public class StringDecoder {
    public static String decode(int[] codes) {
        return Arrays.toString(codes);
    }
}
