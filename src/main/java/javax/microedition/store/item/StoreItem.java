package javax.microedition.store.item;

import javax.microedition.store.RecordHandle;

/**
 * Interface definition to access StoreItem.
 *
 */
public interface StoreItem extends RecordHandle {
    /**
     * Adds a type code on top of the RecordHandle contract.
     */
    int getType();
}
