package com.novell.zenworks.desktop.inventory.senderreceiver.zipfileconverter;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.senderreceiver.zip.UnZip;
import com.novell.zenworks.desktop.inventory.utility.StringHash;
import com.novell.zenworks3x.desktop.inventory.senderreceiver.property.PropertyInput;

import java.io.File;

/**
 * This class reads the most important information from the prp file of an
 * inventory ZIP file sent from the managed device and checks the signature
 * of the prp file.
 */
public class ZipFileSanityCheck implements SenderReceiverConstants
{

	/* Flag, to indicate if the ZIP file is corrupted or not */
	private boolean sanity = false;

	/* Temporary object to unzip file */
	private UnZip deCompressor = null;
	
	private PropertyInput propertyInputObject = null;
	
	/**
	 * Constructor. This calls the unzip library api and extracts only the .prp
	 * file. This file is parsed and its signature is verified. If the verification
	 * fails, the sanity flag will be set accordingly.
	 * @param saveDir The directory where it can write the unzipped prp file.
	 * @param zipFileName The file name.
	 */
	public ZipFileSanityCheck(String saveDir,String zipFileName)
	{
		try
		{
			String fileToUnZip = saveDir + File.separator + zipFileName;
			deCompressor = new UnZip(fileToUnZip);
			String propertyFileName = getPropertyFileName(fileToUnZip);
			
			String serviceDN = null;
			String signature = null;
			
			deCompressor.unZipFile(saveDir,propertyFileName);
			
			String prpFile = saveDir + File.separator + propertyFileName;
			propertyInputObject = new PropertyInput(prpFile);
			
			sanity = verifySignature(propertyFileName,propertyInputObject.getSignature());		
			File propertyFile = new File(prpFile);
			propertyFile.delete();
		}
		catch(SenderReceiverException sre)
		{
			sanity = false;	
		}
		catch(ZipFileConversionException sre)
		{
			sanity = false;	
		}
	}
	
	/**
	 * This function returns the PRP file name given a zip file name
	 * @param zipFileName The zip file name whose format is 
	 * 	  TimeServicedn_siteid_numericspecial.zip 
	 * @return The prp file corresponding to this zip file, 
	 * 		   TimeServicedn.prp
	 */
	private String getPropertyFileName(String zipFileName) throws ZipFileConversionException
	{			
		try
		{
			int firstIndex = zipFileName.lastIndexOf(File.separatorChar);
			int secondIndex = zipFileName.lastIndexOf("_",zipFileName.lastIndexOf("_")-1);
		
			zipFileName = zipFileName.substring(firstIndex + 1,secondIndex);
			zipFileName += ".prp";
			
			return zipFileName;
		}
		catch(StringIndexOutOfBoundsException e)
		{
			throw new ZipFileConversionException();	
		}		
	}
	
	private boolean verifySignature(String fileName,String signature)
	{
		String hashCode = Long.toHexString(StringHash.getHashCode(fileName));
		if(hashCode.equals(signature))
		{
			return true;
		}
		return false;
	}

	/**
	 * This function will be called only if the sanityCheck() returns true.
	 * This function returns the DN of the machine or device from where the zip file is
	 * generated.
	 * @return a string representing DN of the service.
	 */
	public String getServiceDN() throws ZipFileConversionException
	{
		if(sanity)
		{
			return propertyInputObject.getServiceDN();
		}
		throw new ZipFileConversionException(new SenderReceiverException(SenderReceiverUtility.getModule(),15,311));
	}
	
	/**
	 * This function will be called only if the sanityCheck() returns true.
	 * This function returns the Site ID of the machine or device from where the zip file is
	 * generated.
	 * @return the site id.
	 */
	public long getSiteID() throws ZipFileConversionException
	{
		if(sanity)
		{
			return propertyInputObject.getSiteID();
		}
		throw new ZipFileConversionException(new SenderReceiverException(SenderReceiverUtility.getModule(),15,311));
	}
	
	/**
	 * This function will be called only if the sanityCheck() returns true.
	 * This function returns the Site Name of the machine or device from where the zip file is
	 * generated.
	 * @return the site name.
	 */
	public String getSiteName() throws ZipFileConversionException
	{
		if(sanity)
		{
			return propertyInputObject.getSiteName();
		}
		throw new ZipFileConversionException(new SenderReceiverException(SenderReceiverUtility.getModule(),15,311));
	}
	
	/**
	 * This function will be called only if the sanityCheck() returns true.
	 * This function returns the schedule time, corresponding to the scan that created the 
	 * inventory zip file.
	 * @return the schedule time.
	 */
	public long getScheduleTime() throws ZipFileConversionException
	{
		if(sanity)
		{
			return propertyInputObject.getScheduleTime();
		}
		throw new ZipFileConversionException(new SenderReceiverException(SenderReceiverUtility.getModule(),15,311));
	}
	


	/**
	 * This returns true only if the inventory zip file is a sane inventory file. This 
	 * does very basic sanity checks. If the file gets corrupted while being transferred
	 * from the managed device, this kind of checks might fail.
	 * @return true if the file sanity test passed.
	 */
	public boolean sanityCheck()
	{
		return sanity;	
	}
	
	public static void main(String s[])
	{
		try
		{
			ZipFileSanityCheck zs = new ZipFileSanityCheck(s[0],s[1]);
			if(zs.sanityCheck())
			{
				System.out.println("ServiceDN = "+zs.getServiceDN());
				System.out.println("SiteID = "+zs.getSiteID());
				System.out.println("SiteName = "+zs.getSiteName());
				System.out.println("ScheduleTime = "+zs.getScheduleTime());
			}	
			else
			{
				System.out.println("Sanity Check failed");	
			}
		} 
		catch(ZipFileConversionException sre)
		{
			System.out.println(sre.getErrorCode()+" : "+sre);	
		}
	}
}
