/*
 * Extends the standard player with a bottom bar of three text buttons built in init: speed,
 * definition and audio/video. The definition list (setTypeList) and the course list
 * (setCourseList) are only stored until gotoPlay picks a source from one of them. The play type
 * gotoPlay records then blocks definition switching while the course list plays. The audio/video
 * button changes only the layout and reports the choice to the AudioClickListener, which also
 * hears the playing and pause states through setStateAndUi.
 */
package com.talrivel.course;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talrivel.course.entity.CourseListData;
import com.talrivel.course.entity.SwitchVideoModel;

import java.util.List;

/**
 * 课程播放器：在标准播放器上加清晰度切换（标清/高清，切换时保持播放位置）、倍速、音频/视频切换和音频模式的界面。
 * gotoPlay("onLine") 播放当前清晰度的地址，gotoPlay("local") 播放课程列表里的地址（音频）。
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {

    /**
     * Told of the audio/video switch (type 1 audio, 0 video) and of the play state.
     */
    public interface AudioClickListener {
        void onClick(View view, int type);

        void onPause();

        void onPlaying();

        void onComplete();
    }

    /**
     * Speeds cycled by the speed button; after the last one, 2x, it wraps back to 1x.
     */
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f};

    // Set in init, which the super constructor calls before this class's field initializers run,
    // so none of these has an initializer.
    private TextView mSwitchSize;
    private TextView mSpeedBtn;
    private TextView mChangeAudioBtn;
    private TextView mAudioCover;

    private List<SwitchVideoModel> mTypeList;
    private List<CourseListData> mCourseList;
    /**
     * Index into mTypeList of the playing definition; it is reset to 0 whenever a new list is set,
     * so it stays in range.
     */
    private int mTypeIndex;
    private int mSpeedIndex;
    private boolean mIsAudio;
    private String mPlayType;
    private AudioClickListener mAudioClickListener;

    public SampleControlVideo(Context context) {
        super(context);
    }

    public SampleControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // 8 dp in pixels, e.g. 16 px at density 2, used as padding on each side of every button.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);

        mAudioCover = new TextView(context);
        mAudioCover.setText("音频播放中");
        mAudioCover.setTextColor(Color.WHITE);
        mAudioCover.setVisibility(GONE);
        addView(mAudioCover, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));

        // The label starts as "1.0X", which matches what the handler writes for 1f after a full
        // cycle, since a float 1 prints as "1.0" (1.25f gives "1.25X").
        mSpeedBtn = addButton(bar, "1.0X", padding);
        mSpeedBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpeedIndex = (mSpeedIndex + 1) % SPEEDS.length;
                mSpeedBtn.setText(SPEEDS[mSpeedIndex] + "X");
                setSpeed(SPEEDS[mSpeedIndex]);
            }
        });
        mSwitchSize = addButton(bar, "标清", padding);
        mSwitchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDefinition();
            }
        });
        mChangeAudioBtn = addButton(bar, "音频", padding);
        mChangeAudioBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is switched first, so the listener below gets the new mode: 1 for
                // audio, 0 for video.
                resovlAudioLayout(!mIsAudio);
                if (mAudioClickListener != null) {
                    mAudioClickListener.onClick(v, mIsAudio ? 1 : 0);
                }
            }
        });
    }

    private static TextView addButton(LinearLayout bar, String text, int padding) {
        TextView button = new TextView(bar.getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(padding, padding, padding, padding);
        bar.addView(button);
        return button;
    }

    /**
     * Plays the current definition ("onLine") or the first course list entry ("local").
     */
    public void gotoPlay(String type) {
        mPlayType = type;
        String url = null;
        // For onLine the title stays the current one; only the course list supplies its own title.
        String title = mTitle;
        if ("local".equals(type)) {
            if (mCourseList != null && !mCourseList.isEmpty()) {
                url = mCourseList.get(0).courseUrl;
                title = mCourseList.get(0).courseName;
            }
        } else if (mTypeList != null && !mTypeList.isEmpty()) {
            url = mTypeList.get(mTypeIndex).getUrl();
        }
        // With neither list usable, the player's current URL is set up again.
        if (url == null) {
            url = mUrl;
        }
        setUp(url, mCache, title);
        startPlayLogic();
    }

    /**
     * Next definition, continuing from the current position.
     */
    private void switchDefinition() {
        // Nothing happens with fewer than two definitions, or while the course list is playing.
        if (mTypeList == null || mTypeList.size() < 2 || "local".equals(mPlayType)) {
            return;
        }
        // Read before setUp, which starts the new source; setSeekOnStart then makes that source
        // begin here, e.g. a position of 95000 read from the standard version is where the high
        // one starts.
        int position = getCurrentPositionWhenPlaying();
        // With two definitions the index goes 0, 1, 0.
        mTypeIndex = (mTypeIndex + 1) % mTypeList.size();
        SwitchVideoModel model = mTypeList.get(mTypeIndex);
        mSwitchSize.setText(model.getName());
        setUp(model.getUrl(), mCache, mTitle);
        setSeekOnStart(position);
        startPlayLogic();
    }

    public void setTypeList(List<SwitchVideoModel> typeList) {
        mTypeList = typeList;
        mTypeIndex = 0;
        if (typeList != null && !typeList.isEmpty()) {
            // A null or empty list leaves the label as it was.
            mSwitchSize.setText(typeList.get(0).getName());
        }
    }

    public void setCourseList(List<CourseListData> courseList) {
        mCourseList = courseList;
    }

    /**
     * Audio shows a cover instead of the picture and has no full screen or definitions.
     */
    public void resovlAudioLayout(boolean isAudio) {
        // Only the UI changes here; the source that is playing is not switched.
        mIsAudio = isAudio;
        mAudioCover.setVisibility(isAudio ? VISIBLE : GONE);
        mChangeAudioBtn.setText(isAudio ? "视频" : "音频");
        mFullscreenButton.setVisibility(isAudio ? GONE : VISIBLE);
        mSwitchSize.setVisibility(isAudio ? GONE : VISIBLE);
    }

    @Override
    protected void setStateAndUi(int state) {
        // Super runs first, so the library's own UI is updated before the listener is told; only
        // the playing and pause states are forwarded.
        super.setStateAndUi(state);
        if (mAudioClickListener == null) {
            return;
        }
        if (state == CURRENT_STATE_PLAYING) {
            mAudioClickListener.onPlaying();
        } else if (state == CURRENT_STATE_PAUSE) {
            mAudioClickListener.onPause();
        }
    }

    public void setAudioClickListener(AudioClickListener audioClickListener) {
        mAudioClickListener = audioClickListener;
    }

    public TextView getSpeenBtn() {
        return mSpeedBtn;
    }

    public TextView getChangeAudioBtn() {
        return mChangeAudioBtn;
    }

    public TextView getmSwitchSize() {
        return mSwitchSize;
    }
}
