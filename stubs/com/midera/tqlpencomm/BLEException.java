// Stand-in for the TQL pen SDK's BLEException (com.midera.tqlpencomm), written from its callers.
package com.midera.tqlpencomm;

public class BLEException extends Exception {
    public BLEException(String message) {
        super(message);
    }
}
