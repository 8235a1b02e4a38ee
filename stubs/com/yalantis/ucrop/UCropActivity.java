// Stand-in for the uCrop library (com.yalantis.ucrop), written from the app's calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A crop screen that does no cropping: it copies the picked image (InputUri) to the destination
 * (OutputUri) and finishes with RESULT_OK and the OutputUri, or with UCrop.RESULT_ERROR and the
 * exception under UCrop.EXTRA_ERROR. Aspect ratio, size and compression extras are ignored.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            copy(getContentResolver(), input, output);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private static void copy(ContentResolver resolver, Uri from, Uri to) throws IOException {
        try (InputStream in = open(resolver, from);
             OutputStream out = create(resolver, to)) {
            if (in == null || out == null) {
                throw new IOException("Cannot open " + (in == null ? from : to));
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : resolver.openInputStream(uri);
    }

    private static OutputStream create(ContentResolver resolver, Uri uri) throws IOException {
        if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return resolver.openOutputStream(uri);
        File parent = new File(uri.getPath()).getParentFile();
        if (parent != null) parent.mkdirs();
        return new FileOutputStream(uri.getPath());
    }
}
