/*
 * Checked exception type that declares no fields, constructors or methods.
 */
package javax.microedition.store;

public final class StoreException extends Exception {
}
