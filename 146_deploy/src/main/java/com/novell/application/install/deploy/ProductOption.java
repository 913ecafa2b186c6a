/*
 * Reads one option of a product from its response-file section, keyed by option key, into a tree
 * leaf. The constructor settles the type first, because the type chooses both the key of the
 * target file and the icon. It then reads the web link and the input response file, and finally
 * resolves the name and description through an optional message file.
 * ProductInformation.findOption hands out copies made by the second constructor.
 */
package com.novell.application.install.deploy;

import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;

import java.util.Vector;

import javax.swing.ImageIcon;

public class ProductOption implements TreeInformationInterface
{
    //LINKS
    public static final String MSGFILE = "Message File Name";
    public static final String PRODNAME = "Name Key";
    public static final String PRODDESC = "Description Key";
    public static final String PROFILE = "Shipping Profile";
    public static final String RSPNAME = "Input Response File Name";
    public static final String TYPE = "Product Type";
    public static final String FILENAME = "File Name";
    public static final String WEBLINK = "Web Link";

    //TYPE DEFINITIONS
    public static final String NIS = "NIS Install";
    public static final String HTML = "HTML File";
    public static final String EXE = "Executable File";

    public static final String DEFAULT_EXE_ICON_PATH = "images/EXE_16.gif";
    public static final String DEFAULT_HTML_ICON_PATH = "images/Documentation.gif";
    public static final String DEFAULT_NIS_ICON_PATH  = "images/InstallProgram.gif";

    private boolean debug = false;

    private String name;
    private String description;
private String webLink = null;
    private String inputRspFileName = null;
    /**
     * Kept when Product Type is absent or empty.
     */
    private String type = "NIS Install";
    private String fileName = null;
    private ImageIcon iconImage;
    private Vector subordinateVector = null;

    public ProductOption(ResponseFile _responseFile, String _optionKey)
    {
        String prodNameKey = null;
        String prodDescKey = null;
        String msgFileName = null;
        PropertiesMsgFile msgFile = null;

        //TYPE
        String tmpStr = _responseFile.getString(_optionKey, TYPE);
        if (tmpStr != null && !tmpStr.equals(""))
        {
            type=tmpStr;
        }

        debugPrint("Type for " + _optionKey + " is " + type);

        // Case-insensitive match. EXE and HTML read File Name; anything else reads Shipping
        // Profile and gets the NIS icon.
        if (type.equalsIgnoreCase(EXE))
        {
            debugPrint("OPTION: icon1");
            fileName = _responseFile.getString(_optionKey, FILENAME);
            debugPrint("Executable file name for " + _optionKey + " is " + fileName);
            // Icon taken from dk_main; getIcon wraps it in a new ImageIcon on each call.
            iconImage = dk_main.exeIcon;
        }
        else if (type.equalsIgnoreCase(HTML))
        {
            debugPrint("OPTION: icon2");
            fileName = _responseFile.getString(_optionKey, FILENAME);
            debugPrint("HTML for " + _optionKey + " is " + fileName);
            iconImage = dk_main.docIcon;
        }
        else
        {
            debugPrint("OPTION: icon2");
            fileName = _responseFile.getString(_optionKey, PROFILE);
            debugPrint("Profile for " + _optionKey + " is " + fileName);
            iconImage = dk_main.nisIcon;
        }

        webLink = _responseFile.getString(_optionKey, WEBLINK);
        debugPrint("Web Link for " + _optionKey + " is " + webLink);

        inputRspFileName = _responseFile.getString(_optionKey, RSPNAME);
        debugPrint("Input Response File for "
              + _optionKey
              + " is "
              + inputRspFileName);
        msgFileName = _responseFile.getString(_optionKey, MSGFILE);
        debugPrint("Message File for " + _optionKey + " is " + msgFileName);

        if (msgFileName != null)
        {
            msgFile = new PropertiesMsgFile(msgFileName);
        }
        else
        {
            debugPrint("Could not file msgFile for product " + _optionKey);
        }

        // The description is set only when a message file is named; otherwise it stays null.
        if (msgFile != null)
        {
            prodNameKey = _responseFile.getString(_optionKey, PRODNAME);
            prodDescKey = _responseFile.getString(_optionKey, PRODDESC);
            description = msgFile.getMessage(prodDescKey);
        }

        // With no message file, the raw Name Key value becomes the name, so Name Key = Setup shows
        // Setup. Otherwise the name is the message stored under that key.
        name = (msgFile == null) ? _responseFile.getString(_optionKey, PRODNAME) : msgFile.getMessage(prodNameKey);

        debugPrint("OPTION name is: " + name);
    }

    /**
     * Copies every field except debug and subordinateVector, which keep their defaults. The icon
     * is a new ImageIcon over the same image.
     */
    public ProductOption(ProductOption _otherOption)
    {
        name = _otherOption.getName();
        description = _otherOption.getDescription();
        inputRspFileName = _otherOption.getInputRspFileName();
        type = _otherOption.getType();
        fileName = _otherOption.getFileName();
        iconImage = _otherOption.getIcon();
        webLink = _otherOption.getWebLink();
    }






    public String getName()
    {
        return name;
    }

    public String getWebLink()
    {
        return webLink;
    }

    public String getDescription()
    {
        return description;
    }

    public String getProfile()
    {
        return fileName;
    }

    public String getFileName()
    {
        return fileName;
    }

    public String getInputRspFileName()
    {
        return inputRspFileName;
    }

    public String getType()
    {
        return type;
    }

    /**
     * Neither constructor assigns this field, so it returns null, and isLeaf reports every option
     * as a leaf.
     */
    public Vector getSubordinateVector()
    {
        return subordinateVector;
    }

    public boolean getDebug()
    {
        return debug;
    }

    public String toString()
    {
        return getName();
    }

    /**
     * Needs iconImage, which every path through both constructors assigns.
     */
    public ImageIcon getIcon()
    {
        debugPrint("OPTION: getIcon");
        return new ImageIcon(iconImage.getImage());
    }

    void debugPrint(String msg)
    {
        if (debug)
            System.out.println("ProductOption: " + msg);
    }
    public boolean isLeaf()
    {
        return true;
    }
}
