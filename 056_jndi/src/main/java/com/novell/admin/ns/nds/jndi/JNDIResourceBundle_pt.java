/*
 * Supplies Portuguese display text for NDS name-space labels and attribute names, keyed by
 * abbreviations such as "CN" or English names; ListResourceBundle serves lookups from the table
 * getContents returns.
 */
package com.novell.admin.ns.nds.jndi;

import java.util.ListResourceBundle;

public class JNDIResourceBundle_pt extends ListResourceBundle
{

	/**
	 * Returns the shared static table itself, not a copy.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row pairs a lookup key with its Portuguese text.
	 */
	private static final Object[][] contents = {
			{ "s1", "NDS" },
			{ "s2", "Name Space do NDS" },
			{ "ACL", "Informações de Controle de Acesso" },
			{ "CA Private Key", "Chave Privada da Autoridade de Certificação" },
			{ "CA Public Key", "Chave Pública da Autoridade de Certificação" },
			{ "CN", "Nome Comum" },
			{ "C", "País" },
			{ "GID", "ID do Grupo" },
			{ "Inherited ACL",
					"Informações do Controle de Acesso Herdado" },
			{ "L", "Local" }, { "O", "Organização" },
			{ "OU", "Unidade Organizacional" },
			{ "SAP Name", "Protocolo SAP NetWare" }, { "S", "Estado" },
			{ "SA", "Endereço" }, { "Database Volume Name", "Volume do Banco de Dados" }, { "T", "Árvore" },
			{ "UID", "ID do Usuário" },
			{ "GUID", "Identificador Único Global" } };

}
