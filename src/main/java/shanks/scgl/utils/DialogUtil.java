/*
 * Static helpers that build and immediately show alert dialogs in the app's alert style. The two
 * confirm overloads differ only in taking string resource ids or plain strings for the title and
 * message. The two list overloads load a string array resource and report the tapped row's index.
 * Callers get results only through the two listener interfaces at the bottom. A null listener is
 * accepted everywhere and simply means a button or row press only closes the dialog.
 */
package shanks.scgl.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import shanks.scgl.R;

public class DialogUtil {

    /**
     * Cancel is given an empty handler and OK calls the listener; both buttons close the dialog on
     * their own, so the listener is not responsible for dismissing it.
     */
    public static void confirmDialog(Context context, @StringRes int title, @StringRes int msg,
                                     ConfirmListener listener) {

        new AlertDialog.Builder(context, R.style.AppTheme_Dialog_Alert)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(R.string.label_cancel, (dialog, which) -> {
                })
                .setPositiveButton(R.string.label_ok, (dialog, which) ->
                {
                    if (listener != null)
                        listener.onConfirm();
                })
                .create()
                .show();

    }

    /**
     * Unlike the list dialogs below, neither confirm overload checks for a null context, so the
     * builder receives whatever is passed.
     */
    public static void confirmDialog(Context context, String title, String msg,
                                     ConfirmListener listener) {

        new AlertDialog.Builder(context, R.style.AppTheme_Dialog_Alert)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(R.string.label_cancel, (dialog, which) -> {
                })
                .setPositiveButton(R.string.label_ok, (dialog, which) ->
                {
                    if (listener != null)
                        listener.onConfirm();
                })
                .create()
                .show();
    }

    /**
     * Shows a list dialog with no title, one row per entry of the string array resource.
     */
    public static void contextDialog(Context context, @ArrayRes int arrayRes,
                                     ContextClickListener listener) {
        // A null context returns without showing anything and without calling the listener.
        if (context == null)
            return;

        Resources resources = context.getResources();
        String[] contents  = resources.getStringArray(arrayRes);


        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dialog_Alert);
        // The tapped row's index in the array is passed on as is; with three entries, tapping the
        // second reports 1.
        builder.setItems(contents, (dialog, which) -> {
            if (listener != null)
                listener.onSelected(which);
        });
        builder.show();
    }


    /**
     * Same as the untitled list dialog, with a title set on the builder before the rows.
     */
    public static void contextDialog(Context context, @StringRes int title, @ArrayRes int arrayRes,
                                     ContextClickListener listener) {

        if (context == null)
            return;

        Resources resources = context.getResources();
        String[] contents  = resources.getStringArray(arrayRes);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dialog_Alert);
        builder.setTitle(title);
        builder.setItems(contents, (dialog, which) -> {
            if (listener != null)
                listener.onSelected(which);
        });
        builder.show();
    }

    /**
     * Called only when OK is pressed, never on cancel or on a dismissal by other means.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Receives the zero-based index of the tapped row in the string array.
     */
    public interface ContextClickListener {
        void onSelected(int pos);
    }
}
