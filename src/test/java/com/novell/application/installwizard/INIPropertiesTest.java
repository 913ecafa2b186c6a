package com.novell.application.installwizard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

/** Each INI file read keeps its own sections, and a lookup with a default falls back to it. */
class INIPropertiesTest
{
    @Test
    void eachFileKeepsItsSectionsAndAMissingSectionGivesTheDefault() throws Exception
    {
        INIProperties install = new INIProperties();
        install.load(new ByteArrayInputStream("[Policy & Distribution]\nVersion=7\n".getBytes()));
        INIProperties other = new INIProperties();
        other.load(new ByteArrayInputStream("[Other]\nVersion=1\n".getBytes()));

        assertEquals("7", install.getProperty("Policy & Distribution", "Version"));
        assertEquals("none", other.getProperty("Policy & Distribution", "Version", "none"));
    }
}
