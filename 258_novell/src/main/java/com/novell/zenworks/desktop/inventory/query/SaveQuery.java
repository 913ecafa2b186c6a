package com.novell.zenworks.desktop.inventory.query;

import java.io.Serializable;
import java.util.Vector;

/**
 * A saved query: its blocks of rows in order. Each block holds its rows (SaveSimpleQuery), its
 * "not having" state and the operator (ScriptedPanel.AND_OPERATOR or OR_OPERATOR) that joins it
 * to the block before it.
 */
public class SaveQuery implements Serializable
{
	public Vector groups = new Vector();

	public Vector notHaving = new Vector();

	public Vector operators = new Vector();
}
