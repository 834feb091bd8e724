// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer.video.base): a plain
// player view with no decoding. It has a title, a start/pause button, back, full-screen and lock
// buttons, keeps the play state, and counts the position with the clock, at the set speed, while
// "playing".
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected long mSeekOnStart = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mStartButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;

    /** Position reached before the current playing stretch, and when that stretch began. */
    private volatile long playedBefore;
    private volatile long playingSince;
    private volatile float speed = 1f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            if (mGSYVideoProgressListener != null) {
                // Progress and secondary progress are always 0 here, and getDuration is 0 too,
                // whereas the library reports percentages of the media's real length.
                mGSYVideoProgressListener.onProgress(0, 0, getCurrentPositionWhenPlaying(), getDuration());
            }
            handler.postDelayed(this, 1000);
        }
    };

    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalLayoutParams;
    private boolean hidActionBar;
    private boolean hidStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /**
     * fullFlag is ignored in this stub; in the library it marks the instance as a full-screen
     * player, so that instance starts with mIfCurrentIsFullscreen true.
     */
    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Builds the controls; subclasses add theirs after calling super. */
    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);

        mBackButton = new ImageView(context);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                }
            }
        });

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP);
        titleParams.leftMargin = size;
        addView(mTitleTextView, titleParams);

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(size, size, Gravity.CENTER));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });

        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });

        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mLockScreen.setVisibility(GONE);
        addView(mLockScreen, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START));
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                mLockScreen.setSelected(mLockCurScreen);
                int controls = mLockCurScreen ? INVISIBLE : VISIBLE;
                mBackButton.setVisibility(controls);
                mStartButton.setVisibility(controls);
                mFullscreenButton.setVisibility(controls);
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLockCurScreen);
                }
            }
        });
    }

    /**
     * The cache flag is only stored, and nothing is downloaded or cached, unlike the library,
     * which can cache the media while playing.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    /** Start: preparing at once, then playing (and onPrepared) on the main looper. */
    public void startPlayLogic() {
        GSYVideoManager.setCurrent(this);
        handler.removeCallbacks(progressTick);
        playedBefore = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState != CURRENT_STATE_PREPAREING) {
                    return;
                }
                if (mSeekOnStart > 0) {
                    playedBefore = mSeekOnStart;
                    mSeekOnStart = 0;
                }
                playingSince = SystemClock.elapsedRealtime();
                setStateAndUi(CURRENT_STATE_PLAYING);
                handler.postDelayed(progressTick, 1000);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle, GSYBaseVideoPlayer.this);
                }
            }
        });
    }

    /** The start button: start, pause or resume. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
            }
            onVideoResume();
        } else if (mCurrentState == CURRENT_STATE_NORMAL) {
            startPlayLogic();
        }
    }

    /** Every state change goes through here; subclasses update their own controls. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            playedBefore = getCurrentPositionWhenPlaying();
            handler.removeCallbacks(progressTick);
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            playingSince = SystemClock.elapsedRealtime();
            setStateAndUi(CURRENT_STATE_PLAYING);
            handler.postDelayed(progressTick, 1000);
        }
    }

    /** Stops playing and goes back to the initial state. */
    public void release() {
        handler.removeCallbacks(progressTick);
        playedBefore = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Position in milliseconds: grows with the clock while playing, held while paused. */
    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            return (int) (playedBefore + (SystemClock.elapsedRealtime() - playingSince) * speed);
        }
        return mCurrentState == CURRENT_STATE_PAUSE ? (int) playedBefore : 0;
    }

    /** Playback speed (1 normal): from now on the position grows this many times as fast as the clock. */
    public void setSpeed(float speed) {
        playedBefore = getCurrentPositionWhenPlaying();
        playingSince = SystemClock.elapsedRealtime();
        this.speed = speed;
    }

    /** Length in milliseconds: unknown (0), as no media is opened. */
    public int getDuration() {
        return 0;
    }

    /** Position in milliseconds to start from when the next start is prepared. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Always returns this, because full screen here moves this same view; the library returns its
     * separate full-screen player while one is shown.
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        if (!mIfCurrentIsFullscreen) {
            mFullscreenButton.setImageResource(enlargeImageRes);
        }
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        if (mIfCurrentIsFullscreen) {
            mFullscreenButton.setImageResource(shrinkImageRes);
        }
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** Moves this player over the whole activity content, hiding the bars if asked. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            return this;
        }
        Activity activity = activityOf(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalLayoutParams = getLayoutParams();
        normalParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        hidActionBar = actionBar && bar != null && bar.isShowing();
        if (hidActionBar) {
            bar.hide();
        }
        mIfCurrentIsFullscreen = true;
        mFullscreenButton.setImageResource(mShrinkImageRes);
        mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        }
        return this;
    }

    /** Puts the player back where it was before full screen. */
    protected void clearFullscreenLayout() {
        Activity activity = activityOf(getContext());
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalLayoutParams);
        if (hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hidActionBar) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        }
        mIfCurrentIsFullscreen = false;
        mLockCurScreen = false;
        mLockScreen.setVisibility(GONE);
        mBackButton.setVisibility(VISIBLE);
        mStartButton.setVisibility(VISIBLE);
        mFullscreenButton.setVisibility(VISIBLE);
        mFullscreenButton.setImageResource(mEnlargeImageRes);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Leaves full screen if a player in this activity is in it; true if it was. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = activityOf(context).findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).mIfCurrentIsFullscreen) {
                ((GSYBaseVideoPlayer) child).clearFullscreenLayout();
                return true;
            }
        }
        return false;
    }
}
