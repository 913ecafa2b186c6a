/*
 * Edits a schedule made of a date range, a set of weekdays and a daily time window, plus a spread
 * value and a GMT flag. initPanel copies the Schedule's data into the controls. actionPerformed
 * keeps the controls consistent as the user toggles days and picks dates and times in modal
 * dialogs. saveData writes the controls back into the Schedule's data. Dates and times are held
 * twice: as text in read-only fields, which saveData parses, and as
 * currentStartDate/currentEndDate (epoch milliseconds) and currentStartTime/currentEndTime
 * (minutes since midnight), which the consistency checks compare.
 */
package com.novell.application.zenworks.nal.common.services.scheduler.ui;

import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.nal.common.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NDateYearDlg;
import com.novell.application.zenworks.nal.common.ui.StartTimeControl;
import com.novell.application.zenworks.nal.snapins.application.PreInstallSchedulePanel;
import com.novell.application.zenworks.nal.snapins.application.ScheduleAvailabilityPanel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

public final class SchedulerInnerDayRangePanel extends SchedulerInnerPanel implements ActionListener, KeyListener {

	/**
	 * Bitmask with all seven weekday bits set (0x7F), in the form getSelDaysBitMap builds; when
	 * the selection equals it, the start time may lie after the end time.
	 */
	protected static final int ALL_DAYS = 127;
	/**
	 * Sunday through Saturday; this order matches the bit order used by getSelDaysBitMap and
	 * initPanel.
	 */
	private JToggleButton sunBC, monBC, tueBC, wedBC, thuBC, friBC, satBC;

	private NTextField startDateTF;
	private JButton startDateButton;
	private NTextField endDateTF;
	private JButton endDateButton;
	/**
	 * Compared only to keep the start date from passing the end date; saveData reads the date text
	 * fields instead.
	 */
	private long currentStartDate;
	private long currentEndDate;

	private NTextField startTimeTF;
	private NTextField endTimeTF;
	private JButton startTimeButton;
	private JButton endTimeButton;
	/**
	 * Minutes since midnight, so 08:30 is 510; kept so that start is not after end unless all days
	 * are selected.
	 */
	private int currentStartTime;
	private int currentEndTime;

	private NIntTextField spreadTF;


	private StartTimeControl startTimeControl;
	private StartTimeControl endTimeControl;

	private JCheckBox gmtCB;

	/**
	 * Shared by initPanel and saveData, and each of them replaces both on every call.
	 */
	private SimpleDateFormat dateFormat;
	private Date date;
	/**
	 *SchedulerInnerDayRangePanel        
	 */
	public SchedulerInnerDayRangePanel(Frame parent, Schedule sched, Integer whichDays, SchedulerPanel schedPanel){
		super (parent, sched, whichDays);

		setLayout (new BorderLayout (0, 15));
		// layoutControls builds the controls and loads the schedule into them; enableControls then
		// sets the GMT box to match the loaded days.
		layoutControls ();
		enableControls ();
	}

	/**
	 *actionPerformed        
	 */
	public void actionPerformed (ActionEvent e) {
		Object src = e.getSource ();

		// A toggle can leave fewer than seven days selected, so an inverted window is clamped:
		// with start 22:00 (1320) and end 06:00 (360) on all days, deselecting Sunday sets end to
		// 1320, shown as 22:00 (10:00PM).
		if (src == sunBC || src == monBC || src == tueBC || src == wedBC || src == thuBC || src == friBC || src == satBC) {

			// Check if start time is greater than end time
			if ( (currentStartTime > currentEndTime) && (getSelDaysBitMap () != ALL_DAYS)) {

				// Set end time equal to start time.
				currentEndTime = currentStartTime;
				formatTimeStrings(currentEndTime, endTimeTF);

			}

			notifyListeners (this);
			enableControls ();
		} else if (src == gmtCB) {
			notifyListeners(this);
			enableControls ();

		} else if (src == startTimeButton) {
			this.startTimeControl = new StartTimeControl (this.m_parentFrame,
					schedulepanel.getString ("START_TIME_TITLE"),
					true,
					currentStartTime,
					0,
					5);

			// The interface for this control is Modal, so this
			// statement does not go on until the control is closed
			this.startTimeControl.show ();
			this.fixFocus(); // our focus is correct again.

			// If the dialog closed without a change, neither time nor the listeners are touched.
			if (startTimeControl.isModified ()) {

				currentStartTime = this.startTimeControl.getStartTime();

				// Check if start time is greater than end time
				// Check only if not all days are selected
				if ( (currentStartTime > currentEndTime) && (getSelDaysBitMap () != ALL_DAYS)) {

					// Set end time equal to start time.
					currentEndTime = currentStartTime;
					formatTimeStrings(currentEndTime, endTimeTF);

				}

				// The start text is written after any end adjustment; both fields use the
				// hour:minute form that saveData tokenizes.
				formatTimeStrings(currentStartTime, startTimeTF);
				notifyListeners (this);

			}

		} else if (src == endTimeButton) {
			this.endTimeControl = new StartTimeControl (this.m_parentFrame,
					schedulepanel.getString ("END_TIME_TITLE"),
					true,
					currentEndTime,
					0,
					5);

			// The interface for this control is Modal, so this
			// statement does not go on until the control is closed
			this.endTimeControl.show ();
			this.fixFocus(); // our focus is correct again.

			if (endTimeControl.isModified ()) {

				// The end dialog is the same control type, so its value is also read with
				// getStartTime.
				currentEndTime = this.endTimeControl.getStartTime();

				// Check if end time is less than start time
				// Check only if not all days are selected
				if ( (currentEndTime < currentStartTime) && (getSelDaysBitMap () != ALL_DAYS)) {

					// Set start time equal to end time.
					currentStartTime = currentEndTime;
					formatTimeStrings(currentStartTime, startTimeTF);

				}

				formatTimeStrings(currentEndTime, endTimeTF);
				notifyListeners (this);

			}


		} else if (src == startDateButton) {
			// The dialog opens on the current date, not on the stored start date.
			NDateYearDlg timeDlg = new NDateYearDlg (m_parentFrame, Calendar.getInstance ());
			// The pick is applied only when launch returns 1; fixFocus below runs either way.
			if (timeDlg.launch () == 1) {

				// Uses the local time zone.
				TimeZone tz = TimeZone.getDefault ();
				Calendar calendar = null;

				calendar = timeDlg.getCalendar ();

				SimpleDateFormat formatter = new SimpleDateFormat ("MM/dd/yyyy");
				formatter.setTimeZone (tz);
				// Keeps the full instant from the dialog's calendar, time of day included, while
				// the text shows only MM/dd/yyyy.
				currentStartDate = calendar.getTime().getTime();

				// Check to see if start date is greater than end date
				if (currentStartDate > currentEndDate) {

					currentEndDate = currentStartDate;
					String strDateTime = formatter.format (new Date(currentEndDate));
					endDateTF.setText (strDateTime);
				}

				String strDateTime = formatter.format (new Date(currentStartDate));
				startDateTF.setText (strDateTime);

				notifyListeners (this);
			}

			fixFocus(); // our focus is correct again.

		} else if (src == endDateButton) {
			NDateYearDlg timeDlg = new NDateYearDlg (m_parentFrame, Calendar.getInstance ());
			if (timeDlg.launch () == 1) {

				// Uses the local time zone.
				TimeZone tz = TimeZone.getDefault ();
				Calendar calendar = null;

				calendar = timeDlg.getCalendar ();

				SimpleDateFormat formatter = new SimpleDateFormat ("MM/dd/yyyy");
				formatter.setTimeZone (tz);
				currentEndDate = calendar.getTime().getTime();

				// Check to see if end date is less than start date
				if (currentEndDate < currentStartDate) {

					currentStartDate = currentEndDate;
					String strDateTime = formatter.format (new Date(currentStartDate));
					startDateTF.setText (strDateTime);
				}

				String strDateTime = formatter.format (new Date(currentEndDate));
				endDateTF.setText (strDateTime);

				notifyListeners (this);
			}

			fixFocus(); // our focus is correct again.

		}


	} // actionPerformed

	/**
	 *enableControls        
	 */
	public void enableControls () {

		// GMT is available only while all seven days are selected; disabling the box keeps its
		// checked state, which saveData still writes.
		if (sunBC.isSelected() && monBC.isSelected() && tueBC.isSelected() && wedBC.isSelected() &&
				thuBC.isSelected() && friBC.isSelected() && satBC.isSelected() ) {
			gmtCB.setEnabled(true);
		}
		else {
			gmtCB.setEnabled(false);
		}
	}
	
	/**
	 *fixFocus        
	 */
	public void fixFocus() {

		Container cont = null;

		// Walks up the container chain to the nearest ancestor of either schedule panel type and
		// lets it restore focus after a modal dialog; if no such ancestor exists, nothing happens.
		for (cont = this.getParent(); cont != null; cont = cont.getParent()) {
			if ((cont instanceof PreInstallSchedulePanel) ||
					(cont instanceof ScheduleAvailabilityPanel)) {
				break;
			}

		}

		if (cont != null) {
			if (cont instanceof PreInstallSchedulePanel) {
				((PreInstallSchedulePanel)cont).fixFocus();
			} else if (cont instanceof ScheduleAvailabilityPanel) {
				((ScheduleAvailabilityPanel)cont).fixFocus();
			}
		}

	}

	/**
	 * Writes the 24-hour time followed by a 12-hour form in parentheses, e.g. 0 and 5 give 00:05
	 * (12:05AM), 12 and 30 give 12:30 (12:30PM), 21 and 7 give 21:07 (09:07PM). saveData relies on
	 * the hour and minute being the first two tokens.
	 */
	public void formatTimeStrings( int hour, int min, JTextField txtField) {
		// Format the hour:minute

		// Check the hour group
		if (hour < 13) {

			// Hours 0 to 9 get a leading zero, and hour 0 shows as 12 in the AM form.
			if (hour < 10) {
				if (min < 10) {

					if (hour == 0) {
						txtField.setText( "0" + hour + ":0" + min + " (12" + ":0" + min + "AM)" );
					}
					else {
						txtField.setText( "0" + hour + ":0" + min + " (0" + hour + ":0" + min + "AM)" );
					}
				} else {

					if (hour == 0) {
						txtField.setText( "0" + hour + ":" + min + " (12" + ":" + min + "AM)" );
					}
					else {
						txtField.setText( "0" + hour + ":" + min + " (0" + hour + ":" + min + "AM)" );
					}

				}
			}
			else {
				if (min < 10) {

					// Only hour 12 among 10 to 12 is marked PM.
					if (hour == 12) {
						txtField.setText( hour + ":0" + min + " (" + hour + ":0" + min + "PM)" );
					}
					else {
						txtField.setText( hour + ":0" + min + " (" + hour + ":0" + min + "AM)" );
					}

				} else {

					if (hour == 12) {
						txtField.setText( hour + ":" + min + " (" + hour + ":" + min + "PM)" );
					}
					else {
						txtField.setText( hour + ":" + min + " (" + hour + ":" + min + "AM)" );
					}

				}

			}

		}
		else {

			// Hours 13 to 21 give a one-digit afternoon hour padded with 0; hours 22 and 23 give
			// 10 and 11 unpadded.
			if (hour < 22) {

				if (min < 10) {
					txtField.setText( hour + ":0" + min + " (0" + ( hour - 12) + ":0" + min + "PM)" );
				} else {
					txtField.setText( hour + ":" + min + " (0" + ( hour - 12) + ":" + min + "PM)" );
				}

			}
			else {

				if (min < 10) {
					txtField.setText( hour + ":0" + min + " (" + ( hour - 12) + ":0" + min +  "PM)" );
				} else {
					txtField.setText( hour + ":" + min + " (" + ( hour - 12) + ":" + min +  "PM)" );
				}

			}


		}

	}

	// time is given in minutes since midnight
	public void formatTimeStrings( int time, JTextField txtField) {
		// E.g. 510 minutes gives hour 8 and minute 30, shown as 08:30 (08:30AM).
		int hour =  time / 60;
		int min = time - (hour * 60);

		formatTimeStrings(hour, min, txtField);
	}

	/**
	 *getScheduleType        
	 */
	public int getScheduleType () {
		// A fixed type code for this panel, returned unchanged.
		return 15;
	}


	/**
	 *getSelDaysBitMap        
	 */
	public int getSelDaysBitMap () {

		int daysBitMap = 0;
		// Button i sets bit i, with Sunday lowest: Monday, Wednesday and Friday give 2 + 8 + 32 =
		// 42, and all seven give ALL_DAYS.
		JToggleButton[] btns = {sunBC, monBC, tueBC, wedBC, thuBC, friBC, satBC};
		int[] daysMask = {0x00000001, 0x00000002, 0x00000004, 0x00000008, 0x00000010, 0x00000020, 0x00000040};

		for (int i = 0; i < btns.length; i ++) {

			if (btns[i].isSelected ()) {
				daysBitMap |= daysMask[i];
			}
		}

		return daysBitMap;
	}

	/**
	 *initPanel        
	 */
	public void initPanel () {
		// Bits are decoded in the same Sunday-first order that getSelDaysBitMap encodes, so
		// loading and then saving an unchanged panel keeps the bitmap.
		int daysBitmap = m_schedule.getScheduleData ().m_daysBitmap;
		sunBC.setSelected ((daysBitmap & 0x00000001) == 0x00000001);
		monBC.setSelected ((daysBitmap & 0x00000002) == 0x00000002);
		tueBC.setSelected ((daysBitmap & 0x00000004) == 0x00000004);
		wedBC.setSelected ((daysBitmap & 0x00000008) == 0x00000008);
		thuBC.setSelected ((daysBitmap & 0x00000010) == 0x00000010);
		friBC.setSelected ((daysBitmap & 0x00000020) == 0x00000020);
		satBC.setSelected ((daysBitmap & 0x00000040) == 0x00000040);

		dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		// m_dueTime and m_lastDueTime are taken as epoch milliseconds and shown in the default
		// time zone.
		date = new Date( m_schedule.getScheduleData().m_dueTime );
		currentStartDate = date.getTime();
		String dateText = dateFormat.format(date);
		startDateTF.setText(dateText);

		date = new Date( m_schedule.getScheduleData().m_lastDueTime );
		currentEndDate = date.getTime();
		dateText = dateFormat.format(date);
		endDateTF.setText(dateText);

		int hour = m_schedule.getScheduleData ().m_beginHour;
		int min = m_schedule.getScheduleData ().m_beginMinute;
		// The minute counts are rebuilt from the stored hour and minute, so 08:30 becomes 510.
		currentStartTime = hour * 60 + min;
		formatTimeStrings( hour, min, startTimeTF);

		hour = m_schedule.getScheduleData ().m_endHour;
		min = m_schedule.getScheduleData ().m_endMinute;
		currentEndTime = hour * 60 + min;
		formatTimeStrings( hour, min, endTimeTF);

		spreadTF.setText	( String.valueOf (m_schedule.getScheduleData ().m_repeatMinutes) );

		// Only a flags value of exactly 1 checks the box; saveData writes back only 1 or 0.
		if (m_schedule.getScheduleData ().m_flags == 1) {
			gmtCB.setSelected (true);
		}
		else {
			gmtCB.setSelected (false);
		}

		updateButtonStates();
	}


	/**
	 *keyPressed        
	 */
	public void keyPressed (KeyEvent e) {
		// Any key pressed in the spread field counts as an edit; the value itself is read only in
		// saveData.
		notifyListeners (this);
	}

	/**
	 *keyReleased        
	 */
	public void keyReleased (KeyEvent e) {
	}

	/**
	 *keyTyped        
	 */
	public void keyTyped (KeyEvent e) {
	}

	/**
	 *layoutControls        
	 */
	private void layoutControls () {

		//
		// Create controls
		//
		sunBC = new JToggleButton (schedulepanel.getString ("LABEL_SUN"));
		monBC = new JToggleButton (schedulepanel.getString ("LABEL_MON"));
		tueBC = new JToggleButton (schedulepanel.getString ("LABEL_TUE"));
		wedBC = new JToggleButton (schedulepanel.getString ("LABEL_WED"));
		thuBC = new JToggleButton (schedulepanel.getString ("LABEL_THU"));
		friBC = new JToggleButton (schedulepanel.getString ("LABEL_FRI"));
		satBC = new JToggleButton (schedulepanel.getString ("LABEL_SAT"));

		// start date button
		startDateButton = new JButton (NALCommonUI.getImageIcon ("calendar.gif"));
		startDateButton.setPreferredSize (new Dimension (20, 20));
		startDateButton.setMinimumSize (new Dimension (20, 20));
		// end date button
		endDateButton = new JButton (NALCommonUI.getImageIcon ("calendar.gif"));
		endDateButton.setPreferredSize (new Dimension (20, 20));
		endDateButton.setMinimumSize (new Dimension (20, 20));
		// The date and time fields are disabled so that only the calendar and clock dialogs change
		// them, which keeps their text in the formats saveData parses.
		startDateTF = new NTextField (" ", 10);
		startDateTF.setEnabled (false);
		endDateTF = new NTextField (" ", 10);
		endDateTF.setEnabled (false);

		// starttime textfield
		startTimeTF = new NTextField (" ", 10);
		startTimeTF.setEnabled (false);

		// endtime textfield
		endTimeTF = new NTextField (" ", 10);
		endTimeTF.setEnabled (false);

		startTimeButton = new JButton (NALCommonUI.getImageIcon ("clock.gif"));
		startTimeButton.setPreferredSize (new Dimension (20, 20));
		startTimeButton.setMinimumSize (new Dimension (20, 20));
		endTimeButton = new JButton (NALCommonUI.getImageIcon ("clock.gif"));
		endTimeButton.setPreferredSize (new Dimension (20, 20));
		endTimeButton.setMinimumSize (new Dimension (20, 20));


		// spread textfield
		// label to left
		spreadTF = new NIntTextField (5, 0L, 99999L);



		//
		// Build layout
		//

		// Date panel
		Container container = new NTitledPanel (schedulepanel.getString ("LABEL_DATE_RANGE"), new BorderLayout (5, 5));

		JPanel datesPanel = new JPanel (new FlowLayout ());
		JPanel startDatePanel = new JPanel( new BorderLayout(5, 5) );
		JLabel startDateLabel = new JLabel (schedulepanel.getString ("ID_StartDate"));
		startDatePanel.add(startDateLabel, BorderLayout.WEST);
		startDatePanel.add(startDateTF, BorderLayout.CENTER);
		startDatePanel.add(startDateButton, BorderLayout.EAST);

		JPanel endDatePanel = new JPanel( new BorderLayout(5, 5) );
		JLabel endDateLabel = new JLabel (schedulepanel.getString ("ID_EndDate"));
		endDatePanel.add(endDateLabel, BorderLayout.WEST);
		endDatePanel.add(endDateTF, BorderLayout.CENTER);
		endDatePanel.add(endDateButton, BorderLayout.EAST);

		datesPanel.add(startDatePanel);
		datesPanel.add(endDatePanel);


		// Days Of the Week
		JPanel dayPanel = new JPanel( new GridLayout(1,7) );
		dayPanel.add(sunBC);
		dayPanel.add(monBC);
		dayPanel.add(tueBC);
		dayPanel.add(wedBC);
		dayPanel.add(thuBC);
		dayPanel.add(friBC);
		dayPanel.add(satBC);


		container.add (datesPanel, BorderLayout.NORTH);
		container.add(new JLabel (schedulepanel.getString ("LABEL_SELECT_DAY")), BorderLayout.CENTER);
		container.add(dayPanel, BorderLayout.SOUTH);

		NTitledPanel middlePanel = new NTitledPanel (schedulepanel.getString ("ID_TimeSelectedRange"), new BorderLayout ());
		JPanel insetPanel = new JPanel (new NVerticalFlowLayout ());

		JPanel startTimeDurationPanel =  new JPanel (new FlowLayout (FlowLayout.LEFT, 0, 0));
		startTimeDurationPanel.add(new JLabel (schedulepanel.getString ("LABEL_START_TIME")));

		JPanel startTimeDurationPanel2 =  new JPanel (new FlowLayout (FlowLayout.LEFT, 10, 0));
		startTimeDurationPanel2.add(startTimeTF);
		startTimeDurationPanel2.add(startTimeButton);
		startTimeDurationPanel2.add(new JLabel (schedulepanel.getString ("LABEL_END_TIME_DURATION")));
		startTimeDurationPanel2.add(endTimeTF);
		startTimeDurationPanel2.add(endTimeButton);
		startTimeDurationPanel.add(startTimeDurationPanel2);


		// Spread
		JPanel spreadPanel = new JPanel( new BorderLayout(5, 5) );
		JLabel spreadLabel = new JLabel();
		Loc.setText (spreadLabel, spreadTF, schedulepanel.getString ("ID_S_preadStartTime"));
		spreadPanel.add(spreadLabel, BorderLayout.WEST);
		spreadPanel.add(spreadTF, BorderLayout.CENTER);

		// GMT
		gmtCB = new JCheckBox ();
		Loc.setText (gmtCB, schedulepanel.getString ("ID__UseSchedInGmtAllClients"));
		// The GMT box gets its listener here because it is created late; the other listeners are
		// added after initPanel.
		gmtCB.addActionListener (this);


		insetPanel.add(startTimeDurationPanel);
		insetPanel.add(spreadPanel);
		insetPanel.add(gmtCB);
		middlePanel.add (insetPanel, BorderLayout.CENTER);


		this.add (container, BorderLayout.NORTH);
		this.add (middlePanel, BorderLayout.CENTER);
		// initPanel writes into every control, including gmtCB created just above, so it must
		// follow their creation.
		initPanel ();


		sunBC.addActionListener (this);
		monBC.addActionListener (this);
		tueBC.addActionListener (this);
		wedBC.addActionListener (this);
		thuBC.addActionListener (this);
		friBC.addActionListener (this);
		satBC.addActionListener (this);

		startDateButton.addActionListener (this);
		endDateButton.addActionListener (this);
		startTimeButton.addActionListener (this);
		endTimeButton.addActionListener (this);
		spreadTF.addKeyListener (this);

	}

	/**
	 *saveData        
	 */
	public void saveData () {
		m_schedule.getScheduleData ().m_daysBitmap = getSelDaysBitMap ();

		dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		// Parsing the MM/dd/yyyy text yields midnight of that date in the default time zone, so
		// any time of day from the date dialog is dropped on save.
		date = dateFormat.parse(startDateTF.getText(), new ParsePosition(0) );

		m_schedule.getScheduleData ().m_dueTime = date.getTime();

		date = dateFormat.parse(endDateTF.getText(), new ParsePosition(0) );
		m_schedule.getScheduleData ().m_lastDueTime = date.getTime();

		// Splitting on colon and space, 08:30 (08:30AM) yields 08 and then 30 first;
		// Integer.valueOf reads 08 as decimal 8.
		StringTokenizer tok = new StringTokenizer(startTimeTF.getText() ,": " );
		// hour
		String token = tok.nextToken();
		m_schedule.getScheduleData ().m_beginHour = Integer.valueOf( token );

		// min
		token = tok.nextToken();
		m_schedule.getScheduleData ().m_beginMinute = Integer.valueOf( token );


		// The end time is parsed the same way from its field.
		tok = new StringTokenizer(endTimeTF.getText() ,": " );
		// hour
		token = tok.nextToken();
		m_schedule.getScheduleData ().m_endHour = Integer.valueOf( token );

		// min
		token = tok.nextToken();
		m_schedule.getScheduleData ().m_endMinute = Integer.valueOf( token );


		// The spread text is parsed as a decimal int; an empty field keeps the stored value.
		String spreadText = spreadTF.getText ().trim ();
		if (spreadText.length () > 0) {
			m_schedule.getScheduleData ().m_repeatMinutes = Integer.valueOf (spreadText).intValue ();
		}

		// The flag follows the checkbox even while the box is disabled because not all days are
		// selected.
		if (gmtCB.isSelected ()) {
			m_schedule.getScheduleData ().m_flags = 1;
		} else {
			m_schedule.getScheduleData ().m_flags = 0;
		}

	}

	/**
	 * Empty, so initPanel's call to it has no effect.
	 */
	private void updateButtonStates () {

	}

}
