/*
 * Describes a directory by its name and relative path. Equality covers both strings, so two
 * instances built from equal strings are equal and hash alike.
 */
package com.galvemex.platformabstraction.embeddedcontents;

public final class Directory {

    final String mName;
    final String mRelativePath;

    public Directory(String name, String relativePath) {
        mName = name;
        mRelativePath = relativePath;
    }

    public String getName() {
        return mName;
    }

    public String getRelativePath() {
        return mRelativePath;
    }

    @Override
    public boolean equals(Object obj) {
        // Both fields must be non-null, because String.equals is called on this instance's values.
        if (!(obj instanceof Directory)) {
            return false;
        }
        final Directory rhs = (Directory)obj;
        return mName.equals(rhs.mName) && mRelativePath.equals(rhs.mRelativePath);
    }

    @Override
    public int hashCode() {
        // Computes 31*(31*17 + name hash) + path hash in int arithmetic, where overflow wraps,
        // matching the fields compared by equals.
        int _h = 17;
        _h = 31 * _h + mName.hashCode();
        _h = 31 * _h + mRelativePath.hashCode();
        return _h;
    }

    @Override
    public String toString() {
        return "Directory{" +
                "mName=" + mName + "," +
                "mRelativePath=" + mRelativePath +
                "}";
    }
}
