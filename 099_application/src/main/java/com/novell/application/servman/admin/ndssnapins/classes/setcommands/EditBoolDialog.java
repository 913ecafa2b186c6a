/*
 * Lets the user turn an on/off SET command on or off and choose where it is set from: the console,
 * AUTOEXEC.NCF or STARTUP.NCF. The constructor stores the entry and the property book, then calls
 * layoutControls, which builds the dialog, fills it from the entry and shows it. enableCheckBoxes
 * decides which set-from boxes are enabled and ticked, using commandTakesEffect and the entry's
 * stored flags. Only OK writes the value and all three flags back to the SetCommandsEntry; any
 * click on a check box or radio button enables OK and marks the page modified in the property
 * book.
 */
package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import com.novell.application.zenworks.services.cmf.SetCommandsEntry;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * One instance listens to OK, Cancel, both radio buttons and all three check boxes, and
 * actionPerformed tells them apart by event source.
 */
public final class EditBoolDialog implements ActionListener
{
	private Frame 		 				parentFrame;
	private com.novell.application.console.snapin.PropertyBook 		propertyBook;
	private com.novell.application.console.snapin.PageSnapin 		pageSnapin;
	private SetCommandsEntry 			commandObject;
 	private JCheckBox 					cConsole;
 	private JCheckBox 					cAutoexec;
 	private JCheckBox					cStartup;
	private JRadioButton	 					bOn;
	private JRadioButton	 					bOff;
    private JButton 					bOk;
    private JButton 					bCancel;
	private com.novell.application.console.widgets.NDialog 	dialog;

	/**
	 * The fields must be set before layoutControls runs, because it reads commandObject for the
	 * title, the value and the flags, and the listeners it registers use propertyBook and
	 * pageSnapin.
	 */
	public EditBoolDialog ( Frame frame, SetCommandsEntry inCommandObject, com.novell.application.console.snapin.PropertyBook propertyBook, com.novell.application.console.snapin.PageSnapin pageSnapin)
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

		bOn = new JRadioButton(Res.getString("ON"));
		bOff = new JRadioButton(Res.getString("OFF"));

		// Group the on and off buttons so only one can be selected.
		ButtonGroup groupRadio = new ButtonGroup();
		groupRadio.add(bOn);
		groupRadio.add(bOff);

		// layout of the on and off JRadioButton objects.
		JPanel pValue = new JPanel(new GridLayout(3,6,5,5));  
		// The 3 x 6 grid has 18 cells, filled row by row: eight blanks, then On and Off, then
		// eight more blanks, which puts the two radio buttons in columns 3 and 4 of the middle
		// row.
		pValue.add(new JLabel(""));
		pValue.add(new JLabel(""));
		pValue.add(new JLabel(""));		
		pValue.add(new JLabel(""));
		pValue.add(new JLabel(""));		
		pValue.add(new JLabel(""));		
		pValue.add(new JLabel(""));
		pValue.add(new JLabel(""));
		com.novell.utility.localization.Loc.setText(bOn, Res.getString("ON"));
		com.novell.utility.localization.Loc.setText(bOff, Res.getString("OFF"));
		pValue.add(bOn);
		pValue.add(bOff);
		pValue.add(new JLabel(""));		
		pValue.add(new JLabel(""));		
		pValue.add(new JLabel(""));
		pValue.add(new JLabel(""));
		pValue.add(new JLabel(""));
		pValue.add(new JLabel(""));
		pValue.add(new JLabel(""));		
		pValue.add(new JLabel(""));		
		dialog.getContentPane().add(pValue, BorderLayout.NORTH);

		cConsole = new JCheckBox(Res.getString("CONSOLE"));
		cAutoexec = new JCheckBox(Res.getString("AUTOEXEC_NCF"));
		cStartup = new JCheckBox(Res.getString("STARTUP_NCF"));
		com.novell.utility.localization.Loc.setText(cConsole, Res.getString("CONSOLE"));
		com.novell.utility.localization.Loc.setText(cAutoexec, Res.getString("AUTOEXEC_NCF"));
		com.novell.utility.localization.Loc.setText(cStartup, Res.getString("STARTUP_NCF"));

		// layout of the check boxes.
		Container setFromPanel = new com.novell.application.console.widgets.NTitledPanel(Res.getString("SET_FROM"));
		setFromPanel.add(cConsole);
		setFromPanel.add(cAutoexec);
		setFromPanel.add(cStartup);
		
		// This runs after the three boxes are created and added, since it sets their enabled and
		// selected states.
		enableCheckBoxes( commandObject.commandTakesEffect );

		dialog.getContentPane().add(setFromPanel, BorderLayout.CENTER);

		bOk = new JButton(Res.getString("OK"));
		// OK starts disabled and is the default button, so Enter does nothing until the user
		// clicks a radio button or check box.
		bOk.setEnabled(false);
		dialog.getRootPane().setDefaultButton( bOk );
		bCancel = new JButton(Res.getString("CANCEL"));

		// Set the current control state according to the command's current value:
		if ( commandObject.commandValueInt == 1 )
		{
			// Only a stored value of exactly 1 counts as on; any other value, such as 0 or 2,
			// selects Off, and pressing OK then writes 0.
			bOn.setSelected(true);
		}
		else
		{
			bOff.setSelected(true);
		}
		
		// Layout of the buttons.
		JPanel pBottom = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		pBottom.add(bOk);
		pBottom.add(bCancel);
		dialog.getContentPane().add(pBottom, BorderLayout.SOUTH);

		dialog.setLocationRelativeTo(parentFrame);

		bOk.addActionListener(this);
		bCancel.addActionListener(this);
		cConsole.addActionListener(this);
		cAutoexec.addActionListener(this);
		cStartup.addActionListener(this);
		bOn.addActionListener(this);
		bOff.addActionListener(this);
		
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
		// anyActiveFlag records whether bit 8 or bit 1 was seen. The blocks run in order, so bit 1
		// overrides bit 8: with commandTakesEffect 9, bit 8 first enables Startup and Autoexec,
		// then bit 1 disables and clears Autoexec and Console, which leaves only Startup usable.
		boolean anyActiveFlag = false;

		// Console starts out enabled; the flags below may change that.
		cConsole.setEnabled(true);
		// Console is ticked only when its flag is exactly 1; any other value leaves it clear.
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

			// With commandTakesEffect 0, or any value without bits 1 and 8 such as 2, Startup is
			// disabled and cleared, while Console and Autoexec follow the entry's flags.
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
			// layoutControls always selects one of the two grouped buttons, so On not being
			// selected means Off, and 0 is written.
			if( bOn.isSelected() ) 
			{
				commandObject.commandValueInt = 1;
			}
			else
			{
				commandObject.commandValueInt = 0;
			}
			
			// Set commandObject control info accordingly 

			if( cConsole.isSelected() == true ){
				// Each flag is stored as 1 or 0 from its box, so a stored value other than 0 or 1
				// is normalised here. Disabled boxes are written too, with the cleared state that
				// enableCheckBoxes gave them.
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
			// Cancel writes nothing back, because OK is the only path that changes commandObject.
			// A modified mark that earlier clicks set on the property book stays set.
			dialog.setVisible(false);
			dialog.dispose();
		}
		
		// Any click counts as a change, even one that reselects the current state.
		if(source == cConsole || source == cAutoexec || source == cStartup || source == bOn || source == bOff)
		{
			bOk.setEnabled(true);
			propertyBook.setModified(true, pageSnapin);
		}
	}

}
