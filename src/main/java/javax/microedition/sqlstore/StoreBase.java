package javax.microedition.sqlstore;

/**
 * RecordStoreException: the base of the record store's errors.
 */
public class StoreBase extends Exception {
}
