/*
 * Lists the titles of the main frame's open internal frames and lets the user pick one, storing
 * the chosen row index in selection. OK, a double click, Cancel and the close control all dispose
 * the dialog. Only OK with a row selected, or a double click with a row selected, sets selection,
 * so it stays -1 in every other case. The list allows one row to be selected at a time.
 */
package com.novell.application.editor;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;


public class ListWindowsDialog extends Dialog implements ActionListener {

	JScrollPane 	scrollPane;
    JList           list;
	JPanel 			panel1 = new JPanel();
	JPanel 			panel2 = new JPanel();
	BorderLayout 	borderLayout1 = new BorderLayout();
	/**
	 * Index of the chosen row in the list, or -1 when nothing was chosen.
	 */
	int             selection = -1;
	MainFrame       frame;

	public ListWindowsDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		this.frame = (MainFrame)frame;	    

		try{
			jbInit();
			pack();
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}

	public ListWindowsDialog() {
		this(null, "", false);
	}

	void jbInit() throws Exception {
        int index = 0;
        
		JLabel label1 = new JLabel(MainFrame.WINDOW_LIST);
		JButton okBtn  = new JButton    (MainFrame.OK);		    
		JButton cancelBtn  = new JButton(MainFrame.CANCEL);
		
		Vector listData = new Vector();

		
	    // The null check on frame in the loop condition lets the no-argument constructor build an
	    // empty list. Null entries are skipped, so a row's index matches its openFileList position
	    // only when no earlier entry is null.
	    for (int i = 0; frame != null && i < frame.openFileList.size(); i++) {
	        MyInternalFrame intFrame = (MyInternalFrame)frame.openFileList.elementAt(i);
	        if (intFrame != null) {
	            listData.add(intFrame.getTitle());
	            if (frame.activeFrame == intFrame)
	               index = i;
	        }
	    }

	    list = new JList(listData){

	    public boolean getSelectedFile(final int i)
        {
            return true;
        }

        public void setSelection(final int i)
        {
            return;
        }
	    };
	    
	    scrollPane = new JScrollPane(list);	    
	    // Sizes the scroll pane for ten rows before pack computes the dialog's size.
	    list.setVisibleRowCount(10);
	    
		panel2.add(okBtn);
		panel2.add(cancelBtn);

		panel1.setLayout(new BorderLayout());
		panel1.add(label1, BorderLayout.NORTH);
		panel1.add(scrollPane, BorderLayout.CENTER);
		panel1.add(panel2, BorderLayout.SOUTH);
	    
		add(panel1);

		okBtn.addActionListener(this);
		cancelBtn.addActionListener(this);

		((DefaultListSelectionModel)list.getSelectionModel()).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// A double click picks the window under the cursor and closes the dialog
		MouseAdapter mouseAdapter = new MouseAdapter()
		{

			public void mouseClicked(MouseEvent e)
			{
                // A double click closes the dialog even when no row is selected, and selection
                // then stays -1.
                if (e.getID() == MouseEvent.MOUSE_CLICKED)
                {
                    if (e.getClickCount() == 2)
                    {
                        if (!list.isSelectionEmpty())
                        	selection = list.getSelectedIndex();
                        dispose();
                    }
                    else if (e.getClickCount() == 0)
	                        list.clearSelection();
                }
            }
		};
		
		list.addMouseListener(mouseAdapter);
		addWindowListener(new WindowEventHandler(this));
	}
	
	   
    public void actionPerformed(ActionEvent e) {
        
        // A button's action command is its label, so any button other than the cancel one counts
        // as OK. With no row selected, OK leaves selection at -1.
        if (!e.getActionCommand().equals(MainFrame.CANCEL) && !list.isSelectionEmpty())
            selection = list.getSelectedIndex();

        dispose();
    }
	
    static class WindowEventHandler  extends     WindowAdapter {
        private final ListWindowsDialog adaptee;

        WindowEventHandler(final ListWindowsDialog adaptee_arg) {
            adaptee = adaptee_arg;
        }

        /**
         * Closing the window disposes without reading the list, so selection keeps its current
         * value.
         */
        public void windowClosing(final WindowEvent e) {
            adaptee.dispose();
		}
    }    
}
