/*
 * Visitor over the Puppet PSI tree with one hook per node kind. By default each hook forwards to a
 * more general hook, so a subclass can override at whatever level it needs. Most hooks forward
 * straight to visitPsiCompositeElement. The expression kinds, hash values and rvalues go first to
 * visitExpression, which then forwards to visitPsiCompositeElement. That method ends every chain
 * at the platform's visitElement, so a visitor that overrides nothing behaves like a plain
 * PsiElementVisitor. Node classes enter the chain by calling their own hook from accept.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Extending PsiElementVisitor lets this visitor be passed wherever the platform expects a generic
 * element visitor, while the typed hooks are reached through the node classes' accept methods.
 */
public class PuppetVisitor extends PsiElementVisitor {
  /**
   * Default for a non-expression node kind: it has no behaviour of its own and just hops to the
   * shared composite hook. Overriding it intercepts add-param nodes alone, and the override
   * decides whether to call super and keep the chain going.
   */
  public void visitAddParam(@NotNull PuppetAddParam o) {
    visitPsiCompositeElement(o);
  }

  public void visitAnonymousBlock(@NotNull PuppetAnonymousBlock o) {
    visitPsiCompositeElement(o);
  }

  public void visitAppend(@NotNull PuppetAppend o) {
    visitPsiCompositeElement(o);
  }

  public void visitArgument(@NotNull PuppetArgument o) {
    visitPsiCompositeElement(o);
  }

  public void visitArgumentList(@NotNull PuppetArgumentList o) {
    visitPsiCompositeElement(o);
  }

  public void visitArray(@NotNull PuppetArray o) {
    visitPsiCompositeElement(o);
  }

  public void visitAssignment(@NotNull PuppetAssignment o) {
    visitPsiCompositeElement(o);
  }

  public void visitBlockVariables(@NotNull PuppetBlockVariables o) {
    visitPsiCompositeElement(o);
  }

  public void visitCaseOpt(@NotNull PuppetCaseOpt o) {
    visitPsiCompositeElement(o);
  }

  public void visitCaseStatement(@NotNull PuppetCaseStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitCaseValues(@NotNull PuppetCaseValues o) {
    visitPsiCompositeElement(o);
  }

  public void visitClassParent(@NotNull PuppetClassParent o) {
    visitPsiCompositeElement(o);
  }

  public void visitClassRef(@NotNull PuppetClassRef o) {
    visitPsiCompositeElement(o);
  }

  public void visitClassname(@NotNull PuppetClassname o) {
    visitPsiCompositeElement(o);
  }

  public void visitCollExpr(@NotNull PuppetCollExpr o) {
    visitPsiCompositeElement(o);
  }

  public void visitCollectRHand(@NotNull PuppetCollectRHand o) {
    visitPsiCompositeElement(o);
  }

  public void visitCollection(@NotNull PuppetCollection o) {
    visitPsiCompositeElement(o);
  }

  public void visitCollectionStatement(@NotNull PuppetCollectionStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitDataType(@NotNull PuppetDataType o) {
    visitPsiCompositeElement(o);
  }

  public void visitDeclaration(@NotNull PuppetDeclaration o) {
    visitPsiCompositeElement(o);
  }

  public void visitDefinition(@NotNull PuppetDefinition o) {
    visitPsiCompositeElement(o);
  }

  /**
   * Common hook for every expression kind below and for hash values and rvalues. Overriding it
   * alone catches all of them, unless a subclass also overrides a more specific hook and skips
   * super.
   */
  public void visitExpression(@NotNull PuppetExpression o) {
    visitPsiCompositeElement(o);
  }

  /**
   * Expression kinds route here rather than to the composite hook. For an additive expression the
   * chain is visitExpressionAdditive, visitExpression, visitPsiCompositeElement, visitElement.
   */
  public void visitExpressionAdditive(@NotNull PuppetExpressionAdditive o) {
    visitExpression(o);
  }

  public void visitExpressionAssignment(@NotNull PuppetExpressionAssignment o) {
    visitExpression(o);
  }

  public void visitExpressionBinary(@NotNull PuppetExpressionBinary o) {
    visitExpression(o);
  }

  public void visitExpressionCall(@NotNull PuppetExpressionCall o) {
    visitExpression(o);
  }

  public void visitExpressionComp(@NotNull PuppetExpressionComp o) {
    visitExpression(o);
  }

  public void visitExpressionIn(@NotNull PuppetExpressionIn o) {
    visitExpression(o);
  }

  public void visitExpressionMultiplicative(@NotNull PuppetExpressionMultiplicative o) {
    visitExpression(o);
  }

  public void visitExpressionParen(@NotNull PuppetExpressionParen o) {
    visitExpression(o);
  }

  public void visitExpressionRegex(@NotNull PuppetExpressionRegex o) {
    visitExpression(o);
  }

  public void visitExpressionUnary(@NotNull PuppetExpressionUnary o) {
    visitExpression(o);
  }

  /**
   * Function rvalues are not routed through visitExpression, unlike rvalues and the expression
   * kinds, so an expression-level override does not see them.
   */
  public void visitFunctionRValue(@NotNull PuppetFunctionRValue o) {
    visitPsiCompositeElement(o);
  }

  public void visitFunctionStatement(@NotNull PuppetFunctionStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitFunctionStatementNoParen(@NotNull PuppetFunctionStatementNoParen o) {
    visitPsiCompositeElement(o);
  }

  public void visitHashArrayAccess(@NotNull PuppetHashArrayAccess o) {
    visitPsiCompositeElement(o);
  }

  public void visitHashArrayAccesses(@NotNull PuppetHashArrayAccesses o) {
    visitPsiCompositeElement(o);
  }

  public void visitHashPair(@NotNull PuppetHashPair o) {
    visitPsiCompositeElement(o);
  }

  public void visitHashParam(@NotNull PuppetHashParam o) {
    visitPsiCompositeElement(o);
  }

  /**
   * Hash values take the expression route, so a visitExpression override sees them. The call
   * compiles only because the hash-value type is a subtype of PuppetExpression.
   */
  public void visitHashValue(@NotNull PuppetHashValue o) {
    visitExpression(o);
  }

  public void visitHeredocExpression(@NotNull PuppetHeredocExpression o) {
    visitPsiCompositeElement(o);
  }

  public void visitHostClass(@NotNull PuppetHostClass o) {
    visitPsiCompositeElement(o);
  }

  public void visitHostNamesList(@NotNull PuppetHostNamesList o) {
    visitPsiCompositeElement(o);
  }

  public void visitHostname(@NotNull PuppetHostname o) {
    visitPsiCompositeElement(o);
  }

  public void visitIfStatement(@NotNull PuppetIfStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitIfStatementBegin(@NotNull PuppetIfStatementBegin o) {
    visitPsiCompositeElement(o);
  }

  public void visitImportStatement(@NotNull PuppetImportStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitIncludeClassStatement(@NotNull PuppetIncludeClassStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitNameWrapper(@NotNull PuppetNameWrapper o) {
    visitPsiCompositeElement(o);
  }

  public void visitNodeDef(@NotNull PuppetNodeDef o) {
    visitPsiCompositeElement(o);
  }

  public void visitNodeParent(@NotNull PuppetNodeParent o) {
    visitPsiCompositeElement(o);
  }

  public void visitParam(@NotNull PuppetParam o) {
    visitPsiCompositeElement(o);
  }

  public void visitParamName(@NotNull PuppetParamName o) {
    visitPsiCompositeElement(o);
  }

  public void visitQuotedText(@NotNull PuppetQuotedText o) {
    visitPsiCompositeElement(o);
  }

  public void visitRegexp(@NotNull PuppetRegexp o) {
    visitPsiCompositeElement(o);
  }

  public void visitRelationship(@NotNull PuppetRelationship o) {
    visitPsiCompositeElement(o);
  }

  public void visitResource(@NotNull PuppetResource o) {
    visitPsiCompositeElement(o);
  }

  public void visitResourceInstance(@NotNull PuppetResourceInstance o) {
    visitPsiCompositeElement(o);
  }

  public void visitResourceName(@NotNull PuppetResourceName o) {
    visitPsiCompositeElement(o);
  }

  public void visitResourceOverride(@NotNull PuppetResourceOverride o) {
    visitPsiCompositeElement(o);
  }

  public void visitResourceReference(@NotNull PuppetResourceReference o) {
    visitPsiCompositeElement(o);
  }

  public void visitResourceReferenceInstance(@NotNull PuppetResourceReferenceInstance o) {
    visitPsiCompositeElement(o);
  }

  /**
   * Like hash values, rvalues are expression subtypes and reach visitExpression, whereas function
   * rvalues, statements and resources go straight to the composite hook.
   */
  public void visitRvalue(@NotNull PuppetRvalue o) {
    visitExpression(o);
  }

  public void visitSelectValue(@NotNull PuppetSelectValue o) {
    visitPsiCompositeElement(o);
  }

  public void visitSelector(@NotNull PuppetSelector o) {
    visitPsiCompositeElement(o);
  }

  public void visitSelectorValuesBody(@NotNull PuppetSelectorValuesBody o) {
    visitPsiCompositeElement(o);
  }

  /**
   * Statements are not treated as expressions here, so a visitor that wants every statement must
   * override this hook directly.
   */
  public void visitStatement(@NotNull PuppetStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitUnlessStatement(@NotNull PuppetUnlessStatement o) {
    visitPsiCompositeElement(o);
  }

  public void visitVarWrapper(@NotNull PuppetVarWrapper o) {
    visitPsiCompositeElement(o);
  }

  public void visitVirtualResource(@NotNull PuppetVirtualResource o) {
    visitPsiCompositeElement(o);
  }

  /**
   * End of every chain: each hook above arrives here, directly or via visitExpression, and this
   * method hands off to the platform's visitElement. Overriding just this method therefore
   * observes each node routed through the typed hooks.
   */
  public void visitPsiCompositeElement(@NotNull PuppetPsiCompositeElement o) {
    visitElement(o);
  }
}
