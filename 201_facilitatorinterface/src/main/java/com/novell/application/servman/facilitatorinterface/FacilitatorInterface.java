package com.novell.application.servman.facilitatorinterface;

/**
 *  This interface allows access to the services offered by the Facilitator.
 */

public interface FacilitatorInterface
	extends org.omg.CORBA.Object
{

    /**
     *  This method is used when the server must perform a plug-in specific command.
     * then the call is forwarded to the plug-ins associated with the string plugin.
     * @param plugin, String, identifies the plug-in component that will receive the command
     * @param command, int, defines the command to be performed and is plug-in component specific
     * @param arguments, String, a list of additional parameters the are passed to the plug-in command processor
     * @exception FacilitatorCORBAException     
     */
    void PluginCommand(String plugin, int command, String arguments)
        throws FacilitatorCORBAException;
}
