/*
 * Manages a role's owners, its content (tasks) and its members (object and scope associations) in
 * the directory. Each add or delete turns the entries it is given into detail objects, cached in
 * otherNSObjectsTable by unrooted name, and links or unlinks them with NSModel relation helpers
 * and RBSUtil trustee and association helpers. The set methods replace a list by reading the
 * current values, deleting them, then adding the new ones. Edits stay on the detail objects until
 * update sends the role's and every cached object's details to the namespace.
 */
package com.novell.admin.rbs;

import com.novell.application.zenworks.util.NSModel;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*****************************************************************************
 * <b>This class is responsible for all the RBS Role related information</b><p>
 ****************************************************************************/
public class RBSRole extends RBSObject 
{
    /**
     * Role details are loaded lazily on first use.
     */
    public RBSRole(ObjectEntry oe) 
    {
        super(oe);
    }

    // The otherNSObjectsTable is used to cache NSObjects
    // referenced by this role object...e.g.
    // RBS members and content members, owners/occupants
    private Hashtable otherNSObjectsTable = new Hashtable(20);

    public RBSRole(NSObject nsObj) 
    {
        super(nsObj);
    }

    /**
     * Loads the role's details, then returns the distinguished-name values of its Owner attribute.
     */
    public ObjectEntry[] getOwners() throws SPIException 
    {
        verifyNSObject();
        return NSModel.getDN(oe, nsObj, "Owner");
    }

    /**
     * Both branches first remove every current owner; only a non-null array adds owners back, so
     * passing null clears the owners.
     */
    public void setOwners(ObjectEntry[] owners) throws NamespaceException, SPIException, SnapinVetoException,
    ComponentCreationException 
    {
        verifyNSObject();
        if (owners == null) 
        {
            ObjectEntry[] curOwners = getOwners();
            this.deleteOwners(curOwners);
            return;
        } else 
        {
            ObjectEntry[] curOwners = getOwners();
            this.deleteOwners(curOwners);
            this.addOwners(owners);
        }

    }

    /**
     * Each owner is linked both ways: the role's Owner attribute and the owner's "RBS:Owned Roles"
     * attribute. A null array is a no-op.
     */
    public void addOwners(ObjectEntry[] owners) throws NamespaceException, SPIException, SnapinVetoException,
    ComponentCreationException 
    {
        verifyNSObject();
        if (owners == null)
        {
            return;
        }
        String name;
        for (int i = 0; i < owners.length; i++) 
        {
            // The unrooted name is the cache key, so an object named as an owner, a task, a member
            // or a scope shares one detail object and its edits accumulate there.
            name = ns.getUnrootedName(owners[i]);
            NSObject obj = (NSObject) otherNSObjectsTable.get(name);
            if (obj == null) 
            {
                // Fetched only once per name and kept, so that update later sends this object's
                // changes too.
                obj = (NSObject)((AdminNamespace) ns).getDetails(owners[i]);
                otherNSObjectsTable.put(name, obj);
            }
            NSModel.makeDNRelation(nsObj, obj, "Owner", "RBS:Owned Roles");
        }
    }

    /**
     * Mirrors addOwners, removing the relation from both sides instead of adding it.
     */
    public void deleteOwners(ObjectEntry[] owners) throws SPIException, NamespaceException, ComponentCreationException {
        verifyNSObject();
        if (owners == null) {
            return;
        }
        String name;
        for (int i = 0; i < owners.length; i++) {
            name = ns.getUnrootedName(owners[i]);
            NSObject obj = (NSObject) otherNSObjectsTable.get(name);
            if (obj == null) {
                obj = (NSObject)((AdminNamespace) ns).getDetails(owners[i]);
                otherNSObjectsTable.put(name, obj);
            }
            NSModel.removeDNRelation(nsObj, obj, "Owner", "RBS:Owned Roles");
        }
    }

    /**
     * Each RBS:Content value is a typed name; its object name is resolved and wrapped as an
     * RBSTask. Returns null when the attribute is absent, not an empty array.
     */
    public RBSObject[] getContent() throws SPIException {
        verifyNSObject();
        Vector contentVec = new Vector(10);
        RBSObject[] content = null;
        Enumeration contentAttrVals;
        ValueList contentVal;
        ObjectEntry objEntry;
        contentAttrVals = NSModel.getAttribute(oe, nsObj, "RBS:Content");
        if (contentAttrVals == null) {
            return content;
        }
        while (contentAttrVals.hasMoreElements()) {
            contentVal = (ValueList) contentAttrVals.nextElement();
            TypedNameFacade tn = (TypedNameFacade) contentVal.createFacade();
            // Names are resolved under the role's own root.
            objEntry = ((AdminNamespace) ns).getObjectEntry(oe.getRoot(), tn.getObject());
            contentVec.addElement(new RBSTask(objEntry));
        }
        // The tasks are copied into an array typed RBSObject so it can be passed straight to
        // setContent, addContent or deleteContent.
        content = new RBSObject[contentVec.size()];
        for (int i = 0; i < contentVec.size(); i++) {
            content[i] = (RBSTask) contentVec.elementAt(i);
        }

        return content;
    }

    /**
     * Same replace pattern as setOwners: current content is always removed, and null leaves the
     * role with none.
     */
    public void setContent(RBSObject[] content) throws SPIException, SnapinVetoException, NamespaceException,
    ComponentCreationException, RBSException 
    {
        verifyNSObject();
        if (content == null) 
        {
            RBSObject[] currentContent = getContent();
            this.deleteContent(currentContent);
            return;
        } else 
        {
            RBSObject[] currentContent = getContent();
            this.deleteContent(currentContent);
            this.addContent(content);
        }
    }

    /**
     * The null check comes before verifyNSObject, so a null array never triggers a details fetch.
     */
    public void addContent(RBSObject[] content) throws SPIException, SnapinVetoException, NamespaceException,
    ComponentCreationException, RBSException {
        if (content == null) {
            return;
        }
        verifyNSObject();

        ObjectEntry taskEntry = null, roleEntry = null;
        String name;

        for (int i = 0; i < content.length; i++) {
            taskEntry = content[i].getObjectEntry();
            name = ns.getUnrootedName(taskEntry);
            NSObject obj = (NSObject) otherNSObjectsTable.get(name);
            if (obj == null) {
                obj = (NSObject)((AdminNamespace) ns).getDetails(taskEntry);
                otherNSObjectsTable.put(name, obj);
            }
            // All four numeric fields are zero; deleteContent passes the same zeros when it
            // removes the relation.
            NSModel.makeTypedNameRelation(nsObj, obj, "RBS:Content", "RBS:Content Membership", 0, 0, 0, 0);
            // The role becomes a trustee of the task.
            RBSUtil.makeRoleTrusteeOfContent(obj, nsObj);

            // need to add group and container trustees of content
            RBSAssociation[] members = getMembers();
            // getMembers is read again for every task and throws RBSException when member and
            // trustee data do not pair up. Null means the role has no members.
            if (members != null) {
                for (int j = 0; j < members.length; j++) {
                    ObjectEntry thisObjectEntry = members[j].getObject();
                    // Groups, matched by the exact type name "Group", and container objects get
                    // the same trustee call. Other types, such as users, get nothing here;
                    // addMembers gives users security equivalence instead.
                    if (thisObjectEntry.getObjectType().getName().equals("Group")) {
                        // group OR container
                        RBSUtil.makeGroupOrContainerTrusteeOfContent(obj, thisObjectEntry);
                    } else if (thisObjectEntry.getObjectType().isContainer()) {
                        // group OR container
                        RBSUtil.makeGroupOrContainerTrusteeOfContent(obj, thisObjectEntry);
                    }
                }
            }

        }

    }

    /**
     * Reverses addContent for each task: removes the content relation, the role's trusteeship and
     * the trusteeship of each group or container member.
     */
    public void deleteContent(RBSObject[] content) throws SPIException, NamespaceException, SnapinVetoException,
    ComponentCreationException, RBSException 
    {
        if (content == null)
        {
            return;
        }
        verifyNSObject();

        ObjectEntry taskEntry = null, roleEntry = null;
        String name;

        for (int i = 0; i < content.length; i++) 
        {
            taskEntry = content[i].getObjectEntry();
            name = ns.getUnrootedName(taskEntry);
            NSObject obj = (NSObject) otherNSObjectsTable.get(name);
            if (obj == null)
            {
                obj = (NSObject)((AdminNamespace) ns).getDetails(taskEntry);
                otherNSObjectsTable.put(name, obj);
            }
            // Uses the same zero values as addContent so that the removed relation matches the one
            // that was added.
            NSModel.removeTypedNameRelation(nsObj, obj, "RBS:Content", "RBS:Content Membership", 0, 0, 0, 0);
            RBSUtil.removeRoleTrusteeFromContent(obj, nsObj);

            // need to remove group and container trustees from content
            RBSAssociation[] members = getMembers();
            if (members != null) 
            {
                for (int j = 0; j < members.length; j++) 
                {
                    ObjectEntry thisObjectEntry = members[j].getObject();
                    if (thisObjectEntry.getObjectType().getName().equals("Group")) 
                    {
                        // group OR container
                        RBSUtil.removeGroupOrContainerTrusteeFromContent(obj, thisObjectEntry);
                    } else if (thisObjectEntry.getObjectType().isContainer()) 
                    {
                        // group OR container
                        RBSUtil.removeGroupOrContainerTrusteeFromContent(obj, thisObjectEntry);
                    }
                }
            }
        }
    }

     /**
      * Each RBS:Member value gives an object and an interval. The RBS:Trustee Of value with the
      * same interval supplies the authorizing scope and the inherited flag. Returns null when the
      * role has no members.
      */
     public RBSAssociation[] getMembers() throws SPIException, RBSException 
    {
        Vector membersVec = new Vector(10);

        ObjectEntry roleEntry = this.getObjectEntry();
        String roleDN = ns.getUnrootedName(roleEntry);

        ObjectAttribute trusteeOfAttr = null;

        Enumeration memberAttrVals;
        ValueList memberVal;
        ObjectEntry scopeEntry;
        ObjectEntry authGrantScopeEntry = null;
        String authGrantDOARData = null;
        boolean inherited = false;
        verifyNSObject();
        memberAttrVals = NSModel.getAttribute(oe, nsObj, "RBS:Member");
        // Read once here, then scanned again for each member value.
        trusteeOfAttr = nsObj.getAttribute("RBS:Trustee Of");
        if (memberAttrVals == null) {
            RBSAssociation[] members = null;
            return members;
        }
        long interval;
        while (memberAttrVals.hasMoreElements()) {
            memberVal = (ValueList) memberAttrVals.nextElement();
            TypedNameFacade tn = (TypedNameFacade) memberVal.createFacade();
            // The interval ties the two attributes together; for example, a member value with
            // interval 3 pairs with the Trustee Of value whose interval is 3.
            interval = tn.getInterval();
            String scopeDN = tn.getObject();
            scopeEntry = ((AdminNamespace) ns).getObjectEntry(oe.getRoot(), scopeDN);

            // get the scope entry from the trustee
            authGrantScopeEntry = null;
            if (trusteeOfAttr == null) {
                // Having any member but no Trustee Of attribute fails the whole call.
                throw new RBSException(0);
            } else {
                Enumeration e = trusteeOfAttr.getValueComponents();
                while (e.hasMoreElements()) {
                    ValueList vl = (ValueList) e.nextElement();
                    TypedNameFacade tmp = (TypedNameFacade) vl.createFacade();
                    // The first Trustee Of value with a matching interval is used, and the scan
                    // stops there.
                    if (interval == tmp.getInterval()) {
                        authGrantScopeEntry = ((AdminNamespace) ns).getObjectEntry(oe.getRoot(), tmp.getObject());

                        // need to determine if it is inherited
                        inherited = RBSUtil.isInheritedBitset(tmp.getLevel());

                        break;
                    }
                }
                if (authGrantScopeEntry == null) {
                    // A member whose interval matches no Trustee Of value fails the whole call, so
                    // no partial list is returned.
                    throw new RBSException(0);
                } else {
                    RBSAssociation member = new RBSAssociation(scopeEntry, this, authGrantScopeEntry, interval, inherited);
                    membersVec.addElement(member);
                }
            }
        }
        // An attribute with no values also yields null, so callers only need to test for null.
        RBSAssociation[] members = null;
        if (membersVec.size() != 0) {
            members = new RBSAssociation[membersVec.size()];
            membersVec.copyInto(members);
        } else {
            members = null;
        }

        return members;
    }

    /**
     * Both branches delete every current association; deleteMembers calls getMembers again for
     * each user it removes.
     */
    public void setMembers(RBSAssociation[] members) throws SPIException, RBSException, SnapinVetoException,
    NamespaceException, ComponentCreationException 
    {
        verifyNSObject();
        if (members == null)
        {
            RBSAssociation[] currentMembers = getMembers();
            this.deleteMembers(currentMembers);
            return;
        } else 
        {
            RBSAssociation[] currentMembers = getMembers();
            this.deleteMembers(currentMembers);
            this.addMembers(members);
        }
    }

    /**
     * For each association, resolves the member and the scope through the cache and passes both,
     * with the role's details, to createAssociation. A null array is a no-op.
     */
    public void addMembers(RBSAssociation[] members) 
    throws SPIException, NamespaceException,
    ComponentCreationException 
    {
        verifyNSObject();
        if (members == null)
            return;
        String memberDN;
        String scopeDN;

        for (int i = 0; i < members.length; i++) 
        {
            ObjectEntry memberEntry = members[i].getObject();
            memberDN = ns.getUnrootedName(memberEntry);

            NSObject memberNSObj = (NSObject) otherNSObjectsTable.get(memberDN);
            if (memberNSObj == null) 
            {
                memberNSObj = (NSObject)((AdminNamespace) ns).getDetails(memberEntry);
                otherNSObjectsTable.put(memberDN, memberNSObj);
            }
            ObjectEntry scopeEntry = members[i].getScope();
            scopeDN = ns.getUnrootedName(scopeEntry);

            NSObject scopeNSObj = (NSObject) otherNSObjectsTable.get(scopeDN);
            if (scopeNSObj == null) 
            {
                scopeNSObj = (NSObject)((AdminNamespace) ns).getDetails(scopeEntry);
                otherNSObjectsTable.put(scopeDN, scopeNSObj);
            }
            RBSUtil.createAssociation(members[i], memberNSObj, nsObj, scopeNSObj);
            // Only objects whose type name is exactly "User" become security equivalent to the
            // role.
            if (memberEntry.getObjectType().getName().equals("User")) 
            {
                RBSUtil.makeRoleAndUserSecurityEquivalent(memberNSObj, nsObj);
            }
        }
    }

    /**
     * Reverses addMembers for each association. A user's security equivalence is removed only when
     * no remaining association names that user.
     */
    public void deleteMembers(RBSAssociation[] members) throws SPIException, NamespaceException,
    ComponentCreationException, RBSException 
    {
        verifyNSObject();
        if (members == null)
            return;
        String memberDN;
        String scopeDN;

        for (int i = 0; i < members.length; i++) 
        {
            ObjectEntry memberEntry = members[i].getObject();
            memberDN = ns.getUnrootedName(memberEntry);

            NSObject memberNSObj = (NSObject) otherNSObjectsTable.get(memberDN);
            if (memberNSObj == null) 
            {
                memberNSObj = (NSObject)((AdminNamespace) ns).getDetails(memberEntry);
                otherNSObjectsTable.put(memberDN, memberNSObj);
            }

            ObjectEntry scopeEntry = members[i].getScope();
            scopeDN = ns.getUnrootedName(scopeEntry);

            NSObject scopeNSObj = (NSObject) otherNSObjectsTable.get(scopeDN);
            if (scopeNSObj == null) 
            {
                scopeNSObj = (NSObject)((AdminNamespace) ns).getDetails(scopeEntry);
                otherNSObjectsTable.put(scopeDN, scopeNSObj);
            }
            // getMembers below rereads the role's details after this call, and the user is looked
            // for among the associations it returns.
            RBSUtil.deleteAssociation(members[i], memberNSObj, nsObj, scopeNSObj);
            if (memberEntry.getObjectType().getName().equals("User")) 
            {
                // determine if to remove security equivalence OR not
                boolean removeSE = true;
                // The role may still list the same user with another scope; in that case the
                // equivalence must stay.
                RBSAssociation[] _members = getMembers();
                if (_members != null) 
                {
                    for (int j = 0; j < _members.length; j++) 
                    {
                        ObjectEntry thisObjectEntry = _members[j].getObject();
                        // Compares unrooted names, the same form used as cache keys.
                        if (memberDN.equals(ns.getUnrootedName(thisObjectEntry))) 
                        {
                            // the user is in another association, so don't remove SE
                            removeSE = false;
                            break;
                        }
                    }
                }
                if (removeSE) 
                {
                    RBSUtil.removeRoleAndUserSecurityEquivalent(memberNSObj, nsObj);
                }
            }
        }
    }

    /**
     * For each association, resolves the member, the current scope and, when set, the previous
     * scope, then passes them all to modifyAssociation.
     */
    public void modifyMembers(RBSAssociation[] members) 
    throws SPIException, NamespaceException 
    {
        verifyNSObject();
        String memberDN;
        String scopeDN;

        for (int i = 0; i < members.length; i++) 
        {
            ObjectEntry memberEntry = members[i].getObject();
            memberDN = ns.getUnrootedName(memberEntry);

            NSObject memberNSObj = (NSObject) otherNSObjectsTable.get(memberDN);
            if (memberNSObj == null) 
            {
                memberNSObj = (NSObject)((AdminNamespace) ns).getDetails(memberEntry);
                otherNSObjectsTable.put(memberDN, memberNSObj);
            }
            ObjectEntry scopeEntry = members[i].getScope();
            scopeDN = ns.getUnrootedName(scopeEntry);

            NSObject scopeNSObj = (NSObject) otherNSObjectsTable.get(scopeDN);
            if (scopeNSObj == null) 
            {
                scopeNSObj = (NSObject)((AdminNamespace) ns).getDetails(scopeEntry);
                otherNSObjectsTable.put(scopeDN, scopeNSObj);
            }
            // When there is no previous scope, modifyAssociation receives null for it.
            ObjectEntry previousScopeEntry = members[i].getPreviousScope();
            NSObject previousScopeNSObj = null;
            if (previousScopeEntry != null) 
            {
                String previousScopeDN = ns.getUnrootedName(previousScopeEntry);

                previousScopeNSObj = (NSObject) otherNSObjectsTable.get(previousScopeDN);
                if (previousScopeNSObj == null) 
                {
                    previousScopeNSObj = (NSObject)((AdminNamespace) ns).getDetails(previousScopeEntry);
                    otherNSObjectsTable.put(previousScopeDN, previousScopeNSObj);
                }
            }

            RBSUtil.modifyAssociation(members[i], memberNSObj, nsObj, scopeNSObj, previousScopeNSObj);
        }
    }

    /**
     * Reads the content from the directory on every call and matches by full name. Returns false
     * when the role has no content.
     */
    public boolean contains(RBSObject rbsObject) throws SPIException 
    {
        RBSObject[] content = getContent();
        if (content == null)
        {
            return false;
        }
        int size = content.length;
        String name = rbsObject.getObjectEntry().getFullName();
        for (int i = 0; i < size; i++) 
        {
            if (name.equals(content[i].getObjectEntry().getFullName())) 
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the role's details first, then every cached detail object. The cache is not cleared,
     * so later calls keep using and resending the same objects.
     */
    public void update() 
    throws SPIException, SnapinVetoException 
    {
        super.update();
        Enumeration elem;
        elem = otherNSObjectsTable.elements();
        // This local shadows the field; super.update has already sent the role's own details.
        NSObject nsObj;
        while (elem.hasMoreElements()) 
        {
            nsObj = (NSObject) elem.nextElement();
            ((AdminNamespace) ns).update(nsObj);
        }
    }

}
