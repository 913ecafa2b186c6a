/*
 * Plain holder for one discovered method: its display name, the name of its configuration
 * directory, and its description text. Each setter stores a new String copy of its argument, so a
 * null argument throws NullPointerException; fields never set stay null.
 */
package com.novell.application.security.install.nmas;

class SASLMethodInfo
{
	String methodName;
	String methodConfigLoc;
	String descriptionLoc;

    public void setMethodName(String methodName)
    {
        this.methodName = new String(methodName);
    }

    public void setMethodConfigLoc(String methodConfigLoc)
    {
        this.methodConfigLoc = new String(methodConfigLoc);
    }

    public void setDescriptionLoc(String descriptionLoc)
    {
        this.descriptionLoc = new String(descriptionLoc);
    }

    public String getMethodName()
    {
        return(this.methodName);
    }

    public String getMethodConfigLoc()
    {
        return(this.methodConfigLoc);
    }

    public String getDescriptionLoc()
    {
        return(this.descriptionLoc);
    }

}
