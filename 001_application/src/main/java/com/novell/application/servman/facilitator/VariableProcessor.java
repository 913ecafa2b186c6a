/*
 * Replaces %name% tokens in strings, and in the string fields of configuration entries, with
 * values from two caller tables, Java system properties, the OS environment or a directory
 * attribute read through NDSUtils. ResolveVariablesInEntry picks the fields by the entry's type
 * code and passes each through ResolveVariablesInString, which scans for pairs of percent signs
 * and asks ResolveVariable about each name. ResolveVariable tries the sources in a fixed order and
 * returns null to leave a token as written. A value found that itself contains a percent sign is
 * resolved again with the same tables, so definitions can nest. Directory lookups use the static
 * names set by init, so init should run before names can fall through to the directory.
 */
package com.novell.application.servman.facilitator;

import com.novell.application.servman.services.SystemOS;
import com.novell.application.zenworks.services.cmf.ComponentEntry;
import com.novell.application.zenworks.services.cmf.DiskRequirementEntry;
import com.novell.application.zenworks.services.cmf.DownBroadcastEntry;
import com.novell.application.zenworks.services.cmf.DownConditionEntry;
import com.novell.application.zenworks.services.cmf.DownLogEntry;
import com.novell.application.zenworks.services.cmf.DownReportListEntry;
import com.novell.application.zenworks.services.cmf.DownTargetEntry;
import com.novell.application.zenworks.services.cmf.DownTargetedListEntry;
import com.novell.application.zenworks.services.cmf.DownUnloadEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.application.zenworks.services.cmf.FileEntry;
import com.novell.application.zenworks.services.cmf.FileExEntry;
import com.novell.application.zenworks.services.cmf.FileRequirementEntry;
import com.novell.application.zenworks.services.cmf.GenericStringEntry;
import com.novell.application.zenworks.services.cmf.ModifyTextFileEntry;
import com.novell.application.zenworks.services.cmf.ProductRequirementEntry;
import com.novell.application.zenworks.services.cmf.ProductsDatEntry;
import com.novell.application.zenworks.services.cmf.RegKeyEntry;
import com.novell.application.zenworks.services.cmf.RegValueEntry;
import com.novell.application.zenworks.services.cmf.RegistryRequirementEntry;
import com.novell.application.zenworks.services.cmf.ScriptEntry;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;
import com.novell.application.zenworks.services.cmf.SetParamRequirementEntry;
import com.novell.application.zenworks.services.cmf.VariableEntry;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;

import java.util.Hashtable;

/**
* This class parses a string or a provided entry
* resolving any variables that might exist.
*/

public class VariableProcessor {

        /**
         * Separates an object name from an attribute name inside a variable; a name containing it
         * skips the tables and both environments and goes straight to the directory lookup.
         */
        private static final String SEMI_COLON = ";";
        /**
         * Marks both ends of a token, as in %NAME%; any value found that contains it is passed
         * through ResolveVariablesInString again.
         */
        private static final String PERCENT = "%";

        /**
         * Object name used for directory lookups when the variable has no semicolon. It is static
         * and therefore shared by every caller in the JVM; it is null until init(String, String)
         * runs, and null again after init().
         */
        static private String m_dnName;
        /**
         * Tree name passed to every directory context creation, whether or not the variable names
         * its own object.
         */
        static private String m_treeName;
        
        /**
         * Sets the object and tree names used by later directory lookups; the values stay in
         * effect for all later calls until init is called again.
         */
        public static void init (String dnName, String treeName) {
                m_dnName = dnName;
                m_treeName = treeName;
        }

        /**
         * Clears both names, so later directory lookups hand null names to NDSUtils.CreateContext;
         * any exception that follows is caught in NDSResolveVariable and the token stays
         * unresolved.
         */
        public static void init () {
                m_dnName = null;
                m_treeName = null;
        }

        /**
         * Scans left to right for pairs of percent signs, resolves the text between each pair and
         * splices its value in place of the whole token; a token whose name resolves to null is
         * copied through as written. sValue must not be null, since its length is read first; the
         * tables may be null and are only passed down. Example: "a%X%b" with X mapped to "1" gives
         * "a1b". A string with no complete pair, such as "100%", comes back as the same object.
         */
        public static String ResolveVariablesInString (String sValue, 
                                                       Hashtable primaryTable, 
                                                       Hashtable secondaryTable) 
                throws VariableProcessorException
        {
                String result = null;

                String sVariable = null;

                String sSubValue = null;

                int i = 0;

                // Overwritten on the first pass; afterwards it holds the closing percent of the
                // current token, or -1 once the scan finds no partner.
                int end = sValue.length() + 1;

                // Start of literal text not yet copied. After the first pass it is set equal to i,
                // so substring(start, i) is empty from then on and text between tokens is copied
                // in the resolved branch instead.
                int start = 0;

                int tmp;

                // With no percent at all, i is -1, the loop is skipped and sValue is returned
                // untouched.
                i = sValue.indexOf(PERCENT);
                // The condition never becomes false, because i is set to end, which is
                // non-negative, at the bottom of each pass; the loop always leaves through one of
                // its breaks.
                while (i >= 0) {

                        // Searches from i+1 so the opening percent is not matched again; two
                        // adjacent percents give an empty name.
                        end = sValue.indexOf(PERCENT, i+1);
                        // Check to make sure we have a closing '%'
                        if (end < 0) {
                                // An opening percent without a partner ends the scan; the tail
                                // step after the loop copies it and the rest of the string
                                // literally.
                                break;
                        }

                        // For "a%X%b", i is 1 and end is 3, so the name is "X".
                        sVariable = sValue.substring(i+1, end);

                        // Squish together the string before this variable
                        // and the value of the variable
                        if (result == null) {
                                // First token: the literal prefix runs from the string start to
                                // the opening percent, "a" in the example.
                                sSubValue = sValue.substring(start, i);
                        } else {
                                // Later tokens: everything built so far, plus the slice since
                                // start, which is empty here.
                                sSubValue = result.concat (sValue.substring(start, i));
                        }

                        // Determine the varaible value
                        result = ResolveVariable (sVariable,
                                                          primaryTable,
                                                          secondaryTable);

                        // If we were unable to resolve the variable,
                        // we need to leave it alone.
                        if (result == null) {
                                if (sSubValue == null) {
                                        result = sValue.substring(i, end+1);
                                } else {
                                        // When the text built so far ends with a percent sign, the
                                        // name is appended without its opening percent; otherwise
                                        // the opening percent and the name are appended.
                                        if (sSubValue.endsWith(PERCENT)) {
                                                result = sSubValue.concat(sValue.substring(i+1, end));                                                
                                        } else {
                                                // The closing percent is left out because i becomes
                                                // end below, so that percent is scanned next as an
                                                // opening percent or copied as the start of the
                                                // tail. Example: "a%Q%b" with Q unknown builds "a%Q"
                                                // here, then the tail adds "%b", giving "a%Q%b".
                                                result = sSubValue.concat(sValue.substring(i, end));
                                        }
                                }
                        } else {
                                if (sSubValue != null) {
                                        // Literal prefix followed by the value found.
                                        result = sSubValue.concat(result);
                                }

                                // The closing percent is the last character, so nothing follows;
                                // the tail step then appends an empty slice, because i still
                                // points at the opening percent, which is below end.
                                if (sValue.length() <= end+1) {
                                        break;
                                }
                                
                                // Looks ahead for the next opening percent so the literal text
                                // between the two tokens can be copied here, not through start.
                                tmp = sValue.indexOf(PERCENT, end+1);
                                if (tmp == -1) {
                                        // No more tokens: copy the rest of the string and set i to
                                        // the length, so the tail step adds only an empty slice.
                                        result = result.concat(sValue.substring(end+1, sValue.length()));
                                        i = sValue.length();
                                        break;
                                }

                                // Copies the literal between tokens and moves end to the next
                                // opening percent, which the two assignments below turn into the
                                // new i and start. Example: "%A%-%B%" with A giving "x" and B
                                // giving "y" copies "-" here after "x", and the next pass appends
                                // "y", giving "x-y".
                                result = result.concat(sValue.substring(end+1, tmp));                                                
                                end = tmp;

                        }

                        // The scan continues from the closing percent after an unresolved token,
                        // so that percent serves as the opening of the next token; after a
                        // resolved token it continues from the next opening percent.
                        i = end;

                        // Keeps start equal to i, which makes the prefix slice on the next pass
                        // empty.
                        start = i;
                        
                }
                
                // No token ever completed, so the input is returned as is, the same String object.
                if (result == null) {
                        return sValue;
                }
                
                // Only a stop on a percent without a partner (end is -1) leaves real text here:
                // everything from that percent on is copied. After the other two stops the slice
                // is empty, because i equals the length, or because i is the opening percent of a
                // token whose closing percent ended the string.
                if (i <= sValue.length()) {
                        if (i >= end) {
                                result = result.concat(sValue.substring(i, sValue.length()));
                        } else {
                                result = result.concat(sValue.substring(end+1, sValue.length()));
                        }
                }

                return result;
        }

        /**
         * Rewrites the string fields of entry in place, choosing them by entry.m_iType and, for
         * type 1027, by m_iSubType, and returns the same object, so the caller's entry changes
         * too. Codes and subtypes not listed return null. The object's class must match its code
         * or the cast throws ClassCastException, and each listed field must be non-null because
         * ResolveVariablesInString reads its length. An exception part way through leaves the
         * fields already processed replaced.
         */
        public static Entry ResolveVariablesInEntry (      Entry       entry,
                                                           Hashtable   primaryTable,
                                                           Hashtable   secondaryTable ) 
                throws VariableProcessorException
        {
                // Stays null for unlisted type codes, and that null is what the method returns.
                Entry  newEntry = null;

                switch (entry.m_iType)
                {
                    // Constraint and name of a ComponentEntry are both resolved, in that order.
                    case 1000:
                    {        
                            ComponentEntry compEntry = (ComponentEntry)entry;
                            
                            compEntry.m_Constraint = ResolveVariablesInString(compEntry.m_Constraint, 
                                                                      primaryTable,
                                                                      secondaryTable);
                            
                            compEntry.m_Name = ResolveVariablesInString(compEntry.m_Name, 
                                                                primaryTable,
                                                                secondaryTable);

                            newEntry = compEntry;
                    }
                    break;
                    
                    // Both the name and the value of a VariableEntry are resolved; a value such as
                    // "%A%" becomes its value at this point, not when the variable is later used.
                    case 1007:
                    {
                            VariableEntry varEntry = (VariableEntry)entry;

                            varEntry.m_Name = ResolveVariablesInString(varEntry.m_Name,
                                                                     primaryTable,
                                                                     secondaryTable);

                            varEntry.m_Value = ResolveVariablesInString(varEntry.m_Value,
                                                                     primaryTable,
                                                                     secondaryTable);                                                                    
                            
                            newEntry = varEntry;
                    }
                    break;
                    
                    // Five ExecutionEntry fields are resolved here, including the name and the
                    // return value.
                    case 1006:
                    {
                            ExecutionEntry execEntry = (ExecutionEntry)entry;
                            
                            execEntry.m_Name = ResolveVariablesInString (execEntry.m_Name,
                                                                primaryTable,
                                                                secondaryTable);
                            
                            execEntry.m_FileName = ResolveVariablesInString (execEntry.m_FileName,
                                                                     primaryTable,
                                                                     secondaryTable);
                            
                            execEntry.m_Parameters = ResolveVariablesInString (execEntry.m_Parameters,
                                                                       primaryTable,
                                                                       secondaryTable);
                            execEntry.m_JVMParameters = ResolveVariablesInString (execEntry.m_JVMParameters,
                                                                         primaryTable,
                                                                         secondaryTable);
                            execEntry.m_ReturnValue = ResolveVariablesInString (execEntry.m_ReturnValue,
                                                                        primaryTable,
                                                                        secondaryTable);
                                                                               
                            newEntry = execEntry;
                    }
                    break;

                    // These three codes share the ExecutionEntry class with 1006, but only the
                    // file name and both parameter fields are resolved; m_Name and m_ReturnValue
                    // are left as written.
                    case 1024:
                    case 1025:
                    case 1026:
                    {
                            ExecutionEntry execEntry = (ExecutionEntry)entry;
                            
                            execEntry.m_FileName = ResolveVariablesInString (execEntry.m_FileName,
                                                                     primaryTable,
                                                                     secondaryTable);
                            
                            execEntry.m_Parameters = ResolveVariablesInString (execEntry.m_Parameters,
                                                                       primaryTable,
                                                                       secondaryTable);
                            execEntry.m_JVMParameters = ResolveVariablesInString (execEntry.m_JVMParameters,
                                                                         primaryTable,
                                                                         secondaryTable);
                                                                               
                            newEntry = execEntry;
                    }
                    break;
                    
                    // Both codes carry a ScriptEntry; only the script body is resolved.
                    case 1021:
                    case 1022:
                    {
                            ScriptEntry scriptEntry = (ScriptEntry)entry;

                            scriptEntry.m_Script = ResolveVariablesInString(scriptEntry.m_Script,
                                                                 primaryTable,
                                                                 secondaryTable);

                            newEntry = scriptEntry;
                    }
                    break;
                    
                    // Only the condition value is resolved.
                    case 1013:
                    {
                            DownConditionEntry downCondEntry = (DownConditionEntry)entry;

                            downCondEntry.value = ResolveVariablesInString(downCondEntry.value, 
                                                                          primaryTable, 
                                                                          secondaryTable);

                            newEntry = downCondEntry;
                    }
                    break;
                    
                    // Entry, class and attribute names of the targeted list are all resolved.
                    case 1020:
                    {
                            DownTargetedListEntry downTargetListEntry = (DownTargetedListEntry)entry;
                            
                            downTargetListEntry.entryName = ResolveVariablesInString(downTargetListEntry.entryName, 
                                                                          primaryTable, 
                                                                          secondaryTable);
                            
                            downTargetListEntry.className = ResolveVariablesInString(downTargetListEntry.className, 
                                                                          primaryTable, 
                                                                          secondaryTable);

                            downTargetListEntry.attributeName = ResolveVariablesInString(downTargetListEntry.attributeName, 
                                                                                  primaryTable, 
                                                                                  secondaryTable);

                            newEntry = downTargetListEntry;
                    }
                    break;

                    // Codes 1019 and 1018 resolve the same pair of fields, entryName and
                    // objectType, on different classes.
                    case 1019:
                    {
                            DownUnloadEntry unloadEntry = (DownUnloadEntry)entry;
                            
                            unloadEntry.entryName = ResolveVariablesInString(unloadEntry.entryName, 
                                                                                  primaryTable, 
                                                                                  secondaryTable);

                            unloadEntry.objectType = ResolveVariablesInString(unloadEntry.objectType, 
                                                                                  primaryTable, 
                                                                                  secondaryTable);

                            newEntry = unloadEntry;
                    }
                    break;

                    case 1018:
                    {
                            DownReportListEntry reportEntry = (DownReportListEntry)entry;
                            
                            reportEntry.entryName = ResolveVariablesInString(reportEntry.entryName, 
                                                                                  primaryTable, 
                                                                                  secondaryTable);

                            reportEntry.objectType = ResolveVariablesInString(reportEntry.objectType, 
                                                                                  primaryTable, 
                                                                                  secondaryTable);

                            newEntry = reportEntry;
                    }
                    break;

                    // Only the include text is resolved.
                    case 1015:
                    {
                            DownTargetEntry downTargEntry = (DownTargetEntry)entry;

                            downTargEntry.includeText = ResolveVariablesInString(downTargEntry.includeText, 
                                                                          primaryTable, 
                                                                          secondaryTable);

                            newEntry = downTargEntry;
                    }
                    break;

                    case 1016:
                    {
                            DownLogEntry downLogEntry = (DownLogEntry)entry;

                            downLogEntry.value = ResolveVariablesInString(downLogEntry.value, 
                                                                          primaryTable, 
                                                                          secondaryTable);

                            newEntry = downLogEntry;
                    }
                    break;

                    // Both the custom text and the include text are resolved, custom text first.
                    case 1014:
                    {
                            DownBroadcastEntry downBroadcastEntry = (DownBroadcastEntry)entry;

                            downBroadcastEntry.customText = ResolveVariablesInString(downBroadcastEntry.customText, 
                                                                          primaryTable, 
                                                                          secondaryTable);
                            
                            downBroadcastEntry.includeText = ResolveVariablesInString(downBroadcastEntry.includeText, 
                                                                          primaryTable, 
                                                                          secondaryTable);

                            newEntry = downBroadcastEntry;
                    }
                    break;

                    // Source and target file are both resolved, so a token may appear in either
                    // path.
                    case 1:
                    {
                            FileEntry fileEntry = (FileEntry)entry;

                            fileEntry.m_sSourceFile = ResolveVariablesInString(fileEntry.m_sSourceFile, 
                                                                          primaryTable, 
                                                                          secondaryTable);

                            fileEntry.m_sTargetFile = ResolveVariablesInString(fileEntry.m_sTargetFile, 
                                                                          primaryTable, 
                                                                          secondaryTable);

                            newEntry = fileEntry;
                    }
                    break;

                    // Only m_Key and m_Name are resolved; every other RegValueEntry field is left
                    // as written.
                    case 5:
                    {
                            RegValueEntry regValEntry = (RegValueEntry)entry;

                            regValEntry.m_Key = ResolveVariablesInString(regValEntry.m_Key, 
                                                                          primaryTable, 
                                                                          secondaryTable);
                            regValEntry.m_Name = ResolveVariablesInString(regValEntry.m_Name, 
                                                                          primaryTable, 
                                                                          secondaryTable);

                            newEntry = regValEntry;
                    }
                    break;

                    // A registry key entry has only its name resolved.
                    case 6:
                    {
                            RegKeyEntry regEntry = (RegKeyEntry)entry;

                            regEntry.m_Name = ResolveVariablesInString(regEntry.m_Name, 
                                                                          primaryTable, 
                                                                          secondaryTable);

                            newEntry = regEntry;
                    }
                    break;

                    case 1027:
                    {
	                    // Requirement entries dispatch again on m_iSubType; the class cast depends
	                    // on the subtype, not on the outer code. A subtype not listed falls out of
	                    // this switch with newEntry still null.
	                    switch (entry.m_iSubType)
	                    {
	                        case 3:
	                        {
	                                DiskRequirementEntry rEntry = (DiskRequirementEntry)entry;

	                                rEntry.m_Volume = ResolveVariablesInString(rEntry.m_Volume, 
	                                                                                  primaryTable, 
	                                                                                  secondaryTable);

	                                newEntry = rEntry;
	                        }
			        break;

			        // Subtypes 1 and 2 have no fields resolved but are still returned, unlike
			        // unlisted subtypes, which yield null.
			        case 1:
			        case 2:
			        {
		        	        newEntry = entry;
			        }
			        break;
			        
	                        // Only the required file name is resolved.
	                        case 6:
	                        {
	                                FileRequirementEntry frEntry = (FileRequirementEntry)entry;

	                                frEntry.m_FileName = ResolveVariablesInString(frEntry.m_FileName, 
	                                                                             primaryTable, 
	                                                                             secondaryTable);

	                                newEntry = frEntry;
	                        }
	                        break;
	                        
	                        // Product, version and description are all resolved, so a version test
	                        // can take its value from a variable.
	                        case 7:
	                        {
	                                ProductRequirementEntry prEntry = (ProductRequirementEntry)entry;

	                                prEntry.m_Product = ResolveVariablesInString(prEntry.m_Product, 
	                                                                             primaryTable, 
	                                                                             secondaryTable);

	                                prEntry.m_Version = ResolveVariablesInString(prEntry.m_Version, 
	                                                                             primaryTable, 
	                                                                             secondaryTable);

	                                prEntry.m_Description = ResolveVariablesInString(prEntry.m_Description, 
	                                                                             primaryTable, 
	                                                                             secondaryTable);

	                                newEntry = prEntry;
	                        }
	                        break;
	       
	                        // Key path and value name are resolved, as for code 5.
	                        case 5:
	                        {
	                                RegistryRequirementEntry regEntry = (RegistryRequirementEntry)entry;

	                                regEntry.m_Key = ResolveVariablesInString(regEntry.m_Key, 
	                                                                          primaryTable, 
	                                                                          secondaryTable);
	                                regEntry.m_Name = ResolveVariablesInString(regEntry.m_Name, 
	                                                                              primaryTable, 
	                                                                              secondaryTable);

	                                newEntry = regEntry;
	                        }
	                        break;

	                        // The set command sits inside the requirement, reached through
	                        // m_SetCommand, which must be non-null; its fields are changed on that
	                        // nested object, and the outer entry is returned.
	                        case 4:
	                        {
	                                SetParamRequirementEntry setEntry = (SetParamRequirementEntry)entry;

	                                SetCommandsEntry setEnt = setEntry.m_SetCommand;
	                        
	                                setEnt.commandName = ResolveVariablesInString(setEnt.commandName, 
	                                                                              primaryTable, 
	                                                                              secondaryTable);
	                                setEnt.commandValueString = ResolveVariablesInString(setEnt.commandValueString, 
	                                                                              primaryTable, 
	                                                                              secondaryTable);
	                                setEnt.commandCategoryName = ResolveVariablesInString(setEnt.commandCategoryName, 
	                                                                                      primaryTable, 
	                                                                                      secondaryTable);
	                                setEnt.commandDescription = ResolveVariablesInString(setEnt.commandDescription, 
	                                                                                      primaryTable, 
	                                                                                      secondaryTable);
	                                newEntry = setEntry;
	                        }
	                        break;
	                    }
                    }
                    break;

                    // The same four fields as subtype 4 of 1027, but here the entry itself is the
                    // SetCommandsEntry.
                    case 1003:
                    {
                            SetCommandsEntry setEntry = (SetCommandsEntry)entry;
                        
                            setEntry.commandName = ResolveVariablesInString(setEntry.commandName, 
                                                                          primaryTable, 
                                                                          secondaryTable);
                            setEntry.commandValueString = ResolveVariablesInString(setEntry.commandValueString, 
                                                                          primaryTable, 
                                                                          secondaryTable);
                            setEntry.commandCategoryName = ResolveVariablesInString(setEntry.commandCategoryName, 
                                                                                  primaryTable, 
                                                                                  secondaryTable);
                            setEntry.commandDescription = ResolveVariablesInString(setEntry.commandDescription, 
                                                                                  primaryTable, 
                                                                                  secondaryTable);

                            newEntry = setEntry;                        
                    }
                    break;

                    // Version and description are resolved; any other field is left as written.
                    case 1028:
                    {
                            ProductsDatEntry prodEntry = (ProductsDatEntry)entry;

                            prodEntry.m_Version = ResolveVariablesInString(prodEntry.m_Version, 
                                                                          primaryTable, 
                                                                          secondaryTable);

                            prodEntry.m_Description = ResolveVariablesInString(prodEntry.m_Description, 
                                                                          primaryTable, 
                                                                          secondaryTable);

                            newEntry = prodEntry;
                    }
                    break;

                    // Codes 1004 and 1005 both cast to FileExEntry; 1004 resolves only the source
                    // file and target path.
                    case 1004:
                    {        
                            FileExEntry fileEntry = (FileExEntry)entry;

                            fileEntry.m_SourceFile = ResolveVariablesInString(fileEntry.m_SourceFile, 
                                                                             primaryTable,
                                                                          secondaryTable);

                            fileEntry.m_TargetPath = ResolveVariablesInString(fileEntry.m_TargetPath, 
                                                                             primaryTable,
                                                                          secondaryTable);

                            newEntry = fileEntry;
                    }
                    break;

                    // Besides source and target, 1005 also resolves the file group and file name.
                    case 1005:
                    {        
                            FileExEntry fileEntry = (FileExEntry)entry;

                            fileEntry.m_FileGroup = ResolveVariablesInString(fileEntry.m_FileGroup, 
                                                                             primaryTable,
                                                                          secondaryTable);

                            fileEntry.m_FileName = ResolveVariablesInString(fileEntry.m_FileName, 
                                                                             primaryTable,
                                                                          secondaryTable);

                            fileEntry.m_SourceFile = ResolveVariablesInString(fileEntry.m_SourceFile, 
                                                                             primaryTable,
                                                                          secondaryTable);

                            fileEntry.m_TargetPath = ResolveVariablesInString(fileEntry.m_TargetPath, 
                                                                             primaryTable,
                                                                          secondaryTable);

                            newEntry = fileEntry;
                    }
                    break;

                    // A generic string entry carries a single value, which is resolved whole.
                    case 1009:
                    {
                            GenericStringEntry stringEntry = (GenericStringEntry)entry;

                            stringEntry.value = ResolveVariablesInString(stringEntry.value,
                                                                          primaryTable,
                                                                          secondaryTable);

                            newEntry = stringEntry;
                    }
                    break;

                    // The find and replacement strings are resolved too, so a percent pair inside
                    // either one is replaced by its value, while pairs that do not resolve are
                    // kept.
                    case 1011:
                    {
                            ModifyTextFileEntry mtfEntry = (ModifyTextFileEntry)entry;

                            mtfEntry.m_szChangeName = ResolveVariablesInString(mtfEntry.m_szChangeName,
                                                                             primaryTable,
                                                                          secondaryTable);

                            mtfEntry.m_szFileName = ResolveVariablesInString(mtfEntry.m_szFileName,
                                                                             primaryTable,
                                                                          secondaryTable);
                            
                            mtfEntry.m_szFindString = ResolveVariablesInString(mtfEntry.m_szFindString,
                                                                             primaryTable,
                                                                          secondaryTable);
                            
                            mtfEntry.m_szNewString = ResolveVariablesInString(mtfEntry.m_szNewString,
                                                                             primaryTable,
                                                                          secondaryTable);

                            newEntry = mtfEntry;                                                                          
                    }
                    break;
                    
                }

                // The same object as entry for handled codes, otherwise null.
                return newEntry;
        }

        /**
         * Tries the sources in order and returns the first non-null value, or null when none
         * matches, which the caller takes as "leave the token". Plain names try the secondary
         * table, then the primary table, Java system properties, the OS environment and finally
         * the directory, using the object name from init. A name containing a semicolon goes only
         * to the directory. Because the secondary table is asked first, its entry wins over the
         * same key in the primary table.
         */
        private static String ResolveVariable(String sVariable, 
                                       Hashtable primaryTable, Hashtable secondaryTable)
                throws VariableProcessorException
        {
                String result = null;

                // Check if this is a NDS string
                if ( -1 == sVariable.indexOf(SEMI_COLON)) {
                        // Check for a variable in the secondary table
                        if (secondaryTable != null) {
                                // The null check matters because VariableTableResolveVariable
                                // dereferences the chosen table directly.
                                result = VariableTableResolveVariable 
                                        (sVariable,
                                         primaryTable,
                                         secondaryTable,
                                         false);

                                if (result != null) {
                                        return result;
                                }
                        }

                        // Check for a variable in the primary table
                        if (primaryTable != null) {
                                result = VariableTableResolveVariable 
                                        (sVariable,
                                         primaryTable,
                                         secondaryTable,
                                         true);

                                if (result != null) {
                                        return result;
                                }
                        }

                        // Check var as a java expansion
                        result = JavaEnvResolveVariable(sVariable,
                                                        primaryTable,
                                                        secondaryTable);
                        if (result != null) {
                                return result;
                        }

                        // check the OS env tabke
                        result = NativeEnvResolveVariable(sVariable,
                                                        primaryTable,
                                                        secondaryTable);
                        if (result != null) {
                                return result;
                        }
                }

                // Reached by semicolon names and by plain names no other source resolved; a plain
                // name is then read as an attribute of the object from init.
                result = NDSResolveVariable(sVariable,
                                        primaryTable,
                                        secondaryTable);
                if (result != null) {
                        return result;
                }

                return null;
        }

        /**
         * Looks the name up in the table chosen by bPrimary and casts the value to String, so
         * table values must be Strings or the cast throws. A value containing a percent sign is
         * resolved again with both tables: with primary X mapped to "%Y%-1" and Y to "v", X gives
         * "v-1".
         */
        private static String VariableTableResolveVariable(
                                                String sVariable,
                                                Hashtable primaryTable,
                                                Hashtable secondaryTable,
                                                boolean bPrimary) 
                throws VariableProcessorException
        {
                String result = null;

                if (bPrimary) {
                        // sVariable is never null here, since it always comes from substring, so
                        // Hashtable.get gets a usable key.
                        result = (String)primaryTable.get(sVariable);
                } else {
                        result = (String)secondaryTable.get(sVariable);
                }

                if (result != null && -1 != result.indexOf(PERCENT)) {
                        result = ResolveVariablesInString (result, primaryTable, secondaryTable);
                }

                return result;
        }

        private static String JavaEnvResolveVariable(String sVariable, 
                                            Hashtable primaryTable,
                                            Hashtable secondaryTable)
                throws VariableProcessorException
        {
                String result = null;

                // An empty name, from two adjacent percent signs, returns null without calling
                // System.getProperty, which throws IllegalArgumentException for an empty key.
                result = (sVariable.length() == 0) ? null : System.getProperty(sVariable);

                if (result != null && -1 != result.indexOf(PERCENT)) {
                        result = ResolveVariablesInString (result, primaryTable, secondaryTable);
                }

                return result;
        }

        private static String NativeEnvResolveVariable(String sVariable, 
                                      Hashtable primaryTable,
                                      Hashtable secondaryTable)
                throws VariableProcessorException
        {
                String result = null;
                
                // A null or empty result counts as not found, so an environment variable set to an
                // empty string does not stop the search, and the directory is tried next.
                result = SystemOS.getOSEnviromentVariable(sVariable);

                if (result != null && result.length() != 0) {
                        if (-1 != result.indexOf(PERCENT)) {
                                result = ResolveVariablesInString (result, primaryTable, secondaryTable);
                        }

                        return result;
                } 
                
                return null;
        }

        /**
         * Reads one attribute of one directory object and uses only the first value of the
         * multi-valued result. A value containing a percent sign is resolved further, as for the
         * table lookups.
         */
        private static String NDSResolveVariable(String sVariable, 
                                    Hashtable primaryTable, 
                                    Hashtable secondaryTable)
                throws VariableProcessorException
        {
                String result = null;

                String objectVar = null, attributeVar = null;

                int i;

                // Splits at the first semicolon only: "a;b;c" gives object "a" and attribute
                // "b;c". Without a semicolon the object is m_dnName and the whole name is the
                // attribute.
                i = sVariable.indexOf(SEMI_COLON);
                if (i < 0) {
                        objectVar = m_dnName;
                        attributeVar = sVariable;
                } else {
                        objectVar = sVariable.substring(0, i);
                        attributeVar = sVariable.substring(i+1, sVariable.length());
                }

                // Any Exception or Error from creating the context or reading, including indexing
                // an empty array, yields null, so a directory failure leaves the token unresolved
                // instead of failing the whole string.
                try {
                        String []attr = NDSUtils.ReadMVStrings(NDSUtils.CreateContext(objectVar, m_treeName), attributeVar);
                        // A null array or a null first value also gives null.
                        if (attr != null && attr[0] != null) {
                                result = attr[0];
                        }
                } catch (Exception ex) {
                        return null;
                } catch (Throwable ex) {
                        return null;
                }


                // The nested resolution runs outside the try, so a VariableProcessorException from
                // it still reaches the caller.
                if (result != null && -1 != result.indexOf(PERCENT)) {
                        result = ResolveVariablesInString(result, primaryTable, secondaryTable);
                }

                return result;
        }
        
        
}
