/*
 * Adds a Delete command to the console, reached from a File menu item or from the Delete key in
 * the tree and the console view; both routes end in checkObjects. checkObjects asks for
 * confirmation and then takes the namespace of the first entry. Entries outside NDS are deleted
 * one by one through deleteTheObject. For NDS, delete rights are checked first, and multiple
 * entries, partitions and NCP servers are handled separately. A selection listener keeps the menu
 * item disabled for empty selections and tree roots. initSnapin must run first, because the
 * listeners use the shell, context and frame it stores.
 */
package com.novell.admin.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;

import javax.swing.JMenuItem;

public final class DeleteObjectSnapin implements MenuSnapin,
												ShellSelectionListener,
												ActionListener,
												KeyListener
{
	/**
	 * These localized strings are read once from the snapins bundle when the class loads.
	 */
	private static final String snapinLabel = snapins.getString("DEL_SNAPIN_LABEL");
	private static final String toolTip = snapins.getString("DEL_SNAPIN_TOOLTIP");
	private static final String snapinName = snapins.getString("DEL_SNAPIN_NAME");
	private static final String snapinDescription = snapins.getString("DEL_SNAPIN_DESC");

	private static final int YES_BUTTON = 8;  //From nmsgbox
	/**
	 * Compared against the single entry's type name to send servers to DeleteServerDlg.
	 */
	private static final String NCP_SERVER = "NCP Server";

    //Menu location of snapin
    private static final String MENULOCATION = "File";

	private Shell shell;

	/**
	 * Stored by initSnapin; checkObjects uses this frame as the owner of its dialogs.
	 */
	private Frame parentFrame;
	private MenuSnapinContext context;

	/**
	 * Assigned only in getMenuItems. selectionChanged and shutdownSnapin call methods on it, so
	 * getMenuItems must have run before them.
	 */
	private JMenuItem deleteMenuItem;

	public DeleteObjectSnapin()
	{
	}

	/**
	 * Called from both the menu action and the Delete key. Nothing happens unless the Yes button
	 * of the confirmation box is pressed, and the wording depends on whether several entries are
	 * selected.
	 */
	public static void checkObjects(Shell shell, Frame parentFrame, ObjectEntryCollection oec)
	{
        DeleteServerDlg deleteServerDlg = null;
        String messageString = null;
        ObjectEntry oe = null;
        ObjectEntry theOE = null;
        ObjectEntry parentOE = null;
        boolean containers = false;
        boolean cursor = false;
        long theFlags = 0;


        // Determine whether user has rights to delete the objects
        AdminNamespace ns;
		AuthenticationNamespace au;

		oec.elements();
        //Build Message
        if(oec.hasMultipleElements())
        {
            messageString = snapins.getString("CONFIRM_MSG_PLURAL");
        }
        else
        {
            messageString = snapins.getString("CONFIRM_MSG");
        }
        oe = null;

        NMsgBox temp = new NMsgBox(parentFrame, snapins.getString("DEL_OBJECT_TITLE"), messageString ,0);
        temp.setVisible(true);
        if(temp.getPressedButton() == YES_BUTTON)
        {
            // With an empty collection, the shell's tree selection is the single entry to delete.
            if(oec == null || oec.hasNoElements())
            {
                oe = shell.getTreeSelection();
            }
            else
            {
                oe = oec.getFirstElement();
            }
            //namespace is mapped within the objectentry
            ns = (AdminNamespace) oe.getObjectType().getNamespace();

			if (!(ns instanceof NDSNamespace))
			{
                //If it's not an NDS object, just delete it.
                if(oec == null || oec.hasNoElements())
                {
                    deleteTheObject(parentFrame, oe, shell);
                }
                else
                {
                    // deleteTheObject shows its own errors without throwing, so one failed entry
                    // does not stop the loop.
                    ObjectEntryEnumeration entries = oec.elements();
                    while(entries.hasMoreElements())
                    {
                        deleteTheObject(parentFrame, entries.next(), shell);
                    }
                }

				// focus state 2: the console view has the focus
				if(shell.getFocusState() == 2)
					shell.refreshCurrentView();
				else
					shell.refreshParentTreeSelection();

				return;
			}

            try
            {
                // The NDS namespace also serves as the AuthenticationNamespace that supplies the
                // identity. Effective rights are read for the first entry only and decide for the
                // whole collection.
                NDSNamespace borTheNS = (NDSNamespace) ns;
                au = (AuthenticationNamespace) borTheNS;
                NDSObjectRights objrights  =
						(NDSObjectRights)(borTheNS.getObjectEffectiveRights( oe, au.getAuthenticatedIdentity(oe)));
                if ( objrights.hasDeleteRights())
                {
                    // For several entries nothing is deleted directly in this method. A
                    // DeleteProgressDlg is built over the collection and asked whether it holds
                    // containers, which selects the refresh below.
                    if ( oec.hasMultipleElements()) //delete multiple objects
                    {
                        // show the progress dialog
                        DeleteProgressDlg progressDlg = new DeleteProgressDlg( shell,
                                oec);
                        containers = progressDlg.containersInEnum();
                        shell.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    }
                    else //delete a single object
                    {
                        // A single entry is handled by kind. Containers that are partitions are
                        // refused with a message, non-alias NCP servers go through
                        // DeleteServerDlg, and everything else is deleted directly.
                        theOE = oe;
                        // get the object flags
                        theFlags = theOE.getObjectFlags();
                        parentOE = theOE.getParent();
                        //set the cursor to be a wait cursor
                        if (cursor == false)
                        {
                            shell.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                            cursor = true;
                        }
                        if ( theOE.getObjectType().isContainer() )
                        {
                            containers = true;
                            if ( ObjectFlags.isPartition( theFlags ) )
                            {
                                // don't delete partition, show a message
                                NMsgBox msgBox =
                                        new NMsgBox( parentFrame,
                                        snapins.getString( "DEL_OBJECT_TITLE" ),
                                        snapins.getString( "DEL_SNAPIN_PARTITION" ),
                                        3);
                                msgBox.setVisible(true);
                                //reset the cursor
                                cursor = false;
                            }
                            else
                            {
                                deleteTheObject( parentFrame, theOE, shell);
                            }
                        }
                        else if ( theOE.getObjectType().getName().equals(NCP_SERVER ))
                        {
                            // delete aliased objects directly.
                            if (ObjectFlags.isAlias(theFlags))
                            {
                                deleteTheObject( parentFrame, theOE, shell);
                            }
                            else
                            {
                                // delete an NCP Server (other than an alias)
                                deleteServerDlg =  new DeleteServerDlg( parentFrame,
									   shell, theOE);
                                deleteServerDlg.show();
                            }
                        }
                        else
                        {
                            deleteTheObject( parentFrame, theOE, shell);
                        }
                    }

                    // With the console view focused, a deletion involving containers refreshes the
                    // current tree selection, and otherwise only the current view. Otherwise the
                    // parent of the tree selection is refreshed.
                    if (shell.getFocusState() == 2)
                    {
						if (!containers )
						{
							shell.refreshCurrentView();
						}
						else
						{
							shell.refreshCurrentTreeSelection();
						}
                    }
					else
					{
						shell.refreshParentTreeSelection();
					}
						shell.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
                else
                {
                    // Without delete rights nothing is deleted or refreshed; only a message is
                    // shown.
                    NMsgBox temp2  = new NMsgBox( parentFrame,
							snapins.getString("DEL_OBJECT_TITLE"),
							snapins.getString("INCORRECT_RIGHTS"),
							3);
					temp2.setVisible(true);
                }

            }
            catch (SPIException spie)
            {
                (new NSPIExceptionMsgBox(shell, spie)).setVisible(true);
                // The cursor flag records whether the wait cursor was set, and it is restored only
                // in that case.
                if (cursor == true)
                {
                    shell.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    cursor = false;
                }
				shell.refreshParentTreeSelection();
            }
            catch (SnapinException scae)
            {
                if (scae instanceof SPIException)
                {
                    (new NSPIExceptionMsgBox(shell,(SPIException)scae)).setVisible(true);
                }
                else
                {
                    // Failures other than SPIException show their localized message, or their
                    // toString text when that is null.
                    String errMessage = scae.getLocalizedMessage();
                    if (errMessage == null)
                        errMessage = scae.toString();
                    NMsgBox errBox = new NMsgBox(parentFrame,
                            snapins.getString("DEL_OBJECT_TITLE"),
                            errMessage,
                            3);
                    errBox.setVisible(true);
                }
                // As in the SPIException handler, the cursor is restored and the parent of the
                // tree selection is refreshed.
                shell.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                cursor = false;
                shell.refreshParentTreeSelection();
            }
        }//else do nothing (didn't click Yes)
    }

    /**
     * Deletes through whichever namespace owns the entry's type, and shows errors instead of
     * throwing them. An SPIException gets a message from DEL_SNAPIN_ERROR_PATTERN with the entry's
     * name as argument 0. A veto shows its own message, or DEL_NSOBJ_VETOED when that is null.
     */
    public  static void deleteTheObject( Frame parentFrame,
			ObjectEntry oe, Shell shell)
	{
		try
		{
		   ObjectEntry theOE = oe;

		   AdminNamespace ns = (AdminNamespace)theOE.getObjectType().getNamespace();
		   ns.delete(theOE);
		}
		catch (SPIException spie)
		{
			// Display error message in
			// new message dialog
			String tmpMessage =
			   MessageFormat.format(snapins.getString("DEL_SNAPIN_ERROR_PATTERN"),(Object[])new String[]{oe.getName()});
			(new NSPIExceptionMsgBox(shell, spie, tmpMessage, 1)).setVisible(true);
		}
		catch (SnapinVetoException sve)
		{
			String tmpMessage = sve.getLocalizedMessage();
			if ( tmpMessage == null)
				tmpMessage = snapins.getString("DEL_NSOBJ_VETOED");
			NMsgBox temp = new NMsgBox(parentFrame,
									   snapins.getString("DEL_OBJECT_TITLE"),
									   tmpMessage,
									   1);

			   temp.setVisible(true);


		}
	}

	/**
	* Registers this Snapin's selection and key listeners with the shell
	* and keeps the shell, menu context and shell frame.
	*
	* @param snapininfo provides context information from the engine.
	*/
	public boolean initSnapin(InitSnapinInfo snapininfo)
	{
		shell = snapininfo.getShell();

		shell.addShellSelectionListener(this);

		// This context later supplies the collection the menu item acts on.
		context = (MenuSnapinContext)snapininfo.getSnapinContext();

		shell.addTreeKeyListener(this);
		shell.addViewKeyListener(this,"Console View");

		parentFrame = shell.getShellFrame();

		return true;
	}

	/**
	* Removes the listeners added in @c initSnapin.
	*
	* @see #initSnapin
	*/
	public void shutdownSnapin()
	{
		//Remove Snapin listeners from shell
		shell.removeShellSelectionListener(this);
		shell.removeTreeKeyListener(this);
		shell.removeViewKeyListener(this,"Console View");

		// deleteMenuItem is assigned only in getMenuItems, so shutdown assumes the menu items were
		// requested.
		deleteMenuItem.removeActionListener(this);

		return;
	}

	/**
	* Returns a short name describing this Snapin.
	*
	* @return A short name describing this Snapin.
	*/
	public String getSnapinName()
	{
		return snapinName;
	}

	/**
	* Returns a short description of this Snapin.
	*
	* @return A short description of this Snapin.
	*/
	public String getSnapinDescription()
	{
		return snapinDescription;
	}


	public JMenuItem[] getMenuItems()
	{
		JMenuItem[] jArray = new JMenuItem[1];

		// Each call creates a fresh item and replaces the stored one, so actionPerformed responds
		// only to the most recently created item.
		deleteMenuItem = new JMenuItem(snapinLabel);
		Loc.setText(deleteMenuItem,snapins.getString("DEL_SNAPIN_LABEL"));

		deleteMenuItem.addActionListener(this);
		jArray[0] = deleteMenuItem;

		deleteMenuItem.setName("Delete");

		return jArray;
	}

	/**
	* Returns the menu location of the Snapin menu item.
	*
	* @return The location in the Snapin menu.
	*/
	public String getMenuLocation()
	{
		return MENULOCATION;
	}

	public void selectionChanged(ShellSelectionEvent e)
	{
		// Only the first selected entry is checked. A container typed "Top" or "Tree Root"
		// disables the item, and so does an empty selection.
		ObjectEntryCollection theCollection = (ObjectEntryCollection)(shell.getCurrentSelections());
		if(theCollection.hasNoElements())
		{
			deleteMenuItem.setEnabled(false);
			return;
		}
		else
		{
			ObjectEntry theIndivObjEntry = theCollection.getFirstElement();
			String objType = theIndivObjEntry.getObjectType().getName();

			//Disable if container is "top" or "tree root"
			if ((theIndivObjEntry.getObjectType().isContainer()) && (( objType.equals("Top")) || (objType.equals("Tree Root"))))
			{
				deleteMenuItem.setEnabled(false);
				return;
			}
			deleteMenuItem.setEnabled(true);
		}

	}

    public void actionPerformed(ActionEvent actionEvent)
    {
        // The menu path acts on the menu context's collection, not on the shell's current
        // selections that the Delete key uses.
        if(actionEvent.getSource() == deleteMenuItem)
        {
            ObjectEntryCollection theCollection = context.getObjectCollection();
            checkObjects(shell, parentFrame, theCollection);
        }
    }

	public void keyPressed(KeyEvent k)
	{
		ObjectEntryCollection oec = null;
		String objType = null;

		// Only the Delete key acts. It is ignored for a null or empty selection, and when the
		// first entry's type is "Top" or "Tree Root", whether or not that type is a container.
		switch(k.getKeyCode())
		{
			case KeyEvent.VK_DELETE:
			{
				oec = shell.getCurrentSelections();
				if (oec != null)
				{
					if(!(oec.hasNoElements()))
					{
						ObjectEntry ent = (ObjectEntry)oec.getFirstElement();
						objType = ent.getObjectType().getName();
					}
					else
					{
						return;
					}

				}
				else
				{
					return;
				}

				if( (objType.equals("Top")) || (objType.equals("Tree Root")) )
					return;

				if(oec == null || oec.hasNoElements())
				{
					return;
				}

				checkObjects(shell, parentFrame, oec);
				return;
			}
		}
	}

	/**
	 * Invoked when a key has been released.
	 */

	public void keyReleased(KeyEvent k)
	{

	}

	/**
	 * Invoked when a key has been typed.
	 */

	public void keyTyped(KeyEvent k)
	{

	}
	// ***********************************************************************
	// END INTERFACE KeyListener
	// ***********************************************************************
}
