package com.novell.zenworks.desktop.inventory.senderreceiver.receiver;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.utility.QuickSortStringsVector;

import java.io.File;
import java.util.Enumeration;

/**
 * This class takes care of sorting the files in the zip directory.
 */

public class ReceiverFileSorter implements Enumeration, SenderReceiverConstants {
	/**
	 * String array that holds the names of all the files in the directory that
	 * contain the cascading extension ( .zip )
	 */
	private String[] filesForCascading = null;

	/**
	 * This is the index of the next file to be processed. All the files before
	 * currentFile have been processed.
	 */
	private int currentFile = 0;

	/**
	 * This holds the number of files that are present in the zip directory
	 * (that are available for cascading);
	 */
	private int numberOfFiles = 0;

	/**
	 * Constructor which initializes the filesForCascading array with files in
	 * the zip directory
	 */
	public ReceiverFileSorter() {
		// If the zip directory cannot be resolved, the error is logged and the enumeration is
		// empty.
		try {
			String zipDir = SenderReceiverUtility.getZipDir();
			filesForCascading = new File(zipDir)
					.list(new ReceiverFilenameFilter());
			if (filesForCascading == null)
				filesForCascading = new String[0];
			numberOfFiles = filesForCascading.length;
			sort();
		} catch (SenderReceiverException ze) {
			ze.changeModuleType(3);
			SenderReceiverUtility.writeToErrorLog(ze);
			numberOfFiles = 0;
		}

	}

	/**
	 * This private method sorts the file names in the filesForCascading array.
	 */
	private void sort() {
		// The names are copied out, ordered by QuickSortStringsVector, and written back into the
		// same array, so the enumeration follows that order.
		QuickSortStringsVector files = new QuickSortStringsVector();
		for (int i = 0; i < numberOfFiles; i++) {
			files.addElement(filesForCascading[i]);
		}

		files.sort();

		for (int i = 0; i < numberOfFiles; i++) {
			filesForCascading[i] = (String) files.elementAt(i);
		}

		files.removeAllElements();
		files = null;

	}

	/*
	 * Implementation of Enumeration Interface.
	 */

	/**
	 * This method indicates whether we have already provided or filtered-out all
	 * the files in our list
	 * 
	 * @return boolean indicating files remaining
	 */
	public boolean hasMoreElements() {
		return (currentFile < numberOfFiles);
	}

	/**
	 * This method returns the next entry in our array of files in the zip
	 * directory to be cascaded or a null if we are done
	 * 
	 * @return Object that represents the filename or null if none remain
	 */
	public Object nextElement() {
		// This does not advance. The same name is returned until closeElement is called.
		if (hasMoreElements())
			return filesForCascading[currentFile];
		else
			return null;
	}

	/**
	 * Call this after handling each element. Otherwise hasMoreElements never turns false and a
	 * loop like main's never ends.
	 */
	public void closeElement() {
		currentFile++;
	}

	/**
	 * Restarts at the first name without listing the directory again, so files added since
	 * construction are not seen.
	 */
	public void reSet() {
		currentFile = 0;
	}

	public static void main(String argv[]) {
		ReceiverFileSorter sorter = new ReceiverFileSorter();
		while (sorter.hasMoreElements()) {
			System.out.println(sorter.nextElement());
			sorter.closeElement();
		}
	}
}
