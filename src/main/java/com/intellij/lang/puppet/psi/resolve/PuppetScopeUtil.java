package com.intellij.lang.puppet.psi.resolve;

import com.intellij.lang.puppet.psi.PuppetScopeHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Scopes of Puppet declarations: the nearest enclosing scope holder, or one global top scope.
 */
public class PuppetScopeUtil {
  private PuppetScopeUtil() {
  }

  /**
   * Keeps, in input order, the elements declared directly in the given scope.
   */
  @NotNull
  public static <T extends PsiElement> List<T> getElementsWithScope(@NotNull Collection<? extends T> elements, @NotNull PuppetScope scope) {
    // Scopes are compared with selfIfHolder off, so a holder passed in counts as part of the scope
    // around it, not its own inner scope.
    List<T> result = new ArrayList<T>();
    for (T element : elements) {
      // Scopes are equal when their holders are equal, and all top scopes are equal to each other.
      if (PuppetScope.getElementScope(element, false).equals(scope)) {
        result.add(element);
      }
    }
    return result;
  }

  public static class PuppetScope {
    /**
     * Every top-level lookup returns this one instance. Equality still rests on the null holder,
     * not on identity.
     */
    private static final PuppetScope TOP = new PuppetScope(null);

    @Nullable
    private final PsiElement myHolder;

    private PuppetScope(@Nullable PsiElement holder) {
      myHolder = holder;
    }

    /**
     * With selfIfHolder, a scope holder stands for its own inner scope; null, a file or an element
     * outside any holder gives the top scope.
     */
    @NotNull
    public static PuppetScope getElementScope(@Nullable PsiElement element, boolean selfIfHolder) {
      if (element == null || element instanceof PsiFile) {
        return TOP;
      }
      if (selfIfHolder && element instanceof PuppetScopeHolder) {
        return new PuppetScope(element);
      }
      // Uses the stub parent when the element is stub-backed, so finding the holder need not build
      // the AST.
      PsiElement holder = PsiTreeUtil.getStubOrPsiParentOfType(element, PuppetScopeHolder.class);
      return holder == null ? TOP : new PuppetScope(holder);
    }

    @Override
    public boolean equals(Object o) {
      // Kept in step with hashCode: a null holder hashes to 0 and equals only another null holder.
      return o instanceof PuppetScope && (myHolder == null ? ((PuppetScope)o).myHolder == null : myHolder.equals(((PuppetScope)o).myHolder));
    }

    @Override
    public int hashCode() {
      return myHolder == null ? 0 : myHolder.hashCode();
    }
  }
}
