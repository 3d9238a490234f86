/*
 * Single-method callback to which a back action is handed off.
 */
package com.bramevio.rsn.listener;

public interface IOnBackPressListener {
    void doBack();
}
