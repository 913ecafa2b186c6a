/*
 * Serves remote callers as the CORBA servant for the facilitator: PluginCommand forwards to the
 * wrapped Facilitator, and run() does nothing.
 */
package com.novell.application.servman.facilitator;

import com.novell.application.servman.facilitatorinterface.FacilitatorCORBAException;
import com.novell.application.servman.facilitatorinterface._FacilitatorInterfaceImplBase;

public class FacilitatorCORBA extends _FacilitatorInterfaceImplBase implements Runnable
{
	protected Facilitator m_facilitator;

	public FacilitatorCORBA(Facilitator facilitator)
	{
		super("ZFS/Facilitator");
		m_facilitator = facilitator;
	}

	public void PluginCommand(String szPluginName, int iType,	String szCommand) throws FacilitatorCORBAException
	{
		try
		{
			m_facilitator.PluginCommand(szPluginName, iType, szCommand);
		}
		catch (FacilitatorException fe)
		{
			// Only the message is kept; the original exception and its stack trace are dropped,
			// and the code 35 is fixed.
			throw new FacilitatorCORBAException(fe.getMessage(), 35);
		}
	}

	public void run()
	{
	}
}
