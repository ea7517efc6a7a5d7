/*
 * Carries a network failure as two int message codes, a detail and an action, plus an int status,
 * and wraps either a cause or a text message. Each constructor sets all three fields once, and the
 * throwable form and the two-argument form leave the status at 0.
 */
package fr.evviro.common.core.exception;

public class CommonNetworkException extends Exception {

    // Error messages
    private final int mDetailMessage;
    private final int mActionMessage;

    // Status code
    private final int mStatus;


    public CommonNetworkException(int detailMessage, int actionMessage, Throwable throwable) {
        super(throwable);
        mDetailMessage = detailMessage;
        mActionMessage = actionMessage;
        mStatus = 0;
    }

    public CommonNetworkException(int detailMessage, int actionMessage, int status, String message) {
        super(message);
        mDetailMessage = detailMessage;
        mActionMessage = actionMessage;
        mStatus = status;
    }

    public CommonNetworkException(int detailMessage, int actionMessage, int status) {
        // Passes a null text message, so only the three codes describe this failure.
        this(detailMessage, actionMessage, status, null);
    }

    public CommonNetworkException(int detailMessage, int actionMessage) {
        this(detailMessage, actionMessage, 0);
    }

    public int getActionMessage() {
        return mActionMessage;
    }

    public int getDetailMessage() {
        return mDetailMessage;
    }

    public int getStatus() {
        return mStatus;
    }
}
