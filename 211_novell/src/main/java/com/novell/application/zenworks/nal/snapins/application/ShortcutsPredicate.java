package com.novell.application.zenworks.nal.snapins.application;

import com.objectspace.jgl.BinaryPredicate;

/**
 * JGL ordering predicate: execute returns true only when the first node must come before the
 * second.
 */
class ShortcutsPredicate implements BinaryPredicate {
    private static final int LOC_TYPE_PROG_GROUP  = 0;
    private static final int LOC_TYPE_GROUP_ITEM  = 1;
    private static final int LOC_TYPE_SHORTCUT    = 2;

    int                      column;
    boolean                  order;

    public ShortcutsPredicate(int column, boolean order) {
        this.column = column;
        this.order = order;
    }

    public boolean execute(Object objRecord1, Object objRecord2) {
        IconsShortcutsNode[] node = new IconsShortcutsNode[2];
        int[] nodeType = new int[2];
        node[0] = (IconsShortcutsNode) objRecord1;
        node[1] = (IconsShortcutsNode) objRecord2;
        int compResult = 0;

        // get the types catefories of the two nodes
        for (int i = 0; i < nodeType.length; i++) {
            // Types other than the two tested keep the array default 0, which equals
            // LOC_TYPE_PROG_GROUP.
            if (node[i].getType() == 19) {
                if ((node[i].getSubType() == 1)
                    || (node[i].getSubType() == 2)) {
                    nodeType[i] = LOC_TYPE_GROUP_ITEM;
                } else {
                    nodeType[i] = LOC_TYPE_SHORTCUT;
                }
            } else if (node[i].getType() == 22) {// FOLDER, parent
                nodeType[i] = LOC_TYPE_PROG_GROUP;
            }
        }

        // for the direct predicate:
        // place the nodes without parent firstly, place shortcut secondly
        // at last,place the nodes with parent
        if (nodeType[0] != nodeType[1]) {
            if (nodeType[0] == LOC_TYPE_SHORTCUT) {
                compResult = -1;
            } else if (nodeType[0] == LOC_TYPE_GROUP_ITEM) {
                if (nodeType[1] == LOC_TYPE_SHORTCUT) {
                    compResult = 1;
                } else {
                    compResult = -1;
                }
            } else {
                compResult = 1;
            }
        }

        String string1 = null;
        String string2 = null;

        // Only column 0 is compared. For any other column both strings stay null, so nodes of
        // one kind compare equal.
        switch (column) {
            case 0:// name
                string1 = node[0].getName();
                string2 = node[1].getName();
                break;
            default:
                System.out.println("Should not be here");
                break;
        }

        // judge column'value are valid or not
        if (nodeType[0] != nodeType[1]) {
            // the type categories already decide the order
        } else if (string1 == null && string2 != null) {
            compResult = -1;
        } else if (string1 != null && string2 == null) {
            compResult = 1;
        } else if (string1 == null && string2 == null) {
            compResult = 0;
        } else {
            // Uppercasing makes the comparison ignore case, so "abc" against "ABD" gives a
            // negative result and "abc" comes first.
            compResult = string1.toUpperCase().compareTo(string2.toUpperCase());
        }

        // order
        if (!order) {
            // Negation reverses the order for a descending sort. Equal nodes stay at 0 and return
            // false either way.
            compResult *= -1;
        }

        if (compResult < 0) {
            return true;
        }
        return false;
    }
}
