/*
 * Pairs the files and the subdirectories of one listing. The lists passed in are stored and
 * returned as the same objects, so changes made through a getter show up in the listing and in
 * toString.
 */
package com.galvemex.platformabstraction.embeddedcontents;

import java.util.ArrayList;

public final class DirectoryListing {

    final ArrayList<File> mFiles;
    final ArrayList<Directory> mDirectories;

    public DirectoryListing(ArrayList<File> files,
                            ArrayList<Directory> directories) {
        mFiles = files;
        mDirectories = directories;
    }

    public ArrayList<File> getFiles() {
        return mFiles;
    }

    public ArrayList<Directory> getDirectories() {
        return mDirectories;
    }

    @Override
    public String toString() {
        return "DirectoryListing{" +
                "mFiles=" + mFiles + "," +
                "mDirectories=" + mDirectories +
                "}";
    }
}
