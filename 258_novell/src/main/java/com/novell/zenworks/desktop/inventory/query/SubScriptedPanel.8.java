package com.novell.zenworks.desktop.inventory.query;
import com.novell.zenworks.desktop.common.ui.JPopUpButton;
import com.novell.zenworks.desktop.inventory.api.KyotoInventoryQuery;
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 @Description
 This is one row of a query. For example, Computer Name = some value
 This may built by variety GUI component.
*/

public class SubScriptedPanel extends JPanel implements ActionListener, MouseListener, KeyListener, GetValueListener 
{
	private boolean DEBUG = false;

	private boolean nullSelection = false;

	//Panel holding the value components
	private JPanel eastPanel;
	private JPanel unitComboPanel;
	private JComboBox classCB;
    private JLabel attrLabel;
	private JComboBox attrCB;

	private JComboBox unitCombo;

	//Operator menu and its check box items
	private JPopupMenu opClassPM;
	private JCheckBoxMenuItem isNullCMI;
	private JCheckBoxMenuItem isNullAMI;
	private JCheckBoxMenuItem isNullDMI;
	private JCheckBoxMenuItem customLikeCMI;
	private JCheckBoxMenuItem customNotLikeCMI;
	private JCheckBoxMenuItem customIsNullCMI;
	private JCheckBoxMenuItem customLsEqAMI;
	private JCheckBoxMenuItem customOnorbeforeCMI;

	//Popup buttons for the logical and relational operators
	private JPopUpButton logicalB;
	private JPopUpButton operatorB;

	private JTextField contentTF;

	private JTextField dateTF;
	private JButton datebutton;
	private Date date;

	//Propertys of panel
	private int rowNum;
	private int panelNum;
	private JFrame parentFrame;						
	private JDialog parentDialog;
	private JTextField stringTF;
	
	JLabel unitLabel;
	/**
	 * Type codes used here: 1 int, 3 class or string, 100 date.
	 */
	private int attrType;
	private String className = "UnitaryComputerSystem";
	private String attrName = "Name";
	/**
	 * 0 is also used while fetched values are shown in classCB.
	 */
	private int selectionType = 1; //1 for matches, 2 for not matches, 1000 for no selection
	private boolean fetchedFlag = true; //true if values has not been fetched form the database
	public boolean bIsCurrentAttributeCustom = false;	//is false if wks attribute
	private String parentDisplayClassName = "UnitaryComputerSystem";
	private boolean unitComboActive = false;

	KyotoInventoryQuery inv;

	//Progress dialog shown while values are fetched
	GenerateProgressDlg waitDialog;

	/**
	 * Builds a SaveSimpleQuery from this row's current attribute, operators and value.
	 */
	public SaveSimpleQuery getQueryToSave()
	{
		SaveSimpleQuery ssq = new SaveSimpleQuery();
		ssq.className = className;
		ssq.attrName = attrName;
		ssq.displayName = attrLabel.getText();
		ssq.icon = (ImageIcon) attrLabel.getIcon();
		
		// Maps the operator button text to a numeric code by exact comparison with resource
		// strings, so the button labels must match those strings exactly.
		String strRelOp = operatorB.getText();
		if (strRelOp.equals(QueryConstants.resources.getString("eqSignKey"))) 
		{
			ssq.relOp = 1;		//EQUALS
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("ntEqSignKey"))) 
		{
			ssq.relOp = 2;		//NOT_EQUALS
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("lsSignKey"))) 
		{
			ssq.relOp = 3;
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("lsEqSignKey"))) 
		{
			ssq.relOp = 4;
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("gtSignKey"))) 
		{
			ssq.relOp = 5;
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("gtEqSignKey"))) 
		{
			ssq.relOp = 6;
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("isNullSignKey"))) 
		{
			// If several of these items are selected, the last matching check wins, so a selected
			// custom item's 20 replaces the 18 or 17 set above it.
			if(isNullCMI.isSelected()) ssq.relOp = 18;
			if(isNullAMI.isSelected()) ssq.relOp = 17;
			if(isNullDMI.isSelected()) ssq.relOp = 17;
			if(customIsNullCMI.isSelected()) ssq.relOp = 20;
		}//null 
		else if (strRelOp.equals(QueryConstants.resources.getString("likeSignKey"))) 
		{
			ssq.relOp = 7;		//LIKE
		} 
		else if (strRelOp.equals(QueryConstants.resources.getString("notLikeSignKey"))) 
		{
			ssq.relOp = 15;		//UNLIKE
		}
		else if(bIsCurrentAttributeCustom == true && (customLsEqAMI.isSelected() || customOnorbeforeCMI.isSelected()))
		{
			//search is for on date or before
			ssq.relOp = 4;
		}
		// logOp is left unchanged if the text matches none of these four strings.
		String strLogOp = logicalB.getText();
		if (strLogOp.equals(QueryConstants.resources.getString("endGroupKey"))) {
			ssq.logOp = 3;
		} else if (strLogOp.equals(QueryConstants.resources.getString("endKey"))) {
			ssq.logOp = 4;
		} else if (strLogOp.equals(QueryConstants.resources.getString("orKey"))) {
			ssq.logOp = 2;		//OR
		} else if (strLogOp.equals(QueryConstants.resources.getString("andKey"))) {
			ssq.logOp = 1;		//AND
		}

		//attr value type list, include class,other is attribute type
		ssq.type = this.attrType;	
		//For Int type
		if (this.attrType == 1) 
		{
			//Get Content Text
			ssq.unitIndex = -1;

			//Prevent blank input
			if ((contentTF.getText() == null) || (contentTF.getText().equals(""))) 
				ssq.value = "0";
			else
				ssq.value = contentTF.getText();

			if(bIsCurrentAttributeCustom==true)
			{
				ssq.unit = null;
			}
			else
			{
				//Get Unit Text
				Vector vUnit = new Vector();
				if(unitComboActive)
				{
					// Saves every unit in the combo plus the selected index. Without the combo,
					// only the single label text is saved and unitIndex stays -1.
					for (int i=0; i<unitCombo.getItemCount(); i++)
						vUnit.addElement((String)unitCombo.getItemAt(i));

					ssq.unitIndex = unitCombo.getSelectedIndex();
				}
				else
					vUnit.addElement(unitLabel.getText());
				ssq.unit = vUnit;
			}
		} 
		//For Class type, whose values can be got from database
		else if (this.attrType == 3) 
		{
			// Text-field value is used for a non-custom attribute whose operator menu has exactly
			// 5 items in selection type 1 or 2, or for a custom attribute with LIKE or NOT LIKE
			// checked. Otherwise the value comes from classCB.
			if((bIsCurrentAttributeCustom == false &&
			  ((opClassPM.getSubElements().length == 5) && 
			   ((this.selectionType == 1) || (this.selectionType == 2))))
			   || (bIsCurrentAttributeCustom == true &&
			   ((customLikeCMI.isSelected()) || (customNotLikeCMI.isSelected()))))
			{
				ssq.value = stringTF.getText();
			}
			else
			{
				// An index of -1 means nothing is selected, so a placeholder text from the
				// resources is saved.
				if ((classCB.getSelectedIndex()) == -1) 
				{
					ssq.value = QueryConstants.resources.getString("somethingKey");
				} 
				else if (classCB.getSelectedItem() instanceof JLabel) 
				{
					ssq.value = ((JLabel) classCB.getSelectedItem()).getText();
				} 
				else if (classCB.getSelectedItem() instanceof EnumType) 
				{
					// Enum values are saved by their index in classCB, not by their text, so
					// reordering the combo changes what a saved query means. The type is switched
					// to int below to match.
					ssq.value = Integer.toString(classCB.getSelectedIndex());
				} 
				else 
				{
					ssq.value = classCB.getSelectedItem().toString();
				}
				
				//Set Value field of property according selected combo
				if (classCB.getSelectedItem() instanceof EnumType) 
				{
					ssq.type = 1; //Int type
				}
			}
		} 
		else if (100 == this.attrType) 
		{
			ssq.type = 100; //Date type

			//Set value field of property from the selected date
			ssq.value = Long.toString(date.getTime());
		}
		//Is custom attribute
		if(bIsCurrentAttributeCustom)
			ssq.isAttrCustom = true;
		else
			ssq.isAttrCustom = false;

		return ssq;
	}//getQueryToSave

	public void setFocusToLogicalButton() 
	{
		// Deferred to the event thread so that focus is requested after pending UI events have
		// been handled.
		SwingUtilities.invokeLater(
     			new Runnable() 
			{
          			public void run() 
				{
            				logicalB.requestFocus();
         			 }
      			}
  		);
	}//setFocusToLogicalButton()

	//GUI method
	//Getting give logical buttion
	public JPopUpButton getLogicalButton() {
		return logicalB;
	}

	//GUI method
	//Set the string class of panel, it is specific to KYOTO key
	void performStringActions() 
	{
		this.attrType = 3;
		// Every value component is removed before one is added, so only one occupies each layout
		// position.
		eastPanel.remove(contentTF);
		eastPanel.remove(unitLabel);
		eastPanel.remove(unitComboPanel);
		eastPanel.remove(classCB);
		eastPanel.remove(dateTF);
		eastPanel.remove(datebutton);
		eastPanel.remove(stringTF);
		
		//Selected option Custom and is a text attribute so add text field no combo.
		if((this.selectionType == 1) || (this.selectionType == 2))
		{
			customLikeCMI.setSelected(true);
			eastPanel.add(stringTF, BorderLayout.WEST);
		}
		else
		{
			eastPanel.add(classCB, BorderLayout.WEST);
		}

		eastPanel.revalidate();
		eastPanel.updateUI();
	}

	//GUI method
	//Set the date value of panel
	void performDateActions() 
	{
		this.attrType = 100;
		eastPanel.remove(contentTF);
		eastPanel.remove(unitLabel);
		eastPanel.remove(unitComboPanel);
		eastPanel.remove(classCB);
		eastPanel.remove(stringTF);
		eastPanel.add(dateTF, BorderLayout.WEST);
		eastPanel.add(datebutton, BorderLayout.CENTER);
		eastPanel.revalidate();
		eastPanel.updateUI();
	}

	//GUI method
	//Setting the integer value of panel
	void performIntActions() 
	{
		this.attrType = 1;
		printMessage("performIntActions() : removing classCB");
		eastPanel.remove(classCB);
		printMessage("performIntActions() : removing stringTF");
		eastPanel.remove(stringTF);
		eastPanel.remove(dateTF);
		eastPanel.remove(datebutton);

		// Shows either the unit combo or the fixed unit label next to the number field.
		if(unitComboActive)
			eastPanel.add(unitComboPanel, BorderLayout.CENTER);
		else
			eastPanel.add(unitLabel, BorderLayout.CENTER);

		printMessage("performIntActions() : adding contentTF");
		eastPanel.add(contentTF, BorderLayout.WEST);
		eastPanel.revalidate();
		eastPanel.updateUI();
	}

	public boolean checkIfServerAttribute()
	{
		boolean isSA = false;
		// True only when the parent display class equals one of the two server-related resource
		// strings.
		if( (this.parentDisplayClassName != null) && (this.parentDisplayClassName != "") )
		{
			String strNetwareVolume = QueryConstants.resources.getString("Key_String_NetwareVolume");
			String strServerName = QueryConstants.resources.getString("Key_String_NWOS");

			if((this.parentDisplayClassName.equals(strNetwareVolume) == true) ||
		  	    (this.parentDisplayClassName.equals(strServerName) == true))
			{
				isSA = true;
			}
		}
		return isSA;
	}

	public boolean checkIfWksAttribute()
	{
		boolean isWksA = false;

		if(this.className != null)
		{
			// A Product attribute named Location (any case), or any attribute whose name starts
			// with '*', counts as a workstation attribute.
			if((this.className.equals("Product")) && ((this.attrName != null) && (this.attrName.toUpperCase().equals("LOCATION"))))
			{
				isWksA = true;
			}
			else if( (this.attrName != null) && (this.attrName.charAt(0) == '*') )
			{
				isWksA = true;
			}
		}
		return isWksA;
	}

	/**
	 * Used only to build debug messages; unknown types are printed by number.
	 */
	private String printSelectionType()
	{
		if(this.selectionType == 1)
		 	return " Selection Type : Matches Selection ";
		else if(this.selectionType == 2)
		 	return " Selection Type : Not Matches Selection ";
		else if(this.selectionType == 1000)
		 	return " Selection Type : No Selection ";
		else
		 	return new StringBuffer().append(" Selection Type : ").append(this.selectionType).append(" ").toString();
	}

	//Response to close button action of panel in order to delete panel
	public void deleteSSP() 
	{
		// Uses the same code 3 as DeleteRowAction.
		dispatch(3, this.panelNum, this.rowNum);
	}

	class AttrSelectionChanged implements ActionListener 
 	{
		public void actionPerformed(ActionEvent aevent) 
		{
			//set class value type to combo
			if (((JLabel) attrCB.getSelectedItem()).getText().equals("Object Class")) {
				eastPanel.remove(contentTF);
				eastPanel.add(classCB, BorderLayout.WEST);
				setTextForClassOperatorMenu();
			}
			else 
			{
				eastPanel.remove(classCB);
				eastPanel.add(contentTF, BorderLayout.WEST);
				setTextForAttrOperatorMenu();
			}

			eastPanel.revalidate();
			eastPanel.updateUI();
			// Notifies listeners only after the new layout is in place.
			dispatch(6, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	class AndAction implements ActionListener {

		public void actionPerformed(ActionEvent aevent) 
		{
			// Codes 0 to 5 tell the receiver which row action was chosen, along with this panel
			// and row number.
			dispatch(0, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	class OrAction implements ActionListener {

		public void actionPerformed(ActionEvent aevent) 
		{
			dispatch(1, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	class InsertRowAction implements ActionListener 
	{
		public void actionPerformed(ActionEvent aevent) 
		{
			dispatch(2, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	class DeleteRowAction implements ActionListener {

		public void actionPerformed(ActionEvent aevent) 
		{
			dispatch(3, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	class NewGroupAction implements ActionListener 
	{
		public void actionPerformed(ActionEvent aevent) 
		{
			dispatch(4, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	class EndAction implements ActionListener 
	{
		public void actionPerformed(ActionEvent aevent) 
		{
			dispatch(5, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	//Determine the action of event is 'Matches' or 'Not Matches' selection
	class ClassEqualToAction implements ActionListener 
	{
		public void actionPerformed(ActionEvent actionevent) 
		{
			performStringActions();

			printMessage("ClassEqualToAction :"+printSelectionType());
			//check if there is any value to be selected
			if( ((attrType == 3) &&
			      (opClassPM.getSubElements().length == 5) && 
			      (bIsCurrentAttributeCustom == false)) ||
			      ((attrType == 3) &&
			       (bIsCurrentAttributeCustom)) )
			{
				if ((selectionType == 1)  || (selectionType == 2) || (selectionType == 1000)) 
				{
					// The field comment says a true flag means the values have not yet been
					// fetched, so a background GetValueThread is started, with this panel as its
					// listener.
					if (fetchedFlag == true) 
					{
						//Pop up a wait dialog
						waitDialog.startGen();
						printMessage("ClassEqualToAction : Sent to DB for values");
						// The frame is disabled only when there is no parent dialog, which blocks
						// further input while the fetch runs.
						if(parentDialog == null)
							parentFrame.setEnabled(false);
						else
							parentDialog.setEnabled(false);
						GetValueThread gvt = new GetValueThread(className, attrName, inv);
						gvt.addGetValueListener(SubScriptedPanel.this);
						gvt.start();
					}
					else 
					{
						eastPanel.remove(stringTF);
						eastPanel.add(classCB, BorderLayout.CENTER);
						eastPanel.revalidate();
						eastPanel.updateUI();
						// Selection type 0 marks that the fetched values are shown in classCB
						// instead of the text field.
						SubScriptedPanel.this.selectionType = 0;
						printMessage("ClassEqualToAction : "+printSelectionType());
					}
				}
			}
			dispatch(13, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	//Determine the action of event is 'Not Matches' or 'Not Matches' selection
	class ClassNotEqualToAction implements ActionListener 
	{
		public void actionPerformed(ActionEvent actionevent) 
		{
			performStringActions();

			//check if there is any value to be selected
			if( ((attrType == 3) &&
			     (opClassPM.getSubElements().length == 5) && 
			     (bIsCurrentAttributeCustom == false)) ||
				 ((attrType == 3) &&
			    (bIsCurrentAttributeCustom)) )
			{
				if ((selectionType == 1)  || (selectionType == 2) || (selectionType == 1000)) 
				{
					if (fetchedFlag == true) 
					{
						printMessage("ClassNotEqualToSelection : Sent to DB for values");
						//Pop up a wait dialog
						waitDialog.startGen();
						if(parentDialog == null)
							parentFrame.setEnabled(false);
						else
							parentDialog.setEnabled(false);
						GetValueThread gvt = new GetValueThread(className, attrName, inv);
						gvt.addGetValueListener(SubScriptedPanel.this);
						gvt.start();
					}
					else 
					{
						eastPanel.remove(stringTF);
						eastPanel.add(classCB, BorderLayout.CENTER);
						selectionType = 0;
						printMessage("ClassNotEqualToSelection : "+printSelectionType());
						fetchedFlag = false;
						eastPanel.revalidate();
						eastPanel.updateUI();
					}
				}
			}
			dispatch(14, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	//Determine the action of event is 'Like' or 'Like' selection
	class ClassLikeAction implements ActionListener 
	{
		public void actionPerformed(ActionEvent actionevent) 
		{
			nullSelection = false;
			// The first call lays out the panel with the old selection type. The call below
			// repeats it once the custom type is set to 1.
			performStringActions();	//this cleans up the window
			if(bIsCurrentAttributeCustom)
			{
				//Enable text field is custom LIKE operator was selected
				selectionType = 1;
				printMessage("ClassLikeAction : Custom attribute : "+printSelectionType());
				performStringActions();
			}

			if(DEBUG==true)
				printMessage("ClassLikeAction : Matches operator pressed");

			// For a non-custom attribute currently showing the fetched combo (type 0), switch back
			// to free text and matches (type 1).
			if(	((selectionType == 0)) && (bIsCurrentAttributeCustom!=true) )
			{
				eastPanel.remove(classCB);
				eastPanel.add(stringTF, BorderLayout.WEST);
				eastPanel.revalidate();
				eastPanel.updateUI();
				selectionType = 1;
				printMessage("ClassLikeAction : "+printSelectionType());
				performStringActions();
			}
			dispatch(15, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	//Determine the action of event is 'Not Like' or 'Not Like' selection
	class ClassNotLikeAction implements ActionListener 
	{
		public void actionPerformed(ActionEvent actionevent) 
		{
			nullSelection = false;
			performStringActions();
			if(bIsCurrentAttributeCustom)
			{
				//Enable text field if custom NOT LIKE operator was selected
				selectionType = 2;
				printMessage("ClassNotLikeAction : Custom operator "+printSelectionType());
				performStringActions();
			}
			if(DEBUG==true)
				printMessage("ClassNotLikeAction : Does Not match operator pressed operator pressed");

			if(	((selectionType == 0)) && (bIsCurrentAttributeCustom!=true) )
			{
				eastPanel.remove(classCB);
				eastPanel.add(stringTF, BorderLayout.WEST);
				eastPanel.revalidate();
				eastPanel.updateUI();
				selectionType = 2;
				printMessage("ClassNotLikeAction : "+printSelectionType());
				performStringActions();
			}
			dispatch(21, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}


	//Determine the action of event is 'is Null' or 'is Null' selection
	class ClassIsNullAction implements ActionListener 
	{
		public void actionPerformed(ActionEvent actionevent) 
		{
			// Marks the row as a null test. The LIKE, NOT LIKE and date actions reset this.
			nullSelection = true;
			if(DEBUG==true)
				printMessage("ClassIsNullAction : IsNull operator pressed operator pressed");

			if(bIsCurrentAttributeCustom)
			{
				customIsNullCMI.setSelected(true);
				// Called with the type codes 1 (int) and 100 (date), and with 3 (class) below.
				cleanupEastPanel(1, false);
				cleanupEastPanel(100, false);
			}
			else
				isNullCMI.setSelected(true);

			// True when the text field, rather than classCB, is holding the value.
			boolean haveText = (selectionType == 1) ||
					   (selectionType == 2);

			//Clear the value components of the class type from the east panel
			cleanupEastPanel(3, haveText);
			dispatch(22, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}

	//Determine the action of event is change the Date field
	class DateAfterAction implements ActionListener 
	{
		public void actionPerformed(ActionEvent aevent) 
		{
			nullSelection = false;
			performDateActions();
			dispatch(17, SubScriptedPanel.this.panelNum, SubScriptedPanel.this.rowNum);
		}
	}
}
