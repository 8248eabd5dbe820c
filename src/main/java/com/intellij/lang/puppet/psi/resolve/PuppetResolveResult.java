/*
 * Resolve result that carries a flag marking matches found by text search. createResults wraps
 * every element with the same flag; PuppetVarReference.resolve reads the flag of the first result.
 */
package com.intellij.lang.puppet.psi.resolve;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.ResolveResult;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class PuppetResolveResult extends PsiElementResolveResult {

	private final boolean myTextual;

	public PuppetResolveResult(@NotNull final PsiElement element, final boolean isTextual) {
		super(element);
		myTextual = isTextual;
	}

	public boolean isTextual() {
		return myTextual;
	}

	public static ResolveResult[] createResults(@NotNull final Collection<? extends PsiElement> results, final boolean areTextual) {
		if (results.isEmpty()) {
			return ResolveResult.EMPTY_ARRAY;
		}
		// Result order follows the collection's iteration order.
		final ResolveResult[] ret = new ResolveResult[results.size()];
		int i = 0;
		for (PsiElement result : results) {
			ret[i++] = new PuppetResolveResult(result, areTextual);
		}
		return ret;
	}
}
