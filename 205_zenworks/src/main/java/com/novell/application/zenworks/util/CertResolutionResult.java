package com.novell.application.zenworks.util;

/**
 * Outcome of XMLRPCSecurityUtil.handleWebCertResolution: status 0 = certificate in place,
 * 1 = show the page named by template, 2 = error (message), 3 = cancelled.
 */
public class CertResolutionResult
{
	public int status = 0;
	public String message = null;
	public String template = null;
}
