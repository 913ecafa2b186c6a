package com.novell.admin.ndssnapins.classes.organizationunit;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Russian resource bundle for the Organization Unit create snap-in.
 *
 */

public class OrganizationUnitResourceBundle_ru extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this once, on the first lookup, and caches the pairs. Every key and
     * value must be non-null, or that first lookup throws NullPointerException. If a key is
     * repeated, only one of its values is kept. A key missing here is looked up in the parent
     * bundle. If no bundle in the chain has it, a MissingResourceException is thrown.
     */
    public Object[][] getContents()
    { 
        return contents;
    }
    
    /**
     * Keys must match the other locale bundles of this snap-in exactly, since callers look them up
     * by key. Values are mostly Strings, but DIALOG_FONT holds a Font. Callers must read that
     * entry with getObject, because getString would throw ClassCastException. The '&' in
     * CRT_SNAPIN_LABEL is kept as part of the text. Its mnemonic comes separately from
     * CRT_SNAPIN_MNEMONIC, so changing one may need the other changed too.
     */
    private static final Object[][] contents = 
    {
    	/*
    	 * Error messages
    	 */
    	/**
    	 * OP_SUCCESS message for the OU Create Action Window
    	 */
    	{"OP_SUCCESS", "\u041e\u043f\u0435\u0440\u0430\u0446\u0438\u044f \u0443\u0441\u043f\u0435\u0448\u043d\u0430."},
		
		/**
    	 * LOGIN_FAILED message for the OU Create Action Window
    	 */
    	{"LOGIN_FAILED","\u0421\u0431\u043e\u0439 \u043f\u0440\u0438 \u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u0438"},
		
		/**
    	 * CREATE_NSOBJ_VETOED message for the OU Create Action Window
    	 */
    	{"CREATE_NSOBJ_VETOED","\u0421\u043e\u0437\u0434\u0430\u043d\u0438\u0435 \u043e\u0431\u044a\u0435\u043a\u0442\u0430 \u0431\u044b\u043b\u043e \u0437\u0430\u043f\u0440\u0435\u0449\u0435\u043d\u043e."},
		
		/**
    	 * CRT_OU_FAIL message for the OU Create Action Window
    	 */
    	{"CRT_OU_FAIL","\u0421\u0431\u043e\u0439 \u043f\u0440\u0438 \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u0438 \u043e\u0431\u044a\u0435\u043a\u0442\u0430 '\u041f\u043e\u0434\u0440\u0430\u0437\u0434\u0435\u043b\u0435\u043d\u0438\u0435'."},
		
		/**
    	 * Missing add rights message for the OU Create Action Window
    	 */
    	{"CRT_SNAPIN_RIGHTS","\u041d\u0435\u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e \u0441\u043e\u0437\u0434\u0430\u0442\u044c \u043e\u0431\u044a\u0435\u043a\u0442. \u0412\u044b \u0434\u043e\u043b\u0436\u043d\u044b \u0438\u043c\u0435\u0442\u044c \u043f\u0440\u0430\u0432\u0430 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u0434\u043b\u044f \u0441\u043e\u0437\u0434\u0430\u043d\u0438\u044f \u043e\u0431\u044a\u0435\u043a\u0442\u0430."},
		
		/**
    	 * Wrong container type message for the OU Create Action Window
    	 */
    	{"WRONG_OU_CONTAINER","\u041e\u0431\u044a\u0435\u043a\u0442 '\u041f\u043e\u0434\u0440\u0430\u0437\u0434\u0435\u043b\u0435\u043d\u0438\u0435' \u043c\u043e\u0436\u0435\u0442 \u0431\u044b\u0442\u044c \u0441\u043e\u0437\u0434\u0430\u043d \u0442\u043e\u043b\u044c\u043a\u043e \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440\u0430\u0445 '\u041e\u0440\u0433\u0430\u043d\u0438\u0437\u0430\u0446\u0438\u044f' \u0438\u043b\u0438 '\u041f\u043e\u0434\u0440\u0430\u0437\u0434\u0435\u043b\u0435\u043d\u0438\u0435'."},
    	
		/**
    	 * Object already exists message for the OU Create Action Window
    	 */
    	{"OBJ_ALREADY_EXISTS", "\u041e\u0431\u044a\u0435\u043a\u0442 \u0441 \u044d\u0442\u0438\u043c \u0438\u043c\u0435\u043d\u0435\u043c \u0443\u0436\u0435 \u0441\u0443\u0449\u0435\u0441\u0442\u0432\u0443\u0435\u0442. \u0423\u043a\u0430\u0436\u0438\u0442\u0435 \u0434\u0440\u0443\u0433\u043e\u0435 \u0438\u043c\u044f."},

		/*
		 * Display names
		 */

		/**
    	 * Snapin Name for the OU Create Action Window
    	 */
		{"CRT_SNAPIN_NAME", "\u0421\u043e\u0437\u0434\u0430\u043d\u0438\u0435 \u043e\u0431\u044a\u0435\u043a\u0442\u0430 '\u041f\u043e\u0434\u0440\u0430\u0437\u0434\u0435\u043b\u0435\u043d\u0438\u0435' (OU)"},

		/**
    	 * Snapin Description for the OU Create Action Window
    	 */
		{"CRT_SNAPIN_DESC", "\u0421\u043e\u0437\u0434\u0430\u043d\u0438\u0435 \u043e\u0431\u044a\u0435\u043a\u0442\u0430 '\u041f\u043e\u0434\u0440\u0430\u0437\u0434\u0435\u043b\u0435\u043d\u0438\u0435'"},
		
		/**
    	 * Snapin Label for the Action Menu for the OU Create Action Window
    	 */
		{"CRT_SNAPIN_LABEL", "\u041f\u043e\u0434\u0440\u0430&\u0437\u0434\u0435\u043b\u0435\u043d\u0438\u0435..."},
		
		/**
    	 * Snapin Tooltip for the Action Menu for the OU Create Action Window
    	 */
		{"CRT_SNAPIN_TOOLTIP", "\u041d\u043e\u0432\u044b\u0439 \u043e\u0431\u044a\u0435\u043a\u0442 \u041f\u043e\u0434\u0440\u0430\u0437\u0434\u0435\u043b\u0435\u043d\u0438\u0435"},

    	/**
    	 * Snapin Mnemonic for the Action Menu for the OU Create Action Window
    	 */
		{"CRT_SNAPIN_MNEMONIC", "z"},

		/*
		 * UI Related Strings
		 */
		 /**
    	 * Title of the OU Create Action Window
    	 */
		{"CREATE_OU_TITLE", "\u041d\u043e\u0432\u044b\u0439 \u043e\u0431\u044a\u0435\u043a\u0442 \u041f\u043e\u0434\u0440\u0430\u0437\u0434\u0435\u043b\u0435\u043d\u0438\u0435"},
		
		/**
    	 * Define additional properties option for the OU Create Action Window
    	 */
		{"DEFINE_ADDITIONAL_P", "\u0417\u0430\u0434\u0430\u0442\u044c \u0434\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0435 \u0441\u0432\u043e\u0439\u0441\u0442\u0432\u0430" },
		
		/**
    	 * Create another OU option for the OU Create Action Window
    	 */
		{"CREATE_ANOTHER_OU", "\u0421\u043e\u0437\u0434\u0430\u0442\u044c \u0435\u0449\u0435 \u043e\u0434\u0438\u043d \u043e\u0431\u044a\u0435\u043a\u0442 \u041f\u043e\u0434\u0440\u0430\u0437\u0434\u0435\u043b\u0435\u043d\u0438\u0435"},
		
		/**
    	 * Create button for the OU Create Action Window
    	 */
		{"CREATE", "\u0421\u043e\u0437\u0434\u0430\u043d\u0438\u0435" },
		
		/**
    	 * Cancel button for the OU Create Action Window
    	 */
        { "CANCEL", "\u041e\u0442\u043c\u0435\u043d\u0430"},
		
		/**
    	 * Help button for the OU Create Action Window
    	 */
        { "HELP", "\u0421\u043f\u0440\u0430\u0432\u043a\u0430" },
		
		/**
    	 * OK button for the OU Create Action Window
    	 */
        { "OK", "OK"},
		
		/**
    	 * Close button for the OU Create Action Window
    	 */
        { "CLOSE", "\u0417\u0430\u043a\u0440\u044b\u0442\u044c" },
		
		/**
    	 * OU name label for the OU Create Action Window
    	 */
		{"OU_NAME", "\u0418\u043c\u044f \u043e\u0431\u044a\u0435\u043a\u0442\u0430 '\u041f\u043e\u0434\u0440\u0430\u0437\u0434\u0435\u043b\u0435\u043d\u0438\u0435':"},
		
		/**
    	 * New OU text for the OU Create Action Window
    	 */
		{"NEW_OU", "\u041d\u043e\u0432\u044b\u0439 \u043e\u0431\u044a\u0435\u043a\u0442 \u041f\u043e\u0434\u0440\u0430\u0437\u0434\u0435\u043b\u0435\u043d\u0438\u0435"},
		
		/**
    	 * Dialog font for the OU Create Action Window
    	 */
		{"DIALOG_FONT", new Font("Dialog", 1, 12) },
		
		/**
    	 * HELP for the OU Create Action Window
    	 */
		{"CREATE_OU_HELP", "\u0421\u043f\u0440\u0430\u0432\u043a\u0430 \u043f\u043e \u043d\u043e\u0432\u043e\u043c\u0443 \u043e\u0431\u044a\u0435\u043a\u0442\u0443 \u041f\u043e\u0434\u0440\u0430\u0437\u0434\u0435\u043b\u0435\u043d\u0438\u0435" }
	};

}
