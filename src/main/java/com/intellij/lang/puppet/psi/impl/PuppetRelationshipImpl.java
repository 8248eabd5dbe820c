/*
 * Relationship node that exposes its operands by kind. Each getter returns the direct children of
 * one PSI type, in document order, as a possibly empty list. Visitors reach the node through
 * visitRelationship.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.*;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetRelationshipImpl extends PuppetPsiCompositeElementImpl implements PuppetRelationship {
  public PuppetRelationshipImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PuppetVisitor visitor) {
    visitor.visitRelationship(this);
  }

  @Override
  @NotNull
  public List<PuppetCaseStatement> getCaseStatementList() {
    // Each getter scans the direct children again on every call, and operands nested inside a
    // child are not included.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetCaseStatement.class);
  }

  @Override
  @NotNull
  public List<PuppetCollection> getCollectionList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetCollection.class);
  }

  @Override
  @NotNull
  public List<PuppetDataType> getDataTypeList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetDataType.class);
  }

  @Override
  @NotNull
  public List<PuppetHashArrayAccesses> getHashArrayAccessesList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetHashArrayAccesses.class);
  }

  @Override
  @NotNull
  public List<PuppetQuotedText> getQuotedTextList() {
    // Quoted operands are PuppetQuotedText, which also act as named elements through
    // PuppetQuotedString.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetQuotedText.class);
  }

  @Override
  @NotNull
  public List<PuppetResource> getResourceList() {
    // Resource declarations and resource references are separate PSI types here. A relationship
    // between two references therefore fills getResourceReferenceList, not this list.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetResource.class);
  }

  @Override
  @NotNull
  public List<PuppetResourceReference> getResourceReferenceList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetResourceReference.class);
  }

  @Override
  @NotNull
  public List<PuppetSelector> getSelectorList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetSelector.class);
  }

  @Override
  @NotNull
  public List<PuppetVarWrapper> getVarWrapperList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetVarWrapper.class);
  }
}
