/*
 * Modal dialog for choosing a whole number with a spinner, shown from within its constructor by
 * layoutControls. The constructors differ only in the spinner's starting value and in whether OK
 * starts enabled, and both are passed into layoutControls. OK, the spinner's own action event and
 * Enter on the dialog each read the spinner into numberOfConnections and set isOK, but the spinner
 * action and Enter do so only while OK is enabled. Cancel stores -1, and Escape stores nothing.
 * Callers read the outcome through isOKClicked and getConnectionNumber after the dialog closes.
 */
package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.common.event.IntegerSpinnerEvent;
import com.novell.application.zenworks.common.event.IntegerSpinnerListener;
import com.novell.application.zenworks.common.ui.IntegerSpinner;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * class for the number of connections dialog
 */
public final class NumberOfConnectionsDialog extends NDialog
implements ActionListener, IntegerSpinnerListener, KeyListener
{

	/**
	 * constructor
	 */
	public NumberOfConnectionsDialog(Frame parent)
	{
	    super(parent, res.getString("NUMBER_OF_CONNECTIONS_TITLE"), true);
		isOK = false;
	    // -1 means there is no preset value, so the spinner starts from "10".
	    layoutControls(-1);
	}

	/**
	 * constructor
	 */
	public NumberOfConnectionsDialog(Frame parent, boolean isOK)
	{
	    super(parent, res.getString("NUMBER_OF_CONNECTIONS_TITLE"), true);
		// Besides presetting the result, isOK here decides whether OK is enabled before the
		// spinner is touched.
		this.isOK = isOK;
	    layoutControls(-1);
	}

	/**
	 * constructor
	 */
	public NumberOfConnectionsDialog(Frame parent, int numberOfConnections)
	{
	    super(parent, res.getString("NUMBER_OF_CONNECTIONS_TITLE"), true);
		isOK = false;
	    layoutControls(numberOfConnections);
	}

	public boolean isOKClicked()
	{
	   return isOK;
	}

	/**
	 * function to layout the controls on the dialog
	 *
	 */
	private void layoutControls(int numberOfConnections)
	{
	    Container temp;

	    JLabel connectionLabel = new JLabel();
	    getContentPane().setLayout(new BorderLayout());

		if(numberOfConnections != -1)
		{
			connectionNumber = new IntegerSpinner(numberOfConnections,9,0L,99999999L);
		}
		else
		{
			connectionNumber = new IntegerSpinner("10",9,0L,99999999L);
		}
	    Loc.setText(connectionLabel, connectionNumber, res.getString("CONNECTIONLABEL"));
	    temp = new JPanel(new FlowLayout());
	    temp.add(connectionLabel);
	    temp.add(connectionNumber);

	    Container connectionPanel = new JPanel(new BorderLayout());
	    connectionPanel.add(temp, BorderLayout.CENTER);

	    bOk = new JButton(res.getString("OK"));
	    bCancel = new JButton(res.getString("CANCEL"));

	    Container buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	    buttonPanel.add(bOk);
	    buttonPanel.add(bCancel);

	    getContentPane().add(connectionPanel, BorderLayout.CENTER);
	    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

	    bOk.addActionListener(this);
	    bCancel.addActionListener(this);
	    connectionNumber.addIntegerSpinnerListener(this);
		// Acts like OK when the spinner fires an action, but only once OK is enabled, and it
		// closes with dispose alone.
		connectionNumber.addActionListener( new ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent e )
			{
				if(bOk.isEnabled())
				{
					NumberOfConnectionsDialog.this.numberOfConnections = new Integer(connectionNumber.getIntValue());
					isOK = true;
					dispose();
				}
			}
	    });

	    // OK starts enabled only if the second constructor passed true; otherwise the first
	    // spinner change enables it.
	    bOk.setEnabled(isOK);
	    bCancel.setEnabled(true);

		pack();
		// The listener is registered on the dialog itself, which matches the source check in
		// keyReleased.
		addKeyListener(this);

	    connectionNumber.requestFocus();
	    // Showing comes last so that every control and listener is in place before the user can
	    // act.
	    setVisible(true);

	}

	public Integer getConnectionNumber( )
	{
		// Null if the dialog closed through Escape or the window rather than through an OK path or
		// Cancel; -1 after Cancel.
		return numberOfConnections;
	}

	/**
	 * function gets called when the user selects ok or cancel
	 *
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object c = e.getSource();
		if(c == bOk)
		{
	    	//save the value of the connection number before exiting
			numberOfConnections = new Integer(connectionNumber.getIntValue());
			isOK = true;
			setVisible(false);
			dispose();
		}
		else if(c == bCancel)
		{
			// -1 marks a cancel for callers of getConnectionNumber.
			numberOfConnections = new Integer(-1);
			isOK = false;
			setVisible(false);
			dispose();
		}
	}

    public void integerSpinnerChanged(IntegerSpinnerEvent evt)
    {
        Object source = evt.getSource();

        if(source == connectionNumber)
        {
            bOk.setEnabled(true);
            connectionNumber.requestFocus();
        }

    }

	public void keyTyped(KeyEvent e)
	{
	}

	public void keyPressed(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{
		int keyCode = e.getKeyCode();
		Object c = e.getSource();
		if(c == this)
		{
			if ( keyCode == KeyEvent.VK_ESCAPE )
			{
				// Escape leaves numberOfConnections as it was, which is null unless an earlier
				// path set it.
				isOK = false;
				dispose();
			}
			else if ( keyCode == KeyEvent.VK_ENTER )
			{
				if(bOk.isEnabled())
				{
					numberOfConnections = new Integer(connectionNumber.getIntValue());
					isOK = true;
					dispose();
				}
			}
		}
	}

	//Swing
	private JButton bOk;
	private JButton bCancel;
	private IntegerSpinner connectionNumber;
	private Integer numberOfConnections;
	private boolean isOK;
  }
