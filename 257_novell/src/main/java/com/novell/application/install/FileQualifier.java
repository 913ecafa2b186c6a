package com.novell.application.install;

 /** 
 <p>Interface to be implemented by any class that is to be used
 for qualifying <code>Browsable</code> objects.</p>
 */

public interface FileQualifier
{
	/**
	 <p>This method is responsible for qualifying which <code>Browsable</code>
	 objects are to be exposed.</p> 

	 @return				return <b>true</b> if the passed-in <i>Browsable</i> object
								is qualified; otherwise return <b>false</b>.
	 @exception 	InstallException thrown when implementation fails to complete
								requested operation.
	*/
	public boolean qualify(Browsable obj, String nameSpaceInWhichIAmLocated) throws InstallException;
	
	/**
	 	<p>Returns a description of what type of browsable-qualifying-condition
		is being effected by this implementation class.</p>
		
		@param passedMsg - this string could be a pre-made message or part or
							a concatenation of pre-made messages; this is dependent
							on the caller -
							 
		@return a formatted message describing the set of things
					that the <code>FileQualifier</code> implementation is qualifying for.
	*/
	
	public String getQualifierDescription(String passedMsg);
}
