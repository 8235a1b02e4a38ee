/*
 * Shows the RuleBean held in app.currentRule as a list through RuleAdapter and routes the
 * on-screen key buttons to that adapter. Help text comes back as the CONTENT extra.
 * RuleInfoActivity instead edits the same shared bean in place, so on its return only the title
 * and category are repainted. Saving turns the rule's string form into an encoded file at the path
 * RuleHelper gives, records the file's MD5 as the local hash and then stores the Rule row in the
 * database. Back asks for confirmation only when the logged-in user created the rule.
 */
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

import shanks.scgl.core.rule.RuleBean;

import shanks.scgl.factory.data.helper.DbHelper;
import shanks.scgl.factory.data.helper.RuleHelper;

import shanks.scgl.utils.HashUtil;

import shanks.scgl.adapter.RuleAdapter;

import shanks.scgl.R;
import shanks.scgl.activities.user.AccountActivity;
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
	public RuleBean rule;
	public RuleAdapter adapter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rule);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		categoryView = findViewById(R.id.tvCategory);
		RecyclerView recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);

		// The bean can be null when the app state was lost. The page then only shows a toast and
		// leaves adapter unset.
		rule = app.currentRule;
		if (rule != null) {
			setTitle(rule.getName());
			categoryView.setText(rule.getCategory());

			adapter = new RuleAdapter(this, rule);
			recyclerView.setAdapter(adapter);
			adapter.refreshView();
		} else {
			Toast.makeText(this, "资源已被手机系统回收,重新打开试试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1002 only repaints the list. 10001 is the help editor, and 10002 is RuleInfoActivity,
		// which has already written into this same bean.
		if (requestCode == 1002) {
			adapter.refreshView();
		} else if (requestCode == 10001 && resultCode == RESULT_OK) {
			String helpText = data.getStringExtra("CONTENT");
			this.rule.setHelp(helpText);
		} else if (requestCode == 10002 && resultCode == RESULT_OK) {
			this.setTitle(rule.getName());
			categoryView.setText(rule.getCategory());
		}
	}

	@Override
	public final void onBackPressed() {
		if (Account.getInstance().isLogin()) {
			// The account's userId string is parsed to an int so it can be compared with the
			// rule's creator.
			int userId = Integer.parseInt(Account.getInstance().userId);
			// Only the author is asked to confirm before leaving
			if (rule == null || rule.getCreator() != userId) {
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
				// Up goes through onBackPressed so the same confirmation rule applies.
				onBackPressed();
				break;
			case R.id.action_edit_info:
				intent = new Intent(this, RuleInfoActivity.class);
				// RuleInfoActivity reads and writes app.currentRule, so pointing it at this bean
				// makes its edits land here.
				app.currentRule = rule;
				startActivityForResult(intent, 10002);
				return true;
			case R.id.action_edit_help:
				if (this.rule == null) {
					return true;
				}
				intent = new Intent(this, MultiTextEditActivity.class);
				intent.putExtra("TITLE", getString(R.string.label_rule_help));
				intent.putExtra("CONTENT", this.rule.getHelp());
				startActivityForResult(intent, 10001);
				return true;
			case R.id.action_save:
				if (this.rule == null) {
					return true;
				}
				// The existing database row for this rule id is updated in place; otherwise a new
				// row is built from the bean.
				Rule ruleInfo = RuleHelper.findFromLocal(this.rule.getRuleID());
				if (ruleInfo == null) {
					ruleInfo = new Rule(this.rule);
				} else {
					ruleInfo.update(this.rule);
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
					file = RuleHelper.getRuleFile(ruleInfo);
					fileOutputStream = new FileOutputStream(file);
					fileOutputStream.write(s1.getBytes());
					fileOutputStream.flush();
					fileOutputStream.close();
					// The hash is taken after the stream is closed, so it covers the complete
					// written file.
					ruleInfo.setLocalHash(HashUtil.getMD5String(file));
				} catch (Exception e) {
					// On failure the method returns before DbHelper.save, so the row keeps its
					// previous hash.
					if (fileOutputStream != null) {
						try {
							fileOutputStream.close();
						} catch (Exception ignored) {
						}
					}
					Toast.makeText(this, "保存失败!", Toast.LENGTH_SHORT).show();
					return true;
				}
				DbHelper.save(Rule.class, ruleInfo);
				Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
				return true;
			case R.id.action_share:
				// Sharing needs a login; otherwise the account screen opens and nothing is
				// published.
				if (!Account.getInstance().isLogin()) {
					AccountActivity.start(this);
					return true;
				}
				if (this.rule == null) {
					return true;
				}
				String ruleId = rule.getRuleID();
				intent = new Intent(this, PublishRuleActivity.class);
				intent.putExtra("RULE_ID", ruleId);
				startActivity(intent);
		}
		return true;
	}

	public void onRegularKeyClick(View view) {
		// Each key view carries its key text as its tag, which is passed to the adapter.
		adapter.onRegularKeyClick(view.getTag().toString());
	}

	public void onReturnKeyClick(View view) {
		adapter.addNewLine();
	}
}
