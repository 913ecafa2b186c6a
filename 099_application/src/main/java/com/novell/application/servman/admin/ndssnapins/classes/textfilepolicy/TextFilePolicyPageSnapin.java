/*
 * Property-book page that shows and edits the stream data of one directory object's policy
 * attribute in a text panel. initSnapin picks the object, loads its details, checks rights and
 * builds the panel. setActive(true) opens a fresh I/O buffer for zenzfsPolicyAttribute and has the
 * panel read from it. saveData has the panel write through that same buffer, then pushes the
 * object to the namespace. The buffer is only created on activation, so saveData depends on
 * setActive(true) having run first.
 */
package com.novell.application.servman.admin.ndssnapins.classes.textfilepolicy;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.servman.admin.ssp.classes.component.textfile.TextFilePanel;
import com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.StreamValueIOBuffer;

import java.awt.Component;

/**
 * This class is created to support the Text File Policy page.
 *
 */

public final class TextFilePolicyPageSnapin implements PageSnapin
{
    /**
     * These strings are looked up through Res when the snapin is constructed, so a missing key
     * makes construction throw AdminError.
     */
    private final String tabName          = Res.getString(Res.TAB_NAME);
    private final String menuName         = Res.getString(Res.MENU_NAME);
    private final String snapin_name          = Res.getString(Res.SNAPIN_NAME);
    private final String snapin_description      = Res.getString(Res.SNAPIN_DESC);
    private InitSnapinInfo  m_info = null;
    private PropertyBook m_propertyBook;
    private Shell m_shell;
    private TextFilePanel m_textPanel;
    private ObjectEntry m_oe = null;
    private NSObject m_nsObj = null;
    private NDSNamespace m_ns = null;
    private StreamValueIOBuffer m_ioBuffer = null;
    private boolean m_canModify = true;
    private boolean m_canRead = true;

    public void setActive(boolean active)
    {
        m_textPanel.setActive(active);

        if(active)
        {
            // A new buffer is made on every activation, so the panel rereads the attribute each
            // time the page is shown.
            m_ioBuffer = new StreamValueIOBuffer(m_nsObj, "zenzfsPolicyAttribute");
            System.out.println("in isFirstTimeShown area");
            m_textPanel.readData(m_ioBuffer.GetInputStream());
            m_ioBuffer.CloseInputStream();

        }
    }

    public boolean killActive()
    {
        return m_textPanel.killActive();
    }

    /**
    @return true indicating that we have implemented showHelp()
    **/
    public boolean hasHelp()
    {
        return true;
    }

    /**
     * This method invokes the Help page.
     */
    public void showHelp()
    {
        String s = "textfilepolicy";
        m_shell.launchHelp("zenforservers", s);
    }

    /**
     * This method handles the Names.
     */
    public String[] getHandledAttributeNames()
    {
        String[] handledNames = {"zenzfsPolicyFlags"};
        return handledNames;
    }
    /**
     * Only whether the rights query throws affects the page; initSnapin treats an SPIException as
     * no rights.
     */
    protected void checkRights() throws SPIException
    {
        AuthenticationNamespace ans = (AuthenticationNamespace)m_ns;
        ObjectEntry administeringEntry = ans.getAuthenticatedIdentity(m_oe);
        AdminNamespace administeringNS = (AdminNamespace)m_ns;
        String handledNames[] = getHandledAttributeNames();
        administeringNS.getPropertyEffectiveRights(m_oe, administeringEntry, handledNames);
    }

    /**
     * The output stream is closed before the buffer's SaveData so the written bytes are captured.
     * The namespace update comes last so that it carries the changed object. The result is the
     * panel's own verdict, turned to false if the update is vetoed or fails.
     */
    public boolean saveData()
    {
        boolean ret =  m_textPanel.saveData(m_ioBuffer.GetOutputStream());

        m_ioBuffer.CloseOutputStream();
        m_ioBuffer.SaveData();

        try
        {
            ((AdminNamespace)m_ns).update(m_nsObj);
        }
        catch (SnapinVetoException e)
        {
            ret = false;
        }
        catch (SPIException e)
        {
            ret = false;
        }

        return ret;
    }
    public Component getPage()
    {
        return m_textPanel;
    }

    /**
     * This method fetches the name for the Tab.
     */
    public String getTabName()
    {
        return tabName;
    }

    /**
     * This method fetches the TabID.
     */
    public String getTabID()
    {
        // The tab name is also used as the tab ID, so both follow the TAB_NAME resource.
        return tabName;
    }

    /**
     * This method fetches the name for the menu.
     */
    public String getMenuName()
    {
        return menuName;
    }

    public boolean canSave()
    {
        return m_textPanel.canSave();
    }

    /**
     * This method fetches the name for the Snapin.
     */
    public String getSnapinName()
    {
        return snapin_name;
    }

    /**
     * This method fetches the description for the Snapin.
     */
    public String getSnapinDescription()
    {
        return snapin_description;
    }

    /**
     * This method initiliazes the Snapin.
     */
    public boolean initSnapin(InitSnapinInfo initinfo)
    {
        m_info = initinfo;
        m_propertyBook = ((PageSnapinContext)(Object)m_info.getSnapinContext()).getPropertyBook();
        m_shell = m_info.getShell();

        ObjectEntryCollection nsObjectCollection = ((PageSnapinContext)(Object)initinfo.getSnapinContext()).getObjectCollection();

        // With no objects in the context, the object selected in the console tree is used instead.
        // If that also gives none, the snapin declines by returning false.
        if ( nsObjectCollection.hasNoElements() )
        {
            ObjectEntry oe = m_shell.getTreeSelection();
            nsObjectCollection = new DefaultObjectEntryCollection( oe );
        }

        if ( !nsObjectCollection.hasNoElements() )
        {

            // Only the first object is edited, even when several are selected. Its details are
            // loaded through the property book, and a failure here ends initialization with false.
            m_oe = nsObjectCollection.getFirstElement();
            m_ns = (NDSNamespace)m_oe.getObjectType().getNamespace();

            try
            {
                m_nsObj = ((AdminNamespace)m_ns).getDetails(m_oe, m_propertyBook);
            }
            catch (SPIException e)
            {
                return false;
            }
        }
        else
        {
            return false;
        }

        try
        {
            // A failed rights check does not stop initialization; the page still opens, but the
            // panel gets m_canModify false.
            checkRights();
        }
        catch (SPIException e)
        {
            m_canModify = false;
            m_canRead = false;
        }

        // The panel is created last because it needs the property book and the final modify flag.
        m_textPanel = new TextFilePanel(this, m_propertyBook, m_canModify);

        return true;
    }

    /**
     * This method lets user shutdown the snapin
     */
    public void shutdownSnapin()
    {
        // Methods that use the panel must not be called after shutdown.
        m_textPanel = null;
    }
}
