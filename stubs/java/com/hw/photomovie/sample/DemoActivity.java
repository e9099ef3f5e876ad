/*
 * Stand-in for PhotoMovie's sample screen DemoActivity (com.hw.photomovie, not served): a plain
 * screen whose save control calls onSaveVideo, which writes the movie file to the app's movie
 * folder and hands it to the media scanner. It renders nothing.
 */
package com.hw.photomovie.sample;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class DemoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        Button save = new Button(this);
        save.setId(android.R.id.button1);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveVideo();
            }
        });
        root.addView(save);
        setContentView(root);
    }

    protected void onSaveVideo() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File movie = new File(dir != null ? dir : getFilesDir(), "photo_movie_" + System.currentTimeMillis() + ".mp4");
        movie.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(movie)) {
            out.write(("photo movie " + movie.getName()).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(movie)));
        Toast.makeText(this, movie.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }
}
