package com.tapsdk.tapad.internal.download.core.cause;

public enum EndCause {
    COMPLETED,
    CANCELED,
    ERROR
}
