/*
 * Supplies the zh_TW text for the computer-object snap-ins: the create dialog, the identification
 * page and the file-rights page. It also holds a few layout values. ListResourceBundle calls
 * getContents once to load the table and answers lookups from it afterwards. The last four entries
 * are not Strings: three are Integers and one is a Font, so those keys must be read with getObject
 * and cast to the right type.
 */
package com.novell.admin.ndssnapins.classes.computer;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Chosen by ResourceBundle.getBundle for the zh_TW locale. Any key missing here is sought in the
 * parent bundles of the locale chain before a MissingResourceException is thrown.
 */
public class ComputerResourceBundle_zh_TW extends ListResourceBundle
{

	/**
	 * Hands back the shared static table without copying it. Because the inherited lookup is built
	 * from this array only on first use, the rows must be complete at class initialisation.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Rows are {key, value} pairs with non-null String keys; a repeated key would let the later
	 * row win. INVALID_OWNER_DN and INVALID_SERVER_DN expect one argument for {0}. ADD_SELF,
	 * SELF_EXISTS and both INVALID_*_DN values contain a \n, which splits the message over two
	 * lines wherever the displaying component honours line breaks. CRT_SNAPIN_MNEMONIC is the
	 * single ASCII letter C, while other labels embed an &-letter marker instead. The Integer and
	 * Font values are created once, when the class initialises, and every lookup returns those
	 * same objects. The Font uses the logical family Dialog, bold, at size 12. Calling getString
	 * on RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT, DESCRIPTION_HEIGHT or DIALOG_FONT throws
	 * ClassCastException, since those values are not Strings.
	 */
	static final private Object[][] contents = 
	{
		/* General */
		{"CANCEL", "\u53D6\u6D88"},
		{"CLOSE", "\u95DC\u9589"},		
		{"CREATE", "\u5EFA\u7ACB"},		
		{"ERROR", "\u932F\u8AA4"},
		{"DEFINE_ADDITIONAL_P", "\u5B9A\u7FA9\u984D\u5916\u7684\u5167\u5BB9"},
		{"HELP", "\u8AAA\u660E"},
		{"OK", "\u78BA\u5B9A"},
		{"EDIT", "\u7DE8\u8F2F"},
		{"DELETE", "\u522A\u9664"},
		{"ADD", "\u65B0\u589E"},
		{"INFORMATION", "\u8CC7\u8A0A"},
		{"OP_SUCCESS", "\u64CD\u4F5C\u6210\u529F\u3002"},
		{"DATA_NOT_SAVED", "\u67D0\u4E9B\u8CC7\u6599\u53EF\u80FD\u6C92\u6709\u6B63\u78BA\u5132\u5B58\u3002"},
		{"LOGIN_FAILED", "\u767B\u5165\u5931\u6557"},			

		/* Create Snapin */
		{"CRT_SNAPIN_LABEL", "\u96FB\u8166"},
		{"CRT_SNAPIN_TOOLTIP", "\u5EFA\u7ACB\u96FB\u8166"},
		{"CRT_SNAPIN_NAME", "\u5EFA\u7ACB\u96FB\u8166"},
		{"CRT_SNAPIN_DESC", "\u5EFA\u7ACB\u96FB\u8166"},
		{"CRT_SNAPIN_MNEMONIC", "C"},
		{"CRT_SNAPIN_RIGHTS", "\u7121\u6CD5\u5EFA\u7ACB\u7269\u4EF6\u3002\u60A8\u5FC5\u9808\u6709\u300C\u65B0\u589E\u300D\u6B0A\u9650\u624D\u80FD\u5EFA\u7ACB\u7269\u4EF6\u3002"},

		/* Create Computer Dialog */
		{"CREATE_COMPUTER_TITLE", "\u65B0\u96FB\u8166"},
		{"COMPUTER_NAME", "\u96FB\u8166\u540D\u7A31\uFF1A"},
		{"CREATE_ANOTHER_COMPUTER", "\u5EFA\u7ACB\u5176\u4ED6\u96FB\u8166"},
		{"INVALID_CON_FOR_COMPUTER", "\u96FB\u8166\u7269\u4EF6\u53EA\u80FD\u5EFA\u7ACB\u65BC\u7D44\u7E54\u5BB9\u5668\u6216\u662F\u7D44\u7E54\u55AE\u4F4D\u5BB9\u5668\u5167\u3002"},
		{"CRT_COMPUTER_FAIL", "\u5EFA\u7ACB\u96FB\u8166\u7269\u4EF6\u5931\u6557\u3002"},
		{"CRT_COMPUTER_DLG_FAIL", "\u61C9\u7528\u7A0B\u5F0F\u7121\u6CD5\u555F\u52D5\u300C\u65B0\u96FB\u8166\u300D\u5C0D\u8A71\u65B9\u584A\u3002"},
		{"CREATE_COMPUTER_HELP", "\u5EFA\u7ACB\u96FB\u8166\u8AAA\u660E"},
		{"CREATE_NSOBJ_VETOED", "\u7269\u4EF6\u4E4B\u5EFA\u7ACB\u88AB\u5426\u6C7A\u3002"},
		{"CREATE_COMP_FAILED", "\u5EFA\u7ACB\u914D\u4EF6\u503C\u5931\u6557\u3002"},
		
		/* Error message */
		{"OBJ_ALREADY_EXISTS", "\u4EE5\u6B64\u70BA\u540D\u7A31\u7684\u7269\u4EF6\u5DF2\u7D93\u5B58\u5728\u3002\u8ACB\u8F38\u5165\u4E00\u500B\u4E0D\u540C\u7684\u540D\u7A31\u3002"},
		
		/* ID page */
		{"DESCRIPTION", "\u63CF\u8FF0(&D)\uFF1A"},		
		{"OTHER_NAME", "\u5176\u4ED6\u540D\u7A31(&O)\uFF1A"},
		{"OWNER", "\u64C1\u6709\u8005(&W)\uFF1A"},
		{"LOCATION", "\u4F4D\u7F6E(&L)\uFF1A"},
		{"DEPARTMENT", "\u90E8\u9580(&E)\uFF1A"},
		{"ORGANIZATION", "\u7D44\u7E54(&R)\uFF1A"},	
		{"SERIAL_NUMBER", "\u5E8F\u865F(&S)\uFF1A"},
		{"SERVER", "\u4F3A\u670D\u5668(&V)\uFF1A"},
		{"ID_PAGE_TAB", "\u4E00\u822C"},
		{"ID_PAGE_MENU", "\u8B58\u5225\u8CC7\u6599"},
		{"ID_PAGE_NAME", "\u96FB\u8166\u8B58\u5225\u8CC7\u6599\u9801"},
		{"ID_PAGE_DESCRIPTION", "\u986F\u793A\u96FB\u8166\u7684\u63CF\u8FF0\u53CA\u5176\u4ED6\u8B58\u5225\u8CC7\u6599"},
		{"ADD_SELF", "\u60A8\u50C5\u6709\u6B0A\u6DFB\u52A0\u81EA\u5DF1\u7684\u4F7F\u7528\u8005\u7269\u4EF6\u3002\n\u60A8\u662F\u5426\u8981\u5C07\u81EA\u5DF1\u52A0\u5165\u6E05\u55AE\uFF1F"},		
		{"SELF_EXISTS", "\u60A8\u50C5\u6709\u6B0A\u6DFB\u52A0\u81EA\u5DF1\u7684\u4F7F\u7528\u8005\u7269\u4EF6\u3002\n\u60A8\u7684\u4F7F\u7528\u8005\u7269\u4EF6\u5728\u6E05\u55AE\u4E2D\u5DF2\u7D93\u5B58\u5728\u3002"},		
		{"INVALID_OWNER_DN", "{0} \u4E0D\u662F\u6709\u6548\u7684\u300C\u64C1\u6709\u8005\u300D\u9805\u76EE\u3002\n\u7269\u4EF6\u4E0D\u5B58\u5728\u6216\u4E0D\u662F\u300C\u4F7F\u7528\u8005\u300D\u985E\u578B\u3002"},
		{"INVALID_SERVER_DN", "{0} \u4E0D\u662F\u4E00\u500B\u6709\u6548\u7684\u4F3A\u670D\u5668\u9805\u76EE\u3002\n\u6B64\u7269\u4EF6\u4E0D\u5B58\u5728\uFF0C\u4E5F\u4E0D\u662F\u300CNCP \u4F3A\u670D\u5668\u300D\u3002"},
		
		/* Rights page */
		{"VOLUMES", "\u5377\u518A"},
		{"FIND", "\u5C0B\u627E"},		
		{"SHOW", "\u986F\u793A"},
		{"HIDE", "\u96B1\u85CF"},
		
		{"FILES_AND_DIR", "\u6A94\u6848\u8207\u76EE\u9304"},
		{"TYPE", "\u985E\u578B"},
		{"VOLUME_NAME", "\u5377\u518A\u540D\u7A31"},
		{"FILE_OR_DIR", "\u6A94\u6848\u6216\u76EE\u9304\u540D\u7A31"},		
		{"PATH", "\u8DEF\u5F91"},
		{"RIGHTS", "\u6B0A\u9650"},
		{"SUPERVISOR", "\u76E3\u7763\u8005"},
		{"FILE_SCAN", "\u6A94\u6848\u6383\u63CF"},		
		{"READ", "\u8B80\u53D6"},
		{"ERASE", "\u53BB\u9664"},
		{"ACCESS_CONTROL", "\u5B58\u53D6\u63A7\u5236"},		
		{"WRITE", "\u5BEB\u5165"},
		{"MODIFY", "\u4FEE\u6539"},
		{"EFFECTIVE_RIGHTS", "\u6709\u6548\u6B0A\u9650"},
		
		{"RIGHTS_PAGE_TAB", "\u6A94\u6848\u6B0A\u9650"},
		{"RIGHTS_PAGE_MENU", "\u6A94\u6848\u6B0A\u9650"},
		{"RIGHTS_PAGE_NAME", "\u96FB\u8166\u6B0A\u9650\u9801"},
		{"RIGHTS_PAGE_DESCRIPTION", "\u986F\u793A\u96FB\u8166\u7684\u6B0A\u9650"},
		
		{"RIGHT_PANEL_WIDTH", new Integer (350)},
		{"RIGHT_PANEL_HEIGHT", new Integer (20)},
		{"DESCRIPTION_HEIGHT", new Integer (50)},
		{"DIALOG_FONT", new Font ("Dialog", Font.BOLD, 12)}
						
	};

}
