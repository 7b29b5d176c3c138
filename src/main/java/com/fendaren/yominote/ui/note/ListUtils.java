/*
 * Wraps exactly two objects, in argument order, into a List through the utility library's
 * ArrayUtils.asList.
 */
package com.fendaren.yominote.ui.note;

import java.util.List;

import com.blankj.utilcode.util.ArrayUtils;

public final class ListUtils {
    public static List asList(Object first, Object second) {
        return ArrayUtils.asList(new Object[]{first, second});
    }
}
