// Stand-in for the LeTV store pay SDK's configuration (not in the tree): its error codes.
package com.letv.tvos.paysdk;

public final class AppConfig {
    private AppConfig() {
    }

    public enum ErrorInfo {
        /** The user left the pay screen without paying. */
        STATE_CODE_USER_GIVEUP(1);

        private final int errorCode;

        ErrorInfo(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
