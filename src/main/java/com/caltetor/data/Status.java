package com.caltetor.data;

/** The state of a Resource. */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
