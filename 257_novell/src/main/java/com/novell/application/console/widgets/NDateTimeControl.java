/*
 * A panel that shows a date and time in a read-only text field, with a button beside it that opens
 * an NDateTimeDlg picker. The Calendar field holds the shared state. Constructors fill it, and
 * layoutControls zeroes its seconds and formats it into the text field. When the dialog is
 * confirmed, its result replaces the calendar. getCalendar and getDate first reparse the field
 * text if the field reports a change, so text and calendar agree. A parse failure leaves the
 * calendar as it was. Registered listeners are notified only after a confirmed dialog.
 */
package com.novell.application.console.widgets;

import com.novell.application.console.widgets.events.TimeControlEvent;
import com.novell.application.console.widgets.events.TimeControlListener;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class NDateTimeControl extends JPanel
	implements ActionListener, FocusListener {
	public void requestFocus() {
		button.requestFocus();
	}
    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean m) {
        modified = m;
    }

	/**
	 * The background is recomputed from the enabled flag on every paint, and setEnabled repaints,
	 * so the colour follows the flag.
	 */
	public void paint( Graphics g) {
		textField.changeBackgroundColor(!enabled);
		super.paint( g);
	}

	/**
	 * The caller's Calendar object is stored as is, so layoutControls zeroing SECOND changes the
	 * caller's instance too.
	 */
	public NDateTimeControl( Calendar initialTime, Component parent) {
		calendar = initialTime;
        parentComponent = parent;
		layoutControls();
	}

	public NDateTimeControl( long milliseconds, Component parent ) {
		parentComponent = parent;
		calendar = Calendar.getInstance( TimeZone.getDefault() );
		calendar.setTime( new Date( milliseconds ) );
		layoutControls();
	}

	public NDateTimeControl( Date initialTime, Component parent) {
		calendar = Calendar.getInstance( TimeZone.getDefault() );
        parentComponent = parent;
		calendar.setTime( initialTime );
		layoutControls();
	}

	public NDateTimeControl(Component parent) {
        parentComponent = parent;
		calendar = Calendar.getInstance( TimeZone.getDefault() );
		layoutControls();	
	}

    /**
     * Unlike getDate and getCalendar, this reads the calendar without reparsing edited text first.
     */
    public long getMilliSeconds() {
        return calendar.getTime().getTime();
    }

	public Calendar getCalendar( ) {
	// synchronize the calendar so the new calendar will reflect the contents
	// of the text field and not a mutually out of sync calendar object.
		try {
			syncCalendar();
		} catch (ParseException e) {
			// nothing to do.
		}
		return calendar;
	}

    /**
     * Neither setter refreshes the text field; call reset afterwards to show the new value.
     */
    public void setCalendar( Calendar timeDate ) {
        calendar = timeDate;
    }

	public Date getDate( ) {
	// synchronize the calendar so the new calendar will reflect the contents
	// of the text field and not a mutually out of sync calendar object.
		try {
			syncCalendar();
		} catch (ParseException e) {
			// nothing to do.
		}
		return calendar.getTime();
	}

	public void setDate( Date timeDate ) {
		calendar.setTime( timeDate );
	}

	/**
	 * Passed to the dialog unless the value is -1; the defaults are 2037 and 1970.
	 */
	public void setMaxYear( int maxYear ) {
		this.maxYear = maxYear;
	}

	public int getMaxYear() {
		return maxYear;
	}

	public void setMinYear( int minYear ) {
		this.minYear = minYear;
	}

	public int getMinYear() {
		return minYear;
	}

	public void setEnabled( boolean e ) {
		enabled = e;
		textField.setEnabled( e );
		button.setEnabled( e );
		repaint();
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * The error text ends with the calendar's current value, formatted with dateTimeFormat as a
	 * sample of valid input. Then the field is selected and focused so it can be retyped.
	 */
	public void displayError() {
		String msg = widgets.getString( "timeDateFormatErrorMessageKey" );
		msg += "\n\n" + dateTimeFormat.format( calendar.getTime() );
		NMsgBox nmb = new NMsgBox( widgets.getFrame(this),
									widgets.getString( "timeDateFormatErrorCaptionKey" ),
								msg, 3 );
		getToolkit().beep();
		nmb.setVisible( true );
		textField.selectAll();
		textField.requestFocus();
	}

    /**
     * Only checks that the text parses; the calendar is not changed.
     */
    public boolean isDataValid() {
        boolean result = true;

        try {
            dateTimeFormat.parse( textField.getText() );
        } catch ( ParseException pe ) {
            result = false;
        }

        return result;
    }

    /**
     * Only the text is emptied; the calendar keeps its value, so reset brings the text back.
     */
    public void clear() {
        textField.setText( "" );
    }

    public void reset() {
        updateTextField();
    }

    public void setDateTimeFormat( DateFormat  format ) {
        dateTimeFormat = format;
    }

    /**
     * The contains check uses equals, so a listener that is already registered is not added twice.
     */
    public void addTimeControlListener( TimeControlListener listener ) {
    // is this listener already in the list
        if ( !listeners.contains( listener ) ) {
            listeners.addElement( listener );
        }
    }

    public void removeTimeControlListener( TimeControlListener listener ) {
        if ( listeners.contains( listener ) ) {
            listeners.removeElement( listener );
        }
    }

	/**
	 * Edited text is reparsed only when the field reports a change; a parse error is ignored and
	 * the calendar keeps its old value.
	 */
	public void focusLost( FocusEvent e ) {
		if ( e.getSource() == textField ) {
			if ( textField.isModified() ) {
				try {
					syncCalendar();
				} catch ( ParseException pe ) {
				}
			}
		}
	}

	public void focusGained( FocusEvent e ) {
	}

	public void actionPerformed( ActionEvent e ) {
		if ( e.getSource() == button ) {
			NDateTimeDlg dlg = new NDateTimeDlg( parentComponent,
											calendar );
			// A bound of -1 leaves the dialog's own year limit in place.
			if ( maxYear != -1 ) {
				dlg.setMaxYear( maxYear );
			}
			if ( minYear != -1 ) {
				dlg.setMinYear( minYear );
			}
			int ret = dlg.launch();
            // Focus returns to the parent whether the dialog was confirmed or not.
            parentComponent.requestFocus();
			// Only result 1 takes the dialog's calendar. The text and modified flag are updated
			// before dispatch so listeners see them.
			if ( ret == 1 ) {
				calendar = dlg.getCalendar();
				updateTextField();
                modified = true;
                dispatch();
			}
		}
	}

	private void updateTextField() {
		textField.setText( dateTimeFormat.format( calendar.getTime() ) );
	}

	/**
	 * Runs the parse only when the text field reports a change; setDate keeps the same Calendar
	 * object.
	 */
	private void syncCalendar() throws ParseException {
		if ( textField.isModified() ) {
			setDate( dateTimeFormat.parse( textField.getText() ) );
		}
	}

	private void layoutControls( ) {
        listeners = new Vector();
        modified = false;
		this.setLayout( new BorderLayout( 5, 0 ) );
        // LONG date and LONG time in the default zone; setDateTimeFormat replaces this, but the
        // shown text changes only on the next reset or dialog result.
        dateTimeFormat = DateFormat.getDateTimeInstance( 
										DateFormat.LONG,
										DateFormat.LONG );
		dateTimeFormat.setTimeZone( TimeZone.getDefault() );
		// Seconds are zeroed before the first display.
		calendar.set(Calendar.SECOND, 0);
		textField = new NTextField( 25 );
		textField.setEditable( false );
		updateTextField();
		textField.changeBackgroundColor( false );
		textField.addFocusListener( this );
		// The anonymous subclass fixes both preferred and minimum size at 20 by 20, so
		// BorderLayout's EAST slot stays narrow.
		button = new JButton( widgets.getImageIcon( "DateTime.gif" ) ) {
			public Dimension getPreferredSize() {
				return new Dimension( 20, 20 );
			}

			public Dimension getMinimumSize() {
				return getPreferredSize();
			}
		};
		button.addActionListener( this );
		add( textField, BorderLayout.CENTER );
		add( button, BorderLayout.EAST );
	}

    private void dispatch() {
        TimeControlEvent tce = new TimeControlEvent( this );
        // The one event object is passed to each listener in the order they were added.
        for ( int i = 0; i < listeners.size(); i++ ) {
            ((TimeControlListener)listeners.elementAt( i )).
                timeControlChanged( tce );
        }
    }

	private Vector listeners;
	private Calendar calendar;
	private DateFormat dateTimeFormat;
	private int maxYear = 2037;
	private int minYear = 1970;
	private NTextField textField;
	private JButton button;
	private boolean enabled = true;
    private boolean modified;

	private Component parentComponent;
}
