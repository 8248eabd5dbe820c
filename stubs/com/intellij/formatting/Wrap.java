// Stand-in for the IDE platform: line wrapping of a block (the stand-in formatter never wraps).
package com.intellij.formatting;

public class Wrap {
}
