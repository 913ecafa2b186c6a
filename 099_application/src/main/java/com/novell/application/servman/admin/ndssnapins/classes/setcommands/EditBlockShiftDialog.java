package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import com.novell.application.zenworks.services.cmf.SetCommandsEntry;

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
import javax.swing.SwingConstants;

public final class EditBlockShiftDialog implements ActionListener
	, KeyListener
{
	private Frame 					parentFrame;
	private com.novell.application.console.snapin.PropertyBook 	propertyBook;
	private com.novell.application.console.snapin.PageSnapin 	pageSnapin;
	private SetCommandsEntry	 	commandObject;
	private JCheckBox 				cConsole;
	private JCheckBox 				cAutoexec;
	private JCheckBox 				cStartup;
	private com.novell.application.console.widgets.NIntTextField  		iText;
	private JButton 				bOk;
	private JButton 				bCancel;
	private com.novell.application.console.widgets.NDialog 	dialog;
	private long 					initialValue;
	
	public EditBlockShiftDialog ( Frame frame, SetCommandsEntry inCommandObject, com.novell.application.console.snapin.PropertyBook propertyBook, com.novell.application.console.snapin.PageSnapin pageSnapin )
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
		
		bOk = new JButton(Res.getString("OK"));
		// OK stays disabled until a key press in the value field or a check box click, so while it
		// is disabled Enter on the default button does nothing.
		bOk.setEnabled(false);
		bCancel = new JButton(Res.getString("CANCEL"));

		cConsole = new JCheckBox(Res.getString("CONSOLE"));
		cAutoexec = new JCheckBox(Res.getString("AUTOEXEC_NCF"));
		cStartup = new JCheckBox(Res.getString("STARTUP_NCF"));	

		// Convert the original value for display so that:
		// display = original value divided by 512.
		// The value is masked to its low 32 bits so that it shows as unsigned;
		// without the mask, large values would display as negative numbers.

		long a;
		
		a = commandObject.commandValueInt;
		// Example: -512 becomes 4294966784, which shows as 8388607 after the division.
		a = a & 0x00000000FFFFFFFFL;
		// initialValue keeps the original unmasked value in stored units, before the division by 512, because
		// Cancel writes it straight back to commandValueInt.
		initialValue = commandObject.commandValueInt;
		
		if(a != 0)
		{
			// Integer division drops the remainder, so 1000 shows as 1 and OK stores 1 * 512 =
			// 512; exact multiples such as 4096 (shown as 8) survive the round trip.
			a = a / 512;
		}
		
		iText = new com.novell.application.console.widgets.NIntTextField(9, 0L, 999999999L);
		iText.setLongValue(a);
		com.novell.utility.localization.Loc.setText(valueLabel, iText, Res.getString("VALUE_TITLE"));
		
		JPanel pValue = new JPanel( new GridLayout(3, 4) );
		pValue.add(new JLabel(""));
		pValue.add(new JLabel(""));
		pValue.add(new JLabel(""));		
		pValue.add(valueLabel);
		pValue.add(iText);
		pValue.add(new JLabel(""));		
		pValue.add(new JLabel(""));		
		pValue.add(new JLabel(""));
		pValue.add(new JLabel(""));
		dialog.getContentPane().add(pValue, BorderLayout.NORTH);

		com.novell.utility.localization.Loc.setText(cConsole, Res.getString("CONSOLE"));
		com.novell.utility.localization.Loc.setText(cAutoexec, Res.getString("AUTOEXEC_NCF"));
		com.novell.utility.localization.Loc.setText(cStartup, Res.getString("STARTUP_NCF"));		
		Container setFromPanel = new com.novell.application.console.widgets.NTitledPanel(Res.getString("SET_FROM"));
		setFromPanel.add(cConsole);
		setFromPanel.add(cAutoexec);
		setFromPanel.add(cStartup);
		
		// The check boxes must exist before this call because it sets both their enabled and
		// selected states.
		enableCheckBoxes( commandObject.commandTakesEffect );

		dialog.getContentPane().add(setFromPanel, BorderLayout.CENTER);
		
		JPanel pBottom = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		pBottom.add(bOk);
		pBottom.add(bCancel);
		dialog.getContentPane().add(pBottom, BorderLayout.SOUTH);
		
		dialog.setLocationRelativeTo(parentFrame);
		dialog.getRootPane().setDefaultButton( bOk );
		
		bOk.addActionListener(this);
		bCancel.addActionListener(this);
		cConsole.addActionListener(this);
		cAutoexec.addActionListener(this);
		cStartup.addActionListener(this);		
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
			commandObject.commandValueInt = iText.getIntValue(); // Stores value.
			
			// Convert back to original data value 
			// by multiplying by the ratio of 512 used for display.
			
			commandObject.commandValueInt = commandObject.commandValueInt * 512;
			
			// Set commandObject control info accordingly
			if( cConsole.isSelected() == true ){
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
			// Cancel restores only the value; the set-from flags on commandObject are written only
			// by OK.
			commandObject.commandValueInt = initialValue;
			dialog.setVisible(false);
			dialog.dispose();
		}
		
		// A check box click marks the property book modified at once, and Cancel does not clear
		// that mark.
		if(source == cConsole || source == cAutoexec || source == cStartup)
		{
			bOk.setEnabled(true);
			propertyBook.setModified(true, pageSnapin);
		}
	}
	
	public void keyPressed(KeyEvent inKeyEvent)	
	{
		// Any key, including arrows and Tab, counts as an edit; a change made without a key press
		// in the field leaves OK disabled.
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
