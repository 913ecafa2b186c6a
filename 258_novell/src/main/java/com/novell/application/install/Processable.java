package com.novell.application.install;

/**
* Implementor of processable is able to handle custom proxy processing
*/

public interface Processable
{
	/**
	* Validate the given item
	* @param snodeitem
	* @return integer indicating result
	*/
	int validateEngine(SNodeItem snodeitem);

	/**
	* Execute processing for the given item synchronously
	* @param snodeitem
	* @param userData
	* @return integer indicating result
	*/
	int executeSynchronously(SNodeItem snodeitem, String userData );

	/**
	* Execute processing for the given item asynchronously
	* @param snodeitem
	* @param userData
	* @return integer indicating result
	*/
	int executeAsynchronously(SNodeItem snodeitem, String userData );
}
