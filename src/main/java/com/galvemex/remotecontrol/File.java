/*
 * Immutable value naming a file by its name and relative path. Two instances are equal when both
 * strings match, and hashCode is built from the same fields, so it works as a map key or set
 * member.
 */
package com.galvemex.remotecontrol;

public final class File {
    
    final String name;
    
    final String relativePath;

    public File(String name, String relativePath) {
        this.name = name;
        this.relativePath = relativePath;
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getRelativePath() {
        return this.relativePath;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof File))
            return false;
        File other = (File) obj;
        // Both fields are expected to be non-null here, and matching is case-sensitive because it
        // uses String.equals.
        return this.name.equals(other.name)
                && this.relativePath.equals(other.relativePath);
    }

    @Override
    public int hashCode() {
        // Computes (17 * 31 + nameHash) * 31 + pathHash with wrapping int arithmetic, which keeps
        // it consistent with equals.
        int ret = 17;
        ret = ret * 31 + this.name.hashCode();
        ret = ret * 31 + this.relativePath.hashCode();
        return ret;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("File");
        sb.append("{name=");
        sb.append(this.name);
        sb.append(",relativePath=");
        sb.append(this.relativePath);
        sb.append("}");
        return sb.toString();
    }
}
