/*
 * Represents an installable product as a persistent install node, with two stored fields: a
 * product ID and a flag that asks for an existence check. Both fields are reachable through typed
 * accessors and through a name-based attribute table, whose two entries are appended after the
 * superclass's entries. Every field access goes through _pt_preRead or _pt_preWrite, and the slot
 * read and write methods number their slots after the superclass's slots. When the OS type is 1
 * and the product ID is not empty, the product database drives three steps: feValidateSelection
 * may deselect the product if an equal or newer version is already installed, beAdd records the
 * product after a successful superclass add, and beRemove blanks its entry after a successful
 * superclass remove.
 */
package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.util.StringTokenizer;

public class InstallProduct extends InstallContainer implements PersistentObject
{

    /**
     * Makes the existence check in feValidateSelection run at most once per instance; it is not
     * one of the two persisted slots, so a freshly constructed or loaded object starts with false.
     */
    transient boolean alreadyCheckedExists = false;

  //----------------------------------------------------------------------------------------------------

  private static ClassInfo attributeList[] = null;

  /**
   * Builds the two-entry table lazily on first use; the order (productID, then checkExists) is the
   * order getAttrItem relies on when it maps indexes past the superclass range.
   */
  private static void checkAndInitAttributeList () throws ClassNotFoundException
  {

    if (attributeList == null)
      {
	attributeList = new ClassInfo[2];
	int count = 0;

	attributeList[count++] = new ClassInfo ("productID", Class.forName("java.lang.String"), null, null);
	attributeList[count++] = new ClassInfo ("checkExists",Class.forName("java.lang.Boolean"), null,null);
      }

  }

  /**
   * Adds this class's two attributes to the superclass count, so the total always grows by 2.
   */
  public int getAttrCount() throws java.lang.ClassNotFoundException
  {
    checkAndInitAttributeList();
    return attributeList.length + super.getAttrCount();
  }

  /**
   * Indexes below the superclass count go to the superclass and the next two map into this table;
   * e.g. with 5 superclass attributes, i=5 is productID, i=6 is checkExists, and i=7 or more
   * returns null.
   */
  public ClassInfo getAttrItem(int i) throws java.lang.ClassNotFoundException
  {
    checkAndInitAttributeList();
    int superClassCount = super.getAttrCount();
    if (i < superClassCount)
      return super.getAttrItem(i);
    if (i < superClassCount + attributeList.length)
       return attributeList[i - superClassCount];
    return null;
  }

  /**
   * The value must be a String for productID and a Boolean for checkExists; any other type throws
   * ClassCastException, and a null Boolean throws NullPointerException on unboxing. Unknown names
   * are passed to the superclass.
   */
  public void setAttribute(String attrName, Object attrValue)
  {
    if (attrName.equals("productID"))
      ((InstallProduct)_pt_preWrite(null)).productID = (String)attrValue;
    else if (attrName.equals("checkExists"))
      ((InstallProduct)_pt_preWrite(null)).checkExists = ((Boolean)attrValue).booleanValue();
    else
      super.setAttribute(attrName, attrValue);
  }

  /**
   * checkExists is returned boxed as a new Boolean, and unknown names are delegated to the
   * superclass.
   */
  public Object getAttribute(String attrName)
  {
    if (attrName.equals("productID"))
      return ((InstallProduct)_pt_preRead(null)).productID;
    else if (attrName.equals("checkExists"))
      return new Boolean(((InstallProduct)_pt_preRead(null)).checkExists);
    else
      return super.getAttribute(attrName);
  }

  //----------------------------------------------------------------------------------------------------

  public String getProductID()
  {
    // Reads through the object returned by _pt_preRead rather than through this directly, like
    // every other field access in this class.
    return ((InstallProduct)_pt_preRead(null)).productID;
  }

  public void setProductID(String value)
  {
    ((InstallProduct)_pt_preWrite(null)).productID = value;
  }

  //----------------------------------------------------------------------------------------------------

  /** InstallProduct constructor method.
   *
   */
  public InstallProduct ()
  {
    // Every new product is marked displayable, changeable and a product, and checkExists is
    // explicitly stored as false through _pt_preWrite.
    super();
    setDisplayable();
    setChangeable();
    setProduct();            // this is a product
    ((InstallProduct)_pt_preWrite(null)).checkExists = false;
  }

  //----------------------------------------------------------------------------------------------------

  public boolean feValidateSelection()
  {
    // Stays true unless the user answers the already-exists prompt in a way that deselects the
    // product.
    boolean b = true;

    // The once-only flag is set before any lookup, so a failed database open or a missing product
    // is not retried on later validations.
    if (((InstallProduct)_pt_preRead(null)).checkExists && !alreadyCheckedExists)
      {
	alreadyCheckedExists = true;
	getInstallOption();
	// Only OS type 1 consults the product database; every other type leaves the selection valid.
	switch (Util.getOStype())
	  {
	  case 1 :

	    if ((getProductID() != null) &&
		!getProductID().equals(""))
	      {
		NInPDB NPDB = new NInPDB();
		int result = NPDB.open();
		boolean foundIt = false;
		if (result == 0) // successful open
		  {
		    // A result of 0 means the product ID has an entry in the database, and the entry's
		    // version and description are then read from NPDB.
		    result = NPDB.getProductInfo(getProductID());
		    if (result == 0)
		      foundIt = true;
		    if (foundIt)
		      {
			// Builds the version being installed as major.minor.revision, e.g. 4, 11 and 2 give
			// "4.11.2".
			String newVersionNum = String.valueOf(getMajorVersion())+"."+
			                       String.valueOf(getMinorVersion())+"."+
			                       String.valueOf(getRevision());
			String existingVersionNum = NPDB.getStringProductVersion().trim();

			// A result of zero or less means the installing version is not newer, e.g. "4.1.0"
			// against "4.1.0" gives 0 and prompts, while "5.0.0" against "4.9.9" gives 1 and does
			// not.
			if (CompareVersionStrings(newVersionNum,existingVersionNum) <= 0)
			  {
			    PropertiesMsgFile msgs = Driver.getInstance().getMsgFile();
			    Object message_args[] = {NPDB.getStringProductDescription(),
						     existingVersionNum,
						     newVersionNum};
			    String msg = msgs.getMessage("InstallProduct.AlreadyExistsMessage",message_args);
			    String title = msgs.getMessage("InstallProduct.AlreadyExistsTitle");
			    MessageBox mb = new MessageBox(FeDriver.getFeDriver().getDriverUI(),title,msg,6,2);
			    int answer = mb.display();
			    mb.dispose();
			    if (answer == 4)    // deselect the product
			      {
				unSetSelected();
				b = false;
			      }
			  }
		      }// if we found a product
		    // Close is reached only after a successful open, whether or not the product was found.
		    NPDB.close();
		  }// if successful open of Products.Dat
	      } // if product ID is set

	    break;
	  default :
	      break;
	  }

      }
    return b;
  }

  /**
   * Compares dotted versions token by token, as numbers when both are numbers and else as
   * strings, stopping at the first difference. Tokens beyond the shorter version are ignored, so
   * "4.1" against "4.1.5" gives 0.
   */
  int CompareVersionStrings(String newVersionNum, String existingVersionNum)
    {
      int r = 100;  // returned when there is nothing to compare
      StringTokenizer newTokenizer = new StringTokenizer(newVersionNum,".");
      StringTokenizer existingTokenizer = new StringTokenizer(existingVersionNum,".");
      // Empty tokens are skipped by StringTokenizer; if either version has no tokens, the loop
      // never runs and 100 is returned, which feValidateSelection treats as a newer version.
      while (newTokenizer.hasMoreElements() &&
	     existingTokenizer.hasMoreElements())
	{
	  String newToken = newTokenizer.nextToken();
	  String existingToken = existingTokenizer.nextToken();
	  try
	    {
	      // Numeric tokens compare by value, so "10" against "9" gives 1, where a string
	      // comparison would give a negative result.
	      r = Integer.parseInt(newToken) - Integer.parseInt(existingToken);
	    }
	  catch (NumberFormatException nfe)
	    {
	      // If either token is not an integer, the tokens compare as strings, e.g. "1a" against
	      // "1b" gives -1.
	      r = newToken.compareTo(existingToken);
	    }
	  if (r != 0) // stops on first non zero
	    break;
	}
      return r;

    }

  //----------------------------------------------------------------------------------------------------

  /** beAdd method to record the newly installed product in Products.Dat.
   *
   *  @throws ProfileException
   *  @throws InstallException
   *  @param event
   *  @param previousLocation
   *  @param parentNode
   *  @param source
   *  @param targetNodes
   */
  public int beAdd(byte event, InstallLocation previousLocation, InstallNode parentNode, InstallNode source, InstallNode targetNodes[])
    throws ProfileException, InstallException
  {
    int result = 0;
    Driver.getInstance();
      	// The superclass add runs first; a nonzero result is returned unchanged and no database
      	// work is done.
      	result = super.beAdd(event,previousLocation,parentNode,source,targetNodes);
      if (result == 0) // if super class was successful so far
	{

	  switch (Util.getOStype())
	    {
	    case 1:
	      // The ID check is on this node, but the lookup and the recorded ID come from
	      // targetNodes[0], which must exist and be an InstallProduct or the cast throws.
	      if ((getProductID() != null) &&
		  !getProductID().equals(""))
		{
		  NInPDB NPDB = new NInPDB();
		  int dbResult = NPDB.open();
		  if (dbResult == 0)
		    {
		      // A nonzero lookup result means no entry exists, so a new one is written; an
		      // existing entry is left untouched and only reported in debug mode.
		      dbResult = NPDB.getProductInfo(((InstallProduct)targetNodes[0]).getProductID());
		      if (dbResult != 0)
		      	{
			  StringBuffer s = new StringBuffer();
			  s.append(getMajorVersion());
			  s.append(".");
			  s.append(getMinorVersion());
			  s.append(".");
			  s.append(getRevision());
			  NPDB.setProductVersion(s.toString());

		    
			  // Falls back to the node name when there is no descriptive name.
			  String descriptiveName = targetNodes[0].getDescriptiveName();
			  if (descriptiveName == null)
			    descriptiveName = targetNodes[0].getName();
			  NPDB.setProductDescription(descriptiveName);
        // Format for uninstall is:
        // NIRemove <id name> <session number> <product id> [<location id>]

		    s.setLength(0);
		    // With ID name SRV, previous session 3, product ID ABC and first location L1, the
		    // command becomes "NIRemove SRV 3 ABC L1"; with no previous location, the session is
		    // 0.
		    s.append("NIRemove ");
		    s.append(targetNodes[0].getIDName());
		    s.append(" ");
		    Integer i = new Integer(0);
		    if (previousLocation == null)
		      {
			s.append(String.valueOf(i.intValue()));
		      }
		    else
		      {
			s.append(String.valueOf(new Integer(previousLocation.getSessionNumber()).intValue()));
		      }
		    s.append(" ");		    
		    s.append(((InstallProduct)targetNodes[0]).getProductID());

		    // The location ID is appended only when the target has at least one destination
		    // location.
		    if (targetNodes[0].getDestinationLocationCnt(true)>0)
		      {
			s.append(" ");
			s.append(targetNodes[0].getDestinationLocation(0).getLocationID()); // first location
		      }
		    
		    NPDB.setUninstallNLM(s.toString());

		    
		    // Writes the version, description and uninstall command set above; a failure is only
		    // printed in debug mode and does not change the returned result.
		    dbResult = NPDB.updateProductInfo();
		    if (dbResult != 0)
		      if (Driver.debugBeAdd())
			System.out.println("InstallProduct.beAdd: Product "+targetNodes[0].getIDName()+" add failed for Products.Dat database.");
			}
		    else 
		      {
			if (Driver.debugBeAdd())
			  System.out.println("InstallProduct.beAdd: Product "+targetNodes[0].getIDName()+" already exists in Products.Dat database.");

		      } 
		    dbResult = NPDB.close();
		    if (dbResult != 0)
		      if (Driver.debugBeAdd())
			System.out.println("InstallProduct.beAdd: Product "+targetNodes[0].getIDName()+" close failed for Products.Dat database.");
		    
		    }
		  else
		    {
		      if (Driver.debugBeAdd())
			System.out.println("InstallProduct.beAdd: Product "+targetNodes[0].getIDName()+" open failed for Products.Dat database.");
		      
		    } // else open failed
		}
	      else
		{
		  // A missing product ID is written to the install log, but the add still returns the
		  // superclass result.
		  PropertiesMsgFile msgs = new PropertiesMsgFile();
		  Object message_args[] = {getIDName()};
		  String msg = msgs.getMessage("InstallProduct.NoNetWareProductID",message_args);
		  Driver.getInstance().getLogFile().writeLogFile(this,1,4,0,msg);
		}

	      break;
	      
	    // OS type 2 does no database work; any other type only prints a debug message.
	    case 2:
	      break;
	    default:
	      if (Driver.debugBeAdd())
	        System.out.println("InstallProduct.beAdd: Unsupported OS type");
	      break;
	    }
	}
 
      // Database failures never change this value; it always equals the superclass add result.
      return result;
  }
  //----------------------------------------------------------------------------------------------------

  /** beRemove method to clear the product's entry in Products.Dat.
   */
  public int beRemove(byte event, InstallLocation installLocation)
  throws InstallException
  {
    int result = 0;

      // As in beAdd, the superclass remove must succeed before the database entry is touched.
      result = super.beRemove(event,installLocation);

      if (result == 0) // if super class was successful so far
	{
	  switch (Util.getOStype())
	    {
	    case 1:
	      if ((getProductID() != null) &&
		  !getProductID().equals(""))
		{
		  NInPDB NPDB = new NInPDB();
		  int dbResult = NPDB.open();
		  if (dbResult == 0)
		    {
		      // Here the lookup uses this node's own product ID, not a target node's.
		      dbResult = NPDB.getProductInfo(getProductID());
		      if (dbResult == 0)
			{
			  // The entry is not deleted; its five text fields are set to empty strings and then
			  // written back.
			  NPDB.setProductVersion("");
			  NPDB.setProductDescription("");
			  NPDB.setConfigNLM("");
			  NPDB.setConfigTextFile("");
			  NPDB.setUninstallNLM("");

			  dbResult = NPDB.updateProductInfo();
			  if (dbResult != 0)
			    if (Driver.debugBeAdd())
			      System.out.println("InstallProduct.beRemove: Product "+getIDName()+" remove failed for Products.Dat database.");
			}
		      else
			{
			  if (Driver.debugBeAdd())
			    System.out.println("InstallProduct.beRemove: Product "+getIDName()+" not found in Products.Dat database.");
			}

		      dbResult = NPDB.close();
		    if (dbResult != 0)
		      if (Driver.debugBeAdd())
			System.out.println("InstallProduct.beRemove: Product "+getIDName()+" close failed for Products.Dat database.");
		    
		    }
		  else
		    {
		      if (Driver.debugBeAdd())
			System.out.println("InstallProduct.beRemove: Product "+getIDName()+" open failed for Products.Dat database.");
		      
		    } // else open failed
		}
	      else
		{
		  // A missing product ID is logged, and the result is left as the superclass returned it.
		  PropertiesMsgFile msgs = new PropertiesMsgFile();
		  Object message_args[] = {getIDName()};
		  String msg = msgs.getMessage("InstallProduct.NoNetWareProductID",message_args);
		  Driver.getInstance().getLogFile().writeLogFile(this,1,4,0,msg);
		}
	      break;
	    case 2:
	      break;
	    default:
	      if (Driver.debugBeAdd())
	        System.out.println("InstallProduct.beRemove: Unsupported OS type");
	      break;
	    }
	}

      return result;
  }
  //----------------------------------------------------------------------------------------------------
  
  /** clone method
   *
   *  @return Object
   *  @throws CloneNotSupportedException
   */
  public Object clone () throws CloneNotSupportedException
  {
    // productID is set again through setProductID, so the write on the copy goes through its own
    // _pt_preWrite.
    InstallProduct installProduct = (InstallProduct)super.clone();

    installProduct.setProductID(getProductID());

    return installProduct;
  }
  //----------------------------------------------------------------------------------------------------
  
  /** Validate the product settings.
   *
   *  @param installLog
   *  @return boolean
   */
  public boolean dbValidate (InstallLog installLog)
  {
    // Starts from the superclass result, and each failed check below can only turn it to false.
    boolean status = super.dbValidate(installLog);

    // A product with no destination location fails validation.
    if (getDestinationLocationCnt(true) == 0)
      {
        PropertiesMsgFile msgs = new PropertiesMsgFile();
        Object message_args[] = {getIDName(),getClass().getName()};
        String msg = msgs.getMessage("InstallNode.NoDestinationLocation",message_args);
        installLog.writeLogFile(this,1,4,3,msg);
        status = false;
      }
    if ((getProductID() != null) &&
	!getProductID().equals(""))
      {
	// IDs longer than 8 characters fail; e.g. a 9-character ID is rejected before the uniqueness
	// search runs.
	if (getProductID().length()>8)
	  {
	    PropertiesMsgFile msgs = new PropertiesMsgFile();
	    Object message_args[] = {getIDName()};
	    String msg = msgs.getMessage("InstallProduct.ProductIDTooLong",message_args);
	    installLog.writeLogFile(this,1,4,3,msg);
	    status = false;
	  }
	else
	  {
	    try
	      {
	    String fullClassName = "com.novell.application.install.InstallProduct";
		// Counts the InstallProduct objects in the profile that have this product ID; more than
		// one match is logged as not unique and fails validation.
		java.util.Enumeration enumLocal = getMyProfile().findObjects(fullClassName,"productID",getProductID());
		int count = 0;
		while (enumLocal.hasMoreElements())
		  {
		    enumLocal.nextElement();
		    count++;
		  }
		if (count>1)
		  {
		    PropertiesMsgFile msgs = new PropertiesMsgFile();
		    Object message_args[] = {getIDName()};
		    String msg = msgs.getMessage("InstallProduct.ProductIDNotUnique",message_args);
		    installLog.writeLogFile(this,1,4,3,msg);
		    status = false;
		  }
	      }
	    catch (ProfileException e)
	      {
		// A ProfileException is only printed, and status keeps its earlier value.
		System.out.println("InstallProduct.dbValidate: exception");
	      }
	  }
      }
    else
      {
	// A missing product ID is logged, but unlike the checks above, it does not set status to
	// false.
	PropertiesMsgFile msgs = new PropertiesMsgFile();
	Object message_args[] = {getIDName()};
	String msg = msgs.getMessage("InstallProduct.NoProductID",message_args);
	installLog.writeLogFile(this,1,4,2,msg);
      }
    
    return status;
  }// dbValidate
  //----------------------------------------------------------------------------------------------------
  
  /** limited debug method
   *
   */
  void dumpThis ()
  {
    System.out.println("InstallProduct "+
		       getIDName());
  }
  //----------------------------------------------------------------------------------------------------
  // POET generated methods
  //----------------------------------------------------------------------------------------------------

  public int _pt_getClassId() { return _pt_metaInstallProduct.InstallProductId; }

  //----------------------------------------------------------------------------------------------------
  
  public int _pt_getNumberOfSlots() { return super._pt_getNumberOfSlots() + 2; }

  //----------------------------------------------------------------------------------------------------
  
  private String productID;
  /**
   * Persisted flag that enables the version check in feValidateSelection; the public constructor
   * stores it as false.
   */
  private boolean checkExists;

  //----------------------------------------------------------------------------------------------------
  
  public void _pt_readSlot(int n, SlotReader reader)
  {
    // Slot numbers are made relative to the superclass's slot count, e.g. with 10 superclass
    // slots, n=10 is productID and n=11 is checkExists; this order must match _pt_writeSlot and
    // the count of 2 added in _pt_getNumberOfSlots.
    switch (n - super._pt_getNumberOfSlots())
      {
      case 0:
	productID = reader.readString();
	break;
      case 1:
	checkExists = reader.readBoolean();
	break;
      default:
	super._pt_readSlot(n, reader);
	break;
      }
  }

    //----------------------------------------------------------------------------------------------------
    
  public void _pt_writeSlot(int n, SlotWriter writer)
  {
    // Writes the same two relative slots in the same order that _pt_readSlot reads them.
    switch (n - super._pt_getNumberOfSlots())
      {
      case 0:
	writer.writeString(productID);
	break;
      case 1:
	writer.writeBoolean(checkExists);
	break;
      default:
	super._pt_writeSlot(n, writer);
	break;
      }
  }

    //----------------------------------------------------------------------------------------------------
    
    public InstallProduct(ObjectController objectController)
    {
        // This constructor, which takes an ObjectController, only calls the superclass; it does
        // not set the displayable, changeable or product flags that the no-argument constructor
        // sets.
        super(objectController);
    }
}
