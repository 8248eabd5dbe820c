/*
 * Declares a node with nine kinds of children, each exposed as a separate non-null list: case
 * statements, collections, data types, hash-array accesses, quoted texts, resources, resource
 * references, selectors and variable wrappers.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetRelationship extends PuppetPsiCompositeElement {

  @NotNull
  List<PuppetCaseStatement> getCaseStatementList();

  @NotNull
  List<PuppetCollection> getCollectionList();

  @NotNull
  List<PuppetDataType> getDataTypeList();

  @NotNull
  List<PuppetHashArrayAccesses> getHashArrayAccessesList();

  @NotNull
  List<PuppetQuotedText> getQuotedTextList();

  @NotNull
  List<PuppetResource> getResourceList();

  @NotNull
  List<PuppetResourceReference> getResourceReferenceList();

  @NotNull
  List<PuppetSelector> getSelectorList();

  @NotNull
  List<PuppetVarWrapper> getVarWrapperList();

}
