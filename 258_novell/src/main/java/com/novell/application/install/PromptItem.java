package com.novell.application.install;

/**
 * One choice of the language prompt: its text, the message file it stands
 * for, and whether it was chosen.
 */
public class PromptItem
{
	public String prompt;
	public MessageFileInfoObject locale;
	public boolean selected = false;

	public PromptItem(String prompt, MessageFileInfoObject locale)
	{
		this.prompt = prompt;
		this.locale = locale;
	}
}
