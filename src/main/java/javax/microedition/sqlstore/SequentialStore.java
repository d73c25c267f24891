/*
 * Final subclass of StoreBase that adds no members of its own.
 */
package javax.microedition.sqlstore;

public final class SequentialStore
        extends StoreBase {
}
