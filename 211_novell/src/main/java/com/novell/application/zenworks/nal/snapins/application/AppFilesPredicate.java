/*
 * Decides the sort order of ApplicationFilesNode rows. execute returns true when obj1 should come
 * before obj2 for the chosen column and direction. Column 0 groups nodes by type before comparing
 * names, columns 1 and 2 compare target and source, and order false reverses the result.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.objectspace.jgl.BinaryPredicate;

class AppFilesPredicate implements BinaryPredicate {

    int column;
    boolean order;

    public AppFilesPredicate(int column, boolean order) {
        this.column = column;
        this.order = order;
    }

    public boolean execute(Object obj1, Object obj2) {
        int val = 0;
        ApplicationFilesNode node1 = (ApplicationFilesNode)obj1;
        ApplicationFilesNode node2 = (ApplicationFilesNode)obj2;

        // On column 0, type 2 nodes come ahead of type 1 nodes whatever their names. For example,
        // type 2 against type 1 gives -1, so the result is true when ascending.
        if ((column == 0) && (node1.getType() == 1) && (node2.getType() == 2)) {
            val = 1;
        }
        else if ((column == 0) && (node1.getType() == 2) && (node2.getType() == 1)) {
            val = -1;
        }
        else {

            String str1 = null;
            String str2 = null;

            switch(column) {
                case 0: str1 = node1.getName();
                        str2 = node2.getName();
                        break;
                case 1: str1 = node1.getTarget();
                        str2 = node2.getTarget();
                        break;
                case 2: str1 = node1.getSource();
                        str2 = node2.getSource();
                        break;
                default: System.out.println("Should not be here");
            }
    
            // Null strings sort before non-null ones, and two nulls count as equal.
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
                // Upper-casing both strings makes the compare ignore case, so "readme" and
                // "README" give 0.
                val = str1.toUpperCase().compareTo(str2.toUpperCase());
            }
        }

        if (order == false) {
            val = val * (-1);
        }

        // Only a strictly negative value gives true, so equal rows return false in both
        // directions.
        if (val < 0) {
            return true;
        }
        else {
            return false;
        }
    }
}
