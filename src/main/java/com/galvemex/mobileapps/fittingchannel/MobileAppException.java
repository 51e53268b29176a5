package com.galvemex.mobileapps.fittingchannel;

import org.apache.thrift.TException;

/** The exception a fitting channel service declares; it travels to the caller as field 1 of the result. */
public class MobileAppException extends TException {
    public ErrorCode errorCode;

    public MobileAppException(ErrorCode errorCode) {
        super("MobileAppException(errorCode:" + errorCode + ")");
        this.errorCode = errorCode;
    }
}
