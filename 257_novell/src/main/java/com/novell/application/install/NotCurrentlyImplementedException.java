package com.novell.application.install;

/**
		This exception represents an <code>InstallException</code> that is thrown by a method 
		whose implementation is not complete. It should be thrown when a method presents 
		itself in the API but contains no functional code in its implementation.
*/
public class NotCurrentlyImplementedException extends InstallException{
	/**
		The constructor accepts a message describing the exception error and passes it to 
		its superclass as a <code>String</code>.

		@param m    A message associated with the exception.

	*/	

	public NotCurrentlyImplementedException(String m){
	
		// The message is held only by the superclass; this class adds no state of its own.
		super(m);
	
	}


}
