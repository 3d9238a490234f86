/*
 * Receives the data item of a clicked list row from an adapter.
 */
package com.bramevio.rsn.Adapter;

public interface AdapterCallback {
    void onItemClick(Object object);
}
