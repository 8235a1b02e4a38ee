/*
 * Form for the name, alias, category, reference, recommended rhyme book and rule type of the
 * RuleBean in app.currentRule. onCreate fills the fields from that bean. The two pickers show
 * names in the language from AndroidUtil.getLanguage but keep enum identifiers as their values.
 * Confirm requires name, category and rule type, writes all six fields into the shared bean in
 * place and returns RESULT_OK with no data. With the NEW extra it also opens RuleActivity, which
 * picks up the same bean.
 */
package shanks.scgl.activity.scgl;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import shanks.scgl.core.common.RhymeBook;
import androidx.appcompat.app.ActionBar;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.core.rule.RuleBean;


import shanks.scgl.core.utils.StringUtils;

import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.RuleType;

import shanks.scgl.R;
import shanks.scgl.view.ClearableEditText;
import shanks.scgl.view.ClickableTextView;

import shanks.scgl.factory.utils.AndroidUtil;

/**
 * Edits the metadata of app.currentRule in place; with the "NEW" extra it then opens
 * RuleActivity on that rule.
 */
public class RuleInfoActivity extends BaseActivity {
	public ClearableEditText nameEdit, aliasEdit, categoryEdit, referenceEdit;
	public ClickableTextView recommendView, ruleTypeView;
	/**
	 * Set from the NEW extra; it decides whether confirming also opens RuleActivity on the edited
	 * bean.
	 */
	public boolean isNew = false;
	/**
	 * Only used to choose the display names of the recommend and rule type values.
	 */
	public Lang language = Lang.S;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rule_information);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		isNew = getIntent().getBooleanExtra("NEW", false);
		language = AndroidUtil.getLanguage(this);

		nameEdit = findViewById(R.id.cetName);
		aliasEdit = findViewById(R.id.cetAlias);
		categoryEdit = findViewById(R.id.cetCategory);
		referenceEdit = findViewById(R.id.cetReference);
		recommendView = findViewById(R.id.ctvRecommend);
		ruleTypeView = findViewById(R.id.ctvRuleType);

		recommendView.setOnClickListener(new RecommendClickListener(this));
		ruleTypeView.setOnClickListener(new RuleTypeClickListener(this));

		RuleBean ruleInfo = app.currentRule;
		if (ruleInfo != null) {
			String name = ruleInfo.getName();
			String alias = ruleInfo.getAlias();
			String category = ruleInfo.getCategory();
			String reference = ruleInfo.getReference();
			RhymeBook recommend = ruleInfo.getRecommend();
			RuleType type = ruleInfo.getRuleType();

			// Empty values are skipped, so those fields stay as the layout left them.
			if (!StringUtils.isEmpty(name)) nameEdit.setContent(name);
			if (!StringUtils.isEmpty(alias)) aliasEdit.setContent(alias);
			if (!StringUtils.isEmpty(category)) categoryEdit.setContent(category);
			if (!StringUtils.isEmpty(reference)) referenceEdit.setContent(reference);
			if (recommend != null) {
				// The value holds the enum's name so RhymeBook.valueOf can turn it back when the
				// form is confirmed.
				recommendView.setValue(recommend.name());
				recommendView.setTxtContent(RhymeBook.getName(recommend, language));
			}
			if (type != null) {
				// The value holds type.toString(), which RuleType.valueOfType parses back on
				// confirm.
				ruleTypeView.setValue(type.toString());
				ruleTypeView.setTxtContent(RuleType.getName(type, language));
			}
		}

	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, 50001, 0, "确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item.getItemId() == 50001) {
			// 验证
			String name = nameEdit.getContent();
			String alias = aliasEdit.getContent();
			String category = categoryEdit.getContent();
			String reference = referenceEdit.getContent();
			String recommend = recommendView.getValue();
			String ruleType = ruleTypeView.getValue();
			// Alias, reference and recommend are optional; an empty required field shows a toast
			// and keeps the page open.
			if (StringUtils.isEmpty(name) || StringUtils.isEmpty(category) || StringUtils.isEmpty(ruleType)) {
				Toast.makeText(this, "必填项不能为空!", Toast.LENGTH_SHORT).show();
			} else {
				// 创建
				RuleBean rule = app.currentRule;
				// With no shared bean the entries are dropped, yet RESULT_OK is still returned
				// below.
				if (rule != null) {
					rule.setName(name);
					rule.setAlias(alias);
					rule.setCategory(category);
					rule.setReference(reference);
					// An empty recommend choice is stored as null rather than parsed.
					rule.setRecommend(StringUtils.isEmpty(recommend) ? null : RhymeBook.valueOf(recommend));
					rule.setRuleType(RuleType.valueOfType(ruleType));
				}
				setResult(RESULT_OK);
				// A new rule goes straight to the editor, which reads the same app.currentRule
				// filled in above.
				if (isNew) {
					Intent intent = new Intent(this, RuleActivity.class);
					startActivity(intent);
				}
				finish();
			}

			return true;
		}
		return true;
	}

}
