/*
 * Abstract base for quiz screens. On creation it reads the category and level ids from the
 * launching intent, loads that level's questions and level records from QuestionsBDD and
 * NiveauxBDD, and exposes them through iterators along with preloaded animations. It also owns a
 * MediaPlayer that plays asset audio, and a Handler loop that, every 100 ms after playback starts,
 * passes a percentage from getProgress to the subclass's onUpdateTime. Subclasses supply onPlay,
 * onUpdateTime, bindQuestion and onVictory. The player is paused and resumed with the activity
 * lifecycle and released in onDestroy.
 */
package com.talrenix.islamculturegenerale;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.talrenix.bdd.NiveauxBDD;
import com.talrenix.bdd.NiveauxEntity;
import com.talrenix.bdd.QuestionsBDD;
import com.talrenix.bdd.QuestionsEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseActivity extends Activity implements MediaPlayer.OnCompletionListener, Runnable {
	protected Animation mAnimationLeft, mAnimationLeft1, mAnimationLeft2, mAnimationLeft3, mRotate, mAnimationA, mAnimationB, mAnimationC, mAnimationD, mAnimationBounce;
	protected QuestionsBDD mQuestionsBDD;
	protected NiveauxBDD mNiveauxBDD;
	protected QuestionsEntity mQuestionsEntity;
	protected NiveauxEntity mQNiveauxEntity;
	protected Iterator<QuestionsEntity> mQuestionsIterator;
	protected Iterator<NiveauxEntity> mNiveauxIterator;
	protected boolean audio_pause = false;
	/**
	 * Filled once in initUI. mQuestionsIterator walks this list, so the list must not be modified
	 * while the iterator is in use.
	 */
	private ArrayList<QuestionsEntity> questionsEntities = new ArrayList<QuestionsEntity>();
	private ArrayList<NiveauxEntity> niveauxEntities = new ArrayList<NiveauxEntity>();

	protected int mSize = 0; // size of the questions list
	/**
	 * -1 means no question has been shown yet. The first incrementIndex makes it 0.
	 */
	protected int mIndex = -1;

	/**
	 * Reset to false whenever playAudio starts a clip successfully.
	 */
	protected boolean mIsAnswered = false;
	protected Context mContext = this;
	protected Activity mActivity = this;
	protected MediaPlayer mPlayer = new MediaPlayer();
	
	/**
	 * True only when onPause paused a playing clip, so onResume restarts audio it stopped and
	 * nothing else.
	 */
	private boolean isPause;
	protected Handler mHandler = new Handler();
	protected int mNiveauxId = 1;
	protected int mIdCat = 1;
	private ImageView logoaudio;
	protected boolean CoranEnd = false;
	SharedPreferences pref;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// pref and editor are set before initUI runs, so subclasses that override initUI can use
		// them.
		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();
		initUI();
	}

	protected void initUI()
	{
		mAnimationLeft = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left);
		mRotate = AnimationUtils.loadAnimation(mContext, R.anim.bounce);
		mAnimationLeft1 = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left1);
		mAnimationLeft2 = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left2);
		mAnimationLeft3 = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left3);
		mAnimationBounce = AnimationUtils.loadAnimation(mContext, R.anim.bounce);
		mAnimationA = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left_twoplay_a);
		mAnimationB = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left_twoplay_b);
		mAnimationC = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left_twoplay_c);
		mAnimationD = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left_twoplay_d);
		mQuestionsBDD = new QuestionsBDD(mContext);
		mNiveauxBDD = new NiveauxBDD(mContext);
		// getExtras returns null for an intent without extras, so every launcher must attach a
		// bundle. Missing keys fall back to 1.
		Bundle extras = getIntent().getExtras();
		mNiveauxId = extras.getInt(Define.KEY_PACKET_ID,1);
		mIdCat = extras.getInt(Define.ID_CAT,1);
		questionsEntities.addAll(mQuestionsBDD.getAllQuestionsByNiv(mNiveauxId,mIdCat));
		niveauxEntities.addAll(mNiveauxBDD.getAllPacketsByNiv(mIdCat,mNiveauxId));
		mSize = questionsEntities.size();

		// An empty first query triggers setTagUn for this category and level, then the same query
		// runs again. If it is still empty, mSize stays 0.
		if (mSize == 0)
		{

				mQuestionsBDD.setTagUn(mIdCat,mNiveauxId);

			questionsEntities.addAll(mQuestionsBDD.getAllQuestionsByNiv(mNiveauxId, mIdCat));
			mSize = questionsEntities.size();

		}
		// Iterators are created only after both lists are final, since adding to an ArrayList
		// afterwards makes its iterator throw ConcurrentModificationException on the next call.
		mQuestionsIterator = questionsEntities.iterator();
		mNiveauxIterator = niveauxEntities.iterator();
		
		initMediaPlayer();
	}

	protected void initMediaPlayer()
	{
		mPlayer.setOnCompletionListener(this);
	}

	/**
	 * Returns null if the asset cannot be opened. playAudio then fails inside its own try and only
	 * logs.
	 */
	protected AssetFileDescriptor getAudioAssetFileDescriptor(String resName)
	{
		AssetFileDescriptor afd = null;
		try {
			
			afd = this.getAssets().openFd(resName);
		} catch (IOException e)
		{
			
			e.printStackTrace();
		}
		return afd;
	}

	/**
	 * Play the audio file with the given name.
	 * 
	 * @param resName
	 */
	protected void playAudio(String resName)
	{
		try {
			mPlayer.reset();
			AssetFileDescriptor afd = getAudioAssetFileDescriptor(resName);
			mPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(), afd.getLength());
			afd.close();
			mPlayer.prepare();
			
			// Playback starts with both channels at volume zero. onPlay and the 100 ms progress
			// loop run only when reset, setDataSource, prepare and start all succeed.
			mPlayer.setVolume(0, 0);
			mPlayer.start();
			onPlay();
			updateProgressBar(); // start progress hanlder
			mIsAnswered = false;

		} catch (Exception e) {

			e.printStackTrace();
		}
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removing pending posts of this Runnable stops the progress loop before the player is
		// released and cleared.
		mHandler.removeCallbacks(this);
		mPlayer.reset();
		mPlayer.release();
		mPlayer = null;

	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		
	}
	@Override
	public void run()
	{
		// Each run reports progress and then re-posts itself, so the loop continues until
		// removeCallbacks is called.
		onUpdateTime(getProgress());
		updateProgressBar();
	}

	protected void updateProgressBar()
	{
		mHandler.postDelayed(this,100);
	}

	protected abstract void onPlay();
	protected abstract void onUpdateTime(int time);

	public int getProgress()
	{
		int progress = 0;
		try{
			
			long total = mPlayer.getDuration();
			long currentDuration = mPlayer.getCurrentPosition();

			Double mPercentage = 0.0;

			// Both times are truncated to whole seconds before dividing. For example, 12,500 ms
			// played of 30,000 ms gives 12 / 30 * 100 = 40.
			mPercentage = ((double) (int) (currentDuration / 1000L) / (int) (total / 1000L)) * 100.0;
		    progress = mPercentage.intValue();

		} catch (Exception e){
			e.printStackTrace();
		}
		return progress;
	}

	/**
	 * Increase the question index by one.
	 */
	protected void incrementIndex()
	{
		mIndex++;
	}

	protected abstract void bindQuestion();
	protected abstract void onVictory();


	@Override
	protected void onPause() {
		super.onPause();
		if (mPlayer.isPlaying()) { // checking the state
            isPause = true;     // flag
            mPlayer.pause();    // pause the sound
        }
        
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isPause) {
            isPause = false;
            try {
                mPlayer.start();        // continue playing
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
	}

}
