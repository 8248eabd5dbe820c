/*
 * Represents a Puppet resource declaration whose first child names the resource type, and builds
 * the presentation shown for it. Naming and renaming both delegate to that first child when it can
 * name itself. The presentation splits a qualified type into its last segment, shown as the text,
 * and the path before it, shown as the location. It adds a suffix that depends on whether any
 * resource instance children exist.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.ide.PuppetItemPresentation;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElementBase;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceStub;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.util.Couple;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.util.IncorrectOperationException;

import icons.PuppetIcons;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetResourceElement extends PuppetStubBasedPsiElementBase<PuppetResourceStub> implements PuppetNameIdentifierOwner {
  public PuppetResourceElement(@NotNull PuppetResourceStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public PuppetResourceElement(@NotNull ASTNode node) {
    super(node);
  }

  @NotNull
  @Override
  public PsiElement getNameIdentifier() {
    PsiElement firstChild = getFirstChild();
    // The parser is expected to always produce the type child first, and the assertion backs the
    // non-null contract of this method.
    assert firstChild != null;
    return firstChild;
  }

  @NotNull
  @Override
  public String getName() {
    final PsiElement nameIdentifier = getNameIdentifier();
    if (nameIdentifier instanceof PuppetNameIdentifierOwner) {
      // A null name from the delegate becomes an empty string so that getName keeps its non-null
      // contract.
      return StringUtil.notNullize(((PuppetNameIdentifierOwner)nameIdentifier).getName());
    }
    else {
      return nameIdentifier.getText();
    }
  }

  @Nullable
  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    final PsiElement nameIdentifier = getNameIdentifier();

    if (nameIdentifier instanceof PuppetNameIdentifierOwner) {
      return ((PuppetNameIdentifierOwner)nameIdentifier).setName(name);
    }

    // Null means the type child cannot be renamed, and the tree is left unchanged.
    return null;
  }

  private boolean hasInstances() {
    // True when at least one instance child exists, which switches the text from a form like
    // "vhost: default" to "vhost (multiple instances)".
    return findChildByType(PuppetTokenTypes.RESOURCE_INSTANCE) != null;
  }

  @Override
  public ItemPresentation getPresentation() {
    return new PuppetItemPresentation(this) {
      @Nullable
      @Override
      public Icon getIcon(boolean b) {
        return PuppetIcons.ResourceInstance;
      }

      @Nullable
      @Override
      public String getPresentableText() {
        // A presentation can be queried after its element is invalidated, and returning null keeps
        // it from reading a stale tree.
        if (!isValid()) {
          return null;
        }

        final Couple<String> typeAndLocation = getTypeAndLocation();

        return typeAndLocation.first + (hasInstances() ? " (multiple instances)" : ": default");
      }

      @Nullable
      @Override
      public String getLocationString() {
        if (!isValid()) {
          return null;
        }

        return getTypeAndLocation().second;
      }

      private Couple<String> getTypeAndLocation() {
        // The name identifier is the CLASSNAME node; the qualified name is its first child
        final PsiElement typeHolder = getNameIdentifier().getFirstChild();
        String type = getName();
        String location = null;
        if (typeHolder instanceof PuppetQualifiedNamedElement) {
          PuppetQualifiedNamedElement qualifiedTypeHolder = (PuppetQualifiedNamedElement)typeHolder;
          List<TextRange> ranges = qualifiedTypeHolder.getQualifiedPartRanges();
          // With a single part there is no path, so the location stays null and the type is the
          // whole name. For "apache::vhost" with two part ranges, the text becomes "vhost" and the
          // location is the path the holder reports before that range.
          if (ranges.size() > 1) {
            TextRange lastRange = ranges.get(ranges.size() - 1);
            // The location is cut before type is reassigned because both ranges index into the
            // full qualified name; swapping the two lines would apply the path range to the
            // already shortened segment.
            location = qualifiedTypeHolder.getQualifiedPathBeforeRange(lastRange).substring(type);
            type = lastRange.substring(type);
          }
        }
        return new Couple<String>(type, location);
      }
    };
  }
}
