/*
 * A dialog for picking a duration in minutes with a slider spanning 0 to 1440, showing the current
 * value as formatted text above it. Moving the slider reaches panelModified, which refreshes the
 * label and enables OK. OK or Enter closes the dialog and keeps the slider value, while Cancel or
 * Escape first restores the starting minutes. Callers construct it, may call setDuration, show it,
 * then read the result with getDuration or getDurationString.
 */
package com.novell.application.zenworks.common.ui;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.common.event.PanelModifyEvent;
import com.novell.application.zenworks.common.event.PanelModifyListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DurationControl extends NDialog implements PanelModifyListener, KeyListener, ActionListener
{

	private NSlider startTimeSlider;
	boolean modified;
	private JButton okButton;
	private JButton cancelButton;
	private JLabel durationLabel;
	/**
	 * Value given to the constructor; Cancel and Escape put the slider back to this value even
	 * after setDuration has moved it.
	 */
	private int initStartMinutes;

	public DurationControl(java.awt.Component parent, String title, boolean modal, int initStartMinutes, int leftExtent, int rightExtent)
	{
		super( parent, title, modal );

		this.initStartMinutes = initStartMinutes;

		/* slider over a whole day (0..1440 minutes) */
		startTimeSlider = new NSlider( 0, 0, 1440, initStartMinutes, 5, leftExtent, rightExtent, 60, 15 )
		{
			public Dimension getPreferredSize()
			{
				return new Dimension( 500, 50 );
			}

			public Dimension getMinimumSize()
			{
				return getPreferredSize();
			}
		};

		startTimeSlider.setLabelsForhours();

		layoutControls();
	}

	private void layoutControls()
	{
		getContentPane().setLayout(new BorderLayout( 0, 5 ));

		/* bottom panel containing the OK and Cancel buttons */
		JPanel buttonPanel = new JPanel();
		okButton = new JButton(commonwidget.getString("okKey"));
		buttonPanel.add( okButton );
		cancelButton = new JButton(commonwidget.getString("cancelKey"));
		buttonPanel.add( cancelButton );

		JPanel buttonPanelHolder = new JPanel( new FlowLayout( FlowLayout.RIGHT ), true );
		buttonPanelHolder.add( buttonPanel );
		getContentPane().add(buttonPanelHolder, BorderLayout.SOUTH);


		JPanel labelPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 10));
		labelPane.add(new JLabel(commonwidget.getString("LABEL_DURATION")));
		durationLabel = new JLabel(NSlider.minutesToDuration(startTimeSlider.getValue()));
		labelPane.add(durationLabel);

		getContentPane().add( labelPane, BorderLayout.NORTH );

		getContentPane().add( startTimeSlider, BorderLayout.CENTER );

		// pack sizes the dialog from the slider's fixed 500 by 50 preferred size plus the label
		// and button rows, before any listener is attached.
		pack();

		modified = false;

		/* register for events */
		okButton.addActionListener( this );
		cancelButton.addActionListener( this );

		startTimeSlider.addPanelModifyListener(this);

		addKeyListener(this);
		
		WindowAdapter wa = new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				DurationControl.this.modified = false;
				dispose();
			}
		};
		
		this.addWindowListener(wa);

		/* initial button state */
		okButton.setEnabled(false);
		cancelButton.setEnabled(true);
		
		startTimeSlider.requestFocus();
	}

	/**
	 * handle event for the OK and Cancel button
	 *
	 * @param e java.awt.event.ActionEvent object
	 */
	public void actionPerformed( ActionEvent e )
	{
		// Both buttons only dispose; the chosen value stays in the slider for getDuration to read
		// afterwards.
		if ( e.getSource() == okButton)
		{
			dispose();
		}

		else if ( e.getSource() == cancelButton)
		{
			startTimeSlider.setValue(initStartMinutes);
			modified = false;
		
			dispose();
		}
	}


	public void keyPressed ( KeyEvent e )
	{
		int ck = e.getKeyCode();

		if ( ck == KeyEvent.VK_ENTER )
		{
			// Enter acts like OK only once a slider change has enabled OK.
			if ( okButton.isEnabled() )
			{
				dispose();
			}
		}
		else if ( ck == KeyEvent.VK_ESCAPE )
		{
			startTimeSlider.setValue(initStartMinutes);
			modified = false;
			dispose();
		}
	}

	public void keyReleased ( KeyEvent e )
	{  }

	public void keyTyped ( KeyEvent e )
	{  }

	/**
	 * Reports the slider's own modified flag; the dialog's modified field is not consulted here.
	 */
	public boolean isModified()
	{
		return startTimeSlider.isModified();
	}

	/**
	 * Sets a new baseline: it updates the slider and label, clears modified and disables OK, so
	 * the preset value alone does not count as a change. initStartMinutes is left unchanged.
	 */
	public void setDuration(int duration)
	{
		startTimeSlider.setValue(duration);
		durationLabel.setText(NSlider.minutesToDuration(duration));
		
		if (modified) modified = false;
		if (okButton.isEnabled()) okButton.setEnabled(false);

		startTimeSlider.requestFocus();
	}
	
	public int getDuration()
	{
		return startTimeSlider.getValue();
	}
	
	public String getDurationString()
	{
		return NSlider.minutesToDuration(startTimeSlider.getValue());
	}

	/**
	 * Updates the duration label and enables OK when the slider changes.
	 * @param e The panel modify event.
	 */
	public void panelModified( PanelModifyEvent e )
	{
		// In the shown code the listener is registered only on this slider. Each event rewrites
		// the label from the slider's current value.
		if (e.getSource() == startTimeSlider) {
			durationLabel.setText(NSlider.minutesToDuration(startTimeSlider.getValue()));
			updateButtonStates();
			
			if (!modified) modified = true;
		}
	}

	private void updateButtonStates()
	{
		if (!okButton.isEnabled()) okButton.setEnabled(true);
		startTimeSlider.requestFocus();
	}
	
}
