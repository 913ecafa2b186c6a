package com.novell.admin.common.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Portuguese variant of the common UI resources: layout sizes, fonts, captions, image names and
 * date/time dialog text. ResourceBundle.getBundle selects it for a "pt" locale, and keys missing
 * here come from the parent bundle.
 */
public class CommonResourceBundle_pt extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads these pairs to build its lookup table on first use. A null key or
	 * value makes that fail, so an entry cannot be left null to mean a default.
	 */
	public Object[][] getContents()
	{
		// This is the shared static array, not a copy.
		return contents;
	}

	/**
	 * Integer, Dimension and Font values must be fetched with getObject and cast, because
	 * getString throws ClassCastException for them. Each Dimension is a single mutable instance
	 * returned to every caller, so resizing it in place affects every later lookup. The {0} and
	 * {1} placeholders in the pattern strings must be kept when the wording changes. Weekday
	 * letters repeat ("S", "T"), which is fine because each day has its own key; only the keys
	 * must be unique. The twelve month keys and seven weekday keys are separate entries, so a
	 * missing one is not filled from its neighbours but from the parent bundle. The *Image and
	 * *ImageKey values are .gif file names, so a new value has to name an existing image file.
	 */
	static final private Object[][] contents =
	{
		{"ButtonLeftExternalPadKey", new Integer(5)},
		{"ButtonRightExternalPadKey", new Integer(5)},
		{"ButtonTopExternalPadKey", new Integer(5)},
		{"ButtonBottomExternalPadKey", new Integer(5)},
		{"ButtonXInternalPadKey", new Integer(0)},
		{"ButtonYInternalPadKey", new Integer(3)},
		{"ButtonXGapKey", new Integer(5)},
		{"HelpFrameHorizSizeKey", new Integer(400)},
		{"HelpFrameVertSizeKey", new Integer(400)},
		// in pixels around the message box (not the icons)
		{"MsgBoxInsetGapKey", new Integer(10)},
		// max chars in any line of the label
		{"MsgBoxMaxWidestCharsPerLineKey", new Integer(30)},
		// in pixels between the image and the text
		{"MsgBoxSpaceBetweenImageAndTextKey", new Integer(10)},
		// in pixels
		{"MsgBoxSpaceBelowImageKey", new Integer(20)},
		// in pixels
		{"MsgBoxSpaceAboveButtonsKey", new Integer(20)},
		// number of help docs to cache
		{"NumHelpDocsToCacheKey", new Integer(3)},
		// TREE BROWSER
		{"NListPickerDlgSizeKey", new Dimension(300, 300)},
		// FONTS -- NULL means use system font
		{"MsgBoxMsgFontKey", new Font("SansSerif", Font.PLAIN, 12)},
		{"MsgBoxButtonFontKey", new Font("SansSerif", Font.PLAIN, 12)},
		// WARNING: do not change font type from "Dialog" below
		{"NListPickerDlgFontKey", new Font("Dialog", Font.PLAIN, 12)},
		// CAPTIONS FOR BUTTONS AND TITLES -- LOCALIZE ALL THESE
		// LOCALIZE THIS
		{"cancelKey", "Cancelar"},
		// LOCALIZE THIS
		{"closeKey", "Fechar"},
		// LOCALIZE THIS
		{"informationKey", "Informações"},
		// LOCALIZE THIS
		{"detailsKey", "Detalhes..."},
		// LOCALIZE THIS
		{"helpKey", "&Ajuda"},
		// LOCALIZE THIS
		{"okKey", "OK"},
		// LOCALIZE THIS
		{"yesKey", "Sim"},
		// LOCALIZE THIS
		{"noKey", "Não"},
		// LOCALIZE THIS
		{"contextKey", "Contexto:"},
		// LOCALIZE THIS
		{"errorTitleKey", "Erro"},
		// LOCALIZE THIS
		{"treeKey", "Árvore:"},
		// LOCALIZE THIS - this is the widest character in a font that is
		// wider than its height but not too wide
		{"WidestCharacterKey", "W"},
		// word delimeter characters for word parsing -- DON'T LOCALIZE THIS
		{"WordConnectorDelimeterKey", ".\\/-"},
		// LOCALIZE THIS
		{"addKey", "&Adicionar..."},
		// LOCALIZE THIS
		{"removeKey", "&Remover"},
		// LOCALIZE THIS
		{"totalKey", "Total:"},
		// LOCALIZE THIS
		{"usedKey", "Usado:"},
		// LOCALIZE THIS
		{"availableKey", "Disponível:"},
		/* LOCALIZE THESE */
		{"errorImage", "ErrorAnim.gif"},
		{"warnImage", "WarnAnim.gif"},
		{"infoImage", "InfoAnim.gif"},
		{"questionImage", "question.gif"},
		{"confirmImage", "ConfirmAnim.gif"},
		// LOCALIZE THIS
		{"invalidTreeMsgKey", "Selecione uma árvore do NDS válida"},
		// LOCALIZE THIS
		{"setContextCaptionKey", "Definir Contexto"},
		// LOCALIZE THIS
		{"selectTreeCaptionKey", "Selecionar Árvore"},
		{"invalidEntryKey", "Entrada inválida"},
		// LOCALIZE THIS
		{"rangeKey", "Este valor deve estar entre 1 e"},
		// LOCALIZE THIS
		{"invalidEntryPatternKey", "A faixa digitada deve estar entre {0} e {1}."},
		// LOCALIZE THIS
		{"invalidStringLengthKey", "A string deve ter entre {0} e {1} caracteres."},
		// For NDateTimeDlg
		//LOCALIZE THIS - title for NDateTimeDlg
		{"NDateTimeDlgCaptionKey", "Selecionar Data e Horário"},
		// LOCALIZE THIS
		{"NDateTimeDlgSizeKey", new Dimension(400, 400)},
		// LOCALIZE THESE (first letter is already largest character as default)
		{"JanuaryKey", "janeiro"},
		{"FebruaryKey", "fevereiro"},
		{"MarchKey", "março"},
		{"AprilKey", "abril"},
		{"MayKey", "maio"},
		{"JuneKey", "junho"},
		{"JulyKey", "julho"},
		{"AugustKey", "Agosto"},
		{"SeptemberKey", "Setembro"},
		{"OctoberKey", "outubro"},
		{"NovemberKey", "novembro"},
		{"DecemberKey", "dezembro"},
		// LOCALIZE THIS -- possibly make it be die "wday" in the *.properties
		// file for the locale
		{"sundayCharKey", "S"},
		// LOCALIZE THIS  -- possibly make it be die "wday" in the
		// *.properties file for the locale
		{"mondayCharKey", "M"},
		// LOCALIZE THIS  -- possibly make it be die "wday" in the
		// *.properties file for the locale
		{"tuesdayCharKey", "T"},
		// LOCALIZE THIS  -- possibly make it be die "wday" in the
		// *.properties file for the locale
		{"wednesdayCharKey", "W"},
		// LOCALIZE THIS  -- possibly make it be die "wday" in the
		// *.properties file for the locale
		{"thursdayCharKey", "T"},
		// LOCALIZE THIS  -- possibly make it be die "wday" in the
		// *.properties file for the locale
		{"fridayCharKey", "F"},
		// LOCALIZE THIS -- possibly make it be die "wday" in the *.properties
		// file for the locale
		{"saturdayCharKey", "S"},
		// LOCALIZE THIS
		{"monthKey", "Mês:"},
		// LOCALIZE THIS
		{"yearKey", "Ano:"},
		// LOCALIZE THIS
		{"dayKey", "Dia"},
		// LOCALIZE THIS
		{"timeKey", "Horário"},
		{"hourUpImageKey", "DoubleRightArrow.gif"},
		{"hourDownImageKey", "DoubleLeftArrow.gif"},
		{"minuteUpImageKey", "RightArrow.gif"},
		{"minuteDownImageKey", "LeftArrow.gif"},
		// LOCALIZE THIS
		{"timeFormatErrorCaptionKey", "Erro de Formato de Horário"},
		// LOCALIZE THIS
		{"timeFormatErrorMessageKey", "Formato de horário inválido. Redigite-o no formato correto, mostrado abaixo."},
		// LOCALIZE THIS
		{"timeDateFormatErrorCaptionKey", "Formato Incorreto"},
		// LOCALIZE THIS
		{"timeDateFormatErrorMessageKey", "Formato de data ou de horário inválido. Redigite-o no formato correto, mostrado abaixo."},
		// LOCALIZE THIS
		{"backKey", "<<Voltar"},
		// LOCALIZE THIS
		{"nextKey", "Próximo>>"},
		// LOCALIZE THIS
		{"finishKey", "Terminar"},
		{"selectObjectDlgCaptionKey", "Propriedades de Vários Objetos"},
		{"selectObjectDlgInfoKey", "Selecione uma classe de objeto para modificar."},
		{"listHeaderKey", "Classes &disponíveis:"},
		{"changesAppliedToKey", "&Mudanças serão aplicadas aos seguintes objetos:"},
		{"totalObjectsKey", "Total de Objetos:"},
		{"noMembersForMODKey", "Você deve ter ao menos um objeto selecionado para executar essa operação."},
		{"modProgressDlgTitleKey", "Atualizar Objetos"},
		{"updatingKey", "Atualizando:"},
		{"updateCountKey", "{0} de {1} objetos modificados."},
		{"unableToUpdateAllKey", "As mudanças não foram aplicadas a todos os objetos."},
		{"changesVetoedKey", "Outro snapin vetou as mudanças aos objetos."},
		{"errorOccurredKey", "Erro na atualização: {0}"},
		{"vetoOccurredKey", "Outro snapin vetou a mudança para: {0}"},
		{"unknownOccurredKey", "Erro desconhecido na atualização: {0}"},
		{"SPIMsgKey", "Mensagem de Erro"}
	};
}
