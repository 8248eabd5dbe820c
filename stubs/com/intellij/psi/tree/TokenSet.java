// Stand-in for the IDE platform: a set of element types.
package com.intellij.psi.tree;

import java.util.*;

public final class TokenSet {
  public static final TokenSet EMPTY = new TokenSet();
  private final Set<IElementType> myTypes = new LinkedHashSet<IElementType>();
  private TokenSet(IElementType... types) { myTypes.addAll(Arrays.asList(types)); }
  public static TokenSet create(IElementType... types) { return new TokenSet(types); }

  public static TokenSet orSet(TokenSet... sets) {
    TokenSet result = new TokenSet();
    for (TokenSet set : sets) result.myTypes.addAll(set.myTypes);
    return result;
  }

  public boolean contains(IElementType type) { return type != null && myTypes.contains(type); }
  /**
   * Types come out in insertion order; the platform orders them by element type index.
   */
  public IElementType[] getTypes() { return myTypes.toArray(new IElementType[0]); }
}
