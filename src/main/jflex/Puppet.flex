package com.intellij.lang.puppet.lexer;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lexer.FlexLexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import static com.intellij.lang.puppet.PuppetTokenTypes.*;

%%

%public
%class PuppetFlexLexer
%implements FlexLexer
%unicode
%char
%function advance
%type IElementType
%eofval{
  return null;
%eofval}

%{
  // Tokens after which a `/` is a division rather than the start of a regex.
  private static final TokenSet VALUE_END = TokenSet.create(NAME, CAPITALIZED_NAME, VARIABLE, DOLLAR, INTEGER_LITERAL_WITHOUTQ,
    FLOAT_LITERAL, SINGLE_QUOTED_STRING, DOUBLE_QUOTED_STRING, DOUBLE_QUOTED_STRING_END, RPAREN, RBRACK, TRUE, FALSE, UNDEF);

  private boolean myPuppet4 = true;
  private int myStart;
  // brace depth of each open `${ ... }` interpolation, innermost last
  private int[] myDepths = new int[8];
  private int mySp;
  private String myTag;
  private String myPendingTag;
  private int myReturnState;

  public PuppetFlexLexer(Project project) {
    this((java.io.Reader) null);
    myPuppet4 = PuppetLanguage.getVersion(project) == PuppetLanguage.Version.PUPPET_4;
  }

  public void reset(CharSequence buffer, int start, int end, int initialState) {
    myStart = start;
    mySp = 0;
    myTag = null;
    myPendingTag = null;
    yyreset(new java.io.StringReader(buffer.subSequence(start, end).toString()));
    yybegin(initialState);
  }

  public int getTokenStart() {
    return myStart + (int) yychar;
  }

  public int getTokenEnd() {
    return getTokenStart() + yylength();
  }

  // Returns a significant token and picks the state that decides regex vs division next.
  private IElementType t(IElementType type) {
    // the host names of a node stay in NODE_HEAD up to its body
    if (yystate() == NODE_HEAD && type != LBRACE && type != SEMIC && type != RBRACE) return type;
    boolean value = VALUE_END.contains(type);
    yybegin(mySp > 0 ? (value ? INTERP_AV : INTERP) : (value ? AFTER_VALUE : YYINITIAL));
    return type;
  }

  private void push() {
    if (mySp == myDepths.length) myDepths = java.util.Arrays.copyOf(myDepths, mySp * 2);
    myDepths[mySp++] = 0;
  }

  private boolean isHeredocEnd(String line) {
    String s = line.trim();
    if (s.startsWith("|")) s = s.substring(1).trim();
    if (s.startsWith("-")) s = s.substring(1).trim();
    return s.equals(myTag);
  }
%}

WS=[ \t\f]+
NL=\r\n|\r|\n
NC=[a-zA-Z0-9_]
VARNAME=(::)?({NC}+::)*{NC}+
VARIABLE=\${VARNAME}
NAME_PART=[a-z0-9_]({NC}|-{NC})*
NAME=(::)?{NAME_PART}(::{NAME_PART})*
CAP_NAME=(::)?[A-Z]{NC}*(::[a-zA-Z]{NC}*)*
INTEGER=0[xX][0-9a-fA-F]+|[0-9]+
FLOAT=[0-9]+\.[0-9]+([eE][-+]?[0-9]+)?|[0-9]+[eE][-+]?[0-9]+
SQ_STRING='([^'\\]|\\[^])*'?
DQ_LIT=[^\"\\$]|\\[^]|\$+([^\"\\${a-zA-Z0-9_:]|\\[^]|":"[^:\"\\$])
INTERP_AHEAD="${"|\${NC}|"$::"
REGEX=\/([^/\\\r\n]|\\[^\r\n])*\/
HEREDOC_OPEN="("[^)\r\n]+")"
HOST_NAME=[a-zA-Z0-9_][a-zA-Z0-9_-]*(\.[a-zA-Z0-9_-]+)+

%state AFTER_VALUE, INTERP, INTERP_AV, NODE_HEAD
%xstate DQ, HEREDOC_HEAD, HEREDOC

%%

<HEREDOC> {
  [^\r\n]+                { if (isHeredocEnd(yytext())) { myTag = null; yybegin(myReturnState); return HEREDOC_ENDING; }
                            return HEREDOC_BODY; }
  {NL}                    { return HEREDOC_BODY; }
}

<HEREDOC_HEAD> {
  "("                     { return LPAREN; }
  \"[^\"\r\n)]*\"         { myPendingTag = yytext().toString(); myPendingTag = myPendingTag.substring(1, myPendingTag.length() - 1).trim();
                            return HEREDOC_END_TAG; }
  [^:/()\"\r\n]+          { myPendingTag = yytext().toString().trim(); return HEREDOC_END_TAG; }
  ":"[^/)\r\n]*           { return HEREDOC_SYNTAX; }
  "/"[^)\r\n]*            { return HEREDOC_ESCAPES; }
  ")"                     { return t(RPAREN); }
  [^]                     { yybegin(YYINITIAL); return ANY_CHAR; }
}

<DQ> {
  {DQ_LIT}* \$* \"        { return t(DOUBLE_QUOTED_STRING_END); }
  ({DQ_LIT}+ \$* | \$+) / {INTERP_AHEAD} { return DOUBLE_QUOTED_STRING_MIDDLE; }
  {VARIABLE}              { return VARIABLE; }
  "${" {VARNAME} "}"      { return VARIABLE; }
  "${"                    { push(); yybegin(INTERP); return VAR_INTERPOLATION_START; }
  {DQ_LIT}+ \$* | \$+      { return DOUBLE_QUOTED_STRING_MIDDLE; }
  [^]                     { return ANY_CHAR; }
}

<YYINITIAL, INTERP, NODE_HEAD> {REGEX} { return t(REGEX); }
<NODE_HEAD> {HOST_NAME}   { return t(NAME); }

{NL}                      { if (myPendingTag != null) { myTag = myPendingTag; myPendingTag = null; myReturnState = yystate(); yybegin(HEREDOC); }
                            return TokenType.WHITE_SPACE; }
{WS}                      { return TokenType.WHITE_SPACE; }
"#"[^\r\n]*               { return COMMENT; }
"/*" ~"*/"                { return COMMENT; }

\" {DQ_LIT}* \$* \"       { return t(DOUBLE_QUOTED_STRING); }
\" {DQ_LIT}* \$* / {INTERP_AHEAD} { yybegin(DQ); return DOUBLE_QUOTED_STRING_START; }
\" {DQ_LIT}* \$*          { return t(DOUBLE_QUOTED_STRING); }
{SQ_STRING}               { return t(SINGLE_QUOTED_STRING); }

"and"                     { return t(AND); }
"or"                      { return t(OR); }
"in"                      { return t(IN); }
"case"                    { return t(CASE); }
"class"                   { return t(CLASS); }
"default"                 { return t(DEFAULT); }
"define"                  { return t(DEFINE); }
"else"                    { return t(ELSE); }
"elsif"                   { return t(ELSIF); }
"if"                      { return t(IF); }
"import"                  { return t(IMPORT); }
"inherits"                { return t(INHERITS); }
"node"                    { yybegin(NODE_HEAD); return NODE; }
"unless"                  { return t(UNLESS); }
"true"                    { return t(TRUE); }
"false"                   { return t(FALSE); }
"undef"                   { return t(UNDEF); }

{INTEGER}                 { return t(INTEGER_LITERAL_WITHOUTQ); }
{FLOAT}                   { return t(FLOAT_LITERAL); }
{NAME}                    { return t(NAME); }
{CAP_NAME}                { return t(CAPITALIZED_NAME); }
{VARIABLE}                { return t(VARIABLE); }
"$"                       { return t(DOLLAR); }
"::"                      { return t(NAMESPACE_SEPARATOR); }

"@" / {HEREDOC_OPEN}      { if (myPuppet4) { yybegin(HEREDOC_HEAD); return AT; } return t(AT); }
"<<|"                     { return t(LLCOLLECT); }
"|>>"                     { return t(RRCOLLECT); }
"<|"                      { return t(LCOLLECT); }
"|>"                      { return t(RCOLLECT); }
"<<"                      { return t(LSHIFT); }
">>"                      { return t(RSHIFT); }
"<="                      { return t(LESSEQUAL); }
">="                      { return t(GREATEREQUAL); }
"<-"                      { return t(OUT_EDGE); }
"<~"                      { return t(OUT_EDGE_SUB); }
"->"                      { return t(IN_EDGE); }
"~>"                      { return t(IN_EDGE_SUB); }
"=="                      { return t(ISEQUAL); }
"!="                      { return t(NOTEQUAL); }
"=~"                      { return t(MATCH); }
"!~"                      { return t(NOMATCH); }
"=>"                      { return t(FARROW); }
"+>"                      { return t(PARROW); }
"+="                      { return t(APPENDS); }
"@@"                      { return t(ATAT); }
"@"                       { return t(AT); }
"{"                       { if (mySp > 0) myDepths[mySp - 1]++; return t(LBRACE); }
"}"                       { if (mySp > 0) {
                              if (myDepths[mySp - 1] == 0) { mySp--; yybegin(DQ); return VAR_INTERPOLATION_END; }
                              myDepths[mySp - 1]--;
                            }
                            return t(RBRACE); }
"["                       { return t(LBRACK); }
"]"                       { return t(RBRACK); }
"("                       { return t(LPAREN); }
")"                       { return t(RPAREN); }
","                       { return t(COMMA); }
";"                       { return t(SEMIC); }
":"                       { return t(COLON); }
"="                       { return t(EQUALS); }
"+"                       { return t(PLUS); }
"-"                       { return t(MINUS); }
"*"                       { return t(TIMES); }
"/"                       { return t(DIV); }
"%"                       { return t(MODULO); }
"!"                       { return t(NOT); }
"<"                       { return t(LESSTHAN); }
">"                       { return t(GREATERTHAN); }
"?"                       { return t(QMARK); }
"|"                       { return t(PIPE); }
"^"                       { return t(UP); }
"."                       { return t(DOT); }

[^]                       { return t(ANY_CHAR); }
