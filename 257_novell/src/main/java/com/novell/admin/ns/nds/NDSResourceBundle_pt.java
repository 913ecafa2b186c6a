/*
 * Supplies Portuguese protocol names, status labels and replica-type labels, along with a display
 * font, a few error texts and one cancellation message. getContents returns the shared static
 * table as is. The fallback and help-set methods compute their results without reading it.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

import java.awt.Font;

public class NDSResourceBundle_pt extends MessageLinkResourceBundle {

	/**
	 * Values are not all strings: df1 holds a bold 12-point Dialog Font, and spi11 holds a
	 * two-element String array shaped like the ns bundle's rows. A reader must cast each value by
	 * its key.
	 */
	private static final Object[][] contents = {

		{"s1", "IPX"},
		{"s2", "IP"},
		{"s3", "SDLC"},
		{"s4", "Ethernet/TokenRing"},
		{"s5", "OSI"},
		{"s6", "Appletalk"},
		{"s7", "UDP"},
		{"s8", "TCP"},

		{"rs1", "unir"},
		{"rs2", "bloqueado"},
		{"rs3", "mover"},
		{"rs4", "ativo"},
		{"rs5", "novo"},
		{"rs6", "dividir"},
		{"rs14", "in\u00EDcio do Master"},
		{"rs15", "master conclu\u00EDdo"},
		{"rs16", "associado"},
		{"rs7", "transi\u00E7\u00E3o ativa"},
		{"rs8", "mudan\u00E7a de transi\u00E7\u00E3o"},
		{"rs9", "divis\u00E3o de transi\u00E7\u00E3o"},
		{"rs10", "apagando"},
		{"rs11", "mudar tipo"},
		{"rs12", "contagem"},
		{"rs13", "desconhecido"},

		{"rt1", "Master"},
		{"rt2", "Leitura-Grava\u00E7\u00E3o"},
		{"rt3", "Apenas Leitura"},
		{"rt4", "Sub-Refer\u00EAncia"},
		{"rt5", "Filtro Leitura-Grava\u00E7\u00E3o"},
		{"rt6", "Filtro Apenas Leitura"},
		{"rt7", "Desconhecido"},

		{"df1", new java.awt.Font("Dialog", Font.BOLD, 12)},

		{"em1", "O handle de contexto n\u00E3o \u00E9 uma inst\u00E2ncia do contexto esperado."},
		{"em2", "Imposs\u00EDvel encontrar raiz da parti\u00E7\u00E3o."},
		{"em3", "O container n\u00E3o \u00E9 uma parti\u00E7\u00E3o."},
		
        {"spi11", new String[] {"Cria\u00E7\u00E3o de s\u00EDmbolos cancelada.", ""}},

	};

    public Object[][] getContents() {
	   return contents;
    }

	public String getUnknownErrorMessage(String errorId)
	{
		String result = "Unknown meaning for error number " + errorId + "; Please call a Novell support provider";
		return result;
	}

	public String getHelpSet()
	{
		// Returns a fixed help-set name, whereas the ns bundle returns an empty string.
		return "NOVELL_AUTHERRORS";
	}

}
