/*
 * Binds AudioHolder's text view and audio-track image on top of the shared portrait, loading and
 * time bindings that the base binding sets up. unbind releases these fields and then lets the base
 * release its own.
 */
package shanks.scgl.frags.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import shanks.scgl.R;

public class ChatFragment$AudioHolder_ViewBinding extends ChatFragment$BaseHolder_ViewBinding {
    private ChatFragment.AudioHolder target;

    public ChatFragment$AudioHolder_ViewBinding(ChatFragment.AudioHolder audioHolder, View view) {
        // The base constructor runs first, so the common fields are bound before the
        // audio-specific ones.
        super(audioHolder, view);
        this.target = audioHolder;
        audioHolder.txtContent = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txt_content, "field 'txtContent'"), R.id.txt_content, "field 'txtContent'", TextView.class);
        audioHolder.imgAudioTrack = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.img_audio_track, "field 'imgAudioTrack'"), R.id.img_audio_track, "field 'imgAudioTrack'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatFragment.AudioHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtContent = null;
        target.imgAudioTrack = null;

        // The base unbind runs last, after this class has cleared its own fields and target. A
        // repeated call therefore fails above before it reaches the base.
        super.unbind();
    }
}
