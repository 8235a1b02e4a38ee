/*
 * Shows one opus-type weibo: a header with title, author, text, custom title and up to three
 * images, plus three tabs for extra details, comments and favors. initTabs creates the child
 * fragments and keeps extraFragment, so it has to run before bindWeibo, which forwards each
 * non-null weibo to that fragment before filling the header. refreshView rewrites the comment and
 * favor tab titles with counts from the weibo and relies on the tab order fixed in initTabs. Image
 * taps open entries of the stored URL list in ImageViewActivity.
 */
package shanks.scgl.frags.weibo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import shanks.scgl.factory.utils.ImagePathUtil;

import shanks.scgl.core.utils.StringUtils;

import shanks.scgl.R;
import shanks.scgl.activities.ImageViewActivity;
import shanks.scgl.common.widget.SquareImageView;
import shanks.scgl.factory.model.api.weibo.OpusContent;
import shanks.scgl.factory.model.db.scgl.Weibo;

public class OpusFragment extends WeiboFragment {
    @BindView(R.id.txt_author)
    TextView txtAuthor;

    /**
     * Image paths from the last bound opus; the click handlers read from it by index.
     */
    public List<String> imageUrls;
    public ExtraFragment extraFragment;

    @BindView(R.id.lay_imgs)
    LinearLayout layImgs;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.img1)
    SquareImageView img1;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.img2)
    SquareImageView img2;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.img3)
    SquareImageView img3;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.img4)
    SquareImageView img4;

    @BindView(R.id.txt_content)
    TextView txtContent;


    public OpusFragment() {

    }

    @Override
    public final void initTabs() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.label_extra));
        // Both count tabs start at 0 until refreshView fills in the real counts.
        titles.add(String.format(getString(R.string.label_comment_format), 0));
        titles.add(String.format(getString(R.string.label_favor_format), 0));

        List<Fragment> fragments = new ArrayList<>();
        // Kept in extraFragment so bindWeibo can forward each weibo to it.
        fragments.add(extraFragment = new ExtraFragment());

        // The comment and favor fragments share one Bundle carrying the weibo id.
        Bundle bundle = new Bundle();
        bundle.putString("WEIBO_ID", weiboId);

        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setArguments(bundle);
        fragments.add(commentFragment);
        // The comment list reports replies back to this fragment.
        commentFragment.replyListener = this;

        FavorFragment favorFragment = new FavorFragment();
        favorFragment.setArguments(bundle);
        fragments.add(favorFragment);
        // Lets a tap in the favor list write a mention into this fragment's input.
        favorFragment.weiboFragment = this;

        // Tab positions follow list order: 0 extra, 1 comments, 2 favors.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.lay_weibo_content_opus;
    }

    @Override
    public final void bindWeibo(Weibo weibo) {
        if(weibo == null)
            return;

        // Forwarded before the opus check, so the extra tab also receives weibos that have no opus
        // content.
        extraFragment.bindWeibo(weibo);

        // The owner is loaded before its portrait is drawn and is reused below for the fallback
        // title.
        user = weibo.getOwner();
        user.load();
        portraitView.loadAuthor(Glide.with(this), user);

        OpusContent opusContent = weibo.getOpusContent();

        // Without opus content the header keeps its earlier state.
        if(opusContent == null)
            return;

        if (StringUtils.isEmpty(opusContent.getTitle())) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(opusContent.getTitle());
        }

        if (StringUtils.isEmpty(opusContent.getAuthor())) {
            txtAuthor.setVisibility(View.GONE);
        } else {
            txtAuthor.setVisibility(View.VISIBLE);
            txtAuthor.setText(opusContent.getAuthor());
        }

        txtContent.setText(opusContent.getContent());

        // An empty custom title falls back to the owner's getName3.
        if (StringUtils.isEmpty(opusContent.getCustomTitle())) {
            txtCustomTitle.setText(user.getName3());
        } else {
            txtCustomTitle.setText(opusContent.getCustomTitle());
        }

        imageUrls = opusContent.getImages();

        // 是否包含图片
        if (imageUrls == null || imageUrls.size() == 0) {
            // A null or empty list hides the whole image strip; only lists of one to three images
            // are laid out here.
            layImgs.setVisibility(View.GONE);
        } else if (imageUrls.size() == 1) {
            // A single image goes into img4 with 3 as the last argument. img1 and img3 stay
            // INVISIBLE and keep their space, while img2 is GONE.
            layImgs.setVisibility(View.VISIBLE);
            img1.setVisibility(View.INVISIBLE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.INVISIBLE);
            img4.setVisibility(View.VISIBLE);
            img4.loadBanner(Glide.with(this), imageUrls.get(0), 3);
        } else if (imageUrls.size() == 2) {
            // Two images use img1 and img2 with 2 as the last argument; three images fill img1 to
            // img3 with 1.
            layImgs.setVisibility(View.VISIBLE);
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.GONE);
            img4.setVisibility(View.GONE);
            img1.loadBanner(Glide.with(this), imageUrls.get(0), 2);
            img2.loadBanner(Glide.with(this), imageUrls.get(1), 2);
        } else if (imageUrls.size() == 3) {
            layImgs.setVisibility(View.VISIBLE);
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            img4.setVisibility(View.GONE);
            img1.loadBanner(Glide.with(this), imageUrls.get(0), 1);
            img2.loadBanner(Glide.with(this), imageUrls.get(1), 1);
            img3.loadBanner(Glide.with(this), imageUrls.get(2), 1);
        }
    }

    @Override
    public final void refreshView() {
        // 重载评论及点赞数量
        int commentCount = weibo.getComment();
        // The favor tab counts all three kinds together; for example, 2 zan, 1 keep and 3 shares
        // give 6.
        int favorCount = weibo.getZan()
                + weibo.getKeep()
                + weibo.getShare();

        CharSequence commentTitle = String.format(
                getString(R.string.label_comment_format),
                commentCount);

        CharSequence favorTitle = String.format(
                getString(R.string.label_favor_format),
                favorCount);

        // Index 1 and 2 match the comment and favor tabs created in initTabs; a tab that is absent
        // is skipped.
        TabLayout.Tab commentTab = tabLayout.getTabAt(1);
        if(commentTab != null)
            commentTab.setText(commentTitle);

        TabLayout.Tab favorTab = tabLayout.getTabAt(2);
        if(favorTab != null)
            favorTab.setText(favorTitle);
    }

    @OnClick(R.id.img1)
    public void onImg1Click() {
        // Each handler checks the list length, so a tap on an image beyond the current list does
        // nothing.
        if (imageUrls == null || imageUrls.size() < 1)
            return;

        ImageViewActivity.start(requireContext(), ImagePathUtil.getImageURL(imageUrls.get(0)));
    }

    @OnClick(R.id.img2)
    public void onImg2Click() {
        if (imageUrls == null || imageUrls.size() < 2)
            return;

        ImageViewActivity.start(requireContext(), ImagePathUtil.getImageURL(imageUrls.get(1)));
    }

    @OnClick(R.id.img3)
    public void onImg3Click() {
        if (imageUrls == null || imageUrls.size() < 3)
            return;

        ImageViewActivity.start(requireContext(), ImagePathUtil.getImageURL(imageUrls.get(2)));
    }

    @OnClick(R.id.img4)
    public void onImg4Click() {
        // img4 is shown only in the single-image case, so it opens entry 0.
        if (imageUrls == null || imageUrls.size() < 1)
            return;

        ImageViewActivity.start(requireContext(), ImagePathUtil.getImageURL(imageUrls.get(0)));
    }

}
