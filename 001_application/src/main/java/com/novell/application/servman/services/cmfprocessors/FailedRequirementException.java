package com.novell.application.servman.services.cmfprocessors;

/**
 * Thrown when a requirement of a component is not met; the message names the requirement
 * (a volume, "RAM", "PRODUCTS.DAT", a set parameter...).
 */
public class FailedRequirementException extends Exception
{
	public FailedRequirementException(String requirement)
	{
		super(requirement);
	}
}
