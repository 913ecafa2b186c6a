package com.novell.application.servman.admin.ndssnapins.classes.scheduledrunpolicy;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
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
import com.novell.application.servman.admin.ssp.classes.component.execution.ExecutionPanel;
import com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.StreamValueIOBuffer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;

/**
 * Property page that edits the stream attribute zenzfsPolicyAttribute through an ExecutionPanel.
 * Data moves between the panel and the attribute through StreamValueIOBuffer.
 */
public final class ScheduledRunPageSnapin implements PageSnapin 
{
/**
 * attributes names
 */
	private final String tabName  = Res.getString("TAB_NAME");
	/**
	 * These lookups run in the constructor, so a missing resource key throws AdminError while the
	 * snapin is being created.
	 */
	private final String menuName = Res.getString("MENU_NAME");
	private final String snapin_name = Res.getString("SNAPIN_NAME");
	private final String snapin_description = Res.getString("SNAPIN_DESC");
        /**
         * Current snapin initialization information.
         */
        private InitSnapinInfo            m_info;
   
        /**
         * property book to save work out to the namespace.
         */
		private PropertyBook  m_propertyBook;
	
        /**
         * Current shell for the snapin
         */
        private Shell                     m_shell;

        /**
         * Panel for the governed page.
         */
	private ExecutionPanel		 m_runPanel;

    /**
     * object entry that snapin is working on.
     */
    private ObjectEntry               m_oe;

        /**
         * nsObj that snapin is working on
         */
        private NSObject                  m_nsObj;

        /**
         * Admin namespace for the snapin
         */
        private NDSNamespace              m_ns;      

        /**
         * Panel for the snapin to add the governed panel to.
         */
        private Panel					  m_theRealPanel;

	/**
	 * Replaced on every activation. saveData writes through the buffer made by the latest
	 * setActive(true), so saving requires a prior activation.
	 */
	private StreamValueIOBuffer  m_ioBuffer;

        private boolean canModify = false;
        private boolean canRead   = false;


    /**
    * Called before the PageSnapin is activated or deactivated.
    * @param state  if true, page is active. Otherwise it is inactive
    */
    public void setActive(boolean state)
    {

		// The panel is told first. Data is reloaded only on activation; deactivation reads
		// nothing.
		m_runPanel.setActive(state);

		if(state == true){
			// The attribute name must match getHandledAttributeNames. A fresh buffer re-reads the
			// attribute from m_nsObj each time the page is shown.
			m_ioBuffer = new StreamValueIOBuffer(m_nsObj, "zenzfsPolicyAttribute");
			System.out.println("in isFirstTimeShown area");
			// GetInputStream returns null when the attribute is absent or its first value is not a
			// stream. In that case readData receives null.
			m_runPanel.readData(m_ioBuffer.GetInputStream());
			// The buffer swallows any error while closing, including when no stream is open.
			m_ioBuffer.CloseInputStream();
		}
    }

    /**
    * Called when the PageSnapin loses focus
    * @return true if the focus change is permitted
    */
    public boolean killActive()
    {
        return true;
    }

    /**
    * Produces a help window for the pageSnapin page
    * May not be called if PageSnapin.hasHelp() returns false
    */
    public void showHelp()
    {
        m_shell.launchHelp( "zenforservers", "scheduledrun" );
    }

        /**
         * Get the name of the attributes that this snapin will be working with.
         */
        public String[] getHandledAttributeNames()
        {
                String[] sa =
                {
                "zenzfsPolicyAttribute" // default attribute
                };

                // checkRights reads only r[0], so it relies on this array holding exactly one
                // name.
                return sa;
        }


        /**
         * Check the rights on any attributes we need to work on.
         * Any exceptions will be passed back to caller.
         */
        protected void checkRights()  throws SPIException
        {
                // get authenticated identity
                ObjectEntry   id    = ((AuthenticationNamespace)m_ns).getAuthenticatedIdentity(m_oe);
        
                // get all the rights on this snapin attributes, just one for this snapin.
                Rights[] r =
                        ((AdminNamespace)m_ns).getPropertyEffectiveRights(m_oe,
                                                                          id,
                                                                          getHandledAttributeNames());

                // Set rights based on what got returned
                this.canRead   = r[0].hasReadRights();
                // Needs m_ns and m_oe, which initSnapin sets before calling this.
                this.canModify = r[0].hasWriteRights();
        } //checkRights(...)

    /**
    * Updates the Object with any data that the PageSnapin user has entered.
    * @return whether the data was successfully saved
	* 
    */
        public boolean saveData()
        {
                // Order matters. The panel writes into the buffer, and CloseOutputStream copies
                // the bytes out and clears the stream. Only then does SaveData accept the data,
                // since it returns 1 while an output stream is open.
                boolean state  = m_runPanel.saveData(m_ioBuffer.GetOutputStream());	
	
		m_ioBuffer.CloseOutputStream();

		m_ioBuffer.SaveData();
		    // SaveData changes only the in-memory m_nsObj; update is what writes it to the
		    // namespace. A veto or SPI failure reports false whatever the panel returned.
		    try
			{
			  ((AdminNamespace) m_ns).update (m_nsObj);
			}
		    catch (SnapinVetoException e)
			{
            state = false;
			}
			catch (SPIException e)
			{
				state  = false ;
			}
		return state ;
        }


    /**
    * Gets the root (top level) Component that comprises this PageSnapin page.
    */
    public Component getPage()
    {
        return m_theRealPanel;
    }

    /**
    * Indicates whether this PageSnapin provides specialized online help.
    */
    public boolean hasHelp()
    {
        return true;
    }

    /**
    * Returns the tab name that is to be displayed for this page snapin.
    */
    public String getTabName()
    {
        return tabName;   
    }

    /**
    * Identifies the page (tab) of a PageSnapin, if it is to be sorted
    * into a specific position by the Shell.
    */
    public String getTabID()
    {
        // The tab ID is the same localized string as the tab name.
        return tabName;
    }

    /**
    * If the MenuSnapin contributes to a menu, this is the name
    * of that menu.
    */
    public String getMenuName()
    {
        return menuName;
    }

    /**
     * if the snapin can save data, return true and provide all the code for
	 * the saves, if it can not return false.
     */
    public boolean canSave()
    {
        return true;             
    }


    /**
    * Gets the name of the snapin.
    * This is how the snapin will register itself to the Shell.
    */
    public String getSnapinName()
    {
        return snapin_name;
    }

    /**
    * Gets the snapin description.
    * This is how the snapin will present itself to the Shell.
    */
    public String getSnapinDescription()
    {
        return snapin_description;
    }

    /* InitSnapinInfo
    *  Snapin initialization method for a page snapin.
    *  @return true if the snapin is supported.
    */
        public boolean initSnapin( InitSnapinInfo info )
        {
                m_info       = info;
                m_propertyBook =
                        ((PageSnapinContext)m_info.getSnapinContext()).getPropertyBook();
                m_shell = m_info.getShell();

                ObjectEntryCollection oec;

                // get the object entry collection off of the context
                oec = ((PageSnapinContext)m_info.getSnapinContext()).getObjectCollection();
                // When the context carries no objects, the shell's current tree selection is used
                // instead.
                if ( oec.hasNoElements() )
                {
                        // might have a default tree selection to use
                        oec = new DefaultObjectEntryCollection( m_shell.getTreeSelection() );
                }

                if ( !oec.hasNoElements() )
                {
                        // get first element in collection
                        m_oe = oec.getFirstElement();

                        // get namespace for this object entry
                        m_ns = ( NDSNamespace ) m_oe.getObjectType().getNamespace();

                        try
                        {
				// If the details cannot be read, the snapin reports itself unsupported and no
				// panel is built.
				m_nsObj =
                                    ((AdminNamespace)m_ns).getDetails(m_oe, m_propertyBook);
                        } //try
                        catch ( SPIException spix )
                        {
                                return false;
                        } //catch
                }
                else
                {
                        return false;
                }

                try
                {
                        // A rights failure is not fatal. Both flags stay false and the page is
                        // built read-only.
                        checkRights();
                } //try
                catch ( SPIException err )
                {
                        //just set read and modify false, will do the same error handling as NDS error
                        this.canModify = false;
                        this.canRead   = false;
                } //catch
    
                m_theRealPanel = new Panel(new BorderLayout());
                // Built after checkRights because the write permission is passed to the panel when
                // it is constructed.
                m_runPanel  = new ExecutionPanel(this,
                                                 m_propertyBook,
                                                 1026, 
                                                 canModify);
                m_theRealPanel.add("Center",  m_runPanel);
                return true;
        }

    /**
    * Terminates the snapin
    */
    public void shutdownSnapin()
    {
		// After shutdown, setActive and saveData can no longer be used on this instance.
		m_runPanel = null;
    }

}
