/*
 * Names the XML root elements, element names and attribute names exchanged in console requests and
 * responses, plus an empty-string default.
 */
package com.novell.application.zenworks.services.webmanagement.common;

/*******************************************************************************
 * XMLConstants - Constants used while parsing/processing XML
 * ****************************************************************************
 */
public class XMLConstants
{
	// XML document type constants
	public static final String DOC_ZFS_REQUEST = "zfs-request";
	public static final String DOC_ZFS_RESPONSE = "zfs-response";

	// Locale attributes
	public static final String ATTR_LANGUAGE = "language";
	public static final String ATTR_COUNTRY = "country";
	public static final String ATTR_VARIANT = "variant";

	/**
	 * RequestHandler matches these command element names case-sensitively, while ELEM_PARAM and
	 * ELEM_VALUE are matched ignoring case; ATTR_PC must hold an integer, which help parses.
	 */
	public static final String ELEM_GET_ALL_COMMANDS = "get-all-commands";
	public static final String ELEM_INVOKE = "invoke";
	public static final String ELEM_HELP = "help";
	public static final String ELEM_COMMAND_DESC = "command-desc";
	public static final String ATTR_NAME = "name";
	public static final String ELEM_PARAM = "param";
	public static final String ATTR_PC = "paramCount";
	public static final String ATTR_LABEL = "label";
	public static final String ELEM_VALUE = "value";

	public static final String ELEM_STATUS = "status";

	public static final String EMPTY_STRING = "";
}
