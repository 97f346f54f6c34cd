package com.mivorio.dev133664.app336185;

/**
 * Has no state. Outside code gets an instance only through the package-private byte constructor.
 */
public final class TokenGuard {
    private TokenGuard() {
    }

    /**
     * The byte argument is ignored and only gives this constructor its own signature.
     */
    TokenGuard(byte b) {
        this();
    }
}
