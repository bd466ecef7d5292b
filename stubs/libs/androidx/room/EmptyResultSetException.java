// Stand-in for androidx.room.EmptyResultSetException (room-rxjava2 2.2.5), which the served
// room-rxjava2 2.0.0 lacks. Thrown by the checked-in DAO code when a Single query finds no row.
package androidx.room;

/**
 * Signals that a query whose result type cannot be null (an RxJava Single) found no row.
 */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
