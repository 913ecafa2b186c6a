package com.novell.application.j2ee.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents name/value property files that are used for setup.
 * It takes as input a Reader for reading and uses sectionName.propertyName
 * convention to use existing sections to write out the properties being set.
 * Before calling save() with a Writer, running new properties through a
 * convenience method addNewProperty(name,value,comments) will place the new property
 * within an existing section if possible.
 */

public class NameValueFile 
{
  private Reader reader = null;
  private Writer writer = null;
  private boolean fileParsed = false;
  private boolean propertiesChanged = false;
  private ArrayList nameValueList = new ArrayList();
  private ArrayList sectionNameList = new ArrayList();
  private String curSectionName = null;
  private boolean isCurSectionEmpty = true;
  private StringBuffer curComments = new StringBuffer();
  private String trailingComments = null; 
  private short inputType = JAVA_PROPERTIES;
  private short outputType = JAVA_PROPERTIES;

  public static final boolean debug = false;


  /**
   * Constant describing the Java properties file format inputType.
   */
  public static final short JAVA_PROPERTIES = 0;

  /**
   * Constant describing the Windows INI file format inputType.
   */
  public static final short WINDOWS_INI = 1;



  public NameValueFile( Reader reader )
  {
    this.reader = reader;
    this.fileParsed = false;
  }

  public NameValueFile( Reader reader, short fileType )
  {
    this.reader = reader;
    this.inputType = fileType;
    this.outputType = fileType;
    this.fileParsed = false;
  }

  public NameValueFile( Reader reader, short inType, short outType )
  {
    this.reader = reader;
    this.inputType = inType;
    this.outputType = outType;
    this.fileParsed = false;
  }



  public static void main( String[] args ) 
  {
  }

  public void parseFile() {
    // read the file, one line at a time, parsing the output.
    // format is either java name=value property format, or Windows-like INI file format
    // with just one level of sections.

    // Name/Value format:  <name><equals><value>
    // Section-line format:  [<sectionName>]

    clearOngoingComments();
    startSection(null);
    clearStoredSections();
    nameValueList.clear();

    try {
      BufferedReader br = new BufferedReader( reader );
      String line = br.readLine();
      while (line != null) {
        parseLine(line);
        line = br.readLine();
      } // while (line != null)
      if (isCurSectionEmpty && curSectionName != null) {
        // A final section with no properties would otherwise lose its header and comments, so they
        // are folded into the trailing comments.
        curComments.insert(0, "[" + curSectionName + "]\n"); 
        NameValueProperty sectionNVP = this.getSectionNVP(curSectionName);
        if (sectionNVP != null) {
          String comments = sectionNVP.getComments();
          if (comments != null) {
            curComments.insert(0, comments);
          }
        }
      }
      trailingComments = getOngoingComments();
      fileParsed = true;
    } catch (IOException e) {
      e.printStackTrace();
    }
  } // parseFile()

  private void parseLine(String line) {
     int equalsLoc;
    DebugMessage("parsing Line:" + line);
    if (line.startsWith("[")) {
      // Drops the first and last characters, so a section line must end with "]". A lone "["
      // gives "", the unnamed section.
      String sectionName = line.length() > 1 ? line.substring(1,line.length()-1) : "";
      DebugMessage("Got Section Name:" + sectionName);
      this.startSection(sectionName);        
      storeSectionNameWithComments(sectionName);
    } else if (line.startsWith("#")) {
      this.addToComments(line + "\n");
    } else if ((equalsLoc = line.indexOf("=")) != -1) {
      // property line - pull out name and value, put
      // both in the list, any comment in the list value obj
      String name = line.substring(0,equalsLoc);
      if (inputType == WINDOWS_INI) {
        String section = this.getSection();
        DebugMessage("section name is: " + section);
        if (section != null) {
          // INI names are stored as section.name, e.g. "user" under [db] becomes "db.user", which
          // later splits back into a header.
          name = this.getSection() + "." + name;
        }
      }
      // Only the first "=" splits the line, so a value may contain "=". Spaces around the name are
      // not trimmed.
      String value = line.substring(equalsLoc + 1 );
      storeNameWithComments(name,value);
    } else { // store any comments
      // Blank or unrecognised lines are kept as comments so they reappear in the output.
      addToComments(line + "\n");       
    }
  } // parseLine

  private void storeSectionNameWithComments(String sectionName) {
    String comments = this.getOngoingComments();
    sectionNameList.add( new NameValueProperty( sectionName, "", comments ) );   
    clearOngoingComments();
  }

  private void storeNameWithComments(String name, String value) {
    // Pending comment lines attach to the next property and are written just above it.
    if (curComments.length() > 0) {
      String comments = getOngoingComments();
      nameValueList.add( new NameValueProperty(name, value, comments) );   
      clearOngoingComments();  
      DebugMessage("putting name:"+ name + ",value=" + value + ",comments=" + comments);
    } else {
      nameValueList.add( new NameValueProperty(name, value) );    
      DebugMessage("putting name:"+ name + ",value=" + value);
    }
    isCurSectionEmpty = false;
  }

  private String getSection() {
    return this.curSectionName;
  }

  private void startSection(String sectionName) {
    String comments;
    // A section being left with no properties pushes its header, and the comments before it, into
    // the pending comments. This keeps it in the output.
    if (isCurSectionEmpty && curSectionName != null) {
      // push empty section with comments
      curComments.insert(0,"[" + curSectionName + "]\n"); 
      NameValueProperty sectionNVP = this.getSectionNVP(curSectionName);
      if (sectionNVP != null) {
        comments = sectionNVP.getComments();
        if (comments != null) {
          curComments.insert(0,comments);
        }
      }
    }
    // A null or empty name means no section, so later names get no prefix.
    if (sectionName != null && !sectionName.equals("")) {
      curSectionName = sectionName; 
      isCurSectionEmpty = true;
    } else {
      this.curSectionName = null;
    }
  }

  private void clearStoredSections() {
    sectionNameList.clear();
  }

  private String getOngoingComments() {
    return curComments.toString();
  }

  private void addToComments( String text ) {
    curComments.append(text);
  }

  private void clearOngoingComments() {
    curComments.delete(0, curComments.length());
  }

  private void DebugMessage(String message) {
  }

  public void save( Writer writer ) {
    this.writer = writer;
    // Unchanged input in the same format is copied verbatim. This needs a Reader that supports
    // reset back to its start; otherwise the parsed properties are written instead.
    if (!propertiesChanged && outputType == inputType ) {
      try {
        this.copyNameValueFile();
      } catch (IOException e) {
        e.printStackTrace();
        if (!fileParsed) {
          this.parseFile();
        }
        this.outputToWriter();
      }
    } else {
      if (!fileParsed) {
        this.parseFile();
      }
      this.outputToWriter();
    }
  }

  private void outputToWriter() {
    BufferedWriter bw = new BufferedWriter(writer);
    int dotLoc;
    String name;
    String value;
    String sectionName;
    NameValueProperty curNVP;
    if (outputType == WINDOWS_INI) {
      this.startSection(null);
    }
    try {
      Iterator iter = nameValueList.iterator();
      while (iter.hasNext()) {
        curNVP = (NameValueProperty) iter.next();
        name = curNVP.getName();
        value = curNVP.getValue();
        // Names without a dot are written with no header, under whatever section was written last.
        if (outputType == WINDOWS_INI && (dotLoc=name.indexOf(".")) != -1) {
          // outputting Windows INI-style properties;
          sectionName = name.substring(0,dotLoc);
          name = name.substring(dotLoc+1);
          // A header is written each time the prefix differs from the previous property's, so one
          // section gets a single header only if its properties are contiguous.
          if (!sectionName.equals(this.getSection())) {
            this.startSection(sectionName);

            NameValueProperty sectionNVP = this.getSectionNVP(sectionName);
            if (sectionNVP != null) {
               String comments = sectionNVP.getComments();
               if (comments != null) {
                 bw.write(comments);
               }
            }

            DebugMessage("writing section:[" + sectionName + "]");
            bw.write("[" + sectionName + "]\n");
          }
        }
        String comments = curNVP.getComments();
        if (comments != null) {
          DebugMessage("writing comments:" + comments);
          bw.write(comments);
        }
        DebugMessage("writing nvp:" + name + "=" + value);
        bw.write(name + "=" + value + "\n");
      } // iter.hasNext()
      if (trailingComments != null) {
        bw.write(trailingComments);
      }
      bw.flush();
    } catch (IOException e) {
      e.printStackTrace();
    }
  } // outputToWriter()

  private NameValueProperty getSectionNVP(String sectionName) {
     NameValueProperty section = null;
     // Section entries are matched by name only; the empty value in the probe is ignored by
     // equals.
     int secIndex = sectionNameList.indexOf(new NameValueProperty(sectionName,""));
     if (secIndex != -1) {
       section = (NameValueProperty) sectionNameList.get(secIndex);
     }
     return section;
  }

  private void copyNameValueFile() throws IOException {
    reader.reset();
    BufferedReader br = new BufferedReader(reader);
    BufferedWriter bw = new BufferedWriter(writer);
    String line = br.readLine();
    while (line != null) {
      DebugMessage("Copying line:" + line);
      bw.write(line + "\n");
      line = br.readLine();
    }
    bw.flush();
  }

  public int getNumProperties()
  {
    if ( !fileParsed )
    {
      this.parseFile();
    }

    return nameValueList.size();
  }

  public String getPropertyValue( String name )
  {
    if ( !fileParsed )
    {
      this.parseFile();
    }

    String value = null;
    int loc = nameValueList.indexOf( new NameValueProperty(name,"") );
    if (loc != -1)
    {
      value = ((NameValueProperty)nameValueList.get(loc)).getValue();
    }

    return value;
  }


  public String getPropertyComments(String name) {
    if (!fileParsed) {
      this.parseFile();
    }

    String comments = null;
    int loc = nameValueList.indexOf( new NameValueProperty( name, "" ) );
    if (loc != -1) {
      comments = ( ( NameValueProperty ) nameValueList.get( loc ) ).getComments();
    }
    return comments;
  }

  public void setPropertyValue( String name, String value ) {
    if (!fileParsed) {
      this.parseFile();
    }

    int loc = nameValueList.indexOf( new NameValueProperty( name, "" ) );
    // An existing entry keeps its position and comments; only the value changes.
    if (loc != -1) {
      ( ( NameValueProperty ) nameValueList.get( loc ) ).setValue( value );
    } else {
      this.addNewProperty(name,value,"");
    }
    propertiesChanged = true;
  }



  public void setPropertyValue(String  name, String value, String comments) {
    if (!fileParsed) {
      this.parseFile();
    }

    int loc = nameValueList.indexOf( new NameValueProperty( name, "" ) );
    NameValueProperty curNVP;
    if (loc != -1) {
      curNVP = (NameValueProperty) nameValueList.get( loc );
      curNVP.setValue( value );
      curNVP.setComments( comments );
    } else {
      this.addNewProperty(name,value,comments);
    }
    propertiesChanged = true;
  }

  public void addNewProperty( String name, String value, String comments ) {
    if (outputType == JAVA_PROPERTIES) {
      // Properties output keeps no sections, so new entries are appended.
      nameValueList.add( new NameValueProperty(name, value, comments) );
    } else {
      int dotLoc;
      String sectionName;
      NameValueProperty curNVP;
      int addLoc = -1;
      if ( (dotLoc = name.indexOf( "." )) != -1) {
        // go through nameValueList looking for sectionName prefix of name -
        // if an existing prop begins with that string, put new name/value
        // in front of that one.
        sectionName = name.substring( 0, dotLoc );
        Iterator iter = nameValueList.iterator();
        // Inserts before the first property whose name starts with the section prefix, so the new
        // entry lands inside that section. Without a match it goes at the end.
        while ( iter.hasNext() ) {
          curNVP = ( NameValueProperty ) iter.next();
          if ( curNVP.getName().startsWith( sectionName + "." ) ) {
            addLoc = nameValueList.indexOf( new NameValueProperty( curNVP.getName(), "" ) );
            break;
          }
        } // while ( iter.hasNext()
      } else {
        addLoc = 0; // no section - put at top of file
      }
      if (addLoc != -1) {
        nameValueList.add( addLoc, new NameValueProperty( name, value, comments ) );
      } else {
        nameValueList.add( new NameValueProperty( name, value, comments ) );
      }
    }
  }

  public void setPropertyIfLessThan(String propertyName, String desiredValue, String comments) {
    String curValue = this.getPropertyValue(propertyName);

    // Only raises a value: it is set when missing or when the wanted number is larger. New
    // comments are appended to the existing ones.
    if (curValue == null || this.isChangeNeeded(curValue, desiredValue )) {
        if (comments == null || comments.equals("")) {
          this.setPropertyValue(propertyName, desiredValue);
        } else {
          String existingComments = this.getPropertyComments(propertyName);
          if (existingComments == null) {
             existingComments = "";
          }
          this.setPropertyValue( propertyName, desiredValue, existingComments + comments );
        }
    }
  }

  /* this method assumes that the value number can end in a single letter of 
   * k, m, g or t representing kilo, mega, giga and tera, letters can also be upper case.
  */
  public boolean isChangeNeeded( String current, String wanted ) {
    double doubleCurrent = getNumericEquivalent( current );
    double doubleWanted = getNumericEquivalent( wanted );

    Double curObj = new Double(doubleCurrent);
    Double newObj = new Double(doubleWanted);

    // True only when wanted is strictly greater: current "1g" and wanted "512m" give 5.12E8 <
    // 1.0E9, so false.
    if (newObj.compareTo(curObj) > 0) {
      return true;
    } 
    return false;
  }

  public double getNumericEquivalent(String stringNum) 
           throws NumberFormatException {
    double num;
    // An empty string throws StringIndexOutOfBoundsException here. A non-numeric part throws
    // NumberFormatException.
    char lastChar = stringNum.charAt(stringNum.length()-1);
    String numPart = stringNum;
    int multiplier = 1;
    if (Character.isLetter(lastChar)) {
      numPart = stringNum.substring(0, stringNum.length()-1);
      multiplier = getMultiplier( lastChar );
    }

    if (multiplier > 1) {
      // The multiplier is a power of ten: "2g" is 2 * 10^9 = 2.0E9 and "512k" is 512000. An
      // unknown letter is dropped, so "5x" is 5.0.
      num = Double.parseDouble(numPart) * Math.pow( (double)10, multiplier );
    } else {
      num = Double.parseDouble(numPart);
    }
    return num;
  }

  /**
   * Returns a decimal exponent, case-insensitive. Letters other than k, m, g and t give 1, which
   * the caller treats as no scaling.
   */
  private int getMultiplier(char unit) {
    int retVal = 1;
    switch(Character.toUpperCase(unit)) {
      case 'T':
        retVal = 12;
        break;
      case 'G':
        retVal = 9;
        break;
      case 'M':
        retVal = 6;
        break;
      case 'K':
        retVal = 3;
        break;
     }
     return retVal;
  }

} // NameValueFile
