/*
 * Immutable value naming a directory by its name and relative path. Two instances are equal when
 * both strings match, and hashCode uses the same two fields, so it can serve as a map key or set
 * member.
 */
package com.galvemex.remotecontrol;

public final class Directory {
    
    final String name;
    
    final String relativePath;

    public Directory(String name, String relativePath) {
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
        if (!(obj instanceof Directory))
            return false;
        Directory other = (Directory) obj;
        // Both fields are expected to be non-null here, and the comparison is case-sensitive
        // because it uses String.equals.
        return this.name.equals(other.name)
                && this.relativePath.equals(other.relativePath);
    }

    @Override
    public int hashCode() {
        // Combines the fields as (17 * 31 + nameHash) * 31 + pathHash. Overflow simply wraps, and
        // matching fields always give matching hashes.
        int ret = 17;
        ret = ret * 31 + this.name.hashCode();
        ret = ret * 31 + this.relativePath.hashCode();
        return ret;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Directory");
        sb.append("{name=");
        sb.append(this.name);
        sb.append(",relativePath=");
        sb.append(this.relativePath);
        sb.append("}");
        return sb.toString();
    }
}
