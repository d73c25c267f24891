/*
 * Interface that opens a store by name and returns its RecordHandle.
 */
package javax.microedition.store;

public interface RecordStoreOpener {

    RecordHandle openStore(String storeName);

}
