package shanks.scgl.activity.scgl;

import android.content.DialogInterface;

/**
 * Confirms the deletion of the annotation at position: it leaves the poem's list, the poem needs
 * saving and the list is redrawn.
 */
public final class DeleteAnnotationListener implements DialogInterface.OnClickListener {
    public final AnnotationActivity activity;
    public final int position;

    public DeleteAnnotationListener(AnnotationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.annotations.remove(position);
        activity.dataHolder.getPoemBean().setNeedSave(true);
        activity.adapter.notifyDataSetChanged();
    }
}
