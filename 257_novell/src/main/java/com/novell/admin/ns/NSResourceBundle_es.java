/*
 * Supplies the Spanish texts for directory service provider error keys spi1 through spi14, each
 * mapped to a two-string array rather than a single string. getContents exposes that table,
 * getUnknownErrorMessage builds a fallback message from a raw error code, and getHelpSet returns
 * the help set name.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

public class NSResourceBundle_es extends MessageLinkResourceBundle
{
   /**
    * In each row, element 0 of the String array is the displayed Spanish message and element 1 is
    * a second value, which is filled in only for spi1 and empty for every other key.
    */
   static private final Object[][] contents = {
		   { "spi1",  new String[] { "El proveedor de servicios de directorio que utiliza ConsoleOne ha devuelto un error desconocido. Vuelva a intentar la operación o póngase en contacto con el proveedor de soporte de Novell.", "naming_exception"} },	//$NON-NLS-1$ //$NON-NLS-2$
		   { "spi2",  new String[] { "El sistema no puede autenticarle al árbol. Compruebe que el nombre de usuario, el contexto y la contraseña son correctos y, a continuación, vuelva a intentar la operación. Si aún no funciona, póngase en contacto con el administrador de red.", ""} },	//$NON-NLS-1$ //$NON-NLS-2$
		   { "spi3",  new String[] { "Error al salir. Los servidores del árbol pueden estar desactivados o es posible que haya perdido su conexión al servidor del árbol.", ""} },	//$NON-NLS-1$ //$NON-NLS-2$
		   { "spi4",  new String[] { "El sistema no puede modificar el secreto de autenticación. Compruebe que el nombre de usuario, el contexto, la contraseña anterior y la actual son correctos y, a continuación, vuelva a intentar la operación. Si aún no funciona, póngase en contacto con el administrador de red.", ""} },	//$NON-NLS-1$ //$NON-NLS-2$
		   { "spi5",  new String[] { "El sistema no puede crear el secreto de autenticación. Compruebe que el nombre de usuario, el contexto y la contraseña son correctos y, a continuación, vuelva a intentar la operación. Si aún no funciona, póngase en contacto con el administrador de red.", ""} },	//$NON-NLS-1$ //$NON-NLS-2$
		   { "spi6",  new String[] { "Se ha producido un error desconocido. Vuelva a intentar la operación o póngase en contacto con el proveedor de soporte de Novell.", ""} },	//$NON-NLS-1$ //$NON-NLS-2$
		   { "spi7",  new String[] { "Se canceló la entrada.", ""} },	//$NON-NLS-1$ //$NON-NLS-2$
		   { "spi8",  new String[] { "Se canceló la salida.", ""} },	//$NON-NLS-1$ //$NON-NLS-2$
		   { "spi9",  new String[] { "Modificar Secretos de autenticación cancelado.", ""} },	//$NON-NLS-1$ //$NON-NLS-2$
		   { "spi10", new String[] { "Crear Secretos de autenticación cancelado.", ""} },	//$NON-NLS-1$ //$NON-NLS-2$
		   { "spi11", new String[] { "No se halló el servidor.", ""} },	//$NON-NLS-1$ //$NON-NLS-2$
		   { "spi12", new String[] { "Usuario no encontrado.", ""} },	//$NON-NLS-1$ //$NON-NLS-2$
		   { "spi13", new String[] { "Este objeto no es un contenedor.", ""} },	//$NON-NLS-1$ //$NON-NLS-2$
		   { "spi14", new String[] { "No existe el objeto.", ""} },	//$NON-NLS-1$ //$NON-NLS-2$

   };
   
   public Object[][] getContents() 
   { 
      // Returns the shared static array itself rather than a copy, so a caller that writes into it
      // changes the table for every instance of this bundle.
      return contents; 
   }

    /**
     * return an error message for an unknown error
     */
    public String getUnknownErrorMessage(String errorCode)
    {
        // The text stays in English, as its marker notes; for example, errorCode "42" yields
        // "Unknown meaning for error number 42; Please call a Novell support provider". A null
        // code is concatenated as the text null.
        return "Unknown meaning for error number " + errorCode +
               "; Please call a Novell support provider";	//No se traduce
    }

    /**
     * Returns an empty help set name, which, like the fallback message, is left untranslated.
     */
    public String getHelpSet()
    {
        return "";	//No se traduce
    }
}
