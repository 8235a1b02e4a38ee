/*
 * Edits the annotations of the poem held in app.currentPoem. A tap on a list item opens
 * MultiTextEditActivity with request 257, passing the item's text and its position in an EXTRA
 * bundle. The add menu item opens the same editor empty with request 256. onActivityResult then
 * appends a new node or updates the edited one, marks the poem as needing a save and refreshes the
 * list. A long press asks for confirmation and deletes through DeleteAnnotationListener. A
 * checkbox toggles whether annotation indexes are shown, which is stored in Preference.
 */
package shanks.scgl.activity.scgl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import shanks.scgl.common.app.BaseActivity;

import java.util.ArrayList;

import shanks.scgl.R;
import shanks.scgl.SCGLPoem;
import shanks.scgl.adapter.AnnotationAdapter;
import shanks.scgl.core.poem.AnnotationNode;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.factory.persistence.Preference;

public class AnnotationActivity extends BaseActivity {

    public AnnotationAdapter adapter;

    public ArrayList<AnnotationNode> annotations = new ArrayList<>();

    public SCGLPoem dataHolder;

    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 256: a new annotation was written, 257: an existing one was edited
        if (dataHolder == null)
            return;
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("CONTENT");
            AnnotationNode annotation = new AnnotationNode();
            annotation.setAnnotation(content);
            dataHolder.getPoemBean().addAnnotationNode(annotation);
        } else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("CONTENT");
            // This is the bundle MultiTextEditActivity echoes back unchanged. Its KEY holds the
            // position recorded when the item was tapped.
            Bundle extras = data.getBundleExtra("EXTRA");
            int position = extras.getInt("KEY");
            // A position outside the current list is dropped without marking the poem for saving.
            // For example, position 3 with only 3 annotations returns here.
            if (position < 0 || position >= annotations.size())
                return;
            AnnotationNode annotation = annotations.get(position);
            annotation.setAnnotation(content);
        } else
            return;

        // Only the two accepted results reach this point. Both flag the poem as changed and redraw
        // the list.
        dataHolder.getPoemBean().setNeedSave(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annotation);
        setTitle("编辑注解");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        // If there is no current poem, the screen keeps its layout but the list gets no adapter or
        // listeners, and the checkbox is not initialised.
        dataHolder = app.currentPoem;
        if (dataHolder == null)
            return;

        PoemBean poem = dataHolder.getPoemBean();
        annotations = poem.getAnnotationNodes();

        ListView listView = findViewById(R.id.lvList);

        adapter = new AnnotationAdapter(this, poem, annotations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String content = annotations.get(position).getAnnotation();
                Intent intent = new Intent(AnnotationActivity.this, MultiTextEditActivity.class);
                intent.putExtra("TITLE", "注解");
                intent.putExtra("CONTENT", content);
                Bundle bundle = new Bundle();
                bundle.putInt("KEY", position);
                intent.putExtra("EXTRA", bundle);
                // Request 257 marks this as an edit. onActivityResult uses it to update the node
                // at the returned position instead of adding a new one.
                AnnotationActivity.this.startActivityForResult(intent, 257);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AnnotationActivity.this);
                builder.setTitle("删除注解");
                builder.setMessage("您确定删除此注解吗？");
                builder.setIcon(R.drawable.ic_dialog_info);
                // The tapped position is handed to the dialog's confirm listener, which performs
                // the deletion. Cancel has no listener and simply dismisses the dialog.
                builder.setPositiveButton(R.string.ok, new DeleteAnnotationListener(AnnotationActivity.this, position));
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                // Returning true consumes the long press, so the item click does not also open the
                // editor.
                return true;
            }
        });

        CheckBox cbShowIndex = findViewById(R.id.cbShowIndex);
        // The saved state is set before the listener is attached, so this initial setChecked does
        // not trigger a save.
        cbShowIndex.setChecked(Preference.showAnnotationIndex);
        cbShowIndex.setOnCheckedChangeListener(new CheckChangeListener());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true below, including ones not handled here.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == 100) {
            Intent intent = new Intent(AnnotationActivity.this, MultiTextEditActivity.class);
            intent.putExtra("TITLE", "注解");
            intent.putExtra("CONTENT", "");
            // Request 256 with empty content and no EXTRA bundle. The editor opens blank, and the
            // result is handled as a new annotation.
            startActivityForResult(intent, 256);
        }
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Id 100 is the value onOptionsItemSelected checks to open the editor for a new
        // annotation.
        menu.add(0, 100, 0, "添加注解")
                .setIcon(R.drawable.ic_action_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }
}
