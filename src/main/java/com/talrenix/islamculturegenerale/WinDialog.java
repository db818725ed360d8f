/*
 * Builds a full-screen, non-cancelable result dialog whose picture, header, message and one random
 * tip depend on whether the given percent is strictly above Define.PERCENT_CONDITION. The
 * constructor inflates the layout and finds the text views, then calls init, which fills every
 * view and attaches click actions, so all choices are made once, at construction. Some tips become
 * clickable and open a store page, a share chooser or an email composer through the context passed
 * in. Tapping the continue view dismisses the dialog and then calls the OnCloseWinDialog listener,
 * so setOnCloseWinDialog must be called before the user can tap it.
 */
package com.talrenix.islamculturegenerale;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class WinDialog extends Dialog {

    /**
     * Static, so shared by every WinDialog instance; init sets it to true each time a dialog is
     * constructed and nothing in this class resets it.
     */
    static boolean resultat;

    /**
     * Stays null until setOnCloseWinDialog is called; a continue tap while it is null throws a
     * NullPointerException.
     */
    private OnCloseWinDialog mOnCloseWinDialog;
    /**
     * Kept so click handlers can start activities and read the share text resource after
     * construction.
     */
    private Context mContext;
    private ImageView mhumeur;
    private TextView mTvWonderful,mTvVicInfo,mAstuce,mTvContinue;
    /**
     * Compared against Define.PERCENT_CONDITION in init to choose the winning or losing content.
     */
    private float mPercent;

    /**
     * The title feature must be requested before setContentView, and the views and mPercent must
     * be set before init runs, since init reads all of them.
     */
    public WinDialog(final Context context, float percent) {
        super(context);
        //remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //set content
        setContentView(R.layout.dialog_win);
        //set width and height of dialog
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //semi-transparent bg
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));

        mContext = context;
        mPercent = percent;
        mTvWonderful = findViewById(R.id.tvWonderful);
        mTvVicInfo = findViewById(R.id.tvVicInfo);
        mAstuce = findViewById(R.id.astuce);
        mTvContinue = findViewById(R.id.tvContinue);

        // Back presses and outside taps cannot close it, so the continue view is the exit this
        // class wires up.
        setCancelable(false);

        init();
    }

    /**
     * A later call replaces the earlier listener; the field is read only when continue is tapped,
     * so this may be called after construction.
     */
    public void setOnCloseWinDialog(OnCloseWinDialog onCloseWinDialog){
        mOnCloseWinDialog = onCloseWinDialog;
    }

    private void init(){
        resultat=true;

        mhumeur = findViewById(R.id.humeur);

        // A new Random for each dialog, so each dialog draws its tip independently.
        Random nombreAleatoire = new Random();

        // Strictly greater: a percent equal to the threshold takes the losing branch.
        if(mPercent > Define.PERCENT_CONDITION){
            mhumeur.setImageResource(R.drawable.ic_machallah);
            mTvWonderful.setText(R.string.machAllah);
            mTvVicInfo.setText(R.string.message_machAllah);

            // nextInt(14)+1 yields 1 to 14 with equal chance. Cases 7 and 8 show the same store
            // tip, 9 and 10 share one tip, and 6 and 11 both show astuceMachAllah12, so each of
            // those tips has a 2 in 14 chance; 14 falls to default and leaves the tip blank.
            switch(nombreAleatoire.nextInt(14)+1){
                case 1:
                    mAstuce.setText(R.string.astuceMachAllah1);
                    break;
                case 2:

                    mAstuce.setText(R.string.astuceMachAllah2);

                    break;
                case 3:
                    mAstuce.setText(R.string.astuceMachAllah3);
                    break;
                case 4:
                    mAstuce.setText(R.string.astuceMachAllah6);
                    break;
                case 5:
                    mAstuce.setText(R.string.astuceMachAllah11);
                    break;
                case 6:
                    mAstuce.setText(R.string.astuceMachAllah12);
                    break;
                case 7:
                    mAstuce.setText(R.string.astuceMachAllah7);
                    // Tapping the tip opens the store page through an ACTION_VIEW intent; setFlags
                    // replaces any flags the intent already had.
                    mAstuce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.quaranterabbanas&hl=fr"));
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(i);
                        }
                    });
                    break;
                case 8:
                    mAstuce.setText(R.string.astuceMachAllah7);
                    mAstuce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.quaranterabbanas&hl=fr"));
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(i);
                        }
                    });
                    break;
                case 9:
                case 10:
                    mAstuce.setText(R.string.astuceMachAllah13);
                    // Opens a system chooser to share the R.string.partage text as plain text.
                    mAstuce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Islam Culture Générale");
                            intent.putExtra(Intent.EXTRA_TEXT, mContext.getResources().getString(R.string.partage));
                            mContext.startActivity(Intent.createChooser(intent, "Partagez via"));
                        }
                    });
                    break;
                case 11:
                    mAstuce.setText(R.string.astuceMachAllah12);
                    break;
                case 12:
                    mAstuce.setText(R.string.astuceMachAllah9);
                    mAstuce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Islam Culture Générale");
                            intent.putExtra(Intent.EXTRA_TEXT, mContext.getResources().getString(R.string.partage));
                            mContext.startActivity(Intent.createChooser(intent, "Partagez via"));
                        }
                    });
                    break;
                case 13:
                    mAstuce.setText(R.string.astuceMachAllah10);
                    // Prepares an email asking for update notices; if no app can handle it,
                    // ActivityNotFoundException is caught and the tap does nothing.
                    mAstuce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("message/rfc822");
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@apps.example"});
                            intent.putExtra(Intent.EXTRA_SUBJECT, "ICG - Alerte MAJ");
                            intent.putExtra(Intent.EXTRA_TEXT, "As-Salamou alaykoum,\n\nVeuillez me prévenir en cas de mise à jour de l'application Islam Culture Générale.");
                            try {
                                mContext.startActivity(Intent.createChooser(intent, "Envoie mail..."));
                            } catch (ActivityNotFoundException ex) {}
                        }
                    });
                    break;
                // Reached only for 14, leaving the tip blank.
                default:
                    mAstuce.setText("");
                    break;
            }
        }
        else{
            mhumeur.setImageResource(R.drawable.ic_triste);
            mTvWonderful.setText(R.string.dommage);
            mTvVicInfo.setText(R.string.message_dommage);

            // nextInt(5)+1 yields 1 to 5; values 1 to 4 pick a tip and 5 leaves it blank, a 1 in 5
            // chance.
            switch (nombreAleatoire.nextInt(5)+1){
                case 1:
                    mAstuce.setText(R.string.astuceDommage1);
                    break;
                case 2:
                    mAstuce.setText(R.string.astuceDommage2);
                    break;
                case 3:
                    mAstuce.setText(R.string.astuceDommage3);
                    break;
                case 4:
                    mAstuce.setText(R.string.astuceDommage4);
                    break;
                default:
                    mAstuce.setText("");
                    break;
            }
        }

        // Dismisses first and then notifies the listener, reading mOnCloseWinDialog at tap time.
        mTvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mOnCloseWinDialog.closeDialog();
            }
        });
    }


    /**
     * Only delegates to Dialog.onStart; the content is already filled in by the constructor.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Callback for the continue tap, implemented by whoever shows the dialog.
     */
    public interface OnCloseWinDialog{
        void closeDialog();
    }

}
