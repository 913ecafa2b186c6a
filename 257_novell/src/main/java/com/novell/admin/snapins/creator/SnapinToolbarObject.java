package com.novell.admin.snapins.creator;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;

/**
 *  Toolbar snapin for the creator Object item
 *
 */
public final class SnapinToolbarObject implements ToolBarSnapin,
						ActionListener, 
						ShellSelectionListener, KeyListener
{
	////	Attributes
	
	private Shell shell;
	private JButton button;
	private boolean addRights;
	
	
	//// Public Methods

	/**
	 * Toolbar API - returns the component
	 */
	public java.awt.Component getToolBarItem()
	{
		// The button exists only after this call, and selectionChanged uses it without a null
		// check.
		button = new JButton(uicommon.getImageIcon("CreateObject.gif"));
		button.setPreferredSize(new Dimension(28,28));
		button.addActionListener(this);
		button.setToolTipText(Res.getString("NEW_OBJECT_TIP"));
		return button;
	}
		
	/**
	 * Toolbar API - name of this snapin
	 */
	public String getSnapinName()
	{
		return Res.getString("OBJECT_TB_SNAPIN_NAME");
	}
	
	/**
	 * Toolbar API - description for this snapin
	 */
	public String getSnapinDescription()
	{
		return Res.getString("OBJECT_CREATE_SNAPIN_DESC");
	}
	
	/**
	 * Toolbar API - init for this snapin
	 */
	public boolean initSnapin(InitSnapinInfo initInfo)
	{
		shell = initInfo.getShell();
		// add the key and selection listeners
		shell.addTreeKeyListener(this);
		// This view name must match the one passed to removeViewKeyListener in shutdownSnapin.
		shell.addViewKeyListener(this,"Console View");

		shell.addShellSelectionListener(this);
		return true;
	}
	
	/**
	 * Toolbar API - method to clean up
	 */
	public void shutdownSnapin()
	{
		// clean up the key and selection listeners
		shell.removeTreeKeyListener(this);
		shell.removeViewKeyListener(this,"Console View");
		shell.removeShellSelectionListener(this);
	}

	/**
	 * Button action listener
	 */
	public void actionPerformed(ActionEvent evt)
	{
		ObjectEntry oe = Util.getSelectedOE(shell);
		addRights = Util.getMappedAddRights(shell, oe);
		// A null selection or missing add rights shows a message box instead of creating anything.
		// The container check is left to the button's enabled state.
		if(addRights && oe != null)
		{
			CreatorEngine creator = new CreatorEngine(shell);
			creator.create(oe);
		}
		else
		{
			new NMsgBox(shell.getShellFrame(), Res.getString("OBJECT_TITLE"), Res.getString("NO_CREATE_RIGHTS"), 1).show();
		}
	}
	
	/**
	 * Object selection listener
	 */
	public void selectionChanged(ShellSelectionEvent evt)
	{
		// get the first object in the set
		ObjectEntryCollection oec = evt.getObjectCollection();
		ObjectEntry oe;
		// With an empty event collection, the current tree selection is used. If there is neither,
		// the button is disabled.
		if(!oec.hasNoElements())
            oe = oec.getFirstElement();
		else
		{
			if(oec.hasNoElements() && shell.getTreeSelection() != null)
				oe = shell.getTreeSelection();
			else
			{
				button.setEnabled(false);
				return;
			}			
		}
		
		// set the button properly
		if(!(oe.getNamespace() instanceof AdminNamespace))
		{
			button.setEnabled(false);
			return;
		}
		
		// only react to the focus states 1 and 2
		int it = evt.getFocusState();
		// For any other focus state, the button keeps its current enabled state.
		if( (it == 1) ||
		    (it == 2) )
		{
			if(Util.isMappedContainer(shell, oe))
			{
				button.setEnabled(true);
			}
			else
			{
				button.setEnabled(false);
			}
		}
	}
	
	/**
	 * Implementation of method from KeyListener
	 */
	public void keyTyped(KeyEvent evt)
	{
		
	}
	
	/**
	 * Implementation of method from KeyListener
	 */
	public void keyReleased(KeyEvent evt)
	{
		
	}
		
	/**
	 * Implementation of method from KeyListener
	 */
	public void keyPressed(KeyEvent evt)
	{
		switch(evt.getKeyCode())
		{
			// Insert creates only when the selection is a mapped container and add rights exist.
			// Otherwise it does nothing and, unlike the button, shows no message.
			case KeyEvent.VK_INSERT:
				ObjectEntry oe = Util.getSelectedOE(shell);
				boolean mapCont =
                    Util.isMappedContainer(shell, oe);
				boolean addRights =
                    Util.getMappedAddRights(shell, oe);
				if(mapCont && addRights)
				{
					CreatorEngine creator = new CreatorEngine(shell);
					creator.create(oe);
				}
				break;
		}
	}
	
}
