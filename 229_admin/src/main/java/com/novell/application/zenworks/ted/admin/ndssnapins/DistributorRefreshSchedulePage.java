/*
 * Property page for the distributor refresh schedule of either a distributor or a TED policy
 * object; it treats the object as a policy when its type name is "zentedPolicy2". For a
 * distributor, the constructor looks up the effective policy. layoutControls then fills a
 * CardLayout with the object's own schedule panel and, when a policy exists, a disabled panel
 * showing the policy's schedule. A checkbox chooses which card is shown. readData sets the
 * checkbox from the stored use-policy flag, saveData writes that flag and the object's own
 * schedule, and updateTEDObjects commits the node and sends a ScheduleReloadEvent to the
 * distributor, or to each distributor using the policy. layoutControls must run before readData,
 * which uses cb and cardLayout, and readData before saveData or updateTEDObjects, which use
 * thisNode.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.services.scheduler.snapin.SchedulePagePanel;
import com.novell.application.zenworks.ted.event.ScheduleReloadEvent;
import com.novell.application.zenworks.ted.net.MessageClient;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDPolicy;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class DistributorRefreshSchedulePage extends AdminPage implements ActionListener
{
    /**
     * Schedule panel bound to this page's own object; saveData writes it only while the checkbox
     * is clear.
     */
    private SchedulePagePanel thisSchedulePanel;
    /**
     * Disabled view of the effective policy's schedule; it stays null for policy objects, when no
     * policy was found, or when building it threw.
     */
    private SchedulePagePanel policySchedulePanel;
    
    /**
     * Effective policy of a distributor, fetched in the constructor; it is null for policy
     * objects, when the lookup throws, or when it returns no policy.
     */
    private TEDPolicy policy;
    /**
     * Set only when the policy lookup throws; saveData then skips writing the use-policy flag.
     */
    private boolean policyReadFailed;
    /**
     * Built in readData as a TEDDistributor or a TEDPolicy, chosen by object type name; saveData,
     * updateTEDObjects and NotifyThread all dereference it.
     */
    private TEDNode thisNode;
    
    /**
     * Its selected state picks POLICY_CARD or THIS_CARD and is the value saveData stores as the
     * use-policy flag.
     */
    private JCheckBox cb; // Use policy schedule
    private JButton policyButton;
    
    /**
     * True for "zentedPolicy2" objects; these get no visible checkbox and only THIS_CARD.
     */
    private boolean isPolicy;
    
    private JPanel cardPanel;
    private CardLayout cardLayout; 
    /**
     * Both card names are the keys under which the panels are added to cardPanel and later shown.
     */
    private String THIS_CARD = "THIS_CARD";
    private String POLICY_CARD = "POLICY_CARD";
    
    public DistributorRefreshSchedulePage(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj)
    {
        super(info, pageSnapin, nsObj);

        // The type name is checked before any policy lookup, because a policy object has no
        // effective policy of its own.
        if (nsObj.getObjectEntry().getObjectType().getName().equals("zentedPolicy2"))
        {
            isPolicy = true;
        }
        else
        {
            isPolicy = false;
        
            try
            {
                policy = TEDNode.getPolicy(super.nsObj.getObjectEntry());   
            }
            catch (SPIException e)
            {
                e.printStackTrace();
                // Marks the lookup as failed; policy stays null, so the checkbox and the policy
                // card are not built.
                policyReadFailed = true;
            }
        }
    }

    
    public void setActive(boolean b)
    {                
        super.setActive(b);
    }
    
    /**
     * Handle Action Events generated from this panel.
     */
    public void actionPerformed(ActionEvent e)
    {        
        // Toggling only swaps the visible card; nothing reaches the directory until saveData runs.
        if (cb.isSelected())
        {
            cardLayout.show(cardPanel, POLICY_CARD);
        }
        else
        {
            cardLayout.show(cardPanel, THIS_CARD);
        }
                
        System.out.println("About to set dirty");
        // Flags the property book as modified so the page's data is saved when the book is
        // applied.
        super.propertyBook.setModified(true, super.pageSnapin);        
    }
    
    /**
     * Disables every component under the container, recursing into nested containers. Labels are
     * disabled but not descended into. The panel stays readable but cannot be edited.
     */
    public void disableStatus(Container container)
    {
        Component[] comps = container.getComponents();

        for (int i = 0; i < comps.length; i++)
        {
            comps[i].setEnabled(false);

            if ((comps[i] instanceof Container) && !(comps[i] instanceof JLabel))
            {
                disableStatus((Container) comps[i]);
            }
        }
    }
    
    /**
     * No attributes are declared here; the schedule goes through SchedulePagePanel.saveData, and
     * the flag goes through the TED node setter.
     */
    public String[] getHandledAttributeNames()
    {        
        return new String[0];
    }

    protected void checkRights() throws SPIException 
    {
        // No rights checks on this page
    }
    
    protected void layoutControls() 
    {
        super.setLayout(new BorderLayout(0, 10));
        
        cb = new JCheckBox();
        
        // Loc.setText applies the localized text, so the policy name appended below extends that
        // text.
        Loc.setText(cb, TEDSnapins.getString("usePolicyKey"));            
        
        if (!isPolicy && (policy != null))
        {
            // Only want to show this for non-policy distributors and only if policy is set
            try
            {
                String text = null;
                
                NDSNamespace namespace = (NDSNamespace) super.nsObj.getObjectEntry().getObjectType().getNamespace();
                
                // The policy package entry supplies the name shown in the label. When it is null,
                // the label keeps only the base text.
                ObjectEntry objEntry = TEDNode.getPolicyPackage(super.nsObj.getObjectEntry());
                
                if (objEntry != null)
                {
                    text = namespace.getUnrootedName(objEntry);
                    // Appends the effectivePolicyKey text, the unrooted package name and a closing
                    // " )" to the localized label.
                    cb.setText(cb.getText() + " " + TEDSnapins.getString("effectivePolicyKey") + 
                            text + " )");
                }
            }
            catch (SPIException e)
            {
                e.printStackTrace();
            }
            
            // The checkbox is added to the page only here. For policies, or when no policy exists,
            // it is still created and used by readData and saveData but never shown.
            super.add(cb, BorderLayout.NORTH);            
        }
        
        cardLayout = new CardLayout();        
        cardPanel = new JPanel(cardLayout);                
               
        if (isPolicy)
        {
            // If it's a policy, only a single panel is required
            thisSchedulePanel = new SchedulePagePanel(info, super.pageSnapin, super.nsObj, 
                    "zentedDistributorRefreshSchedule", new int[] {11, 3, 5, 6, 9, 8}, 
                    TEDSnapins.getString("distributorRefreshKey"), 4);
            thisSchedulePanel.setActive(true);            
            cardPanel.add(thisSchedulePanel, THIS_CARD);            
        }
        else
        {            
            thisSchedulePanel = new SchedulePagePanel(info, super.pageSnapin, super.nsObj, 
                                    "zentedDistributorRefreshSchedule", new int[] {11, 3, 5, 6, 9, 8}, 
                                    TEDSnapins.getString("distributorRefreshKey"), 4);

            thisSchedulePanel.setActive(true);
            
            cardPanel.add(thisSchedulePanel, THIS_CARD);            
            
            if (policy != null)
            {
                try
                {
                    // Bound to the policy's NSObject rather than this page's object, so it
                    // displays the policy's stored schedule.
                    policySchedulePanel = new SchedulePagePanel(info, super.pageSnapin, policy.getNSObject(),
                                            "zentedDistributorRefreshSchedule", new int[] {11, 3, 5, 6, 9, 8}, 
                                            TEDSnapins.getString("distributorRefreshKey"), 4);
                    
                    policySchedulePanel.setActive(true);
                    
                    // Runs after setActive(true), so it disables the components the panel holds at
                    // this point.
                    disableStatus(policySchedulePanel);
                    
                    cardPanel.add(policySchedulePanel, POLICY_CARD);
                }
                catch (SPIException e)
                {
                    // On failure no POLICY_CARD is added, and CardLayout.show ignores unknown
                    // names, so choosing that card later leaves the current card visible.
                    new NSPIExceptionMsgBox(super.shell, e, TEDSnapins.getString("errorReadingKey")).setVisible(true);
                }
            }
        }
        
        // Schedule times are kept in GMT
        thisSchedulePanel.setIsGMTFlag(true);
        // Null when this is a policy object, when there is no policy, or when the policy panel
        // failed to build.
        if (policySchedulePanel != null)
        {
            policySchedulePanel.setIsGMTFlag(true);
        }
                        
        super.add(cardPanel, BorderLayout.CENTER);                
    }

    protected void readData() 
    {  
        // The listener is removed here and re-added at the end, so it stays registered once even
        // when readData runs again.
        cb.removeActionListener(this);
        
        // Any type other than "zentedDistributor2" becomes a TEDPolicy; NotifyThread's cast
        // depends on that.
        if (super.nsObj.getObjectEntry().getObjectType().getName().equals("zentedDistributor2"))
        {
            thisNode = new TEDDistributor(super.nsObj);                    
        }
        else
        {
            thisNode = new TEDPolicy(super.nsObj);
        }
        
        // Determine which panel to show
        try 
        {
            if (!isPolicy)
            {
                if (!thisNode.usePolicyDistributorRefreshSchedule())
                {
                    cb.setSelected(false);
                    // With the flag clear, the distributor's own editable schedule is shown.
                    cardLayout.show(cardPanel, THIS_CARD);
                }
                else  // Use policy is set
                {                    
                    if (policy != null)
                    {
                        cb.setSelected(true);
                        cardLayout.show(cardPanel, POLICY_CARD);
                    }
                    else  // No policy is set
                    {                        
                        cb.setSelected(false);
                        // The checkbox is cleared, but POLICY_CARD was never added when policy is
                        // null, so CardLayout keeps showing the first card added, THIS_CARD.
                        cardLayout.show(cardPanel, POLICY_CARD);
                    }
                }                            
            }
            else
            {
                // Policies are always unchecked, so saveData always writes their own schedule.
                cb.setSelected(false);
            }                
        }
        catch (SPIException e)
        {
            new NSPIExceptionMsgBox(super.shell, e, TEDSnapins.getString("errorReadingKey")).setVisible(true);
        }
        
        cb.addActionListener(this);
        
        // Clears the modified state after loading, so the values set above do not count as user
        // edits.
        super.propertyBook.setModified(false, super.pageSnapin);
    }

    /**
     * The use-policy flag is stored first, unless the policy could not be read. The object's own
     * schedule is written only when the checkbox is clear, so edits in this panel are not saved
     * while the policy schedule is selected. NamespaceException and ComponentCreationException
     * become AdminError with codes 0 and 1.
     */
    public boolean saveData()
    {
        try
        {
            // When policyReadFailed is set the checkbox was never shown, so the stored flag is
            // left as it was.
            if (!policyReadFailed)
                thisNode.setUsePolicyDistributorRefreshSchedule(cb.isSelected());
            
            if (!cb.isSelected())
            {   
                // Save schedule data
                return thisSchedulePanel.saveData();                
            }            
            
            return true;
        }
        catch (SPIException e)
        {
            new NSPIExceptionMsgBox(super.shell, e, TEDSnapins.getString("errorWritingKey")).setVisible(true);

            return false;
        }
        catch (NamespaceException e)
        {
            e.printStackTrace();
            throw new AdminError(0, this.getClass().getName());
        }
        catch (ComponentCreationException e)
        {
            e.printStackTrace();
            throw new AdminError(1, this.getClass().getName());
        }
    }
    
    /**
     * Called by the snapin only after saveData succeeds. It commits thisNode and then pushes the
     * new schedule out. Notification failures are printed but do not change the true result.
     */
    public boolean updateTEDObjects()
    {   
        boolean success;
        
        try
        {
            ((TEDObject) thisNode).update();            
            
            if (thisNode instanceof TEDDistributor)
            {
                // Notify the distributor immediately
                try
                {
                    TEDDistributor dist = (TEDDistributor) thisNode;
                    
                    // Null data means there is nothing to send, so the distributor is not
                    // contacted.
                    byte[] data = dist.getNDSRefreshSchedule(true);
                                        
                    if (data != null)
                    {                                               
                        // Send event
                        MessageClient c = new MessageClient(dist.getNetworkAddress(), dist.getNetworkPort());                    
                        // The event goes straight to the distributor's stored network address and
                        // port.
                        c.sendEvent(new ScheduleReloadEvent(data));
                    }                    
                }
                catch (Exception e)
                {
                    // A failed notification is only printed; the directory update above has
                    // already succeeded.
                    e.printStackTrace();
                }                                
            }
            else
            {
                // It's a policy - notify the group of distributors that use this policy
                new NotifyThread(this).start(); 
            }            
    
            return true;
        }
        catch (SPIException e)
        {
            // A write failure is reported, and false tells the snapin the save did not complete.
            new NSPIExceptionMsgBox(super.shell, e, TEDSnapins.getString("errorWritingKey")).setVisible(true);
            
            success = false;
        }
        catch (SnapinVetoException e)
        {
            // A vetoed update is shown as an information message and also returns false.
            NDialog dia = new NMsgBox(this, TEDSnapins.getString("informationKey"), 
                    TEDSnapins.getString("changesVetoedKey"), 1);
            dia.show();
            
            success = false;
        }
        
        return success;
    }
    
    // This is to prevent blocking of the UI thread
    // Loop through each Distributor that inherits from this policy and notify of the change
    static class NotifyThread extends Thread implements Runnable
    {
        /**
         * Page whose thisNode holds the policy; only run reads it, after updateTEDObjects has
         * committed it.
         */
        private DistributorRefreshSchedulePage page;
        
        public NotifyThread(DistributorRefreshSchedulePage page)
        {
            this.page = page;
        
            // Priority 4 is below Thread.NORM_PRIORITY (5). As a daemon thread it does not keep
            // the JVM alive.
            super.setPriority(4);
            super.setDaemon(true);
            
            System.out.println("Thread Started");
        }
        
        /**
         * Walks every zenpolAssociation value of the policy package. Each value's volume
         * component, joined to the tree root name with "/", names a container. The distributor
         * entries found under that container are checked one by one.
         */
        public void run()
        {   
            try
            {                
                // The cast holds because this thread is started only when thisNode is not a
                // TEDDistributor, and readData otherwise builds a TEDPolicy.
                TEDPolicy thePolicy = (TEDPolicy) page.thisNode;                                
                
                NDSNamespace namespace = (NDSNamespace) thePolicy.getObjectEntry().getObjectType().getNamespace();
                
                // For each container that uses this policy check to see if we need to notify
                ObjectAttribute avlValList = namespace.getAttribute(TEDNode.getPolicyPackage(thePolicy.getObjectEntry()), 
                                                               "zenpolAssociation");
                        
                // A package with no associations has no containers to scan, so nothing is sent.
                if (avlValList != null)
                {
                    Enumeration avlVal = avlValList.getValueComponents();
                
                    while (avlVal.hasMoreElements())
                    {
                        ValueList vl = (ValueList) avlVal.nextElement();
                    
                        String containerName = ((PathFacade) vl.createFacade()).getVolume();
                            
                        ObjectEntry containerName2 = ((AdminNamespace) namespace).getObjectEntry(thePolicy.getObjectEntry().getRoot().getName() + "/" + containerName);
                        
                        // The filter keeps only "zentedDistributor2" entries from the container
                        // search.
                        ResultModifierFilterEntry rule = new ResultModifierFilterEntry("*", new String[] {"zentedDistributor2"});
                        ResultModifier mod = new ResultModifier("Des", 0, 1, rule, true);
                            
                        Enumeration children = ((AdminNamespace) namespace).getChildren(containerName2, mod); 
                           
                        while (children.hasMoreElements())
                        {
                            try 
                            {           
                                TEDDistributor dist = new TEDDistributor((ObjectEntry) children.nextElement());
                                
                                // Distributors that keep their own schedule are skipped; only
                                // those set to use the policy schedule are candidates.
                                if (dist.usePolicyDistributorRefreshSchedule())
                                {
                                    TEDObject policy = dist.getPolicy();
                                    
                                    // Now checking to see if the policy for the distributor we are looping 
                                    // through matches the one being modified.
                                    if ((policy != null) && policy.getFDN().equals(thePolicy.getFDN()))
                                    {         
                                        // Send it 
                                        System.out.println("Notifying Distributor " + dist.getFDN() + " of Refresh Schedule change");

                                        byte[] data = dist.getNDSRefreshSchedule(true);
                                        
                                        if (data != null)
                                        {                                               
                                            // Send event
                                            MessageClient c = new MessageClient(dist.getNetworkAddress(), dist.getNetworkPort());                    
                                            c.sendEvent(new ScheduleReloadEvent(data));
                                        }
                                    }
                                }          
                            }
                            catch (Exception e)
                            {
                                // Catching per distributor lets one unreachable or unreadable
                                // distributor fail alone while the loop goes on.
                                e.printStackTrace();
                            }
                        }  
                    }    
                }    
            }
            catch (SPIException e)
            {
                // An SPIException from the package or container lookup ends the whole walk; it is
                // only printed.
                e.printStackTrace();
            }    
        }
    }
}
