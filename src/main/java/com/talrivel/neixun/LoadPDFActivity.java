/*
 * Shows a course PDF either streamed from the server or downloaded to external storage, and
 * reports study time while it is open. initComponent reads the ids and list positions, then picks
 * a route from the intent's type: online goes through getPdfInputStream to loadByOnline, and
 * offline goes through getPdfFile to loadByFile, which reuses a copy that was already downloaded.
 * Both load methods start one shared Timer. That timer posts a first course record and then an
 * update every minute until onDestroy cancels it. Leaving by the back key or the back layout posts
 * the saved group and child positions on EventBus before finishing.
 */
package com.talrivel.neixun;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.entity2.VideoPosition;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.talrivel.widget.CommonDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * PDF阅读
 *
 */
public class LoadPDFActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    /**
     * Relative path of the document, taken from the intent; both routes prefix it with
     * Address.NX_IMAGE_NET.
     */
    private String url;
    /**
     * Selects the loading route; only "online" and "offline" start a load, so any other value or
     * null leaves the view empty.
     */
    private String type;
    private String name;

    @BindView(R.id.title_text)
    TextView titleText;
    /*********** 记录**********/
    private int courseId = 0;
    /**
     * Like courseId, taken from the intent with default 0 and sent in both record requests.
     */
    private int kpointId = 0;
    /**
     * Read from SharedPreferences with default -1, so a missing user is reported to the server as
     * -1.
     */
    private int userId = 0;
    /**
     * The saved group and child positions (default -1) play no part in loading; they are posted
     * back in a VideoPosition when the screen is left.
     */
    private int groupPosition = 0;
    private int childPosition = 0;

    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override
    protected void initComponent() {
        // Any exception during setup, such as a null url or a url without a dot or slash where
        // substring needs one, is caught and ignored, so the screen opens with nothing loaded.
        try {
            // 记录
            userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
            groupPosition = (int) SharedPreferencesUtils.getParam(this, "groupPosition", -1);
            childPosition = (int) SharedPreferencesUtils.getParam(this, "childPosition", -1);
            // The intent values must be read here, before the title and url are used below.
            getIntentMessage();
            titleText.setText(name);

            // The constant is compared first, so a null type matches neither branch instead of
            // throwing.
            if ("online".equals(type)) {
                //在线
                String pdfUrl = Address.NX_IMAGE_NET + (url.endsWith(".pdf") ? url : url.substring(0, url.lastIndexOf(".")) + ".pdf");
                // The name is forced to end in .pdf: "/files/doc.docx" becomes "/files/doc.pdf",
                // while "/files/doc.pdf" is kept as is.
                getPdfInputStream(pdfUrl);
            } else if ("offline".equals(type)) {
                //未下载前先下载,下载后从文件加载
                String filePath = Address.NX_IMAGE_NET + url;
                // The slice keeps its leading slash, e.g. "/files/doc.pdf" gives "/doc.pdf".
                // getPdfFile relies on that slash to join the name onto the pdf folder path.
                String fileName = url.substring(url.lastIndexOf("/"));
                getPdfFile(filePath, fileName);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Missing string extras come back as null and missing ids as 0.
     */
    private void getIntentMessage() {
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        courseId = getIntent().getIntExtra("courseId", 0);
        kpointId = getIntent().getIntExtra("kpointId", 0);
    }


    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        // Shows a CommonDialog as soon as data init runs; its positive button only dismisses it.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_load_pdf;
    }

    @OnClick(R.id.back_layout)
    public void back() {
        // Tells any EventBus subscriber of VideoPosition which group and child were saved before
        // this screen closes; onKeyDown does the same for the hardware back key.
        EventBus.getDefault().post(new VideoPosition(groupPosition, childPosition));
        this.finish();
    }

    /**
     * 网络获取inputStream。1
     *
     * @param url
     */
    public void getPdfInputStream(String url) {
        // Both onError and onResponse close this dialog through cancelLoading.
        showLoading(this);
        OkHttpUtils.get().url(url).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                InputStream is = null;
                try {
                    is = response.body().byteStream();
                    is.reset();
                } catch (Exception e) {
                }

                // 读入内存后以ByteArrayInputStream返回
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The whole body is copied into memory 512 bytes at a time until read returns -1.
                // The returned ByteArrayInputStream therefore no longer depends on the network
                // response.
                byte[] buffer = new byte[512];
                while (true) {
                    int len = is.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    bos.write(buffer, 0, len);
                }
                bos.flush();
                return new ByteArrayInputStream(bos.toByteArray());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only hides the dialog; no message is shown and nothing is
                // loaded.
                cancelLoading();
            }

            @Override
            public void onResponse(Object response, int id) {
                cancelLoading();
                // The object built in parseNetworkResponse arrives here and is cast back to
                // InputStream.
                loadByOnline((InputStream) response);
            }
        });
    }

    /**
     * 下载pdf文件。2
     *
     * @param url
     * @param fileName
     */
    public void getPdfFile(String url, String fileName) {
        // An empty name shows a toast and stops before any path is built or any request is made.
        if (TextUtils.isEmpty(fileName)) {
            IToast.show(this, "文件名为空");
            return;
        }
        // With fileName "/doc.pdf" the path is the external storage root plus
        // "/zhongqing/pdf/doc.pdf". If that file exists it is opened directly and not downloaded
        // again.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhongqing/pdf" + fileName);
        if (file.exists()) {
            IToast.show(this, "该文件已下载");
            loadByFile(file);
        } else {
            if (TextUtils.isEmpty(url)) {
                IToast.show(this, "下载url不存在");
                return;
            }
            // FileCallBack saves the body in the same pdf folder under fileName, and onResponse
            // hands the saved File to loadByFile.
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhongqing/pdf", fileName) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed download only shows a toast; the view stays empty and the timer is
                    // not started.
                    Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(File response, int id) {
                    IToast.show(LoadPDFActivity.this, "下载成功");
                    loadByFile(response);
                }
            });
        }
    }

    /**
     * 本地文件加载。3
     *
     * @param file
     */
    public void loadByFile(File file) {
        // Renders the saved file with vertical scrolling, starting at the first page and with no
        // scroll handle. The draw, load, page-change and scroll listeners do nothing, and only
        // errors show a toast.
        pdfView.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                // allows to draw something on the current page, usually visible in the middle of the screen
                .onDraw(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        //page 从0开始,pagecount是总页数
                    }
                })
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        IToast.show(LoadPDFActivity.this, "加载失败");
                    }
                })
                .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .load();
        // The timer starts right after load is called, not when rendering completes, so records
        // are sent even if the PDF then fails to render.
        initTimer();
    }

    /**
     * Shared by both load paths. stopTimer sets it to null, after which initTimer does nothing.
     */
    Timer timer = new Timer();
    /**
     * True until the first tick, which sends the add-record request; each later tick sends an
     * update instead.
     */
    private boolean first = true;

    public void initTimer() {
        if (timer == null) {
            return;
        }
        // Runs at once and then every 60000 ms on the Timer's own thread. For example, after three
        // minutes open, one add request and three updates have been sent.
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

    /**
     * Cancelling discards the scheduled task, and nulling the field makes any later initTimer call
     * return early.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * getCourseRecord
     */
    public void getCourseRecord() {
        // Posts the course, user and point ids, put into the map returned by addSign, to
        // Address.ADD_COURSE_PLAYERTIMES. The outcome is only logged, and any exception while
        // building the request is ignored.
        try {
            Map<String, String> params = new HashMap<String, String>();
            Map<String, String> signedParams = SignUtil.getInstance().addSign(params);
            signedParams.put("courseId", String.valueOf(courseId));
            signedParams.put("userId", String.valueOf(userId));
            signedParams.put("kpointId", String.valueOf(kpointId));
            OkHttpUtils.post()
                    .params(signedParams)
                    .url(Address.ADD_COURSE_PLAYERTIMES)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("wtf", "getCourseRecord onError");
                        }

                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    Log.i("wtf", "getCourseRecord");
                                } else {
                                    Log.i("wtf", "getCourseRecord no Success");
                                }
                            } catch (Exception e) {
                                Log.i("wtf", "getCourseRecord catch");
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * getUpdateCourseRecord
     */
    public void getUpdateCourseRecord() {
        // Same request as getCourseRecord plus videoPlayDuration, always sent as 0, posted to
        // Address.COURSE_PLAYTIME_V2 with the result only logged.
        try {
            Map<String, String> params = new HashMap<String, String>();
            Map<String, String> signedParams = SignUtil.getInstance().addSign(params);
            signedParams.put("courseId", String.valueOf(courseId));
            signedParams.put("userId", String.valueOf(userId));
            signedParams.put("kpointId", String.valueOf(kpointId));
            signedParams.put("videoPlayDuration", String.valueOf(0));
            OkHttpUtils.post()
                    .params(signedParams)
                    .url(Address.COURSE_PLAYTIME_V2)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("wtf", "getUpdateCourseRecord onError");
                        }

                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    Log.i("wtf", "getUpdateCourseRecord");
                                } else {
                                    Log.i("wtf", "getUpdateCourseRecord no Success");
                                }
                            } catch (Exception e) {
                                Log.i("wtf", "getUpdateCourseRecord catch");
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 在线加载。
     *
     * @param inputStream
     */
    public void loadByOnline(InputStream inputStream) {
        // Renders the in-memory stream with the same paging settings as loadByFile. Unlike that
        // path, it adds a DefaultScrollHandle and shows a toast once the document has loaded.
        pdfView.fromStream(inputStream)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)

                // allows to draw something on the current page, usually visible in the middle of the screen
                .onDraw((canvas, pageWidth, pageHeight, displayedPage) -> {

                })

                // called after document is loaded and starts to be rendered
                .onLoad(            nbPages -> {
                    IToast.show(this, "加载完成");
                })

                .onPageChange( (page, pageCount) -> {

                })
                .onPageScroll( (page, positionOffset) -> {

                })
                .onError(            t -> {
                    IToast.show(this, "加载失败");
                })
                .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
        // Starts the same shared timer as loadByFile.
        initTimer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the positions are posted and the activity is finished here, returning
        // false without calling super; every other key gets the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                EventBus.getDefault().post(new VideoPosition(groupPosition, childPosition));
                LoadPDFActivity.this.finish();
                return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here ends the minute-by-minute record requests once the activity is
        // gone.
        super.onDestroy();
        stopTimer();
    }

    /**
     * Holds the progress dialog from the latest showLoading; cancelLoading sets it back to null.
     */
    private ProgressDialog dialog = null;

    @Override
    public void showLoading(Context activity) {
        // Each call creates a new dialog and replaces the field; touching outside it does not
        // close it.
        dialog = new ProgressDialog(activity);
        dialog.setMessage("请稍后...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void cancelLoading() {
        // Only a dialog that is still showing is dismissed and released; otherwise the field keeps
        // its reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
