/*
 * File path operators and a tree-style text listing of a directory, built with `walkTopDown` and a
 * depth counter.
 */
package com.galvemex.remotecontrol.implementation.common

import java.io.File

operator fun File.div(child: String?): File {
    return if (child != null) File(this, child) else this
}

operator fun File.plus(child: String?): File {
    // Joins raw path strings with no separator inserted, so `File("a/b") + ".txt"` gives
    // `a/b.txt`, not `a/b/.txt`.
    return if (child != null) File(this.path + child) else this
}

fun File.toStringRecursive(): String {

    // Each directory raises the depth in `onEnter` before the walk emits it, so the root is listed
    // at depth 0.
    var currentDepth = -1

    val sBuilder = StringBuilder()

    this.walkTopDown()
        .onEnter {
            if (it.isDirectory) {
                currentDepth++
            }

            true
        }
        .onLeave {
            if (it.isDirectory) {
                currentDepth--
            }
        }
        .forEach {
            sBuilder.append("\n" + "│  ".repeat(currentDepth.coerceAtLeast(0)) + "├──" + it.name)
        }

    return sBuilder.toString()
}
