/*
 * Wizard page that collects replication extent settings: whether to keep the source tree structure
 * under a chosen source root context, whether associations are included, a load-balance,
 * fault-tolerance or none choice, and a do-not-modify-source-path flag. The constructor copies
 * starting values from an optional NALDistributionObject into fields. The Swing controls are built
 * only on the first onActivate call with direction 0. The getters read those controls, so they
 * need that first activation to have happened. actionPerformed keeps the browse button and
 * associations box enabled only while the maintain-source box is checked, and nextPage refuses to
 * advance when that box is checked but the context is blank.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.MiscellaneousUtil;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.SharedRes;
import com.novell.application.zenworks.nalted.tedagent.TEDNalAgent;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class CopyExtentPage extends NWizardPage implements ActionListener, KeyListener {
  private JRadioButton lbRB, ftRB, noneRB;
  private JTextField contextTF;
  private String sourceRootContext;
  private JButton browseButton;
  private JCheckBox notModifySourcePathCB;
  /**
   * When notModifySPSetAlready is true, the do-not-modify-source-path checkbox is shown disabled,
   * so the restored flag cannot be changed on this page.
   */
  private boolean notModifySourcePathFlag = false,
                  notModifySPSetAlready = false;
  /**
   * Starts true and is cleared by layoutControls, so the widget tree is added to the page only
   * once even if the page is activated again.
   */
  private boolean isFirstTimeShow = true;
  private boolean isNextButtonEnabled = false;
  private int selectionMask;
  private Shell shell;
  private NSObject nsObj;
  private CreateDistributionWizard wizard;

  private final int DES_MAXIMUM_HEIGHT = 70;

  private JCheckBox symmetricCB;
  private JCheckBox associationsCB;

  /**
   * A null wdm gives defaults: mask 0 selects the None radio button, leaves maintain-source
   * unchecked and associations checked (bit 0x0010 clear), with an empty context and both
   * source-path flags false.
   */
  public CopyExtentPage(
    Shell shell, CreateDistributionWizard wizard, NSObject nsObj, NALDistributionObject wdm) {
    super(wizard);
    
    isFirstTimeShow = true;
    selectionMask = wdm == null ? 0 : wdm.selectionMask;
    sourceRootContext = wdm == null ? null : wdm.sourceRootContext;
    notModifySourcePathFlag = wdm == null ? false : wdm.notModifySourcePath;
    notModifySPSetAlready = wdm == null ? false : wdm.notModifySPSetAlready;
    
    this.nsObj = nsObj;
    this.shell = shell;
    this.wizard = wizard;
  }
  public void help() 
  {
  	shell.launchHelp("novellzfsted", "dadwizextent", this.wizard);
  }
  
  /**
   * Only direction 0 builds the controls and re-enables Help and Next; every direction ends by
   * delegating to the base class.
   */
  public int onActivate(int moveDirection) 
  {
    if (moveDirection == 0) 
    {
        wizard.getHelpButton().setEnabled(true); 
        
        layoutControls();
        updateNextButton();
    }
    return super.onActivate(moveDirection);
  }

  /**
   * Next is enabled unconditionally; input checking happens in nextPage instead.
   */
  private void updateNextButton()
  {
    ((NWizard)wizard).setNextButton(true);
  }

  private void layoutControls() {
    Container rightCP, symmetricCP;
    JPanel container;
    JPanel lbFtP;
    
    if (!isFirstTimeShow) return;

    setLayout(new BorderLayout(5, 5));
    
    container = new JPanel(new BorderLayout(5, 5));

    isFirstTimeShow = false;
    
    // All three buttons start selected, but the ButtonGroup keeps one at a time; the real choice
    // is applied from selectionMask after layout.
    lbRB = new JRadioButton("", true);
    Loc.setText(lbRB, DistributionWizardRes.getString("LOAD_BALANCE"));
    ftRB = new JRadioButton("", true);
    Loc.setText(ftRB, DistributionWizardRes.getString("FAULT_TOLERANCE"));
    noneRB = new JRadioButton("", true);
    Loc.setText(noneRB, DistributionWizardRes.getString("NONE"));

    ButtonGroup bg = new ButtonGroup();
    bg.add(lbRB);
    bg.add(ftRB);
    bg.add(noneRB);

    symmetricCB = new JCheckBox();
    // Bit 0x0004 of the mask records maintain source tree structure.
    symmetricCB.setSelected((selectionMask & 0x0004) == 0x0004);
    Loc.setText(symmetricCB, DistributionWizardRes.getString("MAINTAIN_SOURCE_CB"));

    browseButton = new JButton(uicommon.getImageIcon("Browser.gif")) {
    };
    browseButton.addActionListener(this);
    browseButton.getAccessibleContext().setAccessibleName("Source Root Context Browser");
    browseButton.getAccessibleContext().setAccessibleDescription("Source Root Context Browser");

    Loc.setText(new JLabel(), browseButton, DistributionWizardRes.getString("SOURCE_ROOT_CONTEXT"));

    associationsCB = new JCheckBox();
    // This bit is inverted: 0x0010 set means associations are excluded, so a mask of 0 leaves the
    // box checked.
    associationsCB.setSelected((selectionMask & 0x0010) != 0x0010);

    Loc.setText(associationsCB, DistributionWizardRes.getString("ASSOCIATIONS_CB"));

    String des = DistributionWizardRes.getString("REPLICATION_EXTENT_DES");
    // read-only description areas are kept out of the focus cycle
    JTextArea descTA = new JTextArea(des) {
      public boolean isFocusTraversable() {
        return false;
      }
    };
    descTA.getAccessibleContext().setAccessibleName(des);
    descTA.setBackground(getBackground());
    descTA.setEditable(false);
    descTA.setLineWrap(true);
    descTA.setWrapStyleWord(true);
    descTA.setFont((new JLabel()).getFont());

    des = DistributionWizardRes.getString("REPLICATION_SYMMETRIC_DES");
    JTextArea symmetricTA = new JTextArea(des) {
      public boolean isFocusTraversable() {
        return false;
      }
    };
    symmetricTA.getAccessibleContext().setAccessibleName(des);
    symmetricTA.setBackground(getBackground());
    symmetricTA.setEditable(false);
    symmetricTA.setLineWrap(true);
    symmetricTA.setWrapStyleWord(true);
    symmetricTA.setFont((new JLabel()).getFont());

    des = DistributionWizardRes.getString("REPLICATION_ASSOCIATIONS_DES");
    JTextArea associationsTA = new JTextArea(des) {
      public boolean isFocusTraversable() {
        return false;
      }
    };
    associationsTA.getAccessibleContext().setAccessibleName(des);
    associationsTA.setBackground(getBackground());
    associationsTA.setEditable(false);
    associationsTA.setLineWrap(true);
    associationsTA.setWrapStyleWord(true);
    associationsTA.setFont((new JLabel()).getFont());

    // upper half
    JPanel leftCP = new JPanel(new BorderLayout(5, 5));

    leftCP.add(
      MiscellaneousUtil.getTitleLabel(
        DistributionWizardRes.getString("REPLICATION_EXTENT")),
      BorderLayout.NORTH);
    leftCP.add(descTA, BorderLayout.CENTER);

    // Titled group for the maintain-source checkbox, its description, the source root context row,
    // and the associations checkbox that depends on it.
    rightCP = new NTitledPanel(DistributionWizardRes.getString("MAINTAIN_SOURCE_TITLE"), new BorderLayout(0, 0));

    symmetricCP = new JPanel(new BorderLayout(5, 0));

    JLabel lbl = new JLabel();
    contextTF = new JTextField();
    if (sourceRootContext != null) {
      contextTF.setText(sourceRootContext);
    }
    Loc.setText(lbl, contextTF, DistributionWizardRes.getString("SOURCE_ROOT_CONTEXT"));
    symmetricCP.add(lbl, BorderLayout.WEST);
    symmetricCP.add(contextTF, BorderLayout.CENTER);
    symmetricCP.add(browseButton, BorderLayout.EAST);
    // The field is never editable; its text comes only from wdm or from the browse dialog in
    // addSourceRootContextPressed.
    contextTF.setEnabled(false);

    JPanel rightCP1 = new JPanel(new BorderLayout(5, 5));
    // rightCP2 is an alias of rightCP1, not a second panel.
    JPanel rightCP2 = rightCP1;
    rightCP2.add(symmetricCB, BorderLayout.NORTH);
    rightCP2.add(symmetricTA, BorderLayout.CENTER);
    rightCP2.add(symmetricCP, BorderLayout.SOUTH);
    rightCP.add(rightCP2, BorderLayout.NORTH);
    rightCP.add(associationsCB, BorderLayout.CENTER);
    rightCP.add(associationsTA, BorderLayout.SOUTH);

    leftCP.add(rightCP, BorderLayout.SOUTH);

    container.add(leftCP, BorderLayout.NORTH);
    
    rightCP = new NTitledPanel(DistributionWizardRes.getString("LB_FT_TITLE"), new BorderLayout(5, 5));
    lbFtP = new JPanel(new GridLayout(1, 3, 0, 0));
    lbFtP.add(lbRB);
    lbFtP.add(ftRB);
    lbFtP.add(noneRB);
  	
    rightCP.add(lbFtP, BorderLayout.NORTH);

    container.add(rightCP, BorderLayout.CENTER);
     
    rightCP = new NTitledPanel(DistributionWizardRes.getString("DO_NOT_MODIFY_SOURCE_PATH_T"), new BorderLayout(2, 2));
    notModifySourcePathCB = new JCheckBox();
    notModifySourcePathCB.setSelected(notModifySourcePathFlag);
    // Disabled once the flag has already been set on the distribution object passed to the
    // constructor.
    notModifySourcePathCB.setEnabled(!notModifySPSetAlready);
    Loc.setText(notModifySourcePathCB, DistributionWizardRes.getString("DO_NOT_MODIFY_SOURCE_PATH"));
    rightCP.add(notModifySourcePathCB, BorderLayout.NORTH);

    des = DistributionWizardRes.getString("DO_NOT_MODIFY_SOURCE_PATH_DES");
    descTA = new JTextArea(des) {
      public boolean isFocusTraversable() {
        return false;
      }
    };
    descTA.getAccessibleContext().setAccessibleName(DistributionWizardRes.getString("DO_NOT_MODIFY_SOURCE_PATH_DES"));
    descTA.setBackground(getBackground());
    descTA.setEditable(false);
    descTA.setLineWrap(true);
    descTA.setWrapStyleWord(true);
    descTA.setFont((new JLabel()).getFont());
    rightCP.add(descTA, BorderLayout.CENTER);

    container.add(rightCP, BorderLayout.SOUTH);
    
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(new EmptyBorder(0, 0, 10, 0));
		
    panel.add(container, BorderLayout.NORTH);
    
    // scroll bars as needed (vertical 20, horizontal 30)
    JComponent sp = new JScrollPane(panel, 20, 30) {
    };
    sp.setBorder(new EmptyBorder(0, 0, 0, 0));
    add(sp, BorderLayout.CENTER);

    // Load balance is tested first, so a mask with both 0x0001 and 0x0002 (0x0003) selects load
    // balance; a mask with neither selects None.
    if ((selectionMask & 0x0001) == 0x0001) {
      lbRB.setSelected(true);
      ftRB.setSelected(false);
      noneRB.setSelected(false);
    } else if ((selectionMask & 0x0002) == 0x0002) {
      lbRB.setSelected(false);
      ftRB.setSelected(true);
      noneRB.setSelected(false);
    } else {
      lbRB.setSelected(false);
      ftRB.setSelected(false);
      noneRB.setSelected(true);
    }

    lbRB.addActionListener(this);
    ftRB.addActionListener(this);
    noneRB.addActionListener(this);
    symmetricCB.addActionListener(this);

    // Same enabling rule as in actionPerformed, applied once here so the initial state matches the
    // restored mask.
    if (symmetricCB.isSelected()) {
      browseButton.setEnabled(true);
      associationsCB.setEnabled(true);
    } else {
      associationsCB.setEnabled(false);
      browseButton.setEnabled(false);
    }
  }

  /**
   * Shared listener for the browse button, the three radio buttons and the maintain-source box;
   * every event re-applies the enabling rule, so toggling maintain-source off also disables browse
   * and associations.
   */
  public void actionPerformed(ActionEvent evt) {
    if (evt.getSource() == browseButton) {
      addSourceRootContextPressed();
    }

    if (symmetricCB.isSelected()) {
      browseButton.setEnabled(true);
      associationsCB.setEnabled(true);
    } else {
      associationsCB.setEnabled(false);
      browseButton.setEnabled(false);
    }

    updateNextButton();
  }

  public void keyPressed(KeyEvent evt) {
  }

  /**
   * The key code is cast to char and compared with '\n', which matches the Enter key code of 10;
   * Enter clicks Next only while the wizard reports it enabled.
   */
  public void keyReleased(KeyEvent evt) {
    Object source = evt.getSource();
    char keyChar = (char) evt.getKeyCode();
   
    if (keyChar == '\n' && wizard.isNextButtonEnabled()) {
      wizard.nextButtonDoClick();
      evt.consume();
    } 
  }

  public void keyTyped(KeyEvent evt) {
  }
  /**
   * Rebuilds the mask from the controls, e.g. load balance plus maintain-source with associations
   * unchecked gives 0x0001 | 0x0004 | 0x0010 = 0x0015; None with both boxes checked gives 0x0004.
   */
  public int getSelectionMask() {
    int ret = 0;

    if (lbRB.isSelected()) ret |= 0x0001;
    if (ftRB.isSelected()) ret |= 0x0002;
    if (symmetricCB.isSelected()) ret |= 0x0004;
    if (!associationsCB.isSelected()) ret |= 0x0010;

    return ret;
  }

  public String getSourceRootContext() {
    // Trimmed, so a whitespace-only context reads as empty; this throws if layoutControls has not
    // run, because contextTF is still null.
    return contextTF.getText().trim();
  }
  public boolean notModifySourcePath() {
    // Like the other getters, this needs the controls to exist, so the page must have been
    // activated first.
    return notModifySourcePathCB.isSelected();
  }

  /**
   * Opens a container browser and writes the chosen context's unrooted name into the context
   * field; a cancelled or empty selection leaves the field unchanged.
   */
  private void addSourceRootContextPressed() {
    ObjectEntry entry = nsObj.getObjectEntry();

    ObjectEntry tmpEntry = entry.getParent();
    // Browsing starts from the object's parent, or from the object itself when it has no parent.
    if (tmpEntry != null) entry = tmpEntry;

    // If the start entry is still not a container, it moves up one more level.
    if (entry.getObjectType().isContainer() == false) entry = entry.getParent();

    ObjectEntrySelector selector = new ObjectEntrySelector(shell.getShellFrame(), entry);
    selector.setFilter(
      "",
      new String[] {
        "Country", "Organization", "Locality", "Organizational Unit", "Top",
      });
    // Selection mode 0 is passed to the selector, and only the first returned entry is used.
    selector.setSelectionMode(0);
    selector.show();
    ObjectEntry[] entrys = selector.getSelectedObjectEntries();
    if (entrys != null) {
      if (entrys.length != 0) {
        try {
          // The fixed-up entry is used only to reach its NDS namespace; the name is still taken
          // from the entry the selector returned.
          ObjectEntry oe = TEDNalAgent.fixOE(entrys[0]);
          NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
          contextTF.setText(ns.getUnrootedName(entrys[0]));
        } catch (SPIException sp) {
        }
      }
    }
  }

  /**
   * Returns 0 to allow advancing; if maintain-source is checked and the trimmed context is empty,
   * it shows an error box and returns -1 instead.
   */
  public int nextPage() {
    int ret = -1;
    
    String str = getSourceRootContext();
    if (symmetricCB.isSelected() && str.compareTo("") == 0) {
      NMsgBox dlg = new NMsgBox(this, SharedRes.getString("ERROR"), 
        "You must fill in the Source Root Context if you select Maintain Source Tree Structure.",
        3);
        
      dlg.show();
      dlg = null;
    } else {
      return 0;
    }
    
    return ret;
  }
}
