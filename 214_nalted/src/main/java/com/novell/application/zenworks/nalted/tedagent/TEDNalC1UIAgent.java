/*
 * Shows a read-only summary of a distribution object's application settings on a property book
 * page, lets the user change them through a CreateDistributionWizard, and writes the wizard's
 * results back to the directory when the book saves. The constructor reads the distribution's
 * details. getComponent builds the panel once, and layoutControls loads the current settings into
 * sitesObj and takes a baseline copy of the application list. propertiesPressed runs the wizard,
 * replaces sitesObj and refreshes the display. saveData then has its helpers read values from that
 * wizard, rewrite attributes on nsObj, and add or remove links on the application objects by
 * comparing the baseline list with the new one.
 */
package com.novell.application.zenworks.nalted.tedagent;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard.CreateDistributionWizard;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard.DistributionWizardRes;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard.NALDistributionObject;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard.NListRendererNoSelect;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard.SummaryPage;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.MiscellaneousUtil;
import com.novell.application.zenworks.services.namespace.NamespaceUtils;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgent;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.jdom.Document;
import org.jdom.Element;

public class TEDNalC1UIAgent extends TEDC1UIAgent implements ActionListener, MouseListener
{
    /**
     * Used to launch the wizard, to parent the exception message box in saveData, and as the
     * fallback frame source in getParentFrame.
     */
    private Shell shell;
    /**
     * Marked modified after an accepted wizard run, and used as the starting point when
     * getParentFrame searches for a frame.
     */
    private PropertyBook propertyBook;

    /**
     * Built once, lazily, by layoutControls on the first getComponent call.
     */
    private JPanel panel = null;

    private java.util.Vector listeners;
    private JButton propertiesButton;
    private JButton verifyButton;

    /**
     * Read-only text at the top of the page stating whether the configuration is empty or not; its
     * text is swapped in layoutControls and propertiesPressed.
     */
    private JTextArea des;

    // Association page's components
    private NList list;
    /**
     * These display widgets are all disabled in layoutControls and only filled in by SummaryPage
     * through fillOutScreen; the user never edits them directly.
     */
    private JCheckBox symmetricCB, associationsCB;
    private JTextField contextTF, volumeTF;
    private JRadioButton  defaultRB, selectedRB;
    private JTextField selectedPathTF;
    private JRadioButton  lbRB, ftRB, noneRB;
    private JScrollPane scrollPane;
    private JPanel titlePanel;
    /**
     * Detailed directory object of the distribution; the save helpers change its attributes in
     * memory and saveData commits them with ns.update.
     */
    private NSObject nsObj = null;
    /**
     * Entry after TEDNalAgent.fixOE; saveNotModifySourcePathFlag builds its own TEDDistribution
     * from it.
     */
    private ObjectEntry oe = null;
    private AdminNamespace ns = null;
    private ObjectEntry treeOE = null;
    /**
     * Replaced in the constructor by a TEDDistribution wrapping the freshly read details.
     */
    private TEDDistribution distribution;
    /**
     * Current settings, loaded in layoutControls or returned by the wizard; null when loading
     * failed or the wizard returned none. It decides what fillOutScreen shows and whether saveData
     * writes anything.
     */
    private NALDistributionObject sitesObj = null;
    /**
     * Baseline application list as of the last load or save; updateAppsDistributionLinks compares
     * it with the wizard's list to find added and dropped applications. It stays null when loading
     * failed.
     */
    private java.util.Vector oldAppList = null; // old app list

    /**
     * Tracks whether scrollPane is currently inside panel, so it is added or removed at most once
     * when the configuration switches between empty and non-empty.
     */
    private boolean addedScrollPane = false;

    /**
     * Error codes passed to AdminError when a save fails in a way that is not shown to the user.
     */
    private final static int UNEXPECTED_1 = 1;
    protected final static int NAMESPACE_EXCEPTION = 2;
    protected final static int COMPONENT_CREATION_EXCEPTION = 3;

    /**
     * Identifies this page when the property book is told the page was modified.
     */
    private PageSnapin pageSnapin;
    /**
     * Null until the properties button is first pressed; every save helper reads its values from
     * this wizard.
     */
    private CreateDistributionWizard wizard = null;

    private JCheckBox notModifySPCB;

    /**
     * Creates and initializes an instance of this page control
     */
    public TEDNalC1UIAgent( TEDC1UIAgentInfo info )
    {
	// The shell, property book, page snapin and distribution are all copied from the agent info
	// before the directory lookups below.
	super (info);

        shell = info.getShell();
        propertyBook = info.getPropertyBook();
        pageSnapin = info.getPageSnapin();
        distribution = info.getDistribution();

        try
        {
            // Re-reads the object's full details through its namespace so nsObj carries current
            // attributes, then rebuilds distribution around them.
            nsObj = ((TEDObject)distribution).getNSObject();
            oe = TEDNalAgent.fixOE( nsObj.getObjectEntry() );
            ns = (AdminNamespace)oe.getNamespace();
            nsObj = ns.getDetails( oe );
            distribution = new TEDDistribution( nsObj );
            // Root entry of the tree, found by looking up the root's name with no parent.
            treeOE = ns.getObjectEntry(null, oe.getRoot().getName());
        }
	catch ( SPIException se )
	{
            // The failure is only traced, so fields assigned before the failing step keep their
            // new values and later ones keep their previous or null values.
            TEDUtil.devTrace( se );
	}
    }

    /**
     * Method to return the name of the page to be displayed in the Property Book.
     * @return The name of the page.
     */
    public String getDisplayName()
    {
        // Page title taken from the agent resource bundle.
        return (new String (TEDAgentRes.getString("AGENT_DISPLAY_NAME")) );
    }

    /**
     * Method to return a JComponent to be displayed at the right side of
     * the Property Book. The component method should <b>not</b> be set in
     * this method by calling <strong>setComponent</strong>
     * @return The JComponent to be displayed.
     */
    public JComponent getComponent()
    {
        // The panel is laid out only on the first call; later calls reuse it and only re-enable
        // the buttons.
        if ( panel == null )
        {
            layoutControls();
        }
        // Needs the buttons created by layoutControls, so it must run after the null check above.
        enableControls();
        return panel;
    }

//---------------------------------------------------------------------------
// Data read/write
//---------------------------------------------------------------------------

    /**
     * This method is called by the Property Book when it starts to acquire
     * the data to be displayed in the page component. It is required
     * that readData be called during the invocation of this method. If readData
     * is called at a later time, the getComponent method should return null until
     * the next time it is called. This method may be called a second time after
     * it has been previously called before readData has been called if the user
     * hits cancel on the property book.
     */
    public void readData()
    {
    }

    /**
     * This method is called by the Property Book before returning
     * control to the user. It is called only when the Property Book is
     * to be brought down but cancel has not been pressed.
     * @return boolean - True if the user entered valid data and Property Book may be closed.
     *                   False if the data is invalid and the Property Book should not be closed.
     */
    public boolean canSave()
    {
        // No validation is done; edits only arrive through the wizard, which has already accepted
        // them.
        return true;
    }

    /**
     * This method is called by the Property Book when it is time to
     * acquire the data that the user entered in the page component.
     * This information may be needed at a later time in order to return
     * control to the user if canSave has returned false.
     */
    public boolean saveData()
    {
	Object    filter = null;
        // Shown at once and disposed in the finally block on every exit path, including the
        // rethrown AdminErrors.
        NActivityBox box = new NActivityBox (getParentFrame(),
            TEDAgentRes.getString("PLEASE_WAIT"));
        try
        {
            box.showImmediately();
            // update the data
            if (sitesObj != null && sitesObj.applicationList.size() > 0)
            {
                // The attribute helpers only change nsObj in memory. updateAppsDistributionLinks
                // and saveNotModifySourcePathFlag commit their own objects right away, and the
                // distribution's attributes are committed last by ns.update.
                saveVolumes();
                saveTargetPath();
                saveSelectionMask();
                saveAppListAttribute();
                saveSourceRootContext();
                updateAppsDistributionLinks();
                saveNotModifySourcePathFlag();
                ns.update( nsObj );
            }
        }
        catch ( SPIException se )
        {
            ( new NSPIExceptionMsgBox( shell, se ) ).setVisible( true );
            // Directory errors are shown to the user, and false tells the property book the save
            // did not succeed.
            return false;
        }
        catch ( NamespaceException nse )
        {
            // Other failures become AdminErrors carrying the codes defined above, which propagate
            // out of saveData.
            throw new AdminError(NAMESPACE_EXCEPTION, getClass());
        }
        catch ( ComponentCreationException nse )
        {
            throw new AdminError(COMPONENT_CREATION_EXCEPTION, getClass());
        }
        catch ( SnapinVetoException sve ){
            throw new AdminError(COMPONENT_CREATION_EXCEPTION, getClass());
        }
        finally
        {
            box.dispose();
        }
        if (sitesObj != null)
        {
            // Reached only when no exception occurred, even if sitesObj had no applications and
            // nothing was written.
            sitesObj.notModifySPSetAlready = true;
        }
        return true;
     }

    /**
     * Writes zenappstedTargetVolumeList. When the source path may be modified, it stores one path
     * value made from the distribution's full name and the wizard's volume. When the volume is
     * null, the null array simply clears the attribute.
     */
    private void saveVolumes() throws SPIException, NamespaceException,
        ComponentCreationException
    {
        if (wizard.getNotModifySourcePath() == false)
        {
            String volume = wizard.getVolume();
            ValueComponent[] vcArray = null;

            if (volume != null)
            {
                String DN = wizard.getDistributionFDN();
                vcArray = new ValueComponent[ 1 ];

                // A single path value combining the distribution's distinguished name and the
                // chosen volume.
                vcArray[0] = PathFacade.createValueList(0L, DN, volume);
            }
            updateNDSAttribute("zenappstedTargetVolumeList", vcArray);
        }
        else
        {
            // clear the attribute
            updateNDSAttribute("zenappstedTargetVolumeList", null);
        }
    }

    /**
     * Rewrites two single-valued attributes on every save: the target directory path as a
     * case-insensitive string, and a boolean recording whether the default path is used.
     */
    private void saveTargetPath() throws SPIException, NamespaceException,
        ComponentCreationException
    {
        // save target path
        ValueComponent[] vcArray = new ValueComponent[ 1 ];
        vcArray[0] = NDSSyntax.SYN_CI_STRING.createValueComponent(
            wizard.getTargetDirectoryPath());
        updateNDSAttribute("zenappstedTargetDirectoryPath", vcArray);

        // save if we are using default path or not
        vcArray = new ValueComponent[ 1 ];
        vcArray[0] = NDSSyntax.SYN_BOOLEAN.createValueComponent(
            new Boolean(wizard.isUseDefaultTargetPath()));
        updateNDSAttribute("zenappstedDefaultTargetDirPath", vcArray);
    }

    /**
     * Stores the wizard's selection mask as a single integer value, replacing any earlier one.
     */
    private void saveSelectionMask() throws SPIException, NamespaceException,
        ComponentCreationException
    {
        ValueComponent[] vcArray = new ValueComponent[ 1 ];
        vcArray[0] = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(wizard.getSelectionMask()));
        updateNDSAttribute("zenappstedSelectionsMask", vcArray);
    }

    /**
     * Rebuilds zenapptedApplicationList as one distinguished-name value per application in the
     * wizard's list. Existing values are cleared first. If the attribute is missing, it is created
     * from its schema definition on the first iteration and added to nsObj, so later iterations
     * take the else branch. With a null or empty list, an existing attribute is left with no
     * values and a missing one is not created.
     */
    private void saveAppListAttribute() throws SPIException, NamespaceException,
        ComponentCreationException
    {
        ObjectAttribute appListAttrib = (NDSObjectAttribute)nsObj.getAttribute(
                "zenapptedApplicationList");

        if (appListAttrib != null)
        {
            appListAttrib.removeAllComponents();
        }

        NDSAttributeDefinition appListAttribDef = null;
	Object    filter = null;
        int index, length;
        java.util.Vector v = wizard.getApplications();
        // A null application vector counts as zero applications.
        length = (v == null)?0:v.size();

        for (index=0; index < length; index++)
        {
            if (appListAttrib == null)
            {
                // we are creating for the first time
                appListAttribDef = (NDSAttributeDefinition)
                    ns.getAttributeDefinition(
                        nsObj.getObjectEntry(), "zenapptedApplicationList");
                appListAttrib = new NDSObjectAttribute(appListAttribDef);
                appListAttrib.addComponent(
                    NDSSyntax.SYN_DIST_NAME.createValueComponent(
                    (String) v.elementAt(index)));
                nsObj.addAttribute(appListAttrib);
            }
            else
            {
                appListAttrib.addComponent(
                    NDSSyntax.SYN_DIST_NAME.createValueComponent(
                    (String) v.elementAt(index)));
            }

        }
    }

    /**
     * Written as agent XML on a separate TEDDistribution built from oe, committed with its own
     * update. The result looks like
     * <AgentData><NotModifySourcePath>true</NotModifySourcePath></AgentData>. Failures are
     * printed and raised as an AdminError, so saveData does not report success.
     */
    private void saveNotModifySourcePathFlag()
    {
        boolean notModifySourcePath = wizard.getNotModifySourcePath();
        TEDDistribution dist = new TEDDistribution( oe );
        // create the agent data xml document
        Document dataDoc = new Document( new 
                Element( "AgentData" ));
        Element rootElement = dataDoc.getRootElement();
        rootElement.addContent(new Element("NotModifySourcePath")
            .setText( new Boolean(notModifySourcePath).toString()));
        try 
        {
            if ( dataDoc != null )
            {
                dist.setXMLAgentData( dataDoc );
                dist.update();
            }
	}
	catch ( Exception e ) 
	{
            e.printStackTrace();
            throw new AdminError(UNEXPECTED_1, getClass());
	}
    }

    // Removes the entries found in both lists (case-insensitive) from each list
    public static void compareTwoLists(java.util.Vector oldAppsList,
        java.util.Vector newAppsList)
    {
        // If either list is null, both are left unchanged.
        if (oldAppsList == null || newAppsList == null)
        {
            return;
        }

        String oldApp = null;
        String newApp = null;
        int i, j;
        // Both loops run backwards so removing an element never shifts the ones not yet visited.
        // The break stops after one match, so each old entry cancels at most one new entry.
        // Example: old [A, B, C] and new [b, D] leave old [A, C] and new [D]; old [A, A] and new
        // [a] leave old [A].
        for (i = oldAppsList.size()-1; i >= 0; i--)
        {
            oldApp = (String) oldAppsList.elementAt(i);
            for (j = newAppsList.size()-1; j >= 0; j--)
            {
                newApp = (String) newAppsList.elementAt(j);
                if (oldApp.equalsIgnoreCase(newApp))
                {
                    // Found in the new list
                    oldAppsList.removeElementAt(i);
                    newAppsList.removeElementAt(j);
                    break;
                }
            }
        }
    }

    /**
     * Adds a link to this distribution in zentedDistributionList of each newly chosen application,
     * and removes it from each application that was dropped. Applications present in both lists
     * are not touched.
     */
    private void updateAppsDistributionLinks() throws SPIException,
			    NamespaceException, ComponentCreationException
    {
	Object    filter = null;
        // get to the application objects in the tree
        ObjectEntry dist_oe = nsObj.getObjectEntry();
        // This local namespace, taken from the object type of the distribution's entry, shadows
        // the field for the rest of the method.
        AdminNamespace ns = (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();
	// Tree root used to resolve each application's distinguished-name string into an entry.
	ObjectEntry treeRoot = ns.getObjectEntry(null, dist_oe.getRoot().getName());
        String distributionDN = wizard.getDistributionFDN();
        int i, size;
        NSObject appObj = null;
        ObjectAttribute     applicationAttrib = null;

        // Remove the entries common to both lists
        java.util.Vector newAppsList = wizard.getApplications() == null ? null :
            new java.util.Vector(wizard.getApplications());
        // Aliases the field, so compareTwoLists trims the stored baseline in place; the field is
        // reassigned at the end anyway. If it is null, no links are removed and every new
        // application gets a link.
        java.util.Vector oldAppsList = oldAppList;
        compareTwoLists(oldAppsList, newAppsList);

        if (newAppsList != null)
        {
            size = newAppsList.size();
            for (i = 0; i < size; i++)
            {
                // This lookup is outside the try, so a failure here leaves the method and ends
                // saveData through its exception handling.
                appObj = ns.getDetails( NamespaceUtils.getObjectEntry( treeRoot, (String)newAppsList.elementAt(i) ));

                applicationAttrib = (NDSObjectAttribute)appObj.getAttribute( "zentedDistributionList" );
                try {
                    // Add the links.
                    ValueList appListValueName = TypedNameFacade.createValueList(
                        distributionDN, 0L, 0L);
                    if( applicationAttrib == null ){
                        NDSAttributeDefinition appListAttribDef = (NDSAttributeDefinition)
                            ns.getAttributeDefinition( appObj.getObjectEntry(),
                          "zentedDistributionList" );
                        applicationAttrib = new NDSObjectAttribute( appListAttribDef );
                        applicationAttrib.addComponent( appListValueName );
                        appObj.addAttribute ( applicationAttrib );
                    }
                    else{
                        applicationAttrib.addComponent ( appListValueName );
                    }
                    // Each application is committed on its own. Errors are reported through
                    // TEDUtil.error and the loop moves on to the next application.
                    ns.update( appObj );
                }
                catch( SPIException se ){
                    TEDUtil.error( se );
                }
                catch( NamespaceException ne ){
                    TEDUtil.error( ne );
                }
                catch( SnapinVetoException sve ){
                    TEDUtil.error(sve);
                }
            } // end for
        }  // end if

        if (oldAppsList != null)
        {
            size = oldAppsList.size();
            for (i = 0; i < size; i++)
            {
                try
                {
                    // Any failure while unlinking an application is printed and skipped, so one
                    // failure does not stop the save.
                    appObj = ns.getDetails( NamespaceUtils.getObjectEntry( treeRoot, (String)oldAppsList.elementAt(i) ));
                    applicationAttrib = (NDSObjectAttribute)appObj.getAttribute(
                        "zentedDistributionList" );

                    // An application without the attribute is still updated, just with no change.
                    if (applicationAttrib != null)
                    {
                        // Remove the corresponding link
                        applicationAttrib.removeComponent(TypedNameFacade.createValueList(
                            distributionDN, 0L, 0L));
                    }
                    ns.update( appObj );
                }
                catch (Exception ee)
                {
                    ee.printStackTrace();
                }
            } // end for
        }// end if

        // update the oldAppList
        oldAppList = wizard.getApplications();
    }

    /**
     * Stores the wizard's source root context as one typed-name value, built from a three-element
     * vector of the name followed by two Long zeros.
     */
    private void saveSourceRootContext() throws SPIException,
        NamespaceException, ComponentCreationException
    {
        java.util.Vector data = new java.util.Vector(3);
        data.addElement(wizard.getSourceRootContext());
        data.addElement(new Long(0));
        data.addElement(new Long(0));

        ValueComponent[] vcArray = new ValueComponent[ 1 ];
        vcArray[0] = NDSSyntax.SYN_TYPED_NAME.createValueComponent(data);
        updateNDSAttribute("zenappstedSourceRootContext", vcArray);
    }

    /**
     * Replaces every value of the named attribute on nsObj with vcArray. Existing values are
     * cleared first. A null or empty array leaves an existing attribute with no values and does
     * not create a missing one. Changes stay in memory until saveData calls ns.update.
     */
    private void updateNDSAttribute(String ndsAttribName, ValueComponent[] vcArray)
        throws NamespaceException, SPIException
    {
        ObjectAttribute sourceRootContext = (NDSObjectAttribute)nsObj.getAttribute(
            ndsAttribName);

        if (sourceRootContext != null)
        {
            sourceRootContext.removeAllComponents();
        }

        if (vcArray != null && vcArray.length > 0)
        {
            // A missing attribute is created from its schema definition for this object's entry
            // before the values are added.
            if (sourceRootContext == null)
            {
                // we are creating for the first time
                NDSAttributeDefinition ad = (NDSAttributeDefinition)
                    ns.getAttributeDefinition(nsObj.getObjectEntry(), ndsAttribName);
                sourceRootContext = new NDSObjectAttribute( ad );
                sourceRootContext.addComponents(vcArray);
                nsObj.addAttribute( sourceRootContext );
            }
            else
            {
                sourceRootContext.addComponents(vcArray);
            }
        }
    }

//---------------------------------------------------------------------------
// Events
//---------------------------------------------------------------------------

    /**
     * An action event handler
     */
    public void actionPerformed( ActionEvent e )
    {
        // Only the properties button leads to any action.
        Object source = e.getSource();

        if ( source == propertiesButton )
        {
            propertiesPressed();
        }
        else if ( source == verifyButton )
        {

	}
        // Both buttons are re-enabled after every action event.
        enableControls();
    }

    private void propertiesPressed()
    {
        String sourceRootContext;

        // Without a shell the wizard is not launched and focus is not moved.
        if ( shell != null )
        {

            // The context passed to the wizard is the unrooted name of the distribution's entry.
            sourceRootContext = ((NDSNamespace)ns).getUnrootedName(((TEDObject)distribution).getObjectEntry() );

            // A new wizard is made on every press, seeded with the current sitesObj so it opens on
            // the latest settings; it replaces the one the save helpers read.
            wizard = new CreateDistributionWizard(getParentFrame(),
                shell, nsObj, sitesObj, sourceRootContext);

            int result = wizard.launch();

            // Only a result of 0 applies the wizard's output; any other result leaves sitesObj,
            // the display and the modified flag unchanged.
            if (result == 0)
            {
                sitesObj = wizard.getNALDistributionObject();
                // Marking the page modified lets the property book know there is data for saveData
                // to write.
                propertyBook.setModified (true, pageSnapin);

                // Refills the summary widgets from the new sitesObj before the panel is
                // rearranged.
                fillOutScreen();

                boolean emptyConfig = false;
                // Set to the non-empty text first, then overwritten below when the configuration
                // turns out to be empty.
                des.setText(TEDAgentRes.getString("CONFIG_NOT_EMPTY"));
                if (sitesObj == null)
                {
                    emptyConfig = true;
                }
                else if (sitesObj.applicationList.size() == 0)
                {
                    emptyConfig = true;
                }

                // An empty configuration hides the scroll pane and labels the button with DETAILS.
                // A non-empty one shows the scroll pane and labels it with MODIFY. addedScrollPane
                // stops the pane from being removed or added twice.
                if (emptyConfig)
                {
                    if (addedScrollPane)
                    {
                        panel.remove(scrollPane);
                        addedScrollPane = false;
                    }
                    Loc.setText(propertiesButton, TEDAgentRes.getString("DETAILS"));
                    des.setText(TEDAgentRes.getString("CONFIG_EMPTY"));
                    // revalidate and repaint are needed because the panel's children changed after
                    // it was displayed.
                    panel.revalidate();
                    panel.repaint();
                }
                // Need to refresh the panel
                else {
                    if (!addedScrollPane)
                    {
                        panel.add(scrollPane, BorderLayout.CENTER);
                        addedScrollPane = true;
                    }
                    Loc.setText(propertiesButton, TEDAgentRes.getString("MODIFY"));
                    // refresh the panel
                    panel.revalidate();
                    panel.repaint();
                }
            }
            // Focus goes back to the property book and then to the panel, whatever the wizard
            // returned.
            propertyBook.getComponent().requestFocus();
            panel.requestFocus();
        }
    }

//---------------------------------------------------------------------------
// Layout
//---------------------------------------------------------------------------
    /**
     * Method to create and display controls when a particular page
     * has been selected.
     */
    private void layoutControls()
    {
        // Builds a title area at the top, a scrollable summary in the center (present only when
        // the configuration is not empty), and a button row at the bottom. It also loads sitesObj
        // and the baseline application list.
        panel = new JPanel(new BorderLayout(0,5)); // Padding 5...

        JPanel listPanel = new JPanel(new BorderLayout(0,2));
        JLabel assocLabel = new JLabel();

	int panelWidth = panel.getPreferredSize().width;

	// The list always reports four visible rows, whatever it contains.
	list = new NList()
	{
	    public int getVisibleRowCount()
	    {
		return 4;
	    }
	};

        list.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	// keep the list at a fixed size
        list.setSize(530, 100);
        list.setPreferredSize(new Dimension(530, 100));
        list.setMaximumSize(new Dimension(530, 100));
	list.getList().addMouseListener(this);
        NListRendererNoSelect nr = new NListRendererNoSelect();
        list.setCellRenderer(nr);
	Loc.setText(assocLabel, list, DistributionWizardRes.getString("NAL_APP_TABLE_TITLE"));
	listPanel.add(assocLabel, BorderLayout.NORTH);
	listPanel.add(list, BorderLayout.CENTER);

        listPanel.setSize(530,120);
        listPanel.setPreferredSize(new Dimension(530,120));
        listPanel.setMaximumSize(new Dimension(530,120));

        // construct source path panel
        JPanel sourcePathPanel = new JPanel(new BorderLayout(0,0));
        NTitledPanel spTitlePanel = new NTitledPanel( DistributionWizardRes.getString( "DO_NOT_MODIFY_SOURCE_PATH_T" ), new BorderLayout( 5, 2 ));

        notModifySPCB = new JCheckBox();
        Loc.setText(notModifySPCB, DistributionWizardRes.getString(
            "DO_NOT_MODIFY_SOURCE_PATH"));
        spTitlePanel.add(notModifySPCB, BorderLayout.NORTH);
        sourcePathPanel.add(spTitlePanel, BorderLayout.NORTH);

	// Construct the Volume Path
	NTitledPanel volTitlePanel = new NTitledPanel (DistributionWizardRes.getString("VOLUME_TITLE"), new BorderLayout (5, 5));
	JPanel volumePanel = new JPanel(new BorderLayout(5, 2));
	JLabel volumeLabel = new JLabel (uicommon.getImageIcon ("Volume.gif"));
        volumeLabel.setHorizontalAlignment(JLabel.LEFT);
	volumeTF = new JTextField();

	volumePanel.add (volumeLabel, BorderLayout.WEST);
	volumePanel.add (volumeTF, BorderLayout.CENTER);
	volTitlePanel.add (volumePanel, BorderLayout.CENTER);

        sourcePathPanel.add(volTitlePanel, BorderLayout.SOUTH);

	boolean emptyConfig = false;
        try
        {
            // Loads the stored settings from nsObj and records the distribution's entry on them.
            sitesObj = NALDistributionObject.getNALDistributionObject(nsObj);
            sitesObj.distOE = ((TEDObject)distribution).getObjectEntry();
            // An application list with no entries counts as an empty configuration, just like a
            // failed load.
            if (sitesObj.applicationList.size() == 0)
            {
                emptyConfig = true;
            }
            // keep a copy of the current application list
            oldAppList = new Vector(sitesObj.applicationList);
        }
        catch (SPIException spiE)
        {
            // On a failed load the page shows an empty configuration, and oldAppList stays null.
            sitesObj = null;
            emptyConfig = true;
        }
        titlePanel = new JPanel(new BorderLayout(0,0)) {
        };
        des = new JTextArea() {
        };
        titlePanel.add(des, BorderLayout.CENTER);
        if (emptyConfig)
        {
            des.setText(TEDAgentRes.getString("CONFIG_EMPTY"));
        }
        else
        {
            des.setText(TEDAgentRes.getString("CONFIG_NOT_EMPTY"));
        }
        // Gives the text area the look of a label: panel background, no editing, word wrapping and
        // the default label font.
        des.setBackground(panel.getBackground());
        des.setEditable(false);
        des.setLineWrap(true);
        des.setWrapStyleWord(true);
        // setting font size
        JLabel tempLabel = new JLabel();
        des.setFont(tempLabel.getFont());

        JPanel associationPanel = new JPanel(new BorderLayout(0,2));
        // "Configuration"
        titlePanel.add(MiscellaneousUtil.getTitleLabel(TEDAgentRes.getString(
            "CONFIG_TITLE")), BorderLayout.NORTH);
        // "Maintain source data..."
        symmetricCB = new JCheckBox();
        Loc.setText(symmetricCB , DistributionWizardRes.getString("MAINTAIN_SOURCE_CB"));
        // Maintain source data structure
        NTitledPanel symmetricPanel = new NTitledPanel(DistributionWizardRes.getString("MAINTAIN_SOURCE_TITLE"), new BorderLayout(5,0));
        // "Update associations..."
        associationsCB = new JCheckBox();
        Loc.setText(associationsCB, DistributionWizardRes.getString("ASSOCIATIONS_CB"));
        // "Source root"
        JPanel sourceRootPanel = new JPanel(new BorderLayout(10, 0));
        JLabel sourceRootLabel = new JLabel();
        contextTF = new JTextField();
        Loc.setText(sourceRootLabel, contextTF, DistributionWizardRes.getString("SOURCE_ROOT_CONTEXT"));

        sourceRootPanel.add(sourceRootLabel, BorderLayout.WEST);
        sourceRootPanel.add(contextTF, BorderLayout.CENTER);

        symmetricPanel.add(symmetricCB, BorderLayout.NORTH);
        symmetricPanel.add(associationsCB, BorderLayout.SOUTH);
        symmetricPanel.add(sourceRootPanel, BorderLayout.CENTER);

        // "LB/FT"
	NTitledPanel lbftPanel = new NTitledPanel( DistributionWizardRes.getString( "LB_FT_TITLE" ), new BorderLayout( 5, 0 ));
        // All three buttons are created selected, but the ButtonGroup keeps only the first one
        // added selected. fillOutScreen then sets the stored choice.
        lbRB= new JRadioButton("", true);
        Loc.setText(lbRB, DistributionWizardRes.getString("LOAD_BALANCE"));
        ftRB = new JRadioButton("", true);
        Loc.setText(ftRB, DistributionWizardRes.getString("FAULT_TOLERANCE"));
        noneRB = new JRadioButton("", true);
        Loc.setText(noneRB, DistributionWizardRes.getString("NONE"));
        ButtonGroup bg=new ButtonGroup();
        bg.add(lbRB);
        bg.add(ftRB);
        bg.add(noneRB);
        JPanel lbftRBPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        lbftRBPanel.add(lbRB);
        lbftRBPanel.add(ftRB);
        lbftRBPanel.add(noneRB);
        lbftPanel.add(lbftRBPanel, BorderLayout.NORTH);

        // "Directory path"
        NTitledPanel pathPanel = new NTitledPanel( DistributionWizardRes.getString( "DIRECTORY_PATH_TITLE" ) , new BorderLayout(5,0) );
        selectedPathTF = new JTextField();
        defaultRB = new JRadioButton("", true);
	Loc.setText(defaultRB, new String( DistributionWizardRes.getString("DEFAULT_DIRECTORY_PATH") ));
        selectedRB = new JRadioButton("", false);
	Loc.setText(selectedRB, new String( DistributionWizardRes.getString("USER_DEFINED_DIRECTORY_PATH") ));
        ButtonGroup bg1=new ButtonGroup();
        bg1.add(defaultRB);
        bg1.add(selectedRB);
        JPanel selectedPathPanel = new JPanel(new BorderLayout(5,0));
        selectedPathPanel.add(selectedRB, BorderLayout.WEST);
        selectedPathPanel.add(selectedPathTF, BorderLayout.CENTER);
        pathPanel.add(defaultRB, BorderLayout.NORTH);
        pathPanel.add(selectedPathPanel, BorderLayout.CENTER);

        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(listPanel, BorderLayout.CENTER);
        associationPanel.add(topPanel, BorderLayout.NORTH);
        associationPanel.add(symmetricPanel, BorderLayout.CENTER);
        associationPanel.add(lbftPanel, BorderLayout.SOUTH);


        // Reports 5 pixels more width and 20 more height than its layout asks for; for example,
        // 500 by 300 becomes 505 by 320.
        JPanel internalPanel = new JPanel(new BorderLayout(5,10)) {
	    public Dimension getPreferredSize() {
	    	Dimension parentSize = super.getPreferredSize();
		Dimension totalSize = new Dimension (parentSize.width+5, parentSize.height+20);
		return(totalSize);
	    }
        };
        internalPanel.add(associationPanel, BorderLayout.NORTH);
        internalPanel.add(sourcePathPanel, BorderLayout.CENTER);
        internalPanel.add(pathPanel, BorderLayout.SOUTH);

        // The accessible name is taken from the text chosen above.
        des.getAccessibleContext().setAccessibleName(des.getText());

	// Preferred width is fixed at 470, and the height is the inner panel's preferred height plus
	// 10. Wider content shows a horizontal scrollbar.
	scrollPane = new JScrollPane(internalPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED) {
	    public Dimension getPreferredSize() {
	      return(new Dimension (470, ((JComponent)internalPanel).getPreferredSize ().height + 10));
	    }
	};

	scrollPane.setBorder(new EmptyBorder(0,0,0,0));

        this.panel.add(titlePanel, BorderLayout.NORTH);
        // if the configuration is empty, then the scroll pane should
        // not be displayed
        if (!emptyConfig)
        {
            this.panel.add(scrollPane, BorderLayout.CENTER);
            addedScrollPane = true;
        }

        // Must run after every summary widget exists, since SummaryPage writes into all of them.
        fillOutScreen();

        // Its label follows the same rule as in propertiesPressed: DETAILS when empty, MODIFY
        // otherwise.
        propertiesButton = new JButton();
	if (emptyConfig)
        {
            Loc.setText(propertiesButton, TEDAgentRes.getString("DETAILS"));
        }
        else
        {
            Loc.setText(propertiesButton, TEDAgentRes.getString("MODIFY"));
        }
        propertiesButton.addActionListener( this );
        verifyButton = new JButton();
        Loc.setText(verifyButton, TEDAgentRes.getString("VERIFY"));
        verifyButton.addActionListener( this );
	// The verify button is created and listened to but kept hidden, so only the properties button
	// can be used.
	verifyButton.setVisible(false);
        JPanel buttonPanel = new JPanel(new BorderLayout(10, 0));
        JPanel buttonSubPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        JPanel gridPanel = new JPanel(new GridLayout(1, 3, 5, 0));

        gridPanel.add(propertiesButton);
        buttonSubPanel.add(gridPanel);

        buttonPanel.add(buttonSubPanel, BorderLayout.EAST);

	//disable all fields
	associationsCB.setEnabled(false);
	symmetricCB.setEnabled(false);
	contextTF.setEnabled(false);
	volumeTF.setEnabled(false);
	selectedPathTF.setEnabled(false);
	selectedRB.setEnabled(false);
	defaultRB.setEnabled(false);
	lbRB.setEnabled(false);
	ftRB.setEnabled(false);
	noneRB.setEnabled(false);
        notModifySPCB.setEnabled(false);

        this.panel.add( buttonPanel, BorderLayout.SOUTH );
    }

    // to fill out the screen
    public void fillOutScreen()
    {
        // With no sitesObj the summary shows defaults: no applications, an empty volume and
        // context, the default target path, no directory path, a mask of 0 and the source-path
        // flag cleared.
        java.util.Vector applicationList =  sitesObj == null ? null : sitesObj.applicationList;
        String targetVolume =  sitesObj == null ? "" : sitesObj.targetVolume;
        boolean isDefaultTargetPath = sitesObj == null ? true : sitesObj.isDefaultTargetPath;
        String targetDirectoryPath = sitesObj == null ? null : sitesObj.targetDirectoryPath;
        int selectionMask = sitesObj == null ? 0 : sitesObj.selectionMask;
        String sourceRootContext = sitesObj == null ? "": sitesObj.sourceRootContext;
        boolean notModifySourcePath = sitesObj == null ? false : sitesObj.notModifySourcePath;

        SummaryPage.fillOutPreviousPageSelections( list, symmetricCB, associationsCB, contextTF, volumeTF, lbRB, ftRB, noneRB, defaultRB, selectedRB, selectedPathTF, applicationList, targetVolume, isDefaultTargetPath, targetDirectoryPath, selectionMask, sourceRootContext, notModifySPCB, notModifySourcePath);
    }


    /**
     * Handle mouse events
     */
    public void mouseClicked(MouseEvent e)
    {
    }

    /**
     * Like mouseClicked, these handlers do nothing, so the listener added to the list in
     * layoutControls has no effect.
     */
    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    /**
     * Walks up the container chain from the property book, which must be a Component, to the first
     * JFrame. If none is found, the shell's frame is returned.
     */
    private JFrame getParentFrame()
    {
        Component parent = (Component) propertyBook;
        while ( parent != null && !( parent instanceof JFrame ) )
            parent = parent.getParent();
        if ( parent instanceof JFrame )
            return (JFrame) parent;
        else
            return shell.getShellFrame();
    }
    /**
     * Requires layoutControls to have created both buttons; it is called from getComponent and
     * after every action event.
     */
    private void enableControls()
    {
        propertiesButton.setEnabled( true );
	verifyButton.setEnabled( true );
    }
}
