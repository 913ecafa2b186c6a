/*
 * A wizard page that shows a bold-style title label above a read-only, word-wrapped description,
 * with a filler below them, all inside a scroll pane. The texts and the help page name come from
 * the constructor and are kept in fields. The controls are not built in the constructor:
 * onActivate builds them the first time it is called with direction 0, and a flag stops any
 * rebuild. help() hands the stored help page and the owning wizard to the shell, and finish() does
 * no work and returns false.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class IntroductionPage extends NWizardPage
{
   private String m_descriptionTitle;
   private String m_descriptionString;

   private Shell m_shell;
   private String m_helpHtml;
   
   /**
    * Stays true until layoutControls has run once. Without it, every activation with direction 0
    * would add another scroll pane to the page.
    */
   private boolean isFirstTimeShow = true;

   public IntroductionPage(Shell shell,
                           NWizard wizard,
                           String descriptionTitle,
                           String descriptionString,
                           String helpHtml)
   {
      super(wizard);
      
      this.m_shell = shell;
      this.m_descriptionTitle = descriptionTitle;
      this.m_descriptionString = descriptionString;
      this.m_helpHtml = helpHtml;
   }
   
   public boolean finish()
   {
      return false ;
   }

   public void help(){
      // The wizard passed here is the inherited field set by super(wizard) in the constructor.
      m_shell.launchHelp("novellzfssdo", m_helpHtml, super.wizard);
   }

   /**
    * Lays the page out in one column. The title is in row 0 with a 10-pixel bottom inset, the
    * description is in the next row, and an empty label takes all leftover height.
    */
   private void layoutControls()
   {
      JLabel descriptionTitleLabel = MiscellaneousUtil.getTitleLabel(m_descriptionTitle);

      JPanel aboutPagePanel = new JPanel(new GridBagLayout());

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridheight = 1;
      gbc.weightx = 1.0;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.WEST;  // Have the label always justified left
      gbc.insets = new Insets(0, 0, 10, 0);

      aboutPagePanel.add(descriptionTitleLabel, gbc);
      // Each component spans the row, because gridwidth is REMAINDER. RELATIVE then places each
      // later component in the row below the previous one.
      gbc.gridy = GridBagConstraints.RELATIVE;

      gbc.insets = new Insets(0, 0, 0, 0);

      NTextArea description = new NTextArea(m_descriptionString);
      description.setBorder(new EmptyBorder(0, 0, 0, 0));
      // The page background, the disabled editing and the label font make the text area look like
      // plain text rather than an input field.
      description.setBackground(this.getBackground());
      description.setEditable(false);
      description.setLineWrap(true);
      description.setWrapStyleWord(true);
      description.setFont((new JLabel()).getFont());
      aboutPagePanel.add(description, gbc);

      gbc.gridheight = GridBagConstraints.REMAINDER;
      gbc.weightx = 0.0;
      // A weighty of 1.0 on the empty filler label gives it all extra vertical space, so the title
      // and description stay pinned to the top.
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.BOTH;
      aboutPagePanel.add(new JLabel(), gbc);

      JScrollPane aboutPageScrollPane = new JScrollPane(aboutPagePanel, javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      aboutPageScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));

      this.setLayout(new BorderLayout());
      this.add(aboutPageScrollPane, BorderLayout.CENTER);
   }

   public int onActivate(int direction)
   {
      // Controls are built only on the first activation whose direction is 0. If the first
      // activation has another direction, the page stays empty until a direction-0 activation
      // comes.
      if(direction == 0 && isFirstTimeShow)
      {
         layoutControls();
         isFirstTimeShow = false;
      }
      return super.onActivate(direction);
   }
}
