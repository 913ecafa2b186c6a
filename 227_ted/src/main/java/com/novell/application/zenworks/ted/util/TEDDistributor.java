/*
 * Wraps a distributor object in the directory tree and manages its links to distributions and
 * subscribers, its public key, certificate and tree refresh schedule. Distributions are linked
 * both ways. Adding or removing one edits this object's zentedDistributionList and the
 * distribution's zentedParentDistributor. The distribution's loaded object is staged in syncTable
 * so that update() writes both sides. getRoute reads the zentedSubscriberList values and builds an
 * ordered list of addresses that ends at a target node. Every accessor first calls verifyNSObject,
 * so the attributes are loaded before they are read or edited.
 */
package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.util.NSModel;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The Distributor object
 *
 */
public class TEDDistributor extends TEDHostNode{
    
    public TEDDistributor (ObjectEntry oe){
        super(oe);
    }

    public TEDDistributor (NSObject nsObj){
        super(nsObj);
    }  
    
    /**
     * Resolves each DN in zentedDistributionList to a distribution object, in the order of the
     * values. It uses the shared objCache when one is set, and otherwise builds an entry from the
     * tree name, "/" and the DN. The result is null, not an empty array, when the list lookup
     * gives null.
     */
    public TEDDistribution[] getDistributions() throws SPIException{
        verifyNSObject();
       
        TEDDistribution[] distribution = null;
        TypedNameFacade[] distributionList = NSModel.getTypedName(oe, nsObj, "zentedDistributionList");
 
        if (distributionList != null){
            Vector vect = new Vector(10);
            String tree, dn;
            for (int i=0; i<distributionList.length; i++){            
                dn = distributionList[i].getObject();     
                if (objCache!= null) {
                    vect.addElement(objCache.getObject(dn, true));
                } else {
                    // The tree name comes from the root of this object's own entry, so each DN is
                    // looked up in the same tree as the distributor.
                    tree = oe.getRoot().getName();
                    vect.addElement(new TEDDistribution(((AdminNamespace)namespace).getObjectEntry(tree + "/" + dn)));
                }
            }
            distribution = new TEDDistribution[vect.size()];
            vect.copyInto(distribution);  
        }    
        
        return distribution;
    }

    /**
     * Both branches first remove every current distribution. A null array therefore leaves the
     * distributor with none.
     */
    public void setDistributions(TEDDistribution[] distributions)
            throws SPIException, SnapinVetoException, NamespaceException, ComponentCreationException {
        verifyNSObject();
        if (distributions == null) {
            deleteDistributions(getDistributions());
        } else {
            // Replace the current list: remove the old entries, then add the new ones.
            deleteDistributions(getDistributions());
            // Adding only after the delete means that distributions in both the old and new list
            // stay linked. Deleting after adding would strip them again.
            addDistributions(distributions);             
           
        }
    }

    /**
     * For each distribution, this adds its DN to this object's list and points the distribution's
     * parent attribute at this distributor. The whole loop holds the namespace lock.
     */
    public void addDistributions(TEDDistribution[] dists)
            throws SPIException, SnapinVetoException, NamespaceException, ComponentCreationException {
        verifyNSObject();
        if (dists != null) {
            synchronized (namespace) {
                for (int i = 0; i < dists.length; i++) {
                    String distDN = namespace.getUnrootedName(dists[i].getObjectEntry());
                    // The distribution's object is loaded at most once per update cycle. A
                    // repeated add or delete for the same DN edits the staged copy, and update()
                    // later writes it.
                    NSObject dist = (NSObject)syncTable.get(distDN);
                    if (dist == null) {
                        dist = (NSObject)((AdminNamespace)namespace).getDetails(dists[i].getObjectEntry());
                        syncTable.put(distDN, dist);
                    }
                    
                    // The list value is a typed name of the distribution's unrooted DN, with both
                    // numeric parts set to 0.
                    ValueList vlDist = TypedNameFacade.createValueList(distDN, 0, 0);
                    NSModel.addValueComponents(oe, nsObj, "zentedDistributionList", new ValueComponent[]{vlDist});

                    ValueList vlDistributor = TypedNameFacade
                            .createValueList(namespace.getUnrootedName(oe), 0, 0);
                    // setValueComponents replaces the distribution's parent value, so a
                    // distribution points only to the distributor that added it last.
                    NSModel.setValueComponents(dist.getObjectEntry(), dist, "zentedParentDistributor",
                            new ValueComponent[] { vlDistributor });
                }
            }
        }
    }
    
    /**
     * Mirror of addDistributions: removes the same typed-name value from this object's list, and
     * this distributor's DN from each distribution's parent attribute, staging each distribution
     * in syncTable.
     */
    public void deleteDistributions (TEDDistribution[] dists) 
        throws SPIException, NamespaceException{
        verifyNSObject();
        if (dists != null){
            String distDN;
            synchronized (namespace){
                for (int i=0; i<dists.length; i++){
                    distDN = namespace.getUnrootedName(dists[i].getObjectEntry());
                    NSObject dist = (NSObject)syncTable.get(distDN);
                    if (dist == null) {
                        dist = (NSObject)((AdminNamespace)namespace).getDetails(
                                dists[i].getObjectEntry());
                        syncTable.put(distDN, dist);
                    }
                    
                    ValueList vlDist = TypedNameFacade.createValueList(distDN, 0, 0);
                    NSModel.deleteValueComponents(oe, nsObj, "zentedDistributionList",
                            new ValueComponent[]{vlDist});

                    ValueList vlDistributor = TypedNameFacade
                            .createValueList(namespace.getUnrootedName(oe), 0, 0);
                    NSModel.deleteValueComponents(dist.getObjectEntry(), dist,
                            "zentedParentDistributor", new ValueComponent[] { vlDistributor });
                }
            }
            
        }        
    }
    
    /**
     * Builds the address hops from the first relay to the node, with the node's own address always
     * last. The hops come from the node's own zentedSubscriberList value, or else its parent's
     * value, followed up through the level links. Without such a value the route is the parent and
     * then the node, or the node alone. Any hop without an address raises
     * NullNetworkAddressException naming that hop.
     */
    public InetAddress[] getRoute(TEDSubscriberNode node) 
        throws SPIException, NullNetworkAddressException {
        verifyNSObject();
        
        InetAddress[] route = null;
        Hashtable attrValHash = new Hashtable(10);
        TypedNameFacade entry = null;
        TypedNameFacade level;
        InetAddress lastAddress = node.getNetworkAddress();

        // This is checked before anything else, so a node with no address never reaches the
        // subscriber list.
        if (lastAddress == null) {
            throw new NullNetworkAddressException(node);
        }
        
        // The node has the distributor's own address, so it is the only hop.
        if (lastAddress.equals(getNetworkAddress())) {
            route = new InetAddress[1];
            route[0] = lastAddress;
            return route;
        }
        
        TypedNameFacade[] list = NSModel.getTypedName(oe, nsObj, "zentedSubscriberList");
        
        TEDSubscriber parent = node.getParentSubscriber(true);
        
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                // A single pass finds the node's value and maps each value's interval to that
                // value. If two values share an interval, the later one replaces the earlier in
                // the map. If the node's DN appears twice, the last match wins.
                if (node.getDN().equals(list[i].getObject()))
                    entry = list[i];
                attrValHash.put(new Long(list[i].getInterval()), list[i]);
            }
             
            // The parent's value is used only when the node itself is not in the list.
            if (entry == null && parent != null) {
                String parentDN = parent.getDN(); 
                for (int i = 0; i < list.length; i++) {
                    if (parentDN.equals(list[i].getObject()))
                        entry = list[i];
                }
            }
 
            if (entry == null) {
                // Neither the node nor its parent is in the subscriber list,
                // so route through the parent if there is one.
                if (parent != null) {
                    InetAddress parentAddress = parent.getNetworkAddress();
                    if (parentAddress == null) {
                        throw new NullNetworkAddressException(parent);
                    }
                    route = new InetAddress[2];
                    route[0] = parentAddress;
                    route[1] = lastAddress;
                } else {
                    // There is no subscriber hierarchy to route
                    // through, just hit the machine.
                    route = new InetAddress[1];
                    route[0] = lastAddress;
                }
                
                return route;
            }
            
            String tree = oe.getRoot().getName();
            Vector v = new Vector(5);
            TEDSubscriber sub;
            // The value that was found is the first subscriber in the chain, whether it names the
            // node or its parent.
            String dn = entry.getObject();
            if (objCache!= null) {
                sub = (TEDSubscriber)objCache.getObject(dn, true);
            } else {
                sub = new TEDSubscriber(((AdminNamespace)namespace).getObjectEntry(tree + "/" + dn));
            }
            v.addElement(sub);
            
            // Follow the level links up the subscriber hierarchy.
            level = (TypedNameFacade)attrValHash.get(new Long(entry.getLevel()));
            // Each value's level is looked up as another value's interval, which gives the next
            // subscriber up. The walk stops when no value has that interval. Example: P(interval
            // 3, level 2), Q(interval 2, level 1) and R(interval 1, level 5), starting from P,
            // collects P, Q, R and then stops at 5.
            while (level != null) {
                dn = level.getObject();
                if (objCache!= null) {
                    sub = (TEDSubscriber)objCache.getObject(dn, true);
                } else {
                    sub = new TEDSubscriber(((AdminNamespace)namespace).getObjectEntry(tree + "/" + dn));
                }
                
                v.addElement(sub);
                level = (TypedNameFacade)attrValHash.get(new Long(level.getLevel()));
            }
            
            // build the array.
            TEDSubscriber start;
            // One slot more than the chain, for the node's address.
            route = new InetAddress[v.size()+1];
            int count = 0;
            // The chain is walked backwards, so the topmost subscriber comes first. The example
            // chain P, Q, R for node N gives the route R, Q, P, N.
            for (int j=v.size()-1; j>=0; j--) {
                start = (TEDSubscriber)v.elementAt(j);
                route[count] = start.getNetworkAddress();
                if (route[count] == null) {
                    throw new NullNetworkAddressException(start);
                }
                count++;
            }
            
            route[route.length -1] = lastAddress;            
            
        } else {
            // There is no subscriber list, route through the parent if there is one.
            if (parent != null) {
                route = new InetAddress[2];
                // The parent is still required to have an address; a null address raises the
                // exception instead of leaving an empty hop.
                route[0] = parent.getNetworkAddress();
                if (route[0] == null) {
                    throw new NullNetworkAddressException(parent);
                }
                route[1] = lastAddress;
            } else {
                // There is no subscriber hierarchy to route
                // through, just hit the machine.
                route = new InetAddress[1];
                route[0] = lastAddress;
            }
        }
        
        return route;
    }

    /**
     * Resolves every DN in zentedSubscriberList, in value order, through objCache or as a new
     * TEDSubscriber built from tree name, "/" and DN. The result is null when the list lookup
     * gives null.
     */
    public TEDSubscriber[] getSubscriberProxyList() throws SPIException{
        verifyNSObject();
       
        TEDSubscriber[] proxy = null;
        TypedNameFacade[] list = NSModel.getTypedName(oe, nsObj, "zentedSubscriberList");

        if (list != null) {
            Vector vect = new Vector(10);
            String tree, dn;
            for (int i=0; i<list.length; i++){
                dn = list[i].getObject();    
                if (objCache!= null) {
                    vect.addElement(objCache.getObject(dn, true));
                } else {
                    tree = oe.getRoot().getName();
                    ObjectEntry subOE = ((AdminNamespace)namespace).getObjectEntry(tree + "/" + dn);
                    vect.addElement(new TEDSubscriber(subOE));
                }
            }
            proxy = new TEDSubscriber[vect.size()];
            vect.copyInto(proxy);
        }          

        return proxy;
    }
      
    /**
     * Returns only the first zentedPublicKey value, as the bytes of its hex value, or null when
     * there is none.
     */
    public byte[] getPublicKey() throws SPIException {
        verifyNSObject();
        byte[] pkey = null;
        Enumeration attrEnum = NSModel.getAttribute(oe, nsObj, "zentedPublicKey");

        if (attrEnum != null) {
            if (attrEnum.hasMoreElements()) {
                pkey = ((HexValue) attrEnum.nextElement()).getValue();
            }
        }
        return pkey;
    }
    
    /**
     * With null, the existing values are removed but the attribute itself stays. Otherwise the one
     * octet-string value replaces any existing ones. When the attribute is missing, it is created
     * from the namespace's definition, which is fetched under the namespace lock.
     */
    public void setPublicKey(byte[] pkey) 
        throws SPIException, NamespaceException,
            ComponentCreationException {
        verifyNSObject();
        ValueComponent vc = ((Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(pkey);
        ObjectAttribute oaPkey = nsObj.getAttribute("zentedPublicKey");
        if (pkey == null){
            if (oaPkey != null){
                oaPkey.removeAllComponents();
            }
        }else{
            if (oaPkey != null){
                oaPkey.removeAllComponents();
                oaPkey.addComponent(vc);
            }
            else{
                NDSAttributeDefinition ad;
                synchronized (namespace){
                    ad = (NDSAttributeDefinition) ((AdminNamespace) namespace)
                            .getAttributeDefinition(oe, "zentedPublicKey");
                }
                ObjectAttribute oa = new NDSObjectAttribute(ad);
                oa.addComponent(vc);
                nsObj.addAttribute(oa);
            }
        }            
    }     

    /**
     * Same as getPublicKey, for the first zentedCertificate value.
     */
    public byte[] getCertificate() throws SPIException {
        verifyNSObject();
        byte[] cert = null;
        Enumeration attrEnum = NSModel.getAttribute(oe, nsObj, "zentedCertificate");

        if (attrEnum != null) {
            if (attrEnum.hasMoreElements()) {
                cert = ((HexValue) attrEnum.nextElement()).getValue();
            }
        }
        return cert;
    }
    
      /**
       * Same replace-or-create steps as setPublicKey, applied to zentedCertificate.
       */
      public void setCertificate(byte[] cert) 
        throws SPIException, NamespaceException,
            ComponentCreationException {
        verifyNSObject();
        ValueComponent vc = ((Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(cert);
        ObjectAttribute oaCert = nsObj.getAttribute("zentedCertificate");
        if (cert == null){
            if (oaCert != null){
                oaCert.removeAllComponents();
            }
        }else{
            if (oaCert != null){
                oaCert.removeAllComponents();
                oaCert.addComponent(vc);
            }
            else{
                NDSAttributeDefinition ad;
                synchronized (namespace){
                    ad = (NDSAttributeDefinition) ((AdminNamespace) namespace)
                            .getAttributeDefinition(oe, "zentedCertificate");
                }
                ObjectAttribute oa = new NDSObjectAttribute(ad);
                oa.addComponent(vc);
                nsObj.addAttribute(oa);
            }
        }
    }
    
    /**
     * Reads this distributor's own schedule only, never the policy's.
     */
    public byte[] getNDSRefreshSchedule() throws SPIException {
        verifyNSObject();
        byte[] sched = null;
        Enumeration attrEnum = NSModel.getAttribute(oe, nsObj, "zentedDistributorRefreshSchedule");

        if (attrEnum != null) {
            if (attrEnum.hasMoreElements()) {
                sched = ((HexValue) attrEnum.nextElement()).getValue();
            }
        }
        return sched;
    }
    
    /**
     * The policy's schedule is used only when usePolicy is true,
     * usePolicyDistributorRefreshSchedule() agrees and a policy exists. Every other case returns
     * the distributor's own value. A policy that has no schedule yields its null; the code does
     * not fall back to the distributor's value.
     */
    public byte[] getNDSRefreshSchedule(boolean usePolicy) throws SPIException {
        verifyNSObject();
        byte[] sched = null;
        if (usePolicy) {
            if (usePolicyDistributorRefreshSchedule()) {
                TEDPolicy policy = getPolicy();
                if (policy != null) {
                    sched = policy.getNDSRefreshSchedule();
                } else {
                    sched = getNDSRefreshSchedule();
                }
            } else {
                sched = getNDSRefreshSchedule();
            }
        } else {
            sched = getNDSRefreshSchedule();
        }
        return sched;
    }

    /** Sets the schedule of reading the tree again (a Schedule's stored form); null clears it. */
    public void setNDSRefreshSchedule(byte[] schedule) throws SPIException, NamespaceException, ComponentCreationException {
        // setValue replaces all values in one step and creates the attribute only when a value is
        // given.
        setValue("zentedDistributorRefreshSchedule", NDSSyntax.SYN_OCTET_STRING, schedule);
    }
}
