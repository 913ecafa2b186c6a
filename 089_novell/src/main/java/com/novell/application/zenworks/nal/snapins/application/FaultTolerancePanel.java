/*
 * Provides a Swing property page that edits an application object's fault-tolerance settings.
 * These settings are a flag word with two bits the page controls, an ordered list of application
 * names stored as typed names, and an ordered list of package paths stored as octet strings.
 * layoutControls must run before readData, because readData fills the widgets that layoutControls
 * creates. checkRights must run before readData, because readData ends in
 * disableControlIfNoRights, which reads the rights array. Button and list handlers edit only the
 * widgets, set one of three change flags and mark the property book modified. saveData then writes
 * back only the sections whose flag is set.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ndssnapins.classes.shared.ValueComponentNode;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.nal.common.lib.data.PackagePathData;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* Used to manage the Fault Tolerance settings 
*/
public class FaultTolerancePanel extends AdminPage
    implements ActionListener, ListSelectionListener {

    /**
     * The "App:Flags" attribute found by readData, or null if the object has none; saveData then
     * creates it on first save.
     */
    protected NDSObjectAttribute appFlagsAttrib;
    /**
     * The "zenappPackagePaths" attribute, whose octet values are decoded into sourcePackages and
     * offered as choices by AddSource.
     */
    protected NDSObjectAttribute sourceListAttrib;
    /**
     * The "App:Fault Tolerance" attribute, holding one typed-name value per listed application;
     * its level orders the list.
     */
    protected NDSObjectAttribute appFaultToleranceAttrib;
    /**
     * The "zenappFaultTolPaths" attribute, holding the chosen package paths as encoded
     * PackagePathData bytes.
     */
    protected NDSObjectAttribute srcFaultToleranceAttrib;

    JCheckBox jcbEnableFT;

    NList nlstSourceList;
    NList nlstAppList;

    JButton jbtnAddSource;
    JButton jbtnDelSource;
    JButton jbtnAddApp;
    JButton jbtnDelApp;

    JRadioButton jrdbtnUseSources;
    JRadioButton jrdbtnUseApps;

    ButtonGroup btnGroup;

    JButton jbtnSourceUp;
    JButton jbtnSourceDown;
    JButton jbtnAppUp;
    JButton jbtnAppDown;

    protected ObjectEntry currentUser;

    /**
     * Not read or written anywhere in this class.
     */
    private int currentFlags = 0;

    protected String[] objectTypes;

    /**
     * Filled by checkRights with one entry per attribute name passed there;
     * disableControlIfNoRights reads every entry.
     */
    private Rights[] rights;

    /**
     * PackagePathData values decoded from zenappPackagePaths by readData, used only to build
     * sourceList.
     */
    protected Vector sourcePackages;
    /**
     * String forms of sourcePackages offered by SourceChooserDialog; AddSource refuses to open the
     * dialog when this is null or empty.
     */
    protected Vector sourceList;

    /**
     * A name lands in at most one of addedNodes and deletedNodes, because each add or delete first
     * cancels a pending opposite entry; saveData rebuilds the attribute from the list itself.
     */
    public Vector addedNodes;
    public Vector deletedNodes;

    /**
     * The whole App:Flags word; saveData changes only the 0x00000010 and 0x01000000 bits and keeps
     * every other bit as read.
     */
    protected int m_iAppFlags;
    /**
     * Each of these three flags gates one section of saveData; readData clears them, and a fully
     * successful saveData clears them again.
     */
    protected boolean m_appFlagsChanged = false;
    protected boolean m_appListChanged = false;
    protected boolean m_srcListChanged = false;
    
    /**
     * Set in layoutControls before either list panel is built, since both panels size their arrow
     * buttons from it.
     */
    protected Dimension buttonDimension;

    /**
     * Left false after disableControlIfNoRights when any checked attribute lacks modify rights.
     */
    private boolean fHasModifyRights = false;

    /**
     * Creates only the containers and vectors; widgets come from layoutControls and values from
     * readData.
     */
    public FaultTolerancePanel(InitSnapinInfo snapinInfo, AdminPageSnapin snapin, NSObject obj)
    {
        super(snapinInfo, snapin, obj);
        super.nsObj = obj;
        
        setLayout(new BorderLayout());

        sourcePackages = new Vector();
        sourceList = new Vector();

        // keep track of the applications the user has added to and deleted
        // from the shown list
        addedNodes = new Vector();
        deletedNodes = new Vector();
    }

    /**
     * Lets the user browse for application objects and merges their unrooted names into the
     * application list, recording the additions.
     */
    public void AddApplication()
    {
        ObjectEntry oe = super.nsObj.getObjectEntry();
        NDSNamespace ns =
            (NDSNamespace)(oe.getObjectType().getNamespace());
        // Browsing starts at the object itself when it is a container, otherwise at its parent.
        ObjectEntry startEntry = super.nsObj.getObjectEntry();

        if(!startEntry.getObjectType().isContainer())
        {
            startEntry = startEntry.getParent();
        }

        ObjectEntrySelector browser = new ObjectEntrySelector(super.parentFrame,
                                                              startEntry,
                                                              "", objectTypes);

        browser.setSelectionMode(2);

        browser.setRootSelectable(false);

        // The selector is shown and the lines below run once it returns, so the selection is read
        // after the user has finished.
        browser.show();
        fixFocus();

        ObjectEntry[] items = browser.getSelectedObjectEntries();

        // A null result means nothing was chosen, so the list and flags stay untouched.
        if(items == null)
        {
            return;
        }

        // add the selected applications to the list
        Vector v = new Vector(items.length);

        for(int i=0; i<items.length; i++)
        {
            // Unrooted names are the form stored in the list and compared by existsInList.
            v.addElement(ns.getUnrootedName(items[i]));
            //In case we remove and then re-add
            if(!deletedNodes.contains(ns.getUnrootedName(items[i])))
            {
                addedNodes.addElement(ns.getUnrootedName(items[i]));
            }
            else
            {
                deletedNodes.removeElement(ns.getUnrootedName(items[i]));
            }
        }

        m_appListChanged = true;
        // Names already in the list, compared case-insensitively, are skipped, so selecting an
        // existing application adds nothing to the list.
        addNewElementsToList(nlstAppList, v);

        // Sorting after each add reorders the whole list alphabetically, and that order becomes
        // the saved levels unless the user moves rows afterwards.
        nlstAppList.sort();

        nlstAppList.repaint();

        nlstAppList.setSelectedIndex(0);
        super.propertyBook.setModified(true, super.pageSnapin);
    }

    /**
     * Opens a chooser over the package paths read from zenappPackagePaths and merges the chosen
     * ones into the source list.
     */
    public void AddSource()
    {
        // With no package paths on the object there is nothing to choose from, so an error box is
        // shown instead of the dialog.
        if(sourceList == null || sourceList.size() == 0)
        {
            NMsgBox msg = new NMsgBox(super.parentFrame,
                application.getString("ERROR"),
                application.getString("ID_NoSrcListedForAppObject"),
                3);
            msg.show();
            fixFocus();
            return;
        }
        SourceChooserDialog dlg =
            new SourceChooserDialog(super.parentFrame, sourceList);
        dlg.launch();
        // Only when the dialog reports button 1 are its sources merged and the page marked
        // modified; any other button leaves everything unchanged.
        if(dlg.getPressedButton() == 1)
        {
            m_srcListChanged = true;
            addNewElementsToList(nlstSourceList, dlg.getSources());
            nlstSourceList.setSelectedIndex(0);
            super.propertyBook.setModified(true, super.pageSnapin);
        }
    }

    /**
     * Removes the selected application row, or does nothing when no row is selected (index -1).
     */
    public void DeleteApplication()
    {
        int selIndex = nlstAppList.getSelectedIndex();
        if(selIndex != -1)
        {
            m_appListChanged = true;
            // remove the selected item
            //add the deleted node to a Vector, unless that node is in our
            //addedNodes Vector, because then we can just delete both
            String nodeText = nlstAppList.getNodeAt(selIndex).toString();
            // A name added in this session is simply dropped from addedNodes; otherwise it is
            // recorded as deleted.
            if(!addedNodes.contains(nodeText))
            {
                deletedNodes.addElement(nodeText);
            }
            else
            {
                addedNodes.removeElement(nodeText);
            }
            nlstAppList.removeNodeAt(nlstAppList.getSelectedIndex());
            super.propertyBook.setModified(true, super.pageSnapin);
        }            
    }

    /**
     * Removes the selected source row; with no selection (index -1) nothing changes and the change
     * flag stays as it was.
     */
    public void DeleteSource()
    {
        if(nlstSourceList.getSelectedIndex() != -1)
        {
            m_srcListChanged = true;
            // remove the selected item
            nlstSourceList.removeNodeAt(nlstSourceList.getSelectedIndex());
            super.propertyBook.setModified(true, super.pageSnapin);
        }
    }

    /**
     * Dispatches on the identity of the event source; every branch that changes state also marks
     * the property book modified.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object src = e.getSource();

        // The checkbox and both radio buttons change only the flag word, so they set
        // m_appFlagsChanged and refresh which controls are enabled.
        if(src == jcbEnableFT)
        {
            m_appFlagsChanged = true;
            enableControls();
            super.propertyBook.setModified(true, super.pageSnapin);
        }
        else if(src == jrdbtnUseSources)
        {
            m_appFlagsChanged = true;
            enableControls();
            super.propertyBook.setModified(true, super.pageSnapin);
        }
        else if(src == jrdbtnUseApps)
        {
            m_appFlagsChanged = true;
            enableControls();
            super.propertyBook.setModified(true, super.pageSnapin);
        }
        else if(src == jbtnAddSource)
        {
            AddSource();
        }
        else if(src == jbtnDelSource)
        {
            DeleteSource();
        }
        else if(src == jbtnAddApp)
        {
            AddApplication();
        }
        else if(src == jbtnDelApp)
        {
            DeleteApplication();
        }
        else if(src == jbtnAppUp)
        {
            // Moves the selected application one row up by removing and reinserting it, then
            // re-selects it. For example, the row at index 2 goes to index 1.
            int selIndex = nlstAppList.getSelectedIndex();
            // The top row cannot move up; enableControls keeps this button disabled unless the
            // index is above 0.
            if(selIndex == 0)
            {
                return;
            }

            m_appListChanged = true;
            NListNode selNode = nlstAppList.getNodeAt(selIndex);
            nlstAppList.removeNodeAt(selIndex);
            nlstAppList.insertNodeAt(selNode, selIndex-1);
            nlstAppList.setSelectedIndex(selIndex-1);

            enableControls();
            super.propertyBook.setModified(true, super.pageSnapin);
        }
        else if(src == jbtnAppDown)
        {
            int selIndex = nlstAppList.getSelectedIndex();
            // The last row cannot move down; for 4 rows, index 3 returns here.
            if(selIndex == nlstAppList.getNumNodes()-1)
            {
                return;
            }

            m_appListChanged = true;

            NListNode selNode = nlstAppList.getNodeAt(selIndex);
            nlstAppList.removeNodeAt(selIndex);
            nlstAppList.insertNodeAt(selNode, selIndex+1);
            nlstAppList.setSelectedIndex(selIndex+1);

            enableControls();
            super.propertyBook.setModified(true, super.pageSnapin);
        }
        else if(src == jbtnSourceUp)
        {
            // The source list uses the same remove-and-reinsert move as the application list.
            int selIndex = nlstSourceList.getSelectedIndex();
            if(selIndex == 0)
            {
                return;
            }

            m_srcListChanged = true;
            NListNode selNode = nlstSourceList.getNodeAt(selIndex);
            nlstSourceList.removeNodeAt(selIndex);
            nlstSourceList.insertNodeAt(selNode, selIndex-1);
            nlstSourceList.setSelectedIndex(selIndex-1);

            enableControls();
            super.propertyBook.setModified(true, super.pageSnapin);
        }
        else if(src == jbtnSourceDown)
        {
            int selIndex = nlstSourceList.getSelectedIndex();
            if(selIndex == nlstSourceList.getNumNodes()-1)
            {
                return;
            }

            m_srcListChanged = true;
            NListNode selNode = nlstSourceList.getNodeAt(selIndex);
            nlstSourceList.removeNodeAt(selIndex);
            nlstSourceList.insertNodeAt(selNode, selIndex+1);
            nlstSourceList.setSelectedIndex(selIndex+1);

            enableControls();
            super.propertyBook.setModified(true, super.pageSnapin);
        }
        // The arrow buttons are repainted after every event so their enabled look follows the new
        // selection.
        jbtnAppUp.repaint();
        jbtnAppDown.repaint();
        jbtnSourceUp.repaint();
        jbtnSourceDown.repaint();
    }

    /**
     * Adds each string that existsInList does not find. Duplicates inside nodes are also dropped,
     * because the first copy is already in the list when the second is checked.
     */
    protected void addNewElementsToList(NList list, Vector nodes)
    {
        for(int i=0; i<nodes.size(); i++)
        {
            if(existsInList((String)nodes.elementAt(i), list) == -1)
            {
                list.addNode((String)nodes.elementAt(i));
            }
        }
    }

    /**
     * Asks the namespace for the authenticated user's effective rights on the three attributes
     * this page writes, storing one entry per name in rights.
     */
    protected void checkRights() throws SPIException
    {
        ObjectEntry oe = super.nsObj.getObjectEntry();
        NDSNamespace ns =
            (NDSNamespace)(oe.getObjectType().getNamespace());

        currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);

        // These names match getHandledAttributeNames.
        String attributes[] = {"App:Flags",
                               "App:Fault Tolerance", "zenappFaultTolPaths"};
        rights = ((AdminNamespace)ns).
            getPropertyEffectiveRights(oe, currentUser, attributes);
    }

    /**
     * Converts a vector of PackagePathData objects into a byte array of 
     * packagePathData objects in array format
     * @param v The vector of packagePathData objects to be converted
     * @return byte[][] The multidimensional byte array that was produced from
     *     this conversion, empty if the vector doesn't contain any
     *     packagePathData objects
     */
    private byte[][] convertPackagePathsToByteArray(Vector v) {
        // Rows follow the vector's enumeration order, so row i encodes element i; an element that
        // is not a PackagePathData throws ClassCastException.
        int count = v.size();
        int i = 0;
        Enumeration e = v.elements();
        byte[][] pathsData = new byte[count][];
        while(e.hasMoreElements()){
            PackagePathData packagePathData = 
                                (PackagePathData) e.nextElement();
            byte[] theData = packagePathData.toByteArray();
            pathsData[i] = theData;
            i++;
        }

        return pathsData;
    }

    /**
     * Disables every control when even one of the checked attributes lacks modify rights.
     */
    protected void disableControlIfNoRights()
    {
        fHasModifyRights = true;

        // A single attribute without modify rights is enough to clear the flag; the loop does not
        // stop early.
        for(int i=0; i < rights.length; i++) 
        {
            if(((NDSPropertyRights)rights[i]).canModify() == false) 
            {
                fHasModifyRights = false;
            }
        }
        // readData calls this after enableControls, so at load this disabling is applied last.
        if(fHasModifyRights == false) 
        {
            jcbEnableFT.setEnabled(false);
            nlstSourceList.setEnabled(false);
            nlstAppList.setEnabled(false);
            jbtnAddSource.setEnabled(false);
            jbtnDelSource.setEnabled(false);
            jbtnAddApp.setEnabled(false);
            jbtnDelApp.setEnabled(false);
            jrdbtnUseSources.setEnabled(false);
            jrdbtnUseApps.setEnabled(false);
            jbtnSourceUp.setEnabled(false);
            jbtnSourceDown.setEnabled(false);
            jbtnAppUp.setEnabled(false);
            jbtnAppDown.setEnabled(false);
        }

    }

    /**
     * Recomputes every control's enabled state from the checkbox, the selected radio button and
     * the selection and size of each list.
     */
    public void enableControls()
    {
        jbtnAppUp.repaint();
        jbtnAppDown.repaint();
        jbtnSourceUp.repaint();
        jbtnSourceDown.repaint();

        // A list is usable only while fault tolerance is checked and its own radio button is
        // selected, so at most one list is enabled at a time.
        nlstSourceList.setEnabled(jcbEnableFT.isSelected() &&
            jrdbtnUseSources.isSelected());
        nlstAppList.setEnabled(jcbEnableFT.isSelected() &&
            jrdbtnUseApps.isSelected());
        // Clearing the selection of a disabled list makes its selected index -1, which then keeps
        // its arrow and delete buttons disabled below.
        if( nlstSourceList.isEnabled() == false ) 
        {
            nlstSourceList.clearSelection();
        }
        if( nlstAppList.isEnabled() == false ) 
        {
            nlstAppList.clearSelection();
        }
        nlstAppList.setEnabled(jcbEnableFT.isSelected() &&
            jrdbtnUseApps.isSelected());
        jbtnAddSource.setEnabled(jcbEnableFT.isSelected() &&
            jrdbtnUseSources.isSelected());
        jbtnAddApp.setEnabled(jcbEnableFT.isSelected() &&
            jrdbtnUseApps.isSelected());
        jrdbtnUseSources.setEnabled(jcbEnableFT.isSelected());
        jrdbtnUseApps.setEnabled(jcbEnableFT.isSelected());
        // Up needs an index above 0 and down needs one below the last. For 3 rows, index 0 allows
        // only down, index 2 allows only up, and index -1 allows neither.
        jbtnSourceUp.setEnabled(jcbEnableFT.isSelected() &&
            jrdbtnUseSources.isSelected() &&
            nlstSourceList.getSelectedIndex() > 0 &&
            nlstSourceList.getSelectedIndex() < nlstSourceList.getNumNodes());
        jbtnSourceDown.setEnabled(jcbEnableFT.isSelected() &&
            jrdbtnUseSources.isSelected() &&
            nlstSourceList.getSelectedIndex() >= 0 &&
            nlstSourceList.getSelectedIndex() < nlstSourceList.getNumNodes()-1);
        jbtnAppUp.setEnabled(jcbEnableFT.isSelected() &&
            jrdbtnUseApps.isSelected() &&
            nlstAppList.getSelectedIndex() > 0 &&
            nlstAppList.getSelectedIndex() < nlstAppList.getNumNodes());
        jbtnAppDown.setEnabled(jcbEnableFT.isSelected() &&
            jrdbtnUseApps.isSelected() &&
            nlstAppList.getSelectedIndex() >= 0 &&
            nlstAppList.getSelectedIndex() < nlstAppList.getNumNodes()-1);
        jbtnDelSource.setEnabled(jcbEnableFT.isSelected() &&
            jrdbtnUseSources.isSelected());
        jbtnDelApp.setEnabled(jcbEnableFT.isSelected() &&
            jrdbtnUseApps.isSelected());
        // This second assignment decides the final state: delete also needs a non-empty list and a
        // selected index in range.
        jbtnDelSource.setEnabled(jcbEnableFT.isSelected() &&
            jrdbtnUseSources.isSelected() &&
            nlstSourceList.getNumNodes()>0 &&
            nlstSourceList.getSelectedIndex() >= 0 &&
            nlstSourceList.getSelectedIndex() < nlstSourceList.getNumNodes());
        jbtnDelApp.setEnabled(jcbEnableFT.isSelected() &&
            jrdbtnUseApps.isSelected() &&
            nlstAppList.getNumNodes() > 0 &&
            nlstAppList.getSelectedIndex() >= 0 &&
            nlstAppList.getSelectedIndex() < nlstAppList.getNumNodes());
    }

    /**
     * Linear search comparing names without regard to case; it returns the first matching index or
     * -1. For example, "a.b" matches a row showing "A.B".
     */
    protected int existsInList(String name, NList list)
    {
        for(int i=0; i<list.getNumNodes(); i++)
        {
            if(name.equalsIgnoreCase(list.getNodeAt(i).toString()))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * Builds the radio button, the titled list, the add/delete row and the up/down column for
     * applications; buttonDimension must already be set.
     */
    protected JPanel getAppListPanel()
    {
        JPanel mainPanel = new JPanel(new BorderLayout());

        jrdbtnUseApps = new JRadioButton(application.getString("ID_UseAppList"));

        jrdbtnUseApps.setSelected(false);
        jrdbtnUseApps.addActionListener(this);
        mainPanel.add(jrdbtnUseApps, BorderLayout.NORTH);

        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.setBorder(new TitledBorder(new EtchedBorder(),
            application.getString("ID_AppList")));

        nlstAppList = new NList();
        nlstAppList.getList().addListSelectionListener(this);
        // The list is fixed at 608 by 84 pixels by giving equal minimum, preferred and maximum
        // sizes.
        nlstAppList.setMinimumSize(new Dimension(608,84));
        nlstAppList.setPreferredSize(new Dimension(608,84));
        nlstAppList.setMaximumSize(new Dimension(608,84));

        jbtnAppUp = new JButton(uicommon.getImageIcon("ScrollUp.gif"));
        jbtnAppUp.setPreferredSize(buttonDimension);
        jbtnAppUp.setMinimumSize(buttonDimension);
        jbtnAppUp.addActionListener(this);

        jbtnAppDown = new JButton(uicommon.getImageIcon("ScrollDown.gif"));
        jbtnAppDown.setPreferredSize(buttonDimension);
        jbtnAppDown.setMinimumSize(buttonDimension);
        jbtnAppDown.addActionListener(this);

        Box upDownPanel = Box.createVerticalBox();
        upDownPanel.add(Box.createVerticalGlue());
        upDownPanel.add(jbtnAppUp, BorderLayout.CENTER);
        upDownPanel.add(Box.createVerticalStrut(5));
        upDownPanel.add(jbtnAppDown, BorderLayout.CENTER);
        upDownPanel.add(Box.createVerticalGlue());

        JPanel innerPanel = new JPanel(new BorderLayout());
        innerPanel.setBorder(new EmptyBorder(0,5,0,5));

        JPanel innerCenterPanel = new JPanel(new BorderLayout());
        innerCenterPanel.setBorder(new EmptyBorder(0,0,0,5));

        JPanel buttonPanel = new JPanel(new BorderLayout());
        buttonPanel.setBorder(new EmptyBorder(5,0,5,0));
        JPanel buttonGrid = new JPanel(new GridLayout(1, 0, 5, 1));

        jbtnAddApp = new JButton(application.getString("ID_ADD"));
        jbtnAddApp.addActionListener(this);
        jbtnDelApp = new JButton(application.getString("ID_DELETE"));
        jbtnDelApp.addActionListener(this);

        buttonGrid.add(jbtnAddApp);
        buttonGrid.add(jbtnDelApp);
        buttonPanel.add(buttonGrid, BorderLayout.EAST);

        // A spacer as tall as the add/delete row lines the arrow column up with the list rather
        // than with the list plus the buttons under it.
        upDownPanel.add(Box.createRigidArea(
            new Dimension(1, buttonPanel.getPreferredSize().height)),
            BorderLayout.SOUTH);
        innerCenterPanel.add(buttonPanel, BorderLayout.SOUTH);

        innerCenterPanel.add(nlstAppList, BorderLayout.CENTER);

        innerPanel.add(innerCenterPanel, BorderLayout.CENTER);
        innerPanel.add(upDownPanel, BorderLayout.EAST);

        centerPanel.add(innerPanel, BorderLayout.CENTER);

        mainPanel.add(centerPanel, BorderLayout.CENTER);

        return mainPanel;
    }

/**
 * Names the three attributes this page writes, the same set whose rights checkRights fetches.
 */
public String[] getHandledAttributeNames() {
    String attributes[] = {"App:Flags","App:Fault Tolerance",
                           "zenappFaultTolPaths" };
    return attributes;
}

/**
 * Mirrors getAppListPanel for the source list, using the same sizes, arrow icons and spacer.
 */
protected JPanel getSourceListPanel()
{

    JPanel mainPanel = new JPanel(new BorderLayout());

    jrdbtnUseSources =
        new JRadioButton(application.getString("ID_UseSourceList"));
    jrdbtnUseSources.setSelected(false);
    jrdbtnUseSources.addActionListener(this);
    mainPanel.add(jrdbtnUseSources, BorderLayout.NORTH);

    JPanel centerPanel = new JPanel(new BorderLayout());
    centerPanel.setBorder(new TitledBorder(new EtchedBorder(),
        application.getString("ID_SourceList")));

    nlstSourceList = new NList();
    nlstSourceList.getList().addListSelectionListener(this);
    nlstSourceList.setMinimumSize(new Dimension(608,84));
    nlstSourceList.setPreferredSize(new Dimension(608,84));
    nlstSourceList.setMaximumSize(new Dimension(608,84));

    jbtnSourceUp = new JButton(uicommon.getImageIcon("ScrollUp.gif"));
    jbtnSourceUp.setPreferredSize(buttonDimension);
    jbtnSourceUp.setMinimumSize(buttonDimension);
    jbtnSourceUp.addActionListener(this);

    jbtnSourceDown = new JButton(uicommon.getImageIcon("ScrollDown.gif"));
    jbtnSourceDown.setPreferredSize(buttonDimension);
    jbtnSourceDown.setMinimumSize(buttonDimension);
    jbtnSourceDown.addActionListener(this);

    Box upDownPanel = Box.createVerticalBox();
    upDownPanel.add(Box.createVerticalGlue());
    upDownPanel.add(jbtnSourceUp, BorderLayout.CENTER);
    upDownPanel.add(Box.createVerticalStrut(5));
    upDownPanel.add(jbtnSourceDown, BorderLayout.CENTER);
    upDownPanel.add(Box.createVerticalGlue());

    JPanel innerPanel = new JPanel(new BorderLayout());
    innerPanel.setBorder(new EmptyBorder(0,5,0,5));

    JPanel innerCenterPanel = new JPanel(new BorderLayout());
    innerCenterPanel.setBorder(new EmptyBorder(0,0,0,5));

    JPanel buttonPanel = new JPanel(new BorderLayout());
    buttonPanel.setBorder(new EmptyBorder(5,0,5,0));
    JPanel buttonGrid = new JPanel(new GridLayout(1, 0, 5, 1));

    jbtnAddSource = new JButton(application.getString("ID_ADD"));
    jbtnAddSource.addActionListener(this);
    jbtnDelSource = new JButton(application.getString("ID_DELETE"));
    jbtnDelSource.addActionListener(this);

    buttonGrid.add(jbtnAddSource);
    buttonGrid.add(jbtnDelSource);
    buttonPanel.add(buttonGrid, BorderLayout.EAST);
    upDownPanel.add(Box.createRigidArea(
        new Dimension(1, buttonPanel.getPreferredSize().height)),
        BorderLayout.SOUTH);
    innerCenterPanel.add(buttonPanel, BorderLayout.SOUTH);

    innerCenterPanel.add(nlstSourceList, BorderLayout.CENTER);

    innerPanel.add(innerCenterPanel, BorderLayout.CENTER);
    innerPanel.add(upDownPanel, BorderLayout.EAST);

    centerPanel.add(innerPanel, BorderLayout.CENTER);

    mainPanel.add(centerPanel, BorderLayout.CENTER);

    return mainPanel;
}//protected JPanel getSourceListPanel()

    /**
     * Creates all widgets. The order matters: buttonDimension is set before the panels use it, and
     * the button group is built after both panels have created their radio buttons.
     */
    protected void layoutControls()
    {
        // The application browser in AddApplication offers only objects of this type.
        objectTypes = new String[1];
        objectTypes[0] = "App:Application";

        buttonDimension = new Dimension(30,30);

        jcbEnableFT = new JCheckBox();
        Loc.setText(jcbEnableFT,application.getString("ID_ENABLE_FAULT_TOLERANCE"));
        jcbEnableFT.setSelected(false);
        jcbEnableFT.addActionListener(this);
        add(jcbEnableFT, BorderLayout.NORTH);

        JPanel gridPanel = new JPanel(new GridLayout(0, 1, 5, 5));
        gridPanel.add(getSourceListPanel());

        gridPanel.add(getAppListPanel());

        add(gridPanel, BorderLayout.CENTER);

        // Grouping makes the two radio buttons mutually exclusive, so the flag bit can record the
        // choice as one bit.
        btnGroup = new ButtonGroup();
        btnGroup.add(jrdbtnUseSources);
        btnGroup.add(jrdbtnUseApps);
    }

    /**
     * Loads the three attributes into the widgets, then resets the change flags and control
     * states. Any value that fails to decode throws AdminError.
     */
    protected void readData ()
    {
        // Without this attribute, sourceList stays empty and AddSource will refuse to open its
        // dialog.
        sourceListAttrib = (NDSObjectAttribute)super.nsObj.getAttribute("zenappPackagePaths");
        if(sourceListAttrib != null)
        {
            sourceList.removeAllElements();
            Enumeration valueSet = ((ObjectAttribute)sourceListAttrib).getValueComponents();

            while(valueSet.hasMoreElements())
            {
                PackagePathData packagePathData = null;
                try
                {
                    // Each value is a HexValue whose raw bytes are parsed as one PackagePathData;
                    // any exception, including a wrong value type, ends in AdminError.
                    ByteArrayInputStream is =
                        new ByteArrayInputStream(((HexValue)valueSet.nextElement()).getValue());
                    packagePathData = new PackagePathData(is);
                    is.close();
                    sourcePackages.addElement(packagePathData);
                }
                catch(Exception e)
                {
                    throw new AdminError(1,
                                         getClass().getName());
                }
            }
            // The string list offered by AddSource is rebuilt from all decoded package paths.
            sourceList = SourceChooserDialog.PackagePathsToStrings(sourcePackages);
        }

        appFlagsAttrib
            = (NDSObjectAttribute)super.nsObj.getAttribute("App:Flags");
        // The flag word is parsed from the attribute's string form; with no attribute it keeps its
        // earlier value, which starts at 0.
        if(appFlagsAttrib != null)
        {
            m_iAppFlags
                = new Integer(((ObjectAttribute)appFlagsAttrib).toString()).intValue();
        }

        // set the checkbox and radio buttons based on appFlags attribute value
        if( (m_iAppFlags & 0x00000010) > 0 )
        {
            // Bit 0x00000010 drives the fault-tolerance checkbox.
            jcbEnableFT.setSelected( true );
        }

        // Bit 0x01000000 selects the source-list radio button, and a clear bit selects the
        // application-list one, so exactly one is selected after loading.
        if((m_iAppFlags & 0x01000000) > 0)
        {
            jrdbtnUseSources.setSelected(true);
        }
        else
        {
            jrdbtnUseApps.setSelected(true);
        }

        // populate the application list
        appFaultToleranceAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute("App:Fault Tolerance");

        // Values are shown ordered by their level rather than in attribute order.
        if(appFaultToleranceAttrib != null)
        {
            ObjectEntry oe = super.nsObj.getObjectEntry();
            NDSNamespace ns =
                (NDSNamespace)(oe.getObjectType().getNamespace());

            Enumeration components =
                ((ObjectAttribute)appFaultToleranceAttrib).getValueComponents();
            Vector nodes = new Vector();
            Vector sortedNodes = new Vector();
            while(components.hasMoreElements())
            {
                ValueComponent tempVal = (ValueComponent)components.nextElement();
                TypedNameFacade tnFacade =
                    (TypedNameFacade)(((ValueList)tempVal).createFacade());
                ValueComponentNode newVCNode =
                    new ValueComponentNode((tnFacade.getObject()), tempVal);
                nodes.addElement(newVCNode);
            }
             // Pass r collects every value whose level is r+1. For example, levels 2, 1, 3 come
             // out as 1, 2, 3. A value whose level is outside 1 to count is left out, and equal
             // levels appear together in value order.
             for(int r=0; r < nodes.size(); r++)
             {
                for(int s=0; s < nodes.size(); s++)
                {
                    ValueComponentNode vcN =
                        (ValueComponentNode)nodes.elementAt(s);
                    ValueComponent vc = vcN.getValueComponent();
                    TypedNameFacade tnFacade =
                        (TypedNameFacade)(((ValueList)vc).createFacade());
                    if(tnFacade.getLevel() == r+1)
                    {
                        sortedNodes.addElement(vcN);
                    }
                }
            }
            // The rows are ValueComponentNode objects, and their string forms are what
            // DeleteApplication, existsInList and saveData read back.
            nlstAppList.setNodes( sortedNodes );
            nlstAppList.setSelectedIndex(0);
        }

        srcFaultToleranceAttrib =
            (NDSObjectAttribute)super.nsObj.getAttribute("zenappFaultTolPaths");
        // The fault-tolerance sources are decoded the same way as the package paths, with the same
        // AdminError on failure.
        if(srcFaultToleranceAttrib != null)
        {
            Vector ftSourceList = new Vector();
            Enumeration valueSet = ((ObjectAttribute)srcFaultToleranceAttrib).getValueComponents();

            while(valueSet.hasMoreElements())
            {
                PackagePathData packagePathData = null;
                try
                {
                    ByteArrayInputStream is =
                        new ByteArrayInputStream(((HexValue)valueSet.nextElement()).getValue());
                    packagePathData = new PackagePathData(is);
                    is.close();
                    ftSourceList.addElement(packagePathData);
                }
                catch(Exception e)
                {
                    throw new AdminError(1,
                                         getClass().getName());
                }
            }
            // Pass i keeps paths whose m_precedence equals i. For example, precedences 1, 0, 2
            // come out as 0, 1, 2; a precedence outside 0 to count-1 is left out.
            Vector orderedList = new Vector(ftSourceList.size());
            for(int i=0; i<ftSourceList.size(); i++)
            {
                for(int j=0; j<ftSourceList.size(); j++)
                {
                    if(((PackagePathData)ftSourceList.elementAt(j)).m_precedence == i)
                    {
                        orderedList.addElement(ftSourceList.elementAt(j));
                    }
                }
            }

            // Entries are merged into whatever the list already holds, and case-insensitive
            // duplicates are dropped.
            addNewElementsToList(nlstSourceList,
                SourceChooserDialog.PackagePathsToStrings(orderedList));
        }

        // Filling the widgets is not a user edit, so all three change flags are reset after
        // loading.
        m_appFlagsChanged = false;
        m_appListChanged = false;
        m_srcListChanged = false;

        enableControls();

        // Runs after enableControls so that missing rights override the enabled states just
        // computed.
        disableControlIfNoRights();

    }//protected void readData ()

    /**
     * Writes the flag word, the application list and the source list, each only if its change flag
     * is set. A failing section shows a message and returns false, leaving every flag set and
     * keeping edits already made to earlier attributes in memory.
     */
    public boolean saveData()
    {
        ObjectEntry oe = super.nsObj.getObjectEntry();
        NDSNamespace ns =
            (NDSNamespace)(oe.getObjectType().getNamespace());

        if(m_appFlagsChanged)
        {
            try
            {
                if( jcbEnableFT.isSelected() )
                {
                    // Checkbox checked sets bit 0x00000010; unchecked clears it.
                    m_iAppFlags |= 0x00000010;
                }
                else
                {
                    m_iAppFlags &= ~0x00000010;
                }

                if(jrdbtnUseSources.isSelected())
                {
                    m_iAppFlags |= 0x01000000;
                }
                else
                {
                    // 0xfeffffff equals ~0x01000000, so this clears only the source-list bit. For
                    // example, 0x01000010 becomes 0x00000010.
                    m_iAppFlags &= 0xfeffffff;
                }

                // A missing attribute is created holding the new flag value.
                if(appFlagsAttrib == null)
                {
                    appFlagsAttrib =
                        CAttribCreator.createINTEGER(super.nsObj, "App:Flags", m_iAppFlags, null);
                }
                else
                {
                    // A zero flag word is stored by removing every value rather than writing 0.
                    if(m_iAppFlags == 0)
                    {
                        ((ObjectAttribute)appFlagsAttrib).removeAllComponents();
                    }
                    else
                    {
                        try
                        {
                            // The value is written as decimal text; for example, 0x01000010
                            // becomes "16777232".
                            String str = Integer.toString(m_iAppFlags);
                            Enumeration valueSet = ((ObjectAttribute)appFlagsAttrib).getValueComponents();
                            if (valueSet.hasMoreElements())
                            {
                                // get the first value
                                ValueComponent old = (ValueComponent)valueSet.nextElement();

                                // create the new value and test for equals
                                ValueComponent newvc = ((Syntax)NDSSyntax.SYN_INTEGER).createValueComponent(str);
                                // The first value is replaced only when it differs, so an
                                // unchanged flag word causes no write.
                                if (!old.equals(newvc))
                                {
                                    // values changed replace
                                    ((ObjectAttribute)appFlagsAttrib).replaceComponent(old, newvc);
                                }
                            }
                            else
                            {
                                // Add new value
                                ValueComponent newvc = ((Syntax)NDSSyntax.SYN_INTEGER).createValueComponent(str);
                                ((ObjectAttribute)appFlagsAttrib).addComponent(newvc);
                            }
                        }
                        catch (Exception e)
                        {
                            // A failure here is reported and saveData stops without saving.
                            System.out.println("Exception in saving app flags int");
                            NMsgBox msg = new NMsgBox(super.parentFrame,
                                application.getString("ERROR"),
                                application.getString("DATA_NOT_SAVED"),
                                3);
                            msg.setVisible(true);
                            fixFocus();
                            return false;
                        }
                    }
                }
            }
            catch(SPIException e)
            {
                NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell,e,
                    application.getString("DATA_NOT_SAVED"));
                msg.setVisible(true);
                fixFocus();
                return false;
            }
        }

        if(m_appListChanged)
        {
            try
            {
                boolean needToAddAttribute = false;

                Vector justAdded = new Vector(nlstAppList.getNumNodes());
                // A missing attribute is built from its schema definition; it is attached to the
                // object only after all its values are added.
                if(appFaultToleranceAttrib == null)
                {
                    needToAddAttribute = true;
                    NDSAttributeDefinition def =
                        (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(oe,
                            "App:Fault Tolerance");

                    appFaultToleranceAttrib = new NDSObjectAttribute(def);
                    ((ObjectAttribute)appFaultToleranceAttrib).addPropertyChangeListener(this);
                }

                ((ObjectAttribute)appFaultToleranceAttrib).removeAllComponents();

                // Each row gets level i+1, the numbering readData sorts by. For example, rows X, Y
                // are saved as X at level 1 and Y at level 2.
                for(int i = 0; i < nlstAppList.getNumNodes(); i++)
                {
                    String name = nlstAppList.getNodeAt(i).toString();

                    Vector vals = new Vector(3);
                    vals.addElement(name);
                    vals.addElement(new Long(i+1));
                    vals.addElement(new Long(0));
                    ValueComponent vc =
                        ((Syntax)NDSSyntax.SYN_TYPED_NAME).createValueComponent(vals);
                    ValueComponentNode node = new ValueComponentNode(name, vc);
                    justAdded.addElement(node);
                    // A component that fails to add fails the save.
                    ((ObjectAttribute)appFaultToleranceAttrib).addComponent(vc);
                }

                // Attaching happens last, so a failure while building values never adds a
                // half-filled attribute to the object.
                if(needToAddAttribute)
                {
                    super.nsObj.addAttribute(appFaultToleranceAttrib);
                }
            }
            catch(NamespaceException e)
            {
                // Namespace and value-creation failures both show the same attribute-add error and
                // stop the save.
                NMsgBox msg = new NMsgBox(super.parentFrame,
                    application.getString("ERROR"),
                    application.getString("ID_ATTR_ADD_FAILED"),
                    3);
                msg.setVisible(true);
                fixFocus();
                return false;
            }
            catch(ComponentCreationException e)
            {
                NMsgBox msg = new NMsgBox(super.parentFrame,
                    application.getString("ERROR"),
                    application.getString("ID_ATTR_ADD_FAILED"),
                    3);
                msg.setVisible(true);
                fixFocus();
                return false;
            }
            catch(SPIException e)
            {
                // A namespace-layer failure here is shown with its exception details and a
                // partial-list message.
                NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell,e,
                    application.getString("ID_SOME_NOT_ADDED_TO_LIST"));
                msg.setVisible(true);
                fixFocus();
                return false;
            }
        }
        if(m_srcListChanged)
        {
            try
            {
                boolean needToAddAttribute = false;
                //convert the stuff in the jnlist into a vector of strings, then a vector of PPDs
                Vector listStrings = new Vector(nlstSourceList.getNumNodes());
                // The source list's display strings are converted back into PackagePathData values
                // in row order.
                for(int i=0; i<nlstSourceList.getNumNodes(); i++)
                {
                    listStrings.addElement(nlstSourceList.getNodeAt(i).toString());
                }

                Vector listData = SourceChooserDialog.StringsToPackagePaths(listStrings);
                // As with the application list, a missing attribute is built from its definition
                // and attached only after it is filled.
                if(srcFaultToleranceAttrib == null)
                {
                    NDSAttributeDefinition def =
                        (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(
                            super.nsObj.getObjectEntry(),"zenappFaultTolPaths");

                    srcFaultToleranceAttrib =
                        new NDSObjectAttribute(def);
                    needToAddAttribute = true;
                }
                // Row i of data encodes element i of listData, so the loop below can index both
                // arrays the same way.
                byte[][] data = convertPackagePathsToByteArray(listData);
                // remove all of the attribute's value components
                // and add them back in again
                ValueComponent vc = null;
                ((ObjectAttribute)srcFaultToleranceAttrib).removeAllComponents();
                // All old values were removed first, so the attribute ends up holding exactly the
                // current rows in order.
                for (int i=0; i<listData.size(); i++)
                {
                    vc = ((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(data[i]);
                    ((ObjectAttribute)srcFaultToleranceAttrib).addComponent(vc);
                }
                // we may have to add the created attribute to the nsObj
                if(needToAddAttribute == true)
                {
                    super.nsObj.addAttribute(srcFaultToleranceAttrib);
                }
            }
            catch(Exception e)
            {
                // Any failure while saving the source list is reported, and saveData returns
                // false without clearing the flags.
                System.out.println("Error saving fault tolerance source list");
                NMsgBox msg = new NMsgBox(super.parentFrame,
                    application.getString("ERROR"),
                    application.getString("DATA_NOT_SAVED"),
                    3);
                msg.setVisible(true);
                fixFocus();
                return false;
            }
        }//end if(m_srcListChanged)

        // The flags are cleared only after all three sections succeed.
        m_appFlagsChanged = false;
        m_appListChanged = false;
        m_srcListChanged = false;

        return true;

    }//public boolean saveData()

    /**
     * Adds nothing to the inherited behaviour when the page is shown.
     */
    public void setActive(boolean isFirstTimeShown)
    {
        super.setActive(isFirstTimeShown);
    }

    /**
     * Adds nothing to the inherited shutdown.
     */
    public void shutdownSnapin()
    {
        super.shutdownSnapin();
    }

    /**
     * Both lists register this listener, so any selection change re-evaluates which arrow and
     * delete buttons are enabled.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        enableControls();
    }
}
