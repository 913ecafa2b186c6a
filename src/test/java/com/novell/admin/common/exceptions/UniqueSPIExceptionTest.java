/*
 * Checks how a UniqueSPIException factory built on a named resource bundle turns error codes into
 * SPIExceptions. A known code gives a message prefixed with the code, plus a help ID and help set.
 * An unknown code gives the bundle's fallback text and no help ID. The default locale is switched
 * to German around each test, so the localized text is predictable.
 */
package com.novell.admin.common.exceptions;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Error codes are looked up in a message-link bundle: the message and its help topic.
 */
class UniqueSPIExceptionTest {
    /**
     * Locale in force before each test, put back in restore so the German default does not reach
     * later tests in the same JVM.
     */
    private Locale saved;

    @BeforeEach
    void german() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMAN);
    }

    @AfterEach
    void restore() {
        Locale.setDefault(saved);
    }

    @Test
    void knownCodeGivesPrefixedMessageAndHelp() {
        UniqueSPIException factory = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
        SPIException e = factory.newException(-601, "open");
        // -601 appears in decimal in the prefix, while 0x8801 below is expected in hex form.
        assertTrue(e.getLocalizedMessage().startsWith("(Error -601) Eingegebener Objektname"));
        assertEquals("IDS_T_ERR_NO_SUCH_ENTRY", e.getHelpID());
        assertEquals("novellerrorcodes", e.getHelpSetName());

        SPIException hex = factory.newException(0x8801, "open");
        assertTrue(hex.getLocalizedMessage().startsWith("(Error 0x8801) "));
    }

    @Test
    void unknownCodeGivesBundlesFallbackAndNoHelp() {
        SPIException e = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle")
                .newException(-9999, "open");
        assertEquals("Unknown meaning for error number -9999; Please call a Novell support provider",
                e.getLocalizedMessage());
        assertNull(e.getHelpID());
    }
}
