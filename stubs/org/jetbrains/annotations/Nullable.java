// Stand-in for the IDE platform: the @Nullable annotation.
package org.jetbrains.annotations;

public @interface Nullable {
}
