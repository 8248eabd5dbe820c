/*
 * PSI node for the value list of a case option, where each value may be a data type, function
 * rvalue, hash or array access, name wrapper, quoted text, regexp or variable wrapper. It keeps
 * one list per kind, each built from the direct children of that class. The lists therefore do not
 * record how the kinds interleave in the source, and a caller that needs the original order must
 * walk the children itself.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetCaseValuesImpl extends PuppetPsiCompositeElementImpl implements PuppetCaseValues {
  public PuppetCaseValuesImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitCaseValues(this);
  }

  @Override
  @NotNull
  public List<PuppetDataType> getDataTypeList() {
    // Empty rather than null when no child of this kind exists, as with every list here.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetDataType.class);
  }

  @Override
  @NotNull
  public List<PuppetFunctionRValue> getFunctionRValueList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetFunctionRValue.class);
  }

  @Override
  @NotNull
  public List<PuppetHashArrayAccess> getHashArrayAccessList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetHashArrayAccess.class);
  }

  @Override
  @NotNull
  public List<PuppetNameWrapper> getNameWrapperList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetNameWrapper.class);
  }

  @Override
  @NotNull
  public List<PuppetQuotedText> getQuotedTextList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetQuotedText.class);
  }

  @Override
  @NotNull
  public List<PuppetRegexp> getRegexpList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetRegexp.class);
  }

  @Override
  @NotNull
  public List<PuppetVarWrapper> getVarWrapperList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetVarWrapper.class);
  }
}
