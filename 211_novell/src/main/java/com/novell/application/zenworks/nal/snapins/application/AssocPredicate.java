/*
 * Decides the sort order of AssociationsNode rows. execute returns true when obj1 belongs before
 * obj2. Columns 0 to 6 compare boolean flags such as force run or desktop, and column 7 compares
 * object type and then name. order false reverses the result.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.objectspace.jgl.BinaryPredicate;

class AssocPredicate implements BinaryPredicate {

    int column;
    boolean order;

    public AssocPredicate(int column, boolean order) {
        this.column = column;
        this.order = order;
    }

    public boolean execute(Object obj1, Object obj2) {
        int val = 0;
        AssociationsNode node1 = (AssociationsNode)obj1;
        AssociationsNode node2 = (AssociationsNode)obj2;

        boolean b1 = false;
        boolean b2 = false;

        String str1 = null;
        String str2 = null;

        // For columns 0 to 6 the switch only reads the two flags; the comparison happens after the
        // switch.
        switch(column) {
            case 0: b1 = node1.isForceRun();
                    b2 = node2.isForceRun();
                    break;
            case 1: b1 = node1.isAppLauncher();
                    b2 = node2.isAppLauncher();
                    break;
            case 2: b1 = node1.isStartMenu();
                    b2 = node2.isStartMenu();
                    break;
            case 3: b1 = node1.isDesktop();
                    b2 = node2.isDesktop();
                    break;
            case 4: b1 = node1.isSystemTray();
                    b2 = node2.isSystemTray();
                    break;
            case 5: b1 = node1.isStartBar();
                    b2 = node2.isStartBar();
                    break;
            case 6: b1 = node1.isForceCache();
                    b2 = node2.isForceCache();
                    break;
            case 7: str1 = node1.getObjType();
                    str2 = node2.getObjType();
                    // If the types match, the names decide the order. Otherwise the type strings
                    // decide, so nodes of one type stay together. The type compare is
                    // case-sensitive, while the name compare ignores case.
                    if (str1.equals(str2)) {
                        str1 = node1.getName();
                        str2 = node2.getName();

                        // Null names sort first, and two nulls count as equal.
                        if ((str1 == null)  && (str2 != null)) {
                            val = -1;
                        }
                        else if ((str1 != null) && (str2 == null)) {
                            val = 1;
                        }
                        else if ((str1 == null) && (str2 == null)) {
                            val = 0;
                        }
                        else {
                            val = str1.toUpperCase().compareTo(str2.toUpperCase());
                        }
                    }
                    else {
                        val = str1.compareTo(str2);
                    }
                    break;

            default: System.out.println("Should not be here: column = " + column);
        }


        // This block overwrites val for flag columns, and also for negative columns after the
        // default message. A set flag sorts before an unset one, so true against false gives -1.
        // Equal flags give 0.
        if (column < 7) {
            if ((b1 == true) && (b2 == true)) {
                val = 0;
            }
            else if ((b1 == true) && (b2 == false)) {
                val = -1;
            }
            else if ((b1 == false) && (b2 == true)) {
                val = 1;
            }
            else {
                val = 0;
            }
        }

        // Negating turns ascending into descending. A 0 stays 0, so equal rows still return false.
        if (order == false) {
            val = val * (-1);
        }

        // true means obj1 goes strictly before obj2.
        if (val < 0) {
            return true;
        }
        else {
            return false;
        }
    }
}
