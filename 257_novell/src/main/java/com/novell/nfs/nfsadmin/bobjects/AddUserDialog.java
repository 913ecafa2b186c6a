/*
 * Builds and shows a form for a new Unix user's name, UID, GID, real name, home directory and
 * shell, then validates and submits it when OK is pressed. Validation rejects a name or UID
 * already present in ManageUsersDialog.UnixUsers or ManageUsersDialog.MappedUsers, then requires
 * both IDs to be non-empty integers no lower than -4. Only then does it call AddUser.addUser,
 * reload the lists through ManageUsersDialog.getAllEntryInfo and dispose the dialog. Nested
 * document classes cap each field's length, and the ID fields also drop every character except
 * digits and '-'. Constructing the dialog displays it at once.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class AddUserDialog extends JDialog implements ActionListener,ResourcesIfc{
  static JFrame frame;
  static JDialog userDialog;
  
  JTextField unixtext ;
  JTextField unixuidtext;
  JTextField unixgidtext;
  JTextField realNametext;
  JTextField hometext;
  JTextField shelltext;
  
  JRadioButton UnixButton;
  JSplitPane splitPane;

  /**
   * Static, so every instance shares these bundles, and each new dialog loads them again.
   */
  static java.util.ResourceBundle resources;
  static java.util.ResourceBundle nfsresources;
   
  /** Creates the Add User dialog*/
 
  public AddUserDialog(JFrame frame,boolean model)
  {
   // When the modal flag is true, the show() call at the end of this constructor blocks until the
   // dialog is disposed.
   super(frame,model);
   
   resources=ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
   nfsresources=ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
    
   String unixLabel=resources.getString("Unix User");
   String unixuid =resources.getString("UserUID");
   String unixgid=resources.getString("UserGID");
    
   JLabel uxLabel=new JLabel(unixLabel);
   JLabel uxuidLabel=new JLabel(unixuid);
   JLabel uxgidLabel=new JLabel(unixgid);
   Container nametext=new JPanel ();
   nametext.add(uxLabel);
   // The length cap comes from the document: 30 characters for the name and 5 for each ID. The ID
   // documents also filter out non-numeric characters. The second constructor argument only sets
   // the visible column count.
   unixtext=new IDText1(this,15,30,"",new IDDoc1(this,30));
   unixuidtext=new IDText(this,5,5,"",new IDDoc(this,5));
   unixgidtext=new IDText(this,5,5,"",new IDDoc(this,5));
   
   unixtext.setBorder(new BevelBorder(BevelBorder.RAISED,java.awt.Color.black,java.awt.Color.white));
   unixuidtext.setBorder(new BevelBorder(BevelBorder.RAISED,java.awt.Color.black,java.awt.Color.white));
   unixgidtext.setBorder(new BevelBorder(BevelBorder.RAISED,java.awt.Color.black,java.awt.Color.white));
   
   GridBagLayout gridbag=new GridBagLayout();
   nametext.setLayout(gridbag);
   GridBagConstraints gbc=new GridBagConstraints();
   
   // Each label gets RELATIVE and its field gets REMAINDER, so every label and field pair forms
   // one grid row, anchored top-left.
   gbc.anchor=gbc.NORTHWEST;
   gbc.gridwidth=gbc.RELATIVE;
   
   gbc.insets=new Insets(5,5,5,5);
   
   gridbag.setConstraints(uxLabel,gbc);
   nametext.add(uxLabel);
   gbc.gridwidth=gbc.REMAINDER;
   gridbag.setConstraints(unixtext,gbc);
   nametext.add(unixtext);
   
   gbc.gridwidth=gbc.RELATIVE;
   gridbag.setConstraints(uxuidLabel,gbc);
   nametext.add(uxuidLabel);
   gbc.gridwidth=gbc.REMAINDER;
   
   gridbag.setConstraints(unixuidtext,gbc);
   nametext.add(unixuidtext);
   gbc.gridwidth=gbc.RELATIVE;
   gridbag.setConstraints(uxgidLabel,gbc);
   nametext.add(uxgidLabel);
   gbc.gridwidth=gbc.REMAINDER;
   
   gridbag.setConstraints(unixgidtext,gbc);
   nametext.add(unixgidtext);
   String textS =resources.getString("RealName");
   JLabel label=new JLabel(textS);
   gbc.gridwidth=gbc.RELATIVE;
   gridbag.setConstraints(label,gbc);
   nametext.add(label);
    
   realNametext=new IDText1(this,15,45,"",new IDDoc1(this,45));
   gbc.gridwidth=gbc.REMAINDER;
   
   gridbag.setConstraints(realNametext,gbc);
   realNametext.setBorder(new BevelBorder(BevelBorder.RAISED,java.awt.Color.black,java.awt.Color.white));
   nametext.add(realNametext);
    
   textS=resources.getString("HomeDir");
   label=new JLabel(textS);
   
   gbc.gridwidth=gbc.RELATIVE;
   gridbag.setConstraints(label,gbc);
   nametext.add(label);
   
   hometext=new IDText1(this,15,38,"",new IDDoc1(this,38));
   gbc.gridwidth=gbc.REMAINDER;
   
   gridbag.setConstraints(hometext,gbc);
   hometext.setBorder(new BevelBorder(BevelBorder.RAISED,java.awt.Color.black,java.awt.Color.white));
   nametext.add(hometext);
     
   textS=resources.getString("DefShell");
   label=new JLabel(textS);
   gbc.gridwidth=gbc.RELATIVE;
   gridbag.setConstraints(label,gbc);
   nametext.add(label);
   
   shelltext=new IDText1(this,15,26,"",new IDDoc1(this,26));
   gbc.gridwidth=gbc.REMAINDER;
   
   gridbag.setConstraints(shelltext,gbc);
   shelltext.setBorder(new BevelBorder(BevelBorder.RAISED,java.awt.Color.black,java.awt.Color.white));
   nametext.add(shelltext);
   
   
   Container buttonArea = new JPanel();
   JButton addbutton = new JButton(resources.getString("ok"));
   addbutton.setBorder(new BevelBorder(BevelBorder.LOWERED ,java.awt.Color.black,java.awt.Color.white));
   
   addbutton.setActionCommand("ok");
   addbutton.addActionListener(this);
   // Pressing Enter while this button has focus sends the same "ok" command as a click; Cancel and
   // Help do the same with their own commands.
   addbutton.registerKeyboardAction(this,"ok",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
   addbutton.setBorderPainted(true);
   addbutton.setFocusPainted(true);
   addbutton.setPreferredSize(new Dimension(80,25));
   buttonArea.add(addbutton);
   
   JButton addgbutton =new JButton (resources.getString("cancel"));
   addgbutton.setBorder(new BevelBorder(BevelBorder.LOWERED ,java.awt.Color.black,java.awt.Color.white));
   addgbutton.setPreferredSize(new Dimension(80,25));
   addgbutton.setActionCommand("cancel");
   addgbutton.addActionListener(this);
   addgbutton.registerKeyboardAction(this,"cancel",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
   addgbutton.setBorderPainted(true);
   addgbutton.setFocusPainted(true);
   buttonArea.add(addgbutton);
   
   JButton helpButton=new JButton(resources.getString("Help"));
   helpButton.setActionCommand("help");
   helpButton.setBorder(new BevelBorder(BevelBorder.LOWERED ,java.awt.Color.black,java.awt.Color.white));
   helpButton.setPreferredSize(new Dimension(80,25));
   helpButton.addActionListener(this);
   helpButton.registerKeyboardAction(this,"help",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
   buttonArea.add(helpButton);
   
   gridbag=new GridBagLayout ();
   gbc=new GridBagConstraints();
   gbc.insets=new Insets(5,5,5,5);
   gbc.anchor=gbc.NORTHWEST;
   gbc.gridwidth=gbc.REMAINDER;

   // Both panels are added with REMAINDER, so the form sits above the button row.
   getContentPane().setLayout(gridbag);
   gridbag.setConstraints(nametext,gbc);
   getContentPane().add(nametext);
    
   gbc.gridwidth=gbc.REMAINDER;
   gridbag.setConstraints(buttonArea,gbc);
   getContentPane().add(buttonArea);
    
    // Display the window.
   setTitle(resources.getString("AddUser"));
   pack();
   show();
 
  }
  
  /**
   * The three commands are tested with separate ifs; only "ok" runs validation, and it disposes
   * the dialog only after a successful add or a permanent socket failure.
   */
  public void actionPerformed(ActionEvent ae)
  {
    /* Check for ok button*/
    if(ae.getActionCommand().equals("ok")){
        
        /* Get all the values passed through the dialog 
         * make a sanity check on the return values
         * check the uid and gid are numerical values and non-empty
         * 
         */
      AddUser aUs=new AddUser();
      // flag becomes 1 when a duplicate is found, uidflag and gidflag mark non-empty IDs, and
      // gflag is set only when every check has passed.
      int flag=0;
      boolean gflag=false;
      boolean uidflag=false;
      boolean gidflag=false;
      String uname=unixtext.getText();
      
      if(!(uname.equals(""))){
          
        String uid=unixuidtext.getText();
        String gid=unixgidtext.getText();
        
        // Entries of UnixUsers are compared with the name at index 0 and the UID at index 1. The
        // first match shows one error and stops the scan, and a name match takes precedence over a
        // UID match in the same entry.
        for(int i=0;i<ManageUsersDialog.UnixUsers.size();i++){
            
          String temp[]=(String[])ManageUsersDialog.UnixUsers.elementAt(i);
          
          /*Check for the uniqueness of the user*/
          if(uname.equals(temp[0])){
              JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),resources.getString("UserExists"),nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
              
              flag=1;
              break;
          }else if(uid.equals(temp[1])){
              
              JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),resources.getString("UIDExists"),nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
              flag=1;
              break;
          }
          
        }/* End of for*/
      
         if(flag==0){
             // Mapped-user entries hold the name at index 1 and the UID at index 2. They are
             // scanned only when no Unix user clashed, so at most one duplicate message is shown.
             for(int i=0;i<ManageUsersDialog.MappedUsers.size();i++){
                 
               String temp[]=(String[])ManageUsersDialog.MappedUsers.elementAt(i);
                 
               /* Check for the uniqueness of the user*/
               if(uname.equals(temp[1])){
                   
                 JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),resources.getString("UserExists"),nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
                 flag=1;
                 break;
               }else if(uid.equals(temp[2])){
                   
                 JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),resources.getString("UIDExists"),nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
                 flag=1;
                 break;
               }
          
             }/* End of for*/
         }
      
         if(flag==0){
             // The UID is checked first, so a missing GID is reported only once a UID has been
             // entered.
             if (uid.equals("")){
               JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),resources.getString("UIDError"),nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
               
             }else{
               uidflag=true;
             }   
           
             if(uidflag){
                 if (gid.equals("")){
                   JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),resources.getString("GIDError"),nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
                   
                 }else{
                   gidflag=true;
                 }
             }
             
             if(uidflag&&gidflag){
               // numErr follows which ID is being parsed, so the catch block names the right
               // field. For example, UID "12" with GID "-" parses the UID, switches numErr to
               // GIDError, then fails on the GID and shows GIDError. The ID filter allows '-'
               // anywhere, so inputs like "-" or "1-2" reach this parse and fail here.
               String numErr="UIDError";
               try{
               Integer Ii =new Integer(uid);
               numErr="GIDError";
               Ii =new Integer(gid);
               int opuid=Integer.valueOf(uid);
               int opgid=Integer.valueOf(gid);
               
               // Values below -4 are rejected: -5 gives UIDError, while -4 passes.
               if(opuid<-4 || opuid>2147483647){
                   JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),resources.getString("UIDError"),nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
              
               }else if(opgid<-4||opgid>2147483647){
                   JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),resources.getString("GIDError"),nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
              
               }else{
                   gflag=true;
               }
               }catch(NumberFormatException nfe){
                   JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),resources.getString(numErr),nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
               }
            }
          }
      
          if(gflag){
             
              try{
                 // The UID and GID are passed as the strings typed, not as the parsed numbers.
                 aUs.addUser(unixtext.getText(),uid,gid,realNametext.getText(),hometext.getText(),shelltext.getText());
               
                 /* Reload all entries */
                 ManageUsersDialog.getAllEntryInfo();
                 this.dispose();
            
              }catch(PermanentSocketException sf){
               
                this.dispose();
                ManageUsersDialog.thisdialog.dispose();
              
              }catch(ObjectsException oer){
               
                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),oer.ErrMessage,nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
              
              }catch(NFSAdminException err){
               
                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),err.ErrMessage,nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
              
              }
          }
       
      }else{
            // An empty user name skips every other check.
            JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),resources.getString("NameError"),nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
            
      }
    }
    
    if(ae.getActionCommand().equals("help")){
       
        // The help file path is the shell's help directory for this product followed by the Add
        // User page name.
        String helpdir=NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
        String currentHelp = helpdir +NFSAdminMain.HelpAddUser;
        NFS.shellPublic.launchHelp(currentHelp);    
      
    }
     
    if(ae.getActionCommand().equals("cancel")){
     
        this.dispose();
      
    }   
   
  }
 
  /**
   * A text field bound to the document passed in. MxChars is not read here, because IDDoc enforces
   * the length cap.
   */
  static class IDText extends JTextField{
     
    private AddUserDialog dialog;
     
    public IDText(AddUserDialog dialog ,int mc,int MxChars,String str,PlainDocument doc){
       
        super(doc,str,mc);
        this.dialog=dialog;
       
    }
  }
   
  static class IDDoc extends PlainDocument{
     
    private AddUserDialog dialog;
    int MaxChars;
       
    public IDDoc(AddUserDialog dialog,int MaxChars){
       
       this.dialog=dialog;
       this.MaxChars=MaxChars;
       
    }
     
    /**
     * The length check uses the raw inserted string before filtering, and rejects the whole insert
     * with a beep. For example, 4 existing characters plus a pasted "1a" gives 6 > 5, so nothing
     * is inserted even though only one digit would survive. Otherwise each character other than a
     * digit or '-' is dropped with its own beep, so typing or pasting "1a2" inserts "12" after one
     * beep.
     */
    public void insertString(int offset,String str,AttributeSet attr) throws BadLocationException{
       
      int i=0;
      char [] data=str.toCharArray();
      char [] OPdata;
      int j=0;

      if(getLength()+str.length()>MaxChars){
          
        Toolkit.getDefaultToolkit().beep();
        return;
      }
      // The output buffer is sized for the worst case of keeping every character; j counts the
      // characters kept and bounds the string passed on.
      OPdata=new char[data.length];
      while(i<OPdata.length){
          
        if((Character.isDigit(data[i]))||(data[i]=='-')){
            
          OPdata[j++]=data[i++];;
        
        }else{
            
          Toolkit.getDefaultToolkit().beep();
          i++;
       
        }
      }
      super.insertString(offset,(new String(OPdata,0,j)),attr);
    }
   }
  /**
   * Same as IDText, but meant for the free-text fields backed by IDDoc1.
   */
  static class IDText1 extends JTextField{
     
    private AddUserDialog dialog;
     
    public IDText1(AddUserDialog dialog ,int mc,int MxChars,String str,PlainDocument doc){
       
        super(doc,str,mc);
        this.dialog=dialog;
    }
  }
     
  static class IDDoc1 extends PlainDocument{
     
    private AddUserDialog dialog;
    int MaxChars;
       
    public IDDoc1(AddUserDialog dialog,int MaxChars){
       
       this.dialog=dialog;
       this.MaxChars=MaxChars;
       
    }
     
    /**
     * Applies the same all-or-nothing length cap as IDDoc but keeps every character. For example,
     * with MaxChars 26 and 25 characters present, a 2-character paste is rejected with a beep.
     */
    public void insertString(int offset,String str,AttributeSet attr) throws BadLocationException{
       
     
      int i=0;
      char [] data=str.toCharArray();
      char [] OPdata;
      int j=0;

      if(getLength()+str.length()>MaxChars){
          
        Toolkit.getDefaultToolkit().beep();
        return;
      }
      OPdata=new char[data.length];
      while(i<OPdata.length){
        OPdata[j++]=data[i++];
      }
    super.insertString(offset,(new String(OPdata,0,j)),attr);
   }
 }
}
