/* Stand-in for OPPO's ad SDK (com.heytap.msp.mobad), which no registry serves: it lets the adapter run, it does not rebuild the SDK. */
package com.heytap.msp.mobad.api;

public class InitParams {
    final boolean debug;

    private InitParams(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(debug);
        }
    }
}
