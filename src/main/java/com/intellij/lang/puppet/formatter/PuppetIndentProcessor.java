/*
 * Answers indent questions for the IntelliJ formatter on Puppet syntax trees: the indent of an
 * existing node, and the indent for a child about to be typed into a parent. A static initializer
 * builds two lookup maps from one list of simple rules. The first map is keyed by parent type and
 * drives new-child indents. The second is keyed by (child type, parent type) and drives
 * existing-child indents. Hand-written rules are then added on top of both maps; some replace map
 * entries and some add new ones. Both public methods only read those maps, so the instance holds
 * no state of its own.
 */
package com.intellij.lang.puppet.formatter;

import com.intellij.formatting.Indent;
import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.lexer.PuppetTokenTypeSets;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.containers.HashMap;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetIndentProcessor {

	// Sentinel indent: the caller should reuse the indent of the previous child
	static final Indent DELEGATE_TO_PREV = Indent.getSpaceIndent(-239);
	/**
	 * Per parent type, the rule that picks the indent for a child inserted after a given previous
	 * child; several simple rules for one parent are chained into a single entry.
	 */
	private static final Map<IElementType, NewChildIndentRule> attrRulesByParent;
	/**
	 * Keyed by (child element type, parent element type). Where two simple rules produce the same
	 * pair, the one later in the list wins.
	 */
	private static final Map<Pair<IElementType, IElementType>, ChildIndentRule> indentRulesByChildAndParent;

	static {
		// The same rule objects fill both maps, so each BasicCompoundRule serves as both a
		// NewChildIndentRule and a ChildIndentRule.
		Collection<BasicCompoundRule> formattingRules = getSimpleFormattingRules();
		attrRulesByParent = getAttrRulesByParent(formattingRules);
		indentRulesByChildAndParent = getIndentRulesByChildAndParent(formattingRules);

		// Must run after both maps exist, because it writes into them. Its put calls replace the
		// chained simple entries for RESOURCE and RESOURCE_INSTANCE.
		addComplexRules();
	}

	/**
	 * Gives a node's indent by looking up the (node type, parent type) pair; without a rule the
	 * node gets no indent.
	 */
	public Indent getChildIndent(ASTNode node) {
		ASTNode parent = node.getTreeParent();
		IElementType nodeType = node.getElementType();
		IElementType parentType = parent != null ? parent.getElementType() : null;
		// Nodes with no parent and direct children of the root (a parent whose own parent is null)
		// are never indented.
		if (parent == null || parent.getTreeParent() == null) {
			return Indent.getNoneIndent();
		} else if (nodeType == PuppetTokenTypes.COMMENT && parentType != PuppetTokenTypeSets.PUPPET_FILE) {
			return Indent.getNormalIndent();
		} else {
			// A rule found here has matched both its inner types and its parent type through the
			// key. So for simple rules, BasicChildIndentRule.getChildIndent yields the normal
			// indent.
			ChildIndentRule rule = indentRulesByChildAndParent.get(Pair.create(nodeType, parentType));
			if (rule != null) {
				return rule.getChildIndent(parent, nodeType);
			} else {
				return Indent.getNoneIndent();
			}
		}
	}

	/**
	 * Gives the indent for text entered in parent right after prevChild. The result comes from the
	 * parent's rule and may be null, a real indent, or DELEGATE_TO_PREV.
	 */
	public Indent getNewChildIndent(ASTNode parent, ASTNode prevChild) {
		IElementType parentType = parent.getElementType();
		// A null prevChild, meaning insertion at the start of the parent, is passed to the rule as
		// a null type.
		IElementType prevChildType = prevChild == null ? null : prevChild.getElementType();
		// Parents with no registered rule give no indent rather than null.
		NewChildIndentRule rule = attrRulesByParent.get(parentType);
		if (rule == null) {
			return Indent.getNoneIndent();
		} else {
			return rule.getNewChildIndent(parent, prevChildType);
		}
	}

	/**
	 * Each entry ties a parent type to its indented inner node types. Enter/exit rules indent
	 * after an opening token and return to no indent after the closing one. Relation rules indent
	 * after an operator such as `=`, `=>` or `|`. List order matters: it sets the chaining order
	 * for shared parents and which rule wins a duplicate (child, parent) pair.
	 */
	private static Collection<BasicCompoundRule> getSimpleFormattingRules() {
		return Arrays.asList(new SimpleEnterExitAttributeRule(PuppetTokenTypes.LPAREN, PuppetTokenTypes.RPAREN, PuppetTokenTypes.FUNCTION_STATEMENT, TokenSet.orSet(
				PuppetTokenTypeSets.EXPRESSIONS,
				TokenSet.create(PuppetTokenTypes.COMMA)
		)), new SimpleRelationRule(PuppetTokenTypes.COMMA, PuppetTokenTypes.FUNCTION_STATEMENT_NO_PAREN, PuppetTokenTypeSets.EXPRESSIONS),
				new SimpleEnterExitAttributeRule(PuppetTokenTypes.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.RESOURCE, TokenSet.create(PuppetTokenTypes
						.RESOURCE_INSTANCE, PuppetTokenTypes.PARAM, PuppetTokenTypes.HASH_PARAM)),
				new SimpleRelationRule(PuppetTokenTypes.COLON, PuppetTokenTypes.RESOURCE_INSTANCE, TokenSet.create(PuppetTokenTypes.PARAM, PuppetTokenTypes
						.HASH_PARAM)), new SimpleEnterExitAttributeRule(PuppetTokenTypes.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.RESOURCE_OVERRIDE,
				TokenSet.create(PuppetTokenTypes.ADD_PARAM, PuppetTokenTypes.PARAM)), new SimpleEnterExitAttributeRule(PuppetTokenTypes.LBRACE, PuppetTokenTypes
						.RBRACE, PuppetTokenTypes.COLLECTION, TokenSet.create(PuppetTokenTypes.ADD_PARAM, PuppetTokenTypes.PARAM)), new
						SimpleEnterExitAttributeRule(PuppetTokenTypes.LCOLLECT, PuppetTokenTypes.RCOLLECT, PuppetTokenTypes.COLLECT_R_HAND, PuppetTokenTypes
						.COLLECTION_STATEMENT), new SimpleEnterExitAttributeRule(PuppetTokenTypes.LLCOLLECT, PuppetTokenTypes.RRCOLLECT, PuppetTokenTypes
						.COLLECT_R_HAND, PuppetTokenTypes.COLLECTION_STATEMENT), new SimpleEnterExitAttributeRule(PuppetTokenTypes.LPAREN, PuppetTokenTypes.RPAREN,
				PuppetTokenTypes.COLLECTION_STATEMENT, PuppetTokenTypes.COLLECTION_STATEMENT), new SimpleRelationRule(PuppetTokenTypes.EQUALS, PuppetTokenTypes
				.ASSIGNMENT, PuppetTokenTypeSets.EXPRESSIONS), new SimpleRelationRule(PuppetTokenTypes.EQUALS, PuppetTokenTypes.EXPRESSION_ASSIGNMENT,
				PuppetTokenTypeSets.EXPRESSIONS), new SimpleRelationRule(PuppetTokenTypes.APPENDS, PuppetTokenTypes.APPEND, PuppetTokenTypeSets.EXPRESSIONS),
				new SimpleRelationRule(PuppetTokenTypes.APPENDS, PuppetTokenTypes.EXPRESSION_ASSIGNMENT, PuppetTokenTypeSets.EXPRESSIONS), new
						SimpleRelationRule(PuppetTokenTypes.FARROW, PuppetTokenTypes.PARAM, PuppetTokenTypeSets.EXPRESSIONS), new
						SimpleRelationRule(PuppetTokenTypes.FARROW, PuppetTokenTypes.HASH_PARAM, PuppetTokenTypeSets.EXPRESSIONS), new
						SimpleRelationRule(PuppetTokenTypes.PARROW, PuppetTokenTypes.ADD_PARAM, PuppetTokenTypeSets.EXPRESSIONS), new
						SimpleEnterExitAttributeRule(PuppetTokenTypes.LPAREN, PuppetTokenTypes.RPAREN, PuppetTokenTypes.FUNCTION_R_VALUE, PuppetTokenTypeSets
								.EXPRESSIONS), new SimpleEnterExitAttributeRule(PuppetTokenTypes.LPAREN, PuppetTokenTypes.RPAREN, PuppetTokenTypes
						.EXPRESSION_PAREN, PuppetTokenTypeSets.EXPRESSIONS), new SimpleEnterExitAttributeRule(PuppetTokenTypes.LBRACK, PuppetTokenTypes.RBRACK,
				PuppetTokenTypes.RESOURCE_REFERENCE, PuppetTokenTypes.RESOURCE_REFERENCE_INSTANCE), new SimpleEnterExitAttributeRule(PuppetTokenTypes.LBRACK,
				PuppetTokenTypes.RBRACK, PuppetTokenTypes.DATA_TYPE, PuppetTokenTypes.RESOURCE_REFERENCE_INSTANCE), new SimpleEnterExitAttributeRule(PuppetTokenTypes
						.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.UNLESS_STATEMENT, PuppetTokenTypes.STATEMENT), new SimpleEnterExitAttributeRule
						(PuppetTokenTypes.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.IF_STATEMENT, PuppetTokenTypes.STATEMENT), new SimpleEnterExitAttributeRule
						(PuppetTokenTypes.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.CASE_STATEMENT, PuppetTokenTypes.CASE_OPT), new SimpleEnterExitAttributeRule
						(PuppetTokenTypes.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.CASE_OPT, PuppetTokenTypes.STATEMENT), new SimpleEnterExitAttributeRule
						(PuppetTokenTypes.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.SELECTOR_VALUES_BODY, PuppetTokenTypes.SELECT_VALUE), new
						SimpleRelationRule(PuppetTokenTypes.QMARK, PuppetTokenTypes.SELECTOR, PuppetTokenTypes.SELECT_VALUE), new SimpleEnterExitAttributeRule
						(PuppetTokenTypes.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.DEFINITION, PuppetTokenTypes.STATEMENT), new
						SimpleEnterExitAttributeRule(PuppetTokenTypes.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.HOST_CLASS, PuppetTokenTypes.STATEMENT), new
						SimpleEnterExitAttributeRule(PuppetTokenTypes.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.HOST_CLASS, PuppetTokenTypes.DECLARATION),
				new SimpleEnterExitAttributeRule(PuppetTokenTypes.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.NODE_DEF, PuppetTokenTypes.STATEMENT), new
						SimpleEnterExitAttributeRule(PuppetTokenTypes.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.ANONYMOUS_BLOCK, PuppetTokenTypes.STATEMENT),
				new SimpleEnterExitAttributeRule(PuppetTokenTypes.LPAREN, PuppetTokenTypes.RPAREN, PuppetTokenTypes.ARGUMENT_LIST, PuppetTokenTypes.ARGUMENT),
				new SimpleRelationRule(PuppetTokenTypes.PIPE, PuppetTokenTypes.BLOCK_VARIABLES, PuppetTokenTypes.ARGUMENT), new SimpleEnterExitAttributeRule(PuppetTokenTypes
						.LBRACK, PuppetTokenTypes.RBRACK, PuppetTokenTypes.ARRAY, PuppetTokenTypeSets.EXPRESSIONS), new SimpleEnterExitAttributeRule(PuppetTokenTypes
						.LBRACE, PuppetTokenTypes.RBRACE, PuppetTokenTypes.HASH_VALUE, PuppetTokenTypes.HASH_PAIR), new SimpleEnterExitAttributeRule(PuppetTokenTypes
						.LBRACK, PuppetTokenTypes.RBRACK, PuppetTokenTypes.HASH_ARRAY_ACCESS, PuppetTokenTypeSets.EXPRESSIONS), new
						SimpleEnterExitAttributeRule(PuppetTokenTypes.LBRACK, PuppetTokenTypes.RBRACK, PuppetTokenTypes.HASH_ARRAY_ACCESSES, PuppetTokenTypeSets
								.EXPRESSIONS), new SimpleEnterExitAttributeRule(PuppetTokenTypes.VAR_INTERPOLATION_START, PuppetTokenTypes.VAR_INTERPOLATION_END,
				PuppetTokenTypes.QUOTED_TEXT, PuppetTokenTypeSets.EXPRESSIONS));
	}

	/**
	 * Adds the rules that do not fit the enter/exit or relation shapes. The puts for
	 * RESOURCE_INSTANCE and RESOURCE drop the simple rules built earlier for those parents.
	 */
	private static void addComplexRules() {
		// Rejects a null parent with IllegalArgumentException.
		attrRulesByParent.put(PuppetTokenTypes.RESOURCE_INSTANCE, new NewChildIndentRule() {
			@Override
			public Indent getNewChildIndent(@NotNull ASTNode parent, @Nullable IElementType prevChildType) {
				if (parent == null) {
					throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "parent", "com/intellij/lang/puppet/formatter/PuppetIndentProcessor$1", "getNewChildIndent"));
				} else {
					// Inside a resource instance, text after `:` or `,` is indented once. Anything
					// else returns null, which gives no answer here.
					return PuppetTokenTypes.COLON.equals(prevChildType) || PuppetTokenTypes.COMMA.equals(prevChildType) ? Indent.getNormalIndent() : null;
				}
			}
		});
		// Rejects a null parent with IllegalArgumentException.
		attrRulesByParent.put(PuppetTokenTypes.RESOURCE, new NewChildIndentRule() {
			@Override
			public Indent getNewChildIndent(@NotNull ASTNode parent, @Nullable IElementType prevChildType) {
				if (parent == null) {
					throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "parent", "com/intellij/lang/puppet/formatter/PuppetIndentProcessor$2", "getNewChildIndent"));
				} else if (PuppetTokenTypes.LBRACE.equals(prevChildType) || PuppetTokenTypes.COLON.equals(prevChildType) || PuppetTokenTypes.COMMA.equals
						(prevChildType)) {
					return Indent.getNormalIndent();
				} else if (PuppetTokenTypes.RBRACE.equals(prevChildType) || PuppetTokenTypes.SEMIC.equals(prevChildType)) {
					return Indent.getNoneIndent();
				} else {
					// After a whole resource instance the previous child's indent is reused; any
					// other previous type yields null. Example: prevChildType RESOURCE_INSTANCE
					// gives DELEGATE_TO_PREV, and a title string gives null.
					return PuppetTokenTypes.RESOURCE_INSTANCE.equals(prevChildType) ? PuppetIndentProcessor.DELEGATE_TO_PREV : null;
				}
			}
		});
		// Shared by three (child, parent) pairs under EXPRESSION_CALL below. It ignores both
		// arguments apart from rejecting nulls.
		ChildIndentRule explicitCallIndentRule = new ChildIndentRule() {
			@Override
			public Indent getChildIndent(@NotNull ASTNode parentNode, @NotNull IElementType nodeType) {
				if (parentNode == null) {
					throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "parentNode", "com/intellij/lang/puppet/formatter/PuppetIndentProcessor$3", "getChildIndent"));
				} else if (nodeType == null) {
					throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "nodeType", "com/intellij/lang/puppet/formatter/PuppetIndentProcessor$3", "getChildIndent"));
				} else {
					// A normal indent that is not relative to the direct parent and is enforced
					// onto children, so chained method-call parts line up together.
					return Indent.getIndent(Indent.Type.NORMAL, false, true);
				}
			}
		};
		// Any child typed inside an explicit call is indented once, regardless of the previous
		// child.
		attrRulesByParent.put(PuppetTokenTypes.EXPRESSION_CALL, new NewChildIndentRule() {
			@Override
			public Indent getNewChildIndent(@NotNull ASTNode parent, @Nullable IElementType prevChildType) {
				if (parent == null) {
					throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "parent", "com/intellij/lang/puppet/formatter/PuppetIndentProcessor$4", "getNewChildIndent"));
				} else {
					return Indent.getNormalIndent();
				}
			}
		});
		// The dot, the called name and a trailing block under an EXPRESSION_CALL all use the
		// explicit call indent, so a chain broken across lines keeps one continuation level.
		indentRulesByChildAndParent.put(Pair.create(PuppetTokenTypes.DOT, PuppetTokenTypes.EXPRESSION_CALL), explicitCallIndentRule);
		indentRulesByChildAndParent.put(Pair.create(PuppetTokenTypes.NAME_WRAPPER, PuppetTokenTypes.EXPRESSION_CALL), explicitCallIndentRule);
		indentRulesByChildAndParent.put(Pair.create(PuppetTokenTypes.ANONYMOUS_BLOCK, PuppetTokenTypes.EXPRESSION_CALL), explicitCallIndentRule);
		// At file level and inside statements and declarations, a new child always reuses the
		// previous child's indent.
		attrRulesByParent.put(PuppetTokenTypeSets.PUPPET_FILE, NewChildIndentRule.DELEGATE_RULE);
		attrRulesByParent.put(PuppetTokenTypes.STATEMENT, NewChildIndentRule.DELEGATE_RULE);
		attrRulesByParent.put(PuppetTokenTypes.DECLARATION, NewChildIndentRule.DELEGATE_RULE);
	}

	/**
	 * Groups rules by parent type. The first rule for a parent is stored as-is. Each further rule
	 * wraps the stored one, so the result is a chain that asks rules in list order.
	 */
	@NotNull
	private static Map<IElementType, NewChildIndentRule> getAttrRulesByParent(Collection<BasicCompoundRule> rules) {
		// A mutable map is needed because addComplexRules later adds and replaces entries.
		Map<IElementType, NewChildIndentRule> result = new HashMap();
		for (final BasicCompoundRule rule : rules) {
			// Rules sharing a parent, such as `=` and `+=` in EXPRESSION_ASSIGNMENT, are asked in
			// order: a later one answers where the earlier one has no indent of its own.
			final NewChildIndentRule earlier = result.get(rule.getParentType());
			// Example for EXPRESSION_ASSIGNMENT, which has an `=` rule and then a `+=` rule. With
			// prevChildType APPENDS, the `=` rule returns DELEGATE_TO_PREV, so the `+=` rule is
			// asked and returns the normal indent. With any other operand both rules delegate, and
			// the chain returns DELEGATE_TO_PREV.
			result.put(rule.getParentType(), earlier == null ? rule : new NewChildIndentRule() {
				public Indent getNewChildIndent(@NotNull ASTNode parent, @Nullable IElementType prevChildType) {
					Indent indent = earlier.getNewChildIndent(parent, prevChildType);
					// Null and DELEGATE_TO_PREV both count as no answer from the earlier rule. The
					// later rule's result, including null or delegate, is returned unchanged.
					return indent != null && indent != DELEGATE_TO_PREV ? indent : rule.getNewChildIndent(parent, prevChildType);
				}
			});
		}
		return result;
	}

	/**
	 * Spreads each rule over every inner type it lists, giving one map entry per (inner type,
	 * parent type).
	 */
	@NotNull
	private static Map<Pair<IElementType, IElementType>, ChildIndentRule> getIndentRulesByChildAndParent(Collection<BasicCompoundRule> rules) {
		Map<Pair<IElementType, IElementType>, ChildIndentRule> result = new HashMap();
		for (BasicCompoundRule rule : rules) {
			for (IElementType innerNodeType : rule.getInnerNodeTypes().getTypes()) {
				// A duplicate pair is overwritten by the later rule. For example, the `+=` rule
				// for EXPRESSION_ASSIGNMENT replaces the `=` rule's entries for the same
				// expression types.
				result.put(Pair.create(innerNodeType, rule.getParentType()), rule);
			}
		}
		return result;
	}

	/**
	 * Chooses the indent for a new child of a parent, given only the type of the child just before
	 * the insertion point. It may return null, a real indent or DELEGATE_TO_PREV.
	 */
	private interface NewChildIndentRule {

		/**
		 * Always answers DELEGATE_TO_PREV for a non-null parent. It is used where new children
		 * should simply line up with the previous one.
		 */
		NewChildIndentRule DELEGATE_RULE = new NewChildIndentRule() {

			public Indent getNewChildIndent(@NotNull ASTNode parent, @Nullable IElementType prevChildType) {
				if (parent == null) {
					throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "parent", "com/intellij/lang/puppet/formatter/PuppetIndentProcessor$NewChildIndentRule$1", "getNewChildIndent"));
				} else {
					return PuppetIndentProcessor.DELEGATE_TO_PREV;
				}
			}
		};

		/**
		 * prevChildType is null when nothing precedes the insertion point.
		 */
		Indent getNewChildIndent(@NotNull ASTNode parent, @Nullable IElementType prevChildType);
	}

	/**
	 * Decides the indent of an existing child node of the given type under parentNode.
	 */
	private interface ChildIndentRule {
		Indent getChildIndent(@NotNull ASTNode parentNode, @NotNull IElementType nodeType);
	}

	/**
	 * Indents a child once when its type is among innerNodeTypes and, if parentType is set, the
	 * parent's type matches. A null parentType accepts any parent.
	 */
	private static class BasicChildIndentRule implements ChildIndentRule {
		@Nullable
		private final IElementType parentType;
		@NotNull
		private final TokenSet innerNodeTypes;

		private BasicChildIndentRule(@Nullable IElementType parentType, @NotNull TokenSet innerNodeTypes) {
			// innerNodeTypes is required; a null set is rejected with IllegalArgumentException.
			if (innerNodeTypes == null) {
				throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "innerNodeTypes", "com/intellij/lang/puppet/formatter/PuppetIndentProcessor$BasicChildIndentRule", "<init>"));
			} else {
				this.parentType = parentType;
				this.innerNodeTypes = innerNodeTypes;
			}
		}

		@Nullable
		public IElementType getParentType() {
			return parentType;
		}

		@NotNull
		public TokenSet getInnerNodeTypes() {
			return innerNodeTypes;
		}

		@Override
		public Indent getChildIndent(@NotNull ASTNode parentNode, @NotNull IElementType nodeType) {
			if (parentNode == null) {
				throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "parentNode", "com/intellij/lang/puppet/formatter/PuppetIndentProcessor$BasicChildIndentRule", "getChildIndent"));
			} else if (nodeType == null) {
				throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "nodeType", "com/intellij/lang/puppet/formatter/PuppetIndentProcessor$BasicChildIndentRule", "getChildIndent"));
			} else {
				// Both conditions are checked again here, so the rule also gives the right answer
				// if called for a pair it was not stored under. That case returns the none indent.
				IElementType parentType = parentNode.getElementType();
				return innerNodeTypes.contains(nodeType) && (this.parentType == null || this.parentType.equals(parentType)) ? Indent.getNormalIndent() : Indent
						.getNoneIndent();
			}
		}
	}

	/**
	 * Couples a child-indent rule with a new-child rule so that one object can be stored in both
	 * lookup maps.
	 */
	private abstract static class BasicCompoundRule extends BasicChildIndentRule implements NewChildIndentRule {
		private BasicCompoundRule(IElementType parentType, @NotNull TokenSet innerNodeTypes) {
			super(parentType, innerNodeTypes);
		}
	}

	/**
	 * Indents a new child only when the previous child is one of the relation tokens; otherwise it
	 * defers to the previous child.
	 */
	private static class SimpleRelationRule extends BasicCompoundRule {
		@NotNull
		private final TokenSet relationTypes;

		/**
		 * The convenience constructors below wrap a single relation type or a single inner type
		 * into a TokenSet.
		 */
		private SimpleRelationRule(@NotNull TokenSet relationTypes, IElementType parentType, @NotNull TokenSet innerNodeTypes) {
			super(parentType, innerNodeTypes);
			this.relationTypes = relationTypes;
		}

		private SimpleRelationRule(@NotNull IElementType relationType, IElementType parentType, @NotNull TokenSet innerNodeTypes) {
			this(TokenSet.create(relationType), parentType, innerNodeTypes);
		}

		private SimpleRelationRule(@NotNull IElementType relationType, IElementType parentType, @NotNull IElementType innerNodeType) {
			this(relationType, parentType, TokenSet.create(innerNodeType));
		}

		public Indent getNewChildIndent(@NotNull ASTNode parent, @Nullable IElementType prevChildType) {
			if (parent == null) {
				throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "parent", "com/intellij/lang/puppet/formatter/PuppetIndentProcessor$SimpleRelationRule", "getNewChildIndent"));
			} else {
				// Example for PARAM with FARROW: a line typed right after `=>` gets the normal
				// indent, while a line after the value gets DELEGATE_TO_PREV.
				return this.relationTypes.contains(prevChildType) ? Indent.getNormalIndent() : PuppetIndentProcessor.DELEGATE_TO_PREV;
			}
		}
	}

	/**
	 * Indents children one level between an opening and a closing token, such as a brace pair or
	 * the collect brackets.
	 */
	private static class SimpleEnterExitAttributeRule extends BasicCompoundRule {
		@NotNull
		private final IElementType enterType;
		@NotNull
		private final IElementType exitType;

		public SimpleEnterExitAttributeRule(@NotNull IElementType enterType, @NotNull IElementType exitType, @Nullable IElementType parentType, @NotNull TokenSet
				innerNodeTypes) {
			super(parentType, innerNodeTypes);
			this.enterType = enterType;
			this.exitType = exitType;
		}

		public SimpleEnterExitAttributeRule(@NotNull IElementType enterType, @NotNull IElementType exitType, @Nullable IElementType parentType, @NotNull IElementType
				innerNodeType) {
			this(enterType, exitType, parentType, TokenSet.create(innerNodeType));
		}

		/**
		 * Tokens are compared by identity, because element types are singletons.
		 */
		public Indent getNewChildIndent(@NotNull ASTNode parent, @Nullable IElementType prevChildType) {
			if (parent == null) {
				throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "parent", "com/intellij/lang/puppet/formatter/PuppetIndentProcessor$SimpleEnterExitAttributeRule", "getNewChildIndent"));
			} else if (this.enterType == prevChildType) {
				return Indent.getNormalIndent();
			} else {
				// Right after the closing token the new line gets no indent. Any other previous
				// type returns null, so a chained later rule for the same parent can still answer.
				return this.exitType == prevChildType ? Indent.getNoneIndent() : null;
			}
		}
	}
}
