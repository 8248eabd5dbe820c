/*
 * Decides which Puppet PSI elements rename may handle, checking kinds in a fixed order so that
 * metaparameter variables, and names that resolve to them, are never renamed.
 */
package com.intellij.lang.puppet.ide.refactoring;

import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.PuppetPsiCompositeElement;
import com.intellij.lang.puppet.psi.PuppetResourceInstance;
import com.intellij.lang.puppet.psi.impl.PuppetName;
import com.intellij.lang.puppet.psi.impl.PuppetVariable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.refactoring.rename.RenamePsiElementProcessor;

import org.jetbrains.annotations.NotNull;

public class PuppetRenameProcessor extends RenamePsiElementProcessor
{
	@Override
	public boolean canProcessElement(@NotNull PsiElement element)
	{
		if(element instanceof PuppetVariable)
		{
			return !((PuppetVariable) element).isMetaparameter();
		}
		else if(element instanceof PuppetName)
		{
			// A name with no reference, or one that resolves to anything but a metaparameter
			// variable, stays renamable.
			PsiReference reference = element.getReference();
			if(reference != null)
			{
				PsiElement resolveElement = reference.resolve();
				if((resolveElement instanceof PuppetVariable) && ((PuppetVariable) resolveElement).isMetaparameter())
				{
					return false;
				}
			}
			return true;
		}
		else if(element instanceof PuppetResourceInstance)
		{
			PsiElement nameIdentifier = ((PuppetResourceInstance) element).getNameIdentifier();
			// A missing name identifier, or one that does not own a name, yields false.
			if(nameIdentifier != null && nameIdentifier instanceof PuppetNameIdentifierOwner)
			{
				return true;
			}
			return false;
		}
		else if(element instanceof PuppetPsiCompositeElement && element instanceof PsiNamedElement)
		{
			return true;
		}
		return false;
	}
}
