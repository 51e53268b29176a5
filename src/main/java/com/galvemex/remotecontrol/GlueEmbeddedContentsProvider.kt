/*
 * Exposes platform embedded contents, meaning files and directories addressed by name and relative
 * path, through the remote-control EmbeddedContentsProvider interface. Each public method converts
 * its argument to the platform type, calls the wrapped provider, and converts the result back with
 * the private extension functions below. No state is kept between calls.
 */
package com.galvemex.remotecontrol

class GlueEmbeddedContentsProvider(
        private val provider: com.galvemex.platformabstraction.embeddedcontents.EmbeddedContentsProvider
) : EmbeddedContentsProvider {

    override fun getFileContents(file: File): FileResult {
        val fileContents = provider.getFileContents(file.toFile())

        // Returns the contents and the mapped error code together, so callers check the error code
        // to tell a missing or unreadable file from success.
        return FileResult(
                fileContents.contents,
                fileContents.error.toRCErrorCode()
        )
    }

    override fun getDirectoryContents(directory: Directory, recursive: Boolean): DirectoryListing {
        val directoryContents = provider.getDirectoryContents(directory.toDirectory(), recursive)

        // Both lists are copied into new ArrayLists of converted entries, in the order the
        // provider returned them.
        return DirectoryListing(
                ArrayList(directoryContents.files.map { file -> file.toRCFile() }),
                ArrayList(directoryContents.directories.map { item -> item.toRCDirectory() })
        )
    }

    override fun getFile(relativePath: String): File {
        return provider.getFile(relativePath).toRCFile()
    }

    override fun getDirectory(relativePath: String): Directory {
        return provider.getDirectory(relativePath).toRCDirectory()
    }

    private fun com.galvemex.platformabstraction.embeddedcontents.Directory.toRCDirectory() =
            Directory(this.name, this.relativePath)

    private fun com.galvemex.platformabstraction.embeddedcontents.File.toRCFile() =
            File(this.name, this.relativePath)

    private fun Directory.toDirectory() =
            com.galvemex.platformabstraction.embeddedcontents.Directory(this.name, this.relativePath)

    private fun File.toFile() =
            com.galvemex.platformabstraction.embeddedcontents.File(this.name, this.relativePath)

    /**
     * The when has no else branch, so it compiles only while it covers every platform ErrorCode
     * value; any value added there must also be mapped here.
     */
    private fun com.galvemex.platformabstraction.embeddedcontents.ErrorCode.toRCErrorCode(): ErrorCode =
            when (this) {
                com.galvemex.platformabstraction.embeddedcontents.ErrorCode.NONE -> ErrorCode.NONE
                com.galvemex.platformabstraction.embeddedcontents.ErrorCode.FILE_NOT_FOUND -> ErrorCode.FILE_NOT_FOUND
                com.galvemex.platformabstraction.embeddedcontents.ErrorCode.FILE_READ_FAILED -> ErrorCode.FILE_READ_FAILED
            }
}
