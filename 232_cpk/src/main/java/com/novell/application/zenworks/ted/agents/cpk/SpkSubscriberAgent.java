package com.novell.application.zenworks.ted.agents.cpk;

import com.novell.application.zenworks.services.console.Console;

import java.io.IOException;
import java.io.InputStream;

/**
 * A simple subscriber agent that passes received server software packages
 * on to the SPK notifier.
 */
public class SpkSubscriberAgent
{

   /**
    * Logs the received element and notifies the SPK notifier with its name.
    */
   public void receiveElement(Object entry, InputStream is, String name,
      long totalSize, Object info, boolean mayIntercept)
      throws IOException
   {
      // Only name is used; the stream, size and flags are ignored.
      Console.Output("SpkSubscriberAgent: in receive element name = "
         + name, 6, null);

      // A new notifier is made for each call and receives just the name.
      SpkSubscriberNotifier notifier = new SpkSubscriberNotifier();

      notifier.notify(name);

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
