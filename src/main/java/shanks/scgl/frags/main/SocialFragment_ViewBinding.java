/*
 * Binds a SocialFragment to its inflated layout. It looks up the app bar, toolbar, portrait and
 * signature views by id and stores them in the fragment's fields. It then attaches click listeners
 * to the portrait, the signature and nine layout rows. Each listener is a small static class that
 * holds the fragment and forwards doClick to one handler method, so a tap on lay_blog ends in
 * onBlogClick. The source view must already contain every id, because a missing view or a wrong
 * view type makes the constructor throw, naming the field or method affected.
 */
package shanks.scgl.frags.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shanks.scgl.R;
import shanks.scgl.common.widget.PortraitView;

public class SocialFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  /**
   * All binding happens in the constructor, so creating this object is the binding step: source is
   * the root searched for ids and target receives the fields and handlers.
   */
  public SocialFragment_ViewBinding(SocialFragment target,View source) {
    // layAppBar is kept as a plain View, so only its presence is checked, not its type.
    target.layAppBar = Utils.findRequiredView(source, R.id.appBar, "field 'layAppBar'");
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The view is looked up once and reused for both the field and its listener; the description
    // names both the field and the handler so a missing id reports each one that loses its view.
    view = Utils.findRequiredView(source, R.id.img_portrait, "field 'imgPortrait' and method 'onPortraitClick'");
    target.imgPortrait = Utils.castView(view, R.id.img_portrait, "field 'imgPortrait'", PortraitView.class);
    view.setOnClickListener(new SocialFragment_ViewBinding.PortraitClick(target));
    view = Utils.findRequiredView(source, R.id.txt_sign, "field 'txtSign' and method 'onSignClick'");
    target.txtSign = Utils.castView(view, R.id.txt_sign, "field 'txtSign'", TextView.class);
    view.setOnClickListener(new SocialFragment_ViewBinding.SignClick(target));
    // These nine rows bind only a handler and no field, so the looked-up view is used just to
    // attach its listener.
    Utils.findRequiredView(source, R.id.lay_circle, "method 'onCircleClick'").setOnClickListener(new SocialFragment_ViewBinding.CircleClick(target));
    Utils.findRequiredView(source, R.id.lay_ts, "method 'onTSClick'").setOnClickListener(new SocialFragment_ViewBinding.TSClick(target));
    Utils.findRequiredView(source, R.id.lay_sc, "method 'onSCClick'").setOnClickListener(new SocialFragment_ViewBinding.SCClick(target));
    Utils.findRequiredView(source, R.id.lay_yq, "method 'onYQClick'").setOnClickListener(new SocialFragment_ViewBinding.YQClick(target));
    Utils.findRequiredView(source, R.id.lay_dl, "method 'onDLClick'").setOnClickListener(new SocialFragment_ViewBinding.DLClick(target));
    Utils.findRequiredView(source, R.id.lay_blog, "method 'onBlogClick'").setOnClickListener(new SocialFragment_ViewBinding.BlogClick(target));
    Utils.findRequiredView(source, R.id.lay_essay, "method 'onEssayClick'").setOnClickListener(new SocialFragment_ViewBinding.EssayClick(target));
    Utils.findRequiredView(source, R.id.lay_rule_store, "method 'onRuleStoreClick'").setOnClickListener(new SocialFragment_ViewBinding.RuleStoreClick(target));
    Utils.findRequiredView(source, R.id.lay_bosom, "method 'onBosomClick'").setOnClickListener(new SocialFragment_ViewBinding.BosomClick(target));
  }

  /**
   * Forwards a click to onPortraitClick; DebouncingOnClickListener calls doClick only while clicks
   * are enabled, so a rapid second tap right after the first is ignored rather than handled twice.
   */
  public static final class PortraitClick extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
      this.target.onPortraitClick();
    }

    /**
     * The fragment is stored once here and never replaced, so each tap reaches the instance that
     * was bound.
     */
    public PortraitClick(SocialFragment target) {
      super();
      this.target = target;
    }

    /**
     * The listener holds this reference for as long as the view keeps the listener.
     */
    public final SocialFragment target;
  }

  /**
   * Same forwarding as PortraitClick, ending in onSignClick.
   */
  public static final class SignClick extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
      this.target.onSignClick();
    }

    public SignClick(SocialFragment target) {
      super();
      this.target = target;
    }

    public final SocialFragment target;
  }

  /**
   * Same forwarding, ending in onCircleClick.
   */
  public static final class CircleClick extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
      this.target.onCircleClick();
    }

    public CircleClick(SocialFragment target) {
      super();
      this.target = target;
    }

    public final SocialFragment target;
  }

  /**
   * Same forwarding, ending in onTSClick.
   */
  public static final class TSClick extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
      this.target.onTSClick();
    }

    public TSClick(SocialFragment target) {
      super();
      this.target = target;
    }

    public final SocialFragment target;
  }

  /**
   * Same forwarding, ending in onSCClick.
   */
  public static final class SCClick extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
      this.target.onSCClick();
    }

    public SCClick(SocialFragment target) {
      super();
      this.target = target;
    }

    public final SocialFragment target;
  }

  /**
   * Same forwarding, ending in onYQClick.
   */
  public static final class YQClick extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
      this.target.onYQClick();
    }

    public YQClick(SocialFragment target) {
      super();
      this.target = target;
    }

    public final SocialFragment target;
  }

  /**
   * Same forwarding, ending in onDLClick.
   */
  public static final class DLClick extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
      this.target.onDLClick();
    }

    public DLClick(SocialFragment target) {
      super();
      this.target = target;
    }

    public final SocialFragment target;
  }

  /**
   * Same forwarding, ending in onBlogClick.
   */
  public static final class BlogClick extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
      this.target.onBlogClick();
    }

    public BlogClick(SocialFragment target) {
      super();
      this.target = target;
    }

    public final SocialFragment target;
  }

  /**
   * Same forwarding, ending in onEssayClick.
   */
  public static final class EssayClick extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
      this.target.onEssayClick();
    }

    public EssayClick(SocialFragment target) {
      super();
      this.target = target;
    }

    public final SocialFragment target;
  }

  /**
   * Same forwarding, ending in onRuleStoreClick.
   */
  public static final class RuleStoreClick extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
      this.target.onRuleStoreClick();
    }

    public RuleStoreClick(SocialFragment target) {
      super();
      this.target = target;
    }

    public final SocialFragment target;
  }

  /**
   * Same forwarding, ending in onBosomClick.
   */
  public static final class BosomClick extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
      this.target.onBosomClick();
    }

    public BosomClick(SocialFragment target) {
      super();
      this.target = target;
    }

    public final SocialFragment target;
  }
}
