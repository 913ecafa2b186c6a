package com.novell.zenworks.desktop.inventory.senderreceiver.move;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.senderreceiver.property.PropertyInput;
import com.novell.zenworks.desktop.inventory.senderreceiver.zip.UnZip;
import com.novell.zenworks.desktop.inventory.utility.StringHash;

import java.io.File;
import java.util.StringTokenizer;

/**
 * Carries out a sanity check on the zipfile
 * provided through the commandline.
 * 
 */
public class SanityCheck implements SenderReceiverConstants
{
	private boolean sanity = false;
	
	private UnZip deCompressor = null;
	
	private PropertyInput propertyInputObject = null;
	
	public SanityCheck(String srcFileName)
	{
		try
		{
			deCompressor = new UnZip(srcFileName);
			
			String propertyFileName = getPropertyFileName(srcFileName);			
			if (null == propertyFileName)
			{
				sanity = false;
				return;
			}

			srcFileName = null;
			
			String entTempDirPath = null;
			
			if (SenderReceiverUtility.hasES())
			{
			    entTempDirPath = SenderReceiverUtility.getDbDir();
			}
			else
			{
			    entTempDirPath = SenderReceiverUtility.getEntPushDir();
			}
			
			// extract the property file to entTempDir
			deCompressor.unZipFile(entTempDirPath, propertyFileName);
			
			String propertyFilePath = entTempDirPath + File.separator + propertyFileName;
			propertyInputObject = new PropertyInput(propertyFilePath);
			
			sanity = verifySignature(propertyFileName, propertyInputObject.getSignature());
			
			// delete the extracted PRP file
			File toBeDeleted = new File(propertyFilePath);
			toBeDeleted.delete();
		}
		catch(SenderReceiverException sre)
		{
			sanity = false;
		}
	}
	
	/**
	 * Get the name of the property file from the zip file name
	 * @param  zipFilePath to read from
	 * @return name of the property file to be extracted
	 * @throws SenderReceiverException if the filename has been tampered with 
	 */	 
	private String getPropertyFileName(String zipFilePath) throws SenderReceiverException
	{
		// filename format : schedtime#servername#treename#hasdb.zip
		try
		{
			String fileName = null;
			String propertyFileName = null;
			
			// index of the rightmost separator
			int intSlash = zipFilePath.lastIndexOf(File.separatorChar);
			
			if (intSlash == -1)
			{
				fileName = zipFilePath;
			}
			else
			{
				fileName = zipFilePath.substring(intSlash + 1);
			}
			StringTokenizer st = new StringTokenizer(fileName, "#");
			
			if (st.countTokens() != 4)
			{
				return null;
			}
			
			propertyFileName = st.nextToken() + "#" + st.nextToken() + ".prp";
			return propertyFileName;
		}
		catch(StringIndexOutOfBoundsException sioobe)
		{
			throw new SenderReceiverException();
		}
	}	
	
	/**
	 * Verify the signature as present in the .prp file
	 * against the name of the file
	 * @param  fileName name of the property file to be used for verification of signature
	 * @param  signature to be verified
	 * @return true if the name of the property file and the signature match 
	 */	 	
	private boolean verifySignature(String fileName, String signature)
	{
		long hash = StringHash.getHashCode(fileName);
		String hexHash = Long.toHexString(hash);
		
		if (hexHash.equals(signature))
		{
			return true;
		}
		else
		{
			return false;
		}
	}	
	
	/**
	 * Returns the Service Prefix DN. Fetches this info
	 * from the PropertyInput Object
	 * @throws SenderReceiverException thrown if sanity check fails 
	 */	  
	public String getServiceDN() throws SenderReceiverException
	{
		if (sanity)
		{
			String serviceDn = propertyInputObject.getServiceDN();
			return serviceDn;
		}
		else
		{
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15, 311);
		}
	}	
	
	/**
	 * Returns the servername. Fetches this info
	 * from the PropertyInput Object
	 * @throws SenderReceiverException thrown if sanity check fails 
	 */	  	
	public String getServerName() throws SenderReceiverException
	{
		if (sanity)
		{
			String serverName = propertyInputObject.getServerName();
			return serverName;
		}
		else
		{
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15, 311);
		}
	}
		
	/**
	 * Returns the scheduletime. Fetches this info
	 * from the PropertyInput Object
	 * @throws SenderReceiverException thrown if sanity check fails 
	 */	  
	public long getScheduleTime() throws SenderReceiverException
	{
		if (sanity)
		{
			long scheduleTime = propertyInputObject.getScheduleTime();
			return scheduleTime;
		}
		else
		{
			throw new SenderReceiverException(SenderReceiverUtility.getModule(), 15, 311);
		}	
	}
	
	/**
	 * Returns the status of the sanity check
	 * as a boolean 
	 */
	public boolean sanityCheck()
	{
		return sanity;
	}
	
	/**
	 * Try out the SanityCheck on the zip file given as first argument
	 */
	public static void main(String args[])
	{
		try
		{
			SanityCheck check = new SanityCheck(args[0]);
			if (check.sanityCheck())
			{
				System.out.println("ServiceDN = " + check.getServiceDN());
				System.out.println("ScheduleTime = " + check.getScheduleTime());
			}
			else
			{
				System.out.println("Sanity Check failed");
			}
		}
		catch(SenderReceiverException sre)
		{
			System.out.println(sre.getErrorNumber() + " : " + sre);
		}
	}
		
}
