package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.lib.data.PackagePropertyData;
import com.objectspace.jgl.BinaryPredicate;

/* **********************************************************************
 * Orders package properties by the chosen column.
 * **********************************************************************/ 
class PropPredicate implements BinaryPredicate 
{
	/**
	 * Column 0 sorts by name and 1 by value. When order is true the sort is ascending.
	 */
	int column;
	boolean order;
	public PropPredicate(int column, boolean order) 
	{ 
	    this.column = column;
	    this.order = order;
	}

	/* **********************************************************************
	 * Returns 'true' if Object a sorts before Object b.
	 *
	 * @param 	Object a - object being compared.
	 * @param 	Object b - object being compared.
	 *
	 * @return	boolean - true if a sorts before b, else false.
	 * **********************************************************************/ 
	public boolean execute(Object a, Object b) 
	{
	    int iResult = 0;
	    String A = null;
	    String B = null;

	    PackagePropertyData p1 = (PackagePropertyData) a;
	    PackagePropertyData p2 = (PackagePropertyData) b;

	    switch (column) {
         case 0: // name
	        A = p1.getName();
	        B = p2.getName();
		    break;
         case 1: // value
	        A = p1.getValue();
	        B = p2.getValue();
		    break;
	    // Only two columns exist here. Any other value, including 2, leaves both strings null, so
	    // every pair compares equal.
	    default :
		    System.out.println("Should not be here");
	    }
        	    
	    // if both strings are null, they are equal
	    // if string a is null, it comes before the second string
	    // if string b is null, a is always greater than b
	    // otherwise, compare case insensitive
	    if (A == null && B != null) {
		    iResult = -1;
	    } else if (A != null && B == null) {
		    iResult = +1;
	    } else if (A == null && B == null) {
		    iResult = 0;
	    } else {
		    // "abc" and "ABD" become "ABC" and "ABD", which gives a negative result, so "abc"
		    // sorts first in ascending order.
		    iResult = A.toUpperCase().compareTo(B.toUpperCase());
	    }
	    
	    // Descending order negates the result. Equal values stay 0, so the predicate stays false
	    // for them.
	    if (order != true)
		    iResult = iResult * (-1);

	    if (iResult < 0)
		    return true;
	    else
		    return false;
	}
}
