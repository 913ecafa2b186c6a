package com.novell.application.jhelp;

import javax.swing.JFrame;

/**
 * The window that shows the install's HTML help.
 */
public class htmlHelpFrame extends JFrame
{
}
