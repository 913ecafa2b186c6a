// Stand-in for ObjectSpace JGL (com.objectspace.jgl.algorithms.Sorting): stable sorts in the order
// of a "less than" predicate.
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.HashMap;
import com.objectspace.jgl.MapPairs;
import com.objectspace.jgl.Range;
import com.objectspace.jgl.Sequence;
import com.objectspace.jgl.adapters.IntIterator;

import java.util.List;

public final class Sorting {
    private Sorting() {
    }

    /** Sorts the sequence in place. */
    public static void sort(Sequence sequence, BinaryPredicate less) {
        Object[] items = new Object[sequence.size()];
        for (int i = 0; i < items.length; i++) items[i] = sequence.at(i);
        mergeSort(items, less);
        for (int i = 0; i < items.length; i++) sequence.put(i, items[i]);
    }

    /** Sorts the elements from first up to (not including) last in place. */
    public static void sort(IntIterator first, IntIterator last, BinaryPredicate less) {
        Object[] items = new Object[last.index() - first.index()];
        for (int i = 0; i < items.length; i++) items[i] = first.array().at(first.index() + i);
        mergeSort(items, less);
        for (int i = 0; i < items.length; i++) first.array().put(first.index() + i, items[i]);
    }

    /**
     * Leaves the map alone and returns a range over its Pair(key, value) entries in sorted order.
     */
    public static Range iterSort(HashMap map, BinaryPredicate less) {
        List pairs = MapPairs.pairs(map);
        Object[] items = pairs.toArray();
        mergeSort(items, less);
        List sorted = java.util.Arrays.asList(items);
        return new Range(MapPairs.iterator(sorted, 0), MapPairs.iterator(sorted, sorted.size()));
    }

    private static void mergeSort(Object[] items, BinaryPredicate less) {
        if (items.length < 2) return;
        Object[] left = new Object[items.length / 2];
        Object[] right = new Object[items.length - left.length];
        System.arraycopy(items, 0, left, 0, left.length);
        System.arraycopy(items, left.length, right, 0, right.length);
        mergeSort(left, less);
        mergeSort(right, less);
        int l = 0, r = 0, i = 0;
        while (l < left.length && r < right.length) {
            // Take from the right only when strictly less, so equal elements keep their order.
            items[i++] = less.execute(right[r], left[l]) ? right[r++] : left[l++];
        }
        while (l < left.length) items[i++] = left[l++];
        while (r < right.length) items[i++] = right[r++];
    }
}
