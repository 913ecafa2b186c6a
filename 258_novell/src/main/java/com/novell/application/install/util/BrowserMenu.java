/*
 * Builds a right-click popup menu for a browser node and carries out the item the user picks.
 * showMenu must run first: it clears old items, stores the browsable and its browser, keeps the
 * browsable either as a FileLocation or as an NDSLocation, and adds two items whose labels depend
 * on the node's type. actionPerformed asks for the type again. The first item creates a folder or
 * container, and the second deletes it or reconnects a tree. The browser node is updated after
 * each change.
 */
package com.novell.application.install.util;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

public class BrowserMenu extends JPopupMenu implements ActionListener, MenuPrompter

{
	/**
	 * These codes are compared with the NDSDialog action code and returned by showDialog.
	 */
	public static int OK_BUTTON = 1;
	public static int CANCEL_BUTTON = 2;
	JFrame thisframe;
	Component dlog;
	JMenuItem item1, item2;
	Browsable browsable;
	Browser thisbrowser;
	/**
	 * Only one of nds and fileLoc is assigned by each showMenu call; the other keeps whatever an
	 * earlier call left.
	 */
	NDSLocation nds;
	FileLocation fileLoc;
	/**
	 * containerName and typestr are set by showDialog only on OK, then read when the container is
	 * created.
	 */
	String containerName;
	String typestr;
	PropertiesMsgFile mf;

	public BrowserMenu(String desc, JFrame thisframe)
	{
		super(desc);
		this.thisframe=thisframe;
		mf=new PropertiesMsgFile();
	
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source=e.getSource();
		try
		{
			String type=browsable.getType(null);
			System.out.println("Type returned is "+type+" and fileLoc is "+fileLoc);
			if (source==item1)
			{
				if (type.equalsIgnoreCase("Directory"))
				{
					// A status of 2 is handled as a cancel, so no folder is created.
					MessageBox mb=new MessageBox(thisframe,"Folder Name ","Enter the name of the folder to create: ",4,2,true);
					int status=mb.display();
					mb.dispose();
					if (status==2)
					{
						return;
					}
					browsable.createDirectory(mb.getInputText());
					thisbrowser.insertintoThisNode("Directory",mb.getInputText());
					return;
				}
				if (type.equalsIgnoreCase("Organizational Unit") || type.equalsIgnoreCase("Organization") || 
						type.equalsIgnoreCase("Locality") || type.equalsIgnoreCase("Country") ||
						type.equalsIgnoreCase("Locality") || type.equalsIgnoreCase("Tree"))
				{
					if (showDialog(type)==OK_BUTTON)
					{
						// The container uses the type chosen in the dialog, which may differ from
						// the clicked node's type; the node is inserted only when createContainer
						// returns true.
						if (this.nds.createContainer(typestr,containerName))
						{
							this.thisbrowser.insertintoThisNode(typestr,containerName);
						}
					}
					return;
				}
			}
			if (source==item2)
			{
				if (type.equalsIgnoreCase("Directory"))
				{
					// The browser node is removed only if removeDirectory returns without
					// throwing.
					this.fileLoc.removeDirectory();
					thisbrowser.removeThisNode();
				}
				else if (type.equalsIgnoreCase("Organizational Unit") || type.equalsIgnoreCase("Organization") || 
					type.equalsIgnoreCase("Locality") || type.equalsIgnoreCase("Country") ||
					type.equalsIgnoreCase("Locality"))
				{
					if (this.nds.deleteContainer())
					{
						this.thisbrowser.removeThisNode();
					}
				}
				else if (type.equalsIgnoreCase("Tree"))
				{
					// For a tree, the second item is the reconnect entry, so it forces
					// authentication again.
					this.browsable.validateAuthentication(true);
				}
			}
		}
		catch (InstallException ie)
		{
			// The two known messages are shown from the message file. Every other InstallException but
			// a cancel is shown with its own message.
			if (ie instanceof InstallBadContextException)
			{
				String msg=ie.getMessage();
				if (msg.equals("No permission"))
				{
					new MessageBox(this.thisframe,null, mf.getMessage("BrowserMenu.message2"));
				}
				else if (msg.equals("ContextNotEmpty"))
				{
					new MessageBox(this.thisframe,null, mf.getMessage("BrowserMenu.message1"));
				}
				else
				{
					new MessageBox(this.thisframe,null, msg);
				}
			}
			else if (!(ie instanceof InstallCancelException))
			{
				new MessageBox(this.thisframe,null, ie.getMessage());
			}
		}
	}

	/**
	 * On the platform's popup trigger, the menu opens at the mouse position; the event is then
	 * passed on as usual.
	 */
	public void processMouseEvent(MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			show(e.getComponent(),e.getX(),e.getY());
		}
		super.processMouseEvent(e);
	}

	/**
	 * Returns OK_BUTTON only when the dialog reports OK, and caches its name and type for
	 * actionPerformed.
	 */
	private int showDialog(String type)
	{
		NDSDialog nd;
		nd=new NDSDialog(this.thisframe);
		nd.showDialog(type);
		if (nd.getActionCode()==OK_BUTTON)
		{
			containerName=nd.getContainerName();
			typestr=nd.getTypeString();
			return OK_BUTTON;
		}
		else
		{
			return CANCEL_BUTTON;
		}
	}
	
	public void showMenu(Browsable browsable, int  x, int y, Browser thisbrowser, Component dlog )
	{
	
		this.dlog=dlog;
		// Items from the previous call are removed so the menu holds only the two built below.
		MenuElement m[]=this.getSubElements();
		for (int i=0; i < m.length; i ++)
		{
			this.remove((Component)m[i]);
		}
			
		PropertiesMsgFile mf=new PropertiesMsgFile();
			
		try
		{
			String type=browsable.getType(null);
			if (browsable instanceof FileLocation)
			{
				fileLoc=(FileLocation)browsable;
			}
			else
			{
				nds=(NDSLocation)browsable;
			}
			
			Font f=ToolKit.getDefaultToolKit().getFont();
			this.browsable=browsable;
			this.thisbrowser=thisbrowser;
			
		
				if (type.equalsIgnoreCase("Directory"))
				{
					item1= new JMenuItem(mf.getMessage("BrowserMenu.create"));
					item2= new JMenuItem(mf.getMessage("BrowserMenu.delete"));
				}
				else if (type.equalsIgnoreCase("Tree"))
				{
					// An unauthenticated tree gets no menu at all.
					if (!(browsable.isAuthenticated()))
					{
						return;
					}
					item1=new JMenuItem(mf.getMessage("BrowserMenu.createcontainer"));
					item2=new JMenuItem(mf.getMessage("BrowserMenu.reconnect"));
				}
				else if (type.equalsIgnoreCase("Organizational Unit") || type.equalsIgnoreCase("Organization") || type.equalsIgnoreCase("Country") || type.equalsIgnoreCase("Locality"))
				{
					item1= new JMenuItem(mf.getMessage("BrowserMenu.createcontainer"));
					item2= new JMenuItem(mf.getMessage("BrowserMenu.deletecontainer"));
				}
				else
				{
					// Any other node type shows no menu.
					return;
				}
				item1.setFont(f);
				item2.setFont(f);
				item1.addActionListener(this);
				item2.addActionListener(this);
			// m still lists the items that were removed, so a reused menu inserts at positions 0
			// and 1, while a first use appends.
			if (m.length>0)
			{	
				this.insert(item1,0);
				this.insert(item2,1);
			}
			else
			{
				this.add(item1);
				this.add(item2);
			}
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
			this.show(dlog,x,y);
		}
		catch (InstallException ie)
		{
			// Cancels show nothing; other install errors are shown to the user.
			if (!(ie instanceof InstallCancelException))
				new MessageBox(this.thisframe,null, ie.getMessage());
		}
	}
	/**
	 * This overload does nothing and shows no menu.
	 */
	public void showMenu(Browsable browsable, Browser thisbrowser, Component dlog )
	{
	}
	
}
