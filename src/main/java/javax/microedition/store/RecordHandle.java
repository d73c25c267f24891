package javax.microedition.store;

/**
 * A control, handed out by a player under its name.
 */
public interface RecordHandle {
}
