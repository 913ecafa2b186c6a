/*
 * Supplies the Portuguese text for this interface's shared dialog labels, captions and file-filter
 * names. ResourceBundle.getBundle picks this class for a Portuguese locale, and getString returns
 * the matching value from it. The keys and their order match the Italian and Japanese tables, so
 * any key the interface uses resolves the same way in each.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.util.ListResourceBundle;

/**
 * Missing keys fall back to the parent bundle, and getString throws MissingResourceException only
 * if no bundle in the chain has the key.
 */
public class NALCommonResourceBundle_pt extends ListResourceBundle
{
	/**
	 * Returns the same static array on every call rather than a copy.
	 */
	public Object[][] getContents ()
	{
		// ListResourceBundle reads the array once to fill its lookup map, so rows changed
		// afterwards are not seen.
		return	contents;
	}

	/**
	 * Accented letters are written as Unicode escapes, for example 00e3 for ã in "Padrão", so the
	 * file stays plain ASCII. The compiler turns each escape into a single character, and a
	 * value's length counts that one character. Each row is a {key, value} pair. A null in either
	 * slot makes the map build throw NullPointerException, and a repeated key keeps the later row.
	 */
	public	static	final	Object[][]	contents	=
		{
			{"cancelKey",	"Cancelar"},
			{"closeKey", "Fechar"},
			{"helpKey", "Ajuda"},
			{"okKey",	"OK"},
			{"errorKey", "Erro"},
			{"valueNameKey",	"&Nome do valor:"},
			{"valueDataKey", "&Dados do valor:"},
			{"editStringCaptionKey", "Editar Valor de String"},
			{"(defaultKey)",	"(Padr\u00e3o)"},
			{"editMVStringCaptionKey", "Editar Valor de M\u00faltiplas Strings"},
			{"editBinaryCaptionKey", "Editar Valor Bin\u00e1rio"},
			{"valueDataTitleKey",	"Dados do valor"},
			{"editDWORDCaptionKey", "Editar Valor DWORD"},
			{"baseKey", "Base"},
			{"hexKey",	"&Hexadecimal"},
			{"decimalKey", "&Decimal"},
			{"ADD_TEXT",		"Adicionar texto a arquivo"},
			{"DELETE_TEXT",	"Apagar texto do arquivo"},
			{"FIND_AND_REPLACE",	"Encontrar e substituir texto no arquivo"},
			{"BEGINNING_FILE", "In\u00edcio do arquivo"},
			{"END_FILE", "Fim do arquivo"},
			{"LINE_FILE", "Uma linha no arquivo"},
			{"STRING_FILE",	"Uma string de texto no arquivo"},
			{"editTextFilesCaption", "Editar Arquivo de Texto"},
			{"file:Key", "Arquivo:"},
			{"modificationKey", "&Modifica\u00e7\u00e3o:"},
			{"addTextToKey", "&Adicionar texto a:"},
			{"addWhatKey", "A&dicionar:"},
			{"deleteWhatKey", "&Apagar:"},
			{"findWhatKey", "&Encontrar:"},
			{"replaceWithKey", "&Substituir por:"},
			{"searchForKey", "Procurar:"},
			{"editFilesCaptionKey", "Editar Arquivos"},
			{"sourceFileKey",	"Arquivo de &origem:"},
			{"targetFileKey", "&Arquivo de destino:"},
			{"directoryToDeleteKey", "&Diret\u00f3rio a ser apagado"},
			{"fileToDeleteKey", "Arquivo &de destino a ser apagado"},
			{"editDirectoryKey", "Editar Diret\u00f3rio"},
			{"nameKey",	"&Nome"},
			{"imageChooserKey",	"Seletor de Imagens"},
			{"detailsKey",	"Detalhes"},
			{"browseKey", "Procurar..."},
			{"msiFilesKey",	"Arquivos de Instala\u00e7\u00e3o do Windows (*.msi)"},
			{"mstFilesKey", "Arquivos de Transforma\u00e7\u00e3o de Instala\u00e7\u00e3o do Windows (*.mst)"},
			{"applicationTemplatesKey", "Modelos de Aplicativos (*.aot)"},
			{"applicationTextTemplatesKey", "Modelos de Textos de Aplicativos (*.axt)"},
			{"iniFilesKey", "Arquivos INI (*.ini)"},
			{"regFilesKey", "Arquivos de Registro (*.reg)"},
			{"allFilesKey", "Todos os Arquivos (*.*)"},
			{"exeFilesKey",	"Execut\u00e1veis (*.exe)"},
			{"exeDllFilesKey", "Execut\u00e1veis (*.exe, *.dll)"},
			{"schFilesKey",	"Arquivos de Defini\u00e7\u00e3o de Esquema (*.sch)"},
			{"exeDllIcoFilesKey",	"Execut\u00e1veis (*.exe, *.dll, *.ico)"},
			{"logFilesKey", "Arquivos de Registro (*.LOG)"},
			{"csvFilesKey",	"CSV (Separado por V\u00edrgula) (*.csv)"},
			{"zmgFilesKey",	"Arquivos do ZEN Imaging (*.zmg)"},
			{"searchKey",	"Procurar"},
			{"dlgSearchForKey",	"&Procurar:"},
			{"matchCaseKey", "Procurar &mai\u00fasculas/min\u00fasculas"}
		};
}
