/*
 * Builds a property page that lets an object either keep its own messaging status settings or
 * follow those of its policy. The constructor checks whether the viewed object is itself a policy
 * and, if it is not, looks up its policy. layoutControls then builds a card panel that holds the
 * object's own StatusPanel and, when a policy was found, a disabled copy of the policy's
 * StatusPanel. readData picks the checkbox state and card from the node's stored flag, and the
 * checkbox switches cards while the page is open. saveData writes the flag back and saves the own
 * panel only when the policy is not followed; updateTEDObjects then pushes the node's changes.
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
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.common.ui.statuspanel.StatusPanel;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDPolicy;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class MessagingPage extends AdminPage implements ActionListener,
    KeyListener
{

  /**
   * The object's own status settings, always placed on the THIS_CARD card.
   */
  private StatusPanel thisStatusPanel;

  /**
   * Read-only view of the policy's settings; it stays null for policy objects, for objects without
   * a policy, or when building it failed.
   */
  private StatusPanel policyStatusPanel;

  /**
   * Looked up only for non-policy objects, and left null if the lookup throws.
   */
  private TEDPolicy policy;

  /**
   * Wraps the viewed entry; saveData stores the use-policy flag on it, and updateTEDObjects
   * commits it.
   */
  private TEDNode thisNode;

  /**
   * Checked means the object follows its policy; it is added to the page only for non-policy
   * objects that have a policy.
   */
  private JCheckBox cb;

  private JButton policyButton;

  private boolean isPolicy;

  private JPanel cardPanel;

  private CardLayout cardLayout;

  private String THIS_CARD = "THIS_CARD";

  private String POLICY_CARD = "POLICY_CARD";

  public MessagingPage(InitSnapinInfo info, AdminPageSnapin snapin,
      NSObject object)
  {
    super(info, snapin, object);
    // The node is created before the type check, so policy objects also have a node to save to.
    this.thisNode = new TEDNode(super.nsObj.getObjectEntry());

    if (object.getObjectEntry().getObjectType().getName().equals(
        "zentedPolicy2"))
    {
      // A policy object has no policy of its own, so the lookup is skipped and policy stays null.
      isPolicy = true;
      return;
    } else
    {
      isPolicy = false;
    }
    try
    {
      this.policy = TEDNode.getPolicy(super.nsObj.getObjectEntry());
    } catch (SPIException e)
    {
      // A failed lookup is only logged; with policy null, layoutControls leaves out both the
      // checkbox and the policy card.
      e.printStackTrace();
    }
  }

  public void setActive(boolean active)
  {
    super.setActive(active);
  }

  public void actionPerformed(ActionEvent event)
  {
    // Only the visible card changes here; the flag itself is written later by saveData.
    if (this.cb.isSelected())
    {
      this.cardLayout.show(this.cardPanel, POLICY_CARD);
    } else
    {
      this.cardLayout.show(this.cardPanel, THIS_CARD);
    }
    // Marking the page modified lets the property book offer to save the change.
    super.propertyBook.setModified(true, super.pageSnapin);
  }

  /**
   * Walks the container tree and disables every component, so the policy's settings can be seen
   * but not edited; JLabels are disabled but their children are not visited.
   */
  public void disableStatus(Container container)
  {
    Component[] components = container.getComponents();
    for (int i = 0; i < components.length; i++)
    {
      components[i].setEnabled(false);
      if (components[i] instanceof Container
          && !(components[i] instanceof JLabel))
      {
        disableStatus((Container) components[i]);
      }
    }
  }

  public String[] getHandledAttributeNames()
  {
    // No attribute names are returned; data is read and written through thisNode and the status
    // panels.
    return new String[] {};
  }

  protected void checkRights() throws SPIException
  {
  }

  protected void layoutControls()
  {
    this.setLayout(new BorderLayout(0, 10));
    this.cb = new JCheckBox();
    Loc.setText(this.cb, TEDSnapins
        .getString("usePolicyKey"));
    if (!isPolicy && this.policy != null)
    {
      try
      {
        // If no policy package is found, the checkbox keeps its base label. For package P the
        // label becomes base text, a space, the effective-policy text, P, then " )".
        NDSNamespace namespace = (NDSNamespace) super.nsObj.getObjectEntry()
            .getObjectType().getNamespace();
        ObjectEntry policyPackage = TEDNode.getPolicyPackage(super.nsObj
            .getObjectEntry());
        if (policyPackage != null)
        {
          String packageName = namespace.getUnrootedName(policyPackage);
          this.cb.setText(this.cb.getText() + " "
              + TEDSnapins.getString("effectivePolicyKey")
              + packageName + " )");
        }
      } catch (SPIException e)
      {
        e.printStackTrace();
      }
      // The checkbox is added even when the package lookup threw.
      this.add(this.cb, BorderLayout.NORTH);
      this.cb.addActionListener(this);
    }
    this.cardLayout = new CardLayout();
    this.cardPanel = new JPanel(this.cardLayout);
    if (isPolicy)
    {
      this.thisStatusPanel = new StatusPanel(super.info, super.pageSnapin,
          super.nsObj, false);
      this.thisStatusPanel.setActive(true);
      this.cardPanel.add(this.thisStatusPanel, THIS_CARD);
    } else
    {
      this.thisStatusPanel = new StatusPanel(super.info, super.pageSnapin,
          super.nsObj, false);
      this.thisStatusPanel.setActive(true);
      this.cardPanel.add(this.thisStatusPanel, THIS_CARD);
      if (this.policy != null)
      {
        try
        {
          this.policyStatusPanel = new StatusPanel(super.info,
              super.pageSnapin, ((TEDObject) this.policy).getNSObject(), false);
          this.policyStatusPanel.setActive(true);
          // Disabling runs after setActive, so the policy panel stays read-only.
          disableStatus(this.policyStatusPanel);
          this.cardPanel.add(this.policyStatusPanel, POLICY_CARD);
        } catch (SPIException e)
        {
          // If the policy panel cannot be built, no POLICY_CARD exists.
          e.printStackTrace();
        }
      }
    }
    this.add(this.cardPanel, BorderLayout.CENTER);
  }

  protected void readData()
  {
	try 
	{
	    if (!isPolicy)
	    {
	      // When the flag is off, the object's own settings are shown with the box unchecked.
	      if (!this.thisNode.usePolicyMessaging())
	      {
	        this.cb.setSelected(false);
	        this.cardLayout.show(this.cardPanel, this.THIS_CARD);
	        return;
	      }
	      // When the flag is on and a policy exists, the policy card is shown with the box
	      // checked.
	      if (this.policy != null)
	      {
	        this.cb.setSelected(true);
	        this.cardLayout.show(this.cardPanel, this.POLICY_CARD);
	        return;
	      }
	      this.cb.setSelected(false);
	      this.cardLayout.show(this.cardPanel, this.POLICY_CARD);
	      return;
	    }
	    // Policy objects always end with the box unchecked, so saveData always saves their own
	    // panel.
	    this.cb.setSelected(false);
	} catch (SPIException spie)
	{
		new NSPIExceptionMsgBox(super.shell, spie, TEDSnapins.getString("errorReadingKey")).setVisible(true);
	}
  }

  public boolean saveData()
  {
    try
    {
      // The flag is written first, straight from the checkbox state.
      thisNode.setUsePolicyMessaging(cb.isSelected());
      // Edits on the own panel are saved only when the policy is not followed; otherwise the
      // method returns true without saving them.
      if (!cb.isSelected())
        return thisStatusPanel.saveData();
      else
        return true;
    } catch (SPIException e)
    {
      new NSPIExceptionMsgBox(super.shell, e, TEDSnapins.getString("errorWritingKey")).setVisible(true);
      return false;
    } catch (NamespaceException e)
    {
      e.printStackTrace();
      // Namespace and component failures are logged and raised as AdminError rather than reported
      // in a dialog.
      throw new AdminError(0, this.getClass().getName());    
    } catch (ComponentCreationException e)
    {
      e.printStackTrace();
      throw new AdminError(1, this.getClass().getName());
    }
  }
  
  public boolean updateTEDObjects()
  {
    try
    {
      ((TEDObject) thisNode).update();
      return true;
    } catch (SPIException e)
    {
      new NSPIExceptionMsgBox(super.shell, e, TEDSnapins.getString("errorWritingKey")).setVisible(true);
      return false;
    } catch (SnapinVetoException e)
    {
    	// A vetoed update is reported with a message box instead of the exception dialog.
    	new NMsgBox(this, 
    			TEDSnapins.getString("informationKey"), 
    			TEDSnapins.getString("changesVetoedKey"),
    			1).show();
    
    	return false;
    
    }
  }

  public void keyPressed(KeyEvent key)
  {
    // Any key press that reaches this listener marks the page modified.
    super.propertyBook.setModified(true, super.pageSnapin);
  }

  public void keyReleased(KeyEvent key)
  {
  }

  public void keyTyped(KeyEvent key)
  {
  }

}
