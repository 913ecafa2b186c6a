/*
 * Supplies the RPM agent's user-interface text as a Java resource bundle. Each key string maps to
 * an English string, and ListResourceBundle builds its lookup table from the array getContents
 * returns, so getString calls on this bundle resolve against these pairs.
 */
package com.novell.application.zenworks.ted.agents.rpm;

import java.util.ListResourceBundle;

public class TEDRPMAgentResourceBundle extends ListResourceBundle
    {
    /**
     * Returns the shared static array itself, not a copy, and ListResourceBundle reads its
     * key/value rows from it.
     */
    public Object[][] getContents()
        {
        return contents;
        }

    /**
     * Each row is a key/value pair. Keys match exactly as written, so "infomrationKey" must be
     * looked up with that spelling. "errorKey" appears twice with the same text, so a lookup
     * yields "Error" either way. Values such as "Dow&n" keep the ampersand in the returned string.
     */
    static private final Object[][] contents =
        {
        {"cancelKey", "Cancel"},
        {"closeKey", "Close" },
        {"errorCaptionKey", "Error" },
        {"infomrationKey", "Information" },
        {"helpKey", "Help" },
        {"helpWithMnemonicKey", "&Help" },
        {"okKey", "OK" },
        {"errorKey", "Error" },
        {"removeKey", "&Remove" },
        {"deleteKey", "&Delete" },
        {"addKey", "&Add from Distributor..." },
        {"addFTPKey", "Add from &FTP Site..." },
        {"editKey", "&Edit..." },
        {"upKey", "&Up" },
        {"downKey", "Dow&n" },
        {"detailsKey", "&Details..."},
        {"activeKey", "&Active"},
        {"descriptionKey", "&Description"},
        {"rpmAgentNameKey", "RPM"},
        {"rpmFilesHeaderKey", "Selected Packages"},
        {"patchKey", "&Enable patching"},
        {"parametersKey", "Installation parameters"},
        {"ftpDialogCaptionKey", "FTP Server"},
        {"xmlrpcURLNotDefinedInDistributorKey", "The network address for the Distributor is not defined correctly in NDS."},
        {"unableToBrowseDistributorCaptionKey", "Error browsing Distributor"},
        {"unableToBrowseKey", "Unable to browse the Distributor file system for the following reason:"},
        {"", ""},
        {"", ""},
      	{"", ""},
        {"agentSpecifiedWithNothingInIt","The agent has been specified with nothing to distribute."},
        {"errorKey", "Error"},
        {"errorReadingAttributesKey", "An error occurred while reading the object's attributes."},
        {"errorWritingToNDSKey", "An error occurred while writing to NDS.  The attribute values were not saved."} 
        };
    }
