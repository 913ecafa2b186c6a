package com.novell.application.console.widgets;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.ListSelectionModel;

import org.junit.jupiter.api.Test;

/**
 * The snap-ins' list widget: strings become nodes, sorting keeps the selection, and a search by
 * name selects the node.
 */
class NListTest {

    @Test
    void sortKeepsSelectionAndSearchSelectsByName() {
        NList list = new NList(new Object[] {"Volume", "admin", "Group"});
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        list.setSelectedIndex(0);                       // "Volume"
        list.sort();
        assertArrayEquals(new String[] {"admin", "Group", "Volume"},
                new String[] {list.getNodeAt(0).getText(), list.getNodeAt(1).getText(), list.getNodeAt(2).getText()});
        assertEquals("Volume", list.getSelectedString());

        assertTrue(list.searchTo("group"));
        assertEquals(1, list.getSelectedIndex());
        assertFalse(list.searchTo("Printer"));
        assertEquals(1, list.getSelectedIndex());       // a failed search leaves the selection
    }
}
