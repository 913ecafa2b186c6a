/*
 * Shows text in a modal dialog with OK, Clear, Save or Save As, and Help buttons. The caller
 * supplies the text, whether it may be edited, and a listener that receives Clear, Help and, when
 * the text is editable, Save. That listener reads or empties the text through the static
 * getContents and clear. OK and, for read-only text, Save As are handled here; Save As writes the
 * text to a local file chosen in a FileDialog. Because ta and ref are static, they always point at
 * the most recently built dialog.
 */
package com.novell.nfs.nfsadmin;

import com.novell.nfs.nfsadmin.dftpserver.FTPServerMenu;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileEditor extends JDialog implements ActionListener
{
    /**
     * Static so the caller's listener can reach the text without a dialog reference; each new
     * FileEditor replaces it.
     */
    private static JTextArea ta;
    public static JDialog ref;

    public FileEditor( String data, ActionListener A, boolean editable)
    {
        // Modal over the frame of FTPServerMenu.shell, which must be set before any editor is
        // built.
        super(FTPServerMenu.shell.getShellFrame(), "NFSAdmin", true);
        ref = this;

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        Container pane = new JPanel(gridbag);
        ta = new JTextArea( data, 15, 40);
        ta.setEditable(editable);
        JScrollPane sp = new JScrollPane(ta);

        c.insets = new Insets(10,10,10,10);
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = GridBagConstraints.REMAINDER; //end of row
        gridbag.setConstraints(sp,c);
        pane.add(sp);

    //Panel for Buttons
        GridBagLayout gridbag1 = new GridBagLayout();
        GridBagConstraints c1 = new GridBagConstraints();

        Container pane1 = new JPanel(gridbag1);

        JButton b1 = new JButton( "OK" );
        b1.setPreferredSize( new Dimension(80,25) );
        b1.setActionCommand("OK");
        b1.addActionListener(this);
        // Enter on the focused button fires the same command as a click.
        b1.registerKeyboardAction(this,"OK",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        c1.insets = new Insets(10,10,10,10);
        // The first three buttons take four cells each, and REMAINDER on Help ends the row.
        c1.gridwidth = 4;
        gridbag1.setConstraints(b1,c1);
        b1.setBorder(BorderFactory.createRaisedBevelBorder());
        pane1.add(b1);

        JButton b2 = new JButton( "Clear" );
        b2.setPreferredSize( new Dimension(80,25) );
        b2.setActionCommand("Clear");
        b2.addActionListener(A);
        b2.registerKeyboardAction(A,"Clear",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        gridbag1.setConstraints(b2,c1);
        b2.setBorder(BorderFactory.createRaisedBevelBorder());
        pane1.add(b2);

        JButton b3;
        // Editable text gets a Save button handled by the caller; read-only text gets Save As,
        // handled here.
        String temp = editable?"Save":"Save As";
        b3 = new JButton( temp);
        b3.setPreferredSize( new Dimension(80,25) );
        b3.setActionCommand(temp);
        b3.addActionListener(editable?A:this);
        gridbag1.setConstraints(b3,c1);
        b3.setBorder(BorderFactory.createRaisedBevelBorder());
        b3.registerKeyboardAction(editable?A:this,temp,KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        pane1.add(b3);

        JButton b4 = new JButton( "Help" );
        b4.setPreferredSize( new Dimension(80,25) );
        b4.setActionCommand("Help");
        b4.addActionListener(A);
        b4.registerKeyboardAction(A,"Help",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        c1.gridwidth = GridBagConstraints.REMAINDER;
        gridbag1.setConstraints(b4,c1);
        b4.setBorder(BorderFactory.createRaisedBevelBorder());
        pane1.add(b4);

        c.gridwidth = GridBagConstraints.REMAINDER; //end of row
        gridbag.setConstraints(pane1,c);
        pane.add(pane1);

        setContentPane(pane);
    }
    /**
     * Throws NullPointerException if no FileEditor has been built yet.
     */
    public static void clear()
    {
        ta.setText("");
    }
    public static String getContents()
    {
        return ta.getText();
    }
    public void actionPerformed(ActionEvent A)
    {
        String S = A.getActionCommand();
        if(S.equals("Save As"))     //Save As
        {
            FileDialog d = new FileDialog(NFS.shellPublic.getShellFrame(), "Save As", FileDialog.SAVE);
            d.show();
            if(d.getFile() == null)     // dialog was cancelled
                return;
            try
            {
                File f = new File(d.getDirectory()+ d.getFile());
                FileOutputStream fos = new FileOutputStream(f);
                // getBytes uses the platform default charset, so characters outside ASCII are
                // encoded by local settings.
                byte[] b = (ta.getText()).getBytes();
                fos.write(b);
                fos.flush();
                fos.close();
            }
            catch(IOException E)
            {
                // A write failure is reported over the shell frame and leaves the editor open.
                JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), E.getMessage(), "NFSAdmin", JOptionPane.ERROR_MESSAGE);
            }
        }
        else if(S.equals("OK"))     //Ok
        {
            // OK only hides the dialog; the text and static references stay for later getContents
            // calls.
            setVisible( false);
        }
    }
}
