package shanks.scgl.activity.scgl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shanks.scgl.common.app.BaseActivity;

import rulemodel.RhymeRegular;
import rulemodel.RuleCell;
import rulemodel.RuleGroup;
import rulemodel.RuleInfo;
import rulemodel.RuleLine;
import rulemodel.RuleRhyme;

import storage.DbHelper;
import storage.RuleStorage;

import fileutil.FileUtils;

import adapter.RuleAdapter;

import tree.RuleNode;

import shanks.scgl.R;
import shanks.scgl.account.activity.LoginActivity;
import shanks.scgl.activities.publish.PublishRuleActivity;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.persistence.Account;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows and edits the rule held in app.currentRule; edits stay in memory until the save
 * action writes them.
 */
public class RuleActivity extends BaseActivity {
	// UI
	public TextView categoryView;

	// Data
	public RuleInfo rule;
	public RuleAdapter adapter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rule);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.m(true);
		}

		categoryView = findViewById(R.id.tvCategory);
		RecyclerView recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);

		// The rule arrives through a static holder, not the intent, so it is null once the process
		// has been recreated, and only a toast is shown.
		rule = app.currentRule;
		if (rule != null) {
			setTitle(rule.name);
			categoryView.setText(rule.category);

			adapter = new RuleAdapter(this, rule);
			recyclerView.setAdapter(adapter);
			adapter.refresh();
		} else {
			Toast.makeText(this, "资源已被手机系统回收,重新打开试试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1002 refreshes whatever the result code.
		if (requestCode == 1002) {
			adapter.refresh();
		} else if (requestCode == 10001 && resultCode == RESULT_OK) {
			String helpText = data.getStringExtra("CONTENT");
			// The help text only changes the in-memory rule; it is written to disk only by the
			// save action.
			this.rule.help = helpText;
		} else if (requestCode == 10002 && resultCode == RESULT_OK) {
			// RuleInfoActivity edits the same holder object in place, so only the views need
			// updating.
			this.setTitle(rule.name);
			categoryView.setText(rule.category);
		}
	}

	@Override
	public final void onBackPressed() {
		if (Account.getInstance().isLogin()) {
			// userId must be numeric; parseInt throws otherwise.
			int userId = Integer.parseInt(Account.getInstance().userId);
			// Only the author is asked to confirm before leaving
			if (rule == null || rule.authorId != userId) {
				finish();
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle("请确认修改已经保存，退出？")
					.setIcon(R.drawable.ic_dialog_info)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					})
					.setNegativeButton("取消", new DismissClickListener())
					.show();
		} else {
			finish();
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.action_rule, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.action_edit_info:
				intent = new Intent(this, RuleInfoActivity.class);
				// Point the holder at this rule, since RuleInfoActivity reads and edits it from
				// there.
				app.currentRule = rule;
				startActivityForResult(intent, 10002);
				return true;
			case R.id.action_edit_help:
				intent = new Intent(this, MultiTextEditActivity.class);
				intent.putExtra("TITLE", getString(R.string.label_rule_help));
				intent.putExtra("CONTENT", this.rule.help);
				startActivityForResult(intent, 10001);
				return true;
			case R.id.action_save:
				// Reuse the stored record when the id is known, otherwise create one.
				Rule ruleInfo = RuleStorage.findRule(this.rule.id);
				if (ruleInfo == null) {
					ruleInfo = new Rule(this.rule);
				} else {
					ruleInfo.updateFrom(this.rule);
				}
				FileOutputStream fileOutputStream = null;
				File file;
				try {
					// Obfuscate the serialized rule before writing it to disk
					byte[] buffer = this.rule.toString().getBytes();
					for (int i = 0; i < buffer.length; i++) {
						buffer[i] ^= 0x88;
					}
					String s1 = Base64.encodeToString(buffer, Base64.NO_WRAP);
					file = RuleStorage.getRuleFile(ruleInfo);
					fileOutputStream = new FileOutputStream(file);
					fileOutputStream.write(s1.getBytes());
					fileOutputStream.flush();
					fileOutputStream.close();
					// The hash is taken after close so it covers the whole written file.
					ruleInfo.setLocalHash(FileUtils.hash(file));
				} catch (Exception e) {
					Toast.makeText(this, "保存失败!", Toast.LENGTH_SHORT).show();
					// On failure the database record is left unchanged.
					return true;
				}
				// The record is saved only after the file write and hash succeeded.
				DbHelper.save(Rule.class, ruleInfo);
				Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
				return true;
			case R.id.action_share:
				if (!Account.getInstance().isLogin()) {
					LoginActivity.show(this);
					return true;
				}
				String ruleId = rule.id;
				intent = new Intent(this, PublishRuleActivity.class);
				intent.putExtra("RULE_ID", ruleId);
				startActivity(intent);
		}
		return true;
	}

	public void onRegularKeyClick(View view) {
		String text = view.getTag().toString();
		if (adapter.currentCell != null) {
			RuleCell cell = adapter.currentCell;
			// State 3 replaces the cell's text, state 2 inserts a new cell after it, and any other
			// state asks for a position first.
			if (cell.state == 3) {
				cell.setText(text);
				adapter.currentCell.state = 2;
			} else if (cell.state == 2) {
				RuleCell tempCell = new RuleCell();
				// A new cell gets a RhymeRegular and a RuleRhyme carrying the rule's rhymeType
				// before its text is set.
				tempCell.addChild(tempCell.regular = new RhymeRegular());
				int type = adapter.ruleInfo.rhymeType;
				if (tempCell.rhyme == null) {
					tempCell.addChild(tempCell.rhyme = new RuleRhyme());
				}
				tempCell.rhyme.rhymeType = type;
				tempCell.setText(text);
				RuleNode parent = adapter.currentCell.parent;
				if (parent == null || !(parent instanceof RuleGroup)) {
					return;
				}
				RuleGroup group = (RuleGroup) parent;
				// A group holds at most 9 cells; with 9 already present the key is refused.
				if (group.cells.size() + 1 > 9) {
					Toast.makeText(adapter.context, "最长9个字", Toast.LENGTH_SHORT).show();
					return;
				}
				// Inserting right after the current cell and moving the cursor to it keeps typed
				// keys in order.
				group.cells.add(group.cells.indexOf(adapter.currentCell) + 1, tempCell);
				tempCell.parent = group;
				tempCell.state = 2;
				adapter.currentCell.state = 1;
				adapter.currentCell = tempCell;
			} else {
				Toast.makeText(adapter.context, "请点击选择位置", Toast.LENGTH_SHORT).show();
				return;
			}
			adapter.refresh();
		}

	}

	public void onReturnKeyClick(View view) {
		RuleNode currentNode = adapter.currentCell;
		if (currentNode != null) {
			// Assumes the cell's parent is a RuleGroup inside a RuleLine; the casts throw
			// otherwise.
			RuleGroup parent = (RuleGroup) currentNode.parent;
			adapter.breakLine((RuleLine) parent.parent, parent);
		} else {
			Toast.makeText(adapter.context, "没有选中的行!", Toast.LENGTH_SHORT).show();
		}

	}
}
