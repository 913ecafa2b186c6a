/*
 * Supplies error and message texts, found by key through ResourceBundle under this class's full
 * name. The popup menu uses the NFSAdmin-Message key for its error box titles.
 */
package com.novell.nfs.nfsadmin;

import java.util.ListResourceBundle;

public class NFSErrMessages extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}
	/**
	 * Each row is a key and its text; a \n in a text breaks the line in the dialog that shows it.
	 */
	private static final Object[][] contents =
		{

			{"INVALID_PARAMETERS_FAILURE","Operation Failed\nInvalid-Parameters"},
			{"DATABASE_OPEN_FAILURE","Error in Opening the DataBase"},
			{"DATABASE_WRITE_FAILURE","Error in Writing to the DataBase"},
			{"GENERAL_FAILURE","General Failure"},
			{"MEMORY_FAILURE","Memory Failure"},
			{"Server-Timeout","Server Timed-out, Please Login Again"},
			{"NIS-Timeout","The Operation requested timed out.\n Make sure that NIS Server is running  \n  and try the request again."},
			{"NFSAdmin-Message","NFSAdmin"},
			{"NFSAdmin","NFSAdmin"},
			{"WAIT-String","Please Wait"},
			{"IO-Exception","Error in I/O"}
	};

}
