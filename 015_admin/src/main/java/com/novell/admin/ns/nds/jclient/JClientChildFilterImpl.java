package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import novell.jclient.JCAclValue;
import novell.jclient.JCCEstringValue;
import novell.jclient.JCCIstringValue;
import novell.jclient.JCClassnameValue;
import novell.jclient.JCDistnameValue;
import novell.jclient.JCIntegerValue;
import novell.jclient.JCIntervalValue;
import novell.jclient.JCNUstringValue;
import novell.jclient.JCNetaddressValue;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCPRstringValue;
import novell.jclient.JCPathValue;
import novell.jclient.JCReadFilter;
import novell.jclient.JCSearchExp;
import novell.jclient.JCSearchFilter;
import novell.jclient.JCSearchSubExp;
import novell.jclient.JCTimestamp;
import novell.jclient.JCUnknownValue;
import novell.jclient.JCValue;

/**
 * Builds one search filter for the children of parent_oe from a ResultModifier. The whole filter
 * is built in the constructor; nothing changes it afterwards.
 */
final class JClientChildFilterImpl {
    private JCSearchFilter searchFilter = null;
    private NDSNamespace ns = null;
    private ObjectEntry parent_oe = null;
    private boolean showInheritedSubClasses = false;
    private boolean showAuxAndSubClasses = false;

    /**
     * Null when the constructor was given a null ResultModifier. Otherwise the constructor always
     * assigns a filter, because of the "*" fallback there.
     */
    public JCSearchFilter getFilter() {
        return searchFilter;
    }

    // returns null if there is no filter
    private JCSearchExp getSimpleSearchExpression(ResultModifierFilterEntry[] entries) {
        JCSearchExp rve = null;
        Vector se_vector = new Vector(entries.length);
        for(int i = 0; i < entries.length; i++) {
            JCSearchExp se = null;
            
            // handle the entries one at a time...
            
            // first deal with the name filter - put it into a JCSearchExp object
            String name_filter = escapeTheRDNDot(entries[i].getNameFilter());
            // An empty name filter is treated the same as no name filter.
            if(name_filter != null && name_filter.length() == 0) {
                name_filter = null;
            }
            // second get the type filter
            String[] type_filter = entries[i].getTypeFilter();
            if(type_filter != null && type_filter.length > 0) {
                JCSearchExp[] type_expression = new JCSearchExp[type_filter.length];
                for(int j = 0; j < type_filter.length; j++) {
                    JCSearchExp actual_type_expression;
                    // the type filter may or may not contain a wild card
                    if(showAuxAndSubClasses && !type_filter[j].equals("*")) {
                        // match on the "Object Class" attribute rather than the base class
                        actual_type_expression = new JCSearchExp(convertToJCValue("Object Class", 7, type_filter[j]));
                    } else {
                        if (showInheritedSubClasses && !type_filter[j].equals("*")) {
                            actual_type_expression = getSubClassSearchExpression(type_filter[j]);
                        } else {
                            actual_type_expression = new JCSearchExp(new JCClassnameValue("", 17, 0L, new JCTimestamp(), type_filter[j]));
                        }
                    }
                    if(name_filter != null) {
                        // If both filters exist, AND them together.
                        JCSearchExp[] both_filter = new JCSearchExp[2];
                        both_filter[0] = actual_type_expression;
                        both_filter[1] = new JCSearchExp(new JCCIstringValue("", 16, 0L, new JCTimestamp(), name_filter));
                        JCSearchSubExp se_sub = new JCSearchSubExp(both_filter);
                        actual_type_expression = new JCSearchExp(2, se_sub);
                    }
                    type_expression[j] = actual_type_expression;
                }
                if(type_expression.length > 1) {
                    // OR the type expressions together
                    JCSearchSubExp ss_sub = new JCSearchSubExp(type_expression);
                    se = new JCSearchExp(1, ss_sub);
                } else {
                    se = type_expression[0];
                }
            } else {
                // An entry with a name and no types matches on the name alone. An entry with
                // neither adds nothing.
                if(name_filter != null) {
                    se = new JCSearchExp(new JCCIstringValue("", 16, 0L, new JCTimestamp(), name_filter));
                }
            }

            if(se != null) {
                // save the data in a vector, it should already be escaped correctly...
                se_vector.addElement(se);
            }
        }
        if(se_vector.size() > 0) {
            if(se_vector.size() > 1) {
                // OR all the entry expressions together
                JCSearchExp[] se_array = new JCSearchExp[se_vector.size()];
                se_vector.copyInto(se_array);
                JCSearchSubExp se_sub = new JCSearchSubExp(se_array);
                rve = new JCSearchExp(1, se_sub);
            } else {
                rve = (JCSearchExp)se_vector.firstElement();
            }
        }
        return rve;
    }
    
        
    /**
     * The result is never empty, because the class itself is always the first list element. So
     * se_array[0] exists even when schema lookup fails.
     */
    private JCSearchExp getSubClassSearchExpression(String className) {
        ArrayList classes = new ArrayList();
        try {
            NDSSchemaDefinition nsd = (NDSSchemaDefinition)((AdminNamespace)ns).getSchemaDefinition(parent_oe);
            putThisClassAndSubClassesIntoList(className, classes, nsd);
        } catch(SPIException spie) {
            // Unable to get the NDSSchemaDefinition, so the single class name will be used.
            classes.add(className);
            Debug.out("\nWarning: Unable to get the NDSSchemaDefinition. The single class name will be used.");
            Debug.out("    " + spie.toString() + "\n");
        }
        // returns an expression where the type is or'ed together
        int size = classes.size();
        JCSearchExp[] se_array = new JCSearchExp[size];
        for(int x = 0; x < size; x++) {
            se_array[x] = new JCSearchExp(new JCClassnameValue("", 17, 0L, new JCTimestamp(), (String)classes.get(x)));
        }
        if(se_array.length > 1) {
            JCSearchSubExp se_sub = new JCSearchSubExp(se_array);
            return new JCSearchExp(1, se_sub);
        } else {
            return se_array[0];
        }
    }

    /**
     * Depth-first order: the class comes first, then each subclass tree. "Top" (any case) is added
     * but never expanded.
     */
    private void putThisClassAndSubClassesIntoList(String className, ArrayList classes, NDSSchemaDefinition nsd) {
        classes.add(className);
        if(!(className.equalsIgnoreCase("Top"))) {
            ClassDefinition[] sub_classes = null;
            sub_classes = nsd.getSubClasses(className);
            if(sub_classes != null && sub_classes.length > 0) {
                for(int x = 0; x < sub_classes.length; x++) {
                    // recurse
                    putThisClassAndSubClassesIntoList(sub_classes[x].getName(), classes, nsd);
                }
            }
        }
        return;
    }

    // need to pass in the simple search expression if there is one possible null
    private JCSearchExp getExtendedSearchExpression(FilterResultModifier frm, JCSearchExp simple_search_expression) {
        // need ANDs ORs and NOT's for all the data that needs to replace and extend the simple_search_expression if it exists
        FilterResultModifier.Filter[] frm_filters = frm.getFRMFilters();
        ArrayList searchStrings = new ArrayList(frm_filters.length);
        for(int i = 0; i < frm_filters.length; i++) {
            // Each filter needs at least one pair, and each group at least one item. An empty
            // array makes the [0] access below throw ArrayIndexOutOfBoundsException.
            FilterResultModifier.Filter.FilterItemGroupPair[] frm_fifs = frm_filters[i].getFilterItemGroupPairs();
            JCSearchExp[] frm_ses = new JCSearchExp[frm_fifs.length];
            // for all the different types of groups
            for(int j = 0; j < frm_fifs.length; j++) {
                JCSearchExp fifs_se = null;
                FilterResultModifier.FilterItemGroup.FilterItem[] fif = frm_fifs[j].getFilterItemGroup().getFilterItems();
                JCSearchExp[] fif_ses = new JCSearchExp[fif.length];                
                // there is always a least one fif
                for(int k = 0; k < fif.length; k++) {
                    JCSearchExp fif_se = null;
                    // get the type of filter...
                    String compare_filter = fif[k].getCompareFilter();
                    if(compare_filter.equals(FilterResultModifier.EQUAL)) {
                        String attribute_name = fif[k].getAttributeName();
                        // "BaseClass" is matched on the class name, and the same flags apply as
                        // for simple type filters. Any other attribute goes through the schema
                        // syntax.
                        if(attribute_name.equals("BaseClass")) {
                            if (showAuxAndSubClasses && !fif[k].getAttributeValue().equals("*")) {
                                fif_se = new JCSearchExp(convertToJCValue("Object Class", 7, fif[k].getAttributeValue()));
                            } else if (showInheritedSubClasses && !fif[k].getAttributeValue().equals("*")) {
                                fif_se = getSubClassSearchExpression(fif[k].getAttributeValue());
                            } else {
                                fif_se = new JCSearchExp(new JCCIstringValue("", 17, 0L, new JCTimestamp(), fif[k].getAttributeValue()));
                            }
                        } else {
                            fif_se = new JCSearchExp(convertToJCValue(attribute_name, 7, fif[k].getAttributeValue()));
                        }
                    } else if(compare_filter.equals(FilterResultModifier.NOT_EQUAL)) {
                        JCSearchExp[] not_se = new JCSearchExp[1];
                        String attribute_name = fif[k].getAttributeName();
                        if(attribute_name.equals("BaseClass")) {
                            if (showAuxAndSubClasses && !fif[k].getAttributeValue().equals("*")) {
                                not_se[0] = new JCSearchExp(convertToJCValue("Object Class", 7, fif[k].getAttributeValue()));
                            } else if (showInheritedSubClasses && !fif[k].getAttributeValue().equals("*")) {
                                not_se[0] = getSubClassSearchExpression(fif[k].getAttributeValue());
                            } else {
                                not_se[0] = new JCSearchExp(new JCCIstringValue("", 17, 0L, new JCTimestamp(), fif[k].getAttributeValue()));
                            }
                        } else {
                            not_se[0] = new JCSearchExp(convertToJCValue(attribute_name, 7, fif[k].getAttributeValue()));
                        }
                        // negate the equality expression
                        JCSearchSubExp not_sub_e = new JCSearchSubExp(not_se);
                        fif_se = new JCSearchExp(3, not_sub_e);
                    } else if(compare_filter.equals(FilterResultModifier.GREATER_OR_EQUAL)) {
                        fif_se = new JCSearchExp(convertToJCValue(fif[k].getAttributeName(), 8, fif[k].getAttributeValue()));
                    } else if(compare_filter.equals(FilterResultModifier.LESS_OR_EQUAL)) {
                        fif_se = new JCSearchExp(convertToJCValue(fif[k].getAttributeName(), 9, fif[k].getAttributeValue()));
                    } else if(compare_filter.equals("~=")) {
                        fif_se = new JCSearchExp(convertToJCValue(fif[k].getAttributeName(), 10, fif[k].getAttributeValue()));
                    } else {
                        // default
                        fif_se = new JCSearchExp(convertToJCValue(fif[k].getAttributeName(), 15, fif[k].getAttributeValue()));
                    }
                    // put it in the array
                    fif_ses[k] = fif_se;
                }
                if(fif_ses.length > 1) {
                    // AND unless the first item asks for OR
                    int logical_filter = 2;
                    if(fif[0].getLogicalFilter() == FilterResultModifier.OR) {
                        logical_filter = 1;
                    }
                    JCSearchSubExp fifs_se_sub = new JCSearchSubExp(fif_ses);
                    fifs_se = new JCSearchExp(logical_filter, fifs_se_sub);
                } else {
                    // there is only the one item so add it in...
                    fifs_se = fif_ses[0];
                }
                // add the expression to the frm_ses[]
                frm_ses[j] = fifs_se;
            }
            // all the filter item groups have been done...
            JCSearchExp fifg_se = null;
            if(frm_fifs.length > 1) {
                // OR unless the first pair asks for AND
                int logical_bool = 1;
                if(frm_fifs[0].getLogicalFilter() == FilterResultModifier.AND) {
                    logical_bool = 2;
                }
                JCSearchSubExp fifg_se_sub = new JCSearchSubExp(frm_ses);
                fifg_se = new JCSearchExp(logical_bool, fifg_se_sub);
            } else {
                fifg_se = frm_ses[0];
            }

            JCSearchExp type_se = null;
            // now deal with the type name if there is one...
            if(frm_filters[i].getFilterTypeName() != null) {
                if (showAuxAndSubClasses && !frm_filters[i].getFilterTypeName().equals("*")) {
                    type_se = new JCSearchExp(convertToJCValue("Object Class", 7, frm_filters[i].getFilterTypeName()));
                } else if (showInheritedSubClasses && !frm_filters[i].getFilterTypeName().equals("*")) {
                    type_se = getSubClassSearchExpression(frm_filters[i].getFilterTypeName());
                } else {
                    type_se = new JCSearchExp(new JCCIstringValue("", 17, 0L, new JCTimestamp(), frm_filters[i].getFilterTypeName()));
                }
            }
            // combine the type and the filter item groups for this filter
            JCSearchExp combined_type_fifg_se;
            if(type_se != null && fifg_se != null) {
                // has both types, AND them together
                JCSearchExp[] combined_type_fifg_ses = new JCSearchExp[2];
                combined_type_fifg_ses[0] = type_se;
                combined_type_fifg_ses[1] = fifg_se;
                JCSearchSubExp combined_type_fifg_se_sub = new JCSearchSubExp(combined_type_fifg_ses);
                combined_type_fifg_se = new JCSearchExp(2, combined_type_fifg_se_sub);
                searchStrings.add(combined_type_fifg_se);
            } else if(type_se != null) {
                searchStrings.add(type_se);
            } else if(fifg_se != null) {
                searchStrings.add(fifg_se);
            } 
        }
        // create a sub expression out of the saved strings
        JCSearchExp frm_ses = null;
        if(searchStrings.size() > 0) {
            if(searchStrings.size() > 1) {
                JCSearchExp[] temp_se = new JCSearchExp[searchStrings.size()];
                temp_se = (JCSearchExp[])searchStrings.toArray(temp_se);
                JCSearchSubExp frm_se_sub = new JCSearchSubExp(temp_se);
                frm_ses = new JCSearchExp(1, frm_se_sub);
            } else {
                frm_ses = (JCSearchExp)searchStrings.get(0);
            }
        }
        // join this up with simple_search_expression if there is anything in it
        JCSearchExp rve = null;
        // When both exist they are ORed, so an object matching either the simple entries or the
        // extended filters is returned.
        if(frm_ses != null && simple_search_expression != null) {
            JCSearchExp[] simple_frm_se = new JCSearchExp[2];
            simple_frm_se[0] = simple_search_expression;
            simple_frm_se[1] = frm_ses;
            JCSearchSubExp ses_sub = new JCSearchSubExp(simple_frm_se);
            rve = new JCSearchExp(1, ses_sub);
        } else {
            if(frm_ses != null) {
                rve = frm_ses;
            } else if(simple_search_expression != null) {
                rve = simple_search_expression; 
            }  
        }
        // may be null when there is nothing to filter on
        return rve;
    }

    /**
     * Dots are found from the end towards the start. Inserting a backslash therefore never shifts
     * a dot that is still to be found. For example, "a.b.c" becomes "a\.b\.c", while "a\.b" is
     * unchanged.
     */
    private String escapeTheRDNDot(String name_filter) {
        // escapes every "." in the name filter with a "\\", working from the end
        // towards the beginning. Dots already following a "\\" are left alone.
        if(name_filter == null || name_filter.length() == 0) {
            return name_filter;
        }
        if(name_filter.indexOf(".") == -1) {
            return name_filter;
        }
        int start = name_filter.length() - 1;
        int dotIndex = -1;
        StringBuffer name_sb = new StringBuffer(name_filter);
        // start at the end string and search towards the begining
        while((dotIndex = name_filter.lastIndexOf(".", start)) != -1) {
            if(dotIndex > 0) {
                if(name_filter.charAt(dotIndex - 1) != '\\') {
                    name_sb.insert(dotIndex, '\\');
                }
            } else {
                // near the begining so put the "\" there
                name_sb.insert(dotIndex, '\\');
            }
            // Once a dot at index 0 is handled, start becomes -1. lastIndexOf then returns -1 and
            // the loop ends.
            start = dotIndex - 1;
        }
        return name_sb.toString();
    }

    /**
     * Returns null when the schema or attribute cannot be read. Number-parse errors and missing
     * '#' tokens are not caught and reach the caller.
     */
    private JCValue convertToJCValue(String attributeName, int operator, String attributeValue) {
        try {
            int syntaxId = ((AdminNamespace)ns).getSchemaDefinition(parent_oe).getAttributeDefinition(attributeName).
                getSyntax().getId();
            switch(syntaxId) {
            case 1: // Distinguished Name
                return new JCDistnameValue(attributeName, operator, 0L, new JCTimestamp(), attributeValue);
            case 2: // Case exact string
                return new JCCEstringValue(attributeName, operator, 0L, new JCTimestamp(), attributeValue);
            case 3: // Case ignore string
                return new JCCIstringValue(attributeName, operator, 0L, new JCTimestamp(), attributeValue);
            case 4: // Printable string
                return new JCPRstringValue(attributeName, operator, 0L, new JCTimestamp(), attributeValue);
            case 5: // Numeric string
                return new JCNUstringValue(attributeName, operator, 0L, new JCTimestamp(), attributeValue);
            case 8: // Integer
                // A null value becomes 0. A non-numeric value throws NumberFormatException.
                long temp = (attributeValue != null) ? Long.parseLong(attributeValue) : 0L;
                return new JCIntegerValue(attributeName, operator, 0L, new JCTimestamp(), temp);                 
            case 12: // Net Address
                int addressType = 0;
                byte[] addressBytes = null;
                if (attributeValue != null) {
                    // Expected form is "type#hexbytes", for example "9#.1F.20". The hex part is
                    // decoded by toHex.
                    StringTokenizer st = new StringTokenizer(attributeValue, "#");
                    addressType = Integer.parseInt(st.nextToken());
                    addressBytes = toHex(st.nextToken());
                }
                return new JCNetaddressValue(attributeName, operator, 0L, new JCTimestamp(),
                    new JCNetworkAddress(addressType, addressBytes));
            case 15: // Path Syntax 
                String volumeName = "";
                int nameSpace = 0;
                String rightSection = "";
                if (attributeValue != null) {
                    // Expected form is "volume#nameSpace#path", with nameSpace an integer.
                    StringTokenizer st = new StringTokenizer(attributeValue, "#");
                    volumeName = st.nextToken();
                    nameSpace = Integer.parseInt(st.nextToken());
                    rightSection = st.nextToken();
                }
                return new JCPathValue(attributeName, operator, 0L, new JCTimestamp(), volumeName, rightSection, nameSpace);
            case 17: // ACL
                long usrPrivilege = 0L;
                String permissions = "";
                String subject = "";
                if (attributeValue != null) {
                    // Expected form has four '#' fields: privileges, an ignored field, permissions
                    // and subject. A "*" in permissions or subject becomes null.
                    StringTokenizer st = new StringTokenizer(attributeValue, "#");
                    usrPrivilege = Long.parseLong(st.nextToken());
                    st.nextToken();
                    permissions = st.nextToken();
                    if(permissions.equals("*")) {
                        permissions = null;
                    }
                    subject = st.nextToken();
                    if(subject.equals("*")) {
                        subject = null;
                    }
                }
                return new JCAclValue(attributeName, operator, 0L, new JCTimestamp(), subject, permissions, usrPrivilege);
            case 20: // Class Name
                return new JCClassnameValue(attributeName, operator, 0L, new JCTimestamp(), attributeValue);
            case 27: // Interval
                long intervalValue = (attributeValue != null) ? Long.parseLong(attributeValue) : 0L;
                return new JCIntervalValue(attributeName, operator, 0L, new JCTimestamp(), intervalValue);
            default:
                // other syntaxes are not converted
                break;
            }
        } catch (SPIException spiex) {
            // if the schema could not be read there is no need to stop the search
            return null;
        } catch (NamespaceException nse) {
            return null;
        }
        // unsupported syntax
        return new JCUnknownValue(attributeName, 15, 0L, new JCTimestamp(), null);
    }

    /**
     * Each byte takes three characters: a separator that is skipped, then two hex digits. For
     * example, ".1F.20" gives {0x1F, 0x20}. A length that is not a multiple of 3 returns null. A
     * non-hex digit stops decoding and leaves the remaining bytes at 0.
     */
    private static byte[] toHex(String inString) {
        int size = inString.length();
        if ((size % 3) != 0) {
            // error
            return null;
        }
        char[] charIn = new char[size];
        inString.getChars(0, inString.length(), charIn, 0);
        byte[] rc = new byte[size/3];
        int valHi, valLow;
        int posn = 0;
        for (int i = 0; i < size;) {
            i++;  // skip leading separator
            valHi = Character.digit(charIn[i++], 16);
            valLow = Character.digit(charIn[i++], 16);
            if (valHi < 0 || valLow < 0) {
                break;
            }
            rc[posn++] = (byte)((valHi << 4) + valLow);
        }
        return rc;
    }
    
    public JClientChildFilterImpl(ResultModifier rm, NDSNamespace ns, ObjectEntry parent_oe) {
        this.ns = ns;
        this.parent_oe = parent_oe;
        if(rm != null) {
            JCSearchExp se = null;
            // get the various filters
            showInheritedSubClasses = rm.getIncludeSubClasses();
            showAuxAndSubClasses = rm.getIncludeAuxClasses();
            // decide if one needs to do the simple search or the extended search...
            ResultModifierFilterEntry[] rmfe = rm.getFilters();
            // A single entry with no real name and only a blank or "*" type is skipped here. The
            // "*" fallback below then covers it. A name of "*" counts as no name only when the
            // type is also blank.
            boolean do_simple_check = true;
            if(rmfe == null || rmfe.length == 0) { 
                do_simple_check = false;
            } else if(rmfe.length == 1) {
                // there is only one entry so decide on the value in it...
                String entry_name = rmfe[0].getNameFilter();
                String[] entry_type = rmfe[0].getTypeFilter();
                if(entry_name != null && !entry_name.equals("") && !entry_name.equals("*")) {
                    // there is a name filter so it must be used
                    // do_simple_check is already set to true so this case is not needed
                    // but is included for completeness...
                } else if(entry_type == null || entry_type.length == 0) {
                    // no name and empty type, therefore there needs to be a * type filter
                    do_simple_check = false;
                } else if(entry_type.length == 1) {
                    if(entry_type[0] == null || entry_type[0].equals("") || entry_type[0].equals("*")) {
                        // no name and in type there is "" or "*", therefore there needs to be a * type filter
                        do_simple_check = false;
                    }
                } else {
                    // just a complex type filter so must be used
                    // again, do_simple_check is already set to true so this is not needed
                }
                    
            }
            if(do_simple_check == true) {
                se = getSimpleSearchExpression(rm.getFilters());
            }
            // now when there is or is not a simple search expression incorporate the FilterResultModifier to get the full search expression...
            if(rm instanceof FilterResultModifier) {
                // Only a FilterResultModifier adds extended terms. The simple expression, possibly
                // null, is passed in so both parts end up in one expression.
                se = getExtendedSearchExpression((FilterResultModifier)rm, se);
            }
            // Reached when no entries, or only a blank single entry, gave any expression. The "*"
            // type entry always gives a non-null expression, so the filter below is always set.
            if(se == null) {
                // nothing in the filters, so set the filter to get * in every container
                ResultModifierFilterEntry[] rme = new ResultModifierFilterEntry[1];
                String[] type = new String[1];
                type[0] = "*";
                rme[0] = new ResultModifierFilterEntry(null, type);
                se = getSimpleSearchExpression(rme);
            } 
            if(se != null) {
                long serverView = 0L;
                int serverScope = 1;
                
                serverView = 6148L;
                // see if we need a sub-container search
                if (rm.isSubContainerSearch()) {
                    serverScope = 2;
                    serverView |= 0x2000L;
                }
                
                searchFilter = new JCSearchFilter(serverScope, 					//scope
                                              0L,  										//base object
                                              2L,  			//filter type
                                              -1L,  				//size limit
                                              serverView,      							//view filter
                                              1L,	//search style
                                              new JCReadFilter(false, null, new String[]{""}), //read filter for attributes
                                              se);                                 		 //expression
            }
        }
    }
}
