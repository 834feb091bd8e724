/*
 * Shows a course PDF fetched from the server and posts study records for it. initComponent reads
 * the title, course id, point id and file path from the intent, posts an initial record, rewrites
 * the path to a .pdf extension and downloads it. The downloaded bytes are buffered in memory and
 * handed to the PDFView. Once loading starts, a Timer posts a record at once and then every
 * minute: the first tick goes to the add endpoint and later ticks go to the play-time endpoint.
 * onDestroy cancels and clears the timer, which ends these posts.
 */
package com.talrivel.course;

import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class PDFActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Relative file path from the intent, rewritten to end in .pdf and then appended to
     * Address.IMAGE_NET.
     */
    private String basePdfUrl;

    @BindView(R.id.pdfView)
    PDFView pdfView;
    private String name;
    private String courseId;
    private String kpointId;
    /**
     * Runs the periodic record posts; stopTimer sets it to null, and initTimer checks for that so
     * nothing is scheduled after destroy.
     */
    Timer timer = new Timer();

    /**
     * Stays true until the first timer tick, which posts to the add endpoint instead of the
     * play-time endpoint; only the timer task reads or writes it.
     */
    private boolean first = true;

    @Override
    protected void addListener() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        name = getIntent().getStringExtra("name");
        courseId = getIntent().getStringExtra("courseId");
        kpointId = getIntent().getStringExtra("kpointId");
        // Posts the add-record request as soon as the screen opens, before the download; the first
        // timer tick posts it again.
        getCourseRecord();
        basePdfUrl = getIntent().getStringExtra("url");
        Log.i("wtf", "pdf_url:" + basePdfUrl);
        // Replaces the last extension with .pdf, so 'unit1/notes.docx' becomes 'unit1/notes.pdf';
        // an empty path, a path already ending in .pdf, or a path with no dot is left unchanged.
        if (!TextUtils.isEmpty(basePdfUrl) && !basePdfUrl.endsWith(".pdf")
                && basePdfUrl.lastIndexOf(".") >= 0) {
            basePdfUrl =  basePdfUrl.substring(0,basePdfUrl.lastIndexOf("."))+".pdf";
        }
        titleText.setText(name);
        getPdfInputStream(Address.IMAGE_NET + basePdfUrl);
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    public void getPdfInputStream(String pdfUrl) {
        showLoading(this);

        Log.i("444", "getPdfInputStream:444 ");
        // parseNetworkResponse reads the whole response and passes the resulting stream to
        // onResponse as an Object, which is why onResponse casts it.
        OkHttpUtils.get().url(pdfUrl).build().execute(new Callback() {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                InputStream inputStream = null;
                try {
                    inputStream = response.body().byteStream();
                    inputStream.reset();
                } catch (Exception e) {

                }
                // Copies the whole body into memory in 512-byte chunks, so a 2 MB file takes about
                // 4096 reads, and the viewer gets a stream backed by a byte array rather than the
                // connection.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] bytebuffer = new byte[512];
                int bytesRead = 0;
                while ((bytesRead = inputStream.read(bytebuffer)) != -1) {
                    baos.write(bytebuffer, 0, bytesRead);
                }
                baos.flush();
                return new ByteArrayInputStream(baos.toByteArray());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed download only hides the loading indicator; loadByOnline is not called,
                // so the record timer never starts.
                cancelLoading();
            }

            @Override
            public void onResponse(Object response, int id) {
                loadByOnline((InputStream) response);
                cancelLoading();
            }
        });

    }

    /**
     * Renders the stream as vertically scrolled pages from page 0, with swipe, double-tap zoom,
     * annotations and a scroll handle, and shows a toast when loading completes or fails.
     */
    public void loadByOnline(InputStream inputStream) {
        pdfView.fromStream(inputStream).enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onLoad(nbPages -> IToast.show(PDFActivity.this, "加载完成"))
                .onError(t -> IToast.show(PDFActivity.this, "加载失败")).enableAnnotationRendering(true)
                .password(null)
                .scrollHandle(new DefaultScrollHandle(PDFActivity.this))
                .load();
        // Started here rather than in initComponent, so records are posted only for documents
        // whose download succeeded.
        initTimer();
    }

    public void getUpdateCourseRecord() {
        try {
            // The reported videoPlayDuration is always 0 for a document; the timer makes this call
            // once a minute.
            long recordTime = 0;
            // Falls back to -1 when no user id is stored, and that value is then sent as the
            // string "-1".
            userId = (int) SharedPreferencesUtils.getParam(PDFActivity.this, "userId", -1);
            Map<String, String> params = new HashMap<String, String>();
            // Signature fields are added first and the request fields after, so a request field
            // replaces any signature key that has the same name.
            params = SignUtil.getInstance().addSign(params);
            params.put("courseId", String.valueOf(courseId));
            params.put("userId", String.valueOf(userId));
            params.put("kpointId", String.valueOf(kpointId));
            params.put("videoPlayDuration",
                    String.valueOf(recordTime));
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.COURSE_PLAYTIME_V2)
                    .build()
                    .execute(new PublicEntityCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("wtf", "getUpdateCourseRecord onError");

                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    Log.i("wtf", "getUpdateCourseRecord");
                                }
                            } catch (Exception e) {

                            }
                        }

                    });
        } catch (Exception e) {
            Log.i("wtf", "getUpdateCourseRecord Exception" + e.getMessage());

        }
    }

    /**
     * Posts the add-record request for this user, course and point; failures and unsuccessful
     * replies are only logged.
     */
    public void getCourseRecord() {
        try {
            userId = (int) SharedPreferencesUtils.getParam(PDFActivity.this, "userId", -1);
            Map<String, String> params = new HashMap<String, String>();
            params = SignUtil.getInstance().addSign(params);
            params.put("courseId", String.valueOf(courseId));
            params.put("userId", String.valueOf(userId));
            params.put("kpointId", String.valueOf(kpointId));
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.ADD_COURSE_PLAYERTIMES)
                    .build()
                    .execute(new PublicEntityCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("wtf", "getCourseRecord onError");

                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    Log.i("wtf", "getCourseRecord");
                                } else {
                                    Log.i("wtf", "is no success");
                                }
                            } catch (Exception e) {

                            }
                        }

                    });
        } catch (Exception e) {
            Log.i("wtf", "getCourseRecord Exception" + e.getMessage());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the minute-by-minute posts when the screen closes; otherwise the Timer thread
        // would keep posting for the finished activity.
        stopTimer();
    }

    /**
     * Java定时器
     */
    public void initTimer() {
        // the timer is gone once the activity has been destroyed
        if (timer == null) {
            return;
        }
        // A delay of 0 and a period of 60000 ms mean the first run is immediate and the rest
        // follow one minute apart; ticks at 0, 60 and 120 seconds give one add request and two
        // play-time updates.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (first) {
                    getCourseRecord();
                    first = false;
                } else {
                    getUpdateCourseRecord();
                }
            }
        }, 0, 60000);

    }

    //停止定时器
    private void stopTimer() {
        // The field is set to null after cancel because a cancelled Timer throws
        // IllegalStateException if it is scheduled again; initTimer checks for null to avoid that.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
