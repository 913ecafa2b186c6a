/*
 * Edits a stored broadcast-message setting on a property page. A send-message check box gates a
 * repeat-count spinner, a custom text area, and an include check box over a read-only text area.
 * checkRights loads the effective rights on the single attribute zenzfsBroadcastMessage, which
 * updateControls, readData and saveData consult at rights[0]. readData parses the value as a
 * DownBroadcastEntry and fills the controls, with readingData keeping document events from marking
 * the page modified. Edits, toggles and spinner changes set the modified flag, and saveData
 * rebuilds an entry from the controls and writes it through the shared StreamValueIOBuffer.
 */
package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.StreamValueIOBuffer;
import com.novell.application.zenworks.common.event.IntegerSpinnerEvent;
import com.novell.application.zenworks.common.event.IntegerSpinnerListener;
import com.novell.application.zenworks.common.ui.IntegerSpinner;
import com.novell.application.zenworks.services.cmf.DownBroadcastEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class ServerDowningNotificationBroadcastPanel
  extends AdminPage
  implements ActionListener, DocumentListener, IntegerSpinnerListener
{
  private JCheckBox sendMsgCB;
  private JCheckBox includeCB;
  private JLabel howManyTimesL;
  private JLabel customTextL;
  private IntegerSpinner timesTF;
  private JTextArea customTextTA;
  private JTextArea includeTA;
  /**
   * Replaced by a fresh entry on every save, so it holds the value read from storage only until
   * saveData runs.
   */
  private DownBroadcastEntry broadcastObject;
  /**
   * Created by readData when read rights exist, otherwise by saveData on first save; both use it
   * for zenzfsBroadcastMessage.
   */
  private StreamValueIOBuffer ioBuffer;
  private JScrollPane scrollCustomPane;
  private JScrollPane scrollIncludePane;
  private Rights[] rights;
  /**
   * True only during readData, where setText on the custom text area raises document events that
   * must not count as user edits.
   */
  private boolean readingData;
  
  public ServerDowningNotificationBroadcastPanel(InitSnapinInfo info, AdminPageSnapin snapin, NSObject object)
  {
    super(info, snapin, object);
    // Set here because layoutControls adds its parts straight to this panel's BorderLayout.
    setLayout(new BorderLayout(10, 30));
  }
  
  public void setActive(boolean active)
  {
    super.setActive(active);
  }
  
  public boolean killActive()
  {
    return super.killActive();
  }
  
  /**
   * Both check boxes mark the page modified and refresh enabling; the two branches differ only in
   * the order of those calls.
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == this.includeCB)
    {
      updateControls();
      this.propertyBook.setModified(true, this.pageSnapin);
      return;
    }
    if (event.getSource() == this.sendMsgCB)
    {
      this.propertyBook.setModified(true, this.pageSnapin);
      updateControls();
      return;
    }
  }
  
  public void changedUpdate(DocumentEvent event) {}
  
  /**
   * Only customTextTA's document has this listener, so typing there marks the page modified unless
   * readData is filling it.
   */
  public void insertUpdate(DocumentEvent event)
  {
    if (!this.readingData) {
      this.propertyBook.setModified(true, this.pageSnapin);
    }
  }
  
  public void removeUpdate(DocumentEvent event)
  {
    if (!this.readingData) {
      this.propertyBook.setModified(true, this.pageSnapin);
    }
  }
  
  /**
   * A changed count marks the page modified.
   */
  public void integerSpinnerChanged(IntegerSpinnerEvent event)
  {
    if (event.getSource() == this.timesTF)
    {
      this.propertyBook.setModified(true, this.pageSnapin);
      updateControls();
    }
  }
  
  public void focusGained(FocusEvent event) {}
  
  public void focusLost(FocusEvent event) {}
  
  public void shutdownSnapin()
  {
    super.shutdownSnapin();
  }
  
  /**
   * checkRights asks only for this name, so rights[0] throughout stands for
   * zenzfsBroadcastMessage.
   */
  public String[] getHandledAttributeNames()
  {
    String[] names = new String[1];
    names[0] = "zenzfsBroadcastMessage";
    return names;
  }
  
  /**
   * The casts require the object's namespace to be an NDSNamespace that is also an AdminNamespace
   * and an AuthenticationNamespace.
   */
  protected void checkRights()
    throws SPIException
  {
    ObjectEntry objectEntry = this.nsObj.getObjectEntry();
    NDSNamespace namespace = (NDSNamespace)objectEntry.getObjectType().getNamespace();
    AdminNamespace adminNamespace = (AdminNamespace)namespace;
    this.rights = adminNamespace.getPropertyEffectiveRights(objectEntry, ((AuthenticationNamespace)namespace).getAuthenticatedIdentity(objectEntry), getHandledAttributeNames());
  }
  
  /**
   * Puts the send-message check box on top and an empty West canvas as an indent. The center holds
   * the count row above the custom text, with the include check box and its text area under that,
   * and another empty canvas fills South. updateControls runs before any listener is attached.
   */
  protected void layoutControls()
  {
    this.sendMsgCB = new JCheckBox(new String(res.getString("NOTIFICATION_SEND_MESSAGE")));
    this.includeCB = new JCheckBox(new String(res.getString("NOTIFICATION_LAST_LINE")));
    this.howManyTimesL = new JLabel(new String(res.getString("NOTIFICATION_HOW_MANY_TIMES")));
    this.customTextL = new JLabel(new String(res.getString("NOTIFICATION_CUSTOM")));
    

    this.customTextTA = new NTextArea(5, 1);
    this.includeTA = new NTextArea(2, 1);
    
    Loc.setText(this.sendMsgCB, res.getString("NOTIFICATION_SEND_MESSAGE"));
    Loc.setText(this.includeCB, res.getString("NOTIFICATION_LAST_LINE"));
    Loc.setText(this.customTextL, this.customTextTA, res.getString("NOTIFICATION_CUSTOM"));
    
    // BevelBorder(1) is a lowered bevel. The include area takes the label's background and is not
    // editable, so it reads as fixed text whose resource default stays until readData replaces it.
    this.includeTA.setBorder(new BevelBorder(1));
    this.includeTA.setText(new String(res.getString("NOTIFICATION_RO_MESSAGE")));
    
    this.customTextTA.setLineWrap(true);
    this.includeTA.setLineWrap(true);
    
    this.includeTA.setEditable(false);
    
    this.includeTA.setBackground(this.customTextL.getBackground());
    

    // Starts at "10" until readData copies a stored count in.
    this.timesTF = new IntegerSpinner("10", 6, 0L, 999999L);
    Loc.setText(this.howManyTimesL, this.timesTF, res.getString("NOTIFICATION_HOW_MANY_TIMES"));
    
    this.scrollCustomPane = new JScrollPane();
    this.scrollCustomPane.getViewport().add(this.customTextTA);
    this.scrollIncludePane = new JScrollPane(this.includeTA);
    
    JPanel timesOuterPanel = new JPanel(new BorderLayout(15, 15));
    JPanel customPanel = new JPanel(new BorderLayout(15, 15));
    // FlowLayout(0) is left alignment, keeping the count label and spinner together at the left.
    JPanel timesPanel = new JPanel(new FlowLayout(0));
    JPanel includePanel = new JPanel(new BorderLayout(15, 15));
    
    timesPanel.add(this.howManyTimesL);
    timesPanel.add(this.timesTF);
    timesOuterPanel.add(timesPanel, "Center");
    
    customPanel.add(this.customTextL, "North");
    customPanel.add(this.scrollCustomPane, "Center");
    
    includePanel.add(this.includeCB, "North");
    includePanel.add(this.scrollIncludePane, "Center");
    
    customPanel.add(includePanel, "South");
    
    JPanel centerPanel = new JPanel(new BorderLayout(15, 15));
    centerPanel.add(timesOuterPanel, "North");
    centerPanel.add(customPanel, "Center");
    
    add(this.sendMsgCB, "North");
    add(new Canvas(), "West");
    add(centerPanel, "Center");
    add(new Canvas(), "South");
    
    updateControls();
    
    this.customTextTA.getDocument().addDocumentListener(this);
    this.includeCB.addActionListener(this);
    this.sendMsgCB.addActionListener(this);
    this.timesTF.addIntegerSpinnerListener(this);
  }
  
  /**
   * Without both read and write rights every control is disabled, the send-message check box
   * included. With both, send-message gates the include check box, the count, and the custom text
   * with its label. The include text area is enabled only when send-message and include are both
   * selected; for example, send on and include off leaves the custom text editable but includeTA
   * disabled.
   */
  private void updateControls()
  {
    if ((this.rights[0].hasReadRights()) && (this.rights[0].hasWriteRights()))
    {
      if (this.sendMsgCB.isSelected())
      {
        this.includeCB.setEnabled(true);
        this.howManyTimesL.setEnabled(true);
        this.customTextL.setEnabled(true);
        this.customTextTA.setEnabled(true);
        this.timesTF.setEnabled(true);
        if (this.includeCB.isSelected()) {
          this.includeTA.setEnabled(true);
        } else {
          this.includeTA.setEnabled(false);
        }
      }
      else
      {
        this.includeCB.setEnabled(false);
        this.howManyTimesL.setEnabled(false);
        this.customTextL.setEnabled(false);
        this.customTextTA.setEnabled(false);
        this.includeTA.setEnabled(false);
        this.timesTF.setEnabled(false);
      }
    }
    else
    {
      this.sendMsgCB.setEnabled(false);
      this.includeCB.setEnabled(false);
      this.howManyTimesL.setEnabled(false);
      this.customTextL.setEnabled(false);
      this.customTextTA.setEnabled(false);
      this.includeTA.setEnabled(false);
      this.timesTF.setEnabled(false);
    }
  }
  
  /**
   * Without read rights only updateControls runs. Otherwise the value is read as an Entry header,
   * its type is checked, and a DownBroadcastEntry built from that header reads the rest. Each
   * early return closes the input stream and clears readingData itself, because the flag is
   * otherwise cleared only at the end; left set, later typing would never mark the page modified.
   */
  protected void readData()
  {
    // Suppresses modification tracking while the stored text is loaded
    this.readingData = true;
    if (this.rights[0].hasReadRights())
    {
      if (this.ioBuffer == null) {}
      this.ioBuffer = new StreamValueIOBuffer(this.nsObj, "zenzfsBroadcastMessage");
      
      DataInputStream stream = this.ioBuffer.GetInputStream();
      if (stream == null)
      {
        this.ioBuffer.CloseInputStream();
        this.readingData = false;
        return;
      }
      Entry entry = new Entry();
      try
      {
        entry.Read(stream);
        entry.GetType();
        // Only a broadcast entry is accepted
        if (entry.GetType() != 1014)
        {
          this.ioBuffer.CloseInputStream();
          this.readingData = false;
          return;
        }
        this.broadcastObject = new DownBroadcastEntry(entry);
        
        this.broadcastObject.Read(stream);
        this.ioBuffer.CloseInputStream();
      }
      catch (IOException e)
      {
        this.ioBuffer.CloseInputStream();
        this.readingData = false;
        return;
      }
      this.timesTF.setIntValue(this.broadcastObject.howManyTimes);
      // Only a stored 1 selects a check box; any other value clears it.
      if (this.broadcastObject.sendMsg == 1) {
        this.sendMsgCB.setSelected(true);
      } else {
        this.sendMsgCB.setSelected(false);
      }
      if (this.broadcastObject.include == 1) {
        this.includeCB.setSelected(true);
      } else {
        this.includeCB.setSelected(false);
      }
      // The read-only include text is replaced too, so what saveData later writes back is the
      // stored include text rather than the resource default.
      this.customTextTA.setText(this.broadcastObject.customText);
      this.includeTA.setText(this.broadcastObject.includeText);
    }
    // Runs while readingData is still set. setSelected above fires no ActionEvent, so loading the
    // check boxes does not mark the page modified.
    updateControls();
    this.readingData = false;
  }
  
  /**
   * Returns true without writing when write rights are lacking. It returns false, without calling
   * SaveData, when no output stream is obtained or Write throws. Flags become 1 or 0 from the
   * check boxes, and the count and both texts, the read-only include text among them, are taken as
   * they stand even when their controls are disabled.
   */
  public boolean saveData()
  {
    if (this.rights[0].hasWriteRights())
    {
      if (this.ioBuffer == null) {
        this.ioBuffer = new StreamValueIOBuffer(this.nsObj, "zenzfsBroadcastMessage");
      }
      DataOutputStream stream = this.ioBuffer.GetOutputStream();
      // Created before the null-stream check, so a failed save still leaves broadcastObject as a
      // new entry.
      this.broadcastObject = new DownBroadcastEntry();
      if (stream == null)
      {
        this.ioBuffer.CloseOutputStream();
        return false;
      }
      if (this.sendMsgCB.isSelected()) {
        this.broadcastObject.sendMsg = 1;
      } else {
        this.broadcastObject.sendMsg = 0;
      }
      if (this.includeCB.isSelected()) {
        this.broadcastObject.include = 1;
      } else {
        this.broadcastObject.include = 0;
      }
      this.broadcastObject.howManyTimes = this.timesTF.getIntValue();
      this.broadcastObject.customText = this.customTextTA.getText();
      this.broadcastObject.includeText = this.includeTA.getText();
      try
      {
        this.broadcastObject.Write(stream);
      }
      catch (IOException e)
      {
        this.ioBuffer.CloseOutputStream();
        return false;
      }
      this.ioBuffer.CloseOutputStream();
      // Reached only after a successful Write and the closing of the output stream.
      this.ioBuffer.SaveData();
    }
    return true;
  }
}
