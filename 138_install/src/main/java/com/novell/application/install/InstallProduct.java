package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.service.registry.RegistryException;
import com.novell.service.registry.RegistryKey;
import com.novell.service.registry.RegistryKeyFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * InstallProduct specifies product information needed to integrate a product with an operating system. Under
 * NetWare, each product has a <b>productID</b> of up to 8 characters that is recorded in the products database.<p>
 *
 * When the <b>checkExists</b> attribute is set, or the response file sets "OverwriteNewerProducts=FALSE", the
 * product's version is compared with the version already recorded on the target. If overwriting is allowed, the
 * user is asked whether to overwrite an existing version that is the same or newer; otherwise a newer existing
 * version causes the product to be deselected.
 */
public class InstallProduct extends InstallContainer implements Serializable
{
	final static long serialVersionUID = -6364483069209445613L;
	private String productID;
	private boolean checkExists;
	private String website;
	private String copyright;
	/** flag to tell nodeValidateSelection() product existence checking has been done */
	transient boolean alreadyCheckedExists = false;
	/** flag controlling whether newer installed products may be overwritten */
	transient boolean overwriteNewerProducts;

	static private ClassInfo[] attributeList = null;
	/**
	 * The list is built once on first use. Its names must match the strings handled by
	 * setAttribute and getAttribute.
	 */
	static private void checkAndInitAttributeList() throws ClassNotFoundException
	{
		if (attributeList == null)
		{
			attributeList = new ClassInfo[4];
			attributeList[0] = new ClassInfo("productID", Class.forName("java.lang.String"),null, null);
			attributeList[1] = new ClassInfo("checkExists", Class.forName("java.lang.Boolean"),null, null);
			attributeList[2] = new ClassInfo("website", Class.forName("java.lang.String"),null, null);
			attributeList[3] = new ClassInfo("copyright", Class.forName("java.lang.String"),null, null);
		}
	}
	/**
	* Returns the number of the InstallProduct object attributes.<p>
	 * 
	 * @return The number of attributes as an int.
	 */
	public int getAttrCount() throws ClassNotFoundException
	{ 
		checkAndInitAttributeList();
		return attributeList.length + super.getAttrCount(); 
	}
	/**
	* Returns the InstallProduct object attributes. <p>
	*
	* @param i
	* Indexes past the superclass attributes select, in order,
	* 	 the productID, the checkExists flag, the website and the copyright.
	* @return A ClassInfoProxy object specifying information about the attribute.
	*/
	public ClassInfoProxy getAttrItem(int i) throws ClassNotFoundException
	{ 
		checkAndInitAttributeList();
		int baseAttrCount = super.getAttrCount();
		if (i < baseAttrCount)
		{
			return super.getAttrItem(i); 
		}
		else if (i < baseAttrCount + attributeList.length)
		{
			return(attributeList[i-baseAttrCount]);
		}
		else
		{
			return (null); 
		}
	}
	/**
	* Returns the InstallProduct object attributes. <p>
	*
	* @param attrName 
	* A value for attrName == "productID" returns the productID.
	* 	 attrName == "checkExists" returns the checkExists flag.
	* 	 attrName == "website"  returns the website
	* 	 attrName == "copyright"  returns the copyright
	* @return A ClassInfoProxy object specifying information about the attribute.
	*/
	public ClassInfoProxy getAttrItem(String attrName) throws ClassNotFoundException 
	{ 
		checkAndInitAttributeList();
		for (int i = 0; i< attributeList.length; i++)
		{
			ClassInfo ci = attributeList[i];
			if (ci.getName().equals(attrName))
			{
				return(ci);
			}
		}
		// Names not listed here fall through to the superclass.
		return super.getAttrItem(attrName); 
	}
	/** 
	* Sets the value of the specified InstallProduct attribute.
	*
	* @param attrName
	* 	attrName == "productID" sets the productID.
	*	attrName == "checkExists" sets the checkExists flag.
	* 	attrName == "website" sets the website.
	* 	attrName == "copyright" sets the copyright.
	* @param attrValue Value to set the attribute to.
	*/
	public void setAttribute(String attrName, Object attrValue)
	{
		if (attrName.equals("productID"))
		{
			productID = (String) attrValue;
		}
		else if (attrName.equals("checkExists"))
		{
			// The value must be a Boolean; anything else throws ClassCastException, and null
			// throws NullPointerException.
			checkExists = ((Boolean) attrValue).booleanValue();
		}
		else if (attrName.equals("website"))
		{
			website = (String) attrValue;
		}
		else if (attrName.equals("copyright"))
		{
			copyright = (String) attrValue;
		}
		else
		{
			super.setAttribute(attrName, attrValue);
		}
	}
	/** 
	 * Gets the value of the specified InstallProduct attribute object.<p>
	 *
	 * @param attrName
	 * 	attrName == "productID" gets the productID.
	 * 	attrName == "checkExists" gets the checkExists flag.
	 *  attrName == "website" gets the website.
	 *  attrName == "copyright" gets the copyright.
	 * @return The value of the attribute as an Object.
	 */
	public Object getAttribute(String attrName)
	{
		if (attrName.equals("productID"))
		{
			return (Object) productID;
		}
		if (attrName.equals("checkExists"))
		{
			return (Object) new Boolean(checkExists);
		}
		if (attrName.equals("website"))
		{
			return (Object) website;
		}
		if (attrName.equals("copyright"))
		{
			return (Object) copyright;
		}
		return super.getAttribute(attrName);
	}
	/**
	 * Returns the product ID.
	 *
	 * @return String
	 */
	public String getProductID()
	{
		return productID;
	}
	/**
	 * Sets the product ID.
	 *
	 * @param set the new product ID
	 */
	public void setProductID(String set)
	{
		productID = set;
	}
	/**
	 * Returns the website.
	 *
	 * @return String
	 */
	public String getWebsite()
	{
		return website;
	}
	/**
	 * Sets the website.
	 *
	 * @param set the new website
	 */
	public void setWebsite(String set)
	{
		website = set;
	}
	/**
	 * Returns the copyright text.
	 *
	 * @return String
	 */
	public String getCopyright()
	{
		return copyright;
	}
	/**
	 * Sets the copyright text.
	 *
	 * @param set the new copyright text
	 */
	public void setCopyright(String set)
	{
		copyright = set;
	}
	/** 
	 * InstallProduct constructor method; creates a new InstallProduct object, which specifies product information needed
	 * to integrate a product with an operating system.
	 */
	public InstallProduct()
	{
		super();
		setDisplayable();
		setChangeable();
		setProduct(); 
		checkExists=false;
	}

	/**
	 * The nodeInitialize method implements InstallNodeInterface
	 **/
	public void nodeInitialize()
	{
		ResponseFile rf = ToolKit.getDefaultToolKit().getResponseFile();
		if (rf != null)
		{
			// Only an explicit FALSE disables overwriting; any other value or a missing key
			// enables it. Without a response file the transient flag keeps its default false, so
			// newer products are then not overwritten.
			String val = rf.getString("Initialization", "OverwriteNewerProducts");
			if ((val != null) && (val.equalsIgnoreCase("FALSE")))
					overwriteNewerProducts = false;
			else
				overwriteNewerProducts = true;
		}
		super.nodeInitialize();
	}
	
	/**
	 * The nodeValidateSelection method implements InstallNodeInterface.</p>
	 *
	 * @return boolean
	 * True if the selection is valid, false otherwise.</p>
	 **/
	public boolean nodeValidateSelection()
	{
		boolean returnValue = super.nodeValidateSelection();
		/** check for existence only if selected, the flag is on, and we haven't checked before */
		if ((returnValue && checkExists && !alreadyCheckedExists) || // checked selected and haven't checked before
		    (returnValue && (!overwriteNewerProducts)))             // or, we want to check for overwriting newer products
		{
			// The first clause runs once per object because of this flag. The second clause
			// ignores the flag, so when overwriting newer products is disabled, the check repeats
			// on every validation.
			alreadyCheckedExists = true;  // only check once
			getOverwriteOption();
			InstallLog installLog;
			MessageBox overwriteMsgBox;
            int selection;
    		
			switch (Util.getOStype())
			{
				case 1: // NetWare
				{
					if (getProductID() == null || getProductID().equals(""))
						break;  // if productID field not specified so cannot be already installed.
					NInPDB ninpdb = new NInPDB();
				    int listError;
				    /** open the PDB database */
				    if ((listError = ninpdb.open()) == 0)
				    {
				    	/** find the productID in the PDB database */
				    	if ((listError = ninpdb.getProductInfo(getProductID())) == 0)
				    	{
				    		/** build our product version string */

				    		String currentVer = new StringBuffer().append(getMajorVersion()).append(".").append(getMinorVersion()).append(".").append(getRevision()).toString();
				    		String existingVer =  ninpdb.getStringProductVersion();
				    		int compareResult = 0;
				    		
				    		// A missing recorded or current version leaves compareResult at 0, so
				    		// it counts as the same version. With overwriting allowed the user is
				    		// still asked; with it disallowed the product stays selected.
				    		if ((existingVer == null) || (currentVer == null))
				    		{
				    			if (currentVer == null)
				    				currentVer = "";
				    			if (existingVer == null)
				    				existingVer = "";
				    		}
				    		else 
				    		{
				    			existingVer = existingVer.trim();
				    			compareResult = CompareVersionStrings(currentVer,existingVer); 
				    		}
			    			/** Our product takes precedence if compareResult > 0;
			    				otherwise the existing product is the same or newer.
			    			**/
			    			if (compareResult <= 0)
			    			{
				    		/** get our MessageFile and display it if necessary */
				            PropertiesMsgFile msgFile = Driver.getInstance().getMsgFile();
				            Object[] arguments = new Object[3];
				            arguments[0] = ninpdb.getStringProductDescription();
				            arguments[1] = existingVer;
				            arguments[2] = currentVer;
			
				            installLog = Driver.getInstance().getLogFile();
			
				            // With overwriting disallowed, only a strictly newer recorded version
				            // deselects the product, and returnValue stays true. An equal version
				            // is left selected without asking.
				            if (!overwriteNewerProducts)  
            				{
            					if (compareResult < 0)
            					{
		            				unSetSelected();
		            				installLog.writeLogFile(this, 1, 1, 1,
                                  	msgFile.getMessage("InstallProduct.AlreadyExistsLogMessage", arguments));            						
            					}
		            		}
		            		else
		            		{
	               				String message = msgFile.getMessage("InstallProduct.AlreadyExistsMessage", arguments);
	               				String title   = msgFile.getMessage("InstallProduct.AlreadyExistsTitle");
	               				overwriteMsgBox = new MessageBox(Driver.getInstance().getDriverUI(), title, message, 6, 2);
		               			selection = overwriteMsgBox.display();
		               			overwriteMsgBox.dispose();
			               		// Deselecting here also makes the validation fail, unlike the
			               		// branch above that only deselects and logs.
			               		if (selection == 4)
			               		{
										unSetSelected();
										installLog.writeLogFile(this, 1, 1, 1,
	                                  	msgFile.getMessage("InstallProduct.AlreadyExistsLogMessage", arguments));
				    					returnValue = false;
							    }
		            		}
			    			}
				    	}
				    	
				    	/** close the PDB database */
				    	if ((listError = ninpdb.close()) != 0)
				    	{
				    		System.out.println("InstallProduct.nodeValidateSelection:error closing products.dat");
				    	}
				    	
				    }
				}
				break;
			}
		}
		return(returnValue);
	}
	
	/**
	 * CompareVersionStrings splits the versions into tokens separated by "."
	 * It compares those tokens numerically when both are numbers, else as strings, until it finds one that is different.
	 * If such a token exists, the result is the comparison of those two tokens.
	 * If all compared tokens are equal, the result is 0; if either version has no tokens, it is 100.
	 *
	 @return int result is > 0 iff the currentVer takes precedence over the existingVer, =0 if equal, or < 0 if not 
	 */
	int CompareVersionStrings(String currentVer, String existingVer)
	{ 
		// 100 survives only when either version has no tokens at all, such as an empty string.
		int result=100;
		
		// A null current version yields -1 and a null existing one yields 1. Because of this,
		// preSelectionAnalyze selects the product when the recorded version is null.
		if (currentVer == null) 
					return(-1);
		if (existingVer == null) 
		{
				 return(1); 
		}
		StringTokenizer st1 = new  StringTokenizer(currentVer, "." );
		StringTokenizer st2 = new  StringTokenizer(existingVer, "." );

		// Tokens compare as numbers when both are numeric, else as strings, and extra tokens in the longer version are ignored. For
		// example, "5.1.2" against "5.1.0" gives '2' - '0' = 2, and "5.1" against "5.1.3" gives 0.
		while (st1.hasMoreElements() && st2.hasMoreElements())
		{
			String s1 = st1.nextToken(); 
			String s2 = st2.nextToken(); 
			try
			{
				result = Integer.parseInt(s1) - Integer.parseInt(s2);
			}
			catch (NumberFormatException nfe)
			{
				result = s1.compareTo(s2);
			}
			if (result != 0)
				break;  /** we broke out when we found 2 tokens that are different */
		}

		return(result);
	}

	
	/**
	* For installing product information, this method defines the series of tasks that the installation engine performs. 
	* This method is invoked when installing to an installation target. If successful, this method performs the following:<ul>
	* <LI> Starts the <b>nodeAdd</b> method of the superclass</LI>
	* <LI> For NetWare targets, records the product in the products database; for Windows targets, adds
	*      an uninstall entry to the registry.</LI>
	* </ul> 
	*
	* @param cmnd An encoded value indicating the activity to perform.
	* @param target Location that the installation is targeted to.
	* @param ndyn Node information.
	* @param parent Node information.
    * @param parArr receives the node added, if not null. 
    * See <b>InstallNode.nodeAdd</b> for details.
	* @return int
	* Value is 0 for success.</p>
   * @exception ProfileException
	*  if any modifications to the product's entry in the profile fails.
   * @exception InstallException
	*  if any activity to add client software fails. The installation log contains more specific
	*  error information. 
	 */
	public int nodeAdd(byte cmnd, InstallLocationProxy target, InstallNodeProxy ndyn,
						InstallNodeProxy parent, InstallNodeProxy parArr[]) 
		throws ProfileException, InstallException
	{
		int result;
		String targetServer = null;
        Driver drivThis = Driver.getInstance();
		if ( (result = super.nodeAdd(cmnd, target, ndyn, parent, parArr)) == 0 )
		{
			if (target != null)
				targetServer = target.getServerName();
			int pathType = Driver.getInstance().getPathType(targetServer); 
			// NetWare targets are recorded in the products database and Windows targets in the
			// registry. Both steps are skipped when productID is empty.
			if ((pathType == FileLocation.PATH_TYPE_LOCALNETWARE) || 
				 (pathType == FileLocation.PATH_TYPE_REMOTENETWARE) )
			{
				if (getProductID() != null && !getProductID().equals(""))
				{
					String targetName;
					// A missing target or one naming this host is opened as the local database by passing null.
					if (targetServer == null || targetServer.equalsIgnoreCase(new NINativeRoutines().getHostName()))
					{
						targetName = null;
					}
					else
					{
						targetName = targetServer;
					}	
                    NInPDB ninpdb = new NInPDB(targetName);
				int err = 0;
    			System.out.println("InstallProduct.nodeAdd: Opening products database, targetServer="+targetName);
				if ( (err = ninpdb.open()) == 0)
				{
		    		// The database entry is keyed by the first parent's productID, while the
		    		// version and uninstall line written below come partly from this node.
		    		if ( (err = ninpdb.getProductInfo(((InstallProduct)parArr[0]).getProductID())) == 0)
		    		{
		    			/** if the entry is found, it already exists in the product.dat
		    			   and is removed before it is added again */
		    			removeProductsDatEntry(((InstallProduct)parArr[0]).getProductID(), targetName);
		    		}
		    		
		    		// A new entry is written only when this second lookup finds nothing; otherwise
		    		// the product is reported as already present.
		    		if ( (err = ninpdb.getProductInfo(((InstallProduct)parArr[0]).getProductID())) != 0)
		    		{
		    			StringBuffer productVer = new StringBuffer(); // current product version
		    			/** set the product version */
		    			productVer.append(getMajorVersion());
		    			productVer.append(".");
		    			productVer.append(getMinorVersion());
		    			productVer.append(".");
		    			productVer.append(getRevision());
		    			ninpdb.setProductVersion(productVer.toString());

		    			String tmpx = parArr[0].getDescriptiveName();
		    			if (tmpx == null)
		    				tmpx = parArr[0].getName();
		    			ninpdb.setProductDescription(tmpx);
		    			InstallLocationProxy ilp = null;
                        
						/** build the uninstall command line */
						productVer.setLength(0);
                        // The buffer is reused for the uninstall command. For example, with no
                        // relative directory, ID name Prod, productID ABC, location LOC and
                        // session 3, it becomes SYS:\NI\UPDATE\BIN\NIRmv update "Prod" ABC "LOC"
                        // 3.
                        productVer.append("SYS:");
						productVer.append("\\NI\\UPDATE\\BIN\\");

                        productVer.append("NIRmv ");
						if (drivThis.getNITargetRelativeDirectory() == null)
                            productVer.append("update");
                        else
						    productVer.append(drivThis.getNITargetRelativeDirectory());
						productVer.append(" ");
                        
                        
                        productVer.append("\"");
                        productVer.append(parArr[0].getIDName());
                        productVer.append("\"");
                        productVer.append(" ");
                        
                        productVer.append((((InstallProduct)parArr[0]).getProductID()));
                        
						// The location ID and session number are appended only when the first
						// parent has a destination location.
						if (parArr[0].getDestinationLocationCnt(true) > 0)
                        {
                        
							productVer.append(" ");
							ilp = parArr[0].getDestinationLocation(0);
    						productVer.append("\"");
			    			productVer.append(ilp.getLocationID());
			    			productVer.append("\"");
			    			productVer.append(" ");
							productVer.append(ilp.getSessionNumber());
                        }
		    			ninpdb.setUninstallNLM(productVer.toString());
		    			if ( (err = ninpdb.updateProductInfo()) != 0)
						{
							if (Driver.debugNodeAdd())
		    					System.out.println("InstallProduct.nodeAdd: Product "+((InstallProduct)parArr[0]).getIDName()+" add failed for Products.Dat database.");
						}
		    		}
		    		else
		    		{
						if (Driver.debugNodeAdd())
		    				System.out.println("InstallProduct.nodeAdd: Product "+((InstallProduct)parArr[0]).getIDName()+" already exists in Products.Dat database.");
		    		}

		    		if ( (err = ninpdb.close()) != 0)
					{
						if (Driver.debugNodeAdd())
		    				System.out.println("InstallProduct.nodeAdd: Product "+((InstallProduct)parArr[0]).getIDName()+" close failed for Products.Dat database.");
					}
		    	}
		    	else
		    	{
					if (Driver.debugNodeAdd())
		    			System.out.println("InstallProduct.nodeAdd: Product "+((InstallProduct)parArr[0]).getIDName()+" open failed for Products.Dat database.");
		    	}
				}
                else
				{
	    			PropertiesMsgFile pmf = new PropertiesMsgFile();
					Object args[] = new Object[1];
					args[0] = getIDName();
	    			drivThis.getLogFile().writeLogFile(this, 1, 4, 0, pmf.getMessage("InstallProduct.NoNetWareProductID", args));

				}
			}
			else if (pathType == FileLocation.PATH_TYPE_WINDOWS)
			{
				if (getProductID() != null && !getProductID().equals(""))
	    			addToWinRegistry(parArr[0].getSessionNumber());
			}
			else
			{
				if (Driver.debugNodeAdd())
					System.out.println("InstallProduct.nodeAdd: Unsupported OS type");
			}
		}
		// The result reflects only the superclass step; products database and registry failures
		// are logged or printed, never returned.
		return(result);
	}

	/**
	 * Creates an uninstall key named by productID under the machine-wide Uninstall key. Registry
	 * errors are logged and not rethrown.
	 */
	void addToWinRegistry(int sessionNbr)
	{
		new RegistryKeyFactory();
		RegistryKey rootreg = null;
		RegistryKey Uninsreg = null;
		RegistryKey swreg = null;
		InstallLog installLog;
        installLog = Driver.getInstance().getLogFile();
	
		try
		{
			rootreg = RegistryKeyFactory.getRegistryKey(0x80000002, 0x3f); // HKEY_LOCAL_MACHINE
			/**get Uninstall subkey **/
			swreg = rootreg.lookup("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall");
			Uninsreg = swreg.create(getProductID(), 0x3f);
			String DisplayName = getDescriptiveName();
			// Only an empty descriptive name falls back to productID; null is passed on as it is.
			if ("".equals(DisplayName))
				DisplayName = getProductID();
			Uninsreg.setStringValue("DisplayName", DisplayName);
			String sep = Util.getFileSeparator();
			String installPath = Driver.getInstance().getNITargetBaseDirectory()+sep+"bin"+sep+"install.exe";
			// The stored command takes the form <base>\bin\install.exe -remove ..\data\ip.db
			// ..\data\remove.rsp <IDName> 0 <productID>, using the platform file separator for the
			// first part.
			Uninsreg.setStringValue("UninstallString", installPath+ " -remove ..\\data\\ip.db ..\\data\\remove.rsp "+getIDName()+" 0 "+getProductID());
		} 
		catch (RegistryException e)
		{
			doLogInfo("InstallProduct.CreateEntryException");
			if (installLog != null)
            	installLog.writeLogFile(this, 1, 0, e);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			doLogInfo("InstallProduct.CreateThrowable");
		}
	}

	/**
	 * Deletes the product's uninstall key. Failures are logged, not thrown.
	 */
	void removeFromWinRegistry()
	{
		new RegistryKeyFactory();
		RegistryKey rootreg = null;
		RegistryKey swreg = null;
	
		try
		{
			rootreg = RegistryKeyFactory.getRegistryKey(0x80000002, 0x3f); // HKEY_LOCAL_MACHINE
			/**get Uninstall subkey **/
			swreg = rootreg.lookup("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall");
			swreg.lookup(getProductID());
			swreg.delete(getProductID()); // delete the key
		} 
		catch (RegistryException e)
		{
			doLogInfo("InstallProduct.RemoveEntryException");
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			doLogInfo("InstallProduct.RemoveThrowable");
		}
	}

	/**
	* Defines a series of tasks performed by the installation engine for removing product information.  <p>
	* This method is invoked when removing from an installation target.	If successful, this method 
	* performs the following:<ul>
	* <LI> Starts the nodeRemove method of the superclass. </LI>
	* <LI> For NetWare targets, removes the product from the products database; for Windows targets,
	*      removes the uninstall entry from the registry.
	* </LI>
	* </ul>
	*
	* @param cmnd
	* A byte indicating the activity being performed.
	* @param target A location that the installation is targeting.
	* @return int
	*  Success if 0.</p>
   * @exception InstallException
	*  if any activity to remove client software fails. The installation log contains more specific
	*  error information. 
	 */
	public int nodeRemove(byte cmnd, InstallLocationProxy target) throws InstallException
	{
		int result;
		String targetServer = null;
		System.out.println("InstallProduct.NodeRemove");
        Driver drivThis = Driver.getInstance();

		if ( (result = super.nodeRemove(cmnd, target)) == 0 )
		{
			if (target != null)
				targetServer = target.getServerName();
			int pathType = Driver.getInstance().getPathType(targetServer); 
			if ((pathType == FileLocation.PATH_TYPE_LOCALNETWARE) || 
				 (pathType == FileLocation.PATH_TYPE_REMOTENETWARE) )
			{
				if (getProductID() != null && !getProductID().equals(""))
				{
		    		// Unlike nodeAdd, the server name is passed on as given, without mapping this
		    		// host to null.
		    		removeProductsDatEntry(getProductID(), targetServer);
				}
                else
				{
	    			PropertiesMsgFile pmf = new PropertiesMsgFile();
					Object args[] = new Object[1];
					args[0] = getIDName();
	    			drivThis.getLogFile().writeLogFile(this, 1, 4, 0, 
							pmf.getMessage("InstallProduct.NoNetWareProductID", args));
				}
			}
			else if (pathType == FileLocation.PATH_TYPE_WINDOWS)
			{
				if (getProductID() != null && !getProductID().equals(""))
					removeFromWinRegistry();
			}
			else
			{
				if (Driver.debugNodeAdd())
					System.out.println("InstallProduct.nodeRemove: Unsupported OS type");
			}
		}
		return(result);
	}
	/**
	 * Clone method: Returns a clone of <b>InstallProduct</b>.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		InstallProduct other = (InstallProduct) super.clone();
		other.setProductID(this.getProductID());
		return other;
	}

	/**
	* Verifies that the object data is correct.
	*
	* @param log 
	* Information about the error to log if the data is incorrect.
	* @return Success on verification of the product object information: at least one destination
	*  location, and a productID of at most 8 characters that is unique in the profile.
	* Error information about the installation is written back to the installation log.
	*/
	public boolean dbValidate(InstallLog log)
	{
		boolean valid = super.dbValidate(log);
		if (getDestinationLocationCnt(true) == 0)
		{
	       PropertiesMsgFile pmf = new PropertiesMsgFile();
	       Object[] arguments = new Object[2];
	       arguments[0] = getIDName();
	       arguments[1] = this.getClass().getName();
	       log.writeLogFile(this, 1, 4, 3,
	                       pmf.getMessage("InstallNode.NoDestinationLocation", arguments));
		   valid = false;
		}

		// A missing productID is logged but does not make the validation fail. nodeAdd and
		// nodeRemove then skip the products database and registry.
		if (getProductID() == null || getProductID().equals(""))
		{
	       PropertiesMsgFile pmf = new PropertiesMsgFile();
	       Object[] arguments = new Object[1];
	       arguments[0] = getIDName();
	       log.writeLogFile(this, 1, 4, 2,
	                       pmf.getMessage("InstallProduct.NoProductID", arguments));
		}
		else
		{
			// More than 8 characters fails, matching the productID limit for the products
			// database.
			if (getProductID().length() > 8)
			{
		        PropertiesMsgFile pmf = new PropertiesMsgFile();
		        Object[] arguments = new Object[1];
		        arguments[0] = getIDName();
		        log.writeLogFile(this, 1, 4, 3,
		                       pmf.getMessage("InstallProduct.ProductIDTooLong", arguments));
		 	   valid = false;
			}
			else
			{
				Enumeration e;
				try
				{
					// The search includes this object itself, so more than one match means another
					// product shares the ID.
					e = this.getMyProfile().findObjects("com.novell.application.install.InstallProduct", "productID", getProductID());
					int cnt = 0;
					while (e.hasMoreElements())
					{
						e.nextElement();
						cnt++;
					}
					if (cnt > 1)
					{
				        PropertiesMsgFile pmf = new PropertiesMsgFile();
				        Object[] arguments = new Object[1];
				        arguments[0] = getIDName();
				        log.writeLogFile(this, 1, 4, 3,
				                       pmf.getMessage("InstallProduct.ProductIDNotUnique", arguments));
					   	valid = false;
					}
				}
				catch(ProfileException pe)
				{
					// If the profile search fails, uniqueness is left unchecked and validity is
					// unchanged.
					System.out.println("InstallProduct.dbValidate: exception");
				}
			}
		}	
		return(valid);
	}
    /**
     * Does pre-selection checks on NetWare: selects this product if the version recorded in the
     * products database is older, and removes entries that have no product description.
     * @return boolean, always 'true'.
    */
	public boolean preSelectionAnalyze()
	{
		// This method only ever selects the product, never deselects it. It returns true even when
		// the database cannot be opened.
		boolean success = true;
		if (Util.getOSType() != 1) // if not netware,
			return(success);       // do not need to check
		int result;
		String targetName=null;
		try
		{
			// The first destination's server is used; any failure falls back to null, the current
			// server.
			InstallLocationProxy ilpTarget = getDestinationLocation(0);
			if (ilpTarget != null)
				targetName = ilpTarget.getServerName();
		}
		catch(Exception ex)
		{
			targetName = null; // use current
		}

		new NINativeRoutines().getHostName();
		// A local NetWare path is opened as null, as nodeAdd does for this host.
		if (Driver.getInstance().getPathType(targetName) == FileLocation.PATH_TYPE_LOCALNETWARE)
			targetName = null;

        NInPDB ninpdb = new NInPDB(targetName);
		
        if ( (result = ninpdb.open()) == 0)
	    {
	    	if (getProductID() != null)
	    	{
	    		if ( (result = ninpdb.getProductInfo(getProductID())) == 0)
	    		{
		    		if (ninpdb.getStringProductDescription() != null)
		    		{
		    			String ver = ninpdb.getStringProductVersion();
		    			StringBuffer productVer = new StringBuffer();
		    			productVer.append(getMajorVersion());
		    			productVer.append(".");
		    			productVer.append(getMinorVersion());
		    			productVer.append(".");
		    			productVer.append(getRevision());

			    		// The product is selected only when its version takes precedence, or when
			    		// the recorded version is null, which compares as 1.
			    		if (CompareVersionStrings(productVer.toString(), ver) > 0)
						{
			    			select();
						}
		    		}
		    		else
		    				// a product.dat entry with no product description is a leftover
							// entry, so it is removed here
		    		{
		    			removeProductsDatEntry(getProductID(), targetName);
		    		}
	    		}
	    	}
    		if ( (result = ninpdb.close()) != 0)
    		{
    			System.out.println("InstallProduct.nodeValidateSelection:error closing products.dat");
    		}
	    }
	    
		return success;
	}
	/**
	* Determines whether the specified relationship is valid. <p>
	*
	* @param parent Parent product information object.
	* @param child Child-related node.
	* @return
	*    the result of the superclass check if the parent is both an <b>InstallModule</b> and an
	*    <b>InstallFile</b>. Otherwise, false.
	*/
	public boolean dbValidRelationship(InstallNodeProxy parent, InstallNodeProxy child)
	{
		// The parent must be both an InstallModule and an InstallFile before the superclass rule
		// is consulted.
		if ((parent instanceof InstallModule) && (parent instanceof InstallFile))
			return(super.dbValidRelationship(parent, child));
		else
			return false;
	}
	void dumpThis()
	{
		System.out.println("InstallProduct "+getIDName());
	}
    
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException
	{
        in.defaultReadObject();

        if ( !gethashstate() ) {
		}
	}
	
	protected void doLogInfo(String s)
	{
		Driver driver = Driver.getInstance();
		// Nothing is logged when no driver instance exists.
		if (driver != null)
		{
			driver.getLogFile().writeLogFile(this, 1, 1, 0, driver.getMsgFile().getMessage(s));
		}
	}
    
	public void fillAttributes(InstallNodeProxy fillARP)
	{
		super.fillAttributes(fillARP);
		fillARP.setProductID(getProductID());
		// Besides copying the productID, this marks the proxy as a product.
		fillARP.setProduct();
	}
	
	public void dump()
	{
		super.dump();
		System.out.println("  productID      = "+getProductID());
	}
	/**
	 * Walks the products database from its first entry and blanks every field of entries whose ID
	 * matches case-insensitively. The entry's ID itself is not cleared.
	 */
	public void removeProductsDatEntry(String nameID, String TargetServer)
	{
		int currentCount=0;
		int result;
		PropertiesMsgFile PropFile;
		
        NInPDB ninpdb = new NInPDB(TargetServer);
        /** open the pdb database */
        if ((result = ninpdb.open()) == 0)
        {
	        /** look at the first product entry in the pdb database */  
            if ((result = ninpdb.getProductInfo("")) == 0) // the first entry
            {
	            // currentCount counts the entries visited but is tested only after a match. At 100
	            // or more, the user is shown an error and the walk stops.
	            do
		        {
		            	currentCount++;
		    			String stringID;
		           		stringID = ninpdb.getStringCurProductID();
		           		
		        		if (stringID != null && stringID.equalsIgnoreCase(nameID) )
		       			{
					    	ninpdb.setProductVersion("");
					    	ninpdb.setProductDescription("");
					    	ninpdb.setConfigNLM("");
					    	ninpdb.setConfigTextFile("");
					    	ninpdb.setUninstallNLM("");
					    	
        	    			/** write the entry to the PDB database */
					    	if ( (result = ninpdb.updateProductInfo()) == 0)
					    	{
							
					    	}
					    	if (currentCount >= 100)
					    	{
					    		System.out.println("InstallProduct.removeProductsDatEntry:count=100 breaking");
					    		Util.mlog("InstallProduct.removeProductsDatEntry:count=100 breaking");

					    		PropFile = Driver.getInstance().getMsgFile();
				                MessageBox radioAbort = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
					    				PropFile.getMessage("Driver.DefaultTitle"),
				                  		PropFile.getMessage("InstallProduct.ProductsDatError"),
				                  		3, 0);
				                radioAbort.display();
				                radioAbort.dispose();
			        			Driver.getInstance().getLogFile().writeLogFile(this, 1, 3, 
									PropFile.getMessage("InstallProduct.ProductsDatError"));
				            	break;
					    	}
						}
		            	// The walk also ends when there is no next ID or when the next lookup
		            	// fails.
		            	if (ninpdb.getNextProductID()[0] == 0) // if there are no more ID's, we're done
		            	{
		            		break;
		            	}
		        		result = ninpdb.getProductInfo(ninpdb.getStringNextProductID());
		        	} while (result == 0);
            }

    	/** close the pdb database */
    	ninpdb.close();
	    }
	}
}
