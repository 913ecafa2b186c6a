/*
 * Wraps a ConfigFile opened from a path and file name, passing line-level reads, writes, inserts,
 * deletes and searches straight to it. On top of readLine, insertLine, deleteLine and writeLine it
 * builds multi-line helpers, section-marker lookup and tag replacement. Lines are addressed by
 * index, and a null from readLine marks the end of the file; getLineCount, readLines, deleteLines
 * and the search methods all stop on that. The server name is only stored and returned.
 */
package com.novell.application.install.tomcat4.sputil;

import com.novell.application.install.tomcat4.ConfigFileInterface;

/**
 * 
 * Methods to handle local system text file.
 *
 */
public class JTG_LocalConfigFile implements ConfigFileInterface
{
  private String configServerName;
  private String configPath;
  private String configFileName;
  private ConfigFile configFile;

  public JTG_LocalConfigFile(String serverName, String path, String fileName, boolean createNew) throws Exception
  {
    configServerName = serverName;
    configPath = path;
    configFileName = fileName;
    // An exception thrown while opening propagates out of every constructor, since the other three
    // delegate here.
    configFile = ConfigFile.open(path, fileName, createNew);
  }
	
  public JTG_LocalConfigFile(String path, String fileName, boolean createNew) throws Exception
  {
    this(null, path, fileName, createNew);
  }
	
  public JTG_LocalConfigFile(String serverName, String path, String fileName) throws Exception
  {
    this(serverName, path, fileName, false);
  }
	
  public JTG_LocalConfigFile(String path, String fileName) throws Exception
  {
    this(null, path, fileName, false);
  }


  public int close()
  {
    return configFile.close();
  }


  public int deleteLine(int lineNum)
  {
    return configFile.deleteLine(lineNum);
  }


  public int flush()
  {
    return configFile.flush();
  }


  public int insertLine(String str, int lineNum)
  {
    return configFile.insertLine(str, lineNum);
  }


  public int insertLine(String str, String position)
  {
    return configFile.insertLine(str, position);
  }


  public boolean isCommentLine(int line)
  {
    return configFile.isCommentLine(line);
  }


  public String readLine(int lineNum)
  {
    return configFile.readLine(lineNum);
  }


  public int search(String str)
  {
    return configFile.search(str);
  }


  public int search(String str, int line)
  {
    return configFile.search(str, line);
  }


   public int search(String[] args, int line, boolean ignorecase)
  {
    return configFile.search(args, line, ignorecase);
  }


  public void setBackupExtension(String ext)
  {
    configFile.setBackupExtension(ext);
  }


  public int writeLine(String str, int lineNum)
  {
    return configFile.writeLine(str, lineNum);
  }


  public int getLineCount() 
  {
    // Counts by reading from index 0 until readLine returns null, so it costs one read per line; a
    // 3-line file reads indices 0 to 3 and returns 3.
    int lineCount = 0;
    while (configFile.readLine(lineCount) != null)
      lineCount++;
    return lineCount;
  }


  public int addLine(String str, int lineNum)
  {
    // A lineNum of -1 is replaced by the current line count; the string is then inserted at
    // lineNum + 1, so lineNum 2 inserts at index 3.
    if (lineNum == -1)
		  lineNum = getLineCount();
    return insertLine(str, lineNum + 1);
  }


  public int addLines(String[] strs, int lineNum)
  {
    int result = 0;
    if (lineNum == -1)
      lineNum = getLineCount();
    for (int i = 0; i < strs.length; i++)
      result |= addLine(strs[i], lineNum++);
    return result;
  }


  public int deleteLines(int lineNum, int numOfLines)
  {
    int result = 0;
    boolean cancelDelete = false;
    // Every line in the range is checked first, and one missing line sets -1 and skips all
    // deletions, making the delete all-or-nothing.
    for (int i=lineNum; i<lineNum+numOfLines; i++)	
      if (readLine(i) == null)
      {
        cancelDelete = true;
        result = -1;
      }

    if (!cancelDelete)
      for (int i=0; i<numOfLines; i++)
        result |= deleteLine(lineNum);
    return result;
  }
	
  public String getServerName()
  {
    return configServerName;
  }
	
  public String getPath()
  {
    return configPath;
  }
	
  public String getFileName()
  {
    return configFileName;
  }


  public int insertLines(String[] strs, int lineNum)
  {
    int result = 0;
    for (int i = 0; i < strs.length; i++)
      result |= insertLine(strs[i], lineNum++);
    return result;
  }


  public String[] readLines(int lineNum, int numOfLines)
  {
    String[] results = new String[numOfLines];
    for (int i = 0; i < numOfLines; i++)
    {
      // A single missing line makes the whole result null rather than a partial array.
      if ((results[i] = readLine(lineNum++)) == null)
      {
        results = null;
        break;
      }
    }
    return results;
  }
	
	
  // returns the first line from lineNum on that contains every one of the tags, or -1
  public int jtgSearch(String[] strs, int lineNum, boolean ignoreCase)
  {
    String line;

    // A line matches when every tag occurs in it as a substring, in any order. With an empty tag
    // array searchCount 0 equals the length 0, so the first existing line is returned.
    for ( ; ((line = readLine(lineNum)) != null); lineNum++)
    {
      int searchCount = 0;
      if (ignoreCase)
        line = line.toLowerCase();
      for(int i = 0; i < strs.length; i++)
      {
        String tag = strs[i];
        if (ignoreCase)
          tag = tag.toLowerCase();
        int indx = line.indexOf(tag);
        if (indx != -1)
        {
          searchCount++;
        }
      }
      if (searchCount == strs.length)
      {
        return lineNum;
      }
    }
    return -1;
  }	
	
  public boolean replaceTag(String tag, String str, int begin, int end, boolean ignoreCase)
  {
    boolean replaced = false;
    String[] tagArray = {tag};
    String tmpStr;
    String line;
    String tagReplace = str;
    String tagValue = tag;
    // An end of -1 means no upper bound: the loop runs until jtgSearch finds no further match.
    for (int i = begin; ((end == -1) || (i <= end)); i++)
    {
      // i jumps straight to the next line containing the tag, and the loop's i++ then moves past
      // it; a match beyond end stops the loop.
      if (((i = jtgSearch(tagArray, i, ignoreCase)) == -1) || ((end != -1) && (i > end)))
      {
        break;
      }
      else
      {

        int tagLocation = -1;
        int searchFrom = 0;
        StringBuffer strBuffer = null;
        line = readLine(i);
        tmpStr = line; // local copy for comparison if we are ignoring the case
        if (ignoreCase)
        {
          tagValue = tagValue.toLowerCase();
          tmpStr = tmpStr.toLowerCase();
        }

        // Positions are found in tmpStr, which is lowercased when ignoring case, but the splice is
        // done on the original line, so the text around the tag keeps its case.
        while ((tagLocation = tmpStr.indexOf(tagValue, searchFrom)) != -1)
        {
          strBuffer = new StringBuffer(line.substring(0, tagLocation)); // Replace the tag wherever it occurs
          strBuffer.append(tagReplace);
          strBuffer.append(line.substring(tagLocation + tagValue.length()));
          line = strBuffer.toString();
          tmpStr = ignoreCase ? line.toLowerCase() : line;
          // continue after the inserted text so a replacement containing the tag is not replaced again
          searchFrom = tagLocation + tagReplace.length();

          // The line is written back after each single replacement, not once per line.
          writeLine(line, i);

        }
        replaced = true;
      }
    }
    return replaced;
  }
	
	// This assumes the section tag is just whitespace then section tag. Nothing else can proceed or follow the tags,
	// with the exception of trailing whitespace.
  public int findSectionBegin(String sectionBegin, boolean ignoreCase, boolean removeWhiteSpace)
  {
    int begin = -1;
    int i = 0;
    String line;
    if (removeWhiteSpace)
      sectionBegin = removeWhiteSpace(sectionBegin);
		
    // Returns the first index whose whole line, after optional stripping, equals the marker, or -1
    // if there is none.
    for (i = 0; (line = readLine(i)) != null; i++)
    {
      if (removeWhiteSpace)
        line = removeWhiteSpace(line);
      if ((ignoreCase && line.equalsIgnoreCase(sectionBegin)) ||
          (!ignoreCase && line.equals(sectionBegin)))
      {
        begin = i;
        break;
      }
    }
    return begin;
  } 
	
	
  public int findSectionEnd(String sectionEnd, int begin, boolean ignoreCase, boolean removeWhiteSpace)
  {
    int end = -1;
    int i = begin + 1;
    String line;
    if (removeWhiteSpace)
      sectionEnd = removeWhiteSpace(sectionEnd);
    for ( ; (line = readLine(i)) != null; i++)
    {
      if (removeWhiteSpace)
        line = removeWhiteSpace(line);

      if ((ignoreCase && line.equalsIgnoreCase(sectionEnd)) ||
        (!ignoreCase && line.equals(sectionEnd)))
      {
        end = i;
        break;
      }
    }
    return end;
  }  
	
  public String removeWhiteSpace(String string)
  {
    StringBuffer stringBuffer = new StringBuffer();
    char ch;
    // Drops spaces and tabs anywhere in the string, including between words, so "Section BEGIN"
    // compares equal to "SectionBEGIN"; other whitespace characters are kept.
    for (int i = 0; i < string.length(); i++)
    {
      ch = string.charAt(i);
      if (ch != ' ' && ch != '\t')
      {
        stringBuffer.append(ch);
      }
    }
    return stringBuffer.toString();
  }
	
		
  public static void main(String[] argv)
  {
    try
    {
      // Opens an existing file without createNew, locates both section markers, closes the file,
      // and silently ignores any exception.
      JTG_LocalConfigFile cf = new JTG_LocalConfigFile("\\tmp\\", "file");
      String[] lines = new String[3];
      lines[0] = "HERE IS NEW LINE 1";
      lines[1] = "HERE IS NEW LINE 2";
      lines[2] = "HERE IS NEW LINE 3";
      int begin = cf.findSectionBegin("SectionBEGIN", true, true);
      cf.findSectionEnd("SectionEND", begin, true, true);
      cf.close();
    }
    catch(Exception ex)
    {
    }
  }
}
