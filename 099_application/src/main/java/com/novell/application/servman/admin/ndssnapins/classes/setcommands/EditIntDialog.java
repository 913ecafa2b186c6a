/*
 * Edits a numeric SET command between its stored lower and upper limits and chooses where it is
 * set from. layoutControls masks the value and both limits to unsigned 32-bit form. It shows the
 * limits in read-only fields around an NIntTextField that holds the value, and lets
 * enableCheckBoxes set the set-from boxes from commandTakesEffect. Key presses in the value field
 * and check-box clicks enable OK and mark the page modified. OK rejects a value below the lower
 * limit with a message box; otherwise it writes the value and the flags to the SetCommandsEntry,
 * while Cancel puts back the value read at the start.
 */
package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;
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

/**
 * One instance is the action listener for the buttons and check boxes and the key listener for the
 * value field.
 */
public final class EditIntDialog implements ActionListener
	, KeyListener
{
	private Frame 						parentFrame;
	private PropertyBook 				propertyBook;
	private com.novell.application.console.snapin.PageSnapin 		pageSnapin;
	private SetCommandsEntry 			commandObject;
	private JCheckBox 					cConsole;
	private JCheckBox 					cAutoexec;
	private JCheckBox 					cStartup;
	private com.novell.application.console.widgets.NIntTextField  		iText;
	private com.novell.application.console.widgets.NIntTextField  		iTextLowerLimit;
	private com.novell.application.console.widgets.NIntTextField  		iTextUpperLimit;
    private JButton 					bOk;
    private JButton 					bCancel;
	private com.novell.application.console.widgets.NDialog 	dialog;
	/**
	 * This is kept as a field, already masked, because actionPerformed compares the entered value
	 * against it when OK is pressed.
	 */
	private long 						intLowerLimit;
	private long 						initialValue;
	
	public EditIntDialog ( Frame frame, SetCommandsEntry inCommandObject, com.novell.application.console.snapin.PropertyBook propertyBook, com.novell.application.console.snapin.PageSnapin pageSnapin )
	{
	    this.parentFrame = frame;
	    this.commandObject = inCommandObject;
	    this.propertyBook = propertyBook;
	    this.pageSnapin = pageSnapin;
	    
	    layoutControls();
	}

	public void layoutControls()
	{
		dialog = new com.novell.application.console.widgets.NDialog(parentFrame, commandObject.commandName, true);
		dialog.getContentPane().setLayout( new BorderLayout() );
		dialog.setSize(450, 200);

		JLabel valueLabel = new JLabel(Res.getString("VALUE_TITLE"), SwingConstants.CENTER);
		JLabel lowerLimitLabel = new JLabel(Res.getString("MIN_VALUE_TITLE"), SwingConstants.CENTER);
		JLabel upperLimitLabel = new JLabel(Res.getString("MAX_VALUE_TITLE"), SwingConstants.CENTER); 
		// Overriding isFocusTraversable to return false keeps Tab from stopping in the two
		// read-only limit fields.
		JTextField lowerLimit = new JTextField() 
			{public boolean isFocusTraversable() { return false; }};
		JTextField upperLimit = new JTextField() 
			{public boolean isFocusTraversable() { return false; }};
		
		bOk = new JButton(Res.getString("OK"));
		bOk.setEnabled(false);
		bCancel = new JButton(Res.getString("CANCEL"));

		cConsole = new JCheckBox(Res.getString("CONSOLE"));
		cAutoexec = new JCheckBox(Res.getString("AUTOEXEC_NCF"));
		cStartup = new JCheckBox(Res.getString("STARTUP_NCF"));

		lowerLimit.setEditable( false );
		upperLimit.setEditable( false );

		// Values are masked to their low 32 bits so that they show as unsigned.
		long a;
		
		a = commandObject.commandValueInt;
		// Example: a stored value of -1 becomes 4294967295 after the mask, while 500 stays 500.
		a = a & 0x00000000FFFFFFFFL;
		
		// initialValue is the unmasked value that Cancel writes back.
		initialValue = commandObject.commandValueInt;
		
		// The lower limit is masked the same way, so the check on OK compares against its unsigned
		// form.
		intLowerLimit = 0x00000000FFFFFFFFL & commandObject.commandLowerLimit;
		
		String stringLowerLimit = new String();
		stringLowerLimit = String.valueOf(intLowerLimit);
		lowerLimit.setText(stringLowerLimit);		
		
		long b; 
		
		b = 0x00000000FFFFFFFFL & commandObject.commandUpperLimit;

		String stringUpperLimit = new String();
		stringUpperLimit = String.valueOf(b);
		upperLimit.setText(stringUpperLimit);		
		
		// An upper limit of 0 gets a fixed width of 5 columns. Otherwise the field is as wide as
		// the digits of the masked upper limit, for example 10 for 4294967295 or 3 for 100. Both
		// branches pass intLowerLimit to b as the field's range.
		if(commandObject.commandUpperLimit == 0)
		{
			iText = new com.novell.application.console.widgets.NIntTextField(5, intLowerLimit, b);		
			iText.setLongValue(a);	
		}
		else
		{
			iText = new com.novell.application.console.widgets.NIntTextField(stringUpperLimit.length(), intLowerLimit, b);		
			iText.setLongValue(a);			
		}

		com.novell.utility.localization.Loc.setText(valueLabel, iText, Res.getString("VALUE_TITLE"));
		
		// The 3 x 4 grid fills row by row. Row 1 holds two blanks, then the maximum; row 2 holds
		// the value label and field, then two blanks; row 3 holds two blanks, then the minimum.
		// The value therefore sits between the two limits.
		JPanel pValue = new JPanel( new GridLayout(3, 4) );
		pValue.add(new JLabel(""));
		pValue.add(new JLabel(""));
		pValue.add(upperLimitLabel);
		pValue.add(upperLimit);
		pValue.add(valueLabel);
		pValue.add(iText);
		pValue.add(new JLabel(""));		
		pValue.add(new JLabel(""));		
		pValue.add(new JLabel(""));
		pValue.add(new JLabel(""));
		pValue.add(lowerLimitLabel);
		pValue.add(lowerLimit);
		dialog.getContentPane().add(pValue, BorderLayout.NORTH);		

		com.novell.utility.localization.Loc.setText(cConsole, Res.getString("CONSOLE"));
		com.novell.utility.localization.Loc.setText(cAutoexec, Res.getString("AUTOEXEC_NCF"));
		com.novell.utility.localization.Loc.setText(cStartup, Res.getString("STARTUP_NCF"));		
		Container setFromPanel = new com.novell.application.console.widgets.NTitledPanel(Res.getString("SET_FROM"));
		setFromPanel.add(cConsole);
		setFromPanel.add(cAutoexec);
		setFromPanel.add(cStartup);
		
		// This is called after the three boxes exist, since it sets their enabled and selected
		// states from the entry.
		enableCheckBoxes( commandObject.commandTakesEffect );

		dialog.getContentPane().add(setFromPanel, BorderLayout.CENTER);
		
		JPanel pBottom = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		pBottom.add(bOk);
		pBottom.add(bCancel);
		dialog.getContentPane().add(pBottom, BorderLayout.SOUTH);
		
		dialog.setLocationRelativeTo(parentFrame);
		// OK is the default button but starts disabled, so Enter does nothing until a key press or
		// a box click enables it.
		dialog.getRootPane().setDefaultButton( bOk );
		
		bOk.addActionListener(this);
		bCancel.addActionListener(this);
		cConsole.addActionListener(this);
		cAutoexec.addActionListener(this);
		cStartup.addActionListener(this);		
		// Only the value field gets the key listener; typing in it is what enables OK.
		iText.addKeyListener(this);
		dialog.pack();
		dialog.setVisible(true);
	}
	
    /**
     ** This enables or disables any of the setFrom check boxes
     ** according to any restrictions placed on it by its
     ** commandTakesEffect value.
     **/
    private void enableCheckBoxes(int commandTakesEffect)
    {
		// Bit 1 is tested after bit 8, so it wins. With commandTakesEffect 9, Startup and Autoexec
		// are enabled first, then Autoexec and Console are disabled and cleared.
		boolean anyActiveFlag = false;

		// Console starts out enabled; the flags below may change that.
		cConsole.setEnabled(true);
		if( commandObject.commandSetFromConsole == 1 )
			cConsole.setSelected(true);
		else
			cConsole.setSelected(false);		

 		// Flag 8: both startup and autoexec may be used.
		if( (commandTakesEffect & 8) != 0 )
		{
			anyActiveFlag = true;
			cStartup.setEnabled(true);
 			cAutoexec.setEnabled(true);

			if( commandObject.commandSetFromStartup == 1 )
				cStartup.setSelected(true);
			else
				cStartup.setSelected(false);

			if( commandObject.commandSetFromAutoexec == 1 )
				cAutoexec.setSelected(true);
			else
				cAutoexec.setSelected(false);
		}

		// Flag 1: only startup may be used; console and autoexec are disabled.
		if( (commandTakesEffect & 1) != 0 )
		{
			anyActiveFlag = true;
			cAutoexec.setEnabled(false);
			cAutoexec.setSelected(false);
			cConsole.setEnabled(false);
			cConsole.setSelected(false);
			cStartup.setEnabled(true);
			if( commandObject.commandSetFromStartup == 1 )
				cStartup.setSelected(true);
			else
				cStartup.setSelected(false);
		}

		// Neither flag set: 'Startup' is disabled.
		if( anyActiveFlag == false)
		{

			// When neither bit 1 nor bit 8 is set, for example commandTakesEffect 0 or 4, Startup
			// is disabled and unticked. The other two boxes follow their stored flags, where only
			// exactly 1 means ticked.
			cAutoexec.setEnabled(true);
			cConsole.setEnabled(true);
			cStartup.setEnabled(false);

			// Set check box states according to corresponding control information.
			if( commandObject.commandSetFromAutoexec == 1 )
				cAutoexec.setSelected(true);
			else
				cAutoexec.setSelected(false);

			if( commandObject.commandSetFromConsole == 1 )
				cConsole.setSelected(true);
			else
				cConsole.setSelected(false);
				
			cStartup.setSelected(false);
								
		}
    }

	public void actionPerformed(ActionEvent inE)
	{
	    Object source = inE.getSource();
	    
		if(source == bOk)
		{
			// The value is read as a long and compared with the masked lower limit. For example,
			// with a lower limit of 10, an entry of 5 shows the warning.
			long newValue = iText.getLongValue();

			// commandValueInt is written only after this check passes, so a rejected value is
			// not stored while the dialog remains open and the set-from flags are left
			// unchanged.
			if (newValue < intLowerLimit)
			{
				// The message box is parented to the frame. After it is shown, focus is requested
				// on the property book's component, so the user can correct the value and press OK
				// again.
				NMsgBox box = new NMsgBox(parentFrame, Res.getString("MIN_MAX_ERROR"),
								Res.getString("MIN_VALUE_WARNING"),
								3, 
								null, null);
				
				box.setVisible( true );
				propertyBook.getComponent().requestFocus();
				return;				
			} 

			commandObject.commandValueInt = newValue;

			// Set commandObject control info accordingly
			if( cConsole.isSelected() == true ){
				// Each set-from flag is written as 1 when its box is ticked and 0 otherwise,
				// including boxes that enableCheckBoxes disabled and cleared.
				commandObject.commandSetFromConsole = 1;
				}
			else if(	cConsole.isSelected() == false ){
				commandObject.commandSetFromConsole = 0;
				}
			
			if( cAutoexec.isSelected() == true ){ 
				commandObject.commandSetFromAutoexec = 1;
				}
			else if(	cAutoexec.isSelected() == false ){
				commandObject.commandSetFromAutoexec = 0;
				}
			
			if( cStartup.isSelected() == true ){ 
				commandObject.commandSetFromStartup = 1;
				}
			else if(	cStartup.isSelected() == false ){
				commandObject.commandSetFromStartup = 0;
				}
			
			dialog.setVisible(false);
			dialog.dispose();			
		}

		if(source == bCancel)
		{
			// Cancel restores only the value, as it was read; the set-from flags on
			// commandObject are written only by OK.
			commandObject.commandValueInt = initialValue;
			dialog.setVisible(false);
			dialog.dispose();
		}
		
		// Check-box clicks, like key presses below, only enable OK and mark the page modified;
		// nothing is written to commandObject until OK.
		if(source == cConsole || source == cAutoexec || source == cStartup)
		{
			bOk.setEnabled(true);
			propertyBook.setModified(true, pageSnapin);
		}		
	}
	
	/**
	 * This fires for any key pressed in the value field, including keys that change nothing, such
	 * as the arrow keys, so OK can become enabled without a new value.
	 */
	public void keyPressed(KeyEvent inKeyEvent)
	{
		bOk.setEnabled(true);
		propertyBook.setModified(true, pageSnapin);
		
	}

	public void keyReleased(KeyEvent inKeyEvent)
	{
	}
	
	public void keyTyped(KeyEvent inKeyEvent)
	{
	}
}
