package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class EditTicksDialog implements ActionListener, KeyListener
{
	/**
	 * Dialog box that permits the editing of a time value (stored in ticks),
	 * and whether that value affects the system from the console, while the
	 * server is up; or written to STARTUP.NCF; or written to AUTOEXEC.NCF.
	 *
	 * Uses checkboxes to display the current location/s; locations that do not
	 * apply are greyed, based upon the command's takes-effect flags.
	 */

	 private Frame			parentFrame;

	 private PropertyBook 	propertyBook;
	 private PageSnapin		pageSnapin;

	 private JCheckBox 	cConsole;		// three checkboxes
	 private JCheckBox 	cAutoexec;
	 private JCheckBox 	cStartup;

	 private JTextField 	tText;
	 private JTextField 	lowerLimitText;
	 private JTextField 	upperLimitText;

	 private JButton             bOk;
	 private JButton             bCancel;
	 private NDialog        	dialog;

	 private long			value;
	 private long			valueFraction;
	 private long			maxValue;
	 private long			minValue;
	 private long			initialValue;

      private SetCommandsEntry	commandObject;
	 /**
	 	* Constructor.
	 	* @param parent Parent frame of the dialog.
	 	* @param commandObject Set command whose value and locations are edited.
	 	* @param propertyBook Property book to mark as modified.
	 	* @param pageSnapin Page snapin passed when marking the property book modified.
	 */
	public EditTicksDialog(Frame parent, SetCommandsEntry commandObject, PropertyBook propertyBook, PageSnapin pageSnapin)
	{
		super();
		this.parentFrame = parent;
		this.commandObject = commandObject;
		this.propertyBook = propertyBook;
		this.pageSnapin = pageSnapin;
          // The constructor builds and shows the dialog. Results are written back into
          // commandObject.
          layoutControls();
	}


	public void layoutControls() {

		dialog = new NDialog(parentFrame, commandObject.commandName, true);
		dialog.getContentPane().setLayout(new BorderLayout());

		JLabel valueLabel = new JLabel(Res.getString("VALUE_TITLE"), SwingConstants.CENTER);
		JLabel minValueLabel = new JLabel(Res.getString("MIN_VALUE_TITLE"), SwingConstants.CENTER);
		JLabel maxValueLabel = new JLabel(Res.getString("MAX_VALUE_TITLE"), SwingConstants.CENTER);

		// The mask keeps only the low 32 bits, read as unsigned, so values run from 0 to
		// 4294967295. For example, a stored -1 is shown as 4294967295 ticks.
		value=commandObject.commandValueInt & 0xFFFFFFFFL;
                this.initialValue = value;
		long[] valueArray = new long[5];
		// The array holds days, hours, minutes, seconds and tenths, in that order.
		valueArray = ticksToTime (value);
		// remember valueArray is days, hours, minutes, seconds and tenths of seconds
		long days=valueArray[0];
		long hours=valueArray[1];
		long minutes=valueArray[2];
		long seconds=valueArray[3];
		long hundreds=valueArray[4];

		String temp;
		// The singular label is used for 0 and 1 days alike.
		if (days<=1)
			temp= new String(String.valueOf(days)
							 .concat(String.valueOf(" "))
							 .concat(String.valueOf(Res.getString("DAY")))
							 .concat(String.valueOf(" "))
							 .concat(String.valueOf(modifiedTime(hours)))
							 .concat(String.valueOf(Res.getString(":")))
							 .concat(String.valueOf(modifiedTime(minutes)))
							 .concat(String.valueOf(Res.getString(":")))
							 .concat(String.valueOf(modifiedTime(seconds)))
							 .concat(String.valueOf("."))
							 .concat(String.valueOf(hundreds))

							);
		else
			temp= new String(String.valueOf(days)
							 .concat(String.valueOf(" "))
							 .concat(String.valueOf(Res.getString("DAYS")))
							 .concat(String.valueOf(" "))
							 .concat(String.valueOf(modifiedTime(hours)))
							 .concat(String.valueOf(Res.getString(":")))
							 .concat(String.valueOf(modifiedTime(minutes)))
							 .concat(String.valueOf(Res.getString(":")))
							 .concat(String.valueOf(modifiedTime(seconds)))
							 .concat(String.valueOf("."))
							 .concat(String.valueOf(hundreds))

							);

		// get maximum possible value (in ticks)

		maxValue=commandObject.commandUpperLimit & 0xFFFFFFFFL;
		valueArray = ticksToTime (maxValue);
		days=valueArray[0];
		hours=valueArray[1];
		minutes=  valueArray[2];
		seconds = valueArray[3];
		hundreds=valueArray[4];
		String maxValueString;
		if (days<=1)
			maxValueString=  new String(String.valueOf(days)
								    .concat(String.valueOf(" "))
									.concat(String.valueOf(Res.getString("DAY")))
									.concat(String.valueOf(" "))
								    .concat(String.valueOf(modifiedTime(hours)))
								    .concat(String.valueOf(Res.getString(":")))
								    .concat(String.valueOf(modifiedTime(minutes)))
								    .concat(String.valueOf(Res.getString(":")))
								    .concat(String.valueOf(modifiedTime(seconds)))
								    .concat(String.valueOf("."))
								    .concat(String.valueOf(hundreds))
								   );
		else
			maxValueString=  new String(String.valueOf(days)
								    .concat(String.valueOf(" "))
									.concat(String.valueOf(Res.getString("DAYS")))
									.concat(String.valueOf(" "))
								    .concat(String.valueOf(modifiedTime(hours)))
								    .concat(String.valueOf(Res.getString(":")))
								    .concat(String.valueOf(modifiedTime(minutes)))
								    .concat(String.valueOf(Res.getString(":")))
								    .concat(String.valueOf(modifiedTime(seconds)))
								    .concat(String.valueOf("."))
								    .concat(String.valueOf(hundreds))
								   );


		minValue= commandObject.commandLowerLimit & 0xFFFFFFFFL;
		valueArray = ticksToTime (minValue);
		days=valueArray[0];
		hours=valueArray[1];
		minutes=  valueArray[2];
		seconds = valueArray[3];
		hundreds=valueArray[4];
		String minValueString;
		if (days<=1)
			minValueString=  new String(String.valueOf(days)
								    .concat(String.valueOf(" "))
									.concat(String.valueOf(Res.getString("DAY")))
									.concat(String.valueOf(" "))
								    .concat(String.valueOf(modifiedTime(hours)))
								    .concat(String.valueOf(Res.getString(":")))
								    .concat(String.valueOf(modifiedTime(minutes)))
								    .concat(String.valueOf(Res.getString(":")))
								    .concat(String.valueOf(modifiedTime(seconds)))
								    .concat(String.valueOf("."))
								    .concat(String.valueOf(hundreds))
								   );
		else
			minValueString=  new String(String.valueOf(days)
								    .concat(String.valueOf(" "))
									.concat(String.valueOf(Res.getString("DAYS")))
									.concat(String.valueOf(" "))
								    .concat(String.valueOf(modifiedTime(hours)))
								    .concat(String.valueOf(Res.getString(":")))
								    .concat(String.valueOf(modifiedTime(minutes)))
								    .concat(String.valueOf(Res.getString(":")))
								    .concat(String.valueOf(modifiedTime(seconds)))
								    .concat(String.valueOf("."))
								    .concat(String.valueOf(hundreds))
								   );

		tText = new JTextField(temp);
		upperLimitText = new JTextField(maxValueString) {
			// The limit fields are read-only and skipped by Tab, leaving the value field as the
			// only input.
			public boolean isFocusTraversable() { return false; }
		};
		lowerLimitText = new JTextField(minValueString) {
			public boolean isFocusTraversable() { return false; }
		};
		lowerLimitText.setEditable(false);
		upperLimitText.setEditable(false);

		Loc.setText(valueLabel, tText, Res.getString("VALUE_TITLE"));
		// The grid fills row by row, so the order of adds and blanks places the maximum top right,
		// the value middle left and the minimum bottom right.
		JPanel valuePanel = new JPanel(new GridLayout(3,4));

		{
			valuePanel.add(new JLabel(""));
			valuePanel.add(new JLabel(""));
			valuePanel.add(maxValueLabel);
			valuePanel.add(upperLimitText);

			valuePanel.add(valueLabel);
			valuePanel.add(tText);
			valuePanel.add(new JLabel(""));
			valuePanel.add(new JLabel(""));

			valuePanel.add(new JLabel(""));
			valuePanel.add(new JLabel(""));
			valuePanel.add(minValueLabel);
			valuePanel.add(lowerLimitText);

		}
		dialog.getContentPane().add(valuePanel, BorderLayout.NORTH);

		cConsole = new JCheckBox(Res.getString("CONSOLE"));
		cAutoexec = new JCheckBox(Res.getString("AUTOEXEC_NCF"));
		cStartup = new JCheckBox(Res.getString("STARTUP_NCF"));

		Loc.setText(cConsole, Res.getString("CONSOLE"));
		Loc.setText(cAutoexec, Res.getString("AUTOEXEC_NCF"));
		Loc.setText(cStartup, Res.getString("STARTUP_NCF"));

		Container cbPanel = new NTitledPanel(Res.getString("SET_FROM"));

		cbPanel.add(cConsole);
		cbPanel.add(cAutoexec);
		cbPanel.add(cStartup);

		dialog.getContentPane().add(cbPanel, BorderLayout.CENTER);

		enableCheckBoxes(commandObject.commandTakesEffect);

		// Buttons:
		bOk = new JButton(Res.getString("OK"));
		// OK stays disabled until the value field receives a key or a checkbox changes.
		bOk.setEnabled(false);
		bCancel = new JButton(Res.getString("CANCEL"));
		JPanel pButton = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pButton.add(bOk);
		pButton.add(bCancel);
		dialog.getContentPane().add(pButton, BorderLayout.SOUTH);

		// Show dialog in center of parent window:

		dialog.setLocationRelativeTo(parentFrame);

		// "default" for keyboard use of things:

		dialog.getRootPane().setDefaultButton(bOk);

		// Set up listener:

		cConsole.addActionListener(this);
		cAutoexec.addActionListener(this);
		cStartup.addActionListener(this);

		bOk.addActionListener(this);
		bCancel.addActionListener(this);
		// Listeners are attached before the dialog is shown, so they are in place once the user
		// can act.
		tText.addKeyListener(this);

		// Complete drawing the window, then show it:

		dialog.pack();
		dialog.setVisible(true);
	}

//-----------------------------------
	/**
	* Enable checkbox's available to permit the admin to apply changes
	* to WHERE the values will take affect.
	*/

	private void
	enableCheckBoxes( int effect) {

		boolean anyFlagSet = false;

		// The console box starts enabled and reflects the stored setting. The flags below may then
		// disable it.
		cConsole.setEnabled(true);
		if (commandObject.commandSetFromConsole== 1)
			cConsole.setSelected(true);
		else
			cConsole.setSelected(false);

		// Flag 0x08 enables both startup and AUTOEXEC.NCF and shows their stored settings.
		if((effect & 0x08) != 0) {
			anyFlagSet = true;
			cStartup.setEnabled(true);
			cAutoexec.setEnabled(true);
			if (commandObject.commandSetFromStartup == 1)
				cStartup.setSelected(true);
			else
				cStartup.setSelected(false);
			if (commandObject.commandSetFromAutoexec == 1)
				cAutoexec.setSelected(true);
			else
				cAutoexec.setSelected(false);
		}
		// This is checked after 0x08 so that it overrides it: only STARTUP.NCF stays enabled, and
		// the console and AUTOEXEC.NCF boxes are cleared.
		if ((effect& 0x01) !=0) {
			anyFlagSet = true;
			cAutoexec.setEnabled(false);
			cAutoexec.setSelected(false);
			cConsole.setEnabled(false);
			cConsole.setSelected(false);
			cStartup.setEnabled(true);
			if (commandObject.commandSetFromStartup == 1)
				cStartup.setSelected(true);
			else
				cStartup.setSelected(false);
		}

		// With neither flag set, only the console and AUTOEXEC.NCF apply. The startup box is
		// disabled and cleared.
		if (anyFlagSet == false) {
					// uses AUTOEXEC.NCF to set it
					cAutoexec.setEnabled(true);
					cConsole.setEnabled(true);
					cStartup.setEnabled(false);
					if (commandObject.commandSetFromAutoexec== 1)
						cAutoexec.setSelected(true);
					else
						cAutoexec.setSelected(false);
					if (commandObject.commandSetFromConsole== 1)
						cConsole.setSelected(true);
					else
						cConsole.setSelected(false);
					cStartup.setSelected(false);
		}
	}


	/**
	 	* Formats a time component as at least two digits,
     	* padding values up to 9 with a leading zero.
	 	* @param number The number to format.
	 	* @return The formatted number.
	 */
	private String modifiedTime(long number)
	{
		// Pads single digits, so 5 becomes "05". Values of 10 or more are unchanged.
		if (number <= 9)
			return new String(String.valueOf("0").concat(String.valueOf(number)));
		else
			return new String(String.valueOf("").concat(String.valueOf(number)));

	}

	private long GetUserEntry()
	{
		// Returns -1 when the text cannot be parsed.
		return (TimeStringToTicks(new String(tText.getText())));
	}

	/**
		* Converts a time string in the format "d DAY(S) hh:mm:ss.t"
		* into ticks.
		* @param TicksString String value to convert to ticks.
		* @return the number of ticks, or -1 if the string cannot be parsed
		*/

    private long
	TimeStringToTicks(String TicksString)
	{
		try
		{
			int 		j = 0;
			boolean 	fractions = false;
			String		fract = new String();
			int			r = TicksString.indexOf(".");
			if ( r != -1)
			{
				fractions = true;
				// The fraction includes the dot, e.g. ".5", so it parses directly as 0.5 seconds.
				fract = TicksString.substring(r);
			}

			r = TicksString.indexOf(Res.getString(":"));

			if (r == -1)
				return (long)r;

			// Hours are exactly the two characters before the first separator, and minutes the two
			// after it. Shorter fields throw, and the catch turns that into -1.
			String hrs = new String(TicksString.substring(r-2, r));

			String min = new String(TicksString.substring(r+1, r+3));
			r = TicksString.indexOf(Res.getString(":"), r+1);


			if (r == -1)
				return (long)r;

			// Seconds are the two characters after the second separator.
			String sec = new String(TicksString.substring(r+1, r+3));
			r = TicksString.indexOf(Res.getString("DAY"));
			if (r == -1)
			{
				r = TicksString.indexOf(Res.getString("DAYS"));
				if (r == -1)
					return (long)r;
			}
			// Everything before the day label, trimmed, is the day count.
			String days = new String(TicksString.substring(0, r));
			days = new String(days.trim());
			Float floatFractValue = new Float(0.0);
			if (fractions)
			{
				floatFractValue = new Float(fract);
			}
			Float	floatSecValue = new Float(sec);
			Float  	floatMinValue = new Float(min);
			Float	floatHrsValue = new Float(hrs);
			Float   floatDayValue = new Float(days);
			float   ftemp = 0.00f;
			if (fractions)
				ftemp = floatFractValue.floatValue();

            // convert to seconds, then to ticks
			float ttemp = floatSecValue.floatValue() + floatMinValue.floatValue()*60 +
			floatHrsValue.floatValue()*3600 + floatDayValue.floatValue()*24*3600;
          	if (fractions)
				ttemp = ttemp + ftemp;

			// Turns seconds into ticks and rounds to the nearest tick. For example, "0 DAY
			// 00:00:10.0" is 10 s, about 182.06, so 182 ticks.
			ttemp = ttemp*18.206482f;
			long ticks = Math.round((double) ttemp);
		return ticks;
		}
		catch(Exception e)
		{
			// Any parse failure, such as bad digits or a missing field, returns -1, the same as a
			// missing separator.
			return (long)-1;
		}

	}

	/**
	* This function converts the object value (in ticks) into
	* days, hours, minutes, seconds and tenths of seconds.
	* @return long[]
	*/

	private long[]
	ticksToTime(long value)
	{
		float temp = (float)0.0;
		long time[] = new long[5];

		// Divides ticks by the tick rate to get seconds, kept as a float so the fraction survives
		// for the tenths below. For example, 182 ticks gives about 9.996 s.
		temp = (float) (value/18.20648193359);
		// The cast applies before the division, so whole seconds are divided with integer
		// arithmetic, while the modulo on the next line keeps the fraction.
		time[0] = (long)temp/(24*60*60);
		temp = temp%(24*60*60);
		time [1] = (long)temp/3600;
		temp = temp%3600;
		time [2] = (long)temp/60;
		temp = temp%60;
		time[3] = (long)temp;
		// Now do tenths of seconds
		temp = (float)Math.round( 10 *(temp-time[3]));
		time[4] = (long)temp;
		// Rounding the fraction can reach 10 tenths, which becomes one more second and may carry
		// into minutes, hours and days. For example, 9.996 s rounds to 10 tenths, so the display
		// is 00:00:10.0, not 00:00:09.10.
		if (time[4]  == 10) {
			time[4] = 0;
			time[3] = time[3] + 1;
			if (time[3] == 60) {
				time[3] = 0;
				time[2] = time[2] + 1;
			}
			if (time[2] == 60) {
				time[2] = 0;
				time[1] = time[1] + 1;
			}
			if (time[1] == 24) {
				time[1] = 0;
				time[0] = time[0] + 1;
			}

		}
		return time;
	}

    private boolean	update() {

    	long value = GetUserEntry();
    	// The limits are masked, so minValue is never negative. An unparseable entry (-1)
    	// therefore always fails this check and shows the minimum warning. The entry is written to
    	// commandObject only after these checks pass, so a rejected value is not stored.
    	if (value < minValue) {

			// warn that the minimum value is not being met

			NMsgBox messageWindow = new NMsgBox (parentFrame, Res.getString("MIN_MAX_ERROR"), Res.getString("MIN_VALUE_WARNING"), 3, null, null);
			messageWindow.setVisible(true);
			propertyBook.getComponent().requestFocus();
			return false;
    	} else if (value > maxValue) {

    		// warn that the maximum value is being exceeded
			NMsgBox messageWindow = new NMsgBox (parentFrame, Res.getString("MIN_MAX_ERROR"), Res.getString("MAX_VALUE_WARNING"), 3, null, null);
			messageWindow.setVisible(true);
			propertyBook.getComponent().requestFocus();
			return false;
		}

		commandObject.commandValueInt = value;

		if (cConsole.isSelected())
			commandObject.commandSetFromConsole = 1;
		else
			commandObject.commandSetFromConsole = 0;

		if (cAutoexec.isSelected())
			commandObject.commandSetFromAutoexec = 1;
		else
			commandObject.commandSetFromAutoexec = 0;

		if (cStartup.isSelected())
			commandObject.commandSetFromStartup = 1;
		else
			commandObject.commandSetFromStartup = 0;

		return true;
	}
	/**
	 * Listener for the operation events, to control press of OK, or Cancel,
	 * and changes to the checkboxes.
	 */
	public void
	actionPerformed(ActionEvent event)
	{

		Object source = event.getSource();

		if (source == bOk){

			if (update())
			{
				dialog.setVisible(false);
				dialog.dispose();
			}
    	}

   		if (source == bCancel){
   			// Cancel puts back the value read when the dialog opened.
   			commandObject.commandValueInt = initialValue;
        	dialog.setVisible(false);
			dialog.dispose();
    	}

    	if ((source == cConsole) || (source == cAutoexec) || (source == cStartup)){
    		bOk.setEnabled(true);
    		// Only checkbox changes mark the book modified here. OK and Cancel do not.
    		propertyBook.setModified(true, pageSnapin);
    	}


	}

	public void  keyPressed(KeyEvent evt) {
			// Any key in the value field, including Escape, enables OK and marks the book modified
			// before the key is checked. So Enter always finds OK enabled.
			bOk.setEnabled(true);
	    	propertyBook.setModified(true, pageSnapin);
	    	int pressKey = evt.getKeyCode();
		if ((pressKey == KeyEvent.VK_ENTER) && bOk.isEnabled()) {
			if (update()) {
				dialog.setVisible(false);
				dialog.dispose();
			}
		} else if (pressKey == KeyEvent.VK_ESCAPE) {
			commandObject.commandValueInt = initialValue;
			dialog.setVisible(false);
			dialog.dispose();
		}
	}

	public void  keyReleased(KeyEvent evt) {
	}

	public void  keyTyped(KeyEvent evt) {
	}

}
