/*
 * Serves files from the app's packaged assets and lists asset directories, either straight from
 * the platform or from a preloaded index. loadAssetsIndex reads a text index, one asset path per
 * line, into a shared list. Once that list holds anything, listDirectory answers from it alone and
 * no longer asks the AssetManager. Loading the index before listing is optional, and if the index
 * can't be opened the platform listing stays in use.
 */
package com.galvemex.remotecontrol.adapters;

import android.content.res.AssetManager;

import com.galvemex.platformabstraction.embeddedcontents.FileProvider;
import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel;
import com.galvemex.platformabstraction.logging.PlatformLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public final class AssetFileProvider implements FileProvider {

    private final AssetManager assetManager;
    private final PlatformLogger logger;
    /**
     * Full asset paths from the index, in file order. Each loadAssetsIndex call appends, so
     * loading twice keeps duplicate entries.
     */
    private final List<String> assetsPaths = new ArrayList<>();

    public AssetFileProvider(final AssetManager assetManager, final PlatformLogger logger) {
        this.assetManager = assetManager;
        this.logger = logger;
    }

    @Override
    public InputStream open(final String fileName) throws IOException {
        return assetManager.open(fileName);
    }

    @Override
    public String[] listDirectory(final String directoryName) throws IOException {
        // An empty index, whether never loaded or unreadable, means falling back to the platform
        // listing.
        if (assetsPaths.size() == 0) {
            return assetManager.list(directoryName);
        }

        final List<String> assetPaths = new ArrayList<>();
        for (String assetPath : assetsPaths) {
            // Keeps only paths strictly inside directoryName: for "web", "web/a.js" passes, but
            // "web" itself and "webapp/x" fail because the char after the prefix must be the
            // separator. The equality test runs before charAt, so a path equal to the directory is
            // never indexed past its end.
            if (assetPath.startsWith(directoryName)
                    && !assetPath.trim().equals(directoryName.trim())
                    && assetPath.charAt(directoryName.length()) == File.separatorChar) {

                // Only one level down: "web/css/b.css" leaves "css/b.css", which still holds a
                // separator and is dropped. Subdirectories appear only when the index lists them
                // as their own entries.
                if (isDirectChild(directoryName, assetPath)) {
                    final String assetDirectPath = getRelativePath(directoryName, assetPath);
                    assetPaths.add(assetDirectPath);
                }
            }
        }
        return assetPaths.toArray(new String[0]);
    }

    @Override
    public void loadAssetsIndex(final String directoryName,
            final String indexFilename) {
        InputStream indexFileInputStream = null;
        Scanner sc = null;

        try {
            indexFileInputStream = assetManager
                    .open(directoryName + File.separator + indexFilename);

            sc = new Scanner(new BufferedInputStream(indexFileInputStream));
            while (sc.hasNextLine()) {
                // Lines are stored untrimmed, so any trailing spaces become part of the path.
                assetsPaths.add(sc.nextLine());
            }

            sc.close();
            indexFileInputStream.close();
        } catch (IOException e) {
            // The error is logged and swallowed, so callers see no failure and listDirectory keeps
            // falling back while the list is empty.
            logger.log(LogLevel.DEBUGGING, String.format("Can not read Assets index file. Will "
                    + "use slow method AssetManager::list instead. %s", e.getMessage()));
        } finally {
            if (sc != null) {
                sc.close();
            }

            if (indexFileInputStream != null) {
                try {
                    indexFileInputStream.close();
                } catch (IOException e) {
                    logger.log(LogLevel.DEBUGGING, String.format("Error closing stream: %s",
                            e.getMessage()));
                }
            }
        }
    }

    private boolean isDirectChild(final String parent, final String child) {
        String relativePath = getRelativePath(parent, child);

        return !relativePath.contains(File.separator);
    }

    private String getRelativePath(final String parent, final String child) {
        // Assumes child starts with parent plus one separator, as listDirectory checks first;
        // "web/a.js" under "web" gives "a.js".
        return child.substring(parent.length() + 1); // 1 for file separator
    }
}
