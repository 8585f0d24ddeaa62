/*
 * Lists the directory entries that match the glob and closes the stream after copying them.
 */
package pathutil

import java.nio.file.Files
import java.nio.file.Path

fun Path.listGlob(glob: String = "*"): List<Path> {
    return Files.newDirectoryStream(this, glob).use { it.toList() }
}
