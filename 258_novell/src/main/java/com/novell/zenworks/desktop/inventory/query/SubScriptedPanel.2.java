package com.novell.zenworks.desktop.inventory.query;

import com.novell.zenworks.desktop.common.ui.JPopUpButton;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * This panel is one row of an inventory query. It holds a logical-operator popup button, an
 * attribute label, a relational-operator popup button and a value editor in eastPanel.
 */
public class SubScriptedPanel extends JPanel implements ActionListener, MouseListener, KeyListener, GetValueListener {
    private boolean DEBUG = false;
    private JPanel eastPanel, unitComboPanel;
    private JComboBox classCB;
    private JLabel attrLabel;
    private JComboBox unitCombo;
    private JPopupMenu opClassPM;
    private JCheckBoxMenuItem andMI, orMI, groupMI, endMI;
    //For Class
    private JCheckBoxMenuItem eqCMI, ntEqCMI, likeCMI, notLikeCMI, isNullCMI;
    //For Alpha
    private JCheckBoxMenuItem eqAMI, ntEqAMI, lsAMI, gtAMI, gtEqAMI, lsEqAMI, isNullAMI;
    //For Date
    private JCheckBoxMenuItem afterCMI, beforeCMI, onorafterCMI, onorbeforeCMI, isNullDMI;
 
    private JCheckBoxMenuItem customEqCMI, customNtEqCMI, customLikeCMI, customNotLikeCMI, customIsNullCMI;
    //For Alpha    
    private JCheckBoxMenuItem customEqAMI, customNtEqAMI, customLsAMI, customGtAMI, customGtEqAMI, customLsEqAMI;
    //For Date
    private JCheckBoxMenuItem customAfterCMI, customBeforeCMI, customOnorafterCMI, customOnorbeforeCMI;
    private JPopUpButton logicalB, operatorB;
    private JTextField contentTF, dateTF;
    private JButton datebutton;
    private Date date;
    private JTextField stringTF;
    JLabel unitLabel;
    private int attrType;
    //Default class NAME and attrName name
    private String className = "UnitaryComputerSystem";
    private String attrName = "Name";
    private ResourceBundle attrresource;
    private UnitNames_en unitResource;
    private ResourceBundle queryAccessResBundle;
    /**
     * selectionType codes: 0 for equality, 1 for like, 2 for not like, and 1000 for enum or custom
     * non-string rows.
     */
    private int selectionType = 1;
    /*/Flag indicating, attrname and other items on panel changed
     because item was selected from Tree need to change labels and fetch data
     from new class*/
    private boolean fetchedFlag = true;
    private boolean fetchedFirst = false;
    //flag set true for enum attributes
    private boolean enumType = false;
    public boolean bIsCurrentAttributeCustom;
    private String parentDisplayClassName = "UnitaryComputerSystem";
	// If unitValues has sufficient units(2) then unitcombo is active
	private boolean unitComboActive = false;
	//The base unit for attribute
	private String baseUnit = new String("");
	private int productversion = 1;
	
	/**
	 * This method restores a saved query row. It sets the attribute label, the operator and
	 * logical buttons and menu items, and the value editor for the attribute type. attrType values
	 * are 1 for numeric or enum, 3 for string and 100 for date. A null attrName means a class-only
	 * row.
	 */
	public void setLoadParameters (
		String className, String attrName, String displayName,
		int relOp, int logop, int attrType, String value,
		Vector unitValues, int selIndex, ImageIcon icon, boolean isCustom) {
			
		printMessage("setLoadParameters() : className "+className);
		printMessage("setLoadParameters() : attrName "+attrName);
		printMessage("setLoadParameters() : displayName "+displayName);
		printMessage("setLoadParameters() : attrType "+attrType);
		printMessage("setLoadParameters() : relOp "+relOp);
		printMessage("setLoadParameters() : value "+value);
		printMessage("setLoadParameters() : unitInd "+selIndex);
		printMessage("setLoadParameters() : isCustom "+isCustom);
		printMessage("setLoadParameters() : logOp "+logop);
    	fetchedFirst = false;
    	fetchedFlag = true;
 		this.className = className;
 		this.attrName = attrName;

		String shadowType="";
    	// className must not be null here, because it is upper-cased before any check.
    	String tempCName = className.toUpperCase();
    	
		if(this.attrName != null){
			// When attrName is set, displayName must contain a dot, or indexOf returns -1 and
			// substring(0, -1) throws StringIndexOutOfBoundsException. For example,
			// "Computer.Name" gives the parent display class name "Computer".
			this.parentDisplayClassName = displayName.substring(0, displayName.indexOf("."));
			printMessage("setLoadParameters() : parentDisplayClassName "+this.parentDisplayClassName);
		}
		else {
			parentDisplayClassName = displayName;
			printMessage("setLoadParameters() : parentDisplayClassName "+this.parentDisplayClassName);
		}

		// Attribute names starting with "*" have no resource entry. Their label is taken from the
		// text after the dot in displayName, so "Computer.Foo" yields "Foo".
		if(this.attrName != null && (!this.attrName.startsWith("*"))) {
			shadowType = attrresource.getStringArray("Key_String_"+this.attrName.toUpperCase())[0];
		} else if (displayName.indexOf(".") != -1) {
			shadowType = displayName.substring(displayName.indexOf(".") + 1);
		}
		
		// Unit lookup runs only for a label longer than one character. Any exception inside is
		// swallowed, leaving unitValues with whatever contents it had when the lookup failed.
		if(shadowType.length() > 1) {
			try {
					String[] unitKeys;
					// CAPACITY is shared by several classes, so diskette drives and cache memory
					// get their own unit lists before the generic per-attribute key.
					if ((this.className.toUpperCase().equals("DISKETTEDRIVE")) && (this.attrName.toUpperCase().equals("CAPACITY"))) {

						unitKeys = unitResource.getStringArray("Key_String_Units_FLOPPYCAPACITY");
					}
					else if ((this.className.toUpperCase().equals("CACHEMEMORY")) && (this.attrName.toUpperCase().equals("CAPACITY"))) {

						unitKeys = unitResource.getStringArray("Key_String_Units_CACHECAPACITY");
					}
					else {
						unitKeys = unitResource.getStringArray("Key_String_Units_"+this.attrName.toUpperCase());
					}
					
					if(unitKeys.length == 0)
						unitValues.clear();
					else if(unitKeys.length == 1){
						unitValues.clear();
						// Each unit key is mapped through attrresource to its display text, using
						// the first element of the array.
						unitValues.addElement(attrresource.getStringArray("Key_String_"+unitKeys[0].toUpperCase())[0]);
						unitComboActive = false;
					}
					else{
						unitValues.clear();
						for(int i = 0; i < unitKeys.length; i++)
							unitValues.addElement(attrresource.getStringArray("Key_String_"+unitKeys[i].toUpperCase())[0]);
					}
			}catch(Exception e) {
				
			}
		}
		
		// NetWare volumes and Unix mount points share the file system class names. They are told
		// apart only by comparing the parent display name with these localized strings.
		String NetwareVolume = QueryConstants.resources.getString("Key_String_NetwareVolume");
    	String UnixMountPoint = QueryConstants.resources.getString("Key_String_UnixMountPoint");
		//For localfiSystem deviceID
		if((this.attrName != null)&&(tempCName.equals("LOCALFILESYSTEM")) && (this.attrName.toUpperCase().equals
		("DEVICEID"))) {
			printMessage("setLoadParameters() : Its localfilesystem and deviceid ");
			// DeviceID is labelled by parent display name: NetWare volumes show the volume name,
			// Unix mount points show the device ID, and everything else shows the drive letter.
			if(this.parentDisplayClassName.equals(NetwareVolume))
				shadowType = attrresource.getStringArray(
				"Key_String_VOLUMENAME")[0];
			else if(this.parentDisplayClassName.equals(UnixMountPoint))
				shadowType = attrresource.getStringArray(
				"Key_String_DEVICEID")[0];
			else	
				shadowType = attrresource.getStringArray(
				"Key_String_DRIVELETTER")[0];
			displayName = this.parentDisplayClassName+"."+shadowType;
			printMessage("setLoadParameters() : so changed dName to : " + displayName);
		} else if ((this.attrName != null )&& (tempCName.equals("WINDOWSLOCALFILESYSTEM")) &&
			(this.attrName.toUpperCase().equals("NAME"))) {
			
				shadowType = attrresource.getStringArray("Key_String_DRIVELETTER")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
				printMessage("setLoadParameters() : so changed dName to : " + displayName);
		} else if ((this.attrName != null )&& (tempCName.equals("NETWARELOCALFILESYSTEM")) &&
			(this.attrName.toUpperCase().equals("NAME"))) {
			
				shadowType = attrresource.getStringArray("Key_String_VOLUMENAME")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
				printMessage("setLoadParameters() : so changed dName to : " + displayName);
		} else if((this.attrName != null )&& (tempCName.equals("DISKETTEDRIVE") ||
			(tempCName.equals("CDROMDRIVE"))) &&	this.attrName.toUpperCase().equals("DEVICEID")) {
			// productversion is 1 from its initializer and is not reassigned in this class, so the
			// drive-letter label is the one that applies.
			if(productversion == 0) {
				shadowType = attrresource.getStringArray(
							"Key_String_DEVICEIDENTIFICATION")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
				printMessage("setLoadParameters() : so changed dName to : " + displayName);
			}
			else if (productversion == 1) {
				shadowType = attrresource.getStringArray(
							"Key_String_DRIVELETTER")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
				printMessage("setLoadParameters() : so changed dName to : " + displayName);
			}
		}
    	// For a class-only row, a saved class label that differs from the current localized class
    	// name is replaced with it. NetWare volume and Unix mount point rows keep their own names.
    	if ((attrName == null) && (!QueryConstants.resources.getString("Key_String_"+className).
    		equals(parentDisplayClassName))) {
    	if(parentDisplayClassName.equals(NetwareVolume))
    		displayName = parentDisplayClassName;
    	else if(parentDisplayClassName.equals(UnixMountPoint))
    		displayName = parentDisplayClassName;
    	else		
			displayName = QueryConstants.resources.getString("Key_String_"+className);
			printMessage("setLoadParameters() : changing only class name " + displayName);
    	}else if ((attrName != null) && ((!QueryConstants.resources.getString("Key_String_"+className).
    		equals(parentDisplayClassName)) || (!shadowType.equals(displayName.
    			substring(displayName.indexOf(".") + 1))))) {
				printMessage("setLoadParameters() : changing class and attribute name " + displayName);
    				
    	if(parentDisplayClassName.equals(NetwareVolume))
    		displayName = parentDisplayClassName+"."+shadowType;
    	else if(parentDisplayClassName.equals(UnixMountPoint))
    		displayName = parentDisplayClassName+"."+shadowType;
    	else
			displayName = QueryConstants.resources.getString("Key_String_"+className)+"."+shadowType;
			printMessage("setLoadParameters() : changing class and attribute name " + displayName);
    	}
    	  	    	
    	// These overrides run after the rebuild above, so they take precedence. They prefix the
    	// parent display class name rather than the localized class name.
    	if(attrName != null ) {
			
			  if ((tempCName.equals("SYSTEMINFO")) && (this.attrName.toUpperCase().equals
		("DESCRIPTION"))) {
			
				shadowType = attrresource.getStringArray(
							"Key_String_COMPUTERTYPE")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
			} else if ((tempCName.equals("SYSTEMINFO")) && (this.attrName.toUpperCase().equals
		("CAPTION"))) {
			
				shadowType = attrresource.getStringArray(
							"Key_String_MACHINENAME")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;							
			} else if ((tempCName.equals("SYSTEMINFO")) && (this.attrName.toUpperCase().equals
		("MODEL"))) {
			
				shadowType = attrresource.getStringArray(
							"Key_String_COMPUTERMODEL")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
			} 
			else if ((tempCName.equals("SYSTEMINFO")) && (this.attrName.toUpperCase().equals
			("SERIALNUMBER")) && (productversion == 1)) {
				shadowType = attrresource.getStringArray("Key_String_MODEL")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
			}
			else if ((tempCName.equals("SYSTEMINFO")) && (this.attrName.toUpperCase().equals
			("TAG")) && (productversion == 1)) {
				shadowType = attrresource.getStringArray("Key_String_TAGOLD")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
			} else if ((tempCName.equals("LOCALFILESYSTEM")) && (this.attrName.toUpperCase().equals
		("CAPTION"))&&(!this.parentDisplayClassName.equals(UnixMountPoint))) {
			
				shadowType = attrresource.getStringArray(
							"Key_String_VOLUMELABEL")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
			} else if (((tempCName.equals("WINDOWSLOCALFILESYSTEM")) || (tempCName.equals("NETWARELOCALFILESYSTEM"))) 
				&& (this.attrName.toUpperCase().equals("CAPTION"))) {
			
				shadowType = attrresource.getStringArray(
							"Key_String_VOLUMELABEL")[0];
				displayName = this.parentDisplayClassName+"."+shadowType;
			}
    	}
		printMessage("setLoadParameters() : displayName "+displayName);
    	// The same final displayName feeds the text, tooltip and accessible name and description,
    	// so all four stay in step.
    	attrLabel.setText(displayName);
    	attrLabel.setToolTipText(displayName);
    	attrLabel.setIcon(icon);
    	
    	// For accessibility
    	attrLabel.getAccessibleContext().setAccessibleName(displayName);
    	attrLabel.getAccessibleContext().setAccessibleDescription(displayName);
    	this.attrType = attrType;
    	this.bIsCurrentAttributeCustom = isCustom;
    	// relOp codes: 1 =, 2 !=, 3 <, 4 <=, 5 >, 6 >=, 7 like, 15 not like, 17/18/20 is null
 		if(relOp == 1) {
    			selectionType = 0;
                operatorB.setText(QueryConstants.resources.getString("eqSignKey"));
                if(this.attrType == 1) {
                	if(isCustom)
                		customEqAMI.setSelected(true);
                	else
                		eqAMI.setSelected(true);	
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("equalToKey"));
				}
				else if(this.attrType == 100)  {
					if(isCustom)
                		customOnorbeforeCMI.setSelected(true);
                	else	
                		onorbeforeCMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("onKey"));
				}	
				else {
					if(isCustom)
                		customEqCMI.setSelected(true);
                	else
                		eqCMI.setSelected(true);
					operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("equalToKey"));
				}	
    	}
        else if (relOp == 2) {
                selectionType = 0;
                operatorB.setText(QueryConstants.resources.getString("ntEqSignKey"));
                if(this.attrType == 1) {
                 	if(isCustom)
                		customNtEqAMI.setSelected(true);
                	else
                		ntEqAMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("notEqualToKey"));
				}
				else {
					if(isCustom)
                		customNtEqCMI.setSelected(true);
                	else
                		ntEqCMI.setSelected(true);
					operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("notEqualToKey"));
				 }
        }
        else if (relOp == 3) {
                operatorB.setText(QueryConstants.resources.getString("lsSignKey"));
                if(this.attrType == 1) {
                	if(isCustom)
                		customLsAMI.setSelected(true);
                	else
                		lsAMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("lessThanKey"));
				}
				else {
					if(isCustom)
                		customBeforeCMI.setSelected(true);
                	else
                		beforeCMI.setSelected(true);
					operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("beforeKey"));
				}
        }
        else if (relOp == 4) {
                operatorB.setText(QueryConstants.resources.getString("lsEqSignKey"));
                if(this.attrType == 1) {
                 	if(isCustom)
                		customLsEqAMI.setSelected(true);
                	else
                		lsEqAMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("lessThanOrEqualToKey"));
				}
				else {
					if(isCustom)
                		customOnorbeforeCMI.setSelected(true);
                	else
                		onorbeforeCMI.setSelected(true);
					operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("onOrBeforeKey"));
				}
        }
        else if (relOp == 5) {
                operatorB.setText(QueryConstants.resources.getString("gtSignKey"));
                if(this.attrType == 1) {
                	if(isCustom)
                		customGtAMI.setSelected(true);
                	else
                		gtAMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("greaterThanKey"));
				}
				else  {
					if(isCustom)
                		customAfterCMI.setSelected(true);
                	else
                		afterCMI.setSelected(true);
					operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("afterKey"));
				}
        }
        else if (relOp == 6) {
                operatorB.setText(QueryConstants.resources.getString("gtEqSignKey"));
                if(this.attrType == 1) {
                	if(isCustom)
                		customGtEqAMI.setSelected(true);
                	else
                		gtEqAMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("greaterThanOrEqualToKey"));
				}
				else {
					if(isCustom)
                		customOnorafterCMI.setSelected(true);
                	else
                		onorafterCMI.setSelected(true);
                	operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("onOrAfterKey"));
				}
        }
        else if (relOp == 17) {
                operatorB.setText(QueryConstants.resources.getString("isNullSignKey"));
                if(this.attrType == 1) {
                	isNullAMI.setSelected(true);
         			operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("isNullKey"));
				}
				else  {
					isNullDMI.setSelected(true);
					operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("isNullKey"));
				}
				// A class-only null test has no value to edit. The operator button is disabled,
				// and cleanup runs for each type and flag combination this panel uses, so
				// whichever editor was showing is removed.
				if(attrName == null) {
					printMessage("setLoadParameters() : setting attr operator");
				
    			setTextForAttrOperatorMenu();
    			operatorB.setEnabled(false);
    			cleanupEastPanel(1, true);
    			cleanupEastPanel(1, false);
    			cleanupEastPanel(100, false);
    			cleanupEastPanel(3, false);                
			 	cleanupEastPanel(3, true);
					
    			}
         }
         else if (relOp == 7) {
                operatorB.setText(QueryConstants.resources.getString("likeSignKey"));
                operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("likeKey"));
			if( isCustom)
				customLikeCMI.setSelected(true);
			else
                	likeCMI.setSelected(true);
                selectionType = 1;
                printMessage("setLoadParameters() : "+printSelectionType());
        }
        else if (relOp == 15) {
                operatorB.setText(QueryConstants.resources.getString("notLikeSignKey"));
                operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("notLikeKey"));
				if(isCustom)
					customNotLikeCMI.setSelected(true);
				else
                	notLikeCMI.setSelected(true);
                selectionType = 2;
                printMessage("setLoadParameters() : "+printSelectionType());
        }
        else if (relOp == 18) {
                printMessage("setLoadParameters() : NULL relOp ");
                operatorB.setText(QueryConstants.resources.getString("isNullSignKey"));
                operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("isNullKey"));
                if(isCustom)
					customIsNullCMI.setSelected(true);
				else
                	isNullCMI.setSelected(true);  
                if(attrName == null) {
                	printMessage("setLoadParameters() : setting class operator");
                	setTextForClassOperatorMenu();
                	operatorB.setEnabled(false);
    				cleanupEastPanel(1, true);
    				cleanupEastPanel(1, false);
    				cleanupEastPanel(100, false);
    				cleanupEastPanel(3, false);                
			 		cleanupEastPanel(3, true);    		
                }
        }
    //Custom Atribute isNull    
    else if (relOp == 20) {
                printMessage("setLoadParameters() : Custom attribute NULL relOp ");
                operatorB.setText(QueryConstants.resources.getString("isNullSignKey"));
                operatorB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("OPERATOR_BUTTON_NAME")+ " " + QueryConstants.resources.getString("isNullKey"));
                if(isCustom)
					customIsNullCMI.setSelected(true);
				
        }
        // logop 3 is labelled with the end-group text, and 4 with the end text.
        setLogicalMenuItem(logop);
        // logop codes: 1 and, 2 or, 3 group, 4 end
        if(logop == 1) {
         		logicalB.setText(QueryConstants.resources.getString("andKey"));
         		logicalB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("LOGICAL_BUTTON_NAME")+" "+QueryConstants.resources.getString("andKey"));
				andMI.setSelected(true);
        }
		else if(logop == 2) {
			logicalB.setText(QueryConstants.resources.getString("orKey"));
			logicalB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("LOGICAL_BUTTON_NAME")+" "+QueryConstants.resources.getString("orKey"));
			orMI.setSelected(true);
		}
		else if(logop == 3) {
			logicalB.setText(QueryConstants.resources.getString("endGroupKey"));
			logicalB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("LOGICAL_BUTTON_NAME")+" "+QueryConstants.resources.getString("endGroupKey"));
			groupMI.setSelected(true);
		}
		else if(logop == 4) {
			logicalB.setText(QueryConstants.resources.getString("endKey"));
			logicalB.getAccessibleContext().setAccessibleName(
					queryAccessResBundle.getString("LOGICAL_BUTTON_NAME")+" "+QueryConstants.resources.getString("endKey"));
			endMI.setSelected(true);
		}	
        printMessage("setLoadParameters() : logOp setting done");
     	
    	//Set up the value editor for the attribute type
    	if(attrName != null ) {
    	
    	if(this.attrType == 3) {
    		printMessage("setLoadParameters() : Attribute type string");
    		printMessage("setLoadParameters() : "+printSelectionType());
            	// Equality operators show the saved value as the single entry of a combo, while
            	// like and not-like use a free text field. Any other selectionType left over from
            	// an earlier load also picks the combo.
            	if((selectionType != 1) && (selectionType != 2)) {
            		Vector values = new Vector();
            		values.addElement(value);
            		DefaultComboBoxModel dcbm = new DefaultComboBoxModel(values);
            		classCB.setModel(dcbm);
            		enumType = false;
                	eastPanel.remove(stringTF);
                	eastPanel.add(classCB, "West");
                	eastPanel.revalidate();
                	eastPanel.updateUI();
          		}
          		else {
    				eastPanel.remove(classCB);
                    eastPanel.add(stringTF, "West");
                    stringTF.setText(value);
                    eastPanel.revalidate();
                	eastPanel.updateUI();
          		}
    		 if(isCustom) {
                setTextForCustomOperatorMenu();
             }   
             else {
             	// These three items go back into the shared class popup because an earlier enum
             	// load removes like and not-like from opClassPM. Without re-adding them, a string
             	// row loaded after an enum row would lack them.
             	opClassPM.add(likeCMI);
    			opClassPM.add(notLikeCMI);
    			opClassPM.add(isNullCMI);
                setTextForClassOperatorMenu();
              }  
          }
          else if(this.attrType == 1) {
          	// 1 when the attribute has enumerated values
          	int nullOp = 0;
          	// An attribute counts as enumerated when its resource array has more than one element.
          	// Custom attributes never do.
          	if(!isCustom){ 
          		if(attrresource.getStringArray(
				"Key_String_"+this.attrName.toUpperCase()).length	 > 1)  {
					nullOp = 1;
					enumType = true;
				}
			}
          	
          	if(nullOp == 1) {
          		EnumType enums[] = setEnums(this.attrName);
          		DefaultComboBoxModel dcbm = new DefaultComboBoxModel(enums);
            	
            	classCB.setModel(dcbm);
            	// The enum attribute is turned into a string-typed row with selectionType 1000.
            	// Everything after this, including the null-operator cleanup at the end, sees
            	// attrType 3 rather than 1.
            	this.attrType = 3;
            	selectionType = 1000;
            	try {
                    // For enum attributes the saved value is the entry index, so "2" selects the
                    // third entry. A non-numeric value falls to the NumberFormatException branch,
                    // and an index past the end makes JComboBox throw IllegalArgumentException,
                    // which the generic catch sends to entry 0.
                    classCB.setSelectedIndex(Integer.parseInt(value));
                } catch (NumberFormatException nef) {
                    classCB.setSelectedIndex(0);
                } catch (Exception nef) {
                    classCB.setSelectedIndex(0);
                }              
            	// Pattern operators make no sense against a fixed list of enum values, so they
            	// come out of the shared popup. The string branch above puts them back.
            	opClassPM.remove(likeCMI);
				opClassPM.remove(notLikeCMI);    	
            	
            	eastPanel.remove(stringTF);
            	eastPanel.add(classCB, "West");
            	
            	eastPanel.revalidate();
                eastPanel.updateUI();
            } 
            // This is the numeric path. Custom attributes never show a unit, one unit shows as a
            // label, and several units show as a combo.
            if(nullOp == 0) {
           
            	contentTF.setText(value);
            	
            	if(isCustom) {
           
            		unitLabel.setText("");
            		unitComboActive = false;
            	}
            	else if(unitValues != null && unitValues.size() == 1) {

            		unitLabel.setText((String)unitValues.elementAt(0));
            		unitComboActive = false;
               	} 
           		else if(unitValues != null && unitValues.size() > 1) {
           	                	                	
           			DefaultComboBoxModel dcbm = new DefaultComboBoxModel(unitValues);
            		
            		unitCombo.setModel(dcbm);
            	
            		try {
                   		// selIndex is the saved unit position. Values below -1 or at or beyond the
                   		// list size make JComboBox throw, which falls back to the first unit. A
                   		// value of -1 clears the selection without throwing.
                   		unitCombo.setSelectedIndex(selIndex);
            		} catch (IllegalArgumentException inf) {
                		unitCombo.setSelectedIndex(0);
            		}
           	
            		unitComboActive = true;
           			// Set the base unit that is used
           			if(attrName.toUpperCase().equals("TOTALSIZE") || attrName.toUpperCase().equals("FREESIZE") || attrName.toUpperCase().equals("AVAILABLESPACE") || attrName.toUpperCase().equals("TOTALVIRTUALMEMORYSIZE") || attrName.toUpperCase().equals("TOTALSWAPSPACESIZE") || attrName.toUpperCase().equals("TOTALVISIBLEMEMORYSIZE") || attrName.toUpperCase().equals("TOTALMEMORY") || attrName.toUpperCase().equals("FILESYSTEMSIZE"))
	           			baseUnit = "MB";
					else if(attrName.toUpperCase().equals("CAPACITY") || attrName.toUpperCase().equals("SIZESTOREDINPAGINGFILES") || attrName.toUpperCase().equals("MAXMEMORYSUPPORTED"))
						baseUnit = "KB";
					else
						baseUnit = "MHz";
					if(className.toUpperCase().equals("ZENDISKDRIVE"))
	           			baseUnit = "MB";
	           		if(className.toUpperCase().equals("INTERNALDISKUSAGE"))
	           			baseUnit = "BYTES";	
           		}
           		
            	else{
                	unitLabel.setText("");
                	unitComboActive = false;
                }
                eastPanel.remove(classCB);
                // Exactly one of the unit label or the unit combo panel fills the centre,
                // depending on unitComboActive.
                if(!unitComboActive)
                	eastPanel.add(unitLabel, "Center");
                else
                	eastPanel.add(unitComboPanel, "Center");
                eastPanel.add(contentTF, "West");
                eastPanel.revalidate();
                eastPanel.updateUI();
            	if(isCustom) {
                	setTextForCustomOperatorMenu();
             	}   
             	else {
                	setTextForAttrOperatorMenu();
             	}
            } 
            else {
            	enumType = true;
			}	
        } 
        else if(this.attrType == 100)  {
        eastPanel.remove(classCB);
        // Date values are stored as milliseconds since the epoch in a string, so "86400000" is one
        // day after the epoch. A non-numeric value throws NumberFormatException, which is not
        // caught here. The text shown uses Date.toString and so the default time zone.
        date = new Date(Long.parseLong(value));
        dateTF.setText(date.toString());
        eastPanel.add(dateTF, "West");
        eastPanel.add(datebutton, "Center");
        if(isCustom){ 
                setTextForCustomOperatorMenu();
        }              
        else {
                setTextForDateOperatorMenu();                         
        }                     
      }
    } 
    // Custom attributes never show a unit. Custom non-string rows are forced to selectionType
    // 1000, whatever the operator set.
    if((attrName != null) && isCustom) {
    	unitLabel.setText("");
        if(this.attrType != 3) {
        	selectionType = 1000;
    		printMessage("setLoadParameters() : "+printSelectionType());
        }
    }
    	
    	//Cleanup eastpanel if operator is null
    	if(relOp == 18) {
    		printMessage("setLoadParameters() : Cleaning up eastPanel");
    		if((selectionType != 1) && (selectionType != 2))
    			cleanupEastPanel(this.attrType, false);	
    		else
    			cleanupEastPanel(this.attrType, true);	
    	}
    	else if(relOp == 17)
			cleanupEastPanel(this.attrType, unitComboActive);
		else if(relOp == 20)
				cleanupEastPanel(this.attrType, true);
	
    	if(DEBUG)
    		printMessage("setLoadParameters() : After load parameters");
    }

}
