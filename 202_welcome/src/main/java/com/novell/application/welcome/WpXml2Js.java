/*
 * Command-line converter: main checks for a source path and a target directory, then turns either
 * one XML file or every .xml file directly inside a directory into JavaScript files in the target.
 * For each XML file it builds a PropertiesCollection from the properties files beside it. It then
 * parses the file with a shared validating parser and, when the root is Product, has
 * ProductDescriptor write the script. The process exits with 0 only when every file was handled
 * without failure.
 */
package com.novell.application.welcome;

import java.io.File;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WpXml2Js 
{
    private static final String VERSION = "1.0.0";
    
    private static	final String	XML_PRODUCT			= "Product";

    String          targetOs;
    String          xmlFileDir;
    String          jsFileDir;
    boolean         bVerbose;
    /**
     * When true, exceptions caught while converting a file also print their stack trace.
     */
    boolean         bDebug;
    
    private DocumentBuilderFactory  docFactory 	= null;
    private Hashtable			    propertyFiles = new Hashtable();

    /**
     * 	Constructor
     */
    public WpXml2Js() 
	{
    	// One factory is set up per instance and reused, with a new DocumentBuilder made for each
    	// file.
    	docFactory = DocumentBuilderFactory.newInstance();
     	docFactory.setNamespaceAware(true);
     	docFactory.setValidating(true);
	}

    /**
	 * Parse 1 particular XML file and create/update it's corresponding JavaScript file
	 */
    private boolean parseOneXmlFile(String inputFile, String outputDir)
    {
        boolean parseOk = true;

        // This is built outside the try block, so an exception while reading properties leaves the
        // method instead of being reported below.
        PropertiesCollection pc = new PropertiesCollection(inputFile);

        try 
        {
            File				xmlFile;
            Document			doc;
            Element				rootElement;
            ProductDescriptor	product;
            
            xmlFile = new File(inputFile);
            DocumentBuilder builder =  docFactory.newDocumentBuilder();
            
            doc = builder.parse(xmlFile);
            rootElement = doc.getDocumentElement();

            // Parse the root element in the XML file (Product)
            String nodeName = rootElement.getNodeName();
            // A root other than Product writes nothing and still counts as success.
            if (nodeName.equals(XML_PRODUCT))
            {
                product = new ProductDescriptor(rootElement, pc);
                parseOk = product.createJavaScriptFile(outputDir);
            } 
        }
        catch (Exception ex)
        {
        	// Parse, I/O and other errors for one file are reported here and mark only that file
        	// as failed.
        	System.err.println("Caught exception \"" + ex + "\" processing " + inputFile);
        	parseOk = false;
        	if (bDebug)
        	{
        		ex.printStackTrace();
        	}
            
        }

        return parseOk;
    }

    /**
	 * Parse the XML files in a directory and create/update
     * their corresponding JavaScript resource files
	 */
    private boolean parseAllXmlFilesInDir(String dirName, String outputDir)
    {
        boolean parseOk = true;

        File dir = new File(dirName);
        // A missing path or a non-directory gives true without doing anything; main has already
        // checked existence.
        if (dir.exists() && dir.isDirectory())
        {
            File[] list = dir.listFiles();

            for (int i = 0; i < list.length; i++)
            {
                File file = list[i];
                String fileName = file.getName();
                // Lower-casing makes the extension test case-insensitive, so "A.XML" is converted
                // too. Subdirectories are not searched.
                fileName = fileName.toLowerCase();

                // If it's an .xml file, then parse it
                if (fileName.endsWith(".xml"))
                {
                    // &= keeps processing the remaining files after a failure while making the
                    // overall result false.
                    parseOk &= parseOneXmlFile(file.getAbsolutePath(), outputDir);
                }
            }
        }

        return parseOk;
    }

    public static void showVersion()
    {
    	System.out.println("\n WpXml2js Version " + VERSION + "\n");
    }

    public static void showUsage()
    {
    		System.out.println("\n java -jar WpXml2Js.jar xml_file|xml_dir script_dir \n");
    		System.out.println("    If a file is given, the single file will be processed.");
    		System.out.println("    If a directory is given, all xml files will be processed.\n");
            System.out.println(" or");
            System.out.println("\n java -jar WpXml2Js.jar -version \n");
            System.out.println("    Displays this application's version number.\n");
    }

    /**
     *	Converts the given XML file or directory into JavaScript files in the given script directory
     */
    public static void main(String[] args)
    {
        String xmlSrcDir;
        String jsTrgDir;
                
        // Matching ignores case, so "-VERSION" also works.
        if (   args.length == 1
            && args[0].toLowerCase().equals("-version") )
        {
        	showVersion();
        	System.exit(0);
        }

        // Any arguments beyond the first two are ignored.
        if (args.length < 2)
        {
            showUsage();
            System.exit(1);
        }

        xmlSrcDir = args[0];
        jsTrgDir = args[1];

        File src = new File(xmlSrcDir);
        File trg = new File(jsTrgDir);
        boolean bParamsValid = true;

        // Both paths are checked before exiting so that both errors can be shown in one run.
        if (!src.exists())
        {
        	System.out.println("\nError: " + xmlSrcDir + " does not exist.\n");
        	bParamsValid = false;
        }
        
        if (!trg.exists())
        {
        	System.out.println("\nError: " + trg + " does not exist.\n");
        	bParamsValid = false;
        }

        if (bParamsValid == false)
        {
        	System.exit(1);
        }
        
        boolean isOk = true;
        
        WpXml2Js pd = new WpXml2Js();
        
        
        // A path that exists but is neither a regular file nor a directory falls to the else
        // branch and prints usage.
        if (src.exists() && src.isFile())
        {
            isOk = pd.parseOneXmlFile(xmlSrcDir, jsTrgDir); 
        }
        else if (src.exists() && src.isDirectory())
        {
            isOk = pd.parseAllXmlFilesInDir(xmlSrcDir, jsTrgDir);
        } 
        else
        {
        	showUsage();
        	isOk = false;
        }
        
        // Exit code 1 signals that at least one file failed.
        if (isOk)
            System.exit(0);
        else
            System.exit(1);
        
        
    }
}
