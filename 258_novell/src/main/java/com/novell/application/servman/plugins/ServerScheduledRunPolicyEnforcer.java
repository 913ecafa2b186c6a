/*
 * Enforces a scheduled-run policy by reading the policy's attribute stream and executing each
 * execution entry stored in it. EnforcePolicy loads the attribute through PolicyAttributePolicy,
 * raises NothingToEnforceException when no stream comes back, and passes the stream to
 * processExecution, closing it whether that call returns or throws. processExecution verifies the
 * stream, then reads entry headers until the stream ends, resolving variables and running each
 * execution entry through one ExecutionHandler. A failing entry is logged and the rest still run;
 * once the stream ends, any failure is reported as one PartialEnforcementException.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.policies.PolicyAttributePolicy;
import com.novell.application.servman.services.process.ExecutionHandler;
import com.novell.application.servman.services.process.ExecutionHandlerException;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.application.zenworks.services.console.Console;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class ServerScheduledRunPolicyEnforcer
    extends NDSPolicyEnforcer
    implements NDSPolicyLicensedEnforcerInterface
{

    public ServerScheduledRunPolicyEnforcer()
    {
        // Fills the inherited m_policyClasses with the one policy class name this enforcer is
        // built for.
        m_policyClasses = new String[1];
        m_policyClasses[0] = new String("zenzfsScheduledRunPolicy");
    }

    public void EnforcePolicy()
        throws Exception, NothingToEnforceException, PartialEnforcementException
    {
        PolicyAttributePolicy pa = null;
        InputStream is = null;
        try
        {
            pa = new PolicyAttributePolicy(m_policyInfo);
            pa.read();
            is = pa.getPolicyAttribute();
            if(is == null)
            {
                // The exception carries no message here.
                throw new NothingToEnforceException(null);
            }
            try
            {
                // The stream is closed on both the normal and the failing path, and a failure is
                // rethrown to the caller.
                processExecution(is);
                is.close();
                is = null;
            }
            catch (Exception e)
            {
                is.close();
                is = null;
                throw e;
            }
        }
        catch (IOException e)
        {
            throw e;
        }
    }

    public void processExecution(InputStream is)
        throws Exception
    {
        boolean emitPartialException = false;
        int entryCount = 0;
        int attemptCount = 0;
        String exceptionText = null; 
        DataInputStream dis = new DataInputStream(is);
        Entry entry = new Entry();
        ExecutionEntry executionEntry = null;
        ExecutionHandler myHandler = new ExecutionHandler();

        try
        {
            // An EOFException while verifying, as on an empty stream, returns quietly with nothing
            // executed and no partial failure.
            Entry.VerifyStream(dis);
        }
        catch (EOFException e)
        {
            return;
        }
        catch (IOException e)
        {
            throw e;
        }


        // process the entries; the end of the stream ends the loop
        try
        {
            while(true)
            {
                // Each pass reads one header; the EOFException it throws at the end of the stream
                // is the normal way out of the loop.
                entry.ReadHeader(dis);
                switch(entry.GetType())
                {
                    // Only entries of type 1026 are read and run; any other type leaves the switch
                    // without reading its body, and the loop goes on to the next header.
                    case 1026:
                        ExecutionEntry executionE = new ExecutionEntry(entry);
                        executionE.Read(dis,false);
                        try{
                                // Variables are resolved before Execute, so the handler gets the
                                // resolved file name and parameters.
                                Facilitator.ResolveEntryVariables(executionE);
                                myHandler.Execute(executionE);
                                if(Console.WouldOutput(5000))
                                    Console.Output(m_policyInfo.policyDN + " - processed - " + executionE.m_FileName + " " + executionE.m_Parameters,5000,null);
                        }
                        catch(ExecutionHandlerException e)
                        {
                            // this is partial enforcement, keep going
                            Console.Output("ERROR " + e.getErrorNum() + " " + m_policyInfo.policyDN + " - failed processing - " + executionE.m_FileName + " " + executionE.m_Parameters,1000,null);
                            // Only the last failure's message is kept: if the second and third of
                            // three entries fail, the partial exception carries the third entry's
                            // message.
                            emitPartialException = true;
                            exceptionText = new String(e.getMessage());
                        }
                        break;
                }
            }
        }
        catch (EOFException e)
        {
            // At the end of the stream, one or more failed entries turn into a
            // PartialEnforcementException; otherwise the method returns normally.
            if(emitPartialException)
                throw new PartialEnforcementException(exceptionText);
            return;
        }
        catch (IOException e)
        {
            throw e;
        }
    }
}
