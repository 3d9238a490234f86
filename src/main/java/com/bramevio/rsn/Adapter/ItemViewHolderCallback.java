/*
 * Lets a view holder report a click by its adapter position.
 */
package com.bramevio.rsn.Adapter;

public interface ItemViewHolderCallback {
    void onItemClick(int position);
}
