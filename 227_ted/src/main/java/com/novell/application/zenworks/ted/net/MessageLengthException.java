package com.novell.application.zenworks.ted.net;

/**
 * This exception is raised when a message exceeds the maximum allowed size for
 * our UDP connection
 * 
 */
public class MessageLengthException extends Exception
{
}
