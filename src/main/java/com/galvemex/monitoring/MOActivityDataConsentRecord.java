/*
 * Holds one consent record in final fields that the constructor sets once. The getters return
 * those fields as they are, and toString renders them for logs.
 */
package com.galvemex.monitoring;

/**
 * The ActivityDataConsentRecord contains all received consent meta information.
 */
public final class MOActivityDataConsentRecord {
  final MOActivityDataConsentState consentState;
  final byte schemaVersion;
  /**
   * The array is kept by reference. The constructor stores the caller's array and getRecordId
   * returns that same array, so a change made through either shows up here and in toString.
   */
  final byte[] recordId;
  final int dataStatementKey;
  /**
   * java.util.Date is mutable and is stored and returned as is, so the same sharing applies to it.
   */
  final java.util.Date timestamp;

  public MOActivityDataConsentRecord(final MOActivityDataConsentState consentState, final byte schemaVersion, final byte[] recordId, final int dataStatementKey, final java.util.Date timestamp) {
    this.consentState = consentState;
    this.schemaVersion = schemaVersion;
    this.recordId = recordId;
    this.dataStatementKey = dataStatementKey;
    this.timestamp = timestamp;
  }

  public MOActivityDataConsentState getConsentState() {
    return this.consentState;
  }

  public byte getSchemaVersion() {
    return this.schemaVersion;
  }

  public byte[] getRecordId() {
    return this.recordId;
  }

  public int getDataStatementKey() {
    return this.dataStatementKey;
  }

  public java.util.Date getTimestamp() {
    return this.timestamp;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the byte values, for example [1, 2]. Concatenating the array directly
    // would print only its type and hash.
    return "MOActivityDataConsentRecord{consentState=" + this.consentState + ",schemaVersion=" + this.schemaVersion + ",recordId=" + java.util.Arrays.toString(this.recordId) + ",dataStatementKey=" + this.dataStatementKey + ",timestamp=" + this.timestamp + "}";
  }
}
