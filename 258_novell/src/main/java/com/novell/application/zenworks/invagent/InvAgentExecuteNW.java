package com.novell.application.zenworks.invagent;

import com.novell.application.servman.plugins.NDSPolicyEnforcer;
import com.novell.application.servman.plugins.NDSPolicyLicensedEnforcerInterface;
import com.novell.application.servman.plugins.NothingToEnforceException;
import com.novell.application.servman.plugins.PartialEnforcementException;
import com.novell.application.servman.policies.GenericPolicy;
import com.novell.application.servman.policies.PolicyIOException;
import com.novell.application.servman.services.cmfprocessors.PartialProcessingException;
import com.novell.application.zenworks.services.console.Console;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

public class InvAgentExecuteNW extends NDSPolicyEnforcer implements NDSPolicyLicensedEnforcerInterface
{
	private static final String productName = "Inventory";
	private static final String moduleName = "InvAgent";

	/**
	 * Java properties file under sys:\system, read by readAgentInstallProp.
	 */
	private static final String SubscriberPathFileName = "ZENInvAgent.ini";

	// inv server policy version
	private static final int SERVERINVENTORYPOLICY_VERSION_3x = 1050;
	private static final int SERVERINVENTORYPOLICY_VERSION_6x = 2050;
	
	// Refers to the current inventory policy version in use 
	private int m_iServerInventoryPolicyVersion = 0;
	
	/**
	 * Maps policy key names to string values. It is null until a read and is cleared at the start
	 * of every EnforcePolicy.
	 */
	private Hashtable m_policy = null;
	/**
	 * True only after the current enforcement's readInventoryPolicy call has thrown. It selects
	 * the "older version" wording in the failure alarms.
	 */
	private boolean SetSomePolicy = false;

	/**
	 * Used by main. It sets neither m_policyClasses nor m_policy.
	 */
	public InvAgentExecuteNW(boolean useStdout)
	{
	}

	public InvAgentExecuteNW()
	{
		// Tell the enforcer engine which policies this enforcer supports
		// we currently support the following policy

		m_policyClasses = new String[1];
		m_policyClasses[0] = new String("zeninvServerInventoryPolicy");
	}

	
	/**
	 * Turns the policy stream into string key/value pairs in m_policy and writes an .INT file
	 * under sys:\system\invscan for each non-empty list. Any exception is rethrown with
	 * SetSomePolicy set to true.
	 */
	public void readInventoryPolicy(DataInputStream in) throws Exception, IOException
	{
		try
		{
			// we support only backward compatible versions
			m_iServerInventoryPolicyVersion = SERVERINVENTORYPOLICY_VERSION_3x;
	
			// create the Inv policy entry
			InvPolicyEntry invpolicy = new InvPolicyEntry(m_iServerInventoryPolicyVersion );
		
			// A fresh table on each call. If a later step throws, m_policy keeps the keys put so
			// far.
			m_policy = new Hashtable();

			// now try to read the policy from the data stream, we will ignore any errors we get
			try
			{
				// Read errors are swallowed, so the getters below return whatever the entry holds
				// after a partial or failed read, and the hashtable is filled either way.
				invpolicy.Read(in);
			}
			catch (Exception ex)
			{
				// Ignore any errors here
			}
			
			// write the values out to our hashtable
			m_policy.put("invServiceDN", new String(invpolicy.getServiceDN()));
			m_policy.put("invScanDirPath", new String(invpolicy.getScanFilePathCopy()));
			m_policy.put("invServerDN", new String(invpolicy.getInvServerDN()));
			m_policy.put("invServerXmlRpcPort", "Unknown");
			m_policy.put("invServerXmlServiceName", "zenInvScanCollector");
	        
	        // transmit info through proxy is activated
	        if (invpolicy.getXmlRpcProxy() == 1)
	        {
			  m_policy.put("invServerProxyAddress", new String(invpolicy.getInvServerProxyAddress()));
			  m_policy.put("invServerProxyXmlRpcPort", new String(invpolicy.getInvServerProxyXmlRpcPort()));
	        }
	        else
	        {
			  // Both proxy keys are put on either branch, with "Unknown" when the proxy is off, so
			  // a completed read always has a value for them.
			  m_policy.put("invServerProxyAddress", "Unknown");
			  m_policy.put("invServerProxyXmlRpcPort", "Unknown");
	        }		

			// disable the scan if the policy says so
			if (invpolicy.getDisableScansCopy() == 1)
			{
				m_policy.put("invDisableScan", "true");
			}
			else
			{
				m_policy.put("invDisableScan", "false");
			}

			int scantype = invpolicy.getScanType();
			// Stored as a decimal string, so a scan type of 2 is put as "2".
			m_policy.put("invScanType", new Integer(scantype).toString());

			// always turn off the software scan
			m_policy.put("invSWScan", "false");

			// get software scan configured as product
			int swProductScan = invpolicy.getSoftwareProductScan();
			m_policy.put("invSWProductScan", new Integer(swProductScan).toString());

			// create any additional files needed
			if (invpolicy.getCustomSWList() != null && invpolicy.getCustomSWList().length > 0)
			{
				// this will write the INT
				boolean breturn = createPolicyIntermediate("SWAPPL.INT", invpolicy.getCustomSWList());
				// The flag is "true" only when the whole list reached SWAPPL.INT. On a failed
				// write, createPolicyIntermediate has already tried to remove the partial file.
				if (breturn == true)
				{
					// the SWPPL list is used we set the variable on
					m_policy.put("invUsesSWAPPL", "true");
				}
				else
				{
					m_policy.put("invUsesSWAPPL", "false");
				}
			}
			else
			{
				// there was no list don't use it
				m_policy.put("invUsesSWAPPL", "false");
			}
	
			// Same pattern as SWAPPL.INT: a null or empty list writes no file and leaves the flag
			// "false".
			if (invpolicy.getRulesSWList() != null && invpolicy.getRulesSWList().length > 0)
			{
				// this will write the INT
				boolean breturn = createPolicyIntermediate("SWRULES.INT", invpolicy.getRulesSWList());
				if (breturn == true)
				{
					// set the state of the rules to on since we have some
					m_policy.put("invUsesSWRULES", "true");
				}
				else
				{
					m_policy.put("invUsesSWRULES", "false");
				}
			}
			else
			{
				// disable the RULES
				m_policy.put("invUsesSWRULES", "false");
			}

			// always turn off the ASSET scan
			m_policy.put("invUsesASSET", "false");;
			m_policy.put("invUsesZIP", "false");;

			InvAgentImplNW iFile = new InvAgentImplNW();
			
			// Assume for now we don't have a dictionary path
			m_policy.put("invUseszeninvDictionaryPath", "false");
			
			// zeninvDictionaryPath is put only when the list is non-empty and its item count is
			// above zero. Otherwise the key is absent, and invUseszeninvDictionaryPath stays
			// "false" in both cases.
			if ((invpolicy.getCustomRulesSWList() != null ) && (invpolicy.getCustomRulesSWList().length > 0) && invpolicy.getCustomRulesSWItems() > 0)
			{
			  m_policy.put("zeninvDictionaryPath", new String(invpolicy.getCustomRulesSWList()));
			}

			// Same pattern, writing HWConfigRules.INT and setting invUsesHWRules.
			if ((invpolicy.getsetRulesHWList() != null ) && (invpolicy.getsetRulesHWList().length > 0)) 
			{
				// this will write the INT
				boolean breturn = createPolicyIntermediate("HWConfigRules.INT", invpolicy.getsetRulesHWList());
				if (breturn == true)
				{
					// the HW Config Rules is used we set the variable on
					m_policy.put("invUsesHWRules", "true");
				}
				else
				{
					m_policy.put("invUsesHWRules", "false");
				}
			}
			else
			{
				// there was no list don't use it
				m_policy.put("invUsesHWRules", "false");
			}
		}
		catch (Exception ex)
		{
			// remember the failure so the enforcer reports an older policy version
			SetSomePolicy = true;
			// Rethrowing the original exception keeps its type, so EnforcePolicy can tell an
			// IOException from other failures.
			throw ex;
		}
	}	


	// When we enforce the inventory agent we must set some globals
	// if disable set policy to disabled
	// if enabled setup agent using policy
	// and then run the scan
	public void EnforcePolicy() throws Exception, NothingToEnforceException, PartialEnforcementException
	{
		try
		{
			// Reset the stored policy
			m_policy = null;
			
			InputStream     in1;
			
	    	// Create the NDS stream class
	        GenericPolicy gp = new GenericPolicy(this.getPolicyInfo());

			// Lets try just setting the log here
			InvAgentPolicyEnforcerLog.setLogDir("INVAGENTPOLICYENFORCER.LOG", "sys:\\system\\invscan\\");
			InvAgentXmlRpcClient.setLogDir("INVAGENTSTRTRANSFER.LOG", "sys:\\system\\invscan\\");
			
			// A PolicyIOException gets a message built from getMessage(), and anything else uses
			// toString(). Both leave as a plain Exception with a timestamped text.
			try
			{
	            // Read the policy from NDS
	            gp.read();
			}
			catch (PolicyIOException ex)
			{
				// Lets deal with the policy IO Exception
				Date today = new Date( System.currentTimeMillis() );
			
				String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + ": Failure in InventoryEnforcer:EnforcePolicy()"  + ex.getMessage();
			
				// STD Out for java console
				Console.Output(enforcerMessage, 4);
								
				String alarm_trace = ex.getMessage();

				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Failure in EnforcePolicy(), " + 
				                        alarm_trace, "Critical", "Unknown");		
											
				ex.printStackTrace();
			
				throw new Exception(enforcerMessage);					
				
			}
			catch (Exception ex)
			{
				// Lets deal with a generic exception
				Date today = new Date( System.currentTimeMillis() );
			
				String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + ": General failure in InventoryEnforcer:EnforcePolicy()" + ex.toString();
			
				// STD Out for java console
				Console.Output(enforcerMessage, 4);
								
				String alarm_trace = ex.toString();

				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Failure in EnforcePolicy(), " + 
		                               alarm_trace, "Critical", "Unknown");		
												
				ex.printStackTrace();
			
				throw new Exception(enforcerMessage);			
			}

		    // A null attribute means there is no policy data. The method then ends with
		    // NothingToEnforceException instead of reading.
		    in1 = (InputStream)gp.getPolicyAttribute();

			if (in1 == null)
			{
			    Date today = new Date( System.currentTimeMillis() );

				String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + ": InventoryEnforcer:Nothing to Enforce";
			
				Console.Output(enforcerMessage,4);

				InvAgentPolicyEnforcerLog.LogAlarm("Policy Engine", "Nothing to enforce", 
	           									"Informational", "Operational");		
				
				throw new NothingToEnforceException(enforcerMessage);
			}

	        // Close the stream if processing the policy fails
			try
			{ 
			  // Attach a Data input stream to the property attribute
			  DataInputStream stream = new DataInputStream(in1);

			  try
			  {
				    // weve not yet set a policy
					SetSomePolicy = false;
				
					// Read the Inventory Policy for usage later
					readInventoryPolicy(stream);
							
					// if we have a policy, store its DN and schedule the scan
					if (m_policy != null)
					{
					  // Added after the read so the DN travels with the rest of the policy into
					  // scheduleScan.
					  m_policy.put("invPolicyDN", this.m_policyInfo.policyDN);
					  
					  // Passing false makes scheduleScan hand m_policy to the agent as its base
					  // policy. A failed scan is only logged; EnforcePolicy still returns
					  // normally.
					  if (false == scheduleScan(false))
					  {
					      Date today = new Date( System.currentTimeMillis() );
					      Console.Output("Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + ": An error occurred while running the Inventory agent in InventoryEnforcer:EnforcePolicy(" + this.m_policyInfo.policyDN + ")",4);

						  InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "An error occurred while running the Inventory agent", 
	           		  	 	"Informational", "Operational");		
					  }	
					}
					else
					{
	 		          Date today = new Date( System.currentTimeMillis() );
			          Console.Output("Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + ": Unable to read Inventory policy information in InventoryEnforcer:readInventoryPolicy(" + this.m_policyInfo.policyDN + ")",4);

					  InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Unable to read Inventory policy information", 
	          		  	 "Critical", "Unknown");							        
					}
					
			  }
			  catch (PartialProcessingException ex)
			  {
				  stream.close();
				  throw ex;
			  }
			  catch (IOException ex)
			  {
				  // The stream is closed in each handler because the close after this try is
				  // skipped when an exception is thrown.
				  stream.close();
				
			      Date today = new Date( System.currentTimeMillis() );
			
				  String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + ": Failure in InventoryEnforcer:readInventoryPolicy(" + this.m_policyInfo.policyDN + ")" + ex.toString();
			
				  Console.Output(enforcerMessage,4);				
				  String alarm_trace = ex.toString();

				  String mpIMessage = "";
				  if (SetSomePolicy == true)
				  {
						mpIMessage = "Failure in readInventoryPolicy() due to older policy version, ";
				  }
				  else
				  {
						mpIMessage = "Failure in readInventoryPolicy(), ";
				  }
				
				  InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", mpIMessage + 
		                               alarm_trace, "Critical", "Unknown");		

				  ex.printStackTrace();
								
				  throw new Exception(enforcerMessage);		
			  }
			  catch (Exception ex)
			  {	
				// catch all other Exception
				stream.close();
			
		        Date today = new Date( System.currentTimeMillis() );
			
		        String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + ": General failure in InventoryEnforcer:readIventoryPolicy(" + this.m_policyInfo.policyDN + ")" + ex.toString();

	            Console.Output(enforcerMessage,4);			
							
				String  alarm_trace = ex.toString();

				String mpIMessage = "";
				if (SetSomePolicy == true)
				{
						mpIMessage = "Failure in readInventoryPolicy() due to older version, ";
				}
				else
				{
						mpIMessage = "Failure in readInventoryPolicy(), ";
				}
				
				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", mpIMessage + 
		                               alarm_trace, "Critical", "Unknown");		

				ex.printStackTrace();
												
				throw new Exception(enforcerMessage);	
			  }

			  // close the stream
			  stream.close();	
			}
			catch (PartialProcessingException ex)
	        {
					// This handler is the only place in the class that raises
					// PartialEnforcementException.
					in1.close();
					Date today = new Date( System.currentTimeMillis() );
					String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + ": InventoryEnforcer:(" + this.m_policyInfo.policyDN + ")" + ex.getMessage();
					Console.Output(enforcerMessage,4);						
					String  alarm_trace = ex.getMessage();	
					String mpIMessage = "";
					if (SetSomePolicy == true)
					{
						mpIMessage = "Partial processing failure in EnforcePolicy() due to older version, ";
					}
					else
					{
						mpIMessage = "Partial processing failure in EnforcePolicy(), ";
					}					
					InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", mpIMessage + 
											alarm_trace, "Critical", "Unknown");		
					ex.printStackTrace();			
					throw new PartialEnforcementException(enforcerMessage);	
			}
			catch (Exception ex)
			{			
					in1.close();
					Date today = new Date( System.currentTimeMillis() );
					String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + ": General processing failure in InventoryEnforcer:readInventoryPolicy(" + this.m_policyInfo.policyDN + ")";
					Console.Output(enforcerMessage,4);		
					String mpIMessage = "";								
					if (SetSomePolicy == true)
					{
						mpIMessage = "General processing failure in readInventoryPolicy() due to older version, ";
					}
					else
					{
						mpIMessage = "General processing failure in readInventoryPolicy() due to bad version, ";
					}					
					InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", mpIMessage + 
											ex.toString(), "Critical", "Unknown");		
					ex.printStackTrace();			
				throw new Exception(enforcerMessage);		
	        }
		}
		catch (NothingToEnforceException ex)
		{
				throw ex;
		}
		catch (PartialEnforcementException ex)
		{
				throw ex;
		}
		catch (IOException ex)
		{
				Date today = new Date( System.currentTimeMillis() );
				String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + ": Critical failure in InventoryEnforcer:EnforcePolicy()"  + ex.toString();
				Console.Output(enforcerMessage,4);							
				String alarm_trace = ex.toString();
				String mpIMessage = "";
				if (SetSomePolicy == true)
				{
					mpIMessage = "Critical failure in EnforcePolicy(), " + alarm_trace + " due to an old version";
				}
				else
				{
					mpIMessage = "Critical failure in EnforcePolicy(), " + alarm_trace + " due to a bad version";
				}					
				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", mpIMessage, "Critical", "Unknown");		
				ex.printStackTrace();						
				throw new Exception(enforcerMessage);	
		}
		catch (Exception ex)
		{	
				Date today = new Date( System.currentTimeMillis() );
				String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + ": Critical failure in InventoryEnforcer:EnforcePolicy()" + ex.toString();
				Console.Output(enforcerMessage,4);						
				String  alarm_trace = ex.toString();
				String mpIMessage = "";
				if (SetSomePolicy == true)
				{
					mpIMessage = "Critical failure in EnforcePolicy(), " + alarm_trace + " due to an old version";
				}
				else
				{
					mpIMessage = "Critical failure in EnforcePolicy(), " + alarm_trace + " due to a bad version";
				}					
				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", mpIMessage, "Critical", "Unknown");		
				ex.printStackTrace();							
				throw new Exception(enforcerMessage);	
		}
	}

	// this method will use the passed name to create the file and write the contents
	public boolean createPolicyIntermediate(String intFileName, byte[] intEntry)
	{
		// whether or not we succeeded 
		boolean bReturnStatus = false;
			
		// local variables
		FileOutputStream fo = null;
		// Writes intEntry as raw bytes to sys:\system\invscan\<intFileName>, replacing any old
		// file. Returns true only when the whole array was written; an empty array yields an empty
		// file and true.
		DataOutputStream intFile = null;
	
		// the policy enforcer and inventory agent are installed on the SYS volume,
		// so we write to the default location there.
		String fileDirectory = "sys:\\system\\invscan"; 
	
		// verify that directory, create it if it does not exist
		boolean bIsDirectory = verifyEnsureDirectory(fileDirectory);
	
		// if for any reason we don't have a base path reject the create request
		if (bIsDirectory == false)
		{
		  // let the agent know what is going on
  		  Console.Output("Inventory Agent: Unable to create the " + intFileName + " intermediate file due to a missing inventory agent directory.", 4);		  		
			
		  // verifyEnsureDirectory creates only the last path element, so this also fails when
		  // sys:\system itself is missing.
		  return bReturnStatus;
		}

		// build the file name
		String fileName = fileDirectory + "\\" + intFileName;

        // delete the file if it exists.
		File a = new File(fileName);
	
		// do if not null
		if (null != a)
		{
			try
			{
				// An old file that cannot be deleted stops the request before any write, so it is
				// never overwritten in place.
				if (a.exists() == true)
				{
					// delete the existing file
					boolean status = a.delete();
		
					if (status != true)
					{
						return bReturnStatus;
					}
				}	
			}
			catch (SecurityException ex)
			{
				return bReturnStatus;				
			}
			catch (Exception ex)
			{
				return bReturnStatus;
			}
		}				

	
		// open the file for writing
		try
		{
			fo = new FileOutputStream (a);
			intFile = new DataOutputStream (fo);		

			try
			{
				// A null intEntry throws here and is handled like any other write failure.
				intFile.write(intEntry, 0, intEntry.length);
				intFile.close();
			
				// Tell the outsider we succeeded
				bReturnStatus = true;	
			}
			catch (Exception e)
			{
	  		  Console.Output("Inventory Agent: Unable to write into the " + intFileName + " intermediate file. The Inventory scan results might not be accurate. " + e.toString(), 4);		  				  
	  		  if (intFile != null)
	  		  {
	  			  intFile.close();
	  		  }
			}
		}
		catch (Exception e)
		{
  		  Console.Output("Inventory Agent: Unable to create the " + intFileName + " intermediate file. The Inventory scan results might not be accurate. " + e.toString(), 4);		  		
		}
	
		// On failure the file is deleted if present. The result stays false whether or not that
		// delete works.
		if (false == bReturnStatus)
		{
			  a = new File(fileName);
		
			  // do if not null
			  if (null != a)
			  {
			  	try
			  	{
					if (a.exists() == true)
					{
						// remove the incomplete file
						boolean status = a.delete();
			
						if (status != true)
						{
							return bReturnStatus;
						}
					}	
				}
				catch (SecurityException ex)
				{
					return bReturnStatus;				
				}
				catch (Exception ex)
				{
					return bReturnStatus;
				}
			  }				
		}	
		
		// let them know we suceeded or failed
		return bReturnStatus;
	}
	
	// reinitialize the inventory agent
	public boolean reinitializeScan(boolean isJavaMainThread)
	{
		
		// The variables we need for processing
		boolean bReinitReturnStatus = false;
	
		// create the init file
		boolean initop = createInit("sys:\\etc\\init.log");
		if (initop == false)
		{
		  // Failing to create the marker file is only printed; the call below still goes ahead.
		  System.out.println("Inventory Agent: Unable to create the sys:\\etc\\init.log intermediate file.");
		}
	
		// Set the log file location
		if (isJavaMainThread == true)
		{
		   InvAgentPolicyEnforcerLog.setLogDir("INVAGENTPOLICYENFORCER.LOG", "sys:\\system\\invscan\\");
		   InvAgentXmlRpcClient.setLogDir("INVAGENTSTRTRANSFER.LOG", "sys:\\system\\invscan\\");		   
		}
		else
		{
		   InvAgentPolicyEnforcerLog.setLogDir("INVAGENTPOLICYENFORCER.LOG", "sys:\\system\\invscan\\");
		   InvAgentXmlRpcClient.setLogDir("INVAGENTSTRTRANSFER.LOG", "sys:\\system\\invscan\\");		   
		}
	
		// UnsatisfiedLinkError is caught before LinkageError because it is a subclass. In the
		// reverse order, the later catch would not compile.
		try
		{
			bReinitReturnStatus = InvAgentImplNW.reinitialize();
		}
		catch (UnsatisfiedLinkError ex)
		{
			// this catches unsatified link exceptions
			String errorM = "Unable to reinitialize the Inventory Agent. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			
			// if cluster environment set message accordingly
			if (true == getInvAgentType().equalsIgnoreCase("cluster"))
			{
				errorM = "Unable to reinitialize the Inventory Agent in a cluster environment. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			}	
			// for java console
			if (true == isJavaMainThread)
			{
				System.out.println("Inventory Agent: " + errorM);
			}
			else
			{
				// for the details page
		        Date today = new Date( System.currentTimeMillis() );
		        // Off the main thread the message goes to the server console with a Critical alarm
		        // instead of stdout.
		        String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + errorM;
				Console.Output(enforcerMessage,4);								
				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Critical failure in EnforcePolicy(), " + errorM, "Critical", "Unknown");		
			}
			
			// Any error returns false. True comes only from InvAgentImplNW.reinitialize().
			return bReinitReturnStatus;
		}
		catch (LinkageError ex)
		{
			// this catches other link exceptions
			String errorM = "Unable to reinitialize the Inventory Agent. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			
			// if cluster environment set message accordingly
			if (true == getInvAgentType().equalsIgnoreCase("cluster"))
			{
				errorM = "Unable to reinitialize the Inventory Agent in a cluster environment. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			}	
			// for java console
			if (true == isJavaMainThread)
			{
				System.out.println("Inventory Agent: " + errorM);
			}
			else
			{
				// for the details page
		        Date today = new Date( System.currentTimeMillis() );
		        String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + errorM;
				Console.Output(enforcerMessage,4);								
				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Critical failure in EnforcePolicy(), " + errorM, "Critical", "Unknown");		
			}
			return bReinitReturnStatus;
		}
		catch(Exception ex)
		{
			// this catches other exceptions
			String errorM = "Unable to reinitialize the Inventory Agent. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			
			// if cluster environment set message accordingly
			if (true == getInvAgentType().equalsIgnoreCase("cluster"))
			{
				errorM = "Unable to reinitialize the Inventory Agent in a cluster environment. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			}	
			// for java console
			if (true == isJavaMainThread)
			{
				System.out.println("Inventory Agent: " + errorM);
			}
			else
			{
				// for the details page
		        Date today = new Date( System.currentTimeMillis() );
		        String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + errorM;
				Console.Output(enforcerMessage,4);								
				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Critical failure in EnforcePolicy(), " + errorM, "Critical", "Unknown");		
			}			
			return bReinitReturnStatus;
		}		
		return bReinitReturnStatus;
	}
	
	// stop the inventory agent
	public boolean stopScan(boolean isJavaMainThread)
	{
		// The variables we need for processing
		boolean bStopReturnStatus = false;
	
		// create the init file
		boolean initop = createInit("sys:\\etc\\init.log");
		if (initop == false)
		{
		  System.out.println("Inventory Agent: Unable to create the sys:\\etc\\init.log intermediate file.");
		}
		
		try
		{
			// Unlike reinitializeScan and scheduleScan, this method does not set the log locations
			// before the call.
			bStopReturnStatus = InvAgentImplNW.abort();
		}
		catch (UnsatisfiedLinkError ex)
		{
			// this catches unsatified link exceptions
			String errorM = "Unable to stop the Inventory Agent. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			
			// if cluster environment set message accordingly
			if (true == getInvAgentType().equalsIgnoreCase("cluster"))
			{
				errorM = "Unable to stop the Inventory Agent in a cluster environment. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			}	
			// for java console
			if (true == isJavaMainThread)
			{
				System.out.println("Inventory Agent: " + errorM);
			}
			else
			{
				// for the details page
		        Date today = new Date( System.currentTimeMillis() );
		        String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + errorM;
				Console.Output(enforcerMessage,4);								
				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Critical failure in EnforcePolicy(), " + errorM, "Critical", "Unknown");		
			}
			
			return bStopReturnStatus;
		}
		catch (LinkageError ex)
		{
			// this catches other link exceptions
			String errorM = "Unable to stop the Inventory Agent. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			
			// if cluster environment set message accordingly
			if (true == getInvAgentType().equalsIgnoreCase("cluster"))
			{
				errorM = "Unable to stop the Inventory Agent in a cluster environment. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			}	
			// for java console
			if (true == isJavaMainThread)
			{
				System.out.println("Inventory Agent: " + errorM);
			}
			else
			{
				// for the details page
		        Date today = new Date( System.currentTimeMillis() );
		        String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + errorM;
				Console.Output(enforcerMessage,4);								
				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Critical failure in EnforcePolicy(), " + errorM, "Critical", "Unknown");		
			}
			return bStopReturnStatus;
		}
		catch(Exception ex)
		{
			// this catches other exceptions
			String errorM = "Unable to stop the Inventory Agent. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			
			// if cluster environment set message accordingly
			if (true == getInvAgentType().equalsIgnoreCase("cluster"))
			{
				errorM = "Unable to stop the Inventory Agent in a cluster environment. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			}	
			// for java console
			if (true == isJavaMainThread)
			{
				System.out.println("Inventory Agent: " + errorM);
			}
			else
			{
				// for the details page
		        Date today = new Date( System.currentTimeMillis() );
		        String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + errorM;
				Console.Output(enforcerMessage,4);								
				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Critical failure in EnforcePolicy(), " + errorM, "Critical", "Unknown");		
			}			
			return bStopReturnStatus;
		}		
		return bStopReturnStatus;	
	}	

	// on start of the novell inventory agent
	// we need to create the policy and then schedule the scan
	// returns true if no step of the scan failed
	// if false then there was a problem
	public boolean scheduleScan(boolean isJavaMainThread)
	{
		// The variables we need for processing
		InvAgentImplNW scanSchedule = null;
		
		// create the init file
		boolean initop = createInit("sys:\\etc\\init.log");
		if (initop == false)
		{
		  System.out.println("Inventory Agent: Unable to create the sys:\\etc\\init.log intermediate file.");
		}
		
		// Set the log file location
		if (isJavaMainThread == true)
		{
		   InvAgentPolicyEnforcerLog.setLogDir("INVAGENTPOLICYENFORCER.LOG", "sys:\\system\\invscan\\");
		   InvAgentXmlRpcClient.setLogDir("INVAGENTSTRTRANSFER.LOG", "sys:\\system\\invscan\\");		   
		}
		else
		{
		   InvAgentPolicyEnforcerLog.setLogDir("INVAGENTPOLICYENFORCER.LOG", "sys:\\system\\invscan\\");	
		   InvAgentXmlRpcClient.setLogDir("INVAGENTSTRTRANSFER.LOG", "sys:\\system\\invscan\\");		   
		}
		try
		{
			// A link failure here returns false before any agent object exists, so there is
			// nothing to clean up.
			scanSchedule = new InvAgentImplNW();		
		}
		catch (UnsatisfiedLinkError ex)
		{
			// this catches unsatified link exceptions
			String errorM = "2092: Unable to initialize the Inventory Agent. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			
			// if cluster environment set message accordingly
			if (true == getInvAgentType().equalsIgnoreCase("cluster"))
			{
				errorM = "2092: Unable to initialize the Inventory Agent in a cluster environment. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			}	
			// for java console
			if (true == isJavaMainThread)
			{
				System.out.println("Inventory Agent: " + errorM);
			}
			else
			{
				// for the details page
		        Date today = new Date( System.currentTimeMillis() );
		        String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + errorM;
				Console.Output(enforcerMessage,4);								
				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Critical failure in EnforcePolicy(), " + errorM, "Critical", "Unknown");		
			}

			return false;
		}
		catch (LinkageError ex)
		{
			// this catches other link exceptions
			String errorM = "2092: Unable to initialize the Inventory Agent. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			
			// if cluster environment set message accordingly
			if (true == getInvAgentType().equalsIgnoreCase("cluster"))
			{
				errorM = "2092: Unable to initialize the Inventory Agent in a cluster environment. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			}	
			// for java console
			if (true == isJavaMainThread)
			{
				System.out.println("Inventory Agent: " + errorM);
			}
			else
			{
				// for the details page
		        Date today = new Date( System.currentTimeMillis() );
		        String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + errorM;
				Console.Output(enforcerMessage,4);								
				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Critical failure in EnforcePolicy(), " + errorM, "Critical", "Unknown");		
			}

			return false;
		}
		catch(Exception ex)
		{
			// this catches other exceptions
			String errorM = "2092: Unable to initialize the Inventory Agent. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			
			// if cluster environment set message accordingly
			if (true == getInvAgentType().equalsIgnoreCase("cluster"))
			{
				errorM = "2092: Unable to initialize the Inventory Agent in a cluster environment. For more information, see the ZfS 6.5.0 error message documentation at http://www.novell.com/documentation.";
			}	
			// for java console
			if (true == isJavaMainThread)
			{
				System.out.println("Inventory Agent: " + errorM);
			}
			else
			{
				// for the details page
		        Date today = new Date( System.currentTimeMillis() );
		        String enforcerMessage = "Inventory(InvAgent):" + DateFormat.getDateTimeInstance().format(today) + errorM;
				Console.Output(enforcerMessage,4);								
				InvAgentPolicyEnforcerLog.LogAlarm("Failure in the Policy Engine", "Critical failure in EnforcePolicy(), " + errorM, "Critical", "Unknown");		
			}			
			return false;
		}		
		
		// this is the status of the scan.  true means something failed,
		// false means everything went well.
		boolean bAbleToDoScan = true;
		
		// initialize the scan.  If it happened we can do a scan.
		boolean initok = scanSchedule.init();
	
		// When init fails, bAbleToDoScan stays true and the method returns false.
		if (initok != false)
	    {
			// the init succeeded, nothing has failed yet
			bAbleToDoScan = false;

			boolean bIsScanTriggered = false;
		
			try
			{
				// if this is not the java main thread we may have a policy, so set it up if there is one.
				if (isJavaMainThread == false)
				{
					// Only the enforcer path hands m_policy to the agent. On the main thread, the
					// agent gets no base policy from this class.
					if (m_policy != null)
					{
		       	  	   // Set the policy for this class
	        	       scanSchedule.setBasePolicy(m_policy);  
					}
				}
		
				// The scan only runs when agentIgnoreTriggerByEnforcer is set and
				// not "true" and the scan isn't disabled.  Without a policy the
				// enforcer does not scan.
				if (isJavaMainThread == false && m_policy != null)
				{
					// first make sure we can write the intermediate file,
					// if not don't even try a scan.
					if (true == scanSchedule.writeScanIntermediate())
					{
						// If agentIgnoreTriggerByEnforcer is null or "true", nothing below changes
						// bAbleToDoScan, which was set false after init, so the method returns
						// true although no scan ran.
						String scanenabled = scanSchedule.getScanPolicy("agentIgnoreTriggerByEnforcer");
				
						if (scanenabled != null &&
				     		 scanenabled.equalsIgnoreCase("true") == false)
						{
							String agentenabled = scanSchedule.getScanPolicy("invDisableScan");
					
							// A missing invDisableScan value counts the same as "true": the scan
							// is skipped, IA_SCAN_DISABLED is logged and the run is reported as
							// failed.
							if (agentenabled != null &&
					    		 	agentenabled.equalsIgnoreCase("true") == false )
							{		
								boolean scandone = scanSchedule.doScan();
								bIsScanTriggered = true;

								if (bIsScanTriggered == true)
								{
									// Scan was run
									if (true == scandone)
									{
										// write the output file and log the scan
										boolean bDoneLoggingWritten = scanSchedule.writeScanOutput();
										
										// if we were able to write the scan output everything went well. 
										if (bDoneLoggingWritten == true)
										{
											bAbleToDoScan = false;
										}
										else
										{
											bAbleToDoScan = true;
										}
									}
									else
									{
										bAbleToDoScan = true;
									}
								}
							}
							else
							{
									bAbleToDoScan = true;
									InvAgentImplNW.LogStatus("INFORMATION", InvAgentImplNW.res.getString("IA_SCAN_DISABLED"));		
							}
						}								
					}
					else
					{
						// unable to write intermediate, could not do scan
						InvAgentImplNW.LogStatus("ERROR", InvAgentImplNW.res.getString("IA_WRITE_INTFILEFAILURE"));
						bAbleToDoScan = true;
					}

				}
				else if (isJavaMainThread == true)
				{
					if (true == scanSchedule.writeScanIntermediate())
					{
						// if this is a java thread and we are scheduling the scan
						// and we have an enabled scan instead of disabled entry
						// proceed with the scan					
						String scanenabled = scanSchedule.getScanPolicy("agentIgnoreTriggerByEnforcer");

						if (scanenabled != null &&
				     		 scanenabled.equalsIgnoreCase("true") == false)
						{
							String agentenabled = scanSchedule.getScanPolicy("invDisableScan");
					
							if (agentenabled != null &&
					    		 	agentenabled.equalsIgnoreCase("true") == false )
							{	
								boolean scandone = scanSchedule.doScan();
								bIsScanTriggered = true;

								if (bIsScanTriggered == true)
								{
									// Scan was run
									if (true == scandone)
									{
										// write the output file and log the scan
										boolean bDoneLoggingWritten = scanSchedule.writeScanOutput();
										
										// if we were able to write the scan output everything went well. 
										if (bDoneLoggingWritten == true)
										{
											bAbleToDoScan = false;
										}
										else
										{
											bAbleToDoScan = true;
										}
									}
									else
									{
										bAbleToDoScan = true;
									}
								}							
							}
							else
							{
									bAbleToDoScan = true;
									InvAgentImplNW.LogStatus("INFORMATION", InvAgentImplNW.res.getString("IA_SCAN_DISABLED"));		
							}
						}								
					}
					else
					{
						// unable to write intermediate file, could not do scan
						InvAgentImplNW.LogStatus("ERROR", InvAgentImplNW.res.getString("IA_WRITE_INTFILEFAILURE"));
						bAbleToDoScan = true;
					}					
				}
				else
				{
					// no policy, no scan
					bAbleToDoScan = true;
				}
			}
			catch (Exception ex)
			{
				bAbleToDoScan = true;
				
				// for the java console
				if (scanSchedule.getDebug())
				{
			    	Console.Output("Inventory Agent: Failure in scheduling the scan " + ex.toString(), 4);									
				}
				InvAgentImplNW.LogStatus("ERROR", InvAgentImplNW.res.getString("IA_SCHEDULE_SCANFAILURE"));
				// cleanUp runs here and again in the finally block, so it is called twice when an
				// exception is caught.
				scanSchedule.cleanUp();
				Console.Output("Inventory Agent: Failure in scheduling the scan " + ex.toString(), 4);													
	        }
			finally
			{
				// clean up the resources
				scanSchedule.cleanUp();
			}
		}
		else
		{
		    // With no resource bundle, nothing is logged and cleanUp is not called.
		    if (null != InvAgentImplNW.res)
		    {
		     	 String res_string = InvAgentImplNW.res.getString("IA_INIT_FAILURE");
				 
			     // Asks the agent object for its type rather than this class's getInvAgentType.
			     String agentType = scanSchedule.getInvAgentType(); 
				 
				 // cluster or non-cluster install
				 if (agentType.equalsIgnoreCase("cluster"))
				 {
						 res_string = InvAgentImplNW.res.getString("IA_INIT_CLUSTERFAILURE");
				 }
				 
	  			 InvAgentImplNW.LogStatus("ERROR", res_string);		
				 scanSchedule.cleanUp();
		    }
		}    	
		// bool bAbleToDoScan = true  --> something failed
		// bool bAbleToDoScan = false --> everything went well
		if (bAbleToDoScan == true)
		{
			// return false to mean that bad things happened
			return false;
		}
		else
		{
			// return true because we did not have any bad things happen
			return true;
		}
	}

	/**
	 * Lowercased InvAgentType from the install properties, or "empty".
	 */
	public String getInvAgentType()
	{
		return readAgentInstallProp("InvAgentType");
	}

	public String getInvEnforcerVolume()
	{
		return readAgentInstallProp("InvEnforcerVolume");
	}
	
	/**
	 * Reads one key from sys:\system\ZENInvAgent.ini as a Java properties file. Never returns
	 * null: a missing or unreadable file, a load error or an absent key all give "empty". For
	 * example, InvAgentType=Cluster comes back as "cluster".
	 */
	public String readAgentInstallProp(String InvAgentInstallProperty)
	{
		// property to be read if found
		String InvAgentInstallPropValue = "empty";
		
		// did we succeed in finding
		int foundProperty = 0;
		
        // the install properties file is always on the sys volume
		File a = new File("sys:\\system\\" + this.SubscriberPathFileName);
	
		// do if not null
		if (null != a)
		{
			try
			{
				if (a.exists() == true)
				{
					foundProperty=1;
				}	
			}
			catch (SecurityException ex)
			{
				// We don't have access to read the file
				return InvAgentInstallPropValue;
			}
			catch (Exception ex)
			{
				// Unknown error, don't continue
				return InvAgentInstallPropValue;
			}
		}				
	
		//if we found it
		if (a != null && foundProperty != 0 )
		{
			BufferedInputStream input = null;
			try
			{			
				// Open the properties file
				input =
                            new BufferedInputStream(new FileInputStream(a));
    
				// new properties file
				Properties p = new Properties();
    
				// get the properties from the file
				p.load(input);
    
				// close it
				input.close();
    
				// get the property type out
				String stringpropvalue = p.getProperty(InvAgentInstallProperty);
			
				// read it, if its not null read out a string copy
				if (stringpropvalue != null)
				{
					// Lowercasing lets callers compare against lowercase literals whatever case
					// the file uses.
					stringpropvalue = stringpropvalue.toLowerCase();
					InvAgentInstallPropValue = new String(stringpropvalue);
				}		
			}
			catch (Exception ex)
			{
				try
				{
					if (input != null)
					{
						input.close();
					}
				}
				catch (IOException e)
				{
				}
			}
		}
		return InvAgentInstallPropValue;
	}	
	
	/**
	 * Returns true if sPath is already a directory or was just created. mkdir makes only the last
	 * element, and a plain file at sPath gives false.
	 */
	public boolean verifyEnsureDirectory(String sPath)
	{
		boolean bRetDirectory = false;
		String fileDirectory = sPath;
		
		// verify if that directory exists, create it if it does not
		File a = new File(fileDirectory);
	
		// do if not null
		if (null != a)
		{
			try
			{
				if (a.isDirectory() != true)
				{
					// not a directory yet, so create it
					try
					{
						bRetDirectory = a.mkdir();
					}
					catch (SecurityException ex)
					{
						// We don't have access to the 
						// directory do not continue
					}
					catch (Exception ex)
					{
					}					
				}
				else
				{
					// we have a directory already
					if (a.exists() == true && a.isDirectory() == true)
					{
						// true, the file exists and it is a directory
						bRetDirectory = true;
					}
				}	
			}
			catch (SecurityException ex)
			{
				// We don't have access to the 
				// directory do not continue	
			}
			catch (Exception ex)
			{
			}
		}
		// return the result
		return bRetDirectory;
	}	
	
	/**
	 * Writes the single line "[INVENTORY AGENT INIT]" to sPath, truncating any existing file.
	 * Returns false on any error, including a missing parent directory.
	 */
	public boolean createInit(String sPath)
	{
		boolean bReturnStatus = false;

		//open the file for writing
		FileWriter userLog = null;
		BufferedWriter l4jLog = null;
		
		String fileDirectory = sPath;

		// create the file
		String fileName = fileDirectory;
       	
		File a = new File(fileName);

		// do if not null
		if (null != a)
		{
			// write the INIT file
			try
			{
  			  userLog = new FileWriter (fileName); 
			  l4jLog = new BufferedWriter (userLog);
			
			  // write the token, already encoded in ascii
			  String token = "[INVENTORY AGENT INIT]";
			  l4jLog.write(token, 0, token.length());
			
			  // new line the log
			  l4jLog.newLine();
			  l4jLog.flush();
			  l4jLog.close();
	
			  // Tell the outsider we succeeded
			  bReturnStatus = true;
			  
			}
			catch (SecurityException ex)
			{
				// We don't have access to write the file
				bReturnStatus = false;
			}
			catch (Exception ex)
			{
				// Unknown error, don't continue
				bReturnStatus = false;
				try
				{
					if (userLog != null)
					{
						userLog.close();
					}
				}
				catch (IOException e)
				{
				}
			}
		}
		// return the result
		return bReturnStatus;		
	}
	
	/**
	 * Returns true when sPath is absent or is a directory. For an existing file it returns true if
	 * bCreateFile is false, and otherwise the result of deleting it.
	 */
	public boolean verifyInitAndDelete(String sPath, boolean bCreateFile)
	{
		boolean bReturnStatus = false;

		String fileDirectory = sPath;

		String fileName = fileDirectory;
       	
		// verify it exists, delete if it exists.
		File a = new File(fileName);
	
		// do if not null
		if (null != a)
		{
			try
			{
				if (a.exists() == true && a.isDirectory() != true)
				{
					bReturnStatus=true;

					if (bCreateFile == true)
					{
						// the init file exists, delete it.  
						bReturnStatus = a.delete();
					}
				}
				else
				{
					// true, the file doesn't exist maybe
					bReturnStatus=true;
				}	
			}
			catch (SecurityException ex)
			{
				// We don't have access to read the file
				bReturnStatus = false;
			}
			catch (Exception ex)
			{
				// Unknown error, don't continue
				bReturnStatus = false;
			}
		}
		// return the result
		return bReturnStatus;		
	}

	/**
	 * Command-line entry taking exactly one argument: start, stop or reinitialize, with case
	 * ignored. Any other input prints the usage line and exits with status 0.
	 */
	public static void main(String args[])
	{
		boolean isJavaMainThread = true;
		
		if (args.length != 1)
		{
			System.out.println("Usage: java " + InvAgentExecuteNW.class.getName() + " <start/stop/reinitialize>.");
					
			System.exit(0);		
		}
		
		if (args[0].equalsIgnoreCase("start") )
		{	
 		   // The boolean constructor leaves m_policy null, so scheduleScan takes the main-thread
 		   // path with no policy from this class.
 		   InvAgentExecuteNW schedule = new InvAgentExecuteNW(isJavaMainThread);

   		   schedule.scheduleScan(isJavaMainThread);
		}
		else if (args[0].equalsIgnoreCase("stop") )
		{
 		   InvAgentExecuteNW schedule = new InvAgentExecuteNW(isJavaMainThread);

   		   schedule.stopScan(isJavaMainThread);		
		}
		else if (args[0].equalsIgnoreCase("reinitialize") )
		{
 		   InvAgentExecuteNW schedule = new InvAgentExecuteNW(isJavaMainThread);

   		   schedule.reinitializeScan(isJavaMainThread);		
		}		
		else
		{
			System.out.println("Usage: java " + InvAgentExecuteNW.class.getName() + " <start/stop/reinitialize>.");
					
			System.exit(0);
		}		
	}	
}
