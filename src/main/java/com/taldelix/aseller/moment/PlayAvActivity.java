/*
 * Plays the video at the "link" extra in a VideoView, with a standard MediaController for play,
 * pause and seek; playback starts as soon as the screen is created.
 */
package com.taldelix.aseller.moment;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.taldelix.aseller.R;
import com.taldelix.aseller.base.BaseActivity;

public class PlayAvActivity extends BaseActivity {
    final String TAG = "PlayAvActivity";

    private VideoView videoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_av_activity);

        videoView=findViewById(R.id.video_view);
        MediaController mediaController=new MediaController(this);
        videoView.setMediaController(mediaController);
        String linkStr=getIntent().getStringExtra("link");
        videoView.setVideoURI(Uri.parse(linkStr));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the activity is destroyed.
        videoView.suspend();
    }
}
