/*
 * Translates between a SimpleResultModifierPanel and a ResultModifier that holds a sort key, a
 * sort order and one name/type filter, and opens help for the panel's active tab. initSnapin must
 * run first: it caches the shell, the GUI type, the parent window, and the tree selection with its
 * namespace ID. getUIComponent then builds the panel, seeded with the caller's modifier or the
 * default one. buildResultModifier reads the panel's choices back into a new modifier, and
 * showHelp reads the panel's selected tab, so both depend on a panel having been built.
 */
package com.novell.application.console.consolesnapins;

import com.novell.application.console.shell.D;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.ResultModifierSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.ResultModifierSnapinContext;

import java.awt.Component;
import java.awt.Window;

/**
 * ResultModifierSnapin class.
 */
public class DefaultResultModifierSnapin implements ResultModifierSnapin
{
    /**
     * Some defaults to make the namespace clear
     */
	private static final String SNAPIN_NAME = ConsoleResources.getString("DefaultResultModifierNameKey");
	private static final String SNAPIN_DESCRIPTION = ConsoleResources.getString("DefaultResultModifierDescriptionKey");
	/**
	 * Used as the name of the default modifier and as the prefix of every built modifier's name.
	 */
	private static final String DEFAULT_NAME = "Default";
    private static final String HELPSET_NAME = "novellconsoleone.hs";
    /**
     * Help topic IDs passed to launchHelp with HELPSET_NAME; showHelp chooses one from the GUI
     * type and the active tab.
     */
    private static final String FINDNAMEID = "findname";		     // find dlg, first tab
    private static final String FINDSORTID = "findsort"; 	         // find dlg, second tab
    private static final String FILTERNAMEID = "filtername";		 // filter dlg, first tab
    private static final String FILTERSORTID = "filtersort"; 	     // filter dlg, second tab
		
    /**
     * Handle on the shell
     */
    private Shell m_theShell = null;
		
    private InitSnapinInfo m_info = null;
		
    /**
     * cache the component
     */
    private SimpleResultModifierPanel m_theUIComponent = null;
		
    private Object m_userObject = null;
		
    /**
     * keep track of the underlying namespace
     */
    private String m_theNamespace = null;
	
    /**
     * The key data structure for translating back and forth from UI to resultmodifier
     */
    private ResultModifier m_resultModifier = null;
	
    /**
     * The default result modifier to return to shell
     */
    private ResultModifier m_defaultResultModifier = null;
		
    /**
     * The context for this snapin
     */
    private ObjectEntry m_oeContext = null;

    /**
     * GUI type for this snapin
     */
    private int m_guiType;
    
    /**
     * The parent window of this snapin instance
     */
    private Window m_parentWindow;
     
    public DefaultResultModifierSnapin()
    {
    }
    
    public boolean initSnapin(InitSnapinInfo info)
    {
        m_info = info;	      
        // The snapin context must be a ResultModifierSnapinContext, or this cast throws
        // ClassCastException.
        m_guiType = ( (ResultModifierSnapinContext)info.getSnapinContext() ).getGuiType();
        m_userObject = ( (ResultModifierSnapinContext)info.getSnapinContext() ).getUserObject();
        m_parentWindow = ( (ResultModifierSnapinContext)info.getSnapinContext() ).getParentWindow();
        m_theShell = info.getShell();
        m_defaultResultModifier = new ResultModifier(DEFAULT_NAME);
        // Clearing the panel makes buildResultModifier return the default modifier until
        // getUIComponent builds a new panel.
        m_resultModifier = null;
        m_theUIComponent = null;
        // Until getUIComponent supplies a context, the shell's tree selection is the context, and
        // its namespace ID goes into built modifier names.
        m_oeContext = m_theShell.getTreeSelection();
        m_theNamespace = m_oeContext.getNamespaceUniqueID();
        return true;
    }
    
    public void shutdownSnapin()
    {
        // nothing to do really
    }
        
    public String getSnapinName()
    {
        return SNAPIN_NAME;
    }
    
    public String getSnapinDescription()
    {
        return SNAPIN_DESCRIPTION;        
    }
   
    /**
     * With no panel, this returns the same default instance on every call. Otherwise it makes a
     * new modifier on each call, named DEFAULT_NAME, a colon and the namespace ID (for a namespace
     * ID "X", "Default:X"), with the panel's sort key, sort order, and a single filter entry of
     * name filter plus type selections.
     */
    public ResultModifier buildResultModifier()
    {
        // no comp, no resmod
        if (m_theUIComponent==null)
            // but supply the default
            return m_defaultResultModifier;
            
        // config meaningful name of result modifier	
        m_resultModifier = new ResultModifier(DEFAULT_NAME+":"+m_theNamespace);
        
        SimpleResultModifierPanel p = m_theUIComponent;		
	    
        m_resultModifier.setSortByKey(p.getSortBySelection());
        m_resultModifier.setSortOrderKey(p.getSortOrderSelection());
	   		   				
        // transfer name filter
        m_resultModifier.addFilter(new ResultModifierFilterEntry(p.getNameFilter(),p.getTypeFilterSelections()));
            
        // done
        return m_resultModifier;
    }
    
	public Component getUIComponent(ObjectEntry oeContext, ResultModifier resultModifier)
	{
		// A null context falls back to the tree selection for m_oeContext and the namespace, but
		// the panel below is still given the oeContext argument exactly as passed.
		if (oeContext == null)
		{
			m_oeContext = m_theShell.getTreeSelection();
			m_theNamespace = m_oeContext.getNamespaceUniqueID();
		}
		else
		{
			m_oeContext = oeContext;
			m_theNamespace = oeContext.getNamespace().getUniqueID();
		}
		
		m_resultModifier = resultModifier;		
	   		
		// With no modifier passed, the panel starts from the default modifier, and
		// m_resultModifier stays null until buildResultModifier sets it.
		if (resultModifier != null)
            m_theUIComponent = new SimpleResultModifierPanel(m_theShell,oeContext,m_resultModifier);
        else
            m_theUIComponent = new SimpleResultModifierPanel(m_theShell,oeContext,m_defaultResultModifier);

        return m_theUIComponent;		
	}
	
	public ObjectEntry getCurrentContext()
	{
		// Lazily falls back to the shell's tree selection when no context has been set.
		if (m_oeContext == null)
			m_oeContext = m_theShell.getTreeSelection();
			
		return m_oeContext;
	}

    public boolean hasHelp()
    {
        return true;
    }

    /**
     * GUI type 1 selects the filter topics and any other value selects the find topics; tab 0 maps
     * to the name topic and tab 1 to the sort topic. For example, GUI type 1 with tab 1 opens
     * "filtersort". A panel must exist, since its selected tab is read first.
     */
    public void showHelp()
    {
        // show the search/filter dialog help for the active tab
        int activeTab = m_theUIComponent.getSelectedTab();
        
        // GUI type 1 is the filter dialog
        if (m_guiType == 1 )
        {
            switch (activeTab)
            {
                case 0:
                    m_theShell.launchHelp(HELPSET_NAME, FILTERNAMEID, m_parentWindow);
                    break;
    
                case 1:
                    m_theShell.launchHelp(HELPSET_NAME, FILTERSORTID, m_parentWindow);
                    break;
    
                // Any tab other than 0 or 1 opens no help; the tab number is only logged.
                default:
                    D.out("DefaultResultModifierSnapin: Search dlg active tab = " + activeTab);
                    break;
            }
        }
        else
        {               
            switch (activeTab)
            {
                case 0:
                    m_theShell.launchHelp(HELPSET_NAME, FINDNAMEID, m_parentWindow);
                    break;
    
                case 1:
                    m_theShell.launchHelp(HELPSET_NAME, FINDSORTID, m_parentWindow);
                    break;
    
                default:
                    D.out("DefaultResultModifierSnapin: Find dlg active tab = " + activeTab);
                    break;
            }
        }
    }
}
