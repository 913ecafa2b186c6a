/*
 * Enforces a server script policy by reading the policy's attribute stream and running each script
 * entry stored in it. EnforcePolicy loads the attribute through PolicyAttributePolicy, raises
 * NothingToEnforceException when no stream comes back, and passes the stream to processScript,
 * closing it whether that call returns or throws. processScript verifies the stream, then reads
 * entry headers until the stream ends, resolving variables and running each script entry through
 * one ScriptHandler. Failed scripts are logged and skipped, and are reported together as a
 * PartialEnforcementException once the stream is used up.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.policies.PolicyAttributePolicy;
import com.novell.application.servman.services.process.ExecutionHandlerException;
import com.novell.application.servman.services.process.ScriptHandler;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ScriptEntry;
import com.novell.application.zenworks.services.console.Console;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class ServerScriptPolicyEnforcer
    extends NDSPolicyEnforcer
    implements NDSPolicyLicensedEnforcerInterface
{

    public ServerScriptPolicyEnforcer()
    {
        // Fills the inherited m_policyClasses with the one policy class name this enforcer is
        // built for.
        m_policyClasses = new String[1];
        m_policyClasses[0] = new String("zenzfsServerScriptPolicy");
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
                throw new NothingToEnforceException("Nothing to Enforce");
            }
            try
            {
                // The stream is closed on both the normal and the failing path before any failure
                // goes back to the caller.
                processScript(is);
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

    public void processScript(InputStream is)
        throws Exception
    {
        boolean emitPartialException = false;
        int entryCount = 0;
        int attemptCount = 0;
        String exceptionText = null; 
        DataInputStream dis = new DataInputStream(is);
        Entry entry = new Entry();
        ScriptEntry scriptEntry = null;
        ScriptHandler myHandler = new ScriptHandler();

        try
        {
            // An EOFException here, as on an empty stream, returns without running any script and
            // without a partial failure.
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
                // Reads the next header; at the end of the stream this throws EOFException, which
                // ends the loop.
                entry.ReadHeader(dis);
                switch(entry.GetType())
                {
                    // Only type 1023 entries are read and run; other types leave the switch
                    // without reading their body, and the loop reads the next header.
                    case 1023:
                        ScriptEntry scriptE = new ScriptEntry(entry);
                        scriptE.Read(dis,false);
                        try{
                            // Variables are resolved before Execute, so the handler runs the
                            // script with its values filled in.
                            Facilitator.ResolveEntryVariables(scriptE);
                            myHandler.Execute(scriptE);
                            if(Console.WouldOutput(5000))
                                Console.Output(m_policyInfo.policyDN + " - processed - " + scriptE.m_Name,5000,null);
                        }
                        catch(ExecutionHandlerException e)
                        {
                            // this is partial enforcement, keep going
                           Console.Output("ERROR " + e.getErrorNum() + " " + m_policyInfo.policyDN + " - failed processing - " + scriptE.m_Name,1160,null);
                            // Each failure overwrites exceptionText, so with two failed scripts
                            // the partial exception carries the second one's message.
                            emitPartialException = true;
                            exceptionText = new String(e.getMessage());
                        }
                        break;
                }
            }
        }
        catch (EOFException e)
        {
            // The end of the stream is normal; it is reported as partial enforcement only if at
            // least one script failed.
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
