package com.galvemex.platformabstraction.embeddedcontents;

import java.io.IOException;
import java.io.InputStream;

public interface FileProvider {
    /**
     * Open a stream to access an asset.
     * @return InputStream to access the contents
     * @see android.content.res.AssetManager#open(String)
     */
    InputStream open(String filePath) throws IOException;
    /**
     * Returns entry names relative to directory, not full paths. EmbeddedContentsProvider treats
     * an empty array as "not a directory".
     */
    String[] listDirectory(String directory) throws IOException;

    /**
     * Assets index - list of all local nested resource paths
     * Using it avoids the slow AssetManager.list on large directories
     */
    void loadAssetsIndex(String assetsFolderName, String assetsIndexFileName);
}
