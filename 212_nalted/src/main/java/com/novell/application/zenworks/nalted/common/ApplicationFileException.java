/*
 * Checked exception with no fields or constructors of its own.
 */
package com.novell.application.zenworks.nalted.common;

public class ApplicationFileException extends Exception
{
}
