// Stand-in for simplecropimage's crop screen: returns the image it was given, uncropped. A picture handed in
// "image-path1" (Activity_Profile.startCropImage) is first copied to IMAGE_PATH, where the result is read.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class CropImage extends Activity {
    public static final String IMAGE_PATH = "image-path";
    public static final String SCALE = "scale";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = getIntent().getStringExtra("image-path1");
        try {
            if (source != null) {
                Files.copy(Paths.get(source), Paths.get(getIntent().getStringExtra(IMAGE_PATH)), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, getIntent().getStringExtra(IMAGE_PATH)));
        finish();
    }
}
