/*
 * Completes a newly created server object in the directory. onPostCreate loads the object's
 * details, fills default values for the active, SSL, time-out and port attributes, adds rights
 * entries, and updates the object. grantRightsToSelf gives the object rights over itself unless it
 * can already read and write its own ACL. grantRightsToNetAddr adds ACL entries on the network
 * address property for the public trustee and for the object itself. initSnapin keeps the shell
 * that grantRightsToSelf needs and loads the schema of the current selection. Errors on these
 * paths are printed, and onPostCreate returns normally.
 */
package com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ndssnapins.rights.PropertyRightsData;
import com.novell.admin.ndssnapins.rights.RightsObject;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.snapins.creator.CreatorSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;

public class RWCServerCreationSnapin
    implements CreatorSnapin
{

    private static final String ACL = "ACL";
    private static final String EVERYONE = "[Public]";
    
    private static final String ACTIVE_FLAG = "zenrwcActive";

    private static final String TIME_OUT = "zenrwcTimeOut";    
    private static final String PORT = "zenrwcPort";    
    private static final String SSL = "zenrwcSSL";
    
    private static final String NETWORK_ADDRESS = "Network Address";

    private SchemaDefinition schemaDef;
    private Shell shell;
    
    /**
     * No attributes are required at creation time.
     */
    public String[] getHandledAttributeNames()
    {
        String[] mandatories = new String[0];

        return mandatories;
    }

    /**
     * fillAttribs changes only the in-memory nsobj, which reaches the directory through the update
     * at the end. The two rights steps each load and update the object on their own.
     */
    public void onPostCreate(ObjectEntry server)
    {
        
       try
        {
            NDSNamespace ns = (NDSNamespace)server.getObjectType().getNamespace();
            NSObject nsobj = ((AdminNamespace)ns).getDetails(server);

            fillAttribs(nsobj);
            grantRightsToSelf(server);
            grantRightsToNetAddr(server, ns);

          ((AdminNamespace)ns).update(nsobj);  
        }catch(Exception e) 
       {
           e.printStackTrace();
       }
    }

   private void fillAttribs(NSObject nsObj) throws SPIException
    {
        RWCUtils.createBoolean(nsObj, ACTIVE_FLAG, true, null);  
        RWCUtils.createBoolean(nsObj,SSL, true, null);
        RWCUtils.createInteger(nsObj, TIME_OUT,30, null);
        RWCUtils.createInteger(nsObj,PORT, 443, null);
    }
    
    /**
     * Returns early when the object already has both read and write rights on its own ACL.
     */
    private void grantRightsToSelf(ObjectEntry server)
    {
        try 
        {
            RightsObject rObj = new RightsObject(server, null, shell);
   
            PropertyRightsData rData = rObj.getEffectivePropertyRights(server, ACL);
            if(rData.hasWriteRights() && rData.hasReadRights())
                return;       
                
            NDSNamespace ns = rObj.getNameSpace();
            String name = ns.getUnrootedName(server);
                
            // An empty unrooted name skips the grant.
            if(name.length() > 0)
            {
                    //grant rights on the object and on all of its properties
                rObj.setAllObjectRights(name, 1);
                rObj.setAllPropertyRights(name, 3);
                    ((AdminNamespace)ns).update(rObj.getNSObject());
            }
        } catch (SPIException spie)
        {
                spie.printStackTrace();
         }  catch(SnapinVetoException ex)
         {
             ex.printStackTrace();
         }
     }

    /**
     * Two separate ACL entries on the same property, each written by its own grantRights call and
     * its own update.
     */
    private void grantRightsToNetAddr(ObjectEntry server, NDSNamespace ns)
    {
            grantRights(server, EVERYONE, NETWORK_ADDRESS, 2);
            String name = ns.getUnrootedName(server);
            grantRights(server, name, NETWORK_ADDRESS, 4);

    }

    public String getSnapinName()
    {
        return getClass().getName();
    }

    public String getSnapinDescription()
    {
        return "Assists in the creation of Remote Server Console Objects";
    }

    /**
     * Declines on the checked os.name prefix. The schema comes from the first current selection,
     * or from the tree selection when nothing is selected. A schema lookup failure is ignored and
     * init still succeeds.
     */
    public boolean initSnapin(InitSnapinInfo initsnapininfo)
    {
        if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
        {
            return false;
        }
        shell = initsnapininfo.getShell();
        
        ObjectEntryCollection currentSelections =
            initsnapininfo.getShell().getCurrentSelections();
         ObjectEntry obj = null;
        if ( (currentSelections != null) && (!currentSelections.hasNoElements()))
        {
            obj = currentSelections.getFirstElement();
        }
        else
        {
            obj = initsnapininfo.getShell().getTreeSelection();
        }
       
        AdminNamespace ns = (AdminNamespace) obj.getNamespace();
        try
        {
            schemaDef = ns.getSchemaDefinition(obj);
        }
        catch (SPIException e)
        {
        }
        return true;
    }

    public void shutdownSnapin()
    {}

   
    /**
     * Builds one ACL value naming the property, trustee and access type, then appends it to the
     * object's ACL. When the object has no ACL attribute, one is created from its schema
     * definition. The object is then written back.
     */
    public static void grantRights(ObjectEntry server, String trustee, String propertyName, int accessType)
    {
        try
        {
            NDSNamespace ns = (NDSNamespace) server.getObjectType().getNamespace();
            DefaultSchemaDefinition sDef = ( NDSSchemaDefinition)
                                                                       ns.getSchemaDefinition(server);

            NSObject nsobj = ns.getDetails(server);

            ValueList value = ObjectACLFacade.createValueList(propertyName, trustee, accessType);
            
            ValueComponent[] valComponent = {value};
     
            NDSObjectAttribute oa = (NDSObjectAttribute) nsobj.getAttribute(ACL);
            
            // An object without an ACL gets a new attribute holding just this value. Otherwise the
            // value is added to the existing ones.
            if(oa == null)
            {
                NDSAttributeDefinition attrDef = (NDSAttributeDefinition) sDef.getAttributeDefinition(ACL);

                oa = new NDSObjectAttribute(attrDef, valComponent);
                nsobj.addAttribute(oa);
            }
            else
            {
            
                oa.addComponents(valComponent);
            }
            ns.update(nsobj);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
