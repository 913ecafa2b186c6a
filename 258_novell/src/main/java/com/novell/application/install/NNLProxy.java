package com.novell.application.install;

/**
* An NNLProxy object represents a branch in the hierarchy of an
* SNodeItem, linking a parent node to one of its children.
*/


public interface NNLProxy extends InstallObjectProxy
{
	/**
	 * Declared here so that code holding only the proxy type can copy it.
	 */
	public Object clone(  ) throws CloneNotSupportedException;

	public boolean contains(  );
	/**
	 * A proxy links one parent node to one child, and getParent and getChild return the two ends
	 * of that branch.
	 */
	public InstallNodeProxy  getChild(  );
	public InstallNodeProxy  getParent(  );
	public boolean optional(  );
	public void setChild( InstallNodeProxy child );
	public void setContains(  );
	public void setFlags( int flags );
	public void setOptional(  );
	public void setOptional( boolean v );
	public void setParent( InstallNodeProxy  parent );

	/**
	* Set this <code>NNLProxy</code> to not be processed, but just pass through
	*/
	public void setSkipProcessing(  );

	/**
	* See if this <code>NNLProxy</code> should not be processed, but simply
	* passed through
	* @return true if this <code>NNLProxy</code> is NOT to be processed,
	* or false if it IS TO be processed.
	*/
	public boolean skipProcessing(  );

	/**
	* Get a string representation of everything <code>NNLProxy</code>
	* @return the information in the object
	*/
	public String  toString(  );
	public void unSetContains(  );
	public void unSetOptional(  );

	/**
	* Unset the flag signifying that this <code>NNLProxy</code> should not be processed
	*/
	public void unSetSkipProcessing(  );
}
