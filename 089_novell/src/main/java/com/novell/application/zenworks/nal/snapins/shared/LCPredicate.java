/*
 * Orders LCNode rows for a JGL sort: execute compares two nodes by the chosen column and returns
 * true only when the first must come before the second. Column 0 compares names. Column 1 compares
 * the displayed setting, which getValue derives from the stored or default value, turning coded
 * values into localized labels. The comparison ignores case, puts null first in ascending order,
 * and is reversed when the order flag is false.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.application.zenworks.nal.snapins.application.application;
import com.objectspace.jgl.BinaryPredicate;

/**
 * This is a predicate class used for sorting purposes.
 */
class LCPredicate implements BinaryPredicate {

    /**
     * Localized labels for the four codes of subtype 8 settings; the settings panel and tree
     * renderer look up the same keys.
     */
    private final String NEVER_SHOW = application.getString("ID_neverShowKey");
    private final String SHOW_ALWAYS = application.getString("ID_showAlwaysKey");
    private final String SHOW_AUTH = application.getString("ID_showAuthKey");
    private final String SHOW_NOT_AUTH = application.getString("ID_showNotAuthKey");

    /**
     * Column to compare: 0 for the name, 1 for the setting value; true in order means ascending.
     */
    int column;
    boolean order;

/**
 * Constructor.
 *
 * @param  column  an index representing the column by which to sort the data.
 * @param  order  true if the sort order is ascending, false otherwise.
 */
    public LCPredicate(int column, boolean order) {
        this.column = column;
        this.order = order;
    }
/**
 * This is the actual sorting method.
 *
 * @param  Object  the first item to be compared.
 * @param  Object  the second item to be compared.
 */

    public boolean execute(Object arg1, Object arg2){

	int result = 0;

        LCNode node1 = (LCNode) arg1;
        LCNode node2 = (LCNode) arg2;

        final String str1;
        final String str2;

        String temp1 = null;
        String temp2 = null;

        // Any other column leaves both strings null, so every pair compares equal.
        switch (column) {
            case 0: { // name
                temp1 = node1.getName();
                temp2 = node2.getName();
                break;
            }
            case 1: { // setting
                temp1=getValue(node1);
                temp2=getValue(node2);
                break;
            }
            default: {
                System.out.println("Should not be here");
            }
        }

        str1 = temp1;
        str2 = temp2;

        // Null sorts before any string; for example, ascending (null, "A") gives -1 and execute
        // returns true.
        if (str1 == null && str2 != null) {
            result = -1;
        }
        else if(str1 != null && str2 == null) {
            result = 1;
        }
        else if(str1 == null && str2 == null) {
            result = 0;
        }
        else { 
            // Case is ignored: "beta" against "Alpha" becomes "BETA" against "ALPHA", a positive
            // result, so ascending returns false.
            result = str1.toUpperCase().compareTo(str2.toUpperCase());
        }

        // Negating turns that positive result negative, so descending returns true; equal strings
        // stay 0 and return false in both orders.
        if ( !order ){
            result *= -1;
        }

        if (result < 0) {
            return true;
        }
        else
	    return false;
    }

    /*
    * Get the Value of the node.
    *
    * @param LCNode
    */
    private String getValue(LCNode node){
        // A node with no value of its own is ordered by its default.
        String str = node.getValue();
        if(str == null){
            str = node.getDefaultValue();
        }
        // Subtype 8 codes 1 to 4 become their labels, so "3" sorts as the SHOW_NOT_AUTH text; any
        // other code keeps its digits.
        if(node.getSubType() == 8){
            int intVal = ((new Integer(str)).intValue());
            if(intVal == 1){
                str = NEVER_SHOW;
            }else if(intVal == 2){
                str = SHOW_AUTH;
            }else if(intVal == 3){
                str = SHOW_NOT_AUTH;
            }else if(intVal == 4){
                str = SHOW_ALWAYS;
            }
        } else if(node.getSubType() == 18 ) {
            try{
                // Subtype 18 values are drive indexes, so "3" becomes "C:\\"; text that is not a
                // number is printed about and kept as it is.
                int intVal = (Integer.parseInt(str));
                str = mapIndexToDriveString(intVal);
            }
            catch(NumberFormatException nfe) {
                System.out.println("Number Format exception that should not be! - LCTable.java");
            }
        }

        return str;
    }
    
    /**
     * Index 0 gives the localized entry and 1 to 26 give the letters A to Z; any other index
     * throws ArrayIndexOutOfBoundsException. The settings panel's mapDriveStringToIndex is its
     * inverse.
     */
    public static String mapIndexToDriveString(int index) {
        final String[] drives = {application.getString("ID_WindowsDrive"),
                                 "A:\\", "B:\\", "C:\\", "D:\\", "E:\\", 
                                 "F:\\", "G:\\", "H:\\", "I:\\", "J:\\", 
                                 "K:\\", "L:\\", "M:\\", "N:\\", "O:\\", 
                                 "P:\\", "Q:\\", "R:\\", "S:\\", "T:\\", 
                                 "U:\\", "V:\\", "W:\\", "X:\\", "Y:\\", 
                                 "Z:\\"};
        return drives[index];
    }
}
