/*
 * Receives whether the user accepted the protocol shown by LoanProtocolDialog.
 */
package galritix;

public interface LoanProtocolCallback {
    void onProtocolResult(boolean agreed);
}
