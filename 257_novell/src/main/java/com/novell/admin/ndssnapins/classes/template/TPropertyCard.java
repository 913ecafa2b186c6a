package com.novell.admin.ndssnapins.classes.template;

import com.novell.admin.ndssnapins.rights.DirtyListener;
import com.novell.admin.ndssnapins.rights.PropertyRightsData;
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
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Edits properties on the property privileges portion of an property rights page.
 */
public class TPropertyCard extends JPanel implements ItemListener, KeyListener {

   private JCheckBox supervisorCB;
   private JCheckBox compareCB;
   private JCheckBox readCB;
   private JCheckBox writeCB;
   private JCheckBox selfCB;
   private JCheckBox inheritableCB;
   private TPropertyRightsNode node;
   private Vector dirtyListeners;
   private Vector rightsListeners;
   private boolean dirty;

	/**
	 * Creates an instance of TPropertyCard with default values.
	 */
   public TPropertyCard()
	{
      setLayout(new NVerticalFlowLayout());

      supervisorCB = new JCheckBox(rights.getString("supervisorKey"));
      supervisorCB.addItemListener(this);
      supervisorCB.addKeyListener(this);
      supervisorCB.setBackground(UIManager.getColor("List.background"));

      compareCB = new JCheckBox(rights.getString("compareKey"));
      compareCB.addItemListener(this);
      compareCB.addKeyListener(this);
      compareCB.setBackground(UIManager.getColor("List.background"));

      readCB = new JCheckBox(rights.getString("readKey"));
      readCB.addItemListener(this);
      readCB.addKeyListener(this);
      readCB.setBackground(UIManager.getColor("List.background"));

      writeCB = new JCheckBox(rights.getString("writeKey"));
      writeCB.addItemListener(this);
      writeCB.addKeyListener(this);
      writeCB.setBackground(UIManager.getColor("List.background"));

      selfCB = new JCheckBox(rights.getString("addSelfKey"));
      selfCB.addItemListener(this);
      selfCB.addKeyListener(this);
      selfCB.setBackground(UIManager.getColor("List.background"));

      inheritableCB = new JCheckBox();
      Loc.setText(inheritableCB,rights.getString("inheritableKey"));
      inheritableCB.addItemListener(this);
      inheritableCB.addKeyListener(this);

      rightsPanel = new RightsPanel( this );
      rightsPanel.add( supervisorCB );
      rightsPanel.add( compareCB );
      rightsPanel.add( readCB );
      rightsPanel.add( writeCB );
      rightsPanel.add( selfCB );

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
	private TPropertyCard card;

	RightsPanel( TPropertyCard card ) {
	    this.card = card; 
	    setLayout( new GridLayout(5, 1)); 
	    setBackground( UIManager.getColor("List.background") );
   	}

   	public Insets getInsets() {
           Insets padding = super.getInsets(); 
           Insets updated = new Insets(padding.top, padding.left + 10, padding.bottom + 5, padding.right + 5);
           return updated;
    	}

    } // rightsPanel

    RightsPanel rightsPanel;

	/**
	 * Adds a RightsListener object to the list of listeners for this card.
	 */
    public void addRightsListener(RightsListener l)
	{
        if (rightsListeners == null)
            rightsListeners = new Vector();
        if (!rightsListeners.contains(l))
            rightsListeners.addElement(l);
    }
	/**
	 * Removes a RightsListener object from the list of listeners for this card.
	 */
    public void removeRightsListener(RightsListener l)
	{
        if (rightsListeners != null)
		{
            if (rightsListeners.contains(l))
              rightsListeners.removeElement(l);
        }
    }

	/**
	 * Adds a DirtyListener object to the list of listeners for this card.
	 */
    public void addDirtyListener(DirtyListener l)
	{
        if (dirtyListeners == null)
            dirtyListeners = new Vector();
        if (!dirtyListeners.contains(l))
            dirtyListeners.addElement(l);
    }
	/**
	 * Removes a DirtyListener object from the list of listeners for this card.
	 */
    public void removeDirtyListener(DirtyListener l)
	{
        if (dirtyListeners != null)
		{
            if (dirtyListeners.contains(l))
            dirtyListeners.removeElement(l);
        }
    }

	/**
	 * Method needed because of KeyListener.
	 */
    public void keyPressed(java.awt.event.KeyEvent e)
	{
    }
	/**
	 * Method needed because of KeyListener.
	 */
    public void keyTyped(java.awt.event.KeyEvent e)
	{
    }

	/**
	 * Method to capture the key released event and pass it on to the rights listeners.
	 */
    public void keyReleased(java.awt.event.KeyEvent e)
	{
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
            dispatchRightsEvent(e.VK_ESCAPE);
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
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
            for (java.util.Enumeration e = dirtyListeners.elements(); e.hasMoreElements() ;)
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
        if (rightsListeners != null )
		{
            for (java.util.Enumeration e = rightsListeners.elements(); e.hasMoreElements() ;)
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
        if (p.getSource() == supervisorCB )
		{
            supervisorPressed();
        }
        else if (p.getSource() == compareCB )
		{
            comparePressed();
        }
        else if (p.getSource() == readCB )
		{
            readPressed();
        }
        else if (p.getSource() == writeCB )
		{
            writePressed();
        }
        else if (p.getSource() == selfCB )
		{
            selfPressed();
        }
        else if  (p.getSource() == inheritableCB )
		{
            inheritablePressed();
        }
    }

	/**
	 * Retrieves the property rights for the node selected.
	 */
    public void setPrivileges( TPropertyRightsNode node , boolean readOnly)
	{
		this.node = node;
		dirty = false;
		supervisorCB.removeItemListener(this);
		compareCB.removeItemListener(this);
		readCB.removeItemListener(this);
		writeCB.removeItemListener(this);
		selfCB.removeItemListener(this);
		inheritableCB.removeItemListener(this);

		supervisorCB.setSelected(false);
		compareCB.setSelected(false);
		readCB.setSelected(false);
		writeCB.setSelected(false);
		selfCB.setSelected(false);
		inheritableCB.setSelected(false);

		supervisorCB.setEnabled(true);
		compareCB.setEnabled(true);
		readCB.setEnabled(true);
		writeCB.setEnabled(true);
		selfCB.setEnabled(true);
		inheritableCB.setEnabled(true);

		if ((node.getData().getRights() & 0x20) ==
			0x20)
		{
			supervisorCB.setSelected(true);
		}
		if ((node.getData().getRights() & 0x01) ==
			0x01)
		{
			compareCB.setSelected(true);
		}
		if ((node.getData().getRights() & 0x02) ==
			0x02)
		{
			readCB.setSelected(true);
		}
		if ((node.getData().getRights() & 0x04) ==
			0x04)
		{
			writeCB.setSelected(true);
		}
		if ((node.getData().getRights() & 0x08) ==
			0x08)
		{
			selfCB.setSelected(true);
		}

		String propertyType = ((JLabel) node).getText();
		if (propertyType.equals("[All Attributes Rights]"))
		{
			if ((node.getData().getRights() & 0x40) ==
				0)
			{
				inheritableCB.setSelected(true);
			}
		}
		else
		{
			if ((node.getData().getRights() & 0x40) ==
				0x40)
			{
				inheritableCB.setSelected(true);
			}
		}

		if (readOnly)
		{
			supervisorCB.setEnabled(false);
			compareCB.setEnabled(false);
			readCB.setEnabled(false);
			writeCB.setEnabled(false);
			selfCB.setEnabled(false);
			inheritableCB.setEnabled(false);
		}
		if (node.getOwnerList().getRightsObject().getNSObject().getObjectEntry().
			getObjectType().isContainer() == false)
		{
			inheritableCB.setSelected(false);
			inheritableCB.setEnabled(false);
			System.out.println("inside PropertyCard not container");
		}
		supervisorCB.addItemListener(this);
		compareCB.addItemListener(this);
		readCB.addItemListener(this);
		writeCB.addItemListener(this);
		selfCB.addItemListener(this);
		inheritableCB.addItemListener(this);
	 }
	/**
	 * Enables/disables the inheritable check box.
	 * @param value enable (true) or disable (false).
	 */
	public void setInheritableState(boolean value)
	{
		if (node.getOwnerList().getRightsObject().getNSObject().getObjectEntry().getObjectType().isContainer() == false)
		{
		}
		else
		{
			inheritableCB.setEnabled(value);
		}
   	}
	/**
	 * Method to process the event fired when the supervisor option is toggled.
	 */
    private void supervisorPressed()
	{
        ((PropertyRightsData)node.getData()).setSupervisor(supervisorCB.isSelected());
        if ( dirty != true ) {
            dirty = true;
            node.setDirty();
            dispatchDirtyEvent();
        }
    }

	/**
	 * Method to process the event fired when the compare option is toggled.
	 */
    private void comparePressed()
	{
        ((PropertyRightsData)node.getData()).setCompare(compareCB.isSelected());
        if (!dirty)
		{
            dirty = true;
            node.setDirty();
            dispatchDirtyEvent();
        }
    }

	/**
	 * Method to process the event fired when the read option is toggled.
	 */
    private void readPressed()
	{
        ((PropertyRightsData)node.getData()).setRead(readCB.isSelected());
        if (!dirty)
		{
            dirty = true;
            node.setDirty();
            dispatchDirtyEvent();
        }
    }

	/**
	 * Method to process the event fired when the write option is toggled.
	 */
    private void writePressed()
	{
        ((PropertyRightsData)node.getData()).setWrite(writeCB.isSelected());
        if (!dirty)
		{
            dirty = true;
            node.setDirty();
            dispatchDirtyEvent();
        }
    }

	/**
	 * Method to process the event fired when the add myself option is toggled.
	 */
    private void selfPressed()
	{
        ((PropertyRightsData)node.getData()).setSelf(selfCB.isSelected());
        if (!dirty)
		{
            dirty = true;
            node.setDirty();
            dispatchDirtyEvent();
        }
    }

	/**
	 * Method to process the event fired when the inherit option is toggled.
	 */
    private void inheritablePressed()
	{
        boolean selected = inheritableCB.isSelected();
        ((PropertyRightsData)node.getData()).setInheritable(inheritableCB.isSelected());
        node.changeNodeImage( selected );
        if (!dirty)
		{
            dirty = true;
            node.setDirty();
            dispatchDirtyEvent();
        }
    }
}
