/*
 * Provides Portuguese labels and error messages for the directory map object's identification page
 * and create snap-in, along with panel sizes and a font. getBundle selects this class for
 * Portuguese locales by its _pt suffix, and keys not listed here fall back to the parent bundle.
 */
package com.novell.admin.ndssnapins.classes.directorymap;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Portuguese translation.
 * 
 */
public class DirectoryMapResourceBundle_pt extends ListResourceBundle
{

	/**
	 * Constructor
	 */
	public DirectoryMapResourceBundle_pt()
	{
	}

	/**
	 * The array is read once, at the first lookup, into the bundle's own map. Every row needs a
	 * non-null String key and a non-null value.
	 */
	@Override
      public Object[][] getContents()
	{
		// The INVALID_VOLUME message embeds a newline, so its text breaks into two lines wherever
		// it is shown as is. RIGHT_PANEL_WIDTH and the other sizes are Integer objects, not
		// strings.
		return contents;
	}

	/**
	 * Static strings and objects
	 * 
	 */
	private static final Object[][] contents =
		{

			// Identification page
			{ "ID_PAGE_TAB", "Geral" }, 
			{ "ID_PAGE_MENU", "Identificação" }, 
			{ "ID_PAGE_NAME", "Página de Identificação do DirectoryMap" }, 
			{ "ID_PAGE_DESCRIPTION", "Mostra a descrição e outras identificações do mapa do directorymap" }, 

			// Create snap-in
			{ "SNAPIN_NAME", "Criar Mapa de Diretórios" }, 
			{ "SNAPIN_DESC", "Cria Mapa de Diretório" }, 

			// Fields and messages
			{ "OTHER_NAME", "Outro &nome:" }, 
			{ "PATH_TITLE", "Caminho" }, 
			{ "VOLUME", "&Volume:" },  
			{ "PATH", "Ca&minho:" }, 
			{ "LOCATION", "&Local:" }, 
			{ "DEPARTMENT", "Depa&rtamento:" }, 
			{ "ORGANIZATION", "&Organização:" }, 
			{ "DESCRIPTION", "&Descrição:" },
			{ "DATA_NOT_SAVED", "Alguns dados não foram gravados corretamente." },  
			{ "DATA_NOT_READ", "Impossível ler as informações do objeto do servidor host." },  
			{ "SERVER_OBJ_NOT_FOUND", "Impossível encontrar o objeto do servidor host." }, 
			{ "ERROR", "Erro" }, 
			{ "INVALID_VOLUME", "O volume digitado não é válido.\nDigite ou selecione um objeto volume válido." }, 
			{ "INVALID_VOLUME_EMPTY", "O campo Volume deve ser preenchido."}, 

			// Sizes and fonts
			{ "RIGHT_PANEL_WIDTH", new Integer( 350 ) }, 
			{ "RIGHT_PANEL_HEIGHT", new Integer( 20 ) }, 
			{ "DESCRIPTION_HEIGHT", new Integer( 50 ) }, 
			{ "DIALOG_FONT", new Font( "Dialog", Font.BOLD, 12 ) } };
}
