/*
 * Base for stub-capable node definitions, which act as scope holders and name owners. The name
 * comes from the host names list child: getName joins each hostname's text, while setName always
 * throws, so these elements cannot be renamed. getPresentation supplies a fixed icon for display.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.ide.PuppetItemPresentation;
import com.intellij.lang.puppet.psi.PuppetHostname;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.PuppetScopeHolder;
import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElementBase;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetNodeStub;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import icons.PuppetIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A node definition: a scope named by its host names (joined with ", "); not renamable.
 */
public abstract class PuppetNode extends PuppetStubBasedPsiElementBase<PuppetNodeStub>
  implements PuppetScopeHolder<PuppetNodeStub>, PuppetNameIdentifierOwner {
  public PuppetNode(@NotNull ASTNode node) {
    super(node);
  }

  public PuppetNode(@NotNull PuppetNodeStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  @Nullable
  @Override
  public PsiElement getNameIdentifier() {
    // Finds the child by token type rather than by PSI class. Returns null when the node has no
    // host names list.
    return findChildByType(PuppetTokenTypes.HOST_NAMES_LIST);
  }

  @Nullable
  @Override
  public String getName() {
    PsiElement names = getNameIdentifier();
    // A missing list gives null, which differs from the empty string returned for a list that
    // holds no hostnames.
    if (names == null) return null;
    StringBuilder sb = new StringBuilder();
    for (PuppetHostname hostname : PsiTreeUtil.getChildrenOfTypeAsList(names, PuppetHostname.class)) {
      // Puts the separator only between entries, so hostnames web1 and web2 give "web1, web2".
      // getText keeps each hostname's source text, including any quotes.
      sb.append(sb.length() > 0 ? ", " : "").append(hostname.getText());
    }
    return sb.toString();
  }

  @Override
  public PsiElement setName(@NotNull String name) throws IncorrectOperationException {
    // Always throws, so a rename cannot change a node's host names through this element.
    throw new IncorrectOperationException("node names are not renamed");
  }

  @Override
  public ItemPresentation getPresentation() {
    // An anonymous subclass replaces only the icon and keeps the rest of PuppetItemPresentation's
    // behaviour.
    return new PuppetItemPresentation(this) {
      @Nullable
      @Override
      public Icon getIcon(boolean b) {
        // Returns the same icon whatever the flag's value.
        return PuppetIcons.ResourceInstance;
      }
    };
  }
}
