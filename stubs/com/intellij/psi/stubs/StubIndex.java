// Stand-in for the IDE platform: stub indices computed on demand by walking the files of a scope.
package com.intellij.psi.stubs;

import com.intellij.lang.*;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.tree.IStubFileElementType;

import java.util.*;

/**
 * Builds each index from the parsed tree of every file in scope, so a query loads the AST of each
 * such file, unlike the platform, which reads stubs saved in a persistent index without parsing.
 */
public final class StubIndex {
  private static final StubIndex ourInstance = new StubIndex();
  private static final Map<PsiFile, Map<StubIndexKey<?, ?>, Map<Object, List<PsiElement>>>> ourCache = new HashMap<PsiFile, Map<StubIndexKey<?, ?>, Map<Object, List<PsiElement>>>>();
  private static long ourCacheStamp;
  public static StubIndex getInstance() { return ourInstance; }

  public static <K, Psi extends PsiElement> Collection<Psi> getElements(StubIndexKey<K, Psi> indexKey, K key, Project project,
                                                                        GlobalSearchScope scope, Class<Psi> requiredClass) {
    List<Psi> result = new ArrayList<Psi>();
    for (PsiFile file : getIndexedFiles(project, scope)) {
      List<PsiElement> elements = index(file, indexKey).get(key);
      for (PsiElement element : elements == null ? Collections.<PsiElement>emptyList() : elements) {
        if (requiredClass.isInstance(element)) result.add(requiredClass.cast(element));
      }
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  public <K> Collection<K> getAllKeys(StubIndexKey<K, ?> indexKey, Project project) {
    Set<K> keys = new LinkedHashSet<K>();
    for (PsiFile file : getIndexedFiles(project, GlobalSearchScope.allScope(project))) keys.addAll((Set<K>)index(file, indexKey).keySet());
    return keys;
  }

  public static List<PsiFile> getIndexedFiles(Project project, GlobalSearchScope scope) {
    if (scope.getPsiFile() != null) return Collections.singletonList(scope.getPsiFile());
    List<PsiFile> result = new ArrayList<PsiFile>();
    for (ParserDefinition definition : LanguageParserDefinitions.INSTANCE.getAll()) {
      if (!(definition.getFileNodeType() instanceof IStubFileElementType)) continue;
      for (VirtualFile file : scope.getFiles(LanguageParserDefinitions.getExtension(definition))) {
        PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
        if (psiFile != null) result.add(psiFile);
      }
    }
    return result;
  }

  // all indices of a file, kept until any tree changes (parsing included)
  private static synchronized Map<Object, List<PsiElement>> index(PsiFile file, StubIndexKey<?, ?> indexKey) {
    ASTNode root = file.getNode();
    if (ourCacheStamp != ASTNode.getModificationCount()) ourCache.clear();
    ourCacheStamp = ASTNode.getModificationCount();
    if (!ourCache.containsKey(file)) {
      Sink sink = new Sink();
      walk(root, new StubBase<PsiFile>(null, null) {
      }, sink);
      ourCache.put(file, sink.myMaps);
    }
    Map<Object, List<PsiElement>> map = ourCache.get(file).get(indexKey);
    return map == null ? Collections.<Object, List<PsiElement>>emptyMap() : map;
  }

  // each stub's parent is the nearest enclosing stub, the file stub at the top
  @SuppressWarnings("unchecked")
  private static void walk(ASTNode node, StubElement parentStub, Sink sink) {
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      StubElement stub = parentStub;
      // Every node whose type is a stub element type gets a stub here; the platform first asks the
      // type's shouldCreateStub and skips nodes for which it returns false.
      if (child.getElementType() instanceof IStubElementType) {
        IStubElementType type = (IStubElementType)child.getElementType();
        sink.myPsi = child.getPsi();
        stub = type.createStub(sink.myPsi, parentStub);
        type.indexStub(stub, sink);
      }
      walk(child, stub, sink);
    }
  }

  private static class Sink implements IndexSink {
    private final Map<StubIndexKey<?, ?>, Map<Object, List<PsiElement>>> myMaps = new HashMap<StubIndexKey<?, ?>, Map<Object, List<PsiElement>>>();
    private PsiElement myPsi;

    public <K> void occurrence(StubIndexKey<K, ?> indexKey, K value) {
      if (!myMaps.containsKey(indexKey)) myMaps.put(indexKey, new LinkedHashMap<Object, List<PsiElement>>());
      Map<Object, List<PsiElement>> map = myMaps.get(indexKey);
      if (!map.containsKey(value)) map.put(value, new ArrayList<PsiElement>());
      map.get(value).add(myPsi);
    }
  }
}
