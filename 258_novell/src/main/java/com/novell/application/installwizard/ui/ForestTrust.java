package com.novell.application.installwizard.ui;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * An object that models an existing Forest trust.  Create a Forest trust
 * and add to it all the Forests and trees that belong together.
 *
 * This object maintains the authentication information needed for that
 * set of Forests.
 */
public class ForestTrust 
{
	/**
	 * Members are kept as map keys with null values, so the map serves as a set.
	 */
	private ForestTrust()
	{
		members = new HashMap();
	}

	private ForestTrust(String username, String password)
	{
		this();
		this.username = username;
		this.password = password;
	}

	public boolean hasAuthInfo()
	{
		// Both must be non-null; empty strings still count as present.
		return ((null != username) && (null != password));
	}

	/**
	 * Factory method. Call this to get a new Forest Trust Object reference
	 * that's registered in the global registry.  
	 *
	 * After you do this, you must add the trees.
	 */
	public static ForestTrust newTrust()
	{
		ForestTrust trust = new ForestTrust();
		// The registry only grows, and every trust created here stays in it.
		trustVector.add(trust);
		return trust;
	}
	
	public static ForestTrust newTrust(String username, String password)
	{
		ForestTrust trust = new ForestTrust(username, password);
		trustVector.add(trust);
		return trust;
	}
	
	/**
	 * Use this factory method to find the first Forest Trust group that a tree 
	 * is associated with.  If this tree is not associated with any 
	 * Forest Trust group, this method will return null.
	 */
	public static ForestTrust trustFor(ADTreeNode tree)
	{
		// Lookups use the node's tree, so the key must match what addForest or addTree stored. A
		// null tree throws. When several trusts hold the tree, the earliest registered one is
		// returned.
		tree = tree.getTree();
		for (int i = 0; i< trustVector.size(); i++)
		{ 
			ForestTrust trust = ( ForestTrust )trustVector.get( i );
			if (trust.members.containsKey(tree))
				return trust;
		}		
		return null;
	}

	/**
	 * This method should be called to notify a forest trust that it is
	 * associated with a given Forest.  
	 */
	public void addForest(ADTreeNode node)
	{
		if (!node.isForest())
			throw new IllegalArgumentException("Attempt to add non-Forest node: " + node + " to ForestTrust: " + trustVector.indexOf(this));

		members.put(node, null);		// we use it for Hashing
	}

	public void addTree(ADTreeNode node)
	{
		if (!node.isDomain())
			throw new IllegalArgumentException("Attempt to add non-Tree node: " + node + " to ForestTrust: " + trustVector.indexOf(this));

		members.put(node, null);		// we use it for Hashing
		
	}

	public String getPassword()
	{
		return password;
	}

	public String getUserName()
	{
		return username;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setUserName(String userName)
	{
		this.username = userName;
	}

	// Private data members
	private String username;
	private String password = null;
	private Map members;
	private static Vector trustVector = new Vector();
}
