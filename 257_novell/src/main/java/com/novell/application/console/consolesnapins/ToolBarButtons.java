/*
 * Toolbar snapin whose single class serves seven buttons: exit, set as root, show my world, stop,
 * refresh, table of contents and find. The instance data picks the button, and setInstanceData
 * must run first because it sets the id and texts that the other methods read. initSnapin stores
 * the shell and registers selection listening for ids 1, 2 and 6. getToolBarItem builds the button
 * that selectionChanged later enables or disables, so it must run before selection events arrive.
 * Clicks go through PrivateActionListener to execute, which calls the matching shell action.
 */
package com.novell.application.console.consolesnapins;

import com.novell.application.console.shell.D;
import com.novell.application.console.shell.ShellStubs;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
* Toolbar buttons
*/

public class ToolBarButtons implements ToolBarSnapin, Template, ShellSelectionListener
{
    private Shell shell;
    /**
     * Holds the button last returned by getToolBarItem. selectionChanged changes only this
     * instance's enabled state.
     */
    private NonFocusButton comp;

    private String SNAPIN_NAME;
    private String SNAPIN_DESCRIPTION;
    private String BUTTON_TOOL_TIP;
    private String IMAGE_BUTTON_KEY_NAME;
    
    /**
     * Cases 1, 2, 3 and 6 set this to false, so those buttons start disabled until a selection
     * event or the shell enables them.
     */
    private boolean ENABLE_INITIALLY = true;

    private long id; //toolbar button id

    
    public ToolBarButtons()
    {
    }
    
    public void setInstanceData(Object o)
    {
        // The instance data must be a String holding a decimal number, or the cast or parseLong
        // throws. An id outside 0 to 6 matches no case and leaves the name, description, tooltip
        // and image key null.
        id = Long.parseLong((String)o);
                
        switch((int)id)
        {
            case 0:         //exit
                SNAPIN_NAME = ConsoleResources.getString("ExitButtonNameKey");
                SNAPIN_DESCRIPTION = ConsoleResources.getString("ExitButtonDescriptionKey");
                BUTTON_TOOL_TIP = ConsoleResources.getString("ExitButtonTooltipKey");
                IMAGE_BUTTON_KEY_NAME = "ConsoleExitButton.gif";
                break;              
            case 1:         //setAsRoot
                SNAPIN_NAME = ConsoleResources.getString("SetAsRootButtonNameKey");
                SNAPIN_DESCRIPTION = ConsoleResources.getString("SetAsRootButtonDescriptionKey");
                BUTTON_TOOL_TIP = ConsoleResources.getString("SetAsRootButtonTooltipKey");
                IMAGE_BUTTON_KEY_NAME = "ConsoleSetAsRootButton.gif";
                ENABLE_INITIALLY = false;
                break;
            case 2:         //showMyWorld
                SNAPIN_NAME = ConsoleResources.getString("ShowMyWorldButtonNameKey");
                SNAPIN_DESCRIPTION = ConsoleResources.getString("ShowMyWorldButtonDescriptionKey");
                BUTTON_TOOL_TIP = ConsoleResources.getString("ShowMyWorldButtonTooltipKey");
                IMAGE_BUTTON_KEY_NAME = "ConsoleShowMyWorldButton.gif";
                ENABLE_INITIALLY = false;
                break;                      
            case 3:         //stop any background tasks
                SNAPIN_NAME = ConsoleResources.getString("StopButtonNameKey");
                SNAPIN_DESCRIPTION = ConsoleResources.getString("StopButtonDescriptionKey");
                BUTTON_TOOL_TIP = ConsoleResources.getString("StopButtonTooltipKey");
                IMAGE_BUTTON_KEY_NAME = "ConsoleStopButton.gif";
                ENABLE_INITIALLY = false;
                break;
            case 4:         //refresh
                SNAPIN_NAME = ConsoleResources.getString("RefreshButtonNameKey");
                SNAPIN_DESCRIPTION = ConsoleResources.getString("RefreshButtonDescriptionKey");
                BUTTON_TOOL_TIP = ConsoleResources.getString("RefreshButtonTooltipKey");
                IMAGE_BUTTON_KEY_NAME = "ConsoleRefreshButton.gif";
                break;
            case 5:         //table of contents
                SNAPIN_NAME = ConsoleResources.getString("TableOfContentsButtonNameKey");
                SNAPIN_DESCRIPTION = ConsoleResources.getString("TableOfContentsButtonDescriptionKey");
                BUTTON_TOOL_TIP = ConsoleResources.getString("TableOfContentsButtonTooltipKey");
                IMAGE_BUTTON_KEY_NAME = "ConsoleTableOfContentsButton.gif";
                break;
            case 6:         //find button
                SNAPIN_NAME = ConsoleResources.getString("FindButtonNameKey");
                SNAPIN_DESCRIPTION = ConsoleResources.getString("FindButtonDescriptionKey");
                BUTTON_TOOL_TIP = ConsoleResources.getString("FindButtonTooltipKey");
                IMAGE_BUTTON_KEY_NAME = "ConsoleFindButton.gif";
                ENABLE_INITIALLY = false;
        }
    }


    /**
     * Dispatches on the same id as setInstanceData. After a refresh it also has the stop button's
     * state updated through ShellStubs.
     */
    protected void execute(ActionEvent e)
    {        
        switch((int)id)
        {
            case 0:         //exit
                shell.exit(0);
                break;
            case 1:         //setAsRoot
                shell.setCurrentSelectionAsRoot();
                break;
            case 2:         //showMyWorld
                shell.setMyWorldAsRoot();
                break;                      
            case 3:         //stop any background tasks
                shell.stopBusyObjects();
                break;
            case 4:         //refresh
                shell.doRefresh();
                updateStopButtonState();                
                break;
            case 5:         //table of contents
                shell.launchHelp("Novell_SharedHelp");
                break;
            case 6:         //find button
                shell.launchFind(null);
                break;
        }
    }

    private void updateStopButtonState()
    {
        ShellStubs.updateStopButtonState();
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
     * The shell must be stored here before getToolBarItem runs, because that method uses it for
     * the stop button. Only the ids whose state depends on the selection listen for selection
     * events.
     */
    public boolean initSnapin(InitSnapinInfo info)
    {
        shell = info.getShell();
        if(id==1 || id==2 || id==6)
        {            
            shell.addShellSelectionListener(this);
        }
        return true;
    }

    /**
     * Removes the listener for exactly the ids that initSnapin registered.
     */
    public void shutdownSnapin()
    {
        if(id==1 || id==2 || id==6)
        {            
            shell.removeShellSelectionListener(this);
        }
    }

    /**
     * Each call creates a new 28x28 button and replaces comp. For id 3 the button is handed to the
     * shell with setStopButton, since it starts disabled and is enabled from outside this class.
     */
    public Component getToolBarItem()
    {
        comp = new NonFocusButton(getIcon());
        comp.setPreferredSize(new Dimension(28,28));
        comp.setToolTipText(BUTTON_TOOL_TIP);
        comp.addActionListener(new PrivateActionListener());
        if(id==3)
            shell.setStopButton(comp);
        comp.setEnabled(ENABLE_INITIALLY);
        return comp;
    }

    /**
     * When the image cannot be loaded, a debug message naming the snapin is written before the
     * icon is built.
     */
    private Icon getIcon()
    {
        Image i = ConsoleResources.getImage(IMAGE_BUTTON_KEY_NAME);
        if(i==null)
            D.out(new StringBuffer("Error loading image for console snapin toolbar button ").append(getSnapinName()).toString());
        return new ImageIcon(i);
    }



    /**
     * The enabled state depends on the id and on the event's focus state. Ids 0, 3, 4 and 5 never
     * register, and the switch ignores them.
     */
    public void selectionChanged(ShellSelectionEvent event)
    {
        ObjectEntryCollection selection = event.getObjectCollection();
        switch((int)id)
        {
            case 1:         //setAsRoot
                // With focus state 1 the button is enabled, including for an empty selection,
                // unless the first selected entry's name equals the literal tested below.
                if(event.getFocusState()==1)
                {
                    if(selection.hasNoElements())
                        comp.setEnabled(true);
                    else if(selection.getFirstElement().getName().equals("@My World!"))
                        comp.setEnabled(false);
                    else
                        comp.setEnabled(true);
                }
                else
                {
                    // For any other focus state, the button is enabled only when exactly one entry
                    // is selected and its type is a container.
                    if(!selection.hasSingleElement())
                        comp.setEnabled(false);
                    else if(selection.getFirstElement().getObjectType().isContainer())
                        comp.setEnabled(true);
                    else 
                        comp.setEnabled(false);
                }
                break;
            case 2:         //showMyWorld
                // Enabled only while the shell reports that the tree has been re-rooted.
                if(shell.isTreeReRooted())
                    comp.setEnabled(true);
                else
                    comp.setEnabled(false);
                break;                      
            case 6:
                // Only focus state 1 updates the find button; other states leave it as it is. It
                // uses the shell's tree selection rather than the event's collection. Example: a
                // non-container entry of type T in namespace N looks for result-modifier snapins
                // scoped to N and T, while a container looks in N alone.
                if(event.getFocusState()==1)
                //enable,disable the find button if a find panel for the selected item exists
                {
                    //we need to infer the type filter from the context of what was selected.
                    ObjectEntry selected = shell.getTreeSelection();
                    String namespaceUID = selected.getNamespaceUniqueID();
                    //if it is a container we filter by namespace, if not by namespace and type
                    Snapin[] snapins = null;
                    if(!selected.getObjectType().isContainer())
                    {
                        String selectedTypeName = selected.getObjectType().getName();
                        snapins = shell.loadSnapins(new NamespaceTypeScope(Shell.SNAPIN_RESULTMODIFIER,namespaceUID,selectedTypeName));
                    }
                    else
                        snapins = shell.loadSnapins(new NamespaceScope(Shell.SNAPIN_RESULTMODIFIER,namespaceUID));

                    // With no matching result-modifier snapin the button is disabled. The return
                    // has the same effect as reaching the break.
                    if(snapins.length<1)
                    {
                        comp.setEnabled(false);
                        return;
                    }

                
                    comp.setEnabled(true);
                }
                break;
        }
    }
    

    /**
     * Forwards clicks to execute, which reads the id of the enclosing ToolBarButtons instance.
     */
    private class PrivateActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            execute(e);
        }
    }
}
