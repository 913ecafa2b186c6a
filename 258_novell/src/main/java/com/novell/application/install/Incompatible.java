package com.novell.application.install;

import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;

/**
 * Install node listing product IDs that cannot coexist with its ancestor. nodeAnalyze blocks that
 * ancestor when any installed product matches.
 */
public class Incompatible extends InstallModule implements Cloneable, Serializable 
{
  static final long serialVersionUID = -889654770453161451L;

  String products;
  

  private static ClassInfo[] attributeList = null;
  private transient boolean initialized = false;
  static boolean openFlag = false;

  /**
   * Builds the shared static descriptor for the single "products" attribute on first use.
   */
  private static void checkAndInitAttributeList()
      throws ClassNotFoundException
  {
      if (attributeList == null)
      {
          attributeList = new ClassInfo[1];
          attributeList[0] = new ClassInfo("products", 
                                  Class.forName("java.lang.String"), 
                                  null, 
                                  null);
      }
  }

  /**
    Returns a value indicating if unable to complete the install
    @return    boolean
  */
  public boolean checkPoet()
  {
    // Scans the profile's InstallProduct objects and stops at the first incompatible one. An error
    // prints a stack trace and counts as no match.
    InstallProduct iProd;
    boolean  products;
    Enumeration      profiles;


    try 
    {
      profiles = getMyProfile().findObjects("com.novell.application.install.InstallProduct",null, null);

      while(profiles.hasMoreElements())
      {
        iProd = (InstallProduct)profiles.nextElement();
        if (isIncompatible(iProd.getIDName()))
        {
            products = true;
            return(products);
        }
      }
    } 
    catch (ProfileException x) 
    {
      x.printStackTrace();
    }
    catch (Exception x) 
    {
      x.printStackTrace();
    }
    
    return(false);
    
  }
/**
  Returns a value indicating if Profiles is unable to complete the install
  @return    boolean
*/
  public boolean checkProducts()
  {
    boolean products;


    // Products.dat is read only when the profile finds no incompatible product.
    products = checkPoet();
    if (!products)
    {
        products = checkProductsDAT();
    }

    return(products);

  }

/**
  Returns a value indicating if Products.dat is unable to complete the install
  @return    boolean
*/
  public boolean checkProductsDAT()
  {
    boolean  products = false;
    int     getStatus = 0;
    String  curProduct = "empty";
    byte[]  myByte = null;

    NInPDB pdb = new NInPDB();
    // dbVerify returns -1 when not on NetWare, so the loop is skipped and the result is false. The
    // loop ends on a match, on a next ID whose first byte is 0, or on a nonzero read status.
    getStatus = dbVerify(pdb);
    while (getStatus == 0)
    {
      products = isIncompatible(pdb.getStringCurProductID());
      if (products == true)
        break;
      if ((pdb.getNextProductID())[0] == 0)
        break;
      getStatus = pdb.getProductInfo(pdb.getStringNextProductID());
    }
    // openFlag is static and shared by all instances. It is set only when the open succeeded, so
    // close runs only then.
    if (openFlag)
    {
        pdb.close();
        openFlag = false;
    }

    if (products == true)
      return(true);
    else
      return(false);
  }

  /**
  ** Convenience method.  Check return code and if bad
  ** reset the product database and report the error.
  **
  ** @param  aPDB        NInPDB to query.
  ** @param  aRetCode    Return code to check.
  */
  static void checkRetCode(NInPDB aPDB, int aRetCode)
  {
    // Only resets and reports; the caller continues with whatever status it gets next.
    if (aRetCode != 0)
    {
      aPDB.reset();
      System.out.println("Class Incompatible, error accessing Products.dat: " + aRetCode);
    }
  }

/**
  Performs validations on database level of an incompatible node
  @return boolean true if validation passes
*/

  public boolean dbValidate(InstallLog a_InstallLog)
  {
     super.dbValidate(a_InstallLog);
     boolean goodSofar = super.dbValidate(a_InstallLog);
     if( !goodSofar )
     {
        return( goodSofar );
     }

     // A null or empty products string fails validation, because isIncompatible dereferences it.
     if ( (products == null) || (products.equals("")) )
     {
        int err = 1;
        int msg = 1;
        int students = 3;

        String errMsgIncompatible = "incompatable products were not properly initialized";
        a_InstallLog.writeLogFile( this, err, msg, students, errMsgIncompatible );
        goodSofar = false;
     }

     return( goodSofar );
  }

/**
  Opens Products.dat and reads the first product entry

  <p>This method must be called first before doing any operations on
  Products.dat.
  @return int the status of reading the first product, -1 when not on NetWare
*/
static int dbVerify(NInPDB pdb)
{
  // The first entry is read even if open failed; checkRetCode has already reset the database in
  // that case.
  int getStatus = 0;

  String prdDatFile = new String("SYS:SYSTEM\\PRODUCTS.DAT");
  int     iCount = 0;
  String  curProduct = "empty";
  byte[]  myByte = null;

	  //if on netware perform the following
  if (Util.getOStype() == 1)
  {
    // try to open products.dat
    int Status = pdb.open(prdDatFile);
    if (Status == 0)
    {
      openFlag = true;
    }
    checkRetCode(pdb, Status);
    // read the first product entry in the products.dat file
    getStatus = pdb.getProductInfo("");
    return( getStatus );
  }
  return(-1);
}

/**
  Returns number of attributes (properties) for this node
  @return  int    number of attributes
  @exception  ClassNotFoundException 
*/

public int getAttrCount() throws ClassNotFoundException
{
    checkAndInitAttributeList();
    // Own attributes follow the superclass ones. With 5 superclass attributes the count is 6, and
    // index 5 is "products".
    return(attributeList.length + super.getAttrCount());
}

/**
  Returns a single attribute associated with a specific index
  @return  ClassInfoProxy  the attribute, or null if the index is out of range
  @exception  ClassNotFoundException
*/

public ClassInfoProxy getAttrItem(int index)
    throws ClassNotFoundException
{
    int superCnt;

    checkAndInitAttributeList();
    superCnt = super.getAttrCount();

    if (index < superCnt)
    {
        return(super.getAttrItem(index));
    }
    else if (index < (superCnt + attributeList.length) )
    {
        return(attributeList[index-superCnt]);
    }
    else
    {
        return(null);
    }
}

/**
  Returns a single attribute associated with a specific attribute name
  @return  ClassInfoProxy  the attribute
  @exception  ClassNotFoundException
*/

public ClassInfoProxy getAttrItem(String name)
    throws ClassNotFoundException
{
    checkAndInitAttributeList();
    // Own attributes are searched first, so "products" here shadows any superclass attribute of
    // the same name.
    for (int i=0; i<attributeList.length; i++)
    {
        ClassInfo cI = attributeList[i];

        if (cI.getName().equals(name))
        {
            return(cI);
        }
    }
	
    return(super.getAttrItem(name));
}

/**
  Returns an object associated with a specific attribute name
  @return  Object  object value
*/

public Object getAttribute( String name )
{
    if( name.equals( "products" ))
    {
        return products;
    }
    else
    {
        return( super.getAttribute( name ) );
    }

}


/**
  Determines if the given product is listed as incompatible and shows a message if so
  @param aTag a String for checking if a product is installed
  @return  boolean true if the product is incompatible
*/
public boolean isIncompatible(String aTag) 
{
  // Case-insensitive substring test after trimming. For example, products "ABC,XYZ" matches tag
  // "xy" as well as "XYZ". It also rewrites the products field in upper case and shows a message
  // box on every match.
  String message = "";
  String title = "";
  ToolKit tk = new ToolKit();
  WizardFrame mframe = tk.getDriverUI();
  long parentCount = getParentCnt();
  PropertiesMsgFile msgFile = tk.getMsgFile();
  Object[] filler = new Object[2];

  filler[0] = aTag;
  filler[1] = (getParent(parentCount - 1)).getName();
  // get the message from the message properties file
  message = msgFile.getMessage("Incompatible.Message", filler );

  products = products.trim().toUpperCase();
  aTag = aTag.trim().toUpperCase();
  
  if (products.indexOf(aTag) != -1)
  {

    title = msgFile.getMessage("Incompatible.Title");
    MessageBox mb = new MessageBox(mframe, 
                                 title, 
                                 message); 

    return (true);
  }
  return (false);
}

/**
  Executes a node specific analysis to verify that an install can continue
  @return  boolean     true if install can continue false if not
*/

public boolean nodeAnalyze()
{
    long parentCount = 0;

    // This node becomes selected and fixed. On a match, the parent at index parentCount - 1 is
    // deselected and fixed, and analysis reports failure.
    super.nodeAnalyze();
    unSetChangeable();
    setSelected();


    parentCount = getParentCnt();
    if (checkProducts())
    {
        (getParent(parentCount - 1)).unSetSelected();
        (getParent(parentCount - 1)).unSetChangeable();
        return(false);
    }
    else
       return(true);

}


  /**
   * Only default deserialization runs, so the transient initialized flag comes back false.
   */
  private void readObject(ObjectInputStream in) 
    throws IOException, ClassNotFoundException, ProfileException
  {
    in.defaultReadObject();
  }



/**
  Sets attributes (properties) specific to an incompatible node
  @param     name   name of attribute
  @param     value  value of attribute
  @return    void
*/

public void setAttribute(String name, Object value)
{
    if( name.equals( "products" ))
    {
        products = (String) value;
    }
    else
    {
        super.setAttribute(name, value);
    }

}
}
