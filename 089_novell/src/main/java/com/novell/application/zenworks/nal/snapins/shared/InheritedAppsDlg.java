/*
 * Builds a read-only tree dialog that shows which applications a directory object inherits, and
 * where each one appears. The constructor first loads icons and localized labels, then builds the
 * empty tree in layoutControls, then fills it in readData; that order is required. readData asks
 * ZenApp for the inherited folders and adds one node per source object. Each source node gets
 * seven fixed category children, and every application is filed under each category whose bit is
 * set in its location mask. A custom renderer draws each node with its own icon and label; OK
 * closes the dialog and Help opens help.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.common.lib.exceptions.ZenAppExceptions;
import com.novell.application.zenworks.nal.common.lib.structs.Application;
import com.novell.application.zenworks.nal.common.lib.structs.Folder;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NALTree;
import com.novell.application.zenworks.nal.common.ui.NALTreeNode;
import com.novell.application.zenworks.nal.snapins.application.application;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

public class InheritedAppsDlg extends NDialog implements ActionListener
{
	private Shell			shell;
	/**
	 * Top node labelled ROOT with no icon; readData adds every source object node under it.
	 */
	private InheritTreeNode	root;
	private NALTree			tree;

	private JButton			okButton;
	
	private JButton			helpButton;

	/**
	 * Set on the first paint so that focus moves to OK only once.
	 */
	private boolean			paintCalled = false;
	
	private ObjectEntry		oe;
	
	private NDSNamespace	ns;

	/**
	 * Category icons, each paired with the category label of the same name below; readData gives
	 * each category node one icon and one label.
	 */
	private ImageIcon		launcherIcon;
	private ImageIcon		startMenuIcon;
	private ImageIcon		desktopIcon;
	private ImageIcon		systemTrayIcon;
	private ImageIcon		forceRunIcon;
	private ImageIcon		startBarIcon;
	private ImageIcon		forceCacheIcon;
	
	/**
	 * Category labels stay empty until the constructor loads them from resources, which must
	 * happen before readData builds the category nodes.
	 */
	private String LAUNCHER		= "";
	private String START_MENU	= "";
	private String DESKTOP		= "";
	private String SYSTEM_TRAY	= "";
	private String FORCE_RUN	= "";
	private String START_BAR	= "";
	private String FORCE_CACHE	= "";

	public InheritedAppsDlg(Shell s, ObjectEntry objectEntry)
	{
		super(s.getShellFrame(), "", true);

		shell = s;
		oe = objectEntry;
		// The cast requires the object's namespace to be an NDSNamespace, otherwise a
		// ClassCastException is thrown; the namespace supplies the title name and resolves names
		// in readData.
		ns = (NDSNamespace)oe.getObjectType().getNamespace();
		
		setTitle(application.getString("ID_inheritedAppsCaptionKey") + ns.getUnrootedName(oe));
		
		launcherIcon		= NALCommonUI.getImageIcon("standard.gif");
		startMenuIcon		= NALCommonUI.getImageIcon("start.gif");
		desktopIcon			= NALCommonUI.getImageIcon("desktop.gif");
		systemTrayIcon		= NALCommonUI.getImageIcon("tray.gif");
		forceRunIcon		= NALCommonUI.getImageIcon("force.gif");
		startBarIcon		= NALCommonUI.getImageIcon("sstartbar.gif");
		forceCacheIcon	    = NALCommonUI.getImageIcon("forcecache.gif");

		LAUNCHER	 = application.getString("ID_inheritLauncherKey");
		START_MENU	 = application.getString("ID_inheritStartMenuKey");
		DESKTOP		 = application.getString("ID_inheritDesktopKey");
		SYSTEM_TRAY	 = application.getString("ID_inheritSystemTrayKey");
		FORCE_RUN	 = application.getString("ID_inheritForceRunKey");
		START_BAR	 = application.getString("ID_Quick Launch");
		FORCE_CACHE	 = application.getString("ID_Force_Cache");

		// layoutControls must run first, because readData adds nodes to the root and tree that it
		// creates.
		layoutControls();

		readData();

		pack();
		// Replaces the packed size with a fixed 500 by 400 window.
		setSize(500, 400);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Lets NDialog handle the event before this dialog checks its own buttons.
		super.actionPerformed(e);
		
		Object src = e.getSource();

		if (src == okButton)
		{
			dispose();
		}
		else if (src == helpButton)
		{
			// Help leaves the dialog open; only OK disposes it.
			shell.launchHelp("novellzfdappman", "inheritapp", this);
		}	
	}

	private void layoutControls()
	{
		setLayout(new BorderLayout(0, 10));

		root = new InheritTreeNode(this, "ROOT", null);
		tree = new NALTree(root);
		// Every node put into this tree is an InheritTreeNode, which the renderer relies on when
		// it casts each value.
		tree.setCellRenderer(new InheritTreeCellRenderer(this));

		JScrollPane scroller = new JScrollPane(tree);

		super.add(scroller, BorderLayout.CENTER);

		JPanel gridPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		
		okButton = new JButton(application.getString("ID_OK"));
		okButton.addActionListener(this);

		helpButton = new JButton(application.getString("ID_HELP"));
		helpButton.addActionListener(this);

		gridPanel.add(okButton);
		gridPanel.add(helpButton);

		// The right-aligned flow keeps the equal-width grid pair of buttons at the bottom right.
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		buttonPanel.add(gridPanel);

		super.add(buttonPanel, BorderLayout.SOUTH);
	}
	
	public void paint(Graphics g)
	{
		// Set the default button that has the focus.

		if (paintCalled == false)
		{
			// Only the first paint requests focus, so later repaints do not pull focus back to OK.
			paintCalled = true;
			
			okButton.requestFocus();
		}

		super.paint(g);
	}

	private void readData()
	{
		try
		{
			// Each element is a Folder for one object the applications are inherited from, and its
			// applications are held in m_Vector.
			Vector v = ZenApp.nwappGetInheritedApps(oe);

			// A null result leaves the tree with only its root.
			if (v == null)
				return;

			for (int i = 0; i < v.size(); i++)
			{
				Folder		   f	  = (Folder)v.elementAt(i);
				// Drops the first character of the stored name; the rest is resolved relative to
				// the edited object's root and also shown as the label.
				String		   name   = f.m_Name.substring(1, f.m_Name.length());
				ObjectEntry	   thisOE = ((AdminNamespace)ns).getObjectEntry(oe.getRoot(), name);
				// The icon is looked up by object type name, so a type named User gives User.gif.
				ImageIcon	   classImage = uicommon.getImageIcon(thisOE.getObjectType().getName()+".gif");
				InheritTreeNode node	  = new InheritTreeNode(this, name, classImage);
				
				tree.addNode(root, node);
				
				// All seven categories are added under every source node, even when no application
				// ends up in them.
				InheritTreeNode launcherNode	 = new InheritTreeNode(this, LAUNCHER, launcherIcon);
				InheritTreeNode startNode		 = new InheritTreeNode(this, START_MENU, startMenuIcon);
				InheritTreeNode desktopNode		 = new InheritTreeNode(this, DESKTOP, desktopIcon);
				InheritTreeNode trayNode		 = new InheritTreeNode(this, SYSTEM_TRAY, systemTrayIcon);
				InheritTreeNode forceNode		 = new InheritTreeNode(this, FORCE_RUN, forceRunIcon);
				InheritTreeNode startBarNode     = new InheritTreeNode(this, START_BAR, startBarIcon);
				InheritTreeNode forceCacheNode   = new InheritTreeNode(this, FORCE_CACHE, forceCacheIcon);

				tree.addNode(node, launcherNode);
				tree.addNode(node, startNode);
				tree.addNode(node, desktopNode);
				tree.addNode(node, trayNode);
				tree.addNode(node, forceNode);
                tree.addNode(node, startBarNode);
                tree.addNode(node, forceCacheNode);
				
				// Applications are read from the same Folder, so each one is filed only under this
				// source's category nodes.
				Vector appsVector = f.m_Vector;
				
				for (int j = 0; j < appsVector.size(); j++)
				{
					Application app	   = (Application)appsVector.elementAt(j);
					String		appName = app.m_Name.substring(1, app.m_Name.length());
					ObjectEntry	appOE = ((AdminNamespace)ns).getObjectEntry(oe.getRoot(), appName);
					ImageIcon	appImage = uicommon.getImageIcon(appOE.getObjectType().getName()+".gif");
					// Each set bit files the application under one category: 1 launcher, 2 force
					// run, 4 start menu, 8 desktop, 0x20 system tray, 0x80 start bar, 0x100 force
					// cache. For example, 0x0D is 1+4+8 and puts the application under launcher,
					// start menu and desktop, with a separate node in each.
					long		flags = app.m_LocationMask;
					
					// Workstations list only apps with bit 0x40 set, other objects only those without it.
					
					if (oe.getObjectType().getName().equals("Workstation"))
					{
						// For a workstation, 0x4D gives the same three categories that 0x0D gives
						// other objects, while 0x0D alone adds nothing here.
						if ((flags & 0x40L) != 0L)
						{	
							if ((flags & 1L) != 0L)
							{
								InheritTreeNode appNode = new InheritTreeNode(this, appName, appImage);
								
								tree.addNode(launcherNode, appNode);
							}
							
							if ((flags & 4L) != 0L)
							{
								InheritTreeNode	appNode = new InheritTreeNode(this, appName, appImage);
													
								tree.addNode(startNode, appNode);
							}
		
							if ((flags & 8L) != 0L)
							{
								InheritTreeNode	appNode = new InheritTreeNode(this, appName, appImage);
													
								tree.addNode(desktopNode, appNode);
							}
		
							if ((flags & 0x20L) != 0L)
							{
								InheritTreeNode	appNode = new InheritTreeNode(this, appName, appImage);
													
								tree.addNode(trayNode, appNode);
							}
		
							if ((flags & 2L) != 0L)
							{
								InheritTreeNode	appNode = new InheritTreeNode(this, appName, appImage);
													
								tree.addNode(forceNode, appNode);
							}
		                    if ((flags & 0x80L) != 0L)
		                    {
		                        InheritTreeNode	appNode = new InheritTreeNode(this, appName, appImage);
		                                            
		                        tree.addNode(startBarNode, appNode);
		                    }
		                    if ((flags & 0x100L) != 0L)
		                    {
		                        InheritTreeNode	appNode = new InheritTreeNode(this, appName, appImage);
		                                            
		                        tree.addNode(forceCacheNode, appNode);
		                    }
						}
					}
					else
					{
						// This is the mirror test: for a non-workstation object, 0x4D adds nothing
						// and 0x0D adds the three categories.
						if ((flags & 0x40L) == 0L)
						{	
							if ((flags & 1L) != 0L)
							{
								InheritTreeNode appNode = new InheritTreeNode(this, appName, appImage);
							
								tree.addNode(launcherNode, appNode);
							}
						
							if ((flags & 4L) != 0L)
							{
								InheritTreeNode	appNode = new InheritTreeNode(this, appName, appImage);
											
								tree.addNode(startNode, appNode);
							}

							if ((flags & 8L) != 0L)
							{
								InheritTreeNode	appNode = new InheritTreeNode(this, appName, appImage);
											
								tree.addNode(desktopNode, appNode);
							}

							if ((flags & 0x20L) != 0L)
							{
								InheritTreeNode	appNode = new InheritTreeNode(this, appName, appImage);
											
								tree.addNode(trayNode, appNode);
							}

							if ((flags & 2L) != 0L)
							{
								InheritTreeNode	appNode = new InheritTreeNode(this, appName, appImage);
											
								tree.addNode(forceNode, appNode);
							}
		                    if ((flags & 0x80L) != 0L)
		                    {
		                        InheritTreeNode	appNode = new InheritTreeNode(this, appName, appImage);
		                                            
		                        tree.addNode(startBarNode, appNode);
		                    }
		                    if ((flags & 0x100L) != 0L)
		                    {
		                        InheritTreeNode	appNode = new InheritTreeNode(this, appName, appImage);
		                                            
		                        tree.addNode(forceCacheNode, appNode);
		                    }
						}
					}
				}
			}
		}
		catch (ZenAppExceptions e)
		{
			e.printStackTrace();
			
			NMsgBox msg = new NMsgBox(shell.getShellFrame(), application.getString("ERROR"),
									  application.getString("ID_unableToReadInheritanceKey") + "\n" + e.getMessage(),
									  3);
			
			msg.show();
		}
		catch (SPIException e)
		{
			// SPI failures, such as a failed name lookup, are shown through the console's own
			// exception box rather than the generic message box.
			NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(shell, e, application.getString("ERROR"));
			
			msg.setVisible(true);
		}
	}

	private static class InheritTreeCellRenderer extends JLabel implements TreeCellRenderer
	{
		private final InheritedAppsDlg owner;
		
		public InheritTreeCellRenderer(InheritedAppsDlg owner)
		{
			this.owner = owner;
			
			// Opaque so that the selection and list background colours set below are actually
			// painted.
			setOpaque(true);
		}

		/**
		 * One label is reused for every cell: its colours come from the look and feel's List
		 * entries, and its icon and text come from the node.
		 */
		public Component getTreeCellRendererComponent(JTree		 tree,
													  Object	 value,
													  boolean	 isSelected,
													  boolean	 expanded,
													  boolean	 leaf,
													  int		 row,
													  boolean	 hasFocus)
		{		
			if (isSelected)
			{
				setForeground(UIManager.getColor("List.selectionForeground"));
				setBackground(UIManager.getColor("List.selectionBackground"));							
			}
			else
			{
				setForeground(UIManager.getColor("List.foreground"));
				setBackground(UIManager.getColor("List.background"));
			}

			// The cast holds because the tree holds only InheritTreeNode instances; the root's
			// null icon draws as text only.
			setIcon(((InheritTreeNode)value).getImageIcon());
			setText(((InheritTreeNode)value).getName());

			return this;
		}
	}
	
	/**
	 * Pairs a display label with an icon; the label is a resolved object name, an application name
	 * or a category name.
	 */
	private static class InheritTreeNode extends NALTreeNode
	{
		private final InheritedAppsDlg owner;
		private ImageIcon			   image;
		private String				   name;

		public InheritTreeNode(InheritedAppsDlg owner, String theName, ImageIcon theImage)
		{
			this.owner = owner;
			name = theName;
			image = theImage;
		}
		
		public ImageIcon getImageIcon()
		{
			return image;	
		}
		
		public String getName()
		{
			return name;	
		}
	}
}
