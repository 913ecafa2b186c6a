/*
 * Shows and edits a stored down-procedure setting for the page's NSObject. It has a trigger check
 * box with a minutes spinner, plus two optional steps, disabling login after some minutes and
 * dropping connections after some seconds, each a check box with its own spinner. checkRights
 * fetches the effective rights for the single attribute zenzfsProcedure, and later methods read
 * rights[0]. readData decodes the attribute value into a DownProcedureEntry and copies it into the
 * controls. User changes mark the property book modified and refresh which controls are enabled,
 * and saveData rebuilds an entry from the controls and writes it back through a
 * StreamValueIOBuffer.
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
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.StreamValueIOBuffer;
import com.novell.application.zenworks.common.event.IntegerSpinnerEvent;
import com.novell.application.zenworks.common.event.IntegerSpinnerListener;
import com.novell.application.zenworks.common.ui.IntegerSpinner;
import com.novell.application.zenworks.services.cmf.DownProcedureEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public final class ServerDowningDownProcedurePanel
  extends AdminPage
  implements ActionListener, IntegerSpinnerListener
{
  /**
   * Same text as the starting value passed to each IntegerSpinner in layoutControls.
   */
  public static final String DEFAULT_WAIT_MINUTES = "10";
  private JCheckBox triggerCB;
  private JCheckBox disableLoginCB;
  private JCheckBox dropConnectionCB;
  private JLabel triggerL;
  private JLabel disableLoginL;
  private JLabel dropConnectionL;
  private IntegerSpinner triggerTF;
  private IntegerSpinner disableLoginTF;
  private IntegerSpinner dropConnectionTF;
  private int triggerOn;
  private int disableLoginOn;
  private int dropConnectionOn;
  private int triggerMinutes;
  private int disableLoginMinutes;
  private int dropConnectionSeconds;
  /**
   * Holds the entry last read or last built for saving. saveData replaces it with a new entry each
   * time, so after a save it reflects the controls, not the value read earlier.
   */
  private DownProcedureEntry procedureObject;
  /**
   * Shared by readData and saveData for the zenzfsProcedure attribute; null until one of them
   * creates it.
   */
  private StreamValueIOBuffer ioBuffer = null;
  /**
   * Filled by checkRights and used at index 0 as the rights on zenzfsProcedure, the only name
   * requested. It stays null until checkRights runs, and updateControls, readData and saveData all
   * dereference it.
   */
  private Rights[] rights;
  
  public ServerDowningDownProcedurePanel(InitSnapinInfo info, AdminPageSnapin snapin, NSObject object)
  {
    super(info, snapin, object);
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
   * Only the three check boxes are handled. Any toggle marks this page modified in the property
   * book, then reruns updateControls so the spinners and labels follow the new selection.
   */
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    if ((source == triggerCB) || (source == disableLoginCB) || (source == dropConnectionCB))
    {
      this.propertyBook.setModified(true, this.pageSnapin);
      updateControls();
    }
  }
  
  /**
   * Treats the three spinners as actionPerformed treats the check boxes: a changed value marks the
   * page modified and updateControls runs again.
   */
  public void integerSpinnerChanged(IntegerSpinnerEvent event)
  {
    Object source = event.getSource();
    if ((source == triggerTF) || (source == disableLoginTF) || (source == dropConnectionTF))
    {
      this.propertyBook.setModified(true, this.pageSnapin);
      updateControls();
    }
  }
  
  public void shutdownSnapin()
  {
    super.shutdownSnapin();
  }
  
  /**
   * checkRights asks for rights on exactly these names, so rights[0] elsewhere stands for
   * zenzfsProcedure; reordering or adding names changes what index 0 means.
   */
  public String[] getHandledAttributeNames()
  {
    String[] names = new String[1];
    names[0] = "zenzfsProcedure";
    return names;
  }
  
  /**
   * Looks up the rights the authenticated identity has on the handled attributes of this object.
   * The casts require the object's namespace to be an NDSNamespace that is also an AdminNamespace
   * and an AuthenticationNamespace; otherwise a ClassCastException escapes rather than an
   * SPIException.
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
   * Puts the trigger check box at the top. Under it, indented by an empty West canvas, come the
   * trigger spinner row and then each optional check box followed by its label-and-spinner row.
   * Listeners are attached only after every control exists, and the final updateControls call sets
   * the starting enabled state from rights and the still unselected check boxes.
   */
  protected void layoutControls()
  {
    JPanel contentPanel = new JPanel(new BorderLayout(5, 5));
    this.triggerCB = new JCheckBox(new String(res.getString("DOWN_PROCEDURE_DESCRIPTION_LABEL")));
    Loc.setText(this.triggerCB, res.getString("DOWN_PROCEDURE_DESCRIPTION_LABEL"));
    
    this.disableLoginCB = new JCheckBox(new String(res.getString("DOWN_PROCEDURE_DISABLE_LOGIN")));
    Loc.setText(this.disableLoginCB, res.getString("DOWN_PROCEDURE_DISABLE_LOGIN"));
    
    this.dropConnectionCB = new JCheckBox(new String(res.getString("DOWN_PROCEDURE_CONNECTIONS")));
    Loc.setText(this.dropConnectionCB, res.getString("DOWN_PROCEDURE_CONNECTIONS"));
    

    // All three spinners start from the text "10" until readData copies a stored entry in.
    this.triggerTF = new IntegerSpinner("10", 6, 0L, 999999L);
    this.disableLoginTF = new IntegerSpinner("10", 6, 0L, 999999L);
    this.dropConnectionTF = new IntegerSpinner("10", 6, 0L, 999999L);
    
    this.triggerL = new JLabel(new String(res.getString("DOWN_PROCEDURE_TRIGGERED")));
    Loc.setText(this.triggerL, this.triggerTF, res.getString("DOWN_PROCEDURE_TRIGGERED"));
    
    this.disableLoginL = new JLabel(new String(res.getString("DOWN_PROCEDURE_DISABLE_MINUTES")));
    Loc.setText(this.disableLoginL, this.disableLoginTF, res.getString("DOWN_PROCEDURE_DISABLE_MINUTES"));
    
    this.dropConnectionL = new JLabel(new String(res.getString("DOWN_PROCEDURE_CONNECTIONS_SECONDS")));
    Loc.setText(this.dropConnectionL, this.dropConnectionTF, res.getString("DOWN_PROCEDURE_CONNECTIONS_SECONDS"));
    

    JPanel triggerPanel = new JPanel(new NVerticalFlowLayout());
    triggerPanel.add(this.triggerCB);
    // FlowLayout(0) is FlowLayout.LEFT, so the label and spinner sit left-aligned on one row.
    JPanel triggerTimePanel = new JPanel(new FlowLayout(0));
    triggerTimePanel.add(this.triggerL);
    triggerTimePanel.add(this.triggerTF);
    
    contentPanel.add(triggerPanel, "North");
    JPanel optionsPanel = new JPanel(new NVerticalFlowLayout());
    JPanel disableLoginPanel = new JPanel(new FlowLayout(0));
    JPanel dropConnectionPanel = new JPanel(new FlowLayout(0));
    
    optionsPanel.add(triggerTimePanel);
    optionsPanel.add(this.disableLoginCB);
    
    disableLoginPanel.add(this.disableLoginL);
    disableLoginPanel.add(this.disableLoginTF);
    optionsPanel.add(disableLoginPanel);
    
    optionsPanel.add(this.dropConnectionCB);
    
    dropConnectionPanel.add(this.dropConnectionL);
    dropConnectionPanel.add(this.dropConnectionTF);
    optionsPanel.add(dropConnectionPanel);
    
    // Empty canvas used as a left indent for the options
    Canvas spacer = new Canvas();
    contentPanel.add(spacer, "West");
    contentPanel.add(optionsPanel, "Center");
    
    // Scroll-bar policies 20 and 30 are the ScrollPaneConstants AS_NEEDED values for vertical and
    // horizontal, so the page scrolls only when it is smaller than its content.
    JScrollPane scrollPane = new JScrollPane(contentPanel, 20, 30);
    scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
    
    setLayout(new BorderLayout(0, 0));
    add(scrollPane, "Center");
    
    this.triggerCB.addActionListener(this);
    this.disableLoginCB.addActionListener(this);
    this.dropConnectionCB.addActionListener(this);
    this.triggerTF.addIntegerSpinnerListener(this);
    this.disableLoginTF.addIntegerSpinnerListener(this);
    this.dropConnectionTF.addIntegerSpinnerListener(this);
    
    this.propertyBook.getComponent().requestFocus();
    updateControls();
  }
  
  /**
   * Sets enabled state as a cascade. With both read and write rights, the trigger check box gates
   * everything below it, and each optional check box then gates its own label and spinner. For
   * example, trigger on, disable-login off and drop-connections on enables the trigger and
   * drop-connections spinners but disables the disable-login spinner and label.
   */
  private void updateControls()
  {
    if ((this.rights[0].hasWriteRights()) && (this.rights[0].hasReadRights())) {
      if (this.triggerCB.isSelected())
      {
        this.triggerTF.setEnabled(true);
        this.triggerL.setEnabled(true);
        
        this.disableLoginCB.setEnabled(true);
        this.dropConnectionCB.setEnabled(true);
        
        if (this.disableLoginCB.isSelected())
        {
          this.disableLoginTF.setEnabled(true);
          this.disableLoginL.setEnabled(true);
        }
        else
        {
          this.disableLoginTF.setEnabled(false);
          this.disableLoginL.setEnabled(false);
        }
        if (this.dropConnectionCB.isSelected())
        {
          this.dropConnectionTF.setEnabled(true);
          this.dropConnectionL.setEnabled(true);
        }
        else
        {
          this.dropConnectionTF.setEnabled(false);
          this.dropConnectionL.setEnabled(false);
        }
      }
      else
      {
        this.disableLoginCB.setEnabled(false);
        this.dropConnectionCB.setEnabled(false);
        
        this.triggerL.setEnabled(false);
        this.disableLoginL.setEnabled(false);
        this.dropConnectionL.setEnabled(false);
        
        this.triggerTF.setEnabled(false);
        this.disableLoginTF.setEnabled(false);
        this.dropConnectionTF.setEnabled(false);
      }
    }
    else
    {
      // Lacking either right disables every control, the trigger check box included, so even a
      // value shown by readData cannot be edited.
      this.triggerCB.setEnabled(false);
      this.disableLoginCB.setEnabled(false);
      this.dropConnectionCB.setEnabled(false);
      
      this.triggerL.setEnabled(false);
      this.disableLoginL.setEnabled(false);
      this.dropConnectionL.setEnabled(false);
      
      this.triggerTF.setEnabled(false);
      this.disableLoginTF.setEnabled(false);
      this.dropConnectionTF.setEnabled(false);
    }
  }
  
  /**
   * Creates a new buffer on every call. saveData writes through this same buffer, or opens its own
   * when no read happened with read rights.
   */
  protected void readData()
  {
    if (this.rights[0].hasReadRights())
    {
      if (this.ioBuffer == null) {}
      this.ioBuffer = new StreamValueIOBuffer(this.nsObj, "zenzfsProcedure");
      
      // A null stream counts as no stored value, and the stream is still closed through the
      // buffer.
      DataInputStream stream = this.ioBuffer.GetInputStream();
      if (stream == null)
      {
        this.ioBuffer.CloseInputStream();
        return;
      }
      Entry entry = new Entry();
      try
      {
        entry.Read(stream);
        entry.GetType();
        // Only a down-procedure entry is accepted
        if (entry.GetType() != 1012)
        {
          this.ioBuffer.CloseInputStream();
          return;
        }
        // Built from the header already consumed, so Read below continues from where entry.Read
        // stopped in the stream.
        this.procedureObject = new DownProcedureEntry(entry);
        
        this.procedureObject.Read(stream);
        this.ioBuffer.CloseInputStream();
      }
      catch (IOException e)
      {
        this.ioBuffer.CloseInputStream();
        return;
      }
      // Stored numbers go straight into the spinners. For the three on/off flags only the value 1
      // selects a check box; any other value, such as 0 or 2, clears it.
      this.triggerTF.setIntValue(this.procedureObject.triggerMinutes);
      this.disableLoginTF.setIntValue(this.procedureObject.disableLoginMinutes);
      this.dropConnectionTF.setIntValue(this.procedureObject.dropConnectionSeconds);
      if (this.procedureObject.triggerOn == 1) {
        this.triggerCB.setSelected(true);
      } else {
        this.triggerCB.setSelected(false);
      }
      if (this.procedureObject.disableLoginOn == 1) {
        this.disableLoginCB.setSelected(true);
      } else {
        this.disableLoginCB.setSelected(false);
      }
      if (this.procedureObject.dropConnectionOn == 1) {
        this.dropConnectionCB.setSelected(true);
      } else {
        this.dropConnectionCB.setSelected(false);
      }
    }
    // Runs after the controls are filled so enabled state matches the loaded selections.
    // JCheckBox.setSelected fires no ActionEvent, so loading neither refreshes the controls
    // through actionPerformed nor marks the page modified.
    updateControls();
  }
  
  /**
   * Builds a new entry from scratch, so every stored field comes from the current controls and
   * nothing is carried over from the value that was read. Without write rights nothing is written,
   * and the method still returns true; a failed write returns false and stores nothing.
   */
  public boolean saveData()
  {
    if (this.rights[0].hasWriteRights())
    {
      if (this.ioBuffer == null) {
        this.ioBuffer = new StreamValueIOBuffer(this.nsObj, "zenzfsProcedure");
      }
      DataOutputStream stream = this.ioBuffer.GetOutputStream();
      // Replaced before the null-stream check, so even a save that returns false leaves
      // procedureObject as a fresh entry.
      this.procedureObject = new DownProcedureEntry();
      if (stream == null)
      {
        this.ioBuffer.CloseOutputStream();
        return false;
      }
      if (this.triggerCB.isSelected()) {
        this.procedureObject.triggerOn = 1;
      } else {
        this.procedureObject.triggerOn = 0;
      }
      if (this.disableLoginCB.isSelected()) {
        this.procedureObject.disableLoginOn = 1;
      } else {
        this.procedureObject.disableLoginOn = 0;
      }
      if (this.dropConnectionCB.isSelected()) {
        this.procedureObject.dropConnectionOn = 1;
      } else {
        this.procedureObject.dropConnectionOn = 0;
      }
      // Spinner values are copied whether or not their controls are enabled, so unticking an
      // option keeps its number for the next read.
      this.procedureObject.triggerMinutes = this.triggerTF.getIntValue();
      this.procedureObject.disableLoginMinutes = this.disableLoginTF.getIntValue();
      this.procedureObject.dropConnectionSeconds = this.dropConnectionTF.getIntValue();
      try
      {
        this.procedureObject.Write(stream);
      }
      catch (IOException e)
      {
        this.ioBuffer.CloseOutputStream();
        return false;
      }
      // The output stream is closed before SaveData is called; the IOException path above returns
      // before SaveData.
      this.ioBuffer.CloseOutputStream();
      this.ioBuffer.SaveData();
    }
    return true;
  }
}
