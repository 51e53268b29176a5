/*
 * Pairs a file's text contents with an ErrorCode, and is the type that
 * EmbeddedContentsProvider.getFileContents returns. Both values are stored as given and exposed
 * through getters.
 */
package com.galvemex.remotecontrol;

public final class FileResult {
    
    final String contents;
    
    final ErrorCode error;

    public FileResult(String contents, ErrorCode error) {
        this.contents = contents;
        this.error = error;
    }
    
    public String getContents() {
        return this.contents;
    }
    
    public ErrorCode getError() {
        return this.error;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FileResult");
        sb.append("{contents=");
        sb.append(this.contents);
        sb.append(",error=");
        sb.append(this.error);
        sb.append("}");
        return sb.toString();
    }
}
