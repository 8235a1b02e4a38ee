/*
 * Shows a text post with up to three images above a pager with comment and favor tabs. initTabs
 * creates both child fragments from one shared argument bundle carrying the weibo id and gives
 * each a back-reference to this fragment. bindWeibo fills the header from the weibo's owner and
 * essay content and lays out the image views by image count. refreshView later rewrites the tab
 * titles with the weibo's counts, and the image click handlers open the tapped image in a viewer
 * after checking the list size.
 */
package shanks.scgl.frags.weibo;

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

import shanks.scgl.utils.DateTimeUtil;

import shanks.scgl.R;
import shanks.scgl.activities.ImageViewActivity;
import shanks.scgl.common.widget.SquareImageView;
import shanks.scgl.factory.model.api.weibo.EssayContent;
import shanks.scgl.factory.model.db.scgl.Weibo;

public class EssayFragment extends WeiboFragment {
    @BindView(R.id.txt_content)
    TextView txtContent;

    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.lay_imgs)
    LinearLayout layImgs;

    @BindView(R.id.img_1)
    SquareImageView img1;

    @BindView(R.id.img_2)
    SquareImageView img2;

    @BindView(R.id.img_3)
    SquareImageView img3;

    @BindView(R.id.img_4) // 一张图片展示为这个
    SquareImageView img4;

    /**
     * Image paths of the bound essay, kept for the click handlers. They stay null until bindWeibo
     * reaches the content.
     */
    public List<String> imageUrls;


    @Override
    public void initTabs() {
        List<String> titles = new ArrayList<>();
        // Tabs start with a count of 0; refreshView replaces the titles with the real counts.
        titles.add(String.format(getString(R.string.label_comment_format), 0));
        titles.add(String.format(getString(R.string.label_favor_format), 0));

        List<Fragment> fragments = new ArrayList<>();

        // Both child fragments share this bundle, so both read the same WEIBO_ID.
        Bundle args = new Bundle();
        args.putString("WEIBO_ID", weiboId);

        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setArguments(args);
        fragments.add(commentFragment);
        // Lets the comment list write replies into this fragment's edit box.
        commentFragment.replyListener=this;

        FavorFragment favorFragment = new FavorFragment();
        favorFragment.setArguments(args);
        fragments.add(favorFragment);
        favorFragment.weiboFragment=this;

        // The tab order here fixes the indices refreshView uses: 0 for comments, 1 for favors.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(),
                titles, fragments);
    }


    @Override
    public int getHeaderLayoutId() {
        return R.layout.lay_weibo_content_essay;
    }

    @Override
    public void bindWeibo(Weibo weibo) {
        // A null weibo leaves the header untouched. A null essay content still sets the portrait,
        // but nothing else.
        if (weibo == null)
            return;
        user = weibo.getOwner();
        user.load();
        portraitView.loadAuthor(Glide.with(this), user);

        EssayContent content = weibo.getEssayContent();
        if (content == null)
            return;
        txtContent.setText(content.getText());
        txtTime.setText(DateTimeUtil.getTime(requireContext(), weibo.getCreateAt()));
        txtCustomTitle.setText(user.getName3());
        imageUrls = content.getImages();
        // The image layout depends on the count. No images hides the row. One image uses img4,
        // with img1 and img3 invisible so they still take space and img2 gone. Two images show
        // img1 and img2, and three show img1 to img3.
        if (imageUrls == null || imageUrls.size() == 0) {
            layImgs.setVisibility(View.GONE);
        } else {
            if (imageUrls.size() == 1) {
                layImgs.setVisibility(View.VISIBLE);
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.INVISIBLE);
                img4.setVisibility(View.VISIBLE);
                img4.loadBanner(Glide.with(this), imageUrls.get(0), 3);
            } else if (imageUrls.size() == 2) {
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
    }

    @OnClick(R.id.img_1)
    public void onImg1Click() {
        // Each handler checks that the list is long enough before indexing, so tapping an image
        // with no matching path does nothing.
        if (imageUrls != null && imageUrls.size() >= 1)
            ImageViewActivity.start(requireContext(), ImagePathUtil.getImageURL(imageUrls.get(0)));
    }

    @OnClick(R.id.img_2)
    public void onImg2Click() {
        if (imageUrls != null && imageUrls.size() >= 2)
            ImageViewActivity.start(requireContext(), ImagePathUtil.getImageURL(imageUrls.get(1)));
    }

    @OnClick(R.id.img_3)
    public void onImg3Click() {
        if (imageUrls != null && imageUrls.size() >= 3)
            ImageViewActivity.start(requireContext(), ImagePathUtil.getImageURL(imageUrls.get(2)));
    }

    @OnClick(R.id.img_4)
    public void onImg4Click() {
        // img4 is the single-image view, so it opens the first path.
        if (imageUrls != null && imageUrls.size() >= 1)
            ImageViewActivity.start(requireContext(), ImagePathUtil.getImageURL(imageUrls.get(0)));
    }


    @Override
    public void refreshView() {
        int comment = weibo.getComment();
        // The favor tab adds getZan, getKeep and getShare together: 2, 1 and 3 give 6.
        int favor = weibo.getZan() + weibo.getKeep() + weibo.getShare();
        String commentLabel = String.format(getString(R.string.label_comment_format), comment);
        String favorLabel = String.format(getString(R.string.label_favor_format), favor);

        // getTabAt returns null for a missing tab, so each title is set only when its tab exists.
        TabLayout.Tab commentTab = tabLayout.getTabAt(0);
        if (commentTab != null) {
            commentTab.setText(commentLabel);
        }
        TabLayout.Tab favorTab = tabLayout.getTabAt(1);
        if (favorTab != null) {
            favorTab.setText(favorLabel);
        }
    }

}
