// Part of the ObjectSpace JGL stand-in (no JGL class of this name): hands the algorithms the
// entries of a HashMap as Pair(key, value).
package com.objectspace.jgl;

import java.util.List;

public final class MapPairs {
    private MapPairs() {
    }

    public static List pairs(HashMap map) {
        return map.pairs();
    }

    public static ForwardIterator iterator(List list, int index) {
        return new ListIterator(list, index);
    }
}
