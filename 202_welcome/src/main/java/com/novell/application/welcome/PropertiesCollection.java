package com.novell.application.welcome;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Holds the properties files that sit beside one XML file and whose names start with its base
 * name. They are keyed by language code, and "" stands for the default language.
 */
public class PropertiesCollection {

    String        xmlFileName;
    private Hashtable	  propertyFiles = new Hashtable();
    boolean       bDebug        = false;
    String[]      supportedLangs;
    String[]      propertiesFiles;
    String        product;   

    public PropertiesCollection(String xmlFileName) {
        this.xmlFileName = xmlFileName;
        // The XML file's base name selects the properties files. For example, "/x/foo.xml" gives
        // "foo".
        this.product = getFileNameOnly(xmlFileName);
        loadProperties();
    }

    // Read all the properties files in this directory into memory.
    private boolean loadProperties() {
        boolean fileReadOk = true;

        propertiesFiles = getPropertiesFiles(product);      // Only files in this product's directory
        // Both arrays come from the same sorted listing, so languages follow the collated order of
        // their file names.
        supportedLangs  = getSupportedLanguages(product);

        // Read the properties files. Save contents in a new Properties object.
        // Save each of the Properties objects in 'propertyFiles'.
        
        Properties properties;
        String propertiesFile;
        String language;

        for (int i=0; i < propertiesFiles.length; i++) {
            propertiesFile = propertiesFiles[i];
            properties = loadPropertiesFromFile(propertiesFile);
            language = getPropertiesFileLanguage(propertiesFile);
            // When two files yield the same language code, the one later in sorted order replaces
            // the earlier one.
            propertyFiles.put(language, properties);
        }

        return fileReadOk;
    }

    /**
     * Never returns null. A null, missing or unreadable file gives an empty Properties object.
     */
    protected Properties loadPropertiesFromFile(String file) {
        Properties propFile  = new Properties();

        if (file != null) {
            File f = new File(file);
            if (f.exists()) {
                FileInputStream in = null;

                // Try to read in the resource, if it exists
                try {
                    in = new FileInputStream(f);
                    propFile.load(in);
                } catch (IOException ioe) {
                   // OK to leave the properties empty.
                } finally {
                    closeInputStream(in);
                }
            }
        }
        return propFile;
    }

    /**
     * The language is the text between the first underscore after the product name and the last
     * dot of the file name. "foo_pt_BR.properties" gives "pt_BR", and "foo.properties" gives "".
     * A name whose such underscore is not before its last dot gives null, for example a name with
     * no dot.
     */
    protected String getPropertiesFileLanguage(String fileName) {
        File file = new File(fileName);
        String shortName = file.getName();
        int lastDotIdx = shortName.lastIndexOf('.');
        int langIdx = shortName.indexOf('_', product.length());
        String language = null;

        // If found the language code, get it. An empty string stands for the default language
        if (langIdx < lastDotIdx) {
            if (langIdx == -1) {

                // No language code is present, so use an empty string to represent default.
                language = "";
            } else {
                language = shortName.substring(langIdx+1,lastDotIdx);
            }
        } else {
            System.out.println("Error getting language.");
        }
        return language;
    }

    // See what languages are supported.
    public String[] getLanguages() {
        return supportedLangs;
    }

    /**
     * Applies getPropertiesFileLanguage to a fresh listing of the directory.
     */
    private String[] getSupportedLanguages(String product) {
        String[] files = getPropertiesFiles(product);
        String[] langs = new String[files.length];

        for (int fileCnt=0; fileCnt < langs.length; fileCnt++) {
            langs[fileCnt] = getPropertiesFileLanguage(files[fileCnt]);
        }

        return langs;
    }

    // Returns a sorted array of all the properties files in the same directory 
    // as the XML file whose names start with the given product name.
    private String[] getPropertiesFiles(String productName) {
        // A relative XML path is taken from the current directory; an unreadable directory gives
        // an empty array.
        File parentDir = new File(xmlFileName).getAbsoluteFile().getParentFile();
        String[] ret = new String[0];

        if (parentDir != null)
        {
            File[] list = parentDir.listFiles();

            if (bDebug) System.out.println("Checking for properties files.");
            if (list != null) {

                // Sort the properties files using the default locale's collator.
                Collator coll = Collator.getInstance();
                // Sorting uses the default locale's collation, so the order can differ between
                // locales.
                TreeSet fileNameList = new TreeSet(coll);
                
                for (int i=0; i<list.length; i++) {
                    
                    // If it is a .properties file, add it to list for current product
                    if (list[i].isFile()) {
                        String fullPath = list[i].getAbsolutePath();
                        int extIdx = fullPath.lastIndexOf('.');
                        // The extension includes the dot and is compared case-insensitively, so
                        // ".PROPERTIES" also matches.
                        String ext = extIdx == -1 ? null : fullPath.substring(extIdx);
                        if (ext != null && ext.equalsIgnoreCase(".properties")) {
                            String shortName = getFileNameOnly(fullPath);

                                // This is a prefix match: "foo" picks up "foo_de.properties" and
                                // also "foobar.properties".
                                if (shortName.startsWith(productName)) {
                                    fileNameList.add(fullPath);
                                    if (bDebug) System.out.println("Found " + fullPath);
                                }
                        }
                    }
                }

                // Copy the sorted file paths to the array of file paths.
                Iterator iter = fileNameList.iterator();
                ret = new String[fileNameList.size()];

                int i = 0;
                while (iter.hasNext()) {
                    ret[i++] = (String)iter.next();
                }
            } else {
                System.out.println("ERROR: File list is null.");
            }
        }

        return ret;
    }


    private String getFileNameOnly(String fileName) {
        File file = new File(fileName);
        String fullPath = file.getName();

        String fileOnly = fullPath;
        int lastDotIdx = fullPath.lastIndexOf('.');
        if (lastDotIdx != -1) {
            fileOnly = fullPath.substring(0,lastDotIdx);
        }

        return fileOnly;
    }

    /****************************************************************
     * Returns the specified value from the Properties files for this 
     * object, for the desired language code.
     ***************************************************************/
    public String getLocalizedValue(String key, String lang) {
        String value = null;

        if (key != null) {
            Properties props = getPropertiesForLanguage(lang);
            value = props.getProperty(key);
            if (value == null) {
                value = key;
            }
        }
        return value;
    }



    /****************************************************************
     * Returns the specified value from the properties file for this
     * object, for the desired language code. If a value cannot be
     * found, this method returns the key.
     ***************************************************************/    
    protected String getPropertyForLanguage(String key, String lang) {
        String value = null;

        if (key != null) {
            Properties props = getPropertiesForLanguage(lang);
            // Spaces in the key become underscores before lookup, so "Download Link" looks up
            // "Download_Link". The fallback still returns the key with its spaces.
            value = props.getProperty(key.replace(' ', '_'));
            if (value == null) {
                value = key;
            }
        }
        return value;
    }

    /****************************************************************
     * Returns the Properties object for the specified language.
     ****************************************************************/
    protected Properties getPropertiesForLanguage(String lang) {
        // A language not loaded at construction is read here from the XML path with its extension
        // replaced. For example, "/x/foo.xml" with "de" reads "/x/foo_de.properties". The result
        // is cached even when empty, so the file is not tried again.
        Properties props = (Properties)propertyFiles.get(lang);

        if (props == null) {
            props = new Properties();
            FileInputStream inputFileStream = null;
            String file = null;
            if (lang.equals("")) {
                
                // Try to get the properties file for the default language
                file = xmlFileName.substring(0,xmlFileName.lastIndexOf('.')) + ".properties";
            } else {
                
                // Try to get the properties file for the appropriate language
                file = xmlFileName.substring(0,xmlFileName.lastIndexOf('.')) + "_" + lang + ".properties";
            }
            if (file != null) {

                File f = new File(file);
                if (f.exists()) {

                    // Try to read in the resource, if it exists
                    try {
                        inputFileStream = new FileInputStream(f);
                        props.load(inputFileStream);
                    } catch (IOException ioe) {
                       // OK to leave the properties empty.
                    } finally {
                        closeInputStream(inputFileStream);
                    }
                }
            }
            propertyFiles.put(lang, props);
        }
        return props;
    }

    /**
     * A failure to close is only printed.
     */
    private void closeInputStream(FileInputStream in) {
        try {
        if (in != null) {
                in.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

}
