// Stand-in for the IDE platform: an immutable completion item built step by step.
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

/**
 * Icon, type text and bold are stored but never shown in this stub, unlike the platform, which
 * puts them in the item's rendered presentation.
 */
public final class LookupElementBuilder extends LookupElement implements Cloneable {
  private final Object myObject;
  private final String myLookupString;
  private Icon myIcon;
  private String myTypeText;
  private boolean myBold;
  private InsertHandler<LookupElement> myInsertHandler;

  private LookupElementBuilder(Object object, String lookupString) {
    myObject = object;
    myLookupString = lookupString;
  }

  public static LookupElementBuilder create(String lookupString) { return new LookupElementBuilder(lookupString, lookupString); }

  public static LookupElementBuilder create(Object object, String lookupString) { return new LookupElementBuilder(object, lookupString); }

  private LookupElementBuilder copy() {
    try {
      return (LookupElementBuilder)clone();
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  public LookupElementBuilder withIcon(Icon icon) { LookupElementBuilder b = copy(); b.myIcon = icon; return b; }

  public LookupElementBuilder withTypeText(String text) { LookupElementBuilder b = copy(); b.myTypeText = text; return b; }

  public LookupElementBuilder bold() { LookupElementBuilder b = copy(); b.myBold = true; return b; }

  @SuppressWarnings("unchecked")
  public LookupElementBuilder withInsertHandler(InsertHandler<? super LookupElementBuilder> handler) {
    LookupElementBuilder b = copy();
    b.myInsertHandler = (InsertHandler<LookupElement>)handler;
    return b;
  }

  @Override
  public String getLookupString() { return myLookupString; }

  @Override
  public Object getObject() { return myObject; }

  @Override
  public void handleInsert(InsertionContext context) {
    if (myInsertHandler != null) myInsertHandler.handleInsert(context, this);
  }
}
