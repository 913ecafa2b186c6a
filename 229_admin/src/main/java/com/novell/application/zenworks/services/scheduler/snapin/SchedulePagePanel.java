/*
 * Shows one schedule from an octet-string attribute of the object and writes it back.
 * layoutControls builds the controls and must run before readData, getSchedule or a save. readData
 * decodes the attribute's first value, picks the matching offered type and fills the controls,
 * turning stored times into local ones when isGMT is set. Every control change goes through
 * changed, which sets modified and tells the property book. saveData writes a new schedule from
 * getSchedule, as the attribute's only value, and only when modified is set.
 */
package com.novell.application.zenworks.services.scheduler.snapin;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A property-book panel editing one schedule, kept in an octet-string attribute of the object in
 * the stored form of Schedule.toByteArray. The user picks one of the offered schedule types and
 * the settings that type reads: the days of the week, the day, month and year, the start and end
 * of the daily time window, random dispatch and the repeat interval.
 */
public class SchedulePagePanel extends AdminPage implements ActionListener
{
	private static final String BUNDLE = "com.novell.application.zenworks.common.ui.schedulerpanel.SchedulePanelResourceBundle";
	/**
	 * Index i names the day of bit i in the schedule's days bitmap, Sunday at bit 0 through
	 * Saturday at bit 6; Monday and Wednesday give 2 | 8 = 10.
	 */
	private static final String[] DAY_KEYS = { "LABEL_SUN", "LABEL_MON", "LABEL_TUE", "LABEL_WED", "LABEL_THU", "LABEL_FRI", "LABEL_SAT" };

	private final String attributeName;
	private final int[] types;
	private final String blurb;
	private final int flags;
	private boolean isGMT;
	/**
	 * Set by changed; cleared at the end of readData and after a successful save, so saveData
	 * writes nothing while it is false.
	 */
	private boolean modified;

	private JComboBox typeBox;
	private JCheckBox[] days = new JCheckBox[7];
	private JSpinner day, month, year, beginHour, beginMinute, endHour, endMinute;
	private JSpinner repeatDays, repeatHours, repeatMinutes, repeatSeconds;
	private JCheckBox random;

	/**
	 * @param attributeName the octet-string attribute holding the schedule
	 * @param types the schedule types offered (Schedule.TYPE_*), in the order shown
	 * @param blurb the text above the schedule type
	 * @param flags kept as the caller gives it
	 */
	public SchedulePagePanel(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj, String attributeName,
			int[] types, String blurb, int flags)
	{
		super(info, pageSnapin, nsObj);
		this.attributeName = attributeName;
		this.types = types;
		this.blurb = blurb;
		this.flags = flags;
	}

	/** Times are kept in GMT in the attribute and shown in local time; a schedule already read is read again. */
	public void setIsGMTFlag(boolean isGMT)
	{
		this.isGMT = isGMT;
		if (isDataRead())
			readData();
	}

	private static String text(String key)
	{
		return ResourceBundle.getBundle(BUNDLE).getString(key);
	}

	private static String typeName(int type)
	{
		switch (type)
		{
			case Schedule.TYPE_EVENT: return text("SCHEDULE_TYPE_EVENT");
			case Schedule.TYPE_RELATIVE: return text("SCHEDULE_TYPE_RELATIVE");
			case Schedule.TYPE_DAILY: return text("SCHEDULE_TYPE_DAILY");
			case Schedule.TYPE_MONTHLY: return text("SCHEDULE_TYPE_MONHTLY");
			case Schedule.TYPE_YEARLY: return text("SCHEDULE_TYPE_YEARLY");
			case Schedule.TYPE_TIME: return text("SCHEDULE_TYPE_TIME");
			case Schedule.TYPE_IMMEDIATE: return text("SCHEDULE_TYPE_RUN_IMMEDIATELY");
			case Schedule.TYPE_NEVER: return text("SCHEDULE_TYPE_NONE");
			// Any type not listed above, including one the schedule types add later, is shown with
			// the interval label.
			default: return text("SCHEDULE_TYPE_INTERVAL");
		}
	}

	private JSpinner spinner(int min, int max)
	{
		JSpinner s = new JSpinner(new SpinnerNumberModel(min, min, max, 1));
		// setValue calls in readData also fire this listener, which is why readData clears
		// modified as its last step.
		s.addChangeListener(e -> changed());
		return s;
	}

	private static JPanel row(String label, JComponent... parts)
	{
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		// Strips the ampersand markers from the bundle text, so it shows as plain label text.
		p.add(new JLabel(label.replace("&", "")));
		for (int i = 0; i < parts.length; i++)
			p.add(parts[i]);
		return p;
	}

	protected void layoutControls()
	{
		setLayout(new BorderLayout(0, 10));
		typeBox = new JComboBox();
		for (int i = 0; i < types.length; i++)
			typeBox.addItem(typeName(types[i]));
		JPanel north = new JPanel(new GridLayout(0, 1));
		north.add(new JLabel(blurb));
		north.add(row(text("LABEL_POLICY_SCHEDULE_TYPE"), typeBox));
		add(north, BorderLayout.NORTH);

		JPanel dayPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		dayPanel.add(new JLabel(text("LABEL_SELECT_DAY")));
		for (int i = 0; i < 7; i++)
		{
			days[i] = new JCheckBox(text(DAY_KEYS[i]));
			days[i].addActionListener(this);
			dayPanel.add(days[i]);
		}
		day = spinner(1, Schedule.LAST_DAY_OF_MONTH);
		month = spinner(1, 12);
		year = spinner(1970, 9999);
		beginHour = spinner(0, 23);
		beginMinute = spinner(0, 59);
		endHour = spinner(0, 23);
		endMinute = spinner(0, 59);
		random = new JCheckBox(text("LABEL_RANDOM_DISPATCH").replace("&", ""));
		random.addActionListener(this);
		repeatDays = spinner(0, 365);
		repeatHours = spinner(0, 23);
		repeatMinutes = spinner(0, 59);
		repeatSeconds = spinner(0, 59);

		JPanel settings = new JPanel(new GridLayout(0, 1));
		settings.add(dayPanel);
		settings.add(row(text("LABEL_DATE"), day, month, year));
		settings.add(row(text("START_TIME_TITLE"), beginHour, new JLabel(text("TIME_COLON")), beginMinute,
				new JLabel("-"), endHour, new JLabel(text("TIME_COLON")), endMinute));
		settings.add(random);
		settings.add(row(text("LABEL_REPEAT_ACTION"), repeatDays, new JLabel(text("LABEL_DAYS").replace("&", "")), repeatHours,
				new JLabel(text("LABEL_HOURS").replace("&", "")), repeatMinutes, new JLabel(text("LABEL_MINUTES").replace("&", "")),
				repeatSeconds, new JLabel(text("LABEL_SECONDS").replace("&", ""))));
		add(settings, BorderLayout.CENTER);
		// Added only after the items are in, so the first addItem, which selects that item and
		// fires an action event, does not mark the page changed.
		typeBox.addActionListener(this);
	}

	/** Minutes to add to a local time of day to get the stored one. */
	private int storedOffset()
	{
		// getOffset gives the zone's offset in milliseconds at this moment, daylight saving
		// included. At UTC+1 it is 3600000 ms, so this returns -60, and a local 09:00 (540) is
		// stored as 480, 08:00 GMT. The offset of today is used, not the one on the schedule's
		// date.
		return isGMT ? -TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000 : 0;
	}

	private static int wrap(int minutes)
	{
		// Java's % keeps the sign of the dividend, hence the extra 1440. -30 becomes -30 + 1440 =
		// 1410, 23:30 of the day before; 1500 becomes 60, 01:00.
		return ((minutes % 1440) + 1440) % 1440;
	}

	protected void readData()
	{
		Schedule s = null;
		ObjectAttribute oa = nsObj.getAttribute(attributeName);
		// Only the first value of the attribute is read; further values are ignored.
		Enumeration e = oa == null ? null : oa.getValueComponents();
		if (e != null && e.hasMoreElements())
		{
			try
			{
				// A value that fails to decode is printed and treated as no schedule.
				s = Schedule.createSchedule(((HexValue) e.nextElement()).getValue());
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		// With nothing stored, the first offered type is shown. With no types offered the fallback
		// matches no index, and the selection is left as it was.
		int type = types.length > 0 ? types[0] : Schedule.TYPE_NEVER;
		if (s != null)
			type = s.getType();
		// A stored type that is not among the offered ones also leaves the combo's selection
		// unchanged.
		for (int i = 0; i < types.length; i++)
			if (types[i] == type)
				typeBox.setSelectedIndex(i);
		if (s != null)
		{
			for (int i = 0; i < 7; i++)
				days[i].setSelected((s.getDaysBitmap() & (1 << i)) != 0);
			day.setValue(Integer.valueOf(s.getDay()));
			month.setValue(Integer.valueOf(s.getMonthOfYear()));
			// Kept at or above 1970, the year spinner's lowest value.
			year.setValue(Integer.valueOf(Math.max(1970, s.getYear())));
			// Subtracting the stored offset turns the stored time of day back into local time;
			// 08:00 GMT at UTC+1 gives 480 - (-60) = 540, 09:00.
			int begin = wrap(s.getBeginHour() * 60 + s.getBeginMinute() - storedOffset());
			int end = wrap(s.getEndHour() * 60 + s.getEndMinute() - storedOffset());
			beginHour.setValue(Integer.valueOf(begin / 60));
			beginMinute.setValue(Integer.valueOf(begin % 60));
			endHour.setValue(Integer.valueOf(end / 60));
			endMinute.setValue(Integer.valueOf(end % 60));
			random.setSelected(s.isRandomDispatch());
			repeatDays.setValue(Integer.valueOf(s.getRepeatDays()));
			repeatHours.setValue(Integer.valueOf(s.getRepeatHours()));
			repeatMinutes.setValue(Integer.valueOf(s.getRepeatMinutes()));
			repeatSeconds.setValue(Integer.valueOf(s.getRepeatSeconds()));
		}
		else
		{
			// With no schedule the window ends at 23:59. The other controls keep their current
			// values, which are their lowest values on a fresh page.
			endHour.setValue(Integer.valueOf(23));
			endMinute.setValue(Integer.valueOf(59));
		}
		modified = false;
	}

	private void changed()
	{
		modified = true;
		if (propertyBook != null)
			propertyBook.setModified(true, pageSnapin);
	}

	public void actionPerformed(ActionEvent e)
	{
		changed();
	}

	private static int value(JSpinner s)
	{
		return ((Number) s.getValue()).intValue();
	}

	/** The schedule the controls show. */
	public Schedule getSchedule() throws Exception
	{
		// Every field is filled whatever the type; the chosen type decides which of them the
		// schedule uses. The selected index has to be valid for types.
		Schedule s = Schedule.createSchedule(types[typeBox.getSelectedIndex()]);
		int bitmap = 0;
		for (int i = 0; i < 7; i++)
			if (days[i].isSelected())
				bitmap |= 1 << i;
		s.setDaysBitmap(bitmap);
		s.setDay(value(day));
		s.setMonthOfYear(value(month));
		s.setYear(value(year));
		// Adding the offset turns the local time into the stored one, the reverse of readData.
		int begin = wrap(value(beginHour) * 60 + value(beginMinute) + storedOffset());
		int end = wrap(value(endHour) * 60 + value(endMinute) + storedOffset());
		s.setBeginHour(begin / 60);
		s.setBeginMinute(begin % 60);
		s.setEndHour(end / 60);
		s.setEndMinute(end % 60);
		s.setRandomDispatch(random.isSelected());
		s.setRepeatDays(value(repeatDays));
		s.setRepeatHours(value(repeatHours));
		s.setRepeatMinutes(value(repeatMinutes));
		s.setRepeatSeconds(value(repeatSeconds));
		// Any nonzero part turns repeating on; 0 days, 0 hours, 30 minutes and 0 seconds repeats.
		s.setRepeats(value(repeatDays) + value(repeatHours) + value(repeatMinutes) + value(repeatSeconds) > 0);
		return s;
	}

	/**
	 * Puts the shown schedule into the object's attribute when the user changed it.
	 * @return false when it can't be stored
	 */
	public boolean saveData()
	{
		// A null typeBox means the controls were never built, so there is nothing to store and the
		// save counts as done.
		if (!modified || typeBox == null)
			return true;
		try
		{
			byte[] data = getSchedule().toByteArray();
			ObjectAttribute oa = nsObj.getAttribute(attributeName);
			// When the object lacks the attribute, a new one is built from the namespace's
			// definition of that name and added. Otherwise its values are replaced, so one value
			// remains.
			if (oa == null)
			{
				AdminNamespace ns = (AdminNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();
				oa = new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(nsObj.getObjectEntry(), attributeName));
				oa.addComponent(((Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(data));
				nsObj.addAttribute(oa);
			}
			else
			{
				oa.removeAllComponents();
				oa.addComponent(((Syntax) NDSSyntax.SYN_OCTET_STRING).createValueComponent(data));
			}
			// Cleared only after the value is in place; after a failure modified stays set, so a
			// later save tries again.
			modified = false;
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The property book is told the save failed; the exception is only printed.
			return false;
		}
	}
}
