package com.novell.application.install;

import java.util.StringTokenizer;

public class  NINativeNetBImpl implements Processable
{
	/**
	 * Rebuilt by every execute call, so each call on one instance replaces the arguments of the
	 * previous call.
	 */
	String[] argV;
	private static int EXECUTE_SYNCHRONOUSLY 	= 1;
	private static int EXECUTE_ASYNCHRONOUSLY 	= 0;
	private static int ERROR_NO_ARGV 		= -1;

public int validateEngine(SNodeItem	aNode)
	{
		return 0;
	}

public  int executeSynchronously(SNodeItem aNode)
	{
		// Parse the input, pass it to NetB
		buildArgVArray(aNode.getCommandLine());

		return (new NInNetB()).NetBmain(argV.length,argV,EXECUTE_SYNCHRONOUSLY);
	}

public  int executeAsynchronously(SNodeItem aNode)
	{
		buildArgVArray(aNode.getCommandLine());
		return (new NInNetB()).NetBmain(argV.length,argV,EXECUTE_ASYNCHRONOUSLY);
	}


/**
 * Splits on space, tab, CR and LF, and double quotes join the enclosed words, whitespace included,
 * into one argument. Example: copy a b gives 5 tokens, 2 of them spaces, so 3 arguments.
 */
protected void buildArgVArray(String commandLine)
	{

		// Use a temporary	string array to	hold the arguments
		// 'cause we don t know	how	many	there	will be.
		StringBuffer[] rawArgV = null;

		String specialString = "\"";


		StringBuffer nextArg = null;

		// 1 while inside double quotes, 0 outside.
		int flagMode = 0;
		int argIndex = 0;


		String	delim = " \t\r\n\"";


		StringTokenizer	st =
		new	StringTokenizer(commandLine,delim,true);
		int	tokenCount = st.countTokens();

		if(tokenCount > 0)
			{
			// With no tokens rawArgV stays null, the copy loop runs zero times and argV is empty.
			rawArgV = new StringBuffer[tokenCount];
			}


		while(st.hasMoreTokens() == true)
		{
			// A new buffer per token, because an unquoted token's buffer is stored in rawArgV as
			// is.
			nextArg = new	StringBuffer(st.nextToken());
			// checking	if a	delimiter
			if(	delim.indexOf(nextArg.toString())	!= -1 )
				{
				tokenCount--;
				if(specialString.indexOf(nextArg.toString()) !=	-1)
					{
						// removed a quote token
					if(flagMode	== 1)
						{
						flagMode = 0;
						argIndex++;
						}
					else
						{
						tokenCount--;
						flagMode = 1;
						rawArgV[argIndex] =	new	StringBuffer("");
						}

					}
				//	a whitespace
				else
					{
					if(flagMode	== 1)
						{
						// removed	a whitespace	token
						// an article is included
						rawArgV[argIndex].append(nextArg);
						}
					else
						{
						// removed a whitespace	token
						// not inside a	quoted article
						}
					}
				nextArg	= null;

				}
				else
					{
					if(flagMode	== 1)
						{

						if(rawArgV[argIndex] == null)
							{
							// the very	beginning of a string
							// that we need	to	include
							rawArgV[argIndex] =	new	StringBuffer("");
							}

							rawArgV[argIndex].append(nextArg);
							nextArg	= null;
						}
					else
						{
							// remember	this arg
							// pointer is copied no need to	worry about deallocating nextArg
							rawArgV[argIndex++] =	nextArg;
						}
					}
		}
		// Copy	rawArgV	and	trim off the remainder of the string array.
		// The	value	of argIndex	counts the stored arguments,
		// a quoted argument counting once; an unclosed quote still ends one.
		//
		if(flagMode	== 1)
			argIndex++;
		argV =	new	String[argIndex];
		for ( int i=0; i<argIndex;	i++	)
		{
			argV[i] = rawArgV[i].toString();
		}
		nextArg	= null;
	}

}
