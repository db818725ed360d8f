/*
 * Runs one quiz level: it takes the next level entity from the inherited iterator, then shows that
 * level's questions one at a time, scores each tap, and ends with a result dialog. The next
 * question is bound by posting the shared runnable on mHandler. initUI posts it after 200 ms, a
 * wrong answer or audio that ends unanswered posts it after 1000 ms, and closing the comment
 * dialog shown after a right answer posts it after 500 ms. The answer listener sets mIsAnswered
 * and ignores taps while it is set. The joker and share buttons read and change the level's joker
 * count through mNiveauxBDD and a flag in the default SharedPreferences.
 */
package com.talrenix.islamculturegenerale;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talrenix.bdd.DatabaseUtil;
import com.talrenix.bdd.NiveauxEntity;
import com.talrenix.islamculturegenerale.WinDialog.OnCloseWinDialog;

import java.util.Random;

/**
 * Also acts as the close listener for the end-of-level WinDialog, which this class creates in
 * onVictory.
 */
public class QuestionsActivity extends BaseActivity implements WinDialog.OnCloseWinDialog
{
    /**
     * Every delayed bind is posted on this handler, so onDestroy can cancel pending ones by
     * removing the runnable.
     */
    public Handler mHandler = new Handler();
    private ProgressBar mProgressBar;
    private TextView mTvQuestions;
    private Button mBtnA, mBtnB, mBtnC, mBtnD;
    private TextView mTvNum, mTvNum2;
    private WinDialog mWinDialog;
    private WinDialogBis mWinDialogBis;
    /**
     * Default SharedPreferences, holding the firstRunShare and FIRSTRUN_COMSHARE flags.
     */
    SharedPreferences nbfois;
    private ImageView btnjoker, partage_Win, partage, vrai, faux;
    private TextView nbJoker, mTextJoker;
    SharedPreferences sharedPref;
    private NiveauxEntity jokerBDD;
    /**
     * Local copy of the level's joker count. bindQuestion reloads it for each question, and the
     * share button sets it to 3.
     */
    private int jokerBDDInt;
    Dialog dialog;
    /**
     * The firstRunShare preference as read in initUI. The joker button uses it only to pick which
     * toast to show.
     */
    private boolean firstRunShare;

    /**
     * One static generator, shared by every getToken call.
     */
    private static final Random random = new Random();

    /**
     * Count of wrong answers shown in tvNum2. It is derived from mIndex minus the correct count.
     */
    public int mIndexFaux = 0;
    /**
     * Count of correct answers. onWin raises it, and it feeds both success percentages.
     */
    private int mPassQuestion = 0;

    DatabaseUtil db;

    @Override
    protected void initUI() {
        // The no-title feature is requested before setContentView, because the window must be set
        // up before content is added. The base initUI runs only after the layout exists, so that
        // findViewById works.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_questions);
        super.initUI();

        nbfois = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Consumes one entry from the level iterator. Every later joker, unlock and validation
        // call uses this entity's category and id.
        mQNiveauxEntity = mNiveauxIterator.next();
        db = new DatabaseUtil(this);
        firstRunShare = nbfois.getBoolean("firstRunShare", true);

        mProgressBar = findViewById(R.id.progressBar);
        mTvNum = findViewById(R.id.tvNum);
        mTvNum2 = findViewById(R.id.tvNum2);
        mTvQuestions = findViewById(R.id.tvQuestions);
        faux = findViewById(R.id.faux);
        vrai = findViewById(R.id.vrai);
        nbJoker = findViewById(R.id.nbJoker);

        mBtnA = findViewById(R.id.btnA);
        mBtnB = findViewById(R.id.btnB);
        mBtnC = findViewById(R.id.btnC);
        mBtnD = findViewById(R.id.btnD);

        // All four answer buttons share one listener. It tells them apart by each view's tag, so
        // the tags must be A to D.
        mBtnA.setOnClickListener(buttonAnswerOnClickListener);
        mBtnB.setOnClickListener(buttonAnswerOnClickListener);
        mBtnC.setOnClickListener(buttonAnswerOnClickListener);
        mBtnD.setOnClickListener(buttonAnswerOnClickListener);

        // The first question is bound later through the runnable rather than directly in initUI.
        mHandler.postDelayed(runnable, 200);
        // Shows the joker count stored on the level entity when the screen opens. Later updates
        // come from the joker and share buttons.
        nbJoker.setText(" " + mQNiveauxEntity.getJoker());

    }

    @Override
    protected void onResume() {
        super.onResume();
      
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A question bound after leaving would use the released player.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    protected void bindQuestion() {

        // Rereads the level row for each question, so the joker count reflects any joker used on
        // the question before. The first row returned is used.
        jokerBDD = mNiveauxBDD.getAllPacketsByNiv(mQNiveauxEntity.getId_categorie(),
                mQNiveauxEntity.getId()).get(0);
        jokerBDDInt = jokerBDD.getJoker();


        if (mQuestionsIterator.hasNext()) {
            // Advances mIndex before the next question is taken, so the wrong count below already
            // includes the question being shown.
            incrementIndex();

            mQuestionsEntity = mQuestionsIterator.next();
            mTvQuestions.startAnimation(mAnimationLeft3);
            mBtnA.startAnimation(mAnimationLeft3);
            mBtnB.startAnimation(mAnimationLeft2);
            mBtnC.startAnimation(mAnimationLeft1);
            mBtnD.startAnimation(mAnimationLeft);

            mBtnA.setText(mQuestionsEntity.getRepA());
            mBtnB.setText(mQuestionsEntity.getRepB());
            mBtnC.setText(mQuestionsEntity.getRepC());
            mBtnD.setText(mQuestionsEntity.getRepD());
            mTvQuestions.setText(mQuestionsEntity.getQuestion());
            // For example, mIndex 4 with 2 correct gives 2 wrong.
            mIndexFaux = mIndex - mPassQuestion;

            // Both counters append the question entity's string form after the slash.
            mTvNum.setText(mPassQuestion + "/" + mQuestionsEntity.toString());
            mTvNum2.setText(mIndexFaux + "/" + mQuestionsEntity.toString());
            faux.setImageResource(R.drawable.ic_nok);
            vrai.setImageResource(R.drawable.ic_ok);

            // Starts the question's audio. When it ends with no answer given, onCompletion counts
            // it as a loss.
            playAudio(mQuestionsEntity.getChemin());
        } else {
            // This path does not call incrementIndex, so one is added to count the last question.
            // For example, mIndex 9 with 7 passed shows 3 wrong.
            mIndexFaux = mIndex +1 - mPassQuestion;
            mTvNum.setText(mPassQuestion + "/" + mQuestionsEntity.toString());
            mTvNum2.setText(mIndexFaux + "/" + mQuestionsEntity.toString());
            // Shows the final result once no questions are left.
            onVictory();
        }
        // The joker and share views get fresh listeners each time a question is bound, so each
        // handler captures the state for that question.
        btnjoker = findViewById(R.id.joker);
        btnjoker.setImageResource(R.drawable.ic_joker);
        btnjoker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored correct letter, upper-cased and trimmed, so it can be compared with A
                // to D.
                String rep = mQuestionsEntity.getRep().toUpperCase().trim();

                String symbols = null;

                // Joker: hide two of the wrong answers, keeping one picked at random
                if (jokerBDDInt > 0) {
                    btnjoker.startAnimation(mRotate);
                    // Updates the stored joker count for this level. The label shows the local
                    // count minus one; the local count itself only changes when bindQuestion
                    // reloads it from the database.
                    mNiveauxBDD.setJoker(mQNiveauxEntity.getId_categorie(), mQNiveauxEntity.getId());
                    nbJoker.setText(" " + (jokerBDDInt - 1));

                    // Each branch draws one letter at random from the three wrong letters. That
                    // letter stays on screen with the right answer, and the other two wrong
                    // buttons are hidden and made unclickable. For example, if the answer is C and
                    // getToken("abd") returns b, buttons A and D are hidden.
                    if (rep.equals("C")) {
                        symbols = getToken("abd");
                        if (symbols.equals("a")) {
                            mBtnB.setVisibility(View.GONE);
                            mBtnD.setVisibility(View.GONE);
                            mBtnB.setClickable(false);
                            mBtnD.setClickable(false);
                            // Disabling the joker button stops a second joker on the same
                            // question. onPlay re-enables only the answer buttons.
                            btnjoker.setClickable(false);
                        } else if (symbols.equals("b")) {
                            mBtnA.setVisibility(View.GONE);
                            mBtnD.setVisibility(View.GONE);
                            mBtnA.setClickable(false);
                            mBtnD.setClickable(false);
                            btnjoker.setClickable(false);
                        } else {
                            mBtnA.setVisibility(View.GONE);
                            mBtnB.setVisibility(View.GONE);
                            mBtnA.setClickable(false);
                            mBtnB.setClickable(false);
                            btnjoker.setClickable(false);
                        }
                    } else if (rep.equals("D")) {
                        symbols = getToken("abc");
                        if (symbols.equals("a")) {
                            mBtnB.setVisibility(View.GONE);
                            mBtnC.setVisibility(View.GONE);
                            mBtnB.setClickable(false);
                            mBtnC.setClickable(false);
                            btnjoker.setClickable(false);
                        } else if (symbols.equals("b")) {
                            mBtnA.setVisibility(View.GONE);
                            mBtnC.setVisibility(View.GONE);
                            mBtnA.setClickable(false);
                            mBtnC.setClickable(false);
                            btnjoker.setClickable(false);
                        } else {
                            mBtnA.setVisibility(View.GONE);
                            mBtnB.setVisibility(View.GONE);
                            mBtnA.setClickable(false);
                            mBtnB.setClickable(false);
                            btnjoker.setClickable(false);
                        }
                    } else if (rep.equals("A")) {
                        symbols = getToken("bcd");
                        if (symbols.equals("b")) {
                            mBtnC.setVisibility(View.GONE);
                            mBtnD.setVisibility(View.GONE);
                            mBtnC.setClickable(false);
                            mBtnD.setClickable(false);
                            btnjoker.setClickable(false);
                        } else if (symbols.equals("c")) {
                            mBtnB.setVisibility(View.GONE);
                            mBtnD.setVisibility(View.GONE);
                            mBtnB.setClickable(false);
                            mBtnD.setClickable(false);
                            btnjoker.setClickable(false);
                        } else {
                            mBtnB.setVisibility(View.GONE);
                            mBtnC.setVisibility(View.GONE);
                            mBtnB.setClickable(false);
                            mBtnC.setClickable(false);
                            btnjoker.setClickable(false);
                        }
                    } else {
                        symbols = getToken("acd");
                        if (symbols.equals("a")) {
                            mBtnC.setVisibility(View.GONE);
                            mBtnD.setVisibility(View.GONE);
                            mBtnC.setClickable(false);
                            mBtnD.setClickable(false);
                            btnjoker.setClickable(false);
                        } else if (symbols.equals("c")) {
                            mBtnA.setVisibility(View.GONE);
                            mBtnD.setVisibility(View.GONE);
                            mBtnA.setClickable(false);
                            mBtnD.setClickable(false);
                            btnjoker.setClickable(false);


                        } else {
                            mBtnA.setVisibility(View.GONE);
                            mBtnC.setVisibility(View.GONE);
                            mBtnA.setClickable(false);
                            mBtnC.setClickable(false);
                            btnjoker.setClickable(false);
                        }
                    }

                } else if (firstRunShare) {

                    Toast.makeText(mContext, "Partager les questions pour avoir 3 Jokers par niveau", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(mContext, "Vous avez déjà utilisé vos Jokers pour ce niveau", Toast.LENGTH_LONG).show();
                }
            }
        });

        partage = findViewById(R.id.partage);
        partage.setImageResource(R.drawable.ic_partage);
        partage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The share sheet opens on every tap. The joker reward below is granted only once,
                // while the preference flag is still true.
                doShare();
                if (nbfois.getBoolean("firstRunShare", true)) {
                    SharedPreferences.Editor editor = nbfois.edit();
                    editor.putBoolean("firstRunShare", false);
                    // Gives 3 jokers and sets the local count to 3, so the joker button works at
                    // once, even before the label refreshes.
                    mNiveauxBDD.deblockJoker(3);
                    jokerBDDInt = 3;

                    // The label is reread from the database 10 seconds later instead of right
                    // away.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nbJoker.setText(" " + mNiveauxBDD.getAllPacketsByNiv(mQNiveauxEntity.getId_categorie(),
                                    mQNiveauxEntity.getId()).get(0).getJoker());

                        }
                    }, 10000);
                    // The flag is written with commit, so later taps read false and skip the
                    // reward.
                    editor.commit();
                }
            }
        });
    }

   /**
    * Returns a one-character string picked uniformly from symbols. The loop runs exactly once. An
    * empty symbols string makes Random.nextInt throw IllegalArgumentException.
    */
   public static String getToken(String symbols){
        StringBuilder token = new StringBuilder(1);
        for (int i=0;i<1;i++)
            token.append(symbols.charAt(random.nextInt(symbols.length())));
        return token.toString();
    }

    /**
     * Shared by every delayed bind, so a single removeCallbacks call cancels any that are pending.
     */
    public Runnable runnable = new Runnable() {
        public void run() {
            bindQuestion();
        }
    };

    /**
     * Stops the question audio and shows the comment dialog. The next question is bound only when
     * that dialog's close label is tapped.
     */
    private void onWin() {
        mPassQuestion++;
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }


        mWinDialogBis = new WinDialogBis(mContext, 0);
        mWinDialogBis.setOnCloseWinDialog(this);
        mWinDialogBis.show();
        // Clears the inherited audio_pause flag, as onLost also does.
        audio_pause = false;

    }

    /**
     * A wrong answer shows no dialog. The next question is bound automatically after one second
     * while the bounce animation plays.
     */
    private void onLost() {
        mHandler.postDelayed(runnable, 1000);
        faux.startAnimation(mAnimationBounce);
        audio_pause = false;

    }

   

    /**
     * Shares the current question and its four choices as plain text through the system chooser.
     * The stored answer is left out.
     */
    public void doShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Question Islamique, sauras-tu répondre ?");
        intent.putExtra(Intent.EXTRA_TEXT, "Question: " + mQuestionsEntity.getQuestion() + "\n\n"
                + "Réponse A: " + mQuestionsEntity.getRepA() + "\n\n"
                + "Réponse B: " + mQuestionsEntity.getRepB() + "\n\n"
                + "Réponse C: " + mQuestionsEntity.getRepC() + "\n\n"
                + "Réponse D: " + mQuestionsEntity.getRepD() + "\n\n"
                + "Tu trouveras la réponse et plus de 800 autres questions et réponses commentées" +
                " en téléchargeant Islam Culture Générale ici: http://www.quizapps.example/");
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
    }
    /**
     * Shares the current question's proof text, taken from getPreuve, through the system chooser.
     */
    public void doShareWin() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, mQuestionsEntity.getPreuve()
                + "\n" + "Copié de Islam Culture Générale © sur Android");
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
    }

    @Override
    protected void onVictory() {
        // Integer percentage, rounded down. For example, 7 correct out of 10 gives 70, and 2 out
        // of 3 gives 66. An mSize of zero would throw ArithmeticException.
        int mPercent = mPassQuestion * 100 / mSize;

        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }

        mWinDialog = new WinDialog(mContext, mPercent);
        mWinDialog.setOnCloseWinDialog(this);
        mWinDialog.show();

        // Only a score at or above Define.PERCENT_CONDITION unlocks the next level, marks this one
        // as validated and may ask for a rating. The result dialog is shown either way.
        if (mPercent >= Define.PERCENT_CONDITION) {
            // Unlocks the level after mNiveauxId in category mIdCat.
            mNiveauxBDD.unlockPacket(mNiveauxId + 1, mIdCat);
            mNiveauxBDD.setNivValide(mQNiveauxEntity.getId_categorie(), mQNiveauxEntity.getId());
            RateThisApp.onStart(this);
            RateThisApp.showRateDialogIfNeeded(this);
        }

    }

    @Override
    protected void onUpdateTime(int time) {
        // Mirrors the inherited timer value straight into the progress bar.
        mProgressBar.setProgress(time);

    }

    @Override
    protected void onPlay() {
        // Undoes everything a previous question changed, including selected or true backgrounds
        // and buttons the joker hid or disabled, so each question starts with four active buttons.
        mProgressBar.setProgress(0);

        mBtnA.setTextColor(getResources().getColor(R.color.white));
        mBtnB.setTextColor(getResources().getColor(R.color.white));
        mBtnC.setTextColor(getResources().getColor(R.color.white));
        mBtnD.setTextColor(getResources().getColor(R.color.white));

        mBtnA.setBackgroundResource(R.drawable.list_item_normal);
        mBtnB.setBackgroundResource(R.drawable.list_item_normal);
        mBtnC.setBackgroundResource(R.drawable.list_item_normal);
        mBtnD.setBackgroundResource(R.drawable.list_item_normal);

        mBtnA.setVisibility(View.VISIBLE);
        mBtnB.setVisibility(View.VISIBLE);
        mBtnC.setVisibility(View.VISIBLE);
        mBtnD.setVisibility(View.VISIBLE);

        mBtnA.setClickable(true);
        mBtnB.setClickable(true);
        mBtnC.setClickable(true);
        mBtnD.setClickable(true);


    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        super.onCompletion(mediaPlayer);
        // Audio that finishes before any tap counts as a wrong answer. After a tap the completion
        // is ignored here, since that answer path has already scheduled what comes next.
        if (!mIsAnswered) {
            onLost();
        }
    }

    private View.OnClickListener buttonAnswerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Ignores taps once this question is answered, on top of the clickable flags cleared
            // below.
            if (mIsAnswered) {
                return;
            }
            mIsAnswered = true;

            mBtnA.setClickable(false);
            mBtnB.setClickable(false);
            mBtnC.setClickable(false);
            mBtnD.setClickable(false);

            // Marks the tapped button first. The block below then replaces that mark with the true
            // background only when the tap was correct.
            view.setBackgroundResource(R.drawable.list_item_selected);

            String answer = mQuestionsEntity.getRep().toUpperCase().trim();

            sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = sharedPref.edit();

            if (answer.equals("A") && view.getTag().equals("A")) {
                mBtnA.setBackgroundResource(R.drawable.list_item_true);// questions validé

            } else if (answer.equals("B") && view.getTag().equals("B")) {
                mBtnB.setBackgroundResource(R.drawable.list_item_true);
            } else if (answer.equals("C") && view.getTag().equals("C")) {
                mBtnC.setBackgroundResource(R.drawable.list_item_true);
            } else if (answer.equals("D") && view.getTag().equals("D")) {
                mBtnD.setBackgroundResource(R.drawable.list_item_true);
            }

            // The tag is turned into text by concatenation before the comparison, so a null tag
            // compares as the text null and counts as wrong.
            if ((view.getTag() + "").toUpperCase().trim().equals(answer)) {
                onWin();

                // Same rounded-down formula as onVictory, using the correct count after onWin has
                // raised it. For example, 6 correct of 8 gives 75.
                int mSuccessPercent = mPassQuestion * 100 / mSize;

                
                mQuestionsBDD.setTagZero(mQuestionsEntity.getId());




                // Checked after every correct answer, so once the running score reaches the
                // threshold, each further correct answer repeats these writes.
                if (mSuccessPercent >= Define.PERCENT_CONDITION) {
                    mQuestionsBDD.setTagUn(mQuestionsEntity.getCategorieId(), mQuestionsEntity.getNiveauId());

                    // For categories 1 to 13, a category's flag is written only when the
                    // question's level equals the number listed for that category. Other
                    // categories and levels write nothing, and nothing is committed for them.
                    switch (mQuestionsEntity.getCategorieId()) {
                        case 1:
                            if (mQuestionsEntity.getNiveauId() ==5) {
                                editor.putBoolean("CROYANCE_VALIDE", true);
                                editor.commit();
                            }
                            break;

                        case 2:
                            if (mQuestionsEntity.getNiveauId() == 5) {
                                editor.putBoolean("PURIFICATION_VALIDE", true);
                                editor.commit();
                            }
                            break;

                        case 3:
                            if (mQuestionsEntity.getNiveauId() ==14) {
                                editor.putBoolean("PRIERE_VALIDE", true);
                                editor.commit();
                            }
                            break;
                        case 4:
                            if (mQuestionsEntity.getNiveauId() ==4) {
                                editor.putBoolean("ZAKAT_VALIDE", true);
                                editor.commit();
                            }
                            break;
                        case 5:
                            if (mQuestionsEntity.getNiveauId() ==6) {
                                editor.putBoolean("JEUNERAMADAN_VALIDE", true);
                                editor.commit();
                            }
                            break;

                        case 6:
                            if (mQuestionsEntity.getNiveauId() ==7) {
                                editor.putBoolean("HAJJ_VALIDE", true);
                                editor.commit();

                            }
                            break;
                        case 7:
                            if (mQuestionsEntity.getNiveauId() ==8) {
                                editor.putBoolean("CORAN_VALIDE", true);
                                editor.commit();
                            }
                            break;
                        case 8:
                            if (mQuestionsEntity.getNiveauId() ==13) {
                                editor.putBoolean("VIEDUPROPHETE_VALIDE", true);
                                editor.commit();
                            }
                            break;
                        case 9:
                            if (mQuestionsEntity.getNiveauId() ==4) {
                                editor.putBoolean("PROPHETES_VALIDE", true);
                                editor.commit();
                            }
                            break;
                        case 10:
                            if (mQuestionsEntity.getNiveauId() ==7) {
                                editor.putBoolean("COMPAGNONS_VALIDE", true);
                                editor.commit();
                            }
                            break;
                        case 11:
                            if (mQuestionsEntity.getNiveauId() == 5) {
                                editor.putBoolean("BIENSEANCE_VALIDE", true);
                                editor.commit();
                            }
                            break;
                        case 12:
                            if (mQuestionsEntity.getNiveauId() == 4) {
                                editor.putBoolean("VIEAPRESLAMORT_VALIDE", true);
                                editor.commit();
                            }
                            break;
                        case 13:
                            if (mQuestionsEntity.getNiveauId() == 6) {
                                editor.putBoolean("GENERALITE_VALIDE", true);
                                editor.commit();
                            }
                            break;
                    }
                }
            } else {


                onLost();

            }
        }
    };

    @Override
    public void closeDialog() {
        // Closing the end-of-level dialog is handled like a back press.
        onBackPressed();
    }

    /**
     * Inner, non-static dialog, so it reads the activity's current question, animations, handler
     * and preferences directly. It must be built after mQuestionsEntity is set.
     */
    public class WinDialogBis extends Dialog {
        private TextView mTvWonderful, mTvVicInfo;
        private ImageView mImageCom;
        private TextView mTvContinue;
        private Context mContext;
        private OnCloseWinDialog mOnCloseWinDialog;
        private int mSeconde;
        private float mPercent;
        Drawable drawable;

        public WinDialogBis(Context context, float percent) {
            super(context);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_win_commentaires);

            // The share button is stored in the activity field partage_Win, which each new dialog
            // overwrites.
            partage_Win = findViewById(R.id.partage_win);
            partage_Win.setImageResource(R.drawable.ic_partage);
            partage_Win.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    doShareWin();
                }
            });


            // Fills the screen behind a semi-transparent black background, which parseColor reads
            // as ARGB.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);

            getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.parseColor("#B3000000")));

            mContext = context;
            mPercent = percent;

            mTvWonderful = findViewById(R.id.tvWonderful);

            mTvVicInfo = findViewById(R.id.tvVicInfo);
            mTvVicInfo.setText(mQuestionsEntity.getPreuve());

            mImageCom = findViewById(R.id.imgCom);
            mTvContinue = findViewById(R.id.tvContinue);

            partage_Win.startAnimation(mAnimationLeft2);

            // no waiting time once the level is already validated
            if(mQNiveauxEntity.getNiv_valide() == 1){
                mSeconde = 0;
            }else{
                mSeconde = 6000;
            }

            // Each tick shows the whole seconds left; 4500 ms shows 4 s. When the timer finishes,
            // the label reads Fermer and becomes clickable. With a zero duration it finishes
            // straight away.
            new CountDownTimer(mSeconde, 1000) {

                public void onTick(long millisUntilFinished) {
                    mTvContinue.setText(millisUntilFinished / 1000 + " s");
                    mTvContinue.setClickable(false);
                }

                public void onFinish() {
                    mTvContinue.setText("Fermer");
                    mTvContinue.setClickable(true);
                }


            }.start();

            // Looks up a drawable named img followed by the question id. getIdentifier returns 0
            // when there is none, so the drawable stays null and the image view is cleared.
            int id = mContext.getResources().getIdentifier("img" + mQuestionsEntity.getId(),
                    "drawable", mContext.getPackageName());

            if (id != 0) {
                drawable = getResources().getDrawable(id);
            }
            mImageCom.setImageDrawable(drawable);

            // notification
            if (nbfois.getBoolean("FIRSTRUN_COMSHARE", true)) {
                SharedPreferences.Editor editor = nbfois.edit();
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.cust_toast_com, findViewById(R.id.relativeLayout1));
                for (int i = 0; i < 2; i++) {
                    Toast toast = new Toast(mContext);
                    toast.setView(layout);
                    toast.show();
                    toast.setGravity(Gravity.TOP, 0, 200);
                }
                editor.putBoolean("FIRSTRUN_COMSHARE", false);
                editor.commit();
            }
            // With cancel turned off, back presses and outside taps do not close the dialog, so
            // the close label is the only way out and the only path that binds the next question.
            setCancelable(false);
            init();
        }

        public void setOnCloseWinDialog(OnCloseWinDialog mOnCloseWinDialog) {
            this.mOnCloseWinDialog = mOnCloseWinDialog;
        }

        private void init() {

            // Closing the dialog schedules the next question after 500 ms. Without this post, play
            // would not move on after a correct answer.
            mTvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    mHandler.postDelayed(runnable, 500);
                }
            });
        }
    }
}
