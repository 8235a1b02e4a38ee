/*
 * Provides a general multi-line text editor that is started for a result. On launch it reads a
 * TITLE, an initial CONTENT and an optional EXTRA bundle. On confirm it returns the edited text
 * with RESULT_OK and passes EXTRA back unchanged, so the caller can tell which item was edited.
 * Clear, copy and paste handlers act on the whole editor content through the clipboard service.
 */
package shanks.scgl.activity.scgl;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;
import shanks.scgl.view.MultipleEditText;
import shanks.scgl.core.utils.StringUtils;

public class MultiTextEditActivity extends BaseActivity {

    public MultipleEditText editText;
    /**
     * Kept only so the confirm action can return it unchanged. It is null when the caller sent no
     * EXTRA.
     */
    public Bundle extras;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_text_edit);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        editText = findViewById(R.id.metContent);

        Intent intent = getIntent();
        String title = intent.getStringExtra("TITLE");
        String content = intent.getStringExtra("CONTENT");
        extras = intent.getBundleExtra("EXTRA");

        if (!StringUtils.isEmpty(title))
            setTitle(title);
        // Null or empty content leaves the editor as the layout created it.
        if (!StringUtils.isEmpty(content))
            editText.setContent(content);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // 50001 is the id onOptionsItemSelected checks to confirm and return the text.
        menu.add(0, 50001, 0, "确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving through the home button sets no result, so the caller receives
            // RESULT_CANCELED and changes nothing.
            finish();
        } else if (item.getItemId() == 50001) {
            String content = editText.getContent().toString();
            // Zero-width spaces are stripped before the text is returned.
            content = StringUtils.replaceUCS(content);
            Intent intent = new Intent();
            intent.putExtra("CONTENT", content);
            if (extras != null)
                intent.putExtra("EXTRA", extras);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return true;
    }

    public void onClear(View view) {
        editText.setContent("");
    }

    public void onCopy(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);
        // The whole editor content is copied as plain text under the label "content".
        ClipData clipData = ClipData.newPlainText("content", editText.getContent());
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }

    public void onPaste(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        // The checks cover no clip, a clip with no items and a first item with no text, such as a
        // URI. Any of these shows a toast instead of pasting. Otherwise the text goes through
        // setContent, the same call onClear uses, rather than being inserted at the cursor.
        if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null) {
            String text = clipData.getItemAt(0).getText().toString();
            editText.setContent(text);
        } else
            Toast.makeText(this, "剪切板中没有可以粘贴的内容", Toast.LENGTH_SHORT).show();
    }
}
