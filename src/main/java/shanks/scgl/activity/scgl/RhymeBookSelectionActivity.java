/*
 * Lets the user pick a rhyme book code and a language and hands both back to the caller. The
 * starting values come from the RHYME_BOOK and LANGUAGE extras of the launching intent. Listeners
 * on two radio groups keep the rhymeBook and language fields in step with the checked buttons. The
 * confirm item returns both fields in a result intent with RESULT_OK, while Up finishes with no
 * result.
 */
package shanks.scgl.activity.scgl;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.core.common.Lang;

import shanks.scgl.R;

public class RhymeBookSelectionActivity extends BaseActivity {
	public String rhymeBook;
	public Lang language;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_rhyme_book);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		RadioGroup rhymeBookGroup = findViewById(R.id.rgRhymeBook);
		RadioGroup languageGroup = findViewById(R.id.rgRhymeLanguage);

		rhymeBookGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the checked button to its code; any id not among the first five, such as
				// rbPsy, gives "PSY".
				rhymeBook = (checkedId == R.id.rbClzy) ? "CLZY" : (checkedId == R.id.rbZhxy) ? "ZHXY" :
						(checkedId == R.id.rbZyyy) ? "ZYYY" : (checkedId == R.id.rbJzty) ? "JZTY" :
								(checkedId == R.id.rbZhty) ? "ZHTY" : "PSY";

			}
		});
		languageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any button other than rbTradition counts as simplified.
				language = (checkedId == R.id.rbTradition) ? Lang.T : Lang.S;
			}
		});

		Intent intent = getIntent();
		rhymeBook = intent.getStringExtra("RHYME_BOOK");
		// The LANGUAGE extra must name a Lang constant; a missing or unknown value makes
		// Enum.valueOf throw.
		language = Lang.valueOf(intent.getStringExtra("LANGUAGE"));

		// The listeners are registered first, so a check that changes the selection also rewrites
		// the fields. An unknown or missing code selects the PSY button.
		rhymeBookGroup.check("CLZY".equals(rhymeBook) ? R.id.rbClzy : "ZHXY".equals(rhymeBook) ? R.id.rbZhxy :
				"ZYYY".equals(rhymeBook) ? R.id.rbZyyy : "JZTY".equals(rhymeBook) ? R.id.rbJzty :
						"ZHTY".equals(rhymeBook) ? R.id.rbZhty : R.id.rbPsy);
		languageGroup.check(language == Lang.T ? R.id.rbTradition : R.id.rbSimple);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Id 50001 is the confirm item that onOptionsItemSelected matches below.
		menu.add(Menu.NONE, 50001, 0, "确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item.getItemId() == 50001) {
			// The current field values are returned under the same extra keys that onCreate read.
			Intent retIntent = new Intent();
			retIntent.putExtra("RHYME_BOOK", rhymeBook);
			retIntent.putExtra("LANGUAGE", language.toString());
			setResult(RESULT_OK, retIntent);
			Log.e("SelectRhymeBook", "onCreate: " + rhymeBook + "," + language);
			finish();
		}
		return true;
	}
}
