/*
 * Shows the end-of-game result screen. It reads the finished session's combo, score and star
 * counts from the GameFragment singleton, grades the completion percentage into one of four
 * labels, and animates the numbers in. getInstance hands out one shared instance and only
 * refreshes the completion score on later calls. Worker threads count up progress, money and score
 * in turn, posting each text change to a main-thread Handler, while the gold stars bounce in one
 * after another through animation end callbacks. onDestroyView halts it all by clearing onResult
 * and dropping queued posts.
 */
package com.bramevio.rsn.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramevio.rsn.AnimInterpolator;
import com.bramevio.rsn.MainActivity;
import com.bramevio.rsn.R;
import com.bramevio.rsn.listener.FragmentListener;
import com.bramevio.rsn.listener.IOnBackPressListener;

public class ResultFragment extends Fragment {

    private static final String TAG = "ResultFragment";
    /**
     * Single shared instance, created on the first getInstance call and reused afterwards, so its
     * listener argument comes from that first call only.
     */
    private static ResultFragment mResultFragment;
    private TextView mResultText, mScoreText, mMoneyText, mScorePercent, mComboText;
    private FragmentListener mFragmentListener;
    private View mCurrView;
    private View mBackButton;
    private View mHomeButton;
    private ImageView note1, note2, note3;

    //combo
    private int mComboPoint = 0;

    //progress
    private ProgressBar mScoreProgress;
    private Handler handler;
    private int pStatus = 0;

    //animation
    private int mCurrMoney = 0;
    private int mCurrScore = 0;
    /**
     * Completion percentage passed to getInstance; both the grade label and the end value of the
     * progress loop depend on it.
     */
    public static int mCompletionScore;
    /**
     * Totals computed in onCreateView from the GameFragment state; the score and money count-ups
     * run until their counters pass these.
     */
    private static int mTotalScore, mTotalStar, mTotalMoney;
    /**
     * Run condition shared with the worker threads: set true when the view is built and false in
     * onDestroyView, which ends every loop at its next check.
     */
    public boolean onResult = false;
    public boolean onCommitQuit = false;

    /**
     * Creates the instance once; every call overwrites mCompletionScore with result, while a
     * listener passed after the first call is ignored.
     */
    public static ResultFragment getInstance(FragmentListener listener, int result) {
        if (mResultFragment == null) {
            mResultFragment = new ResultFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("listener", listener);
            mResultFragment.setArguments(bundle);
        }

        mCompletionScore = result;
        return mResultFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For an instance built by getInstance the arguments Bundle is always present, so this
        // restores the listener stored there.
        mFragmentListener = getArguments().getParcelable("listener");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_result, container, false);
        mCurrView = v;
        PauseFragment instance = PauseFragment.getInstance(mFragmentListener);
        instance.setOnCommitQuit(true);

        onResult = true;

        mResultText = v.findViewById(R.id.result_title);
        mScorePercent = v.findViewById(R.id.score_percent);
        mMoneyText = v.findViewById(R.id.money_text);
        mScoreText = v.findViewById(R.id.score_text);
        mComboText = v.findViewById(R.id.combo_point);

        note1 = v.findViewById(R.id.gold_note_1);
        note2 = v.findViewById(R.id.gold_note_2);
        note3 = v.findViewById(R.id.gold_note_3);

        GameFragment gameFragment = GameFragment.getInstance(mFragmentListener);
        // Combo bonus is comboPoint times 1.5, truncated, then times 100: comboPoint 3 gives 4.5,
        // then 4, then 400. The score total excludes the bonus and money is 20% of score plus
        // bonus, so skor 2000 gives a total of 1600 and money (1600 + 400) * 0.2 = 400.
        mComboPoint = (int) (gameFragment.comboPoint * 1.5) * 100;
        mTotalScore = gameFragment.skor - mComboPoint;
        mTotalStar = gameFragment.starObtained;
        mTotalMoney = (int) ((mTotalScore + mComboPoint) * 0.2);


        // Grade bands on the completion percentage: up to 40 is Very Bad, 41 to 69 Bad, 70 to 90
        // Good, above 90 Excellent; 69 reads Bad and 70 reads Good.
        if (mCompletionScore <= 40) {
            mResultText.setText("Very Bad");
            mResultText.setTextColor(0xFFE92828);
        } else if (mCompletionScore > 40 && mCompletionScore <= 69) {
            mResultText.setText("Bad");
            mResultText.setTextColor(getResources().getColor(R.color.jingga));
        } else if (mCompletionScore > 69 && mCompletionScore <= 90) {
            mResultText.setText("Good");
            mResultText.setTextColor(getResources().getColor(R.color.green));
        } else {
            mResultText.setText("Excellent");
            mResultText.setTextColor(getResources().getColor(R.color.colorAccent));
        }

        mBackButton = v.findViewById(R.id.back_level);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the result screen by popping one back-stack entry, then ends the session
                // held by the GameFragment singleton.
                getActivity().getSupportFragmentManager().popBackStack();
                GameFragment instance = GameFragment.getInstance(mFragmentListener);
                instance.stopCurrentSession();
            }
        });

        mHomeButton = v.findViewById(R.id.back_home);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going home raises the main-menu flag, hides the menu's transition layout when a
                // MenuFragment instance exists, and pops every back-stack entry at once.
                MainActivity.setFlagMainMenu(true);

                MenuFragment mMainMenuFragment = MenuFragment.getInstance(null);
                if (mMainMenuFragment != null) {
                    mMainMenuFragment.mTransitionLayout.setVisibility(View.GONE);
                }

                getActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            }
        });

        // Passes the star count so that zero to three gold stars bounce in.
        startNoteAnimation(mTotalStar);

        mScoreProgress = v.findViewById(R.id.progressBar);
        mScoreProgress.setMax(100);
        // The fragment instance is reused, so the counters are reset on each view creation or they
        // would start from the previous result's final values.
        pStatus = mCurrMoney = mCurrScore = 0;
        handler = new Handler();

        // The count-ups are chained: progress first, then money, then score. Each one starts only
        // after the previous loop ends, and every loop stops once this view is destroyed. The
        // worker thread never touches views directly; every update goes through the main-thread
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts from 0 up to and including mCompletionScore, one step per 30 ms, so 80%
                // takes 81 steps, about 2.4 seconds. The posted runnable reads pStatus when it
                // runs, not when it was posted.
                while (onResult && pStatus <= mCompletionScore) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mScoreProgress.setProgress(pStatus);
                            mScorePercent.setText(pStatus + "%");
                        }
                    });
                    try {
                        // Sleep for 30 milliseconds.
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    pStatus++;
                }

                // Runs on this worker thread after the loop exits; if the loop ended because
                // onResult went false, the money and score loops also exit at once.
                startAnimationMoney();


            }
        }).start();



        ((MainActivity) getActivity()).setOnBackPressedListener(new IOnBackPressListener() {
            @Override
            public void doBack() {

            }
        });

        return v;
    }

    /**
     * Last step of the chain: counts up in steps of 10 every 10 ms, so a total of 1600 takes 161
     * steps. Once the shown value reaches the total, it shows the exact total and the combo bonus,
     * as "+ 400" for a bonus of 400.
     */
    private void startAnimationScore() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (onResult && mCurrScore <= mTotalScore) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mScoreText.setText("" + mCurrScore);
                            if (mCurrScore >= mTotalScore) {
                                mScoreText.setText("" + mTotalScore);
                                mComboText.setText("+ " + mComboPoint);
                            }
                        }
                    });
                    try {
                        // Sleep for 10 milliseconds.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    mCurrScore = mCurrScore + 10;
                }
            }
        }).start();

    }

    /**
     * Counts money up in steps of 10 every 10 ms while the counter does not exceed the total, then
     * starts the score count-up on the same thread. A total of 405 stops after 400; a posted
     * update that reads a counter already past the total shows the total instead.
     */
    private void startAnimationMoney() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (onResult && mCurrMoney <= mTotalMoney) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMoneyText.setText("" + mCurrMoney);
                            if (mCurrMoney > mTotalMoney) {
                                mMoneyText.setText("" + mTotalMoney);
                            }
                        }
                    });
                    try {
                        // Sleep for 10 milliseconds.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    mCurrMoney = mCurrMoney + 10;
                }

                startAnimationScore();
            }
        }).start();
    }

    /**
     * Stars appear in sequence: the first animation's end starts the second star when totalNote is
     * above 1, and the second's end starts the third when it is above 2. A count of 0 shows no
     * star. Each star has its own Animation so each can carry its own end listener, while all
     * three share one interpolator.
     */
    private void startNoteAnimation(final int totalNote) {
        final Animation anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_animation);
        final Animation anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_animation);
        final Animation anim3 = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_animation);

        final AnimInterpolator myInterpolator = new AnimInterpolator(0.2, 20);

        if (totalNote >= 1) {
            note1.setImageResource(R.drawable.gold_star);
            note1.setVisibility(View.VISIBLE);

            anim1.setInterpolator(myInterpolator);
            // anim2's listener is attached before anim1 starts, so it is in place by the time
            // anim1's end callback starts note2.
            anim2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (totalNote > 2) {
                        note3.setImageResource(R.drawable.gold_star);
                        note3.setVisibility(View.VISIBLE);
                        anim3.setInterpolator(myInterpolator);
                        note3.startAnimation(anim3);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            anim1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (totalNote > 1) {
                        note2.setImageResource(R.drawable.gold_star);
                        note2.setVisibility(View.VISIBLE);
                        anim2.setInterpolator(myInterpolator);
                        note2.startAnimation(anim2);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            note1.startAnimation(anim1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops updates already queued by the worker threads so none reach the destroyed views,
        // then clears onResult so the loops stop at their next check.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        onResult = false;

        ((MainActivity) getActivity()).setOnBackPressedListener(null);
    }
}
