/*
 * Supplies the Portuguese text for the schema manager's wizards, dialogs, menus and error
 * messages, plus one dialog Font, as key/value pairs. The Java ResourceBundle machinery picks this
 * class when a Portuguese locale asks for the SCHMGRResourceBundle family. It calls getContents
 * once to fill its lookup table, then answers getString or getObject calls by key. The only state
 * is the single static table, so every lookup through this bundle shares it and nothing needs
 * setting up beyond class loading.
 */
package com.novell.admin.ndssnapins.schema;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Values are Objects rather than only Strings, so the Font entry must be read with getObject;
 * getString on dialogFontKey would throw a ClassCastException. For a requested locale such as
 * pt_BR, the lookup tries a pt_BR bundle first and, failing that, this class. Keys absent here
 * fall through to any parent bundle of the same family.
 */
public class SCHMGRResourceBundle_pt extends ListResourceBundle
{
		        
	/**
	 * ListResourceBundle calls this once, on the first key lookup, and copies each pair into its
	 * own hash map. Every row needs a non-null String key and a non-null value, or that loading
	 * throws a NullPointerException.
	 */
	public Object[][] getContents()
	{
		// Hands back the static array itself rather than a copy, so every caller sees the same
		// table.
		return contents;
	}

	/**
	 * Each row is a {key, value} pair, and the dialogFontKey row builds its Font (Dialog family,
	 * plain, 11 point) when the class loads. Some keys occur more than once: availableClassesKey,
	 * attributesLabelKey, menuLocationKey, the three schemaMenuSnapin keys and infoKey. When the
	 * map is built, a later row replaces an earlier one, so infoKey resolves to "&Info..." rather
	 * than "Ordenar Atributos", while the other repeats carry identical text. Strings containing
	 * {0} are MessageFormat patterns whose argument the caller supplies. The \n in the two delete
	 * warnings splits each message over two lines.
	 */
	private static final Object contents[][] = {
		{"attributeNameKey", "Nome do &atributo:" },
		{"cancelKey", "Cancelar" },
		{"closeKey", "Fechar" },
		{"classNameKey", "Nome da &classe:" },
		{"continueKey", "Continuar?" },
		{"dialogFontKey", new Font("Dialog", Font.PLAIN, 11) },
		{"errorCaptionKey", "Erro" },
		{"helpKey", "Ajuda" },
		{"helpWithMnemonicKey", "&Ajuda" },
		{"okKey", "OK" },
		{"wizardSummaryIndent", "     " },
		{"vetoExceptionError", "Impossível completar a ação devido a outro snapin." },

		{"createAttributeWizardNameKey", "Criar Atributo" },
		{"createAttribP1IntroKey", "O assistente o ajudará a criar um novo atributo que será adicionado ao esquema." },
		{"clickNextKey", "Para continuar, clique em Próximo." },
		{"createAttribP2IntroKey", "Digite o nome do novo atributo." },
		{"createAttrKey", "Criar atributo" },
		{"attrNameExistKey", "Já existe um atributo com esse nome." },
		{"ASN1IDKey", "&ASN1 ID:" },
		{"createAttribP3IntroKey", "Selecione a sintaxe para o novo atributo." },
		{"syntaxKey", "&Sintaxe:" },
		{"createAttribP4IntroKey", "Defina os flags para o novo atributo." },
		{"publicReadKey", "Leitura &Pública" },
		{"perReplicaKey", "Por répli&ca" },
		{"singleValuedKey", "Com Va&lor Único" },
		{"sizedKey", "D&imensionado" },
		{"stringKey", "String" },
		{"synchronizeKey", "&Sincronizar imediatamente" },
		{"writeManagedKey", "&Gravação gerenciada" },
		{"flagsKey", "Flags do Atributo" },
		{"lowerKey", "I&nferior:" },
		{"upperKey", "S&uperior:" },
		{"attributeFlagsKey", "Fla&gs do atributo:" },
		{"boundsErrorKey", "O vínculo inferior deve ser menor que o superior." },
		{"createAttribP5IntroKey", "Resumo do novo atributo a ser criado." },
		{"clickFinishAttribKey", "Para criar o atributo, clique em Terminar." },	

		{"createClassWizardNameKey", "Criar Classe" },
		{"createClassP1IntroKey", "O assistente o ajudará a criar uma nova classe que será adicionada ao esquema." },
		{"createClassP2IntroKey", "Digite o nome da nova classe." },
		{"createClassKey", "Criar Classe" },
		{"classNameExistKey", "Já existe uma classe com esse nome." },
		{"asn1IDKey", "&ASN1 ID:" },
		{"asn1IDInvalidKey", "A string ASN1 ID é inválida, impossível convertê-la a ASN1 ID. Se o problema não for resolvido, você deverá apagar o campo para poder continuar." },
		{"availableClassesKey", "Classes &disponíveis:" },
		{"createClassP3IntroKey", "Selecione a classe ou classes das quais a nova classe herdará." },
		{"inheritanceInfoKey", "Classes auxiliares não exigem herança. Herança múltipla de classe é permitida, mas não é sugerida normalmente." },
		{"inheritFromKey", "&Herdar de:" },
		{"createClassP4IntroKey", "Defina os flags para a classe." },
		{"classFlagsKey", "&Flags de Classe" },
		{"containerClassKey", "&Classe do Container" },
		{"effectiveClassKey", "Classe &Efetiva" },
		{"nonEffectiveClassKey", "Classe &Não-efetiva" },
		{"auxilaryClassKey", "&Classe Auxiliar" },
		{"availableAttribKey", "A&tributos disponíveis:" },
		{"addTheseAttribKey", "A&dicionar estes atributos:" },
		{"createClassP5IntroKey", "Selecione os atributos obrigatórios da classe." },
		{"createClassP6IntroKey", "Selecione os atributos opcionais para a classe." },
		{"createClassP7IntroKey", "Selecione os atributos de nomeação para a classe" },
		{"resetButtonKey", "&Reconfigurar" },
		{"invalidNamingTitleKey", "Nomeação inválida" },
		{"mustHaveNamingKey", "Uma classe efetiva deve ter ao menos um atributo de nomeação. Atributos de qualquer tipo de string são válidos para nomeação. Se não houver um atributo válido para escolha, volte e adicione um atributo válido para nomeação." },
		{"chooseAttrsForNamingKey", "Uma classe efetiva deve ter ao menos um atributo de nomeação. Atributos de qualquer tipo de string são válidos para nomeação. Volte e adicione um atributo obrigatório ou opcional válido para nomeação." },
		{"namingNoticeKey", "Se a nomeação for mudada, a herança não será utilizada. Pressione Reconfigurar para restaurar a herança da nomeação." },
		{"containmentNoticeKey", "Se o conteúdo for modificado, a herança não será utilizada. Pressione Reconfigurar para restaurar a contenção da herança." },
		{"createClassP8IntroKey", "Selecione as classes de container para a classe." },
		{"availableClassesKey", "Classes &disponíveis:" },
		{"useTheseClassesKey", "&Utilize estas classes:" },
		{"invalidContainmentTitleKey", "Contenção inválida" },
		{"containMoreThanSelfKey", "A classe não pode conter apenas ela mesma. Adicione ao menos um outro conteúdo." },
		{"mustHaveContainmentKey", "Uma classe efetiva requer ao menos um container do tipo objeto para seleção. Selecione ao menos um container." },
		{"classFlags:Key", "Flags de Classe:" },
		{"clickFinishClassKey", "Para criar a classe, clique em Concluir." },
		{"containmentKey", "Contenção:" },
		{"createClassP9IntroKey", "Resumo da nova classe a ser criada:" },
		{"inheritanceKey", "Herança:" },
		{"mandatoryAttribKey", "Atributos Obrigatórios:" },
		{"namingAttribKey", "Atributos de Nomeação:" },
		{"optionalAttribKey", "Atributos Opcionais:" },
		{"creationFailureErrorKey", "Erro ao criar a classe. Verifique novamente a definição da classe." },

		{"attrInfoCaptionKey", "Informações de Atributos" },
		{"attributeColumnHeaderKey", "Nome do Atributo" },
		{"classesUsingAttribKey", "&Classes usando atributo:" },
		{"mandatoryColumnHeaderKey", "Obrigatório" },
		{"namingColumnHeaderKey", "Nomeação" },
		{"addAttribKey", "&Adicionar Atributo..." },
		{"attributesLabelKey", "Atributos" },
		{"classInheritKey", "Herança da Classe" },
		{"classManagerCaptionKey", "Gerenciador de Classes" },
		{"containedByKey", "Pode &ser contido por:" },
		{"infoKey", "Ordenar Atributos" },
		{"mandatoryMenuItemKey", "Ordenar por Obrigatoriedade" },
		{"nameMenuItemKey", "Ordenar por Nome" },
		{"namingMenuItemKey", "Ordenar por Nomeação" },
		{"objectClassMenuItemKey", "Ordenar por Classe do Objeto" },
		{"sortAttribKey", "O&rdenar Atributos" },
		{"deleteAttrTitleKey", "Apagar Atributo" },
		{"deleteAttrWarningKey", "O apagamento desse atributo é irreversível.\nContinuar a operação?" },
		{"deleteClassTitleKey", "Apagar Classe" },
		{"deleteClassWarningKey", "O apagamento dessa classe é irreversível.\nContinuar a operação?" },
		{"deleteClassErrorTitle", "Erro de apagamento de classe" },
		{"deleteAttrErrorTitle", "Erro de apagamento de atributo" },
		{"classInUseErrorKey", "Impossível apagar, classe em uso por outra classe." },
		{"attrInUseErrorKey", "Impossível apagar, atributo em uso em definição de classe." },

		{"schemaMenuSnapinKey", "&Gerenciador de Esquemas..." },
		{"schemaMenuSnapinNameKey", "Esquema do NDS" },
		{"schemaMenuSnapinDescriptionKey", "Esquema do NDS" },
		{"menuLocationKey", "Ferramentas" },
		{"createKey", "&Criar..." },
		{"deleteKey", "A&pagar..." },
		{"infoKey", "&Info..." },
		{"menuLocationKey", "Ferramentas" },
		{"schemaMenuSnapinKey", "&Gerenciador de Esquemas..." },
		{"schemaMenuSnapinNameKey", "Esquema do NDS" },
		{"schemaMenuSnapinDescriptionKey", "Esquema do NDS" },
		{"addKey", "&Adicionar..." },

		{"attributeListLabelFormatKey", "&Atributos ({0}):" },
		{"classListLabelFormatKey", "C&lasses ({0}):" },

		{"addAttributeCaptionKey", "Adicionar Atributo Opcional" },
		{"attributesLabelKey", "Atributos" },
		{"classesLabelKey", "Classes" },
		{"schemaDialogTitleKey", "Gerenciador de Esquemas" },
		{"noSupervisorRights", "O direito Supervisionar é necessário na raiz da árvore para mudar o esquema." },
		{"noSupervisorCaption", "Gerenciador de Esquemas" },
		{"errorGetIdentity", "Impossível obter a identidade do usuário atual." },
		{"getPropertyrights", "Impossível obter os direitos de propriedade à raiz da árvore." },
	};
}
