// Stand-in for the ad SDK's collection helper.
package com.google.android.gms.common.util;

import java.util.Arrays;
import java.util.List;

public class CollectionUtils {

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Arrays.asList(items);
    }
}
