/*
 * Table model for a product list kept in four parallel Vectors with one entry per product, so
 * index i names the same product in each. The row count comes from desc, and getValueAt serves the
 * description in column 0 and the version in column 1. addProduct appends to all four lists and
 * notifies listeners; removeProduct removes index i from all four.
 */
package com.novell.application.install.ui;

import com.novell.application.install.images.ZipImage;

import java.awt.Image;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * <p>Title: NITableModel</p>
 */


public class NITableModel extends AbstractTableModel {

   public Vector desc;
   public Vector version;
   public Vector prodID;
   public Vector nlms;
   Image image;


   /**
    * The product image is loaded once by name and shared by every row through getImage.
    */
   public NITableModel() {
      image = (new ZipImage()).getImage("prdct.gif");
      clearVectors();
   } // NITableModel


   public void addProduct(String productDesc, String productVersion,
                          String productID, String nlm) {

      desc.addElement(productDesc);
      version.addElement(productVersion);
      prodID.addElement(productID);
      nlms.addElement(nlm);

      fireTableDataChanged();
   } // addProduct


   /**
    * Replaces the four lists with empty ones; listeners are not notified here.
    */
   public void clearVectors() {
      desc = new Vector();
      version = new Vector();
      prodID = new Vector();
      nlms = new Vector();
   } // clearVectors


   public int getColumnCount() {
      return 0;
   }


   /**
    * An index outside the list gives "" rather than an exception, as in the other per-row getters.
    */
   public String getDesc(int i) {
      if (i >= 0 && i < getRowCount()) {
         return (String) desc.elementAt(i);
      }
      return "";
   }


   public Image getImage() {
      return image;
   }


   public String getNlm(int i) {
      if (i >= 0 && i < getRowCount()) {
         return (String) nlms.elementAt(i);
      } else {
         return "";

      }
   } // getNlm


   public String getProductID(int i) {
      if (i >= 0 && i < getRowCount()) {
         return (String) prodID.elementAt(i);
      } else {
         return "";

      }
   } // getProductID


   public int getRowCount() {
      return desc.size();

   } // getRowCount


   /**
    * Any other column, or a row outside the list, gives an empty string.
    */
   public Object getValueAt(int i, int j) {
      if (i >= 0 && i < desc.size()) {

         if (j == 0) {
            return desc.elementAt(i);

         } else if (j == 1) {
            return version.elementAt(i);

         }

      }
      return new String("");
   } // getValueAt


   public String getVersion(int i) {
      if (i >= 0 && i < getRowCount()) {
         return (String) version.elementAt(i);
      } else {
         return "";

      }
   } // getVersion


   /**
    * Indices outside the list are ignored.
    */
   public void removeProduct(int i) {

      if (i >= 0 && i < desc.size()) {
         desc.removeElementAt(i);
         version.removeElementAt(i);
         nlms.removeElementAt(i);
         prodID.removeElementAt(i);

      }

   } // removeProduct


} // class NITableModel
