/*
 * Keeps the user named by a distribution object in step with that object. Once registered with the
 * console shell, it handles modify events and vetoable delete events, and only for objects whose
 * type name equals zentedDistribution2 ignoring case. On a modify, it deletes the user named in
 * zenapptedDistributionUser unless zentedAgentName names the NAL agent class. On a delete query,
 * it deletes that user whatever the agent is. initSnapin must run before any event arrives, since
 * it stores the shell that deletion uses to refresh the view, and shutdownSnapin unregisters both
 * listeners and clears it.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObjectEvent;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ServiceSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinEvent;
import com.novell.application.console.snapin.SnapinListener;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.VetoableSnapinListener;

public final class DistributionAgentChangeListenerServiceSnapin implements ServiceSnapin, SnapinListener,
VetoableSnapinListener {
	
    /**
     * Set by initSnapin and cleared by shutdownSnapin; deleteDistributionPowerUser dereferences it
     * after each deletion.
     */
    private Shell shell = null;

    public DistributionAgentChangeListenerServiceSnapin() {
    	super();
    }

    /**
     * Returns the snapin's description
     */
    public String getSnapinDescription() {
        return Res.getString(Res.DELETE_MODIFY_TED_DISTRIBUTION_OBJECT_SNAPIN_DESCRIPTION);
    }
    /**
     * Returns the snapin's name
     */
    public String getSnapinName() {
        return Res.getString(Res.DELETE_MODIFY_TED_DISTRIBUTION_OBJECT_SNAPIN_NAME);
    }
    
    public boolean initSnapin(InitSnapinInfo info) {
        shell = info.getShell();
        // These event names must match the ones the listener methods test, which they compare
        // ignoring case.
        shell.addSnapinListener(this, new String[] { "Modify NS Object" });
        shell.addVetoableSnapinListener(this, new String[] { "Veto Delete NS Object" });
        return true;
    }
    /**
     * This method  will be called if the shell is stopped, or the snapin has been disabled. 
     *
     * @see com.novell.application.console.snapin.ServiceSnapin
     */
    public void shutdownSnapin() {
        shell.removeSnapinListener(this);
        shell.removeVetoableSnapinListener(this);
        shell = null;
    }    
    /**
     * This is the snapin listener. We may implement it to catch the events.
     *
     * @param event the event we caught.
     *
     * @see SnapinListener
     */
    public void snapinListener(SnapinEvent event) {
        // Any event that is not an NSObjectEvent throws ClassCastException at this cast.
        NSObjectEvent evt = (NSObjectEvent) event;
        String eventName = evt.getEvent();
        ObjectEntry targetEntry = evt.getObjectEntry();

        // The null test comes first so that the type lookup is never called on a null entry.
        if ((targetEntry == null) ||
			!targetEntry.getObjectType().getName().
			  equalsIgnoreCase("zentedDistribution2")) {
            return;
        }

        // This must be distribution object.
        if (!eventName.equalsIgnoreCase("Modify NS Object")) {
            return;
        }
        
        // Both exceptions are swallowed without a trace, so the shell always sees a modify succeed
        // even if the user was left in place.
        try {
            MightDeleteDistributionPowerUser(targetEntry);
        } catch (SPIException spiex) {
            return;
        } catch (SnapinVetoException snapinvetoex) {  
            return;
        }
    }
    
    /**
     * This is the vetoable snapin listener.
     *
     * @param event the event we caught
     *
     * @see VetoableSnapinListener
     */
    public void vetoableSnapinListener(SnapinEvent event) throws SnapinVetoException {
        NSObjectEvent evt = (NSObjectEvent) event;
        String eventName = evt.getEvent();
        ObjectEntry targetEntry = evt.getObjectEntry();

        if ((targetEntry == null)  ||
			!targetEntry.getObjectType().getName().
			  equalsIgnoreCase("zentedDistribution2")) {
            return;
        }

        // This must be distribution object.
        if (!eventName.equalsIgnoreCase("Veto Delete NS Object")) {
            return;
        }
        
        // This listener never vetoes on its own account. An SPIException is logged, but a
        // SnapinVetoException from the delete path is not caught and reaches the shell.
        try {
            NDSNamespace ns =
            	(NDSNamespace)targetEntry.getObjectType().getNamespace();
            
            // A null result means the attribute is absent, and then nothing is deleted.
            String userDN = getDistributionUserFDN(ns, targetEntry);
            
            if (userDN != null) {
            	deleteDistributionPowerUser(ns, targetEntry.getRoot(), userDN);
            }
        } catch (SPIException spiex) {
            spiex.printStackTrace();
            return;
        }     
    }
    
    private void deleteDistributionPowerUser(NDSNamespace ns,
    										 ObjectEntry treeEntry, String dn)
    throws SnapinVetoException, SPIException {
        // The existence check turns a user that is already gone into a no-op, and the view is
        // refreshed only after a real delete.
        if (((AdminNamespace)ns).doesExist(treeEntry, dn)) {
            ObjectEntry userEntry = ((AdminNamespace)ns).getObjectEntry(
            		treeEntry,
            		dn);
            ((AdminNamespace)ns).delete(userEntry);
            shell.refreshCurrentView();
        }
    }
    
    private String getDistributionUserFDN(NDSNamespace ns, ObjectEntry targetEntry) throws SPIException {
        NDSObjectAttribute userAttribute =
        	(NDSObjectAttribute)((AdminNamespace)ns).getDetails(targetEntry).
        		getAttribute("zenapptedDistributionUser");
        
        if (userAttribute != null) {        
	        // Only the first value is read; an attribute with no values makes nextElement throw
	        // NoSuchElementException.
	        String userDN = ((StringValue)userAttribute.getValueComponents().nextElement()).getValue();
	        return userDN;
        }
        else {
        	return null;
        }
    }
    
    private void  MightDeleteDistributionPowerUser(ObjectEntry targetEntry)
    throws SPIException, SnapinVetoException {
        NDSNamespace ns = 
        	(NDSNamespace)targetEntry.getObjectType().getNamespace();        
        String tedAgent = getTedAgentName(ns, targetEntry);
        // Because && binds tighter than ||, this is true for a missing agent or any other agent
        // name and false only for an exact, case-sensitive match of the NAL agent class. For
        // example, null deletes the user and a different class name deletes it too.
        if ((tedAgent != null)  &&
			!tedAgent.equals("com.novell.application.zenworks.nalted.tedagent.TEDNalAgent") ||
        	tedAgent == null) {  
            // The user is kept while the agent is the NAL agent.
            String userDN = getDistributionUserFDN(ns, targetEntry);  
            if (userDN != null) {
            	deleteDistributionPowerUser(ns, targetEntry.getRoot(), userDN);
            }
        }
    }
    
    private String getTedAgentName(NDSNamespace ns, ObjectEntry targetEntry) throws SPIException {
        NDSObjectAttribute agentAttribute =
        	(NDSObjectAttribute)((AdminNamespace)ns).getDetails(targetEntry).getAttribute("zentedAgentName");
        if (agentAttribute != null) {
        	// As with the user attribute, only the first value counts.
        	String tedAgent = ((StringValue)agentAttribute.getValueComponents().nextElement()).getValue();
        	return tedAgent;
        }
        else {
        	return null;
        }
    }
	
}
