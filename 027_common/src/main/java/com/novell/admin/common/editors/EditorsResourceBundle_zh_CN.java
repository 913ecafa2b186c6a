package com.novell.admin.common.editors;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ListResourceBundle;

/**
 * Chinese (zh_CN) resource bundle for the attribute editors. ResourceBundle.getBundle chooses this
 * class when the requested locale is zh_CN. Any key missing here is looked up in the less specific
 * bundles of the same base name. Lookups use exact, case-sensitive key strings, so a key renamed
 * here is no longer found in this bundle. Not every value is a String. ACL_DLG_SIZE,
 * HEX_CANVAS_INSETS, the two canvas fonts and the gap and cutoff numbers are AWT or Integer
 * objects, so they must be read with getObject and cast. Calling getString on them throws
 * ClassCastException. In AWT order, Dimension(300, 400) is 300 wide and 400 high. Insets(10, 2, 5,
 * 2) is top 10, left 2, bottom 5, right 2. Both fonts are the logical Monospaced family at 12 and
 * 10 points.
 */
public class EditorsResourceBundle_zh_CN  extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this once to build its key lookup table and caches the result. Each
	 * row must be a two-element pair of a String key and a non-null value. A null key or value
	 * makes loading the bundle throw NullPointerException. Where a value holds MessageFormat
	 * placeholders, such as INVALID_EDITOR_RANGE, the caller fills {0} and {1} in order. For
	 * example, arguments 1 and 10 produce a message giving the range 1 to 10. The caller must
	 * supply both arguments, or the braces stay in the text.
	 */
	public Object[][] getContents()
	{
		// This returns the static table itself, not a copy. The same array is handed out on every
		// call, and the entries are read once when the lookup table is built.
		return contents;
	}
	/*
	 * MESSAGE_BOX_ERR:	This string is the default title for the non validation error dialogs.
	 * MESSAGE_BOX_WARNING:	This string is the default title for the validation error dialogs.
	 * MESSAGE_BOX_EXCEPTION:	This string is the default title for the exception dialogs.
	 * EX_ED_DLG:	This string is the default title for the default editor.
	 * OK_BUTTON:	This string is used for both the default and ACL editors. 
	 * CANCEL_BUTTON:	This string is used for both
	 the default and ACL editors. 	
	 * HELP_BUTTON:	This string is for the help buttons.
	 * HELP_BUTTON_HEX:	This string is for the help button in the hex editor dialog.
	 * CANT_READ:A stream is unknown if the simple value
	 editor can't read (or doesn't know to read) the data from the given
	 stream.
	 * FLAT_BROWSER_BUTTON:	This string is for the flat browser button mnemonic in the default editor.
	 * ACL_SUBJECT_NAME:	This is the "SubjectName" column title in the Access Control List Editor.
	 * ACL_PROTECTED_ATTR_NAME:	This is the "ProtectedAttrName" column title in the Access Control List Editor.
	 * ACL_PRIVILEGES:	This is the "Privileges" column title in the Access Control List Editor.
	 * ADD_ENTRY_RIGHT:	This is the "Add" right label in the Access Control List Editor.
	 * BROWSE_ENTRY_RIGHT:	This is the "Browse" right label in the Access Control List Editor.
	 * DELETE_ENTRY_RIGHT:	This is the "Delete" right label in the Access Control List Editor.
	 * RENAME_ENTRY_RIGHT:	This is the "Rename" right label in the Access Control List Editor.
	 * SUPERVISOR_RIGHT:	This is the "Supervisor" right label in the Access Control List Editor.
	 * ADD_SELF_ATTRIBUTE_RIGHT:	This is the "Add Self" right label in the Access Control List Editor.
	 * COMPARE_ATTRIBUTE_RIGHT:	This is the "Compare" right label in the Access Control List Editor.
	 * READ_ATTRIBUTE_RIGHT:	This is the "Read" right label in the Access Control List Editor.
	 * WRITE_ATTRIBUTE_RIGHT:	This is the "Write" right label in the Access Control List Editor.
	 * INHERITANCE_RIGHT:	This is the "Inheritance" right label in the Access Control List Editor.
	 * NET_ADDRESS:	  The title is for the network address editor panel.  
	 * NET_ADDRESS_TYPE:	  This is the title for this panel's entry type field.
	 * NET_ADDRESS_BLOCKID:	  The title for the Blockid text field.
	 * NET_ADDRESS_PUID:	  This is the title for this panel's PUID text field.
	 * NET_ADDRESS_IP:	  This is the title for the IP Address Panel when it is part of the Network Address Editor.
	 * NET_ADDRESS_IPX:	This is the title for the IPX Address panel when it is part of the Network Address Editor.
	 * NET_ADDRESS_IPX_NETWORK:	  The title for the network label in the IPX Address panel.
	 * NET_ADDRESS_IPX_NODE:	  The title for the node label in the IPX Address panel.
	 * NET_ADDRESS_IPX_SOCKET:	  The title for the socket label in the IPX Address panel.
	 * NET_ADDRESS_OSI:	  This is the title for the OSI Address panel when it is part of the Network Address Editor.
	 * NET_ADDRESS_APPLETALK:	  This is the title for the APPLETALK Address Panel when it is part of the Network Address Editor.
	 * NET_ADDRESS_SDLC:	  This is the title for the SDLC Address Panel when it is part of the Network Address Editor.
	 * NET_ADDRESS_SDLC_CUA:	  The SDLC panel's title for the Cua address field.
	 * NET_ADDRESS_OTHER: This is the title for the Other Address Panel when it is part of the Network Address Editor.
	 * NET_ADDRESS_ET:	  This is the title for the Ethernet/Tokenring Address Panel when it is part of the Network Address Editor.
	 * NET_ADDRESS_ET_SAP:	  This string is the IEEE addresses panel's title for the "SAP" address field.
	 * NET_ADDRESS_UDP:	  This is the title for the UDP Address Panel when it is part of the Network Address Editor.
	 * NET_ADDRESS_TCP:	  This is the title for the TCP Address Panel when it is part of the Network Address Editor.
	 * NET_ADDRESS_TU_PORT:	  This is the label for the TCP/UDP port field.
	 * NET_ADDRESS_TU_ADDRESS:	  This is the label for the TCP/UDP IP address field.
	 * ACL_DLG_SIZE	Dimension: This is the size of the ACL editor dialog
	 * NET_ADDRESS_APPLETALK_BEGIN:	This is the text label for the Appletalk "networks begins at" selection.
	 * NET_ADDRESS_APPLETALK_END:	This is the text label for the Appletalk  "networks end at" cell's header.
	 * NET_ADDRESS_APPLETALK_H_TYPE:	This is the text label for the Appletalk  "Hardware type" cell's header.
	 * NET_ADDRESS_APPLETALK_H_ADDR:	This is the text label for the Appletalk  "Hardware address" cell header.
	 * APPLETALK_HTYPE_THREE:	This is the text label for the Appletalk "Type 3" combobox selection.
	 * APPLETALK_HTYPE_FOUR:	This is the text label for the Appletalk  "Type 4" combobox selection.
	 * APPLETALK_HTYPE_FIVE:	This is the text label for the Appletalk  "Type 5" combobox selection.
	 * APPLETALK_HTYPE_SIX:	This is the text label for the Appletalk  "Type 6" combobox selection.
	 * HEX_ADDRESS_LABEL:	the hex editor's "address" field label
	 * HEX_HEX_LABEL:	this string is the hex editor's
	 "Hex" button.
	* HEX_ASCII_LABEL:	this string is the hex editor's
	 "Ascii" button.
	 * HEX_DATA_SIZE:	Indicates the number of bytes in the value being edited.
	 * HEX_OFFSET_DEC:	Indicates the value of the selected byte offset expressed as a Decimal value.
	 * HEX_OFFSET_HEX:	Indicates the value of the selected byte offset expressed as a hexadecimal value.
	 * HEX_MODE:	Indicates the label for the mode combo box, either Overwrite or Insert mode.
	 * EX_ED_NOTATION:	Used when all the characters in an attribute can not be shown in the text
	 field.  In this case we display this ellipsis.
	 * ATTR_BOUNDS_BEGIN:	This string is displayed in the bounds label to the left of the bounds.
	 * ATTR_BOUNDS_END:	This string is displayed in the bounds label to the right of the bounds.
	 * ATTR_BOUNDS_SEPARATOR:	This string is displayed in the bounds label between the range values.
	 * ATTR_BOUNDS_LOWER:	This string is used for the default editor where a lower bound applies
	 * ATTR_BOUNDS_UPPER:	This string is used for the default editor where an upper bound applies
	 * ATTR_BOUNDS_NONE:	This string is used for the default editor where there is no upper bound
	 * CHAR_COUNT:	This string is used for the default editor where a character count is
	 applicable.
	 * EXTENDED_CHAR:	This is the string that indicates the remainder of the field has
	 been truncated. This string is only used if the amount of text in the
	 Name field exceeds the space available for display.
	 * EDITOR_SCOPE_DESCRIPTION:	This string indicates the default description of the default editor
	 * VALUE_OUT_OF_BOUNDS:	This string should be displayed when an out of bound value has been entered into the editor and needs to be fixed to function properly
	 * INVALID_SUBJECT_NAME:	This string will come up if an invalid subject name is entered into the acl editor subject name field.
	 * INVALID_DIST_NAME:	This string will come up if an invalid distinguished name is entered into the editor.
	 * INVALID_IP_ADDRESS:	This string should come up if an invalid ip address is supplied.
	 * INVALID_PORT_ADDRESS:	This string should come up if an invalid port address is supplied
	 * COMPONENT_CREATION_EXCEPTION:	This string will be prompted if creation of the editor component or a sub part of the editor fails
	 * NO_PARENT_CONTAINER:	This string will be prompted if this editor is not a child of a container
	 * CLASS_LOCATION_EXCEPTION:	This string will be prompted if this editor class could not be located
	 * INVALID_EDITOR_VALUE:	This string will be prompted if invalid characters are entered into the editors
	 * INVALID_EDITOR_RANGE:	This string will be prompted if the integer value is out of range
	 * HEX_CANVAS_INSETS:	These are the insets that are used in the paint component in the
	 hex editor.  These do not refer to the border insets, however.
	 * HEX_CANVAS_FONT_LARGE: 	This is the large font used in the canvas of the hex dialog.
	 * HEX_CANVAS_FONT_SMALL:	This is the small font used in the canvas of the hex dialog.
	 * ROW_LAYOUT_H_GAP:	This is the horizontal gap used between cells in the flow layouts built here.
	 * IPX_V_GAP: 	This is used within the IPX Address panel as the vertical gap between rows.
	 * SDLC_V_GAP:	This is used within the SDLC Address panel as the vertical gap between rows.
	 * ET_V_GAP:	This is used within the Ethernet/Tokenring Address Panel as the vertical gap between rows.
	 * IP_V_GAP: 	This is used within the IP and TCP Address Panels as the vertical gap between rows.
	 * APPLETALK_V_GAP:	This is used within the Appletalk Address Panel as the vertical gap in the "range" area.
	 * HEX_FONT_CUTOFF:	When the data size in this editor exceeds this value, a small font
	 is used to display the data
	*/
	
    private static final Object[][] contents =
	{
		{"MESSAGE_BOX_ERR","错误"},
		{"MESSAGE_BOX_WARNING","警告"},
		{"MESSAGE_BOX_EXCEPTION","异常"},
		{"EX_ED_DLG","扩展的编辑器对话"},
		{"OK_BUTTON","确定"},
		{"CANCEL_BUTTON","取消"},
		{"HELP_BUTTON","帮助(&H)"},
		{"HELP_BUTTON_HEX","帮助"},
		{"CANT_READ","无法读取"},
		{"CANT_READ_STREAM","不能读取此流；格式未知。"},
		{"TRUE_CHOICE","真"},
		{"FALSE_CHOICE","假"},
		{"FLAT_BROWSER_BUTTON","fb"},
		{"ACL_SUBJECT_NAME","主题名"},
		{"ACL_PROTECTED_ATTR_NAME","保护的特性名"},
		{"ACL_PRIVILEGES","特权"},
		{"ADD_ENTRY_RIGHT","添加"},
		{"BROWSE_ENTRY_RIGHT","浏览"},
		{"DELETE_ENTRY_RIGHT","删除"},
		{"RENAME_ENTRY_RIGHT","重命名"},
		{"SUPERVISOR_RIGHT","主管"},
		{"ADD_SELF_ATTRIBUTE_RIGHT","自增"},
		{"COMPARE_ATTRIBUTE_RIGHT","比较"},
		{"READ_ATTRIBUTE_RIGHT","读"},
		{"WRITE_ATTRIBUTE_RIGHT","写"},
		{"INHERITANCE_RIGHT","继承"},
		{"NET_ADDRESS","NetAddress"},
		{"NET_ADDRESS_TYPE","NetAddress 类型"},
		{"NET_ADDRESS_BLOCKID","BlockID (3 字节)："},
		{"NET_ADDRESS_PUID","PUID (5 字节)："},
		{"NET_ADDRESS_IP","IP"},
		{"NET_ADDRESS_IPX","IPX"},
		{"NET_ADDRESS_IPX_NETWORK","网络 (4 字节)："},
		{"NET_ADDRESS_IPX_NODE","节点 (6 字节)："},
		{"NET_ADDRESS_IPX_SOCKET","套接字 (2 字节)："},
		{"NET_ADDRESS_OSI","OSI"},
		{"NET_ADDRESS_APPLETALK","AppleTalk"},
		{"NET_ADDRESS_SDLC","SDLC"},
		{"NET_ADDRESS_SDLC_CUA","CUA (2 字节)："},
		{"NET_ADDRESS_OTHER","type_"},
		{"NET_ADDRESS_ET","Ethernet/Tokenring"},
		{"NET_ADDRESS_ET_SAP","SAP (2 字节)："},
		{"NET_ADDRESS_UDP","UDP"},
		{"NET_ADDRESS_TCP","TCP"},
		{"NET_ADDRESS_TU_PORT","端口："},
		{"NET_ADDRESS_TU_ADDRESS","IP 地址："},
		{"ACL_DLG_SIZE",new Dimension( 300, 400 )},
		{"NET_ADDRESS_APPLETALK_BEGIN","网络开始于："},
		{"NET_ADDRESS_APPLETALK_END","网络结束于："},
		{"NET_ADDRESS_APPLETALK_H_TYPE","硬件类型："},
		{"NET_ADDRESS_APPLETALK_H_ADDR","硬件地址："},
		{"APPLETALK_HTYPE_THREE","类型 3"},
		{"APPLETALK_HTYPE_FOUR","类型 4"},
		{"APPLETALK_HTYPE_FIVE","类型 5"},
		{"APPLETALK_HTYPE_SIX","类型 6"},
		{"HEX_ADDRESS_LABEL","地址"},
		{"HEX_HEX_LABEL","十六进制"},
		{"HEX_ASCII_LABEL","Ascii"},
		{"HEX_DATA_SIZE","数据大小："},
		{"HEX_OFFSET_DEC","偏移值十进制："},
		{"HEX_OFFSET_HEX","偏移值十六进制："},
		{"HEX_MODE","方式："},
		{"EX_ED_NOTATION","..."},
		{"ATTR_BOUNDS_BEGIN","界限：["},
		{"ATTR_BOUNDS_END","]"},
		{"ATTR_BOUNDS_SEPARATOR",","},
		{"ATTR_BOUNDS_LOWER"," [下限 ="},
		{"ATTR_BOUNDS_UPPER","上限 ="},
		{"ATTR_BOUNDS_NONE","无上限"},
		{"CHAR_COUNT","字符数："},
		{"EXTENDED_CHAR",". . . "},
		{"EDITOR_SCOPE_DESCRIPTION","编辑器"},
		{"VALUE_OUT_OF_BOUNDS","编辑器值超出限度"},
		{"INVALID_SUBJECT_NAME","主题名不存在"},
		{"INVALID_DIST_NAME","判别名不存在"},
		{"INVALID_IP_ADDRESS","数值必须在 0 到 255 之间"},
		{"INVALID_PORT_ADDRESS","数值必须在 0 到 65535 之间"},
		{"COMPONENT_CREATION_EXCEPTION","编辑器含有无效的数据"},
		{"NO_PARENT_CONTAINER","无法获得父树枝"},
		{"CLASS_LOCATION_EXCEPTION","无法定位类文件"},
		{"INVALID_EDITOR_VALUE","编辑器含有无效的字符"},
		{"INVALID_EDITOR_RANGE","输入的范围必须在 {0} 到 {1} 之间。"},
		{"HEX_CANVAS_INSETS",new Insets( 10, 2, 5, 2 )},
		{"HEX_CANVAS_FONT_LARGE", new Font( "Monospaced", Font.PLAIN, 12 )},
		{"HEX_CANVAS_FONT_SMALL", new Font( "Monospaced", Font.PLAIN, 10 )},
		{"ROW_LAYOUT_H_GAP", new Integer( 5 )},
		{"IPX_V_GAP",  new Integer( 15 )},
		{"SDLC_V_GAP", new Integer( 15 )},
		{"ET_V_GAP", new Integer( 15 )},
		{"IP_V_GAP", new Integer( 15 )},
		{"APPLETALK_V_GAP", new Integer( 10 )},
		{"HEX_FONT_CUTOFF", new Integer( 1000 )},
		};
}
