/*
 * Decides the sort order of EnvironmentVariablesNode rows by name (column 0), value (1) or
 * separator (2). Strings are compared ignoring case, with nulls first. execute returns true only
 * when obj1 belongs strictly before obj2, and order false reverses the order.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.objectspace.jgl.BinaryPredicate;

class EnvVarPredicate implements BinaryPredicate {
    int column;
    boolean order;
    
    public EnvVarPredicate(int column, boolean order) {
        this.column = column;
        this.order = order;    
    }
    
    public boolean execute(Object obj1, Object obj2) {
        int val = 0;
        EnvironmentVariablesNode node1 = (EnvironmentVariablesNode)obj1;
        EnvironmentVariablesNode node2 = (EnvironmentVariablesNode)obj2;
        String str1 = null;
        String str2 = null;
             
        switch(column){
            case 0: str1 = node1.getName();
                    str2 = node2.getName();
                    break;
            case 1: str1 = node1.getValue();
                    str2 = node2.getValue();
                    break;
            case 2: str1 = node1.getSepChar();
                    str2 = node2.getSepChar();
                    break;
            // Any other column leaves both strings null, so every pair compares equal and returns
            // false.
            default: System.out.println("Should not be here");            
        }
        if((str1 == null)  && (str2 != null)){
            val = -1;
        }
        else if ((str1 != null) && (str2 == null)){
            val = 1;
        }
        else if((str1 == null) && (str2 == null)){
       		val = 0;
        }
        else{
            // For example, "path" against "TEMP" compares "PATH" with "TEMP", which is negative,
            // so the result is true when ascending.
            val = str1.toUpperCase().compareTo(str2.toUpperCase());
        }
        // Negating leaves 0 unchanged, so equal rows give false in both directions.
        if(order == false)
            val = val * (-1);
        if(val < 0){
   	   		return true;	
        }
        else{
            return false;
        }
    }
}
