/*
 * Fixes the first seven association columns at 25 pixels and the Name column at 250 pixels.
 */
package com.novell.application.zenworks.nal.snapins.application;

import javax.swing.table.TableColumn;

class WizAssocTable extends AssociationsTable
{
   String nameHead;
   
   public WizAssocTable()
   {
       super();
      
       // Fix the first seven columns to a narrow width.
       for( int i = 0; i < 7; i++ )
       {
          // Needs at least seven columns from AssociationsTable, since getColumn throws for a
          // missing index.
          TableColumn col = getColumnModel().getColumn( i );
          col.setMinWidth( 25 );
          col.setMaxWidth( 25 );
       }
       
       nameHead = "Name";
       
       // The column is looked up by identifier, so the superclass must provide a column named
       // Name, or getColumn throws IllegalArgumentException.
       TableColumn nameColumn = getColumn( nameHead );
       nameColumn.setMinWidth( 250 );
       nameColumn.setMaxWidth( 250 );
       
   }      
}
