/*
 * Copies the directory attributes of one application object onto a list of destination objects,
 * creating any destination that is missing. CopyAppObjectToMultipleDest opens the source and every
 * destination as DataSets from one DataSource for the tree, calling CreateAppObject on each
 * destination first. It then lists the source's attributes through a directory context and filters
 * them by name and by the type mask. Each attribute that passes goes to CopyAttribute, which reads
 * it from the source DataSet by its syntax and writes it to every destination.
 * createGUIDForAppObject separately sets one string attribute on a single object; failures are
 * mostly reported on standard output rather than thrown.
 */
package com.novell.application.zenworks.nal.common.lib;

import com.novell.application.zenworks.nal.common.lib.config.DataSet;
import com.novell.application.zenworks.nal.common.lib.config.DataSource;
import com.novell.application.zenworks.nal.common.lib.config.DataSourceException;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.service.nds.NdsAttributeValue;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsOctetString;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 *  Copies attributes from one NDS App object to one or more App objects.
 */
public class CopyAppObject
{
    /**
     * Bit flags that callers OR together into iTypeMask, each one enabling a group of attribute
     * names in CopyAppObjectToMultipleDest; for example PROPERTIES | FILES gives 0x09. They are
     * instance fields, not static, so callers reach them through an object.
     */
    public final int  APP_EXPORT_PROPERTIES           = 0x01;
    public final int  APP_EXPORT_REGISTRY             = 0x02;
    public final int  APP_EXPORT_INI                  = 0x04;
    public final int  APP_EXPORT_FILES                = 0x08;
    public final int  APP_EXPORT_TEXT                 = 0x10;
    public final int  APP_EXPORT_ICON                 = 0x20;
    public final int  APP_EXPORT_ENVARS               = 0x40;
    public final int  APP_EXPORT_PACKAGEPATH          = 0x80;
    /**
     * The union of all eight flags, 0xFF. App:Caption and App:Macros are copied whatever the mask
     * holds, so a mask of 0 still copies those two.
     */
    public final int  APP_EXPORT_ALL                  =
        APP_EXPORT_PROPERTIES | APP_EXPORT_REGISTRY | APP_EXPORT_INI |
        APP_EXPORT_FILES | APP_EXPORT_TEXT | APP_EXPORT_ICON |
        APP_EXPORT_ENVARS | APP_EXPORT_PACKAGEPATH;


    ////////////////////////////////////////////////////////////////////////
    //    Functions
    ////////////////////////////////////////////////////////////////////////

    /**
       Copies attributes from one App object to several other App objects.
       A new App object will be created if it does not already exist.  Any
       existing attributes in the destination App object will be overwritten.

       @param cszTreeName The tree name as recognized by Novell eDirectory (e.g. "NOVELL").
       @param cszSourceDN - The RDN of the source App object.
       @param cszDestinationDNs - The RDNs of the destination App objects.
       @param iTypeMask - The type of attributes.
       @return zero on success    */
      public int CopyAppObjectToMultipleDest( final String cszTreeName,
                                              final String cszSourceDN,
                                              final Vector cszDestinationDNs,
                                              final int iTypeMask,
                                              final DirContext privateSessionContext)
    {
        // Declared outside the try so the finally block can close it on every exit path, including
        // after an exception.
        DirContext dc = null;
        // connect to source
        try
        {
           // Source and destinations all come from this one DataSource. When a private session
           // context is passed, every DataSet and the directory context are bound to that session
           // instead of the default connection.
           DataSource ds = DataSource.getDataSource(0, cszTreeName);
           DataSet srcDs;
           if (privateSessionContext==null)
              srcDs= ds.getDataSet(cszSourceDN);
           else
              srcDs = ds.getPrivateDataSet(cszSourceDN, privateSessionContext);
           // connect to all the dest objects
           DataSet destDs[] = new DataSet[cszDestinationDNs.size()];

           // destDs is indexed in step with the vector. An empty vector gives a zero-length array,
           // so the attributes are still listed but nothing is written.
           for (int i=0; i<destDs.length; i++)    // create any that do not exist
           {
              // Each vector element must be a String DN. Creation is tried first so that
              // getDataSet has an object to bind to.
              int result = CreateAppObject(cszTreeName, (String)cszDestinationDNs.elementAt(i), privateSessionContext);
              // CreateAppObject returns -606 when the object already exists, and that case counts
              // as success, so existing objects are overwritten. Any other code leaves the slot
              // null, and CopyAttribute skips null slots, so one failed destination does not stop
              // the rest.
              if (result==0 || result==-606)   // success or already exists
              {
                 if (privateSessionContext==null)
                    destDs[i] = ds.getDataSet( (String)cszDestinationDNs.elementAt(i) );
                 else
                    destDs[i] = ds.getPrivateDataSet( (String)cszDestinationDNs.elementAt(i), privateSessionContext);

              }
              else
                 destDs[i] = null;
           }
           // get all the source attributes
           // The source is read through a directory context here only to list its attribute names,
           // syntaxes and value counts. The values themselves move through the DataSets.
           if (privateSessionContext==null)
              dc = com.novell.application.zenworks.services.ndsutils.NDSUtils.CreateContext( cszSourceDN, cszTreeName );
           else
              dc = (DirContext)privateSessionContext.lookup(cszSourceDN);

           // The empty name asks for the attributes of the context itself, which is the source
           // object looked up or created above.
           javax.naming.directory.Attributes attrs = dc.getAttributes("");
           NamingEnumeration ne = attrs.getAll();
           while (ne.hasMore())
           {
              Attribute attr = (Attribute)ne.next();
              // Only the first value is read, and only to learn the syntax id; the values
              // themselves are fetched again through srcDs.
              NdsAttributeValue nav = (NdsAttributeValue)attr.get();
              int attrSyntax = (int)nav.getNdsSyntaxId();
              String attrName = attr.getID();
              // An attribute holding three values gives true and is copied with the array getters
              // and setters; one holding a single value uses the scalar ones.
              boolean isMultiValued = (attr.size() > 1 ? true : false);
              // The name checks below are independent if statements rather than else-if branches,
              // so each mask group is tested separately for every attribute.
              if (attrName.compareTo("App:Caption")==0 || attrName.compareTo("App:Macros")==0)
              {
                 CopyAttribute(srcDs, destDs, attrName, attrSyntax, isMultiValued);
              }
              if ((iTypeMask & APP_EXPORT_PROPERTIES)!=0)
              {
                 // Because the || chain stops at the first match, a name listed twice is still
                 // copied once.
                 if (attrName.compareTo("App:Path")==0 ||
                     attrName.compareTo("App:Version String")==0 ||
                     attrName.compareTo("zenappImageLocation")==0 ||
                     attrName.compareTo("App:Flags")==0 ||
                     attrName.compareTo("App:Platform")==0 ||
                     attrName.compareTo("App:Icon Order")==0 ||
                     attrName.compareTo("App:Default Association Flags")==0 ||
                     attrName.compareTo("App:Reporting Output")==0 ||
                     attrName.compareTo("zenappDisconnectedVersionNumber")==0 ||
                     attrName.compareTo("App:Reporting Events")==0 ||
                     attrName.compareTo("App:Parameters")==0 ||
                     attrName.compareTo("App:Description")==0 ||
                     attrName.compareTo("App:Drive Mappings")==0 ||
                     attrName.compareTo("App:Printer Ports")==0 ||
                     attrName.compareTo("App:Working Directory")==0 ||
                     attrName.compareTo("App:Icon")==0 ||
                     attrName.compareTo("App:Shutdown Script")==0 ||
                     attrName.compareTo("App:Startup Script")==0 ||
                     attrName.compareTo("App:Pre Distribution Script")==0 ||
                     attrName.compareTo("App:Post Distribution Script")==0 ||
                     attrName.compareTo("App:Administrator Notes")==0 ||
                     attrName.compareTo("App:Monitor Module")==0 ||
                     attrName.compareTo("App:Error Log Path")==0 ||
                     attrName.compareTo("App:Version String")==0 ||
                     attrName.compareTo("App:Schedule")==0 ||
                     attrName.compareTo("App:Pre Install Schedule")==0 ||
                     attrName.compareTo("App:Inventory")==0 ||
                     attrName.compareTo("App:Folder List")==0 ||
                     attrName.compareTo("App:Termination")==0 ||
                     attrName.compareTo("App:GUID")==0 ||
                     attrName.compareTo("zenappImageLocFlags")==0 ||
                     attrName.compareTo("zenappReportFileEvents")==0 ||
                     attrName.compareTo("zenappReportDBEvents")==0 ||
                     attrName.compareTo("zenappReportSNMPEvents")==0 ||
                     attrName.compareTo("zenappUninstallFlags")==0 ||
                     attrName.compareTo("zenappForceUninstallDays")==0 ||
                     attrName.compareTo("zenappDistributionType")==0 ||
                     attrName.compareTo("zenappPackageName")==0 ||
                     attrName.compareTo("zenappPackageDescription")==0 ||
                     attrName.compareTo("zenappPackageIdentifier")==0 ||
                     attrName.compareTo("zenappPackageVendor")==0 ||
                     attrName.compareTo("zenappPackageVersion")==0 ||
                     attrName.compareTo("zenappPackageSize")==0 ||
                     attrName.compareTo("zenappPackageLocale")==0 ||
                     attrName.compareTo("zenappPackageProperties")==0 ||
                     attrName.compareTo("zenappFaultTolPaths")==0 ||
                     attrName.compareTo("zenappLoadBalPaths")==0 ||
                     attrName.compareTo("zenappPackageOptions")==0)
                 {
                    CopyAttribute(srcDs, destDs, attrName, attrSyntax, isMultiValued);
                 }
              }
              if ((iTypeMask & APP_EXPORT_PACKAGEPATH)!=0)
              {
                 if (attrName.compareTo("zenappPackagePaths")==0)
                 {
                    CopyAttribute(srcDs, destDs, attrName, attrSyntax, isMultiValued);
                 }
              }
              if ((iTypeMask & APP_EXPORT_FILES)!=0)
              {
                 if (attrName.compareTo("App:Copy Files")==0 ||
                     attrName.compareTo("App:Copy Files Always")==0)
                 {
                    CopyAttribute(srcDs, destDs, attrName, attrSyntax, isMultiValued);
                 }
              }
              if ((iTypeMask & APP_EXPORT_REGISTRY)!=0)
              {
                 if (attrName.compareTo("App:Registry Settings")==0 ||
                     attrName.compareTo("App:Registry Settings Always")==0)
                 {
                    CopyAttribute(srcDs, destDs, attrName, attrSyntax, isMultiValued);
                 }
              }
              if ((iTypeMask & APP_EXPORT_INI)!=0)
              {
                 if (attrName.compareTo("App:INI Settings")==0 ||
                     attrName.compareTo("App:INI Settings Always")==0)
                 {
                    CopyAttribute(srcDs, destDs, attrName, attrSyntax, isMultiValued);
                 }
              }
              if ((iTypeMask & APP_EXPORT_TEXT)!=0)
              {
                 if (attrName.compareTo("App:Text Files")==0 ||
                     attrName.compareTo("App:Text Files Always")==0)
                 {
                    CopyAttribute(srcDs, destDs, attrName, attrSyntax, isMultiValued);
                 }
              }
              if ((iTypeMask & APP_EXPORT_ICON)!=0)
              {
                 if (attrName.compareTo("App:Program Groups")==0 ||
                     attrName.compareTo("App:Program Groups Always")==0)
                 {
                    CopyAttribute(srcDs, destDs, attrName, attrSyntax, isMultiValued);
                 }
              }
              if ((iTypeMask & APP_EXPORT_ENVARS)!=0)
              {
                 if (attrName.compareTo("App:Environment Settings")==0)
                 {
                    CopyAttribute(srcDs, destDs, attrName, attrSyntax, isMultiValued);
                 }
              }
           }   // while (ne.hasMore())
           // This is reached only when the enumeration completes; an exception jumps straight to
           // the handlers.
           ne.close();
        }
        catch (NamingException e)
        {
            // Any naming failure, from connecting, looking up or enumerating, abandons the
            // remaining attributes. Destinations already written keep the values copied so far.
            System.out.println("NamingException : Failed to copy app object.\n");
            e.printStackTrace();
            return -1;
        }
        catch (com.novell.application.zenworks.nal.common.lib.config.DataSourceException e)
        {
            // Unlike the naming case, no stack trace is printed here; only the message and the -1
            // result report the failure.
            System.out.println("DataSourceException : Failed to copy app object.\n");
            return -1;
        }
        finally
        {
            // Close errors are swallowed so they cannot replace the value the method has already
            // chosen to return.
            if (dc != null)
               try { dc.close(); } catch (NamingException ce) {}
        }
        // The result is 0 unless an exception ended the copy. Other failures show up only on standard output.
        return 0;
    }

    /**
       CopyAttribute
       Copies attribute values from the src ds to the dest ds.  Currently
       we only support CI, CS, Octet, Integer and streams.  These
       are the types that are common with zapp.
       @param src - Source DataSet
       @param dest - Destination DataSet
       @param attrName - attribute name to copy
       @param attrSyntax - attribute syntax to copy
       @param isMultiValued - true if the attribute holds more than one value
       */
    private void CopyAttribute(DataSet src, DataSet dest[], String attrName, int attrSyntax, boolean isMultiValued)
    {
       // Failures are caught per attribute, so the caller's loop goes on to the next attribute
       // even when this one fails.
       try
       {
          // Only the five syntax ids in the cases are handled. Any other id matches no case, and
          // the attribute is skipped without a message.
          switch (attrSyntax)
          {
             case 2:     // ce string
             {
                if (isMultiValued)
                {
                   // The one-element array holding an empty string is passed as the getter's
                   // second argument, the fallback for an attribute with no values.
                   String[] def = new String[1];
                   def[0] = new String("");
                   String[] cecs = src.getCaseExactStrings( attrName, def);
                   // The values are read once and the same array is written to every destination
                   // that was opened successfully.
                   for (int i=0; i<dest.length; i++)
                   {
                      if (dest[i] != null)
                         dest[i].setCaseExactStrings(attrName, cecs);
                   }
                }
                else
                {
                   String cec = src.getCaseExactString( attrName, "");
                   for (int i=0; i<dest.length; i++)
                   {
                      if (dest[i] != null)
                         dest[i].setCaseExactString(attrName, cec);
                   }
                }
                break;
             }
             case 3:     // ci string
             {
                if (isMultiValued)
                {
                   String[] def = new String[1];
                   def[0] = new String("");
                   String[] cecs = src.getLocalStrings( attrName, def);
                   for (int i=0; i<dest.length; i++)
                   {
                      if (dest[i] != null)
                         dest[i].setLocalStrings(attrName, cecs);
                   }
                }
                else
                {
                   String cec = src.getLocalString( attrName, "");
                   for (int i=0; i<dest.length; i++)
                   {
                      if (dest[i] != null)
                         dest[i].setLocalString(attrName, cec);
                   }
                }
                break;
             }
             case 9:     // octet string
             {
                if (isMultiValued)
                {
                   String[] def = new String[1];
                   def[0] = new String("");
                   String[] cecs = src.getStrings( attrName, def);
                   for (int i=0; i<dest.length; i++)
                   {
                      if (dest[i] != null)
                         dest[i].setStrings(attrName, cecs);
                   }
                }
                else
                {
                   String cec = src.getString( attrName, "");
                   for (int i=0; i<dest.length; i++)
                   {
                      if (dest[i] != null)
                         dest[i].setString(attrName, cec);
                   }
                }
                break;
             }
             // Same pattern as the string cases, with 0 as the fallback value.
             case 8:    // Integer
             {
               if (isMultiValued)
                {
                   int[] def = new int[1];
                   def[0] = 0;

                   int[] cecs = src.getInts(attrName, def);
                   for (int i=0; i<dest.length; i++)
                   {
                      if (dest[i] != null)
                         dest[i].setInts(attrName, cecs);
                   }
                }
                else
                {
                   int cec = src.getInt( attrName, 0);
                   for (int i=0; i<dest.length; i++)
                   {
                      if (dest[i] != null)
                         dest[i].setInt(attrName, cec);
                   }
                }
                break;
             }
             case 21:    // Stream
                // The source stream is fetched again inside the loop, once per destination,
                // because a stream can be read through only once. This method does not close it.
                for (int i=0; i<dest.length; i++)
                {
                   if (dest[i] != null)
                   {
                      InputStream is = src.getInputStream( attrName, null);
                      dest[i].setInputStream(attrName, is);
                   }
                }
                break;
          }
       }
       catch (DataSourceException e1)
       {
          // Because the catch sits outside the destination loop, a failure while writing dest[1]
          // leaves dest[2] and later slots without this attribute.
          System.out.println("Failed to copy "+attrName+"\n");
          e1.printStackTrace();
       }
    }

    /**
     * Splits the DN at its first dot. For example, "MyApp.Apps.Org" gives the object name "MyApp"
     * in the container "Apps.Org". Returns -606 if the object exists, -1 if creation fails
     * for another reason, and 0 otherwise.
     */
    private int CreateAppObject(final String cszTreeName,
        final String cszApplicationDN, final DirContext privateSessionContext)
    {
    	// This stays null on the private-session path, so the finally block then has nothing to
    	// close.
    	InitialDirContext dirContext = null;
        // A single zero byte, used below as the initial octet-string value of App:Path.
        byte[] nullchars = new byte[1];
        nullchars[0] = 0;
        // Get the app object name
        String ccsSoftPkgDN = "";
        String cszAppObjectName;
        int iDotIndex = cszApplicationDN.indexOf('.');
        if (iDotIndex == -1)
            cszAppObjectName = new String(cszApplicationDN);
        else
        {
            cszAppObjectName = cszApplicationDN.substring(0, iDotIndex);
            ccsSoftPkgDN = cszApplicationDN.substring(iDotIndex+1);
        }
        // Connect to tree
        try
        {

        	// The container becomes the base of the provider URL, so createSubcontext only needs
        	// the bare object name.
        	if(privateSessionContext==null){
        		Hashtable ldapEnv = new Hashtable();
        		ldapEnv.put(Context.INITIAL_CONTEXT_FACTORY,
        				"com.novell.service.nds.naming.NdsInitialContextFactory");
        		ldapEnv.put(Context.PROVIDER_URL,
        				"nds://" + cszTreeName + "/" + ccsSoftPkgDN);
        		dirContext = new InitialDirContext(ldapEnv);
        	}
            // Attribute load
            Attributes myAttrs = new BasicAttributes();
            // The new object gets its class, an empty caption and a one-byte path; if the matching
            // mask bits are set, the copy that follows overwrites these placeholder values.
            Attribute objectClass = new BasicAttribute("Object Class");
            objectClass.add(new NdsCaseIgnoreString(new String("App:Application")));
            myAttrs.put(objectClass);
            Attribute pathAttr = new BasicAttribute("App:Caption");
            pathAttr.add(new NdsCaseIgnoreString(""));
            myAttrs.put(pathAttr);
            Attribute productCodeAttr = new BasicAttribute("App:Path");
            productCodeAttr.add(new NdsOctetString(nullchars));
            myAttrs.put(productCodeAttr);
            if (privateSessionContext==null)
               dirContext.createSubcontext(cszAppObjectName, myAttrs);
            else
            {
               // In a private session the container is looked up relative to that session, and the
               // inner finally closes it even when creation throws.
               DirContext dc = (DirContext)privateSessionContext.lookup(ccsSoftPkgDN);
               try
               {
                  dc.createSubcontext(cszAppObjectName, myAttrs);
               }
               finally
               {
                  try { dc.close(); } catch (NamingException ce) {}
               }
            }
        }
        catch (NamingException e)
        {
            // "Already exists" is recognised only by the text "-606" appearing in the exception.
            // Any other naming error returns -1.
            if (e.toString().indexOf("-606")!=-1)
            {
               System.out.println("Object already exists : "+cszApplicationDN+"\n");
               return -606;
            }
            else
            {
               System.out.println("Failed to create app object.\n");
               e.printStackTrace();
               return -1;
            }
        }
        finally
        {
            if (dirContext != null)
               try { dirContext.close(); } catch (NamingException ce) {}
        }
        // Reached only when creation succeeded, since both exception branches return earlier.
        return 0;
    }

   /**
    * Sets App:GUID on one object, which must already exist because nothing here creates it. The
    * method returns 0 whether or not the write succeeded, so callers cannot detect a failure from
    * the result.
    */
   public int createGUIDForAppObject(String cszTreeName, String cszApplicationDN, String guid, DirContext privateSessionContext)
   {
      try
      {
         // The DataSource and DataSet are chosen the same way as in CopyAppObjectToMultipleDest,
         // including the private-session choice.
         DataSource ds = DataSource.getDataSource(0, cszTreeName);
         DataSet destDs;
         if (privateSessionContext==null)
            destDs= ds.getDataSet(cszApplicationDN);
         else
            destDs = ds.getPrivateDataSet(cszApplicationDN, privateSessionContext);

         // set the guid
         destDs.setString("App:GUID", guid);
       }
       catch (com.novell.application.zenworks.nal.common.lib.config.DataSourceException e)
       {
         // The failure is only printed, and control falls through to return 0.
         System.out.println("DataSourceException : Failed to create guid.\n");
       }
       return 0;
    }
}
