package com.novell.application.zenworks.ted.net;

/**
 * This exception is raised when a message is not of the expected type
 * 
 */
public class MessageTypeException extends Exception
{
}
