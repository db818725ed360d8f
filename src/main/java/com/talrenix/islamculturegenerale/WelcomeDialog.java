/*
 * Shows a full-screen dialog that cannot be cancelled, over a translucent dark backdrop, with a
 * sad image and the "dommage" title and message. init always applies those same resources and sets
 * the static resultat flag. The only way out is the continue text, which dismisses the dialog and
 * then calls the registered callback.
 */
package com.talrenix.islamculturegenerale;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("ConstantConditions")
public class WelcomeDialog extends Dialog {

    private TextView mTvWonderful, mTvContinue, mTvVicInfo, mAstuce;
    private OnCloseWinDialog mOnCloseWinDialog;
    private Context mContext;
    private ImageView mhumeur;
    /**
     * Static, so all instances share it; init sets it to true each time a dialog is built.
     */
    static boolean resultat;
    public interface OnCloseWinDialog {
        void closeDialog();
    }

    /**
     * Must be called before the user taps continue, because the click handler calls the listener
     * without a null check.
     */
    public void setOnCloseWinDialog(OnCloseWinDialog mOnCloseWinDialog) {
        this.mOnCloseWinDialog = mOnCloseWinDialog;
    }

    public WelcomeDialog(Context context) {
        super(context);
        // Called before setContentView, because the framework requires window features to be
        // requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_win);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // The colour is in ARGB form: alpha B3 (179 of 255) over black, which dims the screen
        // behind.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        this.mContext = context;
        mTvWonderful = findViewById(R.id.tvWonderful);
        mTvVicInfo = findViewById(R.id.tvVicInfo);
        mAstuce = findViewById(R.id.astuce);
        mTvContinue = findViewById(R.id.tvContinue);
        // With cancelling off, the back key and outside taps do nothing, so the continue text is
        // the only way to close.
        setCancelable(false);

        init();
    }

    private void init() {
        resultat = true;
        mhumeur = findViewById(R.id.humeur);
                {
                    mhumeur.setImageResource(R.drawable.ic_triste);
                    mTvWonderful.setText(R.string.dommage);
                    mTvVicInfo.setText(R.string.message_dommage);
                    


                }
            






        mTvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first and then notifies, so the callback runs once the dialog is
                // already closing.
                dismiss();
                mOnCloseWinDialog.closeDialog();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();


    }


}
