package com.zaltabex.lib_data.constants;

/**
 * Codes of the EventEntity events posted on EventBus.
 */
public class EventBusConstants {
    /** The payment went through. */
    public static final int PAY_SUCCESS = 1;
    /** The payment failed, was cancelled or left unpaid. */
    public static final int PAY_ERROR = 2;
}
