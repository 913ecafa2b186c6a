/*
 * Loads an ADM file into one byte array and preprocesses it in place before any tokenizing. The
 * constructor scans line by line, commenting out the lines of conditional blocks that are not
 * taken and recording where the CLASS USER, CLASS MACHINE and [Strings] sections start and end; a
 * [Strings] header ends the scan. It then builds the string table, and the two tokenizer getters
 * wrap the matching byte range together with that table and the section's starting line. Lines are
 * expected to end in CR LF.
 */
package com.novell.admin.snapins.WmPolicies;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.StringTokenizer;

// This class does a couple things:
// 1. Evaluates #if blocks and comments out the blocks that will never be included
// 2. Splits the buffer into the sections user and machine
// 3. Reads the [Strings] section into a hashtable
class AdmPreprocessBuffer implements AdmSyntax
{
    /**
     * Whole file in memory; directive lines and skipped lines are neutralised by overwriting a
     * byte with ';', and tokenizers later read slices of it.
     */
    private byte[] buffer;
    private int bufferPos;
    /**
     * One-based count of '\r'-terminated lines, used to give each section's tokenizer its starting
     * line.
     */
    private int lineNumber;
    /**
     * Upper-cased [Strings] keys mapped to their unquoted text; stays null when the file has no
     * [Strings] section.
     */
    Hashtable stringsHashtable = null;
    
    /**
     * Byte offsets and line numbers of the three sections; -1 means not found. An end offset is
     * the byte before the next section starts or the last byte of the buffer.
     */
    int stringsStart = -1;
    int stringsEnd = -1;
    int stringsLine = -1;
    int userStart = -1;
    int userEnd = -1;
    int userLine = -1;
    int machineStart = -1;
    int machineEnd = -1;
    int machineLine = -1;
    
    /**
     * Skips bytes below 33 (spaces and control characters, line breaks included), then returns the
     * text up to and including the next '\r', leaving bufferPos on that '\r'. Every line must end
     * in '\r'.
     */
    private final String readLine()
    {
        while(buffer[bufferPos] < 33)
        {
            bufferPos++;
        }
        
        int pos = bufferPos;
        
        while(buffer[bufferPos] != '\r')
        {
            bufferPos++;
        }
        
        lineNumber++;
        
        return new String(buffer, pos, bufferPos - pos + 1);
    }
    
    /**
     * Searches back from the current line for the previous '\r' and writes ';' two bytes after it,
     * which relies on a CR LF pair so the ';' lands on the first byte of the line just read.
     */
    private final void commentLine()
    {
        for(int pos = bufferPos-1; pos >= 0; pos--)
        {
            if( buffer[pos] == '\r')
            {
                buffer[pos + 2] = ';';
                break;
            }
        }
    }
    
    /**
     * Called on '[': marks the strings start and closes whichever CLASS section is still open at
     * the byte before it.
     */
    private final void processStrings()
    {
        stringsStart = bufferPos;
        stringsLine = lineNumber;
        
        if(userStart != -1 && userEnd == -1)
        {
            userEnd = bufferPos - 1;
        }
        else if(machineStart != -1 && machineEnd == -1)
        {
            machineEnd = bufferPos - 1;
        }
        
    }
    
    /**
     * Only lines whose second letter is L count as CLASS; from the byte after the five letters, an
     * M or U anywhere before '\r' starts the machine or user section and closes the other one if
     * it began earlier. bufferPos is left just before the '\r' so the caller's scan ends the line
     * there.
     */
    private final void processClass()
    {
        
        // Detects CLASS MACHINE / CLASS USER lines and records where each section starts
        if(buffer[bufferPos + 1] == 'L' || buffer[bufferPos + 1] == 'l')
        {
            int temp;
            
            for(temp = bufferPos + 5; buffer[temp] != '\r'; temp++)
            {
                switch(buffer[temp])
                {
                case 'M':
                case 'm':
                    machineStart = bufferPos;
                    machineLine = lineNumber;
                    
                    if(userStart != -1)
                    {
                        userEnd = bufferPos - 1;
                    }
                    break;
                    
                case 'U':
                case 'u':
                    userStart = bufferPos;
                    userLine = lineNumber;
                    
                    if(machineStart != -1)
                    {
                        machineEnd = bufferPos - 1;
                    }
                    break;
                    
                default:
                    break;
                }
            }
            bufferPos = temp - 1;
        }
    }
    
    /**
     * Turns the '#' into ';', reads the directive and decides whether the block body stays: #if
     * version compares the constant 1 with the number, #ifdef is always false and #ifndef always
     * true. A true block keeps its lines and comments out any #else part; a false block comments
     * out its lines and keeps the #else part. The directive lines themselves are commented out,
     * and bufferPos ends on the '\r' of the closing line.
     */
    private final void processDirective() throws AdmSyntaxException
    {
        boolean evaluation = false;
        
        // clear out the pound sign
        buffer[bufferPos] = ';';
        bufferPos++;
        
        StringTokenizer tokenizer = new StringTokenizer(readLine());
        
        String token = tokenizer.nextToken().toUpperCase();
        
        if(token.equals("IF"))
        {
            token = tokenizer.nextToken().toUpperCase();
            if(token.equals("VERSION"))
            {
                token = tokenizer.nextToken().toUpperCase();
                int version = Integer.parseInt(tokenizer.nextToken());
                
                if(token.equals(">"))
                {
                    // For example, #if version >= 3 evaluates 1 >= 3, which is false, so the
                    // block's lines are commented out; #if version >= 1 keeps them.
                    evaluation =  1 > version;
                }
                else if(token.equals("<"))
                {
                    evaluation = 1 < version;
                }
                else if(token.equals("=="))
                {
                    evaluation = 1 == version;
                }
                else if(token.equals(">="))
                {
                    evaluation = 1 >= version;
                }
                else if(token.equals("<="))
                {
                    evaluation = 1 <= version;
                }
                else
                {
                    throw new AdmSyntaxException("Preprocessor encountered an unrecognized token after #IF VERSION");
                }
            }
            else
            {
                throw new AdmSyntaxException("Preprocessor encountered an unrecognized token after #IF");
            }
        }
        else if(token.equals("IFDEF"))
        {
            evaluation = false;
        }
        else if(token.equals("IFNDEF"))
        {
            evaluation = true;
        }
        else
        {
            System.out.println(token);
            throw new AdmSyntaxException("Preprocessor encountered an unrecognized directive");
        }
        
        if(evaluation)
        {
            while(true)
            {
                token = readLine();
                if(token.charAt(0) == '#')
                {
                    commentLine();
                    
                    // we have a #else so comment it out and find the end
                    if(token.substring(1, "ELSE".length() + 1).toUpperCase().equals("ELSE"))
                    {
                        while(true)
                        {
                            token = readLine();
                            if(token.charAt(0) == '#')
                            {
                                commentLine();
                                return;
                            }
                            commentLine();
                        }
                    }
                    else // we don't have an else
                    {
                        return;
                    }
                }
            }
        }
        else
        {
            while(true)
            {
                token = readLine();
                if(token.charAt(0) == '#')
                {
                    commentLine();
                    
                    // we have a #else so don't comment it out and find the end
                    if(token.substring(1, "ELSE".length() + 1).toUpperCase().equals("ELSE"))
                    {
                        while(true)
                        {
                            token = readLine();
                            if(token.charAt(0) == '#')
                            {
                                commentLine();
                                return;
                            }
                        }
                    }
                    else // we don't have an else
                    {
                        return;
                    }
                }
                commentLine();
            }
        }
    }
    
    /**
     * Closes the one section still open at the end of the buffer; when [Strings] was found,
     * processStrings already closed the open CLASS section, so the strings end is set here.
     */
    private final void processEOF()
    {
        if(userStart != -1 && userEnd == -1)
        {
            userEnd = bufferPos - 1;
        }
        else if(machineStart != -1 && machineEnd == -1)
        {
            machineEnd = bufferPos - 1;
        }
        else if(stringsStart != -1)
        {
            stringsEnd = bufferPos - 1;
        }
    }
    
    // Initialize our [Strings] hashtable with the appropriate
    // data from the [Strings] section.
    protected void initStringsHashtable()
    throws IOException, AdmSyntaxException
    {
        if(stringsStart != -1)
        {
            int slider1, slider2;
            
            // Starts right after the nine-byte header.
            slider1 = stringsStart + "[STRINGS]".length();
            
            stringsHashtable = new Hashtable();
            
            // Move the first slider up to the beginning of a token
            slider2 = slider1;
            
            try
            {
                while(slider1 < stringsEnd)
                {
                    while(true)
                    {
                        if(buffer[slider1] >= 33)
                        {
                            // Found the beginning of something
                            break;
                        }
                        
                        if(++slider1 == stringsEnd)
                        {
                            return;
                        }
                    }
                    
                    if(buffer[slider1] == ';')
                    {
                        // begining of the line with the current token is a comment
                        // so skip to the begining of the next one
                        while(buffer[slider1] != '\r')
                        {
                            if(++slider1 == stringsEnd)
                            {
                                break;
                            }
                        }
                        continue; // Jump to the next iteration of the while loop
                    }
                    
                    // Found the beginning of a token
                    // So now move the second slider from slider1+1 until the '=' or a space
                    slider2 = slider1;
                    
                    while(true)
                    {
                        if(buffer[slider2] == '=' || buffer[slider2] == ' ')
                        {
                            break;
                        }
                        
                        if(++slider2 == stringsEnd)
                        {
                            break;
                        }
                    }
                    
                    // Take the between the sliders and create a new string
                    String key = new String(buffer, slider1, slider2 - slider1);
                    
                    // move the master slider up one
                    slider1 = slider2 + 1;
                    
                    if(slider1 >= stringsEnd)
                    {
                        break;
                    }
                    
                    // skip any whitespace after the '='
                    while(buffer[slider1] == ' ' || buffer[slider1] == '=')
                    {
                        ++slider1;
                    }
                    
                    // move the second slider up to the EOL
                    slider2 = slider1;
                    
                    while(true)
                    {
                        if(buffer[slider2] == '\r')
                        {
                            break;
                        }
                        
                        if(++slider2 == stringsEnd)
                        {
                            break;
                        }
                    }
                    
                    // Take the between the sliders and create a new string
                    String val;
                
                    // Leave out the surrounding quotes if there are any
                    if(buffer[slider1] == '"')
                    {
                        if(buffer[slider2-1] == '"')
                        {
                            val = new String(buffer, slider1 + 1, slider2 - slider1 - 2);
                        }
                        else
                        {
                            val = new String(buffer, slider1 + 1, slider2 - slider1 - 1);
                        }
                    }
                    else
                    {		// no beginning quote
                        if(buffer[slider2-1] == '"')
                        {
                            val = new String(buffer, slider1, slider2 - slider1 - 1);
                        }
                        else
                        {
                            val = new String(buffer, slider1, slider2- slider1);
                        }
                    }
                    
                    // move the master slider past the EOL character
                    slider1 = slider2 + 1;
                    
                    // add this into the table
                    stringsHashtable.put(key.toUpperCase(), val);
                    
                }
                
            }
            catch(ArrayIndexOutOfBoundsException aio)
            {
                aio.printStackTrace();
            }
        }
    }
    
    AdmPreprocessBuffer(InputStream in) throws IOException, AdmSyntaxException
    {
        // The buffer size comes from available(), and a single read fills it.
        int bufsize = in.available();
        
        buffer = new byte[bufsize];
        in.read(buffer, 0, bufsize);
        
        System.out.println("Read " + bufsize + " bytes of adm file");
        bufferPos = 0;
        lineNumber = 1;
        
        // Looks at the first non-blank byte of each line: '#' runs a directive, 'C' may start a
        // CLASS section and '[' starts [Strings], which ends the scan; every other line is skipped
        // to its '\r'.
        while(bufferPos < bufsize)
        {
            if(buffer[bufferPos] >= 33)
            {
                switch(buffer[bufferPos])
                {
                case '#':
                    processDirective();
                    // readLine already counted the block's last line
                    lineNumber--;
                    break;
                    
                case 'C':
                case 'c':
                    processClass();
                    break;
                    
                case '[':
                    processStrings();
                    
                    // the [Strings] section is treated as the last section
                    // so we're done if we get here
                    bufferPos = bufsize;
                    // continue skips the bufferPos increment, leaving bufferPos at bufsize so
                    // processEOF ends the strings at the last byte.
                    continue;
                    
                default:
                    break;
                }
                
                while(buffer[bufferPos] != '\r')
                {
                    ++bufferPos;
                }
                
                ++lineNumber;
            }
            else if(buffer[bufferPos] == '\r')
            {
                // Blank lines still advance the line count.
                ++lineNumber;
            }
            
            ++bufferPos;
        }
        
        processEOF();
        
        // Needs the section offsets set above, so it runs after processEOF.
        this.initStringsHashtable();
    }
    
    /**
     * Tokenizes the bytes from the CLASS USER line up to the byte before the next section, with
     * the strings table for lookups and the section's starting line for numbering; returns null
     * when the file has no user section.
     */
    public AdmTokenizer getUserTokenizer()
    {
        if(userStart != -1)
        {
            Reader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(buffer, userStart, userEnd - userStart)));
            
            return new AdmTokenizer(br, stringsHashtable, userLine);
        }
        
        return null;
    }
    
    /**
     * Same as the user tokenizer but over the CLASS MACHINE section.
     */
    public AdmTokenizer getMachineTokenizer()
    {
        if(machineStart != -1)
        {
            Reader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(buffer, machineStart, machineEnd - machineStart)));
            
            return new AdmTokenizer(br, stringsHashtable, machineLine);
        }
        
        return null;
    }
    
    public void debugDump()
    {
        // Prints the buffer up to the scan position, showing the ';' edits made by the directives.
        System.out.println(new String(buffer, 0, bufferPos-1));
    }
    
}
