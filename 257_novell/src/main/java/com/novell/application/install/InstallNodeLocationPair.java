package com.novell.application.install;

/**
 * Holds a node together with its associated location, its index
 * and its child count.
 */
public class InstallNodeLocationPair
{
	public InstallNode     node;
	public InstallLocation location;
	public int index;
	public int childCnt;

	/**
	 * index and childCnt stay 0 with this constructor.
	 */
	InstallNodeLocationPair(InstallNode node, InstallLocation location)
  {
	  this.node = node;
	  this.location = location;
  }
	/**
	 * All four fields are public and can be changed after construction.
	 */
	InstallNodeLocationPair(InstallNode node, 
                          InstallLocation location, 
                          int index,
                          int childCnt)
  {
	  this.node     = node;
	  this.location = location;
    this.index    = index;
    this.childCnt = childCnt;
  }
}
