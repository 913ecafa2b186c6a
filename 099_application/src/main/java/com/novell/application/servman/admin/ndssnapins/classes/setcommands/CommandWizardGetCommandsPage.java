/*
 * Wizard page that asks the agent at the address chosen on the select-server page for its settable
 * parameters, and shows them as a checkbox tree of categories and commands. Each activation
 * rebuilds the tree from GetCategories and GetParams. Commands already present in element 0 of the
 * shared commandList array are checked, and their stored values are copied onto the fresh entries.
 * The tree widgets are created once, on the first activation, and later activations only swap in
 * the new model. finish collects the checked entries into a new Vector, writes it back to
 * commandList[0] for the caller, and refuses to close when nothing is checked.
 */
package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTree;
import com.novell.application.console.widgets.NTreeNode;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.servman.services.netware.netwareinterface.NetWareInterfaceClient;
import com.novell.application.servman.services.netware.netwareinterface.NetwareInterfaceCORBAException;
import com.novell.application.servman.services.netware.netwareinterface.setParamInfo;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/*****************************************************************************
                           CommandWizardGetCommandsPage
*****************************************************************************/

final class CommandWizardGetCommandsPage extends NWizardPage
{
    private Frame                          parentFrame;
    private Shell                          shell;
    /**
     * False until the first activation has built the tree and its surrounding components; after
     * that, activations only replace the tree model.
     */
    private boolean                        loaded = false;
    private NTree                          selectedCommandCT;
    private NWrapLabel                     descriptionCL;
    private NTreeNode                      top;
    /**
     * Category nodes kept in the order GetCategories returned them, so a parameter's rCategory
     * number indexes straight into this list.
     */
    private Vector                         categories;
    /**
     * Array shared with the creator: on entry, element 0 holds the previously configured entries;
     * finish overwrites it with the checked entries.
     */
    private Vector[]                       commandList;
    private Vector                         selectedCommandList;
    /**
     * Rebuilt on each activation with every SetCommandsEntry shown in the tree, whether checked or
     * not.
     */
    private Vector                         fullCommandList;
    private Vector                         existingCommandList;
    private Hashtable                      commandDescriptions;
    private Vector                         targetServerAddresses;

    public CommandWizardGetCommandsPage(NWizard w, Vector[] commandList, 
                             Frame parentFrame, Shell shell,
                             Vector targetServerAddresses)
    {
        super(w);

        this.commandList = commandList;
        this.parentFrame = parentFrame;
        this.shell = shell;
        existingCommandList = new Vector();
        fullCommandList = new Vector();
        categories = new Vector();
        // A null element 0 means nothing was configured before, so an empty list is used and no
        // command node starts checked.
        if (commandList[0] == null)
        {
            existingCommandList=new Vector();
        }
        else
        {
            existingCommandList = commandList[0];
        }

        this.targetServerAddresses=targetServerAddresses;

        String iconPath;

        iconPath = "category.gif";
        parentIcon = uicommon.getImageIcon(iconPath);

        iconPath = "srvcmnds.gif";
        icon = uicommon.getImageIcon(iconPath);
    }

    /**
     * Icons for category nodes and command leaves, loaded once in the constructor and reused each
     * time the tree is rebuilt.
     */
    public ImageIcon parentIcon;
    public ImageIcon icon;

    /**
     * Runs on every entry to the page, in either direction, and rebuilds the whole tree each time.
     * Every return path restores the cursor saved at the start, and returns the inherited
     * onActivate result even after a failure message.
     */
    public int onActivate(int direction)
    {

        fullCommandList.removeAllElements();
        // get the current cursor
        Cursor curCursor = getCursor();

        // set a wait cursor
        setCursor(new Cursor(Cursor.WAIT_CURSOR));


        NetWareInterfaceClient interfaceClient = null;

        // Reads the static address stored by the select-server page's nextPage, so that page must
        // have found an address before this one activates.
        String ipAddress = new String(CommandWizardSelectServerPage.getIPAddress());
        try
        {
            // If the client cannot be created, no tree is built: the page keeps its previous
            // content, or stays empty on the first visit.
            interfaceClient = new NetWareInterfaceClient(ipAddress);
        }
        catch(Exception e)
        {
            (new NMsgBox(parentFrame,Res.getString("IO_EXCEPTION_ERROR"),
                         Res.getString("AGENT_NOT_FOUND"),3,null,null)).setVisible(true);
            parentFrame.requestFocus();
            setCursor(curCursor);
            return super.onActivate(direction);
        }

        //first lets try to do a getCategories call.
        top = new NTreeNode("root", parentIcon);
        String[] temp = null;

        try 
        {
            temp= interfaceClient.GetCategories();
        } 
        catch(NetwareInterfaceCORBAException e)
        {
            (new NMsgBox(parentFrame,Res.getString("CORBA_EXCEPTION_ERROR"),
                         Res.getString("NOCATEGORIES"),3,null,null)).setVisible(true);
            parentFrame.requestFocus();
            // A failed category query continues with no categories, leaving an empty tree rather
            // than aborting the page.
            temp = new String[0];
        }

        int tempLen = temp.length;
        categories.removeAllElements();
    
        for(int i=0;i<tempLen;i++)
        {
            NTreeNode nTreeNode = new NTreeNode(temp[i], parentIcon);
            categories.addElement(nTreeNode);
            top.add(nTreeNode);
        }
        
        // Second pass, run only after every category node exists, because a parameter may refer to
        // any category by index.
        for(int i=0;i<tempLen;i++)
        {
            setParamInfo[] paramInfos = null;

            try 
            {
                paramInfos = interfaceClient.GetParams(temp[i]);
            } 
            catch(NetwareInterfaceCORBAException e)
            {
                (new NMsgBox(parentFrame,Res.getString("CORBA_EXCEPTION_ERROR"),
                             Res.getString("NOPARAMETERS"),3,null,null)).setVisible(true);
                parentFrame.requestFocus();
                // A failed query for one category only drops that category's commands; the loop
                // moves on to the next name.
                paramInfos = new setParamInfo[0];
            }
        
            int pLen = paramInfos.length;
        
            for(int j=0;j<pLen;j++)
            {
                // Parameters with bit 0x02 set in rFlags are left out of both the tree and
                // fullCommandList.
                if ((paramInfos[j].rFlags & 0x02) != 0)
                    continue;

                long aLimit, bLimit, value;

                // treat the values as unsigned 32-bit numbers
                aLimit = paramInfos[j].rLowerLimit;
                // Masking keeps only the low 32 bits, so a raw -1 becomes 4294967295 instead of
                // staying negative.
                aLimit = aLimit & 0xffffffffL;

                bLimit = paramInfos[j].rUpperLimit;
                bLimit = bLimit & 0xffffffffL;

                value = paramInfos[j].rCurrentValueInt;
                value = value & 0xffffffffL;

                // First add the command to the fullList
                NTreeNode nTreeNode = (NTreeNode)categories.elementAt(paramInfos[j].rCategory);
            
                SetCommandsEntry entry = new SetCommandsEntry();
                entry.commandTakesEffect = 0;

                entry.commandName = paramInfos[j].rParameterName;
                entry.commandCategory = paramInfos[j].scanCategory;
                entry.commandType = paramInfos[j].rType;
                entry.commandTakesEffect = paramInfos[j].rFlags;
                entry.commandValueInt = value;
                entry.commandValueString = paramInfos[j].rCurrentValueString;

                entry.commandCategoryName = temp[i];
                entry.commandDescription = paramInfos[j].rParameterDescription;

                entry.commandLowerLimit = aLimit;
                entry.commandUpperLimit = bLimit;

                // Defaults for a command not configured before: set from console only. A match in
                // existingCommandList below replaces all three flags.
                entry.commandSetFromConsole = 1;
                entry.commandSetFromAutoexec = 0;
                entry.commandSetFromStartup = 0;

                fullCommandList.addElement(entry);

                //Now if this entry is already in the existingCommandList then update
                //this tree node and put a check on it

                NTreeNode nTreeNode1 = new NTreeNode(entry.commandName, icon,
                                                     entry);
                // Every existing entry with the same name is applied in turn, so with duplicate
                // names the last one's values win. Names are compared case-sensitively through
                // compareTo.
                Enumeration e1 = existingCommandList.elements();
                while (e1.hasMoreElements())
                {
                    SetCommandsEntry ob = (SetCommandsEntry) e1.nextElement();
                    String str = ob.commandName;
                    if (entry.commandName.compareTo(str) == 0)
                    {
                        // type 5 is a string-valued command
                        if (entry.commandType == 5)
                        {
                            // Only the value slot matching the type is copied; the other slot
                            // keeps what the server reported.
                            entry.commandValueString = ob.commandValueString;
                        }
                        else
                        {
                            entry.commandValueInt = ob.commandValueInt;
                        }
                        entry.commandSetFromConsole = ob.commandSetFromConsole;
                        entry.commandSetFromAutoexec = ob.commandSetFromAutoexec;
                        entry.commandSetFromStartup = ob.commandSetFromStartup;
                        // Checking the leaf makes finish pick this command up again unless the
                        // user unchecks it.
                        nTreeNode1.setChecked(true);
                    }
                }
                nTreeNode.add(nTreeNode1);
            }
        }
        //every thing is done
        //now give user a chance to select just the ones (s)he wants.
        if (loaded)
        {
             // The existing NTree, scroll pane and selection listener are reused. Swapping the
             // model replaces the previous check state with the one rebuilt above.
             selectedCommandCT.setModel(new DefaultTreeModel(top));
             setCursor(curCursor);
             return super.onActivate(direction);
        }
        loaded = true;  // We're now in the run mode

        selectedCommandCT = new NTree(top);
        selectedCommandCT.setShowsRootHandles(true);
        // Hiding the root makes the categories the top level, and root handles let each category
        // be expanded.
        selectedCommandCT.setRootVisible(false);
        selectedCommandCT.setRowHeight(17);

        // select the first visible row
        selectedCommandCT.setSelectionRow(0);
        setLayout(new BorderLayout());
        JLabel treeTitleCL = new JLabel(Res.getString("TREE_TITLE"));
        Loc.setText(treeTitleCL, selectedCommandCT, Res.getString("TREE_TITLE"));

        descriptionCL = new NWrapLabel("", false);

        JScrollPane sp = new JScrollPane();

        JComponent descriptionBox = new JScrollPane(descriptionCL,
                                     ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                     ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        descriptionBox.setBorder(new TitledBorder(Res.getString("DESC_TITLE")));
        descriptionBox.setPreferredSize(new Dimension(350,80));

        sp.getViewport().add(selectedCommandCT);
        add(treeTitleCL, BorderLayout.NORTH);
        add(sp, BorderLayout.CENTER);
        add(descriptionBox, BorderLayout.SOUTH);

        selectedCommandCT.addTreeSelectionListener(new TreeSelectionListener()
    {   
        // Shows the selected command's description. Category nodes are created without data, so
        // selecting one leaves the previous text in place.
        public void valueChanged(TreeSelectionEvent e)
            {
                // A null lead path means the selection was cleared, so there is nothing to
                // describe.
                if (e.getNewLeadSelectionPath() == null)
                    return;
                NTreeNode selectedNode = (NTreeNode)e.getNewLeadSelectionPath().
                getLastPathComponent();
                
                SetCommandsEntry entry = (SetCommandsEntry)selectedNode.getData();
                
                if (entry != null)
                {
                  descriptionCL.setText(entry.commandDescription);
                }
            }
        }
    );

  selectedCommandCT.setCheckBoxMode(true);
  
  setCursor(curCursor);
  return super.onActivate(direction);
    }
    // This method is the inherited wizard method finish(). This is where we save data.
    public boolean finish()
     {
      // Walks only two levels, root to category to command. A fresh Vector is built on each call,
      // so calling finish again after the error dialog starts from an empty list.
      selectedCommandList = new Vector();
      // Collection runs only when the root reports partial checking; otherwise the list stays
      // empty and the error dialog below is shown.
      if (top.isPartiallyChecked())
      {
        Enumeration e = ((DefaultMutableTreeNode)top).children();
       for (; e.hasMoreElements(); )
        {
          NTreeNode nTreeNode = 
            (NTreeNode) e.nextElement();
          boolean available = nTreeNode.isChecked();
          boolean partial = nTreeNode.isPartiallyChecked();
        // A fully checked category contributes all of its children without looking at each child's
        // own state. A partially checked category contributes only checked children that carry an
        // entry.
        if (available)
        {
          for (Enumeration e1 = 
            ((DefaultMutableTreeNode)nTreeNode).children(); 
            e1.hasMoreElements(); )
          {
            NTreeNode nTreeNode1 = 
              (NTreeNode) e1.nextElement();
            selectedCommandList.addElement(nTreeNode1.getData());
          }
        }
        else if (partial)
        {
          for (Enumeration e1 = 
            ((DefaultMutableTreeNode)nTreeNode).children(); 
            e1.hasMoreElements(); )
          {
            NTreeNode nTreeNode1 = 
              (NTreeNode) e1.nextElement();
            boolean available1 = nTreeNode1.isChecked();
            if (available1)
            {
              if (nTreeNode1.getData() != null)
              {
                selectedCommandList.addElement(nTreeNode1.getData());
              }
            }
          }
        }
        }
      }
commandList[0] = null;
// Writes the result into the caller's array in place, replacing the list the constructor took its
// existing entries from.
commandList[0] = selectedCommandList;
      if (selectedCommandList.size() == 0)
      {
        NDialog errFinishDlg =
         (NDialog)new NMsgBox(shell.getShellFrame(),
                 Res.getString("ERROR"),
                 Res.getString("NO_SELECTIONS"), 3, null, null);
        errFinishDlg.show();
        selectedCommandCT.requestFocus();
        // return false to keep the wizard from closing.
         return false;
       }
      return true;
    }

    public void help()
    {
        shell.launchHelp("zenforservers",
                         "commandwizardgetcommands",
                         wizard);
    }
}
