/*
 * Acts on a pick from a folder's context menu on the shelf. Index 0 opens RepositoryActivity for
 * the folder, index 1 opens a text dialog to rename it, and index 2 asks the shelf's presenter to
 * delete it. Other indices do nothing.
 */
package shanks.scgl.frags.main;

import android.content.DialogInterface;
import android.content.Intent;

import shanks.scgl.R;
import shanks.scgl.activities.RepositoryActivity;
import shanks.scgl.common.app.Application;
import shanks.scgl.factory.data.helper.FolderHelper;
import shanks.scgl.factory.model.db.scgl.Folder;
import shanks.scgl.factory.presenter.poem.FolderContract;
import shanks.scgl.frags.assist.TextInputFragment;

/**
 * The long-press menu of a folder on the shelf (dialog_context_folder_shelve): open, rename,
 * delete.
 */
public class FolderActionListener implements DialogInterface.OnClickListener {
    public final ShelveFragment fragment;
    public final Folder folder;

    public FolderActionListener(ShelveFragment fragment, Folder folder) {
        this.fragment = fragment;
        this.folder = folder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(fragment.requireActivity(), RepositoryActivity.class);
            // The folder reaches RepositoryActivity only by its name under FOLDER_NAME, together
            // with TYPE 2, not by any id.
            intent.putExtra("TYPE", 2);
            intent.putExtra("FOLDER_NAME", folder.getName());
            fragment.startActivity(intent);
        } else if (which == 1) {
            final TextInputFragment input = new TextInputFragment();
            input.setTitle(R.string.label_rename_folder);
            input.setContent(folder.getName());
            // The dialog starts filled with the current name. When text comes back, the rename is
            // tried and a failure shows a toast; the dialog is dismissed in both cases.
            input.setTextChangeListener(new TextInputFragment.TextChangeListener() {
                @Override
                public void onTextChanged(String text) {
                    if (!FolderHelper.rename(folder, text))
                        Application.showToast(R.string.prompt_rename_file_error);
                    input.dismiss();
                }
            });
            // The dialog is shown in the shelf fragment's child fragment manager, tagged with the
            // class name.
            input.show(fragment.getChildFragmentManager(), TextInputFragment.class.getName());
        } else if (which == 2) {
            ((FolderContract.Presenter) fragment.presenter).delete(folder);
        }
    }
}
