/*
 * A Swing dialog for viewing and editing one print job configuration. The constructor lays out a
 * form whose device, mode and form lists come from a PrintServices instance, plus OK, Cancel and
 * Help buttons. setPrintJobName locks the job name and fills every widget from the stored
 * configuration through updateClient. On OK, updateServer copies the widgets into a fresh
 * PrintServices object and saves it. Buttons, Enter key bindings and the banner combo box all send
 * string action commands to the single actionPerformed, which dispatches on them.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.WholeNumberField;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;

 /**
  * This class modifies a Print Job Configuration.
  */
 public class PrintJobConfigurationDialog
     extends JDialog
     implements ActionListener, ResourcesIfc
 {
     private final static String RESOURCES_BUNDLE_NAME =
	    "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";
     /**
      * The bundle supplies the labels and also the "(None)" text, which updateClient and
      * updateServer compare against and write into PrintServices fields, so that entry's wording
      * affects saved data as well as display.
      */
     private ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
     /**
      * Becomes read-only once setPrintJobName loads a job, so the name used for loading is the
      * same one saved.
      */
     private JTextField name;
     /**
      * Read and written as a whole number through getValue and setValue, and stored as numCopies.
      */
     private WholeNumberField numberOfCopies;
     /**
      * Its selected index, not its text, is stored as contents: 0 is Binary and 1 is Text, so item
      * order must match the stored codes.
      */
     private JComboBox fileContents;
     private WholeNumberField tabSize;
     private JCheckBox formFeed;
     private JCheckBox notifyWhenDone;
     /**
      * Not editable; its text changes only through the queue chooser or updateClient.
      */
     private JTextField queue;
     private JComboBox device;
     private JComboBox mode;
     private JComboBox formName;
     /**
      * Index 0 is NO and index 1 is YES; the index itself is saved as printBanner.
      */
     private JComboBox printBanner;
     /**
      * Saved and loaded as upperName, while bannerName maps to lowerName.
      */
     private JTextField print;
     private JTextField bannerName;

     /**
      * Create the Print Job Configuration Dialog
      */
     public PrintJobConfigurationDialog(JFrame inFrame,
		 				    		    	  String inTitle,
		 				    		    	  boolean inModal)
             throws PermanentSocketException, PrintServicesException
     {
         // Passes owner, title and modality straight to JDialog.
         super(inFrame, inTitle, inModal);

         /*
          * load the image icon
          */
         URL imageUrl =
         this.getClass().getResource("/com/novell/nfs/nfsadmin/images/Folder.gif");
         Image image = Toolkit.getDefaultToolkit().getImage(imageUrl);
         // Used here only to fill the device, mode and form lists; its exceptions propagate out of
         // the constructor.
         PrintServices printServices = new PrintServices();

         /*
          * setup the layout panel
          */

         GridBagLayout gbl = new GridBagLayout();
         GridBagConstraints gbc = new GridBagConstraints();
         JPanel layoutPanel = new JPanel(gbl);

         /*
          * add the name field
          */
         JLabel label = new JLabel(resources.getString("Name"));
         // One constraints object is shared by all components: anchor, insets and fill set here
         // carry over, and only gridwidth changes. Each label takes width 2 and each field takes
         // REMAINDER, which ends the row, so every label/field pair forms one row.
         gbc.gridwidth = 2;
         gbc.anchor = GridBagConstraints.WEST;
         gbc.insets = new Insets(5, 5, 5, 5);
         gbc.fill = GridBagConstraints.BOTH;
         gbl.setConstraints(label, gbc);
         layoutPanel.add(label);

         name = new JTextField(15);
         name.setEditable(true);
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbl.setConstraints(name, gbc);
         name.setBorder(BorderFactory.createLoweredBevelBorder());
         layoutPanel.add(name);

         /*
          * add the file contents field
          */
         label = new JLabel(resources.getString("File Contents"));
         gbc.gridwidth = 2;
         gbl.setConstraints(label, gbc);
         layoutPanel.add(label);

         fileContents = new JComboBox();
         fileContents.addItem("Binary");
         fileContents.addItem("Text");
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbl.setConstraints(fileContents, gbc);
         layoutPanel.add(fileContents);

         /*
          * add the number of copies field
          */
         label = new JLabel(resources.getString("Number of Copies"));
         gbc.gridwidth = 2;
         gbl.setConstraints(label, gbc);
         layoutPanel.add(label);

         numberOfCopies = new WholeNumberField(5);
         numberOfCopies.setEditable(true);
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbl.setConstraints(numberOfCopies, gbc);
         numberOfCopies.setBorder(BorderFactory.createLoweredBevelBorder());
         layoutPanel.add(numberOfCopies);

         /*
          * add the tab size field
          */
         label = new JLabel(resources.getString("Tab Size"));
         gbc.gridwidth = 2;
         gbl.setConstraints(label, gbc);
         layoutPanel.add(label);

         tabSize = new WholeNumberField(5);
         tabSize.setEditable(true);
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbl.setConstraints(tabSize, gbc);
         tabSize.setBorder(BorderFactory.createLoweredBevelBorder());
         layoutPanel.add(tabSize);

         /*
          * add the queue text box
          */
         label = new JLabel(resources.getString("Queue"));
         // Width 3 also applies to the queue field, since gbc is not reset before it. The browse
         // button then takes REMAINDER, so label, field and button share one row.
         gbc.gridwidth = 3;
         gbl.setConstraints(label, gbc);
         layoutPanel.add(label);

         queue = new JTextField(15);
         // Read-only so that a queue can be picked only from the chooser opened by the button
         // below.
         queue.setEditable(false);
         gbl.setConstraints(queue, gbc);
         layoutPanel.add(queue);

         // The Folder.gif image loaded above is its only content; its "Queue" command opens the
         // queue chooser in actionPerformed.
         JButton b = new JButton(new ImageIcon(image));
         b.setActionCommand("Queue");
         b.addActionListener(this);
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbl.setConstraints(b, gbc);
         layoutPanel.add(b);

         /*
          * add the device field
          */
         label = new JLabel(resources.getString("Device"));
         gbc.gridwidth = 2;
         gbl.setConstraints(label, gbc);
         layoutPanel.add(label);

         // Seeded from the server's device list; updateClient later selects the stored device if
         // it is present.
         device = new JComboBox(printServices.getDeviceList());
         device.setEditable(false);
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbl.setConstraints(device, gbc);
         layoutPanel.add(device);

         /*
          * add the mode field
          */
         label = new JLabel(resources.getString("Mode"));
         gbc.gridwidth = 2;
         gbl.setConstraints(label, gbc);
         layoutPanel.add(label);

         mode = new JComboBox(printServices.getModeList());
         mode.setEditable(false);
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbl.setConstraints(mode, gbc);
         layoutPanel.add(mode);

         /*
          * add the form name field
          */
         label = new JLabel(resources.getString("Form Name"));
         gbc.gridwidth = 2;
         gbl.setConstraints(label, gbc);
         layoutPanel.add(label);

         formName = new JComboBox(printServices.getFormList());
         formName.setEditable(false);
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbl.setConstraints(formName, gbc);
         layoutPanel.add(formName);

         /*
          * add the print banner field
          */
         label = new JLabel(resources.getString("Print Banner"));
         gbc.gridwidth = 2;
         gbl.setConstraints(label, gbc);
         layoutPanel.add(label);

         // Item order sets the saved value, so NO must stay first. The listener lets a selection
         // change switch editability of the print and bannerName fields. Until that first happens,
         // both fields start editable even though NO is selected.
         printBanner = new JComboBox();
         printBanner.addItem(resources.getString("NO"));
         printBanner.addItem(resources.getString("YES"));
         // JComboBox fires an action event from setSelectedItem and setSelectedIndex, so
         // updateClient's load also runs this command's branch and sets the fields' editability.
         printBanner.setActionCommand("Print Banner");
         printBanner.addActionListener(this);
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbl.setConstraints(printBanner, gbc);
         layoutPanel.add(printBanner);

         /*
          * add the print name field
          */
         label = new JLabel(resources.getString("Name"));
         gbc.gridwidth = 2;
         gbl.setConstraints(label, gbc);
         layoutPanel.add(label);

         print = new JTextField(15);
         print.setEditable(true);
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbl.setConstraints(print, gbc);
         print.setBorder(BorderFactory.createLoweredBevelBorder());
         layoutPanel.add(print);

         /*
          * add the banner name field
          */
         label = new JLabel(resources.getString("Banner Name"));
         gbc.gridwidth = 2;
         gbl.setConstraints(label, gbc);
         layoutPanel.add(label);

         bannerName = new JTextField(15);
         bannerName.setEditable(true);
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbl.setConstraints(bannerName, gbc);
         bannerName.setBorder(BorderFactory.createLoweredBevelBorder());
         layoutPanel.add(bannerName);

         /*
          * add the form feed check box
          */
         formFeed = new JCheckBox(resources.getString("Form Feed"));
         // The check box has no ActionListener, only this binding. Enter while focused sends "Form
         // Feed", which actionPerformed uses to flip the box; clicks and the space bar toggle it
         // natively.
         formFeed.registerKeyboardAction(this,
                                         "Form Feed",
                                         KeyStroke.getKeyStroke('\n'),
                                         JComponent.WHEN_FOCUSED);
         gbc.gridwidth = 2;
         gbl.setConstraints(formFeed, gbc);
         layoutPanel.add(formFeed);

         /*
          * add the notify when done check box
          */
         notifyWhenDone = new JCheckBox(resources.getString("Notify When Done"));
         notifyWhenDone.registerKeyboardAction(this,
                                               "Notify When Done",
                                               KeyStroke.getKeyStroke('\n'),
                                               JComponent.WHEN_FOCUSED);
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbl.setConstraints(notifyWhenDone, gbc);
         layoutPanel.add(notifyWhenDone);

         layoutPanel.setBorder(BorderFactory.createEtchedBorder());

         /*
          * create the button panel
          */
         GridBagLayout gb = new GridBagLayout();
         GridBagConstraints gc = new GridBagConstraints();
         JPanel buttonPanel = new JPanel(gb);

         // The same size object is shared by OK and Cancel so the buttons match.
         Dimension size = new Dimension(80, 25);
         JButton button = new JButton(resources.getString("OK"));
         button.setPreferredSize(size);
         button.setActionCommand("OK");
         button.addActionListener(this);
         // Enter on the focused button sends the same command as a click.
         button.registerKeyboardAction(this,
                                       "OK",
                                       KeyStroke.getKeyStroke('\n'),
                                       JComponent.WHEN_FOCUSED);
         // REMAINDER for each button puts it on its own row, so the three buttons stack
         // vertically.
         gc.insets = new Insets(10, 10, 10, 10);
         gc.gridwidth = GridBagConstraints.REMAINDER;
         gb.setConstraints(button, gc);
         button.setBorder(BorderFactory.createRaisedBevelBorder());
         buttonPanel.add(button);

         button = new JButton(resources.getString("Cancel"));
         button.setPreferredSize(size);
         button.setActionCommand("Cancel");
         button.addActionListener(this);
         button.registerKeyboardAction(this,
                                       "Cancel",
                                       KeyStroke.getKeyStroke('\n'),
                                       JComponent.WHEN_FOCUSED);
         gb.setConstraints(button, gc);
         button.setBorder(BorderFactory.createRaisedBevelBorder());
         buttonPanel.add(button);

         button = new JButton(resources.getString("Help"));
         button.setPreferredSize(new Dimension(80, 25));
         button.setActionCommand("Help");
         button.addActionListener(this);
         gb.setConstraints(button, gc);
         button.registerKeyboardAction(this,
                                       "Help",
                                       KeyStroke.getKeyStroke('\n'),
                                       JComponent.WHEN_FOCUSED);
         button.setBorder(BorderFactory.createRaisedBevelBorder());
         buttonPanel.add(button);

         /*
          * add the layout and button panels
          */
         GridBagLayout g = new GridBagLayout();
         GridBagConstraints c = new GridBagConstraints();
         JPanel contentPane = new JPanel(g);

         // RELATIVE puts the form in the next-to-last cell, and the button panel, with REMAINDER,
         // sits to its right on the same row.
         c.gridwidth = GridBagConstraints.RELATIVE;
         g.setConstraints(layoutPanel, c);
         contentPane.add(layoutPanel);

         c.gridwidth = GridBagConstraints.REMAINDER;
         g.setConstraints(buttonPanel, c);
         contentPane.add(buttonPanel);

         setContentPane(contentPane);
     }

     /*
      * set the name of the print job configuration to modify
      */
     public void setPrintJobName(String printJobName)
            throws PermanentSocketException, PrintServicesException
     {
         name.setText(printJobName);
         // Locking the field keeps the loaded job's key from being edited before it is saved back
         // under that name.
         name.setEditable(false);
         /*
          * get the information for this print job and pass
          * it up to the client for display in the dialog
          */
         updateClient();
     } /* setPrintJobName(String) */

     /*
      * update the client from the server
      */
     private void updateClient()
            throws PermanentSocketException, PrintServicesException
     {
         // getPrintJobConfiguration fills the public fields of this instance, which are then read
         // below; its exceptions reach setPrintJobName's caller.
         PrintServices printServices = new PrintServices();
         printServices.getPrintJobConfiguration(name.getText());

         numberOfCopies.setValue(printServices.numCopies.intValue());
         // The stored code is used directly as an index: 1 selects Text. A value outside 0 to 1
         // makes JComboBox throw IllegalArgumentException.
         fileContents.setSelectedIndex(printServices.contents.intValue()) ;
         tabSize.setValue(printServices.tabSize.intValue());
         // Only the value 1 checks the box. For example, formfeed 0 or 2 leaves it unchecked.
         formFeed.setSelected((printServices.formfeed.intValue() == 1));
         notifyWhenDone.setSelected((printServices.notify.intValue() == 1));
         queue.setText(printServices.queueName);

         // "(None)" means no stored device, so the combo keeps its current item. A stored name not
         // in the list is ignored by the non-editable combo.
         if (!printServices.device.equals(resources.getString("(None)")))
         {
             device.setSelectedItem(printServices.device);
         }
         if (!printServices.mode.equals(resources.getString("(None)")))
         {
             mode.setSelectedItem(printServices.mode);
         }
         if (!printServices.formName.equals(resources.getString("(None)")))
         {
             formName.setSelectedItem(printServices.formName);
         }
         // The selection fires the "Print Banner" action, which updates the editability of the two
         // banner text fields.
         printBanner.setSelectedIndex(printServices.printBanner);
         print.setText(printServices.upperName);
         bannerName.setText(printServices.lowerName);
     } /* updateClient() */

     /*
      * update the server from the client
      */
     private void updateServer()
            throws PermanentSocketException, PrintServicesException
     {
         // A new instance is filled field by field from the widgets, so every setting is sent,
         // including unchanged ones.
         PrintServices printServices = new PrintServices();
         printServices.name = name.getText();
         printServices.numCopies = new Integer(numberOfCopies.getValue());
         printServices.contents = new Integer(fileContents.getSelectedIndex());
         printServices.tabSize = new Integer(tabSize.getValue());
         // Mirrors updateClient: checked becomes 1 and unchecked becomes 0.
         printServices.formfeed = new Integer(formFeed.isSelected() ? 1 : 0);
         printServices.notify = new Integer(notifyWhenDone.isSelected() ? 1 : 0);
         printServices.queueName = queue.getText();
         // A combo has no selection when its list came back empty. The "(None)" text is then
         // saved, which is the same marker updateClient skips on reload. For example, an empty
         // device list saves device "(None)".
         if (device.getSelectedItem() != null)
         {
             printServices.device = device.getSelectedItem().toString();
         }
         else
         {
             printServices.device = resources.getString("(None)");
         }
         if (mode.getSelectedItem() != null)
         {
             printServices.mode = mode.getSelectedItem().toString();
         }
         else
         {
             printServices.mode = resources.getString("(None)");
         }
         if (formName.getSelectedItem() != null)
         {
             printServices.formName = formName.getSelectedItem().toString();
         }
         else
         {
             printServices.formName = resources.getString("(None)");
         }
         // Saves 0 for NO and 1 for YES, matching the item order set in the constructor.
         printServices.printBanner = new Integer(printBanner.getSelectedIndex());
         printServices.upperName = print.getText();
         printServices.lowerName = bannerName.getText();
         // Its exceptions propagate to the OK branch of actionPerformed, which decides whether the
         // dialog closes.
         printServices.putPrintJobConfiguration();
     } /* updateServer() */

     /**
      * a generic action handler
      *
      * @param e An ActionEvent object
      */
     public void actionPerformed(ActionEvent e)
     {
         // Each command is a literal string set in the constructor and dispatched by equality. An
         // unmatched command falls through to the final return and does nothing.
         String cmd = e.getActionCommand();

         /*
          * check for cancel button
          */
         if (cmd.equals("Cancel"))
         {
             // Closes without any server call, so edits are discarded.
             dispose();
             return;
         }
         /*
          * check for ok button
          */
         if (cmd.equals("OK"))
         {
            try
            {
               // dispose runs only after a successful save. A PrintServicesException skips it,
               // leaving the dialog open with the user's edits so they can retry.
               updateServer();
               dispose();
               return;
            }
            catch (PermanentSocketException ex)
            {
               // A socket failure closes the dialog without a message.
               dispose();
               return;
            }
            catch (PrintServicesException ex)
            {
               // The error is shown over the shell frame, and the dialog stays open.
               final int showError = JOptionPane.ERROR_MESSAGE;
               JOptionPane.showMessageDialog(
                  PrintServicesMenu.shell.getShellFrame(),
                  ex.getMessage(),
                  resources.getString("NFSAdmin"),
                  showError);
                  return;
            }
         }
         /*
          * check for form feed check box
          */
         if (cmd.equals("Form Feed"))
         {
             // Reached only through the Enter binding, because the check box has no action
             // listener.
             formFeed.setSelected(!formFeed.isSelected());
             return;
         }
         /*
          * check for notify when done check box
          */
         if (cmd.equals("Notify When Done"))
         {
             notifyWhenDone.setSelected(!notifyWhenDone.isSelected());
             return;
         }
         /*
          * check for queue button
          */
         if (cmd.equals("Queue"))
         {
             try
             {
                // The chooser is modal, so setVisible blocks until it closes. Its result is then
                // read before dispose.
                AvailableQueues availableQueues =
                   new AvailableQueues(PrintServicesMenu.shell.getShellFrame(),
                            resources.getString("Add"),
                            true);
                availableQueues.pack();
                final Window window = PrintServicesMenu.shell.getShellFrame();
                availableQueues.setLocationRelativeTo(window);
                availableQueues.setResizable(false);
                availableQueues.setVisible(true);
                // The queue is replaced only when OK was pressed and a queue was chosen;
                // cancelling keeps the current text.
                if ((availableQueues.isOKButtonPressed() == true) &&
	    		   (availableQueues.getSelectedQueue() != null))
                {
                    queue.setText(availableQueues.getSelectedQueue());
                }
                availableQueues.dispose();
                return;
            }
            catch (PermanentSocketException ex)
            {
                // As on OK, a socket failure closes this dialog too.
                dispose();
                return;
            }
            catch (ServerProfileException ex)
            {
                // Shows the exception's ErrMessage field, and the dialog stays open.
                final int showError = JOptionPane.ERROR_MESSAGE;
                JOptionPane.showMessageDialog(
                   PrintServicesMenu.shell.getShellFrame(),
                   ex.ErrMessage,
                   resources.getString("NFSAdmin"),
                   showError);
            return;
            }
            catch (NFSAdminException ex)
            {
            final int showError = JOptionPane.ERROR_MESSAGE;
                JOptionPane.showMessageDialog(
                   PrintServicesMenu.shell.getShellFrame(),
                   ex.ErrMessage,
                   resources.getString("NFSAdmin"),
                   showError);
            return;
            }
         }
         /*
          * check for print banner combo box
          */
         if (cmd.equals("Print Banner"))
         {
             // The items are the bundle's NO and YES strings, so the cast holds. NO only locks
             // both fields; their text is kept and is still saved by updateServer.
             if (((String) printBanner.getSelectedItem()).equals(resources.getString("NO")))
             {
                 print.setEditable(false);
                 bannerName.setEditable(false);
             }
             else
             {
                 print.setEditable(true);
                 bannerName.setEditable(true);
             }
             return;
         }
         if (cmd.equals("Help"))
         {
            /*
             * launch the print job help page from the help path
             */

             String helpPath  = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
             // Appended to the path from getHelpPath to form the page address; the backslash
             // separator is part of the target.
             String helpTarget = "\\UPRINT_Print_Job.html";
             PrintServicesMenu.shell.launchHelp(helpPath + helpTarget);
         }
         return;
     } /* actionPerformed(ActionEvent) */
 }
