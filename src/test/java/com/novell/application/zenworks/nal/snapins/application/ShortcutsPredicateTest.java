/*
 * Sorts three icon rows with the jgl Sorting algorithm, through a VectorArray adapter that lets it
 * reorder the Vector in place, and checks the result by joining the names. A plain name sort would
 * put A first. The expected order C, A, B shows that the kind decides before the name.
 */
package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The Icons/Shortcuts page of an Application object sorts its rows by kind first, then by name. */
class ShortcutsPredicateTest {

    @Test
    void shortcutsComeFirstThenGroupItemsThenProgramGroups() {
        Vector rows = new Vector(Arrays.asList(new IconsShortcutsNode(19, 1, 0, "A item"), new IconsShortcutsNode(22, 0, 0, "B group"),
                new IconsShortcutsNode(19, 0, 0, "C shortcut")));
        Sorting.sort(new VectorArray(rows), new ShortcutsPredicate(0, true));
        assertEquals("C shortcut A item B group", ((IconsShortcutsNode) rows.get(0)).getName() + " "
                + ((IconsShortcutsNode) rows.get(1)).getName() + " " + ((IconsShortcutsNode) rows.get(2)).getName());
    }
}
