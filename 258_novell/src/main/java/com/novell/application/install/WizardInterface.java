package com.novell.application.install;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;

/**
 * Operations the installer uses to drive a wizard window and its Back, Next, Cancel, Help and
 * Advanced buttons. dispose, getInsets, repaint, requestFocus and setVisible have the same
 * signatures as java.awt methods, so a JFrame subclass such as WizardFrame already supplies them.
 */
public interface WizardInterface {
    
    /**
     * WizardFrame extends JFrame
     */
    void dispose();
    
    /**
     * WizardFrame implements this and makeCurrent as empty methods.
     */
    void addNode(String name, String desc);
    
    void makeCurrent(String fn, String status);
    
    Dimension getFrameDimension();
    
    Insets getInsets();

    Image getImage();
    
    PropertyPanelManager getPropertyPanelManager();
    
    /**
     * Need to know when to hide Frame
     */
    void hideWindow();
    
    /**
     * Need to know when to intialize PanelManager
     *
     */
    void initializePPM();
    
    /**
     * Need to know if Advanced button
     * has been enabled
     */
    boolean isAdvancedEnabled();
    
    /**
     * Need to know if Back button
     * has been enabled
     */
    boolean isBackEnabled();
    
    /**
     * Need to know if Cancel button
     * has been enabled
     */
    boolean isCancelEnabled();
    
    /**
     * Need to know if Help button
     * has been enabled
     */
    boolean isHelpEnabled();
    
    /**
     * Need to know if Next button
     * has been enabled
     */
    boolean isNextEnabled();
    
    /**
     * In WizardFrame, each on* method queues its action for the service thread. It ignores the
     * call while another action is still pending.
     */
    void onAdvanced();
    
    void onBack();
    
    void onCancel();
    
    void onHelp();
    
    void onNext();
    
    void overrideFocus();
    
    void repaint();

    void requestFocus();

    /**
     * Enables or disables the Advanced Button
     * @param value
     */
    void setAdvancedEnabled(boolean value);
    
    /**
     * Sets the Advanced Button label
     * @param label
     */
    void setAdvancedLabel(String label);
    
    /**
     * Shows or hides the Advanced Button
     * @param value
     */
    void setAdvancedVisible(boolean value);
    
    /**
     * Enables or disables the Back Button
     * @param value
     */
    void setBackEnabled(boolean value);
    
    /**
     * Shows or hides the Back Button
     * @param value
     */
    void setBackVisible(boolean value);
    
    /**
     * Enables or disables the Cancel Button
     * @param value
     */
    void setCancelEnabled(boolean value);
    
    /**
     * Shows or hides the Cancel Button
     * @param value
     */
    void setCancelVisible(boolean value);
    
    /**
     * Enables or disables the Help Button
     * @param value
     */
    void setHelpEnabled(boolean value);
    
    /**
     * Shows or hides the Help Button
     * @param value
     */
    void setHelpVisible(boolean value);
    
    /**
     * WizardFrame accepts both setImage overloads and does nothing with them.
     */
    void setImage(String name);
    
    void setImage(Image image);
    
    /**
     * Enables or disables the Next Button
     * @param value
     */
    void setNextEnabled(boolean value);
    
    /**
     * Used to set the next buttons ToolTip (help) text
     * @param label
     */
    void setNextLabel(String label);
    
    /**
     * Shows or hides the Next Button
     * @param value
     */
    void setNextVisible(boolean value);
    
    void setVisible(boolean value);

}
