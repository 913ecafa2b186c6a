package com.novell.zenworks.desktop.inventory.query;

import com.novell.application.console.widgets.NDateTimeDlg;
import com.novell.zenworks.desktop.common.ui.JPopUpButton;
import com.novell.zenworks.desktop.common.ui.uicommon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * Builds and holds the widgets for one query clause: the class combo, the operator popup, the
 * string, number and date value fields, the unit selector and the logical button. Every layout
 * method reads queryAccessResBundle and QueryConstants.resources, so both must be loaded before
 * any of them runs.
 */
public class SubScriptedPanel extends JPanel implements ActionListener, MouseListener, KeyListener, GetValueListener {

	private JPanel unitComboPanel;
	private JComboBox classCB, unitCombo;
	private JPopupMenu opCustomPM;
	private JCheckBoxMenuItem customEqCMI, customNtEqCMI, customLikeCMI, customNotLikeCMI,
							customIsNullCMI, customEqAMI,customNtEqAMI
							,customLsAMI,customGtAMI,customGtEqAMI,customLsEqAMI,customAfterCMI,
							customBeforeCMI,customOnorafterCMI,customOnorbeforeCMI;
	private JPopUpButton logicalB;
	private JTextField contentTF,dateTF;
	private NDateTimeDlg datetimedlg;
	private JButton datebutton;
	private Date date;
	private JFrame parentFrame;
	private JDialog parentDialog;
	private JTextField stringTF;
	JLabel unitLabel;

	private ResourceBundle queryAccessResBundle;
	private boolean fetchedFirst = false;
	private boolean enumType = false;
	private FloatDocument floatDoc;
	private StringDocument stringDoc;
	private DateDocument dateDoc;

	private String systemDate = null;

	/**
	 * Builds the operator popup with one check item per comparison. The string operators come
	 * first, then the numeric, then the date operators, and Like is the default.
	 */
	private void layoutOpCustomPM () {

		// create the custom operator popupmenu
		this.opCustomPM = new JPopupMenu ();
		this.opCustomPM.setLightWeightPopupEnabled(false); /* the popup works like a heavy weight pane
								    * this enables the popup to stay out of the parents
								    * container bounds
								    */

		// create the menuitems for this popup
		this.customEqCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("eqSignKey")+" "
							+QueryConstants.resources.getString("equalToKey"));

		this.customNtEqCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("ntEqSignKey")+" "
							+QueryConstants.resources.getString("notEqualToKey"));

		this.customLikeCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("likeSignKey")+" "
							+QueryConstants.resources.getString("likeKey"));

		this.customNotLikeCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("notLikeSignKey")+" "
							+QueryConstants.resources.getString("notLikeKey"));

		this.customIsNullCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("isNullSignKey")+" "
							+QueryConstants.resources.getString("isNullKey"));

		// These reuse the equal and not-equal signs but append numericKey, so their captions
		// differ from the string versions.
		this.customEqAMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("eqSignKey")+" "
							+QueryConstants.resources.getString("equalToKey")+" "
							+QueryConstants.resources.getString("numericKey"));

		this.customNtEqAMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("ntEqSignKey")+" "
							+QueryConstants.resources.getString("notEqualToKey")+" "
							+QueryConstants.resources.getString("numericKey"));

		this.customLsAMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("lsSignKey")+" "
							+QueryConstants.resources.getString("lessThanKey"));

		this.customLsEqAMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("lsEqSignKey")+" "
							+QueryConstants.resources.getString("lessThanOrEqualToKey"));

		this.customGtAMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("gtSignKey")+" "
							+QueryConstants.resources.getString("greaterThanKey"));

		this.customGtEqAMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("gtEqSignKey")+" "
							+QueryConstants.resources.getString("greaterThanOrEqualToKey"));

		// The date operators reuse the greater and less sign keys with date wording, so After and
		// Greater Than show the same sign.
		this.customAfterCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("gtSignKey")+" "
							+QueryConstants.resources.getString("afterKey"));

		this.customBeforeCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("lsSignKey")+" "
							+QueryConstants.resources.getString("beforeKey"));

		this.customOnorafterCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("gtEqSignKey")+" "
							+QueryConstants.resources.getString("onOrAfterKey"));

		this.customOnorbeforeCMI = new JCheckBoxMenuItem
							(QueryConstants.resources.getString("lsEqSignKey")+" "
							+QueryConstants.resources.getString("onOrBeforeKey"));

		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.opCustomPM.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OP_CUSTOM_POPUP_MENU_NAME"));
		this.opCustomPM.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("OP_CUSTOM_POPUP_MENU_DESCRIPTION"));

		// Each item's accessible name and description are the same text: the operator word without
		// its sign, followed by MENUITEM.
		this.customEqCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("equalToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customEqCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("equalToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customNtEqCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("notEqualToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customNtEqCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("notEqualToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customLikeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("likeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customLikeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("likeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customNotLikeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("notLikeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customNotLikeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("notLikeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customIsNullCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("isNullKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customIsNullCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("isNullKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("equalToKey")+" "+QueryConstants.resources.getString("numericKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("equalToKey")+" "+QueryConstants.resources.getString("numericKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customNtEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("notEqualToKey")+" "+QueryConstants.resources.getString("numericKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customNtEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("notEqualToKey")+" "+QueryConstants.resources.getString("numericKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customLsAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("lessThanKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customLsAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("lessThanKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customLsEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("lessThanOrEqualToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customLsEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("lessThanOrEqualToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customGtAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("greaterThanKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customGtAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("greaterThanKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customGtEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("greaterThanOrEqualToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customGtEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("greaterThanOrEqualToKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customAfterCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("afterKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customAfterCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("afterKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customBeforeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("beforeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customBeforeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("beforeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customOnorafterCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("onOrAfterKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customOnorafterCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("onOrAfterKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customOnorbeforeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("onOrBeforeKey")+" "+queryAccessResBundle.getString("MENUITEM"));
		this.customOnorbeforeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("onOrBeforeKey")+" "+queryAccessResBundle.getString("MENUITEM"));


		// This is selected before the group is built. ButtonGroup.add keeps the first selected
		// button it receives and deselects any later one that is already selected. Preselecting a
		// second item would therefore leave Like as the default, because Like is added first.
		this.customLikeCMI.setSelected(true);

		// add them to the popupmenu
		opCustomPM.add(this.customEqCMI);
		opCustomPM.add(this.customNtEqCMI);
		opCustomPM.add(this.customLikeCMI);
		opCustomPM.add(this.customNotLikeCMI);
		opCustomPM.add(this.customIsNullCMI);
		opCustomPM.add(this.customEqAMI);
		opCustomPM.add(this.customNtEqAMI);
		opCustomPM.add(this.customLsAMI);
		opCustomPM.add(this.customLsEqAMI);
		opCustomPM.add(this.customGtAMI);
		opCustomPM.add(this.customGtEqAMI);
		opCustomPM.add(this.customAfterCMI);
		opCustomPM.add(this.customOnorafterCMI);
		opCustomPM.add(this.customBeforeCMI);
		opCustomPM.add(this.customOnorbeforeCMI);

		opCustomPM.pack ();

		/* the checkboxmenuitems act as radio buttons here, so they all
		   belong to the same buttongroup */

		ButtonGroup opButtons = new ButtonGroup ();
		opButtons.add	(this.customEqCMI);
		opButtons.add	(this.customNtEqCMI);
		opButtons.add	(this.customLikeCMI);
		opButtons.add	(this.customNotLikeCMI);
		opButtons.add	(this.customIsNullCMI);
		opButtons.add	(this.customEqAMI);
		opButtons.add	(this.customNtEqAMI);
		opButtons.add	(this.customLsAMI);
		opButtons.add	(this.customLsEqAMI);
		opButtons.add	(this.customGtAMI);
		opButtons.add	(this.customGtEqAMI);
		opButtons.add	(this.customAfterCMI);
		opButtons.add	(this.customOnorafterCMI);
		opButtons.add	(this.customBeforeCMI);
		opButtons.add	(this.customOnorbeforeCMI);
	}

	/**
	 * function that creates a jcombobox backed up by the localised enums
	 */
	private void layoutClassCB () {
		// Both flags are set as soon as the enum list is fetched, even if the list is empty.
		EnumType [] classes = setEnums ("Family");
		this.enumType = true;
		this.fetchedFirst = true;
		// Any item that is not an EnumType is silently ignored. Null, or a string from a key or
		// edit path, leaves the previous selection in place rather than clearing it.
		this.classCB = new JComboBox (classes) {
			public void setSelectedItem (Object anObject) {
				// only the enum entries can be selected
				if (anObject instanceof EnumType) {
					super.setSelectedItem(anObject);
				}
			}
		};
		this.classCB.setKeySelectionManager(new CBSelectionManager());

		// This throws IllegalArgumentException if setEnums returned an empty array. The call goes
		// through the overridden setSelectedItem, so a null first entry selects nothing.
		this.classCB.setSelectedIndex(0);
		this.classCB.setRenderer(new CBRenderer());
		// Heavyweight for the same reason as the operator popup, so the list can extend past the
		// window.
		this.classCB.setLightWeightPopupEnabled(false);
		// No tooltip text is set on the combo, so it is registered explicitly. That lets tooltips
		// supplied at run time still be shown.
		ToolTipManager.sharedInstance().registerComponent(this.classCB);

		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.classCB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("SSP_CLASS_COMBO_NAME"));
		this.classCB.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("SSP_CLASS_COMBO_DESCRIPTION"));

	}
	/**
	 * creates the textfield for string values, prefilled with the % wildcard
	 */
	private void layoutStringTF () {

		// getCaretPosition is overridden to always return 0, so any caller that asks this field
		// for its caret gets the start of the text, wherever the real caret is.
		this.stringTF = new JTextField (this.stringDoc,"%",0) {
			// make the cursor to stay before the % symbol
			public int getCaretPosition () {
				return 0;
			}
		};
		this.stringTF.setText("%");
		this.stringTF.setEditable (true);

		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.stringTF.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("STRING_TEXT_FIELD_NAME"));
		this.stringTF.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("STRING_TEXT_FIELD_DESCRIPTION"));

	}


	/**
	 * creates the jlabel that constitutes the 'units' to be displayed
	 */
	private void layoutUnitLabel () {
		// Every text change resets the foreground to black, undoing any colour set earlier. The
		// same applies to the logical button and the unit text field.
		this.unitLabel = new JLabel ("MHz") {
			public void setText (String text) {
				super.setText(text);
				setForeground(Color.black);
			}
		};
		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.unitLabel.getAccessibleContext().setAccessibleName(this.unitLabel.getText());
		this.unitLabel.getAccessibleContext().setAccessibleDescription(this.unitLabel.getText()+" "+queryAccessResBundle.getString("LABEL_NAME"));
	}

	/**
	 * creates the contenttextfield for display in the subscripted panel
	 */
	private void layoutContentTF () {
		// The field starts at "0", and what it accepts is governed by floatDoc.
		this.contentTF = new JTextField (this.floatDoc, "0",0);
		this.contentTF.setText("0");
		this.contentTF.setEditable (true);
		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.contentTF.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("CONTENT_TEXT_FIELD_NAME"));
		this.contentTF.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("CONTENT_TEXT_FIELD_DESCRIPTION"));

	}
	/**
	 * create a datespinner
	 */
	private void layoutDateSpinner () {
		// systemDate and date read the clock separately and can differ by a few milliseconds. The
		// text uses Date.toString in the default time zone, so it is not locale-formatted.
		this.systemDate = new Date (System.currentTimeMillis()).toString();
		this.dateTF = new JTextField (this.dateDoc,this.systemDate,0);
		// The field is both read-only and disabled, so the date button is the only way to change
		// it. The disabled text colour keeps the value readable in black.
		this.dateTF.setEditable(false);
		this.dateTF.setEnabled(false);
		this.dateTF.setDisabledTextColor(Color.black);
		this.date = new Date (System.currentTimeMillis());
		// The dialog is created once, with the frame known at layout time as its owner. It starts
		// at the current time in the default zone.
		this.datetimedlg = new NDateTimeDlg (parentFrame,Calendar.getInstance());
		this.datebutton = new JButton (uicommon.getImageIcon("DateTime.gif")) {
			public JToolTip createToolTip() {
				JToolTip textTip = new JToolTip();
				textTip.setComponent(this);
				return textTip;
			}
		};

		// add an actionlistener to enable this button to display the datetime dialog box
		this.datebutton.addActionListener (new ActionListener () {
			public void actionPerformed (ActionEvent ae) {
				datetimedlg.launch();
				// The stored Date and the displayed text come from two getTime calls on the same
				// calendar after launch returns. Both show the calendar's value at that moment.
				date = datetimedlg.getCalendar().getTime();
				dateTF.setText(datetimedlg.getCalendar().getTime().toString());
				// The focus request is queued with invokeLater so it runs after this event has
				// finished. It happens only outside the snap-in and only when a parent dialog was
				// supplied.
				if (!AdvancedQueryPanel.bIsQueryFromSnapin && parentDialog != null) {
					SwingUtilities.invokeLater(new FocusRequestor(parentDialog));
				}
			}
		});
		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.dateTF.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("DATE_TEXT_FIELD_NAME"));
		this.dateTF.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("DATE_TEXT_FIELD_DESCRIPTION"));
		this.datebutton.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("DATE_BUTTON_NAME"));
		this.datebutton.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("DATE_BUTTON_DESCRIPTION"));

	}

	/**
	 * create the Jbutton that follows on the clause
	 */
	private void layoutLogicalB () {
		// Measures the three captions the logical button can show. maxLen is the widest, for
		// example widths 20, 45 and 25 give 45.
		FontMetrics fm = this.getFontMetrics(this.getFont());
		int maxI = fm.stringWidth(QueryConstants.resources.getString("endKey"));
		int maxII= fm.stringWidth(QueryConstants.resources.getString("endGroupKey"));
		int maxIII= fm.stringWidth(QueryConstants.resources.getString("andKey"));
		int maxLen;

		maxLen = maxI > maxII?maxI:maxII;
		maxLen = maxLen > maxIII?maxLen:maxIII;

		printMessage("layoutLogicalB() : the length as calculated : "+maxLen);

		this.logicalB = new JPopUpButton (QueryConstants.resources.getString("endKey"),uicommon.getImageIcon("Popupicon.gif"),this) {
			public void setText (String text) {
				super.setText(text);
				setForeground (Color.black);
			}
		};
		this.logicalB.setToolTipText(QueryConstants.resources.getString("logicalButtonToolTipKey"));
		// The text sits left of the popup icon, and the whole content is right-aligned in the
		// button.
		this.logicalB.setHorizontalTextPosition(SwingConstants.LEFT);
		this.logicalB.setHorizontalAlignment(SwingConstants.RIGHT);
		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.logicalB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("LOGICAL_BUTTON_NAME")+" "+QueryConstants.resources.getString("endKey"));
		this.logicalB.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("LOGICAL_BUTTON_DESCRIPTION")+" "+QueryConstants.resources.getString("endKey"));


	}

	private void layoutUnitCombo () {
		// There are 3-pixel gaps. The combo keeps its preferred width on the west side, and the
		// text field takes the rest.
		this.unitComboPanel = new JPanel(new BorderLayout(3,3));
		this.unitCombo = new JComboBox ();
		// The text field is held only by the panel, not by a field.
		JTextField unitText = new JTextField ("") {
			public void setText (String text) {
				super.setText(text);
				setForeground(Color.black);
			}
		};
		this.unitComboPanel.add(this.unitCombo,BorderLayout.WEST);
		this.unitComboPanel.add(unitText,BorderLayout.CENTER);

		//***********************************************************************************
		// Provide accessible names and description for the various AWT components
		//***********************************************************************************

		this.unitCombo.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("UNIT_COMBO_NAME"));
		this.unitCombo.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("UNIT_COMBO_DESCRIPTION"));

	}

	// requests the focus for the given component when run
	public class FocusRequestor implements Runnable {
		private Component comp;

		public FocusRequestor (Component comp) {
			this.comp = comp;
		}

		public void run () {
			this.comp.requestFocus();
		}
	}

}
