/*
 * Turns a short dotted name typed by the user into a full NDS-style name with typed parts. A
 * single part is completed with the current context read from the server profile. Two parts become
 * a CN and O pair. Any other count is returned unchanged.
 */
package com.novell.nfs.nfsadmin;

import com.novell.nfs.nfsadmin.edit.ServerProfile;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;

import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class NDSContext implements ResourcesIfc{

	/** Name of our localized resource bundle. The value of this string will
	  * be the fully-qualified package name - for example,
	  * com.novell.nfs.nfsadmin.NFSResources  */
	private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.NFSResources";
	public static String getNDSContext(String ParamContext) throws ServerProfileException ,PermanentSocketException, NFSAdminException{
		ResourceBundle.getBundle( RESOURCES_BUNDLE);
		StringBuffer Context = new StringBuffer();
		// Example: "jdoe" gives one token and yields ".CN=jdoe." followed by the profile's current
		// context, while "jdoe.acme" gives two tokens and yields ".CN=jdoe.O=acme".
		StringTokenizer ctok = new StringTokenizer(ParamContext, ".");
		int NumContextTokens = ctok.countTokens();
		if(NumContextTokens == 1){
			ServerProfile tmpServParm = new ServerProfile();
			// Loads the profile from the server before CurrentContext is read; its exceptions
			// propagate to the caller.
			tmpServParm.getServerParameters();
				Context.append(".CN=" + ctok.nextToken() +"." +tmpServParm.CurrentContext);
		}else if(NumContextTokens == 2){
			String Con = ctok.nextToken();
			// A first token already starting with CN is kept as typed, so "CN=jdoe.acme" gives
			// ".CN=jdoe.O=acme".
			if(Con.startsWith("CN")){
				Context.append("." + Con);
			}else {
				Context.append(".CN=" + Con);
			}
			Con = ctok.nextToken();
			if(Con.startsWith("O")){
				Context.append("." + Con);
			}else {
				Context.append(".O=" + Con);
			}
		}else {
			// Empty input (zero tokens) and names of three or more parts come back exactly as
			// given.
			return ParamContext;
		}
		return Context.toString();
	}
}
