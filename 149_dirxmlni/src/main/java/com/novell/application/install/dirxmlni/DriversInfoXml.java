/*
 * Parses a driver configuration XML file into a DOM tree and answers two queries over it: the list
 * of group names it declares, and the driver entries that belong to one group. The constructor
 * loads a localized message file, and most display strings in the XML are keys that are resolved
 * through it. The parsed document is held in a static field, so each new instance parses the file
 * again and replaces the tree that every instance reads. If parsing fails, the error is printed
 * and the field keeps its old value, which is null on a first failure. Both queries then return an
 * empty result.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.Driver;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

// Reads "dirXmlConfig.xml", which describes each available driver, to get
// the information displayed in the installation panel.

public class DriversInfoXml {
  /**
   * Shared by all instances and null until a parse succeeds; both query methods check it before
   * touching the tree.
   */
  static Document document;
  static String  filetoParse = null;
  
  private PropertiesMsgFile	mf_ = null;
  private String DIRXML_PROP_FILE = "DirXmlInstall";

  public DriversInfoXml(){
    // A relative path, so it is resolved against the JVM's working directory.
    filetoParse = "dirXmlConfig.xml";

    // set up property message file 
		InstallLocale locale = Driver.getInstance().getLocale(); 
		// Display strings in the XML are keys looked up in this message file, not literal text.
		mf_ = new PropertiesMsgFile(locale, DIRXML_PROP_FILE); 
	  
    try { 
    	DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance(); 
      // Disabling external general and parameter entities stops the parser from loading other
      // files or URLs named by entity references; the features must be set before
      // newDocumentBuilder, because they apply to builders created afterwards.
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder db = dbf.newDocumentBuilder(); 
      document= db.parse(new File(filetoParse)); 
    }
    catch (SAXException sxe){ 
      // A SAXException can wrap the exception that caused it; the wrapped one is printed when
      // present, because it carries the real reason.
      Exception  x = sxe; 
      if (sxe.getException() != null) 
        x = sxe.getException(); 
        
        x.printStackTrace();
    }
    catch (ParserConfigurationException pce) {
      pce.printStackTrace(); 
    }
    catch (IOException eee){ 
      eee.printStackTrace(); 
    }
  }

  /**
   * Walks every DirXmlDriver-Group element and each DirXmlDriver beneath it, builds one
   * InstallDriverInfo for each driver whose Group attribute equals grp ignoring case, and returns
   * them in document order; the result is an empty Vector when nothing was parsed or nothing
   * matches.
   */
  public Vector getDriverListByGroup(String grp){
    String valAttrName;
    String valAttr;
    InstallDriverInfo idi = null;
    Vector installDriversVector = new Vector();

    if (document == null) {
      return installDriversVector;
    }

    NodeList listOfNodes = document.getDocumentElement().getElementsByTagName("DirXmlDriver-Group");

      for(int s=0; s<listOfNodes.getLength() ; s++){
        Element firstElement = (Element)listOfNodes.item(s);
        NodeList namegrp = firstElement.getElementsByTagName("DirXmlDriver");
        for (int i=0; i<namegrp.getLength(); i++) {
          Node node = namegrp.item(i);
          // getAttribute returns an empty string when the attribute is absent, so a driver without
          // Group is only matched by an empty grp.
          String group = ((Element)node).getAttribute("Group");
          if (group.equalsIgnoreCase(grp)) {
    
          idi = new InstallDriverInfo();
          
  	      // fill the install driver object with info from the config file
          {  valAttrName = "groupTitle";
    	  valAttr = ((Element)node).getAttribute(valAttrName);
            // The attribute value is a message key, so groupTitle holds the localized text.
            idi.groupTitle = mf_.getMessage(valAttr);
          }
  
          Node currentNode = null;
          {
            // Only the first Driver-Name element is used, and its first child's text is a message
            // key; an element with no children is skipped and driverName stays null.
            currentNode = (Element)((Element)namegrp.item(i)).getElementsByTagName("Driver-Name").item(0);
            if (currentNode.hasChildNodes() && currentNode.getNodeName().startsWith("Driver-Name")){
              String tempString = null;
              tempString = (currentNode.getFirstChild()).getNodeValue();
              idi.driverName = new String(mf_.getMessage(tempString));
            }
          }
  
          {
            currentNode = (Element)((Element)namegrp.item(i)).getElementsByTagName("Driver-Desc").item(0);
            if (currentNode.hasChildNodes() && currentNode.getNodeName().startsWith("Driver-Desc")){
              String tmpStr = null;
              tmpStr = currentNode.getFirstChild().getNodeValue(); 
              idi.driverDesc = new String(mf_.getMessage(tmpStr));
            }
          }        
  
          {
            currentNode = (Element)((Element)namegrp.item(i)).getElementsByTagName("NISDriver-Name").item(0);
            if (currentNode.hasChildNodes() && currentNode.getNodeName().startsWith("NISDriver-Name")){
              String selectedFlag = ((Element)currentNode).getAttribute("selected");
              String changeableFlag = ((Element)currentNode).getAttribute("changeable");
              Node tmpNode = currentNode.getFirstChild(); 
              // Array layout is [0] the raw element text (not localized), [1] the selected
              // attribute, [2] the changeable attribute; a missing attribute gives an empty
              // string.
              idi.nisDriverName = new String[3];
              idi.nisDriverName[0] =  new String(tmpNode.getNodeValue());
              idi.nisDriverName[1] =  new String(selectedFlag);
              idi.nisDriverName[2] =  new String(changeableFlag);
            }
          }
        
          // the engine and remote loader groups return right after the
          // first matching driver, without remote or preconfigured entries
          if (group.equals("Engine") || group.equals("Remote_Loader")) {
            // The test above uses the Group value exactly as written in the XML and is
            // case-sensitive, so a driver with Group="engine" passes the ignore-case filter but
            // skips this early return and goes on to the remote and preconfigured fields; the
            // returned Vector also keeps any matches added earlier.
            installDriversVector.addElement(idi);
            return installDriversVector;
          }

          {
            currentNode = (Element)((Element)namegrp.item(i)).getElementsByTagName("remoteNISDriver-Name").item(0);
        
            if (currentNode.hasChildNodes() && currentNode.getNodeName().startsWith("remoteNISDriver-Name")){
              String selectedFlag = ((Element)currentNode).getAttribute("selected");
              String changeableFlag = ((Element)currentNode).getAttribute("changeable");
              String tmpStr = currentNode.getFirstChild().getNodeValue();
              idi.remoteDriverName = new String[3];
              // Unlike nisDriverName[0], the remote name is localized through the message file
              // before it is stored.
              idi.remoteDriverName[0] =  new String(mf_.getMessage(tmpStr));
              idi.remoteDriverName[1] =  new String(selectedFlag);
              idi.remoteDriverName[2] =  new String(changeableFlag);
              System.out.println("Remote NIS Driver Name" + idi.remoteDriverName[0]);
            }
          }
          
          {
            currentNode = (Element)((Element)namegrp.item(i)).getElementsByTagName("PreCfgDriver-Name").item(0);
            if (currentNode.hasChildNodes() && currentNode.getNodeName().startsWith("PreCfgDriver-Name")){
              String tmpStr = currentNode.getFirstChild().getNodeValue(); 
              idi.preCfgDriverName = new String(mf_.getMessage(tmpStr));
            }
          }
  
          {
            currentNode = (Element)((Element)namegrp.item(i)).getElementsByTagName("PreCfgDriver-Desc").item(0);
            if (currentNode.hasChildNodes() && currentNode.getNodeName().startsWith("PreCfgDriver-Desc")){
              String tmpStr = currentNode.getFirstChild().getNodeValue(); 
              idi.preCfgDriverDesc = new String(mf_.getMessage(tmpStr));      
            }
          }        
  
          {
            currentNode = (Element)((Element)namegrp.item(i)).getElementsByTagName("PreCfgNISDriver-Name").item(0);
            if (currentNode.hasChildNodes() && currentNode.getNodeName().startsWith("PreCfgNISDriver-Name")){
              String tmpStr = currentNode.getFirstChild().getNodeValue(); 
              // Stored as raw element text, not as a message key.
              idi.preCfgNISDriverName = new String(tmpStr);
            }
          }

          // add the driver info to the vector
          installDriversVector.addElement(idi);
          } 
        }    
      }
    return installDriversVector;
  }

  /**
   * Splits the comma-separated "groups" attribute of a DirXmlDriver-Group element into an array,
   * e.g. "Engine,Remote_Loader" gives {"Engine","Remote_Loader"}; the array is replaced on each
   * pass, so only the last group element's list is returned, and the result is null when nothing
   * was parsed or no group element exists.
   */
  public String[] getGroupsAvailable(){
    String[] groups = null;

    if (document == null) {
      return groups;
    }
          
    NodeList listOfNodes = document.getDocumentElement().getElementsByTagName("DirXmlDriver-Group");

    for(int i=0; i<listOfNodes.getLength() ; i++) {
      NamedNodeMap attribs = listOfNodes.item(i).getAttributes();
      String attribValue = null;
      if(attribs != null) {
        attribValue = attribs.getNamedItem("groups").getNodeValue();
      }   

      // create a string array of the groups
      StringTokenizer tokens = new StringTokenizer(attribValue,",");
      groups = new String[tokens.countTokens()];
      int cnt=0;
      while(tokens.hasMoreTokens()) {
        groups[cnt] = tokens.nextToken();
        cnt++;
      }
    }
    return groups;
  }
}
