/*
 * Collects the destination volume and target directory for a distribution on one wizard page. The
 * constructor copies earlier choices from the distribution object, and onActivate builds the Swing
 * controls through layoutControls. The key and action listeners re-run updateNextButton, so Next
 * is enabled only when the required fields hold text. The wizard's not-modify-source-path setting
 * is read from CreateDistributionWizard at layout time. It decides whether the volume field is
 * shown and whether the user may pick a custom path. The three public getters read the live
 * widgets, so their results mean something only after the page has been laid out.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.MiscellaneousUtil;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class VolumePage extends NWizardPage implements ActionListener, KeyListener
{

   private JTextField                        volumeTF;
   private JRadioButton                      defaultRB;
   private JRadioButton                      selectedRB;
   private JTextField                        selectedPathTF;
   /**
    * These fields seed the controls and come from the distribution object in the constructor; a
    * rebuild restores these values, not what the user last typed.
    */
   private boolean                           previousIsDefaultTarget;
   private String                            previousDefaultTarget;
   /**
    * Forces the first layoutControls call to build the page; later calls rebuild only if the
    * wizard's not-modify-source-path setting has changed.
    */
   private boolean                           isFirstTimeShown = true;
   private String                            previousVolume;
   private Shell                             shell;
   /**
    * Copy of the wizard's setting as of the last build, compared with the wizard's current value
    * to decide whether a rebuild is needed.
    */
   private boolean                           notModifySourcePath = false;
   
   public VolumePage(Shell shell, NWizard wizard, NALDistributionObject distObject)
   {
      super(wizard);
      // A null distribution object gives no volume, the default target path selected and no custom
      // path.
      this.previousVolume = distObject == null ? null : distObject.targetVolume;
      this.previousIsDefaultTarget = distObject == null ? true : distObject.isDefaultTargetPath;
      this.previousDefaultTarget = distObject == null ? null : distObject.targetDirectoryPath;
      this.shell = shell;

   }
   
   public void help()
   {
      shell.launchHelp("novellzfsted", "dadwizdestination", wizard);
   }

   /**
    * Called by the wizard framework when the page is activated. When
    * activated with a start value of 0, the controls are (re)built and the
    * next button state is updated.
    * 
    * @param start -
    *           The direction from which the wizard arrived at the page.
    * @return The active state of this page.     
   **********************************************************************/
   public int onActivate(final int start)
   {
      // Controls are built or refreshed only for start 0, before the framework's own activation
      // runs, so the Next button state is already set when the page appears.
      if(start == 0)
      {
         layoutControls();
         updateNextButton();
      }
      
      int retVal = super.onActivate(start);

      return retVal;
   }
   
   private void updateNextButton()
   {
      // Starts enabled, then disables on any missing required value; e.g. volume "SYS" with the
      // custom path chosen but left blank still turns Next off.
      super.wizard.setNextButton(true);
      // The volume is only required when the source path may be modified.
      if(notModifySourcePath == false && volumeTF.getText().trim().equalsIgnoreCase(""))
         super.wizard.setNextButton(false);
      if(defaultRB.isSelected() == false && selectedPathTF.getText().trim().equalsIgnoreCase(""))
         super.wizard.setNextButton(false);
   }
   
   private void layoutControls()
   {
      // Skips the rebuild when the page already exists and the mode is unchanged, which keeps the
      // user's current entries in the existing widgets.
      if ((isFirstTimeShown == false) && (notModifySourcePath == (((CreateDistributionWizard)super.wizard).getNotModifySourcePath())))
          return;
        
      // Every child is dropped because all widgets are recreated below and the fields are
      // reassigned to the new ones.
      this.removeAll();
      isFirstTimeShown = false;
      notModifySourcePath = (((CreateDistributionWizard)super.wizard).getNotModifySourcePath());
      
      // Create the volume center panel.
      NTitledPanel volPanel = new NTitledPanel(DistributionWizardRes
            .getString("VOLUME_TITLE"), new BorderLayout(5, 5)); //$NON-NLS-1$

      JPanel contentPanel = new JPanel(new BorderLayout(0, 2));
      JLabel volumeIcon = new JLabel(uicommon.getImageIcon("Volume.gif"));
      volumeIcon.setHorizontalAlignment(SwingConstants.LEFT);
      volumeTF = new JTextField();

      JLabel volumeTitleLabel = new JLabel();
      Loc.setText(volumeTitleLabel, volumeTF, DistributionWizardRes.getString("DESTINATION_VOLUME_LIST")); //$NON-NLS-1$

      contentPanel.add(volumeIcon, BorderLayout.WEST);
      contentPanel.add(volumeTF, BorderLayout.CENTER);

      // In normal mode the volume row is shown and prefilled; otherwise volumeTF is created but
      // never added, so it stays empty and getDestinationVolume returns an empty string.
      if (notModifySourcePath == false)
      {
        volPanel.add(contentPanel, BorderLayout.SOUTH);
        volumeTF.setText(previousVolume);
        volumeTF.setEnabled(true);
      }
      else
      {
        String volTextNoSource = DistributionWizardRes.getString("USE_SUB_VARIABLE");
        JTextArea volAreaNoSource = new JTextArea(volTextNoSource)
        {
          // Wraps the graphics in ExtendedGraphics2D and applies its LCD rendering hints before
          // the normal paint runs.
          public void paint(Graphics g)
          {
            ExtendedGraphics2D g2d = new ExtendedGraphics2D((Graphics2D)g);
            g2d.applyLCDRenderingHints();
            super.paint(g2d);
          }
        };
        volAreaNoSource.getAccessibleContext().setAccessibleName(volTextNoSource);
        volAreaNoSource.getAccessibleContext().setAccessibleDescription(volTextNoSource);
        // A matching background, no editing and word wrapping make the text area read like a
        // multi-line label.
        volAreaNoSource.setBackground(this.getBackground());
        volAreaNoSource.setEditable(false);
        volAreaNoSource.setLineWrap(true);
        volAreaNoSource.setWrapStyleWord(true);
        volAreaNoSource.setFont(volumeTitleLabel.getFont());        
        volPanel.add(volAreaNoSource);
      }
      
      // Create the directory path center panel.
      NTitledPanel dirPanel = new NTitledPanel(DistributionWizardRes
            .getString("DIRECTORY_PATH_TITLE"), new BorderLayout(5, 5)); //$NON-NLS-1$

      selectedPathTF = new JTextField();
      // The default choice starts selected unless the restore step below finds that a custom path
      // was used before.
      defaultRB = new JRadioButton("", true);
      Loc.setText(defaultRB, new String(
            DistributionWizardRes.getString("DEFAULT_DIRECTORY_PATH")));
      selectedRB = new JRadioButton("", false);
      Loc.setText(selectedRB, new String(
            DistributionWizardRes.getString("USER_DEFINED_DIRECTORY_PATH")));

      // Add mutually exclusive radio buttons to group.
      ButtonGroup bGroup = new ButtonGroup();
      bGroup.add(defaultRB);
      bGroup.add(selectedRB);

      // Restore the previous target path choice.
      if (previousIsDefaultTarget == false)
      {
         selectedRB.setSelected(true);
         selectedPathTF.setText(previousDefaultTarget);
      } else
         selectedPathTF.setEnabled(false);

      // Create and add the description component.
      JPanel descPanel = new JPanel(new BorderLayout(), true);

      String txt = DistributionWizardRes.getString("DIRECTORY_PATH_DES");
      // Only the default path can be used when the source path is not modified.
      if(notModifySourcePath == true)
        txt = DistributionWizardRes.getString("USE_DEFAULT_PATH_ONLY");
      JTextArea pathAreaNoSource = new JTextArea(txt)
      {
        public void paint(Graphics g)
        {
          ExtendedGraphics2D g2d = new ExtendedGraphics2D((Graphics2D)g);
          g2d.applyLCDRenderingHints();
          super.paint(g2d);
        }
      };      
      pathAreaNoSource.getAccessibleContext().setAccessibleName(txt);
      pathAreaNoSource.getAccessibleContext().setAccessibleDescription(txt);
      pathAreaNoSource.setBackground(this.getBackground());
      pathAreaNoSource.setEditable(false);
      pathAreaNoSource.setLineWrap(true);
      pathAreaNoSource.setWrapStyleWord(true);
      pathAreaNoSource.setFont(new JLabel().getFont());
      descPanel.add(pathAreaNoSource, BorderLayout.CENTER);
      dirPanel.add(descPanel, BorderLayout.NORTH);

      // Add the radio buttons and the text field component.
      dirPanel.add(defaultRB, BorderLayout.CENTER);

      JPanel selectedPathPanel = new JPanel(new BorderLayout(5, 0));
      selectedPathPanel.add(selectedRB, BorderLayout.WEST);
      selectedPathPanel.add(selectedPathTF, BorderLayout.CENTER);
      dirPanel.add(selectedPathPanel, BorderLayout.SOUTH);

      // Runs after the restore step, so this mode overrides a saved custom path: the default is
      // forced, both choices are locked and the path is cleared.
      if (notModifySourcePath == true)
      {
        defaultRB.setSelected(true);
        defaultRB.setEnabled(false);
        selectedRB.setEnabled(false);
        selectedPathTF.setText("");
        selectedPathTF.setEnabled(false);
      }
      
      // Listeners are attached to the freshly created widgets on each rebuild; typing in either
      // text field and clicking either radio button all lead to updateNextButton.
      volumeTF.addKeyListener(this);
      defaultRB.addActionListener(this);
      selectedRB.addActionListener(this);
      selectedPathTF.addKeyListener(this);
      
      JPanel centerPanel = new JPanel(new BorderLayout());
      centerPanel.add(volPanel, BorderLayout.NORTH);
      centerPanel.add(dirPanel, BorderLayout.SOUTH);

      // Put this page on the dialog box.      
      this.setLayout(new BorderLayout());
      this.add(MiscellaneousUtil.getTitleLabel(DistributionWizardRes
            .getString("DESTINATION_TITLE")), BorderLayout.NORTH); //$NON-NLS-1$
      this.add(centerPanel, BorderLayout.CENTER);
      this.revalidate(); // We just removed some stuff, so clear out the junk
      this.repaint();

   }

   public void actionPerformed(ActionEvent e)
   {
      Object obj = e.getSource();

      if (obj == defaultRB)
      {
         // Choosing the default path disables the custom field but keeps its text;
         // getTargetDirectoryPath ignores that text while the default is selected.
         selectedPathTF.setEnabled(false);
         updateNextButton();
      } else if (obj == selectedRB)
      {
         selectedPathTF.setEnabled(true);
         // Focus moves to the path field so the user can type at once; Next stays off until the
         // field holds non-blank text.
         selectedPathTF.requestFocus();
         updateNextButton();
      }
      else
         updateNextButton();
   }   

   public void keyPressed(KeyEvent e)
   {
   }

   public void keyReleased(KeyEvent e)
   {
      Object obj = e.getSource();

      // Enter works as a shortcut for Next only while Next is enabled, and the event is consumed
      // only when the page advances.
      if (e.getKeyCode() == KeyEvent.VK_ENTER)
      {
         // Move to the next page if the next button is enabled.
         if (((CreateDistributionWizard)super.wizard).isNextButtonEnabled() == true)
         {
            ((CreateDistributionWizard)super.wizard).nextButtonDoClick();
            e.consume();
         }
         return;
      }
      else 
      {
         // Checking on key release means the field already holds the edited text, so the button
         // reflects the current contents.
         if(obj == selectedPathTF)
            updateNextButton();
         else if(obj == volumeTF)
            updateNextButton();
      }

   }

   public void keyTyped(KeyEvent e)
   {
   }

   /**
    * @return Returns the destinationVolume.
    */
   public String getDestinationVolume()
   {
      // Trimmed, so surrounding spaces are not kept; the result is an empty string when the volume
      // field was not shown.
      String text = volumeTF.getText().trim();
      return text;
   }

   /**
    * @return Returns the isDefaultTargetPath.
    */
   public boolean isUseDefaultTargetPath()
   {
      return defaultRB.isSelected();
   }

   /**
    * @return Returns the targetDirectoryPath.
    */
   public String getTargetDirectoryPath()
   {
      // An empty string stands for the default path; otherwise the custom text is trimmed, e.g. "
      // apps/word " becomes "apps/word".
      String path = defaultRB.isSelected() ? ""
         : selectedPathTF.getText().trim();
      return path;
   }

}
