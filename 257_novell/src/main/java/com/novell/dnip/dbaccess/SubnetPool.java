package com.novell.dnip.dbaccess;

import com.novell.service.nds.NdsDistinguishedName;

import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/** Represents the DNIP:Subnet Pool object in the NDS directory.
 */

public class SubnetPool extends DNIPObject
{
    //DNIP object class name and attributes
    public static final String SUBNET_POOL              = "DNIP:Subnet Pool";      //class name

    public static final String SP_SUBNET_TYPE           = "DNIP:Subnet Type";
    public static final String SP_SUBNET_ATTR           = "DNIP:Subnet Attr";      //multi-valued
    public static final String SP_COMMENT               = "DNIP:Comment";

    //instance variable to hold this object's attributes
    protected Integer           type;               //NDS_SYNTAX_ID_8      - SubnetType
    /**
     * Distinguished names of the subnets in this pool; when null, create writes no subnet
     * back-references.
     */
    protected String []         subnet;             //NDS_DIST_NAME        - SubnetNames
    protected String            comment;            //NDS_CASE_EXACT_STRING- comment

    //Attributes required to instantiate this object.
    private static String[] PoolAttrsToRead =
    {
         "CN", "ACL", SP_SUBNET_TYPE, SP_SUBNET_ATTR, SP_COMMENT
    };

    //constructor
    public SubnetPool()
    {
        objAttrsToRead = PoolAttrsToRead;
        objClassName = SUBNET_POOL;
        resetObjAttributes();
    }

    //implementations of abstract methods--------------------------------------

    //reset all of this classes instance variables
    protected void resetObjAttributes()
    {
        // Clears every field, including the inherited cn and dn; acl is left as it stands.
        cn = null;
        dn = null;
        type = null;
        subnet = null;
        comment = null;
    }

    //parse other (non-String) attributes           [subclass]
    protected void parseSpecialAttributes(Attributes attributes)
    {
        Attribute attr = null;
        // An attribute missing from the entry leaves its field unchanged, which is null after a
        // reset.
        if( (attr = attributes.get(SP_SUBNET_TYPE)) != null )
            type = DNIPObject.getIntegerFromAttribute(attr);

        if( (attr = attributes.get(SP_SUBNET_ATTR)) != null )
            subnet = DNIPObject.getStringArrayFromAttribute(attr);

        if( (attr = attributes.get(SP_COMMENT)) != null )
            comment=DNIPObject.getStringFromAttribute(attr);
    }

    //write other (non-String) attributes to NDS    [subclass]
    protected void getSpecialObjectAttributes(Attributes attributes)
                                        throws DNIPDBAccessException
    {
        DNIPObject.addToAttributeSet(attributes, SP_SUBNET_ATTR,
                        DNIPObject.makeNdsDistinguishedNameArray(subnet) );
        DNIPObject.addToAttributeSet(attributes, SP_SUBNET_TYPE,
                        DNIPObject.makeNdsInteger(type) );
        DNIPObject.addToAttributeSet(attributes, SP_COMMENT,
                        DNIPObject.makeNdsCaseExactString(comment) );
    }

    //
    //public methods to manipulate the objects instance variables---------------
    //
    public Integer          getSubnetType()              {    return type;    }
    public void             setSubnetType(Integer type)  {this.type = type;   }


    public String []        getSubnetList ()            {    return subnet;    }
    public void             setSubnetList (String[] subnet)  {this.subnet = subnet;  }

    public String           getComment()                 {    return comment;   }
    public void             setComment(String comment)   {this.comment = comment;  }

    //modify object (create to NDS)               [override]
    public void create(DirContext ctx,String leafDN,String groupDN)
          throws DNIPDBAccessException
    {
        //locator fields to read
        final String[] locReadAttrs             = {
                                                    "DNIP:Group Reference"
                                                  };
        //what are we creating and where?
        if ( cn == null )
            throw new DNIPDBAccessException( -1026, "CN" );
        // The new entry's DN is cn appended to the container named by leafDN.
        DirNameTokenizer dirName = new DirNameTokenizer(ctx,leafDN);
        dirName.addComponent(null, cn);
        dn = dirName.toString();

        //flags to help us recover from a failed creation
        boolean subnetPoolObjectHasBeenCreated  = false;

        // make NdsDistinguishedName for this object
        NdsDistinguishedName subnetPoolDN = null;
        // Built once here; the same DN value is written into the group's pool list and into every
        // listed subnet below.
        subnetPoolDN = DNIPObject.makeNdsDistinguishedName(dn);

        //read the group reference from the locator
        Locator locator = new Locator();
        // Only the group reference is read here; it decides which ACLs the new entry gets.
        locator.read(ctx, groupDN, locReadAttrs);

        String groupRef = locator.getGroupRef();
        // Without a group reference, this step adds no ACLs to the new entry.
        if (groupRef != null)
        {
            setACL("[Entry Rights]", groupRef, 7);

            setACL("[All Attributes Rights]", groupRef, 32);
        }

        //Set the confidence level
        DNIPObject.setConfidenceLevel(ctx);

        //tidy up if it fails to complete the operation
        try
        {
            //create the object, throwing if it fails
            ctx.createSubcontext(dn, getObjectAttribs());
            // Set only once the entry exists, so the finally block knows whether a rollback delete
            // is needed.
            subnetPoolObjectHasBeenCreated = true;
        }
        catch( NamingException e)
        {
            throw new DNIPDBAccessException( e, dn);
        }
        finally
        {
            //Reset the confidence level
            try
            {
                // The confidence level is reset whether or not creation succeeded.
                DNIPObject.resetConfidenceLevel(ctx);
            }
            catch( DNIPDBAccessException e )
            {
                // A reset failure after a successful create deletes the new entry and fails the
                // call. If creation itself failed, the reset error is dropped so the creation
                // error propagates.
                if( subnetPoolObjectHasBeenCreated == true)
                {
                    //If we get here, then we've got an unrecoverable error
                    try
                    {
                        delete(ctx);  //delete the subnet pool we created
                    }
                    catch( DNIPDBAccessException ex ) {}

                    //Re-throw exception
                    throw e;
                }
            }
        }

        //locator may be updated
        try
        {
            // Adds the new pool to the group's pool list. Any code other than -614 deletes the new
            // entry before rethrowing, and a failure of that delete is ignored so the list error
            // is the one reported.
            DNIPObject.modifyAttrib(ctx, groupDN, "DNIP:Subnet Pool List",
                            1, subnetPoolDN);
        }
        catch( DNIPDBAccessException e )
        {
            switch (e.getCCode())
            {
                case -614 :
                {
                    //this error is tolerated
                    break;
                }
                default:
                {
                    //cleanup on failure
                    try
                    {
                        delete(ctx);
                    }
                    catch( DNIPDBAccessException ex ) { }
                    //Re-throw exception
                    throw e;
                }
            }
        }

        //the subnets may be updated
        if ( subnet != null )
        {
            // Each listed subnet gets a reference back to this pool with modify code 2. The -614
            // tolerance and delete-on-failure rules apply to each subnet separately.
            for (int i = 0; i < subnet.length; i++)
            {
                try
                {
                    DNIPObject.modifyAttrib(ctx, subnet[i],
                                    "DNIP:Subnet Pool Reference",
                                    2, subnetPoolDN);
                }
                catch( DNIPDBAccessException e )
                {
                    switch (e.getCCode())
                    {
                        case -614 :
                        {
                            //this error is tolerated
                            break;
                        }
                        default:
                        {
                            try
                            {
                                delete(ctx);
                            }
                            catch( DNIPDBAccessException ex ) { }
                            //Re-throw exception
                            throw e;
                        }
                    }
                }
            }
        }
    }

    //delete leaf objects (if any)                [override]
    public void deleteLeafObjects(DirContext ctx)
                                    throws DNIPDBAccessException
    {
        //a subnet pool has no subordinates to delete
        return;
    }

    //update object
    public void update(DirContext ctx, DNIPObject oldObj)
                                    throws DNIPDBAccessException
    {
        //cast this object!
        SubnetPool oldPool = null;
        // Throws ClassCastException unless oldObj is a SubnetPool.
        oldPool = (SubnetPool)oldObj;

        // use super class to get basic modification items
        Vector modList = super.getModificationRecord(oldObj);

        Vector addSubnetList = new Vector();
        Vector deleteSubnetList = new Vector();
        // Compares the new and old subnet DNs and fills addSubnetList and deleteSubnetList. The
        // returned flag gates the back-reference pass below.
        boolean updateMultivaluedReference =
            DNIPObject.makeMultiModEnumRecord(modList, SP_SUBNET_ATTR,
            DNIPObject.makeNdsDistinguishedNameArray(subnet),   //new values
            DNIPObject.makeNdsDistinguishedNameArray(oldPool.subnet),   //old values
            addSubnetList, deleteSubnetList);

        //Enumerated and single-valued attributes
        DNIPObject.makeModEnumRecord(modList, SP_SUBNET_TYPE,
                DNIPObject.makeNdsInteger(type),
                DNIPObject.makeNdsInteger(oldPool.type));

        //Enumerated and single-valued attributes
        DNIPObject.makeModEnumRecord(modList, SP_COMMENT,
                DNIPObject.makeNdsCaseExactString(comment),
                DNIPObject.makeNdsCaseExactString(oldPool.comment));

        //no update neccessary
        if (modList.size() == 0)
            return;

        //place the modifications into an array
        ModificationItem[] moditems = new ModificationItem[modList.size()];
        modList.copyInto(moditems);

        try
        {
            // The pool entry is written first, and subnet back-references change only after this
            // succeeds. When no modification record was made, the method has already returned, so
            // back-references are left untouched too.
            ctx.modifyAttributes(dn, moditems);
        }
        catch (NamingException e)
        {
            throw new DNIPDBAccessException(e,dn);
        }

        //now any multi-val modifications

        if (updateMultivaluedReference)
        {
           NdsDistinguishedName subnetPoolDN = null;
           subnetPoolDN = DNIPObject.makeNdsDistinguishedName(dn);
           // Additions use modify code 2. An error on any addition propagates at once, after the
           // pool entry has already been modified.
           for (int i = 0; i < addSubnetList.size(); i++)
           {
                DNIPObject.modifyAttrib(ctx,
                ((NdsDistinguishedName)addSubnetList.elementAt(i)).getDistinguishedName(),
                "DNIP:Subnet Pool Reference", 2, subnetPoolDN);
           }
           // Removals use modify code 3 and continue past -603 and -602. Any other code stops the
           // pass.
           for (int i = 0; i < deleteSubnetList.size(); i++)
           {
               //a missing value or attribute on the subnet is ignored
               String subPoolDN = ((NdsDistinguishedName)deleteSubnetList.elementAt(i)).getDistinguishedName();

               try
               {
                   DNIPObject.modifyAttrib(ctx, subPoolDN, "DNIP:Subnet Pool Reference", 3, subnetPoolDN);
               }
               catch( DNIPDBAccessException e)
               {
                   switch( e.getCCode())
                   {
                        case -603:
                        case -602:
                        {
                            //ok - ignore this error!
                            break;
                        }
                        default:
                        {
                            throw e;
                        }
                   }
               }
           }
        }
    }


    /**
    * lists subnet pool records
    * @param ctx the current JNDI context
    * @param groupDN the location of the group
    * @return a vector of subnet pool summaries (empty if none exist)
    */
    public static Vector getSummaryObjectList(DirContext ctx, String groupDN)
      throws DNIPDBAccessException
    {
        //locator fields to read
        final String[] locReadAttrs = { "DNIP:Subnet Pool List" };

        //attributes to read from subnet pool records
        final String[] subPoolReadAttrs = { "CN", SP_SUBNET_TYPE};

        // Stays empty when the group has no pool list or when no pool can be read.
        Vector subnetPoolVector = new Vector();

        // read the list of subnet pool records
        Locator locator = new Locator();
        locator.read(ctx,groupDN,locReadAttrs);
        String [] subnetPoolList = locator.subnetPoolList;
        SubnetPool subPoolObject = null;
        SummaryObject summarySubPoolObject = null;

        if (subnetPoolList != null)
        {
            // One instance serves every read in the loop, and only CN and the subnet type are
            // fetched into it.
            subPoolObject = new SubnetPool();
            for (int i = 0 ; i < subnetPoolList.length ; i++)
            {
                try
                {
                    subPoolObject.read(ctx, subnetPoolList[i], subPoolReadAttrs);
                    summarySubPoolObject =
                              new SummarySubnetPool(subnetPoolList[i],
                                                    subPoolObject.getDisplayName(),
                                                    subPoolObject.type);
                    // Pools that lack a subnet type, DN or display name produce an invalid summary
                    // and are left out.
                    if (summarySubPoolObject.getValidFlag())
                      subnetPoolVector.addElement(summarySubPoolObject);

                }
                catch( DNIPDBAccessException e)
                {
                  //ignore invalid group references - these may be left over
                  //from a failed delete
                }
            }
        }

     return subnetPoolVector;    // return the vector of Subnet Pool List
    }


    //Clone this object
    public Object clone()
    {
        SubnetPool clonedObj = new SubnetPool();

        // DNIPObject instance variables
        clonedObj.dn = this.dn;
        clonedObj.cn = this.cn;
        clonedObj.acl = DNIPObject.cloneAttribute(this.acl);

        // SubnetPool instance variables
        clonedObj.subnet = DNIPObject.cloneAttribute(this.subnet);
        // dn, cn, type and comment are immutable String and Integer values, so sharing them with
        // the copy is harmless.
        clonedObj.type = this.type;
        clonedObj.comment = this.comment;

        return clonedObj;
    }

    //Get a list of summary records
    public Vector getSummaryList(DirContext ctx)
       throws DNIPDBAccessException
    {
        //groupDN <=> dn
        return SubnetPool.getSummaryObjectList(ctx, this.getDN());
    }
}
