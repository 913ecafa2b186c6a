/*
 * Extends Authenticator and MediaChecker with operations for browsing a path-based store. These
 * cover listing, appending and removing entries, finding types and containers, qualifying paths,
 * validating media and authentication, and creating directories. getPath and setPath repeat
 * Authenticator's signatures, so an implementation supplies each once.
 */
package com.novell.application.install;

import java.util.Enumeration;

public interface Browsable extends Authenticator, MediaChecker {
	public void initialize() throws InstallException;
	
	public String getPath();
	public void   setPath(String path);
	
	public String getType(String path) throws InstallException;
	
	public String[] parse() throws InstallException;
	
	public Enumeration list() throws InstallException;
	public void append(String s) throws InstallException;
	public void remove() throws InstallException;
	
	public boolean qualify(String path) throws InstallException;
	public String  getQualifierDescription();
	public String  getQualifierDescription(String path);
	
	public boolean isContainer(String s) throws InstallException;
	public boolean isAuthenticatable() throws InstallException;
	
	public boolean validate(boolean media, boolean authentication) throws InstallException;
	public boolean validateMedia(boolean buildesk) throws InstallException;
	public boolean validateAuthentication(boolean all) throws InstallException; 
	
	public void createDirectory(String dirName) throws InstallException;
	public String getNearestUserContainer() throws InstallException;
	public boolean isAuthenticated() throws InstallException;
	
	public String[] getPreviousPaths();
}
