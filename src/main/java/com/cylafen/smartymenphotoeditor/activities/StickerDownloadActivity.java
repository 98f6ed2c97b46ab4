/*
 * Shows download progress for the sticker named by the name extra. A background thread runs the
 * download task, and progress is counted in up to 30 steps on the progress bar. finishDownload
 * reports failure when no step was counted; otherwise it shows a finishing message and hands off
 * to a completion runnable two seconds later. If the session already has the sticker, a dialog
 * asks before starting again. Back is ignored while the shared downloading flag is set, and
 * onDestroy interrupts the thread and waits for it.
 */
package com.cylafen.smartymenphotoeditor.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.ads.FacebookAdManager;
import com.cylafen.smartymenphotoeditor.f.SessionManager;

public class StickerDownloadActivity extends AppCompatActivity {

    ProgressBar progressBar;
    String stickerName;
    TextView statusText;
    private int progress = 0;
    private Button doneButton;
    private ProgressBar dummyProgressBar;
    /**
     * Static, so it is shared by every instance of this activity in the process. onBackPressed
     * reads it.
     */
    static boolean downloading;
    private Handler handler;
    private Thread downloadThread;
    private Runnable downloadTask = new StickerDownloadTask(this);
    private FacebookAdManager adHelper;

    final void startDownload() {

        // Only one thread per screen: later calls do nothing while the field is set.
        if (downloadThread == null) {
            downloadThread = new Thread(downloadTask);
            downloadThread.start();
        }
    }

    /**
     * Touches views, so it must run on the main thread. progress counts calls, so after step 10
     * the text reads Downloading (30%).
     */
    final void updateProgress() {
        progress++;
        progressBar.setProgress(progress);

        // 30 steps shown as a rough percentage.
        String str = "Downloading (" + (progress * 3) + "%)";
        statusText.setText(str);
    }

    private void bindViews() {

        progressBar = findViewById(R.id.pbSticker);
        dummyProgressBar = findViewById(R.id.pbDummy);
        statusText = findViewById(R.id.tvStatus);
        doneButton = findViewById(R.id.btnDone);
        doneButton.setOnClickListener(new BackClickListener(this));

        // The native ad is requested as soon as the views are bound, so adHelper must already
        // exist, as onCreate ensures.
        adHelper.loadNativeAd((ViewGroup) findViewById(R.id.native_ad_container));
    }

    final void showDoneButton() {

        dummyProgressBar.animate().alpha(0.0f).setDuration(200).start();
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setAlpha(0);
        doneButton.animate().alpha(1.0f).setDuration(500).start();
    }

    final void finishDownload() {

        // Zero counted steps is treated as failure: a toast is shown and the screen closes.
        if (progress == 0) {
            Toast.makeText(this, "Failed to download sticker", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        statusText.setText(R.string.fmsg1);
        progressBar.setIndeterminate(true);

        // handler was created on the main thread in onCreate, so the completion runs there after
        // 2000 ms.
        handler.postDelayed(new DownloadCompleteRunnable(this), 2000);
    }

    @Override
    public void onBackPressed() {

        if (downloading)
            return;

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_download);

        handler = new Handler();
        adHelper = new FacebookAdManager(this);
        bindViews();

        stickerName = getIntent().getStringExtra("name");

        if (SessionManager.getInstance().isDownloaded(stickerName)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("Sticker already downloaded. Are you sure want to download again?");
            builder.setPositiveButton("Re-Download", new RetryDownloadDialogListener(this));
            builder.setNegativeButton("Cancel", new ExitDownloadDialogListener(this));

            builder.create().show();

        } else {
            // The bar maximum is set only on this branch.
            progressBar.setMax(30);
            startDownload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        adHelper.destroy();

        Thread thread = downloadThread;

        if (thread != null) {
            try {
                thread.interrupt();
                // join blocks the calling thread until the download thread returns. Any exception
                // from either call is dropped.
                thread.join();
            } catch (Exception ex) {
            }
        }
    }
}
