package com.novell.application.console.snapin;

/**
 * Receives the children of an asynchronous get-children request.
 */
public interface GetChildrenCallback
{
	void gotChild(ObjectEntry child, Object userData);

	void doneGettingChildren(Object userData);

	void getChildrenCancelled(Object userData);

	void exceptionWhileGettingChildren(Exception e, Object userData);
}
