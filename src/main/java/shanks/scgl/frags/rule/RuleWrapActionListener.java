/*
 * Handles the actions of a RuleCatFragment sheet opened from a RuleWrapFragment. Every action
 * dismisses the sheet. Creating a poem and editing a rule also put an object on the application
 * first, because the Intents they start carry no extras. onOk only dismisses.
 */
package shanks.scgl.frags.rule;

import android.app.Activity;
import android.content.Intent;

import shanks.scgl.SCGLPoem;
import shanks.scgl.ScglApplication;
import shanks.scgl.activity.scgl.Poem3Activity;
import shanks.scgl.activity.scgl.RuleActivity;
import shanks.scgl.core.common.Lang;
import shanks.scgl.core.common.RhymeBook;
import shanks.scgl.core.common.RuleType;
import shanks.scgl.core.poem.PoemBean;
import shanks.scgl.factory.data.helper.RuleHelper;
import shanks.scgl.factory.model.db.scgl.Rule;
import shanks.scgl.factory.persistence.Preference;
import shanks.scgl.factory.utils.AndroidUtil;

/**
 * The actions of a category sheet opened from the rule list: write a new poem with the picked
 * rule, open the rule in the rule editor, or delete it from the local rules.
 */
public final class RuleWrapActionListener implements RuleCatFragment.RuleActionListener {
  public final RuleWrapFragment fragment;
  public final RuleCatFragment sheet;

  public RuleWrapActionListener(RuleWrapFragment fragment, RuleCatFragment sheet) {
    this.fragment = fragment;
    this.sheet = sheet;
  }

  @Override
  public final void onOk(Rule rule) {
    sheet.dismiss();
  }

  @Override
  public final void onCreation(Rule rule) {
    Activity activity = fragment.requireActivity();
    // A new SCGLPoem whose PoemBean is filled from the rule. The type is parsed from the rule's
    // type text, and the rhyme book from getRecommend via RhymeBook.valueOf, which throws
    // IllegalArgumentException for text that is not a constant name. The language comes from
    // AndroidUtil, the title from the rule's name, and the author, period and folder from
    // Preference defaults.
    SCGLPoem builder = new SCGLPoem(activity);
    Lang language = AndroidUtil.getLanguage(activity);
    PoemBean poemData = builder.getPoemBean();
    poemData.setType(RuleType.valueOfType(rule.getType()));
    poemData.setRhymeBook(RhymeBook.valueOf(rule.getRecommend()));
    poemData.setLang(language);
    poemData.setRuleID(rule.getId());
    poemData.setTitle(rule.getName());
    poemData.setAuthor(Preference.defaultAuthor);
    poemData.setPeriod(Preference.defaultPeriod);
    poemData.setNeedSave(true);
    builder.setFolder(Preference.defaultFolder);
    ((ScglApplication) activity.getApplication()).currentPoem = builder;
    // currentPoem is set before the sheet closes and before Poem3Activity starts.
    sheet.dismiss();
    activity.startActivity(new Intent(activity, Poem3Activity.class));
  }

  @Override
  public final void onEdit(Rule rule) {
    // The rule's file is read through RuleHelper and stored in currentRule before RuleActivity
    // starts.
    Activity activity = fragment.requireActivity();
    ((ScglApplication) activity.getApplication()).currentRule =
            RuleHelper.readFile(RuleHelper.getRuleFile(rule));
    sheet.dismiss();
    activity.startActivity(new Intent(activity, RuleActivity.class));
  }

  @Override
  public final void onDelete(Rule rule) {
    // The delete runs at once, with no confirmation step here, and the sheet closes afterwards.
    RuleHelper.delete(rule);
    sheet.dismiss();
  }
}
