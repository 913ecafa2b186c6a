/*
 * A plain holder pairing a message file name with its language and country codes and display
 * names. Each field starts null and is set and read only through its matching setter and getter,
 * with no checking or conversion.
 */
package com.novell.application.install;

public class MessageFileInfoObject
{
    /**
     * Nothing here links the file name to the codes; callers must keep the five values consistent
     * themselves.
     */
    String sFileName = null;
    String sLanguageCode = null;
    String sCountryCode = null;
    String sLanguageName = null;
    String sCountryName = null;

    public MessageFileInfoObject()
    {
    }

    public String getCountryCode()
    {
        return sCountryCode;
    }

    public String getCountryName()
    {
        return sCountryName;
    }

    public String getFileName()
    {
        return sFileName;
    }

    public String getLanguageCode()
    {
        return sLanguageCode;
    }

    public String getLanguageName()
    {
        return sLanguageName;
    }

    public void setCountryCode(String sCountryCode)
    {
        this.sCountryCode = sCountryCode;
    }

    public void setCountryName(String sCountryName)
    {
        this.sCountryName = sCountryName;
    }

    public void setFileName(String sFileName)
    {
        this.sFileName = sFileName;
    }

    public void setLanguageCode(String sLanguageCode)
    {
        this.sLanguageCode = sLanguageCode;
    }

    public void setLanguageName(String sLanguageName)
    {
        this.sLanguageName = sLanguageName;
    }
}
