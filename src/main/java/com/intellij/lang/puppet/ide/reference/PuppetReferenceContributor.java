/*
 * Registers reference providers for Puppet files that attach references to variables, class names,
 * resource types, resource titles, resource references, resource parameters and function calls.
 * Each provider pairs an element pattern, limited to Puppet files through ourFile, with code that
 * builds the references. Titles and parameters choose between class-based and resource-based
 * references, depending on whether the resource type is "class". For quoted titles, the reference
 * range leaves out the surrounding quotes.
 */
package com.intellij.lang.puppet.ide.reference;

import static com.intellij.lang.puppet.PuppetLanguage.Version.PUPPET_4;
import static com.intellij.lang.puppet.PuppetTokenTypes.*;
import static com.intellij.lang.puppet.util.PuppetElementPatternUtil.ofTypes;
import static com.intellij.lang.puppet.util.PuppetElementPatternUtil.psi;
import static com.intellij.patterns.PlatformPatterns.psiElement;
import static com.intellij.patterns.StandardPatterns.or;

import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.PuppetPsiFileImpl;
import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.lang.puppet.psi.PuppetResource;
import com.intellij.lang.puppet.psi.PuppetResourceOverride;
import com.intellij.lang.puppet.psi.impl.PuppetQuotedString;
import com.intellij.lang.puppet.psi.impl.PuppetResourceInstanceElement;
import com.intellij.lang.puppet.psi.impl.PuppetResourceReferenceElement;
import com.intellij.lang.puppet.psi.impl.PuppetVariable;
import com.intellij.lang.puppet.psi.references.PuppetClassNameReference;
import com.intellij.lang.puppet.psi.references.PuppetClassParamReference;
import com.intellij.lang.puppet.psi.references.PuppetFunctionReference;
import com.intellij.lang.puppet.psi.references.PuppetResourceDefinitionReference;
import com.intellij.lang.puppet.psi.references.PuppetResourceInstanceReference;
import com.intellij.lang.puppet.psi.references.PuppetResourceParamReference;
import com.intellij.lang.puppet.psi.references.PuppetVarReference;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetReferenceContributor extends PsiReferenceContributor
{
	/**
	 * This is passed to inFile so that every pattern here matches only inside Puppet PSI files.
	 */
	private static final PsiElementPattern.Capture<? extends PsiFile> ourFile = psiElement(PuppetPsiFileImpl.class);

	/**
	 * These element types can act as a resource title, and both the declaration pattern and the
	 * resource-reference pattern use them.
	 */
	private static final TokenSet RESOURCE_INSTANCE_NAME_TYPES = TokenSet.create(NAME_WRAPPER, VAR_WRAPPER, CLASS_REF,
			QUOTED_TEXT);
	/**
	 * This resource type name sends titles and parameters to class references instead of
	 * resource-instance or resource-parameter references.
	 */
	public static final String CLASS_RESOURCE_NAME = "class";

	@Override
	public void registerReferenceProviders(@NotNull final PsiReferenceRegistrar registrar)
	{
		registerVariableRefs(registrar);
		registerClassDefinitionRefs(registrar);
		registerResourceDefinitionRefs(registrar);
		registerResourceInstanceDeclRefs(registrar);
		registerResourceReferenceRefs(registrar);
		registerResourceParamRefs(registrar);
		registerFunctionRefs(registrar);
	}

	private static void registerFunctionRefs(final PsiReferenceRegistrar registrar)
	{
		// The pattern matches a name directly under a statement, a function statement, a call
		// expression or a function rvalue. An rvalue inside a statement counts only for Puppet 4.
		registrar.registerReferenceProvider(
				psiElement(NAME_WRAPPER).withParent(or(
						psiElement(STATEMENT),
						psi(RVALUE).withParent(psi(STATEMENT)).withLanguageVersion(PUPPET_4),
						psiElement(FUNCTION_STATEMENT_NO_PAREN),
						psiElement(FUNCTION_STATEMENT),
						psiElement(EXPRESSION_CALL),
						psiElement(FUNCTION_R_VALUE)
				)).inFile(ourFile),
				new PsiReferenceProvider()
				{
					@NotNull
					@Override
					public PsiReference[] getReferencesByElement(@NotNull final PsiElement element,
																 @NotNull final ProcessingContext context)
					{
						// A non-owner element or a null name gives no reference; otherwise the
						// result is exactly one function reference carrying that name.
						if(!(element instanceof PuppetNameIdentifierOwner))
						{
							return PsiReference.EMPTY_ARRAY;
						}
						final String name = ((PuppetNameIdentifierOwner) element).getName();
						if(name == null)
						{
							return PsiReference.EMPTY_ARRAY;
						}
						return new PsiReference[]{new PuppetFunctionReference(element, name)};
					}
				}
		);
	}

	/**
	 * ParamReferenceProvider has no fields, so this one shared instance serves every match.
	 */
	public static final PsiReferenceProvider PARAM_REFERENCE_PROVIDER = new ParamReferenceProvider();

	private static void registerResourceParamRefs(PsiReferenceRegistrar registrar)
	{
		// Any Puppet element anywhere inside a PARAM_NAME node is matched, not only the name token
		// itself.
		registrar.registerReferenceProvider(psiElement().withLanguage(PuppetLanguage.INSTANCE).
						inside(psiElement(PARAM_NAME)).inFile(ourFile),
				PARAM_REFERENCE_PROVIDER);
	}

	private static void registerResourceReferenceRefs(PsiReferenceRegistrar registrar)
	{
		registrar.registerReferenceProvider(simpleExpressionInResourceInstance(RESOURCE_INSTANCE_NAME_TYPES).inFile(ourFile),
				new PsiReferenceProvider()
				{
					@NotNull
					@Override
					public PsiReference[] getReferencesByElement(@NotNull PsiElement element,
																 @NotNull ProcessingContext context)
					{
						// No reference results if there is no enclosing resource reference, if it
						// has no name identifier, or if the element sits in a parameter type
						// position.
						final PuppetResourceReferenceElement resourceReference =
								PsiTreeUtil.getStubOrPsiParentOfType(element,
										PuppetResourceReferenceElement.class);
						if(resourceReference == null || resourceReference.getNameIdentifier() == null ||
								PuppetResourceDefinitionReferenceProvider.isInParameterType(element))
						{
							return PsiReference.EMPTY_ARRAY;
						}
						final String type = resourceReference.getType();
						final TextRange range;
						// For a quoted title, the range drops the first and last character. For
						// example, text 'foo' of length 5 gives range 1..4, which covers foo.
						if(element instanceof PuppetQuotedString)
						{
							range = TextRange.create(1, element.getTextLength() - 1);
						}
						else
						{
							range = TextRange.allOf(element.getText());
						}
						// Decapitalizing first means that both Class and class route to a fresh
						// class-definition provider for the same element.
						if(StringUtil.decapitalize(type).equals(CLASS_RESOURCE_NAME))
						{
							return new PuppetClassDefinitionReferenceProvider().getReferencesByElement(element, context);
						}
						else
						{
							return new PsiReference[]{
									new PuppetResourceInstanceReference((PuppetNameIdentifierOwner) element, range,
											type)};
						}
					}
				});
	}

	private static void registerResourceInstanceDeclRefs(PsiReferenceRegistrar registrar)
	{
		// The pattern matches titles that are direct children of a RESOURCE_NAME, meaning the
		// title of a resource declaration.
		registrar.registerReferenceProvider(
				psiElement()
						.withElementType(RESOURCE_INSTANCE_NAME_TYPES)
						.withParent(psiElement(RESOURCE_NAME))
						.inFile(ourFile),
				new PsiReferenceProvider()
				{
					@NotNull
					@Override
					public PsiReference[] getReferencesByElement(@NotNull PsiElement element,
																 @NotNull ProcessingContext context)
					{
						final PuppetResourceInstanceElement resourceInstance =
								PsiTreeUtil.getStubOrPsiParentOfType(element,
										PuppetResourceInstanceElement.class);
						if(resourceInstance == null)
						{
							return PsiReference.EMPTY_ARRAY;
						}
						final String type = resourceInstance.getType();
						// A declaration whose type is null yields no reference.
						if(type == null)
						{
							return PsiReference.EMPTY_ARRAY;
						}
						final TextRange range;
						if(element instanceof PuppetQuotedString)
						{
							range = TextRange.create(1, element.getTextLength() - 1);
						}
						else
						{
							range = TextRange.allOf(element.getText());
						}
						// Here the type is not decapitalized before comparison, so only the exact
						// text class routes to class references.
						if(type.equals(CLASS_RESOURCE_NAME))
						{
							return new PuppetClassDefinitionReferenceProvider().getReferencesByElement(element, context);
						}
						else
						{
							return new PsiReference[]{
									new PuppetResourceInstanceReference((PuppetNameIdentifierOwner) element, range,
											type)};
						}
					}
				}
		);
	}

	private static void registerResourceDefinitionRefs(final PsiReferenceRegistrar registrar)
	{
		// Three patterns share one provider: the name of a resource override, a class name
		// directly under a resource or definition, and a class reference directly under a
		// resource, collection or data type.
		registrar.registerReferenceProvider(
				or(
						// resource override declaration name
						psiElement(NAME_WRAPPER).withParent(psiElement(RESOURCE_OVERRIDE)).inFile(ourFile),
						psiElement(NAME_WRAPPER).withParent(
								psiElement(CLASSNAME).withParent(
										or(
												psiElement(RESOURCE),
												psiElement(DEFINITION))
								)
						).inFile(ourFile),
						psiElement(CLASS_REF).withParent(
								ofTypes(
										RESOURCE,
										COLLECTION,
										DATA_TYPE)
						).inFile(ourFile)
				),
				new PuppetResourceDefinitionReferenceProvider()
		);
	}

	private static void registerClassDefinitionRefs(PsiReferenceRegistrar registrar)
	{
		// class name
		registrar.registerReferenceProvider(
				psiElement(NAME_WRAPPER).withParent(
						psiElement(CLASSNAME).withParent(
								or(
										psiElement(HOST_CLASS),
										psiElement(CLASS_PARENT),
										psiElement(INCLUDE_CLASS_STATEMENT)
								)
						)
				).inFile(ourFile),
				new PuppetClassDefinitionReferenceProvider()
		);
	}

	private static void registerVariableRefs(PsiReferenceRegistrar registrar)
	{
		registrar.registerReferenceProvider(psiElement(VAR_WRAPPER).inFile(ourFile), new QualifiedPsiReferenceProvider()
		{
			@Override
			protected <T extends PuppetQualifiedNamedElement> List<? extends PsiReference> getReferencesForQualifiedPart(
					T namedElement, int partIndex, int partsNumber, TextRange range, String qualifiedSubpath)
			{
				List<PsiReference> result = new ArrayList<PsiReference>();
				// Only the last part is the variable itself, so it gets a variable reference. Each
				// earlier part gets both a class reference and a resource-definition reference.
				// For example, with three parts, indexes 0 and 1 receive the two namespace
				// references and index 2 receives the variable reference.
				if(partIndex + 1 == partsNumber)
				{
					result.add(new PuppetVarReference((PuppetVariable) namedElement, range, qualifiedSubpath));
				}
				else
				{
					result.add(new PuppetClassNameReference(namedElement, range, qualifiedSubpath, false));
					result.add(new PuppetResourceDefinitionReference(namedElement, range, qualifiedSubpath, false));
				}
				return result;
			}
		});
	}

	/**
	 * The pattern matches elements of the given types anywhere inside an rvalue whose parent is a
	 * resource reference instance.
	 */
	private static PsiElementPattern.Capture<? extends PsiElement> simpleExpressionInResourceInstance(TokenSet tokenSet)
	{
		return psiElement()
				.withElementType(tokenSet)
				.inside(psiElement(RVALUE).withParent(psiElement(RESOURCE_REFERENCE_INSTANCE)));
	}

	/**
	 * Builds references for a parameter name, choosing the target from the type of the enclosing
	 * resource.
	 */
	private static class ParamReferenceProvider extends PsiReferenceProvider
	{
		@NotNull
		@Override
		public PsiReference[] getReferencesByElement(@NotNull final PsiElement element,
													 @NotNull final ProcessingContext context)
		{
			// It uses the declared name when the element owns one, otherwise the raw text. A null
			// name ends with no reference.
			String paramName;
			if(element instanceof PuppetNameIdentifierOwner)
			{
				paramName = ((PuppetNameIdentifierOwner) element).getName();
			}
			else
			{
				paramName = element.getText();
			}
			if(paramName == null)
			{
				return PsiReference.EMPTY_ARRAY;
			}
			PsiElement typeHolder = null;
			PuppetResourceInstanceElement resourceInstance =
					PsiTreeUtil.getStubOrPsiParentOfType(element,
							PuppetResourceInstanceElement.class);
			// An enclosing resource instance supplies the type holder directly. Otherwise the
			// holder comes from an enclosing resource or resource override, taken as the parent of
			// its deepest first leaf.
			if(resourceInstance != null)
			{
				typeHolder = resourceInstance.getTypeHolder();
			}
			else
			{
				PsiElement resource = PsiTreeUtil.getParentOfType(element, PuppetResource.class, PuppetResourceOverride.class);
				if(resource != null)
				{
					typeHolder = PsiTreeUtil.getDeepestFirst(resource).getParent();
				}
			}
			// A type holder reading Class or class gives a class parameter reference. A qualified
			// named holder gives a resource parameter reference tied to that type. Anything else,
			// including no holder, gives none.
			if(typeHolder != null && CLASS_RESOURCE_NAME.equals(StringUtil.decapitalize(typeHolder.getText())))
			{
				return new PsiReference[]{new PuppetClassParamReference(element, paramName)};
			}
			else if(typeHolder instanceof PuppetQualifiedNamedElement)
			{
				return new PsiReference[]{new PuppetResourceParamReference(element, (PuppetQualifiedNamedElement) typeHolder,
						paramName)};
			}
			else
			{
				return PsiReference.EMPTY_ARRAY;
			}
		}
	}
}
