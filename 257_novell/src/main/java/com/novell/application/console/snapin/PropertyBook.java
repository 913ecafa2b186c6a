package com.novell.application.console.snapin;

import java.awt.Component;
import java.util.Enumeration;

/**
 *  Provides access to the enclosing property book.
 */

public interface PropertyBook {
	
	/**
	 * Passes the reporting page along with the flag, so the book can tell which page changed
	 * state.
	 */
	public void setModified(boolean state, PageSnapin sourcePage);
	
	public void setTitle(String title);

	/** 
	 * Returns the <code>PageSnapin</code>s in this <code>PropertyBook</code> 
	 */
	public Enumeration getPages();

    public void showThisPage(PageSnapin sourcePage);

	public void abort();

	/**
     * @return Gets the Component for this PropertyBook
     */
    public Component getComponent();

    /**
     * Returns a value indicating which button was pushed on the PropertyBook dialog.
     */
    public int getPressedButton();

    public void setComplainingPage(PageSnapin page);
}
