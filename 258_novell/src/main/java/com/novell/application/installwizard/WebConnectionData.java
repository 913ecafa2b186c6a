package com.novell.application.installwizard;

/**
 * This class stores all data gathered by the GUI
 */
public class WebConnectionData
{
	//connection information
	private String csAddress = new String();
	/**
	 * The default port 443 matches SSL being on by default.
	 */
	private String csPort = new String("443");
	private boolean ssl = true;
	private String csUser = new String();
	private char[] csPassword;
	private String protocol;
	private boolean isCertificateAuthorityInstall;
	private boolean isWebCompoenentInstall;

	//error handling
	private String errorMessage = new String();
	private boolean pauseOnError = false;

	/**
	 * Returns true if the Web Components were selected.
	 */
	public boolean isWebCompoenentInstall()
	{
		return isWebCompoenentInstall;
	}

	public void setWebCompoenentInstall(boolean isWebCompoenentInstall)
	{
		this.isWebCompoenentInstall = isWebCompoenentInstall;
	}

	/**
	 * Returns true if Certificate Authority was selected.
	 */
	public boolean isCertificateAuthorityInstall()
	{
		return isCertificateAuthorityInstall;
	}

	public void setCertificateAuthorityInstall(boolean isCertificateAuthorityInstall)
	{
		this.isCertificateAuthorityInstall = isCertificateAuthorityInstall;
	}

	/**
	 * Returns the protocol to connect to the server.
	 */
	public String getProtocol()
	{
		return protocol;
	}

	public void setProtocol(String protocol)
	{
		this.protocol = protocol;
	}
	/**
	 * Returns the address of the server.
	 */
	public String getCsAddress()
	{
		return csAddress;
	}

	/**
	 * Returns the port where the server is listening
	 */
	public String getCsPort()
	{
		return csPort;
	}

	/**
	 * Returns if the SSL option is set or not
	 */
	public boolean getSSL()
	{
		return ssl;
	}

	/**
	 * Returns the user name
	 */
	public String getCsUser()
	{
		return csUser;
	}

	/**
	 * Returns the password
	 */
	public char[] getCsPassword()
	{
		// Returns the stored array itself, not a copy, so changes made through it affect this
		// object.
		return csPassword;
	}

	/**
	 * Sets the address of the server.
	 */
	public void setCsAddress(String csAddress)
	{
		this.csAddress = csAddress;
	}

	/**
	 * Sets the port where the server is listening
	 */
	public void setCsPort(String infoCsPort)
	{
		csPort = infoCsPort;
	}

	/**
	 * Sets the user name
	 */
	public void setCsUser(String infoCsUser)
	{
		csUser = infoCsUser;
	}

	/**
	 * Sets the password
	 */
	public void setCsPassword(char[] infoCsPassword)
	{
		// Keeps a reference to the caller's array rather than copying it.
		csPassword = infoCsPassword;
	}

	/**
	 * Sets if this is SSL connection option or not
	 */
	public void setSSL(boolean nativeSsl)
	{
		ssl = nativeSsl;
	}

	public void setErrorMessge(String infoErrorMessage)
	{
		// Later messages are appended after a blank line. For example, "A" and then "B" gives
		// "A\n\nB".
		if(errorMessage.length() != 0)
			errorMessage += "\n\n" +infoErrorMessage;
		else
			errorMessage = infoErrorMessage;
	}

	public boolean pauseOnError()
	{
		return pauseOnError;
	}

	public void setPauseOnError( boolean pauseOnError)
	{
		this.pauseOnError = pauseOnError;
	}

	/**
	 * Builds the summary as a header and a blank line, then indented address, port, SSL and user
	 * lines. SSL prints as "true" or "false". The password, protocol and pause setting are never
	 * included.
	 */
	public String getSummary()
	{
	    String summary = new String();

	    String tempSummary = Res.getString("CS_INFO");
	    summary = tempSummary + Res.getString("NEWLINE");

	    tempSummary = summary;
	    tempSummary = tempSummary + Res.getString("NEWLINE");
	    summary = tempSummary;

	    tempSummary = summary;
	    tempSummary = tempSummary +  Res.getString("INDENT") + Res.getString("CS_ADDRESS_INFO");
	    summary = tempSummary;

	    tempSummary = summary;
	    tempSummary = tempSummary + getCsAddress();
	    summary = tempSummary;

	    tempSummary = summary;
	    tempSummary = tempSummary + Res.getString("NEWLINE");
	    summary = tempSummary;

	    tempSummary = summary;
	    tempSummary = tempSummary +  Res.getString("INDENT") + Res.getString("CS_PORT_INFO");
	    summary = tempSummary;

	    tempSummary = summary;
	    tempSummary = tempSummary + getCsPort();
	    summary = tempSummary;

	    tempSummary = summary;
	    tempSummary = tempSummary + Res.getString("NEWLINE");
	    summary = tempSummary;

	    tempSummary = summary;
	    tempSummary = tempSummary +  Res.getString("INDENT") + Res.getString("CS_SSL_INFO");
	    summary = tempSummary;

	    tempSummary = summary;
        tempSummary = tempSummary + getSSL();
	    summary = tempSummary;

	    tempSummary = summary;
	    tempSummary = tempSummary + Res.getString("NEWLINE");
	    summary = tempSummary;

	    tempSummary = summary;
	    tempSummary = tempSummary +  Res.getString("INDENT") + Res.getString("CS_USERNAME_INFO");
	    summary = tempSummary;

	    tempSummary = summary;
	    tempSummary = tempSummary + getCsUser();
	    summary = tempSummary;

	    tempSummary = summary;
	    tempSummary = tempSummary + Res.getString("NEWLINE");
	    summary = tempSummary;

		// Each selected component adds one indented line, the web component first and then the
		// certificate authority.
		if(isWebCompoenentInstall())
		{
		    tempSummary = summary;
		    tempSummary = tempSummary +  Res.getString("INDENT") + Res.getString("INSTALL_EMFRAME");
		    summary = tempSummary;

			tempSummary = summary;
			tempSummary = tempSummary + Res.getString("NEWLINE");
			summary = tempSummary;

		}

		if(isCertificateAuthorityInstall())
		{
		    tempSummary = summary;
		    tempSummary = tempSummary +  Res.getString("INDENT") + Res.getString("INSTALL_RCONX");
		    summary = tempSummary;

			tempSummary = summary;
			tempSummary = tempSummary + Res.getString("NEWLINE");
			summary = tempSummary;

		}


		return summary;
	}

}
