// Stand-in for the IDE platform: the @Nls annotation.
package org.jetbrains.annotations;

public @interface Nls {
}
