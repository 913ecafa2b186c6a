/*
 * Builds one product entry of the selection tree from a section of a response file, looked up by
 * product key. The constructor reads the type, the target file, the web link and the input
 * response file, and gets the display name and description through an optional message file. A
 * Products value turns the entry into a folder that holds one ProductOption per comma-separated
 * key; without it the entry is a leaf whose icon depends on the type. The accessors and findOption
 * serve the tree through TreeInformationInterface, and toString gives the node text.
 */
package com.novell.application.install.deploy;

import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.tree.TreePath;

class ProductInformation implements TreeInformationInterface
{
    //LINKS
    public static final String MSGFILE = "Message File Name";
    /**
     * Keys looked up in the product's response-file section. The values read are message keys or
     * file names, not the display text itself.
     */
    public static final String PRODNAME = "Name Key";
    public static final String PRODDESC = "Description Key";
    public static final String PROFILE = "Shipping Profile";
    public static final String RSPNAME = "Input Response File Name";
    public static final String TYPE = "Product Type";
    public static final String FILENAME = "File Name";
    public static final String WEBLINK = "Web Link";

    public static final String DEFAULT_EXE_ICON_PATH  = "images/EXE_16.gif";
    public static final String DEFAULT_HTML_ICON_PATH = "images/Documentation.gif";
    public static final String DEFAULT_NIS_ICON_PATH  = "images/InstallProgram.gif";
    public static final String DEFAULT_FOLDER_ICON_NAME = "images/folder16.gif";

    //CATEGORY SPECIFIC
    public static final String CATNAME = "Name Key";
    public static final String CATDESC = "Description Key";
    public static final String OPTIONS = "Products";

    //TYPE DEFINITIONS
    public static final String NIS = "NIS Install";
    public static final String HTML = "HTML File";
    public static final String EXE = "Executable File";

    private boolean debug = false;

    private String name;
    private String description;
    private String inputRspFileName = null;
    /**
     * Default used when the section has no Product Type or an empty one.
     */
    private String type = "NIS Install";
    private String webLink = null;
    private String fileName = null;
    private ImageIcon compImage ;
    /**
     * Holds the ProductOption children. It stays empty for a leaf product, and is null only after
     * copying from a null source.
     */
    private Vector options=null;

    public ProductInformation(ResponseFile _responseFile, String _productKey)
   {
       String prodNameKey = null;
       String prodDescKey = null;
       String msgFileName = null;
       PropertiesMsgFile msgFile = null;

       //TYPE
       String tmpStr = _responseFile.getString(_productKey, TYPE);
       // A missing or empty type keeps the NIS default.
       if (tmpStr != null && !tmpStr.equals(""))
       {
           type=tmpStr;
       }

       debugPrint("Type for " + _productKey + " is " + type);


       // EXE and HTML products name their target under File Name; every other type uses Shipping
       // Profile instead.
       if (type.equalsIgnoreCase(EXE))
       {

           fileName = _responseFile.getString(_productKey, FILENAME);
           debugPrint("Executable file name for " + _productKey + " is " + fileName);
       }
       else if (type.equalsIgnoreCase(HTML))
       {
           fileName = _responseFile.getString(_productKey, FILENAME);
           debugPrint("HTML for " + _productKey + " is " + fileName);

       }
       else
       {
           fileName = _responseFile.getString(_productKey, PROFILE);
           debugPrint("Profile for " + _productKey + " is " + fileName);
       }

       webLink = _responseFile.getString(_productKey, WEBLINK);
       debugPrint("Web Link for " + _productKey + " is " + webLink);

       inputRspFileName = _responseFile.getString(_productKey, RSPNAME);
       debugPrint("Input Response File for "
              + _productKey
              + " is "
              + inputRspFileName);

       msgFileName = _responseFile.getString(_productKey, MSGFILE);
       debugPrint("Message File for " + _productKey + " is " + msgFileName);

       // Without a message file, the name falls back to the raw Name Key value and the description
       // stays null.
       if (msgFileName != null)
       {
           msgFile = new PropertiesMsgFile( msgFileName );
       }
       else
       {
           debugPrint("Could not file msgFile for product " + _productKey);
       }

       if (msgFile != null)
       {
           prodNameKey = _responseFile.getString(_productKey, PRODNAME);
           debugPrint("         prodNameKey = " + prodNameKey );
           // Name and description are message keys resolved through the product's own message
           // file. For example, Name Key = X shows the text stored under X.
           name = msgFile.getMessage(prodNameKey);
           debugPrint("         name = " + name );
           prodDescKey = _responseFile.getString(_productKey, PRODDESC);
           debugPrint("         prodDescKey = " + prodDescKey );
           description = msgFile.getMessage(prodDescKey);
           debugPrint("         description = " + description );
       }
       else
       {
           prodNameKey = _responseFile.getString(_productKey, PRODNAME);
           name = prodNameKey;
           debugPrint("         MSGFILE == NULL");
           debugPrint("         name = " + name );
       }


       debugPrint("                                         OPTIONS");


       //OPTIONS
       String optionsLine = _responseFile.getString(_productKey, OPTIONS);

       debugPrint(" Options in " + _productKey + ": " + optionsLine);

       // A present Products value makes this a folder node. StringTokenizer drops empty entries
       // and keeps spaces, so "A,,B" yields A and B, while "A, B" yields "A" and " B"; the second
       // is then looked up with its leading space.
       if (optionsLine != null)
       {
           Enumeration optionsEnumerator;
           Vector optionNames;
           optionNames = parseOptionList(optionsLine);
           int subsize = 0;
           if (optionNames != null)
               subsize = optionNames.size();

           // An empty Products value still reaches this point. options then ends up empty, so
           // isLeaf is true even though the folder icon is set.
           if (subsize == 0  )
               debugPrint("Trouble. options is null");

           debugPrint("Product " + name + " has " + subsize + " options");
           options = new Vector(subsize);
           optionsEnumerator = optionNames.elements();
           while (optionsEnumerator.hasMoreElements())
           {
               String substr = (String)optionsEnumerator.nextElement();
               debugPrint("");
               debugPrint("==== NEW OPTION " + substr + "============= ");
               // Each listed key names its own section, which is read into a ProductOption in list
               // order.
               ProductOption x = new ProductOption( _responseFile, substr );
               debugPrint("       new option name: " + x.getName() );
               options.addElement( x );
           }
           debugPrint("=========done adding options.  Count was " + options.size());
           debugPrint("PRODUCT INFO NAME: " + name );
           compImage = dk_main.folderIcon;
       }
       else
       {
           // With no Products value the entry is a leaf whose icon follows the type, the same
           // choice that ProductOption makes.
           options = new Vector(0,0);
           debugPrint("                                            no options");
           if (type.equalsIgnoreCase(EXE))
           {
               debugPrint("OPTION: icon1");
               fileName = _responseFile.getString(_productKey, FILENAME);
               debugPrint("Executable file name for " + _productKey + " is " + fileName);
               compImage = dk_main.exeIcon;

           }
           else if (type.equalsIgnoreCase(HTML))
           {
               debugPrint("OPTION: icon2");
               fileName = _responseFile.getString(_productKey, FILENAME);
               debugPrint("HTML for " + _productKey + " is " + fileName);
               compImage = dk_main.docIcon;

           }
           else
           {
               debugPrint("OPTION: icon2");
               fileName = _responseFile.getString(_productKey, PROFILE);
               debugPrint("Profile for " + _productKey + " is " + fileName);
               compImage = dk_main.nisIcon;
           }
       }
   }

    /**
     * Copies the fields of another entry. options is the same Vector as the source's, so changes
     * to one list show in both, and the icon is a new ImageIcon around the same image. A null
     * source leaves every field at its declared default.
     */
    public ProductInformation(ProductInformation _otherProductInformation)
    {

        if (_otherProductInformation == null)
            return;

        this.options = _otherProductInformation.getOptions();
        this.debug = _otherProductInformation.getDebug();
        this.name = _otherProductInformation.getName();
        this.description = _otherProductInformation.getDescription();
        this.inputRspFileName = _otherProductInformation.getInputRspFileName();
        this.type = _otherProductInformation.getType();
        this.fileName = _otherProductInformation.getFileName();
        this.compImage = _otherProductInformation.getIcon();
        this.webLink = _otherProductInformation.getWebLink();
    }



    /**
     * Splits on commas only and never returns null.
     */
    Vector parseOptionList(String _list)
    {
        Vector optionList = new Vector();
        StringTokenizer strTok = new StringTokenizer(_list, ",");

        while(strTok.hasMoreElements())
        {
           String option = strTok.nextToken();
           optionList.addElement(option);
           debugPrint("parseOptionList: adding option " + option);
        }
        return optionList;
    }

    public String getName()
    {
        return name;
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

    public Vector getSubordinateVector()
    {
        return getOptions();
    }

    public boolean getDebug()
    {
        return debug;
    }

    public String toString()
    {
        return getName();
    }

    public String getWebLink()
    {
        return webLink;
    }

    /**
     * Wraps the stored image in a new ImageIcon on each call, so compImage must already have been
     * set by a constructor.
     */
    public ImageIcon getIcon()
    {
        return new ImageIcon(compImage.getImage());
    }

    void debugPrint(String msg)
    {
        if (debug)
            System.out.println("ProductInformation: " + msg);
    }

    public Vector getOptions()
    {
        return options;
    }

    /**
     * True for null or empty options, so a product with no listed options draws as a leaf.
     */
    public boolean isLeaf()
    {
        return options == null || options.isEmpty()? true : false;
    }

    /**
     * Linear search that stops at the first option whose name equals _optionName exactly. When
     * _createNewObject is true it returns a copy made by the ProductOption copy constructor rather
     * than the stored object. It returns null when nothing matches.
     */
    private ProductOption findOption(String _optionName,
                                     boolean _createNewObject)
    {
        boolean foundIt = false;
        ProductOption option = null;
        for (Enumeration vEnumeration = options.elements();
                 !foundIt && vEnumeration.hasMoreElements();)
        {
            option = (ProductOption)vEnumeration.nextElement();
            foundIt = option.getName().equals(_optionName);
        }
        return (foundIt ?
            (_createNewObject ? new ProductOption(option) : option) : null);
    }

    public ProductOption findOption(String _optionName)
    {
        return findOption(_optionName, true); //if called from outside this class, create new
    }

    public ProductOption findOption(ProductOption _option)
    {
        return findOption(_option.getName());
    }

    /**
     * Looks up the option by the text of the path element at index 3, the fourth node counting the
     * root. A shorter path, or any other exception, gives null.
     */
    public ProductOption findOption(TreePath _treePath)
    {
        try
        {
            return findOption(_treePath.getPathComponent(3).toString());
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
