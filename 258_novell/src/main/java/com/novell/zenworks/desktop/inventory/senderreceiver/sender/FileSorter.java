/*
 * Collects the names of files in the EntPushDir directory that SenderFilenameFilter accepts and
 * walks them with a manual cursor. The constructor lists them unsorted. deleteOldFilesAndSort
 * lists them again with a time passed to the filter, sorts them and rewinds the cursor. Callers
 * loop with hasMoreElements, read with nextElement, then advance with closeElement.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.sender;

import com.novell.zenworks.desktop.inventory.senderreceiver.exception.SenderReceiverException;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverConstants;
import com.novell.zenworks.desktop.inventory.senderreceiver.global.SenderReceiverUtility;
import com.novell.zenworks.desktop.inventory.utility.QuickSortStringsVector;

import java.io.File;
import java.util.Enumeration;

/**
 * Unlike a usual Enumeration, nextElement does not advance; only closeElement moves to the next
 * name.
 */
public class FileSorter implements Enumeration, SenderReceiverConstants {
	/**
	 * Bare file names, not full paths, relative to EntPushDir.
	 */
	private String[] filesForCascading = null;

	/**
	 * Index of the current name, from 0 up to numberOfFiles.
	 */
	private int currentFile = 0;

	/**
	 * Bounds every access to filesForCascading; it stays 0 after a failed lookup, even while the
	 * array is still null.
	 */
	private int numberOfFiles = 0;
	
	
	/**
	 * Use this method to create an instance of the existing files in the
	 * directory
	 */
	public FileSorter() {
		String entPushDir = null;
		try {
			entPushDir = SenderReceiverUtility.getEntPushDir();
			
			File filesDir = new File(entPushDir);
			
			filesForCascading = filesDir
					.list(new SenderFilenameFilter());
			// list() returns null when the directory cannot be read
			if (filesForCascading == null) {
				filesForCascading = new String[0];
			}
			numberOfFiles = filesForCascading.length;

		} catch (SenderReceiverException exception) {
			// After this, numberOfFiles is 0, so hasMoreElements is false and the null array is
			// never indexed.
			exception.changeModuleType(2);
			SenderReceiverUtility.writeToErrorLog(exception);
			numberOfFiles = 0;
		}
	}

	/**
	 * Re-reads the files accepted by the filter for the given time and sorts
	 * their names.
	 * 
	 * @param eligibleTimeToWisp -
	 *            time passed to the file filter
	 */
	public void deleteOldFilesAndSort(long eligibleTimeToWisp) {
		// If the directory lookup throws, sorting is skipped and the previous list and cursor stay
		// unchanged.
		try {
			deleteOldFiles(eligibleTimeToWisp);
			sort();
		} catch (SenderReceiverException ex) {
			ex.changeModuleType(2);
			SenderReceiverUtility.writeToErrorLog(ex);
		}
	}

	private void deleteOldFiles(long eligibleTimeToWisp)
			throws SenderReceiverException {
		String entPushDir = SenderReceiverUtility.getEntPushDir();
		File filesDir = new File(entPushDir);
		filesForCascading = filesDir
				.list(new SenderFilenameFilter(eligibleTimeToWisp));
		// list() returns null when the directory cannot be read
		if (filesForCascading == null) {
			filesForCascading = new String[0];
		}
		numberOfFiles = filesForCascading.length;
		// The list was replaced, so the cursor starts again from the first name.
		currentFile = 0;
	}

	private void sort() {
		// Copies the names into the sortable vector and writes them back in the same slots, so the
		// count stays the same.
		QuickSortStringsVector vector = new QuickSortStringsVector();
		for (int index = 0; index < numberOfFiles; index++) {
			vector.addElement(filesForCascading[index]);
		}

		vector.sort();

		for (int index = 0; index < numberOfFiles; index++) {
			filesForCascading[index] = (String) vector.elementAt(index);
		}

		vector.removeAllElements();
		vector = null;
	}

	public boolean hasMoreElements() {
		return ((currentFile < numberOfFiles));
	}

	/**
	 * Returns the same name on every call until closeElement; returns null once the names are used
	 * up.
	 */
	public Object nextElement() {
		if (this.hasMoreElements()) {
			return filesForCascading[currentFile];
		} else
			return null;
	}

	public void closeElement() {
		// Has no upper bound check; past the end, hasMoreElements reports false.
		currentFile++;
	}

	public void reSet() {
		// Rewinds over the current list without reading the directory again.
		currentFile = 0;
	}
	
	public static void main( String args[] ){
		FileSorter fs = new FileSorter();
		while( fs.hasMoreElements() ){
			System.out.println( fs.nextElement() );
			fs.closeElement();
		}
		
		// Needs a numeric first argument. If it is missing, this throws
		// ArrayIndexOutOfBoundsException; if it is not a number, it throws NumberFormatException.
		fs.deleteOldFilesAndSort( Long.valueOf( args[0] ).longValue() );
		System.out.println( "after deleting and sorting" );
		
		while( fs.hasMoreElements() ){
			System.out.println( fs.nextElement() );
			fs.closeElement();
		}
	}
	
}
