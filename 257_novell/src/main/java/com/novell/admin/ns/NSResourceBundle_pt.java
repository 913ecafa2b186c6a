/*
 * Supplies Portuguese text for the directory-service error keys spi1 through spi14, plus an
 * English fallback for ids with no entry and an empty help-set name. getContents hands back the
 * static table itself, so every caller shares one array. The other two methods build their results
 * without reading that table.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

public class  NSResourceBundle_pt  extends MessageLinkResourceBundle {

	/**
	 * Each row pairs a key with a two-element String array: the message, then a second string that
	 * is empty in every row except spi1, which carries naming_exception.
	 */
	private static final Object[][] contents = {


		{"spi1", new String[] {"O provedor de serviços de diretório usado pelo ConsoleOne retornou um erro desconhecido. Tente a operação novamento ou entre em contato com o provedor de suporte da Novell.", "naming_exception"}},
		{"spi2", new String[] {"O sistema n\u00E3o conseguiu autenticar voc\u00EA na \u00E1rvore. Verifique se as informa\u00E7\u00F5es de nome do usu\u00E1rio,  contexto e senha est\u00E3o corretas e tente a opera\u00E7\u00E3o novamente. Se ainda n\u00E3o funcionar, entre em contato com o administrador da rede.", ""}},
        {"spi3", new String[] {"Falha no logout. Os servidores na \u00E1rvore podem estar desativados ou voc\u00EA pode ter perdido a conex\u00E3o com o servidor na \u00E1rvore.", ""}},
        {"spi4", new String[] {"Os sistema n\u00E3o pode mudar o segredo de autentica\u00E7\u00E3o. Verifique se o nome do usu\u00E1rio, o contexto, as senhas nova e antiga est\u00E3o corretos e tente a opera\u00E7\u00E3o novamente. Se ainda n\u00E3o funcionar, entre em contato com o administrador da rede.", ""}},
        {"spi5", new String[] {"O sistema n\u00E3o pode criar o segredo de autentica\u00E7\u00E3o. Verifique se o nome do usu\u00E1rio, o contexto e a senha est\u00E3o corretos e tente a opera\u00E7\u00E3o novamente. Se ainda n\u00E3o funcionar, entre em contato com o administrador da rede.", ""}},
        {"spi6", new String[] {"Erro desconhecido. Tente a opera\u00E7\u00E3o novamente ou entre em contato com o provedor de suporte da Novell.", ""}},
        {"spi7", new String[] {"Login cancelado.", ""}},
        {"spi8", new String[] {"Logout cancelado.", ""}},
        {"spi9", new String[] {"Modifca\u00E7\u00E3o dos Segredos de Autentica\u00E7\u00E3o cancelada.", ""}},
        {"spi10", new String[] {"A cria\u00E7\u00E3o de segredos de autentica\u00E7\u00E3o foi cancelada.", ""}},
        {"spi11", new String[] {"Servidor n\u00E3o encontrado.", ""}},
        {"spi12", new String[] {"Usu\u00E1rio n\u00E3o encontrado.", ""}},
        {"spi13", new String[] {"Este objeto n\u00E3o \u00E9 um container.", ""}},
        {"spi14", new String[] {"N\u00E3o existem objetos desse tipo.", ""}},
	};
	
    public Object[][] getContents() {
		return contents;
    }

	/**
	 * Builds the fallback by string concatenation, so errorId "42" yields "Unknown meaning for
	 * error number 42; Please call a Novell support provider". A null id shows up as the text
	 * null. The result is in English whatever the bundle's locale.
	 */
	public String getUnknownErrorMessage(String errorId)
	{
		String result = "Unknown meaning for error number " + errorId + "; Please call a Novell support provider";
		return result;
	}
	/**
	 * Returns an empty string, unlike the nds bundle, which names a help set.
	 */
	public String getHelpSet()
	{
		return "";
	}
}
