package com.novell.application.servman.services.registry;

/**
 * Contains useful information about a registry key.
 */
public class Information {
    /**
     * These fields are filled by Services.regQueryInfoKey through NativeRegistryKey.getKeyInfo.
     */
    public int subKeyCount;
    public int maxSubKeyNameLength;
    public int valueCount;
    public int maxValueNameLength;
    public int maxValueSize;
    public int lastWriteTime;
}
