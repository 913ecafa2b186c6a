package com.novell.dnip.dbaccess;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**This class provides an interface to set DHCP options without knowing the actual structure of the option's byte array.<p>To use this class simply specify the option tag, name and syntax along with the data. The syntax selects the kind of <code>DataObject</code> used to hold the option's values.
*/
public class Option {
	public static final String EMPTY_STRING = "";
	
	private boolean optionDisabled;
	private int optionTag;
	private int optionSyntax;
	private String optionName;
	private Vector optionData;
	private byte[] byteArray;

	/**
	 * This product protected constructor allows an Option object to be created without a value.
	 *
	 * @param optionTag		The integer identifying the option tag.
	 * @param optionName		The name associated with the option tag.
	 * @param optionSyntax		The syntax associated with the option's value.
	 */
	protected Option(int optionTag, String optionName, int optionSyntax) {
		this.optionTag = optionTag;
		this.optionName = optionName;
		this.optionSyntax = optionSyntax;
		optionDisabled = true;
		byteArray = null;
		optionData = null;
	}

	/**
	 * This product constructor allows an Option object to be created
	 * with a value specified as a <code>byte</code> array.
	 *
	 * @param optionTag		The integer identifying the option tag.
	 * @param optionName		The name associated with the option tag.
	 * @param optionSyntax		The syntax associated with the option's value.
	 * @param optionValue		The <code>byte</code> array containing the value.
	 */
	public Option(int optionTag, String optionName, int optionSyntax,
				  byte[] optionValue) {
		DataObject dataObj = null;
		this.optionTag = optionTag;
		this.optionName = optionName;
		this.optionSyntax = optionSyntax;

		// using the optionValue to set up args
		if (optionValue != null) {
			dataObj = makeDataObjectInstance();
			dataObj.initialize(optionValue);
			addOptionData(dataObj);
		}
	}

	/**
	 * This product constructor allows an Option object to be created
	 * with a value specified as a <code>String</code>.
	 *
	 * @param optionTag		The integer identifying the option tag.
	 * @param optionName		The name associated with the option tag.
	 * @param optionSyntax		The syntax associated with the option's value.
	 * @param optionValue		The <code>String</code> containing the value.
	 * @exception NumberFormatException	Thrown if the creation of a data
	 *								object fails.
	 */
	public Option(int optionTag, String optionName, int optionSyntax, String optionValue)
		throws NumberFormatException {
		DataObject dataObj = null;
		this.optionTag = optionTag;
		this.optionName = optionName;
		this.optionSyntax = optionSyntax;
		
		// using the optionValue to set up args
		if (optionValue != null) {
			dataObj = makeDataObjectInstance();
			dataObj.initialize(optionValue);
			addOptionData(dataObj);
		}
	}
	
	/**
	 * This product constructor allows an Option object to be created
	 * with a value specified as a <code>DataObject</code>.
	 *
	 * @param optionTag		The integer identifying the option tag.
	 * @param optionName		The name associated with the option tag.
	 * @param optionSyntax		The syntax associated with the option's value.
	 * @param dataObj		The <code>DataObject</code> containing the value.
	 */
	public Option(int optionTag, String optionName, int optionSyntax, DataObject dataObj)
	{
		this.optionTag = optionTag;
		this.optionName = optionName;
		this.optionSyntax = optionSyntax;
		
		if (dataObj != null) {
			addOptionData(dataObj);
		}
	}
	
	/**
	 * This product constructor allows an Option object to be created
	 * with a value specified as a vector of <code>DataObject</code>'s.
	 *
	 * @param optionTag		The integer identifying the option tag.
	 * @param optionName		The name associated with the option tag.
	 * @param optionSyntax		The syntax associated with the option's value.
	 * @param dataObjs		The vector of <code>DataObject</code>'s containing the value.
	 */
	public Option(int optionTag, String optionName, int optionSyntax, Vector dataObjs)
	{
		this.optionTag = optionTag;
		this.optionName = optionName;
		this.optionSyntax = optionSyntax;
		
		if (dataObjs != null) {
			setDataObjects(dataObjs);
		}
	}

	/**
	 * Returns a dataobject instance whose syntax matches the option's syntax.
	 */
	 private DataObject makeDataObjectInstance() {
		DataObject dataObject = null;

		switch (optionSyntax) {
			case 2:
				dataObject = new StringData();
				break;
			case 3:
				dataObject = new ByteData();
				break;
			case 4:
				dataObject = new U16Integer();
				break;
			case 5:
				dataObject = new U32Integer();
				break;
			case 7:
				dataObject = new S8Integer();
				break;
			case 8:
				dataObject = new S16Integer();
				break;
			case 9:
				dataObject = new S32Integer();
				break;
			case 11:
				dataObject = new IPv4Address();
				break;
			case 12:
				dataObject = new BooleanData();
				break;
			case 13:
				dataObject = new Option63();
				break;
			case 14:
				dataObject = new Option78();
				break;
			case 15:
				dataObject = new Option79();
				break;
			case 20:
				dataObject = new U16IntegerList();
				break;
			case 21:
				dataObject = new U32IntegerList();
				break;
			case 23:
				dataObject = new S8IntegerList();
				break;
			case 24:
				dataObject = new S16IntegerList();
				break;
			case 25:
				dataObject = new S32IntegerList();
				break;
			case 27:
				dataObject = new IPv4AddressList();
				break;
			case 128:
				dataObject = new Option43();
				break;
			default:
				dataObject = new ByteArray();
				break;
		}
		return dataObject;
	}

	/**
	 * This method returns the name associated with the option tag.
	 */
	public String getOptionName() {
		return optionName;
	}
	
	/**
	 * This method allows the name associated with the option tag to be
	 * provided.
	 *
	 * @param name The name associated with the value.
	 */
	public void setOptionName(String name) {
		optionName = name;
	}

	/**
	 * This method returns the syntax for the option's value.
	 *
	 * @return returns the DHCP server syntax.
	 * @see #setOptionSyntax
	 */
	public int getOptionSyntax() {
		return optionSyntax;
	}
	
	/**
	 * This method allows the syntax for the option's value to be provided.
	 *
	 * @param syntax The syntax associated with the value.
	 * @see #getOptionSyntax
	 * @see DHCPServer
	 */
	public void setOptionSyntax(int syntax) {
		byte[] valueBytes;
		int index;
		DataObject dataObject;
		
		// On an actual change, each held value is re-parsed from its own bytes by the type for the
		// new syntax. A disabled option is not converted.
		if (optionSyntax != syntax) {
			optionSyntax = syntax;
			if (!optionDisabled) {
				if (optionData != null) {
					for (index = 0; index < optionData.size(); ++index) {
						valueBytes = ((DataObject) optionData.elementAt(index)).getByteArray();
						dataObject = makeDataObjectInstance();
						dataObject.initialize(valueBytes);
						optionData.setElementAt(dataObject, index);
					}
				}
			}
		}
	}
	
	/**
	 * This method returns the tag number for the option.
	 *
	 * @return returns the DHCP option tag.
	 */
	public int getOptionTag() {
		return optionTag;
	}

	/**
	 * This method returns a string representation of the option's value.
	 *
	 * @return returns the string representation of the DHCP option's value.
	 */
	public String toString() {
		StringBuffer tempString;
		int index;
		
		tempString = new StringBuffer();
		if (!optionDisabled) {
			if (optionData != null) {
				for (index = 0; index < optionData.size(); ++index) {
					if (index == 0) {
						tempString.append(((DataObject) optionData.elementAt(index)).toString());
					} else {
						tempString.append("...");
						break;
					}
				}
			}
		}
		return tempString.toString();
	}
	
	/**
	 * This method returns a <code>DataObject</code> representation of the option's data.
	 *
	 * @return returns the <code>DataObject</code> of the DHCP option's value.
	 * @see DHCPServer
	 * @see DataObject
	 */
	public DataObject getDataObject() {
		DataObject dataObject;
		
		dataObject = null;
		if (!optionDisabled) {
			if (optionData != null) {
				if (optionData.size() > 0) {
					dataObject = (DataObject) optionData.elementAt(0);
				}
			}
		}
		
		return dataObject;
	}

	/**
	 * This method returns a <code>Vector</code> of <code>DataObject</code>'s representing the option's data.
	 *
	 * @return returns the <code>Vector</code> of <code>none or more  DataObject</code>'s of the DHCP option's value.
	 * @see DHCPServer
	 * @see DataObject
	 */
	public Vector getDataObjects() {
		// Returns the held vector itself, not a copy. Edits made through it do not clear the
		// cached byte form.
		return optionData;
	}
	
	/**
	 * This method allows a vetor of <code>DataObject</code>'s to be provided for the option's value.
	 *
	 * @param value non-null Vector containing none or more DataObjects.
	 * @see #getDataObjects
	 * @see DHCPServer
	 * @see DataObject
	 */
	public void setDataObjects(Vector value) {
		// A null vector is ignored. Otherwise the vector is stored as given, the option is enabled
		// and the cached bytes are cleared.
		if (value != null) {
			optionData = value;
			optionDisabled = false;
			byteArray = null;
		}
	}
	
	/**
	 * This method returns a byte array representation of the option's first value.
	 *
	 * @return returns the byte array of the DHCP option's first value.
	 * @see #getByteArray
	 */
	public byte[] getDataByteArray() {
		DataObject dataObject;
		byte[] valueBytes;
		
		valueBytes = null;
		if (!optionDisabled) {
			if (optionData != null) {
				if (optionData.size() > 0) {
					dataObject = (DataObject) optionData.elementAt(0);
					valueBytes = dataObject.getByteArray();
				}
			}
		}
		
		return valueBytes;
	}
	
	/**
	 * This method returns a byte array representation of the option's data.
	 *
	 * @return returns the <code>byte</code> array representation of this option's data.
	 */
	public byte[] getByteArray() {
		int index;
		ByteArrayOutputStream tempStream;
		byte[] dataBytes;
		DataObject dataObject;
		
		tempStream = new ByteArrayOutputStream();
		
		if (byteArray == null) {
			if (!optionDisabled) {
				dataBytes = null;
				for (index = 0; optionData != null && index < optionData.size(); ++index) {
					tempStream.write(optionTag);
					dataObject = (DataObject) optionData.elementAt(index);
					dataBytes = dataObject.getByteArray();
					tempStream.write(dataBytes.length);
					tempStream.write(dataBytes, 0, dataBytes.length);
				}
			} else {
				tempStream.write(optionTag);
				tempStream.write(0);
				tempStream.write(0);
			}
			byteArray = tempStream.toByteArray();
		}
		return byteArray;
	}

	/**
	 * This method allows a byte array to be added to a list of <code>DataObject</code>'s
	 * and allows these values to represent the option's data.<p>
	 * When this method is called, this option is automatically enabled.
	 *
	 * @param  valueBytes non-null containing option's data.
	 * @see DataObject
	 * @see #setDisableStatus
	 */
	protected void addOptionData(byte[] valueBytes) {
		DataObject dataObj;

		if (valueBytes != null) {
			dataObj = makeDataObjectInstance();
			dataObj.initialize(valueBytes);
			addOptionData(dataObj);
		}
	}
	
	/**
	 * This method allows a DataObject to be added to a list of <code>DataObject</code>'s
	 * and allows these values to represent the option's data.<p>
	 * When this method is called, this option is automatically enabled.
	 *
	 * @param  dataObj non-null DataObject to be added to the option.
	 * @see DataObject
	 * @see #setDisableStatus
	 */
	public void addOptionData(DataObject dataObj) {
		if (dataObj != null) {
			if (optionData == null) {
				optionData = new Vector();
			}
			optionDisabled = false;
			byteArray = null;
			optionData.addElement(dataObj);
		}
	}
	
	/**
	 * This method allows the status of the option to be changed.
	 * A change of status clears the option's data.
	 *
	 * @param  status true signifies that the option is to be disabled.
	 * @see DataObject
	 * @see #addOptionData
	 */
	public void setDisableStatus(boolean status) {
		// Acts only when the status actually changes. Both enabling and disabling drop the data
		// and the cached bytes.
		if (optionDisabled != status) {
			optionDisabled = status;
			byteArray = null;
			optionData = null;
		}
	}

	/**
	 * This method returns the disable status of the option.
	 *
	 * @return boolean - true signifies the option is disabled
	 * @see DataObject
	 * @see #setDisableStatus
	 */
	public boolean getDisableStatus() {
		return optionDisabled;
	}
}
