package com.novell.application.servman.plugins;

import com.novell.application.servman.services.cmfprocessors.PartialProcessingException;
import com.novell.application.servman.services.cmfprocessors.TextFileProcessor;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.naming.NamingException;

/**
 * Enforces zenzfsTextFilePolicy objects by passing their stored policy data to TextFileProcessor.
 */
public class TextFilePolicyEnforcer extends NDSPolicyEnforcer implements NDSPolicyLicensedEnforcerInterface
{
    /**
     * Constructor
     */
    public TextFilePolicyEnforcer()
    {
        m_policyClasses = new String[1];
        m_policyClasses[0] = new String("zenzfsTextFilePolicy");
    }    
    
    /**
     * Enforces the policy
     *
     * @exception PartialEnforcementException the exception thrown if some parts of the policy could not be enforced.
     * @exception Exception any exception that occured.
     */    
    public void EnforcePolicy() throws PartialEnforcementException, NothingToEnforceException, Exception
    {
        try 
        {
            // Get the byte array from the requesting context
            String attribute = "zenzfsPolicyAttribute";
            // A null stream means the policy object holds no data for this attribute. Callers
            // receive that case as NothingToEnforceException.
            InputStream is = NDSUtils.GetInputStream(NDSUtils.CreateContext(m_policyInfo.policyDN, m_policyInfo.treeName), "", attribute);
            if (is == null)
                throw new NothingToEnforceException("Nothing to Enforce");

            try 
            {
                DataInputStream dis = new DataInputStream(is);

                // parse and process the entries
                TextFileProcessor.processEntries(m_policyInfo.policyDN, dis, null, null, true);
                // The stream is closed on every path, both error paths included, before leaving
                // this block.
                is.close();
            } 
            catch (PartialProcessingException ppe)
            {
                is.close();
                // Partial processing is reported as partial enforcement, keeping the same message.
                throw new PartialEnforcementException(ppe.getMessage());                
            }
            catch (Exception e)
            {
                is.close();
                throw e;              
            }
        } 
        // retrieve and processing errors
        catch (NamingException e) 
        {
            throw e;
        }                   
        catch (IOException e) 
        {
            throw e;
        }
    }  
}
