package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A page snapin that is its own page panel. Subclasses build the panel in
 * initAbstractSnapin, name the tab and save their data; the page is told to the property
 * book as modified through setModified.
 */
public abstract class AbstractPageSnapin extends JPanel implements PageSnapin
{
	protected Shell shell;
	private PageSnapinContext context;

	abstract public String getSnapinName();

	abstract public String getSnapinDescription();

	public final boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		if (info.getSnapinContext() instanceof PageSnapinContext)
			context = (PageSnapinContext) info.getSnapinContext();
		return initAbstractSnapin(info);
	}

	/** Subclasses build their page here. */
	public boolean initAbstractSnapin(InitSnapinInfo info)
	{
		return true;
	}

	public final void shutdownSnapin()
	{
		shutdownAbstractSnapin();
	}

	public void shutdownAbstractSnapin()
	{
	}

	/** @return the objects the property book shows, or null before initialization. */
	public ObjectEntryCollection getObjectCollection()
	{
		return (context == null) ? null : context.getObjectCollection();
	}

	public PropertyBook getPropertyBook()
	{
		return (context == null) ? null : context.getPropertyBook();
	}

	/** Tells the property book whether the page has unsaved changes. */
	public void setModified(boolean state, PageSnapin page)
	{
		PropertyBook book = getPropertyBook();
		if (book != null)
			book.setModified(state, page);
	}

	public Component getPage()
	{
		return this;
	}

	public boolean canSave()
	{
		return true;
	}

	public boolean saveData()
	{
		return true;
	}

	public boolean killActive()
	{
		return true;
	}

	public void setActive(boolean active)
	{
	}

	public boolean hasHelp()
	{
		return false;
	}

	public void showHelp()
	{
	}
}
