package com.galvemex.monitoring;

/**
 * Either a result string or an error text; the other one is null.
 */
public final class MOStringResultOrError {
  final String result;
  final String error;

  public MOStringResultOrError(final String result, final String error) {
    this.result = result;
    this.error = error;
  }

  public String getResult() {
    return this.result;
  }

  public String getError() {
    return this.error;
  }

  @Override
  public String toString() {
    return "MOStringResultOrError{result=" + this.result + ",error=" + this.error + "}";
  }
}
