/*
 * Reads files and lists directories of the embedded resources stored under the EmbeddedResources
 * asset folder, through a FileProvider. The constructor asks the provider to load
 * EmbeddedResources/assets.index first, so that listings can use it. Callers pass paths relative
 * to that folder; each is prefixed before reaching the provider, while returned entries keep
 * relative paths. Failures are logged and turned into empty results or FileResult error codes
 * instead of exceptions.
 */
package com.galvemex.platformabstraction.embeddedcontents;

import com.galvemex.mobilesdk.platformabstraction.logging.LogLevel;
import com.galvemex.platformabstraction.logging.PlatformLogger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class EmbeddedContentsProvider {

  private final FileProvider fileProvider;
  private final PlatformLogger platformLogger;
  /**
   * Root folder of the embedded resources inside the assets.
   */
  private final String embeddedResourcesKey = "EmbeddedResources";
  /**
   * Name of the index file, inside embeddedResourcesKey, that lists nested resource paths.
   */
  private final String assetsIndexFileKey = "assets.index";

  public EmbeddedContentsProvider(FileProvider fileProvider, PlatformLogger platformLogger) {
    this.fileProvider = fileProvider;
    this.platformLogger = platformLogger;
    // Runs during construction so that the index is in place before any getDirectoryContents call.
    this.fileProvider.loadAssetsIndex(embeddedResourcesKey, assetsIndexFileKey);
  }

  public FileResult getFileContents(File file) {

    InputStream inputStream = null;
    // For example, "img/a.png" becomes "EmbeddedResources/img/a.png".
    String fullFilePath = prefixEmbeddedResourcesFolder(file.getRelativePath());
    try {
      inputStream = fileProvider.open(fullFilePath);
    } catch (FileNotFoundException e) {
      platformLogger.log(LogLevel.WARNING, "Unable to locate the file " + file.getRelativePath() + ".");
      return new FileResult("", ErrorCode.FILE_NOT_FOUND);
    } catch (IOException e) {
      platformLogger.log(LogLevel.WARNING, "Unable to open the file " + file.getRelativePath() + ".");
      return new FileResult("", ErrorCode.FILE_READ_FAILED);
    }
    // readAllLines takes over the stream from here and closes it.
    return readAllLines(inputStream);
  }

  /**
   * Find through files in specific directory
   * @param directory - directory for search files
   * @param recursive - is searching inside subdirectories
   * @return DirectoryListing of files/directories in specific directory
   */
  public DirectoryListing getDirectoryContents(Directory directory, boolean recursive) {
    String directoryName = directory.getRelativePath();
    String directoryFullPath = prefixEmbeddedResourcesFolder(directoryName);

    ArrayList<File> files = new ArrayList<>();
    ArrayList<Directory> directories = new ArrayList<>();

    // Any path whose listing is empty or unreadable counts as not a directory, so an empty folder
    // also gets this warning and an empty listing.
    if (!isDirectory(directoryFullPath)) {
      platformLogger.log(LogLevel.WARNING, "The path " + directoryName + " is not a directory.");
      return new DirectoryListing(new ArrayList<File>(), new ArrayList<Directory>());
    }
    String[] list = getListing(directoryFullPath);
    for (String item : list) {
      // Each item is a bare name. Probing its full path decides file versus folder, which costs
      // one listDirectory call per item.
      if (!isDirectory(directoryFullPath, item)) {
        files.add(createFileEntry(directoryName, item));
      } else {
        Directory subFolder = createDirectoryEntry(directoryName, item);
        directories.add(subFolder);
        // Recursion flattens depth-first: a subfolder's files and directories are appended to the
        // parent's lists, all with paths relative to the resources root. For example, "img"
        // appears, and later "img/a.png".
        if (recursive) {
          DirectoryListing subfolderListing = getDirectoryContents(subFolder, recursive);
          files.addAll(subfolderListing.getFiles());
          directories.addAll(subfolderListing.getDirectories());
        }
      }
    }
    return new DirectoryListing(files, directories);
  }

  /**
   * @param relativePath - file path relative to the embedded resources folder.
   * @return The file at the path represented as a File.
   */
  public File getFile(String relativePath){
    // The name is the part after the last slash, so "img/a.png" gives "a.png". A path with no
    // slash, or whose only slash is at index 0, is used whole.
    int indexOfLastSlash = relativePath.lastIndexOf("/");
    String name;
    if (indexOfLastSlash > 0) {
      name = relativePath.substring(indexOfLastSlash + 1);
    } else {
      name = relativePath;
    }
    return new File(name, relativePath);
  }

  /**
   * @param relativePath - directory path relative to the embedded resources folder.
   * @return The directory at the path represented as a Directory.
   */
  public Directory getDirectory(String relativePath){
    // Uses the same naming rule as getFile, so "img/icons" gives the name "icons".
    int indexOfLastSlash = relativePath.lastIndexOf("/");
    String name;
    if (indexOfLastSlash > 0) {
      name = relativePath.substring(indexOfLastSlash + 1);
    } else {
      name = relativePath;
    }
    return new Directory(name, relativePath);
  }

  private String[] getListing(String path){
    // The empty default means a failed listing yields no entries instead of an exception.
    String[] list = new String[0];
    try {
      list = fileProvider.listDirectory(path);
    } catch (IOException e) {
      platformLogger.log(LogLevel.WARNING, "Unable to access directory " + path);
    }
    return list;
  }

  private String prefixEmbeddedResourcesFolder(String path){
    // Paths that already start with the folder name pass unchanged. The empty path maps to the
    // folder itself, so the root listing uses "EmbeddedResources" with no trailing slash.
    if (!path.startsWith(embeddedResourcesKey)) {
      String fullPath = embeddedResourcesKey;
      if (!path.isEmpty()) {
        fullPath += "/" + path;
      }
      path = fullPath;
    }
    return path;
  }

  private File createFileEntry(String directory, String name) {
    // At the root the directory is empty, so no leading slash is added: "" and "a.txt" give
    // "a.txt", while "img" and "a.png" give "img/a.png".
    return directory.isEmpty() ? getFile(name) : getFile(directory + "/" + name);
  }

  private Directory createDirectoryEntry(String directory, String folder) {
    return directory.isEmpty() ? getDirectory(folder) : getDirectory(directory + "/" + folder);
  }

  private FileResult readAllLines(InputStream inputStream) {
    // Decodes the bytes with the platform default charset.
    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
    StringBuilder stringBuilder = new StringBuilder();
    String line;
    try {
      // The first line is appended alone and each later one after a '\n'. So "a\r\nb\n" reads back
      // as "a\nb", with terminators normalised and no trailing newline; an empty stream gives "".
      line = reader.readLine();
      if (line != null) {
        stringBuilder.append(line);
      }
      while((line = reader.readLine()) != null) {
        stringBuilder.append('\n').append(line);
      }
    } catch (IOException e) {
      platformLogger.log(LogLevel.WARNING, "Unable to access input Stream.");
      return new FileResult("", ErrorCode.FILE_READ_FAILED);
    } finally {
      try {
        // Closing the reader also closes the stream opened by getFileContents, on success and on
        // failure alike.
        reader.close();
      } catch (IOException e) {
        platformLogger.log(LogLevel.WARNING, "Unable to close input Stream.");
      }
    }
    return new FileResult(stringBuilder.toString(), ErrorCode.NONE);
  }

  private boolean isDirectory(String directory, String name)
  {
      return isDirectory(directory + "/" + name);
  }

  private boolean isDirectory(String fullPath)
  {
      try
      {
          // A non-empty listing marks a directory; an IOException makes the path count as a file.
          return fileProvider.listDirectory(fullPath).length > 0;
      }
      catch (IOException ex)
      {
          return false;
      }
  }

}
