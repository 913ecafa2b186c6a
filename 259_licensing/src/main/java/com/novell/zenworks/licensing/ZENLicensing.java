package com.novell.zenworks.licensing;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class ZENLicensing
{
	/** Choose this product id for ZENworks For Desktops version of ZenWorks. */
	public static final int ZFD = 1;
	
	/** Choose this product id for ZENworks For Servers version of ZenWorks. */
	public static final int ZFS = 2;
	
	/** Choose this product id for ZENworks For Handhelds version of ZenWorks. */
	public static final int ZFH = 3;
	
	static HashFile productLicensesHashTable = null;
	static ZENProductLicenseInfo productLicense = null;
	
	static final String ZENWORKS_LICENSE_OBJECT = "ZENWorksLicenses";
	static final String ZFD_LICENSE_ATTRIBUTE = "ZFDLicenseInfo";
	static final String ZFS_LICENSE_ATTRIBUTE = "ZFSLicenseInfo";
	static final String ZFH_LICENSE_ATTRIBUTE = "ZFHLicenseInfo";
	
	static final String SUITE_ACTIVATION_CODE = "2A175B60-C61D466EEDDC";
	static final String ZFD_ACTIVATION_CODE =   "F2C5F0E1-2C484F20AC8B";
	static final String ZFS_ACTIVATION_CODE =   "DB201F2A-DB06ECE2D5CF";
	static final String ZFH_ACTIVATION_CODE =   "BD802B42-5B0048346662";
	static final String VALID_90_DAY_EXTENSION = "F2101F8E-03998FD2A343";
	
	/**
	 * This method reads the ZENworks licensing information from the tree.  The
	 * return value tells whether the product is licensed.
	 *
	 * @param nsObj               - NSObject of the tree you want to use to write the license information during the installation of the product.
	 * @param product             - Tells which product version of ZenWorks
	 *                              * you are loading -
	 *                              - either ZFD(ZenWorks For Desktops)
	 *                              - or ZFS (ZenWorks for servers)
	 *                              - or ZFH (ZenWorks For Handhelds)
	 * @return ZENLicenseInfo     - the license state of the product
	 */
	
	public static ZENLicenseInfo getLicenseInfo(NSObject nsObj, int product)
	{
		return getLicenseInfo(nsObj.getObjectEntry(), product);
	}
	
	/**
	 * This method reads the ZENworks licensing information from the tree.  The
	 * return value tells whether the product is licensed.
	 *
	 * @param theObject           - ObjectEntry of the tree you want to use to write the 
	 *                              license information during the installation of the product.
	 * @param product             - Tells which product version of ZenWorks
	 *                              you are loading - 
	 *                              either ZFD(ZenWorks For Desktops) or ZFS (ZenWorks for servers)
	 *                              or ZFH (ZenWorks For Handhelds)
	 * @return ZENLicenseInfo     - the license state of the product
	 */
	public static ZENLicenseInfo getLicenseInfo(ObjectEntry theObject, int product)
	{
		ZENLicenseInfo ret = new ZENLicenseInfo();
		ObjectEntry licenseObject = null;
		NDSObjectAttribute installTimeAttrib = null;
		long currentTime = System.currentTimeMillis();
		byte[] installTimeBytes = new byte[256];
		long installTime = 0;

		String attributeName;
		String productActivationCode;
		if (product == ZFD)
		{
			attributeName = ZFD_LICENSE_ATTRIBUTE;
			productActivationCode = ZFD_ACTIVATION_CODE;
		}
		else if (product == ZFS)
		{
			attributeName = ZFS_LICENSE_ATTRIBUTE;
			productActivationCode = ZFS_ACTIVATION_CODE;
		}
		else // (product == ZFH)
		{
			attributeName = ZFH_LICENSE_ATTRIBUTE;
			productActivationCode = ZFH_ACTIVATION_CODE;
		}
		
		NDSNamespace ns = (NDSNamespace)theObject.getObjectType().getNamespace();
		try
		{
			String licensePath = theObject.getRoot()+"/"+ZENWORKS_LICENSE_OBJECT;
			licenseObject = ((AdminNamespace)ns).getObjectEntry(licensePath);
			if (licenseObject == null)
			{
				ret.configError = true;
				return ret;
			}
			NSObject licenseNsObj = ((AdminNamespace)ns).getDetails(licenseObject);
			installTimeAttrib = (NDSObjectAttribute)licenseNsObj.getAttribute(attributeName);

			// If the attribute does not exist, set the install time to the
			// current time as this is a new install.
			if (installTimeAttrib != null)
			{
				installTimeBytes = CAttribReader.readOCTET_STRING(installTimeAttrib, null);
				if (installTimeBytes != null)
				{
					String installTimeString = new String(installTimeBytes);
					base64 dec = new base64();
					installTimeString = dec.decode(installTimeString);
					// if it is a date string, read the stamp
					if (installTimeString.startsWith("DATE"))
					{
						String time = installTimeString.substring(4,installTimeString.length());
						installTime = Long.parseLong(time);
					}
					else if (installTimeString.startsWith("ACTIVATIONCODE"))
					{
						String number = installTimeString.substring(14,installTimeString.length());
						if (number.compareToIgnoreCase(productActivationCode) == 0 || number.compareToIgnoreCase(SUITE_ACTIVATION_CODE) == 0)
						{
							// This is a licensed verison
							ret.isLicensed = true;
							return ret;
						}
					}
					// if it is some other string, start a new evaluation period now
					else
					{
						saveEvaluationInstallDate(theObject, product);
						installTime = currentTime;
					}
				}
			}
			else
			{
				// We have no date string OR activation code value so
				// treat this as a new install
				saveEvaluationInstallDate(theObject, product);
				installTime = currentTime;
			}
		}
		catch (SPIException spiEx)
		{
			// Treat this as an error
			ret.configError = true;
			return ret;
		}

		ret.isLicensed = false;
		ret.numberOfDaysSinceEvalInstall = ((currentTime - installTime)/1000)/3600/24;
		ret.timeOfEvalStart = installTime;
		return ret;
	}

	/**
	 * This method writes the ZENworks evaluation install date to the tree.  The
	 * return value tells whether the write was successful.
	 *
	 * @param nsObj               - NSObject of the tree you want to use to write the license information during the installation of the product.
	 * @param product             - Tells which product version of ZenWorks
	 *                              * you are loading -
	 *                              - either ZFD(ZenWorks For Desktops)
	 *                              - or ZFS (ZenWorks for servers)
	 *                              - or ZFH (ZenWorks For Handhelds)
	 * @return boolean            - true if the date is saved
	 *                            - false if the date is not saved
	 */
	public static boolean saveEvaluationInstallDate(NSObject nsObj, int product)
	{
		return (saveEvaluationInstallDate(nsObj.getObjectEntry(), product));
	}

	/**
	 * This method writes the ZENworks licensing information to the tree.  The
	 * return value tells whether the write was successful.
	 *
	 * @param theObject           - ObjectEntry of the tree you want to use to write the 
	 *                              license information during the installation of the product.
	 * @param product             - Tells which product version of ZenWorks
	 *                              you are loading - 
	 *                              either ZFD(ZenWorks For Desktops) or ZFS (ZenWorks for servers)
	 *                              or ZFH (ZenWorks For Handhelds)
	 * @return boolean            - true if the date is saved
	 *                            - false if the date is not saved
	 */
	public static boolean saveEvaluationInstallDate(ObjectEntry theObject, int product)
	{
		String attributeName;
		if (product == ZFD)
			attributeName = ZFD_LICENSE_ATTRIBUTE;
		else if (product == ZFS)
			attributeName = ZFS_LICENSE_ATTRIBUTE;
		else // ( product == ZFH )
			attributeName = ZFH_LICENSE_ATTRIBUTE;

		long currentTime = 0l;
		// prepare new install string
		currentTime = System.currentTimeMillis();
		String lcString = new String("DATE"+currentTime);
		try
		{
			base64 enc = new base64();
			lcString = enc.encode(lcString);
			byte[] encodedBytes = lcString.getBytes();
			AdminNamespace ns = (AdminNamespace)theObject.getObjectType().getNamespace();
			ObjectEntry rootOE = theObject.getRoot();

			// Does the object exist?
			if (ns.doesExist(rootOE, ZENWORKS_LICENSE_OBJECT) == true)
			{
				// If it does exist then proceed with the update
				try
				{
					ObjectEntry licenseObject = ns.getObjectEntry(rootOE, ZENWORKS_LICENSE_OBJECT);
					NSObject licenseNsObj = ns.getDetails(licenseObject);
					NDSObjectAttribute attrib = null;

					// If the attribute does not exist, we have to create it, otherwise
					// just modify the existing one.
					attrib = (NDSObjectAttribute)licenseNsObj.getAttribute(attributeName);
					if (attrib == null)
					{
						attrib = CAttribCreator.createOCTET_STRING(licenseNsObj, attributeName, encodedBytes, null);
					}
					else
					{
						CAttribModifier.modifyOCTET_STRING(attrib,encodedBytes);
					}

					// After the modifies to the NSObject we need to call update on the namespace
					ns.update(licenseNsObj);
					return true;
				}
				catch (SPIException spiEx)
				{
					System.out.println(spiEx);
				}
				catch (Exception e)
				{
					System.out.println("Exception e"+e);
				}
			}
			else
			{
				try
				{
					// The ZenWorks object does not exist, so it must be created
					Vector attrs = new Vector();
					AttributeDefinition def = ns.getAttributeDefinition(rootOE, "CN");
					ValueComponent comp = def.getSyntax().createValueComponent(ZENWORKS_LICENSE_OBJECT);
					ObjectAttribute attrib = new NDSObjectAttribute(def, new ValueComponent[]{comp});
					attrs.addElement(attrib);

					def = ns.getAttributeDefinition(rootOE, attributeName);
					comp = def.getSyntax().createValueComponent(encodedBytes);
					attrib = new NDSObjectAttribute(def, new ValueComponent[]{comp});
					attrs.addElement(attrib);

					ObjectEntry licenseObject = ns.createObjectEntry(rootOE, ZENWORKS_LICENSE_OBJECT, ZENWORKS_LICENSE_OBJECT);
					NSObject licenseNsObj = ns.createNSObject(licenseObject, attrs);
					// now we want to call create, since there is not an existing Object
					ns.create(licenseNsObj);
					return true;
				}
				catch (SPIException spiEx)
				{
					System.out.println(spiEx);
				}
				catch (Exception e)
				{
					System.out.println("Exception "+e);
				}
			}
		}
		catch (SPIException spiEx)
		{
			System.out.println(spiEx);
		}

		return false;
	}

	/**
	 * This method validates the special code sent to the user for extending the evaluation
	 * period for 90 days.
	 *
	 * @param aCode             - String containing the extension activation code
	 *
	 * @return boolean            - true if the activation code is correct
	 *                            - false if the activation is not correct
	 */
	public static boolean validate90DayExtension(String aCode)
	{
		if (aCode.compareToIgnoreCase(VALID_90_DAY_EXTENSION) == 0)
		{
			return true;
		}
		
		return false;
	}

	/**
	 * This method validates an activation code
	 *
	 * @param aCode             - String containing the activation code
	 * @param product           - Tells which product version of ZenWorks you are loading - 
	 *                            either ZFD(ZenWorks For Desktops) or ZFS (ZenWorks for servers)
	 *                            or ZFH (ZenWorks For Handhelds)
	 *
	 * @return boolean            - true if the activation code is correct
	 *                            - false if the activation is not correct
	 */
	public static boolean validateActivationCode(String aCode, int product)
	{
		String validCode;
		if (product == ZFD)
			validCode = ZFD_ACTIVATION_CODE;
		else if (product == ZFS)
			validCode = ZFS_ACTIVATION_CODE;
		else // (product == ZFH)
			validCode = ZFH_ACTIVATION_CODE;
			
		if ((aCode.compareToIgnoreCase(validCode) == 0) || (aCode.compareToIgnoreCase(SUITE_ACTIVATION_CODE) == 0))
		{
			return true;
		}
		return false;
    }

	/**
	 * This method writes an activattion code to the registry and inserts (or updates) 
	 * the NDS object with it.  A code that does not match the product or the suite
	 * is rejected.
	 * This method also writes the ZENworks licensing information to the tree.  
	 * The return value tells whether the write was successful.
	 *
	 * @param nsObj            - NSObject for the tree you want to use to write the license information during the installation of the product.
	 * @param aCode            - String containing the activation code.
	 * @param product             - Tells which product version of ZenWorks
	 *                              you are loading - 
	 *                              either ZFD(ZenWorks For Desktops) or ZFS (ZenWorks for servers)
	 *                              or ZFH (ZenWorks For Handhelds)
	 * @return boolean - true if the activation is valid
	 *                 - false if the activation is not valid
	 */
	public static boolean saveActivationCode(NSObject nsObj, String aCode, int product)
	{
		return(saveActivationCode(nsObj.getObjectEntry(), aCode, product));
	}
	
	/**
	 * This method writes an activattion code to the registry and inserts (or updates) 
	 * the NDS object with it.  A code that does not match the product or the suite
	 * is rejected.
	 * This method also writes the ZENworks licensing information to the tree.  
	 * The return value tells whether the write was successful.
	 *
	 * @param theObject           - ObjectEntry of the tree you want to use to write the 
	 *                              license information during the installation of the product.
	 * @param aCode               - String containing the activation code.
	 * @param product             - Tells which product version of ZenWorks
	 *                              you are loading - 
	 *                              either ZFD(ZenWorks For Desktops) or ZFS (ZenWorks for servers)
	 *                              or ZFH (ZenWorks For Handhelds)
	 * @return boolean            - true if the activation is valid
	 *                            - false if the activation is not valid
	 */
	public static boolean saveActivationCode(ObjectEntry theObject, String aCode, int product)
	{
		String treeName = theObject.getRoot().getFullName();
		
		String validCode;
		if (product == ZFD)
			validCode = ZFD_ACTIVATION_CODE;
		else if (product == ZFS)
			validCode = ZFS_ACTIVATION_CODE;
		else // (product == ZFH)
			validCode = ZFH_ACTIVATION_CODE;
			
		String[] attributes;
		// determine whether the code is all 3 products or just one product
		if (aCode.compareToIgnoreCase(SUITE_ACTIVATION_CODE) == 0)
		{
			// we want to write out ZFD, ZFS, and ZFH licensing
			attributes = new String[]{ZFD_LICENSE_ATTRIBUTE, ZFS_LICENSE_ATTRIBUTE, ZFH_LICENSE_ATTRIBUTE};
			if (productLicense != null)
			{
				productLicense.isEvaluationVersion = false;
				writeProductLicense(treeName, ZFD, productLicense);
				writeProductLicense(treeName, ZFS, productLicense);
				writeProductLicense(treeName, ZFH, productLicense);
			}
		}
		else if (aCode.compareToIgnoreCase(validCode) == 0)
		{
			// We are dealing with a particular product.
			// it could be that a ZFD activation code was entered for a ZFS product
			// so we need to watch out for that.
			if (product == ZFD)
			{
				attributes = new String[]{ZFD_LICENSE_ATTRIBUTE};
				// and we want to write out the new registry value
				if (productLicense != null)
				{
					productLicense.isEvaluationVersion = false;
					writeProductLicense(treeName, product, productLicense);
				}
				
			}
			else if (product == ZFS)
			{
				attributes = new String[]{ZFS_LICENSE_ATTRIBUTE};
				// and we want to write out the new registry value
				if (productLicense != null)
				{
					productLicense.isEvaluationVersion = false;
					writeProductLicense(treeName, product, productLicense);
				}
			}
			else
			{
				attributes = new String[]{ZFH_LICENSE_ATTRIBUTE};
				// and we want to write out the new registry value
				if (productLicense != null)
				{
					productLicense.isEvaluationVersion = false;
					writeProductLicense(treeName, product, productLicense);
				}
			}
		}
		else
		{
			return false;
		}

		String licenseNumber = new String("ACTIVATIONCODE"+aCode);
		try
		{
			base64 enc = new base64();
			licenseNumber = enc.encode(licenseNumber);
			byte[] encodedBytes = licenseNumber.getBytes();
			AdminNamespace ns = (AdminNamespace)theObject.getObjectType().getNamespace();
			ObjectEntry rootOE = theObject.getRoot();

			// Does the object exist?
			if (ns.doesExist(rootOE, ZENWORKS_LICENSE_OBJECT) == true)
			{
				ObjectEntry licenseObject = ns.getObjectEntry(rootOE, ZENWORKS_LICENSE_OBJECT);
				// If it does exist then proceed with the update
				try
				{
					NSObject licenseNsObj = ns.getDetails(licenseObject);
					NDSObjectAttribute attrib = null;
					for (int i = 0; i < attributes.length; i++)
					{
						// If the attribute does not exist, we have to create it, otherwise
						// just modify the existing one.
						attrib = (NDSObjectAttribute)licenseNsObj.getAttribute(attributes[i]);
						if (attrib == null)
							attrib = CAttribCreator.createOCTET_STRING(licenseNsObj, attributes[i], encodedBytes, null);
						else
							CAttribModifier.modifyOCTET_STRING(attrib,encodedBytes);
					}
					// After the modifies to the NSObject we need to call update on the namespace
					ns.update(licenseNsObj);
					return true;
				}
				catch (SPIException spiEx)
				{
					System.out.println(spiEx);
				}
				catch (Exception e)
				{ 
					System.out.println("Exception "+e);
				}
			}
			else
			{
				try
				{
					// The ZenWorks object does not exist, so it must be created
					Vector attrs = new Vector();
					AttributeDefinition def = ns.getAttributeDefinition(rootOE, "CN");
					ValueComponent comp = def.getSyntax().createValueComponent(ZENWORKS_LICENSE_OBJECT);
					ObjectAttribute attrib = new NDSObjectAttribute(def, new ValueComponent[]{comp});
					attrs.addElement(attrib);
					
					for (int i = 0; i < attributes.length; i++)
					{
						def = ns.getAttributeDefinition(rootOE, attributes[i]);
						comp = def.getSyntax().createValueComponent(encodedBytes);
						attrib = new NDSObjectAttribute(def, new ValueComponent[]{comp});
						attrs.addElement(attrib);
					}
					
					ObjectEntry licenseObject = ns.createObjectEntry(rootOE, ZENWORKS_LICENSE_OBJECT, ZENWORKS_LICENSE_OBJECT);
					NSObject licenseNsObj = ns.createNSObject(licenseObject, attrs);
					
					// now we want to call create, since there is not an existing Object
					ns.create(licenseNsObj);
					return true;
				}
				catch (SPIException spiEx)
				{
					System.out.println(spiEx);
				}
				catch (Exception e)
				{ 
					System.out.println("Exception "+e);
				}
			}
		}
		catch (SPIException spiEx)
		{
			System.out.println(spiEx);
		}
		
		return false;
	}

	static ZENProductLicenseInfo readProductLicense(ObjectEntry oe, String treeName, int product)
	{
		ZENProductLicenseInfo info = null;
		byte[] bytes = null;
		
		// Load registry from file if not already loaded
		if (productLicensesHashTable == null)
		{
			String parent = null;
			File hashFile = null;
			File dir = null;
			
			String osName = System.getProperty("os.name");
			osName = osName.toLowerCase();
			if (osName.startsWith("netware"))
			{
				dir = new File("sys:\\public\\mgmt\\consoleone\\1.2\\lib\\zen");
				if (dir.exists())
				{
					hashFile = new File("sys:\\public\\mgmt\\consoleone\\1.2\\lib\\zen\\licenses.read");
				}
				else
				{
					hashFile = new File("sys:\\public\\mgmt\\licenses.read");
				}
			}
			else if (osName.startsWith("windows"))
			{
				dir = new File("c:\\novell\\consoleone\\1.2\\lib\\zen");
				if (dir.exists() && dir.isDirectory())
				{
					hashFile = new File("c:\\novell\\consoleone\\1.2\\lib\\zen\\licenses.read");
				}
				else
				{
					dir = new File("c:\\novell");
					if (dir.exists() && dir.isDirectory())
					{
						hashFile = new File("c:\\novell\\licenses.read");
					}
					else
					{
						hashFile = new File("c:\\licenses.read");
					}
				}
			}
			else
			{
				try
				{
					// Use the directory of a temporary file as the location of the license file.
					File tempFile = File.createTempFile("test", "test");
					parent = tempFile.getParent();
				}
				catch (IOException e)
				{
					parent = "/";
				}
				hashFile = new File(parent, "licenses.read");
			}
	
			try
			{
				productLicensesHashTable = new HashFile(hashFile, 10);
			}
			catch (Exception ex)
			{
				// The license file could not be opened, so report a
				// configuration error.
				productLicensesHashTable = null;
				info = new ZENProductLicenseInfo();
				info.timeOfLastNag = 0L;
				info.isEvaluationVersion = true;
				info.timeInfoLastRead = System.currentTimeMillis();
				info.numberOfDaysSinceEvalInstall = 0;
				info.configError = true;
				info.timeOfEvalStart = 0L;
				return info;
			}
		}
	
		try
		{
			if (product == ZFD)
				bytes = productLicensesHashTable.get(treeName + " ZFD");
			else if (product == ZFS)
				bytes = productLicensesHashTable.get(treeName + " ZFS");
			else
				bytes = productLicensesHashTable.get(treeName + " ZFH");
		}
		catch (IOException e)
		{
			return readProductLicenseFromNDS(treeName, product, oe);
		}
		
		if (bytes != null)
		{
			info = new ZENProductLicenseInfo();
			info.setFromBytes(bytes);
			
			long timeNow = System.currentTimeMillis();
			
			// If the "time info last read" is older than 24 hours, read direct from NDS
			if ((timeNow > info.timeInfoLastRead + 86400000L) || info.configError)
			{
				// Force a reread of the tree as a 24 hours has passed
				ZENProductLicenseInfo infoRead = readProductLicenseFromNDS(
					treeName, product, oe);
				if (infoRead.configError == true)
				{
					// Reset up the old data for nag and extension
					info.numberOfDaysSinceEvalInstall = (int)((timeNow - info.timeOfEvalStart)
						/86400000L);
					return info;
				}
				else
				{
					return infoRead;
				}
			}
			else
			{
				// Didn't pass 24 hours yet, so just leave the settings as is.
				return info;
			}
		}

		// Need to do a complete read
		return readProductLicenseFromNDS(treeName, product, oe);
	}

	static ZENProductLicenseInfo readProductLicenseFromNDS(String treeName, int product, ObjectEntry oe)
	{
		ZENLicenseInfo zli = getLicenseInfo(oe, product);
		ZENProductLicenseInfo info = null;

		info = new ZENProductLicenseInfo();
		info.timeOfLastNag = 0L;
		info.isEvaluationVersion = !zli.isLicensed;
		info.timeInfoLastRead = System.currentTimeMillis();
		info.numberOfDaysSinceEvalInstall = zli.numberOfDaysSinceEvalInstall;
		info.configError = zli.configError;
		info.timeOfEvalStart = zli.timeOfEvalStart;
	
		if ( !info.configError )
		{
			writeProductLicense(treeName, product, info);
		}
		return info;
	}

	static void writeProductLicense(String treeName, int product, ZENProductLicenseInfo info)
	{
		try
		{
			if (productLicensesHashTable != null)
			{
				if (product == ZFD)
					productLicensesHashTable.put(treeName + " ZFD", info.toBytes());
				else if (product == ZFS)
					productLicensesHashTable.put(treeName + " ZFS", info.toBytes());
				else
					productLicensesHashTable.put(treeName + " ZFH", info.toBytes());
			}
		}
		catch (IOException e)
		{
			// can't do anything in this case except just go meetly along.
		}
	}

	public static boolean checkLicensingFromC1WithNag(
		Shell shell, String treeName, String userFDN, String serverToAuthenticateTo, String pwd, int product)
	{
		try
		{
			Class nsClass = Class.forName("com.novell.admin.ns.nds.jndi.NDSNamespaceImpl");
			AdminNamespace ns = (AdminNamespace)nsClass.newInstance();
			((AuthenticationNamespace)ns).authenticate(userFDN, treeName+"/"+serverToAuthenticateTo, pwd);
			ObjectEntry oe = ns.getObjectEntry(treeName+"/"+userFDN);
			return checkLicensingFromC1WithNag(shell, oe, product, true);
		}
		catch (IllegalAccessException e)
		{
			System.out.println("The ZENWorks license could not be checked becaue of the following exception: "+e.getMessage());
		}
		catch (SPIException e)
		{
			System.out.println("The ZENWorks license could not be checked becaue of the following exception: "+e.getMessage());
		}
		catch (ClassNotFoundException e)
		{
			System.out.println("The ZENWorks license could not be checked becaue of the following exception: "+e.getMessage());
		}
		catch (InstantiationException e)
		{
			System.out.println("The ZENWorks license could not be checked becaue of the following exception: "+e.getMessage());
		}
		return false;
	}

	/**
	 * This method checks for the licensing info and displays an
	 * Evaluation dialog.
	 *
	 * <li> If the product has been licended, the <code>true</code> is returned.
	 * <li> If the product is still in evaluation, this method will use the 
	 *      cached license information to determine whether or not the evaluation
	 *      dialog needs to be displayed to the user.
	 * <li> If the evaluation period has expired or the configuration is in error,
	 *      the return value is <code>false</code>.
	 *
	 * @param shell              - Shell passed in by the probing method. This window will be used in the Evaluation dialog as the parent window.
	 * @param nsObj              - NSObject of the tree to check
	 * @param product             - Tells which product version of ZenWorks
	 *                              you are loading - 
	 *                              either ZFD(ZenWorks For Desktops) or ZFS (ZenWorks for servers)
	 *                              or ZFH (ZenWorks For Handhelds)
     * 
	 * @return boolean            - true if the product may be used
	 *                            - false otherwise
	 */
	public static boolean checkLicensingFromC1WithNag(Shell shell, NSObject nsObj, int product)
	{
		return (checkLicensingFromC1WithNag(shell, nsObj.getObjectEntry(), product, true));
	}

	/**
	 * This method checks for the licensing info and displays an
	 * Evaluation dialog.
	 *
	 * <li> If the product has been licended, the <code>true</code> is returned.
	 * <li> If the product is still in evaluation, this method will use the 
	 *      cached license information to determine whether or not the evaluation
	 *      dialog needs to be displayed to the user.
	 * <li> If the evaluation period has expired or the configuration is in error,
	 *      the return value is <code>false</code>.
	 *
	 * @param shell              - Shell passed in by the probing method. This window will be used in the Evaluation dialog as the parent window.
	 * @param nsObj              - NSObject of the tree to check
	 * @param product             - Tells which product version of ZenWorks
	 *                              you are loading - 
	 *                              either ZFD(ZenWorks For Desktops) or ZFS (ZenWorks for servers)
	 *                              or ZFH (ZenWorks For Handhelds)
	 * @param displayNag					- Do we display the timed nag screen for the user, or not?
     * 
	 * @return boolean            - true if the product may be used
	 *                            - false otherwise
	 */
	public static boolean checkLicensingFromC1WithNag(Shell shell, NSObject nsObj, int product, boolean displayNag)
	{
		return (checkLicensingFromC1WithNag(shell, nsObj.getObjectEntry(), product, displayNag));
	}

	/**
	 * This method checks for the licensing info and displays an
	 * Evaluation dialog.
	 *
	 * <li> If the product has been licended, the <code>true</code> is returned.
	 * <li> If the product is still in evaluation, this method will use the 
	 *      cached license information to determine whether or not the evaluation
	 *      dialog needs to be displayed to the user.
	 * <li> If the evaluation period has expired or the configuration is in error,
	 *      the return value is <code>false</code>.
	 *
	 * @param shell              - Shell passed in by the probing method. This window will be used in the Evaluation dialog as the parent window.
	 * @param oe                 - ObjectEntry of the tree to check
	 * @param product             - Tells which product version of ZenWorks
	 *                              you are loading - 
	 *                              either ZFD(ZenWorks For Desktops) or ZFS (ZenWorks for servers)
	 *                              or ZFH (ZenWorks For Handhelds)
     * 
	 * @return boolean            - true if the product may be used
	 *                            - false otherwise
	 */
	public static boolean checkLicensingFromC1WithNag(Shell shell, ObjectEntry oe, int product)
	{
		return (checkLicensingFromC1WithNag(shell, oe, product, true));
	}
	
	/**
	 * This method checks for the licensing info and displays an
	 * Evaluation dialog.
	 *
	 * <li> If the product has been licended, the <code>true</code> is returned.
	 * <li> If the product is still in evaluation, this method will use the 
	 *      cached license information to determine whether or not the evaluation
	 *      dialog needs to be displayed to the user.
	 * <li> If the evaluation period has expired or the configuration is in error,
	 *      the return value is <code>false</code>.
	 *
	 * @param shell              - Shell passed in by the probing method. This window will be used in the Evaluation dialog as the parent window.
	 * @param oe                 - ObjectEntry of the tree to check
	 * @param product             - Tells which product version of ZenWorks
	 *                              you are loading - 
	 *                              either ZFD(ZenWorks For Desktops) or ZFS (ZenWorks for servers)
	 *                              or ZFH (ZenWorks For Handhelds)
	 * @param displayNag					- Do we display the timed nag screen for the user, or not?
     * 
	 * @return boolean            - true if the product may be used
	 *                            - false otherwise
	 */
	public static boolean checkLicensingFromC1WithNag(Shell shell, ObjectEntry oe, int product, boolean displayNag)
	{
		// Read license reg entry
		String treeName = oe.getRoot().getFullName();
		productLicense = readProductLicense(oe, treeName, product);
	
		if (productLicense.isEvaluationVersion)
		{
			// We could have a very old time stamp here (i.e. the program
			// has been sitting around for a long time). In this case, the 
			// readProductLicense method will handle those cases for us properly.
			long timeNow = System.currentTimeMillis();
			if ((timeNow > productLicense.timeOfLastNag + 86400000L)
					|| (productLicense.numberOfDaysSinceEvalInstall > 89)
					|| (productLicense.configError))
			{
				// Open the dialog only if the last nag was more than 5 seconds ago.
				if (displayNag && (timeNow > productLicense.timeOfLastNag + 5000L))
				{
					productLicense.timeOfLastNag = timeNow;
					// Write out to the registry that we've nagged here so we don't
					// nag here again after another 24 hours.
					writeProductLicense(treeName, product, productLicense);
			
					EvaluationVersionDlg dlg = new EvaluationVersionDlg(shell, oe, productLicense, product, treeName);
					dlg.launch();
					
					productLicense = readProductLicense(oe, treeName, product);
				}
				
				if ((productLicense.configError)
					|| ((productLicense.isEvaluationVersion)
					&& (productLicense.numberOfDaysSinceEvalInstall > 89)))
				{
					// The trial period is exhausted or the configuration is in error.
					return false;
				}
			}
		}

		return true;
	}
	
	/**
	 * This method checks for the licensing info without displaying dialogs
	 * for user in IMgr.
	 *
	 * The return value is a boolean that is true if the user
	 * should be prompted for a license or activation.
	 *
	 * @param nsObj               - NSObject of the tree you want to use to write
	 *                              the license information during the installation of the product.
	 * @param product             - Tells which product version of ZenWorks
	 *                              you are loading - 
	 *                              either ZFD(ZenWorks For Desktops) or ZFS (ZenWorks for servers)
	 *                              or ZFH (ZenWorks For Handhelds)
	 * @param returnLicenseInfo   - The licence info, basically a POD, for use by the caller
     * 
	 * @return boolean            - true if nag user for license code, false otherwise                                           
	 */
	public static boolean checkLicensingFromIMgrWithNag(NSObject nsObj,
		int product, ZENLicenseInfo returnLicenseInfo)
	{
		return (checkLicensingFromIMgrWithNag(nsObj.getObjectEntry(), product, returnLicenseInfo));
	}

	/**
	 * This method checks for the licensing info without displaying dialogs
	 * for user in IMgr.
	 *
	 * The return value is a boolean that is true if the user
	 * should be prompted for a license or activation.
	 *
	 * @param theObject           - ObjectEntry of the tree you want to use to write
	 *                              the license information during the installation of the product.
	 * @param product             - Tells which product version of ZenWorks
	 *                              you are loading - 
	 *                              either ZFD(ZenWorks For Desktops) or ZFS (ZenWorks for servers)
	 *                              or ZFH (ZenWorks For Handhelds)
	 * @param returnLicenseInfo   - The licence info, basically a POD, for use by the caller
     * 
	 * @return boolean            - true if nag user for license code, false otherwise                                           
	 */
	public static boolean checkLicensingFromIMgrWithNag(ObjectEntry theObject,
		int product, ZENLicenseInfo returnLicenseInfo)
	{
		// Read license reg entry
		String treeName = theObject.getRoot().getFullName();
		productLicense = readProductLicense(theObject, treeName, product);
		returnLicenseInfo.isLicensed = !productLicense.isEvaluationVersion;
		returnLicenseInfo.numberOfDaysSinceEvalInstall =
			productLicense.numberOfDaysSinceEvalInstall;
		returnLicenseInfo.configError = productLicense.configError;
		returnLicenseInfo.timeOfEvalStart = productLicense.timeOfEvalStart;
	
		if (productLicense.isEvaluationVersion)
		{
			// We could have a very old time stamp here (i.e. the program
			// has been sitting around for a long time). In this case, the
			// readProductLicense method will handle those cases for us
			// properly.
			long timeNow = System.currentTimeMillis();
			if ((timeNow > productLicense.timeOfLastNag + 86400000L
				|| productLicense.numberOfDaysSinceEvalInstall > 89))
			{
				productLicense.timeOfLastNag = timeNow;
			
				// Write out to the registry that we've nagged here so we don't
				// nag here again after another 24 hours.
				writeProductLicense(treeName, product, productLicense);
				return true;
			}
		}
		
		return false;
	}

	public static boolean checkLicensingFromC1WithNag(Shell shell, NSObject nsObj)
	{
		return (checkLicensingFromC1WithNag(shell, nsObj.getObjectEntry(), true));
	}

	public static boolean checkLicensingFromC1WithNag(Shell shell, NSObject nsObj, boolean displayNag)
	{
		return (checkLicensingFromC1WithNag(shell, nsObj.getObjectEntry(), displayNag));
	}

	public static boolean checkLicensingFromC1WithNag(Shell shell, ObjectEntry oe)
	{
		return (checkLicensingFromC1WithNag(shell, oe, true));
	}

	public static boolean checkLicensingFromC1WithNag(Shell shell, ObjectEntry oe, boolean displayNag)
	{
		String treeName = oe.getRoot().getFullName();
		ZENProductLicenseInfo zfdProductLicense = readProductLicense(oe, treeName, ZFD);
		ZENProductLicenseInfo zfsProductLicense = readProductLicense(oe, treeName, ZFS);
		ZENProductLicenseInfo zfhProductLicense = readProductLicense(oe, treeName, ZFH);
		
		if (zfdProductLicense.isEvaluationVersion &&
				zfsProductLicense.isEvaluationVersion &&
				zfhProductLicense.isEvaluationVersion)
		{
			if (zfdProductLicense.timeOfLastNag >= zfsProductLicense.timeOfLastNag)
			{
				 // ZFD nagged no earlier than ZFS
				if (zfdProductLicense.timeOfLastNag >= zfhProductLicense.timeOfLastNag) 
				{
					// ZFD latest and also later than ZFH, so try for the ZFD nag screen
					return (checkLicensingFromC1WithNag(shell, oe, ZFD, displayNag));
				}
				else
				{
					// ZFH was nagged most recently
					return (checkLicensingFromC1WithNag(shell, oe, ZFH, displayNag));
				}
			}
			else
			{
				// ZFS later than ZFD
				// Check ZFS vs ZFH
				if (zfsProductLicense.timeOfLastNag >= zfhProductLicense.timeOfLastNag)
				{
					// ZFS was nagged most recently
					return (checkLicensingFromC1WithNag(shell, oe, ZFS, displayNag));
				}
				else
				{
					// No, it actually was ZFH
					return (checkLicensingFromC1WithNag(shell, oe, ZFH, displayNag));
				}
			}
		}
		else
		{
			return true;
		}
	}

}
