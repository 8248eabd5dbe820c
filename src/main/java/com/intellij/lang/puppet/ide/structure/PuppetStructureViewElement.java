/*
 * Wraps a PSI element as a node of the structure view, forwards navigation to it when it is a
 * NavigationItem, and sorts by its name. Children are computed anew on each call to getChildren. A
 * node whose single resource instance has an array of titles gets one child per title. Otherwise
 * its children are the stub-based resources, each collapsed to its only instance when possible,
 * followed by definitions, host classes, node definitions and resource instances. Title nodes fall
 * through to the anonymous presentation, whose text is derived from the title's first child.
 * getArrayTitle drives both the title children and the collapse decision, so a resource with an
 * array of titles is never collapsed.
 */
package com.intellij.lang.puppet.ide.structure;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.util.treeView.smartTree.SortableTreeElement;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.lang.puppet.psi.PuppetArray;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetNameIdentifierOwner;
import com.intellij.lang.puppet.psi.impl.PuppetResourceInstanceElement;
import com.intellij.lang.puppet.psi.resolve.PuppetResolveUtil;
import com.intellij.lang.puppet.psi.stubs.PuppetStubBasedPsiElement;
import com.intellij.navigation.ItemPresentation;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetStructureViewElement implements StructureViewTreeElement, SortableTreeElement {
  /**
   * The wrapped element; getValue returns it, and every child node wraps a descendant of it.
   */
  @NotNull
  private final PsiElement myElement;

  public PuppetStructureViewElement(@NotNull PsiElement element) {
    myElement = element;
  }

  @Override
  public void navigate(boolean requestFocus) {
    // For an element that is not a NavigationItem, navigation does nothing, matching canNavigate
    // returning false.
    if (myElement instanceof NavigationItem) {
      ((NavigationItem)myElement).navigate(requestFocus);
    }
  }

  @Override
  public boolean canNavigate() {
    return myElement instanceof NavigationItem && ((NavigationItem)myElement).canNavigate();
  }

  @Override
  public boolean canNavigateToSource() {
    return myElement instanceof NavigationItem && ((NavigationItem)myElement).canNavigateToSource();
  }

  @NotNull
  @Override
  public ItemPresentation getPresentation() {
    // Files and named owners supply their own presentation. Any other element gets a presentation
    // whose location and icon are null, and whose text is null unless it is one of an array's titles.
    if (myElement instanceof PsiFile) {
      return ((PsiFile)myElement).getPresentation();
    }
    else if (myElement instanceof PuppetNameIdentifierOwner) {
      return ((PuppetNameIdentifierOwner)myElement).getPresentation();
    }
    return new ItemPresentation() {
      @Nullable
      @Override
      public String getPresentableText() {
        // Title nodes are the expressions inside the titles array, so their parent is that
        // PuppetArray; the name is built from the expression's first child.
        return myElement.getParent() instanceof PuppetArray ? PuppetResourceInstanceElement.getPresentableNameFromIdentifier(myElement.getFirstChild()) : null;
      }

      @Nullable
      @Override
      public String getLocationString() {
        return null;
      }

      @Nullable
      @Override
      public Icon getIcon(boolean unused) {
        return null;
      }
    };
  }

  @NotNull
  @Override
  public TreeElement[] getChildren() {
    final List<TreeElement> result = new ArrayList<TreeElement>();
    // Titles are checked first, and returning early skips the stub scan, so such a node lists only
    // its titles.
    PuppetArray titles = getArrayTitle(myElement);
    if (titles != null) {
      for (PuppetExpression title : titles.getExpressionList()) {
        result.add(new PuppetStructureViewElement(title));
      }
      return ArrayUtil.toObjectArray(result, TreeElement.class);
    }
    // Resources are added before the other kinds, which sets their order in the unsorted tree.
    addResourcesAndResourceInstancesChildren(result);
    PuppetResolveUtil.processStubBasedChildren(myElement, TokenSet.create(PuppetTokenTypes.DEFINITION, PuppetTokenTypes.HOST_CLASS,
                                                                          PuppetTokenTypes.NODE_DEF, PuppetTokenTypes.RESOURCE_INSTANCE),
                                               new Processor<PuppetStubBasedPsiElement>() {
                                                 @Override
                                                 public boolean process(PuppetStubBasedPsiElement element) {
                                                   result.add(new PuppetStructureViewElement(element));
                                                   // Returning true keeps the scan going, so every
                                                   // matching child is collected.
                                                   return true;
                                                 }
                                               }
    );
    return ArrayUtil.toObjectArray(result, TreeElement.class);
  }

  private void addResourcesAndResourceInstancesChildren(final List<TreeElement> result) {
    // Resources are gathered first and examined afterwards, once the child scan has finished.
    final List<PsiElement> resources = new ArrayList<PsiElement>();
    PuppetResolveUtil.processStubBasedChildren(
      myElement, TokenSet.create(PuppetTokenTypes.RESOURCE), new Processor<PuppetStubBasedPsiElement>() {
        @Override
        public boolean process(PuppetStubBasedPsiElement element) {
          resources.add(element);
          return true;
        }
      }
    );
    for (PsiElement resource : resources) {
      // getChildrenOfType returns null rather than an empty array when the resource has no
      // instance children.
      PuppetResourceInstanceElement[] resourceInstanceElements =
        PsiTreeUtil.getChildrenOfType(resource, PuppetResourceInstanceElement.class);
      // A resource with a single instance is shown as that instance itself, unless it has an array of titles
      if (resourceInstanceElements == null || resourceInstanceElements.length > 1 || getArrayTitle(resource) != null) {
        // A resource with no instances, several instances, or an array title is shown as the
        // resource node itself.
        result.add(new PuppetStructureViewElement(resource));
      }
      else {
        // A resource with exactly one instance that has a single title is shown directly as that
        // instance.
        result.add(new PuppetStructureViewElement(resourceInstanceElements[0]));
      }
    }
  }

  /** The array of titles of a resource's only instance, or null. */
  @Nullable
  private static PuppetArray getArrayTitle(@NotNull PsiElement resource) {
    PuppetResourceInstanceElement[] instances = PsiTreeUtil.getChildrenOfType(resource, PuppetResourceInstanceElement.class);
    // Only a resource with exactly one instance is examined; with zero or several instances the
    // result is null.
    PsiElement title = instances != null && instances.length == 1 ? instances[0].getNameIdentifier(false) : null;
    return title instanceof PuppetArray ? (PuppetArray)title : null;
  }

  @NotNull
  @Override
  public String getAlphaSortKey() {
    // Elements that are not NavigationItems, or that have a null name, sort under the empty key.
    return StringUtil.notNullize(myElement instanceof NavigationItem ? ((NavigationItem)myElement).getName() : null);
  }

  @Override
  public Object getValue() {
    return myElement;
  }
}
