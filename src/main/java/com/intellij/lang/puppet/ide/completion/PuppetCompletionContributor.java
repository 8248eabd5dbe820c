/*
 * Registers completion providers for Puppet files: keywords chosen by where the caret sits in the
 * PSI tree, resource parameter names, and resource type names. Each pattern is built with chain,
 * psi and ofTypes and lists element types from the caret leaf's parent outwards. Most start at a
 * name wrapper, with a statement or class header above it. Before completion runs, the dummy
 * identifier inserted at the caret is decapitalized so the parsed tree takes the shape those
 * patterns expect. Keyword providers turn each token type's name into lowercase lookup text, and
 * the inherits providers also halt other contributors.
 */
package com.intellij.lang.puppet.ide.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.internal.statistic.UsageTrigger;
import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.ide.reference.PuppetResourceDefinitionReferenceProvider;
import com.intellij.lang.puppet.psi.PuppetNameWrapper;
import com.intellij.lang.puppet.psi.PuppetPsiFileImpl;
import com.intellij.lang.puppet.psi.references.PuppetResourceDefinitionReference;
import com.intellij.lang.puppet.util.PuppetElementPatternUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ProcessingContext;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import static com.intellij.lang.puppet.PuppetTokenTypes.*;
import static com.intellij.lang.puppet.lexer.PuppetTokenTypeSets.FUNCTION_STATEMENTS;
import static com.intellij.lang.puppet.util.PuppetElementPatternUtil.chain;
import static com.intellij.lang.puppet.util.PuppetElementPatternUtil.ofTypes;
import static com.intellij.lang.puppet.util.PuppetElementPatternUtil.psi;

public class PuppetCompletionContributor extends CompletionContributor {
  /**
   * Used only to assert the expected parent of the caret element during resource type completion.
   */
  private static final Logger LOG = Logger.getInstance(PuppetCompletionContributor.class);

  public PuppetCompletionContributor() {
    addDefaultKeyword();
    addElseKeywords();
    addInheritsKeyword();
    addTopLevelKeywords();
    addParamContribution();
    addResourceDefContribution();
  }

  @Override
  public void beforeCompletion(@NotNull CompletionInitializationContext context) {
    // Other languages' files are left untouched, keeping the default dummy identifier and
    // recording no usage.
    if (context.getFile() instanceof PuppetPsiFileImpl) {
      // use a dummy identifier that starts with a lowercase letter
      context.setDummyIdentifier(StringUtil.decapitalize(CompletionUtil.DUMMY_IDENTIFIER_TRIMMED));
      
      // Records a usage count for statistics each time completion starts in a Puppet file.
      UsageTrigger.trigger("puppet.completion.used");
    }
  }
  
  private void addResourceDefContribution() {
    CompletionProvider<CompletionParameters> provider = new CompletionProvider<CompletionParameters>() {
      @Override
      protected void addCompletions(@NotNull CompletionParameters parameters,
                                    ProcessingContext context,
                                    @NotNull CompletionResultSet result) {
        // The caret leaf is the dummy identifier. Its parent should be the name wrapper that every
        // pattern for this provider starts with. The assertion logs an error instead of stopping
        // completion.
        final PsiElement element = parameters.getPosition().getParent();
        LOG.assertTrue(element instanceof PuppetNameWrapper);
        // References are built on the spot by the reference provider, using this completion's
        // processing context.
        final PsiReference[] references = new PuppetResourceDefinitionReferenceProvider().getReferencesByElement(element, context);
        // Only the last reference supplies variants. With no references this is null, the type
        // check fails and nothing is added.
        final PsiReference lastReference = ArrayUtil.getLastElement(references);
        if (lastReference instanceof PuppetResourceDefinitionReference) {
          // The typed prefix may span several references, so it is cut down to the part inside the
          // last reference's range. Offsets are compared as if the prefix started at the element
          // start. For example, prefix foo::ba spans 0..7; if the last reference covers 5..7, the
          // real prefix becomes ba.
          TextRange prefixRange = lastReference.getRangeInElement().intersection(TextRange.allOf(result.getPrefixMatcher().getPrefix()));
          // No overlap leaves an empty prefix, so every variant is offered.
          final String realPrefix = prefixRange != null ? prefixRange.substring(result.getPrefixMatcher().getPrefix()) : "";
          result.withPrefixMatcher(realPrefix).addAllElements(((PuppetResourceDefinitionReference)lastReference).getVariantsAsList());
        }
      }
    };
    // One provider serves three placements: a name directly in a statement, a name inside a
    // function statement, and, only for Puppet 4, a name parsed as an rvalue in a statement.
    extend(CompletionType.BASIC, chain(NAME_WRAPPER, STATEMENT), provider);

    extend(CompletionType.BASIC,
           chain(psi(NAME_WRAPPER),
                 ofTypes(FUNCTION_STATEMENTS),
                 psi(STATEMENT)
           ),
           provider
    );

    extend(CompletionType.BASIC, chain(NAME_WRAPPER, RVALUE, STATEMENT).withLanguageVersion(PuppetLanguage.Version.PUPPET_4), provider);
  }

  private void addParamContribution() {
    // A single parameter provider instance is shared by both patterns below.
    final CompletionProvider<CompletionParameters> paramProvider = new PuppetResourceParamProvider();

    extend(CompletionType.BASIC,
           chain(
             NAME_WRAPPER, PARAM_NAME
           ),
           paramProvider
    );

    // Covers a NAME token that directly follows a comma, colon or opening brace, skipping
    // whitespace, comments and error elements. The token must lie inside a resource or resource
    // override, where a new parameter name begins.
    extend(CompletionType.BASIC,
           psi(NAME)
             .afterLeafSkipping(
               psi().whitespaceCommentEmptyOrError(),
               ofTypes(COMMA, COLON, LBRACE))
             .inside(ofTypes(RESOURCE, RESOURCE_OVERRIDE)),
           paramProvider
    );
  }

  private void addDefaultKeyword() {
    // The default keyword is offered inside selector bodies, inside node host name lists, and
    // where a class parent is written.
    addKeywords(psi().withParent(psi(NAME_WRAPPER)).inside(psi(SELECTOR_VALUES_BODY)), DEFAULT);
    addKeywords(psi().withParent(psi(NAME_WRAPPER)).inside(psi(HOST_NAMES_LIST)), DEFAULT);

    addKeywords(chain(
      NAME_WRAPPER,
      STATEMENT,
      CLASS_PARENT
    ), DEFAULT);

    addKeywords(chain(
                  psi(NAME_WRAPPER),
                  ofTypes(FUNCTION_STATEMENTS),
                  psi(STATEMENT),
                  psi(CLASS_PARENT)
                ),
                DEFAULT);
  }

  private void addTopLevelKeywords() {
    // These keywords can start a statement, so they are offered wherever a bare name stands as, or
    // inside, a statement.
    IElementType[] keywords = new IElementType[]{CLASS, CASE, DEFINE, NODE, IF, IMPORT, UNLESS};
    addKeywords(chain(
                  psi(NAME_WRAPPER),
                  ofTypes(FUNCTION_STATEMENTS),
                  psi(STATEMENT)
                ),
                keywords);

    addKeywords(chain(
                  NAME_WRAPPER,
                  STATEMENT
                ),
                keywords);

    addKeywords(chain(NAME_WRAPPER, RVALUE, STATEMENT).withLanguageVersion(PuppetLanguage.Version.PUPPET_4),
                keywords);
  }

  private void addInheritsKeyword() {
    // Matches a statement whose preceding sibling is a class name or argument list, skipping
    // whitespace, comments and error elements. This is the spot right after a class header, inside
    // a host class.
    PuppetElementPatternUtil.PuppetElementPattern<?> siblingInClass = psi(STATEMENT)
      .afterSiblingSkipping(
        psi().whitespaceCommentEmptyOrError(),
        ofTypes(CLASSNAME, ARGUMENT_LIST));

    // stopHere keeps other contributors from adding results after inherits is added.
    addKeywordsAndStop(
      chain(
        psi(NAME_WRAPPER),
        siblingInClass,
        psi(HOST_CLASS)),
      INHERITS);

    addKeywordsAndStop(
      chain(
        psi(NAME_WRAPPER),
        psi().withElementType(FUNCTION_STATEMENTS),
        siblingInClass,
        psi(HOST_CLASS)),
      INHERITS);

    addKeywordsAndStop(
      chain(psi(NAME_WRAPPER), psi(RVALUE), siblingInClass, psi(HOST_CLASS)).withLanguageVersion(PuppetLanguage.Version.PUPPET_4),
      INHERITS);

    // Also covers a name the parser took as the class name of a resource placed in that same slot.
    addKeywordsAndStop(
      chain(
        psi(NAME_WRAPPER),
        psi(CLASSNAME),
        psi(RESOURCE),
        siblingInClass,
        psi(HOST_CLASS)),
      INHERITS);

    // The same idea for nodes: a statement right after the host names list of a node definition.
    PuppetElementPatternUtil.PuppetElementPattern<?> siblingInNode = psi(STATEMENT)
      .afterSiblingSkipping(
        psi().whitespaceCommentEmptyOrError(),
        ofTypes(HOST_NAMES_LIST));

    addKeywordsAndStop(
      chain(
        psi(NAME_WRAPPER),
        psi(CLASSNAME),
        psi(RESOURCE),
        siblingInNode,
        psi(NODE_DEF)),
      INHERITS);

    addKeywordsAndStop(
      chain(
        psi(NAME_WRAPPER),
        ofTypes(FUNCTION_STATEMENTS),
        siblingInNode,
        psi(NODE_DEF)),
      INHERITS);

    addKeywordsAndStop(
      chain(
        psi(NAME_WRAPPER),
        siblingInNode,
        psi(NODE_DEF)),
      INHERITS);
  }

  private void addElseKeywords() {
    // Matches a statement whose preceding statement, skipping whitespace, comments and errors,
    // begins with an if header.
    PuppetElementPatternUtil.PuppetElementPattern<? extends PsiElement> statementAfterIf = psi(STATEMENT)
      .afterSiblingSkipping(
        psi().whitespaceCommentEmptyOrError(),
        psi(STATEMENT)
          .withFirstNonWhitespaceChild(psi(IF_STATEMENT_BEGIN))
      );
    // Same as above, but the preceding statement must begin with an unless statement.
    PuppetElementPatternUtil.PuppetElementPattern<? extends PsiElement> statementAfterUnless = psi(STATEMENT)
      .afterSiblingSkipping(
        psi().whitespaceCommentEmptyOrError(),
        psi(STATEMENT)
          .withFirstNonWhitespaceChild(psi(UNLESS_STATEMENT))
      );

    // The first two if patterns apply to every language version; the rvalue form is Puppet 4 only.
    addKeywords(chain(
                  psi(NAME_WRAPPER),
                  statementAfterIf
                ),
                ELSE, ELSIF);

    addKeywords(chain(
                  psi(NAME_WRAPPER),
                  ofTypes(FUNCTION_STATEMENTS),
                  statementAfterIf
                ),
                ELSE, ELSIF);

    addKeywords(chain(
                  psi(NAME_WRAPPER),
                  psi(RVALUE),
                  statementAfterIf
                ).withLanguageVersion(PuppetLanguage.Version.PUPPET_4),
                ELSE, ELSIF);

    // After unless only else is offered, never elsif, and only for Puppet 4.
    addKeywords(chain(
                  psi(NAME_WRAPPER),
                  psi(RVALUE),
                  statementAfterUnless)
                  .withLanguageVersion(PuppetLanguage.Version.PUPPET_4),
                ELSE);

    addKeywords(chain(psi(NAME_WRAPPER), ofTypes(FUNCTION_STATEMENTS), statementAfterUnless).withLanguageVersion(PuppetLanguage.Version.PUPPET_4),
                ELSE);
  }

  /**
   * Unlike addKeywords, this ends completion from other contributors once the keywords are added.
   */
  private void addKeywordsAndStop(final PuppetElementPatternUtil.PuppetElementPattern<?> pattern, final IElementType... types) {
    // inPuppetFile narrows each pattern so it never fires in files of other languages.
    extend(CompletionType.BASIC, pattern.inPuppetFile(), new CompletionProvider<CompletionParameters>() {
      @Override
      protected void addCompletions(@NotNull CompletionParameters parameters,
                                    ProcessingContext context,
                                    @NotNull CompletionResultSet result) {
        putKeywords(result, types);
        result.stopHere();
      }
    });
  }

  private void addKeywords(final PuppetElementPatternUtil.PuppetElementPattern<?> pattern, final IElementType... types) {
    extend(CompletionType.BASIC, pattern.inPuppetFile(), new CompletionProvider<CompletionParameters>() {
      @Override
      protected void addCompletions(@NotNull CompletionParameters parameters,
                                    ProcessingContext context,
                                    @NotNull CompletionResultSet result) {
        putKeywords(result, types);
      }
    });
  }

  private static void putKeywords(CompletionResultSet result, IElementType... types) {
    for (IElementType type : types) {
      String name = type.toString().toLowerCase(Locale.ENGLISH);
      result.addElement(PuppetLookupElements.forKeyword(name));
    }
  }
}
