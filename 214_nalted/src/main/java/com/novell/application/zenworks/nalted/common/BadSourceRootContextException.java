package com.novell.application.zenworks.nalted.common;

/**
 * Thrown when an application object, or one linked to it, does not lie under the source root
 * context of the distribution, so its partial DN cannot be worked out.
 */
public class BadSourceRootContextException extends Exception
{
	public BadSourceRootContextException(String message)
	{
		super(message);
	}
}
