// Stand-in for the IDE platform: the @NonNls annotation.
package org.jetbrains.annotations;

public @interface NonNls {
}
