/*
 * Supplies the text for UI labels, dialog captions and messages as a resource bundle keyed by
 * string. The standard ResourceBundle lookup (getBundle, then getString) reaches these values
 * through getContents, which hands over the single static key-value table. Labels carry mnemonic
 * markers, and the connection error message holds a {0} slot for the address it could not reach.
 */
package com.novell.application.zenworks.ui;

import java.util.ListResourceBundle;

/**
 * Each entry pairs a String key with its display text; a key missing from the table makes the
 * inherited getString throw MissingResourceException rather than return null. Labels such as
 * addKey and addMODKey share their wording but put the mnemonic on different letters, 'A' versus
 * 'd', so callers pick the key whose letter is free.
 */
public class ZENUIResourceBundle extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once, on the first lookup, and copies the pairs into its own
     * map, so later getString calls never read the array again.
     */
    public Object[][] getContents()
    {
        // The returned array is the one static table shared by every instance of this bundle.
        return contents;
    }

    // '&' in a value marks the mnemonic character of the label
    static private final Object[][] contents =
                                             {
                                                   {"cancelKey", "Cancel"},
                                                   {"closeKey", "Close"},
                                                   {"errorCaptionKey", "Error"},
                                                   {"infomrationKey", "Information"},
                                                   {"helpKey", "Help"},
                                                   {"helpWithMnemonicKey", "&Help"},
                                                   {"okKey", "OK"},
                                                   {"errorKey", "Error"},
                                                   {"removeKey", "&Remove"},
                                                   {"deleteKey", "&Delete"},
                                                   {"addKey", "&Add..."},
                                                   {"addMODKey", "A&dd..."},
                                                   {"deleteUpperMODKey", "D&elete"},
                                                   {"deleteLowerMODKey", "De&lete"},
                                                   {"editKey", "&Edit..."},
                                                   {"upKey", "&Up"},
                                                   {"downKey", "&Down"},
                                                   {"detailsKey", "De&tails..."},
                                                   {"activeKey", "&Active"},
                                                   {"descriptionKey", "&Description"},
                                                   {"selectPathCaptionKey", "Select Path"},
                                                   {"selectPathKey", "&Select path:"},
                                                   {"pathNotValidKey", "The path entered is not valid.  Please enter a valid path."},
                                                   {"portDlgCaptionKey", "ZENworks Web Server Port"},
                                                   {"enterPortKey", "Please enter the port number that the ZENworks Web Server is using."},
                                                   {"badURLKey", "Error attempting to connect to: {0} \nPlease make sure that ZENworks for Servers in running on the server and that the port is correct, otherwise, enter a new port."},
                                                   {"portKey", "&Port:"},
                                                   {"unableToCreateXmlRpcCert", "Unable to create the certificate from the Certificate Signer.  Please make sure the Certificate Signer is up and the information entered is correct"},
                                                   {"remoteZFSDown", "Unable to perform the remote call.  Make sure the remote server has ZENworks for Servers running properly."},
                                                   {"caDlgCaptionKey", "ZENworks Certificate Signer Information"},
                                                   {"xmlrpcCertRequiredKey", "A valid security certificate is required to perform this operation.  Please enter the information for the ZENworks Certificate Signer in order to obtain a valid security certificate."},
                                                   {"ipOrDNSNameKey", "&IP address or DNS name:"},
                                                   {"caPortKey", "&Port:"},
                                                   {"caUserNameKey", "CA &User name:"},
                                                   {"caPasswordKey", "CA Pass&word:"},
                                                   {"useSSLKey", "Use &SSL"}, {"", ""}, {"", ""},};
}
