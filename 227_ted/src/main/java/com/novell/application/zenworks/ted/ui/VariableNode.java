package com.novell.application.zenworks.ted.ui;

/**
 * One variable of a TED node: name, value and description, and whether the user may change it
 * (variables inherited from a policy may not).
 */
public class VariableNode
{
    private String variable;
    private String value;
    private String description;
    private boolean canModify;

    public VariableNode()
    {
        this("", "", "", true);
    }

    public VariableNode(String variable, String value, String description, boolean canModify)
    {
        this.variable = variable;
        this.value = value;
        this.description = description;
        this.canModify = canModify;
    }

    public String getVariable() { return variable; }

    public void setVariable(String variable) { this.variable = variable; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public boolean canModify() { return canModify; }

    public String toString() { return variable; }
}
