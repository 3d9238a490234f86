/*
 * Callback for opening a fragment under a tag; it is Parcelable so it can be passed in a Bundle.
 */
package com.bramevio.rsn.listener;

import android.os.Parcelable;
import android.support.v4.app.Fragment;

public interface FragmentListener extends Parcelable {
    void OnOpenFragment(Fragment fragment, String TAG);
}
