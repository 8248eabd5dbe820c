/*
 * Builds the Puppet PSI tree through PsiBuilder markers, reading one token stream held in the
 * field b. items drives statements and declarations. Statements try a relationship or resource
 * first, then name, variable or expression forms. Values come from item(), which takes an rvalue,
 * key or title context, while expression() handles binary operators by precedence climbing over
 * unary() and primary(). Uncertain forms are parsed speculatively and rolled back through markers.
 * Errors are wrapped in error elements by errorAdvance and skipTo, so parsing always moves on.
 */
package com.intellij.lang.puppet.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

import static com.intellij.lang.puppet.PuppetTokenTypes.*;

/**
 * Hand-written recursive descent parser producing the Puppet tree. Puppet 3 keeps bare words, variables and
 * capitalised names directly under STATEMENT; Puppet 4 wraps them as expressions (STATEMENT > RVALUE > ...).
 */
public class PuppetParser implements PsiParser {
  /**
   * Only tokens that can start a string are listed; middle and end parts of an interpolated string
   * are consumed inside quoted().
   */
  private static final TokenSet STRINGS = TokenSet.create(SINGLE_QUOTED_STRING, DOUBLE_QUOTED_STRING, DOUBLE_QUOTED_STRING_START);
  private static final TokenSet LITERALS = TokenSet.create(INTEGER_LITERAL_WITHOUTQ, FLOAT_LITERAL, TRUE, FALSE, UNDEF, DEFAULT);
  /**
   * Used by isParamName, so keyword attribute names parse as parameters, as in `exec { 'x': unless
   * => 'test' }`.
   */
  private static final TokenSet KEYWORDS = TokenSet.create(AND, OR, IN, CASE, CLASS, DEFAULT, DEFINE, ELSE, ELSIF, IF, IMPORT, INHERITS,
                                                           NODE, UNLESS, TRUE, FALSE, UNDEF);
  private static final TokenSet EDGES = TokenSet.create(IN_EDGE, IN_EDGE_SUB, OUT_EDGE, OUT_EDGE_SUB);
  private static final TokenSet COMPARISONS = TokenSet.create(ISEQUAL, NOTEQUAL, LESSTHAN, GREATERTHAN, LESSEQUAL, GREATEREQUAL);
  /**
   * Item kinds after which '?' starts a selector in primary(). Kinds absent here, such as ARRAY or
   * HASH_ARRAY_ACCESSES, never build a selector at that point.
   */
  private static final TokenSet SEL_CTRL = TokenSet.create(DATA_TYPE, FUNCTION_R_VALUE, HASH_ARRAY_ACCESS, QUOTED_TEXT, REGEXP, VAR_WRAPPER,
                                                           NAME_WRAPPER, TRUE, FALSE, UNDEF, DEFAULT, INTEGER_LITERAL_WITHOUTQ,
                                                           FLOAT_LITERAL);
  // tokens that may start an argument of a call without parentheses
  private static final TokenSet ARG_START = TokenSet.orSet(STRINGS, LITERALS, TokenSet.create(
    VARIABLE, DOLLAR, NAME, CAPITALIZED_NAME, REGEX, NOT));
  /**
   * collectionStatement parses its right side with this minimum. In `title == 'a' and tag == 'b'`,
   * the right side stops before `and`, whose precedence is 2.
   */
  private static final int PREC_REGEX = 4;

  // item contexts: an rvalue, a selector/case key or assignment target, a resource title
  private static final int RV = 0, KEY = 1, TITLE = 2;

  /**
   * Both fields are set at the start of parse and read by the helpers, so they hold state for the
   * current parse only.
   */
  private PsiBuilder b;
  private boolean myPuppet3;

  @NotNull
  public ASTNode parse(@NotNull IElementType root, @NotNull PsiBuilder builder) {
    b = builder;
    // The version is read once per parse and decides whether Puppet 3 bare words, variables and
    // class references stay directly under STATEMENT.
    myPuppet3 = PuppetLanguage.getVersion(builder.getProject()) == PuppetLanguage.Version.PUPPET_3;
    PsiBuilder.Marker file = b.mark();
    // File level passes true, so a stray '}' becomes an error and parsing continues to the end of
    // input.
    items(true);
    file.done(root);
    return b.getTreeBuilt();
  }

  // ---- token helpers ----

  private IElementType tt() {
    // heredoc bodies that do not follow their opener directly are left where they stand
    while (b.getTokenType() == HEREDOC_BODY || b.getTokenType() == HEREDOC_ENDING) b.advanceLexer();
    // Every peek except heredoc() goes through here, so heredoc tokens are invisible to the
    // grammar elsewhere.
    return b.getTokenType();
  }

  private boolean at(IElementType type) {
    return tt() == type;
  }

  private boolean eof() {
    return tt() == null;
  }

  private IElementType la(int steps) {
    // Unlike tt(), this applies no heredoc skipping of its own.
    return b.lookAhead(steps);
  }

  private void adv() {
    b.advanceLexer();
  }

  private boolean consume(IElementType type) {
    if (!at(type)) return false;
    adv();
    return true;
  }

  private void expect(IElementType type, String text) {
    if (!consume(type)) b.error("'" + text + "' expected");
  }

  private PsiBuilder.Marker mark() {
    // Calling tt() first moves skipped heredoc tokens in front of the marker, so they don't land
    // inside the new node.
    tt();
    return b.mark();
  }

  private void errorAdvance(String message) {
    // Exactly one token is consumed, which keeps loops like items() and caseStatement() moving
    // forward on bad input.
    PsiBuilder.Marker e = mark();
    adv();
    e.error(message);
  }

  // Wraps tokens up to (not including) the closer of the current construct into one error element.
  private void skipTo(IElementType closer) {
    // Any closer other than '}' or ')' pairs with '['. Inner openers of the same kind raise the
    // depth, so in `(a (b) c)` the inner ')' does not stop the scan.
    IElementType opener = closer == RBRACE ? LBRACE : closer == RPAREN ? LPAREN : LBRACK;
    PsiBuilder.Marker e = null;
    for (int depth = 0; !eof(); adv()) {
      IElementType t = tt();
      // For a closer other than '}', any brace stops the scan, so recovery inside `foo(1 2 {`
      // leaves the block for the caller.
      if (t == closer && depth == 0 || closer != RBRACE && (t == LBRACE || t == RBRACE)) break;
      if (t == opener) depth++;
      else if (t == closer) depth--;
      // The error marker opens lazily at the first extra token, so no element is made when the
      // closer comes next.
      if (e == null) e = mark();
    }
    if (e != null) e.error("Unexpected tokens");
  }

  /**
   * A higher number binds tighter, and 0 means the token is not a binary operator, which ends the
   * loop in expression().
   */
  private static int precedence(IElementType t) {
    if (t == OR) return 1;
    if (t == AND) return 2;
    if (COMPARISONS.contains(t)) return 3;
    if (t == MATCH || t == NOMATCH) return PREC_REGEX;
    if (t == IN) return 5;
    if (t == LSHIFT || t == RSHIFT) return 6;
    if (t == PLUS || t == MINUS) return 7;
    if (t == TIMES || t == DIV || t == MODULO) return 8;
    return 0;
  }

  /**
   * Precedences 1, 2 and 6 (or, and, shifts) share the generic EXPRESSION_BINARY type.
   */
  private static IElementType binaryType(IElementType op) {
    int p = precedence(op);
    if (p == 3) return EXPRESSION_COMP;
    if (p == PREC_REGEX) return EXPRESSION_REGEX;
    if (p == 5) return EXPRESSION_IN;
    if (p == 7) return EXPRESSION_ADDITIVE;
    if (p == 8) return EXPRESSION_MULTIPLICATIVE;
    return EXPRESSION_BINARY;
  }

  // true when the token after a bare word/variable continues it as an expression
  private static boolean continuesExpression(IElementType t) {
    // Also counts '.', '?', '[', '=' and '+=' as continuations, so `$x.foo` or `$x = 1` is not
    // taken as a bare Puppet 3 word.
    return precedence(t) > 0 || t == DOT || t == QMARK || t == LBRACK || t == EQUALS || t == APPENDS;
  }

  // ---- file, bodies, statements ----

  private void items(boolean file) {
    // Inside a body a '}' returns to the caller, which expects it. If nothing else parses, one
    // token is wrapped as an error, so each pass consumes input.
    while (!eof()) {
      if (at(RBRACE)) {
        if (!file) return;
        errorAdvance("Unexpected '}'");
      }
      else if (!consume(SEMIC) && !declaration() && !statement()) {
        errorAdvance("Unexpected token");
      }
    }
  }

  // Body of a class, define or node: items are parsed even when '{' is missing (pinned recovery).
  private void body() {
    if (!consume(LBRACE)) b.error("'{' expected");
    items(false);
    expect(RBRACE, "}");
  }

  private void block() {
    // Unlike body(), a missing '{' returns at once, leaving the following tokens to the enclosing
    // item loop.
    if (!consume(LBRACE)) {
      b.error("'{' expected");
      return;
    }
    items(false);
    expect(RBRACE, "}");
  }

  private boolean declaration() {
    IElementType t = tt();
    // `class {` opens a resource-like class declaration such as `class { 'ntp': }`, so it is left
    // to statement parsing.
    if (t != DEFINE && t != NODE && !(t == CLASS && la(1) != LBRACE)) return false;
    PsiBuilder.Marker d = mark();
    // The outer marker becomes DECLARATION and the inner one the specific HOST_CLASS, DEFINITION
    // or NODE_DEF node.
    PsiBuilder.Marker m = mark();
    adv();
    if (t == NODE) {
      hostNames();
      if (at(INHERITS)) {
        PsiBuilder.Marker p = mark();
        adv();
        if (!hostname()) b.error("Node name expected");
        p.done(NODE_PARENT);
      }
    }
    else {
      className();
      if (at(LPAREN)) argumentList();
      // Only classes take an inherits clause here.
      if (t == CLASS && at(INHERITS)) {
        PsiBuilder.Marker p = mark();
        adv();
        className();
        p.done(CLASS_PARENT);
      }
    }
    body();
    m.done(t == CLASS ? HOST_CLASS : t == DEFINE ? DEFINITION : NODE_DEF);
    d.done(DECLARATION);
    return true;
  }

  private void className() {
    // The class keyword is accepted as a name because resource() also calls this for `class { ...
    // }`.
    if (!at(NAME) && !at(CLASS)) {
      b.error("Name expected");
      return;
    }
    PsiBuilder.Marker m = mark();
    if (at(CLASS)) adv();
    else nameWrapper();
    m.done(CLASSNAME);
  }

  private void hostNames() {
    // For `node a, b.example {` both names go into one HOST_NAMES_LIST, which is dropped when no
    // name is found at all.
    PsiBuilder.Marker m = mark();
    if (!hostname()) {
      m.drop();
      b.error("Node name expected");
      return;
    }
    while (consume(COMMA) && hostname()) ;
    m.done(HOST_NAMES_LIST);
  }

  private boolean hostname() {
    PsiBuilder.Marker m = mark();
    IElementType t = tt();
    if (t == NAME) nameWrapper(); // the lexer gives a dotted host name as one NAME
    else if (STRINGS.contains(t)) quoted();
    else if (t == REGEX) regexp();
    else if (t == DEFAULT) adv();
    else {
      m.drop();
      return false;
    }
    m.done(HOSTNAME);
    return true;
  }

  private void argumentList() {
    // The caller ensures the current token is '(', which adv() consumes.
    PsiBuilder.Marker m = mark();
    adv();
    arguments(RPAREN);
    // Tokens left before ')' by a bad parameter are wrapped into one error element.
    skipTo(RPAREN);
    expect(RPAREN, ")");
    m.done(ARGUMENT_LIST);
  }

  private void arguments(IElementType closer) {
    if (at(closer)) return;
    // Parsing stops at the first non-parameter, where argument() has already reported the error.
    if (!argument()) return;
    while (consume(COMMA) && !at(closer) && argument()) ;
  }

  private boolean argument() {
    // A parameter may carry a type, as in `Integer $port = 80`. A type without a variable still
    // yields an ARGUMENT with an error inside.
    if (!at(CAPITALIZED_NAME) && !at(VARIABLE) && !at(DOLLAR)) {
      b.error("Parameter expected");
      return false;
    }
    PsiBuilder.Marker m = mark();
    if (at(CAPITALIZED_NAME)) dataType();
    if (at(VARIABLE) || at(DOLLAR)) varWrapper();
    else b.error("Variable expected");
    if (consume(EQUALS)) expressionOrError();
    m.done(ARGUMENT);
    return true;
  }

  private boolean statement() {
    PsiBuilder.Marker m = mark();
    if (!statementBody()) {
      m.drop();
      return false;
    }
    // A trailing semicolon is optional and goes into the STATEMENT node.
    consume(SEMIC);
    m.done(STATEMENT);
    return true;
  }

  private boolean statementBody() {
    IElementType t = tt();
    // The if keyword sits in IF_STATEMENT_BEGIN beside the IF_STATEMENT that holds condition,
    // blocks and any elsif chain.
    if (t == IF) {
      PsiBuilder.Marker m = mark();
      adv();
      ifStatement();
      m.done(IF_STATEMENT_BEGIN);
      return true;
    }
    if (t == UNLESS) {
      unlessStatement();
      return true;
    }
    if (t == IMPORT) {
      importStatement();
      return true;
    }
    // Virtual (`@`) and exported (`@@`) forms accept only a name or `class` directly followed by
    // '{'.
    if (t == AT || t == ATAT) {
      PsiBuilder.Marker m = mark();
      adv();
      if ((at(NAME) || at(CLASS)) && la(1) == LBRACE) resource();
      else b.error("Resource expected");
      m.done(VIRTUAL_RESOURCE);
      return true;
    }
    // Tried before name and variable statements, so `file { ... }`, `Package['a'] -> Service['b']`
    // and `case` are claimed here.
    if (relationshipOrResource()) return true;
    if (t == NAME) return nameStatement();
    if (t == VARIABLE || t == DOLLAR) return variableStatement();
    // In Puppet 3 a lone capitalised name becomes a CLASS_REF; this point is reached only after
    // relationshipOrResource rolled back its DATA_TYPE attempt.
    if (t == CAPITALIZED_NAME && myPuppet3 && !continuesExpression(la(1))) {
      classRef();
      return true;
    }
    // A null result means nothing was parsed, and statement() drops its marker.
    return expression(0) != null;
  }

  /**
   * Parses a relationship operand; keeps it when an edge follows (RELATIONSHIP), when it is a complete
   * statement on its own (resource, collection, case) or when '{' makes it an override. Else rolls back.
   */
  private boolean relationshipOrResource() {
    PsiBuilder.Marker r = mark();
    IElementType kind = relOperand();
    if (kind == null) {
      r.drop();
      return false;
    }
    // A chain such as `A -> B ~> C` puts all operands under one RELATIONSHIP node.
    if (EDGES.contains(tt())) {
      while (EDGES.contains(tt())) {
        adv();
        if (relOperand() == null) {
          b.error("Relationship operand expected");
          break;
        }
      }
      r.done(RELATIONSHIP);
      return true;
    }
    // These complete forms need no extra wrapper, so the speculative marker is dropped and the
    // nodes already made are kept.
    if (kind == RESOURCE || kind == COLLECTION || kind == CASE_STATEMENT) {
      r.drop();
      return true;
    }
    // Overrides follow a reference: `File['x'] { mode => '0644' }` (DATA_TYPE) or `file['x'] { ...
    // }` (RESOURCE_REFERENCE).
    if ((kind == DATA_TYPE || kind == RESOURCE_REFERENCE) && at(LBRACE)) {
      adv();
      attributes();
      skipTo(RBRACE);
      expect(RBRACE, "}");
      r.done(RESOURCE_OVERRIDE);
      return true;
    }
    // Rolling back lets the name, variable or expression paths parse again from the same token.
    r.rollbackTo();
    return false;
  }

  private IElementType relOperand() {
    IElementType t = tt();
    // The token after the name decides the form: '{' means a resource body and '[' a resource
    // reference.
    if ((t == NAME || t == CLASS) && la(1) == LBRACE) {
      resource();
      return RESOURCE;
    }
    if (t == NAME && la(1) == LBRACK) {
      resourceReference();
      return RESOURCE_REFERENCE;
    }
    if (t == CAPITALIZED_NAME) {
      if (la(1) == LCOLLECT || la(1) == LLCOLLECT) {
        collection();
        return COLLECTION;
      }
      dataType();
      return DATA_TYPE;
    }
    if (t == CASE) {
      caseStatement();
      return CASE_STATEMENT;
    }
    // Variables and strings become relationship operands through item(RV), which never returns
    // null for them.
    if (t == VARIABLE || t == DOLLAR || STRINGS.contains(t)) return item(RV);
    return null;
  }

  private boolean nameStatement() {
    IElementType next = la(1);
    // `foo(1)` is tried as FUNCTION_STATEMENT. If '.', '?', '[' or a binary operator follows, as
    // in `foo(1) + 2`, it is rolled back and reparsed as an expression.
    if (next == LPAREN) {
      PsiBuilder.Marker m = mark();
      nameWrapper();
      adv();
      expressionList(RPAREN);
      if (at(PIPE)) lambda();
      if (!at(DOT) && !at(QMARK) && !at(LBRACK) && precedence(tt()) == 0) {
        m.done(FUNCTION_STATEMENT);
        return true;
      }
      m.rollbackTo();
      return expression(0) != null;
    }
    // A NAME followed by '{' begins a resource, so it is not an argument, while `@(` after the
    // name starts a heredoc argument. For example `notice 'hi'` and `warning $x` both count as
    // calls without parentheses.
    boolean argFollows = ARG_START.contains(next) && !(next == NAME && la(2) == LBRACE) || next == AT && la(2) == LPAREN;
    String name = b.getTokenText();
    // Only these three words build INCLUDE_CLASS_STATEMENT, as in `include foo, bar`.
    if (argFollows && ("include".equals(name) || "require".equals(name) || "contain".equals(name))) {
      PsiBuilder.Marker m = mark();
      nameWrapper();
      includeArgument();
      while (consume(COMMA)) includeArgument();
      m.done(INCLUDE_CLASS_STATEMENT);
      return true;
    }
    if (argFollows) {
      PsiBuilder.Marker m = mark();
      nameWrapper();
      expressionOrError();
      while (consume(COMMA)) expressionOrError();
      m.done(FUNCTION_STATEMENT_NO_PAREN);
      return true;
    }
    // A Puppet 3 bare word with nothing continuing it becomes a NAME_WRAPPER directly under
    // STATEMENT.
    if (myPuppet3 && !continuesExpression(next)) {
      nameWrapper();
      return true;
    }
    return expression(0) != null;
  }

  private void includeArgument() {
    // `include foo::bar` yields a CLASSNAME, while `include lookup('x')` or `include $c` goes
    // through the expression parser.
    if (at(NAME) && la(1) != LPAREN && !continuesExpression(la(1))) {
      PsiBuilder.Marker m = mark();
      nameWrapper();
      m.done(CLASSNAME);
    }
    else expressionOrError();
  }

  private boolean variableStatement() {
    IElementType next = la(1);
    // Gives STATEMENT > ASSIGNMENT for `$x = 1` and APPEND for `$x += [2]`, unlike the
    // EXPRESSION_ASSIGNMENT that expression() makes.
    if (next == EQUALS || next == APPENDS) {
      PsiBuilder.Marker m = mark();
      varWrapper();
      adv();
      expressionOrError();
      m.done(next == EQUALS ? ASSIGNMENT : APPEND);
      return true;
    }
    if (next == LBRACK) {
      PsiBuilder.Marker m = mark();
      // KEY context turns `$h['k']` into HASH_ARRAY_ACCESS, so `$h['k'] = 1` becomes an
      // ASSIGNMENT.
      item(KEY);
      if (consume(EQUALS)) {
        expressionOrError();
        m.done(ASSIGNMENT);
        return true;
      }
      // Without '=', as in a bare `$h['k']`, the tokens are parsed again below.
      m.rollbackTo();
    }
    if (myPuppet3 && !continuesExpression(next)) {
      varWrapper();
      return true;
    }
    return expression(0) != null;
  }

  private void ifStatement() {
    // Called with the if or elsif keyword already consumed. A missing condition stops before any
    // block is parsed.
    PsiBuilder.Marker m = mark();
    if (expression(0) == null) {
      m.drop();
      b.error("Condition expected");
      return;
    }
    block();
    // An elsif recurses, so each elsif branch is an IF_STATEMENT nested inside the previous one.
    if (consume(ELSIF)) ifStatement();
    else if (consume(ELSE)) block();
    m.done(IF_STATEMENT);
  }

  private void unlessStatement() {
    PsiBuilder.Marker m = mark();
    adv();
    expressionOrError();
    block();
    if (consume(ELSE)) block();
    m.done(UNLESS_STATEMENT);
  }

  private void caseStatement() {
    PsiBuilder.Marker m = mark();
    adv();
    expressionOrError();
    if (consume(LBRACE)) {
      while (!eof() && !at(RBRACE)) {
        // A failed option wraps one token as an error, so the loop always ends at '}' or end of
        // input.
        if (!caseOption()) errorAdvance("Case option expected");
      }
      expect(RBRACE, "}");
    }
    else b.error("'{' expected");
    m.done(CASE_STATEMENT);
  }

  private boolean caseOption() {
    PsiBuilder.Marker m = mark();
    PsiBuilder.Marker values = mark();
    // Values use KEY context, so a leading '[' does not start an array option.
    if (item(KEY) == null) {
      values.drop();
      m.drop();
      return false;
    }
    while (consume(COMMA) && item(KEY) != null) ;
    values.done(CASE_VALUES);
    // Without a colon the whole option rolls back, and the loop above reports one token.
    if (!consume(COLON)) {
      m.rollbackTo();
      return false;
    }
    block();
    m.done(CASE_OPT);
    return true;
  }

  private void importStatement() {
    PsiBuilder.Marker m = mark();
    adv();
    // Only complete single- or double-quoted strings are accepted; an interpolated string start
    // gets an error.
    do {
      if (at(SINGLE_QUOTED_STRING) || at(DOUBLE_QUOTED_STRING)) adv();
      else b.error("String expected");
    }
    while (consume(COMMA));
    m.done(IMPORT_STATEMENT);
  }

  // ---- resources ----

  private void resource() {
    // Callers ensure the current token is a name or `class` and the next token is '{'.
    PsiBuilder.Marker m = mark();
    className();
    adv(); // '{'
    // `file { path => '/x' }` has attributes and no title, while `file { 'a': mode => 1; 'b': }`
    // has titled instances separated by ';'.
    if (startsAttribute()) attributes();
    else {
      while (!eof() && !at(RBRACE) && resourceInstance() && consume(SEMIC)) ;
    }
    skipTo(RBRACE);
    expect(RBRACE, "}");
    m.done(RESOURCE);
  }

  private boolean resourceInstance() {
    PsiBuilder.Marker m = mark();
    // Three nested markers give RESOURCE_INSTANCE > RESOURCE_NAME > SELECTOR. The selector marker
    // is dropped when no '?' follows the title.
    PsiBuilder.Marker name = mark();
    PsiBuilder.Marker selector = mark();
    if (item(TITLE) == null) {
      selector.drop();
      name.drop();
      m.drop();
      return false;
    }
    if (consume(QMARK)) {
      selectorValues();
      selector.done(SELECTOR);
    }
    else selector.drop();
    name.done(RESOURCE_NAME);
    // Without a colon the instance rolls back, ending the loop in resource(), and skipTo wraps
    // what is left.
    if (!consume(COLON)) {
      m.rollbackTo();
      return false;
    }
    attributes();
    m.done(RESOURCE_INSTANCE);
    return true;
  }

  private boolean isParamName(IElementType t) {
    return t == NAME || KEYWORDS.contains(t);
  }

  private boolean startsAttribute() {
    IElementType next = la(1);
    // True for a splat `* =>` or for a name or keyword followed by '=>' or '+>'.
    return at(TIMES) && next == FARROW || isParamName(tt()) && (next == FARROW || next == PARROW);
  }

  private void attributes() {
    while (attribute() && consume(COMMA)) ;
  }

  private boolean attribute() {
    // `* => $opts` passes a hash of attributes as a HASH_PARAM.
    if (at(TIMES) && la(1) == FARROW) {
      PsiBuilder.Marker m = mark();
      adv();
      adv();
      expressionOrError();
      m.done(HASH_PARAM);
      return true;
    }
    if (!isParamName(tt())) return false;
    IElementType arrow = la(1);
    if (arrow != FARROW && arrow != PARROW) {
      // a lone name stays a plain NAME leaf inside an error (parameter completion relies on it)
      errorAdvance("'=>' expected");
      return true;
    }
    PsiBuilder.Marker m = mark();
    PsiBuilder.Marker name = mark();
    if (at(NAME)) nameWrapper();
    else adv();
    name.done(PARAM_NAME);
    adv();
    expressionOrError();
    // '=>' gives PARAM and '+>' gives ADD_PARAM.
    m.done(arrow == FARROW ? PARAM : ADD_PARAM);
    return true;
  }

  private void collection() {
    PsiBuilder.Marker m = mark();
    classRef();
    PsiBuilder.Marker hand = mark();
    // The closer matches the opener, `<|` with `|>` and `<<|` with `|>>`, and the optional '{'
    // after it overrides attributes.
    IElementType closer = at(LCOLLECT) ? RCOLLECT : RRCOLLECT;
    adv();
    if (!at(closer)) collectionQuery();
    expect(closer, closer == RCOLLECT ? "|>" : "|>>");
    hand.done(COLLECT_R_HAND);
    if (consume(LBRACE)) {
      attributes();
      skipTo(RBRACE);
      expect(RBRACE, "}");
    }
    m.done(COLLECTION);
  }

  private void collectionQuery() {
    // and/or chain flat with no precedence between them, as in `a == 1 and b == 2 or c == 3`.
    if (!collectionStatement()) return;
    while ((consume(AND) || consume(OR)) && collectionStatement()) ;
  }

  private boolean collectionStatement() {
    PsiBuilder.Marker m = mark();
    if (consume(LPAREN)) {
      collectionQuery();
      expect(RPAREN, ")");
    }
    else if (at(NAME) || at(VARIABLE)) {
      PsiBuilder.Marker e = mark();
      if (at(NAME)) nameWrapper();
      else varWrapper();
      if (!consume(ISEQUAL) && !consume(NOTEQUAL)) b.error("'==' or '!=' expected");
      if (expression(PREC_REGEX) == null) b.error("Expression expected");
      e.done(COLL_EXPR);
    }
    else {
      m.drop();
      b.error("Query expected");
      return false;
    }
    m.done(COLLECTION_STATEMENT);
    return true;
  }

  // ---- expressions ----

  private void expressionOrError() {
    if (expression(0) == null) b.error("Expression expected");
  }

  private void expressionList(IElementType closer) {
    if (!at(closer)) {
      expressionOrError();
      while (consume(COMMA) && !at(closer)) expressionOrError();
    }
    // Extra tokens before the closer become one error element, then the closer is expected.
    skipTo(closer);
    expect(closer, closer == RPAREN ? ")" : "]");
  }

  private PsiBuilder.Marker expression(int min) {
    // An assignment can occur inside an expression only at the top level, as in `($x = 1)`. The
    // right side uses expressionOrError, so it is right-associative.
    if (min == 0 && (at(VARIABLE) || at(DOLLAR)) && (la(1) == EQUALS || la(1) == APPENDS)) {
      PsiBuilder.Marker m = mark();
      varWrapper();
      adv();
      expressionOrError();
      m.done(EXPRESSION_ASSIGNMENT);
      return m;
    }
    PsiBuilder.Marker left = unary();
    if (left == null) return null;
    // Precedence climbing: in `1 + 2 * 3`, the right side of '+' runs with minimum 8 and takes `2
    // * 3`. In `1 - 2 - 3`, the same minimum stops at the second '-', giving `(1 - 2) - 3`.
    while (true) {
      IElementType op = tt();
      int p = precedence(op);
      if (p == 0 || p < min) return left;
      // precede() starts the new node before the left operand, so the binary node wraps both
      // sides.
      PsiBuilder.Marker m = left.precede();
      adv();
      // A regex right of `=~` or `!~` becomes a bare REGEXP instead of an expression.
      if ((op == MATCH || op == NOMATCH) && at(REGEX)) regexp();
      else if (expression(p + 1) == null) b.error("Expression expected");
      m.done(binaryType(op));
      left = m;
    }
  }

  private PsiBuilder.Marker unary() {
    // The operand is parsed by unary(), not expression(), so `-a + b` becomes `(-a) + b`.
    if (at(NOT) || at(MINUS)) {
      PsiBuilder.Marker m = mark();
      adv();
      if (unary() == null) b.error("Expression expected");
      m.done(EXPRESSION_UNARY);
      return m;
    }
    PsiBuilder.Marker left = primary();
    // Method calls chain left to right, as in `$a.map |$x| { $x }.join(',')`, each wrapping the
    // previous node.
    while (left != null && at(DOT)) {
      PsiBuilder.Marker m = left.precede();
      adv();
      if (at(NAME)) nameWrapper();
      else b.error("Function name expected");
      if (consume(LPAREN)) expressionList(RPAREN);
      if (at(PIPE)) lambda();
      m.done(EXPRESSION_CALL);
      left = m;
    }
    return left;
  }

  private PsiBuilder.Marker primary() {
    PsiBuilder.Marker m = mark();
    // A '{' in value position is a hash literal, such as `{ 'a' => 1 }`.
    if (consume(LBRACE)) {
      if (!at(RBRACE) && hashPair()) {
        while (consume(COMMA) && !at(RBRACE) && hashPair()) ;
      }
      skipTo(RBRACE);
      expect(RBRACE, "}");
      m.done(HASH_VALUE);
      return m;
    }
    if (consume(LPAREN)) {
      expressionOrError();
      expect(RPAREN, ")");
      m.done(EXPRESSION_PAREN);
      return m;
    }
    // Opened before the item, so SELECTOR wraps the control value and RVALUE wraps the selector.
    PsiBuilder.Marker selector = mark();
    IElementType kind = item(RV);
    if (kind == null) {
      selector.drop();
      m.drop();
      return null;
    }
    // `$os ? { 'a' => 1, default => 2 }` builds a selector only when the control kind is in
    // SEL_CTRL.
    if (SEL_CTRL.contains(kind) && consume(QMARK)) {
      selectorValues();
      selector.done(SELECTOR);
    }
    else selector.drop();
    m.done(RVALUE);
    return m;
  }

  private boolean hashPair() {
    PsiBuilder.Marker m = mark();
    if (item(KEY) == null) {
      m.drop();
      b.error("Hash key expected");
      return false;
    }
    expect(FARROW, "=>");
    expressionOrError();
    m.done(HASH_PAIR);
    return true;
  }

  private void selectorValues() {
    // Without braces a single `key => value` follows the '?'.
    if (!at(LBRACE)) {
      selectValue();
      return;
    }
    PsiBuilder.Marker m = mark();
    adv();
    if (!at(RBRACE) && selectValue()) {
      while (consume(COMMA) && !at(RBRACE) && selectValue()) ;
    }
    skipTo(RBRACE);
    expect(RBRACE, "}");
    m.done(SELECTOR_VALUES_BODY);
  }

  // pinned on the key: `{ fo<caret> }` still gives SELECT_VALUE(NAME_WRAPPER)
  private boolean selectValue() {
    PsiBuilder.Marker m = mark();
    if (item(KEY) == null) {
      m.drop();
      b.error("Selector value expected");
      return false;
    }
    expect(FARROW, "=>");
    expressionOrError();
    m.done(SELECT_VALUE);
    return true;
  }

  /**
   * Parses one value item without an RVALUE wrapper and returns the node (or literal token) type made,
   * or null when nothing starts here.
   */
  private IElementType item(int context) {
    IElementType t = tt();
    PsiBuilder.Marker m = mark();
    IElementType kind;
    // Contexts differ: KEY forbids a leading array, TITLE forbids calls and regexes and makes
    // capitalised names class refs, and only RV admits resource references and heredocs.
    if (t == VARIABLE || t == DOLLAR) {
      varWrapper();
      kind = VAR_WRAPPER;
    }
    else if (STRINGS.contains(t)) {
      quoted();
      kind = QUOTED_TEXT;
    }
    else if (t == LBRACK && context != KEY) {
      PsiBuilder.Marker a = mark();
      adv();
      expressionList(RBRACK);
      a.done(ARRAY);
      kind = ARRAY;
    }
    else {
      m.drop();
      if (t == NAME) {
        // `foo(1)` is a call except in a title; in RV an index may follow, as in `foo(1)[0]`.
        if (context != TITLE && la(1) == LPAREN) {
          PsiBuilder.Marker f = mark();
          functionRValue();
          // an indexed call result: foo(1)[0]
          if (context == RV && at(LBRACK)) return index(f, FUNCTION_R_VALUE, context);
          f.drop();
          return FUNCTION_R_VALUE;
        }
        // `file['x']` is a resource reference only in RV; elsewhere the name becomes a plain
        // NAME_WRAPPER.
        if (context == RV && la(1) == LBRACK) {
          resourceReference();
          return RESOURCE_REFERENCE;
        }
        nameWrapper();
        return NAME_WRAPPER;
      }
      if (t == CAPITALIZED_NAME) {
        if (context == TITLE) {
          classRef();
          return CLASS_REF;
        }
        dataType();
        return DATA_TYPE;
      }
      if (t == REGEX && context != TITLE) {
        regexp();
        return REGEXP;
      }
      if (LITERALS.contains(t)) {
        adv();
        // The literal's own token type is returned, with no wrapper node.
        return t;
      }
      if (t == AT && context == RV && la(1) == LPAREN) {
        heredoc();
        return HEREDOC_EXPRESSION;
      }
      return null;
    }
    // Only variables, strings and arrays keep marker m here, so only they can be indexed at this
    // point.
    if (!at(LBRACK)) {
      m.drop();
      return kind;
    }
    return index(m, kind, context);
  }

  private IElementType index(PsiBuilder.Marker m, IElementType kind, int context) {
    // indexed access: HASH_ARRAY_ACCESS (one index, as key or selector control) or HASH_ARRAY_ACCESSES
    boolean single = kind != ARRAY && kind != FUNCTION_R_VALUE;
    int count = 0;
    while (consume(LBRACK)) {
      expressionOrError();
      if (consume(COMMA)) {
        single = false;
        expressionOrError();
      }
      expect(RBRACK, "]");
      count++;
    }
    // `$h['a'] ? {` (one index, then '?') gives HASH_ARRAY_ACCESS so a selector can follow.
    // `$a[0][1]` or `$a[1, 2]` gives HASH_ARRAY_ACCESSES, and KEY context always gives the single
    // form.
    kind = context == KEY || single && count == 1 && at(QMARK) ? HASH_ARRAY_ACCESS : HASH_ARRAY_ACCESSES;
    m.done(kind);
    return kind;
  }

  private void functionRValue() {
    PsiBuilder.Marker m = mark();
    nameWrapper();
    // Callers ensure the name is followed by '('.
    adv(); // '('
    expressionList(RPAREN);
    if (at(PIPE)) lambda();
    m.done(FUNCTION_R_VALUE);
  }

  private void lambda() {
    PsiBuilder.Marker m = mark();
    PsiBuilder.Marker vars = mark();
    adv();
    // Lambda parameters use the same rules as class parameters, up to the closing '|', as in
    // `|String $k, $v|`.
    arguments(PIPE);
    expect(PIPE, "|");
    vars.done(BLOCK_VARIABLES);
    block();
    m.done(ANONYMOUS_BLOCK);
  }

  private void quoted() {
    PsiBuilder.Marker m = mark();
    if (consume(DOUBLE_QUOTED_STRING_START)) {
      // Fragments are read until the end token. Any other token stops the loop with an error, so
      // an unterminated string cannot run on.
      while (!consume(DOUBLE_QUOTED_STRING_END)) {
        if (at(VARIABLE)) varWrapper();
        else if (consume(VAR_INTERPOLATION_START)) {
          expressionOrError();
          skipTo(VAR_INTERPOLATION_END);
          expect(VAR_INTERPOLATION_END, "}");
        }
        else if (!consume(DOUBLE_QUOTED_STRING_MIDDLE)) {
          b.error("Unterminated string");
          break;
        }
      }
    }
    else adv();
    m.done(QUOTED_TEXT);
  }

  private void heredoc() {
    PsiBuilder.Marker m = mark();
    // Consumes '@' and '(' of an opener like `@(END)`.
    adv();
    adv();
    expect(HEREDOC_END_TAG, "end tag");
    consume(HEREDOC_SYNTAX);
    consume(HEREDOC_ESCAPES);
    // The body is read through b.getTokenType() because tt() would skip these tokens.
    if (at(RPAREN)) {
      adv();
      // the body lines directly following the opener belong to it
      while (b.getTokenType() == HEREDOC_BODY) adv();
      if (b.getTokenType() == HEREDOC_ENDING) adv();
    }
    else b.error("')' expected");
    m.done(HEREDOC_EXPRESSION);
  }

  private void dataType() {
    PsiBuilder.Marker m = mark();
    classRef();
    while (consume(LBRACK)) referenceInstances();
    m.done(DATA_TYPE);
  }

  private void resourceReference() {
    PsiBuilder.Marker m = mark();
    nameWrapper();
    while (consume(LBRACK)) referenceInstances();
    m.done(RESOURCE_REFERENCE);
  }

  // RESOURCE_REFERENCE_INSTANCE wraps exactly one expression; brackets and commas stay outside
  private void referenceInstances() {
    // Empty brackets, as in `Foo[]`, make no instance node.
    while (!at(RBRACK)) {
      PsiBuilder.Marker m = mark();
      if (expression(0) == null) {
        m.drop();
        b.error("Expression expected");
        break;
      }
      m.done(RESOURCE_REFERENCE_INSTANCE);
      if (!consume(COMMA)) break;
    }
    skipTo(RBRACK);
    expect(RBRACK, "]");
  }

  private void nameWrapper() {
    wrap(NAME_WRAPPER);
  }

  private void varWrapper() {
    wrap(VAR_WRAPPER);
  }

  private void classRef() {
    wrap(CLASS_REF);
  }

  private void regexp() {
    wrap(REGEXP);
  }

  /**
   * Each wrapper node holds exactly one token.
   */
  private void wrap(IElementType type) {
    PsiBuilder.Marker m = mark();
    adv();
    m.done(type);
  }
}
