/*
 * Binds one RuleCard to a cell_rule_list row: name, category, star rating and a formatted download
 * count. The four views are found once in the constructor; the context is kept only to read the
 * format string at bind time.
 */
package shanks.scgl.frags.rule;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

import shanks.scgl.R;
import shanks.scgl.common.widget.recycler.RecyclerAdapter;
import shanks.scgl.factory.model.card.RuleCard;

/**
 * One rule of the store lists and of my rules (cell_rule_list): name, category, mark and
 * download count.
 */
public class RuleCardViewHolder extends RecyclerAdapter.AdapterViewHolder<RuleCard> {
    private final Context context;
    private final TextView txtName;
    private final TextView txtCat;
    private final BaseRatingBar ratingBar;
    private final TextView txtDownloadTimes;

    public RuleCardViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        txtName = itemView.findViewById(R.id.txt_name);
        txtCat = itemView.findViewById(R.id.txt_cat);
        ratingBar = itemView.findViewById(R.id.rating_bar);
        txtDownloadTimes = itemView.findViewById(R.id.txt_download_times);
    }

    @Override
    protected void onBind(RuleCard card) {
        txtName.setText(card.getName());
        txtCat.setText(card.getCategory());
        // The card's mark is passed directly to the rating bar as its star value.
        ratingBar.setRating(card.getMark());
        // The download count is inserted into a localized format string. The format's placeholder
        // has to match what getDownload returns, or String.format throws.
        txtDownloadTimes.setText(String.format(
                context.getString(R.string.label_rule_download_times_format), card.getDownload()));
    }
}
