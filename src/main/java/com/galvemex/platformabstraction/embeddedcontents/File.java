/*
 * Describes a file by its name and relative path, with value equality over both strings. A File
 * never equals a Directory, because equals checks for a File with instanceof.
 */
package com.galvemex.platformabstraction.embeddedcontents;

public final class File {

    final String mName;
    final String mRelativePath;

    public File(String name, String relativePath) {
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
        if (!(obj instanceof File)) {
            return false;
        }
        final File rhs = (File)obj;
        return mName.equals(rhs.mName) && mRelativePath.equals(rhs.mRelativePath);
    }

    @Override
    public int hashCode() {
        // Accumulates in a long and truncates to int at the end; the low 32 bits match plain int
        // arithmetic, so the result is the same formula Directory uses.
        long _h = 17;
        _h = 31 * _h + mName.hashCode();
        _h = 31 * _h + mRelativePath.hashCode();
        return (int)_h;
    }

    @Override
    public String toString() {
        return "File{" +
                "mName=" + mName + "," +
                "mRelativePath=" + mRelativePath +
                "}";
    }

}
