package com.novell.admin.snapins.find;

import java.util.ListResourceBundle;

/**
 * Portuguese strings for the find snap-in. ResourceBundle.getBundle picks this class for any
 * locale whose language is pt, and asks the parent bundle for any key missing here. Keys are
 * case-sensitive and must match the lookup keys exactly, as with "AllTypesKey".
 */
public class FindResourceBundle_pt extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this once and caches the pairs in a map. A duplicate key keeps its
	 * last value, and a null key or value throws NullPointerException.
	 */
	public Object[][] getContents ()
	{
		// This returns the shared static array itself, not a copy.
		return contents;
	}
    
	/**
	 * ISO 639 Language codes:
	 * English - en;
	 * German - de;
	 * Spanish - es;
	 * French - fr;
	 * Italian - it;
	 * Japanese - ja;
	 * Korean - ko;
	 * Dutch - nl;
	 * Portuguese - pt;
	 * Chinese - zh;
	 *
	 * ISO 3166 Country codes:
	 * United States - US;
	 * Denmark - DK;
	 * Canada - CA;
	 * United Kingdom - GB;
	 * Australia - AU;
	 * Finland - FI;
	 * Sweden - SE;
	 * Germany - DE;
	 * France - FR;
	 * Italy _IT;
	 * Korea - KR;
	 * Brazil - BR;
	 * Spain - ES;
	 * Japan - JP;
	 * China (SC) - CN;
	 * Taiwan (TC) - TW;
	 * Portugal - PT;
	 * The Netherlands - NL;
	 * Belgium - BE;
	 * Hong Kong (SAR China) - HK;
	 * Singapore - SG;
	 * Argentina - AR;
	 * Chile - CL;
	 * Colombia - CO;
	 * Mexico - MX;
	 * Puerto Rico - PR;
	 * Venezuela - VE;
	 */
    private static final Object[][] contents = {
        { "findSnapinNameKey", "Encontrar-Filtro" },
        { "viewSnapinDescriptionKey", "Encontrar-Filtro para mostrar objetos" },
/*
 * Quick find, advanced find.
 */
        { "quickFindKey", "Standard" },
        { "advancedFindKey", "Avançado" },

/*
 * The filter object's root.
 */
        { "findInKey", "Encontrar &em:" },
/*
 * The filter object's findType, name and object type.
 */
        { "findTypeKey", "Encontrar &tipo:" },
        { "findSubKey", "&Procurar subcontainers" },
        { "nameKey", "&Nome:" },
        { "objectTypeKey", "&Tipo de objeto:" },
/*
 * The filter object's boolean operators.
 */
        { "andKey", "E" },
        { "andLowerKey", "e" },
        { "orKey", "Ou" },
        { "orLowerKey", "ou" },
/*
 * The filter object's context menu items.
 */
        { "insertRowKey", "Inserir Linha" },
        { "deleteRowKey", "Apagar Linha" },
        { "newGroupKey", "Novo Grupo" },
        { "endGroupKey", "Fim do Grupo" },
/*
 * EditRow dialog
 */
        { "endKey", "Fim" },
        { "propertiesKey", "Propriedades" },
        { "equalToKey", "Igual a" },
        { "notEqualToKey", "Diferente de" },
        { "lessThanKey", "Menor do que" },
        { "lessThanOrEqualToKey", "Menor ou Igual a" },
        { "greaterThanKey", "Maior do que" },
        { "greaterThanOrEqualToKey", "Maior ou Igual a" },
	    { "somethingKey", "<algo>" },
        { "summaryFormatKey", "{0} {1} {2}" },
        { "eqSignKey", "=" },
        { "ntEqSignKey", "!=" },
        { "lsSignKey", "<" },
        { "lsEqSignKey", "<=" },
        { "gtSignKey", ">" },
        { "gtEqSignKey", ">=" },
/*
 * Filter options.
 */
        { "sortByKey", "Ordenar por:" },
        { "unsortedKey", "Desordenado" },
        { "sortByNameKey", "Nome" },
        { "sortByTypeKey", "Tipo" },
        { "sortByTypeNameKey", "Tipo e nome" },
        { "includeEntryKey", "Inclui entradas onde ..." },
/*
 * Object type combo box, "All types" key.
 */
        { "AllTypesKey", "[Todos os tipos(*)]" }
    };
}
