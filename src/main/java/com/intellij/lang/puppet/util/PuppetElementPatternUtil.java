/*
 * Supplies fluent PSI element patterns for matching positions in Puppet code. The static factories
 * all start from psi(), a pattern over any PsiElement, and narrow it by element type or by a chain
 * of ancestors. The nested PuppetElementPattern adds conditions for the configured language
 * version, for being inside a Puppet file and for the first meaningful child. Each condition is a
 * PatternCondition that is evaluated against the element and the shared ProcessingContext only
 * when the pattern is checked.
 */
package com.intellij.lang.puppet.util;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.psi.PuppetPsiFileImpl;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PatternCondition;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

/**
 * Element patterns for Puppet completion and references.
 */
public class PuppetElementPatternUtil {
  private PuppetElementPatternUtil() {
  }

  /**
   * The second type argument is the pattern class itself, so with(...) and inFile(...) return
   * PuppetElementPattern and the Puppet-specific methods stay available after them.
   */
  public static class PuppetElementPattern<T extends PsiElement> extends PsiElementPattern<T, PuppetElementPattern<T>> {
    protected PuppetElementPattern(@NotNull Class<T> aClass) {
      super(aClass);
    }

    /**
     * Accepts elements only while the Puppet language version in force is the given one.
     */
    public PuppetElementPattern<T> withLanguageVersion(@NotNull final PuppetLanguage.Version version) {
      return with(new PatternCondition<T>("withLanguageVersion") {
        @Override
        public boolean accepts(@NotNull T element, ProcessingContext context) {
          // The project setting is read each time the pattern is checked, so a version change
          // takes effect without rebuilding any patterns.
          return PuppetProjectConfiguration.getInstance(element.getProject()).getLanguageVersion() == version;
        }
      });
    }

    public PuppetElementPattern<T> inPuppetFile() {
      // Matches when the PSI of the containing file is a PuppetPsiFileImpl.
      return inFile(PlatformPatterns.psiElement(PuppetPsiFileImpl.class));
    }

    /**
     * The first child that is not whitespace or a comment matches the pattern.
     */
    public PuppetElementPattern<T> withFirstNonWhitespaceChild(@NotNull final ElementPattern<? extends PsiElement> pattern) {
      return with(new PatternCondition<T>("withFirstNonWhitespaceChild") {
        @Override
        public boolean accepts(@NotNull T element, ProcessingContext context) {
          PsiElement child = element.getFirstChild();
          // Skips leading whitespace and comments: for children [whitespace, comment, NAME] the
          // pattern is tested on NAME.
          while (child instanceof PsiWhiteSpace || child instanceof PsiComment) {
            child = child.getNextSibling();
          }
          // If no child is left, including for an element with no children at all, the condition
          // fails.
          return child != null && pattern.accepts(child, context);
        }
      });
    }
  }

  @NotNull
  public static PuppetElementPattern<PsiElement> psi() {
    return new PuppetElementPattern<PsiElement>(PsiElement.class);
  }

  @NotNull
  public static PuppetElementPattern<PsiElement> psi(@NotNull IElementType type) {
    return ofTypes(type);
  }

  @NotNull
  public static PuppetElementPattern<PsiElement> ofTypes(@NotNull IElementType... types) {
    // TokenSet.create collects several types, and the pattern accepts an element whose type is any
    // one of them.
    return ofTypes(TokenSet.create(types));
  }

  @NotNull
  public static PuppetElementPattern<PsiElement> ofTypes(@NotNull TokenSet types) {
    return psi().withElementType(types);
  }

  @NotNull
  public static PuppetElementPattern<PsiElement> chain(@NotNull IElementType... types) {
    // Example: chain(A, B) requires the parent to have type A and the grandparent to have type B;
    // the element itself is not tested.
    ElementPattern[] patterns = new ElementPattern[types.length];
    for (int i = 0; i < types.length; i++) {
      patterns[i] = psi(types[i]);
    }
    return chain(patterns);
  }

  /**
   * The parent of the element matches the first pattern, its grandparent the second, and so on.
   */
  @NotNull
  public static PuppetElementPattern<PsiElement> chain(@NotNull final ElementPattern<? extends PsiElement>... patterns) {
    return psi().with(new PatternCondition<PsiElement>("chain") {
      @Override
      public boolean accepts(@NotNull PsiElement element, ProcessingContext context) {
        // Moves up one level before each pattern, so the element itself is never tested. An empty
        // pattern list accepts every element.
        for (ElementPattern<? extends PsiElement> pattern : patterns) {
          element = element.getParent();
          // Running out of parents before the patterns end makes the match fail.
          if (element == null || !pattern.accepts(element, context)) {
            return false;
          }
        }
        return true;
      }
    });
  }
}
