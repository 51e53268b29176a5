/*
 * Holds the files and subdirectories returned for one directory query. The lists are stored as
 * passed and handed out by the getters without copying, so later changes on either side are
 * visible to the other.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;

public final class DirectoryListing {
    
    final ArrayList<File> files;
    
    final ArrayList<Directory> directories;

    public DirectoryListing(ArrayList<File> files, ArrayList<Directory> directories) {
        this.files = files;
        this.directories = directories;
    }
    
    public ArrayList<File> getFiles() {
        return this.files;
    }
    
    public ArrayList<Directory> getDirectories() {
        return this.directories;
    }
    
    /**
     * Relies on ArrayList.toString, which prints each element through its own toString, such as
     * File{name=...,relativePath=...}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DirectoryListing");
        sb.append("{files=");
        sb.append(this.files);
        sb.append(",directories=");
        sb.append(this.directories);
        sb.append("}");
        return sb.toString();
    }
}
