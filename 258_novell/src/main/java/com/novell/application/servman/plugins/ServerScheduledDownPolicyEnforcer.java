package com.novell.application.servman.plugins;

import com.novell.application.servman.eventsystem.EventPublisher;
import com.novell.application.servman.eventsystem.RegisteredEvent;
import com.novell.application.servman.policies.PolicyAttributePolicy;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.UpProcedureEntry;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
  * 
  * Class for enforcing the Scheduled Down Policy. The policy contains
  * the Up procedure that needs to be executed after scheduled down
  * action has been completed.
  *
  */
public class ServerScheduledDownPolicyEnforcer extends NDSPolicyEnforcer implements NDSPolicyLicensedEnforcerInterface
	{

	/**
	 * Constructor
	 */
	public ServerScheduledDownPolicyEnforcer()
		{
		// Array of supported policies
		m_policyClasses = new String[1];	

		// Add supported policy to array
		m_policyClasses[0] = new String("zenzfsScheduledDownPolicy");		
		}


    /** 
	 * This is the starting point for enforcing the policy. 
	 * @throws Exception
	 * @throws NothingToEnforceException
	 * @throws PartialEnforcementException
	 */

    public void EnforcePolicy() throws
        Exception,
        NothingToEnforceException,
        PartialEnforcementException
        {
		PolicyAttributePolicy poa;

		try
			{
			//This policy requires a single attribute and is being handled by 
			// this common class.

			poa = new PolicyAttributePolicy(m_policyInfo);
			poa.read();
			
			// A null stream means the policy holds no attribute, which is reported as
			// NothingToEnforceException.
			InputStream is = poa.getPolicyAttribute();

			if (is == null)
                throw new NothingToEnforceException("Nothing to Enforce");

			// The finally block closes the stream even when processDown throws.
			try
				{
				processDown( is );
				}
			finally	//closes is
				{
				is.close();
				}
			}
		catch ( IOException ioe )
			{
			throw ioe;
			}
		}

// This is where the Up procedure is actually carried out:
//
//	INPUT:  InputStream, which is really a DataInputStream
// OUTPUT: calls the ZSE with the appropriate event
// THROWS: Exception
 
	public void processDown( InputStream is ) throws Exception
		{
		Entry je;
		UpProcedureEntry upprocedure;
		// Stays null when nothing is available, which selects the default "com.novell.Restart
		// Server" event below.
		DataInputStream dis = null;
		String eventname = null;

		// if there isn't anything available on the input stream,
		// then there is nothing else to do, except to set the
		// event name to a default
		if ( is.available() > 0 )
			dis = new DataInputStream( is );

		je = new Entry();
		upprocedure = null;  
		
		try
			{
			// first thing is to check the type of the entry. We are 
			// interested in up procedures (type 1030) only. So skip anything else

                while ( dis != null )
				{
				// The loop ends only on a type-1030 header or an exception. An EOFException lands
				// in the catch below, which fires no event.
				je.ReadHeader( dis );
				if ( dis != null )
					if ( je.GetType() == 1030 )
						break;
				}
			
			// if there was nothing to read from the input stream, 
			//  then use the default event name.

			upprocedure = null;
			if ( dis == null )
				eventname = "com.novell.Restart Server";
			else
			{

				// value 1 maps to reset, 2 to restart, 3 to down, and any other value to
				// EventSystemShutdown.
				upprocedure = new UpProcedureEntry( je );
				upprocedure.Read( dis , false);

				switch ( upprocedure.value )
					{
					case 1 :
						eventname = "com.novell.Reset Server";
						break;
					case 2  :
						eventname = "com.novell.Restart Server";
						break;
					case 3  :
						eventname = "com.novell.Down";
						break;
					default :
						eventname = "EventSystemShutdown";
					}
				}
    
			// At this point we know that we have a valid eventname
			// Now Get and fire that event
			//

			EventPublisher ev = new EventPublisher();
			// An event name that is not registered is treated as an error instead of being
			// skipped.
			RegisteredEvent eventdata = ev.GetEventData( eventname );
			if(eventdata == null)
				throw new Exception("Policy event not found : " + eventname);

			ev.FireEvent(eventdata);
			}
		catch ( EOFException eof)
			{
			// we're done reading
			}
       	catch ( IOException ioe)
			{
           	// IOExceptions other than end-of-stream are rewrapped, keeping only the message.
           	throw new Exception (ioe.getMessage()); 
			}
		}
	}
