/*
 * A single button toggles recording. The first tap starts a MediaRecorder that writes AAC audio in
 * an MPEG-4 file under the app's files directory. The second tap stops it, returns the file path
 * and length, and finishes the screen. A null recorder marks the idle state, which both the button
 * and onDestroy test.
 */
package com.ralrimex.taskone.ui.workflow;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.translation.TranslationUtils;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice note for a workflow item to a file; stopping returns the file's path under
 * "audio" and the length in seconds under "duration".
 */
public class RecordActivity extends AppCompatActivity {
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    public static Intent newIntent(Context context, WorkflowItemEntity item) {
        return new Intent(context, RecordActivity.class).putExtra("id_ticket_workflow_item", item.idTicketWorkflowItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TranslationUtils.translate("Record"));
        Button button = new Button(this);
        button.setText(TranslationUtils.translate("Record"));
        button.setOnClickListener(v -> {
            if (recorder == null) {
                start();
                button.setText(TranslationUtils.translate("Stop"));
            } else {
                // stop finishes the screen, so no further tap follows it.
                stop();
            }
        });
        setContentView(button);
    }

    private void start() {
        File folder = new File(getFilesDir(), "Ralrimex");
        // Creates the folder if it is absent; when it already exists this does nothing.
        folder.mkdirs();
        // Names each file by the current time in milliseconds.
        file = new File(folder, "AUD_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder needs the source, then the format, then the encoder and the output file,
        // all before prepare.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            // When prepare fails, the recorder is released and cleared, and the caller gets
            // RESULT_CANCELED with no data.
            recorder.release();
            recorder = null;
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        recorder.start();
        // Marks the start on the elapsed-realtime clock, which changes to the wall clock do not
        // move.
        startedAt = SystemClock.elapsedRealtime();
    }

    private void stop() {
        recorder.stop();
        recorder.release();
        recorder = null;
        // Truncates to whole seconds: 4,900 ms elapsed gives 4.
        int duration = (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
        setResult(RESULT_OK, new Intent().putExtra("audio", file.getAbsolutePath()).putExtra("duration", duration));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases a recorder that is still running when the screen is destroyed without a stop;
        // no result is set in that case.
        if (recorder != null) {
            recorder.release();
        }
        super.onDestroy();
    }
}
