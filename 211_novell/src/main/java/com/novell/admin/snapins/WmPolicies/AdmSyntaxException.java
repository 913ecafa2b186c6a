/*
 * Reports a parse error as a Throwable, so catch (Exception) does not catch it; two constructors
 * prefix the tokenizer's line number.
 */
package com.novell.admin.snapins.WmPolicies;

public class AdmSyntaxException extends Throwable {
    public AdmSyntaxException(String msg) {
	super(msg);
    }
   
    public AdmSyntaxException(AdmTokenizer st, String msg) {
	super("Syntax error on line:"+st.lineno()+". "+msg);
    }

    public AdmSyntaxException(AdmTokenizer st) {
	super("Syntax error on line: "+st.lineno()+".  Unexpected "+
	      "token -->"+st.currentAdmToken()+"<--");
    }
}
