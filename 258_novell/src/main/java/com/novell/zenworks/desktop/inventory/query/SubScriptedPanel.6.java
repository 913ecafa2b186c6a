package com.novell.zenworks.desktop.inventory.query;

import com.novell.zenworks.desktop.common.ui.JPopUpButton;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class SubScriptedPanel extends JPanel
	implements ActionListener,
			MouseListener,
			KeyListener,
           GetValueListener

{

	private JCheckBoxMenuItem andMI;
	private JCheckBoxMenuItem orMI;
	private JMenuItem deleteMI;
	private JCheckBoxMenuItem groupMI;
	private JCheckBoxMenuItem endMI;
	private JCheckBoxMenuItem eqCMI;
	private JCheckBoxMenuItem ntEqCMI;
	private JCheckBoxMenuItem likeCMI;
	private JCheckBoxMenuItem notLikeCMI;
	private JCheckBoxMenuItem isNullCMI;
	private JCheckBoxMenuItem eqAMI;
	private JCheckBoxMenuItem ntEqAMI;
	private JCheckBoxMenuItem lsAMI;
	private JCheckBoxMenuItem gtAMI;
	private JCheckBoxMenuItem gtEqAMI;
	private JCheckBoxMenuItem lsEqAMI;
	private JCheckBoxMenuItem isNullAMI;
	private JCheckBoxMenuItem afterCMI;
	private JCheckBoxMenuItem beforeCMI;
	private JCheckBoxMenuItem onorafterCMI;
	private JCheckBoxMenuItem onorbeforeCMI;
	private JCheckBoxMenuItem isNullDMI;
	private JCheckBoxMenuItem customEqCMI;
	private JCheckBoxMenuItem customNtEqCMI;
	private JCheckBoxMenuItem customLikeCMI;
	private JCheckBoxMenuItem customNotLikeCMI;
	private JCheckBoxMenuItem customIsNullCMI;
	private JCheckBoxMenuItem customEqAMI;
	private JCheckBoxMenuItem customNtEqAMI;
	private JCheckBoxMenuItem customLsAMI;
	private JCheckBoxMenuItem customGtAMI;
	private JCheckBoxMenuItem customGtEqAMI;
	private JCheckBoxMenuItem customLsEqAMI;
	private JCheckBoxMenuItem customAfterCMI;
	private JCheckBoxMenuItem customBeforeCMI;
	private JCheckBoxMenuItem customOnCMI;
	private JCheckBoxMenuItem customOnorafterCMI;
	private JCheckBoxMenuItem customOnorbeforeCMI;


	/**
	 * The popup button that shows the chosen and/or/group/end item.
	 */
	private JPopUpButton logicalB;
	/**
	 * The popup button that shows the chosen comparison operator. The class, attribute, date and
	 * custom menus all write to it.
	 */
	private JPopUpButton operatorB;

	
	/**
	 * Holds the code passed to setLogicalMenuItem (1 to 4). It stays 0 until that method gets a
	 * valid code.
	 */
	private int logicalMenuItem;


	/**
	 * Supplies the accessibility names, while QueryConstants.resources supplies the visible text.
	 * ResourceBundle.getString throws MissingResourceException for a missing key, so every key
	 * used here must exist in its bundle.
	 */
	private ResourceBundle queryAccessResBundle;


	/**
	 * The first selected item in the order and, or, group, end wins. If none is selected, the
	 * button text is left unchanged. The group item is labelled with "endGroupKey".
	 */
	public void setTextForLogicalMenu()
	{
		if( andMI.isSelected() == true )
		{
			logicalB.setText(QueryConstants.resources.getString("andKey") );
			logicalB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("LOGICAL_BUTTON_NAME") + " " + QueryConstants.resources.getString("andKey"));
		}
		else if( orMI.isSelected() == true )
		{
			logicalB.setText(QueryConstants.resources.getString("orKey") );
			logicalB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("LOGICAL_BUTTON_NAME") + " " + QueryConstants.resources.getString("orKey"));
		}
		else if( groupMI.isSelected() == true )
		{
			logicalB.setText(QueryConstants.resources.getString("endGroupKey") );
			logicalB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("LOGICAL_BUTTON_NAME") + " " + QueryConstants.resources.getString("endGroupKey"));
		}
		else if( endMI.isSelected() == true )
		{
			logicalB.setText(QueryConstants.resources.getString("endKey") );
			logicalB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("LOGICAL_BUTTON_NAME") + " " + QueryConstants.resources.getString("endKey"));
		}

	}


	// API to return logical menu item
    public int getLogicalMenuItem()
    {
    	// Codes are 1 and, 2 or, 3 group, 4 end, and 0 when no item is selected. This reads the
    	// menu items each time, so it can differ from getCurrentLogicalMenuItem.
    	int logicalMI = 0;
    	if(andMI.isSelected() == true)
    		logicalMI= 1;
    	else if(orMI.isSelected()==true)
    		logicalMI= 2;
    	else if(groupMI.isSelected()==true)
    		logicalMI= 3;
		else if(endMI.isSelected()==true)
			logicalMI= 4;
		return logicalMI;
	}

    /**
     * Takes the same 1 to 4 codes that getLogicalMenuItem returns. It only selects the matching
     * item and never deselects the others. Any other value changes neither the selection nor the
     * stored code.
     */
    public void setLogicalMenuItem(int MI){
    	if(MI == 1)
    	{
    		andMI.setSelected(true);
    		logicalMenuItem = 1;

    	}
    	else if(MI == 2)
    	{
    		orMI.setSelected(true);
    		logicalMenuItem=2;
    	}
    	else if(MI == 3)
    	{
    		groupMI.setSelected(true);
    		logicalMenuItem =3;
    	}
    	else if(MI == 4)
    	{
    		endMI.setSelected(true);
    		logicalMenuItem = 4;
    	}
    }

    /**
     * Returns the code last stored by setLogicalMenuItem, or 0 before any valid call. It does not
     * read the menu items.
     */
    public int getCurrentLogicalMenuItem()
    {
		    return logicalMenuItem;

    }


	/**
	 * The button text shows the operator sign, while the accessible name joins
	 * OPERATOR_BUTTON_NAME, a space and the spelled-out operator, e.g. "eqSignKey" as text and
	 * "equalToKey" as name. Nothing changes if no item is selected.
	 */
	public void setTextForClassOperatorMenu()
	{
		if( eqCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("eqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("equalToKey"));
		}
		else if( ntEqCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("ntEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("notEqualToKey"));
		}
		else if( likeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("likeSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("likeKey"));
		}
		else if( notLikeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("notLikeSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("notLikeKey"));
		}
		else if( isNullCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("isNullSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("isNullKey"));
		}
	}

	/**
	 * The checks run in the order =, !=, <, <=, >, >=, is-null, and the first selected item sets
	 * the text.
	 */
	public void setTextForAttrOperatorMenu()
	{
		if( eqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("eqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("equalToKey"));
		}
		else if( ntEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("ntEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("notEqualToKey"));
		}
		else if( lsAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("lessThanKey"));
		}
		else if( lsEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("lessThanOrEqualToKey"));
		}
		else if( gtAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("greaterThanKey"));
		}
		else if( gtEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("greaterThanOrEqualToKey"));
		}
		else if( isNullAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("isNullSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("isNullKey"));
		}
	}

	/**
	 * Date operators reuse the comparison signs for the visible text: after shows gtSignKey, on or
	 * after gtEqSignKey, before lsSignKey and on or before lsEqSignKey. Only the accessible name
	 * uses the date wording.
	 */
	public void setTextForDateOperatorMenu()
	{
		if( afterCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("afterKey"));
		}
		else if( onorafterCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("onOrAfterKey"));
		}
		else if( beforeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("beforeKey"));
		}
		else if( onorbeforeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("onOrBeforeKey"));
		}
		else if( isNullDMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("isNullSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("isNullKey"));
		}
	}

	/**
	 * Class items are checked first, then attribute items, then date items; the first selected
	 * item wins. If none is selected, the button keeps its previous text and accessible name.
	 */
	public void setTextForCustomOperatorMenu()
	{
		if( customEqCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("eqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("equalToKey"));
		}
		else if( customNtEqCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("ntEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("notEqualToKey"));
		}
		else if( customLikeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("likeSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("likeKey"));
		}
		else if( customNotLikeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("notLikeSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("notLikeKey"));
		}
		else if( customIsNullCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("isNullSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("isNullKey"));
		}
		else if( customEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("eqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("equalToKey"));
		}
		else if( customNtEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("ntEqSignKey")  );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("notEqualToKey"));
		}
		else if( customLsAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("lessThanKey"));
		}
		else if( customLsEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("lessThanOrEqualToKey"));
		}
		else if( customGtAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("greaterThanKey"));
		}
		else if( customGtEqAMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("greaterThanOrEqualToKey"));
		}
		else if( customAfterCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("afterKey"));
		}
		else if( customOnorafterCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("gtEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("onOrAfterKey"));
		}
		else if( customBeforeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("beforeKey"));
		}
		else if( customOnorbeforeCMI.isSelected() == true )
		{
			operatorB.setText( QueryConstants.resources.getString("lsEqSignKey") );
			operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("onOrBeforeKey"));
		}
	}




	/**
	 * The same code means different items in each menu: 7 is "like" in setClassOperatorMenuItem
	 * but a date item here, and class operators use 12, 13, 14, 16 and 20 here rather than the
	 * class menu's own codes. These are three separate if-chains, not one, but no code falls in
	 * two of the ranges, so at most one item is selected per call. Unknown codes select nothing.
	 */
	public void setCustomOperatorMenuItem(int MI){

		// class operators
		if(MI == 12)
		{
			customEqCMI.setSelected(true);
		}
		else if(MI == 13)
		{
			customNtEqCMI.setSelected(true);
		}
		else if(MI == 14)
		{
			customLikeCMI.setSelected(true);
		}
		else if(MI == 16)
		{	customNotLikeCMI.setSelected(true);
		}
		else if(MI == 20)
		{
			customIsNullCMI.setSelected(true);
		}
		// attribute operators
		if(MI == 1)
		{
			customEqAMI.setSelected(true);
		}
		else if(MI == 2)
		{
			customNtEqAMI.setSelected(true);
		}
		else if(MI == 3)
		{
			customLsAMI.setSelected(true);
		}
		else if(MI == 4)
		{
			customLsEqAMI.setSelected(true);
		}

		else if(MI ==5)
		{
			customGtAMI.setSelected(true);
		}
		else if(MI == 6)
		{
			customGtEqAMI.setSelected(true);
		}

		// date operators
		if(MI == 7)
		{
			customOnCMI.setSelected(true);
		}
		else if(MI == 8)
		{
			customBeforeCMI.setSelected(true);
		}
		else if(MI == 9)
		{
			customOnorbeforeCMI.setSelected(true);
		}
		else if(MI == 10)
		{
			customAfterCMI.setSelected(true);
		}
		else if(MI ==11)
		{
			customOnorafterCMI.setSelected(true);
		}

	}



	/**
	 * Attribute codes are 1 to 6 for the comparisons in the order =, !=, <, <=, >, >=, and 17 for
	 * is-null. Any other value selects nothing.
	 */
	public void setAttrOperatorMenuItem(int MI){

		if(MI == 1)
		{
			eqAMI.setSelected(true);
		}
		else if(MI == 2)
		{
			ntEqAMI.setSelected(true);
		}
		else if(MI == 3)
		{
			lsAMI.setSelected(true);
		}
		else if(MI == 4)
		{
			lsEqAMI.setSelected(true);
		}

		else if(MI ==5)
		{
			gtAMI.setSelected(true);
		}
		else if(MI == 6)
		{
			gtEqAMI.setSelected(true);
		}
		else if(MI == 17)
		{
			isNullAMI.setSelected(true);
		}
	}



	/**
	 * Class codes are 1 =, 2 !=, 7 like, 15 not like and 18 is-null. Any other value selects
	 * nothing.
	 */
	public void setClassOperatorMenuItem(int MI){

		if(MI == 1)
		{
			eqCMI.setSelected(true);
		}
		else if(MI == 2)
		{
			ntEqCMI.setSelected(true);
		}
		else if(MI == 7)
		{
			likeCMI.setSelected(true);
		}
		else if(MI == 15)
		{
			notLikeCMI.setSelected(true);
		}

		else if(MI ==18)
		{
			isNullCMI.setSelected(true);
		}
	}



	/**
	 * Turns on the delete item so the current row can be removed.
	 */
	public void enableDeleteMenu()
	{
		deleteMI.setEnabled(true);
	}

	/**
	 * Turns off the delete item, for example while it must not be offered.
	 */
	public void disableDeleteMenu()
	{
		deleteMI.setEnabled(false);
	}

}
