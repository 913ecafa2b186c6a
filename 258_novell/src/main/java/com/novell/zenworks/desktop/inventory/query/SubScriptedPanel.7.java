package com.novell.zenworks.desktop.inventory.query;

import com.novell.zenworks.desktop.common.ui.JPopUpButton;
import com.novell.zenworks.desktop.inventory.api.Convenience;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.Date;
import java.util.MissingResourceException;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * One row of the query builder. attrType 1 is treated as a number, 100 as a date, and any other
 * value as a text or selection value.
 */
public class SubScriptedPanel extends JPanel
implements ActionListener, MouseListener, KeyListener, GetValueListener 
{
	private boolean DEBUG = false;
	private boolean nullSelection = false;

	private JComboBox classCB;

	private JLabel attrLabel;
	private JComboBox attrCB;

	private JComboBox unitCombo;

	//Custom support stuff.
	private JPopupMenu opClassPM;
	private JCheckBoxMenuItem customLikeCMI;
	private JCheckBoxMenuItem customNotLikeCMI;

	//And, Or, End operators combo
	private JPopUpButton logicalB;

	//Operators that can be perforemd on the selections.
	private JPopUpButton operatorB;

	private JTextField contentTF;
	private JTextField dateTF;
	private Date date;

	private int rowNum;  //this row number! - In case the row is the first, "(" is put even before the attribute name.

	//Just to hold text for two string selected!
	private JTextField stringTF;

	JLabel unitLabel;

	//Available options ...
	//Attributes.
	private int attrType; //use 3 for String, 100 for Date and 1 for Number

	// Actual name of the class on this panel, which is not necessarily the
	// class being displayed (see parentDisplayClassName).
 	private String className = "UnitaryComputerSystem"; 
	private String attrName = "Name"; 

	private UnitNames_en unitResource;

	//Whether user has chosen to enter custom value.
	private int selectionType = 1; //1 for text select, 2 for text enter

	//Whether this is one of the custom attributes.
	public boolean bIsCurrentAttributeCustom;

	//Type suffixes for custom attribute operators:
	//D - Date
	//N - Number
	//S - String

	private String parentDisplayClassName = "UnitaryComputerSystem";
	
	private boolean unitComboActive = false;

	private String baseUnit = new String("");
	private int productversion = 1;
	
	/**
	 * Builds the readable form of this row: an opening bracket on row 1, then "attribute operator
	 * value" and the lowercase logical word. End and end-group close the bracket instead.
	 */
	public String getSummaryString()
	{
		StringBuffer resultBuffer = new StringBuffer();
		String finalSummaryString = "";
		String firstStr = "";
		String secondStr = "";
		String thirdStr = "";

		if (rowNum == 1)
			resultBuffer.append("( ");
		else
			resultBuffer.append(" ");
		
		if (attrName == null)
		{
			firstStr = attrLabel.getText();
			String isNull = QueryConstants.resources.getString("isNullKey");
			finalSummaryString = MessageFormat.format ("{0} {1} {2}", firstStr, isNull, "");
			resultBuffer.append(finalSummaryString);
			
			String logical = logicalB.getText(); 
			if (logical.equals(QueryConstants.resources.getString("endGroupKey"))
				|| logical.equals(QueryConstants.resources.getString("endKey")))
				resultBuffer.append(" )");
			else
			if (logical.equals(QueryConstants.resources.getString("orKey")))
				resultBuffer.append(" "+QueryConstants.resources.getString("orLowerKey"));
			else
			if (logical.equals(QueryConstants.resources.getString("andKey")))
				resultBuffer.append(" "+QueryConstants.resources.getString("andLowerKey"));
			
			return resultBuffer.toString();
		}

		firstStr = attrLabel.getText();

		String op = operatorB.getText();
		if (op.equals(QueryConstants.resources.getString("eqSignKey")))
			secondStr = QueryConstants.resources.getString("equalToKey");
		else
		if (op.equals(QueryConstants.resources.getString("ntEqSignKey")))
			secondStr = QueryConstants.resources.getString("notEqualToKey");
		else
		if (op.equals(QueryConstants.resources.getString("lsSignKey")))
			secondStr = QueryConstants.resources.getString("lessThanKey");
		else
		if (op.equals(QueryConstants.resources.getString("lsEqSignKey")))
			secondStr = QueryConstants.resources.getString("lessThanOrEqualToKey");
		else
		if (op.equals(QueryConstants.resources.getString("gtSignKey")))
			secondStr = QueryConstants.resources.getString("greaterThanKey");
		else
		if (op.equals(QueryConstants.resources.getString("gtEqSignKey")))
			secondStr = QueryConstants.resources.getString("greaterThanOrEqualToKey");
		else
		if (op.equals(QueryConstants.resources.getString("likeSignKey")))
			secondStr = QueryConstants.resources.getString("likeKey");
		else
		if (op.equals(QueryConstants.resources.getString("notLikeSignKey")))
			secondStr = QueryConstants.resources.getString("notLikeKey");
		else
		if (op.equals (QueryConstants.resources.getString("isNullSignKey")))
			secondStr = QueryConstants.resources.getString("isNullKey");

		if (attrType == 1)
		{
			String unitString = new String("");
			if(unitComboActive == true)
			{
				unitString = (String)unitCombo.getSelectedItem();
			}
			else
			{
				unitString = (String)unitLabel.getText();
			}
			// An empty number is shown as 0, matching what getFilterString writes into the field.
			if ((contentTF.getText() == null) || (contentTF.getText().equals("")))
			{
				thirdStr = "0 "+unitString;
			}
			else
			{
				thirdStr = contentTF.getText()+" "+unitString;
			}
		}
		else
		if (attrType == 100)
		{
			thirdStr = dateTF.getText();
		}
		else
		if (((opClassPM.getSubElements().length == 5)
			//This means this is a text box operator.
				&&
				((selectionType == 1) || (selectionType == 2))
			//either text select/enter
				&&
				(bIsCurrentAttributeCustom == false))
		|| ((bIsCurrentAttributeCustom == true)
				&&
				((selectionType == 1) || (selectionType == 2))
			//either text select/enter
				&&
				((customLikeCMI.isSelected() == true) || (customNotLikeCMI.isSelected() == true))))
				//Like or NOT LIKE selected
		{
			thirdStr = stringTF.getText();
		}
		else
		{
			if (classCB.getSelectedIndex() == -1)
				thirdStr = QueryConstants.resources.getString("somethingKey");
			else
				if (classCB.getSelectedItem() instanceof JLabel)
					thirdStr = ((JLabel) classCB.getSelectedItem()).getText().trim();
				else
					thirdStr = classCB.getSelectedItem().toString().trim();
		}

		// Is-null has no value part, leaving a trailing space after the operator word.
		if (op.equals(QueryConstants.resources.getString("isNullSignKey")))
		{
			thirdStr = "";
			printMessage("getSummaryString() : "+"Null Selection hence selected value : " + thirdStr);
		}

		finalSummaryString = MessageFormat.format ("{0} {1} {2}", firstStr, secondStr, thirdStr);
		resultBuffer.append(finalSummaryString);

		String logical = logicalB.getText();
		if (logical.equals(QueryConstants.resources.getString("endGroupKey"))
			|| logical.equals(QueryConstants.resources.getString("endKey")))
			resultBuffer.append(" )");
		else
			if (logical.equals(QueryConstants.resources.getString("orKey")))
				resultBuffer.append(" "+QueryConstants.resources.getString("orLowerKey"));
			else
				if (logical.equals(QueryConstants.resources.getString("andKey")))
					resultBuffer.append(" "+QueryConstants.resources.getString("andLowerKey"));

		return resultBuffer.toString();
	}//end getSummaryString()
	
	/**
	 * Retrieve unit (KB/MB/GB/TB) multiplication factor of the given unit (like MB/KB/GHz) relative to baseUnit.
	 */
	private double getMultiplicationFactor(String currentUnit)
	{
		double multiplicationFactor = 1;

		if(baseUnit == null || baseUnit.equals("") || currentUnit == null || currentUnit.equals(""))
			return multiplicationFactor;

		printMessage("getMultiplicationFactor() : "+"Base Unit : " + baseUnit);
		if (baseUnit.equals("MHz") && currentUnit.equals("GHz"))
			multiplicationFactor = 1000;
		else
			if (baseUnit.equals("BYTES") && currentUnit.equals("KB"))
				multiplicationFactor = 1024;
			else
				if (baseUnit.equals("BYTES") && currentUnit.equals("MB"))
					multiplicationFactor = 1024*1024;
				else
					if (baseUnit.equals("BYTES") && currentUnit.equals("GB"))
						multiplicationFactor = 1024*1024*1024;
					else
						if (baseUnit.equals("BYTES") && currentUnit.equals("TB"))
							multiplicationFactor = 1024*1024*1024*1024*0;
			else
				if (baseUnit.equals("KB") && currentUnit.equals("MB"))
					multiplicationFactor = 1024;
				else
					if (baseUnit.equals("KB") && currentUnit.equals("GB"))
						multiplicationFactor = 1024*1024;
					else
						if (baseUnit.equals("KB") && currentUnit.equals("TB"))
							multiplicationFactor = 1024*1024*1024;
			else
				if (baseUnit.equals("MB") && currentUnit.equals("KB"))
					multiplicationFactor = 1.0/1024;
				else
					if (baseUnit.equals("MB") && currentUnit.equals("GB"))
						multiplicationFactor = 1024;
					else
						if (baseUnit.equals("MB") && currentUnit.equals("TB"))
							multiplicationFactor = 1024*1024;
			else
				if (baseUnit.equals("GB") && currentUnit.equals("TB"))
					multiplicationFactor = 1024;
				else
					if (baseUnit.equals("GB") && currentUnit.equals("MB"))
						multiplicationFactor = 1.0/1024;

		return multiplicationFactor;
	}
	
	/**
	 * Builds the filter expression for this row. Row 1 opens a bracket, and the logical button
	 * appends " and", " or" or the closing bracket, so rows can be concatenated.
	 */
	public String getFilterString()
	{
		StringBuffer resultBuffer = new StringBuffer();

		String diskaName = QueryConstants.resources.getString("Key_String_NetwareVolume");
		String stuxName =  QueryConstants.resources.getString("Key_String_UnixMountPoint");

		if (rowNum == 1)
			resultBuffer.append("(");
		else
			resultBuffer.append(" ");

		// A null attrName means a "class absent" row. The filter negates the class instead of
		// comparing an attribute.
		if (attrName == null)
		{
			if (className.toUpperCase().equals("MEMORY"))
				resultBuffer.append("ZENOperatingSystem.TotalVisibleMemorySize=\"NULL\"");
			else 
				if (className.equalsIgnoreCase("LocalFileSystem"))
				{
					// parentDisplayClassName is matched against localized display names to choose
					// which OS type qualifies the file system.
					if(parentDisplayClassName.equals(diskaName))
					{
						resultBuffer.append("!LocalFileSystem and ZENOperatingSystem.OSType=21");
						//Novell OS
					}
					else
					{
						if(parentDisplayClassName.equals(stuxName))
						{
							// Unix partitions.
							resultBuffer.append("!LocalFileSystem and @UnixOperatingSystem");
						}
						else
						{
							//Win OS
							resultBuffer.append("!LocalFileSystem and @WinOperatingSystem");
	                    }
					}
				}
				else
					resultBuffer.append("!" + className);	
			
			String logical = logicalB.getText(); 
			if (logical.equals(QueryConstants.resources.getString("endGroupKey"))
					|| logical.equals(QueryConstants.resources.getString("endKey")))
					resultBuffer.append(")");
			else
				if (logical.equals(QueryConstants.resources.getString("orKey")))
					resultBuffer.append(" or");
				else
					if (logical.equals(QueryConstants.resources.getString("andKey")))
						resultBuffer.append(" and");
			
			return resultBuffer.toString();
		}

		// Custom attribute names are sent with all spaces removed, e.g. "Disk Size" becomes
		// "DiskSize".
		if (bIsCurrentAttributeCustom == true)
		{
			StringBuffer tempAttrName = new StringBuffer();
			for (int i = 0; i < attrName.length(); i++)
			{
				if (attrName.charAt(i) != ' ')
					tempAttrName.append(attrName.charAt(i));
			}//for
			String actualAttrName = new String(tempAttrName);
			resultBuffer.append(className + "."+ actualAttrName);
		}
		else
		{
			if (className.toUpperCase().equals("MEMORY")
					&& attrName.toUpperCase().equals ("TOTALMEMORY"))
				resultBuffer.append ("ZENOperatingSystem.TotalVisibleMemorySize");
			else
				if (className.toUpperCase().equals("INTERNALANTIVIRUS"))
					resultBuffer.append("QuerySW." + attrName);
				else
					if (className.equalsIgnoreCase("LocalFileSystem"))
					{
						if(parentDisplayClassName.equals(diskaName))
						{
							resultBuffer.append("ZENOperatingSystem.OSType=21 and ");
						}
						else
						{
							if(parentDisplayClassName.equals(stuxName))
							{
								resultBuffer.append("@UnixOperatingSystem and ");
							}
							else
							{
								// Win partitions
								resultBuffer.append("@WinOperatingSystem and ");
							}
						}
						resultBuffer.append (className + "."+ attrName);
					}
					else
						resultBuffer.append(className + "."+ attrName); 
		}

		printMessage("getFilterString() : "+"Operator selected : " + operatorB.getText());
		resultBuffer.append(getSelectedOperator(operatorB.getText()));

		String thirdStr = "";
		if (attrType == 1)
		{
			if (bIsCurrentAttributeCustom == true)
			{
				if ((contentTF.getText() == null) || (contentTF.getText().equals("")))
				{
					// Writes "0" back into the field as a side effect, so later calls and the
					// summary see the same value.
					contentTF.setText ("0");
					thirdStr = '"' + "0" + '"';
				}
				else
					thirdStr = '"' + contentTF.getText() + '"';
			}
			else
				if ((contentTF.getText() == null) || (contentTF.getText().equals("")))
				{
					thirdStr = "0";
					contentTF.setText ("0");
				}
				else
				{
					if(unitComboActive == true)
					{
						// Left empty because the unit conversion block below appends the converted
						// number.
						thirdStr = "";
					}
					else
					{
						thirdStr = contentTF.getText();
					}
				}
		}
		else
		if (attrType == 100)
		{
			if (bIsCurrentAttributeCustom == true)
			{
				// Custom dates are sent quoted as yyyy-mm-dd. Built-in dates are sent as epoch
				// milliseconds. In both cases date must be non-null.
				java.sql.Date resultDate = new java.sql.Date(date.getTime());
				String dateStr = new String(resultDate.toString());
				thirdStr = '"' + dateStr + '"';
				if (DEBUG)
					printMessage("getFilterString() : "+"SQL Date : " + thirdStr);
			}
			else
				thirdStr = Long.toString(date.getTime()); //Universal time.
		}
		else
		{
			printMessage("getFilterString() "+printSelectionType());
			// The same condition is used in getSummaryString, so the two must change together or
			// the summary will show a different value from the filter.
			if (((opClassPM.getSubElements().length == 5)
				//This means this is a text box operator.
					&&
					((selectionType == 1) || (selectionType == 2))
				//either text select/enter
					&&
					(bIsCurrentAttributeCustom == false))
			|| ((bIsCurrentAttributeCustom == true)
					&&
					((selectionType == 1) || (selectionType == 2))
				//either text select/enter
					&&
					((customLikeCMI.isSelected() == true) || (customNotLikeCMI.isSelected() == true))))
					//Like or NOT LIKE selected
			{	
				if ((stringTF.getText() == null) || (stringTF.getText().equals("")))
				{
					// Writes "%" back into the field, so an empty text match becomes a match-all
					// LIKE, and the user sees it.
					stringTF.setText ("%");
				}
				String newContentString = getNewContentString(stringTF.getText());
				thirdStr = '"' + newContentString + '"';
			}
			else
			{
				if (classCB.getSelectedIndex() == -1)
				{
					thirdStr = "";
				}
				else
				{
					Object thirdObj = classCB.getSelectedItem();
					if (thirdObj instanceof JLabel)
					{
						String newContentString = 
							getNewContentString( ((JLabel)thirdObj).getText());
						thirdStr = '"' + newContentString + '"';
					}
					else
					{
						if (thirdObj instanceof String)
						{
							String newContentString = 
								getNewContentString( ((Object)thirdObj).toString());
							thirdStr = '"' + newContentString + '"';
						}
						else
						{
							// Enumerated values are sent unquoted as their numeric id. Any other
							// item type leaves the value empty.
							if (thirdObj instanceof EnumType)
							{
								thirdStr = Integer.toString (((EnumType)thirdObj).getId());
								if (DEBUG)
								{
									printMessage("getFilterString() : "+"Attribute type : " + attrName);
									printMessage("getFilterString() : "+"thirdStr : " + thirdStr);
								}
								//Specific case for RECENTINFORMATION, remap that to the true/false value.
								if (attrName.toUpperCase().equals("RECENTINFORMATION"))
									thirdStr = "-1";
							}
						}
					}
				}
			}
		}//end Text select or enter

		printMessage("getFilterString() : "+"Operator in RB : " + QueryConstants.resources.getString("isNullSignKey"));
		// An is-null search is written as = "NULL". Only the exact quoted "NULL" skips the unit
		// conversion below.
		if (operatorB.getText().equals(QueryConstants.resources.getString("isNullSignKey")))
		{
			//This means we are on NULL search
			thirdStr = '"' + "NULL" + '"';
			if (attrName.toUpperCase().equals("RECENTINFORMATION"))
				thirdStr = "0";
			printMessage("getFilterString() : "+"Null Selection hence selected value : " + thirdStr);
		}

		resultBuffer.append(thirdStr);

		//Unit conversion code
		int unit = 0;
		if (!thirdStr.equals('"' + "NULL" + '"'))
		{
			// Unit conversion start
			if(unitComboActive == true)
			{
				unit = unitCombo.getSelectedIndex();
				Float valueEntered = (float)0;
				double multiplicationFactor;
				String unitString;
				String valueSentToBackEnd;
				try
				{
					printMessage("getFilterString() :  "+" className " + className);
					String[] value_units = null;
					// "CAPACITY" exists on several classes, so these two get their own unit lists.
					// Every other attribute is looked up by its upper-cased name.
					if(className.toUpperCase().equals("DISKETTEDRIVE")
						&&  attrName.toUpperCase().equals("CAPACITY"))
					{
						value_units = unitResource.getStringArray("Key_String_Units_FLOPPYCAPACITY");
					}
					else if(className.toUpperCase().equals("CACHEMEMORY")
							 && attrName.toUpperCase().equals("CAPACITY"))
					{
						value_units = unitResource.getStringArray("Key_String_Units_CACHECAPACITY");
					}
					else
					{
						value_units = unitResource.getStringArray("Key_String_Units_" + attrName.toUpperCase());
					}

					// The combo index must line up with the resource array. No selection gives
					// index -1, which throws and falls to the "0" below.
					unitString = value_units[unit];
					printMessage("getFilterString() : "+"unitString " + unitString);
					// When the chosen unit is the base unit, the typed text is sent unparsed.
					// Single-letter unit strings never take this path.
					if((unitString != null) && (unitString.length() > 1)
						&&  unitString.equalsIgnoreCase(baseUnit))
					{
						valueSentToBackEnd = contentTF.getText();
					}
					else
					{
						multiplicationFactor = getMultiplicationFactor(unitString);
						printMessage("getFilterString() : "+"Multiplication factor " + multiplicationFactor);
						valueEntered = Float.valueOf(contentTF.getText());
						printMessage("getFilterString() : "+"valueEntered " + valueEntered);
						// Example: baseUnit "KB", "MB" selected, 2.5 entered, so the factor is
						// 1024 and 2560.0 is sent. The entry is parsed as a float, so only about
						// seven significant digits survive.
						double valueSentDouble = multiplicationFactor * valueEntered;
						valueSentDouble = Math.round(valueSentDouble);
						printMessage("getFilterString() : "+"Value sent to backend " + valueSentDouble);
						//For 64 bit and more precision
						valueSentToBackEnd = String.valueOf(valueSentDouble);
					}
				}
				catch(MissingResourceException exception)
				{
					valueSentToBackEnd = new String("0");
				}
				catch(ArrayIndexOutOfBoundsException e)
				{
					valueSentToBackEnd = new String("0");
				}
				catch(NumberFormatException e)
				{
					valueSentToBackEnd = new String("0");
				}

				if(nullSelection == false)
				{
					resultBuffer.append(valueSentToBackEnd);
				}
			}
		}

		String logical = logicalB.getText(); 
		if (logical.equals(QueryConstants.resources.getString("endGroupKey"))
			|| logical.equals(QueryConstants.resources.getString("endKey")))
			resultBuffer.append(")");
		else
			if (logical.equals(QueryConstants.resources.getString("orKey")))
				resultBuffer.append(" or");
			else
				if (logical.equals(QueryConstants.resources.getString("andKey")))
					resultBuffer.append(" and");

		String exactFilterString = resultBuffer.toString();
		printMessage(exactFilterString);
		return exactFilterString;
	}//end getFilterString()

	/**
	 * With productversion 1 the text passes through unchanged. Otherwise quotes and then
	 * backslashes are doubled, e.g. a"b\c becomes a""b\\c.
	 */
	private String getNewContentString(String someString)
	{
		if (productversion == 1)
		{
			return someString;
		}
		someString = Convenience.replace(someString, "\"", "\"\"");
		someString = Convenience.replace(someString, "\\", "\\\\");
		return someString;
	}

	// Returns the attribute selected in the string format. This is NOT the 
	// underlying inventory string but what is shown in the display.
	public String getSelectedAttribute()
	{
		// Throws NullPointerException when nothing is selected, and ClassCastException if the item
		// is not a JLabel.
		JLabel mitem = (JLabel)attrCB.getSelectedItem();
		return (mitem.getText());
	}
	//This returns the mapped equivalent of the selected operator ... used while getting filter string
	// When mapped these look like = !=, < <= ..so forth.
	//Note: This returns a proper String and not a null if doing something fishy.
	public String getSelectedOperator(String inOperator)
	{
		StringBuffer resultBuffer = new StringBuffer();
		
		if (inOperator.equals(QueryConstants.resources.getString("eqSignKey")))
			resultBuffer.append("=");
		else
			if (inOperator.equals(QueryConstants.resources.getString("ntEqSignKey")))
				resultBuffer.append("!=");
			else
				if (inOperator.equals(QueryConstants.resources.getString("lsSignKey")))
					resultBuffer.append("<");
				else
					if (inOperator.equals(QueryConstants.resources.getString("lsEqSignKey")))
						resultBuffer.append("<=");
					else
						if (inOperator.equals(QueryConstants.resources.getString("gtSignKey")))
							resultBuffer.append(">");
						else
							if (inOperator.equals(QueryConstants.resources.getString("gtEqSignKey")))
								resultBuffer.append(">=");
							else
								if (inOperator.equals(QueryConstants.resources.getString("likeSignKey")))
									resultBuffer.append("$");
								else
									if (inOperator.equals(QueryConstants.resources.getString("notLikeSignKey")))
										resultBuffer.append("!$");
			else
				if (inOperator.equals(QueryConstants.resources.getString("isNullSignKey")))
					resultBuffer.append("=");	//For NULL Searches we use =

		//Specific case for RECENTINFORMATION, remap that to the true/false value.
		if (attrName.toUpperCase().equals("RECENTINFORMATION"))
		{
			// Throws ClassCastException unless the selected item is an EnumType. An id of "0"
			// keeps = and != as they are, and any other id swaps them. The filter value for this
			// attribute is always "-1", so the value is expressed through the operator.
			int id = ((EnumType)classCB.getSelectedItem()).getId();
			String thirdStr = Integer.toString (id);
			if (DEBUG)
			{
				printMessage("getSelectedOperator() "+"Attribute type : " + attrName);
				printMessage("getSelectedOperator() "+"thirdStr : " + thirdStr);
			}
			//Mapping True to False and False to True.
			if (thirdStr.equals("0"))
			{
				if (inOperator.equals(QueryConstants.resources.getString("eqSignKey")))
					return "=";
				else
					if (inOperator.equals(QueryConstants.resources.getString("ntEqSignKey")))
						return "!=";
			}
			else
			{
				if (inOperator.equals(QueryConstants.resources.getString("eqSignKey")))
					return "!=";
				else
					if (inOperator.equals(QueryConstants.resources.getString("ntEqSignKey")))
						return "=";
			}
		}
		
		// Custom attributes carry a type suffix. Is-null always uses S, and other attrType values
		// add none. The RECENTINFORMATION early returns above skip the suffix.
		if (bIsCurrentAttributeCustom == true)
		{
			//Custom attributes carry a type suffix on the operator.
			if (inOperator.equals (QueryConstants.resources.getString("isNullSignKey")))
				resultBuffer.append("S");
			else
			{
				if (attrType == 1)
				{
					resultBuffer.append("N");
				}
				else
					if (attrType == 100)
					{
						resultBuffer.append("D");
					}				
					else
						if (attrType == 3)
						{
							resultBuffer.append("S");
						}				
			}
		}
		String finalSortOperator = new String (resultBuffer);
		return finalSortOperator;
	}

	// Returns the attribute content that is being filtered in this filter.
	// Value is not mapped. Just what is being typed by the user!
	public String getSelectedAttrValue()
	{
		if (attrType == 1)
		{
			return contentTF.getText();
		}
		else
		{
			if (classCB.getSelectedIndex() == -1)
				return "";
			else
			{
				Object supposedvalue = classCB.getSelectedItem();
				if (supposedvalue instanceof JLabel)
					return ((JLabel)supposedvalue).getText();
				else
				{
					return classCB.getSelectedItem().toString();
				}
			}
		}//text
	}

	// Returns the logical filter selected on this filter.
	public String getSelectedLogicalFilter()
	{
		String OorA = logicalB.getText();
		if (OorA.equals("And"))
			return "&";
		else
			if (OorA.equals("Or"))
				return "|";
		return null;
	}
	
}//end SubScriptedPanel class
