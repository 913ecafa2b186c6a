package com.novell.application.install.util;

//  Internal class of line data for response file

class ResponseFileLine
{
  // line is the text of the line in the response file
  String line;

  // sectionFlag says if this line is a section line
  boolean sectionFlag;

  ResponseFileLine(String line, boolean sectionFlag)
  {
    // Keeps its own String copy, and a null line throws NullPointerException.
    this.line = new String(line);
    this.sectionFlag = sectionFlag;
  }
}
