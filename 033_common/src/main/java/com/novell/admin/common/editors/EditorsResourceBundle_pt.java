package com.novell.admin.common.editors;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ListResourceBundle;

/**
 * Portuguese variant of the editor resources. ResourceBundle.getBundle picks it for a "pt" locale,
 * and any key not listed here is taken from the parent bundle in the fallback chain.
 */
public class EditorsResourceBundle_pt extends ListResourceBundle
{
	/**
	 * Returns the key/value pairs that ListResourceBundle indexes on first lookup. Keys are
	 * matched exactly and case-sensitively, so a misspelled key silently falls back to the parent
	 * bundle's value, or throws MissingResourceException if no bundle in the chain has it.
	 */
	public Object[][] getContents()
	{
		// This is the shared static array itself, not a copy.
		return contents;
	}

	/**
	 * Text is mixed with non-String values. The Dimension, Insets, Font and Integer entries must
	 * be read with getObject and cast, because getString on them throws ClassCastException.
	 * Dimension and Insets are mutable, and the same instance is handed out on every lookup, so a
	 * caller that changes one changes it for all later callers. No key or value may be null, since
	 * ListResourceBundle rejects null entries when it builds its table. The {0} and {1}
	 * placeholders in INVALID_EDITOR_RANGE must survive any rewording of the text.
	 */
	static final private Object[][] contents =
	{
		// LOCALIZE THIS
		{"MESSAGE_BOX_ERR", "Erro"},
		// LOCALIZE THIS
		{"MESSAGE_BOX_WARNING", "Aviso"},
		// LOCALIZE THIS
		{"MESSAGE_BOX_EXCEPTION", "Exceção"},

		{"EX_ED_DLG", "Diálogo do Editor Estendido"},
		// LOCALIZE THIS
		{"OK_BUTTON", "OK"},
		// LOCALIZE THIS
		{"CANCEL_BUTTON", "Cancelar"},
		// LOCALIZE THIS
		{"HELP_BUTTON", "&Ajuda"},
		// LOCALIZE THIS
		{"HELP_BUTTON_HEX", "Ajuda"},
		{"CANT_READ", "Impossível Ler"},
		{"CANT_READ_STREAM", "Impossível ler esse fluxo; formato desconhecido."},
		{"TRUE_CHOICE", "verdadeiro"},
		{"FALSE_CHOICE", "falso"},
		{"FLAT_BROWSER_BUTTON", "fb"},
		// LOCALIZE THIS
		{"ACL_SUBJECT_NAME", "Assunto"},
		{"ACL_PROTECTED_ATTR_NAME", "Nome de Atributo Protegido"},
		{"ACL_PRIVILEGES", "Privilégios"},
		// LOCALIZE THIS
		{"ADD_ENTRY_RIGHT", "Adicionar"},
		// LOCALIZE THIS
		{"BROWSE_ENTRY_RIGHT", "Procurar"},
		// LOCALIZE THIS
		{"DELETE_ENTRY_RIGHT", "Apagar"},
		// LOCALIZE THIS
		{"RENAME_ENTRY_RIGHT", "Renomear"},
		// LOCALIZE THIS
		{"SUPERVISOR_RIGHT", "Supervisionar"},
		// LOCALIZE THIS
		{"ADD_SELF_ATTRIBUTE_RIGHT", "Auto-Adicionar"},
		// LOCALIZE THIS
		{"COMPARE_ATTRIBUTE_RIGHT", "Comparar"},
		// LOCALIZE THIS
		{"READ_ATTRIBUTE_RIGHT", "Ler"},
		// LOCALIZE THIS
		{"WRITE_ATTRIBUTE_RIGHT", "Gravar"},
		// LOCALIZE THIS
		{"INHERITANCE_RIGHT", "Herança"},
		// LOCALIZE THIS
		{"NET_ADDRESS", "Endereço de rede"},
		{"NET_ADDRESS_TYPE", "Tipo de Endereço de Rede"},
		// LOCALIZE THIS
		{"NET_ADDRESS_BLOCKID", "ID do bloco (3 bytes):"},
		// LOCALIZE THIS
		{"NET_ADDRESS_PUID", "ID da PU (5 bytes):"},
		// LOCALIZE THIS
		{"NET_ADDRESS_IP", "IP"},
		// LOCALIZE THIS
		{"NET_ADDRESS_IPX", "IPX"},
		// LOCALIZE THIS
		{"NET_ADDRESS_IPX_NETWORK", "Rede (4 bytes):"},
		// LOCALIZE THIS
		{"NET_ADDRESS_IPX_NODE", "Nó (6 bytes):"},
		// LOCALIZE THIS
		{"NET_ADDRESS_IPX_SOCKET", "Soquete (2 bytes):"},
		// LOCALIZE THIS
		{"NET_ADDRESS_OSI", "OSI"},
		// LOCALIZE THIS
		{"NET_ADDRESS_APPLETALK", "AppleTalk"},
		// LOCALIZE THIS
		{"NET_ADDRESS_SDLC", "SDLC"},
		// LOCALIZE THIS
		{"NET_ADDRESS_SDLC_CUA", "CUA (2 bytes):"},
		// LOCALIZE THIS
		{"NET_ADDRESS_OTHER", "tipo_"},
		// LOCALIZE THIS
		{"NET_ADDRESS_ET", "Ethernet/TokenRing"},
		// LOCALIZE THIS
		{"NET_ADDRESS_ET_SAP", "SAP (2 bytes):"},
		// LOCALIZE THIS
		{"NET_ADDRESS_UDP", "UDP"},
		// LOCALIZE THIS
		{"NET_ADDRESS_TCP", "TCP"},
		// LOCALIZE THIS
		{"NET_ADDRESS_TU_PORT", "Porta:"},
		// LOCALIZE THIS
		{"NET_ADDRESS_TU_ADDRESS", "Endereço IP:"},
		{"ACL_DLG_SIZE", new Dimension(300, 400)},
		// LOCALIZE THIS
		{"NET_ADDRESS_APPLETALK_BEGIN", "Início da Rede:"},
		// LOCALIZE THIS
		{"NET_ADDRESS_APPLETALK_END", "Final da Rede:"},
		// LOCALIZE THIS
		{"NET_ADDRESS_APPLETALK_H_TYPE", "Tipo de Hardware:"},
		// LOCALIZE THIS
		{"NET_ADDRESS_APPLETALK_H_ADDR", "Endereço do Hardware:"},
		// LOCALIZE THIS
		{"APPLETALK_HTYPE_THREE", "Tipo 3"},
		// LOCALIZE THIS
		{"APPLETALK_HTYPE_FOUR", "Tipo 4"},
		// LOCALIZE THIS
		{"APPLETALK_HTYPE_FIVE", "Tipo 5"},
		// LOCALIZE THIS
		{"APPLETALK_HTYPE_SIX", "Tipo 6"},
		// LOCALIZE THIS
		{"HEX_ADDRESS_LABEL", "Endereço"},
		// LOCALIZE THIS
		{"HEX_HEX_LABEL", "Hex"},
		// LOCALIZE THIS
		{"HEX_ASCII_LABEL", "ASCII"},
		// LOCALIZE THIS
		{"HEX_DATA_SIZE", "Tamanho dos dados:"},
		// LOCALIZE THIS
		{"HEX_OFFSET_DEC", "Deslocamento decimal:"},
		// LOCALIZE THIS
		{"HEX_OFFSET_HEX", "Deslocamento Hex:"},
		// LOCALIZE THIS
		{"HEX_MODE", "Modo:"},
		{"EX_ED_NOTATION", "..."},
		{"ATTR_BOUNDS_BEGIN", "Vinculações: ["},
		{"ATTR_BOUNDS_END", "]"},
		{"ATTR_BOUNDS_SEPARATOR", ","},
		{"ATTR_BOUNDS_LOWER", " [Encadernamentos Inferiores ="},
		{"ATTR_BOUNDS_UPPER", "Encadernamentos Superiores ="},
		{"ATTR_BOUNDS_NONE", "Sem Encadernamento"},
		// LOCALIZE THIS
		{"CHAR_COUNT", "Total de Caracteres:"},
		// LOCALIZE THIS - it is the localised version of "..."
		{"EXTENDED_CHAR", ". . . "},
		// LOCALIZE THIS
		{"EDITOR_SCOPE_DESCRIPTION", "Editor"},
		{"VALUE_OUT_OF_BOUNDS", "Valor do Editor fora dos limites"},
		{"INVALID_SUBJECT_NAME", "Assunto inexistente"},
		{"INVALID_DIST_NAME", "O Nome Exclusivo não existe"},
		{"INVALID_IP_ADDRESS", "O valor deve estar entre 0 e 255"},
		{"INVALID_PORT_ADDRESS", "O valor deve estar entre 0 e 65535"},
		{"COMPONENT_CREATION_EXCEPTION", "O Editor contém dados inválidos"},
		{"NO_PARENT_CONTAINER", "Impossível obter o container pai"},
		{"CLASS_LOCATION_EXCEPTION", "Impossível localizar o arquivo de classes"},
		{"INVALID_EDITOR_VALUE", "O Editor contém caracteres inválidos"},
		{"INVALID_EDITOR_RANGE", "A faixa digitada deve estar entre {0} e {1}."},
		{"HEX_CANVAS_INSETS", new Insets(10, 2, 5, 2)},
		{"HEX_CANVAS_FONT_LARGE", new Font("Monospaced", Font.PLAIN, 12)},
		{"HEX_CANVAS_FONT_SMALL", new Font("Monospaced", Font.PLAIN, 10)},
		{"ROW_LAYOUT_H_GAP", new Integer(5)},
		// TODO: adjust gaps with new fonts
		{"IPX_V_GAP", new Integer(15)},
		{"SDLC_V_GAP", new Integer(15)},
		{"ET_V_GAP", new Integer(15)},
		{"IP_V_GAP", new Integer(15)},
		{"APPLETALK_V_GAP", new Integer(10)},
		// change this value to control the font used for the
		// textfield in the Hex Editor
		{"HEX_FONT_CUTOFF", new Integer(1000)}
	};
}
