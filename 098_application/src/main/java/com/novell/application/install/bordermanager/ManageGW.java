package com.novell.application.install.bordermanager;

import com.novell.service.jncp.NDSException;
import com.novell.service.nds.NdsClassName;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsObjectACL;

import javax.naming.InvalidNameException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Adds the IPXGW attributes and gateway server class to the NDS schema. It then creates a
 * "<server>-GW" object and grants it rights on itself.
 */
public class ManageGW
{
    /**
     * The null entry ends the table, and CreateAttributes stops there. Entries 0 and 1 become the
     * class's mandatory attributes and entries 2 and 3 its optional ones. InitValues also fills
     * entries 0 and 1 by index.
     */
    private gwAttributes gwAttr[] =
    {
        new gwAttributes("IPXGW:File Server Association", 1, 1),
        new gwAttributes("IPXGW:Gateway Port", 8, 65),
        new gwAttributes("IPXGW:Access Control Enabled", 8, 65),
        new gwAttributes("IPXGW:Licensed Users", 8, 1),
        new gwAttributes(null, 0, 0),
        
    };

    private final static String gwName = "IPXGW:IPX/IP Gateway Server";
    /**
     * The backslash escapes the "/" so the JNDI composite name keeps the class name as one
     * component. gwName is the unescaped form used as the Object Class value.
     */
    private final static String gwCtxName = "IPXGW:IPX\\/IP Gateway Server";
    private final static int SERVICE_PORT = 8225;
    private static final String ENTRY_RIGHTS = "[Entry Rights]";
    private static final String ALL_ATTR_RIGHTS = "[All Attributes Rights]";
    private static final String PUBLIC_OBJECT = "[Public]";
    private static final String ACL = "ACL";

    private String gwServerName;
    private String gwFullName;

    /**
     * Capacity is fixed at 10. Each SetGatewayACL call adds one or two items and modIndex is never
     * reset here, so an eleventh item throws ArrayIndexOutOfBoundsException.
     */
    private ModificationItem mods[] = new ModificationItem[10];
    int modIndex;

    ManageGW() 
    {
    }

    /**
     * Order matters: the attributes must exist before the class names them, and the class before
     * an object of it. With a null server only the schema is set up.
     */
    ManageGW(DirContext jncpCtx, String server, String dn) throws NamingException
    {
        CreateAttributes(jncpCtx);
        CreateGWServerClass(jncpCtx);
        
        if (server != null) {
            CreateGWObject(jncpCtx, server, dn);
        }
    }

    public String GetGWServerName()
    {
        return gwServerName;
    }

    public void CreateGWServerClass(DirContext jncpCtx) throws NamingException
    {
        DirContext nds = jncpCtx.getSchema("");
        DirContext dirContext = (DirContext) nds.lookup("SC=Classes");
        
        try {
            BasicAttributes basicattributes = new BasicAttributes();
            NdsDistinguishedName objsupclass = new NdsDistinguishedName("Server");
            basicattributes.put(new BasicAttribute("Object Super Classes", objsupclass));
 
            NdsInteger nbrFlag = new NdsInteger(2L);
            basicattributes.put(new BasicAttribute("Flags", nbrFlag));

            NdsDistinguishedName objmanclass = new NdsDistinguishedName(gwAttr[0].attrString);
            BasicAttribute manAttrs = new BasicAttribute("Object Mandatory Attributes", objmanclass);
            manAttrs.add(new NdsDistinguishedName(gwAttr[1].attrString));
            basicattributes.put(manAttrs);

            NdsDistinguishedName objoptclass = new NdsDistinguishedName(gwAttr[2].attrString);
            BasicAttribute optAttrs = new BasicAttribute("Object Optional Attributes", objoptclass);
            optAttrs.add(new NdsDistinguishedName(gwAttr[3].attrString));
            basicattributes.put(optAttrs);
 
            // A class that already exists is left as it is, so changes to the attribute lists
            // above do not reach a tree that has it.
            dirContext.createSubcontext(gwCtxName, basicattributes);
            
        } catch (NameAlreadyBoundException nabe) {
            // The class is already defined.
            ;
        }
    }

    /**
     * Method name: CreateGWObject
     * Description: Create a new GW Server object below the containerDN.
     *  
     *
     * @param DirContext ctx, String serverName, String serverContextDN
     * @return void
     */
    public void CreateGWObject(DirContext ctx, String serverName, String serverContextDN) throws NamingException
    {
        String containerName = new String(serverContextDN);
        DirContext dirContext = (DirContext) ctx.lookup(containerName);

        // For example, server "FS1" in context "Corp" gives "FS1.Corp", a gateway name of "FS1-GW"
        // and a full name of "FS1-GW.Corp".
        String serverDN = new String(serverName + "." + serverContextDN);
        BasicAttributes initVals = (BasicAttributes)InitValues(serverDN);
        
        gwServerName = new String(serverName + "-" + "GW");
        gwFullName = new String(gwServerName + "." +  containerName);
        
        try {
            // An object that already exists is accepted only through NDS code -606. Every other
            // failure is rethrown.
            dirContext.createSubcontext(gwServerName, initVals);
        }
        catch (InvalidNameException e){
	      	Throwable rootCause = e.getRootCause();
      		if (!( rootCause instanceof NDSException) )
			throw e;
		else {
          		NDSException ndse = (NDSException) rootCause;
	      		int err = ndse.getCCode();
      			// -606: the object already exists
      			if (err != -606)
            			throw e;
		}
        }
        
        // If the object was created, try to update its ACL list.
        NdsObjectACL acl = new NdsObjectACL(ENTRY_RIGHTS, gwFullName, 1L);
        // This also runs for an object that already existed. Any NamingException from the add is
        // swallowed, so this step never fails the call.
        BasicAttribute battr = new BasicAttribute(ACL, acl);
        BasicAttributes attrsAcl = new BasicAttributes();
        attrsAcl.put(battr);

        NdsObjectACL acl2 = new NdsObjectACL(ALL_ATTR_RIGHTS, gwFullName, 3L);
        battr.add(acl2);
        
        try
        {
            dirContext.modifyAttributes(gwServerName, DirContext.ADD_ATTRIBUTE, attrsAcl);
        }
        catch (NamingException e)
        {
            // Ignore this error....
            ;
        }
    }


    /**
     * Method name: CreateAttributes
     * Description: The IPXGW:*, attributes need to be defined if they don't exist.
     *  
     *
     * @param DirContext ctx, 
     * @return void
     */
    private void CreateAttributes(DirContext ctx) throws NamingException
    {
        DirContext schema = ctx.getSchema("");
        DirContext dirContext = (DirContext) schema.lookup("SC=Attributes");

        // Loops until the null sentinel entry, so the table must keep one.
        for (int i = 0; gwAttr[i].attrString != null; i++)
        {
            BasicAttribute bAttr;
            BasicAttribute bAttrFlags;
            
            bAttr = new BasicAttribute("Syntax ID", new NdsInteger(gwAttr[i].attrSyntax));
            bAttrFlags = new BasicAttribute("Flags", new NdsInteger(gwAttr[i].attrFlags));
            
            BasicAttributes bAttrs = new BasicAttributes();
            bAttrs.put(bAttr);
            bAttrs.put(bAttrFlags);

            try
            {
                // An existing attribute definition is kept unchanged, even if its syntax or flags
                // differ from the table.
                dirContext.createSubcontext(gwAttr[i].attrString, bAttrs);
            }
            catch(javax.naming.NameAlreadyBoundException nabe)
            {
                // Ignore this error. Just means that the attribute is already defined.
                ;
            }
        }
    }


    /**
     * Method name: SetGatewayACL
     * Description: Queues modifications that replace any existing ACL entry
     * with the same protected attribute and subject by the given ACL.
     * 
     *
     * @param DirContext ctx,
     * @param NdsObjectACL acl  -- the ACL (with the objectname set).
     * @return void
     */
    public void SetGatewayACL(DirContext ctx, NdsObjectACL acl) throws NamingException
    {
        // ctx must be the object itself. If it has no ACL attribute, next() on the empty
        // enumeration throws NoSuchElementException.
        String attrs[];
        NamingEnumeration values;
        Attribute attr = null;
        Attributes attribs = null;
        NdsObjectACL thisACL;


        // Read the attribute "ACL" from the object. 
        attrs = new String[1];
        attrs[0] = ACL;
        attribs = ctx.getAttributes("", attrs);
        attr = (Attribute) attribs.getAll().next();

        values = attr.getAll();

        // If an ACL entry for the same attribute and subject exists, remove it first.
        while (values.hasMoreElements())
        {
            thisACL = (NdsObjectACL) values.next();
            // An entry must match both the protected attribute and the subject. Only the first
            // match is queued for removal.
            if ( (thisACL.getProtectedAttrName().compareTo(acl.getProtectedAttrName()) == 0) &&
                    (thisACL.getSubjectName().compareTo(acl.getSubjectName()) == 0) )
            {
                // Build the Modification list.
                BasicAttribute battr = new BasicAttribute(attrs[0], thisACL);
                // The remove is queued before the add, so the entry is replaced rather than
                // duplicated.
                mods[modIndex++] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, battr);
                break;
            }
        }
        
        // Build the Modification list.
        BasicAttribute battr = new BasicAttribute(attrs[0], acl);
        mods[modIndex++] = new ModificationItem(DirContext.ADD_ATTRIBUTE, battr);
    }    

      /**
     * Method name: InitValues
     * Description: Initialize the attributes required.
     * 
     *
     * @param String gwsDN
     * @return Attributes gwAttrs
     */
    public Attributes InitValues(String gwsDN)
    {
        // Sets up a new gateway object: its class, port 8225, its link to the file server DN, and
        // rights for [Public].
        NdsClassName cspk = null;

        BasicAttributes gwAttrs = new BasicAttributes();

        // Build the Object Class
        cspk = new NdsClassName(gwName);
        gwAttrs.put( new BasicAttribute("Object Class", cspk));

        // Build the IP Port
        NdsInteger portValue = new NdsInteger((long)SERVICE_PORT);
        gwAttrs.put( new BasicAttribute(gwAttr[1].attrString, portValue));

        // Build the File Server Association
        NdsDistinguishedName nameValue = new NdsDistinguishedName(gwsDN);
        gwAttrs.put( new BasicAttribute(gwAttr[0].attrString, nameValue));
        
        // Build the ACLs for this Object
        NdsObjectACL acl = new NdsObjectACL(ENTRY_RIGHTS, PUBLIC_OBJECT, 1L);
        gwAttrs.put( new BasicAttribute("ACL", acl));
 
        // Build the ACLs for this Object
        NdsObjectACL acl2 = new NdsObjectACL(ALL_ATTR_RIGHTS, PUBLIC_OBJECT, 3L);
        gwAttrs.get("ACL").add(acl2);
        
        return(gwAttrs);
    }
}
