/*
 * Shows wrapped, read-only text styled as a label: a JTextArea with a fresh JLabel's colors, the
 * toolkit's default font, word wrap, no border and no opaque background. It refuses focus, and if
 * it gets focus anyway it passes it straight on with transferFocus.
 */
package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Title:        MultiLineLabel
 * Description:  Read-only, word-wrapping text area that looks like a label
 *               and passes focus on.
 */
@SuppressWarnings("deprecation")
public class MultiLineLabel extends JTextArea implements FocusListener {


   public MultiLineLabel() {

      this("");
   } // MultiLineLabel

   /**
    * The extra int arguments are ignored; every constructor ends in the single-string one.
    */
   public MultiLineLabel(String s, int i, int j, int k) {
      this(s);
   } // MultiLineLabel


   public MultiLineLabel(String s, int i, int j) {
      this(s);
   }


   public MultiLineLabel(String s, int i) {
      this(s);
   }

   public MultiLineLabel(String s) {
      super(s);

      // Throwaway label, used only to copy the current look and feel's label colors.
      JLabel l = new JLabel("test");

      setBackground(l.getBackground());

      setForeground(l.getForeground());
      setFont(ToolKit.getDefaultToolKit().getFont());
      setLineWrap(true);
      setEditable(false);
      setOpaque(false);
      setWrapStyleWord(true);
      setBorder(new EmptyBorder(0, 0, 0, 0));
      addFocusListener(this);
      setRequestFocusEnabled(false);

   } // MultiLineLabel


   public void focusGained(FocusEvent focusEvent) {
      transferFocus();
   }


   public void focusLost(FocusEvent focusEvent) {
   } // focusLost

   public boolean isFocusTraversable() {
      return false;
   }

   public boolean isManagingFocus() {
      return false;
   }


   public void setLabel(String s) {
      setText(s);

   } // setLabel


   public void setText(String s) {
      super.setText(s);

   } // setText


} // class MultiLineLabel
