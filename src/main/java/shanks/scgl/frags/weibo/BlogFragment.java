/*
 * Shows one blog post as the header of a WeiboFragment page, with a comment tab and a favor tab
 * below. initTabs builds both child fragments with the same post-id argument and points them back
 * at this fragment. bindWeibo fills in the author, time, title and rich body, and refreshView
 * rewrites the tab titles from the post's counts. A tapped image in the rich text opens in
 * ImageViewActivity.
 */
package shanks.scgl.frags.weibo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import shanks.scgl.R;
import shanks.scgl.activities.ImageViewActivity;
import shanks.scgl.common.widget.richtext.RichTextView;
import shanks.scgl.factory.model.api.weibo.BlogContent;
import shanks.scgl.factory.model.db.scgl.Weibo;
import shanks.scgl.utils.DateTimeUtil;

public class BlogFragment extends WeiboFragment {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.txt_rich)
    RichTextView richTextView;

    @Override
    public final void initTabs() {
        // tab的title初始计数为"0"
        ArrayList<String> titleList = new ArrayList<>();
        // Both titles start at zero until refreshView fills in the real counts.
        titleList.add(String.format(getString(R.string.label_comment_format), 0));
        titleList.add(String.format(getString(R.string.label_favor_format), 0));

        // fragments
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // comment
        Bundle args = new Bundle();
        // Both child fragments get the same Bundle instance, so each reads the same post id.
        args.putString("WEIBO_ID", weiboId);
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setArguments(args);
        fragmentList.add(commentFragment);
        // This fragment serves as the comment list's reply listener.
        commentFragment.replyListener = this;

        // favor
        FavorFragment personalFragment = new FavorFragment();
        personalFragment.setArguments(args);
        fragmentList.add(personalFragment);
        // Gives the favor list a reference back to this page.
        personalFragment.weiboFragment = this;

        // Adapter
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titleList, fragmentList);
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        // setUp runs after super.onViewCreated so the rich text view is already bound.
        richTextView.setUp(new RichTextView.OnImageClickListener() {
            @Override
            public void onImageClick(String path) {
                ImageViewActivity.start(requireContext(), path);
            }
        });

    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.lay_weibo_content_blog;
    }

    @Override
    public final void bindWeibo(Weibo weibo) {
        // A null post leaves every header view as it was.
        if (weibo == null) {
            return;
        }
        user = weibo.getOwner();
        // load is called on the owner before its name and portrait are read.
        user.load();

        Context context = requireContext();
        portraitView.loadAuthor(Glide.with(this), user);
        txtCustomTitle.setText(user.getName3());
        txtTime.setText(DateTimeUtil.getTime(context, weibo.getCreateAt()));

        BlogContent content = weibo.getBlogContent();
        // Without blog content, only the author and time change; the title and body keep whatever
        // they showed before.
        if (content == null) {
            return;
        }
        txtTitle.setText(content.getTitle());

        String html = content.getContent();
        // The blog body is handed to the rich text view as its rows.
        richTextView.setData(content.getItems());
    }

    @Override
    public final void refreshView() {
        int comment = weibo.getComment();
        // Same sum as in list rows; for example 4 zan, 0 keep and 1 share give 5.
        int favor = weibo.getZan() + weibo.getKeep() + weibo.getShare();

        String commentTitle = String.format(getString(R.string.label_comment_format), comment);
        String favorTitle = String.format(getString(R.string.label_favor_format), favor);

        TabLayout.Tab tab;

        // getTabAt returns null when no tab exists at that index, and the title update is then
        // skipped.
        tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.setText(commentTitle);
        }

        tab = tabLayout.getTabAt(1);
        if (tab != null) {
            tab.setText(favorTitle);
        }
    }
}
