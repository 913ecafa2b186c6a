package com.novell.application.zenworks.nalted.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.nalted.common.AssociationsInfo;
import com.novell.application.zenworks.nalted.tedagent.TEDNalAgent;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.services.namespace.NamespaceUtils;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ApplicationObject extends DSObject {

    private ObjectEntry tree_objectEntry = null;
    private NDSNamespace ns = null;
    private String m_objectDN;

    private ObjectAttribute srcLaunchConfig_objectAttribute = null;
    AssociationsInfo[] m_associations = null;

    public static String ACL_ATTR_ID = "ACL";

    // Grants read/write rights on all attributes of this object to the given trustee
    private void addToTrustees(String dstTreeDN) throws SPIException,
                                                                        NamespaceException,
                                                                        IncompatibleComponentException,
                                                                        SnapinVetoException {
        Vector vec = new Vector();
        ValueList value_list = null;
        ObjectAttribute nsObjAttr = null;

        boolean found = false;
        boolean isChanged = false;
        String propAdmin = dstTreeDN;

        String targetObjectACLString  = ACL_ATTR_ID;
        long admin_priv = 3L;

        NSObject targetNSObject = ns.getDetails(super.m_objectEntry);

        ObjectACLFacade objAclFacade = null;
        ObjectAttribute aclAttr = null;

        aclAttr = this.getAttribute(targetObjectACLString, targetNSObject);
        ObjectACLFacade objACL = null;
        if (aclAttr != null) {
            ValueList valueComponent = null;
            for (Enumeration e = aclAttr.getValueComponents();
                    e.hasMoreElements();) {
                valueComponent = (ValueList)e.nextElement();
                objACL = new ObjectACLFacade(valueComponent);
                // Subject names match case-insensitively; once any entry matches, found stays set
                // and no new entry is created.
                if (objACL.getSubjectName().equalsIgnoreCase(propAdmin)) {
                    found = true;
                    // An entry is rewritten only when it holds none of the admin_priv bits; an
                    // entry with either bit is left as it is.
                    if ((objACL.getPrivileges() & admin_priv) == 0L) {
                        long privs = objACL.getPrivileges() | admin_priv;
                         value_list = ObjectACLFacade.createValueList(objACL.getProtectedAttrName(),
                                                                   objACL.getSubjectName(),
                                                                   privs);
                         objAclFacade = new ObjectACLFacade(value_list);
                         isChanged = true;
                    }
                }
                if (objAclFacade != null) {
                    vec.addElement(objAclFacade);
                }
            }
        }
        if (!found) {
            // A trustee with no entry gets a new one covering all attributes with the admin_priv
            // bits.
            value_list = ObjectACLFacade.createValueList("[All Attributes Rights]",
                                                         propAdmin,
                                                         3L);
            vec.addElement(new ObjectACLFacade(value_list));
            isChanged = true;
        }

        if (isChanged) {
            int size = vec.size();
            ValueList[] values = new ValueList[size];
            for (int j = 0; j < size; j++) {
            ObjectACLFacade temp_objACL = (ObjectACLFacade)vec.elementAt(j);
                values[j] = temp_objACL.getValueList();
            }
            /* set the values */
            if (aclAttr != null) {
                // The new values are added next to the existing components; this method does not
                // remove the entry it rewrote.
                aclAttr.addComponents(values);
            } else {
                nsObjAttr = this.createNDSObjectAttribute(targetObjectACLString);
                nsObjAttr.addComponents(values);
                targetNSObject.addAttribute(nsObjAttr);
            }
            try {
                ns.update(targetNSObject);
            }
            catch (UniqueSPIException use) {
                // -614 (duplicate value) is ignored, so granting rights that already exist
                // succeeds.
                if(use.getErrorCode() != -614)  {
                    throw use;
                }
            }
        }
        return;
    }




    /**
     * Static, so shared by every instance: set it just before addPathToAttribute, which writes it
     * into the value and then resets it to 0. An exception before the reset leaves the set value
     * in place.
     */
    public static int CURR_PRECEDENCE  = 0;
    private void addPathToAttribute(String menuPath,String attributeName)
                                throws  SPIException,
                                        NamespaceException,
                                        ComponentCreationException,
                                        SnapinVetoException,
                                        IOException {
        ValueComponent value_component = null;
        byte[] buffer = null;
        ByteArrayOutputStream byteout = new ByteArrayOutputStream();
        DataOutputStream dataout = new DataOutputStream(byteout);

        // creating buffer
        Writeint(dataout,1);
        Writeint(dataout,CURR_PRECEDENCE);
        WriteString(dataout,menuPath);
        // Closing flushes the data stream so toByteArray sees every field.
        dataout.close();
        byteout.close();
        buffer = byteout.toByteArray();
        // create value component
        Syntax syntax = this.getAttribSyntax(attributeName);
        /*
        * Only an "Octet String" syntax gets a value component built from the buffer;
        * for any other syntax nothing is written.
        */
        if (syntax.getName().equalsIgnoreCase("Octet String")) {
            value_component = syntax.createValueComponent(buffer);
        }
        
        // Nothing is written unless the attribute's syntax is Octet String, but the precedence is
        // still reset below.
        if (value_component != null) {
        // add to attribute
            NSObject obj = ns.getDetails(super.m_objectEntry);
            ObjectAttribute att = obj.getAttribute(attributeName);
            if (att != null) {
                att.addComponent(value_component);
            } else {
                // With no value on the object yet, the attribute is built from the tree's
                // definition and added to the object.
                NDSAttributeDefinition ad = (NDSAttributeDefinition)ns.getAttributeDefinition(tree_objectEntry,attributeName);
                att = new NDSObjectAttribute(ad);
                att.addComponent(value_component);
                obj.addAttribute(att);
            }

            // update the changes
            try {
                ns.update(obj);
            }
            // Duplicate Value failures (-614) aren't errors for this function
            // Catch and ignore this error on catch.
            catch (com.novell.admin.common.exceptions.UniqueSPIException us) {
                if(us.getErrorCode() != -614)  {
                    throw us;
                }
            }
        }
        // Reset the precedence back to 0 for our next write
        CURR_PRECEDENCE = 0;
    }

    /**
     * Links the application to the destination app.
     *
     * @param destApp  destination application
     * @throws SPIException
     * @throws IOException
     * @throws NamespaceException
     * @throws ComponentCreationException
     * @throws SnapinVetoException
     * @throws IncompatibleComponentException
     */
    public void linkApp(ApplicationObject destApp)
                           throws SPIException,
                                  IOException,
                                  NamespaceException,
                                  ComponentCreationException,
                                  SnapinVetoException,
                                  IncompatibleComponentException {

        String[] srcSiteString = null;
        boolean selfLink = false;

        //see if the dest app is already in our site list
        srcSiteString = this.getSiteList();
        if (srcSiteString!= null) {
            for (int i =0; i< srcSiteString.length && !selfLink; i++) {
                if(srcSiteString[i].equalsIgnoreCase(destApp.getDN())) {
                    selfLink = true;
                }
            }
        }

        // Missing associations are worked out before any site list changes. getMissingAssociations
        // also fills this app's association cache when it is empty.
        AssociationsInfo[] dstAssociationList = destApp.getAssociations(null);
        AssociationsInfo[] toAdd = this.getMissingAssociations(dstAssociationList);
        ObjectEntry[] globalLinks = new ObjectEntry[toAdd.length];
        Hashtable aliasList = new Hashtable(toAdd.length);

        for (int i=0; i < toAdd.length; i++) {
            globalLinks[i] = ns.getObjectEntry(tree_objectEntry,toAdd[i].getDN());
            //get alias for the source dll in the global container
            DSObject temp = new DSObject(globalLinks[i]);
            TypedNameFacade[] nameTypes = temp.getTypedNameAttributes("App:Associations");
            String alias =  null;
            for (int j =0; j <nameTypes.length; j++) {
                if ((this.m_objectDN).equalsIgnoreCase(nameTypes[j].getObject())) {
                   int level = (int)nameTypes[j].getLevel();
                   int interval = (int)nameTypes[j].getInterval();
                   // The alias is "level_interval" of the value that names this app, e.g. level 2
                   // and interval 5 give "2_5"; the last matching value wins.
                   alias =  level +"_"+interval;
                }
            }
            // Hashtable rejects null values: put throws NullPointerException unless some
            // App:Associations value of the entry names this app.
            aliasList.put(globalLinks[i],alias);
        }
        // selfLink means the destination is already in this app's site list; then the site lists
        // are left alone and only associations are spread.
        if (!selfLink) {
            if (srcSiteString!=null) {
                // The destination's site list is replaced by this app's list before the two apps
                // are added to each other.
                destApp.setSiteList(srcSiteString);
            }

            // add this app to the dest site list
            destApp.addToSiteList(this.getDN());

            // add the dest app to this site list
            this.addToSiteList(destApp.getDN());

            // add the associations
            this.addAssociations(aliasList);
        }

        // update every app in the site list: add the dest app to their site lists
        // when not yet linked, and add the missing associations
        if (!selfLink || (globalLinks.length > 0)) {

            if(selfLink) {
                // With an existing link, the destination's site list names the apps to update.
                srcSiteString = destApp.getSiteList();
            }

            if (srcSiteString!=null) {
                // srcSiteString was read before the two addToSiteList calls, so this app and the
                // destination are visited here only if they were already listed.
                for (int i = 0; i < srcSiteString.length; i++) {
                    ObjectEntry oe = NamespaceUtils.getObjectEntry(tree_objectEntry, srcSiteString[i]);
                    ApplicationObject globalApp = new ApplicationObject(oe);

                    if (!selfLink) {
                        globalApp.addToSiteList(destApp.getDN());
                    }

                    if (globalLinks.length > 0) {
                        globalApp.addAssociations(aliasList);
                    }
                }
            }
        }

        if (!selfLink) {
            // When m_associations is already set, as getMissingAssociations above does, this
            // returns that cached array rather than rereading the directory.
            AssociationsInfo[] srcAssociationList = getAssociations(null);
            ObjectEntry[] globalLinks2 = new ObjectEntry[srcAssociationList.length];
            Hashtable aliasList2 = new Hashtable(srcAssociationList.length);

            for (int i=0; i < srcAssociationList.length; i++) {
                globalLinks2[i] = ns.getObjectEntry(tree_objectEntry,srcAssociationList[i].getDN());
                String path =null;
                DSObject temp = new DSObject(globalLinks2[i]);
                TypedNameFacade[] nameTypes = temp.getTypedNameAttributes("App:Associations");
                for (int j =0; j <nameTypes.length; j++) {
                    if ((this.m_objectDN).equalsIgnoreCase(nameTypes[j].getObject())) {
                       int level = (int)nameTypes[j].getLevel();
                       int interval = (int)nameTypes[j].getInterval();
                       // Same "level_interval" alias as above; path stays null when no value names
                       // this app, and Hashtable.put then throws NullPointerException.
                       path = ""+level+"_"+interval;
                    }
                }
                aliasList2.put(globalLinks2[i],path);
            }
            if (globalLinks2.length > 0) {
                destApp.addAssociations(aliasList2);
            }
        }
    }

    /**
     * returns an array of associations Info objects containing the application associations that
     * are present in the first argument and not present in the current application
     *
     * @param dstLinks        the array of Application Associations
     *
     * @return AssociationsInfo[]
     * @throws SPIException
     */
    public AssociationsInfo[] getMissingAssociations(AssociationsInfo[] dstLinks)
                           throws SPIException  {
        AssociationsInfo[] srcLinks = this.getAssociations(null);

        // Matching uses AssociationsInfo.equals; duplicates in dstLinks are kept, and an empty
        // array, never null, is returned when nothing is missing.
        Vector vec = new Vector(dstLinks.length);
        for (int i=0; i < dstLinks.length; i++) {
            boolean found = false;
            for (int j=0; (j < srcLinks.length && !found); j++) {
                if (dstLinks[i].equals(srcLinks[j])) {
                    found = true;
                }
            }
            // we are just collecting dstLinks that are not present in srcLinks
            if (!found) {
                vec.addElement(dstLinks[i]);
            }
        }
        AssociationsInfo[] missing = new AssociationsInfo[vec.size()];
        vec.copyInto(missing);
        return missing;
    }

    /**
     * returns the full name of the all linked applications.
     *
     * @return the site list, or null if it is empty
     */
    public String[] getSiteList() {

        //get the TypeName objects
        TypedNameFacade[] objects = this.getTypedNameAttributes("App:Site List");
        String[] returnDNS = null;

        //get the number of members in the siteList
        int numelements = objects.length;
        if(numelements > 0) {
            //create an array of members the size of members in the siteList
            returnDNS = new String[numelements];

            //populate array of members
            for(int i = 0; i < returnDNS.length; i++) {
                // A blank value leaves a null slot rather than shrinking the array, so callers
                // must expect null entries; the result is null, not empty, when there are no
                // values.
                if (objects[i].getObject().trim().length() > 0)
                   returnDNS[i] = objects[i].getObject();
            }
        }
        return returnDNS;
    }


    /**
     * sets the passed string as one of the component of the siteList attribute
     * @param str
     * @throws SnapinVetoException
     */
    public void addToSiteList(String str) throws SPIException, SnapinVetoException, NamespaceException {
        NSObject nso = ns.getDetails(super.m_objectEntry);
        ObjectAttribute attr = null;
        attr = nso.getAttribute("App:Site List");
        if (attr == null) {
            String[] strArray = new String[1];
            strArray[0] = str;
             // With no attribute yet, setSiteList creates it; in both branches a DN that does not
             // exist in the tree is ignored without error.
             if (ns.doesExist(tree_objectEntry,str)) {
                setSiteList(strArray);
            }
        }
        else {
            if (ns.doesExist(tree_objectEntry,str)) {
                ValueList value_list = TypedNameFacade.createValueList(str,0,0);
                attr.addComponent(value_list);
                try {
                    ns.update(nso);
                }
                catch (UniqueSPIException use) {
                    // Error -614 is a duplicate value, so adding a DN that is already listed is
                    // not an error.
                    if(use.getErrorCode() != -614)  {
                        throw use;
                    }
                }
            }
        }
    }

   /**
     * sets the passed string array as the components of the siteList attribute
     * @param members
     * @throws SnapinVetoException
     */
    public void setSiteList(String[] members) throws SPIException,
                                                                        SnapinVetoException,
                                                                        NamespaceException {
        boolean newItem = false;
        NSObject nso = ns.getDetails(super.m_objectEntry);
        ObjectAttribute attr = null;
        attr = nso.getAttribute("App:Site List");
        if(attr == null) {
            NDSAttributeDefinition ad = (NDSAttributeDefinition)ns.getAttributeDefinition(tree_objectEntry,"App:Site List");
            attr = new NDSObjectAttribute(ad);
            newItem = true;
        }
        else {
            // Existing values are replaced, not merged; null, blank and nonexistent entries are
            // skipped, so the update can leave the attribute empty.
            attr.removeAllComponents();
        }
        String str = null;
        for (int i=0; i < members.length;i++) {
            str = members[i] == null ? null : members[i].trim();
            //if object exists in the tree then add it
            if (str!=null && !str.equals("") && ns.doesExist(tree_objectEntry,str)) {
                ValueList value_list = TypedNameFacade.createValueList(str,0,0);
                attr.addComponent(value_list);
            }
        }
        if((attr != null) && (newItem)) {
            nso.addAttribute(attr);
        }
        if (attr != null) {
            try {
                ns.update(nso);
            }
            catch (UniqueSPIException use) {
                if(use.getErrorCode() != -614)  {
                    throw use;
                }
            }
        }
    }

    /**
     * returns the launch configuration attribute of the container.
     *
     * @param oe  object entry
     * @return ObjectAttribute
     * @throws SPIException
     */
    private ObjectAttribute getLaunchConfiguration(ObjectEntry oe) throws SPIException  {
        NSObject nso = null;
        nso = ns.getDetails(oe);
        Console.Output(oe.getName(),1);
        ObjectAttribute launchAttr = (NDSObjectAttribute) nso.getAttribute("App:Launcher Config");
        return launchAttr;
    }

    /**
     * return the list of application associations for this application. If a context is
     * given, the list is checked against that context with checkSourceContext.
     *
     * @param appContext
     * @return AssociationsInfo[]
     * @throws SPIException
     */
    public AssociationsInfo[] getAssociations(String appContext) throws SPIException   {

        // Associations are read from the directory once and cached in m_associations; while it is
        // set, later calls return the cached array without rereading App:Back Link.
        if (m_associations == null) {
           Vector vec = new Vector();
           //get the type name attribute App:Back Link object
           String[] str = this.getStringAttributes("App:Back Link");

            //for each obtained str create a DSObject obj
            // get types names for each obj
           for(int i = 0; i< str.length; i++) {
              ObjectEntry gp2 = ns.getObjectEntry(tree_objectEntry,str[i]);
              DSObject obj = new DSObject(gp2);
              TypedNameFacade[] nameTypes = obj.getTypedNameAttributes("App:Associations");

              for (int j=0; j< nameTypes.length; j++) {
                 ObjectEntry  appObjectEntry = ns.getObjectEntry(tree_objectEntry,nameTypes[j].getObject());
                 //NamespaceUtils may fail to get the dn because forward slashes are not escaped,
                 //so the object entry is fixed up with escaped slash chars
                 appObjectEntry = TEDNalAgent.fixOE(appObjectEntry);
                 if ((this.m_objectDN).equalsIgnoreCase(appObjectEntry.getFullName())) {
                    // Only values naming this app become entries; the type comes from the
                    // back-linked object, the level and interval from its matching value.
                    AssociationsInfo assocInfo = new AssociationsInfo(str[i],"",0);
                    assocInfo.setType(obj.getClassName());
                    assocInfo.setLevel((int)nameTypes[j].getLevel());
                    assocInfo.setInterval((int)nameTypes[j].getInterval());
                    vec.add(assocInfo);
                 }
              }
           }
           m_associations = new AssociationsInfo[vec.size()];
           vec.copyInto(m_associations);
        }
        if (appContext != null) {
            // The filtered result replaces the cache, so every later call, even with a null
            // context, returns only the entries that passed checkSourceContext.
            m_associations = checkSourceContext(m_associations,appContext);
        }

           return m_associations;
    }



    /**
     * check if the containers between the source object and destination objects are available
     *
     * @param toAdd        array of nodes which we will be adding
     * @param appContext   source context
     * @return AssociationsInfo[]
     * @throws SPIException
     */
    private AssociationsInfo[] checkSourceContext(AssociationsInfo[] toAdd, String appContext)
                               throws  SPIException {

        ObjectEntry srcOE = ns.getObjectEntry(tree_objectEntry,appContext);
        String[] srcDns = ns.getNameComponents(srcOE);
        Vector vec = new Vector();
        for (int i=0; i < toAdd.length; i++) {
            // let us check if the container above is available. If not, then
            // build an array of containing container and assign it to the
            // dnArray of AsscociationsInfo object
            ObjectEntry destOE = ns.getObjectEntry(tree_objectEntry,toAdd[i].getDN());
            String[] destDns = ns.getNameComponents(destOE);
            int index = destDns.length-1;
            boolean found = true;
            // A destination with fewer components than the source context cannot lie under it and
            // is left out of the result.
            if (srcDns.length > destDns.length) {
                found = false;
            }

            // The source components are compared with the tail of the destination components, so
            // the destination must lie in or below the source context. The loop body runs at most
            // once, because found is false after it.
            while (found) {
                for (int j= (srcDns.length -1); j >= 0; j--) {
                    if (!(srcDns[j].equalsIgnoreCase(destDns[index]))) {
                        found = false;
                        break;
                    }
                    index--;
                }

                if (found) {
                    //If the src app is associated with a User or Workstation we should not try
                    //to traverse the subtree and fill in the missing containers
                    String nodeType = toAdd[i].getType();

                    //if node is not a user or workstation
                    if (!(nodeType.equalsIgnoreCase("Workstation"))&&
                        !(nodeType.equalsIgnoreCase("User")))
                    {
                        int index2=0;
                        if (srcDns.length != destDns.length) {
                            // Example: source context [Apps, Corp] and destination [Dept, Sales,
                            // Apps, Corp] give newDnArray [Dept, Sales], with launchConfig[0] read
                            // from the destination and launchConfig[1] from its parent.
                            String[] newDnArray = new String[destDns.length-srcDns.length];
                            ObjectAttribute[] launchConfig;
                            if(destOE != null) {
                                destOE = TEDNalAgent.fixOE(destOE);
                            }
                            //Since we are unable to resolve this DN , we need to traverse up the
                            //tree to get to the container we can resolve. Also simultaneously build
                            //a DN broken down into its attributes
                            launchConfig = new ObjectAttribute[newDnArray.length];
                            for (int x = 0; x < newDnArray.length ; x++) {
                               launchConfig[x]= null;
                            }
                            // A null result, when the entry has no App:Launcher Config value, is
                            // stored as it is.
                            launchConfig[0] = getLaunchConfiguration(destOE);
                            ObjectEntry tmpOE=null;

                            // Slot k holds the launch configuration of the k-th ancestor of the
                            // destination; the walk stops at the array length, so the source
                            // context itself is never read here, and slots stay null if the parent
                            // chain ends early.
                            for ( tmpOE= destOE.getParent(),index2 =1;(tmpOE!=null) &&(index2 < launchConfig.length);index2++, tmpOE=tmpOE.getParent()) {
                                launchConfig[index2]=getLaunchConfiguration(tmpOE);
                            }
                            //Only picking the missing contexts which has to be built
                            for (int x=0; x < newDnArray.length; x++) {
                                newDnArray[x]=destDns[x];
                            }
                            if (newDnArray.length > 0) {
                                // The AssociationsInfo entries are changed in place; when called
                                // from getAssociations they are the cached objects, so the DN and
                                // launch configuration arrays stay on the cache.
                                toAdd[i].setDNArray(newDnArray);
                                toAdd[i].setLCArray(launchConfig);
                                if (toAdd[i].hasLaunchConfig()) {
                                  boolean test =true;
                                }
                                vec.add(toAdd[i]);
                            }
                        }
                        else {
                            // Equal lengths with a full match mean the destination is the source
                            // context itself.
                            String[] newDnArray = new String[1];
                            //in this case the app is under the source context and we will use the working context
                            //to resolve the object
                            newDnArray[0] = "%WORKING_CONTEXT%";
                            toAdd[i].setDNArray(newDnArray);
                            ObjectAttribute[] launchConfig;

                            //After working out the contexts needed to be built, now its time to build the
                            //launch configuration attributes
                            launchConfig = new ObjectAttribute[1];
                            launchConfig[0]= getLaunchConfiguration(srcOE);
                            toAdd[i].setLCArray(launchConfig);
                            vec.add(toAdd[i]);
                            index2=0;
                        }

                        if (toAdd.length > 0) {
                            srcLaunchConfig_objectAttribute = getLaunchConfiguration(srcOE);
                        }
                    }
                    found = false;
                }
            }
        }

        //Now we have an array with nodes, we need to link differently
        AssociationsInfo[] rc_toAdd = new AssociationsInfo[vec.size()];
        vec.copyInto(rc_toAdd);
        return rc_toAdd;
    }


    /**
     * returns the leading name components of the source entry (this application's entry when
     * srcOE is null) that lie below the context given by toDN, or null if toDN is not a
     * context of the source entry.
     *
     * @param toDN
     * @param srcOE
     * @return String[]
     * @throws SPIException
     */
    public String[] getApplicationPartialDN(String toDN, ObjectEntry srcOE)
                               throws  SPIException {

        NSObject prop = null;
        boolean found = true;

        String[] dnArray = null;

        ObjectEntry theObjectEntry;
        if (srcOE != null)
           theObjectEntry = srcOE;
        else
           theObjectEntry = super.m_objectEntry;

        ObjectEntry oe = ns.getObjectEntry(tree_objectEntry,toDN);
        //Get a DN string array using the namespace utility
        String[] toDNcomponents = ns.getNameComponents(oe);
        String[] srcDNcomponents = ns.getNameComponents(theObjectEntry);

        int index = srcDNcomponents.length-1;
        if (toDNcomponents.length > srcDNcomponents.length) {
            found = false;
        }

        while (found) {
            for (int j= (toDNcomponents.length -1); j >= 0; j--) {
                if (!(toDNcomponents[j].equalsIgnoreCase(srcDNcomponents[index]))) {
                    found = false;
                    break;
                }
                index--;
           }

           if (found) {
               // Example: toDN [Apps, Corp] and source [App1, Sales, Apps, Corp] give [App1,
               // Sales]; when the source is toDN itself the array is empty, and it stays null when
               // toDN is not a suffix of the source name.
               dnArray = new String[srcDNcomponents.length-toDNcomponents.length];

               //Only picking the components below the toDN context
               for (int x=0; x < dnArray.length; x++) {
                   dnArray[x]=srcDNcomponents[x];
               }

               found = false;
            }

        }
        return dnArray;
    }

}
