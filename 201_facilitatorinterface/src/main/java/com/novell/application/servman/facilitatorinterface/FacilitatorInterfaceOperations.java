/*
 * The single operation a tie delegate implements, without CORBA object plumbing.
 */
package com.novell.application.servman.facilitatorinterface;

public interface FacilitatorInterfaceOperations
{
    void PluginCommand(String plugin, int command, String arguments)
        throws FacilitatorCORBAException;
}
