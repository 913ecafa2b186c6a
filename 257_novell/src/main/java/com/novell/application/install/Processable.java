package com.novell.application.install;

/**
   The <code>Processable</code> interface defines an engine that can be validated
   and executed.
*/
public interface Processable {

	/**
		Validates the engine and returns the status as an integer.
		@return A result code corresponding to the task completion point achieved by the method.
	 */	
	public int validateEngine(SNodeItem flowAnchor);

	/**
		Executes the engine and returns the status as an integer
		after the current process has been completed.
		@return A result code corresponding to the task completion point achieved by the method.
	 */	
	public int executeSynchronously(SNodeItem flowAnchor);

	/**
		Executes the engine and returns the status as an integer
		without waiting for the current process to be completed.
		@return A result code corresponding to the task completion point achieved by the method.
	 */	
	public int executeAsynchronously(SNodeItem flowAnchor);

}
