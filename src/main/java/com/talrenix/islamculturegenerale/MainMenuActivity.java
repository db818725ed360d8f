/*
 * Builds the home screen of eight tappable tiles, each a LinearLayout that holds a label and an
 * image. initUI runs once from onCreate, loads one custom font for all the labels and attaches
 * every tile's click listener. Each click first starts the shared animation set on that tile's
 * image. It then opens another screen of this app with a left-push transition, opens a Play Store
 * page, or shows a share chooser. The listeners share only the animation set, the font and the
 * activity context.
 */
package com.talrenix.islamculturegenerale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainMenuActivity extends Activity {
	/**
	 * Request code passed when the information tile starts its screen for a result; it is the only
	 * tile launched with startActivityForResult.
	 */
	private static final int RESULT_SETTINGS = 1;
	/**
	 * The field initialiser runs at construction, so this holds the activity itself. It is used as
	 * the Context for Intents built inside the anonymous listeners, where "this" would mean the
	 * listener.
	 */
	private Context mContext = MainMenuActivity.this;
	private LinearLayout commencer, proposerQuestions,
			signalerErreur, nosAutresApplis, informations,
			evaluezAppli, partagerLappli, documentation;
	private ImageView grid_item_image1, grid_item_image2, grid_item_image3,
			grid_item_image4, grid_item_image5, grid_item_image6,
			grid_item_image7, grid_item_image8;
	/**
	 * Built once in initUI and started on whichever tile image is tapped; all eight listeners
	 * share this single instance.
	 */
	AnimationSet animSet;
	private TextView txt_commencer, txt_proposerQuestions, txt_signalerErreur,
				txt_nosAutresApplis, txt_informations, txt_evaluezAppli,
				txt_partagerLappli, txt_documentation;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because the platform rejects window features requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);
		initUI();
		
	}



	private void initUI() {

		// false means the child animations keep their own interpolators instead of sharing one set
		// by the set.
		animSet = new AnimationSet(false);
		// The arguments are fromX, toX, fromY, toY, so the X scale is 0 at both ends and the Y
		// scale is 1 at both ends, with the default pivot at the view's top-left corner.
		ScaleAnimation animation = new ScaleAnimation(0.0f, 0.0f, 1.0f, 1.0f);
		animSet.addAnimation(animation);
		
		// Loaded from the app's assets once and applied to all eight labels, rather than once per
		// label.
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/ICG.ttf");
		
		// Each tile follows the same order: style the label, find the image, then find the
		// clickable container and attach its listener. The image is kept in a field because the
		// listener reads it later.
		txt_commencer = findViewById(R.id.grid_item_label1);
		txt_commencer.setTypeface(font);
		grid_item_image1 = findViewById(R.id.grid_item_image1);
		commencer = findViewById(R.id.btn_commencer);
		commencer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The animation is only started here; the Intent is fired straight after, without
				// waiting for the animation to end.
				grid_item_image1.startAnimation(animSet);
				Intent i = new Intent(mContext, ActivityGridView.class);
				startActivity(i);
				// Must directly follow startActivity so the custom enter and exit animations
				// replace the default transition for that launch.
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		
		txt_documentation = findViewById(R.id.grid_item_label2);
		txt_documentation.setTypeface(font);
		grid_item_image2 = findViewById(R.id.grid_item_image2);
		documentation = findViewById(R.id.btn_documentation);
		documentation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				grid_item_image2.startAnimation(animSet);
				// Opens a second grid screen, a different class from the one the first tile opens.
				Intent i = new Intent(mContext, ActivityGridViewRep.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		txt_proposerQuestions = findViewById(R.id.grid_item_label3);
		txt_proposerQuestions.setTypeface(font);
		grid_item_image3 = findViewById(R.id.grid_item_image3);
		proposerQuestions = findViewById(R.id.btn_proposerQuestions);
		proposerQuestions.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				grid_item_image3.startAnimation(animSet);
				Intent i = new Intent(mContext, EnvoieQuestionActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

			}
		});
		
		txt_signalerErreur = findViewById(R.id.grid_item_label4);
		txt_signalerErreur.setTypeface(font);
		grid_item_image4 = findViewById(R.id.grid_item_image4);
		signalerErreur = findViewById(R.id.btn_signalerErreur);
		signalerErreur.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				grid_item_image4.startAnimation(animSet);

				Intent i = new Intent(mContext, SignalerErreurActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

			}
		});
		
		
		txt_evaluezAppli = findViewById(R.id.grid_item_label5);
		txt_evaluezAppli.setTypeface(font);
		grid_item_image5 = findViewById(R.id.grid_item_image5);
		evaluezAppli = findViewById(R.id.btn_evaluezAppli);
		evaluezAppli.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				grid_item_image5.startAnimation(animSet);
				// The store link is built from the running app's package name, so the rating page
				// matches whatever build is installed.
				final String appPackageName = mContext.getPackageName();
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ appPackageName)));
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

			}
		});

	
		txt_partagerLappli = findViewById(R.id.grid_item_label6);
		txt_partagerLappli.setTypeface(font);
		grid_item_image6 = findViewById(R.id.grid_item_image6);
		partagerLappli = findViewById(R.id.btn_partagerLappli);
		partagerLappli.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				grid_item_image6.startAnimation(animSet);
				// Plain-text share: the subject is a fixed string and the body comes from a string
				// resource. createChooser shows the system picker even when a default share app is
				// set.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = getResources().getString(R.string.partage);
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Islam Culture Générale");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				// Unlike the other in-app tiles, no transition override follows, so the chooser
				// opens with the default animation.
				mContext.startActivity(Intent.createChooser(sharingIntent,
						getResources().getString(R.string.share)));

			}
		});
		txt_informations = findViewById(R.id.grid_item_label7);
		txt_informations.setTypeface(font);
		grid_item_image7 = findViewById(R.id.grid_item_image7);
		informations = findViewById(R.id.informations);
		informations.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				grid_item_image7.startAnimation(animSet);
				Intent i = new Intent(mContext, InfoActivity.class);
				// Started for a result with RESULT_SETTINGS as the request code, so any result the
				// information screen sets is delivered back to this activity.
				startActivityForResult(i, RESULT_SETTINGS);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

			}
		});
		
		txt_nosAutresApplis = findViewById(R.id.grid_item_label8);
		txt_nosAutresApplis.setTypeface(font);
		grid_item_image8 = findViewById(R.id.grid_item_image8);
		nosAutresApplis = findViewById(R.id.nosAutresApplis);
		nosAutresApplis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				grid_item_image8.startAnimation(animSet);
				// Opens the developer's store listing from a fixed URL; like the share tile, it
				// sets no custom transition.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri
						.parse("https://play.google.com/store/apps/developer?id=Example+Studio&hl=fr&gl=US"));
				startActivity(i);

			}
		});
		

	}
	/**
	 * Only calls through to the superclass; all views and listeners are set up once in onCreate,
	 * so there is nothing to redo on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();

	}
	

	

}
