/*
 * Base provider that turns a qualified Puppet name into one batch of references per "::"-separated
 * part. getReferencesByElement takes only PuppetQualifiedNamedElement and asks it for each part's
 * range and the range of the path before that part. It cuts that path from the element's text,
 * lowers the first letter of each segment, and hands the index, count, range and path to the
 * subclass hook. The batches are concatenated in part order.
 */
package com.intellij.lang.puppet.ide.reference;

import com.intellij.lang.puppet.psi.PuppetQualifiedNamedElement;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

abstract class QualifiedPsiReferenceProvider extends PsiReferenceProvider {
    @NotNull
    @Override
    public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
        // Any other element yields no references, so the hook is only ever called with qualified
        // elements.
        if (!(element instanceof PuppetQualifiedNamedElement)) {
            return PsiReference.EMPTY_ARRAY;
        }
        PuppetQualifiedNamedElement puppetQualifiedNamedElement = (PuppetQualifiedNamedElement) element;

        // The ranges from getQualifiedPathBeforeRange are applied to this text, so they must be
        // relative to the element's own start.
        String elementName = puppetQualifiedNamedElement.getText();
        List<TextRange> puppetClassPartsRangeList = puppetQualifiedNamedElement.getQualifiedPartRanges();

        List<PsiReference> result = new ArrayList<>();
        // An empty list of part ranges gives an empty reference array.
        for (int i = 0; i < puppetClassPartsRangeList.size(); i++) {
            TextRange range = puppetClassPartsRangeList.get(i);
            TextRange subpathRange = puppetQualifiedNamedElement.getQualifiedPathBeforeRange(range);
            String classSubpath = lowerCaseSubpath(subpathRange.substring(elementName));
            result.addAll(getReferencesForQualifiedPart(puppetQualifiedNamedElement, i, puppetClassPartsRangeList.size(),
                    range,
                    classSubpath));
        }
        return ArrayUtil.toObjectArray(result, PsiReference.class);
    }

    /**
     * Called once per part, with pathComponentIndex running from 0 to pathComponentsNumber - 1;
     * the last index marks the final segment of the name.
     */
    protected abstract <T extends PuppetQualifiedNamedElement> List<? extends PsiReference> getReferencesForQualifiedPart(T element,
                                                                                  int pathComponentIndex,
                                                                                  int pathComponentsNumber,
                                                                                  TextRange range,
                                                                                  String classSubpath);


    // Lower-cases the first letter of the path and the first letter after each "::" separator.
    private static String lowerCaseSubpath(String classSubpath) {
        // Trace for "Foo::Bar::baz": at i = 0, 'F' becomes 'f' and the start moves to 1. At i = 3,
        // "oo::" and 'b' are appended and the start moves to 6. The tail "ar::baz" is copied at
        // the end, giving "foo::bar::baz".
        StringBuilder result = new StringBuilder();
        int startTmpIdx = 0;
        for (int i = 0; i < classSubpath.length(); i++) {
            // The "::" test comes first, so an input starting with "::X" is handled here and not
            // by the i == 0 branch. A "::" followed by a character needs three characters.
            if (i + 2 < classSubpath.length() && classSubpath.charAt(i) == ':' && classSubpath.charAt(i + 1) == ':' && Character.isUpperCase(classSubpath.charAt(i + 2))) {
                result.append(classSubpath.substring(startTmpIdx, i + 2)).append(Character.toLowerCase(classSubpath.charAt(i + 2)));
                startTmpIdx = i + 3;
            }
            else if (i == 0 && Character.isUpperCase(classSubpath.charAt(i))) {
                result.append(Character.toLowerCase(classSubpath.charAt(i)));
                startTmpIdx = 1;
            }
        }
        // The remaining text is copied only if something is left. For "A::B" the start reaches 4,
        // the full length, so nothing is copied and the result is "a::b".
        if (startTmpIdx < classSubpath.length()) {
            result.append(classSubpath.substring(startTmpIdx));
        }
        return result.toString();
    }
}
