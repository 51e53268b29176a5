package io.swagger.client;

/**
 * An HTTP status code with the message that came with it.
 */
public class ApiException extends Exception {
  private final int code;

  public ApiException(int code, String message) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
