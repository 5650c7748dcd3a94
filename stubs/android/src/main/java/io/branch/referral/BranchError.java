// Stand-in for the Branch SDK (io.branch.referral), because install attribution needs the Branch
// service and cannot run here (issue decision). Plain stand-in: a session always starts with no
// referral data.
package io.branch.referral;

/** An error reported by Branch. */
public class BranchError {

    private final String message;
    private final int errorCode;

    public BranchError(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
