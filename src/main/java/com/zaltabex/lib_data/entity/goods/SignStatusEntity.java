package com.zaltabex.lib_data.entity.goods;

/**
 * Whether the user's Alipay subscription agreement is signed and in force.
 */
public class SignStatusEntity {
    private final boolean signed;

    public SignStatusEntity(boolean signed) {
        this.signed = signed;
    }

    public boolean isSigned() {
        return signed;
    }
}
