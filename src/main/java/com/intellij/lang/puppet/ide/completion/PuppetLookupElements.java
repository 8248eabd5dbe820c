package com.intellij.lang.puppet.ide.completion;

import com.intellij.codeInsight.lookup.InsertHandler;
import com.intellij.codeInsight.lookup.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.icons.AllIcons;
import com.intellij.lang.puppet.psi.impl.PuppetClassDefinition;
import com.intellij.lang.puppet.psi.impl.PuppetResourceDefinition;
import com.intellij.lang.puppet.psi.impl.PuppetVariable;
import com.intellij.navigation.ItemPresentation;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds the completion items of Puppet elements.
 */
public final class PuppetLookupElements {
  private PuppetLookupElements() {
  }

  @NotNull
  public static LookupElement forKeyword(@NotNull String keyword) {
    // Keywords are shown bold and carry no PSI object.
    return LookupElementBuilder.create(keyword).bold();
  }

  @NotNull
  public static LookupElement forClass(@NotNull PuppetClassDefinition def) {
    // A null name becomes an empty lookup string.
    return forElement(def, notNull(def.getName()));
  }

  @NotNull
  public static LookupElement forResourceDefinition(@NotNull PuppetResourceDefinition def) {
    return forElement(def, notNull(def.getName()));
  }

  /**
   * A type defined outside manifests, e.g. by a Ruby plugin; the type text is its file name.
   */
  @NotNull
  public static LookupElement forResourceDefinition(@NotNull PsiElement element, @NotNull String name) {
    return forElement(element, name);
  }

  /**
   * The lookup string is the name without '$', as the references' ranges exclude it.
   */
  @NotNull
  public static LookupElementBuilder forVariable(@NotNull PuppetVariable v) {
    // Returns the builder so callers can still add an insert handler.
    return forElement(v, notNull(v.getName()));
  }

  @NotNull
  public static LookupElement forExternalFact(@NotNull String name, @Nullable PsiElement element) {
    return create(name, element).withIcon(AllIcons.Nodes.Variable).withTypeText("Fact");
  }

  @NotNull
  public static LookupElementBuilder forExternalParameter(@NotNull String paramName, @NotNull String resourceName, @Nullable PsiElement element) {
    return create(paramName, element).withIcon(AllIcons.Nodes.Parameter).withTypeText(resourceName);
  }

  /**
   * With capitalize set, each '::' segment of the items' names is capitalized ("apache::vhost" gives "Apache::Vhost"),
   * for references written as Class['x'] or File['x']; the items keep their objects.
   */
  @NotNull
  public static List<LookupElement> capitalizeLookups(@NotNull List<LookupElement> items, boolean capitalize) {
    if (!capitalize) {
      // Returns the same list instance when no capitalizing is asked for.
      return items;
    }
    List<LookupElement> result = new ArrayList<LookupElement>(items.size());
    for (LookupElement item : items) {
      String name = capitalizeSegments(item.getLookupString());
      Object object = item.getObject();
      // Items with a non-PSI object are rebuilt as plain strings and lose their icon and type
      // text.
      result.add(object instanceof PsiElement ? forElement((PsiElement)object, name) : LookupElementBuilder.create(name));
    }
    return result;
  }

  /**
   * On insert, appends text after the item (padded with spaces when surround is set) unless the text that follows
   * already starts with it, and puts the caret after it.
   */
  @NotNull
  public static LookupElement addStringInsertHandler(@NotNull LookupElementBuilder element, @NotNull final String text, final boolean surround) {
    return element.withInsertHandler(new InsertHandler<LookupElement>() {
      @Override
      public void handleInsert(InsertionContext context, LookupElement item) {
        Document document = context.getDocument();
        CharSequence chars = document.getCharsSequence();
        int offset = context.getTailOffset();
        int next = offset;
        // Spaces and tabs after the inserted item are skipped only to look for the text, never
        // removed.
        while (next < chars.length() && (chars.charAt(next) == ' ' || chars.charAt(next) == '\t')) {
          next++;
        }
        if (chars.subSequence(next, chars.length()).toString().startsWith(text)) {
          // Text already present is not duplicated: with the tail at 5 and "  =>" following, next
          // is 7 and the caret goes to 9.
          offset = next + text.length();
        }
        else {
          String inserted = surround ? " " + text + " " : text;
          // Inserted right at the tail, before any skipped whitespace; with surround, "=>" becomes
          // " => ".
          document.insertString(offset, inserted);
          offset += inserted.length();
        }
        context.getEditor().getCaretModel().moveToOffset(offset);
      }
    });
  }

  @NotNull
  private static LookupElementBuilder create(@NotNull String name, @Nullable PsiElement element) {
    // Without an element, the item carries just its name.
    return element == null ? LookupElementBuilder.create(name) : LookupElementBuilder.create(element, name);
  }

  /**
   * Icon and type text come from the element's presentation, or the type text is its file name.
   */
  @NotNull
  private static LookupElementBuilder forElement(@NotNull PsiElement element, @NotNull String name) {
    LookupElementBuilder builder = LookupElementBuilder.create(element, name);
    ItemPresentation presentation = element instanceof NavigationItem ? ((NavigationItem)element).getPresentation() : null;
    if (presentation != null) {
      Icon icon = presentation.getIcon(false);
      // The location string becomes the type text; the icon may be null.
      return builder.withIcon(icon).withTypeText(presentation.getLocationString());
    }
    PsiFile file = element.getContainingFile();
    return file == null ? builder : builder.withTypeText(file.getName());
  }

  @NotNull
  private static String capitalizeSegments(@NotNull String name) {
    StringBuilder result = new StringBuilder();
    // The limit -1 keeps empty segments, so "::a" gives "::A" and empty segments are left as they
    // are.
    String[] segments = name.split("::", -1);
    for (int i = 0; i < segments.length; i++) {
      String segment = segments[i];
      if (i > 0) {
        result.append("::");
      }
      result.append(segment.isEmpty() ? segment : Character.toUpperCase(segment.charAt(0)) + segment.substring(1));
    }
    return result.toString();
  }

  @NotNull
  private static String notNull(@Nullable String s) {
    return s == null ? "" : s;
  }
}
