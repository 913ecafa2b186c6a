package com.novell.application.install;

import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * This class is the base class for all property sheet pages.
 *
 */
public class PropertySheet extends Panel implements KeyListener {

	/**
	 * Kept apart from the frontend button so that saveSettings reflects it in every phase.
	 */
	private boolean m_nextEnabled = true;

	public boolean displayed = false;
	public boolean toBeDisplayed = true;
	PSM psm;

	/**
	* Constructor.
	*/
	public PropertySheet() {
		setFont(Driver.getInstance().getFont());
	}
	/**
	* Add a page to the property
	* @param cat property sheet category.
	* @param title page title
	*/
	public void registerPages(PSM parent, String cat, String title) {
		registerPages(parent, cat, 1, title);
	}
	/**
	* Add a page to the property, with category "", sub-category 1
	* and title "".
	*/
	public void registerPages(PSM parent) {
		registerPages(parent, "", 1, "");
	}
	/**
	* Add a page to the property
	* @param cat property sheet category.
	* @param sub property sheet sub-category.
	* @param title page title
	*/
	public void registerPages(PSM parent, String cat, int sub, String title){
		// Registering sets psm, which bringToTop and Ctrl+Tab rely on.
		addKeyListener(this);
        psm = parent;
		parent.addPage(this, cat, sub, title);
	}
	/**
	* Method to indicate this page has been displayed.
	*/
	public void display()
	{
		displayed = true;
	}
	/**
	* Method to reset the flag setting the page as being displayed.
	*/
	public void resetDisplayFlag()
	{
		displayed = false;
	}
	/**
	* Method to determine whether or not the page has already been displayed.
	*/
	public boolean hasBeenDisplayed()
	{
		return displayed;
	}
	/**
	* Method to reset the flag setting whether or not to be displayed.
	*/
	public void setToBeDisplayed(boolean toBeDisplayed)
	{
		this.toBeDisplayed = toBeDisplayed;
	}
	/**
	* Method to determine whether or not the page is to be displayed.
	*/
	public boolean getToBeDisplayed()
	{
		return toBeDisplayed;
	}
	/**
	* Method that will be called when the page is brought to the top.
	* This method can be overridden with a user defined method.
	*/
	public void onTop(boolean next){

	}
	/**
	* Method to bring the property sheet to the top.
	*/
	public void bringToTop()
	{
		psm.bringToTop(this);
	}
	/**
	* Method to save the settings and validate data entered.
	* This method can be overridden with a user defined method.
	* @return true if no errors.
	*/
	public boolean saveSettings(){
		// A page refuses to save while its next button is disabled. Overrides should keep that
		// check.
		if (m_nextEnabled)
			return true;
		else
			return false;
	}
	/**
	* Disable the next button.
	*/
	public void disableNextButton(){
		// The frontend button is touched only when the phase flag is 1. The local flag is always
		// updated.
		if (FeDriver.getFeDriver().getPhaseFlag() == 1)
			FeDriver.getFeDriver().disableNextButton();
		m_nextEnabled = false;
	}
	/**
	* Enable the next button.
	*/
	public void enableNextButton(){
		if (FeDriver.getFeDriver().getPhaseFlag() == 1)
			FeDriver.getFeDriver().enableNextButton();
		m_nextEnabled = true;
	}
	public void keyTyped(KeyEvent ke){
	}
	public void keyReleased(KeyEvent ke){
	}
	public void keyPressed(KeyEvent ke){
		// Ctrl+Tab asks the PSM to switch tab page. Other keys are ignored.
		if ((ke.getKeyCode() == KeyEvent.VK_TAB) && ke.isControlDown())
			psm.switchTabPage();
	}
}
