package com.novell.admin.ndssnapins.classes.template;

import com.novell.admin.ndssnapins.rights.DirtyListener;
import com.novell.admin.ndssnapins.rights.ObjectRightsData;
import com.novell.admin.ndssnapins.rights.RightsEvent;
import com.novell.admin.ndssnapins.rights.RightsListener;
import com.novell.admin.ndssnapins.rights.rights;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Edits properties on the object privileges portion of an object rights page.
 */
public class TObjectCard extends JPanel implements ItemListener, KeyListener {

    private JCheckBox supervisorCB;
    private JCheckBox browseCB;
    private JCheckBox createCB;
    private JCheckBox renameCB;
    private JCheckBox deleteCB;
    private JCheckBox inheritableCB;
    private TPropertyRightsNode node;
    private Vector dirtyListeners;
    private Vector rightsListeners;
    private boolean dirty;

	/**
	 * Creates an instance of TObjectCard with default values.
	 */
    public TObjectCard() {
        setLayout(new NVerticalFlowLayout());

        supervisorCB = new JCheckBox(rights.getString("supervisorKey") );
        supervisorCB.addItemListener(this);
        supervisorCB.addKeyListener(this);
	supervisorCB.setBackground(UIManager.getColor("List.background"));

        browseCB = new JCheckBox(rights.getString("browseKey"));
        browseCB.addItemListener(this);
        browseCB.addKeyListener(this);
	browseCB.setBackground(UIManager.getColor("List.background"));

        createCB = new JCheckBox(rights.getString("createKey"));
        createCB.addItemListener(this);
        createCB.addKeyListener(this);
	createCB.setBackground(UIManager.getColor("List.background"));
        
        renameCB = new JCheckBox(rights.getString("renameKey"));
        renameCB.addItemListener(this);
        renameCB.addKeyListener(this);
	renameCB.setBackground(UIManager.getColor("List.background"));

        deleteCB = new JCheckBox(rights.getString("deleteKey"));
        deleteCB.addItemListener(this);
        deleteCB.addKeyListener(this);
	deleteCB.setBackground(UIManager.getColor("List.background"));

        inheritableCB = new JCheckBox();
        Loc.setText(inheritableCB,rights.getString("inheritableKey"));
        inheritableCB.addItemListener(this);
        inheritableCB.addKeyListener(this);

        rightsPanel = new RightsPanel( this );
        rightsPanel.add( supervisorCB );
        rightsPanel.add( browseCB );
        rightsPanel.add( createCB );
        rightsPanel.add( renameCB );
        rightsPanel.add( deleteCB );

        JScrollPane scrollpane = new JScrollPane( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER ) {
	     public Dimension getPreferredSize() {
		return new Dimension( rightsPanel.getPreferredSize().width,rightsPanel.getPreferredSize().height );
	     }
	     public float getAlignmentX() {
		return 0.0f;
	     }
        };
        
        scrollpane.getViewport().add(rightsPanel);
        add(scrollpane,"Left");
        add(inheritableCB, "Left");
   }

   static class RightsPanel extends JPanel {
	private TObjectCard card;

	RightsPanel( TObjectCard card ) {
	     this.card = card;
	     setLayout(new GridLayout(5, 1));
	     setBackground( UIManager.getColor("List.background") );
   	}

  	public Insets getInsets() {
             Insets padding = super.getInsets();
             Insets updated = new Insets(padding.top, padding.left + 10, padding.bottom + 5, padding.right + 5);
             return updated;
	}
   } /* RightsPanel */

   RightsPanel rightsPanel;

	/**
	 * Adds a RightsListener object to the list of listeners for this card.
	 */
   public void addRightsListener(RightsListener l) {
        if (rightsListeners == null)
            rightsListeners = new Vector();
        if (!rightsListeners.contains(l))
            rightsListeners.addElement(l);
    }
	/**
	 * Removes a RightsListener object from the list of listeners for this card.
	 */
   public void removeRightsListener(RightsListener l) {
        if (rightsListeners != null) {
            if (rightsListeners.contains(l))
              rightsListeners.removeElement(l);
        }
   }
	/**
	 * Adds a DirtyListener object to the list of listeners for this card.
	 */
   public void addDirtyListener(DirtyListener l) {
        if (dirtyListeners == null)
            dirtyListeners = new Vector();
        if (!dirtyListeners.contains(l))
            dirtyListeners.addElement(l);
    }
	/**
	 * Removes a DirtyListener object from the list of listeners for this card.
	 */
    public void removeDirtyListener(DirtyListener l) {
        if (dirtyListeners != null) {
            if (dirtyListeners.contains(l))
              dirtyListeners.removeElement(l);
        }
    }
	/**
	 * Method needed because of KeyListener.
	 */
    public void keyPressed(java.awt.event.KeyEvent e) {
    }
	/**
	 * Method needed because of KeyListener.
	 */
    public void keyTyped(java.awt.event.KeyEvent e) {
    }
	/**
	 * Method to capture the key released event and pass it on to the rights listeners.
	 */
   public void keyReleased(java.awt.event.KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        dispatchRightsEvent(e.VK_ESCAPE);
      }
      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          dispatchRightsEvent(e.VK_ENTER);
      }
   }
	/**
	 * Method to notify the set of dirty listeners that this card has changed data on it.
	 */
   public void dispatchDirtyEvent()
	{
		if (dirtyListeners != null)
		{
			for (Enumeration e = dirtyListeners.elements(); e.hasMoreElements() ;)
			{
				EventObject eObj = new EventObject(this);
				((DirtyListener)e.nextElement()).itemDirtied(eObj);
			}
		}
    }
	/**
	 * Method to dispatch rights events that the object rights page needs to process.
	 */
    public void dispatchRightsEvent(int code)
	{
		if (rightsListeners != null)
		{
			for (Enumeration e = rightsListeners.elements(); e.hasMoreElements() ;)
			{
				RightsEvent rEvent = new RightsEvent(code, this);
				((RightsListener)e.nextElement()).processRightsEvent(rEvent);
			}
		}
    }
	/**
	 * Method to process the item change event fired when one of the card's rights properties is modified.
	 */
   public void itemStateChanged(ItemEvent p)
	{

      if ( p.getSource() == supervisorCB )
      {
         supervisorPressed();
      }
      else if ( p.getSource() == browseCB )
      {
         browsePressed();
      }
      else if ( p.getSource() == createCB )
      {
         createPressed();
      }
      else if (p.getSource() == renameCB )
      {
         renamePressed();
      }
      else if ( p.getSource() == deleteCB )
      {
         deletePressed();
      }
      else if ( p.getSource() == inheritableCB )
      {
         inheritablePressed();
      }

   }
    /**
	 * Retrieves the property rights for the node selected.
	 */
   public void setPrivileges(TPropertyRightsNode node, boolean readOnly)
	{
		this.node = node;
		dirty = false;
		supervisorCB.removeItemListener(this);
		browseCB.removeItemListener(this);
		createCB.removeItemListener(this);
		renameCB.removeItemListener(this);
		deleteCB.removeItemListener(this);
		inheritableCB.removeItemListener(this);

		supervisorCB.setSelected(false);
		browseCB.setSelected(false);
		createCB.setSelected(false);
		renameCB.setSelected(false);
		deleteCB.setSelected(false);
		inheritableCB.setSelected(false);

		supervisorCB.setEnabled(true);
		browseCB.setEnabled(true);
		createCB.setEnabled(true);
		renameCB.setEnabled(true);
		deleteCB.setEnabled(true);
		inheritableCB.setEnabled(true);

		if ((node.getData().getRights() & 0x10) ==
			0x10)
		{
			supervisorCB.setSelected(true);
		}
		if ((node.getData().getRights() & 0x01) ==
			0x01)
		{
			browseCB.setSelected(true);
		}
		if ((node.getData().getRights() & 0x02) ==
			0x02)
		{
			createCB.setSelected(true);
		}
		if ((node.getData().getRights() & 0x08) ==
			0x08)
		{
			renameCB.setSelected(true);
		}
		if ((node.getData().getRights() & 0x04) ==
			0x04)
		{
			deleteCB.setSelected(true);
		}
		if ((node.getData().getRights() & 0x40) == 0)
		{
			inheritableCB.setSelected(true);
		}

		if (readOnly)
		{
			supervisorCB.setEnabled(false);
			browseCB.setEnabled(false);
			createCB.setEnabled(false);
			renameCB.setEnabled(false);
			deleteCB.setEnabled(false);
			inheritableCB.setEnabled(false);
		}
		if (node.getOwnerList().getRightsObject().getNSObject().getObjectEntry().
			getObjectType().isContainer() == false)
		{
			createCB.setEnabled(false);
			inheritableCB.setSelected(false);
			inheritableCB.setEnabled(false);
		}
		supervisorCB.addItemListener(this);
		browseCB.addItemListener(this);
		createCB.addItemListener(this);
		renameCB.addItemListener(this);
		deleteCB.addItemListener(this);
		inheritableCB.addItemListener(this);
	 }
	/**
	 * Enables/disables the inheritable check box.
	 * @param value enable (true) or disable (false).
	 */
	public void setInheritableState(boolean value)
	{
		if( node.getOwnerList().getRightsObject().getNSObject().getObjectEntry().getObjectType().isContainer() == false)
		{
		}
		else
			inheritableCB.setEnabled(value);
   	}
	/**
	 * Method to process the event fired when the supervisor option is toggled.
	 */
   private void supervisorPressed()
	{
      boolean supervisorPressedIgnoreSupervisor = false;
      ((ObjectRightsData)node.getData()).setSupervisor(supervisorCB.isSelected());
      if ( supervisorCB.isSelected() == false )
      {
         if (node.getOwnerList().getTrustees().size() == 1)
         {
            if (node.getOwnerList().getRightsObject().needToPreventOrphaning(node.getOwnerList().getTrustee()))
            {
               supervisorCB.removeItemListener(this);
               ((ObjectRightsData)node.getData()).setSupervisor(true);
               supervisorCB.setSelected(true);
               supervisorCB.addItemListener(this);
               supervisorPressedIgnoreSupervisor = true;
            }
         }
      }
      if (dirty != true)
      {
         if (supervisorPressedIgnoreSupervisor != true)
         {
            dirty = true;
            node.setDirty();
            dispatchDirtyEvent();
         }
      }
   } // supervisorPressed

	/**
	 * Method to process the event fired when the browse option is toggled.
	 */
   private void browsePressed()
	{
		((ObjectRightsData)node.getData()).setBrowse(browseCB.isSelected());
		if (!dirty)
		{
			dirty = true;
			node.setDirty();
			dispatchDirtyEvent();
		}
   }

	/**
	 * Method to process the event fired when the create option is toggled.
	 */
   private void createPressed()
	{
		((ObjectRightsData)node.getData()).setAdd(createCB.isSelected());
		if (!dirty)
		{
			dirty = true;
			node.setDirty();
			dispatchDirtyEvent();
		}
   }

	/**
	 * Method to process the event fired when the rename option is toggled.
	 */
   private void renamePressed()
	{
		((ObjectRightsData)node.getData()).setRename(renameCB.isSelected());
		if (!dirty)
		{
			dirty = true;
			node.setDirty();
			dispatchDirtyEvent();
		}
   }

	/**
	 * Method to process the event fired when the delete option is toggled.
	 */
   private void deletePressed()
	{
		((ObjectRightsData)node.getData()).setDelete(deleteCB.isSelected());
		if (!dirty)
		{
			dirty = true;
			node.setDirty();
			dispatchDirtyEvent();
		}
   }

	/**
	 * Method to process the event fired when the inherit option is toggled.
	 * Uses the inverse logic of the "Inherit Rights" indicator.
	 */
  private void inheritablePressed()
  {
      boolean selected = inheritableCB.isSelected();
      ((ObjectRightsData)node.getData()).setInheritable(inheritableCB.isSelected());
      node.changeNodeImage( selected );
      if (!dirty)
      {
         dirty = true;
         node.setDirty();
         dispatchDirtyEvent();
      }
  }
}
