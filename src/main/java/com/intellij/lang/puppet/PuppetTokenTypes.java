/*
 * Declares the Puppet syntax tree's node and token types as shared constants, and maps each node
 * type to the PSI class that wraps it. The constants from ADD_PARAM through VIRTUAL_RESOURCE are
 * composite node types. Each of them has a branch in Factory.createElement, which reads an
 * ASTNode's element type, matches it against these constants by reference identity and returns the
 * matching Impl object built around that same node. The constants from AND onward are token types,
 * and Factory has no branch for any of them. Because matching is by identity, any node whose type
 * should map here must carry the very object stored in one of these fields.
 */
package com.intellij.lang.puppet;

/**
 * Fields declared in an interface are public, static and final whatever modifiers are written, so
 * the repeated modifiers on every line below change nothing. Each field is set once, when the
 * interface is initialised, and every class that reads it then shares that single object. That
 * shared identity is what lets Factory.createElement use == instead of equals.
 */
public interface PuppetTokenTypes {
    /**
     * Each composite type built with new is a distinct object. Two constants made this way can
     * never be ==, even if they were given the same name string, so each Factory branch for such a
     * constant can only match nodes of that exact type. The string is the label passed to the
     * PuppetElementType constructor. It does not take part in matching.
     */
    final public static com.intellij.psi.tree.IElementType ADD_PARAM = new com.intellij.lang.puppet.psi.PuppetElementType("ADD_PARAM");
    /**
     * Unlike the types built with new, this one is obtained by name from PuppetElementTypeFactory.
     * Whatever object that lookup returns is the object the ANONYMOUS_BLOCK branch in Factory
     * compares against. If a parser attaches a different instance to a node, that node falls
     * through every branch and ends in the AssertionError.
     */
    final public static com.intellij.psi.tree.IElementType ANONYMOUS_BLOCK = com.intellij.lang.puppet.psi.PuppetElementTypeFactory.getElementTypeByName("ANONYMOUS_BLOCK");
    final public static com.intellij.psi.tree.IElementType APPEND = new com.intellij.lang.puppet.psi.PuppetElementType("APPEND");
    final public static com.intellij.psi.tree.IElementType ARGUMENT = new com.intellij.lang.puppet.psi.PuppetElementType("ARGUMENT");
    final public static com.intellij.psi.tree.IElementType ARGUMENT_LIST = new com.intellij.lang.puppet.psi.PuppetElementType("ARGUMENT_LIST");
    final public static com.intellij.psi.tree.IElementType ARRAY = new com.intellij.lang.puppet.psi.PuppetElementType("ARRAY");
    final public static com.intellij.psi.tree.IElementType ASSIGNMENT = new com.intellij.lang.puppet.psi.PuppetElementType("ASSIGNMENT");
    final public static com.intellij.psi.tree.IElementType BLOCK_VARIABLES = new com.intellij.lang.puppet.psi.PuppetElementType("BLOCK_VARIABLES");
    final public static com.intellij.psi.tree.IElementType CASE_OPT = new com.intellij.lang.puppet.psi.PuppetElementType("CASE_OPT");
    final public static com.intellij.psi.tree.IElementType CASE_STATEMENT = new com.intellij.lang.puppet.psi.PuppetElementType("CASE_STATEMENT");
    final public static com.intellij.psi.tree.IElementType CASE_VALUES = new com.intellij.lang.puppet.psi.PuppetElementType("CASE_VALUES");
    /**
     * CLASSNAME is made with new and maps to PuppetClassnameImpl. The next constant, CLASS_PARENT,
     * maps to PuppetClassParentImpl. Neither shares identity with the CLASS keyword token further
     * down.
     */
    final public static com.intellij.psi.tree.IElementType CLASSNAME = new com.intellij.lang.puppet.psi.PuppetElementType("CLASSNAME");
    final public static com.intellij.psi.tree.IElementType CLASS_PARENT = new com.intellij.lang.puppet.psi.PuppetElementType("CLASS_PARENT");
    /**
     * Another type taken from PuppetElementTypeFactory by name, like ANONYMOUS_BLOCK. Its Factory
     * branch returns PuppetClassRefImpl only for nodes that carry this exact returned object.
     */
    final public static com.intellij.psi.tree.IElementType CLASS_REF = com.intellij.lang.puppet.psi.PuppetElementTypeFactory.getElementTypeByName("CLASS_REF");
    final public static com.intellij.psi.tree.IElementType COLLECTION = new com.intellij.lang.puppet.psi.PuppetElementType("COLLECTION");
    final public static com.intellij.psi.tree.IElementType COLLECTION_STATEMENT = new com.intellij.lang.puppet.psi.PuppetElementType("COLLECTION_STATEMENT");
    final public static com.intellij.psi.tree.IElementType COLLECT_R_HAND = new com.intellij.lang.puppet.psi.PuppetElementType("COLLECT_R_HAND");
    /**
     * COLL_EXPR and COLLECTION are separate constants with separate Impl classes,
     * PuppetCollExprImpl and PuppetCollectionImpl. Renaming one of them requires changing its
     * Factory branch as well, or its nodes reach the AssertionError.
     */
    final public static com.intellij.psi.tree.IElementType COLL_EXPR = new com.intellij.lang.puppet.psi.PuppetElementType("COLL_EXPR");
    final public static com.intellij.psi.tree.IElementType DATA_TYPE = new com.intellij.lang.puppet.psi.PuppetElementType("DATA_TYPE");
    final public static com.intellij.psi.tree.IElementType DECLARATION = new com.intellij.lang.puppet.psi.PuppetElementType("DECLARATION");
    /**
     * Taken from the factory by name. Factory's DEFINITION branch returns PuppetDefinitionImpl.
     */
    final public static com.intellij.psi.tree.IElementType DEFINITION = com.intellij.lang.puppet.psi.PuppetElementTypeFactory.getElementTypeByName("DEFINITION");
    /**
     * EXPRESSION and the nine EXPRESSION_* variants after it are ten unrelated objects. Factory
     * tests each with its own == branch, so a node typed EXPRESSION_BINARY gets
     * PuppetExpressionBinaryImpl and never the plain PuppetExpressionImpl.
     */
    final public static com.intellij.psi.tree.IElementType EXPRESSION = new com.intellij.lang.puppet.psi.PuppetElementType("EXPRESSION");
    final public static com.intellij.psi.tree.IElementType EXPRESSION_ADDITIVE = new com.intellij.lang.puppet.psi.PuppetElementType("EXPRESSION_ADDITIVE");
    final public static com.intellij.psi.tree.IElementType EXPRESSION_ASSIGNMENT = new com.intellij.lang.puppet.psi.PuppetElementType("EXPRESSION_ASSIGNMENT");
    final public static com.intellij.psi.tree.IElementType EXPRESSION_BINARY = new com.intellij.lang.puppet.psi.PuppetElementType("EXPRESSION_BINARY");
    final public static com.intellij.psi.tree.IElementType EXPRESSION_CALL = new com.intellij.lang.puppet.psi.PuppetElementType("EXPRESSION_CALL");
    final public static com.intellij.psi.tree.IElementType EXPRESSION_COMP = new com.intellij.lang.puppet.psi.PuppetElementType("EXPRESSION_COMP");
    final public static com.intellij.psi.tree.IElementType EXPRESSION_IN = new com.intellij.lang.puppet.psi.PuppetElementType("EXPRESSION_IN");
    final public static com.intellij.psi.tree.IElementType EXPRESSION_MULTIPLICATIVE = new com.intellij.lang.puppet.psi.PuppetElementType("EXPRESSION_MULTIPLICATIVE");
    final public static com.intellij.psi.tree.IElementType EXPRESSION_PAREN = new com.intellij.lang.puppet.psi.PuppetElementType("EXPRESSION_PAREN");
    /**
     * EXPRESSION_REGEX is a composite node type. It differs from REGEXP, another composite type,
     * and from the REGEX token, and each of the three is a separate object.
     */
    final public static com.intellij.psi.tree.IElementType EXPRESSION_REGEX = new com.intellij.lang.puppet.psi.PuppetElementType("EXPRESSION_REGEX");
    final public static com.intellij.psi.tree.IElementType EXPRESSION_UNARY = new com.intellij.lang.puppet.psi.PuppetElementType("EXPRESSION_UNARY");
    /**
     * FUNCTION_R_VALUE, FUNCTION_STATEMENT and FUNCTION_STATEMENT_NO_PAREN each map to their own
     * Impl class. Code that needs to treat every function form alike has to test all three
     * constants.
     */
    final public static com.intellij.psi.tree.IElementType FUNCTION_R_VALUE = new com.intellij.lang.puppet.psi.PuppetElementType("FUNCTION_R_VALUE");
    final public static com.intellij.psi.tree.IElementType FUNCTION_STATEMENT = new com.intellij.lang.puppet.psi.PuppetElementType("FUNCTION_STATEMENT");
    final public static com.intellij.psi.tree.IElementType FUNCTION_STATEMENT_NO_PAREN = new com.intellij.lang.puppet.psi.PuppetElementType("FUNCTION_STATEMENT_NO_PAREN");
    /**
     * HASH_ARRAY_ACCESS and HASH_ARRAY_ACCESSES differ only by the final ES. They are distinct
     * objects and map to PuppetHashArrayAccessImpl and PuppetHashArrayAccessesImpl respectively.
     */
    final public static com.intellij.psi.tree.IElementType HASH_ARRAY_ACCESS = new com.intellij.lang.puppet.psi.PuppetElementType("HASH_ARRAY_ACCESS");
    final public static com.intellij.psi.tree.IElementType HASH_ARRAY_ACCESSES = new com.intellij.lang.puppet.psi.PuppetElementType("HASH_ARRAY_ACCESSES");
    final public static com.intellij.psi.tree.IElementType HASH_PAIR = new com.intellij.lang.puppet.psi.PuppetElementType("HASH_PAIR");
    final public static com.intellij.psi.tree.IElementType HASH_PARAM = new com.intellij.lang.puppet.psi.PuppetElementType("HASH_PARAM");
    final public static com.intellij.psi.tree.IElementType HASH_VALUE = new com.intellij.lang.puppet.psi.PuppetElementType("HASH_VALUE");
    /**
     * HEREDOC_EXPRESSION is the only heredoc constant with a Factory branch. HEREDOC_BODY,
     * HEREDOC_ENDING, HEREDOC_END_TAG, HEREDOC_ESCAPES and HEREDOC_SYNTAX are tokens, so
     * createElement throws if it is given any of them.
     */
    final public static com.intellij.psi.tree.IElementType HEREDOC_EXPRESSION = new com.intellij.lang.puppet.psi.PuppetElementType("HEREDOC_EXPRESSION");
    final public static com.intellij.psi.tree.IElementType HOSTNAME = new com.intellij.lang.puppet.psi.PuppetElementType("HOSTNAME");
    /**
     * Taken from PuppetElementTypeFactory by name, between two types that are built with new. The
     * order of these declarations does not affect matching, because each Factory branch compares
     * against one field.
     */
    final public static com.intellij.psi.tree.IElementType HOST_CLASS = com.intellij.lang.puppet.psi.PuppetElementTypeFactory.getElementTypeByName("HOST_CLASS");
    final public static com.intellij.psi.tree.IElementType HOST_NAMES_LIST = new com.intellij.lang.puppet.psi.PuppetElementType("HOST_NAMES_LIST");
    final public static com.intellij.psi.tree.IElementType IF_STATEMENT = new com.intellij.lang.puppet.psi.PuppetElementType("IF_STATEMENT");
    final public static com.intellij.psi.tree.IElementType IF_STATEMENT_BEGIN = new com.intellij.lang.puppet.psi.PuppetElementType("IF_STATEMENT_BEGIN");
    final public static com.intellij.psi.tree.IElementType IMPORT_STATEMENT = new com.intellij.lang.puppet.psi.PuppetElementType("IMPORT_STATEMENT");
    final public static com.intellij.psi.tree.IElementType INCLUDE_CLASS_STATEMENT = new com.intellij.lang.puppet.psi.PuppetElementType("INCLUDE_CLASS_STATEMENT");
    /**
     * NAME_WRAPPER and NODE_DEF on the next line are both taken from the factory by name. Their
     * Factory branches return PuppetNameWrapperImpl and PuppetNodeDefImpl.
     */
    final public static com.intellij.psi.tree.IElementType NAME_WRAPPER = com.intellij.lang.puppet.psi.PuppetElementTypeFactory.getElementTypeByName("NAME_WRAPPER");
    final public static com.intellij.psi.tree.IElementType NODE_DEF = com.intellij.lang.puppet.psi.PuppetElementTypeFactory.getElementTypeByName("NODE_DEF");
    final public static com.intellij.psi.tree.IElementType NODE_PARENT = new com.intellij.lang.puppet.psi.PuppetElementType("NODE_PARENT");
    /**
     * PARAM, PARAM_NAME, ADD_PARAM and HASH_PARAM are four distinct node types, each with its own
     * Impl class in Factory.
     */
    final public static com.intellij.psi.tree.IElementType PARAM = new com.intellij.lang.puppet.psi.PuppetElementType("PARAM");
    final public static com.intellij.psi.tree.IElementType PARAM_NAME = new com.intellij.lang.puppet.psi.PuppetElementType("PARAM_NAME");
    final public static com.intellij.psi.tree.IElementType QUOTED_TEXT = new com.intellij.lang.puppet.psi.PuppetElementType("QUOTED_TEXT");
    final public static com.intellij.psi.tree.IElementType REGEXP = new com.intellij.lang.puppet.psi.PuppetElementType("REGEXP");
    final public static com.intellij.psi.tree.IElementType RELATIONSHIP = new com.intellij.lang.puppet.psi.PuppetElementType("RELATIONSHIP");
    /**
     * RESOURCE, RESOURCE_INSTANCE and RESOURCE_REFERENCE_INSTANCE are taken from the factory by
     * name. RESOURCE_NAME, RESOURCE_OVERRIDE and RESOURCE_REFERENCE are built with new. All six
     * map to different Impl classes.
     */
    final public static com.intellij.psi.tree.IElementType RESOURCE = com.intellij.lang.puppet.psi.PuppetElementTypeFactory.getElementTypeByName("RESOURCE");
    final public static com.intellij.psi.tree.IElementType RESOURCE_INSTANCE = com.intellij.lang.puppet.psi.PuppetElementTypeFactory.getElementTypeByName("RESOURCE_INSTANCE");
    final public static com.intellij.psi.tree.IElementType RESOURCE_NAME = new com.intellij.lang.puppet.psi.PuppetElementType("RESOURCE_NAME");
    final public static com.intellij.psi.tree.IElementType RESOURCE_OVERRIDE = new com.intellij.lang.puppet.psi.PuppetElementType("RESOURCE_OVERRIDE");
    final public static com.intellij.psi.tree.IElementType RESOURCE_REFERENCE = new com.intellij.lang.puppet.psi.PuppetElementType("RESOURCE_REFERENCE");
    final public static com.intellij.psi.tree.IElementType RESOURCE_REFERENCE_INSTANCE = com.intellij.lang.puppet.psi.PuppetElementTypeFactory.getElementTypeByName("RESOURCE_REFERENCE_INSTANCE");
    /**
     * RVALUE is a composite node type distinct from FUNCTION_R_VALUE. Factory maps it to
     * PuppetRvalueImpl.
     */
    final public static com.intellij.psi.tree.IElementType RVALUE = new com.intellij.lang.puppet.psi.PuppetElementType("RVALUE");
    /**
     * SELECTOR, SELECTOR_VALUES_BODY and SELECT_VALUE each have their own branch. A node typed
     * SELECT_VALUE never yields a PuppetSelectorImpl.
     */
    final public static com.intellij.psi.tree.IElementType SELECTOR = new com.intellij.lang.puppet.psi.PuppetElementType("SELECTOR");
    final public static com.intellij.psi.tree.IElementType SELECTOR_VALUES_BODY = new com.intellij.lang.puppet.psi.PuppetElementType("SELECTOR_VALUES_BODY");
    final public static com.intellij.psi.tree.IElementType SELECT_VALUE = new com.intellij.lang.puppet.psi.PuppetElementType("SELECT_VALUE");
    final public static com.intellij.psi.tree.IElementType STATEMENT = new com.intellij.lang.puppet.psi.PuppetElementType("STATEMENT");
    final public static com.intellij.psi.tree.IElementType UNLESS_STATEMENT = new com.intellij.lang.puppet.psi.PuppetElementType("UNLESS_STATEMENT");
    /**
     * VAR_WRAPPER is the last factory-obtained type. It is unrelated to the VARIABLE token, and
     * Factory wraps only VAR_WRAPPER nodes, in PuppetVarWrapperImpl.
     */
    final public static com.intellij.psi.tree.IElementType VAR_WRAPPER = com.intellij.lang.puppet.psi.PuppetElementTypeFactory.getElementTypeByName("VAR_WRAPPER");
    /**
     * VIRTUAL_RESOURCE is the last composite type, and its branch is the final one in Factory
     * before the AssertionError.
     */
    final public static com.intellij.psi.tree.IElementType VIRTUAL_RESOURCE = new com.intellij.lang.puppet.psi.PuppetElementType("VIRTUAL_RESOURCE");
    /**
     * From here on the constants are token types, and no branch in Factory.createElement matches
     * any of them. Their label strings come in two forms: literal source text, such as "+=" or
     * "=>", and upper-case names, such as "NAME". AND, IN and OR take the lower-case strings
     * "and", "in" and "or".
     */
    final public static com.intellij.psi.tree.IElementType AND = new com.intellij.lang.puppet.psi.PuppetElementType("and");
    /**
     * ANY_CHAR is labelled with its own name, not with a character.
     */
    final public static com.intellij.psi.tree.IElementType ANY_CHAR = new com.intellij.lang.puppet.psi.PuppetElementType("ANY_CHAR");
    /**
     * APPENDS is the "+=" token and APPEND is a composite node type. The names differ by one
     * letter, but they are different objects, and only APPEND has a Factory branch.
     */
    final public static com.intellij.psi.tree.IElementType APPENDS = new com.intellij.lang.puppet.psi.PuppetElementType("+=");
    /**
     * AT is labelled "@" and ATAT is labelled "@@". They are separate token objects, so a check
     * for one never matches the other.
     */
    final public static com.intellij.psi.tree.IElementType AT = new com.intellij.lang.puppet.psi.PuppetElementType("@");
    final public static com.intellij.psi.tree.IElementType ATAT = new com.intellij.lang.puppet.psi.PuppetElementType("@@");
    final public static com.intellij.psi.tree.IElementType BOOLEAN = new com.intellij.lang.puppet.psi.PuppetElementType("BOOLEAN");
    final public static com.intellij.psi.tree.IElementType CAPITALIZED_NAME = new com.intellij.lang.puppet.psi.PuppetElementType("CAPITALIZED_NAME");
    final public static com.intellij.psi.tree.IElementType CASE = new com.intellij.lang.puppet.psi.PuppetElementType("CASE");
    final public static com.intellij.psi.tree.IElementType CLASS = new com.intellij.lang.puppet.psi.PuppetElementType("CLASS");
    /**
     * The punctuation tokens COLON, COMMA, DIV, DOLLAR and DOT take their literal character as
     * their label.
     */
    final public static com.intellij.psi.tree.IElementType COLON = new com.intellij.lang.puppet.psi.PuppetElementType(":");
    final public static com.intellij.psi.tree.IElementType COMMA = new com.intellij.lang.puppet.psi.PuppetElementType(",");
    /**
     * COMMENT and HASH are separate tokens: COMMENT is labelled with its name and HASH with "#". A
     * test for one does not cover the other.
     */
    final public static com.intellij.psi.tree.IElementType COMMENT = new com.intellij.lang.puppet.psi.PuppetElementType("COMMENT");
    final public static com.intellij.psi.tree.IElementType DEFAULT = new com.intellij.lang.puppet.psi.PuppetElementType("DEFAULT");
    final public static com.intellij.psi.tree.IElementType DEFINE = new com.intellij.lang.puppet.psi.PuppetElementType("DEFINE");
    final public static com.intellij.psi.tree.IElementType DIV = new com.intellij.lang.puppet.psi.PuppetElementType("/");
    final public static com.intellij.psi.tree.IElementType DOLLAR = new com.intellij.lang.puppet.psi.PuppetElementType("$");
    final public static com.intellij.psi.tree.IElementType DOT = new com.intellij.lang.puppet.psi.PuppetElementType(".");
    /**
     * The double-quoted string tokens come as a whole DOUBLE_QUOTED_STRING plus START, MIDDLE and
     * END pieces. Each of the four is a distinct object, so code that handles double-quoted text
     * has to test each one it needs.
     */
    final public static com.intellij.psi.tree.IElementType DOUBLE_QUOTED_STRING = new com.intellij.lang.puppet.psi.PuppetElementType("DOUBLE_QUOTED_STRING");
    final public static com.intellij.psi.tree.IElementType DOUBLE_QUOTED_STRING_END = new com.intellij.lang.puppet.psi.PuppetElementType("DOUBLE_QUOTED_STRING_END");
    final public static com.intellij.psi.tree.IElementType DOUBLE_QUOTED_STRING_MIDDLE = new com.intellij.lang.puppet.psi.PuppetElementType("DOUBLE_QUOTED_STRING_MIDDLE");
    final public static com.intellij.psi.tree.IElementType DOUBLE_QUOTED_STRING_START = new com.intellij.lang.puppet.psi.PuppetElementType("DOUBLE_QUOTED_STRING_START");
    final public static com.intellij.psi.tree.IElementType ELSE = new com.intellij.lang.puppet.psi.PuppetElementType("ELSE");
    final public static com.intellij.psi.tree.IElementType ELSIF = new com.intellij.lang.puppet.psi.PuppetElementType("ELSIF");
    /**
     * EQUALS "=", ISEQUAL "==" and FARROW "=>" share a leading character in their labels. As
     * tokens they are unrelated objects, compared only by identity.
     */
    final public static com.intellij.psi.tree.IElementType EQUALS = new com.intellij.lang.puppet.psi.PuppetElementType("=");
    final public static com.intellij.psi.tree.IElementType ESCAPE_SEQUENCE = new com.intellij.lang.puppet.psi.PuppetElementType("ESCAPE_SEQUENCE");
    final public static com.intellij.psi.tree.IElementType FALSE = new com.intellij.lang.puppet.psi.PuppetElementType("FALSE");
    /**
     * FARROW is labelled "=>" and PARROW, further down, is labelled "+>". They are separate
     * tokens.
     */
    final public static com.intellij.psi.tree.IElementType FARROW = new com.intellij.lang.puppet.psi.PuppetElementType("=>");
    final public static com.intellij.psi.tree.IElementType FLOAT_LITERAL = new com.intellij.lang.puppet.psi.PuppetElementType("FLOAT_LITERAL");
    /**
     * GREATEREQUAL ">=" and GREATERTHAN ">" pair with LESSEQUAL "<=" and LESSTHAN "<" below.
     */
    final public static com.intellij.psi.tree.IElementType GREATEREQUAL = new com.intellij.lang.puppet.psi.PuppetElementType(">=");
    final public static com.intellij.psi.tree.IElementType GREATERTHAN = new com.intellij.lang.puppet.psi.PuppetElementType(">");
    final public static com.intellij.psi.tree.IElementType HASH = new com.intellij.lang.puppet.psi.PuppetElementType("#");
    /**
     * HEREDOC_BODY and the other HEREDOC_* tokens are leaf types with no Factory branch. Their
     * parent node, if typed HEREDOC_EXPRESSION, is the element that Factory wraps.
     */
    final public static com.intellij.psi.tree.IElementType HEREDOC_BODY = new com.intellij.lang.puppet.psi.PuppetElementType("HEREDOC_BODY");
    final public static com.intellij.psi.tree.IElementType HEREDOC_ENDING = new com.intellij.lang.puppet.psi.PuppetElementType("HEREDOC_ENDING");
    final public static com.intellij.psi.tree.IElementType HEREDOC_END_TAG = new com.intellij.lang.puppet.psi.PuppetElementType("HEREDOC_END_TAG");
    final public static com.intellij.psi.tree.IElementType HEREDOC_ESCAPES = new com.intellij.lang.puppet.psi.PuppetElementType("HEREDOC_ESCAPES");
    final public static com.intellij.psi.tree.IElementType HEREDOC_SYNTAX = new com.intellij.lang.puppet.psi.PuppetElementType("HEREDOC_SYNTAX");
    final public static com.intellij.psi.tree.IElementType IF = new com.intellij.lang.puppet.psi.PuppetElementType("IF");
    final public static com.intellij.psi.tree.IElementType IMPORT = new com.intellij.lang.puppet.psi.PuppetElementType("IMPORT");
    /**
     * IN is labelled with the lower-case word "in". It is a token, while EXPRESSION_IN is the
     * composite node type that has a Factory branch.
     */
    final public static com.intellij.psi.tree.IElementType IN = new com.intellij.lang.puppet.psi.PuppetElementType("in");
    final public static com.intellij.psi.tree.IElementType INHERITS = new com.intellij.lang.puppet.psi.PuppetElementType("INHERITS");
    /**
     * INTEGER_LITERAL_WITHOUTQ is used as it stands, and FLOAT_LITERAL is another separate token.
     */
    final public static com.intellij.psi.tree.IElementType INTEGER_LITERAL_WITHOUTQ = new com.intellij.lang.puppet.psi.PuppetElementType("INTEGER_LITERAL_WITHOUTQ");
    /**
     * IN_EDGE "->" and IN_EDGE_SUB "~>" pair with OUT_EDGE "<-" and OUT_EDGE_SUB "<~" further
     * down.
     */
    final public static com.intellij.psi.tree.IElementType IN_EDGE = new com.intellij.lang.puppet.psi.PuppetElementType("->");
    final public static com.intellij.psi.tree.IElementType IN_EDGE_SUB = new com.intellij.lang.puppet.psi.PuppetElementType("~>");
    final public static com.intellij.psi.tree.IElementType ISEQUAL = new com.intellij.lang.puppet.psi.PuppetElementType("==");
    final public static com.intellij.psi.tree.IElementType LBRACE = new com.intellij.lang.puppet.psi.PuppetElementType("{");
    final public static com.intellij.psi.tree.IElementType LBRACK = new com.intellij.lang.puppet.psi.PuppetElementType("[");
    /**
     * LCOLLECT "<|" and LLCOLLECT "<<|" pair by their label strings with RCOLLECT "|>" and
     * RRCOLLECT "|>>". LSHIFT "<<" and RSHIFT ">>" are separate tokens even though "<<" starts the
     * LLCOLLECT label.
     */
    final public static com.intellij.psi.tree.IElementType LCOLLECT = new com.intellij.lang.puppet.psi.PuppetElementType("<|");
    final public static com.intellij.psi.tree.IElementType LESSEQUAL = new com.intellij.lang.puppet.psi.PuppetElementType("<=");
    final public static com.intellij.psi.tree.IElementType LESSTHAN = new com.intellij.lang.puppet.psi.PuppetElementType("<");
    final public static com.intellij.psi.tree.IElementType LLCOLLECT = new com.intellij.lang.puppet.psi.PuppetElementType("<<|");
    final public static com.intellij.psi.tree.IElementType LPAREN = new com.intellij.lang.puppet.psi.PuppetElementType("(");
    final public static com.intellij.psi.tree.IElementType LSHIFT = new com.intellij.lang.puppet.psi.PuppetElementType("<<");
    /**
     * MATCH is labelled "=~" and NOMATCH "!~". Together with NOT "!" and NOTEQUAL "!=" they are
     * four distinct tokens.
     */
    final public static com.intellij.psi.tree.IElementType MATCH = new com.intellij.lang.puppet.psi.PuppetElementType("=~");
    final public static com.intellij.psi.tree.IElementType MINUS = new com.intellij.lang.puppet.psi.PuppetElementType("-");
    final public static com.intellij.psi.tree.IElementType MODULO = new com.intellij.lang.puppet.psi.PuppetElementType("%");
    /**
     * NAME, CAPITALIZED_NAME and NAMESPACE_SEPARATOR "::" are separate tokens. None of them maps
     * to the NAME_WRAPPER node type, which Factory handles.
     */
    final public static com.intellij.psi.tree.IElementType NAME = new com.intellij.lang.puppet.psi.PuppetElementType("NAME");
    final public static com.intellij.psi.tree.IElementType NAMESPACE_SEPARATOR = new com.intellij.lang.puppet.psi.PuppetElementType("::");
    final public static com.intellij.psi.tree.IElementType NODE = new com.intellij.lang.puppet.psi.PuppetElementType("NODE");
    final public static com.intellij.psi.tree.IElementType NOMATCH = new com.intellij.lang.puppet.psi.PuppetElementType("!~");
    final public static com.intellij.psi.tree.IElementType NOT = new com.intellij.lang.puppet.psi.PuppetElementType("!");
    final public static com.intellij.psi.tree.IElementType NOTEQUAL = new com.intellij.lang.puppet.psi.PuppetElementType("!=");
    final public static com.intellij.psi.tree.IElementType OR = new com.intellij.lang.puppet.psi.PuppetElementType("or");
    final public static com.intellij.psi.tree.IElementType OUT_EDGE = new com.intellij.lang.puppet.psi.PuppetElementType("<-");
    final public static com.intellij.psi.tree.IElementType OUT_EDGE_SUB = new com.intellij.lang.puppet.psi.PuppetElementType("<~");
    final public static com.intellij.psi.tree.IElementType PARROW = new com.intellij.lang.puppet.psi.PuppetElementType("+>");
    /**
     * PIPE "|" is its own token, distinct from the collect delimiters whose labels contain "|".
     */
    final public static com.intellij.psi.tree.IElementType PIPE = new com.intellij.lang.puppet.psi.PuppetElementType("|");
    final public static com.intellij.psi.tree.IElementType PLUS = new com.intellij.lang.puppet.psi.PuppetElementType("+");
    final public static com.intellij.psi.tree.IElementType QMARK = new com.intellij.lang.puppet.psi.PuppetElementType("?");
    /**
     * QUOTE's label is a single double-quote character, written with a Java escape inside the
     * string literal.
     */
    final public static com.intellij.psi.tree.IElementType QUOTE = new com.intellij.lang.puppet.psi.PuppetElementType("\"");
    final public static com.intellij.psi.tree.IElementType RBRACE = new com.intellij.lang.puppet.psi.PuppetElementType("}");
    final public static com.intellij.psi.tree.IElementType RBRACK = new com.intellij.lang.puppet.psi.PuppetElementType("]");
    final public static com.intellij.psi.tree.IElementType RCOLLECT = new com.intellij.lang.puppet.psi.PuppetElementType("|>");
    /**
     * REGEX is a token, separate from the REGEXP and EXPRESSION_REGEX node types.
     */
    final public static com.intellij.psi.tree.IElementType REGEX = new com.intellij.lang.puppet.psi.PuppetElementType("REGEX");
    final public static com.intellij.psi.tree.IElementType RPAREN = new com.intellij.lang.puppet.psi.PuppetElementType(")");
    final public static com.intellij.psi.tree.IElementType RRCOLLECT = new com.intellij.lang.puppet.psi.PuppetElementType("|>>");
    final public static com.intellij.psi.tree.IElementType RSHIFT = new com.intellij.lang.puppet.psi.PuppetElementType(">>");
    final public static com.intellij.psi.tree.IElementType SEMIC = new com.intellij.lang.puppet.psi.PuppetElementType(";");
    /**
     * SINGLE_QUOTED_STRING and STRING are tokens separate from DOUBLE_QUOTED_STRING, and the
     * QUOTED_TEXT node type is separate from all three.
     */
    final public static com.intellij.psi.tree.IElementType SINGLE_QUOTED_STRING = new com.intellij.lang.puppet.psi.PuppetElementType("SINGLE_QUOTED_STRING");
    final public static com.intellij.psi.tree.IElementType STRING = new com.intellij.lang.puppet.psi.PuppetElementType("STRING");
    final public static com.intellij.psi.tree.IElementType TIMES = new com.intellij.lang.puppet.psi.PuppetElementType("*");
    /**
     * TRUE, FALSE and BOOLEAN are three separate token objects, so a check for boolean values must
     * name whichever of them it expects.
     */
    final public static com.intellij.psi.tree.IElementType TRUE = new com.intellij.lang.puppet.psi.PuppetElementType("TRUE");
    final public static com.intellij.psi.tree.IElementType UNDEF = new com.intellij.lang.puppet.psi.PuppetElementType("UNDEF");
    final public static com.intellij.psi.tree.IElementType UNLESS = new com.intellij.lang.puppet.psi.PuppetElementType("UNLESS");
    /**
     * UP is labelled "^".
     */
    final public static com.intellij.psi.tree.IElementType UP = new com.intellij.lang.puppet.psi.PuppetElementType("^");
    /**
     * VARIABLE is a token. VAR_INTERPOLATION_START and VAR_INTERPOLATION_END are separate tokens
     * as well, and none of the three has a Factory branch.
     */
    final public static com.intellij.psi.tree.IElementType VARIABLE = new com.intellij.lang.puppet.psi.PuppetElementType("VARIABLE");
    final public static com.intellij.psi.tree.IElementType VAR_INTERPOLATION_END = new com.intellij.lang.puppet.psi.PuppetElementType("VAR_INTERPOLATION_END");
    final public static com.intellij.psi.tree.IElementType VAR_INTERPOLATION_START = new com.intellij.lang.puppet.psi.PuppetElementType("VAR_INTERPOLATION_START");


    /**
     * A class nested in an interface is implicitly public and static, so Factory.createElement can
     * be called as PuppetTokenTypes.Factory.createElement(node) without creating any instance.
     */
    class Factory {
        /**
         * Returns a new PSI wrapper around the given node. The node is passed straight to the
         * chosen Impl constructor, which is the only work done besides the type test. It has no
         * null check, so a null node fails at the first getElementType call.
         */
        public static com.intellij.psi.PsiElement createElement(com.intellij.lang.ASTNode node) {
            // The type is read once and reused by every comparison below. The chain tests the
            // branches in order, so a VIRTUAL_RESOURCE node is compared against all seventy
            // constants before it matches.
            com.intellij.psi.tree.IElementType type = node.getElementType();
            // Comparison uses ==. A type that is equal in some other sense but is not the same
            // object as the constant will not match.
            if (type == ADD_PARAM) {
                return new com.intellij.lang.puppet.psi.impl.PuppetAddParamImpl(node);
            } else if (type == ANONYMOUS_BLOCK) {
                // Matches only if the node carries the object that PuppetElementTypeFactory
                // returned when ANONYMOUS_BLOCK was initialised.
                return new com.intellij.lang.puppet.psi.impl.PuppetAnonymousBlockImpl(node);
            } else if (type == APPEND) {
                return new com.intellij.lang.puppet.psi.impl.PuppetAppendImpl(node);
            } else if (type == ARGUMENT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetArgumentImpl(node);
            } else if (type == ARGUMENT_LIST) {
                return new com.intellij.lang.puppet.psi.impl.PuppetArgumentListImpl(node);
            } else if (type == ARRAY) {
                // For example, a node whose getElementType() returns ARRAY passes the first five
                // tests, matches here and yields a PuppetArrayImpl built around that node.
                return new com.intellij.lang.puppet.psi.impl.PuppetArrayImpl(node);
            } else if (type == ASSIGNMENT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetAssignmentImpl(node);
            } else if (type == BLOCK_VARIABLES) {
                return new com.intellij.lang.puppet.psi.impl.PuppetBlockVariablesImpl(node);
            } else if (type == CASE_OPT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetCaseOptImpl(node);
            } else if (type == CASE_STATEMENT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetCaseStatementImpl(node);
            } else if (type == CASE_VALUES) {
                return new com.intellij.lang.puppet.psi.impl.PuppetCaseValuesImpl(node);
            } else if (type == CLASSNAME) {
                return new com.intellij.lang.puppet.psi.impl.PuppetClassnameImpl(node);
            } else if (type == CLASS_PARENT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetClassParentImpl(node);
            } else if (type == CLASS_REF) {
                return new com.intellij.lang.puppet.psi.impl.PuppetClassRefImpl(node);
            } else if (type == COLLECTION) {
                return new com.intellij.lang.puppet.psi.impl.PuppetCollectionImpl(node);
            } else if (type == COLLECTION_STATEMENT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetCollectionStatementImpl(node);
            } else if (type == COLLECT_R_HAND) {
                return new com.intellij.lang.puppet.psi.impl.PuppetCollectRHandImpl(node);
            } else if (type == COLL_EXPR) {
                return new com.intellij.lang.puppet.psi.impl.PuppetCollExprImpl(node);
            } else if (type == DATA_TYPE) {
                return new com.intellij.lang.puppet.psi.impl.PuppetDataTypeImpl(node);
            } else if (type == DECLARATION) {
                return new com.intellij.lang.puppet.psi.impl.PuppetDeclarationImpl(node);
            } else if (type == DEFINITION) {
                return new com.intellij.lang.puppet.psi.impl.PuppetDefinitionImpl(node);
            } else if (type == EXPRESSION) {
                // A node typed with the plain EXPRESSION constant lands here. Nodes typed with any
                // EXPRESSION_* variant skip this branch and match their own branch below.
                return new com.intellij.lang.puppet.psi.impl.PuppetExpressionImpl(node);
            } else if (type == EXPRESSION_ADDITIVE) {
                return new com.intellij.lang.puppet.psi.impl.PuppetExpressionAdditiveImpl(node);
            } else if (type == EXPRESSION_ASSIGNMENT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetExpressionAssignmentImpl(node);
            } else if (type == EXPRESSION_BINARY) {
                return new com.intellij.lang.puppet.psi.impl.PuppetExpressionBinaryImpl(node);
            } else if (type == EXPRESSION_CALL) {
                return new com.intellij.lang.puppet.psi.impl.PuppetExpressionCallImpl(node);
            } else if (type == EXPRESSION_COMP) {
                return new com.intellij.lang.puppet.psi.impl.PuppetExpressionCompImpl(node);
            } else if (type == EXPRESSION_IN) {
                return new com.intellij.lang.puppet.psi.impl.PuppetExpressionInImpl(node);
            } else if (type == EXPRESSION_MULTIPLICATIVE) {
                return new com.intellij.lang.puppet.psi.impl.PuppetExpressionMultiplicativeImpl(node);
            } else if (type == EXPRESSION_PAREN) {
                return new com.intellij.lang.puppet.psi.impl.PuppetExpressionParenImpl(node);
            } else if (type == EXPRESSION_REGEX) {
                return new com.intellij.lang.puppet.psi.impl.PuppetExpressionRegexImpl(node);
            } else if (type == EXPRESSION_UNARY) {
                return new com.intellij.lang.puppet.psi.impl.PuppetExpressionUnaryImpl(node);
            } else if (type == FUNCTION_R_VALUE) {
                return new com.intellij.lang.puppet.psi.impl.PuppetFunctionRValueImpl(node);
            } else if (type == FUNCTION_STATEMENT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetFunctionStatementImpl(node);
            } else if (type == FUNCTION_STATEMENT_NO_PAREN) {
                return new com.intellij.lang.puppet.psi.impl.PuppetFunctionStatementNoParenImpl(node);
            } else if (type == HASH_ARRAY_ACCESS) {
                return new com.intellij.lang.puppet.psi.impl.PuppetHashArrayAccessImpl(node);
            } else if (type == HASH_ARRAY_ACCESSES) {
                return new com.intellij.lang.puppet.psi.impl.PuppetHashArrayAccessesImpl(node);
            } else if (type == HASH_PAIR) {
                return new com.intellij.lang.puppet.psi.impl.PuppetHashPairImpl(node);
            } else if (type == HASH_PARAM) {
                return new com.intellij.lang.puppet.psi.impl.PuppetHashParamImpl(node);
            } else if (type == HASH_VALUE) {
                return new com.intellij.lang.puppet.psi.impl.PuppetHashValueImpl(node);
            } else if (type == HEREDOC_EXPRESSION) {
                // Only HEREDOC_EXPRESSION nodes reach this branch. A HEREDOC_BODY leaf passed in
                // would fall through to the error.
                return new com.intellij.lang.puppet.psi.impl.PuppetHeredocExpressionImpl(node);
            } else if (type == HOSTNAME) {
                return new com.intellij.lang.puppet.psi.impl.PuppetHostnameImpl(node);
            } else if (type == HOST_CLASS) {
                return new com.intellij.lang.puppet.psi.impl.PuppetHostClassImpl(node);
            } else if (type == HOST_NAMES_LIST) {
                return new com.intellij.lang.puppet.psi.impl.PuppetHostNamesListImpl(node);
            } else if (type == IF_STATEMENT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetIfStatementImpl(node);
            } else if (type == IF_STATEMENT_BEGIN) {
                return new com.intellij.lang.puppet.psi.impl.PuppetIfStatementBeginImpl(node);
            } else if (type == IMPORT_STATEMENT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetImportStatementImpl(node);
            } else if (type == INCLUDE_CLASS_STATEMENT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetIncludeClassStatementImpl(node);
            } else if (type == NAME_WRAPPER) {
                return new com.intellij.lang.puppet.psi.impl.PuppetNameWrapperImpl(node);
            } else if (type == NODE_DEF) {
                return new com.intellij.lang.puppet.psi.impl.PuppetNodeDefImpl(node);
            } else if (type == NODE_PARENT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetNodeParentImpl(node);
            } else if (type == PARAM) {
                return new com.intellij.lang.puppet.psi.impl.PuppetParamImpl(node);
            } else if (type == PARAM_NAME) {
                return new com.intellij.lang.puppet.psi.impl.PuppetParamNameImpl(node);
            } else if (type == QUOTED_TEXT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetQuotedTextImpl(node);
            } else if (type == REGEXP) {
                return new com.intellij.lang.puppet.psi.impl.PuppetRegexpImpl(node);
            } else if (type == RELATIONSHIP) {
                return new com.intellij.lang.puppet.psi.impl.PuppetRelationshipImpl(node);
            } else if (type == RESOURCE) {
                // RESOURCE and the other factory-obtained types match only on identity with the
                // stored object, just as the types built with new do.
                return new com.intellij.lang.puppet.psi.impl.PuppetResourceImpl(node);
            } else if (type == RESOURCE_INSTANCE) {
                return new com.intellij.lang.puppet.psi.impl.PuppetResourceInstanceImpl(node);
            } else if (type == RESOURCE_NAME) {
                return new com.intellij.lang.puppet.psi.impl.PuppetResourceNameImpl(node);
            } else if (type == RESOURCE_OVERRIDE) {
                return new com.intellij.lang.puppet.psi.impl.PuppetResourceOverrideImpl(node);
            } else if (type == RESOURCE_REFERENCE) {
                return new com.intellij.lang.puppet.psi.impl.PuppetResourceReferenceImpl(node);
            } else if (type == RESOURCE_REFERENCE_INSTANCE) {
                return new com.intellij.lang.puppet.psi.impl.PuppetResourceReferenceInstanceImpl(node);
            } else if (type == RVALUE) {
                return new com.intellij.lang.puppet.psi.impl.PuppetRvalueImpl(node);
            } else if (type == SELECTOR) {
                return new com.intellij.lang.puppet.psi.impl.PuppetSelectorImpl(node);
            } else if (type == SELECTOR_VALUES_BODY) {
                return new com.intellij.lang.puppet.psi.impl.PuppetSelectorValuesBodyImpl(node);
            } else if (type == SELECT_VALUE) {
                return new com.intellij.lang.puppet.psi.impl.PuppetSelectValueImpl(node);
            } else if (type == STATEMENT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetStatementImpl(node);
            } else if (type == UNLESS_STATEMENT) {
                return new com.intellij.lang.puppet.psi.impl.PuppetUnlessStatementImpl(node);
            } else if (type == VAR_WRAPPER) {
                return new com.intellij.lang.puppet.psi.impl.PuppetVarWrapperImpl(node);
            } else if (type == VIRTUAL_RESOURCE) {
                // The last branch. Adding a new composite constant above requires a branch in this
                // chain, or nodes of that type reach the throw.
                return new com.intellij.lang.puppet.psi.impl.PuppetVirtualResourceImpl(node);
            }
            // Reached for every token type from AND onward and for any node type not declared
            // above. For example, a node typed LBRACE is compared against all seventy composite
            // constants, matches none and ends here. The message is built by concatenating the
            // type into the string.
            throw new AssertionError("Unknown element type: " + type);
        }
    }
}
