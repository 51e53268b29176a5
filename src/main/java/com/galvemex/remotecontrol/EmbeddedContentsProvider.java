/*
 * Looks up files and directories by path and reads either a file's text or a directory listing,
 * with the option of including the whole subtree.
 */
package com.galvemex.remotecontrol;

public interface EmbeddedContentsProvider {

    File getFile(String path);

    Directory getDirectory(String path);

    FileResult getFileContents(File file);

    DirectoryListing getDirectoryContents(Directory directory, boolean includeSubtree);

}
