/*
 * Calls a plugin must accept; FacilitatorStub makes each one on its own daemon thread.
 */
package com.novell.application.servman.facilitator;

public interface Plugin  
{
	public void SetFacilitator( Facilitator facilitator );
	public void Shutdown();
	public void ExecutePlugin();
	public Integer PluginCommand(int cmd,String data); 
}
