package com.google.android.gms.internal.auth;

import java.io.IOException;

/**
 * Checked parse error that can carry a message object attached through e. The static factories
 * build the fixed messages for each parse failure: a zero tag, invalid UTF-8, a negative embedded
 * size, a general failure, and input that ends inside a field.
 */
public final class B1_2 extends IOException {
    /**
     * Message object attached through e, or null until then.
     */
    private X1_2 X;

    public B1_2(IOException cause) {
        super(cause.getMessage(), cause);
        this.X = null;
    }

    public B1_2(String message) {
        super(message);
        this.X = null;
    }

    static B1_2 a() {
        return new B1_2("Protocol message contained an invalid tag (zero).");
    }

    static B1_2 b() {
        return new B1_2("Protocol message had invalid UTF-8.");
    }

    static B1_2 c() {
        return new B1_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    static B1_2 d() {
        return new B1_2("Failed to parse the message.");
    }

    static B1_2 f() {
        return new B1_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    /**
     * Returns this, so a caller can attach the message and throw in a single expression.
     */
    public final B1_2 e(X1_2 message) {
        this.X = message;
        return this;
    }
}
