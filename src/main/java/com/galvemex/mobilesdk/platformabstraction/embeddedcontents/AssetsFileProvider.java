/*
 * Serves embedded assets through Android's AssetManager. open passes paths straight to it.
 * listDirectory either asks AssetManager.list or, once loadAssetsIndex has filled assetsPaths from
 * an index file, filters those stored paths in memory. The index must be loaded before listing for
 * the in-memory path to apply. An empty index, including one whose load failed, keeps the
 * AssetManager.list route.
 */
package com.galvemex.mobilesdk.platformabstraction.embeddedcontents;

import android.content.res.AssetManager;

import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel;
import com.galvemex.mobilesdk.platformabstraction.logging.PlatformLogger;
import com.galvemex.platformabstraction.embeddedcontents.FileProvider;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public final class AssetsFileProvider implements FileProvider
{

    private final AssetManager assetManager;
    private final PlatformLogger logger;
    /**
     * Lines of the index file, one full asset path each. It stays empty until loadAssetsIndex
     * reads something, and each call appends to it rather than replacing it.
     */
    private List<String> assetsPaths = new ArrayList<>();

    public AssetsFileProvider(AssetManager assetManager, PlatformLogger logger)
    {
        this.assetManager = assetManager;
        this.logger = logger;
    }

    @Override
    public InputStream open(String filePath) throws IOException
    {
        return assetManager.open(filePath);
    }

    @Override
    public String[] listDirectory(String directory) throws IOException
    {
        if (assetsPaths.size() == 0)
        {
            return assetManager.list(directory);
        }
        else
        {
            // Keeps only index paths exactly one level below directory. With directory
            // "EmbeddedResources" and index lines "EmbeddedResources/a.txt" and
            // "EmbeddedResources/img/b.png", the result is {"a.txt"}. A child folder is listed
            // only if the index holds its own path.
            List<String> filesInDirectory = new ArrayList<>();
            for (String path: assetsPaths)
            {
                if (!path.startsWith(directory))
                {
                    continue;
                }
                if (path.trim().equals(directory.trim()))
                {
                    continue;
                }
                // Requires a separator right after the prefix, so "EmbeddedResourcesX/a" does not
                // count under "EmbeddedResources". The equality check above keeps charAt in range.
                // java.io.File is spelled out because File in this package is the
                // embedded-contents class.
                if (path.charAt(directory.length()) != java.io.File.separatorChar)
                {
                    continue;
                }
                if (!isDirectChild(directory, path))
                {
                    continue;
                }
                String relativePath = getRelativePath(directory, path);
                filesInDirectory.add(relativePath);
            }
            return filesInDirectory.toArray(new String[filesInDirectory.size()]);
        }
    }

    @Override
    public void loadAssetsIndex(String assetsFolderName, String assetsIndexFileName)
    {
        Scanner sc = null;
        InputStream in = null;
        try
        {
            in = assetManager.open(assetsFolderName + java.io.File.separator + assetsIndexFileName);
            sc = new Scanner(new BufferedInputStream(in));
            // Each line of the index is taken as one asset path, in file order.
            while (sc.hasNextLine())
            {
                assetsPaths.add(sc.nextLine());
            }
            sc.close();
            in.close();
        }
        catch (IOException e)
        {
            // A missing or unreadable index is not an error. assetsPaths keeps whatever it already
            // held, and listDirectory falls back to AssetManager.list when that is nothing.
            logger.log(LogLevel.DEBUGGING,
                       String.format("Can not read Assets index file. Will use slow method AssetManager::list instead. %s",
                                     e.getMessage()));
        }
        finally
        {
            // Closing here covers the exception path; on success both streams were already closed
            // in the try block.
            if (sc != null)
            {
                sc.close();
            }
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    logger.log(LogLevel.DEBUGGING,
                               String.format("Error closing stream: %s",
                                             e.getMessage()));
                }
            }
        }
    }

    private boolean isDirectChild(String directory, String path)
    {
        String relativePath = getRelativePath(directory, path);
        return !relativePath.contains(java.io.File.separator);
    }

    private String getRelativePath(String directory, String path)
    {
        // Strips directory plus one separator, so "img" and "img/a.png" give "a.png". Callers must
        // already have checked that path starts with directory followed by a separator.
        return path.substring(directory.length() + 1);
    }

}
