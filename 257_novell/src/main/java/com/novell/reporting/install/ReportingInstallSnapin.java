package com.novell.reporting.install;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ndscommon.snapins.InstallSnapin;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSAttributeFlags;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSNamespaceException;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;

import java.beans.PropertyVetoException;

/**
 * Install snapin that extends each selected tree's schema with the Report Catalog class and its
 * three attributes, then shows one result row per entry.
 */
public class ReportingInstallSnapin implements InstallSnapin
{
  private MenuSnapinContext context;
  private Shell shell;
  private InitSnapinInfo info;

  /**
   * These names must match the literal lookups in doExtendSchema and the class name used by
   * InstallReportingDlg.
   */
  private static final String RPT_CAT_CLASS_NAME = "Report Catalog";
  private static final String RPT_DIR_ATTRIB_NAME = "Report Catalog Directory";
  private static final String RPT_DATA_SRC_ATTRIB_NAME = "Report Data Source";
  private static final String RPT_CONTEXT_ATTRIB_NAME = "Report Context";


   public ReportingInstallSnapin()
    {
    }


   public String getSnapinName()
    {
      return Install.getString("installSnapinNameKey");
    }


   public String getSnapinDescription()
    {
      return Install.getString("installSnapinDescKey");
    }


   public boolean initSnapin(InitSnapinInfo info)
    {
      // Keep this reference for later.
      this.info = info;
      shell = info.getShell();

      return true;
    }


  public void shutdownSnapin()
    {
    }

  
  public void execute(ObjectEntry[] objectEntries)
  {

    // Table which will contain summary of extend schema results
    Object[][] resultsTable = new Object[objectEntries.length][2];
    
    // Perform extend schema for each entry selected in the console
    for (int i=0; i < objectEntries.length; i++)
     {
     
       // Get the selected entry
       ObjectEntry oe = objectEntries[i];
       
       // Add the name of the entry to the results table
       resultsTable[i][0] = oe.getName();
       
       // Outcome reported unless one of the steps below fails
       String results = Install.getString("schSuccessKey");
       
       // Start of try block for rights check
       try
       {        
          // Steps run in order: rights, prior extension, schema lookup, extension. The first
          // failing step sets the row's text.
          boolean isAuthorized = false;
         
          // Check the rights on the entry's tree
          try
          {
            isAuthorized = checkRights(oe);
          }
          catch(Exception ex)
          {
            results = Install.getString("schFailErrorKey");
            // continue still runs the finally block, so the row is filled with the failure text
            // before the next entry.
            continue;
          }
          
          if (isAuthorized == false)
          {
            results = Install.getString("schFailRightsKey");
            continue;
          }    
          
          // Check if schema has already been extended
          boolean isPrior = false;     
        
          try
          {
            isPrior = rptCatalogClassExists(oe);
          }
          catch(Exception ex)
          {
            results = Install.getString("schFailErrorKey");
            continue;
          }
          
          // If the class already exists, nothing is written and the row reports it as prior.
          if (isPrior)
          {
            results = Install.getString("schPriorKey");
            continue;
          }
          
          // Get the schema definition
          NDSSchemaDefinition schemaDef = null;
      
          try
          {
            schemaDef = (NDSSchemaDefinition) ((NDSNamespace)oe.getObjectType().getNamespace()).getSchemaDefinition(oe);
          }

          catch(Exception ex)
          {
            results = Install.getString("schFailErrorKey");
            continue;
          }

         try
          {              
             // Perform the schema extension
             results = doExtendSchema(schemaDef);
          } 

         catch (PropertyVetoException ex)
          { 
            // A veto gets its own message, separate from general errors.
            results = Install.getString("schFailVetoKey");
          }
         
         catch (Exception ex)
          {
            results = Install.getString("schFailErrorKey");
          }
      } 
      
     finally
      {
        // Set the outcome of the schema extension for this entry as the final value of the 
        // "results" variable that is set in the try block
        resultsTable[i][1] = results;
      }

    } // end of for loop

    // Display the results
    ExtendSchemaResultsDlg ext = new ExtendSchemaResultsDlg(shell, resultsTable);

  }

  /**
   * Requires supervisor rights over all attributes of the tree root for the identity authenticated
   * on this entry's tree. Only the single result for the one attribute ID is read.
   */
  protected boolean checkRights(ObjectEntry oe) throws SPIException
  {
    boolean isAuthorized = false;
        
    String[] attributeIDs = new String[] { "[All Attributes Rights]"};

    NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

    ObjectEntry authId = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);

    Object[] rights = null;
    rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe.getRoot(), authId, attributeIDs);   

    NDSPropertyRights nrights = (NDSPropertyRights)rights[0];
    isAuthorized = nrights.hasSupervisorRights();

    return isAuthorized;    
  }


  /**
   * Existence is signalled by whether the lookup throws NamespaceException. Any other SPIException
   * propagates, and execute reports it as an error.
   */
  private boolean rptCatalogClassExists(ObjectEntry oe) throws SPIException
    { 
      NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
      try
       {
        ((AdminNamespace)ns).getClassDefinition(oe, RPT_CAT_CLASS_NAME);
        
        // Class was found so class already exists.
        return true;
       }
      catch (NamespaceException e)
       {
        // Class was not found
         return false;
       }
    }


  /**
   * Each attribute is added only when its lookup throws, so a rerun after a partial failure adds
   * only the missing parts. The attributes must come before the class, because the class lookups
   * below read them back.
   */
  private String doExtendSchema(NDSSchemaDefinition ndsSchemaDef) throws
    PropertyVetoException, SPIException, NamespaceException, NDSNamespaceException
    {
      String rptDirectoryPath = RPT_DIR_ATTRIB_NAME;      
      try
       {
        ((DefaultSchemaDefinition)ndsSchemaDef).getAttributeDefinition(rptDirectoryPath);     
        // If we made it this far, the attribute already exists
       }    
     
       catch(NamespaceException nsex)
        {
         // Attribute was not found, so let's create it
         NDSAttributeDefinition rptDirectoryAttribDef = new NDSAttributeDefinition(RPT_DIR_ATTRIB_NAME, NDSSyntax.SYN_PATH, new NDSAttributeFlags(1), 0, 0, null);
         ndsSchemaDef.putAttributeDefinition(rptDirectoryAttribDef);                     
        }

        String rptDataSourcePath = RPT_DATA_SRC_ATTRIB_NAME;
        try
         {
           ((DefaultSchemaDefinition)ndsSchemaDef).getAttributeDefinition(rptDataSourcePath);           
         }       

         catch(NamespaceException nsex)
          {
          // Attribute was not found, so let's create it
          NDSAttributeDefinition rptDataSourceAttribDef = new NDSAttributeDefinition(RPT_DATA_SRC_ATTRIB_NAME, NDSSyntax.SYN_CI_STRING, new NDSAttributeFlags(1), 0, 0, null);
          ndsSchemaDef.putAttributeDefinition(rptDataSourceAttribDef);
          }
         
        String rptContextPath = RPT_CONTEXT_ATTRIB_NAME;
        try
         {
          ((DefaultSchemaDefinition)ndsSchemaDef).getAttributeDefinition(rptContextPath);
         }       

         catch(NamespaceException nsex)
          {
          // Attribute was not found, so let's create it
          NDSAttributeDefinition rptContextAttribDef = new NDSAttributeDefinition(RPT_CONTEXT_ATTRIB_NAME, NDSSyntax.SYN_CI_STRING, new NDSAttributeFlags(1), 0, 0, null);
          ndsSchemaDef.putAttributeDefinition(rptContextAttribDef);  
          }
       
         String rptCatClassPath = RPT_CAT_CLASS_NAME;
         try
          {          
           // The check here uses the unexpanded definition, while rptCatalogClassExists uses
           // getClassDefinition.
           ndsSchemaDef.getUnexpandedClassDefinition(rptCatClassPath);
          }       

          catch(NamespaceException nsex)
           {
           // Class was not found, so let's create it
           // First we create an array of the classes that can contain this class
           String[] containableClassNames = new String[] { "Organization", "Organizational Unit" };
    
           // Next, we create an array for the superclasses of this new class
           String[] superclassNames = new String[] { "Top"};

           // Then we create the attribute definition arrays for this new class
           AttributeDefinition cnAttrDef = ((DefaultSchemaDefinition)ndsSchemaDef).getAttributeDefinition("CN");           
           AttributeDefinition[] cnAttributes = new AttributeDefinition[] {cnAttrDef};

           AttributeDefinition cnAttrDef2 = ((DefaultSchemaDefinition)ndsSchemaDef).getAttributeDefinition("CN");
           AttributeDefinition rptCatDirAttrDef = ((DefaultSchemaDefinition)ndsSchemaDef).getAttributeDefinition("Report Catalog Directory");
           AttributeDefinition[] cnAndDirAttributes = new AttributeDefinition[] {cnAttrDef2, rptCatDirAttrDef};

           AttributeDefinition rptDataSrcAttrDef = ((DefaultSchemaDefinition)ndsSchemaDef).getAttributeDefinition("Report Data Source");
           AttributeDefinition rptContextAttrDef = ((DefaultSchemaDefinition)ndsSchemaDef).getAttributeDefinition("Report Context");
           AttributeDefinition descAttrDef = ((DefaultSchemaDefinition)ndsSchemaDef).getAttributeDefinition("Description");
           AttributeDefinition[] reportAttributes = new AttributeDefinition[] {rptDataSrcAttrDef, rptContextAttrDef, descAttrDef};
    
           // The three attribute arrays are passed in constructor order, and that position decides
           // each list's role in the class.
           NDSClassDefinition newClassDef = new NDSClassDefinition(RPT_CAT_CLASS_NAME, new NDSClassFlags(2), containableClassNames, superclassNames, cnAndDirAttributes, cnAttributes, reportAttributes, new byte[1]);
           ndsSchemaDef.putClassDefinition(newClassDef);       
          }
        
      // This returns success even when every attribute and the class already existed.
      return Install.getString("schSuccessKey");
    }
}
