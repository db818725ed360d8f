/*
 * Builds a non-cancelable result dialog that differs from WinDialog in its smaller tip set, its
 * inline share text and its continue behavior. The constructor sets up the window and finds the
 * views, then init compares the percent with Define.PERCENT_CONDITION, fills the picture and
 * texts, draws a tip and wires click actions. Tapping the continue view only calls the
 * OnCloseWinDialogter listener and does not dismiss the dialog.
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

/**
 * Full-screen dialog with the same layout as WinDialog. It shows a header and picture chosen by
 * the percent, and one randomly drawn tip.
 */
public class WinDialogter extends Dialog {

    /**
     * Static and shared by all WinDialogter instances, separate from WinDialog.resultat; init sets
     * it to true on each construction.
     */
    static boolean resultat;

    /**
     * Null until setOnCloseWinDialog is called; a continue tap before that throws a
     * NullPointerException.
     */
    private OnCloseWinDialogter mOnCloseWinDialog;
    private Context mContext;
    private ImageView mhumeur;
    private TextView mTvWonderful,mTvVicInfo,mAstuce,mTvContinue;
    private float mPercent;

    /**
     * The title feature is requested before setContentView, as the Dialog API requires.
     */
    public WinDialogter(final Context context, float percent) {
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

        // Back presses and outside taps cannot close the dialog.
        setCancelable(false);

        // init reads mPercent and the text views, so it must run after they are assigned.
        init();
    }

    /**
     * Takes the OnCloseWinDialogter type, not WinDialog's listener; a later call replaces the
     * earlier one.
     */
    public void setOnCloseWinDialog(OnCloseWinDialogter onCloseWinDialog){
        mOnCloseWinDialog = onCloseWinDialog;
    }

    private void init(){
        resultat=true;

        mhumeur = findViewById(R.id.humeur);

        // A new Random for each dialog, so each dialog draws its tip independently.
        Random nombreAleatoire = new Random();

        // Strictly greater, so a percent equal to the threshold shows the losing content.
        if(mPercent > Define.PERCENT_CONDITION){
            mhumeur.setImageResource(R.drawable.ic_machallah);
            mTvWonderful.setText(R.string.machAllah);
            mTvVicInfo.setText(R.string.message_machAllah);

            // nextInt(12)+1 yields 1 to 12 with equal chance; only 1 to 6 and 8 have cases, so 7
            // and 9 to 12 reach default and leave the tip blank, a 5 in 12 chance.
            switch(nombreAleatoire.nextInt(12)+1){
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
                    mAstuce.setText(R.string.astuceMachAllah7);
                    // Tapping the tip opens the store page through an ACTION_VIEW intent.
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
                case 6:
                    mAstuce.setText(R.string.astuceMachAllah9);
                    // Shares a fixed invitation text written inline here, where WinDialog reads
                    // R.string.partage instead.
                    mAstuce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Islam Culture Générale");
                            intent.putExtra(Intent.EXTRA_TEXT, "As-Salamu 'alaykoum, \n\nJe t'invite à télécharger l'application Islam Culture Générale (ICG) pour tester et accroître ta connaissance de l'islam.\nL'application comprend plus de 400 questions réparties en différentes catégories de différents niveaux et est disponible gratuitement sur Android en cliquant sur le lien suivant: https://play.google.com/store/apps/details?id=com.example.islamculturegenerale \n\nBarakAllahou fik!");
                            mContext.startActivity(Intent.createChooser(intent, "Partagez via"));
                        }
                    });
                    break;
                case 8:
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
                default:
                    mAstuce.setText("");
                    break;
            }
        }
        else{
            mhumeur.setImageResource(R.drawable.ic_triste);
            mTvWonderful.setText(R.string.dommage);
            mTvVicInfo.setText(R.string.message_dommage);

            // nextInt(5)+1 yields 1 to 5; only 1 to 3 pick a tip, so 4 and 5 leave it blank, a 2
            // in 5 chance.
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
                default:
                    mAstuce.setText("");
                    break;
            }
        }

        // Only notifies the listener; unlike WinDialog it never calls dismiss here, so the dialog
        // stays open unless the listener closes it.
        mTvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Fired on every continue tap; since the dialog is not dismissed here, repeated taps call it
     * again.
     */
    public interface OnCloseWinDialogter{
        void closeDialog();
    }

}
