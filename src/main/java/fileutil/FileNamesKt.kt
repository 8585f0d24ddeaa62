/*
 * Cuts from the last dot, so a.tar.gz gives a.tar.
 */
package fileutil

import java.io.File

fun File.nameWithoutExtension() = name.substringBeforeLast(".")
