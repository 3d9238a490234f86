/*
 * Shows the avatar shop: it loads the stored gold balance and nine avatar buttons from a shared
 * layout, and hands each tap to Utility.getPurchaseDialog. The owned flags "item_0" to "item_8"
 * and the "currency" value are read through Utility both when the view is built and again on every
 * tap. updateBuyButton relabels owned items as "Set" and refreshes the balance, so it only works
 * after onCreateView has bound the views. One static instance is shared, and onShop is true only
 * between onCreateView and onDestroyView.
 */
package com.bramevio.rsn.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevio.rsn.R;
import com.bramevio.rsn.Util.Utility;
import com.bramevio.rsn.listener.FragmentListener;

public class ShopFragment extends Fragment {
    private static final String TAG = "ShopFragment";
    /**
     * Single shared instance, created lazily by getInstance and kept for the life of the process.
     */
    private static ShopFragment mShopFragment;
    /**
     * Static so that a caller can supply the avatar view through getInstance even after the
     * fragment already exists.
     */
    public static ImageView mProfileAvatar;
    private FragmentListener mFragmentListener;
    private TextView mPlayerCoin, mItem0, mItem1, mItem2, mItem3, mItem4, mItem5, mItem6, mItem7, mItem8;
    /**
     * Balance as read when the view was built; the click handlers read their own fresh copy
     * instead of using this one.
     */
    private int currency;

    /**
     * Public flag that other code can check to see whether the shop's view is currently alive.
     */
    public boolean onShop = false;

    private ImageView mCloseCard;

    /**
     * The first call creates the fragment and stores the listener, and later calls return that
     * same object with their listener argument ignored. profileAvatar is replaced only when a
     * non-null view is passed, so passing null keeps the previous one.
     */
    public static ShopFragment getInstance(FragmentListener mFragmentListener, ImageView profileAvatar) {
        if (mShopFragment == null) {
            mShopFragment = new ShopFragment();
            Bundle arg = new Bundle();
            // The listener travels inside the arguments Bundle as a Parcelable, so
            // FragmentListener must be Parcelable; onCreate reads it back from there.
            arg.putParcelable("listener", mFragmentListener);
            mShopFragment.setArguments(arg);
        }
        if (profileAvatar != null) mProfileAvatar = profileAvatar;
        return mShopFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null here only when the fragment came from getInstance, which is the
        // only code shown that sets the arguments.
        this.mFragmentListener = getArguments().getParcelable("listener");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);

        // Set when the view is created and cleared in onDestroyView, so it follows the view's
        // lifetime rather than the fragment's.
        onShop = true;

        currency = Utility.getInt(getContext(), "currency");
        mCloseCard = view.findViewById(R.id.close_card);
        mPlayerCoin = view.findViewById(R.id.player_coin);
        mItem0 = view.findViewById(R.id.shop_a_button);
        mItem1 = view.findViewById(R.id.shop_b_button);
        mItem2 = view.findViewById(R.id.shop_c_button);
        mItem3 = view.findViewById(R.id.shop_d_button);
        mItem4 = view.findViewById(R.id.shop_e_button);
        mItem5 = view.findViewById(R.id.shop_f_button);
        mItem6 = view.findViewById(R.id.shop_g_button);
        mItem7 = view.findViewById(R.id.shop_h_button);
        mItem8 = view.findViewById(R.id.shop_i_button);

        // Concatenating with "" turns the int into text, for example 1500 becomes "1500".
        mPlayerCoin.setText(currency + "");

        // Must run after every findViewById above, because it writes to mItem0 through mItem8 and
        // mPlayerCoin.
        updateBuyButton();

        mCloseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top back-stack entry, which closes the shop only if it was added to the
                // back stack.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        mItem0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again at tap time so the dialog gets the balance stored at that moment, not
                // the snapshot taken in onCreateView.
                int currency = Utility.getInt(getContext(), "currency");
                String dialogPrice;
                String dialogText;
                String dialogAction;

                // An unset "item_0" flag means the item is not yet owned and the dialog offers to
                // buy it; once the flag is true, the same tap offers to set the avatar instead.
                if(!Utility.getBool(getContext(), "item_0")) {
                    dialogPrice = 300 + "";
                    dialogAction = "Purchase";
                    dialogText = "Confirm buying these item for " + dialogPrice + " gold?";
                }
                else {
                    dialogText = "Confirm set this avatar as yours now?";
                    dialogAction = "Set";
                }

                // The last argument is the avatar number, one more than the flag suffix: "item_0"
                // maps to 1. The price is passed on both the buy path and the set path.
                Utility.getPurchaseDialog(getContext(), currency, 300, "Avatar 1: Treble",dialogText, dialogAction, 1);
            }
        });

        mItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currency = Utility.getInt(getContext(), "currency");
                String dialogPrice;
                String dialogText;
                String dialogAction;

                if(!Utility.getBool(getContext(), "item_1")) {
                    dialogPrice = 600 + "";
                    dialogAction = "Purchase";
                    dialogText = "Confirm buying these item for " + dialogPrice + " gold?";
                }
                else {
                    dialogText = "Confirm set this avatar as yours now?";
                    dialogAction = "Set";
                }

                // The price grows by 300 per slot, so slot n (from 0) costs 300 × (n + 1); for
                // this slot that is 300 × 2 = 600.
                Utility.getPurchaseDialog(getContext(), currency, 600, "Avatar 2: Microphone",dialogText, dialogAction, 2);
            }
        });

        mItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currency = Utility.getInt(getContext(), "currency");
                String dialogPrice;
                String dialogText;
                String dialogAction;

                if(!Utility.getBool(getContext(), "item_2")) {
                    dialogPrice = 900 + "";
                    dialogAction = "Purchase";
                    dialogText = "Confirm buying these item for " + dialogPrice + " gold?";
                }
                else {
                    dialogText = "Confirm set this avatar as yours now?";
                    dialogAction = "Set";
                }

                Utility.getPurchaseDialog(getContext(), currency, 900, "Avatar 3: Grand Piano",dialogText, dialogAction, 3);
            }
        });

        mItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currency = Utility.getInt(getContext(), "currency");
                String dialogPrice;
                String dialogText;
                String dialogAction;

                if(!Utility.getBool(getContext(), "item_3")) {
                    dialogPrice = 1200 + "";
                    dialogAction = "Purchase";
                    dialogText = "Confirm buying these item for " + dialogPrice + " gold?";
                }
                else {
                    dialogText = "Confirm set this avatar as yours now?";
                    dialogAction = "Set";
                }

                Utility.getPurchaseDialog(getContext(), currency, 1200, "Avatar 4: Quaver",dialogText, dialogAction, 4);
            }
        });

        mItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currency = Utility.getInt(getContext(), "currency");
                String dialogPrice;
                String dialogText;
                String dialogAction;

                if(!Utility.getBool(getContext(), "item_4")) {
                    dialogPrice = 1500 + "";
                    dialogAction = "Purchase";
                    dialogText = "Confirm buying these item for " + dialogPrice + " gold?";
                }
                else {
                    dialogText = "Confirm set this avatar as yours now?";
                    dialogAction = "Set";
                }

                Utility.getPurchaseDialog(getContext(), currency, 1500, "Avatar 5: Repeat",dialogText, dialogAction, 5);
            }
        });

        mItem5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currency = Utility.getInt(getContext(), "currency");

                String dialogPrice;
                String dialogText;
                String dialogAction;

                if(!Utility.getBool(getContext(), "item_5")) {
                    dialogPrice = 1800 + "";
                    dialogAction = "Purchase";
                    dialogText = "Confirm buying these item for " + dialogPrice + " gold?";
                }
                else {
                    dialogText = "Confirm set this avatar as yours now?";
                    dialogAction = "Set";
                }

                Utility.getPurchaseDialog(getContext(), currency, 1800, "Avatar 6: A Natural",dialogText, dialogAction, 6);
            }
        });

        mItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currency = Utility.getInt(getContext(), "currency");
                String dialogPrice;
                String dialogText;
                String dialogAction;

                if(!Utility.getBool(getContext(), "item_6")) {
                    dialogPrice = 2100 + "";
                    dialogAction = "Purchase";
                    dialogText = "Confirm buying these item for " + dialogPrice + " gold?";
                }
                else {
                    dialogText = "Confirm set this avatar as yours now?";
                    dialogAction = "Set";
                }

                Utility.getPurchaseDialog(getContext(), currency, 2100, "Avatar 7: Elbert Clef",dialogText, dialogAction, 7);
            }
        });

        mItem7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currency = Utility.getInt(getContext(), "currency");
                String dialogPrice;
                String dialogText;
                String dialogAction;

                if(!Utility.getBool(getContext(), "item_7")) {
                    dialogPrice = 2400 + "";
                    dialogAction = "Purchase";
                    dialogText = "Confirm buying these item for " + dialogPrice + " gold?";
                }
                else {
                    dialogText = "Confirm set this avatar as yours now?";
                    dialogAction = "Set";
                }

                Utility.getPurchaseDialog(getContext(), currency, 2400, "Avatar 8: Mozart",dialogText, dialogAction, 8);
            }
        });

        mItem8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currency = Utility.getInt(getContext(), "currency");
                String dialogPrice;
                String dialogText;
                String dialogAction;

                if(!Utility.getBool(getContext(), "item_8")) {
                    dialogPrice = 2700 + "";
                    dialogAction = "Purchase";
                    dialogText = "Confirm buying these item for " + dialogPrice + " gold?";
                }
                else {
                    dialogText = "Confirm set this avatar as yours now?";
                    dialogAction = "Set";
                }

                // The last slot is "item_8" with avatar number 9 and price 300 × 9 = 2700.
                Utility.getPurchaseDialog(getContext(), currency, 2700, "Avatar 9: Beethoven",dialogText, dialogAction, 9);
            }
        });

        return view;
    }

    /**
     * Changes a label to "Set" only when its flag is true and never changes it back, so a label
     * stays "Set" until the view is rebuilt.
     */
    public void updateBuyButton(){
        if(Utility.getBool(getContext(), "item_0")){
            mItem0.setText("Set");
        }
        if(Utility.getBool(getContext(), "item_1")){
            mItem1.setText("Set");
        }
        if(Utility.getBool(getContext(), "item_2")){
            mItem2.setText("Set");
        }
        if(Utility.getBool(getContext(), "item_3")){
            mItem3.setText("Set");
        }
        if(Utility.getBool(getContext(), "item_4")){
            mItem4.setText("Set");
        }
        if(Utility.getBool(getContext(), "item_5")){
            mItem5.setText("Set");
        }
        if(Utility.getBool(getContext(), "item_6")){
            mItem6.setText("Set");
        }
        if(Utility.getBool(getContext(), "item_7")){
            mItem7.setText("Set");
        }
        if(Utility.getBool(getContext(), "item_8")){
            mItem8.setText("Set");
        }

        // Re-reads the balance from storage rather than using the currency field, so a purchase
        // made since onCreateView shows up here.
        mPlayerCoin.setText(Utility.getInt(getContext(), "currency") + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared here and not in onDestroy, so onShop is false while the instance is kept but has
        // no view.
        onShop = false;
    }
}
