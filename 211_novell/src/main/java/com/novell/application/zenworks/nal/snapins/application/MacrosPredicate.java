package com.novell.application.zenworks.nal.snapins.application;

import com.objectspace.jgl.BinaryPredicate;

/* **********************************************************************
 * Orders macro nodes by the chosen column.
 * **********************************************************************/ 
class MacrosPredicate implements BinaryPredicate 
{
	int column;
	boolean order;
	public MacrosPredicate(int column, boolean order) 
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

	    MacrosNode m1 = (MacrosNode) a;
	    MacrosNode m2 = (MacrosNode) b;

	    switch (column) {
            case 0: // name
	        A = m1.getName();
	        B = m2.getName();
		break;
            case 1: // value
	        A = m1.getValue();
	        B = m2.getValue();
		break;
            case 2: // prompt
	        A = m1.getPrompt();
	        B = m2.getPrompt();
		break;
	    // Any other column leaves both strings null, so every pair compares equal.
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
		// "abc" and "ABD" become "ABC" and "ABD", which gives a negative result, so "abc" sorts
		// first in ascending order. Upper-casing uses the default locale.
		iResult = A.toUpperCase().compareTo(B.toUpperCase());
	    }
	    
	    // Descending order negates the result. Equal values stay 0, so the predicate stays false
	    // for them. Negation cannot overflow, because String.compareTo returns a character or
	    // length difference.
	    if (order != true)
		iResult = iResult * (-1);

	    if (iResult < 0)
		return true;
	    else
		return false;
	}
}
