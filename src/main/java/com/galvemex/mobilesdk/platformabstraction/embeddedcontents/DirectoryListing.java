/*
 * Holds the result of a directory listing as one list of files and one list of directories.
 */
package com.galvemex.mobilesdk.platformabstraction.embeddedcontents;

import java.util.ArrayList;

public final class DirectoryListing
{
    final ArrayList<File> mFiles;
    final ArrayList<Directory> mDirectories;

    /**
     * Stores the given lists without copying, so callers that add to getFiles or getDirectories
     * change this listing in place.
     */
    public DirectoryListing(ArrayList<File> files, ArrayList<Directory> directories)
    {
        mFiles = files;
        mDirectories = directories;
    }

    public ArrayList<File> getFiles()
    {
        return mFiles;
    }

    public ArrayList<Directory> getDirectories()
    {
        return mDirectories;
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder("DirectoryListing{");
        builder.append("mFiles=").append(mFiles);
        builder.append(",mDirectories=").append(mDirectories);
        builder.append("}");
        return builder.toString();
    }
}//class DirectoryListing
