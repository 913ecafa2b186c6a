package com.novell.application.zenworks.services.webmanagement.common;

import java.util.ListResourceBundle;

/**
 * English text for the web console pages, looked up by key through ResourceBundle. Several values
 * carry HTML markup or entities such as &nbsp;, so they read correctly only when written into an
 * HTML page. STR_SERVER_AGENT holds {0} and {1} slots for the server and the agent.
 */
public class HTMLRes extends ListResourceBundle
{
   /**
    *  Overrides ListResourceBundle
    */    
   public Object[][] getContents() 
	{
		// Returns the shared static array itself rather than a copy. ListResourceBundle reads it
		// to build its key lookup.
		return contents;
   }
	
	
   // All strings must be prefixed with STR
	private static final Object[][] contents = {
		{"STR_TITLE", "ZENworks for Servers Web Console"},		
		{"STR_WELCOME", "<p>Welcome to the ZENworks for Servers Web Console.</p>" +
						"<p>To begin, select an item from the list to the left.</p>"},
		{"STR_CHOOSE_SERVER", "Choose a Server"},
		{"STR_CHOOSE_AGENT", "Choose an Agent"},
		{"STR_CHOOSE_ACTION", "Choose an Action"},
		{"STR_ADD_SERVERS_FIRST", "Servers must be added to the associated ZENworks Remote Web Console Server object first."},
		{"STR_NO_AGENTS_RUNNING", "No agents are running."},
		{"STR_ACTION_PROMPT", "By clicking on the actions listed to the left, you will be presented with a list of options in this panel."},
		{"STR_OK", "OK"},
		{"STR_CANCEL", "Cancel"},
		{"STR_HELP", "Help"},
		{"STR_DETACH", "Detach"},
		{"STR_CLOSE", "Close"},
		{"STR_BACK", "Back"},
		{"STR_SERVER_AGENT", "Server: {0}&nbsp;&nbsp;Agent: {1}"},		
		{"STR_TITLE_FRAME", "ZENworks for servers title frame"},				
		{"STR_SERVER_FRAME", "A list of all of the servers available."},						
		{"STR_CONSOLE_FRAME", "Console commands that can be executed on the selected server."},
		{"STR_PAGE_NOT_FOUND_ERROR", "404: Page not found."},
		{"STR_NOT_RUNNING_ERROR", "The server or agent may not be running."},
		{"STR_SOCKET_ERROR", "Socket error"},
		{"STR_IO_ERROR", "I/O error"},
		{"STR_PARSE_ERROR", "Parser error"},
		{"STR_UNAUTHORIZED_ERROR", "Unauthorized"},
		{"STR_UNKNOWN_ERROR", "Unknown error"},
		{"STR_INVOKE_ERROR", "There was an error invoking the command."},
		{"STR_INVALID_COMMAND_ERROR", "Invalid command"},		
		{"STR_NO_RESPONSE_ERROR", "The agent is not responding."},
		{"STR_UNKNOWN_ERROR", "Unknown error"},
		{"STR_DS_ERROR", "DS error"},
		{"STR_NO_HELP_AVAILABLE", "There is no help available for this command"},
	};	
}
