package com.novell.zenworks.desktop.inventory.query;

/**
 * A saved query that also records the computer type it was made for (DefineCriteria.BOTH, WKS or
 * SERVERS).
 */
public class P1SaveQuery extends SaveQuery
{
	public int selectedType;
}
