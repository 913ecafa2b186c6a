package com.novell.application.zenworks.nal.snapins.application;

/**
 * One row of the macros table: a macro's name and value and, for a prompted macro, the prompt,
 * the minimum disk space and (prompted strings only) the maximum length. The empty string stands
 * for a field that does not apply.
 */
class MacrosNode
{
    private String name;
    private String value;
    private String prompt;
    private String minDisk;
    private String maxStrLen;

    public MacrosNode(String name, String value, String prompt, String minDisk, String maxStrLen)
    {
        this.name = name;
        this.value = value;
        this.prompt = prompt;
        this.minDisk = minDisk;
        this.maxStrLen = maxStrLen;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    public String getPrompt() { return prompt; }

    public void setPrompt(String prompt) { this.prompt = prompt; }

    public String getMinDisk() { return minDisk; }

    public void setMinDisk(String minDisk) { this.minDisk = minDisk; }

    public String getMaxStrLen() { return maxStrLen; }

    public void setMaxStrLen(String maxStrLen) { this.maxStrLen = maxStrLen; }
}
