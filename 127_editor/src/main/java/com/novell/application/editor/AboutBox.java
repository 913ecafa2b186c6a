package com.novell.application.editor;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;


public class AboutBox extends Dialog implements ActionListener {

	JButton ok;
	
	public AboutBox(MainFrame parent) {
		super(parent);
		// Without this mask, processWindowEvent would get no window events unless a listener were
		// registered, so the close control would do nothing.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// A failure while building the layout is printed, and the dialog is still packed with
		// whatever components were added by then.
		try {
			jbInit(parent);
		} catch (Exception e) {
			e.printStackTrace();
		}

		pack();
	}

	
	private void jbInit(MainFrame parent ) throws Exception {
		setTitle(MainFrame.ABOUTDLG);
		setResizable(false);

		GridBagLayout gbag = new GridBagLayout();      
		GridBagConstraints gbc = new GridBagConstraints();    

		// Every component gets 5 pixels of extra internal height, 3 pixels of margin above and
		// below, and 10 at each side.
		gbc.ipady = 5;      
		gbc.insets = new Insets(3,10,3,10);      
		setLayout(gbag);
		
		JLabel pl = new JLabel(MainFrame.PRODUCT);
		JLabel vl = new JLabel(MainFrame.VERSION);
		JLabel cl = new JLabel(MainFrame.COPYRIGHT);
		JLabel c2 = new JLabel(MainFrame.COPYRIGHT2);
		ok = new JButton(MainFrame.OK);
		
		JLabel imageLabel = new JLabel();

		
		// Resolves logo.jpg relative to MainFrame's package, loading MainFrame's Class once and
		// caching it in the static field.
		URL imageURL = (class$com$novell$application$editor$MainFrame == null ?
    		  (class$com$novell$application$editor$MainFrame = class$("com.novell.application.editor.MainFrame")) :
    		  class$com$novell$application$editor$MainFrame).getResource("logo.jpg");
		imageLabel.setIcon(new ImageIcon(imageURL));

		
        gbc.fill = GridBagConstraints.CENTER;          
        gbc.gridwidth = 1;  
        // Spanning two rows puts the image beside both the product and the version labels.
        gbc.gridheight = 2;
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
		gbag.setConstraints(imageLabel, gbc);      
		add(imageLabel);
		
        gbc.fill = GridBagConstraints.CENTER;
		// REMAINDER ends the row after each label, so product and version fill rows 0 and 1 next
		// to the image, and each later component gets a full row of its own.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weighty = 1.0;
		gbc.weightx = 1.0;
		gbc.gridheight = 1;

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbag.setConstraints(pl, gbc);      
        add(pl);
		
        gbag.setConstraints(vl, gbc);      
        add(vl);
		
        gbc.weightx = 0.0;
        gbc.gridheight = 1;
        gbag.setConstraints(cl, gbc); 
		add(cl);

        gbag.setConstraints(c2, gbc); 
		add(c2);
		
        gbag.setConstraints(ok, gbc); 
        add(ok);
        
		ok.addActionListener(this);
	}

    protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	    	cancel();
		}
		super.processWindowEvent(e);
    }

    
    void cancel() {
        dispose();
    }

    
    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == ok)
            cancel();
    }


    /**
     * Loads a class by name and turns a missing class into a NoClassDefFoundError, which needs no
     * catch.
     */
    static Class class$(String className) {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    
    static Class class$com$novell$application$editor$MainFrame;    
    
}
