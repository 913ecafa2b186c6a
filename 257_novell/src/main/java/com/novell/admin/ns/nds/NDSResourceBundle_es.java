package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

import java.awt.Font;

public class NDSResourceBundle_es extends MessageLinkResourceBundle
{
    /**
     * Values are of mixed types. Most are Strings, but df1 is a Font built once when the class
     * loads. spi11 is a two-element String array in the same shape as NSResourceBundle_es, with
     * its own message under the same key. The s keys hold protocol names that are left
     * untranslated.
     */
    static private final Object[][] contents = {
		   {"s1", "IPX" }                //No se traduce
		  ,{"s2", "IP" }                 //No se traduce
		  ,{"s3", "SDLC" }               //No se traduce
		  ,{"s4", "Ethernet/Tokenring" } //No se traduce
		  ,{"s5", "OSI" }                //No se traduce
		  ,{"s6", "Appletalk" }          //No se traduce
		  ,{"s7", "UDP" }                //No se traduce
		  ,{"s8", "TCP" }                //No se traduce
		  ,{"rs1", "unir"      }
		  ,{"rs2", "bloqueado" }
		  ,{"rs3", "mover"     }
		  ,{"rs4", "activo"    }
		  ,{"rs5", "nuevo"     }
		  ,{"rs6", "dividir"   }
		  ,{"rs14", "inicio del principal"   }
		  ,{"rs15", "principal finalizado"   }
		  ,{"rs16", "federado"   }
		  ,{"rs7", "transición activa"  }
		  ,{"rs8", "transición en traslado"  }
		  ,{"rs9", "división de transición"  }
		  ,{"rs10", "expirando"           }
		  ,{"rs11", "Modificar el tipo"   }
		  ,{"rs12", "contar"              }
		  ,{"rs13", "desconocido"        }
		  ,{"rt1", "Principal"         }
		  ,{"rt2", "Lectura-Escritura" }
		  ,{"rt3", "Sólo lectura" }
		  ,{"rt4", "Subreferencia"   }
		  ,{"rt5", "Filtro Lectura-Escritura" }
		  ,{"rt6", "Filtro Sólo lectura" }
		  ,{"rt7", "Desconocido"             }

		  ,{"df1", new Font("Dialog", Font.BOLD, 12) }    //No se traduce

		  //exception messages
		  ,{"em1", "La referencia del contexto no es una instancia del contexto esperado."}
		  ,{"em2", "No puede encontrar la raíz de la partición."}
		  ,{"em3", "El contenedor no es una partición."}

		  ,{"spi11",  new String[] { "Se canceló la creación de testigos.", ""} }	//$NON-NLS-1$
   };
   
   /**
    * Returns the shared static array, not a copy.
    */
   public Object[][] getContents() 
   { 
      return contents; 
   }


	/**
	 * return an error message for an unknown error
	 */
	public String getUnknownErrorMessage(String errorCode)
	{
		// This text stays in English for every locale, and a null code appears as "null".
		return "Unknown meaning for error number " + errorCode + //No se traduce
			   "; Please call a Novell support provider"; //No se traduce
	}

	/**
	 * Returns a fixed, non-empty identifier, unlike the empty string in NSResourceBundle_es.
	 */
	public String getHelpSet()
	{
		return "NOVELL_AUTHERRORS"; //No se traduce
	}

}
