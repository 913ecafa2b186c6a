/*
 * Orders two LCNode rows for a sort, by name (column 0) or by displayed value (column 1). It
 * compares case-insensitively, puts null before any text, and negates the result for descending
 * order. Column 1 values are resolved as the user sees them: an unset value falls back to the
 * node's default, subtype 8 codes become localized visibility labels, and subtype 18 numbers
 * become drive labels through mapIndexToDriveString. execute returns true only when the first node
 * must come strictly before the second, the less-than test the sort expects.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.application.zenworks.nal.snapins.application.application;
import com.objectspace.jgl.BinaryPredicate;

/**
 * Class used to sort the nodes
 */
class LCPredicate implements BinaryPredicate
{
    /**
     * Localized labels are fetched once per predicate, so sorting compares the same text the user
     * sees.
     */
    private final String NEVER_SHOW = application.getString("ID_neverShowKey");
    private final String SHOW_ALWAYS = application.getString("ID_showAlwaysKey");
    private final String SHOW_AUTH = application.getString("ID_showAuthKey");
    private final String SHOW_NOT_AUTH = application.getString("ID_showNotAuthKey");
    /**
     * 0 sorts by name, 1 by value; any other column makes every pair compare equal.
     */
    int column;
    
    /**
     * True for ascending, false for descending.
     */
    boolean order;
    
    public LCPredicate(int column, boolean order)
    {
    	this.column = column;
    	this.order = order;
    }
    
    public boolean execute(Object o1, Object o2)
    {
    	LCNode node1 = (LCNode)o1;
    	LCNode node2 = (LCNode)o2;
        
        String first = null;
        String second = null;
    	
    	// For any other column both strings stay null, so result is 0 and execute returns false.
    	switch(column)
    	{
			case 0:
				first = node1.getName();
				second = node2.getName();
				break;
			case 1:
				first = getValue(node1);
				second = getValue(node2);
				break;
			default:
				System.out.println("Should not be here");
				break;
    	}
    	int result = 0;
    	
    	// Null text sorts first in ascending order: null against "abc" gives -1, then true.
    	if(first == null && second != null)
    		result = -1;
    	else if(first != null && second == null)
    		result = 1;
    	else if(first == null && second == null)
    		result = 0;
    	else
    		result = first.toUpperCase().compareTo(second.toUpperCase());
    	
    	// Negating also moves null values to the end when descending.
    	if(!order)
    		result *= -1;
    	
    	// Equal nodes return false in both directions, keeping this a strict ordering.
    	if(result < 0)
    	{
    		//return true when node1 should get placed before node2
    		//else return false
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
    //-----------------------------------------------------------------------------
    private String getValue(LCNode node)
    {
        String val = node.getValue();
        if(val == null)
            val = node.getDefaultValue();
        // Codes 1 to 4 map to never, authorized, not authorized and always; any other code keeps
        // its digits as the sort text.
        if (node.getSubType() == 8)
        {
            int num = new Integer(val).intValue();
            switch (num)
            {
                case 1:
                    val = NEVER_SHOW;
                    break;
                case 2:
                    val = SHOW_AUTH;
                    break;
                case 3:
                    val = SHOW_NOT_AUTH;
                    break;
                case 4:
                    val = SHOW_ALWAYS;
                    break;
            }
        }
        else if (node.getSubType() == 18)
        {
            try
            {
                // Text that is not a number keeps its raw value as the sort key.
                int num = Integer.parseInt(val);
                val = mapIndexToDriveString(num);
            }
            catch (NumberFormatException nfe)
            {
                System.out.println("Number Format exception " +
                    "that should not be! - LCTable.java");
            }
        }
        return val;
    }
    /**
     * Index 0 is the localized Windows-drive label and 1 to 26 are A to Z, so 3 gives "C:\\". Any
     * index outside 0 to 26 throws ArrayIndexOutOfBoundsException. LCSettingPanel maps back to
     * these indexes from its own table in the same order.
     */
    public static String mapIndexToDriveString(int index) 
    {
    	String[] drives = {
    		// index 0 is the Windows drive entry
    		application.getString("ID_WindowsDrive"),
    		"A:\\",
    		"B:\\",
    		"C:\\",
    		"D:\\",
    		"E:\\",
    		"F:\\",
    		"G:\\",
    		"H:\\",
    		"I:\\",
    		"J:\\",
    		"K:\\",
    		"L:\\",
    		"M:\\",
    		"N:\\",
    		"O:\\",
    		"P:\\",
    		"Q:\\",
    		"R:\\",
    		"S:\\",
    		"T:\\",
    		"U:\\",
    		"V:\\",
    		"W:\\",
    		"X:\\",
    		"Y:\\",
    		"Z:\\"
    		};

		return drives[index];
		
	}
}
