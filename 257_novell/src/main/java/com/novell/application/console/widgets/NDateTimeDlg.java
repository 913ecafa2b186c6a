/*
 * A date and time picker that edits a clone of the caller's calendar. The month combo and the year
 * field both go through setMonthYear, which clamps the day to the new month and rebuilds the grid
 * of day buttons. A day button writes its day straight into the calendar. The typed time is parsed
 * only when OK is pressed, and only if a key was typed in the field. OK first checks the year
 * against minYear..maxYear and applies any year not yet taken. It sets OK_BUTTON and closes only
 * once the time parses.
 */
package com.novell.application.console.widgets;

import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.ButtonGroup;
import javax.swing.SwingConstants;

/**
 * Modal dialog to pick a date (month, year, day) and a time. launch() returns 1 when the user
 * accepts the choice with OK, else 0; getCalendar() then holds the choice.
 */
public class NDateTimeDlg extends NDialog implements KeyListener {

	private static final String[] MONTH_KEYS = {"JanuaryKey", "FebruaryKey", "MarchKey", "AprilKey",
		"MayKey", "JuneKey", "JulyKey", "AugustKey", "SeptemberKey", "OctoberKey", "NovemberKey",
		"DecemberKey"};

	private static final String[] DAY_KEYS = {"sundayCharKey", "mondayCharKey", "tuesdayCharKey",
		"wednesdayCharKey", "thursdayCharKey", "fridayCharKey", "saturdayCharKey"};

	private Calendar calendar;

	private int minYear = 1970;

	private int maxYear = 2037;

	private JComboBox monthCombo;

	private NIntTextField yearField;

	private JPanel dayPanel;

	private NTextField timeField;

	private final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

	private JButton okButton, cancelButton;

	/**
	 * The dialog works on a copy; the caller's calendar is left as it is.
	 */
	public NDateTimeDlg(Component parent, Calendar calendar) {
		super(parent, widgets.getString("NDateTimeDlgCaptionKey"), true);
		this.calendar = (Calendar) calendar.clone();
		// The time format takes the calendar's time zone, so the time shown and the hour parsed
		// back agree with the calendar's fields rather than with the default zone.
		timeFormat.setTimeZone(calendar.getTimeZone());
		layoutControls();
	}

	/**
	 * Both ends are inclusive. yearOk reads the bounds when the year is confirmed and on OK, so
	 * set them before launch.
	 */
	public void setMinYear(int minYear) {
		this.minYear = minYear;
	}

	public void setMaxYear(int maxYear) {
		this.maxYear = maxYear;
	}

	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * @return 1 if the dialog was closed with OK, else 0
	 */
	public int launch() {
		return super.launch() == OK_BUTTON ? 1 : 0;
	}

	private void layoutControls() {
		setLayout(new BorderLayout(0, 10));

		JPanel top = new JPanel(new GridLayout(2, 2, 5, 2));
		top.add(new JLabel(widgets.getString("monthKey")));
		top.add(new JLabel(widgets.getString("yearKey")));
		monthCombo = new JComboBox();
		for (int i = 0; i < MONTH_KEYS.length; i++) monthCombo.addItem(widgets.getString(MONTH_KEYS[i]));
		// Calendar.MONTH is zero-based, like the combo's indexes, because MONTH_KEYS starts with
		// January.
		monthCombo.setSelectedIndex(calendar.get(Calendar.MONTH));
		monthCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The calendar's current year is used, not the year field's text, so a year typed
				// but not yet confirmed is not applied here; OK applies it later.
				setMonthYear(monthCombo.getSelectedIndex(), calendar.get(Calendar.YEAR));
			}
		});
		top.add(monthCombo);
		yearField = new NIntTextField(Integer.toString(calendar.get(Calendar.YEAR)), 4, 1, 9999);
		yearField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A year out of range is ignored here; OK then beeps and refocuses the field.
				if (yearOk()) setMonthYear(calendar.get(Calendar.MONTH), yearField.getIntValue());
			}
		});
		top.add(yearField);
		add(top, BorderLayout.NORTH);

		JPanel center = new JPanel(new BorderLayout(0, 2));
		center.add(new JLabel(widgets.getString("dayKey")), BorderLayout.NORTH);
		dayPanel = new JPanel(new GridLayout(0, 7, 1, 1));
		center.add(dayPanel, BorderLayout.CENTER);
		JPanel timePanel = new JPanel(new BorderLayout(5, 0));
		timePanel.add(new JLabel(widgets.getString("timeKey")), BorderLayout.WEST);
		// The field starts as the formatted current time. Unless keyTyped marks it modified,
		// takeTime leaves the calendar's time alone.
		timeField = new NTextField(timeFormat.format(calendar.getTime()), 10);
		timeField.addKeyListener(this);
		timePanel.add(timeField, BorderLayout.CENTER);
		center.add(timePanel, BorderLayout.SOUTH);
		add(center, BorderLayout.CENTER);
		fillDays();

		JPanel buttons = new JPanel(new NUniformFlowLayout());
		okButton = new JButton(widgets.getString("okKey"));
		cancelButton = new JButton(widgets.getString("cancelKey"));
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		buttons.add(okButton);
		buttons.add(cancelButton);
		add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		pack();
	}

	/** Whether the year field holds a year from minYear to maxYear. */
	private boolean yearOk() {
		return yearField.isDataValid() && yearField.getIntValue() >= minYear && yearField.getIntValue() <= maxYear;
	}

	/** Moves the calendar to that month and year, keeping the day where the month has it. */
	private void setMonthYear(int month, int year) {
		// The day is set to 1 before the year and month change, so the calendar cannot roll over
		// into the next month. For example, Jan 31 moved to February would otherwise become early
		// March. With this order Feb gets getActualMaximum 28 (29 in a leap year), and the day
		// becomes min(31, 28) = 28.
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		fillDays();
	}

	/** Lays out the day buttons of the calendar's month under the weekday initials. */
	private void fillDays() {
		dayPanel.removeAll();
		for (int i = 0; i < DAY_KEYS.length; i++) {
			dayPanel.add(new JLabel(widgets.getString(DAY_KEYS[i]), SwingConstants.CENTER));
		}
		Calendar first = (Calendar) calendar.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, and the grid has seven columns under
		// weekday initials starting Sunday. A month whose 1st is a Wednesday (4) gets three blank
		// cells, which puts day 1 under the right initial.
		for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) dayPanel.add(new JLabel());
		// A fresh ButtonGroup on each rebuild keeps exactly one day of the current month selected.
		ButtonGroup group = new ButtonGroup();
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= days; d++) {
			final int day = d;
			JToggleButton b = new JToggleButton(Integer.toString(d));
			b.setMargin(new java.awt.Insets(1, 1, 1, 1));
			b.setSelected(d == calendar.get(Calendar.DAY_OF_MONTH));
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// No rebuild is needed here because the month and its length do not change.
					calendar.set(Calendar.DAY_OF_MONTH, day);
				}
			});
			group.add(b);
			dayPanel.add(b);
		}
		dayPanel.revalidate();
		dayPanel.repaint();
	}

	/**
	 * Takes the typed time into the calendar; on a time that can't be read, tells the user and
	 * returns false.
	 */
	private boolean takeTime() {
		if (!timeField.isModified()) return true;
		try {
			Date time = timeFormat.parse(timeField.getText());
			// The parsed Date is read through a clone with the calendar's zone, and only
			// HOUR_OF_DAY and MINUTE are copied. The date, seconds and milliseconds stay as they
			// were; for example, "2:30 PM" sets 14 and 30.
			Calendar t = (Calendar) calendar.clone();
			t.setTime(time);
			calendar.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
			calendar.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
			return true;
		} catch (ParseException pe) {
			// On a parse error the calendar is unchanged and the dialog stays open with focus in
			// the time field.
			new NMsgBox(this, widgets.getString("timeFormatErrorCaptionKey"),
				widgets.getString("timeFormatErrorMessageKey"), NMsgBox.ERROR).launch();
			timeField.requestFocus();
			return false;
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton) {
			if (!yearOk()) {
				getToolkit().beep();
				yearField.requestFocus();
				return;
			}
			// This applies a year typed without Enter, through setMonthYear so the day is clamped;
			// for example, Feb 29 moved to a non-leap year becomes Feb 28.
			if (yearField.getIntValue() != calendar.get(Calendar.YEAR)) {
				setMonthYear(calendar.get(Calendar.MONTH), yearField.getIntValue());
			}
			if (takeTime()) {
				// OK is recorded only after the year and the time have both been taken, so launch
				// returns 1 only with a complete choice.
				setPressedButton(OK_BUTTON);
				dispose();
			}
		} else if (e.getSource() == cancelButton) {
			setPressedButton(CANCEL_BUTTON);
			dispose();
		} else {
			// Events from any other source are passed to NDialog unchanged.
			super.actionPerformed(e);
		}
	}

	/** A key typed in the time field marks the time as edited. */
	public void keyTyped(KeyEvent e) {
		// Every typed key marks the field as edited, even one that leaves the text the same, so
		// the text is parsed on OK.
		timeField.setModified(true);
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}
}
