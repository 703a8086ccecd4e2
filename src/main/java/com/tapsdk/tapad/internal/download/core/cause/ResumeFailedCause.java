package com.tapsdk.tapad.internal.download.core.cause;

public enum ResumeFailedCause {
    INFO_DIRTY,
    FILE_NOT_EXIST,
    RESPONSE_ETAG_CHANGED
}
