/*
 * Represents a Puppet variable reference or declaration, written either as `$name` or in
 * interpolated form `${name}`. Name editing works on the text: `getNameRange` strips the sigil and
 * braces, and `createRenamedElement` parses a tiny snippet to build a replacement leaf. The
 * classification methods read the stub when one is loaded and otherwise inspect the parent node
 * type. `isFact` builds on `isDeclaration` and `isParameter`. The presentation uses these results
 * for its location label and icon.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.icons.AllIcons;
import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.ide.PuppetItemPresentation;
import com.intellij.lang.puppet.ide.libraries.PuppetLibraryUtil;
import com.intellij.lang.puppet.psi.PuppetAidedNameIdentifierOwner;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.lang.puppet.psi.stubs.impl.PuppetVariableStub;
import com.intellij.lang.puppet.util.PuppetElementFactory;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract public class PuppetVariable extends PuppetStubBasedQualifiedNamedElement<PuppetVariableStub> implements PuppetAidedNameIdentifierOwner,
                                                                                                                PuppetQualifiedNamedElement {
  public PuppetVariable(@NotNull ASTNode node) {
    // The null check runs only after `super` has already received the node, so it reports the null
    // rather than preventing its use.
    super(node);
    if (node == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "node", "com/intellij/lang/puppet/psi/impl/PuppetVariable", "<init>"));
    }
  }

  public PuppetVariable(@NotNull PuppetVariableStub stub, @NotNull IStubElementType nodeType) {
    // Stub-backed construction, used when the element is built from index data without a parsed
    // tree.
    super(stub, nodeType);
    if (stub == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "stub", "com/intellij/lang/puppet/psi/impl/PuppetVariable", "<init>"));
    }
    if (nodeType == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "nodeType", "com/intellij/lang/puppet/psi/impl/PuppetVariable", "<init>"));
    }
  }

  @Override
  @NotNull
  public TextRange getNameRange() {
    final String text = getText();
    // Example: interpolated `${foo}` has length 6, giving range 2..5, which is `foo`; plain `$foo`
    // has length 4, giving range 1..4, also `foo`.
    return isInterpolated() ? new TextRange(2, text.length() - 1) : new TextRange(1, text.length());
  }

  @Override
  @NotNull
  public PuppetNameIdentifierOwner createRenamedElement(final String newName) {
    // The parser needs a valid context: the interpolated form sits inside a double-quoted string,
    // and the plain form becomes an assignment. `indexOf("$")` locates the new variable, for
    // example offset 6 in `node "${x}"` and offset 0 in `$x=0`.
    final String text = isInterpolated() ? "node \"${" + newName + "}\"" : "$" + newName + "=0";
    return (PuppetNameIdentifierOwner)PuppetElementFactory.createLeafElement(getProject(), text, text.indexOf("$"));
  }

  private boolean isInterpolated() {
    // The length test keeps `charAt(1)` in range and rejects `$a`. Only the second character is
    // examined; the closing brace is not checked.
    return getTextLength() > 2 && getText().charAt(1) == '{';
  }

  public boolean isDeclaration() {
    // The stub already records this flag, so it is preferred over loading the AST to read the
    // parent.
    final PuppetVariableStub stub = getStub();
    if (stub != null) {
      return stub.isDeclaration();
    }
    final PsiElement parent = getParent();
    final IElementType type = parent == null ? null : parent.getNode().getElementType();

    // A variable counts as declared when its parent is an argument, an assignment or an expression
    // assignment. Since `ARGUMENT` is also the parameter test, every parameter is a declaration
    // too.
    return PuppetTokenTypes.ARGUMENT.equals(type) || PuppetTokenTypes.ASSIGNMENT.equals(type) || PuppetTokenTypes.EXPRESSION_ASSIGNMENT.equals(type);
  }

  public boolean isParameter() {
    final PuppetVariableStub stub = getStub();
    if (stub != null) {
      return stub.isParameter();
    }
    final PsiElement parent = getParent();
    final IElementType type = parent == null ? null : parent.getNode().getElementType();

    return PuppetTokenTypes.ARGUMENT.equals(type);
  }

  public boolean isMetaparameter() {
    PuppetResourceDefinition resource = PsiTreeUtil.getStubOrPsiParentOfType(this, PuppetResourceDefinition.class);
    // Uses the nearest enclosing resource definition, whether stub or PSI, and matches its name
    // against the fixed marker `stub__metaparams__`.
    return resource != null && "stub__metaparams__".equals(resource.getName());
  }

  public boolean isFact() {
    // Facts are non-parameter declarations found in the Puppet types stubs file supplied by
    // `PuppetLibraryUtil`. Elsewhere the same kind of declaration is not a fact.
    return isDeclaration() && !isParameter() && this.getContainingFile().equals(PuppetLibraryUtil.getPuppetTypesStubsFile(this.getProject()));
  }

  public ItemPresentation getPresentation() {
    return new PuppetItemPresentation(this) {
      @Nullable
      public String getPresentableText() {
        // Shows the name with a leading `$` even for interpolated variables.
        return "$" + PuppetVariable.this.getName();
      }

      @Nullable
      public String getLocationString() {
        // Metaparameter is checked first, so an element matching both labels shows
        // `Metaparameter`; otherwise the inherited location is used.
        if (PuppetVariable.this.isMetaparameter()) return "Metaparameter";
        if (PuppetVariable.this.isFact()) return "Fact";
        return super.getLocationString();
      }

      @Nullable
      public Icon getIcon(boolean b) {
        // The icon depends only on `isParameter`; the `b` flag is ignored.
        if (PuppetVariable.this.isParameter())
          return AllIcons.Nodes.Parameter;
        else
          return AllIcons.Nodes.Variable;
      }
    };
  }
}
