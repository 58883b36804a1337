/*
 * Activity that takes an image from another app and forwards it to ChooserActivity with an empty
 * "BLUR" extra. For ACTION_EDIT the image comes as the data Uri, which Utils.getFilePath turns
 * into a path that is then parsed back into a Uri. For ACTION_SEND it comes as EXTRA_STREAM and is
 * forwarded unchanged. Each branch tracks its own event and only starts ChooserActivity and
 * finishes when a Uri was found.
 */
package com.Telmera.BeautifulRosesPhotoFrames.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.Telmera.BeautifulRosesPhotoFrames.ChooserActivity;
import com.Telmera.BeautifulRosesPhotoFrames.R;
import com.Telmera.BeautifulRosesPhotoFrames.effect.utils.Utils;

public class BlurImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.please_wait_screen);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        try {
            // Only image MIME types are handled; any other action or type leaves the activity open
            // on the wait screen.
            if (Intent.ACTION_EDIT.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    Utils.trackEvent("INTENT", "BLUR_EDIT");
                    Intent intent1 = new Intent(BlurImage.this, ChooserActivity.class);
                    Uri clipUri = intent.getData();

                    if (clipUri != null) {
                        intent1.putExtra(Intent.EXTRA_STREAM, Uri.parse(Utils.getFilePath(this, clipUri)));
                        // Only the key matters here, since its value is an empty string.
                        intent1.putExtra("BLUR", "");
                        startActivity(intent1);
                        finish();
                    }
                }
            } else if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    Utils.trackEvent("INTENT", "BLUR_SEND");
                    Intent intent1 = new Intent(BlurImage.this, ChooserActivity.class);
                    Uri clipUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    // With no stream Uri, nothing is started and the activity does not finish.
                    if (clipUri != null) {
                        intent1.putExtra("BLUR", "");
                        intent1.putExtra(Intent.EXTRA_STREAM, clipUri);
                        startActivity(intent1);
                        finish();
                    }
                }
            }

        } catch (Exception e) {
            // A failure in getFilePath or in starting the activity is logged, and the activity
            // closes instead of hanging on the wait screen.
            Utils.printLogException(e);
            finish();
        }
    }

}
