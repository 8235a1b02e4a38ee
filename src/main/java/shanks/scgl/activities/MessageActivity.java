/*
 * Opens a one-to-one chat screen. start puts the receiver id into the intent, parseIntent reads it
 * back, and initContent hands it to a SingleChatFragment placed in the layout container. The
 * KEY_RECEIVER_ID key links all three steps, so renaming it in one place breaks the others.
 */
package shanks.scgl.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import shanks.scgl.common.app.BaseActivity;

import shanks.scgl.R;
import shanks.scgl.factory.model.Author;
import shanks.scgl.frags.message.SingleChatFragment;

public class MessageActivity extends BaseActivity {

    // 对方ID
    public String receiverId;
    public final static int DEFAULT_ID = 0;

    @Override
    public final boolean parseIntent(Bundle bundle) {
        receiverId = bundle.getString("KEY_RECEIVER_ID");
        // Returns false for a missing or empty id; true only when a receiver id is present.
        return !TextUtils.isEmpty(receiverId);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public final void initContent() {
        super.initContent();
        setTitle("");
        SingleChatFragment fragment = new SingleChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_RECEIVER_ID", receiverId);
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace clears whatever fragment the container held before adding the chat fragment.
        ft.replace(R.id.lay_container, fragment, null);
        ft.commit();
    }

    public static void start(Context context, Author user) {
        // A null user or context, or a user with an empty id, is ignored and nothing starts.
        if(user != null && context != null) {
            if(!TextUtils.isEmpty(user.getId())) {
                Intent intent = new Intent(context, MessageActivity.class);
                intent.putExtra("KEY_RECEIVER_ID", user.getId());
                // KEY_RECEIVER_IS_GROUP is always false here, and parseIntent does not read it.
                intent.putExtra("KEY_RECEIVER_IS_GROUP", false);
                context.startActivity(intent);
            }
        }
    }

    public static void startDefault(Context context) {
        // Opens the chat with the fixed receiver id "1".
        String id = "1";
        if(TextUtils.isEmpty(id))
            return;

        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("KEY_RECEIVER_ID", id);
        intent.putExtra("KEY_RECEIVER_IS_GROUP", false);
        context.startActivity(intent);
    }

}
