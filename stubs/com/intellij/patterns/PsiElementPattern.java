// Stand-in for the IDE platform: a pattern on PSI elements; each added condition gives a new pattern of the same class.
package com.intellij.patterns;

import com.intellij.lang.Language;
import com.intellij.psi.*;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

public abstract class PsiElementPattern<T extends PsiElement, Self extends PsiElementPattern<T, Self>> implements ElementPattern<T>, Cloneable {
  private final Class<T> myClass;
  private List<PatternCondition<? super T>> myConditions = new ArrayList<PatternCondition<? super T>>();
  protected PsiElementPattern(Class<T> aClass) { myClass = aClass; }

  public boolean accepts(Object o, ProcessingContext context) {
    if (!myClass.isInstance(o)) return false;
    for (PatternCondition<? super T> condition : myConditions) {
      if (!condition.accepts(myClass.cast(o), context)) return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  public Self with(PatternCondition<? super T> condition) {
    try {
      PsiElementPattern<T, Self> copy = (PsiElementPattern<T, Self>)clone();
      copy.myConditions = new ArrayList<PatternCondition<? super T>>(myConditions);
      copy.myConditions.add(condition);
      return (Self)copy;
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  public Self withParent(final ElementPattern<? extends PsiElement> pattern) {
    return with(new PatternCondition<T>("withParent") {
      public boolean accepts(T t, ProcessingContext context) { return pattern.accepts(t.getParent(), context); }
    });
  }

  public Self inside(final ElementPattern<? extends PsiElement> pattern) {
    return with(new PatternCondition<T>("inside") {
      public boolean accepts(T t, ProcessingContext context) {
        for (PsiElement element = t; element != null; element = element instanceof PsiFile ? null : element.getParent()) {
          if (pattern.accepts(element, context)) return true;
        }
        return false;
      }
    });
  }

  public Self inFile(final ElementPattern<? extends PsiFile> pattern) {
    return with(new PatternCondition<T>("inFile") {
      public boolean accepts(T t, ProcessingContext context) { return pattern.accepts(t.getContainingFile(), context); }
    });
  }

  public Self withElementType(IElementType type) { return withElementType(TokenSet.create(type)); }

  public Self withElementType(final TokenSet types) {
    return with(new PatternCondition<T>("withElementType") {
      public boolean accepts(T t, ProcessingContext context) { return t.getNode() != null && types.contains(t.getNode().getElementType()); }
    });
  }

  public Self withLanguage(final Language language) {
    return with(new PatternCondition<T>("withLanguage") {
      public boolean accepts(T t, ProcessingContext context) { return t.getLanguage() == language; }
    });
  }

  public Self afterLeafSkipping(final ElementPattern<?> skip, final ElementPattern<?> pattern) {
    return with(new PatternCondition<T>("afterLeafSkipping") {
      public boolean accepts(T t, ProcessingContext context) {
        PsiElement leaf = PsiTreeUtil.prevLeaf(t);
        while (leaf != null && skip.accepts(leaf, context)) leaf = PsiTreeUtil.prevLeaf(leaf);
        return leaf != null && pattern.accepts(leaf, context);
      }
    });
  }

  public Self afterSiblingSkipping(final ElementPattern<?> skip, final ElementPattern<?> pattern) {
    return with(new PatternCondition<T>("afterSiblingSkipping") {
      public boolean accepts(T t, ProcessingContext context) {
        PsiElement sibling = t.getPrevSibling();
        while (sibling != null && skip.accepts(sibling, context)) sibling = sibling.getPrevSibling();
        return sibling != null && pattern.accepts(sibling, context);
      }
    });
  }

  public Self whitespaceCommentEmptyOrError() {
    return with(new PatternCondition<T>("whitespaceCommentEmptyOrError") {
      public boolean accepts(T t, ProcessingContext context) {
        return t instanceof PsiWhiteSpace || t instanceof PsiComment || t instanceof PsiErrorElement || t.getTextLength() == 0;
      }
    });
  }

  public static class Capture<T extends PsiElement> extends PsiElementPattern<T, Capture<T>> {
    public Capture(Class<T> aClass) { super(aClass); }
  }
}
