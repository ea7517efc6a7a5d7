package fr.evviro.common.core.exception;

/**
 * Raised when a request fails for a business reason (bad answer, wrong status), wrapping the
 * cause.
 */
public class BusinessException extends Exception {

    public BusinessException(Exception cause) {
        super(cause);
    }
}
