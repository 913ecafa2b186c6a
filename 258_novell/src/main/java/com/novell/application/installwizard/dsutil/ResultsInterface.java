package com.novell.application.installwizard.dsutil;

/**
 * Used to track the error messages.
 */
public interface ResultsInterface
{
/**
 * Adds an error for the specified tree and file.
 */
public void addError(String sTreeName, String sFileName, String sError);

/**
 * Returns true if this tree and file has an error.
 */
public boolean hasError(String sTreeName, String sFileName);
}
