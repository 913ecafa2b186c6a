package com.novell.application.zenworks.nalted.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.services.console.Console;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * java objects of application object
 */

public class ApplicationObject extends com.novell.application.zenworks.services.dsobject.DSObject
{
   private String m_objectDN;
   private ObjectEntry tree_objectEntry = null;
   private NDSNamespace ns = null;
   public static int CURR_PRECEDENCE = 0;
   public static int DEFAULT_APP_TYPE = 1;
   public static int MSI_APP_LOAD_BALANCING_FLAG = 4;
   public static String SOURCE_PATH = "SOURCE_PATH";
   /**
    * NDSRetries and NDSWait are public, static and mutable, so a change affects every instance and
    * both retry loops.
    */
   public static int NDSRetries = 6;    // NDS tree sync retries
	public static int NDSWait = 3000;     // wait in msec for nds update

   public void addPathToFaultToleranceList(String path)
      throws SPIException,
             java.io.IOException,
             com.novell.admin.ns.NamespaceException,
             com.novell.admin.ns.ComponentCreationException,
             com.novell.application.console.snapin.SnapinVetoException
    {
       boolean bFaultTolerantListEmpty = true;
	   com.novell.admin.ns.NSObject object = ((com.novell.admin.ns.AdminNamespace)ns).getDetails(super.m_objectEntry);
	   com.novell.admin.ns.ObjectAttribute oa = object.getAttribute( "zenappFaultTolPaths" );
       // if there is a fault tolerant path attribute determine precedence of the new path in relation to the other fault tolerant paths
       if (oa != null)
       {
          Enumeration values = oa.getValueComponents();

          com.novell.admin.ns.Value olcValue = null;
          com.novell.admin.ns.ValueComponent vc = null;

          if (values != null)
          {
             while (values.hasMoreElements())
             {
                vc = (com.novell.admin.ns.ValueComponent)values.nextElement();

                // assuming that attribute consists only values
                if (vc instanceof com.novell.admin.ns.Value)
                {
                   olcValue = (com.novell.admin.ns.Value) vc;

                   // hex value comes out as byte[]; the path follows the first 12 bytes
                   if (olcValue instanceof com.novell.admin.ns.HexValue)
                   {
                      com.novell.admin.ns.HexValue hv = (com.novell.admin.ns.HexValue) olcValue;
                      byte[] bytes = hv.getValue();

                      ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                      DataInputStream dis = new DataInputStream(bais);

                      // skip first 12 bytes of hex value
                      final int CNT_SKIP_BYTES = 12;

                      // The path is whatever follows the first 12 bytes, so a 20-byte value gives
                      // an 8-byte path.
                      int nPathLen = bais.available() - CNT_SKIP_BYTES;
                      bais.skip(CNT_SKIP_BYTES);

                      byte[] pathBuffer = new byte[nPathLen];

                      dis.readFully(pathBuffer, 0, nPathLen);

                      // The bytes are decoded with the platform default charset.
                      String oldpath = new String(pathBuffer);

                      // Paths match ignoring case and surrounding whitespace. A match means the
                      // path is already stored, so the flag goes false and the path is not added
                      // again. The flag stays true whenever no stored path matches, including when
                      // the list has values.
                      if ( oldpath.trim().equalsIgnoreCase(path.trim()) )
                      {
                         bFaultTolerantListEmpty = false;
                      }

                      dis.close();
                      bais.close();
                   }
                }
             }
          }

          // find the number of currently present precedence to set the new precedence greater than the existing precedence
          int nCurrPrecedence = oa.getComponentCount();

          if ( nCurrPrecedence > 0)
          {
             if ( bFaultTolerantListEmpty == true )
             {
                // CURR_PRECEDENCE is static, so every instance shares it and it keeps its last
                // value. With three stored paths and a new path it becomes 3. It is left unchanged
                // when the path is already present or the attribute has no values.
                CURR_PRECEDENCE = nCurrPrecedence;
             }
          }
       }

      // get the application object type
      int m_objectFlag = getApplicationObjectType();

       // a fault tolerant path is modeled as a multi-value attribute (in other words, collection of java values)
       // based on the object type raise appropriate flag

       if (m_objectFlag == DEFAULT_APP_TYPE)
       {
          // This path uses bit 0x10 under the name that the load balancing list gives to 0x08.
          final int NONMSIDISTRCONFLICTRESFLAG = 0x00000010;
          final int APP_FAULT_TOLERANCE_FLAG = 0x01000000;

          int applicationFlags = getApplicationFlags();
          // Each bit is set only when missing. Because applicationFlags accumulates, the second
          // write also carries the first bit: flags of 0 become 0x10, then 0x01000010.
          if ( (applicationFlags & NONMSIDISTRCONFLICTRESFLAG) == 0 )
          {
             applicationFlags |= NONMSIDISTRCONFLICTRESFLAG;
             setApplicationFlags(applicationFlags);
          }

          if ( (applicationFlags & APP_FAULT_TOLERANCE_FLAG) == 0 )
          {
             applicationFlags |= APP_FAULT_TOLERANCE_FLAG;
             setApplicationFlags(applicationFlags);
          }

	       if (bFaultTolerantListEmpty == true )
	          addPathToAttribute(path, "zenappFaultTolPaths");
       }
    }

   public void addPathToLoadBalancingList(String path)
      throws SPIException,
             java.io.IOException,
             com.novell.admin.ns.NamespaceException,
             com.novell.admin.ns.ComponentCreationException,
             com.novell.application.console.snapin.SnapinVetoException
   {
      // check whether the load balancing is enabled
      if ( getApplicationObjectType() == DEFAULT_APP_TYPE )
      {
         int applicationFlags = getApplicationFlags();

         final int NONMSIDISTRCONFLICTRESFLAG = 0x00000008;
         final int APP_LOAD_BALANCING_FLAG = 0x02000000;

         if ( (applicationFlags & NONMSIDISTRCONFLICTRESFLAG) == 0 )
         {
           applicationFlags |= NONMSIDISTRCONFLICTRESFLAG;
           setApplicationFlags(applicationFlags);
         }

         if ( (applicationFlags & APP_LOAD_BALANCING_FLAG) == 0 )
         {
            applicationFlags |= APP_LOAD_BALANCING_FLAG;
            setApplicationFlags(applicationFlags);
         }

         // Unlike the fault tolerance list, stored paths are not checked here before adding.
         addPathToAttribute(path, "zenappLoadBalPaths");
      }
      // else - MSI app
      else
      {
         final int NONMSIDISTRCONFLICTRESFLAG = 0x00000008;
         final int isDistrConflictSet = 0x00000008;

         int applicationFlags = getApplicationFlags();

        // This is the same test as a zero check on bit 0x08, written as a comparison with the set
        // value.
        if ( (applicationFlags & NONMSIDISTRCONFLICTRESFLAG) != isDistrConflictSet )
        {
           applicationFlags |= NONMSIDISTRCONFLICTRESFLAG ;
           setApplicationFlags(applicationFlags);
        }

        AppPackageOptionsData pkgOptionsData = getPackageOptionsForMSIApplicationObject();
        if( pkgOptionsData == null)
        {
           pkgOptionsData = new AppPackageOptionsData();
        }

        // This assigns rather than ORs, so any other install flag bits in the stored options are
        // replaced by this single value.
        pkgOptionsData.m_installFlags = MSI_APP_LOAD_BALANCING_FLAG;

        modifyPackageOptionsForMSIApplicationObject(pkgOptionsData);
      }
   }

   /**
    * retrieve application object type
    */
   private int getApplicationObjectType()
      throws SPIException,
             com.novell.admin.ns.NamespaceException
   {
      return getApplicationObjectType(super.m_objectEntry);
   }

   public String getApplicationFilePath()
      throws SPIException
   {
	   final String szApplicationPathAttr = "App:Path";
	   String applicationPath = null;

	   applicationPath = getStringAttribute( szApplicationPathAttr );

	   return applicationPath;
   }

   /**
    * retrieve the package options
    */
   private AppPackageOptionsData getPackageOptionsForMSIApplicationObject()
      throws SPIException, IOException
   {
      final String szMSIApplicationPkgOptnsAttr = "zenappPackageOptions";
	   com.novell.admin.ns.NSObject obj = null;
	   com.novell.admin.ns.ObjectAttribute oa = null;
      AppPackageOptionsData apod = null;

      ByteArrayInputStream bais = null;

      try
      {
		   // ask for the details of this object
		   obj = ((com.novell.admin.ns.AdminNamespace)ns).getDetails(super.m_objectEntry);
		   oa = getAttribute(szMSIApplicationPkgOptnsAttr, obj);
		   if (oa != null)
		   {
			   // only the first value is read
			   java.util.Enumeration values = oa.getValueComponents();
			   com.novell.admin.ns.Value olcValue = null;
			   com.novell.admin.ns.ValueComponent vc = null;

			   if (values != null)
			   {
				   vc = (com.novell.admin.ns.ValueComponent)values.nextElement();

				   // assuming that the attribute consists only values
				   if (vc instanceof com.novell.admin.ns.Value)
				   {
					   olcValue = (com.novell.admin.ns.Value) vc;

					   // it comes out as byte[]
					   if (olcValue instanceof com.novell.admin.ns.HexValue)
					   {
						   com.novell.admin.ns.HexValue hv = (com.novell.admin.ns.HexValue) olcValue;
                     byte[] bytes = hv.getValue();

                     bais = new ByteArrayInputStream(bytes);
                     DataInputStream dis = new DataInputStream(bais);
                     apod = new AppPackageOptionsData(dis);
					   }
				   }
			   }
		   }      
      }
      catch (SPIException spie)
      {
         // The exception is rethrown unchanged; the finally block closes the input stream on every
         // path.
         throw spie;
      }
      catch (IOException ioe)
      {
         throw ioe;
      }
      finally
      {
         try
         {
            if (bais != null)
            {
               bais.close();
            }
         }
         catch(Exception e)
         {
            // consume
         }
      }

      // This is null when the attribute is missing or its first value is not a hex value.
      return apod;
   }

   /**
    *  modify the package options
    */
   private void modifyPackageOptionsForMSIApplicationObject(AppPackageOptionsData pkgOptionsData)
      throws SPIException,
             com.novell.admin.ns.NamespaceException,
             com.novell.application.console.snapin.SnapinVetoException,
             com.novell.admin.ns.ComponentCreationException
   {
      final String szMSIApplicationPkgOptnsAttr = "zenappPackageOptions";
	   com.novell.admin.ns.NSObject obj = null;
	   com.novell.admin.ns.ObjectAttribute oa = null;
      com.novell.admin.ns.ValueComponent vc = null;

      // retrieve the attributes
	   obj = ((com.novell.admin.ns.AdminNamespace)ns).getDetails(super.m_objectEntry);
	   oa = getAttribute(szMSIApplicationPkgOptnsAttr, obj);

      // get the syntax of szMSIApplicationPkgOptnsAttr
      com.novell.admin.ns.Syntax msiAppLoadBalanceAttrSyntax = getAttribSyntax(szMSIApplicationPkgOptnsAttr);
		// With no syntax for the attribute, the method returns without writing anything.
		if(msiAppLoadBalanceAttrSyntax == null)
      {
	     return;
	   }

      // create a new value component for hex
	   com.novell.admin.ns.Syntax octetSyntax = com.novell.admin.ns.nds.NDSSyntax.SYN_OCTET_STRING;
	   vc = octetSyntax.createValueComponent( pkgOptionsData.toByteArray() );

	   if (oa == null)
	   {
	      oa = createNDSObjectAttribute(szMSIApplicationPkgOptnsAttr);
		   if( oa != null)
		   {
		      oa.addComponent( vc );
			   obj.addAttribute( oa );
		   }
	   }
	   else
      {
	      // All stored values are replaced, so the attribute holds exactly one options block.
	      oa.removeAllComponents();
	      oa.addComponent(vc);
	   }

	   try
      {
	      ((com.novell.admin.ns.AdminNamespace)ns).update( obj );
	   }
      catch (com.novell.admin.common.exceptions.UniqueSPIException e)
      {
      	// An update failing with error code -614 is treated as success; any other code propagates.
      	if (!(e.getErrorCode() == -614))
         {
	         throw e;
    	   }
	   }
   }


	//  modifyApplicationFilePath() -modify the binary file path attributes
	private void modifyApplicationFilePath(String applicationExePath)
		throws SPIException,
			 com.novell.admin.ns.NamespaceException,
			 com.novell.application.console.snapin.SnapinVetoException,
			 com.novell.admin.ns.ComponentCreationException
	{
		final String szApplicationPathAttr = "App:Path";

		com.novell.admin.ns.ObjectAttribute oa = null;
		com.novell.admin.ns.ObjectAttribute newattribute = null;
		com.novell.admin.ns.ValueComponent vc = null;

		// look up the syntax of the attribute
		getAttribSyntax(szApplicationPathAttr);

		// create a new value component as an octet string
		vc = com.novell.admin.ns.nds.NDSSyntax.SYN_OCTET_STRING.createValueComponent(applicationExePath.getBytes());

		// The path bytes use the platform default charset.
		if(vc != null)
		{
			// retrieve the attributes
			com.novell.admin.ns.NSObject nsSchedObject = ((com.novell.admin.ns.AdminNamespace)ns).getDetails(super.m_objectEntry);
			oa = nsSchedObject.getAttribute(szApplicationPathAttr);
			if (oa != null)
			{
				oa.removeAllComponents();
				oa.addComponent(vc);
			}
			else
			{
				// When the object lacks the attribute, its definition is looked up through the
				// tree entry and a new attribute is built.
				com.novell.admin.ns.nds.NDSAttributeDefinition ad = (com.novell.admin.ns.nds.NDSAttributeDefinition)((com.novell.admin.ns.AdminNamespace)ns).getAttributeDefinition(tree_objectEntry, szApplicationPathAttr);
				newattribute = new com.novell.admin.ns.nds.NDSObjectAttribute(ad);
				newattribute.addComponent(vc);
				nsSchedObject.addAttribute(newattribute);
			}

			try
			{
				((com.novell.admin.ns.AdminNamespace)ns).update( nsSchedObject );
			}
			catch (com.novell.admin.common.exceptions.UniqueSPIException e)
			{
				// This uses the same -614 handling as the other updates.
				if (!(e.getErrorCode() == -614))
				 {
					throw e;
				 }
			}
		 }
	}

   //  modifySourcePathMacro() -modify the source path macro if it exists or create a new one if not
   private void modifySourcePathMacro(String sourcepath)
      throws SPIException,
             com.novell.admin.ns.NamespaceException,
             com.novell.application.console.snapin.SnapinVetoException,
             IOException
    {
       final String szAppMacrosAttr = "App:Macros";
       com.novell.admin.ns.ObjectAttribute oa = null;
       com.novell.admin.ns.ObjectAttribute newattribute = null;

       com.novell.admin.ns.StreamValue origsv = null;
       com.novell.admin.ns.StreamValue newsv = null;

       DataInputStream dis = null;
       DataOutputStream dos = null;

       // get the syntax of the attribute
       com.novell.admin.ns.Syntax macroAttrSyntax = getAttribSyntax(szAppMacrosAttr);

       DataStreamEntry dse = new DataStreamEntry();

       ByteArrayOutputStream baos = null;
       ByteArrayInputStream bais = null;

       // retrieve the attribute
       com.novell.admin.ns.NSObject nsSchedObject = ((com.novell.admin.ns.AdminNamespace)ns).getDetails(super.m_objectEntry);

       oa = nsSchedObject.getAttribute(szAppMacrosAttr);

       if (oa != null)
       {
          // check whether a source macro exists and if so modify that one
          Enumeration values = oa.getValueComponents();

          // Only the first stored value is read. If it holds no entry named SOURCE_PATH, none is
          // appended and the existing entries are only copied.
          if ( values.hasMoreElements() )
          {
             origsv = (com.novell.admin.ns.StreamValue)values.nextElement();
             // keep the original value unless a macro entry is rewritten
             newsv = origsv;
             InputStream origStream = origsv.getValue();

             dis = new DataInputStream(origStream);

             // verify the data stream check marker
             dse.VerifyStream(dis);

             // set up for writing the macro data
             baos = new ByteArrayOutputStream();

             dos = new DataOutputStream(baos);
             DataStreamEntry.StampStream(dos);

             try
             {
                // read entries until the end of the stream
                for ( ; ; )
                {
                   // Reading past the last entry raises EOFException, which ends this loop; that
                   // is its only normal exit.
                   dse.Read(dis);

                   MacroDataStreamEntry mdse = null;
                   PromptedMacroDataStreamEntry pmdse = null;

                   // Only the two macro entry kinds handled below are copied into the new stream;
                   // any other entry type is skipped and left out of the rewritten value.
                   switch (dse.GetType())
                   {
                      case 10:
                         mdse = new MacroDataStreamEntry(dse);
                         mdse.Read(dis);

                         // Names are compared ignoring case, and every matching entry gets the new
                         // path.
                         if (mdse.m_Name.equalsIgnoreCase(SOURCE_PATH))
                         {
                            mdse.m_Value = sourcepath;
                         }
                         mdse.Write(dos);
                         {
                            // The replacement value is rebuilt from everything written so far
                            // after each macro entry, so the last rebuild holds every macro entry
                            // read before the end of the stream.
                            bais = new ByteArrayInputStream(baos.toByteArray());
                            MyInputStreamValueComponent imvc = new MyInputStreamValueComponent(bais);
                            newsv = new com.novell.admin.ns.StreamValue(macroAttrSyntax, imvc);
                         }
                         break;

                      case 38:
                         pmdse = new PromptedMacroDataStreamEntry(dse);
                         pmdse.Read(dis);
                         pmdse.Write(dos);
                         {
                            bais = new ByteArrayInputStream(baos.toByteArray());
                            MyInputStreamValueComponent imvc = new MyInputStreamValueComponent(bais);
                            newsv = new com.novell.admin.ns.StreamValue(macroAttrSyntax, imvc);
                         }
                         break;

                      default:
                         dse.Skip(dis);
                         break;
                    }
                }
             }
             catch (EOFException eof)
             {
                // consume the eof exception
             }
             finally
             {
                try
                {
                   if(dis != null)
                   {
                      dis.close();
                   }
                }
                catch(Exception e)
                {
                   // consume
                }
             }
          }
	       else
          {
             // if no macro value exists, add one
             baos = new ByteArrayOutputStream();
             dos = new DataOutputStream(baos);

             DataStreamEntry dse1 = new DataStreamEntry();
             dse1.StampStream(dos);

             MacroDataStreamEntry mdseNew = new MacroDataStreamEntry(SOURCE_PATH, sourcepath);
             mdseNew.Write(dos);

             bais = new ByteArrayInputStream(baos.toByteArray());
             MyInputStreamValueComponent imvc = new MyInputStreamValueComponent(bais);
             newsv = new com.novell.admin.ns.StreamValue(macroAttrSyntax, imvc);
          }

          // The attribute keeps exactly one value afterwards; any further stored values are
          // dropped.
          oa.removeAllComponents();
          oa.addComponent(newsv);
       }
       // create and populate the attribute value with one source path macro
       else
       {
          com.novell.admin.ns.nds.NDSAttributeDefinition ad = (com.novell.admin.ns.nds.NDSAttributeDefinition)((com.novell.admin.ns.AdminNamespace)ns).getAttributeDefinition(tree_objectEntry, szAppMacrosAttr);

          newattribute = new com.novell.admin.ns.nds.NDSObjectAttribute(ad);

          baos = new ByteArrayOutputStream();
          dos = new DataOutputStream(baos);

          DataStreamEntry dse1 = new DataStreamEntry();
          dse1.StampStream(dos);

          MacroDataStreamEntry mdse1 = new MacroDataStreamEntry(SOURCE_PATH, sourcepath);
          mdse1.Write(dos);

          bais = new ByteArrayInputStream(baos.toByteArray());
          MyInputStreamValueComponent imvc = new MyInputStreamValueComponent(bais);
          newsv = new com.novell.admin.ns.StreamValue(macroAttrSyntax, imvc);

          newattribute.addComponent(newsv);
          nsSchedObject.addAttribute(newattribute);
       }

       // commit the changes
       try
       {
          ((com.novell.admin.ns.AdminNamespace)ns).update( nsSchedObject );
       }
       catch (com.novell.admin.common.exceptions.UniqueSPIException e)
       {
          // This uses the same -614 handling as the other updates.
          if (!(e.getErrorCode() == -614))
          {
             throw e;
          }
       }
    }

   // adds an association of this application to the given user object
   private void addToAssociationsAttribute(String user, String weightUserFlag )
		throws SPIException,
			 com.novell.admin.ns.NamespaceException,
			 com.novell.admin.ns.IncompatibleComponentException,
			 com.novell.application.console.snapin.SnapinVetoException,
          IOException
    {
       final String szApplicationAssocAttr = "App:Associations";
       com.novell.admin.ns.ObjectAttribute oa = null;
       boolean modify = false;
       int assocWeight = 0;
       int userFlag = 0;

       StringTokenizer st = new StringTokenizer(weightUserFlag, "_");

       // Should only be a weight and userFlag
       if ( st.countTokens() == 2 )
       {
          // weightUserFlag has the form "weight_flag", so "5_1" gives weight 5 and flag 1. Any
          // other token count leaves both at 0; a non-numeric token throws NumberFormatException.
          assocWeight = (new Integer(st.nextToken())).intValue();
          userFlag = (Integer.valueOf(st.nextToken())).intValue();
       }

       com.novell.admin.ns.ValueList vl = TypedNameFacade.createValueList(m_objectDN, assocWeight, userFlag);

       TypedNameFacade tnf = null;

	    // create a new value component
	    tnf = new TypedNameFacade( vl );

       // wait until the user object exists in the tree
		int nRetries = 0;
 		boolean bFound = false;

 		// The lookup runs up to NDSRetries + 1 times with NDSWait ms between tries, at most 6 x
 		// 3000 ms = 18 s with the defaults. If the user is still not found, the method goes on
 		// anyway. An interrupted sleep is logged and still counts as a try.
 		while (bFound == false)
 		{
 			bFound = ((com.novell.admin.ns.AdminNamespace)ns).doesExist(tree_objectEntry, user);

 			if ((bFound == false) && (nRetries < NDSRetries))
 			{
 				try
 				{
 					Thread.sleep(NDSWait);
 				}
 				catch ( InterruptedException e )
 				{
 					Console.OutputStackTrace(e);
 				}

 				nRetries++;
 			}
 			else
 			{
 				break;
 			}
 		}

       // retrieve details
       ObjectEntry oe = ((com.novell.admin.ns.AdminNamespace)ns).getObjectEntry(tree_objectEntry, user);

	    // retrieve the attributes
	    com.novell.admin.ns.NSObject nsSchedObject = ((com.novell.admin.ns.AdminNamespace)ns).getDetails( oe );

       oa = getAttribute(szApplicationAssocAttr, nsSchedObject);

       if (oa != null)
       {
          // check whether an association entry already exists
          if (!oa.contains(tnf.getValueList()))
          {
             {
                   Enumeration values = oa.getValueComponents();

                   boolean existingUserFlagSet = false;
                   boolean newUserFlagSet = false;
                   boolean entryExists = false;
                   ValueList vlPerson = null;

                   while (values.hasMoreElements())
                   {
                      vlPerson = (ValueList)values.nextElement();
                      TypedNameFacade tnfExisting = new TypedNameFacade(vlPerson);

                      // An existing entry for this application blocks the add when isUserFlagSet
                      // gives the same result for the new weight and for the stored level,
                      // whatever the weights themselves are.
                      if (m_objectDN.equals(tnfExisting.getObject()))
                      {
                        existingUserFlagSet = isUserFlagSet(assocWeight);
 						               newUserFlagSet = isUserFlagSet(tnfExisting.getLevel());

                         if (existingUserFlagSet && newUserFlagSet)
                         {
                            entryExists = true;
                         }
                         else
                         if( !existingUserFlagSet && !newUserFlagSet)
                         {
                             entryExists = true;
                         }
                      }
                   }

                   // add the new entry only if no matching entry exists
                   if ( entryExists == false )
                   {
                      if( tnf != null )
                      {
   			    	         oa.addComponent( vl );
   			    	         modify = true;
   				    	   }
                   }
             }
          }
       }
       else
       {
	        oa = createNDSObjectAttribute(szApplicationAssocAttr);
	        if( oa != null)
	        {
	           oa.addComponent(tnf.getValueList());
               nsSchedObject.addAttribute( oa );
			        modify = true;
	        }
       }

       // Nothing is written when no value was added.
       if(modify == true)
       {
          try
          {
		       ((com.novell.admin.ns.AdminNamespace)ns).update( nsSchedObject );
          }
          catch (com.novell.admin.common.exceptions.UniqueSPIException e)
          {
             // This uses the same -614 handling as the other updates.
             if (!(e.getErrorCode() == -614))
             {
       	        throw e;
      	     }
          }
       }
    }

   //  add the given DNs to the back link attribute, skipping those already present
   private void addToBackLinkAttribute( String szBackLinkDNs[] )
      throws SPIException,
             com.novell.admin.ns.NamespaceException,
             com.novell.admin.ns.ComponentCreationException,
             com.novell.application.console.snapin.SnapinVetoException
   {
      final String szApplicationBackLinkAttr = "App:Back Link";
	    com.novell.admin.ns.NSObject obj = null;
	    com.novell.admin.ns.ObjectAttribute oa = null;
      com.novell.admin.ns.ValueComponent vc = null;
      int k = 0;

      // retrieve the attributes
      obj = ((com.novell.admin.ns.AdminNamespace)ns).getDetails(super.m_objectEntry);

      oa = getAttribute(szApplicationBackLinkAttr, obj);

      // get the syntax of szApplicationBackLinkAttr
      com.novell.admin.ns.Syntax appBackLinkAttrSyntax = getAttribSyntax(szApplicationBackLinkAttr);
		if(appBackLinkAttrSyntax == null)
      {
	         return;
	    }

      // An empty array writes nothing.
      if (szBackLinkDNs.length > 0)
      {
		     Vector uniqueBackLinks = new Vector();

             // create a new value component arrays of value for the backlinks
             for (k=0; k<szBackLinkDNs.length; k++)
             {
			    String backlinkDn = szBackLinkDNs[k];
      	       vc = com.novell.admin.ns.nds.NDSSyntax.SYN_DIST_NAME.createValueComponent(szBackLinkDNs[k]);

			    // compare with existing backlinks and add to attribute list only if not already present
			    if ( oa != null )
			    {
				   // Only stored values are checked, so the same DN given twice in the array is
				   // added twice.
				   if (!oa.contains(vc))
				   {
		                  uniqueBackLinks.add(vc);
				   }
               }
               else
			    {
				   uniqueBackLinks.add(vc);
			    }

             }

      	   if ( uniqueBackLinks.size() > 0)
			{
					// set the vector of ValueComponents to the value array
					com.novell.admin.ns.ValueComponent szBackLinks[] = new com.novell.admin.ns.ValueComponent[uniqueBackLinks.size()];
					uniqueBackLinks.copyInto(szBackLinks);

                          	if (oa != null)
                             {
                                  oa.addComponents(szBackLinks);
                             }
				else
             			{
						 oa = createNDSObjectAttribute(szApplicationBackLinkAttr);
						 oa.addComponents( szBackLinks );
                   obj.addAttribute( oa );
				}

				int n = 0;

				// Any SPIException is retried up to NDSRetries times, NDSWait ms apart. Error -614
				// counts as success, and the last failure is rethrown. An interrupted sleep does
				// not advance n, so that try is repeated without counting.
				while (true)
				{
					try
					{
						((com.novell.admin.ns.AdminNamespace)ns).update( obj );
					    break;
					}
					catch (SPIException e)
					{
						if (e instanceof com.novell.admin.common.exceptions.UniqueSPIException)
						{
							if (((com.novell.admin.common.exceptions.UniqueSPIException)e).getErrorCode() == -614)
							{
								break;
							}
						}

						if (n < NDSRetries)
						{
							try
							{
								Thread.sleep(NDSWait);
								n++;
							}
							catch ( InterruptedException ie )
							{
								Console.OutputStackTrace(ie);
							}
						}
						else
						{
							throw e;
						}
					}
				}

			 }

      }
   }

   public void addChainedApplicationTrustees( String fName )
	throws SPIException,
		 com.novell.admin.ns.NamespaceException,
		 com.novell.admin.ns.IncompatibleComponentException,
		 com.novell.application.console.snapin.SnapinVetoException
  {
     addToTrustees( fName );
  }
}
