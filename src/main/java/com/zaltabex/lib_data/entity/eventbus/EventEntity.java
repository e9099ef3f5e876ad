package com.zaltabex.lib_data.entity.eventbus;

/**
 * An event on EventBus; its code is one of EventBusConstants.
 */
public class EventEntity {
    private final int code;

    public EventEntity(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
