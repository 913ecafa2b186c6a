/*
 * Shows a one-column table of aliases seeded from the data array, with buttons to add a typed
 * alias, remove the selected row, or close with OK or Cancel. OK and Cancel only hide the dialog
 * and record which button was pressed. After the dialog hides, the caller reads isOKButtonPressed
 * and getAliases to collect the edited list. The constructor neither sizes nor shows the dialog,
 * so the caller has to do both.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class AliasesDialog extends JDialog implements ActionListener {

    private static final java.lang.String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.bobjects.ObjectsResources"; //NOI18N
    java.util.ResourceBundle resources=java.util.ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);

   /// Private JTable that is used to store the Aliases in the dialog 
    private JTable Aliases;

   /// Table model for  AliasesData
    private DefaultTableModel AliasesModel;
    
   /// Private field to store the OKButtonPress status
    private boolean OKButtonPressed= false;
       
    /** Creates a new instance of AliasesDialog */
    public AliasesDialog(JFrame frame,String title, boolean modal,String [][] data) {
          
          super(frame,title, modal);
          
          GridBagLayout gbl = new GridBagLayout();
          GridBagConstraints gbc = new GridBagConstraints();
          
          JPanel AliasesPanel = new JPanel(gbl);
          
         // Create a JTable with the data passed to the constructor      
           String [] ColTitles={resources.getString("Aliases")};
           // The single title means each row is expected to carry its alias in column 0, which is
           // the column getAliases reads.
           AliasesModel=new MyModel(data,ColTitles);
           
           Aliases=new JTable(AliasesModel);      
           Aliases.setPreferredScrollableViewportSize(new Dimension(200,150));

         // Create a Scrollpanel and add the table
           JScrollPane jScrollPane=new JScrollPane(Aliases);
           
           // RELATIVE places the scroll pane to the left of the button panel, which takes the
           // REMAINDER of the same row.
           gbc.gridwidth = GridBagConstraints.RELATIVE;
           gbc.insets = new Insets(10,10,10,10);
           
           gbl.setConstraints(jScrollPane,gbc);
           AliasesPanel.add(jScrollPane);
          
         // Create another panel for the buttons Add,Remove,OK,Cancel
           GridBagLayout newgbl=new GridBagLayout();
           GridBagConstraints newgbc =new GridBagConstraints();
         
           JPanel ButtonPanel = new JPanel(newgbl);
           
           // Create add button and add it to the panel
           JButton AddButton =new JButton(resources.getString("Add"));
           AddButton.setPreferredSize(new Dimension(80,25));
           AddButton.setActionCommand("Add");
           AddButton.addActionListener(this);
           newgbc.insets = new Insets(10,10,10,10);
           // Every button is given REMAINDER, so the four buttons stack in one vertical column.
           newgbc.gridwidth=GridBagConstraints.REMAINDER;
           
           newgbl.setConstraints(AddButton,newgbc);
           AddButton.setBorder(BorderFactory.createRaisedBevelBorder());
           AddButton.registerKeyboardAction(this, "Add", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
           ButtonPanel.add(AddButton);
           
           //Create remove button and add it to the panel
           JButton RemoveButton=new JButton(resources.getString("Remove"));
           RemoveButton.setPreferredSize(new Dimension(80,25));
           RemoveButton.setActionCommand("Remove");
           RemoveButton.addActionListener(this);
           newgbc.gridwidth=GridBagConstraints.REMAINDER;
       
           newgbl.setConstraints(RemoveButton,newgbc);
           RemoveButton.setBorder(BorderFactory.createRaisedBevelBorder());
           RemoveButton.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
           ButtonPanel.add(RemoveButton);

           //Create an OK button and add it to the panel        
           JButton OKButton=new JButton(resources.getString("OK"));
           OKButton.setPreferredSize(new Dimension(80,25));
           OKButton.setActionCommand("OK");
           OKButton.addActionListener(this);
           newgbc.gridwidth=GridBagConstraints.REMAINDER;
       
           newgbl.setConstraints(OKButton,newgbc);
           OKButton.setBorder(BorderFactory.createRaisedBevelBorder());
           OKButton.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
           ButtonPanel.add(OKButton);
           
           //Create an Cancel button and add it to the panel        
           JButton CancelButton=new JButton(resources.getString("Cancel"));
           CancelButton.setPreferredSize(new Dimension(80,25));
           CancelButton.setActionCommand("Cancel");
           CancelButton.addActionListener(this);
           newgbc.gridwidth=GridBagConstraints.REMAINDER;
           newgbl.setConstraints(CancelButton,newgbc);
           CancelButton.setBorder(BorderFactory.createRaisedBevelBorder());
           CancelButton.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
           ButtonPanel.add(CancelButton);
             
         // Add the button panel 
           gbc.gridwidth=GridBagConstraints.REMAINDER;
           gbl.setConstraints(ButtonPanel,gbc);
           AliasesPanel.add(ButtonPanel);
           
           AliasesPanel.setBorder(BorderFactory.createEtchedBorder());
           // The panel becomes the content pane, but no pack or show happens here; the caller must
           // size and display the dialog.
           this.setContentPane(AliasesPanel);
           
    }
    
    // return the status of the pressed button
    public boolean isOKButtonPressed(){
        return OKButtonPressed;
    }
    
    // Return array of aliases present in the table
    public String[] getAliases(){
    
        // Walks the model's row vectors in table order and takes the string form of column 0. For
        // example, three rows give a three-element array, and an empty table gives an empty array.
        Vector  TBData=AliasesModel.getDataVector();
        String Aliases[]=new String[TBData.size()];
        
        for(int i=0;i<TBData.size();i++){
             
            Aliases[i]=((Vector)TBData.elementAt(i)).elementAt(0).toString();
            
        }
     
        return Aliases;
       
    }
    
    // Perform the action 
    public void actionPerformed(ActionEvent evt) {
       
        // Perform the cancel action
        if(evt.getActionCommand().equals("Cancel"))
        {
            OKButtonPressed=false;
            // The dialog is hidden rather than disposed, so the table model stays readable through
            // getAliases afterwards.
            this.setVisible(false);
            return;
            
        }
        else if(evt.getActionCommand().equals("OK")){
            
            OKButtonPressed=true;
            this.setVisible(false);
            return;
                
        }
        else if(evt.getActionCommand().equals("Add")){
            
            // A one-element array because addRow takes a whole row, and the table has a single
            // column.
            String s[] =new String[1];
            JOptionPane input =new JOptionPane();
           String st=resources.getString("Add");
           s[0]= input.showInputDialog(this,st,resources.getString("Add"),JOptionPane.PLAIN_MESSAGE);
           
          // showInputDialog returns null when the prompt is cancelled, so null and empty input
          // both leave the table unchanged. Duplicate aliases are not checked.
          if (s[0]!=null && !s[0].equals("")){
              
              AliasesModel.addRow(s);
            
          }else{
              
              return;
              
          }
          
        }
        else if(evt.getActionCommand().equals("Remove"))
         { 
            // getSelectedRow returns -1 when nothing is selected. With several rows selected, it
            // returns the first one, so only that row is removed.
            int SelectedRow=Aliases.getSelectedRow();
       
            if(SelectedRow!=-1){
              AliasesModel.removeRow(SelectedRow);
            }
           
            return;
       }
    }
}
