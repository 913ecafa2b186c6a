package com.novell.application.servman.facilitatorinterface;

/**
 * 
 * Tie class that forwards calls to a FacilitatorInterfaceOperations delegate.
 */

public class _tie_FacilitatorInterface
    extends _FacilitatorInterfaceImplBase
{
	/**
	 * Servant-side target; every PluginCommand call is forwarded here with its arguments
	 * unchanged.
	 */
	private FacilitatorInterfaceOperations _delegate;
	
    /**
     * 
     *  Constructor that ties the tie class to the appropriate name
     * @param FacilitatorInterfaceOperations 
     * @param String 
     */
	public _tie_FacilitatorInterface(FacilitatorInterfaceOperations obj, String name) {
		// The name is passed to the skeleton base constructor.
		super(name);
		_delegate = obj;
	}
    /**
     * 
     *  Constructor 
     * @param FacilitatorInterfaceOperations 
     */	
	public _tie_FacilitatorInterface(FacilitatorInterfaceOperations obj) {
		// Without a name, the base class is built with its no-arg constructor.
		_delegate = obj;
	}
    /**
     * 
     *  Returns the delegate 
     * @return FacilitatorInterfaceOperations
     */	
	public FacilitatorInterfaceOperations _delegate() {
		return _delegate;
	}
    /**
     * 
     * This represents the actual method that gets called by the _FacilitatorInterfaceImplBase.
     * The method then invokes a call to the delegate
     * 
     * @return void
     * @param String plugin 
     * @param int command 
     * @param String argument 
     * @exception FacilitatorCORBAException 
     */
	public void PluginCommand(String plugin, int command, String argument)
		throws FacilitatorCORBAException {
		// A FacilitatorCORBAException from the delegate passes up to the skeleton, which writes it
		// as a user-exception reply.
		_delegate.PluginCommand(plugin, command, argument);
	}
	
}
