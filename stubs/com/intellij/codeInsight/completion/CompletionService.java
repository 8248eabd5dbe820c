// Stand-in for the IDE platform: runs completion at an offset of a file (entry point of the example).
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompletionService {
  private static final CompletionService INSTANCE = new CompletionService();

  public static CompletionService getCompletionService() { return INSTANCE; }

  /** The items for the caret at offset, filtered by the typed prefix, one per lookup string. */
  public List<LookupElement> performCompletion(PsiFile file, int offset) {
    List<CompletionContributor> contributors = Extensions.getExtensions("completion.contributor", CompletionContributor.class);
    CompletionInitializationContext init = new CompletionInitializationContext(file);
    for (CompletionContributor contributor : contributors) contributor.beforeCompletion(init);
    String text = file.getText().substring(0, offset) + init.myDummyIdentifier + file.getText().substring(offset);
    PsiElement position = PsiFileFactory.getInstance(file.getProject()).createFileFromText(file.getName(), file.getLanguage(), text).findElementAt(offset);
    Map<String, LookupElement> items = new LinkedHashMap<String, LookupElement>();
    if (position == null) return new ArrayList<LookupElement>();
    CompletionResultSet result = new CompletionResultSet(text.substring(position.getTextRange().getStartOffset(), offset), items, new boolean[1]);
    CompletionParameters parameters = new CompletionParameters(position);
    for (int i = 0; i < contributors.size() && !result.isStopped(); i++) contributors.get(i).fillCompletionVariants(parameters, result);
    // the variants of the references under the caret, matched against the text from the reference start
    for (PsiElement e = position; e != null && !result.isStopped() && !(e instanceof PsiFile); e = e.getParent()) {
      for (PsiReference reference : e.getReferences()) {
        TextRange range = reference.getRangeInElement().shiftRight(e.getTextRange().getStartOffset());
        if (range.getStartOffset() > offset || range.getEndOffset() < offset) continue;
        CompletionResultSet refResult = result.withPrefixMatcher(text.substring(range.getStartOffset(), offset));
        for (Object variant : reference.getVariants()) {
          if (variant instanceof LookupElement) refResult.addElement((LookupElement)variant);
          else if (variant instanceof PsiNamedElement) refResult.addElement(LookupElementBuilder.create(variant, ((PsiNamedElement)variant).getName()));
          else refResult.addElement(LookupElementBuilder.create(String.valueOf(variant)));
        }
      }
    }
    return new ArrayList<LookupElement>(items.values());
  }

  /** Stand-in extra: the text of the file after choosing item at offset: the typed prefix replaced, the insert handler run. */
  public String insert(PsiFile file, int offset, LookupElement item) {
    String text = file.getText();
    String lookup = item.getLookupString();
    // the typed prefix is the longest text before the caret that starts the lookup string
    int start = Math.max(0, offset - lookup.length());
    while (start < offset && !lookup.regionMatches(true, 0, text, start, offset - start)) start++;
    InsertionContext context = new InsertionContext(text.substring(0, start) + lookup + text.substring(offset), start + lookup.length());
    item.handleInsert(context);
    return context.getDocument().getText();
  }
}
