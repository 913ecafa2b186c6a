/*
 * Non-modal wait dialog shown while query results are saved, whose only action is to cancel.
 * Clicking the cancel button, releasing Escape on it, or closing the window all call
 * savingCancelled. That method first notifies the registered CancelPressedListeners, then shutdown
 * re-enables the parent frame and the result dialog, disposes this dialog and gives focus back to
 * the result dialog. The dialog's width grows with its message.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class WaitForSavingDialog extends JDialog {

	private JFrame	parentFrame;
	JDialog resultDialog;
	/**
	 * Cancel listeners in the order they were added; add skips a listener already present, and
	 * remove does nothing for one that is absent.
	 */
	private Vector listeners;
	
	boolean stopSaving = false;
	
	public WaitForSavingDialog(JFrame parent, JDialog resultFrame)
	{
		super(parent, QueryConstants.resources.getString("querytitleKey"), false);

		parentFrame = parent;
		resultDialog = resultFrame;
		
		listeners = new Vector(2);

		getAccessibleContext().setAccessibleName(QueryAccessibleConstants.resources.getString("RESULT_WINDOW_SAVE_ALL_MENU_NAME"));
		getAccessibleContext().setAccessibleDescription(QueryAccessibleConstants.resources.getString("RESULT_WINDOW_SAVE_ALL_MENU_DESCRIPTION"));
		
		String waitStr = QueryConstants.resources.getString("savingQueryWait");
		JLabel waitLabel = new JLabel(waitStr);
		waitLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		JPanel btnPnl = new JPanel(new FlowLayout(FlowLayout.CENTER));
		final JButton cancelBtn = new JButton(QueryConstants.resources.getString("newcancelKey"));
		cancelBtn.getAccessibleContext().setAccessibleDescription(QueryAccessibleConstants.resources.getString("SAVE_RESULTS_CANCEL_BUTTON_DESCRIPTION"));
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae)
			{
				savingCancelled();
			}
		});
		
		// Escape is acted on when the key is released, and only while the cancel button has
		// keyboard focus.
		cancelBtn.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent ke)
			{
			}
			
			public void keyReleased(KeyEvent ke)
			{
				if(ke.getKeyCode() == KeyEvent.VK_ESCAPE)
				{
					savingCancelled();
				}
			}
			
			public void keyTyped(KeyEvent ke)
			{
			}
		});
				
		btnPnl.add(cancelBtn);
		
		JPanel panel = new JPanel(new BorderLayout());

		panel.add(waitLabel, BorderLayout.CENTER);
		panel.add(btnPnl, BorderLayout.SOUTH);
		
		setContentPane(panel);

		// Width is the message's pixel width plus a 20-pixel margin, with a minimum of 300; for
		// example, a 350-pixel message gives a size of 370 by 150.
		FontMetrics fm = getFontMetrics(waitLabel.getFont());
		int newWidth = fm.stringWidth(waitStr) + 20;
		
		if(newWidth < 300)
			setSize(300, 150);
		else
			setSize(newWidth, 150);
			
		setResizable(false);

		addWindowListener(	
			new WindowAdapter()	{
				public void windowOpened(WindowEvent we)
				{
					// The dialog is centred when it opens, relative to the result dialog rather
					// than the parent frame.
					WaitForSavingDialog.this.setLocationRelativeTo(resultDialog);
				}
				
				public void windowClosing(WindowEvent we)
				{
					savingCancelled();
				}
			});

	}
	
	final void savingCancelled()
	{
		// Listeners are notified before shutdown, so this dialog is still showing when they run.
		dispatch(); // fire the listeners

		shutdown();
	}

	public void dispatch()
	{
		// One event, with this dialog as its source, is passed to every listener in turn; if a
		// listener throws, the loop stops and savingCancelled does not reach shutdown.
		CancelPressedEvent evt = new CancelPressedEvent(this);

		for(int i = 0; i < listeners.size(); i++)
		{
			((CancelPressedListener)listeners.elementAt(i)).cancelPressed(evt);
		}
	}

	public void addCancelPressedListener(CancelPressedListener listener)
	{
		if(!listeners.contains(listener))
			listeners.addElement(listener);
	}			
	
	public void removeCancelPressedListener(CancelPressedListener listener)
	{
		if(listeners.contains(listener))
			listeners.removeElement(listener);		
	}

	public void shutdown() 
	{
		// Both windows are re-enabled before dispose so that focus can return to the result dialog
		// once this one closes.
		parentFrame.setEnabled(true);
		resultDialog.setEnabled(true);
		dispose();
		resultDialog.requestFocus();		
	}

}
