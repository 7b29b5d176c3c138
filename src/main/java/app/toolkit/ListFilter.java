/*
 * Returns a new list holding, in their original order, the elements for which a Kotlin Function1
 * predicate returns true; the input list is left unchanged.
 */
package app.toolkit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListFilter {

    private ListFilter() {
    }

    public static final ListFilter instance = new ListFilter();

    public static final <T> List<T> filter(List<? extends T> list, Function1<? super T, Boolean> predicate) {
        List<T> result = new ArrayList<>();

        for(T element : list) {
            if (predicate.invoke(element).booleanValue()) {
                result.add(element);
            }
        }

        return result;
    }

}
