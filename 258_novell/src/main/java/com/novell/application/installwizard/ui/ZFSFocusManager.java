package com.novell.application.installwizard.ui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.DefaultFocusManager;

/**
 * Focus manager that lets single components have their own rules for the
 * previous and next component to receive focus.
 */
public class ZFSFocusManager extends DefaultFocusManager
{
	/**
	 * Maps a component to its FocusCorrector. Hashtable rejects null keys and values. Entries are
	 * never removed, so registered components stay referenced for as long as this manager lives.
	 */
	protected java.util.Hashtable m_hashtable =
		new java.util.Hashtable();

	public ZFSFocusManager()
	{
	}

	/**
	 * This method is called when the FocusManager decides to go to the next
	 * focusable component. If the argument component has a special rule for
	 * which component is the next one, that rule will be followed, otherwise the
	 * system will look for the next component as usual.
	 * 
	 * @param aComponent
	 *            the components that currently has focus
	 */
	public void focusNextComponent(Component aComponent)
	{
		Component component = null;
		// Hashtable.get throws NullPointerException for a null component.
		FocusCorrector fc = (FocusCorrector) m_hashtable.get(aComponent);
		if (fc != null)
		{
			component = fc.getComponentAfter(aComponent);
		}
		// A corrector that returns null falls back to the default traversal.
		if (component == null)
			super.focusNextComponent(aComponent);
		else
		{
			// grabFocus is used for Swing components. It takes focus even when requestFocusEnabled
			// is false, which plain requestFocus would respect.
			if (component instanceof javax.swing.JComponent)
			{
				javax.swing.JComponent jcomponent = (javax.swing.JComponent) component;
				jcomponent.grabFocus();
			}
			else
				component.requestFocus();
		}
	}

	/**
	 * This method is called when the FocusManager decides to go to the previous
	 * focusable component. If the argument component has a special rule for
	 * which component is the previous one, that rule will be followed,
	 * otherwise the system will look for the previous component as usual.
	 * 
	 * @param aComponent
	 *            the components that currently has focus
	 */
	public void focusPreviousComponent(Component aComponent)
	{
		Component component = null;
		FocusCorrector fc = (FocusCorrector) m_hashtable.get(aComponent);
		if (fc != null)
		{
			component = fc.getComponentBefore(aComponent);
		}
		if (component == null)
			super.focusPreviousComponent(aComponent);
		else
		{
			if (component instanceof javax.swing.JComponent)
			{
				javax.swing.JComponent jcomponent = (javax.swing.JComponent) component;
				jcomponent.grabFocus();
			}
			else
				component.requestFocus();
		}
	}

	/**
	 * This method must be called with a component whose focus is to be
	 * corrected and a FocusCorrector that implements the logic for determining
	 * what the previous and next components are relative to another component.
	 * 
	 * @param aComponent
	 *            the component that needs a rule for previous and next focus
	 *            components
	 * @param aFocusCorrector
	 *            contains the logic for which components are previous and next
	 *            relative to any component except this one
	 */
	public void addComponentToCorrect(Component aComponent,
		FocusCorrector aFocusCorrector)
	{
		// Registering the same component again replaces its earlier corrector.
		m_hashtable.put(aComponent, aFocusCorrector);
	}

	/**
	 * This method is called when the FocusManager attempts to find the
	 * component that will receive focus after the argument component. If the
	 * argument component has a preferred component to go to, that will take
	 * precedence over the algorithm for finding the next component
	 * automatically.
	 * 
	 * @param aContainer
	 *            if you already know the parent container, you don't have to do
	 *            the lookup on your own
	 * @param aComponent
	 *            the component that will be previous to the one returned
	 * @return the next component to receive focus or null
	 */
	public Component getComponentAfter(
		Container aContainer, Component aComponent)
	{
		Component component = null;
		FocusCorrector fc = (FocusCorrector) m_hashtable.get(aComponent);
		if (fc != null)
			component = fc.getComponentAfter(aComponent);
		// Same rule as the focus methods. A null from the corrector defers to
		// DefaultFocusManager's own ordering.
		if (component == null)
			return super.getComponentAfter(aContainer, aComponent);
		else
			return component;
	}

	/**
	 * This method is called when the FocusManager attempts to find the
	 * component that will receive focus before the argument component. If the
	 * argument component has a preferred component to go to, that will take
	 * precedence over the algorithm for finding the next component
	 * automatically.
	 * 
	 * @param aContainer
	 *            if you already know the parent container, you don't have to do
	 *            the lookup on your own
	 * @param aComponent
	 *            The component that will be next to the one returned
	 * @return the component to receive focus
	 */
	public Component getComponentBefore(
		Container aContainer, Component aComponent)
	{
		Component component = null;
		FocusCorrector fc = (FocusCorrector) m_hashtable.get(aComponent);
		if (fc != null)
			component = fc.getComponentBefore(aComponent);
		if (component == null)
			return super.getComponentBefore(
				aContainer, aComponent);
		else
			return component;
	}
}
