/*
 * Receives a named element and asks the facilitator plugin to install the package of that name,
 * reporting itself as agent SPK, version 1.
 */
package com.novell.application.zenworks.ted.agents.cpk;

import com.novell.application.servman.facilitatorinterface.FacilitatorPluginCmd;
import com.novell.application.zenworks.services.console.Console;

import java.io.IOException;
import java.io.InputStream;

public class SpkSubscriberAgent
{
  public void receiveElement( Object reserved1, InputStream thePayload,
      String theInstanceIdentifier, long reserved2, Object reserved3,
      boolean reserved4 ) throws IOException
  {
    Console.Output( "SpkSubscriberAgent: in receive element name = " + theInstanceIdentifier, 6, null );
    // The instance identifier alone names the package to install; nothing read from the payload
    // stream reaches this command.
    FacilitatorPluginCmd.SendInstallPackageCommand( theInstanceIdentifier );
  }

  public String getAgentName()
  {
    return "SPK";
  }

  public int getAgentVersion()
  {
    return 1;
  }

}
