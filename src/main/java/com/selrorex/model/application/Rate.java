package com.selrorex.model.application;

/**
 * The user's answer to the rate offer; NOT_RATED until asked and answered.
 */
public enum Rate {
    NOT_RATED,
    YES,
    NO
}
