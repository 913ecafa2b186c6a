package com.novell.zenworks.desktop.inventory.zencommon;

import java.util.Hashtable;

/**
 * The parameters of a directory search: "baseDN", "filter" (an "(attribute=value)" test) and
 * "controls" (javax.naming.directory.SearchControls).
 */
public class SearchProperties extends Hashtable
{
}
