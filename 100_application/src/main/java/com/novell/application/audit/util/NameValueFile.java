package com.novell.application.audit.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

/**
  * This class loads, saves, and manipulates a file full of name=value pairs,
  *     e.g. the Java properties or Windows INI file formats. Features include:
  *     parsing and saving, input and output format conversion, caching all
  *     name/value pairs (including comments), and throw-away loading and
  *     saving (no caching of file contents).
  */
public class NameValueFile
  {
  /**
   * The Reader is read by parseFile, and save() may reset it and read it again, so it must stay
   * open and able to return to its start.
   */
  private Reader reader = null;
  private Writer writer = null;
  private boolean fileParsed = false;
  private boolean propertiesChanged = false;

  /**
   * Pairs in file order, each holding the comment lines that came before it. Names from INI input
   * carry their section, e.g. "port=3306" under "[db]" is stored as "db.port".
   */
  private ArrayList nameValueList = new ArrayList();
  /**
   * Section headers as name-only entries whose comments are the lines that came before the header.
   */
  private ArrayList sectionNameList = new ArrayList();
  private String curSectionName = null;
  private boolean isCurSectionEmpty = true;
  private StringBuffer curComments = new StringBuffer();
  /**
   * Null until a parse completes; afterwards it holds the text after the last pair, which may be
   * empty.
   */
  private String trailingComments = null;

  /** The type of file to be input. */
  private short inputType = 0;
  /** The type of file to be output. */
  private short outputType = 0;

  public static final boolean debug = false;

  /** Standard Java properties format (including comments) */
  public static final short JAVA_PROPERTIES = 0;

  /** Standard Windows INI file format (including comments) */
  public static final short WINDOWS_INI = 1;

  /**
    * Constructor takes a Reader that should point to a name=value file. Input
    *     and output filetypes will be set to <code>JAVA_PROPERTIES</code>.
    *
    * @param reader Reader pointing to input file
    * @see java.io.Reader
    */
  public NameValueFile(Reader reader)
    {
    this.reader = reader;
    fileParsed = false;
    }

  /**
    * Constructor takes a Reader that should point to a name=value file and a
    *     filetype. Input and output filetypes will be set to the parameter.
    *
    * @param reader Reader pointing to input file
    * @param fileType file type of input and output file
    * @see java.io.Reader
    */
  public NameValueFile(Reader reader, short fileType)
    {
    this.reader = reader;
    inputType = fileType;
    outputType = fileType;
    fileParsed = false;
    }

  /**
    * Constructor takes a Reader that should point to a name=value file and two
    *     filetypes. Input and output filetypes will be set to the parameters.
    *
    * @param reader Reader pointing to input file
    * @param inType file type of input file
    * @param outType file type of output file
    * @see java.io.Reader
    */
  public NameValueFile(Reader reader, short inType, short outType)
    {
    this.reader = reader;
    inputType = inType;
    outputType = outType;
    fileParsed = false;
    }


public static void main(String [] args)
  {
  }


/**
 * Builds both lists from the Reader. An IOException is printed, not thrown, and leaves fileParsed
 * false.
 */
public void parseFile()
  {
  String curLine = null;

  clearOngoingComments();

  // start with unnamed section
  startSection(null);

  clearStoredSections();
  nameValueList.clear();

  try
    {
    BufferedReader br = new BufferedReader(reader);
    for(curLine=br.readLine();curLine!=null;curLine=br.readLine())
      {
      parseLine(curLine);
      }

    // A last section with no pairs has no pair to carry its header. The header goes in first and
    // that section's own comments are then inserted ahead of it, so the text reads comments, then
    // header, then later lines.
    if(isCurSectionEmpty && curSectionName!=null) // saved but never output
      {
      // make sure we save the headers
      curComments.insert(0,new StringBuffer().append("[").
                                         append(curSectionName).append("]\n").
                                         toString());
      NameValueProperty sectionNVP = getSectionNVP(curSectionName);
      if(sectionNVP!=null)
        {
        String comments = sectionNVP.getComments();
        if(comments!=null)
          {
          curComments.insert(0,comments);
          }
        }

      // trailing comments are stored in curComments
      }

    // Everything after the last pair, including an empty final section, is kept here so that
    // output ends with it.
    trailingComments = getOngoingComments();

    fileParsed = true;
    }
  catch (IOException e) { e.printStackTrace(); }
  }


/**
 * A line starting with "[" starts a section. A "#" line, or any line without "=", including a
 * blank one, is kept as comment text. Otherwise the line splits at the first "=" with no trimming,
 * so "a = b=c" gives the name "a " and the value " b=c".
 */
private void parseLine(String line)
  {
  DebugMessage(new StringBuffer().append("parsing Line:").append(line).toString());
  if(line.startsWith("["))
    {
    // The first and last characters are dropped whatever they are: "[db]" gives "db" and "[db"
    // gives "d". "[]" gives "", which startSection treats as the unnamed section.
    String sectionName = line.length()>1 ? line.substring(1,line.length()-1) : "";
    DebugMessage(new StringBuffer().append("Got Section Name:").append(sectionName).toString());
    // This must run before the header is stored. If the previous section had no pairs, its header
    // moves into the pending comments, which then become part of this section's comments.
    startSection(sectionName);
    storeSectionNameWithComments(sectionName);
    }
  else if(line.startsWith("#"))
    { // plain comment
    addToComments(new StringBuffer().append(line).append("\n").toString());
    }
  else
    { // look for name=value pair
    int equalsLoc = line.indexOf("=");
    if(equalsLoc!=-1)
      {
      String name = line.substring(0,equalsLoc);
      // Only INI input qualifies names. Properties input keeps the raw name even after a "[...]"
      // line.
      if(inputType==WINDOWS_INI)
        {
        String section = getSection();
        DebugMessage(
            new StringBuffer().append("section name is: ").append(section).toString());
        if(section!=null)
          {
          name = new StringBuffer().append(getSection()).append(".").append(name).toString();
          }
        // else it is part of unnamed section, accept it as is
        }
      String value = line.substring(equalsLoc+1);
      storeNameWithComments(name,value);
      }
    else
      { // no equals on line
      addToComments(new StringBuffer().append(line).append("\n").toString());
      }
    }
  }


private void storeSectionNameWithComments(String sectionName)
  {
  String comments = getOngoingComments();
  sectionNameList.add(new NameValueProperty(sectionName,"",comments));
  clearOngoingComments();
  }


private void storeNameWithComments(String name, String value)
  {
  // Comments gathered since the last pair attach to this pair. If there are none, the pair's
  // comments stay null rather than "".
  if(curComments.length()>0)
    {
    String comments = getOngoingComments();
    nameValueList.add(new NameValueProperty(name,value,comments));
    clearOngoingComments();
    DebugMessage(new StringBuffer().append("putting name:").append(name).
                                    append(",value=").append(value).
                                    append(",comments=").append(comments).toString());
    }
  else
    {
    nameValueList.add(new NameValueProperty(name,value));
    DebugMessage(new StringBuffer().append("putting name:").append(name).
                                    append(",value=").append(value).toString());
    }
  // Marks the section as having a pair, so its header is written by outputToWriter instead of
  // being kept as comment text.
  isCurSectionEmpty = false;
  }


private String getSection()
  {
  return curSectionName;
  }


/**
 * Switches the current section. If the section being left had no pairs, its header and comments
 * are put in front of the pending comments, so they appear before the next pair. A null or "" name
 * means the unnamed section and leaves isCurSectionEmpty as it was. During output only
 * curSectionName matters, because the pending comments are not written there.
 */
private void startSection(String sectionName)
  {
  if(isCurSectionEmpty)
    {
    if(curSectionName!=null)
      {
      // make sure we save the headers
      curComments.insert(0,new StringBuffer().append("[").
                                         append(curSectionName).append("]\n").
                                         toString());
      NameValueProperty sectionNVP = getSectionNVP(curSectionName);
      if(sectionNVP!=null)
        {
        String comments = sectionNVP.getComments();
        if(comments!=null)
          {
          curComments.insert(0,comments);
          }
        }
      }
    // else it is part of unnamed section, accept it as is
    }

  if((sectionName==null)||(sectionName.equals("")))
    {
    curSectionName = null;   // blank/unnamed section
    }
  else
    {
    curSectionName = sectionName;
    isCurSectionEmpty = true;
    }
  }


private void clearStoredSections()
  {
  sectionNameList.clear();
  }


private String getOngoingComments()
  {
  return curComments.toString();
  }


private void addToComments(String text)
  {
  curComments.append(text);
  }


private void clearOngoingComments()
  {
  curComments.delete(0,curComments.length());
  }


// debug output is disabled
private void DebugMessage(String message)
  {
  }

/**
  * Writes the properties as a formatted text file to the Writer provided.
  *
  * @param writer Writer to output file information to
  */
public void save(Writer writer)
  {
  this.writer = writer;

  // With no setter called and the same format on both sides, the input is copied line by line, so
  // a parse done only for reading leaves the output as it was. Line endings become "\n". If the
  // copy fails, the parsed pairs are written instead.
  if((!propertiesChanged)&&(outputType==inputType))
    { // just copy input to output and return
    try { copyNameValueFile(); return; }
    catch (IOException e) { e.printStackTrace(); }
    }

  if(!fileParsed)
    {
    parseFile();
    }

  outputToWriter();
  }


private void outputToWriter()
  {
  // bw is flushed but never closed, so the caller keeps ownership of the Writer.
  BufferedWriter bw = new BufferedWriter(writer);

  if(outputType==WINDOWS_INI)
    { // start with unnamed section
    startSection(null);
    }

  try
    {
    Iterator iter = nameValueList.iterator();
    NameValueProperty curNVP;
    for(;iter.hasNext();)
      {
      curNVP = (NameValueProperty)iter.next();
      String name = curNVP.getName();
      String value = curNVP.getValue();

      // The name is split at its first dot: "db.port" goes under "[db]" as "port", and "a.b.c"
      // goes under "[a]" as "b.c". A name with no dot is written under whichever header was
      // written last.
      if(outputType==WINDOWS_INI)
        {
        int dotLoc = name.indexOf(".");
        if(dotLoc!=-1)
          {
          String sectionName = name.substring(0,dotLoc);
          name = name.substring(dotLoc+1);
          // A header is written whenever the section differs from the previous pair's section, so
          // a section whose pairs are not adjacent gets its header more than once.
          if(!sectionName.equals(getSection()))
            {
            startSection(sectionName);

            // store the comments
            NameValueProperty sectionNVP = getSectionNVP(sectionName);
            if(sectionNVP!=null)
              {
              String comments = sectionNVP.getComments();
              if(comments!=null)
                {
                // Section comments come before the header, and the pair's own comments come after
                // it.
                bw.write(comments);
                }
              }

            DebugMessage(new StringBuffer().append("writing section:[").
                append(sectionName).append("]").toString());
            bw.write(new StringBuffer().append("[").
                             append(sectionName).append("]\n").
                             toString());
            }
          }
        // else it is part of unnamed section, accept it as is
        }

      String comments = curNVP.getComments();
      if(comments!=null)
        {
        DebugMessage(new StringBuffer().
                        append("writing comments:").
                        append(comments).
                        toString());
        bw.write(comments);
        }
      DebugMessage(new StringBuffer().append("writing nvp:").
                                      append(name).
                                      append("=").
                                      append(value).
                                      toString());
      bw.write(new StringBuffer().
                   append(name).
                   append("=").
                   append(value).
                   append("\n").
                   toString());
      }
    if(trailingComments!=null)
      {
      bw.write(trailingComments);
      }
    bw.flush();
    }
  catch (IOException e) { throw new RuntimeException(e); }
  }


/**
 * Matches by name only, through NameValueProperty.equals; with repeated headers the first one
 * wins. sectionName must not be null, because equals is called on the probe.
 */
private NameValueProperty getSectionNVP(String sectionName)
  {
  NameValueProperty section = null;
  int secIndex = sectionNameList.indexOf(new NameValueProperty(sectionName,""));
  if(secIndex!=-1)
    {
    section = (NameValueProperty)sectionNameList.get(secIndex);
    }
  return section;
  }


private void copyNameValueFile() throws IOException
  {
  // reset() has to bring the reader back to its start. A reader that cannot reset throws
  // IOException, and save() then writes the parsed pairs.
  reader.reset();
  BufferedReader br = new BufferedReader(reader);
  BufferedWriter bw = new BufferedWriter(writer);

  String curLine = null;
  for(curLine=br.readLine();curLine!=null;curLine=br.readLine())
    {
    DebugMessage(new StringBuffer().append("Copying line:").append(curLine).toString());
    bw.write(new StringBuffer().append(curLine).append("\n").toString());
    }
  bw.flush();
  }


/**
  * Returns the number of properties stored in the class.
  *
  * @return the number of properties stored in the class.
  */
public int getNumProperties()
  {
  if(!fileParsed)
    {
    parseFile();
    }
  return nameValueList.size();
  }


/**
  * Returns the value of the property <code>name</code>.
  *
  * @param name The property name. If name refers to a Windows INI key, it
  * should be in the format<br>
  *     <code>&nbsp;&nbsp;&nbsp;section.key</code>
  * @return the value of the property or null if the property is not found
  */
public String getPropertyValue(String name)
  {
  if(!fileParsed)
    {
    parseFile();
    }

  // Matches the full stored name, so INI keys need the "section.key" form. With duplicate names,
  // the first one is used.
  int loc = nameValueList.indexOf(new NameValueProperty(name,""));
  if(loc!=-1)
    {
    return ((NameValueProperty)nameValueList.get(loc)).getValue();
    }
  return null;
  }


/**
  * Returns the comments of the property <code>name</code>.
  *
  * @param name The property name. If name refers to a Windows INI key, it
  *     should be in the format<br>
  *     <code>&nbsp;&nbsp;&nbsp;section.key</code>
  * @return the comments of the property or null if the property is not found
  */
public String getPropertyComments(String name)
  {
  if(!fileParsed)
    {
    parseFile();
    }

  int loc = nameValueList.indexOf(new NameValueProperty(name,""));
  if(loc!=-1)
    {
    return ((NameValueProperty)nameValueList.get(loc)).getComments();
    }
  return null;
  }


/**
  * Sets the value of the property <code>name</code> to <code>value</code>.
  *     Comments will remain the same as before and will be output
  *     accordingly.
  *
  * @param name The property name
  * @param value The property value
  */
public void setPropertyValue(String name, String value)
  {
  if(!fileParsed)
    {
    parseFile();
    }

  int loc = nameValueList.indexOf(new NameValueProperty(name,""));
  if(loc!=-1)
    {
    ((NameValueProperty)nameValueList.get(loc)).setValue(value);
    }
  else
    {
    // A pair added this way gets "" as its comments, not null.
    addNewProperty(name,value,"");
    }
  propertiesChanged = true;
  }


/**
  * Sets the value of the property <code>name</code> to <code>value</code>.
  *     Stores <code>comments</code>.
  *
  * @param name The property name
  * @param value The property value
  * @param comments Comments that should be stored. These will be output
  *     accordingly.
  */
public void setPropertyValue(String name, String value, String comments)
  {
  if(!fileParsed)
    {
    parseFile();
    }

  int loc = nameValueList.indexOf(new NameValueProperty(name,""));
  if(loc!=-1)
    {
    NameValueProperty curNVP = (NameValueProperty)nameValueList.get(loc);
    curNVP.setValue(value);
    curNVP.setComments(comments);
    }
  else
    {
    addNewProperty(name,value,comments);
    }
  propertiesChanged = true;
  }


/**
  * Adds a new property to the output file. If outputting a Java properties
  *     file all new properties wil be added to the end of the file. For
  *     Windows INI files, properties will be added to their appropriate
  *     section. If no appropriate section exists, it is added to the end.
  *
  * @param name The property name
  * @param value The property value
  * @param comments Comments that should be stored. These will be output
  *     accordingly.
  */
public void addNewProperty(String name, String value, String comments)
  {
  if(outputType==JAVA_PROPERTIES)
    {
    nameValueList.add(new NameValueProperty(name,value,comments));
    }
  else // outputtype==WINDOWS_INI
    {
    int addLoc = -1;
    int dotLoc = name.indexOf(".");
    // A dotted name is inserted before the first stored name that begins with the section text and a dot, so
    // it leads that block. With no match it is appended, and output then writes a new header for
    // it. A name without a dot goes to index 0, ahead of every section.
    findSection:
      {
      if(dotLoc!=-1)
        {
        NameValueProperty curNVP;
        String sectionName = name.substring(0,dotLoc);

        Iterator iter = nameValueList.iterator();
        for(;iter.hasNext();)
          {
          curNVP = (NameValueProperty)iter.next();
          if(curNVP.getName().startsWith(sectionName + "."))
            {
            addLoc = nameValueList.
                indexOf(new NameValueProperty(curNVP.getName(),""));
            break findSection;
            }
          }
        }
      else
        {
        addLoc = 0;
        }
      }

    if(addLoc!=-1)
      {
      nameValueList.add(addLoc,new NameValueProperty(name,value,comments));
      }
    else
      {
      nameValueList.add(new NameValueProperty(name,value,comments));
      }
    }
  }
}
