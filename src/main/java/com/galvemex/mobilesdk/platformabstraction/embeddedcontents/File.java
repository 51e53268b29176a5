/*
 * Immutable value naming a file inside the embedded resources by its name and relative path.
 * Equality and hashCode use both strings, as Directory does. Its simple name shadows java.io.File
 * within this package.
 */
package com.galvemex.mobilesdk.platformabstraction.embeddedcontents;

public final class File
{
    final String mName;
    final String mRelativePath;

    public File(String name, String relativePath)
    {
        mName = name;
        mRelativePath = relativePath;
    }

    public String getName()
    {
        return mName;
    }

    public String getRelativePath()
    {
        return mRelativePath;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Only another File with equal name and relative path matches, so a Directory holding the
        // same strings is never equal. Null fields would throw here.
        if (obj instanceof File)
        {
            File other = (File) obj;
            return mName.equals(other.mName)
                   && mRelativePath.equals(other.mRelativePath);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        int hashCode = 17;
        hashCode = hashCode * 31 + mName.hashCode();
        hashCode = hashCode * 31 + mRelativePath.hashCode();
        return hashCode;
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder("File{");
        builder.append("mName=").append(mName);
        builder.append(",mRelativePath=").append(mRelativePath);
        builder.append("}");
        return builder.toString();
    }
}//class File
