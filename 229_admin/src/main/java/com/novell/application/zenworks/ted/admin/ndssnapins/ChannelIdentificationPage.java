/*
 * Property page for a TED channel's general settings, made up of an active checkbox and a
 * description text area. checkRights must run before layoutControls, which disables each control
 * whose attribute the user cannot modify. readData then loads both values from a fresh TEDChannel
 * built from the object. Toggling the checkbox or pressing a key in the text area marks the page
 * as modified in the property book. saveData copies the values into the channel, and
 * updateTEDObjects, called by the page snapin afterwards, writes the channel back.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

final public class ChannelIdentificationPage extends AdminPage implements ActionListener, KeyListener
{
	/**
	 * Replaced on every readData, so saveData and updateTEDObjects always act on the channel from
	 * the latest read.
	 */
	private TEDChannel channel;
	private Rights[] rights;

	private NTextArea descriptionTA;
	private JCheckBox activeCB;

	public ChannelIdentificationPage(InitSnapinInfo theInfo, AdminPageSnapin theSnapin, NSObject theNsObj)
	{
		super(theInfo,theSnapin,theNsObj);
	}

	public void setActive(boolean theTF)
	{
		super.setActive(theTF);

		return;
	}

	/**
	 * Only the active checkbox is registered with this listener, so any click on it marks the page
	 * as modified.
	 */
	public void actionPerformed(ActionEvent theEvent)
	{
		Object source = theEvent.getSource();
		super.propertyBook.setModified(true,super.pageSnapin);

		return;
	}

	public String[] getHandledAttributeNames()
	{
		// The order matters: checkRights returns rights in this order, so layoutControls reads
		// rights[0] for zentedActive and rights[1] for Description.
		return new String[] { "zentedActive", "Description"};
	}

	protected void checkRights() throws SPIException
	{
		ObjectEntry objEntry = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) objEntry.getObjectType().getNamespace();
		ObjectEntry userEntry = ns.getAuthenticatedIdentity(objEntry);
		rights = ns.getPropertyEffectiveRights(objEntry,userEntry,getHandledAttributeNames());
	}

	protected void layoutControls()
	{
		this.setLayout(new BorderLayout());

		JPanel pCheckBoxes = new JPanel(new NVerticalFlowLayout(true,10));

		this.activeCB = new JCheckBox();

		if (!((NDSPropertyRights)this.rights[0]).canModify())
		{
			this.activeCB.setEnabled(false);
		}

		Loc.setText(this.activeCB,TEDSnapins.getString("activeKey"));
		
		pCheckBoxes.add(this.activeCB,"Left");

		JPanel pDescription = new JPanel(new BorderLayout(0,2));

		JLabel descriptionLabel = new JLabel();
		// Overriding the preferred size fixes the area's requested size at 300 by 75 pixels,
		// whatever text it holds.
		this.descriptionTA = new NTextArea()
		{
			public Dimension getPreferredSize()
			{
				return new Dimension(300,75);
			}
		};

		if (!((NDSPropertyRights)this.rights[1]).canModify())
		{
			this.descriptionTA.setEnabled(false);
			this.descriptionTA.setEditable(false);
			descriptionLabel.setEnabled(false);
		}

		JScrollPane tempPane = new JScrollPane(this.descriptionTA);

		Loc.setText(descriptionLabel,this.descriptionTA,TEDSnapins.getString("descriptionKey"));
		
		pDescription.add(descriptionLabel, BorderLayout.NORTH);
		pDescription.add(tempPane, BorderLayout.CENTER);

		pCheckBoxes.add(pDescription,"Left");

		this.add(pCheckBoxes, BorderLayout.CENTER);

		this.activeCB.addActionListener(this);
		this.descriptionTA.addKeyListener(this);
	}

	protected void readData()
	{
		this.channel= new TEDChannel(super.nsObj);

		try
		{
			// A read failure shows a dialog but leaves the controls as they were, while a
			// NamespaceException becomes an AdminError instead.
			this.activeCB.setSelected(this.channel.isActive());
			this.descriptionTA.setText(this.channel.getDescription());
		}
		catch(SPIException ex)
		{
			NSPIExceptionMsgBox spiEBox = new NSPIExceptionMsgBox(super.shell,ex,TEDSnapins.getString("errorReadingKey") );
			spiEBox.setVisible(true);
		}
		catch(NamespaceException ne)
		{
			ne.printStackTrace();
			throw new AdminError(0, this.getClass().getName());
		}
	}

	public boolean saveData()
	{	
		try
		{

			// The active flag is written on every save, but the description is written only when
			// the text area reports a change.
			this.channel.setActive(this.activeCB.isSelected());

			if(this.descriptionTA.isModified())
			{
				this.channel.setDescription(this.descriptionTA.getText()) ;
				// Clearing the flag stops the same text from being written again on the next save
				// unless it is edited.
				this.descriptionTA.setModified(false);
			}

			return true;
		}
		catch(SPIException ex)
		{
			NSPIExceptionMsgBox spiEBox = new NSPIExceptionMsgBox(super.shell,ex,TEDSnapins.getString("errorWritingKey") );
			spiEBox.setVisible(true);
			return false;
		}
		catch(SnapinVetoException sve)
		{
			NMsgBox vetomb = new NMsgBox(this,TEDSnapins.getString("informationKey"), TEDSnapins.getString("changesVetoedKey"), 1);
			vetomb.show();
			return false;
		}
		catch(NamespaceException ne)
		{
			ne.printStackTrace();
			throw new AdminError(0, this.getClass().getName());
		}
		catch(ComponentCreationException ce)
		{
			ce.printStackTrace();
			throw new AdminError(1, this.getClass().getName());
		}
	}

	/**
	 * Commits the values that saveData placed on the channel. A failure or veto shows a message
	 * and returns false rather than throwing.
	 */
	public boolean updateTEDObjects()
	{
		try
		{
			this.channel.update();
			return true;
		}
		catch(SPIException spie)
		{
			NSPIExceptionMsgBox nspiemb = new NSPIExceptionMsgBox(super.shell, spie, TEDSnapins.getString("errorWritingKey"));
			nspiemb.setVisible(true);
			return false;
		}
		catch(SnapinVetoException sve)
		{
			NMsgBox vetomb = new NMsgBox(this,TEDSnapins.getString("informationKey"), TEDSnapins.getString("changesVetoedKey"), 1);
			vetomb.show();
			return false;
		}
	}

	/**
	 * keyPressed fires for every key, including ones that change no text, so merely pressing a key
	 * in the description marks the page as modified.
	 */
	public void keyPressed(KeyEvent event)
	{
		super.propertyBook.setModified(true,super.pageSnapin);
	}

	public void keyReleased(KeyEvent event)
	{
		return;
	}

	public void keyTyped(KeyEvent event)
	{
		return;
	}
}
