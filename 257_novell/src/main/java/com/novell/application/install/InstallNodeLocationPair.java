package com.novell.application.install;

/**
 * Holds a node together with its associated location, its index
 * and its child count.
 */
public class InstallNodeLocationPair
{
	public InstallNodeProxy     node;
	public InstallLocationProxy location;
	public int index;
	public int childCnt;

	/**
	 * index and childCnt stay 0 with this constructor.
	 */
	InstallNodeLocationPair(InstallNodeProxy node, InstallLocationProxy location)
  {
	  this.node = node;
	  this.location = location;
  }
	/**
	 * All four fields are public and can be changed after construction.
	 */
	InstallNodeLocationPair(InstallNodeProxy node, 
                          InstallLocationProxy location, 
                          int index,
                          int childCnt)
  {
	  this.node     = node;
	  this.location = location;
    this.index    = index;
    this.childCnt = childCnt;
  }
}
