package com.novell.application.securerconsolej;

/**
 * Base bundle of the secure console's exception texts: the same texts as the console's own base bundle.
 */
public class RConsoleJExceptionResources extends com.novell.application.rconsolej.RConsoleJExceptionResources {
}
