package com.fendaren.yominote.ui.note;

import java.util.List;

import collections.ListFactory;

public final class ListUtils {
    public static List asList(Object first, Object second) {
        return ListFactory.fromArray(new Object[]{first, second});
    }
}
