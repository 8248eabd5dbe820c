/*
 * Represents one instance inside a Puppet resource declaration: the first child holds the title,
 * and the parent RESOURCE node holds the type. Name and type are read from the stub when one
 * exists and from the tree otherwise, so callers get the same values either way. Renaming goes
 * through the title holder only when it is one of the supported kinds. The presentation shows the
 * title, prefixed by the type's last segment when this is the declaration's only instance, with
 * the type's leading path as location. getPresentableNameFromIdentifier turns any title form,
 * arrays included, into display text.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.ide.PuppetItemPresentation;
import com.intellij.lang.puppet.psi.PuppetArray;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElementBase;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetResourceInstanceStub;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.util.Couple;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Function;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;

import icons.PuppetIcons;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PuppetResourceInstanceElement extends PuppetStubBasedPsiElementBase<PuppetResourceInstanceStub>
  implements PuppetNameIdentifierOwner {

  /**
   * Title holder kinds that count as a real name identifier. Other kinds, such as an array, are
   * used only for display.
   */
  private static final TokenSet SUPPORTED_NAME_HOLDERS = TokenSet.create(new IElementType[]{
    PuppetTokenTypes.VAR_WRAPPER,
    PuppetTokenTypes.NAME_WRAPPER,
    PuppetTokenTypes.CLASS_REF,
    PuppetTokenTypes.QUOTED_TEXT});

  public PuppetResourceInstanceElement(@NotNull PuppetResourceInstanceStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public PuppetResourceInstanceElement(@NotNull ASTNode node) {
    super(node);
  }

  @Nullable
  @Override
  public PsiElement getNameIdentifier() {
    return getNameIdentifier(true);
  }

  @Nullable
  public PsiElement getNameIdentifier(boolean onlySupported) {
    final PsiElement nameHolder = getFirstChild();
    assert nameHolder != null : "pinned further";

    PsiElement result = nameHolder.getFirstChild();
    // With onlySupported false, any first grandchild is returned, which lets the presentation show
    // titles that cannot be renamed.
    if (result != null && (!onlySupported || SUPPORTED_NAME_HOLDERS.contains(result.getNode().getElementType()))) {
      return result;
    }

    return null;
  }

  @Nullable
  @Override
  public String getName() {
    PuppetResourceInstanceStub stub = getStub();
    if (stub != null) {
      return stub.getName();
    }

    final PsiElement nameIdentifier = getNameIdentifier();
    if (nameIdentifier == null) {
      return null;
    }

    // A variable keeps its raw text. Every other supported holder is cast to
    // PuppetNameIdentifierOwner, so each supported kind except a variable must implement it.
    if (nameIdentifier instanceof PuppetVariable) {
      return nameIdentifier.getText();
    }

    return ((PuppetNameIdentifierOwner)nameIdentifier).getName();
  }

  @Nullable
  public String getType() {
    PuppetResourceInstanceStub stub = getStub();
    if (stub != null) {
      return stub.getType();
    }

    final PsiElement typeHolder = getTypeHolder();
    // A plain leaf type yields its text and a qualified type yields its full qualified name;
    // anything else gives null, which the presentation guards against.
    if (typeHolder instanceof LeafPsiElement) {
      return typeHolder.getText();
    }

    if (typeHolder instanceof PuppetQualifiedNamedElement) {
      return ((PuppetQualifiedNamedElement)typeHolder).getName();
    }

    return null;
  }


  @NotNull
  public PsiElement getTypeHolder() {
    final PsiElement parent = getParent();

    // Instances are expected only under a RESOURCE node, and any other parent fails loudly instead
    // of yielding a wrong type.
    if (!PuppetTokenTypes.RESOURCE.equals(parent.getNode().getElementType())) {
      throw new AssertionError("strange parent for resource instance!");
    }

    final PsiElement classNameElement = parent.getFirstChild();
    assert classNameElement != null : "resource type was before pin marker";

    // The type holder is the first child of the parent's first child, reached the same way
    // getNameIdentifier reaches the title.
    final PsiElement firstChild = classNameElement.getFirstChild();
    assert firstChild != null;

    return firstChild;
  }

  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    // Returns null and leaves the tree unchanged when the title is absent or is not a supported
    // kind.
    final PsiElement nameIdentifier = getNameIdentifier();
    if (nameIdentifier == null) {
      return null;
    }

    if (!SUPPORTED_NAME_HOLDERS.contains(nameIdentifier.getNode().getElementType())) {
      return null;
    }

    return ((PuppetNameIdentifierOwner)nameIdentifier).setName(name);
  }

  private boolean shouldShowType() {
    // True only when no other instance precedes or follows this one under the same parent. A lone
    // instance shows as "file: /etc/hosts", while instances sharing one declaration show only
    // their titles.
    return PsiTreeUtil.getNextSiblingOfType(this, PuppetResourceInstanceElement.class) == null &&
           PsiTreeUtil.getPrevSiblingOfType(this, PuppetResourceInstanceElement.class) == null;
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
        if (!isValid()) {
          return null;
        }

        final Couple<String> typeAndLocation = getTypeAndLocation();

        // The unfiltered identifier is used here so that titles such as arrays, which cannot be
        // renamed, still get display text.
        final PsiElement nameIdentifier = getNameIdentifier(false);
        final String name = getPresentableNameFromIdentifier(nameIdentifier);

        return (shouldShowType() ? typeAndLocation.first + ": " : "") + name;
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
        final PsiElement typeHolder = getTypeHolder();
        String type = getType();
        String location = null;
        // type is null when no stub supplies it and the holder is neither a leaf nor qualified;
        // the guard keeps substring from running on null, and the location then stays null.
        if (type != null && typeHolder instanceof PuppetQualifiedNamedElement) {
          PuppetQualifiedNamedElement qualifiedTypeHolder = (PuppetQualifiedNamedElement)typeHolder;
          List<TextRange> ranges = qualifiedTypeHolder.getQualifiedPartRanges();
          if (ranges.size() > 1) {
            TextRange lastRange = ranges.get(ranges.size() - 1);
            // The location is cut before type is overwritten because both ranges index into the
            // full qualified type.
            location = qualifiedTypeHolder.getQualifiedPathBeforeRange(lastRange).substring(type);
            type = lastRange.substring(type);
          }
        }
        return new Couple<String>(type, location);
      }
    };
  }

  /**
   * Works recursively: a variable keeps its raw text, a named holder gives its name, and an array
   * joins each element's display text, so an array whose elements display as a and b becomes "[a,
   * b]". Any other element shows its text, and null yields "default".
   */
  public static String getPresentableNameFromIdentifier(PsiElement nameIdentifier) {
    if (nameIdentifier instanceof PuppetVariable) {
      return nameIdentifier.getText();
    }
    else if (nameIdentifier instanceof PuppetNameIdentifierOwner) {
      return ((PuppetNameIdentifierOwner)nameIdentifier).getName();
    }
    else if (nameIdentifier instanceof PuppetArray) {
      final List<PuppetExpression> expressionList = ((PuppetArray)nameIdentifier).getExpressionList();
      final List<String> nameList = ContainerUtil.map(expressionList, new Function<PuppetExpression, String>() {
        @Override
        public String fun(PuppetExpression expression) {
          return getPresentableNameFromIdentifier(expression);
        }
      });
      return "[" + StringUtil.join(nameList, ", ") + "]";
    }
    else if (nameIdentifier != null) {
      return nameIdentifier.getText();
    }

    return "default";
  }
}
