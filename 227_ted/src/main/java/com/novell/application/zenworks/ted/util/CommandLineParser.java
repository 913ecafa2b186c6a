package com.novell.application.zenworks.ted.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a command line into tokens (blanks inside double quotes do not split) and hands each
 * option, with as many tokens as its ParseRule asks for, to a CommandLine.
 */
public class CommandLineParser
{
	private ParseRule rule;

	public CommandLineParser(ParseRule rule)
	{
		this.rule = rule;
	}

	public void parse(String line, CommandLine commandLine)
	{
		List tokens = tokenize(line);
		int i = 0;
		while (i < tokens.size())
		{
			String token = (String)tokens.get(i);
			int count = rule.getNumOptions(token);
			if (count < 1)
				count = 1;
			List option = new ArrayList();
			for (int n = 0; n < count && i < tokens.size(); n++)
				option.add(tokens.get(i++));
			commandLine.addParameter(option, rule.getParamKey(token));
		}
	}

	private static List tokenize(String line)
	{
		List tokens = new ArrayList();
		StringBuffer token = new StringBuffer();
		boolean quoted = false;
		for (int i = 0; line != null && i < line.length(); i++)
		{
			char c = line.charAt(i);
			if (c == '"')
				quoted = !quoted;
			if (Character.isWhitespace(c) && !quoted)
			{
				if (token.length() > 0)
					tokens.add(token.toString());
				token.setLength(0);
			}
			else
				token.append(c);
		}
		if (token.length() > 0)
			tokens.add(token.toString());
		return tokens;
	}
}
