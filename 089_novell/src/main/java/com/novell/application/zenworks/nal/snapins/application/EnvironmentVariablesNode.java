package com.novell.application.zenworks.nal.snapins.application;

/**
 * One row of the environment variables table: the variable, its value and the separator that
 * appends the value to existing data ("" to replace it).
 */
class EnvironmentVariablesNode
{
    private String name;
    private String value;
    private String sepChar;

    public EnvironmentVariablesNode(String name, String value, String sepChar)
    {
        this.name = name;
        this.value = value;
        this.sepChar = sepChar;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getSepChar()
    {
        return sepChar;
    }

    public void setSepChar(String sepChar)
    {
        this.sepChar = sepChar;
    }
}
