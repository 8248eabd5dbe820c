/*
 * Reports unresolved Puppet references in qualified-name and resource-name elements. The visitor
 * passes each such element to checkReferences, which rates every reference as YES (strong target),
 * MAY (textual matches only) or NO, and groups the ratings by start offset. If the rightmost group
 * is not YES, setProblem reports the leftmost group rated below the level the project's
 * textual-search setting accepts. The problem's message and highlight depend on whether that group
 * is NO and on the kinds of reference in it.
 */
package com.intellij.lang.puppet.ide.inspections;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.puppet.PuppetBundle;
import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.lang.puppet.psi.PuppetResourceName;
import com.intellij.lang.puppet.psi.references.PuppetClassNameReference;
import com.intellij.lang.puppet.psi.references.PuppetResourceDefinitionReference;
import com.intellij.lang.puppet.psi.references.PuppetResourceInstanceReference;
import com.intellij.lang.puppet.psi.references.PuppetResourceParamReference;
import com.intellij.lang.puppet.psi.references.PuppetVarReference;
import com.intellij.lang.puppet.psi.resolve.PuppetResolveResult;
import com.intellij.lang.puppet.settings.PuppetProjectConfiguration;
import com.intellij.lang.puppet.settings.PuppetTernary;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class PuppetUnresolvedInspection extends LocalInspectionTool
{
	@Nls
	@NotNull
	@Override
	public String getGroupDisplayName()
	{
		return PuppetBundle.message("inspections.group.name");
	}

	@Override
	public boolean isEnabledByDefault()
	{
		return true;
	}

	@Nls
	@NotNull
	@Override
	public String getDisplayName()
	{
		return PuppetBundle.message("inspections.unresolved.name");
	}

	@NotNull
	@Override
	public String getShortName()
	{
		// Short name used to identify this inspection, for example in its settings and suppression
		// ids.
		return "PuppetUnresolved";
	}

	@NotNull
	@Override
	public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly)
	{
		return new PsiElementVisitor()
		{
			public void visitElement(PsiElement element)
			{
				// Elements of any other kind are skipped without looking at their references.
				if(!shouldCheckElement(element))
				{
					return;
				}

				checkReferences(element, holder);
			}
		};
	}

	private static boolean shouldCheckElement(@NotNull PsiElement element)
	{
		return element instanceof PuppetQualifiedNamedElement || element instanceof PuppetResourceName;
	}

	private static void checkReferences(PsiElement element, ProblemsHolder problemsHolder)
	{
		//special comparator that groups by offsets only
		TreeMap<TextRange, PuppetTernary> resolves = new TreeMap<TextRange, PuppetTernary>(new Comparator<TextRange>()
		{
			@Override
			public int compare(TextRange o1, TextRange o2)
			{
				return o1.getStartOffset() - o2.getStartOffset();
			}
		});
		PsiReference[] references = element.getReferences();
		for(PsiReference reference : references)
		{
			TextRange range = reference.getRangeInElement();
			// Merging with the stored rating keeps the best rating among the references that start
			// at this offset.
			PuppetTernary hasResolved = canResolveWithReference(reference);
			//put the max value or NO
			resolves.put(range, PuppetTernary.max(hasResolved, ContainerUtil.getOrElse(resolves, range, PuppetTernary.NO)));
		}

		//the last range (highest start offset) has resolved
		if(!resolves.isEmpty() && resolves.lastEntry().getValue() == PuppetTernary.YES)
		{
			return;
		}

		// With textual search enabled, a MAY rating is accepted as well; otherwise only YES is.
		PuppetTernary theIdealResult = PuppetProjectConfiguration.getInstance(element.getProject()).getUseTextualSearch() == PuppetTernary.YES ? PuppetTernary.MAY : PuppetTernary.YES;

		// Example: entries at offset 0 rated YES and offset 5 rated NO, textual search off: offset
		// 0 is not below YES, offset 5 is, so a severe problem is reported there and the loop
		// stops.
		for(Map.Entry<TextRange, PuppetTernary> entry : resolves.entrySet())
		{
			if(entry.getValue().compareTo(theIdealResult) < 0)
			{
				setProblem(element, entry.getKey(), entry.getValue() == PuppetTernary.NO, problemsHolder, references);
				// At most one problem is registered per element.
				break;
			}
		}
	}

	@NotNull
	private static PuppetTernary canResolveWithReference(PsiReference reference)
	{
		// Returns YES on the first non-textual result, MAY when every result is textual, and NO
		// when there are no results at all.
		PuppetTernary answer = PuppetTernary.NO;
		// multi-resolve if can
		if(reference instanceof PsiPolyVariantReference)
		{
			ResolveResult[] results = ((PsiPolyVariantReference) reference).multiResolve(false);
			for(ResolveResult result : results)
			{
				//textual result only
				if(result instanceof PuppetResolveResult && ((PuppetResolveResult) result).isTextual())
				{
					answer = PuppetTernary.MAY;
					continue;
				}
				//for any other - strong resolve!
				return PuppetTernary.YES;
			}
		}
		else if(reference.resolve() != null)
		{
			return PuppetTernary.YES;
		}
		return answer;
	}

	private static void setProblem(@NotNull PsiElement element, @NotNull TextRange textRange, boolean isSevere, @NotNull ProblemsHolder problemsHolder, @NotNull PsiReference[] references)
	{
		// Severe means the group is rated NO; a MAY group gets a weak warning and the textual
		// message instead.
		ProblemHighlightType highlightType = isSevere ? ProblemHighlightType.GENERIC_ERROR : ProblemHighlightType.WEAK_WARNING;

		List<String> types = new ArrayList<String>();
		for(PsiReference reference : references)
		{
			// Needs an exact range match, start and end both, unlike the map's comparator, which
			// compares start offsets only.
			if(reference.getRangeInElement().equals(textRange))
			{
				String typeName = getRefTypeName(reference);
				if(typeName != null)
				{
					types.add(typeName);
					if(reference instanceof PuppetResourceInstanceReference)
					{
						// A single resource-instance reference in the group lowers the highlight
						// to INFORMATION whatever the severity.
						highlightType = ProblemHighlightType.INFORMATION;
					}
				}
			}
		}

		// When no reference in the group has a known kind, nothing is reported.
		if(types.size() == 0)
		{
			return;
		}

		String typesString = getOrStrings(ArrayUtil.toStringArray(types));
		String message = isSevere ? PuppetBundle.message("inspections.unresolved.message", typesString) : PuppetBundle.message("inspections.unresolved.textual.message", typesString);
		problemsHolder.registerProblem(element, message, highlightType, textRange);
	}

	private static String getRefTypeName(PsiReference reference)
	{
		if(reference instanceof PuppetVarReference)
		{
			return PuppetBundle.message("puppet.type.names.variable");
		}
		else if(reference instanceof PuppetClassNameReference)
		{
			return PuppetBundle.message("puppet.type.names.class_definition");
		}
		else if(reference instanceof PuppetResourceDefinitionReference)
		{
			return PuppetBundle.message("puppet.type.names.resource_definition");
		}
		else if(reference instanceof PuppetResourceParamReference)
		{
			return PuppetBundle.message("puppet.type.names.parameter");
		}
		else if(reference instanceof PuppetResourceInstanceReference)
		{
			return PuppetBundle.message("puppet.type.names.resource_instance");
		}
		else
		{
			return null;
		}
	}

	private static String getOrStrings(String... strings)
	{
		if(strings.length == 1)
		{
			return strings[0];
		}

		// Example: ["a", "b", "c"] gives "a, b or c"; with two names it gives "a or b".
		return StringUtil.join(strings, 0, strings.length - 1, ", ") + " or " + strings[strings.length - 1];
	}
}
