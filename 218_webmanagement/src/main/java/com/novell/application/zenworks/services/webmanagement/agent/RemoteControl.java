/*
 * Calls a remote-control object implements to describe its commands; MethodCache leaves these
 * method names out of the commands it lists.
 */
package com.novell.application.zenworks.services.webmanagement.agent;

import java.util.Locale;

public interface RemoteControl {

    public void setLocale(Locale locale);
    
    public String getMethodLabel(String methodName);
    
    public String getMethodHelp(String methodName, int ordinal);
    
    public String[] getParamLabels(String methodName, int ordinal);
    
    public String[] getParamValues(String methodName, int ordinal, int position);
    
    public boolean getModified();
}//RemoteControl
